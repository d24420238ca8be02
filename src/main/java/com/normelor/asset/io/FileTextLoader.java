/*
 * Lets an AssetManager load a file as a FileText. The manager resolves the name through the given
 * resolver and, because the loader is synchronous, calls load on the rendering thread.
 */
package com.normelor.asset.io;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a file's UTF-8 text into a {@link FileText}.
 */
public class FileTextLoader extends SynchronousAssetLoader<FileText, AssetLoaderParameters<FileText>> {

	public FileTextLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public FileText load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<FileText> parameter) {
		// Reads the whole file as UTF-8 in one call; a missing or unreadable file makes readString
		// throw, which fails the load.
		return new FileText(file.readString("UTF-8"));
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<FileText> parameter) {
		// Null means no dependencies, so the text is ready without loading other assets first.
		return null;
	}
}
