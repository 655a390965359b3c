/*
 * Runs a drag-and-drop round. Number tiles, written in a base chosen by the generator's mode,
 * drift over the board and must be dropped onto up to three cargo slots that hold matching
 * exponents. The constructor builds the backdrop, the decorations, the bottom panel, the exit
 * button and one tile per used exponent, then layoutSlots opens the first window of slots. Q calls
 * updateGame, or updateHelp while a help dialog exists; updateGame docks tiles reported OUT into
 * their slots and calls advanceWindow once every slot is finished. After the last window it shows
 * the results, waits in DOCKED for the result panel to finish, then in END restarts the generator
 * and asks the router for the game screen again.
 */
package ru.zenvitra.powertwo.screen;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.actor.AnimatedSprite;
import ru.zenvitra.powertwo.actor.FadingLabel;
import ru.zenvitra.powertwo.actor.InfoPanel;
import ru.zenvitra.powertwo.actor.MovingSprite;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.dialog.IntroDialog;
import ru.zenvitra.powertwo.ui3.MenuButton;
import ru.zenvitra.powertwo.game.CollisionChecker;
import ru.zenvitra.powertwo.game.ResultScreen;
import ru.zenvitra.powertwo.probe.ProblemGenerator;
import ru.zenvitra.powertwo.tiles.NumberTile;
import ru.zenvitra.powertwo.tiles.Tile;
import ru.zenvitra.powertwo.ui.TiledBackdrop;

public class GameScreen extends BaseScreen{

    TiledBackdrop background = null;
    MenuButton exitButton = null;
    InfoPanel bottomPanel = null;

    CollisionChecker slotMatcher = null;
    /**
     * The array length sets the window width; an entry beyond the current window stays null, so
     * every loop over slots null-checks it.
     */
    NumberTile[] slots = new NumberTile[3];
    FadingLabel endLabel = null;
    IntroDialog helpDialog = null;
    ResultScreen resultPanel = null;

    /**
     * Written through setTileDragged and read back through isTileDragged; nothing else in this
     * class reads it.
     */
    boolean tileDragged = false;

    /**
     * values holds the generator's used exponents, indexed by windowStart and windowEnd.
     * outIndices collects tile ids reported OUT and may hold the same id more than once until
     * advanceWindow empties it.
     */
    Vector< Integer > values, outIndices;
    Vector< Tile> tiles;

    MovingSprite ship;
    AnimatedSprite leftBelt, rightBelt;

    ProblemGenerator problemGenerator;

    /**
     * Inclusive index range into values for the slots currently on screen.
     */
    int windowStart = 0, windowEnd = 0;
    /**
     * Result of findHitBlock: element 0 is a slot index, or -1 for no hit, and element 1 is used
     * as an index into tiles.
     */
    int[] lastHit = {-1, -1};
    public enum GameState{GAME, DOCKED, END};
    private GameState state = GameState.GAME;
    /**
     * Counts seconds toward the delayed help dialog; it is set to -100 after the dialog opens so
     * it sits far below the 2-second threshold.
     */
    float helpTimer = 0.0f;

