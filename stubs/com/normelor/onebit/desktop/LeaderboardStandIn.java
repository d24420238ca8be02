package com.normelor.onebit.desktop;

import com.normelor.onebit.Services;
import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the online leaderboard, which is not rebuilt here: it keeps the best score it is
 * given and shows it as a log line.
 */
public class LeaderboardStandIn implements Services {

	public int best;
	public int shown;

	@Override
	public void showLeaderboard() {
		shown++;
		Gdx.app.log("Leaderboard", "best score: " + best);
	}

	@Override
	public void submitScore(int score) {
		best = Math.max(best, score);
	}
}
