/*
 * Lets the user build a list of tags and returns it to the calling activity. It starts from the
 * tags passed in through BundleData, and a cross click on a current tag removes it. Tapping a hot
 * tag, or typing one and pressing add, adds it. currentTags mirrors the tags shown in
 * tagContainerCurrent. hotTags holds the server's hot-tag list, whose positions match
 * tagContainerHot, so a hot tag's view is found by its index in hotTags and highlighted while that
 * tag is among the current ones. The finish button returns currentTags under RESULT_KEY with
 * RESULT_OK.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.android.volley.Response;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class EditTagActivity extends BaseActivity {
    public static final String RESULT_KEY = "resultKey";
    @BindView(R.id.textView_finished)
    TextView textViewFinished;
    @BindView(R.id.tagContainer_current)
    TagContainerLayout tagContainerCurrent;
    @BindView(R.id.text_tag)
    EditText textTag;
    @BindView(R.id.btn_add_tag)
    TextView btnAddTag;
    @BindView(R.id.tagContainer_hot)
    TagContainerLayout tagContainerHot;
    @BindView(R.id.textView_tag_count)
    TextView textViewTagCount;
    private BundleData bundleData;

    private ArrayList<String> currentTags = new ArrayList<>();
    private ArrayList<String> hotTags = new ArrayList<>();
    private int maxTagCount;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.contribute_set_tags), true);
    }

    @Override
    protected void loadBundle() {
        bundleData = getIntent().getParcelableExtra("bundleKey");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_tag;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tagContainerCurrent.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int i) {
                String tag = tagContainerCurrent.getTagText(i);
                removeCurrentTag(tag);
            }

            @Override
            public void onTagClick(int i, String s) {

            }

            @Override
            public void onTagLongClick(int i, String s) {

            }
        });
        tagContainerHot.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int i, String s) {
                addCurrentTag(s);
            }

            @Override
            public void onTagCrossClick(int i) {

            }

            @Override
            public void onTagLongClick(int i, String s) {

            }
        });
        // A null tag list in the bundle starts the editor empty. The limit is read after the
        // initial tags are copied, so it is not applied to them, but addCurrentTag still blocks
        // further additions while the count is at or above it.
        if (bundleData.tags != null) currentTags.addAll(bundleData.tags);
        maxTagCount = getResources().getInteger(R.integer.work_max_add_tags_count);
        tagContainerCurrent.setTags(currentTags);
        updateTagCount();
    }

    @Override
    public void refresh() {
        super.refresh();
        mRequest = AppManager.getLoggedInServer().getModule(WorksModule.class).NovelHotTags(new Response.Listener<List<String>>() {
            @Override
            public void onResponse(List<String> tags) {
                // Replaces the hot-tag list and its views together so their positions stay
                // matched. It then highlights any current tag that appears among them, since the
                // new tag views start without highlighting.
                hotTags.clear();
                hotTags.addAll(tags);
                tagContainerHot.setTags(tags);
                refreshHotTagColors();
            }
        }, this);
    }

    private void removeCurrentTag(String tag) {
        if (currentTags.size() == 0) return;
        if (currentTags.contains(tag)) {
            // The index is taken before removal because the tag container removes by position, and
            // that position matches the list only while both still hold the tag.
            int index = currentTags.indexOf(tag);
            currentTags.remove(tag);
            tagContainerCurrent.removeTag(index);
            setHotTagHighlight(tag, false);
            updateTagCount();
        }
    }

    private void addCurrentTag(String tag) {
        // Additions are ignored once the limit is reached. For example, with a limit of 5 and five
        // current tags, any tap or typed tag does nothing. Empty text and tags already in the list
        // are ignored as well.
        if (currentTags.size() >= maxTagCount) return;
        if (StringUtils2.isEmpty(tag)) return;
        if (!currentTags.contains(tag)) {
            currentTags.add(tag);
            tagContainerCurrent.addTag(tag);
            setHotTagHighlight(tag, true);
            updateTagCount();
        }
    }

    private void refreshHotTagColors() {
        for (int i = 0; i < currentTags.size(); i++) {
            setHotTagHighlight(currentTags.get(i), true);
        }
    }

    private void setHotTagHighlight(String tag, boolean active) {
        // Tags that are not in the hot list (index -1) have no view to recolor and are skipped.
        int index = hotTags.indexOf(tag);
        if (index >= 0) {
            TagView tv = tagContainerHot.getTagView(index);
            int colorId = active ? R.color.edit_current_tag_bg : R.color.white;
            tv.setTagBackgroundColor(getResources().getColor(colorId));
            tv.invalidate();
        }
    }

    private void updateTagCount() {
        // The count text is formatted from the current tag count and the limit, and it is
        // refreshed after every add or remove.
        textViewTagCount.setText(getString(R.string.total_tags_count, currentTags.size(), maxTagCount));
    }

    @OnClick({R.id.textView_finished, R.id.btn_add_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_finished:
                finishWithResult();
                break;
            case R.id.btn_add_tag:
                addTagFromInput();
                break;
        }
    }

    private void addTagFromInput() {
        addCurrentTag(textTag.getText().toString());
        // The input is cleared even when addCurrentTag rejected the tag because of the limit, an
        // empty value or a duplicate.
        textTag.setText("");
    }

    private void finishWithResult() {
        Intent resultIntent = new Intent();
        // The whole current list is returned, including tags that were passed in and left
        // unchanged.
        resultIntent.putStringArrayListExtra(RESULT_KEY, currentTags);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Carries the starting tag list to this screen. The list is written as a string list and read
     * back with createStringArrayList.
     */
    public static class BundleData implements Parcelable {
        public static final Creator<BundleData> CREATOR = new Creator<BundleData>() {
            @Override
            public BundleData createFromParcel(Parcel in) {
                return new BundleData(in);
            }

            @Override
            public BundleData[] newArray(int size) {
                return new BundleData[size];
            }
        };
        public List<String> tags;

        public BundleData() {
        }

        protected BundleData(Parcel in) {
            this.tags = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.tags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
