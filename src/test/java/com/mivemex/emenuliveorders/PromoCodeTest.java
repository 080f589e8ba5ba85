/*
 * Exercises the promo code screens of the live-orders app under Robolectric: listing by branch,
 * creating with picked items and an uploaded image, editing, switching status, deleting and
 * browsing usage history. Tests log in, open the promo code menu and read screens through texts,
 * which joins every visible TextView with "|", and listText, which scrolls each RecyclerView row
 * into view and joins rows with newlines. Server failures are set up with failNext before the
 * tapped action, and results are checked both on screen and in the server's stored promo or order.
 * Image uploads go through the real gallery and crop screens, with DeviceMediaStore giving the
 * crop real pixels.
 */
package com.mivemex.emenuliveorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.activities.EditPromoCodeActivity;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.NewCreatePromoCodeActivity;
import com.mivemex.emenuliveorders.activities.PromoCodeHistoryDescriptionActivity;
import com.mivemex.emenuliveorders.activities.ViewPromoCodeHistoryActivity;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Calendar;

import javax.imageio.ImageIO;

/** Promo codes: list, create, edit, status and delete, usage history (jobs 20 to 24). */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {

    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    @Test
    public void listsThePromoCodesOfTheChosenBranch() {
        // Logs in and opens the promo code screen on the first branch.
        LiveOrderActivity live = openPromoCodes("admin@example.com", "admin123");
        RecyclerView list = live.findViewById(R.id.promocode_item_listview);
        // Waits for SUMMER5 and returns every row's texts, one row per line.
        String downtown = untilList(list, "SUMMER5");
        // The "||" after the id is an empty visible TextView, since texts appends "|" for each
        // one, empty or not.
        assertTrue(downtown, downtown.contains("Code : WELCOME10|Active|Id : 1||Discount : 10%|Min apply amount : ₹20|Start date : "));
        assertTrue(downtown, downtown.contains("Code : FREEDRINK|Active|Id : 2||Cashback49₹|Min apply amount : ₹10|"));
        assertTrue(downtown, downtown.contains("Code : SUMMER5|Deactivated|Id : 3||Discount : 49₹|"));
        // RIVER15 belongs to the next branch, so it must not show here.
        assertFalse(downtown.contains("RIVER15"));

        Spinner branches = live.findViewById(R.id.spinner_Branch_list);
        branches.setSelection(1);
        String riverside = untilList(list, "RIVER15");
        assertTrue(riverside, riverside.startsWith("Code : RIVER15|Active|Id : 4||Discount : 20%|Min apply amount : ₹15|"));
        // The third branch has no codes: the empty layout shows and the list is hidden.
        branches.setSelection(2);
        d.until("empty state", () -> live.findViewById(R.id.relativelayoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A promo code broadcast does nothing while no branch has loaded; two reloads at once leave no loading dialog behind. */
    @Test
    public void broadcastReloadsNeedABranchAndLeaveNoLoadingDialog() {
        LiveOrderActivity live = d.loginAs("admin@example.com", "admin123");
        // The branch list request answers 500, so the screen opens with no branch loaded.
        d.server.failNext("kitchens/1/area", 500, 1);
        RecyclerView failed = openPromoCodes(live).findViewById(R.id.promocode_item_listview);
        Dialog branches = ShadowDialog.getLatestDialog();
        // The latest dialog is the branch list's loading dialog; once it closes, the failed answer
        // has been handled.
        d.until("branch list answered", () -> !branches.isShowing());
        // With no branch loaded the broadcast must do nothing; run(100) gives it time to be
        // handled before reopening.
        d.app.sendBroadcast(new Intent("call.promocodecreate.action"));
        d.run(100);

        openPromoCodes(live);
        // Reopening builds a new list view, so the wait ends only once the old one is replaced.
        d.until("the screen again", () -> live.findViewById(R.id.promocode_item_listview) != failed);
        RecyclerView list = live.findViewById(R.id.promocode_item_listview);
        untilList(list, "SUMMER5");
        // A reload is detected by the adapter object changing.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // Dialogs shown before the broadcasts are skipped, so only those from the two reloads are
        // checked.
        int dialogs = ShadowDialog.getShownDialogs().size();
        d.app.sendBroadcast(new Intent("call.promocode.action"));
        // Sent back to back so both reloads overlap.
        d.app.sendBroadcast(new Intent("call.promocodecreate.action"));
        d.until("reloaded", () -> list.getAdapter() != shown);
        d.until("no loading dialog left", () -> ShadowDialog.getShownDialogs().stream().skip(dialogs).noneMatch(Dialog::isShowing));
    }

    @Test
    @Config(shadows = DeviceMediaStore.class)
    public void createsAnItemPromoCodeWithAnUploadedImage() throws Exception {
        LiveOrderActivity live = openPromoCodes("admin@example.com", "admin123");
        untilList(live.findViewById(R.id.promocode_item_listview), "WELCOME10");
        // openCreate waits for categories, so the item picker has rows when the type is switched.
        NewCreatePromoCodeActivity c = openCreate(live);
        fillForm(c);
        ((Spinner) c.findViewById(R.id.spinner_Promotype)).setSelection(1);
        // Type index 1 is the item type, which reveals the item picker layout.
        d.until("item type", () -> c.findViewById(R.id.list_layout).getVisibility() == View.VISIBLE);
        c.findViewById(R.id.linearLayoutItemClick).performClick();
        tickFirstItem(c);
        c.findViewById(R.id.back_relative_layout_item).performClick();
        // Picked items show as a bracketed id list; Garlic Bread is item 101.
        assertEquals("[101]", ((TextView) c.findViewById(R.id.textViewItemName)).getText().toString());

        // The returned name is the one the form shows and the server keeps as the promo image.
        String image = pickAndCropImage(c);
        assertEquals("promocode1.jpg", ((TextView) c.findViewById(R.id.textView_promo_code_image_name)).getText().toString());
        // The server's copy must be the cropped image, not the 200 by 120 source.
        BufferedImage stored = ImageIO.read(image(image).toFile());
        // the crop screen's default square is 4/5 of the picture's short side (120 px)
        assertEquals(96, stored.getWidth());
        assertEquals(96, stored.getHeight());

        // The first create answers 500: an error toast, and after run(300) the form must still be
        // open for a retry.
        d.server.failNext("promocode/CreatePromocode", 500, 1);
        c.findViewById(R.id.cardView_genrate_promocode).performClick();
        d.until("refused", () -> c.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
        d.run(300);
        assertFalse(c.isFinishing());
        // The same filled form is sent again and succeeds, returning to the list.
        c.findViewById(R.id.cardView_genrate_promocode).performClick();
        d.until(LiveOrderActivity.class);
        assertEquals(c.getString(R.string.create_promo_code_successfully), ShadowToast.getTextOfLatestToast());
        String rows = untilList(live.findViewById(R.id.promocode_item_listview), "LUNCH15");
        // The new code gets id 6, after the five seeded ones.
        assertTrue(rows, rows.contains("Code : LUNCH15|Active|Id : 6||Discount : 10%|Min apply amount : ₹30|"));
        JsonObject p = d.server.promo(6);
        // The stored promo is checked field by field against the form: type 2 for items, the item
        // ids, the uploaded image name, the discount block, and the Monday and Lunch ticks as
        // dayofweek 1 and timeslot 2.
        assertEquals("64", p.get("kitchen_areaid").getAsString());
        assertEquals("2", p.get("promocodetype").getAsString());
        assertEquals("[\"101\"]", p.get("promocodetimes").toString());
        assertEquals(image, p.get("image").getAsString());
        assertEquals("{\"amount\":\"10\",\"upto\":\"6\",\"taxStatus\":\"1\"}", p.getAsJsonObject("promocodeData").get("discount").toString());
        assertEquals("[{\"dayofweek\":\"1\"}]", p.get("promocodedayofweek").toString());
        assertEquals("[{\"timeslot\":\"2\"}]", p.get("Promocodetimeslot").toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void aTickedItemStaysTickedWhenItsCategoryScrollsAwayAndBack() {
        // The small screen qualifier makes the category list scroll, so rows leave the screen and
        // their views are reused.
        NewCreatePromoCodeActivity c = openCreate(openPromoCodes("admin@example.com", "admin123"));
        ((Spinner) c.findViewById(R.id.spinner_Promotype)).setSelection(1);
        d.until("item type", () -> c.findViewById(R.id.list_layout).getVisibility() == View.VISIBLE);
        c.findViewById(R.id.linearLayoutItemClick).performClick();
        tickFirstItem(c);
        RecyclerView items = c.findViewById(R.id.recycler_view_items);
        // Visiting positions 1 to 4 and back to 0 scrolls the first category off screen and back,
        // rebinding its row.
        for (int p : new int[]{1, 2, 3, 4, 3, 2, 1, 0}) row(items, p);
        RecyclerView sub = row(items, 0).findViewById(R.id.recyclerViewPromosubItem);
        // The rebound category must still show its sub-list with Garlic Bread ticked.
        assertEquals(View.VISIBLE, sub.getVisibility());
        CheckBox garlic = sub.getChildAt(0).findViewById(R.id.checkboxItemChecked);
        assertTrue(garlic.isChecked());
        // Unticking it empties the picked list to "[]".
        garlic.performClick();
        c.findViewById(R.id.back_relative_layout_item).performClick();
        assertEquals("[]", ((TextView) c.findViewById(R.id.textViewItemName)).getText().toString());
    }

    @Test
    public void createFormTellsTheFirstMissingFieldAndSendsNothing() {
        NewCreatePromoCodeActivity c = openCreate(openPromoCodes("admin@example.com", "admin123"));
        // Each step pairs an input with the toast the create tap must then show; each input
        // satisfies the check the step before it failed.
        String[][] steps = {
                {null, c.getString(R.string.please_enter_promo_code_and_not_allowed)},
                {"title:0", c.getString(R.string.please_enter_promo_code_and_not_allowed)},
                {"title:LUNCH15", c.getString(R.string.please_enter_min_applied_amountand_not_allowed)},
                {"min:30", c.getString(R.string.please_enter_applied_day_and_not_allowed)},
                {"day:2", c.getString(R.string.please_enter_decription_and_ot_allowed)},
                {"desc:Lunch", c.getString(R.string.please_select_customer_type)},
                // the end date defaults to today, and it must come after the start date
                {"customer", c.getString(R.string.please_enter_valid_date)},
                {"end", c.getString(R.string.please_select_promo_code_type)},
                {"discount", c.getString(R.string.please_enter_upto_amount_and_not_allowed)},
                {"upto:0", c.getString(R.string.please_enter_upto_amount_and_not_allowed)},
                {"upto:6", c.getString(R.string.select_image)},
        };
        // Applies each step, taps create and checks the toast, so the fields are validated in this
        // exact order.
        for (String[] step : steps) {
            if (step[0] != null) {
                // Inputs without a colon, such as "customer", leave only kv[0]; their cases use no
                // value.
                String[] kv = step[0].split(":");
                switch (kv[0]) {
                    case "title": text(c, R.id.edittext_promo_code_title, kv[1]); break;
                    case "min": text(c, R.id.edittext_promo_code_min_amount, kv[1]); break;
                    case "day": text(c, R.id.edittext_promo_code_Applied_day, kv[1]); break;
                    case "desc": text(c, R.id.edittext_promo_code_description, kv[1]); break;
                    case "customer": c.findViewById(R.id.radiobuttonNewCustomer).performClick(); break;
                    // Three days ahead, so the end date comes after the start date.
                    case "end": pickEndDate(c, 3); break;
                    case "discount": c.findViewById(R.id.checkbox_isdiscount).performClick(); break;
                    // Any other key is the upto amount.
                    default: text(c, R.id.edittext_discount_upto_amount, kv[1]);
                }
            }
            c.findViewById(R.id.cardView_genrate_promocode).performClick();
            // The step's input is the failure message, null for the first, empty-form step.
            assertEquals(step[0], step[1], ShadowToast.getTextOfLatestToast());
        }
        // After every step nothing is stored under id 6 and the form is still current, since no
        // image was chosen.
        d.run(300);
        assertNull(d.server.promo(6));
        assertEquals(NewCreatePromoCodeActivity.class, d.current().getClass());
    }

    @Test
    @Config(shadows = DeviceMediaStore.class)
    public void createFormOutlivesAFailedBranchListAndUpload() throws Exception {
        LiveOrderActivity live = openPromoCodes("admin@example.com", "admin123");
        untilList(live.findViewById(R.id.promocode_item_listview), "WELCOME10");
        // The branch list for the create screen answers 500.
        d.server.failNext("kitchens/1/area", 500, 1);
        live.findViewById(R.id.create_promocode_relativelayout1).performClick();
        NewCreatePromoCodeActivity c = d.until(NewCreatePromoCodeActivity.class);
        fillForm(c);
        // A failed upload must leave promocodeImage unset.
        failUpload(c);
        assertNull(uploaded(c));

        // A later upload succeeds, yet after the failed branch list create is still refused with
        // the error toast and no promo is stored.
        pickAndCropImage(c);
        c.findViewById(R.id.cardView_genrate_promocode).performClick();
        assertEquals(c.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        d.run(300);
        assertNull(d.server.promo(6));
        assertEquals(NewCreatePromoCodeActivity.class, d.current().getClass());
    }

    @Test
    @Config(shadows = DeviceMediaStore.class)
    public void editsAPromoCodeWithItsTickedItems() throws Exception {
        LiveOrderActivity live = openPromoCodes("admin@example.com", "admin123");
        RecyclerView list = live.findViewById(R.id.promocode_item_listview);
        untilList(list, "WELCOME10");
        // Opens the edit screen of the first row, WELCOME10.
        row(list, 0).findViewById(R.id.edit_promo_code).performClick();
        EditPromoCodeActivity e = d.until(EditPromoCodeActivity.class);
        EditText title = e.findViewById(R.id.edittext_promo_code_title);
        // Fields fill in only once the promo loads, so the title is awaited before the others are
        // read.
        d.until("loaded promo", () -> title.getText().toString().equals("WELCOME10"));
        assertEquals("20", ((EditText) e.findViewById(R.id.edittext_promo_code_min_amount)).getText().toString());
        assertEquals("5", ((EditText) e.findViewById(R.id.edittext_discount_upto_amount)).getText().toString());
        assertTrue(((CheckBox) e.findViewById(R.id.checkbox_isdiscount)).isChecked());
        assertTrue(((CheckBox) e.findViewById(R.id.CheckBoxSnacks)).isChecked());
        assertEquals("promo_welcome.png", ((TextView) e.findViewById(R.id.textView_promo_code_image_name)).getText().toString());
        // Kept to show the update leaves the start date alone.
        String start = d.server.promo(1).get("startDate").getAsString();
        // A failed upload on the edit screen must keep the existing image, checked at the end.
        failUpload(e);

        text(e, R.id.edittext_promo_code_title, "WELCOME12");
        text(e, R.id.edittext_promo_code_min_amount, "25");
        ((Spinner) e.findViewById(R.id.spinner_Promotype)).setSelection(1);
        d.until("item type", () -> e.findViewById(R.id.list_layout).getVisibility() == View.VISIBLE);
        RecyclerView items = e.findViewById(R.id.recycler_view_items);
        d.until("categories", () -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        e.findViewById(R.id.linearLayoutItemClick).performClick();
        tickFirstItem(e);
        e.findViewById(R.id.cardView_selectitem).performClick();
        // A 500 on save shows the error toast and closes the saving dialog.
        d.server.failNext("promocode/updatePromocode", 500, 1);
        e.findViewById(R.id.cardView_genrate_promocode).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        d.until("refused", () -> e.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());
        // Status 0 sets up the network failure the wait names; its dialog must close and the
        // screen stay open.
        d.server.failNext("promocode/updatePromocode", 0, 10);
        e.findViewById(R.id.cardView_genrate_promocode).performClick();
        Dialog retrying = ShadowDialog.getLatestDialog();
        d.until("network failure", () -> !retrying.isShowing());
        assertFalse(e.isFinishing());
        // Set before the final save; the record still holds WELCOME10, so neither failed save
        // wrote anything.
        d.server.failNext("promocode/updatePromocode", 0, 0);
        assertEquals("WELCOME10", d.server.promo(1).get("promoCode").getAsString());
        e.findViewById(R.id.cardView_genrate_promocode).performClick();
        d.until(LiveOrderActivity.class);
        assertEquals("Update successfully", ShadowToast.getTextOfLatestToast());
        String rows = untilList(list, "WELCOME12");
        // The row shows the new title and minimum amount under the same id.
        assertTrue(rows, rows.contains("Code : WELCOME12|Active|Id : 1||Discount : 10%|Min apply amount : ₹25|"));
        JsonObject p = d.server.promo(1);
        assertEquals("2", p.get("promocodetype").getAsString());
        assertEquals("[\"101\"]", p.get("promocodetimes").toString());
        assertEquals(start, p.get("startDate").getAsString());
        assertEquals("promo_welcome.png", p.get("image").getAsString());
    }

    /** Harbour Noodle Bar's NOODLE20 belongs to its second branch, Midtown. */
    @Test
    public void savingASeededCodeUntouchedKeepsItsAmounts() {
        // This admin's first branch has no codes, so the empty state shows before the second
        // branch is chosen.
        LiveOrderActivity live = openPromoCodes("noodle.admin@example.com", "admin123");
        RecyclerView list = live.findViewById(R.id.promocode_item_listview);
        d.until("Harbourfront's empty list", () -> live.findViewById(R.id.relativelayoutEmpty).getVisibility() == View.VISIBLE);
        ((Spinner) live.findViewById(R.id.spinner_Branch_list)).setSelection(1);
        untilList(list, "NOODLE20");
        JsonObject before = d.server.promo(5);
        row(list, 0).findViewById(R.id.edit_promo_code).performClick();
        EditPromoCodeActivity e = d.until(EditPromoCodeActivity.class);
        // The save is made only once the branch spinner has also reached position 1, so it goes to
        // that branch.
        d.until("loaded promo", () -> ((EditText) e.findViewById(R.id.edittext_promo_code_title)).getText().toString().equals("NOODLE20")
                && ((Spinner) e.findViewById(R.id.spinner_Branch_list)).getSelectedItemPosition() == 1);
        // The discount amount spinner shows the stored 20 without any touch.
        assertEquals("20", ((Spinner) e.findViewById(R.id.spinner_discount_amount)).getSelectedItem());
        e.findViewById(R.id.cardView_genrate_promocode).performClick();
        d.until(LiveOrderActivity.class);
        assertEquals("Update successfully", ShadowToast.getTextOfLatestToast());
        JsonObject after = d.server.promo(5);
        // Each listed field is compared as stored JSON, so an untouched save must write back the
        // same values.
        for (String k : new String[]{"promocodeData", "kitchen_areaid", "apalAmount", "perDay", "customertype", "durationofday"})
            assertEquals(k, before.get(k), after.get(k));
    }

    @Test
    public void managerSwitchesAndDeletesPromoCodes() throws IOException {
        LiveOrderActivity live = openPromoCodes("manager@example.com", "manager123");
        // A manager gets no branch spinner.
        assertEquals(View.GONE, live.findViewById(R.id.spinner_Branch_list).getVisibility());
        RecyclerView list = live.findViewById(R.id.promocode_item_listview);
        untilList(list, "SUMMER5");
        View first = row(list, 0);
        // The card names the action a tap takes, the opposite of the row's status: active
        // WELCOME10's card reads Deactivated, and the tap stores status 0.
        assertEquals("Deactivated", ((TextView) first.findViewById(R.id.active_deactive_status_CardTextView)).getText().toString());
        first.findViewById(R.id.promo_code_deactivate_cardView).performClick();
        d.until("deactivated row", () -> listText(list).startsWith("Code : WELCOME10|Deactivated|"));
        assertEquals("0", d.server.promo(1).get("status").getAsString());
        View summer = row(list, 2);
        // Likewise deactivated SUMMER5's card reads Active, and its tap stores status 1.
        assertEquals("Active", ((TextView) summer.findViewById(R.id.active_deactive_status_CardTextView)).getText().toString());
        summer.findViewById(R.id.promo_code_deactivate_cardView).performClick();
        d.until("activated row", () -> listText(list).contains("Code : SUMMER5|Active|"));
        assertEquals("1", d.server.promo(3).get("status").getAsString());

        row(list, 1).findViewById(R.id.delete_promo_code).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps FREEDRINK, id 2, on the server.
        confirm.findViewById(R.id.delete_cancel_button).performClick();
        assertFalse(confirm.isShowing());
        assertNotNull(d.server.promo(2));
        row(list, 1).findViewById(R.id.delete_promo_code).performClick();
        // Confirming deletes it on the server and drops its row.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok_button).performClick();
        d.until("deleted", () -> "Promo code deleted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(d.server.promo(2));
        String rows = listText(list);
        assertFalse(rows, rows.contains("FREEDRINK"));
        assertTrue(rows, rows.contains("SUMMER5"));

        // SUMMER5 is deleted elsewhere meanwhile: the server answers Succeeded false, the row stays
        HttpURLConnection other = (HttpURLConnection) new URL(d.server.url() + "/promocodes/deletepromocodebyid").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write("promocodeid=3".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, other.getResponseCode());
        // With FREEDRINK gone, SUMMER5 is now at position 1.
        row(list, 1).findViewById(R.id.delete_promo_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok_button).performClick();
        // The server's refusal shows as this toast and the row stays.
        d.until("not deleted", () -> "Promo code not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(listText(list).contains("SUMMER5"));
    }

    @Test
    public void showsTheOrdersThatUsedACodeAndOneOfThem() {
        LiveOrderActivity live = openPromoCodes("admin@example.com", "admin123");
        RecyclerView list = live.findViewById(R.id.promocode_item_listview);
        untilList(list, "SUMMER5");
        // Opens WELCOME10's usage history.
        row(list, 0).findViewById(R.id.promo_code_view_cardView).performClick();
        ViewPromoCodeHistoryActivity h = d.until(ViewPromoCodeHistoryActivity.class);
        RecyclerView orders = h.findViewById(R.id.list_promo_code_history);
        // Waiting for order 1020 also covers the rest of the history, including 1025.
        String used = untilList(orders, "1020");
        assertTrue(used, used.contains("1025|") && used.contains("₹0 / ₹2.50|"));
        assertEquals(View.GONE, h.findViewById(R.id.relativelayoutEmpty).getVisibility());

        View newest = row(orders, 0);
        // The newest order, 1020, comes first.
        assertTrue(texts(newest), texts(newest).startsWith("1020|John Carter/4165550191|"));
        newest.findViewById(R.id.promo_code_history_view_cardView).performClick();
        PromoCodeHistoryDescriptionActivity o = d.until(PromoCodeHistoryDescriptionActivity.class);
        d.until("order detail", () -> ((TextView) o.findViewById(R.id.textview_kitchen_name)).getText().length() > 0);
        String detail = texts(o.getWindow().getDecorView());
        // Item lines read "quantity X name", quantity, unit price and line price, e.g. 2 × 3.50
        // gives ₹7.
        assertTrue(detail, detail.contains("1 X Margherita Pizza|1|₹14.00|₹14|"));
        assertTrue(detail, detail.contains("2 X Lemonade|2|₹3.50|₹7|"));
        assertTrue(detail, detail.contains("Discount amount : |₹2.50|"));
        assertTrue(detail, detail.contains("Maple Street Kitchen"));
        JsonObject order = d.server.order(1020);
        // The shown total is the stored total plus the 2.50 discount, printed as a Java double: a
        // stored 18.5 gives "₹21.0".
        double total = order.get("totalAmount").getAsDouble() + 2.5;
        assertTrue(detail, detail.contains("₹" + total + "|"));

        o.findViewById(R.id.back_relative_layout).performClick();
        d.until(ViewPromoCodeHistoryActivity.class);
        h.findViewById(R.id.back_relative_layout).performClick();
        d.until(LiveOrderActivity.class);
        // SUMMER5 at position 2 has no history: the empty layout shows and the list is hidden.
        row(list, 2).findViewById(R.id.promo_code_view_cardView).performClick();
        ViewPromoCodeHistoryActivity none = d.until(ViewPromoCodeHistoryActivity.class);
        d.until("empty history", () -> none.findViewById(R.id.relativelayoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.list_promo_code_history).getVisibility());
        none.findViewById(R.id.back_relative_layout).performClick();
        d.until(LiveOrderActivity.class);

        // FREEDRINK's older order has no discount and a cashback not yet known (null)
        row(list, 1).findViewById(R.id.promo_code_view_cardView).performClick();
        RecyclerView drinkOrders = d.until(ViewPromoCodeHistoryActivity.class).findViewById(R.id.list_promo_code_history);
        untilList(drinkOrders, "1029");
        // Scans rows from the top for 1029; untilList has already shown it is in the list.
        int at = 0;
        while (!texts(row(drinkOrders, at)).contains("1029")) at++;
        row(drinkOrders, at).findViewById(R.id.promo_code_history_view_cardView).performClick();
        PromoCodeHistoryDescriptionActivity o2 = d.until(PromoCodeHistoryDescriptionActivity.class);
        d.until("order detail", () -> ((TextView) o2.findViewById(R.id.textview_kitchen_name)).getText().length() > 0);
        // With no discount the shown total is the stored total as it stands.
        assertEquals("₹" + d.server.order(1029).get("totalAmount").getAsString(), ((TextView) o2.findViewById(R.id.textviewAllTotalAmount)).getText().toString());
    }

    @Test
    public void rotatingTheHistoryScreensWhileTheyLoadClosesTheirDialogs() {
        LiveOrderActivity live = openPromoCodes("admin@example.com", "admin123");
        RecyclerView list = live.findViewById(R.id.promocode_item_listview);
        untilList(list, "SUMMER5");
        // The first history screen's loading dialog, opened before rotation, must be closed once
        // that instance is destroyed.
        assertFalse(rotateWhileLoading(row(list, 0).findViewById(R.id.promo_code_view_cardView), ViewPromoCodeHistoryActivity.class).isShowing());
        RecyclerView orders = d.until(ViewPromoCodeHistoryActivity.class).findViewById(R.id.list_promo_code_history);
        untilList(orders, "1020");
        // The same check for the order detail screen.
        assertFalse(rotateWhileLoading(row(orders, 0).findViewById(R.id.promo_code_history_view_cardView),
                PromoCodeHistoryDescriptionActivity.class).isShowing());
        PromoCodeHistoryDescriptionActivity o = d.until(PromoCodeHistoryDescriptionActivity.class);
        d.until("order detail", () -> ((TextView) o.findViewById(R.id.textview_kitchen_name)).getText().length() > 0);
    }

    /** Robolectric answers MediaStore.Images.Media.getBitmap with a placeholder; this reads the Uri as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DeviceMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // Decodes the stream the resolver opens for the Uri, here the temporary PNG; the
            // stream is closed after decoding.
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    // ---- helpers ----

    private LiveOrderActivity openPromoCodes(String email, String pw) {
        return openPromoCodes(d.loginAs(email, pw));
    }

    private LiveOrderActivity openPromoCodes(LiveOrderActivity live) {
        // The menu entry is found by its string resource title.
        d.menuItem(live.getString(R.string.promo_code)).performClick();
        d.until("promo code screen", () -> live.findViewById(R.id.promocode_item_listview) != null);
        return live;
    }

    /** Opens a screen by the click while the server holds its answer, and rotates it; returns the first one's loading dialog. */
    private Dialog rotateWhileLoading(View clicked, Class<? extends Activity> screen) {
        Dialog[] loading = new Dialog[1];
        // The click, the rotation and the wait for the old instance's destruction all happen
        // inside holding, before the screen's data arrives.
        d.server.holding(() -> {
            clicked.performClick();
            Activity a = d.until(screen);
            // Taken before recreate, so it is the first instance's dialog.
            loading[0] = ShadowDialog.getLatestDialog();
            a.recreate();
            d.until("rotated", a::isDestroyed);
        });
        return loading[0];
    }

    private NewCreatePromoCodeActivity openCreate(LiveOrderActivity live) {
        // The create icon is checked visible before tapping, so a user without it fails here.
        assertEquals(View.VISIBLE, live.findViewById(R.id.imageview_create_promocode_icon).getVisibility());
        live.findViewById(R.id.create_promocode_relativelayout1).performClick();
        NewCreatePromoCodeActivity c = d.until(NewCreatePromoCodeActivity.class);
        RecyclerView items = c.findViewById(R.id.recycler_view_items);
        // Waits for item categories, which tickFirstItem and the type switch rely on.
        d.until("categories", () -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        return c;
    }

    /**
     * Fills every field the create form checks except the image, with an end date ten days ahead.
     */
    private void fillForm(NewCreatePromoCodeActivity c) {
        text(c, R.id.edittext_promo_code_title, "LUNCH15");
        text(c, R.id.edittext_promo_code_min_amount, "30");
        text(c, R.id.edittext_promo_code_Applied_day, "2");
        text(c, R.id.edittext_promo_code_description, "10% off lunch");
        c.findViewById(R.id.radiobuttonAllCustomer).performClick();
        c.findViewById(R.id.CheckBoxMonday).performClick();
        c.findViewById(R.id.CheckBoxLunch).performClick();
        c.findViewById(R.id.checkbox_isdiscount).performClick();
        c.findViewById(R.id.radiobutton_discount_percent).performClick();
        text(c, R.id.edittext_discount_upto_amount, "6");
        pickEndDate(c, 10);
    }

    private void pickEndDate(Activity a, int days) {
        a.findViewById(R.id.edittext_promo_code_end_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar end = Calendar.getInstance();
        // Calendar rolls months and years over, so any day count gives a valid date.
        end.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        // The positive button confirms the date; the wait ends once the picker closes.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.until("date picked", () -> !picker.isShowing());
    }

    /** Opens the first category of the item picker and ticks its first item (Garlic Bread, 101). */
    private void tickFirstItem(Activity a) {
        RecyclerView items = a.findViewById(R.id.recycler_view_items);
        // Tapping the category's parent opens its sub-list of items.
        row(items, 0).findViewById(R.id.parentClick).performClick();
        RecyclerView sub = row(items, 0).findViewById(R.id.recyclerViewPromosubItem);
        d.until("items of the category", () -> sub.getChildCount() > 0);
        // The first item must be Garlic Bread before it is ticked.
        assertEquals("Garlic Bread", ((TextView) sub.getChildAt(0).findViewById(R.id.tv_child_item)).getText().toString());
        sub.getChildAt(0).findViewById(R.id.checkboxItemChecked).performClick();
    }

    /** Gallery pick and crop as the user does them; returns the name the upload stored. */
    private String pickAndCropImage(NewCreatePromoCodeActivity c) throws Exception {
        cropImage(c);
        String[] stored = new String[1];
        // Reads promocodeImage until the upload has set it.
        d.until("upload", () -> (stored[0] = uploaded(c)) != null);
        return stored[0];
    }

    /** Gallery pick and crop while the network fails: the upload's dialog closes. */
    private void failUpload(Activity a) throws Exception {
        // Uploads fail with status 0 while the crop runs, and failNext with 0, 0 follows once the
        // dialog has closed.
        d.server.failNext("menuitems/upload/dataURL", 0, 10);
        cropImage(a);
        Dialog uploading = ShadowDialog.getLatestDialog();
        d.until("failed upload", () -> !uploading.isShowing());
        d.server.failNext("menuitems/upload/dataURL", 0, 0);
    }

    /** Gallery pick and crop, which start the upload. */
    private void cropImage(Activity c) throws Exception {
        c.findViewById(R.id.cardView_browse_image).performClick();
        // Granted before the gallery choice, so no prompt stops the pick.
        shadowOf(d.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Counted first so the gallery intent is the one this pick starts.
        int intents = d.otherIntents.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Choose_gallery).performClick();
        d.until("gallery intent", () -> d.otherIntents.size() > intents);
        Intent pick = d.otherIntents.get(d.otherIntents.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = File.createTempFile("promo", ".png");
        png.deleteOnExit();
        // A 200 by 120 PNG, left half red and right half blue, gives the crop a real image to work
        // on.
        BufferedImage img = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, x < 100 ? 0xff0000 : 0x0000ff);
        ImageIO.write(img, "png", png);
        // Hands the file back as the gallery's result.
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        CropImageActivity crop = d.until(CropImageActivity.class);
        // Gives the crop screen time to load the image before Done is tapped.
        d.run(300);
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        d.until(c.getClass());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's result is passed back to the form by hand, which starts the upload.
        shadowOf(c).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private String uploaded(NewCreatePromoCodeActivity c) {
        try {
            // Reads the form's private promocodeImage field; a missing field turns into a test
            // failure.
            java.lang.reflect.Field f = NewCreatePromoCodeActivity.class.getDeclaredField("promocodeImage");
            f.setAccessible(true);
            return (String) f.get(c);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Path image(String name) {
        Path p = d.server.uploadedFile(name);
        // A null path fails with the name as the message.
        assertNotNull(name, p);
        return p;
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The on-screen row at that position (scrolled into view), or null while the list is reloading. */
    private View row(RecyclerView list, int pos) {
        // The list needs a size before it can be measured and laid out by hand.
        d.until("laid out list", () -> list.getWidth() > 0);
        list.scrollToPosition(pos);
        // Measuring and laying out at once binds the scrolled-to row without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        // Null when the position is not bound, for example while the adapter is being replaced.
        return holder == null ? null : holder.itemView;
    }

    /** The texts of every row, row by row. */
    private String listText(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        // A hidden list or one without an adapter reads as no rows.
        int n = list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            View row = row(list, i);
            // An unbound row adds an empty line, keeping one line per row.
            b.append(row == null ? "" : texts(row)).append('\n');
        }
        return b.toString();
    }

    private String untilList(RecyclerView list, String text) {
        // The text is read again after the wait, so the returned string is current.
        d.until("list with " + text, () -> list.isLaidOut() && listText(list).contains(text));
        return listText(list);
    }

    /** Visible texts under a view, each followed by "|". */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Gone or invisible views and all their children are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        // Children are visited depth-first in order, so the texts follow the view tree.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
