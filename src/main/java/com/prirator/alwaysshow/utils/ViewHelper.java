/*
 * Gathers view helpers: popup window setup, clickable terms and privacy links inside text, image
 * sizes taken from a width and height embedded in an image URL, and a hit test for translated
 * views. It also covers bold colored keyword highlighting, square sizing of one image from
 * another, count formatting and masking of phone digits. The link methods build a
 * SpannableStringBuilder, register one LinkSpec per phrase with LinkSpans.addLink, and end with
 * bindLinks on the TextView. The sizing methods share parseXySuffix, which falls back to
 * parseWhSuffix, and divide or multiply by the parsed aspect ratio.
 */
package com.prirator.alwaysshow.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.textlink.span.LinkSpans;
import com.textlink.span.LinkSpec;
import com.textlink.span.OnLinkClickListener;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewHelper {

    /**
     * Link types stored in each LinkSpec, which AgreementClickListener switches on.
     */
    private static final int TYPE_TERMS = 1;
    private static final int TYPE_PRIVACY = 2;
    /**
     * Fraction of the source width used as the square side in bindSquareSize.
     */
    private static final float IMAGE_RATIO = 45f / 100f;


    public static PopupWindow createPopupWindow(View view) {
        return createSizedPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The popup takes focus, closes on an outside touch, has an empty ColorDrawable background,
     * and resizes when the soft keyboard opens.
     */
    public static PopupWindow createSizedPopupWindow(View view, int width, int height) {
        PopupWindow window = new PopupWindow(view, width, height);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return window;
    }

    /**
     * Opens the terms of use or the privacy policy according to the clicked link's type. Any other
     * type is ignored.
     */
    private static class AgreementClickListener implements OnLinkClickListener {
        public Context context;

        AgreementClickListener(Context context) {

            this.context = context;
        }

        @Override
        public void onLinkClick(LinkSpec urlBuilder) {
            switch (urlBuilder.getType()) {
                case ViewHelper.TYPE_TERMS:
                    ASApplication.openTermOfUse(context);
                    break;
                case ViewHelper.TYPE_PRIVACY:
                    ASApplication.openPrivacyPolicy(context);
                    break;
                default:
            }
        }
    }

    public static void linkAgreementText(Context context, TextView textView) {
        AgreementClickListener listener = new AgreementClickListener(context);
        String alertMessage = context.getString(R.string.login_alert_message);
        String termsOfService = context.getString(R.string.login_term_of_use);
        String privacy = context.getString(R.string.login_privacy);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(alertMessage);
        // Only the first occurrence of each label gets a link: for the message "Read Terms now"
        // and the label "Terms", index is 5 and endIndex is 10. If the label is missing, indexOf
        // gives -1 and the span runs from -1 to length - 1.
        int index = alertMessage.indexOf(termsOfService);
        int endIndex = index + termsOfService.length();
        LinkSpec builder = new LinkSpec();
        builder.setStart(index);
        builder.setEnd(endIndex);
        builder.setText(spannableStringBuilder);
        builder.setOnLinkClickListener(listener);
        builder.setType(TYPE_TERMS);
        LinkSpans.addLink(builder);

        // Both specs point at the same builder and share one listener, and bindLinks runs only
        // after both have been added.
        index = alertMessage.indexOf(privacy);
        endIndex = index + privacy.length();
        LinkSpec builder1 = new LinkSpec();
        builder1.setStart(index);
        builder1.setEnd(endIndex);
        builder1.setText(spannableStringBuilder);
        builder1.setOnLinkClickListener(listener);
        builder1.setType(TYPE_PRIVACY);
        LinkSpans.addLink(builder1);

        LinkSpans.bindLinks(textView, spannableStringBuilder, context.getResources().getColor(R.color.hyperlink_color));
    }

    /**
     * Same steps as linkAgreementText, with the become-author message as the text.
     */
    public static void linkBecomeAuthorText(Context context, TextView textView) {
        AgreementClickListener listener = new AgreementClickListener(context);
        String alertMessage = context.getString(R.string.become_author_message);
        String termsOfService = context.getString(R.string.login_term_of_use);
        String privacy = context.getString(R.string.login_privacy);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(alertMessage);
        int index = alertMessage.indexOf(termsOfService);
        int endIndex = index + termsOfService.length();
        LinkSpec builder = new LinkSpec();
        builder.setStart(index);
        builder.setEnd(endIndex);
        builder.setText(spannableStringBuilder);
        builder.setOnLinkClickListener(listener);
        builder.setType(TYPE_TERMS);
        LinkSpans.addLink(builder);

        index = alertMessage.indexOf(privacy);
        endIndex = index + privacy.length();
        LinkSpec builder1 = new LinkSpec();
        builder1.setStart(index);
        builder1.setEnd(endIndex);
        builder1.setText(spannableStringBuilder);
        builder1.setOnLinkClickListener(listener);
        builder1.setType(TYPE_PRIVACY);
        LinkSpans.addLink(builder1);

        LinkSpans.bindLinks(textView, spannableStringBuilder, context.getResources().getColor(R.color.hyperlink_color));
    }

    /**
     * Links the labels inside the TextView's current text. toString drops any spans that text
     * already had.
     */
    public static void linkExistingText(Context context, TextView textView) {
        AgreementClickListener listener = new AgreementClickListener(context);
        String alertMessage = textView.getText().toString();
        String termsOfService = context.getString(R.string.login_term_of_use);
        String privacy = context.getString(R.string.login_privacy);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(alertMessage);
        int index = alertMessage.indexOf(termsOfService);
        int endIndex = index + termsOfService.length();
        LinkSpec builder = new LinkSpec();
        builder.setStart(index);
        builder.setEnd(endIndex);
        builder.setText(spannableStringBuilder);
        builder.setOnLinkClickListener(listener);
        builder.setType(TYPE_TERMS);
        LinkSpans.addLink(builder);

        index = alertMessage.indexOf(privacy);
        endIndex = index + privacy.length();
        LinkSpec builder1 = new LinkSpec();
        builder1.setStart(index);
        builder1.setEnd(endIndex);
        builder1.setText(spannableStringBuilder);
        builder1.setOnLinkClickListener(listener);
        builder1.setType(TYPE_PRIVACY);
        LinkSpans.addLink(builder1);

        LinkSpans.bindLinks(textView, spannableStringBuilder, context.getResources().getColor(R.color.hyperlink_color));
    }

    /**
     * Compute the target view size of specified width, or given target view width and image size for
     * computing the proper height.
     */
    public static PointF computeSizeForWidth(int rawWidth, int rawHeight, int targetWidth) {
        PointF imgSize = new PointF(rawWidth, rawHeight);
        int targetHeight = divideByRatio(targetWidth, imgSize, false);
        return new PointF(targetWidth, targetHeight);
    }

    /**
     * Returns the size that best fits the target dimension.
     * @param align if align is true, and if the height is expected for the promoted width
     */
    public static PointF computeFitSize(String url, int minWidth, int minHeight, boolean align) {
        // When the URL holds no size, both sides parse as 0 and ratio is NaN. The comparison then
        // fails, and multiplyByRatio returns round(NaN) = 0, giving width 0 and height minHeight.
        PointF targetSize = parseXySuffix(url);
        float targetRatio = (float)minWidth / (float)minHeight;
        float ratio = targetSize.x / targetSize.y;

        // An image wider than the target box is fitted to minWidth, otherwise to minHeight. For a
        // 1080x1920 box (ratio 0.5625) and "_800x600_" (ratio 1.33), the width is 1080 and the
        // height is round(1080 / 1.333) = 810. With align true, a ratio below 1 is raised to 1, so
        // the computed side equals the fixed one.
        if (ratio > targetRatio) {
            int targetHeight = divideByRatio(minWidth, targetSize, align);
            return new PointF(minWidth, targetHeight);
        }
        else {
            int targetWidth = multiplyByRatio(minHeight, targetSize, align);
            return new PointF(targetWidth, minHeight);
        }
    }

    public static PointF computeScreenFitSize(String url) {
        // Fits the URL's size to the screen width and height that ASApplication reports.
        return computeFitSize(url, ASApplication.getInstance().getScreenWidth(), ASApplication.getInstance().getScreenHeight(), false);
    }

    public static PointF computeFitSizeDefault(String url, int minWidth, int minHeight) {
        return computeFitSize(url, minWidth, minHeight, false);
    }

    /**
     * Compute the target height for target width using ratio from the raw image
     * @param url image url with Splash style [_wxh_]
     * @param targetWidth the target view width
     */
    public static PointF computeHeightForWidth(String url, int targetWidth) {
        // Without a size in the URL the ratio is NaN and the height comes back as 0.
        PointF targetSize = parseXySuffix(url);
        int targetHeight = divideByRatio(targetWidth, targetSize, false);
        return new PointF(targetWidth, targetHeight);
    }

    private static int divideByRatio(int minSide, PointF size, boolean promotes) {
        float ratio = size.x / size.y;
        ratio = promotes && ratio < 1 ? 1 : ratio;
        return Math.round(minSide / ratio);
    }

    private static int multiplyByRatio(int minSide, PointF size, boolean promotes) {
        float ratio = size.x / size.y;
        ratio = promotes && ratio < 1 ? 1 : ratio;
        return Math.round(minSide * ratio);
    }

    /**
     * Reads the first "_<w>x<h>_" run: "_640x480_" splits on x into "_640" and "480_", and
     * stripping the underscores yields 640x480. A number too large for int makes parseInt throw
     * NumberFormatException.
     */
    private static PointF parseXySuffix(String url) {
        Pattern pattern = Pattern.compile("_\\d+x\\d+_");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String splash = matcher.group();
            String[] wh = splash.split("x");
            int w = Integer.parseInt(wh[0].replace("_", ""));
            int h = Integer.parseInt(wh[1].replace("_", ""));
            return new PointF(w, h);
        } else {
            return parseWhSuffix(url);
        }
    }

    private static PointF parseWhSuffix(String url) {
        Pattern pattern = Pattern.compile("_w\\d+_h\\d+_");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            // _w238_h177_
            String splash = matcher.group();
            // Splitting "_w238_h177_" on "_" gives "", "w238" and "h177", because trailing empty
            // strings are dropped, so the sizes sit at indices 1 and 2.
            String[] wh = splash.split("_");
            int w = Integer.parseInt(wh[1].replace("w", ""));
            int h = Integer.parseInt(wh[2].replace("h", ""));
            return new PointF(w, h);
        } else {
            // A zero-size PointF tells callers that no size was found.
            return new PointF(); // empty
        }
    }

    /**
     * keyList and urlList are matched by index, so urlList must be at least as long as keyList.
     * The first occurrence of each key in rawContent links to its URL. Every spec carries
     * TYPE_TERMS, but UrlClickListener opens its own URL whatever the type.
     */
    public static void linkTexts(final Context context, TextView textView, String rawContent, List<String> keyList, List<String> urlList) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(rawContent);

        for (int index = 0; index < keyList.size(); index++) {
            String key = keyList.get(index);
            final String url = urlList.get(index);

            int i = rawContent.indexOf(key);
            int endIndex = i + key.length();
            LinkSpec builder = new LinkSpec();
            builder.setStart(i);
            builder.setEnd(endIndex);
            builder.setText(spannableStringBuilder);
            builder.setType(TYPE_TERMS);
            builder.setOnLinkClickListener(new UrlClickListener(context, key, url));
            LinkSpans.addLink(builder);
        }

        LinkSpans.bindLinks(textView, spannableStringBuilder, context.getResources().getColor(R.color.hyperlink_color));
    }

    static class UrlClickListener implements OnLinkClickListener {
        private Context context;
        private String linkText;
        private String url;

        public UrlClickListener(Context context, String linkText, String url) {
            this.context = context;
            this.linkText = linkText;
            this.url = url;
        }

        @Override
        public void onLinkClick(LinkSpec urlBuilder) {
            // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a context that is not an
            // Activity.
            Uri webPage = Uri.parse(url);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }

    /**
     * Hit test in the parent's coordinates: the layout bounds are shifted by the translation,
     * which is rounded by adding 0.5 and truncating, and every edge is inclusive. With left 10,
     * right 110 and translationX 20.4, any x from 30 to 130 is inside. Scale and rotation are not
     * applied.
     */
    public static boolean isPointInView(View view, int x, int y) {
        int offsetX = (int)(ViewCompat.getTranslationX(view) + 0.5f);
        int offsetY = (int)(ViewCompat.getTranslationY(view) + 0.5f);
        int l = view.getLeft() + offsetX;
        int r = view.getRight() + offsetX;
        int t = view.getTop() + offsetY;
        int b = view.getBottom() + offsetY;
        if (x >= l && x <= r && y >= t && y <= b) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Colors and bolds each non-overlapping occurrence of key, resuming the search at the end of
     * the last match.
     */
    public static void highlightAll(SpannableString spannableString, int color, String key) {
        String raw = spannableString.toString();
        int index = 0;
        while (true) {
            index = raw.indexOf(key, index);
            if (index < 0) break;
            int end = index + key.length();
            spannableString.setSpan(new ForegroundColorSpan(color), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end;
        }
    }

    /**
     * Highlights up to num matches from start and returns the index just past the last one, so it
     * can be passed back as start. For "ab ab" and key "ab", num 2 returns 5, while num 3 returns
     * 0 even though two matches already got spans. At least one match is highlighted even when num
     * is 0 or less.
     */
    public static int highlightCount(SpannableString spannableString, int color, String key, int start, int num) {
        String raw = spannableString.toString();
        int index = start;
        int count = 0;
        while (true) {
            index = raw.indexOf(key, index);
            if (index < 0) {
                return 0;
            }

            int end = index + key.length();
            spannableString.setSpan(new ForegroundColorSpan(color), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end;
            count++;
            if (count >= num) break;
        }
        return index;
    }

    /**
     * Makes target a square whose side is 45% of the source width, so a width of 400 gives 180.
     * Nothing happens while target is not visible.
     */
    public static void bindSquareSize(final ImageView source, final ImageView target) {
        if (target.getVisibility() != View.VISIBLE) {
            return;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // A source that has not been laid out has size 0, so sizing waits for a layout change with
        // a positive size. The listener removes itself after that first use.
        if (sourceWidth == 0 || sourceHeight == 0) {
            source.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (v.getWidth() > 0 && v.getHeight() > 0) {
                        ViewGroup.LayoutParams params = target.getLayoutParams();
                        params.width = params.height = Math.round(v.getWidth() * IMAGE_RATIO);
                        target.setLayoutParams(params);
                        source.removeOnLayoutChangeListener(this);
                    }
                }
            });
        } else {
            int sideLength = Math.round(sourceWidth * IMAGE_RATIO);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            params.width = sideLength;
            params.height = sideLength;
            target.setLayoutParams(params);
        }
    }

    private static final int MAX_COUNT = 99999999;

    /**
     * Caps the count at 99999999 and formats it with the default locale's NumberFormat, so
     * grouping separators follow the locale. Negative values are not clamped.
     */
    public static String formatCount(int count) {
        if (count > MAX_COUNT) {
            count = MAX_COUNT;
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        return numberFormat.format(count);
    }

    /**
     * Null, empty, or six characters or fewer give "". Otherwise the characters at indices 3 to 6
     * become '*', so "12345678901" becomes "123****8901".
     */
    public static String maskMiddleDigits(String phone) {
        if (TextUtils.isEmpty(phone)
                || phone.length() <= 6) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int length = phone.length();
        for (int i = 0; i < length; i++) {
            char ch = phone.charAt(i);
            if ((i >= 3) && (i <= 6)) {
                builder.append('*');
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }
}
