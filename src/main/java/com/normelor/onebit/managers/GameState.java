/*
 * A lazily created singleton holding a bit-flag word of input events and the current screen.
 * markTap and addFlags OR bits in, while clearFlags and resetFlags zero them. releaseInstance
 * drops the singleton, so the next getInstance returns a fresh one with flags at 0.
 */
package com.normelor.onebit.managers;

import com.normelor.engine.BaseScreen;
import com.badlogic.gdx.math.Vector3;

public class GameState {

	/**
	 * Bit value tested with flags & TAP.
	 */
	public static final int TAP = 1;
	
	private static GameState instance;
	private Vector3 scratchVector = new Vector3();
	public int flags = 0;
	
	BaseScreen screen;
	
	private GameState() {
		
	}
	
	public static GameState getInstance() {
		if(instance == null) {
			instance = new GameState();
		}
		return instance;
	}
	
	public boolean markTap() {
		this.addFlags(TAP);
		return true;
	}
	
	public boolean clearFlags() {
		this.flags = 0;
		return true;
	}
	
	public boolean addFlags(int flag) {
		this.flags |= flag;
		return true;
	}
	
	public void setScreen(BaseScreen screen) {
		this.screen = screen;
	}
	
	public BaseScreen getScreen() {
		return this.screen;
	}
	
	public void resetFlags() {
		flags = 0;
	}
	
	public void releaseInstance() {
		instance = null;
	}
}
