/*
 * Shows menu items as RecyclerView rows, each with an image, a name and an active switch, and
 * sends every switch change to the server. onBindViewHolder loads the image with Picasso, sets the
 * switch from the item's active flag, and then attaches a listener that calls updateIsActive.
 * updateIsActive shows a modal loading dialog and posts the new flag and the item id with Volley.
 * On success it writes a rebuilt model into MenuItemFragment's static list at the same position.
 * Both Volley callbacks dismiss the dialog.
 */
package com.mivemex.emenuliveorders.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.fragements.MenuItemFragment;
import com.mivemex.emenuliveorders.models.MenuItemModel;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ViewHolder> {
    Context context;
    ArrayList<MenuItemModel> arrayList;
    String PackageName;
    /**
     * Holds the dialog most recently built by displayCustomProgress, and dismissCustomProgress
     * closes only this one. A second toggle before the first reply replaces the reference.
     */
    Dialog customProgress;
    /**
     * Created on the first toggle, inside updateIsActive.
     */
    RequestQueue queue;

    /**
     * The list is kept by reference, not copied, and getItemCount and each bind read it directly.
     */
    public MenuItemAdapter(Context context, ArrayList<MenuItemModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MenuItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerlayout_menuitems, parent, false);
        return new MenuItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
       // Rows whose item has an empty image name skip loading and show the app icon; a load still
       // pending from the row's earlier item is cancelled.
       if (arrayList.get(position).getItemImage().length() > 0 ) {
           String  str = "http:" + UtilityClass.host + ":" + UtilityClass.port + "//uploads/" + arrayList.get(position).getItemImage();
           // fit() sizes the request to the ImageView's bounds and centerCrop() fills them by
           // cropping the overflow. The app icon shows until the download completes.
           Picasso.with(context).load(UtilityClass.host + UtilityClass.port +"//uploads/" + arrayList.get(position).getItemImage()).fit().centerCrop().placeholder(R.mipmap.appicon).into(holder.itemImageView);
       } else {
           Picasso.with(context).cancelRequest(holder.itemImageView);
           holder.itemImageView.setImageResource(R.mipmap.appicon);
       }
        holder.itemNameTextView.setText(arrayList.get(position).getItemName());

        // A recycled row's listener goes before the switch shows this item's state, so showing it
        // posts nothing.
        holder.itemSwitch.setOnCheckedChangeListener(null);
        if (arrayList.get(position).getActive()) {
            holder.itemSwitch.setChecked(true);
        } else {
            holder.itemSwitch.setChecked(false);
        }
        holder.itemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the one captured when this row was bound. The item id sent is read
                // from arrayList at that index.
                updateIsActive(context,isChecked,arrayList.get(position).getItemId(),position);
            }
        });
    }

    /**
     * isEnable is the switch's new state, and itemId goes into the body as "id". position indexes
     * both arrayList and MenuItemFragment.menuItemArrayList in the success callback.
     */
    public void updateIsActive(Context context, Boolean isEnable, int itemId, int position) {
        displayCustomProgress();
        String url = UtilityClass.host + UtilityClass.port + "/instoke/update/active";
        JSONObject jsonObjectBody = new JSONObject();
        try {
            jsonObjectBody.put("isActive", isEnable);
            jsonObjectBody.put("id", itemId);
        } catch (Exception e) {
        }

        // POST with the JSON body. Volley delivers both callbacks on the main thread, so they may
        // touch the dialog.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObjectBody, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    dismissCustomProgress();
                    Log.d("aaaaaaaa", "response " + response);
                    // The new model copies id, name and image from arrayList and takes the flag
                    // that was posted, so the stored item matches what was sent.
                    MenuItemModel menuItemModel = new MenuItemModel (arrayList.get(position).getItemId(),arrayList.get(position).getItemName(),arrayList.get(position).getItemImage(), isEnable);
                    // set replaces the entry rather than inserting one. An index past the end of
                    // that list throws, and the catch swallows it after the dialog is already
                    // closed.
                    MenuItemFragment.menuItemArrayList.set(position,menuItemModel);
                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog closes and the error is logged. The switch keeps its
                // toggled state, and no list is updated.
                dismissCustomProgress();
                Log.d("aaaaaaaa", "error " + error);

            }
        });
        // One queue serves every toggle of this adapter, so its dispatcher threads start once.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        queue.add(jsonObjectRequest);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImageView;
        TextView itemNameTextView;
        Switch itemSwitch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImageView = itemView.findViewById(R.id.menuitemrecyclerlayout_imageview_itemimage);
            itemNameTextView = itemView.findViewById(R.id.menuitemrecyclerlayout_textview_itemname);
            itemSwitch = itemView.findViewById(R.id.menuitemrecyclerlayout_switch);

        }
    }

    private void displayCustomProgress() {
        // A new Dialog is built on every call, so the context must be able to host a window, such
        // as an Activity.
        customProgress = new Dialog(context);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView imageView = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName = context.getPackageName();
        // Animated loading GIF bundled as an app resource
        Ion.with(imageView)
                .animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://" + PackageName + "/" + R.drawable.loader)
                .withBitmapInfo();
        // It is not cancellable, so the dialog stays up until a Volley callback dismisses it.
        customProgress.setCancelable(false);
        customProgress.show();
    }

    private void dismissCustomProgress() {
        // Does nothing when no dialog has been built yet.
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }


}
