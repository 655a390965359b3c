/*
 * Runs one level of the game: a ship travels a scrolling lane, hits pillars and enemies, and a tap
 * makes it jump. Each frame, Q either advances an open help dialog or calls updateState, which
 * moves through three phases. First comes a run-in while fadingLabel exists, then a PLAY, END,
 * OUT_SCREEN or END_GAME state machine. Shared fields are the current state, introDialog,
 * exitButton, resultScreen and errorPanel. finishLevel moves the game to END and onLifeLost moves
 * it to END_GAME. The touch handler is installed only when the run-in label dies, so taps before
 * then cannot bounce the ship.
 */
package ru.zenvitra.powertwo.screen;

import java.util.Vector;

import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.actor.ErrorPanel;
import ru.zenvitra.powertwo.actor.FadingLabel;
import ru.zenvitra.powertwo.actor.InfoPanel;
import ru.zenvitra.powertwo.actor.PlaceholderActor;
import ru.zenvitra.powertwo.actor.Ship;
import ru.zenvitra.powertwo.actor.StackedSprite;
import ru.zenvitra.powertwo.banner.SubtitleBanner;
import ru.zenvitra.powertwo.banner.TitleBanner;
import ru.zenvitra.powertwo.dialog.IntroDialog;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.game.CollisionChecker;
import ru.zenvitra.powertwo.game.ResultScreen;
import ru.zenvitra.powertwo.ui3.MenuButton;
import ru.zenvitra.powertwo.background.Lane;
import ru.zenvitra.powertwo.background.World;

public class GameScreen2 extends BaseScreen {
	/**
	 * While non-null, updateState advances only this actor and skips the state machine; buildScene
	 * sets it to null.
	 */
	PlaceholderActor placeholder;

	Lane lane;
	World world;

	Ship ship;

	MenuButton exitButton;
	FadingLabel fadingLabel;
	ErrorPanel errorPanel;
	/**
	 * While non-null, Q updates only this dialog and the touch handler ignores taps, so it acts as
	 * a pause.
	 */
	IntroDialog introDialog = null;
	ResultScreen resultScreen;
	InfoPanel infoPanel;

	public enum PlayState {
		PLAY,
		END,
		OUT_SCREEN,
		END_GAME
	}

	PlayState state = PlayState.PLAY;

	/**
	 * Seconds of PLAY counted down while help window 3 is pending; once it reaches zero it is set
	 * to 100 so it cannot fire again at once.
	 */
	float helpTimer = 1.5f;

	CollisionChecker collisionChecker;

	public GameScreen2(Viewport viewport, ScreenRouter router, GameSettings settings, SpriteRegions assets, FontRegistry fonts, SoundPlayer sounds, ru.zenvitra.powertwo.font.GameState session) {
		super(viewport, router, settings, assets, fonts, sounds, session);
		// The collision checker is built before buildScene so that the scene fields and the
		// checker share the same session.
		collisionChecker = new CollisionChecker(session);
		buildScene();
	}

	private void showThanksMessage() {
		String out;
		// Math.random() is below 1, so i is 0 to 4 and every case is covered; for example 0.73 * 5
		// = 3.65 truncates to 3.
		int i = (int) (Math.random() * 5);
		out = settings.getRandomDonorName() + "! ";
		switch (i) {
			case 0:
				out += "Благодарю за поддержку автора!";
				break;
			case 1:
				out += "Искренне благодарю за вклад в проект!";
				break;
			case 2:
				out += "Спасибо за участие в проекте!";
				break;
			case 3:
				out += "Моё уважение и благодарность за поддержку автора!";
				break;
			case 4:
				out += "Огромное вам спасибо за поддержку автора!";
				break;
		}
		addNote(out, 12, true);
	}

	private void advanceScene(float delta) {
		// The lane scrolls only while the ship is neither game over nor stopped, but the ship's
		// own frame always advances.
		if (!ship.isGameOver()) {
			if (!ship.isStopped()) lane.updateRows(delta);
		}
		ship.advanceFrame(delta);
	}

