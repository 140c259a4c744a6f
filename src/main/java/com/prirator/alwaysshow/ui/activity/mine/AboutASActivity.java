/*
 * Shows the about screen: a toolbar title with a back action, a version line, a tappable website
 * line, and two buttons that open the terms of use and the privacy policy through
 * application-level helpers.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 */

public class AboutASActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_user_terms)
    TextView btnUserTerms;
    @BindView(R.id.btn_privacy)
    TextView btnPrivacy;

    @BindView(R.id.official_website)
    TextView tvWebsite;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.about_as), true);
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews() runs, so the value is already in place when the base
        // setup runs.
        mStatusBarColor = StatusBarColor.TRANSLUCENT_FOR_IMAGE_VIEW;
        super.initViews();

        // The same address fills the website string's placeholder and is also the only tag and the
        // only target handed to ViewHelper.linkTexts, as the index-0 entries of the two lists.
        String linkText = getString(R.string.official_website, "http://www.always-show.net/zh-hans/");
        List<String> tagList = new ArrayList<>();
        List<String> targetList = new ArrayList<>();
        tagList.add("http://www.always-show.net/zh-hans/");
        targetList.add("http://www.always-show.net/zh-hans/");
        ViewHelper.linkTexts(this, tvWebsite, linkText, tagList, targetList);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The version line is set here rather than in initViews, so it is written again each time
        // the base class refreshes.
        tvVersion.setText(getString(R.string.about_as_version, "3.1.7"));
    }

    @OnClick({R.id.btn_user_terms, R.id.btn_privacy})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view id picks which page to open; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_user_terms:
                ASApplication.openTermOfUse(this);
                break;
            case R.id.btn_privacy:
                ASApplication.openPrivacyPolicy((Context) this);
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_as;
    }

}
