/*
 * Lists the redemptions of one promo code. It POSTs the code name to the history endpoint for the
 * kitchen, with both values taken from static fields set before launch. A non-cancelable loading
 * dialog covers the request. A non-empty JSON array fills a RecyclerView; an empty one shows a
 * placeholder layout. A connectivity receiver is registered for the activity's lifetime, and
 * onDestroy cancels the request.
 */
package com.mivemex.emenuliveorders.activities;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.adapters.ViewPromoCodeHistoryAdapter;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.models.PromoCodeHistoryModel;
import com.mivemex.emenuliveorders.utils.ClientSSLSocketFactory;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewPromoCodeHistoryActivity extends AppCompatActivity {
    RecyclerView recyclerViewViewPromoCodeHistory;
    ViewPromoCodeHistoryAdapter viewPromoCodeHistoryAdapter;
    ArrayList<PromoCodeHistoryModel> promoCodeHistoryModelArrayList;
    RelativeLayout relativeLayoutBack,relativelayoutEmpty;
    /**
     * Both static values are read in onCreate, so they must be set before this activity starts. A
     * null kitchenId becomes the text "null" in the URL.
     */
    public static String kitchenId;
    public static String promoCodeName;
    Dialog customProgress;
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    JsonArrayRequest jsonArrayRequest;
    String PackageName;
    private NetworkChangeReceiver networkChangeReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        setContentView(R.layout.activity_view_promocode_history);

        //Initialization
        recyclerViewViewPromoCodeHistory = findViewById(R.id.list_promo_code_history);
        relativeLayoutBack = findViewById(R.id.back_relative_layout);
        relativelayoutEmpty = findViewById(R.id.relativelayoutEmpty);
        promoCodeHistoryModelArrayList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewViewPromoCodeHistory.setLayoutManager(linearLayoutManager);
        recyclerViewViewPromoCodeHistory.setItemAnimator(new DefaultItemAnimator());

        // Called after the layout manager is set, so the adapter attached in the response can lay
        // out rows.
        getPromoCodeHistoryList();

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the URL from host, port, the history path and kitchenId, and sends {"promo_code":
     * name} as the body. Each array item becomes a PromoCodeHistoryModel; the adapter is attached
     * only after every item parses.
     */
    public void getPromoCodeHistoryList() {
        displayCustomProgress();
        String url = UtilityClass.host + UtilityClass.port + "/promocodes/get/history/" + kitchenId;
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null promoCodeName sends
            // an empty object.
            jsonObject.put("promo_code",promoCodeName);
        } catch (Exception e) {

        }
        jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                dismissCustomProgress();
                try {

                    // An empty array shows the placeholder and hides the list.
                    if (jsonArray.length() == 0) {
                        relativelayoutEmpty.setVisibility(View.VISIBLE);
                        recyclerViewViewPromoCodeHistory.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            relativelayoutEmpty.setVisibility(View.GONE);
                            recyclerViewViewPromoCodeHistory.setVisibility(View.VISIBLE);
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.getString("id");
                            String date = jsonObject1.getString("date");
                            String total_amount = jsonObject1.getString("totalAmount");
                            String discount_amount = jsonObject1.getString("discountAmount");
                            String cashback_amount = jsonObject1.getString("cashbackAmount");
                            // Every item needs a nested user object with firstname, lastname and
                            // phonenumber. A missing key throws, the catch below logs it, and no
                            // adapter is attached, so rows parsed before the error are not shown
                            // either.
                            JSONObject jsonObjectUser = jsonObject1.getJSONObject("user");
                            String firstName = jsonObjectUser.getString("firstname");
                            String lastName = jsonObjectUser.getString("lastname");
                            String customerMobileNumber = jsonObjectUser.getString("phonenumber");

                            // getString returns the text "null" for a JSON null, which becomes an
                            // empty string: firstname "A" with a null lastname gives "A " with a
                            // trailing space.
                            if (lastName.equals("null") || lastName == null){
                                lastName = "";
                            }

                            String fullName = firstName + " " + lastName;

                            promoCodeHistoryModelArrayList.add(new PromoCodeHistoryModel(id, fullName, customerMobileNumber, date, total_amount, cashback_amount, discount_amount));
                        }

                        // A new adapter is built over the shared list on each successful response.
                        viewPromoCodeHistoryAdapter = new ViewPromoCodeHistoryAdapter(ViewPromoCodeHistoryActivity.this, promoCodeHistoryModelArrayList);
                        recyclerViewViewPromoCodeHistory.setAdapter(viewPromoCodeHistoryAdapter);
                        viewPromoCodeHistoryAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the error is logged. Neither the list nor the
                // placeholder is shown.
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });
        // Each call builds a new queue whose HurlStack opens connections through
        // ClientSSLSocketFactory's socket factory.
        RequestQueue requestQueue = Volley.newRequestQueue(this, new HurlStack(null, ClientSSLSocketFactory.getSocketFactory()));
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Replaces the field with a new dialog on every call. The transparent window shows only the
     * animated loader, which Ion loads from the app's own drawable resource. Setting it
     * non-cancelable means only dismissCustomProgress can close it.
     */
    private void displayCustomProgress() {
        customProgress = new Dialog(this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final ImageView imageView = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName = getPackageName();
        Ion.with(imageView).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + PackageName + "/" + R.drawable.loader).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }

    /**
     * The null check covers a call made before any dialog was built.
     */
    private void dismissCustomProgress() {
        if (customProgress != null)
            customProgress.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver);
        // A request still loading is dropped with its dialog, so no answer reaches these views.
        jsonArrayRequest.cancel();
        dismissCustomProgress();
    }
}
