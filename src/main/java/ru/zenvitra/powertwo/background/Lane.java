/*
 * Builds four rows of scrolling background tiles (space, mountain, craters and a metal floor) plus
 * a small pool of meteor particles, all positioned from the constructor's origin and extent.
 * updateRows is the per-frame step: it moves each row except the space row left at its own
 * pacer-driven speed, marks tiles dead once they scroll off, appends one replacement per dead tile
 * after the row's last tile, and only then prunes the dead ones. Each row Vector and the particle
 * Vector is owned by this group; every actor is handed to Z only when backgrounds are enabled,
 * except floor tiles, which are always handed to Z.
 */
package ru.zenvitra.powertwo.background;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;

public class
	Lane extends Group {
	
	float
		startX, // left
		startY,
		extent, // width
		cellSize; // height
	
	Vector<ru.zenvitra.powertwo.actor.LeftMovingActor>
		firstRow,
		secondRow,
		thirdRow,
		floorRow;
	
	Vector<ru.zenvitra.powertwo.actor.FadingSprite>
		particles;
	
	/**
	 * Gates meteor spawning in updateRows; when false the particle list stays empty.
	 */
	boolean
		spawning = false;
	
	ru.zenvitra.powertwo.font.SpriteRegions
		atlas;
	
	/**
	 * Supplies the tick counter and the per-row speeds that updateRows reads every frame.
	 */
	ru.zenvitra.powertwo.font.GameState
		pacer;
	
	/**
	 * Taken from PowerTwo.cellPadding and reused as the meteor's size and velocity scale.
	 */
	float
		speed;
	
	public
		Lane (ru.zenvitra.powertwo.font.SpriteRegions atlas, final ru.zenvitra.powertwo.screen.BaseScreen screen, ru.zenvitra.powertwo.font.GameState pacer, float startX, float startY, float extent, float cellSize, boolean spawning) {

		this.atlas = atlas;
		this.pacer = pacer;
		this.startX = startX;
		this.startY = startY;
		this.extent = extent;
		this.cellSize = cellSize;
		this.spawning = spawning;
		this.speed = PowerTwo.cellPadding;
		buildRows();
	}
	
	private void
		buildRows() {

		// Tiles are laid edge to edge at steps of the space frame width; with extent 480 and
		// frameWidth 128 the first row gets offsets 0, 128, 256, 384, while the second and third
		// rows start at -128 and get five tiles, one hanging off the left.
		int frameWidth = atlas.getSpaceBackground().c();
		firstRow = new Vector<ru.zenvitra.powertwo.actor.LeftMovingActor>();
		for (int i = 0; i < extent; i += frameWidth) {
			firstRow.addElement(new ru.zenvitra.powertwo.actor.LeftMovingActor(atlas.getSpaceBackground(), startX + i, startY, frameWidth, cellSize, 0f, 0f, 1.0f, 1.0f, 0f));
			if (PowerTwo.getSaveData().isBackgroundEnabled()) {
				Z(firstRow.lastElement());
			}
		}
		
		particles = new Vector<ru.zenvitra.powertwo.actor.FadingSprite>();
		secondRow = new Vector<ru.zenvitra.powertwo.actor.LeftMovingActor>();
		for (int i = -frameWidth; i < extent; i += frameWidth) {
			secondRow.addElement(new ru.zenvitra.powertwo.actor.LeftMovingActor(atlas.getMountainBackground(), startX + i, startY, frameWidth, cellSize, 0f, 0f, 1.0f, 1.0f, 0f));
			if (PowerTwo.getSaveData().isBackgroundEnabled()) {
				Z(secondRow.lastElement());
			}
		}
		thirdRow = new Vector<ru.zenvitra.powertwo.actor.LeftMovingActor>();
		for (int i = -frameWidth; i < extent; i += frameWidth) {
			thirdRow.addElement(new ru.zenvitra.powertwo.actor.LeftMovingActor(atlas.getCratersBackground(), startX + i, startY, frameWidth, cellSize, 0f, 0f, 1.0f, 1.0f, 0f));
			if (PowerTwo.getSaveData().isBackgroundEnabled()) {
				Z(thirdRow.lastElement());
			}
		}
		
		// Floor tiles are two thirds of the board size wide, sit at screenHeight - 2 * topMargin,
		// and are a tenth of that width high (integer division).
		int spriteSize = (int)(PowerTwo.boardSize/1.5f);
		floorRow = new Vector<ru.zenvitra.powertwo.actor.LeftMovingActor>();
		for (int i = -spriteSize; i < extent; i += spriteSize) {
			floorRow.addElement(new ru.zenvitra.powertwo.actor.LeftMovingActor(atlas.getMetalBackground(), startX + i, PowerTwo.screenHeight - PowerTwo.topMargin * 2f, spriteSize, spriteSize/10, 0, 0, 1.0f, 1.0f, 0f));
			Z(floorRow.lastElement());
		}
	}

	private void
		spawnParticle() {
		
		float coord = 0f, speedDelta = 0f;
		// A coin flip picks the side: a right-side meteor starts within speed*10 of screenWidth
		// and gets a negative horizontal velocity, a left-side one starts within speed*5 of zero
		// and moves right. With speed 4, moment in [20, 40) gives a horizontal speed of 80 to 160
		// and a second velocity of 4 to 12.
		if (Math.random() * 100.0f < 50.0) {
			coord = (float)(PowerTwo.screenWidth - Math.random() * this.speed * 10.0);
			speedDelta = -this.speed;
		} else {
			coord = (float)(Math.random() * this.speed * 5.0);
			speedDelta = this.speed;
		}
		double moment = (Math.random() * 20.0) + 20;
		this.particles.addElement(new ru.zenvitra.powertwo.actor.FadingSprite(
			atlas.getMeteor(),
			coord,
			0,
			speed * 1f,
			speed * 1f,
			(float)(speedDelta * moment),
			(float)(this.speed + (Math.random() * this.speed * 2.0f)),
			1f,
			1f,
			0f
		));
		if (PowerTwo.getSaveData().isBackgroundEnabled()) {
			Z(this.particles.lastElement());
		}
	}
	
	private void
		pruneThirdRow() {

		// Walking backwards lets remove(i) shift only indexes already visited; K() is called on
		// each tile before it leaves the list.
		for (int i = thirdRow.size() - 1; i > -1; i--) {
			if (thirdRow.elementAt(i).isDead()) {
				thirdRow.elementAt(i).K();
				thirdRow.remove(i);
			}
		}		
	}

	private void
		pruneFloorRow() {

		for (int i = floorRow.size() - 1; i > -1; i--) {
			if (floorRow.elementAt(i).isDead()) {
				floorRow.elementAt(i).K();
				floorRow.remove(i);
			}
		}		
	}

	private void
		pruneParticles() {

		for (int i = particles.size() - 1; i > -1; i--) {
			if (particles.elementAt(i).isDead()) {
				particles.elementAt(i).K();
				particles.remove(i);
			}
		}		
	}

	private void
		pruneSecondRow() {

		for (int i = secondRow.size() - 1; i > -1; i--) {
			if (secondRow.elementAt(i).isDead()) {
				secondRow.elementAt(i).K();
				secondRow.remove(i);
			}
		}		
	}

	@Override
	public void
		i(float dt) {
		super.i(dt);
	}
	
	public void
		updateRows(float dt) {
		
		// On ticks divisible by 50 there is a 15% roll; dead particles are pruned first so they
		// don't count toward the cap of five live ones.
		if (this.spawning && (this.pacer.getTick() % 50 == 0) && Math.random() * 1000.0f < 150.0f) {
			pruneParticles();
			if (this.particles.size() < 5) {
				spawnParticle();
			}
		}
		
		for (ru.zenvitra.powertwo.actor.LeftMovingActor tile : secondRow) {
			tile.moveX(this.pacer.getSpeedScale() * this.pacer.getBaseSpeed(), dt);
			// A tile counts as dead once C() reaches -B() or less.
			if (tile.C() <= -tile.B()) {
				tile.setDead(true);
			}
		}
		// iterating backwards, so the tiles appended here are not revisited
		for (int i = secondRow.size() - 1; i > -1; i--) {
			if (secondRow.elementAt(i).isDead()) {
				// The replacement starts at the last tile's C() + B(), so each dead tile adds one
				// new tile at the right end; appending before pruning keeps lastElement the
				// rightmost tile.
				secondRow.addElement(new ru.zenvitra.powertwo.actor.LeftMovingActor(atlas.getMountainBackground(), secondRow.lastElement().C() + secondRow.lastElement().B(), startY, atlas.getSpaceBackground().c(), cellSize, 0f, 0f, 1.0f, 1.0f, 0f));
				if (PowerTwo.getSaveData().isBackgroundEnabled()) {
					Z(secondRow.lastElement());
				}
			}
		}
		pruneSecondRow();

		for (ru.zenvitra.powertwo.actor.LeftMovingActor tile : thirdRow) {
			tile.moveX(this.pacer.getSpeedScale() * this.pacer.getCraterSpeed(), dt);
			if (tile.C() <= -tile.B()) {
				tile.setDead(true);
			}
		}
		// Crater replacements and pruning run only every tenth tick, so dead crater tiles can stay
		// in the list for up to nine ticks; new crater tiles take extent as their width.
		if (this.pacer.getTick() % 10 == 0) {
			for (int i = thirdRow.size() - 1; i > -1; i--) {
				if (thirdRow.elementAt(i).isDead()) {
					thirdRow.addElement(new ru.zenvitra.powertwo.actor.LeftMovingActor(atlas.getCratersBackground(), thirdRow.lastElement().C() + thirdRow.lastElement().B(), startY, extent, cellSize, 0f, 0f, 1.0f, 1.0f, 0f));
					if (PowerTwo.getSaveData().isBackgroundEnabled()) {
						Z(thirdRow.lastElement());
					}
				}
			}
			pruneThirdRow();
		}
		
		for (ru.zenvitra.powertwo.actor.LeftMovingActor tile : floorRow) {
			tile.moveX(this.pacer.getSpeedScale() * this.pacer.getMaxSpeed(), dt);
			if (tile.C() <= -tile.B()) {
				tile.setDead(true);
			}
		}
		for (int i = floorRow.size() - 1; i > -1; i--) {
			if (floorRow.elementAt(i).isDead()) {
				// The floor replacement copies D(), B() and v() from the current last tile, so
				// appended tiles keep the row's geometry.
				floorRow.addElement(
					new ru.zenvitra.powertwo.actor.LeftMovingActor(
						atlas.getMetalBackground(),
						floorRow.lastElement().C() + floorRow.lastElement().B(),
						floorRow.lastElement().D(),
						floorRow.lastElement().B(),
						floorRow.lastElement().v(),
						0f,
						0f,
						1.0f,
						1.0f,
						0f
					)
				);
				Z(floorRow.lastElement());
			}
		}
		pruneFloorRow();

	}
	
}
