/*
 * Plays the runner level of GameScreen2 through the Host. Each test starts a game from the menu
 * with help windows 0, 1 and 3 marked seen and the pillars off, and waits out the countdown. It
 * then moves a copter carrying a right or wrong number onto the rover and runs the clock. The
 * checks cover scoring and the next task, health loss and re-asking, copter collisions, pillar
 * deaths and the results screen, powers past the int range, the passed and mistakes screens that
 * lead to the exam, and leaving and resuming. Events from every run() step are collected, so a
 * sound or vibration logged during a step can be checked afterwards.
 */
package ru.zenvitra.powertwo.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.Gdx;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.PowerTile;
import ru.zenvitra.powertwo.background.World;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.probe.ProblemGenerator;
import standin.device.Host;
import standin.server.DataServer;

// In the screen's package to reach the running GameScreen2's world, ship and progress.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class RunnerGameTest {
	private DataServer server;
	private Host host;
	private GameScreen2 game;
	private GameSettings settings;
	private ProblemGenerator tasks;
	/**
	 * Host events are drained on each read, so this list keeps them across steps.
	 */
	private final List<String> events = new ArrayList<>();

	// Starts a game from the menu with the help windows seen and the pillars off, past the countdown.
	@Before
	public void startGame() throws Exception {
		// A new process: no game in progress.
		GameState.gameInProgress = false;
		GameState.examInProgress = false;
		server = DataServer.asProxy();
		host = Host.launch();
		host.waitSeconds(1);
		settings = PowerTwo.getSaveData();
		tasks = PowerTwo.getProblemGenerator();
		// Help window 1 shows "Столкновение с квадрокоптером".
		// copterHitCostsHealthUnlessCoptersAreOff re-arms it to see it shown and cleared.
		for (int i : new int[] {0, 1, 3}) settings.setHelpWindowPending(false, i);
		settings.setVerticalMetal(false);
		host.tap(565, 389);
		// The menu tap makes the game screen the input processor. Holding it lets
		// exitGoesToTheMenuAndReturnResumesTheGame check that the same instance resumes.
		game = (GameScreen2) Gdx.input.getInputProcessor();
		// After 5.3 s the countdown is over, and the banner for powers 0 to 3 and the first task
		// must be drawn.
		host.waitSeconds(5.3);
		assertTrue(frameHas("ДИАПАЗОН СТЕПЕНЕЙ ОТ 0 ДО 3"));
		assertTrue(frameHas(tasks.getTaskText()));
		host.events();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void rightNumberScoresAndAsksTheNextTask() {
		settings.setVibration(2);
		String task = tasks.getTaskText();
		PowerTile tile = placeAtRover(true, -80);
		List<PowerTile> waiting = new ArrayList<>();
		// Copters more than 50 px past the right edge are still waiting, and a right answer must
		// remove them all.
		for (PowerTile t : game.world.getEnemies()) if (t.C() > PowerTwo.screenWidth + 50) waiting.add(t);
		run(0.02);
		// getBounds().c is recorded after 0.02 s. After a right hit it must end lower, and after a
		// wrong one higher.
		float y = tile.getNumberTile().getBounds().c;
		run(0.3);
		// A right answer scores 2, plays right_answer and, with vibration set to 2, logs "vibrate
		// 75".
		assertEquals(2, game.progress.getScore());
		assertNotEquals(task, tasks.getTaskText());
		assertTrue(frameHas(tasks.getTaskText()));
		assertTrue(tile.getNumberTile().getBounds().c < y);
		assertTrue(events.stream().anyMatch(e -> e.startsWith("sound sound/right_answer.ogg")));
		assertTrue(events.contains("vibrate 75"));
		for (PowerTile t : waiting) assertFalse(game.world.getEnemies().contains(t));
	}

	@Test
	public void wrongNumberCostsHealthAndIsAskedAgain() {
		String task = tasks.getTaskText();
		int remaining = tasks.getRemaining();
		PowerTile tile = placeAtRover(false, -80);
		run(0.02);
		float y = tile.getNumberTile().getBounds().c;
		run(0.3);
		// A wrong number takes health from 100 to 90 and keeps the task. It adds one to the
		// remaining count and leaves one history entry.
		assertEquals(90, game.ship.getHealth());
		assertEquals(0, game.progress.getScore());
		assertEquals(task, tasks.getTaskText());
		assertEquals(remaining + 1, tasks.getRemaining());
		assertEquals(1, tasks.sortHistory().size());
		assertTrue(tile.getNumberTile().getBounds().c > y);
		assertTrue(events.stream().anyMatch(e -> e.startsWith("sound sound/bad_answer.ogg")));
	}

	@Test
	public void copterHitCostsHealthUnlessCoptersAreOff() {
		settings.setQuadrocopter(false);
		// dy 90 brings only the copter's body to the rover. With copters off, the touch costs
		// nothing and the copter keeps flying.
		PowerTile tile = placeAtRover(false, 90);
		run(0.1);
		assertEquals(100, game.ship.getHealth());
		assertEquals(PowerTile.State.HORIZONTAL, tile.getState());

		settings.setQuadrocopter(true);
		settings.setHelpWindowPending(true, 1);
		// The same copter is still HORIZONTAL, so it can be moved back to the rover.
		placeAtRover(tile, 90);
		run(0.1);
		assertEquals(90, game.ship.getHealth());
		assertEquals(PowerTile.State.DESTROY, tile.getState());
		assertTrue(frameHas("Столкновение с квадрокоптером"));
		assertFalse(settings.isHelpWindowPending(1));
	}

	@Test
	public void pillarCrashCostsALifeAndTheLastEndsTheGame() {
		settings.setVerticalMetal(true);
		// With pillars on, the rover crashes within 10 s. The life count drops to 2, health is 100
		// again and 7 tasks remain.
		assertTrue(waitFor(() -> game.progress.getLives() == 2, 10));
		assertTrue(events.stream().anyMatch(e -> e.startsWith("sound sound/death.ogg")));
		assertEquals(100, game.ship.getHealth());
		assertEquals(7, tasks.getRemaining());
		// The world is rebuilt with its full row of pillars.
		assertTrue(waitFor(() -> pillarCount() > 0, 3));
		assertEquals(15, pillarCount());

		// The last life answers one number right and one wrong; its results show those counts.
		settings.setVerticalMetal(false);
		game.progress.setLives(1);
		placeAtRover(true, -80);
		run(0.3);
		placeAtRover(false, -80);
		run(0.3);
		// Zero health on the last life ends the game. The results then count the one right and one
		// wrong answer placed above.
		game.ship.setHealth(0);
		assertTrue(waitFor(() -> frameHas("К А П Е Ц"), 8));
		assertEquals(GameScreen2.PlayState.END_GAME, game.getMode());
		assertTrue(waitFor(() -> frameHas("Коснитесь здесь для продолжения..."), 5));
		// Each results label is followed by its value in the text list, so indexOf + 1 reads the
		// count.
		List<String> frame = host.texts();
		assertEquals("2", frame.get(frame.indexOf("Всего чисел:") + 1));
		assertEquals("1", frame.get(frame.indexOf("Правильных:") + 1));
		assertEquals("1", frame.get(frame.indexOf("Неправильных:") + 1));
		host.tap(960, 1050);
		assertTrue(Gdx.input.getInputProcessor() instanceof MainMenuScreen);
		assertTrue(frameHas("Го, я создал!"));
	}

	@Test
	public void highDifficultyAsksPowersPastTheIntRange() {
		// Leaves the game, taps the menu's last-row-left button, raises the minimum power to 31,
		// then starts a new game.
		host.tap(1833, 105);
		host.tap(565, 778);
		settings.setMinNumber(31);
		host.tap(565, 389);
		game = (GameScreen2) Gdx.input.getInputProcessor();
		host.waitSeconds(5.3);
		assertTrue(frameHas("ДИАПАЗОН СТЕПЕНЕЙ ОТ 31 ДО 32"));
		// 1L << 31 = 2147483648 and 1L << 32 = 4294967296 both exceed Integer.MAX_VALUE, so the
		// right answer must be built from a long.
		assertEquals("" + (1L << tasks.getAnswer().getAskedNumber()), tasks.getAnswer().getRightAnswer());
		// Every number the copters carry, right or wrong, is a power of two.
		List<String> carried = new ArrayList<>();
		// Drawn numbers are grouped with spaces, so "2 147 483 648" reads as 2147483648. Ten
		// digits covers every power from 2^30 = 1073741824 to 2^33 = 8589934592.
		for (String t : host.texts()) if (t.replace(" ", "").matches("\\d{10}")) carried.add(t.replace(" ", ""));
		assertFalse(carried.isEmpty());
		// A single set bit means a power of two. The number itself is the failure message.
		for (String number : carried) assertEquals(number, 1, Long.bitCount(Long.parseLong(number)));
		placeAtRover(true, -80);
		run(0.3);
		assertEquals(2, game.progress.getScore());
		// The asked power is read after the right answer moved on, so the wrong answer that
		// follows is logged against it.
		int asked = tasks.getAnswer().getAskedNumber();
		placeAtRover(false, -80);
		run(0.3);
		// The history entry gives the right answer for that power, computed as a long.
		assertEquals("" + (1L << asked), tasks.sortHistory().get(0).getAnswerText());
	}

	@Test
	public void levelWithoutMistakesShowsPassedThenTheExam() {
		// advance() passes tasks without an answer and logs no mistake. The right answer to the
		// last task then ends the level.
		answerAllButTheLast();
		placeAtRover(true, -80);
		run(0.2);
		assertEquals(GameScreen2.PlayState.END, game.getMode());
		assertTrue(frameHas("ПРОЙДЕНО!"));
		// The score of 2 comes from that one right answer, and it is saved as record0.
		assertEquals(2, Gdx.app.getPreferences("POWER_TWO").getInteger("record0", 0));
		assertTrue(waitFor(() -> frameHas("Коснитесь здесь для продолжения..."), 5));
		host.tap(960, 1050);
		host.waitSeconds(0.2);
		// After the passed screen, tapping the bottom opens GameScreen.
		assertTrue(Gdx.input.getInputProcessor() instanceof GameScreen);
	}

	@Test
	public void levelWithMistakesListsThemSortedOnceThenTheExam() {
		placeAtRover(false, -80);
		run(0.1);
		placeAtRover(false, -80);
		run(0.1);
		// Two wrong answers keep the first task, so its power is read afterwards. advance() then
		// moves to a second task that gets one wrong answer.
		int first = tasks.getAnswer().getAskedNumber();
		tasks.advance();
		int second = tasks.getAnswer().getAskedNumber();
		placeAtRover(false, -80);
		run(0.1);
		answerAllButTheLast();
		placeAtRover(true, -80);
		run(0.2);
		assertTrue(frameHas("ДОПУЩЕНЫ ОШИБКИ:"));
		List<String> shown = new ArrayList<>();
		List<String> frame = host.texts();
		// Each listed mistake is the text that follows a " = " entry.
		for (int i = 0; i + 1 < frame.size(); i++) if (frame.get(i).equals(" = ")) shown.add(frame.get(i + 1));
		int low = Math.min(first, second), high = Math.max(first, second);
		// The first task, missed twice, is listed once, and the list runs from the lower power to
		// the higher whatever order the mistakes came in.
		assertEquals(List.of("" + (1 << low), "" + (1 << high)), shown);
		// With mistakes, GameScreen follows within 15 s without a tap.
		assertTrue(waitFor(() -> Gdx.input.getInputProcessor() instanceof GameScreen, 15));
	}

	@Test
	public void exitGoesToTheMenuAndReturnResumesTheGame() {
		host.tap(960, 540);
		assertTrue(host.events().stream().anyMatch(e -> e.startsWith("sound sound/jump.ogg")));
		host.waitSeconds(1);
		String task = tasks.getTaskText();
		host.tap(1833, 105);
		// The earlier jump sound was drained. No new jump sound is logged across the wait and the
		// exit.
		assertFalse(host.events().stream().anyMatch(e -> e.startsWith("sound sound/jump.ogg")));
		assertTrue(Gdx.input.getInputProcessor() instanceof MainMenuScreen);
		assertTrue(frameHas("Вернуться"));
		host.tap(565, 389);
		// The menu's "Вернуться" at 565 389 resumes the same GameScreen2 in PLAY, with the task it
		// had.
		assertSame(game, Gdx.input.getInputProcessor());
		assertEquals(GameScreen2.PlayState.PLAY, game.getMode());
		assertTrue(frameHas(task));
	}

	/**
	 * Stops with no tasks remaining but the current one still unanswered, so one real answer ends
	 * the level.
	 */
	private void answerAllButTheLast() {
		while (tasks.getRemaining() > 0) tasks.advance();
	}

	// Moves a flying copter whose number is right (or wrong) for the current task to the rover
	// (dy -80 puts its number on the rover's top hit box, dy 90 only its body); while none has
	// one, the world sends a new wave, as after a restart.
	private PowerTile placeAtRover(boolean right, float dy) {
		// Up to 10 waves are tried. Each clear and spawn gives a new set of copters, and if none
		// fits, an AssertionError is thrown.
		for (int wave = 0; wave < 10; wave++) {
			for (PowerTile t : game.world.getEnemies())
				if (t.getState() == PowerTile.State.HORIZONTAL && !t.getNumberTile().isHit() && t.getNumberTile().isCorrect() == right)
					return placeAtRover(t, dy);
			game.world.clearEnemies();
			game.world.spawnEnemies();
		}
		throw new AssertionError("no copter with a " + (right ? "right" : "wrong") + " number");
	}

	private PowerTile placeAtRover(PowerTile tile, float dy) {
		// x is 30 past the ship position's b, and y is dy off its c. The comment above
		// placeAtRover(boolean, float) says what -80 and 90 reach.
		tile.setX(game.ship.getPosition().b + 30);
		tile.setY(game.ship.getPosition().c + dy);
		return tile;
	}

	private void run(double seconds) {
		host.waitSeconds(seconds);
		events.addAll(host.events());
	}

	private boolean waitFor(BooleanSupplier done, double seconds) {
		// Steps 0.25 s at a time, collecting events, until the condition holds or the time runs
		// out. The final check also catches a condition met on the last step.
		for (double t = 0; t < seconds && !done.getAsBoolean(); t += 0.25) run(0.25);
		return done.getAsBoolean();
	}

	private int pillarCount() {
		try {
			// pillars is private in World, so reflection reads its size.
			Field pillars = World.class.getDeclaredField("pillars");
			pillars.setAccessible(true);
			return ((List<?>) pillars.get(game.world)).size();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private boolean frameHas(String text) {
		return host.texts().contains(text);
	}
}
