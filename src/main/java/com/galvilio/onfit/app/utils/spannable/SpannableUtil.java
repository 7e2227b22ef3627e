/*
 * Queues styling spans (text size, color, custom typeface, inline image) against character ranges
 * on one shared instance and applies them all to a string when builder is called. Each set call
 * returns the instance for chaining, and builder empties the queue, so a chain must end in
 * builder; spans queued but never built stay pending and are applied by whichever builder call
 * comes next.
 */
package com.galvilio.onfit.app.utils.spannable;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import app.core.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public class SpannableUtil {
    private static SpannableUtil spannableUtil;
    /**
     * Keys are Integer arrays, which compare by identity, so each set call adds its own entry even
     * when two calls use the same range; iteration order over the map is not defined.
     */
    private final HashMap<Integer[], Object> spanMap = new HashMap<>();

    /**
     * Creates the single instance on first call; every caller shares its span queue.
     */
    public static SpannableUtil getInstance() {
        if (spannableUtil == null) {
            spannableUtil = new SpannableUtil();
        }
        return spannableUtil;
    }

    private SpannableUtil() {
    }

    public SpannableUtil setSizeSpan(int start, int end, int size) {
        spanMap.put(new Integer[]{start, end}, new AbsoluteSizeSpan(size, false));
        return this;
    }

    public SpannableUtil setColorSpan(int start, int end, int color) {
        spanMap.put(new Integer[]{start, end}, new ForegroundColorSpan(color));
        return this;
    }

    public SpannableUtil setTypeFaceSpan(int start, int end, String family, Typeface typeFace) {
        spanMap.put(new Integer[]{start, end}, new CustomTypeFaceSpan(family, typeFace));
        return this;
    }

    public SpannableUtil setImageSpan(int start, int end, int resourcesId) {
        spanMap.put(new Integer[]{start, end}, new ImageSpan(AppContextHolder.getContext(), resourcesId, ImageSpan.ALIGN_BASELINE));
        return this;
    }

    /**
     * Null or empty content returns "" and drops any queued spans. Every range must lie within
     * content, or setSpan throws.
     */
    public CharSequence builder(String content) {
        if (TextUtils.isEmpty(content)) {
            spanMap.clear();
            return "";
        }
        // With nothing queued the plain String is returned instead of a spannable copy.
        if (spanMap.isEmpty()) return content;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);

        try {
            for (Map.Entry<Integer[], Object> entry : spanMap.entrySet()) {
                Integer[] position = entry.getKey();
                stringBuilder.setSpan(entry.getValue(), position[0], position[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } finally {
            // Clearing in finally means a range that makes setSpan throw still empties the queue,
            // so those spans are not carried into the next call.
            spanMap.clear();
        }

        return stringBuilder;
    }
}
