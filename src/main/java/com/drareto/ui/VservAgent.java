/*
 * Tracks app sessions over HTTP. Each agent builds a tracking URL for a "start" or "end" event in
 * sendTrack and marks it pending. The agent's own thread, started on its first event, fetches the
 * URL and follows redirects. A record store named from propId and the app name keeps the user id
 * in record 1 and the last session length in milliseconds in record 2. Static fields carry the id,
 * store name, session clock and end flag across agent instances. showAtStart has to run before
 * showAtEnd, because the start path sets recordName and sessionStart.
 */
package com.drareto.ui;

import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class VservAgent implements Runnable {

    /**
     * Holds only propId, copied from the application property of that name. It stays empty when
     * the property is absent.
     */
    private Hashtable props = new Hashtable();
    private Thread thread;
    private long lastLoopTime;
    private long now;
    private long loopDelay;
    private boolean running = false;
    /**
     * Either "start" or "end". It is set before sendTrack and read again by run when the server
     * responds.
     */
    private String eventType = "";
    /**
     * Static so the id outlives each agent. It stays "0" until a stored id or a server-issued id
     * replaces it.
     */
    private static String userId = "0";
    private RecordStore store = null;
    /**
     * Empty until a start event builds it as propId, an underscore, then the analytics name or
     * MIDlet name. Later agents reuse it.
     */
    private static String recordName = "";
    public MIDlet midlet;
    /**
     * Once showAtEnd sets this, new agents skip setup and further showAtEnd calls return at once.
     */
    public static boolean isEndShown = false;
    /**
     * A value of 0 means no start has been tracked in this process.
     */
    private static long sessionStart = 0;
    private long sessionElapsed = 0;
    private String trackUrl = "";
    /**
     * Set by sendTrack and cleared by run after one send attempt, so the loop sends each queued
     * URL once.
     */
    private boolean trackPending = false;
    /**
     * run turns this on after a send attempt made before the end event, and showAtEnd turns it
     * off. While it is on, run rewrites record 2 every 30 seconds.
     */
    private static boolean sessionActive = false;
    private long lastSendTime;

    public VservAgent(MIDlet midlet) {
        try {
            // After the end event, new agents stay inert: midlet stays null and running stays
            // false.
            if (isEndShown) {
                return;
            }

            this.midlet = midlet;
            if (this.midlet.getAppProperty("propId") != null) {
                props.put("propId", this.midlet.getAppProperty("propId").toString());
            }

            // Keeps run's loop alive. No shown code sets it back to false.
            running = true;
        } catch (Exception e) {
        }

    }

    public void showAtStart() {
        // Only the first call in the process sends a start event. Later calls, such as from
        // another startApp, only restart the session clock.
        if (sessionStart == 0) {
            sessionStart = System.currentTimeMillis();
            eventType = "start";
            try {
                sendTrack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //not the first start
            sessionStart = System.currentTimeMillis();
        }
    }

    public void showAtEnd() {
        if (isEndShown) {
            return;
        }
        eventType = "end";

        // Stops run's periodic saves, then stores the final session length in record 2.
        sessionActive = false;
        recordSession();

        //to make sure agent is called once 
        isEndShown = true;
        try {
            sendTrack();
        } catch (Exception e) {
        }

    }

    private void recordSession() {
        // Milliseconds since the last showAtStart. For example, a start at 1000000 and now at
        // 1045000 gives 45000, stored as the text "45000".
        sessionElapsed = System.currentTimeMillis() - sessionStart;
        try {
            openStore();
            updateRecord(sessionElapsed + "", 2);
            closeStore();
        } catch (Exception e) {
        }
    }

    private void openStore() {
        try {
            // Creates the store if it does not exist. On failure, store keeps its previous value
            // (null at first), and later calls on it throw into their callers' catch blocks.
            store = RecordStore.openRecordStore(recordName, true);
        } catch (Exception e) {
        }
    }

    private void closeStore() {
        try {
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public void writeRecord(String str) {
        // Uses the platform default charset. The records hold decimal text.
        byte[] rec = str.getBytes();
        try {
            store.addRecord(rec, 0, rec.length);
        } catch (Exception e) {
        }
    }

    public void updateRecord(String str, int index) {
        // index is an RMS record id, and those start at 1.
        byte[] rec = str.getBytes();

        try {
            store.setRecord(index, rec, 0, rec.length);
        } catch (Exception e) {
        }

    }

    public String getRecordFromRMS(int recordID) {
        String recordStr = "";
        try {
            // The 5-byte buffer is swapped for an exact-size one when the record is longer.
            byte[] recData = new byte[5];
            int len;
            // This loop runs exactly once, for recordID.
            for (int i = recordID; i < recordID + 1; i++) {
                if (store.getRecordSize(i) > recData.length) {
                    recData = new byte[store.getRecordSize(i)];
                }
                len = store.getRecord(i, recData, 0);
                recordStr = new String(recData, 0, len);
            }
        } catch (Exception e) {
        }
        // Returns "" when the store is not open, the id does not exist or the read fails.
        return recordStr;
    }

    private void sendTrack() {
        // The sender thread starts once per agent, on its first event. It picks up the URL later
        // through trackPending.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
        // propId is appended without encoding. If it is absent, Hashtable.get returns null and the
        // text "null" is appended.
        String tURL = "http://www.vserv.mobi/market/analytic/track.php?propId=" + props.get("propId");

        if (eventType.equals("start")) {
            String profile = "";
            String configuration = "";
            String platform = "";

            if (System.getProperty("microedition.profiles") != null) {
                profile = System.getProperty("microedition.profiles");
            }

            if (System.getProperty("microedition.configuration") != null) {
                configuration = System.getProperty("microedition.configuration");
            }

            if (System.getProperty("microedition.platform") != null) {
                platform = System.getProperty("microedition.platform");
            }

            // For example, platform P, profile MIDP-2.0 and configuration CLDC-1.1 give "P
            // Profile/MIDP-2.0 Configuration/CLDC-1.1".
            String ua = (new StringBuffer())
                    .append(platform).append(" Profile/").append(profile).append(" Configuration/").append(configuration).toString();

            tURL = tURL + "&ua=" + encodeUrl(ua);

            if (System.getProperty("microedition.locale") != null) {
                tURL = tURL + "&lc=" + encodeUrl(System.getProperty("microedition.locale"));
            }

            if (System.getProperty("wireless.messaging.sms.smsc") != null) {
                tURL = tURL + "&smsc=" + encodeUrl(System.getProperty("wireless.messaging.sms.smsc"));
            }

            if (midlet.getAppProperty("analyticsName") != null) {
                tURL = tURL + "&mn=" + encodeUrl(midlet.getAppProperty("analyticsName"));
                // The store is named after the same name sent as mn. This is set before any store
                // access below.
                recordName = props.get("propId").toString() + "_" + midlet.getAppProperty("analyticsName");

            } else if (midlet.getAppProperty("MIDlet-Name") != null) {
                tURL = tURL + "&mn=" + encodeUrl(midlet.getAppProperty("MIDlet-Name"));
                recordName = props.get("propId").toString() + "_" + midlet.getAppProperty("MIDlet-Name");
            }

            if (midlet.getAppProperty("MIDlet-Vendor") != null) {
                tURL = tURL + "&mv=" + encodeUrl(midlet.getAppProperty("MIDlet-Vendor"));
            }

            tURL = tURL + "&vr=" + encodeUrl("0.0.8");
        }

        // End events add the cached user id and the session length that recordSession has just
        // computed.
        if (eventType.equals("end")) {

            // If userId is not numeric, parseInt throws into showAtEnd's catch, and nothing is
            // queued.
            if (Integer.parseInt(userId) > 0) {
                tURL = tURL + "&uId=" + encodeUrl(userId);
            } else {
                tURL = tURL + "&uId=";
            }

            tURL = tURL + "&st=" + encodeUrl(sessionElapsed + "");
        }

        this.trackUrl = tURL;

        if (eventType.equals("start")) {
            try {
                openStore();
                // record 1 holds the user id, record 2 the last session time
                if (store.getNumRecords() == 0 && store.getNextRecordID() == 1) {
                    // A fresh store gets record 1 = "0" and record 2 = this agent's
                    // sessionElapsed, which is still 0. A first launch therefore sends an empty
                    // uId and no st.
                    writeRecord(userId);
                    writeRecord(sessionElapsed + "");
                    trackUrl = trackUrl + "&uId=";
                } else {
                    String storedId = getRecordFromRMS(1);
                    // An id of 0 or below, the value written on first launch, is sent as an empty
                    // uId. If the id is not numeric, parseInt throws, the store stays open, and
                    // the URL is queued without uId or st.
                    if (Integer.parseInt(storedId) > 0) {
                        trackUrl = trackUrl + "&uId=" + encodeUrl(storedId);
                    } else {
                        trackUrl = trackUrl + "&uId=";
                    }
                    // The previous session's length from record 2 is reported with this start
                    // event.
                    String str = getRecordFromRMS(2);

                    trackUrl = trackUrl + "&st=" + encodeUrl(str);

                    // Caches the stored id so the end event can send it.
                    userId = storedId;
                }
                closeStore();
            } catch (Exception ex) {
            }

        }
        // The URL is queued even if the store steps failed.
        trackPending = true;
    }

    /**
     * Escapes only space, slash, colon, hyphen and angle brackets; every other character,
     * including & and =, is copied as is. For example, "en-US" becomes "en%2DUS", and null returns
     * null.
     */
    private static String encodeUrl(String url) {

        if (url == null) {
            return null;
        }

        StringBuffer pathEncoded = new StringBuffer();

        for (int i = 0; i < url.length(); i++) {
            char ch = url.charAt(i);
            switch (ch) {
                case ' ':
                    pathEncoded.append("%20");
                    break;
                case '/':
                    pathEncoded.append("%2F");
                    break;
                case ':':
                    pathEncoded.append("%3A");
                    break;
                case '-':
                    pathEncoded.append("%2D");
                    break;
                case '<':
                    pathEncoded.append("%3C");
                    break;
                case '>':
                    pathEncoded.append("%3E");
                    break;
                default:
                    pathEncoded.append(ch);
            }

        }
        return pathEncoded.toString();
    }

    public void run() {
        // Any exception that escapes the loop, such as an interrupted sleep, ends this thread for
        // good.
        try {
            while (running) {

                // While a session is active, record 2 is rewritten at least 30 seconds apart, so a
                // recent session length survives even if showAtEnd never runs.
                if (sessionActive && System.currentTimeMillis() - lastSendTime >= 30 * 1000) {
                    recordSession();
                    lastSendTime = System.currentTimeMillis();
                }

                lastLoopTime = System.currentTimeMillis();
                if (trackPending) {
                    String trackingURL = trackUrl;
                    HttpConnection c = null;
                    try {
                        while (true) {
                            c = (HttpConnection) Connector.open(trackingURL, Connector.READ_WRITE);

                            int rc = c.getResponseCode();
                            // A 307, 302 or 301 reply closes the connection and retries at its
                            // location header. Any other code ends the loop.
                            if (rc == HttpConnection.HTTP_TEMP_REDIRECT || rc == HttpConnection.HTTP_MOVED_TEMP || rc == HttpConnection.HTTP_MOVED_PERM) {
                                trackingURL = c.getHeaderField("location");
                                c.close();
                            } else {
                                if (rc == HttpConnection.HTTP_OK) {
                                    // The server-issued id is stored as the user id in record 1
                                    // only for start events, so the end event and later launches
                                    // send it.
                                    if (c.getHeaderField("X-VSER-ANALYTIC-ID") != null) {
                                        if (eventType.equals("start")) {
                                            userId = c.getHeaderField("X-VSER-ANALYTIC-ID");
                                            openStore();
                                            updateRecord(userId, 1);
                                            closeStore();
                                        }
                                    }
                                }
                                break;
                            }

                        }
                    } catch (Exception ex) {
                        // a failed tracking request is dropped
                    } finally {
                        try {
                            if (c != null) {
                                c.close();
                            }
                            System.gc();
                        } catch (Exception ex) {
                        }
                    }
                    // The session counts as active after the first attempt, whether or not the
                    // request succeeded, until the end event has been sent.
                    lastSendTime = System.currentTimeMillis();
                    sessionActive = !isEndShown;
                    trackPending = false;
                }

                now = System.currentTimeMillis();
                loopDelay = now - lastLoopTime;
                // Keeps each pass to about 80 ms: a pass that took 30 ms sleeps 50 ms, and one
                // taking 80 ms or more only yields.
                if (loopDelay < 80) {
                    Thread.sleep(80 - loopDelay);
                } else {
                    Thread.yield();
                }
            }
        } catch (Exception ex) {
        }

    }
}
