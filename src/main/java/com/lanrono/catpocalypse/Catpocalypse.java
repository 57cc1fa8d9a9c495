package com.lanrono.catpocalypse;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.SplashState;
import com.lanrono.catpocalypse.states.managers.AnimationManager;
import com.lanrono.catpocalypse.states.managers.BackgroundManager;
import com.lanrono.catpocalypse.states.managers.DataConverter;
import com.lanrono.catpocalypse.states.managers.FontManager;
import com.lanrono.catpocalypse.states.managers.KillCoinManager;
import com.lanrono.catpocalypse.states.managers.Level;
import com.lanrono.catpocalypse.states.managers.MusicManager;
import com.lanrono.catpocalypse.states.managers.SoundEffectsManager;
import com.lanrono.catpocalypse.states.managers.UpgradeManager;
import com.lanrono.catpocalypse.states.menus.upgrades.purchasers.PlatformResolver;
import com.lanrono.catpocalypse.utils.FontStorage;
import com.lanrono.catpocalypse.utils.ItemList;
import com.lanrono.catpocalypse.utils.PlayStatus;
import com.lanrono.catpocalypse.utils.Settings;

public class Catpocalypse extends ApplicationAdapter{

    public static final float VIEW_HEIGHT = 2570f,
                              VIEW_WIDTH = 1440f;

    public static final String TITLE = "Catpocalypse";
    private SpriteBatch batch;
    private GameStateManager gsm;
	public static Preferences preferences;

//SHARED VARS
	public static AnimationManager animationManager;
	public static BackgroundManager backgroundManager;
	public static FontManager fontManager;
	public static FontStorage fontStorage;
	public static KillCoinManager killCoinManager;
	public static Level level;
	public static SoundEffectsManager soundEffectsManager;
	public static DataConverter dataConverter;
	public static UpgradeManager upgradeManager;
	public static MusicManager musicManager;
	public static Settings settings;
	public static PlayStatus playStatus;
	public static ItemList itemList;
//END SHARED VARS

//IAP
	public PurchaseObserver purchaseObserver = new PurchaseObserver(){

		@Override
		public void handleInstall() {
			//not used
		}

		@Override
		public void handleInstallError(Throwable e){
			// Install, restore and purchase failures are rethrown unchecked, so they leave the
			// observer instead of being swallowed.
			throw new GdxRuntimeException(e);
		}

		@Override
		public void handleRestore(Transaction[] transactions){ }

		@Override
		public void handleRestoreError(Throwable e){
			throw new GdxRuntimeException(e);
		}

		//credits the coins bought with this transaction
		@Override
		public void handlePurchase(Transaction transaction){
			// Unknown identifiers map to 0 in checkTransaction.
			String ID = transaction.getIdentifier();
			int numberPurchased = checkTransaction(ID);

			//unknown identifiers give 0, so nothing is credited
			if(numberPurchased > 0)
				Catpocalypse.killCoinManager.coinPurchase(numberPurchased);
		}

		@Override
		public void handlePurchaseError(Throwable e){
			throw new GdxRuntimeException(e);
		}

		@Override
		public void handlePurchaseCanceled(){
			//ignore
		}
	};

	/**
	 * Attribute telling us what appstore we're grabbing this from
 	 * 0 = undefined (init)
 	 * 1 = googleplay
 	 * 2 = ouya
 	 * 3 = amazon
	 */
	private int isAppStore = 0;

	/**
	 * These match the values stored in isAppStore.
	 */
	public static final int APPSTORE_UNDEFINED = 0,
							APPSTORE_GOOGLE = 1,
							APPSTORE_OUYA = 2,
							APPSTORE_AMAZON = 3,
							APPSTORE_APPLE = 4;
//END IAP

	private final String 	HAS_PLAYED = "hasPlayedBefore";
	public static PlatformResolver myPlatformResolver;

//Constants
	public static final int WIDTH = 480,
                            HEIGHT = 800,
							CAT_SIZE = 43,
							FROM_CENTER = CAT_SIZE/2,
							SCREEN_EDGE = 14;

	public static final Color btnColor = new Color(0.161f, 0.294f, 0.416f, 1f);

