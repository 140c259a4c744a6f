/*
 * A Robolectric test, run at 360dp, of editing a work from its manager page. It creates a fresh
 * author and a one-chapter work tagged "Sea" and "Fantasy", then opens the manager page and the
 * edit screen. There it renames the work, drops the first tag by its cross and adds "Letters"
 * through the tag screen. It then checks that the manager page reloads with the new name and that
 * the server holds the new tags.
 */
package com.prirator.alwaysshow.publish;

import com.prirator.alwaysshow.Finger;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.ui.activity.contribute.EditTagActivity;
import com.prirator.alwaysshow.ui.activity.contribute.EditWorkDataActivity;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkManagerActivity;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.prirator.alwaysshow.publish.Publish.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J54: the manager page's edit button (at 360dp) changes a work's name and tags (one removed, one added). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditWorkTest {

    @Before
    public void setUp() throws Exception {
        startApp();
        newAuthor();
    }

    @Test
    public void renameAndRetagAWork() throws Exception {
        String name = "Salt Letters " + System.nanoTime() % 100000;
        // newWork() always tags the work "Sea", "Fantasy". Dropping index 0 and adding "Letters"
        // should therefore leave "Fantasy", "Letters".
        int workId = newWork(name, "One");
        MyWorkManagerActivity manager = openManager(name);
        Finger.tap(manager.findViewById(R.id.textView_edit));
        EditWorkDataActivity edit = follow(manager, EditWorkDataActivity.class);
        assertEquals(name, text(edit, R.id.et_work_name));
        assertTrue("finished and public choices", edit.findViewById(R.id.radioGroup_status).isShown());
        // The edit screen starts from the server's data, so Send stays disabled until something
        // differs from it.
        assertFalse("nothing changed yet", edit.findViewById(R.id.textView_send).isEnabled());

        type(edit, R.id.et_work_name, name + " II");
        tapTagCross(edit.findViewById(R.id.tagContainer), 0);   // drops "Sea"
        tap(edit, R.id.view_tag_goto);
        forResult(edit, EditTagActivity.class, tags -> {
            type(tags, R.id.text_tag, "Letters");
            tap(tags, R.id.btn_add_tag);
            tap(tags, R.id.textView_finished);
        });
        tap(edit, R.id.textView_send);
        // The edit screen closes once the server accepts the change; only then can the manager
        // page reload.
        TestBackend.await(edit::isFinishing);

        // the manager page reloads itself with the new name
        TestBackend.await(() -> text(manager, R.id.textView_work_name).equals(name + " II"));
        // Reading the work back from the server checks the saved tags and their order, not just
        // the screen.
        WorksInfoToApi work = serverWork(workId).getWork();
        assertEquals(Arrays.asList("Fantasy", "Letters"), work.getTags());
    }
}
