/*
 * Builds number-base drills: from the level and mode in GameSettings it picks an inclusive range
 * of numbers, queues each of them twice, and steps through that queue. Each step writes the task
 * text and the expected answer into one shared ProbeSettings object. The constructor calls
 * initialize, which reads the mode and calls applyMode to set the range. start then fills the
 * queue and loads the first task, and advance loads each task after that. generateAnswer adds a
 * random decoy in the answer's base, addHistoryRow logs the current task and queues it again, and
 * restart raises the level and rebuilds the queue. sortHistory removes duplicate history rows and
 * orders the rest by number.
 */
package ru.zenvitra.powertwo.probe;

import java.util.Collections;
import java.util.Vector;

import ru.zenvitra.powertwo.PowerTwo;
import ru.zenvitra.powertwo.font.GameSettings;
import ru.zenvitra.powertwo.font.GameState;

/**
 * Each instance keeps its own queue, history and counters, but the mode they are built from is a
 * static field shared by every instance.
 */
public class ProblemGenerator {

  /**
   * Each value pairs a source base with a target base; POWER_TWO asks instead for 2 raised to the
   * number. Its names are the same strings that initialize and applyMode match against
   * settings.getGameMode().
   */
  public enum NumberSystem {
    POWER_TWO,  // Напишите, какое число располагается в 10-ичной системе на ___ в степени _____
    BINARY,     // Переведите десятичное число А в 2-ичную систему
    OCT,        // Переведите десятичное число А в 8-ричную систему
    HEX,        // Переведите десятичное число А в 16-ричную систему
    BIN_OCT,    // Переведите 2-ичное число А в 8-ричную систему
    OCT_BIN,    // Переведите 8-ричное число А в 2-ичную систему
    BIN_HEX,    // Переведите 2-ичное число А в 16-ричную систему
    HEX_BIN,    // Переведите 16-ричное число А в 2-ичную систему
    OCT_HEX,    // Переведите 8-ричное число А в 16-ричную систему
    HEX_OCT     // Переведите 16-ричное число А в 8-ричную систему
  }

  /**
   * Set only by initialize and applyMode; a mode string that matches no case leaves the previous
   * value in place.
   */
  public static NumberSystem mode = NumberSystem.POWER_TWO;
  
  public static NumberSystem getMode() {
	return mode;
}

/**
 * Inclusive bounds of the numbers asked in one run (exponents in POWER_TWO), set by applyMode and
 * read by buildCandidates and generateAnswer.
 */
int maxValue;
  int minValue;
  /**
   * The since-start counters are reset only by initialize, while the totals are also reset by
   * every buildCandidates.
   */
  int wrongSinceStart = 0;
  int correctSinceStart = 0;
  int wrongTotal = 0;
  int correctTotal = 0;
  /**
   * Accumulated by addPending; applyMode awards it only when it is positive and then sets it to
   * zero in every case, so a negative sum is dropped.
   */
  int pending;    // Очки которые нужно начислить после Новой игры
  String taskText = "Задача не сгенерирована.";
  /**
   * After advance it points one past the number just asked, which is why addHistoryRow reads
   * position - 1.
   */
  int position = 0; // Текущая позиция в списке степеней 
  /**
   * Queue of asked numbers: every value from minValue to maxValue, then the same values again in
   * reverse, plus any entries appended again by addHistoryRow.
   */
  Vector<Integer> exponents;
  GameSettings settings;
  /**
   * One object reused for every task; advance and generateAnswer overwrite its fields, and
   * getAnswer hands out this same object.
   */
  ProbeSettings answer;
  /**
   * advance appends every queue entry it reads, so a number appears here once for each time it was
   * asked.
   */
  Vector<Integer> usedExponents; // Использованные в тесте степени
  
  /**
   * One entry for each number in the range, in ascending order; it is rebuilt by buildCandidates
   * and is not shuffled.
   */
  Vector<ProbeResult> candidates; // Степени для теста
  
  /**
   * Rows are appended by addHistoryRow; sortHistory removes duplicates and sorts this vector in
   * place.
   */
  Vector<ProbeResult> history; // История тестов
  
  
  public ProblemGenerator (GameState gameState, GameSettings gameSettings) {
    settings = gameSettings;
    answer = new ProbeSettings();
    usedExponents = new Vector<>();
    candidates = new Vector<>();
    history = new Vector<>();
    // initialize must run after answer is created, because it calls answer.assign on it.
    initialize();
  }
  
