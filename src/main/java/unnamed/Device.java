package unnamed;

/**
 * The phone the app runs on, made once at start with the language of the texts.
 */
public final class Device {

    private static Device instance;
    public final String language;

    public Device(String language) {
        this.language = language;
        instance = this;
    }

    public static Device getInstance() {
        return instance;
    }

    /**
     * Valid once the first screen has been constructed.
     */
    public int getWidth() {
        return BaseScreen.getScreenWidth();
    }
}
