/*
 * Holds the header views of one group in a thoughtbot expandable list, and swaps an arrow icon as
 * the group opens or closes.
 */
package com.mivemex.emenuliveorders.models.promo_code;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivemex.emenuliveorders.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class ParentViewHolder extends GroupViewHolder {

    public TextView textView_parent, tv_parent_item_count;
    private AppCompatImageView appCompatImageView;

    public ParentViewHolder(View view) {
        super(view);

        textView_parent = view.findViewById(R.id.tv_parent_item);
        tv_parent_item_count = view.findViewById(R.id.tv_parent_item_count);
        appCompatImageView = view.findViewById(R.id.imageViewArraow);
    }

    /**
     * Lets the library expand the group first, then shows the down arrow. The collapse method
     * below does the reverse with the up arrow.
     */
    @Override
    public void expand() {
        super.expand();
        appCompatImageView.setImageResource(R.drawable.ic_down_arrow);
    }

    @Override
    public void collapse() {
        super.collapse();
        appCompatImageView.setImageResource(R.drawable.ic_up_arrow);
    }

    /**
     * Only the title is shown here. tv_parent_item_count is looked up but not filled by this
     * class.
     */
    public void setGroupName(ExpandableGroup item){
        textView_parent.setText(item.getTitle());
    }
}
