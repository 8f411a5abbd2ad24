/*
 * Starts the MIDlet, waits for record 1 to hold "1", then exits with the right soft key. The exit
 * must send a tracking line with the session from record 2. A second emulator process, using the
 * same home directory and proxy, must then report its start with the same user id and session.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.drareto.ui.CSMIDlet;

public class ExitTest {

    @Test
    public void exitSendsTheEndEventAndTheNextRunReportsIdAndSession() throws Exception {
        Phone.start();
        Phone.waitFor(() -> "1".equals(Phone.record(1)));
        Phone.press(Display.RIGHT_SOFT_KEY);
        // The exit counts as done once the bridge no longer holds the app's MIDlet.
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != CSMIDlet.midlet);
        String session = Phone.record(2);
        Phone.waitForTrack("propId=1001&uId=1&st=" + session);

        // a new emulator run on the same record store
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Djava.awt.headless=true", "-Duser.home=" + System.getProperty("user.home"),
                "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + System.getProperty("http.proxyPort"),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(Phone.HEADLESS));
        Process next = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File("target/next-run.log")).start();
        try {
            Phone.waitForTrack(StartTest.START + "&uId=1&st=" + session);
        } finally {
            // The child emulator is destroyed even when the wait fails, so it does not outlive the
            // test.
            next.destroy();
        }
    }
}
