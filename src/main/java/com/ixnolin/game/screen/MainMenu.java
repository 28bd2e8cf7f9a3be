/*
 * Builds the main menu on a stage of virtual size. It has a background, a start button leading to
 * the level list, a shop button, and three toggles for sound, music and the accelerometer that
 * mirror and update shared settings. show also reads records and unlocked levels and calls
 * showAdMob(true); leaving through start, shop or the back key calls showAdMob(false). The back or
 * delete key quits the app.
 */
package com.ixnolin.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixnolin.game.Game;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.data.Records;
import com.ixnolin.game.data.Sounds;
import com.ixnolin.game.data.UnlockLevel;
import com.ixnolin.game.logic.Shop;
import com.ixnolin.game.options.GameSettings;

import org.json.simple.parser.ParseException;

public class MainMenu implements Screen{

	private Stage stage;

	private Game game;

	public MainMenu(Game game){
		this.game = game;
	}

	@Override
	public void show() {
		stage = new Stage(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, true);
		Gdx.input.setInputProcessor(stage);

		Game.getInstance().getRequestHandler().showAdMob(true);

		new Shop();

		// A ParseException from reading records or unlocked levels is printed, and the menu is
		// still built.
		try {
			Records.getInstance().read();
			UnlockLevel.getInstance().read();

		} catch (ParseException e) {
			e.printStackTrace();
		}

		createBg();

		Button start = new Button(AssetsManager.getInstance().getSkin(), "start");
		start.setSize(200, 200);
		// Centred horizontally: 720 / 2 - 200 / 2 gives x 260, with the bottom edge at y 640, half
		// the viewport height.
		start.setPosition(GameSettings.VIEW_PORT_WIDTH / 2 - start.getWidth() / 2, GameSettings.VIEW_PORT_HEIGHT / 2);
		stage.addActor(start);
		// Uses clicked, so the switch happens on release; the shop button switches on press
		// instead.
		start.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(game.lvl);
				Game.getInstance().getRequestHandler().showAdMob(false);
				dispose();
			}
		});

		shopButton();
		soundButton();
		musicButton();
		accelerometerButton();

		// Listens on the stage itself for BACK or DEL. The handler returns false, so the key is
		// not marked as handled.
		stage.addListener(new ClickListener(){
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL){
					// exit only asks the app to close, so the disposal calls after it still run in
					// this handler.
					Gdx.app.exit();

					Game.getInstance().getRequestHandler().showAdMob(false);
					dispose();
					AssetsManager.getInstance().dispose();
				}
				return false;
			}
		});
	}

	@Override
	public void render(float v) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(27/255f, 26/255f, 32/255f, 1f);

		stage.act(v);
		stage.draw();
	}

	@Override
	public void resize(int i, int i1) {
		// Keeps the 720x1280 virtual size stretched to fill the window and centres the camera on
		// it at (360, 640).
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
		// The stage is disposed whenever the menu is hidden, and show builds a new one, so each
		// visit starts with fresh actors.
		stage.dispose();
	}

	private void createBg(){

		Image bg = new Image(AssetsManager.getInstance().getMenuBg());
		bg.setSize(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT);
		stage.addActor(bg);
	}

	private void shopButton(){

		Button shop = new Button(AssetsManager.getInstance().getSkin(), "goShopButton");
		shop.setSize(200, 200);
		// Positioned at (100, 250). Returning true from touchDown claims the touch.
		shop.setPosition(100, 250);
		stage.addActor(shop);
		shop.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Game.getInstance().getRequestHandler().showAdMob(false);
				game.setScreen(game.shop);
				return true;
			}
		});
	}

	private void accelerometerButton(){

		// Both styles are copies of skin entries; the button starts with the one that matches the
		// current setting.
		final Button.ButtonStyle accelUpStyle = new Button.ButtonStyle(AssetsManager.getInstance().getSkin().get("accelUp", Button.ButtonStyle.class));
		final Button.ButtonStyle accelDownStyle = new Button.ButtonStyle(AssetsManager.getInstance().getSkin().get("accelDown", Button.ButtonStyle.class));
		final Button accelerometer = new Button();

		if(GameSettings.getInstance().isUseAccelerometer()){
			accelerometer.setStyle(accelUpStyle);
		} else if(!GameSettings.getInstance().isUseAccelerometer()) {
			accelerometer.setStyle(accelDownStyle);
		}

		accelerometer.setSize(100, 100);
		// The three toggles share y 1130 and sit at x 270 (accelerometer), 420 (music) and 570
		// (sound) on the 720-wide viewport.
		accelerometer.setPosition(GameSettings.VIEW_PORT_WIDTH - 450, GameSettings.VIEW_PORT_HEIGHT - 150);
		// The checked state mirrors the setting, so checked means on.
		accelerometer.setChecked(GameSettings.getInstance().isUseAccelerometer());
		stage.addActor(accelerometer);

		accelerometer.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// By the time clicked runs, the button has already toggled its own checked state,
				// so the new state picks the style and is stored as the setting.
				if(accelerometer.isChecked()){
					accelerometer.setStyle(accelUpStyle);
					GameSettings.getInstance().setUseAccelerometer(accelerometer.isChecked());
					System.out.println(GameSettings.getInstance().isUseAccelerometer());
				} else if(!accelerometer.isChecked()){
					accelerometer.setStyle(accelDownStyle);
					GameSettings.getInstance().setUseAccelerometer(accelerometer.isChecked());
					System.out.println(GameSettings.getInstance().isUseAccelerometer());
				}
			}
		});
	}

	private void soundButton(){

		final Button.ButtonStyle soundUpStyle = new Button.ButtonStyle(AssetsManager.getInstance().getSkin().get("soundUp", Button.ButtonStyle.class));
		final Button.ButtonStyle soundDownStyle = new Button.ButtonStyle(AssetsManager.getInstance().getSkin().get("soundDown", Button.ButtonStyle.class));

		final Button sound = new Button();

			if(Sounds.getInstance().getIfSound()){
				sound.setStyle(soundUpStyle);
			} else if(!Sounds.getInstance().getIfSound()) {
				sound.setStyle(soundDownStyle);
			}

			sound.setSize(100, 100);
			sound.setPosition(GameSettings.VIEW_PORT_WIDTH - 150, GameSettings.VIEW_PORT_HEIGHT - 150);
			sound.setChecked(Sounds.getInstance().getIfSound());
			stage.addActor(sound);
			sound.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {

						// Same pattern as the accelerometer toggle: unchecked means sound off and
						// uses the down style.
						if(!sound.isChecked()){
							sound.setStyle(soundDownStyle);
							Sounds.getInstance().setIfSound(sound.isChecked());
						}else if(sound.isChecked()){
							sound.setStyle(soundUpStyle);
							Sounds.getInstance().setIfSound(sound.isChecked());
					}
				}
			});
	}

	private void musicButton(){

		final Button.ButtonStyle musicUpStyle = new Button.ButtonStyle(AssetsManager.getInstance().getSkin().get("musicUp", Button.ButtonStyle.class));
		final Button.ButtonStyle musicDownStyle = new Button.ButtonStyle(AssetsManager.getInstance().getSkin().get("musicDown", Button.ButtonStyle.class));

		final Button music = new Button();

		if(Sounds.getInstance().getIfMusic()){
			music.setStyle(musicUpStyle);
		} else if(!Sounds.getInstance().getIfMusic()) {
			music.setStyle(musicDownStyle);
		}

		music.setSize(100, 100);
		music.setPosition(GameSettings.VIEW_PORT_WIDTH - 300, GameSettings.VIEW_PORT_HEIGHT - 150);
		music.setChecked(Sounds.getInstance().getIfMusic());
		stage.addActor(music);
		music.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {

					// Music follows the same rule, where checked means on.
					if(!music.isChecked()){
						music.setStyle(musicDownStyle);
						Sounds.getInstance().setIfMusic(music.isChecked());
					} else if (music.isChecked()){
						music.setStyle(musicUpStyle);
						Sounds.getInstance().setIfMusic(music.isChecked());
				}
			}
		});
	}

	@Override
	public void dispose() {
		// Any IllegalStateException from clearing the actors is ignored.
		try{
			stage.getActors().clear();
		}catch (IllegalStateException e){}

	}
}