  /**
   * Records the task just asked as a history row, with its two texts in the bases of the current
   * mode, and puts the number at the end of the queue again.
   */
  public void addHistoryRow() {
    // Requires a prior advance: with position 0 the index is -1 and elementAt throws.
    int exp = exponents.elementAt(position - 1);
    String part01 = "" + exp; 
    String part01Type = "256";
    String part02;
    String part02Type = "16";
    switch (mode) {
    
      case POWER_TWO:
        // The exponent is the first part and 2^exp is the second, as a long: exp 10 gives "10" and
        // "1024", both tagged "256".
        part02 = "" + (long) Math.pow(2, exp);
        part02Type = "256";
        break;
      
      case BINARY:
        // The first part stays the decimal exp; exp 6 gives "110" in base 2.
        part02 = "" + toDigits(exp,2);
        part01Type = "10";
        part02Type = "2";
        break;
       
      case OCT:
        part02 = "" + toDigits(exp,8);
        part01Type = "10";
        part02Type = "8";
        break;
        
      case HEX:
        part02 = "" + toDigits(exp,16);
        part01Type = "10";
        part02Type = "16";
        break;
      
      case BIN_OCT:
        // The cross-base cases write the same number in both bases: with 10, BIN_OCT stores "1010"
        // tagged "2" and "12" tagged "8".
        part01 = "" + toDigits(exp,2);
        part02 = "" + toDigits(exp,8);
        part01Type = "2";
        part02Type = "8";
        break;
        
      case OCT_BIN:
        part01 = "" + toDigits(exp,8);
        part02 = "" + toDigits(exp,2);
        part01Type = "8";
        part02Type = "2";
        break;
        
      case BIN_HEX:
        part01 = "" + toDigits(exp,2);
        part02 = "" + toDigits(exp,16);
        part01Type = "2";
        part02Type = "16";
        break;
        
      case HEX_BIN:
        part01 = "" + toDigits(exp,16);
        part02 = "" + toDigits(exp,2);
        part01Type = "16";
        part02Type = "2";
        break;
        
      case OCT_HEX:
        part01 = "" + toDigits(exp,8);
        part02 = "" + toDigits(exp,16);
        part01Type = "8";
        part02Type = "16";
        break;
        
      case HEX_OCT:
        part01 = "" + toDigits(exp,16);
        part02 = "" + toDigits(exp,8);
        part01Type = "16";
        part02Type = "8";
        break;
        
      default:
        part01Type = "";
        part02 = "";
        part02Type = "";
        break;
        
    }
    // exp is kept as the asked number, and sortHistory orders the rows by it.
    history.addElement(new ProbeResult(exp, "" + part01, part01Type , "" + part02, part02Type));
    // Re-queues the same number at the tail, so it comes up again and getRemaining grows by one.
    exponents.add(exponents.elementAt(position - 1));
  }
  
  /**
   * Amounts add up until the next applyMode; a negative amount lowers the sum.
   */
  public void addPending (int amount) {pending = pending + amount;}
  