	private void checkCollisions() {
		StackedSprite pillar = world.pillarAt(ship.getPosition().b, ship.getPosition().c);
		if (pillar != null) {
			// Pillar collisions apply only when the saved vertical-metal option is on.
			if (PowerTwo.getSaveData().isVerticalMetal()) {
				if (!ship.isStopped()) {
					Object element = collisionChecker.findMatchingObject(ship.getHitBoxes(), pillar);
					if (element != null) {
						ship.onImpact(true, pillar.C(), pillar.getTopY(), pillar);
					}
				} else {
					// A stopped ship is released once the pillar edge at its position.b lies below
					// position.b.
					if (world.pillarEdgeAt(ship.getPosition().b) < ship.getPosition().b)
						ship.setStopped(false);
				}
			}
		}

		if (!ship.isGameOver()) {
			// Help window 1 opens on the first shot collision that happens while it is still
			// pending.
			if (collisionChecker.processShot(ship, world.getEnemies())) {
				if (settings.isHelpWindowPending(1)) {
					Vector<String> phrases = new Vector<String>();
					phrases.add("Столкновение с квадрокоптером");
					phrases.add("вредит вашему здоровью!");
					phrases.add("");
					phrases.add("В настройках вы можете отключить");
					phrases.add("квадрокоптеры и сосредоточиться на");
					phrases.add("сборе ответов, ни о чём не заботясь!");
					introDialog = new IntroDialog(assets.getHelpFrames()[1], phrases, 3.f);
					R(introDialog);
					settings.setHelpWindowPending(false, 1);
					R(introDialog);
				}
			}

			if (collisionChecker.processBlockHit(ship, world.getEnemies())) {
				// The remaining count is read before advance, so this sees the value from
				// before the current hit. The hit is still collected and new blocks spawned after
				// finishLevel.
				if (PowerTwo.getProblemGenerator().getRemaining() == 0)
					finishLevel();

				PowerTwo.getProblemGenerator().advance();
				world.addConversionView();
				world.removeOffscreenEnemies();
				world.spawnEnemies();
			}
		}
	}

	private void finishLevel() {
		PowerTwo.getSounds().playWinRound();
		world.sendEnemiesUp();
		// Adds twice cellPadding to gravity.b and keeps gravity.c, which pushes the ship onward
		// for the END run-off.
		ship.setGravity(ship.getGravity().b + PowerTwo.cellPadding * 2, ship.getGravity().c);
		b.a.a.v.a.b_2 child;
		// A level with no mistakes shows the result screen and removes the exit button. Otherwise
		// the error panel must be closed before the next screen.
		if (PowerTwo.getProblemGenerator().sortHistory().size() == 0) {
			settings.updateRecord(progress.getScore());
			exitButton.K();
			exitButton = null;
			child = resultScreen = new ResultScreen("ПРОЙДЕНО!",
					PowerTwo.getProblemGenerator().getCorrectTotal() + PowerTwo.getProblemGenerator().getWrongTotal(),
					PowerTwo.getProblemGenerator().getCorrectTotal(), PowerTwo.getProblemGenerator().getWrongTotal(),
					progress.getScore(),
					settings.getRecord());
		} else {
			child = errorPanel = new ErrorPanel(PowerTwo.getProblemGenerator().sortHistory());
		}

		R(child);
		// END lets the ship run off screen and then, through OUT_SCREEN, leave for the exam
		// screen.
		state = PlayState.END;
	}

	/**
	 * Касание пальцем для перемещения корабля
	 */
	private void bounceShip() {
		// A jump needs position.c above a quarter of topMargin and no bounce already running. With
		// topMargin 40 it sets the kick to -200 and gravity.c to 400, and velocity.b is kept.
		if (ship.getPosition().c > PowerTwo.topMargin / 4)
			if (!ship.isBouncing()) {
				ship.setEffectActive(true);
				ship.kick(ship.getVelocity().b, -PowerTwo.topMargin * 5);
				ship.setGravity(ship.getGravity().b, PowerTwo.topMargin * 10);
				sounds.playJump();
			}
	}

