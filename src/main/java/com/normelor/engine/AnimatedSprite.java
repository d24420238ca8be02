/*
 * Extends a libGDX Sprite with a map of named animations, one of which is current, and a clock,
 * stateTime, that update advances only while animating is set. The remaining public fields (body,
 * previousPosition, visible, active, condition) are plain state for other code to set and read.
 * The class itself touches none of them. It only keeps animated in step with whether the chosen
 * name was found.
 */
package com.normelor.engine;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A sprite that may follow a body and play one of its named animations.
 */
public class AnimatedSprite extends Sprite {

	/**
	 * Gates drawing: the sprite is drawn only while test() is true.
	 */
	public interface Condition {
		boolean test();
	}

	public Rectangle body;
	public final Vector2 previousPosition = new Vector2();
	public boolean visible = true;
	public boolean active;
	public Condition condition;
	/** True once an animation is set: the renderer then draws its current frame. */
	public boolean animated;
	/** Whether stateTime advances. */
	public boolean animating;
	public float stateTime;
	/** Whether the current animation loops. */
	public boolean looping;

	private final ObjectMap<String, Animation<TextureRegion>> animations = new ObjectMap<String, Animation<TextureRegion>>();
	private Animation<TextureRegion> animation;
	private String animationName;

	public AnimatedSprite() {
	}

	public AnimatedSprite(TextureRegion region) {
		super(region);
	}

	public void addAnimation(String name, Animation<TextureRegion> animation) {
		// Adding under a name already present replaces the earlier animation.
		animations.put(name, animation);
	}

	public void setAnimation(String name, boolean looping) {
		// An unknown name gives a null animation and clears animated, but the name is still
		// stored. stateTime is left as it is, so call restartAnimation to play the new animation
		// from its first frame.
		animation = animations.get(name);
		animationName = name;
		this.looping = looping;
		animated = animation != null;
	}

	public Animation<TextureRegion> getAnimation() {
		return animation;
	}

	public String getAnimationName() {
		return animationName;
	}

	public void restartAnimation() {
		stateTime = 0;
	}

	public void update(float delta) {
		if (animating) {
			stateTime += delta;
		}
	}
}
