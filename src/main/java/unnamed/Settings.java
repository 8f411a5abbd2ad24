package unnamed;

/**
 * Values the screens share: the app name, the colors and the state of the quiz round.
 */
public final class Settings {

    public static String appName;
    public static int labelColor = 0x800040;
    public static int accentColor = 0xC8285A;
    public static int questionIndex = 0;
    public static int score = 0;
    /**
     * The highest score the quiz allows: five questions of at most two points each.
     */
    public static int maxScore = 10;
    public static String traits = "";
}
