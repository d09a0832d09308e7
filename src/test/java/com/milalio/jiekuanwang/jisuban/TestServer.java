package com.milalio.jiekuanwang.jisuban;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.StubServer;

/**
 * Starts the server stub once per test JVM (a system property marks it, since Robolectric may load
 * this class more than once), stops it when the JVM ends, and reads the SMS codes from its log.
 */
public final class TestServer {
    static final File LOG = new File("target/stub-server.log");

    private TestServer() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("stub.server.started") != null) return;
        // Its own JVM: Robolectric's security provider in this one breaks the JDK's TLS server
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), StubServer.class.getName()).redirectErrorStream(true).redirectOutput(LOG).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        System.setProperty("stub.server.started", "true");
        // The JDK reads stubs/hosts through an interruptible channel, and Volley interrupts its
        // dispatchers when the app starts a queue twice; resolved once and kept, no later lookup
        // reads the file (the test JVM runs with -Dsun.net.inetaddr.ttl=-1).
        for (String line : Files.readAllLines(new File("stubs/hosts").toPath())) {
            if (line.startsWith("#")) continue;
            for (String name : line.trim().split("\\s+")) InetAddress.getAllByName(name);
        }
        long end = System.currentTimeMillis() + 30000;
        while (!Files.readString(LOG.toPath()).contains("stub server on")) {
            if (!server.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("stub server did not start: " + Files.readString(LOG.toPath()));
            }
            Thread.sleep(100);
        }
    }

    /** The last SMS code the stub sent to this phone */
    public static String smsCode(String phone) throws Exception {
        String code = null;
        Matcher m = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher("");
        List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            if (m.reset(line).find()) code = m.group(1);
        }
        return code;
    }

    /** Registers a phone on the stub the way RegistActivity does; returns the user id */
    public static String register(String phone, String passwd) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = "http://service.example";
        Response image = client.newCall(new Request.Builder().url(base + "/servlet/validateCodeServlet?t=1").build()).execute();
        String cookie = image.header("Set-Cookie");
        image.close();
        post(client, base + "/api/user/getSMSCode", cookie, "phone", phone, "validcode", "0000", "type", "1");
        JSONObject answer = post(client, base + "/api/user/register", cookie, "phone", phone, "passwd", passwd,
                "checknum", smsCode(phone), "validcode", "0000", "type", "0", "channel", "2");
        return String.valueOf(answer.getInt("userid"));
    }

    /** Posts a form to the stub, as the app's screens do */
    public static JSONObject post(String url, String... form) throws Exception {
        return post(new OkHttpClient(), url, "", form);
    }

    private static JSONObject post(OkHttpClient client, String url, String cookie, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(url).header("Cookie", cookie)
                .post(body.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Runs the main looper until the condition holds, while network threads answer */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
            }
            // the clock moves on too, so that layout passes and delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
