/*
 * Drives the level directly, with no window. Each test releases GameState, creates and resets a
 * fresh level, then calls update at 1/60 s. The tests check spawning, scrolling, scoring, the jump
 * and the hit. The asserted numbers fix the level's rules: ground at -800, spawn x 510 to 620 at y
 * -136, scrolling at 350 per second, the cat at x -350 and y -157, the climb topping out at -115
 * and the pass line at -520.
 */
package com.normelor.onebit.game;

import static org.junit.jupiter.api.Assertions.*;

import com.normelor.onebit.managers.GameState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The level's rules, stepped as GameApp steps them: created, reset for a run, updated at 1/60 s.
 */
class LevelScreenTest {

	static final float STEP = 1 / 60f;
	LevelScreen level;

	@BeforeEach
	void startRun() {
		// Releasing first gives each test a new GameState, so a tap flag left by another test
		// cannot carry over.
		GameState.getInstance().releaseInstance();
		level = new LevelScreen();
		level.create();
		// reset leaves the level in state 1 with score 0, as the last test checks, so tests start
		// mid-run unless they set state themselves.
		level.reset();
	}

	@Test
	void spawnsOnlyWhileRunningAndScrollsObstaclesOnceShown() {
		level.state = 0;
		level.update(STEP);
		assertEquals(0, level.obstacles.size);
		assertEquals(-800, level.groundFront.position.x);

		level.state = 1;
		level.update(STEP);
		assertEquals(1, level.obstacles.size);
		Obstacle obstacle = level.obstacles.first();
		assertTrue(obstacle.kind >= 0 && obstacle.kind < 5);
		assertTrue(obstacle.position.x >= 510 && obstacle.position.x <= 620, "x " + obstacle.position.x);
		assertEquals(-136, obstacle.position.y);
		// One step at 350 units per second moves the ground 350/60, about 5.83 units left of -800.
		assertEquals(-800 - 350 * STEP, level.groundFront.position.x, 1e-3);

		// It waits in state 0 until the screen gives it a sprite and state 1.
		float x = obstacle.position.x;
		level.update(STEP);
		assertEquals(x, obstacle.position.x);
		obstacle.setState(1);
		level.update(STEP);
		// Once in state 1, the obstacle scrolls at the same speed as the ground.
		assertEquals(x - 350 * STEP, obstacle.position.x, 1e-3);
		assertEquals(1, level.obstacles.size);
	}

	@Test
	void obstaclePastMinus520ScoresAPointAndGoesBackToThePool() {
		level.update(STEP);
		Obstacle passed = level.obstacles.first();
		passed.setState(1);
		passed.position.x = -519;
		level.update(STEP);

		assertEquals(1, level.score);
		assertFalse(level.obstacles.contains(passed, true));
		assertEquals(0, passed.getState());

		// The obstacle spawned next must be the one just returned to the pool.
		level.obstacles.peek().position.x = 100;
		level.update(STEP);
		assertSame(passed, level.obstacles.peek());
	}

	@Test
	void tapRaisesTheCatToMinus115ThenItFallsBackToTheGround() {
		Player cat = level.player;
		GameState.getInstance().markTap();
		level.update(STEP);
		assertEquals(1, cat.getState());
		assertTrue(cat.position.y > -157);

		int steps = 1;
		// The cap of 60 steps, one second, makes a stuck climb fail the assertion instead of
		// looping forever.
		while (cat.getState() == 1 && steps++ < 60) {
			level.update(STEP);
		}
		assertEquals(2, cat.getState());
		assertTrue(cat.position.y >= -115, "y " + cat.position.y);
		// The climb consumed the tap, so no flag is left set.
		assertEquals(0, GameState.getInstance().flags);

		// A tap while falling does not start a new climb.
		GameState.getInstance().markTap();
		level.update(STEP);
		assertEquals(2, cat.getState());

		while (cat.getState() != 0 && steps++ < 300) {
			level.update(STEP);
		}
		assertEquals(0, cat.getState());
		assertEquals(-157, cat.position.y);
		assertEquals(0, cat.velocity);
	}

	@Test
	void hitEndsTheRunAndResetStartsANewOne() {
		level.update(STEP);
		Obstacle obstacle = level.obstacles.first();
		obstacle.setState(1);
		// At -300 the obstacle overlaps the grounded cat at x -350, so this step registers the
		// hit.
		obstacle.position.x = -300;
		level.score = 4;
		level.update(STEP);
		assertEquals(3, level.state);

		float ground = level.groundFront.position.x;
		// In state 3 the cat is put back on the ground and the ground stops scrolling.
		level.player.position.y = -120;
		level.update(STEP);
		assertEquals(-157, level.player.position.y);
		assertEquals(ground, level.groundFront.position.x);

		level.reset();
		assertEquals(1, level.state);
		assertEquals(0, level.score);
		assertEquals(0, level.obstacles.size);
		assertEquals(-350, level.player.position.x);
		assertEquals(-157, level.player.position.y);
	}
}
