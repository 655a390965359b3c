/*
 * Shows a full-screen intro overlay with centred text lines, fading in and then waiting for a
 * touch to close. The owner must call updatePhase each frame: IN raises alpha to 1, PAUSE waits
 * pauseDuration, then adds a touch listener and a hint label and moves to KEYPRESS. A touch sets
 * dead, switches to OUT and passes the hint label to K. p draws three alpha-tinted layers and then
 * each line at its precomputed x offset.
 */
package ru.zenvitra.powertwo.dialog;

import b.a.a.v.a.f;
import b.a.a.v.a.g;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.n;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.MovingSprite;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.keyboard.TextLabel;

public class IntroDialog extends MovingSprite {

    private enum Phase {
        IN, PAUSE, KEYPRESS, OUT
    }

    Vector<String> lines;
    float pauseDuration, pauseTimer = 0;
    b_2 font = FontRegistry.getPressStartSmall();
    /**
     * Holds one x offset per line, in the same order as lines, read by index in p.
     */
    Vector<Float> lineOffsets;
    d layout = FontRegistry.getLayout();
    TextLabel hintLabel;

    private Phase phase = Phase.IN;

    public IntroDialog(n texture,
                       Vector<String> lines,
                       float pauseDuration) {
        super(texture, PowerTwo.boardOffsetX, 0, PowerTwo.boardSize, PowerTwo.screenHeight, 0, 0, 1, 1, 0);
        this.lines = lines;
        this.pauseDuration = pauseDuration;

        font.v().T(0.5f);

        this.T(PowerTwo.boardSize * .9f);
        this.N(PowerTwo.screenHeight * .9f);
        this.f0(PowerTwo.boardOffsetX + PowerTwo.boardSize * .05f);
        this.g0(PowerTwo.screenHeight * .05f);
        // Starts fully transparent; the IN phase fades it up.
        alpha = 0;
        // Passed i.disabled now and i.enabled in PAUSE, when the touch listener is added.
        S(i.disabled);
        lineOffsets = new Vector<Float>();
        // centre each line horizontally
        for (String line : lines) {
            layout.d(font, line);
            // For example, screenWidth 480 and a 200-wide line give offset 140. The width is read
            // from the layout right after d() measures that line.
            lineOffsets.add((PowerTwo.screenWidth -
                    layout.b_4) / 2);
        }
    }

    public void updatePhase(float delta) {
        switch (phase) {
            case IN: {
                // Alpha gains three times delta per call: at delta 0.016 it reaches 1 in about 21
                // calls, then is clamped.
                alpha += delta * 3;
                if (alpha >= 1) {
                    alpha = 1;
                    phase = Phase.PAUSE;
                }
                break;
            }
            case PAUSE: {
                pauseTimer += delta;
                // This branch runs once, because phase leaves PAUSE in the same step.
                if (pauseTimer >= pauseDuration) {
                    S(i.enabled);
                    L(posX, posY, width, height);
                    j(new g() {
                        @Override
                        public boolean i(f event, float x, float y, int pointer, int button) {
                            dead = true;
                            phase = Phase.OUT;
                            // hintLabel is assigned below, before any touch can reach this
                            // listener, so it is set when this line runs.
                            hintLabel.K();
                            return true;
                        }
                    });
                    hintLabel = new TextLabel(FontRegistry.getRussoOne(),
                            "ПРОСТО КУДА-НИБУДЬ НАЖМИТЕ ДЛЯ ПРОДОЛЖЕНИЯ...",
                            PowerTwo.screenHeight - PowerTwo.topMargin * 0.6f,
                            b.a.a.t.b_2.l("#77FF77"));
                    z().R(hintLabel);
                    phase = Phase.KEYPRESS;
                }
                break;
            }
            case KEYPRESS: {
                // waiting for a touch, handled by the listener added in PAUSE
            }

            case OUT: {
                // nothing left to do
            }
        }
    }

    @Override
    public void p(a_2 spriteBatch, float parentAlpha) {
        // The last argument doubles alpha and caps at 1, so at alpha 0.3 this layer gets 0.6 while
        // later layers get less.
        spriteBatch.s(1, 1, alpha * 0.9f, Math.min(alpha * 2, 1));
        spriteBatch.u(SpriteRegions.getStarIcon(),
                0,
                0,
                PowerTwo.screenWidth,
                PowerTwo.screenHeight);

        spriteBatch.s(1, 1, alpha * 0.9f, alpha * 0.9f);
        spriteBatch.u(SpriteRegions.getStarIcon(),
                C(),
                D(),
                B(),
                v());

        spriteBatch.s(1, 1, 0.9f * alpha, alpha);
        // The texture fills only 0.65 of v(), drawn from D().
        spriteBatch.u(texture,
                C(),
                D(),
                B(),
                v() * 0.65f);

        font.s(1, 1, alpha, alpha);
        int l = 0;
        for (String line : lines) {
            font.n(spriteBatch, line,
                    lineOffsets.elementAt(l),
                    D() + v() * 0.60f + PowerTwo.topMargin * 0.42f * l);
            l++;
        }
    }
}
