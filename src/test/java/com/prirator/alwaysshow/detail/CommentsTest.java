/*
 * Tests of a work's comment list, driven through Flow and Comments against a fresh TestBackend and
 * a home screen built before each test. Each test logs in, reaches the list from a work's detail
 * page, acts through taps and dialogs, then uses TestBackend.await until the adapter's model
 * objects or the bound row views reflect the reply. Several tests reopen the screens from the home
 * list, which proves that a change was kept by the server and not only drawn by the screen that
 * made it.
 */
package com.prirator.alwaysshow.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.Finger;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.MessageModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.works.CommentListActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: a work's comments, opened from its detail page: list, paging, post, like, copy, delete own. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Built once per test; openDetail taps its list rows, so every test reaches detail pages
     * through this same home screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Must run before Flow.home, which waits for the splash to start the home screen and for
        // its list to show a work row.
        TestBackend.start();
        main = Flow.home();
    }

    @Test
    public void postedCommentIsListedFirstAndCountedOnTheDetailPage() throws Exception {
        Flow.login("painter", "painter123");
        FictionDetailActivity detail = Flow.openDetail(main, "The Lighthouse Keeper");
        CommentListActivity list = Comments.open(detail);
        // The seeded comment proves the first page loaded before anything is posted.
        assertTrue(Comments.items(list).stream().anyMatch(m -> m.getMessage().equals("Love the lighthouse!")));

        Comments.post(list, "A comment from the painter");
        // Waiting on position 0 checks both that the post arrived and that the newest comment
        // comes first.
        TestBackend.await(() -> Comments.items(list).get(0).getMessage().equals("A comment from the painter"));
        // the detail page's comment count follows the list's total
        assertEquals(Flow.title(list), Flow.text(detail, R.id.tv_comment));
    }

    /**
     * A 360dp-wide xhdpi screen, where send and the blank like count are tapped with Finger rather
     * than by performClick through Flow.click.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sendAndZeroCountLikeAreTappedAt360dp() throws Exception {
        Flow.login("newbie", "newbie123");
        CommentListActivity list = Comments.open(Flow.openDetail(main, "The Lighthouse Keeper"));
        Comments.post(list, "Sent with a tap");
        TestBackend.await(() -> Comments.indexOf(list, "Sent with a tap") == 0);

        // no likes yet: the count is blank and only its mark shows where to tap
        RecyclerView view = list.findViewById(R.id.swipe_target);
        TextView like = view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like_count);
        assertEquals("", like.getText().toString());
        Finger.tap(like);
        // isIsLike on the model flips only once the like's reply has updated the item.
        TestBackend.await(() -> Comments.items(list).get(0).isIsLike());
        // an older comment reads "2 days ago"
        TextView date = view.findViewHolderForAdapterPosition(Comments.indexOf(list, "When is chapter 3 out?")).itemView.findViewById(R.id.tv_date);
        // The shown text is the assertion message, so a failure prints what the row actually read.
        assertTrue(date.getText().toString(), date.getText().toString().matches("\\d+ days ago"));
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        Flow.login("painter", "painter123");
        CommentListActivity list = Comments.open(Flow.openDetail(main, "The Lighthouse Keeper"));
        String total = Flow.title(list);
        Comments.post(list, "   ");
        // Sending blank text leaves the input dialog open instead of closing it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A fresh detail page and list load their total from the server; an unchanged title means
        // nothing was stored.
        assertEquals(total, Flow.title(Comments.open(Flow.openDetail(main, "The Lighthouse Keeper"))));
    }

    @Test
    public void commentsArePagedByTheLastShownMessageId() throws Exception {
        Flow.login("newbie", "newbie123");
        // Counts the asynchronous AddWorksMessage callbacks so the test waits until all eleven are
        // stored.
        AtomicInteger posted = new AtomicInteger();
        // Eleven comments: one more than the ten that the first page is asserted to hold below.
        for (int i = 0; i < 11; i++) {
            AppManager.getLoggedInServer().getModule(MessageModule.class)
                    .AddWorksMessage(2, "paging comment " + i, r -> posted.incrementAndGet(), null);
        }
        TestBackend.await(() -> posted.get() == 11);
        CommentListActivity list = Comments.open(Flow.openDetail(main, "Paper Cranes"));
        assertEquals(10, Comments.items(list).size());

        // pulled up past the end of the list
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // setLoadingMore(true) acts like a pull-up and asks for the next page; more than ten items
        // means it arrived.
        TestBackend.await(() -> Comments.items(list).size() > 10);
        // the next page starts after the last shown id: newest first, none twice
        for (int i = 1; i < Comments.items(list).size(); i++) {
            // Strictly falling ids prove both newest-first order and that no comment from the
            // first page came back in the second.
            assertTrue(Comments.items(list).get(i).getMessageID() < Comments.items(list).get(i - 1).getMessageID());
        }
    }

    @Test
    public void othersCommentIsLikedOnceAndCopied() throws Exception {
        Flow.login("newbie", "newbie123");
        CommentListActivity list = Comments.open(Flow.openDetail(main, "The Lighthouse Keeper"));
        int position = Comments.indexOf(list, "When is chapter 3 out?");
        // The count is taken before the tap so the single increment can be checked.
        int likes = Comments.items(list).get(position).getLikeCount();

        RecyclerView view = list.findViewById(R.id.swipe_target);
        Flow.click(view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_like_count));
        TestBackend.await(() -> Comments.items(list).get(position).isIsLike());
        assertEquals(likes + 1, Comments.items(list).get(position).getLikeCount());
        // liked already: the app says so itself
        Flow.tapBeforeAnyReply(view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_like_count));
        assertEquals(list.getString(R.string.had_gave_love_star), Flow.lastToast());

        // Comments.menu lays the list out first so the row at this position has a bound view
        // holder to click.
        Comments.menu(list, position);
        Flow.choose("Copy");
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the comment's message text on the clipboard.
        assertEquals("When is chapter 3 out?", clipboard.getText().toString());
    }

    @Test
    public void ownCommentIsDeletedFromListAndServer() throws Exception {
        Flow.login("newbie", "newbie123");
        CommentListActivity list = Comments.open(Flow.openDetail(main, "The Lighthouse Keeper"));
        Comments.post(list, "A comment to delete");
        TestBackend.await(() -> Comments.indexOf(list, "A comment to delete") == 0);

        Comments.menu(list, 0);
        Flow.choose("Delete");
        // Flow.choose always acts on the latest dialog, so the test waits until the confirmation
        // alert is the one showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && Flow.hasText(ShadowDialog.getLatestDialog(), list.getString(R.string.comment_delete_alert)));
        // The confirm button carries the change_pwd_make_sure string.
        Flow.choose(list.getString(R.string.change_pwd_make_sure));
        TestBackend.await(() -> Comments.indexOf(list, "A comment to delete") < 0);

        // the row below moved up without being drawn again: a tap on it acts on its own comment
        String below = Comments.items(list).get(0).getMessage();
        Comments.menu(list, 0);
        Flow.choose("Copy");
        // The copy must return the moved row's own message, not the deleted one's.
        assertEquals(below, ((ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        CommentListActivity reopened = Comments.open(Flow.openDetail(main, "The Lighthouse Keeper"));
        // The reopened list comes from the server, so the comment is gone there too.
        assertTrue(Comments.indexOf(reopened, "A comment to delete") < 0);
    }
}
