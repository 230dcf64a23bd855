// Stand-in for the SDK platform API behind com.pellaro.config.ApiConfig's URLs (not reachable
// here): an HTTP server on 127.0.0.1 answering each path the SDK calls from the request, in the
// JSON shapes JsonResponseParser reads. Accounts (with a real-name flag) are remembered, passwords and SMS
// codes checked, one-key tokens mapped to accounts; each order has a local pay page of its own
// (/page/pay/<oid>) showing it, and orders stay unpaid. pointApi() points ApiConfig here;
// failNext() makes requests to a path answer HTTP 500, garbleNext() HTTP 200 with a page that is not JSON. Fields read: appid on all but ChatStatus. SdkUpdate: version.
// RequestSMS: phone. Register: uname+pwd, or action=1 without uname (quick), or uname=phone+code.
// Login: uname, pwd, type (1: pwd is the SMS code). shanyan: token. With uid of an account:
// Loginout, Roleinfo, Isshiming (valid = real-name page when not real-named), GetPay, CenterToPay
// (amount, billno, paytype; platform coins, paytype 2: refused with the coin page as message when
// the balance is short), ChatStatus (+token: gameover 1 once the session ended; chat, chatcount
// and noticeurl from the account's chats and notice). /page/<name>: pages.
package stubs;

