/*
 * Holds the views of one child row in a thoughtbot expandable list, looking them up once by id
 * when the holder is created.
 */
package com.mivemex.emenuliveorders.models.promo_code;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivemex.emenuliveorders.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class ChildViewHolders extends ChildViewHolder {

    public TextView textView_child;
    public TextView textViewItemAmount;
    public CheckBox checkboxItemChecked;

    public ChildViewHolders(View itemView) {
        super(itemView);

        textView_child = itemView.findViewById(R.id.tv_child_item);
        textViewItemAmount = itemView.findViewById(R.id.tv_child_item_amount);
        checkboxItemChecked = itemView.findViewById(R.id.checkboxItemChecked);
    }

    /**
     * Sets the name text and shows the amount with a ₹ prefix, so "50" displays as ₹50. The
     * checkbox is left untouched here.
     */
    public void setChildText(String name, String amount){
        textView_child.setText(name);
        textViewItemAmount.setText("₹"+ amount);
    }
}
