/*
 * Builds a name from phone-keypad presses into a StringBuffer of at most maxLength characters.
 * onKey appends a letter, cycles the letter that is still pending, adds a space or deletes a
 * character. update, called on each tick, blinks the cursor and settles a pending letter once
 * idleTicks reaches SETTLE_TICKS. onKeyReleased restarts that pause. Keys are ignored unless
 * startEditing has been called, and draw hands the text to the canvas's textBottom with a trailing
 * underscore while the cursor is on.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Name entry on the high-score row, typed on the phone keypad: keys 2 to 9 cycle through their
 * letters, and another key or a pause of five ticks settles the letter. 0 is a space and the
 * right soft key (clear) deletes the last letter. The canvas's textBottom draws it.
 */
public final class NameInput
{
    /**
     * The row is found as key code minus 50. Codes 50 to 57 are the characters '2' to '9', so '2'
     * gives "ABC".
     */
    private static final String KEY_LETTERS[] = {
        "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"
    };
    /**
     * update runs five times a second, so five idle ticks are a one-second pause.
     */
    private static final int SETTLE_TICKS = 5;

    public boolean cursorVisible;
    private GameCanvas canvas;
    private StringBuffer text = new StringBuffer();
    private int maxLength;
    private int x;
    private int y;
    private boolean editing;
    /**
     * Key whose letter is still cycling (50 to 57), or -1; idleTicks counts ticks since a key.
     */
    private int pendingKey = -1;
    private int letterIndex;
    private int idleTicks;

    public NameInput(GameCanvas canvas, Graphics g, String name, int px, int py, int mode, int width, int maxLength)
    {
        this.canvas = canvas;
        this.maxLength = maxLength;
        setPosition(px, py);
    }

    public void setPosition(int px, int py)
    {
        x = px;
        y = py;
    }

    public void setText(String s)
    {
        text = new StringBuffer(s);
        // Clearing the pending key keeps the next press from overwriting a character of the new
        // text.
        pendingKey = -1;
    }

    public String getText()
    {
        return text.toString();
    }

    public void startEditing()
    {
        editing = true;
        pendingKey = -1;
    }

    public void stopEditing()
    {
        editing = false;
        cursorVisible = false;
        pendingKey = -1;
    }

    /**
     * One tick: the cursor blinks, and a cycling letter settles after the pause.
     */
    public void update()
    {
        if(!editing)
        {
            return;
        }
        cursorVisible = !cursorVisible;
        // The && means idleTicks only grows while a letter is cycling. Five ticks after the last
        // press or release the letter settles, and the same key then starts a new letter.
        if(pendingKey != -1 && ++idleTicks >= SETTLE_TICKS)
        {
            pendingKey = -1;
        }
    }

    public void onKey(int key)
    {
        if(!editing)
        {
            return;
        }
        // Any key while editing restarts the settling pause.
        idleTicks = 0;
        if(key >= 50 && key <= 57)
        {
            String letters = KEY_LETTERS[key - 50];
            if(key == pendingKey)
            {
                // Pressing 50 four times gives A, then B, then C, then A again, because the index
                // wraps at the length of "ABC".
                letterIndex = (letterIndex + 1) % letters.length();
                text.setCharAt(text.length() - 1, letters.charAt(letterIndex));
            }
            else
            if(text.length() < maxLength)
            {
                pendingKey = key;
                letterIndex = 0;
                text.append(letters.charAt(0));
            }
            return;
        }
        // Any key other than 2 to 9 settles the pending letter first, so the next letter key
        // always starts a new character.
        pendingKey = -1;
        if(key == 48 && text.length() < maxLength)
        {
            text.append(' ');
        }
        else
        if(key == -22 && text.length() > 0)
        {
            text.setLength(text.length() - 1);
        }
    }

    /**
     * The pause that settles a letter counts from the release.
     */
    public void onKeyReleased()
    {
        idleTicks = 0;
    }

    public void draw(boolean active)
    {
        String s = text.toString();
        if(active && cursorVisible)
        {
            // update flips cursorVisible on each tick, so the underscore shows on every other
            // tick.
            s = s + "_";
        }
        canvas.textBottom.drawString(s, x, y);
    }

    public void release()
    {
        // After release, a call to draw would throw NullPointerException when it reaches canvas,
        // so draw must not be called afterwards.
        canvas = null;
    }
}
