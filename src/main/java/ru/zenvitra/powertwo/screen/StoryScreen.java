/*
 * Shows a scrolling story text with Previous, Next and Menu buttons. The constructor plays a
 * message sound, fills a Vector of text lines, wraps them in an OptionList and places three
 * OptionButtons under it. Button and back-key actions come through onAction: ids 5 and 6 step the
 * list's selection and keep each button's enabled state in line with the list's ends, and id 7
 * opens the menu screen. Q advances the list's alpha by the frame time before the base screen's
 * own Q runs.
 */
package ru.zenvitra.powertwo.screen;

import android.view.KeyEvent;

import java.util.Vector;

import com.badlogic.gdx.utils.viewport.Viewport;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.ScreenRouter;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;
import ru.zenvitra.powertwo.font.SoundPlayer;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.menu.OptionList;
import ru.zenvitra.powertwo.ui2.OptionButton;

public class StoryScreen extends BaseScreen {
	
	/**
	 * Index 0 is Previous, 1 is Next and 2 is Menu, and onAction relies on that order when it
	 * enables and disables them.
	 */
	OptionButton[] buttons = new OptionButton[3];
	OptionList textPanel;
	/**
	 * Each entry is one line of the story, in display order, and OptionList receives this Vector.
	 */
	Vector<String> lines;

	
	public StoryScreen(final Viewport viewport, final ScreenRouter router, final GameSettings settings, final SpriteRegions sprites, final FontRegistry fonts, SoundPlayer sounds, final GameState state)
	{
		super(viewport, router, settings, sprites, fonts, sounds, state);
		
		PowerTwo.getSounds().playMessage();
		b.a.a.g.d.c(true);
		    	
		lines = new Vector<String>();

		lines.addElement("В 2035 году, когда Земля пережила и успешно");		
		lines.addElement("отразила нашествие жутких космических пришельцев,");
		lines.addElement("а жизнь людей вошла в привычное русло, несколько");
		lines.addElement("Python-разработчиков создали удивительную и доселе");
		lines.addElement("невиданную вещь: Интеллектуальный Интернет.");
		lines.addElement("ИИНЕТ предназначался, прежде всего, для обмена");
		lines.addElement("информацией по серьёзным проблемам: экологии,");
		lines.addElement("здоровью, сбережению ресурсов и колонизации планет.");
		lines.addElement("Никаких социальных сетей, никаких \"Tok-Tok\",");
		lines.addElement("никаких \"BlueTube\" и \"Chistogram\"!");
		// Empty strings stay in the Vector as entries of their own, so they count as positions
		// when stepping and toward the last index.
		lines.addElement("");		
		lines.addElement("Интеллектуальный Интернет, как саморазвивающийся и");
		lines.addElement("умнейший организм, не допускал в своё информационное");
		lines.addElement("пространство подобные сервисы!");
		lines.addElement("");
        lines.addElement("Со временем ИИНЕТ обучился и вырос в отдельную");
        lines.addElement("Вселенную со своими законами и порядками. Он стал");
        lines.addElement("автономно существующей, дружелюбной к людям жизнью!");
		lines.addElement("Но важно, что для работы ИИНЕТа требуются значительные");
		lines.addElement("объёмы \"чистой информации\", названной Clear Byte Data.");
		lines.addElement("Чистые биты данных (CBD) не могут быть получены");
		lines.addElement("с помощью изготовления твердотельных накопителей,");
		lines.addElement("жёстких дисков или Flash-памяти. CBD никак нельзя");
		lines.addElement("\"сделать\". Чистые биты данных - это результат");
		lines.addElement("умственного труда человека, и никак иначе!");
		lines.addElement("Программа \"Степень двойки\" (проектное название");
		lines.addElement("CBD-GENERATOR) изготовлена в Институте Усовершенство-");
		lines.addElement("вания человека и представляет собой цифровой портал");
		lines.addElement("в мир ИИНЕТа. Только с помощью этой программы можно");
		lines.addElement("собирать и передавать на сервера Чистые Биты Данных!");
		lines.addElement("Вы будете работать на планете Нарс, являющейся точной");
		lines.addElement("цифровой копией нашего Марса, но существующей в мире");
		lines.addElement("ИИНЕТа. Ваша задача - думать, вспоминать, учить и");
		lines.addElement("собирать числа, появляющиеся над поверхностью Нарса. Для");
		lines.addElement("этого вам безвозмездно выдаётся вездеход \"Д-1104\".");
		lines.addElement("После сбора числа необходимо погрузить в специально");
		lines.addElement("охлаждаемые цифровые хранилища, после чего они автома-");
		lines.addElement("тически переправятся на сервера ИИНЕТа. Помните, что");
		lines.addElement("каждый из нас вносит вклад и увеличивает Мировой CBD!");
		lines.addElement("Вперёд, и удачи вам!");
		
		// The panel spans the board horizontally, from boardOffsetX to boardRight, and the full
		// screen height.
		textPanel = new OptionList(sprites.getHistoryFrames(), 0, lines, PowerTwo.boardOffsetX, 0, PowerTwo.boardRight - PowerTwo.boardOffsetX, PowerTwo.screenHeight);
		addActor(textPanel);

        float btnX;
        float btnY = PowerTwo.screenHeight - PowerTwo.topMargin*2;
        // Each button is four cellPadding units wide and one unit high, and sits at one common
        // row, two topMargin units above the bottom edge.
        float btnW = PowerTwo.cellPadding * 4;
        float btnH = PowerTwo.cellPadding;

        // The three x offsets are not evenly spaced. With screenWidth 1000 and btnW 200, the
        // buttons start at 170, 406 and 640, leaving gaps of 36 and 34 between them.
        btnX = (PowerTwo.screenWidth - 1.1f * (btnW * 3))/2;
        buttons[0] = new OptionButton("Предыдущее", 5, this, sprites.getMenuBackground(), btnX, btnY, btnW, btnH);

        btnX = (PowerTwo.screenWidth - btnW * 3)/2 + 1.03f * btnW;
        buttons[1] = new OptionButton("Следующее", 6, this, sprites.getMenuBackground(), btnX, btnY, btnW, btnH);

        btnX = (PowerTwo.screenWidth - btnW * 3)/2 + 2.2f * btnW;
        buttons[2] = new OptionButton("Меню", 7, this, sprites.getMenuBackground(), btnX, btnY, btnW, btnH);


        // Previous starts disabled, which is the same state case 5 sets when getSelected() is 0.
        buttons[0].setEnabled(false);

        addActor(buttons[0]);
        addActor(buttons[1]);
        addActor(buttons[2]);

        addListener(new b.a.a.v.a.g() {
            @Override
            public boolean d(b.a.a.v.a.f event, int keycode) {
                // The back key takes the same path as the Menu button. The key is still handed on
                // to the base method afterwards.
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    StoryScreen.this.onAction(7);
                }
                return super.d(event, keycode);
            }
        });
	}

	@Override
	public void onAction(int actionId)
	{
		// Ids 5, 6 and 7 match the ids given to the three buttons, and any other id is ignored.
		switch (actionId) {
        case 5:
        	// After stepping up, something always remains below, so Next is re-enabled no matter
        	// where the selection lands.
        	textPanel.moveUp();
        	textPanel.scrollUp();
        	// Previous turns off only when the selection has reached the first entry.
        	if(textPanel.getSelected() == 0)
        		buttons[0].setEnabled(false);
        	else
        		buttons[0].setEnabled(true);
        	buttons[1].setEnabled(true);
        	break;
        case 6:
        	textPanel.moveDown();
        	textPanel.scrollDown();
        	// Next turns off once the selection equals getLastIndex(). Previous is always
        	// re-enabled, because a step down leaves an entry above.
        	if(textPanel.getSelected() == textPanel.getLastIndex())
        		buttons[1].setEnabled(false);
        	else
        		buttons[1].setEnabled(true);
        	buttons[0].setEnabled(true);
        	break;
        case 7:
            router.showMenuScreen();
            break;
        }
	}
	
	@Override
	public void Q(float dt)
	{
		// The panel's alpha is updated with this frame's time before the base screen runs its own
		// Q.
		textPanel.updateAlpha(dt);
		super.Q(dt);
	}

}