	private void updateState(float delta) {
		if (fadingLabel == null) {
			if (placeholder != null) {
				placeholder.advanceFrame(delta);
			} else {
				switch (state) {
					case PLAY:
						advanceScene(delta);
						if (settings.isHelpWindowPending(3)) updateHelpTimer(delta);
						world.updateWorld(delta);
						infoPanel.advanceFrame(delta);
						checkCollisions();

						// Notes and hints are tidied and rotated only every 30th tick, but any
						// banner that is shown still advances every frame.
						if (progress.getTick() % 30 == 0) {
							removeFinishedNotes();
							removeFinishedHints();
							showSoleNote();
							showSoleHint();
						}

						for (TitleBanner each : notes)
							if (each.isShown()) each.advanceFrame(delta);

						for (SubtitleBanner each : hints)
							if (each.isShown()) each.advanceFrame(delta);

						break;
					case END:
						// In END the ship keeps moving until position.b reaches screenWidth, with
						// a 25% chance per frame of a bounce while position.c is above a sixth of
						// screenHeight.
						if (ship.getPosition().b < PowerTwo.screenWidth) {
							advanceScene(delta);
							world.updateWorld(delta);
							infoPanel.advanceFrame(delta);

							if (Math.random() * 100 < 25)
								if (ship.getPosition().c > PowerTwo.screenHeight / 6)
									bounceShip();
						} else {
							// After an error panel, OUT_SCREEN follows once the ship is off
							// screen. After a clean level, the result screen's done flag decides
							// instead.
							if (resultScreen == null) state = PlayState.OUT_SCREEN;
						}

						if (resultScreen != null) {
							resultScreen.update(delta);
							if (resultScreen.getDone())
								state = PlayState.OUT_SCREEN;
						}

						break;
					case OUT_SCREEN:
						// The panel is removed first, and showExamScreen runs on a later frame once
						// errorPanel is null.
						if (errorPanel == null) {
							router.showExamScreen();
						} else {
							if (errorPanel.isDead()) {
								errorPanel.K();
								errorPanel = null;
							}
						}
						break;
					// Set only by onLifeLost; the game returns to the menu once the defeat result
					// screen reports done.
					case END_GAME:
						if (resultScreen != null) {
							resultScreen.update(delta);

							if (resultScreen.getDone()) {
								returnToMenu();
							}
						}
						break;
					default:
						break;
				}
			}
		} else {
			fadingLabel.update(delta);
			// Run-in: until position.b reaches the start mark at boardOffsetX + 2 * cellPadding,
			// the ship gets gravity cellPadding and a kick of 5 * cellPadding.
			if (ship.getPosition().b < PowerTwo.boardOffsetX + PowerTwo.cellPadding * 2) {
				ship.setGravity(PowerTwo.cellPadding, 0);
				ship.kick(PowerTwo.cellPadding * 5, 0);
				ship.advanceFrame(delta);
			} else {
				// The calls after this block zero both values every frame after arrival, so this holds only
				// on the first frame the ship reaches the start mark. The engine sound and help
				// window 0 therefore fire once.
				if ((ship.getGravity().b != 0) && (ship.getVelocity().b != 0)) {
					sounds.playRunRound();
					if (settings.isHelpWindowPending(0)) {
						Vector<String> phrases = new Vector<String>();
						phrases.add("Прикосновение к экрану: вертикальное");
						phrases.add("ускорение (прыжок) вездехода.");
						phrases.add("");
						phrases.add("Собирайте числа, которые являются");
						phrases.add("ответом на задание. Если плохо знаете");
						phrases.add("системы счисления или степени, включите");
						phrases.add("\"помощь\" в главном меню!");
						introDialog = new IntroDialog(assets.getHelpFrames()[0], phrases, 3.f);
						R(introDialog);
						settings.setHelpWindowPending(false, 0);
						R(introDialog);
					}
				}
				ship.setGravity(0, 0);
				ship.kick(0, 0);
			}

			// When the label dies, enemies spawn, the start sound plays, the ship is placed at the
			// start mark and the touch handler is installed; fadingLabel becomes null, so this
			// branch does not run again.
			if (fadingLabel.isDead()) {
				world.spawnEnemies();
				sounds.playStart();
				fadingLabel.K();
				fadingLabel = null;
				ship.l0(PowerTwo.boardOffsetX + PowerTwo.cellPadding * 2);
				ship.Q(PowerTwo.boardOffsetX + PowerTwo.cellPadding * 2, ship.getPosition().c);

				S(new b.a.a.v.a.g() {
					@Override
					public boolean i(b.a.a.v.a.f event, float x, float y, int point, int button) {
						// Returning false during END, OUT_SCREEN or an open dialog declines the
						// touch; otherwise it returns true even when no jump happens.
						if ((state == PlayState.END) || (state == PlayState.OUT_SCREEN))
							return false;

						if (introDialog != null)
							return false;
						else {
							// touches on the exit button area do not make the ship jump
							if (exitButton != null) {
								// Taps right of the exit button's left edge and below its top
								// edge are skipped. When exitButton is null, no tap bounces the
								// ship.
								if (!(x > exitButton.C()) || !(y < exitButton.D() + exitButton.v())) {
									if (!ship.isGameOver()) {
										bounceShip();
									}
								}
							}

							return true;
						}
					}

					@Override
					public void k(b.a.a.v.a.f event, float x, float y, int point, int button) {
						super.k(event, x, y, point, button);
					}
				});
			}
		}
		// The error panel scrolls on every updateState call, in any branch, so it keeps moving
		// through END and OUT_SCREEN.
		if (errorPanel != null)
			errorPanel.scroll(delta);
	}

