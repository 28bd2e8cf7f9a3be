/*
 * Drives one real game instance from the JUnit thread. startGame() seeds rec.json, opens the
 * window and records which screens come up. The tests then run in name order, and each picks up
 * where the last left the game: menu toggles and shop, the level table, two played levels and the
 * score screen, then quitting. Every read or change of game state goes through onGl(), which runs
 * it on the render thread and waits. Taps, drags and keys go straight to the current input
 * processor, given as stage points that are converted to screen points.
 */
package com.ixnolin.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.fenletro.robocatch.AdStandIn;
import com.ixnolin.game.data.Sounds;
import com.ixnolin.game.item.FreezingGear;
import com.ixnolin.game.logic.Life;
import com.ixnolin.game.logic.Score;
import com.ixnolin.game.logic.Shop;
import com.ixnolin.game.model.BlueGear;
import com.ixnolin.game.model.BombManager;
import com.ixnolin.game.model.BrownGear;
import com.ixnolin.game.model.CoinManager;
import com.ixnolin.game.model.GreenGear;
import com.ixnolin.game.model.PhysWorld;
import com.ixnolin.game.model.RedGear;
import com.ixnolin.game.options.GameSettings;
import com.ixnolin.game.options.LevelConfig;
import com.ixnolin.game.screen.GameScreen;
import com.ixnolin.game.screen.LevelRenderer;
import com.ixnolin.game.screen.Logo;
import com.ixnolin.game.screen.MainMenu;
import com.ixnolin.game.screen.ScoreScreen;
import com.ixnolin.game.screen.ShopScreen;
import com.ixnolin.game.screen.SplashScreen;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.opengl.Display;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Plays the real game once, in a window, the way a player does, one test a job in the order a
 * player meets them. Runs with the copy of assets/ under target/ as working directory.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {

    /**
     * Shared by every test; each test relies on the screen and state the previous one left.
     */
    private static Game game;
    /**
     * Filled from showAdMob() on the game's thread and read by the tests, so both sides lock on
     * the list.
     */
    private static final List<Boolean> adRequests = new ArrayList<Boolean>();
    /**
     * Each screen class as it comes up, with repeats of the same screen in a row dropped.
     */
    private static final List<Class<?>> screensSeen = new ArrayList<Class<?>>();
    /**
     * Kept from test e so test h can check that a new game got its own BombManager.
     */
    private static BombManager firstGameBombs;

    @BeforeClass
    public static void startGame() throws Exception {
        // Saved progress: levels 2 and 3 earned 2 and 3 stars, so the total of 5 opens levels 1 to 3.
        write("rec.json", "{\"star\":[0,2,3,0,0,0,0,0,0,0,0,0],\"score\":50,\"allstar\":5,\"allgold\":120}");
        // Same window as the desktop launcher; forceExit false keeps ending the app from calling
        // System.exit, so test j can still check Display after the game quits.
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.useGL20 = true;
        config.width = 480;
        config.height = 800;
        config.forceExit = false;
        game = new Game(new AdStandIn() {
            @Override
            public void showAdMob(boolean show) {
                super.showAdMob(show);
                synchronized (adRequests) {
                    adRequests.add(show);
                }
            }
        });
        new LwjglApplication(game, config);
        // Polls every 5 ms for up to a minute; a screen that lasts less than one poll is missed,
        // and the loop stops at MainMenu without recording it.
        long end = System.currentTimeMillis() + 60000;
        while (!(game.getScreen() instanceof MainMenu) && System.currentTimeMillis() < end) {
            Screen screen = game.getScreen();
            if (screen != null && (screensSeen.isEmpty() || screensSeen.get(screensSeen.size() - 1) != screen.getClass())) {
                screensSeen.add(screen.getClass());
            }
            Thread.sleep(5);
        }
        // the screen is set before its show() runs: wait for that frame to end
        waitFor(MainMenu.class);
        // Added here because the loop leaves as soon as MainMenu is current.
        screensSeen.add(MainMenu.class);
    }

    @Test
    public void a_startShowsSplashThenLogoThenMenuWithTheAd() {
        // List equality: exactly these three screens, in this order, with nothing between them.
        assertEquals(classes(SplashScreen.class, Logo.class, MainMenu.class), screensSeen);
        synchronized (adRequests) {
            // Only the latest request counts: the menu must be asking for the ad to show.
            assertEquals(Boolean.TRUE, adRequests.get(adRequests.size() - 1));
        }
    }

    @Test
    public void b_menuTogglesSwitchTheirFlagAndLook() throws Exception {
        // accelerometer, music and sound sit in a row at the top of the menu
        float[] xs = {320, 470, 620};
        // Each toggle is tapped twice, so it ends in its starting state for later tests; all three
        // must start on, and flags()[i] reads them in the same order as xs.
        for (int i = 0; i < 3; i++) {
            Drawable look = buttonAt(xs[i], 1180).getStyle().up;
            tap(xs[i], 1180);
            assertFalse(flags()[i]);
            // The up drawable changes on the first tap and is the same object again after the
            // second.
            assertNotEquals(look, buttonAt(xs[i], 1180).getStyle().up);
            tap(xs[i], 1180);
            assertTrue(flags()[i]);
            assertEquals(look, buttonAt(xs[i], 1180).getStyle().up);
        }
    }

    @Test
    public void c_shopBuysWithEnoughGoldOnlyAndBackReturnsToMenu() throws Exception {
        // Taken while the menu is current; the check at the end of the test compares against it.
        String meshes = Mesh.getManagedStatus();
        tap(200, 350);
        waitFor(ShopScreen.class);
        int freez = Shop.getInstance().getFreezCount();
        int life = Shop.getInstance().getLifeCount();
        // Buy buttons are told apart by their width of 280 and taken in stage order: index 0 buys
        // a freeze item and index 2 a life, as the checks below show.
        Button[] buy = onGl(new Callable<Button[]>() {
            public Button[] call() {
                List<Button> found = new ArrayList<Button>();
                for (Actor actor : stage().getActors()) {
                    if (actor instanceof Button && actor.getWidth() == 280) found.add((Button) actor);
                }
                return found.toArray(new Button[0]);
            }
        });
        tapActor(buy[0]);
        // The seeded gold was 120, so 20 left means the freeze item cost 100.
        assertEquals(20, ((Number) read("rec.json").get("allgold")).intValue());
        // shop.json keeps counts as strings, hence String.valueOf.
        assertEquals(String.valueOf(freez + 1), read("data/shop.json").get("freezCount"));
        assertEquals(freez + 1, Shop.getInstance().getFreezCount());
        assertTrue(labelTexts().contains("20"));
        assertTrue(labelTexts().contains(String.valueOf(Shop.getInstance().getLifePrice())));

        // With 20 gold the life purchase must change nothing: not the saved gold, not the saved
        // count, not the shop's count.
        tapActor(buy[2]);
        assertEquals(20, ((Number) read("rec.json").get("allgold")).intValue());
        assertEquals(String.valueOf(life), read("data/shop.json").get("lifeCount"));
        assertEquals(life, Shop.getInstance().getLifeCount());

        tap(150, 85);
        waitFor(MainMenu.class);
        // the menu's stage from before the shop is gone, with its batch
        assertEquals(meshes, Mesh.getManagedStatus());
    }

    @Test
    public void d_levelTableOpensLevelsByStarsAndSettlesOnTheDraggedPage() throws Exception {
        // Stage point of the level button in the menu; the level table must also ask for the ad to
        // hide.
        tap(360, 740);
        waitFor(LevelRenderer.class);
        synchronized (adRequests) {
            assertEquals(Boolean.FALSE, adRequests.get(adRequests.size() - 1));
        }
        assertEquals("1", levelLabel(1));
        assertEquals("2", levelLabel(2));
        assertEquals("3", levelLabel(3));
        assertEquals("locked", levelLabel(4));
        assertEquals("locked", levelLabel(12));
        // filledStars() counts star images inside a level button, so these match the seeded star
        // array.
        assertEquals(2, filledStars(2));
        assertEquals(3, filledStars(3));
        assertEquals(0, filledStars(4));

        // Level 4 is locked, so tapping it must leave the level table up.
        tapActor(level(4));
        Thread.sleep(300);
        assertTrue(game.getScreen() instanceof LevelRenderer);

        final ScrollPane pane = pane();
        // A long drag to the left. The pane counts as settled only when the target is the far end
        // and the visual position has caught up, so the snap animation has ended.
        drag(600, 100);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pane.getScrollX() > 0 && pane.getScrollX() == pane.getMaxX()
                        && pane.getVisualScrollX() == pane.getScrollX();
            }
        }));
    }

    @Test
    public void d_shortDragSettlesBackOnTheNearestPage() throws Exception {
        final ScrollPane pane = pane();
        // The page left by the previous test, which runs first because NAME_ASCENDING sorts
        // levelTable before shortDrag.
        final float page = onGl(new Callable<Float>() {
            public Float call() {
                return pane.getScrollX();
            }
        });
        // A 250-unit drag to the right must not leave the page, so the pane returns to the same
        // scroll.
        drag(200, 450);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !pane.isPanning() && pane.getScrollX() == page && pane.getVisualScrollX() == page;
            }
        }));
        // A 500-unit drag to the right takes the pane back to the first page at scroll 0.
        drag(100, 600);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pane.getScrollX() == 0 && pane.getVisualScrollX() == 0;
            }
        }));
    }

    @Test
    public void e_tappingAnOpenLevelLoadsItAndTheRobotMovesOnD() throws Exception {
        tapActor(level(1));
        waitFor(GameScreen.class);
        // lvl.json maps each level number to an array whose first object holds its settings as
        // strings, hence the parsing before comparing with LevelConfig.
        JSONObject level1 = (JSONObject) ((JSONArray) read("data/lvl.json").get("1")).get(0);
        assertEquals(Integer.parseInt((String) level1.get("blueGearAmount")), LevelConfig.getInstance().getBlueGearAmount());
        assertEquals(Integer.parseInt((String) level1.get("redGearAmount")), LevelConfig.getInstance().getRedGearAmount());
        assertEquals(Float.parseFloat((String) level1.get("bombSpeed")), LevelConfig.getInstance().getBombSpeed(), 0);
        assertEquals(1, Score.getInstance().currentLevel);
        // Stored for the identity check in test h.
        firstGameBombs = BombManager.getInstance();
        assertTrue(Sounds.getInstance().getMusic().isPlaying());

        float x = robotX();
        // Holding D for half a second of frames must move the robot right.
        key(Keys.D, true);
        Thread.sleep(500);
        key(Keys.D, false);
        assertTrue(robotX() > x);
    }

    @Test
    public void f_freezeStopsTheGearsForAWhileAndUsesOneItem() throws Exception {
        // Item count before using one; it includes the freeze bought in the shop test.
        int items = Shop.getInstance().getFreezCount();
        Image icon = FreezingGear.getInstance().getImage();
        tapActor(icon);
        assertTrue(FreezingGear.getInstance().isFreezing);
        assertEquals(items - 1, FreezingGear.getInstance().getNumberItem());
        // After a few frames, every awake gear still in play must have stopped falling.
        Thread.sleep(200);
        assertEquals(0f, fastestGear(), 0.01f);
        // Waits up to 30 seconds for the freeze to wear off, then some gear must fall again.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !FreezingGear.getInstance().isFreezing;
            }
        }));
        assertTrue(fastestGear() > 0);
    }

    @Test
    public void g_bombsAndCoinsThatFallPastTheRobotLeaveTheGame() throws Exception {
        // Live arrays taken by reflection, so vectors added here are the ones the managers update
        // and remove.
        final Array<Vector2> bombs = falling(BombManager.getInstance(), "bombs");
        final Array<Vector2> coins = falling(CoinManager.getInstance(), "coins");
        // Both start at negative y, below the robot.
        final Vector2 bomb = new Vector2(20, -60);
        final Vector2 coin = new Vector2(20, -40);
        // Added on the render thread so no frame walks the arrays while they change.
        onGl(new Callable<Object>() {
            public Object call() {
                bombs.add(bomb);
                coins.add(coin);
                return null;
            }
        });
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // contains with identity true: only these exact objects count, not equal vectors
                // the game might hold.
                return !bombs.contains(bomb, true) && !coins.contains(coin, true);
            }
        }, 5));
    }

    @Test
    public void g_pauseStopsTheWorldAndASecondTapResumesIt() throws Exception {
        // Stage point of the pause button; the same tap resumes.
        tap(70, 1180);
        assertTrue(GameSettings.getInstance().isPause());
        final PhysWorld world = Game.gameScreen.world;
        // Sum of every gear body's height; equal sums 400 ms apart show the bodies did not move.
        Callable<Float> gearHeights = new Callable<Float>() {
            public Float call() {
                float sum = 0;
                for (Body body : bodies(world)) sum += body.getPosition().y;
                return sum;
            }
        };
        float before = onGl(gearHeights);
        Thread.sleep(400);
        assertEquals(before, onGl(gearHeights), 0);
        tap(70, 1180);
        assertFalse(GameSettings.getInstance().isPause());
        Thread.sleep(400);
        assertNotEquals(before, onGl(gearHeights), 0);
    }

    @Test
    public void h_levelEndSavesTheTotalsAndOpensTheNextLevel() throws Exception {
        // Totals before the level ends; json-simple reads whole numbers as Long.
        JSONObject saved = read("rec.json");
        long score = (Long) saved.get("score");
        long gold = (Long) saved.get("allgold");
        long stars = (Long) saved.get("allstar");
        // level 1 has more blue gears than brown: the blue ones past the first four wake as well
        final Body fifthBlue = Game.gameScreen.world.blueList.get(4).getBody();
        // Waits up to two minutes for the fifth blue gear to wake or to leave play past x 100.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return fifthBlue.isActive() || fifthBlue.getPosition().x > 100;
            }
        }, 120));
        // Also up to two minutes for the level to end on its own.
        waitFor(ScoreScreen.class, 120);

        // Labels come in tree order, which on the score screen is score, gold, stars.
        List<String> shown = labelTexts();
        int levelScore = Integer.parseInt(shown.get(0).replace("Score: ", ""));
        int levelGold = Integer.parseInt(shown.get(1).replace("Gold: ", ""));
        int levelStars = Integer.parseInt(shown.get(2).replace("Stars: ", ""));
        assertTrue(levelStars >= 1);
        JSONObject now = read("rec.json");
        // Each saved total must grow by what the level earned.
        assertEquals(score + levelScore, now.get("score"));
        assertEquals(gold + levelGold, now.get("allgold"));
        // Level 1 had 0 stars saved, so its whole star count is new and is stored at index 0.
        assertEquals(stars + levelStars, now.get("allstar"));
        assertEquals((long) levelStars, ((JSONArray) now.get("star")).get(0));

        tap(150, 85);
        waitFor(LevelRenderer.class);
        assertEquals(levelStars, filledStars(1));
        // With at least one new star the total is at least 6, and level 4 must now be open.
        assertEquals("4", levelLabel(4));

        // Starting level 4 must refill lives from the shop and clear the level counters.
        tapActor(level(4));
        waitFor(GameScreen.class);
        assertEquals(Shop.getInstance().getLifeCount(), Life.getInstance().getLife());
        assertEquals(0, Score.getInstance().getUsedGear());
        assertEquals(0, Score.getInstance().getTotalScorePerLvl());
        assertEquals(4, Score.getInstance().currentLevel);
        // the bombs drawn now are this level's, not those of the first game
        assertNotSame(firstGameBombs, BombManager.getInstance());
    }

    @Test
    public void i_losingTheLastLifeEndsTheGame() throws Exception {
        // Takes all lives but one: with 3 lives, 2 are taken and 1 is left, and the game must go
        // on.
        onGl(new Callable<Object>() {
            public Object call() {
                Life.getInstance().takeLife(Life.getInstance().getLife() - 1);
                return null;
            }
        });
        Thread.sleep(300);
        assertTrue(game.getScreen() instanceof GameScreen);
        onGl(new Callable<Object>() {
            public Object call() {
                // The last life; losing it must bring up the score screen.
                Life.getInstance().takeLife(1);
                return null;
            }
        });
        waitFor(ScoreScreen.class);
    }

    @Test
    public void i_theLastGearAndTheLastLifeInOneFrameEndTheGameOnce() throws Exception {
        // Back from the score screen to the level table, then level 1 again.
        tap(150, 85);
        waitFor(LevelRenderer.class);
        tapActor(level(1));
        waitFor(GameScreen.class);
        // All three changes run in one render-thread task, so the game meets the last gear and no
        // lives in the same frame.
        onGl(new Callable<Object>() {
            public Object call() {
                LevelConfig config = LevelConfig.getInstance();
                int all = config.getRedGearAmount() + config.getGreenGearAmount() + config.getBrownGearAmount()
                        + config.getBlueGearAmount();
                Score.getInstance().setRed(1);
                // all counts every gear of the level; the argument is that total less what Score
                // reports as used now.
                Score.getInstance().setUsedGear(all - Score.getInstance().getUsedGear());
                Life.getInstance().takeLife(Life.getInstance().getLife());
                return null;
            }
        });
        waitFor(ScoreScreen.class);
        // One red gear is set, and the screen must show a score of exactly 5.
        assertEquals("Score: 5", labelTexts().get(0));
    }

    @Test
    public void j_backspaceInTheMenuEndsTheProgram() throws Exception {
        onGl(new Callable<Object>() {
            public Object call() {
                // Back to the menu on the render thread, without going through the score screen.
                game.setScreen(Game.mainMenu);
                return null;
            }
        });
        key(Keys.BACKSPACE, true);
        // Polls for up to 30 seconds for the window to close.
        long end = System.currentTimeMillis() + 30000;
        while (Display.isCreated() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(Display.isCreated());
        synchronized (adRequests) {
            // The last ad request before closing hides the ad.
            assertEquals(Boolean.FALSE, adRequests.get(adRequests.size() - 1));
        }
    }

    // ---- helpers: player input on the GL thread, and reading what the game shows or saved

    private static List<Class<?>> classes(Class<?>... list) {
        // Builds a list from the arguments so it can be compared with screensSeen by List.equals.
        List<Class<?>> out = new ArrayList<Class<?>>();
        for (Class<?> c : list) out.add(c);
        return out;
    }

    private static boolean[] flags() {
        // Read straight from the game's settings and sounds; the index order matches xs in test b.
        return new boolean[]{GameSettings.getInstance().isUseAccelerometer(), Sounds.getInstance().getIfMusic(),
                Sounds.getInstance().getIfSound()};
    }

    /**
     * Runs call on the render thread through postRunnable and blocks the test until it has
     * finished. Its exception is rethrown here and its result returned, and 30 seconds without the
     * task running fail the test.
     */
    private static <T> T onGl(final Callable<T> call) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // Atomic holders carry the result and the error across threads; the latch's countdown and
        // await order those writes before the reads.
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> error = new AtomicReference<Exception>();
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    error.set(e);
                } finally {
                    done.countDown();
                }
            }
        });
        if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("the game did not run the request");
        if (error.get() != null) throw error.get();
        return result.get();
    }

    private static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        return waitUntil(condition, 30);
    }

    /**
     * Each check runs on the render thread, about every 50 ms plus a frame; on timeout it returns
     * false and callers assert on that.
     */
    private static boolean waitUntil(Callable<Boolean> condition, int seconds) throws Exception {
        // seconds * 1000L is long arithmetic, so long waits do not overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (onGl(condition)) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private static void waitFor(Class<? extends Screen> screen) throws Exception {
        waitFor(screen, 30);
    }

    /**
     * Fails with the screen's name when it does not come up in time.
     */
    private static void waitFor(final Class<? extends Screen> screen, int seconds) throws Exception {
        assertTrue("expected " + screen.getSimpleName(), waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isInstance(game.getScreen());
            }
        }, seconds));
        // one more frame, so the new screen has drawn once
        onGl(new Callable<Object>() {
            public Object call() {
                return null;
            }
        });
    }

    /**
     * When a multiplexer is installed, the first Stage in it is used; otherwise the processor
     * itself must be a Stage, or the cast fails.
     */
    private static Stage stage() {
        InputProcessor processor = Gdx.input.getInputProcessor();
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) processor).getProcessors()) {
                if (p instanceof Stage) return (Stage) p;
            }
        }
        return (Stage) processor;
    }

    private static void tap(final float stageX, final float stageY) throws Exception {
        onGl(new Callable<Object>() {
            public Object call() {
                // stageToScreenCoordinates flips y and applies the viewport scale, so callers give
                // points in game units.
                Vector2 at = stage().stageToScreenCoordinates(new Vector2(stageX, stageY));
                // Down and up go to the whole input processor, so a multiplexer passes them on in
                // its own order; both use pointer 0 and button 0.
                Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
                Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
                return null;
            }
        });
    }

    private static void tapActor(final Actor actor) throws Exception {
        Vector2 at = onGl(new Callable<Vector2>() {
            public Vector2 call() {
                // The actor's centre in stage coordinates, worked out on the render thread before
                // the tap is sent.
                return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            }
        });
        tap(at.x, at.y);
    }

    /** A horizontal drag across the middle of the stage, one step a frame. */
    private static void drag(float fromX, float toX) throws Exception {
        final Vector2 from = onGl(new Callable<Vector2>() {
            public Vector2 call() {
                // Only y is used: every step stays on stage row 640.
                return stage().stageToScreenCoordinates(new Vector2(0, 640));
            }
        });
        final float y = from.y;
        final float x0 = onGl(toScreenX(fromX));
        final float x1 = onGl(toScreenX(toX));
        onGl(new Callable<Object>() {
            public Object call() {
                return Gdx.input.getInputProcessor().touchDown((int) x0, (int) y, 0, 0);
            }
        });
        for (int step = 1; step <= 10; step++) {
            // Example: from screen x 300 to 50 the steps go 275, 250 and on to 50, so the tenth
            // step lands where touchUp is sent; the int casts truncate.
            final float x = x0 + (x1 - x0) * step / 10;
            onGl(new Callable<Object>() {
                public Object call() {
                    return Gdx.input.getInputProcessor().touchDragged((int) x, (int) y, 0);
                }
            });
        }
        onGl(new Callable<Object>() {
            public Object call() {
                return Gdx.input.getInputProcessor().touchUp((int) x1, (int) y, 0, 0);
            }
        });
    }

    private static Callable<Float> toScreenX(final float stageX) {
        return new Callable<Float>() {
            public Float call() {
                return stage().stageToScreenCoordinates(new Vector2(stageX, 640)).x;
            }
        };
    }

    private static void key(final int keycode, final boolean down) throws Exception {
        onGl(new Callable<Object>() {
            public Object call() {
                return down ? Gdx.input.getInputProcessor().keyDown(keycode) : Gdx.input.getInputProcessor().keyUp(keycode);
            }
        });
    }

    private static Button buttonAt(final float x, final float y) throws Exception {
        return onGl(new Callable<Button>() {
            public Button call() {
                // hit() may return a child of the button, such as its image, so the loop climbs
                // parents until it reaches a Button.
                Actor hit = stage().hit(x, y, true);
                while (!(hit instanceof Button)) hit = hit.getParent();
                return (Button) hit;
            }
        });
    }

    /**
     * Parents come before their children, and siblings keep their order in the group.
     */
    private static List<Actor> descendants(Group group, List<Actor> into) {
        for (Actor child : group.getChildren()) {
            into.add(child);
            if (child instanceof Group) descendants((Group) child, into);
        }
        return into;
    }

    private static List<String> labelTexts() throws Exception {
        return onGl(new Callable<List<String>>() {
            public List<String> call() {
                List<String> texts = new ArrayList<String>();
                for (Actor actor : descendants(stage().getRoot(), new ArrayList<Actor>())) {
                    if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
                }
                return texts;
            }
        });
    }

    private static Button level(final int number) throws Exception {
        return onGl(new Callable<Button>() {
            public Button call() {
                // findActor searches the whole tree for the name Level1, Level2 and so on.
                return (Button) stage().getRoot().findActor("Level" + number);
            }
        });
    }

    private static String levelLabel(int number) throws Exception {
        final Button button = level(number);
        return onGl(new Callable<String>() {
            public String call() {
                for (Actor actor : descendants(button, new ArrayList<Actor>())) {
                    // The first Label inside the button: its number, or locked.
                    if (actor instanceof Label) return ((Label) actor).getText().toString();
                }
                return null;
            }
        });
    }

    private static int filledStars(int number) throws Exception {
        final Button button = level(number);
        return onGl(new Callable<Integer>() {
            public Integer call() {
                int filled = 0;
                for (Actor actor : descendants(button, new ArrayList<Actor>())) {
                    // A star counts only when its image is an atlas sprite from the region named
                    // star.
                    if (actor instanceof Image && ((Image) actor).getDrawable() instanceof SpriteDrawable) {
                        AtlasSprite sprite = (AtlasSprite) ((SpriteDrawable) ((Image) actor).getDrawable()).getSprite();
                        if (sprite.getAtlasRegion().name.equals("star")) filled++;
                    }
                }
                return filled;
            }
        });
    }

    private static ScrollPane pane() throws Exception {
        return onGl(new Callable<ScrollPane>() {
            public ScrollPane call() {
                for (Actor actor : descendants(stage().getRoot(), new ArrayList<Actor>())) {
                    // The first ScrollPane in tree order, or null if there is none.
                    if (actor instanceof ScrollPane) return (ScrollPane) actor;
                }
                return null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Array<Vector2> falling(Object manager, String name) throws Exception {
        // getDeclaredField sees only fields declared in the manager's own class, and setAccessible
        // opens the private one; the array returned is the game's own.
        Field field = manager.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (Array<Vector2>) field.get(manager);
    }

    private static float robotX() throws Exception {
        return onGl(new Callable<Float>() {
            public Float call() {
                return Game.gameScreen.world.getRobot().pos.x;
            }
        });
    }

    private static List<Body> bodies(PhysWorld world) {
        // Red, green, brown, then blue; the pause test only sums heights, so the order does not
        // matter there.
        List<Body> bodies = new ArrayList<Body>();
        for (RedGear gear : world.redList) bodies.add(gear.getBody());
        for (GreenGear gear : world.greenList) bodies.add(gear.getBody());
        for (BrownGear gear : world.brownList) bodies.add(gear.getBody());
        for (BlueGear gear : world.blueList) bodies.add(gear.getBody());
        return bodies;
    }

    /** The highest falling speed among the awake gears that are still in play. */
    private static float fastestGear() throws Exception {
        final PhysWorld world = Game.gameScreen.world;
        return onGl(new Callable<Float>() {
            public Float call() {
                float fastest = 0;
                for (Body body : bodies(world)) {
                    // Only awake bodies left of x 100 count, matching test h's view that beyond x
                    // 100 a gear is out of play. Falling speed is the negated y velocity, and
                    // starting at 0 keeps a rising gear from giving a negative result.
                    if (body.isActive() && body.getPosition().x < 100) {
                        fastest = Math.max(fastest, -body.getLinearVelocity().y);
                    }
                }
                return fastest;
            }
        });
    }

    private static void write(String path, String text) throws Exception {
        // Overwrites the file relative to the working directory, the copied assets folder.
        FileWriter writer = new FileWriter(path);
        writer.write(text);
        writer.close();
    }

    private static JSONObject read(String path) throws Exception {
        FileReader reader = new FileReader(new File(path));
        try {
            // Closed in finally so a parse error still frees the file.
            return (JSONObject) new JSONParser().parse(reader);
        } finally {
            reader.close();
        }
    }
}
