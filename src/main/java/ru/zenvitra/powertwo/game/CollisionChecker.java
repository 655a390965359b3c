/*
 * Runs the hit tests for the game field and applies their effects to the ship, the tiles, the
 * score and the PowerTwo services. findHitBlock matches a dragged tile against answer slots.
 * processBlockHit resolves the ship reaching a horizontal number tile, and processShot handles the
 * ship touching a tile's bars. findMatchingObject tests one sprite against a set of rectangles.
 * Score changes go through the GameState given to the constructor.
 */
package ru.zenvitra.powertwo.game;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.l;

import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.PowerTile;
import ru.zenvitra.powertwo.actor.Ship;
import ru.zenvitra.powertwo.actor.StackedSprite;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.tiles.NumberTile;
import ru.zenvitra.powertwo.tiles.Tile;

public class CollisionChecker
{
    GameState gameState;

    public CollisionChecker(GameState gameState)
    {
        this.gameState = gameState;
    }

    /**
     * Walks the slots in order and stops at the first non-null slot where f.a of its bounds and
     * the tile circle is true; that slot pulses and {slot index, tile id} is returned, e.g. {2,
     * 7}. With no match every slot stops pulsing and {-1, -1} comes back.
     */
    public int[] findHitBlock(NumberTile[] slots, Tile tile)
    {
        for (int i=0; i < slots.length; i++) {
            if (slots[i] != null) {
                if (f.a(slots[i].getBounds(), tile.getCircle())) {
                    slots[i].getSprite().setPulsing(true);
                    // Later slots are not reached, so a glow left from an earlier drag goes out here.
                    for (int k = i + 1; k < slots.length; k++) if (slots[k] != null) slots[k].getSprite().setPulsing(false);
                    return new int[]{i, tile.getId()};
                } else {
                    slots[i].getSprite().setPulsing(false);
                }
            }
        }

        return new int[]{-1, -1};
    }

    public boolean processBlockHit(ru.zenvitra.powertwo.actor.Ship ship, Vector<PowerTile> tiles)
    {
        for (PowerTile pt : tiles) {
            // A candidate tile is HORIZONTAL and not yet hit, and its range pt.C() to
            // pt.C()+pt.B() meets the range from the ship position's b to b+ship.B(). Because of
            // the >=, ranges that only touch at an end still count.
            if (pt.getState() == PowerTile.State.HORIZONTAL && (pt.C() + pt.B()) >= ship.getPosition().b &&
                    pt.C() < ship.getPosition().b + ship.B() && !pt.getNumberTile().isHit()) {
                l[] hits = ship.getHitBoxes();
                for (int i=0; i < hits.length; i++) {
                    if (f.b(hits[i], pt.getNumberTile().getBounds())) {
                        // The tile is marked hit first, so later calls never score or penalise it
                        // twice. Only the first matching tile is resolved per call.
                        pt.getNumberTile().setHit(true);
                        if (pt.getNumberTile().isCorrect()) {
                            pt.getNumberTile().startUp();
                            gameState.addScore();
                            PowerTwo.getSaveData().vibrate(2);
                            PowerTwo.getProblemGenerator().recordCorrect();
                            return true;
                        } else {
                            pt.getNumberTile().startDown();
                            PowerTwo.getSounds().playBadAnswer();
                            PowerTwo.getProblemGenerator().recordWrong();
                            PowerTwo.getProblemGenerator().addHistoryRow();
                            PowerTwo.getSounds().playMinusHealth();
                            PowerTwo.getSaveData().vibrate(1);
                            // A wrong answer costs 10 health, e.g. 30 becomes 20, and returns
                            // false. No contact also returns false, so false alone does not mean a
                            // miss.
                            ship.setHealth( ship.getHealth() - 10 );
                            return false;
                        }
                    }
                }
            }
        }

        return false;
    }


    /**
     * Does nothing unless there are tiles and the isQuadrocopter flag is set. Uses the same range
     * test without the hit flag, checks every hit box against every bar, and the first contact
     * ends the call.
     */
    public boolean processShot(Ship ship, Vector<PowerTile> tiles)
    {
        if (tiles.size() == 0) {
            return false;
        }

        if (!PowerTwo.getSaveData().isQuadrocopter()) {
            return false;
        }

        for (PowerTile pt : tiles) {
            if (pt.getState() == PowerTile.State.HORIZONTAL && (pt.C() + pt.B()) >= ship.getPosition().b &&
                    pt.C() < ship.getPosition().b + ship.B()) {
                l[] hits = ship.getHitBoxes();
                l[] bars = pt.getBars();

                for (int i=0; i < hits.length; i++) {
                    for (int j=0; j < bars.length; j++) {
                        if (f.b(hits[i], bars[j])) {
                            ship.setHealth( ship.getHealth() - 10 );
                            PowerTwo.getSounds().playMinusHealth();
                            ship.kick(0, 3 * PowerTwo.topMargin);
                            ship.setGravity(0, 6 *PowerTwo.topMargin);
                            // Sends the tile left at the full scaled speed before it is destroyed,
                            // e.g. speed scale 1.5 and max speed 200 give -300.
                            pt.setVelocityX( gameState.getSpeedScale() * gameState.getMaxSpeed() * -1f);
                            pt.startDestroy();
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns obj itself at the first rectangle for which f.b with its bounds is true, otherwise
     * null. An empty array always gives null.
     */
    public StackedSprite findMatchingObject(l[] rects, StackedSprite obj)
    {
        for(int i=0; i<rects.length; i++) {
            if (f.b(rects[i], obj.getBounds())) {
                return obj;
            }
        }

        return null;
    }
}
