package com.lanrono.catpocalypse.states.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.Random;

/**
 * Controls the conversion of data from and to files, and distributes the new data to the currently required classes.
 **/

public class DataConverter {

    private Json json;
    private Random rand;
    private AllSavedData dataSet1;
    private AllSavedData dataSet2;
    private AllSavedData dataSet3;
    private final String PATH1;
    private final String PATH2;
    private final String PATH3;


    /**
     * Initiates the game data retrieval from disc and begins parsing it.
     * @param hasPlayed indicates whether generating new data or restoring old.
     **/
    public DataConverter(boolean hasPlayed){
        PATH1 = "data/partition.json";
        PATH2 = "data/data/extra.json";
        PATH3 = "data/backup/elem.json";
        rand = new Random();
        setupJSON();
        // If hasPlayed is false, any existing files are overwritten with default data.
        if(hasPlayed) loadData();
        else{
            initData();
            System.out.printf("No previous play detected!\n");
        }
    }

    /**
     * Returns an array containing all of the upgrades at their respective indexes.
     * @return int[] upgrades.
     **/

    public int[] getGrades(){
        int[] result = {dataSet2.getCu(), dataSet2.getDu(),
                dataSet2.getIu(), dataSet2.getKsu(), dataSet2.getGu(),
                dataSet2.getMu(), dataSet2.getSu(), dataSet2.getLu(),
                dataSet2.getOsu()
        };
        return result;
    }

    /**
     * Attempts to load the masked saved data files and parse them.
     * If the files are missing or cannot be read, resets the data and starts fresh.
     **/

    void loadData(){
        if(doFilesExist()) {
            FileHandle file1 = Gdx.files.local(PATH1);
            FileHandle file2 = Gdx.files.local(PATH2);
            FileHandle file3 = Gdx.files.local(PATH3);
            try {
                dataSet1 = json.fromJson(AllSavedData.class,
                        Base64Coder.decodeString(file1.readString()));
                dataSet2 = json.fromJson(AllSavedData.class,
                        Base64Coder.decodeString(file2.readString()));
                dataSet3 = json.fromJson(AllSavedData.class,
                        Base64Coder.decodeString(file3.readString()));
            } catch (Exception e) {
                System.out.printf("Saved Data Error. All data onlyPop!\n");
                initData();
            }
            if(!checkData()){
                System.out.printf("Data Integrity Error. All data onlyPop!\n");
            }
        }
        else{
            initData();
        }
    }

    /**
     * Creates files from nothing.
     **/
    private void initData(){
        dataSet1 = new AllSavedData();
        dataSet2 = new AllSavedData();
        dataSet3 = new AllSavedData();

        loadDefaultData();
        updateFiles();
    }

    /**
     * Clears all files completely, and starts fresh. Reloads the data as well.
     **/
    public void resetAllData(){
        initData();
        loadData();
    }

    /**
     * Updates the level in all 3 data files.
     * @param currLevel - games current level.
     **/
    void setCurrLevel(int currLevel) {
        dataSet1.setCl((currLevel % 2) + 1);
        dataSet2.setCl(currLevel);
        dataSet3.setCl(rand.nextInt(currLevel));
        updateFiles();
    }

    /**
     * Updates the zone in all 3 data files.
     * @param currentZone - games current zone.
     **/
    void setCurrentZone(int currentZone){
        dataSet1.setCz((currentZone % 2) + 2);
        dataSet2.setCz(currentZone);
        dataSet3.setCz(rand.nextInt(currentZone) + 1);
        updateFiles();
    }

    /**
     * Updates the total catKills across all 3 data files.
     * @param catKills int total kills to be saved across all files.
     * @param added int kills added since the last save.
     **/
    void updateCatKills(int catKills,int added) {
        int temp = dataSet2.getTck();
        if((catKills-added) == temp) {
            dataSet1.setTck((catKills % 5) + 19);
            dataSet2.setTck(catKills);
            dataSet3.setTck(rand.nextInt(catKills + 5) + 1);
        }
        else{
            System.out.printf("catkill Error\n");
        }
        updateFiles();
    }

    private void setCatKills(int catKills){
        dataSet1.setTck((catKills % 5) + 19);
        dataSet2.setTck(catKills);
        dataSet3.setTck(rand.nextInt(catKills + 5) + 1);
        updateFiles();
    }

    /**
     * Updates the current coin total in all 3 files.
     * @param killCoins int total coins to save across all files.
     **/
    void setKillCoins(int killCoins) {
        dataSet1.setKc((killCoins % 3) + 8);
        dataSet2.setKc(killCoins);
        dataSet3.setKc(rand.nextInt(killCoins + 5) + 1);
        updateFiles();
    }

    /**
     * Updates the total purchases of coins in all 3 files.
     * @param howMany the number of coins just purchased.
     **/
    void setPurchases(int howMany){
        int curr = dataSet3.getPc() + howMany;
        dataSet1.setPc((curr * 3) + 11);
        dataSet2.setPc((curr % 2) + 2);
        dataSet3.setPc(curr);
        updateFiles();
    }

