package com.lanrono.catpocalypse.states.managers;

/**
 * Class holding all the data to be saved into the masked files for the player.
 **/

public class AllSavedData {
    /**
     * Each field is a short key in the saved JSON, so renaming one changes the saved format, and
     * files written under the old name no longer fill it in.
     */
    private int cl;
    private int cu;
    private int cz;
    private int du;
    private int gu;
    private int iu;
    private int kc;
    private int ksu;
    private int lu;
    private int ml;
    private int mt;
    private int mu;
    private int mz;
    private int osu;
    private int pc;
    private int su;
    private int tck;
    private int version;

    /**
     * Initiates the class.
     */
    public AllSavedData(){
        // Fields left unset stay 0, while version always starts at 1.
        version = 1;
    }

    /**
     * Gets current level value.
     * @return int game current level.
     **/

    int getCl() {
        return cl;
    }

    /**
     * Sets current level value.
     * Also sets the max level if it has not been set yet.
     **/

    void setCl(int cl) {
        this.cl = cl;
        if(ml == 0){
            setMl(cl);
        }
    }

    /**
     * Gets current zone value.
     * @return int game current zone.
     **/

    int getCz() {
        return cz;
    }

    /**
     * Sets current zone value.
     * Resets the max zone when the zone is 0.
     **/

    void setCz(int cz) {
        this.cz = cz;
        if(cz == 0){
            setMz(cz);
        }
    }

    /**
     * Gets total cat kills value.
     * @return int game total cat kills value.
     **/

    int getTck() {
        return tck;
    }

    /**
     * Sets total cat kills.
     **/

    void setTck(int tck) {
        this.tck = tck;
    }

    /**
     * Gets kill coins value.
     * @return int game kill coins value.
     **/

    int getKc() {
        return kc;
    }

    /**
     * Sets kill coins.
     **/

    void setKc(int kc) {
        this.kc = kc;
    }

    /**
     * Gets catnip upgrade value.
     * @return int game catnip upgrade value.
     **/

    int getCu() {
        return cu;
    }

    /**
     * Sets catnip upgrade.
     **/

    void setCu(int cu) {
        this.cu = cu;
    }

    /**
     * Gets dog upgrade value.
     * @return int game dog upgrade value.
     **/

    int getDu() {
        return du;
    }

    /**
     * Sets dog upgrade.
     **/

    void setDu(int du) {
        this.du = du;
    }

    /**
     * Gets fire upgrade value.
     * @return int game fire upgrade value.
     **/

    int getIu() {
        return iu;
    }

    /**
     * Sets fire upgrade.
     **/

    void setIu(int iu) {
        this.iu = iu;
    }

    /**
     * Gets flak upgrade value.
     * @return int game flak upgrade value.
     **/

    int getKsu() {
        return ksu;
    }

    /**
     * Sets flak upgrade.
     **/

    void setKsu(int ksu) {
        this.ksu = ksu;
    }

    /**
     * Gets grenade upgrade value.
     * @return int game grenade upgrade value.
     **/

    int getGu() {
        return gu;
    }

    /**
     * Sets grenade upgrade.
     **/

    void setGu(int gu) {
        this.gu = gu;
    }

    /**
     * Gets landmine upgrade value.
     * @return int game landmine upgrade value.
     **/

    int getMu() {
        return mu;
    }

    /**
     * Sets landmine upgrade.
     **/

    void setMu(int mu) {
        this.mu = mu;
    }

    /**
     * Gets laser upgrade value.
     * @return int game laser upgrade value.
     **/

    int getSu() {
        return su;
    }

    /**
     * Sets laser upgrade.
     **/

    void setSu(int su) {
        this.su = su;
    }

    /**
     * Gets missile upgrade value.
     * @return int game missile upgrade value.
     **/

    int getLu() {
        return lu;
    }

    /**
     * Sets missile upgrade.
     **/

    void setLu(int lu) {
        this.lu = lu;
    }

    /**
     * Gets mouse upgrade value.
     * @return int game mouse upgrade value.
     **/

    int getOsu() {
        return osu;
    }

    /**
     * Sets mouse upgrade.
     **/

    void setOsu(int osu) {
        this.osu = osu;
    }

    /**
     * Gets max level value.
     * @return int game max level value.
     **/

    int getMl() {
        return ml;
    }

    /**
     * Sets max level.
     **/

    void setMl(int ml) {
        this.ml = ml;
        updateMT();
    }

    /**
     * Gets max zone value.
     * @return int game max zone value.
     **/

    int getMz() {
        return mz;
    }

    /**
     * Gets purchases value.
     * @return int game purchases value.
     **/

    int getPc() {
        return pc;
    }

    /**
     * Sets purchases.
     **/

    void setPc(int pc) {
        this.pc = pc;
    }

    /**
     * Sets max zone.
     **/

    void setMz(int mz) {
        this.mz = mz;
        updateMT();
    }

    /**
     * Gets version value.
     * @return int game version value.
     **/

    int getVersion() {
        return version;
    }

    /**
     * Gets progress code value.
     * @return int game progress code value.
     **/

    int getMt() {
        return mt;
    }

    /**
     * Combines the max zone and the max level into the progress code.
     **/

    private void updateMT(){
        mt = Integer.parseInt(Integer.toString(mz) + Integer.toString(ml));
    }
}
