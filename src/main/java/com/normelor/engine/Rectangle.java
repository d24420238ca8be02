/*
 * Holds position and size vectors that start null, so Collision and other readers need them
 * assigned first.
 */
package com.normelor.engine;

import com.badlogic.gdx.math.Vector2;

/**
 * An axis-aligned box in world units, with a state code its owner gives meaning to.
 */
public class Rectangle {

	public Vector2 position;
	public Vector2 size;
	protected int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
