/*
 * Drives the game by key sequences and checks which slots of the canvas sounds array are filled or
 * cleared, and how the muted flag ends up; each assertion assumes the keys before it have already
 * been handled.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SoundTest
{
    /**
     * Muted, no player is made; with sound on, the options play the select sound, the menu
     * and city tracks are made on their screens and dropped when those are left, and a round's
     * release drops the select sound it played.
     */
    @Test
    public void tracksFollowTheScreensAndNothingPlaysMuted() throws Exception
    {
        GameCanvas c = Game.menu();
        assertNull(c.sounds[0]);
        Game.keys(-5, -5, -5, -20, -6, -6, -5);
        assertFalse(c.muted);
        assertNotNull(c.sounds[2]);
        Game.key(-22);
        assertNull(c.sounds[2]);
        assertNotNull(c.sounds[0]);
        Game.keys(-5, -20);
        assertNull(c.sounds[0]);
        Game.key(-20);
        assertNotNull(c.sounds[1]);
        Game.key(-22);
        assertNull(c.sounds[1]);
        assertNotNull(c.sounds[0]);
        // From inside round 1, the same options path must again leave sound on, and the following
        // keys must release slot 2.
        Game.round(1);
        Game.keys(-22, -6, -6, -6, -6, -6, -20);
        assertFalse(c.muted);
        assertNotNull(c.sounds[2]);
        Game.keys(-6, -20);
        assertNull(c.sounds[2]);
        Game.keys(-5, -5, -5, -20, -6, -6, -5, -22);
        assertTrue(c.muted);
        assertNull(c.sounds[0]);
    }
}
