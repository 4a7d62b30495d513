/*
 * Holds one earning entry with its bill date, bill amount, earned amount and description, all kept
 * as strings.
 */
package com.melmenex.appyhome.oriens.model;

public class MyEarning {
    /**
     * Fields are public as well as having getters and setters, so any code can change them
     * directly; the amounts stay text and need parsing before any arithmetic.
     */
    public String bill_date;
    public String bill_amount;
    public String earning_amount;
    public String description;

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getEarning_amount() {
        return earning_amount;
    }

    public void setEarning_amount(String earning_amount) {
        this.earning_amount = earning_amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
