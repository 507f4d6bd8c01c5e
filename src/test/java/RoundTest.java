/*
 * Plays blackjack rounds through the running game with the loop paused by Game.round, ticking each
 * round by hand and reading the table's private fields through reflection. Stakes are placed by
 * key, and stakeAndRig then overwrites the shoe so the dealt cards are known and each payout can
 * be checked exactly. tickUntil waits for a flag such as settling or actionPanel and fails after
 * 2000 ticks.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Blackjack rounds through the running game: the loop is stopped and the test ticks the round as
 * the loop does, sending keys as the phone does.
 */
public class RoundTest
{
    /**
     * Shoe frames at four per rank, as RulesTest.card makes them: 36 is rank 9 (ten), 20 is rank 5
     * (six), 16 is rank 4 (five) and 4 is rank 1 (two).
     */
    static final int TEN = 36;
    static final int SIX = 20;
    static final int FIVE = 16;
    static final int TWO = 4;

    /**
     * Each table deals its seats and the dealer, a card flight runs at 10 ticks a second,
     * the dealer draws to 16 and the cards-left count falls.
     */
    @Test
    public void eachTableDealsItsSeatsAndTheDealerDrawsToSixteen() throws Exception
    {
        for(int table = 1; table <= 5; table++)
        {
            BlackjackTable t = Game.round(table);
            Game.tick();
            // The first tick starts a card flight at 10 frames a second; once the round settles,
            // the rate drops to 2.
            assertEquals(10, Game.canvas.fps);
            tickUntil(t, "settling", true);
            assertEquals(2, Game.canvas.fps);
            // Row 0 of handCards is the dealer and rows 1 to 5 are the seats; a seat holds a
            // second card exactly when its number is at most the table's.
            int cards[][] = Game.get(t, "handCards");
            for(int hand = 1; hand <= 5; hand++)
            {
                assertEquals("table " + table + " hand " + hand, hand <= table, cards[hand][1] != -1);
            }
            HandScore dealer = new HandScore();
            dealer.calculate(cards[0]);
            // The dealer either reached 16 or holds a fifth card, which also stops the drawing.
            assertTrue(dealer.total >= 16 || cards[0][4] != -1);
            // Each seat and the dealer take at least two cards, so at most 52 - 2 × (table + 1)
            // remain; that is 40 at table 5.
            assertTrue((Integer)Game.get(t, "cardsLeft") <= 52 - 2 * (table + 1));
            assertEquals(1000, t.chips);
        }
    }

    /**
     * Three quarters of 1000 is 750 and a quarter 250; a win pays back twice the stake, a
     * loss keeps it, both bust returns it; no stake leaves the chips.
     */
    @Test
    public void stakesAndPayouts() throws Exception
    {
        BlackjackTable t = Game.round(1);
        tickUntil(t, "settling", true);
        // Choice 0 stakes three quarters, 750, leaving 250. Hand 1 gets two tens for 20, while the
        // dealer's ten and six stop at 16, so the win pays 2 × 750: 250 + 1500 = 1750.
        assertEquals(1750, stake(t, 0, 250, new int[] {3, SIX}));
        // Three quarters of 1750 is 1312 after truncation, leaving 438. An all-ten shoe gives both
        // sides 20, and the chips stay at 438.
        assertEquals(1750 - 1312, stake(t, 0, 1750 - 1312, new int[0]));
        t.chips = 1000;
        // With chips reset to 1000, this rig is the case the test names both bust, and the 750
        // stake comes back to make 1000.
        assertEquals(1000, stake(t, 0, 250, new int[] {3, FIVE, 51, FIVE}));
        // Choice 1 stakes a quarter, 250, and the all-ten tie keeps the 750 left. Choice 2 stakes
        // nothing, so 750 stays through the round.
        assertEquals(750, stake(t, 1, 750, new int[0]));
        assertEquals(750, stake(t, 2, 750, new int[0]));
    }

