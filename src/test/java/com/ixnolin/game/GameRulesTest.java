/*
 * Checks scoring, saved records and level loading by driving the game's singletons directly and
 * comparing them with hand-worked numbers or with the JSON files read straight through
 * json-simple. The singletons keep their state between tests, so Gdx.files is set once for the
 * whole class and the score and level settings are reset after every test. The records test swaps
 * Gdx.files for a proxy that sends local files into a separate directory, and it puts the real
 * object back even when an assertion fails.
 */
package com.ixnolin.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.ixnolin.game.data.LevelParser;
import com.ixnolin.game.data.Records;
import com.ixnolin.game.data.UnlockLevel;
import com.ixnolin.game.logic.Score;
import com.ixnolin.game.options.LevelConfig;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the jobs rest on, without a window: scoring, the saved records and the level files.
 * Runs with the copy of assets/ under target/ as working directory.
 */
public class GameRulesTest {

    @BeforeClass
    public static void files() {
        // Gdx.files is static. It is filled only when nothing has set it yet, and LwjglFiles gives
        // file access without starting an application.
        if (Gdx.files == null) Gdx.files = new LwjglFiles();
    }

    @After
    public void reset() {
        // Score and LevelConfig are shared instances, so values set by one test would otherwise
        // still be there in the next.
        Score.getInstance().resetScore();
        LevelConfig.getInstance().resetLvlSetting();
    }

    @Test
    public void starsFollowTheShareOfFailedGears() {
        // 10 gears: under 3 failed gives 3 stars, 3 to 7 gives 2, more gives 1 once a gear was used
        LevelConfig.getInstance().setRedGearAmount(6);
        LevelConfig.getInstance().setBlueGearAmount(4);
        // Each row is failed, used, expected stars out of the 6 + 4 = 10 gears. In the last row, 8
        // failed but none were used, so no star is expected.
        int[][] failedUsedStars = {{2, 2, 3}, {3, 3, 2}, {7, 7, 2}, {8, 8, 1}, {8, 0, 0}};
        for (int[] c : failedUsedStars) {
            Score score = Score.getInstance();
            // Each row starts from reset values so the counts from earlier rows cannot change its
            // result.
            score.resetScore();
            score.setFailGear(c[0]);
            score.setUsedGear(c[1]);
            score.star();
            assertEquals("failed " + c[0] + ", used " + c[1], c[2], score.starPerLevel);
        }
    }

    @Test
    public void totalScoreWeighsEachColourByItsPrice() {
        Score score = Score.getInstance();
        score.setRed(2);
        score.setGreen(1);
        score.setBrown(3);
        score.setBlue(4);
        score.totalScore();
        // The expected total is 10 + 7 + 9 + 8 = 34, so the prices are red 5, green 7, brown 3 and
        // blue 2.
        assertEquals(2 * 5 + 7 + 3 * 3 + 4 * 2, score.getTotalScorePerLvl());
    }

    @Test
    public void recordsKeepTwelveLevelsAndTheTotalsThroughSaveAndRead() throws Exception {
        // as on a phone, local files sit apart from the working directory
        final File storage = new File("local");
        storage.mkdir();
        final Files files = Gdx.files;
        // The proxy forwards every Files method except local() to the saved object.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, final Object[] args) throws Throwable {
                if (!method.getName().equals("local")) return method.invoke(files, args);
                return new FileHandle((String) args[0], FileType.Local) {
                    @Override
                    public File file() {
                        // args is final so that this anonymous handle can use the file name that
                        // was passed to local().
                        return new File(storage, (String) args[0]);
                    }
                };
            }
        });
        try {
            saveAndRead();
        } finally {
            // Restoring Gdx.files in finally keeps the redirect out of later tests even when
            // saveAndRead throws.
            Gdx.files = files;
        }
    }

    private void saveAndRead() throws Exception {
        Records records = Records.getInstance();
        // The totals already on disk are read first. The expected values add 40, 9 and 2 to them,
        // so the setters must add to the stored totals, not replace them.
        records.read();
        List<Long> stars = new ArrayList<Long>();
        for (int i = 0; i < 12; i++) {
            stars.add((long) (i % 4));
            // The stars repeat 0, 1, 2, 3 over the twelve levels, so index 5 gets 1.
            records.levelStar.set(i, (long) (i % 4));
        }
        long score = records.getALL_SCORE() + 40;
        long gold = records.getALL_GOLD() + 9;
        long allStar = records.getALL_STAR() + 2;
        records.setALL_SCORE(40);
        records.setALL_GOLD(9);
        records.setALL_STAR(2);
        records.save();

        records.read();
        // Only the first twelve entries are compared.
        assertEquals(stars, records.levelStar.subList(0, 12));
        assertEquals(score, records.getALL_SCORE());
        assertEquals(gold, records.getALL_GOLD());
        assertEquals(allStar, records.getALL_STAR());
    }

    @Test
    public void levelParserLoadsTheChosenLevelAndLevelOneForAnyOtherNumber() throws Exception {
        // The level file is parsed separately so that the values LevelParser loaded can be checked
        // against the raw data.
        JSONObject levels = (JSONObject) new JSONParser().parse(new FileReader("data/lvl.json"));
        LevelParser.getInstance().readJson(7);
        assertLoaded((JSONObject) ((JSONArray) levels.get("7")).get(0));
        // 13 is a number with no level of its own, so the expected values come from entry "1".
        LevelParser.getInstance().readJson(13);
        assertLoaded((JSONObject) ((JSONArray) levels.get("1")).get(0));
    }

    private void assertLoaded(JSONObject level) {
        LevelConfig config = LevelConfig.getInstance();
        // The file stores its numbers as strings. A float delta of 0 requires an exact match.
        assertEquals(Integer.parseInt((String) level.get("redGearAmount")), config.getRedGearAmount());
        assertEquals(Integer.parseInt((String) level.get("greenGearAmount")), config.getGreenGearAmount());
        assertEquals(Integer.parseInt((String) level.get("blueGearAmount")), config.getBlueGearAmount());
        assertEquals(Integer.parseInt((String) level.get("brownGearAmount")), config.getBrownGearAmount());
        assertEquals(Float.parseFloat((String) level.get("blueGearSpeed")), config.getBlueGearSpeed(), 0);
        assertEquals(Float.parseFloat((String) level.get("coinCount")), config.getCoinCount(), 0);
        assertEquals(Float.parseFloat((String) level.get("bombCount")), config.getBombCount(), 0);
    }

    @Test
    public void unlockThresholdsAreReadInOrderAndEachLevelCanBeReached() throws Exception {
        UnlockLevel.getInstance().read();
        JSONArray file = (JSONArray) ((JSONObject) new JSONParser().parse(new FileReader("data/unlockLvl.json"))).get("star");
        // JSONArray is a List, so equality here compares the elements in order.
        assertEquals(file, UnlockLevel.getInstance().getLevelStarUnlock());
        for (int level = 1; level <= 12; level++) {
            // three stars a level is the most that the levels before it can give
            assertTrue(UnlockLevel.getInstance().getLevelStarUnlock().get(level - 1) <= 3 * (level - 1));
        }
    }
}
