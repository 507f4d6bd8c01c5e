/*
 * Tests TextWriter's word wrapping, scroll limits and letter-by-letter reveal, drawing onto a 176
 * by 205 off-screen image once the game has started and the white font is loaded.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextWriterTest
{
    /**
     * Shared by all tests, so each test calls setBox before it checks anything.
     */
    static TextWriter writer;

    @BeforeClass
    public static void emulator() throws Exception
    {
        Game.start();
        writer = new TextWriter(176, 205, Image.createImage(176, 205).getGraphics());
        writer.loadFont("/font/englishW.png", Layout.whiteFont);
    }

    @Test
    public void wrappingKeepsWordsWholeWithinTheWidth() throws Exception
    {
        String text = "Count every card you see and bet big when the deck is rich in tens";
        writer.setBox(text, 0, 0, 60, 40);
        String lines[] = Game.get(writer, "lines");
        assertTrue(lines.length > 2);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        StringBuffer joined = new StringBuffer();
        for(int i = 0; i < lines.length; i++)
        {
            // Widths are measured in the small plain system font, so this assumes the writer wraps
            // with that font's metrics.
            assertTrue(lines[i], font.stringWidth(lines[i]) <= 60);
            joined.append(i == 0 ? "" : " ").append(lines[i]);
        }
        // Rejoining the lines with single spaces must give back the input, so no word may be split
        // or dropped.
        assertEquals(text, joined.toString());
    }

    @Test
    public void scrollingStopsAtBothEnds() throws Exception
    {
        writer.setBox("one two three four five six seven eight nine ten", 0, 0, 30, writer.getLineHeight() * 2);
        String lines[] = Game.get(writer, "lines");
        assertEquals(0, writer.scrollTo(-5));
        // In a box two lines tall, the furthest scroll is the line count minus two, times the line
        // height; for example, 5 lines at 12 pixels gives 36.
        assertEquals((lines.length - 2) * writer.getLineHeight(), writer.scrollTo(10000));
        writer.setBox("short", 0, 0, 100, 40);
        assertEquals(0, writer.scrollTo(writer.getScrollStep()));
    }

    @Test
    public void creditsBoxShowsLetterByLetterAndCompletes()
    {
        writer.setBox("Credits roll", 0, 0, 100, 40);
        assertFalse(writer.isComplete());
        // The test expects six updates to reveal all of this 12-character text.
        for(int i = 0; i < 6; i++)
        {
            writer.update();
        }
        assertTrue(writer.isComplete());
        writer.setBox("Credits roll", 0, 0, 100, 40);
        writer.complete();
        assertTrue(writer.isComplete());
    }
}
