/*
 * Drives the comment-report flow against the test backend. Each test opens one work's comment list
 * with a user's credentials, opens a chosen comment's menu, picks Report and follows it to the
 * report screen. The first test checks that a fixed reason enables submit and that the screen
 * finishes with the success toast. The second checks that the free-text reason keeps submit
 * refused, with a count message, until text is typed.
 */
package com.prirator.alwaysshow.detail;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.mine.ReportActivity;
import com.prirator.alwaysshow.ui.activity.works.CommentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J27: reporting someone else's comment from its menu in the comment list. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * The comment is found by its text, so the menu opened belongs to that comment whatever its
     * position in the list. The result is the report screen that the Report choice starts.
     */
    private static ReportActivity openReport(String user, String password, String comment) throws Exception {
        CommentListActivity list = Comments.open(user, password, "The Lighthouse Keeper");
        Comments.menu(list, Comments.indexOf(list, comment));
        Flow.choose("Report");
        return Flow.follow(ReportActivity.class);
    }

    @Test
    public void reportedCommentIsAcceptedAndTheScreenCloses() throws Exception {
        ReportActivity report = openReport("newbie", "newbie123", "When is chapter 3 out?");
        // Submit starts disabled because no reason has been chosen yet.
        assertFalse(report.findViewById(R.id.textView_feedback_sub).isEnabled());
        Flow.click(report.findViewById(R.id.tv_report_type));
        Flow.choose("Spam");
        assertEquals("Spam", Flow.text(report, R.id.tv_report_type));
        Flow.click(report.findViewById(R.id.textView_feedback_sub));
        // Sending is asynchronous, so the test waits for the screen to start finishing before it
        // reads the toast.
        TestBackend.await(report::isFinishing);
        assertEquals(report.getString(R.string.report_success), Flow.lastToast());
    }

    @Test
    public void otherReasonIsRefusedUntilItIsExplained() throws Exception {
        ReportActivity report = openReport("painter", "painter123", "Love the lighthouse!");
        Flow.click(report.findViewById(R.id.tv_report_type));
        Flow.choose("Other");
        assertTrue(report.findViewById(R.id.et_report_content).isShown());
        assertFalse(report.findViewById(R.id.textView_feedback_sub).isEnabled());
        // The tap is made while submit is still disabled, so the screen's refusal path runs and
        // shows the count message instead of sending.
        Flow.tapBeforeAnyReply(report.findViewById(R.id.textView_feedback_sub));
        assertEquals(report.getString(R.string.report_reason_count_message), Flow.lastToast());
        assertFalse(report.isFinishing());

        ((android.widget.EditText) report.findViewById(R.id.et_report_content)).setText("It spoils the ending");
        // Typing an explanation is what enables submit once Other is chosen.
        assertTrue(report.findViewById(R.id.textView_feedback_sub).isEnabled());
        Flow.click(report.findViewById(R.id.textView_feedback_sub));
        TestBackend.await(report::isFinishing);
    }
}
