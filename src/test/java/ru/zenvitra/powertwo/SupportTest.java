/*
 * Tests the screen behind the menu's last-row-left button. An unpaid purchase sets no flags. A
 * paid one sets the donate flag and opens the nickname keyboard, and the typed name is stored in
 * the POWER_TWO preferences and posted to the data server. On later runs the same button opens
 * About with its music. Each test launches with a proxy data server. A purchase is made paid by
 * arming BillingClient.completeNextPurchaseForTest() just before the support tap, and checks read
 * the drawn frame, the event log and the preferences.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.zenvitra.powertwo.font.GameSettings;
import standin.device.Host;
import standin.server.DataServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SupportTest {
	// Support screen buttons (centres): "Поддержать!", "Отзыв", "Далее"/"В меню"; About's "Вернуться" sits where "Далее" does.
	static final float[] SUPPORT = {520, 912}, REVIEW = {971, 912}, NEXT = {1420, 912};
	/**
	 * These are event strings as the host logs them: the keypress sound at volume 0.50, and the
	 * donation music prefix, which play 0.75, stop or dispose follows.
	 */
	static final String KEYPRESS = "sound sound/keypress.ogg 0.50", MUSIC = "music sound/artist_music_donate.ogg ";

	private DataServer server;
	private Host host;

	@Before
	public void startServer() throws Exception {
		server = DataServer.asProxy();
		host = Host.launch();
		host.waitSeconds(1);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void tap(float[] at) {
		host.tap(at[0], at[1]);
	}

	private boolean shows(String text) {
		// Frame entries read "x y text". Splitting into at most three parts keeps spaces inside
		// the text, so "1942 886 Поддержать!" matches "Поддержать!".
		return host.frame().stream().anyMatch(t -> t.split(" ", 3)[2].equals(text));
	}

	private SharedPreferences prefs() {
		return host.activity().getSharedPreferences("POWER_TWO", 0);
	}

	// On the first run the menu's last row left shows "Спасибо!", which opens the support screen.
	private void openSupport() {
		assertTrue(shows("Спасибо!"));
		host.tap(565, 778);
		host.waitSeconds(0.2);
		assertTrue(shows("Привет!"));
		// Drains the events of opening, so each test sees only those of its own taps.
		host.events();
	}

	private void buyForTest() {
		openSupport();
		// The flag must be armed before the support tap, because the billing flow reads and clears
		// it when launched.
		BillingClient.completeNextPurchaseForTest();
		tap(SUPPORT);
		host.waitSeconds(0.3);
	}

	@Test
	public void unpaidPurchaseChangesNothing() {
		openSupport();
		tap(REVIEW);
		assertEquals(List.of(KEYPRESS, "openURI " + GameSettings.marketUrl), host.events());

		tap(SUPPORT);
		host.waitSeconds(0.3);
		// After the unpaid attempt the support button is drawn at x 1942, past the 1920-wide
		// screen.
		assertTrue(host.frame().contains("1942 886 Поддержать!"));
		assertTrue(shows("Привет!"));
		assertFalse(PowerTwo.getSaveData().isPremium());
		assertFalse(PowerTwo.getSaveData().isDonated());
		assertFalse(prefs().getBoolean("donate", false));
		host.events();
		// The moved button's touch bounds went with it: its old place takes no touch.
		tap(SUPPORT);
		assertEquals(List.of(), host.events());

		// The second page relabels "Далее" to "В меню", which returns to the menu (each press clicks).
		tap(NEXT);
		assertTrue(shows("В меню"));
		host.events();
		tap(NEXT);
		assertEquals(List.of(KEYPRESS), host.events());
		assertTrue(shows("Спасибо!"));

		openSupport();
		// Back also leaves the support screen for the menu.
		host.back();
		assertTrue(shows("Спасибо!"));
	}

	@Test
	public void paidPurchaseOpensNicknameScreen() {
		buyForTest();
		assertTrue(prefs().getBoolean("donate", false));
		assertTrue(PowerTwo.getSaveData().isDonated());
		assertFalse(PowerTwo.getSaveData().isPremium());
		assertTrue(shows("Если вы введёте ник, то я смогу сказать спасибо лично Вам!"));
		assertTrue(shows("Q") && shows("NoName"));
		assertTrue(host.events().contains(MUSIC + "play 0.75"));
	}

	// Keys: 110 px squares from y 420, rows "1234567890-_<", "QWERTYUIOP[]", "^ASDFGHJKL>", "ZXCVBNM,.", each centred.
	@Test
	public void nicknameIsTypedSavedAndUploaded() {
		buyForTest();
		host.tap(904, 585); // Y
		host.tap(409, 695); // ^: lower case
		assertTrue(shows("q") && !shows("Q"));
		host.tap(574, 585); // e
		// The top row has 13 keys, 1430 px wide, centred from x 245. So its last key "<" centres
		// at 245 + 12 * 110 + 55 = 1620, y 420 + 55 = 475. The tap here removes the "e".
		host.tap(1619, 475); // <
		host.tap(1014, 585); // u
		// Either form passes, with or without a trailing "_".
		assertTrue(shows("Yu_") || shows("Yu"));
		// Back empties the name, so "NoName" shows again. It stays on the keyboard, whose case is
		// still lower, hence the next "^".
		host.back();
		assertTrue(shows("NoName"));
		host.tap(409, 695); // ^: upper case
		host.tap(519, 695); // A
		host.tap(1014, 585); // U
		host.events();
		submit();

		assertEquals(List.of(KEYPRESS, MUSIC + "stop"), host.events());
		assertTrue(shows("Спасибо!"));
		// The stored name is the typed "AU", not the "Yu" typed and cleared before Back.
		assertEquals("AU", prefs().getString("name", ""));
		assertEquals(List.of("AU"), server.donors());
	}

	@Test
	public void emptyNicknameFallsBackToDisplayName() {
		buyForTest();
		// Back with nothing typed leaves the name empty, so the stored and posted name is the
		// shown "NoName".
		host.back();
		submit();
		assertEquals("NoName", prefs().getString("name", ""));
		assertEquals(List.of("NoName"), server.donors());
	}

	// ">" submits; the name reaches the server on the game's net thread.
	private void submit() {
		// The third row "^ASDFGHJKL>" has 11 keys centred from x 355, so ">" centres at 355 + 10 *
		// 110 + 55 = 1510, y 695.
		host.tap(1509, 695);
		// Polls in 0.1 s steps for up to 3 s, until the server holds a donor.
		for (int i = 0; i < 30 && server.donors().isEmpty(); i++) host.waitSeconds(0.1);
	}

	@Test
	public void aboutOnLaterRunsAndBack() {
		// After the relaunch the same menu button reads "Автора!" and opens About instead of the
		// support screen.
		host.relaunch();
		assertTrue(shows("Автора!"));
		host.events();
		host.tap(565, 778);
		assertTrue(shows("(с) 2020 Иван Петров"));
		// The music loaded before is let go as the new one starts.
		assertEquals(List.of(MUSIC + "dispose", MUSIC + "play 0.75"), host.events().stream().filter(e -> e.startsWith(MUSIC)).toList());
		// "Вернуться" sits at NEXT. It clicks once and stops the music before returning to the
		// menu.
		tap(NEXT);
		assertEquals(List.of(KEYPRESS, MUSIC + "stop"), host.events());
		assertTrue(shows("Автора!"));

		// The Back key leaves About as "Вернуться" does.
		host.tap(565, 778);
		host.events();
		host.back();
		assertTrue(host.events().contains(MUSIC + "stop"));
		assertTrue(shows("Автора!"));
	}
}
