/*
 * Robolectric tests of the main menu. Each test launches the app through Host, taps buttons at the
 * fixed centres LEFT/RIGHT and ROW1 to ROW4, and checks screen state, shown texts, sounds and the
 * POWER_TWO preferences. Button labels change once a game has started, so the same coordinates
 * stand for different actions before and after.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.screen.GameScreen2;
import standin.device.Host;
import standin.server.DataServer;

// Main menu buttons, tapped at their drawn centres on the 1920x1080 menu.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class MenuTest {
	/**
	 * PersistenceTest uses these as well, so moving a menu button means updating them here.
	 */
	static final int LEFT = 565, RIGHT = 1355, ROW1 = 389, ROW2 = 519, ROW3 = 648, ROW4 = 778;
	private DataServer server;
	private Host host;

	@Before
	public void launch() throws Exception {
		server = DataServer.asProxy();
		host = Host.launch();
		host.waitSeconds(0.5);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static GameState state() {
		return ScreenRouter.game.screenState;
	}

	private static GameSettings settings() {
		return PowerTwo.getSaveData();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("POWER_TWO", 0);
	}

	/**
	 * (1834, 105) is the in-game exit tap. The assertion makes a caller fail right away if the
	 * menu was not reached.
	 */
	private void leaveGame() {
		host.tap(1834, 105);
		assertEquals(GameState.Screen.MENU, state().getScreen());
	}

	@Test
	public void startStartsRunnerGame() {
		host.tap(LEFT, ROW1);
		assertTrue(host.texts().contains("ГОТОВЫ?"));
		assertTrue(GameState.gameInProgress);
	}

	@Test
	public void returnResumesGameAndFinishEndsIt() {
		host.tap(LEFT, ROW1);
		GameScreen2 game = ScreenRouter.game.screenRouter.gameScreen;
		leaveGame();
		// With a game open, the menu offers "Вернуться" on the left of ROW1 and "Закончить" on the
		// left of ROW4.
		assertTrue(host.texts().contains("Вернуться"));
		assertTrue(host.texts().contains("Закончить"));
		host.tap(LEFT, ROW1);
		assertEquals(GameState.Screen.GAME, state().getScreen());
		// Returning reuses the same GameScreen instance. The last assertion shows that Start after
		// finishing builds a new one.
		assertSame(game, ScreenRouter.game.screenRouter.gameScreen);
		state().setScore(12);
		leaveGame();
		host.tap(LEFT, ROW4);
		// Finishing stores the score of 12 as the record, both in settings and under record0, and
		// resets the score to 0.
		assertEquals(12, settings().getRecord());
		assertEquals(0, state().getScore());
		assertEquals(12, prefs().getInt("record0", 0));
		host.waitSeconds(0.1);
		assertTrue(host.texts().contains("Го, я создал!"));
		assertTrue(host.texts().contains("Спасибо!"));
		host.tap(LEFT, ROW1);
		assertNotSame(game, ScreenRouter.game.screenRouter.gameScreen);
	}

	@Test
	public void modeCyclesTenModesWrapsAndAbandonsGame() {
		String[] names = {"2 в степени X", "BIN (двоичный)", "OCT (восьмер.)", "HEX (шестн.)", "BIN2 > OCT8",
				"OCT8 > BIN2", "BIN2 > HEX16", "HEX16 > BIN2", "OCT8 > HEX16", "HEX16 > OCT8"};
		String[] hints = {"Изучать степени числа 2", "Изучать двоичную запись чисел", "Изучать восьмеричную запись чисел",
				"Изучать шестнадцатеричную запись чисел", "Перевод из двоичной в восьмеричную",
				"Перевод из восьмеричной в двоичную", "Перевод из двоичной в шестнадцатеричную",
				"Перевод из шестнадцатеричной в двоичную", "Перевод из восьмеричной в шестнадцатеричную",
				"Перевод из шестнадцатеричной в восьмеричную"};
		host.tap(LEFT, ROW1);
		leaveGame();
		// names[i % 10] is the mode after i taps from the start, so the tenth tap wraps back to
		// index 0.
		for (int i = 1; i <= 10; i++) {
			host.tap(LEFT, ROW2);
			assertTrue(host.texts().contains("Режим: " + names[i % 10]));
			assertTrue(host.texts().contains(hints[i % 10]));
			// The first switch is also checked: it must be saved as BINARY and end the game in
			// progress.
			if (i == 1) {
				assertEquals("BINARY", prefs().getString("gameMode", null));
				assertFalse(GameState.gameInProgress);
				assertTrue(host.texts().contains("Го, я создал!"));
			}
		}
		// After the full cycle, the saved mode is back to POWER_TWO.
		assertEquals("POWER_TWO", settings().getGameMode());
	}

	@Test
	public void resetModeSetsLevelOneAndEndsGame() {
		// Two increments from level 1 give 3, so the reset to 1 is visible.
		settings().incrementLevel();
		settings().incrementLevel();
		host.tap(LEFT, ROW1);
		state().setScore(7);
		leaveGame();
		host.tap(RIGHT, ROW2);
		assertEquals(1, settings().getLevel());
		assertEquals(1, prefs().getInt("level0", 0));
		// Resetting still keeps the current score of 7 as the record, even though it ends the
		// game.
		assertEquals(7, settings().getRecord());
		assertFalse(GameState.gameInProgress);
		host.waitSeconds(0.1);
		assertTrue(host.texts().contains("Сброшено. Жизнь с чистого листа."));
		assertFalse(host.texts().contains("Сбросить достижения режима"));
		assertTrue(host.texts().contains("Го, я создал!"));
		assertTrue(host.texts().contains("Спасибо!"));
	}

	@Test
	public void helpTogglesIsSavedAndScoresOne() {
		host.tap(LEFT, ROW3);
		assertTrue(host.texts().contains("Помощь: вкл."));
		assertTrue(host.texts().contains("Выделить зелёным правильные ответы"));
		assertTrue(prefs().getBoolean("greenLight", false));
		assertTrue(PowerTwo.getProblemGenerator().isEnabled());
		// addScore adds 1 with help on and 2 with help off: 0 + 1 = 1, then 1 + 2 = 3.
		state().addScore();
		assertEquals(1, state().getScore());
		host.tap(LEFT, ROW3);
		assertTrue(host.texts().contains("Помощь: выкл."));
		assertTrue(host.texts().contains("Верные и неверные ответы одного цвета"));
		assertFalse(prefs().getBoolean("greenLight", true));
		state().addScore();
		assertEquals(3, state().getScore());
	}

	@Test
	public void touchPlaysKeySoundAndShowsOnlyThatButtonsHint() {
		host.events();
		host.tap(LEFT, ROW2);
		host.tap(LEFT, ROW2);
		// Down on "Таблица систем", then off the button: the touch shows the hint but opens nothing.
		host.drag(RIGHT, ROW4, 1850, 600);
		// The two taps and the press released off its button each play the key sound at 0.50.
		assertEquals(Collections.nCopies(3, "sound sound/keypress.ogg 0.50"), host.events());
		assertEquals(GameState.Screen.MENU, state().getScreen());
		assertTrue(host.texts().contains("Таблица систем счисления"));
		assertFalse(host.texts().contains("Изучать двоичную запись чисел"));
	}

	@Test
	public void worldCbdLineGroupsDigitsAndRefreshes() {
		// addBits adds to the world total, and the menu refreshes it within a second with digits
		// grouped in threes: 123456 + 1111111 = 1234567.
		settings().addBits(123456);
		host.waitSeconds(1);
		assertTrue(host.texts().contains("Всего в мире произведено: 123 456 CBD"));
		settings().addBits(1111111);
		host.waitSeconds(1);
		assertTrue(host.texts().contains("Всего в мире произведено: 1 234 567 CBD"));
	}

	@Test
	public void buttonsOpenTheirScreens() {
		// Each screen is left the way it allows: the exit tap for settings and the table, the back
		// key for history and thanks.
		host.tap(RIGHT, ROW1);
		assertEquals(GameState.Screen.SETUP_WORLD_STAGE, state().getScreen());
		assertTrue(host.texts().contains("НАСТРОЙКИ:"));
		host.tap(1834, 105);
		host.tap(RIGHT, ROW3);
		assertEquals(GameState.Screen.HISTORY, state().getScreen());
		host.back();
		host.tap(RIGHT, ROW4);
		assertEquals(GameState.Screen.TABLE, state().getScreen());
		assertTrue(host.texts().contains("Двоичная"));
		host.tap(1834, 105);
		host.tap(LEFT, ROW4);
		assertEquals(GameState.Screen.THANKS, state().getScreen());
		assertTrue(host.texts().contains("Привет!"));
		host.back();
		assertEquals(GameState.Screen.MENU, state().getScreen());
	}
}
