/*
 * Shows report orders in a RecyclerView, one card per order with the customer's name, total,
 * delivery address, delivery type and email, plus a nested list of item rows. onCreateViewHolder
 * inflates each card, ViewHolder caches its views, and onBindViewHolder fills them from the
 * ReportOrder at that position and rebuilds the item rows on every bind. The adapter keeps the
 * list it was given, so the count and contents follow that list.
 */
package com.mivemex.emenuliveorders.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.report.MenuItem;
import com.mivemex.emenuliveorders.models.report.MenuItemOrder;
import com.mivemex.emenuliveorders.models.report.ReportOrder;

import java.util.List;

public class ReportDataAdapter extends RecyclerView.Adapter<ReportDataAdapter.ViewHolder> {
    /**
     * Used to reach the Activity's LayoutInflater for the item rows, so it has to be an Activity.
     */
    private Context mContext;
    private List<ReportOrder> mArrayListData;

    public ReportDataAdapter(Context context, List<ReportOrder> mArrayListData) {
        mContext = context;
        this.mArrayListData = mArrayListData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the card gets the RecyclerView's layout params while
        // RecyclerView decides when to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_layout_report_orders, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.mTextViewName.setText(mArrayListData.get(position).getUser().getFirstname() + " " + mArrayListData.get(position).getUser().getLastname());
        holder.mTextViewPrice.setText(String.valueOf(mArrayListData.get(position).getTotalAmount()));
        // The address takes three lines: "unit, business", then the street, then "region, city".
        holder.mTextViewAddress.setText(mArrayListData.get(position).getDeliveryAddress().getUnitNumber()+", " + mArrayListData.get(position).getDeliveryAddress().getBusinessName() + "\n" +
                mArrayListData.get(position).getDeliveryAddress().getStreetName() + "\n" + mArrayListData.get(position).getDeliveryAddress().getRegion() + ", " + mArrayListData.get(position).getDeliveryAddress().getCity());
        holder.mTextViewDeliveryType.setText(mArrayListData.get(position).getDeliveryType());
        holder.mTextViewMobile.setText(mArrayListData.get(position).getUser().getEmail());

        // A recycled card still holds the item rows of the order it showed before, so clearing
        // them first keeps rows from piling up across bindings.
        holder.mLinearLayoutItems.removeAllViews();
        // One row per menu item, so an order with no menu items leaves the nested list empty.
        for (int i = 0; i < mArrayListData.get(position).getMenuItems().size(); i++) {

            MenuItem menuItem = mArrayListData.get(position).getMenuItems().get(i);
            // Menu items and menu item orders are paired by index, so entry i of each describes
            // the same line. The order list must be at least as long as the item list, or get(i)
            // throws IndexOutOfBoundsException.
            MenuItemOrder menuItemOrder = mArrayListData.get(position).getMenuItemOrders().get(i);

            // With no parent given, the root's layout_* attributes are dropped, and addView below
            // gives the row LinearLayout's default params. The cast throws ClassCastException if
            // the adapter was built with a non-Activity context.
            View itemLayout = ((Activity)mContext).getLayoutInflater().inflate(R.layout.order_item_layout, null);

            TextView mTextViewItemName = (TextView) itemLayout.findViewById(R.id.orderlist_item_name_txt);
            TextView mTextViewItemQty = (TextView) itemLayout.findViewById(R.id.orderlist_item_qty_txt);
            TextView mTextViewItemPrice = (TextView) itemLayout.findViewById(R.id.orderlist_item_price_txt);
            TextView mTextViewItemTotalPrice = (TextView) itemLayout.findViewById(R.id.orderlist_item_totalprice_txt);

            mTextViewItemName.setText(menuItem.getName());
            mTextViewItemQty.setText(String.valueOf(menuItemOrder.getQuantity()));
            mTextViewItemPrice.setText(String.valueOf(menuItem.getUnitPrice()));
            // The line total is unit price times quantity. The quantity is turned to text and
            // parsed as a double, so the result prints with a decimal: price 40 and quantity 2
            // give "80.0".
            mTextViewItemTotalPrice.setText(String.valueOf(menuItem.getUnitPrice() * Double.parseDouble(String.valueOf(menuItemOrder.getQuantity()))));

            holder.mLinearLayoutItems.addView(itemLayout);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayListData.size();
    }

    /**
     * Looks up each view once per inflated card, so rebinding a recycled card reuses these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextViewName, mTextViewAddress, mTextViewPrice,
                mTextViewOrderTime, mTextViewMobile, mTextViewQuantity, mTextViewDeliveryType;
        private LinearLayout mLinearLayoutClick, mLinearLayoutItemLayout, mLinearLayoutItems;

        public ViewHolder(View view) {
            super(view);

            mLinearLayoutClick = (LinearLayout) view.findViewById(R.id.recyclerlayoutreportorder_linearlayout_click);
            mLinearLayoutItemLayout = (LinearLayout) view.findViewById(R.id.recyclerlayoutreportorder_linearlayout_itemlayout);
            mLinearLayoutItems = (LinearLayout) view.findViewById(R.id.recyclerlayoutreportorder_linearlayout_items);
            mTextViewName = (TextView) view.findViewById(R.id.recyclerlayoutreportorder_textview_customer_name);
            mTextViewPrice = (TextView) view.findViewById(R.id.recyclerlayoutreportorder_total_amount_txt);
            mTextViewMobile = (TextView) view.findViewById(R.id.recyclerlayoutreportorder_customer_mobile_txt);
            mTextViewQuantity = (TextView) view.findViewById(R.id.recyclerlayoutreportorder_total_item_txt);
            mTextViewAddress = (TextView) view.findViewById(R.id.recyclerlayoutreportorder_customer_address_txt);
            mTextViewOrderTime = (TextView) view.findViewById(R.id.recyclerlayoutreportorder_orderdatetime_txt);
            mTextViewDeliveryType = (TextView) view.findViewById(R.id.recyclerlayoutreportorder_textview_delyverytype);

        }
    }

}
