/*
 * The player rectangle, with vertical motion fields and a smaller shadow rectangle used for
 * collision. updateShadow must follow each position change.
 */
package com.normelor.onebit.game;

import com.normelor.engine.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Player extends Rectangle {
	
	public float accel = 0;
	public float velocity = 0;
	
	public Rectangle shadow;
	
	public Player() {
		shadow = new Rectangle();
		shadow.position = new Vector2(0,0);
		shadow.size = new Vector2(92, 72);
		size = new Vector2(128,128);
		position = new Vector2(0,0);
	}
	
	/**
	 * When grounded, the shadow is a 92x72 box offset by (18, 33); in other states it is 80x80 at
	 * (25, 40). At (-350, -157) the grounded shadow sits at (-332, -124).
	 */
	public void updateShadow(float delta) {
		if (this.state == 0) {
			this.shadow.size.set(92, 72);
			this.shadow.position.x = position.x + 18;
			this.shadow.position.y = position.y + 33;
		} else {
			this.shadow.size.set(80,80);
			this.shadow.position.x = position.x + 25;
			this.shadow.position.y = position.y + 40;
		}
	}

}
