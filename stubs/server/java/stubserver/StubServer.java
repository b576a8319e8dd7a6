// Stands in for the app's backend: one in-memory server (127.0.0.1 only) with the HTTP API (Api), the object store
// that the OBS client uploads to (PUT/GET /<bucket>/<key>), the web pages the app opens (/web/...), and the
// WebSocket that pushes orders to drivers. State comes from seed.json (State).
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import org.java_websocket.*;
import org.java_websocket.handshake.*;
import org.java_websocket.server.*;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;

import stubserver.State.*;

import static stubserver.Api.first;

/**
 * The HTTP handlers and the WebSocket callbacks read and change State inside synchronized (state)
 * blocks, and offer, offerTo, cancelled and watchers expect their caller to hold that lock
 * already. Each WebSocket accepted in onOpen carries its driver's id as its attachment, which
 * driverOf uses to map a connection back to a Driver when choosing who receives CALL_A_CAR or
 * CANCEL_CALL_CAR. A driver's next offer is the first order from Api.offers at the driver's
 * position that the driver has neither cancelled nor rejected. start waits up to ten seconds for
 * the WebSocket server's onStart, or for an error with no connection, and stops the HTTP server if
 * that wait fails.
 */
public class StubServer {
    /** All the data; lock it (synchronized (state)) when changing it while the server runs. */
    public final State state;
    private final Api api;
    private final Gson gson = new Gson();
    private HttpServer http;
    private Ws ws;

    private StubServer() {
        state = State.load();
        api = new Api(this, state);
    }

