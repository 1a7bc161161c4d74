/*
 * A JUnit rule that starts the app's server once per JVM and points the app's base URL at it
 * before each test, clearing the server's state each time. await pumps the main looper until a
 * condition holds.
 */
package com.obtavio.northworld;

import static org.junit.Assert.fail;

import com.jalradex.commonbase.http.HttpConstant;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs the app's server (stubs/server) in this process on a free port and points
 * {@link HttpConstant#BASE_URL} at it. One server serves every test (URL constants such as
 * ApiUrls are fixed once their class is loaded); each test starts with its state cleared.
 */
public class ServerRule extends ExternalResource {

    private static AppServer server;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system choose a free port. The system property is set only at first
        // start, for code that reads it when its class loads.
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty(HttpConstant.SERVER_PROPERTY, server.baseUrl());
        }
        // BASE_URL is a mutable static, so it is reassigned before every test in case other code
        // in the JVM changed it.
        HttpConstant.BASE_URL = server.baseUrl();
        server.reset();
    }

    public AppServer server() {
        return server;
    }

    /**
     * Runs the main looper until done is true (a request's answer has arrived and been handled).
     */
    public static void await(BooleanSupplier done) {
        // The wait gives up after 10 000 ms of wall-clock time. Each round runs all due
        // main-looper work, checks done and then sleeps 10 ms so that network threads can answer.
        // An interrupt ends the wait early, and the test fails with the same message.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for the server's answer");
    }
}
