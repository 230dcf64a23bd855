// Stand-in for the game centre (not reachable from here): serves /server/<channel>/channel.json,
// whose gameUrl points at the game page, and that page itself (/game/index.html), on 127.0.0.1.
// MainActivity asks for http://game-center.example:8008/...; the JVM's hosts file maps that name
// to 127.0.0.1 (surefire's -Djdk.net.hosts.file).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameCenterServer {

    public static final int PORT = 8008;

    private static final Pattern CHANNEL_JSON = Pattern.compile("^/server/([A-Za-z0-9_\\-]+)/channel\\.json$");

    /** The game page: defines game.JSBridge (what the shell calls), says it has loaded, asks for login. */
    private static final String GAME_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>game</title></head>\n"
            + "<body><div id=\"log\"></div>\n<script>\n"
            + "function show(s){document.getElementById('log').innerHTML+='<p>'+s+'</p>';}\n"
            + "var game={JSBridge:{\n"
            + " initResult:function(r){show('init '+JSON.stringify(r));},\n"
            + " loginResult:function(r){show('login '+JSON.stringify(r));},\n"
            + " payResult:function(r){show('pay '+JSON.stringify(r));},\n"
            + " exitResult:function(r){show('exit '+JSON.stringify(r));},\n"
            + " exitGame:function(){AndroidJS.exit();}\n"
            + "}};\n"
            + "window.onload=function(){AndroidJS.gameLoaded();AndroidJS.login(JSON.stringify({custom:''}));};\n"
            + "</script></body></html>\n";

    /** host of the page that channel.json points at; null: the host the request was sent to */
    public volatile String gameHost;

    private final HttpServer server;
    private final List<String> requests = new ArrayList<String>();

    private GameCenterServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static GameCenterServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final GameCenterServer gameCenter = new GameCenterServer(httpServer);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                gameCenter.handle(exchange);
            }
        });
        httpServer.start();
        return gameCenter;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Paths (with query) asked for so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            requests.add(query == null ? path : path + "?" + query);
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            PlatformServer.send(exchange, 405, "text/plain", "GET only\n");
            return;
        }
        Matcher m = CHANNEL_JSON.matcher(path);
        if (m.matches()) {
            String channel = m.group(1);
            String host = gameHost != null ? gameHost : exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + port();
            }
            String gameUrl = "http://" + host + "/game/index.html?channel=" + channel;
            PlatformServer.send(exchange, 200, "application/json",
                    "{\"channel\":\"" + channel + "\",\"gameUrl\":\"" + gameUrl + "\"}");
        } else if ("/game/index.html".equals(path)) {
            PlatformServer.send(exchange, 200, "text/html", GAME_PAGE);
        } else {
            PlatformServer.send(exchange, 404, "text/plain", "not found: " + path + "\n");
        }
    }
}
