/*
 * Drives the menu items screens end to end under Robolectric: each test logs in with a role, opens
 * the items list in LiveOrderActivity, then browses, flips switches or edits an item in
 * UpdateItemActivity. It checks both what the views show and what d.server has stored. Helpers at
 * the bottom find a view by id and shown text through a depth-first walk of the window, climb from
 * that view to its RecyclerView row, and fire the date picker and pull-to-refresh directly. Every
 * step that depends on loading hands a named condition to d.until.
 */
package com.mivemex.emenuliveorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.UpdateItemActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs with a 400 by 850 dp screen unless a test sets its own qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h850dp")
public class MenuItemsTest {

    /**
     * A new AppDriver is built in setUp and closed in tearDown, so no state carries from one test
     * to the next.
     */
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    /** Job 17: an admin picks kitchen and branch, sees items with their images, jumps by the panel, searches. */
    @Test
    public void adminBrowsesCategoriesAndItems() {
        // openItems returns before the list is drawn, so shows checks for a known item before any
        // row is read.
        LiveOrderActivity a = openItems("admin@example.com", "admin123");
        shows(a, "Garlic Bread");
        Spinner kitchens = a.findViewById(R.id.spinnerKitchen), branches = a.findViewById(R.id.spinnerBranch);
        // Default picks expected on opening; the header repeats the chosen branch name.
        assertEquals("Maple Street Kitchen", kitchens.getSelectedItem());
        assertEquals("Downtown", branches.getSelectedItem());
        assertEquals("Downtown", text(a, R.id.textViewBranchName));
        View row = itemRow(a, "Garlic Bread");
        // Price is shown with the ₹ sign and two decimals, for example 5.50.
        assertEquals("₹ 5.50", text(row, R.id.textViewProductPrice));
        assertEquals("Toasted baguette with garlic butter", text(row, R.id.textViewProductDecription));
        ImageView image = row.findViewById(R.id.imageViewProduct);
        // loaded accepts only a 100 by 100 BitmapDrawable, so any other drawable in the ImageView
        // does not satisfy this condition.
        d.until("item image", () -> loaded(image.getDrawable()));

        // The same layout toggles the category panel: this click opens it and the label reads
        // CLOSE, and the next click hides it.
        a.findViewById(R.id.relativeLayoutOpen).performClick();
        assertEquals("CLOSE", text(a, R.id.textViewOpen));
        RecyclerView panel = a.findViewById(R.id.recyclerViewCatetory);
        // Five category rows are expected in the panel for this branch.
        d.until("category panel", () -> panel.isShown() && panel.getChildCount() == 5);
        View drinks = rowWith(panel, R.id.textViewCategoryName, "Drinks");
        assertEquals("1", text(drinks, R.id.textViewCategoryCount));
        // Tapping a panel row moves the list to that category, so Lemonade from Drinks comes on
        // screen.
        drinks.performClick();
        shows(a, "Lemonade");
        a.findViewById(R.id.relativeLayoutOpen).performClick();
        assertFalse(panel.isShown());

        a.findViewById(R.id.imageViewSearch).performClick();
        ((EditText) a.findViewById(R.id.editTextSearchItem)).setText("pizza");
        shows(a, "Margherita Pizza");
        // texts compares whole strings, so this checks that no view titled exactly Garlic Bread or
        // Lemonade stays visible.
        d.until("only pizzas", () -> !texts(a).contains("Garlic Bread") && !texts(a).contains("Lemonade"));

        // Choosing the second kitchen reloads its items and is expected to reset the branch picker
        // to Harbourfront.
        kitchens.setSelection(1);
        shows(a, "Pad Thai");
        assertEquals("Harbourfront", branches.getSelectedItem());
        branches.setSelection(1);
        // Both parts must hold together: the header has switched to Midtown and no Ramen row is
        // visible.
        d.until("Midtown items", () -> "Midtown".equals(text(a, R.id.textViewBranchName)) && !texts(a).contains("Ramen"));
        shows(a, "Pad Thai");
    }

