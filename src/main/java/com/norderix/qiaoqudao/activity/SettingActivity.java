/*
 * Shows a settings screen whose title is set in code, with a row that closes the screen and a
 * logout entry. onClick handles both of them. llBank finishes the activity. tv_login_out signs the
 * account out through Account.get().logout and then opens LoginActivity as the root of a new task.
 * The processLogic, setListener and initData hooks are left empty.
 */
package com.norderix.qiaoqudao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderix.qiaoqudao.LoginActivity;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.Account;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.tv_login_out)
    TextView tvLoginOut;
    /**
     * The context is cast to Activity for the slide transition, so callers must pass an Activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }
    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() throws ParseException {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) throws ParseException {
        // Views must be bound before tvTitle is used; the title text comes from here, not from the
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText("设置");
    }

    @OnClick({R.id.ll_bank, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                finish();
                break;
            case R.id.tv_login_out:
                Account.get().logout(this);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task
                // before LoginActivity starts, so Back cannot return to a screen from the
                // signed-out session.
                Intent intent = new Intent(this,LoginActivity.class).setFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
        }
    }
}
