/*
 * Builds a clickable icon whose charge count is copied from the Shop's run count and places it at
 * the right side of the view. Each touch spends one charge while any remain and raises the public
 * isRun flag, and the touch that spends the last charge dims the icon to 30% alpha. It also holds
 * a speed of 7 and a 5 second upSpeedTime, plus a timer that setDt advances and resetDt clears.
 * createRobotIcon must run before getIcon returns non-null, and each call rereads the count and
 * makes a new icon.
 */
package com.ixnolin.game.item;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.logic.Shop;
import com.ixnolin.game.options.GameSettings;

public class RobotRun {
    private static RobotRun ourInstance = new RobotRun();

    private Image icon;

    public boolean isRun = false;
    private int speed = 7;
    private int numberItem;

    private float dt = 0;
    private float upSpeedTime = 5;

    public static RobotRun getInstance() {
        return ourInstance;
    }

    private RobotRun() {
    }

    public void createRobotIcon() {
        setNumberItem(Shop.getInstance().getRunCount());
        setIcon(new Image(AssetsManager.getInstance().getItemAtlas().findRegion("runItem")));
        getIcon().setSize(100, 100);
        // Subtracting the 100 width keeps the icon flush with the viewport's right edge.
        getIcon().setPosition(GameSettings.VIEW_PORT_WIDTH - 100, 500);
        final Color c = getIcon().getColor();

        getIcon().addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
//                Event pressed
                System.out.println("robot run pressed");
                if (getNumberItem() > 0) {
                    setNumberItem(getNumberItem() - 1);
                    if (getNumberItem() >= 0) {
                        isRun = true;
                    }
                    // Only the touch that takes the count to zero dims the icon; later touches
                    // fail the count check above and change nothing.
                    if (getNumberItem() == 0) {
                        getIcon().setColor(c.r, c.g, c.b, 0.3f);
                    }
                }
                // Returning true claims the touch for this icon even when no charge was spent.
                return true;
            }
        });
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public float getDt() {
        return dt;
    }

    /**
     * Accumulates rather than assigns: five calls of 1.0 reach the default upSpeedTime of 5.
     */
    public void setDt(float dt) {
        this.dt += dt;
    }

    public void resetDt() {
        this.dt = 0;
    }

    public float getUpSpeedTime() {
        return upSpeedTime;
    }

    public void setUpSpeedTime(float upSpeedTime) {
        this.upSpeedTime = upSpeedTime;
    }

    public int getNumberItem() {
        return numberItem;
    }

    public void setNumberItem(int numberItem) {
        this.numberItem = numberItem;
    }
}
