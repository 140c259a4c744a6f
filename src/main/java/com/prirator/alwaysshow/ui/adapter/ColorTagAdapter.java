/*
 * Supplies chips for a tag flow layout, showing at most the first two tags. Each chip gets a
 * shortened label and a click that opens a works-tag search. Its rounded background colour comes
 * from one of three fixed pairs, chosen by the index given at construction and alternated by
 * position.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.base.app.BaseApplication;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColorTagAdapter extends TagAdapter<String>
{
    private int colorIndex;
    private List<String> tags = new ArrayList<>();
    private Context context;
    private int sourceType;

    public ColorTagAdapter(Context context, List<String> list, int index, int sourceType)
    {
        super(list);
        this.colorIndex = index;
        this.tags = list;
        this.context = context;
        this.sourceType = sourceType;
    }


    @Override
    public int getCount()
    {
        // Five tags render two chips; an empty list renders none.
        return Math.min(tags.size(), 2);
    }

    @Override
    public View getView(FlowLayout parent, int position, String model)
    {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(BaseApplication
                .getAppContext());

        view = mInflater.inflate(R.layout.item_color_tag_layout, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);

        // Labels longer than four characters keep only three: "abcdef" becomes "abc...", while
        // "abcd" is shown whole.
        tv.setText(model.length() > 4 ? model.substring(0, 3) + "..." : model);

        // Background colour alternates by position within one of three palettes
        int color = 0;
        // colorIndex 4 gives remainder 1, so the second pair applies, with even positions taking
        // its first value; a negative index matches no branch and leaves color at 0.
        if (colorIndex % 3 == 0)
        {
            color = position % 2 == 0 ? -34144 : -6059037;
        }
        else if (colorIndex % 3 == 1)
        {
            color = position % 2 == 0 ? -13528 : -11947009;
        }
        else if (colorIndex % 3 == 2)
        {
            color = position % 2 == 0 ? -11047271 : -6887775;
        }
        PaintDrawable drawable = new PaintDrawable(color);
        drawable.setCornerRadius(30);
        tv.setBackgroundDrawable(drawable);
        tv.setTextColor(ASApplication.getInstance().getResources().getColor(R.color.white));

        // The search gets the full tag, not the shortened label, plus the source type stored at
        // construction.
        tv.setOnClickListener(view1 -> ASApplication.openSearch(context, model,
                EnumSearchWorksType.WorksTag.value(), sourceType));
        return view;
    }
}
