/*
 * Runs a card practice screen as a state machine that advances one step per frame. paint draws a
 * stack of cached layer images and then calls runStage, which runs the current step of the current
 * mode; handleKey moves mode and step between frames. Mode 0 lets the player pick one of four card
 * layouts, a question count and a level. Mode 1 slides cards across the screen and then takes a
 * number answer, and mode 2 shows a rank page. Each building step paints into a fresh
 * OffscreenBuffer and hands the image to a layer field, and the needsBackground, needsHeader and
 * needsLayout flags decide which layers get rebuilt.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PracticeScreen {
    /**
     * Screen graphics handed in by the canvas. paint draws every layer onto it, quiz steps 11, 12
     * and 14 draw straight onto it each frame, and release points both text renderers back at it.
     */
    public Graphics graphics;

    /**
     * The owning canvas. It supplies the frame rate, the two shared text renderers (textRight for
     * titles and numbers, textBottom for body text and soft-key labels), the soft-key swap
     * setting, the mute flag and the menu and restart calls.
     */
    public GameCanvas game;

    /**
     * Copied from Layout.width at construction; every full-width buffer and every centring sum
     * below uses it.
     */
    public int screenWidth;

    /**
     * Copied from Layout.height at construction; full-screen buffers and the footer label position
     * are derived from it.
     */
    public int screenHeight;

    /**
     * Selects which step method runStage calls: 0 runs runPracticeSteps (setup pages), 1 runs
     * runQuizSteps (card rounds), 2 runs runResultSteps (rank page). Any other value makes
     * runStage do nothing. handleKey branches on it the same way.
     */
    public int mode;

    /**
     * Position inside the current mode's switch. Most steps do their work once and increment it,
     * so consecutive steps run on consecutive frames. Practice steps 4 and 7, quiz steps 12 and 14
     * and result step 1 leave it alone and wait for handleKey to move it.
     */
    public int step;

    /**
     * Round data. Quiz step 3 shuffles it each round, step 5 reads frameIndex to pick the digit
     * frame, steps 13 and the result page compare against answer, practice step 8 stores the
     * chosen layout in choice, and both result-page keys call deal.
     */
    public Deck quiz;

    /**
     * A single slot reused for different sheets: a 5 by 3 digit sheet while card layouts are baked
     * and while cards slide, and the arrow sheet at practice steps 6 and 7. paint draws it only in
     * mode 1 while step is 3, 4 or 5, so in other states it is only a drawing tool for buffers.
     */
    public Sprite fontSprite;

    /**
     * Holds a one-column sheet cut into five frames while layouts are baked into buffers, and the
     * arrow sheet during quiz steps 11 and 12. Steps null it once its frames are painted.
     */
    public Sprite labelSprite;

    /**
     * Created lazily by paint the first time the pause menu shows. Its sheet is cut into four
     * equal rows, and the frame shown is soundLevel, so levels 0 to 3 each have a frame.
     */
    public Sprite soundSprite;

    /**
     * Set only by the select key at practice step 4. Practice step 5 rebuilds the full background
     * with the mode title only while it is set, then clears it.
     */
    public boolean advanceRequested;

    /**
     * Dirty flag for the card-area image built at practice step 2. Each of the three flags is
     * cleared by the step that rebuilds its layer, so handleKey forces a redraw by setting a flag
     * and moving step back to that step.
     */
    public boolean needsBackground;

    /**
     * Dirty flag for the header strip under the middle offset, rebuilt at practice steps 1 and 6.
     */
    public boolean needsHeader;

    /**
     * Dirty flag for the bottom panel, rebuilt at practice steps 3 and 7 and at quiz step 9.
     */
    public boolean needsLayout;

    /**
     * Full-screen layer drawn first at 0,0. paint skips any layer that is null, so steps null a
     * layer while they rebuild it.
     */
    public Image backgroundImage;

    /**
     * Card-area layer, drawn at Layout.topOffset over the background.
     */
    public Image sceneImage;

    /**
     * Header strip layer, drawn at Layout.middleOffset over the card area.
     */
    public Image overlayImage;

    /**
     * Bottom panel layer, drawn at Layout.bottomOffset; in mode 1 it only shows when the hint is
     * on or from step 7 onwards.
     */
    public Image panelImage;

    /**
     * The moving card, drawn only in mode 1; quiz step 3 loads the white card and quiz step 10 the
     * black one after step 7 nulls it.
     */
    public Image cardImage;

    /**
     * Drawn in mode 1 centred above the header strip, loaded once at quiz step 0 and dropped when
     * the player leaves the last card for the result page.
     */
    public Image characterImage;

    /**
     * Scratch drawing surface. Each building step replaces it with a new buffer sized for the
     * layer it makes, paints into it, then stores buffer.image in a layer field, so the layer
     * keeps that image after buffer is replaced.
     */
    public OffscreenBuffer buffer;

    /**
     * paint does nothing while this is false; it starts true and nothing in this class clears it.
     */
    public boolean visible;

    /**
     * Frames the card has rested at the centre during quiz step 5; reset at step 3 and when the
     * card leaves the screen.
     */
    public int frameCounter;

    /**
     * Number of frames a card rests at the centre. Starts at five times the canvas rate, then quiz
     * step 3 overwrites it from levelCount before any card moves.
     */
    public int speed;

    /**
     * Card layout chosen on the setup page, kept in 0..3 by the wrap at practice step 4; it picks
     * the layout, the mode name and the mode title everywhere.
     */
    public int selectedOption;

    /**
     * Left edge of the card's digit box. Quiz steps reset it to screenWidth, and the slide logic
     * relies on that start so two moves of slideStep land exactly on the centre.
     */
    public int cursorX;

    /**
     * Top of the card's digit box in card-area coordinates; paint and the quiz steps add
     * Layout.topOffset when drawing on screen.
     */
    public int cursorY;

    /**
     * Scroll position of whichever help text is showing. Keys add or subtract textBottom's scroll
     * step, and the drawing step stores the value scrollTo returns so the next press starts from
     * there.
     */
    public int scrollOffset;

    /**
     * Pixels the card moves per frame, set in quiz step 5 to half the distance between the right
     * edge and the centred position.
     */
    public int slideStep;

    /**
     * -1 means not measured yet; quiz step 5 copies the digit sprite's frame width once, and it
     * stays fixed afterwards.
     */
    public int cardWidth;

    /**
     * -1 until quiz step 5 copies the digit sprite's frame height; the arrow spacing at steps 11
     * and 12 depends on it.
     */
    public int cardHeight;

    /**
     * Height of the bar-middle image, recorded at practice step 1. Header text in the setup, quiz
     * and verdict strips is centred vertically in this height, so practice step 1 must run before
     * those strips are built.
     */
    public int barHeight;

    /**
     * The player's answer. It starts at 100, quiz step 8 sets it to 0, the entry keys hold it
     * between -9 and 9, and quiz step 13 and the result page compare it with quiz.answer.
     */
    public int answerValue;

    /**
     * Zero-based count of cards already shown; the header displays it plus one, and the rounds end
     * when it reaches questionCount.
     */
    public int roundIndex;

    /**
     * Cards per run, kept between 1 and 20 by the keys at practice step 7; also feeds the rank
     * thresholds.
     */
    public int questionCount;

    /**
     * Level from the same page, kept between 1 and 5; it picks the resting time at quiz step 3 and
     * feeds the rank thresholds.
     */
    public int levelCount;

    /**
     * Pause menu frame image, loaded the first time the menu paints and kept until release.
     */
    public Image screenImage;

    /**
     * Highlight bar behind the selected pause menu row, loaded lazily with the frame.
     */
    public Image barImage;

    /**
     * Toggled by key -21 during the card slide; while set, paint shows the reference panel before
     * step 7.
     */
    public boolean showHint;

    /**
     * While set, paint draws the pause menu over the layers, runStage skips the step methods, and
     * handleKey sends every key to the menu.
     */
    public boolean menuActive;

    /**
     * Set when the menu's help row is chosen; paint then shows the scrolling help text instead of
     * the row list.
     */
    public boolean inDetail;

    /**
     * Set by the first select on the restart row; the menu then shows a yes/no prompt and a second
     * select restarts the minigame.
     */
    public boolean confirmed;

    /**
     * Row cursor shared by two pages: pause menu rows 0..3 and practice step 7 rows 0..1. Opening
     * the menu, closing it and practice step 5 all reset it to 0.
     */
    public int menuIndex;

    /**
     * Player holding the clip loaded into slot 0 at construction; setVolume scales its volume and
     * release frees it.
     */
    public SoundPlayer soundPlayer;

    /**
     * 0 when muted. The menu toggle sets it to 0 or 3, setVolume stores any positive value, and it
     * doubles as the sound sprite's frame index.
     */
    public int soundLevel;

    /**
     * Starts in mode 0 at step 0 so the first paint builds the setup page, with 5 questions and
     * level 1 as defaults and -1 in cardWidth and cardHeight as not-measured markers.
     */
    public PracticeScreen(Graphics g, GameCanvas c) {
        new Random();
        this.mode = 0;
        this.step = 0;
        this.quiz = new Deck();
        this.fontSprite = null;
        this.labelSprite = null;
        this.soundSprite = null;
        this.advanceRequested = false;
        this.needsBackground = false;
        this.needsHeader = false;
        this.needsLayout = false;
        this.backgroundImage = null;
        this.sceneImage = null;
        this.overlayImage = null;
        this.panelImage = null;
        this.cardImage = null;
        this.characterImage = null;
        this.buffer = null;
        this.visible = true;
        this.selectedOption = 0;
        this.cursorX = 105;
        this.cursorY = 43;
        this.scrollOffset = 0;
        this.cardWidth = -1;
        this.cardHeight = -1;
        this.answerValue = 100;
        this.roundIndex = 0;
        this.questionCount = 5;
        this.levelCount = 1;
        this.screenImage = null;
        this.barImage = null;
        this.showHint = false;
        this.menuActive = false;
        this.inDetail = false;
        this.confirmed = false;
        this.menuIndex = 0;
        this.graphics = g;
        this.game = c;
        Display.getDisplay(this.game.app);
        this.screenWidth = Layout.width;
        this.screenHeight = Layout.height;
        // Initial resting time of five seconds' worth of frames at the canvas rate; quiz step 3
        // replaces it for levels 1 to 5.
        this.speed = 5 * c.fps;
        this.soundPlayer = new SoundPlayer();
        // Loads the projector clip into slot 0 of the player.
        this.soundPlayer.load("/sound/projector.wav", 0);
    }

    /**
     * Positive volumes are stored and scaled by 20 for the player, so 3 becomes 60, and the game
     * is unmuted. Zero or a negative value mutes the game and sets soundLevel to 0, leaving the
     * player's volume as it was.
     */
    public final void setVolume(int volume) {
        if (volume > 0) {
            this.soundLevel = volume;
            this.soundPlayer.volume = this.soundLevel * 20;
            this.game.muted = false;
        } else {
            this.game.muted = true;
            this.soundLevel = 0;
        }
    }

    /**
     * Draws the layers back to front, so each later one covers the earlier ones where they
     * overlap, then runs one state-machine step, then draws the pause menu last so it covers
     * everything. Steps that draw straight onto the screen graphics therefore appear above the
     * card and panels.
     */
    public final void paint() {
        if (this.visible) {
            if (this.backgroundImage != null)
                this.graphics.drawImage(this.backgroundImage, 0, 0, 0);
            if (this.sceneImage != null)
                this.graphics.drawImage(this.sceneImage, 0, Layout.topOffset, 0);
            // Centres the card image on the digit box: x is cursorX plus half the width
            // difference. With cardWidth 40 and a 50-pixel card image the card starts 5 pixels
            // left of cursorX, so the digit drawn at cursorX sits in its middle.
            if (this.cardImage != null && this.mode == 1)
                this.graphics.drawImage(this.cardImage, this.cursorX + (this.cardWidth - this.cardImage.getWidth()) / 2, this.cursorY + (this.cardHeight - this.cardImage.getHeight()) / 2 + Layout.topOffset, 20);
            // The digit sprite is drawn at the cursor itself, only in mode 1 at steps 3 to 5,
            // which covers the whole slide of each round.
            if (this.fontSprite != null && this.mode == 1 && this.step > 2 && this.step < 6) {
                this.fontSprite.setPosition(this.cursorX, this.cursorY + Layout.topOffset);
                this.fontSprite.paint(this.graphics);
            }
            if (this.overlayImage != null)
                this.graphics.drawImage(this.overlayImage, 0, Layout.middleOffset, 0);
            // Centres the character horizontally and rests its bottom edge on Layout.middleOffset,
            // just above the header strip.
            if (this.characterImage != null && this.mode == 1)
                this.graphics.drawImage(this.characterImage, (this.screenWidth - this.characterImage.getWidth()) / 2, Layout.middleOffset - this.characterImage.getHeight(), 20);
            // Outside mode 1 the panel always shows; in mode 1 it shows before step 7 only when
            // the hint is on, and from step 7 onwards always.
            if ((this.showHint || this.mode != 1 || this.step >= 7) &&
                this.panelImage != null)
                this.graphics.drawImage(this.panelImage, 0, Layout.bottomOffset, 0);
            // Runs after the layers so anything a step draws on the screen graphics lands on top
            // of them, and before the menu so the menu covers it.
            runStage();
            if (this.menuActive) {
                // Each menu image loads only once; later frames reuse the loaded copies.
                try {
                    if (this.screenImage == null)
                        this.screenImage = Image.createImage("/tvScreen.png");
                    if (this.barImage == null)
                        this.barImage = Image.createImage("/training/bar-S.png");
                    if (this.soundSprite == null) {
                        Image image = Image.createImage("/Option/opt-sound.png");
                        this.soundSprite = new Sprite(image, image.getWidth(), image.getHeight() / 4);
                    }
                } catch (IOException e) {}
                // Colour for the scanlines drawn over the frozen game picture.
                this.graphics.setColor(40, 60, 90);
                // scanlines every other row, every row inside the footer
                for (int y = 0; y <= this.screenHeight; y += 2) {
                    // Inside the footer the loop falls back one row after each step of two. With
                    // screenHeight 320 and footerHeight 30, rows up to 290 are every other row,
                    // then y 292 becomes 291, the next pass 293 becomes 292, and so on to 319.
                    if (y > this.screenHeight - Layout.footerHeight)
                        y--;
                    this.graphics.drawLine(0, y, this.screenWidth, y);
                }
                // The menu frame is centred horizontally at Layout.topOffset; i and j become the
                // origin for everything drawn inside it.
                int i = (this.screenWidth - this.screenImage.getWidth()) / 2;
                int j = Layout.topOffset;
                this.graphics.drawImage(this.screenImage, i, j, 20);
                // Help page branch: the text box is inset two paddings from the frame's left edge
                // and four from its top, scrolls to scrollOffset and writes back the offset
                // scrollTo returns.
                if (this.inDetail) {
                    this.game.textBottom.graphics = this.graphics;
                    this.game.textBottom.setBox(Strings.quizHelpText, i + Layout.padding * 2, j + Layout.padding * 4, this.screenImage.getWidth() - Layout.padding * 4, this.screenImage.getHeight() - Layout.padding * 4);
                    this.scrollOffset = this.game.textBottom.scrollTo(this.scrollOffset);
                    this.game.textBottom.draw();
                    // Only a back label is shown; the blank label fills the other soft key, and
                    // swapSoftKeys decides which side gets which.
                    String leftLabel, rightLabel;
                    if (this.game.swapSoftKeys) {
                        leftLabel = Strings.backLabel;
                        rightLabel = Strings.blankLabel;
                    } else {
                        leftLabel = Strings.blankLabel;
                        rightLabel = Strings.backLabel;
                    }
                    // Footer label baseline: the footer's top plus half the spare height plus 2.
                    // With screenHeight 320, footerHeight 30 and a 14-pixel line, k is 290 + 8 + 2
                    // = 300. The same sum places soft-key labels on every page in this class.
                    int k = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                    this.game.textBottom.drawString(leftLabel, Layout.padding, k);
                    // The right label is set first so its width can be measured and the label
                    // placed flush right, one padding in from the edge.
                    this.game.textBottom.setText(rightLabel);
                    this.game.textBottom.setPosition(this.screenWidth - this
                            .game.textBottom.getTextWidth() - Layout.padding, k);
                    this.game.textBottom.draw();
                    // Returns so the row list below is not drawn over the help text.
                    return;
                }
                // Spare height of the frame after one title line and four item lines, split into
                // six equal gaps and floored at zero. With a 200-pixel frame, a 20-pixel title
                // line and 16-pixel item lines, n is (200 - 20 - 64) / 6 = 19.
                int n = (this.screenImage.getHeight() - this.game.textRight
                        .getLineHeight() - this.game.textBottom.getLineHeight() * 4) / 6;
                if (n < 0)
                    n = 0;
                if (!this.confirmed) {
                    // The highlight bar sits n - itemLine/2 - 1 pixels above the text of the
                    // selected row: rows start at j + n + titleLine + n, stepping by n + itemLine,
                    // while the bar starts half an item line lower than j + n + titleLine. With n
                    // 19 and a 16-pixel line that is 10 pixels above.
                    this.graphics.drawImage(this.barImage, (Layout.width - this.barImage.getWidth()) / 2, j + n +
                            this.game.textRight.getLineHeight() + (n +
                            this.game.textBottom.getLineHeight()) * this.menuIndex +
                            this.game.textBottom.getLineHeight() / 2 + 1, 20);
                    // Rows are laid top to bottom from y, each adding its line height plus the gap
                    // n: title, help, sound, main menu, restart.
                    int y = j + n;
                    this.game.textRight.graphics = this.graphics;
                    this.game.textRight.setText(Strings.menuTitle);
                    this.game.textRight.setPosition((this.game.screenWidth - this.game.textRight.getTextWidth()) / 2, y);
                    this.game.textRight.draw();
                    y += this.game.textRight.getLineHeight() + n;
                    this.game.textBottom.graphics = this.graphics;
                    this.game.textBottom.setText(Strings.helpItem);
                    this.game.textBottom.setPosition((this.game.screenWidth - this.game.textBottom.getTextWidth()) / 2, y);
                    this.game.textBottom.draw();
                    y += this.game.textBottom.getLineHeight() + n;
                    this.game.textBottom.setText(Strings.soundItem);
                    // The sound row is not centred: its label starts a third of the spare width in
                    // plus one line height, and the sprite sits to its right. With i 20, a
                    // 200-pixel frame, a 40-pixel label and 16-pixel lines, labelX is 20 + 40 + 16
                    // = 76 and spriteX is 76 + (240 - 136) / 2 = 128.
                    int labelX = i + (this.screenImage.getWidth() - this.game.textBottom
                            .getTextWidth() * 2) / 3 + this.game.textBottom.getLineHeight();
                    this.game.textBottom.setPosition(labelX, y);
                    int spriteX = labelX + (this.screenWidth - (labelX + this.game.textBottom
                            .getTextWidth() + i)) / 2;
                    this.soundSprite.setPosition(spriteX, y);
                    // The sprite frame follows soundLevel, so the row shows the current level
                    // without rebuilding anything.
                    this.soundSprite.setFrame(this.soundLevel);
                    this.soundSprite.paint(this.graphics);
                    this.game.textBottom.draw();
                    y += this.game.textBottom.getLineHeight() + n;
                    this.game.textBottom.setText(Strings.mainMenuItem);
                    this.game.textBottom.setPosition((this.game.screenWidth -
                            this.game.textBottom.getTextWidth()) / 2, y);
                    this.game.textBottom.draw();
                    y += this.game.textBottom.getLineHeight() + n;
                    this.game.textBottom.setText(Strings.restartItem);
                    this.game.textBottom.setPosition((this.game.screenWidth -
                            this.game.textBottom.getTextWidth()) / 2, y);
                    this.game.textBottom.draw();
                    // Select and back labels, placed on opposite sides depending on swapSoftKeys.
                    String leftLabel, rightLabel;
                    if (this.game.swapSoftKeys) {
                        leftLabel = Strings.backLabel;
                        rightLabel = Strings.selectLabel;
                    } else {
                        leftLabel = Strings.selectLabel;
                        rightLabel = Strings.backLabel;
                    }
                    int k = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                    this.game.textBottom.drawString(leftLabel, Layout.padding, k);
                    this.game.textBottom.setText(rightLabel);
                    this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, k);
                    this.game.textBottom.draw();
                    return;
                }
                // Confirm branch: once the restart row has been selected, only the restart prompt
                // and yes/no labels are drawn.
                this.game.textRight.getLineHeight();
                this.game.textBottom.setText(Strings.restartPrompt);
                this.game.textBottom.setPosition((this.game.screenWidth -
                        this.game.textBottom.getTextWidth()) / 2, this.screenWidth >> 1);
                this.game.textBottom.draw();
                String leftLabel, rightLabel;
                // The yes and no labels swap sides with swapSoftKeys, the same way the other pages
                // swap theirs.
                if (this.game.swapSoftKeys) {
                    leftLabel = Strings.noLabel;
                    rightLabel = Strings.yesLabel;
                } else {
                    leftLabel = Strings.yesLabel;
                    rightLabel = Strings.noLabel;
                }
                int k = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                this.game.textBottom.drawString(leftLabel, Layout.padding, k);
                this.game.textBottom.setText(rightLabel);
                this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, k);
                this.game.textBottom.draw();
            }
        }
    }

    /**
     * While the pause menu is open no step runs, so the slide, the step counter and every layer
     * stay frozen until the menu closes. Mode 2 only has work at step 0; after that the result
     * page waits for keys.
     */
    private void runStage() {
        if (!this.menuActive)
            switch (this.mode) {
                case 0:
                    runPracticeSteps();
                    return;
                case 1:
                    runQuizSteps();
                    return;
                case 2:
                    runResultSteps();
                    break;
                default:
                    break;
            }
    }

    /**
     * Setup page steps, each run once per frame: 0 builds the full background, 1 the header with
     * arrows and the layout name, 2 the card layout, 3 the help panel, then 4 waits for keys.
     * After select, 5 rebuilds the background with the mode title, 6 rebuilds the header and loads
     * arrows, 7 shows the count and level panel and waits, and 8 hands over to mode 1. Steps 1, 2,
     * 3, 6 and 7 only rebuild when their flag is set, so a key can send step back and redraw just
     * one layer.
     */
    private void runPracticeSteps() {
        switch (this.step) {
            case 0: {
                // Resets the layout choice and scroll, and raises all three flags so steps 1 to 3
                // build every layer on the next frames.
                this.selectedOption = 0;
                this.scrollOffset = 0;
                this.backgroundImage = null;
                this.needsBackground = true;
                this.needsHeader = true;
                this.needsLayout = true;
                // Full-screen buffer: three background bands at their offsets, then the top strip
                // at 0,0 and the footer strip at the bottom; later files paint over earlier ones
                // where they overlap.
                this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                this.buffer.drawFile("/training/practice-bg_01.png", 0, Layout.topOffset);
                this.buffer.drawFile("/training/practice-bg_02.png", 0, Layout.middleOffset);
                this.buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bottomOffset);
                this.buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                this.buffer.drawFile("/ScreenShot/basic2.png", 0, this.screenHeight - Layout.footerHeight);
                // Page title, right-aligned one padding from the edge on the top row.
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                this.game.textRight.setText(Strings.practiceTitle);
                this.game.textRight.setPosition(this.screenWidth - this
                        .game.textRight.getTextWidth() - Layout.padding, 0);
                this.game.textRight.draw();
                this.game.textBottom.graphics = this.buffer.image.getGraphics();
                String leftLabel, rightLabel;
                if (this.game.swapSoftKeys) {
                    leftLabel = Strings.backLabel;
                    rightLabel = Strings.selectLabel;
                } else {
                    leftLabel = Strings.selectLabel;
                    rightLabel = Strings.backLabel;
                }
                // Footer baseline, the same sum as in the pause menu; select and back are placed
                // on the sides chosen by swapSoftKeys.
                int n = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                this.game.textBottom.drawString(leftLabel, Layout.padding, n);
                this.game.textBottom.setText(rightLabel);
                this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, n);
                this.game.textBottom.draw();
                // Published only after all drawing is done, so paint never shows a half-drawn
                // background.
                this.backgroundImage = this.buffer.image;
                this.step++;
                return;
            }
            case 1:
                // Header strip: background band, bar image at Layout.barX, then two arrow frames
                // (2 and 3) near each end of the bar, followed by the centred layout name. The
                // arrow sprite is dropped afterwards because the arrows are now part of the image.
                if (this.needsHeader) {
                    this.buffer = null;
                    this.overlayImage = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, Layout.headerHeight);
                    this.buffer.drawFile("/training/practice-bg_02.png", 0, 0);
                    Image image = ImageLoader.load("/training/bar-middle.png");
                    this.buffer.drawImage(image, Layout.barX, 0);
                    // barHeight is recorded here and reused to centre every later header text.
                    this.barHeight = image.getHeight();
                    Image arrows = ImageLoader.load("/training/arrows.png");
                    this.fontSprite = new Sprite(arrows, Layout.arrowSize, Layout.arrowSize);
                    this.fontSprite.setFrame(2);
                    this.fontSprite.setPosition(Layout.barX + Layout.margin - 4, Layout.margin);
                    this.fontSprite.paint(this.buffer.image.getGraphics());
                    this.fontSprite.setFrame(3);
                    this.fontSprite.setPosition(this.screenWidth - (Layout.barX + Layout.margin + Layout.arrowSize) + 4, Layout.margin);
                    this.fontSprite.paint(this.buffer.image.getGraphics());
                    this.fontSprite = null;
                    this.game.textRight.graphics = this.buffer.image.getGraphics();
                    // Layout name for options 0 to 3; any other value leaves textRight with
                    // whatever text it had.
                    switch (this.selectedOption) {
                        case 0:
                            this.game.textRight.setText(Strings.firstModeName);
                            break;
                        case 1:
                            this.game.textRight.setText(Strings.secondModeName);
                            break;
                        case 2:
                            this.game.textRight.setText(Strings.thirdModeName);
                            break;
                        case 3:
                            this.game.textRight.setText(Strings.fourthModeName);
                            break;
                        default:
                            break;
                    }
                    this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, (this.barHeight - this.game.textRight.getLineHeight()) / 2 + 2);
                    this.game.textRight.draw();
                    this.overlayImage = this.buffer.image;
                    this.needsHeader = false;
                }
                this.step++;
                return;
            case 2:
                // Card area: row bars first, then for the chosen layout a grid of card images,
                // each with a digit frame centred on it and sign frames at the right edge of the
                // rows. Option 3 uses the cards2 image and four rows; the others use cards1 and
                // three rows.
                if (this.needsBackground) {
                    this.buffer = null;
                    this.sceneImage = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, Layout.cardAreaHeight);
                    this.buffer.drawFile("/training/practice-bg_01.png", 0, 0);
                    Image rowBar = ImageLoader.load("/training/bar-S.png");
                    // Left edge shared by the row bars and the first card column, so the bar is
                    // centred and the cards start at its left end.
                    int left = (this.screenWidth - rowBar.getWidth()) / 2;
                    Image cards;
                    if (this.selectedOption == 3) {
                        cards = ImageLoader.load("/training/cards2.png");
                        // Equal gaps above, between and below four rows of cards. With a 120-pixel
                        // area and 20-pixel cards the gap is (120 - 80) / 5 = 8; each bar starts
                        // at the vertical middle of its row, here at y 18, 46, 74 and 102. A
                        // negative gap, for cards taller than the area, is floored at zero.
                        int gap = (Layout.cardAreaHeight - cards.getHeight() * 4) / 5;
                        if (gap < 0)
                            gap = 0;
                        for (int row = 0; row < 4; row++) {
                            this.buffer.drawImage(rowBar, left, gap + row * (gap + cards.getHeight()) + cards.getHeight() / 2);
                        }
                        Image digits = ImageLoader.load("/training/font1-S2.png");
                        Image signs = ImageLoader.load("/training/font2-S2.png");
                        // Digit sheets are cut into 5 columns and 3 rows, giving frames 0 to 14;
                        // sign sheets are one column cut into 5 rows, giving frames 0 to 4.
                        this.fontSprite = new Sprite(digits, digits.getWidth() / 5, digits.getHeight() / 3);
                        this.labelSprite = new Sprite(signs, signs.getWidth(), signs.getHeight() / 5);
                    } else {
                        cards = ImageLoader.load("/training/cards1.png");
                        // Same gap sum for three rows. With a 100-pixel area and 20-pixel cards
                        // the gap is (100 - 60) / 4 = 10 and the bars start at y 20, 50 and 80.
                        int gap = (Layout.cardAreaHeight - cards.getHeight() * 3) / 4;
                        if (gap < 0)
                            gap = 0;
                        for (int row = 0; row < 3; row++) {
                            this.buffer.drawImage(rowBar, left, gap + row * (gap + cards.getHeight()) + cards.getHeight() / 2);
                        }
                        Image digits = ImageLoader.load("/training/font1-S1.png");
                        Image signs = ImageLoader.load("/training/font2-S1.png");
                        this.fontSprite = new Sprite(digits, digits.getWidth() / 5, digits.getHeight() / 3);
                        this.labelSprite = new Sprite(signs, signs.getWidth(), signs.getHeight() / 5);
                    }
                    // Each option draws its own card counts and frame numbers per row. Rows sit at
                    // rowGap + r * (rowGap + cardHeight), so with rowGap 10 and 20-pixel cards
                    // they are at y 10, 40 and 70.
                    switch (this.selectedOption) {
                        case 0: {
                            // Columns are one pixel wider than the card image, leaving a one-pixel
                            // gap. With a 30-pixel card and a 20-pixel digit frame, offsetX is 5,
                            // so each digit sits in the middle of its card.
                            int colStep = cards.getWidth() + 1;
                            int rowGap = (Layout.cardAreaHeight - cards.getHeight() * 3) / 4;
                            int offsetX = (cards.getWidth() - this.fontSprite.getWidth()) / 2;
                            int offsetY = (cards.getHeight() - this.fontSprite.getHeight()) / 2;
                            // Option 0: five cards on the first row with frames 1 to 5, three on
                            // the second with frames 6 to 8, and five on the third with frames 9
                            // to 12 and then frame 0 in the last column.
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 1);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 3; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                this.fontSprite.setFrame(col + 6);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                if (col != 4) {
                                    this.fontSprite.setFrame(col + 9);
                                } else {
                                    this.fontSprite.setFrame(0);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            // One sign frame sits flush right on each row, one padding from the
                            // edge; the first and last rows get a second sign one sprite width
                            // further left.
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        }
                        case 1: {
                            int colStep = cards.getWidth() + 1;
                            int rowGap = (Layout.cardAreaHeight - cards.getHeight() * 3) / 4;
                            int offsetX = (cards.getWidth() - this.fontSprite.getWidth()) / 2;
                            int offsetY = (cards.getHeight() - this.fontSprite.getHeight()) / 2;
                            // Option 1: six cards with frames 1 to 6, then two with frames 7 and
                            // 8, then five with frames 9 to 12 and frame 0.
                            for (int col = 0; col < 6; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 1);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 2; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                this.fontSprite.setFrame(col + 7);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                if (col != 4) {
                                    this.fontSprite.setFrame(col + 9);
                                } else {
                                    this.fontSprite.setFrame(0);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        }
                        case 2: {
                            int colStep = cards.getWidth() + 1;
                            int rowGap = (Layout.cardAreaHeight - cards.getHeight() * 3) / 4;
                            int offsetX = (cards.getWidth() - this.fontSprite.getWidth()) / 2;
                            int offsetY = (cards.getHeight() - this.fontSprite.getHeight()) / 2;
                            // Option 2: five cards with frames 2 to 6, then four with frames 0, 1,
                            // 7 and 8, then four with frames 9 to 12.
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 2);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                if (col < 2) {
                                    this.fontSprite.setFrame(col);
                                } else {
                                    this.fontSprite.setFrame(col + 5);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.setFrame(col + 9);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        }
                        case 3: {
                            int colStep = cards.getWidth() + 1;
                            // Option 3 spreads four rows over the same area, so its gap is divided
                            // by five instead of four.
                            int rowGap = (Layout.cardAreaHeight - cards.getHeight() * 4) / 5;
                            int offsetX = (cards.getWidth() - this.fontSprite.getWidth()) / 2;
                            int offsetY = (cards.getHeight() - this.fontSprite.getHeight()) / 2;
                            // Four rows: two cards with frames 3 and 4; four with frames 1, 2, 5
                            // and 6; three with frames 7, 8 and 0; four with frames 9 to 12.
                            for (int col = 0; col < 2; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 3);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                if (col < 2) {
                                    this.fontSprite.setFrame(col + 1);
                                } else {
                                    this.fontSprite.setFrame(col + 3);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 3; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                if (col < 2) {
                                    this.fontSprite.setFrame(col + 7);
                                } else {
                                    this.fontSprite.setFrame(0);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 3);
                                this.fontSprite.setFrame(col + 9);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 3);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            // Right-edge signs for the four rows use frames 4, 3, 2 and 4.
                            this.labelSprite.setFrame(4);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(4);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 3);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(178, 43);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 3);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        }
                        default:
                            break;
                    }
                    // The finished card layout becomes the card-area layer and the flag is cleared
                    // so later passes through this step skip the rebuild.
                    this.sceneImage = this.buffer.image;
                    this.needsBackground = false;
                }
                this.step++;
                return;
            case 3:
                // Help panel: it runs from Layout.bottomOffset down to the footer. The bar is
                // drawn headerHeight above the buffer's top, so only the rows of the bar lying
                // below headerHeight land in this panel.
                if (this.needsLayout) {
                    this.buffer = null;
                    this.panelImage = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight - Layout.bottomOffset - Layout.footerHeight);
                    this.buffer.drawFile("/training/practice-bg_03.png", 0, 0);
                    this.buffer.drawFile("/training/bar-middle.png", Layout.barX, Layout.headerHeight * -1);
                    this.game.textBottom.graphics = this.buffer.image.getGraphics();
                    this.game.textBottom.setBox(Strings.practiceHelpText, Layout.padding, Layout.padding, this.screenWidth - Layout.padding * 2, this.buffer.height - Layout.padding * 2);
                    // Stores the offset the text box accepted so the next scroll key starts from
                    // it.
                    this.scrollOffset = this.game.textBottom.scrollTo(this.scrollOffset);
                    this.game.textBottom.draw();
                    this.panelImage = this.buffer.image;
                    this.needsLayout = false;
                }
                this.step++;
                return;
            case 4:
                // Step 4 stays put until a key changes step. minigameActive is cleared here and set
                // at step 8.
                GameCanvas.minigameActive = false;
                return;
            case 5:
                // Runs only after select at step 4: rebuilds the full background with the mode
                // title instead of the page title, and ok and back labels.
                if (this.advanceRequested) {
                    this.backgroundImage = null;
                    this.buffer = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                    this.buffer.drawFile("/training/practice-bg_01.png", 0, Layout.topOffset);
                    this.buffer.drawFile("/training/practice-bg_02.png", 0, Layout.middleOffset);
                    this.buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bottomOffset);
                    this.buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                    this.buffer.drawFile("/ScreenShot/basic2.png", 0, this.screenHeight - Layout.footerHeight);
                    this.game.textRight.graphics = this.buffer.image.getGraphics();
                    switch (this.selectedOption) {
                        case 0:
                            this.game.textRight.setText(Strings.firstModeTitle);
                            break;
                        case 1:
                            this.game.textRight.setText(Strings.secondModeTitle);
                            break;
                        case 2:
                            this.game.textRight.setText(Strings.thirdModeTitle);
                            break;
                        case 3:
                            this.game.textRight.setText(Strings.fourthModeTitle);
                            break;
                        default:
                            break;
                    }
                    this.game.textRight.setPosition(this.screenWidth - this
                            .game.textRight.getTextWidth() - Layout.padding, 0);
                    this.game.textRight.draw();
                    this.game.textBottom.graphics = this.buffer.image.getGraphics();
                    String leftLabel, rightLabel;
                    if (this.game.swapSoftKeys) {
                        leftLabel = Strings.backLabel;
                        rightLabel = Strings.okLabel;
                    } else {
                        leftLabel = Strings.okLabel;
                        rightLabel = Strings.backLabel;
                    }
                    int n = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                    this.game.textBottom.drawString(leftLabel, Layout.padding, n);
                    this.game.textBottom.setText(rightLabel);
                    this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, n);
                    this.game.textBottom.draw();
                    this.backgroundImage = this.buffer.image;
                    this.advanceRequested = false;
                    // Resets the row cursor so the count and level page opens on its first row.
                    this.menuIndex = 0;
                }
                // Moves on whether or not a rebuild happened.
                this.step++;
                return;
            case 6: {
                // Header rebuilt without the side arrows, showing only the layout name; select at
                // step 4 raised needsHeader so this runs.
                if (this.needsHeader) {
                    this.buffer = null;
                    this.overlayImage = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, Layout.headerHeight);
                    this.buffer.drawFile("/training/practice-bg_02.png", 0, 0);
                    this.buffer.drawFile("/training/bar-middle.png", Layout.barX, 0);
                    this.game.textRight.graphics = this.buffer.image.getGraphics();
                    switch (this.selectedOption) {
                        case 0:
                            this.game.textRight.setText(Strings.firstModeName);
                            break;
                        case 1:
                            this.game.textRight.setText(Strings.secondModeName);
                            break;
                        case 2:
                            this.game.textRight.setText(Strings.thirdModeName);
                            break;
                        case 3:
                            this.game.textRight.setText(Strings.fourthModeName);
                            break;
                        default:
                            break;
                    }
                    this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, (this.barHeight - this.game.textRight.getLineHeight()) / 2 + 2);
                    this.game.textRight.draw();
                    this.overlayImage = this.buffer.image;
                    this.needsHeader = false;
                }
                // Loads the arrow sheet into fontSprite so step 7 can draw the selection arrows;
                // it replaces the digit sprite from step 2.
                Image image = ImageLoader.load("/training/arrows.png");
                this.fontSprite = new Sprite(image, Layout.arrowSize, Layout.arrowSize);
                this.step++;
                return;
            }
            case 7:
                // Count and level panel. The number bar is centred in the right half: with a
                // 240-pixel screen and an 80-pixel bar, numBarX is 120 + 20 = 140. The two rows
                // are spaced evenly: with a 90-pixel buffer and 15-pixel lines, j is (90 - 30) / 3
                // = 20, so rows start at 20 and 55.
                if (this.needsLayout) {
                    this.panelImage = null;
                    this.buffer = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight - Layout.bottomOffset - Layout.footerHeight);
                    this.buffer.drawFile("/training/practice-bg_03.png", 0, 0);
                    this.buffer.drawFile("/training/bar-middle.png", Layout.barX, Layout.headerHeight * -1);
                    Image image = ImageLoader.load("/training/bar-number.png");
                    int numBarX = this.screenWidth / 2 + (this.screenWidth / 2 - image.getWidth()) / 2;
                    int j = (this.buffer.height - this.game.textBottom.getLineHeight() * 2) / 3;
                    int n = (this.game.textBottom.getLineHeight() - image.getHeight()) / 2 + 5;
                    // The number bar and the two arrow frames move to the row chosen by menuIndex,
                    // stepping down j plus one line per row.
                    this.buffer.drawImage(image, numBarX, j + n + this.menuIndex * (j + this.game.textBottom.getLineHeight()) + (this.game.textBottom
                            .getLineHeight() - image.getHeight()) / 2);
                    this.fontSprite.setFrame(2);
                    this.fontSprite.setPosition(numBarX + Layout.padding, j + n + this.menuIndex * (j + this.game.textBottom.getLineHeight()));
                    this.fontSprite.paint(this.buffer.image.getGraphics());
                    this.fontSprite.setFrame(3);
                    this.fontSprite.setPosition(numBarX + image.getWidth() - Layout.padding - Layout.arrowSize, j + n + this.menuIndex * (j + this.game.textBottom
                            .getLineHeight()));
                    this.fontSprite.paint(this.buffer.image.getGraphics());
                    this.game.textBottom.graphics = this.buffer.image.getGraphics();
                    this.game.textBottom.drawString(Strings.questionCountLabel, Layout.padding, j);
                    this.game.textBottom.draw();
                    this.game.textBottom.drawString(Strings.levelLabel, Layout.padding, j + (j + this.game.textBottom
                            .getLineHeight()));
                    this.game.textBottom.draw();
                    this.game.textRight.graphics = this.buffer.image.getGraphics();
                    // Values are written just right of the left arrow, arrowSize plus 6 pixels
                    // past its inner edge.
                    this.game.textRight.drawString(this.questionCount + "", numBarX + Layout.padding + Layout.arrowSize + 6, j + n);
                    this.game.textRight.draw();
                    this.game.textRight.drawString(this.levelCount + "", numBarX + Layout.padding + Layout.arrowSize + 6, j + n + (j + this.game.textBottom
                            .getLineHeight()));
                    this.game.textRight.draw();
                    this.panelImage = this.buffer.image;
                    this.needsLayout = false;
                    // Returns without moving on; once the panel is drawn and the flag is clear the
                    // step idles at the break below until a key changes it.
                    return;
                }
                break;
            case 8:
                // Hands over to the card rounds. Nulling the panel makes quiz step 1 route through
                // step 2, which builds the reference panel for the chosen layout.
                this.menuIndex = 0;
                this.panelImage = null;
                // The layout index fits a byte, since it is kept between 0 and 3.
                this.quiz.choice = (byte) this.selectedOption;
                this.mode = 1;
                this.step = 0;
                this.roundIndex = 0;
                GameCanvas.minigameActive = true;
                break;
            default:
                break;
        }
    }

    /**
     * Card round steps: 0 builds the backgrounds, 1 the round header, 2 the reference panel if it
     * is missing, 3 prepares a card, and 5 slides it in, rests it and slides it out; the loop goes
     * 1, 3, 5 for each later round. Then 6 shows the finished page, 7 to 9 reset the card, answer
     * and help panel, 10 slides a card in, 11 and 12 take the answer, 13 shows the verdict, and 14
     * slides the card out and waits.
     */
    private void runQuizSteps() {
        switch (this.step) {
            case 0: {
                // The card area here is the plain background band, because the cards slide over
                // it.
                this.sceneImage = null;
                this.panelImage = null;
                this.buffer = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, Layout.cardAreaHeight);
                this.buffer.drawFile("/training/practice-bg_01.png", 0, 0);
                this.sceneImage = this.buffer.image;
                // Loaded once and kept across retries; leaving the last card for the result page
                // clears it.
                if (this.characterImage == null)
                    this.characterImage = ImageLoader.load("/training/characters.png");
                this.fontSprite = null;
                this.labelSprite = null;
                this.backgroundImage = null;
                this.buffer = null;
                // The reference panel starts hidden each run.
                this.showHint = false;
                this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                this.buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                this.buffer.drawFile("/training/practice-bg_01.png", 0, Layout.topOffset);
                this.buffer.drawFile("/training/practice-bg_02.png", 0, Layout.middleOffset);
                this.buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bottomOffset);
                this.buffer.drawFile("/ScreenShot/basic2.png", 0, this.screenHeight - Layout.footerHeight);
                // The bar under the header strip is baked into this background at the middle
                // offset.
                this.buffer.drawFile("/training/bar-middle.png", Layout.barX, Layout.middleOffset);
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                switch (this.selectedOption) {
                    case 0:
                        this.game.textRight.setText(Strings.firstModeTitle);
                        break;
                    case 1:
                        this.game.textRight.setText(Strings.secondModeTitle);
                        break;
                    case 2:
                        this.game.textRight.setText(Strings.thirdModeTitle);
                        break;
                    case 3:
                        this.game.textRight.setText(Strings.fourthModeTitle);
                        break;
                    default:
                        break;
                }
                this.game.textRight.setPosition(this.screenWidth - this
                        .game.textRight.getTextWidth() - Layout.padding, 0);
                this.game.textRight.draw();
                this.game.textBottom.graphics = this.buffer.image.getGraphics();
                String leftLabel, rightLabel;
                // Soft labels for this page are menu and show hint.
                if (this.game.swapSoftKeys) {
                    leftLabel = Strings.menuLabel;
                    rightLabel = Strings.showHintLabel;
                } else {
                    leftLabel = Strings.showHintLabel;
                    rightLabel = Strings.menuLabel;
                }
                int n = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                this.game.textBottom.drawString(leftLabel, Layout.padding, n);
                this.game.textBottom.setText(rightLabel);
                this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, n);
                this.game.textBottom.draw();
                this.backgroundImage = this.buffer.image;
                this.buffer = null;
                this.step++;
                return;
            }
            case 1:
                this.overlayImage = null;
                this.buffer = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, Layout.headerHeight);
                this.buffer.drawFile("/training/practice-bg_02.png", 0, 0);
                this.buffer.drawFile("/training/bar-middle.png", Layout.barX, 0);
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                // Header text is the round number, the separator and the count; roundIndex 2 with
                // questionCount 5 shows 3, the separator, then 5.
                this.game.textRight.setText((this.roundIndex + 1) + Strings.roundSeparator + this.questionCount);
                this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, (this.barHeight - this.game.textRight.getLineHeight()) / 2 + 2);
                this.game.textRight.draw();
                this.overlayImage = this.buffer.image;
                // The reference panel survives between rounds, so later rounds skip straight to
                // step 3.
                if (this.panelImage == null) {
                    this.step++;
                    return;
                }
                this.step = 3;
                return;
            case 2:
                // Reference panel: unlike the practice card area it always uses the cards2 and S2
                // sheets. Its buffer also covers the footer and carries its own hide hint label,
                // so while shown it covers the background's footer.
                if (this.panelImage == null) {
                    int panelHeight = this.screenHeight - Layout.bottomOffset - Layout.footerHeight;
                    this.buffer = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, panelHeight + Layout.footerHeight);
                    this.buffer.drawFile("/training/practice-bg_03.png", 0, 0);
                    this.buffer.drawFile("/training/bar-middle.png", Layout.barX, Layout.headerHeight * -1);
                    Image cards = ImageLoader.load("/training/cards2.png");
                    Image rowBar = ImageLoader.load("/training/bar-S.png");
                    int left = (this.screenWidth - rowBar.getWidth()) / 2;
                    if (this.selectedOption == 3) {
                        int gap = (panelHeight - cards.getHeight() * 4) / 5;
                        if (gap < 0)
                            gap = 0;
                        for (int row = 0; row < 4; row++) {
                            this.buffer.drawImage(rowBar, left, gap + row * (gap + cards.getHeight()) + cards.getHeight() / 2);
                        }
                    } else {
                        int gap = (panelHeight - cards.getHeight() * 3) / 4;
                        if (gap < 0)
                            gap = 0;
                        for (int row = 0; row < 3; row++) {
                            this.buffer.drawImage(rowBar, left, gap + row * (gap + cards.getHeight()) + cards.getHeight() / 2);
                        }
                    }
                    if (this.fontSprite != null)
                        this.fontSprite = null;
                    Image digits = ImageLoader.load("/training/font1-S2.png");
                    this.fontSprite = new Sprite(digits, digits.getWidth() / 5, digits.getHeight() / 3);
                    if (this.labelSprite != null)
                        this.labelSprite = null;
                    Image signs = ImageLoader.load("/training/font2-S2.png");
                    this.labelSprite = new Sprite(signs, signs.getWidth(), signs.getHeight() / 5);
                    int colStep = cards.getWidth() + 1;
                    // Three-row gap by default; option 3 recomputes it for four rows below.
                    int rowGap = (panelHeight - cards.getHeight() * 3) / 4;
                    int offsetX = (cards.getWidth() - this.fontSprite.getWidth()) / 2;
                    int offsetY = (cards.getHeight() - this.fontSprite.getHeight()) / 2;
                    switch (this.selectedOption) {
                        case 0:
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 1);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 3; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                this.fontSprite.setFrame(col + 6);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                if (col != 4) {
                                    this.fontSprite.setFrame(col + 9);
                                } else {
                                    this.fontSprite.setFrame(0);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        case 1:
                            for (int col = 0; col < 6; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 1);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 2; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                this.fontSprite.setFrame(col + 7);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                if (col != 4) {
                                    this.fontSprite.setFrame(col + 9);
                                } else {
                                    this.fontSprite.setFrame(0);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        case 2:
                            for (int col = 0; col < 5; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 2);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                if (col < 2) {
                                    this.fontSprite.setFrame(col);
                                } else {
                                    this.fontSprite.setFrame(col + 5);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.setFrame(col + 9);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        case 3:
                            colStep = cards.getWidth() + 1;
                            rowGap = (panelHeight - cards.getHeight() * 4) / 5;
                            offsetX = (cards.getWidth() - this.fontSprite.getWidth()) / 2;
                            offsetY = (cards.getHeight() - this.fontSprite.getHeight()) / 2;
                            for (int col = 0; col < 2; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap);
                                this.fontSprite.setFrame(col + 3);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()));
                                if (col < 2) {
                                    this.fontSprite.setFrame(col + 1);
                                } else {
                                    this.fontSprite.setFrame(col + 3);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()));
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 3; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 2);
                                if (col < 2) {
                                    this.fontSprite.setFrame(col + 7);
                                } else {
                                    this.fontSprite.setFrame(0);
                                }
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                this.buffer.drawImage(cards, left + col * colStep, rowGap + (rowGap + cards.getHeight()) * 3);
                                this.fontSprite.setFrame(col + 9);
                                this.fontSprite.setPosition(left + offsetX + col * colStep, rowGap + offsetY + (rowGap + cards.getHeight()) * 3);
                                this.fontSprite.paint(this.buffer.image.getGraphics());
                            }
                            this.labelSprite.setFrame(4);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(3);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(2);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 2);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(4);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth(), rowGap + offsetY + (rowGap + cards.getHeight()) * 3);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            this.labelSprite.setFrame(0);
                            this.labelSprite.setPosition(178, 43);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()));
                            this.labelSprite.setFrame(1);
                            this.labelSprite.setPosition(this.screenWidth - Layout.padding - this.labelSprite.getWidth() * 2, rowGap + offsetY + (rowGap + cards.getHeight()) * 3);
                            this.labelSprite.paint(this.buffer.image.getGraphics());
                            break;
                        default:
                            break;
                    }
                    // Sprites are dropped once their frames are baked into the panel.
                    this.fontSprite = null;
                    this.labelSprite = null;
                    this.game.textBottom.graphics = this.buffer.image.getGraphics();
                    this.buffer.drawFile("/ScreenShot/basic2.png", 0, panelHeight);
                    String leftLabel, rightLabel;
                    if (this.game.swapSoftKeys) {
                        leftLabel = Strings.menuLabel;
                        rightLabel = Strings.hideHintLabel;
                    } else {
                        leftLabel = Strings.hideHintLabel;
                        rightLabel = Strings.menuLabel;
                    }
                    // Label baseline measured from the panel's top instead of the screen's.
                    int labelY = panelHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                    this.game.textBottom.drawString(leftLabel, Layout.padding, labelY);
                    this.game.textBottom.setText(rightLabel);
                    this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, labelY);
                    this.game.textBottom.draw();
                    this.panelImage = this.buffer.image;
                }
                this.step++;
                return;
            case 3:
                // A new shuffle for every round, so each card shows fresh data.
                this.quiz.shuffle();
                // The card starts at the right edge, a third of the way down the card area.
                this.cursorX = this.screenWidth;
                this.cursorY = Layout.cardAreaHeight / 3;
                if (this.cardImage != null)
                    this.cardImage = null;
                this.cardImage = ImageLoader.load("/training/card-white.png");
                // Resting time per level: 15 frames at level 1 down to 3 at level 5. A level
                // outside 1 to 5 keeps the previous speed.
                switch (this.levelCount) {
                    case 1:
                        this.speed = 15;
                        break;
                    case 2:
                        this.speed = 12;
                        break;
                    case 3:
                        this.speed = 9;
                        break;
                    case 4:
                        this.speed = 6;
                        break;
                    case 5:
                        this.speed = 3;
                        break;
                    default:
                        break;
                }
                this.frameCounter = 0;
                this.fontSprite = null;
                // Jumps to 5 since there is no step 4 in this mode.
                this.step = 5;
                return;
            case 5:
                // Sets the canvas rate to 10 on every frame of the slide, so speed is counted in
                // frames at that rate.
                this.game.fps = 10;
                if (this.fontSprite == null) {
                    Image image = ImageLoader.load("/training/font1-S1.png");
                    this.fontSprite = new Sprite(image, image.getWidth() / 5, image.getHeight() / 3);
                }
                // Card size is measured from the digit frame only once; later rounds reuse it.
                if (this.cardWidth == -1)
                    this.cardWidth = this.fontSprite.getWidth();
                if (this.cardHeight == -1)
                    this.cardHeight = this.fontSprite.getHeight();
                // Digit frame chosen from the deck: frameIndex 13 gives frame 3.
                this.fontSprite.setFrame(this.quiz.frameIndex / 4);
                // With a 240-pixel screen and a 40-pixel digit box the centred position is 100, so
                // slideStep is (240 - 100) / 2 = 70. The card moves 240, 170, 100, rests, then 30,
                // -40, -110.
                this.slideStep = (this.screenWidth - (this.screenWidth - this.cardWidth) / 2) / 2;
                // Two stop conditions: exactly at the centred position, reached because cursorX
                // starts at screenWidth and moves two whole steps, or fully past the left edge, at
                // or beyond minus the card image's width.
                if (this.cursorX == this.screenWidth - this.slideStep * 2 || this.cursorX <= this.cardImage.getWidth() * -1) {
                    if (this.cursorX == this.screenWidth - this.slideStep * 2) {
                        // the card rests in the middle for `speed` frames
                        this.frameCounter++;
                        if (this.frameCounter == this.speed)
                            this.cursorX -= this.slideStep;
                    } else {
                        // The card has left the screen: step 1 rebuilds the header for the next
                        // round. After the last round the panel and digit sprite are dropped and
                        // step 6 builds the finished page.
                        this.frameCounter = 0;
                        this.step = 1;
                        this.roundIndex++;
                        if (this.roundIndex == this.questionCount) {
                            this.step = 6;
                            this.panelImage = null;
                            this.fontSprite = null;
                        }
                    }
                } else {
                    this.cursorX -= this.slideStep;
                }
                return;
            case 6: {
                // Finished page: full background with the mode title and enter and menu labels,
                // then a new header strip with the finished text.
                this.backgroundImage = null;
                this.buffer = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                this.buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                this.buffer.drawFile("/training/practice-bg_01.png", 0, Layout.topOffset);
                this.buffer.drawFile("/training/practice-bg_02.png", 0, Layout.middleOffset);
                this.buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bottomOffset);
                this.buffer.drawFile("/ScreenShot/basic2.png", 0, this.screenHeight - Layout.footerHeight);
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                switch (this.selectedOption) {
                    case 0:
                        this.game.textRight.setText(Strings.firstModeTitle);
                        break;
                    case 1:
                        this.game.textRight.setText(Strings.secondModeTitle);
                        break;
                    case 2:
                        this.game.textRight.setText(Strings.thirdModeTitle);
                        break;
                    case 3:
                        this.game.textRight.setText(Strings.fourthModeTitle);
                        break;
                    default:
                        break;
                }
                this.game.textRight.setPosition(this.screenWidth - this
                        .game.textRight.getTextWidth() - Layout.padding, 0);
                this.game.textRight.draw();
                this.game.textBottom.graphics = this.buffer.image.getGraphics();
                String leftLabel, rightLabel;
                if (this.game.swapSoftKeys) {
                    leftLabel = Strings.menuLabel;
                    rightLabel = Strings.enterLabel;
                } else {
                    leftLabel = Strings.enterLabel;
                    rightLabel = Strings.menuLabel;
                }
                int n = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                this.game.textBottom.drawString(leftLabel, Layout.padding, n);
                this.game.textBottom.setText(rightLabel);
                this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, n);
                this.game.textBottom.draw();
                this.backgroundImage = this.buffer.image;
                this.overlayImage = null;
                this.buffer = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, Layout.headerHeight);
                this.buffer.drawFile("/training/practice-bg_02.png", 0, 0);
                this.buffer.drawFile("/training/bar-middle.png", Layout.barX, 0);
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                this.game.textRight.setText(Strings.quizFinishedText);
                this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, (this
                        .barHeight - this.game.textRight.getLineHeight()) / 2 + 2);
                this.game.textRight.draw();
                this.overlayImage = this.buffer.image;
                this.step++;
                return;
            }
            // Prepares the answer card: cursorX goes back to screenWidth so step 10's slide lands
            // on the centre, and cardImage is nulled so step 10 loads the black card.
            case 7:
                this.cursorX = this.screenWidth;
                this.needsBackground = true;
                this.needsLayout = true;
                this.cardImage = null;
                this.step++;
                return;
            case 8:
                // The answer starts at 0 before any key changes it.
                this.answerValue = 0;
                this.step++;
                return;
            case 9:
                // Answer help panel; scroll keys at step 12 on short screens return here to redraw
                // it.
                if (this.needsLayout) {
                    this.panelImage = null;
                    this.buffer = null;
                    int j = this.screenHeight - Layout.bottomOffset - Layout.footerHeight;
                    this.buffer = new OffscreenBuffer(this.screenWidth, j);
                    this.buffer.drawFile("/training/practice-bg_03.png", 0, 0);
                    this.buffer.drawFile("/training/bar-middle.png", Layout.barX, Layout.headerHeight * -1);
                    this.game.textBottom.graphics = this.buffer.image.getGraphics();
                    this.game.textBottom.setBox(Strings.quizHelpText, Layout.padding, Layout.padding, this.screenWidth - Layout.padding * 2, j - Layout.padding * 2);
                    this.scrollOffset = this.game.textBottom.scrollTo(this.scrollOffset);
                    this.game.textBottom.draw();
                    this.panelImage = this.buffer.image;
                    this.needsLayout = false;
                }
                this.step++;
                return;
            case 10:
                // Rebuilds the plain card area on every frame of this step, then slides the card
                // in two moves of slideStep to the centre, reusing slideStep from the rounds.
                this.sceneImage = null;
                this.buffer = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, Layout.cardAreaHeight);
                this.buffer.drawFile("/training/practice-bg_01.png", 0, 0);
                this.sceneImage = this.buffer.image;
                if (this.cardImage == null)
                    this.cardImage = ImageLoader.load("/training/card-black.png");
                // Moves on once centred; when the card is already centred, as after a key at step
                // 12, it passes straight through.
                if (this.cursorX == this.screenWidth - this.slideStep * 2 || this.cursorX <= this.cardImage.getWidth() * -1) {
                    this.step++;
                } else {
                    this.cursorX -= this.slideStep;
                }
                return;
            // Arrows around the answer card. k centres each arrow in the margin between the card
            // image and the digit box: with a 60-pixel card image, a 40-pixel box and 8-pixel
            // arrows, k is (10 - 8) / 2 = 1.
            case 11: {
                this.labelSprite = null;
                Image image = ImageLoader.load("/training/arrows.png");
                this.labelSprite = new Sprite(image, Layout.arrowSize, Layout.arrowSize);
                int k = ((this.cardImage.getHeight() - this.cardHeight) / 2 - this.labelSprite.getHeight()) / 2;
                // Screens 298 or more pixels tall get up and down arrows above and below the box;
                // shorter screens get left and right arrows beside it, and the answer keys in
                // handleKey follow the same split.
                if (Layout.height >= 298) {
                    this.labelSprite.setFrame(0);
                    this.labelSprite.setPosition((this.screenWidth - this.labelSprite.getWidth()) / 2, this.cursorY - this.labelSprite.getHeight() - k + Layout.topOffset);
                    this.labelSprite.paint(this.graphics);
                    this.labelSprite.setFrame(1);
                    this.labelSprite.setPosition((this.screenWidth - this.labelSprite.getWidth()) / 2, this.cursorY + this.cardHeight + k + Layout.topOffset);
                    this.labelSprite.paint(this.graphics);
                } else {
                    this.labelSprite.setFrame(2);
                    this.labelSprite.setPosition(this.cursorX - this.labelSprite.getWidth() - Layout.padding - 4, this.cursorY + (this.cardImage.getHeight() - this.cardHeight) / 2 + (this.cardHeight - this.labelSprite.getHeight()) / 2 - 6);
                    this.labelSprite.paint(this.graphics);
                    this.labelSprite.setFrame(3);
                    this.labelSprite.setPosition(this.cursorX + this.cardWidth + Layout.padding + 4, this.cursorY + (this.cardImage.getHeight() - this.cardHeight) / 2 + (this.cardHeight - this.labelSprite.getHeight()) / 2 - 6);
                    this.labelSprite.paint(this.graphics);
                }
                // Points the card-area layer at the buffer built by step 10; the arrows drawn
                // above went straight to the screen and are redrawn by step 12 on every frame.
                this.sceneImage = this.buffer.image;
                this.step++;
                return;
            }
            // Redraws the arrows and the current answer on every frame because neither is kept in
            // a layer; the answer is centred across the screen on the box's top line.
            case 12: {
                int k = ((this.cardImage.getHeight() - this.cardHeight) / 2 - this.labelSprite.getHeight()) / 2;
                if (Layout.height >= 298) {
                    this.labelSprite.setFrame(0);
                    this.labelSprite.setPosition((this.screenWidth - this.labelSprite.getWidth()) / 2, this.cursorY - this.labelSprite.getHeight() - k + Layout.topOffset);
                    this.labelSprite.paint(this.graphics);
                    this.labelSprite.setFrame(1);
                    this.labelSprite.setPosition((this.screenWidth - this.labelSprite.getWidth()) / 2, this.cursorY + this.cardHeight + k + Layout.topOffset);
                    this.labelSprite.paint(this.graphics);
                } else {
                    this.labelSprite.setFrame(2);
                    this.labelSprite.setPosition(this.cursorX - this.labelSprite.getWidth() - Layout.padding - 4, this.cursorY + (this.cardImage.getHeight() - this.cardHeight) / 2 + (this.cardHeight - this.labelSprite.getHeight()) / 2 - 6);
                    this.labelSprite.paint(this.graphics);
                    this.labelSprite.setFrame(3);
                    this.labelSprite.setPosition(this.cursorX + this.cardWidth + Layout.padding + 4, this.cursorY + (this.cardImage.getHeight() - this.cardHeight) / 2 + (this.cardHeight - this.labelSprite.getHeight()) / 2 - 6);
                    this.labelSprite.paint(this.graphics);
                }
                this.game.textRight.graphics = this.graphics;
                this.game.textRight.setText(String.valueOf(this.answerValue));
                this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, this.cursorY + Layout.topOffset);
                this.game.textRight.draw();
                return;
            }
            // Verdict: draws the answer once more, then builds a header strip with the correct or
            // wrong text.
            case 13: {
                this.labelSprite = null;
                this.game.textRight.graphics = this.graphics;
                this.game.textRight.setText(String.valueOf(this.answerValue));
                this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, this.cursorY + Layout.topOffset);
                this.game.textRight.draw();
                this.overlayImage = null;
                this.buffer = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, Layout.headerHeight);
                this.buffer.drawFile("/training/practice-bg_02.png", 0, 0);
                this.buffer.drawFile("/training/bar-middle.png", Layout.barX, 0);
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                // A right answer also removes the panel; a wrong one replaces it with the answer
                // prefix and the correct value, centred in the panel.
                if (this.answerValue == this.quiz.answer) {
                    this.game.textRight.setText(Strings.correctText);
                    this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, (this.barHeight - this.game.textRight.getLineHeight()) / 2 + 2);
                    this.game.textRight.draw();
                    this.overlayImage = this.buffer.image;
                    this.panelImage = null;
                } else {
                    this.game.textRight.setText(Strings.wrongText);
                    this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, (this.barHeight - this.game.textRight.getLineHeight()) / 2 + 2);
                    this.game.textRight.draw();
                    this.overlayImage = this.buffer.image;
                    int panelHeight = this.screenHeight - Layout.bottomOffset - Layout.footerHeight;
                    this.panelImage = null;
                    this.buffer = null;
                    this.buffer = new OffscreenBuffer(this.screenWidth, panelHeight);
                    this.buffer.drawFile("/training/practice-bg_03.png", 0, 0);
                    this.buffer.drawFile("/training/bar-middle.png", Layout.barX, Layout.headerHeight * -1);
                    this.game.textBottom.graphics = this.buffer.image.getGraphics();
                    this.game.textBottom.setText(Strings.answerPrefix + this.quiz.answer);
                    this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, (panelHeight - this.game.textBottom.getLineHeight()) / 2);
                    this.game.textBottom.draw();
                    this.panelImage = this.buffer.image;
                }
                // Verdict background with the mode title and an ok label on one side and a blank
                // label on the other.
                this.backgroundImage = null;
                this.buffer = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                this.buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                this.buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bottomOffset);
                this.buffer.drawFile("/training/bar-middle.png", Layout.barX, Layout.middleOffset);
                this.buffer.drawFile("/ScreenShot/basic2.png", 0, this.screenHeight - Layout.footerHeight);
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                switch (this.selectedOption) {
                    case 0:
                        this.game.textRight.setText(Strings.firstModeTitle);
                        break;
                    case 1:
                        this.game.textRight.setText(Strings.secondModeTitle);
                        break;
                    case 2:
                        this.game.textRight.setText(Strings.thirdModeTitle);
                        break;
                    case 3:
                        this.game.textRight.setText(Strings.fourthModeTitle);
                        break;
                    default:
                        break;
                }
                this.game.textRight.setPosition(this.screenWidth - this
                        .game.textRight.getTextWidth() - Layout.padding, 0);
                this.game.textRight.draw();
                this.game.textBottom.graphics = this.buffer.image.getGraphics();
                String leftLabel, rightLabel;
                if (this.game.swapSoftKeys) {
                    leftLabel = Strings.blankLabel;
                    rightLabel = Strings.okLabel;
                } else {
                    leftLabel = Strings.okLabel;
                    rightLabel = Strings.blankLabel;
                }
                int k = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                this.game.textBottom.drawString(leftLabel, Layout.padding, k);
                this.game.textBottom.setText(rightLabel);
                this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, k);
                this.game.textBottom.draw();
                this.backgroundImage = this.buffer.image;
                this.speed = 20;
                this.frameCounter = 0;
                this.step++;
                return;
            }
            // Step 14 stays put; select moves to the result page.
            case 14:
                this.fontSprite = null;
                // The answer is redrawn on every frame on the card as paint just drew it. Then the
                // card slides left until it is fully off screen, and stays there.
                this.game.textRight.graphics = this.graphics;
                this.game.textRight.setText(String.valueOf(this.answerValue));
                this.game.textRight.setPosition(this.cursorX + (this.cardImage.getWidth() - this.cardWidth) / 2, this.cursorY + Layout.topOffset);
                this.game.textRight.draw();
                if (this.cursorX > this.cardImage.getWidth() * -1)
                    this.cursorX -= this.slideStep;
                break;
            default:
                break;
        }
    }

    /**
     * Result page: builds one full-screen image with the mode title, the character, the verdict,
     * the rank title and rank lines, then moves to step 1, where handleKey waits for retry or ok.
     */
    private void runResultSteps() {
        switch (this.step) {
            case 0: {
                // Empties the buffer left by the last card step, then drops every other layer so
                // the single image built here is the whole page.
                this.buffer.clear();
                this.backgroundImage = null;
                this.panelImage = null;
                this.sceneImage = null;
                this.overlayImage = null;
                this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                this.buffer.drawFile("/training/practice-bg_01.png", 0, Layout.topOffset);
                this.buffer.drawFile("/training/practice-bg_02.png", 0, Layout.middleOffset);
                this.buffer.drawFile("/training/practice-bg_03.png", 0, Layout.bottomOffset);
                this.buffer.drawFile("/ScreenShot/basic.png", 0, 0);
                this.buffer.drawFile("/ScreenShot/basic2.png", 0, this.screenHeight - Layout.footerHeight);
                this.game.textRight.graphics = this.buffer.image.getGraphics();
                switch (this.selectedOption) {
                    case 0:
                        this.game.textRight.setText(Strings.firstModeTitle);
                        break;
                    case 1:
                        this.game.textRight.setText(Strings.secondModeTitle);
                        break;
                    case 2:
                        this.game.textRight.setText(Strings.thirdModeTitle);
                        break;
                    case 3:
                        this.game.textRight.setText(Strings.fourthModeTitle);
                        break;
                    default:
                        break;
                }
                this.game.textRight.setPosition(this.screenWidth - this
                        .game.textRight.getTextWidth() - Layout.padding, 0);
                this.game.textRight.draw();
                this.game.textBottom.graphics = this.buffer.image.getGraphics();
                // Character and bar are baked into this background, because every other layer is
                // now null.
                Image image = ImageLoader.load("/training/characters.png");
                this.buffer.drawImage(image, (this.screenWidth - image.getWidth()) / 2, Layout.middleOffset - image.getHeight());
                Image bar = ImageLoader.load("/training/bar-middle.png");
                this.buffer.drawImage(bar, Layout.barX, Layout.middleOffset);
                int height = bar.getHeight();
                // The same comparison quiz step 13 made, centred in the bar at the middle offset.
                if (this.answerValue == this.quiz.answer) {
                    this.game.textRight.setText(Strings.correctText);
                    this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, Layout.middleOffset + (height - this.game.textRight.getLineHeight()) / 2 + 2);
                    this.game.textRight.draw();
                } else {
                    this.game.textRight.setText(Strings.wrongText);
                    this.game.textRight.setPosition((this.screenWidth - this.game.textRight.getTextWidth()) / 2, Layout.middleOffset + (height - this.game.textRight.getLineHeight()) / 2 + 2);
                    this.game.textRight.draw();
                }
                // rank from the chosen question count and level
                int rank;
                // Each band needs both values above its thresholds: 20 questions at level 5 is
                // rank 5; 16 at level 4 is rank 4; 12 at level 5 is rank 3, because level 5 is
                // above 2 but 12 is not above 15; 8 at level 2 is rank 2; anything lower is rank
                // 1.
                if (this.questionCount == 20 && this.levelCount == 5) {
                    rank = 5;
                    this.game.textBottom.setText(Strings.topRankTitle);
                } else if (this.questionCount > 15 && this.levelCount > 3) {
                    rank = 4;
                    this.game.textBottom.setText(Strings.highRankTitle);
                } else if (this.questionCount > 11 && this.levelCount > 2) {
                    rank = 3;
                    this.game.textBottom.setText(Strings.middleRankTitle);
                } else if (this.questionCount > 7 && this.levelCount > 1) {
                    rank = 2;
                    this.game.textBottom.setText(Strings.lowRankTitle);
                } else {
                    rank = 1;
                    this.game.textBottom.setText(Strings.bottomRankTitle);
                }
                // Lines are centred on quarter marks of the panel height: k lifts each line by
                // half its height. With a 120-pixel panel and 16-pixel lines, j is 30 and the
                // lines start at bottomOffset + 22, + 52 and + 82.
                int k = this.game.textBottom.getLineHeight() / 2 * -1;
                int j = (this.screenHeight - Layout.bottomOffset - Layout.footerHeight) / 4;
                this.game.textBottom.setPosition((this.screenWidth - this
                        .game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j);
                this.game.textBottom.draw();
                switch (rank) {
                    case 1:
                        this.game.textBottom.setText(Strings.bottomRankComment);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 2);
                        this.game.textBottom.draw();
                        this.game.textBottom.setText(Strings.bottomRankAdvice);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 3);
                        this.game.textBottom.draw();
                        break;
                    case 2:
                        this.game.textBottom.setText(Strings.lowRankComment);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 2);
                        this.game.textBottom.draw();
                        this.game.textBottom.setText(Strings.lowRankAdvice);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 3);
                        this.game.textBottom.draw();
                        break;
                    case 3:
                        this.game.textBottom.setText(Strings.middleRankComment);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 2);
                        this.game.textBottom.draw();
                        this.game.textBottom.setText(Strings.middleRankAdvice);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 3);
                        this.game.textBottom.draw();
                        break;
                    case 4:
                        this.game.textBottom.setText(Strings.highRankComment);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 2);
                        this.game.textBottom.draw();
                        this.game.textBottom.setText(Strings.highRankAdvice);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 3);
                        this.game.textBottom.draw();
                        break;
                    // The top rank shows a comment line but no advice line.
                    case 5:
                        this.game.textBottom.setText(Strings.topRankComment);
                        this.game.textBottom.setPosition((this.screenWidth - this.game.textBottom.getTextWidth()) / 2, Layout.bottomOffset + k + j * 2);
                        this.game.textBottom.draw();
                        break;
                    default:
                        break;
                }
                String leftLabel, rightLabel;
                // Retry and ok labels, swapped with swapSoftKeys.
                if (this.game.swapSoftKeys) {
                    leftLabel = Strings.retryLabel;
                    rightLabel = Strings.okLabel;
                } else {
                    leftLabel = Strings.okLabel;
                    rightLabel = Strings.retryLabel;
                }
                int labelY = this.screenHeight - Layout.footerHeight + (Layout.footerHeight - this.game.textBottom.getLineHeight()) / 2 + 2;
                this.game.textBottom.drawString(leftLabel, Layout.padding, labelY);
                this.game.textBottom.setText(rightLabel);
                this.game.textBottom.setPosition(this.screenWidth - this.game.textBottom.getTextWidth() - Layout.padding, labelY);
                this.game.textBottom.draw();
                this.backgroundImage = this.buffer.image;
                this.step++;
                break;
            }
            default:
                break;
        }
    }

    // -22/-21 are the soft keys, -20 select, -1/-6/-2/-5 the directions; digit keys act alike
    public final void handleKey(int code) {
        // Keys go first to the pause menu's row list, then to its help page, and only when the
        // menu is closed to the current mode and step. A key with no case at the current step is
        // ignored.
        if (this.menuActive && !this.inDetail) {
            switch (code) {
                case -22:
                    // Back cancels a pending restart prompt; otherwise it closes the menu and
                    // resets the row cursor.
                    if (this.confirmed) {
                        this.confirmed = false;
                        return;
                    }
                    this.menuIndex = 0;
                    this.menuActive = false;
                    break;
                case -21:
                case -20:
                case 53:
                    // Select (-21, -20 or the 5 key) acts on the current row: help page, sound
                    // toggle, main menu, or restart, which needs two presses.
                    switch (this.menuIndex) {
                        case 0:
                            this.scrollOffset = 0;
                            this.inDetail = true;
                            return;
                        case 1:
                            // This toggles mute, and unmuting restores full level 3 and plays the
                            // select sound. The menu stays open either way, so the change shows.
                            this.game.muted = !this.game.muted;
                            this.soundLevel = this.game.muted ? 0 : 3;
                            this.soundSprite.setFrame(this.soundLevel);
                            this.game.setVolume(this.soundLevel);
                            if (!this.game.muted) {
                                this.game.playSelectMusic();
                                return;
                            }
                            break;
                        case 2:
                            this.game.openMenu();
                            return;
                        case 3:
                            // The first select on restart shows the prompt; the second calls
                            // startMinigame.
                            if (this.confirmed) {
                                this.game.startMinigame();
                                return;
                            }
                            this.confirmed = true;
                            break;
                        default:
                            break;
                    }
                    return;
                case -6:
                case 56:
                    // Moves the row cursor down, stopping at row 3; while the restart prompt is
                    // showing the cursor stays put.
                    if (!this.confirmed && ++this.menuIndex > 3) {
                        this.menuIndex = 3;
                        return;
                    }
                    break;
                case -1:
                case 50:
                    // Moves the row cursor up, stopping at row 0.
                    if (!this.confirmed && --this.menuIndex < 0) {
                        this.menuIndex = 0;
                        return;
                    }
                    break;
                default:
                    break;
            }
            return;
        }
        // Help page: back returns to the row list, up and down scroll the text, and paint stores
        // the offset scrollTo returns.
        if (this.menuActive && this.inDetail) {
            switch (code) {
                case -22:
                    this.inDetail = false;
                    break;
                case -6:
                case 56:
                    this.scrollOffset += this.game.textBottom.getScrollStep();
                    return;
                case -1:
                case 50:
                    this.scrollOffset -= this.game.textBottom.getScrollStep();
                    return;
                default:
                    break;
            }
            return;
        }
        switch (this.mode) {
            case 0:
                switch (this.step) {
                    // Step 3 passes in a single frame, so these keys only apply if one arrives
                    // while step is 3; they rebuild the help panel at the new scroll.
                    case 3:
                        switch (code) {
                            case -6:
                            case 56:
                                this.scrollOffset += this.game.textBottom.getScrollStep();
                                this.needsLayout = true;
                                this.step = 3;
                                break;
                            case -1:
                            case 50:
                                this.scrollOffset -= this.game.textBottom.getScrollStep();
                                this.needsLayout = true;
                                this.step = 3;
                                return;
                            default:
                                break;
                        }
                        return;
                    case 4:
                        switch (code) {
                            // At step 4 back opens the game menu, select moves on with every flag
                            // raised, up and down scroll the help, and left and right change the
                            // layout.
                            case -22:
                                this.game.openMenu();
                                break;
                            case -21:
                            case -20:
                            case 53:
                                this.advanceRequested = true;
                                this.needsBackground = true;
                                this.needsHeader = true;
                                this.needsLayout = true;
                                this.step++;
                                break;
                            case -6:
                            case 56:
                                this.scrollOffset += this.game.textBottom.getScrollStep();
                                this.needsLayout = true;
                                this.step = 3;
                                break;
                            case -5:
                            case 54:
                                // Right advances the layout and step 1 rebuilds the header and
                                // card area; step 3 then skips because needsLayout is clear, and
                                // the page returns to step 4.
                                this.selectedOption++;
                                this.needsBackground = true;
                                this.needsHeader = true;
                                this.step = 1;
                                break;
                            case -2:
                            case 52:
                                this.selectedOption--;
                                this.needsBackground = true;
                                this.needsHeader = true;
                                this.step = 1;
                                break;
                            case -1:
                            case 50:
                                this.scrollOffset -= this.game.textBottom.getScrollStep();
                                this.needsLayout = true;
                                this.step = 3;
                                break;
                            default:
                                break;
                        }
                        // Wraps the layout: 3 plus 1 becomes 0 and 0 minus 1 becomes 3.
                        if (this.selectedOption < 0)
                            this.selectedOption = 3;
                        if (this.selectedOption > 3)
                            this.selectedOption = 0;
                        return;
                    case 7:
                        switch (code) {
                            case -22:
                                // Back restarts the whole setup page, which resets the layout to
                                // 0.
                                this.step = 0;
                                break;
                            case -21:
                            case -20:
                            case 53:
                                this.step++;
                                break;
                            case -6:
                            case 56:
                                // The count and level page has two rows, so the cursor is held
                                // between 0 and 1.
                                if (++this.menuIndex > 1)
                                    this.menuIndex = 1;
                                break;
                            case -5:
                            case 54:
                                // Right raises the selected value: questionCount up to 20,
                                // levelCount up to 5.
                                switch (this.menuIndex) {
                                    case 0:
                                        if (++this.questionCount > 20)
                                            this.questionCount = 20;
                                        break;
                                    case 1:
                                        if (++this.levelCount > 5)
                                            this.levelCount = 5;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case -2:
                            case 52:
                                // Left lowers the selected value, neither going below 1.
                                switch (this.menuIndex) {
                                    case 0:
                                        if (--this.questionCount < 1)
                                            this.questionCount = 1;
                                        break;
                                    case 1:
                                        if (--this.levelCount < 1)
                                            this.levelCount = 1;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case -1:
                            case 50:
                                if (--this.menuIndex < 0)
                                    this.menuIndex = 0;
                                break;
                            default:
                                break;
                        }
                        // Any key redraws the panel on the next frame while step stays at 7.
                        this.needsLayout = true;
                        return;
                    default:
                        return;
                }
            case 1:
                switch (this.step) {
                    // During the slide, back opens the pause menu and -21 toggles the reference
                    // panel.
                    case 1:
                    case 3:
                    case 5:
                        switch (code) {
                            case -22:
                                this.menuActive = true;
                                this.menuIndex = 0;
                                break;
                            case -21:
                                if (this.showHint) {
                                    this.showHint = false;
                                    break;
                                }
                                this.showHint = true;
                                break;
                            default:
                                break;
                        }
                        return;
                    // Answer entry. On screens 298 or more pixels tall, up (-1 or 2) adds one and
                    // down (-6 or 8) subtracts one, and step 11 redraws the arrows. On shorter
                    // screens up and down scroll the help through steps 9 and 10, and left and
                    // right change the answer through step 10. Values stay between -9 and 9.
                    case 12:
                        switch (code) {
                            case -22:
                                this.menuActive = true;
                                this.menuIndex = 0;
                                break;
                            case -21:
                            case -20:
                            case 53:
                                // Select confirms the answer and step 13 shows the verdict.
                                this.step++;
                                break;
                            case -6:
                            case 56:
                                if (Layout.height < 298) {
                                    this.scrollOffset += this.game.textBottom.getScrollStep();
                                    this.step = 9;
                                    this.needsLayout = true;
                                    break;
                                }
                                if (--this.answerValue < -9)
                                    this.answerValue = -9;
                                this.step = 11;
                                break;
                            case -5:
                            case 54:
                                if (Layout.height < 298) {
                                    if (++this.answerValue > 9)
                                        this.answerValue = 9;
                                    this.step = 10;
                                    this.needsBackground = true;
                                }
                                break;
                            case -2:
                            case 52:
                                if (Layout.height < 298) {
                                    if (--this.answerValue < -9)
                                        this.answerValue = -9;
                                    this.step = 10;
                                    this.needsBackground = true;
                                }
                                break;
                            case -1:
                            case 50:
                                if (Layout.height < 298) {
                                    this.scrollOffset -= this.game.textBottom.getScrollStep();
                                    this.step = 9;
                                    this.needsLayout = true;
                                    break;
                                }
                                if (++this.answerValue > 9)
                                    this.answerValue = 9;
                                this.step = 11;
                                break;
                            // The star key (code 42) flips the sign of a nonzero answer, so 7
                            // becomes -7; 0 is left as it is.
                            case 42:
                                if (this.answerValue < 100 && this.answerValue != 0)
                                    this.answerValue *= -1;
                                this.step = 11;
                                break;
                            default:
                                break;
                        }
                        return;
                    // Select leaves the last card for the result page, dropping the digit sprite,
                    // character and card images first.
                    case 14:
                        switch (code) {
                            case -21:
                            case -20:
                            case 53:
                                this.fontSprite = null;
                                this.characterImage = null;
                                this.cardImage = null;
                                this.mode = 2;
                                this.step = 0;
                                break;
                            default:
                                break;
                        }
                        return;
                    default:
                        return;
                }
            case 2:
                switch (this.step) {
                    // Result page: back retries with the same layout, count and level from quiz
                    // step 0; select returns to the setup page. Both deal the deck again.
                    case 1:
                        switch (code) {
                            case -22:
                                this.step = 0;
                                this.mode = 1;
                                this.roundIndex = 0;
                                this.quiz.deal();
                                break;
                            case -21:
                            case -20:
                            case 53:
                                this.fontSprite = null;
                                this.step = 0;
                                this.mode = 0;
                                this.quiz.deal();
                                return;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Drops every image and sprite reference, releases the screen's player and the canvas sound in
     * slot 2, then requests garbage collection.
     */
    public final void release() {
        this.fontSprite = null;
        this.labelSprite = null;
        this.soundSprite = null;
        this.backgroundImage = null;
        this.sceneImage = null;
        this.overlayImage = null;
        this.panelImage = null;
        this.cardImage = null;
        this.characterImage = null;
        this.buffer = null;
        if (this.soundPlayer != null) {
            this.soundPlayer.release();
            this.soundPlayer = null;
        }
        if (this.game.sounds[2] != null) {
            this.game.sounds[2].release();
            this.game.sounds[2] = null;
        }
        if (this.screenImage != null)
            this.screenImage = null;
        if (this.barImage != null)
            this.barImage = null;
        System.gc();
        // Steps leave the text renderers aimed at offscreen buffers, so they are pointed back at
        // the screen graphics for whatever draws next.
        this.game.textRight.graphics = this.graphics;
        this.game.textBottom.graphics = this.graphics;
    }
}
