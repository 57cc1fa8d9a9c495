/*
 * Shows the coin store: four priced buttons, each beside an animated coin and a count label, plus
 * Return and Restore buttons. A coin button opens ConfirmState with one of the four text constants
 * below and the PURCHASE code. ConfirmState then builds a new CoinPurchaseMenu through the
 * package-private constructor, handing back the player's choice and that same text. On Yes, the
 * text selects both the product ID for the platform resolver's requestPurchase call and a new
 * title. Both constructors run baseSetup before setCurrLabel, so the coin total is read once for
 * each menu instance.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

/**
 * Provides an interface for the player to purchase coins.
 *
 * @see com.lanrono.catpocalypse.states.managers.KillCoinManager
 */

public class CoinPurchaseMenu extends GenericMenuState {

    /**
     * These strings serve both as the confirmation prompt and as the key the result constructor
     * matches, so changing one means changing its literal in that constructor as well.
     */
    public static final String SINGLE = "Purchase\n1 coin for\n$0.99";
    public static final String DECA = "Purchase\n10 coins for\n$4.99";
    public static final String TWOFIVE = "Purchase\n25 coins for\n$9.99";
    public static final String HUNDRED = "Purchase\n100 coins for\n$19.99";
    private TextButton restoreButton, tweFvCoinButton, tenCoinButton, oneCoinButton, decaSqCoinButton, returnButton;
    /**
     * One tenth of the camera viewport height, used to place the coin animation rows; the stage
     * labels and buttons use the inherited ySection instead.
     */
    private float ySect;
    /**
     * Holds one animation per coin row; setupButtons fills it, update steps it, render draws it
     * and dispose releases it.
     */
    private Array<FlyingPig> coinAnim;

    /**
     * Normal constructor
     *
     * @param gameStateManager game GameStateManager
     */
    public CoinPurchaseMenu(GameStateManager gameStateManager) {
        super(gameStateManager);
        baseSetup();
        setCurrLabel();
    }

    /**
     * Allows ConfirmState to provide more in-depth feedback
     *
     * @param gsm     GameStateManager
     * @param result  Yes/No choice made
     * @param section Label of the purchase in question
     */
    CoinPurchaseMenu(GameStateManager gsm, boolean result, String section) {
        super(gsm);
        baseSetup();
        if (result) {
            // Stays empty unless one of the four priced texts matches, and the purchase flag
            // guards the request so an empty ID is never sent.
            String prodID = "";
            boolean purchase = false;
            // Matches the same text as SINGLE; the following branches mirror DECA, TWOFIVE and
            // HUNDRED. The title set here replaces the "Buy Coins" title that baseSetup has
            // already created.
            if (section.equals("Purchase\n1 coin for\n$0.99")) {
                prodID = "one_1_cataclysm_coin";
                purchase = true;
                titleLabel.setText("1 Coin\nPurchased");
            }
            else if(section.equals("Purchase\n10 coins for\n$4.99")){
                prodID = "ten_10_cataclysm_coins";
                purchase = true;
                titleLabel.setText("10 Coins\nPurchased");
            }
            else if(section.equals("Purchase\n25 coins for\n$9.99")){
                prodID = "twentyfive_25_cataclysm_coins";
                purchase = true;
                titleLabel.setText("25 Coins\nPurchased");
            }
            else if(section.equals("Purchase\n100 coins for\n$19.99")){
                prodID = "onehundred_100_cataclysm_coins";
                purchase = true;
                titleLabel.setText("100 Coins\nPurchased");
            }
            else if(section.equals("Game Restored")){
                titleLabel.setText(section);
            }
            if(purchase){
                // For example, choosing Yes on the DECA prompt sends "ten_10_cataclysm_coins".
                Catpocalypse.getPlatformResolver().requestPurchase(prodID);
            }
        }
        // Built after the purchase request, so it shows whatever count getCurrentCoins returns at
        // that moment.
        setCurrLabel();
    }

