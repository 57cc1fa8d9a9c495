/*
 * Asks the player to confirm a purchase restore, showing a warning between a title and two
 * buttons. No returns to CoinPurchaseMenu with nothing changed. Yes resets levels, coins, saved
 * data and play status, requests the platform's purchase restore, and credits back a coin value
 * read before the resets. It then opens CoinPurchaseMenu with the RESTORED message. The
 * constructor fills menuTitle and mainText before setTitle, because the labels read both when they
 * are built.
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
import com.lanrono.catpocalypse.utils.FontStorage;

public class RestoreConfirm extends GenericMenuState {

    private String mainText;
    private float yHalf;
    private TextButton yesButton;
    private TextButton noButton;
    /**
     * Message passed to CoinPurchaseMenu after Yes completes a restore.
     */
    public static final String RESTORED = "Game Restored";

    public RestoreConfirm(GameStateManager gameStateManager) {
        super(gameStateManager);
        backG = new Texture("bgImages/nightSky.png");
        menuTitle = "Confirm Restore";
        // Vertical center of the stage, 2570 * .5 = 1285, used to place the warning text.
        yHalf = stage.getHeight() * .5f;
        setText();

        setTitle();
        initButtonStyle();
        setupButtons();
        setListeners();
    }

    @Override
    protected void setTitle() {
        setupLabels();
    }

    @Override
    protected void setupLabels() {
        // Replaces the parent's label setup without calling it, so the title sits lower, at 2570 -
        // 257 * 1.9 = 2081.7 instead of 2202.5.
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yHeightCat;

        titleLabel = new Label(menuTitle, displayStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        titleLabel.setPosition(0, stage.getHeight() - (ySection * 1.9f));
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontStorage.yTextCat;

        Label mainLabel = new Label(mainText, style);
        mainLabel.setSize(stage.getWidth(), ySection * 1.5f);
        // The 385.5 tall label starts at 1285 - 128.5 = 1156.5 and so spans up to 1542.
        mainLabel.setPosition(0, yHalf - (ySection * .5f));
        mainLabel.setAlignment(Align.center);
        stage.addActor(mainLabel);
    }

    @Override
    protected void setupButtons() {
        // Both buttons are 576 wide, 40 percent of the stage, with 5 percent margins: No at x 72
        // and Yes at x 792, each one section (257) above the bottom.
        float btnW = stage.getWidth() * .4f;
        noButton = new TextButton("No", reverseStyle);
        noButton.setSize(btnW, ySection);
        noButton.setPosition(stage.getWidth() * .05f, ySection);
        noButton.setColor(Catpocalypse.toRGB(237, 42, 16));
        stage.addActor(noButton);

        yesButton = new TextButton("Yes", buttonStyle);
        yesButton.setSize(btnW, ySection);
        yesButton.setPosition(stage.getWidth() * .55f, ySection);
        yesButton.setColor(Catpocalypse.toRGB(17, 173, 80));
        stage.addActor(yesButton);
    }

    @Override
    protected void setListeners() {
        noButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new CoinPurchaseMenu(gsm));
            }
        });

        yesButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Read before any reset runs and credited through coinPurchase only after
                // resetCoins, so the coin reset does not undo it.
                int magic = Catpocalypse.dataConverter.getPC();

                Catpocalypse.level.resetInvasions();
                Catpocalypse.killCoinManager.resetCoins();
                Catpocalypse.dataConverter.resetAllData();
                Catpocalypse.resetAndRestore();
                Catpocalypse.playStatus.resetData();
                Catpocalypse.getPlatformResolver().requestPurchaseRestore();
                Catpocalypse.killCoinManager.coinPurchase(magic);
                gsm.set(new CoinPurchaseMenu(gsm, true, RESTORED));
            }
        });
    }

    private void setText() {
        // Line breaks are placed by hand, because a libGDX Label does not wrap text unless
        // wrapping is turned on.
        mainText =  "WARNING!!!\n\n";
        mainText += "Restore will start the\n";
        mainText += "game over with only\n";
        mainText += "coins that have been\n";
        mainText += "purchased. Earned\n";
        mainText += "coins and other game\n";
        mainText += "progress will be lost\n\n";
        mainText += "You have been\nwarned!";
    }
}