	private void updateIntroDialog(float dt) {
		introDialog.updatePhase(dt);
		// Clearing the dead dialog lets the next Q go back to updateState.
		if (introDialog.isDead()) {
			introDialog.K();
			introDialog = null;
		}
	}

	private void buildScene() {
		R(lane = new Lane(assets, this, progress, 0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight, settings.isDonated()));
		R(world = new World(assets, this, progress, 0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight));

		// Id 100 is matched in onAction to leave for the menu.
		R(exitButton = new MenuButton("", 100, this, assets.getExitIcon(),
				PowerTwo.screenWidth - PowerTwo.cellPadding * 1.4f,
				PowerTwo.cellPadding * 0.6f,
				PowerTwo.cellPadding,
				PowerTwo.cellPadding
		));

		// With screenHeight 480 and topMargin 40, h = 480 - 140 + 2 = 342, and the ship gets the
		// range -342 to 342.
		float h = PowerTwo.screenHeight - PowerTwo.topMargin * 3.5f + PowerTwo.topMargin * 0.05f;
		R(ship = new Ship(
				assets.getPlayerFrames(),
				assets.getPlayerJumpFrames(),
				assets.getHealthFrames(),
				assets.getKillFrames(),
				(-h), h,
				PowerTwo.topMargin * 1.6f,
				PowerTwo.topMargin * 1.5f,
				0, 0, 1, 1, 0, 0.02f
				, true
				));

		com.badlogic.gdx.graphics.g2d.n[] infoPanelElements = new com.badlogic.gdx.graphics.g2d.n[] {
			assets.getShieldIcon(),
			assets.getBombIcon(),
			assets.getScoreIcon(),
			assets.getLifeIcon()
		};

		R(infoPanel = new InfoPanel(progress, settings, infoPanelElements, 0, 0, PowerTwo.screenWidth, PowerTwo.topMargin * 0.6f, 0, 0, 1, 1, 0, 0));
		placeholder = null;

		// The range hint uses the powers wording only when the game mode string equals POWER_TWO.
		String hint = settings.getGameMode().equals("POWER_TWO") ? "ДИАПАЗОН СТЕПЕНЕЙ ОТ " : "ДИАПАЗОН ЧИСЕЛ: ОТ ";
		addHint(hint + PowerTwo.getProblemGenerator().getMinValue() + " ДО " + PowerTwo.getProblemGenerator().getMaxValue(), 6, true);

		// Created last; while it exists, updateState runs the run-in branch instead of the state
		// machine.
		R(fadingLabel = new FadingLabel(SpriteRegions.getStarIcon(), "ГОТОВЫ?", 1, "START"));
	}

