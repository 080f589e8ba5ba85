/*
 * Shows a kitchen's promo codes for one branch in a scrolling list, with a placeholder view when
 * there are none. For a kitchen manager it loads its own area at once; for other users it first
 * fetches the branch list into a spinner, and each spinner selection loads that branch. The branch
 * list, the selected position and the promo code list are shared by the spinner listener, two
 * broadcast receivers and refreshPromoCode, which all reload the selected branch. Each network
 * call opens a blocking progress dialog that its callbacks must close. The receivers are
 * registered in onCreateView and removed in onDestroyView.
 */
package com.mivemex.emenuliveorders.fragements;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.adapters.PromoCodeListAdpter;
import com.mivemex.emenuliveorders.interfaces.PromoCodeRefreshInterface;
import com.mivemex.emenuliveorders.models.BranchModel;
import com.mivemex.emenuliveorders.models.PromoCodeItemModel;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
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

public class PromoCodeFragment extends Fragment implements PromoCodeRefreshInterface {

    /**
     * Given a new adapter after each successful load rather than one adapter kept and refreshed.
     */
    private RecyclerView recyclerViewPromoCodeItem;
    /**
     * One instance for the fragment's life, created in onCreateView: each load clears and refills
     * it, and every adapter is built on this same list.
     */
    private ArrayList<PromoCodeItemModel> promoCodeItemModelArrayList;
    private RelativeLayout relativelayoutEmpty;
    private PromoCodeListAdpter promoCodeListAdpter;
    /**
     * Holds this fragment for the anonymous callbacks, where "this" is the callback object; the
     * adapter gets it as its refresh callback.
     */
    private PromoCodeFragment promoCodeFragment;
    private String PackageName;
    private Spinner spinner_Branch_list;
    /**
     * Entries are stored in spinner order, so spinner position i is entry i. For a kitchen manager
     * it holds one entry built from kitchenAreaId with empty name and shutdown status.
     */
    private ArrayList<BranchModel> BranchModelArrayList;
    /**
     * Index into BranchModelArrayList, set only by the spinner listener; for a kitchen manager it
     * stays 0, their single entry.
     */
    private int BranchPosition;

    /**
     * Set afresh for each entry: a key the entry's discount or cashback object lacks gives "0" as
     * its amount (no such part) and "" as its tax status.
     */
    String promocodeDiscountAmount;
    String promocodeDiscountTaxStatus;

    String cashBackDiscountAmount;
    String cashBackDiscountTaxStatus;
    /**
     * The most recent progress dialog; null until the first load starts.
     */
    private Dialog customProgress;







