/*
 * Builds its stage anew in each show(). It first folds the finished level into Records and saves,
 * then lays out the background, three labels and a back button that goes to game.lvl and disposes
 * the stage. Score must still hold the level's values when show() starts, because resetScore()
 * runs only after the labels have their text.
 */
package com.ixnolin.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixnolin.game.Game;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.data.Records;
import com.ixnolin.game.logic.Score;
import com.ixnolin.game.options.GameSettings;

import java.io.IOException;

/**
 * Shown when a level ends. show() adds the level's score, gold and stars to the saved records, then
 * resets the score for the next level.
 */
public class ScoreScreen implements Screen {

	private Game game;
	private Stage stage;

	public ScoreScreen(Game game){
		this.game = game;
	}

	@Override
	public void show() {
		Score score = Score.getInstance();
		// Runs before the reads below, which take the level's totals and star count from Score.
		score.totalScore();
		score.star();

		Records records = Records.getInstance();
		records.setALL_SCORE(score.getTotalScorePerLvl());
		records.setALL_GOLD(score.getGold());
		// Best stars per level sit at 0..11; only the gain over the best is added to the total.
		int index = score.currentLevel - 1;
		// Example: on level 2 (index 1) with a best of 2, earning 3 stars adds 1 to the total and
		// stores 3; earning 2 or fewer changes nothing.
		long best = records.levelStar.get(index);
		if(score.starPerLevel > best){
			records.setALL_STAR(score.starPerLevel - best);
			records.levelStar.set(index, (long) score.starPerLevel);
		}
		try {
			// A failed save is only printed; the screen is still built and the records keep the
			// values set above.
			records.save();
		} catch (IOException e) {
			e.printStackTrace();
		}

		stage = new Stage(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, true);
		Gdx.input.setInputProcessor(stage);
		Skin skin = AssetsManager.getInstance().getSkin();

		Image bg = new Image(AssetsManager.getInstance().getMenuBg());
		bg.setSize(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT);
		stage.addActor(bg);

		addLine(skin, "Score: " + score.getTotalScorePerLvl(), 800);
		addLine(skin, "Gold: " + score.getGold(), 700);
		addLine(skin, "Stars: " + score.starPerLevel, 600);

		score.resetScore();

		Button backButton = new Button(skin, "backButton");
		backButton.setSize(150, 150);
		backButton.setPosition(75, 10);
		stage.addActor(backButton);
		backButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(game.lvl);
				// The stage is made in show(), so disposing it here is matched by a fresh one the
				// next time this screen is shown.
				dispose();
			}
		});
	}

	private void addLine(Skin skin, String text, float y){
		Label label = new Label(text, skin);
		label.setFontScale(3);
		label.setPosition(150, y);
		stage.addActor(label);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The viewport stays at the fixed game size, with the camera centred on it, whatever the
		// window size.
		stage.setViewport(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, false);
		stage.getCamera().position.set(GameSettings.VIEW_PORT_WIDTH / 2, GameSettings.VIEW_PORT_HEIGHT / 2, 0);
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
		stage.dispose();
	}
}
