/*
 * Builds and runs the level selection screen: two swipeable pages of level buttons over the menu
 * background. The constructor calls create(), which lays out twelve buttons through
 * getLevelButton(). Each button's lock state and star row come from Records and the unlock
 * thresholds. Tapping an unlocked button records the level in Score, loads its settings through
 * LevelParser, and raises the goGame and GameSettings.ifGame flags for other code to act on.
 */
package com.ixnolin.game.data;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.ixnolin.game.logic.Score;
import com.ixnolin.game.options.GameSettings;

public class PagedScrollPaneRender extends ApplicationAdapter{
    private SpriteBatch batch;
    private Skin skin;
    public Stage stage;
    public Table container;
    Button button;
    /**
     * Static, so the flag outlives this object and stays set until other code resets it.
     */
    public static boolean goGame = false;
    /**
     * Initialised before the constructor body runs, so AssetsManager.load() must already have run
     * for this image to get its background.
     */
    Image img = new Image(AssetsManager.getInstance().getMenuBg());
    public PagedScrollPaneRender () {
        batch = new SpriteBatch();
        img.setSize(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT);
        // create() is called from the constructor, so the screen is fully built as soon as it is
        // constructed.
        create();
    }   //-----------------------------------------------------pagedScrollPaneRender

    @Override
    public void create () {
        stage = new Stage(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, true);
        stage.setViewport(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, false);
        stage.addActor(img);
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        // Registers copies of the skin regions under the names getLevelButton() looks up. A tint
        // of 1,1,1,1 leaves their colours unchanged.
        skin.add("top", skin.newDrawable("lvl", 1.0f, 1.0f, 1.0f, 1.0f), Drawable.class);
        skin.add("star-filled", skin.newDrawable("star", 1.0f, 1.0f, 1.0f, 1.0f), Drawable.class);
        skin.add("star-unfilled", skin.newDrawable("star_off", 1.0f, 1.0f, 1.0f, 1.0f), Drawable.class);
        // The stage now takes all input, so building this screen redirects touches away from
        // whatever processor was set before.
        Gdx.input.setInputProcessor(stage);
        container = new Table();
        stage.addActor(container);
        container.setFillParent(true);
        PagedScrollPane scroll = new PagedScrollPane();
        scroll.setFlingTime(0.1f);
        scroll.setPageSpacing(25);
        // Running level number. Two pages of three rows by two columns give 2 x 3 x 2 = 12
        // buttons, numbered 1 to 12 in page, row, column order.
        int c = 1;
        for (int l = 0;l < 2; l++) {
            Table levels = new Table();
            levels.pad(1.0f);
            levels.defaults().pad(10.0f, 60.0f, 10.0f, 60.0f);
            for (int y = 0;y < 3; y++) {
                levels.row();
                for (int x = 0;x < 2; x++) {
                    levels.add(getLevelButton(c++)).expand().fill();
                }
            }
            scroll.addPage(levels);
        }
        container.add(scroll).expand().fill();
    }   //-----------------------------------------------------create

    @Override
    public void render () {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(stage.getCamera().combined);
        batch.begin();
        // The batch is begun and ended with nothing drawn. The stage draws everything through its
        // own batch.
        batch.end();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        Table.drawDebug(stage);
    }   //----------------------------------------------------------render

    @Override
    public void resize (int width, int height) {
        stage.setViewport(GameSettings.VIEW_PORT_WIDTH, GameSettings.VIEW_PORT_HEIGHT, false);
        stage.getCamera().position.set(GameSettings.VIEW_PORT_WIDTH / 2, GameSettings.VIEW_PORT_HEIGHT / 2, 0);
    }   //-------------------------------------------------------------------resize
    @Override
    public void dispose() {
        // An IllegalStateException from any step is discarded, and the steps after the one that
        // threw are skipped.
        try{
            stage.getActors().clear();
            stage.clear();
            batch.dispose();
            stage.dispose();
            skin.dispose();
        }catch (IllegalStateException ie){

        }
    }   //--------------------------------------------------------dispose

    public boolean needsGL20 () {
        return false;
    }

    public ClickListener levelClickListener = new ClickListener() {
        @Override
        public void clicked (InputEvent event, float x, float y) {
            // The actor's name, set in getLevelButton() as "Level" plus the number, is mapped back
            // to that number. An unknown name leaves 0, which LevelParser treats as level 1.
            String lvl = event.getListenerActor().getName();
            int currentLevel = 0;
            if (lvl.equals("Level1")){
                currentLevel = 1;
            } else if (lvl.equals("Level2")){
                currentLevel = 2;
            } else if (lvl.equals("Level3")){
                currentLevel = 3;
            } else if (lvl.equals("Level4")){
                currentLevel = 4;
            }else if (lvl.equals("Level5")){
                currentLevel = 5;
            }else if (lvl.equals("Level6")){
                currentLevel = 6;
            }else if (lvl.equals("Level7")){
                currentLevel = 7;
            }else if (lvl.equals("Level8")){
                currentLevel = 8;
            }else if (lvl.equals("Level9")){
                currentLevel = 9;
            }else if (lvl.equals("Level10")){
                currentLevel = 10;
            }else if (lvl.equals("Level11")){
                currentLevel = 11;
            }else if (lvl.equals("Level12")){
                currentLevel = 12;
            }
           Score.getInstance().currentLevel=currentLevel;
            // Settings are loaded before the flags are raised, so LevelConfig already holds this
            // level by the time they turn true.
            LevelParser.getInstance().readJson(currentLevel);
            PagedScrollPaneRender.goGame =true;
            GameSettings.ifGame=true;
        }
    };
    /**
     * Also stores the new button in the button field, which therefore holds the last button built.
     */
    public Button getLevelButton (int level) {
        button = new Button(skin);
        Button.ButtonStyle buttonStyle = button.getStyle();
        buttonStyle.down = null;
        buttonStyle.up = null;
        int allstar = 0;
        for (int i=0;i<=level-1;i++){
            allstar+=Records.getInstance().levelStar.get(i);
        }
        // Level 1 is always open. Any other level n opens once Records' total star count reaches
        // entry n - 1 of the unlock list, so level 4 compares against entry 3.
        if (level-1==0 ||Records.getInstance().getALL_STAR()>=UnlockLevel.getInstance().levelStarUnlock.get(level-1)) {
            Label label = new Label(Integer.toString(level), skin);
            label.setFontScale(1.4f);
            label.setAlignment(Align.center);
            button.stack(new Image(skin.getDrawable("top")), label).expand().fill();
            button.row();
            button.setName("Level" + Integer.toString(level));
            button.addListener(levelClickListener);
        }else {
            Label label = new Label("locked", skin);
            label.setFontScale(1.2f);
            label.setAlignment(Align.center);
            button.stack(new Image(skin.getDrawable("top")), label).expand().fill();
            button.row();
            button.setName("Level" + Integer.toString(level));
        }
        Long stars = Records.getInstance().levelStar.get(level - 1);
        Table starTable = new Table();
        starTable.defaults().pad(5.0f);
        // Three star images follow each button. With 2 stars, slots 0 and 1 are filled and slot 2
        // is empty. A negative count shows no stars.
        if (stars >= 0) {
            for (int i = 0;i < 3; i++) {
                if (stars > i) {
                    starTable.add(new Image(skin.getDrawable("star-filled"))).width(45.0f).height(45.0f);
                }
                else {
                    starTable.add(new Image(skin.getDrawable("star-unfilled"))).width(45.0f).height(45.0f);
                }
            }
        }
        button.row();
        button.add(starTable).height(30.0f);
        return button;
    }

}
