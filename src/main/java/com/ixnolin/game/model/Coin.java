package com.ixnolin.game.model;

import com.badlogic.gdx.math.MathUtils;
import com.ixnolin.game.Game;

/**
 *  Class Model Coin.
 *  Creates a new item of type coin with a random start position above the screen.
 */

public class Coin {

    public float y ;
    public float x ;

    public Coin () {
        // Starts 1000 above the screen height, 60 pixels in from each side.
        y = Game.H+1000 ;
        x = MathUtils.random(60, Game.W-60);
    }

}
