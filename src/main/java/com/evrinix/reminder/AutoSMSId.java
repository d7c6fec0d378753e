/*
 * Holds one AutoSMS database row as plain strings, with constructor arguments in the same order as
 * the table's columns.
 */
package com.evrinix.reminder;

public class AutoSMSId {
    String name,number,text,datee,time,id;
    public AutoSMSId(String id, String number,String text,String datee,String time,String name){
        this.id=id;
        this.number=number;
        this.text=text;
        this.datee=datee;
        this.time=time;
        this.name=name;
    }

}
