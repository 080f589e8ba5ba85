/*
 * Collects a promo code definition for one kitchen and the menu categories ticked in a list,
 * uploads a cropped image, then posts the promo code and closes. onCreate loads the kitchens into
 * a spinner, and picking a real kitchen copies its details into kitchenData and loads that
 * kitchen's categories. The image comes from the camera or the gallery, goes through a crop screen
 * via onActivityResult, and ends up in finalBitmap. Submitting validates the form and uploads
 * finalBitmap with Volley. Only when the server answers with a result value does
 * CreatePromoCodeTask post everything on a background thread, broadcast an update action and
 * finish. Form values pass between these steps through shared instance fields rather than
 * parameters, so each step reads what earlier callbacks stored.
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

import androidx.annotation.IdRes;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.adapters.KitchenListAdpter;
import com.mivemex.emenuliveorders.adapters.KitchenMenuCategoryAdapter;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.models.KitchenListModel;
import com.mivemex.emenuliveorders.models.KitchenMenuItemCategoryModel;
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

public class CreatePromoCodeActivity extends AppCompatActivity {

    Context mContext = this;
    AQuery aq;
    Dialog customProgress;
    /**
     * Listens for connectivity broadcasts from onCreate until onDestroy. The register and
     * unregister calls must stay paired, because unregistering a receiver that was never
     * registered throws.
     */
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Details of the kitchen picked in the spinner, copied from its KitchenListModel in
     * onItemSelected and repacked into kitchenData. kitchenId is also read by the submit check and
     * becomes "0" while the placeholder row is selected.
     */
    String kitchenId, kitchenStartTime, kitchenEndTime, klunchStartTime, klunchEndTime, kdinnerStartTime, kdinnerEndTime, kdescription, kownedBy, kuserTd, ktax, kisTopRated, minimum_cart_amount, minimum_cart_fee, isSameMenus;
    String kname;
    /**
     * Spinner rows: index 0 is the placeholder with id "0", and the server's kitchens follow in
     * response order once getKitchenName succeeds.
     */
    ArrayList<KitchenListModel> arrayListKitchenName;
    KitchenListAdpter kitchenListAdpter;
    KitchenMenuCategoryAdapter kitchenMenuCategoryAdapter;
    ArrayList<KitchenMenuItemCategoryModel> kitchenMenuItemCategoryModelArrayList;
    String kid;
    /**
     * JSON copy of the selected kitchen, rebuilt on each real selection and sent whole as
     * kitchen_id by CreatePromoCodeTask.
     */
    JSONObject kitchenData;
    String PackageName;
    /**
     * External storage root, set by captureCrop or beginCrop. handleCrop only uses it to build the
     * image label shown to the user.
     */
    String imageFilePath;
    /**
     * Request code matched in onActivityResult for the camera capture. onActivityResult tests it
     * before the crop library's codes, so it must differ from Crop.REQUEST_PICK and
     * Crop.REQUEST_CROP.
     */
    public static final int TAKEPHOTOREQUESTCODE = 8007;
    public static final int STORAGE_PERMISSION_CODE = 23;

    /**
     * File URI the camera writes its photo to. cameraIntent sets it and onActivityResult hands it
     * to captureCrop as the crop source, so it must still hold that value when the camera returns.
     */
    private Uri mImageUri;
    String fileName;
    private File mIconDir, mFile, mCropIconDir;
    String uriImage;
    Bitmap capturePicBitmap;
    /**
     * Cropped image that will be uploaded. Submit refuses to go on while it is null, and each
     * successful crop replaces it.
     */
    Bitmap finalBitmap;
    ImageView imgView = null;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    Spinner spinnerKitchenList;
    EditText editTextPromoCodeName, editTextPromoCodeDiscountValue, editTextPromoCodeCashBackValue, editTextPromoCodeTitle, editTextPromoCodeDescription, editTextPromoCodeMinAppliAmount, editTextPromoCodeStartDate, editTextPromoCodeEndDate, editTextPromoCodeStartTime, editTextPromoCodeEndTime;
    CheckBox checkBoxIsDiscount, checkBoxIsCashBack, checkBoxNotifyPromocodeUser;
    RadioGroup radioGroupDiscount, radioGroupCashBack;
    RadioButton radioButtonDiscountPercent, radioButtonDiscountDoller, radioButtonCashBackPercent, radioButtonCashBackDoller;
    CardView cardViewCreatePromoCode, cardViewBrowseImage, cardViewBack;
    TextView textViewPromoCodeImageName;
    LinearLayout linearLayoutDiscount, linearLayoutCashBack,linearLayoutList;
    Dialog browseImageDilog;
    RecyclerView dilogRecyclerViewKitchenCategoryList;
    RelativeLayout relativeLayoutBack;

    /**
     * Form values captured on submit, with the two date strings written by the pickers.
     * CreatePromoCodeTask reads them from here on its worker thread instead of reading the views.
     */
    String promocodeName, discountvalue, cashbackValue, promocodeTitle, promocodeDescription, promocodeMinApplyAmount, startDate, endDate, promocodeStartTime, promocodeEndTime, promocodeImage;
    String[] promoCode;
    /**
     * Only year, month and day are ever set on these. Their time of day therefore stays at the
     * moment the activity was created, and that time appears in the ISO-style startDate and
     * endDate strings.
     */
    Calendar myCalendarStratDate = Calendar.getInstance();
    Calendar myCalendarEndDate = Calendar.getInstance();
    TimePickerDialog startTimePicker, endTimePicker;
    String imageName;
    int angleCrop =0;
    /**
     * Mirrors of the three checkboxes, kept in step by their listeners and sent as is_discount,
     * is_cashback and is_notify.
     */
    Boolean isDiscount =false, isCashBack =false, isPromoCodeNotify =false;
    /**
     * Each tax type is 0 until a radio button is clicked, 1 after the "doller" button and 2 after
     * the "percent" button. imageCount numbers the label shown after each successful crop.
     */
    int discountTaxType =0, cashBackTaxType =0, imageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_promocode);
        IntentFilter filter=new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(networkChangeReceiver,filter);

        spinnerKitchenList = (Spinner) findViewById(R.id.spinner_kitchen_list);
        editTextPromoCodeName = (EditText) findViewById(R.id.edittext_promo_code_name);
        editTextPromoCodeDiscountValue = (EditText) findViewById(R.id.edittext_discount_amount);
        editTextPromoCodeCashBackValue = (EditText) findViewById(R.id.edittext_cashback_amount);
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
        radioGroupDiscount = (RadioGroup) findViewById(R.id.radioGroup_discount);
        radioGroupCashBack = (RadioGroup) findViewById(R.id.radioGroup_cashback);
        radioButtonDiscountPercent = (RadioButton) findViewById(R.id.radiobutton_discount_percent);
        radioButtonDiscountDoller = (RadioButton) findViewById(R.id.radiobutton_discount_doller);
        radioButtonCashBackPercent = (RadioButton) findViewById(R.id.radiobutton_cashback_percent);
        radioButtonCashBackDoller = (RadioButton) findViewById(R.id.radiobutton_cashback_doller);
        cardViewCreatePromoCode = (CardView) findViewById(R.id.cardView_genrate_promocode);
        cardViewBrowseImage = (CardView) findViewById(R.id.cardView_browse_image);
        cardViewBack = (CardView) findViewById(R.id.cardView_back);
        textViewPromoCodeImageName = (TextView) findViewById(R.id.textView_promo_code_image_name);
        linearLayoutDiscount = (LinearLayout) findViewById(R.id.linearlayout_discount);
        linearLayoutCashBack = (LinearLayout) findViewById(R.id.linearlayout_cashback);
        dilogRecyclerViewKitchenCategoryList = (RecyclerView) findViewById(R.id.dilog_recycleview_kitchen_category_list);
        linearLayoutList = (LinearLayout) findViewById(R.id.list_layout);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.back_relative_layout);

        arrayListKitchenName = new ArrayList<>();
        kitchenMenuItemCategoryModelArrayList= new ArrayList<>();
        // The placeholder is added before the network call so it stays at index 0. The spinner
        // listener treats its id "0" as no kitchen chosen.
        arrayListKitchenName.add(new KitchenListModel("0", "Select Kitchen"));


        // The category RecyclerView gets its layout manager now. Its adapter is only set once a
        // kitchen's categories arrive.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        dilogRecyclerViewKitchenCategoryList.setLayoutManager(layoutManager);
        dilogRecyclerViewKitchenCategoryList.setItemAnimator(new DefaultItemAnimator());

        // Starts the kitchen request behind a progress dialog. It also builds the image dialog
        // once, so later taps on the browse card only need to show it.
        getKitchenName();
        initDialogForBrowseImage();

        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // Both date strings start at the current moment. The fields hold the ISO-style form sent
        // to the server, and the text boxes show the day/month/year form to the user.
        SimpleDateFormat updateDate= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        endDate =updateDate.format(c);
        startDate =updateDate.format(c);
        String formattedDate = df.format(c);
        editTextPromoCodeStartDate.setText(formattedDate);
        editTextPromoCodeEndDate.setText(formattedDate);

        // Both times start as the current 24-hour hours:minutes. Submit rereads the text boxes, so
        // these field values are replaced at that point.
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        editTextPromoCodeStartTime.setText(currentTime);
        editTextPromoCodeEndTime.setText(currentTime);
        promocodeStartTime = currentTime;
        promocodeEndTime = currentTime;

        // These locals shadow the startDate and endDate fields for the rest of onCreate. The
        // picker code below therefore passes listeners, while updateStartDate and updateEndDate
        // write the field strings.
        final DatePickerDialog.OnDateSetListener startDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarStratDate.set(Calendar.YEAR, year);
                myCalendarStratDate.set(Calendar.MONTH, monthOfYear);
                myCalendarStratDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateStartDate();
            }

        };
        final DatePickerDialog.OnDateSetListener endDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarEndDate.set(Calendar.YEAR, year);
                myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
                myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate();
            }

        };



        // Runs on each selection change. Choosing the placeholder only hides the category list:
        // kid and kitchenData keep the previous kitchen, but kitchenId becomes "0", which the
        // submit check rejects.
        spinnerKitchenList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // The spinner position indexes arrayListKitchenName directly, because the adapter
                // was built on that same list.
                kitchenId =arrayListKitchenName.get(position).getId();
                if(kitchenId.equals("0")){
                    linearLayoutList.setVisibility(View.GONE);
                }else {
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
                    minimum_cart_amount = arrayListKitchenName.get(position).getMinimum_cart_amount();
                    minimum_cart_fee = arrayListKitchenName.get(position).getMinimum_cart_fee();
                    isSameMenus = arrayListKitchenName.get(position).getIsSameMenus();
                    try {
                        // A fresh object on each selection, so keys from a previous kitchen never
                        // linger. A failure here is reported rather than shown to the user.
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
                        ExceptionHandling.sendException(mContext,DateFormatUtil.getCurrentDate(mContext) ,"CreatePromoCodeActivity", e.toString(), "OnCreate");
                    }

                    // The list is made visible before the categories arrive, so it can briefly
                    // show nothing or old rows.
                    linearLayoutList.setVisibility(View.VISIBLE);
                    // Reloads the category list for this kitchen. getKitchenCategoryList clears
                    // the previous kitchen's rows first.
                    getKitchenCategoryList(kitchenId);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggling hides or shows the amount row but does not clear its text, so a hidden amount
        // is still read on submit.
        checkBoxIsDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    linearLayoutDiscount.setVisibility(View.VISIBLE);
                    isDiscount =true;
                }else {
                    linearLayoutDiscount.setVisibility(View.GONE);
                    isDiscount =false;
                }

            }
        });
        checkBoxIsCashBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    linearLayoutCashBack.setVisibility(View.VISIBLE);
                    isCashBack =true;

                }else {
                    linearLayoutCashBack.setVisibility(View.GONE);
                    isCashBack =false;
                }

            }
        });
        // This only sets the value. Unchecking the discount box does not reset it.
        radioGroupDiscount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_discount_doller:
                        discountTaxType =1;
                        break;

                    case R.id.radiobutton_discount_percent:
                        discountTaxType = 2;
                        break;
                }
            }
        });
        radioGroupCashBack.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton_cashback_doller:
                        cashBackTaxType =1;
                        break;

                    case R.id.radiobutton_cashback_percent:
                        cashBackTaxType = 2;
                        break;
                }
            }
        });
        checkBoxNotifyPromocodeUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isPromoCodeNotify =true;
                }else {
                    isPromoCodeNotify =false;
                }

            }
        });
        // The focus listener and the click listener both open the same picker. The focus listener
        // covers the tap that moves focus into the field, and the click listener covers later taps
        // while the field already has focus. The picker opens at the last chosen date.
        editTextPromoCodeStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    new DatePickerDialog(CreatePromoCodeActivity.this, startDate, myCalendarStratDate
                            .get(Calendar.YEAR), myCalendarStratDate.get(Calendar.MONTH),
                            myCalendarStratDate.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });

        editTextPromoCodeStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CreatePromoCodeActivity.this, startDate, myCalendarStratDate
                        .get(Calendar.YEAR), myCalendarStratDate.get(Calendar.MONTH),
                        myCalendarStratDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        editTextPromoCodeEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    new DatePickerDialog(CreatePromoCodeActivity.this, endDate, myCalendarEndDate
                            .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                            myCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
                }

            }
        });
        editTextPromoCodeEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CreatePromoCodeActivity.this, endDate, myCalendarEndDate
                        .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                        myCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // This time picker opens at the current time, not the last chosen one, with a 12-hour face
        // because the last argument is false.
        editTextPromoCodeStartTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    startTimePicker = new TimePickerDialog(CreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // onTimeSet delivers the hour as 0–23 whatever the face shows, and
                            // both ints are joined as written; for example, 14 and 5 give "14:5".
                            editTextPromoCodeStartTime.setText( selectedHour + ":" + selectedMinute);
                        }
                    }, hour, minute, false);
                    startTimePicker.show();
                }

            }
        });
        editTextPromoCodeStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                startTimePicker = new TimePickerDialog(CreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        editTextPromoCodeStartTime.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, false);
                startTimePicker.show();
            }
        });

        editTextPromoCodeEndTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    endTimePicker = new TimePickerDialog(CreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            editTextPromoCodeEndTime.setText( selectedHour + ":" + selectedMinute);
                        }
                    }, hour, minute, false);
                    endTimePicker.show();
                }

            }
        });
        editTextPromoCodeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                endTimePicker = new TimePickerDialog(CreatePromoCodeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        editTextPromoCodeEndTime.setText( selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, false);
                endTimePicker.show();
            }
        });

        // Shows the dialog built once in initDialogForBrowseImage.
        cardViewBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseImageDilog.show();
            }
        });

        // The checks run in this order: a real kitchen, at least one selected category, and a
        // name. Then either both amount boxes are off or at least one amount is typed. Last come
        // title, description, minimum amount and a cropped image. The first failing check shows
        // its toast and stops. Passing them all starts uploadImageFormServer, which chains on to
        // CreatePromoCodeTask.
        cardViewCreatePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text boxes into fields that CreatePromoCodeTask reads later. The
                // dates are not reread here because the pickers already wrote them.
                promocodeName = editTextPromoCodeName.getText().toString();
                discountvalue = editTextPromoCodeDiscountValue.getText().toString();
                cashbackValue = editTextPromoCodeCashBackValue.getText().toString();
                promocodeTitle = editTextPromoCodeTitle.getText().toString();
                promocodeDescription = editTextPromoCodeDescription.getText().toString();
                promocodeMinApplyAmount = editTextPromoCodeMinAppliAmount.getText().toString();
                promocodeStartTime = editTextPromoCodeStartTime.getText().toString();
                promocodeEndTime = editTextPromoCodeEndTime.getText().toString();

                // kitchenId stays null until the kitchen list has loaded
                if (kitchenId != null && !kitchenId.equals("0")) {

                        // selectedStrings is a static list on KitchenMenuCategoryAdapter, shared
                        // with the adapter instance. Its entries become assignProCode in the
                        // request.
                        if (KitchenMenuCategoryAdapter.selectedStrings.size() > 0) {
                            if (!promocodeName.equals("")) {
                                // With neither box ticked, no amount is needed. The else branch
                                // requires an amount and then repeats the same remaining checks.
                                if (!checkBoxIsDiscount.isChecked() && !checkBoxIsCashBack.isChecked()) {
                                    if (!promocodeTitle.equals("")) {
                                        if (!promocodeDescription.equals("")) {
                                            if (!promocodeMinApplyAmount.equals("")) {
                                                // The image must exist before upload, and the promo
                                                // code itself is only posted after the upload
                                                // answers.
                                                if(finalBitmap != null){
                                                    uploadImageFormServer();
                                                }else {
                                                    Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_browse_image), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_promo_code_minimum_value), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_promo_code_description), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_promo_code_title), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Only one of the two amounts is required, even if both boxes
                                    // are ticked. For example, discount ticked with "10" and cash
                                    // back ticked but empty passes this check.
                                    if (discountvalue.equals("") && cashbackValue.equals(""))
                                        Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_discount_or_cashback_amount), Toast.LENGTH_SHORT).show();
                                    else {
                                        if (!promocodeTitle.equals("")) {
                                            if (!promocodeDescription.equals("")) {
                                                if (!promocodeMinApplyAmount.equals("")) {
                                                    if(finalBitmap != null){
                                                        uploadImageFormServer();
                                                    }else {
                                                        Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_browse_image), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_promo_code_minimum_value), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_promo_code_description), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_promo_code_title), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_enter_promo_code_name), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_select_kitchen_item_category), Toast.LENGTH_SHORT).show();
                        }



                } else {
                    Toast.makeText(CreatePromoCodeActivity.this, getResources().getString(R.string.please_select_kitchen_category_first), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Called by the start-date listener. It writes the ISO-style field for the server and the
     * day/month/year text for the user from the same Calendar.
     */
    private void updateStartDate() {
        String dateFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);

        SimpleDateFormat updateDate= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        startDate =updateDate.format(myCalendarStratDate.getTime());
        editTextPromoCodeStartDate.setText(sdf.format(myCalendarStratDate.getTime()));
    }

    /**
     * End-date counterpart of updateStartDate, fed by myCalendarEndDate.
     */
    private void updateEndDate() {
        String dateFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);

        SimpleDateFormat updateDate= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        endDate =updateDate.format(myCalendarEndDate.getTime());
        editTextPromoCodeEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
    }

    /**
     * Fetches the kitchens, appends them after the placeholder and installs the spinner adapter.
     * Any missing key makes getString throw, which aborts the whole parse, so no adapter is set
     * and the spinner shows nothing.
     */
    public void getKitchenName() {
        displayCustomProgress();
        // The query reads the static host, port, user id and user type from UtilityClass at call
        // time.
        final String url = (UtilityClass.host + UtilityClass.port + "/kitchens?placeId=true&user_id="+UtilityClass.userId+"&user_type="+UtilityClass.userType);
        StringRequest kitchenNameReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("response is", "response is  " + response);
                        // The progress dialog closes before parsing, so a parse failure leaves no
                        // dialog open.
                        dismissCustomProgress();

                        try {
                            JSONArray kitchenNameArray = new JSONArray(response);

                            for (int i = 0; i < kitchenNameArray.length(); i++) {
                                JSONObject kitchenObject = kitchenNameArray.getJSONObject(i);
                                String kitchenId = kitchenObject.getString("id");
                                String kitchenName = kitchenObject.getString("name");
                                String lunchStartTime = kitchenObject.getString("lunchStartTime");
                                String lunchEndTime = kitchenObject.getString("lunchEndTime");
                                String dinnerStartTime = kitchenObject.getString("dinnerStartTime");
                                String dinnerEndTime = kitchenObject.getString("dinnerEndTime");
                                String description = kitchenObject.getString("description");
                                String ownedBy = kitchenObject.getString("OwnedBy");
                                String kitchenUserId = kitchenObject.getString("user_id");
                                String tax = kitchenObject.getString("tax");
                                String isTopRated = kitchenObject.getString("isTopRated");
                                String kitchenStartTime = kitchenObject.getString("kitchenStartTime");
                                String kitchenEndTime = kitchenObject.getString("kitchenEndTime");
                                String minimum_cart_amount = kitchenObject.getString("minimum_cart_amount");
                                String minimum_cart_fee = kitchenObject.getString("minimum_cart_fee");
                                String isSameMenus = kitchenObject.getString("isSameMenus");

                                // Each kitchen is appended, so the server's entry i sits at
                                // spinner position i+1.
                                arrayListKitchenName.add(new KitchenListModel(kitchenId, kitchenName, lunchStartTime, lunchEndTime, dinnerStartTime, dinnerEndTime, description, ownedBy, kitchenUserId, tax, isTopRated, kitchenStartTime, kitchenEndTime, minimum_cart_amount, minimum_cart_fee, isSameMenus));
                            }

                            // The adapter is set after the loop, so the spinner receives the full
                            // list at once.
                            kitchenListAdpter = new KitchenListAdpter(CreatePromoCodeActivity.this, R.layout.list_item_kitchen_list, R.id.textview_kitchen_name, arrayListKitchenName);
                            spinnerKitchenList.setAdapter(kitchenListAdpter);

                        } catch (Exception e) {
                            // Parse failures are reported through ExceptionHandling; the user sees
                            // no message.
                            ExceptionHandling.sendException(mContext,DateFormatUtil.getCurrentDate(mContext) ,"CreatePromoCodeActivity", e.toString(), "getKitchenName");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only the dialog closes. The spinner gets no adapter, and
                // submit then reports that no kitchen is chosen.
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });
        // Each call creates a new Volley request queue.
        Volley.newRequestQueue(CreatePromoCodeActivity.this).add(kitchenNameReq);
    }
    /**
     * Builds a fresh dialog on each call and stores it in customProgress, so dismissCustomProgress
     * only closes the most recent one.
     */
    private void displayCustomProgress() {
        customProgress = new Dialog(CreatePromoCodeActivity.this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);

        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView loading = (ImageView) customProgress.findViewById(R.id.loading_image);

        PackageName = getPackageName();
        // Ion plays the animated loader drawable from an android.resource URI built from the
        // package name.
        Ion.with(loading)
                .animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://" + PackageName + "/" + R.drawable.loader)
                .withBitmapInfo();

        // Not cancelable, so the user cannot back out while a request runs. For that reason every
        // success and error path in this class calls dismissCustomProgress.
        customProgress.setCancelable(false);
        customProgress.show();
    }

    /**
     * The null check covers calls made before any dialog was shown.
     */
    private void dismissCustomProgress() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }
    /**
     * Loads menu categories for the chosen kitchen into the RecyclerView, with a new
     * KitchenMenuCategoryAdapter each time.
     */
    public void getKitchenCategoryList(String selectedKitchenId) {
        displayCustomProgress();
        // Cleared before the request, so rows from the previously selected kitchen do not mix with
        // the new ones.
        kitchenMenuItemCategoryModelArrayList.clear();
        // The kitchen id is appended as a path segment, not a query parameter.
        final String url = (UtilityClass.host + UtilityClass.port + "/menuitems/getMenuItemCatg/"+ selectedKitchenId );
        StringRequest categoryListReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("response is", "response is  " + response);
                        dismissCustomProgress();


                        try {

                            JSONArray categoryListArray = new JSONArray(response);
                            for(int i=0; i<categoryListArray.length(); i++){
                                JSONObject categoryObject = categoryListArray.getJSONObject(i);
                                String id = categoryObject.getString("id");
                                String meal_id = categoryObject.getString("meal_id");
                                String kitchen_id = categoryObject.getString("kitchen_id");
                                String kitchen_areas_id = categoryObject.getString("kitchen_areas_id");
                                String category_name = categoryObject.getString("category_name");
                                String image = categoryObject.getString("image");
                                String promocode = categoryObject.getString("promocode");
                                categoryObject.getString("order");
                                String isShopDisable = categoryObject.getString("isShopDisable");

                                // Each category must carry a nested promocodes object, and its
                                // promoCode string is stored with the category. A missing or null
                                // object throws and ends the parse, and no new adapter is set.
                                String promocodes = categoryObject.getJSONObject("promocodes").getString("promoCode");

                                kitchenMenuItemCategoryModelArrayList.add(new KitchenMenuItemCategoryModel(id, meal_id, kitchen_id, kitchen_areas_id, category_name, image, promocode, isShopDisable, promocodes));

                            }
                            // A new adapter is built on the refilled list, so the RecyclerView
                            // shows only this kitchen's categories.
                            kitchenMenuCategoryAdapter = new KitchenMenuCategoryAdapter(CreatePromoCodeActivity.this,kitchenMenuItemCategoryModelArrayList);
                            dilogRecyclerViewKitchenCategoryList.setAdapter(kitchenMenuCategoryAdapter);
                            kitchenMenuCategoryAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ExceptionHandling.sendException(mContext,DateFormatUtil.getCurrentDate(mContext) ,"CreatePromoCodeActivity", e.toString(), "getKitchenCategoryList");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });
        Volley.newRequestQueue(this).add(categoryListReq);
    }

    /**
     * Built once from onCreate. Its three controls lead to cameraIntent, galleryIntent or closing
     * the dialog.
     */
    public void initDialogForBrowseImage() {
        browseImageDilog = new Dialog(CreatePromoCodeActivity.this);
        browseImageDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        browseImageDilog.setContentView(R.layout.dialog_browse_image);
        browseImageDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView chooseGallery = (CardView) browseImageDilog.findViewById(R.id.btn_Choose_gallery);
        CardView takePhoto = (CardView) browseImageDilog.findViewById(R.id.btn_take_photo);
        ImageView dClose = (ImageView) browseImageDilog.findViewById(R.id.btn_cancle);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android 6 onward permissions are checked at run time. When some are
                // missing, checkAndRequestPermissions asks for them, and
                // onRequestPermissionsResult opens the camera if they are granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAndRequestPermissions()) {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });

        chooseGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The gallery only needs read access. Once it is granted, the
                    // STORAGE_PERMISSION_CODE branch in onRequestPermissionsResult calls
                    // galleryIntent.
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

        dClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the dialog without choosing an image, leaving any earlier finalBitmap in
                // place.
                browseImageDilog.cancel();

            }
        });

    }
    /**
     * Prepares a unique PNG path under image/icon on external storage and asks a camera app to
     * write the photo there. The URI is kept in mImageUri for onActivityResult.
     */
    private void cameraIntent() {
        browseImageDilog.dismiss();



        File fileLocation = Environment.getExternalStorageDirectory();

        mCropIconDir = new File(fileLocation, "/image" + "/crop");
        if (!mCropIconDir.exists()) mCropIconDir.mkdirs();

        mIconDir = new File(fileLocation, "/image" + "/icon");
        if (!mIconDir.exists()) mIconDir.mkdirs();

        if (mIconDir != null)
            fileName = UUID.randomUUID().toString() + ".png";

        // A random UUID name gives each capture its own file, so earlier photos are not
        // overwritten.
        mFile = new File(mIconDir, fileName);

        // The authority string must match a FileProvider declared in the manifest whose paths
        // cover mIconDir; otherwise getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and above need a content URI
            mImageUri = FileProvider.getUriForFile(
                    this,
                    "com.mivemex.emenuliveorders",
                    mFile);

        } else {
            mImageUri = Uri.fromFile(mFile);
        }


        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // lets the camera app read the content URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to mFile instead of returning a
        // thumbnail in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, TAKEPHOTOREQUESTCODE);

    }

    /**
     * Crop.pickImage opens a picker whose result comes back with Crop.REQUEST_PICK.
     */
    private void galleryIntent() {
        browseImageDilog.dismiss();
        Crop.pickImage(CreatePromoCodeActivity.this);
    }

    /**
     * Routes the steps of choosing an image: camera photo to crop, gallery pick to crop, and crop
     * result to bitmap. Crop.REQUEST_CROP arrives after crop.start in captureCrop or beginCrop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKEPHOTOREQUESTCODE) {
            // The camera returns no data URI, so the crop source is the file URI chosen in
            // cameraIntent.
            captureCrop(mImageUri);
        } else if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // A gallery pick needs RESULT_OK, because only then does data carry the chosen URI.
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            try {
                // handleCrop can throw IOException while reading the crop output. The exception is
                // reported, and finalBitmap keeps its previous value.
                handleCrop(resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
                ExceptionHandling.sendException(mContext,DateFormatUtil.getCurrentDate(mContext) ,"CreatePromoCodeActivity", e.toString(), "onActivityResult");
            }
        }
    }
    /**
     * Starts the crop screen on the camera photo. The output goes to a fixed file named "cropped"
     * in the app cache, which each crop overwrites.
     */
    private void captureCrop(Uri source) {

        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File photo = new File(imageFilePath, "promocode.jpg");

        Uri Image_path = Uri.fromFile(new File(photo.getPath()));
        uriImage = Uri.fromFile(photo).toString().trim();
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop crop = new Crop(source).output(destination);
        crop.start(this);
    }

    // crop from gallery
    private void beginCrop(Uri source) {
        // Same steps as captureCrop, applied to a URI from the gallery picker.
        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File photo = new File(imageFilePath, "promocode.jpg");

        Uri Image_path = Uri.fromFile(new File(photo.getPath()));
        uriImage = Uri.fromFile(photo).toString().trim();
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop crop = new Crop(source).output(destination);
        crop.start(this);
    }

    /**
     * On RESULT_OK, loads the cropped image from Crop's output URI into memory. A cancelled crop
     * leaves the earlier image and label unchanged.
     */
    private void handleCrop(int resultCode, Intent result) throws IOException {
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            capturePicBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            if (capturePicBitmap != null) {
                finalBitmap = capturePicBitmap;
                imageCount++;

                // The label is only a generated name; after the second successful crop it reads
                // promocode2.jpg. handleCrop writes nothing to this path, and the upload uses
                // finalBitmap.
                File currentFile = new File(imageFilePath, "promocode"+imageCount + ".jpg");
                String newFileName = currentFile.toString();
                imageName = newFileName.substring(newFileName.lastIndexOf("/") + 1);
                textViewPromoCodeImageName.setText(imageName);
            }
        }


    }
    /**
     * Returns true only when camera, read storage and write storage are all granted. Otherwise it
     * requests just the missing ones and returns false, leaving the camera launch to
     * onRequestPermissionsResult.
     */
    private  boolean checkAndRequestPermissions() {
        int permissionCAMERA = ContextCompat.checkSelfPermission(CreatePromoCodeActivity.this, Manifest.permission.CAMERA);
        int storage = ContextCompat.checkSelfPermission(CreatePromoCodeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExi = ContextCompat.checkSelfPermission(CreatePromoCodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writeExi != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Handles both request codes. For the camera request, the answer is merged into a map
     * prefilled as granted for camera and write storage, so a permission that was left out of the
     * request because it was already granted still counts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result means the request was interrupted, and nothing happens.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Read storage is requested but not checked here; camera and write storage
                    // alone decide whether the camera opens.
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

                    {
                        cameraIntent();
                    } else {
                        // If Android would still show a rationale, the code explains and offers to
                        // ask again. Otherwise the user has chosen not to be asked, so only a
                        // toast points to the settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(CreatePromoCodeActivity.this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(CreatePromoCodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                ) {
                            showDialogOK("Camera and Storage  Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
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
            }
            break;
            // Gallery path: only the first result matters, because only read storage was
            // requested.
            case STORAGE_PERMISSION_CODE: {

                //If permission is granted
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
     * One listener serves both buttons, and callers tell them apart by the which argument.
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
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    //Requesting permission
    private void requestStoragePermission() {
        // The rationale branch is empty, so the request below runs in either case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

        }

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }
    /**
     * Encodes finalBitmap as Base64 PNG, posts it as JSON, and on success stores the server's
     * result string in promocodeImage and starts CreatePromoCodeTask. The caller must make sure
     * finalBitmap is non-null.
     */
    public void uploadImageFormServer(){
        displayCustomProgress();
        final String url = (UtilityClass.host + UtilityClass.port + "/menuitems/upload/dataURL");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 is ignored and the full image is encoded.
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, and the string is sent in that form.
        String imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        JSONObject imageObject = new JSONObject();
        try {
            imageObject.put("dataURL", imageEncoded);
            // The same height and width are sent with every upload, whatever the bitmap's real
            // size.
            imageObject.put("height", 320);
            imageObject.put("width", 640);
        }catch (Exception e){
            ExceptionHandling.sendException(mContext,DateFormatUtil.getCurrentDate(mContext) ,"CreatePromoCodeActivity", e.toString(), "uploadImageFromServer");
        }

        JsonObjectRequest uploadImage = new JsonObjectRequest(Request.Method.POST, url, imageObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                dismissCustomProgress();
                try {
                    // If the result key is missing, getString throws and the error is reported.
                    // The promo code is then not created, and the user sees no message after the
                    // dialog closes.
                    promocodeImage = response.getString("result");
                        new CreatePromoCodeTask().execute();

                }catch (Exception e){
                    ExceptionHandling.sendException(mContext,DateFormatUtil.getCurrentDate(mContext) ,"CreatePromoCodeActivity", e.toString(), "uploadImageFromServer");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Log.d("error is", "error is  " + error);
            }
        });
        // Each upload gets its own new request queue.
        Volley.newRequestQueue(CreatePromoCodeActivity.this).add(uploadImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Posts the promo code on a background thread through SimpleUtility.POST, then reports the
     * outcome and closes the screen on success. As an inner, non-static class it reads the
     * activity's fields directly.
     */
    public class CreatePromoCodeTask extends AsyncTask<Void, Void, String> {
        String result;
        /**
         * Category ids are filled in doInBackground. url is built when the task object is created.
         */
        JSONArray promocodeCategoryId = new JSONArray();
        String url = (UtilityClass.host + UtilityClass.port + "/promocodes" );

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayCustomProgress();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Copies the shared static selection, in list order, into the array sent as
            // assignProCode.
            for (int i=0; i<KitchenMenuCategoryAdapter.selectedStrings.size(); i++ ){
                try {
                    promocodeCategoryId.put(KitchenMenuCategoryAdapter.selectedStrings.get(i));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Keys and value types here make up the body the /promocodes endpoint receives.
            // Booleans and tax types go as JSON values, and the other fields go as strings.
            JSONObject promoCodeParams = new JSONObject();
            try {
                // The whole kitchen object, not just its id, is sent under kitchen_id.
                promoCodeParams.put("kitchen_id", kitchenData);
                promoCodeParams.put("promoCode", promocodeName);
                promoCodeParams.put("is_discount", isDiscount);
                // 0, 1 or 2, as set by the radio listeners.
                promoCodeParams.put("taxTypeDA", discountTaxType);
                promoCodeParams.put("is_cashback", isCashBack);
                promoCodeParams.put("taxTypeCB", cashBackTaxType);
                // Amounts are sent as the raw typed strings. This can be an empty string, or text
                // from a box whose checkbox is off.
                promoCodeParams.put("amountDA", discountvalue);
                promoCodeParams.put("amountCB", cashbackValue);
                promoCodeParams.put("promotitle", promocodeTitle);
                promoCodeParams.put("promodescription", promocodeDescription);
                promoCodeParams.put("apalAmount", promocodeMinApplyAmount);
                // startDate and endDate are the ISO-style strings from onCreate or the pickers.
                // The two times are the text boxes' contents as read on submit.
                promoCodeParams.put("startDate", startDate);
                promoCodeParams.put("endDate", endDate);
                promoCodeParams.put("startTime", promocodeStartTime);
                promoCodeParams.put("endTime", promocodeEndTime);
                promoCodeParams.put("itemImage", promocodeImage);
                promoCodeParams.put("is_notify", isPromoCodeNotify);
                promoCodeParams.put("assignProCode", promocodeCategoryId);

                // Runs synchronously on the worker thread. A null reply or any exception falls
                // through to the empty string.
                result = SimpleUtility.POST(url, promoCodeParams);
                if (result != null) {
                    return result;
                }
            } catch (Exception e) {
            }
            // Reached on a null reply or an exception, which onPostExecute turns into a retry
            // toast.
            return "";

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissCustomProgress();
            // Only the empty string counts as failure; any other reply from POST is treated as
            // success.
            if (result.equals("")) {
                Toast.makeText(CreatePromoCodeActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(CreatePromoCodeActivity.this, "Promo code create successfully ", Toast.LENGTH_SHORT).show();


                // This Handler is bound to the main thread, because onPostExecute runs there.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 300 ms (3*100), broadcasts the custom action so that any receiver
                        // registered for it can refresh. The Handler holds the Runnable, so it
                        // still runs after finish.
                        Intent updatePromoCodeList = new Intent("call.promocodecreate.action");
                        sendBroadcast(updatePromoCodeList);
                    }
                }, 3*100);

               // Finishes at once. The broadcast is only posted, so it fires after the activity
               // has begun closing.
               finish();

            }

        }


    }
}
