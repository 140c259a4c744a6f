package com.prirator.alwaysshow.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.mine.NotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J41: the notification centre lists the official notice; reading it marks it read and the Mine badge follows. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    @Before
    public void setUp() throws Exception {
        MineTestSupport.startApp();
    }

    @Test
    public void readingTheOfficialNoticeOpensItAndClearsTheBadge() throws Exception {
        MineTestSupport.login("newbie");
        MainActivity main = MineTestSupport.openMine();
        TextView badge = main.findViewById(R.id.tv_notify_count);
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        NotifyActivity notify = MineTestSupport.clickAndOpen(main, R.id.rl_notify, NotifyActivity.class);
        RecyclerView list = notify.findViewById(R.id.swipe_target);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Terms of use updated", ((TextView) row.findViewById(R.id.textView_message)).getText().toString());

        row.performClick();
        MineTestSupport.nextStarted(WebActivity.class);
        TestBackend.await(() -> badge.getVisibility() == View.GONE);
    }
}
