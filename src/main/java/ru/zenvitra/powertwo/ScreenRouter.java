/*
 * Holds the current screen, switches between the game's screens and renders the current one each
 * frame. Every show method records the screen kind in GameState, builds or reuses a screen on the
 * shared viewport, passes it to g.d.d and stores it in currentScreen, which a draws. The menu,
 * table and exam screens are reused while their field is non-null, and the game screen while
 * gameInProgress is set. The author, history, keyboard, setup and thanks screens are built anew on
 * each call, and most show methods null menuScreen, so the menu is rebuilt on return.
 */
package ru.zenvitra.powertwo;

import b.a.a.g;
import b.a.a.o;
import b.a.a.t.j;
import b.a.a.v.a.h;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.screen.AboutScreen;
import ru.zenvitra.powertwo.screen.BaseScreen;
import ru.zenvitra.powertwo.screen.GameScreen;
import ru.zenvitra.powertwo.screen.GameScreen2;
import ru.zenvitra.powertwo.screen.IntroScreen;
import ru.zenvitra.powertwo.screen.IntroScreen2;
import ru.zenvitra.powertwo.screen.MainMenuScreen;
import ru.zenvitra.powertwo.screen.NameEntryScreen;
import ru.zenvitra.powertwo.screen.SettingsScreen;
import ru.zenvitra.powertwo.screen.StoryScreen;

public class ScreenRouter implements o {

	/**
	 * Static, so the last router built sets it, and the value outlives this instance.
	 */
	public static PowerTwo game;
	private static j camera;
	private final Viewport viewport;
	GameScreen2 gameScreen = null;
	private h currentScreen = null;
	MainMenuScreen menuScreen = null;
	IntroScreen tableScreen = null;
	GameScreen examScreen = null;
	NameEntryScreen keyboardScreen = null;
	IntroScreen2 thanksScreen = null;
	SettingsScreen setupScreen = null;
	StoryScreen historyScreen = null;
	AboutScreen authorScreen = null;

	GameSettings saveData;
	SpriteRegions sprites;
	FontRegistry fonts;
	SoundPlayer sounds;
	GameState screenState;

	/**
	 * Zero means no average yet. Once warm-up ends, it holds the fixed delta that resolveDelta
	 * returns for every later frame.
	 */
	float averageDelta = 0;
	float warmupFrames = 0;
	float warmupDeltaSum = 0;

	public ScreenRouter(PowerTwo pGame, GameSettings pSaveData, SpriteRegions pSprites, FontRegistry pFonts,SoundPlayer pSounds, GameState pScreenState) {
		game = pGame;
		saveData = pSaveData;
		sprites = pSprites;
		fonts = pFonts;
		sounds = pSounds;
		screenState = pScreenState;

		camera = new j();
		camera.d(true, PowerTwo.screenWidth, PowerTwo.screenHeight);
		// The world size is taken from PowerTwo's static screen size, so PowerTwo.f must have set
		// screenWidth and screenHeight before this constructor runs, or the world is 0 by 0.
		viewport = new FitViewport(PowerTwo.screenWidth, PowerTwo.screenHeight, camera);
		new b.a.a.p.e();

		screenState.reset();
		// A new router holds no game to resume, though the static flags outlive the activity.
		GameState.gameInProgress = false; GameState.examInProgress = false;

		// Showing the menu last gives currentScreen a value before the first call to a, which
		// dereferences it.
		showMenuScreen();
	}

	@Override
	public void a(float delta) {
		// While paused, nothing is cleared or drawn, the tick does not advance and warm-up
		// sampling stops.
		if (!screenState.isPaused()) {
			camera.c();

			g.g.k(0, 0, 0, 1);
			// The buffer is cleared to opaque black each frame.
			g.g.k0(GL20.GL_COLOR_BUFFER_BIT);

			float smoothDelta = resolveDelta(delta);
			currentScreen.Q(smoothDelta);
			currentScreen.a0();
			screenState.advanceTick();

			// After 200 ticks, average the frame delta over 500 frames and use it from then on
			float smoothedDelta = averageDelta > 0 ? averageDelta : smoothDelta;
			if (screenState.getTick() > 200 && averageDelta == 0 && warmupFrames < 500) {
				warmupDeltaSum += smoothedDelta;
				warmupFrames++;
			}

			// Runs once the 500th sample is in; warmupFrames then stays at 500, so no further
			// samples are added.
			if (warmupFrames >= 500 && averageDelta == 0) {
				averageDelta = warmupDeltaSum / warmupFrames;
			}
		}
	}

	@Override
	public void e(int w, int h) {
	}

	@Override
	public void b() {
		// Both b and f set PAUSE; only b also saves preferences.
		screenState.setPlayState(GameState.PlayState.PAUSE);
		saveData.savePreferences();
	}

