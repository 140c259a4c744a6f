// Stand-in for AndroidTagView (co.lujun.androidtagview), not served by any registry: holds one TagView per
// tag text and lays them out in wrapping rows. The layout attribute tag_enable_cross="true" gives each tag a
// cross that reports onTagCrossClick.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private final int spacing;
    private boolean enableCross;
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Only tag_enable_cross is read here, matched by attribute name in any namespace. The gap
        // between tags stays a fixed 8dp, and every other layout attribute is ignored in this
        // stub, unlike the library, which styles its tags and spacing from its layout attributes.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("tag_enable_cross".equals(attrs.getAttributeName(i))) {
                enableCross = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    TagView.OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) return;
        for (String tag : tags) addTag(tag);
    }

    public void addTag(String text) {
        addView(new TagView(getContext(), text, enableCross, this));
    }

    public void removeTag(int position) {
        removeViewAt(position);
    }

    public String getTagText(int position) {
        return getTagView(position).getText().toString();
    }

    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(Math.max(usedWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
