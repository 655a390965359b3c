/*
 * Loads 26 effects into a fixed-index array and one music track in the constructor, then exposes
 * play methods that each target one array slot. Each play method reads the volume from
 * GameSettings at call time and skips the sound when the volume is zero or below. Otherwise it
 * calls stop on its slot and then z with the volume turned into a fraction and multiplied by a
 * factor set per method. The boolean result tells the caller whether that branch ran. toggleMusic
 * works on the music field and can replace it.
 */
package ru.zenvitra.powertwo.font;

import b.a.a.g;

public class SoundPlayer {
    /**
     * Slot order is what ties methods to files: each play method hard-codes its index, so
     * inserting or reordering a load below shifts which file every method reaches.
     */
    public b.a.a.q.b_2[] sounds;
    GameSettings settings;
    b.a.a.q.a_2 music;
    /**
     * Must be at least the number of loads in the constructor, since a smaller array makes the
     * later assignments throw ArrayIndexOutOfBoundsException.
     */
    int soundCount = 26;

    public SoundPlayer(GameSettings settings) {
        this.settings = settings;
        sounds = new b.a.a.q.b_2[soundCount];
        sounds[0] = g.c.n(g.e.b("sound/jump.ogg"));
        sounds[1] = g.c.n(g.e.b("sound/down.ogg"));
        sounds[2] = g.c.n(g.e.b("sound/death.ogg"));
        sounds[3] = g.c.n(g.e.b("sound/minushealth.ogg"));
        sounds[4] = g.c.n(g.e.b("sound/start.ogg"));
        sounds[5] = g.c.n(g.e.b("sound/spring.ogg"));
        sounds[6] = g.c.n(g.e.b("sound/right_answer.ogg"));
        sounds[7] = g.c.n(g.e.b("sound/bad_answer.ogg"));
        sounds[8] = g.c.n(g.e.b("sound/levelup.ogg"));
        sounds[9] = g.c.n(g.e.b("sound/message.ogg"));
        sounds[10] = g.c.n(g.e.b("sound/bonusmove.ogg"));
        sounds[11] = g.c.n(g.e.b("sound/keypress.ogg"));
        sounds[12] = g.c.n(g.e.b("sound/metal.ogg"));
        sounds[13] = g.c.n(g.e.b("sound/exam_press.ogg"));
        sounds[14] = g.c.n(g.e.b("sound/exam_release.ogg"));
        sounds[15] = g.c.n(g.e.b("sound/exam_docking.ogg"));
        sounds[16] = g.c.n(g.e.b("sound/exam_bad_docking.ogg"));
        sounds[17] = g.c.n(g.e.b("sound/exam_rocket_move.ogg"));
        sounds[18] = g.c.n(g.e.b("sound/winround.ogg"));
        sounds[19] = g.c.n(g.e.b("sound/exam_win.ogg"));
        sounds[20] = g.c.n(g.e.b("sound/runround.ogg"));
        sounds[21] = g.c.n(g.e.b("sound/autobeep.ogg"));
        sounds[22] = g.c.n(g.e.b("sound/dead.ogg"));
        sounds[23] = g.c.n(g.e.b("sound/end_calc.ogg"));
        sounds[24] = g.c.n(g.e.b("sound/golden_ticker.ogg"));
        sounds[25] = g.c.n(g.e.b("sound/type.ogg"));
        music = g.c.r(g.e.b("sound/artist_music_donate.ogg"));
    }

    public boolean playAutobeep() {
        if (settings.getSoundVolume() > 0) {
            sounds[21].stop();
            // A volume of 60 gives 60 × 0.01 × 0.95 = 0.57; only the last factor differs between
            // these methods.
            sounds[21].z(((settings.getSoundVolume() * 0.01f) * 0.95f));
            return true;
        }

        return false;
    }

    public boolean playBadAnswer() {
        if (settings.getSoundVolume() > 0) {
            sounds[7].stop();
            sounds[7].z(((settings.getSoundVolume() * 0.01f) * 0.85f));
            return true;
        }

        return false;
    }

    public boolean playDead() {
        if (settings.getSoundVolume() > 0) {
            sounds[22].stop();
            sounds[22].z(((settings.getSoundVolume() * 0.01f) * 0.95f));
            return true;
        }

        return false;
    }

    public boolean playDeath() {
        if (settings.getSoundVolume() > 0) {
            sounds[2].stop();
            sounds[2].z(((settings.getSoundVolume() * 0.01f) * 0.80f));
            return true;
        }
        
        return false;
    }

    public boolean playDown() {
        if (settings.getSoundVolume() > 0) {
            sounds[1].stop();
            sounds[1].z(((settings.getSoundVolume() * 0.01f) * 0.40f));
            return true;
        }

        return false;
    }

    public boolean playEndCalc() {
        if (settings.getSoundVolume() > 0) {
            sounds[23].stop();
            sounds[23].z(((settings.getSoundVolume() * 0.01f) * 0.95f));
            return true;
        }

        return false;
    }

    public boolean playBadDocking() {
        // vibrate runs before the volume check, so it still happens when volume is 0 and has no
        // effect on the returned value.
        settings.vibrate(1);
        if (settings.getSoundVolume() > 0) {
            sounds[16].stop();
            sounds[16].z(((settings.getSoundVolume() * 0.01f) * 0.70f));
            return true;
        }

        return false;
    }

