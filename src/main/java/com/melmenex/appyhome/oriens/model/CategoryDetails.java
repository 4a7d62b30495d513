package com.melmenex.appyhome.oriens.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the category table, filled at login from "categorydetail". The key is the top-level
 * category name alone, so a later row with the same name replaces the earlier one.
 */
@Entity(tableName = "category")
public class CategoryDetails {

    @PrimaryKey
    @NonNull
    private String category;

    @ColumnInfo(name = "category_path")
    private String categoryPath;

    private String category2;

    private String category3;

    private String category4;

    @NonNull
    public String getCategory() {
        return category;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCategory3() {
        return category3;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public String getCategory4() {
        return category4;
    }

    public void setCategory4(String category4) {
        this.category4 = category4;
    }
}
