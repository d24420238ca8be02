/*
 * Runs one level of a side-scrolling runner. While state is 1, each update moves the two ground
 * rectangles and the obstacles left at 350 units per second, recycles ground pieces that scroll
 * off, and spawns pooled obstacles. The player moves through its own states: 0 is grounded, 1 is
 * rising while TAP is set, and 2 is falling. An obstacle that overlaps the player's shadow sets
 * state 3, which stops the level. onCreate must run before update.
 */
package com.normelor.onebit.game;

import com.normelor.engine.BaseScreen;
import com.normelor.engine.Rectangle;
import com.normelor.util.Collision;
import com.normelor.onebit.managers.GameState;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.Random;

public class LevelScreen extends BaseScreen {
	
	public Player player;
	Random random;
	public boolean toggle = false;
	public Rectangle groundFront, groundBack;
	Obstacle lastObstacle;
	public final Array<Obstacle> obstacles = new Array<Obstacle>();
	public int score = 0;

	/**
	 * Obstacles removed in update are freed back here and reused by spawnObstacle.
	 */
	private final Pool<Obstacle> obstaclePool = new ObstaclePool(this);
	
	@Override
	public void onCreate() {
		super.onCreate();
		GameState.getInstance().setScreen(this);
		player = new Player();
		groundFront = new Rectangle();
		groundBack = new Rectangle();
		groundFront.size = new Vector2(1600, 448);
		groundBack.size = new Vector2(1600, 448);
		// The front piece is centered on the origin and the back piece sits flush to its right, at
		// x -800 and x 800 for a width of 1600.
		groundFront.position = new Vector2(-(groundFront.size.x / 2), - (groundFront.size.y / 2));
		groundBack.position = new Vector2(groundFront.position.x + groundFront.size.x, -(groundBack.size.y / 2));
		random = new Random();
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
		// state 3: game over
		if (state == 3) {
			player.position.y = -157;
			return;
		}
		
		// state 1: running
		if (state == 1) {
			groundFront.position.x += -350f * delta;
			groundBack.position.x += -350f * delta;
		}
		
		// Once a piece passes x -2400 (1.5 widths left), it jumps to the right edge of the other
		// piece, so the two alternate endlessly.
		if (groundFront.position.x < -groundFront.size.x * 1.5f) {
			groundFront.position.set(groundBack.position.x + groundBack.size.x , groundFront.position.y);
		}
		if (groundBack.position.x < -groundBack.size.x * 1.5f) {
			groundBack.position.set(groundFront.position.x + groundFront.size.x, groundBack.position.y);
		}
		
		// Spawns when no obstacle exists or the newest one has reached x 100. Short-circuiting
		// keeps lastObstacle from being read while the list is empty.
		if ((obstacles == null || obstacles.size == 0 || lastObstacle.position.x <= 100) && 
				state == 1) {
			spawnObstacle(delta);
		}
		
		// Taps that arrive while falling are discarded.
		if (2 == player.getState()) {
			GameState.getInstance().resetFlags();
		}
		player.accel = 0;
		if (player.position.y > -157) {
			player.accel += -1000;
		} else if (2 == player.getState() || player.getState() == 0) {
			player.position.y = -157;
			player.velocity = 0;
			player.setState(0);
		}
		// Holding TAP keeps the player rising, and a frame without it turns a rise into a fall.
		if ((player.getState() == 0  
				|| 1 == player.getState()) && 
				(GameState.getInstance().flags & GameState.TAP) != 0) {
			player.setState(1);
		} else if (1 == player.getState()) {
			player.setState(2);
		}
		// Rising nets 3000 upward (4000 thrust minus 1000 gravity) until y reaches -115. Then the
		// fall starts and the tap is cleared.
		if (1 == player.getState()) {
			if (player.position.y < -115) {
				player.accel += 4000;
			} else {
				player.setState(2);
				GameState.getInstance().resetFlags();
			}
		}
		player.velocity += player.accel * delta;

		player.position.y += player.velocity * delta;
		player.updateShadow(delta);
		

		// Walks backwards so removeIndex does not skip the next element.
		int i = obstacles.size;
		while(i-- > 0) {
			if (1 == obstacles.get(i).getState()) {
				obstacles.get(i).position.x += (-350f * delta);
			}
			if (collides(obstacles.get(i))){
				state = 3;
			}
			if (obstacles.get(i).position.x < -520){
				obstacles.get(i).setState(2);
				obstaclePool.free(obstacles.get(i));
				obstacles.removeIndex(i);
				score ++;
			}
		}
	}
	
	public boolean collides(Obstacle obstacle) {
		return Collision.collides(player.shadow, obstacle,0);
	}
	
	public void spawnObstacle(float delta) {
		int kind = random.nextInt(5);
		toggle = !toggle;
		Obstacle obstacle = obstaclePool.obtain();
		obstacle.setState(0);
		obstacle.kind = kind;
		obstacle.reset();
		// Kind 1 with a roll of 2 gives 480 + 40 + 50 = 570.
		obstacle.position.x =  480 + (random.nextInt(3) * 20) + getSpawnOffset(obstacle);
		obstacle.position.y = -136;
		obstacles.add(obstacle);
		lastObstacle = obstacle;
	}

	private float getSpawnOffset(Obstacle obstacle) {
		float offset = 100f;
		
		switch (obstacle.kind){
		case 0:
			offset = 30;
			break;
		case 1:
			offset = 50;
			break;
		case 3:
			offset = 70;
			break;
		case 4:
			offset = 40;
			break;
		}
		return offset;
	}
	
	public void reset() {
		obstaclePool.clear();
		obstacles.clear();
		player.position.set(-350, -157);
		player.setState(0);
		state = 1;
		score = 0;
		
	}

}
