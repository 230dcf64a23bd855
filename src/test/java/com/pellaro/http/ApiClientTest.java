/*
 * Drives ApiConfig's request helpers against a local PlatformServer that is started fresh before
 * each test and stopped after it, and checks what reaches the ResponseStringParser callback. The
 * callback records an answer only when it arrives on the main looper; otherwise it records a
 * marker string, so every assertion also checks the thread. await blocks until an answer is queued
 * and takes the oldest one, so each request is awaited before the next to keep answers in order.
 * The server's request logs confirm the HTTP method and the parameters actually sent.
 */
package com.pellaro.http;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;

import com.pellaro.config.ApiConfig;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Await;
import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<Object>();
    private PlatformServer server;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private ResponseStringParser callback() {
        return new ResponseStringParser() {
            public void onResponse(Object data) {
                // An answer delivered off the main looper is recorded as a marker string instead
                // of the data, so an equality check on the body or the code fails if a callback
                // runs on a worker thread.
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? data : "off the main looper");
            }

            public void onFailure(int code, String message) {
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? code : "off the main looper");
            }
        };
    }

    private Object await() throws Exception {
        Await.until(() -> !answers.isEmpty());
        // Await.until may return with the list still empty; "no answer" then makes the caller's
        // assertion fail instead of remove throwing.
        return answers.isEmpty() ? "no answer" : answers.remove(0);
    }

    private HashMap login() {
        HashMap params = new HashMap();
        params.put("appid", "1");
        params.put("uname", "bob");
        params.put("pwd", "pw");
        return params;
    }

    @Test
    public void bodyReachesOnResponseOnTheMainLooper() throws Exception {
        server.addAccount("bob", "pw", true);
        ApiConfig.requestWithParams(context, ApiConfig.loginUrl, callback(), login());
        assertTrue(String.valueOf(await()).contains("\"uname\":\"bob\""));
        // Index 0 is the first Login request of this test, since the server is new for each test.
        PlatformServer.Request sent = server.requests("Login").get(0);
        assertEquals("POST", sent.method);
        assertEquals("pw", sent.params.get("pwd"));

        // a URL not marked "post" goes out as GET with a query string
        ApiConfig.requestWithParams(context, server.url() + "/Api/Member/ChatStatus", callback(), login());
        await();
        sent = server.requests("ChatStatus").get(0);
        assertEquals("GET", sent.method);
        assertEquals("bob", sent.params.get("uname"));
    }

    @Test
    public void unreachableHostAndHttpErrorReachOnFailure() throws Exception {
        server.failNext("Login", 1);
        ApiConfig.requestWithParams(context, ApiConfig.loginUrl, callback(), login());
        // failNext makes the next Login answer fail, and its HTTP status 500 is passed through as
        // onFailure's code.
        assertEquals(500, await());

        // Binding port 0 picks a free port, and closing it leaves nothing listening there, so the
        // connection is refused and onFailure gets ApiClient.NO_RESPONSE instead of an HTTP
        // status.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        ApiConfig.request(context, "http://127.0.0.1:" + closedPort + "/Api/Common/Login", callback());
        assertEquals(ApiClient.NO_RESPONSE, await());
    }
}
