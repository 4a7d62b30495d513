/*
 * Declares the Room queries on the cart table, keyed by customer contact number, item code and
 * order id. A row counts as not yet ordered when its orderID is NULL, the text 'null' or an empty
 * string. The cart total, count and delete-by-contact queries all test for those three forms
 * together.
 */
package com.melmenex.appyhome.oriens.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.melmenex.appyhome.oriens.model.Cartitem;

import java.util.List;

@Dao
public interface CartItemDAO {

    @Query("SELECT * FROM cart")
    List<Cartitem> getAll();

    @Query("select * from cart where orderID = :orderid")
    List<Cartitem> getAllCardAdded(String orderid);


    @Query(value = "delete from cart where orderID = :orderid")
    void deletecart(String orderid);

    @Query("select * from cart where (orderID is NULL or orderID = 'null' or orderID = '')")
    List<Cartitem> getAllCardAddedwithnoorderid();

    @Query("select * from cart where customercontactNo = :customercontactNo")
    List<Cartitem> getAllCarts(String customercontactNo);

    @Query("DELETE from cart where (orderID is NULL or orderID = 'null' or orderID = '' ) and customercontactNo = :contactNo")
    void deletecart(String contactNo, String orderID);

    /**
     * Only reads: returns the cart row with this order id, or null when none match.
     */
    @Query("Select * from cart where orderID = :orderId_n")
    Cartitem insertorderid(String orderId_n);

    @Query("Select * from cart where customercontactNo = :phoneNo  and itemcode = :itemCode")
    Cartitem getCart(String phoneNo, String itemCode);

    /**
     * Both update methods match rows by the entity's primary key and return the number of rows
     * changed.
     */
    @Update
    int updateCartItem(Cartitem ci);

    @Update
    int updateAvilableItem(Cartitem ci);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCartItem(List<Cartitem> cartObjects);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertCartItem(Cartitem cartObjects);

    @Delete
    void deleteCartItem(Cartitem cartObjects);

    @Query("Delete from cart")
    void deleteAllCarts();

    /**
     * Adds qty times price over unordered rows; rows of 2 × 50 and 1 × 30 give 130.
     */
    @Query("select  sum(qty * price)  from cart where customercontactNo is not null and customercontactNo =  :customercontactNo and (orderID is null or orderID ='' or orderID ='null') ")
    double getCartAmount(String customercontactNo);

    /**
     * Counts cart rows, not units, so one row with qty 5 counts as 1.
     */
    @Query("select  count(*)  from cart where customercontactNo =  :customercontactNo and (orderID is null or orderID ='' or orderID ='null') ")
    int getCartCount(String customercontactNo);

    /**
     * Adds price alone and ignores qty, so 2 × 50 and 1 × 30 give 80.
     */
    @Query("select  sum( price)  from cart where customercontactNo =  :customercontactNo and (orderID is null or orderID ='' or orderID ='null') ")
    double getCartAmountForDistributor(String customercontactNo);

    /**
     * Room reads the count as a boolean, true for any nonzero count. Unlike the totals, it does
     * not check orderID, so an already-ordered row also counts.
     */
    @Query("select  count(*) from cart where customercontactNo =  :customercontactNo and itemcode = :itemCode ")
    boolean ifCartExists(String customercontactNo, String itemCode);

}
