/*
 * Shows a menu's categories and their products, and sends category and product on/off changes to
 * the server. A kitchen manager's categories load straight from UtilityClass.kitchenAreaId. Other
 * users go through a chain: the kitchen list fills one spinner, picking a kitchen loads its
 * branches into a second spinner, and picking a branch loads that branch's categories. Each
 * category load replaces categoryArrayList and rebuilds two adapters over it: a side list of
 * categories and the product list. Tapping a category rebuilds the product list scrolled to that
 * row, and the search box filters the product list. Session values are read from UtilityClass
 * static fields throughout.
 */
package com.mivemex.emenuliveorders.fragements;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.adapters.ItemCategoryAdapter;
import com.mivemex.emenuliveorders.adapters.MenuItemCategoryAdapter;
import com.mivemex.emenuliveorders.adapters.MenuProductItemAdapter;
import com.mivemex.emenuliveorders.custom_view.SlidingTabLayout;
import com.mivemex.emenuliveorders.models.BranchModel;
import com.mivemex.emenuliveorders.models.CategoryModel;
import com.mivemex.emenuliveorders.models.KitchenArrayListModel;
import com.mivemex.emenuliveorders.models.update_product.active_model.ProductActiveParameter;
import com.mivemex.emenuliveorders.models.update_product.active_model.ProductActiveResponse;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.woocommerse.OAuth1.services.HMACSha1SignatureService;
import com.woocommerse.OAuth1.services.TimestampServiceImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click callback of both adapters it creates, so taps and switch changes in
 * either list come back to the methods at the end of the class.
 */
public class ItemCatageryFragment extends Fragment implements ItemCategoryAdapter.CategoryItemClick, MenuProductItemAdapter.MenuItemCategoryClick {
    ViewPager viewPager;
    SlidingTabLayout categoryTab;
    CharSequence[] categoryTitles;
    int NumburOfTabs = 0;
    /**
     * Filled in response order by getKitchenList, so index i of the kitchen spinner maps to
     * element i here.
     */
    ArrayList<KitchenArrayListModel> kitchenArrayListModels;
    KitchenArrayListModel kitchenArrayListModel;
    Context context;
    Spinner spinnerKitchen, spinnerBranch;
    /**
     * Holds only the branches of the last kitchen fetched; the branch spinner's positions and
     * BranchPosition index into it.
     */
    ArrayList<BranchModel> BranchModelArrayList;
    /**
     * Last positions picked in the two spinners; the refresh handler reads BranchPosition to know
     * which branch to reload.
     */
    int KitchenPosition = 0, BranchPosition = 0;
    /**
     * Dialog from the most recent displayCustomProgress call; dismissCustomProgress closes only
     * the one held here.
     */
    Dialog customProgress;
    String PackageName;
    TextView textViewBranchName, textViewOpen, textViewCategoryName;
    Button button;
    ImageView imageViewSearch, imageViewSearchLayout;
    String  Todate, FromDate;
    int CategoryPosition;
    /**
     * String form of the id from onClickItem, parsed back into a scroll position by
     * setDataAdapter1; null until the first category tap.
     */
    String categorPosition;
    LinearLayout linearLayoutSpinner;
    boolean isOpen = false, isSearch = false;
    Switch switchBranchStatus;
    RelativeLayout relativeLayoutOpen,relativeLayoutSearch;
    CardView cardViewCategory;
    EditText editTextSearchItem;
    private SwipeRefreshLayout swipeContainer;
    RecyclerView recyclerViewProductItem, recyclerViewCatetory;
    /**
     * Replaced with a new list on every category load; both adapters are built over it and
     * CategoryStatusUpdateApi indexes into it by position.
     */
    ArrayList<CategoryModel> categoryArrayList;
    MenuItemCategoryAdapter menuItemCategoryAdapter;
    /**
     * Rebuilt by setDataAdapter and setDataAdapter1; the search watchers read this field on every
     * keystroke, so they reach whichever adapter is current.
     */
    MenuProductItemAdapter menuProductItemAdapter;

    /**
     * The context passed here is overwritten with getActivity() in onCreateView, so both
     * constructors end with the same context.
     */
    public ItemCatageryFragment(Context context) {
        this.context = context;
    }

