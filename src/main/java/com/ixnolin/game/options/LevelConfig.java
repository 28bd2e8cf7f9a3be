/*
 * Holds the settings of the current level: counts of coins, bombs and red, blue, green and brown
 * gears, a speed for each of them, and a failItem count. The single instance is made when the
 * class loads and is reached through getInstance(). The setters fill it, GameScreen reads the gear
 * amounts to work out how many gears were missed, and resetLvlSetting sets everything back to
 * zero.
 */
package com.ixnolin.game.options;

public class LevelConfig {
    // config for all level settings

    private static LevelConfig ourInstance = new LevelConfig();

    public static LevelConfig getInstance(){
        return ourInstance;
    }

    private LevelConfig(){

    }

    /**
     * Coin and bomb counts are floats, unlike the int gear amounts.
     */
    private float coinCount;
    private float coinSpeed;

    private int redGearAmount;
    private float redGearSpeed;

    private int blueGearAmount;
    private float blueGearSpeed;

    private int greenGearAmount;
    private float greenGearSpeed;

    private int brownGearAmount;
    private float brownGearSpeed;

    private int failItem;

    private float bombCount;
    private float bombSpeed;

    public float getCoinCount(){
        return coinCount;
    }

    public void setCoinCount(float count){
        this.coinCount = count;
    }

    public float getCoinSpeed(){
        return coinSpeed;
    }

    public void setCoinSpeed(float speed){
        this.coinSpeed = speed;
    }

    /**
     * GameScreen sums the four gear amounts when lives run out; see the failGear calculation
     * there.
     */
    public int getRedGearAmount(){
        return redGearAmount;
    }

    public void setRedGearAmount(int count){
        this.redGearAmount = count;
    }

    public int getGreenGearAmount(){
        return greenGearAmount;
    }

    public void setGreenGearAmount(int count){
        this.greenGearAmount = count;
    }

    public int getBlueGearAmount(){
        return blueGearAmount;
    }

    public void setBlueGearAmount(int count){
        this.blueGearAmount = count;
    }

    public int getBrownGearAmount(){
        return brownGearAmount;
    }

    public void setBrownGearAmount(int count){
        this.brownGearAmount = count;
    }

    public int getFailItem(){
        return failItem;
    }

    public void setFailItem(int count){
        this.failItem = count;
    }

    public float getRedGearSpeed(){
        return redGearSpeed;
    }

    public void setRedGearSpeed(float speed){
        this.redGearSpeed = speed;
    }

    public float getBlueGearSpeed(){
        return blueGearSpeed;
    }

    public void setBlueGearSpeed(float speed){
        this.blueGearSpeed = speed;
    }

    public float getGreenGearSpeed(){
        return greenGearSpeed;
    }

    public void setGreenGearSpeed(float speed){
        this.greenGearSpeed = speed;
    }

    public float getBrownGearSpeed(){
        return brownGearSpeed;
    }

    public void setBrownGearSpeed(float speed){
        this.brownGearSpeed = speed;
    }

    public float getBombCount(){
        return bombCount;
    }

    public void setBombCount(float count){
        this.bombCount = count;
    }

    public float getBombSpeed(){
        return bombSpeed;
    }

    public void setBombSpeed(float bombSpeed){
        this.bombSpeed = bombSpeed;
    }

    /**
     * Sets every count and speed to zero, including failItem, and prints a line to standard
     * output. Calls made through getInstance() and through this change the same object, since only
     * one instance exists.
     */
    public void resetLvlSetting(){
        getInstance().setRedGearAmount(0);
        getInstance().setGreenGearAmount(0);
        getInstance().setBlueGearAmount(0);
        getInstance().setBrownGearAmount(0);
        getInstance().setFailItem(0);

        getInstance().setRedGearSpeed(0);
        getInstance().setBlueGearSpeed(0);
        getInstance().setGreenGearSpeed(0);
        getInstance().setBrownGearSpeed(0);
        getInstance().setCoinSpeed(0);
        getInstance().setCoinCount(0);

        this.setBombCount(0);
        this.setBombSpeed(0);
        System.out.println("reset lvl setting");
    }


}