    public boolean playDocking() {
        // Like playBadDocking, but vibrate gets 2 and the factor is 0.80.
        settings.vibrate(2);
        if (settings.getSoundVolume() > 0) {
            sounds[15].stop();
            sounds[15].z(((settings.getSoundVolume() * 0.01f) * 0.80f));
            return true;
        }

        return false;
    }
    
    public boolean playExamPress() {
        if (settings.getSoundVolume() > 0) {
            sounds[13].stop();
            // Press and release both use 0.20, so volume 100 gives 0.2 for each.
            sounds[13].z(((settings.getSoundVolume() * 0.01f) * 0.20f));
            return true;
        }

        return false;
    }

    public boolean playExamRelease() {
        if (settings.getSoundVolume() > 0) {
            sounds[14].stop();
            sounds[14].z(((settings.getSoundVolume() * 0.01f) * 0.20f));
            return true;
        }

        return false;
    }

    public boolean playExamRocketMove() {
        if (settings.getSoundVolume() > 0) {
            sounds[17].stop();
            sounds[17].z(((settings.getSoundVolume() * 0.01f) * 0.30f));
            return true;
        }

        return false;
    }

    public boolean playExamWin() {
        if (settings.getSoundVolume() > 0) {
            sounds[19].stop();
            sounds[19].z(((settings.getSoundVolume() * 0.01f) * 0.80f));
            return true;
        }

        return false;
    }

    public boolean playGoldenTicker() {
        if (settings.getSoundVolume() > 0) {
            sounds[24].stop();
            sounds[24].z(((settings.getSoundVolume() * 0.01f) * 0.95f));
            return true;
        }

        return false;
    }

    public boolean playJump() {
        if (settings.getSoundVolume() > 0) {
            sounds[0].stop();
            // Jump has the lowest factor of these methods: volume 100 gives 0.10 and volume 50
            // gives 0.05.
            sounds[0].z(((settings.getSoundVolume() * 0.01f) * 0.10f));
            return true;
        }

        return false;
    }

    public boolean playKeypress() {
        if (settings.getSoundVolume() > 0) {
            sounds[11].stop();
            sounds[11].z(((settings.getSoundVolume() * 0.01f) * 0.50f));
            return true;
        }

        return false;
    }
    
    public boolean playLevelUp() {
        if (settings.getSoundVolume() > 0) {
            sounds[8].stop();
            sounds[8].z(((settings.getSoundVolume() * 0.01f) * 0.95f));
            return true;
        }
        
        return false;
    }

    public boolean playMessage() {
        if (settings.getSoundVolume() > 0) {
            sounds[9].stop();
            sounds[9].z(((settings.getSoundVolume() * 0.01f) * 0.65f));
            return true;
        }

        return false;
    }

    public boolean playMetal() {
        if (settings.getSoundVolume() > 0) {
            sounds[12].stop();
            sounds[12].z(((settings.getSoundVolume() * 0.01f) * 0.70f));
            return true;
        }

        return false;
    }

    public boolean playMinusHealth() {
        if (settings.getSoundVolume() > 0) {
            sounds[3].stop();
            sounds[3].z(((settings.getSoundVolume() * 0.01f) * 0.30f));
            return true;
        }
        
        return false;
    }
    
    public boolean playRightAnswer() {
        if (settings.getSoundVolume() > 0) {
            sounds[6].stop();
            sounds[6].z(((settings.getSoundVolume() * 0.01f) * 0.90f));
            return true;
        }

        return false;
    }

    public boolean playRunRound() {
        if (settings.getSoundVolume() > 0) {
            sounds[20].stop();
            sounds[20].z(((settings.getSoundVolume() * 0.01f) * 0.90f));
            return true;
        }

        return false;
    }

    public boolean playSpring() {
        if (settings.getSoundVolume() > 0) {
            sounds[5].stop();
            sounds[5].z(((settings.getSoundVolume() * 0.01f) * 0.65f));
            return true;
        }

        return false;
    }

    public boolean playStart() {
        if (settings.getSoundVolume() > 0) {
            sounds[4].stop();
            sounds[4].z(((settings.getSoundVolume() * 0.01f) * 0.90f));
            return true;
        }

        return false;
    }

    public boolean playType() {
        if (settings.getSoundVolume() > 0) {
            sounds[25].stop();
            sounds[25].z(((settings.getSoundVolume() * 0.01f) * 0.95f));
            return true;
        }

        return false;
    }

    public boolean playWinRound() {
        if (settings.getSoundVolume() > 0) {
            sounds[18].stop();
            sounds[18].z(((settings.getSoundVolume() * 0.01f) * 0.80f));
            return true;
        }

        return false;
    }

    public boolean toggleMusic() {
        // With volume 0 or less the music field is left untouched and false is returned.
        if (settings.getSoundVolume() > 0) {
            if (!music.G()) {
                // music is replaced by a new g.c.r result instead of reusing the one from the
                // constructor, and the new one is configured with I, l(true) and J before
                // returning. The one it replaces is disposed first.
                music.a();
                music = g.c.r(g.e.b("sound/artist_music_donate.ogg"));
                // Music uses factor 0.75, so volume 80 gives 80 × 0.01 × 0.75 = 0.6.
                music.I((settings.getSoundVolume() * 0.01f) * 0.75f);
                music.l(true);
                music.J();
                return true;
            } else {
                // After stop the method falls through and returns false, so true only ever comes
                // from the replacement branch.
                music.stop();
            }
        }

        return false;
    }
}
