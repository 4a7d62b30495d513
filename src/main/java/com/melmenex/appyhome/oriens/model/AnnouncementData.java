package com.melmenex.appyhome.oriens.model;

/**
 * One line of the announcement ticker. An announcement of type "product" with a product code
 * opens that product when tapped.
 */
public class AnnouncementData {

    private String message;
    private String announcement_type;
    private String product_code;

    public AnnouncementData(String message, String announcement_type, String product_code) {
        this.message = message;
        this.announcement_type = announcement_type;
        this.product_code = product_code;
    }

    public String getMessage() {
        return message;
    }

    public String getAnnouncement_type() {
        return announcement_type;
    }

    public String getProduct_code() {
        return product_code;
    }
}
