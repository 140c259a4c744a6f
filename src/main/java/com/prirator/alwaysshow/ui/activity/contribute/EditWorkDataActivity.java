/*
 * Edits an existing work's name, description, cover, tags, visibility and finished state. The
 * starting values come from a WorksInfoToApi in the "bundleKey" extra. Radio clicks update the
 * local visibility and isFinished fields. updateTags works out which tags were added and which
 * were removed compared with the original. Every change re-checks isInputValid to enable the send
 * button, which requires the fields to be filled and at least one value to differ from the
 * original. submitWork sends EditWorksCover with the tag differences and a new cover file if one
 * was picked. On success it posts a WorksInfoWrapper event and closes the screen.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.view.View;

import com.android.volley.Response;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.WorksInfoWrapper;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumWorksVisableStatus;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.Logger;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditWorkDataActivity extends BaseWorkDataActivity implements View.OnClickListener {

    WorksInfoToApi workInfo;
    private List<String> removedTags = new ArrayList<>();
    private List<String> addedTags = new ArrayList<>();
    private boolean isFinished;
    private EnumWorksVisableStatus visibility;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.my_work_edit_data), true);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void loadBundle() {
        workInfo = getIntent().getParcelableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewEditWork.setVisibility(View.VISIBLE);
        textViewSend.setText(R.string.btn_finished);
        radioButtonVisible.setOnClickListener(this);
        radioButtonInvisible.setOnClickListener(this);
        radioButtonUnfinished.setOnClickListener(this);
        btnWorkFinished.setOnClickListener(this);

        // The working tag list is a new list copied from the original, so edits do not change
        // workInfo's own list.
        tags=new ArrayList<>();
        tags.addAll(workInfo.getWorkTags());
        isFinished = workInfo.isTheEnd();
        // Any stored visibility value other than Open is shown and handled as Closed.
        visibility = workInfo.getIsVisable()
                == EnumWorksVisableStatus.Open.value() ? EnumWorksVisableStatus.Open
                : EnumWorksVisableStatus.Closed;
        radioGroupStatus.check(visibility == EnumWorksVisableStatus.Open ?
                R.id.radioButton_visible : R.id.radioButton_invisible);
        radioGroupFinish.check(isFinished ? R.id.btn_work_finished : R.id.radioButton_unfinished);
        // Once a work is marked finished, both finish controls stop responding, so it cannot be
        // set back to unfinished.
        radioGroupFinish.setEnabled(!isFinished);
        radioButtonUnfinished.setClickable(!isFinished);
        btnWorkFinished.setClickable(!isFinished);
        etWorkName.setText(workInfo.getWorksName());
        etWorkDescription.setText(workInfo.getDescription());
        AppManager.getReadingRecords().loadImage(ivCover, workInfo.getPictureUrl());
        tagContainer.setTags(tags);
        // Tag differences start empty, so an unchanged tag list does not count as an edit.
        removedTags.clear();
        addedTags.clear();
    }

    @Override
    protected void onCoverSelected(String coverPath) {
        this.coverPath = coverPath;
        textViewSend.setEnabled(isInputValid());
    }

    @Override
    protected void updateTags(List<String> tags) {
        Logger.debug("onTagsChange");
        this.tags.clear();
        this.tags.addAll(tags);

        tagContainer.setTags(this.tags);
        addedTags.clear();
        removedTags.clear();
        // The added and removed lists are rebuilt from scratch on each call. For example, if the
        // original tags are [a, b] and the editor returns [b, c], then added becomes [c] and
        // removed becomes [a]. Added tags are checked against workInfo.getTags(), while removed
        // tags come from workInfo.getWorkTags().
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            if (!workInfo.getTags().contains(tag) && !addedTags.contains(tag)) addedTags.add(tag);
        }
        for (int i = 0; i < workInfo.getWorkTags().size(); i++) {
            String tag = (String) workInfo.getWorkTags().get(i);
            if (!this.tags.contains(tag) && !removedTags.contains(tag)) removedTags.add(tag);
        }
        textViewSend.setEnabled(isInputValid());
    }

    @Override
    protected void openTagPage() {
        // Opens the tag editor with the current working list, whose result comes back through
        // updateTags.
        openTagEditor(tags);
    }

    @Override
    protected void submitWork() {
        String workName = etWorkName.getText().toString();
        String description = etWorkDescription.getText().toString();
        File coverImg = null;
        // coverImg stays null when no new cover was picked, and it is passed to the server that
        // way.
        if (!StringUtils2.isEmpty(coverPath)) coverImg = new File(coverPath);
        showLoading(true);
        AppManager.getLoggedInServer().getModule(WorksModule.class)
                .EditWorksCover(workInfo.getId(), workName, description, isFinished, addedTags, removedTags, visibility,
                        coverImg, new Response.Listener<IHttpActionResult>() {
                            @Override
                            public void onResponse(IHttpActionResult response) {
                                showLoading(false);
                                // The event carries the workInfo from the bundle, not the values
                                // that were just edited.
                                EventBus.getDefault().post(new WorksInfoWrapper(workInfo));
                                finish();
                            }
                        }, this);
    }

    @Override
    protected boolean isInputValid() {
        String workName = etWorkName.getText().toString();
        String description = etWorkDescription.getText().toString();
        // Empty tags, name or description fail first. After that, any single change is enough to
        // pass. For example, a newly picked cover returns true even when the text is unchanged,
        // and a form matching the original in every field returns false.
        if (tags.size() == 0) return false;
        if (StringUtils2.isEmpty(workName)) return false;
        if (StringUtils2.isEmpty(description)) return false;
        if (coverPath != null) return true;
        if (!workName.equals(workInfo.getWorksName())) return true;
        if (!description.equals(workInfo.getDescription())) return true;
        if (addedTags.size() != 0 || removedTags.size() != 0) return true;
        if (isFinished != workInfo.isTheEnd()) return true;
        return visibility.value() != workInfo.getIsVisable();

    }

    @Override
    public void onClick(View v) {
        // Each click stores the new choice and then re-checks whether the send button should be
        // enabled.
        if (v == radioButtonVisible) {
            visibility = EnumWorksVisableStatus.Open;
            textViewSend.setEnabled(isInputValid());
        } else if (v == radioButtonInvisible) {
            visibility = EnumWorksVisableStatus.Closed;
            textViewSend.setEnabled(isInputValid());
        } else if (v == radioButtonUnfinished) {
            isFinished = false;
            textViewSend.setEnabled(isInputValid());
        } else if (v == btnWorkFinished) {
            isFinished = true;
            textViewSend.setEnabled(isInputValid());
        }
    }
}
