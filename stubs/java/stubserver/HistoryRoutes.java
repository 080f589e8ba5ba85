// Stub backend: order history, the sales report and the user profile.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Set;

final class HistoryRoutes {
    private static final Set<String> UNDELIVERED = Set.of("203", "103", "311");
    private final Store st;

    HistoryRoutes(StubServer s) {
        this.st = s.store;
        s.route("POST", "/orders/MobileAdminOrderList", this::history);
        s.route("POST", "/reports/adminSelling/{kitchen}", this::report);
        s.route("POST", "/AdminApp/UserProfile", this::profile);
    }

    /** §7.1: finished orders of one local day; isDelivered "1" = 400, "0" = 203/103/311, "" = both. A picked date wins over searchby. */
    private Object history(StubServer.Req r) {
        long kitchenId = Store.lng(r.p("kitchen_id"));
        long area = st.areaScope(null, r.p("kitchen_areas_id"), kitchenId);
        String date = r.p("selectdate", "").trim(), delivered = r.p("isDelivered", "").trim();
        LocalDate day = !date.isEmpty() ? LocalDate.parse(date) : "P".equals(r.p("searchby")) ? LocalDate.now(Store.ZONE).minusDays(1) : LocalDate.now(Store.ZONE);
        JsonArray list = new JsonArray();
        for (JsonObject o : st.ordersOf(kitchenId, area)) {
            String status = Store.str(o, "status");
            boolean wanted = delivered.equals("1") ? status.equals("400")
                    : delivered.equals("0") ? UNDELIVERED.contains(status) : status.equals("400") || UNDELIVERED.contains(status);
            if (!wanted || !Store.localDay(Store.num(o, "_placed")).equals(day)) continue;
            JsonObject v = Store.view(o);
            v.addProperty("lesstime", Store.lesstime(o));
            list.add(v);
        }
        return list;
    }

    /**
     * §8: the kitchen's orders placed within [from, to] (local days). The app parses them with Gson into
     * ReportOrder, so credit_type and pickupData go out as JSON text and cashInfo as a number or null.
     */
    private Object report(StubServer.Req r) {
        LocalDate from = LocalDate.parse(r.p("from", "").trim()), to = LocalDate.parse(r.p("to", "").trim());
        JsonArray list = new JsonArray();
        for (JsonObject o : st.ordersOf(Store.lng(r.vars.get("kitchen")), -1)) {
            LocalDate day = Store.localDay(Store.num(o, "_placed"));
            if (day.isBefore(from) || day.isAfter(to)) continue;
            JsonObject v = Store.view(o);
            v.addProperty("credit_type", v.get("credit_type").toString());
            v.add("pickupData", new JsonPrimitive(v.get("pickupData").isJsonPrimitive() ? v.get("pickupData").getAsString() : v.get("pickupData").toString()));
            long cash = Store.num(v, "cashInfo");
            v.add("cashInfo", Store.el(cash >= 0 ? cash : null));
            list.add(v);
        }
        return Store.obj("Data", Store.obj("orderData", list));
    }

    /** §9 */
    private Object profile(StubServer.Req r) {
        JsonObject u = st.users.get(Store.lng(r.p("userid")));
        if (u == null) return Store.obj("error", true, "message", "User not found.");
        JsonObject k = st.kitchens.get(Store.lng(r.p("kitchenid")));
        if (k == null) k = st.kitchens.get(Store.num(u, "kitchen_id"));
        return Store.obj("UserProfile", Store.obj("users", Store.view(u), "kitchen", Store.view(k)));
    }
}
