/*
 * Keeps the recommendation text and read-more label of a row, found once at construction; the
 * fields are package-private, so only classes in this package reach them.
 */
package com.prirator.alwaysshow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.R;

public class RecommendHolder extends RecyclerView.ViewHolder
{
    TextView editRecommend;
    TextView readMore;

    public RecommendHolder(View itemView)
    {
        super(itemView);
        findViews();
    }

    private void findViews()
    {
        editRecommend = (TextView) itemView.findViewById(R.id.tv_edit_recommend);
        readMore = (TextView) itemView.findViewById(R.id.tv_read_more);
    }
}
