/*
 * Shows a splash screen for five seconds while an interstitial ad loads in the background. When
 * the activity is destroyed, it opens mainActivity and shows the ad if it has loaded. showedBAD in
 * the gameRec preferences is reset to false on each creation and set true only when the ad is
 * shown.
 */
package com.w.ball3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends Activity {
    private InterstitialAd mBAD;
    private SharedPreferences SPS;
    private SharedPreferences.Editor SPSEditor;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_loading);
        SPS = getSharedPreferences("gameRec", Context.MODE_PRIVATE);
        SPSEditor = SPS.edit();
        // This is reset on every start, so a stored true only reflects an ad shown in this run.
        SPSEditor.putBoolean("showedBAD", false);
        SPSEditor.commit();

        // 回應關閉時新進入廣告頁面
        mBAD = new InterstitialAd(this);
        mBAD.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Both overrides just call ToastAdListener, which does nothing with either result.
        mBAD.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        loadBAD(null);

        // A daemon timer finishes the splash after 5000 ms, and onDestroy carries out the rest.
        Timer timer = new Timer(true);
        timer.schedule(new timerTask(), 5000);
    }

    public void loadBAD(View view) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mBAD.loadAd(adRequest);
    }

    public void showBAD(View view) {
        // An ad that has not finished loading is skipped, and showedBAD then stays false.
        if (mBAD.isLoaded()) {
            mBAD.show();
            SPSEditor.putBoolean("showedBAD", true);
            SPSEditor.commit();
        }
    }

    // 結束這個activity
    public class timerTask extends TimerTask {
        public void run() {
            LoadingActivity.this.finish();
        }
    }

    /**
     * Runs on any destroy, not only the timer's, and starts mainActivity, except on a rotation,
     * whose new splash starts it in its turn.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (isChangingConfigurations()) return;
        Intent it = new Intent();
        it.setClass(this, mainActivity.class);
        startActivity(it);
        showBAD(null);
    }
}
