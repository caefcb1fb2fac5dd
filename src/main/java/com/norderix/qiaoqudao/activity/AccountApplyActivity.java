/*
 * Shows a titled page whose only action is the back row, which closes it. startActivity opens the
 * page with a slide transition, and initContentView binds the views before setting the title text;
 * the other lifecycle hooks do nothing.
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

import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;

public class AccountApplyActivity extends BaseActivity {
    @Bind(R.id.im_bank)
    ImageView     imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout  llBank;
    @Bind(R.id.tv_title)
    TextView     tvTitle;
    @Bind(R.id.tv_complete)
    TextView     tvComplete;

    /**
     * The context must be an Activity, since it is cast to one to apply the slide-in transition
     * after starting.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AccountApplyActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.ll_bank)
    public void onClick(View view) {
        // Only the back row is routed here, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.ll_bank:
                finish();
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_account_apply;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) throws ParseException {
        // Binding must come first, because tvTitle stays null until this call fills it.
        ButterKnife.bind(this);
        tvTitle.setText("账号申请");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() throws ParseException {

    }
}
