/*
 * Builds a sales report screen with two modes: a weekly range picked from a date dialog and a
 * whole-month range picked from a spinner. Radio buttons switch which input panel is visible. Each
 * search button turns its input into yyyy-MM-dd from and to strings and passes them to
 * getAndSetData. That method shows a blocking loading dialog, posts the range with Volley, parses
 * the returned orders with Gson and shows them in the RecyclerView. initView fills the view
 * fields, so it must run before any listener is wired.
 */
package com.mivemex.emenuliveorders.fragements;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.adapters.ReportDataAdapter;
import com.mivemex.emenuliveorders.models.report.ReportOrder;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ReportFragment extends Fragment {

    private RadioButton mRadioButtonWeekly, mRadioButtonMonthly;
    private RelativeLayout mRelativeLayoutWeekly, mRelativeLayoutMonthly;
    private LinearLayout mLinearLayoutCategory;
    private TextView mTextViewStartDate, mTextViewEndDate;
    private Spinner mSpinnerMonths;
    private RecyclerView mRecyclerViewOrders;

    private Button mButtonWeeklySearch, mButtonMonthlySearch;

    /**
     * Holds only the most recently shown loading dialog; dismissCustomProgress acts on this one,
     * and it stays null until the first search.
     */
    private Dialog customProgress;
    /**
     * Spinner labels; the selected position 0 to 11 also serves as the index into monthLastDate
     * and, plus one, as the month number.
     */
    String[] monthData = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};


    /**
     * Days in each month by position; entry 1 is never read, because the monthly search handles
     * that month with a leap-year check.
     */
    String[] monthLastDate={"31","28","31","30","31","30","31","31","30","31","30","31"};
    /**
     * Ordered Sunday first, so a day name's index equals how many days it lies after Sunday; the
     * date listener depends on this order.
     */
    String[] dayArray={"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};


    public ReportFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report, container, false);
        // Hides the status radio group exposed as a static field on LiveOrderActivity; nothing in
        // this class shows it again.
        LiveOrderActivity.radioGroupStatuss.setVisibility(View.GONE);
        // Must run before the wiring calls below, since each of them uses fields that initView
        // assigns.
        initView(v);
        onRadioButtonClick();
        selectDate();
        selectMonth();
        onSearchClick();

        return v;
    }

    private void selectMonth() {

        // Uses the platform's simple spinner row; nothing sets a selection, so the spinner starts
        // at position 0, January.
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, this.monthData);
        mSpinnerMonths.setAdapter(monthAdapter);
    }

    private void selectDate() {
        // Fills both date fields from one pick: the end is the picked day and the start is the
        // Sunday on or before it.
        DatePickerDialog.OnDateSetListener startDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String dayFormat = String.valueOf(dayOfMonth);
                String monthFormat = String.valueOf(monthOfYear + 1);
                String yearFormat = String.valueOf(year);
                // Zero-pads day and month so the string parses as dd-MM-yyyy; monthOfYear is zero
                // based, so index 8 becomes "09" and index 9 becomes "10".
                if (dayOfMonth < 10) {
                    dayFormat = "0" + dayOfMonth;
                }
                if (monthOfYear < 9) {
                    monthFormat = "0" + monthFormat;
                }
                String stringDate = dayFormat + "-" + monthFormat + "-" + yearFormat;
                try {
                    // Locale.US keeps the EEEE output in English so it can match the names in
                    // dayArray.
                    SimpleDateFormat dayFormatSimple = new SimpleDateFormat("EEEE", Locale.US);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                    Date date = dateFormat.parse(stringDate);
                    String day=dayFormatSimple.format(date);
                    int pos=-1;
                    String stringDate1="";
                    // pos ends as the number of days since Sunday, 0 to 6; it stays -1 only if no
                    // name matches.
                    for (int i = 0; i < dayArray.length; i++) {
                        if (day.equalsIgnoreCase(dayArray[i])){
                            pos=i;
                        break;
                        }
                    }

                    // Step back to the Sunday that starts the picked week
                    if (pos!=0){
                        // Subtracts whole days in milliseconds; for a Wednesday pos is 3, so the
                        // start falls three days earlier, and pos of at most 6 keeps the int
                        // product well in range.
                        Date date1=new Date((dateFormat.parse(stringDate).getTime())-pos*1000*60*60*24);
                        stringDate1 = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date1);

                    }else {
                        stringDate1=stringDate;
                    }
                    // The start is reparsed from dd-MM-yyyy only to reformat it as yyyy-MM-dd, the
                    // form sent to the server.
                    mTextViewStartDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateFormat.parse(stringDate1)));
                    // The end date is assembled from the padded parts, so day 5 with month index 2
                    // ends in "-03-05".
                    mTextViewEndDate.setText(yearFormat+"-"+monthFormat+"-"+dayFormat);
                } catch (ParseException e) {
                    // A parse failure is only printed, leaving both text fields as they were.
                    e.printStackTrace();
                }
            }
        };

        // Only the start field opens the picker, and the dialog opens on today's date; the end
        // field changes only as a side effect of a pick.
        mTextViewStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(getActivity(), startDate, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog1.show();


            }
        });
    }

    private void onSearchClick() {

        mButtonWeeklySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startDate = mTextViewStartDate.getText().toString().trim();
                String endDate = mTextViewEndDate.getText().toString().trim();

                // Both fields are empty until a date is picked, so this blocks a weekly search
                // before the first pick.
                if (startDate.length() > 0 && endDate.length() > 0) {
                    getAndSetData(startDate, endDate);
                } else {
                    Toast.makeText(getActivity(), "Please select correct date", Toast.LENGTH_SHORT).show();

                }

            }
        });
        mButtonMonthlySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int monthPos = mSpinnerMonths.getSelectedItemPosition();
                String month = String.valueOf(monthPos + 1);
                // Pads the month to two digits: position 2 gives "03", position 9 gives "10".
                if (monthPos < 9) {
                    month = "0" + month;
                }

                String lastDate;

                // For February the current year's day count decides the last day: 366 days gives
                // "29", 365 gives "28".
                if (monthPos==1){
                    int numDays = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR);


                    if(numDays > 365){
                        lastDate="29";
                    }
                    else{
                        lastDate="28";
                    }

                }else {
                    // Other months read their fixed length, so position 10 gives "30".
                    lastDate=monthLastDate[monthPos];
                }



                // getYear counts from 1900, so adding 1900 gives the calendar year; a monthly
                // search always covers a month of the current year.
                int currentYear=new Date().getYear()+1900;


                String startDate = currentYear + "-" + month + "-" + "01";
                // For position 10 this sends from year-11-01 to year-11-30.
                String endDate = currentYear + "-" + month + "-" + lastDate;
                getAndSetData(startDate, endDate);
            }
        });

    }

    private void onRadioButtonClick() {

        // Each listener acts only when its button becomes checked, showing its own panel and
        // hiding the other; unchecking changes nothing.
        mRadioButtonWeekly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRelativeLayoutWeekly.setVisibility(View.VISIBLE);
                    mRelativeLayoutMonthly.setVisibility(View.GONE);
                }

            }
        });


        mRadioButtonMonthly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRelativeLayoutWeekly.setVisibility(View.GONE);
                    mRelativeLayoutMonthly.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Posts the from/to range and replaces the list with the returned orders; the loading dialog
     * is dismissed on success, on parse failure and on network error alike.
     */
    private void getAndSetData(String startDate, String endDate) {
        displayCustomProgress();
        // Kitchen id and user id come from static UtilityClass fields, so they must be set before
        // a search; the dates travel in the body, not the URL.
        String URL = UtilityClass.host + UtilityClass.port + "/reports/adminSelling/" + UtilityClass.kitchenId + "?current=true&user_id=" + UtilityClass.userId + "&usertype=sub_admin";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects an object whose "Data" object holds an "orderData" array; bad JSON
                    // or a missing key throws into the catch below, and the previous list stays
                    // shown.
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new GsonBuilder().create();
                    // Arrays.asList gives a fixed-size list backed by the parsed array.
                    List<ReportOrder> reportOrders = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("Data").getJSONArray("orderData").toString(), ReportOrder[].class));
                    // A new adapter is built for every response, so each search replaces the list
                    // rather than appending to it.
                    ReportDataAdapter reportDataAdapter = new ReportDataAdapter(getActivity(), reportOrders);
                    mRecyclerViewOrders.setAdapter(reportDataAdapter);
                    dismissCustomProgress();

                } catch (Exception e) {

                    Log.d("a", "a" + e);
                    dismissCustomProgress();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only close the dialog; no message is shown and the list
                // is unchanged.
                dismissCustomProgress();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("from", startDate);
                map.put("to", endDate);
                return map;
            }
        };
        // A new request queue is created on every search.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    private void initView(View v) {
        mRadioButtonWeekly = v.findViewById(R.id.fragmentreport_radiobutton_weekly);
        mRadioButtonMonthly = v.findViewById(R.id.fragmentreport_radiobutton_monthly);

        mRelativeLayoutWeekly = v.findViewById(R.id.fragmentreport_relativelayout_weekly);
        mLinearLayoutCategory = v.findViewById(R.id.fragmentreport_linearlayout_category);
        mRelativeLayoutMonthly = v.findViewById(R.id.fragmentreport_linearlayout_monthly);

        mTextViewStartDate = v.findViewById(R.id.fragmentreport_edittext_startdate);
        mTextViewEndDate = v.findViewById(R.id.fragmentreport_edittext_enddate);
        mSpinnerMonths = v.findViewById(R.id.fragmentreport_spinner_monthly);

        mRecyclerViewOrders = v.findViewById(R.id.fragmentreport_recyclerview_orders);
        mButtonWeeklySearch = v.findViewById(R.id.fragmentreport_button_searchweekly);
        mButtonMonthlySearch = v.findViewById(R.id.fragmentreport_button_searchmonth);

        // A RecyclerView shows nothing without a layout manager, so it is set once here before any
        // adapter arrives.
        mRecyclerViewOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void displayCustomProgress() {

        // Each call replaces the field with a new dialog; since it is made non-cancelable below,
        // only dismissCustomProgress closes it.
        customProgress = new Dialog(getActivity());
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = (ImageView) customProgress.findViewById(R.id.loading_image);
        // Ion plays the loader drawable as an animated GIF, loaded through an android.resource URI
        // built from the package name and resource id.
        Ion.with(imageView).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + getActivity().getPackageName() + "/" + R.drawable.loader).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();

    }

    private void dismissCustomProgress() {

        // The null check covers a dismiss before any dialog has been shown.
        if (customProgress != null)
            customProgress.dismiss();

    }
}
