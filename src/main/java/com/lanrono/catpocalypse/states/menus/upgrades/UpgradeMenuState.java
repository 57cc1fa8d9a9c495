/*
 * Provides the shared layout, drawing and bookkeeping for the upgrade screens. The constructor
 * loads the background and coin animation and creates both buttons, but attaches no listeners to
 * them. It also computes the coin and pig positions from the camera viewport. Subclasses must then
 * call setTitle, which leads to setupLabels, and must set type, currPig and nextPig before update,
 * render or dispose run. checkMax must run after the labels exist. Each frame, update refreshes
 * the coin count and animations, and render draws the background, the coins and the two pigs under
 * the stage.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.GenericMenuState;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

public abstract class UpgradeMenuState extends GenericMenuState {

    protected Texture coin;
    protected Animation coinAnim;
    protected Label coinLabel;
    protected String coinText;
    protected Label.LabelStyle goldStyle;
    protected TextButton upgradeButton;
    protected TextButton returnButton;
    protected Label currCLabel;
    protected Label currWLabel;
    protected Label nextWLabel;
    protected Label descCurrLabel;
    protected Label descNextLabel;
    protected Label upCost;
    protected Label costLabel;
    protected String type;
    /**
     * Any level equal to or above 4 counts as maxed.
     */
    protected final int  MAX_UP = 4;
    /**
     * Subclasses append their own name to this prefix; the purchase constructors compare it with
     * the section they are given.
     */
    protected String toUpgrade = "Upgrade\n";
    protected int costToUpgrade;

    private int xCoin;
    private int yCoin;
    private int cxCoin;
    private int cyCoin;
    protected int xCPig;
    protected int xUPig;
    protected int yPig;
    protected boolean atMaxLevel;
    protected FlyingPig currPig;
    protected FlyingPig nextPig;

    public UpgradeMenuState(GameStateManager gsm) {
        super(gsm);

        backG = new Texture("bgImages/background2.png");

        setupAnimation();
        setGoldStyle();
        initButtonStyle();
        setupButtons();
        // Places the 21-pixel coin with its right edge at the screen centre, just left of
        // coinLabel, which starts at width / 1.9.
        xCoin = (int) (camera.viewportWidth / 2) - 21;
        yCoin = (int) (camera.viewportHeight - 101.049995f);
        // In the same way, the 43-pixel coin sits left of the centre, beside costLabel.
        cxCoin = (int) (camera.viewportWidth * 0.5f) - 43;
        cyCoin = 105;

        // Centres a 43-pixel pig on the quarter point; with a width of 480 this gives 120 - 21.5 =
        // 98.5, truncated to 98.
        xCPig = (int) ((camera.viewportWidth * 0.25) - 21.5);
        xUPig = (int) ((camera.viewportWidth * 0.75) - 21.5);
        yPig = (int) (yCoin - 55.899998f);

        atMaxLevel = false;

    }

    private void setupAnimation() {
        coin = new Texture("actions/cat_coin.png");
        coinAnim = new Animation(new TextureRegion(coin), 10, 1.1f);
    }

    private void setGoldStyle() {
        goldStyle = new Label.LabelStyle();
        goldStyle.font = FontStorage.yTextGold;
    }

    @Override
    protected void setupButtons() {
        // Both buttons are created without listeners, and each subclass attaches them in
        // setListeners.
        float buttonWidth = stage.getWidth() * 0.66f;

        upgradeButton = new TextButton("Upgrade", buttonStyle);
        upgradeButton.setSize(buttonWidth, ySection);
        upgradeButton.setPosition(buttonWidth / 4f, ySection * 1.5f);
        upgradeButton.setColor(Catpocalypse.toRGB(255, 230, 0));
        stage.addActor(upgradeButton);

        returnButton = new TextButton("Return", reverseStyle);
        returnButton.setSize(buttonWidth, ySection);
        // The return button is nudged left by buttonWidth / 26.
        returnButton.setPosition(buttonWidth / 4f - buttonWidth / 26f, ySection / 4f);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
    }

    /**
     * When the cap is reached, this removes the upgrade button's listeners, so clicks no longer
     * reach the subclass handler.
     */
    protected void checkMax() {
        if(Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type) >= MAX_UP) {
            atMaxLevel = true;
            costLabel.setText("Max");

            upgradeButton.clearListeners();
            upgradeButton.setText("At Max");
        }
    }

    @Override
    protected void setupLabels() {
        super.setupLabels();

        float sHeight = stage.getHeight();
        // The labels are laid out from the top down, with yStart lowered before each row.
        float yStart = sHeight - ySection * 1.95f;
        float yShift = ySection * 0.55f;

        // Current Coins / Animation
        currCLabel = new Label("Current Coins", goldStyle);
        currCLabel.setSize(stage.getWidth() , ySection * 0.5f);
        currCLabel.setPosition(0, yStart);
        // In libGDX Align, 1 means centre and 8 means left; left alignment lets the number sit
        // directly beside its coin icon.
        currCLabel.setAlignment(1);
        stage.addActor(currCLabel);

        coinLabel = new Label("", goldStyle);
        coinLabel.setSize(stage.getWidth() / 2f, ySection * 0.5f);
        yStart -= yShift;
        coinLabel.setPosition(stage.getWidth() / 1.9f, yStart);
        coinLabel.setAlignment(8);
        stage.addActor(coinLabel);

        // Current Weapon / Next Weapon
        Label.LabelStyle regStyle = new Label.LabelStyle();
        regStyle.font = FontStorage.yTextCat;
        yStart -= ySection * 2.15f;
        currWLabel = new Label("currWeapon", regStyle);
        currWLabel.setSize(stage.getWidth() * 0.5f, ySection * 0.5f);
        currWLabel.setPosition(0, yStart);
        currWLabel.setAlignment(1);
        stage.addActor(currWLabel);

        nextWLabel = new Label("nextWeapon", regStyle);
        nextWLabel.setSize(stage.getWidth() * 0.5f, ySection * 0.5f);
        nextWLabel.setPosition(stage.getWidth() * 0.5f, yStart);
        nextWLabel.setAlignment(1);
        stage.addActor(nextWLabel);

        // Label Descriptions
        Label.LabelStyle whiteStyle = new Label.LabelStyle();
        whiteStyle.font = FontStorage.yTextWhite;
        yStart -= ySection * 0.65f;
        descCurrLabel = new Label("currDesc\ntest", whiteStyle);
        descCurrLabel.setSize(stage.getWidth() * 0.5f, ySection * 0.7f);
        descCurrLabel.setAlignment(1);
        descCurrLabel.setPosition(0, yStart);
        stage.addActor(descCurrLabel);

        descNextLabel = new Label("nextLabel\ntest", whiteStyle);
        descNextLabel.setSize(stage.getWidth() * 0.5f, ySection * 0.7f);
        descNextLabel.setAlignment(1);
        descNextLabel.setPosition(stage.getWidth() * 0.5f, yStart);
        stage.addActor(descNextLabel);

        // Upgrade Cost
        upCost = new Label("Upgrade Cost", goldStyle);
        upCost.setSize(stage.getWidth() , ySection * 0.5f);
        upCost.setAlignment(1);
        upCost.setPosition(0, ySection * 3.86f);
        stage.addActor(upCost);

        // Cost to Upgrade
        Label.LabelStyle bigG = new Label.LabelStyle();
        bigG.font = FontStorage.yHeightGold;
        costLabel = new Label("x 8", bigG);
        costLabel.setSize(stage.getWidth() * 0.5f, ySection * 0.5f);
        costLabel.setPosition(stage.getWidth() / 1.9f, ySection * 2.85f);
        costLabel.setAlignment(8);
        stage.addActor(costLabel);
    }

    @Override
    public void update(float dt) {
        // The count is read from the coin manager every frame, so a purchase shows without any
        // extra refresh.
        coinText = "x " + Integer.toString(Catpocalypse.killCoinManager.getCurrentCoins());
        coinAnim.update(dt);
        coinLabel.setText(coinText);

        // currPig and nextPig must already be set by the subclass, or this throws a
        // NullPointerException.
        currPig.update(dt);
        nextPig.update(dt);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();

        spriteBatch.draw(backG, 0, 0,camera.viewportWidth,
                camera.viewportHeight);
        // coins draw
        spriteBatch.draw(coinAnim.getFrame(), xCoin, yCoin, 21, 21);
        spriteBatch.draw(coinAnim.getFrame(), cxCoin, cyCoin, 43, 43);

        // pig draw
        int xShift = 0;
        int xSize;
        // The flame pig is drawn 21 pixels wide instead of 43 and shifted right by 10, which keeps
        // it near the centre of the same slot.
        if(type == "flame") {
            xSize = 21;
            xShift = 10;
        } else {
            xSize = 43;
        }

        spriteBatch.draw(currPig.getPigTexture(), xShift + currPig.getLocation().x, currPig.getLocation().y, xSize, 43);
        // At the cap the next pig is not drawn, and the next-level description is cleared on every
        // frame.
        if(!atMaxLevel) {
            spriteBatch.draw(nextPig.getPigTexture(), xShift + nextPig.getLocation().x, nextPig.getLocation().y, xSize, 43);
        } else {
            descNextLabel.setText("");
        }

        spriteBatch.end();

        // The stage is drawn after the batch ends, so the labels and buttons appear over the
        // sprites.
        stage.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        currPig.dispose();
        nextPig.dispose();
        coin.dispose();
    }
}
