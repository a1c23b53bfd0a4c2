package com.renvinor.festivesms;

/**
 * Holds one subcategory. Every field is a string, including the count No_Of_Sms.
 */
public class Subcategory {

	// Class variable to store one subCategory
	public String sub_category_id, sub_category_name, sub_category_image,
			top_id, No_Of_Sms;

	// To print subCategory in string form print(sub)
	@Override
	public String toString() {
		return "sub_category_id = " + sub_category_id + "\tsub_category_name= "
				+ sub_category_name + "\tsub_category_image= "
				+ sub_category_image + "\ttop_id= " + top_id
				+ "\tNo_Of_Sms= " + No_Of_Sms;
	}

}
