/*
 * Collects a promo code's settings and submits them as a CreatePromoCodeParameter through
 * Retrofit. onCreate loads the kitchens. Depending on UtilityClass.userType it then loads either
 * the menu categories for UtilityClass.kitchenAreaId or the branch list, whose spinner loads
 * categories for each branch. Listeners write every choice into shared fields (customer type and
 * day count, weekday and time-slot codes, spinner positions, tax types), and the create button
 * reads them all together after a fixed chain of checks. An image goes from camera or gallery
 * through cropping to an upload, and the returned "result" becomes promocodeImage, which must be
 * set before a submit is accepted.
 */
package com.mivemex.emenuliveorders.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.adapters.KitchenListAdpter;
import com.mivemex.emenuliveorders.adapters.KitchenMenuCategoryAdapter;
import com.mivemex.emenuliveorders.adapters.PromoCodeItemAdapter;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.models.BranchModel;
import com.mivemex.emenuliveorders.models.CategoryModel;
import com.mivemex.emenuliveorders.models.KitchenListModel;
import com.mivemex.emenuliveorders.models.KitchenMenuItemCategoryModel;
import com.mivemex.emenuliveorders.models.promo_code.ChildData;
import com.mivemex.emenuliveorders.models.promo_code.ParentData;
import com.mivemex.emenuliveorders.models.promo_code.rest.CreatePromoCodeParameter;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.ClientSSLSocketFactory;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.SimpleUtility;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class NewCreatePromoCodeActivity extends AppCompatActivity implements PromoCodeItemAdapter.PromoCodeItemChecked {
    Spinner spinnerKitchenList,spinner_Promotype,spinner_Branch_list;
    /**
     * Kitchens for spinnerKitchenList. Index 0 is always the "Select Kitchen" placeholder with id
     * "0", added before any server data, so the server's entry n sits at index n+1.
     */
    ArrayList<KitchenListModel> arrayListKitchenName;
    /**
     * Branches from getBranchList in server order. The branch spinner shows their names at the
     * same positions, so BranchPosition indexes this list directly.
     */
    ArrayList<BranchModel> BranchModelArrayList;
    KitchenListAdpter kitchenListAdpter;
    Spinner spinner_discount_amount,spinner_cashback_amount;
    /**
     * Fixed cashback choices. pCashbackArrayList (10 to 50) backs the cashback spinner unless
     * cashBackTaxType is 2; at 2, cCashbackArrayList (49 to 399) backs it instead.
     */
    ArrayList<String> pCashbackArrayList;
    ArrayList<String> cCashbackArrayList;
    /**
     * Fixed discount choices, chosen by discountTaxType in the same way as the cashback lists: the
     * 49 to 399 list only at type 2, otherwise the 10 to 50 list.
     */
    ArrayList<String> pDiscountArrayList;
    ArrayList<String> cDiscountArrayList;
    String[] promoCode;
    CardView cardView_Inactive_customer_60,cardView_Inactive_customer_90,cardView_Inactive_customer_120;
    CardView cardView_repeat_customer_60,cardView_repeat_customer_90,cardView_repeat_customer_120;
    RadioButton radioButtonDiscountPercent,radioButtonDiscountDoller,radioButtonCashBackPercent,radioButtonCashBackDoller;
    EditText editTextPromoCodeDescription,editTextPromoCodeMinAppliAmount,
            editTextPromoCodeStartDate,editTextPromoCodeTitle,editTextPromoCodeEndDate,editTextPromoCodeName,
            edittext_promo_code_Applied_day,editTextPromoCodeDiscountValue,editTextPromoCodeCashBackValue,
            editTextPromoCodeStartTime,editTextPromoCodeEndTime,edittext_discount_upto_amount,edittext_cashback_upto_amount;
    TextView textViewPromoCodeImageName;
    CheckBox checkBoxIsCashBack,CheckBoxLateNight,CheckBoxMonday,CheckBoxTue,CheckBoxWed,CheckBoxThu,CheckBoxFri,CheckBoxSat,CheckBoxSun,
            CheckBoxBreakfast,CheckBoxLunch,CheckBoxSnacks,checkBoxIsDiscount,checkBoxNotifyPromocodeUser;
    /**
     * Request code used by checkAndRequestPermissions. When this request comes back granted,
     * onRequestPermissionsResult opens the camera.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    CardView cardViewCreatePromoCode,cardView_selectitem,cardViewBrowseImage,cardViewBack;
    String startDate,endDate;
    /**
     * Time-slot codes sent as timeslot, in the order the boxes were checked: 1 Breakfast, 2 Lunch,
     * 3 Snacks, 4 Late night.
     */
    List<Long> timeslotstringArrayList;
    RadioGroup  radioGroupDiscount,radioGroupCashBack;
    /**
     * Weekday codes sent as days, 1 for Monday through 7 for Sunday, in check order. For example,
     * ticking Wednesday then Monday gives [3, 1].
     */
    ArrayList<Long> daystringArrayList;
    LinearLayout linearLayoutDiscount,linearLayoutCashBack,linearLayoutItemClick,linearlayoutCreatePromo,linearlayoutSelectItem,list_layout,linearLayoutList;
    AQuery aq;
    /**
     * Request code for the camera intent. onActivityResult matches it to start cropping the
     * captured photo.
     */
    public static final int TAKEPHOTOREQUESTCODE=8007;
    /**
     * Request code for the read-storage request made from the gallery button. A grant under this
     * code opens the gallery.
     */
    public static final int STORAGE_PERMISSION_CODE = 23;
    Bitmap capturePicBitmap;
    /**
     * Target URI the camera app writes the photo to. cameraIntent sets it and onActivityResult
     * reads it, so it must hold its value between those two calls.
     */
    private Uri mImageUri;
    private File mCropIconDir,mIconDir;
    private File mFile;
    /**
     * imageFilePath is set to the external storage root by captureCrop or beginCrop before each
     * crop. handleCrop builds the displayed image name from it.
     */
    String fileName,imageFilePath;
    ImageView clientImageView;
    /**
     * Built once by initDialogForBrowseImage during onCreate and reused on every browse click.
     * cameraIntent and galleryIntent dismiss it before leaving the screen.
     */
    Dialog browseImageDilog;
    Context mContext=this;
    /**
     * Last successfully cropped bitmap. handleCrop sets it, and both upload methods encode it.
     */
    Bitmap finalBitmap;
    ImageView  imgView = null;
    RadioButton radiobuttonAllCustomer,radiobuttonNewCustomer,radiobuttonReapeatCustomer,radiobuttonInactiveCustomer;
    /**
     * Both calendars are created along with the activity, and the date pickers change only their
     * year, month and day. The time of day in startDate and endDate after a pick is therefore the
     * moment the activity was constructed.
     */
    Calendar myCalendarStratDate = Calendar.getInstance();
    Calendar myCalendarEndDate = Calendar.getInstance();
    int angleCrop=0;
    /**
     * These flags mirror the discount, cashback and notify checkboxes. isDiscount and isCashBack
     * go into the Retrofit request. isPromoCodeNotify is read only by CreatePromoCodeTask.
     */
    Boolean isDiscount=false,isCashBack=false,isPromoCodeNotify=false;
    /**
     * Tax types stay 0 until a radio is picked, become 1 after the percent radio and 2 after the
     * dollar radio. Only 2 switches a spinner to its 49 to 399 list. imageCounter counts
     * successful crops and numbers the displayed image name.
     */
    int discountTaxType=0,cashBackTaxType=0,imageCounter=0;
    /**
     * promocodeImage holds the "result" string from the last successful upload, and the create
     * button refuses to submit while it is null. The k* strings mirror the kitchen chosen in
     * spinnerKitchenList.
     */
    String  imageName,promocodeImage,isSameMenus,minimum_cart_fee,minimum_cart_amount,kitchenStartTime,kitchenEndTime,kisTopRated,ktax,kownedBy,
            kuserTd,kdescription,kdinnerEndTime,kdinnerStartTime,klunchEndTime,klunchStartTime,kname,kid,kitchenId,
            promocodeName,discountvalue,cashbackValue,promocodeTitle,promocodeDescription,promocodeMinApplyAmount,promocodeStartTime,promocodeEndTime;
    /**
     * Set to 1 for promo type spinner position 0 ("Outlet Type") and 2 for position 1 ("Item
     * Type"). It stays 0 until that spinner's first selection callback.
     */
    private int PromoCodeType;
    /**
     * Snapshot of the selected kitchen, rebuilt on each non-placeholder spinner choice.
     * CreatePromoCodeTask sends it as kitchen_id.
     */
    JSONObject kitchenData;
    TimePickerDialog startTimePicker,endTimePicker;
    ArrayAdapter<String> stringArrayAdapter;
    ArrayList<String> promocodetypeArrayList;
    ArrayAdapter<String> pDiscounArrayAdapter,pCashbackArrayAdapter;
    /**
     * Holds only the most recent loading dialog. Each displayCustomProgress call replaces it, so
     * dismissCustomProgress closes just the latest one.
     */
    Dialog customProgress;
    /**
     * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired.
     */
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    String PackageName;
    /**
     * Menu categories for the item-selection list. It is null until the first getAllCategory
     * response and is replaced by a new list on each later response.
     */
    ArrayList<CategoryModel>  categoryArrayList;
    /**
     * Last spinner positions. pDiscountPosition and pCashbackPosition index whichever amount list
     * their spinner shows at the time, and submit reads the list matching the current tax type.
     */
    private int PromoCodeTypePosition=0;
    private int pDiscountPosition=0;
    private int pCashbackPosition=0;
    RecyclerView recycler_view_items;
    RecyclerView dilogRecyclerViewKitchenCategoryList;
    List<ChildData> list_data_child;
    List<ParentData> list_parent;
    private PromoCodeItemAdapter promoCodeItemAdapter;
    /**
     * Position picked in the branch spinner, used as an index into BranchModelArrayList; it is 0
     * until a branch is selected.
     */
    private int BranchPosition;
    /**
     * Static, so these lists outlive this activity and are shared by every instance.
     * childPromoCode fills ItesstringArrayList, while ItesstringArrayList1 is shown in
     * textViewItemName and sent as promocodetimes.
     */
    public static ArrayList<String> ItesstringArrayList;
    public static ArrayList<String> ItesstringArrayList1;
    String isMonday="",isTues="",isWed="",  isThu=" ",
            isFri="", isSat="",isSun="";
    ArrayList<KitchenMenuItemCategoryModel> kitchenMenuItemCategoryModelArrayList;
    KitchenMenuCategoryAdapter kitchenMenuCategoryAdapter;
    RelativeLayout relativeLayoutBack,back_relative_layout_item;
    /**
     * CustomerType and Durationofday are numeric strings, set by the customer radios and the day
     * cards and parsed with Long.valueOf on submit. CustomerType stays null until a radio is
     * chosen, and the create button requires it.
     */
    String  CustomerType, Durationofday,Days;
    /**
     * Static view reference. It shows ItesstringArrayList1 as text in onCreate, onResume and on
     * every return from the item panel.
     */
    public static TextView textViewItemName;
    /**
     * File URI string for promocode.jpg in the external storage root, set by captureCrop and
     * beginCrop.
     */
    String uriImage;
    /**
     * Binds every view, wires all listeners and starts the kitchen load plus either the branch or
     * the category load. It also fills the default dates, times and amount lists. The amount lists
     * must be filled before setPDiscountAmout and setCDiscountAmout run, because those methods
     * hand the lists to adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_create_promo_code);

        // Listens for connectivity changes while the screen exists; onDestroy unregisters the same
        // receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The code lists must exist before any checkbox listener below can fire.
        // ItesstringArrayList1 is static, so this replaces any list left from an earlier visit
        // with an empty one.
        daystringArrayList=new ArrayList<>();
        timeslotstringArrayList=new ArrayList<>();
        ItesstringArrayList1=new ArrayList<>();

        spinnerKitchenList = findViewById(R.id.spinner_kitchen_list);
        spinner_Promotype = findViewById(R.id.spinner_Promotype);
        spinner_Branch_list = findViewById(R.id.spinner_Branch_list);
        spinner_discount_amount = findViewById(R.id.spinner_discount_amount);
        spinner_cashback_amount = findViewById(R.id.spinner_cashback_amount);
        editTextPromoCodeName = findViewById(R.id.edittext_promo_code_name);
        edittext_promo_code_Applied_day = findViewById(R.id.edittext_promo_code_Applied_day);
        editTextPromoCodeDiscountValue = findViewById(R.id.edittext_discount_amount);
        editTextPromoCodeCashBackValue = findViewById(R.id.edittext_cashback_amount);
        edittext_discount_upto_amount = findViewById(R.id.edittext_discount_upto_amount);
        edittext_cashback_upto_amount = findViewById(R.id.edittext_cashback_upto_amount);
        editTextPromoCodeTitle = findViewById(R.id.edittext_promo_code_title);
        editTextPromoCodeDescription = findViewById(R.id.edittext_promo_code_description);
        editTextPromoCodeMinAppliAmount = findViewById(R.id.edittext_promo_code_min_amount);
        editTextPromoCodeStartDate = findViewById(R.id.edittext_promo_code_startDate);
        editTextPromoCodeEndDate = findViewById(R.id.edittext_promo_code_end_date);
        editTextPromoCodeStartTime = findViewById(R.id.edittext_promo_code_start_time);
        editTextPromoCodeEndTime = findViewById(R.id.edittext_promo_code_end_time);
        checkBoxIsDiscount = findViewById(R.id.checkbox_isdiscount);
        checkBoxIsCashBack = findViewById(R.id.checkbox_Iscashback);
        checkBoxNotifyPromocodeUser = findViewById(R.id.checkbox_promo_code_notify_confirmation);

        CheckBoxBreakfast = findViewById(R.id.CheckBoxBreakfast);
        CheckBoxLunch = findViewById(R.id.CheckBoxLunch);
        CheckBoxSnacks = findViewById(R.id.CheckBoxSnacks);
        CheckBoxLateNight = findViewById(R.id.CheckBoxLateNight);
        // Checking Breakfast adds code 1. Unchecking walks the list and removes entries equal to 1
        // by position, since i is an int and remove(i) removes by index; for example [1, 3]
        // becomes [3]. Lunch, Snacks and Late night below work the same way with codes 2, 3 and 4.
        CheckBoxBreakfast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add((long) 1);
                } else {
                    for (int i = 0; i < timeslotstringArrayList.size(); i++) {
                        if (timeslotstringArrayList.get(i) == 1) {
                            timeslotstringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxLunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add((long) 2);
                } else {
                    for (int i = 0; i < timeslotstringArrayList.size(); i++) {
                        if (timeslotstringArrayList.get(i) == 2) {
                            timeslotstringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxSnacks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add((long) 3);
                } else {
                    for (int i = 0; i < timeslotstringArrayList.size(); i++) {
                        if (timeslotstringArrayList.get(i) == 3) {
                            timeslotstringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxLateNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add((long) 4);
                } else {
                    for (int i = 0; i < timeslotstringArrayList.size(); i++) {
                        if (timeslotstringArrayList.get(i) == 4) {
                            timeslotstringArrayList.remove(i);
                        }
                    }
                }
            }
        });

        CheckBoxMonday = findViewById(R.id.CheckBoxMonday);
        CheckBoxTue = findViewById(R.id.CheckBoxTue);
        CheckBoxWed = findViewById(R.id.CheckBoxWed);
        CheckBoxThu = findViewById(R.id.CheckBoxThu);
        CheckBoxFri = findViewById(R.id.CheckBoxFri);
        CheckBoxSat = findViewById(R.id.CheckBoxSat);
        CheckBoxSun = findViewById(R.id.CheckBoxSun);
        radioGroupDiscount = findViewById(R.id.radioGroup_discount);
        radioGroupCashBack = findViewById(R.id.radioGroup_cashback);
        radioButtonDiscountPercent = findViewById(R.id.radiobutton_discount_percent);
        radioButtonDiscountDoller = findViewById(R.id.radiobutton_discount_doller);
        radioButtonCashBackPercent = findViewById(R.id.radiobutton_cashback_percent);
        radioButtonCashBackDoller = findViewById(R.id.radiobutton_cashback_doller);

        radiobuttonAllCustomer = findViewById(R.id.radiobuttonAllCustomer);
        radiobuttonNewCustomer = findViewById(R.id.radiobuttonNewCustomer);
        radiobuttonReapeatCustomer = findViewById(R.id.radiobuttonReapeatCustomer);
        radiobuttonInactiveCustomer = findViewById(R.id.radiobuttonInactiveCustomer);

        cardViewCreatePromoCode = findViewById(R.id.cardView_genrate_promocode);
        cardViewBrowseImage = findViewById(R.id.cardView_browse_image);
        cardViewBack = findViewById(R.id.cardView_back);

        cardView_repeat_customer_60 = findViewById(R.id.cardView_repeat_customer_60);
        cardView_repeat_customer_90 = findViewById(R.id.cardView_repeat_customer_90);
        cardView_repeat_customer_120 = findViewById(R.id.cardView_repeat_customer_120);
        cardView_Inactive_customer_60 = findViewById(R.id.cardView_Inactive_customer_60);
        cardView_Inactive_customer_90 = findViewById(R.id.cardView_Inactive_customer_90);
        cardView_Inactive_customer_120 = findViewById(R.id.cardView_Inactive_customer_120);
        cardView_selectitem = findViewById(R.id.cardView_selectitem);

        textViewPromoCodeImageName = findViewById(R.id.textView_promo_code_image_name);
        textViewItemName = findViewById(R.id.textViewItemName);

        linearLayoutDiscount = findViewById(R.id.linearlayout_discount);
        linearLayoutCashBack = findViewById(R.id.linearlayout_cashback);
        linearLayoutItemClick = findViewById(R.id.linearLayoutItemClick);
        linearlayoutCreatePromo = findViewById(R.id.linearlayoutCreatePromo);
        linearlayoutSelectItem = findViewById(R.id.linearlayoutSelectItem);
        list_layout = findViewById(R.id.list_layout);
        // This recycler gets its layout manager only here; getKitchenCategoryList later just swaps
        // its adapter.
        dilogRecyclerViewKitchenCategoryList = findViewById(R.id.dilog_recycleview_kitchen_category_list);
        recycler_view_items = findViewById(R.id.recycler_view_items);
        linearLayoutList = findViewById(R.id.list_layout);

        relativeLayoutBack = findViewById(R.id.back_relative_layout);
        back_relative_layout_item = findViewById(R.id.back_relative_layout_item);

        arrayListKitchenName = new ArrayList<>();
        kitchenMenuItemCategoryModelArrayList = new ArrayList<>();
        // Placeholder at index 0 with id "0". The kitchen spinner treats that id as "no kitchen"
        // and hides the item list.
        arrayListKitchenName.add(new KitchenListModel("0", "Select Kitchen"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        dilogRecyclerViewKitchenCategoryList.setLayoutManager(linearLayoutManager);
        dilogRecyclerViewKitchenCategoryList.setItemAnimator(new DefaultItemAnimator());

        // Asynchronous: the kitchens arrive in getKitchenName's Volley callback after onCreate
        // returns.
        getKitchenName();
// With no user type set, neither branches nor categories load, and submit leaves the kitchen area
// id unset. A kitchen manager gets categories for its own area and no branch spinner. Any other
// user type must pick a branch first.
if(UtilityClass.userType!=null) {
    if (UtilityClass.userType.equals("kitchen_manager")) {
        spinner_Branch_list.setVisibility(View.GONE);
        getAllCategory(UtilityClass.kitchenAreaId);
        Log.d("kitchenAreaId", UtilityClass.kitchenAreaId);
    } else {
        spinner_Branch_list.setVisibility(View.VISIBLE);
        getBranchList();
    }
}
        // Builds the image-source dialog once; the browse button only shows it.
        initDialogForBrowseImage();

        // Defaults both dates to now. The fields show dd/MM/yyyy, while startDate and endDate hold
        // the sent form yyyy-MM-dd'T'HH:mm:ss.
        Date dt = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        endDate = sdf2.format(dt);
        startDate = sdf2.format(dt);

        String CurrentDate = sdf.format(dt);
        editTextPromoCodeStartDate.setText(CurrentDate);
        editTextPromoCodeEndDate.setText(CurrentDate);

        Date date = new Date();
        // 24-hour, zero-padded default such as 09:05. promocodeStartTime and promocodeEndTime keep
        // this value, because the time pickers write only the text fields.
        String CurrentTime = new SimpleDateFormat("HH:mm").format(date.getTime());
        editTextPromoCodeStartTime.setText(CurrentTime);
        editTextPromoCodeEndTime.setText(CurrentTime);

        promocodeStartTime=CurrentTime;
        promocodeEndTime=CurrentTime;

         // setPromoCodeType maps position 0 to promo type 1 and position 1 to type 2.
         promocodetypeArrayList=new ArrayList<>();
        promocodetypeArrayList.add("Outlet Type");
        promocodetypeArrayList.add("Item Type");



        // Discount choices shown while discountTaxType is anything but 2.
        pDiscountArrayList=new ArrayList<>();
        pDiscountArrayList.add("10");
        pDiscountArrayList.add("20");
        pDiscountArrayList.add("30");
        pDiscountArrayList.add("40");
        pDiscountArrayList.add("50");

        // Discount choices shown once discountTaxType is 2.
        cDiscountArrayList=new ArrayList<>();
        cDiscountArrayList.add("49");
        cDiscountArrayList.add("99");
        cDiscountArrayList.add("149");
        cDiscountArrayList.add("199");
        cDiscountArrayList.add("249");
        cDiscountArrayList.add("299");
        cDiscountArrayList.add("349");
        cDiscountArrayList.add("399");


        // Cashback choices shown while cashBackTaxType is anything but 2.
        pCashbackArrayList=new ArrayList<>();
        pCashbackArrayList.add("10");
        pCashbackArrayList.add("20");
        pCashbackArrayList.add("30");
        pCashbackArrayList.add("40");
        pCashbackArrayList.add("50");

        // Cashback choices shown once cashBackTaxType is 2.
        cCashbackArrayList=new ArrayList<>();
        cCashbackArrayList.add("49");
        cCashbackArrayList.add("99");
        cCashbackArrayList.add("149");
        cCashbackArrayList.add("199");
        cCashbackArrayList.add("249");
        cCashbackArrayList.add("299");
        cCashbackArrayList.add("349");
        cCashbackArrayList.add("399");

  // Created after getBranchList was started above. This works because the Retrofit callback runs
  // on the main thread and so only after onCreate returns.
  BranchModelArrayList=new ArrayList<>();


        // Each of these registers its spinner listener before setting the adapter, so the
        // spinner's first selection callback already updates PromoCodeType and the amount
        // positions.
        setPromoCodeType();
        setPDiscountAmout();
        setCDiscountAmout();
        // Always non-null here after the reset above, so the label starts as the text of an empty
        // list, "[]".
        if(ItesstringArrayList1!=null){
            textViewItemName.setText(ItesstringArrayList1.toString());

        }
        // Tapping the item row hides the form and shows the item-selection panel.
        // cardView_selectitem, the item back button and onBackPressed switch back.
        linearLayoutItemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayoutCreatePromo.setVisibility(View.GONE);
                linearlayoutSelectItem.setVisibility(View.VISIBLE);
            }
        });
        cardView_selectitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayoutCreatePromo.setVisibility(View.VISIBLE);
                linearlayoutSelectItem.setVisibility(View.GONE);
            }
        });

        DatePickerDialog.OnDateSetListener dateEndDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarEndDate.set(Calendar.YEAR, year);
                myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
                myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate();
            }

        };
        // The four customer radios clear each other by hand rather than through a RadioGroup, so
        // at most one stays checked. All sends type 2 and New sends type 1, both with day count 0,
        // and all six day cards return to the plain color.
        radiobuttonAllCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonNewCustomer.setChecked(false);
                    radiobuttonInactiveCustomer.setChecked(false);
                    radiobuttonReapeatCustomer.setChecked(false);
                    CustomerType = "2";
                    Durationofday = "0";
                    cardView_repeat_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_repeat_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_repeat_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                }
            }
        });
        radiobuttonNewCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonAllCustomer.setChecked(false);
                    radiobuttonInactiveCustomer.setChecked(false);
                    radiobuttonReapeatCustomer.setChecked(false);
                    CustomerType = "1";
                    Durationofday = "0";
                    cardView_repeat_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_repeat_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_repeat_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                }
            }
        });
        // Inactive sends type 4 and clicks the 60-day inactive card, which sets Durationofday to
        // 60. That card clicks this radio back, but a checked RadioButton stays checked when
        // clicked, so no second change event fires and the chain stops.
        radiobuttonInactiveCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonAllCustomer.setChecked(false);
                    radiobuttonNewCustomer.setChecked(false);
                    radiobuttonReapeatCustomer.setChecked(false);
                    CustomerType = "4";
                    cardView_Inactive_customer_60.performClick();
                    cardView_repeat_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_repeat_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_repeat_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));

                }
            }
        });
        // Repeat sends type 3 and, like Inactive, defaults the day count to 60 through its 60-day
        // card. The inactive cards go back to the plain color.
        radiobuttonReapeatCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonAllCustomer.setChecked(false);
                    radiobuttonNewCustomer.setChecked(false);
                    radiobuttonInactiveCustomer.setChecked(false);
                    CustomerType = "3";
                    cardView_repeat_customer_60.performClick();
                    cardView_Inactive_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                    cardView_Inactive_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                }
            }
        });
        // Each repeat day card highlights itself in deliveredColor and resets its two siblings. It
        // then sets Durationofday to its 60, 90 or 120 and clicks the repeat radio, so the
        // customer type follows the card.
        cardView_repeat_customer_60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView_repeat_customer_60.setCardBackgroundColor(getColor(R.color.deliveredColor));
                cardView_repeat_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_repeat_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                Durationofday = "60";
                radiobuttonReapeatCustomer.performClick();
            }
        });
        cardView_repeat_customer_90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView_repeat_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_repeat_customer_90.setCardBackgroundColor(getColor(R.color.deliveredColor));
                cardView_repeat_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                Durationofday = "90";
                radiobuttonReapeatCustomer.performClick();
            }
        });
        cardView_repeat_customer_120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView_repeat_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_repeat_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_repeat_customer_120.setCardBackgroundColor(getColor(R.color.deliveredColor));
                Durationofday = "120";
                radiobuttonReapeatCustomer.performClick();
            }
        });
        // The inactive day cards mirror the repeat cards above, but drive the inactive radio.
        cardView_Inactive_customer_60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView_Inactive_customer_60.setCardBackgroundColor(getColor(R.color.deliveredColor));
                cardView_Inactive_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_Inactive_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                Durationofday = "60";
                radiobuttonInactiveCustomer.performClick();
            }
        });
        cardView_Inactive_customer_90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView_Inactive_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_Inactive_customer_90.setCardBackgroundColor(getColor(R.color.deliveredColor));
                cardView_Inactive_customer_120.setCardBackgroundColor(getColor(R.color.maincolor));
                Durationofday = "90";
                radiobuttonInactiveCustomer.performClick();
            }
        });
        cardView_Inactive_customer_120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView_Inactive_customer_60.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_Inactive_customer_90.setCardBackgroundColor(getColor(R.color.maincolor));
                cardView_Inactive_customer_120.setCardBackgroundColor(getColor(R.color.deliveredColor));
                Durationofday = "120";
                radiobuttonInactiveCustomer.performClick();
            }
        });
        // Position 0 is the placeholder with id "0" and hides the item list. Any other kitchen is
        // copied into the k* fields and kitchenData, and its categories are loaded. The kitchen id
        // sent on submit is UtilityClass.kitchenId, not this selection.
        spinnerKitchenList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                kitchenId = arrayListKitchenName.get(i).getId();
                if (kitchenId.equals("0")) {
                    linearLayoutList.setVisibility(View.GONE);
                } else {
                    kid = arrayListKitchenName.get(i).getId();
                    kname = arrayListKitchenName.get(i).getName();
                    klunchStartTime = arrayListKitchenName.get(i).getLunchStartTime();
                    klunchEndTime = arrayListKitchenName.get(i).getLunchEndTime();
                    kdinnerStartTime = arrayListKitchenName.get(i).getDinnerStartTime();
                    kdinnerEndTime = arrayListKitchenName.get(i).getDinnerEndTime();
                    kdescription = arrayListKitchenName.get(i).getDescription();
                    kownedBy = arrayListKitchenName.get(i).getOwnedBy();
                    kuserTd = arrayListKitchenName.get(i).getUserTd();
                    ktax = arrayListKitchenName.get(i).getTax();
                    kisTopRated = arrayListKitchenName.get(i).getIsTopRated();
                    kitchenStartTime = arrayListKitchenName.get(i).getKitchenStartTime();
                    kitchenEndTime = arrayListKitchenName.get(i).getKitchenEndTime();
                    minimum_cart_amount = arrayListKitchenName.get(i).getMinimum_cart_amount();
                    minimum_cart_fee = arrayListKitchenName.get(i).getMinimum_cart_fee();
                    isSameMenus = arrayListKitchenName.get(i).getIsSameMenus();

                    // Rebuilds the kitchen as JSON under the same keys getKitchenName read it
                    // from, for use as kitchen_id in CreatePromoCodeTask.
                    try {
                        kitchenData = new JSONObject();
                        kitchenData.put("id", kid);
                        kitchenData.put("name", kname);
                        kitchenData.put("lunchStartTime", klunchStartTime);
                        kitchenData.put("lunchEndTime", klunchEndTime);
                        kitchenData.put("dinnerStartTime", kdinnerStartTime);
                        kitchenData.put("dinnerEndTime", kdinnerEndTime);
                        kitchenData.put("description", kdescription);
                        kitchenData.put("OwnedBy", kownedBy);
                        kitchenData.put("user_id", kuserTd);
                        kitchenData.put("tax", ktax);
                        kitchenData.put("isTopRated", kisTopRated);
                        kitchenData.put("kitchenStartTime", kitchenStartTime);
                        kitchenData.put("kitchenEndTime", kitchenEndTime);
                        kitchenData.put("minimum_cart_amount", minimum_cart_amount);
                        kitchenData.put("minimum_cart_fee", minimum_cart_fee);
                        kitchenData.put("isSameMenus", isSameMenus);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext),"NewCreatePromoCodeActivity", ex.toString(), "OnCreate");
                    }
                    // linearLayoutList is the same view as list_layout, so the promo type spinner
                    // also toggles it. Then the categories of this kitchen are loaded into the
                    // dialog recycler.
                    linearLayoutList.setVisibility(View.VISIBLE);
                    getKitchenCategoryList(kitchenId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Leaves the screen directly, skipping the panel check in onBackPressed.
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns from the item panel and refreshes the label from the static
        // ItesstringArrayList1.
        back_relative_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayoutCreatePromo.setVisibility(View.VISIBLE);
                linearlayoutSelectItem.setVisibility(View.GONE);
                if(ItesstringArrayList1!=null){
                    textViewItemName.setText(ItesstringArrayList1.toString());

                }
            }
        });
        // Shows the discount inputs and sets isDiscount, which is sent whatever amounts are filled
        // in.
        checkBoxIsDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearLayoutDiscount.setVisibility(View.VISIBLE);
                    isDiscount = true;
                } else {
                    linearLayoutDiscount.setVisibility(View.GONE);
                    isDiscount = false;
                }
            }
        });
        // Shows the cashback inputs and sets isCashBack, which is sent whatever amounts are filled
        // in.
        checkBoxIsCashBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearLayoutCashBack.setVisibility(View.VISIBLE);
                    isCashBack = true;
                } else {
                    linearLayoutCashBack.setVisibility(View.GONE);
                    isCashBack = false;
                }
            }
        });
        // Checking Monday adds code 1, and unchecking removes entries equal to 1 by index. Tuesday
        // to Sunday below do the same with codes 2 to 7.
        CheckBoxMonday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add((long) 1);
                } else {
                    for (int i = 0; i < daystringArrayList.size(); i++) {
                        if (daystringArrayList.get(i) == 1) {
                            daystringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxTue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add((long) 2);
                } else {
                    for (int i = 0; i < daystringArrayList.size(); i++) {
                        if (daystringArrayList.get(i) == 2) {
                            daystringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxWed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add((long) 3);
                } else {
                    for (int i = 0; i < daystringArrayList.size(); i++) {
                        if (daystringArrayList.get(i) == 3) {
                            daystringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxThu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add((long) 4);
                } else {
                    for (int i = 0; i < daystringArrayList.size(); i++) {
                        if (daystringArrayList.get(i) == 4) {
                            daystringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxFri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add((long) 5);
                } else {
                    for (int i = 0; i < daystringArrayList.size(); i++) {
                        if (daystringArrayList.get(i) == 5) {
                            daystringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxSat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add((long) 6);
                } else {
                    for (int i = 0; i < daystringArrayList.size(); i++) {
                        if (daystringArrayList.get(i) == 6) {
                            daystringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxSun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add((long) 7);
                } else {
                    for (int i = 0; i < daystringArrayList.size(); i++) {
                        if (daystringArrayList.get(i) == 7) {
                            daystringArrayList.remove(i);
                        }
                    }
                }
            }
        });
        // Dollar sets discountTaxType to 2 and percent sets it to 1. Either way setPDiscountAmout
        // re-registers the listener and swaps the spinner's list: dollar shows 49 to 399, percent
        // shows 10 to 50.
        radioGroupDiscount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radiobutton_discount_doller:
                        discountTaxType = 2;
                        setPDiscountAmout();
                        break;
                    case R.id.radiobutton_discount_percent:
                        discountTaxType = 1;
                        setPDiscountAmout();
                        break;
                }
            }
        });
        // Cashback counterpart: dollar sets 2 and percent sets 1, and setCDiscountAmout swaps the
        // cashback spinner's list to match.
        radioGroupCashBack.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radiobutton_cashback_doller:
                        cashBackTaxType = 2;
                        setCDiscountAmout();
                        break;
                    case R.id.radiobutton_cashback_percent:
                        cashBackTaxType = 1;
                        setCDiscountAmout();
                        break;
                }
            }
        });
        // Only CreatePromoCodeTask reads isPromoCodeNotify; the Retrofit request built below does
        // not carry it.
        checkBoxNotifyPromocodeUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPromoCodeNotify = true;
                } else {
                    isPromoCodeNotify = false;
                }
            }
        });
        // Focus handles the tap that first focuses the field, and the click listener handles later
        // taps while it is already focused, so one tap opens one picker.
        editTextPromoCodeStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showstartDatePicker();
                }
            }
        });
        editTextPromoCodeStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showstartDatePicker();
            }
        });
        // Same focus-plus-click pair as the start date, opening the end date picker.
        editTextPromoCodeEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showEndDatePicker();
                }
            }
        });
        editTextPromoCodeEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker();
            }
        });
        // Opens a 12-hour dial at the current time. The callback still reports a 0 to 23 hour, and
        // the text is written unpadded, so 9:05 becomes "9:5". Only the text field changes.
        editTextPromoCodeStartTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Calendar calendar = Calendar.getInstance();
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    int minutes = calendar.get(Calendar.MINUTE);
                    startTimePicker = new TimePickerDialog(NewCreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            editTextPromoCodeStartTime.setText(hourOfDay + ":" + minute);

                        }
                    }, hours, minutes, false);
                    startTimePicker.show();
                }
            }
        });
        // Same picker as on focus, for taps while the field already has focus.
        editTextPromoCodeStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                startTimePicker = new TimePickerDialog(NewCreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        editTextPromoCodeStartTime.setText(hourOfDay + ":" + minute);

                    }
                }, hours, minutes, false);
                startTimePicker.show();
            }
        });
        // End time twin of the start time pair, writing only editTextPromoCodeEndTime in the same
        // unpadded form.
        editTextPromoCodeEndTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Calendar calendar = Calendar.getInstance();
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    int minutes = calendar.get(Calendar.MINUTE);
                    endTimePicker = new TimePickerDialog(NewCreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            editTextPromoCodeEndTime.setText(hourOfDay + ":" + minute);

                        }
                    }, hours, minutes, false);
                    endTimePicker.show();
                }
            }
        });
        editTextPromoCodeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                endTimePicker = new TimePickerDialog(NewCreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        editTextPromoCodeEndTime.setText(hourOfDay + ":" + minute);

                    }
                }, hours, minutes, false);
                endTimePicker.show();
            }
        });
        // Shows the reusable image-source dialog built in initDialogForBrowseImage.
        cardViewBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseImageDilog.show();
            }
        });

        // Validates in a fixed order and stops at the first failure with its own toast. The order
        // is: title, minimum amount, per-day count, description, customer type, date range,
        // discount or cashback ticked, an upto amount, then an uploaded image. Only after every
        // check passes is the request built and sent.
        cardViewCreatePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A text field is rejected when it is empty or exactly "0"; other zero forms such
                // as "00" pass.
                if (!editTextPromoCodeTitle.getText().toString().isEmpty() && !editTextPromoCodeTitle.getText().toString().equals("0")) {

                    if (!editTextPromoCodeMinAppliAmount.getText().toString().isEmpty() && !editTextPromoCodeMinAppliAmount.getText().toString().equals("0")) {
                        if (!edittext_promo_code_Applied_day.getText().toString().isEmpty() &&
                                !edittext_promo_code_Applied_day.getText().toString().equals("0")) {

                            if (!editTextPromoCodeDescription.getText().toString().isEmpty() &&
                                    !editTextPromoCodeDescription.getText().toString().equals("0")) {
                                // Null until a customer radio is checked.
                                if (CustomerType != null) {
                                    // Passes both displayed dates and their dd/MM/yyyy pattern to
                                    // UpdateItemActivity.dateValidation; a false result shows the
                                    // invalid-date toast.
                                    if (UpdateItemActivity.dateValidation(editTextPromoCodeStartDate.getText().toString(),
                                            editTextPromoCodeEndDate.getText().toString(), "dd/MM/yyyy")) {
                                        if (checkBoxIsDiscount.isChecked() || checkBoxIsCashBack.isChecked()) {
                                            // && binds tighter than ||, so this passes when either
                                            // upto field is filled and not "0", regardless of
                                            // which of the two boxes is checked.
                                            if (!edittext_discount_upto_amount.getText().toString().isEmpty() &&
                                                    !edittext_discount_upto_amount.getText().toString().equals("0") ||
                                                    (!edittext_cashback_upto_amount.getText().toString().isEmpty() &&
                                                            !edittext_cashback_upto_amount.getText().toString().equals("0"))) {
                                                // promocodeImage is set only by a successful upload
                                                // after cropping. A cropped image whose upload has
                                                // not returned still gets the select-image toast.
                                                if (promocodeImage != null) {
                                                    CreatePromoCodeParameter createPromoCodeParameter=new CreatePromoCodeParameter();
                                                    // This screen always sends category 1.
                                                    createPromoCodeParameter.setPromocodecategory(Long.valueOf("1"));
                                                    // Kitchen managers send their own area id. Other
                                                    // users send the id of the branch at BranchPosition.
                                                    if(UtilityClass.userType!=null) {
                                                        if (UtilityClass.userType.equals("kitchen_manager")) {
                                                            createPromoCodeParameter.setKitchenAreasId(UtilityClass.kitchenAreaId);
                                                        } else if (BranchModelArrayList.isEmpty()) {
                                                            // The branch list did not load: nothing to send it for.
                                                            Toast.makeText(mContext, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                                                            return;
                                                        } else {
                                                            // BranchPosition indexes BranchModelArrayList, so
                                                            // the branch list must have loaded.
                                                            createPromoCodeParameter.setKitchenAreasId(BranchModelArrayList.get(BranchPosition).getId());
                                                        }
                                                    }

                                                    // The kitchen id sent comes from
                                                    // UtilityClass.kitchenId, not from
                                                    // spinnerKitchenList. Long.valueOf throws
                                                    // NumberFormatException unless it is a plain integer
                                                    // string.
                                                    createPromoCodeParameter.setKitchenId(Long.valueOf(UtilityClass.kitchenId));
                                                    createPromoCodeParameter.setPromoCode(editTextPromoCodeTitle.getText().toString());
                                                    // 1 for Outlet Type and 2 for Item Type, as set in
                                                    // setPromoCodeType.
                                                    createPromoCodeParameter.setPromocodetype((long) PromoCodeType);
                                                    createPromoCodeParameter.setPromodescription(editTextPromoCodeDescription.getText().toString());
                                                    createPromoCodeParameter.setPromotitle(editTextPromoCodeTitle.getText().toString());
                                                    createPromoCodeParameter.setStartDate(startDate);
                                                    if (CustomerType != null) {
                                                        createPromoCodeParameter.setCustomertype(Long.valueOf(CustomerType));

                                                    }
                                                    if (Durationofday != null) {
                                                        createPromoCodeParameter.setDurationofday(Long.valueOf(Durationofday));
                                                    }

                                                    // the longer list is checked first so a position from either list stays in range
                                                    if (cCashbackArrayList.get(pCashbackPosition) != null || pCashbackArrayList.get(pCashbackPosition) != null) {
                                                        // The tax type picks the list the spinner was
                                                        // showing. With cashBackTaxType 2 and position 3
                                                        // this sends 199; with any other type, position 3
                                                        // sends 40.
                                                        if (cashBackTaxType == 2) {
                                                            createPromoCodeParameter.setAmountCB(Long.valueOf(cCashbackArrayList.get(pCashbackPosition)));

                                                        } else {
                                                            createPromoCodeParameter.setAmountCB(Long.valueOf(pCashbackArrayList.get(pCashbackPosition)));

                                                        }
                                                    }
                                                    // Discount uses the same selection: discountTaxType
                                                    // 2 with position 0 sends 49, and any other type
                                                    // sends 10.
                                                    if (cDiscountArrayList.get(pDiscountPosition) != null || pDiscountArrayList.get(pDiscountPosition) != null) {
                                                        if (discountTaxType == 2) {
                                                            createPromoCodeParameter.setAmountDA(Long.valueOf(cDiscountArrayList.get(pDiscountPosition)));
                                                        } else {
                                                            createPromoCodeParameter.setAmountDA(Long.valueOf(pDiscountArrayList.get(pDiscountPosition)));
                                                        }
                                                    }
                                                    // These fields are parsed with Long.valueOf, so they
                                                    // must hold whole numbers; "12.5" would throw
                                                    // NumberFormatException. Empty upto fields are left
                                                    // unset.
                                                    if (!editTextPromoCodeMinAppliAmount.getText().toString().isEmpty()) {
                                                        createPromoCodeParameter.setApalAmount(Long.valueOf(editTextPromoCodeMinAppliAmount.getText().toString()));

                                                    }
                                                    if (!edittext_cashback_upto_amount.getText().toString().isEmpty()) {
                                                        createPromoCodeParameter.setCashbackUpto(Long.valueOf(edittext_cashback_upto_amount.getText().toString()));

                                                    }
                                                    if (!edittext_discount_upto_amount.getText().toString().isEmpty()) {
                                                        createPromoCodeParameter.setDiscountUpto(Long.valueOf(edittext_discount_upto_amount.getText().toString()));

                                                    }
                                                    if (!edittext_promo_code_Applied_day.getText().toString().isEmpty()) {
                                                        createPromoCodeParameter.setPerDay(Long.valueOf(edittext_promo_code_Applied_day.getText().toString()));

                                                    }
                                                    // startDate and endDate use the
                                                    // yyyy-MM-dd'T'HH:mm:ss form set in onCreate or by
                                                    // the date pickers.
                                                    createPromoCodeParameter.setEndDate(endDate);
                                                    createPromoCodeParameter.setItemImage(promocodeImage);
                                                    createPromoCodeParameter.setIsCashback(isCashBack);
                                                    createPromoCodeParameter.setIsDiscount(isDiscount);

                                                    // 0 means the radio was never touched, and the
                                                    // spinner then showed the 10 to 50 list.
                                                    createPromoCodeParameter.setTaxTypeCB(cashBackTaxType);
                                                    createPromoCodeParameter.setTaxTypeDA(discountTaxType);

                                                    Log.d("timeslotstringArrayList",daystringArrayList.toString());
                                                    createPromoCodeParameter.setDays(daystringArrayList);

                                                    Log.d("timeslotstringArrayList",timeslotstringArrayList.toString());
                                                    createPromoCodeParameter.setTimeslot(timeslotstringArrayList);

                                                    // Sends the static ItesstringArrayList1 shown in
                                                    // textViewItemName, not the ItesstringArrayList
                                                    // filled by childPromoCode.
                                                    createPromoCodeParameter.setPromocodetimes(ItesstringArrayList1);
                                                    // Sent asynchronously. Success toasts, broadcasts
                                                    // and leaves the screen inside CreatePromoCodeApi's
                                                    // callback.
                                                    CreatePromoCodeApi(createPromoCodeParameter);
                                                    Log.d("CreatePromoCodeApi",createPromoCodeParameter.toString());
                                                } else {
                                                    Toast.makeText(NewCreatePromoCodeActivity.this, getResources().getString(R.string.select_image), Toast.LENGTH_SHORT).show();
                                                }
                                            } else
                                                Toast.makeText(mContext, getResources().getString(R.string.please_enter_upto_amount_and_not_allowed), Toast.LENGTH_SHORT).show();

                                        } else
                                            Toast.makeText(mContext, getResources().getString(R.string.please_select_promo_code_type), Toast.LENGTH_SHORT).show();

                                    } else
                                        Toast.makeText(mContext, getResources().getString(R.string.please_enter_valid_date), Toast.LENGTH_SHORT).show();

                                } else
                                    Toast.makeText(mContext, getResources().getString(R.string.please_select_customer_type), Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(mContext, getResources().getString(R.string.please_enter_decription_and_ot_allowed), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(mContext, getResources().getString(R.string.please_enter_applied_day_and_not_allowed), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(mContext, getResources().getString(R.string.please_enter_min_applied_amountand_not_allowed), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(mContext, getResources().getString(R.string.please_enter_promo_code_and_not_allowed), Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Formats myCalendarStratDate twice: dd/MM/yyyy for the field and yyyy-MM-dd'T'HH:mm:ss into
     * startDate. Locale.US keeps ASCII digits whatever the device language.
     */
    private void updateStartDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        startDate = sdf2.format(myCalendarStratDate.getTime());
        editTextPromoCodeStartDate.setText(sdf.format(myCalendarStratDate.getTime()));
    }
    /**
     * End-date counterpart of updateStartDate, writing endDate and the end field from
     * myCalendarEndDate.
     */
    private void updateEndDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        endDate = sdf2.format(myCalendarEndDate.getTime());
        editTextPromoCodeEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
    }
    /**
     * Loads kitchens, appends them after the placeholder and sets the kitchen spinner's adapter.
     * The loading dialog stays up until a reply or an error arrives.
     */
    public void getKitchenName() {
        displayCustomProgress();
        // Query string is placeId=true, then user_id and user_type from UtilityClass, appended to
        // host plus port plus /kitchens.
        String url = UtilityClass.host + UtilityClass.port + "/kitchens"+"?"+"placeId"+"="+true+"&"+"user_id"+"="+UtilityClass.userId+ "&"+"user_type"+"="+UtilityClass.userType;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissCustomProgress();
                try {
                    // Expects a JSON array in which every entry carries all sixteen keys read
                    // below. getString throws on a missing key, and the catch then abandons the
                    // remaining entries and the adapter setup.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");

                        String lunchStartTime = jsonObject.getString("lunchStartTime");
                        String lunchEndTime = jsonObject.getString("lunchEndTime");
                        String dinnerStartTime = jsonObject.getString("dinnerStartTime");
                        String dinnerEndTime = jsonObject.getString("dinnerEndTime");
                        String description = jsonObject.getString("description");

                        String ownedBy = jsonObject.getString("OwnedBy");
                        String userId = jsonObject.getString("user_id");
                        String tax = jsonObject.getString("tax");
                        String isTopRated = jsonObject.getString("isTopRated");
                        String kitchenStartTime = jsonObject.getString("kitchenStartTime");
                        String kitchenEndTime = jsonObject.getString("kitchenEndTime");
                        String minimum_cart_amount = jsonObject.getString("minimum_cart_amount");
                        String minimum_cart_fee = jsonObject.getString("minimum_cart_fee");
                        String isSameMenus = jsonObject.getString("isSameMenus");
                        arrayListKitchenName.add(new KitchenListModel(id, name, lunchStartTime, lunchEndTime, dinnerStartTime, dinnerEndTime, description, ownedBy, userId, tax, isTopRated, kitchenStartTime,kitchenEndTime,minimum_cart_amount,minimum_cart_fee,isSameMenus));
                    }
                    //define adapter
                    kitchenListAdpter = new KitchenListAdpter(
                            NewCreatePromoCodeActivity.this,
                            R.layout.list_item_kitchen_list,
                            R.id.textview_kitchen_name,
                            arrayListKitchenName);
                    // The spinner's first selection callback, for the placeholder at position 0,
                    // hides the item list.
                    spinnerKitchenList.setAdapter(kitchenListAdpter);
                } catch (Exception ex) {
                    ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext),"NewCreatePromoCodeActivity", ex.toString(), "getKitchenName");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, the dialog closes and the spinner keeps only the
                // placeholder.
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(this).add(stringRequest);

    }
    /**
     * Loads branches for UtilityClass.kitchenId through Retrofit and hands them to
     * setDataBranchAdapter. It shows no dialog of its own; its dismiss call closes whatever dialog
     * customProgress holds at that time.
     */
    private void getBranchList() {
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonArray> call = apiInterface.getBranchList(UtilityClass.kitchenId);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                try {
                    dismissCustomProgress();
                    // For a non-2xx reply Retrofit's body() is null, so toString throws and the
                    // catch only logs. The branch spinner then stays empty, and submit stops at
                    // the empty-branch-list check.
                    JSONArray jsonArray = new JSONArray(response.body().toString());
                    Log.d("JSONObjectJSONObject",jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String id = jsonObject.getString("id");
                        String branchname = jsonObject.getString("branchname");
                        String isshutdown = jsonObject.getString("isshutdown");


                        // Every entry must carry id, branchname and isshutdown, or parsing stops
                        // at that entry.
                        BranchModelArrayList.add(new BranchModel(id, branchname,isshutdown));
                    }
                    //define adapter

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
     * Copies branch names in list order, so spinner position i is BranchModelArrayList index i.
     * The listener is registered before the adapter, so the first selection, position 0, already
     * loads that branch's categories.
     */
    private void setDataBranchAdapter() {
        ArrayList<String> strings =new ArrayList<>();
        for(int i=0;i<BranchModelArrayList.size();i++){
            strings.add(BranchModelArrayList.get(i).getBranchName());
        }
        spinner_Branch_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Restyles the closed spinner's shown row, child 0 of the AdapterView, in black at
                // 14sp.
                BranchPosition=i;
                TextView textView = (TextView) view;
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((TextView) adapterView.getChildAt(0)).setTextSize(14);
                // Each branch choice reloads categories for that branch id, replacing
                // categoryArrayList.
                getAllCategory(BranchModelArrayList.get(BranchPosition).getId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, strings);
        stringArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner_Branch_list.setAdapter(stringArrayAdapter);

    }
    /**
     * Builds a fresh, non-cancelable dialog on every call, with an animated GIF loaded through Ion
     * from the app's own drawable resource. The back key cannot close it; only
     * dismissCustomProgress can, and only for the latest dialog, since each call overwrites
     * customProgress.
     */
    private void displayCustomProgress() {
        customProgress = new Dialog(this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imageView = customProgress.findViewById(R.id.loading_image);

        PackageName = getPackageName();
        Ion.with(imageView).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + PackageName + "/" + R.drawable.loading_image).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }
    /**
     * The null check covers callbacks that arrive before any dialog was shown.
     */
    private void dismissCustomProgress() {
        if (customProgress != null)
            customProgress.dismiss();
    }
    /**
     * Posts the parameter through Retrofit's CreatePromoCodeApi endpoint.
     */
    private void CreatePromoCodeApi(CreatePromoCodeParameter parameter) {
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        Call<JsonObject> call = apiInterface.CreatePromoCodeApi(parameter);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included; those
                // keep the screen open with a message. onFailure covers only network and
                // conversion errors, and there the screen stays open.
                if (!response.isSuccessful()) {
                    Toast.makeText(mContext, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success: toast, then an implicit broadcast with action
                // call.promocodecreate.action, then back.
                Toast.makeText(mContext, getResources().getString(R.string.create_promo_code_successfully), Toast.LENGTH_SHORT).show();
                sendBroadcast(new Intent("call.promocodecreate.action"));

                // onBackPressed finishes only when the item panel is hidden; if the panel is
                // showing, this returns to the form instead.
                onBackPressed();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());

            }
        });
    }
    /**
     * Reloads the selected kitchen's menu categories with a GET on /menuitems/getMenuItemCatg/
     * plus kitchenId. The results go to a new KitchenMenuCategoryAdapter on the dialog recycler.
     */
    public void getKitchenCategoryList(String kitchenId) {
        displayCustomProgress();
        // Cleared before the request, so the old categories are gone even if the reload fails.
        kitchenMenuItemCategoryModelArrayList.clear();
        String url = UtilityClass.host + UtilityClass.port + "/menuitems/getMenuItemCatg/" + kitchenId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissCustomProgress();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String mealId = jsonObject.getString("meal_id");
                        String kitchenId = jsonObject.getString("kitchen_id");
                        String kitchenAreasId = jsonObject.getString("kitchen_areas_id");
                        String categoryName = jsonObject.getString("category_name");
                        String image = jsonObject.getString("image");
                        String promocode = jsonObject.getString("promocode");
                        String order = jsonObject.getString("order");
                        String isShopDisable = jsonObject.getString("isShopDisable");
                        // Every entry must hold a promocodes object with a promoCode key. An entry
                        // without it throws, and the catch skips the remaining entries and the
                        // adapter setup.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("promocodes");
                        String pCode = jsonObject1.getString("promoCode");
                        kitchenMenuItemCategoryModelArrayList.add(new KitchenMenuItemCategoryModel(id, mealId, kitchenId, kitchenAreasId, categoryName, image, promocode,isShopDisable,pCode));
                    }
                    // Creates a new adapter on each load, wrapping the shared
                    // kitchenMenuItemCategoryModelArrayList.
                    kitchenMenuCategoryAdapter = new KitchenMenuCategoryAdapter(NewCreatePromoCodeActivity.this, kitchenMenuItemCategoryModelArrayList);
                    dilogRecyclerViewKitchenCategoryList.setAdapter(kitchenMenuCategoryAdapter);
                    kitchenMenuCategoryAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext),"NewCreatePromoCodeActivity", e.toString(), "getKitchenCategoryList");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Builds the borderless image-source dialog with camera, gallery and cancel buttons. On SDK M
     * and later, the camera and gallery buttons check runtime permissions before launching.
     */
    public void initDialogForBrowseImage() {
        browseImageDilog = new Dialog(this);
        browseImageDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        browseImageDilog.setContentView(R.layout.dialog_browse_image);
        browseImageDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView btwChooseFromGallery;
        CardView btwTakePhoto;
        ImageView ivCancel;
        btwChooseFromGallery = browseImageDilog.findViewById(R.id.btn_Choose_gallery);
        btwTakePhoto = (CardView) browseImageDilog.findViewById(R.id.btn_take_photo);
        ivCancel = (ImageView) browseImageDilog.findViewById(R.id.btn_cancle);
        btwTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On SDK M and later, a missing permission triggers a request instead of the
                // camera. onRequestPermissionsResult opens the camera once the request is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    boolean permissionsGranted = checkAndRequestPermissions();
                    if (permissionsGranted) {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });

        btwChooseFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Gallery needs only read storage. When it is missing, the request goes out
                    // under STORAGE_PERMISSION_CODE, and a grant there opens the gallery.
                    if (isReadStorageAllowed()) {
                        galleryIntent();
                        return;
                    }

                    //If the app has not the permission then asking for the permission
                    requestStoragePermission();
                } else
                    galleryIntent();
            }
        });
        // cancel() closes the dialog but keeps it built for the next browse click.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseImageDilog.cancel();
            }
        });
    }

    /**
     * Creates image/crop and image/icon folders under the external storage root. It then asks a
     * camera app to write the photo to a new random-named .png in image/icon.
     */
    private void cameraIntent() {
        browseImageDilog.dismiss();
        File file = Environment.getExternalStorageDirectory();
        mCropIconDir = new File(file, (new StringBuilder()).append("/image").append("/crop").toString());
        if (!mCropIconDir.exists()) {
            mCropIconDir.mkdirs();
        }
        mIconDir = new File(file, (new StringBuilder()).append("/image").append("/icon").toString());
        if (!mIconDir.exists()) {
            mIconDir.mkdirs();
        }
        if (mIconDir != null) {
            // A fresh random name for each capture, so earlier photos in image/icon are not
            // overwritten.
            fileName = UUID.randomUUID().toString() + ".png";
        }
        mFile = new File(mIconDir, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mImageUri = FileProvider.getUriForFile(this, "com.mivemex.emenuliveorders", mFile);

        } else {
            mImageUri = Uri.fromFile(mFile);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera writes the full photo to
        // mImageUri instead of returning a thumbnail.
        intent.putExtra("output", mImageUri);
        startActivityForResult(intent, TAKEPHOTOREQUESTCODE);
    }

    /**
     * Crop.pickImage opens an image picker under Crop.REQUEST_PICK, which onActivityResult
     * handles.
     */
    private void galleryIntent() {
        browseImageDilog.dismiss();
        Crop.pickImage(this);
    }
    /**
     * Three results feed the image flow: a camera photo and an OK gallery pick both start a crop,
     * and the crop result goes to handleCrop. An IOException from handleCrop is printed and
     * reported through ExceptionHandling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Crops from mImageUri, the file the camera was asked to fill.
                if (requestCode == TAKEPHOTOREQUESTCODE) {
                    captureCrop(mImageUri);

                } else if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                    // Only an OK gallery result starts a crop from the picked URI.
                    beginCrop(data.getData());
                } else if (requestCode == Crop.REQUEST_CROP) {
                    try {
                        handleCrop(resultCode, data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "NewCreatePromoCodeActivity", e.toString(), "onActivityResult");
                    }
                }
    }
    /**
     * Sets imageFilePath and uriImage for promocode.jpg in the external storage root. The photo is
     * then cropped into the cache file "cropped", which every crop overwrites.
     */
    private void captureCrop(Uri mImageUri) {
        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File(imageFilePath, "promocode" + ".jpg");
        Uri.fromFile(new File(f.getPath()));
        uriImage = Uri.fromFile(f).toString().trim();
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new Crop(mImageUri).output(destination).start(this);

    }
    /**
     * Gallery counterpart of captureCrop, using the same paths and the same cache output.
     */
    private void beginCrop(Uri source) {
        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File(imageFilePath, "promocode" + ".jpg");
        Uri.fromFile(new File(f.getPath()));
        uriImage = Uri.fromFile(f).toString().trim();
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new Crop(source).output(destination).start(this);

    }
    /**
     * On an OK crop, loads the cropped bitmap and shows a numbered name, such as promocode3.jpg
     * for the third crop, then uploads it. promocodeImage changes only when that upload succeeds.
     */
    private void handleCrop(int resultCode, Intent result) throws IOException {
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            // getBitmap throws IOException when the crop output cannot be read, and
            // onActivityResult catches it.
            capturePicBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (capturePicBitmap != null) {
                finalBitmap = capturePicBitmap;
                Log.d("finalBitmap",finalBitmap.toString());
                imageCounter++;
                // The path is built only for its displayed name; no file is written there here.
                String imageSdCardPath = new File(imageFilePath, "promocode" + imageCounter + ".jpg").toString();
                imageName = imageSdCardPath.substring(imageSdCardPath.lastIndexOf("/") + 1);
                textViewPromoCodeImageName.setText(imageName);
                if (finalBitmap != null)
                    NewuploadImageFormServer();
            }
        }
    }
    /**
     * Registers the promo type listener before setting the two-item adapter, so the first
     * selection already sets PromoCodeType.
     */
    private void setPromoCodeType() {
        spinner_Promotype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                PromoCodeTypePosition=i;
                TextView textView = (TextView) view;
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((TextView) adapterView.getChildAt(0)).setTextSize(12);

                // list_layout is the same view the kitchen spinner toggles as linearLayoutList, so
                // whichever spinner fires last decides its visibility.
                if(i==0){
                    list_layout.setVisibility(View.GONE);
                    PromoCodeType=1;

                }
                else{
                    PromoCodeType=2;
                    list_layout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, promocodetypeArrayList);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Promotype.setAdapter(stringArrayAdapter);

    }

    /**
     * Re-registers the discount spinner listener and gives the spinner a new adapter:
     * cDiscountArrayList when discountTaxType is 2, pDiscountArrayList otherwise. Called from
     * onCreate and on every discount radio change.
     */
    private void setPDiscountAmout() {
        spinner_discount_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pDiscountPosition=i;
                TextView textView = (TextView) view;
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((TextView) adapterView.getChildAt(0)).setTextSize(12);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // For example, after the dollar radio the spinner shows 49 to 399; after percent, or
        // before any choice, it shows 10 to 50.
        if(discountTaxType==2) {
            pDiscounArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cDiscountArrayList);
            pDiscounArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_discount_amount.setAdapter(pDiscounArrayAdapter);
        }else {
            pDiscounArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pDiscountArrayList);
            pDiscounArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_discount_amount.setAdapter(pDiscounArrayAdapter);
        }
    }
    /**
     * Cashback counterpart of setPDiscountAmout. It swaps spinner_cashback_amount between
     * cCashbackArrayList (type 2) and pCashbackArrayList and records pCashbackPosition.
     */
    private void setCDiscountAmout() {
        spinner_cashback_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pCashbackPosition=i;
                TextView textView = (TextView) view;
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                ((TextView) adapterView.getChildAt(0)).setTextSize(12);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        if(cashBackTaxType==2) {
            pCashbackArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cCashbackArrayList);
            pCashbackArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_cashback_amount.setAdapter(pCashbackArrayAdapter);
        }else {
            pCashbackArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pCashbackArrayList);
            pCashbackArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_cashback_amount.setAdapter(pCashbackArrayAdapter);
        }

    }
    /**
     * Returns true only when camera, read storage and write storage are all granted. Otherwise it
     * requests just the missing ones under REQUEST_ID_MULTIPLE_PERMISSIONS and returns false; with
     * only camera granted, for example, it asks for write and read storage.
     */
    private boolean checkAndRequestPermissions() {

        int camerapermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readstoragepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writestoragepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (writestoragepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);

        }
        if (readstoragepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    /**
     * Resumes the action that was waiting on a permission request: the gallery for
     * STORAGE_PERMISSION_CODE, the camera for REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // Opens the gallery when the single read-storage result is a grant; a denial is only
            // logged.
            case STORAGE_PERMISSION_CODE:
                //If permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryIntent();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
            // checkAndRequestPermissions asks with this code. After a first-time grant the camera
            // opens from here, not from the original Take Photo click.
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Camera and write storage are preset as granted, because
                // checkAndRequestPermissions asks only for missing ones. If only write storage was
                // requested and granted, camera keeps its preset value and the camera opens.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // grantResults is empty when the request was interrupted, and then nothing
                    // happens.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED


                    ) {

                        cameraIntent();
                    } else {


                        // The dialog's OK button asks for the permissions again. Cancel shares the
                        // same listener but does nothing, because only BUTTON_POSITIVE is handled.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                        ) {
                            showDialogOK(getResources().getString(R.string.camera_and_storage_services_permission),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        } //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(this, getResources().getString(R.string.go_to_settings_and_enable_permissions), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
        }

    }
    /**
     * Both buttons share okListener, so the listener must tell them apart by its which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.ok), okListener)
                .setNegativeButton(getResources().getString(R.string.cancel), okListener)
                .create()
                .show();
    }

    //We are calling this method to check the permission status
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestStoragePermission() {

        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    /**
     * Volley upload: PNG bytes, Base64 encoded with DEFAULT flags, posted as dataURL with fixed
     * height 792 and width 1408. The reply's result becomes promocodeImage.
     */
    public void uploadImageFormServer() {
        displayCustomProgress();
        String url = UtilityClass.host + UtilityClass.port + "/menuitems/upload/dataURL";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality argument 0.
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        byte[] imageBytes = baos.toByteArray();
        // DEFAULT breaks lines every 76 characters, unlike toBase64's NO_WRAP.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("dataURL", encodedImage);
            postParams.put("height", 792);
            postParams.put("width", 1408);

        } catch (Exception ex) {
            Log.d("PhotoUpload", ex.toString());
            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext),"NewCreatePromoCodeActivity", ex.toString(), "uploadImageFromServer");
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, postParams, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dismissCustomProgress();
                        try {
                            // A reply without result throws into the catch, and the earlier
                            // promocodeImage stays.
                            promocodeImage = response.getString("result");
                            Log.d("PhotoUploadSuccess", promocodeImage);
                        } catch (Exception ex) {
                            Log.d("PhotoUpload", ex.toString());
                            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext),"NewCreatePromoCodeActivity", ex.toString(), "uploadImageFromServer");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissCustomProgress();
                        Log.d("error is", "error is  " + error);
                    }
                });

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(this).add(jsObjRequest);

    }
    /**
     * Upload path called from handleCrop. It sends the JPEG Base64 as a data URL through
     * Retrofit's dataURLUpload with "320" and "640", and keeps the reply's result as
     * promocodeImage.
     */
    private void NewuploadImageFormServer() {
        displayCustomProgress();
        String imageData = toBase64(finalBitmap);
        Log.d("imageData",imageData);
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        // The prefix turns the bare Base64 into a data URL; toBase64 uses NO_WRAP, so the string
        // carries no line breaks.
        Call<JsonObject> call = apiInterface.dataURLUpload("data:image/jpeg;base64,"+imageData,"320","640");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                Log.d("uploadImage",""+String.valueOf(response.body()));

                dismissCustomProgress();
                try {
                    // body() is null for a non-2xx reply, so this throws, and the catch keeps the
                    // earlier promocodeImage.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    promocodeImage = jsonObject.getString("result");
                    Log.d("PhotoUploadSuccess", promocodeImage);

                } catch (Exception ex) {
                    Log.d("uploadImageEx",""+ex);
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
     * Opens a date picker on myCalendarStratDate. A pick changes only year, month and day, then
     * updateStartDate refreshes the field and startDate.
     */
    public void showstartDatePicker() {
        DatePickerDialog.OnDateSetListener dateStratDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarStratDate.set(Calendar.YEAR, year);
                myCalendarStratDate.set(Calendar.MONTH, monthOfYear);
                myCalendarStratDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateStartDate();
            }

        };
        DatePickerDialog dpDialog = new DatePickerDialog(this, dateStratDate, myCalendarStratDate.get(Calendar.YEAR),
                myCalendarStratDate.get(Calendar.MONTH), myCalendarStratDate.get(Calendar.DAY_OF_MONTH));
        // Minimum set one second before now, so days before today cannot be chosen.
        dpDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dpDialog.show();
    }
    /**
     * End-date twin of showstartDatePicker, working on myCalendarEndDate and updateEndDate.
     */
    public void showEndDatePicker() {
        DatePickerDialog.OnDateSetListener dateEndDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarEndDate.set(Calendar.YEAR, year);
                myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
                myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate();
            }

        };
        DatePickerDialog dpDialog = new DatePickerDialog(this, dateEndDate, myCalendarEndDate.get(Calendar.YEAR),
                myCalendarEndDate.get(Calendar.MONTH), myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        dpDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dpDialog.show();
    }

    /**
     * JPEG at quality 100, encoded as single-line Base64 with NO_WRAP.
     */
    public String toBase64(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes,Base64.NO_WRAP);
    }

    /**
     * Adapter callback that flips the isParentItem flag of the category at Position.
     * categoryArrayList is assigned before setDataAdapter creates the adapter, so it is never null
     * when this runs.
     */
    @Override
    public void PromoCodeItemclick(int Position) {
        if (categoryArrayList.get(Position).isParentItem()){
            categoryArrayList.get(Position).setParentItem(false);

        }
        else
            categoryArrayList.get(Position).setParentItem(true);

    }

    /**
     * Adapter callback that replaces the static ItesstringArrayList with a fresh copy of the
     * adapter's list, so later changes to the adapter's list do not reach it.
     */
    @Override
    public void childPromoCode(ArrayList<String> ItesstringArrayList) {

        this.ItesstringArrayList = new ArrayList<>();
        this.ItesstringArrayList.addAll(ItesstringArrayList);
        Log.d("longArrayList", ItesstringArrayList.toString());

    }

    /**
     * Loads menu categories for area Branchid over a Volley queue built on
     * ClientSSLSocketFactory's socket factory, then shows them through setDataAdapter.
     */
    public void getAllCategory(String Branchid) {
        Log.d("Branchid",Branchid);
        String url="";
        Log.d("urlurl",url);

        // subAdminId must be non-null. "0" sends userId as user_id; any other value sends
        // subAdminId as user_id and userId as id.
        if (UtilityClass.subAdminId.equals("0")) {
            url = UtilityClass.host + UtilityClass.port + "/kitchens/menu/category"
                    + "?" + "current" + "=" + true + "&" + "user_type" + "=" + UtilityClass.userType
                    + "&" + "user_id" + "=" + UtilityClass.userId+ "&" + "area_id" + "=" + Branchid;

            Log.d("urlurl",url);
        } else {
            url = UtilityClass.host + UtilityClass.port + "/kitchens/menu/category"
                    + "?" + "current" + "=" + true + "&" + "user_type" + "=" + UtilityClass.userType
                    + "&" + "user_id" + "=" + UtilityClass.subAdminId + "&"
                    + "id" + "=" + UtilityClass.userId + "&" + "area_id" + "=" + Branchid;
            Log.d("urlurl",url);
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("response is", "response is  " + response);

                try {
                    // Each entry needs id, category_name, isShopDisable, menuitems and
                    // menuitemscount, with menuitems kept as a raw string. A bad entry throws into
                    // the empty catch, and setDataAdapter is not reached.
                    JSONArray jsonArray = new JSONArray(response);
                    categoryArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String category_name = jsonObject.getString("category_name");
                        String isShopDisable = jsonObject.getString("isShopDisable");

                        String menuitems = jsonObject.getString("menuitems");

                        String menuitemsCount = jsonObject.getString("menuitemscount");


                        categoryArrayList.add(new CategoryModel(id, category_name,  menuitems,isShopDisable,menuitemsCount));
                    }
                    setDataAdapter();

                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(mContext , new HurlStack(null, ClientSSLSocketFactory.getSocketFactory())).add(stringRequest);
    }
    /**
     * Builds a new adapter with this activity as the callback target, so PromoCodeItemclick and
     * childPromoCode receive the item events.
     */
    private void setDataAdapter() {
        promoCodeItemAdapter = new PromoCodeItemAdapter(this, mContext, categoryArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        if (recycler_view_items != null) {
            recycler_view_items.setAdapter(promoCodeItemAdapter);
            recycler_view_items.setLayoutManager(layoutManager);
        }
        Log.d("categor",categoryArrayList.toString());
    }
    /**
     * Unregisters the receiver registered in onCreate, ending its connectivity callbacks with the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }
    /**
     * Refreshes the item label from the static ItesstringArrayList1 when the screen comes back.
     * The list's toString gives text such as [a, b].
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(ItesstringArrayList1!=null){
            textViewItemName.setText(ItesstringArrayList1.toString());
        }
    }
    /**
     * Back from the item panel returns to the form and refreshes the label; back from the form
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (linearlayoutSelectItem.getVisibility() == View.GONE) {
            super.onBackPressed();
            return;
        } else {
            linearlayoutCreatePromo.setVisibility(View.VISIBLE);
            linearlayoutSelectItem.setVisibility(View.GONE);
            if (ItesstringArrayList1 != null) {
                textViewItemName.setText(ItesstringArrayList1.toString());

            }
        }

    }
    /**
     * Submits through SimpleUtility.POST to /promocodes. It sends kitchenData, the promo fields,
     * times, image and notify flag, plus the categories picked in KitchenMenuCategoryAdapter as
     * assignProCode. A loading dialog covers the request.
     */
    public class CreatePromoCodeTask extends AsyncTask<Void, Void, String> {
        String result;
        JSONArray promocodeCategoryId = new JSONArray();

        String url = UtilityClass.host + UtilityClass.port + "/promocodes";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayCustomProgress();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Copies KitchenMenuCategoryAdapter's static selectedStrings into a JSONArray in their
            // stored order.
            for (int i = 0; i < KitchenMenuCategoryAdapter.selectedStrings.size(); i++) {
                try {
                    promocodeCategoryId.put(KitchenMenuCategoryAdapter.selectedStrings.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // kitchenData is null until a real kitchen is chosen, and org.json's put with a
                // null value removes the key, so kitchen_id is then absent.
                jsonObject.put("kitchen_id", kitchenData);
                jsonObject.put("promoCode", promocodeName);
                jsonObject.put("is_discount", isDiscount);
                jsonObject.put("taxTypeDA", discountTaxType);
                jsonObject.put("is_cashback", isCashBack);
                jsonObject.put("taxTypeCB", cashBackTaxType);
                jsonObject.put("amountDA", discountvalue);
                jsonObject.put("amountCB", cashbackValue);
                jsonObject.put("promotitle", promocodeTitle);
                jsonObject.put("promodescription", promocodeDescription);
                jsonObject.put("apalAmount", promocodeMinApplyAmount);
                jsonObject.put("startDate", startDate);
                jsonObject.put("endDate", endDate);
                jsonObject.put("startTime", promocodeStartTime);
                jsonObject.put("endTime", promocodeEndTime);
                jsonObject.put("itemImage", promocodeImage);
                jsonObject.put("is_notify", isPromoCodeNotify);
                jsonObject.put("assignProCode", promocodeCategoryId);
                // SimpleUtility.POST runs on this background thread. A null result or any
                // exception falls through to an empty string.
                result = SimpleUtility.POST(url, jsonObject);
                if (result != null) {
                    return result;
                }
            } catch (Exception e) {
            }
            return "";
        }

        /**
         * Runs on the main thread. An empty result shows the retry toast; anything else counts as
         * success.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissCustomProgress();

            if (result.equals("")) {
                Toast.makeText(NewCreatePromoCodeActivity.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NewCreatePromoCodeActivity.this, getResources().getString(R.string.promo_code_create_successfully), Toast.LENGTH_SHORT).show();

                // The Handler binds to the main looper here. The broadcast still goes out 300 ms
                // later, although finish() runs immediately and nothing removes the posted
                // runnable.
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("call.promocodecreate.action");
                        sendBroadcast(intent);
                    }
                }, 300);
                finish();
            }

        }
    }
}
