/*
 * Draws a labelled button and turns a press and release into a call to the screen's onAction with
 * the button's value. A listener keeps the pressed flag that both the input methods and p read: i
 * sets it and clears hints, k fires the action, and c clears it. p draws one of two looks based on
 * that flag, and nothing at all while the button is disabled.
 */
package ru.zenvitra.powertwo.ui2;

import b.a.a.v.a.f;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.MovingSprite;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.screen.BaseScreen;

public class OptionButton extends MovingSprite {

    /**
     * Set by i and cleared only in c; k does not clear it, so after a release it stays true until
     * c runs.
     */
    boolean pressed = false;
    boolean enabled = true;
    String text;
    int value;
    BaseScreen callback;
    com.badlogic.gdx.graphics.g2d.b_2 font;

    public OptionButton(String text, int value, BaseScreen callback, n overBack, float x, float y, float w, float h) {
        super(overBack, x, y, w, h, 0, 0, 1, 1, 0);
        this.text = text;
        this.value = value;
        this.callback = callback;
        S(i.enabled);
        L(x, y, w, h);
        font = FontRegistry.getThintel();
        font.v().T(1.0f);

        // The listener's methods use OptionButton.this fields, so changes through setEnabled,
        // setText and setValue take effect on the next event or draw.
        j(new b.a.a.v.a.g() {

            @Override
            public void c(f event, float x, float y, int pointer, b.a.a.v.a.b_2 toActor) {
                // Clearing pressed here changes the next draw and stops a later k from calling
                // onAction until i runs again.
                pressed = false;
                super.c(event, x, y, pointer, toActor);
            }

            @Override
            public boolean i(f event, float x, float y, int pointer, int button) {
                if (enabled) {
                    // The key sound plays only on the first i call of a press, not on repeats
                    // while still held.
                    if (!pressed) {
                        PowerTwo.getSounds().playKeypress();
                    }
                    pressed = true;
                    OptionButton.this.callback.clearHints();
                }
                // Returns true even when disabled, so a press on a disabled button is still taken
                // by this listener.
                return true;
            }

            @Override
            public void k(f event, float x, float y, int pointer, int button) {
                // onAction fires only when the button is enabled at release and pressed is still
                // set; setValue before release changes the value passed.
                if (enabled && pressed) {
                    OptionButton.this.callback.onAction(OptionButton.this.value);

                }
                super.k(event, x, y, pointer, button);
            }
        });

    }

    // Re-applies the bounds from the sprite's current position and size.
    @Override
    public void f0(float x) {
        super.f0(x);
        L(posX, posY, width, height);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String message) {
        this.text = message;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // A disabled button draws nothing, not even its background.
        if (enabled) {

            if (pressed) {
                // Pressed: the background is drawn only at the offset of 3 and 5 and the text
                // shifts down by the same amount, as if pushed into its shadow.
                batch.s(0.6f, 0.6f, 0.7f, 0.7f);
                batch.u(texture, C() + 3, D() + 5f, B(), v());
                font.s(0, 0, 0, 1);
                font.n(batch, text, C() + 6f + PowerTwo.cellPadding * 0.2f, D() + 8f + PowerTwo.topMargin * 0.18f);
                font.s(0.9f, 1.0f, 1f, 1f);
                font.n(batch, text, C() + PowerTwo.cellPadding * 0.2f + 3, D() + PowerTwo.topMargin * 0.18f + 6);

            } else {
                // Released: a dark copy at the offset of 3 and 5 sits under the lighter face, and
                // the text gets a black copy 3 units off under the light one.
                batch.s(0.1f, 0.1f, 0.1f, 0.7f);
                batch.u(texture, C() + 3, D() + 5f, B(), v());
                batch.s(0.6f, 0.6f, 0.7f, 0.7f);
                batch.u(texture, C(), D(), B(), v());
                font.s(0, 0, 0, 1);
                font.n(batch, text, C() + 3f + PowerTwo.cellPadding * 0.2f, D() + 3f + PowerTwo.topMargin * 0.18f);
                font.s(0.9f, 1.0f, 1f, 1f);
                font.n(batch, text, C() + PowerTwo.cellPadding * 0.2f, D() + PowerTwo.topMargin * 0.18f);
            }


        }
    }
}
