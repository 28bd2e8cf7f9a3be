/*
 * Picks one of four background textures at random when built and wraps it in a sprite stretched
 * over the whole viewport from the origin; callers only read the finished sprite.
 */
package com.ixnolin.game.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.options.GameSettings;

/**
 * Class Model Background.
 * Class for creating background.
 */

public class Background {

    private Sprite sprite;

    public Background() {
        // MathUtils.random(int, int) includes both bounds, so each of the four cases can be
        // chosen.
        int backgroundIndex = MathUtils.random(1, 4);
        switch (backgroundIndex) {
            case 1:
                sprite = new Sprite(AssetsManager.getInstance().getBackground1());
                break;
            case 2:
                sprite = new Sprite(AssetsManager.getInstance().getBackground2());
                break;
            case 3:
                sprite = new Sprite(AssetsManager.getInstance().getBackground3());
                break;
            case 4:
                sprite = new Sprite(AssetsManager.getInstance().getBackground4());
                break;
        }

        // Sizing to the viewport stretches the texture whatever its own aspect ratio is.
        sprite.setSize(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT);
        sprite.setPosition(0, 0);

    }

    public Sprite getSprite() {
        return sprite;
    }
}
