/*
 * Fragment base that keeps a reference to its host activity and reports resume and pause to
 * MobclickAgent analytics for that activity.
 */
package com.norderix.qiaoqudao.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    public BaseActivity baseActivity;

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity or this cast throws. baseActivity stays null until the
        // fragment is attached.
        baseActivity = (BaseActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getBaseActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getBaseActivity());
    }
}
