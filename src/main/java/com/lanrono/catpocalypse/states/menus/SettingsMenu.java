/*
 * Builds the settings screen: two star checkboxes that flip the global sound and music flags in
 * Catpocalypse.settings, two soft-reset buttons, and a return button to StartMenuState. The
 * one-argument constructor lays out the title, widgets and listeners, then loads the menu track
 * and starts it looping. The three-argument constructor runs all of that first and then applies a
 * reset when it is given a true result. The reset buttons never reset anything themselves: they
 * pass ZONE_TITLE or ALL_TITLE to a ConfirmState, and the three-argument constructor compares
 * section against the same constants to choose resetZone or resetInvasions. The Music object
 * belongs to this state and is freed in dispose.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.utils.FontStorage;

public class SettingsMenu extends GenericMenuState {
    /**
     * Each SettingsMenu loads its own copy of the track; the music checkbox listener starts and
     * stops it, and dispose stops and frees it.
     */
    protected Music music;
    private CheckBox soundCheck;
    private CheckBox musicCheck;
    private TextButton resetZone;
    private TextButton resetInvasions;
    private TextButton returnButton;

    /**
     * These strings serve both as the ConfirmState request and as the key checked in the
     * three-argument constructor, which compares with equals, so both uses must stay identical,
     * newlines included.
     */
    private final String ZONE_TITLE = "Confirm Level\nReset";
    private final String ALL_TITLE = "Reset to Africa\nLevel 1";

    SettingsMenu(GameStateManager gameStateManager) {
        super(gameStateManager);

        // Replaces the inherited background texture before any widget is laid out.
        super.backG = new Texture("bgImages/background4.png");


        setTitle();
        initButtonStyle();
        setupButtons();
        // setListeners must come after setupButtons because it attaches handlers to the widget
        // fields, and those fields stay null until setupButtons creates them.
        setListeners();

        //background music
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/menu.mp3"));

        // The music checkbox listener reads music only when clicked, which is after the
        // constructor returns, so it works even though music is created after setListeners;
        // playback starts only if the music setting is on.
        playMusic();
    }

    /**
     * Rebuilds the whole menu first, then acts only when result is true and section matches one of
     * the two titles; a false result or any other string leaves progress unchanged. When result is
     * true, equals is called on section, so section must not be null.
     */
    SettingsMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        if (result) {
            if (section.equals(ZONE_TITLE)) {
                Catpocalypse.level.resetZone();
                System.out.printf("%s reset\n",section);
            } else if (section.equals(ALL_TITLE)) {
                Catpocalypse.level.resetInvasions();
                System.out.printf("%s reset\n",section);
            }
        }
    }

    /**
     * Looping and volume are set even when music is off, so a later click on the music checkbox
     * plays an endless loop at the same 0.223 volume.
     */
    private void playMusic() {
        music.setLooping(true);
        music.setVolume(.223f);
        if (Catpocalypse.settings.isMusicOn())
            music.play();
    }

    @Override
    protected void setTitle() {
        menuTitle = "Settings";
        setupLabels();
    }

    @Override
    protected void setupButtons() {
        // The layout scales with the stage. With ySection 100, size is 125 and yShift is 115;
        // checkboxes sit at xStart, 0.165 of the stage width; labels start xOff = 137.5 to their
        // right; the first row is 250 below the top.
        float buttonWidth = stage.getWidth() * .66f;
        float xStart;
        float xOff;
        float sHeight = stage.getHeight();
        float size = ySection * 1.25f;
        float yShift = ySection * 1.15f;
        xStart = buttonWidth * .25f;
        xOff = size * 1.1f;
        float yStart = sHeight - ySection * 2.5f;

        CheckBox.CheckBoxStyle check = new CheckBox.CheckBoxStyle();

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = FontStorage.yTextLite;

        check.checkboxOff = skin.getDrawable("star-check"); //smaller star
        check.checkboxOn = skin.getDrawable("star-check-pressed"); //green star
        check.font = FontStorage.yTextLite;
        soundCheck = new CheckBox("", check);
        soundCheck.setSize(size, ySection);
        soundCheck.setPosition(xStart, yStart);
        // The box starts in the same state as the stored flag, so the listener's toggle keeps the
        // box and the flag in step.
        soundCheck.setChecked(Catpocalypse.settings.isSoundOn());
        stage.addActor(soundCheck);

        Label soundLabel = new Label("Sound", textStyle);
        soundLabel.setSize(buttonWidth, ySection);
        soundLabel.setPosition(xStart + xOff, yStart);
        // 8 is Align.left in libGDX, so the text starts at the label's left edge, xOff right of
        // the box.
        soundLabel.setAlignment(8);
        stage.addActor(soundLabel);


        yStart -= yShift;
        musicCheck = new CheckBox("", check);
        musicCheck.setSize(size, ySection);
        musicCheck.setPosition(xStart, yStart);
        musicCheck.setChecked(Catpocalypse.settings.isMusicOn());
        stage.addActor(musicCheck);

        Label musicLabel = new Label("Music", textStyle);
        musicLabel.setSize(buttonWidth, size);
        // Unlike the sound label, this one is size tall and sits a tenth of yShift below its row.
        musicLabel.setPosition(xStart + xOff, yStart - 0.1f * yShift);
        musicLabel.setAlignment(8);
        stage.addActor(musicLabel);

        //button for resetting stuff, leaving coins and upgrades unaffected
        float bottomStart = ySection * .25f;
        // The reset block starts at mid-screen: the header is centred on the midpoint, and the
        // description sits 1.6 ySection lower.
        yStart = stage.getHeight() * .5f - ySection * .5f;

        Label resetLabel = new Label("Soft Resets", this.displayStyle);
        resetLabel.setSize(stage.getWidth(),ySection);
        resetLabel.setPosition(0, yStart);
        resetLabel.setAlignment(Align.center);
        stage.addActor(resetLabel);

        yStart -= ySection * 1.6f;
        String desc = "Reset current invasion\nto beginning of current\nzone or start over in Africa.\nCoins and Upgrades\nare always saved.";
        Label descLabel = new Label(desc, textStyle);
        descLabel.setSize(stage.getWidth(), ySection * 1.5f);
        descLabel.setPosition(0, yStart);
        // 1 is Align.center.
        descLabel.setAlignment(1);
        stage.addActor(descLabel);

        resetZone = new TextButton("Level", buttonStyle);
        resetZone.setSize(stage.getWidth() * .4f, ySection);
        // Both reset buttons share one row, yShift above the return button. Each is 40% of the
        // width, with 5% outer margins and a 10% gap between them.
        resetZone.setPosition(stage.getWidth() * .05f, bottomStart + yShift);
        resetZone.setColor(Catpocalypse.toRGB(0xff, 0xbb, 0x75));
        stage.addActor(resetZone);

        resetInvasions = new TextButton("Invasions", buttonStyle);
        resetInvasions.setSize(stage.getWidth() * .4f, ySection);
        resetInvasions.setPosition(stage.getWidth() * .55f, bottomStart + yShift);
        resetInvasions.setColor(Catpocalypse.toRGB(0x2d, 0x87, 0x80));
        stage.addActor(resetInvasions);

        returnButton = new TextButton("Return", reverseStyle);
        returnButton.setSize(buttonWidth, ySection);
        // buttonWidth is 0.66 of the stage width, so x is about 0.165 minus 0.025 of the width,
        // which puts the return button slightly left of the checkbox column.
        returnButton.setPosition(buttonWidth / 4.0f - buttonWidth / 26.0f, bottomStart);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
    }

    @Override
    protected void setListeners() {
        // Each click only flips the stored sound flag; no sound is played here.
        soundCheck.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                if (Catpocalypse.settings.isSoundOn()) {
                    Catpocalypse.settings.turnSoundOff();
                } else {
                    Catpocalypse.settings.turnSoundOn();
                }
            }
        });
        musicCheck.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // The flag and the playback change together, so the track follows the setting
                // while this menu is open.
                if (Catpocalypse.settings.isMusicOn()) {
                    Catpocalypse.settings.turnMusicOff();
                    music.stop();
                } else {
                    Catpocalypse.settings.turnMusicOn();
                    music.play();
                }
            }
        });
        resetZone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Swaps this menu for a confirmation screen. The reset itself runs only if a
                // SettingsMenu is later built with a true result and this same title.
                gsm.set(new ConfirmState(gsm, ZONE_TITLE, 0));
            }
        });
        resetInvasions.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new ConfirmState(gsm, ALL_TITLE, 0));
            }
        });
        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Going back builds a new StartMenuState, which loads its own copy of the menu
                // track.
                gsm.set(new StartMenuState(gsm));
            }
        });
    }

    @Override
    public void dispose() {
        // Playback is stopped before the track's resources are freed.
        super.dispose();
        music.stop();
        music.dispose();
    }

}
