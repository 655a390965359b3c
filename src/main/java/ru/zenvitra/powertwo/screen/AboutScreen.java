/*
 * Shows a credits page: on creation it plays a message sound, toggles music, builds the credit
 * text lines, an optional full-screen background and a back button. The on-screen button and the
 * device back key both lead to onAction(0), which opens the menu screen and toggles music a second
 * time, pairing with the toggle made on entry. Each frame the credits text is advanced by the
 * frame time before the base class update runs.
 */
package ru.zenvitra.powertwo.screen;

import android.view.KeyEvent;

import java.util.Vector;

import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.actor.ImageActor;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.ui2.FadingText;
import ru.zenvitra.powertwo.ui2.OptionButton;

public class AboutScreen extends BaseScreen {
    boolean leaving = false;
    FadingText credits;
    ImageActor background;
    OptionButton backButton = null;

    public AboutScreen(Viewport viewport, ScreenRouter router, GameSettings settings, SpriteRegions spriteRegions,
                       FontRegistry fonts, SoundPlayer sounds, GameState progress) {
        super(viewport, router, settings, spriteRegions, fonts, sounds, progress);
        PowerTwo.getSounds().playMessage();
        sounds.toggleMusic();
        b.a.a.g.d.c(true);

        // Empty strings are stored as entries of their own, so the list holds nine lines, three of
        // them blank before the first visible text.
        Vector<String> texts = new Vector<String>();
        texts.addElement("");
        texts.addElement("");
        texts.addElement("");
        texts.addElement("Идея, программирование, графика, звук, музыка:");
        texts.addElement("(с) 2020 Иван Петров");
        texts.addElement("");
        texts.addElement("Иллюстрации предыстории: ArtMaker (pixabay.com)");
        texts.addElement("Бесплатно для коммерческого использования.");
        texts.addElement("Pixabay License");

        background = new ImageActor(spriteRegions.getEarthBackground(),
                0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight);
        // The background actor is always built but only added when the setting allows it.
        if (settings.isBackgroundEnabled()) {
            R(background);
        }
        R(credits = new FadingText(this, texts, PowerTwo.screenHeight,
                PowerTwo.boardOffsetX, PowerTwo.boardRight, 12));

        // Worked example with screenWidth 720 and cellPadding 40: w is 160, the centred
        // three-button span starts at (720 - 480) / 2 = 120, and x = 120 + 352 = 472.
        float y = PowerTwo.screenHeight - PowerTwo.topMargin * 2;
        float d = PowerTwo.cellPadding;
        float w = d * 4;
        float x = (PowerTwo.screenWidth - w * 3) / 2 + w * 2.2f;

        // Action id 0 is the only one onAction handles.
        R(backButton = new OptionButton("Вернуться", 0, this, spriteRegions.getMenuBackground(), x, y, w, d));
        S(new b.a.a.v.a.g() {
            @Override
            public boolean d(b.a.a.v.a.f inputEvent, int keyCode) {
                // The key event still passes on to the base handler, whose result is returned.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AboutScreen.this.onAction(0);
                }
                return super.d(inputEvent, keyCode);
            }
        });
    }

    @Override
    public void onAction(int actionType) {
        if (actionType == 0) {
            router.showMenuScreen();
            sounds.toggleMusic();
        }
    }

    @Override
    public void Q(float delta) {
        if (leaving && settings.isPremium()) {
            leaving = false;
            GameSettings.setPremium(false);
            router.showKeyboardScreen();
        }
        // The text advances before the base update for the same frame.
        credits.advance(delta);
        super.Q(delta);
    }
}
