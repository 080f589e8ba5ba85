/*
 * Edits one menu product. onCreate reads a serialized list of SubMenuItemModel and a position from
 * the launching intent and fills the form from that entry. It also turns the entry's stored JSON
 * strings for hunger levels, item bases and additionals into editable rows. The item-base and
 * additional rows live in two model lists shown by RecyclerView adapters, and the adapters report
 * edits and removals back through the four callback methods, so these lists, not the row views,
 * hold what is submitted. Pressing update checks the dates and price, builds an
 * UpdatePraductParameter and sends it in ProductUpdateApi, closing the screen on a successful
 * reply.
 */
package com.mivemex.emenuliveorders.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.adapters.AdditionalItembaseAdapter;
import com.mivemex.emenuliveorders.adapters.ProductItembaseAdapter;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.models.SubMenuItemModel;
import com.mivemex.emenuliveorders.models.update_product.Additional;
import com.mivemex.emenuliveorders.models.update_product.HungarLevelObj;
import com.mivemex.emenuliveorders.models.update_product.Itembase;
import com.mivemex.emenuliveorders.models.update_product.ProductAdditionalModel;
import com.mivemex.emenuliveorders.models.update_product.ProductItembaseModel;
import com.mivemex.emenuliveorders.models.update_product.UpateProductResponse;
import com.mivemex.emenuliveorders.models.update_product.UpdatePraductParameter;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.NonScrollRecyclerView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own date-set listener and as the callback target for both row adapters, which is how
 * picked dates and row edits reach this activity's fields and lists.
 */
public class UpdateItemActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, ProductItembaseAdapter.OnItemAddRemove, AdditionalItembaseAdapter.OnAdditionalAddRemove {

    TextView textViewKitchenBranch, textViewCode;
    TextView textViewBranchName;
    Button buttonCancel, buttonUpdateProduct;

    String[] firstValues;
    String[] secondValues;
    private TextView firstTotalTv;
    private TextView secondTotalTv;
    private Context context = this;
    /**
     * Flag sent as the hunger level: 1 while the hunger checkbox is checked, 0 otherwise. It
     * starts at 0 and is changed only by the checkbox listeners and the loading code in onCreate.
     */
    int HungarLevelObject;
    private ArrayList<HungarLevelObj> hungarLevelObjArrayList;
    private ArrayList<Itembase> itembaseArrayList;
    private ArrayList<Additional> additionalArrayList;

    ImageView ButtonItemBase;
    LinearLayout linearLayout, linearLayoutItemBase;
    static public boolean isCheckedHungerLevel;
    Spinner spinnerSpicylevel;
    /**
     * type holds "from" or "to" and tells openFromCalendar and onDateSet which date field was
     * tapped. radioButtonVegTypeString is the veg type sent on update; it stays null until the
     * stored value matches one of the three options or the user picks a radio button.
     */
    String MenuCategoryId, MenuBranchId, MenuKitchenId, ProductId, type, FromDate, Todate,
            Productimage, NewItemName, NewitemAmount, AdditionalName, AdditionalAmount, radioButtonVegTypeString;
    LinearLayout.LayoutParams layoutParams;
    ArrayAdapter<String> stringArrayAdapter;

    ArrayList<String> Spicylevel;
    /**
     * Index into Spicylevel, set by the spinner listener; the spinner's adapter is built from that
     * same list, so the positions line up.
     */
    private int SpicyLevelPosition;

