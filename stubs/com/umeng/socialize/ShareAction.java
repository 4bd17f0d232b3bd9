// Stand-in for Umeng share's ShareAction: no social service here. share() logs the platform, title,
// text and link, and reports the result to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

	private SHARE_MEDIA platform;
	private UMShareListener listener;
	private String title;
	private String text;
	private String targetUrl;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public void share() {
		Log.i("ShareAction", platform + " " + title + " " + text + " " + targetUrl);
		listener.onResult(platform);
	}
}
