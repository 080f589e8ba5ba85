/*
 * Shows the lines of a promo code order. Each row gets the order's name, quantity, unit price,
 * line total and base. The price and name come from the item's hunger level entries when it has
 * any; otherwise the plain unit price is used. Totals are quantity times price, formatted to at
 * most two decimals and prefixed with UtilityClass.unit.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.HungerLevalDataModel;
import com.mivemex.emenuliveorders.models.PromoCodeOrderDescriptionListModel;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PromoCodeHistoryDescriptionAdapter extends RecyclerView.Adapter<PromoCodeHistoryDescriptionAdapter.ViewHolder> {

    Context context;
    /**
     * These three fields serve only as scratch values for the row being bound. Each bind
     * overwrites them.
     */
    String totalAmount;
    ArrayList<PromoCodeOrderDescriptionListModel> promoCodeOrderDisciptionModelsList;
    ArrayList<HungerLevalDataModel> hungerLavelData;
    ArrayList<String> baseName;
    public PromoCodeHistoryDescriptionAdapter(Context context, ArrayList<PromoCodeOrderDescriptionListModel> promoCodeOrderDisciptionModelsList) {
        this.context = context;
        this.promoCodeOrderDisciptionModelsList = promoCodeOrderDisciptionModelsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_kitchen_promo_code_history_description, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // getItemCount returns this list's size, so binds only happen when it is non-empty. This
        // check leaves the views untouched if it ever is empty.
        if(!promoCodeOrderDisciptionModelsList.isEmpty()){
            // The "1" branch and the other branch fill the views by the same steps.
            if (promoCodeOrderDisciptionModelsList.get(position).getOrderHungerPoint().equals("1")) {
                String unitPrice = promoCodeOrderDisciptionModelsList.get(position).getOrderUnitPrice();
                // The quantity is taken from the model's quantity list at the same index as the
                // row's position. That list needs at least position + 1 entries, or get throws.
                String quantity = promoCodeOrderDisciptionModelsList.get(position).getQuantity().get(position);
                hungerLavelData = new ArrayList<>();
                hungerLavelData = promoCodeOrderDisciptionModelsList.get(position).getHungerLavelData();
                // Each pass overwrites the name, total and unit price, so only the last hunger
                // level entry stays visible. For example, with entries "Small" at 2 and "Large" at
                // 3, the row shows "(Large)" and uses 3.
                if (hungerLavelData.size() > 0) {
                    for (int i = 0; i < hungerLavelData.size(); i++) {
                        String amount = hungerLavelData.get(i).getAmount();
                        String name = hungerLavelData.get(i).getName();
                        holder.textViewMenuOrderName.setText(promoCodeOrderDisciptionModelsList.get(position).getOrderName() + "(" + name + ")");
                        // Worked example: quantity "2" and amount "3.456" give 6.912. The "##.##"
                        // pattern formats that as "6.91", and 2 × 2.5 gives "5" with no trailing
                        // zeros. parseDouble throws on text that is not a number, and nothing here
                        // catches it.
                        double total = (Double.parseDouble(quantity) * Double.parseDouble(amount));
                        totalAmount = UtilityClass.unit + new DecimalFormat("##.##").format(total);
                        holder.textViewTotalAMount.setText(totalAmount);
                        holder.textViewPriceUnit.setText(UtilityClass.unit + amount);
                    }
                } else {
                    // With no hunger levels, the row shows the plain order name and prices from
                    // getOrderUnitPrice.
                    holder.textViewMenuOrderName.setText(promoCodeOrderDisciptionModelsList.get(position).getOrderName());
                    double total = (Double.parseDouble(quantity) * Double.parseDouble(unitPrice));
                    totalAmount = UtilityClass.unit + new DecimalFormat("##.##").format(total);
                    holder.textViewPriceUnit.setText(UtilityClass.unit + unitPrice);
                    holder.textViewTotalAMount.setText(totalAmount);
                }

                baseName = new ArrayList<>();
                baseName = promoCodeOrderDisciptionModelsList.get(position).getBaseName();
                // Only the last base name stays in the view. With no base names, the base text is
                // cleared.
                if (baseName.size() > 0) {
                    for (int j = 0; j < baseName.size(); j++) {
                        holder.textViewBase.setText("Base : " + baseName.get(j));
                    }
                } else {
                    holder.textViewBase.setText("");
                }
                // The quantity is shown as the raw string from the model, not the parsed number.
                holder.textViewQuantity.setText(quantity);
            } else {
                // Same steps as the branch above, for items whose hunger point is not "1".
                String unitPrice = promoCodeOrderDisciptionModelsList.get(position).getOrderUnitPrice();
                String quantity = promoCodeOrderDisciptionModelsList.get(position).getQuantity().get(position);
                hungerLavelData = new ArrayList<>();
                hungerLavelData = promoCodeOrderDisciptionModelsList.get(position).getHungerLavelData();
                if (hungerLavelData.size() > 0) {
                    for (int i = 0; i < hungerLavelData.size(); i++) {
                        String amount = hungerLavelData.get(i).getAmount();
                        String name = hungerLavelData.get(i).getName();
                        holder.textViewMenuOrderName.setText(promoCodeOrderDisciptionModelsList.get(position).getOrderName() + "(" + name + ")");
                        double total = (Double.parseDouble(quantity) * Double.parseDouble(amount));
                        totalAmount = UtilityClass.unit + new DecimalFormat("##.##").format(total);
                        holder.textViewTotalAMount.setText(totalAmount);
                        holder.textViewPriceUnit.setText(UtilityClass.unit + amount);
                    }
                } else {
                    holder.textViewMenuOrderName.setText(promoCodeOrderDisciptionModelsList.get(position).getOrderName());
                    double total = (Double.parseDouble(quantity) * Double.parseDouble(unitPrice));
                    totalAmount = UtilityClass.unit + new DecimalFormat("##.##").format(total);
                    holder.textViewPriceUnit.setText(UtilityClass.unit + unitPrice);
                    holder.textViewTotalAMount.setText(totalAmount);
                }

                baseName = new ArrayList<>();
                baseName = promoCodeOrderDisciptionModelsList.get(position).getBaseName();
                if (baseName.size() > 0) {
                    for (int j = 0; j < baseName.size(); j++) {
                        holder.textViewBase.setText("Base : " + baseName.get(j));
                    }
                } else {
                    holder.textViewBase.setText("");
                }
                holder.textViewQuantity.setText(quantity);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per order line. An empty list shows nothing.
        return promoCodeOrderDisciptionModelsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every text is set on each bind except textViewExtra, which this adapter never writes.
         */
        TextView textViewMenuOrderName, textViewQuantity, textViewPriceUnit, textViewTotalAMount, textViewBase, textViewExtra;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewMenuOrderName = (TextView) itemView.findViewById(R.id.textview_order_name);
            textViewBase = (TextView) itemView.findViewById(R.id.textview_base);
            textViewExtra = (TextView) itemView.findViewById(R.id.textview_normal);
            textViewQuantity = (TextView) itemView.findViewById(R.id.textview_quanitity);
            textViewPriceUnit = (TextView) itemView.findViewById(R.id.textview_price_unit);
            textViewTotalAMount = (TextView) itemView.findViewById(R.id.textview_price_total_amount);
        }
    }
}
