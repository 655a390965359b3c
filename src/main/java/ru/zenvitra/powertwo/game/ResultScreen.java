/*
 * Animated end-of-game summary drawn as an actor. It fades in, counts six statistics up from zero
 * to their targets, then waits for a tap before it reports done. The owner calls update each
 * frame, draws through p and polls getDone. The phases move only forward: IN, CALC, OUT, END. All
 * targets are fixed in the constructor, which also works out the title and hint positions once.
 */
package ru.zenvitra.powertwo.game;

import b.a.a.v.a.f;
import b.a.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.SpriteRegions;

public class ResultScreen extends b.a.a.v.a.b_2
{
    private Phase phase = Phase.IN;
    /**
     * Background alpha, capped at .5 during IN. Text is drawn with alpha*2, so it reaches full
     * opacity at the same moment.
     */
    float alpha = 0;
    public boolean done = false;

    int total;
    int correct;
    int wrong;
    int percent;
    int score;
    int recordScore;

    int targetTotal;
    int targetCorrect;
    int targetWrong;
    int targetPercent;
    int targetScore;
    int targetRecord;

    String title = "";

    BitmapFont textFont;
    BitmapFont titleFont;
    GlyphLayout layout;
    float nameX;
    float hintX;

    private enum Phase
    {
        IN, CALC, OUT, END
    }

    public ResultScreen(String title, int targetTotal, int targetCorrect, int targetWrong, int targetScore, int targetRecord)
    {
        total = 0;
        correct = 0;
        wrong = 0;
        percent = 0;
        score = 0;
        recordScore = 0;
        this.title = title;

        this.targetTotal = targetTotal;
        this.targetCorrect = targetCorrect;
        this.targetWrong = targetWrong;
        // The percentage is truncated, so 2 correct of 3 gives 66. With targetTotal and
        // targetCorrect both 0, the float division gives NaN, which casts to 0.
        this.targetPercent = (int)(( (float)targetCorrect / targetTotal) * 100f);
        this.targetScore = targetScore;
        this.targetRecord = targetRecord;

        textFont = PowerTwo.getFonts().getRussoOne();
        titleFont = PowerTwo.getFonts().getPressStartMedium();

        layout = PowerTwo.getFonts().getLayout();
        layout.setText( titleFont, title );
        // nameX and hintX are computed once here from layout.b_4 after the text is set, halved
        // against screenWidth and cast to int. A later change of title or screen width does not
        // move them.
        nameX = (int)((PowerTwo.screenWidth - layout.b_4)/2);

        layout.setText( textFont, "Коснитесь здесь для продолжения..." );
        hintX = (int)((PowerTwo.screenWidth - layout.b_4)/2);
    }

    public void update(float delta)
    {
        switch (phase)
        {
            case IN:
                // IN ends once the deltas add up to .5. Any overshoot is clamped, so the fade
                // never passes .5.
                alpha += delta;
                if (alpha >= .5f) {
                    alpha = .5f;
                    phase = Phase.CALC;
                }
                break;

            case CALC:
                // count every value up to its target, about 1/25 of it per call
                boolean end = true;

                // The +1 keeps the step at least 1 for targets under 25. A value can pass its
                // target by one step and is pulled back on the next call, e.g. target 130 steps by
                // 6: 126, 132, then 130.
                if ( total < targetTotal) {
                    total += (targetTotal/25 + 1);
                    end = false;
                } else {
                    total = targetTotal;
                }

                if (correct < targetCorrect) {
                    correct += (targetCorrect/25 + 1);
                    end = false;
                } else {
                    correct = targetCorrect;
                }

                if (wrong < targetWrong) {
                    wrong += (targetWrong/25 + 1);
                    end = false;
                } else {
                    wrong = targetWrong;
                }

                if (percent < targetPercent) {
                    percent += (targetPercent/25 + 1);
                    end = false;
                } else {
                    percent = targetPercent;
                }

                if (score < targetScore) {
                    score += (targetScore/25 + 1);
                    end = false;
                } else {
                    score = targetScore;
                }

                if (recordScore < targetRecord) {
                    recordScore += (targetRecord/25 + 1);
                    end = false;
                } else {
                    recordScore = targetRecord;
                }

                // end holds only when no value was still below its target at the start of this
                // call, so the last overshoot is always corrected before OUT begins.
                if (end) {
                    phase = Phase.OUT;

                    PowerTwo.getSounds().playEndCalc();

                    // The tap region and its listener are set up only now, so a tap during the
                    // fade or the counting has no effect here. The listener's i callback sets done
                    // and moves to END, where update does nothing more.
                    this.S(i.enabled);
                    this.L(0f, PowerTwo.screenHeight * .9f, PowerTwo.screenWidth,PowerTwo.screenHeight * .1f);
                    this.j(new b.a.a.v.a.g() {
                        @Override
                        public boolean i(f event, float x, float y, int pointer, int button)
                        {
                            setDone(true);
                            phase = Phase.END;
                            return true;
                        }
                    });
                }

                break;
        }
    }

