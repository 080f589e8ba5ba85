// Stub backend: login, password reset by OTP, the socket handshake and logout, and the store-version page.
package stubserver;

import com.corundumstudio.socketio.SocketIOClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

final class SessionRoutes {
    private final StubServer s;
    private final Store st;
    private final Random random = new Random();

    SessionRoutes(StubServer s) {
        this.s = s;
        this.st = s.store;
        s.route("POST", "/adminLogin", this::login);
        s.route("POST", "/users/SendOTPForgotPassword", this::sendOtp);
        s.route("POST", "/users/forgotpasswordverifyotp", this::verifyOtp);
        s.route("POST", "/auth/resetforgotPassword", this::resetPassword);
        s.route("GET", "/store/apps/details", this::storePage);
        s.on("join", (c, d) -> s.emit(c, "adduserinit", Store.obj("message", "send adduser")));
        s.on("adduser", this::addUser);
        s.on("logMeOut", this::logOut);
    }

    /** §1.1: a failure body stays under 100 characters, as the app tells them apart by length. */
    private Object login(StubServer.Req r) {
        JsonObject u = st.userByEmail(r.p("email"));
        if (u == null || !Store.str(u, "_password").equals(r.p("password")))
            return Store.obj("error", true, "message", "Invalid email or password");
        if (r.p("device_id") != null) u.addProperty("_device", r.p("device_id"));
        JsonArray kitchens = new JsonArray();
        for (JsonObject k : st.kitchensOf(u)) kitchens.add(Store.view(k));
        JsonObject res = Store.obj("error", false, "message", "Login successful.", "user", Store.view(u), "kitchen", kitchens);
        JsonObject area = st.areas.get(Store.num(u, "kitchen_areas_id"));
        if (Store.isManager(u) && area != null) res.add("kitchen_areas", Store.view(area));
        return res;
    }

    private static JsonObject code(int code, String message) {
        return Store.obj("ErrorCode", code, "ErrorMessage", message);
    }

    private Object sendOtp(StubServer.Req r) {
        JsonObject u = st.userByEmail(r.p("email"));
        if (u == null) return code(404, "No account found for this email.");
        String otp = String.format("%04d", random.nextInt(10000));
        u.addProperty("_otp", otp);
        u.addProperty("_lastOtp", otp);
        u.addProperty("_verified", false);
        // The OTP goes by mail only (lastOtp for tests), never back to the device that asked.
        return code(200, "OTP sent to your email.");
    }

    private Object verifyOtp(StubServer.Req r) {
        JsonObject u = st.userByEmail(r.p("email"));
        if (u == null) return code(404, "No account found for this email.");
        String otp = Store.str(u, "_otp");
        if (otp == null || !otp.equals(r.p("OTP", "").trim())) return code(400, "Invalid OTP.");
        u.addProperty("_verified", true);
        return code(200, "OTP verified.");
    }

    private Object resetPassword(StubServer.Req r) {
        JsonObject u = st.userByEmail(r.p("email"));
        if (u == null) return code(404, "No account found for this email.");
        if (!u.has("_verified") || !u.get("_verified").getAsBoolean()) return code(400, "Please verify the OTP first.");
        String pw = r.p("newPassword", "");
        if (pw.isEmpty()) return code(400, "Password can not be empty.");
        if (!pw.equals(r.p("confirmPassword"))) return code(400, "Passwords do not match.");
        u.addProperty("_password", pw);
        u.remove("_otp");
        u.remove("_verified");
        return code(200, "Password changed successfully.");
    }

    /** Stands in for the app store page; the app's version check reads itemprop="softwareVersion". */
    private Object storePage(StubServer.Req r) {
        String id = r.p("id", "").replaceAll("[^\\w.]", "");
        String html = "<!DOCTYPE html><html><head><title>" + id + "</title></head><body><h1>" + id + "</h1>"
                + "<div>Current Version</div><div itemprop=\"softwareVersion\"> " + st.storeVersion + " </div></body></html>";
        return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** §12.1: binds the socket to the user's kitchen (managers: branch) room, then answers addUserResponse. */
    private void addUser(SocketIOClient c, JsonObject d) {
        JsonObject u = st.users.get(Store.num(d, "userIdfrom"));
        if (u == null) {
            s.emit(c, "addUserResponse", Store.obj("message", "User not found."));
            return;
        }
        s.bind(c, u);
        s.emit(c, "addUserResponse", Store.obj("message", "User added.", "userId", String.valueOf(Store.id(u))));
    }

    private void logOut(SocketIOClient c, JsonObject d) {
        JsonObject u = st.users.get(Store.num(d, "LoggedUserID"));
        if (u != null) u.remove("_device");
        s.unbind(c);
    }
}
