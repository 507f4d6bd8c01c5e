/*
 * Draws single lines or word-wrapped, scrolling boxes of text in the small system font, always as
 * the chosen colour over a one-pixel shadow of the opposite colour. setText and drawString set a
 * single line; setBox wraps a string into the lines array and switches draw() to box mode until
 * the next setText. The box's lines, position, size, scroll and shown-letter count are shared by
 * setBox, scrollTo, update and drawLines, so setBox must come first. draw shows the whole box,
 * while drawBox shows only the letters that update has revealed so far.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text with the phone's small font, white or black, each with a shadow of the other. It
 * holds either one line (setText, drawString) or a box (setBox) of word-wrapped lines that scroll;
 * draw() draws whichever was set last. The credits use the box letter by letter: update shows more of it, drawBox draws what is
 * shown.
 */
public final class TextWriter
{
    /**
     * Where all drawing goes. Callers point it at an offscreen image while baking and back at the
     * screen afterwards.
     */
    public Graphics graphics;
    private Font font;
    private int color;
    private String text = "";
    private int x;
    private int y;
    /**
     * True from setBox until the next setText, and picks which path draw() takes.
     */
    private boolean boxMode;
    /**
     * Wrapped box lines without the spaces at which they were broken; empty until setBox and again
     * after release.
     */
    private String lines[] = new String[0];
    private int boxWidth;
    private int boxHeight;
    /**
     * Pixel offset subtracted from every line's y in drawLines, kept within range by scrollTo.
     */
    private int scroll;
    /**
     * Letters of the box shown by drawBox, and the box's letter count.
     */
    private int shown;
    private int letters;

    public TextWriter(int width, int height, Graphics g)
    {
        graphics = g;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * The sheets at path are placeholders, so only the colour is taken: white for
     * Layout.whiteFont, black for Layout.blackFont.
     */
    public void loadFont(String path, int fontId)
    {
        color = fontId == Layout.whiteFont ? 0xffffff : 0;
    }

    public void setText(String s)
    {
        text = s;
        boxMode = false;
    }

    public void setPosition(int px, int py)
    {
        x = px;
        y = py;
    }

    /**
     * Draws s at once and leaves it as the current line at that place.
     */
    public void drawString(String s, int px, int py)
    {
        setText(s);
        setPosition(px, py);
        draw();
    }

    public int getTextWidth()
    {
        return font.stringWidth(text);
    }

    public int getLineHeight()
    {
        return font.getHeight();
    }

    /**
     * One line.
     */
    public int getScrollStep()
    {
        return getLineHeight();
    }

    /**
     * Wraps s into lines no wider than w, breaking between words, for a w x h box at px, py. The
     * scroll goes back to the top and no letter is shown yet for drawBox.
     */
    public void setBox(String s, int px, int py, int w, int h)
    {
        setPosition(px, py);
        boxWidth = w;
        boxHeight = h;
        boxMode = true;
        scroll = 0;
        shown = 0;
        // The count includes every space, including the ones dropped at line breaks; drawLines
        // subtracts one extra per line to match.
        letters = s.length();
        Vector v = new Vector();
        String line = "";
        int i = 0;
        while(i < s.length())
        {
            // With no space left, the word runs to the end; then i becomes length + 1 and the loop
            // ends.
            int end = s.indexOf(' ', i);
            if(end < 0)
            {
                end = s.length();
            }
            String word = s.substring(i, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // The line must already hold something before it is broken, so a single word wider
            // than w still gets its own line and overflows rather than looping.
            if(line.length() > 0 && font.stringWidth(joined) > w)
            {
                v.addElement(line);
                line = word;
            }
            else
            {
                line = joined;
            }
            i = end + 1;
        }
        if(line.length() > 0)
        {
            v.addElement(line);
        }
        lines = new String[v.size()];
        v.copyInto(lines);
    }

    /**
     * Clamps n to what the box can scroll, stores it and returns it.
     */
    public int scrollTo(int n)
    {
        // If the text is shorter than the box, max is negative; n is first lowered to it and then
        // raised to 0. For example, 2 lines of height 12 in a 40-pixel box give max -16, so any n
        // ends as 0.
        int max = lines.length * font.getHeight() - boxHeight;
        if(n > max)
        {
            n = max;
        }
        if(n < 0)
        {
            n = 0;
        }
        scroll = n;
        return n;
    }

    /**
     * Draws the box after setBox, otherwise the current line.
     */
    public void draw()
    {
        if(boxMode)
        {
            // Passes the full letter count, so draw ignores how far update has got.
            drawLines(letters);
            return;
        }
        graphics.setFont(font);
        drawText(text, x, y);
    }

    /**
     * Each colour gets a shadow of the other, so that the text reads on any background.
     */
    private void drawText(String s, int px, int py)
    {
        // XOR with 0xffffff turns white into black and black into white; the shadow is drawn first
        // so the main text lies on top of it.
        graphics.setColor(color ^ 0xffffff);
        graphics.drawString(s, px + 1, py + 1, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(color);
        graphics.drawString(s, px, py, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * One tick of the letter-by-letter box: two more letters show.
     */
    public void update()
    {
        if(shown < letters)
        {
            // Steps by two, so with an odd count shown ends one past letters; isComplete therefore
            // tests with >=.
            shown += 2;
        }
    }

    public boolean isComplete()
    {
        return shown >= letters;
    }

    public void complete()
    {
        shown = letters;
    }

    public void drawBox()
    {
        drawLines(shown);
    }

    /**
     * Draws the box's lines in view, clipped to the box, up to count letters.
     */
    private void drawLines(int count)
    {
        // The clip is saved because clipRect only narrows the current clip, and it is restored
        // afterwards so later drawing is not confined to the box.
        int cx = graphics.getClipX();
        int cy = graphics.getClipY();
        int cw = graphics.getClipWidth();
        int ch = graphics.getClipHeight();
        graphics.clipRect(x, y, boxWidth, boxHeight);
        graphics.setFont(font);
        for(int i = 0; i < lines.length && count > 0; i++)
        {
            // For example, "ab cd" wrapped as "ab" and "cd" with count 4 draws "ab", then count is
            // 4 - 3 = 1, so only "c" is drawn.
            String s = lines[i].length() > count ? lines[i].substring(0, count) : lines[i];
            drawText(s, x, y + i * font.getHeight() - scroll);
            // The extra 1 accounts for the space removed at the break; once count reaches 0 or
            // below, the remaining lines are not drawn at all.
            count -= lines[i].length() + 1;
        }
        graphics.setClip(cx, cy, cw, ch);
    }

    public void release()
    {
        lines = new String[0];
        text = "";
    }
}
