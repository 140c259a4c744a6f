/*
 * Shows a three-column grid of default cover images fetched from the works server and returns the
 * one the user taps to the calling activity. The caller passes a BundleData under the extra
 * "bundleKey", whose width and height size the adapter's cells, so loadBundle must run before
 * initViews, which reads them. refresh clears the adapter and asks the logged-in WorksModule for
 * the list of cover strings, appending them when the response arrives. A tap puts the chosen
 * string under RESULT_KEY in a RESULT_OK intent and finishes.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.CoverAdapter;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.GridSpacingItemDecoration;

import java.util.List;

/**
 * 功能：选择默认封面图
 */
public class SelectorDefaultCoverImageActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Extra key under which onItemClick returns the chosen cover string; callers read the result
     * with this same key.
     */
    public static final String RESULT_KEY = "resultKey";
    @BindView(R.id.picture_left_back)
    TextView pictureLeftBack;
    @BindView(R.id.picture_recycler)
    RecyclerView pictureRecycler;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.textView_empty_message)
    TextView tvEmpty;

    private CoverAdapter adapter;
    private Animation animation = null;
    private BundleData bundleData;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animation != null) {
            animation.cancel();
            this.animation = null;
        }
    }

    @Override
    protected void loadBundle() {
        Intent intent = getIntent();
        // The caller must supply this extra, because initViews reads its width and height without
        // a null check.
        bundleData = intent.getParcelableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        pictureRecycler.setHasFixedSize(true);
        // The span count of 3 given here has to match the GridLayoutManager's span of 3 on the
        // next line, or the spacing is worked out for the wrong number of columns.
        pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils2.dpToPx(4.0F), false));
        pictureRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Turning off change animations stops items from cross-fading when the adapter reports an
        // item change; the cast relies on the RecyclerView's default animator being a
        // SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) pictureRecycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        tvEmpty.setText(getString(R.string.picture_default_cover_empty));

        adapter = new CoverAdapter(this, bundleData.width, bundleData.height);
        pictureRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.picture_default_cover), false);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Clearing first means each refresh replaces the grid rather than appending a second copy
        // of the covers.
        adapter.clear();

        // 获取默认封面图
        WorksModule server = AppManager.getLoggedInServer().getModule(WorksModule.class);
        // The request is kept in mRequest, a field of the base class, and the activity itself is
        // passed as the second callback.
        this.mRequest = server.DefaultCoverPictures(new Response.Listener<List<String>>() {
            @Override
            public void onResponse(List<String> response) {
                addCovers(response);
            }

            private void addCovers(List<String> covers) {
                adapter.addAll(covers);
            }
        }, this);
    }

    @OnClick(R.id.picture_left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_selector_default_cover;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, int position) {
        // The listener's adapter argument is ignored; the item is read from this activity's own
        // adapter at the tapped position and cast to String, which matches the List<String> it was
        // filled with.
        String cover = (String) this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, cover);
        // RESULT_OK with the cover string lets the caller tell a pick apart from the back button,
        // which finishes without setting a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Parcelable carrier for the target cover size; writeToParcel and the Parcel constructor must
     * handle width and then height in the same order, or the two values swap.
     */
    public static class BundleData implements Parcelable {
        public int width;
        public int height;

        protected BundleData(Parcel in) {
            width = in.readInt();
            height = in.readInt();
        }

        public BundleData() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(width);
            dest.writeInt(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }
}
