/*
 * A static bridge that logs each request at error level and forwards it to the ThirdPlat held in
 * AppActivity.thirdPlat, so callers need no object reference. It also declares the native
 * payment-result callback.
 */
package com.util.game;

import android.content.Context;
import android.util.Log;

import com.zhangdong.drift.AppActivity;

public class ThirdPlatformUtil {


	private static String TAG = "ThirdPlatformUtil";
	private static Context mContext;
	
	public static void init(Context iContext) {
		mContext = iContext;
	}

	public static void pay(float money, String desc) {
		Log.e(TAG, money + " " + desc);
		// Every forwarding method dereferences AppActivity.thirdPlat, so it must be assigned
		// before the first call, or a NullPointerException is thrown.
		AppActivity.thirdPlat.Pay(money, desc);
	}

	public static void quit() {
		Log.e(TAG, "quit");
		AppActivity.thirdPlat.quit();
	}

	public static void moregame() {
		Log.e(TAG, "moregame");
		AppActivity.thirdPlat.moregame();
	}

	public static void about() {
		Log.e(TAG, "about");
		AppActivity.thirdPlat.about();
	}
	
	
	public static void PopAdvertised() {
		Log.e(TAG, "PopAdvertised");
		AppActivity.thirdPlat.PopAdvertised();
	}

	public static void Login() {
		Log.e(TAG, "Login");
		AppActivity.thirdPlat.Login();
	}
    
	public static void Rank() {
		Log.e(TAG, "Rank");
		AppActivity.thirdPlat.Rank();
	}
	
	public static void Achievement() {
		Log.e(TAG, "Achievement");
		AppActivity.thirdPlat.Achievement();
	}
	
	public static void JoinRankInt(String rankname, int rankvalue) {
		Log.e(TAG, "JoinRankInt");
		AppActivity.thirdPlat.JoinRankInt(rankname, rankvalue);
	}
	
	public static void JoinRankFloat(String rankname, float rankvalue) {
		Log.e(TAG, "JoinRankFloat");
		AppActivity.thirdPlat.JoinRankFloat(rankname, rankvalue);
	}
	
	public static void CompleteAchievement(String achievementname) {
		Log.e(TAG, "CompleteAchievement");
		AppActivity.thirdPlat.CompleteAchievement(achievementname);
	}
	
	/**
	 * Declared native: its body comes from a native library, which must be loaded before the first
	 * call, or UnsatisfiedLinkError is thrown.
	 */
	public static  native void nativePayResult(boolean isPay);
	 
	
}
