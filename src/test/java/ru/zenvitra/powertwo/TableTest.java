/*
 * Opens the number-systems table from the menu and checks its scrolling. Taps at y 300 move the
 * first row one step down the table, and taps at y 900 move it one step back, never below 0. Drags
 * keep moving after release and settle at no more than 246. Leaving and reopening keeps the first
 * row through the save data's min table base. Rows are rebuilt from the drawn frame by grouping
 * texts on their y.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
public class TableTest {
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

	// The drawn table rows, top down: the five texts on one line, each of digits, A-F and spaces (trimmed).
	private List<List<String>> rows() {
		// A LinkedHashMap keeps lines in the order their first text was drawn.
		Map<String, List<String>> lines = new LinkedHashMap<>();
		for (String t : host.frame()) {
			String[] p = t.split(" ", 3);
			lines.computeIfAbsent(p[1], y -> new ArrayList<>()).add(p[2].trim());
		}
		List<List<String>> rows = new ArrayList<>();
		for (List<String> line : lines.values())
			if (line.size() == 5 && line.stream().allMatch(s -> s.matches("[0-9A-F ]*"))) rows.add(line);
		return rows;
	}

	private int firstRow() {
		// Column 1 holds the row's number in decimal. With the first row at 3, the tenth row is
		// 12: "4 096", then 12 in decimal, binary, octal and hex.
		return Integer.parseInt(rows().get(0).get(1));
	}

	@Test
	public void tapsAndDragsScrollWithinBoundsAndThePositionIsRestored() {
		host = Host.launch();
		host.waitSeconds(2);
		host.tap(1355, 778);
		assertEquals(10, rows().size());
		assertEquals(0, firstRow());
		// At row 0 a tap at y 900 changes nothing.
		host.tap(960, 900);
		assertEquals(0, firstRow());
		for (int i = 0; i < 3; i++) host.tap(960, 300);
		assertEquals(3, firstRow());
		assertEquals(List.of("4 096", "12", "1100", "14", "C"), rows().get(9));
		host.tap(960, 900);
		assertEquals(2, firstRow());

		// Upward drag: the first row keeps rising after release, then stops at 246, where the
		// tenth row is 255 (1111 1111, 377, FF) and its first column is empty.
		host.drag(960, 900, 960, 100);
		int released = firstRow();
		host.waitSeconds(0.3);
		assertTrue(firstRow() > released);
		host.waitSeconds(2);
		assertEquals(246, firstRow());
		assertEquals(List.of("", "255", "1111 1111", "377", "FF"), rows().get(9));

		// Leaving the table saves 246 as the min table base, which the reopened table starts from.
		host.tap(1834, 105);
		assertTrue(host.frame().stream().anyMatch(t -> t.endsWith(" Таблица систем")));
		assertEquals(246, PowerTwo.getSaveData().getMinTableBase());
		host.tap(1355, 778);
		assertEquals(246, firstRow());
		// A downward drag scrolls back and stops at 0.
		host.drag(960, 100, 960, 900);
		host.waitSeconds(2);
		assertEquals(0, firstRow());
	}
}
