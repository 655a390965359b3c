/*
 * Holds an editable text value and a hint, each placed at an x that centres it on
 * PowerTwo.screenWidth using the layout's b_4 after layout.d. The hint goes to font.n only while
 * the text is empty. The text is re-centred on every p call because its length changes. i counts
 * down blinkTimer, which decides whether the trailing underscore is included.
 */
package ru.zenvitra.powertwo.keyboard;

import b.a.a.v.a.b_2;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.d;

import ru.zenvitra.powertwo.PowerTwo;

public class InputField extends b_2 {
    com.badlogic.gdx.graphics.g2d.b_2 font;
    String text;
    String hint;
    float textY;
    d layout;
    float hintX;
    float textX;
    /**
     * Counts down from 1 in i and restarts at 1 once it reaches zero. Below 0.5 the underscore is
     * left off, so it alternates in half-second phases.
     */
    float blinkTimer = 1;

    public InputField(com.badlogic.gdx.graphics.g2d.b_2 font, d layout, String nameToSet, String hintToSet, float posY) {
        this.font = font;
        this.layout = layout;
        this.text = nameToSet;
        this.hint = hintToSet;
        this.textY = posY;
        layout.d(font, hint);
        // The hint never changes, so its x is computed once here.
        hintX = (PowerTwo.screenWidth-layout.b_4)/2.0f;
    }

    public void appendChar(String ch) {
        // Characters beyond 30 are dropped without notice. setText has no such limit.
        if (text.length()<30) {
            text = text + ch;
        }
    }

    public String getText() {
        return this.text;
    }

    public void setText(String s) {
        this.text = s;
    }

    @Override
    public void i(float delta) {
        blinkTimer -= delta;
        if (blinkTimer <= 0) {
            blinkTimer = 1;
        }
        super.i(delta);
    }

    @Override
    public void p(a_2 batch, float parentAlpha) {
        if (this.text.equals("")) {
            font.s(1.0f, 0.5f, 0.5f, 0.5f);
            font.n(batch, hint, hintX, textY);
        }
        // Centring always uses the text plus underscore, so the text does not shift sideways when
        // the underscore is left off.
        layout.d(font, text+"_");
        textX = (PowerTwo.screenWidth-layout.b_4)/2.0f;
        font.s(1.0f, 1.0f, 1.0f, 1.0f);
        if (blinkTimer < 0.5f) {
            font.n(batch, text, textX, textY);
        } else {
            font.n(batch, text+"_", textX, textY);
        }

        super.p(batch, parentAlpha);
    }
}
