import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    /**
     * Job 1, 3, 4: the first paint sets up on the language choice; select turns sound on; the
     * logos give way to the credits, whose first select completes the box, and the menu follows.
     */
    @Test
    public void startsOnLanguageChoiceThenIntroCreditsAndMenu() throws Exception
    {
        GameCanvas c = Game.start();
        assertEquals(GameCanvas.RECOM, Game.firstScreen);
        assertNotNull(Game.creditsSeen);
        assertTrue(Game.creditsCompleted);
        assertEquals(GameCanvas.MENU, c.screen);
    }
}
