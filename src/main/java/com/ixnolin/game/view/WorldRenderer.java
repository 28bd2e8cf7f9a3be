/*
 * Draws one frame of the game world with a single SpriteBatch and, along the way, advances
 * time-based game state. render draws the background, picks robot sprites from the StateRobot
 * flags and moves the robot. It also counts down the run and freeze power-ups and the catch and
 * explosion poses, starts bombs and coins after two seconds of stateTime, draws and wakes the four
 * gear colours, draws hearts, and finally steps the Box2D world. State is shared through
 * singletons and static flags set elsewhere. The order of calls inside render matters, because
 * later steps read sprites built earlier in the same frame.
 */
package com.ixnolin.game.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.ixnolin.game.item.FreezingGear;
import com.ixnolin.game.item.RobotRun;
import com.ixnolin.game.logic.StateRobot;
import com.ixnolin.game.model.BlueGear;
import com.ixnolin.game.model.BombManager;
import com.ixnolin.game.model.BrownGear;
import com.ixnolin.game.model.CoinManager;
import com.ixnolin.game.model.GreenGear;
import com.ixnolin.game.model.PhysWorld;
import com.ixnolin.game.model.RedGear;
import com.ixnolin.game.options.GameSettings;
import com.ixnolin.game.options.LevelConfig;
import com.ixnolin.game.screen.GameScreen;

public class WorldRenderer {
    float animationTime=0;//time for displaying catch and explosion animations
    private PhysWorld world;
    private SpriteBatch spriteBatch;
    public OrthographicCamera cam;
    /**
     * Index of the next group of four red gears to wake; starting at 4 means the first check
     * watches gear 0.
     */
    int redStep=4;
    int greenStep=4;
    int brownStep=4;
    int blueStep=4;
    /**
     * Draws Box2D body outlines for debugging, using the camera's combined matrix.
     */
    Box2DDebugRenderer renderer=new Box2DDebugRenderer();
    ShapeRenderer shapeDebugger;
    public WorldRenderer(PhysWorld world){
        this.world=world;
        spriteBatch=new SpriteBatch();
        cam=new OrthographicCamera(GameSettings.VIEW_PORT_WIDTH,GameSettings.VIEW_PORT_HEIGHT);
        // Centring the camera at half the virtual size maps world (0,0) to the bottom-left corner
        // of the view.
        cam.position.set(GameSettings.VIEW_PORT_WIDTH / 2, GameSettings.VIEW_PORT_HEIGHT / 2, 0);
        shapeDebugger=new ShapeRenderer();
    }
    private void renderCoin(){
            // The coin and bomb managers are singletons updated with the batch to draw with. They
            // receive Gdx.graphics.getDeltaTime rather than the delta passed to render.
            CoinManager.getInstance().update(world.getRobot(), Gdx.graphics.getDeltaTime(),spriteBatch);
    }
    private void renderBomb(){
        BombManager.getInstance().update(world.getRobot(),Gdx.graphics.getDeltaTime(),spriteBatch,world);

    }
    public void destroyBomb(){
        // A new Sprite is built from the looping explosion frame at GameScreen.stateTime on each
        // call, so the blast animates for as long as EXPLOSION stays set.
        world.getBomb().boom=new Sprite(world.getBomb().boomAnim.getKeyFrame(GameScreen.stateTime,true));
        world.getBomb().boom.setSize(150,150);
        // Placed relative to the robot using standSprite's size, which renderRobot sets earlier in
        // the same frame; a 200-wide stand sprite puts the blast 40 right of the robot's x.
        world.getBomb().boom.setPosition(world.getRobot().pos.x+world.getRobot().standSprite.getWidth()/5, world.getRobot().pos.y+world.getRobot().standSprite.getHeight()/4);
        world.getBomb().boom.draw(spriteBatch);
    }



