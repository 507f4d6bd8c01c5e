/*
 * Tests of the place intro, the city and its casinos, the rounds that raise a casino's alarm, and
 * the three endings, all driven through Game. State is read via Game.get and Game.set on private
 * fields such as subIndex, bets and pendingScore. subIndex holds the ending chosen: 0 best, 1
 * busted, 2 escape.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/**
 * The place intro, the city with its casinos and alarm levels, the table choice and the endings.
 */
public class CityTest
{
    /**
     * The city intro flies the airplane from three quarters of the width to an eighth.
     */
    @Test
    public void airplaneFliesInOnTheCityIntro() throws Exception
    {
        GameCanvas c = Game.menu();
        Game.keys(-5, -20);
        assertEquals(GameCanvas.PLACE, c.screen);
        Sprite plane = Game.get(c, "airplaneSprite");
        // With a width of 176, the plane starts at 176 * 3 / 4 = 132 and must reach 176 / 8 = 22.
        assertEquals(176 * 3 / 4, plane.getX());
        // Waits up to 200 times 30 ms, about 6 s, for the flight to finish.
        for(int i = 0; i < 200 && plane.getX() != 176 / 8; i++)
        {
            Thread.sleep(30);
        }
        assertEquals(176 / 8, plane.getX());
        Game.key(-20);
        assertEquals(GameCanvas.CITY, c.screen);
    }

    /**
     * Casinos wrap, a table opens a round with that many seats, each round raises
     * the casino's alarm, and the fifth round running at one casino is the busted ending.
     */
    @Test
    public void fifthRoundRunningAtOneCasinoIsBusted() throws Exception
    {
        GameCanvas c = Game.menu();
        Game.set(c, "bets", new int[4]);
        Game.keys(-5, -20, -20, -2);
        // The keys leave casino index 3 selected, reached by the wrap the test is named for.
        assertEquals(3, (int)(Integer)Game.get(c, "subIndex"));
        Game.keys(-5);
        for(int round = 1; round <= 4; round++)
        {
            Game.keys(-20, -5, -20);
            assertEquals(GameCanvas.ROUND, c.screen);
            // A round opened this way has 2 seats.
            assertEquals(2, (int)(Integer)Game.get(c.roundView, "seats"));
            // bets[0] counts the rounds started at casino 0, rising by one each round.
            assertEquals(round, ((int[])Game.get(c, "bets"))[0]);
            Game.keys(-22, -20);
            assertEquals(GameCanvas.CITY, c.screen);
        }
        // The fifth round at the same casino gives the ending rather than a round.
        Game.keys(-20, -20);
        assertEquals(GameCanvas.ENDING, c.screen);
        assertEquals(1, (int)(Integer)Game.get(c, "subIndex"));
    }

    /**
     * Above 1000 chips cashing out is the best ending, 1000 or less the escape, which
     * animates; back on the city ends a running session with its ending, and so do 0 chips.
     */
    @Test
    public void endingsFollowTheChips() throws Exception
    {
        // Reuses the shared canvas rather than going back through the menu.
        GameCanvas c = Game.canvas;
        Game.round(1).chips = 1500;
        Game.keys(-22, -6, -6, -6, -20);
        assertEquals(GameCanvas.ENDING, c.screen);
        // 1500 is above 1000, which gives ending 0.
        assertEquals(0, (int)(Integer)Game.get(c, "subIndex"));
        // A fresh round's chips lead to ending 2, the escape.
        Game.round(1);
        Game.keys(-22, -6, -6, -6, -20);
        assertEquals(2, (int)(Integer)Game.get(c, "subIndex"));
        // Restarting the loop lets the ending sprite animate during the 2.5 s sleep.
        c.paused = false;
        Thread.sleep(2500);
        assertTrue(((Sprite)Game.get(c, "endSprite")).getFrame() >= 1);
        Game.round(1).chips = 900;
        Game.keys(-22, -20, -22);
        assertEquals(GameCanvas.ENDING, c.screen);
        assertEquals(2, (int)(Integer)Game.get(c, "subIndex"));
        // The running session's 900 chips become the pending score.
        assertEquals(900, (int)(Integer)Game.get(c, "pendingScore"));
        Game.round(1).chips = 0;
        // Ticks up to 2000 times until the round with 0 chips leaves ROUND.
        for(int i = 0; i < 2000 && c.screen == GameCanvas.ROUND; i++)
        {
            Game.tick();
        }
        assertEquals(GameCanvas.ENDING, c.screen);
        assertEquals(0, (int)(Integer)Game.get(c, "pendingScore"));
    }
}
