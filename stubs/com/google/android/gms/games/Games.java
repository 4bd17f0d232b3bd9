// Stand-in for Google Play Games: no game server here. A score or an unlock is logged with its id
// and value, and each screen is an Intent that names what it shows.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {

	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "games";

	public static class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.i("Games", "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("games.LEADERBOARD").putExtra("leaderboard", leaderboardId);
		}
	}

	public static class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			Log.i("Games", "unlock " + id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("games.ACHIEVEMENTS");
		}
	}
}
