/*
 * Loads one stored promo code into an edit form and sends the edited form back as an update. The
 * caller sets the static promoCodeId and BranchId before starting the activity. onCreate binds the
 * views, attaches listeners and starts the kitchen, branch or category and record requests. The
 * record response then replays clicks on checkboxes, radios and cards, so their listeners rebuild
 * the same state a user's clicks would. Listener-written fields such as the time slot and day
 * lists, CustomerType, Durationofday, the tax types and the spinner positions are read by the
 * generate card's handler, which builds an UpdatePromoCodeParameter for UpdatePromocode. Picking
 * an image runs camera or gallery, then crop, then upload, and the upload stores the server's
 * image name in promocodeImage.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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
import com.mivemex.emenuliveorders.models.PromoCodeItemModel;
import com.mivemex.emenuliveorders.models.promo_code.ChildData;
import com.mivemex.emenuliveorders.models.promo_code.ParentData;
import com.mivemex.emenuliveorders.models.promo_code.UpdatePromoCodeParameter;
import com.mivemex.emenuliveorders.models.promo_code.UpdatePromoCodeResponse;
import com.mivemex.emenuliveorders.models.promo_code.rest.CreatePromoCodeParameter;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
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
import retrofit2.Response;

/**
 * Implements PromoCodeItemAdapter.PromoCodeItemChecked, so the item adapter built in
 * setDataAdapter can call back into this activity. It calls PromoCodeItemclick for category taps
 * and childPromoCode with the ticked items. Listeners and network callbacks write most of the
 * package-private fields below on the main thread, and the submit handler in onCreate reads them.
 */
public class EditPromoCodeActivity extends AppCompatActivity implements PromoCodeItemAdapter.PromoCodeItemChecked{

    /**
     * Backs the single date field editTextchnagePromoCodeDate. Its picked value becomes serverDate
     * in updateLabel, and activeDeactiveStatus sends serverDate as endDate.
     */
    Calendar myCalendar = Calendar.getInstance();
    EditText editTextchnagePromoCodeDate;
    CardView buttonUpdatePromoCode, buttonCancel;

    Spinner spinner_Promotype, spinner_discount_amount, spinner_cashback_amount,spinner_Branch_list;
    ArrayAdapter<String> stringArrayAdapter;
    EditText editTextPromoCodeName, editTextPromoCodeDiscountValue, editTextPromoCodeCashBackValue, editTextPromoCodeTitle, editTextPromoCodeDescription, editTextPromoCodeMinAppliAmount, editTextPromoCodeStartDate, editTextPromoCodeEndDate, editTextPromoCodeStartTime, editTextPromoCodeEndTime, edittext_promo_code_Applied_day;
    CheckBox checkBoxNotifyPromocodeUser, checkBoxIsDiscount, checkBoxIsCashBack,
            CheckBoxBreakfast, CheckBoxLunch, CheckBoxSnacks, CheckBoxLateNight,
            CheckBoxMonday, CheckBoxTue, CheckBoxWed, CheckBoxThu, CheckBoxFri, CheckBoxSat, CheckBoxSun;
    /**
     * Holds two entries. In setPromoCodeType, spinner position 0 maps to PromoCodeType 1 and
     * position 1 maps to PromoCodeType 2.
     */
    ArrayList<String> promocodetypeArrayList;
    RadioGroup radioGroupDiscount, radioGroupCashBack;
    RadioButton radioButtonDiscountPercent, radioButtonDiscountDoller, radioButtonCashBackPercent, radioButtonCashBackDoller,
            radiobuttonAllCustomer,radiobuttonNewCustomer,radiobuttonReapeatCustomer,radiobuttonInactiveCustomer;

    /**
     * promocodeImage holds the server-side image name. It is filled from the loaded record or from
     * the upload response, and the submit refuses to send while it is null. startDate and endDate
     * hold the API-format date strings that the update sends.
     */
    String promocodeId, promocodeName, promocodeTitle, promocodeMinApplyAmount, startDate, endDate, promocodeStartTime, promocodeEndTime, promocodeDescription, promocodeImage, discountvalue, cashbackValue;
    /**
     * Raw strings from the loaded record's discount and cashback objects. The Amount pair holds
     * "amount", the TaxStatus pair holds "upto", and the status pair holds "taxStatus". The load
     * uses them to restore the checkboxes, radios, upto fields and spinner selections.
     */
    String promocodeDiscountAmount, promocodeDiscountTaxStatus, promocodeDiscountstatus, cashBackDiscountAmount, cashBackDiscountTaxStatus, cashBackDiscountstatus;
    String[] promoCode;
    /**
     * Counts successful crops in this activity instance, starting from 0. handleCrop uses it only
     * to build the name shown in the image label, so the first crop shows number 1.
     */
    int imageCounter;
    /**
     * Id of the row picked in spinnerKitchenList; the placeholder row gives "0". The update sends
     * UtilityClass.kitchenId, not this field.
     */
    String kitchenId;
    CardView cardViewCreatePromoCode, cardViewBrowseImage, cardViewBack, cardView_selectitem;
    CardView cardView_repeat_customer_60, cardView_repeat_customer_90, cardView_repeat_customer_120,
            cardView_Inactive_customer_60, cardView_Inactive_customer_90, cardView_Inactive_customer_120;
    LinearLayout linearLayoutItemClick, linearlayoutCreatePromo, linearlayoutSelectItem;
    LinearLayout linearLayoutDiscount, linearLayoutCashBack;
    TextView textViewPromoCodeImageName,textViewItemName;
    private File mFile, mIconDir, mCropIconDir;
    String fileName;
    EditText edittext_discount_upto_amount, edittext_cashback_upto_amount;
    ArrayList<CategoryModel> categoryArrayList;
    /**
     * Day codes, from 1 for the Monday box to 7 for the Sunday box. One entry is added for each
     * checked day, and the update sends the list as days.
     */
    ArrayList<Long> daystringArrayList;
    /**
     * Time slot codes: 1 for Breakfast, 2 for Lunch, 3 for Snacks and 4 for LateNight. The update
     * sends the list as timeslot.
     */
    List<Long> timeslotstringArrayList;
    List<ChildData> list_data_child;
    List<ParentData> list_parent;

    /**
     * Item ids that the update sends as promocodetimes. onCreate links this field to a list shared
     * with NewCreatePromoCodeActivity, and childPromoCode replaces it.
     */
    ArrayList<String> ItesstringArrayList;

    // check mandatry field
    Boolean isDiscount = false, isCashBack = false, isPromoCodeNotify = false;
    /**
     * Each value is 0 until a radio in the matching group is checked. The percent radio sets 1 and
     * the dollar radio sets 2. The value chooses which amount list the spinner shows and which
     * list the submit reads the amount from.
     */
    int discountTaxType = 0, cashBackTaxType = 0;

    /**
     * The customer radios set CustomerType: "1" New, "2" All, "3" Repeat, "4" Inactive. It must be
     * non-null to submit. Durationofday becomes "0" for New and All, and "60", "90" or "120" from
     * the duration cards. The k-prefixed strings copy the selected kitchen row into kitchenData.
     */
    String orderType,minimum_cart_amount,minimum_cart_fee, isSameMenus, CustomerType, Durationofday, kid, kname, klunchStartTime, klunchEndTime, kdinnerStartTime, kdinnerEndTime, kdescription, kownedBy, kuserTd, ktax, kisTopRated, kitchenStartTime, kitchenEndTime;
    /**
     * Built when a real kitchen row is picked. Only CreatePromoCodeTask reads it, sending it under
     * the key kitchen_id.
     */
    JSONObject kitchenData;

    RelativeLayout relativeLayoutBack, back_relative_layout_item;
    LinearLayout linearLayoutList, list_layout;

    ArrayList<PromoCodeItemModel> promoCodeItemModelArrayList;

    /**
     * Row 0 is the "Select Kitchen" placeholder with id "0". getKitchenName appends the server
     * rows after it, and spinner positions index this list directly.
     */
    ArrayList<KitchenListModel> arrayListKitchenName;
    KitchenListAdpter kitchenListAdpter;
    Spinner spinnerKitchenList;

    KitchenMenuCategoryAdapter kitchenMenuCategoryAdapter;
    RecyclerView recycler_view_items;


    RecyclerView dilogRecyclerViewKitchenCategoryList;
    ArrayList<KitchenMenuItemCategoryModel> kitchenMenuItemCategoryModelArrayList;

    IntentFilter filter;

    /**
     * onRequestPermissionsResult and onActivityResult branch on these three codes.
     * REQUEST_ID_MULTIPLE_PERMISSIONS routes the camera permission result, STORAGE_PERMISSION_CODE
     * routes the gallery permission result, and TAKEPHOTOREQUESTCODE routes the camera activity
     * result. The codes must stay distinct from each other and from the Crop library's request
     * codes, or results reach the wrong branch.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    public static final int STORAGE_PERMISSION_CODE = 23, TAKEPHOTOREQUESTCODE = 8007;

    Context mContext = this;
    /**
     * Static and public so the calling screen can set them before it starts this activity;
     * onCreate loads the record only when both are non-null. promoCodeId is also sent as
     * promocodeid after Long.valueOf, and as id in activeDeactiveStatus. Being static, both keep
     * their values after this activity finishes, until a caller overwrites them.
     */
    public static String promoCodeId, BranchId;

    private PromoCodeItemAdapter promoCodeItemAdapter;
    private Uri mImageUri;
    Bitmap finalBitmap, capturePicBitmap;
    ImageView imgView = null;
    /**
     * imageFilePath is set by captureCrop and beginCrop to the external storage root, and
     * handleCrop uses it to build the label name.
     */
    String imageFilePath, uriImage, imageName;
    /**
     * Holds the picked start date and seeds the start picker, so reopening the picker shows the
     * last pick. It starts at the current time, and the picker sets only year, month and day. So
     * the clock time of activity creation stays in the formatted startDate.
     */
    Calendar myCalendarStratDate = Calendar.getInstance();

    /**
     * The p lists hold percent choices and the c lists hold fixed-amount choices, all as text. A
     * spinner adapter shows one list or the other, and the submit parses the chosen entry with
     * Long.valueOf.
     */
    ArrayList<String> pDiscountArrayList, cDiscountArrayList;
    ArrayList<String> pCashbackArrayList, cCashbackArrayList;

    String serverDate,PackageName;
    /**
     * Filled by getBranchList. spinner_Branch_list positions index this list, which both the
     * branch listener and the delayed selection in the load rely on.
     */
    ArrayList<BranchModel> BranchModelArrayList;

