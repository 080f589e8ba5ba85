/*
 * Shows the signed-in user's profile, the kitchen logo and the kitchen's opening hours.
 * onCreateView binds the views, loads the logo with Picasso, links to the settings screen and
 * calls getProfileData. That call shows a loading dialog that cannot be cancelled, sends a
 * Retrofit request with the user and kitchen ids held in UtilityClass, and writes the parsed
 * fields into the text views. The dialog is dismissed on success, on a parse error and on network
 * failure.
 */
package com.mivemex.emenuliveorders.fragements;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.SettingActivity;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.SaveData;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {
    TextView userName,userAddress;


    Dialog customProgress;
    CircleImageView imageViewUser;

    /**
     * Set from getActivity in onCreateView; the loading dialog and the logo load use it.
     */
    Context context;
    Activity activity;

    TextView textViewUserType,textViewTiming;
    TextView name, email, phonenumber, usertype, textViewSetting;
    String PackageName;

    public ProfileFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        LiveOrderActivity.radioGroupStatuss.setVisibility(View.GONE);
        context = getActivity();
        name = (TextView) view.findViewById(R.id.profile_name_textview);
        textViewSetting = (TextView) view.findViewById(R.id.textViewSetting);

        email = (TextView) view.findViewById(R.id.profile_email_textview);
        textViewTiming = (TextView) view.findViewById(R.id.textViewTiming);

        usertype = (TextView) view.findViewById(R.id.profile_user_textview);

        textViewUserType = (TextView) view.findViewById(R.id.textViewUserType);
        phonenumber = (TextView) view.findViewById(R.id.profile_mobile_textview);
        imageViewUser = (CircleImageView) view.findViewById(R.id.imageViewUser);
        // The logo URL is host, port, the uploads path, then the stored logo file name; the app
        // icon shows while the image loads.
        String imageUrl = UtilityClass.host + UtilityClass.port + "//uploads/" + SaveData.getKitchenlogo(context) ;
        Log.d("KitchenImage",imageUrl);
        Picasso.with(context).load(imageUrl).resize(100, 100).placeholder(R.mipmap.appicon).into(imageViewUser);

        userName =(TextView)view.findViewById(R.id.tv_user_name);
        userAddress =(TextView)view.findViewById(R.id.tv_user_address);


        textViewSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });


        // This stored kitchen id is only logged; the request uses UtilityClass.kitchenId instead.
        String kitchenId=SaveData.getKitchenId(getContext());
        Log.d("iddd",kitchenId);




        getProfileData();

        return view;
    }

    /**
     * The response handler expects UserProfile to hold "users" and "kitchen". Each is read as text
     * and parsed into its own JSONObject.
     */
    private void getProfileData() {
        displayCustomProgress();

        String userId = UtilityClass.userId;
        String kitchenId = UtilityClass.kitchenId;
        ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getProfileData(userId,kitchenId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("getProfileData", "" + response.body());
                dismissCustomProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONObject userProfile = jsonObject.getJSONObject("UserProfile");
                    JSONObject users = new JSONObject(userProfile.getString("users"));
                    Log.d("usersusers",users.toString());

                  // Every key read with getString must be present; a missing one throws
                  // JSONException, which the catch logs, leaving later views unset.
                  String id = users.getString("id");
                    String subadmin_id = users.getString("subadmin_id");
                    String user_type = users.getString("user_type");
                    String firstname = users.getString("firstname");
                    String lastname = users.getString("lastname");
                    String u_email = users.getString("email");
                    String phoneNumber = users.getString("phonenumber");
                    String fullName=firstname+" "+lastname;

                    // The first view gets the first name only; the next two get first and last
                    // name joined by a space.
                    userName.setText(firstname);
                    userAddress.setText(fullName);
                    name.setText(fullName);
                    email.setText(u_email);

                    // An empty value or the literal text "null" shows "Not available" instead.
                    if(phoneNumber.length() !=0 && !phoneNumber.equals(null) && !phoneNumber.equals("null")){
                        phonenumber.setText(phoneNumber);
                    }else {
                        phonenumber.setText("Not available");
                    }


                    usertype.setText(user_type);
                    textViewUserType.setText(user_type);

                    JSONObject kitchen = new JSONObject(userProfile.getString("kitchen"));
                    Log.d("kitchenkitchen",kitchen.toString());
                    String start = kitchen.getString("kitchenStartTime");
                    String end = kitchen.getString("kitchenEndTime");
                    // Joins start and end with a hyphen; for example "09:00" and "22:00" give
                    // "09:00-22:00".
                    String timings = start + "-" +end;
                    if(timings !=null){
                        textViewTiming.setText(timings);
                    }



                    dismissCustomProgress();
                } catch (Exception e) {
                    dismissCustomProgress();
                    Log.d("a", "exc send order " + e);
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
     * Creates a new untitled dialog with a transparent background and an animated loader GIF
     * loaded through Ion from an android.resource URI. It is not cancelable, so it stays until
     * dismissCustomProgress runs.
     */
    public void displayCustomProgress() {
        customProgress = new Dialog(context);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgLoading = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName=context.getPackageName();
        Ion.with(imgLoading)
                .animateGif(AnimateGifMode.ANIMATE)
                .load("android.resource://" + PackageName + "/" + R.drawable.loader)
                .withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }
    /**
     * Dismisses only the most recently created dialog; calling it before any dialog exists does
     * nothing.
     */
    public void dismissCustomProgress() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }
}
