/*
 * Resizes the game view to 1601x1080 after launch and checks two things: that a stage built
 * afterwards fits the 1920x1080 world into a centred area, and that touches are mapped through
 * that fit. ScreenRouter's private viewport is reached by reflection.
 */
package ru.zenvitra.powertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.utils.viewport.Viewport;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.zenvitra.powertwo.font.GameSettings;
import standin.device.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ViewportTest {
	// The world is the 1920x1080 screen the game started on; a stage built after the screen turned
	// 1601x1080 fits it into 1601x901 (scale 1601/1920), centred at y (1080 - 901) / 2 = 89.
	@Test
	public void worldIsFittedCentredAndTouchesMapped() throws Exception {
		Host host = Host.launch();
		Field field = ScreenRouter.class.getDeclaredField("viewport");
		field.setAccessible(true);
		Viewport viewport = (Viewport) field.get(ScreenRouter.game.screenRouter);
		View view = host.activity().rootLayout.getChildAt(0);
		view.layout(0, 0, 1601, 1080);
		// These are zeroed first, so the 960 and 540 checked after the tap (half of 1920 and 1080)
		// were written by the stage built for the resized view.
		viewport.c().a.l(0, 0, 0);

		host.tap(565, 778); // "Спасибо!" on the menu, whose stage still maps 1:1
		assertEquals(List.of(0, 89, 1601, 901), List.of(viewport.f(), viewport.g(), viewport.e(), viewport.d()));
		assertEquals(1920, viewport.i(), 0);
		assertEquals(960, viewport.c().a.b, 0);
		assertEquals(540, viewport.c().a.c, 0);

		host.events();
		// Read through the fit, screen x 971 is world x 971 * 1920 / 1601 ≈ 1164, so this tap logs
		// nothing.
		host.tap(971, 912); // world point of "Отзыв", as a screen point: misses
		// 971 * 1601 / 1920 ≈ 809.7 and 89 + 912 * 901 / 1080 ≈ 849.8 map back to the world point
		// 971 912, which clicks and opens the market link.
		host.tap(971 * 1601 / 1920f, 89 + 912 * 901 / 1080f);
		assertEquals(List.of("sound sound/keypress.ogg 0.50", "openURI " + GameSettings.marketUrl), host.events());
		assertTrue(host.frame().contains("802 886 Отзыв"));
	}
}
