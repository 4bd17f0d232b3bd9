// Stand-in for Google Mobile Ads' InterstitialAd: no ad service here. A load completes on the
// main looper, and showing a loaded ad logs its unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";
	private final Handler handler;
	private String adUnitId;
	private AdListener adListener = new AdListener() {
	};
	private boolean loaded;
	private boolean loading;

	public InterstitialAd(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return loading;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd " + adUnitId);
		loading = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				loading = false;
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "show " + adUnitId);
		}
	}
}
