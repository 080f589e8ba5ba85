/*
 * Shows past orders as RecyclerView rows with the order id, date, item text, status and a
 * handover-time line, and reports row taps by position through OrderHistoryClick. Each label joins
 * a string resource with a value from the model.
 */
package com.mivemex.emenuliveorders.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.OrderHistoryModel;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<OrderHistoryModel> orderHistoryModels;
    private OrderHistoryClick orderHistoryClick;

    /**
     * The list is kept by reference, and each bind reads it directly.
     */
    public OrderHistoryAdapter(Context context, ArrayList<OrderHistoryModel> orderHistoryModels, OrderHistoryClick orderHistoryClick) {
        this.context = context;
        this.orderHistoryModels = orderHistoryModels;
        this.orderHistoryClick = orderHistoryClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.textViewOrderId.setText(context.getResources().getString(R.string.order_id) + " " + orderHistoryModels.get(position).getOrderId());
        holder.textVieworderDateTime.setText(context.getResources().getString(R.string.date) + " : " + orderHistoryModels.get(position).getOrderdataTime());
        // Takes the first character to detect a leading minus. An empty time string would throw
        // here, before the "null" check below.
        String lessTimemines = orderHistoryModels.get(position).getOrderLessTime().substring(0, 1);
        Log.d("lessTimemines", lessTimemines);

        // The literal text "null" shows as 00:00. Otherwise the value is shown as given, so
        // "-02:15" and "03:40" each appear followed by " min/sec".
        if (orderHistoryModels.get(position).getOrderLessTime().equals("null")) {
            holder.textViewLessTime.setText(context.getResources().getString(R.string.order_ready_marked_handover_time_less_than) + " 00:00 min/sec");
        } else if (!lessTimemines.equals("-")) {
            holder.textViewLessTime.setText(context.getResources().getString(R.string.order_ready_marked_handover_time_less_than) + orderHistoryModels.get(position).getOrderLessTime() + " min/sec");

        } else {
            holder.textViewLessTime.setText(context.getResources().getString(R.string.order_ready_marked_handover_time_less_than) + orderHistoryModels.get(position).getOrderLessTime() + " min/sec");
        }
        holder.textViewordername.setText(orderHistoryModels.get(position).getOrderItem().toString());
        String status = orderHistoryModels.get(position).getStatus();
        // Only the exact status "Complete" is relabelled; any other status is shown as received.
        if (status.equals("Complete")) {
            holder.textViewOrderStatus.setText("Deliverd");
        } else {
            holder.textViewOrderStatus.setText(status);
        }
        holder.cardClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                orderHistoryClick.OrderHistoryItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderHistoryModels.size();
    }

    public interface OrderHistoryClick {
        void OrderHistoryItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewOrderId, textViewordername, textViewOrderStatus, textViewLessTime, textVieworderDateTime;
        LinearLayout cardClick;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewOrderId = itemView.findViewById(R.id.textViewOrderId);
            textViewLessTime = itemView.findViewById(R.id.textViewLessTime);
            textVieworderDateTime = itemView.findViewById(R.id.textVieworderDateTime);
            textViewordername = itemView.findViewById(R.id.textViewordername);
            textViewOrderStatus = itemView.findViewById(R.id.textViewOrderStatus);
            cardClick = itemView.findViewById(R.id.cardClick);
        }
    }

}
