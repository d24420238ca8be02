/*
 * A pool that builds a new Obstacle through createObstacle whenever no freed one is available.
 */
package com.normelor.onebit.game;

import com.badlogic.gdx.utils.Pool;

class ObstaclePool extends Pool<Obstacle> {
	final LevelScreen owner;
	
	ObstaclePool(LevelScreen screen) {
		owner = screen;
	}
	
	@Override
	protected Obstacle newObject() {
		return createObstacle();
	}
	protected  Obstacle createObstacle() {
		return new Obstacle();
	}
}
