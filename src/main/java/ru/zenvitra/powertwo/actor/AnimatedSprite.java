/*
 * Holds a frame-animated sprite's position, size, velocity, scale and rotation in public fields,
 * and overrides B, C, D and v to return width, posX, posY and height, so that p draws
 * frames[frameIndex] from these fields. frameIndex moves only when the owner calls advanceFrame,
 * since nothing in the class calls it. The finished and gameOver flags are only stored here; Ship
 * reads and sets gameOver.
 */
package ru.zenvitra.powertwo.actor;

import b.a.a.v.a.b_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;

public class AnimatedSprite extends b_2 {

	public n[] frames;
	
	public float posX,posY;
	public float width, height;
	public float velocityX, velocityY;
	public float scaleX, scaleY;
	public float rotation;
	
	public boolean finished = false;
	
	public boolean gameOver = false;
	
	public int frameIndex = 0;

	public float frameDuration = 0;
	public float elapsedTime = 0;
	
	public AnimatedSprite(n[] frames, float x, float y, float width, float height, float velX, float velY, float scaleX, float scaleY, float rotation, float frameDuration){
		
		this.frames = frames;
		posX = x;
		posY = y;
		this.width = width;
		this.height = height;
		velocityX = velX;
		velocityY = velY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rotation = rotation;
		this.frameDuration = frameDuration;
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
	 * Adds delta to elapsedTime and, once it passes frameDuration, moves on one frame and wraps to
	 * 0 after the last. Resetting elapsedTime to 0 drops any excess, so at most one frame is
	 * advanced per call. With frameDuration 0.1 and delta 0.06, the second call reaches 0.12 and
	 * steps the frame.
	 */
	public void advanceFrame(float delta){
		
		elapsedTime += delta;
		
		if( elapsedTime > frameDuration ){
			
			frameIndex++;
			elapsedTime = 0;
			if( frameIndex > frames.length - 1){
				frameIndex = 0;
			}
		}
	}
	
	/**
	 * Uses the argument, not the field, and subtracts it, so a velocityX of 100 over delta 0.02
	 * moves posX by -2.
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
	
	public float getVelocityX(){
		
		return velocityX;
	}
	
	public boolean isFinished(){
		
		return finished;
	}
	
	public boolean isGameOver(){
		
		return gameOver;
	}
	
	public void setFinished(boolean finished){
		
		this.finished = finished;
	}
	
	public void setRotation(float rotation){
		
		this.rotation = rotation;
	}
	
	public void setVelocityX(float velocityX){
		
		this.velocityX = velocityX;
	}
	
	public void setVelocityY(float velocityY){
		
		this.velocityY = velocityY;
	}
	
	public void setX(float posX) {
		this.posX = posX;
	}

	public void setY(float posY) {
		this.posY = posY;
	}
	
	@Override
	public void p(a_2 batch, float parentAlpha) {
		
		batch.k(frames[frameIndex], this.C(), this.D(), this.w(), this.x(), this.B(), this.v(), this.getScaleX(), this.getScaleY(), this.getRotation());
		super.p(batch, parentAlpha);
	}

	@Override
	public float v() {
		
		return height;
	}
}
