// Stand-in for Google+'s API and scope names, which the sign-in client asks for.
package com.google.android.gms.plus;

public class Plus {

	public static final String API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "plus.login";
}
