package com.normelor.onebit.managers;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class SoundManager {

	private static SoundManager instance;
	private ObjectMap<String, Sound> sounds;
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}
	
	private SoundManager() {

	}
	
	/**Adds the sound under the given name, replacing any sound already stored under it.
	 * @param name
	 * @param sound
	 */
	public void addSound(String name, Sound sound) {
		if (sounds == null){
			this.sounds = new ObjectMap<String, Sound>();
		}
		sounds.put(name, sound);
	}

	public void playSound(String sound, float volume, float pitch, float pan, boolean loop) {
		// Unknown names are ignored. The map exists only after addSound, so at least one sound
		// must be added first.
		if (sounds.containsKey(sound)) {
			if (loop) {
				sounds.get(sound).loop(volume, pitch, pan);
			} else {
				sounds.get(sound).play(volume, pitch, pan);
			}
		}
	}
	
	public void releaseInstance() {
		instance = null;
	}
	
}
