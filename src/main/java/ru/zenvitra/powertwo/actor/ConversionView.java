/*
 * Shows the answer to a solved conversion problem as a moving sprite. The constructor reads the
 * game mode, builds the asked number's text in the mode's source base, records the extents of that
 * text and of the mode symbol, and plays the right-answer sound. draw places both strings by mode,
 * and fadeOut, called each frame by the owner, lowers their opacity until the view marks itself
 * dead.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.GameSettings;

public class ConversionView extends MovingSprite {
    /**
     * Starts at 3.5 and falls by 2 per second in fadeOut, so it reaches zero after 1.75 s. Because
     * draw clamps it to 1.0, the number stays fully opaque for the first 1.25 s.
     */
    float fadeAmount = 3.5f;
    String convertedText = "";
    String modeSymbol = "";
    String mode;
    d layout;
    b_2 primaryFont;
    b_2 secondaryFont;
    float primaryWidth, primaryHeight;
    float secondaryWidth, secondaryHeight;
    
    public ConversionView(GameSettings gs,
                          n region,
                          float startX,
                          float startY,
                          float width,
                          float height,
                          float velocityX,
                          float velocityY,
                          float scaleX,
                          float scaleY,
                          float rotation) {
        super(region, startX, startY, width, height, velocityX, velocityY, scaleX, scaleY, rotation);
        mode = gs.getGameMode();
        layout = PowerTwo.getFonts().getLayout();
        primaryFont = PowerTwo.getFonts().getPressStartLarge();
        secondaryFont = PowerTwo.getFonts().getPressStartSmall();
        // This call is made with 1.0 for every mode. Only BIN_OCT and BIN_HEX repeat it below with
        // 0.4, so all other modes keep 1.0.
        primaryFont.v().T(1.0f);

        // Decimal text is the default, and modes not matched below keep it. Binary-, octal- and
        // hex-source modes replace it with toDigits in base 2, 8 or 16.
        convertedText = "" + PowerTwo.getProblemGenerator().getAnswer().getAskedNumber();
        if (mode.equals("BIN_OCT") || mode.equals("BIN_HEX")) {
            primaryFont.v().T(0.4f);
            convertedText = PowerTwo.getProblemGenerator().toDigits(PowerTwo.getProblemGenerator().getAnswer().getAskedNumber(), 2);
        } else if (mode.equals("OCT_BIN") || mode.equals("OCT_HEX")) {
            convertedText = PowerTwo.getProblemGenerator().toDigits(PowerTwo.getProblemGenerator().getAnswer().getAskedNumber(), 8);
        } else if (mode.equals("HEX_BIN") || mode.equals("HEX_OCT")) {
            convertedText = PowerTwo.getProblemGenerator().toDigits(PowerTwo.getProblemGenerator().getAnswer().getAskedNumber(), 16);
        }
        modeSymbol = gs.getModeSymbol();
        // Each width and height pair is copied straight after its own layout.d call, so the two
        // strings get separate values from the one shared layout object. draw uses these values to
        // centre the text.
        layout.d(primaryFont, convertedText);
        primaryWidth = layout.b_4;
        primaryHeight = layout.c_3;
        layout.d(secondaryFont, modeSymbol);
        secondaryWidth = layout.b_4;
        secondaryHeight = layout.c_3;
        PowerTwo.getSounds().playRightAnswer();
    }

    /**
     * The view is marked dead only on the first call after fadeAmount has reached zero or below,
     * and that call also pins fadeAmount to 0.
     */
    public void fadeOut(float delta) {
        if (fadeAmount > 0) {
            fadeAmount -= 2.0f * delta;
        } else {
            fadeAmount = 0;
            setDead(true);
        }
    }

    /**
     * Picks one of three layouts by mode, and a mode outside the listed names draws nothing.
     * fadeAmount is passed as the last font argument, clamped to 1.0 for the number and to 0.5 for
     * the symbol.
     */
    @Override
    public void draw(a_2 batch, float parentAlpha) {
        batch.s(1.0f, 1.0f, 1.0f, 1.0f);
        primaryFont.s(1.0f, 1.0f, 1.0f, Math.min(1.0f, fadeAmount));
        secondaryFont.s(1.0f, 1.0f, 1.0f, Math.min(0.5f, fadeAmount));
        // In POWER_TWO both strings use primaryFont. The symbol is shifted left by its own width
        // plus a quarter more, and the number is pushed right by half its width.
        if (mode.equals("POWER_TWO")) {
            primaryFont.n(batch,
                                 modeSymbol,
                                 posX - secondaryWidth/4.0f + (width - primaryWidth) / 2.0f - secondaryWidth,
                                 posY + (height - primaryHeight) * 0.5f);
            primaryFont.n(batch,
                                 convertedText,
                                 posX + primaryWidth / 2.0f + (width - primaryWidth) / 2.0f,
                                 posY + (height - primaryHeight) / 4.0f);
        } else if (mode.equals("BINARY") ||
                   mode.equals("OCT") ||
                   mode.equals("OCT_BIN") ||
                   mode.equals("OCT_HEX") ||
                   mode.equals("HEX") ||
                   mode.equals("HEX_BIN") ||
                   mode.equals("HEX_OCT")) {
            // Horizontal centring adds half the spare width to posX: with width 200 and text 80
            // wide, x = posX + 60. The number sits at a quarter of the spare height and the symbol
            // at half of it.
            primaryFont.n(batch,
                                 convertedText,
                                 posX + (width - primaryWidth) / 2.0f,
                                 posY + (height - primaryHeight) / 4.0f);
            secondaryFont.n(batch,
                                   modeSymbol,
                                   posX + (width - secondaryWidth) / 2.0f,
                                   posY + (height - secondaryHeight) * 0.5f);
        } else if (mode.equals("BIN_OCT") || mode.equals("BIN_HEX")) {
            primaryFont.n(batch,
                                 convertedText,
                                 posX + (width - primaryWidth) / 2.0f,
                                 posY + (height - primaryHeight) / 4.0f);
            // Same as the branch above, except that the spare height is divided by 2.5, which
            // raises the symbol to 40% instead of 50%.
            secondaryFont.n(batch,
                                   modeSymbol,
                                   posX + (width - secondaryWidth) / 2.0f,
                                   posY + (height - secondaryHeight)/2.5f);
        }
    }
}
