/*
 * A singleton that owns one AssetManager, with a loader registered for FileText, and lazily
 * fetches the preferences store named "OneBit".
 */
package com.normelor.onebit.managers;

import com.normelor.asset.io.FileText;
import com.normelor.asset.io.FileTextLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

/**Master class for accessing assets and other resources.
 */
public class ResourceManager {

	AssetManager assets;
	private static ResourceManager instance;
	private Preferences preferences;
	
	
	
	public static ResourceManager getInstance() {
		if (instance == null){
			instance = new ResourceManager();
		}
		return instance;
	}
	
	private ResourceManager() {
		assets = new AssetManager();
		// Registering this in the constructor means every FileText load goes through
		// FileTextLoader, resolving internal paths.
		assets.setLoader(FileText.class, new FileTextLoader(new InternalFileHandleResolver()));
	}
	
	public Preferences getPreferences() {
		if (preferences == null) {
			preferences = Gdx.app.getPreferences("OneBit");
		}
		return preferences;
	}
	
	public AssetManager getAssets() {
		return assets;
	}
	
	/**
	 * Releases the loaded assets and clears the singleton, so the next getInstance builds a new
	 * AssetManager.
	 */
	public void dispose() {
		if (assets != null){
			assets.dispose();
		}
		instance = null;
	}

	
	
	
}
