/*
 * A settings row that shows a label and a zero-padded integer between two textures and steps the
 * value while held. The listener added in the constructor records held and the press x. i then
 * counts repeatTimer down, and each time it reaches zero while held, it plays the type sound,
 * steps down or up by step within minValue and maxValue, and reports index and the new value to
 * SettingsScreen.onValueChanged. p draws the text in two passes and then the two textures.
 */
package ru.zenvitra.powertwo.widget;

import b.a.a.v.a.f;
import b.a.a.v.a.g;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.screen.SettingsScreen;

public class StepperButton extends b.a.a.v.a.b_2 {
    com.badlogic.gdx.graphics.g2d.b_2 font;
    String label;
    int value;
    int step;
    int minValue;
    int maxValue;
    int index;

    n[] textures;

    float unit;
    float height;
    float labelX;
    float labelY;
    float buttonY;
    float valueX;
    boolean held;
    float pressX;
    float repeatTimer;

    SettingsScreen setup;

    public StepperButton(SettingsScreen setup, n[] textures, com.badlogic.gdx.graphics.g2d.b_2 font, String label, int value, int step, int minValue, int maxValue, float labelX, float labelY, float valueX, final int index) {
        unit = PowerTwo.cellPadding * 0.8f;
        height = PowerTwo.cellPadding * 0.8f;
        repeatTimer = 0.05f;
        this.setup = setup;
        this.textures = textures;
        this.font = font;
        this.label = label;
        this.value = value;
        this.step = step;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.labelX = labelX;
        this.labelY = labelY;
        this.buttonY = labelY;
        this.valueX = valueX;
        this.index = index;

        S(i.enabled);
        // The span given to L starts 2.5 units left of valueX and is 6 units wide, so its half is
        // 3 units, the split that i compares pressX with. Textures 2 and 3 drawn at valueX − 2.2
        // and valueX + 2 units sit 0.3–1.3 and 4.5–5.5 units from that left edge.
        L(valueX - unit * 2.5f, labelY, unit * 6f, height);

        j(new g() {
            @Override
            public boolean i(f event, float x, float y, int pointer, int button) {
                held = true;
                pressX = x;
                return true;
            }

            @Override
            public void k(f event, float x, float y, int pointer, int button) {
                held = false;
                super.k(event, x, y, pointer, button);
            }
        });
    }

    private void decrement() {
        value = (value - step);

        // With value 5, step 10 and min 0 the subtraction gives −5, which is clamped to 0.
        if (value < minValue) {
            value = minValue;
        }
    }

    private String formatValue() {
        // Pads to three digits: 7 gives "007", 42 gives "042", and 100 or more is printed
        // unpadded.
        return (value < 10
                ? "00"
                : value < 100
                ? "0"
                : "") + value;
    }

    private void increment() {
        value = (value + step);

        if (value > maxValue) {
            value = maxValue;
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public void i(float delta) {
        if ((repeatTimer -= delta) <= 0f) {
            // Clamping to exactly 0 matters because the repeat check below tests equality, and a
            // negative leftover would never match it.
            repeatTimer = 0f;
        }

        if (held && repeatTimer == 0f) {
            // While held, a step fires at most once per 0.15 s of summed delta; the first one
            // waits out whatever remains of the starting 0.05.
            repeatTimer = 0.15f;
            PowerTwo.getSounds().playType();
            // Left half of the widget steps down, right half steps up
            if (pressX < unit * 3f) {
                decrement();
            } else {
                increment();
            }

            // Called after every step, including clamped steps where the value did not change.
            setup.onValueChanged(index, getValue());
        }

        super.i(delta);
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        font.s(0f, 0f, 0f, 1f);
        // This pass with 0, 0, 0, 1 is drawn first and offset 0.1 unit right and 0.1 height up, so
        // the 0.7 grey pass at the base position lands over it.
        font.n(batch, label, labelX + unit * 0.1f, labelY + height * 0.1f + unit * 0.28f);
        font.n(batch, formatValue(), valueX + unit * 0.1f - unit * 0.25f, labelY + height * 0.1f + unit * 0.28f);

        font.s(0.7f, 0.7f, 0.7f, 1f);
        font.n(batch, label, labelX, labelY + unit * 0.28f);
        font.n(batch, formatValue(), valueX - unit * 0.25f, labelY + unit * 0.28f);

        batch.u(textures[2], valueX - unit * 2.2f, buttonY, unit, height);
        batch.u(textures[3], valueX + unit * 2f, buttonY, unit, height);

        super.p(batch, parentAlpha);
    }
}
