/*
 * Stand-in for the tracking server that VservAgent reports to, for runs on this machine:
 * java stubs/TrackingServer.java [port], then the emulator's JVM pointed at it with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port. It prints the query of each track.php
 * request. A start event (it carries ua) with an empty uId gets a new id, counting up from 1, in
 * the X-VSER-ANALYTIC-ID header; every other request gets 200 with no id.
 */

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public class TrackingServer {

    private static final Pattern EMPTY_ID = Pattern.compile("(^|&)uId=(&|$)");
    private static int lastId = 0;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/market/analytic/track.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println(query);
            if (query.contains("&ua=") && EMPTY_ID.matcher(query).find()) {
                synchronized (TrackingServer.class) {
                    exchange.getResponseHeaders().set("X-VSER-ANALYTIC-ID", String.valueOf(++lastId));
                }
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        start(port);
        System.out.println("Tracking stand-in on 127.0.0.1:" + port);
    }
}
