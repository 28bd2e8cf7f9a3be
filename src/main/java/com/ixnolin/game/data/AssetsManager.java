/*
 * Keeps one shared set of textures, texture atlases, a bitmap font and a UI skin for the whole
 * game. load() reads them all from the packaged internal files, the getters hand them out, and
 * dispose() frees them. The getters return null until load() has run. The setters only swap
 * references, so replacing a resource does not dispose the one it replaces.
 */
package com.ixnolin.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetsManager {
    /**
     * Created eagerly when the class initialises, but it holds no resources until load() is
     * called, so creating it needs no graphics context.
     */
    private static AssetsManager ourInstance = new AssetsManager();
    private BitmapFont mainFont;
    private Texture menuBg;
    private TextureAtlas itemAtlas;
    private TextureAtlas stayRobot;
    private TextureAtlas catchRobot;
    private TextureAtlas walkRobot;
    private TextureAtlas explosion;
    private TextureAtlas bomb;
    private TextureAtlas gold;
    private Texture background1,background2,background3,background4;
    private Texture splashscreen,bgShop,shopLine;
    private Skin skin;

    public static AssetsManager getInstance() {
        return ourInstance;
    }
    /**
     * Like every getter here, this returns the shared instance, so callers must not dispose it
     * themselves.
     */
    public Texture getShopLine() {
        return shopLine;
    }

    public void setShopLine(Texture shopLine) {
        this.shopLine = shopLine;
    }

    public Texture getBgShop() {
        return bgShop;
    }

    public void setBgShop(Texture bgShop) {
        this.bgShop = bgShop;
    }

    public Texture getSplashscreen() {
        return splashscreen;
    }

    public void setSplashscreen(Texture splashscreen) {
        this.splashscreen = splashscreen;
    }

    /**
     * Must run after libGDX has started, because the Texture, TextureAtlas, BitmapFont and Skin
     * constructors need a graphics context and the internal files. Each call creates new objects,
     * so calling it twice without dispose() in between leaves the first set allocated.
     */
    public void load(){
        setItemAtlas(new TextureAtlas(Gdx.files.internal("data/textures/item.atlas")));
        // The false flag keeps glyphs unflipped, matching libGDX's default y-up coordinates.
        setMainFont(new BitmapFont(Gdx.files.internal("data/fonts/paper2.fnt"), false));
        setMenuBg(new Texture(Gdx.files.internal("data/textures/screnBG.png")));
        setExplosion(new TextureAtlas(Gdx.files.internal("data/textures/explosion.atlas")));
        setBomb(new TextureAtlas(Gdx.files.internal("data/textures/bomb.atlas")));
        setGold(new TextureAtlas(Gdx.files.internal("data/textures/gold.atlas")));
        // This skin is separate from the one PagedScrollPaneRender builds from the same JSON file,
        // and each owner disposes its own.
        setSkin(new Skin(Gdx.files.internal("data/uiskin.json")));
        setSplashscreen(new Texture(Gdx.files.internal("data/textures/scren.png")));
        setBgShop(new Texture(Gdx.files.internal("data/textures/BGshop.png")));
        setShopLine(new Texture(Gdx.files.internal("data/textures/lin.png")));
        loadRobot1();
        loadBackgrounds();
    }   //--------------------------------------------------------load

    /**
     * Loads the three robot atlases behind the stay, catch and walk getters.
     */
    private void loadRobot1() {
        setStayRobot(new TextureAtlas(Gdx.files.internal("data/textures/robot1/st.atlas")));
        setCatchRobot(new TextureAtlas(Gdx.files.internal("data/textures/robot1/ct.atlas")));
        setWalkRobot(new TextureAtlas(Gdx.files.internal("data/textures/robot1/mv.atlas")));
    }   //----------------------------------------------robot1
    /**
     * Loads the four background textures, each of which dispose() frees.
     */
    private void loadBackgrounds(){
        setBackground1(new Texture(Gdx.files.internal("data/textures/bg1.png")));
        setBackground2(new Texture(Gdx.files.internal("data/textures/bg2.png")));
        setBackground3(new Texture(Gdx.files.internal("data/textures/bg3.png")));
        setBackground4(new Texture(Gdx.files.internal("data/textures/bg4.png")));
    }   //--------------------------------------------------backgrounds
    public TextureAtlas getItemAtlas() {
        return itemAtlas;
    }

    public void setItemAtlas(TextureAtlas itemAtlas) {
        this.itemAtlas = itemAtlas;
    }

    public BitmapFont getMainFont() { return mainFont; }

    public void setMainFont(BitmapFont mainFont) {this.mainFont = mainFont;}

    public Texture getMenuBg() {
        return menuBg;
    }

    public void setMenuBg(Texture menuBg) {
        this.menuBg = menuBg;
    }

    public TextureAtlas getStayRobot() {
        return stayRobot;
    }

    public void setStayRobot(TextureAtlas stayRobot) {
        this.stayRobot = stayRobot;
    }

    public TextureAtlas getCatchRobot() {
        return catchRobot;
    }

    public void setCatchRobot(TextureAtlas catchRobot) {
        this.catchRobot = catchRobot;
    }

    public TextureAtlas getWalkRobot() {
        return walkRobot;
    }

    public void setWalkRobot(TextureAtlas walkRobot) {
        this.walkRobot = walkRobot;
    }
    /**
     * Frees all 17 resources that load() creates, so it must come after load(). Before load() a
     * getter returns null and the call throws NullPointerException. Afterwards the getters still
     * return the disposed objects, so nothing should draw with them until load() runs again.
     */
    public void dispose(){
      getBackground1().dispose();
      getBackground2().dispose();
      getBackground3().dispose();
      getBackground4().dispose();
      getBgShop().dispose();
      getBomb().dispose();
      getCatchRobot().dispose();
      getExplosion().dispose();
      getGold().dispose();
      getItemAtlas().dispose();
      getMainFont().dispose();
      getMenuBg().dispose();
      getShopLine().dispose();
      getSkin().dispose();
      getSplashscreen().dispose();
      getStayRobot().dispose();
      getWalkRobot().dispose();
        System.out.println("dispose");
  }

    public TextureAtlas getExplosion() {
        return explosion;
    }

    public void setExplosion(TextureAtlas explosion) {
        this.explosion = explosion;
    }

    public TextureAtlas getBomb() {
        return bomb;
    }

    public void setBomb(TextureAtlas bomb) {
        this.bomb = bomb;
    }

    public Texture getBackground1() {
        return background1;
    }

    public void setBackground1(Texture background1) {
        this.background1 = background1;
    }

    public Texture getBackground2() {
        return background2;
    }

    public void setBackground2(Texture background2) {
        this.background2 = background2;
    }

    public Texture getBackground3() {
        return background3;
    }

    public void setBackground3(Texture background3) {
        this.background3 = background3;
    }

    public Texture getBackground4() {
        return background4;
    }

    public void setBackground4(Texture background4) {
        this.background4 = background4;
    }

    public TextureAtlas getGold() {
        return gold;
    }

    public void setGold(TextureAtlas gold) {
        this.gold = gold;
    }

    public Skin getSkin() {
        return skin;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }
}
