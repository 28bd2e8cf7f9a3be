/*
 * Builds the shop screen as a scene2d Stage where the player spends gold on three items: freeze,
 * run and life. show creates the stage and places every actor by hand, with positions chained from
 * the background panel. It also wires listeners that call the Shop singleton and then refresh the
 * gold and count labels from Shop and Records. render only clears the screen and draws the stage,
 * and resize keeps a fixed virtual viewport. The back key or back button switches to Game.mainMenu
 * and disposes this screen's stage, which exists only after show has run.
 */
package com.ixnolin.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixnolin.game.Game;
import com.ixnolin.game.data.AssetsManager;
import com.ixnolin.game.data.Records;
import com.ixnolin.game.logic.Shop;
import com.ixnolin.game.options.GameSettings;

import java.io.IOException;

public class ShopScreen implements Screen {
    /**
     * Built with the no-arg constructor, so its game field stays null; only the Game-taking
     * constructor sets the field that the back handlers call setScreen on.
     */
    private static ShopScreen instance=new ShopScreen();


    private Game game;
    private Stage stage;

    private Skin skin;

    /**
     * The count labels are fields rather than locals so that the buy listeners can rewrite them
     * after a purchase.
     */
    private Label freezCountLabel;
    private Label runCountLabel;
    private Label lifeCountLabel;
    /**
     * Recreated on every show, so it points at whichever stage was built most recently.
     */
    public Label allGold;
     public ShopScreen(Game game){
         this.game=game;
     }
    public ShopScreen(){

    }
    public static  ShopScreen instance(){
         return instance;
    }

    @Override
    public void render(float delta) {
            // Only the colour buffer is cleared; the stage then draws its actors in the order they
            // were added.
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
        // Draws outline lines for Table actors whose debug flag is set; the stage built in show
        // holds only Images, Buttons and Labels.
        Table.drawDebug(stage);
    }

    @Override
    public void resize(int width, int height) {
            // Keeps the stage at the fixed virtual size from GameSettings, whatever the window's
            // width and height; false means the aspect ratio is not preserved.
            stage.setViewport(GameSettings.VIEW_PORT_WIDTH,GameSettings.VIEW_PORT_HEIGHT,false);
        // Centring the camera at half the virtual size puts world (0,0) at the bottom-left corner,
        // which every absolute position in show assumes.
        stage.getCamera().position.set(GameSettings.VIEW_PORT_WIDTH/2,GameSettings.VIEW_PORT_HEIGHT/2,0);

    }


