/*
 * Builds the upgrades screen: a background texture, a title, nine weapon icons each with a text
 * label beside it, and a Return button, all added as actors to the inherited stage. The
 * constructor runs a fixed sequence: background, title and labels, button style, layout, then
 * listeners. The listeners attach to the button fields, so layout has to run first or those fields
 * are still null. Each click hands gsm.set a newly built upgrade submenu, or a new PlayMenu for
 * Return. render paints the background across the camera viewport and then draws the stage over
 * it.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.upgrades.CatnipUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.DogUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.FlakUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.FlameUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.GrenadeUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.LandmineUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.LaserUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.MissileUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.MouseUpgradeMenu;
import com.lanrono.catpocalypse.utils.FontStorage;

public class UpgradeMenu extends GenericMenuState {
    /**
     * Icon buttons for the nine weapon types; each is assigned in setupButtons and receives its
     * click listener in setListeners.
     */
    private ImageButton cnipButton;
    private ImageButton lasButton;
    private ImageButton mouButton;
    private ImageButton misButton;
    private ImageButton greButton;
    private ImageButton firButton;
    private ImageButton dogButton;
    private ImageButton lanButton;
    private ImageButton flkButton;

    private TextButton returnButton;

    public UpgradeMenu(GameStateManager gameStateManager) {
        super(gameStateManager);
        baseSetup();
    }

    /**
     * The steps run in dependency order. setupButtons assigns the button fields that setListeners
     * dereferences, so swapping those two calls would throw a NullPointerException at the first
     * addListener.
     */
    private void baseSetup(){
        backG = new Texture("bgImages/background4.png");
        setTitle();
        initButtonStyle();
        setupButtons();
        setListeners();
    }

    /**
     * menuTitle is assigned before setupLabels is called, so anything setupLabels reads from it
     * already holds "Upgrades".
     */
    @Override
    protected void setTitle() {
        menuTitle = "Upgrades";
        setupLabels();
    }

    /**
     * Texts for the labels beside each icon; they are read only in setupButtons.
     */
    private final String NIP = "Catnip";
    private final String LAS = "Lasers";
    private final String ROD = "Rodents";
    private final String MIS = "Missiles";
    private final String GRE = "Grenades";
    private final String FIR = "Flame";
    private final String CAN = "Canines";
    private final String MIN = "Mines";
    private final String FLK = "Flak Cannon";

    /**
     * Lays the icons out in two columns of four plus one extra row. The left column holds catnip,
     * lasers, rodents and missiles; the right column, shifted by xHalf (48% of stage width), holds
     * grenades, flame, canines and mines; flak sits alone below. All sizes derive from ySection:
     * icons are 0.91 ySection square, rows step down 1.75 icon heights, and each label starts 1.1
     * icon widths right of its icon's x. With ySection 80, the icon is 72.8, the row step 127.4,
     * and the label starts 80.08 right of the icon.
     */
    @Override
    protected void setupButtons() {
        float buttonWidth = stage.getWidth() * 0.66f;
        float sHeight = stage.getHeight();
        float xHalf = (stage.getWidth() * 0.48f);
        float size = ySection * 0.91f;
        float yShift = size * 1.75f;
        float xStart = size * 0.33f;
        float xOff = size * 1.1f;
        // The first-row baseline sits 2.66 ySection below the top; it is kept in yInit so the
        // right column can reset to the same height.
        float yInit = 2.66f;
        float yStart =  sHeight - ySection * yInit;
        ImageButton.ImageButtonStyle nipStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle zerStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle ousStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle islStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle nadStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle flaStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle bowStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle minStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle lakStyle = new ImageButton.ImageButtonStyle();
        // One label style, using the yellow text font, is shared by all nine labels.
        Label.LabelStyle smallStyle = new Label.LabelStyle();
        smallStyle.font = FontStorage.yTextYellow;

        nipStyle.imageUp = skin.getDrawable("catnip");
        cnipButton = new ImageButton(nipStyle);
        cnipButton.setSize(size, size);
        cnipButton.setPosition( xStart, yStart);
        stage.addActor(cnipButton);
        Label nipLabel = new Label(NIP, smallStyle);
        nipLabel.setSize(buttonWidth / 3, ySection);
        nipLabel.setPosition((xStart + xOff) , yStart);
        stage.addActor(nipLabel);

        zerStyle.imageUp = skin.getDrawable("laser");
        lasButton = new ImageButton(zerStyle);
        lasButton.setSize(size, size);
        // Each later row moves down by yShift from the row above, so the running yStart carries
        // the column's current position.
        yStart -= yShift;
        // Stretches the icon image to fill the button's bounds; only some of the buttons set this.
        lasButton.getImage().setFillParent(true);
        lasButton.setPosition(xStart, yStart);
        stage.addActor(lasButton);
        Label serLabel = new Label(LAS, smallStyle);
        serLabel.setSize(buttonWidth / 3, ySection);
        serLabel.setPosition((xStart + xOff) , yStart);
        stage.addActor(serLabel);

        ousStyle.imageUp = skin.getDrawable("mouse");
        mouButton = new ImageButton(ousStyle);
        mouButton.setSize(size, size);
        yStart -= yShift;
        mouButton.setPosition(xStart, yStart);
        stage.addActor(mouButton);
        Label ouseLabel = new Label(ROD, smallStyle);
        ouseLabel.setSize(buttonWidth / 3, ySection);
        ouseLabel.setPosition((xStart + xOff), yStart);
        stage.addActor(ouseLabel);

        islStyle.imageUp = skin.getDrawable("missile");
        misButton = new ImageButton(islStyle);
        misButton.setSize(size, size);
        yStart -= yShift;
        misButton.getImage().setFillParent(true);
        misButton.setPosition(xStart, yStart);
        stage.addActor(misButton);
        Label msLabel = new Label(MIS, smallStyle);
        msLabel.setSize(buttonWidth / 3, ySection);
        msLabel.setPosition(xStart + xOff , yStart);
        stage.addActor(msLabel);

        nadStyle.imageUp = skin.getDrawable("grenade");
        greButton = new ImageButton(nadStyle);
        greButton.setSize(size, size);
        // Resets yStart to the first-row value so the right column starts level with the catnip
        // row.
        yStart = sHeight - ySection * yInit;
        greButton.setPosition(xHalf + xStart, yStart);
        stage.addActor(greButton);
        Label gnLabel = new Label(GRE, smallStyle);
        gnLabel.setSize(buttonWidth / 3, ySection);
        gnLabel.setPosition(xHalf + xStart + xOff , yStart);
        stage.addActor(gnLabel);

        flaStyle.imageUp = skin.getDrawable("fire");
        firButton = new ImageButton(flaStyle);
        firButton.setSize(size, size);
        yStart -= yShift;
        firButton.getImage().setFillParent(true);
        firButton.setPosition(xHalf + xStart,yStart);
        stage.addActor(firButton);
        Label reLabel = new Label(FIR, smallStyle);
        reLabel.setSize(buttonWidth / 3, ySection);
        reLabel.setPosition(xHalf + xStart + xOff , yStart);
        stage.addActor(reLabel);

        bowStyle.imageUp = skin.getDrawable("dog");
        dogButton = new ImageButton(bowStyle);
        dogButton.setSize(size, size);
        yStart -= yShift;
        dogButton.getImage().setFillParent(true);
        dogButton.setPosition(xHalf + xStart, yStart);
        stage.addActor(dogButton);
        Label gLabel = new Label(CAN, smallStyle);
        gLabel.setSize(buttonWidth / 3, ySection);
        gLabel.setPosition(xHalf + xStart + xOff , yStart);
        stage.addActor(gLabel);

        minStyle.imageUp = skin.getDrawable("mine");
        lanButton = new ImageButton(minStyle);
        lanButton.setSize(size, size);
        yStart -= yShift;
        lanButton.setPosition(xHalf + xStart, yStart);
        stage.addActor(lanButton);
        Label mnLabel = new Label(MIN, smallStyle);
        mnLabel.setSize(buttonWidth / 3, ySection);
        mnLabel.setPosition(xHalf + xStart + xOff , yStart);
        stage.addActor(mnLabel);

        lakStyle.imageUp = skin.getDrawable("flak");
        flkButton = new ImageButton(lakStyle);
        flkButton.setSize(size, size);
        // For the flak row, yStart steps once more below mines, and that value is then multiplied
        // by 1.5 for both icon and label. The x is a third of xHalf past xStart, which falls
        // between the two columns. With stage height 800 and ySection 80, the right column starts
        // at 587.2; after four steps of 127.4, yStart is 77.6, and the flak icon lands at y 116.4.
        yStart -= yShift;
        float xFlak = xHalf * .33f + xStart;
        flkButton.getImage().setFillParent(true);
        flkButton.setPosition(xFlak, yStart * 1.5f);
        stage.addActor(flkButton);
        Label flakLabel = new Label(FLK, smallStyle);
        flakLabel.setSize(buttonWidth / 3, ySection);
        flakLabel.setPosition( xFlak + xOff , yStart * 1.5f);
        stage.addActor(flakLabel);

        // The Return button spans buttonWidth (66% of stage width) and sits a quarter ySection
        // above the bottom at x = buttonWidth/4 - buttonWidth/26. With stage width 480,
        // buttonWidth is 316.8 and x is about 67.0.
        returnButton = new TextButton("Return", reverseStyle);
        returnButton.setSize(buttonWidth , ySection);
        returnButton.setPosition((buttonWidth / 4) - (buttonWidth / 26), ySection / 4);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);

    }

    /**
     * Each listener builds a fresh state object on every click and passes it to gsm.set; only gsm
     * is handed to the new state.
     */
    @Override
    protected void setListeners() {
        flkButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new FlakUpgradeMenu(gsm));
            }
        });
        cnipButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new CatnipUpgradeMenu(gsm));
            }
        });
        lasButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new LaserUpgradeMenu(gsm));
            }
        });
        mouButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new MouseUpgradeMenu(gsm));
            }
        });
        dogButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new DogUpgradeMenu(gsm));
            }
        });
        firButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new FlameUpgradeMenu(gsm));
            }
        });
        lanButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new LandmineUpgradeMenu(gsm));
            }
        });
        greButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new GrenadeUpgradeMenu(gsm));
            }
        });
        misButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new MissileUpgradeMenu(gsm));
            }
        });
        // Return leads to a newly built PlayMenu.
        returnButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new PlayMenu(gsm));
            }
        });
    }

    /**
     * The background is drawn in the camera's projection, stretched over the full viewport, and
     * the batch is ended before stage.draw so the stage's actors are painted on top of it.
     */
    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);
        spriteBatch.end();
        stage.draw();
    }
}
