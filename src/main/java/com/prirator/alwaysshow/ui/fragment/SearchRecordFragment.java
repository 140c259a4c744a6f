/*
 * Shows saved search keywords as tappable tags in a flow layout and lets the user wipe them.
 * onFirstShow reads the keywords from LocalDataManager into searchHistories and wraps that list in
 * SearchHistoryAdapter. Tapping a tag opens a search for its keyword. The clear button asks for
 * confirmation before clearHistory empties both the local store and the displayed list.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.localdb.LocalDataManager;
import com.prirator.alwaysshow.localdb.entity.SearchHistoryData;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordFragment extends BaseFragment {

    private SearchHistoryAdapter adapter;

    LocalDataManager localDataManager = new LocalDataManager();
    List<SearchHistoryData> searchHistories = new ArrayList<>();
    @Override
    public void onFirstShow() {
        // Keywords are read once here; onReShow does nothing, so the tag list is not re-read when
        // the fragment is shown again.
        searchHistories = localDataManager.getAllKeyWord();
        adapter = new SearchHistoryAdapter(searchHistories);
        mIdFlowlayout.setAdapter(adapter);

    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initListeners(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_record;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onReShow() {

    }

    @BindView(R.id.tv_clear_record)
    TextView mTvClearRecord;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;


    private AlertView alertView;
    @OnClick(R.id.tv_clear_record)
    public void onClick() {
        // The dialog is built on the first click and reused on later clicks.
        if (alertView == null) {
            alertView = new AlertView.Builder()
                    .setContext(getContext())
                    .setMessage(getString(R.string.confirm_to_clear_history))
                    .setStyle(AlertView.Style.Alert)
                    .setCancelText(getString(R.string.btn_cancel))
                    .setOthers(new String[]{getString(R.string.btn_confirm)})
                    .setOnItemClickListener((object, position) -> {
                        // Position 0 is the only entry passed to setOthers, the confirm button;
                        // any other position leaves the history untouched.
                        if (position == 0) {
                            clearHistory();
                        }
                    }).build();
        }
        alertView.show();
    }

    /**
     * Relies on onFirstShow having created adapter. Clears the store first, then empties
     * searchHistories, the list the adapter was built from, and asks the tag layout to redraw.
     */
    public void clearHistory() {
        localDataManager.clearSearchHistory();
        searchHistories.clear();
        adapter.notifyDataChanged();
    }
    public class SearchHistoryAdapter extends TagAdapter<SearchHistoryData> {
        public SearchHistoryAdapter(List<SearchHistoryData> datas) {
           super(datas);
        }
        @Override
        public View getView(FlowLayout parent, int position, SearchHistoryData data) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.item_discover_tag_layout, parent, false);

            TextView tv = (TextView) root.findViewById(R.id.tv_tag);
            tv.setText(data.keywords);
            // Each tag searches its own keyword with the All search type and the original-novel
            // works type.
            tv.setOnClickListener(view ->
                    ASApplication.openSearch(getContext(), data.keywords, EnumSearchWorksType.All.value(), SearchWorksType.OriginalNovel.value()));
            return root;
        }
    }
}
