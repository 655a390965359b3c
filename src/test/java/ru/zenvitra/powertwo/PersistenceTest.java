/*
 * Checks what GameSettings keeps across a relaunch, how pause and resume affect saving and frame
 * ticks, and how sound volume and vibration mode shape the events Host records. Each test launches
 * the app fresh with a data server running.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import standin.device.Host;
import standin.server.DataServer;

// Preferences across a relaunch, pause/resume, sound volume and vibration modes.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class PersistenceTest {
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

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("POWER_TWO", 0);
	}

	@Test
	public void preferencesSurviveRelaunchAndLaterRunsDiffer() {
		GameSettings first = PowerTwo.getSaveData();
		// Switches the mode once, to BINARY, and turns help on, both through the menu.
		host.tap(MenuTest.LEFT, MenuTest.ROW2);
		host.tap(MenuTest.LEFT, MenuTest.ROW3);
		first.incrementLevel();
		first.updateRecord(33);
		// Not saved by the game until it closes.
		first.setSoundVolume(40);
		host.tap(MenuTest.LEFT, MenuTest.ROW1);
		host.tap(1834, 105);
		host.relaunch();
		host.waitSeconds(0.2);
		GameSettings again = PowerTwo.getSaveData();
		assertNotSame(first, again);
		// After the relaunch countRun reads 1, and PowerTwo holds a new GameSettings object built
		// from the preferences.
		assertEquals(1, prefs().getInt("countRun", 0));
		assertEquals("BINARY", again.getGameMode());
		assertEquals(2, again.getLevel());
		assertEquals(33, again.getRecord());
		// The volume of 40 survives too, because the relaunch closes the game and that is when the
		// value is saved.
		assertEquals(40, again.getSoundVolume());
		assertTrue(again.isGreenLight());
		for (String label : new String[] {"Старт", "Автора!", "Режим: BIN (двоичный)", "Помощь: вкл."})
			assertTrue(label + " in " + host.texts(), host.texts().contains(label));
		host.events();
		// Once a game has been played, the bottom-left button opens AUTHOR instead of THANKS and
		// plays its music at 0.30.
		host.tap(MenuTest.LEFT, MenuTest.ROW4);
		assertEquals(GameState.Screen.AUTHOR, ScreenRouter.game.screenState.getScreen());
		assertTrue(host.events().contains("music sound/artist_music_donate.ogg play 0.30"));
		host.tap(1420, 912);
		assertTrue(host.events().contains("music sound/artist_music_donate.ogg stop"));
	}

	@Test
	public void pauseSavesAndStopsFramesResumeContinues() {
		PowerTwo.getSaveData().setVibration(2);
		host.pause();
		// pause() writes the settings at once, unlike setSoundVolume on its own.
		assertEquals(2, prefs().getInt("vibration", 0));
		int tick = ScreenRouter.game.screenState.getTick();
		host.waitSeconds(0.5);
		// Frame ticks freeze while paused, then advance by more than 20 within half a second after
		// resume.
		assertEquals(tick, ScreenRouter.game.screenState.getTick());
		host.resume();
		host.waitSeconds(0.5);
		assertTrue(ScreenRouter.game.screenState.getTick() > tick + 20);
		host.tap(MenuTest.LEFT, MenuTest.ROW3);
		assertTrue(host.texts().contains("Помощь: вкл."));
	}

	@Test
	public void soundsPlayAtVolumeTimesFactorAndVolumeZeroMutes() {
		PowerTwo.getSaveData().setSoundVolume(60);
		host.events();
		host.tap(MenuTest.LEFT, MenuTest.ROW2);
		// Volume 60 scales the key sound's 0.50 to 0.30, that is 0.50 * 60 / 100.
		assertEquals(List.of("sound sound/keypress.ogg 0.30"), host.events());
		PowerTwo.getSaveData().setSoundVolume(0);
		host.tap(MenuTest.LEFT, MenuTest.ROW2);
		PowerTwo.getSounds().toggleMusic();
		// At volume 0 neither the key sound nor the music toggle records any event.
		assertEquals(List.of(), host.events());
	}

	@Test
	public void vibrationFollowsMode() {
		// One row per mode. Mode 0 vibrates for nothing, mode 1 only for level 1 at 130, mode 2
		// only for level 2 at 75, and mode 3 for all three levels.
		String[][] expected = {{}, {"vibrate 130"}, {"vibrate 75"}, {"vibrate 130", "vibrate 75", "vibrate 150"}};
		host.events();
		for (int mode = 0; mode < 4; mode++) {
			PowerTwo.getSaveData().setVibration(mode);
			// wrong answer, right answer, rover damage
			for (int level = 1; level <= 3; level++) PowerTwo.getSaveData().vibrate(level);
			assertEquals("mode " + mode, List.of(expected[mode]), host.events());
		}
	}
}
