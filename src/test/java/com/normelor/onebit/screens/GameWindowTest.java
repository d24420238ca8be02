/*
 * Runs the full game in a real Lwjgl3 window on its own thread and plays it from the test thread.
 * Every read and every input goes to the render thread through onRender, which posts a runnable
 * and waits up to 20 s for its result, so game state is touched only between frames. Clicks are
 * given in stage coordinates, converted to screen pixels and pushed through the input multiplexer
 * that GameApp installs. Preferences go to a temporary directory, so the saved best score can be
 * read back from disk after exit.
 */
package com.normelor.onebit.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.normelor.asset.io.FileText;
import com.normelor.onebit.GameApp;
import com.normelor.onebit.desktop.AdsStandIn;
import com.normelor.onebit.desktop.DesktopLauncher;
import com.normelor.onebit.desktop.LeaderboardStandIn;
import com.normelor.onebit.game.LevelScreen;
import com.normelor.onebit.game.Obstacle;
import com.normelor.onebit.managers.GameState;
import com.normelor.onebit.managers.MusicManager;
import com.normelor.onebit.managers.ResourceManager;
import com.normelor.onebit.managers.SceneRenderer;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the game in a real window as the launcher does and plays it with clicks sent through its
 * input processor. Needs a display: run under xvfb-run.
 */
class GameWindowTest {

	/**
	 * Points in stage units; SKY is an empty spot, so a tap there passes through the stage and
	 * reaches the level.
	 */
	static final Vector2 PLAY = new Vector2(-120, -120), RATE = new Vector2(0, -120), RANKING = new Vector2(120, -120);
	static final Vector2 MENU_NO_ADS = new Vector2(357, -183), GAME_NO_ADS = new Vector2(217, -123), SKY = new Vector2(300, 100);

	final AdsStandIn ads = new AdsStandIn();
	final LeaderboardStandIn board = new LeaderboardStandIn();