	@Override
	public void onAction(int buttonId) {
		if (buttonId == 100) {
			clearHints();
			router.showMenuScreen();
		}
	}

	@Override
	public void onLifeLost() {
		// When lives remain the ship is reset. At zero, the result screen uses totals since the
		// start, while finishLevel uses the level totals.
		progress.loseLife();
		if (progress.getLives() != 0) {
			ship.reset();
			sounds.playMinusHealth();
		} else {
			exitButton.K();
			exitButton = null;

			state = PlayState.END_GAME;
			sounds.playDead();
			settings.updateRecord(progress.getScore());
			R(resultScreen = new ResultScreen("К А П Е Ц",
					PowerTwo.getProblemGenerator().getCorrectSinceStart() + PowerTwo.getProblemGenerator().getWrongSinceStart(),
					PowerTwo.getProblemGenerator().getCorrectSinceStart(), PowerTwo.getProblemGenerator().getWrongSinceStart(),
					progress.getScore(),
					settings.getRecord())
			);
		}
	}

	public void updateHelpTimer(float dt) {
		// At 60 frames per second the starting 1.5 seconds run out after about 90 frames of PLAY.
		helpTimer -= dt;
		if (helpTimer <= 0) {
			helpTimer = 100;
			Vector<String> phrases = new Vector<String>();
			phrases.add("Обязательно загляните в");
			phrases.add("\"Настройки мира\" в меню.");
			phrases.add("");
			phrases.add("Сделайте интерфейс крупнее, отключите");
			phrases.add("препятствия или выключите космос -");
			phrases.add("всё в вашей власти!");
			introDialog = new IntroDialog(assets.getHelpFrames()[3], phrases, 3.f);
			R(introDialog);
			settings.setHelpWindowPending(false, 3);
			R(introDialog);
		}
	}

	public void returnToMenu() {
		// The flag is cleared and the generator and progress are reset before the preferences are
		// saved and the menu is shown.
		ru.zenvitra.powertwo.font.GameState.gameInProgress = false;
		PowerTwo.getProblemGenerator().initialize();
		progress.reset();
		settings.savePreferences();
		progress.setScreen(ru.zenvitra.powertwo.font.GameState.Screen.MENU);
		router.showMenuScreen();
	}

	@Override
	public void Q(float delta) {
		// The dialog and the scene never advance in the same frame, and super.Q runs after both.
		if (introDialog == null)
			updateState(delta);
		else
			updateIntroDialog(delta);

		// Every 450 frames, during play with no dialog or notes on a first run while the server is
		// reachable, there is a 4% chance of a thanks note.
		if (progress.getTick() % 450 == 0)
			if (state == PlayState.PLAY)
				if (introDialog == null)
					if (settings.isFirstRun()) {
						if (notes.size() == 0) {
							if (!settings.offline) {
								if (Math.random() * 100 < 4) {
									showThanksMessage();
								}
							}
						}
					}

		super.Q(delta);
	}

	@Override
	public void a0() {
		super.a0();
	}

	@Override
	public PlayState getMode() {
		return state;
	}

	@Override
	public Ship getShip() {
		return ship;
	}
}
