package com.melmenex.appyhome.oriens.model;

/**
 * One row of the in-app notification list, as sent in the "data" array of the AllNotification
 * reply. sch_date is "yyyy-MM-dd HH:mm"; type "product_msg" rows point at product_id.
 */
public class InAppNotification {

    private String content;
    private String product_id;
    private String title;
    private String type;
    private String url;
    private String sch_date;

    public InAppNotification() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSch_date() {
        return sch_date;
    }

    public void setSch_date(String sch_date) {
        this.sch_date = sch_date;
    }
}
