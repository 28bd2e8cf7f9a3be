/*
 * Starts the game in a 480 by 800 desktop window titled Robot, using GL20 and passing Game an
 * AdStandIn; forceExit false keeps ending the app from calling System.exit.
 */
package com.fenletro.robocatch;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.ixnolin.game.Game;

public class DesktopLauncher {

    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Robot";
        config.useGL20 = true;
        config.width = 480;
        config.height = 800;
        config.forceExit = false;
        new LwjglApplication(new Game(new AdStandIn()), config);
    }
}
