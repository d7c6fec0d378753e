/*
 * Holder for one weekday activity: id, title, details and time, all as package-private strings.
 */
package com.evrinix.reminder;

public class RegularID {
    String id,titel,details,time;
    public RegularID() {
    }
    public RegularID(String id, String titel, String details, String time) {
        this.id = id;
        this.titel = titel;
        this.details = details;
        this.time = time;
    }
}