    @Override
    public void show() {

        skin= AssetsManager.getInstance().getSkin();
        // A fresh Stage is made on each show, so actors and listeners from an earlier visit are
        // never reused; true asks it to keep the aspect ratio.
        stage=new Stage(GameSettings.VIEW_PORT_WIDTH,GameSettings.VIEW_PORT_HEIGHT,true);

        // Sending input to the stage is what lets the buttons and the key listener below receive
        // events.
        Gdx.input.setInputProcessor(stage);

        //BACKGROUND
        Image bg= new Image(AssetsManager.getInstance().getMenuBg());
        bg.setSize(GameSettings.VIEW_PORT_WIDTH,GameSettings.VIEW_PORT_HEIGHT);
        bg.setPosition(0,0);
        //table
        Image shopTable=new Image(AssetsManager.getInstance().getBgShop());
        Color c= shopTable.getColor();
        // Keeps the image's own tint but sets alpha to 0.9, so the menu background shows faintly
        // through the panel.
        shopTable.setColor(c.r,c.g,c.b,0.9f);
        shopTable.setSize(bg.getWidth()-150,bg.getHeight()-200);
        // The panel is 150 narrower and 200 shorter than the view. x = -((W-150)-W)/2 = 75 centres
        // it with 75 on each side, and y = H-(H-200)-20 = 180 leaves 20 above it and 180 below for
        // the gold and back controls.
        shopTable.setPosition(-(shopTable.getWidth()-GameSettings.VIEW_PORT_WIDTH)/2, GameSettings.VIEW_PORT_HEIGHT-shopTable.getHeight()-20);

        //Freez item
        Image freezItem=new Image(AssetsManager.getInstance().getItemAtlas().findRegion("freezItem"));
        freezItem.setSize(130,130);
        // The first row sits 50 in from the panel's left edge, and its top is 70 below the panel's
        // top (200 minus the item's 130).
        freezItem.setPosition(shopTable.getX()+50,shopTable.getY()+shopTable.getHeight()-200);

        //freez line
        Image lineFreez=new Image(AssetsManager.getInstance().getShopLine());
        // The line starts 25 left of the item (x = 100) and is the panel width less 50 wide, so it
        // ends at W-100, leaving 25 of panel on each side.
        lineFreez.setSize(shopTable.getWidth()-50,80);
        lineFreez.setPosition(freezItem.getX()-25,freezItem.getY()-50);

        //Buy Freez Button
        Button buyFreez=new Button(skin,"buy");
        buyFreez.setSize(280,110);
        // Right-aligned to the end of the line and hanging just below it; with the numbers above,
        // x = 100 + (W-200) - 280 = W-380.
        buyFreez.setPosition(lineFreez.getX()+lineFreez.getWidth()-buyFreez.getWidth(),lineFreez.getY()-buyFreez.getHeight());

        Image freezPriceIcon=new Image(AssetsManager.getInstance().getItemAtlas().findRegion("scoreGold"));
        freezPriceIcon.setSize(90,90);
        // Subtracting the item's 130-wide width and adding 20 puts the icon 110 left of the
        // button, the same gap the other rows get from the icon's own 90 plus 20.
        freezPriceIcon.setPosition(buyFreez.getX()-freezItem.getWidth()+20,buyFreez.getY());

        Label freezLabel=new Label(Shop.getInstance().getFreezPrice()+"",skin);
        freezLabel.setSize(100,50);
        // Every price label uses the item column's x; y = icon.y + 45 - 25 centres the 50-high
        // label on the 90-high icon.
        freezLabel.setPosition(freezItem.getX(),freezPriceIcon.getY()+freezPriceIcon.getHeight()/2-25);

        freezCountLabel=new Label(Shop.getInstance().getFreezCount()+"",skin);
        freezCountLabel.setSize(100,100);
        // The count overlaps the item's lower-right corner, 20 in from its right edge and 30 below
        // its bottom.
        freezCountLabel.setPosition(freezItem.getX()+freezItem.getWidth()-20,freezItem.getY()-30);




        //Run  item
        Image runItem=new Image(AssetsManager.getInstance().getItemAtlas().findRegion("runItem"));
        runItem.setSize(130,130);
        // Each row's y comes from the button of the row above, minus 180, so moving or resizing an
        // upper row shifts every row below it.
        runItem.setPosition(freezItem.getX(),buyFreez.getY()-180);

        //run line
        Image lineRun =new Image(AssetsManager.getInstance().getShopLine());
        lineRun.setSize(shopTable.getWidth()-50,80);
        lineRun.setPosition(runItem.getX()-25,runItem.getY()-50);

        runCountLabel=new Label(Shop.getInstance().getRunCount()+"",skin);
        runCountLabel.setSize(100,100);
        runCountLabel.setPosition(runItem.getX()+runItem.getWidth()-20,runItem.getY()-30);



        //Buy run Button
        Button buyRun=new Button(skin,"buy");
        buyRun.setSize(280,110);
        buyRun.setPosition(lineRun.getX()+lineRun.getWidth()-buyRun.getWidth(),lineRun.getY()-buyRun.getHeight());

        Image runPriceIcon=new Image(AssetsManager.getInstance().getItemAtlas().findRegion("scoreGold"));
        runPriceIcon.setSize(90,90);
        runPriceIcon.setPosition(buyRun.getX()-runPriceIcon.getWidth()-20,buyRun.getY());

        Label runLabel=new Label(Shop.getInstance().getRunPrice()+"",skin);
        runLabel.setSize(100,50);
        runLabel.setPosition(freezItem.getX(),runPriceIcon.getY()+runPriceIcon.getHeight()/2-25);


        //life item
        Image lifeItem=new Image(AssetsManager.getInstance().getItemAtlas().findRegion("heart"));
        lifeItem.setSize(130,130);
        lifeItem.setPosition(freezItem.getX(),buyRun.getY()-180);

        //life line
        Image lineLife =new Image(AssetsManager.getInstance().getShopLine());
        lineLife.setSize(shopTable.getWidth()-50,80);
        lineLife.setPosition(lifeItem.getX()-25,lifeItem.getY()-50);

        //Buy life Button
        Button buyLife=new Button(skin,"buy");
        buyLife.setSize(280,110);
        buyLife.setPosition(lineLife.getX()+lineLife.getWidth()-buyLife.getWidth(),lineLife.getY()-buyLife.getHeight());

        Image lifePriceIcon=new Image(AssetsManager.getInstance().getItemAtlas().findRegion("scoreGold"));
        lifePriceIcon.setSize(90,90);
        lifePriceIcon.setPosition(buyLife.getX()-lifePriceIcon.getWidth()-20,buyLife.getY());

        Label lifeLabel=new Label(Shop.getInstance().getLifePrice()+"",skin);
        lifeLabel.setSize(100,50);
        lifeLabel.setPosition(freezItem.getX(),lifePriceIcon.getY()+lifePriceIcon.getHeight()/2-25);

        lifeCountLabel=new Label(Shop.getInstance().getLifeCount()+"",skin);
        lifeCountLabel.setSize(100,100);
        lifeCountLabel.setPosition(lifeItem.getX()+lifeItem.getWidth()-20,lifeItem.getY()-30);



        //Gold
        Image goldIcon=new Image(AssetsManager.getInstance().getItemAtlas().findRegion("scoreGold"));
        goldIcon.setSize(150,150);
        // The bottom controls use an absolute y of 10, inside the 180-high strip under the panel;
        // the gold icon is flush with the panel's right edge.
        goldIcon.setPosition(shopTable.getX()+shopTable.getWidth()-goldIcon.getWidth(),10);


        allGold=new Label(Records.getInstance().getALL_GOLD()+"",skin);
        allGold.setSize(150,150);
        allGold.setFontScale(2);
        // The gold amount sits right next to its icon on the left and is drawn at twice the font
        // size.
        allGold.setPosition(goldIcon.getX()-allGold.getWidth(),10);

        //Back Button
        Button backButton=new Button(skin,"backButton");
        backButton.setSize(150,150);
        // The back button lines up with the panel's left edge, across from the gold display.
        backButton.setPosition(shopTable.getX(),10);

        //Listeners
        buyFreez.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both labels are re-read from Shop and Records after the call, so they show
                // whatever those hold afterwards. If buyFreez throws an IOException, both setText
                // calls are skipped and the old values stay on screen.
                try {
                   Shop.getInstance().buyFreez();
                    allGold.setText(Records.getInstance().getALL_GOLD()+"");
                    freezCountLabel.setText(Shop.getInstance().getFreezCount()+"");
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        buyLife.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    Shop.getInstance().buyLife();
                    allGold.setText(Records.getInstance().getALL_GOLD()+"");
                    lifeCountLabel.setText(Shop.getInstance().getLifeCount()+"");
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        buyRun.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                try {
                    Shop.getInstance().buyRun();
                    allGold.setText(Records.getInstance().getALL_GOLD()+"");
                    runCountLabel.setText(Shop.getInstance().getRunCount()+"");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return true;
            }
        });


