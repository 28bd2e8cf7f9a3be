package com.ixnolin.game.logic;

/**
 * Lives left in the current game. GameScreen sets the count from the shop when a game starts.
 */
public class Life {
    private static Life ourInstance = new Life();

    private int life;

    public static Life getInstance() {
        return ourInstance;
    }

    private Life() {
    }

    public void takeLife(int count) {
        life -= count;
    }

    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
    }
}
