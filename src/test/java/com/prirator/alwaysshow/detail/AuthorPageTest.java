/*
 * Robolectric tests that go from a work's detail screen to its author's page, using Flow helpers
 * to open screens and click. The first test checks the author's nickname, the novel count on the
 * first tab, the profile text, and that a novel tapped there opens its own detail with the same
 * author. The second test logs in as a reader, toggles the follow button through its selected
 * state and label, and then logs in as the author, whose own page keeps the button invisible.
 */
package com.prirator.alwaysshow.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.user.UserActivity;
import com.prirator.alwaysshow.ui.activity.user.UserProfileActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J24: the author row of a work's detail opens the author's page, its works tabs and profile; J23 from it. */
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
        // The adapter may not be attached yet, so it is null-checked first. The author's first tab
        // should list 3 published novels.
        TestBackend.await(() -> novels.getAdapter() != null && novels.getAdapter().getItemCount() == 3);

        Flow.click(page.findViewById(R.id.textView_info));
        UserProfileActivity profile = Flow.follow(UserProfileActivity.class);
        assertEquals("Novels about the sea.", Flow.text(profile, R.id.textView_profile));

        // The list is measured and laid out by hand to a 1000 × 2000 box so it creates rows.
        // findViewHolderForAdapterPosition returns null for a position without a laid-out row.
        novels.measure(0, 0);
        novels.layout(0, 0, 1000, 2000);
        Flow.click(novels.findViewHolderForAdapterPosition(0).itemView);
        FictionDetailActivity work = Flow.follow(FictionDetailActivity.class);
        TestBackend.await(() -> !Flow.text(work, R.id.tv_title).isEmpty());
        assertEquals("Author Amy", Flow.text(work, R.id.tv_author_title));
    }

    private static UserActivity openAuthorPage(String user, String password) throws Exception {
        MainActivity main = Flow.home();
        // Logging in comes before opening the detail, so the author page is opened as that user.
        Flow.login(user, password);
        Flow.click(Flow.openDetail(main, "The Lighthouse Keeper").findViewById(R.id.rl_author));
        UserActivity page = Flow.follow(UserActivity.class);
        TestBackend.await(() -> "Author Amy".equals(Flow.text(page, R.id.textView_nickname)));
        return page;
    }

    @Test
    public void authorIsFollowedFromThePageButNotOnTheirOwnPage() throws Exception {
        UserActivity page = openAuthorPage("newbie", "newbie123");
        View follow = page.findViewById(R.id.textView_focus);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(page.getString(R.string.user_focus_ta), Flow.text(page, R.id.textView_focus));
        Flow.click(follow);
        // A follow is shown through the button's selected state, and its label switches from
        // user_focus_ta to user_focus_ta_cancel. A second click returns it to unselected.
        TestBackend.await(follow::isSelected);
        assertEquals(page.getString(R.string.user_focus_ta_cancel), Flow.text(page, R.id.textView_focus));
        Flow.click(follow);
        TestBackend.await(() -> !follow.isSelected());

        UserActivity own = openAuthorPage("author", "author123");
        // On the author's own page the follow button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, own.findViewById(R.id.textView_focus).getVisibility());
    }
}
