/*
 * Keeps a login flag, user and session ids and a socket session id in the private preferences file
 * named "name", which Shared_Preference also uses. One editor made in the constructor serves every
 * write, and clear logs out by wiping both classes' keys.
 */
package com.melmenex.appyhome.oriens.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Equals Context.MODE_PRIVATE, so only this app can read the file.
     */
    int MODE_PRIVATE = 0;
    String KEY_VALUE = "login";
    String KEY_USERID = "user_id";
    String KEY_SESSIONID = "session_id";
    String KEY_AWSELDID = "awseld_id";

    public SessionManager(Context context) {
        this.context = context;

        sharedPreferences = context.getSharedPreferences("name",MODE_PRIVATE);
        editor = sharedPreferences.edit();


    }

    public void createUserLoginSession(boolean isLogin){

        editor.putBoolean(KEY_VALUE,isLogin);
        editor.commit();

    }

    public void createUserSession(String userId,String sessionId){

        editor.putString(KEY_USERID,userId);
        editor.putString(KEY_SESSIONID,sessionId);

        editor.commit();
    }

    public void createSocketSessionId(String sessionId){
        editor.putString(KEY_AWSELDID,sessionId);
        // apply saves in the background, unlike the commit in the other writers, though reads see
        // the value at once.
        editor.apply();
    }

    public boolean checkLogin(){

        if (sharedPreferences.getBoolean(KEY_VALUE,false)){

            return true;

        }else {

            return false;
        }

    }

    public String getUserId(){
        String userId = sharedPreferences.getString(KEY_USERID,"");

        return userId;
    }

    public String getSessionId(){
        String sessionId = sharedPreferences.getString(KEY_SESSIONID,"");
        return sessionId;
    }

    public String getSocketSessionId(){
        // Null, rather than the empty default of the other id getters, when no socket id is
        // stored.
        String sessionId = sharedPreferences.getString(KEY_AWSELDID,null);
        return sessionId;
    }

    public void removeSessionId() {
        editor.remove(KEY_AWSELDID);
        editor.commit();
    }

    public void clear(){

        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putBoolean(KEY_VALUE, false);
        mEditor.putString(KEY_USERID, "");
        mEditor.putString(KEY_SESSIONID, "");

        mEditor.clear();
        mEditor.apply();
        mEditor.commit();

        // This writes to the same file, so this second wipe also drops the three placeholders just
        // written. The getters then return the same false and empty defaults.
        new Shared_Preference(context).clear();
    }

}
