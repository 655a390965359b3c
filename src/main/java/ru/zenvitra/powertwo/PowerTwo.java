/*
 * In f, this game object derives the board geometry from the screen size, builds the shared
 * services and then passes a ScreenRouter to d. Geometry and services sit in static fields so
 * other code can reach them through the getters, which return null until f has run. The a override
 * saves preferences before calling super.a.
 */
package ru.zenvitra.powertwo;

import b.a.a.f;
import b.a.a.g;

import ru.zenvitra.powertwo.events.Listener;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.probe.ProblemGenerator;

public class PowerTwo extends f {

	public static Listener platform;
	public static float screenWidth,screenHeight;
	public static float boardSize,boardOffsetX,boardRight;
	public static float cellPadding, topMargin;

	private static SoundPlayer sounds;
	private static ProblemGenerator problemGenerator;
	static GameSettings saveData;
	static FontRegistry fonts;
	SpriteRegions sprites;
	GameState screenState;
	ScreenRouter screenRouter;

	public PowerTwo(Listener pListener) {
		super();
		platform = pListener;
		platform.onGameUpdated(this);
	}

	public static FontRegistry getFonts() {
		return fonts;
	}

	public static GameSettings getSaveData() {
		return saveData;
	}

	public static SoundPlayer getSounds() {
		return sounds;
	}

	public static ProblemGenerator getProblemGenerator() {
		return problemGenerator;
	}

	@Override
	public void a() {
		saveData.savePreferences();
		super.a();
		g.a.j();
	}

	@Override
	public void e(int width, int height) {
		super.e(width, height);
	}

	@Override
	public void f() {
		screenWidth = g.b.a();
		screenHeight = g.b.b();
		// The board is 1.33 screen heights wide and centred. On 1920x1080 it is 1436.4 wide, with
		// offset 241.8, right edge 1678.2, padding 95.76 and top margin 108. A screen narrower
		// than 1.33:1 gives a negative offset.
		float size = 1.33f * screenHeight;
		boardSize = size;
		boardOffsetX = (screenWidth - size)/2;
		boardRight=boardOffsetX+boardSize;
		cellPadding = boardSize / 15f;
		topMargin = screenHeight / 10f;


		// saveData is created first because SoundPlayer, ProblemGenerator and the router all take
		// it, and screenState precedes the two that use it.
		saveData = new GameSettings();
		sprites = new SpriteRegions();
		fonts = new FontRegistry();
		sounds = new SoundPlayer(saveData);
		screenState = new GameState();
		problemGenerator = new ProblemGenerator(screenState, saveData);
		screenRouter = new ScreenRouter(this, saveData, sprites, fonts, sounds, screenState);
		d(screenRouter);
	}
}
