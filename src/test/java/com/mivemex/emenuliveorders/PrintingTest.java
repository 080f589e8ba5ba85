/*
 * Drives the live-orders app under Robolectric through setting up a receipt printer and printing
 * order 1002's receipt, both from its row and from its preview screen. Each test logs in as the
 * admin with one paired Bluetooth device already bonded, then waits for order 1002's row. Printing
 * is checked against counters read from Printer before and after each tap: printed jobs must rise
 * by exactly one per tap, and the connected count must fall back to its earlier value.
 * assertReceipt compares the receipt text with the server's record of the order, and waitRow
 * scrolls the order list until the wanted row is laid out.
 */
package com.mivemex.emenuliveorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.printer.Printer;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.PrintReceiptActivity;
import com.mivemex.emenuliveorders.fragements.LiveOrderFragement;
import com.mivemex.emenuliveorders.fragements.PrinterSettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

/** Jobs 15 and 16: the printer setting, and a live order's receipt printed from its row and from its preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class PrintingTest {
    private AppDriver d;
    /**
     * The live-orders screen returned by loginAs in setUp; openPrinterSetting and fragment read
     * its fragment manager and deliver permission results to it.
     */
    private LiveOrderActivity a;

    @Before
    public void setUp() throws Exception {
        // mPrinter is static, so it could keep a printer from an earlier test; clearing it starts
        // each test with no printer set, which the first toast check expects.
        PrinterSettingFragment.mPrinter = null;
        d = new AppDriver();
        // Registered before login so the printer setting lists it as the first paired device.
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(paired).setName("Kitchen TM-T88");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));
        a = d.loginAs("admin@example.com", "admin123");
        // Every test then starts with order 1002's row laid out.
        waitRow("1002");
    }

    @After
    public void tearDown() {
        d.close();
    }

    // Jobs 15 and 16: set the printer, then print the second row's receipt
    @Test
    public void rowPrintsItsOwnReceiptOnceAPrinterIsSet() {
        // Jobs are counted against this baseline, since the job list may already hold entries.
        int jobs = Printer.getPrintedJobs().size();
        waitRow("1002").findViewById(R.id.print_receipt_cardview).performClick();
        // With no printer saved, the row's print button only shows this toast.
        assertEquals("Please add your TCP address, printer series and language in the printer setting", ShadowToast.getTextOfLatestToast());

        View screen = openPrinterSetting();
        assertEquals("Kitchen TM-T88\n00:11:22:33:44:55", firstLine(screen, R.id.recyclerViewConnectPrinter));
        BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(found).setName("Bar TM-m30");
        // The ACTION_FOUND broadcast plays the part of a discovery result, adding the unpaired
        // device to the second list.
        d.app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        d.until("the found device listed", () -> ((ListView) screen.findViewById(R.id.recyclerViewDeviceList)).getCount() == 1);
        assertEquals("Bar TM-m30\n66:77:88:99:AA:BB", firstLine(screen, R.id.recyclerViewDeviceList));
        // a new search drops the names found before, so a tap picks only a device found now
        screen.findViewById(R.id.linearLayoutNewDevies).performClick();
        // The list must be empty right after the search tap, before the device is reported again.
        assertEquals(0, ((ListView) screen.findViewById(R.id.recyclerViewDeviceList)).getCount());
        d.app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        d.until("the device found again", () -> ((ListView) screen.findViewById(R.id.recyclerViewDeviceList)).getCount() == 1);
        ListView devices = screen.findViewById(R.id.recyclerViewDeviceList);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        // The toast shows a pair request went to the tapped device.
        assertEquals("Send Pair Request ", ShadowToast.getTextOfLatestToast());
        Spinner series = screen.findViewById(R.id.spnModel), lang = screen.findViewById(R.id.spnLang);
        // The selections below rely on these indexes: the series spinner holds 19 entries, with
        // the checked model at 12 and South Asia at 6 in the language spinner.
        assertEquals(19, series.getCount());
        assertEquals("TM-T88", series.getItemAtPosition(12).toString());
        assertEquals("South Asia", lang.getItemAtPosition(6).toString());
        series.setSelection(12);
        lang.setSelection(6);
        screen.findViewById(R.id.btnOk).performClick();
        // OK with no target is refused with this toast; the save succeeds only once a target is
        // typed.
        assertEquals("Enter your tcp address", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edtTarget)).setText("TCP:192.168.1.50");
        screen.findViewById(R.id.btnOk).performClick();
        assertEquals("Your setting save successfully ", ShadowToast.getTextOfLatestToast());

        // Back must bring the live-orders fragment back under the "fragment" tag.
        a.onBackPressed();
        d.until("back to live orders", () -> fragment() instanceof LiveOrderFragement);
        // Read before the print tap so the final wait can check the print's connection was
        // released.
        int connected = Printer.getConnectedCount();
        waitRow("1002").findViewById(R.id.print_receipt_cardview).performClick();
        d.until("a job on the printer", () -> Printer.getPrintedJobs().size() > jobs);
        // Extra time lets a duplicate job appear if one click queued two; the count must then be
        // exactly jobs + 1, e.g. 3 before and 4 after.
        d.run(300);
        assertEquals("one job per click", jobs + 1, Printer.getPrintedJobs().size());
        assertReceipt(Printer.getLastPrintedText(), 1002);
        // the job over, the printer is let go for the next print
        d.until("printer disconnected", () -> Printer.getConnectedCount() == connected);
    }

    // Job 15 on a device without Bluetooth: the setting opens and still saves the printer
    @Test
    public void printerSettingWithoutBluetooth() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        View screen = openPrinterSetting();
        assertEquals("Bluetooth Not Supported", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.relativeLayoutNotConnetedDevice).isShown());
        // The search tap is still made without Bluetooth, and the save after it must still
        // succeed.
        screen.findViewById(R.id.linearLayoutNewDevies).performClick();
        ((EditText) screen.findViewById(R.id.edtTarget)).setText("TCP:192.168.1.50");
        screen.findViewById(R.id.btnOk).performClick();
        assertEquals("Your setting save successfully ", ShadowToast.getTextOfLatestToast());
    }

    // Job 16: the preview of the second row shows that order's receipt, and its button prints it
    @Test
    public void previewOfASecondRowShowsAndPrintsThatOrder() {
        waitRow("1002").findViewById(R.id.print_receipt_preview).performClick();
        PrintReceiptActivity preview = d.until(PrintReceiptActivity.class);
        ((EditText) preview.findViewById(R.id.edtTarget)).setText("TCP:192.168.1.50");
        // Both baselines are read just before the button, so only jobs from this tap count.
        int jobs = Printer.getPrintedJobs().size(), connected = Printer.getConnectedCount();
        preview.findViewById(R.id.btnSampleReceipt).performClick();
        String shown = ((TextView) preview.findViewById(R.id.recipt_details)).getText().toString();
        assertReceipt(shown, 1002);
        d.until("a job on the printer", () -> Printer.getPrintedJobs().size() > jobs);
        assertReceipt(Printer.getLastPrintedText(), 1002);
        // the job done, the printer is free for the next one
        d.until("printer disconnected", () -> Printer.getConnectedCount() == connected);

        // a second tap shows and prints the receipt once more, not twice
        preview.findViewById(R.id.btnSampleReceipt).performClick();
        // A second tap must leave the same text, not the receipt appended twice.
        assertEquals(shown, ((TextView) preview.findViewById(R.id.recipt_details)).getText().toString());
        d.until("a second job", () -> Printer.getPrintedJobs().size() > jobs + 1);
        String again = Printer.getLastPrintedText();
        // Equal first and last positions mean the closing thanks line is not repeated in the
        // second job.
        assertEquals(again.indexOf("Thanks you"), again.lastIndexOf("Thanks you"));
    }

    /** The receipt holds that order's kitchen, customer, item lines (unit and line price), totals, date and thanks, and no other order's customer. */
    private void assertReceipt(String receipt, long id) {
        JsonObject o = d.server.order(id), user = o.getAsJsonObject("user");
        String kitchen = o.getAsJsonObject("kitchen").get("name").getAsString();
        // The stored instant is moved into the default time zone before formatting, so the
        // expected day can differ from the date part of the string near midnight.
        String day = DateTimeFormatter.ofPattern("dd-MM-yyyy").format(Instant.parse(o.get("dateTZ").getAsString()).atZone(ZoneId.systemDefault()));
        // Each fragment must occur verbatim: the kitchen name ends a line, the first name is
        // followed by " (", and the date stands on its own line.
        for (String s : new String[]{kitchen + "\n", "Store # " + o.get("kitchen_areas_id").getAsString(), user.get("firstname").getAsString() + " (",
                "Total Amount  = ₹" + o.get("totalAmount").getAsString(), "\n" + day + "\n",
                "Thanks you for order at " + kitchen})
            assertTrue(s + " in " + receipt, receipt.contains(s));
        for (int i = 0; i < o.getAsJsonArray("menuItems").size(); i++) {
            // Items pair with their quantities by index; each word of a name sits on its own line,
            // e.g. "Margherita Pizza" becomes "Margherita\nPizza".
            String name = o.getAsJsonArray("menuItems").get(i).getAsJsonObject().get("name").getAsString().replace(" ", "\n");
            String qty = o.getAsJsonArray("menuItemOrders").get(i).getAsJsonObject().get("quantity").getAsString();
            double unit = o.getAsJsonArray("menuItems").get(i).getAsJsonObject().get("unit_price").getAsDouble();
            // DecimalFormat("##.##") drops trailing zeros: a unit price of 3.5 with quantity 2
            // gives "₹3.5 +₹7".
            String prices = "₹" + new DecimalFormat("##.##").format(unit) + " +₹" + new DecimalFormat("##.##").format(unit * Integer.parseInt(qty));
            // (?s) lets . cross newlines, and " +" allows any run of padding spaces between name,
            // quantity and prices.
            assertTrue(name + " x" + qty + " " + prices + " in " + receipt, receipt.matches("(?s).*" + name + " +" + qty + " +" + prices + " .*"));
        }
        // Order 1001's customer must be absent, so a receipt of the wrong row fails.
        assertFalse(receipt, receipt.contains(d.server.order(1001).getAsJsonObject("user").get("firstname").getAsString()));
    }

    private static String firstLine(View screen, int list) {
        // Builds the first row from the adapter and reads it as a TextView; the list must hold at
        // least one entry.
        return ((TextView) ((ListView) screen.findViewById(list)).getAdapter().getView(0, null, null)).getText().toString();
    }

    private View openPrinterSetting() {
        d.menuItem("Printer setting").performClick();
        // Delivers a granted coarse-location result straight to the activity, in place of a user
        // answering a permission prompt.
        a.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The view is awaited too, since the fragment can be attached before its view exists.
        d.until("printer setting", () -> fragment() instanceof PrinterSettingFragment && fragment().getView() != null);
        return fragment().getView();
    }

    private androidx.fragment.app.Fragment fragment() {
        return a.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    /** The row of that order once laid out; each miss scrolls the list on by a row. */
    private View waitRow(String id) {
        View[] row = new View[1];
        d.until("row " + id, () -> {
            RecyclerView list = d.current().findViewById(R.id.orderlistfragment_recyclerview_order);
            // A missing, hidden, unlaid or adapterless list counts as a miss with no scroll.
            if (list == null || !list.isShown() || list.isLayoutRequested() || list.getAdapter() == null) return false;
            int last = -1;
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                // The assignment yields true, ending the wait with the row stored.
                if (("ID : " + id).equals(((TextView) v.findViewById(R.id.orderlist_order_id_txt)).getText().toString())) return (row[0] = v) != null;
                last = Math.max(last, list.getChildAdapterPosition(v));
            }
            // Scrolls one past the highest laid-out position, wrapping to the top at the end: with
            // rows 0 to 3 shown and 4 items, the next check starts again at 0.
            list.scrollToPosition(last + 1 < list.getAdapter().getItemCount() ? last + 1 : 0);
            return false;
        });
        return row[0];
    }
}
