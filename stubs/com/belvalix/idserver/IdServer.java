// Stand-in for the ad library's ID server: serves one ID XML over HTTP on this machine.
package com.belvalix.idserver;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class IdServer {
    static HttpServer server;

    public static void start(int port, byte[] xml) throws Exception {
        stop();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, xml.length);
            exchange.getResponseBody().write(xml);
            exchange.close();
        });
        server.start();
    }

    public static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }
}
