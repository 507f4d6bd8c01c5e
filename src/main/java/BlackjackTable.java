/*
 * Runs one blackjack-style table on a MIDP canvas. The constructor composes the static table art
 * and lays out one dealer slot and five seat slots; then beginRound, update, onKey and paint drive
 * each round. The owner calls update and paint every frame. update deals one animated card flight
 * at a time, moves the turn round the seats, lets the dealer draw, and walks the phase counter
 * through settlement and the win or lose display. Key input steers the bet bar, the hit or stand
 * panel, or the pause screens, which reuse finished as a pause flag. animStep is one counter
 * shared by the card flight, the win sprite frames and the call animation, so these must not
 * overlap; app.fps is raised while any of them plays.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// 21점 게임 테이블 — 진행, 입력, 그리기
public final class BlackjackTable {
    public GameCanvas app;
    public Graphics graphics;
    private int seats;
    /**
     * Row 0 is the dealer and rows 1 to 5 are the seats. Each row holds up to five cardSprite
     * frame numbers, with -1 marking an empty slot. Cards fill from index 0 with no gaps, so a -1
     * at index 1 means the hand has at most one card.
     */
    private int[][] handCards = new int[6][5];
    /**
     * A seat's total is written only when its hand finishes, while the dealer's is rewritten on
     * each settlement update. compareWithDealer reads these totals, so a seat still in play holds
     * its previous value, which is 0 after beginRound.
     */
    private int[] handTotals = new int[6];
    /**
     * Index into handCards of the hand being dealt to now; 0 is the dealer.
     */
    private int activeHand;
    private int volume;
    /**
     * Settlement step counter, run by update once all seats are done. Steps 0 to 4 move the coin
     * frames, 5 and 6 settle the player, 7 to 12 show the win, 14 to 21 run the lose flash, and 13
     * ends the round. paint also reads it: above 4, beaten hands turn face down and the stake line
     * is hidden.
     */
    private int phase;
    private int scrollOffset;
    /**
     * Passed to deck.drawAt and deck.drawAlt for the player's first two cards. It is set from
     * deck.seed when a bet is confirmed and reset to 0 on a reshuffle.
     */
    private int deckCursor;
    /**
     * Bet choice on the settlement bar: 0 stakes three quarters of the chips, 1 stakes a quarter,
     * 2 places no bet. While it is 2 the player's hand is dealt like any other seat and is never
     * settled.
     */
    private int menuIndex;
    /**
     * Recomputed on every update from deck.count and shown at the top right.
     */
    private int cardsLeft;
    /**
     * Player's chip balance: payout takes the stake out of it and settleHand pays back into it.
     */
    public int chips;
    /**
     * Holds the stake that payout moved out of chips; settleHand returns it to chips and zeroes it
     * on a win or a double bust.
     */
    private int winnings;
    /**
     * Cursor shared by the pause lists and the hit or stand panel, where 0 draws a card and 1
     * stands.
     */
    private int subIndex;
    /**
     * Cycles 0 to 2, one step on each paint that follows a landed card.
     */
    private int animFrame;
    /**
     * Top-left corner of each hand's first card, set by the constructor; the index matches the
     * handCards rows.
     */
    private int[][] slotPositions;
    /**
     * Shared step counter. animateCardFlight counts it 0 to 5; settleHand raises it to 1 on a win,
     * and phases 7 to 9 use it as the win sprite frame; stepCallAnimation counts it 0 to 18. Each
     * user puts it back to 0 when done, and the next one relies on that.
     */
    private int animStep;
    /**
     * Current x and y of the face-down card in flight, drawn by paint while flyingCard is set.
     */
    private int[] flyPosition = new int[2];
    /**
     * Coin sprite frame per seat, indexed by seat minus 1. beginRound sets 4, and phases 0 to 4
     * add the compare result five times: a win ends at 9, a loss at -1 (paint skips negative
     * frames), and a double bust stays at 4.
     */
    private int[] chipFrames = new int[5];
    /**
     * x and y offsets of the four call-animation layers; y is measured from the top of the band.
     */
    private int[][] callPositions = new int[4][2];
    /**
     * 0, 1 or 2; selects the win sprite and the layout and motion of the call animation.
     */
    private int choice;
    private boolean[] handDone = new boolean[6];
    /**
     * True while a round is being dealt and settled; update runs the round logic only while it is
     * set.
     */
    private boolean betting;
    /**
     * True while the settlement bar is shown. Phase 13 sets it and beginRound clears it.
     */
    private boolean settling;
    /**
     * Also the pause flag: set while the pause or exit screens are up. It stops the round in
     * update and sends onKey to those screens.
     */
    public boolean finished;
    /**
     * Set when a card lands and cleared by paint, so update waits one drawn frame before it uses
     * the new card.
     */
    private boolean dealAnimating;
    /**
     * True while a card travels from the shuffler; update skips the turn advance until the card
     * lands.
     */
    private boolean flyingCard;
    private boolean callActive;
    private boolean winShowing;
    private boolean loseShowing;
    /**
     * When false, the player's bet hand is played through the hit or stand panel. When true (the
     * default), it draws by the same handCalc rule as the other seats.
     */
    private boolean standMode;
    /**
     * While set, update returns early until a key closes the hit or stand panel.
     */
    private boolean actionPanel;
    /**
     * Scrolling text view inside the pause panel, filled from Strings.helpText.
     */
    private boolean chipSelectMode;
    /**
     * Four-entry options list, used when Settings.casinoEnabled is false.
     */
    private boolean optionsMenu;
    /**
     * Exit confirmation screen; onKey handles it before every other pause screen.
     */
    private boolean exitMenu;
    private Image tableImage;
    private Sprite cardSprite;
    private Sprite arrowSprite;
    private Image cardBack;
    private Image barMiddle;
    private Image tvScreen;
    private Image barSide;
    private Sprite optionSprite;
    private Sprite chipSprite;
    private Image lightingImage;
    private Sprite extraSprite;
    private Image[] callImages = new Image[4];
    private Sprite[] winSprites = new Sprite[3];
    public OffscreenBuffer buffer = null;
    public HandScore handCalc = new HandScore();
    public Deck deck = new Deck();
    /**
     * Created only outside layout mode 2; each one loads the deal sound.
     */
    public SoundPlayer[] dealSounds = new SoundPlayer[3];
    public SoundPlayer winSound;
    public Random random = new Random();
    private int cardWidth;
    private int cardHeight;
    private int shufflerWidth;
    private int shufflerHeight;
    /**
     * Height of the call band, 39 in every layout. callWidth, set beside it, is layer 2's image
     * width and is used to mirror layer 1 for choice 2.
     */
    private int callHeight;
    private int callWidth;
    private int barY;
    /**
     * Height of the table art; used for the table bottom and to centre the seats.
     */
    private int tableHeight;
    // 테이블 자원 로드 및 초기 레이아웃
    public BlackjackTable(GameCanvas app, int id) {
        Image blackImage;
        Image layer;
        Image sheet;
        Image shufflerImage;
        Image cardFaces;
        this.app = app;
        // graphics stays null unless GameCanvas.screenGraphics is already set, and paint draws
        // through it.
        if (GameCanvas.screenGraphics != null) {
            this.graphics = GameCanvas.screenGraphics;
        }
        // The static table art is composed once into an offscreen buffer and only its image is
        // kept. paint draws it every frame, and again clipped to cover cards under the win and
        // lose displays.
        this.buffer = new OffscreenBuffer(Layout.width, Layout.height);
        this.buffer.setColor(0);
        this.buffer.fillRect(0, 0, Layout.width, Layout.height);
        Image tableArt = ImageLoader.load("/Casino/table" + (id + 1) + ".png");
        this.tableHeight = tableArt.getHeight();
        this.buffer.drawImage(tableArt, 0, Layout.tableTop);
        blackImage = ImageLoader.load("/Casino/table-black.png");
        // Table bottom is the table top plus the art height, less half the black strip's height.
        // Example: top 40, art 200 and strip 20 give 230.
        Layout.setTableBottom(Layout.tableTop + this.tableHeight - blackImage.getHeight() / 2);
        this.buffer.drawImage(blackImage, 0, Layout.dividerY);
        sheet = ImageLoader.load("/Casino/table21.png");
        // Centres the title art vertically between the header and dividerY; the next line centres
        // it horizontally.
        int titleY = Layout.headerHeight + (Layout.dividerY - Layout.headerHeight - sheet.getHeight()) / 2;
        this.buffer.drawImage(sheet, (Layout.width - sheet.getWidth()) / 2, titleY);
        shufflerImage = ImageLoader.load("/Casino/shuffling-machine.png");
        this.shufflerWidth = shufflerImage.getWidth();
        this.shufflerHeight = shufflerImage.getHeight();
        // Shuffler is right-aligned with one margin of space and its top at half of tableTop.
        // animateCardFlight starts every card from its centre.
        Layout.setShufflerPos(Layout.width - this.shufflerWidth - Layout.margin, Layout.tableTop / 2);
        this.buffer.drawImage(shufflerImage, Layout.shufflerX, Layout.shufflerY);
        this.buffer.drawFile("/ScreenShot/basic.png", 0, 0);
        this.buffer.drawFile("/ScreenShot/basic2.png", 0, Layout.height - Layout.footerHeight);
        // Only the composed image is kept; later frames never draw into the buffer again.
        this.tableImage = this.buffer.image;
        this.buffer = null;
        try {
            this.cardBack = Image.createImage("/Casino/cards-b.png");
            cardFaces = Image.createImage("/Casino/cards-f.png");
            // The face sheet is a grid 4 columns wide and 13 rows tall, so sprite frames number
            // row by row from 0 to 51. handCards stores these frame numbers.
            this.cardWidth = cardFaces.getWidth() / 4;
            this.cardHeight = cardFaces.getHeight() / 13;
            this.cardSprite = new Sprite(cardFaces, this.cardWidth, this.cardHeight);
            Layout.setCardGap(2, this.cardSprite.getHeight());
            sheet = Image.createImage("/training/arrows.png");
            // Arrow sheet is a 2 by 2 grid. paint uses frame 1 over the player's seat and the
            // options panel, frames 2 and 3 at the ends of the bottom bar, and frame 0 beside the
            // short pause list.
            this.arrowSprite = new Sprite(sheet, sheet.getWidth() / 2, sheet.getHeight() / 2);
            this.barMiddle = Image.createImage("/training/bar-middle.png");
            this.tvScreen = Image.createImage("/tvScreen.png");
            this.barSide = Image.createImage("/training/bar-S.png");
            if (this.optionSprite == null) {
                layer = Image.createImage("/Option/opt-sound.png");
                // Four frames stacked vertically, picked by volume (0 to 3).
                this.optionSprite = new Sprite(layer, layer.getWidth(), layer.getHeight() / 4);
            }
            sheet = Image.createImage("/Casino/coins.png");
            // Ten coin frames side by side; chipFrames chooses among them.
            this.chipSprite = new Sprite(sheet, sheet.getWidth() / 10, sheet.getHeight());
            layer = Image.createImage("/Casino/win1.png");
            // Three frames side by side, stepped through by phases 7 to 9. Only index 0 is loaded.
            this.winSprites[0] = new Sprite(layer, layer.getWidth() / 3, layer.getHeight());
            this.lightingImage = Image.createImage("/Casino/lighting.png");
            this.callImages[1] = Image.createImage("/Casino/calling/eyes.png");
            this.callImages[2] = Image.createImage("/Casino/calling/silhouette.png");
            this.callImages[3] = Image.createImage("/Casino/calling/hand.png");
        } catch (Exception ignored) {
        }
        // Layout mode 2 creates no deal sounds and places every loaded win sprite; other modes
        // make three deal sound players and place only win sprite 0. Each sprite's bottom edge
        // lines up with the lighting image's bottom edge below lightY.
        if (Layout.layoutMode == 2) {
            for (int idx = 0; idx < 3; ++idx) {
                if (this.winSprites[idx] != null) {
                    this.winSprites[idx].setPosition(Layout.width / 2, Layout.lightY + (this.lightingImage.getHeight() - this.winSprites[idx].getHeight()));
                }
            }
        } else {
            for (int idx = 0; idx < 3; ++idx) {
                this.dealSounds[idx] = new SoundPlayer();
                this.dealSounds[idx].load("/sound/DEAL.wav", 0);
            }
            this.winSprites[0].setPosition(Layout.width / 2, Layout.lightY + (this.lightingImage.getHeight() - this.winSprites[0].getHeight()));
        }
        // The table width less one margin is split into five columns; the seats sit in columns 0
        // to 4.
        int remWidth = (Layout.width - Layout.margin) / 5;
        // Vertical offset that centres the seat arc, plus room for a stacked column, on the table
        // art.
        int dealerY = (this.tableHeight - Layout.margin * 2 - this.cardSprite.getHeight() - this.cardBack.getHeight() * 4 / 3) / 2;
        // The dealer slot is centred at the top. Seats fan out in an arc: seat 1 in the middle
        // column sits lowest, seats 2 and 5 beside it, seats 3 and 4 at the edges highest. With a
        // 60 px card the offsets below dealerY are 80, 60 and 40.
        this.slotPositions = new int[][]{{(Layout.width - this.cardSprite.getWidth()) / 2, Layout.tableTop + Layout.margin}, {Layout.margin + remWidth * 2, Layout.tableTop + dealerY + this.cardSprite.getHeight() / 3 * 4}, {Layout.margin + remWidth, Layout.tableTop + dealerY + this.cardSprite.getHeight() / 3 * 3}, {Layout.margin, Layout.tableTop + dealerY + this.cardSprite.getHeight() / 3 * 2}, {Layout.margin + remWidth * 4, Layout.tableTop + dealerY + this.cardSprite.getHeight() / 3 * 2}, {Layout.margin + remWidth * 3, Layout.tableTop + dealerY + this.cardSprite.getHeight() / 3 * 3}};
        // The table id becomes deck.seed, which a confirmed bet copies into deckCursor.
        this.deck.seed = (byte) id;
        this.betting = false;
        // A table starts with 1000 chips and the no-bet choice selected.
        this.chips = 1000;
        this.winnings = 0;
        this.menuIndex = 2;
        this.cardsLeft = 52;
        this.finished = false;
        this.chipSelectMode = false;
        this.optionsMenu = false;
        this.subIndex = 0;
        this.animFrame = 0;
        this.dealAnimating = false;
        this.standMode = true;
        this.exitMenu = false;
    }
    // 라운드 시작 — 손패 리셋, 진행 시작
    public final void beginRound(int seatCount) {
        // Clears all six hands, the dealer's included, and unmarks them all, even seats above
        // seatCount.
        this.seats = seatCount;
        for (int hand = 0; hand < 6; ++hand) {
            for (int card = 0; card < 5; ++card) {
                this.handCards[hand][card] = -1;
            }
            this.handDone[hand] = false;
            this.handTotals[hand] = 0;
        }
        this.phase = 0;
        // Dealing starts at the middle seat for up to three seats, otherwise at the right-edge
        // seat 4; the turn order in update continues from there.
        if (seatCount <= 3) {
            this.activeHand = 1;
        } else {
            this.activeHand = 4;
        }
        // Turning betting on and settling off lets update run the round. The flight, call, win and
        // lose flags are cleared, so a round never begins in the middle of an animation.
        this.betting = true;
        this.settling = false;
        this.flyingCard = false;
        this.callActive = false;
        this.winShowing = false;
        this.loseShowing = false;
        // 4 is the neutral coin frame; phases 0 to 4 then move it up to five frames either way.
        for (int idx = 0; idx < 5; ++idx) {
            this.chipFrames[idx] = 4;
        }
    }
    // 소리 크기 및 음소거 설정
    public final void setVolume(int level) {
        // Levels above 0 set the deal and win sounds to level * 20 (3 gives 60) and unmute. A
        // level of 0 or below mutes and leaves the sound volumes as they were.
        if (level > 0) {
            this.volume = level;
            for (int idx = 0; idx < 3; ++idx) {
                if (this.dealSounds[idx] != null) {
                    this.dealSounds[idx].volume = this.volume * 20;
                }
            }
            if (this.winSound != null) {
                this.winSound.volume = this.volume * 20;
            }
            this.app.muted = false;
        } else {
            this.app.muted = true;
            this.volume = 0;
        }
    }
    // 프레임별 진행 — 연출, 딜링, 승패 처리
    public final void update() {
        // The call animation steps before anything else. betting is false while it runs, so the
        // round logic below stays idle until the animation ends by calling beginRound.
        if (this.callActive) {
            this.stepCallAnimation();
        }
        // Runs on every update, even while paused, so the cards-left counter stays current.
        this.updateDeck();
        // Round logic waits while paused, outside a round, or for one paint after a card lands.
        if (!this.finished && this.betting && !this.dealAnimating) {
            if (this.allHandsDone()) {
                // The dealer keeps drawing until its total reaches 16 or it holds five cards.
                // dealCard(0) is called again on each update until the card lands.
                this.handCalc.calculate(this.handCards[0]);
                this.handTotals[0] = this.handCalc.total;
                if (this.handCards[0][4] == -1 && this.handTotals[0] < 16) {
                    this.dealCard(0);
                    return;
                }
                // Each phase that gets here moves on by one step per update, so every display step
                // lasts one frame at the current app.fps.
                switch (this.phase) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Five passes over all five seats move each coin frame by five in total.
                        // Seats above seats get values too, but paint skips them.
                        for (int idx = 0; idx < 5; ++idx) {
                            this.chipFrames[idx] += this.compareWithDealer(idx + 1);
                        }
                        ++this.phase;
                        return;
                    case 5:
                        // Only a bet (menuIndex 0 or 1) is settled; a win raises animStep to 1,
                        // which phase 6 reads.
                        if (this.menuIndex != 2) {
                            this.settleHand(1);
                        }
                        // nextInt() % 3 lies in -2..2, and negating a negative result gives 0..2.
                        // Example: -7 % 3 = -1, which becomes 1.
                        this.choice = this.random.nextInt() % 3;
                        if (this.choice <= 0) {
                            this.choice *= -1;
                        }
                        ++this.phase;
                        return;
                    case 6:
                        // animStep 1 means the player won, so the win frames start at phase 7. A
                        // lost or double-bust bet goes to the lose flash at 14, and a round with
                        // no bet goes straight to 13.
                        if (this.animStep != 0) {
                            ++this.phase;
                        } else if (this.menuIndex != 2) {
                            this.phase = 14;
                        } else {
                            this.phase = 13;
                        }
                        if (this.winSound != null) {
                            this.winSound.release();
                            this.winSound = null;
                            return;
                        }
                        break;
                    case 7:
                    case 8:
                    case 9:
                        // Only winSprites[0] is loaded, so a choice that names an empty slot falls
                        // back to 0.
                        if (this.winSprites[this.choice] == null) {
                            this.choice = 0;
                        }
                        // animStep is 1, 2 and 3 in phases 7, 8 and 9, giving frames 0, 1 and 2.
                        // It wraps to 0 after the third frame, ready for the next flight. Phases
                        // 10 to 12 fall to the default case and hold the last frame.
                        this.winSprites[this.choice].setFrame(this.animStep - 1);
                        this.winShowing = true;
                        ++this.animStep;
                        if (this.animStep > 3) {
                            this.animStep = 0;
                        }
                        ++this.phase;
                        return;
                    case 13:
                        if (this.winSound != null) {
                            this.winSound.release();
                            this.winSound = null;
                        }
                        // Ends the round: the settlement bar opens with the three-quarter bet
                        // preselected.
                        this.winShowing = false;
                        this.loseShowing = false;
                        this.betting = false;
                        this.settling = true;
                        this.menuIndex = 0;
                        // With no chips left, the table either opens the exit confirmation or
                        // reports a result of 0 to the app.
                        if (this.chips == 0) {
                            if (Settings.casinoEnabled) {
                                this.finished = true;
                                this.exitMenu = true;
                            } else {
                                this.app.showResult(0);
                            }
                        }
                        return;
                    case 14:
                        this.choice = this.random.nextInt() % 3;
                        if (this.choice <= 0) {
                            this.choice *= -1;
                        }
                        // paint draws phases 15 to 19 as the lose flash, and 20 and 21 then lead
                        // back to 13.
                        this.loseShowing = true;
                        // With app.fps at 5, the flash phases 15 to 19 take five frames.
                        this.app.fps = 5;
                        ++this.phase;
                        return;
                    case 20:
                        if (this.winSound != null) {
                            this.winSound.release();
                            this.winSound = null;
                        }
                        // Back to the idle rate of 2, the same rate a landed card or a finished
                        // call animation leaves.
                        this.app.fps = 2;
                        ++this.phase;
                        return;
                    case 21:
                        this.phase = 13;
                        return;
                    default:
                        ++this.phase;
                        return;
                }
            } else {
                // The hit or stand panel holds the deal until onKey closes it.
                if (this.actionPanel) {
                    return;
                }
                // Player's bet hand with standMode off: this path only draws, and it ends the hand
                // on a bust or a fifth card. Standing comes from the panel.
                if (!this.standMode && this.menuIndex != 2 && this.activeHand == 1) {
                    this.dealCard(this.activeHand);
                    this.handCalc.calculate(this.handCards[1]);
                    if (this.handCalc.total > 21 || this.handCards[this.activeHand][4] != -1) {
                        this.handTotals[this.activeHand] = this.handCalc.total;
                        this.handDone[this.activeHand] = true;
                    }
                } else if (this.handCards[this.activeHand][1] != -1 && !this.handCalc.calculate(this.handCards[this.activeHand])) {
                    this.handTotals[this.activeHand] = this.handCalc.total;
                    this.handDone[this.activeHand] = true;
                } else {
                    this.dealCard(this.activeHand);
                }
                // The turn advances only after the card in flight has landed.
                if (!this.flyingCard) {
                    // 다음 차례의 손패로 이동
                    do {
                        // The turn stays on a hand that holds three or more cards and is not done,
                        // so that hand keeps drawing. A hand with fewer than three cards passes
                        // the turn on, which deals the first two cards round the table.
                        if (this.handCards[this.activeHand][2] == -1 || this.handDone[this.activeHand]) {
                            // With up to three seats the order is 1, 2, 3, then the dealer while
                            // it still lacks a second card, otherwise back to 1. Example with 2
                            // seats: 1, 2, 0, 1, 2, 0.
                            if (this.seats <= 3) {
                                ++this.activeHand;
                                if (this.activeHand > this.seats) {
                                    if (this.handCards[0][1] == -1) {
                                        this.activeHand = 0;
                                    } else {
                                        this.activeHand = 1;
                                    }
                                }
                            } else if (this.handCards[0][1] != -1) {
                                if (this.activeHand == 0) {
                                    this.activeHand = 4;
                                } else {
                                    ++this.activeHand;
                                    if (this.activeHand > this.seats) {
                                        this.activeHand = 1;
                                    }
                                }
                            } else {
                                // Before the dealer's second card the order is 4, 5, 1, 2, 3,
                                // dealer, 4: passing 3 lands on the dealer, passing the dealer
                                // lands on 4, and passing the last seat wraps to 1. With 4 seats
                                // it runs 4, 1, 2, 3, 0.
                                ++this.activeHand;
                                if (this.activeHand == 4) {
                                    this.activeHand = 0;
                                } else if (this.activeHand == 1) {
                                    this.activeHand = 4;
                                } else if (this.activeHand > this.seats) {
                                    this.activeHand = 1;
                                }
                            }
                        }
                    } while (this.handDone[this.activeHand] && !this.allHandsDone());

                    // Opens the hit or stand panel when the turn reaches the player's unfinished
                    // hand. The hand needs at least two cards, a total of 21 or less, a bet, and
                    // standMode off.
                    if (!this.standMode && this.menuIndex != 2 && this.activeHand == 1 && !this.handDone[this.activeHand] && this.handCards[this.activeHand][1] != -1) {
                        this.handCalc.calculate(this.handCards[1]);
                        if (this.handCalc.total <= 21) {
                            this.actionPanel = true;
                            this.subIndex = 0;
                        }
                    }
                }
            }
        }
    }
    // 자원 해제
    public final void release() {
        // Drops every image and sprite reference and releases the sound players, the app's
        // sounds[2] among them. System.gc then asks the VM to reclaim the image memory.
        if (this.tableImage != null) {
            this.tableImage = null;
        }
        if (this.cardSprite != null) {
            this.cardSprite = null;
        }
        if (this.cardBack != null) {
            this.cardBack = null;
        }
        if (this.arrowSprite != null) {
            this.arrowSprite = null;
        }
        if (this.barMiddle != null) {
            this.barMiddle = null;
        }
        if (this.tvScreen != null) {
            this.tvScreen = null;
        }
        if (this.optionSprite != null) {
            this.optionSprite = null;
        }
        if (this.barSide != null) {
            this.barSide = null;
        }
        if (this.chipSprite != null) {
            this.chipSprite = null;
        }
        if (this.lightingImage != null) {
            this.lightingImage = null;
        }
        if (this.extraSprite != null) {
            this.extraSprite = null;
        }
        if (this.winSound != null) {
            this.winSound.release();
            this.winSound = null;
        }
        if (this.app.sounds[2] != null) {
            this.app.sounds[2].release();
            this.app.sounds[2] = null;
        }
        for (int idx = 0; idx < 3; ++idx) {
            if (this.winSprites[idx] != null) {
                this.winSprites[idx] = null;
            }
            if (this.dealSounds[idx] != null) {
                this.dealSounds[idx].release();
                this.dealSounds[idx] = null;
            }
        }
        this.releaseCallImages();
        System.gc();
    }
    // 테이블 종료 여부
    public final boolean isFinished() {
        return this.finished;
    }
    // 종료 확인 화면 표시
    public final void finish() {
        // The same exit state that phase 13 sets when the chips run out.
        this.finished = true;
        this.exitMenu = true;
    }
    // 키 입력 처리
    public final void onKey(int keyCode) {
        // While paused, keys go to one screen only, checked in this order: exit confirmation,
        // options list, help text, then the short pause list.
        if (this.finished) {
            if (this.exitMenu) {
                switch (keyCode) {
                    // -22 goes to the app menu. The confirm keys -21, -20 and keypad 5 (53) call
                    // GameCanvas.isCheatCode and GameCanvas.openUrl with values from Settings,
                    // then release the app.
                    case -22:
                        this.app.openMenu();
                        break;
                    case -21:
                    case -20:
                    case 53:
                        GameCanvas.isCheatCode(Settings.cheatCode);
                        GameCanvas.openUrl(Settings.casinoUrl);
                        this.app.release();
                }
                return;
            }
            if (this.optionsMenu) {
                switch (keyCode) {
                    // -22 resumes play and puts the cursor back at the top.
                    case -22:
                        this.subIndex = 0;
                        this.finished = false;
                        return;
                    case -21:
                    case -20:
                    case 53:
                        // Entry 0 goes to the city, 1 restarts the city music and reopens the
                        // table, 2 toggles standMode (turning it on also closes any open panel),
                        // and 3 reports the current chips as the result.
                        switch (this.subIndex) {
                            case 0:
                                this.app.openCity();
                                return;
                            case 1:
                                this.app.playCityMusic();
                                this.app.openTable();
                                return;
                            case 2:
                                if (this.standMode) {
                                    this.standMode = false;
                                    return;
                                }
                                this.standMode = true;
                                this.actionPanel = false;
                                return;
                            case 3:
                                this.app.showResult(this.chips);
                                return;
                            default:
                                return;
                        }
                    case -6:
                    case 56:
                        // Down (-6 or keypad 8) past the last entry returns to the short pause
                        // list at its top; up (-1 or keypad 2) stops at 0.
                        ++this.subIndex;
                        if (this.subIndex > 3) {
                            this.subIndex = 0;
                            this.optionsMenu = false;
                        }
                        return;
                    case -1:
                    case 50:
                        --this.subIndex;
                        if (this.subIndex < 0) {
                            this.subIndex = 0;
                        }
                        return;
                    default:
                        return;
                }
            }
            // Each key scrolls the help text by one step. paint passes scrollOffset through
            // scrollTo and stores the returned value back.
            if (this.chipSelectMode) {
                switch (keyCode) {
                    case -22:
                        this.scrollOffset = 0;
                        this.chipSelectMode = false;
                        return;
                    case -6:
                    case 56:
                        this.scrollOffset += this.app.textBottom.getScrollStep();
                        return;
                    case -1:
                    case 50:
                        this.scrollOffset -= this.app.textBottom.getScrollStep();
                        return;
                    default:
                        return;
                }
            }
            // Short pause list; -22 resumes play.
            switch (keyCode) {
                case -22:
                    this.subIndex = 0;
                    this.finished = false;
                    return;
                case -21:
                case -20:
                case 53:
                    // With Settings.casinoEnabled the list has four entries (stand mode, help,
                    // sound, exit); without it, three (help, sound, exit).
                    if (Settings.casinoEnabled) {
                        switch (this.subIndex) {
                            case 0:
                                if (this.standMode) {
                                    this.standMode = false;
                                    return;
                                }
                                this.standMode = true;
                                this.actionPanel = false;
                                return;
                            case 1:
                                this.scrollOffset = 0;
                                this.chipSelectMode = true;
                                return;
                            case 2:
                                // Sound toggles between mute and level 3, and that level is also
                                // the option sprite frame. Unmuting restarts the select music.
                                this.app.muted = !this.app.muted;
                                this.volume = this.app.muted ? 0 : 3;
                                this.optionSprite.setFrame(this.volume);
                                this.app.setVolume(this.volume);
                                if (!this.app.muted) {
                                    this.app.playSelectMusic();
                                    return;
                                }
                                return;
                            case 3:
                                if (Settings.casinoEnabled) {
                                    this.finished = true;
                                    this.exitMenu = true;
                                    return;
                                }
                                this.app.openMenu();
                                return;
                            default:
                                return;
                        }
                    } else {
                        switch (this.subIndex) {
                            case 0:
                                this.scrollOffset = 0;
                                this.chipSelectMode = true;
                                return;
                            case 1:
                                this.app.muted = !this.app.muted;
                                this.volume = this.app.muted ? 0 : 3;
                                this.optionSprite.setFrame(this.volume);
                                this.app.setVolume(this.volume);
                                if (!this.app.muted) {
                                    this.app.playSelectMusic();
                                    return;
                                }
                                return;
                            case 2:
                                if (Settings.casinoEnabled) {
                                    this.finished = true;
                                    this.exitMenu = true;
                                    return;
                                }
                                this.app.openMenu();
                                return;
                            default:
                                return;
                        }
                    }
                case -6:
                case 56:
                    // In casino mode the cursor wraps from 3 to 0; otherwise it stops at 2.
                    if (Settings.casinoEnabled) {
                        ++this.subIndex;
                        if (this.subIndex > 3) {
                            this.subIndex = 0;
                            return;
                        }
                        return;
                    }
                    ++this.subIndex;
                    if (this.subIndex > 2) {
                        this.subIndex = 2;
                        return;
                    }
                    return;
                case -1:
                case 50:
                    // Up from the top wraps to 3. Without casino mode that is the last entry of
                    // the options list, which then opens in place of this list.
                    --this.subIndex;
                    if (this.subIndex < 0) {
                        this.subIndex = 3;
                        if (!Settings.casinoEnabled) {
                            this.optionsMenu = true;
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else {
            // While the call animation plays, only the hit or stand panel below reacts to keys.
            if (!this.callActive) {
                // Settlement bar: confirm copies deck.seed into deckCursor and places the chosen
                // bet through payout. -5 or keypad 6 moves the choice forward and -2 or keypad 4
                // moves it back, both wrapping within 0..2.
                if (this.settling) {
                    switch (keyCode) {
                        case -21:
                        case -20:
                        case 53:
                            this.deckCursor = this.deck.seed;
                            this.payout();
                            break;
                        case -5:
                        case 54:
                            ++this.menuIndex;
                            if (this.menuIndex >= 3) {
                                this.menuIndex = 0;
                            }
                            break;
                        case -2:
                        case 52:
                            --this.menuIndex;
                            if (this.menuIndex < 0) {
                                this.menuIndex = 2;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // -22 pauses: without casino mode the options list opens, otherwise the short
                // list.
                if (keyCode == -22) {
                    this.finished = true;
                    if (Settings.casinoEnabled) {
                        this.optionsMenu = false;
                    } else {
                        this.optionsMenu = true;
                    }
                    this.subIndex = 0;
                }
            }
            // Hit or stand panel: confirm on entry 0 starts a card flight that update then
            // continues. On entry 1 the hand stands at handCalc.total, which update last computed
            // for hand 1 when it opened the panel, and activeHand is simply incremented.
            if (this.actionPanel) {
                switch (keyCode) {
                    case -21:
                    case -20:
                    case 53:
                        switch (this.subIndex) {
                            case 0:
                                this.dealCard(this.activeHand);
                                break;
                            case 1:
                                this.handTotals[this.activeHand] = this.handCalc.total;
                                this.handDone[this.activeHand] = true;
                                ++this.activeHand;
                        }
                        this.actionPanel = false;
                        return;
                    case -5:
                    case 54:
                        ++this.subIndex;
                        if (this.subIndex > 1) {
                            this.subIndex = 0;
                            return;
                        }
                        return;
                    case -2:
                    case 52:
                        --this.subIndex;
                        if (this.subIndex < 0) {
                            this.subIndex = 1;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
    // 그리기 — 테이블, 손패, 칩, 연출, 패널
    public final void paint() {
        // Draw order matters: black fill, table art, chip text, cards, coins, the card in flight,
        // the call band, the win or lose cover, counters, the bottom bar or panel, pause screens,
        // and finally the soft-key labels on top.
        this.graphics.setColor(0, 0, 0);
        this.graphics.fillRect(0, 0, Layout.width, Layout.height);
        this.graphics.drawImage(this.tableImage, 0, 0, 20);
        this.app.textBottom.drawString(Strings.chipsLabel + this.chips, Layout.margin, Layout.tableTop + 1);
        // The stake line shows only while dealing with a bet, before phase 5 settles it.
        if (!this.settling && this.phase < 5) {
            if (this.menuIndex == 0) {
                this.app.textBottom.drawString(Strings.betPrefix + this.winnings + Strings.betSuffix, Layout.margin, Layout.tableTop + 2 + this.app.textBottom.getLineHeight());
            } else if (this.menuIndex == 1) {
                this.app.textBottom.drawString(Strings.betPrefix + this.winnings + Strings.betSuffix, Layout.margin, Layout.tableTop + 2 + this.app.textBottom.getLineHeight());
            }
        }

        int idx;
        for (int card = 0; card < 5; ++card) {
            if (this.handCards[0][card] != -1) {
                // Dealer card 0 stays face down until card 1 arrives, and card 1 stays face down
                // until every seat is done. Dealer cards step right by three fifths of a card
                // width.
                if ((card != 0 || this.handCards[0][1] != -1) && (card != 1 || this.allHandsDone())) {
                    this.cardSprite.setFrame(this.handCards[0][card]);
                    this.cardSprite.setPosition(this.slotPositions[0][0] + card * this.cardBack.getWidth() * 3 / 5, this.slotPositions[0][1]);
                    this.cardSprite.paint(this.graphics);
                } else {
                    this.graphics.drawImage(this.cardBack, this.slotPositions[0][0] + card * this.cardBack.getWidth() * 3 / 5, this.slotPositions[0][1], 20);
                }
            }
        }

        for (int handIdx = 1; handIdx < 6; ++handIdx) {
            for (idx = 0; idx < 5; ++idx) {
                // From phase 5 on, hands that lost or double-bust against the dealer turn face
                // down and winners stay face up. Seat cards step downward by a third of the card
                // height.
                if (this.phase > 4 && this.compareWithDealer(handIdx) <= 0) {
                    if (this.handCards[handIdx][idx] != -1) {
                        this.graphics.drawImage(this.cardBack, this.slotPositions[handIdx][0], this.slotPositions[handIdx][1] + idx * this.cardBack.getHeight() / 3, 20);
                    }
                } else if (this.handCards[handIdx][idx] != -1) {
                    this.cardSprite.setFrame(this.handCards[handIdx][idx]);
                    this.cardSprite.setPosition(this.slotPositions[handIdx][0], this.slotPositions[handIdx][1] + idx * this.cardBack.getHeight() / 3);
                    this.cardSprite.paint(this.graphics);
                }
            }
            // Coins sit beside the first card of each seated hand. A negative frame, which a loss
            // leaves after phases 0 to 4, hides them.
            if (handIdx <= this.seats && this.chipFrames[handIdx - 1] >= 0) {
                this.chipSprite.setPosition(this.slotPositions[handIdx][0] + this.cardWidth + Layout.chipOffsetX, this.slotPositions[handIdx][1] - Layout.chipOffsetY);
                this.chipSprite.setFrame(this.chipFrames[handIdx - 1]);
                this.chipSprite.paint(this.graphics);
            }
        }
        // Arrow frame 1 always marks seat 1, the hand the bet applies to.
        this.arrowSprite.setFrame(1);
        this.arrowSprite.setPosition(this.slotPositions[1][0] + (this.cardSprite.getWidth() - this.arrowSprite.getWidth()) / 2, this.slotPositions[1][1] - Layout.margin - this.arrowSprite.getHeight());
        this.arrowSprite.paint(this.graphics);
        if (this.flyingCard) {
            this.graphics.drawImage(this.cardBack, this.flyPosition[0], this.flyPosition[1], 20);
        }
        // Clearing dealAnimating here releases update, so a landed card is drawn once before the
        // round moves on.
        if (this.dealAnimating) {
            this.dealAnimating = false;
            ++this.animFrame;
            if (this.animFrame > 2) {
                this.animFrame = 0;
            }
        }

        if (this.callActive) {
            for (idx = 0; idx < 4; ++idx) {
                // The band is callHeight tall and centred on the screen. Every layer is clipped to
                // it, and the clip goes back to the full screen after each draw.
                int bandY = (Layout.height - this.callHeight) / 2;
                if (idx == 0) {
                    this.graphics.setClip(0, bandY, Layout.width, this.callHeight);
                    this.graphics.setColor(154, 211, 219);
                    this.graphics.fillRect(0, bandY, Layout.width, this.callHeight);
                    this.graphics.setClip(0, 0, Layout.width, Layout.height);
                }
                if (this.callImages[idx] != null) {
                    // For choice 2, layer 1 is drawn twice, mirrored around callWidth, so as its x
                    // falls the two copies move apart in opposite directions.
                    if (idx == 1 && this.choice == 2) {
                        this.graphics.setClip(0, bandY, Layout.width, this.callHeight);
                        this.graphics.drawImage(this.callImages[idx], this.callPositions[idx][0] - this.callWidth, this.callPositions[idx][1] + bandY, 20);
                        this.graphics.drawImage(this.callImages[idx], -1 * this.callPositions[idx][0] + this.callWidth, this.callPositions[idx][1] + bandY, 20);
                        this.graphics.setClip(0, 0, Layout.width, Layout.height);
                    } else {
                        this.graphics.setClip(0, bandY, Layout.width, this.callHeight);
                        this.graphics.drawImage(this.callImages[idx], this.callPositions[idx][0], this.callPositions[idx][1] + bandY, 20);
                        this.graphics.setClip(0, 0, Layout.width, Layout.height);
                    }
                }
            }
        }

        if (this.winShowing) {
            // Redrawing the table art clipped between header and footer hides the cards beneath
            // the win sprite.
            this.graphics.setClip(0, Layout.headerHeight, Layout.width, Layout.height - Layout.headerHeight - Layout.footerHeight);
            this.graphics.drawImage(this.tableImage, 0, 0, 20);
            this.graphics.setClip(0, 0, Layout.width, Layout.height);
            this.winSprites[this.choice].paint(this.graphics);
        }

        if (this.loseShowing) {
            this.graphics.setClip(0, Layout.headerHeight, Layout.width, Layout.height - Layout.headerHeight - Layout.footerHeight);
            this.graphics.drawImage(this.tableImage, 0, 0, 20);
            this.graphics.setClip(0, 0, Layout.width, Layout.height);
            // Phases 15 and 18 fill the lighting area white and the other lose phases fill it
            // black; phases 16 and 19 also draw the lighting image, giving two flashes.
            if (this.phase != 18 && this.phase != 15) {
                this.graphics.setColor(0, 0, 0);
            } else {
                this.graphics.setColor(255, 255, 255);
            }

            this.graphics.fillRect((Layout.width - this.lightingImage.getWidth()) / 2, Layout.lightY, this.lightingImage.getWidth(), this.lightingImage.getHeight());
            if (this.phase == 19 || this.phase == 16) {
                this.graphics.drawImage(this.lightingImage, (Layout.width - this.lightingImage.getWidth()) / 2, Layout.lightY, 20);
            }
        }

        // The cards-left text is right-aligned 5 px from the screen edge at the very top.
        this.app.textRight.setText(Strings.cardsLeftPrefix + this.cardsLeft + Strings.cardsLeftSuffix);
        this.app.textRight.setPosition(Layout.width - this.app.textRight.getTextWidth() - 5, 0);
        this.app.textRight.draw();
        // The settlement bar sits 2 px above the footer, with side arrows at its ends and a hint
        // that follows menuIndex; it is hidden while paused.
        if (this.settling && !this.finished) {
            this.barY = Layout.height - Layout.footerHeight - this.barMiddle.getHeight() - 2;
            this.graphics.drawImage(this.barMiddle, Layout.barX, this.barY, 20);
            this.arrowSprite.setFrame(2);
            this.arrowSprite.setPosition(Layout.barX + Layout.barInset, this.barY + Layout.barInset);
            this.arrowSprite.paint(this.graphics);
            this.arrowSprite.setFrame(3);
            this.arrowSprite.setPosition(Layout.width - (Layout.barX + Layout.barInset + Layout.barEnd), this.barY + Layout.barInset);
            this.arrowSprite.paint(this.graphics);
            switch (this.menuIndex) {
                case 0:
                    this.app.textRight.setText(Strings.hintZero);
                    break;
                case 1:
                    this.app.textRight.setText(Strings.hintOne);
                    break;
                case 2:
                    this.app.textRight.setText(Strings.hintTwo);
                    break;
                default:
            }

            this.app.textRight.setPosition((Layout.width - this.app.textRight.getTextWidth()) / 2, this.barY + (this.barMiddle.getHeight() - this.app.textRight.getLineHeight()) / 2 + 2);
            this.app.textRight.draw();
        }

        // Same bar layout for the hit or stand panel, with the hint following subIndex.
        if (this.actionPanel && !this.finished) {
            this.barY = Layout.height - Layout.footerHeight - this.barMiddle.getHeight() - 2;
            this.graphics.drawImage(this.barMiddle, Layout.barX, this.barY, 20);
            this.arrowSprite.setFrame(2);
            this.arrowSprite.setPosition(Layout.barX + Layout.barInset, this.barY + Layout.barInset);
            this.arrowSprite.paint(this.graphics);
            this.arrowSprite.setFrame(3);
            this.arrowSprite.setPosition(Layout.width - (Layout.barX + Layout.barInset + Layout.barEnd), this.barY + Layout.barInset);
            this.arrowSprite.paint(this.graphics);
            switch (this.subIndex) {
                case 0:
                    this.app.textRight.setText(Strings.panelZero);
                    break;
                case 1:
                    this.app.textRight.setText(Strings.panelOne);
            }

            this.app.textRight.setPosition((Layout.width - this.app.textRight.getTextWidth()) / 2, this.barY + (this.barMiddle.getHeight() - this.app.textRight.getLineHeight()) / 2 + 2);
            this.app.textRight.draw();
        }

        int offset;
        // Pause screens: scanlines every 2 px over the whole frame, then the TV panel just under
        // the header.
        if (this.finished) {
            this.graphics.setColor(40, 60, 90);

            for (int lineY = 0; lineY <= Layout.height; lineY += 2) {
                this.graphics.drawLine(0, lineY, Layout.width, lineY);
            }

            int panelX = (Layout.width - this.tvScreen.getWidth()) / 2;
            int panelY = Layout.headerHeight;
            this.graphics.drawImage(this.tvScreen, panelX, panelY, 20);
            offset = (this.tvScreen.getHeight() - this.app.textRight.getLineHeight() - this.app.textBottom.getLineHeight() * 4) / 6;
            if (offset < 0) {
                offset = 0;
            }

            int textY = 0;
            if (this.exitMenu) {
                textY = Layout.headerHeight << 1;
                this.app.textRight.setText(Strings.exitTitle);
                this.app.textRight.setPosition((Layout.width - this.app.textRight.getTextWidth()) / 2, textY);
                this.app.textRight.draw();
                this.app.textBottom.setText(Strings.exitPrompt);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2 + 6, (Layout.height >> 2) + 25);
                this.app.textBottom.draw();
            } else if (this.optionsMenu) {
                textY = panelY + offset;
                // The highlight bar sits behind row subIndex: the first row starts after the title
                // and one gap, and each later row adds a line height plus a gap.
                this.graphics.drawImage(this.barSide, (Layout.width - this.barSide.getWidth()) / 2, textY + this.app.textRight.getLineHeight() + (offset + this.app.textBottom.getLineHeight()) * this.subIndex + this.app.textBottom.getLineHeight() / 2 + 2, 20);
                this.app.textRight.graphics = this.graphics;
                this.app.textRight.setText(Strings.optionsTitle);
                this.app.textRight.setPosition((Layout.width - this.app.textRight.getTextWidth()) / 2, textY);
                this.app.textRight.draw();
                this.arrowSprite.setFrame(1);
                this.arrowSprite.setPosition(panelX + 3, Layout.headerHeight + this.tvScreen.getHeight() - this.arrowSprite.getHeight());
                this.arrowSprite.paint(this.graphics);
                textY += this.app.textRight.getLineHeight() + offset;
                this.app.textBottom.setText(Strings.optionOne);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                this.app.textBottom.setText(Strings.optionTwo);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                if (this.standMode) {
                    this.app.textBottom.setText(Strings.modeOn);
                } else {
                    this.app.textBottom.setText(Strings.modeOff);
                }
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                this.app.textBottom.setText(Strings.optionFive);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
                this.app.textBottom.setText(Strings.optionSix);
                this.app.textBottom.setPosition(panelX + this.tvScreen.getWidth() - this.app.textBottom.getTextWidth() - 10, panelY + this.tvScreen.getHeight() - this.app.textBottom.getLineHeight() - 2);
                this.app.textBottom.draw();
            } else if (this.chipSelectMode) {
                this.app.textBottom.graphics = this.graphics;
                // The text box is the panel less two margins on each side across, and four margins
                // in height. scrollTo returns the offset it used, which is kept for the next key.
                this.app.textBottom.setBox(Strings.helpText, panelX + Layout.margin * 2, panelY + Layout.margin * 4, this.tvScreen.getWidth() - Layout.margin * 4, this.tvScreen.getHeight() - Layout.margin * 4);
                this.scrollOffset = this.app.textBottom.scrollTo(this.scrollOffset);
                this.app.textBottom.draw();
            } else if (Settings.casinoEnabled) {
                textY = panelY + offset;
                this.graphics.drawImage(this.barSide, (Layout.width - this.barSide.getWidth()) / 2, textY + this.app.textRight.getLineHeight() + (offset + this.app.textBottom.getLineHeight()) * this.subIndex + this.app.textBottom.getLineHeight() / 2 + 1, 20);
                this.app.textRight.graphics = this.graphics;
                this.app.textRight.setText(Strings.optionsTitle);
                this.app.textRight.setPosition((Layout.width - this.app.textRight.getTextWidth()) / 2, textY);
                this.app.textRight.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                if (this.standMode) {
                    this.app.textBottom.setText(Strings.modeOn);
                } else {
                    this.app.textBottom.setText(Strings.modeOff);
                }
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY + 5);
                this.app.textBottom.draw();
                textY += this.app.textRight.getLineHeight() + offset;
                this.app.textBottom.graphics = this.graphics;
                this.app.textBottom.setText(Strings.optionThree);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                this.app.textBottom.setText(Strings.optionFour);
                // The sound label's x comes from the panel width and twice the label width; the
                // volume sprite is placed after it and shows frame volume.
                int offsetX = panelX + (this.tvScreen.getWidth() - this.app.textBottom.getTextWidth() * 2) / 3 + this.app.textBottom.getLineHeight();
                this.app.textBottom.setPosition(offsetX, textY);
                offsetX += (Layout.width - (offsetX + this.app.textBottom.getTextWidth() + panelX)) / 2;
                this.optionSprite.setPosition(offsetX, textY);
                this.optionSprite.setFrame(this.volume);
                this.optionSprite.paint(this.graphics);
                this.app.textBottom.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                this.app.textBottom.setText(Strings.optionSeven);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
            } else {
                textY = panelY + offset;
                this.graphics.drawImage(this.barSide, (Layout.width - this.barSide.getWidth()) / 2, textY + this.app.textRight.getLineHeight() + (offset + this.app.textBottom.getLineHeight()) * this.subIndex + this.app.textBottom.getLineHeight() / 2 + 1, 20);
                this.app.textRight.graphics = this.graphics;
                this.app.textRight.setText(Strings.optionEight);
                this.app.textRight.setPosition((Layout.width - this.app.textRight.getTextWidth()) / 2, textY);
                this.app.textRight.draw();
                textY += this.app.textRight.getLineHeight() + offset;
                this.arrowSprite.setFrame(0);
                this.arrowSprite.setPosition(panelX + 3, textY);
                this.arrowSprite.paint(this.graphics);
                this.app.textBottom.graphics = this.graphics;
                this.app.textBottom.setText(Strings.optionThree);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                this.app.textBottom.setText(Strings.optionFour);
                int offsetX = panelX + (this.tvScreen.getWidth() - this.app.textBottom.getTextWidth() * 2) / 3 + this.app.textBottom.getLineHeight();
                this.app.textBottom.setPosition(offsetX, textY);
                offsetX += (Layout.width - (offsetX + this.app.textBottom.getTextWidth() + panelX)) / 2;
                this.optionSprite.setPosition(offsetX, textY);
                this.optionSprite.setFrame(this.volume);
                this.optionSprite.paint(this.graphics);
                this.app.textBottom.draw();
                textY += this.app.textBottom.getLineHeight() + offset;
                this.app.textBottom.setText(Strings.optionSeven);
                this.app.textBottom.setPosition((Layout.width - this.app.textBottom.getTextWidth()) / 2, textY);
                this.app.textBottom.draw();
                this.app.textBottom.setText(Strings.optionEleven);
                this.app.textBottom.setPosition(panelX + this.tvScreen.getWidth() - this.app.textBottom.getTextWidth() - 10, panelY + this.tvScreen.getHeight() - this.app.textBottom.getLineHeight() - 2);
                this.app.textBottom.draw();
            }
        }

        // Soft-key labels: each screen has its own pair, and swapSoftKeys decides which label goes
        // left. Both sit in the vertical middle of the footer, 2 px lower.
        if (this.finished) {
            String leftKey;
            String rightKey;
            if (this.exitMenu) {
                if (this.app.swapSoftKeys) {
                    leftKey = Strings.leftKey;
                    rightKey = Strings.rightKey;
                } else {
                    leftKey = Strings.rightKey;
                    rightKey = Strings.leftKey;
                }
            } else if (this.optionsMenu) {
                if (this.app.swapSoftKeys) {
                    leftKey = Strings.cancelKey;
                    rightKey = Strings.okKey;
                } else {
                    leftKey = Strings.okKey;
                    rightKey = Strings.cancelKey;
                }
            } else if (this.chipSelectMode) {
                if (this.app.swapSoftKeys) {
                    leftKey = Strings.selectKey;
                    rightKey = Strings.closeKey;
                } else {
                    leftKey = Strings.closeKey;
                    rightKey = Strings.selectKey;
                }
            } else if (this.app.swapSoftKeys) {
                leftKey = Strings.cancelKey;
                rightKey = Strings.okKey;
            } else {
                leftKey = Strings.okKey;
                rightKey = Strings.cancelKey;
            }

            offset = Layout.height - Layout.footerHeight + (Layout.footerHeight - this.app.textBottom.getLineHeight()) / 2 + 2;
            this.app.textBottom.drawString(leftKey, Layout.margin, offset);
            this.app.textBottom.setText(rightKey);
            this.app.textBottom.setPosition(Layout.width - this.app.textBottom.getTextWidth() - Layout.margin, offset);
            this.app.textBottom.draw();
        } else if (this.settling) {
            String leftKey;
            String rightKey;
            if (this.app.swapSoftKeys) {
                leftKey = Strings.leftKey;
                rightKey = Strings.okKey;
            } else {
                leftKey = Strings.okKey;
                rightKey = Strings.leftKey;
            }

            offset = Layout.height - Layout.footerHeight + (Layout.footerHeight - this.app.textBottom.getLineHeight()) / 2 + 2;
            this.app.textBottom.drawString(leftKey, Layout.margin, offset);
            this.app.textBottom.setText(rightKey);
            this.app.textBottom.setPosition(Layout.width - this.app.textBottom.getTextWidth() - Layout.margin, offset);
            this.app.textBottom.draw();
        } else if (this.actionPanel) {
            String leftKey;
            String rightKey;
            if (this.app.swapSoftKeys) {
                leftKey = Strings.leftKey;
                rightKey = Strings.okKey;
            } else {
                leftKey = Strings.okKey;
                rightKey = Strings.leftKey;
            }

            offset = Layout.height - Layout.footerHeight + (Layout.footerHeight - this.app.textBottom.getLineHeight()) / 2 + 2;
            this.app.textBottom.drawString(leftKey, Layout.margin, offset);
            this.app.textBottom.setText(rightKey);
            this.app.textBottom.setPosition(Layout.width - this.app.textBottom.getTextWidth() - Layout.margin, offset);
            this.app.textBottom.draw();
        } else {
            String leftKey;
            String rightKey;
            if (this.app.swapSoftKeys) {
                leftKey = Strings.leftKey;
                rightKey = Strings.closeKey;
            } else {
                leftKey = Strings.closeKey;
                rightKey = Strings.leftKey;
            }

            offset = Layout.height - Layout.footerHeight + (Layout.footerHeight - this.app.textBottom.getLineHeight()) / 2 + 2;
            this.app.textBottom.drawString(leftKey, Layout.margin, offset);
            this.app.textBottom.setText(rightKey);
            this.app.textBottom.setPosition(Layout.width - this.app.textBottom.getTextWidth() - Layout.margin, offset);
            this.app.textBottom.draw();
        }
    }
    // 모든 손패 완료 여부
    private boolean allHandsDone() {
        // Only seats 1 to seats count, never the dealer; with seats at 0 the result is true at
        // once.
        boolean all = true;
        for (int idx = 1; idx <= this.seats; ++idx) {
            if (!this.handDone[idx]) {
                all = false;
            }
        }
        return all;
    }
    // 카드 한 장 배분 — 빈 칸 찾기, 날아가는 연출 후 덱에서 뽑기
    private void dealCard(int hand) {
        // Called on each update until the card lands. Every call moves the flight one step, and
        // only the call that ends it writes the card. Until then the target slot stays -1, so
        // repeated calls keep aiming at the same slot.
        this.flyingCard = true;
        // Raises the frame rate for the flight; animateCardFlight sets it back to 2 on landing.
        this.app.fps = 10;
        int slot = 0;
        // Finds the first empty slot; the search stops at index 4 when the hand is full.
        while (slot != this.handCards[hand].length - 1 && this.handCards[hand][slot] != -1) {
            ++slot;
        }
        this.animateCardFlight(hand, slot);
        if (!this.flyingCard) {
            // dealAnimating makes update skip the round logic until paint has drawn the new card
            // and cleared the flag.
            this.dealAnimating = true;
            // With a bet placed, the player's first card comes from deck.drawAt and the second
            // from deck.drawAlt, both given deckCursor. Every other card comes from deck.draw.
            if (hand == 1 && this.menuIndex != 2) {
                if (this.handCards[hand][0] == -1) {
                    this.handCards[hand][slot] = this.deck.drawAt(this.deckCursor);
                } else if (this.handCards[hand][1] == -1) {
                    this.handCards[hand][slot] = this.deck.drawAlt(this.deckCursor);
                } else {
                    this.handCards[hand][slot] = this.deck.draw();
                }
            } else {
                this.handCards[hand][slot] = this.deck.draw();
            }
        }
    }
    // 셔플기에서 목표 위치로 카드 이동 보간
    private void animateCardFlight(int hand, int card) {
        // Cards start centred on the shuffler.
        int baseX = Layout.shufflerX + (this.shufflerWidth - this.cardWidth) / 2;
        int baseY = Layout.shufflerY + (this.shufflerHeight - this.cardHeight) / 2;
        int targetX;
        int targetY;
        // Dealer targets step 12 px right per card and seat targets 9 px down.
        if (hand == 0) {
            targetX = this.slotPositions[hand][0] + card * 12;
            targetY = this.slotPositions[hand][1];
        } else {
            targetX = this.slotPositions[hand][0];
            targetY = this.slotPositions[hand][1] + card * 9;
        }

        // Linear step: position = base + (target - base) * animStep / 5, where the *1000 and /1000
        // keep part of the fraction until the last division. Example: base 200, target 50, step 2
        // gives -150 * 1000 / 5 = -30000, * 2 = -60000, / 1000 = -60, so x = 140.
        this.flyPosition[0] = baseX + (targetX - baseX) * 1000 / 5 * this.animStep / 1000;
        this.flyPosition[1] = baseY + (targetY - baseY) * 1000 / 5 * this.animStep / 1000;
        ++this.animStep;
        // Six calls (steps 0 to 5) reach the target; the sixth clears flyingCard and sets app.fps
        // back to 2.
        if (this.animStep > 5) {
            this.animStep = 0;
            this.flyingCard = false;
            this.app.fps = 2;
        }
    }
    // 호출 연출 시작 설정
    private void startCallAnimation() {
        // Draws 0..2 as update does; the next line then sets choice to 0, so the case 0 layout
        // below is used.
        this.choice = this.random.nextInt() % 3;
        if (this.choice <= 0) {
            this.choice *= -1;
        }
        this.choice = 0;
        switch (this.choice) {
            case 0:
                // The band is 39 px high and centred vertically in paint. Layer 1 starts at the
                // right edge, layer 2 just off the left edge, and layer 3 below the band, hidden
                // by the clip.
                this.callHeight = 39;
                this.callWidth = this.callImages[2].getWidth();
                this.callPositions[0][0] = 0;
                this.callPositions[0][1] = 0;
                this.callPositions[1][0] = Layout.width;
                this.callPositions[1][1] = 0;
                this.callPositions[2][0] = -this.callImages[2].getWidth();
                this.callPositions[2][1] = 0;
                this.callPositions[3][0] = Layout.width - this.callImages[2].getWidth();
                this.callPositions[3][1] = this.callHeight + this.callImages[3].getHeight() / 2;
                break;
            case 1:
                // Mirror of case 0: layer 1 starts one screen width to the left, layer 2 at the
                // right edge, and the hand below the band.
                this.callHeight = 39;
                this.callWidth = this.callImages[2].getWidth();
                this.callPositions[0][0] = 0;
                this.callPositions[0][1] = 0;
                this.callPositions[1][0] = -Layout.width;
                this.callPositions[1][1] = 0;
                this.callPositions[2][0] = Layout.width;
                this.callPositions[2][1] = 0;
                this.callPositions[3][0] = this.callImages[2].getWidth() - this.callImages[3].getWidth();
                this.callPositions[3][1] = this.callHeight + this.callImages[3].getHeight() / 2;
                break;
            case 2:
                // All three layers are centred vertically in the band; layers 1 and 3 start at the
                // right edge and layer 2 just off the left edge.
                this.callHeight = 39;
                this.callWidth = this.callImages[2].getWidth();
                this.callPositions[0][0] = 0;
                this.callPositions[0][1] = 0;
                this.callPositions[1][0] = Layout.width;
                this.callPositions[1][1] = 0 + (this.callHeight - this.callImages[1].getHeight()) / 2;
                this.callPositions[2][0] = -this.callImages[2].getWidth();
                this.callPositions[2][1] = 0 + (this.callHeight - this.callImages[2].getHeight()) / 2;
                this.callPositions[3][0] = Layout.width;
                this.callPositions[3][1] = 0 + (this.callHeight - this.callImages[3].getHeight()) / 2;
                break;
        }

        // Uses animStep from 0, the value the flight and win sequences leave behind.
        this.callActive = true;
        this.app.fps = 10;
    }
    // 호출 연출 이미지 해제
    private void releaseCallImages() {
        for (int idx = 0; idx < 4; ++idx) {
            if (this.callImages[idx] != null) {
                this.callImages[idx] = null;
            }
        }
    }
    // 호출 연출 한 프레임 진행
    private void stepCallAnimation() {
        // Nineteen steps, animStep 0 to 18, at the raised frame rate; steps 13 to 18 hold the last
        // pose.
        switch (this.animStep) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                switch (this.choice) {
                    case 0:
                        // Choice 0: layer 1 moves left by a fifth of the width per step, so five
                        // steps carry it from the right edge to 0. Layer 2 moves right by (width +
                        // width / 20) / 5, which is 50 px per step on a 240 px screen.
                        this.callPositions[1][0] -= Layout.width / 5;
                        this.callPositions[2][0] += (Layout.width + Layout.width / 20) * 1000 / 5 / 1000;
                        break;
                    case 1:
                        this.callPositions[1][0] += Layout.width / 5;
                        this.callPositions[2][0] -= (Layout.width + Layout.width / 12) * 1000 / 5 / 1000;
                        break;
                    case 2:
                        // Choice 2: layers 2 and 3 move toward each other by (width - width / 12)
                        // / 11 on each of steps 0 to 10, eleven steps in all. Layer 1 moves left
                        // by width / 8 on steps 0 to 7, a full width in total.
                        this.callPositions[1][0] -= Layout.width / 8;
                        this.callPositions[2][0] += (Layout.width - Layout.width / 12) / 11;
                        this.callPositions[3][0] -= (Layout.width - Layout.width / 12) / 11;
                }
                break;
            // No break: step 5 releases the win sound and then also runs the moves of steps 6 and
            // 7.
            case 5:
                if (this.winSound != null) {
                    this.winSound.release();
                    this.winSound = null;
                }
            case 6:
            case 7:
                switch (this.choice) {
                    case 0:
                    case 1:
                        // For choices 0 and 1, the hand layer rises a third of its height on each
                        // of steps 5 to 7, bringing it up into the band.
                        this.callPositions[3][1] -= this.callImages[3].getHeight() / 3;
                        break;
                    case 2:
                        this.callPositions[1][0] -= Layout.width / 8;
                        this.callPositions[2][0] += (Layout.width - Layout.width / 12) / 11;
                        this.callPositions[3][0] -= (Layout.width - Layout.width / 12) / 11;
                }
                break;
            case 8:
            case 9:
            case 10:
                switch (this.choice) {
                    case 2:
                        this.callPositions[2][0] += (Layout.width - Layout.width / 12) / 11;
                        this.callPositions[3][0] -= (Layout.width - Layout.width / 12) / 11;
                }
                break;
            case 11:
                switch (this.choice) {
                    case 0:
                        // Steps 11 and 12 slide the hand left by a third and then half of its
                        // width, and for choice 0 also nudge it down.
                        this.callPositions[3][0] -= this.callImages[3].getWidth() / 3;
                        this.callPositions[3][1] += this.callImages[3].getHeight() / 10;
                        break;
                    case 1:
                        this.callPositions[3][0] -= this.callImages[3].getWidth() / 3;
                }
                break;
            case 12:
                switch (this.choice) {
                    case 0:
                        this.callPositions[3][0] -= this.callImages[3].getWidth() / 2;
                        this.callPositions[3][1] += this.callImages[3].getHeight() / 5;
                        break;
                    case 1:
                        this.callPositions[3][0] -= this.callImages[3].getWidth() / 2;
                        this.callPositions[3][1] += this.callImages[3].getHeight() / 10;
                }
                break;
            default:
        }

        ++this.animStep;
        // After step 18 the animation ends: the frame rate drops, and beginRound starts the next
        // deal and clears callActive.
        if (this.animStep > 18) {
            this.animStep = 0;
            this.app.fps = 2;
            this.beginRound(this.seats);
        }
    }
    // 덱 재섞기 확인 및 남은 카드 수 갱신
    private void updateDeck() {
        if (this.deck.isReshuffling()) {
            this.deck.reshuffle();
            // A fresh deck puts deckCursor back at 0.
            this.deckCursor = 0;
        }
        // Example: a deck.count of 12 shows 40.
        this.cardsLeft = 52 - this.deck.count;
    }
    // 선택에 따라 베팅 후 호출 연출 시작, 베팅이 없으면 바로 새 라운드
    private void payout() {
        // Choice 0 stakes three quarters of the chips (all of them below 4) and choice 1 a quarter
        // (1 chip below 4). Either then plays the call animation, whose end starts the round. No
        // bet, or a bet with no chips, skips the animation and starts the round at once with
        // menuIndex 2.
        switch (this.menuIndex) {
            case 0:
                if (this.chips <= 0) {
                    this.menuIndex = 2;
                    break;
                } else {
                    if (this.chips < 4) {
                        this.winnings = this.chips;
                        this.chips = 0;
                    } else {
                        // Example: 1000 chips gives 1000 * 1000 / 4 * 3 / 1000 = 750 staked and
                        // 250 kept. The chips * 1000 product stays within int only while chips is
                        // below 2,147,484.
                        this.winnings = this.chips * 1000 / 4 * 3 / 1000;
                        this.chips -= this.winnings;
                    }

                    this.startCallAnimation();
                    return;
                }
            case 1:
                if (this.chips <= 0) {
                    this.menuIndex = 2;
                    break;
                } else {
                    if (this.chips < 4) {
                        this.winnings = 1;
                        --this.chips;
                    } else {
                        // Example: 1000 chips stakes 250; 3 chips stakes 1 and leaves 2.
                        this.winnings = this.chips * 1000 / 4 / 1000 * 1;
                        this.chips -= this.winnings;
                    }

                    this.startCallAnimation();
                    return;
                }
            case 2:
                break;
            default:
                return;
        }

        this.beginRound(this.seats);
    }
    // 딜러와 점수 비교 — 1 승, 0 모두 버스트, -1 패
    private int compareWithDealer(int hand) {
        if (this.handTotals[0] <= 21 || this.handTotals[hand] <= 21) {
            // Equal 21s: a two-card dealer 21 beats every hand. Otherwise a two-card player 21
            // beats the dealer's longer 21, and any other tie at 21 goes to the dealer.
            if (this.handTotals[0] == this.handTotals[hand] && this.handTotals[hand] == 21) {
                if (this.handCards[0][2] == -1) {
                    return -1;
                } else {
                    return this.handCards[hand][2] == -1 ? 1 : -1;
                }
            } else {
                // Otherwise the dealer wins ties and any higher total of 21 or less, and a bust
                // player always loses. Examples: dealer 18 against 20 gives 1, 19 against 19 gives
                // -1, dealer 23 against 19 gives 1.
                return this.handTotals[0] <= 21 && this.handTotals[0] >= this.handTotals[hand] || this.handTotals[hand] > 21 ? -1 : 1;
            }
        } else {
            return 0;
        }
    }
    // 손패 정산 — 이기면 베팅의 두 배 지급, 모두 버스트면 베팅 반환
    private void settleHand(int hand) {
        // A win also raises animStep to 1, which phase 6 reads to pick the win display. A loss
        // leaves winnings as it is until the next payout overwrites it. Example: a 250 stake adds
        // 500 on a win.
        if (this.compareWithDealer(hand) > 0) {
            if (this.winnings > 0) {
                this.chips += this.winnings * 2;
                this.winnings = 0;
            }
            ++this.animStep;
        } else if (this.compareWithDealer(hand) == 0 && this.winnings > 0) {
            this.chips += this.winnings;
            this.winnings = 0;
        }
    }
}
