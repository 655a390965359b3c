/*
 * Holds one round's counters (score, lives, tick and speed scale), the current screen and play
 * state, plus two static flags. addScore and the three speed getters read PowerTwo.getSaveData()
 * on each call, so a change there takes effect on the next call without touching these fields.
 * reset restores score, lives, tick and speed scale but leaves screen and play state as they were.
 */
package ru.zenvitra.powertwo.font;

import ru.zenvitra.powertwo.PowerTwo;

public class GameState {
    /**
     * Static, so one value is shared by every GameState instance and can be read without one.
     */
    public static boolean gameInProgress = false;
    public static boolean examInProgress = false;

    private int speedScale = 0;

    private int tick = 0;
    int score = 0;

    int lives = 3;

    private Screen screen = Screen.MENU;
    private PlayState playState = PlayState.MENU;

    float baseSpeed = 0.5f;
    float craterSpeed = 1.8f;
    float maxSpeed = 5f;

    public void addScore() {
        // Green light adds 1 and otherwise 2 is added; with the cap below, 9999 plus 2 stores
        // 10000.
        score = PowerTwo.getSaveData().isGreenLight() ? score + 1 : score + 2;

        if (score > 10000) {
            score = 10000;
        }
    }

    public float getBaseSpeed() {
        // Halving is applied on each read and the field is never changed. Slow mode gives 0.25
        // here, 0.9 crater speed and 2.5 max speed.
        return PowerTwo.getSaveData().isLowSpeed() ? (baseSpeed * 0.5f) : baseSpeed;
    }

    public int getLives() {
        return lives;
    }

    public Screen getScreen() {
        return screen;
    }

    public int getScore() {
        return score;
    }

    public int getSpeedScale() {
        return speedScale;
    }

    public int getTick() {
        return tick;
    }
    
    public float getCraterSpeed() {
        return PowerTwo.getSaveData().isLowSpeed() ? (craterSpeed * 0.5f) : craterSpeed;
    }

    public float getMaxSpeed() {
        return PowerTwo.getSaveData().isLowSpeed() ? (maxSpeed * 0.5f) : maxSpeed;
    }

    /**
     * Only PAUSE counts here; PLAY and the initial MENU state both give false.
     */
    public boolean isPaused() {
        return playState == PlayState.PAUSE;
    }

    /**
     * There is no floor here, so calls past zero leave lives negative.
     */
    public void loseLife() {
        lives--;
    }

    public void reset() {
        setScore(0);
        setLives(3);

        tick = 0;

        resetSpeedScale();
    }

    public void resetSpeedScale() {
        // The cast truncates cellPadding, so 64.7 would give scale 64.
        setSpeedScale((int) PowerTwo.cellPadding);
    }

    public void setSpeedScale(int speedScale) {
        this.speedScale = speedScale;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public void setScore(int i) {
        score = i;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
    }

    public void advanceTick() {
        tick++;

        // tick reaches 1000001 only for the moment before this reset, so the values it keeps
        // between calls run from 0 to 1000000.
        if (tick > 1000000) {
            tick = 0;
        }
    }

    public enum PlayState {
        PLAY,
        PAUSE,
        MENU
    }

    public enum Screen {
        MENU,
        GAME,
        EXAM,
        KEYBOARD,
        THANKS,
        SETUP_WORLD_STAGE,
        HISTORY,
        AUTHOR,
        TABLE
    }
}
