/*
 * Stand-in for the water utility's HTTPS server (mobile.water-utility.example:19308 and
 * mobile.water-service.example:19308, paths .../hzsw_app/<action>.action and .../terminalServer/szf/<action>,
 * plus the photo upload path) and, on port 443 of the same process, for the payment gateway
 * (pay.example, quickpay.example, paygate.example: .../sdkPay.do, answered by PayGateway; the bank's
 * web pay pages and calls under /hzbank/, answered by HzBank), and on port 80 (plain HTTP) for the news
 * pictures the app loads as "http://" + picpath (mobile.water-utility.example/hzsw_app/img/...).
 * The host names reach this machine through a hosts file (-Djdk.net.hosts.file) and the
 * self-signed certificate made by the build is trusted through -Djavax.net.ssl.trustStore.
 *
 * Settings (system properties): standin.keystore (PKCS12 with the server key, default
 * target/standin/server.p12), standin.storepass (default changeit), standin.seed (seed data,
 * default stubs/server/standin/seed.json), standin.port (default 19308), standin.payport (default 443),
 * standin.picport (default 80).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer {

    private static HttpsServer water;
    private static HttpsServer pay;
    private static HttpServer pictures;
    private static ExecutorService pool;
    private static volatile WaterService service;

    /** Starts the servers unless they already run (one server and one state per JVM). */
    public static synchronized void startOnce() throws Exception {
        if (water == null) {
            start();
        }
    }

    /** Starts the servers; the state is kept from an earlier run (a restart is not a reset). */
    public static synchronized void start() throws Exception {
        if (water != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        KeyStore ks = keyStore();
        char[] pass = System.getProperty("standin.storepass", "changeit").toCharArray();
        if (service == null) {
            service = newService(ks, pass);
        }
        SSLContext ssl = sslContext(ks, pass);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        int port = Integer.parseInt(System.getProperty("standin.port", "19308"));
        water = (HttpsServer) bind(port, true);
        water.setHttpsConfigurator(new HttpsConfigurator(ssl));
        water.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                answerWater(ex);
            }
        });
        water.setExecutor(pool);
        water.start();
        int payPort = Integer.parseInt(System.getProperty("standin.payport", "443"));
        try {
            pay = (HttpsServer) bind(payPort, true);
            pay.setHttpsConfigurator(new HttpsConfigurator(ssl));
            pay.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    answerPay(ex);
                }
            });
            pay.setExecutor(pool);
            pay.start();
        } catch (IOException e) {
            pay = null;
            System.err.println("standin: payment gateway not started on port " + payPort + ": " + e);
        }
        int picPort = Integer.parseInt(System.getProperty("standin.picport", "80"));
        try {
            pictures = bind(picPort, false);
            pictures.createContext("/hzsw_app/img/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    answerWater(ex);
                }
            });
            pictures.setExecutor(pool);
            pictures.start();
        } catch (IOException e) {
            pictures = null;
            System.err.println("standin: news pictures not served on port " + picPort + ": " + e);
        }
        warmUp(ks, pass, port);
    }

    /**
     * One handshake with the server itself, with the JDK's own security providers only: the TLS classes
     * set themselves up once, and a provider that a Robolectric sandbox adds later (Conscrypt) is not
     * picked for the server's side.
     */
    private static void warmUp(KeyStore ks, char[] pass, int port) throws Exception {
        List<Provider> removed = new ArrayList<Provider>();
        List<Integer> places = new ArrayList<Integer>();
        Provider[] all = Security.getProviders();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getClass().getName().startsWith("org.conscrypt") || all[i].getClass().getName().startsWith("org.bouncycastle")) {
                removed.add(all[i]);
                places.add(i + 1);
            }
        }
        for (Provider p : removed) {
            Security.removeProvider(p.getName());
        }
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(ks);
            SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
            client.init(null, tmf.getTrustManagers(), null);
            SSLSocket socket = (SSLSocket) client.getSocketFactory().createSocket("127.0.0.1", port);
            try {
                socket.setSoTimeout(10000);
                socket.startHandshake();
                OutputStream out = socket.getOutputStream();
                out.write("GET /warm-up HTTP/1.0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                readAll(socket.getInputStream());
            } finally {
                socket.close();
            }
        } finally {
            for (int i = 0; i < removed.size(); i++) {
                Security.insertProviderAt(removed.get(i), places.get(i));
            }
        }
    }

    /**
     * Binds the port; while another run on this machine (another test JVM) holds it, waits for it
     * (up to standin.bindwait seconds, default 600), so that runs side by side take turns.
     */
    private static HttpServer bind(int port, boolean tls) throws IOException {
        long until = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("standin.bindwait", "600"));
        boolean told = false;
        while (true) {
            try {
                InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
                return tls ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > until) {
                    throw e;
                }
                if (!told) {
                    System.err.println("standin: port " + port + " is in use, waiting for it");
                    told = true;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    /** Stops the servers (for the "server down" case); start() brings them back with the same state. */
    public static synchronized void stop() {
        if (water != null) {
            water.stop(0);
            water = null;
        }
        if (pay != null) {
            pay.stop(0);
            pay = null;
        }
        if (pictures != null) {
            pictures.stop(0);
            pictures = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    /** Back to the seed data, for the water utility and the payment gateway; the servers keep running. */
    public static synchronized void reset() throws Exception {
        service = newService(keyStore(), System.getProperty("standin.storepass", "changeit").toCharArray());
        PayGateway.State.reset();
    }

    private static WaterService newService(KeyStore ks, char[] pass) throws Exception {
        String alias = ks.aliases().nextElement();
        return new WaterService(WaterState.load(System.getProperty("standin.seed", "stubs/server/standin/seed.json")),
                (PrivateKey) ks.getKey(alias, pass), ks.getCertificate(alias));
    }

    public static synchronized boolean isRunning() {
        return water != null;
    }

    /** The state the servers answer from (for tests that look at what was recorded). */
    public static synchronized WaterState state() throws Exception {
        startOnce();
        return service.state;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("standin: water utility server on https://mobile.water-utility.example:"
                + System.getProperty("standin.port", "19308") + (pay != null ? ", payment gateway on " + System.getProperty("standin.payport", "443") : "")
                + (pictures != null ? ", news pictures on http port " + System.getProperty("standin.picport", "80") : ""));
        Thread.currentThread().join();
    }

    private static KeyStore keyStore() throws Exception {
        String path = System.getProperty("standin.keystore", "target/standin/server.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(path);
        try {
            ks.load(in, System.getProperty("standin.storepass", "changeit").toCharArray());
        } finally {
            in.close();
        }
        return ks;
    }

    private static SSLContext sslContext(KeyStore ks, char[] pass) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        // a provider of its own, so a security provider that a test sandbox installs is not used here
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void answerWater(HttpExchange ex) throws IOException {
        String reply;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] raw = null;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            WaterService.Reply r = service.handle(ex.getRequestMethod(), path, params, body, ctype);
            status = r.status;
            reply = r.text;
            raw = r.bytes;
            if (r.contentType != null) {
                type = r.contentType;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = "{\"flag\":false,\"content\":\"" + e + "\"}";
        }
        send(ex, status, type, raw != null ? raw : reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void answerPay(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        String type = "application/json;charset=UTF-8";
        try {
            String path = ex.getRequestURI().getPath();
            String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            params.putAll(parseQuery(raw));
            String[] bank = path.startsWith("/hzbank/") ? HzBank.handle(ex.getRequestMethod(), path.substring(8), raw) : null;
            if (bank != null) {
                type = bank[0];
                reply = bank[1];
            } else if (path.endsWith("sdkPay.do")) {
                reply = PayGateway.handle(path, params);
            } else {
                status = 404;
                reply = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = String.valueOf(e);
        }
        send(ex, status, type, reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** k=v&k=v, each value URL-decoded once (a second layer, as some forms send, is left to the reader). */
    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (q == null || q.isEmpty()) {
            return m;
        }
        for (String part : q.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