    public ItemCatageryFragment() {
    }

    /**
     * Binds every view, sets up pull-to-refresh, starts the first load for the user's role, and
     * wires the menu and search toggles. If UtilityClass.userType is null, no data is requested
     * and the lists stay empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_catagery, container, false);
        // A fragment the system recreates comes through the empty constructor, without a context.
        context = getActivity();
        // Hides the status radio group of the hosting activity through its static field, so that
        // field must already be set before this fragment is created.
        LiveOrderActivity.radioGroupStatuss.setVisibility(View.GONE);

        viewPager = view.findViewById(R.id.categoryfragment_viewpager);
        recyclerViewProductItem = view.findViewById(R.id.recyclerViewProductItem);
        recyclerViewCatetory = view.findViewById(R.id.recyclerViewCatetory);
        categoryTab = view.findViewById(R.id.categoryfragment_slidingtab);
        spinnerKitchen = view.findViewById(R.id.spinnerKitchen);
        spinnerBranch = view.findViewById(R.id.spinnerBranch);
        linearLayoutSpinner = view.findViewById(R.id.linearLayoutSpinner);
        button = view.findViewById(R.id.buttonClick);
        imageViewSearch = view.findViewById(R.id.imageViewSearch);
        imageViewSearchLayout = view.findViewById(R.id.imageViewSearchLayout);
        textViewBranchName = view.findViewById(R.id.textViewBranchName);
        textViewOpen = view.findViewById(R.id.textViewOpen);
        cardViewCategory = view.findViewById(R.id.cardCategory);
        relativeLayoutOpen = view.findViewById(R.id.relativeLayoutOpen);
        relativeLayoutSearch = view.findViewById(R.id.relativeLayoutSearch);
        editTextSearchItem = view.findViewById(R.id.editTextSearchItem);
        // Both lists are created before any request is sent, so the network callbacks always have
        // a list to add to.
        kitchenArrayListModels = new ArrayList<>();
        BranchModelArrayList = new ArrayList<>();
        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the same source as the first load: the manager's own
                // kitchen area, or the branch at BranchPosition. With no branch loaded at that
                // index there is nothing to reload, so the indicator stops. A null userType does
                // nothing.
                if (UtilityClass.userType != null) {
                    if (UtilityClass.userType.equals("kitchen_manager")) {
                        getAllCategory(UtilityClass.kitchenAreaId);
                    } else if (BranchPosition < BranchModelArrayList.size()) {
                        getAllCategory(BranchModelArrayList.get(BranchPosition).getId());
                    } else {
                        swipeContainer.setRefreshing(false);
                    }
                }
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A kitchen manager skips the spinners and loads one area. Any other role starts the
        // kitchen, branch, category chain, which ends in getAllCategory once the spinners fire
        // their first selections.
        if (UtilityClass.userType != null) {
            if (UtilityClass.userType.equals("kitchen_manager")) {
                linearLayoutSpinner.setVisibility(View.GONE);
                getAllCategory(UtilityClass.kitchenAreaId);
                textViewBranchName.setText(UtilityClass.managerName);
            } else {
                getKitchenList("");
                linearLayoutSpinner.setVisibility(View.VISIBLE);
            }
        }

        // isOpen tracks whether the category card is visible. The label reads CLOSE while the card
        // is open and MENU while it is hidden.
        relativeLayoutOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpen == true) {
                    isOpen = false;
                    cardViewCategory.setVisibility(View.GONE);
                    textViewOpen.setText("MENU");
                } else {
                    isOpen = true;
                    textViewOpen.setText("CLOSE");
                    cardViewCategory.setVisibility(View.VISIBLE);
                }
            }
        });

        // Swaps the search icon for the search bar; the close icon in the bar swaps them back.
        // Text typed into the bar is kept.
        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageViewSearch.setVisibility(View.GONE);
                relativeLayoutSearch.setVisibility(View.VISIBLE);
            }
        });

        imageViewSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageViewSearch.setVisibility(View.VISIBLE);
                relativeLayoutSearch.setVisibility(View.GONE);
            }
        });


        return view;
    }

    /**
     * Builds a fresh product adapter over the current categoryArrayList and attaches it with a
     * vertical layout. The null check lets a response that arrives without a bound view skip the
     * binding.
     */
    private void setDataAdapter() {
        menuProductItemAdapter = new MenuProductItemAdapter(context, categoryArrayList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        if (recyclerViewProductItem != null) {
            recyclerViewProductItem.setAdapter(menuProductItemAdapter);
            recyclerViewProductItem.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Same as setDataAdapter, but jumps to the tapped category. For example, onClickItem(3) stores
     * "3", and here scrollToPosition(3) brings the fourth product-list row into view. That value
     * always comes from String.valueOf of an int, so parseInt gets a number.
     */
    private void setDataAdapter1() {
        menuProductItemAdapter = new MenuProductItemAdapter(context, categoryArrayList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        if (recyclerViewProductItem != null) {
            recyclerViewProductItem.setAdapter(menuProductItemAdapter);
            recyclerViewProductItem.setLayoutManager(linearLayoutManager);
            if(categorPosition!=null) {
                recyclerViewProductItem.scrollToPosition(Integer.parseInt(categorPosition));
            }
        }
    }


    /**
     * Builds an OAuth 1.0 HMAC-SHA1 signature for a GET on serverURL + "/kitchens". The base
     * string is "GET&", the encoded URL, "&", and the encoded parameter string. It is signed with
     * SECRETE_KEY and an empty token secret, and the OAuth fields are stored as JSON text in
     * UtilityClass.Oauth_responce.
     */
    public void getOAuth01Method(final String COSTUMER_KEY, final String SECRETE_KEY) {

        String UrlEndPoint = UtilityClass.serverURL+"/kitchens";
        // 1.0 CREATE NONCE
        final String nonce = new TimestampServiceImpl().getNonce();
        //2.0 CREATE TIME STAMP SECONDS
        final String timestamp = new TimestampServiceImpl().getTimestampInSeconds();
        Log.d("nonce", nonce);
        Log.d("time", timestamp);
        //3.0  SETTING ENDPOINTS INTO "String firstEncodedString"
        String firstEncodedString = "GET&" + encodeUrl(UrlEndPoint);
        Log.d("firstEncodedString", firstEncodedString);

        //3.1 SETTING ALL REMAINING PARAMETERS
        String OAuth_plugin = "oauth_consumer_key=" + COSTUMER_KEY +
                "&oauth_nonce=" + nonce +
                "&oauth_signature_method=HMAC-SHA1" +
                "&oauth_timestamp=" + timestamp +
                "&oauth_version=1.0";


        // The whole parameter string is encoded once, turning each "=" into %3D and each "&" into
        // %26. For example, "a=1&b=2" becomes "a%3D1%26b%3D2", which keeps the three parts of the
        // base string apart.
        String secondEncodedString = "&" + encodeUrl(OAuth_plugin);
        Log.d("secoundEncodedString", OAuth_plugin);
        //3.2 NOW JOINING BOTH STRINGS IN-TO--"String baseString"
        String baseString = firstEncodedString + secondEncodedString;
        Log.d("baseString", baseString);
        //4.0 GENERATING  SIGNATURE KEY
        final String finalSignature = new HMACSha1SignatureService().getSignature(baseString, SECRETE_KEY,/* Token secret if you have on success */ "");
        Log.d("SignatureBefore", finalSignature);
        Log.d("SignatureAfter ENCODING", finalSignature);
        Log.d("finalSignature", finalSignature);
        // The JSON is written to the static field from a new thread, so the field may not hold the
        // new value yet when this method returns.
        new Thread() {
            @Override
            public void run() {
                super.run();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("oauth_consumer_key", COSTUMER_KEY);
                    jsonObject.put("oauth_nonce", nonce);
                    jsonObject.put("oauth_signature_method", "HMAC-SHA1");
                    jsonObject.put("oauth_timestamp", timestamp);
                    jsonObject.put("oauth_version", "1.0");
                    jsonObject.put("oauth_signature", finalSignature);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("OAUTH01", jsonObject.toString());
                UtilityClass.Oauth_responce = jsonObject.toString();
            }
        }.start();
    }


    /**
     * Form-URL-encodes the text as UTF-8 and returns the empty string if the encoding throws.
     * Every Java platform must support UTF-8, so the catch is not reached in practice.
     */
    public String encodeUrl(String url) {
        String encodedURLKeys = "";
        try {
            encodedURLKeys = URLEncoder.encode(url, "UTF-8");
            Log.d("Encodeurl", encodedURLKeys);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedURLKeys;
    }

    /**
     * Fetches the kitchens for UtilityClass.userId and userType, then binds the kitchen spinner. A
     * null body or a missing "id" or "name" key throws inside the try; the error is logged and the
     * spinner is left unbound.
     */
    private void getKitchenList(String kitchenList) {
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        final Call<JsonArray> GetKitchenArraylist = apiInterface.getKitchenList("true", UtilityClass.userId, UtilityClass.userType);
        GetKitchenArraylist.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("retrofit2retrofit2", "retrofit2" + response.body());

                try {
                    dismissCustomProgress();
                    // The Gson array is turned back into text and reparsed with org.json, so the
                    // fields below are read with org.json getters.
                    JSONArray jsonArray = new JSONArray(response.body().toString());
                    Log.d("JSONObjectJSONObject", jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String kitchenname = jsonObject.getString("name");
                        kitchenArrayListModels.add(new KitchenArrayListModel(id, kitchenname));

                    }
                    // The spinner is bound only after every kitchen has been added. The spinner's
                    // first selection, position 0, then starts the branch load for the first
                    // kitchen.
                    setDataNewAdapter();
                } catch (Exception e) {
                    Log.d("aa", "11111111111" + e);
                    dismissCustomProgress();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.e("FailureFailure ", "..." + call.toString());
                Log.e("FailureFailure ", "..." + t.toString());
            }
        });
    }

    /**
     * AreaId is the id of the kitchen picked in the kitchen spinner. Each returned branch needs
     * "id", "branchname" and "isshutdown", or the parse stops in the catch.
     */
    private void getBranchList(String AreaId) {
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        final Call<JsonArray> GetBranchArraylist = apiInterface.getBranchList(AreaId);
        GetBranchArraylist.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                try {
                    dismissCustomProgress();
                    JSONArray jsonArray = new JSONArray(response.body().toString());
                    Log.d("JSONObjectJSONObject", jsonArray.toString());
                    // Replace the branches of the previously selected kitchen
                    BranchModelArrayList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String id = jsonObject.getString("id");
                        String branchName = jsonObject.getString("branchname");
                        String shutdown = jsonObject.getString("isshutdown");
                        BranchModelArrayList.add(new BranchModel(id, branchName, shutdown));

                    }
                    // Binding the branch spinner leads to its first selection, which loads the
                    // first branch's categories and completes the chain started in getKitchenList.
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
            }
        });
    }

