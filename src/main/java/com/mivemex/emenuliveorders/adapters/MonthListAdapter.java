/*
 * Feeds MonthModel entries to an ArrayAdapter widget such as a spinner, drawing both the closed
 * view and the drop-down rows with one layout that shows the month name and id. rowview inflates a
 * row only when there is no view to reuse. It stores the row's text views in a holder tag, so
 * reused rows skip findViewById.
 */
package com.mivemex.emenuliveorders.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.MonthModel;

import java.util.ArrayList;
import java.util.List;

public class MonthListAdapter extends ArrayAdapter<MonthModel> {
    private Context mContext;
    private List<MonthModel> monthListModelList = new ArrayList<>();
    LayoutInflater flater;

    public MonthListAdapter(Activity context, int resource,int textViewResourceId, List<MonthModel> list) {
        super(context, resource, textViewResourceId, list);
        mContext = context;
        // This is the same list object given to super, so getItem and getCount read the same
        // entries.
        monthListModelList = list;
    }

    @Override
    public int getCount() {
        return monthListModelList.size();
    }

    @Nullable
    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        return rowview(convertview,position);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, View view, @NonNull ViewGroup parent) {
        return rowview(view,position);
    }

    private View rowview(View convertview , int position){

        MonthModel rowItem = getItem(position);

        viewHolder holder ;
        View rowview = convertview;
        if (rowview==null) {

            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params from the XML root are not applied.
            rowview = flater.inflate(R.layout.list_item_month_list, null,false);
            holder.monthName = (TextView) rowview.findViewById(R.id.textview_month_name);
            holder.monthId = (TextView) rowview.findViewById(R.id.textview_month_id);
            rowview.setTag(holder);
        }else{
            // A reused row already carries its holder as the tag.
            holder = (viewHolder) rowview.getTag();
        }
        holder.monthName.setText(rowItem.getName());
        holder.monthId.setText(rowItem.getiD());
        return rowview;
    }
    private class viewHolder{
        TextView monthName;
        TextView monthId;
    }



}
