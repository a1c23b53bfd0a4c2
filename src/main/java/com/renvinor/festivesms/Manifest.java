/*
 * Holds the GCM message permission name, formed by appending the permission suffix to the app's
 * package name.
 */
package com.renvinor.festivesms;

/*******************************************************************************
 * Add the following permission for GCM
 ******************************************************************************/
public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.renvinor.festivesms" + ".permission.C2D_MESSAGE";
	}
}
