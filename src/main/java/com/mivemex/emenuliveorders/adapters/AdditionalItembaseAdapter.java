/*
 * Shows one editable row per ProductAdditionalModel, with a name field, an amount field and a
 * remove button. The models are read only when a row is bound; edits are never written back into
 * the list. Each text change instead sends both fields' current text and the holder's adapter
 * position to OnAdditionalAddRemove.AdditionalItemListner, and a remove tap sends the position to
 * AdditionalAddRemove. The listener therefore owns every change to the list, and the adapter only
 * reflects that list again when rows are rebound.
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
import com.mivemex.emenuliveorders.models.update_product.ProductAdditionalModel;

import java.util.ArrayList;

public class AdditionalItembaseAdapter extends RecyclerView.Adapter<AdditionalItembaseAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference, and getItemCount reads its size on each call, so whoever changes this
     * list must notify the adapter for the rows to match it.
     */
    private  ArrayList<ProductAdditionalModel> recyclerViewModels;
    private OnAdditionalAddRemove onAdditionalAddRemove;

    public AdditionalItembaseAdapter(Context context, ArrayList<ProductAdditionalModel> recyclerViewModels, OnAdditionalAddRemove onAdditionalAddRemove) {
        this.context = context;
        this.recyclerViewModels = recyclerViewModels;
        this.onAdditionalAddRemove = onAdditionalAddRemove;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_add_addition_base,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A recycled holder's watchers go before the text is set, so they report nothing here.
        holder.editTextItemName.removeTextChangedListener(holder.nameWatcher);
        holder.editTextItemAmount.removeTextChangedListener(holder.amountWatcher);
        holder.editTextItemName.setText(recyclerViewModels.get(position).getItemName());
        holder.editTextItemAmount.setText(recyclerViewModels.get(position).getItemAmount());
        // Empty fields get an error mark at bind time only; neither watcher below sets or clears
        // it.
        if(holder.editTextItemName.getText().toString().isEmpty()){
            holder.editTextItemName.setError("Enter name");
        }
        if(holder.editTextItemAmount.getText().toString().isEmpty()){
            holder.editTextItemAmount.setError("Enter Amount");
        }
        // The watcher is kept in the holder so the next bind of this holder can remove it at the
        // top of this method; without that, each rebind would add one more watcher and a single
        // edit would fire the callback once per earlier bind.
        holder.editTextItemName.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {


                // Both fields go out on every change, so the listener always gets the whole row:
                // typing "Cheese" with amount "2" reports ("Cheese", "2", position). The position
                // is read at edit time and is RecyclerView.NO_POSITION (-1) while the row has
                // none.
                onAdditionalAddRemove.AdditionalItemListner(editable.toString(),holder.editTextItemAmount.getText().toString(),holder.getAdapterPosition());


            }
        });

        holder.editTextItemAmount.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                onAdditionalAddRemove.AdditionalItemListner(holder.editTextItemName.getText().toString(),editable.toString(),holder.getAdapterPosition());

            }
        });
    }

    @Override
    public int getItemCount() {
        return recyclerViewModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText editTextItemName,editTextItemAmount;
        ImageView buttonRemove;
        TextWatcher nameWatcher,amountWatcher;
        public ViewHolder(View itemView) {
            super(itemView);
            editTextItemName = itemView.findViewById(R.id.editTextItemName);
            editTextItemAmount = itemView.findViewById(R.id.editTextItemAmount);
            buttonRemove = itemView.findViewById(R.id.buttonRemove);
            // Set once per holder; the position is read at tap time, so a recycled holder reports
            // the row it shows now.
            buttonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onAdditionalAddRemove.AdditionalAddRemove(getAdapterPosition());
                }
            });
        }
    }
    public interface OnAdditionalAddRemove {
         void AdditionalAddRemove(int position);
        void AdditionalItemListner(String itemName,String itemAmount,int position);
    }

}
