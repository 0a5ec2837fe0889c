/*
 * Stand-in for the licence server, which can't be had: a small HTTP server on 127.0.0.1 that
 * serves the list of unlocked device ids, one per line, that LicenseManager fetches. It unlocks
 * no device, so its list is always empty and every licence check against it is refused.
 */
package licenseserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class LicenseServer {

    private final HttpServer _server;

    /**
     * Starts on a free port of 127.0.0.1.
     */
    public LicenseServer() throws IOException {
        _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        _server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        _server.start();
    }

    /**
     * The address of the list, to hand to LicenseManager.startLicenseTask.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + _server.getAddress().getPort() + "/unlocked";
    }

    public void stop() {
        _server.stop(0);
    }
}
