/*
 * Shows the details of one past order. It fetches the order by the static orderId over HTTPS with
 * Volley, then fills in the receipt rows, the amount totals and the customer, delivery and kitchen
 * text views from the JSON. onCreate registers a connectivity receiver, binds the views and starts
 * the request, and a blocking loading dialog stays up until the response or error callback
 * dismisses it. The response handler parses every order in the returned array into shared fields,
 * so the header views end up showing the last order's values while receipt rows are appended for
 * each order. onDestroy unregisters the receiver, cancels the request and dismisses the dialog.
 */
package com.mivemex.emenuliveorders.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.models.HungerLevalDataModel;
import com.mivemex.emenuliveorders.models.PromoCodeOrderDescriptionListModel;
import com.mivemex.emenuliveorders.utils.ClientSSLSocketFactory;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoCodeHistoryDescriptionActivity extends AppCompatActivity{

    Context mContext = this;
    RelativeLayout relativeLayoutBack;
    /**
     * Read only when the request URL is built, so it has to hold the wanted order's id before
     * onCreate runs.
     */
    public static String orderId;
    RecyclerView recyclerViewPromoCodeOrderDetailList;
    TextView textViewTotalAmount,textViewDiscountAmount;
    TextView textViewOrderDateTime,cashback_amount_title,textview_cashnackamount;
    TextView textViewCustomerName;
    TextView textViewCustomerMobileNo;
    TextView textViewUserAddress;
    TextView textViewKitchenName,textviewAllTotalAmount;
    TextView kitchenDescription;
    /**
     * Rebuilt for each order in the response, so after parsing it holds only the last order's item
     * models.
     */
    ArrayList<PromoCodeOrderDescriptionListModel> promoCodeOrderDisciptionArrayList;
    ArrayList<String> quantityList;
    /**
     * Amounts stay as the server's strings and are parsed to numbers only when the full total is
     * summed; the "0" defaults are replaced before they are read.
     */
    String PackageName,totalAmount = "0",discountAmount = "0",cashbackAmount = "0";
    String quanitiy, dateTime, city, streetname, nickname, businessName, fname, address, lname, mobile, kitchenName, kitchenAddress, menuName, unitPrice;
    String hungerLeval;
    String fullname;
    String baseName;
    ArrayList<String>baseNameList;
    ArrayList<HungerLevalDataModel>hungerLevalDataModelArrayList;
    String hungerLevalName,hungerAmount;
    /**
     * Replaced by a new dialog on each displayCustomProgress call and null until the first one,
     * which dismissCustomProgress checks for.
     */
    Dialog customProgress;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    JsonArrayRequest jsonArrayRequest;
    TextView textViewOrderDetailTitle,textViewTotalAmountTitle,textViewDiscountAmountTitle,
            textViewOrderDateTimeTitle,textViewCustomerNameTitle,textViewCustomerMobileNoTitle,
            textViewUserAddressTitle,textViewKitchenNameTile,textViewAllAmountTitle,
            textViewCustmerDetailTitle,textViewDeleveryDetailTitle,textViewKitchenDetailTitle,kitchenDescriptionTitle;
    LinearLayout mLinearLayoutDiscount,itemLayout,mLinearLayoutCashback;
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches this
     * activity's.
     */
    private NetworkChangeReceiver networkChangeReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for CONNECTIVITY_ACTION broadcasts while the screen exists; registration happens
        // before the layout is set, so it is active even before the request starts.
        networkChangeReceiver=new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        setContentView(R.layout.activity_promo_code_history_description);

        recyclerViewPromoCodeOrderDetailList = findViewById(R.id.promocode_menu_item_list);
        textViewTotalAmount = findViewById(R.id.textview_totalamount);
        textViewDiscountAmount = findViewById(R.id.textview_discountamount);
        textview_cashnackamount = findViewById(R.id.textview_cashnackamount);
        cashback_amount_title = findViewById(R.id.cashback_amount_title);
        textViewOrderDateTime = findViewById(R.id.textview_order_date_time);
        textViewCustomerName = findViewById(R.id.textview_customer_name);
        textViewCustomerMobileNo = findViewById(R.id.textview_customer_phone);
        textViewUserAddress = findViewById(R.id.textview_delevery_address);
        textViewKitchenName = findViewById(R.id.textview_kitchen_name);
        kitchenDescription = findViewById(R.id.textview_kitchen_description);
        textViewOrderDetailTitle = findViewById(R.id.order_detail_title);
        textViewCustmerDetailTitle = findViewById(R.id.custmer_detail_title);
        textViewDeleveryDetailTitle = findViewById(R.id.delevery_title_title);
        textViewKitchenDetailTitle = findViewById(R.id.kitchen_details_title);
        textViewTotalAmountTitle = findViewById(R.id.total_amount_title);
        textViewDiscountAmountTitle = findViewById(R.id.discount_amount_title);
        textViewOrderDateTimeTitle = findViewById(R.id.order_time_title);
        textViewCustomerNameTitle = findViewById(R.id.custmer_name_title);
        textViewCustomerMobileNoTitle = findViewById(R.id.custmer_phone_title);
        textViewUserAddressTitle = findViewById(R.id.address_title);
        textViewKitchenNameTile = findViewById(R.id.kitchen_name_title);
        kitchenDescriptionTitle = findViewById(R.id.kitchen_name_description_title);
        textViewAllAmountTitle = findViewById(R.id.textViewAllAmountTitle);
        textviewAllTotalAmount = findViewById(R.id.textviewAllTotalAmount);
        relativeLayoutBack = findViewById(R.id.back_relative_layout);
        itemLayout = findViewById(R.id.promocodehistorydescactivity_linearlayout_items);
        mLinearLayoutDiscount = findViewById(R.id.promocodehistorydesc_linearlayout_discount);
        mLinearLayoutCashback = findViewById(R.id.promocodehistorycashback_linearlayout_discount);


        // A vertical linear layout with nested scrolling off, so the list scrolls with its parent
        // instead of on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewPromoCodeOrderDetailList.setLayoutManager(linearLayoutManager);
        recyclerViewPromoCodeOrderDetailList.setNestedScrollingEnabled(false);
        recyclerViewPromoCodeOrderDetailList.setItemAnimator(new DefaultItemAnimator());

        // Runs on every onCreate, so a recreated activity fetches and rebuilds the order again.
        getPromoCodeHistoryDescriptionList();

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back simply closes the screen; onDestroy then cancels any request still loading.
                finish();
            }
        });

    }

    /**
     * Shows the loading dialog, builds a GET request for the order and sends it on a new queue.
     * All view updates happen in the Volley callbacks, which run on the main thread.
     */
    private void getPromoCodeHistoryDescriptionList(){
        displayCustomProgress();

        // The order id is appended as the last path segment after the host and port from
        // UtilityClass.
        String url = UtilityClass.host +UtilityClass.port+"/orders/"+orderId;

        jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Dismissed before parsing, so the dialog closes even when parsing throws and
                // control jumps to the catch below.
                dismissCustomProgress();
                try {
                    // An empty array only shows a toast; the title and amount views keep their
                    // layout defaults.
                    if (response.length() == 0) {
                        Toast.makeText(PromoCodeHistoryDescriptionActivity.this, "No promo code history yet.", Toast.LENGTH_LONG).show();
                    }else {

                        // Each order overwrites the same fields, so with more than one order the
                        // header and customer views show the values of the last one.
                        for(int i = 0; i < response.length(); i++) {
                            final JSONObject object = response.getJSONObject(i);
                            Log.d("historyobject",object.toString());
                            // getString throws JSONException when a key is missing, which abandons
                            // the rest of the parsing and goes to the catch block.
                            totalAmount = object.getString("totalAmount");
                            discountAmount = object.getString("discountAmount");
                            cashbackAmount = object.getString("cashbackAmount");
                            dateTime = object.getString("date");

                            JSONObject userObject = object.getJSONObject("user");
                            fname = userObject.getString("firstname");
                            lname = userObject.getString("lastname");
                            // A JSON null comes back from getString as the text null, which is
                            // swapped for an empty string here.
                            if (lname.equals("null") || lname == null)
                                lname = "";
                            // First and last name are joined with no separator.
                            fullname = fname + lname;
                            mobile = userObject.getString("phonenumber");

                            JSONObject addressObject = object.getJSONObject("deliveryAddress");
                            city = addressObject.getString("city");
                            streetname = addressObject.getString("streetName");
                            businessName = addressObject.getString("businessName");
                            nickname = addressObject.getString("nickname");
                            // Nickname, business name, street and city are joined in that order
                            // with no separators.
                            address = nickname + businessName + streetname + city;

                            JSONObject kitchenObject = object.getJSONObject("kitchen");
                            kitchenName = kitchenObject.getString("name");
                            kitchenAddress = kitchenObject.getString("description");

                            /*===============fetching quantity data ====================*/
                            quantityList = new ArrayList<String>();
                            JSONArray menuItemOrderArray = object.getJSONArray("menuItemOrders");
                            // Quantities are kept in menuItemOrders order and are paired with
                            // menuItems by index further down.
                            for (int j = 0; j < menuItemOrderArray.length(); j++) {
                                JSONObject menuobject = menuItemOrderArray.getJSONObject(j);
                                quanitiy = menuobject.getString("quantity");
                                quantityList.add(quanitiy);


                            }

                            /*===============fetching menu item data ====================*/
                            promoCodeOrderDisciptionArrayList = new ArrayList<PromoCodeOrderDescriptionListModel>();
                            JSONArray menuItemArray = object.getJSONArray("menuItems");
                            for (int j = 0; j < menuItemArray.length(); j++) {
                                JSONObject menuobject = menuItemArray.getJSONObject(j);
                                menuName = menuobject.getString("name");
                                unitPrice = menuobject.getString("unit_price");
                                // Read for every menu item, so a missing hungar_level key aborts
                                // parsing even though it is only stored in the model.
                                hungerLeval = menuobject.getString("hungar_level");

                                baseNameList = new ArrayList<String>();
                                // itembase is optional and an empty object is skipped, but a
                                // non-empty one must contain a baseData array or JSONException is
                                // thrown.
                                if (menuobject.has("itembase")) {
                                    JSONObject itemBaseObject = menuobject.getJSONObject("itembase");
                                    if (itemBaseObject.length() != 0) {

                                        JSONArray baseArray = itemBaseObject.getJSONArray("baseData");
                                        for (int k = 0; k < baseArray.length(); k++) {
                                            JSONObject baseobject = baseArray.getJSONObject(k);
                                            baseName = baseobject.getString("name");
                                            baseNameList.add(baseName);


                                        }
                                    }


                                }

                                hungerLevalDataModelArrayList = new ArrayList<>();
                                // order_hunger follows the same rule: absent or empty means no
                                // hunger data, while a non-empty object must carry
                                // hungarlevelData.
                                if (menuobject.has("order_hunger")) {
                                    JSONObject orderHungerObject = menuobject.getJSONObject("order_hunger");
                                    if (orderHungerObject.length() > 0) {

                                        JSONArray hungerlevalDataArray = orderHungerObject.getJSONArray("hungarlevelData");
                                        for (int l = 0; l < hungerlevalDataArray.length(); l++) {
                                            JSONObject hungerdataobject = hungerlevalDataArray.getJSONObject(l);
                                            hungerAmount = hungerdataobject.getString("amount");
                                            hungerLevalName = hungerdataobject.getString("level");
                                            hungerLevalDataModelArrayList.add(new HungerLevalDataModel(hungerLevalName, hungerAmount));


                                        }
                                    }


                                }

                                LayoutInflater layoutInflater = getLayoutInflater();
                                // Inflated with no parent, so the row's root layout attributes are
                                // not applied and it gets the defaults of itemLayout when added.
                                final View addView = layoutInflater.inflate(R.layout.layout_receipt_items, null);
                                final TextView textOutLet = (TextView) addView.findViewById(R.id.receiptitemlayout_textview_itemname);
                                final TextView textQuantity = (TextView) addView.findViewById(R.id.receiptitemlayout_textview_quantity);
                                final TextView textPrice = (TextView) addView.findViewById(R.id.receiptitemlayout_textview_unitprice);
                                final TextView receiptitemlayout_textview_itemprice = (TextView) addView.findViewById(R.id.receiptitemlayout_textview_itemprice);

                                // Uses the quantity at the same index as the menu item; if
                                // menuItemOrders is shorter than menuItems, get throws
                                // IndexOutOfBoundsException and the catch block reports it.
                                textOutLet.setText(quantityList.get(j)+" X "+menuName);
                                textQuantity.setText(quantityList.get(j)+"");
                                textPrice.setText(UtilityClass.unit+unitPrice);

                                // A price or quantity that is not numeric, such as the text null,
                                // throws NumberFormatException and ends the parsing.
                                float uprice = Float.parseFloat(unitPrice);
                                float qty = Float.parseFloat(quantityList.get(j));

                                // Keeps at most two decimals and drops trailing zeros, e.g. 12.5
                                // times 3 gives "37.5" and 10 times 2 gives "20"; float products
                                // such as 0.1 times 3 round to "0.3".
                                String qtyunit = new DecimalFormat("##.##").format(uprice*qty);

                                receiptitemlayout_textview_itemprice.setText(UtilityClass.unit+qtyunit);

                                // Rows are only ever added, so rows from every order in the
                                // response pile up in itemLayout.
                                itemLayout.addView(addView);

                                // Each model receives the whole order's quantity list, not just
                                // this item's quantity, and all items of one order share that same
                                // list object.
                                promoCodeOrderDisciptionArrayList.add(new PromoCodeOrderDescriptionListModel (menuName,unitPrice,hungerLeval,quantityList,baseNameList,hungerLevalDataModelArrayList));



                            }


                        }

                        // Labels are set only after a non-empty response has been parsed; sections
                        // get a dash and fields get a colon after the resource text.
                        textViewOrderDetailTitle.setText(getResources().getString(R.string.order_details)+" - ");
                        textViewCustmerDetailTitle.setText(getResources().getString(R.string.customer_details)+" - ");
                        textViewDeleveryDetailTitle.setText(getResources().getString(R.string.delivery_details)+" - ");
                        textViewKitchenDetailTitle.setText(getResources().getString(R.string.kitchen_details)+" - ");
                        textViewAllAmountTitle.setText(getResources().getString(R.string.total_amount)+" - ");
                        textViewTotalAmountTitle.setText(getResources().getString(R.string.pay_amount)+" : ");
                        textViewDiscountAmountTitle.setText(getResources().getString(R.string.discount_amount)+" : ");
                        cashback_amount_title.setText(getResources().getString(R.string.cashback_amount)+" : ");
                        textViewOrderDateTimeTitle.setText(getResources().getString(R.string.order_date_time)+" :  ");
                        textViewCustomerNameTitle.setText(getResources().getString(R.string.customer_name)+" :  ");
                        textViewCustomerMobileNoTitle.setText(getResources().getString(R.string.customer_mobile)+" : ");
                        textViewUserAddressTitle.setText(getResources().getString(R.string.address)+" : ");
                        textViewKitchenNameTile.setText(getResources().getString(R.string.kitchen_name)+" : ");
                        kitchenDescriptionTitle.setText(getResources().getString(R.string.description)+" :");

                        // The paid amount is shown exactly as the server sent it, with the
                        // currency unit prefixed.
                        textViewTotalAmount.setText(UtilityClass.unit+totalAmount);
                        // Only the exact texts 0, null or empty hide the discount row, so a value
                        // like 0.00 still shows it.
                        if(discountAmount.equalsIgnoreCase("0") || discountAmount.equalsIgnoreCase("null") || discountAmount.equalsIgnoreCase("")){
                            mLinearLayoutDiscount.setVisibility(View.GONE);
                        }else {
                            textViewDiscountAmount.setText(UtilityClass.unit+discountAmount);
                        }

                        if(cashbackAmount.equalsIgnoreCase("0") || cashbackAmount.equalsIgnoreCase("null") || cashbackAmount.equalsIgnoreCase("")){
                            mLinearLayoutCashback.setVisibility(View.GONE);
                        }else {
                            textview_cashnackamount.setText(UtilityClass.unit+cashbackAmount);
                        }
                        // the full amount adds the discount and/or the cashback back onto the paid amount
                        String tota;
                        // With a total of 80: discount 10 and cashback 5 give "95.0", discount 10
                        // and cashback 0 give "90.0", discount 0 and cashback 5 give "85.0",
                        // discount 0 and cashback 0 give "80.0", and discount 0 with cashback null
                        // leave "80".
                        if (!discountAmount.equalsIgnoreCase("0") &&
                                !discountAmount.equalsIgnoreCase("null") &&
                                !discountAmount.equalsIgnoreCase("")) {
                            if (!cashbackAmount.equalsIgnoreCase("0") &&
                                    !cashbackAmount.equalsIgnoreCase("null") &&
                                    !cashbackAmount.equalsIgnoreCase("")) {
                                // Reached only when both amounts already passed the checks above,
                                // so the branch taken here is the three-way sum.
                                if (!cashbackAmount.equalsIgnoreCase("0") &&
                                        !cashbackAmount.equalsIgnoreCase("null") &&
                                        (!cashbackAmount.equalsIgnoreCase("") ||
                                                !discountAmount.equalsIgnoreCase("0")) &&
                                        !discountAmount.equalsIgnoreCase("null") &&
                                        !discountAmount.equalsIgnoreCase(""))
                                    tota = Double.parseDouble(totalAmount)+Double.parseDouble(discountAmount)+
                                            Double.parseDouble(cashbackAmount)+"";
                                else
                                    tota = totalAmount;
                            }else
                                tota = (Double.parseDouble(totalAmount) + Double.parseDouble(discountAmount))+"";
                        }else if (!cashbackAmount.equalsIgnoreCase("null") && !cashbackAmount.equalsIgnoreCase(""))
                            tota = (Double.parseDouble(totalAmount) + Double.parseDouble(cashbackAmount))+"";
                        else
                            tota = totalAmount;
                        // Summed values are doubles turned into text, so they always end in a
                        // decimal part such as ".0"; only the unsummed branches show the server's
                        // string unchanged.
                        textviewAllTotalAmount.setText(UtilityClass.unit+tota);

                        // The server's 24-hour timestamp is shown as the full month name, day,
                        // year and a 12-hour time with AM or PM, in US format.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        // A date in any other format throws ParseException, which skips the
                        // customer and kitchen fields below, so they keep their layout defaults.
                        Date date = dateFormat.parse(dateTime);
                        textViewOrderDateTime.setText(simpleDateFormat.format(date));

                        textViewCustomerName.setText(fullname);
                        textViewCustomerMobileNo.setText(mobile);
                        textViewUserAddress.setText(address);
                        textViewKitchenName.setText(kitchenName);
                        kitchenDescription.setText(kitchenAddress);


                    }

                }catch (Exception e){
                    // Any parse, index or number failure ends up here with the views filled only
                    // up to the step that failed.
                    e.printStackTrace();
                    // Sends the error text along with the current date, this screen's label and
                    // the method name to ExceptionHandling.
                    ExceptionHandling.sendException(mContext,DateFormatUtil.getCurrentDate(mContext),"PromoCodeHistoryDescription",e.toString(),"getPromoCodeHistoryDescriptionList");

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the dialog closes and the error is only logged, so
                // the screen stays without order data.
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });

        // A new queue is created for each request, using a HurlStack with no URL rewriter and the
        // socket factory from ClientSSLSocketFactory for HTTPS connections.
        RequestQueue rq = Volley.newRequestQueue(PromoCodeHistoryDescriptionActivity.this, new HurlStack(null, ClientSSLSocketFactory.getSocketFactory()));
        rq.add(jsonArrayRequest);

    }

    private void displayCustomProgress() {

        // A new dialog is built each time rather than reused.
        customProgress = new Dialog(this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = customProgress.findViewById(R.id.loading_image);
        PackageName = getPackageName();
        // Ion plays the loader GIF from an android.resource URI made from the package name and the
        // drawable's resource id.
        Ion.with(imageView).animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://" + PackageName + "/" + R.drawable.loader).withBitmapInfo();
        // Not cancelable, so the back button cannot close it; only the response or error callback,
        // or onDestroy, dismisses it.
        customProgress.setCancelable(false);
        customProgress.show();
    }
    private void dismissCustomProgress() {

        // The null check covers calls made before any dialog was created.
        if (customProgress != null)
            customProgress.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver);
        // A request still loading is dropped with its dialog, so no answer reaches these views.
        jsonArrayRequest.cancel();
        dismissCustomProgress();
    }

}
