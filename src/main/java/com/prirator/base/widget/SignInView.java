/*
 * Draws one node of a step-by-step sign-in track: a ring at the center, with bars running to the
 * left and right edges, coloured by comparing this node's position with the current step and the
 * total count. Attributes are read before the paints are built, since the paints take their
 * colours from them. onSizeChanged derives all the bounds that onDraw later paints, in layers from
 * the bars up to the active arc. setPosition shows the state at once. moveTo runs a linear 0-to-1
 * animator whose listener divides the run into phases: the previous node's right bar fills, then
 * the current node's left bar, then its arc sweeps.
 */
package com.prirator.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.prirator.base.R;

/**
 * SignInView is a simple view which use to show user's sign in progress.
 *
 * 签到进度控件
 */
public class SignInView extends View {
    // Include paints & bounds
    private Paint strokePaint, barPaint, progressPaint;
    /**
     * The bar and ring bounds are replaced on each size change; the two progress bounds are
     * resized by the animator on each frame and cleared by reset.
     */
    private RectF circleBounds = new RectF(), arcBounds = new RectF(), leftBarBounds = new RectF(),
            rightBarBounds = new RectF(), leftProgressBounds = new RectF(), rightProgressBounds = new RectF();
    private Point center;

    // Position
    private int position = -1;
    /**
     * position is this node's index, current is the step reached so far, count is the number of
     * nodes; -1 means not set.
     */
    private int current = -1;
    private int count;

    // Animation
    private ValueAnimator animator;
    private float animatedValue;
    /**
     * Degrees of the current node's wedge, 0 to 360.
     */
    private float sweepAngle;
    /**
     * True while moveTo's animation owns the look; it is cleared only by setPosition, reset or
     * moveTo's non-animated branch.
     */
    private Boolean running = false;

    // Color
    private int bgColor;
    private int progressColor;

    // Attrs
    private static final float DEFAULT_SCALE = 1.5f;
    /*圆环比例，即尺寸比实心圆大*/
    private float scale = DEFAULT_SCALE;
    private static final int STROKE_WIDTH = 4;
    private static final int DEFAULT_CIRCLE_HEIGHT = 80;
    private int circleHeight = DEFAULT_CIRCLE_HEIGHT;
    private static final int DEFAULT_DURATION = 2 * 1000;
    private int duration = DEFAULT_DURATION;

    private int activeRadius;
    private int radius;
    private int width, height;

    public SignInView(Context context) {
        this(context, null);
    }

