/*
 * Runs a three-step password reset on one screen: an email is posted to the forgot endpoint, the
 * code the user types is checked against the OTP endpoint, and a new password pair is posted to
 * the change endpoint. Each step starts from onClick and calls Retrofit asynchronously. A
 * non-cancelable loading dialog held in customProgress stays up until the callback fires. A step's
 * success reveals the next step's views: the OTP box and verify button appear after the email
 * step, and the password layout appears after verification. The later steps read the email field
 * again, so it is made non-focusable once the OTP request succeeds.
 */
package com.mivemex.emenuliveorders.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import android.util.Log;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own four tappable views, so every button press lands in
 * onClick and is routed by view id.
 */
public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener{
    Context context;
    LinearLayout forgot_forgot_layout,forgot_change_password_layout,close_webview_linearlayout;
    EditText forgot_emailid_edit,forgot_otp_edit,forgot_password_edit,forgot_confirm_password_edit;
    CardView forgot_send_cardview,verity_button_cardview,forgot_save_cardview;
    /**
     * Static, so it is shared by all instances. It is rewritten with the package name each time
     * the loading dialog is built.
     */
    static String PackageName;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Holds the most recent loading dialog. Each displayCustomProgress call replaces it, and
     * dismissCustomProgress closes whichever one it points to.
     */
    Dialog customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Stored so the anonymous Retrofit callbacks below can build toasts against this activity.
        context=this;
        init();
    }

    private void init()
    {
        // Views are looked up once here. Each id must exist in activity_reset_password, or the
        // setOnClickListener and visibility calls on it throw a NullPointerException.
        forgot_forgot_layout=findViewById(R.id.forgot_forgot_layout);
        forgot_change_password_layout=findViewById(R.id.forgot_change_password_layout);
        forgot_emailid_edit=findViewById(R.id.forgot_emailid_edit);
        forgot_otp_edit=findViewById(R.id.forgot_otp_edit);
        forgot_password_edit=findViewById(R.id.forgot_password_edit);
        forgot_confirm_password_edit=findViewById(R.id.forgot_confirm_password_edit);
        forgot_send_cardview=findViewById(R.id.forgot_send_cardview);
        forgot_save_cardview=findViewById(R.id.forgot_save_cardview);
        verity_button_cardview=findViewById(R.id.verity_button_cardview);
        close_webview_linearlayout=findViewById(R.id.close_webview_linearlayout);

        // Only these four views get the listener, matching the four cases handled in onClick.
        forgot_send_cardview.setOnClickListener(this);
        verity_button_cardview.setOnClickListener(this);
        forgot_save_cardview.setOnClickListener(this);
        close_webview_linearlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed in the switch falls through with no action.
        switch (v.getId())
        {
            case R.id.close_webview_linearlayout:
                onBackPressed();
                break;
            case R.id.forgot_send_cardview:
                // Only emptiness is checked and the text is not trimmed, so a single space counts
                // as non-empty and is sent; the address format is left to the server.
                if(!forgot_emailid_edit.getText().toString().isEmpty())
                {
                    forgotApi(forgot_emailid_edit.getText().toString());
                }else
                {
                    Toast.makeText(context,"Please enter email id",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.verity_button_cardview:
                if(!forgot_otp_edit.getText().toString().isEmpty())
                {
                    // The email is re-read from its field, which the forgot step left
                    // non-focusable, so both values refer to the address the OTP was requested
                    // for.
                    otpVerifyApi(forgot_emailid_edit.getText().toString(),forgot_otp_edit.getText().toString());
                }else
                {
                    Toast.makeText(context,"Please enter OTP",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.forgot_save_cardview:
                // The three values are posted as typed with no local checks, and on a rejection
                // the user sees the server's ErrorMessage.
                changePasswordApi(forgot_emailid_edit.getText().toString(),forgot_password_edit.getText().toString(),forgot_confirm_password_edit.getText().toString());
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call, with no title bar and a transparent window background so
     * only the loader from loading_dialog shows. setCancelable(false) stops back presses from
     * closing it, so it stays until a callback dismisses it.
     */
    private void displayCustomProgress() {
        customProgress = new Dialog(context);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName =context.getPackageName();
        // Ion loads the loader drawable through an android.resource URI built from the package
        // name and resource id, and plays it as an animated GIF.
        Ion.with(image).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + PackageName + "/" + R.drawable.loader).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }

    private void dismissCustomProgress() {
        // Covers the case where no dialog has been shown yet.
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    /**
     * Posts {"email": email} to the forgot endpoint. The response body is parsed as JSON with an
     * integer ErrorCode: 200 reveals the OTP step, and any other code shows ErrorMessage. A
     * missing body or key throws inside the try. The catch only logs and closes the dialog,
     * leaving the screen unchanged.
     */
    private void forgotApi(String email){

        final JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", email);


        // A new service proxy is created for each request from the shared Retrofit instance.
        ApiInterface apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        displayCustomProgress();
        final Call<JsonObject> call = apiService.forgotApi(jsonParams);
        {
            // enqueue runs the request off the main thread and delivers onResponse or onFailure
            // back on the Android main thread, which is why the callbacks can change views
            // directly.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The body carries the OTP, so only the status code is logged
                    Log.e("aa", "1" + response.code());
                            dismissCustomProgress();
                    try {
                        dismissCustomProgress();
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // getInt throws if the key is absent or not numeric, which sends control
                        // to the catch.
                        int ErrorCode = jsonObject.getInt("ErrorCode");
                        // Success is judged by the ErrorCode field in the body, not the HTTP
                        // status. An HTTP 200 reply carrying ErrorCode 400 still takes the else
                        // branch.
                        if (ErrorCode == 200) {
                            // The OTP goes to the account's mail only, never to this screen
                            Toast.makeText(context, jsonObject.optString("ErrorMessage"), Toast.LENGTH_LONG).show();

                            // Reveals the OTP input and verify button and hides the send button,
                            // so this screen offers no way to request the code again.
                            forgot_otp_edit.setVisibility(View.VISIBLE);
                            verity_button_cardview.setVisibility(View.VISIBLE);
                            forgot_send_cardview.setVisibility(View.GONE);
                            // Freezes the email so the verify and save steps send the same
                            // address.
                            forgot_emailid_edit.setFocusable(false);
                            forgot_emailid_edit.setClickable(false);

                        } else {
                            // getString throws here if ErrorMessage is missing, whereas the
                            // success branch uses optString and would show an empty toast instead.
                            String ErrorMessage = jsonObject.getString("ErrorMessage");
                            Toast.makeText(context, ErrorMessage, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Log.d("aa", "11111111111" + e);
                        dismissCustomProgress();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On a network failure the dialog is closed and the error is only logged; the
                    // user gets no toast.
                    dismissCustomProgress();
                    Log.e("Failure ", "..." + call.toString());
                    Log.e("Failure ", "..." + t.toString());
                }

            });
        }
    }

    /**
     * Posts the email and code under the keys email and OTP. ErrorCode 200 hides
     * forgot_forgot_layout and shows the change-password layout. Any other code only shows
     * ErrorMessage, so the user can correct the code and tap verify again.
     */
    private void otpVerifyApi(String email,String OPT){

        final JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", email);
        jsonParams.addProperty("OTP", OPT);

        ApiInterface apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        displayCustomProgress();
        final Call<JsonObject> call = apiService.otpVerifyApi(jsonParams);
        {
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e("aa", "1" + response.body());
                    dismissCustomProgress();
                    try {
                        dismissCustomProgress();
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        int ErrorCode = jsonObject.getInt("ErrorCode");
                        if (ErrorCode == 200) {

                            String ErrorMessage = jsonObject.getString("ErrorMessage");
                            Toast.makeText(context, ErrorMessage, Toast.LENGTH_LONG).show();

                            // Swaps the layouts so that the change-password form is the remaining
                            // visible step.
                            forgot_forgot_layout.setVisibility(View.GONE);
                            forgot_change_password_layout.setVisibility(View.VISIBLE);

                        } else {
                            String ErrorMessage = jsonObject.getString("ErrorMessage");
                            Toast.makeText(context, ErrorMessage, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Log.d("aa", "11111111111" + e);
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
    }

    /**
     * Posts email, newPassword and confirmPassword. On ErrorCode 200 it shows the message and
     * calls onBackPressed, which leaves this screen; other codes keep the user on the form with
     * the server's message.
     */
    private void changePasswordApi(String email,String password,String confirm_password){

        final JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("email", email);
        jsonParams.addProperty("newPassword", password);
        jsonParams.addProperty("confirmPassword", confirm_password);

        ApiInterface apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        displayCustomProgress();
        final Call<JsonObject> call = apiService.changePasswordApi(jsonParams);
        {
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e("aa", "1" + response.body());
                    dismissCustomProgress();
                    try {
                        dismissCustomProgress();
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        int ErrorCode = jsonObject.getInt("ErrorCode");
                        if (ErrorCode == 200) {

                            String ErrorMessage = jsonObject.getString("ErrorMessage");
                            Toast.makeText(context, ErrorMessage, Toast.LENGTH_LONG).show();
                            // Runs after the toast is queued, and a toast outlives the activity,
                            // so the success message stays visible after this screen closes.
                            onBackPressed();
                        } else {
                            String ErrorMessage = jsonObject.getString("ErrorMessage");
                            Toast.makeText(context, ErrorMessage, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Log.d("aa", "11111111111" + e);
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
    }
}
