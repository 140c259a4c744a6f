/*
 * Lets the user pick chapters of a work to download for offline reading. Selection state lives in
 * selectedMap, keyed by adapter position. selectItem, deselectItem, selectAll and deselectAll
 * change that state and trigger a redraw, and onDraw reads it back through isItemSelected.
 * Chapters the local data manager already holds cannot be selected; they show a disabled name with
 * the check image hidden. getSelectedCount and getSelectedItems read the map back out for the
 * caller.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw adapter type, so getItem returns Object and every read casts to
 * WorksChapterViewModel.
 */
public class OfflineSelectChapterAdapter extends BaseRecyclerAdapter {
    public OfflineSelectChapterAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_offline_select_list, parent));
    }

    class ViewHolder extends BaseViewHolder<WorksChapterViewModel> {

        @BindView(R.id.textView_chapterName)
        TextView chapterTextView;
        @BindView(R.id.imageView_check)
        ImageView selectImageView;
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            chapterTextView.setText(getParams().getChapterName());
            boolean offlineExist=AppManager.getLocalDataManager().checkIsChapterExist(getParams().getChapterId());
            // Only selectable chapters mirror the selection on the name; for a chapter already
            // stored offline, the name is just disabled and the check image hidden.
            boolean selected=isItemSelected(getAdapterPosition());
            chapterTextView.setEnabled(!offlineExist);
            if (!offlineExist) {
                chapterTextView.setSelected(selected);
            }
            selectImageView.setVisibility(offlineExist?View.INVISIBLE:View.VISIBLE);
            selectImageView.setSelected(selected);
        }
    }

    public interface SelectListener {
        void onChapterSelected(int selectCount);
    }
    /**
     * Keyed by adapter position, not chapter id. A missing key means not selected, and deselecting
     * stores false rather than removing the key.
     */
    private HashMap<Integer,Boolean> selectedMap=new HashMap<>();
    private SelectListener selectListener;
    /**
     * Set only by selectAll and deselectAll; selecting or deselecting single rows leaves it
     * unchanged.
     */
    private boolean allSelected=false;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void selectItem(int position) {
        // Negative positions, such as -1 from a failed lookup, and chapters already offline are
        // ignored without a redraw.
        if (position>=0 && canSelectItem(position)) {
            selectedMap.put(position,true);
            notifyItemChanged(position);
        }
    }

    public void deselectItem(int position) {
        if (position>=0) {
            selectedMap.put(position,false);
            notifyItemChanged(position);
        }
    }

    public boolean isItemSelected(int position) {
        if (selectedMap.get(position)==null) {
            return false;
        }
        return selectedMap.get(position);
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void deselectAll () {
        allSelected=false;
        for (int i=0;i<getItemCount();i++) {
            selectedMap.put(i,false);
        }
        notifyDataSetChanged();
    }

    public void selectAll () {
        allSelected=true;
        // Rows that cannot be selected are skipped, so whatever value they already had in the map
        // stays.
        for (int i=0;i<getItemCount();i++) {
            if (canSelectItem(i)) {
                selectedMap.put(i,true);
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        int count=0;
        for (Map.Entry<Integer,Boolean> entry:selectedMap.entrySet()) {
            // Counts only true entries, so positions set to false by deselecting add nothing to
            // the total.
            if (entry.getValue()==true) {
                count++;
            }
        }
        return count;
    }

    private boolean canSelectItem(int position) {
        if (position>=0) {
            WorksChapterViewModel model = (WorksChapterViewModel) getItem(position);
            boolean offlineExist = AppManager.getLocalDataManager().checkIsOfflineChapterExist(model.getChapterId());
            return !offlineExist;
        }
        return false;
    }

    public List<WorksChapterViewModel> getSelectedItems() {
        List<WorksChapterViewModel> list=new ArrayList<>();
        // Items come out in the map's iteration order, which a HashMap does not tie to the order
        // of the list.
        for (Map.Entry<Integer,Boolean> entry:selectedMap.entrySet()) {
            if (entry.getValue()==true) {
                list.add((WorksChapterViewModel)getItem(entry.getKey()));
            }
        }
        return list;
    }

    public int findPositionByChapterId(int chapterId) {
        for (int i=0;i<getItemCount();i++) {
            WorksChapterViewModel chapterViewModel= (WorksChapterViewModel) getItem(i);
            if (chapterViewModel.getChapterId()==chapterId) {
                return i;
            }
        }
        return -1;
    }
}