    /**
     * branchNames is built in the same order as BranchModelArrayList, so the index i in
     * onItemSelected picks both the name shown and the branch whose id is requested. The listener
     * is set before the adapter so that the spinner's first selection is handled.
     */
    private void setDataBranchAdapter() {
        ArrayList<String> branchNames = new ArrayList<>();
        for (int i = 0; i < BranchModelArrayList.size(); i++) {
            branchNames.add(BranchModelArrayList.get(i).getBranchName());
        }
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Child 0 of the spinner is the view showing the current choice; recoloring it
                // keeps the selected text black at 14sp.
                BranchPosition = i;
                TextView selectedText = (TextView) view;
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((TextView) adapterView.getChildAt(0)).setTextSize(14);
                textViewBranchName.setText(branchNames.get(i).toString());
                getAllCategory(BranchModelArrayList.get(BranchPosition).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.support_simple_spinner_dropdown_item, branchNames);
        // Specify the layout to use when the list of choices appears
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerBranch.setAdapter(arrayAdapter);
    }

    /**
     * Mirrors setDataBranchAdapter for kitchens. A selection here fetches branches, and binding
     * those branches in turn triggers the category load.
     */
    private void setDataNewAdapter() {
        ArrayList<String> kitchenNames = new ArrayList<>();
        for (int i = 0; i < kitchenArrayListModels.size(); i++) {
            kitchenNames.add(kitchenArrayListModels.get(i).getKitchenName());
        }
        spinnerKitchen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                KitchenPosition = i;
                TextView selectedText = (TextView) view;
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((TextView) adapterView.getChildAt(0)).setTextSize(14);
                getBranchList(kitchenArrayListModels.get(i).getId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.support_simple_spinner_dropdown_item, kitchenNames);
        // Specify the layout to use when the list of choices appears
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerKitchen.setAdapter(arrayAdapter);
    }

