/*
 * Exercises the notification centre reached from Mine. The first test logs in "newbie", expects a
 * badge of "1", opens the single official notice (which starts WebActivity) and waits for the
 * badge to disappear. The second test has "painter" like reader's comment through MessageModule,
 * then logs in as "reader", switches to the second tab and opens the row naming the liker, which
 * starts CommentListActivity. rowWith finds rows by message text among the list's attached
 * children.
 */
package com.prirator.alwaysshow.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.MessageModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.mine.NotifyActivity;
import com.prirator.alwaysshow.ui.activity.works.CommentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J41: the notification centre lists notices by kind; reading one opens what it is about, marks it read and the Mine badge follows. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    @Before
    public void setUp() throws Exception {
        MineTestSupport.startApp();
    }

    @Test
    public void readingTheOfficialNoticeOpensItAndClearsTheBadge() throws Exception {
        // The "newbie" account starts with exactly one unread notice, so the badge must read "1".
        MineTestSupport.login("newbie");
        MainActivity main = MineTestSupport.openMine();
        TextView badge = main.findViewById(R.id.tv_notify_count);
        // Unread counts load asynchronously, so the test waits for the badge to become visible
        // before reading it.
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        NotifyActivity notify = MineTestSupport.clickAndOpen(main, R.id.rl_notify, NotifyActivity.class);
        RecyclerView list = notify.findViewById(R.id.swipe_target);
        // Waits until the adapter holds exactly one item and position 0 has a bound view holder,
        // so the row's text can be read.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Terms of use updated", ((TextView) row.findViewById(R.id.textView_message)).getText().toString());

        row.performClick();
        MineTestSupport.nextStarted(WebActivity.class);
        // Reading the notice marks it read, and the badge on the still-open MainActivity follows
        // by hiding.
        TestBackend.await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aLikeOfMyCommentIsListedUnderMessagesAndOpensTheComments() throws Exception {
        // painter likes reader's seed comment on novel 1 (a like already given earlier is as good)
        MineTestSupport.login("painter");
        // A one-element array lets the callbacks set the flag. Success and failure both end the
        // wait, because a like given in an earlier run is just as good.
        boolean[] done = {false};
        AppManager.getLoggedInServer().getModule(MessageModule.class).AppraiseWorksMessage(1, 1, r -> done[0] = true, e -> done[0] = true);
        TestBackend.await(() -> done[0]);

        MineTestSupport.login("reader");
        NotifyActivity notify = MineTestSupport.clickAndOpen(MineTestSupport.openMine(), R.id.rl_notify, NotifyActivity.class);
        ((TabLayout) notify.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = notify.findViewById(R.id.swipe_target);
        // The row may only appear after the list reloads for the new tab, so the test waits until
        // a row mentions "Painter Ben".
        TestBackend.await(() -> rowWith(list, "Painter Ben") != null);

        rowWith(list, "Painter Ben").performClick();
        MineTestSupport.nextStarted(CommentListActivity.class);
    }

    /**
     * Returns the first attached child whose message text contains text, or null. Only children
     * currently laid out are scanned, not every adapter item.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.textView_message);
            if (message != null && message.getText().toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
