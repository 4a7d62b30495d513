/*
 * Holds one tracking event as four independent strings, each read and written only through its own
 * getter and setter; nothing here parses, checks or defaults a value, so a field never set stays
 * null.
 */
package com.melmenex.appyhome.oriens.timeLineView;

/**
 * One event of a shipment's tracking history, as the shipment status reply lists it under
 * "history".
 */
public class TimeLineModel {
    private String status_code;
    private String location;
    /**
     * Kept as the text it was set with, with no date parsing here.
     */
    private String event_time;
    private String message;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
