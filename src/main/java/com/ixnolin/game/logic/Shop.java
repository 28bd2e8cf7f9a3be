/*
 * Holds counts and gold prices for three purchasable items in an eager singleton whose constructor
 * loads the counts from data/shop.json. A purchase checks the gold total in Records and hands the
 * reduced total to Records. It then increments the count, saves Records, writes the counts back as
 * JSON and rereads Records. Counts are stored as decimal strings, the form readFile parses. A
 * parse error is printed and leaves the counts at their previous values, which are zero at
 * startup.
 */
package com.ixnolin.game.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.ixnolin.game.data.Records;

import java.io.FileWriter;
import java.io.IOException;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Shop {
    private static Shop ourInstance = new Shop();

    private int freezCount;
    private int runCount;
    private int lifeCount;

    private int MAX_FREEZ_COUNT = 3;
    private int MAX_RUN_COUNT = 3;

    private int freezPrice = 100;
    private int runPrice = 80;
    private int lifePrice = 150;

    public static Shop getInstance() {
        return ourInstance;
    }

    public int getFreezPrice() {
        return freezPrice;
    }

    public int getLifePrice() {
        return lifePrice;
    }

    public int getRunPrice() {
        return runPrice;
    }

    public void setRunPrice(int runPrice) {
        this.runPrice = runPrice;
    }

    public Shop() {
        try {
            readFile();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void readFile() throws ParseException {
        FileHandle file = Gdx.files.internal("data/shop.json");
        String fileContent = file.readString();

        JSONParser parser = new JSONParser();
        JSONObject jsonObject = (JSONObject) parser.parse(fileContent);

        // Each key must exist and hold a numeric string. A missing key passes null to parseInt,
        // which throws a NumberFormatException that nothing here catches, and a JSON number fails
        // the String cast.
        setFreezCount(Integer.parseInt((String) jsonObject.get("freezCount")));
        setRunCount(Integer.parseInt((String) jsonObject.get("runCount")));
        setLifeCount(Integer.parseInt((String) jsonObject.get("lifeCount")));
    }

    public void saveFile() throws IOException {
        JSONObject record = new JSONObject();

        // FileWriter resolves this relative path against the process working directory and
        // truncates the file before writing.
        FileWriter file = new FileWriter("data/shop.json");

        record.put("freezCount", String.valueOf(getFreezCount()));
        record.put("runCount", String.valueOf(getRunCount()));
        record.put("lifeCount", String.valueOf(getLifeCount()));

        file.write(record.toJSONString());
        file.flush();
        file.close();
    }

    public void buyFreez() throws IOException {
        // With 250 gold, buying at 100 passes 150 to setGOLD; with 90 gold nothing happens and the
        // refusal is not signalled.
        if (Records.getInstance().getALL_GOLD() >= freezPrice) {
            System.out.println("buy freez item");

            Records.getInstance().setGOLD(
                    Records.getInstance().getALL_GOLD() - freezPrice);

            // The count is raised before either save, so if a save throws IOException the
            // in-memory count stays raised and update() is skipped.
            setFreezCount(getFreezCount() + 1);
            Records.getInstance().save();
            saveFile();
            update();
        }
    }

    public void buyRun() throws IOException {
        if (Records.getInstance().getALL_GOLD() >= runPrice) {
            System.out.println("buy run item");

            Records.getInstance().setGOLD(
                    Records.getInstance().getALL_GOLD() - runPrice);

            setRunCount(getRunCount() + 1);
            Records.getInstance().save();
            saveFile();
            update();
        }
    }

    /**
     * Follows the same check, deduct, save and reload order as buyFreez, at a price of 150.
     */
    public void buyLife() throws IOException {
        if (Records.getInstance().getALL_GOLD() >= lifePrice) {
            System.out.println("buy life");

            Records.getInstance().setGOLD(
                    Records.getInstance().getALL_GOLD() - lifePrice);

            setLifeCount(getLifeCount() + 1);
            Records.getInstance().save();
            saveFile();
            update();
        }
    }

    /**
     * Reloads Records from its stored form after each purchase; parse errors are printed and
     * swallowed.
     */
    private void update() {
        try {
            Records.getInstance().read();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public int getFreezCount() {
        return freezCount;
    }

    public void setFreezCount(int freezCount) {
        this.freezCount = freezCount;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public int getLifeCount() {
        return lifeCount;
    }

    public void setLifeCount(int lifeCount) {
        this.lifeCount = lifeCount;
    }
}
