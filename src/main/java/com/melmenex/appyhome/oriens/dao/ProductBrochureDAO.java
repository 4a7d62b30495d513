/*
 * Declares Room queries for the brochure table, matched by item code; Room generates the
 * implementation.
 */
package com.melmenex.appyhome.oriens.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.melmenex.appyhome.oriens.model.ProductBrochureData;

import java.util.List;

/**
 * DAO for the brochure table: brochure links kept per item code.
 */
@Dao
public interface ProductBrochureDAO {

    /**
     * ABORT: a conflicting row throws. Room runs the batch in one transaction, so none of the list
     * is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAllBrochures(List<ProductBrochureData> ticketDetail);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertBrochures(ProductBrochureData ticketDetail);

    @Delete
    void deleteBrochures(ProductBrochureData ticketDetail);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateBrochures(ProductBrochureData ticketDetail);

    @Query("Delete from brochure")
    void deleteAllBrochures();

    @Query("SELECT * FROM brochure")
    List<ProductBrochureData> getAllBrochers();

    /**
     * Returns an empty list when no brochure has this item code.
     */
    @Query("SELECT * FROM brochure where item_code = :item_code")
    List<ProductBrochureData> getAllBrochers(String item_code);
}
