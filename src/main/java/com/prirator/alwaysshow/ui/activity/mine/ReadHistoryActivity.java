/*
 * Shows the user's reading history as three fixed pages (novels, comics and illustrations), each a
 * WorkReadHistoryFragment that receives its works type in a serialized argument bundle. The pages
 * sit in a ViewPager that cannot be swiped, so the page changes only through the three tab labels.
 * The clear label opens a confirmation dialog. Confirming shows a loading indicator and asks
 * ClearHistoryPresenter to clear the history. The presenter reports back through the
 * WorksCoverCallback methods, which hide the indicator and then either post a BlankHeader event or
 * show the server error; its pending work is cancelled in onDestroy.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.WorksCoverCallback;
import com.prirator.alwaysshow.event.BlankHeader;
import com.prirator.alwaysshow.presenter.ClearHistoryPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TabPagerAdapter;
import com.prirator.alwaysshow.ui.fragment.WorkReadHistoryFragment;
import com.prirator.base.util.EventBus;
import com.prirator.base.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryActivity extends BaseActivity implements WorksCoverCallback{

    /**
     * Page fragments in tab order: index 0 novel, 1 comic, 2 illustration, matching the indices
     * selectTab passes to the pager.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.tv_clear_over)
    TextView mTvClearOver;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_novel)
    TextView mTvNovel;
    @BindView(R.id.tv_comic)
    TextView mTvComic;
    @BindView(R.id.tv_gallery)
    TextView mTvGallery;
    /**
     * Built on the first clear click and reused on every later click.
     */
    AlertView alertView;
    /**
     * Created with this activity as its callback, so results arrive in onWorksCoverLoaded or
     * onError.
     */
    private ClearHistoryPresenter presenter = new ClearHistoryPresenter(this);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_read_history;
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.history_record), true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // One pass per tab; the loop index picks the works type, so this order must stay in step
        // with the tab indices used by selectTab and onClick.
        for (int i = 0; i < 3; i++) {
            WorkReadHistoryFragment.WorkTypeArgs args = new WorkReadHistoryFragment.WorkTypeArgs();
            switch (i) {
                case 0:
                    args.worksType = EnumWorksType.Novel.value();
                    break;
                case 1:
                    args.worksType = EnumWorksType.Comic.value();
                    break;
                case 2:
                    args.worksType = EnumWorksType.Illustration.value();
                    break;
            }
            Bundle bundle = new Bundle();
            WorkReadHistoryFragment fragment = new WorkReadHistoryFragment();
            // Stored with putSerializable under "bundleKey", so WorkTypeArgs has to remain
            // Serializable.
            bundle.putSerializable("bundleKey", args);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A limit of 3 keeps every page alive, so switching back to a tab does not rebuild its
        // fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, null);
        // Swiping is turned off so the highlighted label and the visible page cannot drift apart.
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(pagerAdapter);
        // Opens on the novel tab with its label selected.
        selectTab(0);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_clear_over, R.id.tv_novel, R.id.tv_comic, R.id.tv_gallery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_over:
                showClearDialog();
                break;
            case R.id.tv_novel:
                selectTab(0);
                break;
            case R.id.tv_comic:
                selectTab(1);
                break;
            case R.id.tv_gallery:
                selectTab(2);
                break;
        }
    }

    /**
     * 选择Tab
     */
    private void selectTab(int tab) {
        // Marks exactly one label as selected and jumps to the matching page without animation; an
        // index outside 0 to 2 changes nothing.
        switch (tab) {
            case 0:
                mTvNovel.setSelected(true);
                mTvComic.setSelected(false);
                mTvGallery.setSelected(false);
                mViewPager.setCurrentItem(0, false);
                break;
            case 1:
                mTvNovel.setSelected(false);
                mTvComic.setSelected(true);
                mTvGallery.setSelected(false);
                mViewPager.setCurrentItem(1, false);
                break;
            case 2:
                mTvNovel.setSelected(false);
                mTvComic.setSelected(false);
                mTvGallery.setSelected(true);
                mViewPager.setCurrentItem(2, false);
                break;
        }
    }

    private void showClearDialog(){
        // The dialog and its listener are created once, so later clicks show the same instance.
        if (alertView == null) {
            alertView = new AlertView.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.history_clear_alert))
                    .setStyle(AlertView.Style.Alert)
                    .setCancelText(getString(R.string.btn_cancel))
                    .setOthers(new String[]{getString(R.string.btn_make_sure_delete)})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the single confirm entry given to setOthers; any other
                            // position only closes the dialog.
                            if (position == 0){
                                alertView.dismiss();
                                showLoading(true);
                                presenter.clearHistory();
                            } else {
                                alertView.dismiss();
                            }
                        }
                    })
                    .build();
        }
        alertView.show();
    }

    @Override
    public void onWorksCoverLoaded(GetWorksCoverPageViewModel viewModel) {
        // UI updates are skipped once the activity is finishing, since the result can arrive after
        // the user has left.
        if (isFinishing()) return;
        showLoading(false);
        // Sent on the shared event bus so subscribers elsewhere learn that clearing finished.
        EventBus.getInstance().post(new BlankHeader());
    }

    @Override
    public void onError(VolleyError error) {
        if (isFinishing()) return;
        showLoading(false);
        // Hides the indicator first so the error message is not left under a spinner.
        ServerErrorHandler.showError(error);
    }
}
