package com.melmenex.appyhome.oriens.interfaceClass;

/**
 * Implemented by a screen that shows the cart limit balance; the cart limit dialog calls it after
 * the limit data changed.
 */
public interface GetCartLimitData {

    void updateCartView();
}
