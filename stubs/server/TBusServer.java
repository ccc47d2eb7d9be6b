// Stand-in for the TBus backend (the real TBus server can't be had): a small working replacement that
// serves the /v1/ paths of com.solmero.tbus.api.Api on 127.0.0.1, checks authSign as Command computes it,
// decrypts the RSA fields with the key pair whose public key it serves, and keeps its state in memory,
// seeded from /server/tbus-data.json. SMS sign-in is a plain stand-in: the code is printed, not sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

public class TBusServer {

    static final String AUTH_APP_KEY = "YOUR_AUTH_APP_KEY";
    static final String AUTH_SECRET = "YOUR_AUTH_SECRET";

    private final HttpServer http;
    private final KeyPair keyPair;
    private final TBusBackend backend;

    private TBusServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new TBusBackend(loadSeed(), this::decrypt, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static TBusServer start(int port) {
        try {
            return new TBusServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("TBus server stand-in did not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS stand-in's channel: the code issued for that verifyId, or null. */
    public String verifyCode(String verifyId) {
        synchronized (backend) {
            return backend.verifyCode(verifyId);
        }
    }

    public static void main(String[] args) {
        TBusServer server = start(Integer.getInteger("tbus.server.port", 8080));
        System.out.println("TBus server stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    private static JSONObject loadSeed() throws Exception {
        try (InputStream in = TBusServer.class.getResourceAsStream("/server/tbus-data.json")) {
            if (in == null) {
                throw new IOException("/server/tbus-data.json is not on the classpath");
            }
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        TBusBackend.Answer answer;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            String action = path.startsWith("/v1/") ? path.substring(4) : null;
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("common/getPublicKey".equals(action)) {
                answer = TBusBackend.Answer.ok(TBusBackend.obj("publicKey",
                    Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())));
            } else {
                answer = null;
                if (action != null) {
                    checkSign(params);
                    synchronized (backend) {
                        answer = backend.serve(action, params);
                    }
                }
                if (answer == null) {
                    status = 404;
                    answer = TBusBackend.Answer.fail("404", "接口不存在");
                }
            }
        } catch (TBusBackend.Refusal r) {
            answer = TBusBackend.Answer.fail(r.code, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = TBusBackend.Answer.fail("9999", "服务器内部错误");
        }
        byte[] body = answer.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** authSign = md5(AUTH_APP_KEY + sorted k=v of all other parameters, raw values + AUTH_SECRET). */
    private static void checkSign(Map<String, String> params) throws Exception {
        StringBuilder s = new StringBuilder(AUTH_APP_KEY);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("authAppkey") && !e.getKey().equals("authSign")) {
                s.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        s.append(AUTH_SECRET);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        if (!AUTH_APP_KEY.equals(params.get("authAppkey")) || !params.containsKey("authTimespan")
            || !hex.toString().equals(params.get("authSign"))) {
            throw new TBusBackend.Refusal("1001", "签名校验失败");
        }
    }

    private String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new TBusBackend.Refusal("1003", "加密参数无法解密");
        }
    }
}
