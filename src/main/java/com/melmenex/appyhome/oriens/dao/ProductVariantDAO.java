/*
 * Declares the operations on the variant table. The bulk insert aborts on conflict, while the
 * single insert and the update replace on conflict. Lookups return variants by parent code, a
 * group code by base code, and a count used as an existence check.
 */
package com.melmenex.appyhome.oriens.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.melmenex.appyhome.oriens.model.ProductVariantTypeModel;

import java.util.List;

@Dao
public interface ProductVariantDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertProductVariant(List<ProductVariantTypeModel> ticketDetail);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertProductVariant(ProductVariantTypeModel ticketDetail);

    @Delete
    void deleteProductVariant(ProductVariantTypeModel ticketDetail);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateProductVariant(ProductVariantTypeModel ticketDetail);

    @Query("Delete from variant")
    void deleteAllProductVariant();

    @Query("select * from variant where parent_item_code = :item_code")
    List<ProductVariantTypeModel> getProductVariant(String  item_code);

    @Query("select * from variant")
    List<ProductVariantTypeModel> getProductVariant();

    /**
     * Returns variant_base_item_code for the first row matching the base code.
     */
    @Query("select variant_base_item_code as value from variant where base_item_code = :itemCode")
    String getKeyProductVariantGroupCode(String itemCode);

    /**
     * COUNT(*) is 0 when no variant has this base code; any positive value means at least one
     * exists.
     */
    @Query("select COUNT(*) as Count from variant where base_item_code = :itemCode")
    int ifProductExists(String itemCode);
}
