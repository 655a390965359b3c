/*
 * Builds and draws a scrollable table of 256 rows, one for each value from 0 to 255, with columns
 * for 2 to that power and for decimal, binary, octal and hexadecimal text. The constructor formats
 * all rows once and attaches a touch listener. The listener and the per-frame i step both move the
 * shared scroll index, which is clamped to 0..246, read from getMinTableBase at construction and
 * written back through setMinTableBase each frame. The p step draws a header and then ten rows
 * starting at the integer part of scroll, tinting power-of-two values and banding every fifth row.
 */
package ru.zenvitra.powertwo.ui;

import b.a.a.v.a.f;
import b.a.a.v.a.g;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.d;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.SpriteRegions;

public class PowerTable extends b.a.a.v.a.b_2 {
    float top, left, width;
    d layout;
    com.badlogic.gdx.graphics.g2d.b_2 accentFont;
    com.badlogic.gdx.graphics.g2d.b_2 cellFont;
    float rowHeight;

    /**
     * Index of the first visible row, kept as a float so fractional movement accumulates, while
     * drawing uses its integer part. It is capped at 246 so the ten drawn rows end at index 255,
     * the last row.
     */
    float scroll;

    GameSettings settings;
    int columnGap;
    /**
     * Per-column values used in every x position in p; the constructor raises each entry to the
     * largest layout.b_4 seen while measuring the decimal labels.
     */
    int[] columnWidths = {0, 0, 0, 0, 0};

    Vector<PowerRow> rows;

    /**
     * Touch state shared between the listener and i: dragStartY is the y where the current touch
     * began, velocity is recomputed from it on each drag event, and i decays it every frame.
     */
    boolean dragging = false;
    int dragStartY = 0;
    int velocity = 0;

    public PowerTable(GameSettings settings, float left, float top, float width, float height) {
        super();

        this.settings = settings;
        this.left = left;
        this.top = top;
        this.width = width;
        this.scroll = settings.getMinTableBase();

        layout = PowerTwo.getFonts().getLayout();

        accentFont = PowerTwo.getFonts().getRussoOne();
        accentFont.v().T(1.2f);

        cellFont = PowerTwo.getFonts().getIbmPlexMonoHex();

        layout.d(cellFont, "0");

        // Row pitch is scaled from the layout measured for a single "0" in the cell font.
        rowHeight = layout.c_3 * 2.5f;

        // For a width of 1000 the gap is 200; p places the columns at 1.5, 2, 3.5 and 4.1 gaps
        // from left, with the last column at the right edge.
        columnGap = (int) (width / 5f);

        String power;
        String decimal;
        String binary;
        String octal;
        String hex;
        String accum;

        rows = new Vector<PowerRow>();

        for (int i = 0; i < 256; i++) {
            power = "";
            accum = "";

            decimal = "" + i;

            // Only the first 36 rows get a power string and later rows keep an empty one; the
            // largest, 2^35 = 34359738368, still fits the long cast.
            if (i < 36) {
                power = "" + (long)(Math.pow(2, i));

                // group digits by three
                if (power.length() > 3) {
                    // Digits are prepended from the right, and a space goes in after every third
                    // one except before the first digit. For 1024: "4", "24", "024", then " 024",
                    // and finally "1 024".
                    for (int j = power.length() - 1; j > -1; j--) {
                        accum = power.charAt(j) + accum;
                        if ((j > 0) && ((power.length() - j) % 3 == 0)) {
                            accum = " " + accum;
                        }
                    }
                    power = accum;
                }
            }

            binary = formatInBase(i, 2);
            // group bits by four
            if (binary.length() > 4) {
                accum = "";
                for (int j = binary.length() - 1; j > -1; j--) {
                    accum = binary.charAt(j) + accum;
                    if ((j > 0) && ((binary.length() - j) % 4 == 0)) {
                        accum = " " + accum;
                    }
                }
                binary = accum;
            }
            octal = formatInBase(i, 8);
            hex = formatInBase(i, 16);

            rows.add(new PowerRow(decimal, power, binary, octal, hex));

            layout.d(cellFont, decimal);
            if (layout.b_4 > columnWidths[0]) {
                columnWidths[0] = (int)(layout.b_4);
            }
            if (layout.b_4 > columnWidths[1]) {
                columnWidths[1] = (int)(layout.b_4);
            }
            if (layout.b_4 > columnWidths[2]) {
                columnWidths[2] = (int)(layout.b_4);
            }
            if (layout.b_4 > columnWidths[3]) {
                columnWidths[3] = (int)(layout.b_4);
            }
            if (layout.b_4 > columnWidths[4]) {
                columnWidths[4] = (int)(layout.b_4);
            }
        }

        addDragListener();
    }

    private void addDragListener() {
        L(0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight);
        S(i.enabled);
        j(new g() {
            @Override
            public void j(f event, float x, float y, int pointer) {
                if (dragging) {
                    velocity = (int)(dragStartY - y);
                }
            }

            @Override
            public boolean i(f event, float x, float y, int pointer, int button) {
                // Only the first down of a touch plays the sound, records the start point and
                // zeroes velocity; every down, including this one, also nudges scroll by one row.
                if (!dragging) {
                    PowerTwo.getSounds().playExamPress();
                    dragging = true;
                    dragStartY = (int)y;
                    velocity = 0;
                }

                // a tap in the lower half scrolls forward, in the upper half back
                if (y < b.a.a.g.b.b()/2) {
                    scroll+=1;
                }else {
                    scroll-=1;
                }

                // Clamping here as well as in i keeps the indices used in p inside 0..255 even
                // before the next frame runs.
                if (scroll < 0) {
                    scroll = 0;
                    velocity = 0;
                }
                if (scroll > 246) {
                    scroll = 246;
                    velocity = 0;
                }

                return true;
            }

            @Override
            public void k(f event, float x, float y, int pointer, int button) {
                // Release only ends the drag; velocity is left for i to decay, so the table coasts
                // to a stop.
                dragging = false;
            }
        });
    }