    /**
     * Sets up the menu for initial or new context use.
     */
    private void baseSetup() {
        backG = new Texture("bgImages/zone_5_9.png");
        // For example, a viewport height of 800 gives 80.
        ySect = (camera.viewportHeight / 10f);
        // Must exist before setupButtons adds the animations to it.
        coinAnim = new Array<FlyingPig>();
        // The order matters: setTitle creates displayStyle, which setupButtons uses for the count
        // labels, and setListeners needs the buttons that setupButtons creates.
        setTitle();
        initButtonStyle();
        setupButtons();
        setListeners();
        // Installation is skipped whenever the resolver already reports a manager.
        if(!Catpocalypse.getPlatformResolver().hasManager()){
            Catpocalypse.getPlatformResolver().installIAP();
        }
    }

    @Override
    protected void setTitle() {
        menuTitle = "Buy Coins";
        setupLabels();
    }

    @Override
    protected void setupLabels() {
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yHeightGold;
        titleLabel = new Label(menuTitle, displayStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        // The bottom edge sits 1.33 ySection below the stage top, so the label spans from 1.33 to
        // 0.33 ySection below it.
        titleLabel.setPosition(0, stage.getHeight() - ySection * 1.33f);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    /**
     * Sets up current coin total Label
     */
    private void setCurrLabel() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontStorage.yTextGold;
        int coins = Catpocalypse.killCoinManager.getCurrentCoins();
        String currText = "You currently have\n" + Catpocalypse.killCoinManager.getCurrentCoins();
        // The singular form applies only to exactly one; zero gives "0 coins."
        if (coins == 1) {
            currText += " coin.";
        } else {
            currText += " coins.";
        }
        Label currLabel = new Label(currText, style);
        currLabel.setSize(stage.getWidth(), ySection);
        // The bottom edge is 2.45 ySection below the top, the same baseline from which
        // setupButtons starts its rows.
        currLabel.setPosition(0, stage.getHeight() - ySection * 2.45f);
        currLabel.setAlignment(Align.center);
        stage.addActor(currLabel);
    }

    @Override
    protected void setupButtons() {
        float buttonWidth = stage.getWidth() * 0.33f;
        // Right-aligns the buttons with a margin of 0.2 button widths. For example, a stage width
        // of 480 gives buttons 158.4 wide starting at x 289.92.
        float buttonStart = stage.getWidth() - buttonWidth * 1.2f;
        float labelWidth = stage.getWidth() * 0.25f;
        float offset = 2.45f;
        float yStart = stage.getHeight() - ySection * offset;
        float yShift = ySection * 1.5f;
        // Count labels start at 0.2325 of the stage width, which is 111.6 on a 480-wide stage.
        float xStart = labelWidth * 0.93f;
        // cycle rises by cShift before each row, so the four animations receive 1.10, 1.35, 1.60
        // and 1.85.
        float cycle = 0.85f;
        float cShift = 0.25f;
        // Starting height for the animations in camera units, truncated to int. With a viewport
        // height of 800, ySect is 80 and anStart is 604. Each row then subtracts 120, giving 484,
        // 364, 244 and 124, and the compound assignment narrows each result back to int.
        int anStart = (int) (camera.viewportHeight - (ySect * offset));
        //1 coin
        yStart -= yShift;
        anStart -= ySect * 1.5f;
        cycle += cShift;
        oneCoinButton = new TextButton("$0.99", buttonStyle);
        oneCoinButton.setSize(buttonWidth, ySection);
        oneCoinButton.setPosition(buttonStart, yStart);
        oneCoinButton.setColor(Catpocalypse.toRGB(255, 230, 0));
        stage.addActor(oneCoinButton);
        coinAnim.add(new FlyingPig("actions/cat_coin.png", 14, anStart, 0, 0, 10, cycle));
        Label oneLabel = new Label(" x 1", displayStyle);
        oneLabel.setSize(labelWidth, ySection);
        oneLabel.setPosition(xStart, yStart);
        oneLabel.setAlignment(Align.left);
        stage.addActor(oneLabel);
        //10 coin
        yStart -= yShift;
        anStart -= ySect * 1.5f;
        cycle += cShift;
        tenCoinButton = new TextButton("$4.99", buttonStyle);
        tenCoinButton.setSize(buttonWidth, ySection);
        tenCoinButton.setPosition(buttonStart, yStart);
        tenCoinButton.setColor(Catpocalypse.toRGB(255, 230, 0));
        stage.addActor(tenCoinButton);
        coinAnim.add(new FlyingPig("actions/cat_coin.png", 14, anStart, 0, 0, 10, cycle));
        Label tenLabel = new Label(" x 10", displayStyle);
        tenLabel.setSize(labelWidth, ySection);
        tenLabel.setPosition(xStart, yStart);
        tenLabel.setAlignment(Align.left);
        stage.addActor(tenLabel);
        //25 coin
        yStart -= yShift;
        anStart -= ySect * 1.5f;
        cycle += cShift;
        tweFvCoinButton = new TextButton("$9.99", buttonStyle);
        tweFvCoinButton.setSize(buttonWidth, ySection);
        tweFvCoinButton.setPosition(buttonStart, yStart);
        tweFvCoinButton.setColor(Catpocalypse.toRGB(255, 230, 0));
        stage.addActor(tweFvCoinButton);
        coinAnim.add(new FlyingPig("actions/cat_coin.png", 14, anStart, 0, 0, 10, cycle));
        Label twFiLAbel = new Label(" x 25", displayStyle);
        twFiLAbel.setSize(labelWidth, ySection);
        twFiLAbel.setPosition(xStart, yStart);
        twFiLAbel.setAlignment(Align.left);
        stage.addActor(twFiLAbel);
        //100 coin
        yStart -= yShift;
        anStart -= ySect * 1.5f;
        cycle += cShift;
        decaSqCoinButton = new TextButton("$19.99", buttonStyle);
        decaSqCoinButton.setSize(buttonWidth, ySection);
        decaSqCoinButton.setPosition(buttonStart, yStart);
        decaSqCoinButton.setColor(Catpocalypse.toRGB(255, 230, 0));
        stage.addActor(decaSqCoinButton);
        coinAnim.add(new FlyingPig("actions/cat_coin.png", 14, anStart, 0, 0, 10, cycle));
        Label decSqLabel = new Label(" x 100", displayStyle);
        decSqLabel.setSize(labelWidth, ySection);
        decSqLabel.setPosition(xStart, yStart);
        decSqLabel.setAlignment(Align.left);
        stage.addActor(decSqLabel);
        //Return
        returnButton = new TextButton("Return", reverseStyle);
        returnButton.setSize(stage.getWidth() * 0.40f, ySection);
        returnButton.setPosition(stage.getWidth() * 0.05f, ySection / 4);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
        restoreButton = new TextButton("Restore", buttonStyle);
        restoreButton.setSize(stage.getWidth() * 0.40f, ySection);
        restoreButton.setPosition(stage.getWidth() * 0.55f, ySection / 4);
        restoreButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(restoreButton);
    }

    @Override
    protected void setListeners() {
        // Each coin button replaces this state with a confirmation, and the text passed here comes
        // back as the section argument.
        oneCoinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new ConfirmState(gsm, SINGLE, ConfirmState.PURCHASE));
            }
        });
        tenCoinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new ConfirmState(gsm, DECA, ConfirmState.PURCHASE));
            }
        });
        tweFvCoinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new ConfirmState(gsm, TWOFIVE, ConfirmState.PURCHASE));
            }
        });
        decaSqCoinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new ConfirmState(gsm, HUNDRED, ConfirmState.PURCHASE));
            }
        });
        restoreButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Restore goes through RestoreConfirm rather than ConfirmState.
                gsm.set(new RestoreConfirm(gsm));
            }
        });
        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new StartMenuState(gsm));
            }
        });
    }

    @Override
    public void update(float dt) {
        // Only the coin animations advance per frame; the stage is not acted on here.
        for(FlyingPig fp : coinAnim){
            fp.update(dt);
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        // The background fills the whole viewport first, so the coins, drawn at 43 by 43 camera
        // units at each animation's current location, appear on top of it.
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);
        for (FlyingPig fp : coinAnim) {
            spriteBatch.draw(fp.getPigTexture(), fp.getLocation().x, fp.getLocation().y, 43, 43);
        }
        spriteBatch.end();
        // The stage is drawn after the batch ends, so its labels and buttons render over the
        // background and coins.
        stage.draw();
    }

    @Override
    public void dispose() {
        // Releases the background texture and every animation in coinAnim.
        backG.dispose();
        for (FlyingPig fp : coinAnim) {
            fp.dispose();
        }
    }
}