    public GameScreen(Viewport viewport,
               ScreenRouter router,
               GameSettings settings,
               SpriteRegions assets,
               FontRegistry fonts,
               SoundPlayer sounds,
               ru.zenvitra.powertwo.font.GameState progress){
        super( viewport, router, settings, assets, fonts, sounds, progress);

        problemGenerator = PowerTwo.getProblemGenerator();
        values = PowerTwo.getProblemGenerator().getUsedExponents();
        outIndices = new Vector<Integer>();

        n background2 = assets.getDeepCosmosBackground();
        background = new TiledBackdrop(background2);
        // The backdrop, ship and belts are always created, so updateGame can advance the belt
        // frames whether or not they were added to the stage.
        if(settings.isBackgroundEnabled()) addActor(background);

        n bg3 = assets.getTitleBackground();
        ship = new MovingSprite(bg3,
                PowerTwo.boardOffsetX,
                PowerTwo.screenHeight / 2.0f,
                PowerTwo.boardSize,
                PowerTwo.screenHeight / 2.0f,
                0.0f,
                0.0f,
                1.0f, 1.0f,
                0.0f);

        if(settings.isBackgroundEnabled()) addActor(ship);

        // The belts are squares of half the screen height, placed at the top edge just left of the
        // board and at boardRight.
        float blockHeight = PowerTwo.screenHeight / 2.0f;

        n[] highlightFrames = assets.getHighlightFrames();
        leftBelt = new AnimatedSprite(highlightFrames,
                PowerTwo.boardOffsetX - blockHeight,
                PowerTwo.screenHeight - blockHeight,
                blockHeight, blockHeight,
                0.0f, 0.0f,
                1.0f, 1.0f,
                0.0f,
                0.1f);

        if(settings.isBackgroundEnabled()) addActor(leftBelt);

        n[] highlightForward = assets.getHighlightFlipFrames();
        rightBelt = new AnimatedSprite(highlightForward,
                PowerTwo.boardRight,
                PowerTwo.screenHeight - blockHeight,
                blockHeight, blockHeight,
                0.0f, 0.0f,
                1.0f, 1.0f,
                0.0f,
                0.1f);

        if(settings.isBackgroundEnabled()) addActor(rightBelt);

        slotMatcher = new CollisionChecker(progress);
        // Sets the task line on the shared generator, which other screens reading it will also
        // see.
        PowerTwo.getProblemGenerator().setTaskText("Расположите числа в грузовых отсеках");

        n[] icons = new n[]{assets.getShieldIcon(),
                assets.getBombIcon(),
                assets.getScoreIcon(),
                assets.getLifeIcon()};

        bottomPanel = new InfoPanel(progress,
                settings,
                icons,
                0.0f,
                0.0f,
                PowerTwo.screenWidth,
                PowerTwo.topMargin * 0.6f,
                0.0f,
                0.0f,
                1.0f,
                1.0f,
                0.0f,
                0.0f);

        addActor(bottomPanel);

        n exit = assets.getExitIcon();
        // Action code 100 is the case handled in onAction, which returns to the menu.
        exitButton = new MenuButton("",
                100,
                this,
                exit,
                PowerTwo.screenWidth - 1.4f * PowerTwo.cellPadding,
                PowerTwo.cellPadding * 0.6f,
                PowerTwo.cellPadding,
                PowerTwo.cellPadding);

        addActor(exitButton);

        tiles = new Vector<Tile>();
        windowStart = 0;
        // Runs while tiles is still empty, so its enabling loop only sees indices from -1 down to
        // -3 and skips them all; the loop after the switch enables the first window's tiles
        // instead.
        layoutSlots();

        // With topMargin 100, tiles are 150 wide with big elements enabled and 100 otherwise.
        float blockSize = PowerTwo.topMargin * (settings.isBigElements() ? 1.5f : 1.0f);

        // Modes ending in BIN or named BINARY show base 2, those ending in OCT or named OCT show
        // base 8, those ending in HEX or named HEX show base 16. POWER_TWO shows the decimal
        // exponent and passes 256 as the base argument.
        switch(ProblemGenerator.getMode()) {
            case HEX_BIN:
            case OCT_BIN:
            case BINARY:
                // Walks values backwards while j counts up, so tile id j holds values[size-1-j].
                // With five values, tile 0 holds values[4] and tile 4 holds values[0].
                for(int i = values.size() - 1, j = 0; i > -1; i--, j++) {
                    String str = problemGenerator.toDigits((values.elementAt(i)).intValue(), 2);
                    // The speed magnitude falls in [0.5, 1.5) times cellPadding, and half the time
                    // it is negated. It is passed as both spd and -spd, so the two velocity
                    // components always have opposite signs.
                    float spd = (float)(PowerTwo.cellPadding * 0.5f + Math.random() * PowerTwo.cellPadding);
                    // Tiles start dimmed to 0.2; only the current window's tiles get full opacity
                    // and are enabled.
                    if (Math.random() * 100.0 < 50.0) spd = -spd;
                    // x starts at boardOffsetX plus cellPadding plus a random share of boardSize,
                    // less twice cellPadding. y falls between topMargin and screenHeight minus
                    // four topMargins.
                    tiles.addElement(new Tile(problemGenerator,
                            this,
                            j,
                            str,
                            values.elementAt(i).intValue(),
                            2,
                            assets.getTileFrames(),
                            (float)(PowerTwo.boardOffsetX + PowerTwo.cellPadding +
                                    Math.random() * PowerTwo.boardSize - PowerTwo.cellPadding * 2.0f),
                            PowerTwo.topMargin + (float)(Math.random() * (PowerTwo.screenHeight - 5.0f * PowerTwo.topMargin)),
                            blockSize,
                            blockSize,
                            spd, -spd, 1.0f, 1.0f, 0.0f, 0.25f));
                    tiles.lastElement().setOpacity(0.2f);
                    addActor(tiles.lastElement());
                }
                break;
            case HEX_OCT:
            case BIN_OCT:
            case OCT:
                for(int i = values.size() - 1, j = 0; i > -1; i--, j++) {
                    String str = problemGenerator.toDigits((values.elementAt(i)).intValue(), 8);
                    float spd = (float)(PowerTwo.cellPadding * 0.5f + Math.random() * PowerTwo.cellPadding);
                    if (Math.random() * 100.0 < 50.0) spd = -spd;
                    tiles.addElement(new Tile(problemGenerator,
                            this,
                            j,
                            str,
                            values.elementAt(i).intValue(),
                            8,
                            assets.getTileFrames(),
                            (float)(PowerTwo.boardOffsetX + PowerTwo.cellPadding +
                                    Math.random() * PowerTwo.boardSize - PowerTwo.cellPadding * 2.0f),
                            PowerTwo.topMargin + (float)(Math.random() * (PowerTwo.screenHeight - 5.0f * PowerTwo.topMargin)),
                            blockSize,
                            blockSize,
                            spd,
                            -spd,
                            1.0f, 1.0f, 0.0f, 0.25f));
                    tiles.lastElement().setOpacity(0.2f);
                    addActor(tiles.lastElement());
                }
                break;
            case OCT_HEX:
            case BIN_HEX:
            case HEX:
                for(int i = values.size() - 1, j = 0; i > -1; i--, j++) {
                    String str = problemGenerator.toDigits((values.elementAt(i)).intValue(), 16);
                    float spd = (float)(PowerTwo.cellPadding * 0.5f + Math.random() * PowerTwo.cellPadding);
                    if (Math.random() * 100.0 < 50.0) spd = -spd;
                    tiles.addElement(new Tile(problemGenerator,
                            this,
                            j,
                            str,
                            values.elementAt(i).intValue(),
                            16,
                            assets.getTileFrames(),
                            (float)(PowerTwo.boardOffsetX + PowerTwo.cellPadding +
                                    Math.random() * PowerTwo.boardSize - PowerTwo.cellPadding * 2.0f),
                            PowerTwo.topMargin + (float)(Math.random() * (PowerTwo.screenHeight - 5.0f * PowerTwo.topMargin)),
                            blockSize,
                            blockSize,
                            spd,
                            -spd,
                            1.0f, 1.0f, 0.0f, 0.25f));
                    tiles.lastElement().setOpacity(0.2f);
                    addActor(tiles.lastElement());
                }
                break;
            case POWER_TWO:
                for(int i = values.size() - 1, j = 0; i > -1; i--, j++) {
                    // Unlike the other modes, the label is the exponent's own decimal string
                    // rather than a generator conversion.
                    String str = values.elementAt(i).toString();
                    float spd = (float)(PowerTwo.cellPadding * 0.5f + Math.random() * PowerTwo.cellPadding);
                    if (Math.random() * 100.0 < 50.0) spd = -spd;
                    tiles.addElement(new Tile(problemGenerator,
                            this,
                            j,
                            str,
                            values.elementAt(i).intValue(),
                            256,
                            assets.getTileFrames(),
                            (float)(PowerTwo.boardOffsetX + PowerTwo.cellPadding +
                                    Math.random() * PowerTwo.boardSize - PowerTwo.cellPadding * 2.0f),
                            PowerTwo.topMargin + (float)(Math.random() * (PowerTwo.screenHeight - 5.0f * PowerTwo.topMargin)),
                            blockSize,
                            blockSize,
                            spd,
                            -spd, 1.0f, 1.0f, 0.0f, 0.25f));
                    tiles.lastElement().setOpacity(0.2f);
                    addActor(tiles.lastElement());
                }
                break;
            default:
                break;
        }

        // The last three tiles start at full opacity and enabled
        for(int i = tiles.size() - 1; i > tiles.size() - 4 ; i--) {
            // Guards against fewer than three tiles, where the countdown would reach negative
            // indices.
            if (i > -1) {
                tiles.elementAt(i).setOpacity(1.0f);
                (tiles.elementAt(i)).enable();
            }
        }
    }

