/*
 * Shows a kitchen's live orders in a list and keeps it current from an HTTP fetch and from socket
 * pushes. onResume calls getliveordersApi, which parses each order into a LiveOrderListModel,
 * hands the new list to a fresh OrderListAdapter and to PrintReceiptActivity, sets the kitchen
 * on/off radios from kitchenshutdown and drives the alarm players from audiostatus. onStart
 * registers sendData1, which refetches on a new order id, keeps the screen on and starts a
 * 100-second timer that offers a retry dialog unless a response cancels it; onStop undoes these.
 * Other socket listeners parse a pushed order list or handle accept and reject replies, while
 * network steps show and hide the loading dialog held in customProgress.
 */
package com.mivemex.emenuliveorders.fragements;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.LiveOrderDetailActivity;
import com.mivemex.emenuliveorders.activities.PrintReceiptActivity;
import com.mivemex.emenuliveorders.adapters.OrderListAdapter;
import com.mivemex.emenuliveorders.fcm_services.MyFirebaseMessagingService;
import com.mivemex.emenuliveorders.models.LiveOrderListModel;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.DecimalFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.SaveData;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leans on static state held elsewhere: UtilityClass supplies the user, kitchen and area ids sent
 * with every request, LiveOrderActivity holds radioGroupStatuss, mPlayer, completeOrder and
 * context, and SocketUtil.socket must exist before onStart registers a listener on it.
 */
public class LiveOrderFragement extends Fragment{

    /**
     * Rebuilt as a new list by each fetch or push, never cleared in place. The same object is
     * assigned to PrintReceiptActivity.liveOrderListArrayList, so removals made by the reject
     * handler show there too, as long as both still refer to the same list.
     */
    private ArrayList<LiveOrderListModel>liveOrderListArrayList;

    private RecyclerView mRecyclerViewLiveOrderList;
    TextView textViewNewOrder;
    RelativeLayout noLiveOrderLayout,liveOrderLayout,relativeLayoutKitchenONOFF;
    OrderListAdapter adapter;
    /**
     * customProgress keeps only the dialog from the latest displayCustomProgress call; each call
     * replaces the reference, so dismissCustomProgress can only close that latest one.
     */
    Dialog orderDialog,customProgress;
    String PackageName;
    Activity activity;
     /**
      * Created anew by every onStart. It is cancelled by onStop, by any getliveordersApi response
      * and by the push handler, and restarted by its own retry button; a failed HTTP call does not
      * cancel it.
      */
     CountDownTimer countDownTimer;
    public static boolean isDilogOpen=true;
    LinearLayout orderListLinearLayout;
    /**
     * The reject dialog finds removeView in viewsArrayList and removes the entry at the same index
     * from liveOrderListArrayList, so the two lists must hold views and orders in the same order.
     * viewsArrayList starts empty in onCreateView.
     */
    View removeView;
    ArrayList<View> viewsArrayList;

