/*
 * Gives each screen one creation sequence: register with the app, set the layout, then
 * initContentView, setListener and processLogic in that order, so listeners attach to views the
 * first step found. Resume and pause are reported to the analytics agent, and destroy unregisters
 * the screen.
 */
package com.norderix.qiaoqudao.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norderix.qiaoqudao.app.MyApp;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;

/**
 * Base of every screen. onCreate sets the layout, then runs initContentView, setListener and
 * processLogic; initData is left to the screens, which call it from initContentView.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int setLayoutId();

    protected abstract void initContentView(Bundle savedInstanceState) throws ParseException;

    protected abstract void setListener();

    protected abstract void initData() throws ParseException;

    protected abstract void processLogic();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getApp().addActivity(this);
        setContentView(setLayoutId());
        try {
            initContentView(savedInstanceState);
        } catch (ParseException e) {
            // A parse failure is only logged; setListener and processLogic still run afterwards.
            e.printStackTrace();
        }
        setListener();
        processLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the app's list drops finished screens.
        MyApp.getApp().removeActivity(this);
    }
}
