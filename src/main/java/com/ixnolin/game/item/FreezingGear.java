/*
 * Builds a clickable item icon whose charge count is copied from the Shop's freeze count. Each
 * touch spends one charge while any remain and raises the public isFreezing flag, and spending the
 * last charge fades the icon to 30% alpha. A separate timer, advanced by setDt and cleared by
 * resetDt, sits beside a 1.5 second freezingTime for callers to compare against. createImage must
 * run before getImage returns non-null, and each call rereads the count and builds a fresh icon
 * with its own listener.
 */
package com.ixnolin.game.item;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.logic.Shop;

public class FreezingGear {
    private static FreezingGear ourInstance = new FreezingGear();

    private Image image;
    public boolean isFreezing = false;

    private int numberItem;

    private float dt = 0;
    private float freezingTime = 1.5f;

    public static FreezingGear getInstance() {
        return ourInstance;
    }

    private FreezingGear() {
    }

    public void createImage() {
        setNumberItem(Shop.getInstance().getFreezCount());
        setImage(new Image(AssetsManager.getInstance().getItemAtlas().findRegion("freezItem")));
        getImage().setSize(100, 100);
        getImage().setPosition(10, 500);

        // Only the colour's RGB is reused when the icon is dimmed; alpha is replaced with 0.3.
        final Color c = getImage().getColor();

        getImage().addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
//              Event pressed
                if (getNumberItem() > 0) {
                    setNumberItem(getNumberItem() - 1);

                    if (getNumberItem() >= 0) {
                        isFreezing = true;
                    }
                    System.out.println("freezing gear pressed " + isFreezing);

                    if (getNumberItem() == 0) {
                        getImage().setColor(c.r, c.g, c.b, 0.3f);
                    }
                }
                // Returning true claims the touch for this actor even when no charge was left to
                // spend.
                return true;
            }
        });
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public float getDt() {
        return dt;
    }

    /**
     * Adds the delta instead of replacing the value, so per-frame calls accumulate: three calls of
     * 0.5 reach 1.5, the default freezingTime.
     */
    public void setDt(float dt) {
        this.dt += dt;
    }

    public void resetDt() {
        this.dt = 0;
    }

    public float getFreezingTime() {
        return freezingTime;
    }

    public void setFreezingTime(float freezingTime) {
        this.freezingTime = freezingTime;
    }

    public int getNumberItem() {
        return numberItem;
    }

    public void setNumberItem(int numberItem) {
        this.numberItem = numberItem;
    }
}
