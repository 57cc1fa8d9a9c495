/*
 * Runs the orbital-phase tutorial as a timed script. update counts milliseconds since startTime
 * and advances step, showing the matching instruction. A switch on step runs each step's setup
 * once: it drops a shield wall, releases a few cats, then a swarm, fires a sweeping bolt that
 * clears the sky, and shows a spinning coin. handleInput turns taps into flak hits on the cats
 * list and queues timed effect entries. update moves and prunes everything, and render draws it
 * and counts the effects down. The button either chains to the assault tutorial or returns to the
 * tutorial menu.
 */
package com.lanrono.catpocalypse.states.tutorials;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;
import com.lanrono.catpocalypse.cats.FallingCat.EliteCat;
import com.lanrono.catpocalypse.cats.FallingCat.FallingCat;
import com.lanrono.catpocalypse.cats.FallingCat.MellowCat;
import com.lanrono.catpocalypse.cats.FallingCat.ScaredyCat;
import com.lanrono.catpocalypse.cats.FallingCat.ScoutCat;
import com.lanrono.catpocalypse.cats.decoys.CatpocWeapon;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.TutorialMenuState;
import com.lanrono.catpocalypse.utils.DoubleVector;
import com.lanrono.catpocalypse.utils.GroundShield;

/**
 * Camera, stage, labels, button styles, instructions, step, textTime and startTime are inherited
 * from GenericTutuorial, which this class fills in and drives.
 */
public class OrbitalTutorial extends GenericTutuorial {

    // Static & Final Variables
    protected static final int EXPLOSION_DISPLAY_TIME=55;
    /**
     * Number of equal-width frames each effect sheet is cut into in setAnimeFrames; it is also
     * passed to every DoubleVector as its frame count.
     */
    protected static final int EXPLOSION_FRAMES=5;
    /**
     * Half the side of the tap target; HIT_SIZE is twice this value, so the 6 by 6 box built in
     * handleInput is centred on the touch point.
     */
    protected static final int HIT_BOX=3;
    protected static final int HIT_SIZE=6;
    /**
     * Display count for the shield-burn mark left on a cat that survives a hit, much shorter than
     * the 55 given to a kill explosion.
     */
    protected static final int SHIELD_DISP=8;
    private final int DROP_SPEED=-3;

    // Textures
    private Texture boom;
    private Texture flash;

    // TextureRegion
    private Array<TextureRegion> explosionFrames;
    /**
     * Cut from the shield-flash sheet; render only ever draws frame 1 of it.
     */
    private Array<TextureRegion> shieldFrames;

    // Sound Variables
    private Sound fireSound;
    private Sound scardeySound;
    private Sound scoutSound;
    private Sound mellowSound;
    private Sound eliteSound;
    private Sound shieldHitSound;
    private Sound wallLandSound;
    private Sound flakSound;

    // Music Variables
    private Music music;

    /**
     * Last instruction shown; it is kept when step runs past the list, so the label stays on the
     * final text.
     */
    private String currString;
    private int fullWidth, fullHeight;
    private GroundShield base;
    /**
     * Read once from the upgrade manager at setup, so tutorial flak hits with the player's current
     * cannon damage.
     */
    private int flakDamage;
    /**
     * Read once in setSounds; a change to the setting only takes effect in a new tutorial
     * instance.
     */
    private boolean isSoundOn;

    // Game Variables
    private Array<FallingCat> cats;
    /**
     * Kill effects; render counts them down and update removes each one once its count is zero or
     * below.
     */
    private Array<DoubleVector> explosion;
    private Array<DoubleVector> catHits;
    /**
     * Landing target for the shield wall. Once the wall hits it, it is replaced by the wall's own
     * bounds.
     */
    private Rectangle ground;
    /**
     * False until step 1 creates base. Every use of base is guarded by this flag, because base is
     * null before then.
     */
    private boolean shieldStarted;
    private Texture baseWall;

    /**
     * Reset to false each time the step advances, so each step's setup block in update runs only
     * once.
     */
    private boolean stepInitiated;
    private CatpocWeapon chaosBolt;
    /**
     * True from step 5 until chaosBolt reports itself destroyed; it gates both its update and its
     * drawing.
     */
    private boolean chaosTrigger;

