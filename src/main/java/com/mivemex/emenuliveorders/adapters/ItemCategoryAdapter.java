/*
 * Shows each CategoryModel's name and menu-item count in a row. A tap on the row's clickable
 * layout reports the row's adapter position through CategoryItemClick, and the receiver looks the
 * category up itself.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.models.CategoryModel;

import java.util.ArrayList;

public class ItemCategoryAdapter extends RecyclerView.Adapter<ItemCategoryAdapter.ViewHolder>{

    private Context context;
    /**
     * Held by reference; getItemCount reads its size on each call.
     */
    private  ArrayList<CategoryModel> categoryModels;
    private CategoryItemClick categoryItemClick;

    public ItemCategoryAdapter(Context context, ArrayList<CategoryModel> categoryModels, CategoryItemClick categoryItemClick) {
        this.context = context;
        this.categoryModels = categoryModels;
        this.categoryItemClick = categoryItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_category_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.textViewCategoryName.setText(categoryModels.get(position).getCatName());
        holder.textViewCategoryCount.setText(categoryModels.get(position).getMenuItemCount());
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewCategoryName,textViewCategoryCount;
        RelativeLayout relativeLayoutCategoryClick;
        public ViewHolder(View itemView) {
            super(itemView);
            textViewCategoryName = itemView.findViewById(R.id.textViewCategoryName);
            textViewCategoryCount = itemView.findViewById(R.id.textViewCategoryCount);
            relativeLayoutCategoryClick = itemView.findViewById(R.id.relativeLayoutCategoryClick);
            // Set once per holder in the constructor. getAdapterPosition is read at tap time, so a
            // recycled holder reports the row it now shows, or -1 (RecyclerView.NO_POSITION) if it
            // has none.
            relativeLayoutCategoryClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryItemClick.onClickItem(getAdapterPosition());
                }
            });
        }
    }

    /**
     * position indexes the adapter's current items, in the same order as categoryModels.
     */
    public interface CategoryItemClick {
        void onClickItem(int position);
    }
}
