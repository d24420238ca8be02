/*
 * A singleton that, on each frame, clears the screen to black and draws the overlay sprites and
 * then the regular sprites through one SpriteBatch. It uses an 800x448 FitViewport camera and
 * draws the Stage last. In debug mode it draws red debug rectangles and two axis lines in place of
 * sprites. A sprite is drawn only when it is visible and its condition is null or passes. Because
 * construction creates a SpriteBatch and a Stage, getInstance needs a live GL context.
 */
package com.normelor.onebit.managers;

import com.normelor.engine.AnimatedSprite;
import com.normelor.engine.Rectangle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**Shared rendering resources. Resources managed by this class.
 */
public class SceneRenderer {
	
	private boolean debugMode = false;
	private static SceneRenderer instance;	
	private float timer = 0f;
	private SpriteBatch batch = new SpriteBatch();
	public Stage stage = new Stage();
	private Array<AnimatedSprite> sprites = new Array<AnimatedSprite>();
	private Array<AnimatedSprite> overlaySprites = new Array<AnimatedSprite>();
	private Array<Rectangle> debugRects = new Array<Rectangle>();
	private ShapeRenderer debugRenderer;
	private static ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
		// Portrait
		new ResolutionFileResolver.Resolution(240, 320, "480x320"),
		new ResolutionFileResolver.Resolution(320, 480, "480x320"),
		new ResolutionFileResolver.Resolution(600, 800, "800x600"),
		new ResolutionFileResolver.Resolution(800, 1280, "800x600"),
	};
	public Camera camera = new OrthographicCamera();
	/**
	 * FitViewport keeps an 800x448 world and letterboxes other aspect ratios.
	 */
	public Viewport viewport = new FitViewport(800, 448, camera);
	private boolean paused;
	
	/**
	 * The stage shares this viewport, so actors and batch-drawn sprites use the same world
	 * coordinates.
	 */
	private SceneRenderer() {
		viewport.apply();
		stage.setViewport(viewport);
	}
	
	public static SceneRenderer getInstance() {
		if (instance == null){
			instance = new SceneRenderer();
		}
		return instance;
	}
	
	/**Remove all actors and sprites and reset the camera.
	 */
	public void reset() {
		// debugRects are left untouched by this reset.
		stage.clear();
		sprites.clear();
		overlaySprites.clear();
		resetCamera();
	}
	
	/**
	 * Centers the camera at the origin, so the visible world spans x -400 to 400 and y -224 to
	 * 224, and fits the viewport to the current window size.
	 */
	private void resetCamera() {
		getInstance().camera.position.set(0,0,0);
		getInstance().viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		getInstance().camera.update();
	}
	
	public void render (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// camera is public, so this rebuilds the camera and viewport if outside code has set it to
		// null.
		if (camera == null){
			camera = new OrthographicCamera();
			viewport = new FitViewport(800, 448, camera);
			viewport.apply();
			stage.setViewport(viewport);
			resetCamera();
		}
		
		if (batch == null) {
			batch = new SpriteBatch();
		}

		// Taking the projection from camera.combined every frame makes camera moves show up
		// immediately.
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();

		// Debug mode skips sprites entirely. Lines run from (0, -1080) to (1, 1080) and from
		// (-1920, 0) to (1920, 1).
		if ( debugMode ) {
			debugRenderer.setProjectionMatrix(batch.getProjectionMatrix());
			debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
			debugRenderer.setColor(Color.RED);
			for (Rectangle rect : debugRects) {
				debugRenderer.rect(rect.position.x, rect.position.y, rect.size.x, rect.size.y);
			}
			debugRenderer.line(0, -1080, 1, 1080);
			debugRenderer.line(-1920, 0, 1920, 1);
			debugRenderer.end();
		} else {
			// Overlays are drawn first, so regular sprites appear on top of them.
			for (AnimatedSprite sprite : overlaySprites) {
				
				if (sprite.visible && (sprite.condition == null || sprite.condition.test())){
					batch.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, sprite.getColor().a);
					if (sprite.animated) {
						// Pausing freezes animation time, but the current frame is still drawn.
						if (!paused) {
							sprite.update(delta);
						}
						// The key frame for stateTime is drawn at its own region width and height.
						batch.draw(sprite.getAnimation().getKeyFrame(sprite.stateTime, sprite.looping), sprite.getX(), sprite.getY(), 
								sprite.getOriginX(), sprite.getOriginY(), sprite.getAnimation().getKeyFrame(sprite.stateTime, sprite.looping).getRegionWidth(), 
								sprite.getAnimation().getKeyFrame(sprite.stateTime, sprite.looping).getRegionHeight(), sprite.getScaleX(), sprite.getScaleY(), sprite.getRotation());
					} else {
						// Static overlays are sized by getWidth and getHeight, whereas static
						// regular sprites use region width and height; the two differ once a
						// sprite has been resized.
						batch.draw(sprite, sprite.getX(), sprite.getY(), 
								sprite.getOriginX(), sprite.getOriginY(), sprite.getWidth(), 
								sprite.getHeight(), sprite.getScaleX(), sprite.getScaleY(), sprite.getRotation());
					}
				}
			}
			for (AnimatedSprite sprite : sprites) {
				if (sprite.visible && (sprite.condition == null || sprite.condition.test())){
					batch.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, sprite.getColor().a);
					if (sprite.animated) {
						if (!paused) {
							sprite.update(delta);
						}
						batch.draw(sprite.getAnimation().getKeyFrame(sprite.stateTime, sprite.looping), sprite.getX(), sprite.getY(), 
								sprite.getOriginX(), sprite.getOriginY(), sprite.getAnimation().getKeyFrame(sprite.stateTime, sprite.looping).getRegionWidth(), 
								sprite.getAnimation().getKeyFrame(sprite.stateTime, sprite.looping).getRegionHeight(), sprite.getScaleX(), sprite.getScaleY(), sprite.getRotation());
					} else {
						batch.draw(sprite, sprite.getX(), sprite.getY(), 
								sprite.getOriginX(), sprite.getOriginY(), sprite.getRegionWidth(), 
								sprite.getRegionHeight(), sprite.getScaleX(), sprite.getScaleY(), sprite.getRotation());
					}
				}
			}
		
		}
		
		batch.end();
		// The stage is drawn after the batch ends, above every sprite.
		stage.draw();
	}
	
	/**If the given sprite instance has not already been added, it will be added 
	 * to an internal Array of sprites drawn after the overlays.
	 * @param sprite - AnimatedSprite to add
	 * @return true if the sprite did not already belong to the scene
	 */
	public boolean addSprite(AnimatedSprite sprite) {
		// contains with false compares by equals, so a sprite equal to one already present is not
		// added.
		boolean added = false;
		if (!(sprites.contains(sprite, false))) {
			sprites.add(sprite);
			added = true;
		}
		return added;
	}
	
	/**If the given sprite instance has not already been added, it will be added 
	 * to an internal Array of overlay sprites.
	 * @param sprite - AnimatedSprite to add
	 * @return true if the sprite did not already belong to the scene
	 */
	public boolean addOverlay(AnimatedSprite sprite) {
		boolean added = false;
		if (!(overlaySprites.contains(sprite, false))) {
			overlaySprites.add(sprite);
			added = true;
		}
		return added;
	}
	
	
	/**
	 * Removes only the first equal sprite from the regular list. Overlays are cleared only by
	 * reset.
	 */
	public boolean removeSprite(AnimatedSprite sprite) {
		return sprites.removeValue(sprite, false);
	}
	
	public boolean removeDebugRect(Rectangle rect) {
		return debugRects.removeValue(rect, false);
	}
	
	/**
	 * Rectangles passed in while debugMode is false are dropped rather than queued.
	 */
	public void addDebugRect(Rectangle rect) {
		if (debugMode) {
			debugRects.add(rect);
		}
	}
	
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	/**
	 * Disposes the stage and batch and clears the singleton, so the next getInstance builds fresh
	 * GL resources.
	 */
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
		if (batch != null) {
			batch.dispose();
		}
		instance = null;
	}
	
	
}
