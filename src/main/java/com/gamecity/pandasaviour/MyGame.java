/*
 * Builds the shared game objects once, then drives the current screen every frame. create loads
 * every asset into the static Content res, which screens and entities read by key. It then sets
 * the input processor, one SpriteBatch and two cameras, and last the GameStateManager, whose
 * constructor builds the first screen straight away. render passes each frame's delta to the
 * manager, then draws.
 */
package com.gamecity.pandasaviour;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import handlers.Content;
import handlers.GameStateManager;
import handlers.MyInput;

import states.LevelPage;

/**
 * The application the backend runs: loads the resources, then updates and renders the current
 * state every frame.
 */
public class MyGame implements ApplicationListener {

    /**
     * This is static so any class can fetch assets by key; it stays null until create runs.
     */
    public static Content res;
    /**
     * Set from outside before create runs; the desktop start puts the system user name here.
     */
    public static String userName;
    private static final String[] TEXTURES = {"mainpage", "menupage", "levelpage", "dialogbox",
            "yesbutton", "ratebutton", "nobutton", "homebutton", "nextbutton", "retrybutton",
            "resumebutton", "moreapps", "setting", "help", "about", "soundon", "soundoff",
            "playbutton", "pandalevelfail", "pausebutton", "goal", "score", "back", "exitsymbol",
            "rightarrow", "wrongarrow", "bamboofront", "bambooback", "levelrotates", "lock",
            "block", "box", "levelsprite", "pandadance"};
    private SpriteBatch sb;
    private OrthographicCamera cam;
    private OrthographicCamera hudCam;
    private GameStateManager gsm;

    @Override
    public void create() {
        res = new Content();
        // Each key loads res/images/<key>.png, so a key must match both a file name and the name
        // other classes ask for, such as block or dialogbox.
        for (String key : TEXTURES) {
            res.loadTexture("res/images/" + key + ".png", key);
        }
        res.loadSound("res/sounds/levelcomplete.wav", "levelcomplete");
        res.loadSound("res/sounds/gameover.wav", "gameover");
        res.loadMusic("res/sounds/bbsong.wav", "bbsong");
        // The saved sound setting must be known before the menu starts the music.
        LevelPage.getState();
        Gdx.input.setInputProcessor(new MyInput());
        sb = new SpriteBatch();
        cam = new OrthographicCamera();
        // Both views are y-up, 480 wide and 800 high, matching the desktop window.
        cam.setToOrtho(false, 480, 800);
        hudCam = new OrthographicCamera();
        hudCam.setToOrtho(false, 480, 800);
        // Made last because its constructor already builds the first screen, so the assets, input,
        // batch and cameras above must exist by then.
        gsm = new GameStateManager(this);
    }

    @Override
    public void render() {
        // Update runs before render, so each frame draws the state its own input produced.
        gsm.update(Gdx.graphics.getDeltaTime());
        gsm.render();
    }

    public SpriteBatch getSpriteBatch() {
        return sb;
    }

    public OrthographicCamera getCamera() {
        return cam;
    }

    public OrthographicCamera getHUDCamera() {
        return hudCam;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
