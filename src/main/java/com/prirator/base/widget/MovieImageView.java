/*
 * Plays an animated image from the view's src resource through Movie, either looping continuously
 * or showing the first frame with a centered start overlay until clicked, then playing one pass.
 * The constructor decodes the resource once as a Movie and once as a Bitmap only to learn its
 * unscaled size, which onMeasure then forces. onDraw picks normal ImageView drawing, looping,
 * one-shot play or the still frame, and calls invalidate while playing to keep frames coming. If
 * no movie decodes, the view draws and measures like a plain ImageView.
 */
package com.prirator.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.prirator.base.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 可播放gif的ImageView,
 */
@SuppressWarnings("unused")
public class MovieImageView extends ImageView implements View.OnClickListener {
    private Movie movie;
    /**
     * Zero means the current pass has not drawn its first frame yet.
     */
    private long startTime;
    /**
     * Set by a click and cleared by onDraw once a full pass has played.
     */
    private boolean clickPending;
    private boolean autoPlay;
    private Bitmap startBitmap;
    private int movieWidth, movieHeight;

    public MovieImageView(Context context) {
        super(context);
    }

    public MovieImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PowerImageView);
        // The start drawable and auto_play are read before readDrawableResId, because that method
        // recycles typedArray in its finally block.
        int startResId = typedArray.getResourceId(R.styleable.PowerImageView_start_play_drawable, 0);
        boolean autoPlayAttr = typedArray.getBoolean(R.styleable.PowerImageView_auto_play, false);
        int movieResId = readDrawableResId(typedArray, context, attrs);
        if (movieResId != 0) {
            InputStream is = getResources().openRawResource(movieResId);
            movie = Movie.decodeStream(is);
            try { is.close(); } catch (IOException ignored) { }
            if (movie != null) {
                autoPlay = autoPlayAttr;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Disabling scaling keeps the bitmap at the file's pixel size, matching the
                // coordinates the movie draws in.
                options.inScaled = false;
                Bitmap movieBitmap = BitmapFactory.decodeResource(getResources(), movieResId, options);
                movieWidth = movieBitmap.getWidth();
                movieHeight = movieBitmap.getHeight();
                movieBitmap.recycle();

                // The overlay and click listener are set up only for click-to-play mode.
                if (!autoPlay) {
                    startBitmap = BitmapFactory.decodeResource(getResources(), startResId);
                    setOnClickListener(this);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Reacts only to clicks on this view itself.
        if (v.getId() == getId()) {
            clickPending = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
        } else if (autoPlay) {
            playFrame(canvas);
            invalidate();
        } else if (clickPending) {
            boolean lastFrame = playFrame(canvas);
            if (lastFrame) {
                clickPending = false;
            }
            invalidate();
        } else {
            //不播放时显示初始图片
            movie.setTime(0);
            movie.draw(canvas, 0, 0);
            if (startBitmap != null) {
                // Centers the overlay in the movie area; for example, a 200x100 movie with a 40x40
                // overlay puts it at (80, 30).
                int x = (movieWidth - startBitmap.getWidth()) / 2, y = (movieHeight - startBitmap.getHeight()) / 2;
                canvas.drawBitmap(startBitmap, x, y, null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (movie != null) {
            // Ignores the measure specs and uses the decoded pixel size.
            setMeasuredDimension(movieWidth, movieHeight);
        }
    }


    private boolean playFrame(Canvas canvas) {
        long now = android.os.SystemClock.uptimeMillis();
        if (startTime == 0) {  // first time
            startTime = now;
        }
        int duration = movie.duration();
        // Falls back to 1000 ms so the modulo below never divides by zero.
        if (duration == 0) {
            duration = 1000;
        }
        // For example, with duration 800, start 1000 and now 2300, the frame at 1300 % 800 = 500
        // is drawn.
        int relTime = (int) ((now - startTime) % duration);
        movie.setTime(relTime);
        movie.draw(canvas, 0, 0);
        long diff = now - startTime;
        // Once the elapsed time reaches the duration, the start is reset so the next call begins a
        // new pass. Auto-play ignores the result, so for it this only restarts the loop timing.
        if (diff >= duration) {
            startTime = 0;
            return true;
        }
        return false;
    }

    // Reads the resource id of the view's src attribute via TypedArray's hidden mValue field
    private int readDrawableResId(TypedArray typedArray, Context context, AttributeSet attrs) {
        try {
            Field mValue = TypedArray.class.getDeclaredField("mValue");
            mValue.setAccessible(true);
            TypedValue typedValue = (TypedValue) mValue.get(typedArray);
            return typedValue.resourceId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (typedArray != null) typedArray.recycle();
        }
    }
}
