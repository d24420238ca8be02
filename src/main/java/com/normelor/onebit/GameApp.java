/*
 * Wires the game together in create: it builds the level and the play screen, queues the UI skin,
 * and routes input to the stage before the level's tap handler. Each frame, render adds the
 * clamped frame time to an accumulator and steps the level and the current screen in 1/60 s steps.
 * It then blends sprites between steps while the run is live and draws through SceneRenderer.
 * pause and resume freeze the clock and the renderer together, and dispose tears down the screen
 * and the shared managers.
 */
package com.normelor.onebit;

import com.normelor.engine.BaseApp;
import com.normelor.engine.BaseGame2;
import com.normelor.engine.BaseScreen;
import com.normelor.onebit.game.LevelScreen;
import com.normelor.onebit.managers.GameState;
import com.normelor.onebit.managers.MusicManager;
import com.normelor.onebit.managers.ResourceManager;
import com.normelor.onebit.managers.SceneRenderer;
import com.normelor.onebit.managers.SoundManager;
import com.normelor.onebit.screens.MenuScreen;
import com.normelor.onebit.screens.PlayScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The game: builds the screens, routes input and runs the level in fixed steps.
 */
public class GameApp extends BaseApp {

	/** Seconds of one fixed step. */
	static final float STEP = 1 / 60f;

	public final Ads ads;
	public final Services services;
	private float accumulator;
	private boolean paused;

	/**
	 * @param ads ads service, or null for none
	 * @param services leaderboard service, or null for none
	 */
	public GameApp(Ads ads, Services services) {
		this.ads = ads;
		this.services = services;
		// A null service turns its flag off, and callers such as MenuNoAdsListener check the flag
		// before touching ads or services.
		adsEnabled = ads != null;
		servicesEnabled = services != null;
	}

	@Override
	public void create() {
		BaseGame2 game = new BaseGame2(this);
		LevelScreen level = new LevelScreen();
		level.create();
		registerScreen("GameScreen", new PlayScreen(level, game));
		// load only queues the skin; it is ready once the asset manager finishes or updates its
		// queue.
		ResourceManager.getInstance().getAssets().load("game.json", Skin.class);
		// The stage's buttons take a touch first; any other touch is a tap for the level.
		Gdx.input.setInputProcessor(new InputMultiplexer(SceneRenderer.getInstance().stage, new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Returning markTap's result tells the multiplexer whether the touch was handled;
				// the stage has already had its turn.
				return GameState.getInstance().markTap();
			}
		}));
		setScreen(new MenuScreen(game));
	}

	@Override
	public void render() {
		// Time stands still while paused; a long frame is cut to a quarter second.
		float delta = paused ? 0 : Math.min(Gdx.graphics.getDeltaTime(), 0.25f);
		BaseScreen level = GameState.getInstance().getScreen();
		accumulator += delta;
		// Example: a 0.04 s frame runs two steps (0.0333 s) and leaves about 0.0067 s, so
		// interpolate gets alpha of about 0.4. Time left under one step carries over to the next
		// frame.
		while (accumulator >= STEP) {
			// The level steps before the screen, so the screen's update sees this step's level
			// state.
			level.update(STEP);
			screen.update(STEP);
			accumulator -= STEP;
		}
		// Sprites follow their bodies only while the level runs (state 1); otherwise the screen
		// places them in update.
		if (level.state == 1) {
			screen.interpolate(accumulator / STEP);
		}
		// The renderer gets the same delta as the steps: clamped, and 0 while paused.
		SceneRenderer.getInstance().render(delta);
	}

	@Override
	public void resize(int width, int height) {
		SceneRenderer.getInstance().viewport.update(width, height);
	}

	@Override
	public void pause() {
		paused = true;
		SceneRenderer.getInstance().setPaused(true);
	}

	@Override
	public void resume() {
		paused = false;
		SceneRenderer.getInstance().setPaused(false);
	}

	@Override
	public void dispose() {
		// This assumes a screen is current, which create always sets.
		screen.dispose();
		SceneRenderer.getInstance().dispose();
		ResourceManager.getInstance().dispose();
		GameState.getInstance().releaseInstance();
		MusicManager.getInstance().releaseInstance();
		SoundManager.getInstance().releaseInstance();
	}
}
