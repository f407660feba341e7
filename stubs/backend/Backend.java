// Stand-in for the app's backend server, which cannot be had: a small working replacement
// written for this project. It answers the app's POST api/<name>.aspx requests from the content
// in stubs/backend/data.json and from what the app sends while it runs (kept in memory), serves a
// placeholder PNG under img/ and small HTML pages under page/, all on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class Backend {

    /** One endpoint: the form parameters in (absent or empty values left out), the answer out. */
    public interface Endpoint {
        JSONObject handle(Map<String, String> params) throws Exception;
    }

    /** Thrown by an endpoint when the request cannot be met; becomes resultCode "1" with msg. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String msg) {
            super(msg);
        }
    }

    private static String base;
    private static HttpServer server;
    private static Store store;
    private static KeyPair keys;
    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private Backend() {
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 (ephemeral port), points the app at it through
     * the system property "mm.api.host" and returns its base URL ("http://127.0.0.1:<port>/").
     * Later calls return the same URL.
     */
    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            keys = gen.generateKeyPair();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            Store st = Store.load(url);
            Map<String, Endpoint> m = new HashMap<>();
            m.put("homePageInfo", Backend::homePageInfo);
            AccountApi.register(st, m);
            FamilyApi.register(st, m);
            EvaluationApi.register(st, m);
            EarlyEduApi.register(st, m);
            ActivityApi.register(st, m);
            PayApi.register(st, m);
            ENDPOINTS.putAll(m);
            store = st;
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.createContext("/", Backend::serve);
            // The server's dispatcher thread takes its daemon flag from the thread that starts
            // it: started from a daemon thread, it does not keep the JVM alive.
            Thread starter = new Thread(s::start, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            base = url;
            System.setProperty("mm.api.host", url);
            return base;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    /** The base URL, or null before start(). */
    public static synchronized String baseUrl() {
        return base;
    }

    /** The public half of the key pair whose private half alipayConfig.aspx hands out (null before start()). */
    public static synchronized PublicKey publicKey() {
        return keys == null ? null : keys.getPublic();
    }

    /** The public key as X.509 (SubjectPublicKeyInfo) Base64 without line breaks. */
    public static synchronized String publicKeyBase64() {
        return keys == null ? null : Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The private key as PKCS#8 Base64 without line breaks (what alipayConfig.aspx answers). */
    static synchronized String privateKeyBase64() {
        return Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
    }

    /** The code last sent by SMS to the phone (null when none): the stand-in for the user's phone. */
    public static String sentCode(String phone) {
        synchronized (store) {
            String code = null;
            for (Store.Code c : store.codes) {
                code = c.phone.equals(phone) ? c.code : code;
            }
            return code;
        }
    }

    // ------------------------------------------------------------------ HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/api/") && path.endsWith(".aspx") && "POST".equals(method)) {
                String name = path.substring(5, path.length() - 5);
                Endpoint ep = ENDPOINTS.get(name);
                if (ep == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, String> params = form(ex.getRequestBody());
                JSONObject out;
                synchronized (store) {
                    try {
                        out = ep.handle(params);
                        JSONObject head = new JSONObject();
                        head.put("resultCode", "0");
                        for (java.util.Iterator<String> it = out.keys(); it.hasNext();) {
                            String k = it.next();
                            head.put(k, out.get(k));
                        }
                        out = head;
                    } catch (Fail f) {
                        out = new JSONObject();
                        out.put("resultCode", "1");
                        out.put("msg", f.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && "GET".equals(method)) {
                send(ex, 200, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/page/") && "GET".equals(method)) {
                String html;
                synchronized (store) {
                    html = Pages.page(store, path.substring(6));
                }
                if (html == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            JSONObject out = new JSONObject();
            try {
                out.put("resultCode", "1");
                out.put("msg", "服务器内部错误");
            } catch (Exception ignored) {
                // cannot happen with string values
            }
            System.err.println("backend stand-in: " + e);
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** application/x-www-form-urlencoded UTF-8; empty values count as absent. */
    static Map<String, String> form(InputStream in) throws IOException {
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!v.isEmpty() && !"null".equals(v)) {
                map.put(k, v);
            }
        }
        return map;
    }

    /** One plain placeholder PNG per name: a solid rectangle, its colour taken from the name's hash. */
    private static byte[] image(String name) throws IOException {
        byte[] png = IMAGES.get(name);
        if (png != null) {
            return png;
        }
        int h = name.hashCode();
        Color c = Color.getHSBColor(((h >>> 8) % 360) / 360f, 0.35f, 0.9f);
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        png = buf.toByteArray();
        IMAGES.put(name, png);
        return png;
    }

    // ------------------------------------------------------------------ home tab

    /** §22: the banners (a real JSON array); the app always sends userId "6666", so it is not read. */
    private static JSONObject homePageInfo(Map<String, String> p) throws Exception {
        JSONObject out = new JSONObject();
        org.json.JSONArray list = new org.json.JSONArray();
        org.json.JSONArray banners = store.data.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("bannerId", b.getString("id"));
            row.put("title", b.getString("title"));
            row.put("bannerImageUrl", store.img(b.getString("image")));
            row.put("linkUrl", store.page("banner-" + b.getString("id")));
            list.put(row);
        }
        out.put("dataList", list);
        return out;
    }
}
