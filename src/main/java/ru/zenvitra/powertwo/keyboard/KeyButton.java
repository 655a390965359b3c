/*
 * A square key that records in pressed whether it is held, through the g passed to j. While held,
 * it reports its label to the owning KeyboardPanel through updateTimer, which the panel calls
 * every frame. The label's offset is centred in the key's bounds and recomputed by setLabel. p
 * offsets and tints the key while pressed, and it never hands the labels ">", "^" and "<" to the
 * font, since the panel gives those keys their own textures.
 */
package ru.zenvitra.powertwo.keyboard;

import b.a.a.v.a.b_2;
import b.a.a.v.a.f;
import b.a.a.v.a.g;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;

public class KeyButton extends b_2 {

    /**
     * Seconds left before a held key may report again. Starting at 0 lets the first updateTimer
     * after a press report at once.
     */
    float cooldown = 0;
    boolean pressed = false;
    KeyboardPanel panel;
    n texture;
    String label;
    float posX;
    float posY;
    float width;
    float height;
    d layout;
    com.badlogic.gdx.graphics.g2d.b_2 font;
    float textX;
    float textY;

    public KeyButton( KeyboardPanel panel,
                      n texture,
                      String label,
                      float posX,
                      float posY,
                      float width,
                      float height ) {
        this.panel = panel;
        this.texture = texture;
        this.label = label;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        layout = FontRegistry.getLayout();
        this.font = FontRegistry.getThintel();
        layout.d(font, label);
        // The text offset is centred on the label. For example, width 80 and b_4 20 place the text
        // at posX + 30. setLabel recomputes it for the new label.
        textX = posX +(width-layout.b_4)/2.0f;
        // Vertical centring uses c_3 the same way the horizontal offset uses b_4.
        textY = posY+(height-layout.c_3)/2.0f;

        L(posX, posY, width, height);
        S(i.enabled);
        j(new g() {
            @Override
            public boolean i( f event, float x, float y, int pointer, int button) {
                PowerTwo.getSounds().playKeypress();
                // The keypress sound plays here, but the key's action is sent later by
                // updateTimer. Because of that, holding the key repeats the action while a single
                // press of under 0.15 s reports once.
                pressed = true;
                return true;
            }

            @Override
            public void k( f event, float x, float y, int pointer, int button) {
                pressed = false;
                super.k(event, x, y, pointer, button);
            }
        });
    }

    public void updateTimer(float delta){
        if (cooldown > 0) {
            cooldown -= delta;
        }
        // cooldown is lowered only while positive and reset only once it is zero or below. With
        // delta 0.05, a held key reports on its first frame and then roughly every third frame,
        // about every 0.15 seconds.
        if (pressed && (cooldown <= 0)) {
            cooldown = 0.15f;
            panel.onKey(getLabel());
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        layout.d(font, label);
        textX = posX +(width-layout.b_4)/2.0f;
        textY = posY+(height-layout.c_3)/2.0f;
    }

    @Override
    public void p(a_2 batch, float parentAlpha) {
        boolean isPressed = pressed;
        batch.s(0.f, 0.f, 0.f, 0.5f);
        if (!isPressed) {
            // Unpressed, the texture goes to batch.u twice: first with black at alpha 0.5, offset
            // by 5% of the size, then in white at the key's own position.
            batch.u(texture, posX+width*0.05f, posY+height*0.05f, width, height);
            batch.s(1.f, 1.f, 1.f, 1.f);
            batch.u(texture, posX, posY, width, height);
            if (!label.equals(">") && !label.equals("^") && !label.equals("<")) {
                font.n(batch,
                        label,
                        textX,
                        textY);
            }
        } else {
            // Pressed, the black copy moves to an 8% offset and the key to a 3% offset in green.
            // The label is shifted by the same 3% so it stays on the key.
            batch.u(texture, posX+width*0.08f, posY+height*0.08f, width, height);
            batch.s(0.5f, 1.f, 0.f, 1.f);
            batch.u(texture, posX+width*0.03f, posY+height*0.03f, width, height);
            if (!label.equals(">") && !label.equals("^") && !label.equals("<")) {
                font.n(batch,
                        label,
                        textX+width*0.03f,
                        textY+height*0.03f);
            }
        }

        super.p(batch, parentAlpha);
    }
}