    /**
     * Hit and stand, and the options page's mode entry: with auto mode off and a stake placed, hand 1
     * takes a card on hit and ends on stand.
     */
    @Test
    public void hitAndStandForHandOne() throws Exception
    {
        BlackjackTable t = Game.round(1);
        // Opens the round menu, steps to the mode entry and toggles it, then closes the menu,
        // leaving hand 1 to be played by key.
        Game.keys(-22, -6, -6, -20, -22);
        assertFalse((Boolean)Game.get(t, "standMode"));
        tickUntil(t, "settling", true);
        // Hand 1 gets shoe 0 (ten) and 51 (two) for 12, and shoe 4 is the two it takes on hit,
        // making the 14 that handTotals shows.
        stakeAndRig(t, 0, new int[] {51, TWO, 4, TWO});
        tickUntil(t, "actionPanel", true);
        Game.key(-20);
        tickUntil(t, "actionPanel", true);
        int cards[][] = Game.get(t, "handCards");
        assertEquals(TWO, cards[1][2]);
        // -5 moves from hit to stand, and stand ends the hand with slot 3 still -1.
        Game.keys(-5, -20);
        boolean done[] = Game.get(t, "handDone");
        assertTrue(done[1]);
        assertEquals(14, ((int[])Game.get(t, "handTotals"))[1]);
        assertEquals(-1, cards[1][3]);
    }

    /**
     * The options page leaves to the city with the chips, changes the table and cashes out;
     * below it the round menu's help, sound and main menu. Sound also turns on at a table of layout
     * mode 2, which makes no deal sounds.
     */
    @Test
    public void roundMenuEntries() throws Exception
    {
        BlackjackTable t = Game.round(2);
        t.chips = 1200;
        // The round menu's first entry leaves to the city and carries the 1200 chips as
        // pendingScore.
        Game.keys(-22, -20);
        assertEquals(GameCanvas.CITY, Game.canvas.screen);
        assertEquals(1200, (int)(Integer)Game.get(Game.canvas, "pendingScore"));
        Game.round(2);
        Game.keys(-22, -6, -20);
        assertEquals(GameCanvas.TABLES, Game.canvas.screen);
        Game.round(2);
        Game.keys(-22, -6, -6, -6, -6, -20);
        // The fifth entry puts the round into chipSelectMode.
        assertTrue((Boolean)Game.get(Game.canvas.roundView, "chipSelectMode"));
        // menu left the game muted, so the sound row's first select unmutes and the second mutes
        // again.
        Game.keys(-22, -6, -20);
        assertFalse(Game.canvas.muted);
        Game.key(-20);
        assertTrue(Game.canvas.muted);
        Game.keys(-6, -20);
        assertEquals(GameCanvas.MENU, Game.canvas.screen);
        // Scale mode 2 gives the table layout that makes no deal sounds, and setVolume must still
        // unmute there; the mode is set back to 1 before the check so later tests see the usual
        // layout.
        Layout.setScaleMode(2);
        Game.round(1);
        Layout.setScaleMode(1);
        Game.canvas.setVolume(3);
        assertFalse(Game.canvas.muted);
    }

    /**
     * Places a stake with the given choice, sets up the shoe, plays the round and returns the chips.
     */
    static int stake(BlackjackTable t, int rights, int afterStake, int rig[]) throws Exception
    {
        stakeAndRig(t, rights, rig);
        // The chips are checked after the stake is taken and the shoe rigged, before the round is
        // played out to settling.
        assertEquals(afterStake, t.chips);
        tickUntil(t, "settling", true);
        return t.chips;
    }

    /**
     * A shoe of tens, with the given index and frame pairs set, so that hand 1 gets shoe 0 and 51
     * and the dealer shoe 1 and 3 at casino 0.
     */
    static void stakeAndRig(BlackjackTable t, int rights, int rig[]) throws Exception
    {
        for(int i = 0; i < rights; i++)
        {
            // Each -5 moves one stake choice along before the select places it.
            Game.key(-5);
        }
        Game.key(-20);
        // The shoe is changed in place through reflection, so the deck deals from it; count 0
        // restarts dealing at shoe 0, which makes the rig positions the deal order.
        int shoe[] = Game.get(t.deck, "shoe");
        java.util.Arrays.fill(shoe, TEN);
        for(int i = 0; i < rig.length; i += 2)
        {
            shoe[rig[i]] = rig[i + 1];
        }
        t.deck.count = 0;
        // Ticks until settling clears, so the new deal from the rigged shoe has begun when this
        // returns.
        tickUntil(t, "settling", false);
    }

    static void tickUntil(BlackjackTable t, String flag, boolean value) throws Exception
    {
        // The final assert names the flag that failed to reach its value within 2000 ticks.
        for(int i = 0; i < 2000 && ((Boolean)Game.get(t, flag)).booleanValue() != value; i++)
        {
            Game.tick();
        }
        assertEquals(flag, value, Game.get(t, flag));
    }
}
