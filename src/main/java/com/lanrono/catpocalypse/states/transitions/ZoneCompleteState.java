/*
 * Victory screen shown after a zone's boss. The constructor awards boss coins, advances the
 * current zone and saves progress. It then shows the beaten zone in the title and the next zone's
 * name on the button. A coin animation is advanced in update and drawn over the background in
 * camera space, with the coin count labels on the stage. Clicking returns to the play menu, or
 * after zone 7 opens the ending story.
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
import com.lanrono.catpocalypse.states.storyboards.EndStory;
import com.lanrono.catpocalypse.utils.FontStorage;

// Congratulations screen for beating current zone
public class ZoneCompleteState extends TransitionState{
	private Texture coin;
	private Animation coinAnim;
    /**
     * Set only when the beaten zone is 7; the button listener reads it at click time.
     */
    private boolean gameOver;
	private int coinsEarned;

    public ZoneCompleteState(GameStateManager gameStateManager) {
        super(gameStateManager);
        this.backG = new Texture("bgImages/zone_"+Catpocalypse.level.getCurrentZone()+"_9.png");
		this.coin = new Texture("actions/cat_coin.png");
		this.coinAnim = new Animation(new TextureRegion(coin), 10, 1.1f);
        gameOver = false;

        String titleText = "Catastrophe\n";
        titleText += "has retreated\n";
        // Read before incrementZone, so this names the zone just beaten.
        titleText += "from\n" + Catpocalypse.level.getZoneName();

		titleLabel.setText(titleText);

		// Check if we have 1st time completions
		coinsEarned = 0;
		int zoneBeat = Catpocalypse.level.getCurrentZone();
        
        if(zoneBeat == 7)
            gameOver = true;

		int maxZone = Catpocalypse.dataConverter.getMaxZone();
		// Example: beating zone 3 for the first time, with a stored max zone of 2, calls bossBeat
		// three times and earns 3 coins; replaying it earns 1.
		if(zoneBeat > maxZone){ // zone beaten for the first time: one coin per zone number
			for(int i=0; i < zoneBeat; i++){
				Catpocalypse.killCoinManager.bossBeat();
				coinsEarned++;
			}
		}
		else{ // zone already beaten before: just 1 coin
			Catpocalypse.killCoinManager.bossBeat();
			coinsEarned++;
		}

        // Must run after the coin check, which compares the unincremented zone. It must also run
        // before updateGameProgress and getZoneName, so both of them see the next zone.
        Catpocalypse.level.incrementZone(); // player wins! Increase last zone
        Catpocalypse.dataConverter.updateGameProgress(Catpocalypse.level.getCurrentLevel(),Catpocalypse.level.getCurrentZone(),0,0); // updates our current version of gameData

        this.buttonText = Catpocalypse.level.getZoneName(); // going to display the name of the next zone

		this.displayLabel.setText(this.displayText);
		this.nextButton.setText(this.buttonText);
		setupCoinLabel();
    }

	private void setupCoinLabel(){
		Label.LabelStyle coinStyle = new Label.LabelStyle();
		coinStyle.font = FontStorage.yHeightGold;
		String baseText;
		if(coinsEarned > 1) baseText = "Coins Earned";
		else baseText = "Coin Earned";

		Label textCoin = new Label(baseText, coinStyle);
		textCoin.setSize(stage.getWidth(), ySection);
		textCoin.setPosition(0, ySection*3.3f);
		textCoin.setAlignment(Align.center);
		stage.addActor(textCoin);

		Label coinLabel = new Label("", coinStyle);
		coinLabel.setSize(stage.getWidth()/2, ySection);
		// x = 1440 / 1.9 ≈ 757.9, just right of centre, and left-aligned so the text starts right
		// of the centre line where the coin image ends; y = 257 * 2.18 ≈ 560.3.
		coinLabel.setPosition(stage.getWidth()/1.9f, ySection*2.18f);
		coinLabel.setAlignment(Align.left);
		stage.addActor(coinLabel);
		String coinText = "x ";
		coinText+= Integer.toString(coinsEarned);
		coinLabel.setText(coinText);
	}

    @Override
    protected void setListeners() {
        nextButton.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                if(!gameOver) gsm.set(new PlayMenu(gsm)); // back to menu
                else gsm.set(new EndStory(gsm));
            }
        });
    }

	@Override
	public void update(float dt) {
		// Advances the coin frames; the base update does nothing.
		coinAnim.update(dt);
    }

    @Override
	public void render(SpriteBatch sb) {
	    // draw background
		sb.setProjectionMatrix(camera.combined);
        sb.begin();
		sb.draw(backG, 0, 0,camera.viewportWidth, camera.viewportHeight);
		// In the 240 by 400 camera space: x = 120 - 43 = 77, so the 43-unit coin ends at the
		// centre line.
		sb.draw(coinAnim.getFrame(), ((camera.viewportWidth/2)-43), 86, 43,43);
        sb.end();
		
        stage.draw();
	}

    @Override
	public void dispose() {
		// The base dispose releases the shared resources; only the coin texture is owned here.
		super.dispose();
		coin.dispose();
	}
}
