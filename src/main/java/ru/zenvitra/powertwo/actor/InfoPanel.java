/*
 * Renders a fixed heads-up row and never animates, because advanceFrame is empty. Every frame is
 * drawn side by side as a square icon. Four text values follow the icons: lives, score, level with
 * its mode, and the generator's current task text.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;

public class InfoPanel extends AnimatedSprite {
    GameState scoreStats;
    GameSettings levelInfo;
    BitmapFont font;
    float spacing;

    public InfoPanel(GameState scoreStats, GameSettings levelInfo,
            n[] frames, float x, float y,
            float width, float height, float velocityX, float velocityY,
            float scaleX, float scaleY, float rotation, float frameDuration) {

        super(frames, x, y, width, height, velocityX, velocityY, scaleX, scaleY,
                rotation, frameDuration);
        this.scoreStats = scoreStats;
        this.levelInfo = levelInfo;
        font = FontRegistry.getRussoOne();

        // The first 45% of the width is split into equal gaps between icons: a width of 1000 with
        // 4 frames gives a spacing of 150.
        spacing = (width * 0.45f) / (frames.length - 1);
        // Both coordinates are inset by a fifth of the height from the given corner.
        posX += height * 0.2f;
        posY += height * 0.2f;
    }

    @Override
    public void advanceFrame(float delta) {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, 1);
        for (int i = 0; i < frames.length; i++) {
            // Each icon is a height-by-height square, so the icons are laid out by spacing, not by
            // their own width.
            batch.draw(frames[i], posX + spacing * i, posY, height, height);
        }

        font.setColor(1, 1, 1, 1);

        // Each value starts 1.2 heights right of posX, plus one more spacing step per value, so
        // the values line up beside the icons.
        font.draw(batch, scoreStats.getLives() + "", posX + height * 1.2f,
                posY + height * 0.2f);
        font.draw(batch, "" + scoreStats.getScore(), posX + height * 1.2f + spacing,
                posY + height * 0.2f);
        font.draw(batch, levelInfo.getLevel() + " (" +
                (levelInfo.getModeIndex() + 1) + ")",
                posX + height * 1.2f + spacing * 2, posY + height * 0.2f);
        font.draw(batch, PowerTwo.getProblemGenerator().getTaskText(), posX + height * 1.2f + spacing * 3,
                posY + height * 0.2f);
    }
}