    /** Job 17: a kitchen manager sees the own branch without pickers or edit buttons; search filters there too. */
    @Test
    public void managerSeesOwnBranchAndSearches() {
        LiveOrderActivity a = openItems("manager@example.com", "manager123");
        shows(a, "Garlic Bread");
        // This role gets no kitchen or branch pickers, and the header shows the manager's own name
        // instead of a branch.
        assertFalse(a.findViewById(R.id.linearLayoutSpinner).isShown());
        assertEquals("Mia Manager", text(a, R.id.textViewBranchName));
        // Edit buttons on item rows are hidden for this role.
        assertFalse(itemRow(a, "Garlic Bread").findViewById(R.id.relativeLayoutEdit).isShown());

        a.findViewById(R.id.imageViewSearch).performClick();
        ((EditText) a.findViewById(R.id.editTextSearchItem)).setText("lemon");
        shows(a, "Lemonade");
        assertFalse(texts(a).contains("Garlic Bread"));
        ((EditText) a.findViewById(R.id.editTextSearchItem)).setText("");
        shows(a, "Garlic Bread");
    }

    /** Job 18: category, stock and front switches change the stored values; pull to refresh shows them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void switchesChangeStoredStateAndReloadShowsIt() {
        LiveOrderActivity a = openItems("subadmin@example.com", "sub123");
        shows(a, "Garlic Bread");
        View wings = itemRow(a, "Chicken Wings");
        // The stock label is checked right after the click, before any server answer, so the row
        // must update itself at once.
        wings.findViewById(R.id.switchProductAvailabe).performClick();
        assertEquals(a.getString(R.string.out_of_stock), text(wings, R.id.textViewAvailabel));
        wings.findViewById(R.id.checkboxFrontStatus).performClick();
        // Item 102 backs the Chicken Wings row: the stock switch must store isActive false and the
        // front checkbox must store isShopDisable as the string 0.
        d.until("stock and front stored", () -> !d.server.menuItem(102).get("isActive").getAsBoolean()
                && "0".equals(d.server.menuItem(102).get("isShopDisable").getAsString()));
        // scrolled to the last category and back, a row at a time, Starters shows the new states
        RecyclerView list = a.findViewById(R.id.recyclerViewProductItem);
        // The walk goes out to position 4 and back to 0 one step at a time, so rows leave and
        // re-enter the screen and must rebind from stored state rather than keep stale switch
        // states.
        for (int p : new int[]{1, 2, 3, 4, 3, 2, 1, 0}) {
            list.scrollToPosition(p);
            d.run(100);
        }
        // The row is looked up again because the earlier reference may now be a reused view
        // showing another item.
        wings = itemRow(a, "Chicken Wings");
        assertFalse(((Switch) wings.findViewById(R.id.switchProductAvailabe)).isChecked());
        assertFalse(((CheckBox) wings.findViewById(R.id.checkboxFrontStatus)).isChecked());

        // Desserts is off: jump to it by the panel and switch it on.
        a.findViewById(R.id.relativeLayoutOpen).performClick();
        RecyclerView panel = a.findViewById(R.id.recyclerViewCatetory);
        d.until("category panel", () -> panel.getChildCount() == 5);
        rowWith(panel, R.id.textViewCategoryName, "Desserts").performClick();
        shows(a, "Chocolate Cake");
        // categoryRow finds the header by textViewStart inside the product list, not inside the
        // panel.
        Switch desserts = categoryRow(a, "Desserts").findViewById(R.id.switchCategoryStatus);
        assertFalse(desserts.isChecked());
        desserts.performClick();
        // Category 13 backs the Desserts switch; switching it on must store isShopDisable as 0.
        d.until("Desserts enabled", () -> "0".equals(d.server.category(13).get("isShopDisable").getAsString()));
        // scrolled back to the first category and jumped to Desserts again, it still shows on
        for (int p : new int[]{3, 2, 1, 0}) {
            list.scrollToPosition(p);
            d.run(100);
        }
        // The panel was never closed after the earlier jump, so its Desserts row can be tapped
        // again without reopening it.
        rowWith(panel, R.id.textViewCategoryName, "Desserts").performClick();
        shows(a, "Chocolate Cake");
        assertTrue(((Switch) categoryRow(a, "Desserts").findViewById(R.id.switchCategoryStatus)).isChecked());

        // After a full reload every shown state must come from the server rather than from the old
        // views.
        pullToRefresh(a);
        d.until("reloaded", () -> texts(a).contains("Starters"));
        wings = itemRow(a, "Chicken Wings");
        assertFalse(((Switch) wings.findViewById(R.id.switchProductAvailabe)).isChecked());
        assertFalse(((CheckBox) wings.findViewById(R.id.checkboxFrontStatus)).isChecked());
        // The front checkbox carries its own label, expected to read front_disable while
        // unchecked.
        assertEquals(a.getString(R.string.front_disable), text(wings, R.id.checkboxFrontStatus));
        assertTrue(((Switch) categoryRow(a, "Starters").findViewById(R.id.switchCategoryStatus)).isChecked());
    }

    /** Job 18: error answers (kitchens, categories, a category switch) and a pull before any branch has loaded leave the screen working. */
    @Test
    public void errorAnswersLeaveTheScreenWorking() {
        // Logs in without opening items, so a failure can be armed before the first items request.
        LiveOrderActivity a = d.loginAs("subadmin@example.com", "sub123");
        d.run(300);
        // Arms a 500 answer for the kitchens path; the screen then opens with no branch loaded,
        // and the pull that follows must not break it.
        d.server.failNext("kitchens", 500, 1);
        d.menuItem(a.getString(R.string.items)).performClick();
        d.until("items screen", () -> a.findViewById(R.id.swipeContainer) != null);
        pullToRefresh(a);

        d.server.failNext("kitchens/menu/category", 500, 1);
        // Opening items again loads kitchens, while the category request is armed to fail; a later
        // pull must still bring Starters back.
        d.menuItem(a.getString(R.string.items)).performClick();
        d.until("branch picked", () -> "Downtown".equals(text(a, R.id.textViewBranchName)));
        pullToRefresh(a);
        shows(a, "Starters");

        // With the category switch request armed to fail, category 10 must keep isShopDisable at 0
        // after the tap and a reload.
        d.server.failNext("kitchens/menu/categoryDisableForFrontEnd", 500, 1);
        categoryRow(a, "Starters").findViewById(R.id.switchCategoryStatus).performClick();
        pullToRefresh(a);
        assertEquals("0", d.server.category(10).get("isShopDisable").getAsString());
    }

