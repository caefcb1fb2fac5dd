/*
 * Drives the login form and the screens it opens. submit fills both fields, waits longer than the
 * 800 ms double-tap guard, taps login, and returns the error line if it is visible or "" if not.
 * Tests check that a good login saves the account and starts MainActivity, that form checks stop
 * bad input, that a refusal shows the server's message, and that the application screen opens and
 * closes.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norderix.qiaoqudao.activity.AccountApplyActivity;
import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.app.SettingsManager;
import com.norderix.qiaoqudao.bean.Account;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    /**
     * The activity under test; each test sets it before calling submit.
     */
    private LoginActivity login;

    /** Fills the form and taps login, as far apart as a person taps; the error line it shows. */
    private String submit(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        idle(100);
        // 850 ms leaves 50 ms of margin over the 800 ms guard, so back-to-back submits in one test
        // are each handled.
        try {
            Thread.sleep(850); // a second tap within 800 ms of the last is dropped
        } catch (InterruptedException e) {
            // Rethrown unchecked so that submit needs no throws clause.
            throw new IllegalStateException(e);
        }
        login.findViewById(R.id.tv_login).performClick();
        idle(100);
        TextView error = (TextView) login.findViewById(R.id.tv_error);
        // A hidden error line counts as no error, so text left over from an earlier submit is
        // ignored.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    @Test
    public void rightLoginSavesTheAccountAndOpensTheMainScreen() throws Exception {
        // A login screen built and torn down before the real one. It must start nothing, so a
        // login reply cannot open the main screen from a destroyed activity.
        LoginActivity closed = Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy().get();
        login = start(LoginActivity.class, null);
        submit(MOBILE, PASSWORD);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, next(login).getClass());
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertTrue(SettingsManager.getBoolean(MyApp.getApp(), SettingsManager.PrefConstants.USER_LOGIN_STATE));
        // The saved user id must be the test account's id, "10001".
        assertEquals("10001", SettingsManager.getString(MyApp.getApp(), SettingsManager.PrefConstants.USER_ID_KEY));
    }

    @Test
    public void formChecksStopTheLoginBeforeAnyRequest() throws Exception {
        login = start(LoginActivity.class, null);
        assertEquals(login.getString(R.string.login_empty), submit("", PASSWORD));
        assertEquals(login.getString(R.string.login_empty), submit(MOBILE, ""));
        // An 11-digit number the check rejects, then a 10-digit one.
        assertEquals("手机号无效", submit("12800138000", PASSWORD));
        assertEquals("手机号无效", submit("1380013800", PASSWORD));
        // 4 characters, under the 6-character minimum.
        assertEquals("密码不能少于6位", submit(MOBILE, "ab12"));
        // A 7-character password containing an underscore, refused with the toast_password
        // message.
        assertEquals(login.getString(R.string.toast_password), submit(MOBILE, "abc_123"));
        // Gives any request that slipped through 3 seconds to log in, so a false isLogined() shows
        // none went out.
        idle(3000);
        assertFalse(Account.get().isLogined());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        login = start(LoginActivity.class, null);
        submit(MOBILE, "wrong123");
        TextView error = (TextView) login.findViewById(R.id.tv_error);
        waitFor(() -> "手机号或密码错误".equals(error.getText().toString()));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(Account.get().isLogined());
        // A refusal starts no new screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theApplicationScreenOpensFromLoginAndBackClosesIt() throws Exception {
        login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_account_apply).performClick();
        Activity apply = next(login);
        assertEquals(AccountApplyActivity.class, apply.getClass());
        assertEquals("账号申请", ((TextView) apply.findViewById(R.id.tv_title)).getText().toString());
        // On the application screen ll_bank acts as back and finishes the activity.
        apply.findViewById(R.id.ll_bank).performClick();
        assertTrue(apply.isFinishing());
    }
}
