/*
 * Loads the game's three sound effects and its music track once and hands them out, together with
 * two on/off flags for sound and music. The effects are Sound objects held fully in memory, while
 * the track is Music, which libGDX streams.
 */
package com.ixnolin.game.data;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
    /**
     * Created on first use of the class, and the constructor calls Gdx.audio, so Sounds must not
     * be touched before libGDX's audio is set up.
     */
    private static Sounds ourInstance = new Sounds();
    private Sound gold;
    private Sound item;
    private Sound explosion;
    private Music music;
    /**
     * These flags only store a choice. Getting a sound from here does not check them.
     */
    private Boolean ifSound = true;
    private Boolean ifMusic = true;
    public static Sounds getInstance() {
        return ourInstance;
    }
    private Sounds() {
        setGold(Gdx.audio.newSound(Gdx.files.getFileHandle("data/sound/gold.ogg", Files.FileType.Internal)));
        setItem(Gdx.audio.newSound(Gdx.files.getFileHandle("data/sound/item.ogg", Files.FileType.Internal)));
        setExplosion(Gdx.audio.newSound(Gdx.files.getFileHandle("data/sound/explosion.ogg", Files.FileType.Internal)));
        setMusic(Gdx.audio.newMusic(Gdx.files.getFileHandle("data/sound/2.mp3", Files.FileType.Internal)));
    }


    public Sound getGold() {
        return gold;
    }

    public void setGold(Sound gold) {
        this.gold = gold;
    }

    public Sound getItem() {
        return item;
    }

    public void setItem(Sound item) {
        this.item = item;
    }

    public Sound getExplosion() {
        return explosion;
    }

    public void setExplosion(Sound explosion) {
        this.explosion = explosion;
    }

    public Boolean getIfSound() {
        return ifSound;
    }

    public void setIfSound(Boolean ifSound) {
        this.ifSound = ifSound;
    }

    public Boolean getIfMusic() {
        return ifMusic;
    }

    public void setIfMusic(Boolean ifMusic) {
        this.ifMusic = ifMusic;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }
}
