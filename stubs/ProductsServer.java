// Stand-in for the app's video-list server, which is not to be had: serves the JSON array of
// products in the file given on the command line, for any GET or POST at /products.
// Run: java stubs/ProductsServer.java stubs/products.json [port, default 8765]
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ProductsServer {
    public static void main(String[] args) throws Exception {
        Path file = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/products", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Serving " + file + " at http://localhost:" + port + "/products");
    }
}
