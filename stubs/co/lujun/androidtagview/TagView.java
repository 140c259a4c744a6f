// Stand-in for AndroidTagView (co.lujun.androidtagview), not served by any registry: one rounded tag chip
// showing its text and, when enabled, a cross at its end; taps, long presses and cross taps go to the
// OnTagClickListener with the tag's position in its container.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final GradientDrawable background = new GradientDrawable();
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean enableCross;
    private final int crossSize;
    private float downX;

    TagView(Context context, String text, boolean enableCross, final TagContainerLayout container) {
        super(context);
        this.enableCross = enableCross;
        float density = context.getResources().getDisplayMetrics().density;
        crossSize = (int) (10 * density);
        int padH = (int) (10 * density);
        int padV = (int) (5 * density);
        // Padding, text size, colours and corner radius are fixed in this stub and cannot be set
        // from the container's layout attributes, as the library allows.
        setPadding(padH, padV, enableCross ? padH * 2 + crossSize : padH, padV);
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xFF666666);
        background.setCornerRadius(15 * density);
        background.setColor(0xFFFFFFFF);
        background.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
        setBackground(background);
        crossPaint.setColor(0xFF999999);
        crossPaint.setStrokeWidth(1.5f * density);
        setOnClickListener(v -> {
            OnTagClickListener l = container.getOnTagClickListener();
            int position = container.indexOfChild(this);
            if (l == null || position < 0) return;
            if (enableCross && downX >= getWidth() - getPaddingRight()) {
                l.onTagCrossClick(position);
            } else {
                l.onTagClick(position, getText().toString());
            }
        });
        setOnLongClickListener(v -> {
            OnTagClickListener l = container.getOnTagClickListener();
            int position = container.indexOfChild(this);
            if (l == null || position < 0) return false;
            l.onTagLongClick(position, getText().toString());
            return true;
        });
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enableCross) return;
        float right = getWidth() - getPaddingRight() / 2f + crossSize / 2f;
        float left = right - crossSize;
        float top = (getHeight() - crossSize) / 2f;
        float bottom = top + crossSize;
        canvas.drawLine(left, top, right, bottom, crossPaint);
        canvas.drawLine(left, bottom, right, top, crossPaint);
    }
}
