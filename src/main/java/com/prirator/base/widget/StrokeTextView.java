/*
 * Draws outlined text by running TextView's own drawing twice per frame. The first pass uses the
 * outer colour, a wide stroke and fake bold, which forms the outline. The second pass draws the
 * inner colour on top, with no stroke. Both passes share the view's own TextPaint. The colour is
 * written into TextView's private mCurTextColor field as well as the paint, because TextView sets
 * its paint colour from that field while drawing. Colours and stroke size come from XML attributes
 * or from constructor arguments.
 */
package com.prirator.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prirator.base.R;

import java.lang.reflect.Field;

/**
 * <p>
 * 自定义实现描边文字 
 * </p> 
 */
public class StrokeTextView extends TextView {
	private boolean strokeEnabled = true;
	int strokeSize;
	int outerColor;
	int innerColor;
	/**
	 * The view's own paint, taken after the superclass constructor has run, so changes here reach
	 * super.onDraw.
	 */
	TextPaint textPaint = this.getPaint();
	
	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		innerColor = arr.getColor(R.styleable.StrokeTextView_innnerColor, 0xFFFFFF);
		outerColor = arr.getColor(R.styleable.StrokeTextView_outerColor, 0xFFFFFF);
		// The stroke size defaults to 5 px when the attribute is absent.
		strokeSize = arr.getDimensionPixelSize(R.styleable.StrokeTextView_strokeSize, 5);
		arr.recycle();
	}
	
	/**
	 * strokeSize keeps its field default of 0 with this constructor.
	 */
	public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int outerColor, int innerColor) {
		super(context, attrs, defStyle);
		this.innerColor = innerColor;
		this.outerColor = outerColor;
	}
	
	public StrokeTextView(Context context, int outerColor, int innerColor, int strokeSize) {
	    super(context);
        this.innerColor = innerColor;
        this.outerColor = outerColor;
        this.strokeSize = strokeSize;
    }

    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            // Outline pass: the text is drawn thickened by strokeSize in the outer colour.
            setTextColorUseReflection(outerColor);
            textPaint.setStrokeWidth(strokeSize);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(true);
            textPaint.setShadowLayer(1, 0, 0, 0);
            super.onDraw(canvas);
            // Settings for the inner pass; zero stroke and no shadow layer leave the plain glyph
            // fill on top of the outline.
            setTextColorUseReflection(innerColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(false);
            textPaint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    private void setTextColorUseReflection(int color) {
        Field textColor;
        try {
            // When the field can't be found or set, the stack trace is printed and only the paint
            // colour below is changed.
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this, color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException  e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        textPaint.setColor(color);
    }
}
