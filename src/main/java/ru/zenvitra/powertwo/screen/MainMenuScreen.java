/*
 * Builds and runs the main menu: a scrolling Lane background, a title sprite, eight MenuButtons in
 * a two-column, four-row grid and a bottom label showing the world's produced total. Each button
 * carries an action id that comes back through onAction. Some ids switch screens through the
 * router; others change settings, the shared GameState flags and the problem generator in place.
 * The position of each button in menuButtons follows build order, and onAction relies on it to
 * reach buttons 0, 2, 4 and 6 by index and relabel them. Q refreshes the total on a tick interval.
 */
package ru.zenvitra.powertwo.screen;

import java.util.Vector;

import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.actor.MovingSprite;
import ru.zenvitra.powertwo.background.Lane;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.keyboard.TextLabel;
import ru.zenvitra.powertwo.ui3.MenuButton;

public class MainMenuScreen extends BaseScreen {
    Lane background;
    /**
     * Filled in build order, so index equals action id for entries 0 to 5 and 7; entry 6 carries
     * action 6, 8 or 9 depending on game state and first run.
     */
    Vector<MenuButton> menuButtons;
    MovingSprite logo; TextLabel stats;

    public MainMenuScreen(Viewport viewport, ScreenRouter router, GameSettings preferences,
                          SpriteRegions assets, FontRegistry fonts, SoundPlayer sounds,
                          GameState progress) {
        super(viewport, router, preferences, assets, fonts, sounds, progress);
        buildMenu();
    }

    private void buildMenu() {
        // The background gets the donated flag from settings, so its look can differ once that
        // flag is set.
        addActor(
                background = new Lane(assets, this, progress, 0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight, settings.isDonated()));

        // Rows are placed 1.2 topMargin apart while each button is one topMargin tall, which
        // leaves a gap of 0.2 topMargin between rows.
        float buttonWidth = PowerTwo.boardSize * 0.5f,
              buttonHeight = PowerTwo.topMargin;
        // Centres a block 2.1 button widths wide between boardOffsetX and boardRight: two buttons of
        // buttonWidth plus a 0.1 gap. For example, a board from 0 to 1000 with buttonWidth 200 gives a
        // 420-wide block and x = 290. The right column starts at x + 1.1 * buttonWidth.
        float x = PowerTwo.boardOffsetX + ((PowerTwo.boardRight - PowerTwo.boardOffsetX) - buttonWidth * 2.1f) / 2f,
              y = PowerTwo.cellPadding * 3.5f;

        // The logo spans the same 2.1-button-wide block as the grid, starting 0.1 topMargin from
        // the top and standing 2.5 topMargin tall.
        addActor(
                logo = new MovingSprite(
                        assets.getTitleBackground(), x, PowerTwo.topMargin * 0.1f,
                        buttonWidth * 2.1f, PowerTwo.topMargin * 2.5f,
                        0, 0, 1f, 1f, 0f) );

        menuButtons = new Vector<MenuButton>();
        // Both flags are cleared when no game is in progress
        if (!GameState.gameInProgress && !GameState.examInProgress) {
            // On first run the start button uses a different label, the same one onAction restores
            // after a reset.
            String text = (settings.isFirstRun())?
                    "Го, я создал!" : "Старт";
            menuButtons.addElement(
                    new MenuButton(
                            text, 0, this,
                            assets.getMenuBackground(),
                            x, y, buttonWidth, buttonHeight
                    )
            );
        } else {
            menuButtons.addElement(
                    new MenuButton(
                            "Вернуться", 0, this,
                            assets.getMenuBackground(),
                            x, y, buttonWidth, buttonHeight
                    )
            );
        }
        // Each button is registered with the stage right after it is stored, so the Vector and the
        // drawn actors stay in the same order.
        addActor(menuButtons.lastElement());

        menuButtons.addElement(
                new MenuButton(
                        "Настройки мира", 1, this,
                        assets.getMenuBackground(),
                        x + buttonWidth * 1.1f, y,
                        buttonWidth, buttonHeight
                )
        );
        addActor(menuButtons.lastElement());

        menuButtons.addElement(
                new MenuButton(
                        "Режим: "+settings.getModeName(), 2, this,
                        assets.getMenuBackground(), x, y + PowerTwo.topMargin * 1.2f, buttonWidth, buttonHeight
                )
        );
        addActor(menuButtons.lastElement());

        menuButtons.addElement(
                new MenuButton(
                    "Сбросить режим", 3, this,
                                assets.getMenuBackground(),
                                x + buttonWidth * 1.1f, y + PowerTwo.topMargin * 1.2f,
                                buttonWidth, buttonHeight
                )
        );
        addActor(menuButtons.lastElement());

        menuButtons.addElement(
                new MenuButton(
                        helpButtonText(), 4, this,
            assets.getMenuBackground(), x, y + PowerTwo.topMargin * 2.4f, buttonWidth, buttonHeight)
        );
        addActor(menuButtons.lastElement());

        menuButtons.addElement(
                new MenuButton(
                        "Предыстория", 5, this,
                        assets.getMenuBackground(), x + buttonWidth * 1.1f, y + PowerTwo.topMargin * 2.4f,
                        buttonWidth, buttonHeight
                )
        );
        addActor(menuButtons.lastElement());

        // Slot 6 depends on state: mid-game it offers action 6 to finish; otherwise it shows
        // action 8 on first run or action 9 after that.
        if (!GameState.gameInProgress && !GameState.examInProgress) {
            if (settings.isFirstRun())
                menuButtons.addElement(
                    new MenuButton("Спасибо!", 8, this,
                            assets.getMenuBackground(),
                            x, y + PowerTwo.topMargin * 3.6f, buttonWidth, buttonHeight));
            else
                menuButtons.addElement(
                    new MenuButton("Автора!", 9, this,
                            assets.getMenuBackground(),
                            x, y + PowerTwo.topMargin * 3.6f, buttonWidth, buttonHeight));
        } else {
            menuButtons.addElement(
                    new MenuButton(
                            "Закончить", 6, this,
                            assets.getMenuBackground(),
                            x, y + PowerTwo.topMargin * 3.6f, buttonWidth, buttonHeight
                    )
            );
        }
        addActor(menuButtons.lastElement());

        menuButtons.addElement(
                new MenuButton(
                        "Таблица систем", 7, this,
                        assets.getMenuBackground(),
                        x + buttonWidth * 1.1f, y + PowerTwo.topMargin * 3.6f,
                        buttonWidth, buttonHeight
                )
        );
        addActor(menuButtons.lastElement());

        // The label sits 0.75 topMargin above the bottom of the screen and is rebuilt by Q with
        // the same text format.
        stats = new TextLabel(
                FontRegistry.getRussoOne(),
                "Всего в мире произведено: "+formatProduced()+" CBD",
                PowerTwo.screenHeight - PowerTwo.topMargin * 0.75f, b.a.a.t.b_2.l("#DDFFDD")
        );
        addActor(stats);
    }