  /**
   * Awards the pending points, then sets mode, minValue and maxValue from the mode string, the
   * minimum number and the level in settings.
   */
  public void applyMode() {
    // Points are awarded before the range is recomputed, so restart pays out what was earned
    // before the level changed.
    if (pending > 0) {
      settings.awardBits(pending);
    }
    pending = 0;

    // A string that matches no case leaves command at -1, so the second switch does nothing and
    // the previous mode and range are kept; a null string makes the String switch throw
    // NullPointerException.
    String str = settings.getGameMode();
    int command = -1; 
    switch (str) {
    
      case "POWER_TWO":
        command = 0;
      break;

      case "BINARY":
        command = 1;
      break;

      case "OCT":
        command = 2;
      break;

      case "HEX":
        command = 3;
      break;

      case "BIN_OCT":
        command = 4;
      break;

      case "OCT_BIN":
        command = 5;
      break;

      case "BIN_HEX":
        command = 6;
      break;

      case "HEX_BIN":
        command = 7;
      break;

      case "OCT_HEX":
        command = 8;
      break;

      case "HEX_OCT":
        command = 9;
      break;
    }
    switch(command) {
      case 0:
        mode = NumberSystem.POWER_TWO;
        // With minimum number 0 and level 5: min = 0 + 2 = 2, max = 0 + (int) 6.5 = 6, so the
        // range is 2..6.
        minValue = settings.getMinNumber() + settings.getLevel()/2;
        maxValue = settings.getMinNumber() + (int) (settings.getLevel() * 1.3f);
        // At level 0 with minimum 0 both bounds would be 0; this lifts the range to 0..3.
        if (maxValue < 3) {maxValue = 3;}
        // Above 35 the whole range resets to 0..35, not just its top.
        if (maxValue > 35) {
          minValue = 0;
          maxValue = 35;
        }
      break;
    
      case 1:
        // 2-ичная
        mode = NumberSystem.BINARY;
        // With minimum 0 and level 4: min = 4, max = 0 + 4 + 3 + (int) 2.0 = 9.
        minValue = settings.getMinNumber() + settings.getLevel();
        maxValue = settings.getMinNumber() + minValue + 3 + (int) (minValue * 0.5f);
        if (maxValue < 5) {maxValue = 5;}
        if (maxValue > 256) {
          minValue = 0;
          maxValue = 256;
        }
      break;

      case 2:
        // 8-ричная
        mode = NumberSystem.OCT;
        // With minimum 0 and level 2: min = max(5, 1) = 5, max = 0 + 5 + 2 + (int) 1.5 = 8, then
        // raised to 10 below.
        minValue = Math.max(5, (settings.getMinNumber()-5) + settings.getLevel() + 4);
        maxValue = settings.getMinNumber() + minValue + 2 + (int) (minValue * 0.3f);
        if (minValue < 5) {minValue = 5;}
        if (maxValue < 10) {maxValue = 10;}
        if (maxValue > 256) {
          minValue = 0;
          maxValue = 256;
        }
      break;

      case 3:
        // 16-ичная
        mode = NumberSystem.HEX;
        // With minimum 0 and level 3: min = max(8, 3) = 8, max = 8 + 2 + (int) 2.4 = 12; past 1024
        // the range resets to 1..1024.
        minValue = Math.max(8, settings.getMinNumber() + settings.getLevel());
        maxValue = settings.getMinNumber() + minValue + 2 + (int) (minValue * 0.3f);
        if (maxValue > 1024) {
          minValue = 1;
          maxValue = 1024;
        }
      break;
      
      case 4: // BIN_OCT
        mode = NumberSystem.BIN_OCT;
        // With minimum 0 and level 1: min = 7, max = 7 + 2 + (int) 0.6 = 9.
        minValue = settings.getMinNumber() + 6 + settings.getLevel();
        maxValue = settings.getMinNumber() + minValue + 2 + (int) ((minValue-5) * 0.3f);
        if (maxValue > 256) {
          minValue = 1;
          maxValue = 256;
        }
      break;
      
      case 5: // OCT_BIN
        mode = NumberSystem.OCT_BIN;
        minValue = settings.getMinNumber() + 6 + settings.getLevel();
        maxValue = settings.getMinNumber() + minValue + 2 + (int) ((minValue-5) * 0.3f);
        if (maxValue > 256) {
          // On overflow this mode resets to 6..256, where BIN_OCT resets to 1..256.
          minValue = 6;
          maxValue = 256;
        }
      break;
      
      case 6: // BIN_HEX
        mode = NumberSystem.BIN_HEX;
        // With minimum 0 and level 1: min = 10, max = 10 + 2 + (int) 0.6 = 12; the three cases
        // that follow use the same formula.
        minValue = settings.getMinNumber() + 9 + settings.getLevel();
        maxValue = settings.getMinNumber() + minValue + 2 + (int) ((minValue-8) * 0.3f);
        if (maxValue > 256) {
          minValue = 6;
          maxValue = 256;
        }
      break;
      
      case 7: // HEX_BIN
        mode = NumberSystem.HEX_BIN;
        minValue = settings.getMinNumber() + 9 + settings.getLevel();
        maxValue = settings.getMinNumber() + minValue + 2 + (int) ((minValue-8) * 0.3f);
        if (maxValue > 256) {
          minValue = 6;
          maxValue = 256;
        }
      break;
      
      case 8: // OCT_HEX
        mode = NumberSystem.OCT_HEX;
        minValue = settings.getMinNumber() + 9 + settings.getLevel();
        maxValue = settings.getMinNumber() + minValue + 2 + (int) ((minValue-8) * 0.3f);
        if (maxValue > 256) {
          minValue = 6;
          maxValue = 256;
        }
      break;
      
      case 9: // HEX_OCT
        mode = NumberSystem.HEX_OCT;
        minValue = settings.getMinNumber() + 9 + settings.getLevel();
        maxValue = settings.getMinNumber() + minValue + 2 + (int) ((minValue-8) * 0.3f);
        if (maxValue > 256) {
          minValue = 6;
          maxValue = 256;
        }
      break;
      
    }
    
  }
  
  
  /**
   * The level is raised before applyMode, so the new range comes from the next level. Unlike
   * start, this does not call advance, so no new task is loaded yet.
   */
  public void restart () {
    PowerTwo.getSounds().playLevelUp();
    settings.incrementLevel();
    applyMode();
    buildCandidates();
  }

