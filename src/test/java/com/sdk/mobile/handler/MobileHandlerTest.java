/*
 * Tests MobileHandler's three carrier calls against a local CarrierServer whose URL is written
 * into the static MobileConfig.baseUrl before each test. run builds a fresh handler with a
 * recording CallBack, starts one call, waits for an answer and requires exactly one. The tests
 * cover the masked number in service info, caching and rate limiting, a refused app id, and a
 * timeout whose late answer calls nobody back.
 */
package com.sdk.mobile.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sdk.base.api.CallBack;
import com.sdk.mobile.config.MobileConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.Await;
import stubs.CarrierServer;

@RunWith(RobolectricTestRunner.class)
public class MobileHandlerTest {
    private static final String APP = "app-1";
    private static final String NUMBER = "13800005678";
    private final Context context = RuntimeEnvironment.getApplication();
    private CarrierServer server;

    private static class Answers implements CallBack {
        /**
         * Each answer is stored as "code result" on success or "code msg" on failure.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onSuccess(int operatorType, String msg, int code, Object result, String traceId) {
            calls.add(code + " " + result);
        }

        @Override
        public void onFailed(int operatorType, int code, String msg, String traceId) {
            calls.add(code + " " + msg);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new CarrierServer(APP, NUMBER);
        MobileConfig.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * kind 0 queries service info for the given type, 1 asks for an access code for an app id, and
     * 2 asks for one for a number.
     */
    private Answers run(int kind, String arg) throws Exception {
        Answers answers = new Answers();
        // The timeout test passes 1 in place of 30 here and idles one second to make the call
        // fail.
        MobileHandler handler = new MobileHandler(context, 30, answers);
        if (kind == 0) {
            handler.queryServiceInfo(Integer.parseInt(arg));
        } else if (kind == 1) {
            handler.requestAccessCode(arg);
        } else {
            handler.requestAccessCodeForNumber(APP, arg);
        }
        Await.until(() -> !answers.calls.isEmpty());
        assertEquals(1, answers.calls.size());
        return answers;
    }

    @Test
    public void queryServiceInfoAnswersThenCachesThenLimits() throws Exception {
        String first = run(0, "1").calls.get(0);
        assertTrue(first, first.startsWith("0 {") && first.contains("138****5678"));
        // The repeat is answered with code 100 in place of 0 and the same body: "0 {…}" becomes
        // "100 {…}". The server count stays 1, so the repeat was never sent.
        assertEquals("100" + first.substring(1), run(0, "1").calls.get(0));
        assertEquals(1, server.requests());
        run(0, "2");
        run(0, "3");
        // After the queries for types 2 and 3, the fourth query in this test is refused with
        // 201001.
        assertEquals("201001 操作频繁请,稍后再试", run(0, "4").calls.get(0));
    }

    @Test
    public void requestAccessCodeIssuesForKnownAppAndPassesRefusal() throws Exception {
        String answer = run(1, APP).calls.get(0);
        assertTrue(answer, answer.startsWith("0 {\"accessCode\":\""));
        // The server's refusal reaches onFailed with the server's code and message.
        assertEquals("1001 unknown app", run(1, "other-app").calls.get(0));
    }

    @Test
    public void requestAccessCodeForNumberIssuesForTheLinesNumber() throws Exception {
        String answer = run(2, NUMBER).calls.get(0);
        assertTrue(answer, answer.startsWith("0 {\"accessCode\":\""));
    }

    @Test
    public void timeoutFailsOnceAndLateAnswerIsIgnored() throws Exception {
        // The server answers only after 1000 ms, while this handler gives up after its timeout of
        // 1.
        server.setDelay(1000);
        Answers answers = new Answers();
        new MobileHandler(context, 1, answers).requestAccessCode(APP);
        // Idling the main looper for one second fires the timeout, which gives the single 201002
        // failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[201002 请求超时]", answers.calls.toString());
        // the late answer still fills the login cache, but calls nobody back
        Await.until(() -> context.getSharedPreferences("sdk_cache", Context.MODE_PRIVATE).contains("login"));
        assertTrue(context.getSharedPreferences("sdk_cache", Context.MODE_PRIVATE).contains("login"));
        // The call list still holds only the timeout.
        assertEquals(1, answers.calls.size());
    }
}
