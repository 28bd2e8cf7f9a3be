/*
 * Runs one round of play. show builds the physics world, its renderer, a stage for game actors and
 * a stage for the pause button, then routes input through both stages and then this screen. Keys
 * and touches set the static StateRobot move flags, and render also sets them from tilt on each
 * frame. render draws the world and actors unless the game is paused, and it always draws the UI.
 * It switches to the score screen once Score reports that all gears are used or the life count
 * reaches zero.
 */
package com.ixnolin.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixnolin.game.Game;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.data.Sounds;
import com.ixnolin.game.item.FreezingGear;
import com.ixnolin.game.item.RobotRun;
import com.ixnolin.game.logic.Life;
import com.ixnolin.game.logic.Score;
import com.ixnolin.game.logic.Shop;
import com.ixnolin.game.logic.StateRobot;
import com.ixnolin.game.model.BombManager;
import com.ixnolin.game.model.CoinManager;
import com.ixnolin.game.model.PhysWorld;
import com.ixnolin.game.options.GameSettings;
import com.ixnolin.game.options.LevelConfig;
import com.ixnolin.game.view.WorldRenderer;

public class GameScreen implements Screen, InputProcessor {

	private Stage stage; // for game actors
	private Stage stage2; // for ui

	public PhysWorld world;
	private WorldRenderer renderer;

	/**
	 * Static and never reset in show, so it keeps counting across rounds.
	 */
	public static float stateTime = 0f;

	float renderTime;

	private Game game;

	public GameScreen(Game game){
		this.game = game;
	}

	@Override
	public void show() {
		GameSettings.ifGame = false;
		// Each round starts with as many lives as the shop's life count.
		Life.getInstance().setLife(Shop.getInstance().getLifeCount());
		world = new PhysWorld();
		renderer = new WorldRenderer(world);
		stage = new Stage(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, true);
		stage2 = new Stage(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, true);

		RobotRun.getInstance().createRobotIcon();
		FreezingGear.getInstance().createImage();

		stage.addActor(RobotRun.getInstance().getIcon());
		stage.addActor(FreezingGear.getInstance().getImage());

		new CoinManager();
		new BombManager();


		// This needs stage2, so it must run after the stages are created.
		gamePause();

		// Order matters: the actor stage sees input first, then the UI stage, then this screen's
		// key and touch handlers.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(stage2);
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void render(float v) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		renderTime += v;
		stateTime += v;

		// Tilt above 2 on the X axis steers left and tilt below -2 steers right. For example, a
		// reading of 3.5 sets MOVE_LEFT and clears MOVE_RIGHT. Readings from -2 to 2 leave the
		// flags as keys or touches set them.
		if(GameSettings.getInstance().isUseAccelerometer()){
			if(Gdx.input.getAccelerometerX() > 2){
				StateRobot.MOVE_LEFT = true;
				StateRobot.MOVE_RIGHT = false;
			}

			if(Gdx.input.getAccelerometerX() < -2){
				StateRobot.MOVE_RIGHT = true;
				StateRobot.MOVE_LEFT = false;
			}
		}

		// While paused, the world and the actor stage are neither updated nor drawn, but stage2
		// still acts and draws, so the pause button stays usable.
		if(!GameSettings.getInstance().isPause()){
			renderer.render(v);
			stage.act();
			stage.draw();
		}
		stage2.act();
		stage2.draw();


		if(Score.getInstance().checkAllUsedGear()){

			Sounds.getInstance().getMusic().setLooping(false);
			Sounds.getInstance().getMusic().stop();

			game.setScreen(game.score);
			dispose();
			return;
		}

		if(Life.getInstance().getLife() == 0){
			// Missed gears are the level's total minus those collected. With 5 blue, 3 brown, 2
			// red and 4 green configured (14) and 6 collected, failGear is 8.
			int allGear = LevelConfig.getInstance().getBlueGearAmount()
					+ LevelConfig.getInstance().getBrownGearAmount()
					+ LevelConfig.getInstance().getRedGearAmount()
					+ LevelConfig.getInstance().getGreenGearAmount();
			int failGear = allGear - Score.getInstance().getBlue()
					- Score.getInstance().getRed()
					- Score.getInstance().getGreen()
					- Score.getInstance().getBrown();

			Score.getInstance().setFailGear(failGear);
			Sounds.getInstance().getMusic().setLooping(false);
			Sounds.getInstance().getMusic().stop();
			game.setScreen(game.score);
			dispose();
		}
	}


	@Override
	public void resize(int i, int i1) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		world.dispose();
		renderer.dispose();
		stage.getActors().clear();
		stage.clear();
		stage.dispose();

		stage2.getActors().clear();
		stage2.clear();
		stage2.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public boolean keyDown(int keycode) {
		if(Keys.A == keycode) {
				StateRobot.MOVE_LEFT = true;
		}
		if(Keys.D == keycode) {
				StateRobot.MOVE_RIGHT = true;
		}

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		if(Keys.A == keycode) {
				StateRobot.MOVE_LEFT = false;
		}

		if(Keys.D == keycode) {
				StateRobot.MOVE_RIGHT = false;
		}

		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// A touch on the left half of the real screen steers left, and any other touch steers
		// right; touchUp clears both flags.
		if(screenX < Gdx.graphics.getWidth() / 2) {
				StateRobot.MOVE_LEFT = true;
		} else {
				StateRobot.MOVE_RIGHT = true;
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

			StateRobot.MOVE_LEFT = false;
			StateRobot.MOVE_RIGHT = false;

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	private void gamePause(){


		// Starts checked. The listener reads isChecked on press, before the button's own click
		// handling toggles it on release, so the first press pauses and the next press resumes.
		final Button pause = new Button(AssetsManager.getInstance().getSkin(), "pause");
		pause.setSize(100, 100);
		pause.setPosition(20, GameSettings.VIEW_PORT_HEIGHT - 150);
		pause.setChecked(true);
		stage2.addActor(pause);

		pause.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				GameSettings.getInstance().setPause(pause.isChecked());

				return true;
			}

		});
	}

}
