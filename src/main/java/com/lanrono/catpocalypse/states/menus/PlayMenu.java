/*
 * Shows the screen before a run: the current zone and level, the coin total beside an animated
 * coin icon, and three buttons. The buttons switch the game state manager to a zone storyboard or
 * a play state, to the upgrade menu, or to the start menu. The constructor order matters: setTitle
 * builds the labels through the overridden setupLabels, initButtonStyle must fill the styles
 * before setupButtons uses them, and setListeners needs the buttons to exist. Each frame, update
 * advances the coin animation, and render draws the background and coin with the camera before the
 * stage draws its actors on top.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.gameplay.BossFallingPlayState;
import com.lanrono.catpocalypse.states.gameplay.DroppingPlayState;
import com.lanrono.catpocalypse.states.managers.Level;
import com.lanrono.catpocalypse.states.storyboards.zone_start.AfricaStart;
import com.lanrono.catpocalypse.states.storyboards.zone_start.AsiaStart;
import com.lanrono.catpocalypse.states.storyboards.zone_start.AustraliaStart;
import com.lanrono.catpocalypse.states.storyboards.zone_start.EuropeStart;
import com.lanrono.catpocalypse.states.storyboards.zone_start.IndiaStart;
import com.lanrono.catpocalypse.states.storyboards.zone_start.NorthAmericaStart;
import com.lanrono.catpocalypse.states.storyboards.zone_start.SouthAmericaStart;
import com.lanrono.catpocalypse.utils.FontStorage;

public class PlayMenu extends GenericMenuState {

    private Label zoneLabel;
    private Label levelLabel;

    private TextButton upgradeButton;
    private TextButton returnButton;
    private TextButton startButton;

    private Label coinLabel;
    private String coinText;

    /**
     * Level read at construction and compared in update; since it is never reassigned, once the
     * level differs updateText runs on every frame.
     */
    private int initLevel;

    /**
     * The coin texture is kept here so dispose can free it, since the base class frees only backG,
     * stage and skin.
     */
    private Texture coin;
    private Animation coinAnim;

    public PlayMenu(GameStateManager gameStateManager) {
        super(gameStateManager);
        backG = new Texture("bgImages/background3.png");

        initLevel = Catpocalypse.level.getCurrentLevel();
        setupAnimation();

        setTitle();
        initButtonStyle();
        setupButtons();
        setListeners();
    }

    private void setupAnimation() {
        coin = new Texture("actions/cat_coin.png");
        coinAnim = new Animation(new TextureRegion(coin), 10, 1.1f);
    }

    @Override
    protected void setupButtons() {
        // The stage size comes from the FitViewport world size of 1440 by 2570, so ySection is 257
        // and the button width is 950.4. The start button sits at 2570 - 257 * 4.5 = 1413.5, and
        // each later button sits 334.1 lower, at 1079.4 and then 745.3.
        float buttonWidth = stage.getWidth() * .66f;
        float sHeight = stage.getHeight();
        float bYPos = sHeight - ySection * 4.5f;

        startButton = new TextButton("Start Invasion!", buttonStyle);
        startButton.setSize(buttonWidth, ySection);
        // An x of 950.4 / 4 = 237.6 leaves 252 to the right on a 1440 wide stage, so the column is
        // nearly centered.
        startButton.setPosition(buttonWidth / 4, bYPos);
        startButton.setColor(Catpocalypse.toRGB(17, 173, 80));
        stage.addActor(startButton);

        upgradeButton = new TextButton("Upgrades", buttonStyle);
        upgradeButton.setSize(buttonWidth, ySection);
        bYPos -= ySection * 13.0f / 10.0f;
        upgradeButton.setPosition(buttonWidth / 4, bYPos);
        upgradeButton.setColor(Catpocalypse.toRGB(94, 170, 162));
        stage.addActor(upgradeButton);

        returnButton = new TextButton("Return to Main", reverseStyle);
        returnButton.setSize(buttonWidth, ySection);
        bYPos -= ySection * 13.0f / 10.0f;
        // Shifted left by 950.4 / 26, about 36.6, to an x of about 201.
        returnButton.setPosition(buttonWidth / 4 - (buttonWidth / 26), bYPos);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new UpgradeMenu(gsm));
            }
        });

        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new StartMenuState(gsm));
            }
        });

        startButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Level 1 opens the current zone's storyboard, any other level below 10 goes
                // straight to DroppingPlayState, and level 10 starts the boss state. Above 10 the
                // click does nothing.
                if(Catpocalypse.level.getCurrentLevel() == 1) {

                    startNewZone(Catpocalypse.level.getCurrentZone());

                } else if (Catpocalypse.level.getCurrentLevel() < 10) {
                    gsm.set(new DroppingPlayState(gsm));

                } else if (Catpocalypse.level.getCurrentLevel() == 10) {
                    gsm.set(new BossFallingPlayState(gsm));
                }
            }
        });
    }

    //zones are numbered from 1, each opens with its own storyboard
    private void startNewZone(int zone) {
        // A zone number outside 1 to 7 falls to the default and starts DroppingPlayState without a
        // storyboard.
        switch (zone) {
            case 1:
                gsm.set(new AfricaStart(gsm));
                break;
            case 2:
                gsm.set(new IndiaStart(gsm));
                break;
            case 3:
                gsm.set(new AsiaStart(gsm));
                break;
            case 4:
                gsm.set(new SouthAmericaStart(gsm));
                break;
            case 5:
                gsm.set(new AustraliaStart(gsm));
                break;
            case 6:
                gsm.set(new EuropeStart(gsm));
                break;
            case 7:
                gsm.set(new NorthAmericaStart(gsm));
                break;
            default:
                gsm.set(new DroppingPlayState(gsm));
        }
    }

    @Override
    protected void setTitle() {
        menuTitle = "Current Invasion";

        setupLabels();
    }

    @Override
    protected void setupLabels() {
        // The parent adds the title label from menuTitle, which setTitle assigns just before
        // calling here.
        super.setupLabels();

        Label.LabelStyle styleOther = new Label.LabelStyle();
        styleOther.font = FontStorage.yTextCat;
        float sHeight = stage.getHeight();
        // With ySection 257, this puts the zone and level labels side by side at 2570 - 796.7 =
        // 1773.3, each half the stage wide.
        float bYPos = sHeight - ySection * (31f / 10f);


        zoneLabel = new Label("", styleOther);
        zoneLabel.setSize(stage.getWidth() / 2, ySection);
        zoneLabel.setPosition(0, bYPos);
        zoneLabel.setAlignment(Align.center);
        stage.addActor(zoneLabel);

        levelLabel = new Label("", styleOther);
        levelLabel.setSize(stage.getWidth() / 2, ySection);
        levelLabel.setPosition(stage.getWidth() / 2, bYPos);
        levelLabel.setAlignment(Align.center);
        stage.addActor(levelLabel);

        Label.LabelStyle coinStyle = new Label.LabelStyle();
        coinStyle.font = FontStorage.yHeightGold;
        // The coin count is read only once, here; update sets this same string again each frame,
        // so the shown total stays as it was when the menu opened.
        coinText = "x " + Integer.toString(Catpocalypse.killCoinManager.getCurrentCoins());
        coinLabel = new Label(coinText, coinStyle);
        coinLabel.setSize(stage.getWidth() / 2, ySection);
        // An x of 1440 / 1.9, about 758, puts the text just right of the coin icon that render
        // draws at the screen's center; y is 257 + 36.7 = 293.7.
        coinLabel.setPosition(stage.getWidth() / 1.9f, ySection + ySection / 7);
        coinLabel.setAlignment(Align.left);
        stage.addActor(coinLabel);

        updateText();
    }

    private void updateText() {
        String levelString = null;
        String zoneString = null;
        if (Catpocalypse.level.getCurrentLevel() < 10) {
            titleLabel.setText("Current Invasion");
            // Zones are 1-based, so zone 1 reads ZONE_LIST[0].
            zoneString = "Location\n" + Level.ZONE_LIST[Catpocalypse.level.getCurrentZone() - 1];
            levelString = "Level\n" + Catpocalypse.level.getCurrentLevel();
            zoneLabel.setSize(stage.getWidth() / 2, ySection);

        } else if (Catpocalypse.level.getCurrentLevel() == 10) {
            titleLabel.setText("Catastrophe");
            zoneString = "is attacking " + Catpocalypse.level.getZoneName();
            levelString = "";
            // The level label is empty in the boss case, so the zone label widens to the full
            // stage and its text is centered across the screen.
            zoneLabel.setSize(stage.getWidth(), ySection);

        } else {
            System.out.printf("This should never happen!!!\n");
        }

        zoneLabel.setText(zoneString);
        levelLabel.setText(levelString);
    }

    @Override
    public void update(float dt) {
        if (initLevel != Catpocalypse.level.getCurrentLevel()) {
            updateText();
        }

        coinAnim.update(dt);
        coinLabel.setText(coinText);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);
        // These are camera units of 240 by 400, not stage units: the 43 square icon spans x 77 to
        // 120, ending at the center, just left of the coin label.
        spriteBatch.draw(coinAnim.getFrame(), camera.viewportWidth / 2 - 43f, 43f, 43, 43);

        spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The coin texture belongs to this menu, so it is freed after the base resources.
        coin.dispose();
    }
}
