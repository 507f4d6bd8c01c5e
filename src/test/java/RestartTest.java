/*
 * Checks that stores written by one MIDlet survive its exit and a relaunch. Names and scores are
 * planted and saved, the options are changed, and the MIDlet is ended from the exit question.
 * Game.relaunch then starts a new one on the same RMS folder, and the test reads what it restored.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RestartTest
{
    /**
     * With the soft keys swapped, so -22 confirms: yes on the exit question ends the MIDlet; started again, it has the names,
     * scores and options (soft-key swap, sound) it had.
     */
    @Test
    public void exitEndsTheMidletAndARestartKeepsTheStores() throws Exception
    {
        GameCanvas c = Game.menu();
        Game.set(c, "playerNames", new String[] {"ZED", "B", "C", "D", "E"});
        Game.set(c, "scores", new int[] {9000, 800, 700, 600, 500});
        // saveNames is private, so it is invoked by reflection on the event thread like any game
        // action; a failure is rethrown unchecked because Runnable cannot throw.
        Game.onEventThread(() -> {
            try
            {
                java.lang.reflect.Method save = GameCanvas.class.getDeclaredMethod("saveNames");
                save.setAccessible(true);
                save.invoke(c);
            }
            catch(Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        // Walks into options, swaps the soft keys and changes the sound row, then leaves with -21,
        // the back key once the keys are swapped.
        Game.keys(-5, -5, -5, -20, -5, -6, -6, -5, -21);
        assertEquals(GameCanvas.MENU, c.screen);
        Game.keys(-2, -22);
        assertTrue(c.exitConfirm);
        assertTrue(c.alive);
        // The confirming key is sent alone, with no release or paint, because the MIDlet ends
        // during it; alive being false and textBottom being null show the teardown ran.
        Game.onEventThread(() -> c.keyPressed(-22));
        assertFalse(c.alive);
        assertNull(c.textBottom);

        GameCanvas again = Game.relaunch();
        assertNotSame(c, again);
        assertEquals("ZED", ((String[])Game.get(again, "playerNames"))[0]);
        assertArrayEquals(new int[] {9000, 800, 700, 600, 500}, (int[])Game.get(again, "scores"));
        assertTrue(again.swapSoftKeys);
        assertArrayEquals(new int[] {3, 1}, (int[])Game.get(again, "options"));
        // Undoing the swap on the new MIDlet leaves the option store at {0, 0}, the state the
        // other tests' menu walks assume.
        Game.keys(-5, -5, -5, -22, -5, -22);
        assertFalse(again.swapSoftKeys);
        assertArrayEquals(new int[] {0, 0}, new Storage("option", 2).readInts());
    }
}
