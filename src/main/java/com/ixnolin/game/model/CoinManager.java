/*
 * Spawns waves of falling coins on a repeating timer, moves and draws them every frame, and
 * credits gold when one reaches the robot. The constructor registers itself as the shared
 * instance, reads coin count and fall speed from LevelConfig and schedules the spawn task. After
 * that, update is called once per frame with a batch that has begun drawing. Coins are plain
 * position vectors in coins, dropped once caught or below the screen.
 */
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
import com.ixnolin.game.logic.Score;
import com.ixnolin.game.logic.StateRobot;
import com.ixnolin.game.options.LevelConfig;
import com.ixnolin.game.screen.GameScreen;

/**
 * Class CoinManager.
 * Class for managing coins. Create them, manage speed and coordinates.
 */

public class CoinManager {
    public Animation animation;
    private static CoinManager instance;

    private int count;
    private int speed;

    Array<Vector2> coins;
    Array<Vector2> coinsToRemove;
    private Timer.Task genTask;

    public Timer.Task getGenTask() {
        return genTask;
    }

    public CoinManager() {
        // Each new CoinManager replaces the static instance, so getInstance returns the latest one
        // and null before any is built.
        instance = this;
        animation = new Animation(0.1f, AssetsManager.getInstance().getGold().getRegions());
        count = (int)LevelConfig.getInstance().getCoinCount();
        speed = (int)LevelConfig.getInstance().getCoinSpeed();
        coins = new Array<Vector2>(count);
        coinsToRemove = new Array<Vector2>();
        genTask = new CoinGenTask();
        // First wave after 1 second, then 100 more waves 5 seconds apart.
        Timer.instance().scheduleTask(genTask, 1f, 5f,100);
    }

    class CoinGenTask extends Timer.Task {

        @Override
        public void run() {
            createCoins();
        }
    }

    public static CoinManager getInstance() {
        return instance;
    }

    private void createCoins() {
        for (int i = 0; i < count; i++) {
            // Each wave adds count coins at random x 50–650 and y 1300–1700, both bounds
            // inclusive.
            coins.add(new Vector2(MathUtils.random(50, 650), MathUtils.random(1300, 1700)));
        }
    }

    public void update(Robot robot, float delta, SpriteBatch batch) {

        for (Vector2 coin : coins) {

            // Scaling by delta makes the fall rate per second, not per frame: speed 300 at delta
            // 0.02 moves a coin 6 units down.
            coin.sub(0, speed * delta);

            // All coins take their frame from the shared GameScreen.stateTime, so they animate in
            // step.
            Sprite sprite = new Sprite(animation.getKeyFrame(GameScreen.stateTime, true));
            sprite.setSize(55, 55);
            sprite.setPosition(coin.x, coin.y);
            sprite.draw(batch);

            // The catch test uses the coin's bottom-left corner against the robot's standing
            // sprite box; requiring y above -10 stops coins already past the bottom from being
            // caught.
            if(coin.x >= robot.pos.x && coin.x <= robot.pos.x+robot.standSprite.getWidth()){
                if(coin.y <= robot.pos.y + robot.standSprite.getHeight() && coin.y > -10){
                    Score.getInstance().setGold(1);
                    StateRobot.CATCH_ITEM = true;
                    coinsToRemove.add(coin);
                    if (Sounds.getInstance().getIfSound()) {
                        Sounds.getInstance().getGold().play();
                    }
                }
            }
            // A coin counts as fallen once y is below -55; caught needs y above -10, so one coin
            // is never queued twice in a frame.
            if(coin.y < -sprite.getHeight()){
                coinsToRemove.add(coin);
            }
        }
        // Removed after the loop so the list is not changed while it is iterated. Identity
        // comparison removes only the caught and fallen vectors.
        coins.removeAll(coinsToRemove, true);
        // Clearing leaves the removal list empty for the next frame.
        coinsToRemove.clear();
    }
}
