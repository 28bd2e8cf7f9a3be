/*
 * Loads the "star" array from the bundled data/unlockLvl.json into a list of Long values held by
 * one eager singleton; read() must run before getLevelStarUnlock() returns anything but null.
 */
package com.ixnolin.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class UnlockLevel {
    private static UnlockLevel ourInstance = new UnlockLevel();
    ArrayList<Long> levelStarUnlock;

    public static UnlockLevel getInstance() {
        return ourInstance;
    }

    public ArrayList<Long> getLevelStarUnlock() {
        return levelStarUnlock;
    }

    private UnlockLevel() {
    }

    public void read() throws ParseException {
        // Each call builds a new list, so rereading replaces the old values instead of appending
        // to them.
        levelStarUnlock = new ArrayList<Long>(11);
        FileHandle file = Gdx.files.internal("data/unlockLvl.json");
        String fileContent = file.readString();

        JSONParser parser = new JSONParser();
        JSONObject jsonObject = (JSONObject) parser.parse(fileContent);
        JSONArray lvlStarUnlock = (JSONArray) jsonObject.get("star");
        Iterator<Long> iterator = lvlStarUnlock.iterator();
        // Exactly twelve values are taken (i runs 0 to 11). Extra entries are ignored, and fewer
        // than twelve makes next() throw NoSuchElementException with the list partly filled.
        for (int i = 0; i <= 11; i++) {
            levelStarUnlock.add(i, iterator.next());
        }
    }
}
