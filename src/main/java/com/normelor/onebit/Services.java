/*
 * Lets the game show the leaderboard and submit a score.
 */
package com.normelor.onebit;

/**
 * The platform's leaderboard service, handed in by the launcher.
 */
public interface Services {

	void showLeaderboard();

	void submitScore(int score);
}
