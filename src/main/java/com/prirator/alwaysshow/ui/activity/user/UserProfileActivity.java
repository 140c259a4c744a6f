/*
 * Shows a user's bio text, passed in as the "bundleKey" string extra. loadBundle stores the text,
 * and refresh puts it on the text view.
 */
package com.prirator.alwaysshow.ui.activity.user;

import android.widget.TextView;

import butterknife.BindView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;

public class UserProfileActivity extends BaseActivity {
    @BindView(R.id.textView_profile)
    TextView textViewProfile;

    private String profileText;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.user_profile), true);
    }

    @Override
    protected void loadBundle() {
        // Without the extra this is null, which the TextView shows as empty.
        profileText = getIntent().getStringExtra("bundleKey");
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        textViewProfile.setText(profileText);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_profile;
    }
}
