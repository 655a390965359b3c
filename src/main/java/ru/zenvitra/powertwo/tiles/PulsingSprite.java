/*
 * An animated sprite whose draw call receives a fade-in value and two glow values that cycle while
 * pulsing is on. advanceFrame steps the frames, finishes the fade-in, then moves the glow values
 * in PAUSE. setPulsing switches pulsing on and off, and getBounds supplies the hit area that
 * NumberTile uses.
 */
package ru.zenvitra.powertwo.tiles;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.actor.AnimatedSprite;

public class PulsingSprite extends AnimatedSprite {
    boolean pulsing = false;
    float glowFade = 1.0f;
    float glowPulse = 1.0f;
    private PulseState state = PulseState.IN;
    /**
     * Starts at 1.0, so the first positive delta in IN pushes it past 1.0 and moves the sprite
     * straight to PAUSE.
     */
    private float fadeIn = 1.0f;

    public PulsingSprite(n[] animationFrames,
                   float startX,
                   float startY,
                   float width,
                   float height,
                   float velocityX,
                   float velocityY,
                   float scaleX,
                   float scaleY,
                   float rotation,
                   float frameDuration) {
        super(animationFrames, startX, startY, width, height, velocityX, velocityY, scaleX, scaleY, rotation, frameDuration);
    }

    @Override
    public void advanceFrame(float delta) {
        elapsedTime = elapsedTime + delta;
        if (elapsedTime > frameDuration) {
            elapsedTime = 0;
            frameIndex++;
            if (frameIndex > frames.length - 1) frameIndex = 0;
        }
        switch (state) {
            case IN:
                fadeIn += delta;
                if (fadeIn > 1.0f) {
                    fadeIn = 1.0f;
                    state = PulseState.PAUSE;
                }
                break;
            case PAUSE:
                // Both values repeat every second of accumulated delta: glowPulse climbs from 0 to
                // 1 and wraps to 0, while glowFade falls from 1 to 0 and wraps to 1.
                if (pulsing) {
                    glowPulse += delta;
                    if (glowPulse > 1.0f) {
                        glowPulse = 0.0f;
                    }
                    glowFade -= delta;
                    if (glowFade < 0) glowFade = 1.0f;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built from the sprite's box centre and a fifth of its larger side: a 60 by 60 sprite at (0,
     * 0) gives 30, 30 and 12.
     */
    public com.badlogic.gdx.math.b_2 getBounds() {
        return new com.badlogic.gdx.math.b_2(this.posX + width / 2.0f,
                this.posY + height / 2.0f,
                Math.max(width, height) / 5.0f);
    }

    public void setPulsing(boolean pulsing) {
        // Turning pulsing off puts both glow values back to their starting 1.0.
        if (!pulsing) {
            glowFade = 1.0f;
            glowPulse = 1.0f;
        }
        this.pulsing = pulsing;
    }

    @Override
    public void draw(a_2 batch, float parentAlpha) {
        batch.s(fadeIn, glowFade, glowPulse, fadeIn);
        batch.k(frames[frameIndex],
            this.getX(),
            this.getY(),
            this.getOriginX(),
            this.getOriginY(),
            this.getWidth(),
            this.getHeight(),
            this.getScaleX(),
            this.getScaleY(),
            this.getRotation());
    }

    private enum PulseState {
        IN, PAUSE, OUT
    }
}
