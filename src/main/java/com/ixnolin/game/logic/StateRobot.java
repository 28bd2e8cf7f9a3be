/*
 * Four public static flags, false at start, hold shared robot state.
 */
package com.ixnolin.game.logic;

public class StateRobot {
    public static boolean MOVE_LEFT = false;
    public static boolean MOVE_RIGHT = false;
    public static boolean CATCH_ITEM = false;
    public static boolean EXPLOSION = false;
}
