/*
 * Runs the main screen after login: it fetches the kitchen's shutdown flag from the live-orders
 * endpoint, listens on the shared socket for new-order and data events, and swaps fragments in one
 * container as the user picks items from a left slide-out menu. Several static fields (context,
 * the two timers, the media player, the vibrator, the progress dialog) are shared with other
 * classes and outlive any one instance. dispatchTouchEvent routes every touch through resideMenu,
 * so setUpMenu must have run in onCreate before the screen takes input. A back press returns to
 * live orders, and only a second press within 1.5 seconds leaves for the home screen.
 */
package com.mivemex.emenuliveorders.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.fcm_services.MyFirebaseMessagingService;
import com.mivemex.emenuliveorders.fcm_services.NetworkChangeReceiver;
import com.mivemex.emenuliveorders.fragements.ItemCatageryFragment;
import com.mivemex.emenuliveorders.fragements.LiveOrderFragement;
import com.mivemex.emenuliveorders.fragements.OrderHistoryFragment;
import com.mivemex.emenuliveorders.fragements.PrinterSettingFragment;
import com.mivemex.emenuliveorders.fragements.ProfileFragment;
import com.mivemex.emenuliveorders.fragements.PromoCodeFragment;
import com.mivemex.emenuliveorders.fragements.ReportFragment;
import com.mivemex.emenuliveorders.models.LiveOrderListModel;
import com.mivemex.emenuliveorders.models.OrderItemsModel;
import com.mivemex.emenuliveorders.retrofit.ApiInterface;
import com.mivemex.emenuliveorders.retrofit.RetrofitInstance;
import com.mivemex.emenuliveorders.utils.DateFormatUtil;
import com.mivemex.emenuliveorders.utils.ExceptionHandling;
import com.mivemex.emenuliveorders.utils.SaveData;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveOrderActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Slide-out menu built in setUpMenu; every touch is forwarded to it, and changeFragment clears
     * its ignored-view list on each swap.
     */
    private ResideMenu resideMenu;
    private ResideMenuItem liveOrdes;
    private ResideMenuItem profile;
    private ResideMenuItem items;
    private ResideMenuItem History;
    private ResideMenuItem promoCode;
    private ResideMenuItem report;
    private ResideMenuItem setting;
    private ResideMenuItem logout;
    /**
     * Assigned in onCreate and then used as the Context for toasts, permission checks, fragment
     * constructors and exception reports, including from the socket listener threads.
     */
    public static Context context;

    public static JSONArray jsonArray1;


    /**
     * Socket listeners run off the UI thread and use this reference to post their work back with
     * runOnUiThread.
     */
    public Activity liveOrderActivity = this;
    /**
     * Created by orderCreatedCallback only while null, then cancelled and set back to null when
     * the new-order banner is tapped.
     */
    public static Timer timer;
    /**
     * Created by SendLiveOrder1Callback only while null, then cancelled and cleared in
     * sendliveOrder.
     */
    public static Timer timers;

    private final static int REQUEST_FINE_LOCATION = 998;
    /**
     * Only this request code is handled in onRequestPermissionsResult, where a grant opens printer
     * settings.
     */
    private final static int REQUEST_COARSE_LOCATION = 999;
    TextView textViewTitleHeader;

    private RelativeLayout relativeLayoutCreatePromoCode;
    private ImageView imageViewCreatePromoCodeIcon;
    public static String completeOrder;
    public static ArrayList<LiveOrderListModel> liveOrderListArrayList = new ArrayList<>();
    public static ArrayList<OrderItemsModel> orderItemsArrayList;
    TextView newOrderTextView;
    public boolean ischecked = true;


    RelativeLayout newOrderLayout;
    public static Vibrator vibrate;
    public static MediaPlayer mPlayer;
    /**
     * True while the live orders fragment is the one shown; onBackPressed uses it to choose
     * between returning to live orders and starting the exit sequence.
     */
    boolean onFirstindex = true;
    /**
     * Filled from the live-orders response: "1" checks the Off radio button, any other value
     * checks On.
     */
    private String kitchenshutdown;
    private RadioButton radioButtonKitchenOff, radioButtonKitchenOn, radioButtonRestorantStatus;
    public static RadioGroup radioGroupStatuss;
    private Bitmap bitmap;
    private NetworkChangeReceiver networkChangeReceiver;
    static String PackageName;
    /**
     * Used as the SharedPreferences file name that is cleared on logout.
     */
    String my;
    /**
     * Set by the first back press on live orders and reset 1500 ms later, so only a second press
     * inside that window leaves the app.
     */
    boolean canExit = false;
    RelativeLayout logoutRelativeLayout, mRelativeLayoutMain;
    /**
     * Each displayCustomProgress call builds a new dialog and overwrites this field, so
     * dismissCustomProgress closes only the most recent one.
     */
    public static Dialog customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request is asynchronous; its response checks one of the kitchen radio buttons, which
        // are looked up further down this method.
        getliveordersApi();
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered for connectivity broadcasts here and unregistered in
        // onDestroy.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // mPlayer is static, so a player left by an earlier instance is stopped before it is
        // replaced.
        if (mPlayer != null) mPlayer.stop();
        mPlayer = MediaPlayer.create(LiveOrderActivity.this, R.raw.alarm_frenzy);
        // The alarm repeats until stopped, which happens on logout.
        mPlayer.setLooping(true); // Set looping

        // An exception anywhere in this block is only logged and skips every remaining step in it,
        // including newOrderClick and setUpMenu.
        try {
            SocketUtil.socket.connect();
            newOrderTextView = (TextView) findViewById(R.id.new_order_textview);
            logoutRelativeLayout = (RelativeLayout) findViewById(R.id.logout_relativelayout);
            mRelativeLayoutMain = (RelativeLayout) findViewById(R.id.activity_main);
            // On Android N and newer the root layout gets 50 pixels of bottom padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mRelativeLayoutMain.setPadding(0, 0, 0, 50);
            }
            textViewTitleHeader = (TextView) findViewById(R.id.title_header);
            relativeLayoutCreatePromoCode = (RelativeLayout) findViewById(R.id.create_promocode_relativelayout1);
            imageViewCreatePromoCodeIcon = (ImageView) findViewById(R.id.imageview_create_promocode_icon);

            relativeLayoutCreatePromoCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LiveOrderActivity.this, NewCreatePromoCodeActivity.class);
                    startActivity(intent);

                }
            });

            radioButtonKitchenOff = (RadioButton) findViewById(R.id.Kitchenoff);
            radioButtonKitchenOn = (RadioButton) findViewById(R.id.Kitchenon);


            radioGroupStatuss = (RadioGroup) findViewById(R.id.toggle);
            // Kitchen managers do not get the open/closed toggle; when the user type is null the
            // visibility stays as the layout sets it.
            if (UtilityClass.userType != null) {
                if (UtilityClass.userType.equals("kitchen_manager")) {
                    radioGroupStatuss.setVisibility(View.GONE);
                } else {
                    radioGroupStatuss.setVisibility(View.VISIBLE);
                }
            }
            // Because the getliveordersApi response arrives after this listener is set, its
            // setChecked call also fires this listener and sends the status back to the server.
            radioGroupStatuss.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    LiveOrderActivity.this.radioButtonRestorantStatus = (RadioButton) findViewById(checkedId);
                    Log.d("checkedId", String.valueOf(checkedId));
                    // A button whose text equals the "on" string sends "0" and any other sends
                    // "1", matching the shutdown flag where "1" means the Off button is checked.
                    if (LiveOrderActivity.this.radioButtonRestorantStatus.getText().toString().equals(LiveOrderActivity.this.getResources().getString(R.string.on))) {

                        RestorantStatusUpdateApi("0");
                    } else {

                        RestorantStatusUpdateApi("1");
                    }
                }

            });

            // Listener registration runs on a separate thread; the handlers themselves post their
            // UI work back to the main thread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        SocketUtil.socket.on("orderCreatedCallback", orderCreatedCallback);
                        SocketUtil.socket.on("error", onError);


                    } catch (Exception e) {
                        e.printStackTrace();
                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderActivity", e.toString(), "OnCreate");
                    }
                }
            }).start();
            if (SocketUtil.isSocketConnected()) {
                Log.d("a", "aaa connected");
            }

            Log.d("a", "1111111111");

            context = LiveOrderActivity.this;

            // Banner clicks must be wired after newOrderTextView is looked up above, or
            // newOrderClick would dereference null.
            newOrderClick();

            // setUpMenu also shows the first fragment, so nothing appears in the container until
            // this line runs.
            setUpMenu();
        } catch (Exception e) {
            Log.e("UI exception", "" + e);
        }
        // A second connect and registration pass in its own try block, so a failure in the UI
        // block above does not stop the sendData1 listener from being attached.
        try {
            SocketUtil.socket.connect();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        SocketUtil.socket.on("sendData1", SendLiveOrder1Callback);
                        SocketUtil.socket.on("error", onError);

                    } catch (Exception e) {
                        e.printStackTrace();

                        ExceptionHandling.sendException(context, DateFormatUtil.getCurrentDate(context), "LiveOrderActivity", e.toString(), "OnCreate");
                    }
                }
            }).start();
            if (SocketUtil.isSocketConnected()) {
                Log.d("a", "aaa connected");
            }

            context = LiveOrderActivity.this;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stops the timer started by SendLiveOrder1Callback and reloads the live orders fragment;
     * timers is cancelled without a null check, so it must have been started first.
     */
    public void sendliveOrder() {

        timers.cancel();
        timers = null;

        onFirstindex = true;
        changeFragment(new LiveOrderFragement());
    }

    /**
     * Shows the loading dialog, then sends the user and kitchen ids with the current date, time
     * and time zone and an active status of "1"; userId is passed both as the user id and as the
     * cuisine id.
     */
    private void getliveordersApi() {
        displayCustomProgress();
        String userType = UtilityClass.userType;
        String userID = UtilityClass.userId;
        String deliveryBoyId = UtilityClass.kitchenId;
        String cuisineID = UtilityClass.userId;
        String kitchenAreaId = UtilityClass.kitchenAreaId;
        String date = DateFormatUtil.getDate();
        String time = DateFormatUtil.getTime();
        String timeZone = DateFormatUtil.getTimeZone();
        String isStatus = "1";

        final ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);

        apiInterface.getLiveOrders("",
                userType,
                userID,
                deliveryBoyId,
                cuisineID,
                kitchenAreaId,
                date,
                time,
                timeZone,
                isStatus
        ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("getliveorders", "" + response.body());

                dismissCustomProgress();
                // The shared order list is replaced with an empty one on each response.
                liveOrderListArrayList = new ArrayList<>();

                try {

                    // Expects a body shaped like {"getliveorders": {"kitchenshutdown": ...}}; a
                    // null body or a missing key ends in the catch, which only closes the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONObject liveorders = jsonObject.getJSONObject("getliveorders");
                    kitchenshutdown = liveorders.getString("kitchenshutdown");
                    Log.d("kitchenshutdown", kitchenshutdown);
                    if (kitchenshutdown.equals("1")) {
                        LiveOrderActivity.this.radioButtonKitchenOff.setChecked(true);
                    } else {
                        LiveOrderActivity.this.radioButtonKitchenOn.setChecked(true);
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
     * The banner is only made visible by orderCreatedCallback, which also starts timer, so a tap
     * stops that timer, hides the banner and shows live orders.
     */
    public void newOrderClick() {
        newOrderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newOrderTextView.setVisibility(View.GONE);
                timer.cancel();
                timer = null;
                textViewTitleHeader.setText(getResources().getString(R.string.live_order));
                imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
                onFirstindex = true;
                changeFragment(new LiveOrderFragement());
            }
        });
    }

    /**
     * Only the coarse-location code is handled; a grant opens printer settings, while a denial or
     * a cancelled request with empty results leaves the screen as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_COARSE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onFirstindex = false;
                    textViewTitleHeader.setText(getResources().getString(R.string.printer_setting));
                    imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
                    changeFragment(new PrinterSettingFragment());
                    resideMenu.closeMenu();

                }
                break;
            }
        }
    }

    /**
     * Right-side opening and swiping in both directions are turned off, so the menu opens only
     * from the navigate button on the left; the content scales to 0.6 while it is open.
     */
    private void setUpMenu() {

        resideMenu = new ResideMenu(this);

        resideMenu.setDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setBackground(R.color.colorPrimary);
        resideMenu.setShadowVisible(true);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);


        liveOrdes = new ResideMenuItem(this, R.drawable.ic_order, getResources().getString(R.string.live_order));
        profile = new ResideMenuItem(this, R.drawable.ic_male, getResources().getString(R.string.profile));
        items = new ResideMenuItem(this, R.drawable.ic_items, getResources().getString(R.string.items));
        History = new ResideMenuItem(this, R.drawable.ic_order_histoy, getResources().getString(R.string.order_history));
        promoCode = new ResideMenuItem(this, R.drawable.ic_promo_code, getResources().getString(R.string.promo_code));
        report = new ResideMenuItem(this, R.drawable.ic_progress_report, getResources().getString(R.string.report));
        setting = new ResideMenuItem(this, R.drawable.ic_printer, getResources().getString(R.string.printer_setting));
        logout = new ResideMenuItem(this, R.drawable.ic_sign_out, getResources().getString(R.string.logout));

        // All eight items share this activity's onClick, which tells them apart by object
        // identity.
        liveOrdes.setOnClickListener(this);
        profile.setOnClickListener(this);
        items.setOnClickListener(this);
        History.setOnClickListener(this);
        promoCode.setOnClickListener(this);
        report.setOnClickListener(this);
        setting.setOnClickListener(this);
        logout.setOnClickListener(this);

        resideMenu.addMenuItem(liveOrdes, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(profile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(items, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(History, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(promoCode, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(report, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(setting, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(logout, ResideMenu.DIRECTION_LEFT);


        findViewById(R.id.navigate_relativelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });

        // onCreate already runs on the UI thread, so this runnable executes at once and shows live
        // orders as the starting fragment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textViewTitleHeader.setText(getResources().getString(R.string.live_order));
                imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
                onFirstindex = true;
                changeFragment(new LiveOrderFragement());

            }
        });
    }

    /**
     * Open and close events are accepted but trigger nothing.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

    /**
     * Every touch for the window goes through the menu first, which throws if setUpMenu has not
     * run.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Emits logMeOut with the user id and device token over the socket, then stops both the local
     * alarm and the messaging service's player; any exception is only logged.
     */
    public void logout() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LoggedUserID", UtilityClass.userId);
            jsonObject.put("deviceId", SaveData.getDeviceToken(context));
            SocketUtil.socket.emit("logMeOut", jsonObject);
            if (mPlayer != null) {
                mPlayer.stop();

            }
            if (MyFirebaseMessagingService.mediaPlayer != null) {
                MyFirebaseMessagingService.mediaPlayer.stop();

            }
        } catch (Exception e) {
            Log.e("Exception ", e.toString());
        }
    }

    /**
     * Builds a new untitled, non-cancelable dialog with a transparent background and loads an
     * animated GIF into it through Ion from an android.resource URI made of the package name and
     * drawable id.
     */
    public void displayCustomProgress() {
        customProgress = new Dialog(LiveOrderActivity.this);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.loading_dialog);
        customProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = (ImageView) customProgress.findViewById(R.id.loading_image);
        PackageName = getPackageName();
        Ion.with(imageView).animateGif(AnimateGifMode.ANIMATE).load("android.resource://" + PackageName + "/" + R.drawable.iconfinder_loader115).withBitmapInfo();
        customProgress.setCancelable(false);
        customProgress.show();
    }
    public void dismissCustomProgress() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    /**
     * Every branch except live orders sets onFirstindex to false, so back from any of those
     * screens returns to live orders; only the promo code branch shows the create icon.
     */
    @Override
    public void onClick(View v) {
        if (v == liveOrdes) {
            newOrderTextView.setVisibility(View.GONE);
            textViewTitleHeader.setText(getResources().getString(R.string.live_order));
            imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
            onFirstindex = true;
            changeFragment(new LiveOrderFragement());
            resideMenu.closeMenu();
        } else if (v == profile) {
            onFirstindex = false;
            textViewTitleHeader.setText(getResources().getString(R.string.profile));
            imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
            changeFragment(new ProfileFragment());
            resideMenu.closeMenu();
        } else if (v == items) {
            onFirstindex = false;
            textViewTitleHeader.setText(getResources().getString(R.string.items));
            imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
            changeFragment(new ItemCatageryFragment(context));
            resideMenu.closeMenu();
        } else if (v == History) {
            onFirstindex = false;
            textViewTitleHeader.setText(getResources().getString(R.string.order_history));
            imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
            changeFragment(new OrderHistoryFragment(context));
            resideMenu.closeMenu();
        } else if (v == promoCode) {
            onFirstindex = false;
            textViewTitleHeader.setText(getResources().getString(R.string.promo_code));
            imageViewCreatePromoCodeIcon.setVisibility(View.VISIBLE);
            changeFragment(new PromoCodeFragment());
            resideMenu.closeMenu();
        } else if (v == report) {
            onFirstindex = false;
            textViewTitleHeader.setText(getResources().getString(R.string.report));
            imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
            changeFragment(new ReportFragment());
            resideMenu.closeMenu();
        } else if (v == setting) {
            // On Android M and newer without coarse location, the screen does not change here;
            // onRequestPermissionsResult finishes the switch once the permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_COARSE_LOCATION);
            } else {
                onFirstindex = false;
                textViewTitleHeader.setText(getResources().getString(R.string.printer_setting));
                imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
                changeFragment(new PrinterSettingFragment());
                resideMenu.closeMenu();
            }

        } else if (v == logout) {
            onFirstindex = false;
            // logout() emits on the socket, so it runs before the socket is disconnected below.
            logout();

            SharedPreferences preferences = LiveOrderActivity.this.getSharedPreferences
                    (my, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            SocketUtil.socket.disconnect();
            displayCustomProgress();
            // After a 1000 ms delay the dialog closes, both players stop, the login flag is
            // cleared, any running timers are cancelled, and LoginActivity replaces this screen.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissCustomProgress();
                    if (mPlayer != null) {
                        mPlayer.stop();

                    }
                    if (MyFirebaseMessagingService.mediaPlayer != null) {
                        MyFirebaseMessagingService.mediaPlayer.stop();

                    }
                    resideMenu.closeMenu();
                    UtilityClass.isLogin = false;
                    if (timer!=null) {
                        timer.cancel();
                    }
                    if (timers!=null) {
                        timers.cancel();
                    }
                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);

                    LiveOrderActivity.this.startActivity(intent);
                    LiveOrderActivity.this.finish();
                }
            }, 1000);


        }

    }

    /**
     * Replaces whatever is in the container under the tag "fragment" and drops the views the
     * previous fragment told the menu to ignore.
     */
    private void changeFragment(Fragment targetFragment) {
        resideMenu.clearIgnoredViewList();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_fragement, targetFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }
    /**
     * Example: on Profile a first press returns to live orders; a second press shows the toast; a
     * third within 1500 ms opens the home screen.
     */
    @Override
    public void onBackPressed() {
        if (!onFirstindex) {
            onFirstindex = true;
            textViewTitleHeader.setText(getResources().getString(R.string.live_order));

            imageViewCreatePromoCodeIcon.setVisibility(View.GONE);
            changeFragment(new LiveOrderFragement());
        } else {
            if (canExit) {
                // Launches the home screen rather than calling finish, so this activity stays in
                // its task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                canExit = true;
                Toast.makeText(context, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canExit = false;

                    }
                }, 1500);
            }
        }
    }


    /**
     * Reports the first event argument through ExceptionHandling on the UI thread; the event must
     * carry at least one argument.
     */
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            liveOrderActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExceptionHandling.sendException(null, DateFormatUtil.getCurrentDate(context), "LiveOrderActivity", args[0].toString(), "onErrorEmitter");
                }
            });
        }
    };

    /**
     * Reports the first argument under the label "LiveOrderDetailActivity" and the disconnect
     * method name.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            liveOrderActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExceptionHandling.sendException(null, DateFormatUtil.getCurrentDate(context), "LiveOrderDetailActivity", args[0].toString(), "onDisconnectEmitter");
                }
            });
        }

    };
    /**
     * On a new-order event, shows the banner, vibrates for 5 seconds, raises the music stream to
     * its maximum, switches the ringer to normal and turns the speakerphone on.
     */
    private Emitter.Listener orderCreatedCallback = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            liveOrderActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    newOrderTextView.setVisibility(View.VISIBLE);

                    // VibrationEffect exists only from Android O; older versions use the plain
                    // millisecond duration call.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        vibrate.vibrate(VibrationEffect.createOneShot(5000, VibrationEffect.DEFAULT_AMPLITUDE));

                    } else {

                        vibrate.vibrate(5000);

                    }
                    AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    // Changing the ringer mode can throw on some devices, so the failure is caught
                    // to keep the rest of the alert running.
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    audioManager.setSpeakerphoneOn(true);

                    // A timer is only created while none exists, so several orders arriving before
                    // the banner is tapped start just one timer with a 5-second delay and period.
                    if (timer == null) {
                        timer = new Timer();
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {

                            }
                        }, 5000, 5000);
                    }
                }
            });

        }
    };

    /**
     * On a sendData1 event, starts timers once with a 5-second delay and period; repeated events
     * leave the running timer in place until sendliveOrder clears it.
     */
    private Emitter.Listener SendLiveOrder1Callback = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            liveOrderActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {



                    if (timers == null) {
                        timers = new Timer();
                        timers.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {

                            }
                        }, 5000, 5000);
                    }


                }
            });

        }
    };


    /**
     * Sends the kitchen id with "0" or "1" from the toggle; only a successful response with a body
     * closes the progress dialog, and a failure is only logged.
     */
    private void RestorantStatusUpdateApi(String status) {
        final ApiInterface apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface.class);
        apiInterface.RestorantStatusUpdateApi(UtilityClass.kitchenId, status).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {

                    if (response.body() != null) {
                        if (response.isSuccessful()) {

                            dismissCustomProgress();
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

    /**
     * Undoes the receiver registration from onCreate before detaching the socket listeners.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        unregisterReceiver(networkChangeReceiver);
        // The shared socket outlives this screen, so its listeners go with it. onError was
        // attached twice, so it is removed twice.
        SocketUtil.socket.off("orderCreatedCallback", orderCreatedCallback);
        SocketUtil.socket.off("sendData1", SendLiveOrder1Callback);
        SocketUtil.socket.off("error", onError);
        SocketUtil.socket.off("error", onError);
    }

}
