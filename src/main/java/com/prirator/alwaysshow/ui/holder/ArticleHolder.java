/*
 * Holds references to the views of one article row so an adapter can bind data without repeated
 * lookups; the constructor finds all nine views once, in findViews, from the inflated item layout.
 */
package com.prirator.alwaysshow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ArticleHolder extends RecyclerView.ViewHolder
{
    public ImageView icon;
    public TextView title;
    public TextView content;
    public ImageView authorIcon;
    /**
     * Flow layout for the row's tags; this class only finds it and sets no adapter.
     */
    public TagFlowLayout tagLayout;
    public TextView authorName;
    public RelativeLayout container;
    public TextView readMore;
    public LinearLayout readMoreLayout;
    public ArticleHolder(View itemView)
    {
        super(itemView);
        // The item layout must contain every looked-up id with a matching view type, or the cast
        // fails or the field stays null.
        findViews();
    }
    private void findViews()
    {
        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        content = (TextView) itemView.findViewById(R.id.tv_content);
        authorIcon = (ImageView) itemView.findViewById(R.id.iv_author_icon);
        tagLayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
        authorName = (TextView) itemView.findViewById(R.id.tv_author_name);
        container = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        readMore = (TextView) itemView.findViewById(R.id.tv_read_more);
        readMoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_read_more);
    }
}