        //Actors
        stage.addActor(bg);
        stage.addActor(shopTable);

        stage.addActor(freezItem);
        stage.addActor(lineFreez);
        stage.addActor(buyFreez);

        stage.addActor(runItem);
        stage.addActor(lineRun);
        stage.addActor(buyRun);

        stage.addActor(lifeItem);
        stage.addActor(lineLife);
        stage.addActor(buyLife);


        stage.addActor(backButton);

        stage.addActor(freezPriceIcon);
        stage.addActor(runPriceIcon);
        stage.addActor(lifePriceIcon);

        stage.addActor(freezLabel);
        stage.addActor(runLabel);
        stage.addActor(lifeLabel);

        stage.addActor(goldIcon);
        stage.addActor(allGold);

        stage.addActor(freezCountLabel);
        stage.addActor(runCountLabel);
        stage.addActor(lifeCountLabel);


        // This listener sits on the stage root, so it sees key presses. BACK is the Android back
        // key and BACKSPACE covers keyboards.
        stage.addListener(new ClickListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if(keycode== Input.Keys.BACK||keycode== Input.Keys.BACKSPACE){
                    game.setScreen(Game.mainMenu);
                    // setScreen runs first so the menu is current before this stage is torn down
                    // from inside its own event dispatch.
                    dispose();
                }
                // Returning false leaves the key event marked as not handled.
                return false;
            }
        });


        backButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Like buyRun, this acts on press rather than on click, then disposes the stage
                // that is delivering the event.
                game.setScreen(Game.mainMenu);
                dispose();
                return true;
            }
        });



    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

        // Any IllegalStateException from clearing or disposing is swallowed, so it never reaches
        // the listener that called dispose. If show has not run yet, stage is null and a
        // NullPointerException escapes instead.
        try {
            stage.getActors().clear();
            stage.dispose();
        } catch (IllegalStateException e) {
        }
    }
}
