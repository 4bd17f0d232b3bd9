package com.zhangdong.drift;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.util.game.ThirdPlatformUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the native game's part for the README's start command: Android (Robolectric) launches
 * AppActivity, then each command of the "commands" property, split at ';', makes one bridge call.
 */
@RunWith(RobolectricTestRunner.class)
public class DriftExample {

	@Test
	public void play() throws InterruptedException {
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
		report(controller.get());
		// With no property, the single empty string is skipped; "Login; Rank" gives "Login" and "
		// Rank", trimmed before use.
		for (String command : System.getProperty("commands", "").split(";")) {
			if (command.isBlank()) {
				continue;
			}
			// At most three parts, so pay keeps the rest as its item: "pay 0.99 red gems" gives
			// amount 0.99 and item "red gems".
			String[] words = command.trim().split(" ", 3);
			String arg = words.length > 1 ? words[1] : "";
			System.out.println("> " + command.trim());
			switch (words[0]) {
			case "pay":
				ThirdPlatformUtil.pay(Float.parseFloat(arg), words.length > 2 ? words[2] : "");
				break;
			case "quit":
				ThirdPlatformUtil.quit();
				Thread.sleep(5000); // the bridge ends the process from a thread of its own
				break;
			case "moregame":
				ThirdPlatformUtil.moregame();
				break;
			case "about":
				ThirdPlatformUtil.about();
				break;
			case "PopAdvertised":
				ThirdPlatformUtil.PopAdvertised();
				break;
			case "Login":
				ThirdPlatformUtil.Login();
				break;
			case "Rank":
				ThirdPlatformUtil.Rank();
				break;
			case "Achievement":
				ThirdPlatformUtil.Achievement();
				break;
			case "JoinRankInt":
				// Both score commands use the fixed leaderboard name "score".
				ThirdPlatformUtil.JoinRankInt("score", Integer.parseInt(arg));
				break;
			case "JoinRankFloat":
				ThirdPlatformUtil.JoinRankFloat("score", Float.parseFloat(arg));
				break;
			case "CompleteAchievement":
				ThirdPlatformUtil.CompleteAchievement(arg);
				break;
			case "Share":
				// substring(5) drops the word Share and keeps all the text after it: "Share nice
				// run" shares "nice run", with no image path.
				AppActivity.thirdPlat.Share(command.trim().substring(5).trim(), null);
				break;
			case "stop":
				controller.pause().stop();
				break;
			case "start":
				controller.restart().resume();
				break;
			default:
				System.out.println("unknown command: " + words[0]);
			}
			report(controller.get());
		}
	}

	private static void report(AppActivity activity) {
		// Idling runs posted work first, and the reset keeps a toast from being printed again
		// after later commands.
		shadowOf(getMainLooper()).idle();
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		IntentForResult started;
		// Loops until the queue is empty, so every screen a command opened is printed.
		while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			System.out.println("started for result: " + started.intent.getAction() + " " + started.intent.getExtras()
					+ " request " + started.requestCode);
		}
	}
}
