package com.melmenex.appyhome.oriens.model;

/**
 * One entry of the side menu: its icon, its title and the count shown as a badge (only the
 * "Videos" entry shows it).
 */
public class NavigationItems {

    private int resourceid;
    private String name;
    private String count;

    public NavigationItems(int resourceid, String name, String count) {
        this.resourceid = resourceid;
        this.name = name;
        this.count = count;
    }

    public int getResourceid() {
        return resourceid;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