	@Override
	public void c() {
		screenState.setPlayState(GameState.PlayState.PLAY);
	}

	@Override
	public void f() {
		screenState.setPlayState(GameState.PlayState.PAUSE);
	}

	@Override
	public void d() {
	}

	/**
	 * Returns the raw delta until warm-up has produced an average, then that average, so every
	 * later frame advances by the same time step.
	 */
	public float resolveDelta(float delta) {
		return averageDelta == 0 ? delta : averageDelta;
	}

	public void showAuthorScreen() {
		screenState.setScreen(GameState.Screen.AUTHOR);
		menuScreen = null;
		authorScreen = new AboutScreen(viewport, this, saveData, sprites, fonts, sounds, screenState);
		g.d.d(authorScreen);
		currentScreen = authorScreen;
	}

	public void showExamScreen() {
		// Coming from the game screen discards the old exam screen so a fresh one is built; from
		// any other screen, an existing exam screen is resumed.
		if (screenState.getScreen() == GameState.Screen.GAME) {
			examScreen = null;
		}

		screenState.setScreen(GameState.Screen.EXAM);
		// These flags decide which screen showGameScreen resumes: examInProgress selects the exam
		// screen.
		GameState.gameInProgress = false;
		GameState.examInProgress = true;
		menuScreen = null;
		if (examScreen == null) {
			examScreen = new GameScreen(viewport, this, saveData, sprites, fonts, sounds, screenState);
		}

		g.d.d(examScreen);
		currentScreen = examScreen;
	}

	public void showGameScreen() {
		BaseScreen nextScreen;
		menuScreen = null;
		// examInProgress is checked first, so when both flags are set the exam screen wins.
		if (GameState.examInProgress) {
			screenState.setScreen(GameState.Screen.EXAM);
			GameState.gameInProgress = false;
			nextScreen = examScreen;
		} else if (GameState.gameInProgress) {
			screenState.setScreen(GameState.Screen.GAME);
			GameState.examInProgress = false;
			nextScreen = gameScreen;
		} else {
			// A new game drops both old screens, so a later showExamScreen builds a new exam
			// screen.
			examScreen = null;
			gameScreen = null;
			// Only this branch builds a screen, and it sets gameInProgress so the next call resumes
			// it.
			gameScreen = new GameScreen2(viewport, this, saveData, sprites, fonts, sounds, screenState);
			GameState.gameInProgress = true;
			nextScreen = gameScreen;
		}

		currentScreen = nextScreen;
		g.d.d(currentScreen);
	}

	public void showHistoryScreen() {
		screenState.setScreen(GameState.Screen.HISTORY);
		menuScreen = null;
		historyScreen = new StoryScreen(viewport, this, saveData, sprites, fonts, sounds, screenState);
		g.d.d(historyScreen);
		currentScreen = historyScreen;
	}

	public void showKeyboardScreen() {
		screenState.setScreen(GameState.Screen.KEYBOARD);
		// Nulling tableScreen and gameScreen means the next table screen is rebuilt; menuScreen is
		// left as it is.
		tableScreen = null;
		gameScreen = null;
		keyboardScreen = new NameEntryScreen(viewport, this, saveData, sprites, fonts, sounds, screenState);
		g.d.d(keyboardScreen);
		currentScreen = keyboardScreen;
	}

	public void showMenuScreen() {
		screenState.setScreen(GameState.Screen.MENU);
		// Going to the menu discards the table screen, while the menu itself is reused if it is
		// still held.
		tableScreen = null;
		if (menuScreen == null) {
			menuScreen = new MainMenuScreen(viewport, this, saveData, sprites, fonts, sounds, screenState);
		}

		g.d.d(menuScreen);
		currentScreen = menuScreen;
	}

	public void showSetupWorldScreen() {
		screenState.setScreen(GameState.Screen.SETUP_WORLD_STAGE);
		menuScreen = null;
		setupScreen = new SettingsScreen(viewport, this, saveData, sprites, fonts, sounds, screenState);
		g.d.d(setupScreen);
		currentScreen = setupScreen;
	}

	public void showTableScreen() {
		screenState.setScreen(GameState.Screen.TABLE);
		menuScreen = null;

		if (tableScreen == null) {
			tableScreen = new IntroScreen(viewport, this, saveData, sprites, fonts, sounds, screenState);
		}

		g.d.d(tableScreen);
		currentScreen = tableScreen;
	}

	public void showThanksScreen() {
		screenState.setScreen(GameState.Screen.THANKS);
		menuScreen = null;
		thanksScreen = new IntroScreen2(viewport, this, saveData, sprites, fonts, sounds, screenState);
		g.d.d(thanksScreen);
		currentScreen = thanksScreen;
	}
}
