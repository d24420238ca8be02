/*
 * Tests two boxes for overlap, shrinking each by a margin.
 */
package com.normelor.util;

import com.normelor.engine.Rectangle;

public class Collision {

	/**
	 * Whether the two boxes overlap by more than margin on both axes; touching edges do not collide.
	 */
	public static boolean collides(Rectangle a, Rectangle b, float margin) {
		// Example: a at x 0 width 10, b at x 9, margin 2; 0+10-2=8 is not above 9, so there is no
		// hit although the boxes overlap by 1.
		return a.position.x + a.size.x - margin > b.position.x && b.position.x + b.size.x - margin > a.position.x
				&& a.position.y + a.size.y - margin > b.position.y && b.position.y + b.size.y - margin > a.position.y;
	}
}
