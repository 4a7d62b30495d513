/*
 * Holds one support ticket as a row of table ticket. Room reads and writes it through the getter
 * and setter pairs, matching each field to the column of the same name that RoomDB_Impl creates
 * and checks. Every column except ticket_id is nullable TEXT, so an unset field is stored as NULL.
 */
package com.melmenex.appyhome.oriens.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A support ticket kept on the device (table ticket). created_by holds the contact number of the
 * user who raised it; attachment holds the screenshot as a Base64 string.
 */
@Entity(tableName = "ticket")
public class TicketDetail {

    /**
     * 0 until stored; SQLite assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int ticket_id;

    /**
     * Kept as plain TEXT: no date format is enforced here or by the column, so ordering by this
     * value sorts by string, not by time.
     */
    private String ticket_date;

    private String issue_name;

    private String issue_desc;

    private String status;

    private String attachment;

    private String updated_date;

    /**
     * Nullable TEXT: a ticket saved without calling setCreated_by is stored with NULL here.
     */
    private String created_by;

    public int getTicket_id() {
        return ticket_id;
    }

    /**
     * Room also calls this when it reads a row back. A non-zero value set before an insert is
     * written as given instead of letting SQLite assign one.
     */
    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getTicket_date() {
        return ticket_date;
    }

    public void setTicket_date(String ticket_date) {
        this.ticket_date = ticket_date;
    }

    public String getIssue_name() {
        return issue_name;
    }

    public void setIssue_name(String issue_name) {
        this.issue_name = issue_name;
    }

    public String getIssue_desc() {
        return issue_desc;
    }

    public void setIssue_desc(String issue_desc) {
        this.issue_desc = issue_desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * May be null when no screenshot was attached, since the column has no NOT NULL constraint.
     */
    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }
}
