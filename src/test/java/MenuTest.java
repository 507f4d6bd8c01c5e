/*
 * Drives the main menu and the options, help and about screens with keys, and reads the canvas's
 * private index, message and scroll through reflection and the option store through Storage. Each
 * test starts from Game.menu, so the entry, language, sound and soft-key settings begin the same.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The menu and the screens it opens directly: options, help and about.
 */
public class MenuTest
{
    /**
     * The seven entries wrap both ways, and exit asks first; back cancels the question.
     */
    @Test
    public void entriesWrapAndExitAsksFirst() throws Exception
    {
        GameCanvas c = Game.menu();
        // -2 from the first entry wraps to the last, index 6, and -5 from there wraps back to 0.
        Game.key(-2);
        assertEquals(6, (int)(Integer)Game.get(c, "subIndex"));
        Game.key(-5);
        assertEquals(0, (int)(Integer)Game.get(c, "subIndex"));
        Game.keys(-2, -20);
        assertTrue(c.exitConfirm);
        // While the exit question shows, -5 leaves subIndex at 6 instead of wrapping to 0.
        Game.key(-5);
        assertEquals(6, (int)(Integer)Game.get(c, "subIndex"));
        Game.key(-22);
        assertFalse(c.exitConfirm);
        assertEquals(GameCanvas.MENU, c.screen);
    }

    /**
     * Swapping the soft keys swaps what -21 and -22 do, the language row changes
     * every text, the sound row mutes, and back saves the swap and the sound.
     */
    @Test
    public void optionsSwapKeysChangeLanguageAndSaveOnBack() throws Exception
    {
        GameCanvas c = Game.menu();
        // Three steps down from the first entry reach options, entry 3.
        Game.keys(-5, -5, -5, -20);
        assertEquals(GameCanvas.OPT, c.screen);
        Game.key(-5);
        assertTrue(c.swapSoftKeys);
        Game.keys(-6, -5);
        // defaultName is the probe for the language row, since a language change swaps the whole
        // string table.
        assertEquals("Inconnu", Strings.defaultName);
        Game.keys(-2, -6, -5);
        assertEquals("Unknown", Strings.defaultName);
        assertEquals(!Game.canvas.muted, true);
        Game.key(-2);
        assertTrue(c.muted);
        // With the keys swapped, -22 no longer leaves options; -21 does, and leaving saves both
        // settings.
        Game.key(-22);
        assertEquals(GameCanvas.OPT, c.screen);
        Game.key(-21);
        assertEquals(GameCanvas.MENU, c.screen);
        // The second stored int follows the swap: it is 1 here and 0 once the swap is undone
        // below.
        assertArrayEquals(new int[] {0, 1}, new Storage("option", 2).readInts());
        // -22 selects options while the keys are still swapped; once -2 undoes the swap on the
        // first row, the same -22 is back again.
        Game.keys(-5, -5, -5, -22, -2, -22);
        assertFalse(c.swapSoftKeys);
        assertArrayEquals(new int[] {0, 0}, new Storage("option", 2).readInts());
    }

    /**
     * Four help pages wrap both ways, each with its text, and scroll stops at the top.
     */
    @Test
    public void helpPagesWrapAndScroll() throws Exception
    {
        GameCanvas c = Game.menu();
        // Four steps down is help; -2 on the first page wraps to the fourth.
        Game.keys(-5, -5, -5, -5, -20);
        assertEquals(GameCanvas.HELP, c.screen);
        Game.key(-2);
        assertEquals(3, (int)(Integer)Game.get(c, "subIndex"));
        assertEquals(Strings.helpText4, Game.get(c, "message"));
        Game.key(-5);
        assertEquals(Strings.helpText1, Game.get(c, "message"));
        Game.keys(-6, -6);
        // Two -6 presses scroll by two of textBottom's steps; three -1 presses then stop at 0
        // instead of going below it.
        assertEquals(2 * c.textBottom.getScrollStep(), (int)(Integer)Game.get(c, "scroll"));
        Game.keys(-1, -1, -1);
        assertEquals(0, (int)(Integer)Game.get(c, "scroll"));
    }

    /**
     * The about text holds the version, and star, pound, 1 9 7 3 or 3 7 1 9 show the
     * secret text until back.
     */
    @Test
    public void aboutShowsVersionAndSecretSequences() throws Exception
    {
        GameCanvas c = Game.menu();
        Game.keys(-2, -2, -20);
        assertEquals(GameCanvas.ABOUT, c.screen);
        // indexOf being greater than 0 also requires that the version does not open the message.
        assertTrue(((String)Game.get(c, "message")).indexOf(GameCanvas.appVersion) > 0);
        // Key codes are the characters' codes: 42 is star and 35 is pound, followed by 1 9 7 3 and
        // then 3 7 1 9.
        Game.keys(42, 35, 49, 57, 55, 51);
        assertTrue(c.cheatOne);
        Game.keys(42, 35, 51, 55, 49, 57);
        assertTrue(c.cheatTwo);
        Game.key(-22);
        assertFalse(c.cheatOne || c.cheatTwo);
        // Re-entering about and ending the sequence with 4 instead of 3 sets neither flag.
        Game.keys(-2, -2, -20, 42, 35, 49, 57, 55, 52);
        assertFalse(c.cheatOne || c.cheatTwo);
    }
}