    private Animation coinAnim;
    private Texture coin;
    private boolean coinTrigger;



    /**
     * Used when the tutorial is opened from the menu. It is not the first-run chain, so the button
     * reads Return.
     */
    public OrbitalTutorial (GameStateManager gameStateManager) {

        super(gameStateManager);
        initialTutorial=false;
        baseSetup();
    }

    /**
     * firstTime must be stored before baseSetup, because initButton and the click listener read
     * initialTutorial to choose Skip and the jump to AssaultTutorial.
     */
    public OrbitalTutorial (GameStateManager gsm, boolean firstTime) {
        super(gsm);
        initialTutorial=firstTime;
        baseSetup();
    }
    /**
     * Order matters here: instructions must exist before nextInstruction, and the viewport size
     * must be known before the ground strip is built. startTime is taken after all loading, so
     * step 0 is timed from when setup finishes.
     */
    private void baseSetup() {
        // Background Image
        backG=new Texture("bgImages/zone_3_4.png");
        titleLabel.setText("Orbital Attack\nTutorial");

        // Viewport size is cached as ints for spawning cats, sizing the shield and centring the
        // coin.
        fullWidth=(int)camera.viewportWidth;
        fullHeight=(int)camera.viewportHeight;

        shieldStarted=false;
        chaosTrigger=false;
        coinTrigger=false;





        // Set up instructions

        initInstructions();
        step=0;
        // Step 0 shows for 5.5 seconds. Each later step sets its own textTime in update's switch.
        textTime=5500;
        flakDamage=Catpocalypse.upgradeManager.getWeaponDamage("FLAK CANNON");
        nextInstruction();

        setSounds();

        // Game object lists
        cats=new Array<FallingCat>();
        explosion=new Array<DoubleVector>();
        catHits=new Array<DoubleVector>();

        setAnimeFrames();

        baseWall=new Texture("actions/dark_shield.png");

        ground=new Rectangle(0, -5, fullWidth, 1);

        initButton();
        initListener();

        // set the start time in milliseconds
        startTime=System.currentTimeMillis();

        // Start Music
        music=Gdx.audio.newMusic(Gdx.files.internal("sounds/meteor.mp3"));
        // Music is always loaded. playMusic only starts it when the music setting is on, but
        // dispose stops and frees it either way.
        playMusic();

    }

    /**
     * A step beyond the last index leaves currString unchanged, so the label keeps the final
     * instruction.
     */
    private void nextInstruction() {
        if (instructions.size>step) {
            currString = instructions.get(step);
        }
        tutLabel.setText(currString);
    }

    private void setSounds() {

        // Sound Effects
        flakSound=Gdx.audio.newSound(Gdx.files.internal("sounds/flak.mp3"));
        mellowSound=Gdx.audio.newSound(Gdx.files.internal("sounds/drunkMeow.mp3"));
        scardeySound=Gdx.audio.newSound(Gdx.files.internal("sounds/angryCatMeow.mp3"));
        scoutSound=Gdx.audio.newSound(Gdx.files.internal("sounds/scoutCatMeow.mp3"));
        eliteSound=Gdx.audio.newSound(Gdx.files.internal("sounds/eliteCatMeow.mp3"));
        shieldHitSound=Gdx.audio.newSound(Gdx.files.internal("sounds/shieldHit.mp3"));
        wallLandSound= Gdx.audio.newSound(Gdx.files.internal("sounds/shieldLanding.mp3"));
        fireSound=Gdx.audio.newSound(Gdx.files.internal("sounds/flamethrower.mp3"));

        isSoundOn=Catpocalypse.settings.isSoundOn();

    }

    private void playMusic() {

        // Play Music
        music.setLooping(true);
        music.setVolume(0.223f);
        // Looping and volume are set even when music is off, so the track is configured if it is
        // ever played.
        if (Catpocalypse.settings.isMusicOn()) {

            music.play();
        }

    }

