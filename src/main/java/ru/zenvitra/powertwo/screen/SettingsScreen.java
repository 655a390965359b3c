/*
 * Builds a settings page of header and note labels, six toggle rows and stepper rows, each control
 * reporting back with an integer id through onToggleChanged, onValueChanged or onAction. Every
 * change is written to GameSettings at once and queues a short hint, after clearing the old ones
 * so that showSoleHint in BaseScreen sees a single queued hint. Toggle ids 0, 1, 3 and 5 also end
 * in resetCurrentGame, matching the labels marked "(*)" that the note line warns about.
 * savePreferences is called only when the back command 100 arrives.
 */
package ru.zenvitra.powertwo.screen;

import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.actor.ImageActor;
import ru.zenvitra.powertwo.ui3.MenuButton;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.keyboard.TextLabel;
import ru.zenvitra.powertwo.widget.StepperButton;
import ru.zenvitra.powertwo.widget.ToggleButton;

public class SettingsScreen extends BaseScreen {
    /**
     * Makes the stepper 6 hint appear only on the first change made on this screen instance; later
     * changes store the value silently.
     */
    boolean sequenceHintPending = true;

	ImageActor space;
	TextLabel header;
	TextLabel note;
	MenuButton backButton;

	ToggleButton fonOption;
	ToggleButton verticalOption;
	ToggleButton speedOption;
	ToggleButton elementsOption;
	ToggleButton quadOption;
	ToggleButton sequenceOption;
	StepperButton soundOption;
	StepperButton vibrationOption;

