/**
 * Build settings, read from the MIDlet's application properties (the JAD) by load. Without them
 * both the casino build and the training build are off.
 */
public final class Settings
{
    public static boolean casinoEnabled = false;
    public static boolean trainingEnabled = false;
    public static String casinoUrl = "";
    public static String trainingUrl = "";
    /**
     * Play time of a casino demo round, in seconds.
     */
    public static int demoSeconds = 60;
    public static int cheatCode = 0;

    public static void load()
    {
        // Only the exact text "true" after trimming turns a build on. "TRUE" or "yes" leaves it
        // off.
        casinoEnabled = "true".equals(property("Casino-Enabled", "false"));
        trainingEnabled = "true".equals(property("Training-Enabled", "false"));
        casinoUrl = property("Casino-URL", "");
        trainingUrl = property("Training-URL", "");
        // A value for Demo-Seconds that is not a number throws NumberFormatException out of load.
        demoSeconds = Integer.parseInt(property("Demo-Seconds", "60"));
    }

    private static String property(String name, String absent)
    {
        // TwentyOne.instance must be set before load runs. getAppProperty returns null for a key
        // that is absent, and that null selects the fallback.
        String s = TwentyOne.instance.getAppProperty(name);
        return s == null ? absent : s.trim();
    }
}
