/*
 * Moves by its velocity on every i call and lowers fadeLevel by 1.5 per second, passing it to
 * batch.s before drawing and restoring 1 afterwards. It marks itself dead on the first call that
 * finds fadeLevel at or below 0, which is about 40 calls at delta 1/60.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;

public class FadingSprite extends MovingSprite {

	float fadeLevel = 1;
	
	public FadingSprite(n texture, float x, float y, float width, float height, float velX, float velY, float scaleX,
			float scaleY, float rotation) {
		
		super(texture, x, y, width, height, velX, velY, scaleX, scaleY, rotation);
	}
	
	@Override
	public void i(float delta){

		posX += velocityX * delta;
		posY += velocityY * delta;
		
		if( fadeLevel > 0 )
			fadeLevel -= delta * 1.5f;
		else
			setDead(true);
	}
	
	@Override
	public void p(a_2 batch, float parentAlpha) {
		
		batch.s(1, 1, 1, fadeLevel);
		batch.k(texture, this.C(), this.D(), this.w(), this.x(), this.B(), this.v(), this.getScaleX(), this.getScaleY(), this.getRotation());
		batch.s(1, 1, 1, 1);
	}
	
}