    /** Starts both servers on 127.0.0.1; 0 = a free port. */
    public static StubServer start(int httpPort, int wsPort) throws IOException, InterruptedException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.ws = s.new Ws(new InetSocketAddress("127.0.0.1", wsPort));
        s.ws.setReuseAddr(true);
        s.ws.setDaemon(true);
        s.ws.start();
        if (!s.ws.started.await(10, TimeUnit.SECONDS) || s.ws.failure != null) {
            s.http.stop(0);
            throw new IOException("WebSocket server did not start", s.ws.failure);
        }
        return s;
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/";
    }

    public void stop() {
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(8080, 8081);
        System.out.println("[stub] HTTP " + s.httpUrl() + "  WebSocket " + s.wsUrl());
        System.out.println("[stub] drivers: " + s.state.drivers.stream().map(d -> d.phone + " (examine_status "
                + d.examine_status + ")").collect(Collectors.joining(", ")));
        Thread.currentThread().join();
    }

    // ---- for tests ----

    /** The last login code sent to the phone. */
    public String smsCode(String phone) {
        return smsCode(phone, "login");
    }

    public String smsCode(String phone, String sign) {
        synchronized (state) {
            return state.smsCodes.get(phone + "/" + sign);
        }
    }

    public Driver driver(String phone) {
        synchronized (state) {
            return first(state.drivers, d -> d.phone.equals(phone));
        }
    }

    public Order order(String orderSn) {
        synchronized (state) {
            return first(state.orders, o -> o.order_sn.equals(orderSn));
        }
    }

    public List<Order> orders() {
        return state.orders;
    }

    /** Calls any path of the API in-process, e.g. call("passenger/order", Map.of()) or call("v1/user/information",
     *  Map.of(), token); returns the reply envelope {code, msg, data}. */
    public JsonObject call(String path, Map<String, String> params, String... token) {
        synchronized (state) {
            return api.handle(path, new HashMap<>(params), null, token.length > 0 ? token[0] : null);
        }
    }

    /** Sends a login code and logs in with it; returns the login data (the user, with its token). */
    public JsonObject login(String phone) {
        call("v1/sms/send", Map.of("send_phone", phone, "sms_sign", "login"));
        return call("v1/login/login", Map.of("phone", phone, "password", smsCode(phone), "login_way", "2"))
                .getAsJsonObject("data");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath().trim(), method = ex.getRequestMethod();
            Map<String, String> p = form(uri.getRawQuery());
            if (path.startsWith("/v1/") || path.startsWith("/passenger/") || path.startsWith("/admin/")) {
                Api.Upload image = body(ex, p);
                JsonObject env;
                synchronized (state) {
                    env = api.handle(path.substring(1), p, image, ex.getRequestHeaders().getFirst("token"));
                }
                int code = env.get("code").getAsInt();
                if (code != 200)
                    System.out.println("[stub] " + method + " " + path + " -> " + code + " " + env.get("msg").getAsString());
                send(ex, code == 404 ? 404 : 200, "application/json;charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/web/")) {
                web(ex, path, p);
            } else {
                obs(ex, method, uri.getRawPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null)
            ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty)
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
    }

    /** Reads a form body into p (multipart text parts, or url-encoded); returns the "image" file part, if any. */
    private static Api.Upload body(HttpExchange ex, Map<String, String> p) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded"))
            p.putAll(form(body));
        Matcher b = Pattern.compile("multipart/.*boundary=\"?([^\";]+)").matcher(type);
        Api.Upload image = null;
        if (b.find())
            for (String part : ("\r\n" + body).split("\r\n--" + Pattern.quote(b.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                String headers = utf8(part.substring(0, Math.max(0, head))), name = attr(headers, "name");
                if (head < 0 || name == null)
                    continue;
                String content = part.substring(head + 4), filename = attr(headers, "filename");
                if (filename == null) {
                    p.put(name, utf8(content));
                } else if (name.equals("image")) {
                    image = new Api.Upload();
                    image.filename = filename;
                    image.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        return image;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw != null)
            for (String kv : raw.split("&"))
                if (!kv.isEmpty()) {
                    int eq = kv.indexOf('=');
                    p.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
                }
        return p;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** OBS-style object store: PUT stores, GET/HEAD serves, the bucket itself answers the client's API probe. */
    private void obs(HttpExchange ex, String method, String rawPath) throws Exception {
        String[] parts = rawPath.substring(1).split("/", 2);
        String key = parts.length > 1 ? decode(parts[1].replace("+", "%2B")) : "";
        String id = parts[0] + "/" + key;
        ex.getResponseHeaders().set("x-obs-request-id", Long.toHexString(System.nanoTime()));
        if (key.isEmpty() && !parts[0].isEmpty()) {
            ex.getResponseHeaders().set("x-obs-api", "3.0");
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("PUT")) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            synchronized (state) {
                state.blobs.put(id, bytes);
            }
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            ex.getResponseHeaders().set("ETag", String.format("\"%032x\"", new java.math.BigInteger(1, md5)));
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            byte[] bytes;
            synchronized (state) {
                bytes = state.blobs.get(id);
            }
            String type = key.endsWith(".png") ? "image/png" : key.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            if (bytes == null)
                send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>").getBytes());
            else
                send(ex, 200, type, bytes);
        } else {
            send(ex, 405, "text/plain", "method not allowed".getBytes());
        }
    }

    /** /web/article?id=N or ?code=NAME, /web/ad/N (the recommending driver's id may follow as ?id=). */
    private void web(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String text = "页面不存在\n您访问的页面不存在";
        synchronized (state) {
            Article a = first(state.articles, x -> path.equals("/web/article")
                    && (String.valueOf(x.id).equals(p.get("id")) || x.code.equals(p.get("code"))));
            Ad ad = first(state.ads, x -> path.equals("/web/ad/" + x.id));
            if (a != null)
                text = a.title + "\n" + a.content;
            else if (ad != null)
                text = ad.title + "\n" + ad.content + (p.containsKey("id") ? "\n推荐人ID：" + p.get("id") : "");
        }
        String[] lines = esc(text).split("\n");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + lines[0] + "</title></head><body><h2>" + lines[0] + "</h2>");
        for (int i = 1; i < lines.length; i++)
            html.append("<p>").append(lines[i]).append("</p>");
        send(ex, text.startsWith("页面不存在") ? 404 : 200, "text/html;charset=utf-8",
                html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- WebSocket pushes (called with the state locked) ----

    private Driver driverOf(WebSocket c) {
        Integer id = c.getAttachment();
        return id == null ? null : first(state.drivers, d -> d.id == id);
    }

    boolean online(Driver d) {
        return ws.getConnections().stream().anyMatch(c -> d == driverOf(c));
    }

    /** The order the driver would be shown next (not one the driver turned down), or null. */
    private Order firstOffer(Driver d) {
        return api.offers(d, d.lat, d.lng, 0).stream().filter(o -> !o.driver_cancel_orders.contains(d.id)
                && !o.driver_reject_orders.contains(d.id)).findFirst().orElse(null);
    }

    private void push(WebSocket c, String event, Object data) {
        JsonObject m = new JsonObject();
        m.addProperty("event", event);
        m.addProperty("code", 200);
        m.add("data", gson.toJsonTree(data));
        if (c.isOpen())
            c.send(m.toString());
    }

    /** A new (or again pending) order: CALL_A_CAR to each connected driver for whom it is now the next offer. */
    void offer(Order o) {
        for (WebSocket c : ws.getConnections()) {
            Driver d = driverOf(c);
            if (d != null && firstOffer(d) == o)
                push(c, "CALL_A_CAR", o);
        }
    }

    /** Offers the driver's next order to the driver's connections. */
    void offerTo(Driver d) {
        Order o = firstOffer(d);
        if (o != null)
            for (WebSocket c : ws.getConnections())
                if (driverOf(c) == d)
                    push(c, "CALL_A_CAR", o);
    }

    /** The passenger cancelled: CANCEL_CALL_CAR to the order's driver, or to the drivers it was being offered to. */
    void cancelled(Order o, List<WebSocket> to) {
        JsonObject data = new JsonObject();
        data.addProperty("order_sn", o.order_sn);
        to.forEach(c -> push(c, "CANCEL_CALL_CAR", data));
    }

    /** Connections that show the order now: its driver's, or those it is the next offer for. */
    List<WebSocket> watchers(Order o) {
        List<WebSocket> to = new ArrayList<>();
        for (WebSocket c : ws.getConnections()) {
            Driver d = driverOf(c);
            if (d != null && (o.driver_id != 0 ? o.driver_id == d.id : firstOffer(d) == o))
                to.add(c);
        }
        return to;
    }

    private class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        Exception failure;

        Ws(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String token = form(URI.create(handshake.getResourceDescriptor()).getRawQuery()).get("token");
            synchronized (state) {
                Driver d = first(state.drivers, x -> token != null && token.equals(x.token));
                if (d == null) {
                    conn.close(1008, "token invalid");
                    return;
                }
                conn.setAttachment(d.id);
                offerTo(d);
            }
        }

        /** DRIVER_POSITION(_USER) move the driver (and the order's driver marker); the other events are kept on the
         *  order as what the passenger was told (DRIVER_ACCEPT_ORDER, DRIVER_STARTING_POINT, ARRIVE, ...). */
        @Override
        public void onMessage(WebSocket conn, String text) {
            JsonObject m, data;
            try {
                m = gson.fromJson(text, JsonObject.class);
                data = m.getAsJsonObject("data");
            } catch (RuntimeException e) {
                return;
            }
            if (data == null || !m.has("event"))
                return;
            String event = m.get("event").getAsString();
            synchronized (state) {
                Driver d = driverOf(conn);
                Order o = data.has("order_sn") ? order(data.get("order_sn").getAsString()) : null;
                if (d == null)
                    return;
                if (event.startsWith("DRIVER_POSITION") && data.has("lat") && data.has("lng")) {
                    d.lat = data.get("lat").getAsDouble();
                    d.lng = data.get("lng").getAsDouble();
                    if (o != null && o.driver_id == d.id) {
                        o.driver_lat = d.lat;
                        o.driver_lng = d.lng;
                    }
                } else if (o != null && (o.driver_id == d.id || o.driver_cancel_orders.contains(d.id))) {
                    o.events.add(event);
                }
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[stub] websocket: " + ex);
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }
    }
}
