/*
 * A lazily created singleton mapping names to Music tracks. The map is created by the first
 * addMusic, so getMusic and playMusic need at least one addMusic call before them.
 */
package com.normelor.onebit.managers;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.ObjectMap;

public class MusicManager {

	private static MusicManager instance;
	private ObjectMap<String, Music> musics;
	private String currentMusic;
	
	public static MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		return instance;
	}
	
	private MusicManager() {

	}
	
	/**Adds the music under the given name, replacing any music already stored under it.
	 * @param name
	 * @param music
	 */
	public void addMusic(String name, Music music) {
		if (musics == null){
			this.musics = new ObjectMap<String, Music>();
		}
		musics.put(name, music);
	}
	
	public Music getMusic(String name) {
		return musics.containsKey(name) ? musics.get(name) : null;
	}
	
	/**
	 * Unknown names are ignored. Switching to a different name stops every track first, while
	 * replaying the current name calls play again without stopping anything.
	 */
	public void playMusic(String music) {
		if (musics.containsKey(music)) {
			if (!(music.equals(currentMusic))){
				stopAll();
			}
			musics.get(music).play();
			currentMusic = music;
		}
	}
	
	public void stopAll() {
		if (musics != null){
			for (Music music: musics.values()){
				music.stop();
			}
		}
	}



	public void releaseInstance() {
		instance = null;
	}
	
}
