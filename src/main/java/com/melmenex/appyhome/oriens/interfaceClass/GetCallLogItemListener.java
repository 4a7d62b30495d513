package com.melmenex.appyhome.oriens.interfaceClass;

/**
 * Actions on one row of the conference log list; position is the row's index in the list.
 */
public interface GetCallLogItemListener {

    void onDeleteCallLog(int position);

    void onModifyCallLog(int position);
}
