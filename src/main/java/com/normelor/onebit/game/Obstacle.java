/*
 * An obstacle rectangle whose size depends on kind. reset sets state 0 and picks the size, so kind
 * must be assigned before reset is called.
 */
package com.normelor.onebit.game;

import com.normelor.engine.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class Obstacle extends Rectangle implements Pool.Poolable {
	
	public static float scrollSpeed = -300;
	public static float offset = 0;
	public int kind;
	
	public Obstacle() {
		size = new Vector2(64,72);
		position = new Vector2(0,0);
	}

	@Override
	public void reset() {
		state = 0;
		// A kind outside 0 to 5 keeps whatever size the object had before.
		switch (kind){
		case 0:
			size.set(64, 72);
			break;
		case 1:
			size.set(120, 72);
			break;
		case 2: 
			size.set(64, 136);
			break;
		case 3:
			size.set(60, 124);
			break;
		case 4:
			size.set(56, 100);
			break;
		case 5:
			size.set(52, 76);
			break;
		}
	}
}
