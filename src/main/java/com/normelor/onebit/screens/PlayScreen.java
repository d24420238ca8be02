/*
 * Renders and drives a game whose logic lives in a LevelScreen. create loads the skin and sounds,
 * ties background, house and player sprites to bodies owned by that level, builds the HUD once,
 * and then restarts. While the level state is 1, update copies each body's position into its
 * sprite's previousPosition, gives new obstacles pooled sprites and recycles sprites whose body
 * has left state 1; interpolate then places sprites between their previous and current body
 * positions. In any other state, update shows the end-of-run controls, stores the best score in
 * preferences and, for state 3, fills and opens a score dialog.
 */
package com.normelor.onebit.screens;

import com.normelor.engine.AnimatedSprite;
import com.normelor.engine.BaseGame2;
import com.normelor.engine.BaseScreen;
import com.normelor.onebit.GameApp;
import com.normelor.onebit.managers.MusicManager;
import com.normelor.onebit.managers.ResourceManager;
import com.normelor.onebit.managers.SceneRenderer;
import com.normelor.onebit.managers.SoundManager;
import com.normelor.onebit.game.LevelScreen;
import com.normelor.onebit.game.Player;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class PlayScreen extends BaseScreen {
	
	/**
	 * Obstacle images looked up once in create; getObstacleRegion chooses among them by obstacle
	 * kind.
	 */
	private TextureRegion mailboxRegion;
	private TextureRegion trashRegion;
	private TextureRegion trashHorizontalRegion;
	private TextureRegion trashVerticalRegion;
	private TextureRegion hydrantRegion;
	private TextureRegion coneRegion;

	/**
	 * Package-visible. Its body is the level's player, and interpolate blends between that body's
	 * previous and current positions.
	 */
	AnimatedSprite player;
	
	private Skin skin;
	
	private Dialog gameOverDialog;
	
	private Label scoreLabel;
	private Label scoreValueLabel;
	private Label scoreTitleLabel;
	private Label bestTitleLabel;
	private Label bestValueLabel;
	private Image gameOverImage;
	/**
	 * Package-visible so RestartListener can hide it when play starts.
	 */
	Image logoImage;
	
	private ImageButton playButton;
	private ImageButton rankingButton;
	private ImageButton rateButton;
	private ImageButton noAdsButton;
	
	private Sound jumpSound;
	private Sound pickupSound;
	private Sound failedSound;
	
	private Music musicTrack;
	
	private AnimatedSprite leftHouse;
	private AnimatedSprite rightHouse;
	private AnimatedSprite leftCloud;
	private AnimatedSprite rightCloud;
	
	/**
	 * Recycles obstacle sprites with an initial capacity of 5. When the pool is empty it creates
	 * blank AnimatedSprites through SpritePool.
	 */
	private final Pool<AnimatedSprite> spritePool = new SpritePool(this, 5);
	
	/**
	 * Obstacle sprites currently shown. Each is also registered with the renderer as a sprite and
	 * as a debug rectangle, and both registrations are removed whenever it leaves this array.
	 */
	public final Array<AnimatedSprite> activeSprites = new Array<AnimatedSprite>();
	
	/**
	 * The level's logic and state; update reads state, score and obstacles from it, and restart
	 * calls its reset.
	 */
	protected LevelScreen gameState;

	/**
	 * Reused buffer for score text, so label updates need no new String each frame. Capacity 11
	 * fits any int, including -2147483648.
	 */
	private StringBuilder scoreText;

	/**
	 * Class constructor
	 * @param gameState game state of the level
	 * @param game main game object
	 */
	public PlayScreen(LevelScreen gameState, BaseGame2 game) {
		super(game);
		this.gameState  = gameState;
		
		scoreText = new StringBuilder(11);
	}
	
	public void initScene() {
	}
	
	@Override
	public void create() {
		
		super.create();
		
		// Queue all five assets, and then finishLoading blocks until every one is ready, so each
		// get below finds its asset loaded.
		ResourceManager.getInstance().getAssets().load("game.json", Skin.class);
		ResourceManager.getInstance().getAssets().load("sounds/pickup.ogg", Sound.class);
		ResourceManager.getInstance().getAssets().load("sounds/jump.ogg", Sound.class);
		ResourceManager.getInstance().getAssets().load("sounds/failed.ogg", Sound.class);
		ResourceManager.getInstance().getAssets().load("sounds/music.ogg", Music.class);

		ResourceManager.getInstance().getAssets().finishLoading();

		skin = ResourceManager.getInstance().getAssets().get("game.json", Skin.class);
		jumpSound = ResourceManager.getInstance().getAssets().get("sounds/jump.ogg", Sound.class);
		pickupSound = ResourceManager.getInstance().getAssets().get("sounds/pickup.ogg", Sound.class);
		failedSound = ResourceManager.getInstance().getAssets().get("sounds/failed.ogg", Sound.class);
		musicTrack = ResourceManager.getInstance().getAssets().get("sounds/music.ogg", Music.class);
		
		// Set before registration so the track repeats whenever the music manager plays it.
		musicTrack.setLooping(true);
		
		MusicManager.getInstance().addMusic("sounds/music.ogg", musicTrack);
		// Other tracks are stopped before this one starts at volume 0.65.
		MusicManager.getInstance().stopAll();
		MusicManager.getInstance().getMusic("sounds/music.ogg").setVolume(0.65f);
		MusicManager.getInstance().playMusic("sounds/music.ogg");
		
		// Registered under their file paths; update plays them by those same keys.
		SoundManager.getInstance().addSound("sounds/jump.ogg", jumpSound);
		SoundManager.getInstance().addSound("sounds/pickup.ogg", pickupSound);
		SoundManager.getInstance().addSound("sounds/failed.ogg", failedSound);
		
		TextureAtlas atlas = skin.getAtlas();
		
		AnimatedSprite mountains = new AnimatedSprite(atlas.findRegion("Montanhas"));
		mountains.setPosition(
			-mountains.getWidth()/2,
			-mountains.getHeight()/2
		);
		
		leftCloud = new AnimatedSprite(atlas.findRegion("Nuvens"));
		leftCloud.setPosition(
			-leftCloud.getWidth()/2,
			-leftCloud.getHeight()/2
		);
		
		// Placed at the left cloud's right edge so the two copies tile side by side. update wraps
		// each one behind the other as they drift left.
		rightCloud = new AnimatedSprite(atlas.findRegion("Nuvens"));
		rightCloud.setPosition(
			leftCloud.getX()+leftCloud.getWidth(),
			-rightCloud.getHeight()/2
		);
		
		leftHouse = new AnimatedSprite(atlas.findRegion("Casas"));
		leftHouse.setPosition(
			-leftHouse.getWidth()/2,
			-leftHouse.getHeight()/2
		);
		// The houses follow the level's two ground bodies: update saves those bodies' positions
		// and interpolate positions the houses from them.
		leftHouse.body = gameState.groundFront;
		
		rightHouse = new AnimatedSprite(atlas.findRegion("Casas"));
		rightHouse.setPosition(
			leftHouse.getX()+leftHouse.getWidth(),
			-rightHouse.getHeight()/2
		);
		rightHouse.body = gameState.groundBack;

		// Overlays are added back to front in this order: mountains, houses, clouds.
		SceneRenderer.getInstance().addOverlay(mountains);
		SceneRenderer.getInstance().addOverlay(leftHouse);
		SceneRenderer.getInstance().addOverlay(rightHouse);
		SceneRenderer.getInstance().addOverlay(leftCloud);
		SceneRenderer.getInstance().addOverlay(rightCloud);
		
		mailboxRegion = atlas.findRegion("CaixaCorreio");
		trashRegion = atlas.findRegion("Lixeira");
		trashHorizontalRegion = atlas.findRegion("LixeiraHorizontal");
		trashVerticalRegion = atlas.findRegion("LixeiraVertical");
		hydrantRegion = atlas.findRegion("Hidrante");
		coneRegion = atlas.findRegion("Cone");
		
		// Each frame lasts 1/17 s, about 0.059 s, so the eight running frames loop roughly twice a
		// second.
		Animation runningAnimation = new Animation(1/17f,
			atlas.findRegion("cat2"),
			atlas.findRegion("cat3"),
			atlas.findRegion("cat4"),
			atlas.findRegion("cat5"),
			atlas.findRegion("cat6"),
			atlas.findRegion("cat7"),
			atlas.findRegion("cat8"),
			atlas.findRegion("cat9")
		);
		
		Animation jumpingAnimation = new Animation(1/17f,
				atlas.findRegion("cat10"),
				atlas.findRegion("cat11"),
				atlas.findRegion("cat12")
		);
		
		// Falling replays two of the jump frames in reverse order.
		Animation fallingAnimation = new Animation(1/17f,
				atlas.findRegion("cat11"),
				atlas.findRegion("cat10")
		);
		
		// Failing runs slower, at 1/8 s per frame, or 0.5 s for its four frames.
		Animation failingAnimation = new Animation(1/8f,
			atlas.findRegion("cat13"),
			atlas.findRegion("cat14"),
			atlas.findRegion("cat15"),
			atlas.findRegion("cat16")
		);
		
		player = new AnimatedSprite(atlas.findRegion("cat1"));
		
		player.addAnimation("PlayerRunning", runningAnimation);
		player.addAnimation("PlayerJumping", jumpingAnimation);
		player.addAnimation("PlayerFalling", fallingAnimation);
		player.addAnimation("PlayerFailing", failingAnimation);
		
		// From here on, player.body drives the sprite's position and its state selects the
		// animation.
		player.body = gameState.player;
		
		SceneRenderer.getInstance().addSprite(player);
		// The cast requires gameState.player to be a Player. Its shadow is drawn as a debug
		// rectangle.
		SceneRenderer.getInstance().addDebugRect(((Player)player.body).shadow);
		
		// createHud must run before restart, because restart hides widgets and the dialog that
		// createHud creates; in the reverse order those fields are still null.
		createHud();
		this.restart();
		
		// Leaves the level outside state 1, so the first update takes the idle branch and shows
		// the play, ranking and rate buttons under the logo.
		gameState.state = 0;
		
		SceneRenderer.getInstance().stage.addAction(
			Actions.sequence(
				Actions.alpha(0),
				Actions.alpha(1, 1)
			)
		);
	}
	
	/**
	 * Creates every HUD actor once and adds it to the stage; later, restart and update only change
	 * visibility and text. The ranking and rate buttons use touch-down listeners here, unlike the
	 * click listeners on the menu.
	 */
	public void createHud() {
		
		playButton = new ImageButton(skin, "playButtonStyle");
		playButton.addListener(new RestartListener(this));
		rankingButton = new ImageButton(skin, "rankingButtonStyle");
		rankingButton.addListener(new RankingListener(this));
		rateButton = new ImageButton(skin, "rateButtonStyle");
		rateButton.addListener(new RateListener(this));
		
		noAdsButton = new ImageButton(skin.getDrawable("noAdsButton"));
		noAdsButton.addListener(new NoAdsListener(this));
		noAdsButton.setVisible(false);

		// The no-ads button is always created, so restart can hide it safely. It joins the stage
		// only when ads are enabled and not removed.
		if (game.app.adsEnabled && !((GameApp) game.app).ads.areAdsRemoved())
		{
			// 170 + 15 = 185 and -125 - 30 = -155, which puts the button to the right of and just
			// above the button row.
			noAdsButton.setPosition(170 + 15, -125 - 30);
			SceneRenderer.getInstance().stage.addActor(noAdsButton);
		}
		
		playButton.setPosition( -170, -170);
		rankingButton.setPosition(70, -170);
		rateButton.setPosition( -50, -170);
		
		SceneRenderer.getInstance().stage.addActor(playButton);
		SceneRenderer.getInstance().stage.addActor(rankingButton);
		SceneRenderer.getInstance().stage.addActor(rateButton);
		
		playButton.setVisible(false);
		rankingButton.setVisible(false);
		rateButton.setVisible(false);

		scoreLabel = new Label("0", skin, "default");
		scoreLabel.setAlignment(Align.center);
		scoreLabel.setFontScale(1.5f);
		scoreLabel.setPosition(0, 150);
		
		SceneRenderer.getInstance().stage.addActor(scoreLabel);
		
		gameOverImage = new Image(skin.getAtlas().findRegion("GameOver"));
		gameOverImage.setPosition(-120, 50);
		gameOverImage.setVisible(false);
		SceneRenderer.getInstance().stage.addActor(gameOverImage);
		
		logoImage = new Image(skin.getAtlas().findRegion("logo"));
		// Offsetting by half the width centres the logo horizontally on x 0.
		logoImage.setPosition(-logoImage.getWidth()/2, 0);
		logoImage.setVisible(true);
		SceneRenderer.getInstance().stage.addActor(logoImage);

		// Empty title, and the title table is then cleared, so the dialog has no title row. Its
		// content table is filled later in update.
		gameOverDialog = new Dialog("", skin, "gameEnd");

		gameOverDialog.getTitleTable().clear();
		
		scoreTitleLabel = new Label("SCORE: ", skin, "default");
		scoreTitleLabel.setFontScale(0.5f);
		scoreValueLabel = new Label("", skin, "default");
		scoreValueLabel.setFontScale(0.5f);
		
		bestTitleLabel = new Label("BEST: ", skin, "default");
		bestTitleLabel.setFontScale(0.5f);
		bestValueLabel = new Label("", skin, "default");
		bestValueLabel.setFontScale(0.5f);
		
		gameOverDialog.setMovable(false);
		gameOverDialog.setTouchable(null);
		gameOverDialog.setVisible(false);
		gameOverDialog.hide();
		gameOverDialog.setVisible(false);
		
		// Added last, so it is drawn over the other actors. Touchable.disabled lets touches pass
		// through it to the buttons beneath.
		Image vignetteImage = new Image(skin.getAtlas().findRegion("bg_vignette"));
		vignetteImage.setPosition(-400,-224);
		vignetteImage.setTouchable(Touchable.disabled);
		SceneRenderer.getInstance().stage.addActor(vignetteImage);
	}

	/**
	 * Puts the HUD back into its playing look, returns all obstacle sprites to the pool, resets
	 * the level and restarts the running animation. The logo is not touched here; RestartListener
	 * hides it.
	 */
	@Override
	public void restart() {
		
		super.restart();

		gameOverDialog.hide();
		gameOverDialog.setVisible(false);
		
		gameOverImage.setVisible(false);
		
		playButton.setVisible(false);
		rankingButton.setVisible(false);
		rateButton.setVisible(false);
		noAdsButton.setVisible(false);
		
		// Only the live score stays visible while playing; the end-of-run branch of update hides
		// it again.
		scoreLabel.setVisible(true);
		
	 	// Walks backwards so removeIndex never shifts an entry that has not been visited yet. Each
	 	// sprite returns to the pool and is taken out of the renderer's sprite and debug lists.
	 	for(int i = activeSprites.size; --i >= 0; ){
	 		AnimatedSprite s = activeSprites.get(i);
	 		activeSprites.removeIndex(i);
	 		spritePool.free(s);
	 		
	 		SceneRenderer.getInstance().removeSprite(s);
	 		SceneRenderer.getInstance().removeDebugRect(s.body);
	 	}

		// Runs after the sprites are released, so no sprite still points at an obstacle the reset
		// discards.
		gameState.reset();
		player.setAnimation("PlayerRunning", true);
		player.animating = true;
		player.restartAnimation();
	}
	
	/**
	 * In state 1 this runs one frame of play and returns early. Otherwise it pins the player's y
	 * and, while the dialog is hidden, shows the end-of-run screen.
	 */
	@Override
	public void update(float delta) {
		
		Camera camera = SceneRenderer.getInstance().camera;
		
		super.update(delta);
		
		// state 1: the game is running
		if(1 == gameState.state) {
			// The position saved here is where interpolate blends from.
			player.previousPosition.set(player.body.position.x, player.body.position.y);

			scoreText.setLength(0);
			// Refilling the one buffer avoids allocating a new String for the score each frame.
			scoreText.append(gameState.score);
			scoreLabel.setText(scoreText);
			
			// A cloud more than 1.5 widths left of x 0 jumps to the other cloud's right edge; with
			// width 800, a cloud at x below -1200 moves to the other's x plus 800.
			if( leftCloud.getX() < -leftCloud.getWidth()*1.5f ) {
				leftCloud.setPosition(rightCloud.getX()+rightCloud.getWidth(), leftCloud.getY());
			}
			
			if( rightCloud.getX() < -rightCloud.getWidth()*1.5f ) {
				rightCloud.setPosition(leftCloud.getX()+leftCloud.getWidth(), rightCloud.getY());
			}
			
			leftHouse.previousPosition.set(leftHouse.body.position.x, leftHouse.body.position.y);
			rightHouse.previousPosition.set(rightHouse.body.position.x, rightHouse.body.position.y);
			
			// Clouds drift 20 units per second; at a delta of 0.016 that is -0.32 units in this
			// frame.
			float dx = -20f * delta;
			
			leftCloud.setPosition(leftCloud.getX()+dx, leftCloud.getY());
			rightCloud.setPosition(rightCloud.getX()+dx, rightCloud.getY());
			
			// Body state 0 maps to running, 1 to jumping and 2 to falling. The animation-name
			// check means each change, and the jump sound, happens once on entering a state rather
			// than every frame.
			if(0 == player.body.getState() && ! "PlayerRunning".equals(player.getAnimationName())) {
				player.setAnimation("PlayerRunning", true);
				player.restartAnimation();
			}
			
			if(1 == player.body.getState() && ! "PlayerJumping".equals(player.getAnimationName())) {
				SoundManager.getInstance().playSound("sounds/jump.ogg", 1, 1, 0, false);
				player.setAnimation("PlayerJumping", false);
				player.restartAnimation();
			}
			
			// Falling starts only once the body is below y -150, so the jump animation keeps
			// showing near the top of the arc.
			if(2 == player.body.getState() && -150 > player.body.position.y && ! "PlayerFalling".equals(player.getAnimationName()) )
			{
				player.setAnimation("PlayerFalling", false);
				player.restartAnimation();
			}
			
			// obstacles in state 0 have no sprite yet
		 	for(int j = gameState.obstacles.size; --j >= 0; ) {
		 		// Moving the obstacle to state 1 further down ensures it gets exactly one sprite.
		 		if(0 == gameState.obstacles.get(j).getState() ) {
		 			AnimatedSprite s  = spritePool.obtain();
		 			
		 			s.body = gameState.obstacles.get(j);
		 			
		 			// The obstacle's kind selects its image; see getObstacleRegion for the
		 			// mapping.
		 			TextureRegion region = this.getObstacleRegion(gameState.obstacles.get(j).kind);
		 			
		 			s.setRegion(region);
		 			s.setPosition(s.body.position.x, s.body.position.y);
					// Size and origin are reset from the region, because a pooled sprite keeps
					// whatever size its previous obstacle had.
					s.setSize(region.getRegionWidth(), region.getRegionHeight());
					s.setOrigin(region.getRegionWidth()/2, region.getRegionHeight()/2);
					s.active = true;
					
					gameState.obstacles.get(j).setState(1);
					
		 			SceneRenderer.getInstance().addSprite(s);
		 			SceneRenderer.getInstance().addDebugRect(s.body);
		 			
		 			activeSprites.add(s);
		 		}
		 	}
			
		 	// Backwards for safe removal. A body that has left state 1 counts as gone: the pickup
		 	// sound plays, and its sprite returns to the pool and leaves the renderer.
		 	for(int i = activeSprites.size; --i >= 0; ){
		 		
		 		AnimatedSprite s = activeSprites.get(i);
	 			
		 		if(1 == s.body.getState()) {
		 			s.previousPosition.set(s.body.position.x, s.body.position.y);
		 		} else {
		 			SoundManager.getInstance().playSound("sounds/pickup.ogg", 1, 1, 0, false);
		 			
		 			activeSprites.removeIndex(i);
		 			spritePool.free(s);
		 			SceneRenderer.getInstance().removeSprite(s);
		 			SceneRenderer.getInstance().removeDebugRect(s.body);
		 		}
		 	}
		 	// Skips the end-of-run block below while play is running.
		 	return;
		} else {
			
			SceneRenderer.getInstance().removeSprite(player);
			SceneRenderer.getInstance().addSprite(player);
		}
		
		// Outside play, the player is pinned at y -157 at its body's x.
		player.setPosition(player.body.position.x, -157);
		
		// Runs while the dialog is hidden. State 3 makes the dialog visible, so a failed run
		// submits and shows its result once.
		if(!gameOverDialog.isVisible()) {
			
			if(game.app.servicesEnabled) {
				((GameApp) game.app).services.submitScore(gameState.score);
			}

			// The best score is stored under "Score" and only ever raised; flush writes the
			// preferences out to storage.
			if (gameState.score > ResourceManager.getInstance().getPreferences().getInteger("Score", 0))
			{
				ResourceManager.getInstance().getPreferences().putInteger("Score", gameState.score);
				ResourceManager.getInstance().getPreferences().flush();
			}

			scoreText.setLength(0);
			// If no best has been stored yet, the current score is used as the default.
			scoreText.append(ResourceManager.getInstance().getPreferences().getInteger("Score", gameState.score));

			bestValueLabel.setText(scoreText);
			
			scoreLabel.setVisible(false);
			
			// state 3: the player failed
			if(3 == gameState.state) {
				
				// The failing animation loops, and the failed sound plays once, because the dialog
				// then blocks re-entry.
				player.setAnimation("PlayerFailing", true);
				player.animating = true;
				
				SoundManager.getInstance().playSound("sounds/failed.ogg", 1, 1, 0, false);
				
				gameOverImage.setVisible(true);
				
				scoreText.setLength(0);
				scoreText.append(gameState.score);

				scoreValueLabel.setText(scoreText);
			
				// Cleared before adding labels, so repeated game overs do not stack rows. The two
				// rows read SCORE value and BEST value.
				gameOverDialog.getContentTable().clear();
				
				gameOverDialog.getContentTable().add(scoreTitleLabel).align(Align.left).padTop(10);
				gameOverDialog.getContentTable().add(scoreValueLabel).padTop(10).row();
				gameOverDialog.getContentTable().add(bestTitleLabel).align(Align.left).padTop(10);
				gameOverDialog.getContentTable().add(bestValueLabel).padTop(10);
				
				gameOverDialog.show(SceneRenderer.getInstance().stage);
				
				gameOverDialog.setVisible(true);
				// Centred on the camera and shifted 10 units down.
				gameOverDialog.setPosition(
					camera.position.x - gameOverDialog.getWidth()/2,
					camera.position.y - gameOverDialog.getHeight()/2 - 10.0f
				);
				
			} else {
				
				gameOverImage.setVisible(false);
				// Any other non-running state freezes the player on its current frame.
				player.animating = false;
			}
			
			playButton.setVisible(true);
			rankingButton.setVisible(true);
			rateButton.setVisible(true);
			
			// Same ads condition as in createHud, so the button is shown only where it was added
			// to the stage.
			if (game.app.adsEnabled && !((GameApp) game.app).ads.areAdsRemoved())
			{
				noAdsButton.setVisible(true);
			}
		}
	}
	
	/**
	 * Interpolates animated sprites
	 * @param alpha value to interpolate animated sprites
	 */
	public void interpolate(float alpha){
		
		player.setPosition(
			player.body.position.x*alpha + player.previousPosition.x*(1.0f-alpha),
			player.body.position.y*alpha + player.previousPosition.y*(1.0f-alpha)
		);
		
	 	for(int i = activeSprites.size; --i >= 0; ){
	 		
	 		AnimatedSprite s = activeSprites.get(i);
	 		
 			s.setPosition(
				s.body.position.x*alpha + s.previousPosition.x*(1.0f-alpha), 
				s.body.position.y*alpha + s.previousPosition.y*(1.0f-alpha)
	 		);
	 	}
	 	
		leftHouse.setPosition(
			leftHouse.body.position.x*alpha + leftHouse.previousPosition.x*(1.0f-alpha),
			leftHouse.body.position.y*alpha + leftHouse.previousPosition.y*(1.0f-alpha)
		);
		
		rightHouse.setPosition(
			rightHouse.body.position.x*alpha + rightHouse.previousPosition.x*(1.0f-alpha),
			rightHouse.body.position.y*alpha + rightHouse.previousPosition.y*(1.0f-alpha)
		);
		
		// When a house's saved x reaches 11 units right of -1.5 widths (for width 800, x <=
		// -1189), it jumps to the other house's right edge, so the two keep tiling.
		if(leftHouse.previousPosition.x <= -leftHouse.body.size.x*1.5f + 11.0f) {
			leftHouse.previousPosition.set(rightHouse.body.position.x + rightHouse.body.size.x, leftHouse.body.position.y);
			leftHouse.setPosition(leftHouse.previousPosition.x, leftHouse.previousPosition.y);
		}
		
		if(rightHouse.previousPosition.x <= -rightHouse.body.size.x*1.5f + 11.0f) {
			rightHouse.previousPosition.set(leftHouse.body.position.x + leftHouse.body.size.x, rightHouse.body.position.y);
			rightHouse.setPosition(rightHouse.previousPosition.x, rightHouse.previousPosition.y);
		}
	}
	
	/**
	 * Kinds 0, 1, 2, 4 and 5 map to their own images; kind 3 and any other value fall back to the
	 * mailbox.
	 */
	public TextureRegion getObstacleRegion(int type) {
		
		TextureRegion region;
		
		switch (type) {
			case 0 : 
				region = trashRegion;
				break;
			case 1 : 
				region = trashHorizontalRegion;
				break;
			case 2 : 
				region = trashVerticalRegion;
				break;
			case 4 : 
				region = hydrantRegion;
				break;
			case 5 :
				region = coneRegion;
				break;
			default:
				region = mailboxRegion;
				break;
		}
		
		return region;
	}
	
	/**
	 * After the base dispose, the shared renderer is reset, since it holds this screen's sprites,
	 * debug rectangles and stage actors.
	 */
	@Override
	public void dispose() {
		
		super.dispose();
		
		SceneRenderer.getInstance().reset();
	}
}
