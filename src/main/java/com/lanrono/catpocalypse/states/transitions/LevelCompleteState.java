/*
 * Shows the end-of-invasion screen and records the result. The constructor sums the kills, asks
 * for kill coins, adds to the running kill total, advances the level, saves progress, and then
 * fills in the labels. When coins were earned, it adds coin labels and draws an animated coin each
 * frame. The button always returns to the play menu, whatever its text says.
 */
package com.lanrono.catpocalypse.states.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.PlayMenu;
import com.lanrono.catpocalypse.utils.FontStorage;

public class LevelCompleteState extends TransitionState {

    private int coinsEarned;
    private boolean wereCoinsEarned;

    private Texture coin;
    private Animation coinAnim;

    public LevelCompleteState(GameStateManager gameStateManager, int catKills,
                              int prevKills) {
        super(gameStateManager);
        //Get background texture
        String backPath = "bgImages/background" + Catpocalypse.level.getCurrentZone() + ".png";
        backG = new Texture(backPath);
        wereCoinsEarned = false;

        // The current and previous kill counts are summed (for example, 12 + 30 = 42), and that
        // sum drives the coins, the display and the saved progress.
        int addedKills = catKills + prevKills;
        coinsEarned = Catpocalypse.killCoinManager.checkForCoin(addedKills);
        // checkForCoin returns how many coins the summed kills earn. Only a positive count turns
        // on the coin labels and the coin drawing.
        if(coinsEarned > 0) {
            wereCoinsEarned = true;
        }

        coin = new Texture("actions/cat_coin.png");
        coinAnim = new Animation(new TextureRegion(coin), 10, 1.1f);

        //Setup title label.
        String titleText = "Invasion " + Catpocalypse.level.getCurrentLevel();
        titleText += "\nof " + Catpocalypse.level.getZoneName() + "\ncomplete.";
        titleLabel.setText(titleText);

        //Setup Middle / display label.
        displayText = "\n\nInvasion Cat Kills: " + addedKills;
        // Adding before reading the total makes Total Cat kills include this invasion.
        Catpocalypse.level.addToTotalCatKills(addedKills);
        displayText += "\nTotal Cat kills: " + Catpocalypse.level.getTotalCatKills();

        //Special case for invasion 10 which results in the "Catastrophe" level.
        Catpocalypse.level.incrementLevel();
        // The level is incremented before this check and before saving, so both the button and the
        // saved progress refer to the next invasion. Finishing invasion 4 gives Invasion 5, and
        // reaching 10 or more gives Catastrophe.
        if(Catpocalypse.level.getCurrentLevel() < 10) {
            buttonText = "Invasion " + Catpocalypse.level.getCurrentLevel();
        }
        else {
            buttonText = "Catastrophe";
        }

        //Update player progress / data.
        Catpocalypse.dataConverter.updateGameProgress(Catpocalypse.level.getCurrentLevel(), Catpocalypse.level.getCurrentZone(),
                Catpocalypse.level.getTotalCatKills(), addedKills);

        displayLabel.setText(displayText);
        nextButton.setText(buttonText);
        if(wereCoinsEarned) {
            setupCoinLabel();
        }
    }

    private void setupCoinLabel() {
        Label.LabelStyle coinStyle = new Label.LabelStyle();
        coinStyle.font = FontStorage.yHeightGold;
        String baseText;
        // A count of 1 gives Coin Earned, and a count of 3 gives Coins Earned.
        if(coinsEarned > 1) {
            baseText = "Coins Earned";
        }
        else {
            baseText = "Coin Earned";
        }
        Label textCoin = new Label(baseText, coinStyle);
        textCoin.setSize(stage.getWidth(), ySection);
        textCoin.setPosition(0, ySection * 3.3f);
        textCoin.setAlignment(Align.center);
        stage.addActor(textCoin);

        Label coinLabel = new Label("", coinStyle);
        // The count label starts just right of centre (width / 1.9) and is left-aligned, so text
        // such as x 3 begins beside the middle.
        coinLabel.setSize(stage.getWidth()/2, ySection);
        coinLabel.setPosition(stage.getWidth()/1.9f, ySection*2.18f);
        coinLabel.setAlignment(Align.left);
        stage.addActor(coinLabel);
        String coinText = "x ";
        if(coinsEarned > 0) {
            coinText += Integer.toString(coinsEarned);
        }
        else {
            coinText += "0";
        }
        coinLabel.setText(coinText);

    }

    @Override
    protected void setListeners() {
        nextButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new PlayMenu(gsm));
            }
        });
    }

    @Override
    public void update(float dt) {
        coinAnim.update(dt);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);
        if(wereCoinsEarned) {
            // The coin frame is 43 units square with its left edge 43 left of centre, so it ends
            // at the horizontal centre, 86 up.
            spriteBatch.draw(coinAnim.getFrame(), camera.viewportWidth/2-43, 86, 43, 43);
        }
        spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        // The coin texture is loaded by this class, so it is released here after the parent's
        // dispose.
        super.dispose();
        coin.dispose();
    }
}
