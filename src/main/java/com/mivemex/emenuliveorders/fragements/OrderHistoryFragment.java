/*
 * Shows a kitchen's order history, fetched from the server and filtered by a day code, an explicit
 * date and a delivery status. The filter controls in a bottom sheet and the status spinner each
 * call OrderHistroyApi. That method shows a blocking loading dialog, enqueues a Retrofit request
 * and parses the JSON array into OrderHistoryModel entries, which setdataAdapter puts in the
 * RecyclerView or replaces with an empty view. The fields dayFilter, dateFilters and statusfilter
 * keep the last choice of each filter, so changing one filter resends the other two. Tapping a row
 * opens a details activity with the whole list and the row's position.
 */
package com.mivemex.emenuliveorders.fragements;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.OrderHistroyDetailsActivity;
import com.mivemex.emenuliveorders.adapters.OrderHistoryAdapter;
import com.mivemex.emenuliveorders.models.OrderHistoryModel;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the library date dialog, for row taps from OrderHistoryAdapter and
 * for the status spinner.
 */
public class OrderHistoryFragment extends Fragment  implements DatePickerDialog.OnDateSetListener,OrderHistoryAdapter.OrderHistoryClick, AdapterView.OnItemSelectedListener{
    private View view;
    private RecyclerView recyclerView;
    /**
     * Holds the rows of the last response. A successful response replaces it with a fresh list
     * before parsing, and OrderHistoryItemClick reads it again.
     */
    private ArrayList<OrderHistoryModel> orderHistoryModels;
    LinearLayout linearLayoutBottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    RelativeLayout relativeLayoutDateFilter,relativelayoutTransparent,relativelayoutEmpty;
    private ImageView imageViewFilterBottomSheet;
    RadioGroup radioGroupDateFilter;
    RadioButton radiobuttonToday,radiobuttonYesterday,radiobuttonSelectDate;
    /**
     * dateFilters holds a picked date and dayFilter holds "D" or "P". Each filter choice clears
     * the other one. The default "D" with no date matches the today option.
     */
    String dateFilters="",dayFilter = "D";
    String PackageName;
    TextView textViewSelectdate,textViewtextViewdateFilter;
    /**
     * The status sent with each request is the spinner position as text, "0" or "1". It stays
     * empty until the spinner first reports a selection.
     */
    String statusfilter = "";
    /**
     * Keeps the last picked date so the platform picker reopens on it. It starts at the current
     * date and time.
     */
    Calendar myCalendarStratDate = Calendar.getInstance();
     /**
      * The index of an entry, not its text, is the status value sent to the server.
      */
     String[] filterstatus ={"Undeliverd", "Deliverd"};
     Context context;
    /**
     * The loading dialog of the latest fetch. Each fetch creates a new one, and both request
     * callbacks dismiss it.
     */
    Dialog customProgress;
    public OrderHistoryFragment() {
        // Required empty public constructor
    }
    /**
     * Keeps the given context, but onCreateView replaces it with the host activity.
     */
    public OrderHistoryFragment(Context context) {
       this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_order_history, container, false);
        // A fragment the system recreates comes through the empty constructor, without a context.
        context = getActivity();
        // Hides the host activity's status radio group, reached through a static field. This
        // screen picks the status with its own spinner instead.
        LiveOrderActivity.radioGroupStatuss.setVisibility(View.GONE);
        recyclerView=(RecyclerView)view.findViewById(R.id.reyclerViewOrderHistory);
        linearLayoutBottomSheet = (LinearLayout) view.findViewById(R.id.bottom_sheet);
        relativeLayoutDateFilter=(RelativeLayout) view.findViewById(R.id.relativeLayoutDateFilter);
        relativelayoutTransparent=(RelativeLayout) view.findViewById(R.id.relativelayoutTransparent);
        imageViewFilterBottomSheet=(ImageView) view.findViewById(R.id.imageViewFilterBottomSheet);
        radioGroupDateFilter=(RadioGroup) view.findViewById(R.id.radioGroupDateFilter);
        radiobuttonToday=(RadioButton) view.findViewById(R.id.radiobuttonToday);
        radiobuttonYesterday=(RadioButton) view.findViewById(R.id.radiobuttonYesterday);
        radiobuttonSelectDate=(RadioButton) view.findViewById(R.id.radiobuttonSelectDate);
        textViewtextViewdateFilter=(TextView) view.findViewById(R.id.textViewdateFilter);
        relativelayoutEmpty=(RelativeLayout) view.findViewById(R.id.relativelayoutEmpty);
        textViewSelectdate=(TextView) view.findViewById(R.id.textViewSelectdate);
        // The bottom sheet behavior must exist before the click listeners below read or set its
        // state.
        setBottomSheet();
        // Toggles the filter sheet. The transparent overlay is shown only while the sheet is
        // expanded and is hidden together with collapsing.
        relativeLayoutDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    relativelayoutTransparent.setVisibility(View.VISIBLE);
                } else {
                    relativelayoutTransparent.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // The sheet's close icon collapses it and removes the overlay without changing any filter.
        imageViewFilterBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativelayoutTransparent.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        radiobuttonToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayFilter="D";
                dateFilters="";
                // "D" and "P" are the day codes for today and yesterday. The date argument is
                // empty, so the server filters by the day code alone. The code is stored first,
                // and an earlier picked date dropped, so a later spinner change reuses the code.
                OrderHistroyApi("D","",statusfilter);
                textViewSelectdate.setText("");
                textViewtextViewdateFilter.setText(getResources().getString(R.string.today));
                relativelayoutTransparent.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Works like the today option, but with the day code "P" and the yesterday label.
        radiobuttonYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayFilter="P";
                dateFilters="";
                OrderHistroyApi("P","",statusfilter);
                textViewSelectdate.setText("");
                textViewtextViewdateFilter.setText(getResources().getString(R.string.yesterday));
                relativelayoutTransparent.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Only clears the shown date and opens the picker. No request is sent here;
        // updateStartDate sends it once a date is set.
        radiobuttonSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewSelectdate.setText("");
                textViewtextViewdateFilter.setText(getResources().getString(R.string.select_date));
                showstartDatePicker();
                relativelayoutTransparent.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // The listener is attached before the adapter. A Spinner reports its initial selection
        // once laid out, so position 0 triggers the first fetch with the default day code "D" and
        // no date.
        Spinner spinner = view.findViewById(R.id.spinnerStatus);
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> statusAdapter =
                new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, filterstatus);
        statusAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner.setAdapter(statusAdapter);
        return view;
    }

    /**
     * Passes the new position straight to the request, then stores it so later date and day
     * choices reuse it. For example, picking "Deliverd" sends status "1" with whichever day code
     * or date was chosen last.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        OrderHistroyApi(dayFilter,dateFilters,String.valueOf(position));
        statusfilter=String.valueOf(position);
    }
    /**
     * Opens the platform date picker on the last picked date. Choosing a date writes it into
     * myCalendarStratDate and runs updateStartDate.
     */
    public void showstartDatePicker(){
        android.app.DatePickerDialog.OnDateSetListener onDateSetListener = new android.app.DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // The picker gives a zero-based month, the same as Calendar.MONTH, so the value is
                // set unchanged.
                myCalendarStratDate.set(Calendar.YEAR, year);
                myCalendarStratDate.set(Calendar.MONTH, month);
                myCalendarStratDate.set(Calendar.DATE, day);
                updateStartDate();

            }

        };

        final android.app.DatePickerDialog startDatePicker = new android.app.DatePickerDialog(getActivity(), onDateSetListener,
                myCalendarStratDate.get(Calendar.YEAR), myCalendarStratDate.get(Calendar.MONTH),
                myCalendarStratDate.get(Calendar.DAY_OF_MONTH));

        // Days after the current moment can't be chosen, so only past days and today can be
        // queried.
        startDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

        startDatePicker.show();
    }

    /**
     * Builds the request from myCalendarStratDate after the picker has written the chosen year,
     * month and day into it.
     */
    private void updateStartDate() {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // The day code is sent empty, so the server filters by the explicit yyyy-MM-dd date,
        // always zero-padded with Locale.US digits. The same formatted text is shown and kept in
        // dateFilters, with the day code cleared, for later spinner changes.
        OrderHistroyApi("", sdf.format(myCalendarStratDate.getTime()),statusfilter);
        textViewSelectdate.setText(sdf.format(myCalendarStratDate.getTime()));
        dateFilters=sdf.format(myCalendarStratDate.getTime());
        dayFilter="";

    }
    /**
     * Opens the library date dialog on today's date with this fragment as listener, so the choice
     * arrives in onDateSet below.
     */
    private void openFromCalendar() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );
        dpd.show(getActivity().getFragmentManager(), "DateFromdialog");
    }

    /**
     * Handles a date from the library dialog. The zero-based month is incremented for the text,
     * and the parts are not zero-padded, so monthOfYear 2 and dayOfMonth 5 give "-3-5" after the
     * year. The text becomes the date filter and the day code is cleared, as in updateStartDate.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        CharSequence strDate = DateFormat.format("yyyy-MM-dd", mCalendar.getTime());
        String dateday = year+"-"+ ++monthOfYear +"-"+dayOfMonth;
        OrderHistroyApi("",dateday,statusfilter);
        dateFilters=dateday;
        dayFilter="";
        textViewSelectdate.setText(dateday);
    }
    /**
     * Attaches the behavior to the sheet layout inside this fragment's view. The state callback
     * only logs each transition, and onSlide does nothing.
     */
    private void setBottomSheet() {

        // init the bottom sheet behavior

        bottomSheetBehavior = BottomSheetBehavior.from(linearLayoutBottomSheet);

        // set callback for changes
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_HIDDEN");

                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_EXPANDED");
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_COLLAPSED");
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }
    /**
     * Builds a new adapter and layout manager on every call. orderHistoryModels must be non-null
     * here. An empty list hides the RecyclerView and shows the empty view instead.
     */
    private void setdataAdapter(){
        if(orderHistoryModels.size()>0){
            relativelayoutEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            OrderHistoryAdapter adapter = new OrderHistoryAdapter(context, orderHistoryModels,this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
            if(recyclerView!=null) {
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            }
        }else {
            recyclerView.setVisibility(View.GONE);
            relativelayoutEmpty.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends one history request for the given filters, where the caller leaves either the day code
     * or the date empty. It shows the loading dialog first, and each callback path dismisses it.
     */
    private void OrderHistroyApi(String day,String date, String status) {
        displayCustomProgress();
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonArray> call = null;
        // UtilityClass.userType must be non-null here. Sub-admins send an empty kitchen area id;
        // every other user type sends UtilityClass.kitchenAreaId.
        if(UtilityClass.userType.equals("sub_admin")) {
            call = apiInterface.OrderHistoryApi(UtilityClass.userType, UtilityClass.kitchenId, "", day, date,status);
            String parms =UtilityClass.userType+UtilityClass.kitchenId+day+date;
            Log.d("callSuccessRespone", " "+call.toString());
        }else {
            call = apiInterface.OrderHistoryApi(UtilityClass.userType, UtilityClass.kitchenId, UtilityClass.kitchenAreaId, day,date,status);
        }
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can update views.
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("OrderHistroRespone", "11111111111:: "+response.body());
                // An error status has no list to show, but its dialog is closed all the same.
                dismissCustomProgress();
                try {
                    if (response.isSuccessful()) {
                        Log.d("SuccessRespone", ":: "+response.body().toString());
                        // The list is replaced before parsing. A missing key or unparsable number
                        // throws, the catch below closes the dialog and setdataAdapter is not
                        // reached, so the RecyclerView keeps its previous rows.
                        orderHistoryModels=new ArrayList<OrderHistoryModel>();
                        // The Gson array is turned back into text and parsed again with org.json,
                        // so the elements are read with the org.json getters below.
                        JSONArray responseJsonArray = new JSONArray(response.body().toString());
                            Log.d("responseJsonArray",responseJsonArray.toString());
                            for (int i = 0; i < responseJsonArray.length(); i++) {
                                JSONObject jsonobject = responseJsonArray.getJSONObject(i);
                                String orderId = jsonobject.getString("id");
                                String lessTime = jsonobject.getString("lesstime");
                                String dateTimeUTC = jsonobject.getString("dateTime_UTC");
                                dateTimeUTC= DateFormatUtil.convertUTCToLocal(dateTimeUTC);
                                JSONArray menuItemObjects = jsonobject.getJSONArray("menuItems");
                                // names collects only the name of each menu item. The full
                                // menuItems and menuItemOrders arrays are kept below as raw JSON
                                // text.
                                ArrayList<String> names = new ArrayList<>();
                                for (int j = 0; j < menuItemObjects.length(); j++) {
                                    JSONObject  menuItemObject =menuItemObjects.getJSONObject(j);
                                    names.add(menuItemObject.getString("name"));
                                }
                                JSONObject kitchenobject = jsonobject.getJSONObject("kitchen");
                                String kitchenName = kitchenobject.getString("name");
                                String kitchenAreaId = jsonobject.getString("kitchen_areas_id");
                                JSONObject userobject = jsonobject.getJSONObject("user");
                                String firstName = userobject.getString("firstname");
                                String mobileNumber = userobject.getString("phonenumber");
                                String menuItems = jsonobject.getString("menuItems");
                                String menuItemOrders = jsonobject.getString("menuItemOrders");
                                String cashBack = jsonobject.getString("cashbackAmount");
                                // The delivery date is the dateTZ field converted to local time.
                                String deliveryDate = jsonobject.getString("dateTZ");
                                deliveryDate= DateFormatUtil.convertUTCToLocal(deliveryDate);

                                // credit_type is read as text and then parsed as its own object
                                // holding the RW, DA and TW amounts.
                                String creditType = jsonobject.getString("credit_type");
                                JSONObject creditTypeObject = new JSONObject(creditType);
                                String RW = creditTypeObject.getString("RW");
                                String DA = creditTypeObject.getString("DA");
                                String TW = creditTypeObject.getString("TW");
                                String finalTaxAmount = jsonobject.getString("finalTaxAmount");
                                String totalRoundOffAmount = jsonobject.getString("totalRoundOffAmount");
                                String totalAmount = jsonobject.getString("totalAmount");
                                String orderStatus = jsonobject.getString("orderStatus");
                                // The total passed to the model adds the TW, RW and DA amounts to
                                // totalAmount. For example, 100 + 10 + 5 + 2 gives 117.0, stored
                                // as the text "117.0".
                                double totalAmountall=Double.parseDouble(totalAmount)+Double.parseDouble(TW)+Double.parseDouble(RW)+Double.parseDouble(DA);
                                String totalAmountallAfterDistance=""+totalAmountall;
                                // Double.valueOf throws NumberFormatException on non-numeric text,
                                // which the catch handles like a JSON error.
                                Double feeafterdistance = Double.valueOf(jsonobject.getString("feeafterdistance"));
                                // The first argument is always empty, and the kitchen id comes
                                // from the stored session value, not from the response.
                                OrderHistoryModel orderDetailsModel=new OrderHistoryModel("",orderId, dateTimeUTC, lessTime,kitchenName,UtilityClass.kitchenId,kitchenAreaId,firstName,mobileNumber,menuItems,menuItemOrders,cashBack,RW,DA,feeafterdistance,finalTaxAmount,totalRoundOffAmount,totalAmountallAfterDistance, deliveryDate,names,orderStatus );
                                orderHistoryModels.add(orderDetailsModel);
                        }
                        setdataAdapter();
                        dismissCustomProgress();
                    }
                }catch(Exception e){
                    // Any parse error is only logged. The loading dialog is closed and the list on
                    // screen is left as it was.
                    Log.d("aa", "11111111111" + e);
                    dismissCustomProgress();
                }
            }
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Network or conversion failures are logged and only close the dialog, leaving the
                // list unchanged.
                Log.e("Failure ","..."+call.toString());
                Log.e("Failure ","..."+t.toString());
                dismissCustomProgress();
            }
        });
    }
    /**
     * Builds a new untitled dialog on each call and gives its window a transparent background.
     */
    private void displayCustomProgress() {
        customProgress = new Dialog(getActivity());
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ImageView loadingImage = customProgress
                .findViewById(R.id.loading_image);
        PackageName=getActivity().getPackageName();
        // Ion loads the animated loading drawable from an android.resource URI built from the app
        // package name and the drawable's resource id.
        Ion.with(loadingImage).animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://"+PackageName+"/" + R.drawable.loading).withBitmapInfo();
        // Back presses and outside taps can't close the dialog; only dismissCustomProgress does.
        customProgress.setCancelable(false);
        customProgress.show();
    }
    private void dismissCustomProgress() {
        // customProgress is null until the first fetch, and dismissing a dialog that is no longer
        // shown does nothing.
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Hands the details activity the whole current list plus the tapped index rather than a single
     * order. The position indexes orderHistoryModels as filled by the last successful parse.
     */
    @Override
    public void OrderHistoryItemClick(int postion) {
        Intent intent = new Intent(getActivity(), OrderHistroyDetailsActivity.class);
        intent.putExtra("orderHistoryModels", orderHistoryModels);
        intent.putExtra("orderHistoryItemPosition",postion);
        getActivity().startActivity(intent);
    }
}
