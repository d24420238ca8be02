/*
 * Forwards a click on the menu's no-ads button to the ads service.
 */
package com.normelor.onebit.screens;

import com.normelor.onebit.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Game input listener
 */
class MenuNoAdsListener extends ClickListener {
	
	final MenuScreen screen;
	
	MenuNoAdsListener(MenuScreen screen) {
		super();
		this.screen = screen;
	}
	
	/**
	 * The cast to GameApp is needed because only GameApp holds ads; an app of another BaseApp type
	 * would make it throw ClassCastException.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Removal is requested only with ads enabled; the menu hides the button once ads are removed.
		if(screen.game.app.adsEnabled) {
			((GameApp) screen.game.app).ads.removeAds();
		}
	}
}
