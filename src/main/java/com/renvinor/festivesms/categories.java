package com.renvinor.festivesms;

import java.util.ArrayList;

// bean class used for storing data
public class categories {
	// class variable to store one Category
	public String category_id, category_name, priority, No_Of_Subcategory,
			color;

	public ArrayList<Subcategory> Subcategory;

	@Override
	public String toString() {
		// Calls Subcategory.toString(), so this throws NullPointerException if the Subcategory
		// list has not been set.
		return "category_id = " + category_id + "\tcategory_name= "
				+ category_name + "\tpriority= " + priority + "\tNo_Of_Subcategory= "
				+ No_Of_Subcategory + "\tcolor= " + color + Subcategory.toString();
	}

}
