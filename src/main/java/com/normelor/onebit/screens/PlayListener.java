/*
 * A main-menu click listener that switches the app to the screen registered under the name
 * "GameScreen".
 */
package com.normelor.onebit.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Game input listener
 */
class PlayListener extends ClickListener {
	
	final MenuScreen screen;
	
	PlayListener(MenuScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.game.app.setScreen(screen.game.app.getScreenByName("GameScreen"));
	}
}
