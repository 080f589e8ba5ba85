/*
 * Signs a kitchen user in and hands over to the live order screen. onCreate stops any alert
 * sounds, watches connectivity and connects the shared socket. It then either jumps straight to
 * LiveOrderActivity when a kitchenId is already stored, or wires the login button to loginApi. A
 * successful HTTP login parses the user and first kitchen, and stores them both in SaveData and in
 * static UtilityClass fields. It then registers the adduserinit and addUserResponse socket
 * listeners and emits "join". The socket handshake finishes in addUserResponse, which opens
 * LiveOrderActivity and closes this screen.
 */
package com.mivemex.emenuliveorders.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.fcm_services.MyFirebaseMessagingService;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.LocaleHelper;
import com.mivemex.emenuliveorders.utils.OAuth01;
import com.mivemex.emenuliveorders.utils.SaveData;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import io.fabric.sdk.android.Fabric;
import io.socket.emitter.Emitter;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginActivity extends AppCompatActivity {
    EditText loginEmailEdittext, loginPasswordEdittext;
    /**
     * loginActivity, liveOrderActivity and mContext all point at this activity; the socket
     * listeners use the first two to post work to its UI thread, and dialogs and SaveData calls
     * use mContext.
     */
    Activity loginActivity = this;
    CardView loginLoginCardView;
    RequestQueue loginRequestQueue;
    TextView loginForgetPasswordTextview;
    public Activity liveOrderActivity = this;
    Context mContext = this;
    String my;
    Locale myLocale;
    private Bitmap bitmap;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * unregister throws for an unknown receiver.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * True while the password field shows plain text; the eye icon click flips it and the input
     * type together.
     */
    private boolean passwordstatus = false;
    ImageView imageViewpasswordStatus;
    /**
     * Holds only the most recent loading dialog, because each displayCustomProgress call replaces
     * the reference; dismissCustomProgress can therefore close only the latest one.
     */
    Dialog customProgress;
    /**
     * Static and set on every displayCustomProgress call, then used to build the resource URI for
     * the loader animation.
     */
    static String PackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started first so that failures in the rest of onCreate are captured.
        Fabric.with(this, new Crashlytics());
        networkChangeReceiver = new NetworkChangeReceiver();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_login);
        // This Volley queue is used only by login(); loginApi goes through Retrofit instead.
        loginRequestQueue = Volley.newRequestQueue((LoginActivity.this));
        imageViewpasswordStatus = (ImageView) findViewById(R.id.passwordStatus);

        // The alert players are static fields of other classes and may never have been created in
        // this process, hence the null checks; stopping them silences order sounds on the login
        // screen.
        if (LiveOrderActivity.mPlayer != null) {
            LiveOrderActivity.mPlayer.stop();
        }
        if (MyFirebaseMessagingService.mediaPlayer != null) {
            MyFirebaseMessagingService.mediaPlayer.stop();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered before the stored-session check, so it is registered even
        // when this screen finishes at once; onDestroy still unregisters it in that case.
        registerReceiver(networkChangeReceiver, filter);
        imageViewpasswordStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // True means the text is visible now, so this branch masks it again and shows the
                // crossed-out eye; the else branch does the reverse.
                if (passwordstatus) {
                    loginPasswordEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    int length = loginPasswordEdittext.length();
                    passwordstatus = false;
                    imageViewpasswordStatus.setImageResource(R.drawable.ic_invisible_eye);
                } else {
                    passwordstatus = true;
                    // The visible-password variation keeps the keyboard free of suggestions while
                    // showing the characters.
                    loginPasswordEdittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    int length = loginPasswordEdittext.length();
                    imageViewpasswordStatus.setImageResource(R.drawable.ic_eye);
                }
            }
        });
        try {
            // The socket is created for UtilityClass.serverURL and connected here, before any
            // login, so it is ready when "join" is emitted after the HTTP login.
            SocketUtil.addSocketToServer(UtilityClass.serverURL);
            SocketUtil.connect();
            Handler handler = new Handler();
            // The error listeners are attached one second after connect() through a main-thread
            // Handler, so a connect error raised within that second reaches no listener of this
            // activity.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SocketUtil.socket.on("connect_error", onConnectionError);
                    SocketUtil.socket.on("connect_timeout", onConnectionError);
                    // The connection check only logs; nothing waits on it or retries.
                    if (SocketUtil.isSocketConnected()) {
                        Log.d("a", "aaa connected");
                    }
                }
            }, 1000);

        } catch (Exception e) {
            Log.d("aa", "Exception is " + e);
            // This local mContext shadows the field but refers to the same activity.
            Context mContext = this;
            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "LoginActivity", e.toString(), "onCreate");
        }

        loginEmailEdittext = (EditText) findViewById(R.id.login_emailid_edit);
        loginPasswordEdittext = (EditText) findViewById(R.id.login_password_edit);
        loginLoginCardView = (CardView) findViewById(R.id.login_login_cardview);
        loginForgetPasswordTextview = (TextView) findViewById(R.id.login_forgetpass_txt);
        // Wires the forgot-password link; it must run after the text view is looked up just above.
        resetpassword();

        final SharedPreferences data = getApplicationContext().getSharedPreferences(my, Context.MODE_PRIVATE);
        // getString returns the null default when no kitchenId has been saved, which is the case
        // the login button handles.
        String logindata = data.getString("kitchenId", null);
        // A stored kitchenId counts as an existing session and opens LiveOrderActivity directly.
        // The login button listener is attached only when no kitchenId is stored, so in that case
        // this screen finishes, leaving no login without a working button behind.
        if (logindata != null) {
            Intent intent = new Intent(getApplicationContext(), LiveOrderActivity.class);
            startActivity(intent);
            finish();
        } else {
            loginLoginCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginApi();
                }
            });
        }

    }

    /**
     * An alternative login using a Volley form POST to the adminLogin path. It handles the reply
     * like loginApi but saves fewer fields: no language, timing, logo, address or OAuth keys. On a
     * network error it offers a retry through loginApi.
     */
    private void login() {
        displayCustomProgress();
        // connect() is called again here in case the socket dropped after onCreate.
        SocketUtil.connect();
        // The fields are read once, at call time, and kept final so getParams can capture them
        // when Volley builds the body.
        final String email = loginEmailEdittext.getText().toString();
        final String password = loginPasswordEdittext.getText().toString();
        // The URL is plain concatenation with no separators added, so UtilityClass.host and
        // UtilityClass.port must already carry any "://" or ":" they need.
        String url = UtilityClass.host + UtilityClass.port + "/adminLogin";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String response1 = response;
                        Log.d("aa", "11111111111" + response1);
                        try {
                            // Short responses are treated as a failed login
                            if (response1.length() < 100) {
                                dismissCustomProgress();
                                // The short reply is still parsed as JSON; if it is not valid JSON
                                // the catch below runs instead, and the wrong-password dialog is
                                // never shown.
                                JSONObject jsonObject = new JSONObject(response1);
                                UtilityClass.isLogin = true;
                                final Dialog dialog = new Dialog(mContext);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.wrong_password_dialog);
                                dialog.setCancelable(false);

                                CardView okbutton = (CardView) dialog.findViewById(R.id.error_passworddialog_ok_button);
                                okbutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                    }
                                });
                                dialog.show();
                            } else {
                                JSONObject object = new JSONObject(response1);
                                // Every getJSONObject, getJSONArray and getString here throws when
                                // its key is missing. The outer catch then dismisses the progress
                                // dialog and reports the error, and nothing is saved and no
                                // navigation happens.
                                JSONObject jsonObjectUser = object.getJSONObject("user");
                                String id = jsonObjectUser.getString("id");
                                String subadmin_id = jsonObjectUser.getString("subadmin_id");
                                String user_type = jsonObjectUser.getString("user_type");
                                String firstname = jsonObjectUser.getString("firstname");
                                String lastname = jsonObjectUser.getString("lastname");
                                String useremail = jsonObjectUser.getString("email");
                                String phonenumber = jsonObjectUser.getString("phonenumber");
                                JSONArray jsonArrayKitchen = object.getJSONArray("kitchen");
                                // Only the first kitchen is used; an empty kitchen array throws
                                // and aborts the login through the outer catch.
                                String kichenid = jsonArrayKitchen.getJSONObject(0).getString("id");
                                String kitchenArrea;

                                // kitchen_areas is optional. When it is missing or has no id, the
                                // error is reported and the string "false" is stored as the
                                // kitchen area id instead.
                                try {
                                    JSONObject jsonObjectKitchenArea = object.getJSONObject("kitchen_areas");
                                    kitchenArrea = jsonObjectKitchenArea.getString("id");
                                } catch (Exception e) {
                                    Context mContext = LoginActivity.this;
                                    ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "LoginActivity", e.toString(), "login");
                                    kitchenArrea = "false";
                                }
                                // The same values go to persistent SaveData here and to static
                                // UtilityClass fields below; the socket listeners read the
                                // UtilityClass copies.
                                SaveData.setUserId(mContext, id);
                                SaveData.setUserType(mContext, user_type);
                                SaveData.setKitchenId(mContext, kichenid);
                                SaveData.setSubAdminId(mContext, subadmin_id);
                                SaveData.setFirstName(mContext, firstname);
                                SaveData.setLastName(mContext, lastname);
                                SaveData.setUserEmail(mContext, useremail);
                                SaveData.setUserPhone(mContext, phonenumber);
                                SaveData.setKitchenAreaId(mContext, kitchenArrea);
                                // Both handshake listeners are registered before "join" is
                                // emitted, so events that arrive after the emit find a handler.
                                SocketUtil.socket.on("adduserinit", addUserInit);
                                SocketUtil.socket.on("addUserResponse", addUserResponse);
                                SocketUtil.socket.emit("join", "joined");
                                UtilityClass.userId = id;
                                UtilityClass.userType = user_type;
                                UtilityClass.kitchenId = kichenid;
                                UtilityClass.subAdminId = subadmin_id;
                                UtilityClass.managerName = firstname + " " + lastname;
                                UtilityClass.managermobile = phonenumber;
                                UtilityClass.managerEmail = useremail;
                                UtilityClass.kitchenAreaId = kitchenArrea;
                                addUserInSocket();
                            }
                        } catch (Exception e) {
                            Log.d("aa", "11111111111" + e);
                            dismissCustomProgress();
                            Context mContext = LoginActivity.this;
                            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "LoginActivity", e.toString(), "login");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, network or HTTP status, is reported and shown as the
                        // no-network dialog; Retry dismisses it and starts loginApi, not login.
                        Context mContext = LoginActivity.this;
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "LoginActivity", error.toString(), "loginOnError");
                        dismissCustomProgress();
                        System.out.println("error is " + error);
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.no_network_dialog_layout);
                        dialog.setCancelable(false);

                        CardView okbutton = (CardView) dialog.findViewById(R.id.no_networkdialog_retry_button);
                        CardView cancelbutton = (CardView) dialog.findViewById(R.id.no_networkdialog_cancel_button);
                        okbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                loginApi();
                            }
                        });
                        cancelbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                params.put("direction", "mobile");
                params.put("device_id", SaveData.getDeviceToken(mContext));
                return params;
            }
        };
        loginRequestQueue.add(stringRequest);
    }

    /**
     * The login path wired to the button. It posts the credentials through the Retrofit
     * ApiInterface and, on a full reply, saves the session, applies the locale and configures
     * OAuth01. The socket handshake then finishes the navigation.
     */
    private void loginApi() {
        Log.d("FCM Token", SaveData.getDeviceToken(mContext));
        final String email = loginEmailEdittext.getText().toString();
        final String password = loginPasswordEdittext.getText().toString();
        displayCustomProgress();

        // A new Retrofit service proxy is created on every call; the request runs asynchronously,
        // and both callbacks below run on the main thread.
        Call<JsonObject> call = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class)
                .loginApi(email, password, "mobile", SaveData.getDeviceToken(mContext));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final retrofit2.Response<JsonObject> response) {
                // The progress dialog closes as soon as any HTTP reply arrives, before the socket
                // handshake completes.
                dismissCustomProgress();
                try {
                    // Short responses are treated as a failed login
                    if (response.body().toString().length() < 100) {
                        dismissCustomProgress();
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        UtilityClass.isLogin = true;
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.wrong_password_dialog);
                        dialog.setCancelable(false);

                        CardView okbutton = (CardView) dialog.findViewById(R.id.error_passworddialog_ok_button);
                        okbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                        dialog.show();
                    } else {
                        // The Gson body is turned back into text and re-parsed with org.json; a
                        // missing key throws and skips all saving below.
                        JSONObject object = new JSONObject(response.body().toString());
                        JSONObject jsonObjectUser = object.getJSONObject("user");
                        String id = jsonObjectUser.getString("id");
                        Log.d("userId", id);
                        String subadmin_id = jsonObjectUser.getString("subadmin_id");
                        String user_type = jsonObjectUser.getString("user_type");
                        String firstname = jsonObjectUser.getString("firstname");
                        String lastname = jsonObjectUser.getString("lastname");
                        String useremail = jsonObjectUser.getString("email");
                        String phonenumber = jsonObjectUser.getString("phonenumber");
                        String address = jsonObjectUser.getString("address");
                        JSONArray jsonArrayKitchen = object.getJSONArray("kitchen");
                        // As in login(), only the first kitchen element is read, and an empty
                        // array aborts the whole success path.
                        JSONObject jsonObjectKitchen = jsonArrayKitchen.getJSONObject(0);
                        String kichenid = jsonObjectKitchen.getString("id");
                        // Start time, end time, logo and both consumer fields are required; any
                        // missing key aborts before anything is saved.
                        String kitchenStartTime = jsonObjectKitchen.getString("kitchenStartTime");
                        String kitchenEndTime = jsonObjectKitchen.getString("kitchenEndTime");
                        String kitchenLogo = jsonObjectKitchen.getString("logo");

                        String consumer_key = jsonObjectKitchen.getString("consumer_key");
                        String consumer_secret = jsonObjectKitchen.getString("consumer_secret");

                        String kitchenArrea;

                        try {
                            JSONObject jsonObjectKitchenArea = object.getJSONObject("kitchen_areas");
                            kitchenArrea = jsonObjectKitchenArea.getString("id");
                            Log.d("kitchenAreaId", kitchenArrea);
                        } catch (Exception e) {
                            Context mContext = LoginActivity.this;
                            ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "LoginActivity", e.toString(), "login");
                            kitchenArrea = "false";
                        }
                        // A missing languages object also aborts here, before SaveData is touched;
                        // its code and name are only logged.
                        JSONObject jsonObjectLanguages = jsonArrayKitchen.getJSONObject(0).getJSONObject("languages");
                        Log.d("language code", "..." + jsonObjectLanguages.getString("code"));
                        Log.d("language name", "..." + jsonObjectLanguages.getString("name"));

                        SaveData.setLanguage(mContext, "en");
                        SaveData.setUserId(mContext, id);
                        SaveData.setUserType(mContext, user_type);
                        SaveData.setKitchenId(mContext, kichenid);
                        SaveData.setSubAdminId(mContext, subadmin_id);
                        SaveData.setFirstName(mContext, firstname);
                        SaveData.setLastName(mContext, lastname);
                        SaveData.setUserEmail(mContext, useremail);
                        SaveData.setUserPhone(mContext, phonenumber);
                        SaveData.setKitchenAreaId(mContext, kitchenArrea);
                        // Timing is stored as start and end joined by a dash, so "09:00" and
                        // "22:00" give "09:00-22:00"; the same string goes to
                        // UtilityClass.ProfileTiming.
                        SaveData.setKitchenTiming(mContext, kitchenStartTime + "-" + kitchenEndTime);
                        SaveData.setKitchenlogo(mContext, kitchenLogo);
                        SaveData.setAddress(mContext, address);
                        SocketUtil.socket.on("adduserinit", addUserInit);
                        SocketUtil.socket.on("addUserResponse", addUserResponse);
                        SocketUtil.socket.emit("join", "joined");
                        UtilityClass.userId = id;
                        UtilityClass.userType = user_type;
                        UtilityClass.kitchenId = kichenid;
                        UtilityClass.subAdminId = subadmin_id;
                        UtilityClass.managerName = firstname + " " + lastname;
                        UtilityClass.managermobile = phonenumber;
                        UtilityClass.managerEmail = useremail;
                        UtilityClass.kitchenAreaId = kitchenArrea;
                        UtilityClass.ProfileTiming = kitchenStartTime + "-" + kitchenEndTime;
                        UtilityClass.ProfileImage = kitchenLogo;
                        // Maps the stored language name to a locale: "Hindi" to hi, "Nederlands"
                        // to nl, "Thai" to th, and anything else to en. Each branch sets it in
                        // LocaleHelper and pushes it into the app Resources configuration. A
                        // failure is only printed, and the login carries on.
                        try {
                            if (SaveData.getLanguage(mContext).equals("Hindi")){
                                LocaleHelper.setLocale(mContext, "hi");
                                myLocale = new Locale("hi");
                                Resources res = getResources();
                                DisplayMetrics dm = res.getDisplayMetrics();
                                Configuration conf = res.getConfiguration();
                                conf.locale = myLocale;
                                res.updateConfiguration(conf, dm);
                            } else if (SaveData.getLanguage(mContext).equals("Nederlands")){
                                LocaleHelper.setLocale(mContext, "nl");
                                myLocale = new Locale("nl");
                                Resources res = getResources();
                                DisplayMetrics dm = res.getDisplayMetrics();
                                Configuration conf = res.getConfiguration();
                                conf.locale = myLocale;
                                res.updateConfiguration(conf, dm);
                            }else if (SaveData.getLanguage(mContext).equals("Thai")){
                                LocaleHelper.setLocale(mContext, "th");
                                myLocale = new Locale("th");
                                Resources res = getResources();
                                DisplayMetrics dm = res.getDisplayMetrics();
                                Configuration conf = res.getConfiguration();
                                conf.locale = myLocale;
                                res.updateConfiguration(conf, dm);
                            }else {
                                LocaleHelper.setLocale(mContext, "en");
                                myLocale = new Locale("en");
                                Resources res = getResources();
                                DisplayMetrics dm = res.getDisplayMetrics();
                                Configuration conf = res.getConfiguration();
                                conf.locale = myLocale;
                                res.updateConfiguration(conf, dm);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        addUserInSocket();
                        final String consumer_key1 = consumer_key;
                        final String consumer_scerete = consumer_secret;
                        // The kitchen's consumer key and secret are passed to OAuth01 and then
                        // kept in UtilityClass for later calls.
                        OAuth01.getOAuth01Method(consumer_key1, consumer_scerete);
                        UtilityClass.costumer_key = consumer_key1;
                        UtilityClass.costumer_scerete = consumer_scerete;

                    }
                } catch (Exception e) {
                    // Unlike login(), a failed parse here is only logged and not sent to
                    // ExceptionHandling, and the user sees no message.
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

    public static class RelaxedHostNameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    private final TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(
                        X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(
                        X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            }
    };
    /**
     * Opens the reset screen without finishing this one, so Back returns to the login form.
     */
    private void resetpassword() {
        loginForgetPasswordTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ResetPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * First step of the socket handshake after "join". It removes itself so it runs once per
     * login, then emits "adduser" with the user id and manager name. These are read from the
     * UtilityClass fields set during login, so those assignments must come before the reply
     * arrives.
     */
    private Emitter.Listener addUserInit = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket callbacks arrive off the main thread, so the work is posted to the UI thread;
            // args[0] is expected to be a JSONObject.
            loginActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    SocketUtil.socket.off("adduserinit", addUserInit);
                    Log.d("a", "data in init " + data.toString());
                    try {
                        JSONObject json = new JSONObject();
                        json.put("userIdfrom", UtilityClass.userId);
                        json.put("usernamefrom", UtilityClass.managerName);
                        // Fixed values sent with every adduser: plateFormId 2 and is_live true.
                        json.put("plateFormId", 2);
                        json.put("is_live", true);
                        SocketUtil.socket.emit("adduser", json);

                    } catch (Exception e) {
                        Context mContext = LoginActivity.this;
                        ExceptionHandling.sendException(mContext, DateFormatUtil.getCurrentDate(mContext), "LoginActivity", e.toString(), "addUserInit");

                    }
                }
            });
        }
    };

    public void addUserInSocket() {

    }

    /**
     * Last step of the handshake: it closes the progress dialog, removes itself, then opens
     * LiveOrderActivity and finishes this screen so Back does not return to login.
     */
    private Emitter.Listener addUserResponse = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            loginActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissCustomProgress();
                    JSONObject data = (JSONObject) args[0];
                    Log.d("a", "addUserResponse " + data);
                    SocketUtil.socket.off("addUserResponse", addUserResponse);

                    Intent intent = new Intent(getApplicationContext(), LiveOrderActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    };

    /**
     * Attached in onCreate for both connect_error and connect_timeout; it only logs on the UI
     * thread and does not retry.
     */
    private Emitter.Listener onConnectionError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            liveOrderActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("a", "connection error hai");
                }
            });
        }
    };

    /**
     * Builds a fresh non-cancelable dialog each time, with a transparent window and an animated
     * loader loaded by Ion. Callers must pair it with dismissCustomProgress on every outcome, or
     * the dialog stays up and blocks the screen.
     */
    private void displayCustomProgress() {
        customProgress = new Dialog(this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName = getPackageName();
        Ion.with(image).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + PackageName + "/" + R.drawable.loader).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }

    private void dismissCustomProgress() {
        // The guard covers a dismiss before any progress dialog was ever created; dismissing an
        // already closed dialog has no further effect.
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate, which runs on every creation, including
        // the one that jumps straight to LiveOrderActivity.
        unregisterReceiver(networkChangeReceiver);
    }
}
