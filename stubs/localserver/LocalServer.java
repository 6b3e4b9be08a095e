// Stand-in for the app's web servers (the update feed and the images of a notice) in a run on
// this machine (README): serves the files of one folder over HTTP on the loopback address.
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalServer {
    private static final Map<String, LocalServer> HOSTS = new ConcurrentHashMap<>();
    private static boolean handlerInstalled;
    private final HttpServer server;

    public LocalServer(File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        HOSTS.values().remove(this);
        server.stop(0);
    }

    /**
     * Sends this JVM's https requests for the host to this server, so an address that the app
     * names is answered here. Other hosts keep the JDK's own https.
     */
    public void serveHost(String host) throws IOException {
        HOSTS.put(host, this);
        synchronized (LocalServer.class) {
            if (handlerInstalled) {
                return;
            }
            // a URL made before the factory keeps the JDK's handler; URLs built on it inherit it
            final URL jdkHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    LocalServer local = HOSTS.get(u.getHost());
                    // A redirected https request is answered over plain HTTP on loopback, so no
                    // TLS handshake or certificate check takes place, unlike the real hosts.
                    return local != null ? new URL(local.url(u.getFile())).openConnection()
                            : new URL(jdkHttps, u.toExternalForm()).openConnection();
                }
            });
            handlerInstalled = true;
        }
    }
}
