/*
 * Keeps the views of the first recommendation row: a divider line, the recommendation text, a
 * read-more label and the row container, all looked up once when the holder is built.
 */
package com.prirator.alwaysshow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.alwaysshow.R;

public class FirstRecommendHolder extends RecyclerView.ViewHolder {
    public TextView editRecommend;
    public TextView readMore;
    public RelativeLayout firstItem;
    public View line;

    public FirstRecommendHolder(View itemView) {
        super(itemView);
        findViews();
    }

    private void findViews() {
        line = itemView.findViewById(R.id.view_line);
        editRecommend = (TextView) itemView.findViewById(R.id.tv_edit_recommend);
        readMore = (TextView) itemView.findViewById(R.id.tv_read_more);
        // Callers reach these through the public fields; an id missing from the layout leaves its
        // field null.
        firstItem = (RelativeLayout) itemView.findViewById(R.id.rl_first_item);
    }
}
