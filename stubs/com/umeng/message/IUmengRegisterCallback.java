// Stand-in for Umeng push's IUmengRegisterCallback: receives the device token.
package com.umeng.message;

public interface IUmengRegisterCallback {

	void onRegistered(String registrationId);
}
