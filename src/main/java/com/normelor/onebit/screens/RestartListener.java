/*
 * A touch-down listener for the play screen's play button. It hides the logo and then starts a new
 * run through PlayScreen.restart, returning true to claim the touch.
 */
package com.normelor.onebit.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Game input listener
 */
class RestartListener extends InputListener {
	
	final PlayScreen screen;
	
	RestartListener(PlayScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		screen.logoImage.setVisible(false);
		screen.restart();
		
		return true;
	}
}
