/*
 * Shows a tiled backdrop, a PowerTable sized to the board column and the full screen height, and
 * one exit button. The button carries command 100, which arrives in onAction and sends the player
 * back to the menu.
 */
package ru.zenvitra.powertwo.screen;

import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.ui3.MenuButton;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.ui.PowerTable;
import ru.zenvitra.powertwo.ui.TiledBackdrop;

public class IntroScreen extends BaseScreen {
	PowerTable table;
	TiledBackdrop background;
	MenuButton backButton;

	public IntroScreen(Viewport viewport, ScreenRouter router, GameSettings settings, SpriteRegions assets,
					   FontRegistry fonts, SoundPlayer sounds, GameState progress) {
		super(viewport, router, settings, assets, fonts, sounds, progress);

		n0(viewport);
		R(background = new TiledBackdrop(assets.getDeepCosmosBackground()));
		R(table = new PowerTable(settings, PowerTwo.boardOffsetX, 0, PowerTwo.boardSize, PowerTwo.screenHeight));
		// The button is cellPadding square and sits cellPadding*1.4 in from the right edge, so its
		// right side stops 0.4 cellPadding short of that edge.
		R(backButton = new MenuButton("", 100, this, assets.getExitIcon(), PowerTwo.screenWidth - PowerTwo.cellPadding * 1.4f, PowerTwo.cellPadding * 0.6f, PowerTwo.cellPadding, PowerTwo.cellPadding));
	}
	@Override
	public void onAction(int cmd) {
		if (cmd == 100) {
			clearHints();
			router.showMenuScreen();
		}
	}
}
