/*
 * Lists menu categories for choosing which items a promo code covers. Binding a category parses
 * its menu item JSON into SubMenuItemModel objects and caches them per category, then shows them
 * through a nested PromoSubItemAdapter. Ticking a sub item comes back through promocodeClick,
 * which adds or removes the item's product id in the given list and hands the list to
 * PromoCodeItemChecked.childPromoCode. Tapping a category header reports its position and shows or
 * hides its nested list.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.CategoryModel;
import com.mivemex.emenuliveorders.models.SubMenuItemModel;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoCodeItemAdapter extends RecyclerView.Adapter<PromoCodeItemAdapter.ViewHolder> implements PromoSubItemAdapter.clickPromoSubItem  {

    private int catposition;
    private ArrayList<CategoryModel> orderItemsModels;
    private ArrayList<SubMenuItemModel> subMenuItemModelArrayList;
    PromoCodeItemChecked promoCodeItemChecked;
    private Context context;
    private boolean isChecked = false;
    /**
     * Keyed by the CategoryModel objects from orderItemsModels, so a lookup depends on
     * CategoryModel's equals and hashCode. Entries are never removed.
     */
    private HashMap<CategoryModel, ArrayList<SubMenuItemModel>> subMenuItems = new HashMap<>();

    public PromoCodeItemAdapter(PromoCodeItemChecked promoCodeItemChecked, Context context, ArrayList<CategoryModel> orderItemsModels) {
        this.promoCodeItemChecked = promoCodeItemChecked;
        this.context = context;
        this.orderItemsModels = orderItemsModels;
    }

    @Override
    public PromoCodeItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.promo_item_parent, parent, false);
        return new PromoCodeItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_parent_item.setText(orderItemsModels.get(position).getCatName());
        holder.tv_parent_item_count.setText(orderItemsModels.get(position).getMenuItemCount());
        // The listener captures the position from this bind, and the header tap reports that
        // value.
        holder.linearLayoutparentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer callback runs before isParentItem is read. A change it makes to that
                // flag decides whether the nested list is shown or hidden.
                promoCodeItemChecked.PromoCodeItemclick(position);
                if (orderItemsModels.get(position).isParentItem()) {
                    holder.recyclerViewPromoSubItem.setVisibility(View.VISIBLE);
                } else {
                    holder.recyclerViewPromoSubItem.setVisibility(View.GONE);
                }
            }
        });
        // A malformed JSON string or a missing key throws inside this block. The catch only logs
        // it, so the nested adapter is not set and a recycled row keeps its earlier nested list.
        try {
            // The field is replaced on every bind with the items of the category being bound.
            subMenuItemModelArrayList = new ArrayList<>();
            // getMenuItem must return a JSON array string of item objects. Every key read below
            // must be present, because getString and getBoolean throw on missing keys.
            JSONArray jsonArray = new JSONArray(orderItemsModels.get(position).getMenuItem());
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                String itemId = jsonObject.getString("id");
                String itemName = jsonObject.getString("name");
                String itemImage = jsonObject.getString("images");
                boolean isActive = jsonObject.getBoolean("isActive");
                String amount = jsonObject.getString("unit_price");
                String desc = jsonObject.getString("descriptionShort");
                String itemCode = jsonObject.getString("itemCode");
                String maxQuanity = jsonObject.getString("maxQuantity");
                String avalableStartDate = jsonObject.getString("avalableStartDate");
                String avalableEndDate = jsonObject.getString("avalableEndDate");
                String spty = jsonObject.getString("spicy_type");
                String ventype = jsonObject.getString("veg_type");
                String kitchenAreaName = jsonObject.getString("kitchen_area_name");
                String mainMenuId = jsonObject.getString("menuitems_category_id");
                String kitchenId = jsonObject.getString("kitchen_id");
                String kitchenAreaId = jsonObject.getString("kitchen_areas_id");
                String additionsls = jsonObject.getString("additionals");
                String hunger_lavel = jsonObject.getString("hungar_level_obj");
                String itemBase = jsonObject.getString("itembase");
                String isShopDisable = jsonObject.getString("isShopDisable");

                subMenuItemModelArrayList.add(new SubMenuItemModel(itemId, itemImage, isActive, itemName, amount,
                        desc, itemCode, maxQuanity, avalableStartDate, avalableEndDate, spty,ventype, kitchenAreaName, mainMenuId,
                        kitchenAreaId, kitchenId, additionsls, itemBase,isShopDisable, hunger_lavel));
            }
            // A category bound again keeps the items of its first bind, which hold its ticks.
            if (!subMenuItems.containsKey(orderItemsModels.get(position))) {
                subMenuItems.put(orderItemsModels.get(position), subMenuItemModelArrayList);
            }
            // After this line, the field and the nested adapter both use the cached list. A tick
            // stored in a model then survives the row being scrolled away and bound again.
            subMenuItemModelArrayList = subMenuItems.get(orderItemsModels.get(position));

            // Every bind creates a new nested adapter and layout manager. Its click listener
            // points the field at this category's items before promocodeClick looks one up.
            final ArrayList<SubMenuItemModel> items = subMenuItemModelArrayList;
            PromoSubItemAdapter subItemAdapter = new PromoSubItemAdapter(context, subMenuItemModelArrayList, new PromoSubItemAdapter.clickPromoSubItem() {
                @Override
                public void promocodeClick(ArrayList<String> isCheckedItemCode, int position) {
                    subMenuItemModelArrayList = items;
                    PromoCodeItemAdapter.this.promocodeClick(isCheckedItemCode, position);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // The nested RecyclerView is looked up by id. If the layout lacks it, the parsed items
            // are still cached but not shown.
            if (holder.recyclerViewPromoSubItem != null) {
                holder.recyclerViewPromoSubItem.setAdapter(subItemAdapter);
                holder.recyclerViewPromoSubItem.setLayoutManager(linearLayoutManager);
            }
            Log.e("ArraySize", subMenuItemModelArrayList.toString());
        } catch (Exception e) {
            Log.e("exp", e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return orderItemsModels.size();
    }

    /**
     * Called through the nested listener, with the position of the tapped sub item in its
     * category. isChildClick is read from that item, so the nested adapter must update it before
     * calling. The list passed in is changed in place and then handed on.
     */
    @Override
    public void promocodeClick(ArrayList<String> promoListSpecificItem, int position) {

        // The position is looked up in the tapped category's items, set by its nested listener.
        if (subMenuItemModelArrayList.get(position).isChildClick()) {
            // ArrayList.add does not check for an existing entry, and remove drops only the first
            // match. Each id should be added once and removed once.
            promoListSpecificItem.add(subMenuItemModelArrayList.get(position).getProductid());
        } else {
            promoListSpecificItem.remove(subMenuItemModelArrayList.get(position).getProductid());
        }
        // The whole list of chosen product ids is passed on after every tick or untick, not just
        // the change.
        promoCodeItemChecked.childPromoCode(promoListSpecificItem);

    }

    /**
     * PromoCodeItemclick reports a category header tap by position. childPromoCode receives the
     * full list of chosen product ids.
     */
    public interface PromoCodeItemChecked {
        void childPromoCode(ArrayList<String> promoItemList);
        void PromoCodeItemclick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_parent_item, tv_parent_item_count;
        RecyclerView recyclerViewPromoSubItem;
        LinearLayout linearLayoutparentClick;

        public ViewHolder(View view) {
            super(view);
            tv_parent_item = (TextView) view.findViewById(R.id.tv_parent_item);
            tv_parent_item_count = (TextView) view.findViewById(R.id.tv_parent_item_count);
            linearLayoutparentClick = (LinearLayout) view.findViewById(R.id.parentClick);
            // recyclerViewPromosubItem holds this category's sub items. Its visibility is switched
            // by the header click above.
            recyclerViewPromoSubItem = (RecyclerView) view.findViewById(R.id.recyclerViewPromosubItem);

        }
    }
}
