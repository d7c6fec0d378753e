/*
 * Holder for one dated activity: id, title, details, date and time as strings; the no-argument
 * constructor leaves all of them null.
 */
package com.evrinix.reminder;

public class TodayID {
    String id,titel,details,datee,time;
    public TodayID() {
    }
    public TodayID(String id, String titel, String details,String datee,String time) {
        this.id = id;
        this.titel = titel;
        this.details = details;
        this.datee = datee;
        this.time = time;
    }
}
