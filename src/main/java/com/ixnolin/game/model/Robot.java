/*
 * Holds the player robot's pixel position, speed and stand, catch and walk animations, and also
 * offers a static shared instance. Horizontal moves are undone when they would leave fixed bounds.
 */
package com.ixnolin.game.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.item.RobotRun;
import com.ixnolin.game.options.GameSettings;

public class Robot {
	
	private int speed = RobotRun.getInstance().getSpeed();
	public Vector2 pos = new Vector2(Gdx.graphics.getWidth()/2 - 100, 0);
	private static Robot ourInstance = new Robot();

	public Animation standAnim = new Animation(0.044f, AssetsManager.getInstance().getStayRobot().getRegions());
	public Animation catchAnim = new Animation(0.180f, AssetsManager.getInstance().getCatchRobot().getRegions());
	public Animation walkAnim = new Animation(0.240f, AssetsManager.getInstance().getWalkRobot().getRegions());

	//sprite

	public Sprite walkSprite;
	public Sprite standSprite;
	public Sprite catchSprite;

	//static Robot

	public static Robot getInstance() {
		return ourInstance;
	}

	//mechanic

	public void moveLeft (int distance) {
		// A step that lands at or below x = -100 is undone: from x = -90, a distance of 15 gives
		// -105, so x goes back to -90.
		float tmp = pos.x;
		pos.set(pos.x - distance, pos.y);

		if(pos.x <= -100) {
			pos.x = tmp;
		}
	}


	/**
	 * A step is undone once x reaches the viewport width minus half the standing sprite's width;
	 * standSprite must be set before this is called.
	 */
	public void moveRigth (int distance) {
		float tmp = pos.x;
		pos.set(pos.x + distance, pos.y);

		if(pos.x >= GameSettings.VIEW_PORT_WIDTH - standSprite.getWidth()/2) {
			pos.x = tmp;
		}
	}


	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}


}
