/*
 * Declares the Room reads and writes on the banner table; BannerDetailDAO_Impl carries out their
 * SQL and row mapping.
 */
package com.melmenex.appyhome.oriens.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.melmenex.appyhome.oriens.model.BannerDetail;

import java.util.List;

@Dao
public interface BannerDetailDAO {

    @Query("SELECT * FROM banner")
    List<BannerDetail> getBannerDetails();

    @Query("select count(*) from banner where bannerURL = :bannerURL ")
    int getBannerURLcount(String bannerURL);

    @Query("select * from banner where banner_type = :bannerType ")
    List<BannerDetail> getWelcomeKITBannerDetails(String bannerType);

    /**
     * A conflict aborts the whole list insert. The single-row overload below instead replaces the
     * clashing row and returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertBanner(List<BannerDetail> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertBanner(BannerDetail bannerDetail);

    @Delete
    void deleteBanner(BannerDetail bannerDetail);

    /**
     * Matches rows by id and returns how many rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateBanner(BannerDetail bannerDetail);

    @Query("Delete from banner")
    void deleteAllBanner();
}