    /**
     * Updates the catnip upgrades in all 3 files.
     * @param upgrade int indicating current level of the catnip upgrade.
     **/
    void setCatnipUpgrade(int upgrade) {
        dataSet1.setCu((upgrade % 2) + 9);
        dataSet2.setCu(upgrade);
        dataSet3.setCu(rand.nextInt(upgrade + 1) + 1);
        updateFiles();
    }

    /**
     * Updates the dog upgrades in all 3 files.
     * @param upgrade int indicating current level of the dog upgrade.
     **/
    void setDogUpgrade(int upgrade) {
        dataSet1.setDu((upgrade % 2) + 8);
        dataSet2.setDu(upgrade);
        dataSet3.setDu(rand.nextInt(upgrade + 1) + 2);
        updateFiles();
    }

    /**
     * Updates the fire upgrades in all 3 files.
     * @param upgrade int indicating current level of the fire upgrade.
     **/
    void setFireUpgrade(int upgrade) {
        dataSet1.setIu((upgrade % 2) + 7);
        dataSet2.setIu(upgrade);
        dataSet3.setIu(rand.nextInt(upgrade + 1) + 3);
        updateFiles();
    }

    /**
     * Updates the flak upgrades in all 3 files.
     * @param upgrade int indicating current level of the flak cannon upgrade.
     **/
    void setFlakUpgrade(int upgrade){
        dataSet1.setKsu((upgrade % 2) + 6);
        dataSet2.setKsu(upgrade);
        dataSet3.setKsu(rand.nextInt(upgrade + 1) + 4);
        updateFiles();
    }

    /**
     * Updates the grenade upgrades in all 3 files.
     * @param upgrade int indicating current level of the grenade upgrade.
     **/
    void setGrenadeUpgrade(int upgrade){
        dataSet1.setGu((upgrade % 2) + 5);
        dataSet2.setGu(upgrade);
        dataSet3.setGu(rand.nextInt(upgrade + 1) + 5);
        updateFiles();
    }

    /**
     * Updates the landmine upgrades in all 3 files.
     * @param upgrade int indicating current level of the landmine upgrade.
     **/
    void setLandmineUpgrade(int upgrade){
        dataSet1.setMu((upgrade % 2) + 4);
        dataSet2.setMu(upgrade);
        dataSet3.setMu(rand.nextInt(upgrade + 1) + 6);
        updateFiles();
    }

    /**
     * Updates the laser upgrades in all 3 files.
     * @param upgrade int indicating the current level of the laser upgrade.
     **/
    void setLaserUpgrade(int upgrade){
        dataSet1.setSu((upgrade % 2) + 3);
        dataSet2.setSu(upgrade);
        dataSet3.setSu(rand.nextInt(upgrade + 1) + 7);
        updateFiles();
    }

    /**
     * Updates the missile upgrades in all 3 files.
     * @param upgrade int indicating the current level of the missile upgrade.
     **/
    void setMissileUpgrade(int upgrade){
        dataSet1.setLu((upgrade % 2) + 2);
        dataSet2.setLu(upgrade);
        dataSet3.setLu(rand.nextInt(upgrade + 1) + 8);
        updateFiles();
    }

    /**
     * Updates the mouse upgrades in all 3 files.
     * @param upgrade int indicating the current level of the mouse upgrade.
     **/
    void setMouseUpgrade(int upgrade) {
        dataSet1.setOsu((upgrade % 2) + 1);
        dataSet2.setOsu(upgrade);
        dataSet3.setOsu(rand.nextInt(upgrade + 1) + 9);
        updateFiles();
    }

    /**
     * Updates the maxLevel across all 3 files.
     * @param upgrade int indicating the maxLevel.
     **/
    void setMaxLevel(int upgrade){
        dataSet1.setMl(upgrade * 20 - 1);
        dataSet2.setMl(upgrade);
        dataSet3.setMl(rand.nextInt(upgrade) * 2);
        updateFiles();
    }

    /**
     * Updates the maxZone across all 3 files.
     * @param upgrade int indicating the maxZone.
     **/
    public void setMaxZone(int upgrade){
        dataSet1.setMz(upgrade * 99 + 2);
        dataSet2.setMz(upgrade);
        dataSet3.setMz(rand.nextInt(7) * 3);
        updateFiles();
    }

    /**
     * Sets the levels, zones, and catKills to the saved files.
     * @param lvl the overall level progress of the player.
     * @param zone the zone number of the games progress.
     * @param kills the overall catKills to be recorded.
     * @param added the kills added since the last save.
     **/
    public void updateGameProgress(int lvl, int zone, int kills, int added){
        setCurrLevel(lvl);
        setCurrentZone(zone);
        updateCatKills(kills, added);
    }

    /**
     * Returns the current level.
     * @return integer dataSet2 current level.
     **/
    public int getCurrentLevel(){ return dataSet2.getCl(); }

    /**
     * Returns the games Current Zone.
     * @return integer current zone.
     **/
    public int getCurrentZone(){
        return dataSet2.getCz();
    }

