/*
 * Tests of the settings screen, driven by taps at the positions listed below. They cover the
 * toggle rows, the value steppers and their limits, repeat while a stepper is held, silence at
 * volume 0, and saving to the POWER_TWO preferences so values are read back after a relaunch. Each
 * test launches the app itself, one of them after seeding a preference.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.device.Host;
import standin.server.DataServer;

// Taps at the 1920x1080 settings screen: toggle rows y 182 (background), 263 (obstacles), 344 (low speed),
// 506 (quadrocopters); steppers volume y 680, difficulty 760, vibration 840, left half x 1300, right 1650.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SettingsTest {
	private DataServer server;
	private Host host;

	@Before
	public void startServer() throws Exception {
		server = DataServer.asProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	// The toggle icon of the row at y: textures.png 480 192 is on, 448 192 off.
	private boolean iconOn(int y) {
		// Region lines start with x and y. The toggle icon is the one at x 1441, drawn 20 above
		// its row's tap y; for example, the tap at 344 matches the icon at 324.
		String icon = host.regions().stream().filter(r -> r.startsWith("1441 " + y + " ")).findFirst().get();
		return icon.endsWith("480 192 32 32");
	}

	private String value(String label) {
		List<String> texts = host.texts();
		// Relies on texts() listing each value immediately after its label.
		return texts.get(texts.indexOf(label) + 1);
	}

	private void openSettings() {
		// The two-second wait lets the menu settle before the settings button at (1355, 389) is
		// tapped.
		host.waitSeconds(2);
		host.tap(1355, 389);
		host.waitSeconds(0.3);
	}

	private void step(int x, int y) {
		host.tap(x, y);
		host.waitSeconds(0.2);
	}

	@Test
	public void lowSpeedKeepsTheGameAndBackgroundEndsIt() {
		host = Host.launch();
		host.waitSeconds(2);
		host.tap(565, 389);
		host.waitSeconds(1);
		host.tap(1834, 105);
		host.waitSeconds(0.3);
		host.tap(1355, 389);
		host.waitSeconds(0.3);

		// Low speed toggles in place and leaves the game in progress, so exiting still offers
		// "Вернуться".
		assertFalse(iconOn(324));
		host.tap(960, 344);
		assertTrue(iconOn(324));
		assertTrue(host.texts().contains("Скорость уменьшена в 2 раза"));
		assertTrue(PowerTwo.getSaveData().isLowSpeed());
		host.tap(1834, 105);
		assertTrue(host.texts().contains("Вернуться"));

		host.tap(1355, 389);
		host.waitSeconds(0.3);
		assertTrue(host.regions().stream().anyMatch(r -> r.contains(" background/earth_map.png ")));
		// The background toggle removes and restores earth_map.png at once. Leaving afterwards
		// ends the game, and the menu shows its start label again.
		host.tap(960, 182);
		assertFalse(iconOn(162));
		assertFalse(host.regions().stream().anyMatch(r -> r.contains(" background/earth_map.png ")));
		assertTrue(host.texts().contains("Планета, горы, космос выключены"));
		host.tap(960, 182);
		assertTrue(host.regions().stream().anyMatch(r -> r.contains(" background/earth_map.png ")));
		host.tap(1834, 105);
		assertTrue(host.texts().contains("Го, я создал!"));
	}

	@Test
	public void steppersClampAndRepeatWhileHeld() {
		host = Host.launch();
		openSettings();
		host.events();

		// Vibration starts at 1 here: two left taps stop at 0 ("000"), and four right taps then
		// stop at 3.
		step(1300, 840);
		step(1300, 840);
		assertEquals("000", value("Вибрация:"));
		assertTrue(host.texts().contains("Мир без целебных вибраций"));
		for (int i = 0; i < 4; i++) step(1650, 840);
		assertEquals(3, PowerTwo.getSaveData().getVibration());
		assertEquals("003", value("Вибрация:"));
		assertTrue(host.texts().contains("Вибрация: любой ответ, повреждение вездехода."));
		// 2 + 4 = 6 steps, including the two taken at a limit: every tap plays type.ogg, whether
		// or not the value moves.
		assertEquals(6, host.events().stream().filter(e -> e.startsWith("sound sound/type.ogg")).count());

		// Held for about 0.18 s: a step at once and one 0.15 s later; at the top the value stays.
		host.drag(1300, 680, 1300, 680);
		// The volume starts at 100 here, so the held press steps it down twice by 5: 100 - 5 - 5 =
		// 90. The three held presses below would add up to 30, but the value stops at 100.
		assertEquals(90, PowerTwo.getSaveData().getSoundVolume());
		host.waitSeconds(0.2);
		for (int i = 0; i < 3; i++) host.drag(1650, 680, 1650, 680);
		assertEquals(100, PowerTwo.getSaveData().getSoundVolume());
		assertEquals("100", value("Громкость звука:"));
	}

	@Test
	public void volumeZeroSilencesEverySound() {
		// Seeds the volume at 5 before launch, so a single left step reaches 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("POWER_TWO", Context.MODE_PRIVATE).edit().putInt("soundVolume", 5).commit();
		host = Host.launch();
		openSettings();
		step(1300, 680);
		assertEquals("000", value("Громкость звука:"));
		host.events();

		// At volume 0, none of these presses plays anything: stepping below zero, a toggle,
		// another stepper, the exit, a menu button, a further tap and back.
		step(1300, 680);
		host.tap(960, 344);
		step(1650, 840);
		host.tap(1834, 105);
		host.tap(1355, 648);
		host.tap(970, 910);
		host.back();
		assertTrue(host.texts().contains("Предыстория"));
		assertFalse(host.events().stream().anyMatch(e -> e.startsWith("sound") || e.startsWith("music")));
	}

	@Test
	public void savedValuesAreReadBackWhenTheScreenIsRebuilt() {
		host = Host.launch();
		openSettings();
		host.tap(960, 506);
		step(1650, 760);
		step(1300, 840);
		host.tap(1834, 105);

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("POWER_TWO", Context.MODE_PRIVATE);
		// Saved on exit: quadrocopters off, difficulty stepped from 0 to 1 and stored under
		// minChislo, and vibration stepped from 1 to 0.
		assertFalse(prefs.getBoolean("quadrocopter", true));
		assertEquals(1, prefs.getInt("minChislo", 0));
		assertEquals(0, prefs.getInt("vibration", 1));

		host.relaunch();
		openSettings();
		// After the relaunch, the rebuilt screen shows the same values, with the quadrocopter icon
		// at y 486 off.
		assertFalse(iconOn(486));
		assertEquals("001", value("Сложность заданий:"));
		assertEquals("000", value("Вибрация:"));
		assertFalse(PowerTwo.getSaveData().isQuadrocopter());
	}
}
