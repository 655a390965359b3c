/*
 * Runs a scrolling row of pillars, a set of enemy tiles spaced among them, at most one conversion
 * view and at most one heart break sprite. The constructor starts the problem generator and fills
 * the pillar and enemy vectors through resetObjects. updateWorld is the per-frame driver: it fades
 * conversion views, tops up pillars and enemies on every 100th tick, creates the heart break on a
 * 20th tick while the ship is in game over, scrolls pillars and purges dead pillars and finished
 * enemies on every 20th tick. Every object taken out of a vector is first passed to K, and an
 * enemy's number tile goes to K along with it.
 */
package ru.zenvitra.powertwo.background;

import b.a.a.v.a.e;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.ConversionView;
import ru.zenvitra.powertwo.actor.OrbitingSprite;
import ru.zenvitra.powertwo.actor.PowerTile;
import ru.zenvitra.powertwo.actor.StackedSprite;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.screen.BaseScreen;
import ru.zenvitra.powertwo.screen.GameScreen2;

public class World extends e {

    SpriteRegions textures;
    BaseScreen game;
    GameState clock;
    Vector<StackedSprite> pillars;
    /**
     * Enemies are kept in spawn order, so lastElement() is the rightmost one spawned and the base
     * for the next spawn position.
     */
    Vector<PowerTile> enemies;
    Vector<ConversionView> conversionViews;
    /**
     * Base size for enemies and the heart break, copied from cellPadding at construction.
     */
    float unit;
    OrbitingSprite heartBreak;

    public World(SpriteRegions textures, BaseScreen game, GameState clock, float offsetX, float offsetY, float width, float height) {
        this.textures = textures;
        this.game = game;
        this.clock = clock;
        this.unit = PowerTwo.cellPadding;

        // The generator is initialized before it is started, the same order used when a heart
        // break dies in updateWorld.
        PowerTwo.getProblemGenerator().initialize();
        PowerTwo.getProblemGenerator().start();
        resetObjects();
    }

    /**
     * Requires a non-null heart break.
     */
    private void removeHeartBreak() {
        heartBreak.K();
        heartBreak = null;
    }

    public void removeDeadPillars() {
        // Walks backwards so remove(i) only shifts elements that were already checked.
        for (int i = pillars.size() - 1; i > -1; --i) {
            if (pillars.elementAt(i).isDead()) {
                pillars.elementAt(i).K();
                pillars.remove(i);
            }
        }
    }

    public void removeDeadEnemies() {
        for (int i = enemies.size() - 1; i > -1; --i) {
            if (enemies.elementAt(i).isFinished()) {
                // Both the tile and its number tile go to K, matching the two Z calls made when
                // the enemy spawned.
                enemies.elementAt(i).getNumberTile().K();
                enemies.elementAt(i).K();
                enemies.remove(i);
            }
        }
    }

    public StackedSprite pillarAt(float x, float offsetY) {
        for (StackedSprite pillar : pillars) {
            // Matches when x lies within two B() of C() on either side, lower bound included: with
            // C() 100 and B() 10, x 85 gives 15 < 20 and matches. The first match in vector order
            // wins; null means no pillar is near.
            if (pillar.C() - x < pillar.B() * 2 && pillar.C() - x >= -pillar.B() * 2) {
                return pillar;
            }
        }
        return null;
    }

    public Vector<PowerTile> getEnemies() {
        // Returns the world's own vector, so callers see later additions and removals.
        return enemies;
    }

    public float pillarEdgeAt(float x) {
        for (StackedSprite pillar : pillars) {
            // The lower bound is strict here, unlike pillarAt. With C() 100 and B() 10, x 115
            // matches and returns 110.
            if (Math.abs(pillar.C() - x) < pillar.B() * 2) {
                return pillar.C() + pillar.B();
            }
        }
        return 10000; // no pillar near x
    }

    public void sendEnemiesUp() {
        for (PowerTile enemy : enemies) {
            enemy.startMovingUp();
        }
    }

    public void resetObjects() {
        pillars = new Vector<>();
        enemies = new Vector<>();
        conversionViews = new Vector<>();
        // Pillars are spawned first because spawnEnemies sizes its loop from pillars.size().
        spawnPillars();
        spawnEnemies();
    }

