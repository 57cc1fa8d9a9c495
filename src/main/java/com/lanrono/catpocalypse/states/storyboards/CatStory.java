/*
 * Base for cat info screens. It shows a background, a title label, a text label, and two animated
 * sprites drawn side by side, and its Return button goes to CatTutorialMenu. Subclasses must
 * assign walking and falling in their constructors, because update and render call both without
 * checking for null. The title and text are placed here and filled in by the subclass afterwards.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.CatTutorialMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

public abstract class CatStory extends Storyboard {
    protected FlyingPig walking, falling;
    protected Texture backG;
    protected int normX, normY;
    protected Label.LabelStyle titleStyle;
    protected Label titleLabel;

    public CatStory(GameStateManager gameStateManager) {
        super(gameStateManager);
        backG = new Texture("bgImages/background2.png");
        // Centres a 43-wide sprite in the left half: (half width - 43) / 2. The right slot adds
        // half the width to this value.
        normX = (fullWidth / 2 - 43) / 2;
        normY = 43;
        setupLabels();
    }

    @Override
    protected void setListeners() {
        returnButton.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new CatTutorialMenu(gsm));
            }
        });

    }

    private void setupLabels() {
        titleStyle = new Label.LabelStyle();
        titleStyle.font = FontStorage.yHeightCat;
        titleLabel = new Label("", titleStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        // The title sits just below the top edge, 1.2 sections down, with a small x offset of 14.
        titleLabel.setPosition(14, stage.getHeight() - ySection * 1.2f);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);

        displayStyle.font = FontStorage.yTextYellow;
        // displayStyle comes from the parent class. The label starts with displayText, and
        // subclasses replace it with their own story.
        displayLabel = new Label(this.displayText, displayStyle);
        displayLabel.setSize(stage.getWidth(), ySection);
        displayLabel.setPosition(0, stage.getHeight() - (5 * ySection));
        displayLabel.setAlignment(Align.center);
        stage.addActor(displayLabel);
    }

    @Override
    public void update(float dt) {
        falling.update(dt);
        walking.update(dt);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, fullWidth, fullHeight);
        // Both sprites are drawn at fixed 43x43 slots raised by 21, and their own locations are
        // ignored.
        spriteBatch.draw(falling.getPigTexture(), normX, normY + 21, 43, 43);
        spriteBatch.draw(walking.getPigTexture(), fullWidth / 2 + normX, normY + 21, 43, 43);
        spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        // Null checks guard against a subclass that never assigned a sprite.
        if (falling != null) {
            falling.dispose();
        }
        if (walking != null) {
            walking.dispose();
        }
        if (backG != null) {
            backG.dispose();
        }
        stage.dispose();
        skin.dispose();
    }
}
