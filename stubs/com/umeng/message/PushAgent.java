// Stand-in for Umeng push's PushAgent: no push service here. enable() enables push and hands a
// generated device token to the callback.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushAgent {

	private static PushAgent agent;
	private boolean enabled;

	public static synchronized PushAgent getInstance(Context context) {
		if (agent == null) {
			agent = new PushAgent();
		}
		return agent;
	}

	public void enable(IUmengRegisterCallback callback) {
		enabled = true;
		callback.onRegistered(UUID.randomUUID().toString());
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void onAppStart() {
		Log.i("PushAgent", "onAppStart");
	}
}
