/*
 * Fades in splash_image over two seconds, then opens MainActivity if Account reports a login and
 * LoginActivity otherwise, finishing itself either way. processLogic sets the analytics channel
 * from ChannelUtil before the animation starts.
 */
package com.norderix.qiaoqudao;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.Account;
import com.norderix.qiaoqudao.utils.ChannelUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.text.ParseException;

import qiu.niorgai.StatusBarCompat;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {


    @Override
    protected void processLogic() {
        // The channel is set before start() so it is in place before the next screen opens.
        AnalyticsConfig.setChannel(ChannelUtil.getChannel(getApplicationContext()));
        start();
    }

    @Override
    protected void setListener() {

    }

    private void start() {
        // Alpha rises from 0.1 to 1.0 over 2000 ms; the next screen opens only when this ends.
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setDuration(2000);
        ImageView v = (ImageView) findViewById(R.id.splash_image);
        v.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both branches finish the splash so Back cannot return to it. The transition is
                // overridden after finish() so it applies to this exit.
                if (Account.get().isLogined()) {
                    MainActivity.startActivity(SplashActivity.this);
                    SplashActivity.this.finish();
                    SplashActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                } else {
                    LoginActivity.startActivity(SplashActivity.this);
                    SplashActivity.this.finish();
                    SplashActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }

    @Override
    protected void initData() throws ParseException {

    }

    @Override
    public int setLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) throws ParseException {
        // Makes the status bar translucent so the splash image can extend beneath it.
        StatusBarCompat.translucentStatusBar(this, true);
    }
}
