/*
 * Loads assets from internal files and keeps each one under the caller's key, in one map per kind.
 * Because the maps are separate, a texture and a sound may share a key. MyGame.create fills it,
 * and other classes fetch from it by key.
 */
package handlers;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Textures, sounds and music, each kept by the key the screens ask for.
 */
public class Content {
    private HashMap<String, Texture> textures = new HashMap<String, Texture>();
    private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    private HashMap<String, Music> music = new HashMap<String, Music>();

    public void loadTexture(String path, String key) {
        // Loading under a key that already exists replaces the earlier entry in the map.
        textures.put(key, new Texture(Gdx.files.internal(path)));
    }

    public Texture getTexture(String key) {
        // An unknown key gives null, as HashMap.get does.
        return textures.get(key);
    }

    public void loadSound(String path, String key) {
        sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
    }

    public Sound getSound(String key) {
        return sounds.get(key);
    }

    public void loadMusic(String path, String key) {
        music.put(key, Gdx.audio.newMusic(Gdx.files.internal(path)));
    }

    public Music getMusic(String key) {
        return music.get(key);
    }
}