    // Creates cargo slots for the values from windowStart to windowEnd (at most three)
    private void layoutSlots() {
        // Clamps the window to the last value: with five values and windowStart 3, windowEnd
        // becomes 5 and is then cut to 4, giving two slots.
        windowEnd = windowStart + slots.length - 1;

        if (windowEnd > values.size() - 1) windowEnd = values.size() - 1;

        // Enables tiles size-1-windowStart down to size-3-windowStart. Because tiles are stored in
        // reverse order, these hold values[windowStart] through values[windowStart+2], the same
        // values the slots get.
        for (int i = tiles.size() - 1 - windowStart; i > tiles.size() - 4 - windowStart; i--) {
            if (i > -1) {
                tiles.elementAt(i).setOpacity(1.0f);
                (tiles.elementAt(i)).enable();
            }
        }

        float blockSize = PowerTwo.boardSize / 4.0f;
        // Centres the slots: with boardSize 400, each block is 100, and two slots give (400-200)/2
        // = 100 plus boardOffsetX.
        float xOffset = (PowerTwo.boardSize - blockSize * (windowEnd - windowStart + 1)) / 2.0f + PowerTwo.boardOffsetX;

        for (int i = 0; i < windowEnd - windowStart + 1; i++) {
            this.slots[i] = new NumberTile(this.assets.getCellFrames(),
                    xOffset + i * blockSize,
                    PowerTwo.screenHeight,
                    blockSize, blockSize,
                    0.0f,
                    0.0f,
                    1.0f, 1.0f,
                    0.0f,
                    1.25f,
                    (values.elementAt(windowStart + i)).intValue());
            // Both the slot and its sprite are added; dockDraggedTile later hides the sprites and
            // the docking loop brings them to the front.
            addActor(slots[i]);
            addActor(slots[i].getSprite());
        }

        // Newly added slots would otherwise draw over the tiles, so every tile is raised again.
        for (Tile tl:tiles) {
            tl.toFront();
        }
    }