    public void addConversionView() {
        // Drops the oldest view before adding, so this method keeps at most one view.
        if (conversionViews.size() > 0) {
            conversionViews.elementAt(0).K();
            conversionViews.remove(0);
        }
        // In END mode the old view is still removed and none replaces it.
        if (game.getMode() != GameScreen2.PlayState.END) {
            // The view covers the whole screen from the origin.
            conversionViews.addElement(new ConversionView(game.getSettings(), null,
                    0, 0,
                    PowerTwo.screenWidth, PowerTwo.screenHeight,
                    0, 0,
                    1, 1, 0));
            Z(conversionViews.lastElement());
        }
    }

    public void spawnPillars() {
        // Truncated to an int: a boardSize of 410 gives 20.
        int pillarSize = (int) (PowerTwo.boardSize / 20f);

        if (pillars.size() == 0) { // no pillars yet
            // The first pillar starts at screenWidth, just past the right edge; all pillars share
            // the same y.
            pillars.addElement(new StackedSprite(textures.getMetalTile(),
                    textures.getSpringFrames(), PowerTwo.screenWidth, PowerTwo.screenHeight - PowerTwo.topMargin * 2 - pillarSize,
                    pillarSize, pillarSize,
                    0, 0, 1, 1, 0)
            );
            if (PowerTwo.getSaveData().isVerticalMetal()) {
                Z(pillars.lastElement());
            }
        }

        // top up to 15 pillars, each one further to the right
        for (int i = pillars.size(); i < 15; i++) {
            // Each pillar sits cellPadding * 10 to the right of the previous one: with the last
            // C() at 480 and cellPadding 8, the next goes at 560.
            pillars.addElement(new StackedSprite(textures.getMetalTile(),
                    textures.getSpringFrames(),
                    pillars.lastElement().C()
                            + PowerTwo.cellPadding * 10,
                    PowerTwo.screenHeight - PowerTwo.topMargin * 2 - pillarSize,
                    pillarSize, pillarSize,
                    0, 0, 1, 1, 0)
            );
            if (PowerTwo.getSaveData().isVerticalMetal()) {
                Z(pillars.lastElement());
            }
        }
    }

    public boolean spawnEnemies() {
        float factor = 1, ePosX = 0, ePosY = 0;

        // Outside PLAY nothing is spawned and false is returned; any other mode that reaches the
        // loop returns true.
        if (game.getMode() != GameScreen2.PlayState.PLAY) {
            return false;
        }

        if (PowerTwo.getSaveData().isBigElements()) {
            // Big elements scale only the enemy tile size, not their spacing.
            factor = 1.5f;
        }

        if (enemies.size() == 0) { // no enemies, first spawn
            enemies.addElement(new PowerTile(textures.getHelicopterFrames(),
                    textures.getHelicopterDownFrames(),
                    textures.getTileFrames(),
                    PowerTwo.screenWidth,
                    (float) (PowerTwo.topMargin + Math.random() * PowerTwo.screenHeight / 5f),
                    unit * factor, unit * factor, unit * 6, unit, 1, 1, 0, 0.025f
            ));
            Z(enemies.lastElement());
            Z(enemies.lastElement().getNumberTile());
        }

        // Aims for two fewer enemies than pillars, so 15 pillars allow up to 13 enemies; i counts
        // loop passes, not enemies added.
        for (int i = enemies.size(); i < pillars.size() - 2; i++) {
            // Each gap is half the board plus up to a fifth more: with boardSize 400 and the last
            // C() at 600, x falls between 800 and 880.
            ePosX = (float) (enemies.lastElement().C()
                    + PowerTwo.boardSize * 0.5f + Math.random() * PowerTwo.boardSize * 0.2f);

            ePosY = (float) (PowerTwo.topMargin + Math.random() * PowerTwo.screenHeight / 5f);
            // A candidate that fails this check is skipped, and its pass is still used up, so a
            // top-up can add fewer enemies than the target.
            if (ePosX > PowerTwo.screenWidth && ePosX > enemies.lastElement().C()) {
                enemies.addElement(new PowerTile(textures.getHelicopterFrames(),
                        textures.getHelicopterDownFrames(),
                        textures.getTileFrames(), ePosX, ePosY,
                        unit * factor, unit * factor, unit * 6, unit, 1, 1, 0, 0.025f
                ));
                Z(enemies.lastElement());
                Z(enemies.lastElement().getNumberTile());
            }
        }

        return true;
    }

