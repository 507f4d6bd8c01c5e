/**
 * Scores a hand of card frames (rank = frame / 4 in the order A, 2 to 10, J, Q, K; -1 is an empty
 * slot).
 */
public final class HandScore
{
    /**
     * Best total of the last hand calculated: an ace counts 11 unless that goes over 21.
     */
    public int total;

    /**
     * Sets total and returns true while the hand draws on: below 16 with a fifth slot free.
     */
    public boolean calculate(int cards[])
    {
        total = 0;
        int aces = 0;
        int count = 0;
        for(int i = 0; i < cards.length; i++)
        {
            if(cards[i] == -1)
            {
                // An empty slot adds nothing and does not count toward the five cards.
                continue;
            }
            count++;
            int rank = cards[i] / 4;
            if(rank == 0)
            {
                aces++;
                total += 11;
            }
            else
            {
                // Ranks 9 to 12 (10, J, Q, K) add 10. Lower ranks add rank + 1, so rank 4 adds 5.
                total += rank >= 9 ? 10 : rank + 1;
            }
        }
        // A, A, 9 starts at 11 + 11 + 9 = 31. One step takes it to 21, and the loop stops with the
        // second ace still counted as 11.
        while(total > 21 && aces > 0)
        {
            total -= 10;
            aces--;
        }
        // A 10 and a 5 give 15 with two cards, so the result is true. A total of 16 or more, or a
        // fifth card, stops drawing.
        return total < 16 && count < 5;
    }
}
