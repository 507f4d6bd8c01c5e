/*
 * Checks that pausing and starting the MIDlet through MIDletAccess, as the emulator window does on
 * minimise and restore, pauses the game loop and opens the running round's or quiz's menu, and
 * that starting again resumes both the loop and drawing.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class HideShowTest
{
    /**
     * As the emulator's window drives it: minimizing pauses the MIDlet, which pauses the
     * loop and opens the menu of a running round or quiz; restoring starts it again, and the loop
     * runs and draws.
     */
    @Test
    public void pausingOpensTheRoundOrQuizMenuAndStartingResumes() throws Exception
    {
        BlackjackTable t = Game.round(1);
        GameCanvas c = Game.canvas;
        MIDletAccess midlet = MIDletBridge.getMIDletAccess(TwentyOne.instance);
        // round leaves the loop paused for hand ticking, so it is unpaused first to make
        // pauseApp's effect visible.
        c.paused = false;
        midlet.pauseApp();
        assertTrue(c.paused);
        assertFalse(c.drawEnabled);
        assertTrue(t.finished);
        start(midlet);
        assertFalse(c.paused);
        assertTrue(c.drawEnabled);

        PracticeScreen p = PracticeTest.quiz();
        // Waits for the quiz to reach mode 1 step 5 first, so pauseApp finds a quiz under way.
        PracticeTest.paintUntil(p, 1, 5);
        midlet.pauseApp();
        assertTrue(c.paused);
        assertTrue(p.menuActive);
        start(midlet);
        assertFalse(c.paused);
        assertTrue(c.drawEnabled);
        assertTrue(Game.loopRunning());
    }

    /**
     * Starts the MIDlet again as the window does, then waits out the events that the emulator
     * queues for a start: a show may queue a hide behind it.
     */
    private static void start(MIDletAccess midlet) throws Exception
    {
        midlet.startApp();
        // Each empty call waits for everything queued before it on the event thread; two are
        // needed because a show can queue a hide that runs only after the first has returned.
        Game.onEventThread(() -> {});
        Game.onEventThread(() -> {});
        Game.paint();
    }
}
