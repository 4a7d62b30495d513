/*
 * Declares Room queries over the item table; Room generates the implementation. Inserts replace
 * rows on a key conflict, and the stock flag is set for whole lists of item codes in one
 * statement.
 */
package com.melmenex.appyhome.oriens.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.melmenex.appyhome.oriens.model.ItemDetail;

import java.util.List;

/**
 * DAO for the item table (the product catalogue kept on the device). Category arguments are
 * compared with lower(...), so callers pass them in lower case.
 */
@Dao
public interface ItemDetailsDAO {

    /**
     * On a key conflict the stored row is replaced; the batch does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllItem(List<ItemDetail> data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertItem(ItemDetail itemDetail);

    @Delete
    void deleteItem(ItemDetail itemDetail);

    /**
     * Returns the number of rows changed: 0 when no row has the item's key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateItem(ItemDetail itemDetail);

    @Query("Delete from item")
    void deleteAllItem();

    /**
     * Returns the number of rows changed: 0 when the item code is not stored.
     */
    @Query("Update item set qty = :qty where itemcode = :itemcode ")
    int updateQty(int qty, String itemcode);

    @Query("SELECT count(*) FROM item ")
    int gettotalcount();

    /**
     * This has the same query as getCount: the number of rows with this code.
     */
    @Query("select count(*) from item where itemcode = :itemcode")
    int ifProductExists(String itemcode);

    @Query("select count(*) from item where itemcode = :itemcode")
    int getCount(String itemcode);

    /**
     * The caller supplies the LIKE pattern. Without % it matches the whole name, and by SQLite's
     * default LIKE, ASCII letters match regardless of case.
     */
    @Query("select * from item where itemname like :value")
    List<ItemDetail> getitemnames(String value);

    @Query("select * from item where itemcode like :value")
    List<ItemDetail> getitemforSubscriptionByItemCode(String value);

    @Query("select isValue from item where itemcode = :itemcode")
    int get_ParticularItemDetailForTrending(String itemcode);

    @Query("SELECT * FROM item order by itemcode desc ")
    List<ItemDetail> getAllItemList();

    @Query("select * from item where itemcode = :itemcode")
    ItemDetail get_ParticularItemDetail(String itemcode);

    @Query("select * from item where lower(category) = :category and lower(category2) = :category2 order by itemcode desc")
    List<ItemDetail> getAllCategory2(String category, String category2);

    @Query("select * from item where lower(category) = :category and lower(category2) = :category2 and lower(category3) = :category3")
    List<ItemDetail> getSelectedCategoryItems(String category, String category2, String category3);

    /**
     * A NULL category3 makes the != test NULL rather than true, so NULL names are left out
     * together with empty ones.
     */
    @Query("select  distinct(category3) from item where lower(category) = :category and lower(category2) = :category2 and lower(category3) != ''")
    List<String> getCategory3(String category, String category2);

    @Query("select * from item where lower(category) = :categpry order by itemcode desc")
    List<ItemDetail> getAllCardAddedCategory(String categpry);

    /**
     * The caller wraps the search text in % for a substring match on the item name.
     */
    @Query("select * from item where itemname like :value")
    List<ItemDetail> getitemnameandcode(String value);

    @Query("select * from item where isValue = :value")
    List<ItemDetail> getitemDetails(int value);

    @Query("select * from item where new_item = :value")
    List<ItemDetail> getNewitemDetails(int value);

    @Query("select image from item where itemcode = :itemcode")
    String getKeyProductImages(String itemcode);

    /**
     * This and updateIsStockAvailable split the table by the same list. Called with the same list,
     * the first sets the listed codes and the second sets every other row.
     */
    @Query("Update item set  isStockAvailable = :isStock where itemCode In (:itemList)")
    void updateIsStockNotAvailable(List<String> itemList, int isStock);

    @Query("Update item set  isStockAvailable = :isStock where itemCode NOT IN (:itemList)")
    void updateIsStockAvailable(List<String> itemList, int isStock);
}
