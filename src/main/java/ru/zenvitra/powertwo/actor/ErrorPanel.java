/*
 * Shows a list of wrong answers as a scrolling panel. The constructor measures each ProbeResult's
 * pieces with the shared layout and stores their column positions in one ErrorRow per result. p
 * draws the title and every row not yet dismissed, shifted by scrollOffset, which only scroll
 * grows. When a draw finds no row left, the panel marks itself dead through setDead, so an empty
 * result list ends it on its first draw.
 */
package ru.zenvitra.powertwo.actor;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.d;
import java.util.Vector;
import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.FontRegistry;
import ru.zenvitra.powertwo.font.SpriteRegions;
import ru.zenvitra.powertwo.probe.ProbeResult;

public class ErrorPanel extends MovingSprite {

	/**
	 * Subtracted from every row's y when drawing; only scroll changes it, in steps of topMargin.
	 */
	float scrollOffset = 0.0f;
	
	/**
	 * One ErrorRow per entry, in the same order, so index i of rows and entries describes the same
	 * result.
	 */
	Vector<ErrorRow> rows;
	Vector<ProbeResult> entries;
	
	b_2 font;
	d layout;
	
	float titleX, titleY;
	
	public ErrorPanel(Vector<ProbeResult> results) {
		
		super(SpriteRegions.getWhiteBlock(), PowerTwo.boardOffsetX, 0, PowerTwo.boardSize, PowerTwo.screenHeight, 0, 0, 1, 1, 0);
		
		entries = results;
		
		rows = new Vector<ErrorRow>();
		font = FontRegistry.getRussoOne();
		layout = FontRegistry.getLayout();
		
		// The title is measured first so titleX can centre it on the board from layout.b_4.
		layout.d(font, "ДОПУЩЕНЫ ОШИБКИ:");
		
		titleX = PowerTwo.boardOffsetX + (PowerTwo.boardSize-layout.b_4)/2;
		titleY = PowerTwo.topMargin*2;
		
		int error=0;
		// Rows start at screenHeight and each one sits 2*layout.c_3 further on, with the base
		// pieces offset by another half c_3. With a c_3 of 30, the first row's text is at
		// screenHeight and the second at screenHeight + 60.
		float y = PowerTwo.screenHeight;
		
		for( ProbeResult result : results ){
			
			String rowText;
			
			// Source base "256" rows are laid out as source text, "2", " = ", answer, with no answer base.
			if( !result.getSourceBase().equals("256") )
				rowText = result.getSourceText() + result.getSourceBase() + " = " + result.getAnswerText() + result.getAnswerBase();
			else
				rowText = result
					.getSourceText() + "2" + " = " + result.getAnswerText();
			
			layout.d(font, rowText);
			
			// Centres on 110% of the full text width. Each later column starts 1.3 times the
			// previous piece's width further on, so a source text 20 wide gives hx = x + 26.
			float x = PowerTwo.boardOffsetX + (PowerTwo.boardSize-layout.b_4*1.1f)/2;
			
			// Source base "256" rows draw "2" in the first column and the source text in the second.
			layout.d(font, result.getSourceBase().equals("256") ? "2" : result.getSourceText());
			
			float hx = x+layout.b_4*1.3f;
			
			if( !result.getSourceBase().equals("256") )
				layout.d(font, result.getSourceBase());
			else
				layout.d(font, result.getSourceText());
			
			float bx = hx+layout.b_4*1.3f;
			
			layout.d(font, " = ");
			
			float tx = bx+layout.b_4*1.3f;
			
			layout.d(font, result.getAnswerText());
			
			float px = tx+layout.b_4*1.3f;
			
			layout.d(font, result.getSourceBase());
			
			// Arguments follow the ErrorRow constructor order, so bx becomes equalsX, tx becomes
			// powerX and px becomes answerBaseX. The pieces are therefore drawn as text, base, " =
			// ", answer and answer base at rising x.
			rows.addElement(new ErrorRow(x, layout.c_3*2*error+y, hx, layout.c_3*2*error+y+layout.c_3*0.5f, tx, layout.c_3*2*error+y, px, layout.c_3*2*error+y+layout.c_3*0.5f, bx));
			
			error++;
		}	
	}
	
	/**
	 * Positive amounts lower every drawn y by topMargin times amount, moving rows toward the
	 * dismissal line at 3*topMargin.
	 */
	public void scroll(float amount){
		
		scrollOffset += PowerTwo.topMargin*amount;
	}
	
