/*
 * Animates a sprite with health. advanceFrame, called each tick, steps the animation and the
 * effect overlay, walks hitPattern while the game is over, then runs updatePhysics. updatePhysics
 * reads the hit and impactY left by onImpact, steps velocity from gravity and position from
 * velocity unless stopped, snaps back to startY on landing and charges crash penalties from
 * velocity.c. p draws at position rather than posX and posY, swaps to hitFrames on game over and
 * adds health icons when hasExtras is set.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.math.m;
import ru.zenvitra.powertwo.PowerTwo;

public class Ship extends AnimatedSprite {

	m position;
	m velocity;
	m gravity;
	
	n hitFrames[];
	n effectFrames[];
	n healthIcons[];
	
	float startX;
	float startY;
	float impactY;
	
	/**
	 * Starts at 100; crash penalties take 10 or 20, and a hit that does not bounce sets it to 0,
	 * at which point updatePhysics ends the game.
	 */
	int health = 100;
		
	float effectTime = 0;
	boolean effectActive = false;
	
	/**
	 * Indices into hitFrames, played after game over and held on the last entry. hitFrames needs
	 * at least 8 entries, because the highest index is 7.
	 */
	int hitPattern[] = { 0, 1, 2, 3, 4, 5, 3, 4, 5, 3, 4, 5, 6, 7 };
	int hitPatternIndex = 0;
	float hitTimer = 0;
	
	boolean hit = false;
	boolean stopped = false;
	boolean bouncing = false;
	
	boolean hasExtras;
	
	public Ship(n[] frames, n[] effectFrames, n[] healthIcons, n[] hitFrames, float x, float y,
			float width, float height, float velX, float velY, float scaleX, float scaleY, float rotation, float frameDuration, boolean hasExtras) {
		
		super(frames, x, y, width, height, velX, velY, scaleX, scaleY, rotation, frameDuration);
		
		this.effectFrames = effectFrames;
		this.healthIcons = healthIcons;
		this.hitFrames = hitFrames;
		this.hasExtras = hasExtras;
		
		this.S(b.a.a.v.a.i.enabled);
		L(0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight);
		
		startX = PowerTwo.boardOffsetX+2*PowerTwo.cellPadding;
		startY = y;
		
		position = new m(x, y);
		velocity = new m(0, 0);
		// The initial gravity holds 12*60 in its c component; reset and setStopped(true) set it to
		// zero instead.
		gravity = new m(0, 12 * 60);
		L(x, y, width, height);
		
		this.O(1);
	}
	
	/**
	 * Returns to startX, which comes from the board offset and cellPadding rather than the
	 * constructor's x, and to the constructor's y, with zero velocity and zero gravity. Nothing
	 * moves until kick or setGravity is called, and setGameOver(false) plays no sound.
	 */
	public void reset(){
		
		posX = startX;
		posY = startY;
		
		position.d(posX, posY);		
		velocity.d(0, 0);
		gravity.d(0, 0);
		L(posX, posY, width, height);
		O(1);
		frameIndex = 0;
		hit = false;
		effectTime = 0;
		effectActive = false;
		hitPatternIndex = 0;
		hitTimer = 0;
		health = 100;
		elapsedTime = 0;
		setFinished(false);
		setGameOver(false);
		setBouncing(false);
		
	}
	
	public m getGravity() {
		return gravity;
	}

	public void setGravity(float x, float y) {
		
		this.gravity.b = x;
		this.gravity.c = y;
	}

	// three boxes approximating the sprite's outline
	public l[] getHitBoxes(){
		
		l[] boxes = {null, null, null};
		// Boxes come from fractions of B() and v() offset from position. With both at 100 and
		// position at 0,0, the arguments are (20,20,40,20), (10,40,75,40) and (15,80,65,15).
		boxes[0] = new l(position.b+B()*0.2f, position.c+v()*0.2f, B()*0.4f, v()*0.2f);
		boxes[1] = new l(position.b+B()*0.1f, position.c+v()*0.4f, B()*0.75f, v()*0.4f);
		boxes[2] = new l(position.b+B()*0.15f, position.c+v()*0.8f, B()*0.65f, v()*0.15f);
		return boxes;
	}
	
	public void onImpact(boolean hit, float pillarX, float impactY, StackedSprite pillar){
				
		// Impacts at or beyond 85% of the height from position.c switch the pillar to frame 1.
		// A null pillar skips this.
		if( impactY >= position.c+v()*0.85f && pillar != null )
			pillar.setFrameIndex( 1 );
		
		this.impactY = impactY;
		this.hit = hit;
	}
	
	public void setEffectActive(boolean effectActive){
		
		effectTime = 0;
		this.effectActive = effectActive;
	}

	public void setHealth(int health) {
		
		this.health = health;
	}

	/**
	 * Every true call vibrates and plays the death sound. gameOver is the flag that
	 * selects hitFrames in p.
	 */
	public void setGameOver(boolean gameOver){
		
		if( gameOver ){
			
			PowerTwo.getSaveData().vibrate( 3 );
			PowerTwo.getSounds().playDeath();
		}
		
		this.gameOver = gameOver;
	}
	
	public void setStopped(boolean stopped){
		
		if( stopped ){
			velocity.d(0, 0);
			gravity.d(0, 0);
		}
		this.stopped = stopped;
	}
	
	public void setBouncing(boolean bouncing){
		
		this.bouncing = bouncing;
	}
	
	/**
	 * Does nothing unless position.c exceeds half the topMargin; otherwise it levels rotation and
	 * replaces velocity outright.
	 */
	public void kick(float velX, float velY){
		if( position.c>PowerTwo.topMargin/2 ) {
			rotation = 0;
			velocity.b = velX;
			velocity.c = velY;
		}
	}
	
	@Override
	public void advanceFrame(float delta){
				
		elapsedTime += delta;
		
		if( elapsedTime > frameDuration ){
			
			advanceEffect();
			elapsedTime = 0;			
			frameIndex++;
			
			if( frameIndex >= frames.length ){
				frameIndex = 0;
			}
		}
		
		if(isGameOver()){

			hitTimer += delta;
			// Moves one step along hitPattern every 0.15 seconds until the last index, so the 13
			// steps take about 1.95 seconds and then hold on hitFrames[7].
			if(hitTimer > 0.15f) {

				hitTimer = 0;
				if(hitPatternIndex<hitPattern.length-1) {
					
					hitPatternIndex++;
					
					if( hitPatternIndex >= hitPattern.length )
						hitPatternIndex = hitPattern.length-1;
				}
			}
		}
		
		updatePhysics(delta);
	}
	
	private void advanceEffect() {

		// Each animation frame step adds 0.5, so each effect frame shows for two steps. With 4
		// effect frames the overlay ends after 8 steps.
		effectTime+=0.5f;
		if(effectTime>=effectFrames.length) {
			effectTime = 0;
			effectActive = false;
		}
	}
	
	@Override
	public void p(a_2 batch, float parentAlpha) {
	
		batch.s(1, 1, 1, 1);
		
		n frame = frames[frameIndex];
		
		if( isGameOver() )
			frame = hitFrames[ hitPattern[hitPatternIndex] ];
		
		batch.k(frame, position.b, position.c, w(), x(), B(), v(), getScaleX(), getScaleY(), getRotation());
		
		// Icon i uses healthIcons[0] while i*10 is below health. At health 35 the first four icons
		// use it and the other six use healthIcons[1].
		if( hasExtras )
			for( int i=0; i<10; i++ )
				batch.u(i*10<health?healthIcons[0]:healthIcons[1], 0+v()*0.05f + i*B()/6, 0+v()*0.5f, B()/4, v()/5);
		
		if(effectActive){
			
			frame = effectFrames[(int) effectTime];
			batch.k(frame, position.b, position.c, w(), x(), B(), v(), getScaleX(), getScaleY(), getRotation());
		}
	}

	public m getPosition(){
		
		return position;
	}
	
	public m getVelocity() {
		return velocity;
	}
	
	public int getHealth(){
		
		return health;
	}
	
	public boolean isHit() {
		return hit;
	}

	public boolean isStopped() {
		return stopped;
	}
	
	public boolean isBouncing() {
		return bouncing;
	}

	/**
	 * A bounce ends once velocity.c turns positive. The hit check comes next, so a qualifying hit
	 * sets bouncing again in the same call.
	 */
	private void updatePhysics(float delta) {
		
		if( bouncing )
			if( velocity.c > 0 )
				bouncing = false;
		
		if( isHit() ){
			
			if( impactY >= position.c + v()*0.85f ){
				
				onImpact(false, 0, 0, null);
				
				bouncing = true;
				
				applyCrashPenalty();
				
				setRotation(0);
				PowerTwo.getSounds().playSpring();
				
				kick(0, -PowerTwo.topMargin*12);
				setGravity(0, PowerTwo.topMargin*12);
			}
		}		
		
		// Velocity is stepped before the cap and position after it, so the position step never
		// uses more than 15*topMargin in velocity.c.
		if( !stopped ){
			m velocityStep = gravity.b();
			velocityStep.c(delta);
			velocity.a( velocityStep );
		}
		
		if( velocity.c > PowerTwo.topMargin * 15 )
			velocity.c = PowerTwo.topMargin * 15;
		
		if( !stopped ){
			m positionStep = velocity.b();
			positionStep.c(delta);
			position.a( positionStep );
		}

		if( velocity.c > PowerTwo.topMargin * 7 ){
			
			applyRotation(delta);
			
			if( rotation < 2 )
				rotation = 0;
		}
		
		if( velocity.c > 0 && position.c > startY ){
			
			// The penalty must run before velocity.c is zeroed below, because it reads the landing
			// speed.
			applyCrashPenalty();
			
			rotation = 0;
			position.c = startY;
			
			gravity.c = 0;
			velocity.c = 0;
			
			if( !gameOver )
				PowerTwo.getSounds().playDown();
		}
		
		// A hit that did not become a bounce above drops health to 0. The check below then ends
		// the game, and gameOver keeps it from repeating.
		if(isHit()) {
			health = 0;
		}
		
		if( health <= 0 && !isGameOver() ){
			
			setGameOver(true);
		}
	}
	
	public void applyCrashPenalty(){
		
		// With a topMargin of 40, a velocity.c of 450 costs 20 health, 300 costs 10 and 250 costs
		// nothing. Each charge also vibrates and plays the metal sound.
		if( velocity.c > PowerTwo.topMargin * 10 ){
			
			PowerTwo.getSounds().playMetal();
			PowerTwo.getSaveData().vibrate( 3 );
			health -= 20;
			
		}else if( velocity.c > PowerTwo.topMargin * 7 ){
			
			PowerTwo.getSounds().playMetal();
			PowerTwo.getSaveData().vibrate( 3 );		
			health -= 10;
		}
	}
	
	private boolean isFalling(){
		
		// Compares against a fixed 150, unlike the other velocity thresholds, which scale with
		// topMargin.
		if( velocity.c > 150 ) return true;
		else return false;
	}
	
	private void applyRotation(float delta){
		
		// Tilts toward -5 at 360 degrees a second, and while falling it tilts toward 20 at 180
		// degrees a second.
		if( velocity.c < 0 ){
			
			rotation -= 360*delta;
			
			if( rotation < -5 )
				rotation = -5;
		}
		
		if( isFalling() ){
			
			rotation += delta*180;
			
			if( rotation > 20 )
				rotation = 20;
		}
	}
}
