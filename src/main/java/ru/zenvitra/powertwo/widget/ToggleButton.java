/*
 * A settings row with a text label and a two-state icon. The listener's i flips checked and
 * reports index and the new state to SettingsScreen.onToggleChanged. p draws the text twice and
 * then textures[1] when checked or textures[0] otherwise.
 */
package ru.zenvitra.powertwo.widget;

import b.a.a.v.a.f;
import b.a.a.v.a.g;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.screen.SettingsScreen;

public class ToggleButton extends b.a.a.v.a.b_2 {
    com.badlogic.gdx.graphics.g2d.b_2 font;
    boolean checked;
    String text;

    n[] textures;

    float height;
    float iconX;
    float iconY;
    float textX;
    float textY;
    float width;

    public ToggleButton(final SettingsScreen screen, n[] textures, com.badlogic.gdx.graphics.g2d.b_2 font, String text, boolean checked, float textX, float textY, float iconX, final int index) {
        width = PowerTwo.cellPadding * 0.5f;
        height = PowerTwo.cellPadding * 0.5f;
        this.textures = textures;
        this.font = font;
        this.text = text;
        this.checked = checked;
        this.textX = textX;
        this.textY = textY;
        this.iconY = textY;
        this.iconX = iconX;

        S(i.enabled);
        // L gets x 0 and the full PowerTwo.screenWidth, so the row spans far wider than the
        // half-cell icon drawn at iconX.
        L(0f, textY, PowerTwo.screenWidth, height);

        j(new g() {
            @Override
            public boolean i(f event, float x, float y, int pointer, int button) {
                // toggle runs first, so onToggleChanged receives the state after the flip.
                toggle();
                screen.onToggleChanged(index, isChecked());
                return true;
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        checked = !checked;
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        font.s(0f, 0f, 0f, 1f);
        // The black pass is offset by 0.1 of the icon's width and height, and the grey pass below
        // then draws at textX, textY.
        font.n(batch, text, textX + width * 0.1f, textY + height * 0.1f);

        font.s(0.7f, 0.7f, 0.7f, 1f);
        font.n(batch, text, textX, textY);

        batch.u(checked ? textures[1] : textures[0], iconX, iconY, width, height);

        super.p(batch, parentAlpha);
    }
}
