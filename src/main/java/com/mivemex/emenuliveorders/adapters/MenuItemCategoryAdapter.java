package com.mivemex.emenuliveorders.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivemex.emenuliveorders.fragements.MenuItemFragment;
import com.mivemex.emenuliveorders.models.CategoryModel;

import java.util.ArrayList;

/**
 * Pager adapter that gives one MenuItemFragment per category, built from that category's menu item
 * data.
 */
public class MenuItemCategoryAdapter extends FragmentStatePagerAdapter {
    Context context;
    CharSequence[] categoryTitles; //Titles of the tabs
    int numberOfCategory; //Number of tabs
    ArrayList<CategoryModel> menuItemArrayList;

    //Constructor
    public MenuItemCategoryAdapter(Context context, FragmentManager fm, CharSequence[] categoryTitles, int numberOfCategory, ArrayList<CategoryModel> menuItemArrayList) {
        super(fm);
        this.context = context;
        this.categoryTitles = categoryTitles;
        this.numberOfCategory = numberOfCategory;
        this.menuItemArrayList = menuItemArrayList;
    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
        return MenuItemFragment.newInstance(context, menuItemArrayList.get(position).getMenuItem());
    }

    //This method return the title of the tab according to the position
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by the same position as the category list, so categoryTitles needs at
        // least getCount() entries.
        return categoryTitles[position];
    }

    //This method return the number of tab
    @Override
    public int getCount() {
        // The page count follows the category list size, not numberOfCategory.
        return menuItemArrayList.size();
    }


}
