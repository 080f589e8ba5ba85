/*
 * Shows sub-menu products in a RecyclerView with name, price, description, image, an availability
 * switch and a front-status checkbox, and lets users other than kitchen managers open an edit
 * screen. onBindViewHolder fills each row from the SubMenuItemModel at its position, then attaches
 * listeners that write the toggled value back into that model. Availability changes go to the host
 * through OnEditTimeClickListner, while front-status changes are sent to the server from here
 * through ProductFrontStatusUpdateApi. The edit click hands the whole list and the row's position
 * to UpdateItemActivity.
 */
package com.mivemex.emenuliveorders.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.UpdateItemActivity;
import com.mivemex.emenuliveorders.models.SubMenuItemModel;
import com.mivemex.emenuliveorders.models.update_product.front_status.ProductFrontStatusParameter;
import com.mivemex.emenuliveorders.models.update_product.front_status.ProductFrontStatusResponse;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubMenuProductItemAdapter
        extends RecyclerView.Adapter<SubMenuProductItemAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SubMenuItemModel> subMenuItemModelArrayList;
    /**
     * Host callback for edit taps and availability changes; front-status changes do not go through
     * it.
     */
    private OnEditTimeClickListner onEditTimeClickListner;
    private boolean isCheckedItem = false;
    private ArrayList<SubMenuItemModel> subMenuItemModelArrayListfilter;
    private int productposition;

    public SubMenuProductItemAdapter(Context context, ArrayList<SubMenuItemModel> subMenuItemModelArrayList, OnEditTimeClickListner onEditTimeClickListner) {
        this.context = context;
        this.subMenuItemModelArrayList = subMenuItemModelArrayList;
        this.onEditTimeClickListner = onEditTimeClickListner;
    }

    @Override
    public SubMenuProductItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_sub_product, viewGroup, false);
        return new SubMenuProductItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubMenuProductItemAdapter.ViewHolder holder, final int position) {
        productposition = position;
        holder.textViewProductName.setText(subMenuItemModelArrayList.get(position).getProductName());
        // The price gets a currency sign and a space in front and is shown as the model returns
        // it, with no formatting.
        holder.textViewProductPrice.setText("\u20b9 " + subMenuItemModelArrayList.get(position).getProductPrice());
        holder.textViewProductDecription.setText(subMenuItemModelArrayList.get(position).getProductDecription());

        // Host, port and "//uploads/" are joined with nothing added between them, so any separator
        // between host and port must already be part of those values.
        String product_image_path = UtilityClass.host + UtilityClass.port + "//uploads/" + subMenuItemModelArrayList.get(position).getProductimage();

        // Drop listeners of a recycled row so setting the state below does not report a change for another item
        holder.switchProductAvailabe.setOnCheckedChangeListener(null);
        holder.checkboxFrontStatus.setOnCheckedChangeListener(null);

        // The switch state and its label come from the model's boolean status: true shows in
        // stock, false shows out of stock.
        if (subMenuItemModelArrayList.get(position).getProductStatus()) {
            holder.switchProductAvailabe.setChecked(true);
            holder.textViewAvailabel.setText(context.getResources().getString(R.string.in_stock));
            isCheckedItem = false;
        } else {
            holder.switchProductAvailabe.setChecked(false);
            holder.textViewAvailabel.setText(context.getResources().getString(R.string.out_of_stock));
            isCheckedItem = true;
        }

        // Front status is text. Only "1" (case ignored) counts as enabled, and any other value
        // shows the disabled label.
        if (subMenuItemModelArrayList.get(position).getProductFrontStatus().equalsIgnoreCase("1")) {
            holder.checkboxFrontStatus.setChecked(true);
            holder.checkboxFrontStatus.setText(context.getResources()
                    .getString(R.string.front_enable));
            isCheckedItem = false;
        } else {
            holder.checkboxFrontStatus.setChecked(false);
            holder.checkboxFrontStatus.setText(context.getResources()
                    .getString(R.string.front_disable));
            isCheckedItem = true;
        }

        // Only the kitchen_manager user type loses the edit area, and any other value shows it.
        // equals is called on userType, so it must not be null.
        if (UtilityClass.userType.equals("kitchen_manager")) {

            holder.relativeLayoutEdit.setVisibility(View.GONE);

        } else {
            holder.relativeLayoutEdit.setVisibility(View.VISIBLE);
        }

        Log.d("Item Images", "..." + product_image_path);
        // Loaded at 100×100, showing the app icon until the image arrives, through Picasso's own
        // downloader, which checks certificates.
        Picasso.with(context)
                .load(product_image_path)
                .resize(100, 100)
                .placeholder(R.mipmap.appicon)
                .into(holder.imageViewProductImage);

        // Attached after the state above is set, so only later changes reach it. It captures the
        // bind-time position and writes the new status into that model first, so a later rebind
        // shows it. It then updates the label and passes the product id and new state to the host.
        holder.switchProductAvailabe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                subMenuItemModelArrayList.get(position).setProductStatus(isChecked);
                if (isChecked) {
                    holder.textViewAvailabel.setText(context.getResources().getString(R.string.in_stock));

                    onEditTimeClickListner.OnActiveItem(subMenuItemModelArrayList.get(position).getProductid(), true);
                } else {
                    holder.textViewAvailabel.setText(context.getResources().getString(R.string.out_of_stock));
                    onEditTimeClickListner.OnActiveItem(subMenuItemModelArrayList.get(position).getProductid(), false);
                }
            }
        });

        holder.checkboxFrontStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {

                // Stored as "1" or "0", the same text the bind check reads, so a rebind shows the
                // new state before the server answers.
                subMenuItemModelArrayList.get(position).setProductFrontStatus(ischecked ? "1" : "0");
                if (ischecked) {
                    holder.checkboxFrontStatus.setText(context.getResources()
                            .getString(R.string.front_enable));

                    ProductFrontStatusParameter productFrontStatusParameter = new ProductFrontStatusParameter();
                    // The product id is held as text, so Long.valueOf throws NumberFormatException
                    // inside this listener if it is not a whole number.
                    productFrontStatusParameter.setId(Long.valueOf(subMenuItemModelArrayList.get(position).getProductid()));
                    productFrontStatusParameter.setStatus("1");

                    // The two branches differ only in the label and the status string sent.
                    ProductFrontStatusUpdateApi(productFrontStatusParameter);

                } else {
                    holder.checkboxFrontStatus.setText(context.getResources()
                            .getString(R.string.front_disable));

                    ProductFrontStatusParameter productFrontStatusParameter = new ProductFrontStatusParameter();
                    productFrontStatusParameter.setId(Long.valueOf(subMenuItemModelArrayList.get(position).getProductid()));
                    productFrontStatusParameter.setStatus("0");

                    ProductFrontStatusUpdateApi(productFrontStatusParameter);

                }
            }
        });

    }


    /**
     * Sends the new front status asynchronously. The label and the model in the list have already
     * changed before the response, and the result is only logged.
     */
    private void ProductFrontStatusUpdateApi(ProductFrontStatusParameter productFrontStatusParameter) {

        // Builds the API proxy from RetrofitInstance on every toggle.
        ApiInterface api = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<ProductFrontStatusResponse> call = api.ProductFrontStatusUpdateApi(productFrontStatusParameter);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread.
        call.enqueue(new Callback<ProductFrontStatusResponse>() {

            @Override
            public void onResponse(Call<ProductFrontStatusResponse> call, Response<ProductFrontStatusResponse> response) {


                Log.d("aa", "11111111111" + response.body());
                // body() is null when the server answers with a non-2xx status. getError() then
                // throws, and the catch logs the exception instead of crashing.
                try {
                    boolean error = response.body().getError();

                } catch (Exception e) {

                    Log.d("aa", "11111111111" + e);

                }


            }

            @Override
            public void onFailure(Call<ProductFrontStatusResponse> call, Throwable t) {
                // Reached on network errors or when the response cannot be converted. It is only
                // logged, so the checkbox and the model keep the new value.
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });


    }

    @Override
    public int getItemCount() {
        return subMenuItemModelArrayList.size();
    }

    /**
     * OnEditItem gets the row's current adapter position just before the edit screen opens.
     * OnActiveItem gets the product id and the new availability.
     */
    public interface OnEditTimeClickListner {
        void OnEditItem(int position);

        void OnActiveItem(String productId, boolean isActive);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewProductName, textViewProductPrice, textViewAvailabel, textViewProductDecription;
        ImageView imageViewProductImage;
        Switch switchProductAvailabe;
        RelativeLayout relativeLayoutEdit;
        CheckBox checkboxFrontStatus;

        public ViewHolder(View view) {
            super(view);
            relativeLayoutEdit = (RelativeLayout) view.findViewById(R.id.relativeLayoutEdit);
            // Set once per holder, so it reads getAdapterPosition at click time and gets the row's
            // current position, not the one it was bound with.
            relativeLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditTimeClickListner.OnEditItem(getAdapterPosition());
                    Intent intent = new Intent(context, UpdateItemActivity.class);
                    // The whole list goes as a Serializable extra, with the position beside it so
                    // the receiver can pick the item. Every element must be serializable, or
                    // writing the intent fails.
                    intent.putExtra("subMenuItemModelArrayList", subMenuItemModelArrayList);
                    intent.putExtra("subMenuItemPosition", getAdapterPosition());
                    context.startActivity(intent);
                }

            });
            imageViewProductImage = (ImageView) view.findViewById(R.id.imageViewProduct);
            switchProductAvailabe = (Switch) view.findViewById(R.id.switchProductAvailabe);
            textViewAvailabel = (TextView) view.findViewById(R.id.textViewAvailabel);
            textViewProductName = (TextView) view.findViewById(R.id.textViewProductName);
            textViewProductPrice = (TextView) view.findViewById(R.id.textViewProductPrice);
            checkboxFrontStatus = (CheckBox) view.findViewById(R.id.checkboxFrontStatus);
            textViewProductDecription = (TextView) view.findViewById(R.id.textViewProductDecription);
        }
    }
}
