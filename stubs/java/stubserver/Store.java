// Stub backend state (users, kitchens, branches, menu, drivers, orders, promo codes), seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything is kept as Gson objects; callers hold the Store's monitor while they read or change it.
 * Keys starting with "_" are internal (password, OTP, device token, order timeline) and never sent.
 * Time: an order's {@code date} is the server's local wall-clock time (JVM default zone, the app
 * runs on the same machine) as "yyyy-MM-dd HH:mm:ss"; every other timestamp is an instant in UTC,
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". "Today"/"yesterday" of the history are local days of {@code date}.
 * Seed times are relative to the load (placedMinutesAgo, placedDaysAgo, dueInDays + dueAt,
 * dueInMinutes, acceptedAfter/submittedAfter/doneAfter in minutes after placement, promo
 * startInDays/endInDays).
 */
final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final Set<String> LIVE = Set.of("100", "205", "202", "204", "309", "310", "301", "303", "304");
    static final Map<String, String> LABELS = Map.ofEntries(Map.entry("100", "Pending"), Map.entry("205", "Order Accept"),
            Map.entry("202", "Preparing"), Map.entry("204", "Ready"), Map.entry("309", "Ready for pickup"),
            Map.entry("310", "Assigned to driver"), Map.entry("301", "On the way"), Map.entry("303", "Delivered by driver"),
            Map.entry("304", "Not delivered by driver"), Map.entry("311", "Cancelled by customer"),
            Map.entry("400", "Complete"), Map.entry("103", "Cancelled"), Map.entry("203", "Rejected"));
    private static final long MIN = 60_000L;

    final Map<Long, JsonObject> kitchens = new LinkedHashMap<>(), areas = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
            drivers = new LinkedHashMap<>(), categories = new LinkedHashMap<>(), items = new LinkedHashMap<>(),
            orders = new LinkedHashMap<>(), promos = new LinkedHashMap<>();
    final List<JsonObject> customers = new ArrayList<>();
    final Map<UUID, Long> sockets = new HashMap<>();
    final Path seedUploads, uploads;
    String storeVersion;
    long nextOrderId = 1, nextPromoId = 1;
    private int nextCustomer;

    Store(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        seedUploads = seedFile.toAbsolutePath().getParent().resolve("uploads");
        uploads = Files.createTempDirectory("stubserver-uploads");
        storeVersion = str(seed, "storeVersion");
        fill(kitchens, seed, "kitchens");
        fill(areas, seed, "areas");
        fill(users, seed, "users");
        fill(drivers, seed, "drivers");
        fill(categories, seed, "categories");
        fill(items, seed, "menuitems");
        for (JsonObject u : users.values()) u.add("_password", u.remove("password"));
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.add(e.getAsJsonObject());
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = buildOrder(e.getAsJsonObject(), now);
            orders.put(id(o), o);
            nextOrderId = Math.max(nextOrderId, id(o) + 1);
        }
        LocalDate today = LocalDate.now(ZONE);
        for (JsonElement e : seed.getAsJsonArray("promocodes")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("startDate", iso(today.plusDays(num(p, "startInDays")).atStartOfDay(ZONE).toInstant().toEpochMilli()));
            p.addProperty("endDate", iso(today.plusDays(num(p, "endInDays") + 1).atStartOfDay(ZONE).toInstant().toEpochMilli() - 1000));
            p.remove("startInDays");
            p.remove("endInDays");
            promos.put(id(p), p);
            nextPromoId = Math.max(nextPromoId, id(p) + 1);
        }
    }

    private static void fill(Map<Long, JsonObject> map, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) map.put(id(e.getAsJsonObject()), e.getAsJsonObject().deepCopy());
    }

    // ---- small JSON and time helpers shared by the routes ----

    static long id(JsonObject o) {
        return num(o, "id");
    }

    /** Lenient id/number parse: "12", 12, "12.0" give 12; anything else -1. */
    static long lng(String s) {
        if (s == null) return -1;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(s.trim());
                return d == Math.rint(d) ? (long) d : -1;
            } catch (NumberFormatException e2) {
                return -1;
            }
        }
    }

    /** Like org.json getString: primitives as text, objects/arrays as JSON text, null or missing as null. */
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        return lng(str(o, k));
    }

    static double dbl(JsonObject o, String k, double def) {
        try {
            String s = str(o, k);
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == 0 ? "0" : String.format(Locale.ROOT, "%.2f", r);
    }

    static String iso(long ms) {
        return ISO.format(Instant.ofEpochMilli(ms));
    }

    static String local(long ms) {
        return LOCAL.format(Instant.ofEpochMilli(ms).atZone(ZONE));
    }

    static LocalDate localDay(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    /** Client date-time without zone ("yyyy-MM-dd'T'HH:mm:ss", device = server local time), or already ISO with Z → UTC ISO. */
    static String toIso(String s) {
        if (s == null || s.isEmpty()) return s;
        if (s.endsWith("Z")) return iso(Instant.parse(s).toEpochMilli());
        String t = s.replace(' ', 'T');
        LocalDateTime ldt = t.length() == 10 ? LocalDate.parse(t).atStartOfDay() : LocalDateTime.parse(t);
        return iso(ldt.atZone(ZONE).toInstant().toEpochMilli());
    }

    /** Builds a JsonObject from key/value pairs (values: String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    /** A copy without the internal "_" keys. */
    static JsonObject view(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String k : o.keySet()) if (k.startsWith("_")) c.remove(k);
        return c;
    }

    // ---- users, kitchens, areas ----

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) if (email != null && email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    static boolean isManager(JsonObject u) {
        return "kitchen_manager".equals(str(u, "user_type"));
    }

    /** Kitchens a user may manage, the user's own kitchen first: an admin's own, the parent admin's for a sub-admin, the one kitchen of a manager. */
    List<JsonObject> kitchensOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        if (u == null) return list;
        long own = num(u, "kitchen_id");
        if (kitchens.containsKey(own)) list.add(kitchens.get(own));
        if (isManager(u)) return list;
        long owner = "0".equals(str(u, "subadmin_id")) ? id(u) : num(u, "subadmin_id");
        for (JsonObject k : kitchens.values()) if (num(k, "OwnedBy") == owner && id(k) != own) list.add(k);
        return list;
    }

    List<JsonObject> areasOf(long kitchenId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : areas.values()) if (num(a, "kitchen_id") == kitchenId) list.add(a);
        return list;
    }

    /** The branch an order list is restricted to: a manager's own, else a real branch of that kitchen given by the client, else -1 (whole kitchen). */
    long areaScope(String userId, String areaParam, long kitchenId) {
        JsonObject u = users.get(lng(userId));
        if (u != null && isManager(u)) return num(u, "kitchen_areas_id");
        JsonObject a = areas.get(lng(areaParam));
        return a != null && num(a, "kitchen_id") == kitchenId ? id(a) : -1;
    }

    // ---- orders ----

    /** Orders of a kitchen (and branch unless -1), newest first. */
    List<JsonObject> ordersOf(long kitchenId, long areaId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values())
            if (num(o, "kitchen_id") == kitchenId && (areaId < 0 || num(o, "kitchen_areas_id") == areaId)) list.add(o);
        list.sort(Comparator.comparingLong((JsonObject o) -> num(o, "_placed")).thenComparingLong(Store::id).reversed());
        return list;
    }

    String audioStatus(long kitchenId, long areaId) {
        for (JsonObject o : ordersOf(kitchenId, areaId)) if ("100".equals(str(o, "status"))) return "100";
        return "0";
    }

    /** Status change with its label and the timeline fields the app reads. */
    void setStatus(JsonObject o, String status, long at) {
        o.addProperty("status", status);
        o.addProperty("orderStatus", LABELS.getOrDefault(status, status));
        switch (status) {
            case "202":
                o.addProperty("_accepted", at);
                o.addProperty("assigne_kitchen_time", iso(at));
                o.addProperty("assignekitchentimeadminapp", iso(at));
                break;
            case "204":
                o.addProperty("_submitted", at);
                o.addProperty("submited_time", iso(at));
                break;
            case "310":
                o.addProperty("assigne_driver_time", iso(at));
                break;
            default:
                if (!LIVE.contains(status)) {
                    o.addProperty("_done", at);
                    o.addProperty("order_delivery_time", iso(at));
                }
        }
    }

    void assignDriver(JsonObject o, JsonObject d, long at) {
        o.addProperty("driver_id", id(d));
        o.add("driver_info", obj("id", id(d), "firstname", str(d, "firstname"), "lastname", str(d, "lastname"),
                "phonenumber", str(d, "phonenumber")));
        o.addProperty("lastDriverLatitude", str(d, "latitude"));
        o.addProperty("lastDriverLongitude", str(d, "longitude"));
        setStatus(o, "310", at);
    }

    /** "MM:SS" left of the prep time when the kitchen submitted ("-" when late), "null" if never submitted. */
    static String lesstime(JsonObject o) {
        long ttm = num(o, "ttm");
        if (!o.has("_accepted") || !o.has("_submitted") || ttm < 0) return "null";
        long left = ttm * 60 - (num(o, "_submitted") - num(o, "_accepted")) / 1000;
        return (left < 0 ? "-" : "") + String.format(Locale.ROOT, "%02d:%02d", Math.abs(left) / 60, Math.abs(left) % 60);
    }

    /** Order for a test: status 100 with the first two in-stock items of the branch, the next seed customer. */
    JsonObject newOrder(long areaId, String deliveryType) {
        JsonArray lines = new JsonArray();
        for (JsonObject it : items.values()) {
            if (num(it, "kitchen_areas_id") != areaId || !it.get("isActive").getAsBoolean() || lines.size() == 2) continue;
            boolean base = it.getAsJsonArray("itembase").size() > 0;
            lines.add(base ? obj("item", id(it), "bases", JsonParser.parseString("[{\"base\":0,\"quantity\":1,\"hunger\":0}]"))
                    : obj("item", id(it), "quantity", 1));
        }
        JsonObject spec = obj("id", nextOrderId++, "kitchen_areas_id", areaId, "status", "100", "delivery_type", deliveryType,
                "customer", nextCustomer++ % customers.size(), "payment_method_id", "", "items", lines);
        if ("3".equals(deliveryType)) spec.addProperty("dueInMinutes", 30);
        JsonObject o = buildOrder(spec, System.currentTimeMillis());
        orders.put(id(o), o);
        return o;
    }

    /** The full order object of the contract (§2.2) from a compact seed spec. */
    JsonObject buildOrder(JsonObject s, long now) {
        JsonObject area = areas.get(num(s, "kitchen_areas_id"));
        JsonObject k = kitchens.get(num(area, "kitchen_id"));
        JsonObject c = customers.get((int) Math.max(0, num(s, "customer")) % customers.size());
        String type = s.has("delivery_type") ? str(s, "delivery_type") : "1";
        long days = Math.max(0, num(s, "placedDaysAgo"));
        long placed = now - days * 86_400_000L - Math.max(0, num(s, "placedMinutesAgo")) * MIN;
        LocalDate day = LocalDate.now(ZONE).minusDays(days);
        placed = Math.max(placed, day.atStartOfDay(ZONE).toInstant().toEpochMilli() + MIN);
        long due = placed;
        if (s.has("dueInDays")) {
            LocalTime at = LocalTime.parse(s.has("dueAt") ? str(s, "dueAt") : "12:30");
            due = LocalDate.now(ZONE).plusDays(num(s, "dueInDays")).atTime(at).atZone(ZONE).toInstant().toEpochMilli();
        } else if (s.has("dueInMinutes")) {
            due = placed + num(s, "dueInMinutes") * MIN;
        }

        JsonArray menuItems = new JsonArray(), menuItemOrders = new JsonArray();
        double subtotal = 0;
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject it = items.get(num(line, "item"));
            JsonObject snap = obj("id", id(it), "name", str(it, "name"), "title", str(it, "name"), "unit_price", str(it, "unit_price"),
                    "hungar_level", num(it, "hungar_level"), "itemCode", str(it, "itemCode"), "veg_type", str(it, "veg_type"),
                    "spicy_type", str(it, "spicy_type"), "descriptionShort", str(it, "descriptionShort"),
                    "menuitems_category_id", num(it, "menuitems_category_id"), "kitchen_id", num(it, "kitchen_id"),
                    "kitchen_areas_id", num(it, "kitchen_areas_id"));
            JsonArray adds = it.getAsJsonArray("additionals");
            double total;
            long qty;
            if (line.has("bases")) {
                JsonArray baseData = new JsonArray(), hunger = new JsonArray(), addData = new JsonArray();
                total = 0;
                qty = 0;
                for (JsonElement be : line.getAsJsonArray("bases")) {
                    JsonObject b = be.getAsJsonObject();
                    JsonObject base = it.getAsJsonArray("itembase").get((int) num(b, "base")).getAsJsonObject();
                    JsonObject level = it.getAsJsonArray("hungar_level_obj").get((int) Math.max(0, num(b, "hunger"))).getAsJsonObject();
                    long q = num(b, "quantity");
                    baseData.add(obj("selectedQuentity", String.valueOf(q), "name", str(base, "name"), "subAmount", str(base, "amount")));
                    hunger.add(obj("level", str(level, "name"), "amount", str(level, "amount")));
                    JsonArray chosen = new JsonArray();
                    total += q * dbl(base, "amount", 0);
                    if (b.has("additionals")) for (JsonElement ai : b.getAsJsonArray("additionals")) {
                        JsonObject a = adds.get(ai.getAsInt()).getAsJsonObject();
                        chosen.add(obj("name", str(a, "name"), "amount", str(a, "amount")));
                        total += dbl(a, "amount", 0);
                    }
                    addData.add(chosen);
                    qty += q;
                }
                snap.add("itembase", obj("baseData", baseData));
                snap.add("order_hunger", obj("hungarlevelData", hunger));
                snap.add("additionals", obj("additionalData", addData));
            } else {
                qty = num(line, "quantity");
                total = qty * dbl(it, "unit_price", 0);
                JsonArray chosen = new JsonArray();
                if (line.has("additionals")) for (JsonElement ai : line.getAsJsonArray("additionals")) {
                    JsonObject a = adds.get(ai.getAsInt()).getAsJsonObject();
                    chosen.add(obj("name", str(a, "name"), "amount", str(a, "amount")));
                    total += dbl(a, "amount", 0);
                }
                if (chosen.size() > 0) snap.add("additionals", obj("additionalData", chosen));
            }
            if (line.has("request")) snap.add("itemspecialrequest", obj("request", str(line, "request")));
            menuItems.add(snap);
            menuItemOrders.add(obj("order_id", num(s, "id"), "menuitem_id", id(it), "quantity", String.valueOf(qty),
                    "itemamount", money(total / Math.max(1, qty)), "totalitemamt", money(total)));
            subtotal += total;
        }
        double tax = Math.round(subtotal * dbl(k, "tax", 0)) / 100.0;
        double fee = "3".equals(type) ? 0 : dbl(s, "fee", 3.99);
        double discount = dbl(s, "discountAmount", 0);

        JsonObject o = obj("id", num(s, "id"), "user_id", num(c.getAsJsonObject("user"), "id"), "kitchen_id", id(k),
                "kitchen_areas_id", id(area), "status", "100", "orderStatus", LABELS.get("100"),
                "is_new", s.has("is_new") ? str(s, "is_new") : "1",
                "date", local(placed), "dateTime_UTC", iso(due), "dateTZ", iso(due),
                "ttm", null, "assignekitchentimeadminapp", null, "assigne_kitchen_time", null,
                "totalAmount", money(subtotal + tax + fee - discount),
                "credit_type", obj("TW", "0", "RW", "0", "DA", money(discount), "fee", "0"),
                "cashbackAmount", s.has("cashbackAmount") && s.get("cashbackAmount").isJsonNull() ? null : money(dbl(s, "cashbackAmount", 0)), "finalTaxAmount", money(tax), "totalRoundOffAmount", "0",
                "feeafterdistance", fee, "specialRequest", s.has("specialRequest") ? str(s, "specialRequest") : "",
                "cashInfo", s.has("cashInfo") ? str(s, "cashInfo") : "", "warnInfo", "",
                "pickup_address", str(area, "area"),
                "delivery_time", DateTimeFormatter.ofPattern("hh:mm a", Locale.ROOT).format(Instant.ofEpochMilli(due).atZone(ZONE)),
                "delivery_type", type, "pickupData", "1".equals(type) ? new JsonPrimitive("") : pickupData(due, "2".equals(type) || s.has("dueInMinutes")),
                "payment_method_id", s.has("payment_method_id") ? str(s, "payment_method_id") : "",
                "kitchen", obj("id", id(k), "name", str(k, "name"), "isPickupOrders", str(k, "isPickupOrders"),
                        "minimum_cart_amount", str(k, "minimum_cart_amount"), "minimum_cart_fee", str(k, "minimum_cart_fee"),
                        "description", str(k, "description"), "kitchenStartTime", str(k, "kitchenStartTime"),
                        "kitchenEndTime", str(k, "kitchenEndTime"), "tax", str(k, "tax"), "logo", str(k, "logo")),
                "kitchenArea", obj("id", id(area), "area", str(area, "area"), "branchname", str(area, "branchname"),
                        "latitude", str(area, "latitude"), "longitude", str(area, "longitude")),
                "user", c.getAsJsonObject("user").deepCopy(), "deliveryAddress", c.getAsJsonObject("deliveryAddress").deepCopy(),
                "driver_id", null, "driver_info", new JsonObject(), "comments", s.has("comments") ? str(s, "comments") : "",
                "menuItems", menuItems, "menuItemOrders", menuItemOrders,
                "promo_code", s.has("promo_code") ? str(s, "promo_code") : "", "discountAmount", money(discount),
                "_placed", placed);
        if (s.has("cancelReason")) o.addProperty("cancelReason", str(s, "cancelReason"));

        long t = placed;
        if (s.has("acceptedAfter")) {
            setStatus(o, "202", t = placed + num(s, "acceptedAfter") * MIN);
            o.addProperty("ttm", s.has("ttm") ? str(s, "ttm") : "20");
        }
        if (s.has("submittedAfter")) setStatus(o, "204", t = placed + num(s, "submittedAfter") * MIN);
        if (s.has("driver")) assignDriver(o, drivers.get(num(s, "driver")), t += 2 * MIN);
        String status = s.has("status") ? str(s, "status") : "100";
        if (!status.equals(str(o, "status"))) setStatus(o, status, s.has("doneAfter") ? placed + num(s, "doneAfter") * MIN : now);
        return o;
    }

    private static JsonObject pickupData(long due, boolean later) {
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("hh:mm", Locale.ROOT), ap = DateTimeFormatter.ofPattern("a", Locale.ROOT);
        var from = Instant.ofEpochMilli(due).atZone(ZONE);
        var to = from.plusMinutes(15);
        return obj("start_time", hm.format(from), "start_midday", ap.format(from), "end_time", hm.format(to),
                "end_midday", ap.format(to), "pickupnow", !later);
    }
}
