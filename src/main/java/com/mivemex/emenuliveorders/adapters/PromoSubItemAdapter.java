/*
 * Lists the sub menu items of a promo code form, each with a name, a price and a tick box. Ticking
 * a box adds the item's product id to this adapter's own list and to the static list in
 * NewCreatePromoCodeActivity, and sets the model's childClick flag. Unticking removes the id from
 * both lists and clears the flag. Binding reads the tick from childClick, so the flag, not the row
 * view, keeps the selection when rows are recycled.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.NewCreatePromoCodeActivity;
import com.mivemex.emenuliveorders.models.SubMenuItemModel;
import com.soundcloud.android.crop.util.Log;

import java.util.ArrayList;

public class PromoSubItemAdapter extends RecyclerView.Adapter<PromoSubItemAdapter.ViewHolder> {
    public Context context;
    ArrayList<SubMenuItemModel> subMenuItemModelArrayList;
    clickPromoSubItem clickPromoSubItem;
    boolean isCheckedItem =true;
    /**
     * Product ids ticked in this adapter; it changes in step with
     * NewCreatePromoCodeActivity.ItesstringArrayList1.
     */
    ArrayList<String> ItesstringArrayList = new ArrayList<>();

    public PromoSubItemAdapter(Context context, ArrayList<SubMenuItemModel> subMenuItemModelArrayList, clickPromoSubItem clickPromoSubItem) {
        this.context = context;
        this.subMenuItemModelArrayList = subMenuItemModelArrayList;
        this.clickPromoSubItem = clickPromoSubItem;
    }

    @NonNull
    @Override
    public PromoSubItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_child, parent, false);
            return new PromoSubItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PromoSubItemAdapter.ViewHolder holder, final int position) {

        holder.tv_child_item.setText(subMenuItemModelArrayList.get(position).getProductName());
        holder.tv_child_item_amount.setText(subMenuItemModelArrayList.get(position).getProductPrice());

        // A recycled row's listener goes before the box shows this item's tick, so showing it
        // adds or removes no id.
        holder.checkboxItemChecked.setOnCheckedChangeListener(null);
        // The tick comes from the model's childClick flag, so a recycled row shows the state of
        // the item now bound to it.
        holder.checkboxItemChecked.setChecked(subMenuItemModelArrayList.get(position).isChildClick());
        try{
            // The listener keeps the position from this bind, so it updates the item shown in this
            // row now.
            holder.checkboxItemChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // ArrayList.add takes duplicates, and remove(Object) below drops only the
                        // first matching id, so each tick adds one entry and each untick removes
                        // one.
                        ItesstringArrayList.add(subMenuItemModelArrayList.get(position).getProductid());
                        Toast.makeText(context,"Select Item",Toast.LENGTH_SHORT).show();
                        subMenuItemModelArrayList.get(position).setChildClick(true);

                        NewCreatePromoCodeActivity.ItesstringArrayList1.add(subMenuItemModelArrayList.get(position).getProductid());

                    }else{

                        ItesstringArrayList.remove(subMenuItemModelArrayList.get(position).getProductid());
                        Toast.makeText(context,"UnSelect Item",Toast.LENGTH_SHORT).show();

                        // when remove data from ArrayList
                        NewCreatePromoCodeActivity.ItesstringArrayList1.remove(subMenuItemModelArrayList.get(position).getProductid());
                        subMenuItemModelArrayList.get(position).setChildClick(false);
                    }
                }

            });

        }catch (Exception e){
            Log.e("ExceptionClick",e );
        }

        holder.imageViewSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return subMenuItemModelArrayList.size();
    }

    /**
     * Finds the row's name, price, tick box and image once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_child_item,tv_child_item_amount;
        CheckBox checkboxItemChecked;
        AppCompatImageView imageViewSelectTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_child_item = itemView.findViewById(R.id.tv_child_item);
            tv_child_item_amount = itemView.findViewById(R.id.tv_child_item_amount);
            checkboxItemChecked = itemView.findViewById(R.id.checkboxItemChecked);
            imageViewSelectTime = itemView.findViewById(R.id.imageViewSelectTime);
        }
    }

    /**
     * Callback type for the owner, taking a list of ticked item ids and a row position.
     */
    public interface clickPromoSubItem {
        public void promocodeClick( ArrayList<String> isCheckedItemCode, int position);
    }

}
