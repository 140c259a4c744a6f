package com.prirator.alwaysshow.detail;

import android.support.v7.widget.RecyclerView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.user.UserActivity;
import com.prirator.alwaysshow.ui.activity.user.UserProfileActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J24: the author row of a work's detail opens the author's page, its works tabs and profile. */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void authorPageShowsNicknameNovelsAndProfile() throws Exception {
        FictionDetailActivity detail = Flow.openDetail(Flow.home(), "The Lighthouse Keeper");
        Flow.click(detail.findViewById(R.id.rl_author));
        UserActivity page = Flow.follow(UserActivity.class);
        TestBackend.await(() -> "Author Amy".equals(Flow.text(page, R.id.textView_nickname)));

        // the first tab lists the author's published novels
        RecyclerView novels = page.findViewById(R.id.swipe_target);
        TestBackend.await(() -> novels.getAdapter() != null && novels.getAdapter().getItemCount() == 3);

        Flow.click(page.findViewById(R.id.textView_info));
        UserProfileActivity profile = Flow.follow(UserProfileActivity.class);
        assertEquals("Novels about the sea.", Flow.text(profile, R.id.textView_profile));
    }
}
