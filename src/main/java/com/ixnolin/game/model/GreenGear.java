package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.ixnolin.game.options.GameSettings;

/**
 *  Class Model GreenGear.
 *  Creates a gear item with a circular physics body.
 */

public class GreenGear {

    private Sprite sprite;
    public Fixture fix;
    private Body body;

    public GreenGear(Body body, Sprite sprite) {
        this.body = body;
        this.sprite = sprite;
        sprite.setSize(84, 84);

        CircleShape shape  = new CircleShape();
        // Radius 0.22 gives a 44-pixel circle at getPosition's scale, inside the 84-pixel sprite.
        // The fixture copies the shape, so it can be disposed.
        shape.setRadius(0.22f);
        fix = this.body.createFixture(shape, 0.3f);
        shape.dispose();

        fix.setFriction(0);
        fix.setDensity(0);
        fix.setRestitution(1f);
        // Required after setDensity, which alone does not change the body's mass.
        body.resetMassData();

    }

    public Body getBody() {
        return body;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public Vector2 getPosition() {
        // Converts world units to pixels at 100 per unit, e.g. (2.5, 4) becomes (250, 400).
        return  body.getPosition().scl(GameSettings.BOX_TO_WORLD);
    }
}