    /** Job 19: the edit screen shows the item and saves every field; a reload shows the saved values. */
    @Test
    public void adminUpdatesAnItem() {
        LiveOrderActivity a = openItems("admin@example.com", "admin123");
        final UpdateItemActivity u = editItem(a, "Pizzas", "Margherita Pizza");
        // The edit screen puts the item name in textViewKitchenBranch and the branch name in
        // textViewNewBranchName.
        assertEquals("Margherita Pizza", text(u, R.id.textViewKitchenBranch));
        assertEquals("Downtown", text(u, R.id.textViewNewBranchName));
        assertEquals("14.00", text(u, R.id.editTextPrice));
        // Stored dates are shown as yyyy-MM-dd.
        assertEquals("2024-01-01", text(u, R.id.editTextStartDate));
        assertEquals("2030-12-31", text(u, R.id.editTextEndDate));
        assertTrue(((RadioButton) u.findViewById(R.id.radiobuttonVeg)).isChecked());
        assertTrue(((CheckBox) u.findViewById(R.id.checkboxHungerLevel)).isChecked());
        // The first hunger level amount starts equal to the 14.00 price.
        assertEquals("14.00", text(u, R.id.editTextHunderAmount1));
        RecyclerView bases = u.findViewById(R.id.RecyclerViewItemBase), adds = u.findViewById(R.id.RecyclerViewAdditional);
        // Two base rows and two additional rows come from the stored item.
        d.until("rows", () -> bases.getChildCount() == 2 && adds.getChildCount() == 2);
        assertEquals("16", text(rowWith(bases, R.id.editTextItemName, "Thick crust"), R.id.editTextItemAmount));

        type(u, R.id.editTextPrice, "15.00");
        type(u, R.id.editTextHunderAmount1, "15.00");
        type(u, R.id.editTextQuantity, "7");
        u.findViewById(R.id.radiobuttonNonVeg).performClick();
        ((Spinner) u.findViewById(R.id.spinnerSpicylevel)).setSelection(2);
        // pickDate takes a zero-based month, so 2025, 2, 1 shows as 2025-03-01, as the next
        // assertion checks.
        pickDate(u, R.id.editTextStartDate, 2025, 2, 1);
        pickDate(u, R.id.editTextEndDate, 2026, 11, 31);
        assertEquals("2025-03-01", text(u, R.id.editTextStartDate));

        rowWith(bases, R.id.editTextItemName, "Thin crust").findViewById(R.id.buttonRemove).performClick();
        d.until("base row removed", () -> bases.getChildCount() == 1);
        // The amount is typed while the row is still found by Thick crust; after the rename on the
        // next line, lookups must use Deep dish.
        type(rowWith(bases, R.id.editTextItemName, "Thick crust"), R.id.editTextItemAmount, "18");
        type(rowWith(bases, R.id.editTextItemName, "Thick crust"), R.id.editTextItemName, "Deep dish");
        // ButtonItemBase adds an empty base row, found below by its empty name.
        u.findViewById(R.id.ButtonItemBase).performClick();
        d.until("new base row", () -> bases.getChildCount() == 2);
        // the new row may reuse the removed row's views: it shows none of that row's values
        assertEquals("", text(rowWith(bases, R.id.editTextItemName, ""), R.id.editTextItemAmount));
        type(rowWith(bases, R.id.editTextItemName, ""), R.id.editTextItemName, "Gluten free");
        type(rowWith(bases, R.id.editTextItemName, "Gluten free"), R.id.editTextItemAmount, "17");

        rowWith(adds, R.id.editTextItemName, "Extra cheese").findViewById(R.id.buttonRemove).performClick();
        d.until("additional removed", () -> adds.getChildCount() == 1);
        type(rowWith(adds, R.id.editTextItemName, "Olives"), R.id.editTextItemAmount, "2");
        // Button01 adds an empty additional row.
        u.findViewById(R.id.Button01).performClick();
        d.until("new additional row", () -> adds.getChildCount() == 2);
        assertEquals("", text(rowWith(adds, R.id.editTextItemName, ""), R.id.editTextItemAmount));
        type(rowWith(adds, R.id.editTextItemName, ""), R.id.editTextItemName, "Basil");
        type(rowWith(adds, R.id.editTextItemName, "Basil"), R.id.editTextItemAmount, "1");

        // A save is confirmed three ways: the activity finishes, the success toast shows, and item
        // 103 holds the new values.
        u.findViewById(R.id.buttonUpdate).performClick();
        d.until("saved", () -> u.isFinishing());
        assertEquals(u.getString(R.string.menu_item_update_successfully), ShadowToast.getTextOfLatestToast());
        JsonObject item = d.server.menuItem(103);
        assertEquals("15.00", item.get("unit_price").getAsString());
        assertEquals(7, item.get("maxQuantity").getAsInt());
        assertEquals("NonVeg", item.get("veg_type").getAsString());
        assertEquals("High Spicy", item.get("spicy_type").getAsString());
        // Picked dates are stored as midnight UTC ISO strings, so month index 11 becomes 12 in
        // 2026-12-31.
        assertEquals("2025-03-01T00:00:00.000Z", item.get("avalableStartDate").getAsString());
        assertEquals("2026-12-31T00:00:00.000Z", item.get("avalableEndDate").getAsString());
        // The added row is expected ahead of the kept row in each stored array, and amounts are
        // stored as strings.
        assertEquals("[{\"name\":\"Gluten free\",\"amount\":\"17\"},{\"name\":\"Deep dish\",\"amount\":\"18\"}]", item.get("itembase").toString());
        assertEquals("[{\"name\":\"Basil\",\"amount\":\"1\"},{\"name\":\"Olives\",\"amount\":\"2\"}]", item.get("additionals").toString());
        assertEquals("15.00", item.getAsJsonArray("hungar_level_obj").get(0).getAsJsonObject().get("amount").getAsString());

        // The list activity must be current again before the pull refreshes it.
        d.until(LiveOrderActivity.class);
        pullToRefresh(a);
        UpdateItemActivity again = editItem(a, "Pizzas", "Margherita Pizza");
        assertEquals("15.00", text(again, R.id.editTextPrice));
        assertEquals("7", text(again, R.id.editTextQuantity));
        assertEquals("2025-03-01", text(again, R.id.editTextStartDate));
        assertTrue(((RadioButton) again.findViewById(R.id.radiobuttonNonVeg)).isChecked());
        // Spinner position 2, chosen before the save, comes back from the stored item as High
        // Spicy.
        assertEquals("High Spicy", ((Spinner) again.findViewById(R.id.spinnerSpicylevel)).getSelectedItem());
        RecyclerView bases2 = again.findViewById(R.id.RecyclerViewItemBase);
        d.until("saved bases", () -> bases2.getChildCount() == 2);
        assertEquals("18", text(rowWith(bases2, R.id.editTextItemName, "Deep dish"), R.id.editTextItemAmount));
    }