	public SettingsScreen(Viewport viewport, ScreenRouter router, GameSettings settings, SpriteRegions assets,
                          FontRegistry fonts, SoundPlayer sounds, GameState progress) {
		super(viewport, router, settings, assets, fonts, sounds, progress);

		PowerTwo.getSounds().playMessage();
		settings.setHelpWindowPending(false, 3);
		// The backdrop is built even when the background is off, so that toggle 0 can show it
		// later without creating it again.
		space = new ImageActor(assets.getEarthBackground(), 0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight);
		if (settings.isBackgroundEnabled()) {
			R(space);
		}
		R(header = new TextLabel(FontRegistry.getRussoOne(), "НАСТРОЙКИ:", PowerTwo.topMargin * 0.5f, b.a.a.t.b_2.l("#AAFF00")));
		R(note = new TextLabel(FontRegistry.getRussoOne(), "* изменение приведёт к сбросу текущей игры", PowerTwo.screenHeight - PowerTwo.topMargin * 1.5f, b.a.a.t.b_2.l("#AA7777")));
		R(backButton = new MenuButton("", 100, this, assets.getExitIcon(), PowerTwo.screenWidth - PowerTwo.cellPadding * 1.4f, PowerTwo.cellPadding * 0.6f, PowerTwo.cellPadding, PowerTwo.cellPadding));
		// The last argument is the id that reaches onToggleChanged (0 to 5 here), and rows move
		// down in steps of 0.75 topMargin, from 1.5 to 5.25.
		R(fonOption = new ToggleButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Фон игры (*):", settings.isBackgroundEnabled(), PowerTwo.cellPadding * 3, PowerTwo.topMargin * 1.5f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 0));
		R(verticalOption = new ToggleButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Вертикальные конструкции (*):", settings.isVerticalMetal(), PowerTwo.cellPadding * 3, PowerTwo.topMargin * 2.25f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 1));
		R(speedOption = new ToggleButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Низкая скорость:", settings.isLowSpeed(), PowerTwo.cellPadding * 3, PowerTwo.topMargin * 3.0f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 2));
		R(elementsOption = new ToggleButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Крупные элементы (*):", settings.isBigElements(), PowerTwo.cellPadding * 3, PowerTwo.topMargin * 3.75f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 3));
		R(quadOption = new ToggleButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Квадрокоптеры:", settings.isQuadrocopter(), PowerTwo.cellPadding * 3, PowerTwo.topMargin * 4.5f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 4));
		R(sequenceOption = new ToggleButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Последовательный ряд чисел (*):", settings.isStepByStep(), PowerTwo.cellPadding * 3, PowerTwo.topMargin * 5.25f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 5));
		// Stepper ids are matched in onValueChanged; id 5 here goes to setSoundVolume. It shares
		// the number 5 with the sequence toggle, but the two arrive through different callbacks.
		R(soundOption = new StepperButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Громкость звука:", settings.getSoundVolume(), 5, 0, 100,PowerTwo.cellPadding * 3, PowerTwo.topMargin * 6.0f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 5));
		R(vibrationOption = new StepperButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Сложность заданий:", settings.getMinNumber(), 1, 0, 64, PowerTwo.cellPadding * 3, PowerTwo.topMargin * 6.75f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 6));
		// Id 7 feeds the vibration switch in onValueChanged, which has a hint only for values 0 to
		// 3.
		R(vibrationOption = new StepperButton(this, assets.getSmallIconFrames(), FontRegistry.getRussoOne(), "Вибрация:", settings.getVibration(), 1, 0, 3, PowerTwo.cellPadding * 3, PowerTwo.topMargin * 7.5f, PowerTwo.screenWidth - PowerTwo.cellPadding * 5, 7));
	}
	/**
	 * The record is updated from the current score before progress.reset(), so the interrupted
	 * game's score still counts. The in-progress flags are cleared as part of the reset.
	 */
	private void resetCurrentGame() {
		settings.updateRecord(progress.getScore());
		GameState.gameInProgress = false;
		GameState.examInProgress = false;
		PowerTwo.getProblemGenerator().initialize();
		progress.reset();
	}
	@Override
	public void onAction(int cmd) {
		// Command 100 comes from the exit button; preferences are saved before the router switches
		// to the menu.
		if (cmd == 100) {
			clearHints();
			settings.savePreferences();
			router.showMenuScreen();
		}
	}
	/**
	 * Unknown stepper ids fall through every branch and change nothing.
	 */
	public void onValueChanged(int actor, int amount) {
		if (actor == 5) {
			settings.setSoundVolume(amount);
		} else if (actor == 6) {
			if (this.sequenceHintPending) {
				clearHints();
				addHint("Величина числовой последовательности, выше - больше", 3, true);
				this.sequenceHintPending = false;
			}
			settings.setMinNumber(amount);
		} else if (actor == 7) {
			settings.setVibration(amount);
			// Hints are cleared before the switch, so a value outside 0 to 3 still clears them and
			// still stores the setting, but queues no new hint.
			clearHints();
			String hint;
			switch (amount) {
			case 0:
				hint = "Мир без целебных вибраций";
				break;
			case 1:
				hint = "Вибрация: неправильный ответ";
				break;
			case 2:
				hint = "Вибрация: правильный ответ";
				break;
			case 3:
				hint = "Вибрация: любой ответ, повреждение вездехода.";
				break;
			default:
				return;
			}
			addHint(hint, 3, true);
		}
	}
	/**
	 * Each branch stores the value, clears the hint queue and adds a two-second hint. Branches 2
	 * and 4 return early, so speed and quadrocopter changes leave the current game running.
	 */
	public void onToggleChanged(int actor, boolean value) {
		if (actor == 0) {
			settings.setBackgroundEnabled(value);
			clearHints();
			// Enabling passes space to R again and makes it visible. Disabling only hides it, so
			// turning it back on makes it visible again.
			if (value) {
				addHint("Будут отображаться планета, горы, космос", 2, true);
				R(space);
				space.setVisible(true);
			} else {
				addHint("Планета, горы, космос выключены", 2, true);
				space.setVisible(false);
			}
		} else if (actor == 1) {
			settings.setVerticalMetal(value);
            clearHints();
            String hint = value ? "Металлические (вертикальные) препятствия включены"
					: "Препятствия отключены. Столкновение невозможно";
            addHint(hint, 2, true);
		} else if (actor == 2) {
			settings.setLowSpeed(value);
			clearHints();
			String hint;
            hint = value ? "Скорость уменьшена в 2 раза" : "Обычная скорость. Надо быстро думать";
			addHint(hint, 2, true);
			// This option does not reset the current game
			return;
		} else if (actor == 3) {
			settings.setBigElements(value);
			clearHints();
            String hint = value ? "Крупные числа. Лучше видно, удобней собирать" : "Числа стандартного размера";
            addHint(hint, 2, true);
		} else if (actor == 4) {
			settings.setQuadrocopter(value);
			clearHints();
            String hint = value ? "Квадрокоптеры несут числа. Столкновение отнимает здоровье"
					: "Квадрокоптеры отключены. Числа летают сами по себе";
            addHint(hint, 2, true);
			// This option does not reset the current game
			return;
		} else if (actor == 5) {
			settings.setStepByStep(value);
			clearHints();
            String hint = value ? "Числовой ряд последователен: 1, 2, 3...3, 2, 1"
					: "Задания перемешиваются, числа хаотичны";
            addHint(hint, 2, true);
		} else {
			// An unknown toggle id changes nothing and does not reset the game.
			return;
		}
		// Reached only from toggle ids 0, 1, 3 and 5, after the new setting and its hint are
		// already in place.
		resetCurrentGame();
	}
}
