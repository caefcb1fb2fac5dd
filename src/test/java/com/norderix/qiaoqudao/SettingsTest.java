/*
 * Checks the account lifecycle around the settings screen: tapping the log-out view must clear the
 * account and its saved login flag and open the login screen in a new task, and an account
 * restored by load must read back its fields until logout resets them.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.norderix.qiaoqudao.activity.SettingActivity;
import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.app.SettingsManager;
import com.norderix.qiaoqudao.bean.Account;

import org.junit.Test;

public class SettingsTest extends AppTest {

    @Test
    public void logOutClearsTheAccountAndOpensLogin() throws Exception {
        logIn();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.tv_login_out).performClick();
        assertFalse(Account.get().isLogined());
        assertFalse(SettingsManager.getBoolean(MyApp.getApp(), SettingsManager.PrefConstants.USER_LOGIN_STATE));
        Activity login = next(settings);
        assertEquals(LoginActivity.class, login.getClass());
        // FLAG_ACTIVITY_CLEAR_TASK makes Android clear the existing task before the login screen
        // starts, so back cannot return to settings.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void theSavedAccountLoadsBackAndLogoutResetsIt() throws Exception {
        logIn();
        Account.get().load(MyApp.getApp());
        assertTrue(Account.get().isLogined());
        assertEquals("10001", Account.get().getUid());
        assertEquals("演示账号", Account.get().getUser_name());
        assertEquals(MOBILE, Account.get().getUser_Mobile_Number());
        assertFalse(Account.get().getUser_sign().isEmpty());
        Account.get().logout(MyApp.getApp());
        // Loading again after logout gives the defaults that load falls back to: uid "-1" and an
        // empty sign.
        Account.get().load(MyApp.getApp());
        assertFalse(Account.get().isLogined());
        assertEquals("-1", Account.get().getUid());
        assertEquals("", Account.get().getUser_sign());
    }
}