	@Test
	void playerClicksThroughTheGame(@TempDir Path prefs) throws Exception {
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		// Absolute preferences in the temp directory keep the run from touching a saved score
		// elsewhere.
		config.setPreferencesConfig(prefs.toString(), Files.FileType.Absolute);
		GameApp app = new GameApp(ads, board);
		CompletableFuture<Void> closed = new CompletableFuture<>();
		Thread thread = new Thread(() -> {
			try {
				// The constructor blocks until exit, so closed completes only after dispose has
				// run.
				new Lwjgl3Application(app, config);
				closed.complete(null);
			} catch (Throwable t) {
				closed.completeExceptionally(t);
			}
		});
		thread.start();
		// Waits up to 10 s for the backend to set Gdx.graphics. The empty onRender task then waits
		// for the render loop to run it.
		for (int i = 0; i < 200 && Gdx.graphics == null; i++) {
			Thread.sleep(50);
		}
		onRender(() -> null);

		// Menu: Rate, Ranking and No-ads reach the stand-ins; unpaid, the No-ads button stays.
		click(RATE);
		click(RANKING);
		click(MENU_NO_ADS);
		assertEquals(1, ads.rateRequests);
		assertEquals(1, board.shown);
		assertEquals(1, ads.purchaseRequests);
		// The button is still hit-testable because areAdsRemoved stays false.
		assertTrue(onRender(() -> hit(MENU_NO_ADS)));

		// Menu Play opens the game screen, waiting with its music looping, fitted to a 1000x600 window.
		onRender(() -> Gdx.graphics.setWindowedMode(1000, 600));
		waitFor(() -> Gdx.graphics.getWidth() == 1000);
		click(PLAY);
		assertEquals(1000, SceneRenderer.getInstance().viewport.getScreenWidth());
		PlayScreen play = (PlayScreen) app.getScreenByName("GameScreen");
		LevelScreen level = play.gameState;
		assertTrue(onRender(() -> MusicManager.getInstance().getMusic("sounds/music.ogg").isLooping()));
		assertEquals(0, level.state);
		click(RATE);
		click(RANKING);
		click(GAME_NO_ADS);
		assertEquals(2, ads.rateRequests);
		assertEquals(2, board.shown);
		assertEquals(2, ads.purchaseRequests);
		assertTrue(onRender(() -> hit(GAME_NO_ADS)));

		// Play starts a run: logo hidden, score 0, the cat running.
		click(PLAY);
		assertEquals(1, level.state);
		assertFalse(play.logoImage.isVisible());
		assertEquals("PlayerRunning", play.player.getAnimationName());

		// A tap makes the cat rise.
		click(SKY);
		waitFor(() -> level.player.position.y > -150);

		// The player jumps each obstacle until one point is scored, then lets the cat hit the next.
		int tries = 0;
		// The score is polled once per posted task, bounded at 3000 tries.
		while (onRender(() -> level.score) < 1 && tries++ < 3000) {
			onRender(() -> {
				for (Obstacle obstacle : level.obstacles) {
					// The cat jumps only when it is grounded (state 0) during a live run and an
					// obstacle is between 0 and 150 units ahead of player x + 128.
					float gap = obstacle.position.x - (level.player.position.x + 128);
					if (gap > 0 && gap < 150 && level.player.getState() == 0 && level.state == 1) {
						tap(SKY);
					}
				}
				return null;
			});
		}
		// Once a point is scored the loop stops tapping, so the next obstacle ends the run.
		waitFor(() -> level.state == 3);
		int score = level.score;
		assertTrue(score >= 1);
		assertTrue(onRender(() -> gameOverDialogShown()));
		assertEquals(score, onRender(() -> ResourceManager.getInstance().getPreferences().getInteger("Score")));
		assertEquals(score, board.best);

		// Play again starts from 0 with every obstacle sprite given back.
		assertTrue(onRender(() -> {
			tap(PLAY);
			return level.score == 0 && level.state == 1 && play.activeSprites.size == 0 && level.obstacles.size == 0;
		}));
		// Set mid-run, so the next game-over dialog sees ads removed and hides the button.
		ads.setAdsRemoved(true);

		// Left alone, the run ends at 0: the best score stays and, ads removed, No-ads hides.
		waitFor(() -> level.state == 3);
		assertTrue(onRender(() -> gameOverDialogShown()));
		assertEquals(score, onRender(() -> ResourceManager.getInstance().getPreferences().getInteger("Score")));
		assertFalse(onRender(() -> hit(GAME_NO_ADS)));

		// Paused, the cat's animation holds; resumed, it goes on.
		float held = onRender(() -> {
			// pause sets GameApp's delta to 0, and the leftover accumulator stays under one step,
			// so no update runs and stateTime cannot advance.
			app.pause();
			return play.player.stateTime;
		});
		Thread.sleep(200);
		assertEquals(held, onRender(() -> play.player.stateTime));
		onRender(() -> {
			app.resume();
			return null;
		});
		Thread.sleep(200);
		assertTrue(onRender(() -> play.player.stateTime) > held);

		// A text file loads through the asset manager as a FileText.
		assertEquals("one bit", onRender(() -> {
			ResourceManager.getInstance().getAssets().load("note.txt", FileText.class);
			ResourceManager.getInstance().getAssets().finishLoading();
			// trim drops any trailing newline in the file.
			return ResourceManager.getInstance().getAssets().get("note.txt", FileText.class).getText().trim();
		}));

		// Closing disposes and releases the managers; the best score is on disk.
		GameState state = GameState.getInstance();
		// exit is posted so it runs on the render thread, and the test waits up to 20 s for the
		// loop to end.
		Gdx.app.postRunnable(() -> Gdx.app.exit());
		closed.get(20, TimeUnit.SECONDS);
		// A different instance after exit shows that dispose released the old one.
		assertNotSame(state, GameState.getInstance());
		Properties saved = new Properties();
		// The backend stores preferences as an XML properties file, which loadFromXML reads back.
		try (FileInputStream in = new FileInputStream(prefs.resolve("OneBit").toFile())) {
			saved.loadFromXML(in);
		}
		assertEquals(String.valueOf(score), saved.getProperty("Score"));
	}

	static <T> T onRender(Callable<T> task) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(task.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		// A task that throws fails the wait with an ExecutionException; a task that never runs
		// fails with a timeout after 20 s.
		return result.get(20, TimeUnit.SECONDS);
	}

	static void click(Vector2 world) throws Exception {
		onRender(() -> {
			tap(world);
			return null;
		});
	}

	/** A press and release at a world point, through the game's input processor. */
	static void tap(Vector2 world) {
		// cpy keeps the shared constants intact, since stageToScreenCoordinates converts the
		// vector in place.
		Vector2 screen = SceneRenderer.getInstance().stage.stageToScreenCoordinates(world.cpy());
		// Going through the installed processor sends the touch to the stage first, as a real
		// click would.
		Gdx.input.getInputProcessor().touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
		Gdx.input.getInputProcessor().touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
	}

	static boolean hit(Vector2 world) {
		// With touchable set to true, the hit test skips actors that are hidden or not touchable,
		// so a hidden button reports no hit.
		return SceneRenderer.getInstance().stage.hit(world.x, world.y, true) != null;
	}

	static boolean gameOverDialogShown() {
		// Only top-level actors are checked, which is where a dialog shown on the stage sits.
		for (Actor actor : SceneRenderer.getInstance().stage.getActors()) {
			if (actor instanceof Dialog && actor.isVisible()) {
				return true;
			}
		}
		return false;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 50 ms for up to 600 tries, then asserts, so a timeout fails as an assertion.
		for (int i = 0; i < 600 && !onRender(condition); i++) {
			Thread.sleep(50);
		}
		assertTrue(onRender(condition));
	}
}
