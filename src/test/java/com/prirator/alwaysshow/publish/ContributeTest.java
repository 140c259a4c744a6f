/*
 * Robolectric tests of the two-step contribute flow. Each test starts the app against TestBackend
 * and registers a fresh author before reaching step 1 through the home screen's floating button.
 * step2() completes step 1 and follows to step 2. The first test fills step 2, picks a cover and
 * tags on screens that return a result, sends, and checks the works list. The other tests cover
 * the storage permission prompt and step 1's doujin checks.
 */
package com.prirator.alwaysshow.publish;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.contribute.EditTagActivity;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkListManagerActivity;
import com.prirator.alwaysshow.ui.activity.contribute.SelectorDefaultCoverImageActivity;
import com.prirator.alwaysshow.ui.activity.contribute.WorkContribute1Activity;
import com.prirator.alwaysshow.ui.activity.contribute.WorkContribute2Activity;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.prirator.alwaysshow.publish.Publish.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51: an author creates a novel through the two contribute steps; it then shows in their works list. */
@RunWith(RobolectricTestRunner.class)
public class ContributeTest {
    /**
     * Set by step2() and read again after sending, to check that step 1 closes together with step
     * 2.
     */
    private WorkContribute1Activity step1;

    @Before
    public void setUp() throws Exception {
        // Must run before newAuthor(), which reaches the server through the AppManager that
        // startApp() initializes.
        startApp();
        newAuthor();
    }

    /** The floating button, then step 1 filled in (an original BG novel by its author), then step 2. */
    private WorkContribute2Activity step2() throws Exception {
        step1 = follow(tapFictionButton(), WorkContribute1Activity.class);
        // Next stays disabled until property, publish type and work form have all been chosen.
        assertFalse(step1.findViewById(R.id.textView_next).isEnabled());
        String[] properties = step1.getResources().getStringArray(R.array.contribute_properties);
        tap(step1, R.id.view_property);
        // These choices (indexes 1, 0, 0) differ from the doujin test's (0, 1, 1), so no source
        // work or character fields need filling here.
        tapInDialog(properties[1]);
        tap(step1, R.id.view_publish_type);
        tapInDialog(step1.getResources().getStringArray(R.array.contribute_publish_type)[0]);
        tap(step1, R.id.view_work_form);
        tapInDialog(step1.getResources().getStringArray(R.array.contribute_work_form)[0]);
        assertTrue(step1.findViewById(R.id.textView_next).isEnabled());
        tap(step1, R.id.textView_next);
        // follow() reads the last started intent, so it has to come straight after the tap that
        // starts step 2.
        return follow(step1, WorkContribute2Activity.class);
    }

