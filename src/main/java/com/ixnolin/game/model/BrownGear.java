/*
 * Pairs a caller-supplied Box2D body with a sprite, giving the body a frictionless, fully bouncy
 * circular fixture of radius 0.45 and sizing the sprite to 90 by 90; getPosition scales the body
 * position by BOX_TO_WORLD for drawing.
 */
package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.ixnolin.game.options.GameSettings;

/**
 *  Class Model BrownGear.
 *  Creates a gear item with a circular physics body.
 */

public class BrownGear {

    public int step = 4;
    private Sprite sprite;
    public Fixture fix;
    private Body body;

    public BrownGear (Body body, Sprite sprite) {
        this.body = body;
        this.sprite = sprite;
        sprite.setSize(90, 90);

        CircleShape sh  = new CircleShape();
        // The radius keeps the same ratio to the sprite size as in BlueGear: 90 / 0.45 = 200, as
        // 100 / 0.5 = 200.
        sh.setRadius(0.45f);
        fix = this.body.createFixture(sh, 0.3f);
        sh.dispose();

        fix.setFriction(0);
        fix.setDensity(0);
        fix.setRestitution(1f);
        // Changing density on a fixture does not update the body's mass by itself, so
        // resetMassData recomputes it.
        body.resetMassData();

    }

    public Body getBody() {
        return body;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public Vector2 getPosition() {
        return  body.getPosition().scl(GameSettings.BOX_TO_WORLD);
    }
}
