/*
 * Stand-in for the app's servers (not the real service): the API behind https://www.api-host.example/api/ and
 * the other *.example web hosts the app calls (photos, news pages, plans/pay pages, notice/EULA pages).
 * One JDK HttpServer on 127.0.0.1:80 and the same on 443 over TLS (stubs/hosts maps the hosts there); state is
 * kept in memory, seeded from stubs/server/seed.json (times there are day offsets from now; every account a
 * non-member). Tests call StubServer.start() in their JVM; alone: see README.md, "Starting the app in its host".
 * The pay page and fetsub stand for payments that can't be had here: they answer unpaid. The ad server handler
 * golfstub.AdHandler is added if it exists.
 */
package golfstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {
    static final long DAY = 86400000L;
    /** The repository's seed file (relative to the project root). */
    public static final String SEED = "stubs/server/seed.json";
    static final String[] DATE_KEYS = { "createdAt", "updatedAt", "onShelfAt", "offShelfAt", "publishedAt" };
    static final String[] PROFILE_KEYS = { "username", "gender", "birthday", "msisdn", "county", "district", "zip", "address" };
    private static StubServer running;

    private final SimpleDateFormat dateTime = new SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.US);
    private final SimpleDateFormat slash = new SimpleDateFormat("yyyy/MM/dd");
    {
        slash.setLenient(false);
    }
    private JSONObject seed;
    private JSONArray courses, specials, holidays, news, accounts, orders;
    private long seq = 9000;
    private String generation;

    /** Starts the server once per JVM; later calls (also from another Robolectric sandbox) return a running one. */
    public static synchronized StubServer start() {
        if (running != null) return running;
        StubServer s = new StubServer();
        long until = now() + 1000L * Integer.getInteger("golfstub.bindWait", 120);
        try {
            HttpServer http = null;
            while (http == null) {
                try {
                    http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("golfstub.port", 80)), 0);
                } catch (BindException e) {
                    // another class loader of this JVM (a second Robolectric sandbox) runs it: the accessors below
                    // read the state it publishes as system properties; else another process has the port: wait
                    if ("true".equals(System.getProperty("golfstub.running"))) return running = s;
                    if (now() > until) throw new IllegalStateException("the port is in use", e);
                    Thread.sleep(500);
                }
            }
            if (System.getProperty("golfstub.generation") == null) System.setProperty("golfstub.generation", "1");
            s.load();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("golfstub.tlsPort", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            Executor pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "golfstub");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer server : new HttpServer[] { http, https }) {
                server.createContext("/", s);
                server.createContext("/AdaClient/", new AdHandler());
                server.setExecutor(pool);
                server.start();
            }
            System.setProperty("golfstub.running", "true");
        } catch (IOException | JSONException | InterruptedException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return running = s;
    }

    /** The key of target/golfstub.p12 (the build makes it; the tests trust it): what https is served with. */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = "golfstub".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("golfstub.keystore", "target/golfstub.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("golfstub: serving http://127.0.0.1:" + Integer.getInteger("golfstub.port", 80) + "/ and https://127.0.0.1:"
                + Integer.getInteger("golfstub.tlsPort", 443) + "/ (Ctrl-C stops)");
        Thread.currentThread().join();
    }

    // ---- what tests may read or set ----

    /** The versionCode that `version` answers (default 1, the app's own: no update). */
    public void setVersionCode(int versionCode) { System.setProperty("golfstub.versionCode", String.valueOf(versionCode)); }

    /** The last PIN that `reg` (phone form) issued, or null. */
    public String lastPin() { return System.getProperty("golfstub.lastPin"); }

    /** The gcm registration id that `gcmreg` recorded for the user (for the imei when no user), null when none. */
    public String gcmRegistration(String userIdOrImei) { return System.getProperty("golfstub.gcm." + userIdOrImei); }

    /** How the last request to the API endpoint came: "https", "http", or null when none came. */
    public String scheme(String endpoint) { return System.getProperty("golfstub.scheme." + endpoint); }

    /** The purchase reports (`google`, `hamisub`) as a JSON array text, each with its endpoint and posted fields. */
    public String purchases() { return System.getProperty("golfstub.purchases", "[]"); }

    /** Back to the seed data (accounts, orders, recorded reports); the next request sees it. */
    public void reset() { reset(SEED); }

    /** Back to the data of the given seed file; the next request sees it. */
    public void reset(String seedFile) {
        System.setProperty("golfstub.seed", seedFile);
        System.setProperty("golfstub.generation", String.valueOf(System.nanoTime()));
        System.clearProperty("golfstub.lastPin");
        System.clearProperty("golfstub.purchases");
        System.clearProperty("golfstub.versionCode");
        for (Object k : System.getProperties().keySet().toArray()) {
            if (k.toString().startsWith("golfstub.gcm.")) System.clearProperty(k.toString());
        }
    }

    // ---- seed ----

    private void load() throws IOException, JSONException {
        File f = new File(System.getProperty("golfstub.seed", SEED));
        seed = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        long now = now();
        for (String list : new String[] { "courses", "specials", "holidays", "news", "accounts", "orders" }) {
            JSONArray arr = seed.getJSONArray(list);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                for (String k : keys(o)) {
                    if (!k.endsWith("Days")) continue;
                    String name = k.substring(0, k.length() - 4);
                    long t = now + Math.round(o.getDouble(k) * DAY);
                    o.remove(k);
                    if (name.equals("holiday")) o.put("holiday", slash.format(new Date(t)));
                    else if (name.equals("appoint")) o.put("appointDate", slash.format(new Date(t)));
                    else o.put(name + "At", t);
                }
            }
        }
        courses = seed.getJSONArray("courses");
        specials = seed.getJSONArray("specials");
        holidays = seed.getJSONArray("holidays");
        news = seed.getJSONArray("news");
        accounts = seed.getJSONArray("accounts");
        orders = seed.getJSONArray("orders");
        generation = System.getProperty("golfstub.generation");
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String name = path.substring(path.lastIndexOf('/') + 1);
            String html = null;
            out = null;
            synchronized (this) {
                if (!String.valueOf(System.getProperty("golfstub.generation")).equals(generation)) load();
                JSONObject pages = seed.getJSONObject("pages");
                // Any .png, .jpg, .jpeg or .gif path on any host, matched without regard to case,
                // is answered with a generated image sent as image/png, even when a JPEG or GIF
                // was asked for.
                if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                    type = "image/png";
                    out = png(name);
                } else if (path.matches("/api/(plans|pay|hamiunsub)")) {
                    html = page(name, p);
                } else if (path.startsWith("/api/")) {
                    System.setProperty("golfstub.scheme." + name, ex instanceof HttpsExchange ? "https" : "http");
                    out = api(name, p).toString().getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/golf/newsinfo")) {
                    html = newsPage(p.get("id"));
                } else if (pages.has(name.replace(".html", ""))) {
                    JSONObject pg = pages.getJSONObject(name.replace(".html", ""));
                    html = html(pg.getString("title"), pg.getString("content"));
                }
            }
            if (out == null) {
                type = "text/html; charset=utf-8";
                if (html == null) {
                    code = 404;
                    html = html("找不到網頁", path);
                }
                out = html.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(java.io.InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- API ----

    JSONObject api(String name, Map<String, String> p) throws Exception {
        JSONObject a = account(p);
        switch (name) {
            case "version":
                return ok().put("code", "success").put("versionCode", Integer.parseInt(System.getProperty("golfstub.versionCode", "1")));
            case "courses":
                return ok().put("courses", since(courses, p.get("time"), null));
            case "specials":
                return ok().put("data", since(specials, null, null));
            case "holidays":
                return ok().put("list", since(holidays, null, null));
            case "news":
                return ok().put("news", since(news, null, null));
            case "orders2":
                return a == null ? noUser() : ok().put("data", since(orders, p.get("time"), a.getString("userid")));
            case "login":
                a = find("email", p.get("email"));
                if (a == null || !a.has("password")) return err("user.notfound", "帳號不存在");
                if (!a.getString("password").equals(p.get("password"))) return err("user.password", "密碼錯誤");
                return user(a, true);
            case "facebookLogin":
                if (blank(p.get("facebookId"))) return err("fb.invalid", "Facebook 登入失敗");
                a = find("facebookId", p.get("facebookId"));
                if (a == null) a = find("email", p.get("email"));
                if (a == null) a = newAccount().put("email", p.getOrDefault("email", ""));
                return user(a.put("facebookId", p.get("facebookId")), true);
            case "reg":
                return p.containsKey("msisdn") ? phoneReg(p) : mailReg(p);
            case "activate":
                a = find("msisdn", p.get("msisdn"));
                if (a == null || !a.has("pin") || !a.getString("pin").equals(p.get("pin"))) return err("pin.invalid", "認證碼錯誤，請重新輸入");
                a.remove("pin");
                a.put("imsi", p.getOrDefault("imsi", "")).put("imei", p.getOrDefault("imei", "")).put("activated", true);
                return user(a, true);
            case "changePassword":
                if (a == null) return noUser();
                if (!a.optString("password").equals(p.get("currentPassword"))) return err("user.password", "目前密碼錯誤");
                if (!okPassword(p.get("newPassword"))) return err("user.newpassword", "新密碼須為 6 到 10 個字元");
                if (!p.get("newPassword").equals(p.get("confirmPassword"))) return err("user.confirm", "兩次輸入的新密碼不一致");
                a.put("password", p.get("newPassword"));
                return ok().put("code", "success").put("description", "密碼變更成功");
            case "qmbr":
            case "inquireProfile":
                return a == null ? noUser() : user(a, false);
            case "saveProfile":
                if (a == null) return noUser();
                a.put("username", p.getOrDefault("name", ""));
                for (String k : new String[] { "gender", "birthday", "msisdn", "golfzone", "county", "district", "zip", "address" }) {
                    a.put(k, p.getOrDefault(k, ""));
                }
                JSONObject r = user(a, false);
                r.remove("description");
                return r;
            case "google":
                record("google", p);
                if (a == null) return noUser();
                if ("0".equals(p.get("purchaseState"))) {
                    long t = Long.parseLong(p.getOrDefault("purchaseTime", "0"));
                    a.put("membership", "period").put("payment", "03").put("endedAt", Math.max(t, now()) + 30 * DAY);
                }
                return user(a, false);
            case "hamisub":
                record("hamisub", p);
                if (a == null) return noUser();
                if ("1".equals(p.get("hamistate"))) a.put("membership", "member").put("payment", "04");
                return user(a, false);
            case "sdmpunsuburl":
                if (a == null) return noUser();
                return ok().put("code", "success").put("url", "http://www.teetime.example/api/hamiunsub?userId=" + a.getString("userid"));
            case "fetsub":
                if (a == null) return noUser();
                if (!"nonmember".equals(a.optString("membership", "nonmember"))) return err("fet.member", "您已經是付費會員");
                return err("fet.unpaid", "未完成付款，訂閱未成立");
            case "fetunsub":
                if (a == null) return noUser();
                if (!"01".equals(a.optString("payment")) || "nonmember".equals(a.optString("membership", "nonmember"))) {
                    return err("fet.nonmember", "您沒有遠傳月租訂閱");
                }
                a.put("membership", "nonmember").remove("payment");
                return ok().put("code", "success").put("description", "已取消訂閱");
            case "neworder":
                return a == null ? noUser() : newOrder(a, p);
            case "cancelorder":
                if (a == null) return noUser();
                JSONObject o = find(orders, "id", p.get("golfOrderId"));
                if (o == null || !a.getString("userid").equals(o.getString("userid"))) return err("order.notfound", "查無此訂單");
                String st = o.getString("status");
                if (!st.equals("01") && !st.equals("02")) return err("order.status", "此訂單無法取消");
                o.put("status", st.equals("01") ? "04" : "03").put("updatedAt", now());
                return ok().put("code", "success").put("description", "已取消預約");
            case "gcmreg":
            case "gcmunreg":
                String who = a != null ? a.getString("userid") : p.get("imei");
                if (blank(who)) return err("gcm.device", "缺少裝置資料");
                if (name.equals("gcmreg")) System.setProperty("golfstub.gcm." + who, p.getOrDefault("regId", ""));
                else System.clearProperty("golfstub.gcm." + who);
                return ok().put("code", "success");
            default:
                return err("api.unknown", "不支援的功能: " + name);
        }
    }

    private JSONObject mailReg(Map<String, String> p) throws JSONException {
        String email = p.getOrDefault("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err("reg.email", "電子郵件格式錯誤");
        if (!okPassword(p.get("password"))) return err("reg.password", "密碼須為 6 到 10 個字元");
        if (!p.get("password").equals(p.get("password2"))) return err("reg.password2", "兩次輸入的密碼不一致");
        if (find("email", email) != null) return err("reg.exists", "此電子郵件已經註冊");
        newAccount().put("email", email).put("password", p.get("password"));
        return ok().put("code", "success").put("description", "註冊成功");
    }

    private JSONObject phoneReg(Map<String, String> p) throws JSONException {
        String msisdn = p.get("msisdn");
        if (msisdn == null || !msisdn.matches("09\\d{8}")) return err("reg.msisdn", "手機號碼格式錯誤");
        JSONObject a = find("msisdn", msisdn);
        if (a == null) a = newAccount().put("msisdn", msisdn);
        if (!blank(p.get("name"))) a.put("username", p.get("name"));
        // No SMS goes out. The four-digit PIN (0000 to 9999, zero-padded, so 42 becomes "0042") is
        // only printed here and kept for lastPin().
        String pin = String.format("%04d", new java.util.Random().nextInt(10000));
        a.put("pin", pin).put("imsi", p.getOrDefault("imsi", "")).put("imei", p.getOrDefault("imei", ""));
        System.setProperty("golfstub.lastPin", pin);
        System.out.println("golfstub: SMS to " + msisdn + ": PIN " + pin);
        return ok().put("code", "success").put("description", "認證碼已傳送")
                .put("userid", a.getString("userid")).put("username", a.optString("username"));
    }

    private JSONObject newOrder(JSONObject a, Map<String, String> p) throws Exception {
        JSONObject c = find(courses, "id", p.get("golfCourseId"));
        if (c == null || !"01".equals(c.optString("enabled"))) return err("order.course", "此球場目前不開放預約");
        Date day;
        try {
            day = slash.parse(p.getOrDefault("appointDate", ""));
        } catch (java.text.ParseException e) {
            return err("order.date", "預約日期錯誤");
        }
        if (day.before(slash.parse(slash.format(new Date())))) return err("order.date", "預約日期已過");
        if (blank(p.get("appointTime"))) return err("order.time", "請選擇預約時段");
        int people = Integer.parseInt(p.getOrDefault("people", "0"));
        if (people < 1 || people > 4) return err("order.people", "人數須為 1 到 4 人");
        int price = Integer.parseInt(p.getOrDefault("price", "0"));
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        boolean holiday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || find(holidays, "holiday", p.get("appointDate")) != null;
        long specialId = 0;
        for (int i = 0; i < specials.length(); i++) {
            JSONObject s = specials.getJSONObject(i);
            boolean onShelf = s.getLong("onShelfAt") <= now() && now() < s.getLong("offShelfAt");
            int base = holiday ? c.getInt("price2") - s.getInt("price2") : c.getInt("price1") - s.getInt("price1");
            if (s.getLong("golfCourse_id") == c.getLong("id") && onShelf && s.getInt("used") < s.getInt("total") && price > 0 && price == base) {
                specialId = s.getLong("id");
                s.put("used", s.getInt("used") + 1).put("updatedAt", now());
                break;
            }
        }
        long now = now();
        orders.put(new JSONObject().put("id", ++seq).put("userid", a.getString("userid")).put("golfCourse_id", c.getLong("id"))
                .put("golfSpecial_id", specialId).put("orderChannel", "app").put("feedback", "")
                .put("appointDate", p.get("appointDate")).put("appointTime", p.get("appointTime")).put("reservedTime", "")
                .put("price", price).put("people", people).put("status", "01").put("createdAt", now).put("updatedAt", now));
        return ok().put("code", "success").put("description", "您的預約已送出，我們將盡快為您確認。");
    }

    /** Copies of the list's records (dates as the app reads them), updated after time, of the user if given. */
    private JSONArray since(JSONArray list, String time, String userId) throws JSONException {
        long after = blank(time) ? Long.MIN_VALUE : Long.parseLong(time);
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (o.optLong("updatedAt", o.optLong("createdAt")) <= after) continue;
            if (userId != null && !userId.equals(o.optString("userid"))) continue;
            JSONObject c = new JSONObject(o.toString());
            c.remove("userid");
            for (String k : DATE_KEYS) {
                if (c.has(k)) c.put(k, dateTime.format(new Date(c.getLong(k))));
            }
            out.put(c);
        }
        return out;
    }

    /** The login-type reply (withId) or the profile / membership reply, with the membership code. */
    private JSONObject user(JSONObject a, boolean withId) throws JSONException {
        JSONObject r = ok().put("description", "");
        if (withId) r.put("userid", a.getString("userid"));
        for (String k : PROFILE_KEYS) r.put(k, a.optString(k));
        if (!withId) r.put("golfzone", a.optString("golfzone"));
        r.put("points", a.optInt("points"));
        String m = a.optString("membership", "nonmember");
        r.put("code", "user." + m);
        if (m.equals("member") || m.equals("period")) r.put("payment", a.optString("payment", "01"));
        if (m.equals("period")) r.put("endedAt", String.valueOf(a.getLong("endedAt")));
        if (m.equals("coupon")) {
            r.put("couponName", a.optString("couponName")).put("couponType", a.optString("couponType"))
                    .put("couponEndedAt", String.valueOf(a.getLong("couponEndedAt")));
        }
        return r;
    }

    private JSONObject account(Map<String, String> p) throws JSONException {
        JSONObject a = blank(p.get("userId")) ? null : find("userid", p.get("userId"));
        return a != null || blank(p.get("imsi")) ? a : find("imsi", p.get("imsi"));
    }

    private JSONObject newAccount() throws JSONException {
        JSONObject a = new JSONObject().put("userid", String.valueOf(++seq)).put("membership", "nonmember");
        accounts.put(a);
        return a;
    }

    private JSONObject find(String key, String value) throws JSONException { return find(accounts, key, value); }

    private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
        if (blank(value)) return null;
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (value.equalsIgnoreCase(o.optString(key))) return o;
        }
        return null;
    }

    private void record(String endpoint, Map<String, String> p) throws JSONException {
        JSONArray all = new JSONArray(purchases());
        all.put(new JSONObject(p).put("endpoint", endpoint));
        System.setProperty("golfstub.purchases", all.toString());
    }

    private static JSONObject ok() throws JSONException { return new JSONObject().put("status", "00"); }

    private static JSONObject err(String code, String description) {
        try {
            return new JSONObject().put("status", "01").put("code", code).put("description", description);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject noUser() { return err("user.notfound", "查無此會員，請重新登入"); }

    private static boolean okPassword(String s) { return s != null && s.length() >= 6 && s.length() <= 10; }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static long now() { return new Date().getTime(); } // not System.currentTimeMillis: Robolectric fakes that

    private static Iterable<String> keys(JSONObject o) {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) l.add(it.next());
        return l;
    }

    // ---- pages and images ----

    private String page(String name, Map<String, String> p) throws JSONException {
        JSONObject a = find("userid", p.get("userId"));
        if (a == null) return html("會員方案", "查無此會員，請先登入。");
        JSONArray plans = seed.getJSONArray("plans");
        if (name.equals("plans")) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < plans.length(); i++) {
                JSONObject pl = plans.getJSONObject(i);
                sb.append("<p><a href=\"http://www.app-service.example/api/pay?userId=").append(a.getString("userid"))
                        .append("&plan=").append(pl.getString("id")).append("\">").append(pl.getString("name"))
                        .append(" NT$").append(pl.getInt("price")).append("</a></p>");
            }
            return html("會員方案", sb.toString());
        }
        if (name.equals("hamiunsub")) {
            if (!"04".equals(a.optString("payment"))) return html("取消訂閱", "您目前沒有 Hami 訂閱。");
            a.put("membership", "nonmember").remove("payment");
            return html("取消訂閱", "已取消 Hami 訂閱。");
        }
        JSONObject pl = find(plans, "id", p.get("plan"));
        if (pl == null) return html("付款", "查無此方案。");
        return html("付款", pl.getString("name") + " NT$" + pl.getInt("price") + "：未完成付款，會員資格未變更。");
    }

    private String newsPage(String id) throws JSONException {
        JSONObject n = find(news, "id", id);
        return n == null ? null : html(n.getString("title"), n.getString("content"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><div>" + body.replace("\n", "<br/>") + "</div></body></html>";
    }

    /** A small solid PNG whose colour comes from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        // The picture comes from no stored file. The hue is the low 8 bits of the name's hashCode
        // divided by 255, so one name always gives the same colour, while saturation 0.5 and
        // brightness 0.85 stay fixed.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
