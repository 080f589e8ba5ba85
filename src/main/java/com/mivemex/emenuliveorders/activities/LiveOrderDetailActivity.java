/*
 * Shows one live order from the static sOrderListModel, lists its items, and offers the next staff
 * action for it: kitchen submit, ready to pickup, assign driver, mark delivered or mark cancelled.
 * The panels shown are chosen from the order's delivery type and status code. Each action emits an
 * event on the shared SocketUtil.socket carrying the order id and UtilityClass ids, shows a
 * loading dialog, and waits for a socket reply. A requestOrderCallback reply switches panels or
 * closes the screen according to its message text, while a sendData1 reply triggers
 * getliveordersApi, a Retrofit call whose returned order list sets the panels from the fresh
 * status. A countdown derived from the preparation time and kitchen assignment time decides
 * whether kitchen submit goes straight through or first asks for confirmation in a bottom sheet.
 */
package com.mivemex.emenuliveorders.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.adapters.DriverListAdapter;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.fragements.PrinterSettingFragment;
import com.mivemex.emenuliveorders.models.DriverListModel;
import com.mivemex.emenuliveorders.models.LiveOrderListModel;
import com.mivemex.emenuliveorders.models.SpnModelsItem;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.DecimalFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.koushikdutta.ion.builder.Builders;

