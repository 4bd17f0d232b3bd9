// Stand-in for Google Play services' GoogleApiClient: no sign-in service here. connect() connects
// at once and reports onConnected, disconnect() disconnects, and as no connection fails, the
// failure listener and the activity that would manage the client are not kept.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	private static final String TAG = "GoogleApiClient";
	private final Builder builder;
	private boolean connected;

	private GoogleApiClient(Builder builder) {
		this.builder = builder;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Connects and calls onConnected at once, unlike Play services, where connect() returns first
	 * and reports later.
	 */
	public void connect() {
		connected = true;
		Log.i(TAG, "connected " + builder.apis + " " + builder.scopes);
		for (ConnectionCallbacks callbacks : builder.callbacks) {
			callbacks.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
		Log.i(TAG, "disconnected");
	}

	public void stopAutoManage(Activity activity) {
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private final List<String> apis = new ArrayList<String>();
		private final List<String> scopes = new ArrayList<String>();

		public Builder(Context context) {
		}

		/**
		 * Ignores both arguments, unlike Play services, which then ties connecting to the
		 * activity's lifecycle.
		 */
		public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
			callbacks.add(listener);
			return this;
		}

		public Builder addApi(String api) {
			apis.add(api);
			return this;
		}

		public Builder addScope(String scope) {
			scopes.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
