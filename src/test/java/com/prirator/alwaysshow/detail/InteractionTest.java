/*
 * Tests of collect, pollen and follow on a fiction work's detail page, each starting from a fresh
 * backend and home screen. Actions go through Flow.click, the selected state or label of the
 * page's views is awaited once the server replies, and fresh detail pages opened from the home
 * list confirm what the server kept. Flow.tapBeforeAnyReply separates refusals made by the app
 * itself from those that come back from the server.
 */
package com.prirator.alwaysshow.detail;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 collect, J22 pollen, J23 follow, from a work's detail page reached from the home list (logged in first). */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
    private static final String WORK = "Paper Cranes"; // by "author"

    /**
     * Shared by each test to open the work's detail page again and read the stored state.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        main = Flow.home();
    }

    @Test
    public void collectIsKeptByTheServerAndCanBeUndone() throws Exception {
        Flow.login("painter", "painter123");
        FictionDetailActivity detail = Flow.openDetail(main, WORK);
        assertFalse(detail.findViewById(R.id.tv_collect).isSelected());

        // The tap goes to the rl_collect container while its tv_collect child carries the selected
        // mark.
        Flow.click(detail.findViewById(R.id.rl_collect));
        TestBackend.await(() -> detail.findViewById(R.id.tv_collect).isSelected());
        assertEquals(detail.getString(R.string.alert_had_collect), Flow.lastToast());

        // A second page opened from home reads the collect state from the server.
        FictionDetailActivity again = Flow.openDetail(main, WORK);
        assertTrue(again.findViewById(R.id.tv_collect).isSelected());
        Flow.click(again.findViewById(R.id.rl_collect));
        TestBackend.await(() -> !again.findViewById(R.id.tv_collect).isSelected());
        // Undoing is checked on a third, freshly loaded page.
        assertFalse(Flow.openDetail(main, WORK).findViewById(R.id.tv_collect).isSelected());
    }

    @Test
    public void ownWorkCannotBeCollectedNorItsAuthorFollowed() throws Exception {
        // Logged in as the work's own author, so both actions are refused.
        Flow.login("author", "author123");
        FictionDetailActivity detail = Flow.openDetail(main, WORK);

        // refused by the app itself: shown before any reply could be
        Flow.tapBeforeAnyReply(detail.findViewById(R.id.rl_collect));
        assertEquals(detail.getString(R.string.Works_NoCollectWorksOneself), Flow.lastToast());
        Flow.tapBeforeAnyReply(detail.findViewById(R.id.tv_author_attention));
        assertEquals(detail.getString(R.string.can_not_attention_self), Flow.lastToast());
        // Neither refusal changes either mark.
        assertFalse(detail.findViewById(R.id.tv_collect).isSelected());
        assertFalse(detail.findViewById(R.id.tv_author_attention).isSelected());
    }

    @Test
    public void pollenCountsOnceAndASecondGiftShowsTheServersRefusal() throws Exception {
        Flow.login("newbie", "newbie123");
        FictionDetailActivity first = Flow.openDetail(main, WORK);
        // Both pages load before any gift, so the second keeps showing pollen as not yet given.
        FictionDetailActivity stale = Flow.openDetail(main, WORK);
        String before = Flow.text(first, R.id.tv_like);

        Flow.click(first.findViewById(R.id.rl_like));
        TestBackend.await(() -> first.findViewById(R.id.tv_like).isSelected());
        // A blank count counts as zero: "" becomes "1" and "4" becomes "5".
        assertEquals(String.valueOf(Integer.parseInt(before.isEmpty() ? "0" : before) + 1), Flow.text(first, R.id.tv_like));

        // the second page still shows it not given: the server refuses and the app says so
        Flow.click(stale.findViewById(R.id.rl_like));
        // The server refuses the second gift, yet the page still marks pollen as given.
        TestBackend.await(() -> stale.findViewById(R.id.tv_like).isSelected());
        assertEquals(stale.getString(R.string.had_gave_love_star), Flow.lastToast());
        // The refused page keeps its old count and does not add one.
        assertEquals(before, Flow.text(stale, R.id.tv_like));
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        Flow.login("newbie", "newbie123");
        FictionDetailActivity detail = Flow.openDetail(main, WORK);
        // Before following, the button reads attention_other.
        assertEquals(detail.getString(R.string.attention_other), Flow.text(detail, R.id.tv_author_attention));

        Flow.click(detail.findViewById(R.id.tv_author_attention));
        TestBackend.await(() -> detail.getString(R.string.had_attention_other).equals(Flow.text(detail, R.id.tv_author_attention)));
        // A freshly opened page shows the follow as stored by the server.
        assertTrue(Flow.openDetail(main, WORK).findViewById(R.id.tv_author_attention).isSelected());

        Flow.click(detail.findViewById(R.id.tv_author_attention));
        TestBackend.await(() -> detail.getString(R.string.attention_other).equals(Flow.text(detail, R.id.tv_author_attention)));
        // Unfollowing is stored as well: a new page shows the button unselected.
        assertFalse(Flow.openDetail(main, WORK).findViewById(R.id.tv_author_attention).isSelected());
    }

    @Test
    public void loggedOutCollectOpensTheLoginScreen() throws Exception {
        // No login: the page is opened while logged out.
        FictionDetailActivity detail = Flow.openDetail(main, WORK);
        Flow.click(detail.findViewById(R.id.rl_collect));
        // The started intent is read directly, without Flow.follow, so the login screen is never
        // built.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(Flow.app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(detail.findViewById(R.id.tv_collect).isSelected());
    }
}
