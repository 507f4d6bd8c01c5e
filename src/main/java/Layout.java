/**
 * Positions and sizes of the 176 x 205 design. GameCanvas hands in the design size and the heights
 * of the five stacked strips (top bar, three bands, bottom bar); BlackjackTable sets the table
 * values it reads right after. -1 in barX, tvX, arrowWidth and arrowInset means not yet computed:
 * the first screen that needs one calls its init method, and later screens reuse it.
 */
public final class Layout
{
    //font ids for TextWriter.loadFont
    public static final int whiteFont = 0;
    public static final int blackFont = 1;

    /**
     * setDesignSize replaces these defaults. initBarX and initTvX center against width, so they
     * must run after it.
     */
    public static int width = 176;
    public static int height = 205;
    /**
     * 1 draws the design at its own size. BlackjackTable checks for 2.
     */
    public static int layoutMode = 1;
    public static int margin = 3;
    public static int padding = 3;
    //strips, from setSectionHeights
    public static int headerHeight;
    public static int footerHeight;
    public static int bottomBarHeight;
    public static int bg1Y;
    public static int bg2Y;
    public static int bg3Y;
    public static int bg1Height;
    public static int bg2Height;
    public static int bg3Height;
    /**
     * The same three band tops under PracticeScreen's names; cardAreaHeight is the first band.
     */
    public static int topOffset;
    public static int middleOffset;
    public static int bottomOffset;
    public static int cardAreaHeight;
    //pictures and text: a 160 x 100 picture (or the 100 px tvScreen) under the top bar, the text below it
    public static int contentX = 8;
    public static int contentY = 22;
    public static int logoY = 22;
    public static int textY = 124;
    //bars, screen image and arrows
    public static int barX = -1;
    public static int barY;
    public static int tvX = -1;
    public static int tvY;
    public static int arrowWidth = -1;
    public static int arrowInset = -1;
    /**
     * Frame size of the square frames of /training/arrows.png.
     */
    public static int arrowSize = 10;
    /**
     * Arrow inset and width in the round's 12 px bar.
     */
    public static int barInset = 1;
    public static int barEnd = 10;
    //city map casinos
    public static int casino1X = 20;
    public static int casino1Y = 30;
    public static int casino2X = 60;
    public static int casino2Y = 56;
    public static int casino3X = 100;
    public static int casino3Y = 32;
    public static int casino4X = 134;
    public static int casino4Y = 62;
    /**
     * x of the five table-choice people frames, left to right.
     */
    public static int seatX[] = {
        8, 40, 73, 106, 138
    };
    //blackjack table
    public static int tableTop = 40;
    public static int dividerY;
    public static int lightY;
    public static int shufflerX;
    public static int shufflerY;
    public static int chipOffsetX;
    public static int chipOffsetY;

    public static void setDesignSize(int w, int h)
    {
        width = w;
        height = h;
    }

    public static void setScaleMode(int mode)
    {
        layoutMode = mode;
    }

    /**
     * Heights of the top bar, the three bands and the bottom bar, top to bottom.
     */
    public static void setSectionHeights(int h[])
    {
        // With h = {20, 60, 60, 45, 20}, bg1Y is 20, bg2Y is 80 and bg3Y is 140. The five strips
        // add up to the design height of 205.
        headerHeight = h[0];
        bg1Height = h[1];
        bg2Height = h[2];
        bg3Height = h[3];
        // The bottom bar is kept under two names, and both always hold the same value.
        footerHeight = bottomBarHeight = h[4];
        bg1Y = topOffset = h[0];
        bg2Y = middleOffset = bg1Y + h[1];
        bg3Y = bottomOffset = bg2Y + h[2];
        // cardAreaHeight is the first band's height, not a separate measure, so it changes
        // whenever h[1] changes.
        cardAreaHeight = h[1];
    }

    /**
     * The table's lower edge, where the black divider is drawn.
     */
    public static void setTableBottom(int y)
    {
        dividerY = y;
    }

    public static void setShufflerPos(int x, int y)
    {
        shufflerX = x;
        shufflerY = y;
    }

    /**
     * Chips sit gap px beside a seat's cards; the win and lose light goes just below the dealer's
     * row.
     */
    public static void setCardGap(int gap, int cardHeight)
    {
        chipOffsetX = gap;
        chipOffsetY = gap;
        // With cardHeight 30 and gap 4, lightY is 40 + 3 + 30 + 4 = 77. The chips use the same gap
        // on both axes.
        lightY = tableTop + margin + cardHeight + gap;
    }

    public static void setBarY(int y)
    {
        barY = y;
    }

    public static void setTvY(int y)
    {
        tvY = y;
    }

    public static void initBarX(int barWidth)
    {
        // A 160 px bar gives (176 - 160) / 2 = 8, the same as contentX. An odd difference rounds
        // down: a 101 px bar gives 75 / 2 = 37.
        barX = (width - barWidth) / 2;
    }

    public static void initTvX(int tvWidth)
    {
        // The 100 px tvScreen on the 176 px design gives (176 - 100) / 2 = 38.
        tvX = (width - tvWidth) / 2;
    }

    public static void initArrowWidth(int w)
    {
        // Once set, arrowWidth is no longer -1, so later screens reuse it instead of measuring
        // again.
        arrowWidth = w;
    }

    public static void initArrowInset(int inset)
    {
        // Like arrowWidth, the inset stays -1 until the first screen that needs it calls this.
        arrowInset = inset;
    }
}
