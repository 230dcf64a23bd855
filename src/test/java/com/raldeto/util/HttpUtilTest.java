/*
 * Checks that HttpUtil.reqHttp hands a body to its listener only for a 200 answer, trying a
 * channel file, a missing path and a closed port in turn.
 */
package com.raldeto.util;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.GameCenterServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /** only a 200 answer reaches the listener (on the caller's thread); an error or no server, nothing */
    @Test
    public void onlyAnOkAnswerReachesTheListener() throws Exception {
        // Port 0 lets the server pick any free port.
        GameCenterServer server = GameCenterServer.start(0);
        final List<String> answers = new ArrayList<String>();
        HttpUtil.HttpListener listener = new HttpUtil.HttpListener() {
            public void onListener(String result) {
                answers.add(Thread.currentThread().getName() + " " + result);
            }
        };
        String base = "http://127.0.0.1:" + server.port();
        HttpUtil.reqHttp(base + "/server/c1/channel.json", listener);
        HttpUtil.reqHttp(base + "/nothing", listener);
        server.stop();
        int closed;
        // Opening and closing a socket yields a free port with nothing listening on it, so that
        // request fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        HttpUtil.reqHttp("http://127.0.0.1:" + closed + "/server/c1/channel.json", listener);
        // This is checked right after the calls with no waiting, so each listener call must
        // already have happened on this thread.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith(Thread.currentThread().getName() + " {\"channel\":\"c1\""));
    }
}