    private void renderRedGear(){
         Vector2 pos;

               for(RedGear redGear: world.redList) {
                   if(FreezingGear.getInstance().isFreezing){
                       // Zeroing the velocity on every frame of a freeze holds the gear in place;
                       // reactiveGearVelocity in render lets it move again when the freeze ends.
                       redGear.getBody().setLinearVelocity(0,0);
                   }
                   pos = redGear.getPosition();
                   redGear.getSprite().setPosition(pos.x, pos.y);
                   redGear.getSprite().setOrigin(redGear.getSprite().getWidth() / 2, redGear.getSprite().getHeight() / 2);
                   // Turns 0.3 degrees clockwise per frame about the sprite's centre, so the spin
                   // rate follows the frame rate rather than time.
                   redGear.getSprite().rotate(-0.3f);
                   redGear.getSprite().draw(spriteBatch);
                   // When the first gear of the last woken group (index redStep - 4) is no longer
                   // active, the next four wake. For example, with redStep = 4, gear 0 going
                   // inactive wakes gears 4..7 and redStep becomes 8. The list must hold redStep + 4
                   // entries whenever redStep is below the configured amount.
                   if ((redStep < LevelConfig.getInstance().getRedGearAmount())) {
                       if (!world.redList.get(redStep - 4).getBody().isActive()) {
                           for (int i = redStep; i < (redStep + 4); i++) {
                               world.redList.get(i).getBody().setActive(true);
                           }
                           redStep += 4;
                           System.out.println("\nsteep -" + redStep);
                       }
                   }
               }

           world.catchRedGear();

    }
    private void renderGreenGear(){
        Vector2 pos;
            for(GreenGear greenGear: world.greenList) {
                if(FreezingGear.getInstance().isFreezing){
                    greenGear.getBody().setLinearVelocity(0,0);
                }
                pos = greenGear.getPosition();
                greenGear.getSprite().setPosition(pos.x, pos.y);
                greenGear.getSprite().setOrigin(greenGear.getSprite().getWidth() / 2, greenGear.getSprite().getHeight() / 2);
                greenGear.getSprite().rotate(-0.3f);
                greenGear.getSprite().draw(spriteBatch);
                // Same group-waking rule as the red gears, tracked by greenStep against the green
                // gear amount.
                if ((greenStep < LevelConfig.getInstance().getGreenGearAmount())) {
                    if (!world.greenList.get(greenStep - 4).getBody().isActive()) {
                        for (int i = greenStep; i < (greenStep + 4); i++) {
                            world.greenList.get(i).getBody().setActive(true);
                        }
                        greenStep += 4;
                    }
                }
            }

        world.catchGreenGear();
    }
    private void renderBrownGear() {
        Vector2 pos;
           for(BrownGear brownGear: world.brownList) {
               if(FreezingGear.getInstance().isFreezing){
                   brownGear.getBody().setLinearVelocity(0,0);

               }
               pos = brownGear.getPosition();
               brownGear.getSprite().setPosition(pos.x, pos.y);
               brownGear.getSprite().setOrigin(brownGear.getSprite().getWidth() / 2, brownGear.getSprite().getHeight() / 2);
               brownGear.getSprite().rotate(-0.3f);
               brownGear.getSprite().draw(spriteBatch);
               // Same group-waking rule as the red gears, tracked by brownStep against the brown
               // gear amount.
               if ((brownStep < LevelConfig.getInstance().getBrownGearAmount())) {
                   if (!world.brownList.get(brownStep - 4).getBody().isActive()) {
                       for (int i = brownStep; i < (brownStep + 4); i++) {
                           world.brownList.get(i).getBody().setActive(true);
                       }
                       brownStep += 4;
                   }
               }

           }

        world.catchBrownGear();
    }
    private void renderBlueGear(){
        Vector2 pos;

           for(BlueGear blueGear: world.blueList) {
               if(FreezingGear.getInstance().isFreezing){
                   blueGear.getBody().setLinearVelocity(0,0);
               }
               pos = blueGear.getPosition();
               blueGear.getSprite().setPosition(pos.x, pos.y);
               blueGear.getSprite().setOrigin(blueGear.getSprite().getWidth() / 2, blueGear.getSprite().getHeight() / 2);
               blueGear.getSprite().rotate(-0.3f);
               blueGear.getSprite().draw(spriteBatch);
               // Same group-waking rule as the red gears, tracked by blueStep against the blue
               // gear amount.
               if ((blueStep < LevelConfig.getInstance().getBlueGearAmount())) {
                   if (!world.blueList.get(blueStep - 4).getBody().isActive()) {
                       for (int i = blueStep; i < (blueStep + 4); i++) {
                           world.blueList.get(i).getBody().setActive(true);
                       }
                       blueStep += 4;
                   }
               }
           }

        world.catchBlueGear();
    }
    private void renderRobot(){
            // Rebuilt each frame from the looping stand animation, so the frame shown follows
            // GameScreen.stateTime.
            world.getRobot().standSprite= new Sprite(world.getRobot().standAnim.getKeyFrame(GameScreen.stateTime,true));
            // Width is fixed at 200 and height is scaled to keep the frame's proportions; a
            // 100×150 frame becomes 200×300.
            world.getRobot().standSprite.setSize(200,200*world.getRobot().standSprite.getHeight()/world.getRobot().standSprite.getWidth());
            world.getRobot().standSprite.setPosition(world.getRobot().pos.x,world.getRobot().pos.y);
            // Colour (0,0,0,0) makes the stand pose fully transparent while catching or walking,
            // so only the catch or walk sprite is seen. Its size stays valid for destroyBomb.
            if(StateRobot.CATCH_ITEM){ world.getRobot().standSprite.setColor(0,0,0,0);}
            if(StateRobot.MOVE_LEFT||StateRobot.MOVE_RIGHT){world.getRobot().standSprite.setColor(0,0,0,0);}
            world.getRobot().standSprite.draw(spriteBatch);

    }
    private void renderWalkRobot(){
        world.getRobot().walkSprite= new Sprite(world.getRobot().walkAnim.getKeyFrame(GameScreen.stateTime,true));
        world.getRobot().walkSprite.setSize(200,200*world.getRobot().walkSprite.getHeight()/world.getRobot().walkSprite.getWidth());
        // Drawn 10 lower than the stand pose.
        world.getRobot().walkSprite.setPosition(world.getRobot().pos.x,world.getRobot().pos.y-10);

        if(StateRobot.CATCH_ITEM){world.getRobot().walkSprite.setColor(0,0,0,0);}
        // Mirrored only for left movement; because a fresh Sprite is made each frame, the flip
        // never accumulates.
        if(StateRobot.MOVE_LEFT) {world.getRobot().walkSprite.flip(true, false);}
        world.getRobot().walkSprite.draw(spriteBatch);
    }
    private void renderCatchRobot(){
        world.getRobot().catchSprite= new Sprite(world.getRobot().catchAnim.getKeyFrame(GameScreen.stateTime,true));
        world.getRobot().catchSprite.setSize(200,200*world.getRobot().catchSprite.getHeight()/world.getRobot().catchSprite.getWidth());
        world.getRobot().catchSprite.setPosition(world.getRobot().pos.x,world.getRobot().pos.y-10);
        world.getRobot().catchSprite.draw(spriteBatch);

    }
    private void renderBg(){
        world.getBg().getSprite().draw(spriteBatch);
    }
    private void renderGear(){
        renderRedGear();
        renderGreenGear();
        renderBrownGear();
        renderBlueGear();
        world.lossGear();
    }

