/*
 * Menu button actor that draws a textured face with a shadowed label and reports its action code
 * to the owning BaseScreen. Its listener shows a hint when i is received and then calls
 * screen.onAction from k, but only if pressed is still set. Because c clears pressed, the action
 * is sent only when no c came in between. A button with action 8 is drawn green instead of
 * blue-grey.
 */
package ru.zenvitra.powertwo.ui3;

import b.a.a.v.a.f;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.n;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.actor.MovingSprite;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.screen.BaseScreen;

public class MenuButton extends MovingSprite
{
    /**
     * Shared by the listener and p: set in i, cleared in c, and read both in k and while drawing.
     */
    boolean pressed = false;
    String label;
    int action;
    BaseScreen screen;
    BitmapFont font;

    public MenuButton(String label, int action, BaseScreen screen, final n t, float x, float y, float width, float height)
    {
        super(t, x, y, width, height, 0f, 0f, 1f, 1f, 0f);
        this.label = label;
        this.action = action;
        this.screen = screen;
        this.S(i.enabled);
        this.L(x, y, width, height);
        font = FontRegistry.getThintel();
        font.v().T(1f);

        j(new b.a.a.v.a.g() {
            @Override
            public boolean i(f event, float x, float y, int pointer, int button)
            {
                // The key sound plays only on the first i while the button is not pressed, so
                // repeated i calls before a c stay silent.
                if (!pressed) {
                    PowerTwo.getSounds().playKeypress();
                }

                pressed = true;
                // Hints are always cleared first, so a code with no case here, such as 8, leaves
                // the screen with no hint.
                screen.clearHints();

                switch (MenuButton.this.action) {
                    case 0:
                        // The wording follows GameState.gameInProgress at the moment of the press,
                        // not at the time the button was built.
                        screen.addHint(GameState.gameInProgress ? "Продолжить игру" : "Начать игру", .9f, false);
                        break;

                    case 1:
                        screen.addHint("Настроить параметры игры", .9f, false);
                        break;

                    case 7:
                        screen.addHint("Таблица систем счисления", .9f, false);
                        break;

                    case 3:
                        screen.addHint("Сбросить достижения режима", .9f, false);
                        break;

                    case 17:
                        screen.addHint("Порадовать автора и укрепить веру в человечество", .9f, false);
                        break;

                    case 6:
                        screen.addHint("Прервать текущую игру", .9f, false);
                        break;

                    case 5:
                        screen.addHint("Что такое Clear Byte Data (CBD)?", .9f, false);
                        break;
                }
                return true;
            }

            @Override
            public void k(f event, float x, float y, int pointer, int button){
                if (pressed) {
                    screen.onAction(MenuButton.this.action);
                }
                // onAction runs before the super call, so the screen handles the action before the
                // base listener's k.
                super.k(event, x, y, pointer, button);
            }

            @Override
            public void c(f event, float x, float y, int pointer, b.a.a.v.a.b_2 toActor) {
                pressed = false;

                super.c(event, x, y, pointer, toActor);
            }

        });
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * The listener reads MenuButton.this.action when it fires, so a new action takes effect from
     * the next press.
     */
    public void setAction(int a) {this.action = a; }

    @Override
    public void p(Batch batch, float parentAlpha)
    {
        // When pressed, there is no separate shadow: the face is drawn at the shadow offset (3, 5)
        // and the label moves with it, so the button looks pushed in. When not pressed, a dark
        // copy at (3, 5) sits under the face at (0, 0), and the label gets a black copy offset by
        // 3.
        if (this.pressed) {
            if (action != 8) {
                batch.setColor(0.6f, 0.6f, 0.7f, 0.7f);
            } else {
                batch.setColor(0.7f, 1f, 0.6f, 1f);
            }
            batch.draw(texture, C() + 3, D() + 5, B(), v() );
            font.setColor(0f, 0f, 0f, 1f);
            font.draw(batch, label, C() + 6 + ( PowerTwo.cellPadding * 0.8f), D() + 8 + ( PowerTwo.topMargin * 0.25f) );
            font.setColor(0.9f, 1f, 1f, 1f);
            font.draw(batch, label, C() + ( PowerTwo.cellPadding * 0.8f) + 3, D() + ( PowerTwo.topMargin * 0.25f) + 6);
        } else {
            batch.setColor(0.1f, 0.1f, 0.1f, 0.7f);
            batch.draw(texture, C() + 3, D() + 5, B(), v());
            if (action != 8) {
                batch.setColor(0.9f, 0.9f, 1f, 0.7f);
            } else {
                batch.setColor(0.1f, 1f, 0.1f, 0.7f);
            }
            batch.draw(texture, C(), D(), B(), v());

            font.setColor(0f, 0f, 0f, 1f);
            font.draw(batch, label, C() + 3 + ( PowerTwo.cellPadding * 0.8f), D() + 3 + ( PowerTwo.topMargin * 0.25f) );
            font.setColor(0.9f, 1f, 1f, 1f);
            font.draw(batch, label, C() + ( PowerTwo.cellPadding * 0.8f), D() + ( PowerTwo.topMargin * 0.25f) );
        }
    }
}
