/*
 * Builds the weapon tutorials screen: a title, a yellow three-line description, six weapon icons
 * in one column each with a label, and a Return button, all added to the inherited stage. setTitle
 * calls the overridden setupLabels, which creates smallStyle, so setTitle must run before
 * setupButtons, whose labels use that style. setListeners then attaches handlers to the buttons
 * that setupButtons created. Clicking an icon passes a new storyboard state for that weapon to
 * gsm.set; Return passes a new TutorialMenuState.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.storyboards.DogStory;
import com.lanrono.catpocalypse.states.storyboards.FireStory;
import com.lanrono.catpocalypse.states.storyboards.FlakStory;
import com.lanrono.catpocalypse.states.storyboards.GrenadeStory;
import com.lanrono.catpocalypse.states.storyboards.MineStory;
import com.lanrono.catpocalypse.states.storyboards.MissileStory;
import com.lanrono.catpocalypse.utils.FontStorage;

public class WeaponTutorialsMenu extends GenericMenuState{

    private ImageButton fireButton;
    private ImageButton dogButton;
    private ImageButton mineButton;
    private ImageButton grenButton;
    private ImageButton missButton;
    private ImageButton flakButton;
    private TextButton returnButton;
    /**
     * Label style with the yellow text font. It is null until setupLabels runs and is shared by
     * the description and all six weapon labels.
     */
    private Label.LabelStyle smallStyle;

    /**
     * The steps run in the order the labels need; moving setupButtons ahead of setTitle would pass
     * a null smallStyle to every Label constructor there.
     */
    public WeaponTutorialsMenu(GameStateManager gsm){
        super(gsm);
        backG = new Texture("bgImages/background4.png");
        setTitle();
        initButtonStyle();
        setupButtons();
        setListeners();
    }

    /**
     * Builds a single column whose sizes all derive from ySection. Icons are 1.2 ySection square
     * (mines and grenades are 90% of that), each row sits one ySection below the last, and the
     * column starts 3.88 ySection below the top at x = buttonWidth/4.1. With stage width 480 and
     * ySection 80, buttonWidth is 320, xStart is about 78.0, icons are 96 square, and labels begin
     * 124.8 right of xStart.
     */
    @Override
    protected void setupButtons(){
        float buttonWidth = (stage.getWidth() * 2.0f)/3.0f;
        float sHeight = stage.getHeight();
        float size = ySection * 1.2f;
        float yShift = ySection * 1.0f;
        float xStart = buttonWidth / 4.1f;
        float xOff = size * 1.3f;
        float yStart =  sHeight - ySection * 3.88f;
        ImageButton.ImageButtonStyle dogStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle firStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle minStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle greStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle misStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle fkStyle = new ImageButton.ImageButtonStyle();
        // Each label is lifted a tenth of ySection above its icon's bottom edge.
        float yLabS = ySection/10.0f;

        dogStyle.imageUp = skin.getDrawable("dog");
        dogButton = new ImageButton(dogStyle);
        dogButton.setSize(size, size);
        dogButton.setPosition(xStart, yStart);
        stage.addActor(dogButton);
        Label gLabel = new Label("Canines", smallStyle);
        gLabel.setSize(buttonWidth / 3, ySection);
        gLabel.setPosition(xStart + xOff , yStart + yLabS);
        stage.addActor(gLabel);

        firStyle.imageUp = skin.getDrawable("fire");
        fireButton = new ImageButton(firStyle);
        fireButton.setSize(size, size);
        // Each row subtracts yShift from the running yStart.
        yStart -= yShift;
        fireButton.setPosition(xStart, yStart);
        stage.addActor(fireButton);
        Label reLabel = new Label("Flame", smallStyle);
        reLabel.setSize(buttonWidth / 3, ySection);
        reLabel.setPosition(xStart + xOff , yStart + yLabS);
        stage.addActor(reLabel);


        minStyle.imageUp = skin.getDrawable("mine");
        mineButton = new ImageButton(minStyle);
        // Mine and grenade icons are drawn at 90% size but keep the same x and row step as the
        // others.
        mineButton.setSize(size * 0.9f, size*0.9f);
        yStart -= yShift;
        mineButton.setPosition(xStart, yStart);
        stage.addActor(mineButton);
        Label mnLabel = new Label("Landmines", smallStyle);
        mnLabel.setSize(buttonWidth / 3, ySection);
        mnLabel.setPosition(xStart + xOff , yStart + yLabS);
        stage.addActor(mnLabel);


        greStyle.imageUp = skin.getDrawable("grenade");
        grenButton = new ImageButton(greStyle);
        grenButton.setSize(size * 0.9f, size*0.9f);
        yStart -= yShift;
        grenButton.setPosition(xStart, yStart);
        stage.addActor(grenButton);
        Label gnLabel = new Label("Grenades", smallStyle);
        gnLabel.setSize(buttonWidth / 3, ySection);
        gnLabel.setPosition(xStart + xOff , yStart + yLabS);
        stage.addActor(gnLabel);


        misStyle.imageUp = skin.getDrawable("missile");
        missButton = new ImageButton(misStyle);
        missButton.setSize(size, size);
        yStart -= yShift;
        missButton.setPosition(xStart, yStart);
        stage.addActor(missButton);
        Label msLabel = new Label("Missiles", smallStyle);
        msLabel.setSize(buttonWidth / 3, ySection);
        msLabel.setPosition(xStart + xOff , yStart + yLabS);
        stage.addActor(msLabel);

        fkStyle.imageUp = skin.getDrawable("flak");
        flakButton = new ImageButton(fkStyle);
        flakButton.setSize(size, size);
        yStart -= yShift;
        flakButton.setPosition(xStart, yStart);
        stage.addActor(flakButton);
        Label kLabel = new Label("Flak Cannon", smallStyle);
        kLabel.setSize(buttonWidth / 3, ySection);
        kLabel.setPosition(xStart + xOff , yStart + yLabS);
        stage.addActor(kLabel);

        // The Return button uses the same width and x formula as the upgrades screen but is 0.9
        // ySection tall. With buttonWidth 320, x is 80 - 12.3, about 67.7.
        returnButton = new TextButton("Return", reverseStyle);
        returnButton.setSize(buttonWidth , ySection * 0.9f );
        returnButton.setPosition((buttonWidth / 4) - (buttonWidth / 26), ySection / 4);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
    }

    /**
     * Each click builds a new storyboard state for the chosen weapon and passes it to gsm.set.
     */
    @Override
    protected void setListeners(){
        dogButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new DogStory(gsm));
            }
        });

        fireButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new FireStory(gsm));
            }
        });

        mineButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new MineStory(gsm));
            }
        });

        grenButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new GrenadeStory(gsm));
            }
        });

        missButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new MissileStory(gsm));
            }
        });

        flakButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new FlakStory(gsm));
            }
        });

        // Return passes a newly built TutorialMenuState rather than an earlier screen instance.
        returnButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new TutorialMenuState(gsm));
            }
        });
    }

    /**
     * Adds smallStyle and a centred description to the inherited labels; because setTitle calls
     * this method, smallStyle exists before setupButtons needs it.
     */
    @Override
    protected void setupLabels(){
        super.setupLabels();
        smallStyle = new Label.LabelStyle();
        smallStyle.font = FontStorage.yTextYellow;
        Label desc = new Label("These damage attacking cats.\nHow much depends on the cat,\ntype and upgrade level.", smallStyle );
        desc.setSize( stage.getWidth(), ySection);
        // The description box spans the stage width and is ySection tall, with its bottom 2.63
        // ySection below the top. Alignment 1 is libGDX Align.center, which centres the three
        // lines within that box.
        desc.setPosition(0.0f, stage.getHeight() - (ySection*2.63f));
        desc.setAlignment(1);
        stage.addActor(desc);
    }

    /**
     * menuTitle is set before setupLabels runs, so the inherited label code sees "Weapons".
     */
    @Override
    protected void setTitle(){
        menuTitle = "Weapons";
        setupLabels();
    }
}
