/*
 * Shows a title text over a strip of three pieces that fades in, holds, then fades out. The
 * constructor measures the text once and fixes textWidth and textX; advanceFrame moves alpha
 * through START, PAUSE and END and marks the sprite finished. p draws the strip across the full
 * screen width and the text twice with the current alpha, and setShown plays a sound when sound is
 * on.
 */
package ru.zenvitra.powertwo.banner;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.AnimatedSprite;
import ru.zenvitra.powertwo.font.FontRegistry;

public class TitleBanner extends AnimatedSprite {

    float elapsed = 0;
    float alpha = 0;
    String text;
    float pauseTime;
    boolean shown = false;
    n[] pieces;
    boolean soundEnabled = false;
    private TitlePhase phase;

    private enum TitlePhase {
        START,
        PAUSE,
        END
    }

    d layout;
    com.badlogic.gdx.graphics.g2d.b_2 font;

    float textWidth;
    float textX;

    public TitleBanner(String text, float pTime, boolean soundEnabled, n[] pieces,
                       float x, float y, float width, float height, float vx, float vy,
                       float scaleX, float scaleY, float rotation, float frameDuration) {
        super(pieces, x, y, width, height, vx, vy, scaleX, scaleY, rotation, frameDuration);
        this.pieces = pieces;
        this.text = text;
        pauseTime = pTime;
        this.soundEnabled = soundEnabled;
        phase = TitlePhase.START;
        layout = FontRegistry.getLayout();
        font = FontRegistry.getRussoOne();
        layout.d(font, text);
        // The measured width is padded by 20% before the floor applies: a measured 150 with
        // cellPadding 12 gives max(180, 120) = 180.
        textWidth = Math.max(layout.b_4 * 1.2f, PowerTwo.cellPadding * 10f);
        textX = C() + (B() - layout.b_4) / 2f;
        // Only one v() is subtracted here and no m0 call is made: with B() 400, v() 40 and
        // textWidth 180 this passes C() + (400 - 40 - 180) / 2 = C() + 90.
        l0(C() + (B() - v() - textWidth) / 2f);
        setFinished(false);
    }

    @Override
    public void advanceFrame(float delta) {
        switch (phase) {
            case START:
                // At 4 per second alpha reaches 1 in 0.25 s, 15 frames at 60 per second, and is
                // then clamped to exactly 1.
                alpha = alpha + delta * 4f;
                if (alpha >= 1f) {
                    alpha = 1;
                    phase = TitlePhase.PAUSE;
                }
                break;
            case PAUSE:
                elapsed += delta;
                // elapsed only grows in PAUSE, and the strict test means pauseTime 0 ends on the
                // first PAUSE call with positive delta.
                if (elapsed > pauseTime) {
                    phase = TitlePhase.END;
                }
                break;
            case END:
                if (!isFinished()) {

                    // At 8 per second the fade-out from 1 takes 0.125 s; alpha may land below 0
                    // and is left there.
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
        // The sound plays on every call when sound is on, whatever value is passed.
        if (soundEnabled)
            PowerTwo.getSounds().playGoldenTicker();
        this.shown = shown;
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        batch.s(1, 1, 1, alpha);
        // The strip ignores C() and textWidth: the k x arguments are 0, v()/2 and screenWidth -
        // v()/2 with widths v()/2, screenWidth - v() and v()/2, so with screenWidth 720 and v() 60
        // the pieces cover 0-30, 30-690 and 690-720.
        batch.k(pieces[0], 0, D(), w(), x(),
                v() / 2, v(), c0(), d0(), b0());
        batch.k(pieces[1], v() / 2, D(), w(), x(),
                PowerTwo.screenWidth - v(), v(), c0(), d0(), b0());
        batch.k(pieces[2], PowerTwo.screenWidth - v() / 2, D(), w(), x(),
                v() / 2, v(), c0(), d0(), b0());

        // The grey copy is drawn first at one unit right and up, then the blue-toned copy at
        // textX, so the grey one shows only at the edges.
        font.s(0.8F, 0.8F, 0.8F, alpha);
        font.n(batch, text, textX + 1, D() + v() * 0.35f + 1);
        font.s(0.0F, 0.25F, 0.5F, alpha);
        font.n(batch, text, textX, D() + v() * 0.35f);
        // The final call passes 1, 1, 1 and alpha again after drawing, as font comes from
        // FontRegistry.getRussoOne(), which the other classes shown also draw with.
        font.s(1, 1, 1, alpha);
    }
}
