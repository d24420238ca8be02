/*
 * Supplies empty hooks for a screen to override. Because create only forwards to onCreate,
 * subclasses override onCreate. state is a public code that callers read; GameApp, for example,
 * checks it for 1.
 */
package com.normelor.engine;

/**
 * A screen of the game: created when it opens, stepped by the frame loop, disposed when it closes.
 */
public class BaseScreen {

	public BaseGame2 game;
	public int state;

	public BaseScreen() {
	}

	public BaseScreen(BaseGame2 game) {
		this.game = game;
	}

	/**
	 * Opens the screen; subclasses hook in through {@link #onCreate()}.
	 */
	public void create() {
		onCreate();
	}

	public void onCreate() {
	}

	/**
	 * Advances the screen by one fixed step of delta seconds.
	 */
	public void update(float delta) {
	}

	/**
	 * Blends drawn positions between the last two steps, alpha from 0 to 1.
	 */
	public void interpolate(float alpha) {
	}

	public void restart() {
	}

	public void dispose() {
	}
}
