/*
 * Builds the main menu on the shared SceneRenderer: a static background and a looping animated
 * background go in as renderer sprites, and then the logo and buttons are added as stage actors.
 * The whole stage fades in over one second. Each button's listener holds a reference to this
 * screen and reaches the app and its ads or services through it. The no-ads button appears only
 * while ads are enabled and not yet removed, and update hides it as soon as removal is reported.
 * dispose resets the shared renderer after the base dispose.
 */
package com.normelor.onebit.screens;

import com.normelor.engine.AnimatedSprite;
import com.normelor.engine.BaseGame2;
import com.normelor.engine.BaseScreen;
import com.normelor.onebit.GameApp;
import com.normelor.onebit.managers.ResourceManager;
import com.normelor.onebit.managers.SceneRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Main menu screen.
 */
public class MenuScreen extends BaseScreen {

	private ImageButton playButton;
	private ImageButton rankingButton;
	private ImageButton noAdsButton;
	private ImageButton rateButton;
	
	private Image logoImage;
	
	private AnimatedSprite backgroundSprite;
	
	private Skin skin;
	
	private final int screenPadding = 65;
	
	/**
	 * Class constructor
	 * @param game main game object
	 */
	public MenuScreen(BaseGame2 game) {
		super(game);
	}

	@Override
	public void create() {
		
		super.create();
		
		// The skin GameApp queued before the menu opened.
		skin = ResourceManager.getInstance().getAssets().finishLoadingAsset("game.json");
		
		// Negative half-size offsets put the sprite's centre on the world origin; a region 800
		// wide starts at x -400.
		AnimatedSprite background = new AnimatedSprite(skin.getAtlas().findRegion("background"));
		
		background.setPosition(
			-background.getWidth()/2,
			-background.getHeight()/2
		);
		
		SceneRenderer.getInstance().addOverlay(background);
		
		// Sixteen frames at 0.25 s each make a 4 s cycle. Repeating a region holds it on screen
		// longer: backgroundAnim4 appears five times and shows for 1.25 s, and backgroundAnim9
		// appears four times and shows for 1 s.
		Animation backgroundAnimation = new Animation(
			0.25f,
			skin.getAtlas().findRegion("backgroundAnim1"),
			skin.getAtlas().findRegion("backgroundAnim2"),
			skin.getAtlas().findRegion("backgroundAnim3"),
			skin.getAtlas().findRegion("backgroundAnim4"),
			skin.getAtlas().findRegion("backgroundAnim4"),
			skin.getAtlas().findRegion("backgroundAnim4"),
			skin.getAtlas().findRegion("backgroundAnim4"),
			skin.getAtlas().findRegion("backgroundAnim4"),
			skin.getAtlas().findRegion("backgroundAnim5"),
			skin.getAtlas().findRegion("backgroundAnim6"),
			skin.getAtlas().findRegion("backgroundAnim7"),
			skin.getAtlas().findRegion("backgroundAnim8"),
			skin.getAtlas().findRegion("backgroundAnim9"),
			skin.getAtlas().findRegion("backgroundAnim9"),
			skin.getAtlas().findRegion("backgroundAnim9"),
			skin.getAtlas().findRegion("backgroundAnim9")
		);
		
		// The first animation region is the sprite's initial image, so something is drawn before
		// the animation first advances.
		backgroundSprite = new AnimatedSprite(skin.getAtlas().findRegion("backgroundAnim1"));
		backgroundSprite.addAnimation("BackgroundAnim", backgroundAnimation);
		backgroundSprite.setAnimation("BackgroundAnim", true);
		backgroundSprite.animating = true;
		
		backgroundSprite.setPosition(-400, -100);
		
		SceneRenderer.getInstance().addSprite(backgroundSprite);
		
		this.createMenu();
		
		// Stage alpha is set to 0 and then rises to 1 over one second, so the logo and buttons
		// fade in together.
		SceneRenderer.getInstance().stage.addAction(
				Actions.sequence(
					Actions.alpha(0),
					Actions.alpha(1, 1)
				)
		);
	}
	
	private void createMenu() {
		
		// Blocks until every asset still queued has loaded, so anything queued alongside the skin
		// is ready before the buttons are built.
		ResourceManager.getInstance().getAssets().finishLoading();
		
		playButton = new ImageButton(skin, "playButtonStyle");
		playButton.addListener(new PlayListener(this));
		rankingButton = new ImageButton(skin, "rankingButtonStyle");
		rankingButton.addListener(new MenuRankingListener(this));
		rateButton = new ImageButton(skin, "rateButtonStyle");
		rateButton.addListener(new MenuRateListener(this));
		
		// This button is built from a single drawable, not a named style. It starts hidden and is
		// added to the stage only when the condition below holds.
		noAdsButton = new ImageButton(skin.getDrawable("noAdsButton"));
		noAdsButton.addListener(new MenuNoAdsListener(this));
		noAdsButton.setVisible(false);
		
		// The && short-circuits, so the GameApp cast and the ads lookup run only when ads are
		// enabled.
		if (game.app.adsEnabled && !((GameApp) game.app).ads.areAdsRemoved())
		{
			// -125 - 90 = -215, which places the button below the row at y -170, on the right
			// side.
			noAdsButton.setPosition(325, -125 - 90);
			noAdsButton.setVisible(true);
			SceneRenderer.getInstance().stage.addActor(noAdsButton);
		}
		
		logoImage = new Image(skin.getAtlas().findRegion("logo"));
		logoImage.setPosition(-170, -20);
		
		// All three buttons share y -170. At x -170, -50 and 70 they read play, rate, ranking from
		// left to right.
		playButton.setPosition(-170, -170);
		rankingButton.setPosition(70, -170);
		rateButton.setPosition(-50, -170);
		
		SceneRenderer.getInstance().stage.addActor(logoImage);
		SceneRenderer.getInstance().stage.addActor(playButton);
		SceneRenderer.getInstance().stage.addActor(rankingButton);
		SceneRenderer.getInstance().stage.addActor(rateButton);
	}
	
	@Override
	public void update(float delta) {
		
		// Checked every frame, so the button disappears as soon as removal is reported, without
		// rebuilding the menu.
		if (game.app.adsEnabled && ((GameApp) game.app).ads.areAdsRemoved()) {
			noAdsButton.setVisible(false);
		}
		
		// Stage actions, including the fade-in, advance by the frame time from Gdx.graphics and
		// not by the delta argument.
		SceneRenderer.getInstance().stage.act(Gdx.graphics.getDeltaTime());
	}
	
	@Override
	public void dispose() {
		
		super.dispose();
		
		// The renderer is a shared singleton that holds this screen's sprites and stage actors, so
		// it is reset once the base dispose has run.
		SceneRenderer.getInstance().reset();
	}
}
