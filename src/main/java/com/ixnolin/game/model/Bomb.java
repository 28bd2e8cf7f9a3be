package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ixnolin.game.Game;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.screen.GameScreen;

/**
 * Class Model bomb.
 * Creates bombs, that appear at the top
 * of the screen and have a random start
 * location throughout all screen. Have
 * 2 types of animation on one the explosive
 * is rolling, and the second after collision,
 * it explodes.
 */

public class Bomb {

    public float y ;
    public float x ;
    private Vector2 speed ;
    public Sprite sprite;
    public Sprite boom;
    public Animation bombAnim;
    public Animation boomAnim;
    private GameScreen gs;

    public Bomb () {
        // Starts 1000 above the screen height, keeping 60 pixels clear of each side edge.
        y = Game.H+1000 ;
        x = MathUtils.random(60, Game.W-60);
        speed = new Vector2(0, 0);
        // Each frame shows for 0.1 seconds.
        bombAnim = new Animation(0.1f, AssetsManager.getInstance().getBomb().getRegions());
        boomAnim = new Animation(0.1f, AssetsManager.getInstance().getExplosion().getRegions());
    }

    public Sprite getSprite() {
        return sprite;
    }

    // The argument is ignored; the bomb's own speed is randomized instead.
    private Vector2 setSpeed(Vector2 newSpeed){
        int i = -1;
        // Vertical speed is always between -60 and -20, so the bomb falls. Horizontal speed of -20
        // to 60 drifts it right more often than left.
        i = MathUtils.random(20, 60) * i;
        int j = MathUtils.random(-20, 60);
        this.speed.set(j, i);
        return this.speed;
    }

    public void dispose() {

    }
}
