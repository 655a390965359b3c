/*
 * Draws a column of one to three copies of a texture with an animation frame below it. The frame
 * stands still until setFrameIndex sets a positive index. update then steps it every 0.05 seconds
 * and stops it again when it wraps to 0.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Column of stackCount copies of texture, stacked downward from posY, with one animated frame
 * drawn under the column.
 */
public class StackedSprite extends MovingSprite {
    int stackCount = 0;
    int frameIndex = 0;
    float frameTime = 0f;
    TextureRegion[] frames;

    public StackedSprite(TextureRegion texture, TextureRegion[] frames, float x, float y, float width, float height,
            float velocityX, float velocityY, float scaleX, float scaleY,
            float rotation) {
        super(texture, x, y, width, height, velocityX, velocityY, scaleX, scaleY,
                rotation);
        this.frames = frames;
        // Math.random() * 3 + 1 lies in [1, 4), so the cast gives 1, 2 or 3.
        stackCount = (int) (Math.random() * 3 + 1);
    }

    public void update(float delta) {
        // Frame 0 is the resting frame: the animation stops when the index wraps back to 0.
        if (frameIndex > 0) {
            // A positive index set past the last frame is never advanced; draw would then index
            // outside the frames.
            if (frameIndex < frames.length) {
                frameTime += delta;
                if (frameTime > 0.05f) {
                    frameTime = 0f;
                    frameIndex++;
                    if (frameIndex > frames.length - 1) frameIndex = 0;
                }
            }
        }
    }

    public Rectangle getBounds() {
        // The box extends down by stackCount - 1 heights. With y 500, height 40 and stackCount 3
        // it spans 420 to 540.
        return new Rectangle(getX(), getY() - getHeight() * (stackCount - 1),
                getWidth(), getHeight() * stackCount);
    }

    /**
     * This is the y of the last stacked copy, the same y that getBounds uses.
     */
    public float getTopY() {
        return getY() - getHeight() * (stackCount - 1);
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int i = 0; i < stackCount; i++) {
            batch.draw(texture, posX, posY - i * height, width, height);
        }
        // The animated frame goes one height below the last copy, outside the rectangle getBounds
        // returns.
        batch.draw(frames[frameIndex], posX, posY - stackCount * height, width,
                height);
        super.draw(batch, parentAlpha);
    }

}
