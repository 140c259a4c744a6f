/*
 * Tests the feedback form reached from the Mine tab against the stub server. setUp starts the app,
 * opens Mine and builds the feedback screen. fill then sets the email, picks a question type from
 * the type dialog and sets the text. One test attaches a screenshot through the picture picker's
 * result and checks that the server recorded the form with the type's QuestionType value. The
 * other submits blank text, then a malformed email, and checks that the screen stays open and the
 * server's feedback list does not grow.
 */
package com.prirator.alwaysshow.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirator.alwaysshow.Finger;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.type.QuestionType;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.mine.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: Mine → feedback sends the form and the picked screenshots to the server; an incomplete form sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Kept from startApp so that tests can read what the server received.
     */
    private StubServer server;
    private FeedBackActivity feedback;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startApp();
        MainActivity main = MineTestSupport.openMine();
        feedback = MineTestSupport.clickAndOpen(main, R.id.rl_feed_back, FeedBackActivity.class);
    }

    private void fill(String email, String questionType, String text) {
        ((EditText) feedback.findViewById(R.id.et_email)).setText(email);
        // The question type is chosen in a dialog. Idling the main looper lets the dialog show
        // before its button is tapped by text.
        feedback.findViewById(R.id.tv_question_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineTestSupport.tapDialogButton(questionType);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText(text);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device: the add tile must be one Glide can load
    public void feedbackWithAScreenshotReachesTheServer() throws Exception {
        fill("fan@example.com", "Reading", "The reader loses my place.");

        // the add tile opens the picture picker; it answers with one picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView shots = feedback.findViewById(R.id.rv_screenshot);
        // Child 0 is the add tile, since no picture has been picked yet.
        Finger.tap(shots.getChildAt(0));
        // nextStarted asserts that the picker was started. Its intent is needed later to deliver
        // the picker's result.
        Intent picker = MineTestSupport.nextStarted(PictureSelectorActivity.class);
        // A temporary file stands as the picked picture; its path goes into the LocalMedia handed
        // back below.
        File png = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(new LocalMedia(png.getPath())));
        // Answers the picker's request as if it returned OK with a one-item media list.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_MEDIA, picked));
        // the picture and the add tile stand side by side, neither over the other's delete mark
        TestBackend.await(() -> shots.getChildCount() == 2);
        // The second tile's left edge at or past the first tile's right edge means the two do not
        // overlap.
        assertTrue(shots.getChildAt(1).getLeft() >= shots.getChildAt(0).getRight());

        feedback.findViewById(R.id.textView_feedback_sub).performClick();
        // Sending is asynchronous, and the screen finishing marks that the reply came back.
        TestBackend.await(() -> feedback.isFinishing());
        // the type picked is sent as its QuestionType value
        assertTrue(server.feedbacks().contains("fan@example.com|The reader loses my place.|" + QuestionType.Read.value() + "|1"));
    }

    @Test
    public void anEmptyTextOrABadEmailSendsNothing() throws Exception {
        int before = server.feedbacks().size();
        // Text made only of spaces counts as empty.
        fill("fan@example.com", "Other", "   ");
        feedback.findViewById(R.id.textView_feedback_sub).performClick();
        // Idles between the two submits so the first attempt is handled before the form is filled
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        fill("not-an-email", "Other", "Something is wrong.");
        feedback.findViewById(R.id.textView_feedback_sub).performClick();

        // Advances looper time, sleeps the real thread, then drains the looper again. This gives
        // any background send a chance to reach the server and report back before the test asserts
        // that nothing changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        // Compared with the count taken at the start, so only sends made during this test matter.
        assertEquals(before, server.feedbacks().size());
    }
}