    public void updateWorld(float delta) {
        for (ConversionView conversionView : conversionViews) {
            conversionView.fadeOut(delta);
        }

        // Spawning happens only on ticks divisible by 100, and only when pillars have dropped
        // below 15.
        if (clock.getTick() % 100 == 0 && pillars.size() < 15) {
            spawnPillars();
            // Enemies are topped up only while the ship is not falling.
            if (enemies.size() < pillars.size() - 1
                    && !game.getShip().isGameOver()) {
                spawnEnemies();
            }
        }

        // At most one heart break exists. A new one can appear on any 20th tick while the ship
        // falls.
        if (clock.getTick() % 20 == 0 && heartBreak == null && game.getShip().isGameOver()) {
            // Assigning inside the Z call makes heartBreak non-null at once, so later 20th ticks
            // create no second one until it dies.
            Z(heartBreak =
                    new OrbitingSprite(textures.getHeartBreak(),
                            game.getShip().getPosition().b, game.getShip().getPosition().c - unit,
                            unit * .5f, unit * .5f,
                            -unit * 3, -unit,
                            1, 1, 0));
        }

        if (heartBreak != null) {
            heartBreak.update(delta);
            // Heart break death restarts the round: the generator restarts, the sprite is dropped, both
            // vectors are emptied and the speed scale is reset. The next spawn tick rebuilds from
            // the empty-vector branches of spawnPillars and spawnEnemies.
            if (heartBreak.isDead()) {
                // The life is lost first, so its results read the counts before the generator restarts.
                game.onLifeLost();
                PowerTwo.getProblemGenerator().clear();
                PowerTwo.getProblemGenerator().initialize();
                PowerTwo.getProblemGenerator().start();
                removeHeartBreak();
                onReset();
                clearPillars();
                clearEnemies();
                clock.resetSpeedScale();
            }
        }

        // move pillars and mark those that left the screen
        for (StackedSprite pillar : pillars) {
            pillar.update(delta);
            if (!game.getShip().isGameOver()
                    && !game.getShip().isStopped()) {
                // Pillars scroll at speedScale * maxSpeed and stay put while the ship falls or
                // is stopped.
                pillar.moveX(clock.getSpeedScale()
                        * clock.getMaxSpeed(), delta);
            }
            // A pillar is marked dead once C() reaches -B(): with B() 20, at C() -20. It stays in
            // the vector until the next 20th-tick purge.
            if (pillar.C() <= -pillar.B()) {
                pillar.setDead(true);
            }
        }

        if (clock.getTick() % 20 == 0) {
            removeDeadPillars();
            removeDeadEnemies();
        }

        // Enemy frames advance every frame, even while pillars are not moving.
        for (PowerTile enemy : enemies) {
            enemy.advanceFrame(delta);
        }
    }

    /**
     * Called on heart break death, between dropping the sprite and clearing the vectors; it does
     * nothing here.
     */
    public void onReset() {
    }

    public void clearPillars() {
        // Removes every pillar regardless of its dead flag, back to front.
        for (int i = pillars.size() - 1; i > -1; --i) {
            pillars.elementAt(i).K();
            pillars.remove(i);
        }
    }

    public void clearEnemies() {
        for (int i = enemies.size() - 1; i > -1; --i) {
            enemies.elementAt(i).getNumberTile().K();
            enemies.elementAt(i).K();
            enemies.remove(i);
        }
    }

    public void removeOffscreenEnemies() {
        for (int i = enemies.size() - 1; i > -1; --i) {
            // Enemies still right of the screen edge are dropped; spawnEnemies then refills,
            // starting from screenWidth if none remain.
            if (enemies.elementAt(i).C() > PowerTwo.screenWidth) {
                enemies.elementAt(i).getNumberTile().K();
                enemies.elementAt(i).K();
                enemies.remove(i);
            }
        }
        spawnEnemies();
    }
}