    /**
     * Returns the current Cat Kills.
     * @return integer catKills.
     **/
    public int getCurrentKills(){
        return dataSet2.getTck();
    }

    /**
     * Returns the current kill coins dataSet2 to a requester.
     * @return integer game killCoins.
     **/
    public int getKC(){
        return dataSet2.getKc();
    }

    /**
     * Returns the current maximum zone that dataSet2 reached.
     * @return integer dataSet2 max zone.
     **/
    public int getMaxZone(){ return dataSet2.getMz(); }

    /**
     * Returns the total purchases recorded in dataSet3.
     * @return integer dataSet3 purchases.
     **/
    public int getPC(){ return dataSet3.getPc(); }

    /**
     * Parses each file and attempts to find conflicting data.
     **/
    private boolean checkData(){
        boolean result = true;
        // checks the level
        if((dataSet2.getCl() % 2) + 1 != dataSet1.getCl()) result = false;
        // checks the zone
        if((dataSet2.getCz() % 2) + 2 != dataSet1.getCz()) result = false;
        // checks the catkills
        if((dataSet2.getTck() % 5) + 19 != dataSet1.getTck()) result = false;
        // checks kills coins
        if((dataSet2.getKc() % 3) +8 != dataSet1.getKc()) result = false;
        // checks catnip upgrade
        if((dataSet2.getCu() % 2) + 9 != dataSet1.getCu()) result = false;
        // checks dog upgrade
        if((dataSet2.getDu() % 2 ) + 8 != dataSet1.getDu()) result = false;
        // checks fire upgrade
        if((dataSet2.getIu() % 2) +7 != dataSet1.getIu()) result = false;
        // checks flak upgrade
        if((dataSet2.getKsu() % 2) + 6 != dataSet1.getKsu()) result = false;
        // checks grenade
        if((dataSet2.getGu() % 2 ) + 5 != dataSet1.getGu()) result = false;
        // checks landmine
        if((dataSet2.getMu() % 2) + 4 != dataSet1.getMu()) result = false;
        // checks laser
        if((dataSet2.getSu() % 2) + 3 != dataSet1.getSu()) result = false;
        // checks missile
        if((dataSet2.getLu() % 2) + 2 != dataSet1.getLu()) result = false;
        // checks mouse
        if((dataSet2.getOsu() % 2) + 1 != dataSet1.getOsu()) result = false;
        // checks maxlevel
        if((dataSet2.getMl() * 20 - 1) != dataSet1.getMl()) result = false;
        // checks maxZone
        if((dataSet2.getMz()*99)+2 != dataSet1.getMz()) result = false;
        // checks purchases
        if((dataSet3.getPc() * 3) + 11 != dataSet1.getPc()) result = false;
        if((dataSet3.getPc() % 2) + 2 != dataSet2.getPc()) result = false;
        int first = (dataSet2.getMz() * 99) + 2;
        int second = (dataSet2.getMl() * 20 - 1);
        String temp = Integer.toString(first) + Integer.toString(second);
        if(!temp.equals(Integer.toString(dataSet1.getMt()))) result = false;
        return result;
    }

    /**
     * Runs the data integrity check.
     **/
    public boolean testData() { return checkData(); }

    /**
     * Checks if files exist.
     * @return boolean if all files exist Y/N.
     **/
    private boolean doFilesExist(){
        boolean result = false;
        if(Gdx.files.local(PATH1).exists() && Gdx.files.local(PATH2).exists()
                && Gdx.files.local(PATH3).exists()){
            result = true;
        }
        return result;
    }

    /**
     * Updates all the dataSets to their files.
     **/
    private void updateFiles(){
        FileHandle file1 = Gdx.files.local(PATH1);
        FileHandle file2 = Gdx.files.local(PATH2);
        FileHandle file3 = Gdx.files.local(PATH3);

        file1.writeString(Base64Coder.encodeString(json.toJson(dataSet1, AllSavedData.class)),
                false);
        file2.writeString(Base64Coder.encodeString(json.toJson(dataSet2, AllSavedData.class)),
                false);
        file3.writeString(Base64Coder.encodeString(json.toJson(dataSet3, AllSavedData.class)),
                false);
    }

    /**
     * Sets up the Json library to manage files correctly.
     **/
    private void setupJSON(){
        json = new Json();
        //Sets up Json.
        json.setTypeName(null);
        json.setUsePrototypes(false);
        json.setIgnoreUnknownFields(true);
        json.setOutputType(JsonWriter.OutputType.json);
    }

    /**
     * Loads default values into the dataSets.
     **/
    private void  loadDefaultData(){
        setCurrLevel(1);
        setCurrentZone(1);
        setCatKills(0);
        setKillCoins(0);
        setCatnipUpgrade(0);
        setDogUpgrade(0);
        setFireUpgrade(0);
        setFlakUpgrade(0);
        setGrenadeUpgrade(0);
        setLandmineUpgrade(0);
        setLaserUpgrade(0);
        setMissileUpgrade(0);
        setMouseUpgrade(0);
        setPurchases(0);
        setMaxLevel(1);
        setMaxZone(0);
    }

}