import io.socket.emitter.Emitter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveOrderDetailActivity extends AppCompatActivity {
    /**
     * Order shown by this screen, assigned from outside before launch. It must be set before
     * onCreate, which reads it without a null check. onCreate, getItems, ConfirmOrderTime and
     * every socket payload read it, and the socket and REST handlers compare incoming order ids
     * with its getOrderId() to ignore events for other orders.
     */
    public static LiveOrderListModel sOrderListModel;
    /**
     * Public static values; only deleveryType starts with a value (an empty string), and the other
     * three start as null.
     */
    public static String status, userPhone, orderId, deleveryType = "";
    Context context = this;
    /**
     * Holds the latest loading dialog. displayCustomProgress builds a new Dialog on every call and
     * stores it here, so dismissCustomProgress reaches only the most recent one. A dialog from an
     * earlier call that is still showing can no longer be reached through this field.
     */
    Dialog customProgress;
    static String PackageName;
    ArrayList<DriverListModel> driverArrayList;
    public static RecyclerView driverListRecyclerView;
    /**
     * Kitchen-submit gate written by ConfirmOrderTime. It is null before the countdown is set up,
     * or when the order lacks the times it needs, "1" while the timer runs, and "0" once no
     * preparation time is left. kitchenSubmit submits at once on "0", opens the confirmation sheet
     * on "1", and leaves the screen on null.
     */
    String ConfirmTimeOut;
    TextView textViewConfirmTime;
    CardView kitchenSubmittedCardView, readyToPickupCardView, assignDriverCardView, markAsDeliveredCardView,
            markAsUndeliveredCardview, printReceiptCardView, pickupAsDeliveredCardview, pickupAsUndeliveredCardview,order_kitchensubmit_dailog;
    private LinearLayout mLinearLayoutItems;
    private BottomSheetBehavior bottomSheetBehavior;
    LinearLayout linearLayoutBottomSheet,kitchenSubmitLinearLayout;
    private AppCompatImageView imageViewcancleBottomSheet;
    RelativeLayout relativelayoutTransparent;
    public Activity liveOrderDetailActivity = this;
    private boolean isClicked;
    LinearLayout assignDriverLinearLayout;
    Dialog mDialogDriverList;
    /**
     * Tap guards. assignDriverButton blocks a second driver-list request and markAsDeliverdButton
     * a second mark-delivered emit while one is pending. sendData1 clears markAsDeliverdButton
     * whether or not its own handling succeeds.
     */
    Boolean assignDriverButton = false, markAsDeliverdButton = false, markAsUndeliverdButton = false;
    LinearLayout markAsDeliveredLinearlayout, markAsUndeliveredLinearLayout, pickupAsDeliveredLinearLayout, pickupAsUndeliveredLinearLayout, readyToPickupLinearLayout,onTheWayLayout;
    Dialog orderCancelDialog;
    RelativeLayout backRelativeLayout;
    String cancelmsgtxt = "";
    StringBuilder textData = new StringBuilder();
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_order_detail);
        // Listens for connectivity broadcasts for as long as this screen lives.
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, filter);
        isClicked = false;

        linearLayoutBottomSheet = findViewById(R.id.bottom_sheet);
        imageViewcancleBottomSheet = findViewById(R.id.imageViewcancleBottomSheet);
        kitchenSubmittedCardView = findViewById(R.id.order_kitchensubmit_cardview);
        textViewConfirmTime = findViewById(R.id.textViewConfirmTime);
        relativelayoutTransparent = findViewById(R.id.relativelayoutTransparent);
        assignDriverCardView = findViewById(R.id.order_assigndriver_cardview);
        pickupAsDeliveredCardview = findViewById(R.id.pickupas_delivered_cardview);
        pickupAsUndeliveredCardview = findViewById(R.id.pickupas_undelivered_cardview);
        readyToPickupCardView = findViewById(R.id.readytopickup_cardview);
        kitchenSubmitLinearLayout =findViewById(R.id.kitchen_submit_linearlayout);
        assignDriverLinearLayout = findViewById(R.id.assign_driver_linearlayout);
        markAsDeliveredLinearlayout = findViewById(R.id.markas_delivered_linearlayout);
        markAsUndeliveredLinearLayout = findViewById(R.id.markas_undelivered_linearlayout);
        pickupAsDeliveredLinearLayout = findViewById(R.id.pickupas_delivered_linearlayout);
        pickupAsUndeliveredLinearLayout = findViewById(R.id.pickupas_undelivered_linearlayout);
        readyToPickupLinearLayout = findViewById(R.id.readytopickup_linearlayout);
        markAsDeliveredCardView = findViewById(R.id.markas_delivered_cardview);
        markAsUndeliveredCardview = findViewById(R.id.markas_undelivered_cardview);
        backRelativeLayout = findViewById(R.id.back_relative_layout);
        onTheWayLayout = findViewById(R.id.ontheway_linearlayout);
        printReceiptCardView = findViewById(R.id.print_receipt_detail_cardview);
        order_kitchensubmit_dailog = findViewById(R.id.order_kitchensubmit_dailog);

        // The countdown is set up 500 ms after onCreate, on the main thread's looper, so
        // ConfirmTimeOut is still null for that half second. A kitchen-submit tap in that window
        // takes the null path, shows the refresh toast and leaves the screen.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfirmOrderTime();
            }
        }, 500);

        // Must run before any listener touches bottomSheetBehavior, because the close icon below,
        // kitchenSubmit and KitchenSubmitConfromButton all dereference it on tap.
        setBottomSheet();
        imageViewcancleBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the dim overlay and collapses the sheet together, undoing both changes
                // kitchenSubmit makes when it expands the sheet.
                relativelayoutTransparent.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        Log.e("Status Code", "....." + sOrderListModel.getStatus());
        Log.e("Pickeup Code", "....." + sOrderListModel.getIsPickupOrder());
        Log.e("Delevery Type ", "....." + sOrderListModel.getDeleveryType());

        // The initial action panels come from the model's delivery type and status. Delivery type
        // "3" has its own table and every other type uses the second table. Panels that a branch
        // does not set keep the visibility declared in the layout XML, and a null from
        // getDeleveryType() or getStatus() would throw here.
        if (sOrderListModel.getDeleveryType().equalsIgnoreCase("3")) {
            // Type 3 with status 309: among the panels set here, only the pickup delivered and
            // pickup undelivered pair is shown.
            if (sOrderListModel.getStatus().equalsIgnoreCase("309")) {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);

                pickupAsDeliveredLinearLayout.setVisibility(View.VISIBLE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                readyToPickupLinearLayout.setVisibility(View.GONE);

            } else if (sOrderListModel.getStatus().equalsIgnoreCase("202")) {
                kitchenSubmitLinearLayout.setVisibility(View.VISIBLE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                onTheWayLayout.setVisibility(View.GONE);

            } else if (sOrderListModel.getStatus().equalsIgnoreCase("204")) {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                readyToPickupLinearLayout.setVisibility(View.VISIBLE);
            } else {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                readyToPickupLinearLayout.setVisibility(View.VISIBLE);
            }


        } else {
            // Other delivery types with status 202: kitchen submit is the only action shown among
            // the panels set here.
            if (sOrderListModel.getStatus().equalsIgnoreCase("202")) {
                kitchenSubmitLinearLayout.setVisibility(View.VISIBLE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                onTheWayLayout.setVisibility(View.GONE);
            } else if (sOrderListModel.getStatus().equalsIgnoreCase("204")) {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.VISIBLE);

                readyToPickupLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                onTheWayLayout.setVisibility(View.GONE);
            } else if (sOrderListModel.getStatus().equalsIgnoreCase("303")) {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);

                markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                onTheWayLayout.setVisibility(View.GONE);
            } else if (sOrderListModel.getStatus().equalsIgnoreCase("304")) {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                onTheWayLayout.setVisibility(View.GONE);
            } else if (sOrderListModel.getStatus().equalsIgnoreCase("301")) {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                onTheWayLayout.setVisibility(View.GONE);
                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
            }else if (sOrderListModel.getStatus().equalsIgnoreCase("310")) {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                onTheWayLayout.setVisibility(View.GONE);
                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
            }else {
                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                assignDriverLinearLayout.setVisibility(View.GONE);
                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                onTheWayLayout.setVisibility(View.GONE);
                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
            }
        }
        // Looked up before getItems runs below, because getItems adds one row view per ordered
        // item into this container.
        mLinearLayoutItems = findViewById(R.id.orderdetailactivity_linearlayout_items);

        // Listeners are added to the shared SocketUtil.socket and receive events for every order.
        // For that reason requestOrderCallback and getliveordersApi compare the order id with
        // sOrderListModel before changing this screen. The actions below take a listener off
        // before adding it again, so each event still runs its handler once.
        SocketUtil.socket.on("getAssigneDriverList", assignDriverList);
        SocketUtil.socket.on("requestOrderCallback", requestOrderCallback);
        SocketUtil.socket.on("sendData1", sendData1);
        SocketUtil.socket.on("error", onError);


        // getItems builds the item rows once. The calls after it only attach click listeners and
        // send nothing until the user taps.
        getItems();
        kitchenSubmit();
        assignDriver();
        markAsDelivered();
        markAsUnDelivered();
        pickupAsDelivered();
        pickupAsUndelivered();
        readyToPickup();
        backListener();
        printReceipt();

        KitchenSubmitConfromButton();
    }

    /**
     * Attaches the behaviour to the bottom sheet view; its callback only logs state changes.
     * Expanding and collapsing are driven from the click handlers, which keep the dim overlay in
     * step by hand.
     */
    private void setBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(linearLayoutBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_COLLAPSED");
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_HIDDEN");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_SETTLING");
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    /**
     * A tap goes ahead only when PrinterSettingFragment.mPrinter is already non-null.
     * initializeObject then replaces that printer with a new Printer built from the current series
     * and language choices. When the field is null, a toast asks for the printer settings instead.
     */
    private void printReceipt() {

        printReceiptCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (PrinterSettingFragment.mPrinter != null) {
                    initializeObject();


                } else {
                    Toast.makeText(LiveOrderDetailActivity.this, "Please add your tcp address , printer series and language in Setting", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Builds a Printer from the model constants of the items selected in PrinterSettingFragment's
     * series and language spinners. Any exception, such as a selection that is not an
     * SpnModelsItem or a failing Printer constructor, is reported and yields false. The static
     * field is assigned only after the constructor returns, so on failure it keeps its earlier
     * printer, and true means a new printer with a receive listener is in place.
     */
    private boolean initializeObject() {
        try {
            PrinterSettingFragment.mPrinter = new Printer(((SpnModelsItem) PrinterSettingFragment.mSpnSeries.getSelectedItem()).getModelConstant(),
                    ((SpnModelsItem) PrinterSettingFragment.mSpnLang.getSelectedItem()).getModelConstant(),
                    this);
        } catch (Exception e) {
            ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "initializeObject");
            return false;
        }

        // The receive listener shows a toast for every callback code other than CODE_SUCCESS and
        // does nothing on success.
        PrinterSettingFragment.mPrinter.setReceiveEventListener(new ReceiveListener() {
            @Override
            public void onPtrReceive(final Printer printer, final int code, final PrinterStatusInfo status, final String printJobId) {
                if (code != Epos2CallbackCode.CODE_SUCCESS) {
                    Toast.makeText(LiveOrderDetailActivity.this, "Printer can't be connected. Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return true;
    }


    /**
     * Wires the ready-to-pickup card. No guard flag is checked, so each tap calls
     * readyToPickupEvent and, when connected, emits another readytopickupOrder.
     */
    public void readyToPickup() {
        readyToPickupCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                readyToPickupEvent();
            }
        });
    }

    /**
     * Opens the cancel-reason dialog for pickup orders. The dialog is not cancelable, so only its
     * two cards close it. The confirm card sends whatever text was typed, including an empty
     * reason, to markUndeliverEvent; markAsUnDelivered, by contrast, demands a longer reason.
     */
    public void pickupAsUndelivered() {
        pickupAsUndeliveredCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                orderCancelDialog = new Dialog(context);
                orderCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                orderCancelDialog.setContentView(R.layout.order_cancel_dialog);
                orderCancelDialog.setCancelable(false);
                orderCancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final EditText reasion = (EditText) orderCancelDialog.findViewById(R.id.ordercancel_edittext);
                CardView conformCardView = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_conform_cardview);
                CardView cancelcardview = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_cancel_cardview);

                conformCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderCancelDialog.dismiss();
                        markUndeliverEvent(reasion.getText().toString());
                    }
                });

                cancelcardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderCancelDialog.dismiss();
                    }
                });
                orderCancelDialog.show();
            }
        });
    }

    /**
     * Pickup orders are marked delivered through the same markDeliverEvent as deliveries, but
     * without the markAsDeliverdButton check that markAsDelivered uses.
     */
    private void pickupAsDelivered() {
        pickupAsDeliveredCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markDeliverEvent();
            }
        });
    }

    /**
     * Routes the on-screen back control through onBackPressed, so its socket listener removal runs
     * before the screen finishes.
     */
    public void backListener() {
        backRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Uses the same non-cancelable reason dialog as for pickup orders, but checks the reason
     * before markUndeliverEvent is called.
     */
    public void markAsUnDelivered() {
        markAsUndeliveredCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderCancelDialog = new Dialog(context);
                orderCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                orderCancelDialog.setContentView(R.layout.order_cancel_dialog);
                orderCancelDialog.setCancelable(false);
                orderCancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final EditText reasion = (EditText) orderCancelDialog.findViewById(R.id.ordercancel_edittext);
                CardView conformCardView = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_conform_cardview);
                CardView cancelcardview = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_cancel_cardview);

                conformCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The reason must be longer than 10 characters, so a 10-character reason
                        // is rejected and an 11-character one accepted. On rejection the text is
                        // cleared so that the hint, which carries the message, shows in the empty
                        // field, and the dialog stays open.
                        if (reasion.getText().toString().length() > 10) {
                            orderCancelDialog.dismiss();
                            markUndeliverEvent(reasion.getText().toString());
                        } else {
                            reasion.setText("");
                            reasion.setHighlightColor(Color.RED);
                            reasion.setHint("Reasion must be minimum 10 character long.");
                        }

                    }
                });

                cancelcardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderCancelDialog.dismiss();
                    }
                });
                orderCancelDialog.show();
            }
        });
    }

    /**
     * Sends readytopickupOrder with the order id, customer phone and logged-in user id. When
     * connected it shows the loading dialog and emits. The reply is expected on
     * requestOrderCallback, whose "Pickup successfully." message swaps ready to pickup for the
     * pickup delivered and undelivered pair. The outer catch reports the error without touching
     * the progress dialog, which has not been shown yet if a put fails.
     */
    public void readyToPickupEvent() {

        try {

            JSONObject object = new JSONObject();
            object.put("id", sOrderListModel.getOrderId());
            object.put("phonenumber", sOrderListModel.getCustomerMobile1());
            object.put("LoggedUserID", UtilityClass.userId);

            if (SocketUtil.socket.connected()) {
                displayCustomProgress();
                SocketUtil.socket.emit("readytopickupOrder", object);
            } else {
                // Offline path: a non-cancelable dialog with retry and cancel cards. Retry calls
                // connect(), which in the socket.io client starts connecting without waiting, and
                // then calls this method again. If the socket is still not up, that call opens a
                // new no-network dialog before this one is dismissed.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.no_network_dialog_layout);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CardView screenRefreshListener = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                CardView cancel = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
                screenRefreshListener.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            SocketUtil.socket.connect();
                            readyToPickupEvent();
                            dialog.dismiss();
                        } catch (Exception e) {
                            ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "readyToPickupEvent");
                        }

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        } catch (Exception e) {
            ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "readyToPickupEvent");
        }
    }

    /**
     * Emits markAsCancelled with the typed reason, order id, customer phone and user id. sendData1
     * is re-attached first so its reply reaches this screen; that reply refreshes the order
     * through getliveordersApi, which finishes the screen for some statuses. A
     * requestOrderCallback "Cancelled successfully." finishes it directly. A failure while
     * building or sending the payload dismisses the loading dialog and is reported.
     */
    public void markUndeliverEvent(final String cancelmsgtxt) {

        if (SocketUtil.socket.connected()) {

            try {
                displayCustomProgress();
                JSONObject object = new JSONObject();
                object.put("cancelReason", cancelmsgtxt);
                object.put("id", sOrderListModel.getOrderId());
                object.put("phonenumber", sOrderListModel.getCustomerMobile1());
                object.put("LoggedUserID", UtilityClass.userId);
                SocketUtil.socket.off("sendData1", sendData1).on("sendData1", sendData1);
                SocketUtil.socket.emit("markAsCancelled", object);


            } catch (final Exception e) {
                dismissCustomProgress();
                ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "markUndeliveredEvent");
            }

        } else {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_network_dialog_layout);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            CardView screenRefreshListener = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
            CardView cancel = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
            screenRefreshListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SocketUtil.socket.connect();
                        // The retry reuses the reason held by the final parameter, so the user
                        // does not retype it. The same retry-while-offline behaviour as in
                        // readyToPickupEvent applies.
                        markUndeliverEvent(cancelmsgtxt);
                        dialog.dismiss();
                    } catch (Exception e) {
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "markUndeliveredEvent");
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    private void markAsDelivered() {
        markAsDeliveredCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set after markDeliverEvent returns, and sendData1 clears it when a
                // reply arrives. On its connected path, markDeliverEvent also finishes the screen.
                if (!markAsDeliverdButton) {
                    markDeliverEvent();
                    markAsDeliverdButton = true;
                }

            }
        });
    }

    /**
     * Re-attaches both reply listeners, emits markAsDelivered with the order id, customer phone
     * and user id, then calls finish() at once without waiting for a reply. Once the activity
     * reaches onDestroy the listeners are removed, so a reply arriving after that is not handled
     * by this screen.
     */
    public void markDeliverEvent() {

        if (SocketUtil.socket.connected()) {
            try {
                displayCustomProgress();
                JSONObject object = new JSONObject();
                object.put("id", sOrderListModel.getOrderId());
                object.put("phonenumber", sOrderListModel.getCustomerMobile1());
                object.put("LoggedUserID", UtilityClass.userId);
                SocketUtil.socket.off("requestOrderCallback", requestOrderCallback).on("requestOrderCallback", requestOrderCallback);
                SocketUtil.socket.off("sendData1", sendData1).on("sendData1", sendData1);
                SocketUtil.socket.emit("markAsDelivered", object);
                finish();

            } catch (Exception e) {
                displayCustomProgress();
                ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "markDeliveredEvent");
            }
        } else {
            markAsDeliverdButton = false;
            // Offline dialog with the same retry behaviour as readyToPickupEvent. A retry that
            // finds the socket connected emits and finishes the screen.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_network_dialog_layout);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            CardView screenRefreshListener = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
            CardView cancel = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
            screenRefreshListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SocketUtil.socket.connect();
                        markDeliverEvent();
                        dialog.dismiss();
                    } catch (Exception e) {
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "markDeliveredEvent");
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    private void assignDriver() {
        assignDriverCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks repeated taps while the driver list loads. The flag is set after
                // gettingDriverList returns, so the reset inside that method does not undo it. The
                // list response, either close button, a JSON error or cancelling the no-network
                // dialog clears it again.
                if (!assignDriverButton) {
                    gettingDriverList();
                    assignDriverButton = true;
                }


            }
        });
    }

    /**
     * Requests the kitchen's driver list by emitting assigneDriverList; the answer arrives on the
     * separate getAssigneDriverList event, which assignDriverList handles. The payload identifies
     * the order, kitchen, user and user type, and subadmin_id can fall back to the user's own id.
     */
    private void gettingDriverList() {
        if (SocketUtil.socket.connected()) {
            try {
                displayCustomProgress();
                assignDriverButton = false;
                JSONObject object = new JSONObject();
                object.put("id", sOrderListModel.getOrderId());
                object.put("kitchen_id", UtilityClass.kitchenId);
                object.put("user_id", UtilityClass.userId);
                // A subAdminId of "0" sends the user id in its place. For example, subAdminId "0"
                // with userId "57" gives subadmin_id "57"; any other subAdminId is sent as it is.
                if (UtilityClass.subAdminId.equals("0")) {
                    object.put("subadmin_id", UtilityClass.userId);
                } else {
                    object.put("subadmin_id", UtilityClass.subAdminId);
                }
                object.put("usertype", UtilityClass.userType);

                SocketUtil.socket.emit("assigneDriverList", object);
                boolean connecting = SocketUtil.socket.connected();
            } catch (JSONException e) {
                assignDriverButton = false;
                e.printStackTrace();
                ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "gettingDriverList");
            }
        } else {
            assignDriverButton = false;
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_network_dialog_layout);
            dialog.setCancelable(false);

            CardView screenRefreshListener = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
            CardView cancel = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
            screenRefreshListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the dialog is dismissed before retrying. A retry that still finds the
                    // socket down therefore replaces this dialog with a new one instead of
                    // stacking a second one on top.
                    dialog.dismiss();
                    try {
                        SocketUtil.socket.connect();
                        gettingDriverList();
                    } catch (Exception e) {
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "gettingDriverList");
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    assignDriverButton = false;
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Emits assigneDriver for the driver id and name currently held in DriverListAdapter's static
     * fields, after re-attaching both reply listeners. A requestOrderCallback message "Assigne
     * successfully." then hides assign driver, shows the mark delivered pair and closes the driver
     * dialog. A sendData1 reply instead refreshes the order, and there statuses 301 and 310 also
     * close that dialog.
     */
    private void assigningDriver() {
        if (SocketUtil.socket.connected()) {
            try {
                displayCustomProgress();
                typeOfSocketCall = "AssignDriver";
                JSONObject object = new JSONObject();
                object.put("id", sOrderListModel.getOrderId());
                // orderList is sent as a string holding the id in brackets, not as a JSONArray;
                // order id 1234 becomes the text "[1234]".
                object.put("orderList", "[" + sOrderListModel.getOrderId() + "]");
                object.put("driver_id", DriverListAdapter.selectDriverId);
                object.put("driver_name", DriverListAdapter.selectDriverName);
                object.put("phonenumber", sOrderListModel.getCustomerMobile1());
                object.put("LoggedUserID", UtilityClass.userId);

                SocketUtil.socket.off("requestOrderCallback", requestOrderCallback).on("requestOrderCallback", requestOrderCallback);
                SocketUtil.socket.off("sendData1", sendData1).on("sendData1", sendData1);
                SocketUtil.socket.emit("assigneDriver", object);
                Log.d("assigneDriver", object.toString());

            } catch (Exception e) {
                Log.d("a", "error is " + e);
                ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "assigningDriver");
            }
        } else {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_network_dialog_layout);
            dialog.setCancelable(false);

            CardView screenRefreshListener = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
            CardView cancel = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
            screenRefreshListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SocketUtil.socket.connect();
                        assigningDriver();
                        dialog.dismiss();
                    } catch (Exception e) {
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "assigningDriver");
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    String typeOfSocketCall = "";

    /**
     * Reply handler for the action events. Socket callbacks arrive off the main thread, so the
     * work is posted with runOnUiThread. It closes the loading dialog, frees the mark-delivered
     * guard and passes the first argument's text to getliveordersApi as its data parameter. Any
     * exception, such as an empty argument list, is reported and the screen is finished.
     */
    private Emitter.Listener sendData1 = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissCustomProgress();
                        markAsDeliverdButton = false;
                        Log.e("sendData1", "..KItchin Submitted.." + args[0].toString());
                        getliveordersApi(args[0].toString());

                    } catch (final Exception e) {
                        markAsDeliverdButton = false;
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "OrderListAdapter", e.toString(), "setKitchenAcceptCallback");

                        Log.e("Exception", "..." + e.toString());
                        finish();
                    }

                }
            });
        }
    };


    /**
     * Handles action replies for any order. caseID "MAC" carries the id in data.order_id and
     * finishes the screen on a match, whatever the message. Other cases carry the id in data.id
     * and switch on the exact message text. Keys missing from the reply raise JSONException, which
     * closes the loading dialog and is reported.
     */
    private Emitter.Listener requestOrderCallback = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            liveOrderDetailActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismissed before the order id is checked, so a reply for a different order
                    // also closes this screen's loading dialog.
                    dismissCustomProgress();

                    JSONObject response = (JSONObject) args[0];
                    Log.d("requestOrderCallback", "requestOrderCallback " + response.toString());

                    try {

                        String caseID = response.getString("caseID");

                        if (caseID.equalsIgnoreCase("MAC")) {

                            JSONObject data = response.getJSONObject("data");
                            String order_id = data.getString("order_id");
                            if (order_id.equalsIgnoreCase(sOrderListModel.getOrderId())) {

                                finish();

                            }

                        } else {

                            JSONObject data = response.getJSONObject("data");
                            String order_id = data.getString("id");

                            if (order_id.equalsIgnoreCase(sOrderListModel.getOrderId())) {

                                String deliverymessage = response.getString("message");
                                Log.d("deliverymessage", deliverymessage);
                                // Messages are matched with case-sensitive equals, trailing period
                                // included; "Order sumitted successfully." moves the screen from
                                // kitchen submit to assign driver. Text that matches none of the
                                // five messages leaves the panels unchanged.
                                if (deliverymessage.equals("Order sumitted successfully.")) {
                                    kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                    assignDriverLinearLayout.setVisibility(View.VISIBLE);

                                } else if (deliverymessage.equals("Assigne successfully.")) {

                                    assignDriverLinearLayout.setVisibility(View.GONE);
                                    pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                                    pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                    markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                                    markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                    if (mDialogDriverList != null) {
                                        mDialogDriverList.dismiss();
                                    }

                                } else if (deliverymessage.equals("delivered.")) {
                                    // finish() only schedules the activity to close, so dismissing
                                    // the loading dialog right after it still runs while the
                                    // window exists.
                                    finish();
                                    dismissCustomProgress();
                                } else if (deliverymessage.equals("Cancelled successfully.")) {
                                    finish();
                                } else if (deliverymessage.equals("Pickup successfully.")) {
                                    readyToPickupLinearLayout.setVisibility(View.GONE);
                                    pickupAsDeliveredLinearLayout.setVisibility(View.VISIBLE);
                                    pickupAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                }

                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissCustomProgress();
                        ExceptionHandling.sendException(context,
                                DateFormatUtil.getCurrentDate(context),
                                "LiveOrderDetailActivity",
                                e.toString(), "requestOrderCallBack");
                    }

                }
            });
        }
    };

    /**
     * The driver picker is built only when the message is exactly "List Found.". Any other message
     * only closes the progress dialog and frees the assign button. Each response starts a fresh
     * driverArrayList.
     */
    private Emitter.Listener assignDriverList = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            liveOrderDetailActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    JSONObject response = (JSONObject) args[0];
                    Log.d("a", "zzzzzzz" + response.toString());
                    // Replaced before the message check, so even a response without a driver list
                    // swaps in a new, empty list object.
                    driverArrayList = new ArrayList<>();


                    try {
                        String message = response.getString("message");
                        if (message.equals("List Found.")) {
                            dismissCustomProgress();
                            JSONArray result = response.getJSONArray("data");
                            // Each driver entry needs id, phonenumber and firstname. A missing key
                            // throws, the outer catch closes the loading dialog, and no picker is
                            // shown for that response.
                            for (int i = 0; i < result.length(); i++) {

                                JSONObject jsonObject = result.getJSONObject(i);
                                String driverId = jsonObject.getString("id");
                                String phoneno = jsonObject.getString("phonenumber");
                                String driverName = jsonObject.getString("firstname");
                                driverArrayList.add(new DriverListModel(driverId, phoneno, driverName));
                            }

                            // A non-cancelable dialog stretched to MATCH_PARENT in both
                            // directions, with the fullscreen flag set. Back presses and outside
                            // taps do not close it; only the close controls and the assign and
                            // status handlers dismiss it.
                            mDialogDriverList = new Dialog(context, R.style.DialogTheme);
                            Window window = mDialogDriverList.getWindow();
                            mDialogDriverList.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            mDialogDriverList.setContentView(R.layout.driverlist_dialog_layout);
                            mDialogDriverList.setCancelable(false);

                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(mDialogDriverList.getWindow().getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                            mDialogDriverList.getWindow().setAttributes(layoutParams);
                            mDialogDriverList.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                            // driverListRecyclerView is public static, so each response overwrites
                            // it with this dialog's RecyclerView.
                            driverListRecyclerView = mDialogDriverList.findViewById(R.id.driverlist_recyclerview);
                            // Because canScrollVertically returns false, the RecyclerView never
                            // scrolls by itself. Its rows come from driverArrayList through the
                            // adapter.
                            LinearLayoutManager mLayouteManager = new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            driverListRecyclerView.setLayoutManager(mLayouteManager);
                            DriverListAdapter driverListAdapter = new DriverListAdapter(context, driverArrayList);
                            driverListRecyclerView.setAdapter(driverListAdapter);
                            CardView closeCardView = mDialogDriverList.findViewById(R.id.closedriver_cardview);
                            final CardView chooseDriverCard = mDialogDriverList.findViewById(R.id.choosedriver_cardview);

                            LinearLayout close = mDialogDriverList.findViewById(R.id.close);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    assignDriverButton = false;
                                    mDialogDriverList.dismiss();
                                }
                            });


                            closeCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    assignDriverButton = false;
                                    mDialogDriverList.dismiss();
                                }
                            });

                            // Made clickable for each new dialog, and made unclickable after
                            // assigningDriver is called, so one dialog sends at most one assign
                            // request. With no driver selected in DriverListAdapter, a toast asks
                            // for one and the card stays clickable.
                            chooseDriverCard.setClickable(true);
                            chooseDriverCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        SocketUtil.socket.connect();
                                        if (DriverListAdapter.selectDriverId != null) {
                                            assigningDriver();
                                            chooseDriverCard.setClickable(false);
                                        } else {
                                            Toast.makeText(context, "Please select a driver first.", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "assignDriverList");
                                    }
                                }
                            });

                            // The picker is shown before the loading dialog closes. The assign
                            // guard is freed here so the card can be tapped again once the picker
                            // is dismissed.
                            mDialogDriverList.show();
                            dismissCustomProgress();
                            assignDriverButton = false;
                        } else {
                            dismissCustomProgress();
                            assignDriverButton = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissCustomProgress();
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "assignDriverList");
                    }
                }
            });
        }
    };

    /**
     * Reports the socket's error event with the first argument's text, passing null instead of
     * this context. It also closes any loading dialog so the screen is usable again.
     */
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            liveOrderDetailActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissCustomProgress();
                    ExceptionHandling.sendException(null, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", args[0].toString(), "onErrorEmitter");
                }
            });
        }
    };

    /**
     * The confirm control inside the bottom sheet. One tap submits to the kitchen and closes the
     * sheet and the overlay; this is the path taken while the countdown is still running.
     */
    private void KitchenSubmitConfromButton() {

        order_kitchensubmit_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClicked = true;
                kitchenSubmitting();

                relativelayoutTransparent.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }


    /**
     * A tap has three outcomes. ConfirmTimeOut "0" submits at once and closes the sheet. "1"
     * toggles the confirmation sheet, so a first tap expands it with the overlay and a second tap
     * collapses it. Null shows a toast and leaves through onBackPressed, which also removes two
     * socket listeners.
     */
    private void kitchenSubmit() {

        kitchenSubmittedCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConfirmTimeOut != null) {

                    if (ConfirmTimeOut.equals("0")) {
                        isClicked = true;
                        kitchenSubmitting();

                        relativelayoutTransparent.setVisibility(View.GONE);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    } else {
                        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            relativelayoutTransparent.setVisibility(View.VISIBLE);
                        } else {
                            relativelayoutTransparent.setVisibility(View.GONE);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                } else {
                    Toast.makeText(context, "Time Refresh", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Emits KitchenSubmitted with the order id and user id while the loading dialog shows. The
     * reply is expected on requestOrderCallback, where "Order sumitted successfully." shows assign
     * driver, or on sendData1. Unlike the mark and assign actions, this one does not re-attach the
     * listeners first. When offline, the dialog is dismissed before retrying, as in
     * gettingDriverList.
     */
    private void kitchenSubmitting() {

        if (SocketUtil.socket.connected()) {
            try {
                displayCustomProgress();
                JSONObject object = new JSONObject();
                object.put("id", sOrderListModel.getOrderId());
                object.put("LoggedUserID", UtilityClass.userId);
                SocketUtil.socket.emit("KitchenSubmitted", object);

            } catch (Exception e) {
                dismissCustomProgress();
                Log.d("a", "Kitchen data " + e);
                ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "kitchenSubmitting");
            }
        } else {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_network_dialog_layout);
            dialog.setCancelable(false);

            CardView screenRefreshListener = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
            CardView cancel = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
            screenRefreshListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    try {
                        SocketUtil.socket.connect();
                        kitchenSubmitting();
                    } catch (Exception e) {
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", e.toString(), "kitchenSubmitting");
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Works out how much of the preparation time remains, and drives ConfirmTimeOut and the
     * countdown text. The current UTC wall time and the assignment time are both reduced to a time
     * of day in milliseconds by the same HH:mm:ss parsing, so the device time-zone offset that
     * each parse adds cancels out in the subtraction. Only the time of day is compared, because
     * the date part of the assignment time is split off.
     */
    public void ConfirmOrderTime() {
        long localmillisecond;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = sdf.format(new Date());
        localmillisecond = millisecondsFromLocalTime(dateString);


        // Both fields are compared with the text "null"; if either equals it, no timer is set up
        // and ConfirmTimeOut stays null. getPrepairTimeCount() must hold a whole number of
        // minutes, since parseLong reads it.
        if (!sOrderListModel.getPrepairTimeCount().equals("null") && !sOrderListModel.getAssignekitchentime().equals("null")) {

            long PrepairTimeCount = Long.parseLong(sOrderListModel.getPrepairTimeCount());
            long PrepairTimeCountmillisecond = TimeUnit.MINUTES.toMillis(PrepairTimeCount);

            String assigneTime = sOrderListModel.getAssignekitchentime();

            Long apimillisecond = 0L;
            if (assigneTime != null) {
                // The assignment time must contain a "T". The part after it is parsed from its
                // start, so text following the seconds, such as a fraction or a zone marker, is
                // ignored.
                String split[] = assigneTime.split("T");
                String date = split[0];
                String secondPart = split[1];
                Log.d("secondPart", secondPart);
                apimillisecond = millisecondsFromApi(secondPart);
            }

            // Worked example: now 14:05:30 UTC, an assignment part of 14:00:00 and 20 preparation
            // minutes give EndTime 330000 ms. resultTime is then 1200000 - 330000 = 870000 ms, a
            // 14:30 countdown. With 25 minutes already elapsed, resultTime is negative and the
            // else branch below sets "0" at once.
            long EndTime = localmillisecond - apimillisecond;

            // remaining preparation time; stays 0 when the assigned time lies ahead of now
            long resultTime = 0L;
            if (EndTime >= 0L) {
                resultTime = PrepairTimeCountmillisecond - EndTime;

            }

            // Zero is included, so when the assignment time lies ahead of now, a zero-length timer
            // is started. That timer calls onFinish right away, which sets "0".
            if (resultTime >= 0L) {

                new CountDownTimer(resultTime, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Shows minutes plus leftover seconds: 870000 ms gives 14 minutes and 870
                        // - 840 = 30 seconds, displayed as "14 : 30 ". Each tick, once a second,
                        // also sets ConfirmTimeOut to "1".
                        textViewConfirmTime.setText("You are making the order as (" + String.format("%02d : %02d ",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + ") min before the expected preparation time.");
                        ConfirmTimeOut = "1";

                    }

                    @SuppressLint("SetTextI18n")
                    public void onFinish() {
                        ConfirmTimeOut = "0";
                        textViewConfirmTime.setText("You are making the order as  (00:00) min before the expected preparation time");
                    }

                }.start();
            } else {
                ConfirmTimeOut = "0";
                textViewConfirmTime.setText("You are making the order as  (00:00) min before the expected preparation time");
            }
        }
    }

    /**
     * Parses an HH:mm:ss string in the device time zone as a time on the epoch day and returns its
     * epoch milliseconds, or 0 if parsing fails. On a device in UTC, "00:00:01" gives 1000. In
     * other zones the value is shifted by the zone offset, which ConfirmOrderTime removes by
     * subtracting a value produced by the same kind of parse.
     */
    public long millisecondsFromLocalTime(String date) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        Date d = null;
        try {
            d = f.parse(date);
            long milliseconds = d.getTime();
            System.out.println("Date in milli :: " + milliseconds);
            return milliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Parses the same way as millisecondsFromLocalTime, here for the assignment time. A string
     * such as 14:00:00 followed by more characters still parses, since only a leading HH:mm:ss is
     * needed; unparsable text gives 0.
     */
    public long millisecondsFromApi(String date) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        Date d = null;
        try {
            d = f.parse(date);
            long milliseconds = d.getTime();
            System.out.println("Date in milli :: " + milliseconds);
            return milliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }


    /**
     * Fills the item container from two JSON arrays of the order, the item details and their
     * quantities, matched by index. The quantities array must therefore have at least as many
     * entries as the items array. An item with itembase.baseData gives one row per base; any other
     * item gives one row, priced as quantity times unit_price. A parse error is reported and ends
     * the loop, and rows already added stay.
     */
    public void getItems() {

        try {
            JSONArray menuItems = new JSONArray(sOrderListModel.getItemsArray());
            JSONArray menuItemOrder = new JSONArray(sOrderListModel.getItemQuanityArray());

            for (int j = 0; j < menuItems.length(); j++) {
                JSONObject itemObject = menuItems.getJSONObject(j);
                JSONObject itemMenuObject = menuItemOrder.getJSONObject(j);
                String itemName = itemObject.getString("name");
                Log.d("itemPrice", itemMenuObject.getString("itemamount"));
                Log.d("itemQty", itemMenuObject.getString("quantity"));

                if (itemObject.has("itembase") && itemObject.getJSONObject("itembase").has("baseData")) {

                    JSONArray baseArray = itemObject.getJSONObject("itembase").getJSONArray("baseData");
                    // An item with bases must also carry order_hunger.hungarlevelData with at
                    // least one entry per base, since both arrays are read at the same index.
                    JSONArray hungerLevelArray = itemObject.getJSONObject("order_hunger").getJSONArray("hungarlevelData");
                    JSONArray additionalArray = null;
                    if (itemObject.has("additionals") && itemObject.getJSONObject("additionals").has("additionalData")
                            && itemObject.getJSONObject("additionals").getJSONArray("additionalData").length() > 0) {
                        additionalArray = itemObject.getJSONObject("additionals").getJSONArray("additionalData");
                    }

                    for (int i = 0; i < baseArray.length(); i++) {

                        JSONObject base = baseArray.getJSONObject(i);
                        JSONObject hungerLevel = hungerLevelArray.getJSONObject(i);
                        JSONArray addtionalArray = null;
                        if (additionalArray != null && additionalArray.length() > 0) {
                            // additionalData holds one inner array per base, taken at that base's
                            // index. When it is absent or empty, no Extra line is added.
                            addtionalArray = additionalArray.getJSONArray(i);
                        }

                        // Inflated with no parent, so the layout's own root layout parameters are
                        // not applied, and addView gives the row the container's default
                        // parameters.
                        View preload_layout = getLayoutInflater().inflate(R.layout.order_item_layout, null);
                        TextView itemNameTextView = preload_layout.findViewById(R.id.orderlist_item_name_txt);
                        TextView itemQtyTextView = preload_layout.findViewById(R.id.orderlist_item_qty_txt);
                        TextView itemPriceTextView = preload_layout.findViewById(R.id.orderlist_item_price_txt);
                        TextView itemTotalPriceTextView = preload_layout.findViewById(R.id.orderlist_item_totalprice_txt);

                        String text = "";
                        String item_hunger_level = hungerLevel.getString("level");
                        // Example: item Pizza, level Medium, base Thin and extras Cheese and
                        // Olives, with selectedQuentity 2, give "2 X Pizza (Medium)\nBase:
                        // Thin\nExtra: Cheese,Olives". Extras are joined by a comma with no space.
                        text = itemName + " (" + item_hunger_level + ")";
                        text = text + "\nBase: " + base.getString("name");
                        // The row total is selectedQuentity times subAmount, so 2 × 4.50 = 9.0,
                        // formatted by DecimalFormatUtil. The unit price column shows subAmount.
                        Double totalAmount = Double.parseDouble(base.getString("selectedQuentity")) * Double.parseDouble(base.getString("subAmount"));
                        if (addtionalArray != null && addtionalArray.length() > 0) {
                            text = text + "\nExtra: ";
                            for (int k = 0; k < addtionalArray.length(); k++) {
                                if (k > 0) {
                                    text = text + "," + addtionalArray.getJSONObject(k).getString("name");
                                } else {
                                    text = text + addtionalArray.getJSONObject(k).getString("name");
                                }
                            }
                        }

                        itemNameTextView.setText(base.getString("selectedQuentity") + " X " + text);
                        itemQtyTextView.setText(base.getString("selectedQuentity"));
                        itemPriceTextView.setText(DecimalFormatUtil.format(Double.parseDouble(base.getString("subAmount"))));
                        itemTotalPriceTextView.setText(DecimalFormatUtil.format(totalAmount));
                        mLinearLayoutItems.addView(preload_layout);
                    }
                } else {

                    JSONArray additionalArray = null;
                    if (itemObject.has("additionals") && itemObject.getJSONObject("additionals").has("additionalData")
                            && itemObject.getJSONObject("additionals").getJSONArray("additionalData").length() > 0) {
                        additionalArray = itemObject.getJSONObject("additionals").getJSONArray("additionalData");
                    }

                    if (additionalArray != null && additionalArray.length() > 0) {

                        View extra_layout = getLayoutInflater().inflate(R.layout.order_item_layout, null);
                        TextView itemNameTextView = extra_layout.findViewById(R.id.orderlist_item_name_txt);
                        TextView itemQtyTextView = extra_layout.findViewById(R.id.orderlist_item_qty_txt);
                        TextView itemPriceTextView = extra_layout.findViewById(R.id.orderlist_item_price_txt);
                        TextView itemTotalPriceTextView = extra_layout.findViewById(R.id.orderlist_item_totalprice_txt);

                        // Items with extras but no base: the total is quantity times unit_price as
                        // a raw Double, for example 3 × 2.5 = 7.5. Both price columns show it
                        // after UtilityClass.unit. The quantity column is not set, and a special
                        // request is appended to the name when present.
                        Double totalAmount = Double.parseDouble(itemMenuObject.getString("quantity")) * Double.parseDouble(itemObject.getString("unit_price"));

                        if (itemObject.has("itemspecialrequest")) {

                            itemNameTextView.setText(itemMenuObject.getString("quantity") + " X " + itemName + "\nSpecial Request: "
                                    + itemObject.getJSONObject("itemspecialrequest").getString("request"));

                        } else {
                            itemNameTextView.setText(itemMenuObject.getString("quantity") + " X " + itemName);
                        }
                        itemPriceTextView.setText(UtilityClass.unit + totalAmount);
                        itemTotalPriceTextView.setText(UtilityClass.unit + totalAmount);
                        mLinearLayoutItems.addView(extra_layout);

                    } else {

                        View order_item_layout = getLayoutInflater().inflate(R.layout.order_item_layout, null);
                        TextView itemNameTextView = order_item_layout.findViewById(R.id.orderlist_item_name_txt);
                        TextView itemQtyTextView = order_item_layout.findViewById(R.id.orderlist_item_qty_txt);
                        TextView itemPriceTextView = order_item_layout.findViewById(R.id.orderlist_item_price_txt);
                        TextView itemTotalPriceTextView = order_item_layout.findViewById(R.id.orderlist_item_totalprice_txt);

                        // Plain items: the price column shows unit_price as received, and the
                        // total is quantity × unit_price formatted, for example 2 × 3.25 = 6.5.
                        itemNameTextView.setText(itemMenuObject.getString("quantity") + " X " + itemName);
                        itemQtyTextView.setText(itemMenuObject.getString("quantity"));
                        itemPriceTextView.setText(itemObject.getString("unit_price"));
                        itemTotalPriceTextView.setText(DecimalFormatUtil.format(Double.parseDouble(itemMenuObject.getString("quantity")) * Double.parseDouble(itemObject.getString("unit_price"))));
                        mLinearLayoutItems.addView(order_item_layout);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("a", "error is " + e);
            ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "ReceiptPreViewActivity", e.toString(), "setData");
        }
    }


    /**
     * Fetches the live orders over REST. It passes the text from the sendData1 reply as data,
     * together with the user, kitchen, area, local date and time, time zone and an fcm value of
     * "1". Retrofit calls back on the main thread, where the matching order's status resets the
     * action panels.
     */
    private void getliveordersApi(String data) {
        displayCustomProgress();

        String userType = UtilityClass.userType;
        String userId = UtilityClass.userId;
        String userKitchenID = UtilityClass.kitchenId;
        String loggeduser = UtilityClass.userId;
        String kith_area = UtilityClass.kitchenAreaId;
        String dateTime = DateFormatUtil.getDate();
        String local_time = DateFormatUtil.getTime();

        String userZone = DateFormatUtil.getTimeZone();
        String fcm = "1";
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getLiveOrders(data, userType,
                userId, userKitchenID, loggeduser, kith_area, dateTime, local_time, userZone, fcm);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("getliveorders", "" + response.body());
                dismissCustomProgress();
                // Every field read below with getString, getJSONObject or getDouble must be
                // present in each order. A missing key or an unparsable number throws, and the
                // catch only logs it. Orders after the failing one, possibly including the one
                // this screen shows, are then skipped.
                try {
                    // A null body, which Retrofit gives for an unsuccessful HTTP status, throws
                    // here and ends in the same catch.
                    JSONObject result = new JSONObject(response.body().toString());
                    JSONArray orders = result.getJSONObject("getliveorders").getJSONArray("orders");
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject orderObject = orders.getJSONObject(i);
                        String deleveredTime = orderObject.getString("dateTZ");
                        DateFormatUtil.convertUTCToLocal(deleveredTime);
                        String tsInOrderFormat;

                        String kitchenId = orderObject.getString("kitchen_areas_id");
                        String PrepairTimeCount = orderObject.getString("ttm");
                        String Assignekitchentime = orderObject.getString("assignekitchentimeadminapp");
                        Log.d("PrepairTimeCount", "PrepairTimeCount" + PrepairTimeCount);
                        Log.d("Assignekitchentime", "Assignekitchentime" + Assignekitchentime);


                        String utcDate = orderObject.getString("dateTime_UTC");
                        tsInOrderFormat = DateFormatUtil.convertUTCToLocal(utcDate);
                        String utcDateWithDay = orderObject.getString("dateTime_UTC");

                        String UtcTime = DateFormatUtil.convertNewUTCToLocal(utcDateWithDay);

                        String orderDate = orderObject.getString("date");
                        String ORDERDATE = DateFormatUtil.parseDateToddMMyyyy(orderDate);
                        Log.d("OrderdataApi", ORDERDATE);
                        String totalAmount = orderObject.getString("totalAmount");
                        String specialnstructionOrder = orderObject.getString("specialRequest");
                        String cash = orderObject.getString("cashInfo");
                        String warn = orderObject.getString("warnInfo");

                        String pickup_address = orderObject.getString("pickup_address");
                        JSONObject credit_type = new JSONObject(orderObject.getString("credit_type"));
                        String twAmount = credit_type.getString("TW");
                        String rwAmount = credit_type.getString("RW");
                        String daAmount = credit_type.getString("DA");
                        String fee = credit_type.getString("fee");

                        String menuItems = orderObject.getString("menuItems");
                        String menuItemOrder = orderObject.getString("menuItemOrders");
                        // Adds the TW, RW and DA credit amounts from credit_type to the order
                        // total; 20 + 1 + 0.5 + 2 gives 23.5, kept as the text "23.5".
                        Double amountDouble = Double.parseDouble(totalAmount) + Double.parseDouble(twAmount) + Double.parseDouble(rwAmount) + Double.parseDouble(daAmount);
                        String actualTotalAmount = "" + amountDouble;

                        String cashbackAmount = orderObject.getString("cashbackAmount");
                        String finalTaxAmount = orderObject.getString("finalTaxAmount");

                        String totalRoundOffAmount = orderObject.getString("totalRoundOffAmount");
                        String kitchenArea = orderObject.getJSONObject("kitchenArea").getString("area");
                        String kitchenLatitude = orderObject.getJSONObject("kitchenArea").getString("latitude");
                        String kitchenLongitude = orderObject.getJSONObject("kitchenArea").getString("longitude");
                        String branchName = orderObject.getJSONObject("kitchenArea").getString("branchname");

                        String order_id = orderObject.getString("id");
                        // Only the first order in the response is recorded as
                        // UtilityClass.lastOrderId, whichever order this screen shows.
                        if (i == 0) {
                            UtilityClass.lastOrderId = order_id;
                        }
                        String status = orderObject.getString("status");

                        String isNew = orderObject.getString("is_new");
                        String orderStatus = orderObject.getString("orderStatus");

                        JSONObject JSuserName = orderObject.getJSONObject("user");
                        String userName = JSuserName.getString("firstname");
                        String phoneno = JSuserName.getString("phonenumber");

                        // Each piece is added only when it is non-empty, and the street also only
                        // when it is not the text "null". Unit 5, an empty business, street High
                        // St, region North and city Town give "5, High St, North\nTown". With an
                        // empty unit, the result starts with ", ".
                        String deliveryAddressComplete = "";
                        JSONObject JSdeliveryAddress = orderObject.getJSONObject("deliveryAddress");
                        if (JSdeliveryAddress.getString("unitNumber").length() > 0) {
                            deliveryAddressComplete = deliveryAddressComplete + JSdeliveryAddress.getString("unitNumber");
                        }
                        if (JSdeliveryAddress.getString("businessName").length() > 0) {
                            deliveryAddressComplete = deliveryAddressComplete + ", " + JSdeliveryAddress.getString("businessName");
                        }
                        if (!JSdeliveryAddress.getString("streetName").equalsIgnoreCase("null") && JSdeliveryAddress.getString("streetName").length() > 0) {
                            deliveryAddressComplete = deliveryAddressComplete + ", " + JSdeliveryAddress.getString("streetName");
                        }
                        if (JSdeliveryAddress.getString("region").length() > 0) {
                            deliveryAddressComplete = deliveryAddressComplete + ", " + JSdeliveryAddress.getString("region");
                        }
                        if (JSdeliveryAddress.getString("city").length() > 0) {
                            deliveryAddressComplete = deliveryAddressComplete + "\n" + JSdeliveryAddress.getString("city");
                        }

                        String addressType = "0";
                        // addressType stays "0" when the customer phone is all digits. A phone
                        // containing any other character, or an empty phone, which the pattern
                        // does not match, sets it to the delivery address's phonenumber.
                        if (!phoneno.matches("[0-9]+")) {
                            addressType = JSdeliveryAddress.getString("phonenumber");
                        }
                        String userLatitude = JSdeliveryAddress.getString("latitude");
                        String userLongitude = JSdeliveryAddress.getString("longitude");
                        Log.d("User Lat", "..." + JSdeliveryAddress.getString("latitude"));
                        Log.d("User Lng", "..." + JSdeliveryAddress.getString("longitude"));
                        Log.d("Kitchin Lat", "..." + kitchenLatitude);
                        Log.d("Kitchin Lng", "..." + kitchenLongitude);
                        if (orderObject.has("lastDriverLatitude") && orderObject.has("lastDriverLongitude")) {
                            String driver_latitude = orderObject.getString("lastDriverLatitude");
                            String driver_longitude = orderObject.getString("lastDriverLongitude");
                            Log.d("driver_latitude", "..." + driver_latitude);
                            Log.d("driver_longitude", "..." + driver_longitude);
                        }

                        int totalNumberOfItems = orderObject.getJSONArray("menuItemOrders").length();

                        String delivery_time = orderObject.getString("delivery_time");
                        String pickupDetailData = orderObject.getString("pickupData");
                        String delivery_type = orderObject.getString("delivery_type");
                        JSONObject pickupData;
                        // pickupData is a JSON string. When it is non-empty it must contain the
                        // four start and end time fields, and pickupnow is read only when it is
                        // present and not null.
                        if (pickupDetailData.length() > 0) {
                            pickupData = new JSONObject(pickupDetailData);
                            String start_time = pickupData.getString("start_time");
                            String start_midday = pickupData.getString("start_midday");
                            String end_time = pickupData.getString("end_time");
                            String end_midday = pickupData.getString("end_midday");
                            if (!pickupData.isNull("pickupnow")) {
                                boolean pickupnoww = pickupData.getBoolean("pickupnow");
                            }
                        }

                        JSONObject kitchenDetail = orderObject.getJSONObject("kitchen");
                        String isPickupOrders = kitchenDetail.getString("isPickupOrders");
                        String kitchenName = kitchenDetail.getString("name");

                        Double distanceFees = orderObject.getDouble("feeafterdistance");


                        JSONObject kitchenObject = orderObject.getJSONObject("kitchen");
                        String minimumCartValue = kitchenObject.getString("minimum_cart_amount");
                        String minimumcartFee = kitchenObject.getString("minimum_cart_fee");
                        // minimum_cart_fee must be a numeric string, because parseFloat throws
                        // otherwise and stops the loop.
                        minimumcartFee = DecimalFormatUtil.format(Float.parseFloat(minimumcartFee));

                        String cashInfo = orderObject.getString("cashInfo");
                        String warnInfo = orderObject.getString("warnInfo");

                        // Status table for the order this screen shows, read from the fresh
                        // response rather than from the model. 205 shows assign driver and 202
                        // shows kitchen submit. 204 shows ready to pickup for delivery type "3"
                        // and assign driver for other types. 309 shows the pickup pair for type 3
                        // and the mark pair for others. 310 hides the action panels, 301 shows the
                        // mark pair, 400, 103 and 203 finish the screen, and an empty status shows
                        // the pickup pair.
                        if (orderObject.getString("id").equalsIgnoreCase(sOrderListModel.getOrderId())) {

                            String deliverymessage = orderObject.getString("status");
                            if (deliverymessage.equals("205")) {
                                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                assignDriverLinearLayout.setVisibility(View.VISIBLE);

                            } else if(deliverymessage.equalsIgnoreCase("202")){
                                kitchenSubmitLinearLayout.setVisibility(View.VISIBLE);
                                assignDriverLinearLayout.setVisibility(View.GONE);
                                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                onTheWayLayout.setVisibility(View.GONE);
                            }
                            else if (deliverymessage.equalsIgnoreCase("204")) {

                                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                if(delivery_type.equals("3")){
                                    readyToPickupLinearLayout.setVisibility(View.VISIBLE);
                                    assignDriverLinearLayout.setVisibility(View.GONE);
                                }else {
                                    assignDriverLinearLayout.setVisibility(View.VISIBLE);
                                    readyToPickupLinearLayout.setVisibility(View.GONE);
                                }
                                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                onTheWayLayout.setVisibility(View.GONE);

                            }else if (deliverymessage.equalsIgnoreCase("309")) {
                                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                assignDriverLinearLayout.setVisibility(View.GONE);
                                if(delivery_type.equals("3")){
                                    pickupAsDeliveredLinearLayout.setVisibility(View.VISIBLE);
                                    pickupAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                }else {
                                    markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                    markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                                }
                                readyToPickupLinearLayout.setVisibility(View.GONE);

                            } else if (deliverymessage.equals("310")) {

                                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                assignDriverLinearLayout.setVisibility(View.GONE);
                                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                onTheWayLayout.setVisibility(View.GONE);
                                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                // Statuses 310 and 301 close the driver picker if one was created.
                                if (mDialogDriverList != null)
                                    mDialogDriverList.dismiss();

                            } else if (deliverymessage.equals("301")) {

                                assignDriverLinearLayout.setVisibility(View.GONE);
                                pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                                pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                                markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                if (mDialogDriverList != null)
                                    mDialogDriverList.dismiss();

                            } else if (deliverymessage.equals("400")) {
                                finish();
                                dismissCustomProgress();
                            } else if (deliverymessage.equals("103")) {
                                finish();
                            } else if (deliverymessage.equals("203")) {
                                finish();
                            } else if (deliverymessage.equals("204")) {
                                kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                assignDriverLinearLayout.setVisibility(View.VISIBLE);
                                readyToPickupLinearLayout.setVisibility(View.GONE);
                                markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                onTheWayLayout.setVisibility(View.GONE);
                            } else if (deliverymessage.equals("")) {
                                readyToPickupLinearLayout.setVisibility(View.GONE);
                                pickupAsDeliveredLinearLayout.setVisibility(View.VISIBLE);
                                pickupAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                            }

                        }


                    }
                } catch (Exception e) {
                    Log.d("a", "exc send order " + e);

                }
            }

            // On a network failure the loading dialog closes and the panels keep their current
            // state.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissCustomProgress();
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });

    }

    /**
     * Builds a fresh non-cancelable loading dialog with an animated GIF, loaded through Ion from
     * the loadingadmin drawable by an android.resource URI built from the package name. It must be
     * called on the main thread. Every caller here runs from a click handler or a runOnUiThread
     * block.
     */
    private void displayCustomProgress() {
        customProgress = new Dialog(this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView loadingGif = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName = getPackageName();
        Builders.IV.F<?> builder = Ion.with(loadingGif).animateGif(AnimateGifMode.ANIMATE);
        builder.load("android.resource://" + PackageName + "/" + R.drawable.loadingadmin).withBitmapInfo();

        customProgress.setCancelable(false);
        customProgress.show();
    }

    /**
     * The null check covers calls made before any request has shown a dialog, such as an early
     * onError or onBackPressed. Dismissing a dialog that is not showing does nothing.
     */
    private void dismissCustomProgress() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    /**
     * Detaches the two reply listeners that the actions re-attach, then finishes without calling
     * super. The driver-list and error listeners stay attached until onDestroy.
     */
    @Override
    public void onBackPressed() {
        SocketUtil.socket.off("requestOrderCallback", requestOrderCallback);
        SocketUtil.socket.off("sendData1", sendData1);
        finish();
        dismissCustomProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver);
        // The listeners from onCreate leave the shared socket with this screen, however it closes.
        SocketUtil.socket.off("getAssigneDriverList", assignDriverList);
        SocketUtil.socket.off("requestOrderCallback", requestOrderCallback);
        SocketUtil.socket.off("sendData1", sendData1);
        SocketUtil.socket.off("error", onError);
    }
}
