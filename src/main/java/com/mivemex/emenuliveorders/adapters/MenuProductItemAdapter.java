/*
 * Lists menu categories, each row showing a name, an on/off switch, and a nested list of items
 * parsed from the category's JSON menu-item string. A tap on a category switch updates the model's
 * active flag and calls the MenuItemCategoryClick listener. Item toggles from the nested
 * SubMenuProductItemAdapter come back through OnActiveItem and are forwarded to the same listener.
 * Parsed item lists are cached per category, so item states survive rebinding. searchItem filters
 * by category or item name, starting from a copy of the list, and writes the result into the shown
 * list in place.
 */
package com.mivemex.emenuliveorders.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.CategoryModel;
import com.mivemex.emenuliveorders.models.SubMenuItemModel;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuProductItemAdapter extends RecyclerView.Adapter<MenuProductItemAdapter.ViewHolder> implements SubMenuProductItemAdapter.OnEditTimeClickListner, Filterable {

    private Context context;
    /**
     * The shown list. The filter clears and refills this same object, so a list the caller passed
     * in changes along with it.
     */
    private ArrayList<CategoryModel> orderItemsModels;
    private MenuItemCategoryClick menuItemCategoryClick;
    /**
     * Scratch list reused by each bind and by filtering. After a bind it points at the cached list
     * for that row.
     */
    private ArrayList<SubMenuItemModel> subMenuItemModelArrayList;
    SubMenuProductItemAdapter subMenuProductItemAdapter;
    private int catposition;
    private ArrayList<CategoryModel> orderItemsModelsfilter;
    private boolean isChecked = false;
    /**
     * Per-category item lists, added on a category's first successful bind and never cleared, not
     * even by notifiyAdapter. A category model that is passed in again keeps the items cached for
     * it earlier.
     */
    private HashMap<CategoryModel, ArrayList<SubMenuItemModel>> subMenuItems = new HashMap<>();
    public MenuProductItemAdapter(Context context, ArrayList<CategoryModel> orderItemsModels, MenuItemCategoryClick menuItemCategoryClick) {
        this.context = context;
        this.orderItemsModels = orderItemsModels;
        this.menuItemCategoryClick = menuItemCategoryClick;
        // This copy is the unfiltered source for getFilter(). Later changes to orderItemsModels
        // do not reach it; notifiyAdapter takes a new copy.
        this.orderItemsModelsfilter = new ArrayList<>(orderItemsModels);
    }

    /**
     * Replaces the list, takes a copy of it as the filter source, and redraws.
     */
    public void notifiyAdapter(ArrayList<CategoryModel> orderItemsModels) {
        this.orderItemsModels = orderItemsModels;
        this.orderItemsModelsfilter = new ArrayList<>(orderItemsModels);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        catposition = position;
        holder.textViewCategoryName.setText(orderItemsModels.get(position).getCatName());
        holder.textViewStart.setText(orderItemsModels.get(position).getCatName());
        // A click reports the tapped switch's new state: true when it was just switched on, and
        // keeps it in the category, so a later bind shows it. setChecked below does not fire an
        // OnClickListener, so binding sends nothing.
        holder.switchCategoryStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" stores on and "1" stores off. For example, tapping a switch that is off
                // leaves isChecked() true, so "0" is stored and onClick(position, true) is called.
                orderItemsModels.get(position).setCatActive(holder.switchCategoryStatus.isChecked() ? "0" : "1");
                if (holder.switchCategoryStatus.isChecked()) {
                    menuItemCategoryClick.onClick(position, true);
                    isChecked = false;
                } else {
                    isChecked = true;
                    menuItemCategoryClick.onClick(position, false);
                }
            }
        });
        // Any value other than "0", including an unexpected one, shows the switch off.
        if (orderItemsModels.get(position).getCatActive().equals("0")) {
            holder.switchCategoryStatus.setChecked(true);
            isChecked = false;
        } else {
            holder.switchCategoryStatus.setChecked(false);
            isChecked = true;
        }
        try {
            subMenuItemModelArrayList = new ArrayList<>();
            // getMenuItem holds a JSON array string, and each element must have every key read
            // below. getString and getBoolean throw on a missing key, and the catch then leaves
            // this row without a new nested adapter.
            JSONArray jsonArray = new JSONArray(orderItemsModels.get(position).getMenuItem());
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject getMenuItemsObject = jsonArray.getJSONObject(j);
                String id = getMenuItemsObject.getString("id");
                String name = getMenuItemsObject.getString("name");
                String images = getMenuItemsObject.getString("images");
                // isActive must be a JSON boolean or the string "true" or "false"; any other value
                // throws.
                boolean isActive = getMenuItemsObject.getBoolean("isActive");
                String unit_price = getMenuItemsObject.getString("unit_price");
                String descriptionShort = getMenuItemsObject.getString("descriptionShort");
                String itemCode = getMenuItemsObject.getString("itemCode");
                String maxQuantity = getMenuItemsObject.getString("maxQuantity");
                String avalableStartDate = getMenuItemsObject.getString("avalableStartDate");
                String avalableEndDate = getMenuItemsObject.getString("avalableEndDate");
                String spicy_type = getMenuItemsObject.getString("spicy_type");
                String veg_type = getMenuItemsObject.getString("veg_type");
                String kitchen_area_name = getMenuItemsObject.getString("kitchen_area_name");
                String menuitems_category_id = getMenuItemsObject.getString("menuitems_category_id");
                String kitchen_id = getMenuItemsObject.getString("kitchen_id");
                String kitchen_areas_id = getMenuItemsObject.getString("kitchen_areas_id");
                String additionals = getMenuItemsObject.getString("additionals");
                String itembase = getMenuItemsObject.getString("itembase");
                String isShopDisable = getMenuItemsObject.getString("isShopDisable");
                String hungar_level_obj = getMenuItemsObject.getString("hungar_level_obj");

                subMenuItemModelArrayList.add(new SubMenuItemModel(id, images, isActive, name, unit_price, descriptionShort,itemCode, maxQuantity,
                        avalableStartDate, avalableEndDate, spicy_type, veg_type, kitchen_area_name, menuitems_category_id,
                        kitchen_areas_id,kitchen_id,additionals,itembase,isShopDisable,hungar_level_obj));
            }
            // A category bound again keeps the items of its first bind, which hold the states
            // their switches were set to since.
            if (!subMenuItems.containsKey(orderItemsModels.get(position))) {
                subMenuItems.put(orderItemsModels.get(position), subMenuItemModelArrayList);
            }
            // Reads back through the cache, so the nested adapter gets the first-bind list even
            // when this bind parsed a fresh one.
            subMenuItemModelArrayList = subMenuItems.get(orderItemsModels.get(position));
            // A new nested adapter and layout manager are made on every bind, each adapter getting
            // this class as the callback for item edits and toggles.
            subMenuProductItemAdapter = new SubMenuProductItemAdapter(context, subMenuItemModelArrayList, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // When the row has no nested RecyclerView, the parsed items are cached but not shown.
            if (holder.recylerViewProduct != null) {
                holder.recylerViewProduct.setAdapter(subMenuProductItemAdapter);
                holder.recylerViewProduct.setLayoutManager(linearLayoutManager);
            }
        } catch (Exception e) {
        }

    }

    public void searchItem(String query) {
        Log.d("Filter", ".....Menu....." + query);
        // Filter runs performFiltering on a worker thread and publishResults on the main thread.
        getFilter().filter(query);
    }

    @Override
    public Filter getFilter() {
        return categoryFilter;
    }

    /**
     * Filters always start from orderItemsModelsfilter, the copy taken in the constructor or by
     * notifiyAdapter, not from the currently shown list.
     */
    private Filter categoryFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CategoryModel> filteredList = new ArrayList<>();
            List<SubMenuItemModel> matchedItems = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                // An empty or null query restores every category from the copy.
                filteredList.addAll(orderItemsModelsfilter);
            } else {
                // For example, " Pan " becomes "pan". A category "Desserts" with an item "Pancake"
                // is listed, and so is any category whose own name contains "pan". Because the
                // name test sits inside the item loop, a category with an empty item array is
                // never listed for a non-empty query.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CategoryModel modl:orderItemsModelsfilter) {
                    try {
                        subMenuItemModelArrayList = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray(modl.getMenuItem());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject getMenuItemsObject = jsonArray.getJSONObject(j);
                            String id = getMenuItemsObject.getString("id");
                            String name = getMenuItemsObject.getString("name");
                            String images = getMenuItemsObject.getString("images");
                            boolean isActive = getMenuItemsObject.getBoolean("isActive");
                            String unit_price = getMenuItemsObject.getString("unit_price");
                            String descriptionShort = getMenuItemsObject.getString("descriptionShort");
                            String itemCode = getMenuItemsObject.getString("itemCode");
                            String maxQuantity = getMenuItemsObject.getString("maxQuantity");
                            String avalableStartDate = getMenuItemsObject.getString("avalableStartDate");
                            String avalableEndDate = getMenuItemsObject.getString("avalableEndDate");
                            String spicy_type = getMenuItemsObject.getString("spicy_type");
                            String veg_type = getMenuItemsObject.getString("veg_type");
                            String kitchen_area_name = getMenuItemsObject.getString("kitchen_area_name");
                            String menuitems_category_id = getMenuItemsObject.getString("menuitems_category_id");
                            String kitchen_id = getMenuItemsObject.getString("kitchen_id");
                            String kitchen_areas_id = getMenuItemsObject.getString("kitchen_areas_id");
                            String additionals = getMenuItemsObject.getString("additionals");
                            String itembase = getMenuItemsObject.getString("itembase");
                            String isShopDisable = getMenuItemsObject.getString("isShopDisable");
                            String hungar_level_obj = getMenuItemsObject.getString("hungar_level_obj");
                            // Either name may match. The whole category model is kept, so its
                            // nested list later shows all of its items, not only the matching
                            // ones.
                            if (name.toLowerCase().contains(filterPattern) || modl.getCatName().toLowerCase().contains(filterPattern)) {
                                matchedItems.add(new SubMenuItemModel(id, images, isActive, name, unit_price, descriptionShort,itemCode, maxQuantity,
                                        avalableStartDate, avalableEndDate, spicy_type, veg_type, kitchen_area_name, menuitems_category_id,
                                        kitchen_areas_id, kitchen_id, additionals, itembase, isShopDisable, hungar_level_obj));
                                // A category is listed once, however many of its items match
                                if (!filteredList.contains(modl)) {
                                    filteredList.add(modl);
                                }
                            }
                        }
                    }catch (Exception e) {
                        // A parse error ends this category's item loop, but the category stays
                        // listed if an earlier item already matched.
                        e.printStackTrace();
                    }
                }
            }
            FilterResults result = new FilterResults();
            result.values = filteredList;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the existing list object instead of replacing it, so the caller's
            // list shows the filter result. The filter source is a separate copy, so clearing here
            // does not lose the full set.
            orderItemsModels.clear();
            orderItemsModels.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * onClick carries whether the category switch is now on; OnActiveItems carries item toggles
     * forwarded from the nested lists.
     */
    public interface MenuItemCategoryClick {
        void onClick(int position, boolean bValue);
        void OnActiveItems(String itemId, boolean active);
    }

    @Override
    public int getItemCount() {
        return orderItemsModels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewCategoryName, textViewStart;
        Switch switchCategoryStatus;
        RecyclerView recylerViewProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewCategoryName = itemView.findViewById(R.id.textViewCategoryName);
            switchCategoryStatus = itemView.findViewById(R.id.switchCategoryStatus);
            textViewStart = itemView.findViewById(R.id.textViewStart);
            recylerViewProduct = itemView.findViewById(R.id.recylerViewProduct);
        }
    }

    private void CategoryStatusUpdateApi(String id, int posi) {
        ApiInterface apiService = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        // Sends the category id at posi together with the given id through Retrofit; both
        // callbacks only log.
        Call<JsonObject> call = apiService.CategoryStatusUpdateApi(orderItemsModels.get(posi).getCatId(),id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("aa","11111111111"+response.body().toString());
                try {
                    if (response.body() != null) {
                        if (response.isSuccessful()) {

                        }
                    }
                } catch (Exception e) {
                    Log.d("aa","11111111111"+e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });
    }

    /**
     * Item edit taps from the nested lists are ignored here.
     */
    @Override
    public void OnEditItem(int position) {
    }

    @Override
    public void OnActiveItem(String itemId, boolean active ) {
        // Passes nested item toggles up to the category listener unchanged.
        menuItemCategoryClick.OnActiveItems(itemId, active);
    }
}
