// Stub backend: kitchen and branch lists, branch online/offline, menu categories and items.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class MenuRoutes {
    private final Store st;

    MenuRoutes(StubServer s) {
        this.st = s.store;
        s.route("GET", "/kitchens", this::kitchens);
        s.route("GET", "/kitchens/{kitchen}/area", this::areas);
        s.route("POST", "/kitchen/shutdownkitchenbranch", this::branchShutdown);
        s.route("GET", "/kitchens/menu/category", this::categories);
        s.route("POST", "/kitchens/menu/categoryDisableForFrontEnd", this::categoryFront);
        s.route("POST", "/instoke/update/active", this::itemActive);
        s.route("POST", "/kitchens/menu/menuDisableForFrontEnd", this::itemFront);
        s.route("PUT", "/kitchens/preview/menuitems/{id}", this::updateItem);
        s.route("GET", "/menuitems/getMenuItemCatg/{kitchen}", this::kitchenCategories);
    }

    /** §3.1: the kitchens the user may manage. */
    private Object kitchens(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject k : st.kitchensOf(st.users.get(Store.lng(r.p("user_id"))))) list.add(Store.view(k));
        return list;
    }

    /** §3.3 */
    private Object areas(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : st.areasOf(Store.lng(r.vars.get("kitchen")))) list.add(Store.view(a));
        return list;
    }

    private static JsonObject result(boolean ok, String message) {
        return Store.obj("error", !ok, "message", message);
    }

    private static boolean flag(String v) {
        return "0".equals(v) || "1".equals(v);
    }

    /** §3.4 */
    private Object branchShutdown(StubServer.Req r) {
        JsonObject a = st.areas.get(Store.lng(r.p("kitchenareaid")));
        String flag = r.p("isshutdown");
        if (a == null || !flag(flag)) return result(false, "Unknown branch or status.");
        a.addProperty("isshutdown", flag);
        return result(true, flag.equals("1") ? "Branch is offline." : "Branch is online.");
    }

    /**
     * §5.1/§5.2: every category of the branch's kitchen, disabled ones included, each with all of its
     * items of that branch. Without a valid branch: the user's kitchen with the items of all its branches.
     */
    private Object categories(StubServer.Req r) {
        JsonObject area = st.areas.get(Store.lng(r.p("area_id")));
        long kitchenId;
        if (area != null) {
            kitchenId = Store.num(area, "kitchen_id");
        } else {
            JsonObject u = st.users.get(Store.lng(r.p("id", r.p("user_id"))));
            if (u == null) return new JsonArray();
            kitchenId = Store.num(u, "kitchen_id");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : categoriesOf(kitchenId)) {
            JsonArray items = new JsonArray();
            for (JsonObject it : st.items.values()) {
                if (Store.num(it, "menuitems_category_id") != Store.id(c)) continue;
                if (area != null ? Store.num(it, "kitchen_areas_id") != Store.id(area) : Store.num(it, "kitchen_id") != kitchenId) continue;
                JsonObject v = Store.view(it);
                v.addProperty("kitchen_area_name", Store.str(st.areas.get(Store.num(it, "kitchen_areas_id")), "branchname"));
                items.add(v);
            }
            JsonObject v = Store.view(c);
            v.add("menuitems", items);
            v.addProperty("menuitemscount", items.size());
            list.add(v);
        }
        return list;
    }

    private List<JsonObject> categoriesOf(long kitchenId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.categories.values()) if (Store.num(c, "kitchen_id") == kitchenId) list.add(c);
        list.sort(Comparator.comparingLong(c -> Store.num(c, "order")));
        return list;
    }

    /** §5.3: status is the new category isShopDisable ("1" disables). */
    private Object categoryFront(StubServer.Req r) {
        JsonObject c = st.categories.get(Store.lng(r.p("id")));
        String flag = r.p("status");
        if (c == null || !flag(flag)) return result(false, "Unknown category or status.");
        c.addProperty("isShopDisable", flag);
        return result(true, flag.equals("1") ? "Category disabled." : "Category enabled.");
    }

    /** §5.4: in stock switch. */
    private Object itemActive(StubServer.Req r) {
        JsonObject it = st.items.get(Store.lng(r.p("id")));
        String active = r.p("isActive");
        if (it == null || active == null) return Store.obj("Succeeded", false, "message", "Unknown menu item.");
        it.addProperty("isActive", active.equals("true") || active.equals("1"));
        return Store.obj("Succeeded", true, "message", "Stock status updated.");
    }

    /** §5.5: the item's front status; "1" = shown on the front end. */
    private Object itemFront(StubServer.Req r) {
        JsonObject it = st.items.get(Store.lng(r.p("id")));
        String flag = r.p("status");
        if (it == null || !flag(flag)) return result(false, "Unknown menu item or status.");
        it.addProperty("isShopDisable", flag);
        return result(true, "Front status updated.");
    }

    /** §5.6: stores the edited item; dates come as yyyy-MM-dd, bases/additionals/hunger levels as lists. */
    private Object updateItem(StubServer.Req r) {
        JsonObject it = st.items.get(Store.lng(r.vars.get("id")));
        JsonObject b = r.json;
        if (it == null) return result(false, "Unknown menu item.");
        JsonObject area = st.areas.get(Store.num(b, "kitchen_areas_idFinal"));
        JsonObject cat = st.categories.get(Store.num(b, b.has("menuitems_category_id") ? "menuitems_category_id" : "category_id"));
        if (b.has("kitchen_areas_idFinal") && (area == null || Store.num(area, "kitchen_id") != Store.num(it, "kitchen_id"))
                || b.has("menuitems_category_id") && cat == null)
            return result(false, "Unknown branch or category.");
        for (String k : new String[]{"name", "descriptionShort", "itemCode", "spicy_type", "veg_type", "images"})
            if (b.has(k) && !b.get(k).isJsonNull()) it.addProperty(k, Store.str(b, k));
        if (b.has("unit_price")) it.addProperty("unit_price", String.format(Locale.ROOT, "%.2f", Store.dbl(b, "unit_price", 0)));
        for (String k : new String[]{"maxQuantity", "hungar_level"}) if (b.has(k)) it.addProperty(k, Store.num(b, k));
        for (String k : new String[]{"avalableStartDate", "avalableEndDate"})
            if (b.has(k) && Store.str(b, k) != null) it.addProperty(k, Store.str(b, k).substring(0, 10) + "T00:00:00.000Z");
        if (cat != null) it.addProperty("menuitems_category_id", Store.id(cat));
        if (area != null) it.addProperty("kitchen_areas_id", Store.id(area));
        for (String k : new String[]{"itembase", "additionals", "hungar_level_obj"}) {
            if (!b.has(k) || !b.get(k).isJsonArray()) continue;
            JsonArray list = new JsonArray();
            for (JsonElement e : b.getAsJsonArray(k)) {
                JsonObject x = e.getAsJsonObject();
                String name = Store.str(x, "name") == null ? "" : Store.str(x, "name");
                // a blank base/additional row is dropped; the three hunger levels stay, blank ones meaning "none"
                if (name.trim().isEmpty() && !k.equals("hungar_level_obj")) continue;
                list.add(Store.obj("name", name, "amount", x.has("amount") && !x.get("amount").isJsonNull() ? Store.str(x, "amount") : ""));
            }
            if (!k.equals("hungar_level_obj") || list.size() == 3) it.add(k, list);
        }
        return Store.obj("error", false, "message", "Menu item updated successfully.", "id", Store.id(it));
    }

    /** §5.7 */
    private Object kitchenCategories(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : categoriesOf(Store.lng(r.vars.get("kitchen")))) {
            JsonObject v = Store.view(c);
            v.add("promocodes", Store.obj("promoCode", Store.str(c, "promocode") == null ? "" : Store.str(c, "promocode")));
            list.add(v);
        }
        return list;
    }
}
