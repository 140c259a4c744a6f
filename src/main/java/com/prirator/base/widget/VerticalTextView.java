/*
 * Lays text out vertically: characters run top to bottom, each centered in its column. Columns
 * advance from the right edge leftwards, because align is RIGHT. A newline, or a character that
 * would pass the view's height, starts a new column. Height comes from the measure spec; width is
 * derived in recalcWandH as column spacing times column count. After a height is known, changing
 * the text or size makes the view re-measure and re-lay itself out. A bitmap background is cropped
 * to the text area and drawn behind. A Handler, if set, gets message 1 when the laid-out width
 * changes.
 */
package com.prirator.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p>
 * Simple Vertical Textview with Full-Width characters 
 * </p> 
 */
public class VerticalTextView extends View {
    private Matrix m;
    /**
     * drawX/drawY form the drawing cursor; textWidth is the computed width and vHeight the
     * available height.
     */
    private int drawX, drawY, textWidth, vHeight;

    // configurable parameters
    private float textSize;
    private Paint.Align align;
    /**
     * col_interval is the horizontal distance between columns; lineHeight is the vertical step per
     * character.
     */
    private int col_interval, lineHeight;
    private int textLength, lineNum;
    private String text;
    private BitmapDrawable bgRec;
    private int last_width;

    private static final int UNIT = 1;
    private Paint p;
    private Handler guiHandler = null;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = col_interval = vHeight = textWidth = drawX = drawY = 0;
        textSize = 24;
        lineNum = col_interval = 0;
        textLength = 0;
        last_width = 0;
        text = "";
        guiHandler = null;
        m = new Matrix();
        align = Paint.Align.RIGHT;
        // The background is captured only at construction; a later background change is not seen
        // here.
        bgRec = (this.getBackground() instanceof BitmapDrawable) ? (BitmapDrawable) this.getBackground() : null;
        p = new Paint();
        p.setTextAlign(Paint.Align.CENTER);
        p.setAntiAlias(true);
        p.setColor(0xff000000);
        try {
            // Reads a raw, un-namespaced "textSize" attribute as a plain float. If it is absent,
            // parseFloat(null) throws, and so does a value with a unit suffix; either is caught
            // and the size stays at 24.
            String sTextSize = attrs.getAttributeValue(null, "textSize");
            textSize = Float.parseFloat(sTextSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textSize = 24;
        text = "";
        m = new Matrix();
        align = Paint.Align.RIGHT;
        bgRec = (this.getBackground() instanceof BitmapDrawable) ? (BitmapDrawable) this.getBackground() : null;
        p = new Paint();
        p.setTextAlign(Paint.Align.CENTER);
        p.setAntiAlias(true);
        p.setColor(0xff000000);
    }

    public final void setText(String t) {
        text = t;
        textLength = text.length();
        // Before the first measure, vHeight is 0, so the layout is left to onMeasure.
        if (vHeight > 0)
            recalcWandH();
    }

    public final void setTextSize(float size) {
        if (size != p.getTextSize()) {
            // The size is stored here and applied to the paint only in recalcWandH.
            textSize = size;
            if (vHeight > 0)
                recalcWandH();
        }
    }

    public final void setTextColor(int color) {
        // Takes effect on the next draw.
        p.setColor(color);
    }

    public final void setTextArgb(int alpha, int red, int green, int blue) {
        p.setARGB(alpha, red, green, blue);
    }

    public void setTypeface(Typeface tp) {
        if (p.getTypeface() != tp) {
            p.setTypeface(tp);
        }
    }

    public void setLineWidth(int width) {
        // A nonzero value also stops recalcWandH from deriving the spacing from a sample glyph.
        this.col_interval = width;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setHandler(Handler h) {
        guiHandler = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Crops the bitmap to the text area, at most its own size; the untouched matrix draws it
        // at the origin.
        if (bgRec != null)
            canvas.drawBitmap(Bitmap.createBitmap(bgRec.getBitmap(), 0, 0,
                    Math.min(textWidth, bgRec.getBitmap().getWidth()),
                    Math.min(vHeight, bgRec.getBitmap().getHeight())), m, p);
        drawText(canvas, text);
    }

    private void drawText(Canvas canvas, String para) {
        drawY = 0;
        // With RIGHT, the first column sits one spacing in from the right edge. For a spacing of
        // 30 and a width of 90, the columns fall at 60, 30 and 0.
        drawX = (align == Paint.Align.LEFT) ? col_interval : textWidth
                - col_interval;
        for (int i = 0; i < textLength; ++i) {
            char tmp = para.charAt(i);
            if (tmp == '\n') {
                drawX = (align == Paint.Align.LEFT) ? drawX + col_interval
                        : drawX - col_interval;
                drawY = 0;
                continue;
            }
            // The baseline moves down before drawing, so the first character of a column sits at
            // lineHeight.
            drawY += lineHeight;
            // The drawY > lineHeight test always lets a column take its first character, even in a
            // view shorter than one line, so the retry below can't loop forever.
            if (drawY > vHeight && drawY > lineHeight) {
                drawX = (align == Paint.Align.LEFT) ? drawX + col_interval
                        : drawX - col_interval;
                drawY = 0;
                // A character that would pass the bottom of a non-empty column starts a new column
                // and is retried there.
                --i;
                continue;
            }
            canvas.drawText(String.valueOf(tmp), drawX, drawY, p);
        }
    }

    private void recalcWandH() {
        p.setTextSize(textSize);

        if (0 == col_interval) {
            final String sample = "正";
            float[] mCharWidth = new float[1];
            p.getTextWidths(sample, mCharWidth);
            // Spacing is the sample glyph's width times 1.1 plus 2, rounded up: a width of 24
            // gives ceil(28.4) = 29.
            col_interval = (int) (Math.ceil(mCharWidth[0] * 1.1 + 2.0));
        }

        final Paint.FontMetrics fm = p.getFontMetrics();
        // The glyph height is rounded up, then scaled and truncated: descent - top of 28.2 becomes
        // 29, then 26.1, then 26.
        lineHeight = (int) (Math.ceil(fm.descent - fm.top) * 0.9);
        lineNum = 0;
        int tpHeight = 0;
        // Repeats drawText's column breaking without drawing, to count the columns.
        for (int i = 0; i < textLength; ++i) {
            char tmp = text.charAt(i);
            if (tmp == '\n') {
                lineNum += 1;
                tpHeight = 0;
                continue;
            }
            tpHeight += lineHeight;
            if (tpHeight > vHeight && tpHeight > lineHeight) {
                lineNum += 1;
                tpHeight = 0;
                --i;
                continue;
            }
            if (i == textLength - 1)
                lineNum += 1;
        }
        // For "ab" in one column, lineNum becomes 1 at the last character and 2 here, so textWidth
        // spans two spacings; empty text gives one.
        lineNum += 1;
        this.textWidth = col_interval * lineNum;
        // Re-measures and re-lays out in place with the new width, keeping the left, top and
        // bottom edges.
        this.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(vHeight, MeasureSpec.EXACTLY));
        this.layout(this.getLeft(), this.getTop(), this.getLeft() + textWidth,
                this.getBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height must be known first, because recalcWandH breaks columns against vHeight.
        vHeight = measureHeight(heightMeasureSpec); 
        // The width is computed only on the first measure; widthMeasureSpec is ignored and
        // textWidth is always used.
        if (textWidth == 0)
            recalcWandH();
        setMeasuredDimension(textWidth, vHeight);
        // Compares against the laid-out width, so the handler hears of width changes made by
        // layout.
        if (last_width != getWidth()) {
            last_width = getWidth();
            if (guiHandler != null)
                guiHandler.sendEmptyMessage(1);
        }
    }

    private int measureHeight(int me) {
        int mode = MeasureSpec.getMode(me);
        int size = MeasureSpec.getSize(me);
        // 500 px applies only for UNSPECIFIED; AT_MOST and EXACTLY take the given size.
        int result = 500;
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY)
            result = size;
        vHeight = result; 
        return result;
    }
}
