/*
 * Shows an editable list of item rows, each holding an item name and an amount. Any edit in either
 * field sends both current texts and the row's position to OnItemAddRemove.ItemListner. The remove
 * icon sends the position to ItemAddRemove. The adapter never writes to the models itself, so the
 * listener must store edits in the list. Otherwise a rebind fills the row again with the old
 * stored values.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.update_product.ProductItembaseModel;

import java.util.ArrayList;

public class ProductItembaseAdapter extends RecyclerView.Adapter<ProductItembaseAdapter.ViewHolder>  {

    /**
     * Shared by reference with the caller. Each bind reads the name and amount from it, so it must
     * hold what the user typed.
     */
    private ArrayList<ProductItembaseModel> recyclerViewModels;
    private Context context;
    private OnItemAddRemove onItemAddRemove;

    public ProductItembaseAdapter(Context context, ArrayList<ProductItembaseModel> recyclerViewModels, OnItemAddRemove onItemAddRemove) {
        this.context = context;
        this.recyclerViewModels = recyclerViewModels;
        this.onItemAddRemove = onItemAddRemove;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_add_item_base, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled holder's watchers are removed and the text is set before this bind adds its
        // own, so filling in the stored values reports no edit for this row or the row it showed.
        holder.editTextItemName.removeTextChangedListener(holder.nameWatcher);
        holder.editTextItemAmount.removeTextChangedListener(holder.amountWatcher);
        holder.editTextItemName.setText(recyclerViewModels.get(position).getItemName());/*set data on variable value*/
        holder.editTextItemAmount.setText(recyclerViewModels.get(position).getItemAmount());/*set data on variable value*/

        // Error hints are checked only at bind time, after setText and before the watchers are
        // attached. Emptying a field later shows no new error from this code.
        if(holder.editTextItemName.getText().toString().isEmpty()){
            holder.editTextItemName.setError("Enter name");
        }
        if(holder.editTextItemAmount.getText().toString().isEmpty()){
            holder.editTextItemAmount.setError("Enter Amount");
        }
        // The watcher is saved in the holder field as it is added, so the next bind of this holder
        // can remove exactly this instance.
        holder.editTextItemName.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {}

            @Override
            public void onTextChanged(CharSequence s, int i, int j, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The amount is read from its EditText, so every report carries both fields as
                // they are now, whichever one changed.
                onItemAddRemove.ItemListner(holder.editTextItemName.getText().toString(), holder.editTextItemAmount.getText().toString(),holder.getAdapterPosition());
            }
        });

        holder.editTextItemAmount.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The amount comes from the edited Editable and the name from its EditText. The
                // report has the same shape as the name watcher's.
                onItemAddRemove.ItemListner(holder.editTextItemName.getText().toString(), s.toString(),holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return recyclerViewModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText editTextItemName, editTextItemAmount;
        ImageView buttonRemove;
        /**
         * Each bind replaces these with the watchers it adds. They stay null until the first bind,
         * when there is nothing yet to remove.
         */
        TextWatcher nameWatcher, amountWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            editTextItemName = (EditText) itemView.findViewById(R.id.editTextItemName);
            editTextItemAmount = (EditText) itemView.findViewById(R.id.editTextItemAmount);
            buttonRemove = (ImageView) itemView.findViewById(R.id.buttonRemove);

            // Set once per holder. Removal is left to the listener, which gets the row's position
            // at the moment of the tap.
            buttonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemAddRemove.ItemAddRemove(getAdapterPosition());
                }
            });
        }

    }
    /**
     * ItemListner and ItemAddRemove both receive the row's live adapter position.
     */
    public interface OnItemAddRemove {
        void ItemAddRemove(int position);
        void ItemListner(String itemname ,String itemAmount,int position);
    }
}
