package com.melmenex.appyhome.oriens.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the banner table: the home pager banners and the welcome kit banners (banner_type
 * "welcome_kit"). The column names keep the spellings banenrName and extrenalURL.
 */
@Entity(tableName = "banner")
public class BannerDetail {

    /**
     * 0 means "not stored yet"; the insert binds it through nullif(?, 0), so SQLite assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String banenrName;

    private String activityName;

    private String extrenalURL;

    private String bannerURL;

    private String expiry_time;

    private String banner_type;

    private String item_code;

    private String video_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBanenrName() {
        return banenrName;
    }

    public void setBanenrName(String banenrName) {
        this.banenrName = banenrName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getExtrenalURL() {
        return extrenalURL;
    }

    public void setExtrenalURL(String extrenalURL) {
        this.extrenalURL = extrenalURL;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