    /**
     * Digits are built least significant first by prepending number % base: 255 in base 16 gives
     * "F", then "FF". Zero returns "0" and a negative number returns "". Bases must lie between 2
     * and 16, because digits come from a 16-character string.
     */
    public String formatInBase(int number, int base) {
        String output = "";
        if (number == 0) {
            output = "0";
        }

        while (number > 0) {
            output = "0123456789ABCDEF".charAt(number % base) + output;
            number = number / base;
        }

        return output;
    }

    @Override
    public void i(float delta) {
        // Velocity is an int, so the 0.995 decay is truncated toward zero each frame: 100 becomes
        // 99, -100 becomes -99, and 1 becomes 0, so coasting always ends.
        velocity = (int)(velocity * .995f);

        scroll += velocity / PowerTwo.screenHeight / .25f;

        if (scroll < 0) {
            scroll = 0;
            velocity = 0;
        }
        if (scroll > 246) {
            scroll = 246;
            velocity = 0;
        }

        // The integer row is written to settings every frame, whether or not it changed.
        settings.setMinTableBase((int)(scroll));

        super.i(delta);
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // Row bands are drawn fainter while velocity exceeds one unit in either direction.
        float alpha = (Math.abs(velocity) > 1)?0.05f:0.1f;

        accentFont.s(
                1,
                0.8f,
                0,
                1
        );
        layout.d(accentFont, "Степень 2 ^ дес.");

        batch.s(.5f, .5f, 1, .5f);
        batch.u(
            SpriteRegions.getWhiteBlock(),
            left,
            layout.c_3 * 0.25f,
            width,
            layout.c_3 * 2.7f
        );

        // Header labels use the same x formulas as the cells in their columns, so each title lines
        // up with its column.
        accentFont.n(batch, "Степень 2 ^ дес.", left + columnWidths[1] - layout.b_4 + columnGap * 1.5f, layout.c_3);
        layout.d(accentFont, "Дес.");
        accentFont.n(batch, "Дес.", left + columnWidths[0] - layout.b_4 + columnGap*2f, layout.c_3);
        layout.d(accentFont, "Двоичная");
        accentFont.n(batch, "Двоичная", left + columnWidths[2] - layout.b_4 + columnGap*3.5f, layout.c_3);
        layout.d(accentFont, "8");
        accentFont.n(batch, "8", left + columnWidths[3] - layout.b_4 + columnGap*4.1f, layout.c_3);
        layout.d(accentFont, "16");
        accentFont.n(batch, "16", left + width - layout.b_4 - columnGap*0.1f, layout.c_3);

        batch.s(1, 1, 1, alpha * 3);

        float y2;

        for (int i = 0; i < 10; i++) {
            // highlight rows whose value is a power of two
            if(i+(int)scroll > 0 && (i+(int)scroll & -(i+(int)scroll)) == (i+(int)scroll)) {
                cellFont.s(.5f, 1, .3f, 1);
            } else {
                cellFont.s(1, 1, 1, 1);
            }

            // Rows are offset from top by two row heights, leaving room for the header, then by
            // one row height per visible row.
            y2 = top + rowHeight * 2 + rowHeight * i;

            layout.d(cellFont, rows.elementAt(i + (int)scroll).power);
            cellFont.n(batch, rows.elementAt(i + (int)scroll).power, left + columnWidths[1] - layout.b_4 + columnGap*1.5f, y2);

            layout.d(cellFont, rows.elementAt(i + (int)scroll).decimal);
            cellFont.n(batch, rows.elementAt(i + (int)scroll).decimal, left + columnWidths[0] - layout.b_4 + columnGap*2f, y2);

            layout.d(cellFont, rows.elementAt(i + (int)scroll).binary);
            cellFont.n(batch, rows.elementAt(i + (int)scroll).binary, left + columnWidths[2] - layout.b_4 + columnGap*3.5f, y2);

            layout.d(cellFont, rows.elementAt(i + (int)scroll).octal);
            cellFont.n(batch, rows.elementAt(i + (int)scroll).octal, left + columnWidths[3] - layout.b_4 + columnGap*4.1f, y2);

            layout.d(cellFont, rows.elementAt(i + (int)scroll).hex);
            cellFont.n(batch, rows.elementAt(i + (int)scroll).hex, left + width - layout.b_4 - columnGap*0.1f, y2);

            // Indices divisible by 5 (0, 5, 10 and so on) get a reddish band, and the other rows
            // use the alpha chosen above.
            if ((i + (int)scroll) % 5 == 0) {
                batch.s(0.98039216f, 0.19607843f, 0.039215688f, 0.3f);
                batch.u(
                        SpriteRegions.getWhiteBlock(),
                        left,
                        y2 - layout.c_3*0.3f,
                        width,
                        layout.c_3 * 1.6f
                );
            } else {
                batch.s(1f * 0.98039216f, 1f, 1f, alpha);
                batch.u(
                        SpriteRegions.getWhiteBlock(),
                        left,
                        y2 - layout.c_3*0.3f,
                        width,
                        layout.c_3 * 1.6f
                );
            }
        }
    }
}
