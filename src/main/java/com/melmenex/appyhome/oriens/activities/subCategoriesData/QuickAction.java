package com.melmenex.appyhome.oriens.activities.subCategoriesData;

/**
 * Quick action popup of the sub category screens. CategoryListAdapter only declares a field of
 * this type and never creates or calls it, so the class has no members.
 */
public class QuickAction {
}
