/*
 * Entry point that creates the one GameCanvas on the first startApp and makes it current. On later
 * starts and on pauses it forwards to the canvas's showNotify and hideNotify. The canvas ends the
 * MIDlet through exitApp.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. The first startApp creates the one GameCanvas and shows it; the canvas sets itself
 * up on its first paint.
 */
public final class TwentyOne extends MIDlet
{
    public static TwentyOne instance;
    private GameCanvas canvas;

    public TwentyOne()
    {
        // Stored statically so code without a reference can reach the MIDlet, for example to call
        // exitApp.
        instance = this;
    }

    public void startApp()
    {
        if(canvas == null)
        {
            canvas = new GameCanvas(this);
            Display.getDisplay(this).setCurrent(canvas);
        }else
        {
            // a start after a pause: the canvas is still current, so it is shown again here
            canvas.showNotify();
        }
    }

    /**
     * The emulator pauses the MIDlet when its window is minimized; the canvas hides as on a
     * hideNotify.
     */
    public void pauseApp()
    {
        if(canvas != null)
        {
            canvas.hideNotify();
        }
    }

    public void destroyApp(boolean unconditional)
    {
    }

    /**
     * Called by GameCanvas.release once everything is freed.
     */
    public void exitApp()
    {
        destroyApp(true);
        // destroyApp runs first, because notifyDestroyed tells the platform that the MIDlet has
        // already cleaned up.
        notifyDestroyed();
    }
}
