/*
 * A main-menu click listener that asks the app's ads object to open the rating flow, and only does
 * so while ads are enabled on the app.
 */
package com.normelor.onebit.screens;

import com.normelor.onebit.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Game input listener
 */
class MenuRateListener extends ClickListener {
	
	final MenuScreen screen;
	
	MenuRateListener(MenuScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.game.app.adsEnabled) {
			((GameApp) screen.game.app).ads.rateApp();
		}
	}
}
