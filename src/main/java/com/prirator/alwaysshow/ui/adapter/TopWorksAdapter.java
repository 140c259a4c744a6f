/*
 * Renders a sectioned works feed from a list of titled groups. Group 0 feeds a banner carousel and
 * has no child rows. Each later group shows a title header and at most three works. The header for
 * the last group... rather, the last child row of the last group adds a read-more link. The
 * constructor maps the works area to a works form and a read-more label, both used by that link.
 * setBannerAutoPlay sets a pending flag and rebinds item 0, so the next banner bind only switches
 * autoplay instead of rebuilding the banner.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.AreaWorksViewModel;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumBannerType;
import com.prirator.alwaysshow.server.type.EnumTopWorksForm;
import com.prirator.alwaysshow.server.type.EnumWorksArea;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.works.AllNovelWorksActivity;
import com.prirator.alwaysshow.ui.activity.works.ReadMoreActivity;
import com.prirator.alwaysshow.ui.holder.ArticleHolder;
import com.prirator.alwaysshow.ui.holder.BannerHolder;
import com.prirator.alwaysshow.ui.holder.FirstRecommendHolder;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.alwaysshow.widget.SectionedRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopWorksAdapter extends SectionedRecyclerAdapter<RecyclerView.ViewHolder,
        RecyclerView.ViewHolder, RecyclerView.ViewHolder> {
    /**
     * Returned for header position 0 and recognised by isHeaderViewType along with -1.
     */
    protected static final int BANNER_VIEW_TYPE = -4;
    /**
     * Index 0 supplies the banner pages; every other index supplies one header and its child rows.
     */
    public List<AreaWorksWithTitleViewModel> groups = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SparseBooleanArray expandedStates;
    /**
     * Caps child rows per group: a group with 7 works shows 3, one with 2 shows 2.
     */
    private int maxItemsPerGroup = 3;
    private int worksForm;
    private String readMoreText;
    private int searchType;
    /**
     * Wanted banner autoplay state, applied on the next banner bind after setBannerAutoPlay.
     */
    private boolean autoPlay = true;
    /**
     * Set by setBannerAutoPlay and cleared by the banner bind that consumes it.
     */
    private boolean refreshPending = false;

    /**
     * An area matching none of the three listed values falls back to the None form and the comic
     * read-more text.
     */
    public TopWorksAdapter(Context context, int searchType, int area) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        expandedStates = new SparseBooleanArray();
        this.searchType = searchType;
        if(area == EnumWorksArea.Original.value()) {
            worksForm = EnumTopWorksForm.Original.value();
            readMoreText = this.context.getString(R.string.read_more_original);
        } else if(area == EnumWorksArea.Fujoshi.value()) {
            worksForm = EnumTopWorksForm.Fujoshi.value();
            readMoreText = this.context.getString(R.string.read_more_fujoshi);
        }else if (area == EnumWorksArea.Doujin.value()) {
            worksForm = EnumTopWorksForm.Doujin.value();
            readMoreText = this.context.getString(R.string.read_more_doujin);
        } else {
            worksForm = EnumTopWorksForm.None.value();
            readMoreText = this.context.getString(R.string.read_more_comic);
        }
    }

    @Override
    protected int getHeaderViewType(int position) {
        // Only the first header becomes the banner; others keep the base type.
        if(position == 0) {
            return BANNER_VIEW_TYPE;
        }
        return super.getHeaderViewType(position);
    }

    @Override
    protected int getChildViewType(int groupPosition, int childPosition) {
        return super.getChildViewType(groupPosition, childPosition);

    }

    public void setGroups(List<AreaWorksWithTitleViewModel> groups) {
        // Replaces the list reference and redraws everything.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    protected int getGroupCount() {
        // A null or empty list yields 0 groups; otherwise the list size.
        return groups != null && groups.size() != 0 ? groups.size() : 0;
    }

    @Override
    protected int getChildCount(int groupPosition) {
        // Group 0 is drawn as the banner, so it contributes no child rows.
        if(groupPosition == 0) {
            return 0;
        }
        return Math.min(groups.get(groupPosition).getWorks().size(), maxItemsPerGroup);
    }

    @Override
    protected boolean isHeaderViewType(int viewType) {
        return viewType == -1 || viewType == BANNER_VIEW_TYPE;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Banner type gets the carousel layout; any other header type gets the group-title layout.
        if(viewType == BANNER_VIEW_TYPE) {
            return new BannerHolder(inflater.inflate(R.layout.item_banner, parent, false));
        }
        return new FirstRecommendHolder(inflater.inflate(R.layout.item_fiction_group, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_base_fiction_fragment, parent, false);
        return new ArticleHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
    }

    @Override
    protected boolean hasFooterInGroup(int groupPosition) {
        return false;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When a refresh is pending, the banner is only rebuilt if it is still empty, then
        // autoplay is started or stopped. An autoplay toggle thus leaves the existing pages and
        // position in place. Without a pending flag each bind rebuilds the banner.
        if(holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            if(refreshPending) {
                if(bannerHolder.banner.getItemCount() == 0) {
                    bindBanner(bannerHolder, position);
                }
                if(autoPlay) {
                    bannerHolder.banner.startAutoPlay();
                } else {
                    bannerHolder.banner.stopAutoPlay();
                }

                refreshPending = false; //只有当维护状态的时候才会使用到该状态，在检测到更新状态之后，需要复原该状态
            } else {
                bindBanner(bannerHolder, position);
            }
        } else {
            FirstRecommendHolder recommendHolder = (FirstRecommendHolder) holder;
            // position indexes groups here, so header n shows groups[n]'s title.
            recommendHolder.editRecommend.setText(groups.get(position).getTitle());
            // The group is read at click time, so a list replaced by setGroups is seen. The full
            // works list, not just the three shown, is copied into an ArrayList as
            // putParcelableArrayListExtra needs.
            recommendHolder.readMore.setOnClickListener(v -> {
                Intent intent = new Intent(context, ReadMoreActivity.class);
                ArrayList<AreaWorksViewModel> worksRecords = new ArrayList<>();
                worksRecords.addAll(groups.get(position).getWorks());
                intent.putParcelableArrayListExtra("DataArray", worksRecords);
                intent.putExtra("Title", groups.get(position).getTitle());
                intent.putExtra("SearchType", searchType);
                context.startActivity(intent);
            });
        }
    }

    private void bindBanner(BannerHolder bannerHolder, int position) {
        // Banner is sized to the full screen width, with its height taken for the Special banner
        // type.
        ViewGroup.LayoutParams layoutParams = bannerHolder.banner.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidthPx();
        layoutParams.height = ScreenUtils2.getBannerHeight(EnumBannerType.Special.value());
        bannerHolder.banner.setLayoutParams(layoutParams);
        // Captured so click handlers index into the same list that was given to setData.
        final List<AreaWorksViewModel> works = groups.get(position).getWorks();
        bannerHolder.banner.setAdapter((banner, itemView, item, index) -> {
            AreaWorksViewModel model = (AreaWorksViewModel) item;
            // Banner pages show the custom cover URL rather than the works picture URL.
            AppManager.getReadingRecords().loadImage((ImageView) itemView, model.getCustomCoverUrl());
            itemView.setOnClickListener(v -> {
                ASApplication.openWorksDetail(context, works.get(index).getWorks().getId(), works.get(index).getWorks().getWorksType());
            });
        });
        bannerHolder.banner.setData(works, null);
    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, final int groupPosition, final int childPosition) {
        ArticleHolder articleHolder = (ArticleHolder) holder;
        // Holders are recycled, so visibility is reset each bind; otherwise a holder that once
        // showed the read-more link would keep it on other rows.
        articleHolder.container.setVisibility(View.VISIBLE);
        articleHolder.readMoreLayout.setVisibility(View.GONE);
        final WorksInfoToApi works = groups.get(groupPosition).getWorks().get(childPosition).getWorks();
        AppManager.getReadingRecords().loadRoundedCover(articleHolder.icon, works.getPictureUrl());
        AppManager.getReadingRecords().loadAvatar(articleHolder.authorIcon, works.getAuthor().getPortraitUrl());
        articleHolder.title.setText(works.getWorksName());
        articleHolder.content.setText(works.getDescription());
        articleHolder.authorName.setText(works.getAuthor().getNickname());
        // A new tag adapter is built on every bind, given the child position and search type.
        ColorTagAdapter adapter = new ColorTagAdapter(context, works.getTags(), childPosition, searchType);
        articleHolder.tagLayout.setAdapter(adapter);

        articleHolder.container.setOnClickListener(v -> {
            ASApplication.openWorksDetail(context, works.getId(), works.getWorksType());
        });

        // Matches only the last visible row of the last group. With 4 groups where the last has 5
        // works, that is group 3, child 2 (min(5, 3) - 1). A last group with no children shows no
        // link.
        if(groupPosition == getGroupCount() -1 && childPosition == getChildCount(groupPosition) - 1) {
            articleHolder.readMoreLayout.setVisibility(View.VISIBLE);
            articleHolder.readMore.setText(readMoreText + " >");
            articleHolder.readMoreLayout.setOnClickListener((view) -> {
                Intent intent = new Intent(context, AllNovelWorksActivity.class);
                AllNovelWorksActivity.WorksBundle bundle = new AllNovelWorksActivity.WorksBundle();
                bundle.topWorksForm = worksForm;
                bundle.title = readMoreText;
                // searchType is passed through the bundle field named worksList.
                bundle.worksList = searchType;
                intent.putExtra("bundleKey", bundle);
                context.startActivity(intent);
            });
        }
    }

    public void setBannerAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        refreshPending = true;
        // Adapter position 0 is the banner header when group 0 exists; this rebind goes through
        // the refreshPending branch above.
        notifyItemChanged(0);
    }
}
