/*
 * Accumulates per-level counts of collected red, green, brown and blue items, failed items, used
 * items and gold in one singleton, then turns them into a weighted score and a 1 to 3 star rating.
 * The setters for colour counts, failGear, usedGear and gold add their argument, while the other
 * setters assign. Level sizes are read from LevelConfig on each check, but failItem is copied once
 * when the singleton is created. resetScore clears counters between levels and leaves prices and
 * failItem untouched.
 */
package com.ixnolin.game.logic;

import com.ixnolin.game.options.LevelConfig;

public class Score {
    private static Score ourInstance = new Score();

    private int totalScorePerLvl;

    private int redScore;
    private int greenScore;
    private int brownScore;
    private int blueScore;
    private int gold;
    public int starPerLevel = 0;
    public int currentLevel;

    private int PRISE_RED = 5;
    private int PRISE_GREEN = 7;
    private int PRISE_BROWN = 3;
    private int PRISE_BLUE = 2;

    private int TOTAL_RED;
    private int TOTAL_GREEN;
    private int TOTAL_BLUE;
    private int TOTAL_BROWN;

    private int usedGear;

    /**
     * Read from LevelConfig during this class's initialisation, so a later LevelConfig change
     * reaches it only through setFailItem.
     */
    private int failItem = LevelConfig.getInstance().getFailItem();
    private int failGear = 0;

    public static Score getInstance() {
        return ourInstance;
    }

    /**
     * With the default prices, 2 red, 1 green, 0 brown and 3 blue give 10 + 7 + 0 + 6 = 23. Totals
     * are recomputed from the current counts, so calling this twice doubles nothing.
     */
    public void totalScore() {
        setTOTAL_RED(getRed() * getPRISE_RED());
        setTOTAL_BLUE(getBlue() * getPRISE_BLUE());
        setTOTAL_BROWN(getBrown() * getPRISE_BROWN());
        setTOTAL_GREEN(getGreen() * getPRISE_GREEN());

        setTotalScorePerLvl(getTOTAL_BLUE() + getTOTAL_BROWN() + getTOTAL_GREEN() + getTOTAL_RED());
    }

    public boolean checkCountFailedItem() {
        // Game over comes as soon as the fail count equals the limit, not only once it exceeds it.
        if (failGear >= getFailItem()) {
            System.out.println("ITEM FAIL. GAME OVER");
            return true;
        }
        return false;
    }

    public boolean checkAllUsedGear() {
        // Requires exact equality with the sum of all four configured amounts, so a count that has
        // passed the sum no longer matches.
        if (usedGear == LevelConfig.getInstance().getBlueGearAmount() + LevelConfig.getInstance().getBrownGearAmount() +
                LevelConfig.getInstance().getGreenGearAmount() + LevelConfig.getInstance().getRedGearAmount()) {
            System.out.println("All item done");
            return true;
        }
        return false;
    }

    public void star() {
        // Each threshold is computed in int arithmetic and only then widened, so fractions are
        // dropped: 10 items give 3 and 7, while 7 items give 2 and 4.
        float percent30 = ((LevelConfig.getInstance().getBlueGearAmount() + LevelConfig.getInstance().getBrownGearAmount() +
                LevelConfig.getInstance().getGreenGearAmount() + LevelConfig.getInstance().getRedGearAmount()) * 30) / 100;

        float percent50 = ((LevelConfig.getInstance().getBlueGearAmount() + LevelConfig.getInstance().getBrownGearAmount() +
                LevelConfig.getInstance().getGreenGearAmount() + LevelConfig.getInstance().getRedGearAmount()) * 50) / 100;

        float percent70 = ((LevelConfig.getInstance().getBlueGearAmount() + LevelConfig.getInstance().getBrownGearAmount() +
                LevelConfig.getInstance().getGreenGearAmount() + LevelConfig.getInstance().getRedGearAmount()) * 70) / 100;

        // With 10 items, 0 to 2 fails earn 3 stars and 3 to 7 earn 2. Eight or more earn 1 only if
        // usedGear is positive; otherwise no branch matches and starPerLevel keeps its previous
        // value, which is 0 after resetScore.
        if (failGear < percent30) {
            starPerLevel = 3;
        } else if (failGear >= percent30 && failGear <= percent70) {
            starPerLevel = 2;
        } else if (failGear >= percent70 && usedGear>0) {
            starPerLevel = 1;
        }
        System.out.println("Star per level - " + starPerLevel);
    }

