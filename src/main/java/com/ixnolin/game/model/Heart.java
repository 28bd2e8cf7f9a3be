/*
 * Builds one heart sprite per life that Shop reports when the object is made, laying them in a row
 * leftwards from near the top-right corner of the viewport. heartList keeps them in that order,
 * and BombManager hides the entry at the remaining life count after each hit.
 */
package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.logic.Shop;
import com.ixnolin.game.options.GameSettings;

import java.util.ArrayList;

/**
 * Class Model Heart.
 * Counts and creates heart icons on the screen.
 */

public class Heart {

    private Sprite heartIcon;
    private float x = GameSettings.VIEW_PORT_WIDTH - 80;
    private float y = GameSettings.VIEW_PORT_HEIGHT - 80;
    private ArrayList<Sprite> heartList;
    /**
     * Read once at field initialisation, so later changes in Shop do not change how many hearts
     * are built.
     */
    private int count = Shop.getInstance().getLifeCount();

    public Heart(){
        setHeartList(new ArrayList<Sprite>());
        createList();
    }

    private ArrayList<Sprite> createList(){
        for(int i = 0; i < count; i++){
            // heartIcon ends up holding only the last sprite created.
            setHeartIcon(new Sprite(AssetsManager.getInstance().getItemAtlas().findRegion("heart")));
            getHeartIcon().setPosition(x, y);
            getHeartIcon().setSize(60,50);
            getHeartList().add(getHeartIcon());
            // Each step moves left by width plus a 10-unit gap, 60 + 10 = 70, so hearts sit at x =
            // W-80, W-150, W-220 for viewport width W.
            x = x - getHeartIcon().getWidth() - 10;
        }
        return getHeartList();
    }

    public Sprite getHeartIcon() {
        return heartIcon;
    }

    public void setHeartIcon(Sprite heartIcon) {
        this.heartIcon = heartIcon;
    }

    public ArrayList<Sprite> getHeartList() {
        return heartList;
    }

    public void setHeartList(ArrayList<Sprite> heartList) {
        this.heartList = heartList;
    }
}
