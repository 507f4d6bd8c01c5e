/*
 * Unit checks of HandScore, Deck and the four counting systems, with no game running. card(rank)
 * builds the frames, four per rank. The tests trace hand totals with aces, draw all 52 cards
 * through three draw calls, and rig the shoe through Game.get to compare each system's running
 * count with a table.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The card rules the round and the quiz rest on: hand totals and the stop rule, the shoe, and the
 * four counting systems.
 */
public class RulesTest
{
    /**
     * Frames of the face sheet: rank 0 is the ace, 9 to 12 are 10, J, Q, K.
     */
    static int card(int rank)
    {
        return rank * 4;
    }

    @Test
    public void handTotalsCountAcesAndFacesAndStopFromSixteen()
    {
        HandScore h = new HandScore();
        // calculate returns true only for the 15 below; every total of 16 or more, including the
        // bust 22, gives false, which is the stop-from-16 rule.
        assertFalse(h.calculate(new int[] {card(0), card(12), -1, -1, -1}));
        assertEquals(21, h.total);
        // One ace counts 11 and the other 1: 11 + 1 + 3 = 15.
        assertTrue(h.calculate(new int[] {card(0), card(0), card(2), -1, -1}));
        assertEquals(15, h.total);
        assertFalse(h.calculate(new int[] {card(9), card(5), -1, -1, -1}));
        assertEquals(16, h.total);
        assertFalse(h.calculate(new int[] {card(9), card(11), card(1), -1, -1}));
        assertEquals(22, h.total);
        // Four twos and an ace: 8 + 11 = 19.
        assertFalse(h.calculate(new int[] {card(1), card(1), card(0), card(1), card(1)}));
        assertEquals(19, h.total);
    }

    @Test
    public void noCardTwiceBeforeAReshuffle()
    {
        Deck d = new Deck();
        boolean seen[] = new boolean[52];
        for(int i = 0; i < 52; i++)
        {
            // Mixing drawAt, drawAlt and draw shows that none of them returns a card already
            // dealt; after 52 cards the deck reports reshuffling, and reshuffle sets count back to
            // 0.
            int c = i % 3 == 0 ? d.drawAt(3) : i % 3 == 1 ? d.drawAlt(2) : d.draw();
            assertFalse("card " + c + " twice", seen[c]);
            seen[c] = true;
        }
        assertTrue(d.isReshuffling());
        d.reshuffle();
        assertEquals(0, d.count);
        assertFalse(d.isReshuffling());
    }

    @Test
    public void eachSystemCountsAKnownRun() throws Exception
    {
        // A, 2, 3, 4, 5, 6, 7, 8, 9, 10, K
        int run[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12};
        // One row per system gives the running count after each card of run. In row 0 the ace
        // takes it to -1, each of 2 to 6 adds one up to 4, 7 to 9 leave it, and the ten and king
        // each take one away, ending at 2.
        int expected[][] = {
            {-1, 0, 1, 2, 3, 4, 4, 4, 4, 3, 2},
            {-1, 0, 1, 2, 3, 4, 5, 5, 5, 4, 3},
            {0, 0, 1, 2, 3, 4, 5, 5, 5, 4, 3},
            {0, 1, 2, 4, 6, 7, 8, 8, 8, 6, 4}
        };
        for(int system = 0; system < 4; system++)
        {
            Deck d = new Deck();
            // deal clears the count before choice selects the system; the deal at the end must
            // bring answer back to 0.
            d.deal();
            d.choice = (byte)system;
            int shoe[] = Game.get(d, "shoe");
            for(int i = 0; i < run.length; i++)
            {
                shoe[i] = card(run[i]);
            }
            for(int i = 0; i < run.length; i++)
            {
                // Each shuffle here must show the next shoe card in frameIndex and add that card's
                // value to answer.
                d.shuffle();
                assertEquals(card(run[i]), d.frameIndex);
                assertEquals("system " + system + " card " + i, expected[system][i], d.answer);
            }
            d.deal();
            assertEquals(0, d.answer);
        }
    }
}
