// Stand-in for the Facebook SDK's CallbackManager: no Facebook service here, so a result handed
// to it is only logged.
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {

	void onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					Log.i("CallbackManager", "onActivityResult " + requestCode + " " + resultCode);
				}
			};
		}
	}
}