import com.pellaro.config.ApiConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class PlatformServer {

    /** method, last path segment (e.g. "Login") and the form or query fields */
    public static class Request {
        public final String method, path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    public static class Account {
        public String name, pwd, uid, token = "", notice = "";
        /** chat messages waiting for the player (ChatStatus: chat, chatcount) */
        public int chats;
        public boolean realName;
        public double balance;
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<Request>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, String> oneKeyTokens = new HashMap<String, String>();
    private final Map<String, Integer> failures = new HashMap<String, Integer>(); // > 0: HTTP 500, < 0: not JSON
    /** order id to amount */
    private final Map<String, String> orders = new LinkedHashMap<String, String>();
    private final Random random = new Random();
    /** the version code the update check compares with (sent as "version") */
    public int latestVersion = 0;
    private int nextUid = 10001;

    public PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                PlatformServer.this.handle(exchange);
            }
        });
        server.start();
    }

    /** starts one and points ApiConfig at it */
    public static PlatformServer start() throws Exception {
        PlatformServer s = new PlatformServer();
        s.pointApi();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** points ApiConfig's public URL fields (and urlMethodMap) here */
    public void pointApi() throws Exception {
        Map<Object, Object> methods = new HashMap<Object, Object>(ApiConfig.urlMethodMap);
        ApiConfig.urlMethodMap.clear();
        for (Field f : ApiConfig.class.getFields()) {
            if (f.getType() != String.class || !Modifier.isStatic(f.getModifiers())) continue;
            String old = (String) f.get(null);
            String now = url() + new URI(old).getPath();
            f.set(null, now);
            if (methods.containsKey(old)) ApiConfig.urlMethodMap.put(now, methods.get(old));
        }
    }

    public synchronized List<Request> requests(String path) {
        List<Request> list = new ArrayList<Request>();
        for (Request r : requests) if (r.path.equals(path)) list.add(r);
        return list;
    }

    /** the next n requests to path (e.g. "SdkInit") answer HTTP 500 */
    public synchronized void failNext(String path, int n) {
        failures.put(path, n);
    }

    /** the next n requests to path answer HTTP 200 with an HTML error page instead of JSON */
    public synchronized void garbleNext(String path, int n) {
        failures.put(path, -n);
    }

    public synchronized Account addAccount(String name, String pwd, boolean realName) {
        Account a = new Account();
        a.name = name;
        a.pwd = pwd;
        a.uid = String.valueOf(nextUid++);
        a.realName = realName;
        accounts.put(name, a);
        return a;
    }

    public synchronized Account account(String name) { return accounts.get(name); }

    /** the one-key path answers token with this account */
    public synchronized void mapToken(String token, String name) {
        oneKeyTokens.put(token, name);
    }

    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        Map<String, String> p = parse(uri.getRawQuery());
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        p.putAll(parse(body.toString("UTF-8")));
        String path = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
        requests.add(new Request(ex.getRequestMethod(), path, p));
        Integer fail = failures.get(path);
        if (fail != null && fail > 0) {
            failures.put(path, fail - 1);
            send(ex, 500, "text/plain", "failure");
            return;
        }
        if (fail != null && fail < 0) {
            failures.put(path, fail + 1);
            send(ex, 200, "text/html", "<html><body>bad gateway</body></html>");
            return;
        }
        if (uri.getPath().startsWith("/page/")) {
            boolean order = uri.getPath().startsWith("/page/pay/") && orders.containsKey(path);
            send(ex, 200, "text/html", "<html><body><h1>" + path + "</h1><p>"
                    + (order ? "amount " + orders.get(path) + ", unpaid" : "") + "</p></body></html>");
            return;
        }
        send(ex, 200, "application/json", toJson(answer(path, p)));
    }

    private Map<String, Object> answer(String path, Map<String, String> p) {
        if (get(p, "appid").isEmpty() && !path.equals("ChatStatus")) return fail("appid missing");
        String uname = get(p, "uname");
        Account a;
        if (path.equals("SdkInit")) {
            return ok(map("token", token(), "sessid", token(), "qq", "800000", "phone", "400-000-0000",
                    "fpwd", page("fpwd"), "dscret", page("agreement"), "userfloat", "1", "libaofloat", "1",
                    "servicefloat", "1", "tuijianfloat", "1", "libaonew", "0", "servicenew", "1", "agree", "1",
                    "shanyan", map("appid", "oneKey" + get(p, "appid"), "appkey", "oneKeySecret")));
        } else if (path.equals("SdkUpdate")) {
            boolean newer = latestVersion > Integer.parseInt("0" + get(p, "version").replaceAll("\\D", ""));
            return ok(map("newversion", newer,
                    "updatecontent", newer ? "version " + latestVersion : "", "versionurl",
                    page("download"), "updatetype", newer ? "1" : "0"));
        } else if (path.equals("RequestSMS")) {
            String phone = get(p, "phone");
            if (phone.isEmpty()) return fail("请输入手机号");
            String code = String.valueOf(1000 + random.nextInt(9000));
            smsCodes.put(phone, code);
            return ok(map("code", code, "is_login", accounts.containsKey(phone)), "验证码已发送");
        } else if (path.equals("Register")) {
            if (!get(p, "code").isEmpty()) {
                if (!get(p, "code").equals(smsCodes.get(uname))) return fail("验证码错误");
                a = accounts.containsKey(uname) ? accounts.get(uname) : addAccount(uname, pin(), true);
            } else if (uname.isEmpty() && "1".equals(get(p, "action"))) {
                a = addAccount("qy" + nextUid, pin(), true);
            } else {
                if (uname.isEmpty() || get(p, "pwd").isEmpty()) return fail("请输入账号和密码");
                if (accounts.containsKey(uname)) return fail("账号已存在");
                a = addAccount(uname, get(p, "pwd"), true);
            }
            return login(a);
        } else if (path.equals("Login")) {
            a = accounts.get(uname);
            if ("1".equals(get(p, "type"))) {
                if (!get(p, "pwd").equals(smsCodes.get(uname))) return fail("验证码错误");
            } else if (a != null && !a.pwd.equals(get(p, "pwd"))) {
                return fail("密码错误");
            }
            return a == null ? fail("账号不存在") : login(a);
        } else if (path.equals("shanyan")) {
            String t = get(p, "token");
            if (t.isEmpty()) return fail("token missing");
            if (!oneKeyTokens.containsKey(t)) oneKeyTokens.put(t, addAccount("1" + (nextUid + 3000000000L), pin(), true).name);
            return login(accounts.get(oneKeyTokens.get(t)));
        }
        a = byUid(get(p, "uid"));
        if (path.equals("ChatStatus")) {
            boolean over = a == null || !a.token.equals(get(p, "token"));
            return ok(map("chatcount", a == null ? 0 : a.chats, "chat", a != null && a.chats > 0 ? "1" : "0",
                    "noticeurl", a == null ? "" : a.notice, "gameover", over ? "1" : "0",
                    "shiming", a != null && a.realName ? "1" : "0"));
        }
        if (a == null) return fail("请先登录");
        if (path.equals("Loginout")) {
            a.token = "";
            return ok(map(), "退出成功");
        } else if (path.equals("Roleinfo")) {
            return ok(null, "ok");
        } else if (path.equals("Isshiming")) {
            return ok(map("valid", a.realName ? "" : page("shiming?uid=" + a.uid)));
        } else if (path.equals("GetPay")) {
            List<Object> pays = new ArrayList<Object>();
            for (String c : new String[] {"alipay", "wechat", "platform", "smspay"})
                pays.add(map("paychar", c, "payname", c, "overdrawn", 0));
            return ok(map("glod", (int) a.balance, "money", (int) a.balance, "rate", 10, "activity", "",
                    "purl", page("purl"), "paylist", pays,
                    "reward", Arrays.asList((Object) map("amount", 100, "award", 0.1))));
        } else if (path.equals("CenterToPay")) {
            String mz = get(p, "amount");
            boolean coins = get(p, "paytype").equals("2");
            if (coins && a.balance < Double.parseDouble("0" + mz)) return fail(page("ptb?uid=" + a.uid));
            String oid = "O" + (100000 + orders.size());
            orders.put(oid, mz);
            return ok(map("PayUrl", page("pay/" + oid), "Billno", get(p, "billno"), "extinfo", map("mz", mz,
                    "oid", oid, "sessid", get(p, "sessid"), "spid", get(p, "paytype"), "spurl", page("mall"),
                    "sign", Integer.toHexString((oid + mz).hashCode()))), coins ? "订单 " + oid + " 已提交" : "");
        }
        return fail("unknown path " + path);
    }

    private Map<String, Object> login(Account a) {
        a.token = token();
        return ok(map("gametoken", a.token, "time", String.valueOf(System.currentTimeMillis() / 1000),
                "uid", a.uid, "uname", a.name, "pwd", a.pwd, "userurl", page("user"), "orderurl", page("order"),
                "libaourl", page("libao"), "service", page("kefu"), "tuijian", page("tuijian"),
                "gameurl", page("game"), "chatstatus", url() + "/Api/Member/ChatStatus",
                "shiming", a.realName ? "1" : "0", "shimingurl", page("shiming?uid=" + a.uid), "age", "18",
                "birthday", "2000-01-01", "noticeurl", page("notice"), "logshimingurl", a.realName ? "" : page("logshiming")));
    }

    private Account byUid(String uid) {
        for (Account a : accounts.values()) if (a.uid.equals(uid)) return a;
        return null;
    }

    private String page(String name) {
        return url() + "/page/" + name;
    }

    private String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private String pin() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    private static String get(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static Map<String, Object> ok(Object data, String... msg) {
        return map("result", true, "msg", msg.length > 0 ? msg[0] : "", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return map("result", false, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String toJson(Object v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
                sb.append(sb.length() == 0 ? "{" : ",").append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        } else if (v instanceof List) {
            for (Object o : (List<?>) v) sb.append(sb.length() == 0 ? "[" : ",").append(toJson(o));
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        } else if (v instanceof String) {
            for (char c : ((String) v).toCharArray())
                sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            return "\"" + sb + "\"";
        }
        return String.valueOf(v);
    }

    /** the fields of a form or query string (the carrier stand-in reads its forms with it too) */
    static Map<String, String> parse(String form) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    /** answers with body as type, in UTF-8 (the other stand-in servers answer with it too) */
    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
