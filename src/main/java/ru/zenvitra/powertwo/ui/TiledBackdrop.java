/*
 * Draws one texture region as a repeated strip. The constructor starts a MovingSprite at the
 * region's own c() by b() size, sets N to the screen height and T to B() * v() / sprite.b(). Then
 * p stamps copies while i < screenWidth / B(), each B() further along from posX.
 */
package ru.zenvitra.powertwo.ui;

import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.MovingSprite;

public class TiledBackdrop extends MovingSprite {
    public TiledBackdrop(n sprite) {
        super(
                sprite,
                0, 0, sprite.c(), sprite.b(),
                0, 0,
                1, 1,
                0f
        );

        T(
                sprite.c()
        );

        N(
            PowerTwo.screenHeight
        );
        // keep the region's aspect ratio at full screen height
        T(
            B() * v() / sprite.b()
        );
    }

    @Override
    public void p(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        batch.s(1, 1, 1, 1);

        // repeat the region horizontally across the screen
        for (int i = 0; i < PowerTwo.screenWidth / B(); i++) {
            batch.u(texture, posX + B() * i, posY, B(), v());
        }
    }
}
