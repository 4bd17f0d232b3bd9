package com.zhangdong.drift;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.util.game.ThirdPlat;
import com.util.game.ThirdPlatImpl;
import com.util.game.ThirdPlatformUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * The toast that the bridge must show when a screen is asked for while the client is not
	 * connected.
	 */
	private static final String RELOGIN = "Please Quit the game and login again";
	/**
	 * Tier names in rising order, kept as written; the unlock test pairs index i with the i-th
	 * achievement resource.
	 */
	private static final String[] TIERS = {"little_ninja", "good_ninja", "nice_ninja", "amazing_ninja", "excelent_ninja"};
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void launch() {
		// setup() runs create, start, post-create, resume and visible, so AppActivity's onCreate
		// and onStart have both run before any test body.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Idles first so runnables posted to the main looper, such as the stub ad's load completion or
	 * a share, have logged; ShadowLog keeps lines for the whole test unless cleared.
	 */
	private static List<String> logs(String tag) {
		shadowOf(getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private String id(int res) {
		return activity.getString(res);
	}

	/**
	 * Keeps only unlock lines, since submitScore lines share the Games tag.
	 */
	private List<String> unlocked() {
		return logs("Games").stream().filter(msg -> msg.startsWith("unlock ")).collect(Collectors.toList());
	}

	/**
	 * Reset comes first so the latest toast is the one this call caused, and the last assert
	 * checks that no screen opened.
	 */
	private void assertRelogin(Runnable call) {
		ShadowToast.reset();
		call.run();
		shadowOf(getMainLooper()).idle();
		assertEquals(RELOGIN, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void startSetsBridgeRequestsAdAndEnablesPush() {
		assertTrue(AppActivity.thirdPlat instanceof ThirdPlatImpl);
		assertEquals(Arrays.asList("loadAd " + id(R.string.Interstitial_ad_unit_id)), logs("InterstitialAd"));
		assertEquals(1, logs("device_token").size());
	}

	@Test
	public void popShowsLoadedAdAndLoadsNext() {
		// Idling completes the load begun at start, so the stub ad is loaded; the clear drops that
		// first loadAd line.
		shadowOf(getMainLooper()).idle();
		ShadowLog.clear();
		ThirdPlatformUtil.PopAdvertised();
		String unit = id(R.string.Interstitial_ad_unit_id);
		assertEquals(Arrays.asList("show " + unit, "loadAd " + unit), logs("InterstitialAd"));
	}

	@Test
	public void popWhileAdLoadsKeepsThatLoad() {
		// No idle has run since setup, so the start's ad is still loading: after the clear, the
		// second pop must neither show nor request another load.
		ThirdPlatformUtil.PopAdvertised();
		ShadowLog.clear();
		ThirdPlatformUtil.PopAdvertised();
		assertTrue(logs("InterstitialAd").isEmpty());
	}

	@Test
	public void loginConnectsOnceWithOneToast() {
		ThirdPlatformUtil.Login();
		assertEquals(1, logs("GoogleApiClient").size());
		assertEquals("Successful user login", ShadowToast.getTextOfLatestToast());
		// A second Login while connected must neither connect again nor show a second toast.
		ThirdPlatformUtil.Login();
		assertEquals(1, logs("GoogleApiClient").size());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void scoreGoesToLeaderboardOnlyWhenConnected() {
		// Before Login the score is dropped, with nothing logged.
		ThirdPlatformUtil.JoinRankInt("high", 100);
		assertTrue(logs("Games").isEmpty());
		ThirdPlatformUtil.Login();
		ThirdPlatformUtil.JoinRankInt("high", 1200);
		// The name "high" maps to the leaderboard_high_score resource, and the score arrives as
		// 1200.
		assertEquals(Arrays.asList("submitScore " + id(R.string.leaderboard_high_score) + " 1200"), logs("Games"));
	}

	@Test
	public void rankStartsLeaderboard() {
		ThirdPlatformUtil.Login();
		ThirdPlatformUtil.Rank();
		shadowOf(getMainLooper()).idle();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 1001 is the leaderboard screen; 1002, below, is the achievements screen.
		assertEquals(1001, started.requestCode);
		assertEquals(id(R.string.leaderboard_high_score), started.intent.getStringExtra("leaderboard"));
	}

	@Test
	public void achievementStartsAchievementsScreen() {
		ThirdPlatformUtil.Login();
		ThirdPlatformUtil.Achievement();
		shadowOf(getMainLooper()).idle();
		assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void screensBeforeLoginAskToLogin() {
		assertRelogin(ThirdPlatformUtil::Rank);
		assertRelogin(ThirdPlatformUtil::Achievement);
	}

	@Test
	public void achievementUnlocksItsTierAndEveryLowerOne() {
		ThirdPlatformUtil.Login();
		int[] ids = {R.string.achievement_little_ninja, R.string.achievement_good_ninja, R.string.achievement_nice_ninja,
				R.string.achievement_amazing_ninja, R.string.achievement_excelent_ninja};
		// Each round clears the log, so only this call's unlocks count: at tier 2 ("nice_ninja")
		// the expected list is little, good, nice, in that order.
		for (int tier = 0; tier < TIERS.length; tier++) {
			ShadowLog.clear();
			ThirdPlatformUtil.CompleteAchievement(TIERS[tier]);
			List<String> expected = Arrays.stream(ids, 0, tier + 1).mapToObj(res -> "unlock " + id(res)).collect(Collectors.toList());
			assertEquals(TIERS[tier], expected, unlocked());
		}
	}

	@Test
	public void unknownNamesAndNoLoginUnlockNothing() {
		// Before Login even the top tier unlocks nothing; after it, a name with other case or one
		// not in TIERS still unlocks nothing.
		ThirdPlatformUtil.CompleteAchievement("excelent_ninja");
		assertTrue(unlocked().isEmpty());
		ThirdPlatformUtil.Login();
		ThirdPlatformUtil.CompleteAchievement("Nice_Ninja");
		ThirdPlatformUtil.CompleteAchievement("great_ninja");
		assertTrue(unlocked().isEmpty());
	}

	@Test
	public void shareRunsOnLooperToFacebook() {
		AppActivity.thirdPlat.Share("hello", "/sdcard/shot.png");
		// Reading without idling finds nothing, so the share is posted to the main looper rather
		// than run in the call.
		assertTrue(ShadowLog.getLogsForTag("ShareAction").isEmpty());
		assertEquals(Arrays.asList("FACEBOOK Temple Ninja Run hello https://play.google.com/store/apps/details?id=com.example.drift"),
				logs("ShareAction"));
		assertEquals(Arrays.asList("platformFACEBOOK"), logs("plat"));
	}

	@Test
	public void quitFinishesAndExitsWithZero() throws InterruptedException {
		CountDownLatch exited = new CountDownLatch(1);
		int[] status = {-1};
		// Turns System.exit into a recorded code and a thrown SecurityException so the test JVM
		// survives; checkPermission is overridden empty so every other check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				exited.countDown();
				throw new SecurityException("exit " + code);
			}
		});
		try {
			ThirdPlatformUtil.quit();
			// The latch waits up to 10 seconds, so the exit may arrive from another thread.
			assertTrue(exited.await(10, TimeUnit.SECONDS));
		} finally {
			// Restored in finally so later tests run without this manager.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stopDisconnectsAndStartReconnectsTheSameClient() {
		ThirdPlatformUtil.Login();
		controller.pause().stop();
		// Index 1 follows the connect line from Login at index 0.
		assertEquals("disconnected", logs("GoogleApiClient").get(1));
		assertRelogin(ThirdPlatformUtil::Rank);
		assertRelogin(ThirdPlatformUtil::Achievement);
		// While stopped, neither the score nor the unlock reaches Games.
		ThirdPlatformUtil.JoinRankInt("high", 1200);
		ThirdPlatformUtil.CompleteAchievement("little_ninja");
		assertTrue(logs("Games").isEmpty());
		ThirdPlatformUtil.Login();
		// Login while stopped adds no line: still only the first connect and the disconnect.
		assertEquals(2, logs("GoogleApiClient").size());
		ShadowToast.reset();
		// Restarting reconnects through onStart: the score is submitted, and no login toast
		// appears.
		controller.restart().resume();
		ThirdPlatformUtil.JoinRankInt("high", 1200);
		assertEquals(1, logs("Games").size());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void packageExistsOnlyWhenInstalled() {
		ThirdPlatImpl bridge = (ThirdPlatImpl) AppActivity.thirdPlat;
		// Robolectric's package manager knows the app's own package, so only the absent name gives
		// false.
		assertTrue(bridge.isPackageExists(activity.getPackageName()));
		assertFalse(bridge.isPackageExists("com.example.absent"));
	}

	@Test
	public void payMoreGamesAboutAndFloatScoreReachTheBridge() {
		List<String> calls = new ArrayList<>();
		ThirdPlat bridge = AppActivity.thirdPlat;
		// A dynamic proxy records each ThirdPlat method name and then forwards the same arguments
		// to the real bridge, so the list shows which bridge method each static call reached, e.g.
		// pay becomes Pay.
		AppActivity.thirdPlat = (ThirdPlat) Proxy.newProxyInstance(ThirdPlat.class.getClassLoader(), new Class<?>[] {ThirdPlat.class},
				(proxy, method, args) -> {
					calls.add(method.getName());
					return method.invoke(bridge, args);
				});
		ThirdPlatformUtil.pay(0.99f, "gems");
		ThirdPlatformUtil.moregame();
		ThirdPlatformUtil.about();
		ThirdPlatformUtil.JoinRankFloat("high", 1.5f);
		assertEquals(Arrays.asList("0.99 gems", "moregame", "about", "JoinRankFloat"), logs("ThirdPlatformUtil"));
		assertEquals(Arrays.asList("Pay", "moregame", "about", "JoinRankFloat"), calls);
		// None of these four calls may toast or open a screen.
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
