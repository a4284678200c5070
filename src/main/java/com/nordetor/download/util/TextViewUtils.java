package com.nordetor.download.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * TextView相关的工具类方法
 */
public abstract class TextViewUtils {

    /**
     * 判断 CharSequence 是否为 null ，是否为 “” 或者 "null" ， 是否包含非空白字符
     * @param cs CharSequence
     * @return true 代表空, false 代表不为空
     */
    public static boolean isBlank(final CharSequence cs) {
        // Null, an empty sequence and the literal text "null" all count as blank before any
        // character is scanned.
        if(cs != null) {
            int strLen = cs.length();
            // The "null" check only matches when cs is a String equal to it; other CharSequence
            // types with that text fall through to the whitespace scan.
            if(strLen == 0 || cs.equals("null")) {
                return true;
            } else {
                // One non-whitespace character is enough to make the sequence not blank;
                // all-whitespace input such as "  \t" returns true.
                for(int i = 0; i < strLen; ++i) {
                    if(!Character.isWhitespace(cs.charAt(i))) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 判断 CharSequence 是否为 null ，是否为 “” 或者 "null" ， 是否包含非空白字符
     * @param cs CharSequence
     * @return true 代表不为空, false 代表为空
     */
    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * 测量在 textview 显示的宽度
     * @param text    被测量的文字
     * @param textView 显示被测量文字的控件
     * @return 文字的宽度
     */
    public static float measureViewTextWidth(String text, TextView textView) {
        // Null view or empty text measures as 0 without creating a Paint.
        if(textView == null || TextUtils.isEmpty(text)) {
            return 0f;
        }

        float textWidth = measureTextWidth(text, textView.getTextSize());

        // The view's horizontal scale multiplies the raw width, e.g. 100px of text at scale 1.5
        // gives 150.
        return textView.getTextScaleX() * textWidth;
    }

    /**
     * 测量文字控件中的文字宽度
     * @param text     被测量的文字
     * @param textSize 显示文字的 测试尺寸
     * @return 文字的宽度
     */
    public static float measureTextWidth(String text, float textSize) {
        // A fresh Paint per call uses the default typeface, so the result can differ from a view
        // with a custom font or style.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

}
