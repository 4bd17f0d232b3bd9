package com.zhangdong.drift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.util.game.ThirdPlat;
import com.util.game.ThirdPlatImpl;
import com.util.game.ThirdPlatformUtil;

/**
 * The activity Android launches. It sets up the bridge that the native game calls through
 * ThirdPlatformUtil and hands its lifecycle on to it.
 */
public class AppActivity extends Activity {

	public static ThirdPlat thirdPlat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThirdPlatformUtil.init(this);
		thirdPlat = new ThirdPlatImpl(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		thirdPlat.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		thirdPlat.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		thirdPlat.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		thirdPlat.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		thirdPlat.onActivityResult(requestCode, resultCode, data);
	}
}
