/*
 * A numbered tile actor that fades in, bounces around the board, can be dragged by the player and
 * docks into a slot the screen chooses. Its life runs through TileState: IN while enterProgress
 * climbs to 1 over one second, MOVING while bouncing, DOCKED while the block animation plays, then
 * OUT once its points are added to scoreSink. The touch listener shares the screen's tile-dragged
 * flag so only one tile drags at a time, and touch stays disabled until enable() is called. draw
 * tints the tile from enterProgress and opacity, and draws it offset by half its size while it is
 * dragged.
 */
package ru.zenvitra.powertwo.tiles;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.AnimatedSprite;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.SpriteRegions;

public class Tile extends AnimatedSprite {

	public TileState
		getState() {
		return this.state;
	}

	public Circle
		getCircle() {
		// A new Circle is built on each call, centred on posX, posY with radius half the larger
		// side.
		return new Circle(this.posX, this.posY, (Math.max(width, height) / 2f));
	}

	public enum TileState {
		IN,
		MOVING,
		DOCKED,
		OUT
	};

	private TileState state = TileState.IN;
	
	boolean
		dragging = false,
		docked = false;

	float
		elapsed;
	
	/**
	 * enterProgress scales every alpha in draw; an opacity below 1 selects the purple tint instead
	 * of the blue one.
	 */
	float
		enterProgress = 0f,
		opacity = 0.5f;

	/**
	 * frame indexes the block frames shown after docking; radix selects both the hint label and
	 * the scoring rule.
	 */
	int
		id,
		exponent,
		frame = 0,
		radix;

	/**
	 * Rectangle where the docking block animation is drawn, filled from dock[3] to dock[6].
	 */
	float
		regionX = 0f,
		regionY = 0f,
		regionW = 0f,
		regionH = 0f;
	
	String
		text;
	
	GlyphLayout
		layout;
	
	BitmapFont
		labelFont,
		hintFont;

	int
		textWidth,
		textHeight;
	
