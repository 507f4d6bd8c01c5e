import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. startApp creates the one GameCanvas and shows it; the canvas sets itself up on its
 * first paint.
 */
public final class TwentyOne extends MIDlet
{
    public static TwentyOne instance;
    private GameCanvas canvas;

    public TwentyOne()
    {
        instance = this;
    }

    public void startApp()
    {
        if(canvas == null)
        {
            canvas = new GameCanvas(this);
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void pauseApp()
    {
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
        notifyDestroyed();
    }
}
