/*
 * Collects a phone number and password, checks them locally, and starts a mobile login through
 * Account. It then waits for local broadcasts to learn the outcome. initContentView binds the
 * views, registers a receiver for USER_LOGIN and DISMISS_DIALOG, and installs text watchers that
 * hide the error line on any edit. A login tap passes a double-click guard, a connectivity check
 * and an empty-field check. login() then validates the number and password format, shows a
 * non-cancelable progress dialog and calls login_By_Mobile. The receiver dismisses that dialog
 * and, on USER_LOGIN, decides where to go next. onDestroy unregisters the receiver.
 */
package com.norderix.qiaoqudao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderix.qiaoqudao.activity.AccountApplyActivity;
import com.norderix.qiaoqudao.app.BroadcastConstants;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.Account;
import com.norderix.qiaoqudao.network.NetWorkHelper;
import com.norderix.qiaoqudao.utils.PhoneUtils;

import java.util.HashMap;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.iv_pwd)
    ImageView ivPwd;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_account_apply)
    TextView tvAccountApply;

    /**
     * Created only in login(), so it stays null until the first attempt that passes validation;
     * each new attempt replaces the reference with a new dialog, and the receiver checks for null
     * before dismissing.
     */
    private ProgressDialog progressDialog;

    /**
     * Registered with the local broadcast manager in initContentView and unregistered in
     * onDestroy, so it only hears broadcasts sent while this activity exists.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BroadcastConstants.USER_LOGIN.equals(action)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dialog is dismissed before routing, so it is gone whether this screen stays
                // open or is closed.
                setUserLoginInfo();
            } else if (BroadcastConstants.DISMISS_DIALOG.equals(action)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }
    };

    /**
     * 登录成功后进入主页面
     */
    protected void setUserLoginInfo() {

        // When logged in, MainActivity starts with NEW_TASK and CLEAR_TASK, which clears the
        // existing task including this screen, so no finish() is needed. When not logged in but a
        // user name is stored, only this screen closes; with no user name it stays open for
        // another try.
        if (Account.get().isLogined()) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            LoginActivity.this.startActivity(intent);
            LoginActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            if (!TextUtils.isEmpty(Account.get().getUser_name())) {
                finish();
            }
        }
    }

    /**
     * from must be an Activity, since it is cast for overridePendingTransition and any other
     * Context throws ClassCastException.
     */
    public static void startActivity(Context from) {
        Intent intent = new Intent(from, LoginActivity.class);
        from.startActivity(intent);
        ((Activity) from).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An intent delivered to an already running instance closes that instance instead of reusing
     * it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Binding must come first, because etPhone, etPwd, tvError and ivDelete are null until
        // ButterKnife fills them and the watchers below use them.
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastConstants.USER_LOGIN);
        filter.addAction(BroadcastConstants.DISMISS_DIALOG);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires on every edit, so typing in either field hides and
                // empties whatever error checkLoginName or checkPassword left visible.
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.GONE);
                    tvError.setText("");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is visible only while the phone field holds text; tapping it
                // clears both fields.
                if (!TextUtils.isEmpty(s)) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.GONE);
                    tvError.setText("");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }


    @OnClick({R.id.iv_delete, R.id.tv_login, R.id.tv_account_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                etPhone.setText(null);
                etPwd.setText(null);
                break;
            case R.id.tv_login:
                // Checks run in order: fast repeat taps are ignored, then a missing connection
                // shows a toast, then an empty phone or password shows login_empty, and only then
                // does login() run its format checks.
                if (!PhoneUtils.isFastDoubleClick()) {
                    if (!NetWorkHelper.IsHaveInternet(this)) {
                        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etPwd.getText().toString())) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(getString(R.string.login_empty));
                            return;
                        } else {
                            login();
                        }
                    }
                }
                break;
            case R.id.tv_account_apply:
                AccountApplyActivity.startActivity(this);
                break;
        }
    }


    private void login() {
        HashMap<String, String> params = new HashMap<>();
        // checkLoginName runs twice here, and each call makes tvError visible. An invalid number
        // returns "" and leaves "手机号无效" showing; only the "mobile" result goes on to the password
        // check.
        if (checkLoginName(etPhone.getText().toString()).equals("")) {
            return;
        } else {
            if (checkLoginName(etPhone.getText().toString()).equals("mobile")) {
                if (checkPassword(etPwd.getText().toString())) {
                    params.put("mobile_number", etPhone.getText().toString());
                    params.put("password", etPwd.getText().toString());
                    // The dialog cannot be cancelled, so it stays up until a USER_LOGIN or
                    // DISMISS_DIALOG broadcast reaches the receiver.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    // Window features must be requested before the dialog's content is set, so
                    // this comes before show().
                    progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.show();
                    progressDialog.setMessage(getString(R.string.binding_account));
                    Account.get().login_By_Mobile(this, params, false, tvError);
                }
            }
        }
    }

    /**
     * Returns "mobile" for a number PhoneUtils.checkMobile accepts and "" otherwise. tvError is
     * made visible on both paths, so on success it shows whatever text it already held.
     */
    private String checkLoginName(String loginName) {
        tvError.setVisibility(View.VISIBLE);
        if (PhoneUtils.checkMobile(this, loginName)) {
            return "mobile";
        } else {
            tvError.setText("手机号无效");
            return "";
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Checks in order: empty, then only ASCII letters and digits, then length of at least 6. For
     * example, "abc_123" fails the pattern and shows toast_password, "abc12" passes the pattern
     * but shows "密码不能少于6位", and "abc123" returns true. tvError is visible on every path.
     */
    public boolean checkPassword(String password) {
        tvError.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(password)) {
            tvError.setText("密码不能为空");
            return false;
        }
        String regex = "^[0-9a-zA-Z]+$";
        if (password.matches(regex)) {
            if (password.length() >= 6) {
                return true;
            } else {
                tvError.setText("密码不能少于6位");
                return false;
            }
        } else {
            tvError.setText(R.string.toast_password);
            return false;
        }
    }
}
