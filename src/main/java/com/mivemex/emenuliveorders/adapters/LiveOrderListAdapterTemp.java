/*
 * Shows a list of orders as expandable RecyclerView rows and wires each row to order actions over
 * a socket and to a receipt printer. onBindViewHolder fills the summary fields and attaches the
 * click listeners. Tapping a row with status 100 expands it through setExpanded and collapses the
 * row expanded before it; tapping any other row opens LiveOrderDetailActivity. Accepting or
 * rejecting emits an event on SocketUtil.socket, registers the matching Emitter listener, and
 * shows a progress dialog that the listener closes when the reply arrives. Printing rebuilds
 * PrinterSettingFragment.mPrinter, buffers the receipt in CreateMyData and sends it in
 * printMyData; mContext must be an Activity because several paths cast it.
 */
package com.mivemex.emenuliveorders.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.LiveOrderDetailActivity;
import com.mivemex.emenuliveorders.activities.PrintReceiptActivity;
import com.mivemex.emenuliveorders.fragements.PrinterSettingFragment;
import com.mivemex.emenuliveorders.models.SpnModelsItem;
import com.mivemex.emenuliveorders.models.order.Order;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.DecimalFormatUtil;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import io.socket.emitter.Emitter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveOrderListAdapterTemp extends RecyclerView.Adapter<LiveOrderListAdapterTemp.ViewHolder> {

    /**
     * Cast to Activity for runOnUiThread, finish and the print listener, so the adapter must be
     * built with an Activity context. It also inflates every dialog shown here.
     */
    private Context mContext;
    /**
     * The caller's list is stored by reference and is not copied. The reject callback removes
     * entries from it in place, and getItemCount reads its current size.
     */
    private List<Order> mArrayListOrders;
    /**
     * Adapter position of the one expanded row, or -1 when no row is expanded. Each bind compares
     * it with the row's position, so a recycled holder expands only when it is bound to this
     * position.
     */
    private int expandedPosition = -1;
    /**
     * Used only to look up the holder of the previously expanded row so that its detail section
     * can be hidden.
     */
    private RecyclerView mRecyclerView;
    /**
     * Kept in a field rather than a local because the socket callbacks dismiss it after a success
     * reply. Each tap on accept replaces it with a new dialog.
     */
    private Dialog orderDialog;
    /**
     * Each displayCustomProgress call creates a new dialog and overwrites this field.
     * dismissCustomProgress can therefore close only the most recent one.
     */
    private Dialog customProgress;
    /**
     * Set only when a reject is sent. The reject callback removes the list entry at this index, so
     * a later reject overwrites the target.
     */
    private int currentPosition;

    public LiveOrderListAdapterTemp(Context mContext, List<Order> mArrayListOrders, RecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.mArrayListOrders = mArrayListOrders;
        this.mRecyclerView = mRecyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout's root parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_order_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.customerName.setText(mArrayListOrders.get(position).getUser().getFirstname() + " " + mArrayListOrders.get(position).getUser().getLastname());
        // Delivery type "1" shows Delivery Now and "2" shows Delivery Later. Any other value,
        // including an empty string, shows Pick Up. A null type throws here because
        // equalsIgnoreCase is called on it.
        if (mArrayListOrders.get(position).getDeliveryType().equalsIgnoreCase("1")) {
            viewHolder.deleveryTypeTextView.setText("Delivery Now");
        } else if (mArrayListOrders.get(position).getDeliveryType().equalsIgnoreCase("2")) {
            viewHolder.deleveryTypeTextView.setText("Delivery Later");
        } else {
            viewHolder.deleveryTypeTextView.setText("Pick Up");
        }
        // The address view is written only for types other than "1" and "2".
        if (mArrayListOrders.get(position).getDeliveryType().equalsIgnoreCase("1") || mArrayListOrders.get(position).getDeliveryType().equalsIgnoreCase("2")) {
        } else {
            // Within that case, a non-empty type such as "3" prints the pickup window from
            // getPickupData. An empty type prints the delivery time instead.
            if (mArrayListOrders.get(position).getDeliveryType().length() > 0) {
                viewHolder.customerAddress.setText("Pickup Time" + "\n" +
                        "Start Time: " + mArrayListOrders.get(position).getPickupData().getStartTime() + " " + mArrayListOrders.get(position).getPickupData().getEndMidday()
                        + "\n"
                        + "End Time: " + mArrayListOrders.get(position).getPickupData().getEndTime() + " " + mArrayListOrders.get(position).getPickupData().getEndMidday());
            } else {
                viewHolder.customerAddress.setText("Delivery Time" + "\n" + mArrayListOrders.get(position).getDeliveryTime());
            }


        }
        viewHolder.customerMobile.setText(mArrayListOrders.get(position).getUser().getPhonenumber());
        // The short "Price:" line is set only when the text form of the total contains no decimal
        // point.
        if (!String.valueOf(mArrayListOrders.get(position).getTotalAmount()).contains(".")) {
            viewHolder.totalAmount.setText("Price: " + DecimalFormatUtil.format(mArrayListOrders.get(position).getTotalAmount()));
        }
        // This counts menu item entries, not their quantities. Two items ordered 3 times and once
        // show "Qty: 2".
        viewHolder.totalItem.setText("Qty: " + mArrayListOrders.get(position).getMenuItems().size());
        String convertedDateTime;
        try {
            // The converted string is split by position: the first ten characters become the date
            // line and the rest becomes the time line. A result shorter than ten characters would
            // throw StringIndexOutOfBoundsException, which this catch does not handle.
            convertedDateTime = DateFormatUtil.convertUTCToLocal(mArrayListOrders.get(position).getDateTimeUTC());
            String date = convertedDateTime.substring(0, 10);
            String time = convertedDateTime.substring(10, convertedDateTime.length());
            viewHolder.orderDateTime.setText(date + "\n" + time);
        } catch (ParseException e) {
            // On a ParseException the date and time view keeps whatever text it already had.
            e.printStackTrace();
        }
        // The expanded total is the order total plus the TW, RW, DA and Fee values of the credit
        // type. A total of 20 with TW 2, RW 1, DA 3 and Fee 0 shows 26. CreateMyData prints the
        // same sum as the first Total Amount line.
        viewHolder.totalAmountExpandTextView.setText(DecimalFormatUtil.format(mArrayListOrders.get(position).getTotalAmount()

                + mArrayListOrders.get(position).getCreditType().getTW()
                + mArrayListOrders.get(position).getCreditType().getRW()
                + mArrayListOrders.get(position).getCreditType().getDA()
                + mArrayListOrders.get(position).getCreditType().getFee()

        ));
        // Cashback takes precedence over DA, and each branch sets its own title. When both are
        // zero, the discount row is hidden; a recycled row shows it again first.
        viewHolder.discountAmountLinearLayout.setVisibility(View.VISIBLE);
        if (mArrayListOrders.get(position).getCashbackAmount() != 0) {
            viewHolder.discountAmountExpandeTitle.setText("Cashback Amount");

            viewHolder.discountAmountExpandeTextView.setText(DecimalFormatUtil.format(mArrayListOrders.get(position).getCashbackAmount()));
        } else if (mArrayListOrders.get(position).getCreditType().getDA() != 0) {
            viewHolder.discountAmountExpandeTitle.setText(mContext.getResources().getString(R.string.discount_amount));
            viewHolder.discountAmountExpandeTextView.setText(DecimalFormatUtil.format(mArrayListOrders.get(position).getCreditType().getDA()));
        } else {
            viewHolder.discountAmountLinearLayout.setVisibility(View.GONE);
        }
        // The pay amount is the order total alone. In the example above it shows 20, while the
        // expanded total shows 26.
        viewHolder.payAmountExpandeTextView.setText(DecimalFormatUtil.format(mArrayListOrders.get(position).getTotalAmount()));
        // An IsNew value of 0 turns the customer name red.
        if (mArrayListOrders.get(position).getIsNew() == 0) {

            viewHolder.customerName.setTextColor(Color.parseColor("#ff6969"));

        }
        // Status 100 shows the accept controls and hides the status badge, also on a recycled
        // row. Any other status hides them and shows the status badge, and only 303 and 304 get
        // their own badge colours.
        if (mArrayListOrders.get(position).getStatus() != 100) {
            viewHolder.orderCheckedLayout.setVisibility(View.GONE);
            viewHolder.orderStatusLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.orderStatusTextView.setText(mArrayListOrders.get(position).getOrderStatus());
            if (mArrayListOrders.get(position).getStatus() == 303) {
                viewHolder.orderStatusCardView.setCardBackgroundColor(Color.parseColor("#02a75b"));
            } else if (mArrayListOrders.get(position).getStatus() == 304) {
                viewHolder.orderStatusCardView.setCardBackgroundColor(Color.parseColor("#dd4d3b"));
            }
        } else {
            viewHolder.orderCheckedLayout.setVisibility(View.VISIBLE);
            viewHolder.orderStatusLinearLayout.setVisibility(View.GONE);
        }

        viewHolder.userCallLinearLayou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // position is captured when the row is bound. After the list changes, notifyDataSetChanged
        // rebinds the rows so that these listeners pick up fresh positions.
        viewHolder.orderListClickLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row that is already expanded hides its detail section and clears the
                // record of an expanded row.
                if (expandedPosition == position) {
                    viewHolder.orderListItemLinearLayout.setVisibility(View.GONE);
                    expandedPosition = -1;
                } else {
                    viewHolder.itemdata.setText("");
                    viewHolder.pricedata.setText("");

                    // Only status 100 rows expand in place. Rows with any other status navigate to
                    // the detail screen instead.
                    if (mArrayListOrders.get(position).getStatus() == 100) {
                        if (expandedPosition != -1) {
                            // collapse the row that is currently expanded
                            try {
                                RecyclerView.ViewHolder holder;
                                // findViewHolderForAdapterPosition returns null when the old row
                                // is not laid out, for example when it has scrolled off screen.
                                // requireNonNull turns that into an exception that is caught and
                                // logged. The old row still collapses on its next bind, because
                                // setExpanded moves expandedPosition to the new row.
                                holder = Objects.requireNonNull(mRecyclerView.findViewHolderForAdapterPosition(expandedPosition));
                                View card;
                                card = holder.itemView;
                                LinearLayout linearLayout = card.findViewById(R.id.orderlist_item_linearlayout);
                                linearLayout.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Log.d("expand", "exceprion " + e);

                            }
                        }

                        setExpanded(viewHolder, position);
                    } else {
                        // A new-task flag is set and the current Activity is finished, so the list
                        // screen is not kept underneath the detail screen.
                        Intent intent = new Intent(mContext, LiveOrderDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        ((Activity) (mContext)).finish();
                    }
                }

            }
        });
        // A recycled holder may carry a button disabled by an earlier tap, so each bind enables it
        // again.
        viewHolder.acceptOrderCardView.setEnabled(true);
        viewHolder.acceptOrderCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second tap from stacking another dialog. In the
                // shown code only the close button and a rebind enable it again.
                viewHolder.acceptOrderCardView.setEnabled(false);
                // The spinner offers these five strings, and whichever one is selected is sent
                // unchanged as timeTaken.
                String[] timetaken = {"10", "20", "30", "40", "50"};
                orderDialog = new Dialog((Activity) v.getContext());
                orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog cannot be cancelled, so only the close button or a successful socket
                // reply dismisses it.
                orderDialog.setCancelable(false);
                orderDialog.setContentView(R.layout.order_conforn_reject_dialog_layout);
                orderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CardView conformCardView = (CardView) orderDialog.findViewById(R.id.order_conform_cardview);
                CardView orderRejectCardView = (CardView) orderDialog.findViewById(R.id.reject_order_cardview);
                Spinner spinner = (Spinner) orderDialog.findViewById(R.id.order_conform_spinner);
                EditText reasion = (EditText) orderDialog.findViewById(R.id.reject_reason_edittext);
                LinearLayout closeLayout = (LinearLayout) orderDialog.findViewById(R.id.close);

                ArrayAdapter timeAdapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, timetaken);
                spinner.setAdapter(timeAdapter);
                // Focus starts on the spinner instead of the reject reason field.
                spinner.requestFocus();
                reasion.clearFocus();
                closeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderDialog.dismiss();
                        viewHolder.acceptOrderCardView.setEnabled(true);
                    }
                });
                conformCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spinner's adapter is never empty, so there is always a selected
                        // item; by default it is the first one, "10".
                        String time = spinner.getSelectedItem().toString();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("timeTaken", time);
                            jsonObject.put("phonenumber", mArrayListOrders.get(position).getUser().getPhonenumber());
                            jsonObject.put("id", mArrayListOrders.get(position).getId());
                            jsonObject.put("LoggedUserID", UtilityClass.userId);
                            // The listener is registered before the emit so a quick reply is not
                            // missed. The listener removes itself when the reply arrives.
                            SocketUtil.socket.on("setKitchenAccpectCallback", setKitchenAccpectCallback);
                            SocketUtil.socket.emit("setKitchenAccpect", jsonObject);
                            // Any exception in this block is swallowed. If it happens before the
                            // emit, nothing is sent and the dialog stays open.
                            displayCustomProgress();
                        } catch (Exception e) {
                        }
                    }
                });
                orderRejectCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String reason = reasion.getText().toString();
                            // The reason must have at least ten characters after trimming; a
                            // reason like "too late" has eight and is refused. Padding spaces do
                            // not count toward the limit, but the untrimmed text is what gets
                            // sent.
                            if (reason.trim().length() >= 10) {

                                // Recorded so that the reject callback removes this row.
                                currentPosition = position;
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("phonenumber", mArrayListOrders.get(position).getUser().getPhonenumber());
                                jsonObject.put("id", mArrayListOrders.get(position).getId());
                                jsonObject.put("LoggedUserID", UtilityClass.userId);
                                jsonObject.put("comments", reason);
                                SocketUtil.socket.on("setKitchenRejectCallback", setKitchenRejectCallback);
                                SocketUtil.socket.emit("setKitchenReject", jsonObject);
                                displayCustomProgress();
                            } else {
                                // Clearing the text makes the new hint visible in the field.
                                reasion.setText("");
                                reasion.setHint("Please give reason in minimum 10 characters.");
                            }
                        } catch (Exception e) {
                        }

                    }
                });
                orderDialog.show();

            }
        });
        viewHolder.printReceiptCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null printer means the printer settings were never applied. Any existing
                // instance is replaced inside initializeObject.
                if (PrinterSettingFragment.mPrinter != null) {
                    initializeObject(position);
                } else {
                    Toast.makeText(mContext, "Please add your tcp address , printer series and language in Setting", Toast.LENGTH_LONG).show();
                }
            }
        });
        viewHolder.receiptPreviewCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is handed over through a static field of PrintReceiptActivity
                // rather than as an Intent extra.
                PrintReceiptActivity.postion = position;
                Intent intent = new Intent(mContext, PrintReceiptActivity.class);
                mContext.startActivity(intent);
            }
        });


        // This runs on every bind and sets the detail section's visibility in both branches. A
        // reused holder therefore never keeps the expanded state of the row it showed before.
        if (expandedPosition == position) {
            setExpanded(viewHolder, position);
        } else {

            viewHolder.orderListItemLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds two parallel columns separated by newlines and pairs menuItems and menuItemOrders by
     * index. Pizza with quantity 2 at 5.0 and Cola with quantity 1 at 1.5 give "Pizza(2)\nCola(1)"
     * and "10.0\n1.5". The last entry has no trailing newline.
     */
    private void setExpanded(ViewHolder holder, int visibilityPosition) {
        String itemsList = "";
        String priceList = "";
        try {
            // If menuItemOrders is shorter than menuItems, the index exception is caught below.
            // The columns still show the entries built before the failure.
            for (int i = 0; i < mArrayListOrders.get(visibilityPosition).getMenuItems().size(); i++) {

                if (i == mArrayListOrders.get(visibilityPosition).getMenuItems().size() - 1) {
                    itemsList += mArrayListOrders.get(visibilityPosition).getMenuItems().get(i).getName() + "("
                            + mArrayListOrders.get(visibilityPosition).getMenuItemOrders().get(i).getQuantity()
                            + ")";
                    // The quantity goes through String.valueOf before parseDouble, so both numeric
                    // and numeric-text quantities work. Non-numeric text throws
                    // NumberFormatException, which lands in the catch below.
                    priceList += Double.parseDouble(String.valueOf(mArrayListOrders.get(visibilityPosition).getMenuItemOrders().get(i).getQuantity())) * mArrayListOrders.get(visibilityPosition).getMenuItems().get(i).getUnitPrice();
                } else {
                    itemsList += mArrayListOrders.get(visibilityPosition).getMenuItems().get(i).getName() + "("
                            + mArrayListOrders.get(visibilityPosition).getMenuItemOrders().get(i).getQuantity() + ")"
                            + "\n";
                    priceList += Double.parseDouble(String.valueOf(mArrayListOrders.get(visibilityPosition).getMenuItemOrders().get(i).getQuantity())) * mArrayListOrders.get(visibilityPosition).getMenuItems().get(i).getUnitPrice() + "\n";
                }
            }
            if (mArrayListOrders.get(visibilityPosition).getTotalAmount() < mArrayListOrders.get(visibilityPosition).getKitchen().getMinimumCartAmount()) {
                if (mArrayListOrders.get(visibilityPosition).getKitchen().getIsPickupOrders().equals("1")) {
                    holder.deliveryLayout.setVisibility(View.GONE);
                } else {
                    holder.deliveryLayout.setVisibility(View.VISIBLE);
                    holder.deliveryFeeTextView.setText(String.valueOf(mArrayListOrders.get(visibilityPosition).getKitchen().getMinimumCartFee()));
                }
            }
            // This check runs after the minimum-cart check and sets the delivery row in both
            // branches. A distance fee above 0 shows it formatted; any other value hides the row.
            if (mArrayListOrders.get(visibilityPosition).getFeeafterdistance() > 0) {
                holder.deliveryLayout.setVisibility(View.VISIBLE);
                holder.deliveryFeeTextView.setText(DecimalFormatUtil.format(mArrayListOrders.get(visibilityPosition).getFeeafterdistance()));
            } else {
                holder.deliveryLayout.setVisibility(View.GONE);
            }

            // A null or empty special request shows "NA".
            if (mArrayListOrders.get(visibilityPosition).getSpecialRequest() != null && !mArrayListOrders.get(visibilityPosition).getSpecialRequest().equals("")) {
                holder.specialRequestTextView.setText(mArrayListOrders.get(visibilityPosition).getSpecialRequest());
            } else {
                holder.specialRequestTextView.setText("NA");
            }
            // The cash value follows the currency unit directly. A unit of "$" and cash info of 50
            // read "Take $50 change."
            holder.cashInfoTextView.setText("Take " + UtilityClass.unit + mArrayListOrders.get(visibilityPosition).getCashInfo() + " change.");

            if (mArrayListOrders.get(visibilityPosition).getWarnInfo() != null && !mArrayListOrders.get(visibilityPosition).getWarnInfo().equals("")) {
                holder.deliveryInstructionTextView.setText(mArrayListOrders.get(visibilityPosition).getWarnInfo());
            } else {
                holder.deliveryInstructionTextView.setText("NA");
            }

            // A tax of 0 hides the tax row. Any other value is shown unformatted after the unit.
            if (mArrayListOrders.get(visibilityPosition).getFinalTaxAmount() != 0) {
                holder.mLinearLayoutTax.setVisibility(View.VISIBLE);
                holder.mTextViewTax.setText(UtilityClass.unit + mArrayListOrders.get(visibilityPosition).getFinalTaxAmount());
            } else {
                holder.mLinearLayoutTax.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.d("a", "error is " + e);
        }
        holder.pricedata.setText(priceList);
        holder.itemdata.setText(itemsList);
        holder.orderListItemLinearLayout.setVisibility(View.VISIBLE);
        // Besides the adapter's own field, the expanded state is written to static fields of
        // UtilityClass.
        UtilityClass.layoutVisibility = true;
        UtilityClass.visibilityPosition = visibilityPosition;
        UtilityClass.sameIndexExpandView = visibilityPosition;
        expandedPosition = visibilityPosition;

    }

    @Override
    public int getItemCount() {
        return mArrayListOrders.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView customerName;
        TextView customerMobile;
        TextView customerAddress;
        TextView totalAmount;
        TextView totalItem;
        TextView orderDateTime;
        LinearLayout orderListClickLinearLayout;
        LinearLayout orderListItemLinearLayout;
        CardView acceptOrderCardView;
        LinearLayout orderCheckedLayout;
        LinearLayout userCallLinearLayou;
        LinearLayout orderStatusLinearLayout;
        TextView orderStatusTextView;
        LinearLayout orderListLayout;

        TextView itemdata;
        TextView pricedata;
        LinearLayout deliveryLayout;
        LinearLayout discountAmountLinearLayout;
        TextView deliveryFeeTextView;
        TextView specialRequestTextView;
        TextView deliveryInstructionTextView;
        TextView cashInfoTextView;
        TextView totalAmountExpandTextView;
        TextView payAmountExpandeTextView;
        TextView discountAmountExpandeTextView;
        TextView discountAmountExpandeTitle;
        CardView orderStatusCardView;
        TextView deleveryTypeTextView;
        CardView printReceiptCardView;
        CardView receiptPreviewCardView;
        LinearLayout printReceiptLayout;
        LinearLayout mLinearLayoutTax;
        TextView mTextViewTax;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            customerName = itemView.findViewById(R.id.orderlist_customer_name_txt);
            customerMobile = itemView.findViewById(R.id.orderlist_customer_mobile_txt);
            customerAddress = itemView.findViewById(R.id.orderlist_customer_address_txt);
            totalAmount = itemView.findViewById(R.id.orderlist_total_amount_txt);
            totalItem = itemView.findViewById(R.id.orderlist_total_item_txt);
            orderDateTime = itemView.findViewById(R.id.orderlist_orderdatetime_txt);
            orderListClickLinearLayout = itemView.findViewById(R.id.orderlist_click_linearlayout);
            orderListItemLinearLayout = itemView.findViewById(R.id.orderlist_item_linearlayout);
            acceptOrderCardView = itemView.findViewById(R.id.order_checked_cardview);
            orderCheckedLayout = itemView.findViewById(R.id.order_checked_layout);
            userCallLinearLayou = itemView.findViewById(R.id.user_call_linearlayout);
            orderStatusLinearLayout = itemView.findViewById(R.id.order_status_layout);
            orderStatusTextView = itemView.findViewById(R.id.order_status_textview);
            orderListLayout = itemView.findViewById(R.id.order_list_layout);
            itemdata = itemView.findViewById(R.id.itemsname_textview);
            pricedata = itemView.findViewById(R.id.totalprice_textview);
            deliveryLayout = itemView.findViewById(R.id.deliveryfee_layout);
            discountAmountLinearLayout = itemView.findViewById(R.id.discount_ammount_expand_linearlayout);
            deliveryFeeTextView = itemView.findViewById(R.id.deliveryfee_textview);
            specialRequestTextView = itemView.findViewById(R.id.specialrequest_textview);
            deliveryInstructionTextView = itemView.findViewById(R.id.delivery_instruction_textview);
            cashInfoTextView = itemView.findViewById(R.id.Cash_info_textview);
            totalAmountExpandTextView = itemView.findViewById(R.id.total_ammount_expand_textview);
            payAmountExpandeTextView = itemView.findViewById(R.id.pay_ammount_expand_textview);
            discountAmountExpandeTextView = itemView.findViewById(R.id.discount_ammount_expand_textview);
            discountAmountExpandeTitle = itemView.findViewById(R.id.discount_ammount_expand_title);
            orderStatusCardView = itemView.findViewById(R.id.order_status_cardview);
            deleveryTypeTextView = itemView.findViewById(R.id.delevery_type_textview);
            printReceiptCardView = itemView.findViewById(R.id.print_receipt_cardview);
            receiptPreviewCardView = itemView.findViewById(R.id.print_receipt_preview);

            mLinearLayoutTax = itemView.findViewById(R.id.tax_ammount_expand_linearlayout);
            mTextViewTax = itemView.findViewById(R.id.tax_ammount_expand_textview);

        }
    }

    /**
     * Socket replies arrive on the socket library's own thread, so all view and dialog work is
     * posted to the UI thread.
     */
    private Emitter.Listener setKitchenAccpectCallback = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissCustomProgress();

                        // The first argument is cast to JSONObject. A reply of any other shape is
                        // swallowed by the empty catch, after the progress dialog has already been
                        // dismissed.
                        JSONObject jsonObject = (JSONObject) args[0];
                        String message = jsonObject.getString("message");
                        // Removing the listener after each reply keeps it from handling replies to
                        // later accepts more than once.
                        SocketUtil.socket.off("setKitchenAccpectCallback", setKitchenAccpectCallback);

                        // Only this exact message counts as success. Any other reply closes just
                        // the progress dialog and leaves the accept dialog open.
                        if (message.equals("Order is in process.")) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.task_success_dialog);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            TextView detailtextView = (TextView) dialog.findViewById(R.id.tastsuccess_detail_textview);
                            CardView okCardView = (CardView) dialog.findViewById(R.id.tastsuccess_ok_cardview);
                            detailtextView.setText("Order accepted" + "\n" + "Order is in process.");
                            okCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Confirming the success dialog moves to the detail screen and
                                    // finishes the list screen, the same way tapping a non-100 row
                                    // does.
                                    Intent intent = new Intent(mContext, LiveOrderDetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    ((Activity) (mContext)).finish();
                                }
                            });
                            dialog.show();
                            orderDialog.dismiss();
                        }
                        Log.d("accepted", "accept response " + jsonObject.toString());
                    } catch (Exception ex) {

                    }
                }
            });
        }
    };
    /**
     * The toast and the dismissal of the progress dialog come before the reply's message is
     * checked, so they happen for every reply.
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
                    Log.d("d", "rejected " + jsonObject.toString());
                    // Removed before the message is parsed, so even a reply that cannot be parsed
                    // ends this registration.
                    SocketUtil.socket.off("setKitchenRejectCallback", setKitchenRejectCallback);
                    try {
                        String message = jsonObject.getString("message");
                        // Only this exact message opens the confirmation dialog and closes the
                        // reject dialog.
                        if (message.equals("Order rejected.")) {

                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.task_success_dialog);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            TextView detailtextView = (TextView) dialog.findViewById(R.id.tastsuccess_detail_textview);
                            CardView okCardView = (CardView) dialog.findViewById(R.id.tastsuccess_ok_cardview);
                            detailtextView.setText("You reject this order.");
                            okCardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Removes the row recorded when the reject was sent.
                                    // notifyDataSetChanged then rebinds every row, which refreshes
                                    // the positions captured by the click listeners.
                                    mArrayListOrders.remove(currentPosition);
                                    notifyDataSetChanged();
                                }
                            });
                            dialog.show();
                            orderDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("a", "rejected response " + jsonObject.toString());
                }
            });
        }
    };

    /**
     * Shows a non-cancellable dialog with an animated loader GIF. Ion loads the GIF from an
     * android.resource URI built from the package name and the drawable id, and only
     * dismissCustomProgress closes the dialog.
     */
    public void displayCustomProgress() {
        customProgress = new Dialog(mContext);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Ion.with((ImageView) customProgress.findViewById(R.id.loading_image))
                .animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://" + mContext.getPackageName() + "/" + R.drawable.loader)
                .withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();

    }

    /**
     * The null check covers a call made before any progress dialog has been shown.
     */
    public void dismissCustomProgress() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    /**
     * Builds a new printer from the series and language chosen in the settings fragment's
     * spinners. It returns false only when construction throws, before anything is buffered.
     */
    private boolean initializeObject(final int position) {
        try {
            // Both spinner selections are cast to SpnModelsItem, and their model constants pick
            // the printer series and language.
            PrinterSettingFragment.mPrinter = new Printer(((SpnModelsItem) PrinterSettingFragment.mSpnSeries.getSelectedItem()).getModelConstant(),
                    ((SpnModelsItem) PrinterSettingFragment.mSpnLang.getSelectedItem()).getModelConstant(),
                    mContext);

        } catch (Exception e) {
            return false;
        }

        // The receipt is composed and sent below. The listener hears how the job ended: it lets
        // go of the printer, off the printer's thread, and any code but success shows a toast.
        PrinterSettingFragment.mPrinter.setReceiveEventListener(OrderListAdapter.printJobListener((Activity) mContext));
        try {
            // Composing only buffers commands, so a failure at this stage skips printMyData and
            // never connects.
            CreateMyData(position);
            printMyData();
        } catch (Epos2Exception e) {
            e.printStackTrace();
            // No job was sent, so no callback comes to let go of the printer.
            OrderListAdapter.disconnectPrinter(PrinterSettingFragment.mPrinter);
        }
        return true;
    }

    /**
     * Buffers the receipt as three text blocks: store header, customer line with item rows, and
     * totals. One StringBuilder is reused and cleared after each addText call.
     */
    private void CreateMyData(int position) throws Epos2Exception {

        PrinterSettingFragment.mPrinter.addTextAlign(Printer.ALIGN_CENTER);
        PrinterSettingFragment.mPrinter.addFeedLine(1);
        StringBuilder header_data = new StringBuilder();
        header_data.append(mArrayListOrders.get(position).getKitchen().getName() + "\n" + "\n");
        header_data.append("Store # " + mArrayListOrders.get(position).getKitchenId() + " " + "\n" + "\n");
        header_data.append(mArrayListOrders.get(position).getKitchenArea().getArea() + "\n" + "\n");
        PrinterSettingFragment.mPrinter.addText(header_data.toString());
        header_data.delete(0, header_data.length());

        header_data.append(mArrayListOrders.get(position).getUser().getFirstname() + " " + mArrayListOrders.get(position).getUser().getLastname() + " " + "(" + mArrayListOrders.get(position).getUser().getPhonenumber() + ")" + "\n" + "\n");
        header_data.append("NAME" + "    " + "QUANTITY" + "    " + "UNIT PRICE" + "    " + "ITEM PRICE" + "    " + "\n" + "\n");
        try {
            // Item rows are read from the raw JSON string in LiveOrderActivity.completeOrder,
            // matched by order id, not from the Order object's lists. Any parse error is logged
            // and leaves out the remaining item rows, while the header and totals still print.
            JSONArray liveorderResponseArray = new JSONArray(LiveOrderActivity.completeOrder);
            for (int j = 0; j < liveorderResponseArray.length(); j++) {
                JSONObject jsonObject = liveorderResponseArray.getJSONObject(j);
                if (jsonObject.getString("id").equals(mArrayListOrders.get(position).getId())) {
                    JSONArray menuItemsArray = jsonObject.getJSONArray("menuItems");
                    JSONArray menuItemsOrdersArray = jsonObject.getJSONArray("menuItemOrders");
                    for (int i = 0; i < menuItemsArray.length(); i++) {
                        JSONObject menuItemsObject = menuItemsArray.getJSONObject(i);
                        // Each menuItems entry is paired by index with the menuItemOrders entry at
                        // the same index.
                        JSONObject menuItemsOrdersObject = menuItemsOrdersArray.getJSONObject(i);
                        String itemName = menuItemsObject.getString("name");
                        String item = itemName;
                        // each word of the item name goes on its own line
                        if (itemName.contains(" ")) {
                            // "Chicken Burger" becomes "Chicken\nBurger".
                            item = itemName.replace(" ", "\n");
                        }
                        String itemUnitPrice = menuItemsObject.getString("unit_price");
                        String itemQuantity = menuItemsOrdersObject.getString("quantity");
                        // The "##.##" pattern keeps at most two decimals and drops trailing zeros.
                        // Quantity 2 at unit price 4.50 prints 4.5 as the unit price and 9 as the
                        // item price.
                        header_data.append(item + "                          " + itemQuantity + "                      " + UtilityClass.unit + new DecimalFormat("##.##").format(Double.parseDouble(itemUnitPrice)) + "                 " + UtilityClass.unit + new DecimalFormat("##.##").format(Double.parseDouble(itemQuantity) * Double.parseDouble(itemUnitPrice)) + "    " + "\n" + "\n");
                    }
                }
            }
        } catch (Exception e) {
            Log.d("a", "error is " + e);
        }
        PrinterSettingFragment.mPrinter.addText(header_data.toString());
        header_data.delete(0, header_data.length());

        header_data.append("Total Amount  = " + UtilityClass.unit + DecimalFormatUtil.format(mArrayListOrders.get(position).getTotalAmount()
                + mArrayListOrders.get(position).getCreditType().getTW()
                + mArrayListOrders.get(position).getCreditType().getRW()
                + mArrayListOrders.get(position).getCreditType().getDA()
                + mArrayListOrders.get(position).getCreditType().getFee()
        ) + "\n" + "\n");
        // Discount and the second Total Amount line print the raw numbers without formatting. The
        // second total is the order total alone, matching the row's pay amount.
        header_data.append("Discount Amount  = " + UtilityClass.unit + mArrayListOrders.get(position).getCreditType().getDA() + "\n" + "\n");
        header_data.append("Total Amount  = " + UtilityClass.unit + mArrayListOrders.get(position).getTotalAmount() + "\n" + "\n");
        header_data.append("------------------------------" + "\n" + "\n");
        // Counts menu entries, the same way the row's Qty field does.
        header_data.append("Total selected " + mArrayListOrders.get(position).getMenuItems().size() + " item " + "\n" + "\n");
        header_data.append("------------------------------" + "\n" + "\n");
        header_data.append("----------Approved------------" + "\n" + "\n");
        header_data.append("Thanks you for order at " + mArrayListOrders.get(position).getKitchen().getName() + "\n" + "\n");
        PrinterSettingFragment.mPrinter.addText(header_data.toString());
        header_data.delete(0, header_data.length());
        // Ends the buffered job with a cut command. Nothing reaches the printer until printMyData
        // sends it.
        PrinterSettingFragment.mPrinter.addCut(Printer.CUT_FEED);
    }

    /**
     * A connection has to exist before a transaction can begin, and the data is sent within that
     * transaction, so these three calls must stay in this order. OrderListAdapter.disconnectPrinter
     * ends both.
     */
    private void printMyData() throws Epos2Exception {

        PrinterSettingFragment.mPrinter.connect(PrinterSettingFragment.tcpAddress, Printer.PARAM_DEFAULT);
        PrinterSettingFragment.mPrinter.beginTransaction();
        PrinterSettingFragment.mPrinter.sendData(Printer.PARAM_DEFAULT);
    }


}
