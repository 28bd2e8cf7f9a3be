/*
 * Reads per-level tuning from the packaged data/lvl.json and copies it into the LevelConfig
 * singleton. readJson(n) parses the whole file, picks the array stored under the level's key and
 * writes each field into LevelConfig. LevelConfig therefore reflects a level only after readJson
 * has returned for it.
 */
package com.ixnolin.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.ixnolin.game.options.LevelConfig;

import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class LevelParser {
    private static LevelParser ourInstance = new LevelParser();
    /**
     * Last level number requested, stored even when the number has no matching key.
     */
    public int lvl =0;
    public static LevelParser getInstance() {
        return ourInstance;
    }

    private LevelParser() {

    }
    /**
     * The file is read and parsed again on every call, and nothing is cached between levels.
     */
    public void readJson(int number){
        FileHandle handle = Gdx.files.internal("data/lvl.json");
        final String json = handle.readString();
        JSONParser parser = new JSONParser();
        lvl = number;

        try {
            JSONObject jsonObject = (JSONObject) parser.parse(json);
            // Starts as the level "1" array, so any number outside 1 to 12, such as 0 or 13, loads
            // level 1's settings.
            JSONArray array= (JSONArray) jsonObject.get("1");
            // Each case maps level n to the JSON key holding n as text, for example 7 to "7".
            switch (lvl){
                case 1:
                    array = (JSONArray) jsonObject.get("1");
                    break;
                case 2:
                    array = (JSONArray) jsonObject.get("2");
                    break;
                case 3:
                    array = (JSONArray) jsonObject.get("3");
                    break;
                case 4:
                    array = (JSONArray) jsonObject.get("4");
                    break;
                case 5:
                    array = (JSONArray) jsonObject.get("5");
                    break;
                case 6:
                    array = (JSONArray) jsonObject.get("6");
                    break;
                case 7:
                    array = (JSONArray) jsonObject.get("7");
                    break;
                case 8:
                    array = (JSONArray) jsonObject.get("8");
                    break;
                case 9:
                    array = (JSONArray) jsonObject.get("9");
                    break;
                case 10:
                    array = (JSONArray) jsonObject.get("10");
                    break;
                case 11:
                    array = (JSONArray) jsonObject.get("11");
                    break;
                case 12:
                    array = (JSONArray) jsonObject.get("12");
                    break;
                default:
                    break;
            }
            // If the chosen key is absent from the file, array is null and this throws
            // NullPointerException, which the catch below does not handle.
            Iterator it = array.iterator();
            while (it.hasNext()){
                // Every entry overwrites the same LevelConfig fields, so when there are several
                // entries the last one wins.
                JSONObject pref = (JSONObject)it.next();

                // Each value must be stored as a JSON string of digits, for example "5". A bare
                // number would parse as a Long, and the String cast would throw
                // ClassCastException.
                LevelConfig.getInstance().setRedGearAmount(Integer.parseInt((String)pref.get("redGearAmount")));
                LevelConfig.getInstance().setGreenGearAmount(Integer.parseInt((String)pref.get("greenGearAmount")));
                LevelConfig.getInstance().setBlueGearAmount(Integer.parseInt((String)pref.get("blueGearAmount")));
                LevelConfig.getInstance().setBrownGearAmount(Integer.parseInt((String)pref.get("brownGearAmount")));
                LevelConfig.getInstance().setFailItem(Integer.parseInt((String)pref.get("failItem")));
                LevelConfig.getInstance().setRedGearSpeed(Integer.parseInt((String)pref.get("redGearSpeed")));
                LevelConfig.getInstance().setBlueGearSpeed(Integer.parseInt((String)pref.get("blueGearSpeed")));
                LevelConfig.getInstance().setGreenGearSpeed(Integer.parseInt((String)pref.get("greenGearSpeed")));
                LevelConfig.getInstance().setBrownGearSpeed(Integer.parseInt((String)pref.get("brownGearSpeed")));
                LevelConfig.getInstance().setCoinCount(Integer.parseInt((String)pref.get("coinCount")));
                LevelConfig.getInstance().setCoinSpeed(Integer.parseInt((String)pref.get("coinSpeed")));
                LevelConfig.getInstance().setBombCount(Integer.parseInt((String)pref.get("bombCount")));
                LevelConfig.getInstance().setBombSpeed(Integer.parseInt((String)pref.get("bombSpeed")));

            }

        } catch (ParseException e) {
            // A malformed file is only logged, and LevelConfig keeps whatever the previous level
            // set.
            e.printStackTrace();
        }
    }

}