    @Test
    public void newWorkThroughBothStepsIsListedInMyWorks() throws Exception {
        WorkContribute2Activity step2 = step2();
        // a new work is sent without finished/ongoing or public/hidden: the screen does not offer them
        assertFalse(step2.findViewById(R.id.radioGroup_finish).isShown());
        assertFalse(step2.findViewById(R.id.radioGroup_status).isShown());
        // The numeric suffix keeps the name distinct from works made by other runs. shows()
        // matches a row's whole text exactly, so a repeated name could match another row.
        String name = "Tide Clock " + System.nanoTime() % 100000;
        type(step2, R.id.et_work_name, name);
        type(step2, R.id.et_work_description, "A clock that keeps the sea's time.");

        tap(step2, R.id.iv_cover);
        tapInDialog(string(R.string.contribute_select_default_cover));
        // The lambda acts on the cover selector, then its result code and intent are delivered
        // back to step 2.
        forResult(step2, SelectorDefaultCoverImageActivity.class, covers -> {
            RecyclerView list = covers.findViewById(R.id.picture_recycler);
            // The covers load from the backend. idle() then runs pending main-looper work so that
            // the third row's holder exists before it is clicked.
            TestBackend.await(() -> list.getAdapter().getItemCount() == 4);
            idle();
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
        });

        tap(step2, R.id.view_tag_goto);
        forResult(step2, EditTagActivity.class, tags -> {
            TagContainerLayout hot = tags.findViewById(R.id.tagContainer_hot);
            // Hot tags arrive from the backend, so the first one can only be tapped once the
            // container has children.
            TestBackend.await(() -> hot.getChildCount() > 0);
            // "Fantasy" is never typed here, yet the list is later checked for it, so this hot tag
            // is expected to add it.
            hot.getTagView(0).performClick();
            type(tags, R.id.text_tag, "Clocks");
            tap(tags, R.id.btn_add_tag);
            tap(tags, R.id.textView_finished);
        });
        // Sending is enabled only after the cover and tag results have been applied, which can
        // happen after the result is received.
        TestBackend.await(() -> step2.findViewById(R.id.textView_send).isEnabled());

        tap(step2, R.id.textView_send);
        TestBackend.await(step2::isFinishing);
        assertTrue(step1.isFinishing());
        // Sending is expected to open the works list, which must show the new name together with
        // both of its tags.
        MyWorkListManagerActivity works = follow(step2, MyWorkListManagerActivity.class);
        TestBackend.await(() -> shows(works, R.id.swipe_target, name));
        assertTrue(shows(works, R.id.swipe_target, "Clocks"));
        assertTrue(shows(works, R.id.swipe_target, "Fantasy"));
    }

    /** A cover from the album asks for storage first; once it is granted, the cover choice opens again. */
    @Test
    public void grantingStorageReopensTheCoverChoice() throws Exception {
        WorkContribute2Activity step2 = step2();
        tap(step2, R.id.iv_cover);
        tapInDialog(string(R.string.contribute_select_from_album));
        // The request is recorded before any answer; while it is pending, the album choice must
        // not be showing.
        ShadowActivity.PermissionsRequest asked = shadowOf(step2).getLastRequestedPermission();
        assertFalse(dialogShows(string(R.string.contribute_select_from_album)));

        // Granting in the application shadow makes later permission checks pass. The callback is
        // then delivered by hand, with one grant result for each of the two permissions the test
        // expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        step2.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Once storage is granted, the album choice dialog must be shown again.
        assertTrue(dialogShows(string(R.string.contribute_select_from_album)));
    }

    /** A doujin work needs its source work and two characters, all different, before step 2 opens. */
    @Test
    public void doujinNamesMustBeGivenAndDiffer() throws Exception {
        WorkContribute1Activity step1 = follow(tapFictionButton(), WorkContribute1Activity.class);
        tap(step1, R.id.view_property);
        tapInDialog(step1.getResources().getStringArray(R.array.contribute_properties)[0]);
        tap(step1, R.id.view_publish_type);
        tapInDialog(step1.getResources().getStringArray(R.array.contribute_publish_type)[1]);
        tap(step1, R.id.view_work_form);
        tapInDialog(step1.getResources().getStringArray(R.array.contribute_work_form)[1]);
        // With these choices, the doujin name and character fields appear, and Next stays disabled
        // while they are empty.
        assertFalse("doujin fields empty", step1.findViewById(R.id.textView_next).isEnabled());

        type(step1, R.id.et_work_name, "Starlight Academy");
        type(step1, R.id.et_work_character1, "Mika");
        // Both characters are given the same name. Next enables because every field has text, and
        // the check for differing names happens only on tap.
        type(step1, R.id.et_work_character2, "Mika");
        assertTrue(step1.findViewById(R.id.textView_next).isEnabled());
        tap(step1, R.id.textView_next);
        assertEquals(string(R.string.character1_could_not_equal_character2), lastToast());
        // Only the activity's own shadow is checked here, unlike next(), which looks at the
        // application shadow first.
        assertNull(org.robolectric.Shadows.shadowOf(step1).getNextStartedActivity());
    }
}