  /**
   * Fills the queue and loads its first entry, so getTaskText and getAnswer are ready as soon as
   * this returns.
   */
  public void start() {
    buildCandidates();
    advance();
  }

  /**
   * Empties only the candidates; the queue, position and history stay as they are.
   */
  public void clear() {
    candidates.removeAllElements();
  }
    
  /**
   * Rebuilds the queue, candidates and history from the current mode and range. It expects
   * applyMode to have set the bounds and initialize to have created exponents.
   */
  public void buildCandidates() {
    candidates.removeAllElements();
    exponents.removeAllElements();
    history.removeAllElements();
    usedExponents.removeAllElements();
    // Starting over at 0 makes the next advance read the head of the new queue.
    position = 0;
    wrongTotal = 0;
    correctTotal = 0;

    // Both bounds are inclusive; if minValue were above maxValue, nothing would be added.
    for (int exp = minValue; exp < maxValue + 1; ++exp) {
      exponents.add(exp);
      switch(mode) {
      
        case POWER_TWO:
          // The answer text here comes from a double, so exp 3 gives "8.0", while advance and
          // addHistoryRow print a long ("8").
          candidates.addElement(new ProbeResult(exp, "" + exp, "10" , "" + Math.pow(2, exp), "^2"));
        break;
        
        case BINARY:
          candidates.addElement(new ProbeResult(exp, "" + exp, "10" , toDigits(exp,2), "2"));
        break;
        
        case OCT:
          candidates.addElement(new ProbeResult(exp, "" + exp, "10" , toDigits(exp,8), "8"));
        break;
        
        case HEX:
          candidates.addElement(new ProbeResult(exp, "" + exp, "10" , toDigits(exp,16), "16"));
        break;
      
        case BIN_OCT:
          candidates.addElement(new ProbeResult(exp, toDigits(exp,2), "2" , toDigits(exp,8), "8"));
        break;

        case OCT_BIN:
          candidates.addElement(new ProbeResult(exp, toDigits(exp,8), "8" , toDigits(exp,2), "2"));
        break;
        
        case BIN_HEX:
          candidates.addElement(new ProbeResult(exp, toDigits(exp,2), "2" , toDigits(exp,16), "16"));
        break;
        
        case HEX_BIN:
          candidates.addElement(new ProbeResult(exp, toDigits(exp,16), "16" , toDigits(exp,2), "2"));
        break;
        
        case OCT_HEX:
          candidates.addElement(new ProbeResult(exp, toDigits(exp,8), "8" , toDigits(exp,16), "16"));
        break;
        
        case HEX_OCT:
          candidates.addElement(new ProbeResult(exp, toDigits(exp,16), "16" , toDigits(exp,8), "8"));
        break;
      }
    }

    //Перемешиваем степени
    if (!settings.isStepByStep()) {
      // In step-by-step mode the numbers stay in ascending order.
      Collections.shuffle(exponents);
    }
    // i starts from the original size, so only the first pass is copied, in reverse: [3,4,5]
    // becomes [3,4,5,5,4,3], and each number is asked twice.
    for (int i = exponents.size()-1; i > -1; --i) {
      exponents.add(exponents.elementAt(i));
    }
  }

  
  
