/*
 * Plays a splash animation. show loads three textures into sprites scaled to the game width.
 * render slides the logo left, then fades in the text, then waits about a second before switching
 * to the main menu. dispose frees the batch and all three textures.
 */
package com.ixnolin.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixnolin.game.Game;

public class Logo implements Screen {

	private Texture habLogo;
	private Sprite habLogoSp;

	private Texture habLogoTextTx;
	private Sprite habLogoTextSp;

	private Texture bgTx;
	private Sprite bg;

	private float timeAfterShowLogoText = 0;
	private float alpha = 0f;

	private SpriteBatch batch;

	private Game game;

	public Logo(Game game){
		this.game = game;
	}

	@Override
	public void show() {
		batch = new SpriteBatch();

		habLogo = new Texture(Gdx.files.internal("data/HAB.png"));
		habLogo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		habLogoTextTx = new Texture(Gdx.files.internal("data/HAB_studio.png"));
		habLogoTextTx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		habLogoSp = new Sprite(habLogo);
			// The width is game.W and the height keeps the image's aspect ratio; for example, a
			// 512x256 texture at W 720 becomes 720x360.
			habLogoSp.setSize(game.W, game.W * habLogoSp.getHeight() / habLogoSp.getWidth());
			habLogoSp.setPosition(320, -40);

		habLogoTextSp = new Sprite(habLogoTextTx);
			habLogoTextSp.setSize(game.W, game.W * habLogoTextSp.getHeight() / habLogoTextSp.getWidth());
			habLogoTextSp.setPosition(0, game.W - 150);
			habLogoTextSp.setColor(1, 1, 1, alpha);

		bgTx = new Texture(Gdx.files.internal("data/LogoBg.png"));
		bgTx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		bg = new Sprite(bgTx);
			bg.setSize(game.W, game.W * bg.getHeight() / bg.getWidth());
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		timeAfterShowLogoText += delta;

        // Three phases, one step per frame. First, the logo moves 2 units left from x 320 until it
        // reaches 0, which takes 160 frames. Next, alpha rises by 0.1 per frame while the timer is
        // held at 0. Once alpha reaches 1, the timer runs, and after more than one second the menu
        // is shown.
        if(habLogoSp.getX() > 0){

			habLogoSp.setX(habLogoSp.getX() - 2);
        }else if (alpha < 1) {
			alpha +=0.1f;
			habLogoTextSp.setColor(1, 1, 1, alpha);
			timeAfterShowLogoText = 0;
		}else if(timeAfterShowLogoText > 1){
			game.setScreen(game.mainMenu);
		}

		batch.begin();
			bg.draw(batch);
			habLogoSp.draw(batch);
			habLogoTextSp.draw(batch);
		batch.end();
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

	}

	@Override
	public void dispose() {
		batch.dispose();
		habLogo.dispose();
		habLogoTextTx.dispose();
		bgTx.dispose();
	}
}
