// Stand-in for Google Drive's API and scope names, which the sign-in client asks for.
package com.google.android.gms.drive;

public class Drive {

	public static final String API = "Drive.API";
	public static final String SCOPE_FILE = "drive.file";
}
