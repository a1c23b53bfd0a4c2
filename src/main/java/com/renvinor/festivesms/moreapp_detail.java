/*
 * Holds one app entry's id, name, image and link as plain strings, and prints them tab-separated.
 */
package com.renvinor.festivesms;

public class moreapp_detail {

	public String app_link;
	public String app_id;
	public String app_img;
	public String app_name;

	@Override
	public String toString() {

		return "app_id = "+ app_id +"\tapp_name= "+ app_name +"\tapp_img= "+ app_img +"\tapp_link= "+ app_link;

	}

}
