/*
 * Walks each screen from the menu and two round endings through to the score table, painting after
 * every key, and fails if inputReady is ever false or any exception line reaches System.err.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScreensTest
{
    /**
     * Every screen opens from its key and paints to the end (a paint that completes sets
     * inputReady) with no exception reported.
     */
    @Test
    public void everyScreenPaintsWithoutAnException() throws Exception
    {
        GameCanvas c = Game.menu();
        // Clearing errors first limits the count to what this test's keys and paints print.
        Game.errors.reset();
        int walks[][] = {
            {-20, -20, -5, -5, -5, -5, -20, -5, -5}, {-5, -20, -20, -5, -5, -5, -20, -5, -5, -5, -5},
            {-5, -5, -20}, {-5, -5, -5, -20, -6, -5, -6, -5, -5}, {-5, -5, -5, -5, -20, -5, -5, -5, -5, -6},
            {-2, -2, -20, 42, 35, 49, 57, 55, 51, -6, 42, 35, 51, 55, 49, 57, -6}
        };
        for(int w = 0; w < walks.length; w++)
        {
            Game.menu();
            for(int i = 0; i < walks[w].length; i++)
            {
                Game.key(walks[w][i]);
                // The 150 ms sleep gives loading or animated screens time before the extra paint,
                // since only a completed paint sets inputReady.
                Thread.sleep(150);
                Game.paint();
                assertTrue("walk " + w + " key " + i, c.inputReady);
            }
        }
        for(int ending = 0; ending < 2; ending++)
        {
            BlackjackTable t = Game.round(3);
            for(int i = 0; i < 60; i++)
            {
                Game.tick();
            }
            Game.keys(-22, -6, -6, -6, -6, -20, -22, -22, -22, -6, -6, -6);
            // The two endings cash out with 5000 and with 100 chips, a high and a low session, and
            // both must reach the score screen.
            t.chips = ending == 0 ? 5000 : 100;
            Game.key(-20);
            // As in ScoresTest, the loop is unpaused and given time before the keys that reach the
            // score screen.
            c.paused = false;
            Thread.sleep(1200);
            Game.keys(-20, 50, -20);
            assertEquals(GameCanvas.SCORES, c.screen);
        }
        // The error buffer is the failure message, so a failing run shows the reports themselves.
        assertEquals(Game.errors.toString(), 0, Game.exceptions());
    }
}