	//these Strings point to file directories
	public static final String 	BG_LEAD = "bgImages/zone_",
			                	BG_END = ".png";
	private static final String SAVED_OTHER = "preferences";
//END Constants



public Catpocalypse(){
	//builds the item list used to look up purchase identifiers below
	itemList = new ItemList();

	/**
	 * Sets which app store this game is being played on
	 */
	setAppStore(APPSTORE_GOOGLE); // TODO: set this to whatever the store used is

    // The offers are registered in the constructor, before create(), so the config is complete by
    // the time a resolver adds its store key. Each identifier is looked up by its full button
    // label, newlines included, so a label must match the item list exactly.
    purchaseManagerConfig = new PurchaseManagerConfig();
    purchaseManagerConfig.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(itemList.getPurchaseItem("Purchase\n1 coin for\n$0.99")));
    purchaseManagerConfig.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(itemList.getPurchaseItem("Purchase\n10 coins for\n$4.99")));
    purchaseManagerConfig.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(itemList.getPurchaseItem("Purchase\n25 coins for\n$9.99")));
    purchaseManagerConfig.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(itemList.getPurchaseItem("Purchase\n100 coins for\n$19.99")));

}

@Override
public void create () {
	batch = new SpriteBatch();
	gsm = new GameStateManager();
	Gdx.gl.glClearColor(1, 1, 1, 1);

	fontManager = new FontManager("fonts/orbedCruveBold.ttf");

	// The preferences must be open before HAS_PLAYED is read. A missing key reads as false, which
	// takes the first-run branch.
	preferences = Gdx.app.getPreferences(SAVED_OTHER);

	boolean check = preferences.getBoolean(HAS_PLAYED);

	//DataConverter class to store data and do edits in
	dataConverter = new DataConverter(check);

	// Either branch sets level and killCoinManager, so both exist before any state is pushed.
	if(check)
		getSavedData();
	else {

		//Creates needed Data and flushes the pref to make sure it's saved
		createSavedData();
	}

	//If called, restores user's ability to acquire items previously purchased based on item being 'consumable' or not
	PurchaseSystem.onAppRestarted();

	//singleton objects
	backgroundManager = new BackgroundManager();
	soundEffectsManager = new SoundEffectsManager();
	// This depends on dataConverter, created above, for the saved upgrade grades.
	upgradeManager = new UpgradeManager(dataConverter.getGrades());
	musicManager = new MusicManager();
	settings = new Settings();
	playStatus = new PlayStatus();

	// The splash state is pushed last, once every shared manager it may use exists.
	gsm.push (new SplashState(gsm, check));

}

/**
 * Gets the saved data and instantiates the runtime components of saved data
 */
private void getSavedData() {
	//Declarations
	int curLevel, curZone, curKill;

	//reads the saved progress
	curLevel = dataConverter.getCurrentLevel();
	curZone = dataConverter.getCurrentZone();
	curKill = dataConverter.getCurrentKills();

	//creates level Object
	level= new Level(curLevel, curKill, curZone);

	//creates kill coin objects
	killCoinManager = new KillCoinManager(dataConverter.getKC(), curKill);
}

/**
 * Creates the data components at runtime
 */
private void createSavedData() {
	//creates level
	level = new Level();

	//creates kill coin objects
	killCoinManager = new KillCoinManager(0, 0);

	//sets it to true so we don't regenerate this every time
	preferences.putBoolean(HAS_PLAYED, true);
	preferences.flush();

}

private void setAppStore(int which){ this.isAppStore = which; }

	//change for different IDs identifiers on your different appstores
	private int checkTransaction(String ID){
		int result = 0;

		if(ID.equals("one_1_cataclysm_coin"))
			result = 1;

		else if(ID.equals("ten_10_cataclysm_coins"))
			result = 10;

		else if(ID.equals("twentyfive_25_cataclysm_coins"))
			result = 25;

		else if(ID.equals("onehundred_100_cataclysm_coins"))
			result = 100;

		return result;
	}

	public static void resetAndRestore(){
		// Upgrades are rebuilt from the data converter, while coins and kills restart at 0. The
		// level is left as it is.
		upgradeManager = new UpgradeManager(dataConverter.getGrades());
		killCoinManager = new KillCoinManager(0, 0);
	}

    public static PlatformResolver getPlatformResolver() { return myPlatformResolver; }

    public static void setPlatformResolver(PlatformResolver platformResolver) { myPlatformResolver = platformResolver; }

    public PurchaseManagerConfig purchaseManagerConfig;

    public int getAppStore() { return this.isAppStore; }

	/**
	 * Turns 0 to 255 channels into 0 to 1 floats with full alpha, for example 41, 75, 106 gives
	 * about 0.161, 0.294, 0.416, the same as btnColor. Values are not clamped.
	 */
	public static Color toRGB(int r, int g, int b){
		float RED = (float)r/255;
		float GREEN = (float)g/255;
		float BLUE = (float)b/255;

		return new Color(RED, GREEN, BLUE, 1f);
	}

	@Override
	public void render () {
		// Each frame clears to the white set in create, then updates with the frame delta before
		// drawing.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render(batch);
	}

	@Override
	public void dispose () {
		batch.dispose();
		fontStorage.dispose();
		fontManager.dispose();
	}
}
