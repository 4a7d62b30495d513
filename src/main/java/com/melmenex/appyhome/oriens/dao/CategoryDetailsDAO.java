/*
 * Declares the Room queries on the category table, whose rows carry a CategoryName, a
 * Categorylevel2Name, a SubCategoryName and a CategorylevelTFLevel3 value. Lookups by a level-2
 * name return or count the level-3 entries beneath it.
 */
package com.melmenex.appyhome.oriens.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melmenex.appyhome.oriens.model.CategoryDetails;

import java.util.List;

@Dao
public interface CategoryDetailsDAO {
    @Query("SELECT * FROM category")
    List<CategoryDetails> getCategoryDetails();


    @Query("SELECT distinct(CategoryName) FROM category")
    List<String> getMainCategoryNames();


    /**
     * Matches the name at any of three levels. GROUP BY with LIMIT 1 and no ORDER BY returns one
     * matching row without fixing which one, or null when none match.
     */
    @Query("SELECT * FROM category where CategoryName = :categoryName OR Categorylevel2Name = :categoryName OR SubCategoryName = :categoryName GROUP BY CategoryName LIMIT 1")
    CategoryDetails get_ParticularCategoryDetail(String categoryName);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertCategory(CategoryDetails categoryDetails);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCategory(List<CategoryDetails> categoryDetails);


    @Delete
    void deleteCategory(CategoryDetails categoryDetails);


    @Query("select count(*) from category where Categorylevel2Name = :categoryName or CategoryName = :categoryName ")
    int ifCategoryExists(String categoryName);

    /**
     * Returns one row per distinct level-3 value under the given level-2 name, in ascending order.
     * Empty, NULL and values equal to the name itself are left out.
     */
    @Query("SELECT * FROM category where Categorylevel2Name = :categoryName and CategorylevelTFLevel3 != :categoryName and "
            + "CategorylevelTFLevel3 != '' and CategorylevelTFLevel3 IS NOT NULL GROUP BY CategorylevelTFLevel3 ORDER BY CategorylevelTFLevel3 asc")
    List<CategoryDetails> get_Category2Detail(String categoryName);

    /**
     * COUNT(DISTINCT) skips NULL but counts '' and a value equal to the name, both of which
     * get_Category2Detail leaves out, so this count can be larger than that list.
     */
    @Query("select count (distinct(CategorylevelTFLevel3)) from category where Categorylevel2Name = :categoryName")
    int getCount(String categoryName);


    /**
     * Counts distinct non-empty level-3 values across the whole table, whatever their level-2
     * name.
     */
    @Query("select count (distinct(CategorylevelTFLevel3)) from category where CategorylevelTFLevel3 != '' and CategorylevelTFLevel3 IS NOT NULL")
    int getCategory2Count();


    @Query("DELETE FROM category")
    void deleteCategoryTable();
}
