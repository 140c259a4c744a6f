/*
 * Tests of the reply screen under a seeded comment, reached from the comment list's reply count.
 * openReplies logs in and walks from the home screen each time it is called, so calling it again
 * reloads everything from the server. items and indexOf read the reply adapter's model list, while
 * row maps a reply index to its bound view holder past the comment's header row. delete runs the
 * whole menu, confirmation and removal sequence that two of the tests share.
 */
package com.prirator.alwaysshow.detail;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.model.ReplyListBean;
import com.prirator.alwaysshow.ui.activity.works.CommentListActivity;
import com.prirator.alwaysshow.ui.activity.works.CommentReplyActivity;
import com.prirator.alwaysshow.ui.adapter.CommentReplyAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J26: the replies under a comment, opened from the comment list's reply count. */
@RunWith(RobolectricTestRunner.class)
public class RepliesTest {
    private static final String COMMENT = "Love the lighthouse!";

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * Each call builds a new home screen and logs in again, so a second call shows what the server
     * kept.
     */
    private static CommentReplyActivity openReplies(String user, String password) throws Exception {
        CommentListActivity comments = Comments.open(user, password, "The Lighthouse Keeper");
        RecyclerView view = comments.findViewById(R.id.swipe_target);
        int position = Comments.indexOf(comments, COMMENT);
        // Lays out the list so the row at position has a holder whose reply count can be tapped.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        Flow.click(view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_comment_count));
        CommentReplyActivity replies = Flow.follow(CommentReplyActivity.class);
        // The author's seeded reply marks the first page as loaded.
        TestBackend.await(() -> indexOf(replies, "Thank you for reading.") >= 0);
        return replies;
    }

    static List<ReplyListBean> items(CommentReplyActivity replies) {
        RecyclerView view = replies.findViewById(R.id.swipe_target);
        return ((CommentReplyAdapter) view.getAdapter()).getObjects();
    }

    static int indexOf(CommentReplyActivity replies, String message) {
        List<ReplyListBean> items = items(replies);
        for (int i = 0; i < items.size(); i++) if (items.get(i).getMessage().equals(message)) return i;
        return -1;
    }

    /**
     * Lays out the list before looking up a holder, since holders exist only for laid-out rows.
     */
    private static RecyclerView.ViewHolder row(CommentReplyActivity replies, int index) {
        RecyclerView view = replies.findViewById(R.id.swipe_target);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        return view.findViewHolderForAdapterPosition(index + 1); // row 0 is the comment itself
    }

    @Test
    public void postedReplyIsListedAndCounted() throws Exception {
        CommentReplyActivity replies = openReplies("painter", "painter123");
        // Counts reply items only; the comment's header row is not one of them.
        int count = items(replies).size();
        Comments.post(replies, "The painter replies");
        TestBackend.await(() -> indexOf(replies, "The painter replies") >= 0);
        assertEquals(count + 1, items(replies).size());
        // The title is total_reply_count formatted with the new count, for example 3 becoming 4.
        assertEquals(replies.getString(R.string.total_reply_count, count + 1), Flow.title(replies));
    }

    @Test
    public void replyIsLikedAndOwnReplyDeleted() throws Exception {
        CommentReplyActivity replies = openReplies("newbie", "newbie123");
        // The index of the author's seeded reply, which someone other than its author likes.
        int authors = indexOf(replies, "Thank you for reading.");
        int likes = items(replies).get(authors).getLikeCount();
        Flow.click(row(replies, authors).itemView.findViewById(R.id.tv_like_count));
        TestBackend.await(() -> items(replies).get(authors).isIsLike());
        assertEquals(likes + 1, items(replies).get(authors).getLikeCount());

        Comments.post(replies, "A reply to delete");
        TestBackend.await(() -> indexOf(replies, "A reply to delete") >= 0);
        delete(replies, "A reply to delete");
        // Reopening the screen confirms the server no longer has the deleted reply.
        assertTrue(indexOf(openReplies("newbie", "newbie123"), "A reply to delete") < 0);
    }

    @Test
    public void rowsShowTheirOwnRepliesAfterTheMiddleOneIsDeleted() throws Exception {
        CommentReplyActivity replies = openReplies("newbie", "newbie123");
        // Each post is awaited before the next one, so the three land one after another.
        for (String text : new String[]{"First of three", "Second of three", "Third of three"}) {
            Comments.post(replies, text);
            TestBackend.await(() -> indexOf(replies, text) >= 0);
        }
        delete(replies, "Second of three");
        // After the middle reply is removed, every remaining row must show its own item's message.
        for (int i = 0; i < items(replies).size(); i++) {
            String shown = ((TextView) row(replies, i).itemView.findViewById(R.id.tv_comment_content)).getText().toString();
            // contains is used because the row's text can hold more than the message itself.
            assertTrue(shown, shown.contains(items(replies).get(i).getMessage()));
        }
    }

    /**
     * Tapping a row opens its menu; Delete then raises a confirmation alert that must be awaited
     * before it is confirmed, and the reply leaves the adapter once the server agrees.
     */
    private static void delete(CommentReplyActivity replies, String text) throws Exception {
        Flow.click(row(replies, indexOf(replies, text)).itemView);
        Flow.choose("Delete");
        TestBackend.await(() -> Flow.hasText(ShadowDialog.getLatestDialog(), replies.getString(R.string.comment_delete_alert)));
        Flow.choose(replies.getString(R.string.change_pwd_make_sure));
        TestBackend.await(() -> indexOf(replies, text) < 0);
    }
}
