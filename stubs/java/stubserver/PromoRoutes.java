// Stub backend: promo codes (list, create, edit, status, delete) and their usage history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PromoRoutes {
    private final Store st;

    PromoRoutes(StubServer s) {
        this.st = s.store;
        s.route("POST", "/promocode/GetPromocodeList", this::list);
        s.route("POST", "/promocode/CreatePromocode", this::create);
        s.route("POST", "/promocode/updatePromocode", this::update);
        s.route("POST", "/promocode/SetPromoCodeStatus", this::setStatus);
        s.route("POST", "/promocodes/deletepromocodebyid", this::delete);
        s.route("POST", "/promocodes/get/history/{kitchen}", this::history);
        s.route("GET", "/orders/{id}", this::order);
    }

    /**
     * A stored promo (the keys of the create/update bodies) as §6.1 lists it. promocodeData amounts are
     * integer text, "0" when that part is off; all three keys are always present.
     */
    static JsonObject view(JsonObject p) {
        JsonObject v = Store.obj("id", Store.id(p), "kitchen_id", Store.num(p, "kitchen_id"), "kitchen_areaid", Store.str(p, "kitchen_areas_id"),
                "promoCode", Store.str(p, "promoCode"), "promotitle", Store.str(p, "promotitle"), "apalAmount", text(p, "apalAmount"),
                "startDate", Store.str(p, "startDate"), "endDate", Store.str(p, "endDate"), "status", Store.str(p, "status"),
                "promocodeData", Store.obj("discount", part(p, "is_discount", "amountDA", "discountUpto", "taxTypeDA"),
                        "cashback", part(p, "is_cashback", "amountCB", "cashbackUpto", "taxTypeCB")),
                "perDay", text(p, "perDay"), "description", Store.str(p, "promodescription"), "customertype", text(p, "customertype"),
                "durationofday", text(p, "durationofday"), "promocodetype", text(p, "promocodetype"),
                "promocodecategory", text(p, "promocodecategory"), "image", Store.str(p, "itemImage"));
        JsonArray slots = new JsonArray(), days = new JsonArray(), items = new JsonArray();
        if (p.has("timeslot")) for (JsonElement e : p.getAsJsonArray("timeslot")) slots.add(Store.obj("timeslot", e.getAsString()));
        if (p.has("days")) for (JsonElement e : p.getAsJsonArray("days")) days.add(Store.obj("dayofweek", e.getAsString()));
        if (p.has("promocodetimes")) for (JsonElement e : p.getAsJsonArray("promocodetimes")) items.add(e.getAsString());
        v.add("Promocodetimeslot", slots);
        v.add("promocodedayofweek", days);
        v.add("promocodetimes", items);
        return v;
    }

    private static String text(JsonObject p, String k) {
        String s = Store.str(p, k);
        return s == null ? "" : Store.lng(s) >= 0 ? String.valueOf(Store.lng(s)) : s;
    }

    private static JsonObject part(JsonObject p, String on, String amount, String upto, String tax) {
        boolean enabled = p.has(on) && !p.get(on).isJsonNull() && p.get(on).getAsBoolean();
        return Store.obj("amount", enabled && Store.num(p, amount) >= 0 ? String.valueOf(Store.num(p, amount)) : "0",
                "upto", enabled ? text(p, upto) : "", "taxStatus", text(p, tax));
    }

    /** §6.1: the promos of a kitchen and branch, or the one promo asked for. */
    private Object list(StubServer.Req r) {
        long kitchenId = Store.lng(r.p("kitchenid")), promoId = Store.lng(r.p("promocodeid"));
        String area = String.valueOf(Store.lng(r.p("kitchenareaid")));
        JsonArray list = new JsonArray();
        for (JsonObject p : st.promos.values()) {
            boolean match = promoId >= 0 ? Store.id(p) == promoId
                    : Store.num(p, "kitchen_id") == kitchenId && (area.equals("-1") || area.equals(Store.str(p, "kitchen_areas_id")));
            if (match) list.add(view(p));
        }
        return Store.obj("GetPromocodeList", list);
    }

    /** Copies the body's keys (dates to UTC ISO); null keys, as Gson omits them, leave stored values alone. */
    private static void apply(JsonObject p, JsonObject body) {
        for (String k : body.keySet()) {
            if (k.equals("id") || k.equals("promocodeid") || k.equals("status") || body.get(k).isJsonNull()) continue;
            p.add(k, body.get(k).deepCopy());
        }
        for (String k : new String[]{"startDate", "endDate"}) if (body.has(k) && !body.get(k).isJsonNull()) p.addProperty(k, Store.toIso(Store.str(body, k)));
        if (body.has("kitchen_areas_id")) p.addProperty("kitchen_areas_id", String.valueOf(Store.num(body, "kitchen_areas_id")));
    }

    private String invalid(JsonObject p) {
        JsonObject area = st.areas.get(Store.num(p, "kitchen_areas_id"));
        if (Store.str(p, "promoCode") == null || Store.str(p, "promoCode").trim().isEmpty()) return "Please enter a promo code.";
        if (area == null || Store.num(area, "kitchen_id") != Store.num(p, "kitchen_id")) return "Unknown kitchen or branch.";
        if (Store.str(p, "startDate") == null || Store.str(p, "endDate") == null) return "Please choose start and end dates.";
        return null;
    }

    /** §6.2 */
    private Object create(StubServer.Req r) {
        JsonObject p = new JsonObject();
        try {
            apply(p, r.json);
        } catch (RuntimeException e) {
            return Store.obj("error", true, "message", "Invalid date.");
        }
        String why = invalid(p);
        if (why != null) return Store.obj("error", true, "message", why);
        p.addProperty("id", st.nextPromoId++);
        p.addProperty("status", "1");
        st.promos.put(Store.id(p), p);
        return Store.obj("error", false, "message", "Promo code created successfully.", "id", Store.id(p));
    }

    /** §6.3: partial update. */
    private Object update(StubServer.Req r) {
        JsonObject p = st.promos.get(Store.lng(r.p("promocodeid")));
        if (p == null) return Store.obj("error", true, "message", "Promo code not found.");
        JsonObject next = p.deepCopy();
        try {
            apply(next, r.json);
        } catch (RuntimeException e) {
            return Store.obj("error", true, "message", "Invalid date.");
        }
        String why = invalid(next);
        if (why != null) return Store.obj("error", true, "message", why);
        st.promos.put(Store.id(p), next);
        return Store.obj("error", false, "message", "Promo code updated successfully.");
    }

    /** §6.4 */
    private Object setStatus(StubServer.Req r) {
        JsonObject p = st.promos.get(Store.lng(r.p("id")));
        String status = r.p("status");
        if (p == null || !("0".equals(status) || "1".equals(status))) return Store.obj("error", true, "message", "Unknown promo code or status.");
        p.addProperty("status", status);
        return Store.obj("error", false, "message", status.equals("1") ? "Promo code activated." : "Promo code deactivated.");
    }

    /** §6.5 */
    private Object delete(StubServer.Req r) {
        boolean ok = st.promos.remove(Store.lng(r.p("promocodeid"))) != null;
        return Store.obj("Succeeded", ok, "ErrorMessage", ok ? "Promo code deleted successfully." : "Promo code not found.");
    }

    /** §6.7: the kitchen's orders that used the code, newest first. */
    private Object history(StubServer.Req r) {
        String code = r.p("promo_code", "").trim();
        JsonArray list = new JsonArray();
        for (JsonObject o : st.ordersOf(Store.lng(r.vars.get("kitchen")), -1))
            if (!code.isEmpty() && code.equalsIgnoreCase(Store.str(o, "promo_code"))) list.add(Store.view(o));
        return list;
    }

    /** §6.8: [order] or []. */
    private Object order(StubServer.Req r) {
        JsonObject o = st.orders.get(Store.lng(r.vars.get("id")));
        JsonArray list = new JsonArray();
        if (o != null) list.add(Store.view(o));
        return list;
    }
}
