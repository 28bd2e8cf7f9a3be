/*
 * Sets up the libGDX game root. create() records the screen size, loads shared assets, builds each
 * screen once with a reference back to this game, and opens on the splash screen. The screens sit
 * in public static fields, so any class can switch to them through the shared instance.
 */
package com.ixnolin.game;

import com.badlogic.gdx.Gdx;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.screen.GameScreen;
import com.ixnolin.game.screen.LevelRenderer;
import com.ixnolin.game.screen.Logo;
import com.ixnolin.game.screen.MainMenu;
import com.ixnolin.game.screen.ScoreScreen;
import com.ixnolin.game.screen.ShopScreen;
import com.ixnolin.game.screen.SplashScreen;

public class Game extends com.badlogic.gdx.Game {
    public static int W, H;
    public static Logo logoScreen;
    public static GameScreen gameScreen;
    public static MainMenu mainMenu;
    public static ScoreScreen score;
    public static LevelRenderer lvl;
    public static SplashScreen splashScreen;
    public static ShopScreen shop;
    public IActivityRequestHandler requestHandler;

    private static Game instance;

    /**
     * Returns null until create() has run, because the instance is recorded there and not in the
     * constructor.
     */
    public static Game getInstance() {
        return instance;
    }

    public Game(IActivityRequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    public IActivityRequestHandler getRequestHandler() {
        return requestHandler;
    }

    public void create() {
        W = Gdx.graphics.getWidth();
        H = Gdx.graphics.getHeight();
        instance = this;
        // Assets load before any screen is constructed, so code that reads AssetsManager during
        // construction finds them loaded.
        AssetsManager.getInstance().load();
        logoScreen = new Logo(this);
        gameScreen = new GameScreen(this);
        mainMenu = new MainMenu(this);
        score = new ScoreScreen(this);
        lvl = new LevelRenderer(this);
        splashScreen = new SplashScreen(this);
        shop = new ShopScreen(this);
        setScreen(splashScreen);
    }
}