    public int getRed() {
        return redScore;
    }

    public void setRed(int i) {
        this.redScore += i;
    }

    public int getGreen() {
        return greenScore;
    }

    public void setGreen(int i) {
        this.greenScore += i;
    }

    public int getBrown() {
        return brownScore;
    }

    public void setBrown(int i) {
        this.brownScore += i;
    }

    public int getBlue() {
        return blueScore;
    }

    public void setBlue(int i) {
        this.blueScore += i;
    }

    public int getFailGear() {
        return failGear;
    }

    public void setFailGear(int failGear) {
        this.failGear += failGear;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold += gold;
    }

    public int getFailItem() {
        return failItem;
    }

    public void setFailItem(int failItem) {
        this.failItem = failItem;
    }

    public int getUsedGear() {
        return usedGear;
    }

    public void setUsedGear(int usedGear) {
        this.usedGear += usedGear;
    }

    public int getPRISE_RED() {
        return PRISE_RED;
    }

    public void setPRISE_RED(int PRISE_RED) {
        this.PRISE_RED = PRISE_RED;
    }

    public int getPRISE_GREEN() {
        return PRISE_GREEN;
    }

    public void setPRISE_GREEN(int PRISE_GREEN) {
        this.PRISE_GREEN = PRISE_GREEN;
    }

    public int getPRISE_BROWN() {
        return PRISE_BROWN;
    }

    public void setPRISE_BROWN(int PRISE_BROWN) {
        this.PRISE_BROWN = PRISE_BROWN;
    }

    public int getPRISE_BLUE() {
        return PRISE_BLUE;
    }

    public void setPRISE_BLUE(int PRISE_BLUE) {
        this.PRISE_BLUE = PRISE_BLUE;
    }

    public int getTOTAL_RED() {
        return TOTAL_RED;
    }

    public void setTOTAL_RED(int TOTAL_RED) {
        this.TOTAL_RED = TOTAL_RED;
    }

    public int getTOTAL_GREEN() {
        return TOTAL_GREEN;
    }

    public void setTOTAL_GREEN(int TOTAL_GREEN) {
        this.TOTAL_GREEN = TOTAL_GREEN;
    }

    public int getTOTAL_BLUE() {
        return TOTAL_BLUE;
    }

    public void setTOTAL_BLUE(int TOTAL_BLUE) {
        this.TOTAL_BLUE = TOTAL_BLUE;
    }

    public int getTOTAL_BROWN() {
        return TOTAL_BROWN;
    }

    public void setTOTAL_BROWN(int TOTAL_BROWN) {
        this.TOTAL_BROWN = TOTAL_BROWN;
    }

    /**
     * Clears counters, totals, stars and currentLevel, but keeps the four prices and failItem.
     */
    public void resetScore() {
        TOTAL_RED = 0;
        TOTAL_GREEN = 0;
        TOTAL_BLUE = 0;
        TOTAL_BROWN = 0;

        redScore = 0;
        greenScore = 0;
        brownScore = 0;
        blueScore = 0;
        gold = 0;
        usedGear = 0;
        failGear = 0;
        starPerLevel = 0;
        currentLevel = 0;
        totalScorePerLvl = 0;
    }

    public int getTotalScorePerLvl() {
        return totalScorePerLvl;
    }

    public void setTotalScorePerLvl(int totalScorePerLvl) {
        this.totalScorePerLvl = totalScorePerLvl;
    }
}
