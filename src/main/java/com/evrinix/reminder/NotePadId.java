/*
 * Plain holder for one note row: its id, title and details text.
 */
package com.evrinix.reminder;

public class NotePadId 
{
	String id;
	String titel;
	String details;
	
	public NotePadId(String id, String titel, String details)
	{
    this.id = id;
		this.titel = titel;
		this.details = details;
	}
	
}
