/*
 * Tracks a selection index over textures and a five-item scroll window over text items. moveUp and
 * moveDown shift the highlight, clamped to the texture indices. updateAlpha, called each frame,
 * fades each texture's alpha up while highlighted and down otherwise. p hands every texture to
 * batch.u with its alpha, then the visible items at precomputed centred x positions, tinted with
 * the selected texture's alpha.
 */
package ru.zenvitra.powertwo.menu;

import b.a.a.v.a.b_2;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.n;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;

public class OptionList extends b_2 {

    com.badlogic.gdx.graphics.g2d.b_2 font = FontRegistry.getPressStartSmall();
    d layout = FontRegistry.getLayout();

    int selected = 0;
    int scrollOffset = 0;
    /**
     * Items go 4.65 topMargins below screenHeight, and each later visible item is placed half a
     * topMargin further up.
     */
    float startY = PowerTwo.screenHeight - PowerTwo.topMargin*4.65f;

    n[] textures;
    Vector<String> items;

    float posX;
    float posY;
    float width;
    float height;

    boolean[] highlighted;
    float[] alpha;
    Vector<Float> itemXs;

    public OptionList( n[] textures,
                       int selected,
                       Vector<String> items,
                       float posX,
                       float posY,
                       float width,
                       float height) {

        this.textures = textures;
        this.selected = selected;
        this.items = items;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;

        // Both arrays are sized by textures, not items. Index 0 starts highlighted, whatever
        // selected was passed, so textures must not be empty.
        highlighted = new boolean[textures.length];
        alpha = new float[textures.length];

        for (int i = 0; i < textures.length; i++) {
            highlighted[i] = false;
            alpha[i] = 0;
        }

        highlighted[0] = true;

        itemXs = new Vector<Float>();
        // font.v().T(0.45f) is called before any item is passed to layout.d, so every itemXs value
        // is taken after that call.
        font.v().T(0.45f);
        for (String item : items) {
            layout.d(font, item);
            // itemXs is parallel to items: entry j centres item j on the screen width.
            itemXs.add((PowerTwo.screenWidth-layout.b_4)/2.0f);
        }

    }

    public void updateAlpha(float delta){
        for (int i = 0; i < textures.length; i++) {
            if (highlighted[i]) {
                // Alpha rises at 2 per second and falls at 1, so a texture takes 0.5 s to fade in
                // and 1 s to fade out, clamped to 0..1.
                alpha[i] += delta*2;
                if (alpha[i] >= 1) {
                    alpha[i] = 1;
                }
            } else {
                alpha[i] -= delta;
                if (alpha[i] <= 0) {
                    alpha[i] = 0;
                }
            }
        }
    }

    public void scrollUp() {
        // Scrolling moves by whole pages of five and stops at the top.
        scrollOffset -= 5;
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    public void moveUp() {
        highlighted[selected] = false;
        selected -= 1;
        if (selected < 0) {
            selected = 0;
        }
        highlighted[selected] = true;
    }

    public int getLastIndex() {
        return textures.length-1;
    }

    public int getSelected() {
        return selected;
    }

    public void scrollDown() {
        scrollOffset += 5;
        // With 12 items, scrollDown moves the offset 0, 5, 10. The next call gives 15 > 11, so the
        // offset becomes 7 and the last five items are shown.
        if (scrollOffset > items.size()-1) {
            // lists shorter than one page stay at the top
            scrollOffset = Math.max(0, items.size()-5);
        }
    }

    public void moveDown() {
        highlighted[selected] = false;
        selected += 1;
        // Stops at the last texture index.
        if (selected == textures.length) {
            selected = selected-1;
        }
        highlighted[selected] = true;
    }

    @Override
    public void p(a_2 batch, float parentAlpha) {
        for (int i = 0; i < textures.length; i++) {
            batch.s(1, 1, 1, alpha[i]);
            batch.u(  textures[i],
                    posX,
                    posY,
                    width,
                    height * .5f);
        }

        int i = 0;

        // The text fades together with whichever texture is selected.
        font.s(0.9f, 0.9f, 0.9f, alpha[selected]);
        // At most five items are handed to font.n, from scrollOffset up to the end of the list.
        for (int j = scrollOffset; j < Math.min(scrollOffset+5, items.size()); j++) {
            font.n(batch,
                    items.elementAt(j),
                    itemXs.elementAt(j),
                    startY+i*PowerTwo.topMargin*0.5f);
            i += 1;
        }

        super.p(batch, parentAlpha);
    }
}
