/*
 * Stand-in for the app's server, which cannot be had: a small working replacement that answers every
 * call the app makes, computed from stubs/data.json and the request. Users, SMS codes (one per
 * session cookie, written to the log in place of an SMS), saved user info and loan records live in
 * memory. It listens on 127.0.0.1 only: HTTP on port 80 and HTTPS on port 443, with a certificate
 * that keytool makes on the first start.
 *
 * Run: java -cp <test classpath> stub.StubServer   (stops on Ctrl-C)
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final int PAGE = 10;
    private static final char[] PASSWORD = "changeit".toCharArray();
    // Fields of the user info that are text; every other field is a number
    private static final List<String> TEXT_FIELDS = Arrays.asList("real_name", "user_idnum", "urgent_name",
            "urgent_tel", "school_name", "admission_time", "company_name", "stock");

    private final JsonObject data;
    private final PrintWriter log;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> users = new HashMap<>();          // phone -> {userid, passwd}
    private final Map<String, String[]> smsCodes = new HashMap<>();       // session -> {phone, code}
    private final Map<String, Map<String, String>> userInfo = new HashMap<>();
    private final List<Map<String, String>> records = new ArrayList<>();
    private final Map<String, Integer> statistics = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;

    public StubServer(File dataFile, PrintWriter log) throws IOException {
        this.data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        this.log = log;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(new File("stubs/data.json"), new PrintWriter(System.out, true));
        server.start(80, 443, new File("target/stub-server.jks"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    public void start(int httpPort, int httpsPort, File keyStore) throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        log("stub server on 127.0.0.1:" + httpPort + " and https 127.0.0.1:" + httpsPort);
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    /** The certificate for the https hosts, made by keytool when the key store is missing. */
    public static void makeKeyStore(File keyStore) throws Exception {
        if (keyStore.exists()) return;
        keyStore.getParentFile().mkdirs();
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=api.lender.example", "-ext", "SAN=dns:api.lender.example,dns:api.cardapp.example,dns:app.example,dns:service.example,"
                        + "dns:new.loan-api.example,dns:new.loanapp.example,dns:new.lendhub.example",
                "-storetype", "JKS", "-keystore", keyStore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
    }

    private static SSLContext sslContext(File keyStore) throws Exception {
        makeKeyStore(keyStore);
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private synchronized void log(String line) {
        log.println("[stub] " + line);
        log.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            log(ex.getRequestMethod() + " " + (ex instanceof HttpsExchange ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host") + path + " " + p);
            if (path.startsWith("/images/")) {
                image(ex, path);
                return;
            }
            if (path.equals("/servlet/validateCodeServlet")) {
                validateCode(ex);
                return;
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, p, session(ex));
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                // No charset in the type: Volley then reads ISO-8859-1 and the app decodes the UTF-8 itself
                send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> p, String session) {
        switch (path) {
            case "/api/statistic/setstatis":
                statistics.merge(p.getOrDefault("id", ""), 1, Integer::sum);
                return ok("统计成功");
            case "/api/app/version/getupdate": {
                JsonObject o = ok("");
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("version").entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
            case "/api/user/login": return login(p);
            case "/api/user/getSMSCode": return smsCode(p, session);
            case "/api/user/register": return register(p, session);
            case "/api/user/resetpasswd": return resetPassword(p, session);
            case "/api/user/getuserinfo": return getUserInfo(p);
            case "/api/user/saveuserinfo": return saveUserInfo(p);
            case "/api/index/banner/getbanner": return list(data.getAsJsonArray("banners"));
            case "/api/index/horn/gethorn": {
                JsonObject horn = data.getAsJsonObject("horn");
                JsonObject d = new JsonObject();
                d.addProperty("people", String.valueOf(horn.get("people").getAsInt() + users.size() + records.size()));
                d.add("info", horn.get("info"));
                JsonObject o = ok("");
                o.add("data", d);
                return o;
            }
            case "/api/borrow/product/getindexproduct":
                return list(products(pr -> pr.get("index").getAsBoolean(), 0, "id", "logo", "count", "reason", "name"));
            case "/api/borrow/type/gettype": return list(data.getAsJsonArray("types"));
            case "/api/borrow/amount/getamount": return list(data.getAsJsonArray("amounts"));
            case "/api/borrow/product/searchproduct":
                return p.containsKey("type_a") ? searchByTerm(p) : searchByOption(p);
            case "/api/borrow/product/getproductbytype": {
                int category = num(p.get("id"));
                return list(page(products(pr -> pr.get("category").getAsInt() == category, 0, LIST_FIELDS), p));
            }
            case "/api/borrow/product/getproductbyid": return product(num(p.get("id")));
            case "/api/borrow/record/addrecord": return addRecord(p);
            case "/api/borrow/record/getrecord": return getRecords(p);
            case "/api/loan/strategy/getstrategy": {
                JsonObject o = ok("");
                o.add("list", data.getAsJsonArray("strategies"));
                return o;
            }
            case "/api/card/bank/getallbank": return list(data.getAsJsonArray("banks"));
            case "/api/card/product/getindexproduct": return list(data.getAsJsonArray("cards"));
            default: return null;
        }
    }

    private static final String[] LIST_FIELDS = {"id", "logo", "name", "reason", "count", "loan_time", "start", "rate"};

    // ---- users ----

    private JsonObject login(Map<String, String> p) {
        String[] user = users.get(p.get("phone"));
        if (user == null) return fail("该手机号未注册");
        if (!user[1].equals(p.get("passwd"))) return fail("密码错误");
        JsonObject o = ok("登录成功");
        o.addProperty("userid", Integer.parseInt(user[0]));
        return o;
    }

    private JsonObject smsCode(Map<String, String> p, String session) {
        if (session == null) return fail("请先获取图形验证码");
        String phone = p.getOrDefault("phone", "");
        boolean registered = users.containsKey(phone);
        if ("1".equals(p.get("type")) && registered) return fail("该手机号已注册");
        if ("2".equals(p.get("type")) && !registered) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(session, new String[]{phone, code});
        log("SMS to " + phone + ": code " + code);
        return ok("验证码已发送");
    }

    /** The SMS code that the session asked for this phone; null when it matches */
    private JsonObject checkCode(Map<String, String> p, String session) {
        String[] sent = session == null ? null : smsCodes.get(session);
        if (sent == null || !sent[0].equals(p.get("phone")) || !sent[1].equals(p.get("checknum"))) return fail("短信验证码错误");
        String passwd = p.getOrDefault("passwd", "");
        if (passwd.length() < 6 || passwd.length() > 16) return fail("密码长度必须是6-16位");
        return null;
    }

    private JsonObject register(Map<String, String> p, String session) {
        JsonObject error = checkCode(p, session);
        if (error != null) return error;
        if (users.containsKey(p.get("phone"))) return fail("该手机号已注册");
        String userid = String.valueOf(users.size() + 1);
        users.put(p.get("phone"), new String[]{userid, p.get("passwd")});
        smsCodes.remove(session);
        JsonObject o = ok("注册成功");
        o.addProperty("userid", Integer.parseInt(userid));
        return o;
    }

    private JsonObject resetPassword(Map<String, String> p, String session) {
        JsonObject error = checkCode(p, session);
        if (error != null) return error;
        String[] user = users.get(p.get("phone"));
        if (user == null) return fail("该手机号未注册");
        user[1] = p.get("passwd");
        smsCodes.remove(session);
        return ok("密码修改成功");
    }

    private boolean isUser(String userid) {
        for (String[] user : users.values()) if (user[0].equals(userid)) return true;
        return false;
    }

    private JsonObject getUserInfo(Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        JsonObject info = new JsonObject();
        JsonObject o = isUser(userid) ? ok("") : fail("用户不存在");
        for (Map.Entry<String, String> e : userInfo.getOrDefault(userid, new HashMap<>()).entrySet()) {
            if (TEXT_FIELDS.contains(e.getKey())) info.addProperty(e.getKey(), e.getValue());
            else if (e.getValue().matches("-?\\d+")) info.addProperty(e.getKey(), Integer.parseInt(e.getValue()));
        }
        o.add("data", info);
        return o;
    }

    private JsonObject saveUserInfo(Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        if (!isUser(userid)) return fail("用户不存在");
        userInfo.put(userid, new LinkedHashMap<>(p));
        return ok("保存成功");
    }

    // ---- products ----

    private List<JsonObject> products(Predicate<JsonObject> filter, int order, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        // 0 default, 1 success rate, 2 speed, 3 interest rate, 4 amount
        Comparator<JsonObject> byOrder = order == 1 ? Comparator.comparing((JsonObject pr) -> -pr.get("count").getAsInt())
                : order == 2 ? Comparator.comparing((JsonObject pr) -> hours(pr.get("loan_time").getAsString()))
                : order == 3 ? Comparator.comparing((JsonObject pr) -> monthlyRate(pr.get("rate").getAsString()))
                : order == 4 ? Comparator.comparing((JsonObject pr) -> -pr.get("amount_max").getAsInt())
                : Comparator.comparing((JsonObject pr) -> pr.get("id").getAsInt());
        found.sort(byOrder);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pr : found) {
            JsonObject row = new JsonObject();
            for (String f : fields) row.add(f, pr.get(f));
            rows.add(row);
        }
        return rows;
    }

    private static double hours(String loanTime) {
        double n = Double.parseDouble(loanTime.replaceAll("[^0-9.]", ""));
        return loanTime.endsWith("分钟") ? n / 60 : loanTime.endsWith("天") ? n * 24 : n;
    }

    private static double monthlyRate(String rate) {
        double n = Double.parseDouble(rate.replaceAll("[^0-9.]", ""));
        return rate.endsWith("/日") ? n * 30 : n;
    }

    private static boolean within(JsonObject pr, String key, int value) {
        return pr.get(key + "_min").getAsInt() <= value && value <= pr.get(key + "_max").getAsInt();
    }

    private static boolean inGroup(JsonObject pr, int group) {
        for (JsonElement g : pr.getAsJsonArray("groups")) if (g.getAsInt() == group) return true;
        return false;
    }

    private JsonArray page(List<JsonObject> rows, Map<String, String> p) {
        int first = Math.max(0, num(p.get("first")));
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + PAGE); i++) page.add(rows.get(i));
        return page;
    }

    /** A field of the amount or type option with that id; 0, which means any, for no such option */
    private int option(String options, int id, String field) {
        for (JsonElement e : data.getAsJsonArray(options)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get(field).getAsInt();
        }
        return 0;
    }

    /** The loan search tab: amount and type option ids and an order */
    private JsonObject searchByOption(Map<String, String> p) {
        int amount = option("amounts", num(p.get("money")), "value");
        int group = option("types", num(p.get("type")), "group");
        List<JsonObject> rows = products(pr -> (amount == 0 || within(pr, "amount", amount)) && (group == 0 || inGroup(pr, group)),
                num(p.get("order")), LIST_FIELDS);
        JsonObject d = new JsonObject();
        d.addProperty("coun", String.valueOf(rows.size()));
        d.add("data", page(rows, p));
        JsonObject o = ok("");
        o.add("data", d);
        return o;
    }

    /** Category (type_a) and group (type_b), 0 any, with an amount in yuan and a term in months */
    private JsonObject searchByTerm(Map<String, String> p) {
        int category = num(p.get("type_a"));
        int group = num(p.get("type_b"));
        int money = num(p.get("money"));
        int day = num(p.get("day"));
        return list(page(products(pr -> (category == 0 || pr.get("category").getAsInt() == category)
                && (group == 0 || inGroup(pr, group)) && within(pr, "amount", money) && within(pr, "term", day), 0, LIST_FIELDS), p));
    }

    private JsonObject findProduct(int id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject product(int id) {
        JsonObject pr = findProduct(id);
        if (pr == null) return fail("产品不存在");
        JsonObject d = new JsonObject();
        for (String f : new String[]{"id", "name", "logo", "murl", "rate", "loan_time", "applicant", "repay_method", "detailed", "ac", "mi", "process"}) {
            d.add(f, pr.get(f));
        }
        d.addProperty("loans_scope", pr.get("amount_min").getAsInt() + "-" + pr.get("amount_max").getAsInt());
        d.addProperty("term_range", pr.get("term_min").getAsInt() + "-" + pr.get("term_max").getAsInt());
        JsonObject o = ok("");
        o.add("data", d);
        return o;
    }

    // ---- records ----

    private JsonObject addRecord(Map<String, String> p) {
        if (!isUser(p.getOrDefault("userid", ""))) return fail("请先登录");
        if (findProduct(num(p.get("pid"))) == null) return fail("产品不存在");
        Map<String, String> record = new LinkedHashMap<>(p);
        record.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        records.add(record);
        return ok("申请已记录");
    }

    private JsonObject getRecords(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Map<String, String> r = records.get(i);
            if (!r.get("userid").equals(p.get("userid"))) continue;
            JsonObject pr = findProduct(num(r.get("pid")));
            JsonObject row = new JsonObject();
            row.add("logo", pr.get("logo"));
            row.addProperty("name", r.get("name"));
            row.add("murl", pr.get("murl"));
            row.addProperty("money", r.get("money"));
            row.add("rate", pr.get("rate"));
            row.addProperty("term", r.get("term"));
            row.addProperty("time", r.get("time"));
            rows.add(row);
        }
        return list(page(rows, p));
    }

    // ---- images and the image-code session ----

    private void validateCode(HttpExchange ex) throws IOException {
        byte[] id = new byte[8];
        random.nextBytes(id);
        StringBuilder session = new StringBuilder();
        for (byte b : id) session.append(String.format("%02x", b));
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        send(ex, 200, "image/png", png(new Color(0x455A64)));
    }

    private void image(HttpExchange ex, String path) throws IOException {
        // one solid colour per name, so different logos look different
        send(ex, 200, "image/png", png(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f)));
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- plumbing ----

    private static String session(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) return kv[1];
        }
        return null;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject list(JsonArray rows) {
        JsonObject o = ok("");
        o.add("data", rows);
        return o;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return list(array);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