    private RadioGroup radioGroupStatus;
    private RadioButton radioButtonRestorantStatus,radioButtonKitchenOff,radioButtonKitchenOn;
    /**
     * Last shutdown flag read from the server: "1" checks the Kitchenoff button, any other value
     * checks Kitchenon. Being static, it keeps its value across fragment instances until the next
     * fetch or push overwrites it.
     */
    public static String kitchenshutdown="";
    boolean isNewOrder=false;
    StringBuilder textData=new StringBuilder();
    /**
     * Id carried by the last sendData1 event that caused a refetch. It starts as an empty string,
     * so the first event with a non-empty id refetches, and the same id arriving again right after
     * is ignored.
     */
    String OrderId="";
    /**
     * Runs after onAttach, so activity is already set when the layout manager uses it. Besides
     * wiring views it only sets up the new-order banner and the radio listener; loading the orders
     * waits for onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_live_order,container,false);
        // radioGroupStatuss is a static view of LiveOrderActivity, so that activity must have
        // assigned it before this fragment's view is created, or this line throws.
        LiveOrderActivity.radioGroupStatuss.setVisibility(View.VISIBLE);
        mRecyclerViewLiveOrderList=(RecyclerView)view.findViewById(R.id.orderlistfragment_recyclerview_order);
        mRecyclerViewLiveOrderList.setLayoutManager(new LinearLayoutManager(activity));
        liveOrderLayout=(RelativeLayout)view.findViewById(R.id.live_order_layout);
        noLiveOrderLayout=(RelativeLayout)view.findViewById(R.id.no_live_order_parrent_layout);
        radioButtonKitchenOff=view.findViewById(R.id.Kitchenoff);
        radioButtonKitchenOn=view.findViewById(R.id.Kitchenon);
        relativeLayoutKitchenONOFF=view.findViewById(R.id.relativeLayoutKitchenONOFF);
        textViewNewOrder=view.findViewById(R.id.textViewNewOrder);

        viewsArrayList=new ArrayList<>();
        // With userType null neither branch runs and the switch layout keeps the visibility given
        // in fragment_live_order; a kitchen_manager gets it hidden.
        if (UtilityClass.userType != null) {
            if (UtilityClass.userType.equals("kitchen_manager")) {

                relativeLayoutKitchenONOFF.setVisibility(View.GONE);
            }
            else {

                relativeLayoutKitchenONOFF.setVisibility(View.VISIBLE);
                relativeLayoutKitchenONOFF.setVisibility(View.GONE);
                }
        }
        // The Handler is created on the main thread, so the runnable runs there 5000 ms later. It
        // hides the banner even if a fetch answered with audiostatus 100 in the meantime and made
        // it visible.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                textViewNewOrder.setVisibility(View.GONE);
            }
        },5000);
        textViewNewOrder.setVisibility(View.GONE);
        radioGroupStatus = view.findViewById(R.id.toggle);

        // Also fires when getliveordersApi or the push handler calls setChecked on the other
        // button, so a kitchenshutdown value that flips the selection is sent straight back
        // through RestorantStatusUpdateApi. Checking an already checked button does not fire it.
        radioGroupStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                radioButtonRestorantStatus = (RadioButton)view.findViewById(i);
                Log.d("checkedId",String.valueOf(i));

                // The status is chosen by the checked button's text, not its id: text equal to
                // R.string.on sends "0", anything else sends "1".
                if(radioButtonRestorantStatus.getText().toString().equals(getResources().getString(R.string.on))){


                    RestorantStatusUpdateApi("0");
                }else {

                    RestorantStatusUpdateApi("1");
                }
            }

        });

        return view;
    }


    /**
     * Posts the kitchen's status for UtilityClass.kitchenId. It never shows the loader, but a
     * successful reply with a body, or an exception while checking it, dismisses whichever loader
     * is current. An unsuccessful or empty reply does nothing, and a transport failure is only
     * logged, leaving any loader in place.
     */
    private void RestorantStatusUpdateApi(String status){


        ApiInterface apiInterface= RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonObject>call=apiInterface.RestorantStatusUpdateApi(UtilityClass.kitchenId,status);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    if(response.body()!=null&&response.isSuccessful()){
                        dismissCustomProgress();
                    }
                }catch (Exception e){

                    Log.d("aa","11111111111"+e);
                    dismissCustomProgress();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Log.e("Failure ","..."+call.toString());
                Log.e("Failure ","..."+t.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissCustomProgress();

            getliveordersApi();

    }

    @Override
    public void onStart() {
        super.onStart();

        try {

            // sendData1 is registered on every onStart, and removed again in onStop.
            SocketUtil.socket.on("sendData1",sendData1);
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Counts down 100000 ms in 1000 ms ticks. Each tick gets the milliseconds left, and
            // l/1000 truncates to whole seconds, so the dialog is built only on a tick with under
            // 1000 ms remaining: 1500 ms left gives "1", 900 gives "0". onFinish does nothing.
            countDownTimer=new CountDownTimer(100000,1000) {
                @Override
                public void onTick(long l) {
                    String timerTicks=String.valueOf(l/1000);
                    Log.d("SocketTimer",timerTicks);
                    if (timerTicks.equals("0")){
                        dismissCustomProgress();
                        final Dialog dialog=new Dialog(activity);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.no_network_dialog_layout);
                        dialog.setCancelable(false);
                        CardView retryCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                        CardView cancelCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                        // Retry refetches, and cancel followed by start makes the countdown begin
                        // again from the full 100 seconds, so the dialog can reappear if this
                        // fetch gets no response either.
                        retryCardView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                getliveordersApi();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer.start();
                                }
                            }
                        });
                        // Cancel only closes the dialog; the timer is not restarted, so no further
                        // retry dialog appears until the next onStart or retry.
                        cancelCardView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();

                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();

        }catch (Exception e){

            e.printStackTrace();

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list's adapter goes with the view, and with it the adapter's push listener, so a
        // list left behind fetches nothing when orders change.
        mRecyclerViewLiveOrderList.setAdapter(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes onStart, which does it all again on the next start: the listener, the screen
        // kept on and the watchdog end with this screen.
        SocketUtil.socket.off("sendData1",sendData1);
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Socket counterpart of getliveordersApi: builds the same user, kitchen, area and date fields,
     * adds isadminapp as the number 1, and emits them as a getLiveOrders event from a background
     * thread. It must be called on the main thread, because it shows the loader before starting
     * that thread. On the connected path the loader stays up; only the disconnected path and the
     * socket reply handlers in this class dismiss it.
     */
    public void getLiveOrders() {

        displayCustomProgress();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    JSONObject jsonObject= new JSONObject();
                    jsonObject.put("user_type", UtilityClass.userType);
                    jsonObject.put("userIdfrom",UtilityClass.userId);
                    jsonObject.put("kitchen_id",UtilityClass.kitchenId);
                    jsonObject.put("LoggedUserID",UtilityClass.userId);
                    jsonObject.put("kitchen_areas_id",UtilityClass.kitchenAreaId);
                    jsonObject.put("userDate",DateFormatUtil.getDate());
                    jsonObject.put("userTime", DateFormatUtil.getTime());
                    jsonObject.put("userTimeZone", DateFormatUtil.getTimeZone());
                    jsonObject.put("isadminapp", 1);

                    // When disconnected nothing is emitted; the dialog's retry calls getLiveOrders
                    // again, which shows a fresh loader and repeats this check.
                    if (SocketUtil.socket.connected()){

                        SocketUtil.socket.emit("getLiveOrders",jsonObject);

                        Log.d("jsonObject",jsonObject.toString());
                    }else {
                        // A dialog can only be built and shown on the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomProgress();
                                final Dialog dialog=new Dialog(activity);

                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.no_network_dialog_layout);
                                dialog.setCancelable(false);

                                CardView retryCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                                CardView cancelCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
                                // Retry only dismisses and calls getLiveOrders again; unlike the
                                // timer's retry it does not touch the countdown.
                                retryCardView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        getLiveOrders();
                                    }
                                });
                                cancelCardView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {

                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }
                        });
                    }

                    // connected() is read a second time here only to log; the emit decision was
                    // already made above.
                    if (SocketUtil.socket.connected()) {

                        Log.d("a", "server in connected");

                    }

                } catch (Exception e) {

                    // A JSONException from put or a socket exception lands here and is only
                    // logged, leaving the loader shown.
                    Log.d("a", "aaaa " + e);
                }

            }
        }).start();

    }



    /**
     * Loads the orders over HTTP. The first argument is sent empty and the last as "1", with the
     * same user, kitchen, area and local date, time and zone values that getLiveOrders puts in its
     * socket payload. The body must hold a getliveorders object with kitchenshutdown, orders and
     * audiostatus.
     */
    private void getliveordersApi(){

        displayCustomProgress();

        String userType=UtilityClass.userType;
        String userIdfrom=UtilityClass.userId;
        String kitchen_id=UtilityClass.kitchenId;
        String LoggedUserID=UtilityClass.userId;
        String kitchen_areas_id=UtilityClass.kitchenAreaId;
        String userDate=DateFormatUtil.getDate();
        String userTime=DateFormatUtil.getTime();
        String userTimeZone=DateFormatUtil.getTimeZone();

        ApiInterface apiInterface=RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonObject>call=apiInterface.getLiveOrders("",userType,userIdfrom,kitchen_id,LoggedUserID,kitchen_areas_id,userDate,
                userTime,userTimeZone,"1");
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("getliveorders",""+response.body());
                dismissCustomProgress();
                // A fresh list per reply, so the adapter built below never shares rows with an
                // earlier reply. Any reply, successful or not, then cancels the timer, which keeps
                // the no-network dialog from appearing.
                liveOrderListArrayList=new ArrayList<>();
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                try {
                    // An error reply has a null body, so toString throws here and the catch only
                    // dismisses the loader; the list on screen stays the one from the last good
                    // reply.
                    JSONObject data=new JSONObject(response.body().toString());
                    JSONObject jsonObject=data.getJSONObject("getliveorders");

                    kitchenshutdown=jsonObject.getString("kitchenshutdown");
                    Log.d("kitchenshutdown",kitchenshutdown);
                    // Checking a button here goes through the radio group's listener, which posts
                    // the status back when the selection changes.
                    if (kitchenshutdown.equals("1")){

                        radioButtonKitchenOff.setChecked(true);
                    }else {

                        radioButtonKitchenOn.setChecked(true);
                    }
                    JSONArray jsonArray=jsonObject.getJSONArray("orders");
                    // Stores the raw orders array, including status 311 orders that are left out
                    // of the list below.
                    LiveOrderActivity.completeOrder=jsonArray.toString();
                    if (jsonArray.length()>0){
                        // Most keys below are read with getString or getJSONObject, which throw
                        // when a key is missing. One such order ends the loop, skips the adapter
                        // and PrintReceiptActivity updates, and leaves the previous list on
                        // screen.
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject orderObject=jsonArray.getJSONObject(i);
                            String orderDate=DateFormatUtil.convertUTCToLocal(orderObject.getString("dateTZ"));

                            final String kitchen_areas_id=orderObject.getString("kitchen_areas_id");

                            String ttm=orderObject.getString("ttm");
                            String assignekitchentimeadminapp=orderObject.getString("assignekitchentimeadminapp");
                            Log.d("PrepairTimeCount","PrepairTimeCount"+ttm);
                            Log.d("Assignekitchentime","Assignekitchentime"+assignekitchentimeadminapp);
                            String orderTime=DateFormatUtil.convertUTCToLocal(orderObject.getString("dateTime_UTC"));
                            String orderNewDate=DateFormatUtil.convertNewUTCToLocal(orderObject.getString("dateTime_UTC"));
                            Log.d("orderNewDate",orderNewDate);
                            String orderdataApi=DateFormatUtil.parseDateToddMMyyyy(orderObject.getString("date"));
                            Log.d("OrderdataApi",orderdataApi);
                            String totalAmount=orderObject.getString("totalAmount");
                            String specialRequest=orderObject.getString("specialRequest");
                            String cashInfo=orderObject.getString("cashInfo");
                            String warnInfo=orderObject.getString("warnInfo");
                            String pickup_address=orderObject.getString("pickup_address");
                            // credit_type is parsed from text here and read again further down
                            // with getJSONObject, so it has to be a JSON object in this reply. The
                            // fee read that follows is not used; its only effect is to throw when
                            // fee is absent.
                            JSONObject creditTypeObject = new JSONObject(orderObject.getString("credit_type"));
                            String TW = creditTypeObject.getString("TW");
                            String RW = creditTypeObject.getString("RW");
                            String DA = creditTypeObject.getString("DA");
                            creditTypeObject.getString("fee");
                            final String itemsArray=orderObject.getString("menuItems");
                            String itemQuanityArray=orderObject.getString("menuItemOrders");
                            Log.d("itemQuanityArray","..."+itemQuanityArray);
                            Log.d("itemsArray","..."+itemsArray);

                            // Sums the order total with the TW, RW and DA amounts as doubles and
                            // turns the sum into text. For "20", "2.5", "0" and "1" the result is
                            // "23.5"; a whole sum keeps a trailing ".0", as in "23.0". A
                            // non-numeric amount throws NumberFormatException into the catch
                            // below.
                            String grandTotal=Double.parseDouble(totalAmount) + Double.parseDouble(TW)+Double.parseDouble(RW)+Double.parseDouble(DA)+"";
                            String cashbackAmount = orderObject.getString("cashbackAmount");
                            String finalTaxAmount = orderObject.getString("finalTaxAmount");
                            String totalRoundOffAmount = orderObject.getString("totalRoundOffAmount");

                            JSONObject kitchenAreaObject=orderObject.getJSONObject("kitchenArea");
                            String area=kitchenAreaObject.getString("area");


                            JSONObject kitchenObject=orderObject.getJSONObject("kitchen");
                            String minimum_cart_amount=kitchenObject.getString("minimum_cart_amount");
                            // minimum_cart_fee goes through Float.parseFloat before formatting, so
                            // it must be numeric text.
                            String minimum_cart_fee= DecimalFormatUtil.format(Float.parseFloat(kitchenObject.getString("minimum_cart_fee")));
                            String cashInfoNew=orderObject.getString("cashInfo");
                            String warnInfoNew=orderObject.getString("warnInfo");
                            String kitchenName=kitchenObject.getString("name");


                            String isPickupOrders=kitchenObject.getString("isPickupOrders");
                            String delivery_type=orderObject.getString("delivery_type");
                            // Adds the card fee to the distance fee, so 3.0 and 0.5 give 3.5.
                            // sendLiveOrder fills the same constructor argument with the distance
                            // fee alone, so the two paths can show different delivery fees for one
                            // order.
                            double CCDFee = orderObject.getJSONObject("credit_type").getDouble("fee");
                            double deliveryFeeAfterCCD =orderObject.getDouble("feeafterdistance")+CCDFee;

                            JSONObject kitchenAreaObject1=orderObject.getJSONObject("kitchenArea");

                            String branchName=kitchenAreaObject1.getString("branchname");
                            String kitchenLat=kitchenAreaObject1.getString("latitude");
                            String kitchenLng=kitchenAreaObject1.getString("longitude");


                            final String orderId=orderObject.getString("id");
                            // The first order in the array sets lastOrderId even when its status
                            // is 311 and it is not added to the list.
                            if(i==0){
                                UtilityClass.lastOrderId=orderId;
                            }

                            final String status=orderObject.getString("status");
                            final String is_new=orderObject.getString("is_new");
                            Log.d("isNew",is_new);
                            String orderStatus=orderObject.getString("orderStatus");


                            JSONObject userobject=orderObject.getJSONObject("user");

                            String username=userobject.getString("firstname");
                            String phoneNumbers=userobject.getString("phonenumber");

                            // Joins the non-empty parts with ", " and adds the city after a space.
                            // Since unitNumber is the only part added without a separator, an
                            // empty unit number leaves a leading comma: empty unit and business,
                            // street "Main St", region "North" and city "Town" give ", Main St,
                            // North Town". A streetName reading "null" in any case is skipped.
                            String address="";

                            JSONObject userAddressObject = orderObject.getJSONObject("deliveryAddress");

                            if (userAddressObject.getString("unitNumber").length() > 0) {

                                address = address + userAddressObject.getString("unitNumber");
                            }
                            if (userAddressObject.getString("businessName").length() > 0) {

                                address = address + ", " + userAddressObject.getString("businessName");
                            }
                            if (!userAddressObject.getString("streetName").equalsIgnoreCase("null") && userAddressObject.getString("streetName").length() > 0) {

                                address = address + ", " + userAddressObject.getString("streetName");
                            }
                            if (userAddressObject.getString("region").length() > 0) {

                                address = address + ", " + userAddressObject.getString("region");
                            }
                            if (userAddressObject.getString("city").length() > 0) {
                                address = address + " " + userAddressObject.getString("city");
                            }

                            String phone_number="";
                            // The user's phone is kept only when it consists solely of digits; a
                            // value such as "+12 34" or an empty string makes the delivery
                            // address's phone number be used.
                            if(phoneNumbers.matches("[0-9]+")){
                                phone_number=phoneNumbers;
                            }else  {
                                phone_number=userAddressObject.getString("phonenumber");
                            }
                            String user_address=address;

                            final String User_Lat=userAddressObject.getString("latitude");
                            final String User_Lng=userAddressObject.getString("longitude");

                            Log.d("User Lat","..."+userAddressObject.getString("latitude"));
                            Log.d("User Lng","..."+userAddressObject.getString("longitude"));

                            Log.d("Kitchin Lat","..."+kitchenLat);
                            Log.d("Kitchin Lng","..."+kitchenLng);

                            // Both driver coordinates stay null unless both keys are present in
                            // the order.
                            String Driver_Lat = null;
                            String Driver_Lng=null;

                            if (orderObject.has("lastDriverLatitude") && orderObject.has("lastDriverLongitude")) {

                                    Driver_Lat = orderObject.getString("lastDriverLatitude");
                                    Driver_Lng = orderObject.getString("lastDriverLongitude");
                                    Log.d("driver_latitude","..."+Driver_Lat);

                                    Log.d("driver_longitude","..."+Driver_Lng);
                                }

                            int itemArraySize=orderObject.getJSONArray("menuItemOrders").length();
                            String delivery_time=orderObject.getString("delivery_time");

                            final String pickUpData=orderObject.getString("pickupData");

                            String startTime="";
                            String startMidday="";
                            String endTime="";
                            String endMidday="";
                            boolean pickupnows  = false;

                            // pickupData is JSON text; when empty, the four times stay empty.
                            // isNull is true both for an absent pickupnow and for a null one, so
                            // either leaves pickupnows false.
                            if (pickUpData.length()>0) {
                                final JSONObject jsonObjectPickup = new JSONObject(pickUpData);
                                startTime = jsonObjectPickup.getString("start_time");
                                startMidday = jsonObjectPickup.getString("start_midday");
                                endTime = jsonObjectPickup.getString("end_time");
                                endMidday = jsonObjectPickup.getString("end_midday");
                                if (!jsonObjectPickup.isNull("pickupnow"))
                                    pickupnows = jsonObjectPickup.getBoolean("pickupnow");
                            }

                            final String payment_method_id = orderObject.getString("payment_method_id");

                            Log.d("payment_method_id ",payment_method_id);
                            String payment_method = "";

                            // The label depends only on the trimmed id's length, not its value:
                            // length 0 or 1 gives the cash label, 2 the wallet label, and any
                            // other length "Paid Online". So "3" reads as cash, "12" as wallet and
                            // "abc" as paid online.
                            if (payment_method_id.trim().length() == 0 || payment_method_id.trim().length() == 1) {
                                payment_method = "Cash on Delivery";
                            } else if (payment_method_id.trim().length() == 2) {
                                payment_method = "Pay via Wallet";

                            } else if (payment_method_id.trim().length() == 1 && payment_method_id.trim().length() == 2) {

                                if (payment_method_id.trim().length() == 6) {

                                    payment_method = "Pay via PayUMoney";

                                } else if (payment_method_id.trim().length() == 7) {

                                    payment_method = "Pay via Strip";

                                } else if (payment_method_id.trim().length() == 8) {

                                    payment_method = "Pay via PayPal";

                                } else if (payment_method_id.trim().length() == 9) {

                                    payment_method = "Pay via Razor";

                                } else if (payment_method_id.trim().length() == 10) {

                                    payment_method = "Pay via Paytm";

                                } else if (payment_method_id.trim().length() == 11) {

                                    payment_method = "Pay via GPay";

                                }
                            } else {
                                payment_method = "Paid Online";
                            }

                            final String coment;
                            final String driver_first_name;
                            final String driver_phone_number;

                            // Statuses 310 and 301 take the driver's name and phone from
                            // driver_info, or blanks when it is an empty object; a missing
                            // driver_info key still throws. 311 keeps the comments, 100 also
                            // clears isNewOrder, and every other status gets blanks.
                            if(status.equals("310")){

                                JSONObject driverInfoObject=orderObject.getJSONObject("driver_info");

                                if (!driverInfoObject.toString().equals("{}")){
                                    Log.d("driver_info",driverInfoObject.toString());
                                    driver_first_name=driverInfoObject.getString("firstname");
                                    driver_phone_number=driverInfoObject.getString("phonenumber");
                                }else {
                                    driver_first_name="";
                                    driver_phone_number="";
                                }
                                coment="";
                            }else if (status.equals("301")){

                                JSONObject driverInfoObject=orderObject.getJSONObject("driver_info");

                                if (!driverInfoObject.toString().equals("{}")){
                                    Log.d("driver_info",driverInfoObject.toString());
                                    driver_first_name=driverInfoObject.getString("firstname");
                                    driver_phone_number=driverInfoObject.getString("phonenumber");
                                }else {
                                    driver_first_name="";
                                    driver_phone_number="";
                                }
                                coment="";
                            }else if(status.equals("100")) {

                                if (isNewOrder) {

                                    isNewOrder=false;
                                }
                                coment="";
                                driver_phone_number="";
                                driver_first_name="";
                            }else if(status.equals("311")){
                                coment=orderObject.getString("comments");
                                driver_first_name="";
                                driver_phone_number="";
                            }
                            else {
                                coment="";
                                driver_phone_number="";
                                driver_first_name="";
                            }
                            // Status 311 orders are parsed but not listed here, while
                            // sendLiveOrder does list them.
                            if (!status.equals("311")) {

                                liveOrderListArrayList.add(new LiveOrderListModel(kitchenName, kitchen_areas_id, pickup_address, orderStatus, is_new, status, orderId, username, totalAmount, phone_number, user_address, orderTime,
                                        orderNewDate, orderdataApi, itemArraySize,startTime, startMidday, endTime, endMidday, pickupnows,isPickupOrders, delivery_time,grandTotal,DA,specialRequest,cashInfo,warnInfoNew,
                                        delivery_type, deliveryFeeAfterCCD, itemsArray, itemQuanityArray, RW, cashbackAmount, finalTaxAmount, totalRoundOffAmount,area,minimum_cart_amount,minimum_cart_fee,cashInfoNew,warnInfoNew,
                                        false, branchName, orderDate, ttm, assignekitchentimeadminapp, phoneNumbers, kitchenLat, kitchenLng,User_Lat, User_Lng, Driver_Lat, Driver_Lng,driver_first_name, driver_phone_number,coment,payment_method));
                            }
                        }
                    }
                    // Shares the list object, not a copy, so PrintReceiptActivity sees the same
                    // rows the adapter shows.
                    PrintReceiptActivity.liveOrderListArrayList=liveOrderListArrayList;

                    // With no rows, the alarms are silenced, the banner hidden and the empty
                    // layout shown; the audiostatus handling below can still restart the alarm and
                    // show the banner again.
                    if (liveOrderListArrayList.isEmpty()){
                        mRecyclerViewLiveOrderList.setVisibility(View.GONE);
                        noLiveOrderLayout.setVisibility(View.VISIBLE);

                        if (countDownTimer!=null){
                            countDownTimer.cancel();
                        }

                        if (LiveOrderActivity.mPlayer != null) {
                            LiveOrderActivity.mPlayer.stop();
                        }

                        if (MyFirebaseMessagingService.mediaPlayer != null)
                            MyFirebaseMessagingService.mediaPlayer.stop();

                        textViewNewOrder.setVisibility(View.GONE);

                    }else {
                        mRecyclerViewLiveOrderList.setVisibility(View.VISIBLE);
                        noLiveOrderLayout.setVisibility(View.GONE);
                        // A new adapter per reply replaces the old one rather than updating it;
                        // the field keeps it for the notify call below.
                        adapter=new OrderListAdapter(activity,liveOrderListArrayList);
                        mRecyclerViewLiveOrderList.setAdapter(adapter);
                        if (countDownTimer!=null){
                            countDownTimer.cancel();
                        }
                    }

                    // adapter is null until the first non-empty reply; after an empty reply it
                    // still holds the earlier adapter.
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }


                    // audiostatus is read after the list is on screen, so when it is missing only
                    // the alarm and banner handling is skipped. When mPlayer is null no alarm is
                    // created, yet the banner is still shown.
                    String audiostatus = jsonObject.getString("audiostatus");
                    Log.d("audiostatus",audiostatus);

                        // For audiostatus "100", a new looping mPlayer starts only if the alarm is
                        // not already playing, as a stopped player cannot start again. The Firebase
                        // player is stopped so the two alarms do not play together; this happens
                        // only when mPlayer is non-null. Any other value stops both
                        // players and hides the new-order banner.
                        if (audiostatus.equals("100")) {

                             if (LiveOrderActivity.mPlayer != null) {

                                if (!LiveOrderActivity.mPlayer.isPlaying()) {

                                    LiveOrderActivity.mPlayer = MediaPlayer.create(activity, R.raw.alarm_frenzy);
                                    LiveOrderActivity.mPlayer.setLooping(true);
                                    LiveOrderActivity.mPlayer.start();
                                }

                                if (MyFirebaseMessagingService.mediaPlayer != null)
                                    MyFirebaseMessagingService.mediaPlayer.stop();
                            }
                            textViewNewOrder.setVisibility(View.VISIBLE);

                        } else {


                            if (LiveOrderActivity.mPlayer != null) {
                                LiveOrderActivity.mPlayer.stop();
                            }
                            if (MyFirebaseMessagingService.mediaPlayer != null)
                                MyFirebaseMessagingService.mediaPlayer.stop();
                            textViewNewOrder.setVisibility(View.GONE);
                        }


                    dismissCustomProgress();

                }catch (Exception e){

                    dismissCustomProgress();

                    Log.d("a","exc send order "+e);

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // Failure dismisses the loader but, unlike a response, leaves the timer running,
                // so the no-network dialog can still appear when the countdown reaches zero.
                dismissCustomProgress();
                Log.e("Failure ","..."+call.toString());
                Log.e("Failure ","..."+t.toString());
            }
        });
    }

    /**
     * Handles a pushed orders payload, doing all its work through runOnUiThread because it changes
     * views. It removes itself on its first call, so it handles one push per registration. The
     * first argument is read as text and parsed, with orders, kitchenshutdown and audiostatus at
     * the top level rather than inside a getliveorders object.
     */
    private Emitter.Listener sendLiveOrder=new Emitter.Listener() {
        @Override
        public void call(final Object... objects) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                    }

                    SocketUtil.socket.off("sendLiveOrder",sendLiveOrder);

                    // An event with no arguments throws here, outside the try below.
                    Log.d("data","data aa raha hai "+objects[0].toString());

                    liveOrderListArrayList=new ArrayList<>();

                    try {

                        JSONObject data=new JSONObject(objects[0].toString());
                        JSONArray jsonArray=data.getJSONArray("orders");

                        for (int i=0;i<jsonArray.length();i++){

                            JSONObject orderObject=jsonArray.getJSONObject(i);
                            String orderDate=DateFormatUtil.convertUTCToLocal(orderObject.getString("dateTZ"));
                            String kitchen_areas_id=orderObject.getString("kitchen_areas_id");

                            String ttm=orderObject.getString("ttm");
                            String assignekitchentimeadminapp=orderObject.getString("assignekitchentimeadminapp");
                            Log.d("PrepairTimeCount","PrepairTimeCount"+ttm);
                            Log.d("Assignekitchentime","Assignekitchentime"+assignekitchentimeadminapp);
                            String orderTime=DateFormatUtil.convertUTCToLocal(orderObject.getString("dateTime_UTC"));
                            String orderNewDate=DateFormatUtil.convertNewUTCToLocal(orderObject.getString("dateTime_UTC"));
                            Log.d("orderNewDate",orderNewDate);
                            String orderdataApi=DateFormatUtil.parseDateToddMMyyyy(orderObject.getString("date"));
                            Log.d("OrderdataApi",orderdataApi);
                            String totalAmount=orderObject.getString("totalAmount");
                            String specialRequest=orderObject.getString("specialRequest");
                            String cashInfo=orderObject.getString("cashInfo");
                            String warnInfo=orderObject.getString("warnInfo");
                            String pickup_address=orderObject.getString("pickup_address");
                            // Unlike the HTTP path, credit_type here may be a JSON object or JSON
                            // text, since it is only read with getString and then parsed.
                            JSONObject creditTypeObject = new JSONObject(orderObject.getString("credit_type"));
                            String TW = creditTypeObject.getString("TW");
                            String RW = creditTypeObject.getString("RW");
                            String DA = creditTypeObject.getString("DA");
                            creditTypeObject.getString("fee");

                            final String itemsArray=orderObject.getString("menuItems");
                            String itemQuanityArray=orderObject.getString("menuItemOrders");

                            // Computed as in getliveordersApi: the four amounts added as doubles
                            // and turned into text.
                            String grandTotal=Double.parseDouble(totalAmount) + Double.parseDouble(TW)+Double.parseDouble(RW)+Double.parseDouble(DA)+"";
                            String cashbackAmount = orderObject.getString("cashbackAmount");
                            String finalTaxAmount = orderObject.getString("finalTaxAmount");
                            String totalRoundOffAmount = orderObject.getString("totalRoundOffAmount");

                            JSONObject kitchenAreaObject=orderObject.getJSONObject("kitchenArea");
                            String area=kitchenAreaObject.getString("area");


                            JSONObject kitchenObject=orderObject.getJSONObject("kitchen");
                            String minimum_cart_amount=kitchenObject.getString("minimum_cart_amount");
                            String minimum_cart_fee= DecimalFormatUtil.format(Float.parseFloat(kitchenObject.getString("minimum_cart_fee")));
                            String cashInfoNew=orderObject.getString("cashInfo");
                            String warnInfoNew=orderObject.getString("warnInfo");
                            String kitchenName=kitchenObject.getString("name");
                            String kitchenStartTime=kitchenObject.getString("kitchenStartTime");
                            String kitchenEndTime=kitchenObject.getString("kitchenEndTime");

                            String isPickupOrders=kitchenObject.getString("isPickupOrders");
                            String delivery_type=orderObject.getString("delivery_type");
                            double feeAfterDistance =orderObject.getDouble("feeafterdistance");

                            // Saves the kitchen hours as "start-end" in SaveData and UtilityClass
                            // for each order, so with several orders the last one's hours remain;
                            // start "09:00" and end "22:00" give "09:00-22:00". It uses the static
                            // LiveOrderActivity.context.
                            SaveData.setKitchenTiming(LiveOrderActivity.context,kitchenStartTime+"-"+kitchenEndTime);
                            UtilityClass.ProfileTiming=kitchenStartTime+"-"+kitchenEndTime;

                            JSONObject kitchenAreaObject1=orderObject.getJSONObject("kitchenArea");

                            String branchName=kitchenAreaObject1.getString("branchname");
                            String kitchenLat=kitchenAreaObject1.getString("latitude");
                            String kitchenLng=kitchenAreaObject1.getString("longitude");


                            final String orderId=orderObject.getString("id");
                            if(i==0){
                                UtilityClass.lastOrderId=orderId;
                            }

                            final String status=orderObject.getString("status");
                            final String is_new=orderObject.getString("is_new");
                            String orderStatus=orderObject.getString("orderStatus");


                            JSONObject userobject=orderObject.getJSONObject("user");

                            String username=userobject.getString("firstname");
                            String phoneNumbers=userobject.getString("phonenumber");

                            String address="";

                            JSONObject userAddressObject = orderObject.getJSONObject("deliveryAddress");

                            if (userAddressObject.getString("unitNumber").length() > 0) {

                                address = address + userAddressObject.getString("unitNumber");
                            }
                            if (userAddressObject.getString("businessName").length() > 0) {

                                address = address + ", " + userAddressObject.getString("businessName");
                            }
                            if (!userAddressObject.getString("streetName").equalsIgnoreCase("null") && userAddressObject.getString("streetName").length() > 0) {

                                address = address + ", " + userAddressObject.getString("streetName");
                            }
                            if (userAddressObject.getString("region").length() > 0) {

                                address = address + ", " + userAddressObject.getString("region");
                            }
                            if (userAddressObject.getString("city").length() > 0) {
                                // Here the city goes on its own line, so the HTTP and push paths
                                // format the same address differently: ", Main St, North" followed
                                // by a line break and "Town".
                                address = address + "\n" + userAddressObject.getString("city");
                            }

                            String phone_number="";
                            if(phoneNumbers.matches("[0-9]+")){
                                phone_number=phoneNumbers;
                            }else  {
                                phone_number=userAddressObject.getString("phonenumber");
                            }
                            String user_address=address;

                            final String payment_method_id = orderObject.getString("payment_method_id");
                            Log.d("payment_method_id ",payment_method_id);
                            String payment_method = "";

                            if (payment_method_id.trim().length() == 0 || payment_method_id.trim().length() == 1) {
                                payment_method = "Cash on Delivery";
                            } else if (payment_method_id.trim().length() == 2) {
                                payment_method = "Pay via Wallet";
                            } else if (payment_method_id.trim().length() == 1 && payment_method_id.trim().length() == 2) {
                                if (payment_method_id.trim().length() == 6) {
                                    payment_method = "Pay via PayUMoney";

                                } else if (payment_method_id.trim().length() == 7) {

                                    payment_method = "Pay via Strip";

                                } else if (payment_method_id.trim().length() == 8) {

                                    payment_method = "Pay via PayPal";

                                } else if (payment_method_id.trim().length() == 9) {

                                    payment_method = "Pay via Razor";

                                } else if (payment_method_id.trim().length() == 10) {

                                    payment_method = "Pay via Paytm";
                                } else if (payment_method_id.trim().length() == 11) {

                                    payment_method = "Pay via GPay";
                                } else {
                                    payment_method = "";
                                }
                            } else {
                                payment_method = "Paid Online";
                            }

                            final String User_Lat=userAddressObject.getString("latitude");
                            final String User_Lng=userAddressObject.getString("longitude");
                            Log.d("User Lat","..."+userAddressObject.getString("latitude"));
                            Log.d("User Lng","..."+userAddressObject.getString("longitude"));
                            Log.d("Kitchin Lat","..."+kitchenLat);
                            Log.d("Kitchin Lng","..."+kitchenLng);

                            String Driver_Lat = null;
                            String Driver_Lng=null;
                            Log.d("driver_latitude","..."+Driver_Lat);

                            if (orderObject.has("lastDriverLatitude") && orderObject.has("lastDriverLongitude")) {

                                    Driver_Lat = orderObject.getString("lastDriverLatitude");
                                    Driver_Lng = orderObject.getString("lastDriverLongitude");
                                    Log.d("driver_latitude","..."+Driver_Lat);
                                    Log.d("driver_longitude","..."+Driver_Lng);
                                }

                            int itemArraySize=orderObject.getJSONArray("menuItemOrders").length();
                            String delivery_time=orderObject.getString("delivery_time");

                            final String pickUpData=orderObject.getString("pickupData");

                            String startTime="";
                            String startMidday="";
                            String endTime="";
                            String endMidday="";
                            boolean pickupnows  = false;

                            if (pickUpData.length()>0) {
                                final JSONObject jsonObjectPickup = new JSONObject(pickUpData);
                                startTime = jsonObjectPickup.getString("start_time");
                                startMidday = jsonObjectPickup.getString("start_midday");
                                endTime = jsonObjectPickup.getString("end_time");
                                endMidday = jsonObjectPickup.getString("end_midday");
                                if (!jsonObjectPickup.isNull("pickupnow"))
                                    pickupnows = jsonObjectPickup.getBoolean("pickupnow");
                            }

                            final String coment;
                            final String driver_first_name;
                            final String driver_phone_number;

                            // Only status 310 reads driver_info, with no empty-object check, so a
                            // driver_info without firstname throws and ends the whole push parse;
                            // 301 and 100 fall to the blank case here.
                            if(status.equals("310")){

                                JSONObject driverInfoObject=orderObject.getJSONObject("driver_info");

                                driver_first_name=driverInfoObject.getString("firstname");
                                driver_phone_number=driverInfoObject.getString("phonenumber");
                                coment="";
                            }else if(status.equals("311")){
                                coment=orderObject.getString("comments");
                                driver_first_name="";
                                driver_phone_number="";
                            }else {
                                coment="";
                                driver_phone_number="";
                                driver_first_name="";
                            }

                            // Every parsed order is listed, including status 311, and the
                            // constructor gets the distance fee without the card fee.
                            liveOrderListArrayList.add(new LiveOrderListModel(kitchenName, kitchen_areas_id, pickup_address, orderStatus, is_new, status, orderId, username, totalAmount, phone_number, user_address, orderTime,
                                    orderNewDate, orderdataApi, itemArraySize, startTime, startMidday, endTime, endMidday, pickupnows, isPickupOrders, delivery_time, grandTotal, DA, specialRequest, cashInfo, warnInfoNew,
                                    delivery_type, feeAfterDistance, itemsArray, itemQuanityArray, RW, cashbackAmount, finalTaxAmount, totalRoundOffAmount, area, minimum_cart_amount, minimum_cart_fee, cashInfoNew, warnInfoNew,
                                    false, branchName, orderDate, ttm, assignekitchentimeadminapp, phoneNumbers, kitchenLat, kitchenLng, User_Lat, User_Lng, Driver_Lat, Driver_Lng, driver_first_name, driver_phone_number, coment,payment_method));
                        }

                        // Same shared reference as in getliveordersApi, so the printing screen
                        // follows the pushed list.
                        PrintReceiptActivity.liveOrderListArrayList=liveOrderListArrayList;

                        // An empty push only shows the empty layout; the recycler view's
                        // visibility and the alarms are left to the code below.
                        if (liveOrderListArrayList.isEmpty()){
                            noLiveOrderLayout.setVisibility(View.VISIBLE);

                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                            }

                        }else {
                            noLiveOrderLayout.setVisibility(View.GONE);
                            // A local adapter, so the adapter field still holds the one from the
                            // last HTTP reply and pushes do not update it.
                            OrderListAdapter adapter=new OrderListAdapter(activity,liveOrderListArrayList);
                            mRecyclerViewLiveOrderList.setAdapter(adapter);
                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                        }

                        // kitchenshutdown and audiostatus are read after the list is shown, so a
                        // missing key here skips only the radio and alarm handling.
                        kitchenshutdown=data.getString("kitchenshutdown");
                        Log.d("kitchenshutdown",kitchenshutdown);
                        if (kitchenshutdown.equals("1")){

                            radioButtonKitchenOff.setChecked(true);
                        }else {

                            radioButtonKitchenOn.setChecked(true);
                        }

                        String audiostatus = data.getString("audiostatus");
                        Log.d("audiostatus",audiostatus);
                        // Here an idle mPlayer is started again as it is, not rebuilt, and the
                        // banner is not shown for audiostatus 100; other values stop both players
                        // and hide the banner as in the HTTP path.
                        if (audiostatus.equals("100")) {
                            if (LiveOrderActivity.mPlayer != null) {
                                if (!LiveOrderActivity.mPlayer.isPlaying()) {
                                    LiveOrderActivity.mPlayer.start();
                                }
                                if (MyFirebaseMessagingService.mediaPlayer != null)
                                    MyFirebaseMessagingService.mediaPlayer.stop();
                            }
                        } else {
                            if (LiveOrderActivity.mPlayer != null) {
                                LiveOrderActivity.mPlayer.stop();
                            }
                            if (MyFirebaseMessagingService.mediaPlayer != null)
                                MyFirebaseMessagingService.mediaPlayer.stop();
                            textViewNewOrder.setVisibility(View.GONE);
                        }

                        dismissCustomProgress();
                    }catch (Exception e){

                        dismissCustomProgress();

                        Log.d("a","exc send order "+e);

                    }
                }
            });
        }
    };

    /**
     * Handles the reply to an accept on the main thread. objects[0] is cast straight to
     * JSONObject, so any other payload type throws into the empty catch and is dropped without a
     * log. The listener removes itself only after message is read, so a payload of another type or
     * one without message leaves it registered.
     */
    private Emitter.Listener setKitchenAccpectCallback=new Emitter.Listener() {
        @Override
        public void call(final Object... objects) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {

                        dismissCustomProgress();
                        JSONObject jsonObject=(JSONObject)objects[0];

                        String message=jsonObject.getString("message");
                        SocketUtil.socket.off("setKitchenAccpectCallback",setKitchenAccpectCallback);
                        // Only the exact text "Order is in process." shows the success dialog;
                        // other messages are just logged. OK opens LiveOrderDetailActivity as a
                        // new task and finishes the hosting activity.
                        if(message.equals("Order is in process.")){

                            final Dialog dialog=new Dialog(activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.task_success_dialog);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            TextView detailTextView=(TextView)dialog.findViewById(R.id.tastsuccess_detail_textview);
                            CardView okCardView=(CardView)dialog.findViewById(R.id.tastsuccess_ok_cardview);
                            detailTextView.setText("Order accepted\n"+"Order is in process.");

                            okCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialog.dismiss();

                                    Intent intent=new Intent(activity, LiveOrderDetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            });
                            dialog.show();

                            // orderDialog is dismissed after the success dialog is shown; if it is
                            // null the exception goes to the empty catch, so the success dialog
                            // still appears but the log line below is skipped.
                            orderDialog.dismiss();
                        }
                        Log.d("accepted","accept response "+jsonObject.toString());

                    }catch (Exception e){

                    }
                }
            });
        }
    };

    /**
     * Handles the reply to a reject on the main thread. The toast and the loader dismissal happen
     * before the message is checked, and the listener removes itself before parsing, so it handles
     * one reply whatever that reply says.
     */
    private Emitter.Listener setKitchenRejectCallback=new Emitter.Listener() {
        @Override
        public void call(final Object... objects) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(activity, "order rejected", Toast.LENGTH_SHORT).show();

                    dismissCustomProgress();

                    JSONObject jsonObject=(JSONObject) objects[0];

                    Log.d("d","rejected "+jsonObject.toString());
                    SocketUtil.socket.off("setKitchenRejectCallback",setKitchenRejectCallback);
                    try {

                        String message=jsonObject.getString("message");

                        // Only the exact text "Order rejected." shows the dialog; getResources
                        // needs the fragment to still be attached when the reply arrives.
                        if(message.equals("Order rejected.")){

                            final Dialog dialog=new Dialog(activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.task_success_dialog);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            TextView detailTextView=(TextView)dialog.findViewById(R.id.tastsuccess_detail_textview);
                            CardView okCardView=(CardView)dialog.findViewById(R.id.tastsuccess_ok_cardview);
                            detailTextView.setText(getResources().getString(R.string.you_reject_this_order));
                            okCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialog.dismiss();

                                    // Finds removeView by identity and removes the entry at that
                                    // index from both lists, so a match at index 2 drops the third
                                    // view and the third order. When no order is left, the empty
                                    // layout replaces liveOrderLayout. If removeView is not in
                                    // viewsArrayList, nothing is removed.
                                    for (int i=0;i<viewsArrayList.size();i++){

                                        if (viewsArrayList.get(i)==removeView){

                                            orderListLinearLayout.removeView(removeView);
                                            viewsArrayList.remove(i);
                                            liveOrderListArrayList.remove(i);

                                            if (liveOrderListArrayList.size()==0){
                                                noLiveOrderLayout.setVisibility(View.VISIBLE);
                                                liveOrderLayout.setVisibility(View.GONE);
                                            }
                                            break;
                                        }
                                    }
                                }
                            });
                            dialog.show();
                            orderDialog.dismiss();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.d("a","rejected response "+jsonObject.toString());
                }
            });
        }
    };

    // Reloads the live orders whenever a new order id arrives over the socket
    private Emitter.Listener sendData1 = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The loader is dismissed before the ids are compared, so even a repeated
                        // id clears it. Only the last id is remembered: ids A, B, A in a row
                        // trigger three fetches, while A, A triggers one.
                        dismissCustomProgress();

                        Log.e("sendData1", "..New Order.." + args[0].toString());

                        if (!OrderId.equals(args[0].toString())) {

                            OrderId=args[0].toString();
                            getliveordersApi();

                        }
                    } catch (Exception e) {
                        dismissCustomProgress();
                        // Errors are reported through ExceptionHandling with the activity and the
                        // current date, after the loader is closed.
                        ExceptionHandling.sendException(activity, DateFormatUtil.getCurrentDate(activity), "OrderListAdapter", e.toString(), "setKitchenAcceptCallback");
                    }
                }
            });
        }
    };

    /**
     * Connects the shared printer from PrinterSettingFragment to its stored tcpAddress with the
     * default timeout, begins a transaction and sends the printer's buffered data. mPrinter and
     * tcpAddress must both be set first; any printer error propagates to the caller as
     * Epos2Exception.
     */
    private void printMyData() throws Epos2Exception {

        PrinterSettingFragment.mPrinter.connect(PrinterSettingFragment.tcpAddress,Printer.PARAM_DEFAULT);
        PrinterSettingFragment.mPrinter.beginTransaction();

        PrinterSettingFragment.mPrinter.sendData(Printer.PARAM_DEFAULT);
    }
    /**
     * Must run on the main thread, since it builds and shows a dialog. Each call makes a new
     * non-cancelable dialog and overwrites customProgress, so only dismissCustomProgress can close
     * it, and only the newest one. The loader GIF is loaded by Ion from an android.resource URI
     * made of the package name and the drawable's id.
     */
    public void displayCustomProgress(){
        customProgress=new Dialog(activity);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView loadingImageView = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName=activity.getPackageName();
        Ion.with(loadingImageView)
                .animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://"+PackageName+"/" + R.drawable.loader).withBitmapInfo();

        customProgress.setCancelable(false);
        customProgress.show();
    }
    /**
     * Does nothing before the first loader is shown, and dismissing an already closed dialog has
     * no further effect, so callbacks can call it more than once.
     */
    public void dismissCustomProgress(){
        if (customProgress!=null){
            customProgress.dismiss();
        }

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    /**
     * Bottom sheet with a single clickable text. It is a public static class with a public
     * no-argument constructor, which the fragment framework needs in order to recreate it;
     * newInstance just calls that constructor.
     */
    public static class BottomSheetFragment extends BottomSheetDialogFragment   {

        public BottomSheetFragment(){

        }
        public static BottomSheetFragment newInstance(){
            return new BottomSheetFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        /**
         * Builds the sheet in setupDialog instead of onCreateView. The view's parent exists only
         * after setContentView, so the transparent background must be set after it; this lets the
         * layout's own background show instead of the container's colour.
         */
        @Override
        public void setupDialog(Dialog dialog, int style) {

            final View view = View.inflate(getContext(), R.layout.fragment_bottomsheet, null);
            dialog.setContentView(view);

            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            TextView textView = (TextView) view.findViewById(R.id.tv_new_order);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicking the text closes both the dialog and the fragment holding it.
                    dialog.dismiss();

                    BottomSheetFragment.this.dismiss();

                }
            });
        }
    }



}