    public boolean getDone()
    {
        return done;
    }

    public void setDone(boolean done)
    {
        this.done = done;
    }

    @Override
    public void p(Batch batch, float parentAlpha)
    {
        // The star image is stretched over the whole screen at alpha. Each row of text below it is
        // drawn slightly greener than the one above.
        batch.setColor( 1f,  1f,  1f, alpha);
        batch.draw(SpriteRegions.getStarIcon(), 0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight);

        titleFont.setColor(0.7f, 0.9f, 0.2f, alpha * 2);
        titleFont.draw(batch, title, nameX, PowerTwo.topMargin);

        textFont.setColor(0.0f, 0.5f, 0.5f, alpha * 2);
        textFont.draw(batch, "Всего чисел:", PowerTwo.boardOffsetX + PowerTwo.cellPadding*4, PowerTwo.topMargin * 3);
        textFont.draw(batch, "" + total, PowerTwo.boardOffsetX + PowerTwo.cellPadding*10, PowerTwo.topMargin * 3);

        textFont.setColor(0.0f, 0.6f, 0.4f, alpha * 2);
        textFont.draw(batch, "Правильных:", PowerTwo.boardOffsetX + PowerTwo.cellPadding*4, PowerTwo.topMargin * 3.8f);
        textFont.draw(batch, "" + correct, PowerTwo.boardOffsetX + PowerTwo.cellPadding*10, PowerTwo.topMargin * 3.8f);

        textFont.setColor(0.0f, 0.7f, 0.3f, alpha * 2);
        textFont.draw(batch, "Неправильных:", PowerTwo.boardOffsetX + PowerTwo.cellPadding*4, PowerTwo.topMargin * 4.6f);
        textFont.draw(batch, "" + wrong, PowerTwo.boardOffsetX + PowerTwo.cellPadding*10, PowerTwo.topMargin * 4.6f);

        textFont.setColor(0.0f, 0.8f, 0.2f, alpha * 2);
        textFont.draw(batch, "% правильных:", PowerTwo.boardOffsetX + PowerTwo.cellPadding*4, PowerTwo.topMargin * 5.4f);
        textFont.draw(batch, percent + "%", PowerTwo.boardOffsetX + PowerTwo.cellPadding*10, PowerTwo.topMargin * 5.4f);

        textFont.setColor(0.0f, 0.9f, 0.1f, alpha * 2);
        textFont.draw(batch, "Очков:", PowerTwo.boardOffsetX + PowerTwo.cellPadding*4, PowerTwo.topMargin * 6.2f);
        textFont.draw(batch, "" + score, PowerTwo.boardOffsetX + PowerTwo.cellPadding*10, PowerTwo.topMargin * 6.2f);

        textFont.setColor(0.0f, 1.0f, 0.0f, alpha * 2);
        textFont.draw(batch, "Рекорд игры:", PowerTwo.boardOffsetX + PowerTwo.cellPadding*4, PowerTwo.topMargin * 7f);
        textFont.draw(batch, "" + recordScore, PowerTwo.boardOffsetX + PowerTwo.cellPadding*10, PowerTwo.topMargin * 7f);

        // The hint shows only in OUT and is hidden again once END is reached; it is the same text
        // whose width set hintX.
        if (phase == Phase.OUT) {
            textFont.setColor(0.5f, 0.3f, 0.1f, alpha * 2);
            textFont.draw(batch, "Коснитесь здесь для продолжения...", hintX, PowerTwo.topMargin * 9.3f);
        }

        // Leaves textFont opaque white, while titleFont keeps its tint.
        textFont.setColor(1f,  1f,  1f, 1f);
    }
}