    public SignInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
        initAnimator();
    }

    /**
     * Use ValueAnimator to display sign in process.
     */
    private void initAnimator() {
        // Animates 0 to 1 over duration ms at a constant rate; the listener maps that one value
        // onto three phases.
        animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();

                if (position == current - 1) {
                    /*前一个刚刚结束的样式*/
                    sweepAngle = 0;
                    // Phase one, the first 30% of the run, applies to the node just before
                    // current; its right bar fills. At animatedValue 0.15, fraction is 0.5, so the
                    // bar is half filled. The two clamps hold the fraction at 1 for the rest of
                    // the run.
                    float fraction = animatedValue / 0.3f;
                    fraction = fraction > 1 ? 1 : fraction;
                    fraction = fraction < 0 ? 0 : fraction;
                    float right = rightBarBounds.left + rightBarBounds.width() * fraction;
                    rightProgressBounds.set(rightBarBounds.left, rightBarBounds.top, right, rightBarBounds.bottom);
                }

                if (position == current) {
                    /*当前动画开始时的样式*/
                    float fraction = (animatedValue - 0.3f) / 0.3f;
                    fraction = fraction > 1 ? 1 : fraction;
                    fraction = fraction < 0 ? 0 : fraction;
                    float right = leftBarBounds.left + leftBarBounds.width() * fraction;
                    leftProgressBounds.set(leftBarBounds.left, leftBarBounds.top, right, leftBarBounds.bottom);
                }

                if (position == current) {
                    /*当前动画当前的样式*/
                    float fraction = (animatedValue - 0.6f) / 0.4f;
                    fraction = fraction < 0 ? 0 : fraction;
                    sweepAngle = fraction * 360;
                }

                invalidate();
            }
        });
    }

    /**
     * Initiate paints.
     */
    private void initPaints() {
        strokePaint = createPaint(bgColor, 0, Paint.Style.STROKE, STROKE_WIDTH);
        barPaint = createPaint(bgColor, 0, Paint.Style.FILL, 0);
        progressPaint = createPaint(progressColor, 0, Paint.Style.FILL, 0);
        center = new Point();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        // With the default 80 px height, radius is 40 and, at scale 1.5, activeRadius is 60.
        radius = circleHeight / 2;
        activeRadius = (int) (radius * scale);

        center.set(width / 2, height / 2);
        int top, bottom;
        // Bars are 2 * STROKE_WIDTH (8 px) tall, centered vertically.
        top = height / 2 - STROKE_WIDTH;
        bottom = height / 2 + STROKE_WIDTH;

        // Each bar stops at the ring's edge, so it runs from a view edge to the ring.
        leftBarBounds = new RectF(0, top, width / 2 - radius, bottom);
        rightBarBounds = new RectF(width / 2 + radius, top, width, bottom);

        circleBounds = new RectF(width / 2 - radius,
                height / 2 - radius,
                width / 2 + radius,
                height / 2 + radius);

        arcBounds = new RectF(width / 2 - activeRadius,
                height / 2 - activeRadius,
                width / 2 + activeRadius,
                height / 2 + activeRadius);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content or no limit, the height fits the larger of the ring and the active
        // circle, in pixels. An exact height is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ||
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With the defaults, 80 * 1.5 = 120, plus 4 for the stroke, gives 124 px. A scale
            // below 1 falls back to the ring height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (circleHeight * Math.max(scale, 1f)) + STROKE_WIDTH,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: each layer paints over the earlier ones, so the ring covers the bar ends
        // and the active arc lies on top.
        drawBars(canvas);
        drawProgressBars(canvas);
        drawRing(canvas);
        drawProgressCircle(canvas);
        drawActiveArc(canvas);
    }

    /**
     * Draw bars on left and right of position
     */
    private void drawBars(Canvas canvas) {
        /*所有进度点，首尾都没有bar*/
        if (count <= 0)
            return;
        // The first node (position 0) has no left bar, and the last (count - 1) has no right bar.
        if (position > 0)
            canvas.drawRect(leftBarBounds, barPaint);
        if (position < count - 1)
            canvas.drawRect(rightBarBounds, barPaint);
    }

    /**
     * Draw the stroke ring circle of every position
     */
    private void drawRing(Canvas canvas) {
        // count is -1 after reset, so this and the other draw steps leave the view blank.
        if (count <= 0)
            return;
        canvas.drawCircle(center.x, center.y, radius, strokePaint);
    }

    /**
     * Draw the bars for progress when the next position is being set.
     * <p/>
     * 绘制正在动画中的bar进度
     */
    private void drawProgressBars(Canvas canvas) {
        if (count <= 0)
            return;
        progressPaint = createPaint(progressColor, 0, Paint.Style.FILL, 0);
        if (running) {
            // While running, the current node shows only its growing left bar; the node before it
            // shows its growing right bar plus a full left bar.
            if (position > 0 && position == current)
                canvas.drawRect(leftProgressBounds, progressPaint);

            if (position < count - 1 && position < current)
                canvas.drawRect(rightProgressBounds, progressPaint);

            if (position > 0 && position < current)
                canvas.drawRect(leftBarBounds, progressPaint);
        } else {
            // Static case, for example current 2 of 4: node 1 fills both bars, node 2 only its
            // left bar, and node 3 neither.
            if (position > 0 && position <= current)
                canvas.drawRect(leftBarBounds, progressPaint);
            if (position < count - 1 && position < current)
                canvas.drawRect(rightBarBounds, progressPaint);
        }
    }

    /**
     * Draw circle for every unselected position if its position is less than current position.
     */
    private void drawProgressCircle(Canvas canvas) {
        if (count <= 0)
            return;
        // Nodes already passed get a filled disc the size of the ring.
        if (position < current)
            canvas.drawCircle(center.x, center.y, radius, progressPaint);
    }

    /**
     * Draw an clockwise arc as sign in progress on current position.
     */
    private void drawActiveArc(Canvas canvas) {
        if (count <= 0)
            return;
        if (running) {
            // A pie wedge from the 3 o'clock direction, sweeping clockwise with the center
            // included, drawn in the larger active radius.
            canvas.drawArc(arcBounds, 0, sweepAngle, true, progressPaint);
        } else if (position == current) {
            // When not animating, the current node shows a full disc of activeRadius, the same
            // look as a completed sweep.
            canvas.drawCircle(center.x, center.y, activeRadius, progressPaint);
        }
    }

    /**
     * Return true if no position has been set.
     */
    private Boolean isUnset() {
        return position < 0;
    }

    /**
     * Create a paint
     */
    private Paint createPaint(int color, int textSize, Paint.Style style, int width) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * Read attributes from AttributeSet.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Defaults when an attribute is absent: black for both colours, scale 1.5, an 80 px ring
        // height, and 2000 ms.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SignInView);
        bgColor = arr.getColor(R.styleable.SignInView_sign_view_bg_color, Color.BLACK);
        progressColor = arr.getColor(R.styleable.SignInView_sign_view_pb_color, Color.BLACK);
        scale = arr.getFloat(R.styleable.SignInView_sign_view_current_scale, DEFAULT_SCALE);
        circleHeight = arr.getDimensionPixelSize(R.styleable.SignInView_sign_view_circle_height, DEFAULT_CIRCLE_HEIGHT);
        duration = arr.getInteger(R.styleable.SignInView_sign_view_animation_during, DEFAULT_DURATION);
        arr.recycle();
    }

    /**
     * Reset position and clean all animation status.
     */
    public void reset() {
        // Back to the unset state; count -1 makes every draw step return early.
        position = -1;
        current = -1;
        count = -1;
        running = false;
        // Emptying the progress bounds and the sweep makes the next animation start from nothing.
        leftProgressBounds.setEmpty();
        rightProgressBounds.setEmpty();
        sweepAngle = 0;
        invalidate();
    }

    /**
     * Set position.
     */
    public void setPosition(int position, int current, int count) {
        // Static update: clearing running sends drawing to the non-animated branches.
        running = false;
        this.position = position;
        this.current = current;
        this.count = count;
        animatedValue = 0;
        invalidate();
    }

    /**
     * Set position and start signin progress animation.
     */
    public void moveTo(int position, int current, int count) {
        this.position = position;
        this.current = current;
        this.count = count;
        // Only the current node and the one before it take part in the transition, for example
        // moveTo(2, 3, 5) animates the right bar of node 2. All other nodes just redraw in their
        // static look.
        if (position == current || position == current - 1) {
            /*只对使用到的点进行动画*/
            running = true;
            // start() replays from 0, and the listener redraws on each frame.
            animator.start();
        } else {
            running = false;
            invalidate();
        }
    }
}
