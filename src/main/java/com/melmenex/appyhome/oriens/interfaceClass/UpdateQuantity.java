package com.melmenex.appyhome.oriens.interfaceClass;

/**
 * Receives the quantity chosen in the edit quantity dialog.
 */
public interface UpdateQuantity {

    void updateQuantity(int quantity);
}