    private void updateGame(float delta) {
        leftBelt.advanceFrame(delta);
        rightBelt.advanceFrame(delta);

        // Help slot 2 opens after two seconds of play. Once helpDialog is set, Q switches to
        // updateHelp and updateGame stops running until the dialog dies.
        if (settings.isHelpWindowPending(2)) {
            this.helpTimer += delta;
            if (this.helpTimer > 2.0f) {
                Vector<String> value = new Vector<String>();

                value.add("");
                value.add("");
                value.add("Перетащите числа в соответствующие");
                value.add("им ячейки грузового отсека корабля.");
                value.add("");
                value.add("Ошибки не учитываются.");

                addActor(helpDialog = new IntroDialog(assets.getHelpFrames()[2], value, 3.0f));

                settings.setHelpWindowPending(false, 2);
                addActor(helpDialog);
                this.helpTimer = -100.0f;
            }
        }

        switch (state) {
            case GAME:
                for (int i = 0; i < 3; i++) {
                    if (slots[i]!=null)
                        slots[i].advanceFrame(delta);
                }
                for (Tile tl:tiles) {
                    tl.advanceFrame(delta);
                    // A tile stays OUT across frames, so its id is appended on each frame; the
                    // docking loop below tolerates repeats.
                    if ( tl.getState() == Tile.TileState.OUT)
                        addOutIndex(tl.getId());
                    if ( tl.isDragging() ) {
                        // The drop zone is the top strip, one slot height (boardSize/4) tall,
                        // measured by the tile's y minus its height.
                        if ( tl.getY() - tl.getHeight() > PowerTwo.screenHeight - PowerTwo.boardSize / 4.0f ) {
                            slotMatcher.findHitBlock(slots, tl);
                        }
                    }

                }
                // clear is the AND of isFinished over all non-null slots. It only becomes false
                // through an unfinished slot, so the window advances only once every slot on
                // screen has finished.
                if ( outIndices.size() > 0 ) {
                    boolean clear = true;
                    for ( Integer ii:outIndices ) {
                        for ( NumberTile nt:slots ) {
                            if (nt!=null) {
                                // A slot holds the index of the tile that dockDraggedTile matched to it.
                                if ( ii == nt.getMatchedTileIndex()) {
                                    nt.toFront();
                                    nt.getSprite().toFront();
                                    (tiles.elementAt(ii)).toFront();
                                    nt.setReleased(true);
                                    nt.setDockedTile(tiles.elementAt(ii));
                                }

                                clear &= nt.isFinished();
                            }
                        }
                    }
                    if ( clear ) {
                        advanceWindow();
                    }
                }


                // After the last window, advanceWindow sets windowStart to values.size().
                // layoutSlots then clamps windowEnd below windowStart and creates no slots, and
                // this branch fires.
                if (windowStart >= values.size()) {
                    addActor(endLabel =  new FadingLabel(SpriteRegions.getStarIcon(), "", 3.0f, "END") );
                    // Adds the generator's pending bits to the settings and updates the stored
                    // record before the result panel reads it through getRecord.
                    this.settings.addAllBits(problemGenerator.getPending());
                    this.settings.updateRecord(this.progress.getScore());
                    addActor(resultPanel = new ResultScreen("ЗАЧТЕНО!",
                            PowerTwo.getProblemGenerator().getWrongSinceStart() + PowerTwo.getProblemGenerator().getCorrectSinceStart(),
                            PowerTwo.getProblemGenerator().getCorrectSinceStart(),
                            PowerTwo.getProblemGenerator().getWrongSinceStart(),
                            this.progress.getScore(),
                            settings.getRecord()));
                    addHint("Всего передано " + settings.getAllBits() + " CBD", 5.0f, true);
                    this.sounds.playExamWin();
                    // The button is removed and nulled, so action 100 cannot come from it while
                    // the results are shown.
                    exitButton.remove();
                    exitButton = null;
                    state = GameState.DOCKED;
                }

                break;

            case DOCKED:
                // endLabel is set in the same step that enters DOCKED, so it is non-null here.
                endLabel.update(delta);
                if (resultPanel != null) {
                    resultPanel.update(delta);
                    if (resultPanel.getDone()) {
                        resultPanel.remove();
                        resultPanel = null;
                        state = GameState.END;
                    }
                }
                break;

            case END:
                // Clears the exam flag and restarts the generator so the next game screen starts a
                // fresh round.
                PowerTwo.getProblemGenerator().restart();
                ru.zenvitra.powertwo.font.GameState.examInProgress = false;
                router.showGameScreen();
                break;

            default:

                break;
        }
    }

