/*
 * Checks the high-score flow: a cashed-out session entering the table, keypad name entry, the tie
 * rule, and the name and money stores behind the table. The session tests plant scores by
 * reflection, give the round chips and cash out through the round menu. They then unpause the
 * loop, because Game.round left it paused.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The high-score table, its keypad name entry and the stores behind it.
 */
public class ScoresTest
{
    /**
     * A session cashed out above 1000 goes into the table in order; 2 2 2, a pause, then
     * 6 6 and select name the row "CN", and the stores hold the table.
     */
    @Test
    public void cashedOutScoreTakesATypedName() throws Exception
    {
        GameCanvas c = Game.start();
        // 2000 ranks below 3000 and above 1500, so it takes row 2.
        Game.set(c, "scores", new int[] {5000, 3000, 1500, 1000, 0});
        Game.round(1).chips = 2000;
        Game.keys(-22, -6, -6, -6, -20);
        c.paused = false;
        Game.key(-20);
        assertEquals(GameCanvas.SCORES, c.screen);
        assertEquals(2, (int)(Integer)Game.get(c, "highlightRow"));
        // Three presses of 2 end on C; the 1.6 s sleep lets that letter settle so the 6 presses
        // start a new one, and two of them give N.
        Game.keys(50, 50, 50);
        Thread.sleep(1600);
        Game.keys(54, 54, -20);
        assertFalse(c.nameEntryActive);
        assertEquals("CN", ((String[])Game.get(c, "playerNames"))[2]);
        // The name store holds 12 strings and the money store 5 ints, and slot 2 of each holds the
        // new row.
        assertEquals("CN", new Storage("name", 12).readStrings()[2]);
        assertArrayEquals(new int[] {5000, 3000, 2000, 1500, 1000}, new Storage("money", 5).readInts());
        Game.key(-22);
        assertEquals(GameCanvas.MENU, c.screen);
    }

    /**
     * A tie goes above the older score, select with no letters gives the default name,
     * and the menu's high scores show the table with no row taken.
     */
    @Test
    public void tieGoesAboveAndEmptyNameIsTheDefault() throws Exception
    {
        GameCanvas c = Game.start();
        Game.set(c, "scores", new int[] {500, 300, 200, 100, 0});
        Game.set(c, "playerNames", new String[] {"A", "B", "C", "D", "E"});
        // 300 ties the score at row 1 and goes above it, pushing the older row down and dropping
        // the 0.
        Game.round(1).chips = 300;
        Game.keys(-22, -6, -6, -6, -20);
        c.paused = false;
        // A 2 is typed and then cleared with -22, so select with no letters gives
        // Strings.defaultName.
        Game.keys(-20, 50, -22, -20);
        assertArrayEquals(new int[] {500, 300, 300, 200, 100}, (int[])Game.get(c, "scores"));
        assertArrayEquals(new String[] {"A", Strings.defaultName, "B", "C", "D"}, (String[])Game.get(c, "playerNames"));
        Game.keys(-22, -5, -5, -20);
        assertEquals(GameCanvas.SCORES, c.screen);
        // highlightRow -1 and a null nameDialog show that the table opened from the menu takes no
        // row.
        assertEquals(-1, (int)(Integer)Game.get(c, "highlightRow"));
        assertNull(c.nameDialog);
    }

    /**
     * The keypad cycles a key's letters, settles on another key, and 0 and clear edit the name,
     * which holds at most its length.
     */
    @Test
    public void keypadEntry() throws Exception
    {
        NameInput in = new NameInput(Game.start(), null, "name", 0, 0, 2, 100, 4);
        in.startEditing();
        // The run gives "WG E": 9 pressed five times ends on W, 4 gives G, 0 a space, the 7s are
        // removed by clear, and two 3s give E.
        int typed[] = {57, 57, 57, 57, 57, 52, 48, 55, 55, 55, 55, -22, 51, 51};
        for(int i = 0; i < typed.length; i++)
        {
            in.onKey(typed[i]);
        }
        assertEquals("WG E", in.getText());
        in.setText("");
        in.onKey(50);
        // Five update calls between two presses of the same key settle the first A, so the second
        // press starts a new letter and the text is AA.
        for(int i = 0; i < 5; i++)
        {
            in.update();
        }
        in.onKey(50);
        assertEquals("AA", in.getText());
    }
}
