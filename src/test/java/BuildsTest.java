/*
 * Tests of the casino and training builds, driven through the Game helper by switching on the
 * static Settings flags. One test plays demo rounds until the time or the chips run out and checks
 * the exit prompt; the other checks the blinking training link and that choosing it ends the
 * MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * The casino and training builds, which the JAD's properties turn on through Settings.
 */
public class BuildsTest
{
    /**
     * The Settings fields are static, so they are reset after every test to keep the casino and
     * training builds from affecting other tests.
     */
    @After
    public void plainBuild()
    {
        Settings.casinoEnabled = false;
        Settings.trainingEnabled = false;
        Settings.demoSeconds = 60;
    }

    /**
     * The casino link leads the menu, a table shows the demo notice before its round, the
     * round's time ends in the exit prompt, whose back leads to the menu, and 0 chips give it too.
     */
    @Test
    public void casinoRoundsEndInTheExitPrompt() throws Exception
    {
        Game.start();
        Settings.casinoEnabled = true;
        Settings.demoSeconds = 1;
        GameCanvas c = demoRound();
        // Polls up to 30 times at 100 ms, about 3 s, for a demo round limited to 1 second.
        for(int i = 0; i < 30 && !c.roundView.finished; i++)
        {
            Thread.sleep(100);
            Game.paint();
        }
        assertTrue((Boolean)Game.get(c.roundView, "exitMenu"));
        Game.key(-22);
        assertEquals(GameCanvas.MENU, c.screen);

        // A long demo time makes the second exit prompt come from the empty chips, not from the
        // clock.
        Settings.demoSeconds = 600;
        BlackjackTable t = demoRound().roundView;
        t.chips = 0;
        RoundTest.tickUntil(t, "finished", true);
        assertTrue((Boolean)Game.get(t, "exitMenu"));
    }

    /**
     * From the casino build's menu, whose first entry is the casino link, through the demo notice
     * to a round at casino 0, with the loop stopped.
     */
    static GameCanvas demoRound() throws Exception
    {
        GameCanvas c = Game.menu();
        // Resets the bets array before walking the menu.
        Game.set(c, "bets", new int[4]);
        assertEquals(Strings.menuCasinoLink, Game.get(c.textRight, "text"));
        Game.keys(-5, -5, -20, -20, -20, -20);
        assertEquals(GameCanvas.DEMO_NOTICE, c.screen);
        // With the loop stopped, the screen changes only when the test sends keys.
        c.paused = true;
        Thread.sleep(100);
        Game.key(-20);
        assertEquals(GameCanvas.ROUND, c.screen);
        return c;
    }

    /**
     * With both builds the training link blinks, and choosing it asks the platform
     * for its address and ends the MIDlet.
     */
    @Test
    public void trainingLinkBlinksThenOpensItsAddress() throws Exception
    {
        Game.start();
        Settings.casinoEnabled = true;
        Settings.trainingEnabled = true;
        Settings.trainingUrl = "http://localhost/training";
        GameCanvas c = Game.menu();
        Game.keys(-5, -5, -5);
        assertEquals(Strings.menuTrainingLink, Game.get(c.textRight, "text"));
        int blink = GameCanvas.blinkCounter;
        Game.paint();
        // A single paint must advance the shared blink counter.
        assertTrue(GameCanvas.blinkCounter != blink);
        // The key goes through the event thread, and the canvas must then stop being alive.
        Game.onEventThread(() -> c.keyPressed(-20));
        assertFalse(c.alive);
        // The address reaches the output asynchronously, so the test polls up to 50 times at 20
        // ms.
        for(int i = 0; i < 50 && Game.output.toString().indexOf(Settings.trainingUrl) < 0; i++)
        {
            Thread.sleep(20);
        }
        assertTrue(Game.output.toString().indexOf(Settings.trainingUrl) >= 0);
        // The MIDlet ended, so a fresh one is launched for the tests that follow.
        Game.relaunch();
    }
}