    private void updateHelp(float delta) {
        // Runs instead of updateGame, so tiles, slots and belts stay frozen while the help dialog
        // plays.
        helpDialog.updatePhase(delta);
        if (helpDialog.isDead()) {
            this.settings.setHelpWindowPending(false, 2);
            helpDialog.remove();
            helpDialog = null;
        }
    }

    @Override
    public int[] dockDraggedTile() {
        // Layout: [0],[1] slot centre, [2] is 1 on a correct drop, [3]-[6] slot x, y, width,
        // height. A miss or a wrong match returns all zeros and adds no score.
        int[] retValue = {0, 0, 0, 0, 0, 0, 0};

        for ( Tile tl:tiles) {
            if ( tl.isDragging() ) {
                if ( tl.getY() - tl.getHeight() > PowerTwo.screenHeight - PowerTwo.boardSize / 4.0f ) {
                    lastHit = slotMatcher.findHitBlock(slots, tl);
                    if ( lastHit[0] > -1 ) {
                        // A drop counts only when the slot's exponent equals the tile's. Recording
                        // the tile index here is what the docking loop in updateGame later
                        // compares against outIndices.
                        if (slots[lastHit[0]].getExponent() == tiles.elementAt(lastHit[1]).getExponent()) {
                            slots[lastHit[0]].setMatchedTileIndex(lastHit[1]);

                            this.progress.addScore();

                            retValue[0] = (int)(slots[lastHit[0]].getSprite().getX() + slots[lastHit[0]].getSprite().getWidth() / 2.0f);
                            retValue[1] = (int)(slots[lastHit[0]].getSprite().getY() + slots[lastHit[0]].getSprite().getHeight() / 2.0f);
                            retValue[2] = 1;
                            retValue[3] = (int)slots[lastHit[0]].getSprite().getX();
                            retValue[4] = (int)slots[lastHit[0]].getSprite().getY();
                            retValue[5] = (int)slots[lastHit[0]].getSprite().getWidth();
                            retValue[6] = (int)slots[lastHit[0]].getSprite().getHeight();
                        }
                    }
                }
            }
        }

        // After every drop, matched or not, each slot sprite is hidden.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i]!=null)
                slots[i].getSprite().setVisible(false);
        }

