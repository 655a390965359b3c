package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Sprite that moves leftward: moveX subtracts velocity times delta instead of adding it, so a
 * positive velocity moves it left.
 */
public class LeftMovingActor extends MovingSprite {

    /**
     * Конструктор движущего спрайта
     *
     * @param texture   регион текстуры
     * @param x         позиция по x
     * @param y         позиция по y
     * @param width     ширина
     * @param height    высота
     * @param velocityX скорость по x
     * @param velocityY скорость по y
     * @param scaleX    масштабирование по x
     * @param scaleY    масштабирование по y
     * @param rotation  вращение
     */
    public LeftMovingActor(TextureRegion texture, float x, float y, float width, float height,
            float velocityX, float velocityY, float scaleX, float scaleY,
            float rotation) {
        super(texture, x, y, width, height, velocityX, velocityY, scaleX, scaleY,
                rotation);
    }

    @Override
    public void moveX(float velocity, float delta) {
        // Velocity 100 with delta 0.016 shifts posX 1.6 units to the left.
        posX -= velocity * delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
