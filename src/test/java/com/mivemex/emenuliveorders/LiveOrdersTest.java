/*
 * Drives the order-taking app under Robolectric against a stub server, through an AppDriver built
 * before each test and closed after it. Each test logs in, waits for order rows in the live list,
 * taps cards, radio buttons or dialogs, and then checks both what the screen shows and what the
 * server now stores for that order or kitchen. Static state on app classes, such as the alarm
 * players, the shared socket, the progress dialog and the server URL, is read across screens, and
 * one test swaps the URL and restores it. The helpers at the end find a row by its "ID : " text,
 * scrolling the list on each miss. They also count loading dialogs and flatten the visible texts
 * of a view tree into one string.
 */
package com.mivemex.emenuliveorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.LoginActivity;
import com.mivemex.emenuliveorders.activities.MapsOrderActivity;
import com.mivemex.emenuliveorders.fcm_services.MyFirebaseMessagingService;
import com.mivemex.emenuliveorders.fragements.ItemCatageryFragment;
import com.mivemex.emenuliveorders.fragements.LiveOrderFragement;
import com.mivemex.emenuliveorders.fragements.OrderHistoryFragment;
import com.mivemex.emenuliveorders.fragements.PrinterSettingFragment;
import com.mivemex.emenuliveorders.fragements.ProfileFragment;
import com.mivemex.emenuliveorders.fragements.PromoCodeFragment;
import com.mivemex.emenuliveorders.fragements.ReportFragment;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 4 to 14: the live orders screen, its side menu and the actions on an order, on the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class LiveOrdersTest {
    /**
     * Login of the admin most tests use; other tests sign in as the sub admin or the noodle
     * manager.
     */
    private static final String ADMIN = "admin@example.com", ADMIN_PW = "admin123";
    /**
     * The driver gives access to the app, the stub server, the current activity, waits and the
     * intents sent outside the app.
     */
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own driver, built here and closed after the test.
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failed ones.
        d.close();
    }

    // Job 4
    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // The token is handed to the messaging service before login, and the server must hold it
        // for the admin right after login.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-1");
        d.loginAs(ADMIN, ADMIN_PW);
        assertEquals("device-token-1", d.server.deviceToken(ADMIN));
        // Logout from the side menu. The checks below run only once the login screen is in front.
        d.menuItem("Logout").performClick();
        d.until(LoginActivity.class);
        assertNull(d.server.deviceToken(ADMIN));
        // Reads the preferences file the app opens with a null name; the stored kitchenId must be
        // gone after logout.
        assertNull(d.app.getSharedPreferences((String) null, 0).getString("kitchenId", null));
        assertFalse(UtilityClass.isLogin);
        // the closed live screen leaves none of its listeners on the shared socket
        assertTrue(SocketUtil.socket.listeners("orderCreatedCallback").isEmpty());
        // The error listener must also be removed, not just the order listener.
        assertTrue(SocketUtil.socket.listeners("error").isEmpty());
    }

    // Job 5
    @Test
    public void listShowsTheOrdersAsServedAndReloadsOnPush() {
        d.loginAs(ADMIN, ADMIN_PW);
        // waitRow returns the row only once it is laid out, and shown flattens every visible text
        // in it into one string.
        View r = waitRow("1001");
        String shown = shown(r);
        // Each string is one part the row of order 1001 must show: customer, phone, item count,
        // address, delivery and payment type, items with options and prices, totals, note, change,
        // area, and both buttons.
        for (String s : new String[]{"John", "4165550191", "2 Items", "12, Queen St W, Ontario Toronto", "Delivery now", "Cash on Delivery",
                "2 X Garlic Bread", "11.00", "1 X Margherita Pizza(Medium)", "Base: Thin crust | Extra: Extra cheese", "16.00", "27.00", "3.99",
                "Please ring the bell", "₹50 Change.", "Downtown", "Accept", "Reject"})
            assertTrue(s + " in " + shown, shown.contains(s));
        // The total is checked against the server's stored totalAmount rather than a fixed string.
        assertEquals(d.server.order(1001).get("totalAmount").getAsString(), text(r, R.id.orderlist_total_amount_txt));
        assertFalse(shown.contains("Delivered"));
        // waitRow is called again for each check instead of keeping a view, because a recycled
        // view can be rebound to another order between checks.
        assertEquals("Paid Online", text(waitRow("1002"), R.id.textViewPaymentType));
        assertEquals("Delivery later", text(waitRow("1002"), R.id.delevery_type_textview));
        assertTrue(text(waitRow("1002"), R.id.delevery_time_textview).endsWith("12:30 PM - 12:45 PM"));
        assertEquals("Pay via Wallet", text(waitRow("1003"), R.id.textViewPaymentType));
        assertEquals("Pick up", text(waitRow("1003"), R.id.delevery_type_textview));
        // The preparing status carries a running countdown such as "Preparing (08 : 42 )", so only
        // its shape is matched.
        assertTrue(text(waitRow("1004"), R.id.order_status_textview).matches("Preparing \\(\\d\\d : \\d\\d \\)"));
        assertTrue(visible(waitRow("1004"), R.id.order_kitchensubmit_cardview));
        assertEquals("Ready", text(waitRow("1005"), R.id.order_status_textview));
        assertTrue(visible(waitRow("1005"), R.id.order_assigndriver_cardview));
        assertTrue(visible(waitRow("1006"), R.id.readytopickup_cardview));
        assertEquals("Order assinged to Dave", text(waitRow("1007"), R.id.order_status_textview));
        assertEquals("Priya is On The Way", text(waitRow("1008"), R.id.order_status_textview));
        assertTrue(visible(waitRow("1009"), R.id.pickupas_delivered_cardview));
        assertEquals("Order accepted", text(waitRow("1010"), R.id.order_status_textview));
        // Order 1024 must stay out of the live list.
        assertFalse(ids().contains("1024"));

        // An order created on the server must appear as its own row without any action on the
        // screen.
        long id = d.server.createOrder(1, 66);
        waitRow(String.valueOf(id));
        // a second later the next customer's order reloads the list; the first one's minute to accept runs down
        long firstShown = System.currentTimeMillis();
        // Waits until more than a second has passed since the first new row appeared before the
        // next order is created.
        d.until("a second later", () -> System.currentTimeMillis() > firstShown + 1000);
        long next = d.server.createOrder(1, 66);
        // The first new row must then show its accept countdown in the form "Accept 00: 57)".
        d.until("accept countdown", () -> row(String.valueOf(id)) != null
                && text(row(String.valueOf(id)), R.id.textViewAcceptTime).matches("Accept 00: \\d+\\)"));
        // Cancelling all eleven seeded orders (1001 to 1011) and both created ones with status 311
        // leaves nothing live. The empty-state layout must then show and the list must hide.
        for (long o = 1001; o <= 1011; o++) d.server.setOrderStatus(o, "311", "Ordered by mistake");
        d.server.setOrderStatus(id, "311", "Ordered by mistake");
        d.server.setOrderStatus(next, "311", "Ordered by mistake");
        d.until("empty state", () -> d.current().findViewById(R.id.no_live_order_parrent_layout).isShown());
        assertFalse(list().isShown());
    }

    // Job 5 on a phone: scrolled down and back, each recycled row shows its own order and nothing of one bound before
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrolledRowsShowOnlyTheirOwnOrder() {
        // The sub admin sees the same eleven live orders as the admin.
        d.loginAs("subadmin@example.com", "sub123");
        waitRow("1001");
        // ids() scrolls through every position in turn, so it leaves the list at its last row.
        List<String> ids = ids(); // down to the last row
        assertEquals(11, ids.size());
        // Walking back up from the bottom makes the list rebind views last used for other orders,
        // which is what this test checks.
        for (int p = ids.size() - 1; p >= 0; p--) { // and back up, a row at a time
            int pos = p;
            long from = System.currentTimeMillis();
            list().scrollToPosition(p);
            // a second on, a timer the row still ran for another order would have written into it
            d.until("row " + ids.get(p), () -> System.currentTimeMillis() > from + 1500 && list().findViewHolderForAdapterPosition(pos) != null);
            View r = list().findViewHolderForAdapterPosition(p).itemView;
            String id = ids.get(p);
            // w is the pickup window when pickupData is a JSON object, else null.
            JsonObject o = d.server.order(Long.parseLong(id)), w = o.get("pickupData").isJsonObject() ? o.getAsJsonObject("pickupData") : null;
            String status = o.get("status").getAsString(), type = o.get("delivery_type").getAsString();
            // driver is null when driver_id is JSON null; otherwise it is the first name from
            // driver_info.
            String driver = o.get("driver_id").isJsonNull() ? null : o.getAsJsonObject("driver_info").get("firstname").getAsString();
            // A hidden status view counts as empty text, so status 100 must pair with nothing
            // shown.
            String shown = visible(r, R.id.order_status_textview) ? text(r, R.id.order_status_textview) : "";
            // Joins server status and shown text, then matches a table of allowed pairs. For
            // example, status 310 with driver Dave must read "310: Order assinged to Dave".
            assertTrue(id + " status " + shown, (status + ": " + shown).matches("100: |202: Preparing \\(.+\\)|204: Ready|205: Order accepted"
                    + "|309: Ready for pickup|310: Order assinged to " + driver + "|301: " + driver + " is On The Way"));
            // Each card is asserted both ways, so a card left visible from an earlier binding
            // fails as surely as a missing one. Ready for pickup needs delivery type "3" at status
            // "204".
            assertEquals(id + " ready for pickup", "3".equals(type) && "204".equals(status), visible(r, R.id.readytopickup_cardview));
            assertEquals(id + " kitchen submit", "202".equals(status), visible(r, R.id.order_kitchensubmit_cardview));
            assertEquals(id + " picked up", "309".equals(status), visible(r, R.id.pickupas_delivered_cardview));
            assertEquals(id + " driver call", driver != null, visible(r, R.id.imageViewDriverCall));
            assertEquals(id + " delivery window", w != null, visible(r, R.id.delevery_time_textview));
            // The cashback and discount sections show only when their stored amount is not "0".
            assertEquals(id + " cashback", !"0".equals(o.get("cashbackAmount").getAsString()), visible(r, R.id.cashback_ammount_expand_linearlayout));
            assertEquals(id + " discount", !"0".equals(o.getAsJsonObject("credit_type").get("DA").getAsString()),
                    visible(r, R.id.discount_ammount_expand_linearlayout));
            // The window text must end with, for example, "12:30 PM - 12:45 PM", built from start
            // and end times with their midday parts.
            if (w != null) assertTrue(id, text(r, R.id.delevery_time_textview).endsWith(w.get("start_time").getAsString() + " "
                    + w.get("start_midday").getAsString() + " - " + w.get("end_time").getAsString() + " " + w.get("end_midday").getAsString()));
        }
    }

    // Job 5, error path: no answer from the server
    @Test
    public void noNetworkDialogRetriesTheLoad() {
        d.loginAs(ADMIN, ADMIN_PW);
        waitRow("1001");
        // Kept so the real stub address can be restored before the retry.
        String server = UtilityClass.serverURL;
        // Points requests at port 1 on the loopback address, so the load started next gets no
        // answer from the stub.
        UtilityClass.serverURL = "http://127.0.0.1:1";
        // Choosing Live orders again starts a load against the failing address.
        d.menuItem("Live orders").performClick();
        // The 100 s watchdog shows the dialog on a tick under one second left, which needs its
        // messages to run a little late, as they do on a device: the clock moves in 7 ms steps, so
        // each tick, due 1000 ms after the last, runs at least a millisecond late wherever the timer
        // started (1100 ms steps reached that tick only when the idling happened to move the clock).
        Dialog dialog = null;
        // 120000 / 7 is 17142 steps of 7 ms, about 120 s of clock, which passes the 100 s
        // watchdog. The loop ends as soon as the dialog is found.
        for (int i = 0; i < 120_000 / 7 && dialog == null; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(7));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a showing dialog with a retry button counts; loading dialogs and others are
            // passed over.
            dialog = latest != null && latest.isShowing() && latest.findViewById(R.id.no_networkdialog_retry_button) != null ? latest : null;
        }
        assertNotNull(dialog);
        // Restored before the tap, so the retried load reaches the stub.
        UtilityClass.serverURL = server;
        dialog.findViewById(R.id.no_networkdialog_retry_button).performClick();
        // The tap must close the dialog, and the retried load must then bring the rows back.
        assertFalse(dialog.isShowing());
        waitRow("1001");
    }

    // Job 5, error path: the fetch after a push answered with an error, or not at all, leaves no progress up
    @Test
    public void failedFetchAfterAPushLeavesNoProgressUp() {
        d.loginAs(ADMIN, ADMIN_PW);
        waitRow("1001");
        // Two rounds: the fetch first answers HTTP 500, then 0, which the comment above calls no
        // answer.
        for (int fail : new int[]{500, 0}) {
            int before = loadings();
            // The failure is set up before the push that makes the screen fetch.
            d.server.failNext("orders/getLiveOrders", fail, 9);
            // A status change pushes to the screen, on 1004 in the first round and 1005 in the
            // second, so each round has a fresh order to fetch.
            d.server.setOrderStatus(fail == 500 ? 1004 : 1005, "310", null);
            // loadings counts every loading dialog ever shown, so two more than before means at
            // least two fetches ran; none may still be up.
            d.until("failed fetches (" + fail + ") over", () -> loadings() >= before + 2 && !loadingUp());
            // Called after each round with 0 as its last value before the next round starts.
            d.server.failNext("orders/getLiveOrders", fail, 0);
        }
    }

    // Job 6
    @Test
    public void newOrderAlertAndPushPlayTheAlarmUntilAccepted() throws IOException {
        // The noodle manager's kitchen has a single pending order, 1012.
        d.loginAs("noodle.manager@example.com", "manager123");
        waitRow("1012");
        // The live screen's alarm plays while an order waits to be accepted.
        d.until("alarm for the pending order", () -> LiveOrderActivity.mPlayer.isPlaying());
        // Kept because the screen may replace mPlayer; both the kept player and the current one
        // must stop.
        MediaPlayer first = LiveOrderActivity.mPlayer;
        waitRow("1012").findViewById(R.id.order_reject).performClick();
        cancelReason("Kitchen is closing early");
        // 203 is the rejected status. With the only order gone, the empty state shows.
        d.until("no order left", () -> "203".equals(status(1012)) && d.current().findViewById(R.id.no_live_order_parrent_layout).isShown());
        assertFalse(first.isPlaying());
        assertFalse(LiveOrderActivity.mPlayer.isPlaying());

        // A customer's order for kitchen 2, area 70, delivery type 1, posted straight to the stub.
        long id = placeOrder("kitchen_id=2&kitchen_areas_id=70&delivery_type=1");
        LiveOrderActivity a = (LiveOrderActivity) d.current();
        View banner = a.findViewById(R.id.new_order_textview);
        // The new-order banner must show. Tapping it hides it, and the order's row then appears.
        d.until("banner", banner::isShown);
        d.until("alarm for the new order", () -> LiveOrderActivity.mPlayer.isPlaying());
        banner.performClick();
        assertFalse(banner.isShown());
        waitRow(String.valueOf(id));
        MyFirebaseMessagingService push = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A push titled "New order" starts the messaging service's own player, separate from the
        // screen's.
        push.onMessageReceived(new RemoteMessage("orders", Collections.singletonMap("title", "New order")));
        assertTrue(MyFirebaseMessagingService.mediaPlayer.isPlaying());
        // Accepting stops the push player at once, checked without waiting; the screen alarm stops
        // only after the server stores 202.
        accept(String.valueOf(id));
        assertFalse(MyFirebaseMessagingService.mediaPlayer.isPlaying());
        d.until("accepted", () -> "202".equals(status(id)));
        d.until("alarm off", () -> !LiveOrderActivity.mPlayer.isPlaying());
    }

    // Job 7
    @Test
    public void acceptWithPreparationMinutes() {
        d.loginAs(ADMIN, ADMIN_PW);
        View r = waitRow("1001");
        // Minus gives "10 mins" and then two pluses give 12, so the row starts at 11 minutes.
        r.findViewById(R.id.imageViewMinus).performClick();
        assertEquals("10 mins", text(r, R.id.textViewMins));
        r.findViewById(R.id.imageViewPlus).performClick();
        r.findViewById(R.id.imageViewPlus).performClick();
        assertEquals("12 mins", text(r, R.id.textViewMins));
        // Accepting stores status 202 and ttm 12 on the server.
        r.findViewById(R.id.order_checked_cardview).performClick();
        // The row waits for "Preparing (1", since a 12-minute countdown starts with a 1.
        d.until("preparing", () -> row("1001") != null && text(row("1001"), R.id.order_status_textview).startsWith("Preparing (1"));
        assertEquals("202", status(1001));
        assertEquals("12", d.server.order(1001).get("ttm").getAsString());
        assertTrue(visible(row("1001"), R.id.order_kitchensubmit_cardview));
        assertFalse(visible(row("1001"), R.id.order_checked_cardview));
    }

    // The accept event depends on the due day: a later day sends setKitchenAccpectAdv (205), the same day setKitchenAccpect (202)
    @Test
    public void acceptEventFollowsTheDueDay() {
        d.loginAs(ADMIN, ADMIN_PW);
        // An order due the same day, created for this test, is accepted with 202.
        long sameDay = d.server.createOrder(1, 64, "2");
        accept(String.valueOf(sameDay));
        d.until("same day accepted", () -> "202".equals(status(sameDay)));
        // Order 1002 is the delivery-later order, so its accept stores 205 and leaves ttm null.
        accept("1002");
        d.until("later day accepted", () -> "205".equals(status(1002)));
        assertTrue(d.server.order(1002).get("ttm").isJsonNull());
        d.until("row shows accepted", () -> row("1002") != null && "Order accepted".equals(text(row("1002"), R.id.order_status_textview)));
    }

    // Job 8
    @Test
    public void rejectNeedsAReasonOfMoreThanTenCharacters() {
        d.loginAs(ADMIN, ADMIN_PW);
        waitRow("1003").findViewById(R.id.order_reject).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.ordercancel_edittext);
        // "Basil gone" is exactly 10 characters, one short of the more-than-ten rule, so the
        // dialog stays open.
        reason.setText("Basil gone");
        dialog.findViewById(R.id.ordercancel_conform_cardview).performClick();
        assertTrue(dialog.isShowing());
        // The refused reason is cleared and the hint carries the message instead; the order stays
        // at 100.
        assertEquals("", reason.getText().toString());
        assertEquals("Reasion must be minimum 10 character long.", reason.getHint().toString());
        assertEquals("100", status(1003));
        // Row count before the reject; a successful reject removes exactly one row.
        int rows = count();
        reason.setText("Out of fresh basil today");
        dialog.findViewById(R.id.ordercancel_conform_cardview).performClick();
        d.until("rejected", () -> "203".equals(status(1003)) && count() == rows - 1);
        assertEquals("Out of fresh basil today", d.server.order(1003).get("comments").getAsString());
        assertFalse(ids().contains("1003"));
        // The reject reason is stored as the order's comments, and a toast confirms.
        assertEquals("order rejected", ShadowToast.getTextOfLatestToast());
    }

    // Job 9
    @Test
    public void kitchenSubmitMarksTheOrderReady() {
        d.loginAs(ADMIN, ADMIN_PW);
        // The alarm is captured before the submit, since the screen it belongs to is replaced.
        MediaPlayer alarm = LiveOrderActivity.mPlayer;
        d.until("alarm for the pending orders", alarm::isPlaying);
        // Kitchen submit on a preparing order stores 204 (Ready) and shows the assign-driver card.
        waitRow("1004").findViewById(R.id.order_kitchensubmit_cardview).performClick();
        d.until("ready", () -> row("1004") != null && "Ready".equals(text(row("1004"), R.id.order_status_textview)));
        assertEquals("204", status(1004));
        assertTrue(visible(row("1004"), R.id.order_assigndriver_cardview));
        // the submit restarts the screen, whose own alarm replaces the old one
        assertFalse(alarm.isPlaying());
    }

    // Job 10
    @Test
    public void assignDriverToTheTappedOrder() {
        d.loginAs(ADMIN, ADMIN_PW);
        // 1001 is accepted first, so it sits at 202 when another device later moves it to 204.
        accept("1001");
        d.until("1001 accepted", () -> row("1001") != null && visible(row("1001"), R.id.order_kitchensubmit_cardview));
        // top puts order 1005 at the first visible position before its card is tapped.
        top("1005").findViewById(R.id.order_assigndriver_cardview).performClick();
        d.until("driver dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.driverlist_recyclerview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView drivers = dialog.findViewById(R.id.driverlist_recyclerview);
        // The stub offers two drivers: Dave first, and a second with mobile 4165550112.
        d.until("drivers", () -> drivers.getChildCount() == 2);
        assertEquals("Dave", text(drivers.getChildAt(0), R.id.drivername_textview));
        assertEquals("4165550112", text(drivers.getChildAt(1), R.id.driver_mobile_textview));
        // Confirming with no driver picked keeps the dialog open and shows a toast.
        dialog.findViewById(R.id.choosedriver_cardview).performClick();
        assertEquals("Please select a driver first.", ShadowToast.getTextOfLatestToast());
        // another device submits order 1001 while the dialog is open: the list behind it refreshes
        MediaPlayer alarm = LiveOrderActivity.mPlayer;
        d.server.setOrderStatus(1001, "204", null);
        // The refresh is seen as a new alarm player, meaning the screen restarted, and a settled
        // list layout.
        d.until("list refreshed", () -> LiveOrderActivity.mPlayer != alarm && !list().isLayoutRequested());
        // Picking Dave, whose driver_id is 11, assigns him to the order tapped before the refresh,
        // 1005, which goes to 310.
        drivers.getChildAt(0).performClick();
        dialog.findViewById(R.id.choosedriver_cardview).performClick();
        d.until("assigned", () -> "310".equals(status(1005)));
        assertEquals(11, d.server.order(1005).get("driver_id").getAsLong());
        d.until("row shows driver", () -> row("1005") != null && "Order assinged to Dave".equals(text(row("1005"), R.id.order_status_textview)));

        // with the socket down a tap offers a retry; once it is back, the next tap opens the drivers
        SocketUtil.socket.disconnect();
        // 1001, now at 204, shows its assign card once the list has caught up.
        d.until("1001 ready", () -> row("1001") != null && visible(row("1001"), R.id.order_assigndriver_cardview));
        row("1001").findViewById(R.id.order_assigndriver_cardview).performClick();
        // With the socket down, the tap opens the no-network dialog; its retry brings the socket
        // back.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_networkdialog_retry_button).performClick();
        d.until("connected again", SocketUtil.socket::connected);
        row("1001").findViewById(R.id.order_assigndriver_cardview).performClick();
        // The drivers dialog must be a new one, not the one opened before.
        d.until("drivers again", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.driverlist_recyclerview) != null);
    }

    // Job 11, and job 5's fetch of a pushed order into its row
    @Test
    public void deliveredUndeliveredAndPickup() {
        d.loginAs(ADMIN, ADMIN_PW);
        waitRow("1007");
        int rows = count();
        // Mark as delivered stores 400 on 1007 and drops its row.
        row("1007").findViewById(R.id.markas_delivered_cardview).performClick();
        d.until("delivered", () -> "400".equals(status(1007)) && count() == rows - 1);
        // the driver delivers 1008, then reports it undelivered: the screen reloads for the first push only, and
        // its list, rebuilt since the tap above, fetches the second into 1008's row once
        d.server.setOrderStatus(1008, "303", null);
        d.until("delivered by driver", () -> row("1008") != null && "Delivered by driver".equals(text(row("1008"), R.id.order_status_textview)));
        // Fetch count taken after the first push has been handled and before the second.
        int fetches = loadings();
        d.server.setOrderStatus(1008, "304", null);
        d.until("not delivered by driver", () -> row("1008") != null && "Not delivered by driver".equals(text(row("1008"), R.id.order_status_textview)));
        assertFalse(visible(row("1008"), R.id.markas_delivered_cardview));
        // Gives any extra fetch time to run before exactly one is required.
        d.run(300);
        assertEquals("fetches for the second push", fetches + 1, loadings());

        // Undelivered needs a reason; it stores 103 with that cancelReason and drops the row.
        waitRow("1008").findViewById(R.id.markas_undelivered_cardview).performClick();
        cancelReason("Customer was not at home");
        d.until("undelivered", () -> "103".equals(status(1008)) && count() == rows - 2);
        assertEquals("Customer was not at home", d.server.order(1008).get("cancelReason").getAsString());

        // 1006 shows the ready-for-pickup card. Tapping it stores 309 and swaps in the picked-up
        // and not-picked-up cards.
        waitRow("1006").findViewById(R.id.readytopickup_cardview).performClick();
        d.until("ready for pickup", () -> "309".equals(status(1006)) && row("1006") != null && visible(row("1006"), R.id.pickupas_delivered_cardview));
        assertTrue(visible(row("1006"), R.id.pickupas_undelivered_cardview));
        row("1006").findViewById(R.id.pickupas_delivered_cardview).performClick();
        // Each removal shrinks the list by one more: rows - 3 here, rows - 4 after 1009.
        d.until("picked up", () -> "400".equals(status(1006)) && count() == rows - 3);

        waitRow("1009").findViewById(R.id.pickupas_undelivered_cardview).performClick();
        cancelReason("Nobody came to pick it up");
        d.until("not picked up", () -> "103".equals(status(1009)) && count() == rows - 4);
        List<String> ids = ids();
        for (String gone : new String[]{"1006", "1007", "1008", "1009"}) assertFalse(ids.contains(gone));
    }

    // Job 12
    @Test
    public void callCustomerOrDriverAndOpenTheMap() {
        d.loginAs(ADMIN, ADMIN_PW);
        // Tapping the customer call and then the driver call each sends a dial intent out of the
        // app. The phone numbers go out with a +91 prefix.
        waitRow("1007").findViewById(R.id.user_call_linearlayout).performClick();
        d.run(50);
        row("1007").findViewById(R.id.imageViewDriverCall).performClick();
        d.run(50);
        assertEquals(2, d.otherIntents.size());
        assertEquals(Intent.ACTION_DIAL, d.otherIntents.get(0).getAction());
        assertEquals("tel:+914165550193", d.otherIntents.get(0).getDataString());
        assertEquals("tel:+914165550111", d.otherIntents.get(1).getDataString());

        // The map button opens MapsOrderActivity, and its texts only count once a Driver marker
        // label is shown.
        row("1007").findViewById(R.id.btn_order_map1).performClick();
        MapsOrderActivity map = d.until(MapsOrderActivity.class);
        d.until("markers", () -> shown(map.getWindow().getDecorView()).contains("Driver"));
        String shown = shown(map.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Kitchen | 120 King St W, Toronto"));
        assertTrue(shown, shown.contains("Delivery | 1804, Spadina Ave, Ontario Toronto"));
    }

    // Job 13
    @Test
    public void kitchenOnOffToggle() {
        // loginAs hands back the live screen it lands on.
        LiveOrderActivity a = d.loginAs(ADMIN, ADMIN_PW);
        waitRow("1001");
        // The kitchen on/off radios sit in the screen's header; the kitchen starts open.
        RadioButton off = a.findViewById(R.id.header_linearlayout).findViewById(R.id.Kitchenoff);
        assertTrue(((RadioButton) a.findViewById(R.id.header_linearlayout).findViewById(R.id.Kitchenon)).isChecked());
        off.performClick();
        // isshutdown "1" is stored as closed.
        d.until("closed", () -> "1".equals(d.server.kitchen(1).get("isshutdown").getAsString()));
        // A fresh screen must read the closed state back. After 500 ms the server must still hold
        // "1", so reading the state does not write it again.
        LiveOrderActivity again = (LiveOrderActivity) d.open(new Intent(d.app, LiveOrderActivity.class));
        RadioButton offAgain = again.findViewById(R.id.header_linearlayout).findViewById(R.id.Kitchenoff);
        d.until("closed state read back", offAgain::isChecked);
        d.run(500);
        assertEquals("1", d.server.kitchen(1).get("isshutdown").getAsString());
        ((RadioButton) again.findViewById(R.id.header_linearlayout).findViewById(R.id.Kitchenon)).performClick();
        // Tapping on stores "0" again.
        d.until("open", () -> "0".equals(d.server.kitchen(1).get("isshutdown").getAsString()));
        // the loaded flag leaves the stored branch of the session alone
        assertEquals("false", d.app.getSharedPreferences((String) null, 0).getString("kitchenAreaId", null));
    }

    // Job 13: an error answer to the screen's load of the kitchen state closes its progress dialog
    @Test
    public void kitchenStateErrorAnswerClosesTheProgressDialog() {
        // The first getLiveOrders call answers HTTP 500.
        d.server.failNext("orders/getLiveOrders", 500, 1);
        d.loginAs(ADMIN, ADMIN_PW);
        waitRow("1001");
        // customProgress is a static dialog on the activity, so it can be checked after the rows
        // load.
        assertFalse(LiveOrderActivity.customProgress.isShowing());
    }

    // Job 14
    @Test
    public void sideMenuOpensEveryScreenAndBackReturns() {
        LiveOrderActivity a = d.loginAs(ADMIN, ADMIN_PW);
        waitRow("1001");
        // sendData1 listener count while the live screen and its list are up.
        int listeners = SocketUtil.socket.listeners("sendData1").size();
        // Each pair is a menu label and the fragment class it must put in front.
        Object[][] screens = {{"Profile", ProfileFragment.class}, {"Items", ItemCatageryFragment.class},
                {"Order history", OrderHistoryFragment.class}, {"Promo code", PromoCodeFragment.class}, {"Report", ReportFragment.class}};
        for (Object[] s : screens) {
            d.menuItem((String) s[0]).performClick();
            d.until((String) s[0], () -> ((Class<?>) s[1]).isInstance(fragment(a)));
            assertEquals(s[0], text(a.getWindow().getDecorView(), R.id.title_header));
            // The create-promo icon shows only on the promo code screen.
            assertEquals("Promo code".equals(s[0]), a.findViewById(R.id.imageview_create_promocode_icon).isShown());
            // the live screen's and its list's push listeners and kept-on screen go with it (no load was running when it left first)
            assertFalse(keepsScreenOn(a));
            // Checked on the first screen only: the live screen's and its list's listeners, two in
            // all, are gone.
            if (s == screens[0]) assertEquals(listeners - 2, SocketUtil.socket.listeners("sendData1").size());
            a.onBackPressed();
            d.until("back to live orders", () -> fragment(a) instanceof LiveOrderFragement && keepsScreenOn(a));
            waitRow("1001");
            // Coming back re-adds them, restoring the count.
            assertEquals(listeners, SocketUtil.socket.listeners("sendData1").size());
            assertEquals("Live orders", text(a.getWindow().getDecorView(), R.id.title_header));
        }
        d.menuItem("Printer setting").performClick();
        // Printer setting first asks for coarse location.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is delivered to the activity directly, with request code 999, and the printer
        // screen must then open.
        a.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        d.until("printer setting", () -> fragment(a) instanceof PrinterSettingFragment);
        a.onBackPressed();
        d.until("back to live orders", () -> fragment(a) instanceof LiveOrderFragement);
        // The first back on the live screen only shows a toast; the second sends a home intent.
        a.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        d.run(100);
        Intent home = d.otherIntents.get(d.otherIntents.size() - 1);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    // ---- helpers ----

    private String status(long id) {
        // The server's stored status as a string, such as "202".
        JsonObject o = d.server.order(id);
        return o.get("status").getAsString();
    }

    /** A customer's new order, placed on the running stub server as the start command's user does. */
    private long placeOrder(String form) throws IOException {
        // POSTs the url-encoded form to the stub's createOrder path. The JSON reply carries the
        // new order's id.
        HttpURLConnection post = (HttpURLConnection) new URL(d.server.url() + "/stub/createOrder").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // try-with-resources closes the reply stream once the id is read.
        try (InputStream in = post.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsLong();
        }
    }

    private void accept(String id) {
        // Waits for the row first, so the tap always lands on a bound view.
        waitRow(id).findViewById(R.id.order_checked_cardview).performClick();
    }

    private void cancelReason(String reason) {
        // Takes the latest dialog, which the tap before each call opened with the reason field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ordercancel_edittext)).setText(reason);
        dialog.findViewById(R.id.ordercancel_conform_cardview).performClick();
    }

    private static boolean keepsScreenOn(LiveOrderActivity a) {
        // True only while the keep-screen-on bit is set in the window flags.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private Fragment fragment(LiveOrderActivity a) {
        // Screens are placed in the container under the tag "fragment".
        return a.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    private RecyclerView list() {
        // null while no activity is in front.
        return d.current() == null ? null : d.current().findViewById(R.id.orderlistfragment_recyclerview_order);
    }

    /**
     * The row of that order on the front screen, or null while it is not laid out; each call that
     * misses scrolls the list on by a row (back to the top after the last), so waiting finds it.
     */
    private View row(String id) {
        RecyclerView list = list();
        // Returns null while the list is missing, hidden, waiting for a layout or has no adapter,
        // since its children could then be stale.
        if (list == null || !list.isShown() || list.isLayoutRequested() || list.getAdapter() == null) return null;
        int last = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Needs the exact "ID : " text, so id "100" never matches the row of 1001.
            if (("ID : " + id).equals(text(v, R.id.orderlist_order_id_txt))) return v;
            // Tracks the highest adapter position among the views on screen.
            last = Math.max(last, list.getChildAdapterPosition(v));
        }
        // With positions 3 to 6 of 11 on screen it scrolls to 7. With 10 on screen it goes back to
        // 0, so repeated calls cycle through the whole list.
        list.scrollToPosition(last + 1 < list.getAdapter().getItemCount() ? last + 1 : 0);
        return null;
    }

    /** Scrolls the row of that order to the top of the front list, as a user does to work on it. */
    private View top(String id) {
        RecyclerView list = list();
        // waitRow makes sure the row is bound before its position is read.
        int position = list.getChildAdapterPosition(waitRow(id));
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Offset 0 puts the item's top edge at the list's top.
        layout.scrollToPositionWithOffset(position, 0);
        // Returns only after a layout has placed the item first.
        d.until("row " + id + " on top", () -> !list.isLayoutRequested() && layout.findFirstVisibleItemPosition() == position);
        return row(id);
    }

    /**
     * Wraps row in a wait; each miss moves the list on, so the row turns up wherever it is.
     */
    private View waitRow(String id) {
        d.until("row " + id, () -> row(id) != null);
        return row(id);
    }

    /** The order ids the front list holds, top to bottom. */
    private List<String> ids() {
        RecyclerView list = list();
        List<String> ids = new ArrayList<>();
        // Scrolls to each position, waits for its holder, and drops the 5 characters of "ID : "
        // from the shown text.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            int pos = p;
            list.scrollToPosition(p);
            d.until("position " + p, () -> list.findViewHolderForAdapterPosition(pos) != null);
            ids.add(text(list.findViewHolderForAdapterPosition(p).itemView, R.id.orderlist_order_id_txt).substring(5));
        }
        return ids;
    }

    /** How many loading dialogs the app has shown so far. */
    private static int loadings() {
        // Counts every loading dialog ever shown, closed ones included, so the number only grows
        // within a test.
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(R.id.loading_image) != null) n++;
        return n;
    }

    /** Whether a loading dialog is up. */
    private static boolean loadingUp() {
        // Unlike loadings, this looks only at dialogs still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.findViewById(R.id.loading_image) != null) return true;
        return false;
    }

    private int count() {
        RecyclerView list = list();
        // -1 when the list is missing, hidden or empty of an adapter, so waits on rows - 1 keep
        // going until the list is back.
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
    }

    private static boolean visible(View row, int id) {
        // isShown is true only when the view and all its ancestors are visible and attached.
        return row.findViewById(id).isShown();
    }

    private static String text(View v, int id) {
        // The view under that id must be a TextView, or the cast throws.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views, in order, " ; " between views and " | " for line breaks. */
    private static String shown(View v) {
        // For example, two visible texts "John" and "Downtown" give "John ; Downtown".
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view is skipped with its whole subtree.
        if (!v.isShown()) return;
        // The separator goes only between texts, and line breaks in a text become " | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append(out.length() > 0 ? " ; " : "").append(((TextView) v).getText().toString().replace("\n", " | "));
        // Children are visited in order, depth first, so the texts follow the layout's order.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
