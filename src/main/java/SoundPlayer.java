/*
 * load picks the MIME type from the file ending, builds a Player from the resource stream and
 * realizes it. Any failure leaves player null. play, stop and release all check player first, so a
 * sound that failed to load costs nothing later, and play and stop also swallow errors from the
 * player.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * One MIDI or WAV resource on a javax.microedition.media Player. Where the phone has no sound the
 * player fails quietly and the game goes on without it.
 */
public final class SoundPlayer
{
    /**
     * 0 to 100, applied by play.
     */
    public int volume;
    private Player player;

    /**
     * loops -1 plays forever, 0 once.
     */
    public void load(String path, int loops)
    {
        try
        {
            // Any path that does not end in ".mid" is played as WAV.
            String type = path.endsWith(".mid") ? "audio/midi" : "audio/x-wav";
            // A missing resource gives a null stream. createPlayer then throws, and the catch
            // below leaves player null.
            player = Manager.createPlayer(getClass().getResourceAsStream(path), type);
            player.realize();
            // The player's loop count counts plays, not repeats: loops 0 becomes 1 play, loops 2
            // becomes 3 plays, and -1 repeats forever.
            player.setLoopCount(loops == -1 ? -1 : loops + 1);
        }
        catch(Exception e)
        {
            player = null;
        }
    }

    public void play()
    {
        if(player == null)
        {
            return;
        }
        try
        {
            VolumeControl control = (VolumeControl)player.getControl("VolumeControl");
            if(control != null)
            {
                // volume is read on every start, so a change between plays takes effect at the
                // next play.
                control.setLevel(volume);
            }
            player.start();
        }
        catch(Exception e) { }
    }

    public void stop()
    {
        if(player == null)
        {
            return;
        }
        try
        {
            player.stop();
        }
        catch(Exception e) { }
    }

    public void release()
    {
        if(player != null)
        {
            player.close();
            // With player cleared, later calls to play or stop return at once.
            player = null;
        }
    }
}
