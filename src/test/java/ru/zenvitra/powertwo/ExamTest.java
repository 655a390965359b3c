/*
 * Robolectric tests of the exam screen that follows a runner level. openExam launches the app
 * through Host, starts a game from the menu, plays a level by hand through ProblemGenerator and
 * opens the exam. The tests then drag tiles onto slots and read sounds, texts and state back
 * through Host. The helpers reach the exam's tiles and slots by reflection on GameScreen fields,
 * so renaming those fields breaks these tests.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.probe.ProblemGenerator;
import ru.zenvitra.powertwo.screen.GameScreen;
import ru.zenvitra.powertwo.tiles.NumberTile;
import ru.zenvitra.powertwo.tiles.Tile;
import standin.device.Host;
import standin.server.DataServer;

// The exam after a runner level: tiles dragged onto the cargo slots of the same value.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ExamTest {
	/**
	 * Started before each test and stopped after it. Its total() counts the CBD credited, which
	 * the last-window test checks before and after the result panel is tapped.
	 */
	private DataServer server;
	private Host host;

	@Before
	public void openExam() throws Exception {
		server = DataServer.asProxy();
		// These static flags carry over between tests in the same JVM, so they are cleared before
		// launch and again in stopServer.
		GameState.gameInProgress = GameState.examInProgress = false;
		host = Host.launch();
		host.waitSeconds(1);
		// The menu's left first-row button, which MenuTest shows starting the runner game.
		host.tap(565, 389);
		// The level's answers as the runner's hits hand them to the generator: one wrong number, then
		// every right one; the runner's level end then opens the exam.
		ProblemGenerator level = PowerTwo.getProblemGenerator();
		level.recordWrong();
		level.addHistoryRow();
		boolean last;
		// last is read before advance(), so the loop runs once more after getRemaining() first
		// returns 0. That way the final task is also answered and advanced.
		do {
			level.recordCorrect();
			last = level.getRemaining() == 0;
			level.advance();
		} while (!last);
		ScreenRouter.game.screenRouter.showExamScreen();
		host.waitSeconds(1.2);
		// Drains the event log, so each test sees only the sounds it causes itself.
		host.events();
	}

	@After
	public void stopServer() {
		GameState.gameInProgress = GameState.examInProgress = false;
		server.stop();
	}

	@Test
	public void rightTileDocksInItsSlot() throws Exception {
		int score = ScreenRouter.game.screenState.getScore();
		dock(0);
		assertEquals(Tile.TileState.DOCKED, tile(0).getState());
		assertTrue(host.events().contains("sound sound/exam_docking.ogg 0.80"));
		// A correct docking adds 2 points.
		assertEquals(score + 2, ScreenRouter.game.screenState.getScore());
	}

	@Test
	public void wrongSlotOrNowhereReleasesTheTile() throws Exception {
		NumberTile[] slots = slots();
		// Chooses a slot whose exponent differs from tile 0's: slot 1, or slot 2 when slot 1
		// matches.
		int other = slots[1].getExponent() != tile(0).getExponent() ? 1 : 2;
		drag(tile(0), slots[other]);
		assertEquals(Tile.TileState.MOVING, tile(0).getState());
		// Put back above the slot row's line.
		assertTrue(tile(0).D() + 108 < 1080 - 3 * 108);
		assertTrue(host.events().contains("sound sound/exam_bad_docking.ogg 0.70"));
		// Drags from a point 54 into the tile to an empty spot at (960, 300). A drop on no slot
		// must play only the release sound, not the bad-docking one.
		host.drag(tile(0).C() + 54, tile(0).D() + 54, 960, 300);
		assertEquals(Tile.TileState.MOVING, tile(0).getState());
		List<String> events = host.events();
		assertTrue(events.contains("sound sound/exam_release.ogg 0.20"));
		assertFalse(events.contains("sound sound/exam_bad_docking.ogg 0.70"));
	}

	@Test
	public void helpShowsOnceThenFullSlotsMakeWayForTheNextWindow() throws Exception {
		// The help window must still be absent after 0.6 s and present by 1.0 s, counting from the
		// waits in openExam.
		host.waitSeconds(0.6);
		assertFalse(host.texts().contains("Ошибки не учитываются."));
		host.waitSeconds(0.4);
		assertTrue(host.texts().contains("Ошибки не учитываются."));
		closeHelp();
		assertFalse(host.texts().contains("Ошибки не учитываются."));
		NumberTile first = slots()[0];
		// Docking all three slots fills the first window. waitFor then sees slots()[0] replaced by
		// the next window's first slot.
		for (int k = 0; k < 3; k++) dock(k);
		waitFor(() -> slots()[0] != first);
		// The second window pairs tiles 3 to 5 with slots 0 to 2, following tile(k)'s k % 3 rule.
		assertEquals(tile(3).getExponent(), slots()[0].getExponent());
		assertEquals(tile(5).getExponent(), slots()[2].getExponent());
		host.waitSeconds(1);
		// Help that has been closed once does not return when the new window opens.
		assertFalse(host.texts().contains("Ошибки не учитываются."));
	}

	@Test
	public void lastWindowCreditsTheCbdAndGoesOnToTheNextLevel() throws Exception {
		host.waitSeconds(1);
		closeHelp();
		// Three windows of three tiles each, so tiles 0 to 8 all go to their slots.
		for (int window = 0; window < 3; window++) {
			NumberTile first = slots()[0];
			for (int k = 3 * window; k < 3 * window + 3; k++) dock(k);
			waitFor(() -> slots()[0] != first);
		}
		waitFor(() -> host.texts().contains("Коснитесь здесь для продолжения..."));
		// Ten numbers in all, made up of openExam's one wrong answer and nine right ones: 9 of 10
		// gives 90%.
		assertEquals("10", valueOf("Всего чисел:"));
		assertEquals("9", valueOf("Правильных:"));
		assertEquals("1", valueOf("Неправильных:"));
		assertEquals("90%", valueOf("% правильных:"));
		// Every tile of this level is a power of two below 10: "1.0" ... "8.0", 3 digits of 8 bits each.
		assertTrue(host.texts().contains("Всего передано 216 CBD"));
		assertTrue(host.events().contains("sound sound/exam_win.ogg 0.80"));
		// Nothing is credited to the server while the result panel is shown. The tap below sends
		// the level's 216 CBD.
		assertEquals(0, server.total());
		host.tap(960, 1030);
		host.waitSeconds(0.5);
		assertTrue(host.texts().contains("ДИАПАЗОН СТЕПЕНЕЙ ОТ 1 ДО 3"));
		// Finishing the exam moves the saved level to 2.
		assertEquals(2, PowerTwo.getSaveData().getLevel());
		assertEquals(216, server.total());
	}

	@Test
	public void exitGoesToTheMenuAndReturnResumesTheExam() throws Exception {
		GameScreen exam = ScreenRouter.game.screenRouter.examScreen;
		dock(0);
		host.tap(1834, 105);
		assertTrue(host.texts().contains("Вернуться"));
		assertFalse(host.texts().contains("Расположите числа в грузовых отсеках"));
		host.tap(565, 389);
		assertSame(exam, ScreenRouter.game.screenRouter.examScreen);
		assertTrue(host.texts().contains("Расположите числа в грузовых отсеках"));
		assertEquals(Tile.TileState.DOCKED, tile(0).getState());
		dock(1);
		assertEquals(Tile.TileState.DOCKED, tile(1).getState());
	}

	@Test
	public void highDifficultySlotsShowPowersPastTheIntRange() throws Exception {
		reopenExam(31);
		// At difficulty 31, 1L << exponent exceeds the int range, and the slot text must show the
		// full long value; for example, exponent 31 must read 2147483648.
		for (NumberTile slot : slots()) assertTrue(host.texts().contains("" + (1L << slot.getExponent())));
	}

	@Test
	public void bigTilesTurnBackAtTheTopEdge() throws Exception {
		PowerTwo.getSaveData().setBigElements(true);
		reopenExam(0);
		Tile tile = tile(0);
		// A big tile is 1.5 top margins high, and the board holds it that far below the top.
		tile.setY(1.5f * 108 + 1);
		tile.velocityY = -Math.abs(tile.velocityY);
		host.waitSeconds(1);
		assertTrue(tile.D() > 1.5f * 108 + 5);
	}

	// Builds the exam anew after a level of the given difficulty, its help already seen.
	private void reopenExam(int difficulty) {
		// The difficulty goes in as the minimum number, and the help flag is cleared so no help
		// window covers the slots.
		PowerTwo.getSaveData().setMinNumber(difficulty);
		PowerTwo.getSaveData().setHelpWindowPending(false, 2);
		ProblemGenerator level = PowerTwo.getProblemGenerator();
		level.initialize();
		level.start();
		boolean last;
		// Same do-while as in openExam, but with no answers recorded: the generator just steps
		// through every task.
		do {
			last = level.getRemaining() == 0;
			level.advance();
		} while (!last);
		// Clearing examScreen makes showExamScreen build a new screen instead of reusing the one
		// opened in openExam.
		ScreenRouter.game.screenRouter.examScreen = null;
		ScreenRouter.game.screenRouter.showExamScreen();
		host.waitSeconds(1.2);
	}

	// tiles[size - 1 - k] carries the k-th value; its slot is the k % 3-th of the k / 3-th window.
	private Tile tile(int k) throws Exception {
		Vector<Tile> tiles = field("tiles");
		return tiles.elementAt(tiles.size() - 1 - k);
	}

	private NumberTile[] slots() {
		return field("slots");
	}

	private void dock(int k) throws Exception {
		drag(tile(k), slots()[k % 3]);
	}

	private void drag(Tile tile, NumberTile slot) {
		com.badlogic.gdx.math.b_2 target = slot.getSprite().getBounds();
		host.drag(tile.C() + tile.B() / 2, tile.D() + tile.v() / 2, target.b, target.c);
	}

	private void closeHelp() {
		waitFor(() -> host.texts().contains("ПРОСТО КУДА-НИБУДЬ НАЖМИТЕ ДЛЯ ПРОДОЛЖЕНИЯ..."));
		host.tap(960, 540);
	}

	private void waitFor(BooleanSupplier condition) {
		// Polls every 0.1 s for up to 100 tries, about 10 s. It then asserts once more, so a
		// timeout fails with the condition still false.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) host.waitSeconds(0.1);
		assertTrue(condition.getAsBoolean());
	}

	// The result panel draws each value on its label's line.
	private String valueOf(String label) {
		// Frame lines read as x, y, then the text. This finds the label's line and takes its y.
		String y = host.frame().stream().filter(t -> t.endsWith(" " + label)).findFirst().get().split(" ")[1];
		// Returns the first other text drawn at that same y. The split limit of 3 keeps any spaces
		// inside that text.
		return host.frame().stream().map(t -> t.split(" ", 3)).filter(t -> t[1].equals(y) && !t[2].equals(label))
				.findFirst().get()[2];
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) {
		try {
			Field field = GameScreen.class.getDeclaredField(name);
			field.setAccessible(true);
			// Always reads from the current examScreen, so after reopenExam the helpers see the
			// new screen.
			return (T) field.get(ScreenRouter.game.screenRouter.examScreen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