	@Override
	public void p(a_2 batch, float parentAlpha) {
		
		// Any row still undismissed when its turn comes sets this to 0 for the whole draw, so the
		// panel dies on the draw after the last row is dismissed, not on the same one.
		int allDismissed = 1;
		
		batch.s(1, 1, 1, 0.5f);
		batch.u(SpriteRegions.getStarIcon(), 0, 0, PowerTwo.screenWidth, PowerTwo.screenHeight);
		
		font.s(1, 0.2f, 0.2f, 1);
		font.n(batch, "ДОПУЩЕНЫ ОШИБКИ:", titleX, titleY);
		
		font.s(1, 0.8f, 0, 1);
		
		for( int i=0; i<entries.size(); i++ ){
			
			if( !rows.elementAt(i).isDismissed() ){
			
				allDismissed = 0;
				
				if( !entries.elementAt(i).getSourceBase().equals("256") ){
				
					font.n(batch, entries.elementAt(i).getSourceText(), rows.elementAt(i).getTextX(), rows.elementAt(i).getTextY() - scrollOffset);
					font.n(batch, entries.elementAt(i).getSourceBase(), rows.elementAt(i).getBaseX(), rows.elementAt(i).getBaseY() - scrollOffset);
					font.n(batch, " = ", rows.elementAt(i).getEqualsX(), rows.elementAt(i).getTextY() - scrollOffset);
					font.n(batch, entries.elementAt(i).getAnswerText(), rows.elementAt(i).getPowerX(), rows.elementAt(i).getPowerY() - scrollOffset);
					font.n(batch, entries.elementAt(i).getAnswerBase(), rows.elementAt(i).getAnswerBaseX(), rows.elementAt(i).getAnswerBaseY() - scrollOffset);
				}
				else if( entries.elementAt(i).getSourceBase().equals("256") ){
					
					font.n(batch, "2", rows.elementAt(i).getTextX(), rows.elementAt(i).getTextY() - scrollOffset);
					// In the "256" form the source text takes the second column, offset by
					// 0.2*topMargin from the text line, and no answer base is drawn.
					font.n(batch, entries.elementAt(i).getSourceText(), rows.elementAt(i).getBaseX(), rows.elementAt(i).getTextY() - scrollOffset - PowerTwo.topMargin*0.2f);
					font.n(batch, " = ", rows.elementAt(i).getEqualsX(), rows.elementAt(i).getTextY() - scrollOffset);
					font.n(batch, entries.elementAt(i).getAnswerText(), rows.elementAt(i).getPowerX(), rows.elementAt(i).getPowerY() - scrollOffset);
				}
				
				// Rows that pass above 3*topMargin are dismissed and never drawn again. Each one
				// plays the autobeep once.
				if( rows.elementAt(i).getTextY() - scrollOffset < PowerTwo.topMargin*3 ){
					
					rows.elementAt(i).setDismissed(true);
					PowerTwo.getSounds().playAutobeep();
				}
			}
		}
		
		// every row has scrolled away
		if( allDismissed > 0 ){
			
			setDead(true);
		}
	}

	/**
	 * Holds one row's precomputed, unscrolled positions plus its dismissed flag; the scroll offset
	 * is applied only when drawing.
	 */
	private class ErrorRow {
		
		boolean dismissed = false;
		float textX, textY;
		float baseX, baseY;
		float powerX, powerY;
		float answerBaseX, answerBaseY;
		float equalsX;		
		
		public ErrorRow(float textX, float textY, float baseX, float baseY, float powerX, float powerY, float answerBaseX, float answerBaseY, float equalsX) {
			
			this.textX = textX;
			this.textY = textY;
			this.baseX = baseX;
			this.baseY = baseY;
			this.powerX = powerX;
			this.powerY = powerY;
			this.answerBaseX = answerBaseX;
			this.answerBaseY = answerBaseY;
			this.equalsX = equalsX;
		}

		public float getBaseX() {
			return baseX;
		}

		public float getAnswerBaseX() {
			return answerBaseX;
		}

		public float getTextX() {
			return textX;
		}

		public float getPowerX() {
			return powerX;
		}

		public float getEqualsX() {
			return equalsX;
		}

		public float getBaseY() {
			return baseY;
		}

		public float getAnswerBaseY() {
			return answerBaseY;
		}

		public float getTextY() {
			return textY;
		}

		public float getPowerY() {
			return powerY;
		}

		public boolean isDismissed() {
			return dismissed;
		}

		public void setDismissed(boolean dismissed) {
			this.dismissed = dismissed;
		}
	}
}
