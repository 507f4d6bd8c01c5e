/*
 * Boots the TwentyOne MIDlet through the emulator's headless launcher inside the test JVM and
 * gives every test class a shared handle on its GameCanvas. All state is static, so there is one
 * running MIDlet per test run. start launches it once, and menu resets the canvas to a known state
 * before each test. round and relaunch build on those two. Keys go through onEventThread so they
 * run in turn with the emulator's paints, and key, waitFor and paint each end with a blocking
 * repaint so the next assertion sees a drawn result.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Runs the MIDlet in this JVM the way the emulator does, with no display, and drives the running
 * GameCanvas with keys. The first start walks from the language choice to the menu and keeps what
 * it saw for StartTest.
 */
public final class Game
{
    /**
     * The one canvas every test drives; it is null until launch finds it, and relaunch clears it
     * before a new MIDlet starts.
     */
    static GameCanvas canvas;
    /**
     * The screen shown at the first paint, kept for StartTest; it stays -1 until start has run, as
     * afterCredits does.
     */
    static int firstScreen = -1;
    static String creditsSeen;
    static boolean creditsCompleted;
    static int afterCredits = -1;
    static boolean mutedByNo;
    /**
     * Everything the MIDlet printed to System.err, where the emulator reports an exception thrown
     * by paint or a key.
     */
    static ByteArrayOutputStream errors = new ByteArrayOutputStream();
    /**
     * What the emulator printed, where it reports the URLs the MIDlet asks the platform to open.
     */
    static ByteArrayOutputStream output = new ByteArrayOutputStream();

    /**
     * Starts the MIDlet once (RMS files under a fresh folder, so a restart finds them) and brings
     * the game to the menu with sound off.
     */
    static GameCanvas start() throws Exception
    {
        // Only the first call launches, and later calls return the same canvas, so the first-start
        // fields below describe a single run.
        if(canvas != null)
        {
            return canvas;
        }
        // Wiping the folder means stores from an earlier test run cannot leak in; relaunch does
        // not wipe it, so a restart reads what this run saved.
        File home = new File("target/rms-home");
        deleteTree(home);
        home.mkdirs();
        System.setProperty("user.home", home.getAbsolutePath());
        // Both streams are replaced before launch so every line printed lands in errors or output;
        // autoflush keeps the buffers current whenever a test reads them.
        System.setErr(new PrintStream(errors, true));
        System.setOut(new PrintStream(output, true));
        launch();
        firstScreen = canvas.screen;
        // canvas.muted is read straight after the second key, so mutedByNo records what that key
        // left the sound at.
        key(-20);
        key(-22);
        mutedByNo = canvas.muted;
        // The credits may take a while to come up after loading, hence the 15 s wait; their text
        // is captured before any key could move on.
        waitFor(GameCanvas.CREDITS, 15000);
        creditsSeen = Strings.creditsText;
        key(-20);
        // isComplete, read after one key into the credits, tells whether that key finished the
        // scrolling text; three more keys are then given 2 s to reach the menu.
        creditsCompleted = canvas.textLeft.isComplete();
        keys(-20, -20, -20);
        waitFor(GameCanvas.MENU, 2000);
        afterCredits = canvas.screen;
        return canvas;
    }

    /**
     * Starts the MIDlet again after it ended, and takes it to the menu in English with sound off.
     */
    static GameCanvas relaunch() throws Exception
    {
        canvas = null;
        launch();
        // swapSoftKeys here comes from the restored options, so back is whichever of -21 and -22
        // the stored swap makes it; with no swap it is -22, as in start.
        int back = canvas.swapSoftKeys ? -21 : -22;
        keys(-20, back);
        waitFor(GameCanvas.CREDITS, 15000);
        key(back);
        return canvas;
    }

    /**
     * Lines that start an exception or error report, leaving out the emulator's own report of a
     * machine with no sound device.
     */
    static int exceptions()
    {
        // A line counts when it begins with a dotted class name ending in Exception or Error, as a
        // trace's first line does. Frame lines start with a tab and never match. For example,
        // "java.lang.NullPointerException" counts 1, while "\tat GameCanvas.paint" and lines
        // starting with javax.sound count 0.
        String lines[] = errors.toString().split("\n");
        int n = 0;
        for(int i = 0; i < lines.length; i++)
        {
            if(lines[i].matches("[\\w.$]+(Exception|Error)\\b.*") && !lines[i].startsWith("javax.sound"))
            {
                n++;
            }
        }
        return n;
    }

