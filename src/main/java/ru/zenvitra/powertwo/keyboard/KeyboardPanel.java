/*
 * Builds a keyboard from rows of characters: one KeyButton per character in a grid centred between
 * x1 and x2, plus an InputField seeded with the saved player name. updateKeys must run each frame,
 * because held keys send their labels back into onKey only from there. onKey swaps between the two
 * row sets on "^", passes the text to the owning NameEntryScreen on ">", removes the last
 * character on "<", and appends any other label. keys is kept in row-major order, which the
 * relabelling in onKey depends on.
 */
package ru.zenvitra.powertwo.keyboard;

import b.a.a.v.a.e;

import com.badlogic.gdx.graphics.g2d.n;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.screen.NameEntryScreen;

public class KeyboardPanel extends e {

    private NameEntryScreen owner = null;
    /**
     * True while labels come from rows. Pressing "^" then switches them to shiftRows.
     */
    boolean shifted = true;
    private Vector<String> rows ;
    private Vector<String> shiftRows ;
    private int width;
    private Vector<KeyButton> keys;
    InputField inputField;

    public KeyboardPanel(NameEntryScreen owner,
                         n texture,
                         n enterTexture,
                         n rubTexture,
                         n shiftTexture,
                         Vector<String> rows,
                         Vector<String> shiftRows,
                         int x1,
                         int x2) {
        this.owner = owner;
        this.rows = rows;
        this.shiftRows = shiftRows;

        this.width = x2 - x1;

        // find maximum row length
        int maxLength = 0;
        for (String row : rows) {
            if (row.length() > maxLength) {
                maxLength = row.length();
            }
        }
        // Key size is the span divided by the longest row's length, so x1 100, x2 820 and a
        // longest row of 12 give 60. rows needs at least one non-empty string, or this integer
        // division fails.
        int buttonSize = width/maxLength;
        // The block of rows is placed 1.5 times its total height below screenHeight. For 4 rows of
        // size 60, yStart is screenHeight - 360, and row y starts at yStart + y*60.
        int yStart = (int)(PowerTwo.screenHeight - rows.size() * buttonSize*1.5f);
        keys = new Vector<KeyButton>();

        for (int y = 0; y < rows.size(); y++) {
            // Each row is centred on its own: a 10-key row in a 720 span with size 60 gets an
            // offset of (720-600)/2 = 60.
            int offset = (width-rows.elementAt(y).length()*buttonSize)/2;
            for (int s = 0; s < rows.elementAt(y).length(); s++) {
                // The ">", "<" and "^" characters get their own textures and fixed labels. All
                // other characters share texture.
                if (rows.elementAt(y).charAt(s) == '>') {

                     keys.addElement(new KeyButton(this,
                             enterTexture,
                             ">",
                            x1 + offset + buttonSize * s,
                            y*buttonSize+yStart,
                             buttonSize,
                             buttonSize));
                } else if (rows.elementAt(y).charAt(s) == '<') {

                    keys.addElement(new KeyButton(this,
                            rubTexture,
                            "<",
                            x1 + offset + buttonSize * s,
                            yStart+y*buttonSize,
                            buttonSize,
                            buttonSize));
                } else if (rows.elementAt(y).charAt(s) == '^') {

                    keys.addElement(new KeyButton(this,
                            shiftTexture,
                            "^",
                            x1 + offset + buttonSize * s,
                            yStart+y*buttonSize,
                            buttonSize,
                            buttonSize));
                } else {
                    keys.addElement(new KeyButton(this,
                            texture,
                            ""+rows.elementAt(y).charAt(s),
                            x1 + offset + buttonSize * s,
                            yStart+y*buttonSize,
                            buttonSize,
                            buttonSize));
                }
                // Every button is also passed to Z, in addition to being kept in keys for
                // updateKeys and relabelling.
                Z(keys.lastElement());
            }
        }

        // The hint comes from the display name. The field sits at twice topMargin.
        inputField = new InputField(FontRegistry.getThintel(),
                FontRegistry.getLayout(),
                PowerTwo.getSaveData().getPlayerName(),
                PowerTwo.getSaveData().getDisplayName(),
                PowerTwo.topMargin*2);
        Z(inputField);
    }

    public void updateKeys(float delta) {
        // inputField.i drives the underscore blink. Any updateTimer call below may call back into
        // onKey while this loop runs.
        inputField.i(delta);
        for (KeyButton button : keys) {
            button.updateTimer(delta);
        }
    }

    public void clearInput() {
        inputField.setText("");
    }

    public void onKey(String sym) {
        if (sym.equals("^")) {
            if (shifted) {
                int k = 0;
                // Labels are assigned in the row-major order the keys were built in. shiftRows
                // must therefore match rows character for character in shape, or k goes past the
                // end of keys. The buttons keep their original textures whatever labels they
                // receive.
                for (int j = 0; j < shiftRows.size(); j++) {
                    for (int s = 0; s < shiftRows.elementAt(j).length(); s++) {
                        keys.elementAt(k).setLabel(""+shiftRows.elementAt(j).charAt(s));
                        k += 1;
                    }
                }
                shifted = false;
            } else {
                int k = 0;
                for (int j = 0; j < rows.size(); j++) {
                    for (int s = 0; s < rows.elementAt(j).length(); s++) {
                        keys.elementAt(k).setLabel(""+rows.elementAt(j).charAt(s));
                        k += 1;
                    }
                }
                shifted = true;
            }
        } else if (sym.equals(">")) {
            // Passes the text as it is, including an empty string.
            owner.submitNickname(inputField.getText());
        } else if (sym.equals("<")) {
            // "<" on empty text changes nothing.
            if (inputField.getText().length()>0) {
                inputField.setText(inputField.getText().substring(0, inputField.getText().length()-1));
            }
        } else {
            // appendChar ignores characters once the text reaches 30.
            inputField.appendChar(sym);
        }
    }
}
