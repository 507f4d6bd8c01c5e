/*
 * Runs a MIDP card game on one full-screen Canvas. A thread started in the constructor ticks the
 * current screen in run, sleeps 1000 / fps ms and repaints, while paint draws whichever screen id
 * is in screen and keyPressed sends each key to that screen's handler. Most screen changes use the
 * same pair of calls: releaseScreenImages while screen still names the screen being left, then
 * showScreen, which loads or bakes the new screen's images and only then assigns screen. The first
 * paint captures the Graphics and runs initGame, which opens the language screen, reads saved
 * names, scores and options from three Storage objects and creates the TextWriters the screens
 * share. A game runs from the city map through table rounds, carrying the chip count in
 * pendingScore, and ends on an ending picture and the score table, whose names are written back to
 * storage; subIndex, scroll and message are shared by all screens, so transitions set them before
 * the next screen reads them.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable
{
    //screen ID
    public static final int INTRO = 0;
    /**
     * Like INTRO above, these ids are only compared and used as switch labels in showScreen,
     * releaseScreenImages, run, paint, keyPressed and the music methods. No code does arithmetic
     * on them, so a new screen needs an unused value and a branch in each switch that should
     * handle it.
     */
    public static final int CREDITS = 1;
    public static final int MENU = 2;
    public static final int PLACE = 3;
    public static final int CITY = 4;
    public static final int ROUND = 5;
    public static final int ENDING = 6;
    public static final int PRACTICE = 7;
    public static final int SCORES = 8;
    public static final int OPT = 9;
    public static final int TABLES = 10;
    public static final int HELP = 11;
    public static final int ABOUT = 12;
    /**
     * DEMO_NOTICE is reached only through handleScoreKey, which assigns screen directly. It has no
     * branch in showScreen and draws with the images TABLES left loaded.
     */
    public static final int DEMO_NOTICE = 13;
    public static final int LANGUAGE = 14;
    /**
     * SOUND_PROMPT follows LANGUAGE and leads to INTRO; it is drawn by the branch paint shares
     * with MENU and LANGUAGE.
     */
    public static final int SOUND_PROMPT = 15;
    //screen and sprites
    public TwentyOne app;
    public Image cachedImage;
    public Sprite cachedSprite;
    /**
     * Id of the screen being shown, or -1 until initGame picks LANGUAGE. showScreen assigns it only
     * after loading, and releaseScreenImages keys on it, so releaseScreenImages must be called
     * while this still names the screen being left.
     */
    public int screen;
    /**
     * Static and taken from the first paint's Graphics only. Every later paint, the TextWriters
     * and the name dialog draw through this object rather than through the Graphics passed to
     * paint. release sets it to null.
     */
    public static Graphics screenGraphics = null;
    /**
     * True from the constructor until the first paint has read the clip size and run initGame, so
     * setup happens once, on the paint thread.
     */
    private boolean needsSetup;
    /**
     * Both are first taken from the first paint's clip, then replaced inside initGame by
     * Layout.width and Layout.height, which every later layout calculation uses.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * The reference layout size, 176 by 205, handed to Layout before scaling.
     */
    public int designWidth;
    public int designHeight;
    /**
     * The images and sprites below are loaded lazily by showScreen, each only while null, and
     * dropped by releaseScreenImages when their screen is left. A screen that needs an image must
     * load it in its own showScreen branch unless the screen before it keeps that image, as
     * LANGUAGE does for SOUND_PROMPT and TABLES does for DEMO_NOTICE.
     */
    private Image logo;
    private Image sonyLogo;
    private Image logo2;
    private Image gluLogo;
    private Image titleImage;
    private Image barMiddle;
    private Image sceneImage;
    private Image tvImage;
    private Image topImage;
    private Image bottomImage;
    private Image bgImage;
    private Image placeImage;
    private Image spareImageA;
    private Image spareImageB;
    private Image casinoImages[];
    private Image tableImage;
    private Image practiceBgs[];
    private Image endImage;
    private Sprite endSprite;
    private Image spareImageC;
    private Sprite airplaneSprite;
    private Sprite soundSprite;
    private Sprite alarmSprite;
    private Image startImage;
    private Sprite arrowSprite;
    private Sprite peopleSprite;
    /**
     * Exists on SCORES only after insertScore has placed a new score, and is released when the
     * player leaves SCORES with back. While it exists, handleNameKey and the SCORES paint switch
     * into name-entry handling, and keyReleased forwards to it on any screen.
     */
    public NameInput nameDialog;
    /**
     * True while the dialog takes typed text. The confirm key in handleNameKey clears it, stores
     * the name and saves, after which back may leave the table.
     */
    public boolean nameEntryActive;

    /**
     * Set while showScreen, updateScreenAssets or loadEndImage read files. While it is set,
     * keyPressed drops keys and paint leaves inputReady false.
     */
    public boolean loading;
    /**
     * Cleared by showScreen and set by the first paint that ends with loading false, so a key
     * pressed between a screen switch and that screen's first drawn frame is ignored.
     */
    public boolean inputReady;
    /**
     * paint returns right after the one-time setup while this is false. hideNotify and release
     * clear it; showNotify and initGame set it.
     */
    public boolean drawEnabled;
    /**
     * When set, mapKey exchanges codes -21 and -22 and each screen's two soft-key labels trade
     * sides, so a label stays over the key that acts. Saved as options[1].
     */
    public boolean swapSoftKeys;
    /**
     * While set, no music player is created or started, and new rounds and minigames get volume 0.
     */
    public boolean muted;
    /**
     * Set by confirming the exit entry once. A second confirm calls release, and back clears it.
     * While it is set, the menu ignores left and right, hides the arrows and shows yes and no
     * labels.
     */
    public boolean exitConfirm;
    //sounds
    public SoundPlayer sounds[];
    /**
     * Offscreen surface used only while showScreen bakes a static screen; it is set to null again
     * once its image has been stored.
     */
    private OffscreenBuffer buffer;
    //text
    public TextWriter textLeft;
    /**
     * Black font, used for screen titles, menu and bar captions, and the ABOUT text when cheatTwo
     * is set.
     */
    public TextWriter textRight;
    /**
     * White font, used for soft-key labels and the scrolling text boxes. textLeft, also white,
     * serves only the credits and is released when MENU is left.
     */
    public TextWriter textBottom;
    //game state
    private static final int FRAME_LIMIT = 20;

    /**
     * run leaves its loop once this is false. Outside the constructor and initGame, only
     * pauseMusic, called from release, changes it, and it sets it to false.
     */
    public volatile boolean alive;
    /**
     * While set, run neither ticks nor repaints. suspend and pauseMusic set it; resumeMusic clears
     * it.
     */
    public volatile boolean paused;
    /**
     * Ticks per second. run sleeps 1000 / fps ms after each tick and skips the sleep at 0. run
     * sets 20 on INTRO, CREDITS and screens without their own branch, and 5 on SCORES. PLACE,
     * ROUND, PRACTICE and ENDING keep the value set before them: 2 from startRound, 10 from
     * startMinigame and 1 from showResult.
     */
    public int fps;
    /**
     * Counts down once per INTRO tick from fps * 6, which is 120 at 20 ticks a second, about six
     * seconds. paint picks the intro image from it, and run leaves INTRO when it reaches zero.
     */
    private int introTimer;
    /**
     * Cursor shared by all screens: menu entry, casino, table, help page, option row, or picture
     * choice on PLACE and ENDING. Several transitions carry it over: the menu index picks the PLACE
     * picture, and the table index becomes roundSeed - 1.
     */
    private int subIndex;

    /**
     * The live table on ROUND. releaseScreenImages, startRound and showResult put a chip count
     * into pendingScore before dropping it; openMenu drops it without doing so.
     */
    public BlackjackTable roundView;
    public PracticeScreen minigame;
    /**
     * The three stores behind playerNames, scores and options, opened in loadStores. saveNames
     * writes all three; handleOptionKey writes only the option store.
     */
    private Storage nameStore;
    private Storage moneyStore;
    private Storage optionStore;

    /**
     * Casino index 0 to 3 chosen on CITY. startRound raises that casino's bets counter and passes
     * the index to the new table.
     */
    private int selectedRound;
    /**
     * Casino of the previous round, -1 before the first one. Choosing the same casino again while
     * its counter is at 5 ends the game in startRound instead of starting a table.
     */
    private int lastRound;
    /**
     * One counter per casino, kept between 0 and 5 by startRound. CITY draws the selected casino's
     * counter as the alarm sprite frame.
     */
    private int bets[] = {
        0, 0, 0, 0
    };
    /**
     * Chip count carried from round to round and into the score table, -1 when no game is in
     * progress. startRound starts it at 1000, openMenu resets it to -1, and finishRound inserts it
     * into scores when it is not -1.
     */
    private int pendingScore;
    /**
     * Five names paired by index with scores, best row first; insertScore shifts both arrays
     * together.
     */
    private String playerNames[];
    /**
     * Five amounts in descending order, best first. insertScore keeps that order, and the money
     * store holds them.
     */
    private int scores[] = {
        0, 0, 0, 0, 0
    };
    /**
     * Row of the score just inserted, or -1. SCORES bakes a red bar on that row instead of the
     * name, and the name dialog is drawn on it.
     */
    private int highlightRow;
    /**
     * Written to the option store: [0] is soundLevel, [1] is 1 when the soft keys are swapped.
     */
    private int options[] = {
        0, 0
    };

    /**
     * Table number passed to beginRound: subIndex + 1 from TABLES or DEMO_NOTICE, so 1 to 5. It
     * starts at 3.
     */
    private int roundSeed;
    /**
     * Starts at 3, then comes from the option store, from the sound prompt (0 or 3) or from the
     * options screen (0 or 3). It picks the sound sprite frame and scales music volume as
     * soundLevel * 34.
     */
    private int soundLevel;
    /**
     * Reset to 0 before PLACE and ENDING. On PLACE, moveAirplane uses it as the flight step 0 to
     * 5; on ENDING, run adds one per tick.
     */
    private int frameCount;
    /**
     * Suffix of the CREDITS start image, set to 1 when INTRO ends.
     */
    private int startFrame;
    /**
     * Frame layout of the ending animation; loadEndImage sets it to 0 before every ENDING.
     */
    private int variant;

    /**
     * Requested scroll offset of whichever text box the screen shows. Keys add or subtract the
     * writer's scroll step, and each paint passes the offset to scrollTo and stores the value it
     * returns.
     */
    private int scroll;
    /**
     * Height of bar-middle.png, measured when LANGUAGE or MENU loads and reused by the CITY bake
     * and the CITY paint.
     */
    private int barHeight;
    /**
     * Text of the current screen's box; it is set just before or just after the screen switch that
     * shows it.
     */
    private String message;
    /**
     * Size of tvScreen.png, measured only when SCORES, HELP or ABOUT is baked. The HELP text box
     * and the SCORES dialog row both derive from tvHeight.
     */
    private int tvWidth;
    private int tvHeight;

    /**
     * Read from the MIDlet-Version application property in initGame, with 1.0.0 when the property
     * is missing or empty. ABOUT places it between aboutTextStart and aboutTextEnd.
     */
    public static String appVersion = null;
    /**
     * Demo-mode play time in ms and the time of the last counted ROUND frame. startRound resets
     * both to -1, and the ROUND paint advances them.
     */
    public long elapsedMs;
    public long lastTickMs;
    /**
     * Keys typed on ABOUT, four bits per key with the newest in the low bits. isCheatCode compares
     * only the low 24 bits, which hold the last six keys.
     */
    public static int cheatCode;
    /**
     * Set on ABOUT when isCheatCode matches its value. While either flag is set, ABOUT shows
     * secretText instead of the baked page; back clears both.
     */
    public boolean cheatOne;
    public boolean cheatTwo;
    /**
     * Advanced only while the menu's blinking entry is selected. The entry is drawn when the count
     * before the increment, modulo 10, is above 5, which is four frames in ten, and the count
     * returns to 0 at 20.
     */
    public static int blinkCounter;
    /**
     * Language index 0 to 5, passed to Strings.setLanguage. It is chosen on LANGUAGE, changed on the
     * options screen, and is not part of options.
     */
    public static int soundChoice = 0;
    /**
     * Used once, in initGame, to set variant.
     */
    public Random random;
    /**
     * Cleared by every MENU, LANGUAGE and SOUND_PROMPT paint. suspend forwards a back key to the minigame
     * only while this is set.
     */
    public static boolean minigameActive = false;

    /**
     * Sets every field to its start value and starts the game thread at once. No screen is chosen
     * here: screen stays -1, which run handles in its default branch at 20 ticks a second, until
     * the first paint calls initGame.
     */
    public GameCanvas(TwentyOne app)
    {
        //state flags
        swapSoftKeys = false;
        muted = false;
        nameEntryActive = false;
        cheatOne = false;
        cheatTwo = false;
        screen = -1;
        loading = false;
        inputReady = false;
        // -1 marks both demo timers as not started; the ROUND paint treats -1 in lastTickMs as its
        // first frame.
        elapsedMs = -1L;
        lastTickMs = -1L;
        //objects
        buffer = null;
        // Five default rows, which loadStores replaces with saved names when the stores already
        // hold data.
        playerNames = (new String[] {
            Strings.defaultName, Strings.defaultName, Strings.defaultName, Strings.defaultName, Strings.defaultName
        });
        casinoImages = new Image[8];
        practiceBgs = new Image[3];
        sounds = new SoundPlayer[3];
        random = new Random();
        alive = false;
        paused = true;
        fps = 0;
        //rounds and scores
        selectedRound = -1;
        lastRound = -1;
        bets = (new int[] {
            0, 0, 0, 0
        });
        pendingScore = -1;
        scores = (new int[] {
            0, 0, 0, 0, 0
        });
        highlightRow = -1;
        options = (new int[] {
            0, 0
        });
        this.app = app;
        needsSetup = true;
        // Full-screen mode is requested before the thread starts, so the clip read in the first
        // paint spans the whole display.
        setFullScreenMode(true);
        alive = true;
        paused = false;
        (new Thread(this)).start();
    }

    /**
     * Runs once, from the first paint. Layout must get its design size and section heights before
     * any Layout value is read, and showScreen(LANGUAGE) uses no TextWriter, so it can run before
     * the writers exist. loadStores runs before the music starts, so soundLevel and swapSoftKeys
     * already hold the saved values. Settings.load comes last because only the menu and later
     * screens read its flags.
     */
    private void initGame()
    {
        //screen resolution
        designWidth = 176;
        designHeight = 205;
        Layout.setDesignSize(designWidth, designHeight);
        // Scale mode 1 is passed to Layout as given; Layout's width and height then replace the
        // clip size read in paint.
        Layout.setScaleMode(1);
        screenWidth = Layout.width;
        screenHeight = Layout.height;
        // Gives Layout the heights of the five background strips before any screen asks for its
        // positions.
        loadSpriteHeights();
        //state first
        fps = FRAME_LIMIT;
        alive = true;
        paused = false;
        drawEnabled = true;
        // fps was set to 20 just above, so the intro lasts 120 ticks.
        introTimer = fps * 6;
        subIndex = 0;
        roundSeed = 3;
        soundLevel = 3;
        variant = random.nextInt() % 3;
        // LANGUAGE, the language choice, is the first screen. paint continues only after initGame
        // returns, so the TextWriters created below exist before LANGUAGE is first drawn.
        showScreen(LANGUAGE);

        //load and fonts
        loadStores();
        // All three writers draw on screenGraphics. The bakes in showScreen point them at an
        // offscreen Graphics for a moment and then point them back.
        textLeft = new TextWriter(screenWidth, screenHeight, screenGraphics);
        textLeft.loadFont("/font/englishW.png", Layout.whiteFont);
        textRight = new TextWriter(screenWidth, screenHeight, screenGraphics);
        textRight.loadFont("/font/englishB.png", Layout.blackFont);
        textBottom = new TextWriter(screenWidth, screenHeight, screenGraphics);
        textBottom.loadFont("/font/englishW.png", Layout.whiteFont);

        //resume loop and music
        resumeMusic();

        //game version from midlet
        appVersion = ((MIDlet)TwentyOne.instance).getAppProperty("MIDlet-Version");
        // A missing or empty property falls back to a fixed version string, so the ABOUT text has
        // a version to show.
        if(appVersion == null || appVersion.equals(""))
            appVersion = "1.0.0";
        appVersion.trim();

        //settings
        Settings.load();
    }

    /**
     * Loads, each only while null, the images and sprites the target screen needs. For CITY,
     * SCORES, HELP and ABOUT it draws the static parts once into a single screen-sized image.
     * Callers run releaseScreenImages first, while screen still names the old screen, and screen
     * is assigned only at the end, after loading.
     */
    private void showScreen(int screenId)
    {
        // Marks the switch as loading and blocks input until paint has drawn the new screen once.
        loading = true;
        inputReady = false;
        try
        {
            switch(screenId)
            {
            case INTRO:
                // The three intro images are loaded together; paint chooses among them by
                // introTimer.
                if(logo == null)
                {
                    logo = Image.createImage("/logo.png");
                }
                if(sonyLogo == null)
                {
                    sonyLogo = Image.createImage("/sonylogo.png");
                }
                if(gluLogo == null)
                {
                    gluLogo = Image.createImage("/glu.png");
                }
                break;

            case CREDITS:
                if(logo2 == null)
                {
                    logo2 = Image.createImage("/logo2.png");
                }
                break;

            // MENU and LANGUAGE share one set: the menu paint draws titleImage, barMiddle and the
            // two arrows from it.
            case MENU:
            // SOUND_PROMPT has no branch here and reuses the images LANGUAGE loaded. releaseScreenImages has
            // no LANGUAGE or SOUND_PROMPT branch either, so those images carry through to the menu.
            case LANGUAGE:
                if(topImage == null)
                {
                    topImage = Image.createImage("/ScreenShot/basic.png");
                }
                if(bottomImage == null)
                {
                    bottomImage = Image.createImage("/ScreenShot/basic2.png");
                }
                if(titleImage == null)
                {
                    titleImage = Image.createImage("/Menu/title.png");
                }
                if(barMiddle == null)
                {
                    barMiddle = Image.createImage("/training/bar-middle.png");
                }
                // barHeight is taken here because the CITY bake and the CITY paint need it and
                // neither measures the bar itself. LANGUAGE is the first screen, so this runs
                // before any CITY.
                barHeight = barMiddle.getHeight();
                if(arrowSprite == null)
                {
                    Image arrows = Image.createImage("/training/arrows.png");
                    // The arrow image is a two-by-two grid of equal frames; the screens draw frame
                    // 2 as the left arrow and frame 3 as the right one.
                    arrowSprite = new Sprite(arrows, arrows.getWidth() / 2, arrows.getHeight() / 2);
                }
                break;

            case PLACE:
                if(topImage == null)
                {
                    topImage = Image.createImage("/ScreenShot/basic.png");
                }
                if(bottomImage == null)
                {
                    bottomImage = Image.createImage("/ScreenShot/basic2.png");
                }
                if(bgImage == null)
                {
                    bgImage = Image.createImage("/ScreenShot/bg.png");
                }
                // The picture follows the menu cursor carried in subIndex. With casinoEnabled the
                // menu starts with the casino link, so entry 1 gives the practice picture and
                // entry 2 the travel picture with the airplane; without it, entries 0 and 1 do the
                // same. For example, with both flags off and Play selected (subIndex 1),
                // travelplace.png is loaded.
                if(placeImage == null)
                {
                    if(Settings.casinoEnabled && !Settings.trainingEnabled)
                    {
                        if(subIndex == 1)
                        {
                            placeImage = Image.createImage("/ScreenShot/train-place.png");
                            // break leaves the whole switch; nothing else in PLACE follows the
                            // picture.
                            break;
                        }
                        if(subIndex == 2)
                        {
                            placeImage = Image.createImage("/ScreenShot/travelplace.png");
                            Image airplane = Image.createImage("/ScreenShot/airplane.png");
                            // A one-frame sprite placed at three quarters of the width on the
                            // content top; moveAirplane then moves it step by step.
                            airplaneSprite = new Sprite(airplane, airplane.getWidth(), airplane.getHeight());
                            airplaneSprite.setPosition((screenWidth * 3) / 4, Layout.contentY);
                        }
                        break;
                    }
                    if(Settings.casinoEnabled && Settings.trainingEnabled)
                    {
                        if(subIndex == 1)
                        {
                            placeImage = Image.createImage("/ScreenShot/train-place.png");
                            break;
                        }
                        if(subIndex == 2)
                        {
                            placeImage = Image.createImage("/ScreenShot/travelplace.png");
                            Image airplane = Image.createImage("/ScreenShot/airplane.png");
                            airplaneSprite = new Sprite(airplane, airplane.getWidth(), airplane.getHeight());
                            airplaneSprite.setPosition((screenWidth * 3) / 4, Layout.contentY);
                        }
                        break;
                    }
                    if(subIndex == 0)
                    {
                        placeImage = Image.createImage("/ScreenShot/train-place.png");
                        break;
                    }
                    if(subIndex == 1)
                    {
                        placeImage = Image.createImage("/ScreenShot/travelplace.png");
                        Image airplane = Image.createImage("/ScreenShot/airplane.png");
                        airplaneSprite = new Sprite(airplane, airplane.getWidth(), airplane.getHeight());
                        airplaneSprite.setPosition((screenWidth * 3) / 4, Layout.contentY);
                    }
                }
                break;

            // CITY bakes the map, title and soft labels into casinoImages[0] once. The casino
            // highlights and the alarm stay separate because they change with the cursor.
            case CITY:
                if(barMiddle == null)
                {
                    barMiddle = Image.createImage("/training/bar-middle.png");
                }
                // barX is computed once from the bar width and kept in Layout for every screen
                // that draws the bar.
                if(Layout.barX == -1)
                {
                    Layout.initBarX(barMiddle.getWidth());
                }
                // barY is shared by MENU, CITY and TABLES, and each sets its own value before
                // using it.
                Layout.setBarY(Layout.bg2Y);
                // The baked background stacks the top bar, the three practice bands, the bottom
                // bar and the map at their Layout positions, then draws the title, the alarm label
                // and the soft labels on top.
                if(casinoImages[0] == null)
                {
                    buffer = null;
                    buffer = new OffscreenBuffer(screenWidth, screenHeight);
                    buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                    buffer.drawFile("/training/practice-bg_01.png", 0, Layout.bg1Y);
                    buffer.drawFile("/training/practice-bg_02.png", 0, Layout.bg2Y);
                    buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bg3Y);
                    buffer.drawFile("/ScreenShot/basic2.png", 0, screenHeight - Layout.bottomBarHeight);
                    buffer.drawFile("/CitySite/mapBg.png", Layout.contentX, Layout.contentY);
                    // The writers are pointed at the buffer while baking and pointed back at
                    // screenGraphics at the end of the block. If a bake left one on the buffer,
                    // later live text would go into an image that is already stored.
                    textRight.graphics = buffer.image.getGraphics();
                    textRight.setText(Strings.cityTitle);
                    textRight.setPosition(screenWidth - textRight.getTextWidth() - Layout.margin, 0);
                    textRight.draw();
                    textBottom.graphics = buffer.image.getGraphics();
                    textBottom.setText(Strings.cityAlarmLabel);
                    // The alarm label goes one margin below the bar. barY was set to bg2Y just
                    // above, and barHeight comes from the menu load.
                    textBottom.drawString(Strings.cityAlarmLabel, Layout.margin, Layout.barY + barHeight + Layout.margin);
                    textBottom.draw();
                    String leftLabel;
                    String rightLabel;
                    if(swapSoftKeys)
                    {
                        leftLabel = Strings.softBack;
                        rightLabel = Strings.softConfirm;
                    }
                    else
                    {
                        leftLabel = Strings.softConfirm;
                        rightLabel = Strings.softBack;
                    }
                    // Centres one text line in the bottom bar and moves it down 2 px. With a 205
                    // px screen, a 20 px bar and 12 px lines, the result is 185 + 4 + 2 = 191.
                    int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
                    textBottom.drawString(leftLabel, Layout.margin, labelY);
                    textBottom.setText(rightLabel);
                    textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
                    textBottom.draw();
                    // Slot 0 holds the baked map and slots 4 to 7 hold each casino's highlight;
                    // paint draws slot subIndex + 4.
                    casinoImages[0] = buffer.image;
                    buffer = null;
                    textRight.graphics = screenGraphics;
                    textBottom.graphics = screenGraphics;
                }
                if(casinoImages[4] == null)
                {
                    casinoImages[4] = Image.createImage("/CitySite/casino1.png");
                }
                if(casinoImages[5] == null)
                {
                    casinoImages[5] = Image.createImage("/CitySite/casino2.png");
                }
                if(casinoImages[6] == null)
                {
                    casinoImages[6] = Image.createImage("/CitySite/casino3.png");
                }
                if(casinoImages[7] == null)
                {
                    casinoImages[7] = Image.createImage("/CitySite/casino4.png");
                }
                if(alarmSprite == null)
                {
                    Image alarm = Image.createImage("/CitySite/alarm.png");
                    // The alarm image holds five frames stacked vertically; paint picks one with
                    // the selected casino's bets counter.
                    alarmSprite = new Sprite(alarm, alarm.getWidth(), alarm.getHeight() / 5);
                }
                if(arrowSprite == null)
                {
                    Image arrows = Image.createImage("/training/arrows.png");
                    arrowSprite = new Sprite(arrows, arrows.getWidth() / 2, arrows.getHeight() / 2);
                }
                break;

            case ENDING:
                if(topImage == null)
                {
                    topImage = Image.createImage("/ScreenShot/basic.png");
                }
                if(bottomImage == null)
                {
                    bottomImage = Image.createImage("/ScreenShot/basic2.png");
                }
                if(bgImage == null)
                {
                    bgImage = Image.createImage("/ScreenShot/bg.png");
                }
                break;

            // SCORES bakes the title, the TV frame and all five rows, so the table shows
            // playerNames and scores as they are at this moment. finishRound updates both before
            // it calls showScreen.
            case SCORES:
                if(sceneImage == null)
                {
                    buffer = null;
                    buffer = new OffscreenBuffer(screenWidth, screenHeight);
                    buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                    buffer.drawFile("/training/practice-bg_01.png", 0, Layout.bg1Y);
                    buffer.drawFile("/training/practice-bg_02.png", 0, Layout.bg2Y);
                    buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bg3Y);
                    buffer.drawFile("/ScreenShot/basic2.png", 0, screenHeight - Layout.bottomBarHeight);
                    textRight.graphics = buffer.image.getGraphics();
                    textRight.setText(Strings.highScoresTitle);
                    textRight.setPosition(screenWidth - textRight.getTextWidth() - Layout.margin, 0);
                    textRight.draw();
                    Image tv = Image.createImage("/tvScreen.png");
                    tvWidth = tv.getWidth();
                    tvHeight = tv.getHeight();
                    if(Layout.tvX == -1)
                    {
                        Layout.initTvX(tvWidth);
                    }
                    Layout.setTvY(Layout.contentY);
                    buffer.drawImage(tv, Layout.tvX, Layout.tvY);
                    // Spreads the space the TV has left after five lines into six equal gaps,
                    // clamped at 0. With a 100 px TV and 12 px lines the gap is (100 - 60) / 6 =
                    // 6, so row 2 starts at tvY + 6 + 2 * 18 = tvY + 42.
                    int rowGap = (tvHeight - textBottom.getLineHeight() * 5) / 6;
                    if(rowGap < 0)
                    {
                        rowGap = 0;
                    }
                    textBottom.graphics = buffer.image.getGraphics();
                    for(int row = 0; row < 5; row++)
                    {
                        // The highlighted row gets a red bar instead of its name, because the name
                        // dialog draws that name live on top of it.
                        if(row != highlightRow)
                        {
                            textBottom.drawString(playerNames[row], Layout.tvX + textBottom.getLineHeight(), Layout.tvY + rowGap + row * (textBottom.getLineHeight() + rowGap));
                        }
                        else
                        {
                            // The bar starts half a gap above the row and runs one pixel past each
                            // screen edge.
                            buffer.setColor(0xff0000);
                            buffer.fillRect(-1, (Layout.tvY + rowGap / 2) + row * (textBottom.getLineHeight() + rowGap), screenWidth + 2, textBottom.getLineHeight());
                        }
                        // setText here only measures. The amounts start twelve W widths after tvX
                        // + rowGap, so every amount begins at the same x whatever the length of
                        // the name.
                        textBottom.setText("WWWWWWWWWWWW");
                        textBottom.drawString("$ " + scores[row], Layout.tvX + rowGap + textBottom.getTextWidth(), Layout.tvY + rowGap + row * (textBottom.getLineHeight() + rowGap));
                    }
                    String leftLabel;
                    String rightLabel;
                    // The baked labels depend on nameEntryActive at bake time, giving clear and
                    // confirm during entry. Once entry ends, the SCORES paint draws the bottom bar
                    // again with the menu label.
                    if(nameEntryActive)
                    {
                        if(swapSoftKeys)
                        {
                            leftLabel = Strings.softClear;
                            rightLabel = Strings.softConfirm;
                        }
                        else
                        {
                            leftLabel = Strings.softConfirm;
                            rightLabel = Strings.softClear;
                        }
                    }
                    else
                    if(swapSoftKeys)
                    {
                        leftLabel = Strings.softMenu;
                        rightLabel = Strings.softBlank;
                    }
                    else
                    {
                        leftLabel = Strings.softBlank;
                        rightLabel = Strings.softMenu;
                    }
                    int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
                    textBottom.drawString(leftLabel, Layout.margin, labelY);
                    textBottom.setText(rightLabel);
                    textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
                    textBottom.draw();
                    sceneImage = buffer.image;
                    buffer = null;
                    textBottom.graphics = screenGraphics;
                    textRight.graphics = screenGraphics;
                }
                // Kept separately so the SCORES paint can cover the baked entry labels after the
                // name is confirmed.
                if(bottomImage == null)
                {
                    bottomImage = Image.createImage("/ScreenShot/basic2.png");
                }
                break;

            // OPT draws everything live each frame, so this branch only loads images; the sound
            // sprite's frame is set after the switch.
            case OPT:
                if(topImage == null)
                {
                    topImage = Image.createImage("/ScreenShot/basic.png");
                }
                if(bottomImage == null)
                {
                    bottomImage = Image.createImage("/ScreenShot/basic2.png");
                }
                if(practiceBgs[0] == null)
                {
                    practiceBgs[0] = Image.createImage("/training/practice-bg_01.png");
                }
                if(practiceBgs[1] == null)
                {
                    practiceBgs[1] = Image.createImage("/training/practice-bg_02.png");
                }
                if(practiceBgs[2] == null)
                {
                    practiceBgs[2] = Image.createImage("/training/practice-bg_03.png");
                }
                if(tvImage == null)
                {
                    tvImage = Image.createImage("/tvScreen.png");
                }
                if(soundSprite == null)
                {
                    Image sound = Image.createImage("/Option/opt-sound.png");
                    // Four frames, one per sound level 0 to 3.
                    soundSprite = new Sprite(sound, sound.getWidth(), sound.getHeight() / 4);
                }
                if(arrowSprite == null)
                {
                    Image arrows = Image.createImage("/training/arrows.png");
                    arrowSprite = new Sprite(arrows, arrows.getWidth() / 2, arrows.getHeight() / 2);
                }
                break;

            // DEMO_NOTICE also uses this set when handleScoreKey switches screens directly, and
            // releaseScreenImages frees it under either id.
            case TABLES:
                if(topImage == null)
                {
                    topImage = Image.createImage("/ScreenShot/basic.png");
                }
                if(bottomImage == null)
                {
                    bottomImage = Image.createImage("/ScreenShot/basic2.png");
                }
                if(practiceBgs[0] == null)
                {
                    practiceBgs[0] = Image.createImage("/training/practice-bg_01.png");
                }
                if(practiceBgs[1] == null)
                {
                    practiceBgs[1] = Image.createImage("/training/practice-bg_02.png");
                }
                if(practiceBgs[2] == null)
                {
                    practiceBgs[2] = Image.createImage("/training/practice-bg_03.png");
                }
                if(barMiddle == null)
                {
                    barMiddle = Image.createImage("/training/bar-middle.png");
                }
                if(tableImage == null)
                {
                    tableImage = Image.createImage("/Casino/tablething.png");
                }
                if(peopleSprite == null)
                {
                    Image people = Image.createImage("/Casino/tablepeople.png");
                    // The people image holds five frames side by side, one person per seat.
                    peopleSprite = new Sprite(people, people.getWidth() / 5, people.getHeight());
                }
                if(arrowSprite == null)
                {
                    Image arrows = Image.createImage("/training/arrows.png");
                    arrowSprite = new Sprite(arrows, arrows.getWidth() / 2, arrows.getHeight() / 2);
                }
                break;

            // Background, screen image and both arrows are baked. arrowSprite is dropped
            // afterwards because paint does not draw it again. Layout.arrowInset has already been
            // set by the first LANGUAGE paint.
            case HELP:
                if(sceneImage == null)
                {
                    buffer = null;
                    buffer = new OffscreenBuffer(screenWidth, screenHeight);
                    buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                    buffer.drawFile("/training/practice-bg_01.png", 0, Layout.bg1Y);
                    buffer.drawFile("/training/practice-bg_02.png", 0, Layout.bg2Y);
                    buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bg3Y);
                    buffer.drawFile("/ScreenShot/basic2.png", 0, screenHeight - Layout.bottomBarHeight);
                    textRight.graphics = buffer.image.getGraphics();
                    textRight.setText(Strings.helpTitle);
                    textRight.setPosition(screenWidth - textRight.getTextWidth() - Layout.margin, 0);
                    textRight.draw();
                    Image tv = Image.createImage("/tvScreen.png");
                    tvWidth = tv.getWidth();
                    tvHeight = tv.getHeight();
                    if(Layout.tvX == -1)
                    {
                        Layout.initTvX(tvWidth);
                    }
                    Layout.setTvY(Layout.contentY);
                    buffer.drawImage(tv, Layout.tvX, Layout.tvY);
                    if(arrowSprite == null)
                    {
                        Image arrows = Image.createImage("/training/arrows.png");
                        arrowSprite = new Sprite(arrows, arrows.getWidth() / 2, arrows.getHeight() / 2);
                    }
                    // arrowWidth is computed once and reused by MENU, CITY, OPT and TABLES.
                    if(Layout.arrowWidth == -1)
                    {
                        Layout.initArrowWidth(arrowSprite.getWidth());
                    }
                    arrowSprite.setFrame(2);
                    arrowSprite.setPosition(Layout.tvX + Layout.arrowInset, Layout.tvY + Layout.arrowInset);
                    arrowSprite.paint(buffer.image.getGraphics());
                    arrowSprite.setFrame(3);
                    // Mirrors the left arrow's inset from the right edge: x = screenWidth - (tvX +
                    // inset + arrowWidth).
                    arrowSprite.setPosition(screenWidth - (Layout.tvX + Layout.arrowInset + Layout.arrowWidth), Layout.tvY + Layout.arrowInset);
                    arrowSprite.paint(buffer.image.getGraphics());
                    arrowSprite = null;
                    textBottom.graphics = buffer.image.getGraphics();
                    String leftLabel;
                    String rightLabel;
                    if(swapSoftKeys)
                    {
                        leftLabel = Strings.softMenu;
                        rightLabel = Strings.softBlank;
                    }
                    else
                    {
                        leftLabel = Strings.softBlank;
                        rightLabel = Strings.softMenu;
                    }
                    int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
                    textBottom.drawString(leftLabel, Layout.margin, labelY);
                    textBottom.setText(rightLabel);
                    textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
                    textBottom.draw();
                    sceneImage = buffer.image;
                    buffer = null;
                    textBottom.graphics = screenGraphics;
                    textRight.graphics = screenGraphics;
                }
                break;

            case ABOUT:
                // ABOUT bakes only the background, title, TV frame and labels. The text box that
                // handleMenuKey sets is drawn live so that it can scroll.
                if(sceneImage == null)
                {
                    buffer = null;
                    buffer = new OffscreenBuffer(screenWidth, screenHeight);
                    buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                    buffer.drawFile("/training/practice-bg_01.png", 0, Layout.bg1Y);
                    buffer.drawFile("/training/practice-bg_02.png", 0, Layout.bg2Y);
                    buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bg3Y);
                    buffer.drawFile("/ScreenShot/basic2.png", 0, screenHeight - Layout.bottomBarHeight);
                    textRight.graphics = buffer.image.getGraphics();
                    textRight.setText(Strings.aboutTitle);
                    textRight.setPosition(screenWidth - textRight.getTextWidth() - Layout.margin, 0);
                    textRight.draw();
                    Image tv = Image.createImage("/tvScreen.png");
                    tvWidth = tv.getWidth();
                    tvHeight = tv.getHeight();
                    if(Layout.tvX == -1)
                    {
                        Layout.initTvX(tvWidth);
                    }
                    Layout.setTvY(Layout.contentY);
                    buffer.drawImage(tv, Layout.tvX, Layout.tvY);
                    textBottom.graphics = buffer.image.getGraphics();
                    String leftLabel;
                    String rightLabel;
                    if(swapSoftKeys)
                    {
                        leftLabel = Strings.softMenu;
                        rightLabel = Strings.softBlank;
                    }
                    else
                    {
                        leftLabel = Strings.softBlank;
                        rightLabel = Strings.softMenu;
                    }
                    int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
                    textBottom.drawString(leftLabel, Layout.margin, labelY);
                    textBottom.setText(rightLabel);
                    textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
                    textBottom.draw();
                    sceneImage = buffer.image;
                    buffer = null;
                    textBottom.graphics = screenGraphics;
                    textRight.graphics = screenGraphics;
                }
                break;

            default:
                break;
            }
        }
        catch(IOException iomgr) { }
        // Reached even after a failed image load ends the switch early; the screen is still
        // switched, and any image not yet loaded stays null. When soundSprite exists, its position
        // and frame follow soundLevel, which must be 0 to 3 to match the sprite's four frames.
        if(soundSprite != null)
        {
            soundSprite.setPosition(150, 170);
            soundSprite.setFrame(soundLevel);
        }
        loading = false;
        screen = screenId;
    }

    /**
     * Per-tick asset work. run calls it only on ENDING while subIndex is 2, where it turns the
     * ending image into a sprite and plays it.
     */
    private void updateScreenAssets()
    {
        // Holds loading during the update, so keys are dropped while endImage is cut into a
        // sprite.
        loading = true;
        try
        {
            switch(screen)
            {
            case CREDITS:
                if(startImage == null && startFrame > 0)
                {
                    startImage = Image.createImage("/start_0" + startFrame + ".png");
                }
                if(logo2 == null)
                {
                    logo2 = Image.createImage("/logo2.png");
                }
                break;

            case ENDING:
                if(subIndex == 2)
                {
                    switch(variant)
                    {
                    // Every variant cuts endImage into full-width frames stacked vertically: five
                    // for variant 0 and four for the others. loadEndImage sets variant to 0 before
                    // each ending.
                    case 0:
                        if(endSprite == null)
                        {
                            // On the first tick, endSprite is built at the content origin on frame
                            // 0 and endImage is dropped, so from here on the ENDING paint draws
                            // only the sprite.
                            endSprite = new Sprite(endImage, endImage.getWidth(), endImage.getHeight() / 5);
                            endSprite.setFrame(0);
                            endSprite.setPosition(Layout.contentX, Layout.contentY);
                            endImage = null;
                        }
                        else
                        if(endSprite.getFrame() + 1 != endSprite.getRawFrameCount())
                        {
                            // Later ticks advance one frame each and stop on the last one. At fps
                            // 1 from showResult, a five-frame strip reaches its last frame after
                            // four seconds.
                            endSprite.nextFrame();
                        }
                        break;

                    case 1:
                        if(endSprite == null)
                        {
                            endSprite = new Sprite(endImage, endImage.getWidth(), endImage.getHeight() / 4);
                            endSprite.setFrame(0);
                            endSprite.setPosition(Layout.contentX, Layout.contentY);
                            endImage = null;
                        }
                        else
                        if(endSprite.getFrame() + 1 != endSprite.getRawFrameCount())
                        {
                            endSprite.nextFrame();
                        }
                        break;

                    case 2:
                        if(endSprite == null)
                        {
                            endSprite = new Sprite(endImage, endImage.getWidth(), endImage.getHeight() / 4);
                            endSprite.setFrame(0);
                            endSprite.setPosition(Layout.contentX, Layout.contentY);
                            endImage = null;
                        }
                        else
                        if(endSprite.getFrame() + 1 != endSprite.getRawFrameCount())
                        {
                            endSprite.nextFrame();
                        }
                        break;

                    default:
                        break;
                    }
                }
                break;

            default:
                break;
            }
        }
        catch(IOException iomgr) { }
        loading = false;
    }

    /**
     * Drops the references that the screen being left loaded, chosen by screen, then asks for a
     * collection. It must run before showScreen changes screen: once screen names the new screen,
     * the old screen's images are no longer found here. LANGUAGE, SOUND_PROMPT and PRACTICE have
     * no branch, so their images stay.
     */
    private void releaseScreenImages()
    {
        switch(screen)
        {
        case INTRO:
            if(logo != null)
            {
                logo = null;
            }
            if(sonyLogo != null)
            {
                sonyLogo = null;
            }
            if(gluLogo != null)
            {
                gluLogo = null;
            }
            break;

        case CREDITS:
            if(startImage != null)
            {
                startImage = null;
            }
            if(logo2 != null)
            {
                logo2 = null;
            }
            break;

        case MENU:
            if(topImage != null)
            {
                topImage = null;
            }
            if(bottomImage != null)
            {
                bottomImage = null;
            }
            if(titleImage != null)
            {
                titleImage = null;
            }
            if(barMiddle != null)
            {
                barMiddle = null;
            }
            if(arrowSprite != null)
            {
                arrowSprite = null;
            }
            if(textLeft != null)
            {
                // Leaving MENU also releases textLeft. initGame is the only place that creates it,
                // and only CREDITS, which comes before MENU, uses it.
                textLeft.release();
                textLeft = null;
            }
            break;

        case PLACE:
            if(topImage != null)
            {
                topImage = null;
            }
            if(bottomImage != null)
            {
                bottomImage = null;
            }
            if(bgImage != null)
            {
                bgImage = null;
            }
            if(placeImage != null)
            {
                placeImage = null;
            }
            if(airplaneSprite != null)
            {
                airplaneSprite = null;
            }
            break;

        case CITY:
            // All eight slots are cleared, the baked map included, so the next CITY visit bakes it
            // again with the current soft-key labels.
            for(int i = 0; i < 8; i++)
            {
                if(casinoImages[i] != null)
                {
                    casinoImages[i] = null;
                }
            }

            if(barMiddle != null)
            {
                barMiddle = null;
            }
            if(alarmSprite != null)
            {
                alarmSprite = null;
            }
            if(arrowSprite != null)
            {
                arrowSprite = null;
            }
            break;

        case ROUND:
            if(roundView != null)
            {
                // The round's chips are copied into pendingScore before the table is released, so
                // the game continues with the chips the table ended on.
                pendingScore = roundView.chips;
                roundView.release();
                roundView = null;
            }
            break;

        case ENDING:
            if(topImage != null)
            {
                topImage = null;
            }
            if(bottomImage != null)
            {
                bottomImage = null;
            }
            if(bgImage != null)
            {
                bgImage = null;
            }
            if(endImage != null)
            {
                endImage = null;
            }
            if(endSprite != null)
            {
                endSprite = null;
            }
            break;

        case SCORES:
            if(topImage != null)
            {
                topImage = null;
            }
            if(bottomImage != null)
            {
                bottomImage = null;
            }
            for(int j = 0; j < 3; j++)
            {
                if(practiceBgs[j] != null)
                {
                    practiceBgs[j] = null;
                }
            }

            if(sceneImage != null)
            {
                sceneImage = null;
            }
            if(spareImageC != null)
            {
                spareImageC = null;
            }
            break;

        case OPT:
            if(topImage != null)
            {
                topImage = null;
            }
            if(bottomImage != null)
            {
                bottomImage = null;
            }
            for(int k = 0; k < 3; k++)
            {
                if(practiceBgs[k] != null)
                {
                    practiceBgs[k] = null;
                }
            }

            if(tvImage != null)
            {
                tvImage = null;
            }
            if(spareImageC != null)
            {
                spareImageC = null;
            }
            if(soundSprite != null)
            {
                soundSprite = null;
            }
            break;

        case TABLES:
            if(topImage != null)
            {
                topImage = null;
            }
            if(bottomImage != null)
            {
                bottomImage = null;
            }
            for(int l = 0; l < 3; l++)
            {
                if(practiceBgs[l] != null)
                {
                    practiceBgs[l] = null;
                }
            }

            if(tableImage != null)
            {
                tableImage = null;
            }
            if(barMiddle != null)
            {
                barMiddle = null;
            }
            if(peopleSprite != null)
            {
                peopleSprite = null;
            }
            if(arrowSprite != null)
            {
                arrowSprite = null;
            }
            break;

        case HELP:
            if(sceneImage != null)
            {
                sceneImage = null;
            }
            if(arrowSprite != null)
            {
                arrowSprite = null;
            }
            break;

        case ABOUT:
            if(sceneImage != null)
            {
                sceneImage = null;
            }
            break;

        // DEMO_NOTICE is entered without leaving TABLES through this method, so this branch frees
        // the TABLES set.
        case DEMO_NOTICE:
            if(topImage != null)
            {
                topImage = null;
            }
            if(bottomImage != null)
            {
                bottomImage = null;
            }
            for(int i = 0; i < 3; i++)
            {
                if(practiceBgs[i] != null)
                {
                    practiceBgs[i] = null;
                }
            }

            if(tableImage != null)
            {
                tableImage = null;
            }
            if(barMiddle != null)
            {
                barMiddle = null;
            }
            if(peopleSprite != null)
            {
                peopleSprite = null;
            }
            if(arrowSprite != null)
            {
                arrowSprite = null;
            }
            break;

        default:
            break;
        }
        // Asks the VM to reclaim the dropped images before the next screen loads its own.
        System.gc();
    }

    /**
     * Opens the three stores with the sizes given. A money store holding exactly five records
     * counts as saved data and is read; any other count writes the defaults into all three stores.
     */
    private void loadStores()
    {
        nameStore = new Storage("name", 12);
        moneyStore = new Storage("money", 5);
        optionStore = new Storage("option", 2);
        if(moneyStore.getRecordCount() != 5)
        {
            saveNames();
        }
        else
        {
            readStores();
        }
    }

    /**
     * Writes names, scores and options together. It is called for first-run defaults and after a
     * name is confirmed.
     */
    private void saveNames()
    {
        nameStore.writeStrings(playerNames);
        moneyStore.writeInts(scores);
        optionStore.writeInts(options);
    }

    private void readStores()
    {
        for(int i = 0; i < 5; i++)
        {
            playerNames = nameStore.readStrings();
        }

        scores = moneyStore.readInts();
        options = optionStore.readInts();
        // The option store overrides the soundLevel and soft-key swap set in initGame; the sound
        // prompt later sets soundLevel again.
        soundLevel = options[0];
        if(options[1] == 1)
        {
            swapSoftKeys = true;
        }
        else
        {
            swapSoftKeys = false;
        }
    }

    /**
     * Places pendingScore into the descending table and, if it earned a row, opens the name dialog
     * for that row.
     */
    private void insertScore()
    {
        boolean flag = false;
        // Walks up from the last row while the new score is at least the row's score, moving each
        // passed row down one place and writing the new score into the row it has reached; the old
        // last row falls off. Example: scores 900, 800, 700, 600, 500 and a new 750 give 900, 800,
        // 750, 700, 600 with highlightRow 2. A tie ranks the new score above the equal one.
        for(int i = scores.length - 1; i >= 0 && pendingScore >= scores[i]; i--)
        {
            // The last row is overwritten rather than moved, since there is no row below it.
            if(i != scores.length - 1)
            {
                scores[i + 1] = scores[i];
                playerNames[i + 1] = playerNames[i];
            }
            // The name in this row still belongs to the moved entry until the dialog's confirmed
            // text replaces it in handleNameKey.
            scores[i] = pendingScore;
            highlightRow = i;
            flag = true;
        }

        if(flag)
        {
            nameEntryActive = true;
            // A new dialog with empty text and editing already started; the SCORES paint moves it
            // onto highlightRow every frame.
            nameDialog = new NameInput(this, screenGraphics, "name", 0, 0, 2, 100, 8);
            nameDialog.setPosition(0, 0);
            nameDialog.setText("");
            nameDialog.cursorVisible = false;
            nameDialog.startEditing();
        }
        else
        {
            // If no row was reached, nothing is highlighted, and any dialog left from an earlier
            // table is stopped and released.
            highlightRow = -1;
            nameEntryActive = false;
            if(nameDialog != null)
            {
                nameDialog.stopEditing();
                nameDialog.release();
                nameDialog = null;
            }
        }
    }

    /**
     * Releases the screen being left, puts the cursor on the first casino, loads CITY and starts
     * the city track.
     */
    public final void openCity()
    {
        releaseScreenImages();
        subIndex = 0;
        showScreen(CITY);
        playCityMusic();
    }

    /**
     * The cursor starts at the first table. The city track keeps playing here; handleScoreKey
     * stops it when TABLES is left.
     */
    public final void openTable()
    {
        releaseScreenImages();
        subIndex = 0;
        showScreen(TABLES);
    }

    /**
     * Starts the next table round or ends the game. The demo timers are reset, the screen being
     * left (TABLES or DEMO_NOTICE) is released, and a table still alive has its chips folded into
     * pendingScore.
     */
    private void startRound()
    {
        lastTickMs = -1L;
        elapsedMs = -1L;
        releaseScreenImages();
        if(roundView != null)
        {
            pendingScore = roundView.chips;
            roundView.release();
            roundView = null;
        }
        // The chosen casino's counter rises by one, up to 5, and every other counter falls by one,
        // down to 0. Example: picking casino 2 five times in a row, with all counters at 0, gives
        // it 1, 2, 3, 4 and then 5.
        for(int i = 0; i < 4; i++)
        {
            if(i == selectedRound)
            {
                bets[i]++;
                if(bets[i] > 5)
                {
                    bets[i]--;
                }
                continue;
            }
            bets[i]--;
            if(bets[i] < 0)
            {
                bets[i] = 0;
            }
        }

        // The game ends only when the same casino is picked twice in a row and its counter has
        // reached 5. In the example above, the fifth pick ends it, and the counter is put back to
        // 4.
        if(lastRound == selectedRound && bets[selectedRound] == 5)
        {
            bets[selectedRound]--;
            // subIndex 1 selects the busted picture and text in loadEndImage; fps keeps its
            // current value.
            subIndex = 1;
            loadEndImage();
            showScreen(ENDING);
        }
        else
        {
            // A new table starts with seed roundSeed and receives pendingScore chips, which is
            // 1000 at the start of a game.
            lastRound = selectedRound;
            roundView = new BlackjackTable(this, selectedRound);
            roundView.beginRound(roundSeed);
            if(pendingScore == -1)
            {
                pendingScore = 1000;
            }
            roundView.chips = pendingScore;
            // Rounds tick twice a second; run does not change fps on ROUND.
            fps = 2;
            // The table gets the current sound level unless sound is muted.
            if(!muted)
            {
                roundView.setVolume(soundLevel);
            }
            else
            {
                roundView.setVolume(0);
            }
            // subIndex goes back to 0, so the table index does not stay in the shared cursor
            // during the round.
            subIndex = 0;
            showScreen(ROUND);
        }
    }

    /**
     * Replaces any earlier minigame, runs at 10 ticks a second and shows PRACTICE.
     */
    void startMinigame()
    {
        // The screen being left is released first, while screen still names it.
        releaseScreenImages();
        if(minigame != null)
        {
            minigame.release();
            minigame = null;
        }
        minigame = new PracticeScreen(screenGraphics, this);
        // run does not change fps on PRACTICE, so 10 ticks a second stay in force for the
        // minigame.
        fps = 10;
        if(!muted)
        {
            minigame.setVolume(soundLevel);
        }
        else
        {
            minigame.setVolume(0);
        }
        showScreen(PRACTICE);
    }

    /**
     * Shows the score table: it inserts pendingScore when a game was in progress, then bakes
     * SCORES. Opened from the menu, pendingScore is -1, so no row is highlighted and no dialog
     * opens.
     */
    private void finishRound()
    {
        releaseScreenImages();
        if(pendingScore != -1)
        {
            insertScore();
        }
        else
        {
            highlightRow = -1;
        }
        // The hint text is set only when a dialog exists, which insertScore creates when the score
        // has earned a row.
        if(nameDialog != null)
        {
            scroll = 0;
            message = Strings.highScoreHint;
        }
        // Any row whose name equals one of the six listed words is rewritten to
        // Strings.defaultName before the bake.
        for(int i = 0; i < 5; i++)
        {
            if(playerNames[i].equals("Unknown") || playerNames[i].equals("Inconnu") || playerNames[i].equals("Unbekannt") || playerNames[i].equals("Sconosciuto") || playerNames[i].equals("Desconocido") || playerNames[i].equals("Desconhecido"))
            {
                playerNames[i] = Strings.defaultName;
            }
        }

        // Comes last because the bake reads playerNames, scores and highlightRow.
        showScreen(SCORES);
    }

    /**
     * Shuts the game down. pauseMusic clears alive so run exits, drawing stops, every image,
     * sprite, writer, table, dialog and player is dropped, and the app is asked to exit. Nothing
     * here can be resumed, because the writers are created only in initGame.
     */
    public final void release()
    {
        // Sets paused and clears alive first, so the thread stops ticking before the objects it
        // uses are nulled.
        pauseMusic();
        drawEnabled = false;
        if(cachedImage != null)
        {
            cachedImage = null;
        }
        if(cachedSprite != null)
        {
            cachedSprite = null;
        }
        if(screenGraphics != null)
        {
            screenGraphics = null;
        }
        if(logo != null)
        {
            logo = null;
        }
        if(sonyLogo != null)
        {
            sonyLogo = null;
        }
        if(logo2 != null)
        {
            logo2 = null;
        }
        if(titleImage != null)
        {
            titleImage = null;
        }
        if(barMiddle != null)
        {
            barMiddle = null;
        }
        if(sceneImage != null)
        {
            sceneImage = null;
        }
        if(tvImage != null)
        {
            tvImage = null;
        }
        if(topImage != null)
        {
            topImage = null;
        }
        if(bottomImage != null)
        {
            bottomImage = null;
        }
        if(bgImage != null)
        {
            bgImage = null;
        }
        if(practiceBgs[0] != null)
        {
            practiceBgs[0] = null;
        }
        if(practiceBgs[1] != null)
        {
            practiceBgs[1] = null;
        }
        if(practiceBgs[2] != null)
        {
            practiceBgs[2] = null;
        }
        if(tableImage != null)
        {
            tableImage = null;
        }
        if(peopleSprite != null)
        {
            peopleSprite = null;
        }
        if(startImage != null)
        {
            startImage = null;
        }
        if(placeImage != null)
        {
            placeImage = null;
        }
        if(spareImageA != null)
        {
            spareImageA = null;
        }
        if(spareImageB != null)
        {
            spareImageB = null;
        }
        if(endImage != null)
        {
            endImage = null;
        }
        if(spareImageC != null)
        {
            spareImageC = null;
        }
        if(airplaneSprite != null)
        {
            airplaneSprite = null;
        }
        if(soundSprite != null)
        {
            soundSprite = null;
        }
        if(alarmSprite != null)
        {
            alarmSprite = null;
        }
        if(endSprite != null)
        {
            endSprite = null;
        }
        if(arrowSprite != null)
        {
            arrowSprite = null;
        }
        for(int i = 0; i < casinoImages.length; i++)
        {
            casinoImages[i] = null;
        }

        if(roundView != null)
        {
            roundView.release();
            roundView = null;
        }
        if(minigame != null)
        {
            minigame.release();
            minigame = null;
        }
        if(textLeft != null)
        {
            textLeft.release();
            textLeft = null;
        }
        if(textRight != null)
        {
            textRight.release();
            textRight = null;
        }
        if(textBottom != null)
        {
            textBottom.release();
            textBottom = null;
        }
        if(nameDialog != null)
        {
            nameDialog.release();
            nameDialog = null;
        }
        // Every player still held is released and nulled.
        for(int j = 0; j < sounds.length; j++)
        {
            if(sounds[j] != null)
            {
                sounds[j].release();
                sounds[j] = null;
            }
        }

        // exitApp comes last, after all references are gone.
        app.exitApp();
    }

    /**
     * Game loop on its own thread: a per-screen tick, a sleep of 1000 / fps ms, then repaint and
     * serviceRepaints. serviceRepaints blocks until paint returns, so a tick never runs while a
     * frame is being drawn. No work is done while paused is set.
     */
    public final void run()
    {
        do
        {
            if(!alive)
            {
                break;
            }
            if(!paused)
            {
                try
                {
                    // Screens without a branch here, among them MENU, CITY, TABLES, OPT, HELP and
                    // ABOUT, fall to the default and tick at 20 per second.
                    switch(screen)
                    {
                    case INTRO:
                        fps = 20;
                        // Leaves INTRO when the countdown reaches zero. showScreen(CREDITS) must
                        // come before the setBox below because setBox reads logo2's height.
                        if(--introTimer != 0)
                        {
                            break;
                        }
                        // The intro images are released while screen is still INTRO.
                        releaseScreenImages();
                        frameCount = 0;
                        startFrame = 1;
                        subIndex = 0;
                        showScreen(CREDITS);
                        scroll = 0;
                        message = Strings.creditsText;
                        // setBox needs logo2's height, so it must follow showScreen(CREDITS). The box
                        // runs from just below the logo to the top of the bottom bar.
                        textLeft.setBox(message, Layout.margin, (Layout.contentY + logo2.getHeight()) + 2, screenWidth - Layout.margin * 2, ((screenHeight - Layout.contentY) - logo2.getHeight()) - 2 - Layout.bottomBarHeight);
                        break;

                    case CREDITS:
                        fps = 20;
                        // Advances the credits writer once per tick; the confirm key calls
                        // complete() while isComplete is false.
                        textLeft.update();
                        break;

                    case PLACE:
                        // The airplane moves only on the travel picture; the flag and index tests
                        // here match those in showScreen and paint.
                        if(Settings.casinoEnabled && !Settings.trainingEnabled)
                        {
                            if(subIndex == 2)
                            {
                                moveAirplane();
                            }
                        }
                        else
                        if(Settings.casinoEnabled && Settings.trainingEnabled)
                        {
                            if(subIndex == 2)
                            {
                                moveAirplane();
                            }
                        }
                        else
                        if(subIndex == 1)
                        {
                            moveAirplane();
                        }
                        break;

                    case ROUND:
                        if(roundView != null)
                        {
                            roundView.update();
                        }
                        break;

                    // Only the escape ending (subIndex 2) animates, through updateScreenAssets.
                    case ENDING:
                        switch(subIndex)
                        {
                        case 2:
                            updateScreenAssets();
                            break;
                        default:
                            break;
                        }
                        frameCount++;
                        break;

                    case PRACTICE:
                        break;

                    case SCORES:
                        // Five ticks a second while the name dialog updates.
                        fps = 5;
                        if(nameDialog != null)
                        {
                            nameDialog.update();
                        }
                        break;

                    default:
                        fps = 20;
                        break;
                    }
                    // A zero fps skips the sleep, so 1000 / fps is never divided by zero.
                    if(fps != 0)
                    {
                        Thread.sleep(1000 / fps);
                    }
                }
                catch(Exception ex)
                {
                    // Any exception from a tick or from the sleep, an interrupt included, ends the
                    // thread for good. Exceptions thrown while painting, below, are swallowed and
                    // the loop goes on.
                    return;
                }

                try
                {
                    repaint();
                    serviceRepaints();
                }
                catch(Exception ex) { }
            }
        } while(true);
    }

    /**
     * Maps the raw key, then routes it to the handler for screen. Unless a handler does otherwise,
     * -22 is back; -21, -20 and 53 confirm; -1 or 50 scroll or move up; -6 or 56 move down; -2 or
     * 52 step back; and -5 or 54 step forward.
     */
    public final void keyPressed(int i)
    {
        // Code -8 is dropped before any mapping or screen handling.
        if(i == -8)
        {
            return;
        }
        // The swap runs before the sign change below, so only codes that arrive as -21 or -22 are
        // swapped.
        int k = mapKey(i);
        // these codes are handled in their negative form
        if(k == 1 || k == 2 || k == 5 || k == 6 || k == 20 || k == 21 || k == 22)
        {
            k = -k;
        }
        // Keys are dropped while loading and until the first paint after a screen switch.
        if(loading || !inputReady)
        {
            return;
        }
        switch(screen)
        {
        case CREDITS:
            switch(k)
            {
            // Back skips the credits and goes straight to the menu.
            case -22:
                subIndex = 0;
                releaseScreenImages();
                playMenuMusic();
                showScreen(MENU);
                break;

            case -6:
            case 56:
                scroll += textLeft.getScrollStep();
                break;

            case -1:
            case 50:
                scroll -= textLeft.getScrollStep();
                break;

            case -21:
            case -20:
            case 53:
                // Confirm first finishes the text in progress, then loads the second credits page,
                // then leaves for the menu; subIndex -1 marks the second page.
                if(!textLeft.isComplete())
                {
                    textLeft.complete();
                    break;
                }
                if(subIndex != -1)
                {
                    subIndex = -1;
                    scroll = 0;
                    message = Strings.creditsMoreText;
                    textLeft.setBox(message, Layout.margin, (Layout.contentY + logo2.getHeight()) + 2, screenWidth - Layout.margin * 2, ((screenHeight - Layout.contentY) - logo2.getHeight()) - 2 - Layout.bottomBarHeight);
                    break;
                }
                subIndex = 0;
                releaseScreenImages();
                playMenuMusic();
                showScreen(MENU);
                break;

            default:
                break;
            }
            break;

        case MENU:
            handleMenuKey(k);
            break;

        case PLACE:
            switch(k)
            {
            case -22:
                openMenu();
                break;

            case -21:
            case -20:
            case 53:
                // Releases PLACE while screen still names it. startMinigame and openCity release
                // again, but PLACE's images are null by then.
                releaseScreenImages();
                scroll = 0;
                // Same index rule as showScreen's PLACE branch: with casinoEnabled, entry 1 starts
                // the minigame and entry 2 opens the city; without it, entries 0 and 1 do.
                if(Settings.casinoEnabled && !Settings.trainingEnabled)
                {
                    if(subIndex == 1)
                    {
                        startMinigame();
                    }
                    else
                    if(subIndex == 2)
                    {
                        openCity();
                    }
                }
                else
                if(Settings.casinoEnabled && Settings.trainingEnabled)
                {
                    if(subIndex == 1)
                    {
                        startMinigame();
                    }
                    else
                    if(subIndex == 2)
                    {
                        openCity();
                    }
                }
                else
                if(subIndex == 0)
                {
                    startMinigame();
                }
                else
                if(subIndex == 1)
                {
                    openCity();
                }
                break;

            case -6:
            case 56:
                scroll += textBottom.getScrollStep();
                break;

            case -1:
            case 50:
                scroll -= textBottom.getScrollStep();
                break;

            default:
                break;
            }
            break;

        case CITY:
            handleBetKey(k);
            break;

        case ROUND:
            // Every key goes to the table, which handles its own back and confirm.
            roundView.onKey(k);
            break;

        case ENDING:
            switch(k)
            {
            // With keys not swapped, the Next label on ENDING sits over the -22 soft key, so that
            // key moves on here.
            case -22:
            case -20:
            case 53:
                // subIndex is cleared before leaving. finishRound releases again, finds nothing,
                // and opens the score table with pendingScore.
                subIndex = 0;
                releaseScreenImages();
                fps = 20;
                finishRound();
                break;

            case -6:
            case 56:
                scroll += textBottom.getScrollStep();
                break;

            case -1:
            case 50:
                scroll -= textBottom.getScrollStep();
                break;

            default:
                break;
            }
            break;

        case PRACTICE:
            if(minigame != null)
            {
                minigame.handleKey(k);
            }
            break;

        case SCORES:
            handleNameKey(k);
            break;

        case OPT:
            handleOptionKey(k);
            break;

        case TABLES:
            handleScoreKey(k);
            break;

        case HELP:
            switch(k)
            {
            case -22:
                openMenu();
                break;

            case -6:
            case 56:
                scroll += textBottom.getScrollStep();
                break;

            // Pages 0 to 3 wrap in both directions; each change resets scroll and rebuilds the
            // text box for the new page.
            case -5:
            case 54:
                subIndex++;
                if(subIndex > 3)
                {
                    subIndex = 0;
                }
                scroll = 0;
                switch(subIndex)
                {
                case 0:
                    message = Strings.helpText1;
                    break;

                case 1:
                    message = Strings.helpText2;
                    break;

                case 2:
                    message = Strings.helpText3;
                    break;

                case 3:
                    message = Strings.helpText4;
                    break;

                default:
                    break;
                }
                // The box sits inside the TV: one line in from each side, below the arrow inset
                // and one title line, and shorter than the TV by the inset and two title lines.
                // Its width is screenWidth minus twice (tvX + line), mirroring the left inset.
                textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                break;

            case -2:
            case 52:
                subIndex--;
                if(subIndex < 0)
                {
                    subIndex = 3;
                }
                scroll = 0;
                switch(subIndex)
                {
                case 0:
                    message = Strings.helpText1;
                    break;

                case 1:
                    message = Strings.helpText2;
                    break;

                case 2:
                    message = Strings.helpText3;
                    break;

                case 3:
                    message = Strings.helpText4;
                    break;

                default:
                    break;
                }
                textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                break;

            case -1:
            case 50:
                scroll -= textBottom.getScrollStep();
                break;

            default:
                break;
            }
            break;

        case ABOUT:
            // Digit keys add their digit. Any other code of 42 or more adds 0xa, and codes 35 to
            // 41 add 0xb; each key moves the earlier ones up by four bits.
            if(k >= 48 && k <= 57)
            {
                cheatCode = cheatCode << 4 | k - 48;
            }
            else
            if(k >= 42)
            {
                cheatCode = cheatCode << 4 | 0xa;
            }
            else
            if(k >= 35)
            {
                cheatCode = cheatCode << 4 | 0xb;
            }
            // Both values are checked after every key on ABOUT; a match sets its flag until back
            // is pressed.
            if(isCheatCode(11213171))
            {
                cheatOne = true;
            }
            if(isCheatCode(11220761))
            {
                cheatTwo = true;
            }
            switch(k)
            {
            // Leaving ABOUT clears both flags and the key history, so the next visit starts fresh.
            case -22:
                openMenu();
                if(cheatOne)
                {
                    cheatOne = false;
                }
                if(cheatTwo)
                {
                    cheatTwo = false;
                }
                cheatCode = 0;
                break;

            case -6:
            case 56:
                // Scrolling uses textRight when cheatTwo is set and textBottom otherwise.
                if(cheatTwo)
                {
                    scroll += textRight.getScrollStep();
                }
                else
                if(cheatOne)
                {
                    scroll += textBottom.getScrollStep();
                }
                else
                {
                    scroll += textBottom.getScrollStep();
                }
                break;

            case -1:
            case 50:
                if(cheatTwo)
                {
                    scroll -= textRight.getScrollStep();
                }
                else
                if(cheatOne)
                {
                    scroll -= textBottom.getScrollStep();
                }
                else
                {
                    scroll -= textBottom.getScrollStep();
                }
                break;

            default:
                break;
            }
            break;

        case DEMO_NOTICE:
            handleInfoKey(k);
            break;

        case LANGUAGE:
            openRound(k);
            break;

        case SOUND_PROMPT:
            handleSoundPromptKey(k);
            break;

        default:
            break;
        }
    }

    /**
     * Compares the last six keys with i. A match sets cheatCode to -1, whose set bits take six
     * more keys to push out, so the same match cannot fire again right away.
     */
    static boolean isCheatCode(int i)
    {
        if((cheatCode & 0xffffff) == i)
        {
            cheatCode = -1;
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Forwarded to the name dialog on any screen while a dialog exists.
     */
    public final void keyReleased(int i)
    {
        if(nameDialog != null)
        {
            nameDialog.onKeyReleased();
        }
    }

    /**
     * Draws the current screen on screenGraphics. The first call captures the Graphics and runs
     * initGame; after each drawn frame, input is enabled unless a load is in progress.
     */
    public final void paint(Graphics g)
    {
        if(screenGraphics == null)
        {
            screenGraphics = g;
        }
        if(needsSetup)
        {
            // The clip size serves until initGame replaces it with Layout's size.
            screenWidth = g.getClipWidth();
            screenHeight = g.getClipHeight();
            initGame();
            needsSetup = false;
        }
        // While hidden or shut down, nothing is drawn and inputReady is left unchanged.
        if(!drawEnabled)
        {
            return;
        }
        // While a minigame exists, the screen is not cleared to white first.
        if(minigame == null)
        {
            screenGraphics.setColor(0xffffff);
            screenGraphics.fillRect(0, 0, screenWidth, screenHeight);
        }
        switch(screen)
        {
        case INTRO:
            // At fps 20, a timer of 80 or more shows the image checked last, 40 to 79 the middle
            // one, and below 40 logo. '-' binds tighter than '>>', so each x and y here is (screen
            // - image) / 2; anchor 20 is TOP | LEFT.
            if(introTimer < fps << 1 && logo != null)
            {
                screenGraphics.drawImage(logo, screenWidth - logo.getWidth() >> 1, screenHeight - logo.getHeight() >> 1, 20);
                break;
            }
            if(introTimer < fps << 2 && introTimer >= fps << 1 && gluLogo != null)
            {
                screenGraphics.drawImage(gluLogo, screenWidth - gluLogo.getWidth() >> 1, screenHeight - gluLogo.getHeight() >> 1, 20);
                break;
            }
            if(sonyLogo != null)
            {
                screenGraphics.drawImage(sonyLogo, screenWidth - sonyLogo.getWidth() >> 1, screenHeight - sonyLogo.getHeight() >> 1, 20);
            }
            break;

        case CREDITS:
        {
            // The credits draw on black over the white clear; logo2 is centred horizontally at
            // Layout.logoY.
            screenGraphics.setColor(0, 0, 0);
            screenGraphics.fillRect(0, 0, screenWidth, screenHeight);
            screenGraphics.drawImage(logo2, (screenWidth - logo2.getWidth()) / 2, Layout.logoY, 20);
            // Stores the offset that scrollTo returns.
            scroll = textLeft.scrollTo(scroll);
            textLeft.drawBox();
            String leftLabel;
            String rightLabel;
            // Next goes with the confirm soft key and Skip with back; the two trade sides when
            // swapped.
            if(swapSoftKeys)
            {
                leftLabel = Strings.softSkip;
                rightLabel = Strings.softNext;
            }
            else
            {
                leftLabel = Strings.softNext;
                rightLabel = Strings.softSkip;
            }
            int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
            textBottom.drawString(leftLabel, Layout.margin, labelY);
            textBottom.setText(rightLabel);
            textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
            textBottom.draw();
            break;
        }

        case MENU:
        case LANGUAGE:
        case SOUND_PROMPT:
        {
            // SOUND_PROMPT has no choices; this clears the language index left over from LANGUAGE.
            if(screen == SOUND_PROMPT)
            {
                subIndex = 0;
            }
            minigameActive = false;
            if(titleImage != null)
            {
                screenGraphics.drawImage(titleImage, 0, Layout.bg1Y, 20);
            }
            // barX is taken from the bar the first time any screen with a bar draws it.
            if(Layout.barX == -1)
            {
                Layout.initBarX(barMiddle.getWidth());
            }
            // The menu bar sits two text lines above the bottom bar. It is set on every paint
            // because CITY and TABLES move barY.
            Layout.setBarY(screenHeight - (Layout.bottomBarHeight + textRight.getLineHeight() * 2));
            screenGraphics.drawImage(barMiddle, Layout.barX, Layout.barY, 20);
            // The arrows are hidden while the exit question is open, and on the sound prompt,
            // which has no choices.
            if(!exitConfirm && screen != SOUND_PROMPT)
            {
                if(Layout.arrowWidth == -1)
                {
                    Layout.initArrowWidth(arrowSprite.getWidth());
                }
                // arrowInset centres the arrows vertically in the bar as (barHeight - arrowHeight)
                // / 2, for example (20 - 10) / 2 = 5. The first LANGUAGE paint sets it, and the
                // HELP bake uses it.
                if(Layout.arrowInset == -1)
                {
                    Layout.initArrowInset((barMiddle.getHeight() - arrowSprite.getHeight()) / 2);
                }
                arrowSprite.setFrame(2);
                arrowSprite.setPosition(Layout.barX + Layout.arrowInset, Layout.barY + Layout.arrowInset);
                arrowSprite.paint(screenGraphics);
                arrowSprite.setFrame(3);
                arrowSprite.setPosition(screenWidth - (Layout.barX + Layout.arrowInset + Layout.arrowWidth), Layout.barY + Layout.arrowInset);
                arrowSprite.paint(screenGraphics);
            }
            // The six language names follow subIndex 0 to 5, the range openRound keeps.
            if(screen == LANGUAGE)
            {
                switch(subIndex)
                {
                case 0:
                    textRight.setText(Strings.languageName0);
                    break;

                case 1:
                    textRight.setText(Strings.languageName1);
                    break;

                case 2:
                    textRight.setText(Strings.languageName2);
                    break;

                case 3:
                    textRight.setText(Strings.languageName3);
                    break;

                case 4:
                    textRight.setText(Strings.languageName4);
                    break;

                case 5:
                    textRight.setText(Strings.languageName5);
                    break;

                default:
                    break;
                }
            }  else
            if(screen == SOUND_PROMPT)
            {
                textRight.setText(Strings.infoPrompt);
            }  else
            if(Settings.trainingEnabled && !Settings.casinoEnabled)
            {
                // Four menu layouts follow the two Settings flags. Training only and casino only
                // have 8 entries, both flags have 9 and neither has 7, the counts handleMenuKey
                // wraps at. In each layout the last entry is exit.
                switch(subIndex)
                {
                case 0:
                    textRight.setText(Strings.menuPractice);
                    break;

                case 1:
                    textRight.setText(Strings.menuPlay);
                    break;

                case 2:
                    textRight.setText(Strings.menuTrainingLink);
                    break;

                case 3:
                    textRight.setText(Strings.menuHighScores);
                    break;

                case 4:
                    textRight.setText(Strings.menuOptions);
                    break;

                case 5:
                    textRight.setText(Strings.menuHelp);
                    break;

                case 6:
                    textRight.setText(Strings.menuAbout);
                    break;

                case 7:
                    if(exitConfirm)
                    {
                        textRight.setText(Strings.menuExitConfirm);
                    }else
                    {
                        textRight.setText(Strings.menuExit);
                    }
                    break;

                default:
                    break;
                }
            } else
            if(Settings.casinoEnabled && !Settings.trainingEnabled)
            {
                // In both casino layouts, entry 0 is the casino link, so practice and play move to
                // entries 1 and 2.
                switch(subIndex)
                {
                case 0:
                    textRight.setText(Strings.menuCasinoLink);
                    break;

                case 1:
                    textRight.setText(Strings.menuPractice);
                    break;

                case 2:
                    textRight.setText(Strings.menuPlayAlt);
                    break;

                case 3:
                    textRight.setText(Strings.menuHighScores);
                    break;

                case 4:
                    textRight.setText(Strings.menuOptions);
                    break;

                case 5:
                    textRight.setText(Strings.menuHelp);
                    break;

                case 6:
                    textRight.setText(Strings.menuAbout);
                    break;

                case 7:
                    if(exitConfirm)
                    {
                        textRight.setText(Strings.menuExitConfirm);
                    }
                    else
                    {
                        textRight.setText(Strings.menuExit);
                    }
                    break;

                default:
                    break;
                }
            }else
            if(Settings.casinoEnabled && Settings.trainingEnabled)
            {
                switch(subIndex)
                {
                case 0:
                    textRight.setText(Strings.menuCasinoLink);
                    break;

                case 1:
                    textRight.setText(Strings.menuPractice);
                    break;

                case 2:
                    textRight.setText(Strings.menuPlayAlt);
                    break;

                case 3:
                    textRight.setText(Strings.menuTrainingLink);
                    break;

                case 4:
                    textRight.setText(Strings.menuHighScores);
                    break;

                case 5:
                    textRight.setText(Strings.menuOptions);
                    break;

                case 6:
                    textRight.setText(Strings.menuHelp);
                    break;

                case 7:
                    textRight.setText(Strings.menuAbout);
                    break;

                case 8:
                    if(exitConfirm)
                    {
                        textRight.setText(Strings.menuExitConfirm);
                    }
                    else
                    {
                        textRight.setText(Strings.menuExit);
                    }
                    break;

                default:
                    break;
                }
            }else
            {
                switch(subIndex)
                {
                case 0:
                    textRight.setText(Strings.menuPractice);
                    break;

                case 1:
                    textRight.setText(Strings.menuPlay);
                    break;

                case 2:
                    textRight.setText(Strings.menuHighScores);
                    break;

                case 3:
                    textRight.setText(Strings.menuOptions);
                    break;

                case 4:
                    textRight.setText(Strings.menuHelp);
                    break;

                case 5:
                    textRight.setText(Strings.menuAbout);
                    break;

                case 6:
                    if(exitConfirm)
                    {
                        textRight.setText(Strings.menuExitConfirm);
                    }else
                    {
                        textRight.setText(Strings.menuExit);
                    }
                    break;

                default:
                    break;
                }
            }

            // Centres the entry text in the bar and moves it down 2 px.
            textRight.setPosition((screenWidth - textRight.getTextWidth()) / 2, Layout.barY + (barMiddle.getHeight() - textRight.getLineHeight()) / 2 + 2);
            if(screen == LANGUAGE)
            {
                textRight.draw();
            }else
            if(screen == SOUND_PROMPT)
            {
                textRight.draw();
            }else
            if(screen == MENU)
            {
                // the training link entry blinks
                if(Settings.trainingEnabled && !Settings.casinoEnabled && subIndex == 2 && blinkCounter++ % 10 > 5 || Settings.trainingEnabled && Settings.casinoEnabled && subIndex == 3 && blinkCounter++ % 10 > 5)
                {
                    // The blinking entry is the training link at index 2 or 3; it shows on four
                    // frames in ten.
                    textRight.draw();
                } else
                if(Settings.trainingEnabled && !Settings.casinoEnabled && subIndex != 2 || Settings.trainingEnabled && Settings.casinoEnabled && subIndex != 3)
                {
                    textRight.draw();
                } else
                if(!Settings.trainingEnabled)
                {
                    textRight.draw();
                }
            }
            if(blinkCounter == 20)
            {
                blinkCounter = 0;
            }
            // The top and bottom bars are drawn after the menu text, so they cover anything that
            // runs under them.
            screenGraphics.drawImage(topImage, 0, 0, 20);
            screenGraphics.drawImage(bottomImage, 0, screenHeight - Layout.bottomBarHeight, 20);

            // Label pairs mirror the key handlers: with exitConfirm, yes is on confirm and no on
            // back. On SOUND_PROMPT, yes turns sound on and no (back) mutes.
            String leftLabel, rightLabel = " ";
            // Soft-key labels: yes and no while confirming exit, OK on LANGUAGE, yes and no on
            // SOUND_PROMPT, and select on the menu, each on the side of the key that acts.
            if(exitConfirm)
            {
                if(swapSoftKeys)
                {
                    leftLabel = Strings.softNo;
                    rightLabel = Strings.softYes;
                }else
                {
                    leftLabel = Strings.softYes;
                    rightLabel = Strings.softNo;
                }
            }else
            {
                if(swapSoftKeys)
                {
                    if(screen == LANGUAGE)
                    {
                        leftLabel = Strings.softBlank;
                        rightLabel = "OK";
                    } else if(screen == SOUND_PROMPT)
                    {
                        leftLabel = Strings.softNo;
                        rightLabel = Strings.softYes;
                    }else
                    {
                        leftLabel = " ";
                        rightLabel = Strings.softSelect;
                    }

                }else
                {
                    if(screen == LANGUAGE)
                    {
                        leftLabel = "OK";
                        rightLabel = Strings.softBlank;
                    } else if(screen == SOUND_PROMPT)
                    {
                        leftLabel = Strings.softYes;
                        rightLabel = Strings.softNo;
                    }else
                    {
                        leftLabel = Strings.softSelect;
                        rightLabel = " ";
                    }
                }
            }

            int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
            textBottom.drawString(leftLabel, Layout.margin, labelY);
            textBottom.setText(rightLabel);
            textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
            textBottom.draw();
            // On the menu only, casinoEnabled adds the demo label 32 px above the bottom of the
            // screen.
            if(Settings.casinoEnabled && screen != LANGUAGE && screen != SOUND_PROMPT)
            {
                textBottom.setText(Strings.demoLabel);
                textBottom.setPosition(screenWidth - textBottom.getTextWidth() >> 1, screenHeight - 32);
                textBottom.draw();
            }
            break;
        }

        case PLACE:
        {
            screenGraphics.drawImage(bgImage, 0, Layout.bg1Y, 20);
            screenGraphics.drawImage(topImage, 0, 0, 20);
            screenGraphics.drawImage(bottomImage, 0, screenHeight - Layout.bottomBarHeight, 20);
            // The bottom bar is drawn a second time with anchor 36, BOTTOM | LEFT, at
            // screenHeight, so its lower edge meets the screen edge whatever its height.
            screenGraphics.drawImage(bottomImage, 0, screenHeight, 36);
            screenGraphics.drawImage(placeImage, Layout.contentX, Layout.contentY, 20);
            // The airplane appears only on the travel picture, with the same index rule as
            // showScreen.
            if(Settings.casinoEnabled && !Settings.trainingEnabled)
            {
                if(subIndex == 2)
                {
                    airplaneSprite.paint(screenGraphics);
                }
            }else
            if(Settings.casinoEnabled && Settings.trainingEnabled)
            {
                if(subIndex == 2)
                {
                    airplaneSprite.paint(screenGraphics);
                }
            } else
            if(subIndex == 1)
            {
                airplaneSprite.paint(screenGraphics);
            }
            // The intro text fills the area from Layout.textY down to the bottom bar and scrolls
            // with scroll.
            drawText(message);
            String leftLabel;
            String rightLabel;
            if(swapSoftKeys)
            {
                leftLabel = Strings.softMenu;
                rightLabel = Strings.softNext;
            }else
            {
                leftLabel = Strings.softNext;
                rightLabel = Strings.softMenu;
            }
            int l = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
            textBottom.drawString(leftLabel, Layout.margin, l);
            textBottom.setText(rightLabel);
            textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, l);
            textBottom.draw();
            break;
        }

        case CITY:
        {
            // Names and highlight positions of the four casinos, indexed by subIndex 0 to 3.
            String as[] = {
                Strings.casinoName1, Strings.casinoName2, Strings.casinoName3, Strings.casinoName4
            };
            int ai[][] = {
                new int[] {
                    Layout.casino1X, Layout.casino1Y
                }, new int[] {
                    Layout.casino2X, Layout.casino2Y
                }, new int[] {
                    Layout.casino3X, Layout.casino3Y
                }, new int[] {
                    Layout.casino4X, Layout.casino4Y
                }
            };
            // The baked map covers the white clear, and only the selected casino's highlight is
            // drawn on it.
            screenGraphics.drawImage(casinoImages[0], 0, 0, 20);
            screenGraphics.drawImage(casinoImages[subIndex + 4], ai[subIndex][0], ai[subIndex][1], 20);
            screenGraphics.drawImage(barMiddle, Layout.barX, Layout.barY, 20);
            if(Layout.arrowWidth == -1)
            {
                Layout.initArrowWidth(arrowSprite.getWidth());
            }
            if(Layout.arrowInset == -1)
            {
                Layout.initArrowInset((barMiddle.getHeight() - arrowSprite.getHeight()) / 2);
            }
            arrowSprite.setFrame(2);
            arrowSprite.setPosition(Layout.barX + Layout.arrowInset, Layout.barY + Layout.arrowInset);
            arrowSprite.paint(screenGraphics);
            arrowSprite.setFrame(3);
            arrowSprite.setPosition(screenWidth - (Layout.barX + Layout.arrowInset + Layout.arrowWidth), Layout.barY + Layout.arrowInset);
            arrowSprite.paint(screenGraphics);
            textRight.setText(as[subIndex]);
            // barHeight was measured when LANGUAGE or MENU loaded, which always comes before CITY.
            textRight.setPosition((screenWidth - textRight.getTextWidth()) / 2, Layout.barY + (barHeight - textRight.getLineHeight()) / 2 + 2);
            textRight.draw();
            // The city text box is rebuilt each frame below the bar and the label line, then
            // scrolled to the stored offset.
            textBottom.setBox(Strings.cityText, Layout.margin, Layout.barY + barMiddle.getHeight() + Layout.margin + textBottom.getLineHeight(), screenWidth - Layout.margin * 2, screenHeight - (Layout.barY + barMiddle.getHeight() + Layout.margin + Layout.bottomBarHeight));
            scroll = textBottom.scrollTo(scroll);
            textBottom.draw();
            textBottom.setText(Strings.cityAlarmLabel);
            // The alarm shows the selected casino's counter, which startRound keeps between 0 and
            // 5.
            alarmSprite.setFrame(bets[subIndex]);
            // The alarm sits right after the label text, whose width setText has just measured.
            alarmSprite.setPosition(Layout.margin + textBottom.getTextWidth(), Layout.barY + barHeight + Layout.margin + 2);
            alarmSprite.paint(screenGraphics);
            break;
        }

        case ROUND:
            if(roundView != null)
            {
                roundView.paint();
            }

            // demo mode ends the round after the allowed play time
            if(Settings.casinoEnabled && roundView != null && !roundView.isFinished())
            {
                // Time is counted only in frames painted during the round. Each gap since the
                // previous ROUND frame is added unless it is 3 s or more, so a long stop such as
                // time spent hidden is not counted. With demoSeconds at 30, the table is finished
                // once more than 30000 ms have been counted.
                if(lastTickMs != -1L)
                {
                    long gap = System.currentTimeMillis() - lastTickMs;
                    lastTickMs = System.currentTimeMillis();
                    if(gap < 3000L)
                    {
                        elapsedMs += gap;
                        if(elapsedMs > Settings.demoSeconds * 1000)
                        {
                            roundView.finish();
                        }
                    }
                } else
                {
                    lastTickMs = System.currentTimeMillis();
                }
            }
            break;

        case ENDING:
        {
            screenGraphics.drawImage(bgImage, 0, Layout.bg1Y, 20);
            screenGraphics.drawImage(topImage, 0, 0, 20);
            screenGraphics.drawImage(bottomImage, 0, screenHeight - Layout.bottomBarHeight, 20);
            // Until the first ENDING tick has built endSprite, the escape ending shows a black box
            // the size of one frame; endImage is still set at that point.
            if(subIndex != 2)
            {
                // The best and busted endings show endImage as one still picture.
                screenGraphics.drawImage(endImage, Layout.contentX, Layout.contentY, 20);
            }else
            if(endSprite != null)
            {
                endSprite.paint(screenGraphics);
            }else
            {
                screenGraphics.setColor(0, 0, 0);
                if(variant == 0)
                {
                    screenGraphics.fillRect(Layout.contentX, Layout.contentY, endImage.getWidth(), endImage.getHeight() / 5);
                }else
                {
                    screenGraphics.fillRect(Layout.contentX, Layout.contentY, endImage.getWidth(), endImage.getHeight() / 4);
                }
            }
            drawText(message);
            String leftLabel;
            String rightLabel;
            if(swapSoftKeys)
            {
                leftLabel = Strings.softNext;
                rightLabel = Strings.softBlank;
            }else
            {
                leftLabel = Strings.softBlank;
                rightLabel = Strings.softNext;
            }
            int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
            textBottom.drawString(leftLabel, Layout.margin, labelY);
            textBottom.setText(rightLabel);
            textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
            textBottom.draw();
            break;
        }

        case PRACTICE:
            if(minigame != null)
            {
                minigame.paint();
            }
            break;

        case SCORES:
            // The baked table covers the white clear; with no dialog, nothing else is drawn.
            screenGraphics.drawImage(sceneImage, 0, 0, 20);
            if(nameDialog != null)
            {
                // Same row spacing as the baked table in showScreen(SCORES); the dialog sits on the
                // highlighted row.
                int rowGap = (tvHeight - textBottom.getLineHeight() * 5) / 6;
                // Uses the same row formula as the bake, so the dialog sits over the red bar.
                nameDialog.setPosition(Layout.tvX + textBottom.getLineHeight(), Layout.tvY + rowGap + highlightRow * (textBottom.getLineHeight() + rowGap));
                nameDialog.draw(nameEntryActive);
                // After entry, the baked clear and confirm labels are covered by a fresh bottom
                // bar with the menu label.
                if(!nameEntryActive)
                {
                    screenGraphics.drawImage(bottomImage, 0, screenHeight - Layout.bottomBarHeight, 20);
                    String leftLabel;
                    String rightLabel;
                    if(swapSoftKeys)
                    {
                        leftLabel = Strings.softMenu;
                        rightLabel = Strings.softBlank;
                    }else
                    {
                        leftLabel = Strings.softBlank;
                        rightLabel = Strings.softMenu;
                    }
                    int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
                    textBottom.drawString(leftLabel, Layout.margin, labelY);
                    textBottom.setText(rightLabel);
                    textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
                    textBottom.draw();
                }
                // Draws the high-score hint that finishRound set.
                drawText(message);
            }
            break;

        case OPT:
        {
            screenGraphics.drawImage(practiceBgs[0], 0, Layout.bg1Y, 20);
            screenGraphics.drawImage(practiceBgs[1], 0, Layout.bg2Y, 20);
            screenGraphics.drawImage(practiceBgs[2], 0, Layout.bg3Y, 20);
            screenGraphics.drawImage(topImage, 0, 0, 20);
            screenGraphics.drawImage(bottomImage, 0, screenHeight - Layout.bottomBarHeight, 20);
            if(Layout.tvX == -1)
            {
                Layout.initTvX(tvImage.getWidth());
            }
            // tvY centres the TV vertically: '-' binds before '>>', so this is (screenHeight -
            // height) / 2.
            Layout.setTvY(screenHeight - tvImage.getHeight() >> 1);
            screenGraphics.drawImage(tvImage, Layout.tvX, Layout.tvY, 20);
            // The gap is (image height - 3 lines) / 4 + 10, and never below 0. With a 100 px image
            // and 12 px lines: 64 / 4 + 10 = 26. The cursor arrows sit at (rowY - 3) + subIndex *
            // (lineGap - 3).
            int lineGap = (tvImage.getHeight() - textRight.getLineHeight() * 3 >> 2) + 10;
            if(lineGap < 0)
            {
                lineGap = 0;
            }
            // Labels start one line height in from the TV's left edge; values start 3 px right of
            // the screen centre.
            int labelX = Layout.tvX + textBottom.getLineHeight();
            int rowY = Layout.tvY + lineGap;
            textRight.setText(Strings.optionsTitle);
            textRight.setPosition(screenWidth - textRight.getTextWidth() >> 1, rowY);
            textRight.draw();
            // The first option row sits one title line and one gap below the title, lifted 20 px.
            // The language row is lineGap - 3 below it, and the sound row one line and one gap
            // below it.
            rowY += (textRight.getLineHeight() + lineGap) - 20;
            textBottom.drawString(Strings.optionKeysLabel, labelX, rowY);
            textBottom.drawString(Strings.optionLanguageLabel, labelX, (rowY + lineGap) - 3);
            textBottom.drawString(Strings.optionSoundLabel, labelX, rowY + textBottom.getLineHeight() + lineGap);
            int valueX = (screenWidth >> 1) + 3;
            if(swapSoftKeys)
            {
                textBottom.drawString(Strings.keysSwapped, valueX, rowY);
            }else
            {
                textBottom.drawString(Strings.keysNormal, valueX, rowY);
            }
            // The sound sprite shows soundLevel's frame on the sound row.
            soundSprite.setPosition(valueX, rowY + textBottom.getLineHeight() + lineGap);
            soundSprite.paint(screenGraphics);
            if(Layout.arrowWidth == -1)
            {
                Layout.initArrowWidth(arrowSprite.getWidth());
            }
            if(subIndex == 0 || subIndex == 2)
            {
                arrowSprite.setFrame(3);
                arrowSprite.setPosition(valueX + textBottom.getTextWidth(), (rowY - 3) + subIndex * (lineGap - 3));
                arrowSprite.paint(screenGraphics);
            }
            // Each selected row gets a left arrow just before the value column, on the row
            // subIndex picks.
            arrowSprite.setFrame(2);
            arrowSprite.setPosition(valueX - Layout.arrowWidth, (rowY - 3) + subIndex * (lineGap - 3));
            arrowSprite.paint(screenGraphics);
            switch(soundChoice)
            {
            case 0:
                textBottom.drawString(Strings.languageName0, valueX, (rowY + lineGap) - 3);
                break;

            case 1:
                textBottom.drawString(Strings.languageName1, valueX, (rowY + lineGap) - 3);
                break;

            case 2:
                textBottom.drawString(Strings.languageName2, valueX, (rowY + lineGap) - 3);
                break;

            case 3:
                textBottom.drawString(Strings.languageName3, valueX, (rowY + lineGap) - 3);
                break;

            case 4:
                textBottom.drawString(Strings.languageName4, valueX, (rowY + lineGap) - 3);
                break;

            case 5:
                textBottom.drawString(Strings.languageName5, valueX, (rowY + lineGap) - 3);
                break;

            default:
                break;
            }
            // The language choice takes effect while the options screen is open. Text drawn
            // earlier in this frame uses the previous language and changes on the next frame.
            Strings.setLanguage(soundChoice);
            if(subIndex == 1)
            {
                arrowSprite.setFrame(3);
                arrowSprite.setPosition(valueX + textBottom.getTextWidth(), (rowY - 3) + subIndex * (lineGap - 3));
                arrowSprite.paint(screenGraphics);
            }
            String leftLabel;
            String rightLabel;
            if(swapSoftKeys)
            {
                leftLabel = Strings.softMenu;
                rightLabel = Strings.softBlank;
            }
            else
            {
                leftLabel = Strings.softBlank;
                rightLabel = Strings.softMenu;
            }
            int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
            textBottom.drawString(leftLabel, Layout.margin, labelY);
            textBottom.setText(rightLabel);
            textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
            textBottom.draw();
            break;
        }

        case TABLES:
        {
            if(Layout.barX == -1)
            {
                Layout.initBarX(barMiddle.getWidth());
            }
            // TABLES puts the bar one bar height below bg2Y and stands the table on it.
            Layout.setBarY(Layout.bg2Y + barMiddle.getHeight());
            int tableY = Layout.barY - tableImage.getHeight();
            // The people's lower edge sits three quarters of the way down the table image, so the
            // table, drawn after them, covers their lower part.
            int peopleY = (tableY + (tableImage.getHeight() * 3) / 4) - peopleSprite.getHeight();
            // Seats fill in a fixed order as the table number rises: table 1 shows frame 0, table
            // 3 shows frames 0, 2 and 4, and table 5 shows all five. Each frame is drawn at
            // Layout.seatX for that same frame.
            int seatOrder[] = {
                0, 2, 4, 3, 1
            };
            screenGraphics.drawImage(practiceBgs[0], 0, Layout.bg1Y, 20);
            screenGraphics.drawImage(practiceBgs[1], 0, Layout.bg2Y, 20);
            screenGraphics.drawImage(practiceBgs[2], 0, Layout.bg3Y, 20);

            for(int person = 0; person <= subIndex; person++)
            {
                peopleSprite.setFrame(seatOrder[person]);
                peopleSprite.setPosition(Layout.seatX[seatOrder[person]], peopleY);
                peopleSprite.paint(screenGraphics);
            }

            screenGraphics.drawImage(tableImage, (screenWidth - tableImage.getWidth()) / 2, tableY, 20);
            screenGraphics.drawImage(barMiddle, Layout.barX, Layout.barY, 20);
            if(Layout.arrowWidth == -1)
            {
                Layout.initArrowWidth(arrowSprite.getWidth());
            }
            if(Layout.arrowInset == -1)
            {
                Layout.initArrowInset((barMiddle.getHeight() - arrowSprite.getHeight()) / 2);
            }
            arrowSprite.setFrame(2);
            arrowSprite.setPosition(Layout.barX + Layout.arrowInset, Layout.barY + Layout.arrowInset);
            arrowSprite.paint(screenGraphics);
            arrowSprite.setFrame(3);
            arrowSprite.setPosition(screenWidth - (Layout.barX + Layout.arrowInset + Layout.arrowWidth), Layout.barY + Layout.arrowInset);
            arrowSprite.paint(screenGraphics);
            // The caption shows subIndex + 1, the number startRound receives as roundSeed.
            textRight.setText((subIndex + 1) + Strings.tableSuffix);
            textRight.setPosition((screenWidth - textRight.getTextWidth()) / 2, Layout.barY + (barMiddle.getHeight() - textRight.getLineHeight()) / 2 + 2);
            textRight.draw();
            // The top and bottom bars go over the table scene, and the title is then drawn on the
            // top bar.
            screenGraphics.drawImage(topImage, 0, 0, 20);
            screenGraphics.drawImage(bottomImage, 0, screenHeight - Layout.bottomBarHeight, 20);
            textRight.setText(Strings.tableTitle);
            textRight.setPosition((screenWidth - textRight.getTextWidth()) - Layout.margin, 0);
            textRight.draw();
            String leftLabel;
            String rightLabel;
            if(swapSoftKeys)
            {
                leftLabel = Strings.softBack;
                rightLabel = Strings.softSelect;
            }
            else
            {
                leftLabel = Strings.softSelect;
                rightLabel = Strings.softBack;
            }
            int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
            textBottom.drawString(leftLabel, Layout.margin, labelY);
            textBottom.setText(rightLabel);
            textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
            textBottom.draw();
            break;
        }

        case HELP:
            screenGraphics.drawImage(sceneImage, 0, 0, 20);
            // Page heading by subIndex; the body box is built in the key handlers, not here.
            switch(subIndex)
            {
            case 0:
                textRight.setText(Strings.helpHeading1);
                break;

            case 1:
                textRight.setText(Strings.helpHeading2);
                break;

            case 2:
                textRight.setText(Strings.helpHeading3);
                break;

            case 3:
                textRight.setText(Strings.helpHeading4);
                break;

            default:
                break;
            }
            textRight.setPosition((screenWidth - textRight.getTextWidth()) / 2, Layout.tvY + Layout.arrowInset);
            textRight.draw();
            scroll = textBottom.scrollTo(scroll);
            textBottom.draw();
            break;

        case ABOUT:
            // With a cheat flag set, the baked ABOUT image is not drawn and secretText goes on the
            // white clear: cheatOne uses textBottom and cheatTwo uses textRight.
            if(cheatOne || cheatTwo)
            {
                if(cheatOne)
                {
                    textBottom.setBox(Strings.secretText, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - textRight.getLineHeight() * 2);
                    scroll = textBottom.scrollTo(scroll);
                    textBottom.draw();
                } else
                if(cheatTwo)
                {
                    textRight.setBox(Strings.secretText, Layout.tvX + textRight.getLineHeight(), Layout.tvY + textRight.getLineHeight(), screenWidth - (Layout.tvX + textRight.getLineHeight()) * 2, tvHeight - textRight.getLineHeight() * 2);
                    scroll = textRight.scrollTo(scroll);
                    textRight.draw();
                }
            }else
            {
                screenGraphics.drawImage(sceneImage, 0, 0, 20);
                scroll = textBottom.scrollTo(scroll);
                textBottom.draw();
            }
            break;

        case DEMO_NOTICE:
        {
            // The notice is drawn with fills only: a blue band over the three background strips,
            // then a 1 px frame around a black box that starts at width / 16 and height / 4, is
            // fourteen sixteenths of the width wide and half the height high. On a 176 by 205
            // screen the box starts at x 11, y 50 and measures 154 by 102.
            screenGraphics.setColor(0x4a93b9);
            screenGraphics.fillRect(0, Layout.bg1Y, screenWidth, Layout.bg1Height + Layout.bg2Height + Layout.bg3Height);
            screenGraphics.setColor(0x7f7fff);
            screenGraphics.fillRect(screenWidth >> 4, (screenHeight >> 3) * 2, (screenWidth >> 4) * 14, screenHeight >> 1);
            screenGraphics.setColor(0);
            screenGraphics.fillRect((screenWidth >> 4) + 1, ((screenHeight >> 3) * 2) + 1, ((screenWidth >> 4) * 14) - 2, (screenHeight >> 1) - 2);
            screenGraphics.drawImage(topImage, 0, 0, 20);
            screenGraphics.setColor(0x404040);
            screenGraphics.fillRect(0, screenHeight - Layout.bottomBarHeight, screenWidth, Layout.bottomBarHeight);
            textRight.setText(Strings.demoLabel);
            textRight.setPosition(screenWidth - textRight.getTextWidth() >> 1, (screenHeight >> 1) - 40);
            textRight.draw();
            // Shows the demo's allowed play time, the same Settings.demoSeconds that the ROUND
            // paint counts against.
            textBottom.setText(Settings.demoSeconds + " " + Strings.secondsLabel);
            textBottom.setPosition(screenWidth - textBottom.getTextWidth() >> 1, (screenHeight >> 1) + 10);
            textBottom.draw();
            String leftLabel;
            String rightLabel;
            if(swapSoftKeys)
            {
                leftLabel = Strings.softBack;
                rightLabel = Strings.softContinue;
            }else
            {
                leftLabel = Strings.softContinue;
                rightLabel = Strings.softBack;
            }
            int labelY = (screenHeight - Layout.bottomBarHeight) + (Layout.bottomBarHeight - textBottom.getLineHeight()) / 2 + 2;
            textBottom.drawString(leftLabel, Layout.margin, labelY);
            textBottom.setText(rightLabel);
            textBottom.setPosition((screenWidth - textBottom.getTextWidth()) - Layout.margin, labelY);
            textBottom.draw();
            break;
        }

        default:
            break;
        }
        // Input opens only after a frame drawn with no load in progress; showScreen cleared it
        // before loading.
        if(!loading)
        {
            inputReady = true;
        }
    }

    /**
     * Hands the address to the platform through platformRequest and ignores any exception; the
     * menu calls release right after it.
     */
    public static void openUrl(String s)
    {
        try
        {
            TwentyOne.instance.platformRequest(s);
        }
        catch(Exception exception)
        {
        }
    }

    /**
     * LANGUAGE keys: left and right cycle the six languages 0 to 5, and confirm applies the choice
     * and moves on to the sound prompt.
     */
    private void openRound(int i)
    {
        switch(i)
        {
        case -21:
        case -20:
        case 53:
            // The chosen index is stored in soundChoice, applied at once, and read again by the
            // options screen.
            soundChoice = subIndex;
            Strings.setLanguage(soundChoice);
            showScreen(SOUND_PROMPT);
            break;

        case -5:
        case 54:
            subIndex++;
            if(subIndex > 5)
            {
                subIndex = 0;
            }
            break;

        case -2:
        case 52:
            subIndex--;
            if(subIndex < 0)
            {
                subIndex = 5;
            }
            break;

        default:
            break;
        }
    }

    /**
     * SOUND_PROMPT keys: back mutes (soundLevel 0), and confirm turns sound on at level 3; either
     * way the intro starts. This replaces the soundLevel read from the option store.
     */
    private void handleSoundPromptKey(int i)
    {
        switch(i)
        {
        case -22:
            muted = true;
            soundLevel = 0;
            showScreen(INTRO);
            break;

        case -21:
        case -20:
        case 53:
            muted = false;
            soundLevel = 3;
            showScreen(INTRO);
            break;

        default:
            break;
        }
    }

    /**
     * Menu keys. Back only cancels a pending exit question, left and right move the cursor unless
     * that question is open, and confirm runs the selected entry of the active layout.
     */
    private void handleMenuKey(int i)
    {
        switch(i)
        {
        case -22:
            if(exitConfirm)
            {
                exitConfirm = false;
            }
            break;

        case -21:
        case -20:
        case 53:
        {
            int j;
            // j is the exit entry's index in the active layout: 7 with one flag, 8 with both and 6
            // with neither.
            if(Settings.trainingEnabled && !Settings.casinoEnabled || !Settings.trainingEnabled && Settings.casinoEnabled)
            {
                j = 7;
            }else
            if(Settings.trainingEnabled && Settings.casinoEnabled)
            {
                j = 8;
            }else
            {
                j = 6;
            }
            // Every entry except exit leaves the menu, so the menu images and music are released
            // first, while screen is still MENU.
            if(subIndex != j)
            {
                releaseScreenImages();
                stopMenuMusic();
            }
            if(Settings.trainingEnabled && !Settings.casinoEnabled)
            {
                switch(subIndex)
                {
                case 0:
                case 1:
                    // frameCount is reset for the airplane. subIndex keeps the menu index, which
                    // picks the PLACE picture.
                    frameCount = 0;
                    scroll = 0;
                    if(subIndex == 0)
                    {
                        message = Strings.introPractice;
                    }else
                    if(subIndex == 1)
                    {
                        message = Strings.introCity;
                    }
                    showScreen(PLACE);
                    break;

                case 2:
                    // Opens the training address, then shuts the game down.
                    openUrl(Settings.trainingUrl);
                    release();
                    break;

                case 3:
                    // Shows the high scores. pendingScore is -1 on the menu, so nothing is
                    // inserted.
                    finishRound();
                    break;

                case 4:
                    subIndex = 0;
                    showScreen(OPT);
                    break;

                case 5:
                    subIndex = 0;
                    scroll = 0;
                    // showScreen must come first: the HELP bake sets tvX, tvY and tvHeight, which
                    // the text box uses.
                    showScreen(HELP);
                    message = Strings.helpText1;
                    textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                    break;

                case 6:
                    subIndex = 0;
                    scroll = 0;
                    showScreen(ABOUT);
                    // The ABOUT text wraps around the version read in initGame.
                    message = Strings.aboutTextStart + appVersion + Strings.aboutTextEnd;
                    textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                    break;

                case 7:
                    // The exit entry asks first; the next confirm on it calls release.
                    if(exitConfirm)
                    {
                        release();
                    }else
                    {
                        exitConfirm = true;
                    }
                    break;

                default:
                    break;
                }
                return;
            }
            if(!Settings.trainingEnabled && Settings.casinoEnabled)
            {
                switch(subIndex)
                {
                case 0:
                    openUrl(Settings.casinoUrl);
                    release();
                    break;

                case 1:
                case 2:
                    frameCount = 0;
                    scroll = 0;
                    if(subIndex == 1)
                    {
                        message = Strings.introPractice;
                    }else
                    if(subIndex == 2)
                    {
                        message = Strings.introCity;
                    }
                    showScreen(PLACE);
                    break;

                case 3:
                    finishRound();
                    break;

                case 4:
                    subIndex = 0;
                    showScreen(OPT);
                    break;

                case 5:
                    subIndex = 0;
                    scroll = 0;
                    showScreen(HELP);
                    message = Strings.helpText1;
                    textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                    break;

                case 6:
                    subIndex = 0;
                    scroll = 0;
                    showScreen(ABOUT);
                    message = Strings.aboutTextStart + appVersion + Strings.aboutTextEnd;
                    textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                    break;

                case 7:
                    if(exitConfirm)
                    {
                        release();
                    }else
                    {
                        exitConfirm = true;
                    }
                    break;

                default:
                    break;
                }
                return;
            }
            if(Settings.trainingEnabled && Settings.casinoEnabled)
            {
                switch(subIndex)
                {
                case 0:
                    openUrl(Settings.casinoUrl);
                    release();
                    break;

                case 1:
                case 2:
                    frameCount = 0;
                    scroll = 0;
                    if(subIndex == 1)
                    {
                        message = Strings.introPractice;
                    }
                    else
                    if(subIndex == 2)
                    {
                        message = Strings.introCity;
                    }
                    showScreen(PLACE);
                    break;

                case 3:
                    openUrl(Settings.trainingUrl);
                    release();
                    break;

                case 4:
                    finishRound();
                    break;

                case 5:
                    subIndex = 0;
                    showScreen(OPT);
                    break;

                case 6:
                    subIndex = 0;
                    scroll = 0;
                    showScreen(HELP);
                    message = Strings.helpText1;
                    textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                    break;

                case 7:
                    subIndex = 0;
                    scroll = 0;
                    showScreen(ABOUT);
                    message = Strings.aboutTextStart + appVersion + Strings.aboutTextEnd;
                    textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                    break;

                case 8:
                    if(exitConfirm)
                    {
                        release();
                    }else
                    {
                        exitConfirm = true;
                    }
                    break;

                default:
                    break;
                }
                return;
            }
            switch(subIndex)
            {
            case 0:
            case 1:
                frameCount = 0;
                scroll = 0;
                if(subIndex == 0)
                {
                    message = Strings.introPractice;
                }
                else
                if(subIndex == 1)
                {
                    message = Strings.introCity;
                }
                showScreen(PLACE);
                break;

            case 2:
                finishRound();
                break;

            case 3:
                subIndex = 0;
                showScreen(OPT);
                break;

            case 4:
                subIndex = 0;
                scroll = 0;
                showScreen(HELP);
                message = Strings.helpText1;
                textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                break;

            case 5:
                subIndex = 0;
                scroll = 0;
                showScreen(ABOUT);
                message = Strings.aboutTextStart + appVersion + Strings.aboutTextEnd;
                textBottom.setBox(message, Layout.tvX + textBottom.getLineHeight(), Layout.tvY + Layout.arrowInset + textRight.getLineHeight(), screenWidth - (Layout.tvX + textBottom.getLineHeight()) * 2, tvHeight - Layout.arrowInset - textRight.getLineHeight() * 2);
                break;

            case 6:
                if(exitConfirm)
                {
                    release();
                }
                else
                {
                    exitConfirm = true;
                }
                break;

            default:
                break;
            }
            return;
        }

        case -5:
        case 54:
            // Forward wraps from the last entry to 0; j here is the entry count of the active
            // layout.
            if(!exitConfirm)
            {
                int j;
                if(Settings.trainingEnabled && !Settings.casinoEnabled || !Settings.trainingEnabled && Settings.casinoEnabled)
                {
                    j = 8;
                }else
                if(Settings.trainingEnabled && Settings.casinoEnabled)
                {
                    j = 9;
                }else
                {
                    j = 7;
                }
                subIndex++;
                if(subIndex >= j)
                {
                    subIndex = 0;
                }
                return;
            }
            break;

        case -2:
        case 52:
            // Backward wraps to the exit entry. While the exit question is open, && stops before
            // --subIndex, so the cursor does not move.
            if(!exitConfirm && --subIndex < 0)
            {
                if(Settings.trainingEnabled && !Settings.casinoEnabled || !Settings.trainingEnabled && Settings.casinoEnabled)
                {
                    subIndex = 7;
                    return;
                }
                if(Settings.trainingEnabled && Settings.casinoEnabled)
                {
                    subIndex = 8;
                    return;
                }
                subIndex = 6;
                return;
            }
            break;

        default:
            break;
        }
    }

    /**
     * CITY keys: left and right pick one of four casinos with wrap, confirm opens that casino's
     * tables, and up and down scroll the city text.
     */
    private void handleBetKey(int i)
    {
        switch(i)
        {
        // Back stops the city track. With no game in progress it returns to the menu; otherwise
        // the game ends and showResult picks the ending from pendingScore.
        case -22:
            stopCityMusic();
            if(pendingScore == -1)
            {
                openMenu();
                return;
            }
            showResult(pendingScore);
            break;

        case -21:
        case -20:
        case 53:
            // The casino is remembered for startRound; the city track keeps playing on TABLES.
            selectedRound = subIndex;
            openTable();
            return;

        case -6:
        case 56:
            scroll += textBottom.getScrollStep();
            return;

        case -5:
        case 54:
            subIndex++;
            if(subIndex >= 4)
            {
                subIndex = 0;
                return;
            }
            break;

        case -2:
        case 52:
            subIndex--;
            if(subIndex < 0)
            {
                subIndex = 3;
                return;
            }
            break;

        case -1:
        case 50:
            scroll -= textBottom.getScrollStep();
            return;

        default:
            break;
        }
    }

    /**
     * DEMO_NOTICE keys: back returns to the menu, and confirm starts a round at table subIndex + 1.
     */
    private void handleInfoKey(int i)
    {
        switch(i)
        {
        case -22:
            releaseScreenImages();
            openMenu();
            break;

        case -21:
        case -20:
        case 53:
            // The table number is subIndex + 1, the value the TABLES caption showed. Releasing
            // here frees the TABLES images under the DEMO_NOTICE id.
            roundSeed = subIndex + 1;
            releaseScreenImages();
            startRound();
            return;

        default:
            break;
        }
    }

    /**
     * TABLES keys; the five tables wrap from 4 to 0 and back.
     */
    private void handleScoreKey(int i)
    {
        switch(i)
        {
        // Back stops the city track and returns to the menu; openMenu releases the TABLES images.
        case -22:
            stopCityMusic();
            openMenu();
            break;

        case -21:
        case -20:
        case 53:
            if(Settings.casinoEnabled)
            {
                // With casinoEnabled, the demo notice comes before the round. screen is assigned
                // directly, skipping showScreen. DEMO_NOTICE draws with the images TABLES already
                // loaded, and releaseScreenImages frees that same set for DEMO_NOTICE. inputReady stays
                // true across this switch.
                screen = DEMO_NOTICE;
                stopCityMusic();
                return;
            }
            // Without casinoEnabled, confirm starts the round directly with table number subIndex
            // + 1.
            roundSeed = subIndex + 1;
            stopCityMusic();
            startRound();
            return;

        case -5:
        case 54:
            subIndex++;
            if(subIndex >= 5)
            {
                subIndex = 0;
                return;
            }
            break;

        case -2:
        case 52:
            subIndex--;
            if(subIndex < 0)
            {
                subIndex = 4;
                return;
            }
            break;

        default:
            break;
        }
    }

    /**
     * SCORES keys. With a dialog, back leaves only after the name is confirmed, confirm ends
     * entry, and while typing every key also goes to the dialog; without a dialog, back returns to
     * the menu.
     */
    private void handleNameKey(int i)
    {
        if(nameDialog != null)
        {
            switch(i)
            {
            case -22:
                if(!nameEntryActive)
                {
                    if(nameDialog != null)
                    {
                        nameDialog.release();
                        nameDialog = null;
                    }
                    openMenu();
                }
                break;

            case -21:
            case -20:
                // Confirm ends entry. An empty name becomes the default name, which is stored in
                // the highlighted row and saved with the scores and options.
                if(nameEntryActive)
                {
                    nameEntryActive = false;
                    nameDialog.stopEditing();
                    if(nameDialog.getText().toString().equals(""))
                    {
                        nameDialog.setText(Strings.defaultName);
                    }
                    playerNames[highlightRow] = nameDialog.getText().toString();
                    saveNames();
                }
                break;

            case -6:
            case 56:
                // Codes -6 and -1 always scroll. Digits 56 and 50 scroll only after entry, because
                // while typing they go to the dialog.
                if(i == -6)
                {
                    scroll += textBottom.getScrollStep();
                    break;
                }
                if(!nameEntryActive && i == 56)
                {
                    scroll += textBottom.getScrollStep();
                }
                break;

            case -1:
            case 50:
                if(i == -1)
                {
                    scroll -= textBottom.getScrollStep();
                    break;
                }
                if(!nameEntryActive && i == 50)
                {
                    scroll -= textBottom.getScrollStep();
                }
                break;

            default:
                break;
            }
            // Confirm has already cleared nameEntryActive above, so it is not passed on to the
            // dialog.
            if(nameEntryActive)
            {
                nameDialog.onKey(i);
                return;
            }
        }else
        {
            switch(i)
            {
            case -22:
                openMenu();
                break;

            case -6:
            case 56:
                if(i == -1)
                {
                    scroll -= textBottom.getScrollStep();
                    return;
                }
                if(!nameEntryActive && i == 50)
                {
                    scroll -= textBottom.getScrollStep();
                    return;
                }
                break;

            case -1:
            case 50:
                if(i == -1)
                {
                    scroll -= textBottom.getScrollStep();
                    return;
                }
                if(!nameEntryActive && i == 50)
                {
                    scroll -= textBottom.getScrollStep();
                    return;
                }
                break;

            default:
                break;
            }
        }
    }

    /**
     * Options keys. Up and down move over three rows without wrapping. Left and right change the
     * row's value: row 0 is the soft-key swap, row 1 the language (0 to 5, wrapping), row 2 sound
     * on or off. Back saves soundLevel and the swap flag and returns to the menu.
     */
    private void handleOptionKey(int i)
    {
        switch(i)
        {
        // Back stops the selection sound, copies soundLevel and the swap flag into options, writes
        // the option store and returns to the menu.
        case -22:
            stopSelectMusic();
            options[0] = soundLevel;
            if(swapSoftKeys)
            {
                options[1] = 1;
            }
            else
            {
                options[1] = 0;
            }
            optionStore.writeInts(options);
            openMenu();
            break;

        case -6:
        case 56:
            // Down stops at row 2 and up stops at row 0; the rows do not wrap.
            subIndex++;
            if(subIndex >= 3)
            {
                subIndex = 2;
                return;
            }
            break;

        case -5:
        case 54:
            switch(subIndex)
            {
            case 0:
                // Row 0 flips swapSoftKeys through toggleLanguage, so the next key is already
                // mapped with the new setting.
                toggleLanguage();
                return;

            case 1:
                // The language index wraps over 0 to 5, and paint applies it with
                // Strings.setLanguage.
                soundChoice++;
                if(soundChoice > 5)
                {
                    soundChoice = 0;
                    return;
                }
                break;

            case 2:
                // Sound is either on at level 3 or off at level 0. The sprite frame, any live
                // round or minigame, and soundLevel follow the change, and turning sound on plays
                // the selection sound.
                muted = !muted;
                soundLevel = muted ? 0 : 3;
                if(soundSprite != null)
                {
                    soundSprite.setFrame(soundLevel);
                }
                setVolume(soundLevel);
                if(!muted)
                {
                    playSelectMusic();
                }
                break;

            default:
                break;
            }
            return;

        case -2:
        case 52:
            switch(subIndex)
            {
            case 0:
                toggleLanguage();
                return;

            case 1:
                soundChoice--;
                if(soundChoice < 0)
                {
                    soundChoice = 5;
                    return;
                }
                break;

            case 2:
                muted = !muted;
                soundLevel = muted ? 0 : 3;
                if(soundSprite != null)
                {
                    soundSprite.setFrame(soundLevel);
                }
                setVolume(soundLevel);
                if(!muted)
                {
                    playSelectMusic();
                }
                break;

            default:
                break;
            }
            return;

        case -1:
        case 50:
            subIndex--;
            if(subIndex < 0)
            {
                subIndex = 0;
                return;
            }
            break;

        default:
            break;
        }
    }

    /**
     * Moves the airplane one of five equal steps from its start at three quarters of the width
     * toward screenWidth / 8. Example on a 176 px screen: startX 132 and endX 22, so step 1 gives
     * 132 + (-110 * 1000 / 5 * 1) / 1000 = 110, and step 5 gives 22.
     */
    private void moveAirplane()
    {
        int startX = (screenWidth * 3) / 4;
        int startY = Layout.contentY;
        int endX = screenWidth / 8;
        int endY = 0;
        if(placeImage != null)
        {
            endY = Layout.contentX + placeImage.getWidth() / 2;
        }
        if(airplaneSprite != null)
        {
            airplaneSprite.setPosition(startX + (endX - startX) * 1000 / 5 * frameCount / 1000, startY + (endY - startY) * 1000 / 5 * frameCount / 1000);
        }
        // frameCount stops at 5, so later ticks keep the sprite at the end point.
        if(++frameCount > 5)
        {
            frameCount = 5;
        }
    }

    /**
     * The common way back to the menu. It drops any minigame and table without keeping their
     * chips, ends the game by setting pendingScore to -1, resets the cursor, releases the screen
     * being left and starts the menu track.
     */
    public final void openMenu()
    {
        if(minigame != null)
        {
            minigame.release();
            minigame = null;
        }
        if(roundView != null)
        {
            roundView.release();
            roundView = null;
        }
        subIndex = 0;
        pendingScore = -1;
        releaseScreenImages();
        playMenuMusic();
        showScreen(MENU);
    }

    /**
     * Chooses the ending picture and text from subIndex: 0 best, 1 busted, 2 escape. variant is
     * set to 0 first, so every file name ends in 0.
     */
    private void loadEndImage()
    {
        variant = 0;
        message = Strings.endDefault;
        try
        {
            loading = true;
            if(subIndex == 0)
            {
                endImage = Image.createImage("/ScreenShot/endbest" + variant + ".png");
                message = Strings.endBest;
            }else
            if(subIndex == 1)
            {
                endImage = Image.createImage("/ScreenShot/endbusted" + variant + ".png");
                message = Strings.endBusted;
            }else
            if(subIndex == 2)
            {
                endImage = Image.createImage("/ScreenShot/endescape" + variant + ".png");
                message = Strings.endEscape;
            }
            loading = false;
        }
        catch(IOException iomgr) { }
        // The text starts unscrolled, and the ENDING tick count restarts.
        scroll = 0;
        frameCount = 0;
    }

    /**
     * Rebuilds the textBottom box each frame, from Layout.margin and Layout.textY down to the
     * bottom bar, applies the stored scroll and draws it; PLACE, ENDING and SCORES use it.
     */
    private void drawText(String s)
    {
        textBottom.setBox(s, Layout.margin, Layout.textY, screenWidth - Layout.margin * 2, screenHeight - Layout.textY - Layout.bottomBarHeight);
        scroll = textBottom.scrollTo(scroll);
        textBottom.draw();
    }

    /**
     * Ends a game on the result i. A result up to 1000, the stack startRound gives a new game,
     * leads to the escape ending, and more leads to the best ending: 1000 chips end as escape and
     * 1001 as best.
     */
    public final void showResult(int i)
    {
        if(i <= 1000)
        {
            subIndex = 2;
        }else
        if(i > 1000)
        {
            subIndex = 0;
        }
        // pendingScore is set to i before the table is dropped, so releaseScreenImages later finds
        // roundView null and copies nothing.
        if(roundView != null)
        {
            pendingScore = i;
            roundView.release();
            roundView = null;
        }
        releaseScreenImages();
        loadEndImage();
        // One tick per second paces the escape animation in updateScreenAssets.
        fps = 1;
        showScreen(ENDING);
    }

    /**
     * Measures the five background strips (top bar, three practice bands, bottom bar) in the order
     * the screens stack them and gives their heights to Layout.
     */
    private static void loadSpriteHeights()
    {
        int spriteHeights[] = new int[5];
        spriteHeights[0] = ImageLoader.load("/ScreenShot/basic.png").getHeight();
        spriteHeights[1] = ImageLoader.load("/training/practice-bg_01.png").getHeight();
        spriteHeights[2] = ImageLoader.load("/training/practice-bg_02.png").getHeight();
        spriteHeights[3] = ImageLoader.load("/training/practice-bg_03.png").getHeight();
        spriteHeights[4] = ImageLoader.load("/ScreenShot/basic2.png").getHeight();

        Layout.setSectionHeights(spriteHeights);
    }

    /**
     * Exchanges -21 and -22 when swapSoftKeys is set; every other code passes through unchanged.
     */
    private int mapKey(int i)
    {
        if(swapSoftKeys)
        {
            if(i == -21)
            {
                return -22;
            }
            if(i == -22)
            {
                return -21;
            }
        }
        return i;
    }

    /**
     * Flips swapSoftKeys and nothing else; row 0 of the options screen calls it.
     */
    private void toggleLanguage()
    {
        swapSoftKeys = !swapSoftKeys;
    }

    /**
     * Players are created on first use and dropped by the stop methods, so each play after a stop
     * reloads the file. Nothing plays while muted. Volume is soundLevel * 34, which is 102 at
     * level 3.
     */
    private void playMenuMusic()
    {
        if(!muted)
        {
            if(sounds[0] == null)
            {
                sounds[0] = new SoundPlayer();
                sounds[0].load("/sound/menubg.mid", -1);
            }
            // Volume is set on each play, so a level change applies the next time the track
            // starts.
            sounds[0].volume = soundLevel * 34;
            sounds[0].play();
        }
    }

    /**
     * Same pattern as the menu track, for the city map and the tables screen.
     */
    public final void playCityMusic()
    {
        if(!muted)
        {
            if(sounds[1] == null)
            {
                sounds[1] = new SoundPlayer();
                sounds[1].load("/sound/citybg.mid", -1);
            }
            sounds[1].volume = soundLevel * 34;
            sounds[1].play();
        }
    }

    public final void playSelectMusic()
    {
        if(!muted)
        {
            if(sounds[2] == null)
            {
                sounds[2] = new SoundPlayer();
                // Loaded with 0 where the background tracks use -1; stopSelectMusic drops it when
                // the options screen is left.
                sounds[2].load("/sound/selecting_answer.mid", 0);
            }
            sounds[2].volume = soundLevel * 34;
            sounds[2].play();
        }
    }

    /**
     * Passes the level to any live round or minigame and keeps it as soundLevel.
     */
    public final void setVolume(int i)
    {
        if(roundView != null)
        {
            roundView.setVolume(i);
        }
        if(minigame != null)
        {
            minigame.setVolume(i);
        }
        soundLevel = i;
    }

    /**
     * Each stop also drops the player, so the next play builds a new one and loads the file again.
     */
    private void stopMenuMusic()
    {
        if(sounds[0] != null)
        {
            sounds[0].stop();
            sounds[0] = null;
        }
    }

    private void stopCityMusic()
    {
        if(sounds[1] != null)
        {
            sounds[1].stop();
            sounds[1] = null;
        }
    }

    private void stopSelectMusic()
    {
        if(sounds[2] != null)
        {
            sounds[2].stop();
            sounds[2] = null;
        }
    }

    /**
     * Sets the loop flags and restarts the background track of MENU, or of CITY and TABLES; other
     * screens get no track here.
     */
    private void resumeMusic()
    {
        alive = true;
        paused = false;
        if(screen == MENU)
        {
            playMenuMusic();
        }else
        if(screen == CITY || screen == TABLES)
        {
            playCityMusic();
        }
    }

    /**
     * Used by release. It ends the loop for good by clearing alive and stops the track of the
     * current screen; PRACTICE stops the menu track.
     */
    private void pauseMusic()
    {
        paused = true;
        alive = false;
        if(screen == MENU || screen == PRACTICE)
        {
            stopMenuMusic();
        }else
        if(screen == CITY || screen == TABLES)
        {
            stopCityMusic();
        }
    }

    /**
     * On hide, pauses the loop, stops the current background track, and sends back (-22) to a
     * round still in play or to a running minigame, as if the player had pressed it.
     */
    private void suspend()
    {
        paused = true;
        if(screen == MENU)
        {
            stopMenuMusic();
        }
        if(screen == CITY || screen == TABLES)
        {
            stopCityMusic();
        }
        if(roundView != null && screen == ROUND && !roundView.finished)
        {
            roundView.onKey(-22);
        }
        if(minigame != null && screen == PRACTICE && !minigame.menuActive && minigameActive)
        {
            minigame.handleKey(-22);
        }
    }

    /**
     * MIDP calls this when the canvas leaves the display: drawing stops and suspend runs.
     */
    public final void hideNotify()
    {
        drawEnabled = false;
        suspend();
    }

    /**
     * MIDP calls this when the canvas is shown again: drawing resumes, the loop flags are
     * restored, and the background track restarts for MENU, CITY and TABLES.
     */
    public final void showNotify()
    {
        drawEnabled = true;
        resumeMusic();
    }

}
