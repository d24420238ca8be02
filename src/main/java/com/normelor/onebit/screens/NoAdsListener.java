/*
 * A touch-down listener for the play screen's no-ads button. It asks the app's ads object to
 * remove ads when ads are enabled, and always returns true so the stage routes the rest of the
 * touch to this listener.
 */
package com.normelor.onebit.screens;

import com.normelor.onebit.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Game input listener
 */
class NoAdsListener extends InputListener {
	
	final PlayScreen screen;
	
	NoAdsListener(PlayScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		if(screen.game.app.adsEnabled) {
			((GameApp) screen.game.app).ads.removeAds();
		}
		
		return true;
	}
}
