/*
 * Holds the player's options, counters and per-mode progress, read from and written to the libGDX
 * Preferences store named POWER_TWO. loadPreferences fills the fields. Setters and counters then
 * change them in memory, and savePreferences writes every saved field back under the same keys and
 * flushes, so a change survives a restart only after a save. The string gameMode is turned into an
 * index from 0 to 9 by getModeIndex. That index selects the slot in levels and records used by
 * getLevel, getRecord, incrementLevel, resetLevel and updateRecord. Name changes, bit awards and
 * total syncs also construct the net uploader objects.
 */
package ru.zenvitra.powertwo.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Vector;

import ru.zenvitra.powertwo.net.DonorEntry;
import ru.zenvitra.powertwo.net.NameUploader;
import ru.zenvitra.powertwo.net.RemoteDataLoader;
import ru.zenvitra.powertwo.net.ScoreUploader;

public class GameSettings {

    public static String marketUrl = "https://play.google.com/store/apps/details?id=com.example.powertwo";

    /**
     * Static, so every instance shares one premium flag, and setPremium can set it before any
     * instance exists; it is not among the saved keys.
     */
    static boolean premium = false;
    boolean donated = false;
    boolean greenLight = false;
    /**
     * bitsTotal is saved under the key cbd; bitsBonus is not among the saved keys, so it starts at
     * 0 each session.
     */
    long bitsTotal=0, bitsBonus=0;
    // по одному значению на каждый режим игры (индекс из getModeIndex)
    int[] levels = {1,1,1,1,1,1,1,1,1,1};
    /**
     * records has the same ten slots as levels; slot i is stored under level i and record i, e.g.
     * HEX (index 3) saves as level3 and record3.
     */
    int[] records = {0,0,0,0,0,0,0,0,0,0};
    /**
     * Four slots, saved as helpWindow0 to helpWindow3, each read back with true as its default.
     */
    boolean[] helpWindowPending = {true,true,true,true};
    public boolean offline = true;
    boolean backgroundEnabled = true;
    boolean verticalMetal = true;
    boolean lowSpeed = false;
    boolean bigElements = false;
    boolean quadrocopter = true;
    int minNumber = 0;
    int vibration = 1;
    int minTableBase = 0;

    String gameMode;
    boolean stepByStep;

    String playerName = "";
    /**
     * displayName stays NoName until getPlayerName sees a non-empty playerName and copies it here.
     */
    String displayName = "NoName";
    boolean nameUploaded = false;

    Vector<DonorEntry> donors;
    Preferences prefs;
    long allBits = 0;
    int soundVolume = 0;
    /**
     * Launch counter: loadPreferences adds one to the stored value, so a fresh install reads 0 and
     * gets 1, which is the only value for which isFirstRun is true.
     */
    int runCount = 0;

    /**
     * Preferences are read before the donor fetch starts. The donors field stays null until
     * setDonors is called, so getRandomDonorName throws NullPointerException before then.
     */
    public GameSettings() {
        loadPreferences();
        new RemoteDataLoader(this).fetchDonors();
    }

    public static void setPremium(boolean premium) {
        GameSettings.premium = premium;
    }

    public boolean isGreenLight() {
        return greenLight;
    }

