package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.data.Sounds;
import com.ixnolin.game.logic.Life;
import com.ixnolin.game.logic.StateRobot;
import com.ixnolin.game.options.LevelConfig;
import com.ixnolin.game.screen.GameScreen;

/**
 * Class BombManager.
 * Class for managing bombs. Creates explosions, manage speed and location.
 */

public class BombManager {
    public Animation animation;
    /**
     * Built when the class is first loaded, so AssetsManager and LevelConfig must be ready by
     * then; this also starts the spawn timer. Each BombManager built later replaces it.
     */
    private static BombManager ourInstance = new BombManager();

    private int count;
    private int speed;

    Array<Vector2> bombs;
    Array<Vector2> bombsToRemove;
    private Timer.Task genTask;

    public Timer.Task getGenTask() {
        return genTask;
    }

    public BombManager(){
        ourInstance = this;
        animation = new Animation(0.1f, AssetsManager.getInstance().getBomb().getRegions());
        count = (int)LevelConfig.getInstance().getBombCount();
        speed = (int)LevelConfig.getInstance().getBombSpeed();
        bombs = new Array<Vector2>(count);
        bombsToRemove = new Array<Vector2>();
        genTask = new BombGenTask();
        // The first wave comes after 1 second, then one every 5 seconds, up to 100 repeats. Each
        // wave adds count bombs.
        Timer.instance().scheduleTask(genTask, 1f, 5f, 100);
    }

    class BombGenTask extends Timer.Task {

        @Override
        public void run() {
            createBombs();
        }
    }

    public static BombManager getInstance() {
        return ourInstance;
    }

    private void createBombs(){
        for (int i = 0; i < count; i++){
            // Spawn band is x 20 to 650, y 1300 to 1900.
            bombs.add(new Vector2(MathUtils.random(20, 650), MathUtils.random(1300, 1900)));
        }
    }

    public void update(Robot robot, float delta, SpriteBatch batch, PhysWorld physWorld){

        for(Vector2 bomb : bombs){
            // Moves down by speed times delta, e.g. 200 × 0.016 = 3.2 per frame.
            bomb.sub(0,speed*delta);
            Sprite sprite = new Sprite(animation.getKeyFrame(GameScreen.stateTime, true));
            sprite.setSize(70, 70);
            sprite.setPosition(bomb.x, bomb.y);
            sprite.draw(batch);

            // Tests the bomb's bottom-left corner against the robot's stand sprite. Bombs already
            // below -10 no longer hit.
            if(bomb.x >= robot.pos.x && bomb.x <= robot.pos.x + robot.standSprite.getWidth()){
                if(bomb.y <= robot.pos.y + robot.standSprite.getHeight() && bomb.y > -10){
                    Life.getInstance().takeLife(1);
                    bombsToRemove.add(bomb);
                    // After takeLife, getLife is the new count, used as an index. With 3 lives a
                    // hit hides icon 2. Making it transparent keeps the list indices stable.
                    physWorld.getHeart().getHeartList().get(Life.getInstance().getLife()).setColor(0,0,0,0);
                    StateRobot.EXPLOSION = true;
                    if (Sounds.getInstance().getIfSound()) {
                        Sounds.getInstance().getExplosion().play();
                    }
                }
            }
            if(bomb.y < -sprite.getHeight()){
                bombsToRemove.add(bomb);
            }
        }
        // Removed after the loop so the list is not changed while it is iterated. Identity
        // comparison drops only the hit and fallen vectors, not other bombs at equal coordinates.
        bombs.removeAll(bombsToRemove, true);
        bombsToRemove.clear();
    }
}
