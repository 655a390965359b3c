/*
 * Passes an intro screen to PowerTwo.platform.onActorTouched as soon as it is constructed.
 */
package ru.zenvitra.powertwo.ui2;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.screen.IntroScreen2;

public class Bootstrap {

    IntroScreen2 screen;
    private final PowerTwo game;

    public Bootstrap(IntroScreen2 introScreen, GameSettings settings, PowerTwo game) {
        screen = introScreen;
        this.game = game;
        // Because the constructor calls initialize, the screen is passed on before the object is
        // returned; each later call passes it again.
        initialize();
    }

    public void initialize() {
        PowerTwo.platform.onActorTouched(screen);
    }
}