    /** Stored values the screen must take as they come: two hunger levels, no end date, an additional without amount. */
    @Test
    public void updatesAnItemWithPartlyStoredValues() {
        LiveOrderActivity a = openItems("admin@example.com", "admin123");
        UpdateItemActivity u = editItem(a, "Mains", "Grilled Salmon");
        // Item 105 is stored with two hunger levels and no end date.
        assertTrue(((CheckBox) u.findViewById(R.id.checkboxHungerLevel)).isChecked());
        assertEquals("22.00", text(u, R.id.editTextHunderAmount1));
        assertEquals("Hungry", text(u, R.id.editTextHunderName2));
        assertEquals("26.00", text(u, R.id.editTextHunderAmount2));
        assertEquals("", text(u, R.id.editTextEndDate));
        // With the end date empty, the save is refused with the same toast as a bad date.
        u.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(u.getString(R.string.please_enter_valid_date), ShadowToast.getTextOfLatestToast());

        pickDate(u, R.id.editTextEndDate, 2030, 11, 31);
        u.findViewById(R.id.buttonUpdate).performClick();
        d.until("saved", () -> u.isFinishing());
        JsonObject item = d.server.menuItem(105);
        assertEquals("2030-12-31T00:00:00.000Z", item.get("avalableEndDate").getAsString());
        // The screen sends three hunger slots, and the unused third goes out with an empty name
        // and amount.
        assertEquals("[{\"name\":\"Regular\",\"amount\":\"22.00\"},{\"name\":\"Hungry\",\"amount\":\"26.00\"},{\"name\":\"\",\"amount\":\"\"}]",
                item.get("hungar_level_obj").toString());
        // An additional stored without an amount keeps an empty amount string after the save.
        assertEquals("[{\"name\":\"Lemon butter\",\"amount\":\"\"}]", item.get("additionals").toString());
    }

