/*
 * Shows a read-only receipt for one past order, chosen from a list of order history records passed
 * in the launching intent. onCreate binds the views in init, reads the list and the chosen index
 * into shared fields, then calls setData. setData fills the header texts and wires a tap-to-dial
 * action for the customer's number. It then builds one receipt row per ordered item (or per base
 * choice) and sums those rows into a subtotal. Last it shows cashback or discount, delivery, tax,
 * round-off and payable amounts taken from the stored order, hiding each row that has no value to
 * show.
 */
package com.mivemex.emenuliveorders.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.models.OrderHistoryModel;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.DecimalFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value shown comes from the record at index postion of liveOrderListArrayList; nothing here
 * writes back to the order.
 */
public class OrderHistroyDetailsActivity extends AppCompatActivity {
    LinearLayout user_call_linearlayout;
    private Context context = this;
    /**
     * Index of the displayed order in liveOrderListArrayList; set once in onCreate and read by
     * setData and the dial listener.
     */
    public int postion;
    /**
     * Static, so it is shared by every instance of this activity; the latest onCreate replaces it
     * with the list from its own intent.
     */
    public static ArrayList<OrderHistoryModel> liveOrderListArrayList;
    TextView mTextViewKitchenName, mTextViewStoreNo, mTextViewAddress, mTextViewName,
            mTextViewEmail, mTextViewSubTotal, mTextViewCashbackTitle, mTextViewDeliveryAmount,
            mTextViewCashbackAmount, mTextViewTextAmount, mTextViewTotalAmount, mTextViewRoundOffAmount,
            mTextViewTotalPayAmount, mTextViewTotalItem, mTextViewDateTime, mTextViewThankYou, textViewPaymentType,
            orderlist_order_id_txt, orderlist_orderdatetime_txt,
            orderlist_total_amount_txt,delevery_type_textview,delevery_time_textview;
    Button buttonOpen, buttonCreate;
    LinearLayout mLinearLayoutItems, mLinearLayoutCashback, mLinearLayoutDelivery, mLinearLayoutTax,
            mLinearLayoutTotalAmount, mLinearLayoutRoundoffAmount, mLinearLayoutTotalPayAmount;
    private NetworkChangeReceiver networkChangeReceiver;
RelativeLayout relativeLayoutBack;
    /**
     * The order of steps matters: init must bind the views and the list and index must be read
     * from the intent before setData writes into those views.
     */
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order_histroy_details);
        init();
         liveOrderListArrayList =new ArrayList<>();



        Intent intent = getIntent();
        liveOrderListArrayList = (ArrayList<OrderHistoryModel>) intent.getSerializableExtra("orderHistoryModels");
        // Falls back to index 0 when the intent carries no position, so the first order in the
        // list is shown.
        postion=intent.getIntExtra("orderHistoryItemPosition",0);
        // The back area only closes this screen, returning to whatever activity launched it.
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });

        Log.d("liveOrderListArrayList",""+ liveOrderListArrayList);

        setData();
    }

    /**
     * Must run after setContentView, since every findViewById here looks up the inflated receipt
     * layout.
     */
    public void init()
    {
        mTextViewKitchenName = findViewById(R.id.receiptpreviewactivity_textview_kitchenname);
        user_call_linearlayout = findViewById(R.id.user_call_linearlayout);
        mTextViewStoreNo = findViewById(R.id.receiptpreviewactivity_textview_storeno);
        mTextViewAddress = findViewById(R.id.receiptpreviewactivity_textview_address);
        mTextViewName = findViewById(R.id.receiptpreviewactivity_textview_name);
        mTextViewEmail = findViewById(R.id.receiptpreviewactivity_textview_email);
        mTextViewSubTotal = findViewById(R.id.receiptpreviewactivity_textview_subtotal);
        mTextViewCashbackTitle = findViewById(R.id.receiptpreviewactivity_textview_cashbacktitle);
        mTextViewDeliveryAmount = findViewById(R.id.receiptpreviewactivity_textview_delivery);
        mTextViewCashbackAmount = findViewById(R.id.receiptpreviewactivity_textview_cashbackamount);
        mTextViewTextAmount = findViewById(R.id.receiptpreviewactivity_textview_texamount);
        mTextViewTotalAmount = findViewById(R.id.receiptpreviewactivity_textview_totalamount);
        mTextViewRoundOffAmount = findViewById(R.id.receiptpreviewactivity_textview_roundoffamount);
        mTextViewTotalPayAmount = findViewById(R.id.receiptpreviewactivity_textview_totalpayamount);
                orderlist_total_amount_txt = findViewById(R.id.orderlist_total_amount_txt);
        mTextViewTotalItem = findViewById(R.id.receiptpreviewactivity_textview_totalitem);
        mTextViewDateTime = findViewById(R.id.receiptpreviewactivity_textview_datetime);
        mTextViewThankYou = findViewById(R.id.recieptpreviewactivity_textview_thankyou);
        orderlist_order_id_txt = findViewById(R.id.orderlist_order_id_txt);
        orderlist_orderdatetime_txt = findViewById(R.id.orderlist_orderdatetime_txt);
        textViewPaymentType = findViewById(R.id.textViewPaymentType);
        delevery_type_textview = findViewById(R.id.delevery_type_textview);
        delevery_time_textview = findViewById(R.id.delevery_time_textview);
        mLinearLayoutItems = findViewById(R.id.receiptpreviewactivity_linearlayout_items);
        mLinearLayoutCashback = findViewById(R.id.receiptpreviewactivity_linearlayout_cashback);
        mLinearLayoutDelivery = findViewById(R.id.receiptpreviewactivity_linearlayout_delivery);
        mLinearLayoutTax = findViewById(R.id.receiptpreviewactivity_linearlayout_tex);
        mLinearLayoutTotalAmount = findViewById(R.id.receiptpreviewactivity_linearlayout_totalamount);
        mLinearLayoutRoundoffAmount = findViewById(R.id.receiptpreviewactivity_linearlayout_roundoffamount);
        mLinearLayoutTotalPayAmount = findViewById(R.id.receiptpreviewactivity_linearlayout_totalpayamount);
        relativeLayoutBack=findViewById(R.id.back_relative_layout);

        // The thank-you line joins two string resources around UtilityClass.managerName, read once
        // at bind time, so a later change to that name is not reflected.
        mTextViewThankYou.setText(getResources().getString(R.string.thankyou_for_order_at)+ UtilityClass.managerName+getResources().getString(R.string.online_emenu));


    }

    /**
     * Item rows are appended to mLinearLayoutItems without clearing it, so each call adds another
     * set of rows to whatever is already there.
     */
    public void setData()
    {

        Log.d("KitchenName",liveOrderListArrayList.get(postion).getKitchenName());
        Log.d("StoreNo",liveOrderListArrayList.get(postion).getKitchenId());
        Log.d("Address",liveOrderListArrayList.get(postion).getKitchenArea());
        Log.d("Name",liveOrderListArrayList.get(postion).getCustomerName());
        Log.d("Email",liveOrderListArrayList.get(postion).getCustomerMobile());
        Log.d("Details",liveOrderListArrayList.get(postion).getItemsArray());
        Log.d("Details",liveOrderListArrayList.get(postion).getItemQuanityArray());
        Log.d("OrderId",liveOrderListArrayList.get(postion).getOrderId());
        Log.d("OrderdataTime",liveOrderListArrayList.get(postion).getOrderdataTime());


        mTextViewKitchenName.setText(liveOrderListArrayList.get(postion).getKitchenName());
        mTextViewStoreNo.setText(getResources().getString(R.string.store1) +liveOrderListArrayList.get(postion).getKitchenId());
        mTextViewAddress.setText(getResources().getString(R.string.kitchen_area1) +liveOrderListArrayList.get(postion).getKitchenArea());
        mTextViewName.setText(liveOrderListArrayList.get(postion).getCustomerName());
       //customer number
        user_call_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String number = liveOrderListArrayList.get(postion).getCustomerMobile();
                String countryCode = "+91";
                // numbers without a country code get the default prefix
                if (number.length() <= 10) {
                    number = countryCode + number;
                }

                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. Example: "9876543210" has 10 characters, so it becomes
                // "+919876543210"; a number already stored as "+919876543210" is longer than 10
                // and is left unchanged.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        orderlist_order_id_txt.setText(getResources().getString(R.string.order_id)+" : "+liveOrderListArrayList.get(postion).getOrderId());
        orderlist_orderdatetime_txt.setText(getResources().getString(R.string.order_date_time)+" : "+liveOrderListArrayList.get(postion).getOrderdataTime());
        delevery_type_textview.setText(liveOrderListArrayList.get(postion).getDeliveryStatus());


      // Despite the field's name, this view shows the customer's mobile number.
      mTextViewEmail.setText(liveOrderListArrayList.get(postion).getCustomerMobile());

        // The subtotal is rebuilt from the item rows below rather than read from the stored order,
        // so it can differ from the stored payable amount.
        Double subTotal = 0.000;
   try {
            // Items and quantities are parallel JSON arrays: entry itemIndex of one matches entry
            // itemIndex of the other.
            JSONArray itemsArray = new JSONArray(liveOrderListArrayList.get(postion).getItemsArray());
            JSONArray qtyArray = new JSONArray(liveOrderListArrayList.get(postion).getItemQuanityArray());
            Log.d("itemsArray", itemsArray.toString());
            Log.d("qtyArray", qtyArray.toString());
            for (int itemIndex = 0; itemIndex < itemsArray.length(); itemIndex++) {
                JSONObject itemJsonObject = itemsArray.getJSONObject(itemIndex);
                JSONObject qtyObject = qtyArray.getJSONObject(itemIndex);
                String itemName = itemJsonObject.getString("name");
                String itemRate = itemJsonObject.getString("unit_price");
                qtyObject.getString("itemamount");
                qtyObject.getString("quantity");
                Log.d("itemData", itemName + "    " + itemRate);
                // Items that carry base data get one row per base entry, priced from that entry;
                // all other items get a single row priced as quantity times unit_price.
                if (itemJsonObject.has("itembase") && itemJsonObject.getJSONObject("itembase").has("baseData")) {
                    Log.d("Enter", "Enter................");
                    JSONArray BaseDataarray = itemJsonObject.getJSONObject("itembase").getJSONArray("baseData");
                    Log.d("baseData",BaseDataarray.toString());
                    // The hunger-level array is read by the same index i as baseData. If
                    // order_hunger is absent, a JSONException ends the loop in the catch below.
                    JSONArray jsonArraylevel = itemJsonObject.getJSONObject("order_hunger").getJSONArray("hungarlevelData");
                    JSONArray jsonArrayextra=null;
                    // Extras are an array of arrays, one inner list per base entry, so inner array
                    // i belongs to base entry i.
                    if (itemJsonObject.has("additionals") && itemJsonObject.getJSONObject("additionals").has("additionalData") && itemJsonObject.getJSONObject("additionals").getJSONArray("additionalData").length() > 0) {
                        jsonArrayextra = itemJsonObject.getJSONObject("additionals").getJSONArray("additionalData");
                    }
                    for (int i = 0; i < BaseDataarray.length(); i++) {
                        JSONObject baseJsonObject = BaseDataarray.getJSONObject(i);
                        JSONObject levelJsonObject = jsonArraylevel.getJSONObject(i);
                        JSONArray jsonArrayaddres=null;
                        if (jsonArrayextra!=null && jsonArrayextra.length() > 0) {
                            jsonArrayaddres = jsonArrayextra.getJSONArray(i);
                        }
                        View itemView = getLayoutInflater().inflate(R.layout.layout_receipt_items, null);
                        TextView itemNameTextView = (TextView) itemView.findViewById(R.id.receiptitemlayout_textview_itemname);
                        TextView itemQuantityTextView = (TextView) itemView.findViewById(R.id.receiptitemlayout_textview_quantity);
                        TextView itemUnitPriceTextView = (TextView) itemView.findViewById(R.id.receiptitemlayout_textview_unitprice);
                        TextView itemPriceTextView = (TextView) itemView.findViewById(R.id.receiptitemlayout_textview_itemprice);
                        String itemNamePriceLevel = itemName + " (" + levelJsonObject.getString("level") + ")";
                        // The row label is built as "Name (level)", then a "Base:" line, then an
                        // optional "Extra:" line.
                        String itemNameview = itemNamePriceLevel + "\nBase: " + baseJsonObject.getString("name");
                        // Example: selectedQuentity "2" and subAmount "150" give an item price of
                        // 300.0, which is then added to subTotal.
                        Double itemPrice = Double.parseDouble(baseJsonObject.getString("selectedQuentity")) * Double.parseDouble(baseJsonObject.getString("subAmount"));
                        if (jsonArrayaddres!=null && jsonArrayaddres.length() > 0) {
                            itemNameview += "\nExtra: ";
                            for (int j = 0; j < jsonArrayaddres.length(); j++) {
                                JSONObject addiJsonObject = jsonArrayaddres.getJSONObject(j);
                                // A comma goes only before the second and later extra names,
                                // giving "Extra: a,b,c" with no trailing comma.
                                if (j>0) {
                                    itemNameview += "," + addiJsonObject.getString("name");
                                }else{
                                    itemNameview +=addiJsonObject.getString("name");
                                }
                            }
                        }
                        subTotal += itemPrice;
                        // The quantity is repeated both in the name text ("2 X ...") and in its
                        // own column.
                        itemNameTextView.setText(baseJsonObject.getString("selectedQuentity") + " X " + itemNameview);
                        itemQuantityTextView.setText(baseJsonObject.getString("selectedQuentity"));
                        itemUnitPriceTextView.setText(DecimalFormatUtil.format(Double.parseDouble(baseJsonObject.getString("subAmount"))));
                        itemPriceTextView.setText(DecimalFormatUtil.format(itemPrice));
                        mLinearLayoutItems.addView(itemView);
                    }
                } else {
                    View itemViews ;
                    TextView itemNameTextView, itemQuantityTextView, itemUnitPriceTextView, itemPriceTextView;
                    if (itemJsonObject.has("additionals") && itemJsonObject.getJSONObject("additionals").has("additionalData") && itemJsonObject.getJSONObject("additionals").getJSONArray("additionalData").length() > 0) {
                        Log.d("Enter", "Enter................2");
                        JSONArray jsonArrayaddres = itemJsonObject.getJSONObject("additionals").getJSONArray("additionalData");
                        // In this branch the extras are neither listed nor priced; exactly one row
                        // is added, the same as in the plain branch below.
                        if (jsonArrayaddres!=null && jsonArrayaddres.length() > 0) {
                            Log.d("Enter", "Enter................2"+jsonArrayaddres.length());
                            {
                                Log.d("Enter", "Enter................3");
                                itemViews = getLayoutInflater().inflate(R.layout.layout_receipt_items, null);
                                     itemNameTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_itemname);
                                     itemQuantityTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_quantity);
                                     itemUnitPriceTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_unitprice);
                                     itemPriceTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_itemprice);
                                    itemNameTextView.setText(qtyObject.getString("quantity") + " X " + itemName);
                                    itemQuantityTextView.setText(qtyObject.getString("quantity"));
                                    itemUnitPriceTextView.setText(itemRate);
                                    // Example: quantity "3" and unit_price "40.5" give 121.5. A
                                    // non-numeric string throws NumberFormatException, which is
                                    // caught below.
                                    Double itemPrice = Double.parseDouble(qtyObject.getString("quantity")) * Double.parseDouble(itemRate);
                                    subTotal = subTotal + itemPrice;
                                    itemPriceTextView.setText(""+DecimalFormatUtil.format(itemPrice));
                                    mLinearLayoutItems.addView(itemViews);
                            }
                        }
                    } else {
                        // Items with no base data and no extras get a plain single row, computed
                        // the same way as the branch above.
                        Log.d("Enter", "Enter................3");
                        itemViews = getLayoutInflater().inflate(R.layout.layout_receipt_items, null);
                        itemNameTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_itemname);
                        itemQuantityTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_quantity);
                        itemUnitPriceTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_unitprice);
                        itemPriceTextView = (TextView) itemViews.findViewById(R.id.receiptitemlayout_textview_itemprice);
                        itemNameTextView.setText(qtyObject.getString("quantity") + " X " + itemName);
                        itemQuantityTextView.setText(qtyObject.getString("quantity"));
                        itemUnitPriceTextView.setText(itemRate);
                        Double itemPrice = Double.parseDouble(qtyObject.getString("quantity")) * Double.parseDouble(itemRate);
                        subTotal = subTotal + itemPrice;
                        itemPriceTextView.setText(""+DecimalFormatUtil.format(itemPrice));
                        mLinearLayoutItems.addView(itemViews);
                    }
                }


            }
        } catch (Exception e) {
            Log.d("a", "error is " + e);
            ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "ReceiptPreViewActivity", e.toString(), "setData");
        }


        // Shows the subtotal of the rows built above, including a partial sum if the loop stopped
        // early.
        mTextViewSubTotal.setText(DecimalFormatUtil.format(subTotal));

        // Cashback takes precedence. The discount line is used only when cashback is not positive
        // or not known ("null" or empty). These parses run outside any try, so another non-numeric
        // amount throws out of onCreate.
        String cashback = liveOrderListArrayList.get(postion).getCashbackAmount();
        if (!cashback.equalsIgnoreCase("null") && !cashback.equals("") && Float.parseFloat(cashback) > 0) {
            mTextViewCashbackTitle.setText(getResources().getString(R.string.cashback_amount));
            mTextViewCashbackAmount.setText(DecimalFormatUtil.format(Float.parseFloat(liveOrderListArrayList.get(postion).getCashbackAmount())));
        }else if (Float.parseFloat(liveOrderListArrayList.get(postion).getRW())+Float.parseFloat(liveOrderListArrayList.get(postion).getDA())> 0) {
            mTextViewCashbackTitle.setText(getResources().getString(R.string.discount_amount));
            mTextViewCashbackAmount.setText(DecimalFormatUtil.format(Float.parseFloat(liveOrderListArrayList.get(postion).getDA())+Float.parseFloat(liveOrderListArrayList.get(postion).getRW())));
        }else {
            mLinearLayoutCashback.setVisibility(View.GONE);
        }

        // The delivery fee is already numeric; the row is hidden when the fee is zero or negative.
        if (liveOrderListArrayList.get(postion).getFeeAfterDistance() > 0) {
            mTextViewDeliveryAmount.setText(DecimalFormatUtil.format(liveOrderListArrayList.get(postion).getFeeAfterDistance()));
        } else {
            mLinearLayoutDelivery.setVisibility(View.GONE);
        }

        // Tax is parsed as a double for the test but as a float for display; the row is hidden
        // when tax is zero or negative.
        if (Double.parseDouble(liveOrderListArrayList.get(postion).getFinalTaxAmount()) > 0) {
            mTextViewTextAmount.setText(DecimalFormatUtil.format(Float.parseFloat(liveOrderListArrayList.get(postion).getFinalTaxAmount())));
        } else {
            mLinearLayoutTax.setVisibility(View.GONE);
        }
        // Example: a subtotal of 300 plus tax "15" gives 315, which the "##.##" pattern formats as
        // "315"; 315.456 would show as "315.46". The row holding this value is hidden right after
        // the text is set.
        Double totalPrice = subTotal+Double.parseDouble(liveOrderListArrayList.get(postion).getFinalTaxAmount());
        mTextViewTotalAmount.setText(UtilityClass.unit + new DecimalFormat("##.##").format(totalPrice));
        mLinearLayoutTotalAmount.setVisibility(View.GONE);
        // The round-off row is hidden only for the exact strings "null" or "0"; a value such as
        // "0.00" is still shown.
        if (liveOrderListArrayList.get(postion).getTotalRoundOffAmount().equalsIgnoreCase("null") || liveOrderListArrayList.get(postion).getTotalRoundOffAmount().equalsIgnoreCase("0")) {
            mLinearLayoutRoundoffAmount.setVisibility(View.GONE);
        } else {
            mTextViewRoundOffAmount.setText(DecimalFormatUtil.format(Float.parseFloat(liveOrderListArrayList.get(postion).getTotalRoundOffAmount())));
        }
        // The payable amount comes from the stored order total and is not recomputed from the
        // rows, so it is shown as stored. The same value is also shown in the header total.
        mTextViewTotalPayAmount.setText("" + DecimalFormatUtil.format(Float.parseFloat(liveOrderListArrayList.get(postion).getAllTotalAmount())));
        orderlist_total_amount_txt.setText(DecimalFormatUtil.format(Float.parseFloat(liveOrderListArrayList.get(postion).getAllTotalAmount())));
        try {
            // The count is the number of top-level item entries, not the number of rows drawn or
            // the sum of quantities.
            mTextViewTotalItem.setText("Total selected " + new JSONArray(liveOrderListArrayList.get(postion).getItemsArray()).length() + " Items");
        } catch (JSONException e) {
            e.printStackTrace();
            ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "ReceiptPreViewActivity", e.toString(), "setData");
        }
        try {
            // The text joins the first 10 characters of the delivery date with the order time from
            // index 10 onward. A string shorter than 10 characters throws, and the catch leaves
            // this text unset.
            mTextViewDateTime.setText(liveOrderListArrayList.get(postion).getDeliveryDate().substring(0, 10) + " - " + liveOrderListArrayList.get(postion).getOrderdataTime().substring(10));
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "ReceiptPreViewActivity", e.toString(), "setData");
        }
    }
}
