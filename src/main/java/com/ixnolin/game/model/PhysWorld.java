/*
 * Sets up the Box2D world for a falling-gear game and tracks which gears the robot catches or
 * misses. The constructor builds a world with weak downward gravity and two side walls. It fills
 * four colored gear pools whose sizes and speeds come from LevelConfig, then starts the audio. The
 * catch methods compare each gear's pixel position with the robot's sprite box; on a hit they
 * deactivate the gear, park it far away and update Score. lossGear does the same for gears that
 * fell below the bottom edge. Bodies hold Box2D units, converted with GameSettings.WORLD_TO_BOX
 * and BOX_TO_WORLD wherever pixels are compared.
 */
package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.data.Sounds;
import com.ixnolin.game.logic.Score;
import com.ixnolin.game.logic.StateRobot;
import com.ixnolin.game.options.GameSettings;
import com.ixnolin.game.options.LevelConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class PhysWorld {

	//Viewport size
	public int width = GameSettings.VIEW_PORT_WIDTH;
	public int height = GameSettings.VIEW_PORT_HEIGHT;

	//BOX2D
	Vector2 pos = new Vector2 (0, 0);
	public World world;
	/**
	 * Like redGear, greenGear and brownGear, this keeps only the most recently created gear of its
	 * color; the lists hold the whole pool.
	 */
	private BlueGear blueGear;

	//Artifact List
	public ArrayList<Bomb> bombList;

	public ArrayList<GreenGear> greenList;
	private GreenGear greenGear;

	public ArrayList<RedGear> redList;
	public RedGear redGear;

	public ArrayList<BrownGear> brownList;
	public BrownGear brownGear;

	public ArrayList<BlueGear> blueList;

	public Vector2 bombPos;
	private Background bg;
	private Robot robot;
	private Coin coin;
	private Bomb bomb;
	private Heart heart;

	//Constructor
	public PhysWorld() {
		//Initialize Artifact Lists
		world = new World(new Vector2(0, -0.1f),true);
		bombList = new ArrayList<Bomb>();
		greenList = new ArrayList<GreenGear>();
		redList = new ArrayList<RedGear>();
		brownList = new ArrayList<BrownGear>();
		blueList = new ArrayList<BlueGear>();
		bombPos = new Vector2(0,0);

		//Create audio & image
		bg = new Background();
		// This is a new Robot, separate from Robot.getInstance(); the catch tests read this
		// instance's pos and standSprite.
		robot = new Robot();
		coin = new Coin();
		bomb = new Bomb();
		heart = new Heart();

		//Create walls
		createWall();

		//SpawnItem from LevelConfig
		createGreenGear();
		createRedGear();
		createBrownGear();
		createBlueGear();

		//Sound play (muted)
		Sounds.getInstance().getItem().play(0f);
		// Together with the item effect above, these effects play at volume 0, so nothing is heard
		// here.
		Sounds.getInstance().getGold().play(0f);
		Sounds.getInstance().getExplosion().play(0f);

		if(Sounds.getInstance().getIfMusic() == true) { //Music
			Sounds.getInstance().getMusic().setLooping(true);
			Sounds.getInstance().getMusic().play();
		}
	}

	public void dispose(){
	}

	/**
	 * Gives every gear in all four pools a purely vertical velocity at its color's LevelConfig
	 * speed, scaled to Box2D units. The random sideways drift from spawning is dropped, and active
	 * state and position are left as they are.
	 */
	public void reactiveGearVelocity(){
		for(BrownGear bg : brownList){
			bg.getBody().setLinearVelocity(0, LevelConfig.getInstance().getBrownGearSpeed() * GameSettings.WORLD_TO_BOX);
		}
		for(RedGear rg : redList){
			rg.getBody().setLinearVelocity(0, LevelConfig.getInstance().getRedGearSpeed() * GameSettings.WORLD_TO_BOX);
		}
		for(BlueGear bg : blueList){
			bg.getBody().setLinearVelocity(0, LevelConfig.getInstance().getBlueGearSpeed() * GameSettings.WORLD_TO_BOX);
		}
		for(GreenGear gg : greenList){
			gg.getBody().setLinearVelocity(0, LevelConfig.getInstance().getGreenGearSpeed() * GameSettings.WORLD_TO_BOX);
		}
	}



	//Create GreenGear
	private void createGreenGear(){

		// Builds getGreenGearAmount() dynamic bodies from one BodyDef, and all of them share the
		// same Sprite instance. Each starts at a random pixel point with x in 50–680 and y
		// 100–1000 above the viewport height, with a random sideways speed of up to ±150 pixels.
		BodyDef def = new BodyDef ();
		def.type = BodyDef.BodyType.DynamicBody;
		Sprite tmpSprite = AssetsManager.getInstance().getItemAtlas().createSprite("scoreGreen");

			for(int i = 0; i < LevelConfig.getInstance().getGreenGearAmount(); i++){
				Body bodyGear = world.createBody(def);
				greenGear = new GreenGear(bodyGear, tmpSprite);
			pos.x = MathUtils.random(50, 680);
			pos.y = MathUtils.random (height+100, height+1000);
			greenGear.getBody().setLinearVelocity(MathUtils.random(-150, 150) * GameSettings.WORLD_TO_BOX, LevelConfig.getInstance().getGreenGearSpeed() * GameSettings.WORLD_TO_BOX);
			// The spawn point is picked in pixels and scaled here, just as the velocity above is,
			// because Box2D bodies take Box2D units.
			greenGear.getBody().setTransform(pos.x * GameSettings.WORLD_TO_BOX, pos.y * GameSettings.WORLD_TO_BOX, 0);
			// Only indices 0–3 start active, so at most four gears of a color move at first and
			// the rest wait inactive at their spawn point; an amount of 0 leaves the list empty.
			if(i >= 4){
				greenGear.getBody().setActive(false);
			}
			greenList.add(greenGear);
		}
	}

	//REd Gear
	private void createRedGear(){
		BodyDef def = new BodyDef ();
		def.type = BodyDef.BodyType.DynamicBody;
		Sprite tmpSprite = AssetsManager.getInstance().getItemAtlas().createSprite("scoreRed");
			for(int i = 0; i < LevelConfig.getInstance().getRedGearAmount(); i++){
				Body bodyGear = world.createBody(def);
				redGear = new RedGear(bodyGear, tmpSprite);
				pos.x = MathUtils.random(50, 680);
				// Unlike the other colors, red gears may spawn right at the viewport height,
				// because y starts at height rather than height+100.
				pos.y = MathUtils.random (height, height+1000);
				redGear.getBody().setLinearVelocity(MathUtils.random(-150, 150) * GameSettings.WORLD_TO_BOX, LevelConfig.getInstance().getRedGearSpeed() * GameSettings.WORLD_TO_BOX);
				redGear.getBody().setTransform(pos.x * GameSettings.WORLD_TO_BOX, pos.y * GameSettings.WORLD_TO_BOX, 0);
			if(i >= 4){
				redGear.getBody().setActive(false);
			}
			redList.add(redGear);
		}
	}

	//Brown gear
	private void createBrownGear(){
		// Same pattern as the green pool, using the brown sprite and brown speed.
		BodyDef def = new BodyDef ();
		def.type = BodyDef.BodyType.DynamicBody;
		Sprite tmpSprite = AssetsManager.getInstance().getItemAtlas().createSprite("scoreBrown");
		for(int i = 0; i < LevelConfig.getInstance().getBrownGearAmount(); i++){
			Body bodyGear = world.createBody(def);
			brownGear = new BrownGear(bodyGear, tmpSprite);
			pos.x = MathUtils.random(50, 680);
			pos.y = MathUtils.random (height+100, height+1000);
			brownGear.getBody().setLinearVelocity(MathUtils.random(-150, 150) * GameSettings.WORLD_TO_BOX, LevelConfig.getInstance().getBrownGearSpeed() * GameSettings.WORLD_TO_BOX);
			brownGear.getBody().setTransform(pos.x * GameSettings.WORLD_TO_BOX, pos.y * GameSettings.WORLD_TO_BOX, 0);
			if(i >= 4){
				brownGear.getBody().setActive(false);
			}
			brownList.add(brownGear);
		}
	}

	//Blue gear
	private void createBlueGear(){
		// Same pattern as the green pool, using the blue sprite and blue speed.
		BodyDef def = new BodyDef ();
		def.type = BodyDef.BodyType.DynamicBody;
		Sprite tmpSprite = AssetsManager.getInstance().getItemAtlas().createSprite("scoreBlue");
		for(int i = 0; i < LevelConfig.getInstance().getBlueGearAmount(); i++){
			Body bodyGear = world.createBody(def);
			blueGear = new BlueGear(bodyGear, tmpSprite);
			pos.x = MathUtils.random(50, 680);
			pos.y = MathUtils.random (height + 100, height + 1000);
			blueGear.getBody().setLinearVelocity(MathUtils.random(-150, 150) * GameSettings.WORLD_TO_BOX, LevelConfig.getInstance().getBlueGearSpeed() * GameSettings.WORLD_TO_BOX);
			blueGear.getBody().setTransform(pos.x * GameSettings.WORLD_TO_BOX, pos.y * GameSettings.WORLD_TO_BOX, 0);
			if(i >= 4){
				blueGear.getBody().setActive(false);
			}
			blueList.add(blueGear);
		}
	}

	//Bonus Gears
	public void catchBrownGear(){
		// Unlike the other three colors, the brown test trims gearWidth/3 from the top of the y
		// range instead of from the right end of the x range.
		for (BrownGear bg : brownList) {
			if(bg.getPosition().x >= robot.pos.x + bg.getSprite().getWidth()/4
				&& bg.getPosition().x < robot.pos.x + robot.standSprite.getWidth()
				&& bg.getPosition().y <= robot.pos.y + robot.standSprite.getHeight() - bg.getSprite().getWidth()/3
				&& bg.getPosition().y >= robot.pos.y + 10){

				// Raises the static CATCH_ITEM flag, which nothing here clears. It then
				// deactivates the gear, moves it to (2400, 2400) in Box2D units and passes 1 to
				// both the color counter and the used-gear counter.
				StateRobot.CATCH_ITEM = true;
				bg.getBody().setActive(false);
				bg.getBody().setTransform(2400, 2400, 0);
				Score.getInstance().setBrown(1);
				Score.getInstance().setUsedGear(1);
				if (Sounds.getInstance().getIfSound() == true) {
					Sounds.getInstance().getItem().play();
				}
			}
		}
	}

	public void catchRedGear(){
		for (RedGear rg : redList) {
			// Example with the 80-pixel red sprite, robot at x=100 and standing width W: a hit
			// needs 120 ≤ x < 100 + W − 26.67, with y from robot.pos.y+10 up to the top of the
			// standing sprite.
			if(rg.getPosition().x >= robot.pos.x + rg.getSprite().getWidth()/4
				&& rg.getPosition().x < robot.pos.x + robot.standSprite.getWidth()- rg.getSprite().getWidth()/3
				&& rg.getPosition().y <= robot.pos.y + robot.standSprite.getHeight()
				&& rg.getPosition().y >= robot.pos.y + 10){
				StateRobot.CATCH_ITEM = true;
				rg.getBody().setActive(false);
				rg.getBody().setTransform(2400, 2400, 0);
				Score.getInstance().setRed(1);
				Score.getInstance().setUsedGear(1);
				if (Sounds.getInstance().getIfSound() == true) {
					Sounds.getInstance().getItem().play();
				}
			}
		}
	}

	/**
	 * Same bounds as catchRedGear, scoring green.
	 */
	public void catchGreenGear(){
		for (GreenGear gg : greenList) {
			if(gg.getPosition().x >= robot.pos.x + gg.getSprite().getWidth()/4
				&& gg.getPosition().x < robot.pos.x + robot.standSprite.getWidth()- gg.getSprite().getWidth()/3
				&& gg.getPosition().y <= robot.pos.y + robot.standSprite.getHeight()
				&& gg.getPosition().y >= robot.pos.y + 10){

				StateRobot.CATCH_ITEM = true;
				gg.getBody().setActive(false);
				gg.getBody().setTransform(2400, 2400, 0);
				Score.getInstance().setGreen(1);
				Score.getInstance().setUsedGear(1);
				if (Sounds.getInstance().getIfSound() == true) {
					Sounds.getInstance().getItem().play();
				}
			}
		}
	}

	/**
	 * Same bounds as catchRedGear, scoring blue.
	 */
	public void catchBlueGear(){
		for (BlueGear bg : blueList) {
			if(bg.getPosition().x >= robot.pos.x + bg.getSprite().getWidth()/4
				&& bg.getPosition().x < robot.pos.x + robot.standSprite.getWidth()- bg.getSprite().getWidth()/3
				&& bg.getPosition().y <= robot.pos.y + robot.standSprite.getHeight()
				&& bg.getPosition().y >= robot.pos.y + 10){
				StateRobot.CATCH_ITEM = true;
				bg.getBody().setActive(false);
				bg.getBody().setTransform(2400, 2400, 0);
				Score.getInstance().setBlue(1);
				Score.getInstance().setUsedGear(1);
				if (Sounds.getInstance().getIfSound() == true) {
					Sounds.getInstance().getItem().play();
				}
			}
		}
	}

	/**
	 * Re-enables every gear, including those created inactive past index 3, and puts all of them
	 * at the same (1000, 1000) Box2D point. Velocities are not touched here; reactiveGearVelocity
	 * resets them.
	 */
	public void reActiveGear() {
		//Reactivate all gears and park them off screen
		for (RedGear rg : redList) {
			rg.getBody().setActive(true);
			rg.getBody().setTransform(1000, 1000, 0);
		}
		for (GreenGear gg : greenList) {
			gg.getBody().setActive(true);
			gg.getBody().setTransform(1000, 1000, 0);
		}
		for (BrownGear bg : brownList) {
			bg.getBody().setActive(true);
			bg.getBody().setTransform(1000, 1000, 0);
		}
		for (BlueGear bg : blueList) {
			bg.getBody().setActive(true);
			bg.getBody().setTransform(1000, 1000, 0);
		}
		System.out.println("Gear active");
	}

	/**
	 * A gear counts as lost once its pixel y drops below -1. It is then deactivated and parked at
	 * (4400, 4400) in Box2D units, apart from caught gears, and Score records one failed gear and
	 * one used gear.
	 */
	public void lossGear(){
		for (RedGear rg : redList){
			if(rg.getPosition().y < -1){
					rg.getBody().setActive(false);
					rg.getBody().setTransform(4400, 4400, 0);
					Score.getInstance().setFailGear(1);
					Score.getInstance().setUsedGear(1);
			}
		}
		for (GreenGear gg : greenList){
			if(gg.getPosition().y < -1){
					gg.getBody().setActive(false);
					gg.getBody().setTransform(4400, 4400, 0);
					Score.getInstance().setFailGear(1);
					Score.getInstance().setUsedGear(1);
			}
		}
		for (BrownGear bg : brownList){
			if(bg.getPosition().y < -1){
				bg.getBody().setActive(false);
				bg.getBody().setTransform(4400, 4400, 0);
				Score.getInstance().setFailGear(1);
				Score.getInstance().setUsedGear(1);
			}
		}
		for (BlueGear bg : blueList){
			if(bg.getPosition().y < -1){
				bg.getBody().setActive(false);
				bg.getBody().setTransform(4400, 4400, 0);
				Score.getInstance().setFailGear(1);
				Score.getInstance().setUsedGear(1);
			}
		}
	}

	/**
	 * setAsBox takes half sizes, so this box is centred at y = -5.2 with a half-height of 5, which
	 * puts its top edge at -0.2. The shape is disposed once createFixture has copied it.
	 */
	private void createGround(){
		PolygonShape groundPoly = new PolygonShape();
		groundPoly.setAsBox(GameSettings.VIEW_PORT_WIDTH + 100, 5);

		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyDef.BodyType.StaticBody;

		Body groundBody = world.createBody(groundBodyDef);
		groundBody.createFixture(groundPoly, 10);

		groundBody.setTransform(0, -5.2f, 0);

		groundPoly.dispose();

	}

	//Side walls
	private void createWall(){
		// Builds two static, frictionless boxes, each 2 units wide and 2·(VIEW_PORT_HEIGHT+1300)
		// tall. With the gears' restitution of 1 they bounce drifting gears straight back, and
		// their height reaches gears spawned far above the screen.
		PolygonShape groundPoly = new PolygonShape();
		groundPoly.setAsBox(1f, GameSettings.VIEW_PORT_HEIGHT + 1300);

		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyDef.BodyType.StaticBody;

		Body groundBody = world.createBody(groundBodyDef);
		Fixture groundFixture = groundBody.createFixture(groundPoly, 0f);
		groundFixture.setFriction(0f);

		groundBody.setTransform(-1.4f, 0, 0);

		groundPoly.dispose();

		PolygonShape groundPoly2 = new PolygonShape();
		groundPoly2.setAsBox(1f, GameSettings.VIEW_PORT_HEIGHT+1300);

		BodyDef groundBodyDef2 = new BodyDef();
		groundBodyDef2.type = BodyDef.BodyType.StaticBody;

		Body groundBody2 = world.createBody(groundBodyDef2);
		Fixture groundFixture2 = groundBody2.createFixture(groundPoly2, 0f);
		groundFixture2.setFriction(0f);

		// Only the right wall's x is converted from pixels; the left wall's -1.4 is already in
		// Box2D units.
		groundBody2.setTransform((GameSettings.VIEW_PORT_WIDTH+40) * GameSettings.WORLD_TO_BOX, 0, 0);

		groundPoly2.dispose();
	}

	//getters
	public World getWorld() {
		return world;
	}

	public Bomb getBomb() {
		return bomb;
	}

	public Robot getRobot() {
		return robot;
	}

	public Coin getCoin() {
		return coin;
	}

	public Background getBg() {
		return bg;
	}

	public Heart getHeart() {
		return heart;
	}

}