    EditText editTextHunderName1, editTextHunderName2, editTextHunderName3, editTextHunderAmount1,
            editTextHunderAmount2, editTextHunderAmount3, editTextItemBaseNameNew, editTextItemBaseAmountNew, editTextItemPrice, editTextspicyLevel;
    EditText editTextdescriptionShort;
    EditText editTextQuantity;
    TextView editTextstartDate, editTextEndDate;
    ArrayList<SubMenuItemModel> subMenuItemModelArrayList;
    static int i;
    ScrollView scrollview;
    int subMenuItemPosition;
    EditText editTextVegType;
    CheckBox checkboxHungerLevel, checkboxHungerLevel2;
    LinearLayout linearLayoutHungerLevel;
    NonScrollRecyclerView RecyclerViewItemBase, RecyclerViewAdditional;
    ProductItembaseAdapter productItembaseAdapter;
    AdditionalItembaseAdapter additionalItembaseAdapter;
    /**
     * Model lists behind the two recycler adapters; rows are inserted at index 0 and are edited or
     * removed by position through the adapter callbacks.
     */
    private ArrayList<ProductItembaseModel> productItembaseModels;
    private ArrayList<ProductAdditionalModel> additionalModels;
    LinearLayout linearLayoutAddition;
    private NetworkChangeReceiver networkChangeReceiver;
    RadioGroup radioGroupVegType;
    RadioButton radioButtonVeg;
    RadioButton radioButtonNonVeg;
    RadioButton radioButtonOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_item);
        // Paired with unregisterReceiver in onDestroy, so the receiver is registered for exactly
        // as long as this activity exists.
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        additionalArrayList = new ArrayList<>();
        hungarLevelObjArrayList = new ArrayList<>();
        productItembaseModels = new ArrayList<>();
        itembaseArrayList = new ArrayList<>();
        additionalModels = new ArrayList<>();
        textViewKitchenBranch = findViewById(R.id.textViewKitchenBranch);
        linearLayoutAddition = findViewById(R.id.linearLayoutAddition);
        RecyclerViewItemBase = findViewById(R.id.RecyclerViewItemBase);
        RecyclerViewAdditional = findViewById(R.id.RecyclerViewAdditional);
        buttonUpdateProduct = findViewById(R.id.buttonUpdate);
        spinnerSpicylevel = findViewById(R.id.spinnerSpicylevel);
        linearLayoutItemBase = findViewById(R.id.linearLayoutItemBase);
        buttonCancel = findViewById(R.id.buttonCancel);
        ButtonItemBase = findViewById(R.id.ButtonItemBase);
        textViewBranchName = findViewById(R.id.textViewNewBranchName);
        editTextItemPrice = findViewById(R.id.editTextPrice);
        editTextQuantity = findViewById(R.id.editTextQuantity);
        editTextHunderName1 = findViewById(R.id.editTextHunderName1);
        editTextHunderAmount1 = findViewById(R.id.editTextHunderAmount1);
        editTextHunderName2 = findViewById(R.id.editTextHunderName2);
        editTextHunderAmount2 = findViewById(R.id.editTextHunderAmount2);
        editTextHunderName3 = findViewById(R.id.editTextHunderName3);
        editTextHunderAmount3 = findViewById(R.id.editTextHunderAmount3);
        editTextItemBaseNameNew = findViewById(R.id.editTextItemBaseName);
        editTextItemBaseAmountNew = findViewById(R.id.editTextItemBaseAmount);
        textViewCode = findViewById(R.id.textViewCode);
        editTextstartDate = findViewById(R.id.editTextStartDate);
        editTextEndDate = findViewById(R.id.editTextEndDate);
        editTextspicyLevel = findViewById(R.id.editTextSpicy);
        editTextVegType = findViewById(R.id.editTextVegType);
        checkboxHungerLevel = findViewById(R.id.checkboxHungerLevel);
        checkboxHungerLevel2 = findViewById(R.id.checkboxHungerLevel2);
        linearLayoutHungerLevel = findViewById(R.id.linearLayoutHungerLevel);
        radioGroupVegType = findViewById(R.id.radiobuttonVegType);
        radioButtonVeg = findViewById(R.id.radiobuttonVeg);
        radioButtonNonVeg = findViewById(R.id.radiobuttonNonVeg);
        radioButtonOther = findViewById(R.id.radiobuttonOther);
        editTextdescriptionShort = findViewById(R.id.editTextdescriptionShort);


        Spicylevel = new ArrayList<>();
        Spicylevel.add("Spicy");
        Spicylevel.add("Medium Spicy");
        Spicylevel.add("High Spicy");
        Spicylevel.add("Non Spicy");

        Intent intent = getIntent();
        // Both the list and the position must be in the intent, and the position defaults to 0.
        // Every later read in onCreate and setSpicyLevel goes through this same entry.
        subMenuItemModelArrayList = (ArrayList<SubMenuItemModel>) intent.getSerializableExtra("subMenuItemModelArrayList");
        subMenuItemPosition = intent.getIntExtra("subMenuItemPosition", 0);
        textViewKitchenBranch.setText(subMenuItemModelArrayList.get(subMenuItemPosition).getProductName());
        editTextItemPrice.setText(subMenuItemModelArrayList.get(subMenuItemPosition).getProductPrice());
        editTextQuantity.setText(subMenuItemModelArrayList.get(subMenuItemPosition).getProductmaxQuantity());

        String productavalableStartDate = subMenuItemModelArrayList.get(subMenuItemPosition).getProductavalableStartDate();
        final String veg_type = subMenuItemModelArrayList.get(subMenuItemPosition).getVeg_type();
        editTextVegType.setText(veg_type);
        // The stored dates arrive as timestamp text and are cut down to yyyy-MM-dd, the shape that
        // dateValidation and openFromCalendar expect to find in these fields.
        String dateFormate = getDateFormate(productavalableStartDate);
        editTextstartDate.setText(dateFormate);
        String productavalableEndDate = subMenuItemModelArrayList.get(subMenuItemPosition).getProductavalableEndDate();
        String dateFormate1 = getDateFormate(productavalableEndDate);

        editTextEndDate.setText(dateFormate1);
        editTextdescriptionShort.setText(subMenuItemModelArrayList.get(subMenuItemPosition).getProductDecription());
        editTextspicyLevel.setText(subMenuItemModelArrayList.get(subMenuItemPosition).getProductspicy_type());
        textViewBranchName.setText(subMenuItemModelArrayList.get(subMenuItemPosition).getProductBranchName());
        textViewCode.setText(subMenuItemModelArrayList.get(subMenuItemPosition).getProductItemCode());
        ProductId = subMenuItemModelArrayList.get(subMenuItemPosition).getProductid();
        MenuCategoryId = subMenuItemModelArrayList.get(subMenuItemPosition).getMenuCategoryId();
        MenuKitchenId = subMenuItemModelArrayList.get(subMenuItemPosition).getMenuKitchenId();
        MenuBranchId = subMenuItemModelArrayList.get(subMenuItemPosition).getMenuBranchId();
        Productimage = subMenuItemModelArrayList.get(subMenuItemPosition).getProductimage();

        // Checking shows the three hunger rows. Unchecking hides them and clears all six fields,
        // so the hunger entries built on update become empty strings.
        checkboxHungerLevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    HungarLevelObject = 1;
                    linearLayoutHungerLevel.setVisibility(View.VISIBLE);
                } else {
                    HungarLevelObject = 0;
                    linearLayoutHungerLevel.setVisibility(View.GONE);
                    editTextHunderName1.getText().clear();
                    editTextHunderName2.getText().clear();
                    editTextHunderName3.getText().clear();
                    editTextHunderAmount1.getText().clear();
                    editTextHunderAmount2.getText().clear();
                    editTextHunderAmount3.getText().clear();
                }
            }
        });


        try {
            // The stored hunger levels are a JSON array of objects with name and amount. Text that
            // does not parse as an array lands in the catch below and leaves the hunger fields
            // untouched.
            JSONArray jsonArray = new JSONArray(subMenuItemModelArrayList.get(subMenuItemPosition).getHungerlevelArrayList());
            // Every pass reads the fixed indexes 0, 1 and 2; a product with one or two stored
            // levels fills only those, and the other fields stay empty.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                JSONObject jsonObject1 = jsonArray.optJSONObject(1);
                JSONObject jsonObject2 = jsonArray.optJSONObject(2);
                editTextHunderName1.setText(jsonObject.getString("name"));
                editTextHunderAmount1.setText(jsonObject.getString("amount"));
                if (jsonObject1 != null) {
                    editTextHunderName2.setText(jsonObject1.getString("name"));
                    editTextHunderAmount2.setText(jsonObject1.getString("amount"));
                }
                if (jsonObject2 != null) {
                    editTextHunderName3.setText(jsonObject2.getString("name"));
                    editTextHunderAmount3.setText(jsonObject2.getString("amount"));
                }
            }
            // With an empty array nothing here runs, so the flag stays 0 and the panel keeps the
            // visibility it has in the layout.
            if (jsonArray.length() > 0) {
                if (editTextHunderAmount1.getText().toString().isEmpty() && editTextHunderAmount2.getText().toString().isEmpty() && editTextHunderAmount3.getText().toString().isEmpty()) {
                    HungarLevelObject = 0;
                    linearLayoutHungerLevel.setVisibility(View.GONE);
                } else {
                    // performClick toggles the checkbox and fires the listener set above. The next
                    // two lines then force the flag to 1 and the panel to visible, whatever that
                    // listener did.
                    checkboxHungerLevel.performClick();
                    HungarLevelObject = 1;
                    linearLayoutHungerLevel.setVisibility(View.VISIBLE);
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Called after the intent data is read, because setSpicyLevel selects the stored spicy
        // type from the same entry.
        setSpicyLevel();
        buttonUpdateProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rebuild the request lists on every attempt
                itembaseArrayList.clear();
                additionalArrayList.clear();
                hungarLevelObjArrayList.clear();
                // Each row becomes a new Itembase with id 0 tied to this product, so ProductId
                // must parse as a long. An amount of "" or the text "null" leaves the amount unset
                // instead of failing.
                for (int i = 0; i < productItembaseModels.size(); i++) {
                    Itembase itembase = new Itembase();
                    itembase.setId(0L);
                    itembase.setMenuitemId(Long.valueOf(ProductId));
                    itembase.setName(productItembaseModels.get(i).getItemName());
                    if (!productItembaseModels.get(i).getItemAmount().equals("") && !productItembaseModels.get(i).getItemAmount().equals("null")) {
                        itembase.setAmount(Long.valueOf(productItembaseModels.get(i).getItemAmount()));
                    }
                    itembaseArrayList.add(itembase);
                }
                if (additionalModels.size() > 0) {
                    for (int i = 0; i < additionalModels.size(); i++) {
                        Additional additional = new Additional();
                        additional.setId(0L);
                        additional.setMenuitemId(Long.valueOf(ProductId));
                        additional.setName(additionalModels.get(i).getItemName());
                        // As for item bases, "" and the text "null" are skipped; any other text
                        // must parse as a long.
                        if (!additionalModels.get(i).getItemAmount().equals("") && !additionalModels.get(i).getItemAmount().equals("null")) {
                            additional.setAmount(Long.valueOf(additionalModels.get(i).getItemAmount()));
                        }
                        additionalArrayList.add(additional);
                    }
                }
                // Exactly three hunger entries are added on every press, taken straight from the
                // fields, whether or not the panel is visible.
                HungarLevelObj hungarLevelObj = new HungarLevelObj();
                hungarLevelObj.setName(editTextHunderName1.getText().toString());
                hungarLevelObj.setAmount(editTextHunderAmount1.getText().toString());
                hungarLevelObjArrayList.add(0, hungarLevelObj);
                HungarLevelObj hungarLevelObj2 = new HungarLevelObj();
                hungarLevelObj2.setName(editTextHunderName2.getText().toString());
                hungarLevelObj2.setAmount(editTextHunderAmount2.getText().toString());
                hungarLevelObjArrayList.add(1, hungarLevelObj2);
                HungarLevelObj hungarLevelObj3 = new HungarLevelObj();
                hungarLevelObj3.setName(editTextHunderName3.getText().toString());
                hungarLevelObj3.setAmount(editTextHunderAmount3.getText().toString());
                hungarLevelObjArrayList.add(2, hungarLevelObj3);
                /*Final Api Calling*/
                boolean dateValidation = dateValidation(editTextstartDate.getText().toString(), editTextEndDate.getText().toString(), "yyyy-MM-dd");
                if (dateValidation) {
                    // When the first hunger amount is given, it must equal the price text exactly
                    // as a string. Price "10" with amount "10.0" is refused, while an empty first
                    // amount skips the check.
                    if (!editTextItemPrice.getText().toString().equals(editTextHunderAmount1.getText().toString()) && !editTextHunderAmount1.getText().toString().isEmpty()) {
                        Toast.makeText(UpdateItemActivity.this, getResources().getString(R.string.first_hunger_level_amout_should_be_same_with_item_price), Toast.LENGTH_SHORT).show();
                    } else if (editTextItemPrice.getText().toString().isEmpty() || editTextQuantity.getText().toString().isEmpty()) {
                        Toast.makeText(UpdateItemActivity.this, "Please enter the price and max quantity", Toast.LENGTH_SHORT).show();
                    } else {

                        // Name and title both come from the product-name view, and the category id
                        // fills two fields. The stored ids must parse as longs, or Long.valueOf
                        // throws.
                        UpdatePraductParameter updatePraductParameter = new UpdatePraductParameter();
                        updatePraductParameter.setId(Long.valueOf(ProductId));
                        updatePraductParameter.setName(textViewKitchenBranch.getText().toString());
                        updatePraductParameter.setDescriptionShort(editTextdescriptionShort.getText().toString());
                        updatePraductParameter.setMenuitemsCategoryId(Long.valueOf(MenuCategoryId));
                        updatePraductParameter.setCategoryId(Long.valueOf(MenuCategoryId));
                        // Price must parse as a double and quantity as a long; empty fields are
                        // refused above.
                        updatePraductParameter.setUnitPrice(Double.valueOf(editTextItemPrice.getText().toString()));
                        updatePraductParameter.setItemCode(textViewCode.getText().toString());
                        updatePraductParameter.setTitle(textViewKitchenBranch.getText().toString());
                        // Sends the label at the spinner's chosen position, not the text shown in
                        // editTextspicyLevel.
                        updatePraductParameter.setSpicyType(Spicylevel.get(SpicyLevelPosition));
                        updatePraductParameter.setHungarLevel((long) HungarLevelObject);
                        updatePraductParameter.setHungarLevelObj(hungarLevelObjArrayList);
                        updatePraductParameter.setImages(Productimage);
                        updatePraductParameter.setAvalableStartDate(editTextstartDate.getText().toString());
                        updatePraductParameter.setAvalableEndDate(editTextEndDate.getText().toString());
                        // Quantity must be whole-number text: "5" works, but "5.0" makes
                        // Long.valueOf throw.
                        updatePraductParameter.setMaxQuantity(Long.valueOf(editTextQuantity.getText().toString()));
                        updatePraductParameter.setKitchenId(Long.valueOf(MenuKitchenId));
                        updatePraductParameter.setAdditionals(additionalArrayList);
                        updatePraductParameter.setItembase(itembaseArrayList);
                        updatePraductParameter.setVegType(radioButtonVegTypeString);
                        updatePraductParameter.setKitchenAreasIdFinal(Long.valueOf(MenuBranchId));
                        ProductUpdateApi(updatePraductParameter, ProductId);
                    }

                } else {
                    Toast.makeText(UpdateItemActivity.this, getResources().getString(R.string.please_enter_valid_date), Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and the back area both leave through onBackPressed without sending
                // anything.
                onBackPressed();
            }
        });
        findViewById(R.id.back_relative_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final ImageView button = findViewById(R.id.Button01);
        try {
            // Each stored item base becomes a row model. A JSON error partway through keeps the
            // rows read before it.
            JSONArray jsonArray = new JSONArray(subMenuItemModelArrayList.get(subMenuItemPosition).getItemArrayList());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ProductItembaseModel productItembaseModel = new ProductItembaseModel(jsonObject.getString("name"), jsonObject.getString("amount"));
                productItembaseModels.add(productItembaseModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no stored rows, one blank row is added by clicking the add button. The click is
        // posted because its listener is attached further down in onCreate. The posted task runs
        // only after onCreate returns, when that listener exists.
        if (!(productItembaseModels.size() > 0)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ButtonItemBase.performClick();
                }
            }, 100);
        }
        // The adapter gets this activity as its callback, so row edits and removals come back to
        // ItemListner and ItemAddRemove.
        productItembaseAdapter = new ProductItembaseAdapter(context, productItembaseModels, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        if (RecyclerViewItemBase != null) {
            RecyclerViewItemBase.setLayoutManager(linearLayoutManager);
            RecyclerViewItemBase.setAdapter(productItembaseAdapter);
            RecyclerViewItemBase.scrollToPosition(0);
        }
        ButtonItemBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New blank rows go to the top at index 0, and notifyItemInserted(0) tells the
                // adapter about just that row. A blank amount is skipped when the request is
                // built.
                ProductItembaseModel productItembaseModel = new ProductItembaseModel("", "");
                productItembaseModels.add(0, productItembaseModel);
                productItembaseAdapter.notifyItemInserted(0);
            }
        });

        try {
            // Same parsing as for item bases, this time filling the additional rows. The blank-row
            // click below is posted for the same reason.
            JSONArray jsonArray = new JSONArray(subMenuItemModelArrayList.get(subMenuItemPosition).getAdditionalArrayList());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ProductAdditionalModel productAdditionalModel = new ProductAdditionalModel(jsonObject.getString("name"), jsonObject.getString("amount"));
                additionalModels.add(productAdditionalModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!(additionalModels.size() > 0)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    button.performClick();
                }
            }, 100);
        }
        additionalItembaseAdapter = new AdditionalItembaseAdapter(context, additionalModels, this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        if (RecyclerViewAdditional != null) {
            RecyclerViewAdditional.setLayoutManager(linearLayoutManager2);
            RecyclerViewAdditional.setAdapter(additionalItembaseAdapter);
            RecyclerViewAdditional.scrollToPosition(0);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductAdditionalModel productAdditionalModel = new ProductAdditionalModel("", "");
                additionalModels.add(0, productAdditionalModel);
                additionalItembaseAdapter.notifyItemInserted(0);
            }
        });

        // The stored veg type is matched ignoring case. A match on Other stores lowercase "other",
        // while a user pick stores the radio button's own label. Any other stored value checks no
        // button and leaves radioButtonVegTypeString null.
        Log.d("VegType", veg_type);
        if (veg_type.equalsIgnoreCase("Veg")) {
            radioButtonVeg.setChecked(true);
            radioButtonVegTypeString = "Veg";
        } else if (veg_type.equalsIgnoreCase("NonVeg")) {
            radioButtonNonVeg.setChecked(true);
            radioButtonVegTypeString = "NonVeg";
        } else if (veg_type.equalsIgnoreCase("Other")) {
            radioButtonOther.setChecked(true);
            radioButtonVegTypeString = "other";
        }
        radioGroupVegType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the checked button, so findViewById returns that radio button,
                // and its label becomes the veg type that is sent.
                RadioButton radioButton = findViewById(i);
                Log.d("checkedId", String.valueOf(i));
                radioButtonVegTypeString = radioButton.getText().toString();
            }
        });
        // A view keeps one checked-change listener, so this replaces the one set earlier with the
        // same behaviour. The earlier one served only the performClick made while loading.
        checkboxHungerLevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    HungarLevelObject = 1;
                    linearLayoutHungerLevel.setVisibility(View.VISIBLE);
                } else {
                    HungarLevelObject = 0;
                    linearLayoutHungerLevel.setVisibility(View.GONE);
                    editTextHunderName1.getText().clear();
                    editTextHunderName2.getText().clear();
                    editTextHunderName3.getText().clear();
                    editTextHunderAmount1.getText().clear();
                    editTextHunderAmount2.getText().clear();
                    editTextHunderAmount3.getText().clear();
                }
            }
        });
        // This second checkbox only shows an on or off toast; its state is not read when the
        // request is built.
        checkboxHungerLevel2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(context, "on ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "off", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each date field stores which end it is in type before opening the shared picker.
        editTextstartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "from";
                openFromCalendar();
            }
        });
        editTextEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "to";
                openFromCalendar();
            }
        });

    }

    /**
     * Returns true only when the end date is strictly after the start date. Equal days, an end
     * before the start, or text that fails to parse, such as an empty field, all give false.
     * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over instead
     * of failing.
     */
    public static boolean dateValidation(String fdate, String tdate, String format) {
        boolean result = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            if (sdf.parse(tdate).after(sdf.parse(fdate))) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    //    Api for product update
    private void ProductUpdateApi(UpdatePraductParameter updatePraductParameter, String ProductId) {

        // Builds the service from the shared Retrofit instance on each call. The product id is
        // passed as a separate argument alongside the request body.
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<UpateProductResponse> call = apiInterface.UpdateItemApi(updatePraductParameter, ProductId);
        // enqueue runs the call off the main thread and delivers callbacks on it. onResponse fires
        // for every HTTP reply; an error status keeps the screen open with a message, and the
        // response body is not inspected here.
        call.enqueue(new Callback<UpateProductResponse>() {
            @Override
            public void onResponse(Call<UpateProductResponse> call, Response<UpateProductResponse> response) {


                try {
                    // On a non-2xx status the screen stays open with the error toast, so the user
                    // can press update again.
                    if (!response.isSuccessful()) {
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.menu_item_update_successfully), Toast.LENGTH_SHORT).show();
                    // Success closes this screen through onBackPressed, returning to whatever
                    // opened it.
                    onBackPressed();

                } catch (Exception e) {
                    Log.d("UpdateProduct", "11111111111" + e);
                }

            }


            @Override
            public void onFailure(Call<UpateProductResponse> call, Throwable t) {
                Log.e("Failure Update Product", "..." + call.toString());
                Log.e("Failure Update Product", "..." + t.toString());
            }
        });
    }

    //    setting the array values for spiciness
    private void setSpicyLevel() {
        // On each selection the position is saved for the request, and the displayed item, child 0
        // of the spinner, is recoloured black and set to size 14.
        spinnerSpicylevel.
                setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View arg1,
                                               int position, long id) {
                        SpicyLevelPosition = position;
                        TextView parentText = (TextView) arg1;
                        TextView test = (TextView) parent.getChildAt(0);
                        test.setTextColor(getResources().getColor(R.color.black));
                        ((TextView) parent.getChildAt(0)).setTextSize(14);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
        stringArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, Spicylevel);
        stringArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSpicylevel.setAdapter(stringArrayAdapter);
        // ArrayAdapter.getPosition matches the stored spicy type against the four labels exactly,
        // case included.
        if (subMenuItemModelArrayList.get(subMenuItemPosition).getProductspicy_type() != null) {
            spinnerSpicylevel.setSelection(stringArrayAdapter.getPosition(subMenuItemModelArrayList.get(subMenuItemPosition).getProductspicy_type()));
        }
    }


    /**
     * Opens the picker at the date already in the tapped field, or at today if the field is empty.
     * The text is read as yyyy-MM-dd: characters 0-4 give the year, 5-7 the month and 8-10 the
     * day. The month drops by 1 because Calendar months start at 0, so "03" becomes 2.
     */
    private void openFromCalendar() {
        Calendar now = Calendar.getInstance();
        if (type.equals("to")) {
            if (!editTextEndDate.getText().toString().isEmpty()) {
                now.set(Integer.parseInt(editTextEndDate.getText().toString().substring(0, 4))
                        , Integer.parseInt(editTextEndDate.getText().toString().substring(5, 7)) - 1, Integer.parseInt(editTextEndDate.getText().toString().substring(8, 10)));
            }
        } else {
            if (!editTextstartDate.getText().toString().isEmpty()) {
                now.set(Integer.parseInt(editTextstartDate.getText().toString().substring(0, 4))
                        , Integer.parseInt(editTextstartDate.getText().toString().substring(5, 7)) - 1, Integer.parseInt(editTextstartDate.getText().toString().substring(8, 10)));
            }
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "DateFromdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        CharSequence dateString = DateFormat.format("yyyy-MM-dd", cal.getTime());
        if (type.equalsIgnoreCase("from")) {
            editTextstartDate.setText(dateString);
            FromDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        } else {
            editTextEndDate.setText(dateString);
            Todate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        }

    }

    /**
     * Input must look like yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; the Z is matched as a literal letter, so
     * the time is read in the device's default zone. Input of any other shape leaves date1 null,
     * and the field then stays empty for the user to pick a date.
     */
    private String getDateFormate(String productavalableStartDate) {

        // The parsed time is formatted again in the same default zone, so the resulting text keeps
        // the date part of the stored value.
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = null;
        try {
            date1 = spf.parse(productavalableStartDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse returns "" rather than null, which setText and the later isEmpty checks
        // accept.
        String dateformat2 = date1 == null ? "" : format2.format(date1);
        System.out.println(dateformat2);
        return dateformat2;

    }

    @Override
    public void ItemAddRemove(int position) {
        productItembaseModels.remove(position);
        productItembaseAdapter.notifyItemRemoved(position);
    }

    @Override
    public void ItemListner(String name, String amount, int position) {
        productItembaseModels.get(position).setItemName(name);
        productItembaseModels.get(position).setItemAmount(amount);
    }

    /**
     * Sums the non-null entries and shows the total only when it is positive. For example, {3,
     * null, 4} shows "7", while all nulls, or a sum of 0 or less, clear the view.
     */
    private void updateTotalValue1(final Integer[] values, final TextView total) {
        int v = 0;

        for (int i = 0; i < values.length; i++) {
            // check if there's a value at that position, ignore it if not
            if (values[i] != null) {
                v += values[i];
            } else if (i == 0 && values[i] == null) {
                v = 0;
            }
        }
        if (v > 0) {
            total.setText(String.valueOf(v));
        } else {
            total.setText("");
        }
    }

    @Override
    public void AdditionalAddRemove(int position) {
        additionalModels.remove(position);
        additionalItembaseAdapter.notifyItemRemoved(position);
    }

    @Override
    public void AdditionalItemListner(String name, String amount, int position) {
        additionalModels.get(position).setItemName(name);
        additionalModels.get(position).setItemAmount(amount);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }
}
