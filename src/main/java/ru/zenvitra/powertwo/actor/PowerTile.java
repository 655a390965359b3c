/*
 * A carrier sprite that slides left along the board with a NumberTile on it and drives that tile's
 * updates. advanceFrame runs a three-state machine. HORIZONTAL moves left until x passes
 * boardOffsetX, then switches to MOVE_UP, which leaves vertically with growing speed. DESTROY,
 * entered only through startDestroy, spins and moves the other way vertically. Each call feeds the
 * tile the carrier position and marks both finished once off screen. draw renders only this
 * sprite's frame, and only when the quadrocopter setting is on.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import ru.zenvitra.powertwo.PowerTwo;

public class PowerTile extends AnimatedSprite {
       
    public static enum State {HORIZONTAL, DESTROY, MOVE_UP}    
    private State state = State.HORIZONTAL;
    TextureRegion[] destroyFrames;
    NumberTile numberTile;
    
    public PowerTile(TextureRegion[] frames, TextureRegion[] destroyFrames, TextureRegion[] numberFrames, 
            float x, float y, float width, float height, 
            float velocityX, float velocityY, float scaleX, float scaleY,
            float rotation, float frameDuration) {
        super(frames, x, y, width, height, 
                velocityX, velocityY, scaleX, scaleY,
                rotation, frameDuration);
        this.destroyFrames = destroyFrames;
        // The tile's flight speeds come from cellPadding and topMargin, and its frames start at
        // 0.4 seconds each.
        numberTile = new NumberTile(numberFrames, x, y, width, height,
                PowerTwo.cellPadding, PowerTwo.topMargin, scaleX, scaleY,
                rotation, 0.4f);
    }

    private void advanceAnimation(float delta) {
        elapsedTime += delta;
        if (elapsedTime > frameDuration) {
            elapsedTime = 0f;
            frameIndex++;
            // Wraps by frames.length in every state, including DESTROY.
            if (frameIndex >= frames.length) frameIndex = 0;
        }   
    }
    
    @Override
    public void advanceFrame(float delta) {
        switch (state) {
            case MOVE_UP:
                advanceAnimation(delta);
                // The low-speed setting halves the horizontal step.
                moveX(PowerTwo.getSaveData().isLowSpeed() ? getVelocityX() * 0.5f : getVelocityX(), delta);
                setY(getY() - velocityY * delta);
                // The speeds grow per call by 5% and 12%, so the exit speeds up frame by frame.
                velocityX *= 1.05f;
                velocityY *= 1.12f;
                // MOVE_UP lowers y, so it finishes once y is below minus the height.
                if (getY() < -getHeight()) {
                    setFinished(true);
                    numberTile.setFinished(true);
                }
                numberTile.update(delta, getX(), getY());
                break;
            case HORIZONTAL:
                advanceAnimation(delta);
                moveX(PowerTwo.getSaveData().isLowSpeed() ? getVelocityX() * 0.5f : getVelocityX(), delta);
                // The switch happens at most once, because no state returns to HORIZONTAL.
                if (getX() < PowerTwo.boardOffsetX) {
                    state = State.MOVE_UP;
                }
                numberTile.update(delta, getX(), getY());
                break;
            case DESTROY:
                advanceAnimation(delta);
                // While destroyed, the horizontal step is half the normal one, or a quarter on low
                // speed.
                moveX(PowerTwo.getSaveData().isLowSpeed() ? getVelocityX() * 0.25f : getVelocityX() * 0.5f, delta);
                setRotation(getRotation() + 1f);
                // Rotation grows one degree per call and resets to 0 after passing 360.
                if (getRotation() > 360f) setRotation(0);
                setY(getY() + velocityY * delta);
                velocityY *= 1.05f;
                numberTile.update(delta, getX() + getX() * delta * 5, getY());
                break;
        }
        
        // These exits apply in every state: past the left edge by a full width, or above
        // screenHeight.
        if (getX() < -getWidth()) {
            setFinished(true);
            numberTile.setFinished(true);
        }
        if (getY() > PowerTwo.screenHeight) {
            setFinished(true);
            numberTile.setFinished(true);
        }
    }
    
    /**
     * Returns three rectangles in sprite coordinates; the lower ones are wider. For a 100 by 80
     * sprite at the origin, bar 2 spans x 7 to 92 at y 23.2.
     */
    public Rectangle[] getBars() {
        Rectangle[] bars = {null, null, null};
        bars[0] = new Rectangle(getX() + getWidth() * 0.43f, 
                getY() + getHeight() * 0.7f, getWidth() / 7f, getHeight() / 8f);
        bars[1] = new Rectangle(getX() + getWidth() * 0.33f, 
                getY() + getHeight() * 0.55f, getWidth() / 3f, getHeight() / 8f);
        bars[2] = new Rectangle(getX() + getWidth() * 0.07f, 
                getY() + getHeight() * 0.29f, getWidth() * 0.85f, getHeight() / 6f);
        return bars;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        com.badlogic.gdx.graphics.g2d.n frame = null;
        switch (state) {
            case MOVE_UP:
                if (PowerTwo.getSaveData().isQuadrocopter()) {
                    batch.setColor(1f, 1f, 1f, 1f);
                    frame = frames[frameIndex];
                } else return;
                break;
            case HORIZONTAL:
                if (!PowerTwo.getSaveData().isQuadrocopter()) return;
                batch.setColor(1f, 1f, 1f, 1f);
                frame = frames[frameIndex];
                break;                
            case DESTROY:
                if (!PowerTwo.getSaveData().isQuadrocopter()) return;
                batch.setColor(1f, 1f, 1f, 0.8f);
                // destroyFrames needs at least frames.length entries, because frameIndex wraps by
                // frames.length.
                frame = destroyFrames[frameIndex];
                break;
        }       
        
        batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), 
                getWidth(), getHeight(), getScaleX(), getScaleY(),
                getRotation());
    }

    public NumberTile getNumberTile() {
        return numberTile;
    }

    public State getState() {
        return state;
    }
    
    public void startDestroy() {
        // The animation restarts from frame 0, and the vertical speed is reset to half of
        // topMargin.
        frameIndex = 0;
        velocityY = PowerTwo.topMargin * 0.5f;
        state = State.DESTROY;
    }
    
    public void startMovingUp() {
        // A destroyed sprite stays destroyed and cannot be sent back to MOVE_UP.
        if (state != State.DESTROY)
            state = State.MOVE_UP;
    }

}
