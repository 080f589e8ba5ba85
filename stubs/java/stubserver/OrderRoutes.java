// Stub backend: live orders, the kitchen open/closed toggle, drivers and the order events of socket.io.
package stubserver;

import com.corundumstudio.socketio.SocketIOClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class OrderRoutes {
    private final StubServer s;
    private final Store st;

    OrderRoutes(StubServer s) {
        this.s = s;
        this.st = s.store;
        s.route("POST", "/orders/getLiveOrders", this::liveOrders);
        s.route("POST", "/kitchen/shutdownkitchen", this::kitchenShutdown);
        s.route("POST", "/stub/createOrder", r -> Store.obj("id", s.createOrder(Store.lng(r.p("kitchen_id")),
                Store.lng(r.p("kitchen_areas_id")), r.p("delivery_type", "1"))));
        s.on("setKitchenAccpect", this::accept);
        s.on("setKitchenAccpectAdv", this::acceptLater);
        s.on("setKitchenReject", this::reject);
        s.on("KitchenSubmitted", (c, d) -> move(c, d, Set.of("202", "205"), null, "204", "Order sumitted successfully."));
        s.on("readytopickupOrder", (c, d) -> move(c, d, Set.of("204", "205"), "3", "309", "Pickup successfully."));
        s.on("markAsDelivered", (c, d) -> move(c, d, Store.LIVE, null, "400", "delivered."));
        s.on("markAsCancelled", this::cancel);
        s.on("assigneDriverList", this::driverList);
        s.on("assigneDriver", this::assignDriver);
    }

    /** §2.1: the live list of the kitchen (a manager's branch), or one order whatever its status. */
    private Object liveOrders(StubServer.Req r) {
        long kitchenId = Store.lng(r.p("kitchen_id"));
        long area = st.areaScope(r.p("LoggedUserID"), r.p("kitchen_areas_id"), kitchenId);
        String orderId = r.p("orderid", "").trim();
        JsonArray list = new JsonArray();
        if (!orderId.isEmpty()) {
            JsonObject o = st.orders.get(Store.lng(orderId));
            if (o != null) list.add(Store.view(o));
        } else {
            for (JsonObject o : st.ordersOf(kitchenId, area)) if (Store.LIVE.contains(Store.str(o, "status"))) list.add(Store.view(o));
        }
        JsonObject k = st.kitchens.get(kitchenId);
        return Store.obj("getliveorders", Store.obj("kitchenshutdown", k == null ? "0" : Store.str(k, "isshutdown"),
                "audiostatus", st.audioStatus(kitchenId, area), "orders", list));
    }

    /** §3.2, idempotent. */
    private Object kitchenShutdown(StubServer.Req r) {
        JsonObject k = st.kitchens.get(Store.lng(r.p("kitchenid")));
        String flag = r.p("isshutdown", "");
        if (k == null || !(flag.equals("0") || flag.equals("1"))) return Store.obj("error", true, "message", "Unknown kitchen or status.");
        k.addProperty("isshutdown", flag);
        return Store.obj("error", false, "message", flag.equals("1") ? "Kitchen is closed." : "Kitchen is open.", "isshutdown", flag);
    }

    private JsonObject order(JsonObject d) {
        return st.orders.get(Store.num(d, "id"));
    }

    private static String status(JsonObject o) {
        return Store.str(o, "status");
    }

    /** audiostatus of the sender's scope (a manager's branch, else the order's kitchen). */
    private String audio(SocketIOClient c, JsonObject o) {
        JsonObject u = s.userOf(c);
        long area = u != null && Store.isManager(u) ? Store.num(u, "kitchen_areas_id") : -1;
        return st.audioStatus(Store.num(o, "kitchen_id"), area);
    }

    private JsonObject data(JsonObject o, SocketIOClient c) {
        return Store.obj("id", String.valueOf(Store.id(o)), "status", status(o), "orderStatus", Store.str(o, "orderStatus"), "audiostatus", audio(c, o));
    }

    private void accept(SocketIOClient c, JsonObject d) {
        JsonObject o = order(d);
        long minutes = Store.num(d, "timeTaken");
        if (o != null && minutes > 0 && Set.of("100", "205").contains(status(o))) {
            st.setStatus(o, "202", System.currentTimeMillis());
            o.addProperty("ttm", String.valueOf(minutes));
        }
        acceptReply(c, d, o, "202", minutes > 0 ? "Order can not be accepted." : "Preparation time is missing.");
    }

    private void acceptLater(SocketIOClient c, JsonObject d) {
        JsonObject o = order(d);
        if (o != null && "100".equals(status(o))) st.setStatus(o, "205", System.currentTimeMillis());
        acceptReply(c, d, o, "205", "Order can not be accepted.");
    }

    /** setKitchenAccpectCallback first, then sendData1 (the app restarts its screen on any other message). */
    private void acceptReply(SocketIOClient c, JsonObject d, JsonObject o, String to, String error) {
        if (o != null && to.equals(status(o))) s.emit(c, "setKitchenAccpectCallback", Store.obj("message", "Order is in process.", "data", data(o, c)));
        else s.emit(c, "setKitchenAccpectCallback", Store.obj("message", o == null ? "Order not found." : error, "data", Store.obj("id", Store.str(d, "id"))));
        if (o != null) s.orderChanged(c, o);
    }

    private void reject(SocketIOClient c, JsonObject d) {
        JsonObject o = order(d);
        String reason = Store.str(d, "comments");
        String message = "Order rejected.";
        if (o == null) message = "Order not found.";
        else if (reason == null || reason.trim().length() < 10) message = "Please give a reason of at least 10 characters.";
        else if (Set.of("100", "205").contains(status(o))) {
            st.setStatus(o, "203", System.currentTimeMillis());
            o.addProperty("comments", reason);
        } else if (!"203".equals(status(o))) message = "Order can not be rejected.";
        s.emit(c, "setKitchenRejectCallback", Store.obj("message", message,
                "data", Store.obj("id", Store.str(d, "id"), "audiostatus", o == null ? "0" : audio(c, o))));
        if (o != null) s.orderChanged(c, o);
    }

    /** A transition answered by requestOrderCallback: from one of {@code from} (and of that delivery type) to {@code to}. */
    private void move(SocketIOClient c, JsonObject d, Set<String> from, String type, String to, String message) {
        JsonObject o = order(d);
        boolean ok = o != null && (to.equals(status(o)) || from.contains(status(o)) && (type == null || type.equals(Store.str(o, "delivery_type"))));
        if (ok && !to.equals(status(o))) st.setStatus(o, to, System.currentTimeMillis());
        requestReply(c, d, o, ok, "", message);
    }

    private void cancel(SocketIOClient c, JsonObject d) {
        JsonObject o = order(d);
        String reason = Store.str(d, "cancelReason");
        boolean ok = o != null && reason != null && reason.length() > 10 && (Store.LIVE.contains(status(o)) || "103".equals(status(o)));
        if (ok && !"103".equals(status(o))) {
            st.setStatus(o, "103", System.currentTimeMillis());
            o.addProperty("cancelReason", reason);
        }
        requestReply(c, d, o, ok, "MAC", "Cancelled successfully.");
    }

    /** requestOrderCallback (caseID is required by the app; "MAC" rows are matched on data.order_id), then sendData1. */
    private void requestReply(SocketIOClient c, JsonObject d, JsonObject o, boolean ok, String caseId, String message) {
        String id = o == null ? Store.str(d, "id") : String.valueOf(Store.id(o));
        JsonObject data = ok ? data(o, c) : Store.obj("id", id);
        data.addProperty("order_id", id);
        String why = o == null ? "Order not found." : "Order can not be changed in its current status.";
        s.emit(c, "requestOrderCallback", Store.obj("caseID", ok ? caseId : "ERR", "message", ok ? message : why, "data", data));
        if (o != null) s.orderChanged(c, o);
    }

    /** §4: drivers of the kitchen, to the sender only. */
    private void driverList(SocketIOClient c, JsonObject d) {
        long kitchenId = Store.num(d, "kitchen_id");
        JsonObject o = order(d);
        if (!st.kitchens.containsKey(kitchenId) && o != null) kitchenId = Store.num(o, "kitchen_id");
        JsonArray list = new JsonArray();
        for (JsonObject dr : st.drivers.values())
            if (Store.num(dr, "kitchen_id") == kitchenId)
                list.add(Store.obj("id", String.valueOf(Store.id(dr)), "firstname", Store.str(dr, "firstname"),
                        "lastname", Store.str(dr, "lastname"), "phonenumber", Store.str(dr, "phonenumber")));
        s.emit(c, "getAssigneDriverList", Store.obj("message", list.size() > 0 ? "List Found." : "No driver found.", "data", list));
    }

    /** orderList is a string holding a JSON array of order ids; falls back to id. Delivery orders 204/205 → 310. */
    private void assignDriver(SocketIOClient c, JsonObject d) {
        List<JsonObject> targets = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(Store.str(d, "orderList")).getAsJsonArray()) targets.add(st.orders.get(Store.lng(e.getAsString())));
        } catch (RuntimeException e) {
            targets.clear();
        }
        if (targets.isEmpty()) targets.add(order(d));
        JsonObject driver = st.drivers.get(Store.num(d, "driver_id"));
        for (JsonObject o : targets) {
            boolean ok = o != null && driver != null && Store.num(driver, "kitchen_id") == Store.num(o, "kitchen_id")
                    && !"3".equals(Store.str(o, "delivery_type")) && Set.of("204", "205", "310").contains(status(o));
            if (ok) st.assignDriver(o, driver, System.currentTimeMillis());
            JsonObject req = o == null ? d : Store.obj("id", String.valueOf(Store.id(o)));
            requestReply(c, req, o, ok, "", "Assigne successfully.");
        }
    }
}
