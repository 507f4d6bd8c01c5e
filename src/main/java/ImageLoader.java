/*
 * Wraps Image.createImage so that a missing or unreadable resource throws a RuntimeException whose
 * message is the failing path.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Image.createImage for callers outside a try: a missing resource becomes an unchecked exception.
 */
public final class ImageLoader
{
    public static Image load(String path)
    {
        try
        {
            return Image.createImage(path);
        }
        catch(IOException e)
        {
            throw new RuntimeException(path);
        }
    }
}
