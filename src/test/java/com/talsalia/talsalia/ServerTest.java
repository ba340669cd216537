/*
 * Base for Robolectric screen tests. Before each test it starts a StubServer on a free port and
 * points the app's HTTP layer at it through a system property; after each test it drains the main
 * looper and stops the servers. Subclasses can send later requests to a closed port or to a
 * fixed-answer server, and use waitFor to run the main looper until asynchronous answers appear.
 * The property is process-wide, so each test's startServer resets whatever the previous test left.
 */
package com.talsalia.talsalia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.talsalia.talsalia.http.OkHttpManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Base of the screen tests: a stub server on a free port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;
    private HttpServer answering;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; url() then reports the address actually bound.
        server = new StubServer(0).start();
        // Set before each test builds any screen, so every request the app makes goes to this
        // server.
        System.setProperty(OkHttpManager.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Runs callbacks still queued on the main looper while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        if (answering != null) {
            answering.stop(0);
        }
    }

    /** the next requests reach the stub server, or a closed port */
    protected void serverUp(boolean up) {
        // Loopback port 1 is taken to have no listener, so requests there fail to connect instead
        // of being answered.
        System.setProperty(OkHttpManager.SERVER_PROPERTY, up ? server.url() : "http://127.0.0.1:1");
    }

    /** from now on each request reaches a server that answers it with this code and message, no result */
    protected void serverAnswers(int code, String message) throws IOException {
        // The message is spliced into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        byte[] body = ("{\"code\":" + code + ",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        // Each call creates a new server on a free port. Only the latest one is kept in answering
        // and stopped after the test.
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answering.createContext("/", ex -> {
            // Every path gets the same 200 response with a fixed-length body; closing the exchange
            // ends it.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        answering.start();
        System.setProperty(OkHttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + answering.getAddress().getPort());
    }

    /** runs the main looper until the condition holds (server answers arrive on it) */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is 10 seconds of wall time. The loop alternates between running queued
        // main-looper tasks and sleeping 10 ms, so HTTP threads can post their answers in between.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** a table row from name, value pairs */
    protected static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject();
        // Arguments alternate name and value. An odd count throws on the last name's missing
        // value, and a non-String name throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** a tap, then the main looper runs (ButterKnife drops a second tap before that) */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        // Checks only the latest toast, so a matching toast that was followed by another one does
        // not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
