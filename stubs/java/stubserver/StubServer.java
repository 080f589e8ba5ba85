// Stub backend server: one 127.0.0.1 port serving the app's REST API and socket.io (EIO 3), plus test hooks.
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.scheduler.CancelableScheduler;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Start with {@link #start()} (free port, default seed) and stop with {@link #stop()}. REST routes and
 * socket events are registered by the routes classes; every request and event runs under the Store's
 * monitor. Order changes go to the sender and to every socket of the order's kitchen room (admins,
 * sub-admins) and branch room (kitchen managers).
 */
public class StubServer {
    public static final String DEFAULT_SEED = System.getProperty("stubserver.seed", "stubs/seed.json");
    private static final ObjectMapper JACKSON = new ObjectMapper();
    private static final boolean LOG = Boolean.getBoolean("stubserver.log");

    interface Handler {
        /** Returns a JsonElement (sent as JSON), a {@link Raw}, or null for 404. */
        Object handle(Req r) throws Exception;
    }

    interface Event {
        void handle(SocketIOClient c, JsonObject data) throws Exception;
    }

    static final class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** A request: query, form and JSON-body parameters, and the {name} parts of the route. */
    static final class Req {
        final String method, path;
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>(), vars = new HashMap<>();
        JsonObject json = new JsonObject();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A parameter from the form, else the JSON body, else the query; null if absent. */
        String p(String k) {
            if (form.containsKey(k)) return form.get(k);
            if (json.has(k)) return Store.str(json, k);
            return query.containsKey(k) ? query.get(k) : vars.get(k);
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null ? def : v;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler h;

        Route(String method, String pattern, Handler h) {
            this.method = method;
            this.parts = split(pattern);
            this.h = h;
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, int[]> failures = new HashMap<>();
    private final SocketIOServer io;
    private final int port;

    private StubServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        this.port = port > 0 ? port : freePort();
        Configuration cfg = new Configuration();
        cfg.setHostname("127.0.0.1");
        cfg.setPort(this.port);
        cfg.setAllowCustomRequests(true);
        cfg.setMaxHttpContentLength(64 << 20);
        cfg.setMaxFramePayloadLength(64 << 20);
        cfg.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(cfg);
        ((CancelableScheduler) field(field(io, SocketIOServer.class, "pipelineFactory"), SocketIOChannelInitializer.class, "scheduler")).shutdown();
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline p) {
                super.addSocketioHandlers(p);
                p.addBefore(WRONG_URL_HANDLER, "stubRest", new Http());
            }
        });
        io.addDisconnectListener(c -> {
            synchronized (store) {
                store.sockets.remove(c.getSessionId());
            }
        });
        io.addPingListener(c -> noopWhileUpgrading(c, 0));
        new SessionRoutes(this);
        new OrderRoutes(this);
        new MenuRoutes(this);
        new PromoRoutes(this);
        new HistoryRoutes(this);
        new FileRoutes(this);
    }

    /** Starts on a free port of 127.0.0.1 with the default seed (stubs/seed.json, or -Dstubserver.seed). */
    public static StubServer start() throws IOException {
        return start(0, DEFAULT_SEED);
    }

    public static StubServer start(String seedPath) throws IOException {
        return start(0, seedPath);
    }

    /** port 0 = a free port. */
    public static StubServer start(int port, String seedPath) throws IOException {
        StubServer s = new StubServer(port, Paths.get(seedPath));
        s.io.start();
        return s;
    }

    /**
     * Answers the client's polls with a noop every 100 ms while it moves to the websocket, as engine.io's
     * server does (for up to 10 s). netty-socketio sends one noop on the probe: the client can take it in
     * a poll it had open before the probe's reply, and then the poll it opens next waits forever, the
     * upgrade never ends and the client sends nothing more (join, adduser, ...).
     */
    private void noopWhileUpgrading(SocketIOClient c, int times) {
        if (c.getTransport() != Transport.POLLING || !c.isChannelOpen() || times == 100) return;
        if (times > 0) ((NamespaceClient) c).getBaseClient().send(new Packet(PacketType.NOOP), Transport.POLLING);
        ((EventLoopGroup) field(io, SocketIOServer.class, "workerGroup")).schedule(() -> noopWhileUpgrading(c, times + 1), 100, TimeUnit.MILLISECONDS);
    }

    public int port() {
        return port;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Stops the server and releases the port (netty's groups are told to stop without the 2 s quiet period). */
    public void stop() {
        for (String group : new String[]{"bossGroup", "workerGroup"})
            ((EventLoopGroup) field(io, SocketIOServer.class, group)).shutdownGracefully(0, 2, TimeUnit.SECONDS);
        io.stop();
        try (var files = Files.walk(store.uploads)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
            // a temp directory, left to the system
        }
    }

    /**
     * A private field of netty-socketio: the default pipeline's timer (replaced by ours, stopped so that
     * netty reports no leak) and the event loop groups (for a quick stop, and the noops while upgrading).
     */
    private static Object field(Object o, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SEED);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.url());
        new CountDownLatch(1).await();
    }

    private static int freePort() throws IOException {
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return ss.getLocalPort();
        }
    }

    // ---- registration, used by the routes classes ----

    void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    void on(String event, Event h) {
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            JsonElement e = data == null ? JsonNull.INSTANCE : JsonParser.parseString(JACKSON.writeValueAsString(data));
            JsonObject d = e.isJsonObject() ? e.getAsJsonObject() : Store.obj("value", e);
            synchronized (store) {
                h.handle(client, d);
            }
        });
    }

    // ---- socket output ----

    /** Sends a JSON payload (JsonElement) or a plain string to one socket. */
    void emit(SocketIOClient c, String event, Object payload) {
        try {
            c.sendEvent(event, payload instanceof JsonElement ? JACKSON.readValue(payload.toString(), Object.class) : payload);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends to the sender (may be null) and to every socket of the order's kitchen and branch rooms, once each. */
    void toOrderRooms(JsonObject order, SocketIOClient sender, String event, Object payload) {
        Map<Object, SocketIOClient> to = new LinkedHashMap<>();
        if (sender != null) to.put(sender.getSessionId(), sender);
        for (String room : new String[]{"kitchen-" + Store.num(order, "kitchen_id"), "area-" + Store.num(order, "kitchen_areas_id")})
            for (SocketIOClient c : io.getRoomOperations(room).getClients()) to.putIfAbsent(c.getSessionId(), c);
        for (SocketIOClient c : to.values()) emit(c, event, payload);
    }

    /** The push after every order change: sendData1 with the order id as a plain string. */
    void orderChanged(SocketIOClient sender, JsonObject order) {
        toOrderRooms(order, sender, "sendData1", String.valueOf(Store.id(order)));
    }

    /** Binds a socket to a user: managers join their branch room, everybody else their kitchen room. */
    void bind(SocketIOClient c, JsonObject user) {
        unbind(c);
        store.sockets.put(c.getSessionId(), Store.id(user));
        c.joinRoom(Store.isManager(user) ? "area-" + Store.num(user, "kitchen_areas_id") : "kitchen-" + Store.num(user, "kitchen_id"));
    }

    void unbind(SocketIOClient c) {
        store.sockets.remove(c.getSessionId());
        for (String room : new ArrayList<>(c.getAllRooms())) if (!room.isEmpty()) c.leaveRoom(room);
    }

    JsonObject userOf(SocketIOClient c) {
        Long id = store.sockets.get(c.getSessionId());
        return id == null ? null : store.users.get(id);
    }

    // ---- HTTP ----

    private static String[] split(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
    }

    private Object dispatch(Req r) throws Exception {
        String[] parts = split(r.path);
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.parts.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (rt.parts[i].startsWith("{")) vars.put(rt.parts[i].substring(1, rt.parts[i].length() - 1), parts[i]);
                else ok = rt.parts[i].equals(parts[i]);
            }
            if (!ok) continue;
            r.vars.putAll(vars);
            synchronized (store) {
                return rt.h.handle(r);
            }
        }
        return null;
    }

    private final class Http extends SimpleChannelInboundHandler<FullHttpRequest> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
            QueryStringDecoder q = new QueryStringDecoder(req.uri());
            Req r = new Req(req.method().name(), QueryStringDecoder.decodeComponent(q.rawPath()));
            Integer fail;
            synchronized (failures) {
                int[] f = failures.get(String.join("/", split(r.path)));
                fail = f == null || f[1] == 0 ? null : f[0];
                if (fail != null) f[1]--;
            }
            if (fail != null && fail == 0) {
                ctx.close();
                return;
            }
            q.parameters().forEach((k, v) -> r.query.put(k, v.get(0)));
            String body = req.content().toString(StandardCharsets.UTF_8).trim();
            String type = String.valueOf(req.headers().get(HttpHeaderNames.CONTENT_TYPE));
            Object out;
            try {
                if (type.contains("json") || body.startsWith("{")) {
                    if (body.startsWith("{")) r.json = JsonParser.parseString(body).getAsJsonObject();
                } else if (!body.isEmpty()) {
                    new QueryStringDecoder(body, StandardCharsets.UTF_8, false, 100_000).parameters().forEach((k, v) -> r.form.put(k, v.get(0)));
                }
                out = fail == null ? dispatch(r) : null;
            } catch (Exception e) {
                System.err.println("stubserver " + r.method + " " + r.path + ": " + e);
                out = Store.obj("error", true, "message", String.valueOf(e));
            }
            FullHttpResponse res;
            if (fail != null) {
                res = response(HttpResponseStatus.valueOf(fail), Store.obj("error", true, "message", "Failed by the test").toString()
                        .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else if (out == null) {
                res = response(HttpResponseStatus.NOT_FOUND, Store.obj("error", true, "message", "Not found: " + r.path).toString()
                        .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else if (out instanceof Raw) {
                res = response(HttpResponseStatus.OK, ((Raw) out).body, ((Raw) out).type);
            } else {
                res = response(HttpResponseStatus.OK, out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
            if (LOG) System.out.println("stubserver " + r.method + " " + req.uri().replaceAll("(?<=.{120}).*", "…") + " -> " + res.status().code());
            boolean keepAlive = HttpUtil.isKeepAlive(req);
            if (keepAlive) res.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
            var f = ctx.writeAndFlush(res);
            if (!keepAlive) f.addListener(ChannelFutureListener.CLOSE);
        }

        private FullHttpResponse response(HttpResponseStatus status, byte[] body, String type) {
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(body));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
            res.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, body.length);
            return res;
        }
    }

    // ---- test hooks (thread-safe; they return copies) ----

    /**
     * The next {@code times} requests to that path (e.g. "adminLogin", "kitchen/shutdownkitchen") are not
     * carried out: each answers with that HTTP status and an error body, or with status 0 the connection
     * closes unanswered, as on a network failure (a client may retry that once).
     */
    public void failNext(String path, int status, int times) {
        synchronized (failures) {
            failures.put(String.join("/", split(path)), new int[]{status, times});
        }
    }

    /** Runs the action while every request waits unanswered, as on a slow network; they are answered after it. */
    public void holding(Runnable action) {
        synchronized (store) {
            action.run();
        }
    }

    /** Creates a new order (status 100, delivery now) for a branch of a kitchen, announces it to that kitchen, returns its id. */
    public long createOrder(long kitchenId, long areaId) {
        return createOrder(kitchenId, areaId, "1");
    }

    /** deliveryType "1" now, "2" later, "3" pickup. Emits orderCreatedCallback, then sendData1 with the id. */
    public long createOrder(long kitchenId, long areaId, String deliveryType) {
        synchronized (store) {
            JsonObject area = store.areas.get(areaId);
            if (area == null || Store.num(area, "kitchen_id") != kitchenId)
                throw new IllegalArgumentException("no branch " + areaId + " in kitchen " + kitchenId);
            JsonObject o = store.newOrder(areaId, deliveryType);
            toOrderRooms(o, null, "orderCreatedCallback", Store.obj("id", String.valueOf(Store.id(o)), "message", "New order received."));
            orderChanged(null, o);
            return Store.id(o);
        }
    }

    /** Status change from outside the app (driver app or customer: 301, 303, 304, 311, ...); comments are stored for 311. Emits sendData1. */
    public void setOrderStatus(long orderId, String status, String comments) {
        synchronized (store) {
            JsonObject o = store.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            store.setStatus(o, status, System.currentTimeMillis());
            if (comments != null) o.addProperty("comments", comments);
            JsonObject to = o.getAsJsonObject("deliveryAddress");
            if (o.has("lastDriverLatitude") && (status.equals("303") || status.equals("304"))) {
                o.addProperty("lastDriverLatitude", Store.str(to, "latitude"));
                o.addProperty("lastDriverLongitude", Store.str(to, "longitude"));
            }
            orderChanged(null, o);
        }
    }

    public void setStoreVersion(String version) {
        synchronized (store) {
            store.storeVersion = version;
        }
    }

    public String storeVersion() {
        synchronized (store) {
            return store.storeVersion;
        }
    }

    /** The order as the app receives it, or null. */
    public JsonObject order(long id) {
        return copy(store.orders, id);
    }

    /** The user (without password) with that email, or null. */
    public JsonObject user(String email) {
        synchronized (store) {
            JsonObject u = store.userByEmail(email);
            return u == null ? null : Store.view(u);
        }
    }

    public boolean checkPassword(String email, String password) {
        synchronized (store) {
            JsonObject u = store.userByEmail(email);
            return u != null && password != null && password.equals(Store.str(u, "_password"));
        }
    }

    /** The last OTP sent to that email, or null. */
    public String lastOtp(String email) {
        synchronized (store) {
            return Store.str(store.userByEmail(email), "_lastOtp");
        }
    }

    /** The device token stored at login for that email (cleared by logMeOut), or null. */
    public String deviceToken(String email) {
        synchronized (store) {
            return Store.str(store.userByEmail(email), "_device");
        }
    }

    /** A promo code as /promocode/GetPromocodeList returns it, or null (also once deleted). */
    public JsonObject promo(long id) {
        synchronized (store) {
            JsonObject p = store.promos.get(id);
            return p == null ? null : PromoRoutes.view(p);
        }
    }

    public JsonObject menuItem(long id) {
        return copy(store.items, id);
    }

    public JsonObject category(long id) {
        return copy(store.categories, id);
    }

    public JsonObject branch(long id) {
        return copy(store.areas, id);
    }

    public JsonObject kitchen(long id) {
        return copy(store.kitchens, id);
    }

    /** A file stored by the image upload (§6.6) or shipped with the seed, or null. */
    public Path uploadedFile(String name) {
        synchronized (store) {
            return FileRoutes.find(store, name);
        }
    }

    private JsonObject copy(Map<Long, JsonObject> map, long id) {
        synchronized (store) {
            JsonObject o = map.get(id);
            return o == null ? null : Store.view(o);
        }
    }
}
