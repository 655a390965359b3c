package ru.zenvitra.powertwo.screen;

import java.util.Vector;

import b.a.a.v.a.h;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.actor.Ship;
import ru.zenvitra.powertwo.banner.SubtitleBanner;
import ru.zenvitra.powertwo.banner.TitleBanner;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;

/** Base screen with queued hint and note banners */
public class BaseScreen extends h {
	protected boolean tileDragged;
	protected GameSettings settings;
	protected SpriteRegions assets;
	protected ScreenRouter router;
	protected Vector<SubtitleBanner> hints;
	protected Vector<TitleBanner> notes;
	protected SoundPlayer sounds;
	protected GameState progress;

	public BaseScreen(Viewport viewport, ScreenRouter router, GameSettings settings, SpriteRegions assets,
					  FontRegistry fonts, SoundPlayer sounds, GameState progress) {
		super(viewport);
		this.router = router;
		this.settings = settings;
		this.assets = assets;
		this.sounds = sounds;
		this.progress = progress;
		hints = new Vector<>();
		notes = new Vector<>();
	}

	public int[] dockDraggedTile() {
		return new int[]{0, 0, 0};
	}

	public void onAction(int cmd) {}
	public void onLifeLost() {}
	public void setTileDragged(boolean tileDragged) {
		this.tileDragged = tileDragged;
	}
	/**
	 * Only a lone queued hint is passed to R. The shown flag stops a repeat call from passing
	 * the same hint twice. Callers clear the queue first so the new hint is the only one.
	 */
	public void showSoleHint() {
		// Put the hint on stage only when it is the single one queued
		if (hints.size() == 1 && !hints.firstElement().isShown()) {
			hints.firstElement().setShown(true);
			R(hints.firstElement());
		}
	}

	/**
	 * Finished banners are removed only when the progress tick is a multiple of 20, so one can
	 * linger up to 19 ticks. Removal runs before the loops so no element is removed while
	 * iterating.
	 */
	@Override
	public void Q(float dt) {
		if (hints.size() > 0) {
			if (progress.getTick() % 20 == 0) {
				removeFinishedHints();
			}
			for (SubtitleBanner hint : hints) {
				hint.advanceFrame(dt);
			}
		}
		if (notes.size() > 0) {
			if (progress.getTick() % 20 == 0) {
				removeFinishedNotes();
			}
			for (TitleBanner note : notes) {
				note.advanceFrame(dt);
			}
		}
		super.Q(dt);
	}

	public void addNote(String text, float lifetimeSeconds, boolean soundEnabled) {
		// Note sits below the top edge: y = screenHeight - topMargin*1.4 - boardSize/20. For
		// example, 1280 - 100*1.4 - 720/20 = 1104. Width spans boardOffsetX to boardRight.
		notes.addElement(new TitleBanner(text, lifetimeSeconds, soundEnabled, assets.getCannonFrames(),
				PowerTwo.boardOffsetX, PowerTwo.screenHeight - PowerTwo.topMargin * 1.4f
				- PowerTwo.boardSize / 20f,
				PowerTwo.boardRight - PowerTwo.boardOffsetX, PowerTwo.topMargin,
				0, 0, 1f, 1f, 0, 1));
		showSoleNote();
	}
	public void addHint(String text, float lifetimeSeconds, boolean soundEnabled) {
		// Unlike notes, a hint starts at y = screenHeight with the same board-wide width.
		hints.addElement(new SubtitleBanner(text, lifetimeSeconds, soundEnabled, assets.getTickerFrames(),
				PowerTwo.boardOffsetX, PowerTwo.screenHeight, PowerTwo.boardRight - PowerTwo.boardOffsetX,
				PowerTwo.topMargin, 0, 0, 1f, 1f, 0, 1));
		showSoleHint();
	}
	public void clearHints() {
		// Walks from the end so removing index i never shifts an element still to be visited. Each
		// banner is disposed before it leaves the queue.
		for (int i = hints.size() - 1; i > -1; i--) {
			hints.elementAt(i).remove();
			hints.remove(i);
		}
	}
	/**
	 * Same reverse walk as clearHints, but only finished notes are disposed and dropped.
	 */
	public void removeFinishedNotes() {
		for (int i = notes.size() - 1; i > -1; i--) {
			if (notes.elementAt(i).isFinished()) {
				notes.elementAt(i).remove();
				notes.remove(i);
			}
		}
	}
	public void removeFinishedHints() {
		for (int i = hints.size() - 1; i > -1; i--) {
			if (hints.elementAt(i).isFinished()) {
				hints.elementAt(i).remove();
				hints.remove(i);
			}
		}
	}

	/**
	 * Defaults for subclasses: PLAY mode and no ship.
	 */
	public GameScreen2.PlayState getMode() { return GameScreen2.PlayState.PLAY; }
	public Ship getShip() { return null; }
	public GameSettings getSettings() { return settings; }
	public void showSoleNote() {
		// Put the note on stage only when it is the single one queued
		if (notes.size() == 1 && !notes.firstElement().isShown()) {
			notes.firstElement().setShown(true);
			R(notes.firstElement());
		}
	}
	public boolean isTileDragged() { return tileDragged; }
}
