/*
 * A touch-down listener for the play screen's rate button. It asks the app's ads object to open
 * the rating flow only when ads are enabled, and returns true to claim the touch.
 */
package com.normelor.onebit.screens;

import com.normelor.onebit.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Game input listener
 */
class RateListener extends InputListener {
	
	final PlayScreen screen;
	
	RateListener(PlayScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		if(screen.game.app.adsEnabled) {
			((GameApp) screen.game.app).ads.rateApp();
		}
		
		return true;
	}
}
