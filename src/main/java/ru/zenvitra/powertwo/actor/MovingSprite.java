/*
 * Keeps a single-texture sprite's position, size, velocity, scale and rotation in public fields.
 * B, C, D and v return width, posX, posY and height, so p's draw call uses these fields after
 * passing alpha to batch.s. i only defers to the base class, so velocity is not applied here;
 * FadingSprite adds movement, and the dead flag is set through setDead by subclasses or owners.
 */
package ru.zenvitra.powertwo.actor;

import b.a.a.v.a.b_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;

public class MovingSprite extends b_2 {

	public n texture;
	public float posX, posY;
	public float width, height;
	public float velocityX, velocityY;
	public float scaleX, scaleY;
	public float rotation;
	
	public float alpha = 1;
	
	public boolean dead = false;
	
	public MovingSprite(n texture, float x, float y, float width, float height, float velX, float velY, float scaleX, float scaleY, float rotation){
		
		this.texture = texture;
		posX=x;
		posY=y;
		this.width=width;
		this.height=height;
		velocityX = velX;
		velocityY = velY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rotation = rotation;
		this.O(1);
	}
	
	@Override
	public float B(){
		
		return width;
	}
	
	@Override
	public float C(){
		
		return posX;
	}
	
	@Override
	public float D(){
		
		return posY;
	}
	
	@Override
	public void N(float height){
		
		this.height = height;
	}
	
	@Override
	public void T(float width){
		
		this.width = width;
	}
	
	/**
	 * Uses the argument, not the field, so a velocityX of 100 over delta 0.02 moves posX by -2.
	 */
	public void moveX(float velocityX, float delta){

		posX -= velocityX * delta;
	}
	
	public float getRotation(){
		
		return rotation;
	}
	
	public float getScaleX(){
		
		return scaleX;
	}
	
	public float getScaleY(){
		
		return scaleY;
	}
	
	public boolean isDead(){
		
		return dead;
	}
	
	public void setDead(boolean dead){
		
		this.dead = dead;
	}
	
	public void setX(float posX) {
		this.posX = posX;
	}

	public void setY(float posY) {
		this.posY = posY;
	}
	
	@Override
	public void i(float delta) {
		
		super.i(delta);
	}
	
	@Override
	public void p(a_2 batch, float parentAlpha) {
		
		batch.s(1, 1, 1, alpha);
		batch.k(texture, this.C(), this.D(), this.w(), this.x(), this.B(), this.v(), this.getScaleX(), this.getScaleY(), this.getRotation());
		super.p(batch, parentAlpha);
	}

	@Override
	public float v() {
		
		return height;
	}

}
