package com.melmenex.appyhome.oriens.interfaceClass;

import com.melmenex.appyhome.oriens.model.ItemDetail;

/**
 * Told which top-up pack was tapped in the top-up list.
 */
public interface GetTopupSelectedListener {

    void onSelectTopup(ItemDetail item);
}
