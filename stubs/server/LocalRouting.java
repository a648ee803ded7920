// Stand-in for the network between the app and its servers: sends the app's addresses (https/http hosts, app://, weatherapp://, galrarel://) to the local server stand-in.
package server;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

final class LocalRouting extends URLStreamHandler {
    final URL local;
    final URL web;

    // the JDK's own handlers come with the URLs made before the factory is set
    LocalRouting(URL local, URL web) {
        this.local = local;
        this.web = web;
    }

    static void install(String address) throws IOException {
        URL local = new URL("http://" + address + "/");
        URL secure = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> switch (protocol) {
            case "http", "app", "weatherapp", "galrarel" -> new LocalRouting(local, local);
            case "https" -> new LocalRouting(local, secure);
            default -> null;
        });
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        String host = url.getHost();
        if (host.equals("127.0.0.1") || host.equals("localhost"))
            return new URL(web, url.toExternalForm()).openConnection();
        URLConnection connection = new URL(local, url.getFile().isEmpty() ? "/" : url.getFile()).openConnection();
        connection.setRequestProperty("X-Galrarel-Host", host);
        return connection;
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return openConnection(url);
    }
}
