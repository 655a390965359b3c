/*
 * Holds one line of text with a fixed color and y position. Its x is centred once, in the
 * constructor, from the layout's b_4 for the initial text. setText replaces the text without
 * recomputing textX, so new text keeps the old offset.
 */
package ru.zenvitra.powertwo.keyboard;

import b.a.a.v.a.b_2;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.d;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;

public class TextLabel extends b_2 {
    com.badlogic.gdx.graphics.g2d.b_2 font;
    String text;
    float posY;
    b.a.a.t.b_2 color;
    d layout;
    float textX;

    public TextLabel(com.badlogic.gdx.graphics.g2d.b_2 font, String text, float posY, b.a.a.t.b_2 color) {
        this.font = font;
        this.text = text;
        this.posY = posY;
        this.color = color;
        this.layout = FontRegistry.getLayout();
        this.layout.d(font, text);
        this.textX = (PowerTwo.screenWidth-layout.b_4)/2.0f;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void p(a_2 batch, float parentAlpha) {
        // The color is set before every font.n, because other classes here call font.s on fonts
        // from FontRegistry.
        font.y(color);
        font.n(batch, text, textX, posY);
        super.p(batch, parentAlpha);
    }
}
