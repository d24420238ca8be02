/*
 * A pool of AnimatedSprite objects for PlayScreen's obstacle sprites. When the pool is empty,
 * obtain calls newObject, which builds a blank sprite through newSprite.
 */
package com.normelor.onebit.screens;

import com.normelor.engine.AnimatedSprite;
import com.badlogic.gdx.utils.Pool;

/**
 * A pool of animated sprite objects
 */
class SpritePool extends Pool<AnimatedSprite> {
	
	final PlayScreen screen;
	
	SpritePool(PlayScreen screen, int initialCapacity){
		super(initialCapacity);
		this.screen = screen;
	}
	
	@Override
	protected AnimatedSprite newObject() {
		return newSprite();
	}
	
	protected AnimatedSprite newSprite(){
		return new AnimatedSprite();
	}
}
