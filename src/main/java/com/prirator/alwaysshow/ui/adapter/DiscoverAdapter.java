/*
 * Shows hot tags grouped by work type, one item_discover_group row per HotTagListBean. Each row
 * gets a title from EnumWorksType.getName and a TagFlowLayout filled by a new DiscoverTagAdapter
 * built from the row's tags. The work type also picks the search type handed to that tag adapter.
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
import com.prirator.alwaysshow.server.model.HotTagListBean;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DiscoverAdapter extends BaseRecyclerAdapter {


    public DiscoverAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_discover_group, parent));
    }


    public class ViewHolder extends BaseViewHolder<HotTagListBean> {
        @BindView(R.id.tv_discover_group_name)
        TextView mTvDiscoverGroupName;
        @BindView(R.id.iv_discover_group_icon)
        ImageView mIvDiscoverGroupIcon;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout mIdFlowlayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            HotTagListBean params = getParams();
            mTvDiscoverGroupName.setText(EnumWorksType.getName(params.getWorksType()));
            // The search type follows the work type: 1 gives Comic, 2 gives Illustration and 3
            // gives OriginalNovel. Any other value, such as 0 or 7, falls to User.
            int type;
            switch (params.getWorksType()) {
                case 1:
                    type = SearchWorksType.Comic.value();
                    break;
                case 2:
                    type = SearchWorksType.Illustration.value();
                    break;
                case 3:
                    type = SearchWorksType.OriginalNovel.value();
                    break;
                default:
                    type = SearchWorksType.User.value();
                    break;
            }
            // A new tag adapter is built on every draw, so a recycled row shows only the tags of
            // the model it is bound to now.
            DiscoverTagAdapter tagAdapter = new DiscoverTagAdapter(DiscoverAdapter.this.mContext, params.getTags(), type);
            mIdFlowlayout.setAdapter(tagAdapter);
        }
    }
}