  /**
   * Fills the shared answer with a random decoy in the target base of the current mode. The decoy
   * can equal the right answer, since it is drawn from the same range.
   */
  public ProbeSettings generateAnswer() {
    switch(mode) {
      
      case POWER_TWO:
        // Draws an exponent uniformly from min..max and raises 2 to it: with 2..6 and
        // Math.random() 0.3, 2 + (int) 1.5 = 3 gives 8.
        answer.setDecoyValue( (long) (Math.pow(2, minValue + (int) (Math.random() * (maxValue - minValue + 1)) ) ) );
        if (answer.getDecoyValue() < 0) {
          answer.setDecoyValue(0);
        }
        if (answer.getDecoyValue() > Math.pow(2, maxValue )) {
          answer.setDecoyValue( (long) Math.pow(2, maxValue) );
        }
        answer.setDecoyText("" + answer.getDecoyValue());
        // The radix is that of the expected answer, with 256 standing for powers of two.
        // Advance uses the same values.
        answer.setRadix(256);
      break;
      
      // The cases are grouped by target base, so the decoy text is written in that base whatever the
      // source base.
      case OCT_HEX:
      case BIN_HEX:
      case HEX:
        // With range 4..9 and Math.random() 0.5: 4 + (int) 3.0 = 7, then clamped to 0..2*max.
        answer.setDecoyValue((minValue + (int) (Math.random() * (maxValue - minValue + 1))));
        if (answer.getDecoyValue() < 0) {
          answer.setDecoyValue(0);
        }
        if (answer.getDecoyValue() > maxValue*2) {
          answer.setDecoyValue(maxValue*2);
        }
        // 7 in base 16 is "7", and 26 would be "1A".
        answer.setDecoyText("" + toDigits(answer.getDecoyValue(), 16));
        answer.setRadix(16);
      break;
      
      case HEX_OCT:
      case BIN_OCT:
      case OCT:
        answer.setDecoyValue ((minValue + (int) (Math.random() * (maxValue - minValue + 1))));
        if (answer.getDecoyValue() < 0) {
          answer.setDecoyValue(0);
        }
        if (answer.getDecoyValue() > maxValue*2) {
          answer.setDecoyValue(maxValue*2);
        }
        answer.setDecoyText("" + toDigits(answer.getDecoyValue(), 8));
        answer.setRadix(8);
      break;
      
      case HEX_BIN:
      case OCT_BIN:
      case BINARY:
        answer.setDecoyValue (minValue + (int) (Math.random() * (maxValue - minValue + 1)));
        if (answer.getDecoyValue() < 0) {
          answer.setDecoyValue(0);
        }
        if (answer.getDecoyValue() > maxValue*2) {
          answer.setDecoyValue(maxValue*2);
        }
        answer.setDecoyText("" + toDigits(answer.getDecoyValue(), 2));
        answer.setRadix(2);
      break;
      
      
    }
    return answer;
  }
  
  /**
   * Moves to the next queue entry and writes the matching task text, radix and right answer into
   * the shared answer.
   */
  public void advance () {
    switch(mode) {
      
      case POWER_TWO:
        // Past the end of the list the asked number keeps its previous value and the task is rebuilt from
        // it. Position still grows, so getRemaining can drop below zero.
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(256);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        // The text is built from the answer's asked number and not from the queue, so it stays
        // valid once the queue is used up.
        taskText = "2 в степени " + answer.getAskedNumber();
        // An exponent of 10 gives the right answer "1024".
        answer.setRightAnswer("" + (long) Math.pow(2, answer.getAskedNumber()));
      break;
      
      case BINARY:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(2);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = answer.getAskedNumber() + " в 2-ичной системе";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 2));
      break;
      
