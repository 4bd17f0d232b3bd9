// Stand-in for the Facebook SDK's ShareDialog: no Facebook service here, and the dialog is never
// shown, so no result reaches the callback that is registered.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
	}
}
