package com.mivemex.emenuliveorders.fragements;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.adapters.MenuItemAdapter;
import com.mivemex.emenuliveorders.models.MenuItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the category pager: the menu items of a category, each with its active switch.
 */
public class MenuItemFragment extends Fragment {
    /**
     * The list shown by the latest page. MenuItemAdapter writes switch changes back into it by
     * position.
     */
    public static ArrayList<MenuItemModel> menuItemArrayList;
    Context context;

    /**
     * menuItems is the category's menu item JSON array, as the server sends it.
     */
    public static MenuItemFragment newInstance(Context context, String menuItems) {
        MenuItemFragment menuItemFragment = new MenuItemFragment();
        menuItemFragment.context = context;
        Bundle bundle = new Bundle();
        bundle.putString("menuItems", menuItems);
        menuItemFragment.setArguments(bundle);
        return menuItemFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        menuItemArrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(getArguments().getString("menuItems"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject menuItemObject = jsonArray.getJSONObject(i);
                menuItemArrayList.add(new MenuItemModel(menuItemObject.getInt("id"), menuItemObject.getString("name"),
                        menuItemObject.optString("images", ""), menuItemObject.getBoolean("isActive")));
            }
        } catch (Exception e) {
            Log.d("MenuItemFragment", "" + e);
        }
        recyclerView.setAdapter(new MenuItemAdapter(context, menuItemArrayList));
        return recyclerView;
    }
}
