/*
 * Base fragment for the app, layered on the library BaseFragment. It binds views, cancels its
 * pending request when the view is destroyed, reports start and pause to analytics, and forwards
 * activity results to child fragments. Its "2" helpers delegate loading, login and self-follow
 * checks to the host BaseActivity.
 */
package com.prirator.alwaysshow.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.analytics.AnalyticsFacade;

import java.util.List;

public abstract class BaseFragment extends com.prirator.base.app.BaseFragment implements Response.ErrorListener {

    private Unbinder unbinder;
    protected TextView titleTextView;
    protected TextView subtitleTextView;
    protected Request request;

    /**
     * Set once per instance at construction from the concrete subclass name.
     */
    public final String pageName = this.getClass().getSimpleName();

    /**
     * Request code matched in onActivityResult; a RESULT_OK with this code re-runs onFirstShow.
     */
    public static int REQ_LOGIN = 101;

    /**
     * Empty by default, so a fragment that passes itself as the error listener gets no message
     * unless it overrides this.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }


    @Override
    public void onDestroyView() {
        // Cancels the request before unbinding so its callbacks cannot touch views that are being
        // released.
        if (request != null) {
            request.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String getPageTag() {
        // Extends the base tag with the subclass name; this tag is the page key the analytics
        // calls use.
        return super.getPageTag() + this.getClass().getSimpleName();
    }

    @Override
    protected void bindViews(View mRootView) {
        unbinder = ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void onPrepare() {
        AnalyticsFacade.onFragmentStart(getContext(), getPageTag());
    }

    @Override
    protected void onHide() {
        AnalyticsFacade.onFragmentPause(getContext(), getPageTag());
    }

    public void showLoading2(boolean isShow) {
        getBaseActivity().showLoading(isShow);
    }

    protected BaseActivity getBaseActivity2() {
        // The host must be this package's BaseActivity, or the cast throws ClassCastException.
        return (BaseActivity) getBaseActivity();
    }

    protected void setTitles(String title, String subTitle) {
        // Requires titleTextView to be set whenever toolbar is not null; the subtitle is optional.
        if (toolbar != null) {
            toolbar.setTitle(null);
            titleTextView.setText(title);
            if (subtitleTextView != null) {
                subtitleTextView.setText(subTitle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to child fragments, which requires each non-null child to be a
        // BaseFragment.
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BaseFragment bf = (BaseFragment) list.get(i);
                if (bf != null) {
                    bf.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // A successful return from login reloads the fragment as if it were shown for the first
        // time.
        if (requestCode == REQ_LOGIN && resultCode == Activity.RESULT_OK) {
            onFirstShow();
        }
    }

    protected boolean checkLogin2(boolean isShowDialog) {
        return getBaseActivity2().checkLogin(isShowDialog);
    }

    protected boolean checkAttentionIsMe2(int followID) {
        return getBaseActivity2().checkAttentionIsMe(followID);
    }

    protected boolean checkLoginNoNet2() {
        return getBaseActivity2().checkLoginNoNet();
    }
}
