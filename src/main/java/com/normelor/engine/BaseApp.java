/*
 * Keeps the current screen, a name-to-screen registry and flags that tell screens whether ads and
 * the leaderboard exist. Every switch made through setScreen disposes the old screen before
 * creating the new one.
 */
package com.normelor.engine;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The application: the current screen, the screens registered by name and the platform switches.
 */
public abstract class BaseApp extends ApplicationAdapter {

	public boolean adsEnabled;
	public boolean servicesEnabled;
	protected BaseScreen screen;
	private final ObjectMap<String, BaseScreen> screens = new ObjectMap<String, BaseScreen>();

	public void registerScreen(String name, BaseScreen screen) {
		// A second registration under the same name replaces the first and does not dispose it.
		screens.put(name, screen);
	}

	public BaseScreen getScreenByName(String name) {
		return screens.get(name);
	}

	/**
	 * Disposes the current screen, then creates the given one and makes it current.
	 */
	public void setScreen(BaseScreen screen) {
		if (this.screen != null) {
			this.screen.dispose();
		}
		this.screen = screen;
		screen.create();
	}
}