    // Groups the digits in threes, separated by spaces
    private String formatProduced() {
        // For example, 1234567 becomes "1 234 567". Totals of three digits or fewer are returned
        // unchanged.
        String formatted = ""+settings.getTotalBits();
        if (formatted.length() > 3) {
            int numberOfSymbols = 1; String newFormat = "";
            for (int i = formatted.length()-1; i > -1; i--) {
                // The i > 0 check keeps a space off the front: for 123456 the count reaches 3
                // again at i = 0, but no space is added, giving "123 456".
                if (numberOfSymbols == 3 && i > 0) {
                    newFormat = " "+formatted.charAt(i)+""+newFormat;
                    numberOfSymbols = 0;
                } else {
                    newFormat = formatted.charAt(i)+""+newFormat;
                }
                numberOfSymbols++;
            }
            formatted = newFormat;
        }
        return formatted;
    }

    private String helpButtonText() {
        return "Помощь: "+((!settings.isGreenLight())?"выкл.":"вкл.");
    }

    @Override
    public void onAction(int action) {
        // Computed before the switch so that both reset paths, cases 2 and 6, restore button 0 to
        // the same label.
        String startLabel;
        if (!settings.isFirstRun()) {
            startLabel = "Старт";
        } else {
            startLabel = "Го, я создал!";
        }
        switch (action) {
            case 8:
                settings.savePreferences();
                router.showThanksScreen();
                break;
            case 0:
                menuButtons.elementAt(6);
                router.showGameScreen();
                break;
            case 9:
                settings.savePreferences();
                router.showAuthorScreen(); break;
            case 7:
                settings.savePreferences();
                router.showTableScreen(); break;
            case 1:
                router.showSetupWorldScreen(); break;
            case 2:
                // Changing mode abandons any game in progress. Board, generator and progress are
                // reset, and button 0 returns to its start label.
                settings.nextGameMode();
                menuButtons.elementAt(2).setLabel("Режим: "+
                        settings.getModeName());
                // Only mode indexes 0 to 9 show a hint; any other index changes the mode silently.
                switch (settings.getModeIndex()) {
                    case 0: {
                        addHint("Изучать степени числа 2", 1f, false);
                    } break;
                    case 1: {
                        addHint("Изучать двоичную запись чисел", 1f, false);
                    } break;
                    case 2: {
                        addHint("Изучать восьмеричную запись чисел", 1f, false);
                    } break;
                    case 3: {
                        addHint("Изучать шестнадцатеричную запись чисел", 1f, false);
                    } break;
                    case 4: {
                        addHint("Перевод из двоичной в восьмеричную", 1f, false);
                    } break;
                    case 5: {
                        addHint("Перевод из восьмеричной в двоичную", 1f, false);
                    } break;
                    case 6: {
                        addHint("Перевод из двоичной в шестнадцатеричную", 1f, false);
                    } break;
                    case 7: {
                        addHint("Перевод из шестнадцатеричной в двоичную", 1f, false);
                    } break;
                    case 8: {
                        addHint("Перевод из восьмеричной в шестнадцатеричную", 1f, false);
                    } break;
                    case 9: {
                        addHint("Перевод из шестнадцатеричной в восьмеричную", 1f, false);
                    } break;
                }
                // The generator is cleared, the flags are dropped and then the generator is
                // initialized again, so it starts fresh under the new mode.
                PowerTwo.getProblemGenerator().clear();
                GameState.gameInProgress = false; GameState.examInProgress = false;
                PowerTwo.getProblemGenerator().initialize();
                progress.reset();
                menuButtons.elementAt(0).setLabel(startLabel);
                // Because no game is in progress now, slot 6 leaves its finish role and goes back
                // to the thanks or author action chosen by first run.
                menuButtons.elementAt(6).setLabel(settings.isFirstRun() ? "Спасибо!" : "Автора!");
                menuButtons.elementAt(6).setAction(settings.isFirstRun() ? 8 : 9);
                settings.savePreferences();
                break;
            // Case 3 has no break, so after resetting the level and showing its hint it continues
            // into the case 6 block and ends the game as well.
            case 3:
                settings.updateRecord(progress.getScore());
                settings.resetLevel();
                clearHints(); addHint("Сброшено. Жизнь с чистого листа.", 2f, false);
            case 6: {
                // The current score is offered as a record before progress.reset() clears it.
                settings.updateRecord(progress.getScore());
                PowerTwo.getProblemGenerator().clear();
                GameState.gameInProgress = false; GameState.examInProgress = false;
                PowerTwo.getProblemGenerator().initialize();
                progress.reset();
                menuButtons.elementAt(0).setLabel(startLabel);
                if (settings.isFirstRun()) {
                    menuButtons.elementAt(6).setLabel("Спасибо!");
                    menuButtons.elementAt(6).setAction(8);
                } else {
                    menuButtons.elementAt(6).setLabel("Автора!");
                    menuButtons.elementAt(6).setAction(9);
                }
                settings.savePreferences();
            } break;
            case 4: {
                // Toggling, relabelling button 4 and then hinting means the hint text matches the
                // new state.
                settings.setGreenLight(!settings.isGreenLight());
                menuButtons.elementAt(4).setLabel(helpButtonText());
                addHint(
                        (!settings.isGreenLight())?
                                "Верные и неверные ответы одного цвета" :
                                "Выделить зелёным правильные ответы", 0.9f, false
                );
                settings.savePreferences();
            } break;
            // Unlike cases 7, 8 and 9, this route does not save preferences first.
            case 5: router.showHistoryScreen(); break;
            default:
                break;
        }
    }

    @Override
    public void Q(float delta) {
        background.updateRows(delta);
        // The total label and the sole hint refresh only when the tick is a multiple of 50, not
        // every frame.
        if (progress.getTick() % 50 == 0) {
            stats.setText("Всего в мире произведено: "+formatProduced() + " CBD");
            showSoleHint();
        }
        super.Q(delta);
    }
}
