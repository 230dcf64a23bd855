/*
 * Stands in for the carrier's one-key auth server that the com.sdk library calls (the server at
 * MobileConfig.baseUrl): the real one cannot be reached from here. It knows one registered app id
 * and the number of the line the requests come from, and answers from each request:
 *   /dro/netm/v1.0/qc   service info for the form's serviceType: the masked line number and the
 *                       caller's privateIp; a serviceType that is not a number is refused (1003)
 *   /api/netm/v1.0/qhbt issues a fresh access code for the registered app id (form accessCode);
 *                       any other app id is refused (1001)
 *   /api/netm/v1.0/qhbv the same, and also compares the form's mobile with the line number; a
 *                       different number is refused (1002)
 * Answers are {"code", "msg", "traceId", "obj"} with code 0 on success. setDelay makes it slow.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class CarrierServer {
    private final HttpServer server;
    private final String appId;
    private final String number;
    private volatile long delayMillis;
    private final AtomicInteger requests = new AtomicInteger();

    public CarrierServer(String appId, String number) throws IOException {
        this.appId = appId;
        this.number = number;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                try {
                    answer(exchange);
                } catch (Exception e) {
                    exchange.sendResponseHeaders(500, -1);
                }
                exchange.close();
            }
        };
        server.createContext("/dro/netm/v1.0/qc", handler);
        server.createContext("/api/netm/v1.0/qhbt", handler);
        server.createContext("/api/netm/v1.0/qhbv", handler);
        server.start();
    }

    /** The base URL to give MobileConfig.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Holds every answer back this long. */
    public void setDelay(long millis) {
        delayMillis = millis;
    }

    /** How many requests have come in (counted before the answer is sent). */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws Exception {
        Map<String, String> form = readForm(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        JSONObject result = new JSONObject();
        int code = 0;
        String msg = "成功";
        if (path.equals("/dro/netm/v1.0/qc")) {
            try {
                result.put("serviceType", Integer.parseInt(form.get("serviceType")));
                result.put("maskedNumber", number.substring(0, 3) + "****" + number.substring(7));
                result.put("privateIp", form.get("privateIp"));
            } catch (NumberFormatException e) {
                code = 1003;
                msg = "bad serviceType";
            }
        } else if (!appId.equals(form.get("accessCode"))) {
            code = 1001;
            msg = "unknown app";
        } else if (path.equals("/api/netm/v1.0/qhbv") && !number.equals(form.get("mobile"))) {
            code = 1002;
            msg = "number does not match";
        } else {
            result.put("accessCode", UUID.randomUUID().toString().replace("-", ""));
            result.put("expiresIn", 300);
        }
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("msg", msg);
        body.put("traceId", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        if (code == 0) {
            body.put("obj", result);
        }
        Thread.sleep(delayMillis);
        PlatformServer.send(exchange, 200, "application/json", body.toString());
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return PlatformServer.parse(buffer.toString("UTF-8"));
    }
}
