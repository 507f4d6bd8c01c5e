/*
 * Creates a mutable image of the given size and keeps its Graphics. Fills and images are then
 * drawn into it with their top-left corner at the given point, and the finished image is shown
 * elsewhere as one picture.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A mutable image that screens compose once and then draw as a whole.
 */
public final class OffscreenBuffer
{
    public Image image;
    public int height;
    private Graphics g;

    public OffscreenBuffer(int w, int h)
    {
        image = Image.createImage(w, h);
        height = h;
        g = image.getGraphics();
    }

    public void setColor(int rgb)
    {
        g.setColor(rgb);
    }

    public void fillRect(int x, int y, int w, int h)
    {
        g.fillRect(x, y, w, h);
    }

    public void drawImage(Image img, int x, int y)
    {
        g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawFile(String path, int x, int y)
    {
        // The file is loaded again on every call, with no caching. A missing file throws
        // ImageLoader's RuntimeException.
        drawImage(ImageLoader.load(path), x, y);
    }

    /**
     * Paints the whole image white, as a new one is.
     */
    public void clear()
    {
        g.setColor(0xffffff);
        // height is the height the image was created with, so this covers the whole image.
        g.fillRect(0, 0, image.getWidth(), height);
    }
}
