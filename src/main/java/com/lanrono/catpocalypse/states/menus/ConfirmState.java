/*
 * Asks the player to confirm an action: the supplied text becomes the title, with No and Yes
 * buttons below the vertical midpoint. Either button calls sendBack, which uses the destination
 * code given at construction to build a fresh instance of the requesting menu. It passes that menu
 * the boolean choice and the original text, leaving the menu to decide what the answer means.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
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

public class ConfirmState extends GenericMenuState {

    /**
     * Destination codes for sendBack. Each selects one menu class, and a value outside 0 to 10
     * makes both buttons do nothing.
     */
    public static final int SETTINGS = 0; //Settings menu interface
    public static final int PURCHASE = 1; //Coin purchases
    public static final int NIP_UP = 2;   //Nip upgrades
    public static final int LAS_UP = 3;   //Laser upgrades
    public static final int ROD_UP = 4;   //Rod upgrades
    public static final int MIS_UP = 5;   //Missile upgrades
    public static final int GRE_UP = 6;   //Grenade upgrades
    public static final int FIR_UP = 7;   //Flame thrower upgrades
    public static final int CAN_UP = 8;   //Tin Dog upgrades
    public static final int MIN_UP = 9;   //Land mine upgrades
    public static final int FLK_UP = 10;  //Flak cannon upgrades

    private TextButton noButton, yesButton;
    /**
     * Half the stage height; the title and buttons are positioned relative to it.
     */
    private float yHalf;
    private int destination;

    /**
     * Constructor
     *
     * @param gameStateManager game GameStateManager
     * @param text             Label of the action to confirm
     * @param source           Specific upgrade or action requested
     */
    public ConfirmState(GameStateManager gameStateManager, String text, int source) {
        super(gameStateManager);
        backG = new Texture("bgImages/nightSky.png");
        // menuTitle and yHalf are assigned before setTitle because setupLabels reads both;
        // destination is set before setListeners so clicks route to the right menu.
        menuTitle = text;
        yHalf = stage.getHeight() * 0.5f;
        destination = source;
        setTitle();
        initButtonStyle();
        setupButtons();
        setListeners();
    }

    @Override
    protected void setTitle() {
        // No default title is assigned here, so the caller's text stays as menuTitle.
        setupLabels();
    }

    @Override
    protected void setupLabels() {
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yHeightGold;
        titleLabel = new Label(menuTitle, displayStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        // The title's bottom edge sits 1.9 ySection above the midpoint; with a stage height of
        // 800, the label starts at 400 plus 1.9 ySection.
        titleLabel.setPosition(0, yHalf + ySection * 1.9f);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    @Override
    protected void setupButtons() {
        float btnW = stage.getWidth() * 0.40f;
        //No button
        noButton = new TextButton("No", reverseStyle);
        noButton.setSize(btnW, ySection);
        // Both buttons are 40% wide, with bottom edges one ySection below the midpoint; No starts
        // at 5% of the width and Yes at 55%.
        noButton.setPosition(stage.getWidth() * 0.05f, yHalf - ySection);
        noButton.setColor(Catpocalypse.toRGB(237, 42, 16));
        stage.addActor(noButton);
        //Yes button
        yesButton = new TextButton("Yes", buttonStyle);
        yesButton.setSize(btnW, ySection);
        yesButton.setPosition(stage.getWidth() * 0.55f, yHalf - ySection);
        yesButton.setColor(Catpocalypse.toRGB(17, 173, 80));
        stage.addActor(yesButton);
    }

    @Override
    protected void setListeners() {
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // No still rebuilds the source menu, passing false so that menu can show its
                // unchanged state.
                sendBack(false);
            }
        });
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                sendBack(true);
            }
        });
    }

    /**
     * Sends the player back to the correct menu based on their input
     *
     * @param test true for Yes, false for No
     */
    private void sendBack(boolean test) {
        // The target menu receives menuTitle unchanged, so it must match against the same text it
        // supplied. For example, PURCHASE with the DECA text and true leads CoinPurchaseMenu to
        // request the ten-coin product.
        switch (destination) {
            case SETTINGS:
                gsm.set(new SettingsMenu(gsm, test, menuTitle));
                break;
            case PURCHASE:
                gsm.set(new CoinPurchaseMenu(gsm, test, menuTitle));
                break;
            case NIP_UP:
                gsm.set(new CatnipUpgradeMenu(gsm, test, menuTitle));
                break;
            case LAS_UP:
                gsm.set(new LaserUpgradeMenu(gsm, test, menuTitle));
                break;
            // ROD_UP opens MouseUpgradeMenu and CAN_UP opens DogUpgradeMenu, so the constant names
            // do not match the class names.
            case ROD_UP:
                gsm.set(new MouseUpgradeMenu(gsm, test, menuTitle));
                break;
            case MIS_UP:
                gsm.set(new MissileUpgradeMenu(gsm, test, menuTitle));
                break;
            case GRE_UP:
                gsm.set(new GrenadeUpgradeMenu(gsm, test, menuTitle));
                break;
            case FIR_UP:
                gsm.set(new FlameUpgradeMenu(gsm, test, menuTitle));
                break;
            case CAN_UP:
                gsm.set(new DogUpgradeMenu(gsm, test, menuTitle));
                break;
            case MIN_UP:
                gsm.set(new LandmineUpgradeMenu(gsm, test, menuTitle));
                break;
            case FLK_UP:
                gsm.set(new FlakUpgradeMenu(gsm, test, menuTitle));
                break;
            // An unknown code leaves this state on screen.
            default:
                break;
        }
    }
}
