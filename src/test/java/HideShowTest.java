import static org.junit.Assert.*;

import org.junit.Test;

public class HideShowTest
{
    /**
     * Job 24: hiding pauses the loop and opens the menu of a running round or quiz; showing
     * resumes the loop.
     */
    @Test
    public void hidingOpensTheRoundOrQuizMenuAndShowingResumes() throws Exception
    {
        BlackjackTable t = Game.round(1);
        GameCanvas c = Game.canvas;
        c.paused = false;
        Game.onEventThread(() -> c.hideNotify());
        assertTrue(c.paused);
        assertTrue(t.finished);
        Game.onEventThread(() -> c.showNotify());
        assertFalse(c.paused);

        PracticeScreen p = PracticeTest.quiz();
        PracticeTest.paintUntil(p, 1, 5);
        Game.onEventThread(() -> c.hideNotify());
        assertTrue(p.menuActive);
        Game.onEventThread(() -> c.showNotify());
        assertFalse(c.paused);
    }
}
