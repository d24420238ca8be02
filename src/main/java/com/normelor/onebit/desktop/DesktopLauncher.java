/*
 * Starts the desktop build in a fixed-size, non-resizable window capped at 60 frames per second.
 * config is public so other code can start the game with the same settings.
 */
package com.normelor.onebit.desktop;

import com.normelor.onebit.GameApp;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in an 800x448 desktop window, with the desktop stand-ins for ads and leaderboard.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		// The Lwjgl3Application constructor runs the main loop and returns only after the app
		// exits.
		new Lwjgl3Application(new GameApp(new AdsStandIn(), new LeaderboardStandIn()), config());
	}

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("OneBit");
		config.setWindowedMode(800, 448);
		config.setResizable(false);
		// One fixed step a frame: the menu advances its stage by the frame's time on each step.
		config.setForegroundFPS(60);
		return config;
	}
}
