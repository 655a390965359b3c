/*
 * A number tile drawn as animated frames with a centred label and an inner PulsingSprite that
 * carries its hit area. advanceFrame moves it through IN (slide down to the top edge), PAUSE (wait
 * for setReleased(true)) and OUT (fly up, dragging any docked Tile along). It sets finished once
 * the tile leaves the screen. The label shows 2 to the exponent in POWER_TWO mode and the bare
 * exponent otherwise.
 */
package ru.zenvitra.powertwo.tiles;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.AnimatedSprite;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.SpriteRegions;

public class NumberTile extends AnimatedSprite {
    float alpha = 1.0f;
    int textOffsetX = 0;
    d layout;
    int exponent;
    long value;
    float speed;
    com.badlogic.gdx.graphics.g2d.b_2 bigFont;
    com.badlogic.gdx.graphics.g2d.b_2 smallFont;
    PulsingSprite sprite;
    private int matchedTileIndex = -1;
    boolean released;
    Tile dockedTile;
    private NumberTileState state;

    public NumberTile(n[] frames,
                        float startX,
                        float startY,
                        float width,
                        float height,
                        float velocityX,
                        float velocityY,
                        float scaleX,
                        float scaleY,
                        float rotation,
                        float frameDuration,
                        int exponent) {
        // The super call gets PowerTwo.screenWidth as its x, and the real start position is
        // written into posX and posY afterwards.
        super(frames,
                PowerTwo.screenWidth,
                startY,
                width,
                height,
                velocityX,
                velocityY,
                scaleX,
                scaleY,
                rotation,
                frameDuration);
        this.state = NumberTileState.IN;
        this.exponent = exponent;
        // -1 means no value and makes draw print the exponent. In POWER_TWO mode an exponent of 10
        // gives 1024, and the cast is exact up to exponent 62.
        this.value = -1;
        if (PowerTwo.getSaveData().getGameMode().equals("POWER_TWO")) {
            this.value = (long) Math.pow(2, exponent);
        }
        this.bigFont = FontRegistry.getTekoLarge();
        this.smallFont = FontRegistry.getTekoLarge();
        if (PowerTwo.getSaveData().isBigElements()) this.bigFont = FontRegistry.getTekoXLarge();
        layout = FontRegistry.getLayout();
        if (PowerTwo.getSaveData().getGameMode().equals("POWER_TWO")) {
            layout.d(smallFont, "" + value);
        } else {
            layout.d(smallFont, "" + exponent);
        }
        // The label is measured with smallFont, the same font draw uses, so the offset centres it:
        // a tile 120 wide with a 40-wide label gives an offset of 40.
        textOffsetX = (int) ((width - layout.b_4) / 2.0f);
        speed = PowerTwo.topMargin * 10.0f;
        this.posX = startX;
        this.posY = startY;
        // The sprite sits at x offset width/8 with size 0.75 times width, leaving width/8 on each
        // side, so it is centred horizontally in the tile.
        sprite = new PulsingSprite(SpriteRegions.getDigitFrames(),
                this.posX + width / 8.0f,
                this.posY,
                width * 0.75f,
                width * 0.75f,
                0.0f,
                0.0f,
                1.0f,
                1.0f,
                0.0f,
                0.15f);
    }

    @Override public void advanceFrame(float delta) {
        sprite.advanceFrame(delta);
        elapsedTime = elapsedTime + delta;
        // Any time left over past frameDuration is dropped rather than carried into the next
        // frame.
        if (elapsedTime > frameDuration) {
            elapsedTime = 0;
            frameIndex++;
            if (frameIndex > frames.length - 1) frameIndex = 0;
        }
        switch (state) {
            case IN:
                // Speed shrinks by 2.2% each frame, so the slide decelerates. On arrival posY
                // snaps to exactly screenHeight - height before the pause.
                if (posY > (PowerTwo.screenHeight - this.height)) {
                    posY -= speed * delta;
                    speed *= 0.978f;
                } else {
                    PowerTwo.getSounds().playExamRocketMove();
                    posY = PowerTwo.screenHeight - this.height;
                    state = NumberTileState.PAUSE;
                }
                sprite.setY(this.posY + height / 11.0f);
                break;
            case PAUSE:
                if (released) {
                    // speed becomes a per-frame distance here, because OUT adds it without
                    // multiplying by delta. From then on it grows by 2% per frame.
                    speed = PowerTwo.topMargin * delta * 5.0f;
                    PowerTwo.getSounds().playExamRocketMove();
                    state = NumberTileState.OUT;
                }
                break;
            case OUT:
                speed *= 1.02f;
                this.setY(getY() + speed);
                sprite.setY(sprite.getY() + speed);
                // The docked tile's position and dock point move by the same amount, so it stays
                // attached while this tile leaves.
                if (dockedTile != null) {
                    dockedTile.setY(dockedTile.getY() + speed);
                    dockedTile.setDockY(dockedTile.getDockY() + speed);
                }
                if (getY() > PowerTwo.screenHeight) {
                    state = NumberTileState.DELETED;
                    finished = true;
                }
                break;
        }
    }

    public com.badlogic.gdx.math.b_2 getBounds() {
        return this.sprite.getBounds();
    }

    public int getExponent() {
        return exponent;
    }

    @Override
    public void draw(a_2 batch, float parentAlpha) {
        batch.s(alpha, 1.0f, 1.0f, alpha);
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
        smallFont.s(1.0f, 1.0f, 1.0f, alpha);
        // The value is -1 only outside POWER_TWO mode, so those modes label the tile with its
        // exponent.
        if (value == -1) {
            smallFont.n(batch, "" + exponent, this.posX + textOffsetX, getY() + height * 0.82f);
        } else {
            smallFont.n(batch, "" + value, this.posX + textOffsetX, getY() + height * 0.82f);
        }
    }

    public int getMatchedTileIndex() {
        return matchedTileIndex;
    }

    public PulsingSprite getSprite() {
        return sprite;
    }

    /**
     * Stops the inner sprite pulsing, which also resets its glow values.
     */
    public void reset() {
        this.sprite.setPulsing(false);
    }

    public void setDockedTile(Tile dockedTile) {
        this.dockedTile = dockedTile;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public void setMatchedTileIndex(int matchedTileIndex) {
        this.matchedTileIndex = matchedTileIndex;
    }

    public enum NumberTileState {
        IN, PAUSE, OUT, DELETED
    }
}
