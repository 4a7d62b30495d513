/*
 * Declares the database's access points: each abstract method returns one DAO for a single kind of
 * stored data, and the concrete subclass supplies the implementations. Callers get a DAO from a
 * built instance of this class rather than creating one themselves.
 */
package com.melmenex.appyhome.oriens.roomDB;

import androidx.room.RoomDatabase;

import com.melmenex.appyhome.oriens.dao.BannerDetailDAO;
import com.melmenex.appyhome.oriens.dao.CartItemDAO;
import com.melmenex.appyhome.oriens.dao.CategoryDetailsDAO;
import com.melmenex.appyhome.oriens.dao.ItemDetailsDAO;
import com.melmenex.appyhome.oriens.dao.ProductBrochureDAO;
import com.melmenex.appyhome.oriens.dao.ProductVariantDAO;
import com.melmenex.appyhome.oriens.dao.TicketDetailsDAO;
import com.melmenex.appyhome.oriens.dao.UserDetailsDAO;

public abstract class RoomDB extends RoomDatabase {
    public abstract CategoryDetailsDAO categoryDetailsDAO();
    public abstract ProductBrochureDAO productBrochureDAO();
    public abstract UserDetailsDAO userDetailsDAO();
    public abstract BannerDetailDAO bannerDetailDAO();
    public abstract CartItemDAO cartItemDAO();
    public abstract ItemDetailsDAO itemDetailsDAO();
    public abstract ProductVariantDAO productVariantDAO();
    public abstract TicketDetailsDAO ticketDetailsDAO();



}
