/*
 * Feeds a RecyclerView one list_item_bar_chart_order_list row per BarChartDataModel, with the row
 * count taken from the given list each time it is asked.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.BarChartDataModel;

import java.util.ArrayList;

public class BarChartOrderAdapter extends RecyclerView.Adapter<BarChartOrderAdapter.BarChartOrderHolder> {
    Context context;
    /**
     * Kept by reference, so the caller's changes show up in getItemCount, and the caller must
     * notify the adapter after making them.
     */
    ArrayList<BarChartDataModel> barChartDataModelArrayList;

    public BarChartOrderAdapter(Context context, ArrayList<BarChartDataModel> barChartDataModelArrayList) {
        this.context = context;
        this.barChartDataModelArrayList = barChartDataModelArrayList;
    }

    @Override
    public BarChartOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bar_chart_order_list, parent, false);
        return new BarChartOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(BarChartOrderHolder holder, int position) {
        BarChartDataModel barChartDataModel = barChartDataModelArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return barChartDataModelArrayList.size();
    }

    public class BarChartOrderHolder extends RecyclerView.ViewHolder {
        public TextView title, year, genre;


        public BarChartOrderHolder(View view) {
            super(view);
        }
    }
}
