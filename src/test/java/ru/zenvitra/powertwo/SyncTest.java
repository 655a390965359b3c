/*
 * Tests the game's exchange with the data server. At launch the larger of the local and server CBD
 * totals ends up on both sides. CBD left pending when the generator restarts is added and
 * uploaded, a donor's stored nickname is posted, and play goes on when no server answers. Tests
 * seed the POWER_TWO preferences or the server before launching, then compare server state with
 * the save data.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.device.Host;
import standin.server.DataServer;

// Sync with the game's server: world CBD total, awarded CBD, the stored nickname, a missing server.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SyncTest {
	private DataServer server;

	@Before
	public void startServer() throws Exception {
		server = DataServer.asProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("POWER_TWO", 0);
	}

	@Test
	public void syncWorldTotalUploadsDifferenceOrTakesServerTotal() {
		// Local 800 is above the server's 500, and after launch both read 800.
		prefs().edit().putLong("cbd", 800).commit();
		server.setTotal(500);
		Host host = Host.launch();
		host.waitSeconds(1);
		assertEquals(800, server.total());
		assertEquals(800, PowerTwo.getSaveData().getTotalBits());
		// Now the server's 2000 is above local 800, so after the relaunch the local total takes
		// 2000 and the server keeps it.
		server.setTotal(2000);
		host.relaunch();
		host.waitSeconds(1);
		assertEquals(2000, PowerTwo.getSaveData().getTotalBits());
		assertEquals(2000, server.total());
	}

	@Test
	public void awardedCbdIsAddedAndUploaded() {
		server.setTotal(100);
		Host host = Host.launch();
		host.waitSeconds(1);
		// What the exam's docked numbers leave pending; the exam's end calls restart().
		PowerTwo.getProblemGenerator().addPending(40);
		// restart() adds the 40 pending to the 100 synced at launch, giving 140 locally at once.
		// The server reaches 140 within the next second.
		PowerTwo.getProblemGenerator().restart();
		assertEquals(140, PowerTwo.getSaveData().getTotalBits());
		host.waitSeconds(1);
		assertEquals(140, server.total());
	}

	@Test
	public void storedNicknameOfDonorIsPosted() {
		prefs().edit().putBoolean("donate", true).putString("name", "Ann").commit();
		Host.launch().waitSeconds(1);
		assertEquals(java.util.List.of("Ann"), server.donors());
	}

	@Test
	public void missingServerLeavesGameRunning() {
		// Stopped before launch, the server gives no total, so the menu shows 0 CBD, yet its first
		// row still starts a game.
		server.stop();
		Host host = Host.launch();
		host.waitSeconds(1);
		assertTrue(host.frame().toString().contains("Всего в мире произведено: 0 CBD"));
		host.tap(MenuTest.LEFT, MenuTest.ROW1);
		assertTrue(host.frame().toString().contains("ГОТОВЫ?"));
	}
}
