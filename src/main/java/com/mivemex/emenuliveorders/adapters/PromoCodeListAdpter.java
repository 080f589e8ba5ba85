/*
 * Shows each promo code model as a card and gives every card buttons to view its history, edit it,
 * flip its status or delete it. Binding fills the texts from the model at the bound position and
 * stores that position in each button's tag, so click listeners read the row from the tag. History
 * and edit hand their ids to the next activity through its static fields before starting it.
 * Status changes and deletes go to the server through Retrofit, or through the public Volley
 * variants, with a blocking progress dialog kept in customProgress until the reply arrives. A
 * status change asks the owner to reload through PromoCodeRefreshInterface, and a successful
 * delete removes the row from the shared list.
 */
package com.mivemex.emenuliveorders.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.EditPromoCodeActivity;
import com.mivemex.emenuliveorders.activities.ViewPromoCodeHistoryActivity;
import com.mivemex.emenuliveorders.interfaces.PromoCodeRefreshInterface;
import com.mivemex.emenuliveorders.models.PromoCodeItemModel;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Rows come from the list passed to the constructor; getItemCount reports its current size, so
 * removing an entry here shrinks the view.
 */
public class PromoCodeListAdpter extends RecyclerView.Adapter<PromoCodeListAdpter.ViewHolder> {

    /**
     * Finds each row view once when the row is inflated, so binding a recycled row only sets
     * texts, tags and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView textViewPromoCodeId,textViewPromoCodeName,textViewPromoCodeCategoryName
                ,textViewPromoCodeAmount,textViewPromoCodeMinAppAmount,textViewPromoCodeStartDate
                                    ,textViewPromoCodeEndDate,textViewPromoCodeStatus,textViewPromoCodeStatusCard;

        RelativeLayout relativeLayoutEditPromoCode,relativeLayoutDeletePromoCode;

        CardView cardViewViewStatus,cardViewViewChnageStatement;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewPromoCodeId = (TextView)itemView.findViewById(R.id.promo_code_id);

            textViewPromoCodeName = (TextView)itemView.findViewById(R.id.promo_code_name);

            textViewPromoCodeCategoryName = (TextView)itemView.findViewById(R.id.promo_code_category_name);

            textViewPromoCodeAmount = (TextView)itemView.findViewById(R.id.promo_code_discount_amount);

            textViewPromoCodeMinAppAmount = (TextView)itemView.findViewById(R.id.promo_code_min_applicable_amount);

            textViewPromoCodeStartDate = (TextView)itemView.findViewById(R.id.promo_code_start_date);

            textViewPromoCodeEndDate = (TextView)itemView.findViewById(R.id.promo_code_end_date);

            textViewPromoCodeStatus = (TextView)itemView.findViewById(R.id.promo_code_status);

            // Label of the button that flips the status; it shows the opposite of the current
            // status, and the click listener reads this text back to choose the new value.
            textViewPromoCodeStatusCard = (TextView)itemView.findViewById(R.id.active_deactive_status_CardTextView);


            relativeLayoutEditPromoCode = (RelativeLayout)itemView.findViewById(R.id.edit_promo_code);

            relativeLayoutDeletePromoCode = (RelativeLayout) itemView.findViewById(R.id.delete_promo_code);

            cardViewViewStatus = (CardView)itemView.findViewById(R.id.promo_code_view_cardView);

            cardViewViewChnageStatement = (CardView)itemView.findViewById(R.id.promo_code_deactivate_cardView);


        }
    }

    Context context;
    ArrayList<PromoCodeItemModel> promoCodeItemModelArrayList;
    PromoCodeRefreshInterface promoCodeRefreshInterface;
    /**
     * Holds the dialog made by the latest displayCustomProgress call; dismissCustomProgress closes
     * only that one.
     */
    Dialog customProgress;
    String PackageName;
    int position;

    /**
     * The list is kept by reference, so a delete here removes the entry from the caller's list as
     * well.
     */
    public PromoCodeListAdpter(Context context
            , ArrayList<PromoCodeItemModel> promoCodeItemModelArrayList
            , PromoCodeRefreshInterface promoCodeRefreshInterface) {
        this.context = context;
        this.promoCodeItemModelArrayList = promoCodeItemModelArrayList;
        this.promoCodeRefreshInterface = promoCodeRefreshInterface;
    }

