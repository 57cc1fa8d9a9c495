/*
 * Builds a storyboard screen with a title, a line of display text, five stacked labels and five
 * pig sprites in a column, all over a fixed background. The constructor loads the background,
 * creates the stage labels, then places the pigs in camera units. Each frame, update moves only
 * the pigs, and render draws the background and pigs with the sprite batch before drawing the
 * stage on top. The title and level labels start empty and nothing in this class fills them.
 * Clicking the inherited return button switches to a new TutorialMenuState.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.TutorialMenuState;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

public abstract class WeaponStory extends Storyboard {
    /**
     * Five level labels that setupLabels stacks from top to bottom in one shared column.
     */
    Label label0;
    Label label1;
    Label label2;
    Label label3;
    Label label4;
    /**
     * Five pig sprites that initGeography stacks from top to bottom; update and render handle each
     * one the same way.
     */
    FlyingPig lvl0;
    FlyingPig lvl1;
    FlyingPig lvl2;
    FlyingPig lvl3;
    FlyingPig lvl4;

    protected Label titleLabel;
    Label.LabelStyle titleStyle;

    /**
     * One tenth of fullHeight, a whole number because of integer division: a fullHeight of 400 or
     * 405 both give 40.
     */
    int intSec;
    int spot;

                                    //////////
                                    // Init //
                                    //////////

    WeaponStory(GameStateManager gsm) {

        super(gsm);

        backG = new Texture("bgImages/background4.png");
        setupLabels();

        intSec = fullHeight / 10;

        // Vertical spacing:
        ySection = stage.getHeight() / 10.0f;

        spot = 2;

        xLabel = stage.getWidth() / 2;

        initGeography();
    }

    // Places the five flying pigs:
    private void initGeography() {
        // Example for a 240 by 400 camera: secWidth 158, xStart 37, yShift 52 and yStart 260, so
        // the pigs sit at y 260, 208, 156, 104 and 52.
        int secWidth = (int)(camera.viewportWidth * 0.66f);
        int xStart = (int) (secWidth / 4.2f);
        int yShift = (int) (intSec * 1.3f);
        int yStart = (int) (fullHeight - (intSec * 3.5f));

        // Each later pig is placed yShift lower, so lvl0 is the top sprite and lvl4 the bottom
        // one.
        lvl0 = new FlyingPig(xStart,yStart,0,0);
        yStart -= yShift;
        lvl1 = new FlyingPig(xStart,yStart,0,0);
        yStart -= yShift;
        lvl2 = new FlyingPig(xStart,yStart,0,0);
        yStart -= yShift;
        lvl3 = new FlyingPig(xStart,yStart,0,0);
        yStart -= yShift;
        lvl4 = new FlyingPig(xStart,yStart,0,0);
    }

    // Creates the title, the display text and the five level labels:
    private void setupLabels() {
        // The labels share the column x = xStart + xOff. Each is secWidth/3 wide and one ySection
        // tall, and each next label is 1.58 ySection lower than the one before.
        float secWidth = stage.getWidth() * 0.66f;
        float sHeight = stage.getHeight();
        float size = ySection * 0.95f;
        float yShift = ySection * 1.58f;
        float xStart = secWidth / 3.7f;
        float xOff = size * 1.5f;
        float yStart = sHeight - (ySection * 4.1f);

        // Title.
        titleStyle = new Label.LabelStyle();
        titleStyle.font = FontStorage.yHeightCat;
        titleLabel = new Label("",titleStyle);
        titleLabel.setSize(stage.getWidth(),ySection);
        // The title is placed 10/7 of a section (about 1.43) below the stage top. It spans the
        // full width, so alignment 1 (centre) centres it horizontally.
        titleLabel.setPosition(0,stage.getHeight() - ((ySection * 10.0f) / 7.0f));
        titleLabel.setAlignment(1);
        stage.addActor(titleLabel);

        // Text
        displayStyle.font = FontStorage.yTextYellow;
        displayLabel = new Label(displayText,displayStyle);
        displayLabel.setSize(stage.getWidth(),ySection);
        // 2.8 sections below the top, just under the title.
        displayLabel.setPosition(0,stage.getHeight() - (float)(ySection * 2.8));
        displayLabel.setAlignment(1);
        stage.addActor(displayLabel);

        // Label 0:
        label0 = new Label("",displayStyle);
        label0.setSize(secWidth/3.0f,ySection);
        label0.setPosition(xStart + xOff,yStart);
        stage.addActor(label0);

        //Label 1:
        label1 = new Label("",displayStyle);
        label1.setSize(secWidth/3.0f,ySection);
        // yStart is lowered before positioning, so label1 sits one yShift under label0; labels 2
        // to 4 follow the same pattern.
        yStart -=yShift;
        label1.setPosition(xStart + xOff,yStart);
        stage.addActor(label1);

        // Label 2:
        label2 = new Label("",displayStyle);
        label2.setSize(secWidth/3.0f,ySection);
        yStart -=yShift;
        label2.setPosition(xStart + xOff,yStart);
        stage.addActor(label2);

        // Label 3:
        label3 = new Label("",displayStyle);
        label3.setSize(secWidth/3.0f,ySection);
        yStart -=yShift;
        label3.setPosition(xStart + xOff,yStart);
        stage.addActor(label3);

        // Label 4:
        label4 = new Label("",displayStyle);
        label4.setSize(secWidth/3.0f,ySection);
        yStart -=yShift;
        label4.setPosition(xStart + xOff,yStart);
        stage.addActor(label4);
    }

    @Override
    protected void setListeners() {

        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x,float y) {
                gsm.set(new TutorialMenuState(gsm));
            }
        });
    }

    @Override
    public void update(float dt) {
        lvl0.update(dt);
        lvl1.update(dt);
        lvl2.update(dt);
        lvl3.update(dt);
        lvl4.update(dt);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        // The camera projection puts the background and pigs in camera units, while the stage
        // keeps its own units.
        spriteBatch.setProjectionMatrix(camera.combined);

        spriteBatch.begin();

        spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);

        // The sprite side is slightly over a tenth of the viewport height: a 400-high view gives
        // 40.8, which truncates to 40.
        int size = (int)((camera.viewportHeight / 10.0f) * 1.02f);

        spriteBatch.draw(lvl0.getPigTexture(), lvl0.getLocation().x, lvl0.getLocation().y,
                size, size);
        spriteBatch.draw(lvl1.getPigTexture(), lvl1.getLocation().x, lvl1.getLocation().y,
                size, size);
        spriteBatch.draw(lvl2.getPigTexture(), lvl2.getLocation().x, lvl2.getLocation().y,
                size, size);
        spriteBatch.draw(lvl3.getPigTexture(), lvl3.getLocation().x, lvl3.getLocation().y,
                size, size);
        spriteBatch.draw(lvl4.getPigTexture(), lvl4.getLocation().x, lvl4.getLocation().y,
                size, size);

                // The batch is ended before stage.draw, so the stage's labels and button are drawn
                // over the background and pigs.
                spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
       super.dispose();
    }
}
