/*
 * Logs in through AppDriver against a fresh stub server, opens history, report, profile and
 * settings from the side menu, and checks the screens against the server's stored orders and
 * branches. The app loads over the network, so most checks wait with d.until on a condition read
 * from the views rather than asserting at once. Helpers flatten laid-out RecyclerView rows into
 * lists of strings so that whole screens compare with one equals. failNext and setOrderStatus
 * change the server before a step, to check that error answers close dialogs and leave data
 * unchanged.
 */
package com.mivemex.emenuliveorders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.OrderHistroyDetailsActivity;
import com.mivemex.emenuliveorders.activities.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order history with its receipt, the sales report, the profile and the branch settings, from the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class HistoryReportProfileTest {

    /**
     * A new driver per test starts a new stub server, so orders and branches changed by one test
     * do not carry over into the next.
     */
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        // Destroys the activities, disconnects the static SocketUtil socket and stops the server;
        // without it the socket would outlive the test.
        d.close();
    }

    @Test
    public void historyFiltersByDayAndStatusAndOpensReceipt() {
        // The side-menu screens appear inside this same activity, which is why their views are
        // later found on live.
        LiveOrderActivity live = d.loginAs("admin@example.com", "admin123");
        menu(live, R.string.order_history);
        RecyclerView list = live.findViewById(R.id.reyclerViewOrderHistory);
        // Default filters are today and status index 0; shown sorts the ids, so the order the rows
        // arrive in does not matter.
        d.until("today's undelivered", () -> shown(list).equals(ids("1022", "1023", "1024")));
        assertEquals("Cancelled by customer", text(row(list, "1024"), R.id.textViewOrderStatus));
        assertEquals("Rejected", text(row(list, "1022"), R.id.textViewOrderStatus));

        ((Spinner) live.findViewById(R.id.spinnerStatus)).setSelection(1);
        // Selecting spinner index 1 reloads the list with the delivered orders of the same day.
        d.until("today's delivered", () -> shown(list).equals(ids("1020", "1021", "1031")));
        assertEquals(Arrays.asList("Deliverd", "Deliverd", "Deliverd"), column(list, R.id.textViewOrderStatus));
        // The item names arrive as one bracketed, comma-separated string.
        assertEquals("[Margherita Pizza, Lemonade]", text(row(list, "1020"), R.id.textViewordername));

        // dateFilter first opens the filter sheet, then taps the radio button.
        dateFilter(live, R.id.radiobuttonYesterday);
        d.until("yesterday's delivered", () -> shown(list).equals(ids("1025", "1026")));
        // Three days back, so neither the today nor the yesterday choice covers it.
        LocalDate day = LocalDate.now().minusDays(3);
        dateFilter(live, R.id.radiobuttonSelectDate);
        pickDate(day);
        d.until("delivered on a picked day", () -> shown(list).equals(ids("1028")));
        // The header shows the picked day in yyyy-MM-dd form, the same text LocalDate.toString
        // gives.
        assertEquals(day.toString(), text(live, R.id.textViewSelectdate));
        // get(0) is order 1028, the only row on that day.
        assertEquals("Order ready marked, handover time less than-04:00 min/sec", column(list, R.id.textViewLessTime).get(0));

        // The click starts the receipt activity; until follows the started intent and waits for it
        // to come to the front.
        list.getChildAt(0).findViewById(R.id.cardClick).performClick();
        OrderHistroyDetailsActivity receipt = d.until(OrderHistroyDetailsActivity.class);
        List<String> shown = texts(receipt.findViewById(R.id.receiptpreviewactivity_linearlayout_items));
        // For each item the container yields "quantity X name", quantity, unit price and line
        // total: 3 × 3.50 = 10.50 and 1 × 5.50 = 5.50.
        assertEquals(Arrays.asList("3 X Lemonade", "3", "3.50", "10.50", "1 X Garlic Bread", "1", "5.50", "5.50"), shown);
        assertEquals("Order ID : 1028", text(receipt, R.id.orderlist_order_id_txt));
        assertEquals("Thank you for your order at Alice Admin online eMenu", text(receipt, R.id.recieptpreviewactivity_textview_thankyou));
        // 16.00 is 10.50 + 5.50, the sum of the two line totals above.
        assertEquals("16.00", text(receipt, R.id.receiptpreviewactivity_textview_subtotal));
        assertEquals("3.00", text(receipt, R.id.receiptpreviewactivity_textview_cashbackamount));
        assertEquals("3.99", text(receipt, R.id.receiptpreviewactivity_textview_delivery));
        assertEquals("2.08", text(receipt, R.id.receiptpreviewactivity_textview_texamount));
        // Compared with the server's stored total rather than a literal, so it follows any change
        // to the fixture.
        assertEquals(d.server.order(1028).get("totalAmount").getAsString(), text(receipt, R.id.receiptpreviewactivity_textview_totalpayamount));

        // The call row starts a dial intent, which names no activity of the app, so AppDriver
        // collects it in otherIntents.
        receipt.findViewById(R.id.user_call_linearlayout).performClick();
        d.until("dial", () -> !d.otherIntents.isEmpty());
        Intent dial = d.otherIntents.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart drops the tel: scheme and leaves only the number.
        assertEquals("+1 416 555 0192", dial.getData().getSchemeSpecificPart());

        // an order whose cashback is not known (null) shows its receipt without one
        receipt.findViewById(R.id.back_relative_layout).performClick();
        // Back finishes the receipt; AppDriver then restarts and resumes the live screen below it.
        d.until(LiveOrderActivity.class);
        dateFilter(live, R.id.radiobuttonSelectDate);
        pickDate(LocalDate.now().minusDays(5));
        d.until("delivered five days ago", () -> shown(list).equals(ids("1029")));
        list.getChildAt(0).findViewById(R.id.cardClick).performClick();
        OrderHistroyDetailsActivity nullCashback = d.until(OrderHistroyDetailsActivity.class);
        // With a null cashback the whole cashback row is GONE, while the total is still shown.
        assertEquals(View.GONE, nullCashback.findViewById(R.id.receiptpreviewactivity_linearlayout_cashback).getVisibility());
        assertEquals(d.server.order(1029).get("totalAmount").getAsString(), text(nullCashback, R.id.receiptpreviewactivity_textview_totalpayamount));
    }

    /** An error answer to a history request closes its loading dialog; the screen survives being recreated, as after a rotation. */
    @Test
    public void historyClosesItsDialogOnAnErrorAndSurvivesRecreation() {
        LiveOrderActivity live = d.loginAs("admin@example.com", "admin123");
        menu(live, R.string.order_history);
        RecyclerView list = live.findViewById(R.id.reyclerViewOrderHistory);
        d.until("today's undelivered", () -> shown(list).equals(ids("1022", "1023", "1024")));
        // Keeps the dialog of the first load, so the next wait can spot a new dialog by identity.
        Dialog loaded = ShadowDialog.getLatestDialog();
        // Only one history request fails; later loads are answered normally.
        d.server.failNext("orders/MobileAdminOrderList", 500, 1);
        ((Spinner) live.findViewById(R.id.spinnerStatus)).setSelection(1);
        // Waits until a dialog other than the first load's is the latest, which is the failing
        // request's dialog.
        d.until("the request's loading dialog", () -> ShadowDialog.getLatestDialog() != loaded);
        Dialog failed = ShadowDialog.getLatestDialog();
        // The error answer must close that dialog, or it would stay over the screen.
        d.until("its loading dialog closed", () -> !failed.isShowing());

        // recreate returns a new activity instance; the old live reference no longer belongs to
        // the screen on show.
        Activity again = d.recreate();
        d.until("recreated screen", () -> again.findViewById(R.id.title_header) != null);
    }

    @Test
    public void weeklyAndMonthlyReportListTheKitchensOrders() {
        LiveOrderActivity live = d.loginAs("admin@example.com", "admin123");
        menu(live, R.string.report);
        RecyclerView list = live.findViewById(R.id.fragmentreport_recyclerview_orders);
        live.findViewById(R.id.fragmentreport_button_searchweekly).performClick();
        // Searching before any week is picked only shows this toast.
        assertEquals("Please select correct date", ShadowToast.getTextOfLatestToast());

        LocalDate day = LocalDate.now().minusDays(3);
        // The week runs from the Sunday on or before the picked day: a Wednesday gives the Sunday
        // three days before it, and a Sunday gives itself.
        LocalDate sunday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        live.findViewById(R.id.fragmentreport_edittext_startdate).performClick();
        pickDate(day);
        // The app fills the end field with the picked day and the start field with that week's
        // Sunday.
        d.until("week picked", () -> text(live, R.id.fragmentreport_edittext_enddate).equals(day.toString()));
        assertEquals(sunday.toString(), text(live, R.id.fragmentreport_edittext_startdate));
        live.findViewById(R.id.fragmentreport_button_searchweekly).performClick();
        // The expected count comes from the fixture, so the test does not depend on which weekday
        // today is.
        int week = ordersOfKitchen1(sunday, day);
        // The child count check makes sure row 0 is laid out before its texts are read.
        d.until("weekly rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == week && list.getChildCount() > 0);
        // String.valueOf of a double gives forms such as 3.5, matching the report, which, unlike
        // the receipt, does not pad prices to two decimals.
        String total = String.valueOf(d.server.order(1028).get("totalAmount").getAsDouble());
        // Row texts in order: name, total, email, address, item count, an "Items" label, then
        // name, quantity, unit price and line total for each item.
        assertEquals(Arrays.asList("Emma Lopez", total, "emma.lopez@example.com",
                ", Lakeview Offices\nBay St\nOntario, Toronto", "1", "Items",
                "Lemonade", "3", "3.5", "10.5", "Garlic Bread", "1", "5.5", "5.5"), texts(list.getChildAt(0)));

        live.findViewById(R.id.fragmentreport_radiobutton_monthly).performClick();
        // Choosing monthly hides the weekly date fields.
        assertEquals(View.GONE, live.findViewById(R.id.fragmentreport_relativelayout_weekly).getVisibility());
        LocalDate today = LocalDate.now();
        ((Spinner) live.findViewById(R.id.fragmentreport_spinner_monthly)).setSelection(today.getMonthValue() - 1);
        live.findViewById(R.id.fragmentreport_button_searchmonth).performClick();
        // The month runs from its first to its last day inclusive; lengthOfMonth gives 28 to 31 as
        // the month needs.
        int month = ordersOfKitchen1(today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth()));
        d.until("monthly rows", () -> list.getAdapter().getItemCount() == month);
    }

    @Test
    public void profileShowsUserAndSettingTurnsBranchOffline() {
        LiveOrderActivity live = d.loginAs("admin@example.com", "admin123");
        // an error answer only closes the loading dialog; opening the screen again loads it
        d.server.failNext("AdminApp/UserProfile", 500, 1);
        menu(live, R.string.profile);
        // Waits for the profile views to exist; the load itself has failed.
        d.until("profile screen", () -> live.findViewById(R.id.profile_email_textview) != null);
        // The latest dialog is the failed load's, and it must close.
        Dialog failedDialog = ShadowDialog.getLatestDialog();
        d.until("its loading dialog closed", () -> !failedDialog.isShowing());
        // Opening the profile again sends a new request, which the server now answers.
        menu(live, R.string.profile);
        d.until("profile", () -> text(live, R.id.profile_email_textview).equals("admin@example.com"));
        assertEquals("Alice Admin", text(live, R.id.profile_name_textview));
        assertEquals("4165550101", text(live, R.id.profile_mobile_textview));
        assertEquals("admin", text(live, R.id.profile_user_textview));
        // Kitchen hours are shown as start and end joined by "-".
        assertEquals("09:00-23:00", text(live, R.id.textViewTiming));
        ImageView logo = live.findViewById(R.id.imageViewUser);
        // Waits until the image view holds a BitmapDrawable 100 pixels wide, which is the
        // downloaded logo.
        d.until("kitchen logo", () -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 100);

        // an error status on the branch list (after the kitchen list, each with its progress) only closes the progress
        d.server.failNext("kitchens/1/area", 500, 1);
        // Counts the dialogs already shown, so the wait below can expect exactly two more: the
        // kitchen list's and the branch list's.
        int dialogs = ShadowDialog.getShownDialogs().size();
        live.findViewById(R.id.textViewSetting).performClick();
        SettingActivity failed = d.until(SettingActivity.class);
        // The branch list's dialog is the latest one, and it must be closed.
        d.until("branch list failed", () -> ShadowDialog.getShownDialogs().size() == dialogs + 2 && !ShadowDialog.getLatestDialog().isShowing());
        failed.findViewById(R.id.back_relative_layout).performClick();
        d.until(LiveOrderActivity.class);

        live.findViewById(R.id.textViewSetting).performClick();
        SettingActivity setting = d.until(SettingActivity.class);
        RecyclerView branches = setting.findViewById(R.id.reyclerviewBrachList);
        // Each branch row gives its name, then its switch's text, since the switch is a TextView.
        d.until("branches", () -> texts(branches).equals(Arrays.asList("Downtown", "Online", "Riverside", "Online", "Airport", "Offline")));
        // The kitchen spinner starts on the logged-in user's kitchen.
        assertEquals("Maple Street Kitchen", ((Spinner) setting.findViewById(R.id.spinnerKitchen)).getSelectedItem());
        // an error status on the switch leaves the branch online, as a reload shows
        d.server.failNext("kitchen/shutdownkitchenbranch", 500, 1);
        // The second row's switch is tapped while the request fails; reopening the screen shows
        // the stored state.
        branches.getChildAt(1).findViewById(R.id.branchSwitch).performClick();
        setting.findViewById(R.id.back_relative_layout).performClick();
        d.until(LiveOrderActivity.class);
        live.findViewById(R.id.textViewSetting).performClick();
        setting = d.until(SettingActivity.class);
        RecyclerView unchanged = setting.findViewById(R.id.reyclerviewBrachList);
        d.until("branches unchanged", () -> texts(unchanged).equals(Arrays.asList("Downtown", "Online", "Riverside", "Online", "Airport", "Offline")));
        // The same tap with the server answering normally.
        unchanged.getChildAt(1).findViewById(R.id.branchSwitch).performClick();
        // Waits for the server's own record, not the screen, to hold isshutdown "1".
        d.until("branch offline on the server", () -> "1".equals(d.server.branch(66).get("isshutdown").getAsString()));
        assertEquals("Branch  Offline", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.back_relative_layout).performClick();
        d.until(LiveOrderActivity.class);
        live.findViewById(R.id.textViewSetting).performClick();
        RecyclerView reloaded = d.until(SettingActivity.class).findViewById(R.id.reyclerviewBrachList);
        // After a reload, only the second row reads Offline.
        d.until("reloaded branches", () -> texts(reloaded).equals(Arrays.asList("Downtown", "Online", "Riverside", "Offline", "Airport", "Offline")));
        // Branch 64 stays at "0", so the switch changed only the branch it was tapped on.
        assertEquals("0", d.server.branch(64).get("isshutdown").getAsString());
    }

    /** A kitchen manager: own branch only in history and settings; an empty phone; the switch sets the branch online again. */
    @Test
    public void managerIsLimitedToOwnBranch() {
        // Logs in as a kitchen manager rather than the admin used in the other tests.
        LiveOrderActivity live = d.loginAs("manager@example.com", "manager123");
        menu(live, R.string.order_history);
        RecyclerView list = live.findViewById(R.id.reyclerViewOrderHistory);
        d.until("own branch's undelivered", () -> shown(list).equals(ids("1022", "1023", "1024")));
        ((Spinner) live.findViewById(R.id.spinnerStatus)).setSelection(1);
        // Order 1031, listed for the admin, is missing here, so delivered orders are limited to
        // the manager's branch.
        d.until("own branch's delivered", () -> shown(list).equals(ids("1020", "1021")));

        menu(live, R.string.profile);
        // An empty phone number is shown as "Not available".
        d.until("profile", () -> text(live, R.id.profile_mobile_textview).equals("Not available"));
        assertEquals("kitchen_manager", text(live, R.id.profile_user_textview));
        // an error status on the branch list only closes the progress
        d.server.failNext("kitchens/1/area", 500, 1);
        live.findViewById(R.id.textViewSetting).performClick();
        SettingActivity failed = d.until(SettingActivity.class);
        d.until("branch list failed", () -> !ShadowDialog.getLatestDialog().isShowing());
        failed.findViewById(R.id.back_relative_layout).performClick();
        d.until(LiveOrderActivity.class);
        live.findViewById(R.id.textViewSetting).performClick();
        SettingActivity setting = d.until(SettingActivity.class);
        // Managers get no kitchen spinner, and the list holds only their own branch.
        assertEquals(View.GONE, setting.findViewById(R.id.linearLayoutSpinner).getVisibility());
        RecyclerView branches = setting.findViewById(R.id.reyclerviewBrachList);
        d.until("own branch", () -> texts(branches).equals(Arrays.asList("Downtown", "Online")));
        // Two taps in a row must take the branch offline, then online again on the server.
        branches.getChildAt(0).findViewById(R.id.branchSwitch).performClick();
        d.until("branch offline", () -> "1".equals(d.server.branch(64).get("isshutdown").getAsString()));
        branches.getChildAt(0).findViewById(R.id.branchSwitch).performClick();
        d.until("branch online again", () -> "0".equals(d.server.branch(64).get("isshutdown").getAsString()));
        // After the second tap the switch text follows the stored state back to Online.
        assertEquals("Online", text(setting, R.id.branchSwitch));
    }

    /**
     * Orders finished in live orders join the history (an item with two extras stays one receipt line);
     * a day without orders shows the empty state; the status filter keeps the day chosen last; a picked
     * Sunday starts its own week.
     */
    @Test
    public void historyAndReportFollowTheStoredOrders() {
        // Status changes made before login, so the first history load already sees them.
        d.server.setOrderStatus(1004, "400", null);
        // 1008 then shows among the undelivered orders and 1004 among the delivered ones.
        d.server.setOrderStatus(1008, "103", null);
        LiveOrderActivity live = d.loginAs("admin@example.com", "admin123");
        menu(live, R.string.order_history);
        RecyclerView list = live.findViewById(R.id.reyclerViewOrderHistory);
        d.until("cancelled today", () -> shown(list).equals(ids("1008", "1022", "1023", "1024")));
        ((Spinner) live.findViewById(R.id.spinnerStatus)).setSelection(1);
        d.until("delivered today", () -> shown(list).equals(ids("1004", "1020", "1021", "1031")));

        dateFilter(live, R.id.radiobuttonSelectDate);
        pickDate(LocalDate.now().minusDays(2));
        // On a day without orders, the empty view shows and the list is GONE, so column returns no
        // rows.
        d.until("empty day", () -> live.findViewById(R.id.relativelayoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        dateFilter(live, R.id.radiobuttonToday);
        // Today again gives four rows: 1004 plus the three delivered fixture orders.
        d.until("today again", () -> list.getVisibility() == View.VISIBLE && shown(list).size() == 4);
        row(list, "1004").findViewById(R.id.cardClick).performClick();
        OrderHistroyDetailsActivity receipt = d.until(OrderHistroyDetailsActivity.class);
        // Two receipt lines for two items, however many extras an item carries.
        assertEquals(Arrays.asList("1 X Chicken Wings", "1", "11.00", "11.00", "1 X Veggie Burger", "1", "13.50", "13.50"),
                texts(receipt.findViewById(R.id.receiptpreviewactivity_linearlayout_items)));
        // 24.50 is 11.00 + 13.50.
        assertEquals("24.50", text(receipt, R.id.receiptpreviewactivity_textview_subtotal));
        receipt.findViewById(R.id.back_relative_layout).performClick();
        d.until(LiveOrderActivity.class);
        ((Spinner) live.findViewById(R.id.spinnerStatus)).setSelection(0);
        // Changing the status after the receipt must reuse today, the day chosen last, not the day
        // picked earlier.
        d.until("today's undelivered, not the day picked before", () -> shown(list).equals(ids("1008", "1022", "1023", "1024")));

        menu(live, R.string.report);
        // The Sunday of the current week; if today is Sunday, it is today.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        live.findViewById(R.id.fragmentreport_edittext_startdate).performClick();
        pickDate(sunday);
        // Picking a Sunday puts the same day in both fields, so the week starts on that Sunday.
        d.until("a Sunday picked", () -> text(live, R.id.fragmentreport_edittext_enddate).equals(sunday.toString()));
        assertEquals(sunday.toString(), text(live, R.id.fragmentreport_edittext_startdate));
    }

    /**
     * Scans fixture ids 1001 to 1033 and skips ids the server does not have. It counts kitchen 1's
     * orders whose date, by its first ten characters (yyyy-MM-dd), falls within from and to, both
     * days included.
     */
    private int ordersOfKitchen1(LocalDate from, LocalDate to) {
        int n = 0;
        for (long id = 1001; id <= 1033; id++) {
            JsonObject o = d.server.order(id);
            if (o == null || o.get("kitchen_id").getAsLong() != 1) continue;
            LocalDate day = LocalDate.parse(o.get("date").getAsString().substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)) n++;
        }
        return n;
    }

    /** The history's date filter, as a user opens it: the header expands the sheet, then a choice. */
    private void dateFilter(LiveOrderActivity live, int choice) {
        live.findViewById(R.id.relativeLayoutDateFilter).performClick();
        // The sheet must be open before the radio buttons can be tapped.
        assertEquals(View.VISIBLE, live.findViewById(R.id.relativelayoutTransparent).getVisibility());
        live.findViewById(choice).performClick();
    }

    /** Sets the date in the date picker dialog on screen and presses OK. */
    private void pickDate(LocalDate day) {
        // Waits until a date picker is the latest dialog and is showing, since the tap opens it
        // asynchronously.
        d.until("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months count from 0, so March, month 3, is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing OK applies the date, as a user would; updateDate alone does not.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the side menu and taps the entry with that title. */
    private void menu(LiveOrderActivity live, int title) {
        // Finds the item by its localized title in the opened side menu and taps it.
        d.menuItem(live.getString(title)).performClick();
        // A short run lets the click's screen change take place before the caller reads views.
        d.run(50);
    }

    private static List<String> ids(String... ids) {
        List<String> out = new ArrayList<>();
        // Matches the row text, which puts "Order ID " before the number.
        for (String id : ids) out.add("Order ID " + id);
        return out;
    }

    /** The order ids of the rows laid out, sorted. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = column(list, R.id.textViewOrderId);
        // All ids have four digits, so natural string order is also numeric order.
        out.sort(null);
        return out;
    }

    private static View row(RecyclerView list, String id) {
        // Only laid-out rows are searched; the child index matches the position in column's list.
        return list.getChildAt(column(list, R.id.textViewOrderId).indexOf("Order ID " + id));
    }

    /** The text of one view in every row laid out. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // A hidden list gives no rows, so a wait on its contents keeps waiting until the list is
        // visible.
        if (list.getVisibility() != View.VISIBLE) return out;
        // Reads only the children laid out on screen, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, so views inside the side-menu screens are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views under v, in order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Views that are GONE or INVISIBLE, and everything under them, are left out.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Children are read in order, so a row's texts come out top to bottom as laid out.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
