/*
 * Gives screens a reference to their app, fixed at construction.
 */
package com.normelor.engine;

/**
 * What a screen holds of the running game: the app it belongs to.
 */
public class BaseGame2 {

	public final BaseApp app;

	public BaseGame2(BaseApp app) {
		this.app = app;
	}
}
