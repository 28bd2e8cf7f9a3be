/*
 * Wraps one red gear: a Box2D body with a circular fixture sized to match its 80-pixel sprite,
 * with its position read back in pixels.
 */
package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.ixnolin.game.options.GameSettings;

public class RedGear{
	private Body body;
	public Fixture fix;
	private Sprite sprite;
	public Vector2 vec;
	public Vector2 speed;
	public int step = 4;

	/**
	 * The 40-pixel radius matches the 80×80 sprite. Density drops from 0.3 to 0 before
	 * resetMassData, and zero friction plus restitution 1 make wall hits fully elastic.
	 */
	public RedGear(Body newBody, Sprite newSprite) {
		body = newBody;
		sprite = newSprite;
		sprite.setSize(80f, 80f);
		speed = new Vector2(0, 0);
		CircleShape shape = new CircleShape();
		shape.setRadius(40 * GameSettings.WORLD_TO_BOX);
		fix = body.createFixture(shape, 0.3f);
		shape.dispose();
		fix.setFriction(0);
		fix.setDensity(0);
		fix.setRestitution(1);
		body.resetMassData();

	}

	public Body getBody() {
		return body;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public Vector2 getPosition() {
		return body.getPosition().scl(GameSettings.BOX_TO_WORLD);
	}

}