    private void renderLifeIcon(){
        for (Sprite sprite:world.getHeart().getHeartList()){
            sprite.draw(spriteBatch);
        }
    }
    public void render(float delta) {
        // Debug outlines are drawn before the camera update and before the batch begins.
        renderer.render(world.getWorld(),cam.combined);
        cam.update();
        spriteBatch.setProjectionMatrix(cam.combined);
        spriteBatch.begin();

        renderBg();

            // The catch pose plays for 0.2 of accumulated delta, then the flag clears. animationTime
            // is shared with the explosion, so both add to it if both are active.
            if(StateRobot.CATCH_ITEM){

                animationTime+=delta;
                renderCatchRobot();
                if(animationTime>=0.2f){
                    StateRobot.CATCH_ITEM=false;
                    animationTime=0;
                }
            }
        // Always runs, after the catch pose, because destroyBomb later in this frame reads
        // standSprite's size.
        renderRobot();


        // Left wins if both move flags are set; the move uses getSpeed once per frame, not scaled
        // by delta.
        if(StateRobot.MOVE_LEFT){
            world.getRobot().moveLeft(world.getRobot().getSpeed());
            renderWalkRobot();
        }
        else if(StateRobot.MOVE_RIGHT){
            world.getRobot().moveRigth(world.getRobot().getSpeed());
            renderWalkRobot();
        }
        // While the run timer is below getUpSpeedTime, speed is forced to 10 each frame. Once the
        // timer reaches that time, the flag clears, the timer resets and speed returns to
        // RobotRun's getSpeed.
        if(RobotRun.getInstance().isRun){
            RobotRun.getInstance().setDt(delta);
            if(RobotRun.getInstance().getDt()<RobotRun.getInstance().getUpSpeedTime()){
               System.out.print("ok"+RobotRun.getInstance().getDt()+"\n");
                world.getRobot().setSpeed(10);
                System.out.println("robot speed "+world.getRobot().getSpeed()+"\n");
            }
            if(RobotRun.getInstance().getDt()>=RobotRun.getInstance().getUpSpeedTime()){
                RobotRun.getInstance().isRun=false;
                RobotRun.getInstance().resetDt();
                world.getRobot().setSpeed(RobotRun.getInstance().getSpeed());
            }

        }

        if(FreezingGear.getInstance().isFreezing){
            FreezingGear.getInstance().setDt(delta);
            // The freeze ends once its timer is no longer below the freezing time;
            // reactiveGearVelocity then restores gear motion that the gear loops were zeroing.
            if(!(FreezingGear.getInstance().getDt()<FreezingGear.getInstance().getFreezingTime())){
                FreezingGear.getInstance().isFreezing=false;
                FreezingGear.getInstance().resetDt();
                world.reactiveGearVelocity();
            }
        }
        // Shares animationTime with the catch pose and ends after 0.2 of accumulated delta.
        if(StateRobot.EXPLOSION){
            animationTime+=delta;
            destroyBomb();
            if(animationTime>=0.2f){
                StateRobot.EXPLOSION=false;
                animationTime=0;
            }

        }
        // Bombs and coins only start once GameScreen.stateTime reaches 2.
        if(GameScreen.stateTime>=2) {
            renderBomb();
            renderCoin();
        }
        // Gears and hearts are drawn after the robot, so they appear on top of it.
        renderGear();

        renderLifeIcon();
        // Advances 1/45 of simulated time per rendered frame whatever delta is, with 6 velocity
        // and 2 position iterations; at 60 frames per second that is 60 × 1/45 ≈ 1.33 simulated
        // seconds per real second.
        world.getWorld().step(1f/45f,6,2);
        spriteBatch.end();
    }

    /**
     * Releases the native resources held by the batch, the shape renderer and the Box2D debug
     * renderer.
     */
    public void dispose(){
        spriteBatch.dispose();
        shapeDebugger.dispose();
        renderer.dispose();
    }
}
