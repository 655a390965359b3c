/*
 * Shows an intro page made of a TextScroller holding a fixed multi-line message, an optional
 * backdrop, and three OptionButtons whose integer values all arrive in onAction. Value 0 creates a
 * Bootstrap for the game route and raises transitioning, 1 opens GameSettings.marketUrl, and 2
 * asks the scroller for its next page. Once nextPage returns true, 2 turns the third button into a
 * menu button carrying value 3. Value 3, which the Android back key also sends, shows the menu
 * screen. Each Q frame checks transitioning against the premium setting before advancing the text
 * and calling the superclass.
 */
package ru.zenvitra.powertwo.screen;

import android.view.KeyEvent;

import b.a.a.v.a.f;
import b.a.a.v.a.g;

import java.util.Vector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.actor.ImageActor;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.ui2.Bootstrap;
import ru.zenvitra.powertwo.ui2.OptionButton;
import ru.zenvitra.powertwo.ui2.TextScroller;

public class IntroScreen2 extends BaseScreen {
    OptionButton[] buttons;
    ImageActor backdrop;
    TextScroller textPanel;
    /**
     * Raised only by the support button and cleared in Q once settings report premium; while it is
     * false, Q never switches screens.
     */
    boolean transitioning = false;

    public IntroScreen2(Viewport viewport, ScreenRouter router, GameSettings settings, SpriteRegions assets, FontRegistry fonts, SoundPlayer audio, GameState gameStateInfo) {
        super(viewport, router, settings, assets, fonts, audio, gameStateInfo);

        PowerTwo.getSounds().playExamPress();

        b.a.a.g.d.c(true);

        this.buttons = new OptionButton[3];

        // Each element is one display line and an empty string gives a blank line; the whole
        // vector is handed to the TextScroller below.
        Vector<String> infoText = new Vector<String>();

        infoText.addElement("Привет!");
        infoText.addElement("");
        infoText.addElement("Прямо сейчас десятки тысяч людей что-то изучают, практикуют");
        infoText.addElement("изученное и стремятся к новому. В их числе и вы, ведь вы");
        infoText.addElement("учитесь с этой игрой, а не просто развлекаетесь :)");
        infoText.addElement("");
        infoText.addElement("Образование должно быть доступным! Я стремлюсь, чтобы мои");
        infoText.addElement("разработки оставались полностью бесплатными для вас. Либо за");
        infoText.addElement("чисто символическую плату: ведь бесплатное, как правило,");
        infoText.addElement(" не ценится. И да, чтобы никакой рекламы, вообще никакой.");
        infoText.addElement("");
        infoText.addElement("");
        infoText.addElement("Мои приложения созданы для вас и принадлежат вам.");
        infoText.addElement("Сделайте так, чтобы их стало ещё больше,");
        infoText.addElement("поддержав мои идеи проекты!");
        infoText.addElement("");
        infoText.addElement("В игре, как знак благодарности, появятся сверкающие");
        infoText.addElement("в черноте космоса \"падающие звёзды\". Заметите? Загадайте");
        infoText.addElement("желание! А если укажете ник, то я буду знать, кого благодарить");
        infoText.addElement("лично. Увековечьте своё имя, не дайте засыпать его бездушным");
        infoText.addElement("песком времени в тёмных ущельях вечности! :)");
        infoText.addElement("");
        infoText.addElement("От меня вам огромное спасибо и вселенская признательность.");
        infoText.addElement("Вместе сделаем мир честней, добрей и справедливей!");

        backdrop = new ImageActor(assets.getEarthBackground(),
                0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight);
        // The backdrop is always built, but it is only passed to R when big elements are enabled.
        if (settings.isBigElements()) {
            R(backdrop);
        }

        this.textPanel = new TextScroller(
                this,
                infoText,
                PowerTwo.screenHeight,
                PowerTwo.boardOffsetX,
                PowerTwo.boardRight,
                12
        );
        R(textPanel);

        // All three buttons share width 4 * cellPadding, height cellPadding and y screenHeight - 2
        // * topMargin, and only x differs. With cellPadding 100 and screenWidth 1500, x comes out
        // as 90, 562 and 1030, leaving gaps of 72 and 68 between the 400-wide buttons.
        this.buttons[0] = new OptionButton("Поддержать!", 0, this,
                assets.getMenuBackground(),
                (PowerTwo.screenWidth - PowerTwo.cellPadding * 4f * 3f * 1.1f) / 2f,
                PowerTwo.screenHeight - PowerTwo.topMargin*2f,
                4 * PowerTwo.cellPadding,
                PowerTwo.cellPadding
        );

        this.buttons[1] = new OptionButton("Отзыв", 1, this,
                assets.getMenuBackground(),
                (PowerTwo.screenWidth - PowerTwo.cellPadding * 4f * 3f)  / 2f + PowerTwo.cellPadding * 4f * 1.03f,
                PowerTwo.screenHeight - PowerTwo.topMargin*2f,
                4 * PowerTwo.cellPadding,
                PowerTwo.cellPadding
        );

        this.buttons[2] = new OptionButton("Далее", 2, this,
                assets.getMenuBackground(),
                (PowerTwo.screenWidth - PowerTwo.cellPadding * 4f * 3f)  / 2f + PowerTwo.cellPadding * 4f * 2.2f,
                PowerTwo.screenHeight - PowerTwo.topMargin*2f,
                4 * PowerTwo.cellPadding,
                PowerTwo.cellPadding
        );

        R(this.buttons[0]);
        R(this.buttons[1]);
        R(this.buttons[2]);

        // The back key goes through onAction(3), the same path as the relabelled third button, and
        // the event still reaches the superclass handler, whose result is returned.
        S(new g() {
            @Override
            public boolean d(f event, int keycode) {
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    onAction(3);
                }
                return super.d(event, keycode);
            }
        });
    }

    @Override
    public void onAction(int value) {
        switch (value) {
            case 0:
                buttons[0].f0(PowerTwo.screenWidth);
                new Bootstrap(this, this.settings, ScreenRouter.game);
                // Set after the Bootstrap is created and never stored, so Q is the only place that
                // reacts, once settings report premium.
                transitioning = true;
                break;
            case 1:
                Gdx.net.openURI(GameSettings.marketUrl);
                break;
            case 2:
                // After the relabel, the third button sends 3 instead of 2, so later presses stop
                // paging and open the menu.
                if (textPanel.nextPage()) {
                    buttons[2].setText("В меню");
                    buttons[2].setValue(3);
                }
                break;
            case 3:
                this.router.showMenuScreen();
                break;
        }
    }

    @Override
    public void Q(float delta) {
        // Runs once per premium purchase: clearing transitioning stops the switch firing on every
        // later frame.
        if (transitioning && settings.isPremium()) {
            transitioning = false;
            GameSettings.setPremium(false);
            router.showKeyboardScreen();
        }

        // The text advances on every frame, including the frame that starts a screen switch, and
        // super.Q always runs last.
        textPanel.advance(delta);
        super.Q(delta);
    }
}