    @Override
    protected void initButton() {
        // The button is two-thirds of the stage wide and placed a quarter of its own width from
        // the left, roughly centring it. On a 480-wide stage that is 316.8 wide at x 79.2, with y
        // and height both ySection.
        float buttonWidth=stage.getWidth()*0.66f;
        if (initialTutorial) {
            nextButton = new TextButton("Skip", buttonStyle);
        }
        else {
            nextButton = new TextButton("Return", reverseStyle);
        }

        nextButton.setSize(buttonWidth, ySection);
        nextButton.setPosition(buttonWidth/4, ySection);
        nextButton.setColor(Catpocalypse.toRGB(41, 75, 106));

        stage.addActor(nextButton);
    }

    @Override
    void initListener() {
        nextButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y){
                if (initialTutorial) {
                    // In the first-run chain, this passes the flag on to the next tutorial.
                    gsm.set(new AssaultTutorial(gsm,initialTutorial));
                }

                else {
                    gsm.set(new TutorialMenuState(gsm));
                }
            }
        });
    }

    private void setAnimeFrames() {
        // Set up Flak Animation
        boom=new Texture("actions/explosion.png");
        flash=new Texture("actions/shieldExplosion.png");
        TextureRegion boomRegion=new TextureRegion(boom);
        TextureRegion flashRegion=new TextureRegion(flash);
        explosionFrames=new Array<TextureRegion>();
        shieldFrames=new Array<TextureRegion>();

        // Frames are cut left to right at equal widths. For example, a 500-wide sheet gives five
        // 100-wide frames starting at x 0, 100, 200, 300 and 400.
        int frameWidth=boomRegion.getRegionWidth()/EXPLOSION_FRAMES;

        // animation must be added from left to right
        for (int i=0; i<EXPLOSION_FRAMES; i++) {
            explosionFrames.add(new TextureRegion(boomRegion, i*frameWidth,
                    0, frameWidth, boomRegion.getRegionHeight()));
            // The flash sheet is sliced with the frame width taken from the explosion sheet.
            shieldFrames.add(new TextureRegion(flashRegion, i*frameWidth,
                    0, frameWidth, flashRegion.getRegionHeight()));
        }
    }

    @Override
    public void handleInput(){
        // Cats are only killed on mouse click or touch screen selection
        if (Gdx.input.justTouched()) {

            // get the location on the touchscreen
            Vector3 touchLocation = new Vector3(new Vector2(Gdx.input.getX(), Gdx.input.getY()), 0);
            // compare location to a coordinate value on the in game camera
            camera.unproject(touchLocation);

            // To aid with selecting cats, a rectangle is created displaying the selection
            Rectangle hit = new Rectangle(touchLocation.x-HIT_BOX, touchLocation.y-HIT_BOX,
                    HIT_SIZE, HIT_SIZE);
            FallingCat deadCat=null;
            // for loop should be backwards
            for (int i=cats.size-1; i>=0; i--) {
                FallingCat cat=cats.get(i);

                // The first cat found under the tap is taken from the list and struck below
                if(cat.wasCatHit(hit)) {
                    deadCat=cat;
                    // Only one cat is struck per tap, even if several overlap the 6 by 6 box.
                    cats.removeIndex(i);
                    break;
                }
            } // end for loop

            if (deadCat!=null) {
                // A cat was selected

                // Destroy cat
                deadCat.flakStrike(flakDamage);
                boolean itIsDead=deadCat.isCatDead();
                if (itIsDead) {
                    // Add explosion effect

                    if (isSoundOn) {
                        flakSound.play(0.25f);
                        // The meow is chosen by the cat's type string: TANK_CAT gets the elite
                        // sound, FAST_CAT the scout, FIGHT_CAT the scaredy, and any other type the
                        // mellow sound.
                        if (deadCat.getCatType().equals("TANK_CAT")) {
                            eliteSound.play(0.25f);
                        }
                        else if (deadCat.getCatType().equals("FAST_CAT")) {
                            scoutSound.play(0.25f);
                        }
                        else if (deadCat.getCatType().equals("FIGHT_CAT")) {
                            scardeySound.play(0.25f);
                        }
                        else {
                            mellowSound.play(0.25f);
                        }
                    }

                    // clear the texture left in the cat
                    deadCat.dispose();

                    DoubleVector vec=new DoubleVector(deadCat.getPosition(),
                            deadCat.getVelocity(), EXPLOSION_DISPLAY_TIME,
                            EXPLOSION_FRAMES);
                    vec.updatePosition();
                    explosion.add(vec);
                }
                else {
                    // Add shield burn to the cat

                    if (isSoundOn) {
                        shieldHitSound.play(0.25f);
                    }

                    // The burn mark starts at the tap point rather than the cat's position, and is
                    // given the cat's velocity.
                    DoubleVector vec=new DoubleVector(new Vector2(touchLocation.x, touchLocation.y),
                            deadCat.getVelocity(), SHIELD_DISP,
                            EXPLOSION_FRAMES);
                    catHits.add(vec);
                    // A surviving cat goes back at the end of the list, so the next tap checks it
                    // first.
                    cats.add(deadCat);
                }

            }
        }

    }

    @Override
    public void update(float dt)
    {
        handleInput();

        long currTime=System.currentTimeMillis();

        // The step advances once more than textTime milliseconds have passed since startTime. For
        // example, with startTime 10000 and textTime 5500, the first frame after 15500 moves to
        // step 1 and restarts the clock.
        if ((currTime-textTime)>startTime) {
            // move to the next step of the tutorial
            step++;
            nextInstruction();
            startTime=currTime;
            stepInitiated=false;
        }

        for(int i=cats.size-1; i>=0; i-- )
        {
            FallingCat cat=cats.get(i);
            cat.update(dt);

            // A cat below y 0 has left the screen. It is dropped and its texture freed.
            if (cat.getPosition().y<0) {
                cats.removeIndex(i);
                // remove the texture from the object
                cat.dispose();
            }

        } // end falling cats update for loop

        for (int i=explosion.size-1; i>=0; i--) {
            DoubleVector vector=explosion.get(i);
            // Effects are counted down in render. Here they are only removed, scanning backwards
            // so removeIndex does not skip entries.
            if (vector.getCount()<=0){
                explosion.removeIndex(i);
            }
        }

        for (int i=catHits.size-1; i>=0; i--) {
            DoubleVector vector=catHits.get(i);
            if (vector.getCount()<=0){
                catHits.removeIndex(i);
            }
        }

        if (chaosTrigger) {
            chaosBolt.update(dt);
            if (chaosBolt.isDestroyed()) {
                chaosTrigger=false;
            }
        }

        if (coinTrigger) {
            coinAnim.update(dt);
        }

        // Cases 1 to 6 match instruction indexes 1 to 6. Each case runs its setup the first frame
        // that step is shown.
        switch (step) {
            case 1: {
                if (!stepInitiated) {
                    stepInitiated = true;
                    // textTime set inside a case controls how long that step's text stays up
                    // before the next advance.
                    textTime=7500;
                    // Set up the shield base for the tutorial
                    base=new GroundShield(0, fullHeight,-6,
                            fullWidth, 21);
                    shieldStarted=true;

                    //empty title label
                    titleLabel.setText("");
                }
                break;
            }
            case 2: {
                if (!stepInitiated) {
                    stepInitiated = true;
                    // Four cats arrive while the text explains tapping, so the player can try the
                    // flak cannon.
                    generateCats();
                    textTime=7500;
                }
                break;
            }
            case 3: {
                if (!stepInitiated) {
                    stepInitiated = true;
                    // The 300-cat swarm has 9.5 seconds, the longest wait so far, for the text
                    // about not killing them all.
                    generateImpossible();
                    textTime=9500;
                }
                break;
            }

            case 4: {
                if (!stepInitiated) {
                    // Case 4 never sets stepInitiated, so it only reassigns textTime, on every
                    // frame of this step.
                    textTime=8500;
                }
                break;
            }

            case 5: {
                if (!stepInitiated) {
                    stepInitiated=true;
                    // Time between Catpocalypse Bolt and next instruction
                    textTime=11000;
                    chaosTrigger=true;
                    // The bolt is created on the same frame that wipeCats empties the sky, so the
                    // visual sweep and the clearing coincide.
                    chaosBolt=new CatpocWeapon(-14, 43, 110);
                    // play the firesound
                    if (isSoundOn) {
                        fireSound.play(0.44f);
                    }
                    wipeCats();
                }

                break;
            }

            case 6: {
                if (!stepInitiated) {
                    stepInitiated=true;
                    // The coin texture is only created here, which is why dispose checks it for
                    // null.
                    coin=new Texture("actions/cat_coin.png");
                    coinAnim=new Animation(new TextureRegion(coin), 10, 1.1f);
                    coinTrigger=true;
                }

                break;
            }
        }

        // Check if the base hits the ground
        if (shieldStarted && !base.hasStopped()) {
            checkBaseWall();
        }

    }

    @Override
    public void render(SpriteBatch spriteBatch)
    {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0,
                camera.viewportWidth, camera.viewportHeight);

        // Cats are drawn in list order at a fixed 43 by 43, so later entries cover earlier ones.
        for(FallingCat cat: cats)
            spriteBatch.draw(cat.getCatTexture(), cat.getPosition().x, cat.getPosition().y,
                    43, 43);

        for (DoubleVector vec: explosion) {
            // decrementCount is called twice each render. Only the second result decides whether
            // the effect is still drawn.
            vec.decrementCount();
            int val=vec.decrementCount();
            if (val>0) {
                vec.updatePosition();
                spriteBatch.draw(explosionFrames.get(vec.getCurrFrame()), vec.getPosition().x,
                        vec.getPosition().y, 43, 43);
            }
        }

        for (DoubleVector vec: catHits) {
            vec.decrementCount();
            int val=vec.decrementCount();
            if (val>0) {
                vec.updatePosition();
                // 7 is about half of the 14-unit mark, so the burn is centred on its position.
                int offset=7;
                spriteBatch.draw(shieldFrames.get(1), vec.getPosition().x-offset,
                        vec.getPosition().y-offset, 14, 14);
            }
        }

        if (chaosTrigger) {
            // The bolt is eleven 43-wide columns spaced 21 apart, so neighbours overlap. It spans
            // from base to base + 253 and is two-thirds of the stage high.
            float base =chaosBolt.getPosition().x;
            float sHeight= stage.getHeight()/1.5f;
            // Left to Right Draw Bolt
            spriteBatch.draw(chaosBolt.getDecoyTexture(), base,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base+21,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+42,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+63,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+84,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getDecoyTexture(), base+105,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+126,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+147,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+168,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+189,
                    chaosBolt.getPosition().y, 43, sHeight);
            spriteBatch.draw(chaosBolt.getNextDecoyTexture(),  base+210,
                    chaosBolt.getPosition().y, 43, sHeight);

        }

        if (coinTrigger) {
            // Subtracting 21, about half the 43-wide sprite, centres the coin horizontally at
            // three-quarters of the screen height.
            spriteBatch.draw(coinAnim.getFrame(), fullWidth/2-21,
                    fullHeight*.75f, 43, 43);
        }

        // Draw the shield wall last so it lies on top of the other sprites
        if (shieldStarted) {
            spriteBatch.draw(baseWall, this.base.getPosition().x, this.base.getPosition().y,
                    camera.viewportWidth, 43);
        }

        spriteBatch.end();

        stage.draw();

    }

    /**
     * Moves the wall each frame until it hits the ground strip. It then marks it landed, makes its
     * bounds the new ground and plays the landing sound once.
     */
    private void checkBaseWall() {

        base.update();
        if(base.hitCheck(ground)){
            base.hasHitGround();
            ground=base.getBounds();
            if (isSoundOn) {
                wallLandSound.play(0.25f);
            }
        }

    }

    // Set up invasion

    private void generateCats() {
        // Cats are staggered in x and y so they land one after another. They start at x 21, 74,
        // 127 and 180, at heights fullHeight plus 0, 86, 172 and 344. The scout falls at -2
        // against -1 for the others.
        int xSpace=53;
        int xStart=21;
        int yStart=fullHeight;
        int grav=-1;

        cats.add( new MellowCat(xStart, yStart, grav));
        xStart+=xSpace;
        yStart+=86;
        cats.add( new ScaredyCat(xStart, yStart, grav));

        xStart+=xSpace;
        yStart+=86;
        cats.add( new EliteCat(xStart, yStart, grav));
        xStart+=xSpace;
        yStart+=172;
        cats.add( new ScoutCat(xStart, yStart, -2));
    }

    /**
     * Builds 60 rows of five cats, 300 in all, with rows 64 apart; the last row starts 3776 above
     * fullHeight. Scouts fall at -4, twice the speed of the rest.
     */
    private void generateImpossible() {
        int yStart=fullHeight;
        int xSpace=28;
        int xStart=xSpace;
        int grav=-2;
        for (int i=0; i<60; i++) {
            cats.add(new EliteCat(xStart, yStart, grav));
            xStart+=xSpace;
            cats.add(new ScoutCat(xStart, yStart, -4));
            xStart+=xSpace;
            cats.add(new MellowCat(xStart, yStart, grav));
            xStart+=xSpace;
            cats.add(new ScoutCat(xStart, yStart, -4));
            xStart+=xSpace;
            cats.add(new ScaredyCat(xStart, yStart, grav));
            // alternate the row offset so rows are staggered
            if (i%2==0) {
                // After an even row, the next row starts at 71 instead of 28. For example, row 0
                // spans x 28 to 140 and row 1 spans x 71 to 183.
                xStart=xSpace+43;
            }
            else {
                xStart=xSpace;
            }
            yStart+=64;
        }

    }

    /**
     * The loop runs once per cat and always removes index 0. The list ends empty, with every cat's
     * texture freed.
     */
    private void wipeCats() {
        for (int i=cats.size-1; i>=0; i--) {
            FallingCat deadCat = cats.removeIndex(0);
            deadCat.dispose();
        }
    }

    @Override
    public void dispose(){
        backG.dispose();
        boom.dispose();
        flash.dispose();
        baseWall.dispose();

        flakSound.dispose();
        mellowSound.dispose();
        scardeySound.dispose();
        scoutSound.dispose();
        eliteSound.dispose();
        shieldHitSound.dispose();
        wallLandSound.dispose();
        fireSound.dispose();

        // Music
        music.stop();
        music.dispose();

        skin.dispose();
        stage.dispose();
        // Cats still in the air hold their own textures, so they are freed along with the screen's
        // assets.
        wipeCats();
        if (coin!=null) {
            coin.dispose();
        }
    }


    /**
     * Seven entries, indexed by step 0 to 6. Each text appears as update's switch starts the
     * matching demonstration.
     */
    private void initInstructions() {

        instructions= new Array<>();
        String temp="The Orbital invasion\n";
        temp+="is waves of cats dropping from\n";
        temp+="the alien fleet above the Earth.\n";
        instructions.add(temp);
        temp="A shield wall is dropped by\n";
        temp+="CATASTROPHE to provide a safe\n";
        temp+="base for the cats to gather for\n";
        temp+="the Ground phase of the attack.\n";
        instructions.add(temp);

        temp="Tapping on a cat fires a flak\n";
        temp+="cannon which will hurt or\n";
        temp+="destroy an invading cat.\n";
        instructions.add(temp);
        temp="It isn't possible to destroy ALL\n";
        temp+="of these invading cats. The goal\n";
        temp+="is to destroy the cats which\n";
        temp+="are hardest to stop in the next\n";
        temp+="phase of the invasion.\n";
        instructions.add(temp);
        temp="As the invasions continue, you\n";
        temp+="will need to be able to survive\n";
        temp+="greater numbers of cats\n";
        temp+="that reach the ground.\n";
        instructions.add(temp);
        temp="It ends when enough cats\n";
        temp+="reach the ground to be a threat.\n";
        temp+="The Catpocalypse Weapon will\n";
        temp+="fire automatically when this\n";
        temp+="happens, clearing all cats that\n";
        temp+="are still in the air.\n";
        instructions.add(temp);
        temp="Coins are earned based on\n";
        temp+="the number of cats you kill.\n";
        temp+="Kill more cats, earn more\n";
        temp+="Cataclysm Coins.\n";
        temp+="This phase is best for\n";
        temp+="earning coins quickly.\n";
        temp+="Use them wisely!";
        instructions.add(temp);


    } // end initInstructions



} // end of Orbital Tutorial class
