/*
 * A square answer tile that shows one candidate number and follows a carrier while in MOVE. The
 * constructor asks the problem generator for a probe, keeps either the right answer or a decoy,
 * and measures the text. Each update call places the tile at the coordinates the caller passes.
 * startUp or startDown swap in the follow-up text and switch to a free flight that speeds up and
 * fades. Drawing tints the tile by whether its text matches an answer and adds a radix badge
 * beside the number.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.probe.ProbeSettings;

public class NumberTile extends AnimatedSprite {

    private enum Motion {MOVE, UP, DOWN}
    private Motion motion = Motion.MOVE;
    float powerWidth, textWidth, badgeWidth;
    /**
     * displayText is text with its digits grouped; nextText replaces text when the tile starts
     * flying.
     */
    String displayText, text, nextText;
    float alpha = 1f;
    /**
     * The stored result of the last check; UP coloring reads it without checking again.
     */
    boolean correct = false;
    boolean hit = false;
    int power, base = 2;
    BitmapFont mainFont;
    BitmapFont badgeFont;
    float valueWidth = 0f;
    float valueHeight = 0f;
    float cellSize = 0f;
    GlyphLayout layout;
    /**
     * Kept so update can restore the frame speed after each full animation cycle.
     */
    float initialFrameDuration;

    public NumberTile(TextureRegion[] frames, float x, float y, float width, float height,
            float velocityX, float velocityY, float scaleX, float scaleY,
            float rotation, float frameDuration) {
        super(frames, x, y, width, height,
                velocityX, velocityY, scaleX, scaleY,
                rotation, frameDuration);

        // These coordinates hold only until the first update, which in MOVE replaces them with the
        // carrier-based position.
        posX = x + (width - 0) / 2f;
        posY = y + height * 0.7f;

        ProbeSettings probe = PowerTwo.getProblemGenerator().generateAnswer();
        text = probe.getDecoyText();
        nextText = "" + probe.getDecoyValue();
        // 60% chance to use the right answer and asked number instead of the decoy.
        if (Math.random() * 100 < 60) {
            correct = true;
            text = probe.getRightAnswer();
            nextText = "" + probe.getAskedNumber();
        }
        base = probe.getRadix();

        // power is set only in POWER_TWO mode and otherwise stays 0. For text "8" the log ratio is
        // about 3, and the int cast drops any fraction.
        if (PowerTwo.getSaveData().getGameMode().equals("POWER_TWO")) {
            power = (int) (Math.log10(Long.valueOf(text)) / Math.log10(2));
        }        

        displayText = text;
        // Only long base-256 (more than 3 characters) or binary (more than 4) numbers are grouped;
        // other texts are shown unchanged.
        if ((base == 256 && displayText.length() > 3) ||
                (base == 2 && text.length() > 4)) {
            displayText = formatDigits(text);
        }

        initialFrameDuration = frameDuration;
        frameIndex = 0;
        mainFont = FontRegistry.getTekoLarge();
        badgeFont = FontRegistry.getThintel();
        // The scale is set on the font's data, so it applies to every later draw with this font
        // object.
        badgeFont.getData().setScale(0.8f);
        if (PowerTwo.getSaveData().isBigElements()) {
            mainFont = FontRegistry.getTekoXLarge();
            badgeFont.getData().setScale(1.1f);
        }
        layout = FontRegistry.getLayout();
        layoutText();
    }

    /**
     * The cell size follows the measured text but is clamped. Normally it stays between 0.8 and
     * 1.0 of topMargin; with big elements it is recomputed between 1.6 and 2.0. Example: with
     * topMargin 100, width 200 and height 60, the steps give max(48, 140) = 140, max(140, 80) =
     * 140 and min(140, 100) = 100.
     */
    private void layoutText() {
        layout.setText(mainFont, displayText);
        valueWidth = layout.width;
        valueHeight = layout.height;
        cellSize = Math.max(valueHeight * 0.8f, valueWidth * 0.7f);
        cellSize = Math.max(cellSize, PowerTwo.topMargin * 0.8f);
        cellSize = Math.min(cellSize, PowerTwo.topMargin * 1.0f);
        if (PowerTwo.getSaveData().isBigElements()) {
            cellSize = Math.max(valueHeight * 1.6f, valueWidth * 1.4f);
            cellSize = Math.max(cellSize, PowerTwo.topMargin * 1.6f);
            cellSize = Math.min(cellSize, PowerTwo.topMargin * 2.0f);
        }
        // The same layout object is reused for each measurement, so each width is read right after
        // its own setText call.
        layout.setText(mainFont, power + "");
        powerWidth = layout.width;
        layout.setText(mainFont, "2");
        badgeWidth = layout.width;
        layout.setText(mainFont, "" + text);
        textWidth = layout.width;
    }

    /**
     * Walks the digits from the right and inserts two spaces after every 4th binary digit or every
     * 3rd base-256 digit. For example, "101101" becomes "10  1101". Any other base returns an
     * empty string.
     */
    private String formatDigits(String text) {
        String displayText = "";
        int i = 1;
        switch (base) {
            case 2:
                for (int i0 = text.length() - 1; i0 > -1; i0--) {
                    displayText = text.charAt(i0) + displayText;
                    if (i % 4 == 0) displayText = "  " + displayText;
                    i++;
                }
                break;
            case 256:
                for (int i0 = text.length() - 1; i0 > -1; i0--) {
                    displayText = text.charAt(i0) + displayText;
                    if (i % 3 == 0) displayText = "  " + displayText;
                    i++;
                }
                break;
        }
        return displayText;
    }

    /**
     * Each frame advance multiplies the frame time by 0.8, so the animation speeds up within a
     * cycle. From 0.4 it goes to 0.32, then 0.256. The wrap back to frame 0 restores the initial
     * duration.
     */
    public void update(float delta, float px, float py) {
        elapsedTime += delta;
        if (elapsedTime > frameDuration) {
            elapsedTime = 0f;
            frameIndex++;
            frameDuration *= 0.8f;
            if (frameIndex > frames.length - 1) {
                frameIndex = 0;
                frameDuration = initialFrameDuration;
            }
        }
        switch (motion) {
            case MOVE:
                // In MOVE the cell is centred on the carrier's width and raised by 0.75 of its
                // height.
                posX = px + (width - cellSize) / 2f;
                posY = py + (height * 0.75f);
                break;
            case UP:
                // The velocities grow per call, not per second. After 10 calls velocityY is about
                // 1.63 times its starting value.
                posX -= velocityX * delta;
                posY -= velocityY * delta;
                velocityX *= 0.98f;
                velocityY *= 1.05f;
                alpha -= delta * 1f;
                break;
            case DOWN:
                posX += velocityX * delta;
                posY += velocityY * delta;
                velocityX *= 0.98f;
                velocityY *= 1.05f;
                alpha -= delta * 0.75f;
                break;
        }
        // Alpha is clamped at 0, but the tile is not removed here.
        if (alpha <= 0) {
            alpha = 0f;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        switch (motion) {
            case MOVE:
                // Green or red only when the generator enables highlighting, otherwise blue.
                if (PowerTwo.getProblemGenerator().isEnabled()) {
                    if (isCorrect())
                        batch.setColor(0.3f, 1f, 0.3f, alpha);
                    else batch.setColor(1f, 0.3f, 0.3f, alpha);
                } else {
                    batch.setColor(0f, 0.5f, 1f, alpha);
                }
                break;
            case UP:
                if (correct) batch.setColor(0.3f, 1f, 0.3f, alpha);
                else batch.setColor(1f, 0.3f, 0.3f, alpha);
                break;
            case DOWN:
                if (isCorrect())
                    batch.setColor(0.3f, 1f, 0.3f, alpha);
                else batch.setColor(1f, 0.3f, 0.3f, alpha);
                break;
        }
        // The frame is drawn as a cellSize square, whatever the tile's width and height are.
        batch.draw(frames[frameIndex], posX, posY, cellSize, cellSize);
        mainFont.setColor(1f, 1f, 1f, alpha);
        switch (motion) {
            case MOVE:
                mainFont.draw(batch, displayText, posX + (cellSize - valueWidth) / 2f,
                        posY + (cellSize - valueHeight) / 2f);
                // The radix badge sits just right of the number at 0.7 of the cell height and is
                // left out for base 256.
                if (base < 256) {
                    badgeFont.setColor(0.9f, 0.9f, 1f, alpha);
                    badgeFont.draw(batch, base + "", posX + (cellSize - valueWidth) / 2f + valueWidth,
                            posY + cellSize * 0.7f);
                }
                break;
            case UP:
            case DOWN:
                badgeFont.setColor(0.9f, 0.9f, 1f, alpha);
                if (base < 256) {
                    mainFont.draw(batch, text, posX + (cellSize - textWidth) / 2f,
                            posY + (cellSize - valueHeight) / 2f);
                    badgeFont.draw(batch, base + "", posX + (cellSize - textWidth) / 2f + textWidth,
                            posY + cellSize * 0.7f);
                } else if (base == 256) {
                    mainFont.draw(batch, power + "", posX + (cellSize - powerWidth) / 2f,
                            posY + (cellSize - valueHeight) / 2f);
                    badgeFont.draw(batch, "2", posX + (cellSize - powerWidth) / 2f - badgeWidth,
                            posY + cellSize * 0.6f);
                }
                break;
        }
    }

    /**
     * The hit box is the central half of the cell: a cell of 100 at (10, 20) gives a box at (35,
     * 45) of size 50 by 50.
     */
    public Rectangle getBounds() {
        return new Rectangle(posX + cellSize * 0.25f,
                posY + cellSize * 0.25f, cellSize * 0.5f, cellSize * 0.5f);
    }

    public boolean isCorrect() {
        // The result is recomputed against the generator's current right answer and overwrites the
        // stored flag.
        correct = false;

        if (text.equals(PowerTwo.getProblemGenerator().getAnswer().getRightAnswer())) {
            correct = true;
        }
        return correct;
    }

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }

    /**
     * Only text and the measurements change; displayText keeps the original text, so valueWidth
     * still measures it.
     */
    public void resetText() {
        text = nextText;
        layoutText();
    }

    public void startDown() {
        resetText();
        if (!PowerTwo.getSaveData().getGameMode().equals("POWER_TWO")) {
            // Outside POWER_TWO the badge then shows 10 during the flight.
            base = 10;
        }
        motion = Motion.DOWN;
    }

    public void startUp() {
        resetText();
        if (!PowerTwo.getSaveData().getGameMode().equals("POWER_TWO")) {
            base = 10;
        }
        motion = Motion.UP;
    }
}
