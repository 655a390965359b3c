/*
 * Checks the first launch against the data server. A donor name posted to the server and a world
 * total set on it must both show in the main menu, and the name must also reach GameSettings.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.Host;
import standin.server.DataServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LaunchTest {
	private DataServer server;

	@Before
	public void startServer() throws Exception {
		server = DataServer.asProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void launchShowsMainMenuWithServerData() throws Exception {
		// The name is posted before launch so the app finds it when it starts. A response code of
		// 200 confirms the server accepted it.
		HttpURLConnection post = (HttpURLConnection) new URL("http://powertwo-data.example/android_data/power_two/nametofile.php").openConnection();
		post.setRequestMethod("POST");
		post.setDoOutput(true);
		post.getOutputStream().write("data=Tester".getBytes());
		assertEquals(200, post.getResponseCode());
		server.setTotal(1234567);

		Host host = Host.launch();
		host.waitSeconds(2);

		assertTrue(host.regions().stream().anyMatch(r -> r.contains(" background/title.png ")));
		List<String> texts = host.texts();
		// The total 1234567 must appear with its digits grouped in threes, separated by spaces.
		for (String label : new String[] {"Го, я создал!", "Настройки мира", "Режим: 2 в степени X", "Сбросить режим",
				"Помощь: выкл.", "Предыстория", "Спасибо!", "Таблица систем", "Всего в мире произведено: 1 234 567 CBD"})
			assertTrue(label + " in " + texts, texts.contains(label));
		assertEquals("Tester", PowerTwo.getSaveData().getRandomDonorName());
	}
}
