/*
 * Callback contract for game-state updates and for touches on intro-screen actors.
 */
package ru.zenvitra.powertwo.events;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.screen.IntroScreen2;

public interface Listener {
    void onGameUpdated(PowerTwo game);
    void onActorTouched(IntroScreen2 view);
}
