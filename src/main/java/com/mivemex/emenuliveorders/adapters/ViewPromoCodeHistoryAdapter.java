/*
 * Lists promo code history entries in a RecyclerView, one card per order with its id, amount,
 * customer name and mobile, date, and cashback and discount amounts. onBindViewHolder fills the
 * card and tags it with its position. Tapping the card looks up that position's order id, stores
 * it in PromoCodeHistoryDescriptionActivity.orderId and starts that activity.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.PromoCodeHistoryDescriptionActivity;
import com.mivemex.emenuliveorders.models.PromoCodeHistoryModel;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import java.util.ArrayList;

public class ViewPromoCodeHistoryAdapter extends RecyclerView.Adapter<ViewPromoCodeHistoryAdapter.ViewHolder> {

    Context context;
    ArrayList<PromoCodeHistoryModel> promoCodeHistoryModelArrayList;

    public ViewPromoCodeHistoryAdapter(Context context, ArrayList<PromoCodeHistoryModel> promoCodeHistoryModelArrayList) {
        this.context = context;
        this.promoCodeHistoryModelArrayList = promoCodeHistoryModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_promo_code_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        if (!promoCodeHistoryModelArrayList.isEmpty()) {
            // The position is kept as the card's tag and rewritten on each bind, so the click
            // handler reads the row the recycled card shows now.
            holder.cardViewDiscription.setTag(i);
            holder.textViewMenuOrderId.setText(promoCodeHistoryModelArrayList.get(i).getOderId());
            // Amounts get UtilityClass.unit in front, with no space between.
            holder.textViewOrderAmount.setText(UtilityClass.unit + promoCodeHistoryModelArrayList.get(i).getOderAmount());
            // Name and mobile number share one view, joined by "/".
            holder.textViewUserNameMobileNo.setText(promoCodeHistoryModelArrayList.get(i).getFullName() + "/" + promoCodeHistoryModelArrayList.get(i).getMobileNo());
            holder.textViewOrderDate.setText(promoCodeHistoryModelArrayList.get(i).getOderDate());
            // Shown as cashback, " / ", then discount, each with the unit in front: cashback 10
            // and discount 5 read as the unit then 10, a slash, and the unit then 5.
            holder.textViewOrderCashBackDiscountAmount.setText(UtilityClass.unit + promoCodeHistoryModelArrayList.get(i).getCashbackAmount() + " / " + UtilityClass.unit + promoCodeHistoryModelArrayList.get(i).getDiscountAmount());
        }
        // A new listener replaces the old one on every bind. It takes the row from the tag, not
        // from i.
        holder.cardViewDiscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                Intent intentProductDescription = new Intent(context, PromoCodeHistoryDescriptionActivity.class);
                // The order id reaches the next screen through a static field, not an Intent
                // extra. It is set before startActivity so it is in place when that activity
                // starts.
                PromoCodeHistoryDescriptionActivity.orderId = promoCodeHistoryModelArrayList.get(pos).getOderId();
                context.startActivity(intentProductDescription);
            }
        });
    }

    @Override
    public int getItemCount() {
        return promoCodeHistoryModelArrayList.size();
    }

    /**
     * Caches the card's views once per inflated layout for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewMenuOrderId, textViewUserNameMobileNo, textViewOrderDate, textViewOrderAmount, textViewOrderCashBackDiscountAmount;
        CardView cardViewDiscription;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewMenuOrderId = (TextView) itemView.findViewById(R.id.textview_order_id);
            textViewUserNameMobileNo = (TextView) itemView.findViewById(R.id.textview_category_name_mobile);
            textViewOrderDate = (TextView) itemView.findViewById(R.id.textview_order_date);
            textViewOrderAmount = (TextView) itemView.findViewById(R.id.textview_orderAmount);
            textViewOrderCashBackDiscountAmount = (TextView) itemView.findViewById(R.id.textview_order_cashback_discount_amount);
            cardViewDiscription = (CardView) itemView.findViewById(R.id.promo_code_history_view_cardView);
        }
    }
}
