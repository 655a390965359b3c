/*
 * Shows a full-screen backdrop texture with a centred text label, fading in two phases. In START
 * mode the backdrop fades from opaque to clear over four seconds; in END mode it goes from clear
 * to opaque. Meanwhile the text fades in. A PAUSE phase then lasts duration seconds while the text
 * drains away, after which dead is set. OUT does nothing.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;

public class FadingLabel extends MovingSprite {

    private enum Phase {IN, PAUSE, OUT}

    private Phase phase = Phase.IN;

    String text = "";
    String mode = "START";
    float elapsed = 0f;
    float duration = 0f;
    float backdropAlpha = 1f;
    float textAlpha = 0f;
    BitmapFont font;
    GlyphLayout layout;
    float textWidth = 0f;
    float textHeight = 0f;

    public FadingLabel(TextureRegion texture, String text, float duration, String mode) {
        super(texture, 0, 0,
                PowerTwo.screenWidth, PowerTwo.screenHeight, 0, 0, 1, 1,
                0);
        this.text = text;
        this.duration = duration;
        this.mode = mode;
        // END begins with a transparent backdrop so the IN phase can raise it to 1.
        if (mode.equals("END")) backdropAlpha = 0f;
        font = FontRegistry.getRussoOne();
        layout = FontRegistry.getLayout();
        // The text is measured once here; draw reuses textWidth and textHeight for centring.
        layout.setText(font, text);
        textWidth = layout.width;
        textHeight = layout.height;
    }

    public void update(float delta) {

        switch (phase) {
            case IN:
                switch (mode) {
                    case "START":
                        // A quarter per second, so a backdrop starting at 1 reaches 0 after 4
                        // seconds of deltas.
                        backdropAlpha -= delta / 4f;
                        // Text alpha rises during the fade, in START and in END mode.
                        if (textAlpha < 1f) textAlpha += delta;
                        if (backdropAlpha <= 0) {
                            backdropAlpha = 0f;
                            phase = Phase.PAUSE;
                        }
                        break;
                    case "END":
                        backdropAlpha += delta / 4f;
                        if (textAlpha < 1f) textAlpha += delta;
                        if (backdropAlpha >= 1f) {
                            backdropAlpha = 1f;
                            phase = Phase.PAUSE;
                        }
                        break;
                }
                break;
            case PAUSE:
                elapsed += delta;
                // Text alpha drains to 0 over duration seconds. A duration of 0 makes this step
                // infinite, and the clamp below then pins textAlpha to 0.
                textAlpha -= delta / duration;
                if (textAlpha < 0f) textAlpha = 0f;
                // The label is flagged dead only here, after elapsed passes duration; the OUT case
                // leaves all values unchanged.
                if (elapsed > duration) {
                    phase = Phase.OUT;
                    dead = true;
                }
                break;
            case OUT:
                break;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, backdropAlpha);
        batch.draw(texture, posX, posY, width, height);
        font.setColor(0.25f, 1f, 0.5f, textAlpha);
        // The text is centred horizontally on the backdrop and placed at 0.75 of the free vertical
        // space.
        font.draw(batch, text, (width - textWidth) / 2f,
                (height - textHeight) * 0.75f);
    }
}
