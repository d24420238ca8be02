/*
 * A main-menu click listener that opens the leaderboard through the app's services object, and
 * does nothing while services are turned off on the app.
 */
package com.normelor.onebit.screens;

import com.normelor.onebit.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Game input listener
 */
class MenuRankingListener extends ClickListener {
	
	final MenuScreen screen;
	
	MenuRankingListener(MenuScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.game.app.servicesEnabled) {
			((GameApp) screen.game.app).services.showLeaderboard();
		}
	}
}
