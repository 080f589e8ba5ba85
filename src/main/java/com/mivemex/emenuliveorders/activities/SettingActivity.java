/*
 * Lists the branches of a kitchen and lets a branch's shutdown status be sent to the server. The
 * source of the list depends on UtilityClass.userType. A kitchen_manager gets the branches of
 * UtilityClass.kitchenId, filtered by UtilityClass.kitchenAreaId. Other users first load all
 * kitchens into a spinner, and each selection fetches that kitchen's branches. Both paths fill
 * BranchModelArrayList and rebuild the RecyclerView adapter. A tap in BranchAdapter comes back
 * through brachItemClick with a position into that same list. The loading dialog lives in the
 * static LiveOrderActivity.customProgress field rather than in this class.
 */
package com.mivemex.emenuliveorders.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.adapters.BranchAdapter;
import com.mivemex.emenuliveorders.models.BranchModel;
import com.mivemex.emenuliveorders.models.KitchenArrayListModel;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.OAuth01;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BranchAdapter.BranchClickedd and passes itself as that listener whenever the adapter
 * is built, so status changes made in a row come back here.
 */
public class SettingActivity extends AppCompatActivity implements BranchAdapter.BranchClickedd{
    /**
     * Assigned at construction, before onCreate. The reference is only used later, once the
     * activity is attached.
     */
    private Context context = this;
    Spinner spinnerKitchen;
    RelativeLayout relativeLayoutback;
    String PackageName;
    private RecyclerView reyclerviewBrachList;
    /**
     * Filled in the order the server returns kitchens. Its indices match spinner positions because
     * setDataNewAdapter builds the spinner labels from it in the same order.
     */
    ArrayList<KitchenArrayListModel> kitchenArrayListModels;
    /**
     * Backing list for the RecyclerView. Positions from brachItemClick index into it, so it must
     * hold the same rows the adapter is showing.
     */
    ArrayList<BranchModel> BranchModelArrayList;
    int KitchenPosition=0;
    LinearLayout linearLayoutSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        spinnerKitchen=findViewById(R.id.spinnerKitchen);
        linearLayoutSpinner=findViewById(R.id.linearLayoutSpinner);
        relativeLayoutback=findViewById(R.id.back_relative_layout);
        reyclerviewBrachList=findViewById(R.id.reyclerviewBrachList);
        kitchenArrayListModels=new ArrayList<>();
        BranchModelArrayList=new ArrayList<>();
        // equals is called on UtilityClass.userType, so that field must be non-null when this
        // screen opens.
        if(UtilityClass.userType.equals("kitchen_manager"))
        {
           // A kitchen manager skips the kitchen list: the spinner is hidden and branches are
           // fetched directly for UtilityClass.kitchenId.
           getKitchenBranchList(UtilityClass.kitchenId);
           linearLayoutSpinner.setVisibility(View.GONE);
        }else {
            // Other users pick a kitchen first. The branch list stays empty until the spinner
            // reports a selection.
            getKitchenList();
            linearLayoutSpinner.setVisibility(View.VISIBLE);
        }

