package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpServer;

import com.drareto.ui.CSMIDlet;

/**
 * Starts the MIDlet in MicroEmulator's headless host with a new file record store, its HTTP sent
 * to the tracking stand-in, and presses keys through the phone's display.
 */
final class Phone {

    static final String[] HEADLESS = {"org.microemu.app.Headless", "--rms", "file", "--appclassloader", "system",
            "--propertiesjad", "LoveQuiz.jad", "com.drareto.ui.CSMIDlet"};
    /**
     * What the tracking stand-in printed: one query a line.
     */
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    static void start() throws Exception {
        File stores = new File(System.getProperty("user.home"), ".microemulator");
        if (stores.exists()) {
            Files.walk(stores.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        // the stand-in sits in the default package, out of an import's reach
        HttpServer server = (HttpServer) Class.forName("TrackingServer").getMethod("start", int.class).invoke(null, 0);
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        System.setOut(new PrintStream(out, true));
        org.microemu.app.Headless.main(java.util.Arrays.copyOfRange(HEADLESS, 1, HEADLESS.length));
        waitFor(() -> ScreenManager.getCurrent() instanceof QuestionScreen);
    }

    /**
     * Returns once the phone has handled the key, or after 5 s when the key ends the MIDlet.
     */
    static void press(int code) throws InterruptedException {
        MIDletBridge.getMIDletAccess(CSMIDlet.midlet).getDisplayAccess().keyPressed(code);
        CountDownLatch handled = new CountDownLatch(1);
        javax.microedition.lcdui.Display.getDisplay(CSMIDlet.midlet).callSerially(handled::countDown);
        handled.await(5, TimeUnit.SECONDS);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits for a line that the tracking stand-in printed to match the pattern.
     */
    static void waitForTrack(String pattern) throws InterruptedException {
        waitFor(() -> Pattern.compile("(?m)^" + pattern + "$").matcher(out.toString()).find());
    }

    static String record(int id) {
        try {
            RecordStore store = RecordStore.openRecordStore("1001_Love Quiz", false);
            String value = new String(store.getRecord(id));
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    static String text(BaseForm form, int item) {
        return ((TextItem) form.items.elementAt(item)).text;
    }
}