        return retValue;
    }

    @Override
    public void onAction(int action) {
        switch(action) {
            // 100 is the exit button's action code given in the constructor.
            case 100:
                clearHints();
                router.showMenuScreen();
                break;
        }
    }

    @Override
    public void setTileDragged(boolean dragged) {
        tileDragged = dragged;
    }

    public void addOutIndex(int num) {
        this.outIndices.add(num);
    }

    public void advanceWindow() {
        // Resets and removes every slot, then removes every tile whose id was reported OUT, before
        // the next window is laid out.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i]!=null) {
                slots[i].reset();
                slots[i].remove();
                slots[i] = null;
            }
        }
        for (int i = 0; i < outIndices.size(); i++) {
            tiles.elementAt(outIndices.elementAt(i)).remove();
        }
        outIndices.removeAllElements();
        // The next window starts right after the current one; for example, values 0-2 are followed
        // by 3-5.
        windowStart = windowEnd + 1;
        layoutSlots();
    }

    /**
     * Exactly one of updateGame and updateHelp runs per call, chosen by whether helpDialog exists;
     * super.Q runs either way.
     */
    @Override
    public void Q(float delta) {
        if (helpDialog == null) {
            updateGame(delta);
        }
        else {
            updateHelp(delta);
        }
        super.Q(delta);
    }

    /**
     * Exposes the flag set by setTileDragged.
     */
    @Override
    public boolean isTileDragged() {
        return tileDragged;
    }

}
