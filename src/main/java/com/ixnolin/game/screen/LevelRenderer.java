/*
 * Shows the paged level list and hands over to the game screen when the static GameSettings.ifGame
 * flag is set.
 */
package com.ixnolin.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ixnolin.game.Game;
import com.ixnolin.game.data.PagedScrollPaneRender;
import com.ixnolin.game.options.GameSettings;

public class LevelRenderer implements Screen {

	private PagedScrollPaneRender lvl;
	private Game game;
	private Stage stage;

	public LevelRenderer(Game game){
		this.game = game;
	}


	/** Render the table of levels */
	@Override
	public void render(float v) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(27/255f, 26/255f, 32/255f, 1f);

		// The flag is cleared after switching, so the level screen does not jump straight back
		// into a game when it is shown again.
		if(GameSettings.ifGame){
			game.setScreen(game.gameScreen);
			GameSettings.ifGame = false;
		}
		lvl.render();
	}

	@Override
	public void resize(int i, int i1) {
	}

	@Override
	public void show() {
		// A new list is built each time the screen is shown.
		lvl = new PagedScrollPaneRender();
	}


	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		lvl.dispose();
	}
}
