/*
 * Draws a block of text lines that fade in together. Each p call measures every visible line with
 * the layout to place it, then draws a translucent dark copy and a grey copy on top; advance
 * raises the shared alpha used by both.
 */
package ru.zenvitra.powertwo.ui2;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.screen.AboutScreen;

public class FadingText extends b.a.a.v.a.b_2 {

    com.badlogic.gdx.graphics.g2d.b_2 font;
    com.badlogic.gdx.graphics.g2d.d layout = FontRegistry.getLayout();
    float left, width;
    Vector<String> lines;
    int firstLine = 0;
    int linesPerPage;
    float alpha = 0;

    public FadingText(AboutScreen aboutScreen, Vector<String> lines, float top, float left, float right, int linesPerPage) {
        this.font = FontRegistry.getRussoOne();
        this.lines = lines;
        this.left = left;
        this.linesPerPage = linesPerPage;
        this.width = right - left;
        font.v().T(1.0f);
    }

    public void advance(float delta) {

        // alpha rises by delta and stops at 1, so the text is fully shown after one second of
        // summed delta.
        if (alpha < 1) {
            alpha += delta;
            if (alpha > 1) alpha = 1;
        }
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // Draws at most linesPerPage lines starting at firstLine and stops at the end of lines:
        // with linesPerPage 5 and three lines, only three are drawn.
        for (int i = firstLine, line = 0; i < Math.min(firstLine + linesPerPage, lines.size()); i++, line++) {
            layout.d(font, lines.elementAt(i));
            float left = this.left + (this.width - layout.b_4) / 2f;
            // line counts from 0 on this page, so with c_3 of 20 the third line sits at topMargin
            // + 2 * 20 * 1.9 = topMargin + 76.
            float bottom = PowerTwo.topMargin + (line * layout.c_3 * 1.9f);
            // The dark copy uses half the current alpha and is offset by 5% of topMargin, so it
            // fades in along with the grey text.
            font.s(0, 0, 0, 0.5f * alpha);
            font.n(batch, lines.elementAt(i), left + PowerTwo.topMargin * 0.05f, bottom + PowerTwo.topMargin * 0.05f);
            font.s(0.8f, 0.8f, 0.8f, alpha);
            font.n(batch, lines.elementAt(i), left, bottom);
        }
        super.p(batch, parentAlpha);
    }
}
