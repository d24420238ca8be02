/*
 * A touch-down listener for the play screen's ranking button. It opens the leaderboard through the
 * app's services object when services are enabled, and returns true to claim the touch.
 */
package com.normelor.onebit.screens;

import com.normelor.onebit.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Game input listener
 */
class RankingListener extends InputListener {
	
	final PlayScreen screen;
	
	RankingListener(PlayScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		if(screen.game.app.servicesEnabled) {
			((GameApp) screen.game.app).services.showLeaderboard();
		}
		
		return true;
	}
}
