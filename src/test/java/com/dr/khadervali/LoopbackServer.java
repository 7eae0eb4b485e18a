package com.dr.khadervali;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A server on loopback that answers every request with one status and body, and keeps the last request's method, headers and body. */
class LoopbackServer implements AutoCloseable {

    final HttpServer server;
    volatile Headers requestHeaders;
    volatile String requestMethod, requestBody;

    LoopbackServer(int port, int status, String body) throws IOException {
        // Port 0 picks a free port; a given port fails with an exception while another server
        // holds it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            requestHeaders = exchange.getRequestHeaders();
            requestMethod = exchange.getRequestMethod();
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/products";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