    @NonNull
    @Override
    public PromoCodeListAdpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_promocode, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PromoCodeListAdpter.ViewHolder holder, final int position) {

        // Both start at zero, so an amount field holding "true" is never parsed and counts as no
        // amount in the branch choice below.
        int discountAmount=0,cashbackAmount=0;

        if(!promoCodeItemModelArrayList.isEmpty()){

            // The tags keep the position from the latest bind, so a listener on a recycled row
            // acts on the item bound to it now, not the one it was made for.
            holder.relativeLayoutDeletePromoCode.setTag(position);

            holder.relativeLayoutEditPromoCode.setTag(position);

            holder.cardViewViewChnageStatement.setTag(position);

            holder.cardViewViewStatus.setTag(position);

            holder.textViewPromoCodeId.setText("Id : "+promoCodeItemModelArrayList.get(position).getPromocodeId());

            holder.textViewPromoCodeName.setText(context.getResources().getString(R.string.code)+" : "+promoCodeItemModelArrayList.get(position).getPromocodeName());

            holder.textViewPromoCodeCategoryName.setText(promoCodeItemModelArrayList.get(position).getPromocodeCategoryName());

            holder.textViewPromoCodeMinAppAmount.setText(context.getResources().getString(R.string.min_apply_amount)
                    +" : "+UtilityClass.unit+promoCodeItemModelArrayList.get(position).getPromocodeApplyAmount());


            // Only the first ten characters of the converted start date are shown; on a
            // ParseException the text view keeps whatever it held before.
            try {
                String utcDate=promoCodeItemModelArrayList.get(position).getPromocodeStartDate();
                String localDate = DateFormatUtil.convertUTCToLocal(utcDate);
                holder.textViewPromoCodeStartDate.setText(context.getResources().getString(R.string.start_date)+" : "+localDate.substring(0,10));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                String utcDate=promoCodeItemModelArrayList.get(position).getPromocodeEndDate();
                String localDate = DateFormatUtil.convertUTCToLocal(utcDate);
                holder.textViewPromoCodeEndDate.setText(context.getResources().getString(R.string.end_date)+" : "+localDate.substring(0,10));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A status of "1" shows as active in green; any other value, "0" included, shows as
            // deactivated in red.
            if(promoCodeItemModelArrayList.get(position).getPromocodeStatus().equals("1")){
                holder.textViewPromoCodeStatus.setText(context.getResources().getString(R.string.active));
                holder.textViewPromoCodeStatus.setTextColor(Color.parseColor("#008000"));
            }else {
                holder.textViewPromoCodeStatus.setText(context.getResources().getString(R.string.deactivate));
                holder.textViewPromoCodeStatus.setTextColor(Color.parseColor("#FF0000"));
            }

            // The button offers the opposite action: an active code's button reads deactivate, and
            // any other code's reads active.
            if(promoCodeItemModelArrayList.get(position).getPromocodeStatus().equals("1")){
                holder.textViewPromoCodeStatusCard.setText(context.getResources().getString(R.string.deactivate));
            }else {
                holder.textViewPromoCodeStatusCard.setText(context.getResources().getString(R.string.active));
            }

            // Any value other than "true" must parse as an int, because Integer.parseInt throws on
            // other text.
            if(!promoCodeItemModelArrayList.get(position).getPromocodeDiscountAmount().equals("true")) {
                discountAmount = Integer.parseInt(promoCodeItemModelArrayList.get(position).getPromocodeDiscountAmount());
            }

            if(!promoCodeItemModelArrayList.get(position).getPromocodeCashBackAmount().equals("true")) {
                cashbackAmount = Integer.parseInt(promoCodeItemModelArrayList.get(position).getPromocodeCashBackAmount());
            }

            // The amount text depends on which amounts exceed zero, and each status flag of "1"
            // means a percent. Example: discount "10" and cashback "5" with both flags "1" give
            // the discount label, "10%", a new line and "CashBack : 5%". If only one flag is "1",
            // both amounts get UtilityClass.unit instead. If neither amount exceeds zero, the
            // amount text is not set at all.
            if(discountAmount>0 && cashbackAmount>0){

                if(promoCodeItemModelArrayList.get(position).getPromocodeDiscountStatus().equals("1") &&
                        promoCodeItemModelArrayList.get(position).getPromocodeCashBackStatus().equals("1")){

                    holder.textViewPromoCodeAmount.setText(context.getResources().getString(R.string.discount)
                            +promoCodeItemModelArrayList.get(position).getPromocodeDiscountAmount()+"%"
                            +"\nCashBack"+" : "
                            +promoCodeItemModelArrayList.get(position).getPromocodeCashBackAmount()+"%");

                }else{
                    holder.textViewPromoCodeAmount.setText(context.getResources().getString(R.string.discount)
                            +promoCodeItemModelArrayList.get(position).getPromocodeDiscountAmount()+UtilityClass.unit
                            +"\nCashBack"+" : "
                            +promoCodeItemModelArrayList.get(position).getPromocodeCashBackAmount()+UtilityClass.unit);

                }

            }else if(discountAmount>0){

                // Only the discount exceeds zero: a flag of "1" adds "%", anything else adds
                // UtilityClass.unit.
                if(promoCodeItemModelArrayList.get(position).getPromocodeDiscountStatus().equals("1")){

                    holder.textViewPromoCodeAmount.setText(context.getResources().getString(R.string.discount)
                            +promoCodeItemModelArrayList.get(position).getPromocodeDiscountAmount()+"%");

                }else {
                    holder.textViewPromoCodeAmount.setText(context.getResources().getString(R.string.discount)
                            +promoCodeItemModelArrayList.get(position).getPromocodeDiscountAmount()+UtilityClass.unit);
                }

            }else if(cashbackAmount>0){

                // Only the cashback exceeds zero; the same flag rule picks "%" or
                // UtilityClass.unit.
                if(promoCodeItemModelArrayList.get(position).getPromocodeCashBackStatus().equals("1")){

                    holder.textViewPromoCodeAmount.setText(context.getResources().getString(R.string.cashback)
                            +promoCodeItemModelArrayList.get(position).getPromocodeCashBackAmount()+"%");

                }else {
                    holder.textViewPromoCodeAmount.setText(context.getResources().getString(R.string.cashback)
                            +promoCodeItemModelArrayList.get(position).getPromocodeCashBackAmount()+UtilityClass.unit);
                }

            }

        }

        // The new status comes from the button label: if it reads deactivate, the code is active
        // and "0" is sent; otherwise "1" is sent.
        holder.cardViewViewChnageStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();

                if(holder.textViewPromoCodeStatusCard.getText().toString().equals(context.getResources().getString(R.string.deactivate))){
                    activeDeactiveNewStatus(position,"0");
                }else {
                    activeDeactiveNewStatus(position,"1");
                }

            }
        });


        // The intent carries no extras; the kitchen id and code name reach the history screen
        // through its static fields, which must be set before startActivity.
        holder.cardViewViewStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();

                Intent intent = new Intent(context, ViewPromoCodeHistoryActivity.class);

                ViewPromoCodeHistoryActivity.kitchenId =   promoCodeItemModelArrayList.get(position).getKitchenId();
                ViewPromoCodeHistoryActivity.promoCodeName = promoCodeItemModelArrayList.get(position).getPromocodeName();

                context.startActivity(intent);

            }
        });

        // The promo code id and kitchen area id go to the edit screen through its static fields,
        // the area id being stored as BranchId.
        holder.relativeLayoutEditPromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();

                String promoCodeId = promoCodeItemModelArrayList.get(position).getPromocodeId();
                String BranchId  = promoCodeItemModelArrayList.get(position).getKitchenAreaId();

                EditPromoCodeActivity.promoCodeId = promoCodeId;
                EditPromoCodeActivity.BranchId = BranchId;

                Intent intent = new Intent(context, EditPromoCodeActivity.class);

                context.startActivity(intent);

            }
        });

        // Asks for confirmation first. The dialog cannot be cancelled, so only its buttons close
        // it, and only the ok button starts the delete.
        holder.relativeLayoutDeletePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final int position = (int) v.getTag();

                final Dialog dialog =new Dialog(context);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(false);
                // A transparent window background lets the layout's own card shape show instead of
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                CardView delete_ok_button =  dialog.findViewById(R.id.delete_ok_button);
                CardView delete_cancel_button =  dialog.findViewById(R.id.delete_cancel_button);

                delete_ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newdeletePromoCode(position);
                        dialog.dismiss();
                    }
                });

                delete_cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });


    }

    @Override
    public int getItemCount() {
        return promoCodeItemModelArrayList.size();
    }

    /**
     * Volley variant of the status change. It posts to the host and port from UtilityClass, with
     * the promo code id in the path and the user id and type as query values. A reply whose
     * Succeeded is false shows the error toast; true makes the owner reload. A reply that cannot
     * be read is ignored, and a network error is only logged. Both closing paths dismiss the
     * progress dialog.
     */
    public void activeDeactiveStatus(final int position){

        displayCustomProgress();

        String URL = UtilityClass.host + UtilityClass.port +"/promocode/change/status/"+promoCodeItemModelArrayList.get(position).getPromocodeId()+"?current=true&user_id="
                +UtilityClass.userId+"&user_type="+UtilityClass.userType;

        JSONObject postData = new JSONObject();

        // The body's status is the current status plus one, so a status of "1" posts 2.
        int statusKey = Integer.parseInt(promoCodeItemModelArrayList.get(position).getPromocodeStatus());

        try {
            postData.put("status",statusKey+1);
        } catch (Exception e) {
        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dismissCustomProgress();

                        try {

                            boolean succeeded  = response.getBoolean("Succeeded");

                            if(!succeeded){
                                Toast.makeText(context,
                                        context.getResources().getString(R.string.error_message),Toast.LENGTH_SHORT).show();
                            }else {
                                promoCodeRefreshInterface.refreshPromoCode();
                            }


                        } catch (Exception e) {
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dismissCustomProgress();
                        Log.d("error is","error is  "+error);

                    }
                });
        // A fresh request queue is built for every call.
        RequestQueue requestQueue  = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);

    }


    /**
     * Sends the promo code id and the new status string ("0" or "1") through Retrofit. Any HTTP
     * reply closes the progress and makes the owner reload the list; the body is not read. A
     * transport failure only logs.
     */
    private void activeDeactiveNewStatus(final int position, String makeDeactive) {

        displayCustomProgress();

        RetrofitInstance retrofitInstance = RetrofitInstance.getRetrofitInstance();

        ApiInterface apiInterface = retrofitInstance.create(ApiInterface.class);

        Call<JsonObject>statusCall = apiInterface.SetPromoCodeStatus(promoCodeItemModelArrayList.get(position).getPromocodeId(),makeDeactive);
        statusCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                try {

                    dismissCustomProgress();

                    promoCodeRefreshInterface.refreshPromoCode();

                } catch (Exception e) {
                    Log.d("aa", "11111111111"+e);
                    dismissCustomProgress();

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                dismissCustomProgress();

                Log.e("Failure ", "..." + call.toString());

                Log.e("Failure ", "..." + t.toString());
            }
        });


    }

    /**
     * Deletes the code through Retrofit. The reply body must hold Succeeded and ErrorMessage. If
     * the body is null, as Retrofit gives for a non-2xx reply, or a key is missing, the exception
     * is logged and the row stays.
     */
    private void newdeletePromoCode(final int position) {

        displayCustomProgress();

        RetrofitInstance retrofitInstance = RetrofitInstance.getRetrofitInstance();

        ApiInterface apiInterface = retrofitInstance.create(ApiInterface.class);

        Call<JsonObject>deleteCall = apiInterface.deletepromocode(promoCodeItemModelArrayList.get(position).getPromocodeId());
        deleteCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                try {

                    dismissCustomProgress();

                    JSONObject jsonObject = new JSONObject(response.body().toString());

                    boolean succeeded  = jsonObject.getBoolean("Succeeded");

                    String message = jsonObject.getString("ErrorMessage");

                    // Both branches show the server's "ErrorMessage"; only a delete that
                    // succeeded removes the row.
                    if(succeeded) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // Removes by the position taken when the delete was clicked.
                        // notifyDataSetChanged rebinds every row, so the tags of later rows move
                        // down by one.
                        promoCodeItemModelArrayList.remove(position);
                        notifyDataSetChanged();
                    }else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Log.d("aa", "11111111111"+e);
                    dismissCustomProgress();

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                dismissCustomProgress();

                Log.e("Failure ", "..." + call.toString());

                Log.e("Failure ", "..." + t.toString());
            }
        });


    }


    /**
     * Volley variant of delete, sending DELETE to /promocodes/ plus the id. Here the reply's
     * "error" flag runs the other way: false means the delete worked and removes the row. In both
     * cases the server's message is shown, and a reply that cannot be read is ignored.
     */
    public void deletePromoCode(final int position){

        displayCustomProgress();

        String URL = UtilityClass.host + UtilityClass.port +"/promocodes/"+promoCodeItemModelArrayList.get(position).getPromocodeId();

        StringRequest postRequest = new StringRequest(Request.Method.DELETE, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {

                        dismissCustomProgress();

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            boolean error  = jsonObject.getBoolean("error");

                            String message = jsonObject.getString("message");

                            if(error) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }else {
                                promoCodeItemModelArrayList.remove(position);
                                notifyDataSetChanged();
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }


                        } catch (Exception e) {

                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dismissCustomProgress();
                        Log.d("error is","error is  "+error);

                    }
                });

        RequestQueue requestQueue  = Volley.newRequestQueue(context);
        requestQueue.add(postRequest);

    }

    /**
     * Builds a new non-cancellable dialog on each call, with Ion animating the app's loading_image
     * drawable, loaded by an android.resource URI built from the package name.
     */
    private void displayCustomProgress(){

        customProgress = new Dialog(context);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView imageViewAnimationImage = customProgress.findViewById(R.id.loading_image);

        PackageName =context.getPackageName();

        Ion.with(imageViewAnimationImage)
                .animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://" + PackageName + "/" + R.drawable.loading_image)
                .withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();

    }

    /**
     * The null check covers calls made before any progress dialog has been created.
     */
    private void dismissCustomProgress(){
        if(customProgress != null){
            customProgress.dismiss();
        }
    }

}