    /**
     * Registered for the action "call.promocode.action" in onCreateView.
     */
    BroadcastReceiver mBroadcastReceiver_1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reload as refreshPromoCode, once there is a branch to reload (the branch list
            // may have failed to load).
            if (BranchModelArrayList.isEmpty()) return;
            if (promoCodeItemModelArrayList.size() > 0){
                promoCodeItemModelArrayList.clear();
                getPromoCodeHistoryNewList(BranchModelArrayList.get(BranchPosition).getId());
            }else {
                getPromoCodeHistoryNewList(BranchModelArrayList.get(BranchPosition).getId());
            }
        }
    };

    /**
     * Registered for "call.promocodecreate.action"; it runs the same reload as the receiver above.
     */
    BroadcastReceiver mBroadcastReceiver_2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BranchModelArrayList.isEmpty()) return;
            if (promoCodeItemModelArrayList.size() > 0){
                promoCodeItemModelArrayList.clear();
                getPromoCodeHistoryNewList(BranchModelArrayList.get(BranchPosition).getId());
            }else {
                getPromoCodeHistoryNewList(BranchModelArrayList.get(BranchPosition).getId());
            }
        }
    };




    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_promocode, container, false);
        // Hides the activity's status radio group, reached through a static field, since that
        // control is not used on this screen.
        LiveOrderActivity.radioGroupStatuss.setVisibility(View.GONE);

        recyclerViewPromoCodeItem = (RecyclerView) rootView.findViewById(R.id.promocode_item_listview);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewPromoCodeItem.setLayoutManager(mLayoutManager);
        recyclerViewPromoCodeItem.setItemAnimator(new DefaultItemAnimator());


        spinner_Branch_list = (Spinner) rootView.findViewById(R.id.spinner_Branch_list);
        relativelayoutEmpty = (RelativeLayout) rootView.findViewById(R.id.relativelayoutEmpty);


        promoCodeFragment = this;

        // Example: userType "kitchen_manager" loads kitchenAreaId's codes directly and hides the
        // spinner; any other non-null value fetches branches first, and codes load on spinner
        // selection. A null userType starts no load at all.
        if (UtilityClass.userType != null) {
            if (UtilityClass.userType.equals("kitchen_manager")) {
                getPromoCodeHistoryNewList(UtilityClass.kitchenAreaId);
                spinner_Branch_list.setVisibility(View.GONE);
            } else {
                getBranchList();
                spinner_Branch_list.setVisibility(View.VISIBLE);

            }
        }


        // Created after the loads above are started. enqueue returns at once and Retrofit runs its
        // callbacks later on the main thread, so this list and the one below exist before any
        // callback fills or clears them.
        BranchModelArrayList = new ArrayList<>();
        // A kitchen manager's only branch is their own, so the reloads below use it as well.
        if ("kitchen_manager".equals(UtilityClass.userType)) BranchModelArrayList.add(new BranchModel(UtilityClass.kitchenAreaId, "", ""));
        promoCodeItemModelArrayList = new ArrayList<PromoCodeItemModel>();
        getActivity().registerReceiver(mBroadcastReceiver_1, new IntentFilter("call.promocode.action"));
        getActivity().registerReceiver(mBroadcastReceiver_2, new IntentFilter("call.promocodecreate.action"));
        return rootView;
    }


    private void getBranchList() {
        displayCustomProgress();
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonArray> call = apiInterface.getBranchList(UtilityClass.kitchenId);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                try {
                    dismissCustomProgress();
                    // On an error status the body is null, so this throws and the catch below
                    // runs: the spinner never gets an adapter and no promo codes load.
                    JSONArray js = new JSONArray(response.body().toString());
                    Log.d("JSONObjectJSONObject", js.toString());
                    // Each entry must have id, branchname and isshutdown; a missing key throws and
                    // ends the loop. Entries added before that stay in the list, but the spinner
                    // adapter is never set.
                    for (int a = 0; a < js.length(); a++) {
                        JSONObject json = js.getJSONObject(a);

                        String id = json.getString("id");
                        String branchname = json.getString("branchname");
                        String isshutdown = json.getString("isshutdown");

                        BranchModelArrayList.add(new BranchModel(id, branchname, isshutdown));
                    }
                    setDataBranchAdapter();
                } catch (Exception e) {
                    Log.d("aa", "11111111111" + e);
                    dismissCustomProgress();
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.e("FailureFailure ", "..." + call.toString());
                Log.e("FailureFailure ", "..." + t.toString());
                dismissCustomProgress();

            }

        });
    }

    private void setDataBranchAdapter() {
        // Names are taken in list order, keeping spinner position and list index aligned.
        List<String> listResult = new ArrayList<String>();
        for (int a = 0; a < BranchModelArrayList.size(); a++) {
            listResult.add(BranchModelArrayList.get(a).getBranchName());
        }

        //  selected item text size and color
        spinner_Branch_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: picking the third branch sets 2, and later broadcasts and
                // refreshPromoCode reload that branch's id.
                BranchPosition = i;
                TextView v = (TextView) view;
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((TextView) adapterView.getChildAt(0)).setTextSize(14);

                getPromoCodeHistoryNewList(BranchModelArrayList.get(BranchPosition).getId());

            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, listResult);
        // Specify the layout to use when the list of choices appears
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // Setting the adapter selects position 0, which fires onItemSelected and so makes the
        // first promo code load for non-managers.
        spinner_Branch_list.setAdapter(dataAdapter);

    }


    public void getPromoCodeList() {
        displayCustomProgress();
        // Asks for current codes only, with the user's id and type as query parameters, not a
        // branch.
        String getpromocodes_url = UtilityClass.host + UtilityClass.port + "/promocodes?current=true" + "&user_id=" + UtilityClass.userId + "&user_type=" + UtilityClass.userType;
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, getpromocodes_url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response is", "response is  " + response);

                dismissCustomProgress();

                // Cleared before parsing, so a failed parse leaves only the entries read before
                // the failure.
                promoCodeItemModelArrayList.clear();
                //parse response string get data
                try {
                    JSONArray getJsonArray = new JSONArray(response);

                    for (int a = 0; a < getJsonArray.length(); a++) {
                        JSONObject jsonObject = getJsonArray.getJSONObject(a);

                        String id = jsonObject.getString("id");

                        String kitchen_id = jsonObject.getString("kitchen_id");
                        String kitchen_areaid = jsonObject.getString("kitchen_areaid");

                        String promoCode = jsonObject.getString("promoCode");
                        String promocodeCategoryName = jsonObject.getString("promocodeCategoryName");
                        // The response's "amount" becomes the minimum amount and "apalAmount" the
                        // maximum.
                        String minimumAmount = jsonObject.getString("amount");
                        String maximumAmount = jsonObject.getString("apalAmount");
                        // Validity and days are not read from the response; they are always empty
                        // here.
                        String validity = "";
                        String days = "";
                        String startDate = jsonObject.getString("startDate");
                        String endDate = jsonObject.getString("endDate");
                        String status = jsonObject.getString("status");


                        // Unlike getPromoCodeHistoryNewList, the discount and cashback amount and
                        // taxStatus are all required here; a missing one throws, the catch below
                        // drops the error silently, and the adapter is not replaced.
                        JSONObject promocodeDataJson = jsonObject.getJSONObject("promocodeData");
                        JSONObject discountJson = promocodeDataJson.getJSONObject("discount");
                        String discountAmount = discountJson.getString("amount");
                        String discountTaxStatus = discountJson.getString("taxStatus");

                        JSONObject cashbackJson = promocodeDataJson.getJSONObject("cashback");
                        String cashback_amount = cashbackJson.getString("amount");
                        String cashback_taxStatus = cashbackJson.getString("taxStatus");



                        promoCodeItemModelArrayList.add(new PromoCodeItemModel(id, kitchen_id, kitchen_areaid, promoCode, promocodeCategoryName, minimumAmount, maximumAmount, validity, days, startDate, endDate, status,discountAmount,discountTaxStatus,cashback_amount,cashback_taxStatus));

                    }
                    // This path does not toggle the empty placeholder, so whichever state the last
                    // load left stays visible.
                    promoCodeListAdpter = new PromoCodeListAdpter(getActivity(), promoCodeItemModelArrayList,promoCodeFragment);
                    recyclerViewPromoCodeItem.setAdapter(promoCodeListAdpter);
                    promoCodeListAdpter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });
        // A new request queue is built on every call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(MyStringRequest);
    }


    /**
     * Loads one branch's promo codes and shows either the list or the empty placeholder. It is the
     * load used on startup, on spinner selection, on both broadcasts and on refreshPromoCode.
     */
    private void getPromoCodeHistoryNewList(String branch_id) {
        displayCustomProgress();
        Log.d("kitchenId", UtilityClass.kitchenId);
        Log.d("Branchid", branch_id);
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        // The third argument is always passed as an empty string.
        Call<JsonObject> call = apiInterface.GetPromoCode(UtilityClass.kitchenId, branch_id, "");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Closed first, so the dialog goes away even when parsing fails below.
                dismissCustomProgress();
                promoCodeItemModelArrayList.clear(); //Old list clear
                try {

                    // A null body on an error status throws here and lands in the catch, which
                    // shows the empty placeholder.
                    JSONObject jo = new JSONObject(response.body().toString());
                    JSONArray js = jo.getJSONArray("GetPromocodeList");
                    for (int a = 0; a < js.length(); a++) {
                        JSONObject json = js.getJSONObject(a);

                        String id = json.getString("id");

                        String kitchen_id = json.getString("kitchen_id");
                        String kitchen_areaid = json.getString("kitchen_areaid");

                        String promoCode = json.getString("promoCode");
                        // This response is not read for category or minimum amount; both stay
                        // empty in each model.
                        String promocodeCategoryName = "";
                        String minimumAmount = "";
                        String maximumAmount = json.getString("apalAmount");
                        String validity = "";
                        String days = "";
                        String startDate = json.getString("startDate");
                        String endDate = json.getString("endDate");
                        String status = json.getString("status");

                        JSONObject promocodeDataJson = json.getJSONObject("promocodeData");
                        JSONObject discountJson = promocodeDataJson.getJSONObject("discount");
                        // Each key is read only when present, so one incomplete entry does not
                        // abort the whole list. Without a key, the value set just below stays.
                        promocodeDiscountAmount = cashBackDiscountAmount = "0";
                        promocodeDiscountTaxStatus = cashBackDiscountTaxStatus = "";
                        if (discountJson.has("amount")){
                            promocodeDiscountAmount = discountJson.getString("amount");
                        }
                        if (discountJson.has("taxStatus")){
                            promocodeDiscountTaxStatus = discountJson.getString("taxStatus");
                        }

                        JSONObject cashbackJson = promocodeDataJson.getJSONObject("cashback");
                        if (cashbackJson.has("amount")){
                            cashBackDiscountAmount = cashbackJson.getString("amount");
                        }
                        if (cashbackJson.has("taxStatus")){
                            cashBackDiscountTaxStatus = cashbackJson.getString("taxStatus");
                        }



                        // Example: discount {"amount":"10"} with cashback {} gives discount "10",
                        // tax status "", cashback "0" and cashback tax status "".
                        promoCodeItemModelArrayList.add(new PromoCodeItemModel(id, kitchen_id, kitchen_areaid, promoCode, promocodeCategoryName, minimumAmount, maximumAmount, validity, days, startDate, endDate, status,promocodeDiscountAmount,promocodeDiscountTaxStatus,cashBackDiscountAmount,cashBackDiscountTaxStatus));

                    }
                    // The adapter is only swapped when there are entries; with none, the old
                    // adapter stays attached but its list view is hidden.
                    if (promoCodeItemModelArrayList.size() > 0) {
                        relativelayoutEmpty.setVisibility(View.GONE);
                        recyclerViewPromoCodeItem.setVisibility(View.VISIBLE);

                        promoCodeListAdpter = new PromoCodeListAdpter(getActivity(), promoCodeItemModelArrayList,promoCodeFragment);
                        recyclerViewPromoCodeItem.setAdapter(promoCodeListAdpter);
                        promoCodeListAdpter.notifyDataSetChanged();
                    } else {
                        relativelayoutEmpty.setVisibility(View.VISIBLE);
                        recyclerViewPromoCodeItem.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.d("aa", "11111111111" + e);
                    dismissCustomProgress();
                    relativelayoutEmpty.setVisibility(View.VISIBLE);
                    recyclerViewPromoCodeItem.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Neither the list nor the views are touched, so the previous load's results stay
                // on screen.
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
                dismissCustomProgress();

            }

        });
    }


    /**
     * Not cancelable, so the dialog stays until a callback dismisses it. Every success, error and
     * failure path below must call dismissCustomProgress, or the screen stays blocked. A dialog
     * still open from an earlier load is closed first, as only the newest one can be reached.
     */
    private void displayCustomProgress() {
        dismissCustomProgress();
        customProgress = new Dialog(getActivity());
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView loading_image = (ImageView) customProgress.findViewById(R.id.loading_image);
        // Needed to build an android.resource URI of the form package/resource id for the loader
        // GIF.
        PackageName = getActivity().getPackageName();
        // Ion loads the GIF into the dialog's image view and animates it.
        Ion.with(loading_image).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + PackageName + "/" + R.drawable.loader_new).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }

    /**
     * Null check covers calls made before any dialog exists, as displayCustomProgress itself does
     * first.
     */
    private void dismissCustomProgress() {
        if (customProgress != null)
            customProgress.dismiss();
    }



    /**
     * Reloads the selected branch (a kitchen manager's own branch). Both branches do the same,
     * and the response handler clears the list again.
     */
    @Override
    public void refreshPromoCode() {
        if (promoCodeItemModelArrayList.size() > 0){
            promoCodeItemModelArrayList.clear();
            getPromoCodeHistoryNewList(BranchModelArrayList.get(BranchPosition).getId());
        }else {
            getPromoCodeHistoryNewList(BranchModelArrayList.get(BranchPosition).getId());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations in onCreateView, so broadcasts stop reaching a fragment
        // whose views are gone; the next onCreateView registers them again.
        getActivity().unregisterReceiver(mBroadcastReceiver_1);
        getActivity().unregisterReceiver(mBroadcastReceiver_2);
    }
}
