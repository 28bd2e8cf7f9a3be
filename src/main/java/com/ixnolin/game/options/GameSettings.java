/*
 * Global game settings: scale factors between physics and drawing units, the virtual screen size
 * the stages are built with, a static flag the level screen polls, and a shared instance holding
 * the pause and accelerometer switches.
 */
package com.ixnolin.game.options;

public class GameSettings {
    // класс настроек игры

    public static final float BOX_TO_WORLD = 100;
    /**
     * Reciprocal of BOX_TO_WORLD, so 2.5 physics units become 250 and convert back to 2.5.
     */
    public static final float WORLD_TO_BOX = 0.01f;
	public static int VIEW_PORT_WIDTH = 720;
	public static int VIEW_PORT_HEIGHT = 1280;
    public static boolean ifGame = false; // if its new game

    private static GameSettings instance = new GameSettings();
    private boolean isPause = false;
    private boolean useAccelerometer = true;


    public static GameSettings getInstance(){
        return instance;
    }

    public GameSettings(){

    }

    public boolean isPause(){
        return isPause;
    }

    public void setPause(boolean isPause){
        this.isPause = isPause;
    }

    public boolean isUseAccelerometer(){
        return useAccelerometer;
    }

    public void setUseAccelerometer(boolean useAccelerometer){
        this.useAccelerometer = useAccelerometer;
    }

}
