/*
 * Shows a splash ad with its own skip button and countdown, using the placement from
 * BaseApplication.baiduAdConfig. It then opens the ItemClickHelper.nextTarget screen, unless the
 * launch extras set from to "five". A load failure calls startNextActivity directly. A loaded ad
 * starts a six-second MyCountDownTimer that updates the skip label, and both the timer's end and a
 * skip tap go through next. next respects canJumpImmediately, which is cleared in onPause and set
 * in onResume, so a hand-off requested in the background happens on the next resume.
 */
package com.example.threelibrary.mymani.bd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashAdListener;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.R;
import com.example.threelibrary.util.ItemClickHelper;

public class SplashActivityBaidu extends Activity {

    private boolean canJumpImmediately = false;
    private TextView skipView;
    private static final String SKIP_TEXT = "跳过 %d";
    private TextView mSplashHolder;
    private boolean mExitAfterLp;
    /**
     * Filled from the "from" extra in startNextActivity. The value "five" means finish without
     * starting another screen.
     */
    public String from = null;

    /**
     * Created only when an ad loads, and startNextActivity cancels it if it exists.
     */
    public MyCountDownTimer myCountDownTimer = null;
    private SplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_baidu);

        skipView = findViewById(R.id.skip_view);
        Intent intent = getIntent();
        // The logo stays unless the launch intent explicitly passes need_app_logo as false. A null
        // intent keeps the default.
        boolean needAppLogo = true; // 是否显示应用logo，默认展示
        if (intent != null) {
            needAppLogo = intent.getBooleanExtra("need_app_logo",
                    true);
            mExitAfterLp = intent.getBooleanExtra("exit_after_lp", false);
        }

        if (!needAppLogo) {
            findViewById(R.id.appLogo).setVisibility(View.GONE);
        }
        mSplashHolder = findViewById(R.id.splash_holder);

        fetchSplashAD();
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }
    private void fetchSplashAD() {
        RelativeLayout adsParent = this.findViewById(R.id.adsRl);
        String ads = BaseApplication.baiduAdConfig.getBaiduKaiping();
        SplashAdListener listener = new SplashAdListener() {

            @Override
            public void onAdFailed(String reason) {
                Log.i("RSplashActivity", reason);
                // Failure bypasses next and the pause check, so the screen leaves at once even
                // while paused.
                startNextActivity();
            }

            @Override
            public void onADLoaded() {
                Log.i("RSplashActivity", "onAdPresent");
                skipView.setVisibility(View.VISIBLE);
                // Runs for six seconds in one-second ticks. Each tick rewrites the skip label, and
                // onFinish calls next.
                myCountDownTimer = new MyCountDownTimer(6000,1000);
                myCountDownTimer.start();
                mSplashHolder.setVisibility(View.GONE);
            }
        };

        RequestParameters requestParameters;
        RequestParameters.Builder builder=new RequestParameters.Builder();
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "false");
        requestParameters=builder.build();

        splashAd = new SplashAd(this, ads, requestParameters, listener);
        splashAd.loadAndShow(adsParent);
    }

    /**
     * Navigates only when the screen is resumed. Otherwise it sets canJumpImmediately so that
     * onResume calls next again, which then navigates.
     */
    private void next() {
        Log.d("RSplashActivity", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (canJumpImmediately) {
            startNextActivity();
        } else {
            canJumpImmediately = true;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJumpImmediately) {
            next();
        }
        // Set after the check, so the first resume only sets the flag, and a later skip or timer
        // end navigates immediately.
        canJumpImmediately = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public void startNextActivity() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }

        Intent intent = new Intent();
        // The incoming extras are copied to the outgoing intent, so launch values such as from
        // reach the next screen.
        Bundle bundle = getIntent().getExtras();
        if( bundle != null){
            intent.putExtras(bundle);
            from = bundle.getString("from");
        }
        // Putting the literal first keeps a missing from value, which is null, on the else path.
        if("five".equals(from)){
            finish();
        }else{
            startActivity(ItemClickHelper.setTarget(intent,ItemClickHelper.nextTarget));
            finish();
        }
    }
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows the seconds left minus one, rounded. For example, 5998 ms gives
            // 4.998, shown as 5, and 1200 ms gives 0.2, shown as 0.
            float ff = ((float)millisUntilFinished - 1000) / 1000;
            int fff = Math.round(ff);
            skipView.setText(String.format(SKIP_TEXT, fff));
        }
        @Override
        public void onFinish() {
            // The timer's end is handled like a skip tap, so it is deferred while the screen is
            // paused.
            next();
        }
    }
}
