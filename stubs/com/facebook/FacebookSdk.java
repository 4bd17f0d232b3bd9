// Stand-in for the Facebook SDK's FacebookSdk: no Facebook service here, so setting it up only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

	public static void sdkInitialize(Context context) {
		Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
	}
}