        relativeLayoutback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests the kitchens with the flag "true", the user id and the user type. It parses each
     * element's id and name into kitchenArrayListModels, then builds the spinner. If any element
     * lacks a key, the kitchens parsed before it stay in the list, but no spinner is built.
     */
    private void getKitchenList()
    {
        displayCustomProgress();
        // The OAuth helper is called with the literal strings "null", and the response it stores
        // in UtilityClass is logged before the request is made.
        OAuth01.getOAuth01Method("null","null");
        Log.d("Oauth_responce",UtilityClass.Oauth_responce);


        ApiInterface apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        final Call<JsonArray> call = apiService.getKitchenList(
                "true",UtilityClass.userId,UtilityClass.userType);
        {
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    try {

                        dismissCustomProgress();
                        // Gson's JsonArray is turned back into text and parsed again as org.json
                        // so the loop can use getString. A null body throws here and lands in the
                        // catch.
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        Log.d("JSONObjectJSONObject",jsonArray.toString());



                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String kitchenname = jsonObject.getString("name");



                            KitchenArrayListModel kitchenArrayListModel=new KitchenArrayListModel(id,kitchenname);
                            // The list is appended to, not cleared. This method is its only writer
                            // and runs once from onCreate.
                            kitchenArrayListModels.add(kitchenArrayListModel);
                        }

                        setDataNewAdapter();



                    }catch (Exception e)
                    {
                        Log.d("aa","11111111111"+e);
                        dismissCustomProgress();
                    }
                }
                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    dismissCustomProgress();
                    Log.e("FailureFailure ","..."+call.toString());
                    Log.e("FailureFailure ","..."+t.toString());
                }

            });
        }
    }

    /**
     * Copies the kitchen names into a string list in the same order, wires the selection listener,
     * then sets the adapter. Once the adapter is set, the Spinner selects position 0 on layout, so
     * the first kitchen's branches load without a tap. With no kitchens the spinner stays empty
     * and no branch request is made.
     */
    private void setDataNewAdapter()
    {

        List<String> myList = new ArrayList<String>();

        for (int i=0;i<kitchenArrayListModels.size();i++)
        {

            myList.add(kitchenArrayListModels.get(i).getKitchenName());

        }

        spinnerKitchen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int posistion, long id) {
                KitchenPosition=posistion;
                TextView textView = (TextView) v;

                ((TextView) arg0.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((TextView) arg0.getChildAt(0)).setTextSize(14);

                // The spinner position indexes kitchenArrayListModels directly: position 2 fetches
                // branches for the third kitchen the server returned.
                getBranchList(kitchenArrayListModels.get(posistion).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The support dropdown layout is used both for the closed spinner and for its dropdown
        // rows. Its root is a text view, which the casts in the selection listener rely on.
        ArrayAdapter<String> regionArrayAdapter = new ArrayAdapter<String>
                (context,R.layout.support_simple_spinner_dropdown_item,myList);

        regionArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        spinnerKitchen.setAdapter(regionArrayAdapter);

    }

    /**
     * Fetches branches for the given kitchen id and replaces the list contents with each element's
     * id, branchname and isshutdown, then rebuilds the adapter. Every spinner change triggers a
     * new call, and each call shows a fresh dialog.
     */
    private void getBranchList(String kitchenAreaId)
    {
        displayCustomProgress();
        ApiInterface apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        final Call<JsonArray> call = apiService.getBranchList(kitchenAreaId);
        {
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    Log.d("retrofit2retrofit2","retrofit2"+response.body());
                    try {
                        dismissCustomProgress();
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        Log.d("JSONObjectJSONObject",jsonArray.toString());
                        // Only show the branches of the kitchen selected now
                        BranchModelArrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++)
                        {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String branchname = jsonObject.getString("branchname");
                            // isshutdown is read as a string and passed to BranchModel unchanged.
                            // org.json's getString also turns a JSON boolean or number into its
                            // text.
                            String is_shutdown = jsonObject.getString("isshutdown");
                            Log.d("isshutdown",is_shutdown);



                            BranchModel brachModel=new BranchModel(id,branchname,is_shutdown);
                            BranchModelArrayList.add(brachModel);
                        }
                        // A new adapter is built even when the array is empty, which clears the
                        // rows of the previously selected kitchen.
                        setDataBranchAdapter();
                    }catch (Exception e)
                    {
                        Log.d("aa","11111111111"+e);
                        dismissCustomProgress();
                    }
                }
                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    dismissCustomProgress();
                    Log.e("FailureFailure ","..."+call.toString());
                    Log.e("FailureFailure ","..."+t.toString());
                }

            });
        }
    }

    /**
     * Uses the same branch endpoint as getBranchList, but with the kitchen manager's kitchen id.
     * It adds only rows whose id equals UtilityClass.kitchenAreaId. The list is not cleared first;
     * this runs once from onCreate, while the list is still empty.
     */
    private void getKitchenBranchList(String kitchenAreaId)
    {
        displayCustomProgress();
        ApiInterface apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        final Call<JsonArray> call = apiService.getBranchList(kitchenAreaId);
        {
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    Log.d("retrofit2retrofit2","retrofit2"+response.body());
                    try {
                        dismissCustomProgress();
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        Log.d("JSONObjectJSONObject",jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++)
                        {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The id is read first, so non-matching rows are skipped without
                            // reading their other keys. If nothing matches, the adapter is set on
                            // an empty list.
                            String id = jsonObject.getString("id");
                            // A kitchen manager only sees the branch assigned to them
                            if (UtilityClass.kitchenAreaId.equals(id))
                            {
                                String branchname = jsonObject.getString("branchname");
                                String is_shutdown = jsonObject.getString("isshutdown");
                                Log.d("isshutdown",is_shutdown);



                                BranchModel brachModel=new BranchModel(id,branchname,is_shutdown);
                                BranchModelArrayList.add(brachModel);
                            }

                        }
                        setDataBranchAdapter();
                    }catch (Exception e)
                    {
                        Log.d("aa","11111111111"+e);
                        dismissCustomProgress();
                    }
                }
                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    dismissCustomProgress();
                    Log.e("FailureFailure ","..."+call.toString());
                    Log.e("FailureFailure ","..."+t.toString());
                }

            });
        }
    }

    /**
     * Builds a fresh BranchAdapter over the shared list, with this activity as the click listener,
     * and a vertical LinearLayoutManager. Both are replaced on every call rather than notifying
     * the old adapter.
     */
    private void setDataBranchAdapter()
    {
        BranchAdapter branchAdapter=new BranchAdapter(this,context,BranchModelArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL, false);
        if (reyclerviewBrachList != null)
        {

            reyclerviewBrachList.setLayoutManager(mLayoutManager);
            reyclerviewBrachList.setAdapter(branchAdapter);

        }
    }

    /**
     * Closes whichever dialog was last stored in LiveOrderActivity's static field, whether this
     * screen or another one stored it there.
     */
    private void dismissCustomProgress() {
        if (LiveOrderActivity.customProgress != null) {
            LiveOrderActivity.customProgress.dismiss();
        }
    }

    /**
     * Builds the same loader dialog as the reset screen, but stores it in
     * LiveOrderActivity.customProgress. Each call replaces that reference, so
     * dismissCustomProgress only reaches the newest dialog.
     */
    private void displayCustomProgress() {
        LiveOrderActivity.customProgress = new Dialog(this);
        LiveOrderActivity.customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LiveOrderActivity.customProgress.setContentView(R.layout.loading_dialog);
        LiveOrderActivity.customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = (ImageView) LiveOrderActivity.customProgress.findViewById(R.id.loading_image);
        PackageName =getPackageName();
        Ion.with(image).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + PackageName + "/" + R.drawable.loader).withBitmapInfo();
        LiveOrderActivity.customProgress.setCancelable(false);
        LiveOrderActivity.customProgress.show();
    }

    /**
     * Callback from BranchAdapter with the row position and the status string to send; both are
     * passed straight through.
     */
    @Override
    public void brachItemClick(int position,String status) {
        BranchStatusUpdateApi(position,status);

    }

    /**
     * Sends the id of the branch at the given position along with the status. This method does not
     * change BranchModelArrayList or the adapter.
     */
    private void BranchStatusUpdateApi(int position,String status)
    {
        // get(position) throws IndexOutOfBoundsException for a position outside the list, before
        // any request is made.
        Log.d("Branchid",BranchModelArrayList.get(position).getId());
        Log.d("Status",status);

        ApiInterface apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        final Call<JsonObject> call = apiService.BranchStatusUpdateApi(BranchModelArrayList.get(position).getId(),status);
        {
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    Log.d("Callback","11111111111"+response.body());
                    try {
                        // The dialog is closed only on a successful reply with a body. This method
                        // shows no dialog of its own, so it closes whatever the shared field still
                        // references.
                        if (response.body()!=null && response.isSuccessful())
                        {
                            dismissCustomProgress();
                        }

                    }catch (Exception e)
                    {
                        Log.d("aa","11111111111"+e);
                        dismissCustomProgress();
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("Failure ","..."+call.toString());
                    Log.e("Failure ","..."+t.toString());
                }

            });
        }

    }}