    /**
     * Starts a new MIDlet, as the emulator does, and waits for its first paint.
     */
    static GameCanvas launch() throws Exception
    {
        // The system class loader makes the MIDlet's classes the same ones the test reads, such as
        // TwentyOne.instance and the static fields of Strings and GameCanvas.
        Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "--device", "device/twentyone.xml", "TwentyOne"});
        // Headless.main returns while the MIDlet starts on other threads. The loop therefore polls
        // every 20 ms, up to 500 times (about 10 s), for a current GameCanvas that has set
        // inputReady. If none comes, callers are left with a null or unready canvas.
        for(int i = 0; i < 500 && (canvas == null || !canvas.inputReady); i++)
        {
            Thread.sleep(20);
            canvas = (GameCanvas)Display.getDisplay(TwentyOne.instance).getCurrent();
        }
        return canvas;
    }

    /**
     * Sends a key as the phone does once the screen accepts keys, then waits for one paint.
     */
    static void key(int k) throws Exception
    {
        // Waits up to 200 × 10 ms for loading to end and inputReady to be set, then sends the key
        // regardless; press and release share one serialised call, so no paint falls between them.
        for(int i = 0; i < 200 && (canvas.loading || !canvas.inputReady); i++)
        {
            Thread.sleep(10);
        }
        onEventThread(() -> {
            canvas.keyPressed(k);
            canvas.keyReleased(k);
        });
        paint();
    }

    /**
     * Runs r where the emulator delivers keys and paints, one at a time, and waits for it.
     */
    static void onEventThread(Runnable r) throws Exception
    {
        // The flag is set in finally, so the waiter wakes even when r throws; the throw itself
        // stays on the event thread. The 5 s timeout only makes the loop recheck, so the call
        // returns only once r has run.
        final Object done = new Object();
        final boolean ran[] = new boolean[1];
        Display.getDisplay(TwentyOne.instance).callSerially(() -> {
            try
            {
                r.run();
            }
            finally
            {
                synchronized(done)
                {
                    ran[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized(done)
        {
            while(!ran[0])
            {
                done.wait(5000);
            }
        }
    }

    static void keys(int... k) throws Exception
    {
        for(int i = 0; i < k.length; i++)
        {
            key(k[i]);
        }
    }

    static void paint()
    {
        // repaint queues a paint and serviceRepaints blocks until it is done, so the caller sees
        // one finished paint.
        canvas.repaint();
        canvas.serviceRepaints();
    }

    static void waitFor(int screen, long ms) throws Exception
    {
        // Polls every 20 ms until the screen matches or ms passes, then paints once either way; a
        // timeout is not an error here, so callers assert the screen themselves.
        long end = System.currentTimeMillis() + ms;
        while(canvas.screen != screen && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
        }
        paint();
    }

    /**
     * Back to the menu from wherever the last test left the game, in English with sound off and the
     * soft keys as they come, with the loop running at the menu's 20 ticks a second.
     */
    static GameCanvas menu() throws Exception
    {
        start();
        // Each field is reset because earlier tests leave it changed; soundLevel is private, so it
        // is set through reflection.
        canvas.paused = false;
        canvas.swapSoftKeys = false;
        canvas.exitConfirm = false;
        canvas.muted = true;
        set(canvas, "soundLevel", new Integer(0));
        GameCanvas.soundChoice = 0;
        Strings.setLanguage(0);
        // A loop that has died would never change fps, so this stops the test early with a clear
        // message.
        org.junit.Assert.assertTrue("the game loop has ended", loopRunning());
        onEventThread(() -> canvas.openMenu());
        // Gives the loop up to 150 × 20 ms to settle at the menu's 20 frames a second after
        // openMenu.
        for(int i = 0; i < 150 && canvas.fps != 20; i++)
        {
            Thread.sleep(20);
        }
        paint();
        return canvas;
    }

    /**
     * From the menu through the place intro and the city to a round at casino 0 and the given
     * table, with no casino's alarm raised, then stops the loop so the test ticks the round itself.
     */
    static BlackjackTable round(int table) throws Exception
    {
        menu();
        set(canvas, "bets", new int[4]);
        // The first -5 moves off the first menu entry, and the selects go through the intro and
        // city; each extra -5 moves one table on, so table 1 sends none.
        keys(-5, -20, -20, -20);
        for(int i = 1; i < table; i++)
        {
            key(-5);
        }
        // The loop is paused before the last select, so the round it opens advances only through
        // tick; the 100 ms sleep lets a tick already under way finish.
        canvas.paused = true;
        Thread.sleep(100);
        key(-20);
        return canvas.roundView;
    }

    /**
     * One tick of the round as the loop runs it, then its paint.
     */
    static void tick() throws Exception
    {
        // update runs on the test thread, which holds only while the loop is paused, as round
        // leaves it.
        canvas.roundView.update();
        paint();
    }

    /**
     * A tick that throws ends the loop thread for good, silently; this finds it still there.
     */
    static boolean loopRunning()
    {
        // Scans every thread's stack for a GameCanvas.run frame anywhere in it, so the loop is
        // found even while it sleeps or paints.
        StackTraceElement stacks[][] = Thread.getAllStackTraces().values().toArray(new StackTraceElement[0][]);
        for(int i = 0; i < stacks.length; i++)
        {
            for(int j = 0; j < stacks[i].length; j++)
            {
                if(stacks[i][j].getMethodName().equals("run") && stacks[i][j].getClassName().equals("GameCanvas"))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception
    {
        Field f = field(o, name);
        // A Class argument reads a static field with null as receiver; the cast is unchecked, so a
        // wrong type fails where the caller uses the value.
        return (T)f.get(o instanceof Class ? null : o);
    }

    static void set(Object o, String name, Object value) throws Exception
    {
        field(o, name).set(o instanceof Class ? null : o, value);
    }

    private static Field field(Object o, String name) throws Exception
    {
        // getDeclaredField looks only at the class itself, so inherited fields are not found.
        Field f = (o instanceof Class ? (Class<?>)o : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void deleteTree(File f)
    {
        // listFiles gives null for a plain file or a missing folder, which ends the recursion;
        // children go first because File.delete removes only an empty directory.
        File children[] = f.listFiles();
        for(int i = 0; children != null && i < children.length; i++)
        {
            deleteTree(children[i]);
        }
        f.delete();
    }
}
