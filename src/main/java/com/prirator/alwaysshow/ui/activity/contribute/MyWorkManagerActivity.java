/*
 * Shows a management screen for one work: it loads the work's cover data and chapter list from the
 * server, fills in status and label text, and lets the author delete, edit, add or reorder
 * chapters. The work id comes from the intent in loadBundle. refresh fetches a
 * GetManageWorksCoverViewModel into manageWorksCover, and updateViews redraws the whole screen
 * from it, so clicks are ignored until that first response arrives. Chapters live in
 * chapterAdapter, wrapped by a drag-drop manager, and a checkbox-driven sort mode turns dragging
 * on and swaps the usable controls. The server-confirmed chapter order stays in manageWorksCover,
 * so a cancelled or failed sort can restore it, while event bus messages reload or close the
 * screen.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.ChapterItem2;
import com.prirator.alwaysshow.event.ChapterVisibility;
import com.prirator.alwaysshow.event.WorksInfoWrapper;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetManageWorksCoverViewModel;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;
import com.prirator.alwaysshow.server.type.EnumWorksAttribute;
import com.prirator.alwaysshow.server.type.EnumWorksForm;
import com.prirator.alwaysshow.server.type.EnumWorksPublish;
import com.prirator.alwaysshow.server.type.EnumWorksVisableStatus;
import com.prirator.alwaysshow.server.type.VerifyEnum;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.a.RejectReasonPopup;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.MyWorkChapterManagerAdapter;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWorkManagerActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.textView_work_name)
    TextView textViewWorkName;
    @BindView(R.id.textView_info)
    TextView textViewInfo;
    @BindView(R.id.textView_reject_message)
    TextView textViewRejectMessage;
    @BindView(R.id.textView_reject_reason_icon)
    TextView textViewRejectReasonIcon;
    @BindView(R.id.textView_edit)
    TextView textViewEdit;
    @BindView(R.id.textView_add_new_chapter)
    TextView textViewAddNewChapter;
    @BindView(R.id.textView_sort_chapter)
    CheckBox textViewSortChapter;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.view_work_data)
    RelativeLayout elViewWorkData;
    @BindView(R.id.textView_empty_message)
    TextView textViewEmptyMessage;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.view_sort_btn_line)
    LinearLayout viewSortBtnLine;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.textView_cancel_sort)
    TextView textViewCancelSort;
    @BindView(R.id.textView_update_sort)
    TextView textViewUpdateSort;

    /**
     * Id of the managed work, read from the intent extra and 0 when the extra is absent; every
     * server request on this screen sends it.
     */
    private int workId;
    /**
     * Last server response for the work, null until the first refresh completes. Its chapter list
     * is the committed order that cancelSort falls back to, and onViewClicked does nothing while
     * it is null.
     */
    private GetManageWorksCoverViewModel manageWorksCover;
    /**
     * Adapter built by the drag-drop manager around chapterAdapter; this is what the RecyclerView
     * displays, and onDestroy releases it.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewDragDropManager dragDropManager;
    private MyWorkChapterManagerAdapter chapterAdapter;
    private AlertView alertView;
    private RejectReasonPopup refusePopup;

    /**
     * True while chapters can be dragged; the click handlers, the checkbox listener and the back
     * button all branch on it.
     */
    private boolean inSortMode = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_work_manager;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.work_manager), true);
    }

    @Override
    protected void loadBundle() {
        this.workId = this.getIntent().getIntExtra("bundleKey", 0);
    }

    @Override
    protected void onDestroy() {
        // The drag-drop manager and its wrapper adapter are released before super.onDestroy, and
        // each field is nulled so the guards skip them afterwards.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        super.onDestroy();
        // Dismisses the reject-reason popup, if one was created, so it is not left showing once
        // the activity is destroyed.
        if (refusePopup != null) refusePopup.dismiss();
    }

    @Override
    public void initViews() {
        super.initViews();
        textViewSortChapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switches made while not in sort mode are applied. To leave sort mode,
                // cancelSort and submitChapterOrder uncheck the box while inSortMode is still
                // true, so this listener ignores that change and their own setSortMode(false) call
                // does the exit.
                if (!inSortMode) setSortMode(isChecked);
            }
        });
        chapterAdapter = new MyWorkChapterManagerAdapter(this);
        chapterAdapter.setOnChapterActionListener(new MyWorkChapterManagerAdapter.OnChapterActionListener() {
            @Override
            public void onChapterDelete(MyWorkChapterManagerAdapter adapter, int position) {
                // The adapter position is passed along with the id so the same index can be
                // removed locally once the server confirms the delete.
                WorksChapterViewModel chapter = (WorksChapterViewModel) adapter.getItem(position);
                int chapterId = chapter.getChapterId();
                confirmDeleteChapter(chapterId, position);
            }

            @Override
            public void onChapterEdit(MyWorkChapterManagerAdapter adapter, int position) {
                Intent intent = new Intent(MyWorkManagerActivity.this, EditChapterActivity.class);
                EditChapterActivity.BundleData bundleData = new EditChapterActivity.BundleData();
                bundleData.chapter = (WorksChapterViewModel) adapter.getItem(position);
                // A chapter counts as published when the work is not in verification or has been
                // rejected; openAddChapter uses the same rule.
                bundleData.published = manageWorksCover.getWork().getStatus() == VerifyEnum.NotInVerify.value() || isRejected();
                bundleData.worksId = manageWorksCover.getWork().getId();
                intent.putExtra("bundleKey", bundleData);
                startActivity(intent);
            }
        });

        // Check-can-drop lets the adapter refuse drop targets while an item is being dragged.
        dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setCheckCanDropEnabled(true);

        // The RecyclerView is given the wrapped adapter, not chapterAdapter, so the drag-drop
        // manager can handle item moves.
        wrappedAdapter = dragDropManager.createWrappedAdapter(chapterAdapter);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(wrappedAdapter);
        swipeTarget.setAdapter(wrappedAdapter);
        swipeTarget.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Attached after the layout manager and adapter are set, so the manager can follow drag
        // touches on this list.
        dragDropManager.attachRecyclerView(swipeTarget);

        refusePopup = new RejectReasonPopup(this);
        refusePopup.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void refresh() {
        super.refresh();
        // The success listener hides the loading indicator; errors go to this activity, passed as
        // the error listener.
        showLoading(true);
        AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksCoverByManage(workId, new Response.Listener<GetManageWorksCoverViewModel>() {
            @Override
            public void onResponse(GetManageWorksCoverViewModel response) {
                showLoading(false);
                // The response replaces the whole model, and updateViews then refills the adapter,
                // so any dragged order that has not been submitted is lost.
                manageWorksCover = response;
                updateViews();
            }
        }, this);

    }

    private void updateViews() {
        AppManager.getReadingRecords().loadImage(ivCover, manageWorksCover.getWork().getPictureUrl());
        textViewWorkName.setText(manageWorksCover.getWork().getWorksName());

        textViewInfo.setText(buildInfoText());
        textViewRejectMessage.setText(buildRejectMessage());
        textViewRejectReasonIcon.setVisibility(isRejected() ? View.VISIBLE : View.INVISIBLE);

        // The status icon takes the first matching case: in verification, then rejected (chapter
        // or cover), then closed, otherwise normal. For example, a work with isVerify false and
        // status RejectCover gets the reject circle whatever its visibility.
        int iconRes = manageWorksCover.getWork().isVerify() ? R.drawable.my_work_status_circle_verify : manageWorksCover.getWork().getStatus() == VerifyEnum.RejectChapter.value() || manageWorksCover.getWork().getStatus() == VerifyEnum.RejectCover.value() ? R.drawable.my_work_status_circle_reject : manageWorksCover.getWork().getIsVisable() == EnumWorksVisableStatus.Closed.value() ? R.drawable.my_work_status_circle_closed : R.drawable.my_work_status_circle_normal;
        textViewRejectMessage.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);


        // The adapter is rebuilt from the model's list, so it always matches the last committed
        // order after this call.
        chapterAdapter.clear();
        chapterAdapter.addAll(manageWorksCover.getWorksChapterList());

        // With no chapters, the sort checkbox is disabled and the empty view is shown instead of
        // the list.
        textViewSortChapter.setEnabled(manageWorksCover.getWorksChapterList().size() > 0);
        viewEmpty.setVisibility(manageWorksCover.getWorksChapterList().size() == 0 ? View.VISIBLE : View.GONE);
    }

    private String buildInfoText() {
        // Joins four slash-separated parts, the first always the novel type label. An unrecognised
        // attribute, publish or form value gives an empty segment, e.g. an unknown attribute
        // yields text shaped like A//B/C.
        return this.getString(R.string.works_type_novel) + "/" + attributeLabel(manageWorksCover.getWork().getWorksAttribute()) + "/" + publishLabel(manageWorksCover.getWork().getWorksPublish()) + "/" + formLabel(manageWorksCover.getWork().getWorksForm());
    }

    private boolean isRejected() {
        // Both reject statuses count. This one test decides the reject text, the icon's
        // visibility, the published flag and whether the message opens the popup.
        return manageWorksCover.getWork().getStatus() == VerifyEnum.RejectChapter.value() || manageWorksCover.getWork().getStatus() == VerifyEnum.RejectCover.value();
    }

    public String buildRejectMessage() {
        String rejectMessage = "";
        // A rejected work shows only the reject string; any other work shows its visibility, a
        // slash, then its end state.
        if (isRejected()) {
            rejectMessage = this.getString(R.string.work_status_reject);
            return rejectMessage;
        }

        String[] works_visible = this.getResources().getStringArray(R.array.contribute_work_visible);

        // In both string arrays, index 0 is the open or ended case and index 1 the other, so each
        // array needs at least two entries.
        String statusMessage = manageWorksCover.getWork().getIsVisable() == EnumChapterVisableStatus.Open.value() ? works_visible[0] : works_visible[1];

        String[] isEndMessage = this.getResources().getStringArray(R.array.contribute_work_end);

        String isEnd = manageWorksCover.getWork().isTheEnd() ? isEndMessage[0] : isEndMessage[1];
        return statusMessage + "/" + isEnd;
    }

    private String attributeLabel(int attribute) {
        String[] properties = this.getResources().getStringArray(R.array.contribute_properties);

        // Maps the attribute to array index 0 to 3; any other value returns an empty string.
        if (attribute == EnumWorksAttribute.None.value()) return properties[0];
        if (attribute == EnumWorksAttribute.BG.value()) return properties[1];
        if (attribute == EnumWorksAttribute.BL.value()) return properties[2];
        if (attribute == EnumWorksAttribute.GL.value()) return properties[3];

        return "";
    }

    private String publishLabel(int publish) {
        String[] publishType = this.getResources().getStringArray(R.array.contribute_publish_type);

        // Maps the publish type to array index 0 to 2; any other value returns an empty string.
        if (publish == EnumWorksPublish.Author.value()) return publishType[0];
        else if (publish == EnumWorksPublish.Debut.value()) return publishType[1];
        else if (publish == EnumWorksPublish.Exclusive.value()) return publishType[2];

        return "";
    }

    private String formLabel(int form) {
        String[] formArray = this.getResources().getStringArray(R.array.contribute_work_form);

        // Maps the form to array index 0 or 1; any other value returns an empty string.
        if (form == EnumWorksForm.Original.value()) return formArray[0];
        else if (form == EnumWorksForm.Doujin.value()) return formArray[1];

        return "";
    }

    private void setSortMode(boolean inSortMode) {
        // The adapter's drag mode follows the flag. The sort button row and the mask are shown
        // only in sort mode, and the checkbox, edit and add controls are locked while it is on.
        this.inSortMode = inSortMode;
        chapterAdapter.setDragMode(this.inSortMode);

        this.viewSortBtnLine.setVisibility(inSortMode ? View.VISIBLE : View.GONE);
        this.viewMask.setVisibility(!inSortMode ? View.INVISIBLE : View.VISIBLE);

        textViewSortChapter.setClickable(!inSortMode);
        textViewEdit.setEnabled(!inSortMode);
        textViewAddNewChapter.setEnabled(!inSortMode);
    }


    @OnClick({R.id.view_work_data, R.id.textView_reject_message, R.id.textView_reject_reason_icon, R.id.textView_edit, R.id.textView_add_new_chapter, R.id.textView_cancel_sort, R.id.textView_update_sort})
    public void onViewClicked(final View clickedView) {
        // Every click is dropped until the first refresh has filled manageWorksCover.
        if (manageWorksCover == null) return;
        switch (clickedView.getId()) {
            case R.id.view_work_data:
                ASApplication.openWorksDetail((Context) this, manageWorksCover.getWork().getId(), manageWorksCover.getWork().getWorksType());
                break;
            case R.id.textView_reject_message:
                // Actions that leave the screen or change data are blocked during sorting, while
                // cancel and update below work only during sorting.
                if (inSortMode) return;
                // The reject text opens the popup only for rejected works and anchors it on the
                // icon. The icon opens it directly, and updateViews hides the icon unless the work
                // is rejected.
                if (isRejected())
                    refusePopup.show(getWindow().getDecorView(), textViewRejectReasonIcon, manageWorksCover.getRefuseReason());
                break;
            case R.id.textView_reject_reason_icon:
                if (inSortMode) return;
                refusePopup.show(getWindow().getDecorView(), clickedView, manageWorksCover.getRefuseReason());
                break;
            case R.id.textView_edit:
                if (inSortMode) return;
                openEditWork();
                break;
            case R.id.textView_add_new_chapter:
                if (inSortMode) return;
                openAddChapter();
                break;
            case R.id.textView_cancel_sort:
                if (!inSortMode) return;
                cancelSort();
                break;
            case R.id.textView_update_sort:
                if (!inSortMode) return;
                submitChapterOrder();
                break;
        }
    }

    /**
     * open edit current work
     */
    private void openEditWork() {
        Intent intent = new Intent(this, EditWorkDataActivity.class);
        // The work model itself is passed as the extra under the same key this screen reads its
        // own id from.
        intent.putExtra("bundleKey", manageWorksCover.getWork());
        startActivity(intent);
    }

    /**
     * open add new chapter activity
     */
    private void openAddChapter() {
        Intent intent = new Intent(this, AddNewChapterActivity.class);
        AddNewChapterActivity.BundleData bundleData = new AddNewChapterActivity.BundleData();
        // Same published rule as in onChapterEdit: not in verification, or rejected.
        bundleData.published = manageWorksCover.getWork().getStatus() == VerifyEnum.NotInVerify.value() || isRejected();
        bundleData.workId = manageWorksCover.getWork().getId();
        intent.putExtra("bundleKey", bundleData);
        startActivity(intent);
    }


    /**
     * confirm delete chapter
     */
    private void confirmDeleteChapter(final int chapterId, final int position) {
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(this)
                .setStyle(AlertView.Style.Alert)
                .setTitle("")
                .setMessage(getString(R.string.work_manager_chapter_delete_message))
                .setCancelText(getString(R.string.btn_cancel))
                .setDestructive(new String[]{getString(R.string.btn_confirm)})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        // -1 is the cancel button
                        if (index != -1) {
                            // Any index other than -1 is the single destructive confirm button.
                            deleteChapter(chapterId, position);
                        }
                    }
                });
        alertView = builder.build();
        alertView.show();
    }


    /**
     * request server delete chapter
     */
    private void deleteChapter(final int chapterId, final int position) {
        showLoading(true);
        AppManager.getLoggedInServer().getModule(WorksModule.class).DeleteWorksChapter(workId, chapterId, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                showLoading(false);
                // The same index is removed from the committed list and from the adapter so the
                // two stay in step. updateViews then refills the adapter and rechecks the empty
                // state; for example, deleting the only chapter shows the empty view and disables
                // sorting.
                manageWorksCover.getWorksChapterList().remove(position);
                chapterAdapter.removeAt(position);
                updateViews();
            }
        }, this);
    }

    /**
     * request server reorder chapters
     */
    private void submitChapterOrder() {
        // The adapter's list is in the dragged order, and the ids are sent to the server in that
        // order.
        final List<WorksChapterViewModel> chapters = chapterAdapter.getObjects();

        List<Integer> chapterIds = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            chapterIds.add(chapters.get(i).getChapterId());
        }

        showLoading(true);
        AppManager.getLoggedInServer().getModule(WorksModule.class).UpdateWorksChapterOrder(workId, chapterIds, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                // Unchecking runs while inSortMode is still true, so the checkbox listener ignores
                // it and setSortMode(false) below performs the exit.
                textViewSortChapter.setChecked(false);
                // On success, the new order becomes the committed list, so a later cancelSort or
                // updateViews keeps it.
                manageWorksCover.getWorksChapterList().clear();
                manageWorksCover.getWorksChapterList().addAll(chapters);
                showLoading(false);
                setSortMode(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the activity's shared error handling runs and the adapter reverts to
                // the last committed order.
                MyWorkManagerActivity.this.onErrorResponse(error);
                cancelSort();
            }
        });
    }

    /**
     * cancel sort mode
     */
    private void cancelSort() {
        // As in submitChapterOrder, the listener ignores this uncheck because inSortMode is still
        // true.
        textViewSortChapter.setChecked(false);
        // Refills the adapter from manageWorksCover, throwing away any order dragged since sort
        // mode began.
        chapterAdapter.clear();
        chapterAdapter.addAll(manageWorksCover.getWorksChapterList());
        setSortMode(false);
    }

    /**
     * listen to work info wrapper
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorksInfoWrapper worksInfoWrapper) {
        // Any work info change reloads the whole screen from the server.
        refresh();
    }

    /**
     * listen to chapter item2
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChapterItem2 chapterItem) {
        // A chapter event that is visible with Open status closes this screen; any other
        // combination reloads it.
        if (chapterItem.visible && chapterItem.status == EnumChapterVisableStatus.Open)
            finish();
        else
            refresh();
    }

    /**
     * listen to chapter visibility
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChapterVisibility chapterVisibility) {
        // Same rule as for ChapterItem2: visible and Open closes the screen, otherwise it reloads.
        if (chapterVisibility.visible && chapterVisibility.status == EnumChapterVisableStatus.Open)
            finish();
        else
            refresh();
    }


    @Override
    public void onBackPressed() {
        // In sort mode, back leaves sort mode and discards the drag; only a press outside sort
        // mode leaves the activity.
        if (inSortMode) {
            cancelSort();
        } else {
            super.onBackPressed();
        }
    }
}