      case OCT:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(8);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = answer.getAskedNumber() + " в 8-ричной системе";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 8));
      break;
      
      case HEX:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(16);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = answer.getAskedNumber() + " в 16-теричной системе";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 16));
      break;
      
      case BIN_OCT:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(8);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        // Asked number 10 gives the task "1010 (2) в 8-ричную" with right answer "12".
        taskText = toDigits(answer.getAskedNumber(), 2) + " (2) в 8-ричную";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 8));
      break;
      
      case OCT_BIN:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(2);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = toDigits(answer.getAskedNumber(), 8) + " (8) в 2-ичную";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 2));
      break;
      
      case BIN_HEX:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(16);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = toDigits(answer.getAskedNumber(), 2) + " (2) в 16-ричную";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 16));
      break;
      
      case HEX_BIN:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(2);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = toDigits(answer.getAskedNumber(), 16) + " (16) в 2-ичную";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 2));
      break;
      
      case OCT_HEX:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(16);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = toDigits(answer.getAskedNumber(), 8) + " (8) в 16-ричную";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 16));
      break;
      
      case HEX_OCT:
        if (position < exponents.size()) {
          answer.setAskedNumber(exponents.elementAt(position)); // Следующая степень
          answer.setRadix(8);
          usedExponents.add(exponents.elementAt(position));
        }
        position = position + 1;
        taskText = toDigits(answer.getAskedNumber(), 16) + " (16) в 8-ричную";
        answer.setRightAnswer("" + toDigits(answer.getAskedNumber(), 8));
      break;
      
      
    }

    
  }

  /**
   * Removes repeated rows and sorts the rest by asked number, ascending; it changes history itself
   * and returns it.
   */
  public Vector<ProbeResult> sortHistory () {
    for (int i = 0; i < history.size(); i++ ) {
      for (int j = i + 1; j < history.size(); j++ ) {
        // Here the duplicate flag marks an entry for removal. A later entry with the same source text,
        // answer text and answer base as an earlier one is flagged; the source base is not compared.
        if (!history.elementAt(j).isDuplicate()) {
          if (history.elementAt(i).getSourceText().equals(history.elementAt(j).getSourceText())
            && history.elementAt(i).getAnswerText().equals(history.elementAt(j).getAnswerText())
            && history.elementAt(i).getAnswerBase().equals(history.elementAt(j).getAnswerBase())
          ) {
            // Дубль
            history.elementAt(j).setDuplicate(true);
          }
        }
      }
    }
    // Removing from the end keeps the indexes of entries not yet checked from shifting.
    for (int j = history.size()-1; j > -1; --j) {
      if (history.elementAt(j).isDuplicate()) {
        history.remove(j);
      }
    }

    // Bubble sort: each pass moves the largest remaining number to the end, so [7,3,5] becomes
    // [3,5,7]. The strict > keeps equal numbers in their order.
    for (int i = 0; i < history.size(); i++ ) {
      for (int j = 0; j < history.size() - 1 - i; ++j) {
        // The swap copies field values between the two objects through a temporary copy instead of
        // swapping references; the duplicate flags stay with the objects, and all are false by
        // this point.
        if (history.elementAt(j).getAskedNumber() > history.elementAt(j + 1).getAskedNumber()) {
          // Поменяем местами j и j + 1
          ProbeResult res = new ProbeResult(  history.elementAt(j).askedNumber, 
                                              history.elementAt(j).getSourceText(),
                                              history.elementAt(j).getSourceBase(),
                                              history.elementAt(j).getAnswerText(),
                                              history.elementAt(j).getAnswerBase()
                                          );
          history.elementAt(j).setAskedNumber(history.elementAt(j + 1).getAskedNumber());
          history.elementAt(j).setSourceText(history.elementAt(j + 1).getSourceText());
          history.elementAt(j).setSourceBase(history.elementAt(j + 1).getSourceBase());
          history.elementAt(j).setAnswerText(history.elementAt(j + 1).getAnswerText());
          history.elementAt(j).setAnswerBase(history.elementAt(j + 1).getAnswerBase());
          
          history.elementAt(j + 1).setAskedNumber(res.getAskedNumber());
          history.elementAt(j + 1).setSourceText(res.getSourceText());
          history.elementAt(j + 1).setSourceBase(res.getSourceBase());
          history.elementAt(j + 1).setAnswerText(res.getAnswerText());
          history.elementAt(j + 1).setAnswerBase(res.getAnswerBase());
        }
      }
    }
    
    // This is the live vector, so later addHistoryRow calls add to the same object the caller
    // holds.
    return history;
  }

  public int getPending() {return pending;}
  public int getMaxValue() {return maxValue;}
  public int getCorrectSinceStart() {return correctSinceStart;}
  public int getCorrectTotal() {return correctTotal;}
  public int getWrongTotal() {return wrongTotal;}
  public int getMinValue() {return minValue;}
  /**
   * With range 3..5 the queue has 6 entries, so after start (position 1) this returns 5.
   */
  public int getRemaining () {return exponents.size() - position;}
  public int getWrongSinceStart () {return wrongSinceStart;}
  public ProbeSettings getAnswer () {return answer;}
  public String getTaskText () {return taskText;}
  /**
   * Shuffles the vector in place on each call and returns the same vector, so its order changes
   * from call to call.
   */
  public Vector<Integer> getUsedExponents () {
    Collections.shuffle(usedExponents);
    return usedExponents;
  }
  
   /**
    * Builds the digits by repeated division, prepending each remainder: 10 in base 2 gives
    * remainders 0,1,0,1 and so "1010". The base must be between 2 and 16, the size of the digit
    * table.
    */
   public String toDigits (long number, int b){
    // Zero needs its own case, since the loop below would not run and nothing would be printed.
    if (number == 0) {return "0";}
    String result = "";
    // A negative number skips the loop and returns an empty string.
    while (number > 0){
			 int m = (int) (number % b);
       result = "0123456789ABCDEF".charAt(m) + result;
       number /= b;
    }
		return result;
  }
 
  
  /**
   * Raises both the since-start and the per-run count; the two are reset at different points.
   */
  public void recordCorrect() {
    ++correctSinceStart;
    ++correctTotal;
  }

  public void recordWrong() {
    ++wrongSinceStart;
    ++wrongTotal;
  }
  
  /**
   * Delegates entirely to the settings' green-light flag.
   */
  public boolean isEnabled ()  {
    return settings.isGreenLight();
  }

  /**
   * Resets the per-session state, sets the mode from the settings string, and finishes with
   * applyMode, which sets the mode again along with the range.
   */
  public void initialize() {
    // The queue vector is created here, so buildCandidates and addHistoryRow depend on initialize
    // having run first.
    exponents = new Vector<>();
    position = 0;
    wrongSinceStart = 0;
    correctSinceStart = 0;
    // Puts placeholder values into the shared answer until the first advance.
    answer.assign(-1, "-", -1, "-");
    int command = -1;
    String str = settings.getGameMode();
    switch (str) {
    
      case "POWER_TWO":
        command = 0;
      break;

      case "BINARY":
        command = 1;
      break;

      case "OCT":
        command = 2;
      break;

      case "HEX":
        command = 3;
      break;

      case "BIN_OCT":
        command = 4;
      break;

      case "OCT_BIN":
        command = 5;
      break;

      case "BIN_HEX":
        command = 6;
      break;

      case "HEX_BIN":
        command = 7;
      break;

      case "OCT_HEX":
        command = 8;
      break;

      case "HEX_OCT":
        command = 9;
      break;
    }
    switch(command) {
      case 0:
        mode = NumberSystem.POWER_TWO;
      break;

      case 1:
        mode = NumberSystem.BINARY;
      break;

      case 2:
        mode = NumberSystem.OCT;
      break;

      case 3:
        mode = NumberSystem.HEX;
      break;
      
      case 4: // BIN_OCT
        mode = NumberSystem.BIN_OCT;
      break;
      
      case 5: // OCT_BIN
        mode = NumberSystem.OCT_BIN;
      break;
      
      case 6: // BIN_HEX
        mode = NumberSystem.BIN_HEX;
      break;
      
      case 7: // HEX_BIN
        mode = NumberSystem.HEX_BIN;
      break;
      
      case 8: // OCT_HEX
        mode = NumberSystem.OCT_HEX;
      break;
      
      case 9: // HEX_OCT
        mode = NumberSystem.HEX_OCT;
      break;
      
    }
    

    // This also pays out any pending points, so a later initialize awards them at once.
    applyMode();
  }
  
  /**
   * The text set here lasts only until the next advance, which overwrites it.
   */
  public void setTaskText (String value) {
    taskText = value;
  }
  
}
