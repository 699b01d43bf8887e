/*
 * Runs the HTTP request client against a local HttpServer on a free loopback port and checks what
 * its listener receives. The /echo context returns the method and the decoded form body, /fail
 * returns status 500 with no body, and /img returns fixed image bytes and counts its hits. After
 * each request, await polls while advancing the main looper, because the Recorder expects results
 * delivered on the main thread. The client and the server are both stopped after each test.
 */
package com.melvitix.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestClientTest {
    /**
     * The image bytes served by /img; the test relies only on the decoded bitmap being 4 pixels
     * wide.
     */
    private static final byte[] PNG_4X3 = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mP4z8AARww4OQD1MQv13XpUDQAAAABJRU5ErkJggg==");
    private HttpServer server;
    private String base;
    private HttpRequestClient client;
    /**
     * Incremented on the server's thread, hence atomic; a count of 1 after two image requests
     * shows the second one was not sent to the server.
     */
    private final AtomicInteger imageHits = new AtomicInteger();

    /** records what reaches the listener, and on which thread */
    static class Recorder implements HttpResponseListener {
        final List<Object> results = new ArrayList<Object>();
        final List<Object> errors = new ArrayList<Object>();
        /**
         * Starts true and is ANDed with each callback's thread check, so a single off-main
         * delivery leaves it false for good.
         */
        boolean onMain = true;

        @Override
        public void onError(Object error) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            errors.add(error);
        }

        @Override
        public void onSuccess(Object result) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            results.add(result);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for a free port; the real port is read back after start to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // replies with the decoded form body it got, no charset named
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                // For a GET the body is empty, so the reply is the method, two spaces and the
                // suffix, which is exactly the "GET  成功" expected below.
                String body = URLDecoder.decode(new String(readAll(ex.getRequestBody()), "UTF-8"), "UTF-8");
                reply(ex, 200, (ex.getRequestMethod() + " " + body + " 成功").getBytes("UTF-8"));
            }
        });
        server.createContext("/fail", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                reply(ex, 500, new byte[0]);
            }
        });
        server.createContext("/img", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                imageHits.incrementAndGet();
                reply(ex, 200, PNG_4X3);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        client = new HttpRequestClient(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        client.stop();
        server.stop(0);
    }

    @Test
    public void postSendsTheFieldsAndDeliversTheReplyTextOnTheMainThread() throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps the fields in insertion order, although the reply check below uses
        // contains and does not depend on order.
        params.put("txntype", "1000");
        params.put("name", "张三");
        Recorder recorder = new Recorder();

        client.post(base + "/echo", params, recorder);
        await(recorder);

        assertEquals(1, recorder.results.size());
        String reply = (String) recorder.results.get(0);
        assertTrue(reply, reply.startsWith("POST "));
        // The Chinese field and suffix survive only if the client decodes the reply as UTF-8,
        // because the server names no charset.
        assertTrue(reply, reply.contains("txntype=1000") && reply.contains("name=张三") && reply.endsWith("成功"));
        assertTrue(recorder.onMain);
    }

    @Test
    public void aFailedPostReachesOnErrorWithAMessage() throws Exception {
        Recorder recorder = new Recorder();

        // An empty params map; the 500 status must produce exactly one non-null error and no
        // result.
        client.post(base + "/fail", new LinkedHashMap<String, String>(), recorder);
        await(recorder);

        assertEquals(0, recorder.results.size());
        assertEquals(1, recorder.errors.size());
        assertNotNull(recorder.errors.get(0));
        assertTrue(recorder.onMain);
    }

    @Test
    public void getStreamAndCachedImageForms() throws Exception {
        Recorder text = new Recorder();
        client.get(base + "/echo", text);
        await(text);
        assertEquals("GET  成功", text.results.get(0));

        Recorder stream = new Recorder();
        // getStream delivers an InputStream, which the test reads fully on its own thread after
        // delivery.
        client.getStream(base + "/echo", stream);
        await(stream);
        assertEquals("GET  成功", new String(readAll((InputStream) stream.results.get(0)), "UTF-8"));

        Recorder image = new Recorder();
        client.getImage(base + "/img", image);
        await(image);
        assertEquals("[]", image.errors.toString());
        Bitmap first = (Bitmap) image.results.get(0);
        assertEquals(4, first.getWidth());

        Recorder again = new Recorder();
        client.getImage(base + "/img", again);
        // The second request finishes after a single idle with no sleep. It returns the same
        // Bitmap object while the hit count stays 1, so the image comes from the client's cache.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, again.results.get(0));
        assertEquals(1, imageHits.get());
    }

    private static void await(Recorder recorder) throws InterruptedException {
        // At most 200 rounds of 25 ms sleep plus 25 ms of looper time, about five seconds of wall
        // time; the loop ends as soon as any result or error arrives.
        for (int i = 0; i < 200 && recorder.results.isEmpty() && recorder.errors.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws java.io.IOException {
        // In HttpServer a length of -1 means no body, while 0 would mean a chunked body of unknown
        // length.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        // Closing the body stream completes the exchange, so the client sees the end of the
        // response.
        out.close();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        // read returns -1 at end of stream; the > 0 test also stops on a 0, which read(byte[])
        // returns only for an empty buffer.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
