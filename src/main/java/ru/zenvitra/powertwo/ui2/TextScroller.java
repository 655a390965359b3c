/*
 * Shows a list of lines page by page, fading each page in. advance raises the alpha, nextPage
 * moves firstLine to the next page and resets alpha, and p draws the lines of the current page
 * centred in the given width, each with a dark copy under a grey one.
 */
package ru.zenvitra.powertwo.ui2;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.screen.IntroScreen2;

public class TextScroller extends b.a.a.v.a.b_2 {

    com.badlogic.gdx.graphics.g2d.b_2 font;
    com.badlogic.gdx.graphics.g2d.d layout = FontRegistry.getLayout();
    float left, width;
    Vector<String> lines;
    int firstLine = 0;
    int linesPerPage;
    float alpha = 0;

    public TextScroller(IntroScreen2 introScreen2, Vector<String> lines, float top, float left, float right, int linesPerPage) {
        this.font = FontRegistry.getRussoOne();
        this.lines = lines;
        this.left = left;
        this.linesPerPage = linesPerPage;
        this.width = right - left;
        font.v().T(1.0f);
    }

    public void advance(float delta) {

        // alpha grows by delta up to 1, so a page is fully shown after one second of summed delta.
        if (alpha < 1) {
            alpha += delta;
            if (alpha > 1) alpha = 1;
        }
    }

    /**
     * Returns true once the new page is the last: with 12 lines and 5 per page, the first call
     * gives firstLine 5 and 10 >= 12 is false, the second gives 10 and 15 >= 12 is true. Nothing
     * stops further calls, and a firstLine past the end draws no lines.
     */
    public boolean nextPage() {
        firstLine += linesPerPage;
        alpha = 0;
        return (firstLine + linesPerPage) >= lines.size();
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // The loop stops at lines.size(), so a short last page draws only its remaining lines,
        // placed from the first row down.
        for (int i = firstLine, line = 0; i < Math.min(firstLine + linesPerPage, lines.size()); i++, line++) {
            layout.d(font, lines.elementAt(i));
            float left = this.left + (this.width - layout.b_4) / 2f;
            float bottom = PowerTwo.topMargin + (line * layout.c_3 * 1.9f);
            font.s(0, 0, 0, 0.5f * alpha);
            font.n(batch, lines.elementAt(i), left + PowerTwo.topMargin * 0.05f, bottom + PowerTwo.topMargin * 0.05f);
            font.s(0.8f, 0.8f, 0.8f, alpha);
            font.n(batch, lines.elementAt(i), left, bottom);
        }
        super.p(batch, parentAlpha);
    }
}
