package com.mivemex.emenuliveorders.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.LiveOrderDetailActivity;
import com.mivemex.emenuliveorders.activities.MapsOrderActivity;
import com.mivemex.emenuliveorders.activities.PrintReceiptActivity;
import com.mivemex.emenuliveorders.fcm_services.MyFirebaseMessagingService;
import com.mivemex.emenuliveorders.fragements.PrinterSettingFragment;
import com.mivemex.emenuliveorders.models.DriverListModel;
import com.mivemex.emenuliveorders.models.LiveOrderListModel;
import com.mivemex.emenuliveorders.models.SpnModelsItem;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.CustomProgress;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.DecimalFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.mivemex.emenuliveorders.utils.timerbutton.TimerButton;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import io.socket.emitter.Emitter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works on the caller's list itself: mArrayListOrders is the list passed to the constructor, not a
 * copy, so the removals and status edits made by the socket listeners and getliveordersApi change
 * the caller's list as well. Each such edit is followed by notifyDataSetChanged, which binds every
 * visible row again from the edited entries.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Used as an Activity in several places: every socket listener casts it to Activity for
     * runOnUiThread, and the print path casts it for printJobListener and the accept reply
     * finishes it. A context that is not an Activity makes those casts throw ClassCastException.
     */
    private Context mContext;
    private ArrayList<LiveOrderListModel> mArrayListOrders;

    private Dialog orderDialog;
    /**
     * Holds only the progress dialog shown last. displayCustomProgress builds a new dialog on each
     * call and overwrites this field, and dismissCustomProgress closes whatever the field points
     * at, so two shows with no dismiss between them leave the first dialog with no reference here.
     */
    private Dialog customProgress;
    /**
     * Assigned each time the driver-list dialog is built in the assignDriverList listener. Being
     * static, it is shared by every adapter instance and points at the RecyclerView inside the
     * driver dialog built most recently.
     */
    public static RecyclerView driverListRecyclerView;
    /**
     * Replaced with a new list on every driver-list reply, filled from the reply's "data" array
     * and handed to the DriverListAdapter of the dialog built for that reply.
     */
    ArrayList<DriverListModel> driverArrayList;


    /**
     * The viewHolder and position fields hold whichever row was bound last, not a fixed row.
     * getliveordersApi changes the viewHolder's buttons only while it shows the refetched order;
     * the status-area handlers read both fields.
     * Handlers that read the parameter i read their own row.
     */
    private ViewHolder viewHolder;
    private int position;

    /**
     * Set to true once an assign-driver tap has sent its request, which makes further taps
     * no-ops. The driver-list listener resets it after showing the dialog, and so do the dialog's
     * close buttons.
     */
    Boolean assignDriverButton = false;
    /**
     * Set to true by an assign-driver tap that sends its request. The driver-list listener builds
     * and shows the dialog only while this is true and sets it back to false, so a driver-list
     * reply that arrives with no tap before it is parsed but shows nothing. The close buttons and
     * the choose button also clear it.
     */
    Boolean dailoshow = false;
    /**
     * Kept as a field so the OK button's listener inside the dialog can dismiss it; a new dialog
     * replaces it on every tap on the status area of a status "311" row.
     */
    private Dialog orderCancelByCustomer;
    /**
     * Id of the order whose accept was sent last. The accept taps set it; the accept and reject
     * replies clear it to "", and getliveordersApi clears it on each pass of its search loop that
     * does not match.
     */
    private String clickOrderId = "";
    private String clickOrderId1 = "";
    private Boolean strCallApi = true;

    /**
     * Preparation time in minutes that the accept taps send as "timeTaken". It belongs to the
     * adapter, not to a row, so the plus and minus buttons of any card change it for every card:
     * tapping plus three times on one card and then accepting another card sends "13".
     */
    private int Count = 10;
    /**
     * One expand flag for the manage-status panel, shared by all rows. After the panel is opened
     * on one card, the first tap on a different card sees true and hides that card's panel, which
     * was already hidden if never opened, so that card needs a second tap to open.
     */
    private boolean datamanage = false;
    String typeOfSocketCall = "";


    /**
     * These carry the order id and customer number for the driver-assign emit. The kitchen-submit
     * and assign-driver taps write them, so the choose-driver button sends the order last tapped.
     */
    private String OrderId = "";
    private String CustomerMobileNumber = "";


    /**
     * Keeps the caller's context and list as given. The context must be an Activity (see
     * mContext), and SocketUtil.socket must already be set, since on() is called on it before the
     * constructor returns.
     */
    public OrderListAdapter(Context context, ArrayList<LiveOrderListModel> arrayListOrders) {
        mContext = context;
        mArrayListOrders = arrayListOrders;
        // Both listeners go on the shared static SocketUtil.socket. A Socket.IO emitter keeps a
        // listener until off() is called, and each further on() call for the same event adds
        // another entry, so the taps below take a listener off before they add it again, and
        // onDetachedFromRecyclerView takes the push and accept listeners off when a reload
        // replaces this adapter.
        SocketUtil.socket.on("sendData1", sendData1);
        SocketUtil.socket.on("getAssigneDriverList", assignDriverList);
    }

    /**
     * A reload gives the list a new adapter. The one it replaces stops refetching on pushes and
     * stops handling accept replies, so each push and reply is handled once for the list.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        SocketUtil.socket.off("sendData1", sendData1);
        // off() removes only this adapter's listener objects, so another adapter's listeners for
        // the same events stay. Removing the accept callback is harmless when no accept tap ever
        // registered it: nothing is removed then.
        SocketUtil.socket.off("setKitchenAccpectCallback", setKitchenAccpectCallback);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the view itself, while the parent still
        // supplies the layout parameters for the inflated root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_order_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds a recycled holder from scratch, since a holder may carry any earlier row's visibility,
     * text and listeners. The steps run in order: cancel the holder's timers, reset the spinner
     * and step buttons, fill the texts, choose the action buttons, render the items through
     * setExpanded, set the status text and preparing timer, attach the click handlers, and start
     * the accept countdown. Handlers that read the parameter i act on the row bound here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        this.viewHolder = viewHolder;
        this.position = i;
        // Timers are cancelled before new ones start: a running CountDownTimer keeps writing into
        // this holder's views, which now show another order, and both timers may be started again
        // further down.
        if (viewHolder.preparingTimer != null) {
            viewHolder.preparingTimer.cancel();
        }
        if (viewHolder.acceptTimer != null) {
            viewHolder.acceptTimer.cancel();
        }
        Log.d("i", String.valueOf(i));
        Log.d("position", String.valueOf(position));


        // Fixed choices shown in the spinner. The accept handlers in this method read Count, not
        // the spinner's selection, so picking a value here changes nothing that is sent.
        String[] preparingTimes = new String[]{
                "10",
                "20",
                "30",
                "40",
                "50"
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, preparingTimes);
        viewHolder.order_conform_spinner_layout.setAdapter(adapter);
        viewHolder.order_conform_spinner_layout.requestFocus();


        viewHolder.linearlayoutmange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The panel and the arrow icon flip together; the shared flag decides which way,
                // not the state of this card.
                if (datamanage) {
                    viewHolder.linearlayoutmanagestutas.setVisibility(View.GONE);
                    viewHolder.imageViewspinner.setImageResource(R.drawable.ic_down_arrow);
                    datamanage = false;
                } else {
                    viewHolder.linearlayoutmanagestutas.setVisibility(View.VISIBLE);
                    viewHolder.imageViewspinner.setImageResource(R.drawable.ic_up_arrow);
                    datamanage = true;
                }

            }
        });
        viewHolder.imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button stops at 10: from 12, two taps give 11 and then 10, and a third
                // tap does nothing. Only this card's label is updated while Count is shared, so
                // after another card's buttons were used a card's label can differ from Count.
                if (Count != 10) {
                    Count--;
                    viewHolder.textViewMins.setText(Count + " mins");
                }
            }
        });
        viewHolder.imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // No upper bound here; each tap adds one minute to the shared Count and shows it
                // on this card only.
                Count++;
                viewHolder.textViewMins.setText(Count + " mins");
            }
        });


        // Everything below runs in one try block. A failed number parse, or a substring on a
        // string that is too short, throws, ends the bind at that point and is only logged, so the
        // views and click handlers after it keep what the holder had before.
        try {
            viewHolder.customerName.setText(mArrayListOrders.get(i).getCustomerName());
            // Made visible first because a type "1" order hides it and the holder may come back
            // from such a row.
            viewHolder.deliveryTimeTextView.setVisibility(View.VISIBLE);
            // Delivery type "1" shows the now label and no time; "2" shows the later label; any
            // other value, "3" included, shows the pick-up label. All but "1" show the first 10
            // characters of getOrderDate, then on a new line the slot built from start time, start
            // midday, end time and end midday, for example "11:00 AM - 11:30 AM".
            if (mArrayListOrders.get(i).getDeleveryType().equalsIgnoreCase("1")) {
                viewHolder.deleveryTypeTextView.setText(mContext.getResources().getString(R.string.delivery_now));
                viewHolder.deliveryTimeTextView.setText("");
                viewHolder.deliveryTimeTextView.setVisibility(View.GONE);
            } else if (mArrayListOrders.get(i).getDeleveryType().equalsIgnoreCase("2")) {
                viewHolder.deleveryTypeTextView.setText(mContext.getResources().getString(R.string.delivery_later));
                viewHolder.deliveryTimeTextView.setText(mArrayListOrders.get(i).getOrderDate().substring(0, 10) + "\n" + mArrayListOrders.get(position).getStartTIme() + " " + mArrayListOrders.get(position).getStartMidday() + " - " + mArrayListOrders.get(position).getEndTime() + " " + mArrayListOrders.get(position).getEndMidday());
            } else {
                viewHolder.deleveryTypeTextView.setText(mContext.getResources().getString(R.string.pick_up));

                viewHolder.deliveryTimeTextView.setText(mArrayListOrders.get(i).getOrderDate().substring(0, 10) + "\n" + mArrayListOrders.get(position).getStartTIme() + " " + mArrayListOrders.get(position).getStartMidday() + " - " + mArrayListOrders.get(position).getEndTime() + " " + mArrayListOrders.get(position).getEndMidday());

            }


            // Type "3" orders use the pickup button set; all other types use the delivery set.
            // Each branch sets visibility explicitly because holders are recycled. Delivery orders
            // hide ready-to-pickup first; any other layout a branch does not mention keeps
            // whatever the previous row left on it.
            if (mArrayListOrders.get(position).getDeleveryType().equalsIgnoreCase("3")) {
                // For pick-up orders, status "309" shows the picked-up and not-picked-up buttons,
                // "202" the kitchen-submit button, and "204" or any other status the
                // ready-to-pickup button.
                if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("309")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.readyToPickupLinearLayout.setVisibility(View.GONE);

                } else if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("202")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                } else if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("204")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.readyToPickupLinearLayout.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.readyToPickupLinearLayout.setVisibility(View.VISIBLE);

                }
            } else {
                viewHolder.readyToPickupLinearLayout.setVisibility(View.GONE);
                // For delivery orders, "202" shows kitchen submit and "204" assign driver; the
                // later statuses show the mark-as-delivered and mark-as-undelivered buttons in
                // different combinations, with "310" showing only mark-as-delivered.
                if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("202")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                } else if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("204")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.readyToPickupLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                    viewHolder.orderStatusTextView.setText("Ready");

                } else if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("303")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);

                } else if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("304")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                } else if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("301")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                } else if (mArrayListOrders.get(position).getStatus().equalsIgnoreCase("310")) {
                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);

                } else {

                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                }
            }
            // Renders this order's item lines and totals, then marks the entry expanded and
            // records this row index in UtilityClass.sameIndexExpandView, which the status-area
            // tap compares against later.
            setExpanded(viewHolder, position, position);


            viewHolder.customerAddress.setText(mArrayListOrders.get(position).getCustomerAddress());
            Log.e("Delevary Address", "" + mArrayListOrders.get(position).getCustomerAddress());

            viewHolder.branchNameTextView.setText(mArrayListOrders.get(position).getBranchName());
            viewHolder.orderKitchenname.setText(mArrayListOrders.get(position).getBranchName());
            viewHolder.branchAddressTextView.setText(mArrayListOrders.get(position).getKitchenArea());
            viewHolder.textViewPaymentType.setText(mArrayListOrders.get(position).getPaymentType());

            viewHolder.customerMobile.setText(mArrayListOrders.get(i).getCustomerMobile());

            // Normalises the stored amount before it is shown or printed: "12" becomes "12.00" and
            // is written back into the model, while "12.5" stays as it is. The check only looks
            // for a dot, so later binds and the receipt see the padded value.
            if (!mArrayListOrders.get(i).getTotalAmount().contains(".")) {
                mArrayListOrders.get(i).setTotalAmount(mArrayListOrders.get(i).getTotalAmount() + ".00");
            }

            // The wallet and pay rows hide only when the RW string is exactly "0"; any other
            // value, "0.00" included, shows them, with the amount after "-" and UtilityClass.unit.
            if (mArrayListOrders.get(i).getRW().equals("0")) {
                viewHolder.wallet_ammount_expand_linearlayout.setVisibility(View.GONE);
                viewHolder.pay_ammount_expand_linearlayout.setVisibility(View.GONE);
            } else {
                viewHolder.wallet_ammount_expand_linearlayout.setVisibility(View.VISIBLE);
                viewHolder.pay_ammount_expand_linearlayout.setVisibility(View.VISIBLE);
                viewHolder.wallet_ammount_expand_textview.setText("-" + UtilityClass.unit + " " + mArrayListOrders.get(i).getRW());
            }
            // Parsed as a double for the collapsed total and as a float for the expanded total and
            // pay rows below; a non-numeric amount throws NumberFormatException and ends the bind.
            viewHolder.totalAmount.setText(DecimalFormatUtil.format(Double.valueOf(Double.parseDouble(mArrayListOrders.get(i).getTotalAmount()))));
            viewHolder.mTextViewOrderId.setText(mContext.getResources().getString(R.string.ID) + " : " + mArrayListOrders.get(position).getOrderId());
            viewHolder.totalItem.setText(mArrayListOrders.get(i).getItemCount() + " " + mContext.getResources().getString(R.string.items));
            // Splits getLatterOrderDate at index 10: with "dd-MM-yyyy hh:mm a" the first part is
            // the date and the rest keeps its leading space, giving the date, "  : " and " hh:mm
            // a". A string shorter than 10 characters throws.
            viewHolder.orderDateTime.setText(mArrayListOrders.get(i).getLatterOrderDate().substring(0, 10) + "  : " + mArrayListOrders.get(i).getLatterOrderDate().substring(10));

            viewHolder.totalAmountExpandTextView.setText(DecimalFormatUtil.format(Float.valueOf(Float.parseFloat(mArrayListOrders.get(i).getTotalAmount()))));

            // The cashback and discount rows are hidden only when the value is exactly "0", or a
            // cashback is not known ("null"). "0.00" counts as nonzero and is shown, also on a
            // recycled row that hid it before.
            if (!mArrayListOrders.get(i).getCashbackAmount().equalsIgnoreCase("0") && !mArrayListOrders.get(i).getCashbackAmount().equalsIgnoreCase("null")) {
                viewHolder.cashbackAmountLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.cashbackAmountExpandeTitle.setText(mContext.getResources().getString(R.string.cashback_amount));
                viewHolder.cashbacktAmountExpandeTextView.setText(DecimalFormatUtil.format(Float.valueOf(Float.parseFloat(mArrayListOrders.get(i).getCashbackAmount()))));
            } else {
                viewHolder.cashbackAmountLinearLayout.setVisibility(View.GONE);
            }
            // The discount row is shown when DA is anything but "0" and prints it after " -", so a
            // DA of "5" shows as " -" followed by the formatted 5.
            if (!mArrayListOrders.get(i).getDA().equalsIgnoreCase("0")) {
                viewHolder.discountAmountLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.discountAmountExpandeTitle.setText(mContext.getResources().getString(R.string.discount_amount));
                viewHolder.discountAmountExpandeTextView.setText(" -" + DecimalFormatUtil.format(Float.valueOf(Float.parseFloat(mArrayListOrders.get(i).getDA()))));

            } else {
                viewHolder.discountAmountLinearLayout.setVisibility(View.GONE);
            }
            viewHolder.payAmountExpandeTextView.setText(DecimalFormatUtil.format(Float.valueOf(Float.parseFloat(mArrayListOrders.get(i).getTotalAmount()))));
            if (mArrayListOrders.get(i).getIsNew().equals("0")) {
                viewHolder.customerName.setTextColor(Color.parseColor("#ff6969"));
            }

            // These three stay empty or null unless the status is "100"; for any other status
            // diffday stays null and finalDeliveryDate1 below is null.
            String strDiffday = "";
            String finalDeliveryDate = null;
            Long diffday = null;
            if (mArrayListOrders.get(i).getStatus().equals("100")) {
                viewHolder.orderCheckedLayout.setVisibility(View.VISIBLE);
                viewHolder.orderStatusLinearLayout.setVisibility(View.GONE);
                viewHolder.orderStatusTextView.setVisibility(View.GONE);
                viewHolder.linearlayoutotherStatus.setVisibility(View.GONE);


                // Stops MyFirebaseMessagingService.mediaPlayer when one exists; the looping
                // LiveOrderActivity.mPlayer is the player started for new orders further down.
                if (MyFirebaseMessagingService.mediaPlayer != null) {
                    MyFirebaseMessagingService.mediaPlayer.stop();
                }

                strDiffday = mArrayListOrders.get(i).getLatterOrderDate().substring(0, 10);
                Log.d("Days:", strDiffday);
                finalDeliveryDate = mArrayListOrders.get(i).getOrderDate().substring(0, 10);
                Log.d("DeliveryDate:", finalDeliveryDate);
                Log.d("finalDate", "" + DateFormatUtil.getNewDate() + "..." + finalDeliveryDate);


                // Both dates are read as "dd-MM-yyyy" from their first 10 characters. diffday is
                // the whole days from the date in getLatterOrderDate to the date in getOrderDate:
                // two days later gives 172,800,000 ms and 2, the same day gives 0. A parse failure
                // is logged, diffday stays null and the bind goes on.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date d1 = null;
                Date d2 = null;

                try {
                    d1 = sdf.parse(strDiffday);
                    d2 = sdf.parse(finalDeliveryDate);
                    long diff = d2.getTime() - d1.getTime();
                    // TimeUnit conversion drops the remainder, so a span of 47 hours counts as 1
                    // day and 23 hours as 0.
                    diffday = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
                    Log.d("Days:", String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)));
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.d("DaysException:", e.toString());
                }
            } else {
                // Any status other than "100": the accept panel hides, the status text and
                // other-status area show, and the driver call icon hides until status "310" or
                // "301" shows it again below.
                viewHolder.orderCheckedLayout.setVisibility(View.GONE);
                viewHolder.orderStatusTextView.setVisibility(View.VISIBLE);
                viewHolder.linearlayoutotherStatus.setVisibility(View.VISIBLE);
                viewHolder.orderStatusLinearLayout.setVisibility(View.GONE);
                viewHolder.imageViewDriverCall.setVisibility(View.GONE);
                viewHolder.orderStatusTextView.setText(mArrayListOrders.get(i).getOrderStatus());
                String orderstatus = mArrayListOrders.get(i).getOrderStatus();
                Log.d("orderStatusorderStatus", mArrayListOrders.get(i).getOrderStatus());

                // The status name from the server is shown as given, except that "Order Accept",
                // in any letter case, becomes the localised accepted string.
                if (orderstatus.equalsIgnoreCase("Order Accept")) {
                    viewHolder.orderStatusTextView.setText(mContext.getResources().getString(R.string.order_accepted));
                }
                if (orderstatus.equalsIgnoreCase("Preparing")) {
                    viewHolder.orderStatusLinearLayout.setVisibility(View.GONE);

                    Log.d("orderStatusTextView", "" + orderstatus);
                    Log.d("orderStatusTextView", "" + mArrayListOrders.get(i).getStatus());

                    // Inside the preparing case a status of "204" shows "Ready" and starts no
                    // timer; any other status counts down the preparation time.
                    if (mArrayListOrders.get(i).getStatus().equals("204")) {
                        viewHolder.orderStatusTextView.setText("Ready");
                    } else {
                        // Now is rendered as UTC wall-clock time and then compared with the time
                        // after "T" in the kitchen assignment timestamp. Both strings go through
                        // the same HH:mm:ss parser in the device zone, so the zone offset cancels
                        // when they are subtracted.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String formattedDate = sdf.format(new Date());
                        Log.d("formattedDate", formattedDate);


                        Long LocalMiliSecond = millisecondsFromLocalTime(formattedDate);
                        Log.d("LocalMiliSecond", String.valueOf(LocalMiliSecond));

                        String prepairTime = mArrayListOrders.get(i).getPrepairTimeCount();
                        // getPrepairTimeCount must be a whole number of minutes; anything else
                        // throws NumberFormatException and ends the bind.
                        long actualTimeInMin = Long.parseLong(prepairTime);


                        long AssnMiliSecond = 0;
                        String assignetasetime = mArrayListOrders.get(i).getAssignekitchentime();
                        Log.d("assigiede", assignetasetime);

                        // The kitchen assignment time is split at "T" and the part after it is
                        // parsed as HH:mm:ss; a string without "T" throws
                        // ArrayIndexOutOfBoundsException. SimpleDateFormat stops at the end of its
                        // pattern, so a part such as "12:30:00.000Z" reads as 12:30:00. A null
                        // time leaves AssnMiliSecond at 0.
                        if (assignetasetime != null) {
                            String[] parts = assignetasetime.split("T");
                            String part1 = parts[0];
                            String part2 = parts[1];
                            Log.d("secondPart", part2);
                            AssnMiliSecond = millisecondsFromApi(part2);
                            Log.d("AssnMiliSecond", String.valueOf(AssnMiliSecond));

                        }
                        long actualTimeInLong = TimeUnit.MINUTES.toMillis(actualTimeInMin);
                        Long diffreneceTime = LocalMiliSecond - AssnMiliSecond;

                        Log.d("diffreneceTime", String.valueOf(diffreneceTime));
                        long remaingTimeTime = 0;

                        // Remaining time is the preparation time minus the time since assignment.
                        // With 20 minutes (1,200,000 ms), now 12:35:00 and assigned 12:30:00, the
                        // difference is 300,000 ms and the timer starts at 900,000 ms. A negative
                        // difference, as when the assignment read 23:55:00 and now reads 00:05:00,
                        // leaves the remaining time at 0.
                        if (diffreneceTime >= 0) {
                            remaingTimeTime = actualTimeInLong - diffreneceTime;
                            Log.d("remaingTimeTime", String.valueOf(remaingTimeTime));
                        }
                        // A remaining time of 0 still starts the timer, which finishes at once and
                        // shows "(00:00)"; a negative one, once the preparation time has passed,
                        // takes the else branch with the same text.
                        if (remaingTimeTime >= 0) {

                            viewHolder.preparingTimer = new CountDownTimer(remaingTimeTime, 1000) {
                                @Override
                                public void onTick(long l) {
                                    // Shows minutes and the seconds left over: 754,000 ms is 12
                                    // minutes and 754 - 720 = 34 seconds, shown as "(12 : 34 )"
                                    // after the preparing string.
                                    viewHolder.orderStatusTextView.setText(mContext.getResources().getString(R.string.preparing) + " (" + String.format("%02d : %02d ",
                                            TimeUnit.MILLISECONDS.toMinutes(l),
                                            TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))) + ")");
                                    String depareing = viewHolder.orderStatusTextView.getText().toString();
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends the text settles on "(00:00)", the
                                    // same text the else branch sets at once.
                                    viewHolder.orderStatusTextView.setText(mContext.getResources().getString(R.string.preparing) + " (00:00)");
                                    viewHolder.orderStatusLinearLayout.setVisibility(View.GONE);
                                }
                            }.start();

                        } else {
                            viewHolder.orderStatusTextView.setText(mContext.getResources().getString(R.string.preparing) + " (00:00)");
                            viewHolder.orderStatusLinearLayout.setVisibility(View.GONE);

                        }


                    }

                }

                // Only statuses "303" and "304" set a card colour here; the other branches change
                // the status text.
                if (mArrayListOrders.get(i).getStatus().equals("303")) {
                    viewHolder.orderStatusCardView.setCardBackgroundColor(Color.parseColor("#02a75b"));
                } else if (mArrayListOrders.get(i).getStatus().equals("304")) {
                    viewHolder.orderStatusCardView.setCardBackgroundColor(Color.parseColor("#dd4d3b"));
                } else if (mArrayListOrders.get(i).getOrderStatus().equals("202")) {


                } else if (mArrayListOrders.get(i).getStatus().equals("310")) {
                    // Statuses "310" and "301" put the driver's name into the status text and show
                    // the driver call icon hidden above.
                    viewHolder.orderStatusTextView.setText("Order assinged to " + mArrayListOrders.get(i).getDriverName());
                    viewHolder.imageViewDriverCall.setVisibility(View.VISIBLE);


                } else if (mArrayListOrders.get(i).getStatus().equals("311")) {
                    viewHolder.orderStatusTextView.setText("Order cancel by customer");
                } else if (mArrayListOrders.get(i).getStatus().equals("301")) {
                    viewHolder.orderStatusTextView.setText(mArrayListOrders.get(i).getDriverName() + " is On The Way");
                    viewHolder.imageViewDriverCall.setVisibility(View.VISIBLE);


                }
                // Checked after the chain above, so an order status of "205" replaces any text set
                // there with the accepted string.
                if (mArrayListOrders.get(i).getOrderStatus().equals("205")) {
                    viewHolder.orderStatusTextView.setText(mContext.getResources().getString(R.string.order_accepted));
                }


            }
            // The looping alarm is started for a new order only when it exists and is not already
            // playing, so binding several status "100" rows starts it once.
            if (mArrayListOrders.get(i).getStatus().equals("100") && LiveOrderActivity.mPlayer != null && !LiveOrderActivity.mPlayer.isPlaying()) {
                LiveOrderActivity.mPlayer.start();
            }




            // A number of 10 characters or fewer gets the "+91" prefix; a longer one is dialled as
            // stored. ACTION_DIAL opens the dialler with the number filled in and does not place
            // the call. The NEW_TASK flag lets the start work from a context that is not an
            // Activity.
            viewHolder.userCallLinearLayou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = mArrayListOrders.get(i).getCustomerMobile();
                    if (phoneNumber.length() <= 10) {
                        phoneNumber = "+91" + phoneNumber;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            // Same dialling rule as the customer call, applied to getDriverPhone.
            viewHolder.imageViewDriverCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = mArrayListOrders.get(i).getDriverPhone();
                    if (phoneNumber.length() <= 10) {
                        phoneNumber = "+91" + phoneNumber;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });
            viewHolder.kitchenSubmittedCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(mContext, "Kitchen Submitted", Toast.LENGTH_SHORT).show();

                    // Sends "KitchenSubmitted" with the order id and the logged-in user id behind
                    // the progress dialog. The toast above appears before this check, so it shows
                    // even when nothing is sent.
                    if (SocketUtil.socket.connected()) {
                        try {
                            displayCustomProgress();
                            JSONObject userData = new JSONObject();
                            userData.put("id", mArrayListOrders.get(i).getOrderId());
                            userData.put("LoggedUserID", UtilityClass.userId);
                            SocketUtil.socket.emit("KitchenSubmitted", userData);
                            OrderId = mArrayListOrders.get(i).getOrderId();
                            CustomerMobileNumber = mArrayListOrders.get(i).getCustomerMobile1();
                            // After the emit, LiveOrderActivity is started again and the
                            // driver-list listener is registered again, still only once.
                            LiveOrderActivity.context.startActivity(new Intent(LiveOrderActivity.context, LiveOrderActivity.class));

                            SocketUtil.socket.off("getAssigneDriverList", assignDriverList);
                            SocketUtil.socket.on("getAssigneDriverList", assignDriverList);
                        } catch (Exception e) {
                            // A JSON or start failure closes the progress dialog and is reported
                            // through ExceptionHandling with the order-detail screen name.
                            dismissCustomProgress();
                            Log.d("a", "Kitchen data " + e);
                            ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "kitchenSubmitting");
                        }
                    } else {
                        // With no socket connection nothing is sent: Retry closes the dialog and
                        // asks the socket to connect, and the user must tap the button again once
                        // connected. The dialog cannot be cancelled by back or outside taps, so
                        // Retry or Cancel is needed to leave it.
                        final Dialog dialog = new Dialog(LiveOrderActivity.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.no_network_dialog_layout);
                        dialog.setCancelable(false);
                        CardView retrybtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                        CardView cancelbtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                        retrybtnCardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                try {
                                    SocketUtil.socket.connect();
                                } catch (Exception e) {
                                    ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "kitchenSubmitting");

                                }
                            }
                        });
                        cancelbtnCardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }

                }

            });
            viewHolder.assignDriverCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set once the request is sent. Later taps do nothing until the
                    // driver-list listener or a close button clears it; with no connection or a
                    // failed request it stays clear, so the user can tap again.
                    if (!assignDriverButton) {
                        if (SocketUtil.socket.connected()) {
                            try {
                                assignDriverButton = false;
                                dailoshow = true;
                                JSONObject userData = new JSONObject();
                                userData.put("id", mArrayListOrders.get(i).getOrderId());
                                userData.put("kitchen_id", UtilityClass.kitchenId);
                                userData.put("user_id", UtilityClass.userId);
                                // A subadmin id of "0" sends the user's own id as subadmin_id; any
                                // other value is sent as it is.
                                if (UtilityClass.subAdminId.equals("0")) {
                                    userData.put("subadmin_id", UtilityClass.userId);
                                } else {
                                    userData.put("subadmin_id", UtilityClass.subAdminId);
                                }
                                userData.put("usertype", UtilityClass.userType);
                                userData.put("usertype", UtilityClass.userType);

                                // The driver list comes back as "getAssigneDriverList", handled by
                                // assignDriverList, which builds the dialog because dailoshow was
                                // set just above.
                                SocketUtil.socket.emit("assigneDriverList", userData);
                                assignDriverButton = true;
                                OrderId = mArrayListOrders.get(i).getOrderId();
                                CustomerMobileNumber = mArrayListOrders.get(i).getCustomerMobile1();

                                Boolean socketCheck = SocketUtil.socket.connected();


                            } catch (JSONException e) {
                                // Only a JSON failure clears the flag here, so the user can try
                                // again.
                                assignDriverButton = false;
                                e.printStackTrace();
                                ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "gettingDriverList");
                            }
                        } else {
                            assignDriverButton = false;
                            final Dialog dialog = new Dialog(LiveOrderActivity.context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.no_network_dialog_layout);
                            dialog.setCancelable(false);
                            CardView retrybtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                            CardView cancelbtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                            retrybtnCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    try {
                                        SocketUtil.socket.connect();
                                    } catch (Exception e) {
                                        ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "gettingDriverList");
                                    }
                                }
                            });
                            cancelbtnCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        }
                    }
                }
            });
            viewHolder.markAsDeliveredCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Sends "markAsDelivered" with the order id, getCustomerMobile1 and the user
                    // id behind the progress dialog. The off-then-on pairs leave one copy of each
                    // reply listener, so a reply is handled once; a "delivered." reply in
                    // requestOrderCallback removes the order from the list.
                    if (SocketUtil.socket.connected()) {
                        try {

                            displayCustomProgress();
                            JSONObject userData = new JSONObject();
                            userData.put("id", mArrayListOrders.get(i).getOrderId());
                            userData.put("phonenumber", mArrayListOrders.get(i).getCustomerMobile1());

                            userData.put("LoggedUserID", UtilityClass.userId);
                            SocketUtil.socket.off("requestOrderCallback", requestOrderCallback);
                            SocketUtil.socket.on("requestOrderCallback", requestOrderCallback);
                            SocketUtil.socket.off("sendData1", sendData1);
                            SocketUtil.socket.on("sendData1", sendData1);
                            SocketUtil.socket.emit("markAsDelivered", userData);
                        } catch (Exception e) {
                            displayCustomProgress();
                            ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "markDeliveredEvent");
                        }
                    } else {
                        final Dialog dialog = new Dialog(LiveOrderActivity.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.no_network_dialog_layout);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        CardView retrybtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                        CardView cancelbtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                        // Here Retry closes the dialog only when connect() does not throw; a throw
                        // is reported and the dialog stays open.
                        retrybtnCardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    SocketUtil.socket.connect();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "markDeliveredEvent");
                                }
                            }
                        });
                        cancelbtnCardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                }
            });

            viewHolder.order_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog orderCancelDialog = new Dialog(LiveOrderActivity.context);
                    orderCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    orderCancelDialog.setContentView(R.layout.order_cancel_dialog);
                    orderCancelDialog.setCancelable(false);
                    orderCancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final EditText reasion = (EditText) orderCancelDialog.findViewById(R.id.ordercancel_edittext);
                    CardView conformBtnCardView = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_conform_cardview);
                    CardView cancelBtnCardView = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_cancel_cardview);

                    conformBtnCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The reason must be more than 10 characters as typed. With 10 or
                            // fewer the field is cleared, the hint asks again and the dialog stays
                            // open; with more, the dialog closes before the connection check.
                            if (reasion.getText().toString().length() > 10) {
                                orderCancelDialog.dismiss();
                                if (SocketUtil.socket.connected()) {
                                    try {
                                        LiveOrderDetailActivity.deleveryType = "";
                                        String str_comments = reasion.getText().toString();
                                        // The trimmed reason must also have at least 10
                                        // characters; otherwise nothing is sent.
                                        if (str_comments.trim().length() >= 10) {

                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("phonenumber", mArrayListOrders.get(i).getCustomerMobile1());
                                            jsonObject.put("id", mArrayListOrders.get(i).getOrderId());
                                            jsonObject.put("LoggedUserID", UtilityClass.userId);
                                            jsonObject.put("comments", str_comments);

                                            // Added with on() alone; setKitchenRejectCallback
                                            // takes itself off when a reply arrives, so it does
                                            // not stay registered after the reply.
                                            SocketUtil.socket.on("setKitchenRejectCallback", setKitchenRejectCallback);
                                            SocketUtil.socket.emit("setKitchenReject", jsonObject);
                                            // The progress dialog opens after the emit; the reject
                                            // callback closes it whatever the reply says.
                                            displayCustomProgress();
                                        } else {
                                            reasion.setText("");
                                            reasion.setHint("Please give reason in minimum 10 characters.");
                                        }
                                    } catch (Exception e) {
                                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "onRejectClick");
                                    }
                                } else {
                                    final Dialog dialog = new Dialog(LiveOrderActivity.context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.no_network_dialog_layout);
                                    dialog.setCancelable(false);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    CardView retrybtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                                    CardView cancelbtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                                    retrybtnCardView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                SocketUtil.socket.connect();
                                                dialog.dismiss();
                                            } catch (Exception e) {
                                                ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "markUndeliveredEvent");
                                            }
                                        }
                                    });
                                    cancelbtnCardView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();

                                }
                            } else {
                                reasion.setText("");
                                reasion.setHighlightColor(Color.RED);
                                reasion.setHint("Reasion must be minimum 10 character long.");
                            }
                        }
                    });
                    cancelBtnCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderCancelDialog.dismiss();
                        }
                    });
                    orderCancelDialog.show();
                }
            });

            viewHolder.markAsUndeliveredCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Dialog orderCancelDialog = new Dialog(LiveOrderActivity.context);
                    orderCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    orderCancelDialog.setContentView(R.layout.order_cancel_dialog);
                    orderCancelDialog.setCancelable(false);
                    orderCancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final EditText reasion = (EditText) orderCancelDialog.findViewById(R.id.ordercancel_edittext);
                    CardView conformBtnCardView = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_conform_cardview);
                    CardView cancelBtnCardView = (CardView) orderCancelDialog.findViewById(R.id.ordercancel_cancel_cardview);

                    conformBtnCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same length rule as the reject dialog: more than 10 characters as
                            // typed. The reason is sent untrimmed as "cancelReason".
                            if (reasion.getText().toString().length() > 10) {

                                orderCancelDialog.dismiss();
                                if (SocketUtil.socket.connected()) {
                                    try {
                                        displayCustomProgress();
                                        JSONObject userData = new JSONObject();
                                        userData.put("cancelReason", reasion.getText().toString());
                                        userData.put("id", mArrayListOrders.get(i).getOrderId());
                                        userData.put("phonenumber", mArrayListOrders.get(i).getCustomerMobile1());
                                        userData.put("LoggedUserID", UtilityClass.userId);

                                        // requestOrderCallback and sendData1 are attached again
                                        // before "markAsCancelled", as for "markAsDelivered": the
                                        // reply removes the order, and sendData1 dismisses the
                                        // progress dialog and refetches the order.
                                        SocketUtil.socket.off("requestOrderCallback", requestOrderCallback);
                                        SocketUtil.socket.on("requestOrderCallback", requestOrderCallback);
                                        SocketUtil.socket.off("sendData1", sendData1);
                                        SocketUtil.socket.on("sendData1", sendData1);

                                        SocketUtil.socket.emit("markAsCancelled", userData);

                                    } catch (Exception e) {
                                        dismissCustomProgress();
                                        ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "markUndeliveredEvent");
                                    }
                                } else {
                                    final Dialog dialog = new Dialog(LiveOrderActivity.context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.no_network_dialog_layout);
                                    dialog.setCancelable(false);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    CardView retrybtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                                    CardView cancelbtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                                    retrybtnCardView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                SocketUtil.socket.connect();
                                                dialog.dismiss();
                                            } catch (Exception e) {
                                                ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "markUndeliveredEvent");
                                            }
                                        }
                                    });
                                    cancelbtnCardView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();

                                }
                            } else {
                                reasion.setText("");
                                reasion.setHighlightColor(Color.RED);
                                reasion.setHint("Reasion must be minimum 10 character long.");
                            }
                        }
                    });
                    cancelBtnCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderCancelDialog.dismiss();
                        }
                    });
                    orderCancelDialog.show();
                }
            });
            // The payload is built before the connection check. This handler attaches no reply
            // listener; the progress dialog shown here stays until some other listener calls
            // dismissCustomProgress.
            viewHolder.readyToPickupCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JSONObject userData = new JSONObject();
                        userData.put("id", mArrayListOrders.get(i).getOrderId());
                        userData.put("phonenumber", mArrayListOrders.get(i).getCustomerMobile1());
                        userData.put("LoggedUserID", UtilityClass.userId);
                        if (SocketUtil.socket.connected()) {
                            displayCustomProgress();
                            SocketUtil.socket.emit("readytopickupOrder", userData);
                        } else {
                            final Dialog dialog = new Dialog(LiveOrderActivity.context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.no_network_dialog_layout);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            CardView retrybtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                            CardView cancelbtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                            retrybtnCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        SocketUtil.socket.connect();
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "readyToPickupEvent");
                                    }
                                }
                            });
                            cancelbtnCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } catch (Exception e) {
                        ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "readyToPickupEvent");
                    }
                }
            });
            // Pickup orders reuse the delivery handlers by clicking their buttons in code, so they
            // send the same "markAsCancelled" and "markAsDelivered" events, with the same reason
            // dialog and reply listeners.
            viewHolder.pickupAsUndeliveredCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.markAsUndeliveredCardview.performClick();
                }
            });
            viewHolder.pickupAsDeliveredCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.markAsDeliveredCardView.performClick();
                }
            });


            // Copied into a final local so the click listener below can capture it.
            final String finalDeliveryDate1 = finalDeliveryDate;
            viewHolder.orderStatusLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d("ok", "Call Multiple");

                    // When UtilityClass.sameIndexExpandView matches, which setExpanded sets, the
                    // tap clears that index and the entry's expanded flag but leaves the item list
                    // visible. Otherwise a status "100" entry is expanded again.
                    if (UtilityClass.sameIndexExpandView == position) {
                        viewHolder.orderListItemLinearLayout.setVisibility(View.VISIBLE);
                        UtilityClass.sameIndexExpandView = -1;
                        mArrayListOrders.get(position).setExpanded(false);
                    } else if (mArrayListOrders.get(position).getStatus().equals("100")) {
                        setExpanded(viewHolder, position, position);

                    } else if (mArrayListOrders.get(position).getStatus().equals("205")) {
                        // Status "205": when the delivery date captured at bind equals
                        // DateFormatUtil.getDate(), the tap sends "setKitchenAccpect" with Count
                        // as "timeTaken", disables the accept button and fills the static
                        // LiveOrderDetailActivity fields; otherwise it shows the delivery-later
                        // toast and sends nothing.
                        if (DateFormatUtil.getDate().equals(finalDeliveryDate1)) {
                            clickOrderId = mArrayListOrders.get(i).getOrderId();
                            LiveOrderDetailActivity.sOrderListModel = mArrayListOrders.get(i);

                            viewHolder.acceptOrderCardView.setEnabled(false);
                            LiveOrderDetailActivity.deleveryType = mArrayListOrders.get(i).getDeleveryType();

                            String preparingTime = String.valueOf(Count);
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("timeTaken", preparingTime);
                                jsonObject.put("phonenumber", mArrayListOrders.get(i).getCustomerMobile1());
                                Log.e("new pos", "" + i);

                                jsonObject.put("id", mArrayListOrders.get(i).getOrderId());
                                jsonObject.put("LoggedUserID", UtilityClass.userId);
                                Log.e("Conform Button", "" + jsonObject.toString());
                                // This tap attaches no accept callback; the reply is handled only
                                // if an accept tap registered setKitchenAccpectCallback before.
                                SocketUtil.socket.emit("setKitchenAccpect", jsonObject);
                                LiveOrderDetailActivity.status = "202";
                                displayCustomProgress();
                            } catch (Exception e) {
                                ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "onConfirmClick");
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.this_order_is_delivery_latter), Toast.LENGTH_SHORT).show();
                        }

                    } else if (mArrayListOrders.get(position).getStatus().equals("311")) {
                        // Status "311": shows the customer's cancel comment in a dialog that
                        // closes only through its OK button. The dialog is built on the tapped
                        // view's context, cast to Activity.
                        orderCancelByCustomer = new Dialog((Activity) view.getContext());
                        orderCancelByCustomer.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        orderCancelByCustomer.setCancelable(false);
                        orderCancelByCustomer.setContentView(R.layout.order_cancel_dialog_layout);
                        orderCancelByCustomer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        CardView fb_cardView = (CardView) orderCancelByCustomer.findViewById(R.id.order_cancel_ok_button);
                        TextView mtv_comment = (TextView) orderCancelByCustomer.findViewById(R.id.tv_ordercancel_reason);
                        mtv_comment.setText(mArrayListOrders.get(position).getComments());
                        fb_cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                orderCancelByCustomer.dismiss();
                            }
                        });

                        orderCancelByCustomer.show();
                    }
                }
            });


            // Accept taps disable the button; it is enabled again only when a row is bound to this
            // holder, as happens after a reply's notifyDataSetChanged.
            viewHolder.acceptOrderCardView.setEnabled(true);
            // diffday is only known for new orders; others fall back to an immediate accept
            final long finalDiffday = diffday != null ? diffday : 0L;
            viewHolder.acceptOrderCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An order dated at least a day after it was placed, such as diffday 2, sends
                    // "setKitchenAccpectAdv" with order status "205" and no preparation time. A
                    // diffday of 0 or below sends "setKitchenAccpect" with Count as "timeTaken",
                    // such as "10".
                    if (finalDiffday > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("orderStatus", "205");
                            jsonObject.put("phonenumber", mArrayListOrders.get(i).getCustomerMobile1());
                            jsonObject.put("id", mArrayListOrders.get(i).getOrderId());
                            jsonObject.put("LoggedUserID", UtilityClass.userId);
                            // Off then on leaves one accept callback for this adapter, however
                            // many times accept was tapped.
                            SocketUtil.socket.off("setKitchenAccpectCallback", setKitchenAccpectCallback);
                            SocketUtil.socket.on("setKitchenAccpectCallback", setKitchenAccpectCallback);
                            Log.e("Conform Button", "" + jsonObject.toString());
                            SocketUtil.socket.emit("setKitchenAccpectAdv", jsonObject);
                            displayCustomProgress();
                        } catch (Exception e) {
                            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "onConfirmClick");
                        }
                    } else {
                        // Records the order being accepted and disables the button, so repeat taps
                        // send nothing until the row is bound again.
                        clickOrderId = mArrayListOrders.get(i).getOrderId();
                        viewHolder.acceptOrderCardView.setEnabled(false);
                        String preparingTime = String.valueOf(Count);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("timeTaken", preparingTime);
                            jsonObject.put("phonenumber", mArrayListOrders.get(i).getCustomerMobile1());
                            jsonObject.put("id", mArrayListOrders.get(i).getOrderId());
                            jsonObject.put("LoggedUserID", UtilityClass.userId);
                            Log.e("Conform Button", "" + jsonObject.toString());
                            strCallApi = true;
                            SocketUtil.socket.emit("setKitchenAccpect", jsonObject);
                            LiveOrderDetailActivity.status = "202";
                            // Both alarm players stop as soon as the accept is sent, before any
                            // reply comes.
                            if (MyFirebaseMessagingService.mediaPlayer != null) {
                                MyFirebaseMessagingService.mediaPlayer.stop();
                            }
                            if (LiveOrderActivity.mPlayer != null) {
                                LiveOrderActivity.mPlayer.stop();
                            }
                            SocketUtil.socket.off("setKitchenAccpectCallback", setKitchenAccpectCallback);
                            SocketUtil.socket.on("setKitchenAccpectCallback", setKitchenAccpectCallback);

                            displayCustomProgress();

                        } catch (Exception e) {
                            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "onConfirmClick");
                        }
                    }
                }
            });

            viewHolder.printReceiptCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Printing needs a printer configured in PrinterSettingFragment. The click
                    // passes this row's index.
                    if (PrinterSettingFragment.mPrinter != null) {
                        initializeObject(i);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.please_add_your_tcp_address_printer_series_and_language_in_setting), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Accept countdown: a one-minute window from the order's time. The current time and
            // the time in getOrderNewDate are both read as "hh:mm:ss a" in the device locale and
            // zone, so only the time of day is compared.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());

            String currentTime = sdf.format(Calendar.getInstance().getTime());
            Log.d("CurrentTimeCurrentTime", currentTime);


            Long currentMili = millisecondsAcceptLocalTime(currentTime);
            Log.d("LocalMiliSecondd", String.valueOf(currentMili));

            Log.d("AcceptOrderTime****", mArrayListOrders.get(i).getOrderNewDate());
            String acceptTime = mArrayListOrders.get(i).getOrderNewDate();
            // Takes the text from index 11, after "dd-MM-yyyy ", so getOrderNewDate must carry the
            // time there as "hh:mm:ss a". If it does not parse, orderTimeLong is 0, the difference
            // is far over a minute, and the timer finishes at once.
            acceptTime = mArrayListOrders.get(i).getOrderNewDate().substring(11);
            Log.d("AcceptOrderTime", acceptTime);
            Log.d("Timerrrr", acceptTime + " CurrentTimerr " + currentTime);
            Long orderTimeLong = millisecondsAcceptLocalTime(acceptTime);
            Log.d("OrderTimeLocal", String.valueOf(orderTimeLong));

            Long diffrenceAcceptTime = currentMili - orderTimeLong;
            Log.d("diffreneceAcceptTime", String.valueOf(diffrenceAcceptTime));

            long totalTime = TimeUnit.MINUTES.toMillis(1);
            long remaingTime = 0;
            // An order at 10:15:20 AM and now 10:15:50 AM give 30,000 ms, so 30,000 ms remain. A
            // difference of 0 or less, as across midnight, leaves 0; more than 60,000 gives a
            // negative time. In both cases the timer finishes at once and shows the plain accept
            // label.
            if (diffrenceAcceptTime > 0) {
                remaingTime = totalTime - diffrenceAcceptTime;
            }
            Log.d("remaingTime", String.valueOf(remaingTime));

            // The timer is kept on the holder so the next bind can cancel it before starting
            // another.
            viewHolder.acceptTimer = new CountDownTimer(remaingTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // Seconds are shown without padding after the accept string: 42,000 ms shows
                    // "00: 42)" and 5,000 ms shows "00: 5)", on a green background while counting.
                    viewHolder.textViewAcceptTime.setText(mContext.getResources().getString(R.string.accept) + " 00: " + millisUntilFinished / 1000 + ")");
                    viewHolder.textViewAcceptTime.setBackgroundColor(LiveOrderActivity.context.getResources().getColor(R.color.green_200));
                }

                @Override
                public void onFinish() {
                    viewHolder.textViewAcceptTime.setText(mContext.getResources().getString(R.string.accept));
                    viewHolder.textViewAcceptTime.setBackgroundColor(LiveOrderActivity.context.getResources().getColor(R.color.deliveredColor));
                }
            }.start();

            viewHolder.receiptPreviewCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is handed over through the static PrintReceiptActivity.postion
                    // rather than an Intent extra. It takes this row's index.
                    PrintReceiptActivity.postion = i;

                    Intent intent = new Intent(mContext, PrintReceiptActivity.class);

                    mContext.startActivity(intent);
                }
            });


            // A recycled holder may have hidden its item list; this restores either the full
            // expansion or at least a visible list.
            if (mArrayListOrders.get(position).isExpanded()) {
                setExpanded(viewHolder,position, position);
            } else {
                viewHolder.orderListItemLinearLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Log.e("Exception ", ">>" + e);
        }


    }

    /**
     * Parses "HH:mm:ss" as that time on the epoch day in the device zone and returns its epoch
     * milliseconds. It returns 0 if the text does not parse. In a UTC zone, "10:15:30" gives
     * 36,930,000 and "12:30:00" gives 45,000,000.
     */
    public long millisecondsFromApi(String time) {

        // A new SimpleDateFormat per call, since a SimpleDateFormat keeps parse state and is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long milliseconds = 0;
        try {
            Date d = sdf.parse(time);
            milliseconds = d.getTime();
            System.out.println("Date in milli :: " + milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Parses the same way as millisecondsFromApi. The caller passes a 24-hour string.
     */
    public long millisecondsFromLocalTime(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long milliseconds = 0;
        try {
            Date d = sdf.parse(time);
            milliseconds = d.getTime();
            System.out.println("Date in milli :: " + milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Parses "hh:mm:ss a", an hour from 1 to 12 plus an AM/PM marker as both times are written,
     * in the default locale. The marker must be spelled the way that locale formats it. Returns 0
     * on a parse failure.
     */
    public long millisecondsAcceptLocalTime(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
        long milliseconds = 0;
        try {
            Date d = sdf.parse(time);
            milliseconds = d.getTime();
            System.out.println("Date in milli :: " + milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Rebuilds the card's item rows from two JSON arrays stored on the model, items and
     * quantities, matched by index. Plain items get one row each; items with base data get one row
     * per base entry, with hunger level and extras. It then sets the subtotal, delivery fee, three
     * notes and tax. Any exception is logged and reported; rows already added stay. The parameters
     * i and position carry the same index at every call here.
     */
    private void setExpanded(final ViewHolder holder, int i, int position) {
        try {
            LayoutInflater inflater = null;
            // Both arrays are JSON strings stored on the model; if either fails to parse,
            // rendering stops before the old rows are cleared.
            JSONArray itemsArray = new JSONArray(mArrayListOrders.get(position).getItemsArray());
            JSONArray qtyArray = new JSONArray(mArrayListOrders.get(position).getItemQuanityArray());
            Log.d("itemsArrayqtyArray", itemsArray.toString());
            Log.d("qtyArrayqtyArray", qtyArray.toString());
            // Cleared first because a recycled holder still has the previous order's item rows.
            holder.mLinearLayoutItems.removeAllViews();

            Double totalAmt = 0d;
            String items_list = "";
            String qty_prise_list = "";

            for (int j = 0; j < itemsArray.length(); j++) {
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                JSONObject object = itemsArray.getJSONObject(j);
                // Items and quantities are matched by index, so the quantity array must be at
                // least as long; otherwise getJSONObject throws and rendering stops with the rows
                // added so far.
                JSONObject qtyobject = qtyArray.getJSONObject(j);
                String name = object.getString("name");

                Log.d("number", "1");
                // An item without "itembase.baseData" gets one row: quantity, " X ", name and any
                // special request. With non-empty additionals the shown price and the subtotal
                // both use quantity × unit_price; quantity "2" and unit price "4.50" give 9.0.
                if (!object.has("itembase") || !object.getJSONObject("itembase").has("baseData")) {
                    JSONArray addnArr =null;

                    if (object.has("additionals") && object.getJSONObject("additionals").has("additionalData") && object.getJSONObject("additionals").getJSONArray("additionalData").length() > 0) {
                        addnArr = object.getJSONObject("additionals").getJSONArray("additionalData");
                    }
                    if (addnArr != null && addnArr.length() > 0) {
                        Log.d("number","3");
                        View view = inflater.inflate(R.layout.recycler_layout_order_list_item, null);
                        TextView textViewItems = view.findViewById(R.id.itemsname_textview);
                        TextView itemsNamePofNameTextView = view.findViewById(R.id.itemsname_textview1);
                        TextView totalPriceTextView = view.findViewById(R.id.totalprice_textview);
                        Double totalItemAmount = Double.parseDouble(qtyobject.getString("quantity")) * Double.parseDouble(object.getString("unit_price"));

                        // With "itemspecialrequest" the row text gains a line "Special Request: "
                        // followed by its "request" value.
                        if (object.has("itemspecialrequest")) {
                            textViewItems.setText(qtyobject.getString("quantity") + " X " + name + "\nSpecial Request: " + object.getJSONObject("itemspecialrequest").getString("request"));
                        } else {
                            textViewItems.setText(qtyobject.getString("quantity") + " X " + name);
                        }
                        String totalItemPrice = DecimalFormatUtil.format(totalItemAmount);
                        totalAmt = totalAmt + totalItemAmount;
                        totalPriceTextView.setText(totalItemPrice);
                        holder.mLinearLayoutItems.addView(view);

                    } else {

                        View view = inflater.inflate(R.layout.recycler_layout_order_list_item, null);
                        TextView textViewItems = view.findViewById(R.id.itemsname_textview);
                        TextView itemsNamePofNameTextView = view.findViewById(R.id.itemsname_textview1);
                        TextView totalPriceTextView = view.findViewById(R.id.totalprice_textview);
                        Log.d("number","4");
                        if (object.has("itemspecialrequest")) {
                            textViewItems.setText(qtyobject.getString("quantity") + " X " + name + "\nSpecial Request: " + object.getJSONObject("itemspecialrequest").getString("request"));
                        } else {
                            textViewItems.setText(qtyobject.getString("quantity") + " X " + name);
                        }
                        Double totalItemAmount = (Double.parseDouble(qtyobject.getString("quantity")) * Double.parseDouble(object.getString("unit_price")));

                        String totalItemPrice = DecimalFormatUtil.format(totalItemAmount);
                        // Without additionals the row shows quantity × unit_price, but the
                        // subtotal adds the quantity entry's "totalitemamt" instead, so the two
                        // agree only when that value equals the product.
                        totalAmt = totalAmt + Double.parseDouble(qtyobject.getString("totalitemamt"));
                        totalPriceTextView.setText(totalItemPrice);
                        holder.mLinearLayoutItems.addView(view);
                    }


                } else
                {

                    Log.d("number", "2");
                    // An item with base data gets one row per base entry k. It needs
                    // "order_hunger.hungarlevelData"; when that array is non-empty, entry k must
                    // exist, and likewise entry k of the additionals array when that is non-empty.
                    JSONArray baseArr = object.getJSONObject("itembase").getJSONArray("baseData");
                    JSONArray hungerArr = object.getJSONObject("order_hunger").getJSONArray("hungarlevelData");
                    JSONArray addnArr = null;
                    if (object.has("additionals") && object.getJSONObject("additionals").has("additionalData") && object.getJSONObject("additionals").getJSONArray("additionalData").length() > 0) {
                        addnArr = object.getJSONObject("additionals").getJSONArray("additionalData");

                    }
                        for (int k = 0; k < baseArr.length(); k++) {
                        JSONObject baseObj = baseArr.getJSONObject(k);
                        JSONObject hungerObj = null;
                        if (hungerArr.length() > 0) {
                            hungerObj = hungerArr.getJSONObject(k);
                        }
                        JSONArray addArr = null;
                        if (addnArr != null && addnArr.length() > 0) {
                            addArr = addnArr.getJSONArray(k);

                        }

                        View view = inflater.inflate(R.layout.recycler_layout_order_list_item, null);
                        TextView textViewItems = view.findViewById(R.id.itemsname_textview);
                        TextView itemsNamePofNameTextView = view.findViewById(R.id.itemsname_textview1);
                        TextView totalPriceTextView = view.findViewById(R.id.totalprice_textview);

                        String firstText = baseObj.getString("selectedQuentity") + " X " + name;

                        if (hungerObj != null) {
                            firstText = firstText + "(" + hungerObj.getString("level") + ")";
                        }
                        String secondText = "Base: " + baseObj.getString("name");
                        // A base row's price is its selected quantity × subAmount plus each
                        // extra's amount, extras not multiplied: 2 × 5.00 + 1.50 + 0.75 = 12.25.
                        // Its first line reads like "2 X Bowl(Medium)" and the second like "Base:
                        // Rice", then "Extra: Egg,Cheese" on a new line.
                        Double departPrice = (Double.parseDouble(baseObj.getString("selectedQuentity")) * Double.parseDouble(baseObj.getString("subAmount")));
                        if (addArr != null && addArr.length() > 0) {
                            secondText = secondText + "\nExtra: ";
                            for (int l = 0; l < addArr.length(); l++) {
                                if (l > 0) {
                                    secondText = secondText + "," + addArr.getJSONObject(l).getString("name");
                                } else {
                                    secondText = secondText + addArr.getJSONObject(l).getString("name");
                                }
                                departPrice = departPrice + Double.parseDouble(addArr.getJSONObject(l).getString("amount"));

                            }
                        }
                        if (object.has("itemspecialrequest")) {
                            secondText = secondText + "\nSpecial Request: " + object.getJSONObject("itemspecialrequest").getString("request");
                        }
                        textViewItems.setText(firstText);
                        itemsNamePofNameTextView.setText(secondText);

                        String totalItemPrice = DecimalFormatUtil.format(departPrice);
                        totalAmt = totalAmt + departPrice;
                        totalPriceTextView.setText(totalItemPrice);
                        holder.mLinearLayoutItems.addView(view);

                    }
                }

                String unitPrice = object.getString("unit_price");
                String qty = qtyobject.getString("quantity");

                String totalItemPrice = DecimalFormatUtil.format(Double.parseDouble(qty) * Double.parseDouble(unitPrice));

                if (j == itemsArray.length() - 1) {
                    items_list += name + "(" + qty + ")";
                    qty_prise_list += totalItemPrice;
                } else {
                    items_list += name + "(" + qty + ")\n";
                    qty_prise_list += totalItemPrice + "\n";
                }
            }
            // The subtotal is the sum built in the loop above, not the order's stored total.
            holder.mTextViewSubTotal.setText(DecimalFormatUtil.format(totalAmt));

            if (Double.parseDouble(mArrayListOrders.get(i).getTotalAmount()) < Double.parseDouble(mArrayListOrders.get(position).getMinimum_cart_amount())) {
                if (mArrayListOrders.get(i).getIsPickupOrder().equals("1")) {
                    holder.deliveryLayout.setVisibility(View.GONE);
                } else {
                    holder.deliveryLayout.setVisibility(View.VISIBLE);
                    holder.deliveryFeeTextView.setText(mArrayListOrders.get(position).getMinimum_cart_fee());
                }
            }
            // The fee row ends up shown only when getFeeAfterDistance() is above 0, with that fee
            // formatted; at 0 or below it is hidden.
            if (mArrayListOrders.get(i).getFeeAfterDistance()>0){
                holder.deliveryLayout.setVisibility(View.VISIBLE);
                holder.deliveryFeeTextView.setText(DecimalFormatUtil.format(Double.valueOf(mArrayListOrders.get(i).getFeeAfterDistance())));
            }else {
                holder.deliveryLayout.setVisibility(View.GONE);

            }

            // An empty string or the literal text "null" counts as missing for each of the three
            // notes, which then show the NA string.
            if (mArrayListOrders.get(position).getSpecialRequest().equals("") || mArrayListOrders.get(position).getSpecialRequest().equals("null")) {
                holder.specialRequestTextView.setText(mContext.getResources().getString(R.string.na));
            } else {
                holder.specialRequestTextView.setText(mArrayListOrders.get(position).getSpecialRequest());
            }
            if (mArrayListOrders.get(position).getCashInfo().equals("") || mArrayListOrders.get(position).getCashInfo().equals("null")) {
                holder.cashInfoTextView.setText(mContext.getResources().getString(R.string.na));
            } else {
                // Cash info is shown as the unit, the amount and " Change.", for example
                // UtilityClass.unit followed by "50 Change.".
                holder.cashInfoTextView.setText(UtilityClass.unit + mArrayListOrders.get(position).getCashInfo() + " Change.");
            }
            if (mArrayListOrders.get(position).getDeliveryInstruction().equals("") || mArrayListOrders.get(position).getDeliveryInstruction().equals("null")) {
                holder.deliveryInstructionTextView.setText(mContext.getResources().getString(R.string.na));
            } else {
                holder.deliveryInstructionTextView.setText(mArrayListOrders.get(position).getDeliveryInstruction());
            }

            // Tax shows only when the value is present, non-empty and parses above zero, so "0.00"
            // hides the row; a non-numeric value throws and lands in the catch below.
            if (mArrayListOrders.get(position).getFinalTaxAmount() != null && !mArrayListOrders.get(position).getFinalTaxAmount().equalsIgnoreCase("") && Float.parseFloat(mArrayListOrders.get(position).getFinalTaxAmount()) > 0) {
                holder.mLinearLayoutTax.setVisibility(View.VISIBLE);
                holder.mTextViewTax.setText(UtilityClass.unit + mArrayListOrders.get(position).getFinalTaxAmount());
            } else {
                holder.mLinearLayoutTax.setVisibility(View.GONE);
            }

        } catch (Exception e1) {
            Log.d("a", "error is " + e1);
            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e1.toString(), "setExpanded");


        }
        // These run after the try, even when rendering failed, so the entry is marked expanded and
        // the shared UtilityClass fields point at this row in every case.
        holder.orderListItemLinearLayout.setVisibility(View.VISIBLE);
        UtilityClass.layoutVisibility = true;
        UtilityClass.visibilityPosition = i;
        UtilityClass.sameIndexExpandView = i;
        mArrayListOrders.get(position).setExpanded(true);

    }

    @Override
    public int getItemCount() {
        return mArrayListOrders.size();
    }

    /**
     * Refetches one order by id through Retrofit behind the progress dialog and applies the reply
     * to the matching list entry. The query also sends the user type and ids, kitchen and area
     * ids, DateFormatUtil's date, time and zone, and "1". Retrofit delivers the callbacks on the
     * main thread, so views and the list are changed there. A failure only closes the progress
     * dialog and logs.
     */
    private void getliveordersApi(String orderId) {
        displayCustomProgress();
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getLiveOrders(orderId, UtilityClass.userType, UtilityClass.userId, UtilityClass.kitchenId, UtilityClass.userId, UtilityClass.kitchenAreaId, DateFormatUtil.getDate(), DateFormatUtil.getTime(), DateFormatUtil.getTimeZone(), "1");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("getliveorders", "Adapter Code" + response.body());
                dismissCustomProgress();
                if (orderDialog != null) {
                    orderDialog.dismiss();
                }
                try {
                    strCallApi = false;
                    // A reply with no body, as for an error status, throws when read and is only
                    // logged by the catch below.
                    JSONObject liveOrdersObject = new JSONObject(response.body().toString()).getJSONObject("getliveorders");
                    JSONArray ordersArray = liveOrdersObject.getJSONArray("orders");
                    if (ordersArray.length() > 0) {
                        // The reply holds the one order asked for, and it is searched for in
                        // mArrayListOrders. The match updates that entry, redraws and returns. A
                        // reply for an order not in the list returns without redrawing. An empty
                        // "orders" array just redraws. The buttons are changed here only when the
                        // viewHolder field, the last row bound, shows that entry.
                        for (int i = 0; i < mArrayListOrders.size(); i++) {
                            // Only the first order in the reply is used, read again on every pass.
                            JSONObject orderObject = ordersArray.getJSONObject(0);
                            String id = orderObject.getString("id");
                            if (id.equalsIgnoreCase(mArrayListOrders.get(i).getOrderId()) && viewHolder.getAdapterPosition() == i) {
                                String status = orderObject.getString("status");
                                if (status.equals("205")) {
                                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                    viewHolder.assignDriverLinearLayout.setVisibility(View.VISIBLE);
                                } else if (status.equalsIgnoreCase("202")) {
                                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.VISIBLE);
                                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("204")) {
                                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                    if (mArrayListOrders.get(i).getDeleveryType().equals("3")) {
                                        viewHolder.readyToPickupLinearLayout.setVisibility(View.VISIBLE);
                                        viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                                    } else {
                                        viewHolder.assignDriverLinearLayout.setVisibility(View.VISIBLE);
                                        viewHolder.readyToPickupLinearLayout.setVisibility(View.GONE);
                                    }
                                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("309")) {
                                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                                    if (mArrayListOrders.get(i).getDeleveryType().equals("3")) {
                                        viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.VISIBLE);
                                        viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                        viewHolder.markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                                    }
                                    viewHolder.readyToPickupLinearLayout.setVisibility(View.GONE);
                                } else if (status.equals("310")) {
                                    viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                    viewHolder.onTheWayLayout.setVisibility(View.GONE);
                                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                } else if (status.equals("301")) {
                                    viewHolder.assignDriverLinearLayout.setVisibility(View.GONE);
                                    viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.GONE);
                                    viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                    viewHolder.markAsDeliveredLinearlayout.setVisibility(View.VISIBLE);
                                    viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                } else if (status.equals("400")) {
                                    dismissCustomProgress();
                                } else if (!status.equals("103") && !status.equals("203")) {
                                    if (status.equals("204")) {
                                        viewHolder.kitchenSubmitLinearLayout.setVisibility(View.GONE);
                                        viewHolder.assignDriverLinearLayout.setVisibility(View.VISIBLE);
                                        viewHolder.readyToPickupLinearLayout.setVisibility(View.GONE);
                                        viewHolder.markAsDeliveredLinearlayout.setVisibility(View.GONE);
                                        viewHolder.markAsUndeliveredLinearLayout.setVisibility(View.GONE);
                                        viewHolder.onTheWayLayout.setVisibility(View.GONE);
                                    } else if (status.equals("")) {
                                        viewHolder.readyToPickupLinearLayout.setVisibility(View.GONE);
                                        viewHolder.pickupAsDeliveredLinearLayout.setVisibility(View.VISIBLE);
                                        viewHolder.pickupAsUndeliveredLinearLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            if (!clickOrderId1.equalsIgnoreCase(id)) {
                                id.equalsIgnoreCase(clickOrderId);
                            }
                            // The alarm stops on every pass of the search, before the id is
                            // compared.
                            if (LiveOrderActivity.mPlayer != null) {
                                LiveOrderActivity.mPlayer.stop();
                            }
                            if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                // Status "311" drops the entry; any other status updates status,
                                // order status, preparation minutes ("ttm") and assigned kitchen
                                // time, and collapses the entry. notifyDataSetChanged then rebinds
                                // every row, which recomputes their buttons from these values.
                                if (orderObject.getString("status").equals("311")) {
                                    mArrayListOrders.remove(i);
                                } else {
                                    mArrayListOrders.get(i).setStatus(orderObject.getString("status"));
                                    mArrayListOrders.get(i).setOrderStatus(orderObject.getString("orderStatus"));
                                    mArrayListOrders.get(i).setPrepairTimeCount(orderObject.getString("ttm"));
                                    mArrayListOrders.get(i).setAssignekitchentime(orderObject.getString("assigne_kitchen_time"));
                                    orderObject.getString("assignekitchentimeadminapp");
                                    if (mArrayListOrders.get(i).getStatus().equals("310")) {
                                        // For "310" and "301" the driver's first name is taken
                                        // from "driver_info" unless that object is empty ("{}"); a
                                        // missing "driver_info" throws and is caught below.
                                        JSONObject driverInfo = orderObject.getJSONObject("driver_info");
                                        if (!driverInfo.toString().equals("{}")) {
                                            mArrayListOrders.get(i).setDriverName(driverInfo.getString("firstname"));
                                        }
                                    } else if (mArrayListOrders.get(i).getStatus().equals("301")) {
                                        JSONObject driverInfo = orderObject.getJSONObject("driver_info");
                                        if (!driverInfo.toString().equals("{}")) {
                                            mArrayListOrders.get(i).setDriverName(driverInfo.getString("firstname"));
                                        }
                                    } else if (mArrayListOrders.get(i).getStatus().equals("311")) {
                                        mArrayListOrders.get(i).setComments(orderObject.getString("comments"));
                                    }
                                    mArrayListOrders.get(i).setExpanded(false);
                                    // An "audiostatus" of "100" swaps in a new looping alarm, but
                                    // only when a player already exists; with none, nothing plays.
                                    String audiostatusAccept = liveOrdersObject.getString("audiostatus");
                                    Log.d("audiostatusAccept", audiostatusAccept);
                                    if (audiostatusAccept.equals("100") && LiveOrderActivity.mPlayer != null) {
                                        Log.d("newAcceptSound", "SSSSSSSSS");
                                        LiveOrderActivity.mPlayer = MediaPlayer.create(mContext, R.raw.alarm_frenzy);
                                        LiveOrderActivity.mPlayer.setLooping(true);
                                        LiveOrderActivity.mPlayer.start();
                                    }
                                }
                                // The first matching pass rebinds and returns, which ends the
                                // search.
                                notifyDataSetChanged();
                                return;
                            }
                            clickOrderId = "";
                            if (orderDialog != null) {
                                orderDialog.dismiss();
                            }
                        }
                        return;
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Log.d("a", "exc send order " + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissCustomProgress();
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });
    }


    /**
     * Looks up a card's views once and keeps its two countdown timers, so a rebind can cancel
     * them. onBindViewHolder sets the texts and click handlers on each bind; only the map button's
     * listener is set here, once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView customerName, customerMobile, customerAddress, orderDateTime, textViewOrderStatus, totalItem, totalAmount, specialRequestTextView, cashInfoTextView, deliveryInstructionTextView, deliveryFeeTextView, mTextViewOrderId, mTextViewSubTotal, mTextViewTax;
        TextView totalAmountExpandTextView, discountAmountExpandeTextView, payAmountExpandeTextView, cashbacktAmountExpandeTextView, discountAmountExpandeTitle, cashbackAmountExpandeTitle;
        LinearLayout pay_ammount_expand_linearlayout;
        TextView deleveryTypeTextView, textViewAcceptTime, orderKitchenname;
        TimerButton timerButtonAccpet;
        TextView deliveryTimeTextView, branchAddressTextView, branchNameTextView, orderStatusTextView, textViewMins, textViewPaymentType, wallet_ammount_expand_textview;
        LinearLayout orderListClickLinearLayout, orderListItemLinearLayout, orderStatusLinearLayout, userCallLinearLayou, deliveryLayout, printReceiptLayout;
        LinearLayout orderListLayout, linearlayoutmanagestutas, linearlayoutmange, kitchenSubmitLinearLayout, assignDriverLinearLayout, markAsDeliveredLinearlayout, markAsUndeliveredLinearLayout, pickupAsDeliveredLinearLayout, pickupAsUndeliveredLinearLayout, readyToPickupLinearLayout, linearlayoutotherStatus, discountAmountLinearLayout, cashbackAmountLinearLayout, wallet_ammount_expand_linearlayout;
        LinearLayout mLinearLayoutTax, mLinearLayoutItems, mLinearLayoutSubTotal, onTheWayLayout;
        LinearLayout orderCheckedLayout;
        ImageView imageViewDriverCall, imageViewMinus, imageViewPlus, imageViewspinner;
        public RecyclerView driverListRecyclerView;
        CustomProgress customProgressText;
        Dialog mDialogDriverList;



        CardView acceptOrderCardView, kitchenSubmittedCardView, assignDriverCardView, markAsDeliveredCardView, markAsUndeliveredCardview, pickupAsUndeliveredCardview, pickupAsDeliveredCardview, readyToPickupCardView;
        CardView orderStatusCardView, printReceiptCardView, order_reject;
        CardView receiptPreviewCardView;
        TextView btn_order_map;
        RelativeLayout rl_preparing;
        Spinner order_conform_spinner_layout;
        CountDownTimer preparingTimer;
        CountDownTimer acceptTimer;

        private BottomSheetBehavior bottomSheetBehavior;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            kitchenSubmittedCardView = itemView.findViewById(R.id.order_kitchensubmit_cardview);
            assignDriverCardView = itemView.findViewById(R.id.order_assigndriver_cardview);
            markAsDeliveredCardView = itemView.findViewById(R.id.markas_delivered_cardview);
            markAsUndeliveredCardview = itemView.findViewById(R.id.markas_undelivered_cardview);
            pickupAsUndeliveredCardview = itemView.findViewById(R.id.pickupas_undelivered_cardview);
            pickupAsDeliveredCardview = itemView.findViewById(R.id.pickupas_delivered_cardview);
            readyToPickupCardView = itemView.findViewById(R.id.readytopickup_cardview);


            kitchenSubmitLinearLayout = itemView.findViewById(R.id.kitchen_submit_linearlayout);
            assignDriverLinearLayout = itemView.findViewById(R.id.assign_driver_linearlayout);
            markAsDeliveredLinearlayout = itemView.findViewById(R.id.markas_delivered_linearlayout);
            markAsUndeliveredLinearLayout = itemView.findViewById(R.id.markas_undelivered_linearlayout);
            pickupAsDeliveredLinearLayout = itemView.findViewById(R.id.pickupas_delivered_linearlayout);
            pickupAsUndeliveredLinearLayout = itemView.findViewById(R.id.pickupas_undelivered_linearlayout);
            readyToPickupLinearLayout = itemView.findViewById(R.id.readytopickup_linearlayout);
            onTheWayLayout = itemView.findViewById(R.id.ontheway_linearlayout);

            customerName = itemView.findViewById(R.id.orderlist_customer_name_txt);
            textViewMins = itemView.findViewById(R.id.textViewMins);
            imageViewMinus = itemView.findViewById(R.id.imageViewMinus);
            imageViewPlus = itemView.findViewById(R.id.imageViewPlus);
            imageViewspinner = itemView.findViewById(R.id.imageViewspinner);

            mTextViewOrderId = itemView.findViewById(R.id.orderlist_order_id_txt);
            customerMobile = itemView.findViewById(R.id.orderlist_customer_mobile_txt);
            customerAddress = itemView.findViewById(R.id.orderlist_customer_address_txt);
            textViewAcceptTime = itemView.findViewById(R.id.textViewAcceptTime);
            timerButtonAccpet = itemView.findViewById(R.id.timerButtonAccpet);
            totalAmount = itemView.findViewById(R.id.orderlist_total_amount_txt);
            totalItem = itemView.findViewById(R.id.orderlist_total_item_txt);
            orderDateTime = itemView.findViewById(R.id.orderlist_orderdatetime_txt);
            orderListClickLinearLayout = itemView.findViewById(R.id.orderlist_click_linearlayout);
            orderListItemLinearLayout = itemView.findViewById(R.id.orderlist_item_linearlayout);
            linearlayoutmanagestutas = itemView.findViewById(R.id.linearlayoutmanagestutas);
            linearlayoutmange = itemView.findViewById(R.id.linearlayoutmange);
            acceptOrderCardView = itemView.findViewById(R.id.order_checked_cardview);
            orderCheckedLayout = itemView.findViewById(R.id.order_checked_layout);
            userCallLinearLayou = itemView.findViewById(R.id.user_call_linearlayout);
            orderStatusLinearLayout = itemView.findViewById(R.id.order_status_layout);
            linearlayoutotherStatus = itemView.findViewById(R.id.linearlayoutotherStatus);
            order_conform_spinner_layout = itemView.findViewById(R.id.order_conform_spinner_layout);
            orderStatusTextView = itemView.findViewById(R.id.order_status_textview);

            orderListLayout = itemView.findViewById(R.id.order_list_layout);
            deliveryLayout = itemView.findViewById(R.id.deliveryfee_layout);

            discountAmountLinearLayout = itemView.findViewById(R.id.discount_ammount_expand_linearlayout);
            cashbackAmountLinearLayout = itemView.findViewById(R.id.cashback_ammount_expand_linearlayout);

            deliveryFeeTextView = itemView.findViewById(R.id.deliveryfee_textview);
            specialRequestTextView = itemView.findViewById(R.id.specialrequest_textview);
            deliveryInstructionTextView = itemView.findViewById(R.id.delivery_instruction_textview);
            cashInfoTextView = itemView.findViewById(R.id.Cash_info_textview);
            totalAmountExpandTextView = itemView.findViewById(R.id.total_ammount_expand_textview);
            payAmountExpandeTextView = itemView.findViewById(R.id.pay_ammount_expand_textview);
            discountAmountExpandeTextView = itemView.findViewById(R.id.discount_ammount_expand_textview);
            cashbacktAmountExpandeTextView = itemView.findViewById(R.id.cashback_ammount_expand_textview);
            discountAmountExpandeTitle = itemView.findViewById(R.id.discount_ammount_expand_title);
            cashbackAmountExpandeTitle = itemView.findViewById(R.id.cashback_ammount_expand_title);

            orderStatusCardView = itemView.findViewById(R.id.order_status_cardview);
            deleveryTypeTextView = itemView.findViewById(R.id.delevery_type_textview);
            textViewOrderStatus = itemView.findViewById(R.id.textViewOrderStatus);
            imageViewDriverCall = itemView.findViewById(R.id.imageViewDriverCall);
            deliveryTimeTextView = itemView.findViewById(R.id.delevery_time_textview);
            printReceiptCardView = itemView.findViewById(R.id.print_receipt_cardview);
            receiptPreviewCardView = itemView.findViewById(R.id.print_receipt_preview);
            order_reject = itemView.findViewById(R.id.order_reject);
            branchNameTextView = itemView.findViewById(R.id.branch_name_textview);
            branchAddressTextView = itemView.findViewById(R.id.branch_address_textview);

            rl_preparing = itemView.findViewById(R.id.rl_preparing);

            mLinearLayoutTax = itemView.findViewById(R.id.tax_ammount_expand_linearlayout);
            mLinearLayoutItems = itemView.findViewById(R.id.orderlist_linearlayout_itemlayout);
            mTextViewTax = itemView.findViewById(R.id.tax_ammount_expand_textview);
            mLinearLayoutSubTotal = itemView.findViewById(R.id.subtotal_layout);
            mTextViewSubTotal = itemView.findViewById(R.id.subtotal_textview);
            btn_order_map = itemView.findViewById(R.id.btn_order_map1);

            customProgressText = (CustomProgress) itemView.findViewById(R.id.cp_process);
            textViewPaymentType = itemView.findViewById(R.id.textViewPaymentType);
            orderKitchenname = itemView.findViewById(R.id.orderKitchenname);
            wallet_ammount_expand_textview = itemView.findViewById(R.id.wallet_ammount_expand_textview);
            wallet_ammount_expand_linearlayout = itemView.findViewById(R.id.wallet_ammount_expand_linearlayout);
            pay_ammount_expand_linearlayout = itemView.findViewById(R.id.pay_ammount_expand_linearlayout);


            // Reads getAdapterPosition() at tap time, so it uses the row the card shows then. It
            // passes the kitchen, delivery and driver coordinates and both addresses as extras to
            // MapsOrderActivity.
            btn_order_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MapsOrderActivity.class);
                    intent.putExtra("KitchenLat", mArrayListOrders.get(getAdapterPosition()).getKitchenLat());
                    intent.putExtra("KitchenLng", mArrayListOrders.get(getAdapterPosition()).getKitchenLng());
                    intent.putExtra("DelavaryLat", mArrayListOrders.get(getAdapterPosition()).getDelavaryLat());
                    intent.putExtra("DelavaryLng", mArrayListOrders.get(getAdapterPosition()).getDelavaryLng());
                    intent.putExtra("Driver_latitude", mArrayListOrders.get(getAdapterPosition()).getDriver_latitude());
                    intent.putExtra("Driver_longitude", mArrayListOrders.get(getAdapterPosition()).getDriver_longitude());
                    intent.putExtra("kitchenAddress", mArrayListOrders.get(getAdapterPosition()).getKitchenAddress());
                    intent.putExtra("DeliveryAddress", mArrayListOrders.get(getAdapterPosition()).getCustomerAddress());
                    mContext.startActivity(intent);
                }
            });


        }
    }

    /**
     * Socket.IO calls listeners on its own thread, so the work is posted to the UI thread. The
     * first argument is taken as an order id: the progress dialog closes, and getliveordersApi
     * opens its own while it refetches that order.
     */
    private Emitter.Listener sendData1 = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissCustomProgress();
                        Log.e("sendData1", "..Adapter Accept.." + args[0].toString());
                        getliveordersApi(args[0].toString());

                    } catch (Exception e) {
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "setKitchenAcceptCallback");
                    }
                }
            });
        }
    };

    /**
     * Handles the driver-list reply. Only the message "List Found." is acted on: its "data"
     * entries become DriverListModel items (id, phone number, first name), and when dailoshow is
     * set a full-screen driver dialog is built. Any other message leaves just a new empty list.
     */
    private Emitter.Listener assignDriverList = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = (JSONObject) args[0];
                    Log.d("a", "zzzzzzz" + jsonObject.toString());


                    driverArrayList = new ArrayList<DriverListModel>();

                    try {
                        // getString throws when "message" is missing; the catch closes the
                        // progress dialog and reports it.
                        if (jsonObject.getString("message").equals("List Found.")) {
                            dismissCustomProgress();
                            JSONArray object = jsonObject.getJSONArray("data");
                            for (int k = 0; k < object.length(); k++) {
                                JSONObject driverObj = object.getJSONObject(k);
                                String id = driverObj.getString("id");
                                String phoneNumber = driverObj.getString("phonenumber");
                                String firstName = driverObj.getString("firstname");
                                driverArrayList.add(new DriverListModel(id, phoneNumber, firstName));
                            }
                            if (dailoshow) {
                                Log.d("dailog", dailoshow.toString());
                                // Full-screen and not cancellable, so only the close controls or
                                // the choose button take it away; they call hide(), not dismiss().
                                final Dialog mDialogDriverList = new Dialog(LiveOrderActivity.context, R.style.DialogTheme);
                                mDialogDriverList.getWindow();
                                dailoshow = false;
                                Log.d("dailog", dailoshow.toString());
                                mDialogDriverList.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                mDialogDriverList.setContentView(R.layout.driverlist_dialog_layout);
                                mDialogDriverList.setCancelable(false);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                lp.copyFrom(mDialogDriverList.getWindow().getAttributes());
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                mDialogDriverList.getWindow().setAttributes(lp);
                                mDialogDriverList.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                                driverListRecyclerView = mDialogDriverList.findViewById(R.id.driverlist_recyclerview);
                                // Vertical scrolling is turned off for this RecyclerView's layout
                                // manager.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(LiveOrderActivity.context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                driverListRecyclerView.setLayoutManager(layoutManager);
                                DriverListAdapter adapter = new DriverListAdapter(LiveOrderActivity.context, driverArrayList);
                                driverListRecyclerView.setAdapter(adapter);
                                CardView closeDriverCardview = mDialogDriverList.findViewById(R.id.closedriver_cardview);
                                final CardView chooseDriverCardview = mDialogDriverList.findViewById(R.id.choosedriver_cardview);
                                LinearLayout closeLayout = mDialogDriverList.findViewById(R.id.close);
                                // Both close controls reset the assign flags so a new assign tap
                                // can ask for the list again.
                                closeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        assignDriverButton = false;
                                        dailoshow = false;
                                        mDialogDriverList.hide();
                                    }
                                });

                                closeDriverCardview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        assignDriverButton = false;
                                        dailoshow = false;
                                        mDialogDriverList.hide();
                                    }
                                });
                                chooseDriverCardview.setClickable(true);
                                chooseDriverCardview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            SocketUtil.socket.connect();
                                            // The chosen driver comes from static fields of
                                            // DriverListAdapter; while selectDriverId is null only
                                            // a toast is shown and the choose button stays
                                            // clickable.
                                            if (DriverListAdapter.selectDriverId != null) {
                                                if (SocketUtil.socket.connected()) {
                                                    try {
                                                        displayCustomProgress();
                                                        typeOfSocketCall = "AssignDriver";
                                                        JSONObject userData = new JSONObject();
                                                        userData.put("id", OrderId);
                                                        // "orderList" is sent as a string, not a JSON array:
                                                        // order id "57" goes as "[57]".
                                                        userData.put("orderList", "[" + OrderId + "]");
                                                        userData.put("driver_id", DriverListAdapter.selectDriverId);
                                                        userData.put("driver_name", DriverListAdapter.selectDriverName);
                                                        userData.put("phonenumber", CustomerMobileNumber);
                                                        userData.put("LoggedUserID", UtilityClass.userId);
                                                        // Off then on keeps one copy of each reply listener;
                                                        // an "Assigne successfully." reply then updates the
                                                        // order's status in requestOrderCallback.
                                                        SocketUtil.socket.off("requestOrderCallback", requestOrderCallback);
                                                        SocketUtil.socket.on("requestOrderCallback", requestOrderCallback);
                                                        SocketUtil.socket.off("sendData1", sendData1);
                                                        SocketUtil.socket.on("sendData1", sendData1);
                                                        SocketUtil.socket.emit("assigneDriver", userData);
                                                        Log.d("assigneDriver", userData.toString());
                                                        // After the emit the dialog hides and
                                                        // LiveOrderActivity is started again.
                                                        mDialogDriverList.hide();
                                                        Intent intent = new Intent(LiveOrderActivity.context, LiveOrderActivity.class);
                                                        LiveOrderActivity.context.startActivity(intent);
                                                        dailoshow = false;
                                                    } catch (Exception e) {
                                                        Log.d("a", "error is " + e);
                                                        ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "assigningDriver");
                                                    }
                                                } else {
                                                    final Dialog dialog = new Dialog(LiveOrderActivity.context);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setContentView(R.layout.no_network_dialog_layout);
                                                    dialog.setCancelable(false);
                                                    CardView retrybtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                                                    CardView cancelbtnCardView = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);

                                                    retrybtnCardView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            try {
                                                                SocketUtil.socket.connect();
                                                                dialog.dismiss();
                                                            } catch (Exception e) {
                                                                ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "assigningDriver");
                                                            }
                                                        }
                                                    });
                                                    cancelbtnCardView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    dialog.show();
                                                }
                                                // After one attempt, connected or not, the choose
                                                // button stops taking clicks; the dialog must be
                                                // built again to retry.
                                                chooseDriverCardview.setClickable(false);
                                            } else {
                                                Toast.makeText(LiveOrderActivity.context, "Please select a driver first.", Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (Exception e) {

                                            ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "assignDriverList");
                                        }
                                    }
                                });

                                // The assign flag clears once the dialog is up, so a later assign
                                // tap can ask for the list again.
                                mDialogDriverList.show();
                                dismissCustomProgress();
                                assignDriverButton = false;
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissCustomProgress();
                        ExceptionHandling.sendException(LiveOrderActivity.context, DateFormatUtil.getCurrentDate(LiveOrderActivity.context), "LiveOrderDetailActivity", e.toString(), "assignDriverList");
                    }
                }
            });
        }
    };

    /**
     * Handles the accept reply. On "Order is in process." the alarm stops, the entry with the
     * reply's id takes the new status and order status, collapses, and the list rebinds; an
     * unknown id changes nothing. Any other message starts LiveOrderActivity as a new task and
     * finishes the current activity.
     */
    private Emitter.Listener setKitchenAccpectCallback = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissCustomProgress();

                        JSONObject jsonObject = (JSONObject) args[0];
                        if (jsonObject.getString("message").equals("Order is in process.")) {
                            Log.d("Order","Ordersuccess");
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String id = dataObj.getString("id");


                            if(id.equalsIgnoreCase(clickOrderId)){

                            }else {

                            }


                            if (LiveOrderActivity.mPlayer != null) {
                                LiveOrderActivity.mPlayer.stop();
                            }
                            for (int i = 0; i < mArrayListOrders.size(); i++) {
                                if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                    mArrayListOrders.get(i).setStatus(jsonObject.getJSONObject("data").getString("status"));
                                    mArrayListOrders.get(i).setOrderStatus(jsonObject.getJSONObject("data").getString("orderStatus"));
                                    mArrayListOrders.get(i).setExpanded(false);
                                    String audiostatusAccept = String.valueOf(jsonObject.getJSONObject("data").getString("audiostatus"));
                                    Log.d("audiostatusAccept",audiostatusAccept);
                                    if (audiostatusAccept.equals("100") && LiveOrderActivity.mPlayer != null) {
                                        Log.d("newAcceptSound","SSSSSSSSS");
                                        LiveOrderActivity.mPlayer = MediaPlayer.create(mContext, R.raw.alarm_frenzy);
                                        LiveOrderActivity.mPlayer.setLooping(true);
                                        LiveOrderActivity.mPlayer.start();
                                    }
                                    notifyDataSetChanged();

                                    break;
                                }

                            }

                            clickOrderId = "";
                            if (orderDialog != null) {
                                orderDialog.dismiss();
                            }
                        } else {
                            Intent intent = new Intent(mContext, LiveOrderActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            ((Activity)mContext).finish();
                            if (orderDialog != null) {
                                orderDialog.dismiss();
                            }
                        }
                        Log.d("accepted", "accept response " + jsonObject.toString());
                    } catch (Exception e) {
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "setKitchenAcceptCallback");
                    }
                }
            });
        }
    };

    /**
     * Handles the reject reply: it shows a toast and closes the progress dialog for any reply,
     * then takes itself off the socket before parsing. On "Order rejected." the alarm stops, the
     * entry with the reply's id is removed, the list rebinds and LiveOrderActivity starts again.
     */
    private Emitter.Listener setKitchenRejectCallback = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "order rejected", Toast.LENGTH_SHORT).show();
                    dismissCustomProgress();
                    JSONObject jsonObject = (JSONObject) args[0];
                    SocketUtil.socket.off("setKitchenRejectCallback", setKitchenRejectCallback);
                    try {
                        if (jsonObject.getString("message").equals("Order rejected.")) {
                            if (LiveOrderActivity.mPlayer != null) {
                                LiveOrderActivity.mPlayer.stop();
                            }
                            clickOrderId = "";
                            if (orderDialog != null) {
                                orderDialog.dismiss();
                            }

                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String id = dataObj.getString("id");
                            // The loop breaks right after remove(i), so the shifted indexes are
                            // never read.
                            for (int i = 0; i < mArrayListOrders.size(); i++) {
                                if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                    mArrayListOrders.remove(i);
                                    String audiostatusReject = String.valueOf(jsonObject.getJSONObject("data").getString("audiostatus"));
                                    Log.d("audiostatusAccept",audiostatusReject);

                                    if (audiostatusReject.equals("100") && LiveOrderActivity.mPlayer != null) {
                                        Log.d("newRejectSound","pppppp");
                                        LiveOrderActivity.mPlayer = MediaPlayer.create(mContext, R.raw.alarm_frenzy);
                                        LiveOrderActivity.mPlayer.setLooping(true);
                                        LiveOrderActivity.mPlayer.start();
                                    }
                                    notifyDataSetChanged();
                                    Intent intent = new Intent(LiveOrderActivity.context,LiveOrderActivity.class);
                                    LiveOrderActivity.context.startActivity(intent);

                                    break;
                                }

                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "setKitchenRejectCallback");
                    }
                    Log.d("a", "rejected response " + jsonObject.toString());
                }
            });
        }
    };


    /**
     * Handles replies to the status actions. A "caseID" of "MAC" removes the entry named by
     * data.order_id. Otherwise the message decides: "Order sumitted successfully." and "Assigne
     * successfully." copy data.status and data.orderStatus into the entry with data.id;
     * "delivered.", "Cancelled successfully." and "Pickup successfully." remove it. Each branch
     * returns after its first match; an unknown message or id changes nothing.
     */
    private Emitter.Listener requestOrderCallback = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = (JSONObject) args[0];
                    Log.d("requestOrderCallback", "requestOrderCallback " + jsonObject.toString());
                    try {
                        // A reply without "caseID", or a non-"MAC" reply without "message" or
                        // data.id, throws JSONException and is reported.
                        if (jsonObject.getString("caseID").equalsIgnoreCase("MAC"))
                        {
                            String id = jsonObject.getJSONObject("data").getString("order_id");

                            for (int i = 0; i < mArrayListOrders.size(); i++) {
                                if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                    mArrayListOrders.remove(i);
                                    notifyDataSetChanged();
                                    return;
                                }

                            }
                        } else {
                            String message = jsonObject.getString("message");
                            String id = jsonObject.getJSONObject("data").getString("id");
                            if (message.equals("Order sumitted successfully.")) {
                                for (int i = 0; i < mArrayListOrders.size(); i++) {
                                    if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                        mArrayListOrders.get(i).setStatus(jsonObject.getJSONObject("data").getString("status"));
                                        mArrayListOrders.get(i).setOrderStatus(jsonObject.getJSONObject("data").getString("orderStatus"));
                                        notifyDataSetChanged();
                                        return;
                                    }

                                }

                            } else if (message.equals("Assigne successfully.")) {
                                for (int i = 0; i < mArrayListOrders.size(); i++) {
                                    if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                        mArrayListOrders.get(i).setStatus(jsonObject.getJSONObject("data").getString("status"));
                                        mArrayListOrders.get(i).setOrderStatus(jsonObject.getJSONObject("data").getString("orderStatus"));
                                        notifyDataSetChanged();
                                        return;
                                    }

                                }
                            //remove an order after deliverd
                            } else if (message.equals("delivered.")) {
                                for (int i = 0; i < mArrayListOrders.size(); i++) {
                                    if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                        mArrayListOrders.remove(i);
                                        notifyDataSetChanged();
                                        return;
                                    }

                                }

                            } else if (message.equals("Cancelled successfully.")) {
                                for (int i = 0; i < mArrayListOrders.size(); i++) {
                                    if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                        mArrayListOrders.remove(i);
                                        notifyDataSetChanged();
                                        return;
                                    }

                                }

                            } else if (message.equals("Pickup successfully.")) {
                                for (int i = 0; i < mArrayListOrders.size(); i++) {
                                    if (mArrayListOrders.get(i).getOrderId().equalsIgnoreCase(id)) {
                                        mArrayListOrders.remove(i);
                                        notifyDataSetChanged();
                                        return;
                                    }

                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "requestOrderCallback");
                    }
                }
            });
        }
    };

    /**
     * Builds a new non-cancellable dialog whose loading image is animated by Ion from an
     * android.resource URI of R.drawable.loading_icon, and shows it. It creates and shows views,
     * so it must be called on the main thread.
     */
    public void displayCustomProgress() {
        customProgress = new Dialog(mContext);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView loadingGifImageView = (ImageView) customProgress.findViewById(R.id.loading_image);
        Ion.with(loadingGifImageView).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + mContext.getPackageName() + "/" + R.drawable.loading_icon).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }

    /**
     * Closes the dialog the field points at; with none shown yet it does nothing, and closing one
     * twice does no harm.
     */
    public void dismissCustomProgress() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }





    /**
     * Replaces PrinterSettingFragment.mPrinter with a new Printer built from the series and
     * language spinners. If construction throws, the old printer stays and false is returned. The
     * receipt is then built and sent once; the receive callback lets go of the printer and reports
     * a failed job.
     */
    private boolean initializeObject(int position) {
        try {
            PrinterSettingFragment.mPrinter = new Printer(
                    ((SpnModelsItem) PrinterSettingFragment.mSpnSeries.getSelectedItem()).getModelConstant(),
                    ((SpnModelsItem) PrinterSettingFragment.mSpnLang.getSelectedItem()).getModelConstant(),
                    mContext);
        } catch (Exception e) {
            return false;
        }

        // The listener is set before anything is sent, so the reply for this job reaches it.
        PrinterSettingFragment.mPrinter.setReceiveEventListener(printJobListener((Activity) mContext));
        try {
            // Both steps throw Epos2Exception; a failure while building the receipt stops before
            // connecting.
            CreateMyData(position);
            printMyData();
        } catch (Epos2Exception e) {
            e.printStackTrace();
            // No job was sent, so no callback comes to let go of the printer.
            disconnectPrinter(PrinterSettingFragment.mPrinter);
        }
        return true;
    }

    /**
     * Hears how a print job ended: it lets go of the printer, off the printer's thread, and any
     * code but success shows a toast on the activity's UI thread. LiveOrderListAdapterTemp and
     * PrintReceiptActivity use it too.
     */
    public static ReceiveListener printJobListener(final Activity activity) {
        return new ReceiveListener() {
            @Override
            public void onPtrReceive(final Printer printer, int code, PrinterStatusInfo printerStatusInfo, String s) {
                // Disconnecting runs on a new thread for each reply, so the callback returns at
                // once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        disconnectPrinter(printer);
                    }
                }).start();
                // Any code other than CODE_SUCCESS shows the toast; the printer is let go in both
                // cases.
                if (code != Epos2CallbackCode.CODE_SUCCESS) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Printer can't be connected. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
    }

    /**
     * Ends the print transaction and disconnects, so the next print can connect to the printer.
     * A step the job never reached fails and is only logged. LiveOrderListAdapterTemp and
     * PrintReceiptActivity use it too.
     */
    public static void disconnectPrinter(Printer printer) {
        try {
            printer.endTransaction();
        } catch (Epos2Exception e) {
            e.printStackTrace();
        }
        try {
            printer.disconnect();
        } catch (Epos2Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the receipt into the printer's command buffer in three text blocks: the kitchen name,
     * store id and address, centred; the customer line and the item table; then the totals, item
     * count, order date and thanks, followed by a feed-and-cut. Nothing reaches the printer until
     * printMyData.
     */
    private void CreateMyData(int positio) throws Epos2Exception {
        PrinterSettingFragment.mPrinter.addTextAlign(Printer.ALIGN_CENTER);
        PrinterSettingFragment.mPrinter.addFeedLine(1);
        StringBuilder textData = new StringBuilder();

        textData.append(mArrayListOrders.get(positio).getKitchenName() + "\n\n");
        textData.append("Store # " + mArrayListOrders.get(positio).getKitchenId() + " \n\n");
        textData.append(mArrayListOrders.get(positio).getKitchenAddress() + "\n\n");

        PrinterSettingFragment.mPrinter.addText(textData.toString());
        // The builder is cleared after each addText so each block is queued once.
        textData.delete(0, textData.length());


        textData.append(mArrayListOrders.get(positio).getCustomerName()+ " " + "("+mArrayListOrders.get(positio).getCustomerMobile() + ")" +"\n\n");

        // The column titles are spaced by hand, and the item lines below use fixed runs of spaces,
        // so columns line up only when the values have similar lengths.
        textData.append("NAME    QUANTITY    UNIT PRICE    ITEM PRICE    " + "\n\n");

        try {
            // Items come from the JSON text in LiveOrderActivity.completeOrder, from the entry
            // whose "id" equals this order's id, with menuItems and menuItemOrders matched by
            // index. A parse failure is reported and the receipt prints without item lines.
            JSONArray completeOrderArray = new JSONArray(LiveOrderActivity.completeOrder);

            for (int j = 0; j < completeOrderArray.length(); j++) {

                JSONObject object = completeOrderArray.getJSONObject(j);
                if (object.getString("id").equals(mArrayListOrders.get(positio).getOrderId())) {
                    JSONArray menuItemsArray = object.getJSONArray("menuItems");
                    JSONArray menuItemOrdersArray = object.getJSONArray("menuItemOrders");

                    for (int i = 0; i < menuItemsArray.length(); i++) {
                        JSONObject items = menuItemsArray.getJSONObject(i);
                        JSONObject qtyObject = menuItemOrdersArray.getJSONObject(i);
                        String name = items.getString("name");
                        // Each space in a name becomes a line break: "Veg Burger" prints as "Veg"
                        // and "Burger" on two lines.
                        if (name.contains(" ")) {
                            name = name.replace(" ", "\n");
                        }
                        String price = items.getString("unit_price");
                        String qty = qtyObject.getString("quantity");

                        // DecimalFormat("##.##") keeps at most two decimals and drops trailing
                        // zeros: unit price "4.50" with quantity "2" prints "4.5" and "9"; 3.456
                        // prints "3.46".
                        textData.append(name + "                          " + qty + "                      " + UtilityClass.unit + new DecimalFormat("##.##").format(Double.parseDouble(price))
                                + "                 " + UtilityClass.unit + new DecimalFormat("##.##").format(Double.parseDouble(qty) * Double.parseDouble(price)) + "    \n\n");

                    }
                }

            }
        } catch (Exception e) {
            Log.d("a", "error is " + e);
            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "OrderListAdapter", e.toString(), "createMyData");


        }

        PrinterSettingFragment.mPrinter.addText(textData.toString());
        textData.delete(0, textData.length());

        // The first total line uses getAllTotalAmount and the last getTotalAmount, which the bind
        // may have padded with ".00".
        textData.append("Total Amount  = " + UtilityClass.unit + mArrayListOrders.get(positio).getAllTotalAmount() + "\n\n");
        textData.append("Discount Amount  = " + UtilityClass.unit + mArrayListOrders.get(positio).getDA() + "\n\n");

        textData.append("Total Amount  = " + UtilityClass.unit + mArrayListOrders.get(positio).getTotalAmount() + "\n\n");
        textData.append("------------------------------" + "\n\n");
        textData.append("Total selected " + mArrayListOrders.get(positio).getItemCount() + " item " + "\n\n");
        textData.append("------------------------------" + "\n\n");
        textData.append("----------Approved------------" + "\n\n");

        // The order date "dd-MM-yyyy hh:mm a" prints as "dd-MM-yyyy", with everything from index 11
        // on the next line. The string must be at least 11 characters long.
        textData.append(mArrayListOrders.get(positio).getOrderDate().substring(0, 10)
                + "\n" + mArrayListOrders.get(positio).getOrderDate().substring(11, mArrayListOrders.get(positio).getOrderDate().length())
        + "\n\n");
        textData.append("Thanks you for order at " + mArrayListOrders.get(positio).getKitchenName() + "\n\n");

        PrinterSettingFragment.mPrinter.addText(textData.toString());
        textData.delete(0, textData.length());


        // CUT_FEED feeds the paper to the cutting position before the cut.
        PrinterSettingFragment.mPrinter.addCut(Printer.CUT_FEED);

    }

    private void printMyData() throws Epos2Exception {
        // The ePOS2 calls go in this order: connect, then beginTransaction, then sendData with the
        // commands queued by CreateMyData. disconnectPrinter ends the transaction and disconnects.
        PrinterSettingFragment.mPrinter.connect(PrinterSettingFragment.tcpAddress, Printer.PARAM_DEFAULT);
        PrinterSettingFragment.mPrinter.beginTransaction();
        // sendData returns without the job's result; that arrives in the receive listener set in
        // initializeObject, which then disconnects.
        PrinterSettingFragment.mPrinter.sendData(Printer.PARAM_DEFAULT);
    }


}
