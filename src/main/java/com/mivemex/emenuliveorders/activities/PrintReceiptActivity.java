/*
 * Shows a receipt for one live order on screen and prints it on an Epson printer through the ePOS2
 * SDK. The order comes from the static list and index, and its item rows come from the JSON in
 * LiveOrderActivity.completeOrder, matched by order id. Each press of the receipt button builds a
 * new Printer from the two spinner choices and writes the receipt into the preview. It then
 * rebuilds the same text into the printer's buffer, connects to the typed target and sends it, and
 * the job result arrives at the listener shared with OrderListAdapter. A connectivity receiver is
 * registered for the activity's lifetime, from onCreate to onDestroy.
 */
package com.mivemex.emenuliveorders.activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.adapters.OrderListAdapter;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.models.LiveOrderListModel;
import com.mivemex.emenuliveorders.models.SpnModelsItem;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintReceiptActivity extends AppCompatActivity {

    /**
     * Holds the printer target string, which printMyData passes unchanged to Printer.connect;
     * nothing here checks its form.
     */
    private EditText mEditTarget  = null;
    /**
     * The selected SpnModelsItem in each spinner supplies the series or language constant each
     * time a Printer is built.
     */
    private Spinner  mSpnSeries   = null;
    private Spinner  mSpnLang     = null;

    /**
     * Index into liveOrderListArrayList of the order to show. Both statics must be set before the
     * button is pressed: a null list or an out-of-range index throws in the click handler outside
     * any catch.
     */
    public static int postion=0;
    public static ArrayList<LiveOrderListModel> liveOrderListArrayList;
    /**
     * Replaced by a new Printer on each click, and stays null until initializeObject first
     * succeeds.
     */
    private Printer mPrinter      = null;
    /**
     * This buffer is shared between the on-screen preview and the printer text. It is cleared once
     * the preview is shown and inside CreateMyData.
     */
    StringBuilder textData = new StringBuilder();
    String itemsdataString="";
    String itemsUnitDataString="";
    String pricedataString="";
    TextView details;

    private Button detailPrintButton;
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkChangeReceiver = new NetworkChangeReceiver(); // On
        // connectivity changed initialized
        IntentFilter intentFilter = new IntentFilter(); // Monitor on network
        // change
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy. The two calls must stay paired in these
        // callbacks, or the receiver leaks or unregistering throws IllegalArgumentException.
        registerReceiver(networkChangeReceiver, intentFilter);

        setContentView(R.layout.activity_print_receipt);
        mSpnSeries   = (Spinner)  findViewById(R.id.spnModel);
        mSpnLang     = (Spinner)  findViewById(R.id.spnLang);
        mEditTarget  = (EditText) findViewById(R.id.edtTarget);
        detailPrintButton=(Button)findViewById(R.id.btnSampleReceipt);
        details=(TextView)findViewById(R.id.recipt_details);

        // Each entry pairs a display string with an Epson series constant. List order sets the
        // drop-down order, and selection 0 makes TM_M10 the default.
        ArrayAdapter<SpnModelsItem> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_m10),  Printer.TM_M10));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_m30),  Printer.TM_M30));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_p20),  Printer.TM_P20));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_p60),  Printer.TM_P60));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_p60ii),   Printer.TM_P60II));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_p80), Printer.TM_P80));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t20),  Printer.TM_T20));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t60),  Printer.TM_T60));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t70),  Printer.TM_T70));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t81),  Printer.TM_T81));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t82),  Printer.TM_T82));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t83),  Printer.TM_T83));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t88),  Printer.TM_T88));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t90),  Printer.TM_T90));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_t90kp),  Printer.TM_T90KP));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_u220),  Printer.TM_U220));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_u330),  Printer.TM_U330));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_l90),  Printer.TM_L90));
                adapter.add(new SpnModelsItem(this.getString(R.string.printerseries_h6000),  Printer.TM_H6000));
                mSpnSeries.setAdapter(adapter);
                mSpnSeries.setSelection(0);

        // Language entries follow the same pattern, and selection 0 makes ANK the default.
        ArrayAdapter<SpnModelsItem> adapterLang = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
                adapterLang.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                adapterLang.add(new SpnModelsItem(this.getString(R.string.lang_ank),   Printer.MODEL_ANK));
                adapterLang.add(new SpnModelsItem(this.getString(R.string.lang_japanese),  Printer.MODEL_JAPANESE));
                adapterLang.add(new SpnModelsItem(this.getString(R.string.lang_chinese),   Printer.MODEL_CHINESE));
                adapterLang.add(new SpnModelsItem(this.getString(R.string.lang_taiwan),  Printer.MODEL_TAIWAN));
                adapterLang.add(new SpnModelsItem(this.getString(R.string.lang_korean),  Printer.MODEL_KOREAN));
                adapterLang.add(new SpnModelsItem(this.getString(R.string.lang_thai),  Printer.MODEL_THAI));
                adapterLang.add(new SpnModelsItem(this.getString(R.string.lang_southasia),  Printer.MODEL_SOUTHASIA));
                mSpnLang.setAdapter(adapterLang);
                mSpnLang.setSelection(0);


        try {
            JSONArray jArray = new JSONArray(LiveOrderActivity.completeOrder);
            for(int i=0;i<jArray.length();i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);

                if (jsonObject.getString("id").equals(liveOrderListArrayList.get(postion).getOrderId())){
                    JSONArray items = jsonObject.getJSONArray("menuItems");
                    JSONArray itemsorders = jsonObject.getJSONArray("menuItemOrders");
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        JSONObject itemorders = itemsorders.getJSONObject(j);
                        String itmName = item.getString("name");
                        String amount = item.getString("unit_price");
                        String quantity = itemorders.getString("quantity");
                    }
                }}

        } catch (Exception e) {
            // A missing key, malformed JSON or a null static list lands here. The error is only
            // logged, so the screen still opens.
            Log.d("a","error is "+e);
        }
        // Each click rebuilds everything from the current spinners, target text and order data, so
        // changes take effect on the next press.
        detailPrintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh Printer starts with an empty command buffer, so nothing from an earlier
                // click is printed again.
                initializeObject();
                // textData is empty here: the last click cleared it after its preview and print.
                textData.append(liveOrderListArrayList.get(postion).getKitchenName() + "\n\n");
                textData.append("Store # "+ liveOrderListArrayList.get(postion).getKitchenId() +" \n\n");
                textData.append(liveOrderListArrayList.get(postion).getKitchenAddress() + "\n\n");
                textData.append(liveOrderListArrayList.get(postion).getCustomerName() +" ("  +  liveOrderListArrayList.get(postion).getCustomerMobile()+ ")" + "\n\n");
                textData.append("NAME"+"    "+"QUANTITY"+"    "+"UNIT PRICE"+"    "+"ITEM PRICE"+"    "+"\n\n");
                try {
                    JSONArray jArray = new JSONArray(LiveOrderActivity.completeOrder);
                    for(int i=0;i<jArray.length();i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        // Only the JSON entry whose "id" string equals getOrderId adds rows, so an
                        // unknown id leaves the item section empty.
                        if (jsonObject.getString("id").equals(liveOrderListArrayList.get(postion).getOrderId())){
                            JSONArray items = jsonObject.getJSONArray("menuItems");
                            JSONArray itemsorders = jsonObject.getJSONArray("menuItemOrders");
                            // Items and their orders are paired by index j, so menuItemOrders must
                            // list the same items in the same order. A shorter array throws
                            // JSONException, which keeps the rows already added and skips the
                            // rest.
                            for (int j = 0; j < items.length(); j++) {
                                JSONObject item = items.getJSONObject(j);
                                JSONObject itemorders = itemsorders.getJSONObject(j);
                                String itmName = item.getString("name");
                                String itmNameString=itmName;
                                // Every space becomes a line break, so "Veg Burger" prints as Veg
                                // and Burger on two lines, and the quantity follows the last word.
                                if (itmName.contains(" ")) {
                                    itmNameString = itmName.replace(" ", "\n");
                                }
                                String amount = item.getString("unit_price");
                                String quantity = itemorders.getString("quantity");
                                // The unit price, then quantity times unit_price, formatted with at
                                // most two decimals and no trailing zeros. For example, "2" and
                                // "1.5" print 1.5 and 3, and "1" and "2.499" print 2.5 twice. A
                                // non-numeric value throws NumberFormatException, which the catch
                                // below handles.
                                textData.append(itmNameString + "               " + quantity + "                      " +  UtilityClass.unit +new DecimalFormat("##.##").format(Double.parseDouble(amount))+ "                 "+UtilityClass.unit +new DecimalFormat("##.##").format(Double.parseDouble(quantity) * Double.parseDouble(amount)) + "    "+"\n\n");

                            }
                        }}

                } catch (Exception e) {
                    // After a failure the preview still gets the totals below, along with whatever
                    // item rows were added before it.
                    Log.d("a","error is "+e);
                }
                // The first total comes from getAllTotalAmount and the last from getTotalAmount,
                // with the discount between them. All three are printed as the model returns them,
                // without DecimalFormat.
                textData.append("Total Amount  = " +  UtilityClass.unit +liveOrderListArrayList.get(postion).getAllTotalAmount()+ "\n\n");
                textData.append("Discount Amount  = " + UtilityClass.unit +liveOrderListArrayList.get(postion).getDA()+ "\n\n");
                textData.append("Total Amount  = " + UtilityClass.unit +liveOrderListArrayList.get(postion).getTotalAmount()+ "\n\n");
                textData.append("------------------------------"+"\n\n");
                textData.append("Total selected "+liveOrderListArrayList.get(postion).getItemCount() + " item "+"\n\n");
                textData.append("------------------------------"+"\n\n");
                textData.append("----------Approved------------"+"\n\n");
                // getOrderDate() is a "dd-MM-yyyy hh:mm a" string: its date part, then everything
                // from index 11 onward on the next line. A value shorter than 11 characters throws
                // StringIndexOutOfBoundsException, which is not caught here.
                textData.append(liveOrderListArrayList.get(postion).getOrderDate().substring(0, 10) + "\n"+
                        liveOrderListArrayList.get(postion).getOrderDate().substring(11, liveOrderListArrayList.get(postion).getOrderDate().length()) +"\n\n");

                textData.append("Thanks you for order at "+liveOrderListArrayList.get(postion).getKitchenName() +"\n\n");
                // The preview is set before the clear on the next line, because CreateMyData
                // reuses textData and expects it to start empty.
                details.setText(textData);
                textData.delete(0, textData.length());
                try {
                    // CreateMyData must run first, so that the Printer holds the whole receipt
                    // before printMyData connects and sends it.
                    CreateMyData();//builds the receipt layout in the printer buffer.
                    printMyData();//sends the created data to the printer.
                } catch (Epos2Exception e) {
                    e.printStackTrace();
                    // A job that failed after connecting leaves no connection open.
                    OrderListAdapter.disconnectPrinter(mPrinter);
                }
            }

        });

    }


    /**
     * Builds the Printer from the selected series and language constants and attaches the shared
     * job listener. It returns false if construction throws, and then neither mPrinter nor its
     * listener is changed.
     */
    private boolean initializeObject() {
        try {
            mPrinter = new Printer(
                ((SpnModelsItem)mSpnSeries.getSelectedItem()).getModelConstant(),
                ((SpnModelsItem)mSpnLang.getSelectedItem()).getModelConstant(),
                    this);
        }
        catch (Exception e) {
            return false;
        }

        // The listener runs, on the printer's thread, when the printer reports a job result. Any
        // code but CODE_SUCCESS shows a Toast. Either way the job's transaction is ended and the
        // printer disconnected, in a thread of its own rather than in the SDK's callback.
        mPrinter.setReceiveEventListener(OrderListAdapter.printJobListener(this));

        return true;
    }
    /**
     * Fills the Printer's buffer in three addText blocks: the header, the customer line with the
     * item rows, and the totals. textData is cleared after each block so the sections do not
     * repeat, and a feed-and-cut ends the job. Nothing is sent to the printer here. The rows match
     * the preview, except that wider padding follows each item name.
     */
    private void CreateMyData() throws Epos2Exception {
        // Centre alignment is added before any text, so it covers the whole receipt, which begins
        // after one fed line.
        mPrinter.addTextAlign(Printer.ALIGN_CENTER);
        mPrinter.addFeedLine(1);
        textData.append(liveOrderListArrayList.get(postion).getKitchenName() + "\n\n");
        textData.append("Store # "+ liveOrderListArrayList.get(postion).getKitchenId() +" \n\n");
        textData.append(liveOrderListArrayList.get(postion).getKitchenAddress() + "\n\n");
        // The header block holds kitchen name, store number and address, each followed by a blank
        // line.
        mPrinter.addText(textData.toString());
        textData.delete(0, textData.length());
        textData.append(liveOrderListArrayList.get(postion).getCustomerName() +" ("  +  liveOrderListArrayList.get(postion).getCustomerMobile()+ ")" + "\n\n");
        textData.append("NAME"+"    "+"QUANTITY"+"    "+"UNIT PRICE"+"    "+"ITEM PRICE"+"    "+"\n\n");
        try {
            JSONArray jArray = new JSONArray(LiveOrderActivity.completeOrder);
            for(int i=0;i<jArray.length();i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);
                // Matching works as in the preview: only the entry whose "id" equals getOrderId
                // adds rows.
                if (jsonObject.getString("id").equals(liveOrderListArrayList.get(postion).getOrderId())){
                    JSONArray items = jsonObject.getJSONArray("menuItems");
                    JSONArray itemsorders = jsonObject.getJSONArray("menuItemOrders");
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        JSONObject itemorders = itemsorders.getJSONObject(j);
                        String itmName = item.getString("name");
                        String itmNameString=itmName;
                        // Names are split onto one word per line, as in the preview.
                        if (itmName.contains(" ")) {
                            itmNameString = itmName.replace(" ", "\n");
                        }
                        String amount = item.getString("unit_price");
                        String quantity = itemorders.getString("quantity");

                        textData.append(itmNameString + "                          " + quantity + "                      " + UtilityClass.unit +new DecimalFormat("##.##").format(Double.parseDouble(amount))+ "                 "+UtilityClass.unit +new DecimalFormat("##.##").format(Double.parseDouble(quantity) * Double.parseDouble(amount)) + "    "+"\n\n");
                    }
                }}

        } catch (Exception e) {
            // A JSON failure is only logged. Rows built before it still go to the printer,
            // followed by the totals block.
            Log.d("a","error is "+e);
        }
        // Sends the customer line, the column headings and the item rows as a single block.
        mPrinter.addText(textData.toString());
        textData.delete(0, textData.length());
        textData.append("Total Amount  = " +  UtilityClass.unit +liveOrderListArrayList.get(postion).getAllTotalAmount()+ "\n\n");
        textData.append("Discount Amount  = " + UtilityClass.unit +liveOrderListArrayList.get(postion).getDA()+ "\n\n");
        textData.append("Total Amount  = " + UtilityClass.unit +liveOrderListArrayList.get(postion).getTotalAmount()+ "\n\n");
        textData.append("------------------------------"+"\n\n");
        textData.append("Total selected "+liveOrderListArrayList.get(postion).getItemCount() + " item "+"\n\n");
        textData.append("------------------------------"+"\n\n");
        textData.append("----------Approved------------"+"\n\n");
        // Splits the date as the preview does. A date shorter than 11 characters throws an
        // unchecked exception that the Epos2Exception catch in the click does not handle.
        textData.append(liveOrderListArrayList.get(postion).getOrderDate().substring(0, 10) + "\n"+
                liveOrderListArrayList.get(postion).getOrderDate().substring(11, liveOrderListArrayList.get(postion).getOrderDate().length()) +"\n\n");
        textData.append("Thanks you for order at "+liveOrderListArrayList.get(postion).getKitchenName() +"\n\n");
        // The totals block holds both totals, the discount, the item count, the approval line, the
        // split date and the closing line.
        mPrinter.addText(textData.toString());
        textData.delete(0, textData.length());
        // The cut is the last command, so the paper is fed and cut only after all of the receipt
        // text.
        mPrinter.addCut(Printer.CUT_FEED);
    }

    /**
     * Requires a Printer already filled by CreateMyData. It connects to the typed target with the
     * default timeout, then opens a transaction and sends the buffer. The job's outcome reaches
     * the listener set in initializeObject, which ends the transaction and disconnects. An
     * exception from any step goes to the click handler's catch, which disconnects.
     */
    private void printMyData() throws Epos2Exception {
        mPrinter.connect(mEditTarget.getText().toString(), Printer.PARAM_DEFAULT);

        // The transaction must begin after connect succeeds and before the data is sent.
        mPrinter.beginTransaction();//starts a print transaction.

        mPrinter.sendData(Printer.PARAM_DEFAULT);//sends the buffered data to the printer.
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(networkChangeReceiver);
    }
}