    public boolean isHelpWindowPending(int i) {
        return helpWindowPending[i];
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isLowSpeed() {
        return lowSpeed;
    }

    public boolean isQuadrocopter() {
        return quadrocopter;
    }

    public boolean isStepByStep() {
        return stepByStep;
    }

    public boolean isVerticalMetal() {
        return verticalMetal;
    }

    public void loadPreferences() {

        // The handle opened here is the one savePreferences writes through later.
        prefs = Gdx.app.getPreferences("POWER_TWO");
        soundVolume = prefs.getInteger("soundVolume", 100);
        minTableBase = prefs.getInteger("minTableBase", 0);
        // E.g. after one launch that was saved, the store holds 1 and this launch gets 2.
        runCount = prefs.getInteger("countRun", 0);           // countRun
        runCount++;
        minNumber = prefs.getInteger("minChislo", 0);
        vibration = prefs.getInteger("vibration", 1);

        bitsTotal = prefs.getLong("cbd", 0);
        allBits = prefs.getLong("allBit", 0);
        nameUploaded = prefs.getBoolean("saveRecords", false);
        donated = prefs.getBoolean("donate", false);
        greenLight = prefs.getBoolean("greenLight", false);
        // stepByStep falls back to true when the key is missing; the field has no initializer of
        // its own.
        stepByStep = prefs.getBoolean("stepByStep", true);
        backgroundEnabled = prefs.getBoolean("background", true);
        verticalMetal = prefs.getBoolean("verticalMetall", true);
        lowSpeed = prefs.getBoolean("lowSpeed", false);
        bigElements = prefs.getBoolean("bigElements", false);
        quadrocopter = prefs.getBoolean("quadrocopter", true);
        playerName = prefs.getString("name", "");

        for (int i = 0; i < helpWindowPending.length; i++) {
            helpWindowPending[i] = prefs.getBoolean("helpWindow" + i, true);
        }

        // An unknown stored mode string is kept as is, and getModeIndex then maps it to slot 0.
        gameMode = prefs.getString("gameMode", "POWER_TWO");

        // One loop serves both arrays because levels and records each have ten slots.
        for (int i = 0; i < levels.length; i++) {
            levels[i] = prefs.getInteger("level" + i, 1);
            records[i] = prefs.getInteger("record" + i, 0);
        }
        // The stored name is uploaded here only when nameUploaded is false, the player has donated,
        // and the name is not empty.
        if (!nameUploaded) {
            if (isDonated() && !playerName.equals("")) {
                new NameUploader(playerName);
            }
        }
    }

    public void resetLevel() {
        // Only the current mode's slot is reset, and nothing is saved here.
        levels[getModeIndex()] = 1;
    }

    public void savePreferences() {

        // prefs is normally set by loadPreferences in the constructor; this opens the store if it
        // is still null.
        if (prefs == null) prefs = Gdx.app.getPreferences("POWER_TWO");
        prefs.putInteger("soundVolume", soundVolume);
        prefs.putInteger("countRun", runCount);
        prefs.putInteger("minTableBase", minTableBase);
        prefs.putInteger("minChislo", minNumber);
        prefs.putInteger("vibration", vibration);

        prefs.putLong("cbd", bitsTotal);
        prefs.putLong("allBit", allBits);
        prefs.putBoolean("donate", donated);
        prefs.putBoolean("greenLight", greenLight);
        prefs.putBoolean("stepByStep", stepByStep);
        prefs.putBoolean("saveRecords", nameUploaded);
        prefs.putBoolean("background", backgroundEnabled);
        prefs.putBoolean("verticalMetall", verticalMetal);
        prefs.putBoolean("lowSpeed", lowSpeed);
        prefs.putBoolean("bigElements", bigElements);
        prefs.putBoolean("quadrocopter", quadrocopter);
        prefs.putString("name", playerName);

        for (int i = 0; i < helpWindowPending.length; i++) {
            prefs.putBoolean("helpWindow" + i, helpWindowPending[i]);
        }


        prefs.putString("gameMode", gameMode);
        // прогресс игры по уровням
        for (int i = 0; i < levels.length; i++) {

            prefs.putInteger("level" + i, levels[i]);
            prefs.putInteger("record" + i, records[i]);
        }

        // libGDX Preferences keep put values in memory until flush writes them to storage.
        prefs.flush();

    }


    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public void setBigElements(boolean bigElements) {
        this.bigElements = bigElements;
    }

    public void setBitsTotal(long bitsTotal) {
        this.bitsTotal = bitsTotal;
    }

    public void setDonated(boolean donated) {
        this.donated = donated;
    }

    public void setDonors(Vector<DonorEntry> donors) {
        this.donors = donors;
    }




    public void setGreenLight(boolean greenLight) {
        this.greenLight = greenLight;
    }

    public void setHelpWindowPending(boolean pending, int index) {
        helpWindowPending[index] = pending;
    }

    public void setLowSpeed(boolean lowSpeed) {
        this.lowSpeed = lowSpeed;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setMinTableBase(int minTableBase) {
        this.minTableBase = minTableBase;
    }

    public void setPlayerName(String playerName) {
        // A NameUploader is constructed on every call, even for an empty or unchanged name, and
        // nameUploaded is left as it was.
        new NameUploader(playerName);
        this.playerName = playerName;
    }

    public void setQuadrocopter(boolean quadrocopter) {
        this.quadrocopter = quadrocopter;
    }

    public void setNameUploaded(boolean nameUploaded) {
        this.nameUploaded = nameUploaded;
    }

    public void setSoundVolume(int soundVolume) {

        // Clamps to the range 0 to 100: 130 is stored as 100, and -5 as 0.
        if (soundVolume > 100) soundVolume = 100;
        if (soundVolume < 0) soundVolume = 0;

        this.soundVolume = soundVolume;
    }

    public void setStepByStep(boolean stepByStep) {
        this.stepByStep = stepByStep;
    }

    public void setVerticalMetal(boolean verticalMetal) {
        this.verticalMetal = verticalMetal;
    }

    public void setVibration(int vibration) {
        this.vibration = vibration;
    }


    public void addAllBits(int value) {
        // allBits grows separately from bitsTotal and is never reset to 0.
        this.allBits += value;
    }

    public void addBits(int value) {

        // E.g. 9,999,999,990 plus 20 gives 10,000,000,010, which is above 10^10, so the total
        // becomes 0; exactly 10^10 is kept because the test is strictly greater.
        this.bitsTotal += value;

        // при превышении 10^10 счетчик обнуляется
        if (bitsTotal > Math.pow(10, 10)) {
            this.bitsTotal = 0;
        }

    }

    public void awardBits(int value){
        // The award goes through addBits, including its reset to 0. The ScoreUploader receives the
        // awarded amount, not the new total.
        addBits(value);
        new ScoreUploader(value);
    }


    // режим вибрации определяет, на каких уровнях событий срабатывает вибрация
    public void vibrate(int level) {
        // Durations are milliseconds for Gdx.input.vibrate. Mode 1 reacts only to level 1 (130 ms)
        // and mode 2 only to level 2 (75 ms). Mode 3 reacts to levels 1, 2 and 3 (130, 75 and 150
        // ms). Any other mode, such as 0, and any other level never vibrate.
        switch (vibration) {
            case 1:
                if(level == 1) Gdx.input.vibrate(130);
                return;
            case 2:
                if(level == 2) Gdx.input.vibrate(75);
                return;
            case 3: {
                switch (level) {
                    case 1:
                        Gdx.input.vibrate(130);
                        return;
                    case 2:
                        Gdx.input.vibrate(75);
                        return;
                    case 3:
                        Gdx.input.vibrate(150);
                }
            }
        }

    }

    public void syncWorldTotal(long serverTotal) {

        // When the server total is below bitsTotal, the difference is uploaded and bitsTotal is left
        // unchanged. Otherwise bitsTotal is set to serverTotal.
        if (serverTotal < bitsTotal) {
            // E.g. a server total of 500 with bitsTotal 800 sends 300 and keeps 800; a server
            // total of 900 replaces 800.
            new ScoreUploader(bitsTotal - serverTotal);
        } else {
            setBitsTotal(serverTotal);
        }
    }

    public void updateRecord(int score) {
        // Saves on every call, even when the score does not beat the stored record.
        if (score > records[getModeIndex()]) records[getModeIndex()] = score;
        savePreferences();
    }

    public long getAllBits() {
        return allBits;
    }

    public String getModeSymbol() {
        String result = "";
        // Unlike getModeIndex, an unrecognised mode gets the symbol "2 > 10" rather than the
        // POWER_TWO symbol.
        switch (gameMode) {

            case "POWER_TWO":
                result = "2";
                break;
            case "BINARY":
                result = "10>2";
                break;
            case "OCT":
                result = "10>8";
                break;
            case "HEX":
                result = "10>16";
                break;
            case "BIN_OCT":
                result = "2>8";
                break;
            case "OCT_BIN":
                result = "8>2";
                break;
            case "BIN_HEX":
                result = "2>16";
                break;
            case "HEX_BIN":
                result = "16>2";
                break;
            case "OCT_HEX":
                result = "8>16";
                break;
            case "HEX_OCT":
                result = "16>8";
                break;
            default:
                result = "2 > 10";
        }

        return result;
    }

    public long getTotalBits() {
        return (bitsTotal + bitsBonus);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGameMode() {
        return gameMode;
    }

    public int getLevel() {
        // A stored level below 1, e.g. 0 or -3, is written back as 1 in the array before it is
        // returned; storage sees it only after the next save.
        if (levels[getModeIndex()] < 1) levels[getModeIndex()] = 1;
        return levels[getModeIndex()];
    }

    public int getMinNumber() {
        return minNumber;
    }

    public int getMinTableBase() {
        return minTableBase;
    }

    public String getPlayerName() {
        // Side effect: a non-empty playerName is copied into displayName, which getDisplayName
        // returns.
        if (!playerName.equals("")) displayName = playerName;
        return playerName;
    }

    public String getModeName() {
        String result = "";
        // The cases follow the index order of getModeIndex, so the two methods must be changed
        // together.
        switch (getModeIndex()) {
            case 0: result = "2 в степени X";break;
            case 1: result = "BIN (двоичный)"; break;
            case 2: result = "OCT (восьмер.)"; break;
            case 3: result = "HEX (шестн.)"; break;
            case 4: result = "BIN2 > OCT8"; break;
            case 5: result = "OCT8 > BIN2"; break;
            case 6: result = "BIN2 > HEX16"; break;
            case 7: result = "HEX16 > BIN2"; break;
            case 8: result = "OCT8 > HEX16"; break;
            case 9: result = "HEX16 > OCT8"; break;
            default:
                result = "";
        }

        return result;
    }

    public int getModeIndex() {
        int result=0;
        // An unrecognised mode maps to 0, sharing the POWER_TWO slot for level and record. The
        // index order must match getModeName and the level/record key numbers.
        switch (gameMode) {

            case "POWER_TWO": result = 0; break;
            case "BINARY":    result = 1; break;
            case "OCT":       result = 2; break;
            case "HEX":       result = 3; break;
            case "BIN_OCT":   result = 4; break;
            case "OCT_BIN":   result = 5; break;
            case "BIN_HEX":   result = 6; break;
            case "HEX_BIN":   result = 7; break;
            case "OCT_HEX":   result = 8; break;
            case "HEX_OCT":   result = 9; break;
        }

        return result;
    }

    public String getRandomDonorName() {
        // Math.random() lies in [0, 1), so the index runs from 0 to size-1; e.g. size 4 and a
        // random value of 0.8 picks element 3. An empty vector makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        return donors.elementAt((int) (Math.random() * donors.size())).name;
    }

    public int getRecord() {
        return records[getModeIndex()];
    }

    public int getSoundVolume() {
        return soundVolume;
    }

    public int getVibration() {
        return vibration;
    }

    public void incrementLevel() {
        // Saves at once, so the new level survives a restart.
        levels[getModeIndex()]++;
        savePreferences();
    }

    public void nextGameMode() {
        // Steps through the modes in getModeIndex order and wraps from HEX_OCT back to POWER_TWO;
        // an unrecognised mode is left unchanged. The new mode stays in memory until
        // savePreferences.
        switch (gameMode) {
            case "POWER_TWO":
                gameMode = "BINARY";
                break;
            case "BINARY":
                gameMode = "OCT";
                break;
            case "OCT":
                gameMode = "HEX";
                break;
            case "HEX":
                gameMode = "BIN_OCT";
                break;
            case "BIN_OCT":
                gameMode = "OCT_BIN";
                break;
            case "OCT_BIN":
                gameMode = "BIN_HEX";
                break;
            case "BIN_HEX":
                gameMode = "HEX_BIN";
                break;
            case "HEX_BIN":
                gameMode = "OCT_HEX";
                break;
            case "OCT_HEX":
                gameMode = "HEX_OCT";
                break;
            case "HEX_OCT":
                gameMode = "POWER_TWO";
                break;
        }
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public boolean isBigElements() {
        return bigElements;
    }

    public boolean isFirstRun() {
        return runCount == 1;
    }

    public boolean isDonated() {
        return donated;
    }
}
