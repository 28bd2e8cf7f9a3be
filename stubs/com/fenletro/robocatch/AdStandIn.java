package com.fenletro.robocatch;

/*
 * Stand-in for the ad banner that the phone host shows. The desktop has no ad service, so this
 * only prints what the game asked for.
 */

import com.ixnolin.game.IActivityRequestHandler;

public class AdStandIn implements IActivityRequestHandler {

    @Override
    public void showAdMob(boolean show) {
        System.out.println(show ? "ad banner shown" : "ad banner hidden");
    }
}
