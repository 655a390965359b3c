/*
 * Draws one texture region at a fixed position and size held in its own fields.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ImageActor extends Actor {
    TextureRegion region;
    float positionX, positionY, width, height;

    public ImageActor(TextureRegion region, float x, float y, float width, float height) {
        this.region = region;
        positionX = x;
        positionY = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws fully opaque, ignoring parentAlpha. The position comes from positionX and
        // positionY, not the Actor's x and y.
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(region, positionX, positionY, width, height);        
        super.draw(batch, parentAlpha);
    }
}
