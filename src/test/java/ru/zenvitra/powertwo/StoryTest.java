/*
 * Drives the story screen on the 1920x1080 landscape device. It opens the story from the menu,
 * pages to the last page and back to the first, and leaves with the Back key. It checks the page
 * texts, and that a tap on a hidden end button neither clicks nor changes the page.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.Host;
import standin.server.DataServer;

// On the 1920x1080 story screen "Предыдущее" is tapped at 520 910, "Следующее" at 970 910.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class StoryTest {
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

	/**
	 * Each call drains the host's event log, so a count covers only the taps since the previous
	 * call.
	 */
	private long keypresses() {
		return host.events().stream().filter(e -> e.startsWith("sound sound/keypress.ogg")).count();
	}

	@Test
	public void pagesThroughTheStoryWithBothEndsDisabledAndBackKeyReturns() {
		host = Host.launch();
		host.waitSeconds(2);
		host.tap(1355, 648);
		List<String> first = host.texts();
		assertTrue(first.contains("В 2035 году, когда Земля пережила и успешно"));
		assertTrue(first.contains("невиданную вещь: Интеллектуальный Интернет."));
		assertFalse(first.contains("ИИНЕТ предназначался, прежде всего, для обмена"));
		assertFalse(first.contains("Предыдущее"));
		// Drains the launch and menu events, so the next count sees only the tap on the hidden
		// "Предыдущее".
		host.events();
		host.tap(520, 910);
		assertEquals(0, keypresses());

		// Seven taps reach the last page from the first, so the story has 1 + 7 = 8 pages, and
		// each tap clicks once.
		for (int i = 0; i < 7; i++) host.tap(970, 910);
		assertEquals(7, keypresses());
		List<String> last = host.texts();
		assertTrue(last.contains("После сбора числа необходимо погрузить в специально"));
		assertTrue(last.contains("Вперёд, и удачи вам!"));
		assertFalse(last.contains("Следующее"));
		host.tap(970, 910);
		assertEquals(0, keypresses());
		assertEquals(last, host.texts());

		// Six taps back from page 8 reach page 2, and one more reaches the first page as first
		// shown.
		for (int i = 0; i < 6; i++) host.tap(520, 910);
		assertTrue(host.texts().contains("ИИНЕТ предназначался, прежде всего, для обмена"));
		host.tap(520, 910);
		assertEquals(first, host.texts());

		host.back();
		assertTrue(host.texts().contains("Предыстория"));
		assertFalse(host.texts().contains("Меню"));
	}
}
