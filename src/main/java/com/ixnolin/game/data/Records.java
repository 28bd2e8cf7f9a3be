/*
 * Holds the player's saved progress: running score, gold and star totals, plus the star count of
 * each of the twelve levels. It persists these as JSON in the local file rec.json. read() loads
 * the file into memory, creating an empty one on first launch, and save() writes the current
 * values back. read() must run before save(), or levelStar is still null.
 */
package com.ixnolin.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Records {
    private static Records ourInstance = new Records();
    public String fileStr;
    private long ALL_SCORE=0;
    private long ALL_GOLD=0;
    private long ALL_STAR=0;

    public ArrayList<Long> levelStar;
    public ArrayList<Long> levelStatus;
    public ArrayList<Long> getLevelStatus() {
        return levelStatus;
    }

    public void setLevelStatus(ArrayList<Long> levelStatus) {
        this.levelStatus = levelStatus;
    }

    public static Records getInstance() {
        return ourInstance;
    }


public void read() throws ParseException{
    levelStar = new ArrayList<Long>(12);
    int i=0;
    for (i=0;i<=12;i++){
        levelStar.add(i,0L);
    }
    levelStatus = new ArrayList<Long>(12);
    // Local storage is writable app-private space, unlike the read-only internal files used for
    // assets.
    FileHandle fileHandle = Gdx.files.local("rec.json");
    if (!fileHandle.exists()){
        try {
            fileHandle.file().createNewFile();
            System.out.println("created new file");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    fileStr =fileHandle.readString();

    // An empty file, as on first launch, leaves every total at 0 and every level at 0 stars.
    if(!fileStr.isEmpty()){
        JSONParser parser = new JSONParser();
        JSONObject jsonObject = (JSONObject) parser.parse(fileStr);
        // json-simple parses whole numbers as Long, hence the casts. A missing key makes the
        // unboxing throw NullPointerException.
        ALL_SCORE = (Long) jsonObject.get("score");
        ALL_GOLD = (Long) jsonObject.get("allgold");
        ALL_STAR= (Long) jsonObject.get("allstar");
        JSONArray star = (JSONArray) jsonObject.get("star");
        Iterator ii = star.iterator();
        for (i=0;i<=11;i++) {
            levelStar.add(i, (Long) ii.next());
        }


    }
    }
public void save() throws IOException{
    JSONObject record = new JSONObject();
    JSONArray jsonArray;
    // Opening the writer truncates rec.json at once, before any data is written.
    FileWriter file = new FileWriter(Gdx.files.local("rec.json").file());
    jsonArray = new JSONArray();
    int i=0;
    try{
        for (i=0;i<=11;i++) {

            jsonArray.add(levelStar.get(i));
         }
        record.put("star",jsonArray);

        record.put("score",ALL_SCORE);
        record.put("allstar",ALL_STAR);
        record.put("allgold",ALL_GOLD);
        file.write(record.toJSONString());
        file.flush();
        file.close();
        }catch (IOException ie){
            ie.printStackTrace();
        }

}

    public long getALL_SCORE() {
        return this.ALL_SCORE;
    }

    /**
     * Adds to the total instead of replacing it: with 100 stored, setALL_SCORE(50) leaves 150.
     * setALL_GOLD and setALL_STAR add the same way.
     */
    public void setALL_SCORE(int ALL_SCORE) {

        this.ALL_SCORE +=ALL_SCORE;
    }

    public long getALL_GOLD() {
        return this.ALL_GOLD;
    }

    public void setALL_GOLD(long ALL_GOLD) {this.ALL_GOLD +=ALL_GOLD;}
    /**
     * The only setter that replaces the gold total instead of adding to it.
     */
    public void  setGOLD(long ALL_GOLD)
    {this.ALL_GOLD=ALL_GOLD;}

    public long getALL_STAR() {
        return ALL_STAR;
    }

    public void setALL_STAR(long ALL_STAR) {
        this.ALL_STAR +=ALL_STAR;
    }
}
