/*
 * Shows a one-line message on a strip of three pieces that fades in, holds, then fades out. The
 * constructor measures the text once and fixes the strip width and the text x. Each advanceFrame
 * call moves alpha through START, PAUSE and END until the sprite is marked finished. p draws the
 * strip and the text with the current alpha, and setShown plays the message sound when sound is
 * on.
 */
package ru.zenvitra.powertwo.banner;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.AnimatedSprite;
import ru.zenvitra.powertwo.font.FontRegistry;

public class SubtitleBanner extends AnimatedSprite {

    /**
     * Seconds counted only while in PAUSE; the delta of the frame in which alpha reaches 1 goes to
     * alpha, not here.
     */
    float elapsed = 0;
    float alpha = 0;
    String text;
    float pauseTime;
    boolean shown = false;
    n[] pieces;
    boolean soundEnabled = false;
    private SubtitlePhase phase;

    private enum SubtitlePhase {
        START,
        PAUSE,
        END
    }

    d layout;
    com.badlogic.gdx.graphics.g2d.b_2 font;

    float textWidth;
    float textX;

    public SubtitleBanner(String text, float pTime, boolean soundEnabled, n[] pieces,
                          float x, float y, float width, float height, float vx, float vy,
                          float scaleX, float scaleY, float rotation, float frameDuration) {
        super(pieces, x, y, width, height, vx, vy, scaleX, scaleY, rotation, frameDuration);
        this.pieces = pieces;
        this.text = text;
        pauseTime = pTime;
        this.soundEnabled = soundEnabled;
        phase = SubtitlePhase.START;
        layout = FontRegistry.getLayout();
        font = FontRegistry.getRussoOne();
        layout.d(font, text);
        // The floor of cellPadding * 10 gives short text a wider strip: a measured 80 with
        // cellPadding 12 gives max(80, 120) = 120.
        textWidth = Math.max(layout.b_4, PowerTwo.cellPadding * 10f);
        m0(D() - height * 1.05f);
        // textX uses the raw measured b_4, not the padded textWidth, and is set only here, so p
        // always draws the text at this x.
        textX = C() + (B() - layout.b_4) / 2f;
        // With B() 400, v() 40 and textWidth 120 this passes C() + (400 - 80 - 120) / 2 = C() +
        // 100, the same 100 left on each side of the 40 + 120 + 40 spans drawn in p.
        l0(C() + (B() - v() * 2 - textWidth) / 2f);
        setFinished(false);
    }

    @Override
    public void advanceFrame(float delta) {
        switch (phase) {
            case START:
                // At 3 per second alpha goes from 0 to 1 in about a third of a second, 20 frames
                // at 60 per second; any overshoot is clamped to 1.
                alpha = alpha + delta * 3f;
                if (alpha >= 1f) {
                    alpha = 1;
                    phase = SubtitlePhase.PAUSE;
                }
                break;
            case PAUSE:
                elapsed += delta;
                // The test is strict, so with a pauseTime of 0 the first PAUSE call with positive
                // delta moves straight to END.
                if (elapsed > pauseTime) {
                    phase = SubtitlePhase.END;
                }
                break;
            case END:
                if (!isFinished()) {

                    // At 8 per second alpha drops from 1 to 0 in 0.125 s; it may end below 0, and
                    // once finished nothing here changes it again.
                    alpha -= delta * 8f;

                    if (alpha <= 0) {
                        setFinished(true);
                    }
                }
                break;
        }
    }


    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        // The sound plays on each call when sound is on, even if shown is already set.
        if (soundEnabled)
            PowerTwo.getSounds().playMessage();

        this.shown = shown;
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        batch.s(1, 1, 1, alpha);
        // pieces must hold at least three entries; the second k argument steps from C() by v() and
        // then textWidth, so the middle piece gets textWidth and the outer pieces v() each.
        batch.k(pieces[0], C(), D(), w(), x(),
                v(), v(), c0(), d0(), b0());
        batch.k(pieces[1], C() + v(), D(), w(), x(),
                textWidth, v(), c0(), d0(), b0());
        batch.k(pieces[2], C() + v() + textWidth, D(), w(), x(),
                v(), v(), c0(), d0(), b0());

        font.s(1, 1, 1, alpha);
        font.n(batch, text, textX, D() + v() * 0.35f);
    }
}
