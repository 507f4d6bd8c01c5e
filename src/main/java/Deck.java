/*
 * Keeps the 52 frames in shoe as one permutation: the first count entries are already dealt and
 * the rest are still to come. reshuffle builds a new random order and sets count to 0. draw,
 * drawAt and drawAlt each deal by bringing the chosen card to position count and then advancing
 * count. The quiz calls deal once to zero answer and reshuffle, then calls shuffle once per
 * question card, which puts the card into frameIndex and adds that card's value for the chosen
 * system to answer.
 */
import java.util.Random;

/**
 * A shuffled shoe of the 52 card frames (rank = frame / 4 in the order A, 2 to 10, J, Q, K). The
 * round deals from it; the practice quiz draws its question cards from it and keeps the running
 * count of the chosen counting system.
 */
public final class Deck
{
    /**
     * Count of each rank, A to K, for the four systems: Hi-Lo, KO, Hi-Opt I and Hi-Opt II.
     */
    private static final int COUNTS[][] = {
        {-1, 1, 1, 1, 1, 1, 0, 0, 0, -1, -1, -1, -1},
        {-1, 1, 1, 1, 1, 1, 1, 0, 0, -1, -1, -1, -1},
        {0, 0, 1, 1, 1, 1, 1, 0, 0, -1, -1, -1, -1},
        {0, 1, 1, 2, 2, 1, 1, 0, 0, -2, -2, -2, -2}
    };

    /**
     * Casino index the round stores here; it becomes the round's deck cursor.
     */
    public byte seed;
    /**
     * Cards dealt from the shoe.
     */
    public int count;
    /**
     * Counting system 0 to 3, the question card's frame and the running count.
     */
    public byte choice;
    public int frameIndex;
    public int answer;
    private int shoe[] = new int[52];
    private Random random = new Random();

    public Deck()
    {
        reshuffle();
    }

    public int draw()
    {
        // count must be below 52. At 52 the index runs past the array and throws
        // ArrayIndexOutOfBoundsException, so a caller checks isReshuffling before dealing.
        return shoe[count++];
    }

    /**
     * Deals the card cursor places into the rest of the shoe.
     */
    public int drawAt(int cursor)
    {
        // With count 10 and cursor 50, 50 % 42 = 8, so the card at index 18 is dealt. At count 52
        // the divisor is zero and the remainder throws ArithmeticException.
        return drawFrom(count + cursor % (52 - count));
    }

    /**
     * Deals the card cursor places from the back of the shoe.
     */
    public int drawAlt(int cursor)
    {
        // The same cursor counts from the last card instead: with count 10 and cursor 50 the index
        // is 51 - 8 = 43.
        return drawFrom(51 - cursor % (52 - count));
    }

    /**
     * Moves the card at index to the front of the rest, then deals it.
     */
    private int drawFrom(int index)
    {
        int card = shoe[index];
        // The swap keeps indices 0 to count - 1 as dealt cards, so whichever card is chosen, the
        // undealt ones stay together after count.
        shoe[index] = shoe[count];
        shoe[count] = card;
        return draw();
    }

    /**
     * True once the shoe has no card left to deal.
     */
    public boolean isReshuffling()
    {
        return count >= 52;
    }

    public void reshuffle()
    {
        for(int i = 0; i < 52; i++)
        {
            shoe[i] = i;
        }
        for(int i = 51; i > 0; i--)
        {
            // j runs from 0 to i inclusive, so a card may keep its place. This is a Fisher-Yates
            // pass, which gives every order the same chance.
            int j = random.nextInt(i + 1);
            int card = shoe[i];
            shoe[i] = shoe[j];
            shoe[j] = card;
        }
        count = 0;
    }

    /**
     * Takes the next question card and adds its count to answer.
     */
    public void shuffle()
    {
        frameIndex = draw();
        // choice must be 0 to 3. Frame 17 has rank 4, a five, so in Hi-Lo (row 0) it adds 1 to
        // answer.
        answer += COUNTS[choice][frameIndex / 4];
    }

    /**
     * Starts a new quiz: count 0 and a fresh shoe.
     */
    public void deal()
    {
        // answer is cleared before the reshuffle, so the new quiz counts only the cards it deals
        // itself.
        answer = 0;
        reshuffle();
    }
}