    /**
     * BranchPosition, pDiscountPosition and pCashbackPosition mirror the current spinner
     * selections. At submit, the two amount positions index whichever list the tax type selects.
     * PromoCodeType is 1 for the outlet entry and 2 for the item entry, and stays 0 until the type
     * spinner first reports a selection.
     */
    private int PromoCodeTypePosition = 0, PromoCodeType, BranchPosition, pDiscountPosition = 0, pCashbackPosition = 0;

    ArrayAdapter<String> pDiscounArrayAdapter, pCashbackArrayAdapter;
    TimePickerDialog startTimePicker;
    TimePickerDialog endTimePicker;
    Calendar myCalendarEndDate = Calendar.getInstance();
    int angleCrop = 0;
    AQuery aq;
    /**
     * Reference to the most recent loading dialog; see displayCustomProgress for how calls must
     * pair up.
     */
    Dialog customProgress;
    /**
     * Registered for connectivity changes in onCreate and unregistered in onDestroy.
     */
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    String isMonday = "", isTues = "", isWed = "", isThu = " ", isFri = "", isSat = "", isSun = "";

    /**
     * Binds views and attaches listeners in one pass, then starts the requests. These are the
     * kitchen list, then either categories for the manager's own area or the branch list, plus the
     * stored record when both static ids are set. Retrofit delivers responses to the main thread
     * after onCreate returns. So the record's replayed clicks reach listeners attached further
     * down in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_promocode);



        editTextchnagePromoCodeDate = findViewById(R.id.edittext_promo_code);
        buttonUpdatePromoCode = findViewById(R.id.card_update_promocode);
        buttonCancel = findViewById(R.id.card_cancel);
        relativeLayoutBack = findViewById(R.id.back_relative_layout);
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver must be registered exactly once to balance onDestroy, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(networkChangeReceiver, filter);
        daystringArrayList = new ArrayList<>();
        timeslotstringArrayList = new ArrayList<>();
        promoCodeItemModelArrayList = new ArrayList<>();
        // Item ticks go to NewCreatePromoCodeActivity.ItesstringArrayList1: here the list the update sends.
        NewCreatePromoCodeActivity.ItesstringArrayList1 = ItesstringArrayList = new ArrayList<>();
        // Writes the picked day into myCalendar, then updateLabel refreshes both the field text
        // and serverDate.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        editTextchnagePromoCodeDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens on myCalendar's current value, so the last picked date reappears.
                new DatePickerDialog(EditPromoCodeActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        buttonUpdatePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // get id
        spinnerKitchenList = (Spinner) findViewById(R.id.spinner_kitchen_list);
        spinner_Promotype = (Spinner) findViewById(R.id.spinner_Promotype);
        spinner_Branch_list = (Spinner) findViewById(R.id.spinner_Branch_list);
        spinner_discount_amount = (Spinner) findViewById(R.id.spinner_discount_amount);
        spinner_cashback_amount = (Spinner) findViewById(R.id.spinner_cashback_amount);
        editTextPromoCodeName = (EditText) findViewById(R.id.edittext_promo_code_name);
        edittext_promo_code_Applied_day = (EditText) findViewById(R.id.edittext_promo_code_Applied_day);
        editTextPromoCodeDiscountValue = (EditText) findViewById(R.id.edittext_discount_amount);
        editTextPromoCodeCashBackValue = (EditText) findViewById(R.id.edittext_cashback_amount);
        edittext_discount_upto_amount = findViewById(R.id.edittext_discount_upto_amount);
        edittext_cashback_upto_amount = findViewById(R.id.edittext_cashback_upto_amount);
        editTextPromoCodeTitle = (EditText) findViewById(R.id.edittext_promo_code_title);
        editTextPromoCodeDescription = (EditText) findViewById(R.id.edittext_promo_code_description);
        editTextPromoCodeMinAppliAmount = (EditText) findViewById(R.id.edittext_promo_code_min_amount);
        editTextPromoCodeStartDate = (EditText) findViewById(R.id.edittext_promo_code_startDate);
        editTextPromoCodeEndDate = (EditText) findViewById(R.id.edittext_promo_code_end_date);

        editTextPromoCodeStartTime = (EditText) findViewById(R.id.edittext_promo_code_start_time);
        editTextPromoCodeEndTime = (EditText) findViewById(R.id.edittext_promo_code_end_time);

        checkBoxIsDiscount = (CheckBox) findViewById(R.id.checkbox_isdiscount);
        checkBoxIsCashBack = (CheckBox) findViewById(R.id.checkbox_Iscashback);
        checkBoxNotifyPromocodeUser = (CheckBox) findViewById(R.id.checkbox_promo_code_notify_confirmation);

        CheckBoxBreakfast=(CheckBox) findViewById(R.id.CheckBoxBreakfast);
        CheckBoxLunch=(CheckBox) findViewById(R.id.CheckBoxLunch);
        CheckBoxSnacks=(CheckBox) findViewById(R.id.CheckBoxSnacks);
        CheckBoxLateNight=(CheckBox) findViewById(R.id.CheckBoxLateNight);

        // Without both static ids the form keeps its defaults. The request is asynchronous, so its
        // response runs after this method has attached the checkbox and radio listeners that the
        // response triggers.
        if(promoCodeId !=null && BranchId !=null){
            getPromoCodeHistoryNewList(BranchId);
        }

        // Checking appends code 1 and unchecking removes entries equal to 1. For example, checking
        // Breakfast then Snacks gives [1, 3], and unchecking Breakfast leaves [3]. Entries keep
        // click order, not code order. The load fills this list by calling performClick on these
        // boxes, not by writing it directly.
        CheckBoxBreakfast.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add(1L);
                } else {
                    for (int i=0;i<timeslotstringArrayList.size();i++){
                        // The list holds Long objects and the literal is an int, so the comparison
                        // unboxes and compares the values numerically, not by reference.
                        if(timeslotstringArrayList.get(i) == 1){
                            timeslotstringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        // Same pattern as Breakfast, with code 2.
        CheckBoxLunch.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add(2L);
                } else {
                    for (int i=0;i<timeslotstringArrayList.size();i++){
                        if(timeslotstringArrayList.get(i) == 2){
                            timeslotstringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        // Same pattern as Breakfast, with code 3.
        CheckBoxSnacks.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add(3L);
                } else {
                    for (int i=0;i<timeslotstringArrayList.size();i++){
                        if(timeslotstringArrayList.get(i) == 3){
                            timeslotstringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        // Same pattern as Breakfast, with code 4.
        CheckBoxLateNight.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeslotstringArrayList.add(4L);
                } else {
                    for (int i=0;i<timeslotstringArrayList.size();i++){
                        if(timeslotstringArrayList.get(i) == 4){
                            timeslotstringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        CheckBoxMonday=(CheckBox) findViewById(R.id.CheckBoxMonday);
        CheckBoxTue=(CheckBox) findViewById(R.id.CheckBoxTue);
        CheckBoxWed=(CheckBox) findViewById(R.id.CheckBoxWed);
        CheckBoxThu=(CheckBox) findViewById(R.id.CheckBoxThu);
        CheckBoxFri=(CheckBox) findViewById(R.id.CheckBoxFri);
        CheckBoxSat=(CheckBox) findViewById(R.id.CheckBoxSat);
        CheckBoxSun=(CheckBox) findViewById(R.id.CheckBoxSun);

        radioGroupDiscount = (RadioGroup) findViewById(R.id.radioGroup_discount);
        radioGroupCashBack = (RadioGroup) findViewById(R.id.radioGroup_cashback);
        radioButtonDiscountPercent = (RadioButton) findViewById(R.id.radiobutton_discount_percent);
        radioButtonDiscountDoller = (RadioButton) findViewById(R.id.radiobutton_discount_doller);
        radioButtonCashBackPercent = (RadioButton) findViewById(R.id.radiobutton_cashback_percent);
        radioButtonCashBackDoller = (RadioButton) findViewById(R.id.radiobutton_cashback_doller);

        radiobuttonAllCustomer=(RadioButton) findViewById(R.id.radiobuttonAllCustomer);
        radiobuttonNewCustomer=(RadioButton) findViewById(R.id.radiobuttonNewCustomer);
        radiobuttonReapeatCustomer=(RadioButton) findViewById(R.id.radiobuttonReapeatCustomer);
        radiobuttonInactiveCustomer=(RadioButton) findViewById(R.id.radiobuttonInactiveCustomer);

        cardViewCreatePromoCode = (CardView) findViewById(R.id.cardView_genrate_promocode);
        cardViewBrowseImage = (CardView) findViewById(R.id.cardView_browse_image);
        cardViewBack = (CardView) findViewById(R.id.cardView_back);
        cardView_repeat_customer_60 = findViewById(R.id.cardView_repeat_customer_601);
        cardView_repeat_customer_90 = findViewById(R.id.cardView_repeat_customer_90);
        cardView_repeat_customer_120 = findViewById(R.id.cardView_repeat_customer_120);

        cardView_Inactive_customer_60 = findViewById(R.id.cardView_Inactive_customer_60);
        cardView_Inactive_customer_90 = findViewById(R.id.cardView_Inactive_customer_90);
        cardView_Inactive_customer_120 = findViewById(R.id.cardView_Inactive_customer_120);
        cardView_selectitem = (CardView) findViewById(R.id.cardView_selectitem);

        textViewPromoCodeImageName = findViewById(R.id.textView_promo_code_image_name);
        textViewItemName= findViewById(R.id.textViewItemName);

        linearLayoutDiscount = findViewById(R.id.linearlayout_discount);
        linearLayoutCashBack = findViewById(R.id.linearlayout_cashback);
        linearLayoutItemClick = (LinearLayout) findViewById(R.id.linearLayoutItemClick);
        linearlayoutCreatePromo = (LinearLayout) findViewById(R.id.linearlayoutCreatePromo);
        linearlayoutSelectItem = (LinearLayout) findViewById(R.id.linearlayoutSelectItem);
        list_layout = (LinearLayout) findViewById(R.id.list_layout);
        dilogRecyclerViewKitchenCategoryList = findViewById(R.id.dilog_recycleview_kitchen_category_list);
        recycler_view_items = findViewById(R.id.recycler_view_items);

        linearLayoutList = findViewById(R.id.list_layout);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.back_relative_layout);
        back_relative_layout_item = (RelativeLayout) findViewById(R.id.back_relative_layout_item);
        arrayListKitchenName = new ArrayList<>();
        kitchenMenuItemCategoryModelArrayList = new ArrayList<KitchenMenuItemCategoryModel>();
        // The placeholder must be added before getKitchenName appends its rows. Then server rows
        // start at position 1, and position 0 maps to id "0", which the kitchen listener treats as
        // no choice.
        arrayListKitchenName.add(new KitchenListModel("0", "Select Kitchen"));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The category recycler gets its layout manager here, before getKitchenCategoryList
        // attaches an adapter. recycler_view_items gets its layout manager in setDataAdapter.
        dilogRecyclerViewKitchenCategoryList.setLayoutManager(linearLayoutManager);
        dilogRecyclerViewKitchenCategoryList.setItemAnimator(new DefaultItemAnimator());

        // Shows the loading dialog and fetches the kitchens for the current user.
        getKitchenName();

        // kitchen_manager users work in their own area: the branch spinner is hidden and
        // categories load straight for UtilityClass.kitchenAreaId, which the submit also sends as
        // kitchen area. Other users get the branch spinner, whose first reported selection loads
        // categories for that branch. With a null userType neither path runs, and the submit sets
        // no kitchen area.
        if (UtilityClass.userType != null) {
            if (UtilityClass.userType.equals("kitchen_manager")) {
                spinner_Branch_list.setVisibility(View.GONE);
                getAllCategory(UtilityClass.kitchenAreaId);
                Log.d("kitchenAreaId",UtilityClass.kitchenAreaId);
            } else {
                spinner_Branch_list.setVisibility(View.VISIBLE);
                getBranchList();
            }
        }

        // Builds the image chooser dialog once; the browse card only shows it.
        initDialogForBrowseImage();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date now = new Date();
        // Start and end both begin at the current time as two-digit 24-hour HH:mm, for example
        // "09:05".
        String currentTime = formatter.format(now);
        editTextPromoCodeStartTime.setText(currentTime);
        editTextPromoCodeEndTime.setText(currentTime);
        // promocodeStartTime and promocodeEndTime are read only by CreatePromoCodeTask. The update
        // parameter carries no times.
        promocodeStartTime = currentTime;
        promocodeEndTime = currentTime;

        // Spinner element
        promocodetypeArrayList = new ArrayList<String>();
        promocodetypeArrayList.add("Outlet Type");
        promocodetypeArrayList.add("Item Type");

        pDiscountArrayList = new ArrayList<String>();
        // Entries are parsed with Long.valueOf at submit. The load matches them against the
        // record's amount strings with getPosition, which compares text with equals. So they must
        // be plain integer text in the same form the server returns.
        pDiscountArrayList.add("10");
        pDiscountArrayList.add("20");
        pDiscountArrayList.add("30");
        pDiscountArrayList.add("40");
        pDiscountArrayList.add("50");

        cDiscountArrayList = new ArrayList<String>();
        cDiscountArrayList.add("49");
        cDiscountArrayList.add("99");
        cDiscountArrayList.add("149");
        cDiscountArrayList.add("199");
        cDiscountArrayList.add("249");
        cDiscountArrayList.add("299");
        cDiscountArrayList.add("349");
        cDiscountArrayList.add("399");

        pCashbackArrayList = new ArrayList<String>();
        pCashbackArrayList.add("10");
        pCashbackArrayList.add("20");
        pCashbackArrayList.add("30");
        pCashbackArrayList.add("40");
        pCashbackArrayList.add("50");

        cCashbackArrayList = new ArrayList<String>();
        cCashbackArrayList.add("49");
        cCashbackArrayList.add("99");
        cCashbackArrayList.add("149");
        cCashbackArrayList.add("199");
        cCashbackArrayList.add("249");
        cCashbackArrayList.add("299");
        cCashbackArrayList.add("349");
        cCashbackArrayList.add("399");

        BranchModelArrayList=new ArrayList<>();
        // Attaching the adapter makes the spinner report position 0 at layout. That sets
        // PromoCodeType to 1 and hides list_layout, before any record is loaded.
        setPromoCodeType();

        // linearLayoutItemClick swaps the form for the item picker, and cardView_selectitem swaps
        // back. Both panels live in this activity, so ticks made in the picker survive the swap.
        linearLayoutItemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayoutCreatePromo.setVisibility(View.GONE);
                linearlayoutSelectItem.setVisibility(View.VISIBLE);

            }
        });

        cardView_selectitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayoutCreatePromo.setVisibility(View.VISIBLE);
                linearlayoutSelectItem.setVisibility(View.GONE);

            }
        });
        final DatePickerDialog.OnDateSetListener dateEndDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarEndDate.set(Calendar.YEAR, year);
                myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
                myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate();
            }

        };

        // The four customer radios clear each other by hand. All sets CustomerType "2" and
        // Durationofday "0", and resets all six duration cards to maincolor; New below does the
        // same with "1". Only the checked transition acts, so the unchecked callback caused by
        // another radio's setChecked(false) does nothing.
        radiobuttonAllCustomer.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonNewCustomer.setChecked(false);
                    radiobuttonInactiveCustomer.setChecked(false);
                    radiobuttonReapeatCustomer.setChecked(false);
                CustomerType="2";
                Durationofday="0";
                cardView_repeat_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_repeat_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_repeat_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_Inactive_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_Inactive_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_Inactive_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                }
            }
        });
        radiobuttonNewCustomer.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonAllCustomer.setChecked(false);
                    radiobuttonInactiveCustomer.setChecked(false);
                    radiobuttonReapeatCustomer.setChecked(false);
                    CustomerType="1";
                    Durationofday="0";
                    cardView_repeat_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_repeat_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_repeat_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_Inactive_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_Inactive_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_Inactive_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                }
            }
        });

        // Sets CustomerType "4" and clicks the 60-day inactive card, whose handler sets
        // Durationofday "60" and highlights that card; the repeat cards are reset. The card's own
        // performClick on this radio then does nothing, because a RadioButton that is already
        // checked does not toggle off. So the two handlers do not call each other in a loop.
        radiobuttonInactiveCustomer.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonAllCustomer.setChecked(false);
                    radiobuttonNewCustomer.setChecked(false);
                    radiobuttonReapeatCustomer.setChecked(false);
                    CustomerType="4";
                    cardView_Inactive_customer_60.performClick();
                    cardView_repeat_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_repeat_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_repeat_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));

                }
            }
        });

        // Mirror of Inactive: CustomerType "3", the 60-day repeat card as the default, and the
        // inactive cards reset.
        radiobuttonReapeatCustomer.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radiobuttonAllCustomer.setChecked(false);
                    radiobuttonNewCustomer.setChecked(false);
                    radiobuttonInactiveCustomer.setChecked(false);
                    CustomerType="3";
                    cardView_repeat_customer_60.performClick();
                    cardView_Inactive_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_Inactive_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                    cardView_Inactive_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));

                }
            }
        });

        // Highlights this card with deliveredColor, resets its two siblings and sets Durationofday
        // "60", then clicks the Repeat radio so CustomerType follows. If that radio is already
        // checked the click changes nothing. Otherwise the radio's handler runs and itself clicks
        // this 60-day card once more.
        cardView_repeat_customer_60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView_repeat_customer_60.setCardBackgroundColor(getResources().getColor(R.color.deliveredColor));
                cardView_repeat_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_repeat_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                Durationofday="60";
                radiobuttonReapeatCustomer.performClick();
            }
        });

        // Same as the 60-day repeat card, with Durationofday "90".
        cardView_repeat_customer_90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView_repeat_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_repeat_customer_90.setCardBackgroundColor(getResources().getColor(R.color.deliveredColor));
                cardView_repeat_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                Durationofday="90";
                radiobuttonReapeatCustomer.performClick();

            }
        });

        // Same as the 60-day repeat card, with Durationofday "120".
        cardView_repeat_customer_120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView_repeat_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_repeat_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_repeat_customer_120.setCardBackgroundColor(getResources().getColor(R.color.deliveredColor));
                Durationofday="120";
                radiobuttonReapeatCustomer.performClick();
            }
        });

        // Inactive counterpart of the repeat cards: it highlights its own row, sets Durationofday
        // "60" and clicks the Inactive radio.
        cardView_Inactive_customer_60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cardView_Inactive_customer_60.setCardBackgroundColor(getResources().getColor(R.color.deliveredColor));
                cardView_Inactive_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_Inactive_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                Durationofday="60";
                radiobuttonInactiveCustomer.performClick();
            }
        });

        // Same as the 60-day inactive card, with Durationofday "90".
        cardView_Inactive_customer_90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView_Inactive_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_Inactive_customer_90.setCardBackgroundColor(getResources().getColor(R.color.deliveredColor));
                cardView_Inactive_customer_120.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                Durationofday="90";
                radiobuttonInactiveCustomer.performClick();
            }
        });

        // Same as the 60-day inactive card, with Durationofday "120".
        cardView_Inactive_customer_120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView_Inactive_customer_60.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_Inactive_customer_90.setCardBackgroundColor(getResources().getColor(R.color.maincolor));
                cardView_Inactive_customer_120.setCardBackgroundColor(getResources().getColor(R.color.deliveredColor));
                Durationofday="120";
                radiobuttonInactiveCustomer.performClick();
            }
        });

        // Position 0 is the placeholder with id "0" and hides linearLayoutList. Any other row is
        // copied field by field into kitchenData, and its categories are fetched. The position can
        // index arrayListKitchenName directly because the adapter is built on that same list.
        spinnerKitchenList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // get Id
                kitchenId = arrayListKitchenName.get(position).getId();
                if (kitchenId.equals("0")) {
                    linearLayoutList.setVisibility(View.GONE);
                } else {

                    kid = arrayListKitchenName.get(position).getId();
                    kname = arrayListKitchenName.get(position).getName();
                    klunchStartTime = arrayListKitchenName.get(position).getLunchStartTime();
                    klunchEndTime = arrayListKitchenName.get(position).getLunchEndTime();
                    kdinnerStartTime = arrayListKitchenName.get(position).getDinnerStartTime();
                    kdinnerEndTime = arrayListKitchenName.get(position).getDinnerEndTime();
                    kdescription = arrayListKitchenName.get(position).getDescription();
                    kownedBy = arrayListKitchenName.get(position).getOwnedBy();
                    kuserTd = arrayListKitchenName.get(position).getUserTd();
                    ktax = arrayListKitchenName.get(position).getTax();
                    kisTopRated = arrayListKitchenName.get(position).getIsTopRated();
                    kitchenStartTime = arrayListKitchenName.get(position).getKitchenStartTime();
                    kitchenEndTime = arrayListKitchenName.get(position).getKitchenEndTime();
                    minimum_cart_amount=arrayListKitchenName.get(position).getMinimum_cart_amount();
                    minimum_cart_fee=arrayListKitchenName.get(position).getMinimum_cart_fee();
                    isSameMenus=arrayListKitchenName.get(position).getIsSameMenus();

                    // JSONObject.put declares the checked JSONException, so the copy is wrapped. A
                    // failure is reported through ExceptionHandling.sendException, and the list is
                    // still shown below.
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

                    } catch (Exception e) {
                        e.printStackTrace();
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "EditPromoCodeActivity", e.toString(), "OnCreate");
                    }
                    linearLayoutList.setVisibility(View.VISIBLE);
                    // Clears the current categories and reloads them for the chosen kitchen.
                    getKitchenCategoryList(kitchenId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        back_relative_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // isDiscount mirrors the box and is sent as isDiscount, while the submit also tests the
        // box itself. Hiding linearLayoutDiscount keeps the typed upto value, which the submit
        // still reads when the field is not empty.
        checkBoxIsDiscount.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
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

        // Cashback counterpart of the discount box: it drives isCashBack and the visibility of
        // linearLayoutCashBack.
        checkBoxIsCashBack.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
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

        // Day checkboxes follow the time slot pattern, with codes from 1 for Monday to 7 for
        // Sunday.
        CheckBoxMonday.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add(1L);
                } else {
                    for (int i=0;i<daystringArrayList.size();i++){
                        if(daystringArrayList.get(i) == 1){
                            daystringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        CheckBoxTue.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add(2L);
                } else {
                    for (int i=0;i<daystringArrayList.size();i++){
                        if(daystringArrayList.get(i) == 2){
                            daystringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        CheckBoxWed.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add(3L);
                } else {
                    for (int i=0;i<daystringArrayList.size();i++){
                        if(daystringArrayList.get(i) == 3){
                            daystringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        CheckBoxThu.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add(4L);
                } else {
                    for (int i=0;i<daystringArrayList.size();i++){
                        if(daystringArrayList.get(i) == 4){
                            daystringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        CheckBoxFri.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add(5L);
                } else {
                    for (int i=0;i<daystringArrayList.size();i++){
                        if(daystringArrayList.get(i) == 5){
                            daystringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        CheckBoxSat.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add(6L);
                } else {
                    for (int i=0;i<daystringArrayList.size();i++){
                        if(daystringArrayList.get(i) == 6){
                            daystringArrayList.remove(i);

                        }
                    }
                }
            }
        });
        CheckBoxSun.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    daystringArrayList.add(7L);
                } else {
                    for (int i=0;i<daystringArrayList.size();i++){
                        if(daystringArrayList.get(i) == 7){
                            daystringArrayList.remove(i);

                        }
                    }
                }
            }
        });

        // The percent radio sets discountTaxType 1 and the dollar radio sets 2. Either way,
        // setPDiscountAmout swaps the spinner's list. A new adapter starts at its first row, which
        // the spinner reports to the listener as position 0, so an earlier amount choice is not
        // carried over.
        radioGroupDiscount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_discount_percent:
                        discountTaxType = 1;
                        setPDiscountAmout();
                        break;
                    case R.id.radiobutton_discount_doller:
                        discountTaxType = 2;
                        setPDiscountAmout();
                        break;
                }
            }
        });
        // Cashback counterpart: it sets cashBackTaxType to 1 or 2 and swaps the cashback spinner's
        // list through setCDiscountAmout.
        radioGroupCashBack.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_cashback_percent:
                        cashBackTaxType = 1;
                        setCDiscountAmout();
                        break;
                    case R.id.radiobutton_cashback_doller:
                        cashBackTaxType = 2;
                        setCDiscountAmout();
                        break;
                }
            }
        });

        // The notify flag is read only by CreatePromoCodeTask, as is_notify; the update does not
        // send it.
        checkBoxNotifyPromocodeUser.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPromoCodeNotify = true;
                } else {
                    isPromoCodeNotify = false;
                }
            }
        });

        // The focus listener handles the tap that first gives the field focus, which does not
        // deliver a click. The click listener below handles later taps while the field keeps
        // focus.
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
            public void onClick(View view) {
                showstartDatePicker();
            }
        });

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
            public void onClick(View view) {
                showEndDatePicker();
            }
        });

        // The dialog opens at the current time, not the field's value. It uses 12-hour display
        // because the last argument is false, but onTimeSet still receives an hour from 0 to 23.
        // Hour and minute are joined without padding, so 9 and 5 become "9:5", unlike the "HH:mm"
        // text set in onCreate.
        editTextPromoCodeStartTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Calendar mCurrentTime = Calendar.getInstance();
                    int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mCurrentTime.get(Calendar.MINUTE);
                    startTimePicker = new TimePickerDialog(EditPromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            editTextPromoCodeStartTime.setText(selectedHour + ":" + selectedMinute);
                        }
                    }, hour, minute, false);
                    startTimePicker.show();
                }
            }
        });

        // Click path for the start time, with the same dialog and text format as the focus path
        // above.
        editTextPromoCodeStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                startTimePicker = new TimePickerDialog(EditPromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        editTextPromoCodeStartTime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, false);
                startTimePicker.show();
            }
        });

        // End time pickers mirror the start time ones and write only editTextPromoCodeEndTime.
        editTextPromoCodeEndTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Calendar mCurrentTime = Calendar.getInstance();
                    int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mCurrentTime.get(Calendar.MINUTE);
                    endTimePicker = new TimePickerDialog(EditPromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            editTextPromoCodeEndTime.setText(selectedHour + ":" + selectedMinute);
                        }
                    }, hour, minute, false);
                    endTimePicker.show();
                }
            }
        });

        editTextPromoCodeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                endTimePicker = new TimePickerDialog(EditPromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        editTextPromoCodeEndTime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, false);
                endTimePicker.show();
            }
        });

        // Shows the chooser dialog built by initDialogForBrowseImage.
        cardViewBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseImageDilog.show();
            }
        });

        // Runs the update. Each nested check must pass in order, and the first failure shows its
        // own toast and stops. Text fields are rejected when empty or equal to the literal "0". A
        // request is sent only after all checks pass and promocodeImage is set.
        cardViewCreatePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("PromoCodeType","...."+PromoCodeType);

                if (!editTextPromoCodeTitle.getText().toString().isEmpty() && !editTextPromoCodeTitle.getText().toString().equals("0")) {

                    if (!editTextPromoCodeMinAppliAmount.getText().toString().isEmpty() && !editTextPromoCodeMinAppliAmount.getText().toString().equals("0")) {

                        if (!edittext_promo_code_Applied_day.getText().toString().isEmpty() && !edittext_promo_code_Applied_day.getText().toString().equals("0")) {

                            if (!editTextPromoCodeDescription.getText().toString().isEmpty() && !editTextPromoCodeDescription.getText().toString().equals("0")) {



                                // CustomerType stays null until a customer radio is checked,
                                // either by the user or by the load's replayed click.
                                if (CustomerType != null) {

                                    // Passes the start and end field texts to
                                    // UpdateItemActivity.dateValidation with the pattern
                                    // dd/MM/yyyy. The date pickers write those fields in that
                                    // pattern.
                                    if (UpdateItemActivity.dateValidation(editTextPromoCodeStartDate.getText().toString(), editTextPromoCodeEndDate.getText().toString(), "dd/MM/yyyy")) {

                                        if (checkBoxIsDiscount.isChecked() || checkBoxIsCashBack.isChecked()) {

                                            // && binds tighter than ||, so this reads as (discount
                                            // upto set and not "0") or (cashback upto set and not
                                            // "0"). For example, a discount upto of "" with a
                                            // cashback upto of "50" passes.
                                            if (!edittext_discount_upto_amount.getText().toString().isEmpty() && !edittext_discount_upto_amount.getText().toString().equals("0") ||
                                                    (!edittext_cashback_upto_amount.getText().toString().isEmpty() && !edittext_cashback_upto_amount.getText().toString().equals("0"))) {

                                                // Comes from the loaded record or from a finished
                                                // upload. A crop whose upload has not answered yet
                                                // leaves the earlier value in place.
                                                if (promocodeImage != null) {

                                                    UpdatePromoCodeParameter parameter = new UpdatePromoCodeParameter();
                                                    // This screen always sends promo code category 1.
                                                    parameter.setPromocodecategory(Long.valueOf("1"));
                                                    // For non-managers the branch list must have
                                                    // arrived, and an empty list aborts with the generic
                                                    // error toast. BranchPosition comes from the branch
                                                    // spinner's listener.
                                                    if (UtilityClass.userType != null) {
                                                        if (UtilityClass.userType.equals("kitchen_manager")) {
                                                            parameter.setKitchenAreasId(UtilityClass.kitchenAreaId);
                                                        } else if (BranchModelArrayList.isEmpty()) {
                                                            Toast.makeText(mContext, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                                                            return;
                                                        } else {
                                                            parameter.setKitchenAreasId(BranchModelArrayList.get(BranchPosition).getId());
                                                        }
                                                    }
                                                    // The kitchen id comes from UtilityClass, not from
                                                    // spinnerKitchenList. Long.valueOf accepts only
                                                    // decimal integer text.
                                                    parameter.setKitchenId(Long.valueOf(UtilityClass.kitchenId));
                                                    parameter.setPromoCode(editTextPromoCodeTitle.getText().toString());
                                                    parameter.setPromocodetype((long) PromoCodeType);
                                                    parameter.setPromocodeid(Long.valueOf(promoCodeId));
                                                    parameter.setPromodescription(editTextPromoCodeDescription.getText().toString());
                                                    parameter.setPromotitle(editTextPromoCodeTitle.getText().toString());
                                                    parameter.setStartDate(startDate);
                                                    // All and New set Durationofday to "0", and Repeat
                                                    // and Inactive reach a card that sets it. So after
                                                    // any customer radio both values are non-null.
                                                    if (CustomerType != null) {
                                                        parameter.setCustomertype(Long.valueOf(CustomerType));
                                                    }
                                                    if (Durationofday != null) {
                                                        parameter.setDurationofday(Long.valueOf(Durationofday));
                                                    }


                                                    // read the amount from the list that matches the selected tax type
                                                    if ((cashBackTaxType == 1 ? pCashbackArrayList : cCashbackArrayList).get(pCashbackPosition) != null) {
                                                        // The test and the branches read the same list. A
                                                        // cashBackTaxType of 0, when no cashback radio was
                                                        // chosen, uses the c list, like the else branch. For
                                                        // example, type 1 with position 2 sends 30, and type
                                                        // 2 with position 2 sends 149.
                                                        if (cashBackTaxType == 1) {
                                                            parameter.setAmountCB(Long.valueOf(pCashbackArrayList.get(pCashbackPosition)));
                                                        } else {
                                                            parameter.setAmountCB(Long.valueOf(cCashbackArrayList.get(pCashbackPosition)));
                                                        }

                                                    }
                                                    // Same choice for the discount amount. For example,
                                                    // type 1 with position 0 sends 10, and type 2 with
                                                    // position 0 sends 49.
                                                    if ((discountTaxType == 1 ? pDiscountArrayList : cDiscountArrayList).get(pDiscountPosition) != null) {
                                                        if (discountTaxType == 1) {
                                                            parameter.setAmountDA(Long.valueOf(pDiscountArrayList.get(pDiscountPosition)));

                                                        } else {
                                                            parameter.setAmountDA(Long.valueOf(cDiscountArrayList.get(pDiscountPosition)));
                                                        }

                                                    }
                                                    // The min amount and per-day fields were already
                                                    // checked non-empty above. The upto fields may be
                                                    // empty, in which case their setters are skipped.
                                                    if (!editTextPromoCodeMinAppliAmount.getText().toString().isEmpty()) {
                                                        parameter.setApalAmount(Long.valueOf(editTextPromoCodeMinAppliAmount.getText().toString()));
                                                    }

                                                    if (!edittext_cashback_upto_amount.getText().toString().isEmpty()) {
                                                        parameter.setCashbackUpto(Long.valueOf(edittext_cashback_upto_amount.getText().toString()));
                                                    }

                                                    if (!edittext_discount_upto_amount.getText().toString().isEmpty()) {
                                                        parameter.setDiscountUpto(Long.valueOf(edittext_discount_upto_amount.getText().toString()));
                                                    }
                                                    if (!edittext_promo_code_Applied_day.getText().toString().isEmpty()) {
                                                        parameter.setPerDay(Long.valueOf(edittext_promo_code_Applied_day.getText().toString()));
                                                    }

                                                    parameter.setEndDate(endDate);
                                                    parameter.setItemImage(promocodeImage);

                                                    parameter.setIsCashback(isCashBack);
                                                    parameter.setIsDiscount(isDiscount);
                                                    parameter.setTaxTypeCB(cashBackTaxType);
                                                    parameter.setTaxTypeDA(discountTaxType);
                                                    Log.d("timeslotstringArrayList", daystringArrayList.toString());
                                                    parameter.setDays(daystringArrayList);
                                                    Log.d("timeslotstringArrayList", timeslotstringArrayList.toString());
                                                    parameter.setTimeslot(timeslotstringArrayList);
                                                    // ItesstringArrayList holds the items ticked in the picker.
                                                    parameter.setPromocodetimes(ItesstringArrayList);
                                                    // UpdatePromocode finishes the activity only on a
                                                    // successful response. Any other outcome keeps the
                                                    // form open for another try.
                                                    UpdatePromocode(parameter);
                                                    Log.d("CreatePromoCodeApi", parameter.toString());

                                                } else {
                                                    Toast.makeText(EditPromoCodeActivity.this, getResources().getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();

                                                }
                                            } else {
                                                Toast.makeText(mContext, getResources().getString(R.string.please_enter_upto_amount_and_not_allowed), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, getResources().getString(R.string.please_select_promo_code_type), Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(mContext, getResources().getString(R.string.please_enter_valid_date), Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    Toast.makeText(mContext, getResources().getString(R.string.please_select_customer_type), Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(mContext, getResources().getString(R.string.please_enter_decription_and_ot_allowed), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.please_enter_applied_day_and_not_allowed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.please_enter_min_applied_amountand_not_allowed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.please_enter_promo_code_and_not_allowed), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }


    /**
     * Writes two forms of the same instant. startDate uses yyyy-MM-dd'T'HH:mm:ss for the API, and
     * the field text uses dd/MM/yyyy for display and for dateValidation. Locale.US keeps the
     * digits ASCII whatever the device locale. The time part is the clock time kept in
     * myCalendarStratDate.
     */
    private void updateStartDate() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat dateFormatterMainApi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        startDate = dateFormatterMainApi.format(myCalendarStratDate.getTime());
        editTextPromoCodeStartDate.setText(dateFormatter.format(myCalendarStratDate.getTime()));
    }

    /**
     * End date counterpart: it writes endDate in API form and the end field in dd/MM/yyyy from
     * myCalendarEndDate.
     */
    private void updateEndDate() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat dateFormatterMainApi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        endDate = dateFormatterMainApi.format(myCalendarEndDate.getTime());
        editTextPromoCodeEndDate.setText(dateFormatter.format(myCalendarEndDate.getTime()));
    }

    // get kitchen name
    public void getKitchenName() {
        displayCustomProgress();
        final String urlKitchenName = UtilityClass.host + UtilityClass.port + "/kitchens?placeId=true&user_id=" + UtilityClass.userId + "&user_type=" + UtilityClass.userType;

        // Rows are appended after the placeholder, and the spinner adapter is created only once
        // every row has parsed. A row without one of the keys makes getString throw, so no adapter
        // is set, and the error goes to ExceptionHandling.sendException. A non-success response
        // has a null body and lands in the same catch.
        RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).getEditPromoCodekitchens(UtilityClass.userId, UtilityClass.userType).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                dismissCustomProgress();

                try {
                    JSONArray jsonArray = new JSONArray(response.body().toString());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObjectKitchenList = jsonArray.getJSONObject(i);

                        String strKId = jsonObjectKitchenList.getString("id");
                        String strKName = jsonObjectKitchenList.getString("name");
                        String strKlunchStartTime = jsonObjectKitchenList.getString("lunchStartTime");
                        String strKlunchEndTime = jsonObjectKitchenList.getString("lunchEndTime");
                        String strKdinnerStartTime = jsonObjectKitchenList.getString("dinnerStartTime");
                        String strKdinnerEndTime = jsonObjectKitchenList.getString("dinnerEndTime");
                        String strKdescription = jsonObjectKitchenList.getString("description");
                        String strKownedBy = jsonObjectKitchenList.getString("OwnedBy");
                        String strKUserTd = jsonObjectKitchenList.getString("user_id");
                        String Ktax = jsonObjectKitchenList.getString("tax");
                        String strKIsTopRated = jsonObjectKitchenList.getString("isTopRated");
                        String strKkitchenStartTime = jsonObjectKitchenList.getString("kitchenStartTime");
                        String strKkitchenEndTime = jsonObjectKitchenList.getString("kitchenEndTime");
                        String minimum_cart_amount = jsonObjectKitchenList.getString("minimum_cart_amount");
                        String minimum_cart_fee = jsonObjectKitchenList.getString("minimum_cart_fee");
                        String isSameMenus = jsonObjectKitchenList.getString("isSameMenus");

                        // The 16 constructor arguments are positional and must stay in the order
                        // the KitchenListModel getters used by the kitchen listener expect.
                        arrayListKitchenName.add(new KitchenListModel(strKId, strKName, strKlunchStartTime, strKlunchEndTime, strKdinnerStartTime, strKdinnerEndTime, strKdescription, strKownedBy, strKUserTd, Ktax, strKIsTopRated, strKkitchenStartTime, strKkitchenEndTime, minimum_cart_amount, minimum_cart_fee, isSameMenus));

                    }

                    kitchenListAdpter = new KitchenListAdpter(EditPromoCodeActivity.this, R.layout.list_item_kitchen_list, R.id.textview_kitchen_name, arrayListKitchenName);
                    spinnerKitchenList.setAdapter(kitchenListAdpter);

                } catch (Exception e) {
                    ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "EditPromoCodeActivity", e.toString(), "getKitchenName");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + call.toString());
            }
        });
    }

    // Branch name
    private void getBranchList() {
            // Fetches branches for UtilityClass.kitchenId and appends id, branchname and
            // isshutdown for each one, then builds the spinner. The list is not cleared first, so
            // each call adds to what is already there. It also dismisses the loader that
            // getKitchenName showed if that dialog is still the current one.
            RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).getBranchList(UtilityClass.kitchenId).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                    try {
                        dismissCustomProgress();
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        Log.d("JSONObjectJSONObject",jsonArray.toString());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String strBranchId = jsonObject.getString("id");
                            String strBranchName = jsonObject.getString("branchname");
                            String strisShutdown = jsonObject.getString("isshutdown");


                            BranchModelArrayList.add(new BranchModel(strBranchId, strBranchName,strisShutdown ));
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
                }
            });
    }

    /**
     * Names are copied in list order, so spinner position i is BranchModelArrayList entry i. The
     * listener is attached before the adapter, so the spinner's first reported selection, position
     * 0, already loads categories for the first branch.
     */
    private void setDataBranchAdapter() {
        List<String> categories = new ArrayList<String>();

        for (int i = 0; i < BranchModelArrayList.size(); i++) {
            categories.add(BranchModelArrayList.get(i).getBranchName());
        }
        spinner_Branch_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                BranchPosition = position;

                // The view at position 0 of the parent is the closed spinner's shown row. It is
                // restyled to black text at size 12 on every selection.
                TextView textView = (TextView) view;

                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

                ((TextView) parent.getChildAt(0)).setTextSize(12);

                // Each branch change reloads categories, which replaces categoryArrayList and the
                // item adapter.
                getAllCategory(BranchModelArrayList.get(BranchPosition).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, categories);
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);


        spinner_Branch_list.setAdapter(dataAdapter);
    }

    // create promo code
    private void CreatePromoCodeApi(CreatePromoCodeParameter createPromoCodeParameter) {

        // Sends the create request; only failures are logged.
        RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).CreatePromoCodeApi(createPromoCodeParameter).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }

        });


    }

    // get promo code details
    private void getPromoCodeHistoryNewList(final String Branchid) {


        // Fetches the record for UtilityClass.kitchenId, the given branch id and promoCodeId. It
        // walks GetPromocodeList and replays each record into the form through widget clicks, so
        // listeners rebuild the lists and fields the update later sends.
        Log.d("kitchenId",UtilityClass.kitchenId);
        Log.d("Branchid",Branchid);
        RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).GetPromoCode(UtilityClass.kitchenId,Branchid,promoCodeId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                try {

                    // A non-success response has a null body. The resulting exception is caught
                    // below, so the form keeps its defaults.
                    JSONObject jsonObject = new JSONObject(response.body().toString());

                    JSONArray jsonArray1 = jsonObject.getJSONArray("GetPromocodeList");
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                        String Id = jsonObject1.getString("id");
                        String kitchen_id = jsonObject1.getString("kitchen_id");
                        final String kitchen_areaid = jsonObject1.getString("kitchen_areaid");
                        String title = jsonObject1.getString("promoCode");
                        String MinApplyAmount = jsonObject1.getString("apalAmount");
                        String perDay = jsonObject1.getString("perDay");
                        String description = jsonObject1.getString("description");
                        String customertype = jsonObject1.getString("customertype");
                        String durationofday = jsonObject1.getString("durationofday");
                        String promocodetype = jsonObject1.getString("promocodetype");
                        // The stored dates are kept in the fields the update sends, until
                        // updateStartDate or updateEndDate replaces them with a picked date.
                        startDate = jsonObject1.getString("startDate");
                        endDate = jsonObject1.getString("endDate");
                        // The converted local strings are used only for the shown date text, while
                        // the raw strings stay in startDate and endDate.
                        String startDateLocal = DateFormatUtil.convertUTCToLocalFormate(startDate);
                        String endDateLocal = DateFormatUtil.convertUTCToLocalFormate(endDate);
                        String status = jsonObject1.getString("status");
                        // promocodeData must contain both discount and cashback objects. Otherwise
                        // getJSONObject throws and the rest of this record is skipped by the outer
                        // catch.
                        JSONObject promocodeData = jsonObject1.getJSONObject("promocodeData");
                        JSONObject discount = promocodeData.getJSONObject("discount");
                        String image = jsonObject1.getString("image");

                        // The branch spinner is filled by the separate request in getBranchList,
                        // so the selection is posted one second later. The branch with the
                        // promo's id is selected; spinner positions follow BranchModelArrayList.
                        // A change of position also fires the branch listener, which reloads
                        // categories for that branch. One delayed task is posted per record in
                        // the response.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Branchid != null) {

                                    Log.d("kitchen_areaid",kitchen_areaid);
                                    for (int b = 0; b < BranchModelArrayList.size(); b++) {
                                        if (BranchModelArrayList.get(b).getId().equals(Branchid)) {
                                            spinner_Branch_list.setSelection(b);
                                        }
                                    }


                                }
                            }
                        }, 1000);

                        // Each key is optional. An absent key leaves the field at its previous
                        // value, which is null on a first load.
                        if (discount.has("amount")) {
                            promocodeDiscountAmount = discount.getString("amount");
                        }
                        if (discount.has("upto")) {
                            promocodeDiscountTaxStatus = discount.getString("upto");
                        }
                        if (discount.has("taxStatus")) {
                            promocodeDiscountstatus = discount.getString("taxStatus");
                        }
                        JSONObject cashback = promocodeData.getJSONObject("cashback");
                        if (cashback.has("amount")) {
                            cashBackDiscountAmount = cashback.getString("amount");
                        }
                        if (cashback.has("upto")) {
                            cashBackDiscountTaxStatus = cashback.getString("upto");
                        }
                        if (cashback.has("taxStatus")) {
                            cashBackDiscountstatus = cashback.getString("taxStatus");
                        }
                        // Each timeslot code clicks its checkbox, and that box's listener appends
                        // the code to timeslotstringArrayList. This rebuilds the list through the
                        // same path as user clicks. performClick toggles, so this relies on the
                        // boxes starting unchecked.
                        JSONArray Promocodetimeslot = jsonObject1.getJSONArray("Promocodetimeslot");
                        for (int t = 0; t < Promocodetimeslot.length(); t++) {
                            JSONObject jsonObject2 = Promocodetimeslot.getJSONObject(t);
                            String timeslot = jsonObject2.getString("timeslot");
                            if (timeslot.equals("1")){
                                CheckBoxBreakfast.performClick();
                        }
                            if (timeslot.equals("2")){
                                CheckBoxLunch.performClick();
                        }
                            if (timeslot.equals("3")){
                                CheckBoxSnacks.performClick();
                            }
                            if (timeslot.equals("4")){
                                CheckBoxLateNight.performClick();
                        }
                        }

                        // Day codes 1 to 7 click the Monday to Sunday boxes, whose listeners
                        // rebuild daystringArrayList the same way.
                        JSONArray promocodedayofweek = jsonObject1.getJSONArray("promocodedayofweek");
                        for (int t = 0; t < promocodedayofweek.length(); t++) {
                            JSONObject jsonObject2 = promocodedayofweek.getJSONObject(t);
                            String dayofweek = jsonObject2.getString("dayofweek");

                            if (dayofweek.equals("1")){
                                CheckBoxMonday.performClick();
                            }
                            if (dayofweek.equals("2")){
                                CheckBoxTue.performClick();
                            }
                            if (dayofweek.equals("3")){
                                CheckBoxWed.performClick();
                            }
                            if (dayofweek.equals("4")){
                                CheckBoxThu.performClick();
                            }
                            if (dayofweek.equals("5")){
                                CheckBoxFri.performClick();
                            }
                            if (dayofweek.equals("6")){
                                CheckBoxSat.performClick();
                            }
                            if (dayofweek.equals("7")){
                                CheckBoxSun.performClick();
                            }
                        }
                        editTextPromoCodeTitle.setText(title);
                        editTextPromoCodeMinAppliAmount.setText(MinApplyAmount);
                        edittext_promo_code_Applied_day.setText(perDay);
                        editTextPromoCodeDescription.setText(description);
                        // The date fields show the first ten characters of the local-time string.
                        // The submit validates that text with the pattern dd/MM/yyyy.
                        editTextPromoCodeStartDate.setText(startDateLocal.substring(0, 10));
                        editTextPromoCodeEndDate.setText(endDateLocal.substring(0, 10));

                        // getString returns the text "null" for a JSON null, so both a real null
                        // and that text count as no image. Otherwise the name shows in the label
                        // and satisfies the image check at submit.
                        if (image != null && !image.equals("null")) {
                            textViewPromoCodeImageName.setText(image);
                            promocodeImage=image;
                        }



                        // Type "2" moves the spinner to position 1, whose listener sets
                        // PromoCodeType 2 and shows the item list. Any other value leaves position
                        // 0 and type 1.
                        if (promocodetype.equals("2")) {
                                spinner_Promotype.setSelection(1);

                        }
                        // The radio is clicked first and the card second. The radio click picks
                        // the default 60-day card, and the later card click overwrites
                        // Durationofday with the stored value; the card's own click on the
                        // already-checked radio does nothing. For example, customertype "3" with
                        // durationofday "120" ends with CustomerType "3", Durationofday "120" and
                        // the 120 repeat card highlighted.
                        if (customertype.equals("1")) {
                            radiobuttonNewCustomer.performClick();

                        } else if (customertype.equals("2")) {
                            radiobuttonAllCustomer.performClick();

                        } else if (customertype.equals("3")) {
                            radiobuttonReapeatCustomer.performClick();
                            if (durationofday.equals("60")) {
                                cardView_repeat_customer_60.performClick();

                            } else if (durationofday.equals("90")) {
                                cardView_repeat_customer_90.performClick();

                            } else if (durationofday.equals("120")) {
                                cardView_repeat_customer_120.performClick();

                            }

                        } else if (customertype.equals("4")) {
                            radiobuttonInactiveCustomer.performClick();
                            if (durationofday.equals("60")) {
                                cardView_Inactive_customer_60.performClick();

                            } else if (durationofday.equals("90")) {
                                cardView_Inactive_customer_90.performClick();

                            } else if (durationofday.equals("120")) {
                                cardView_Inactive_customer_120.performClick();

                            }
                        }

                        // A stored amount other than "0" checks the discount box again and
                        // restores upto. It clicks the percent radio for taxStatus "1" and the
                        // dollar radio for any other value, then selects the stored amount by its
                        // text. For example, amount "149" with taxStatus "2" uses the c list and
                        // selects position 2. Amount "20" with taxStatus "1" selects position 1 of
                        // the p list.
                        if (!promocodeDiscountAmount.equals("0")) {
                            Log.d("Discount ", "Amount " + promocodeDiscountAmount
                                    + " Upto " + promocodeDiscountTaxStatus
                                    + " status " + promocodeDiscountstatus);
                            checkBoxIsDiscount.performClick();
                            edittext_discount_upto_amount.setText(promocodeDiscountTaxStatus);
                            if (promocodeDiscountstatus.equals("1")) {
                                radioButtonDiscountPercent.performClick();
                            } else {
                                radioButtonDiscountDoller.performClick();
                            }
                            // If the radio was already checked, its click changes nothing and the
                            // group listener does not run. This call makes sure
                            // pDiscounArrayAdapter matches the current tax type before the
                            // getPosition lookup.
                            setPDiscountAmout();

                            if (promocodeDiscountAmount != null) {
                                // getPosition compares with equals on the text, so "20" matches
                                // the entry "20", but "20.0" would not.
                                spinner_discount_amount.setSelection(pDiscounArrayAdapter.getPosition(promocodeDiscountAmount));
                            }


                        }

                        // Cashback counterpart of the discount replay: it restores the box, upto,
                        // tax radio and amount selection from the cashback strings.
                        if (!cashBackDiscountAmount.equals("0")) {
                            Log.d("Cashback ", "Amount " + cashBackDiscountAmount
                                    + " Upto " + cashBackDiscountTaxStatus
                                    + " status " + cashBackDiscountstatus);
                            checkBoxIsCashBack.performClick();
                            edittext_cashback_upto_amount.setText(cashBackDiscountTaxStatus);

                            if (cashBackDiscountstatus.equals("1")) {
                                radioButtonCashBackPercent.performClick();
                            } else {
                                radioButtonCashBackDoller.performClick();
                            }

                            // Same reason as in the discount replay: the adapter must match
                            // cashBackTaxType before the lookup below.
                            setCDiscountAmout();

                            if (cashBackDiscountAmount != null) {
                                spinner_cashback_amount.setSelection(pCashbackArrayAdapter.getPosition(cashBackDiscountAmount));
                            }

                        }


                    }
                } catch (Exception e) {
                    Log.d("aa", "11111111111" + e);

                    dismissCustomProgress();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });


    }

    // kitchen category list

    public void getKitchenCategoryList(final String kitchenId) {
        // Clears the previous categories before the request, so a new kitchen's list does not mix
        // with the old one. Each category must carry a promocodes object with promoCode. Otherwise
        // the parse throws, no new adapter is attached, and the error goes to
        // ExceptionHandling.sendException.
        displayCustomProgress();
        kitchenMenuItemCategoryModelArrayList.clear();
        final String url = UtilityClass.host + UtilityClass.port + "/menuitems/getMenuItemCatg/" + kitchenId;
        RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).getMenuItemCatg(kitchenId).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                dismissCustomProgress();
                try {
                    JSONArray jsonArray = new JSONArray(response.body().toString());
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

                        JSONObject jsonObjectPromoCode = jsonObject.getJSONObject("promocodes");
                        String promoCode = jsonObjectPromoCode.getString("promoCode");

                        kitchenMenuItemCategoryModelArrayList.add(new KitchenMenuItemCategoryModel(id, mealId, kitchenId, kitchenAreasId, categoryName, image, promocode, isShopDisable, promoCode));

                    }

                    // A new adapter is attached on each successful load, built on the list that
                    // was just filled.
                    kitchenMenuCategoryAdapter = new KitchenMenuCategoryAdapter(EditPromoCodeActivity.this, kitchenMenuItemCategoryModelArrayList);
                    dilogRecyclerViewKitchenCategoryList.setAdapter(kitchenMenuCategoryAdapter);
                    kitchenMenuCategoryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "EditPromoCodeActivity", e.toString(), "getKitchenCategoryList");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + call.toString());
            }
        });

    }

    // browse image dilog
    Dialog browseImageDilog;

    /**
     * Built once from onCreate. On API 23 and above, the camera path asks for its permissions and
     * continues only when all are already granted; otherwise onRequestPermissionsResult resumes
     * it. The gallery path checks read permission and requests it when absent, and galleryIntent
     * then runs from the STORAGE_PERMISSION_CODE branch.
     */
    public void initDialogForBrowseImage() {
        browseImageDilog = new Dialog(this);
        browseImageDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        browseImageDilog.setContentView(R.layout.dialog_browse_image);
        // A transparent window background lets the dialog layout's own shape show.
        browseImageDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CardView btnChooseGallery = (CardView) browseImageDilog.findViewById(R.id.btn_Choose_gallery);
        CardView btnTakePhoto = (CardView) browseImageDilog.findViewById(R.id.btn_take_photo);
        ImageView btnCancle = (ImageView) browseImageDilog.findViewById(R.id.btn_cancle);

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAndRequestPermissions()) {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });

        btnChooseGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isReadStorageAllowed()) {
                        galleryIntent();
                    } else {
                        requestStoragePermission();
                    }
                } else {
                    galleryIntent();
                }

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                browseImageDilog.cancel();

            }
        });


    }

    /**
     * Dismisses the chooser, creates the crop and icon folders under external storage, and points
     * the camera at a new random-named .png file in the icon folder. mImageUri is kept in a field
     * because the camera result in onActivityResult carries no reference to it.
     */
    private void cameraIntent() {
        browseImageDilog.dismiss();
        File externalFile = Environment.getExternalStorageDirectory();

        mCropIconDir = new File(externalFile, "/image" + "/crop");
        if (!mCropIconDir.exists()) {
            mCropIconDir.mkdirs();
        }

        mIconDir = new File(externalFile, "/image" + "/icon");
        if (!mIconDir.exists()) {
            mIconDir.mkdirs();
        }

        if (mIconDir != null) {
            fileName = UUID.randomUUID().toString() + ".png";
        }
        mFile = new File(mIconDir, fileName);

        // From API 24, a file uri handed to another app throws FileUriExposedException. So a
        // FileProvider content uri with a read grant is used there, and earlier versions use the
        // plain file uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mImageUri = FileProvider.getUriForFile(this, "com.mivemex.emenuliveorders", mFile);
        } else {
            mImageUri = Uri.fromFile(mFile);
        }

        Intent intentCamera = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intentCamera, TAKEPHOTOREQUESTCODE);


    }

    /**
     * Closes the chooser and starts the Crop library's image picker, whose result returns with
     * Crop.REQUEST_PICK.
     */
    private void galleryIntent() {
        browseImageDilog.dismiss();
        Crop.pickImage(this);
    }

    /**
     * Three flows meet here. The camera result goes to captureCrop with the saved mImageUri, a
     * gallery pick starts a crop, and the crop result is read by handleCrop, whose IOException
     * from decoding is reported.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKEPHOTOREQUESTCODE) {
            captureCrop(mImageUri);
        } else if (requestCode == Crop.REQUEST_PICK) {
            // Data is only used on RESULT_OK, so a cancelled pick starts no crop.
            if (resultCode == RESULT_OK) {
                beginCrop(data.getData());
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            try {
                handleCrop(resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
                ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "EditPromoCodeActivity", e.toString(), "onActivityResult");
            }
        }
    }

    /**
     * Crops the camera photo into the cache file "cropped". Every crop reuses the same
     * destination, so a new crop replaces the previous file. imageFilePath is recorded for the
     * label name that handleCrop builds.
     */
    private void captureCrop(Uri source) {
        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File imageFile = new File(imageFilePath, "promocode.jpg");
        Uri filepath = Uri.fromFile(new File(imageFile.getPath()));

        uriImage = Uri.fromFile(imageFile).toString().trim();
        Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
        new Crop(source).output(destination).start(this);
    }

    /**
     * Same as captureCrop, for a uri chosen in the gallery.
     */
    private void beginCrop(Uri source) {
        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File imageFile = new File(imageFilePath, "promocode.jpg");
        Uri filepath = Uri.fromFile(new File(imageFile.getPath()));
        uriImage = Uri.fromFile(imageFile).toString().trim();
        Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
        new Crop(source).output(destination).start(this);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled crop leaves the previous image and promocodeImage
     * as they were. The bitmap is decoded from the crop output, the counter advances, and the
     * label shows a generated name before the upload starts.
     */
    private void handleCrop(int resultCode, Intent result) throws IOException {
        if (resultCode == RESULT_OK) {


            Uri imgUri = Crop.getOutput(result);
            capturePicBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);

            if (capturePicBitmap != null) {

                finalBitmap = capturePicBitmap;

                Log.d("finalBitmap", finalBitmap.toString());

                imageCounter = imageCounter + 1;
                // The path only names the label. lastIndexOf("/") strips the folder, so after two
                // crops the label reads promocode2.jpg.
                String filestr = new File(imageFilePath, "promocode" + imageCounter + ".jpg").toString();
                int idx = filestr.lastIndexOf("/");
                imageName = filestr.substring(idx + 1);
                textViewPromoCodeImageName.setText(imageName);

                if (finalBitmap != null) {
                    NewuploadImageFormServer();
                }
            }
        }
    }

    // promo code type outlet or item
    private void setPromoCodeType() {
        spinner_Promotype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                PromoCodeTypePosition = position;

                TextView textView = (TextView) view;


                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

                ((TextView) parent.getChildAt(0)).setTextSize(12);

                // Position 0, the outlet entry, sets PromoCodeType 1 and hides the item list.
                // Position 1, the item entry, sets 2 and shows it.
                if (position == 0) {
                    list_layout.setVisibility(View.GONE);
                    PromoCodeType = 1;
                } else {
                    PromoCodeType = 2;
                    list_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Creating adapter for spinner


        stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, promocodetypeArrayList);

        // Drop down layout style - list view with radio button
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spinner_Promotype.setAdapter(stringArrayAdapter);
    }

    // discount amount list for the selected tax type

    private void setPDiscountAmout() {
        // Attaches the position listener again and swaps in the list for discountTaxType. A value
        // of 2 shows the c list, from 49 to 399, and any other value shows the p list, from 10 to
        // 50. pDiscounArrayAdapter is kept in a field so the load can look up a stored amount with
        // getPosition.
        spinner_discount_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                pDiscountPosition = position;

                TextView textView = (TextView) view;


                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

                ((TextView) parent.getChildAt(0)).setTextSize(12);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Creating adapter for spinner


        if (discountTaxType == 2) {

            pDiscounArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cDiscountArrayList);

            // Drop down layout style - list view with radio button
            pDiscounArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_discount_amount.setAdapter(pDiscounArrayAdapter);

        } else {
            pDiscounArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pDiscountArrayList);

            // Drop down layout style - list view with radio button
            pDiscounArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_discount_amount.setAdapter(pDiscounArrayAdapter);

        }

    }

    // cashback amount list for the selected tax type

    private void setCDiscountAmout() {
        // Cashback counterpart: cashBackTaxType 2 shows the c list and any other value shows the p
        // list. The adapter stays in pCashbackArrayAdapter for the load's lookup.
        spinner_cashback_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                pCashbackPosition = position;

                TextView textView = (TextView) view;


                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

                ((TextView) parent.getChildAt(0)).setTextSize(12);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Creating adapter for spinner


        if (cashBackTaxType == 2) {

            pCashbackArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cCashbackArrayList);

            // Drop down layout style - list view with radio button
            pCashbackArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_cashback_amount.setAdapter(pCashbackArrayAdapter);

        } else {
            pCashbackArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pCashbackArrayList);

            // Drop down layout style - list view with radio button
            pCashbackArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_cashback_amount.setAdapter(pCashbackArrayAdapter);

        }

    }

    // camera and write storage persmission
    private boolean checkAndRequestPermissions() {
        // Collects write storage, camera and read storage permissions that are not granted and
        // requests them together under REQUEST_ID_MULTIPLE_PERMISSIONS. It returns true only when
        // none is outstanding. False means the system dialog is up and the camera starts later
        // from onRequestPermissionsResult.
        int camPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();


        if (WriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // The map starts with camera and write storage marked as granted and is then
                // overwritten with the actual results. So a permission already granted, and
                // therefore absent from this request, still counts as granted. Read storage is not
                // part of the test.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    // The length check skips an interrupted request, which delivers empty arrays.
                    // The loop pairs each permission name with its result by index.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        cameraIntent();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showDialogOK("Camera and Storage  Services Permission required for this app", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        checkAndRequestPermissions();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;


            case STORAGE_PERMISSION_CODE: {
                // For the gallery, only the first result decides. A grant opens the picker, and a
                // denial is only logged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryIntent();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
            }
            break;
        }
    }

    /**
     * Both buttons share okListener, and the listener tells them apart by its which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }


    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Requests read storage under STORAGE_PERMISSION_CODE. On a grant, onRequestPermissionsResult
     * opens the gallery.
     */
    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }


    // upload image from server
    public void uploadImageFormServer() {
        // Volley upload. It encodes finalBitmap as PNG, where the quality argument has no effect
        // because PNG is lossless. It uses Base64.DEFAULT, which wraps lines, and posts the result
        // as dataURL with fixed height and width. On success the server's result string becomes
        // promocodeImage.
        displayCustomProgress();
        String urlUploadPhoto = UtilityClass.host + UtilityClass.port + "/menuitems/upload/dataURL";

        // image bitmap convert by base 64
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        String imageBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);


        JSONObject jsonObjectDataUrl = new JSONObject();
        try {
            jsonObjectDataUrl.put("dataURL", imageBase64);
            jsonObjectDataUrl.put("height", 792);
            jsonObjectDataUrl.put("width", 1408);
        } catch (Exception e) {
            Log.d("PhotoUpload", e.toString());

            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "EditPromoCodeActivity", e.toString(), "uploadImageFromServer");
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urlUploadPhoto, jsonObjectDataUrl,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissCustomProgress();

                        try {


                            promocodeImage = response.getString("result");
                            Log.d("PhotoUploadSuccess", promocodeImage);
                        } catch (Exception e) {
                            Log.d("PhotoUpload", e.toString());

                            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "EditPromoCodeActivity", e.toString(), "uploadImageFromServer");

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });

        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Upload used by handleCrop. It encodes JPEG at quality 100 as single-line Base64 and sends it
     * as a data URL with the "data:image/jpeg;base64," prefix and fixed size strings. The loader
     * stays up until the answer. A failed or unparsable response leaves promocodeImage unchanged.
     */
    private void NewuploadImageFormServer(){
        displayCustomProgress();
        String imageData = toBase64(finalBitmap);
        Log.d("imageData",imageData);

        RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).dataURLUpload("data:image/jpeg;base64,"+imageData,"320","640").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissCustomProgress();
                try {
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

    // start and end date
    public void showstartDatePicker() {

        // Opens on the last picked start date. The floor is now minus one second, so today stays
        // selectable and earlier days are blocked.
        DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarStratDate.set(Calendar.YEAR, year);
                myCalendarStratDate.set(Calendar.MONTH, monthOfYear);
                myCalendarStratDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateStartDate();
            }

        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(EditPromoCodeActivity.this, myDateListener, myCalendarStratDate
                .get(Calendar.YEAR), myCalendarStratDate.get(Calendar.MONTH),
                myCalendarStratDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        // Show
        datePickerDialog.show();
    }


    /**
     * Same floor as the start picker, but not linked to the start date. Start-before-end ordering
     * is checked only by dateValidation at submit.
     */
    public void showEndDatePicker() {

        DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarEndDate.set(Calendar.YEAR, year);
                myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
                myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate();
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(EditPromoCodeActivity.this, myDateListener, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        // Show
        datePickerDialog.show();
    }

    /**
     * NO_WRAP keeps the output on one line, which a data URL needs. JPEG drops any alpha channel
     * from the bitmap.
     */
    public String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] imageByte = stream.toByteArray();
        return Base64.encodeToString(imageByte, Base64.NO_WRAP);
    }

    /**
     * Called by PromoCodeItemAdapter with a row index into categoryArrayList, and flips that
     * category's parent flag. The index lines up because setDataAdapter builds the adapter on this
     * same list.
     */
    @Override
    public void PromoCodeItemclick(int position) {
        if (categoryArrayList.get(position).isParentItem()) {
            categoryArrayList.get(position).setParentItem(false);
        } else {
            categoryArrayList.get(position).setParentItem(true);
        }
    }

    /**
     * Replaces the item selection with the adapter's list. The field gets a new ArrayList, so it
     * no longer refers to the list shared with NewCreatePromoCodeActivity.ItesstringArrayList1 in
     * onCreate, and the update sends this copy. The label shows the list's toString, for example
     * [12, 15].
     */
    @Override
    public void childPromoCode(ArrayList<String> longArrayList) {
        ItesstringArrayList= new ArrayList<>();
        ItesstringArrayList .addAll(longArrayList);
        Log.d("longArrayList",longArrayList.toString());

        textViewItemName.setText(longArrayList.toString());

    }

    // get all category branches
    public void getAllCategory(String id) {
        // Chooses the endpoint by UtilityClass.subAdminId, which must be non-null. "0" uses the
        // admin call with userId, and any other value uses the sub-admin call with subAdminId and
        // userId. Both replace categoryArrayList with a fresh list and rebuild the item adapter.
        // Parse errors are swallowed, leaving the previous list and adapter in place. The Log
        // lines only print the matching URL.
        Log.d("Branchid", id);
        Log.d("urlurl", "");
        if (UtilityClass.subAdminId.equals("0")) {
            Log.d("urlurl", UtilityClass.host + UtilityClass.port + "/kitchens/menu/category?current=true&user_type=" + UtilityClass.userType+"&user_id=" + UtilityClass.userId+"&area_id=" + (id));
            RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).getMenuCategoryAdmin(UtilityClass.userType,UtilityClass.userId,(id)).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {

                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        categoryArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("id");
                            String categoryname = jsonObject.getString("category_name");
                            String isShopDisable = jsonObject.getString("isShopDisable");
                            String menuitems = jsonObject.getString("menuitems");
                            String menuitems_count = jsonObject.getString("menuitemscount");
                            categoryArrayList.add(new CategoryModel(Id, categoryname, menuitems, isShopDisable, menuitems_count));
                        }
                        setDataAdapter();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    dismissCustomProgress();
                    Log.d("error is", "error is  " + call.toString());
                }
            });
        } else {
            Log.d("urlurl", UtilityClass.host + UtilityClass.port + "/kitchens/menu/category?current=true&user_type=" + UtilityClass.userType+"&user_id=" + UtilityClass.subAdminId+"&id=" +UtilityClass.userId+"&area_id=" + (id));

            RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).getMenuCategorySubAdmin(UtilityClass.userType,UtilityClass.subAdminId, UtilityClass.userId, (id)).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        categoryArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("id");
                            String categoryname = jsonObject.getString("category_name");
                            String isShopDisable = jsonObject.getString("isShopDisable");
                            String menuitems = jsonObject.getString("menuitems");
                            String menuitems_count = jsonObject.getString("menuitemscount");
                            categoryArrayList.add(new CategoryModel(Id, categoryname, menuitems, isShopDisable, menuitems_count));
                        }
                        setDataAdapter();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    dismissCustomProgress();
                    Log.d("error is", "error is  " + call.toString());
                }
            });
        }
    }

    /**
     * Builds a new adapter per load from the current categoryArrayList, with this activity as the
     * PromoCodeItemChecked callback. The layout manager is set only when the recycler was found in
     * the layout.
     */
    private void setDataAdapter() {
        promoCodeItemAdapter = new PromoCodeItemAdapter( this, mContext, categoryArrayList);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        if (recycler_view_items != null) {
            recycler_view_items.setAdapter(promoCodeItemAdapter);
            recycler_view_items.setLayoutManager(recyclerViewLayoutManager);
        }

    }

    /**
     * Formats myCalendar twice. serverDate uses the API pattern for activeDeactiveStatus, and the
     * field text uses dd/MM/yyyy.
     */
    private void updateLabel() {

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


        SimpleDateFormat dateFormatterMainApi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
         serverDate = dateFormatterMainApi.format(myCalendar.getTime());

        editTextchnagePromoCodeDate.setText(dateFormatter.format(myCalendar.getTime()));
    }

    /**
     * Posts a create request off the main thread. Category ids from the static
     * KitchenMenuCategoryAdapter.selectedStrings go into assignProCode, and the form fields go
     * into one JSON body. doInBackground returns an empty string as the failure signal, whether
     * the POST returned null or threw.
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
        protected String doInBackground(Void... voids) {
            for (int i = 0; i < KitchenMenuCategoryAdapter.selectedStrings.size(); i++) {
                try {
                    promocodeCategoryId.put(KitchenMenuCategoryAdapter.selectedStrings.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            JSONObject jsonObject = new JSONObject();

            try {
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

                // A non-null result is passed through as the success value for onPostExecute.
                result = SimpleUtility.POST(url, jsonObject);
                if (result != null) {
                    return result;
                }

            } catch (Exception e) {
            }
            return "";
        }

        /**
         * Runs on the main thread. On success, the "call.promocodecreate.action" broadcast is
         * posted 300 ms later, while finish() runs at once.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissCustomProgress();
            if (s.equals("")) {
                Toast.makeText(EditPromoCodeActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(EditPromoCodeActivity.this, "Promo code create successfully ", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendBroadcast(new Intent("call.promocodecreate.action"));

                    }
                }, 300);
                finish();
            }
        }
    }


    /**
     * Shows the loader and sends the parameter. A non-2xx response shows the error toast and keeps
     * the form. On success, the "call.promocode.action" broadcast lets listening screens refresh
     * before this one finishes. A network failure only logs, leaving the form open.
     */
    private void UpdatePromocode(UpdatePromoCodeParameter createPromoCodePOJO) {
        displayCustomProgress();
        RetrofitInstance.getRetrofitInstance().create(ApiInterface.class).UpdatePromocode(createPromoCodePOJO).enqueue(new Callback<UpdatePromoCodeResponse>() {
            @Override
            public void onResponse(Call<UpdatePromoCodeResponse> call, Response<UpdatePromoCodeResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        dismissCustomProgress();
                        Toast.makeText(EditPromoCodeActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(EditPromoCodeActivity.this,"Update successfully",Toast.LENGTH_SHORT).show();
                    dismissCustomProgress();
                    sendBroadcast(new Intent("call.promocode.action"));
                    finish();

                } catch (Exception e) {
                    Log.d("aa", "11111111111" + e);

                    dismissCustomProgress();
                }
            }

            @Override
            public void onFailure(Call<UpdatePromoCodeResponse> call, Throwable t) {
                dismissCustomProgress();
                Log.e("Failure ", "..." + call.toString());
                Log.e("Failure ", "..." + t.toString());
            }
        });


    }

    // change active deactive Status
    public void activeDeactiveStatus() {
        // Sends a PUT with id and serverDate as endDate; serverDate is the date picked in
        // editTextchnagePromoCodeDate. Status is compared as the text "200", and Message is shown
        // either way. serverDate is null until a date is picked, and JSONObject.put with a null
        // value removes the key instead of storing it.
        displayCustomProgress();

        String urlactiveStatus = UtilityClass.host + UtilityClass.port + "/promocodes/find?current=true&user_id=" + UtilityClass.userId + "&user_type=" + UtilityClass.userType;

        JSONObject jsonObjectStatus = new JSONObject();

        try {
            jsonObjectStatus.put("id", promoCodeId);
            jsonObjectStatus.put("endDate", serverDate);

        } catch (Exception e) {

        }


        JsonObjectRequest requestStatus = new JsonObjectRequest(Request.Method.PUT, urlactiveStatus, jsonObjectStatus, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissCustomProgress();
                try {

                    String status = response.getString("Status");
                    String message = response.getString("Message");

                    if (status.equals("200")) {

                        Toast.makeText(EditPromoCodeActivity.this, message, Toast.LENGTH_SHORT).show();

                        sendBroadcast(new Intent("call.promocode.action"));
                        finish();
                    } else {

                        Toast.makeText(EditPromoCodeActivity.this, message, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });

        Volley.newRequestQueue(this).add(requestStatus);

    }

    //loader
    private void displayCustomProgress() {
        // Each call builds and shows a new dialog that cannot be cancelled, and overwrites
        // customProgress. So dismissCustomProgress closes only the most recent dialog, and each
        // display must be matched by a dismiss before the next display. Ion plays the loader gif
        // from the drawable through an android.resource uri.
        customProgress = new Dialog(this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName=getPackageName();
        Ion.with(img).animateGif(AnimateGifMode.ANIMATE).load("android.resource://"+PackageName+"/" + R.drawable.loader).withBitmapInfo();

        customProgress.setCancelable(false);
        customProgress.show();

    }

    /**
     * Balances the registerReceiver call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissCustomProgress() {
        // The null check covers a dismiss that arrives before any display, as in callbacks of
        // requests that did not show the loader themselves.
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

}
