/*
 * Lists menu categories with an id, a name, a promo code and a checkbox for choosing each one. The
 * chosen categories live in the static selectedStrings list, keyed by the id text each row
 * displays. Binding first sets the checkbox from that list and only then attaches the listener. As
 * a result, the list changes only on user toggles and persists while rows scroll and get recycled.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.KitchenMenuItemCategoryModel;

import java.util.ArrayList;

public class KitchenMenuCategoryAdapter extends RecyclerView.Adapter<KitchenMenuCategoryAdapter.ViewHolder> {
    Context context;
   ArrayList<KitchenMenuItemCategoryModel>kitchenMenuItemCategoryModelArrayList;
   /**
    * Static, so every instance shares it and it outlives any one adapter; nothing here clears it,
    * not even the constructor. Rows with the same id show the same checked state, since both test
    * the same entry.
    */
   public static ArrayList<String>selectedStrings=new ArrayList<String>();

    public KitchenMenuCategoryAdapter(Context context, ArrayList<KitchenMenuItemCategoryModel> kitchenMenuItemCategoryModelArrayList) {
        this.context = context;
        this.kitchenMenuItemCategoryModelArrayList = kitchenMenuItemCategoryModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kitchen_menu_category,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
         if(!kitchenMenuItemCategoryModelArrayList.isEmpty()) {
             holder.textViewMenuCategoryId.setText(kitchenMenuItemCategoryModelArrayList.get(position).getMenuItemId());
             holder.textViewMenuCategoryName.setText(kitchenMenuItemCategoryModelArrayList.get(position).getCategoryName());
             holder.textViewMenuCategoryPromoCode.setText(kitchenMenuItemCategoryModelArrayList.get(position).getPromocodeName());
         }

         // A recycled row's listener goes before the box shows whether this category is
         // selected, so showing it changes no selection.
         holder.checkBoxSelectCategory.setOnCheckedChangeListener(null);
         // The key is the id text the row shows right now, so a row showing id "12" is checked
         // when selectedStrings holds "12".
         holder.checkBoxSelectCategory.setChecked(selectedStrings.contains(holder.textViewMenuCategoryId.getText().toString()));
         holder.checkBoxSelectCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // Only a user toggle reaches here, because the listener is detached while the
                 // bind sets the state. Checking adds the id; unchecking removes one copy of it,
                 // since ArrayList.remove(Object) drops only the first match.
                 if(isChecked) {
                     selectedStrings.add(holder.textViewMenuCategoryId.getText().toString());
                 }
                 else{
                     selectedStrings.remove(holder.textViewMenuCategoryId.getText().toString());
                 }
             }
         });

    }

    @Override
    public int getItemCount() {
        return kitchenMenuItemCategoryModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewMenuCategoryId,textViewMenuCategoryName,textViewMenuCategoryPromoCode;
        CheckBox checkBoxSelectCategory;
        public ViewHolder(View itemView) {
            super(itemView);
            textViewMenuCategoryId = itemView.findViewById(R.id.textview_category_no);
            textViewMenuCategoryName = itemView.findViewById(R.id.textview_category_name);
            textViewMenuCategoryPromoCode = itemView.findViewById(R.id.textview_category_code);
            checkBoxSelectCategory = itemView.findViewById(R.id.checkbox_category_item_checked);

        }
    }
}
