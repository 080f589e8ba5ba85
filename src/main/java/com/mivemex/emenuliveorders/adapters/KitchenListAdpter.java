/*
 * Builds kitchen rows, each showing a name and an id, for both the closed view and the drop-down
 * list of a Spinner-style widget. Both paths go through rowview, which inflates
 * list_item_kitchen_list once per row view and then reuses its cached holder.
 */
package com.mivemex.emenuliveorders.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.KitchenListModel;

import java.util.ArrayList;
import java.util.List;

public class KitchenListAdpter  extends ArrayAdapter<KitchenListModel> {
    /**
     * The empty list is replaced by the constructor's list, which is also handed to super, so
     * getCount here and the inherited getItem read the same list.
     */
    private List<KitchenListModel> kitchenListModelList = new ArrayList<>();
    private Context mContext;
    LayoutInflater flater;
    public KitchenListAdpter(Activity context, int resourceId,int textviewId, List<KitchenListModel> objects) {
        super(context,resourceId, textviewId, objects);
        this.mContext=context;
        this.kitchenListModelList = objects;
    }

    public int getCount() {
        return kitchenListModelList.size();
    }

    /* private view holder class */
    private class viewHolder {
        TextView kitchenName;
        TextView kitchenId;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView,position);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView,position);
    }

    private View rowview(View convertView , int position){
        KitchenListModel rowItem = getItem(position);
        viewHolder holder ;
        View rowview = convertView;
        // A fresh row is inflated only when no view is passed in for reuse. Its holder is stored
        // in the tag, so a reused row skips the findViewById lookups.
        if (rowview == null) {

            holder = new viewHolder();
            flater = ( LayoutInflater )getContext( ).getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            rowview = flater.inflate(R.layout.list_item_kitchen_list, null, false);

            holder.kitchenName = rowview.findViewById(R.id.textview_kitchen_name);
            holder.kitchenId = rowview.findViewById(R.id.textview_kitchen_id);

            rowview.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        holder.kitchenName.setText(rowItem.getName());
        holder.kitchenId.setText(rowItem.getId());

        return rowview;
    }
}
