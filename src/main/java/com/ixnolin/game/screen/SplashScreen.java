/*
 * Each show() resets the timer and makes a batch and a camera centred on the fixed viewport.
 * render() draws the picture, then adds the frame's delta and switches to game.logoScreen once
 * more than SHOW_TIME seconds have passed.
 */
package com.ixnolin.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixnolin.game.Game;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.options.GameSettings;

/**
 * First screen: the splash picture over the whole viewport for a short while, then the studio logo.
 */
public class SplashScreen implements Screen {

	private static final float SHOW_TIME = 1.5f;

	private Game game;
	private SpriteBatch batch;
	private OrthographicCamera cam;
	private float time;

	public SplashScreen(Game game){
		this.game = game;
	}

	@Override
	public void show() {
		// Reset here so a second showing waits the full time again.
		time = 0;
		batch = new SpriteBatch();
		cam = new OrthographicCamera(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT);
		cam.position.set(GameSettings.VIEW_PORT_WIDTH / 2, GameSettings.VIEW_PORT_HEIGHT / 2, 0);
		cam.update();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		batch.draw(AssetsManager.getInstance().getSplashscreen(), 0, 0, GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT);
		batch.end();

		time += delta;
		// The picture for this frame is drawn before the check, so the last frame still shows the
		// splash.
		if(time > SHOW_TIME){
			game.setScreen(game.logoScreen);
		}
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
	public void hide() {
		// The batch is made in show() and freed here, so each show and hide pair owns one batch.
		batch.dispose();
	}

	@Override
	public void dispose() {

	}
}
