/*
 * Runs one game start-up and checks what Game recorded: the first screen, muting by the no answer,
 * and the screen reached after the credits.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    /**
     * The first paint sets up on the language choice; no to sound mutes; the
     * logos give way to the credits, whose first select completes the box, and the menu follows.
     */
    @Test
    public void startsOnLanguageChoiceThenIntroCreditsAndMenu() throws Exception
    {
        Game.start();
        assertEquals(GameCanvas.LANGUAGE, Game.firstScreen);
        assertTrue(Game.mutedByNo);
        assertNotNull(Game.creditsSeen);
        assertTrue(Game.creditsCompleted);
        assertEquals(GameCanvas.MENU, Game.afterCredits);
    }
}
