package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Drifts on a looping path while it shrinks and fades, then dies.
 */
public class OrbitingSprite extends MovingSprite {

    /**
     * Конструктор вращающегося спрайта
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
    public OrbitingSprite(TextureRegion texture, float x, float y, float width, float height,
            float velocityX, float velocityY, float scaleX, float scaleY,
            float rotation) {
        super(texture, x, y, width, height, velocityX, velocityY, scaleX, scaleY,
                rotation);
    }

    public void update(float delta) {
        // Velocities are used as angles, so each step moves at most 1 unit per axis, whatever
        // delta is.
        posX += Math.cos(velocityY);
        posY += Math.sin(velocityX);
        velocityX += delta / 2;
        velocityY += delta * 3;
        scaleX = alpha * 3;
        scaleY = alpha * 3;
        // Alpha falls by 1/7 per second. At or below 0.30 it is zeroed and the sprite is marked
        // dead.
        if ((alpha -= delta / 7) <= 0.30f) {
            alpha = 0f;
            setDead(true);
        }
    }
}