    /**
     * Side list of category names over the same categoryArrayList as the product list, with this
     * fragment as its click callback.
     */
    private void setNewDataAdapter() {
        ItemCategoryAdapter itemCategoryAdapter = new ItemCategoryAdapter(context, categoryArrayList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        if (recyclerViewCatetory != null) {
            recyclerViewCatetory.setAdapter(itemCategoryAdapter);
            recyclerViewCatetory.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Shows the loading dialog, then asks one of two endpoints for the area's categories. If
     * UtilityClass.subAdminId is "0", the admin call sends userType, userId and AreaId; otherwise
     * the sub-admin call also sends subAdminId. Both parse the same five fields and rebuild both
     * lists. subAdminId must be non-null, because equals is called on it.
     */
    public void getAllCategory(String AreaId) {
        displayCustomProgress();
        if (UtilityClass.subAdminId.equals("0")) {
            ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

            Call<JsonArray> getMenuCategorylist = apiInterface.getMenuCategoryAdmin(UtilityClass.userType, UtilityClass.userId, AreaId);
            getMenuCategorylist.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    // The dialog and the refresh spinner are stopped before parsing, so they end
                    // even when parsing fails.
                    dismissCustomProgress();
                    swipeContainer.setRefreshing(false);
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        // A new list is assigned instead of clearing the old one. If a later item
                        // lacks one of the five keys, getString throws, the empty catch drops the
                        // error, and this partial list stays assigned while the adapters keep
                        // their previous data.
                        categoryArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String catid = jsonObject.getString("id");
                            String catname = jsonObject.getString("category_name");

                            String isshopdisable = jsonObject.getString("isShopDisable");
                            String menuitems = jsonObject.getString("menuitems");
                            String menuitemscount = jsonObject.getString("menuitemscount");
                            CategoryModel categoryModel = new CategoryModel(catid, catname, menuitems, isshopdisable, menuitemscount);
                            categoryArrayList.add(categoryModel);
                        }
                        // Both adapters are built only after the whole list is parsed, so they
                        // never see a half-filled list.
                        setNewDataAdapter();
                        setDataAdapter();
                        editTextSearchItem.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Passes the typed text to the current adapter's Filter, which
                                // computes and publishes its results through that Filter.
                                menuProductItemAdapter.getFilter().filter(editable);
                            }
                        });
                        swipeContainer.setRefreshing(false);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    dismissCustomProgress();
                    swipeContainer.setRefreshing(false);
                    Log.d("error is", "error is  " + call.toString());
                }
            });
        } else {
            String url=UtilityClass.host+UtilityClass.port+"/kitchens/menu/category?current=true"+"&user_type="+UtilityClass.userType+"&user_id="+UtilityClass.subAdminId+"&id="+UtilityClass.userId+"&area_id="+AreaId;

            ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

            // This call sends subAdminId as the user and userId as the id, in the reverse roles
            // from the admin call.
            Call<JsonArray> getMenuCategorylist = apiInterface.getMenuCategorySubAdmin(UtilityClass.userType, UtilityClass.subAdminId,UtilityClass.userId,AreaId);
            getMenuCategorylist.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("response is", "response is  " + response.body());
                    dismissCustomProgress();
                    swipeContainer.setRefreshing(false);
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        categoryArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String catid = jsonObject.getString("id");
                            String catname = jsonObject.getString("category_name");

                            String isshopdisable = jsonObject.getString("isShopDisable");
                            String menuitems = jsonObject.getString("menuitems");
                            String menuitemscount = jsonObject.getString("menuitemscount");
                            CategoryModel categoryModel = new CategoryModel(catid, catname, menuitems, isshopdisable, menuitemscount);
                            categoryArrayList.add(categoryModel);
                        }
                        setNewDataAdapter();
                        setDataAdapter();
                        // This path searches through searchItem, which runs the same Filter as
                        // the admin path. Both act on the current menuProductItemAdapter.
                        editTextSearchItem.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // searchItem narrows the adapter's data, and notifyDataSetChanged
                                // redraws the rows straight away.
                                menuProductItemAdapter.searchItem(editable.toString());
                                menuProductItemAdapter.notifyDataSetChanged();
                            }
                        });
                        swipeContainer.setRefreshing(false);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    dismissCustomProgress();
                    swipeContainer.setRefreshing(false);
                    Log.d("error is", "error is  " + call.toString());
                }
            });

        }
    }

    private void displayCustomProgress() {
        customProgress = new Dialog(getActivity());
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgload = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName = getActivity().getPackageName();
        Ion.with(imgload)
                .animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://" + PackageName + "/" + R.drawable.loader)
                .withBitmapInfo();
        // Back presses and outside taps cannot close the dialog; only dismissCustomProgress can.
        customProgress.setCancelable(false);//if want to cancel then change it to true
        customProgress.show();
    }

    /**
     * Safe to call before any dialog exists, since it only acts when customProgress is set.
     */
    private void dismissCustomProgress() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    /**
     * The received id is used directly as a product-list position: it is stored as text and the
     * product list is rebuilt and scrolled to it.
     */
    @Override
    public void onClickItem(int Id) {
        categorPosition=String.valueOf(Id);
        setDataAdapter1();
    }

    /**
     * Sends the opposite of the current state as the category's status flag. For example, a switch
     * that reports true sends "0", and one that reports false sends "1". Position must be valid in
     * the current categoryArrayList.
     */
    @Override
    public void onClick(int Position, boolean menustatus) {
        if (menustatus) {
            CategoryStatusUpdateApi("0", Position);
        } else {
            CategoryStatusUpdateApi("1", Position);
        }
    }

    /**
     * Both branches differ only in the isActive flag copied into the request. menuItemId must be a
     * decimal number, because Long.valueOf throws NumberFormatException otherwise.
     */
    @Override
    public void OnActiveItems(String menuItemId, boolean isActive) {
        if (isActive) {
            ProductActiveParameter productActiveParameter = new ProductActiveParameter();
            productActiveParameter.setId(Long.valueOf(menuItemId));
            productActiveParameter.setIsActive(true);
            ProductActiveStatusUpdateApi(productActiveParameter);
        } else {
            ProductActiveParameter productActiveParameter = new ProductActiveParameter();
            productActiveParameter.setId(Long.valueOf(menuItemId));
            productActiveParameter.setIsActive(false);
            ProductActiveStatusUpdateApi(productActiveParameter);
        }
    }

    /**
     * Sends the product id and active flag, and only logs the outcome. A null body or a null
     * succeeded value throws inside the try and is logged.
     */
    private void ProductActiveStatusUpdateApi(ProductActiveParameter productActiveParameter) {
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        final Call<ProductActiveResponse> GetReponse = apiInterface.ProductActiveStatusUpdateApi(productActiveParameter);
        GetReponse.enqueue(new Callback<ProductActiveResponse>() {
            @Override
            public void onResponse(Call<ProductActiveResponse> call, Response<ProductActiveResponse> response) {
                Log.d("aa", "11111111111" + response.body());
                try {
                    response.body().getSucceeded().booleanValue();
                } catch (Exception e) {
                    Log.d("aa", "11111111111" + e);
                }
            }

            @Override
            public void onFailure(Call<ProductActiveResponse> call, Throwable t) {
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });
    }

    /**
     * Position past the end of categoryArrayList throws IndexOutOfBoundsException before any
     * request is sent. The response is only logged, and the list on screen is not reloaded.
     */
    private void CategoryStatusUpdateApi(String status, int Position) {
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        // Position indexes the current categoryArrayList. The "0"/"1" flag is sent as the
        // category's status.
        final Call<JsonObject> GetReponse = apiInterface.CategoryStatusUpdateApi(categoryArrayList.get(Position).getCatId(), status);
        GetReponse.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("aa", "11111111111" + response.body());
                try {
                    if (response.body() != null) {
                        response.isSuccessful();
                    }
                } catch (Exception e) {
                    Log.d("aa", "11111111111" + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });
    }


}
