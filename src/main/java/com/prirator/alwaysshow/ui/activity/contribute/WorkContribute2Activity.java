/*
 * Runs the second step of contributing a novel: it receives the choices made in
 * WorkContribute1Activity as a WorksAddWorksCoverBinding under "bundleKey", and lets the user add
 * a name, description, cover and tags on the screen provided by BaseWorkDataActivity. Each change
 * to the cover or the tags re-runs isInputValid to enable or disable the send button, and
 * submitting uploads everything through the logged-in WorksModule. On success it posts a
 * BlankItem, which finishes step one, notifies the app that works changed and closes itself.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.BlankItem;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.WorksAddWorksCoverBinding;
import com.prirator.alwaysshow.server.type.EnumWorksAttribute;
import com.prirator.alwaysshow.server.type.EnumWorksForm;
import com.prirator.alwaysshow.server.type.EnumWorksPublish;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.File;
import java.util.List;

public class WorkContribute2Activity extends BaseWorkDataActivity {

    // 填写的数据
    private WorksAddWorksCoverBinding worksData;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.contribute_work_title), true);
    }

    @Override
    protected void loadBundle() {
        Intent intent = getIntent();
        this.worksData = intent.getParcelableExtra("bundleKey");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_work_contribute2;
    }

    @Override
    protected void initViews() {
        super.initViews();

       viewEditWork.setVisibility(View.INVISIBLE);    // 隐藏编辑作品的按钮
       // The shared send button is relabelled for creating a work and starts disabled until
       // isInputValid passes.
       this.textViewSend.setText(R.string.btn_create_work);
       this.textViewSend.setEnabled(isInputValid());
    }

    @Override
    protected void openTagPage() {
        openTagEditor(this.tags);
    }

    @Override
    protected void onCoverSelected(String cover) {
        this.coverPath = cover;
        this.textViewSend.setEnabled(isInputValid());
    }

    @Override
    protected void updateTags(List<String> tags) {
        // The new list replaces the old one and is shown in the tag container before the send
        // button is checked again.
        this.tags = tags;
        tagContainer.setTags(this.tags);
        this.textViewSend.setEnabled(isInputValid());
    }

    @Override
    protected void submitWork() {
        hideKeyboard();

        // showCoverDialog opens no dialog; it performs the upload directly.
        this.showCoverDialog();
    }
    private void showCoverDialog() {
        // 获取作者编写的数据
        String name = this.etWorkName.getText().toString();
        String intro = this.etWorkDescription.getText().toString();

        // The step-one binding stores the choices as values, and getFromValue turns each one back
        // into its enum for the request.
        EnumWorksAttribute attribute = EnumWorksAttribute.getFromValue(this.worksData.getWorksAttribute());
        EnumWorksPublish publish = EnumWorksPublish.getFromValue(this.worksData.getWorksPublish());
        EnumWorksForm form = EnumWorksForm.getFromValue(this.worksData.getWorksForm());

        // 提交到服务器
        this.showLoading(true);
        WorksModule server = AppManager.getLoggedInServer().getModule(WorksModule.class);
        // The cover path is wrapped in a File, and the doujin fields are sent exactly as step one
        // set them.
        server.AddWorksCover(name, EnumWorksType.Novel, intro, new File(coverPath), attribute, publish, form,
                this.worksData.getDoujinWorks(), this.worksData.getDoujinCharacter1(), this.worksData.getDoujinCharacter2(), this.tags,
                new Response.Listener<IHttpActionResult>() {
                    @Override
                    public void onResponse(IHttpActionResult response) {
                        onWorkCreated(response);
                    }

                    private void onWorkCreated(IHttpActionResult result) {
                        WorkContribute2Activity.this.showLoading(false);
                        // Posting BlankItem before finishing lets WorkContribute1Activity close as
                        // well, so neither step stays on the stack.
                        EventBus.getInstance().post(new BlankItem());
                        ASApplication.notifyWorksChanged(WorkContribute2Activity.this);
                        finish();
                    }
                }, this);
    }

    @Override
    protected boolean isInputValid() {
        // Example: a chosen cover, tags ["a"], name "x" and an empty description return false, so
        // the send button stays disabled.
        if (this.coverPath == null)
            return false;

        if (this.tags == null || this.tags.size() == 0)
            return false;

        String name = etWorkName.getText().toString();
        if (StringUtils2.isEmpty(name)) return false;

        String description = etWorkDescription.getText().toString();
        if (StringUtils2.isEmpty(description)) return false;

        return true;
    }

}