	ru.zenvitra.powertwo.probe.ProblemGenerator
		scoreSink; 

	
	public
		Tile (final ru.zenvitra.powertwo.probe.ProblemGenerator scoreSink, final ru.zenvitra.powertwo.screen.BaseScreen screen, final int id, final String text, final int exponent, final int radix, final TextureRegion[] frames, float x, float y, float width, float height, float velocityX, float velocityY, float scaleX, float scaleY, float rotation, float frameDuration) {

		super(frames, x, y, width, height, velocityX, velocityY, scaleX, scaleY, rotation, frameDuration);
		this.scoreSink = scoreSink;
		this.text = text;
		this.id = id;
		this.exponent = exponent;
		this.radix = radix;
		// Each tile starts its animation at a random frame.
		this.frameIndex = (int)(Math.random() * frames.length);
		this.layout = FontRegistry.getLayout();
		this.labelFont = FontRegistry.getTekoLarge();
		if (PowerTwo.getSaveData().isBigElements()) {
			this.labelFont = FontRegistry.getTekoXLarge();
		}
		this.hintFont = FontRegistry.getThintel();
		if (PowerTwo.getSaveData().isBigElements()) {
			this.hintFont.v().T(1.5f);
		}
		// The label is measured once here so draw can centre it without measuring again.
		this.layout.setText(this.labelFont, "" + this.text);
		this.textWidth = (int)this.layout.width;
		this.textHeight = (int)this.layout.height;
		// Touch stays off until enable() is called; docking turns it off again.
		setTouchable(Touchable.disabled);
		j(new InputListener() {
			@Override
			public boolean
				touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// Only the first touch-down while no tile is dragged starts a drag. Other
				// tiles ignore touches until touchUp clears the flag again. Returning true keeps
				// this listener receiving drag and up events.
				if (!screen.isTileDragged()) {
					screen.setTileDragged(true);
					if (!dragging) {
						PowerTwo.getSounds().playExamPress();
					}
					// The touch-local x and y are added to C() and D(), then clamped by
					// moveWithinBounds.
					moveWithinBounds(C() + x, D() + y);
					dragging = true;
				}

				return true;
			}

			@Override
			public void
				touchDragged(InputEvent event, float x, float y, int pointer) {

				if (dragging) {
					moveWithinBounds(C() + x, D() + y);
				}
			}

			@Override
			public void
				touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if (dragging) {
					PowerTwo.getSounds().playExamRelease();
					screen.setTileDragged(false);
					// dock: [0],[1] target position, [2] non-zero when docked, [3]..[6] animation region
					int dock[] = screen.dockDraggedTile();
					dragging = false;
					if (dock[2] != 0) {
						PowerTwo.getSounds().playDocking();
						state = TileState.DOCKED;
						docked = true;
						// Velocities are zeroed and touch is disabled, so a docked tile neither
						// bounces nor can be grabbed again.
						setX(dock[0] - (B() / 2f));
						setY(dock[1] - (v() / 3f));
						regionX = dock[3];
						regionY = dock[4];
						regionW = dock[5];
						regionH = dock[6];
						setVelocityX(0f);
						setVelocityY(0f);
						setTouchable(Touchable.disabled);
					} else {
						// Dropping the tile in the top band gives the bad-docking sound; the tile
						// is then shifted back by half its size, undoing the drag offset, and
						// pushed below the band. With screenHeight 800, topMargin 40 and height 60
						// it lands at y = 800 - 120 - 72 = 608.
						if (D() > (PowerTwo.screenHeight - (PowerTwo.topMargin * 3f))) {
							PowerTwo.getSounds().playBadDocking();
						}
						moveWithinBounds(C() - (width / 2f), D() - (height / 2f));
						if ((D() + height) >= (PowerTwo.screenHeight - (PowerTwo.topMargin * 3f))) {
							setY(PowerTwo.screenHeight - (PowerTwo.topMargin * 3f) - (height * 1.2f));
						}
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	// clamps the position to the board and reports whether it had to
	private boolean
		moveWithinBounds(float futureX, float futureY) {
		
		// The lower y bound is height, not zero. With boardOffsetX 20, boardRight 460 and width
		// 60, futureX 430 clamps to 400 and the result is true.
		boolean oob = false;
		
		if (futureX < PowerTwo.boardOffsetX) {
			futureX = PowerTwo.boardOffsetX;
			oob = true;
		}
		if (futureX > PowerTwo.boardRight - width) {
			futureX = PowerTwo.boardRight - width;
			oob = true;
		}
		if (futureY < height) {
			futureY = height;
			oob = true;
		}
		if (futureY + height > PowerTwo.screenHeight) {
			futureY = PowerTwo.screenHeight - height;
			oob = true;
		}
		setX(futureX);
		setY(futureY);
		return oob;
	}

	private void
		bounce(float dt) {

		float
			futureX = posX + (velocityX * dt),
			futureY = posY + (velocityY * dt);
		// Low-speed mode halves the step taken this frame.
		if (PowerTwo.getSaveData().isLowSpeed()) {
			futureX = posX + (velocityX * dt * 0.5f);
			futureY = posY + (velocityY * dt * 0.5f);
		}
		moveWithinBounds(futureX, futureY);
		// Horizontal velocity flips at either board side; vertical velocity flips at the top band,
		// at topMargin, or at y <= height, which is the same floor moveWithinBounds clamps to.
		if (posX + width >= PowerTwo.boardRight || posX <= PowerTwo.boardOffsetX) {
			velocityX = -velocityX;
		}
		if (posY + height >= PowerTwo.screenHeight - (3f * PowerTwo.topMargin) || posY + (velocityY * dt) <= PowerTwo.topMargin
				|| posY <= height) {
			velocityY = -velocityY;
		}
	}

	public int
		getId() {
		return this.id;
	}

	public int
		getExponent() {
		return this.exponent;
	}

	@Override
	public void
		advanceFrame(float dt) {

		// Animation frames hold still while the tile is dragged.
		if (!dragging) {
			elapsedTime += dt;
			if (elapsedTime > frameDuration) {
				elapsedTime = 0;
				frameIndex++;
				if (frameIndex > frames.length - 1) {
					frameIndex = 0;
				}
			}
		}
		
		switch (state) {
			case IN:
				enterProgress += dt;
				if (enterProgress > 1f) {
					enterProgress = 1f;
					state = TileState.MOVING;
				}
				bounce(dt);
			break;
			
			case MOVING:
				if (!dragging && !docked) {
					bounce(dt);
				}
				L(posX, posY, width, height);
			break;
			
			case DOCKED:
				// Block frames advance every 0.14 s. Scoring happens once, on the frame after the
				// last block frame, because OUT falls into the empty default case. Radix 2 scores
				// the text length ("1011" gives 4), radix 8 or 16 scores eight per character ("FF"
				// gives 16).
				if (this.frame < SpriteRegions.getBlockFrames().length - 1) {
					this.elapsed += dt;
					if (this.elapsed > 0.14f) {
						this.elapsed = 0f;
						this.frame++;
					}
				} else {
					if (this.radix == 2) {
						this.scoreSink.addPending(this.text.length());
					} else if ((this.radix == 8) || (this.radix == 16)) {
						this.scoreSink.addPending(this.text.length() * 8);
					} else if (this.radix == 256) {
						// Digits of 2^exponent as a double string: exponent 10 gives "1024.0", 6
						// chars, so 48 points. Other radix values add nothing.
						this.scoreSink.addPending(("" + Math.pow(2, this.exponent)).length() * 8);
					}
					this.state = TileState.OUT;
				}
			break;
			
			default:
			break;
		}		
	}

	@Override
	public void
		draw(Batch batch, float parentAlpha) {

		// Both tints scale alpha by enterProgress, so a new tile fades in over its first second.
		if (this.opacity < 1f) {
			batch.setColor(0.5f, enterProgress/4f, 0.5f, enterProgress * this.opacity);
		} else {
			batch.setColor(0f, enterProgress/2f, enterProgress, enterProgress);
		}
		this.labelFont.setColor(this.enterProgress, 1f, 1f, this.opacity * this.enterProgress);
		this.hintFont.setColor(this.enterProgress, 1f, 1f, this.opacity * this.enterProgress);
		
		if (!dragging) {
			batch.draw(frames[frameIndex], C(), D(), w(), x(), B(), v(), getScaleX(), getScaleY(), getRotation());
			this.labelFont.draw(batch, this.text, this.posX + (this.width - this.textWidth)/2, this.posY + (this.height - this.textHeight)/2);
			if (!this.docked) {
				if (this.radix <= 16) {
					this.hintFont.draw(batch, "" + this.radix, this.posX + this.width, this.posY + this.height * 0.7f);
				} else if (this.radix == 256) {
					this.hintFont.draw(batch, "2", this.posX + B()/8, this.posY + this.height * 0.7f);
				}
			}
		} else {
			// While dragged the tile is drawn at a fifth of its alpha and shifted left and down by
			// half its width and height.
			batch.setColor(0f, enterProgress/2f, enterProgress, (enterProgress/5f) * this.opacity);
			batch.draw(frames[frameIndex], C() - (this.width/2f), D() - (this.height/2f), w(), x(), B(), v(), getScaleX(), getScaleY(), getRotation());
			this.labelFont.draw(batch, this.text, (this.posX - this.width/2) + (this.width - this.textWidth)/2, (this.posY + (this.height - this.textHeight)/2) - this.height/2);
			if (!this.docked) {
				if (this.radix <= 16) {
					this.hintFont.draw(batch, "" + this.radix, this.posX + (B() * 0.5f), (this.posY + v() * 0.20f));
				} else if (this.radix == 256) {
					this.hintFont.draw(batch, "2", this.posX - (B() / 3), (this.posY + this.height * 0.20f));
				}
			}
		}
		if (this.docked) {
			batch.setColor(1f, 1f, 1f, 0.8f);
			batch.draw(SpriteRegions.getBlockFrames()[this.frame], this.regionX, this.regionY, this.regionW, this.regionH);
		}
		// Resets the batch colour so actors drawn later are not tinted.
		batch.setColor(1f, 1f, 1f, 1f);
	}

	public boolean
		isDragging() {
		return dragging;
	}

	/**
	 * Returns the y of the docking block rectangle.
	 */
	public float
		getDockY() {
		return regionY;
	}

	public void
		setDockY(float dy) {

		regionY = dy;
	}

	public void
		setOpacity(float opacity) {
		this.opacity = opacity;
	}

	public void
		enable() {
		setTouchable(Touchable.enabled);
	}

}
