/*
 * Holds one message post: id, title, content, and like and dislike counts stored as strings, with
 * tab-separated toString output.
 */
package com.renvinor.festivesms;

public class subcat_msg_detail {
	
	public String ID;
	public String post_title;
	public String post_content;
	public String likes;
	public String dislikes;
	
	@Override
	public String toString (){
		
		return "id = "+ID+"\tpost_title= "+post_title+"\tpost_content= "+post_content+"\tlikes= "+likes+"\tdislikes= "+dislikes;

		
	}

}
