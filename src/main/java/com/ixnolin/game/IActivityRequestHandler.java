package com.ixnolin.game;

/**
 * Host callback passed to the Game constructor, used to show or hide ads.
 */
public interface IActivityRequestHandler {

    /** Request to Activity to show/hide ads */
    public void showAdMob(boolean show);
}