    /**
     * The update rules: the end date must follow the start date, the first hunger level must equal the price, price and
     * quantity must be filled; a save the server refuses keeps the screen open.
     */
    @Test
    public void updateRulesShowTheirToastsAndSaveNothing() {
        LiveOrderActivity a = openItems("admin@example.com", "admin123");
        UpdateItemActivity u = editItem(a, "Pizzas", "Margherita Pizza");
        // End date 2023-06-01 (month index 5) lies before the 2024-01-01 start, so the save is
        // refused.
        pickDate(u, R.id.editTextEndDate, 2023, 5, 1);
        u.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(u.getString(R.string.please_enter_valid_date), ShadowToast.getTextOfLatestToast());
        // An end date equal to the start is refused too, so the end must be strictly later.
        pickDate(u, R.id.editTextEndDate, 2024, 0, 1);
        u.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(u.getString(R.string.please_enter_valid_date), ShadowToast.getTextOfLatestToast());

        pickDate(u, R.id.editTextEndDate, 2031, 0, 1);
        // Price 15.00 against a first hunger amount still at 14.00 breaks the price rule.
        type(u, R.id.editTextPrice, "15.00");
        u.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(u.getString(R.string.first_hunger_level_amout_should_be_same_with_item_price), ShadowToast.getTextOfLatestToast());
        // After a pause the screen is still open and item 103 still holds 14.00, so nothing was
        // sent.
        d.run(500);
        assertFalse(u.isFinishing());
        assertEquals("14.00", d.server.menuItem(103).get("unit_price").getAsString());

        // Without hunger levels the price rule does not apply.
        ((CheckBox) u.findViewById(R.id.checkboxHungerLevel)).performClick();
        // With hunger levels off, an empty quantity trips the fill check, whose toast is compared
        // as a literal string rather than a resource.
        type(u, R.id.editTextQuantity, "");
        u.findViewById(R.id.buttonUpdate).performClick();
        assertEquals("Please enter the price and max quantity", ShadowToast.getTextOfLatestToast());
        type(u, R.id.editTextQuantity, "5");
        // Arms a 500 answer for the update path of item 103; the screen must stay open and the
        // stored price must stay unchanged.
        d.server.failNext("kitchens/preview/menuitems/103", 500, 1);
        u.findViewById(R.id.buttonUpdate).performClick();
        d.until("refused", () -> u.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
        d.run(300);
        assertFalse(u.isFinishing());
        assertEquals("14.00", d.server.menuItem(103).get("unit_price").getAsString());
        // A second click saves, and item 103 ends with hungar_level 0 and an empty first hunger
        // amount.
        u.findViewById(R.id.buttonUpdate).performClick();
        d.until("saved", () -> u.isFinishing());
        assertEquals("15.00", d.server.menuItem(103).get("unit_price").getAsString());
        assertEquals(0, d.server.menuItem(103).get("hungar_level").getAsInt());
        assertEquals("", d.server.menuItem(103).getAsJsonArray("hungar_level_obj").get(0).getAsJsonObject().get("amount").getAsString());
    }

    /**
     * Logs in, runs 300 before the menu is used, and taps the Items entry; it returns without any
     * check that items are shown, so callers follow with shows.
     */
    private LiveOrderActivity openItems(String email, String password) {
        LiveOrderActivity a = d.loginAs(email, password);
        d.run(300);
        d.menuItem(a.getString(R.string.items)).performClick();
        return a;
    }

    /**
     * Needs the list loaded, so it first checks for Starters; it then opens the panel, jumps to
     * the category, closes the panel with a second click, taps the item's edit button and returns
     * the UpdateItemActivity handed back by until.
     */
    private UpdateItemActivity editItem(LiveOrderActivity a, String category, String item) {
        shows(a, "Starters");
        a.findViewById(R.id.relativeLayoutOpen).performClick();
        RecyclerView panel = a.findViewById(R.id.recyclerViewCatetory);
        d.until("category panel", () -> panel.isShown() && panel.getChildCount() > 0);
        rowWith(panel, R.id.textViewCategoryName, category).performClick();
        shows(a, item);
        a.findViewById(R.id.relativeLayoutOpen).performClick();
        itemRow(a, item).findViewById(R.id.relativeLayoutEdit).performClick();
        UpdateItemActivity u = d.until(UpdateItemActivity.class);
        d.run(300);
        return u;
    }

    /**
     * month is zero-based as the picker takes it; both date fields use the DateFromdialog tag, so
     * the last condition requires the old fragment gone before a later call looks up a new picker
     * under the same tag.
     */
    private void pickDate(UpdateItemActivity u, int field, int year, int month, int day) {
        u.findViewById(field).performClick();
        d.until("date picker", () -> u.getFragmentManager().findFragmentByTag("DateFromdialog") != null
                && ((DatePickerDialog) u.getFragmentManager().findFragmentByTag("DateFromdialog")).getDialog() != null);
        DatePickerDialog picker = (DatePickerDialog) u.getFragmentManager().findFragmentByTag("DateFromdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        d.until("date picker closed", () -> u.getFragmentManager().findFragmentByTag("DateFromdialog") == null);
    }

    /**
     * Fires the refresh directly: the listener sits in the private mListener field of
     * SwipeRefreshLayout, so it is read by reflection rather than by a drag gesture.
     */
    private void pullToRefresh(Activity a) {
        try {
            SwipeRefreshLayout swipe = a.findViewById(R.id.swipeContainer);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Refreshing is set true first, so the refreshed condition below holds only after
            // something turns it off again; without this the condition would be true at once.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            d.until("refreshed", () -> !swipe.isRefreshing());
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes an IllegalStateException that fails the
            // test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Matches a whole shown text anywhere in the window, not a substring.
     */
    private void shows(Activity a, String text) {
        d.until(text + " shown", () -> texts(a).contains(text));
    }

    private void type(Object on, int id, String value) {
        // Accepts an Activity or a View root; any other object fails the cast. d.run(50) follows
        // each edit.
        View root = on instanceof Activity ? ((Activity) on).getWindow().getDecorView() : (View) on;
        ((EditText) root.findViewById(id)).setText(value);
        d.run(50);
    }

    private static boolean loaded(Drawable drawable) {
        // The image counts as loaded only when it is a BitmapDrawable whose bitmap is exactly 100
        // by 100.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 100
                && ((BitmapDrawable) drawable).getBitmap().getHeight() == 100;
    }

    /**
     * Finds the shown product name and returns the whole list row holding it.
     */
    private View itemRow(Activity a, String name) {
        return ancestorRow(find(a.getWindow().getDecorView(), R.id.textViewProductName, name));
    }

    /**
     * Finds a category header by its textViewStart text and returns its row.
     */
    private View categoryRow(Activity a, String name) {
        return ancestorRow(find(a.getWindow().getDecorView(), R.id.textViewStart, name));
    }

    /** The child of a RecyclerView that holds the view. */
    private static View ancestorRow(View v) {
        // The climb stops at the first parent that is a RecyclerView, so the view passed in must
        // sit inside a list row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View rowWith(View root, int id, String text) {
        return ancestorRow(find(root, id, text));
    }

    /**
     * Returns the first match in depth-first order, so duplicate texts resolve to the earliest in
     * the tree.
     */
    private static View find(View root, int id, String text) {
        for (View v : views(root)) {
            // isShown skips hidden views, so closed panels and rows hidden by the list don't
            // match; the cast means id must name a TextView.
            if (v.getId() == id && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // No match fails the test with the text that was looked for.
        throw new AssertionError("no view showing " + text);
    }

    private static String text(Activity a, int id) {
        // Looks up id across the whole activity, so it returns the first view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        // Looks up id only under the given row, which keeps values from other rows out.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Pre-order walk: root first, then each child subtree in order, recursively.
     */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            // Includes EditText, CheckBox and Switch labels, since they are TextViews, but only
            // while shown.
            if (v instanceof TextView && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
