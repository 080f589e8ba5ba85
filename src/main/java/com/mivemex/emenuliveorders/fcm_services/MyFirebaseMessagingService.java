package com.mivemex.emenuliveorders.fcm_services;

import android.media.MediaPlayer;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivemex.emenuliveorders.R;
import com.mivemex.emenuliveorders.utils.SaveData;

/**
 * Receives the new-order push messages and plays the looping order alarm until a screen stops
 * mediaPlayer. A new push token is stored for login and logout.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static MediaPlayer mediaPlayer;

    /**
     * A message that arrives while the alarm is already playing leaves it playing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCM Message", "From: " + remoteMessage.getFrom() + " data: " + remoteMessage.getData());
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                return;
            }
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.alarm_frenzy);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("FCM Token", token);
        SaveData.setDeviceToken(this, token);
    }
}
