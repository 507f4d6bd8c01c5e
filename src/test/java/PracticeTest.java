/*
 * Takes the game from the menu to the practice chooser and its counting quiz, then checks
 * wrapping, clamped settings, the quiz verdict and the quiz menu. The loop is paused before the
 * screen opens, so the screen's steps advance only when a test paints. paintUntil is the shared
 * wait and fails the test if mode and step are not both reached within 500 paints. HideShowTest
 * reuses quiz and paintUntil.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The practice chooser and the counting quiz. The loop is stopped and each paint runs one step, as
 * it does when the loop repaints.
 */
public class PracticeTest
{
    static PracticeScreen practice() throws Exception
    {
        GameCanvas c = Game.menu();
        Game.keys(-20);
        // As in Game.round, the loop is paused and given time to finish a tick before the select
        // that opens the screen to be stepped by hand.
        c.paused = true;
        Thread.sleep(100);
        Game.key(-20);
        assertEquals(GameCanvas.PRACTICE, c.screen);
        return c.minigame;
    }

    /**
     * From the chooser's first system through the settings as they come to the quiz.
     */
    static PracticeScreen quiz() throws Exception
    {
        PracticeScreen p = practice();
        // Mode 0 waits at step 4 on the system choice and at step 7 on the settings; each select
        // takes the values as they stand.
        paintUntil(p, 0, 4);
        Game.key(-20);
        paintUntil(p, 0, 7);
        Game.key(-20);
        return p;
    }

    static void paintUntil(PracticeScreen p, int mode, int step) throws Exception
    {
        // Each paint moves the screen at most one step, so 500 paints bound the wait; the two
        // asserts report which of mode or step was missed.
        for(int i = 0; i < 500 && (p.mode != mode || p.step != step); i++)
        {
            Game.paint();
        }
        assertEquals(mode, p.mode);
        assertEquals(step, p.step);
    }

    /**
     * A key, then paints until the screen waits at the given step again.
     */
    static void press(PracticeScreen p, int key, int step) throws Exception
    {
        Game.key(key);
        // The wait keeps the current mode, so press is only for keys that stay within one mode.
        paintUntil(p, p.mode, step);
    }

    /**
     * Four systems wrap both ways, the help panel scrolls and stops at both ends, questions
     * stay within 1 to 20 and the level within 1 to 5.
     */
    @Test
    public void chooserWrapsSystemsAndClampsSettings() throws Exception
    {
        PracticeScreen p = practice();
        paintUntil(p, 0, 4);
        press(p, -2, 4);
        // -2 from system 0 wraps to 3, and -5 from 3 wraps back to 0.
        assertEquals(3, p.selectedOption);
        press(p, -5, 4);
        assertEquals(0, p.selectedOption);
        for(int i = 0; i < 20; i++)
        {
            press(p, -6, 4);
        }
        // Twenty -6 presses go past the panel's end, so scrollOffset stops short of 20 steps;
        // twenty -1 presses then bring it back to exactly 0.
        int bottom = p.scrollOffset;
        assertTrue(bottom > 0 && bottom < 20 * Game.canvas.textBottom.getScrollStep());
        for(int i = 0; i < 20; i++)
        {
            press(p, -1, 4);
        }
        assertEquals(0, p.scrollOffset);
        Game.key(-20);
        paintUntil(p, 0, 7);
        // Twenty-five -5 presses run questionCount into its cap of 20.
        for(int i = 0; i < 25; i++)
        {
            Game.key(-5);
        }
        assertEquals(20, p.questionCount);
        Game.keys(-2, -2, -6, -2);
        // After -2, -2, -6, -2, questionCount sits at 18 and levelCount at its floor of 1; nine -5
        // presses then stop the level at 5.
        assertEquals(18, p.questionCount);
        assertEquals(1, p.levelCount);
        for(int i = 0; i < 9; i++)
        {
            Game.key(-5);
        }
        assertEquals(5, p.levelCount);
        Game.key(-20);
        paintUntil(p, 1, 0);
        assertTrue(GameCanvas.minigameActive);
    }

    /**
     * The verdict is right exactly when the entered count is the running count of the
     * cards shown (star flips the sign); retry starts a new quiz.
     */
    @Test
    public void verdictMatchesTheRunningCount() throws Exception
    {
        PracticeScreen p = quiz();
        // The first pass enters the right count and the second one more than it, so panelImage is
        // set only on the missed pass.
        for(int miss = 0; miss < 2; miss++)
        {
            paintUntil(p, 1, 12);
            // count may be negative: its size is entered with -5 presses and star then flips the
            // sign, so an answer of -3 takes three presses and one star.
            int count = p.quiz.answer + miss;
            for(int i = 0; i < Math.abs(count); i++)
            {
                press(p, -5, 12);
            }
            if(count < 0)
            {
                press(p, 42, 12);
            }
            assertEquals(count, p.answerValue);
            Game.key(-20);
            paintUntil(p, 1, 14);
            assertEquals(miss == 1, p.panelImage != null);
            Game.key(-20);
            // At mode 2 step 1, -22 starts a new quiz in mode 1 with the running count back at 0.
            paintUntil(p, 2, 1);
            Game.key(-22);
            assertEquals(0, p.quiz.answer);
            assertEquals(1, p.mode);
        }
    }

    /**
     * The quiz menu: back opens it during a question, and restart asks first, then starts a
     * new practice.
     */
    @Test
    public void quizMenuRestartAsksFirst() throws Exception
    {
        PracticeScreen p = quiz();
        paintUntil(p, 1, 5);
        // -22 during a question opens the menu, and four -6 steps reach restart. The first select
        // only raises the question and keeps the same PracticeScreen. The second select replaces
        // it with a new one in mode 0.
        Game.key(-22);
        assertTrue(p.menuActive);
        Game.keys(-6, -6, -6, -6, -20);
        assertTrue(p.confirmed);
        assertSame(p, Game.canvas.minigame);
        Game.key(-20);
        assertNotSame(p, Game.canvas.minigame);
        assertEquals(0, Game.canvas.minigame.mode);
    }
}
