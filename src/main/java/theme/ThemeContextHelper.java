/*
 * Picks the theme for a view's Context from its layout attributes. createThemedContext gets a
 * style id from getStyleResId and wraps the base context in a ContextThemeWrapper with that style,
 * unless the context already carries it. It then layers on the theme from getThemeResId, which
 * prefers android:theme over the second attribute.
 */
package theme;

import app.res.LayoutResIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeContextHelper {
    /**
     * Order matters here, because getThemeResId reads slot 0 as android:theme and slot 1 as the
     * fallback.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            LayoutResIds.themeAttr
    };
    public static final int[] styleAttrs = {
            LayoutResIds.styleAttr
    };

    public static Context createThemedContext(Context baseContext, AttributeSet attrs, int expectThemeResId, int expectStyleResId) {
        Context context = baseContext;
        int styleId = getStyleResId(context, attrs, expectThemeResId, expectStyleResId);
        // true when the base context is already wrapped with the same style
        boolean alreadyWrapped = baseContext instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) baseContext).getThemeResId() == styleId;
        // A zero style id means neither the attributes nor the defaults gave a style, so the base
        // context is returned unchanged.
        if (styleId != 0 && !alreadyWrapped) {
            context = new ContextThemeWrapper(context, styleId);
            // The theme is read through the unwrapped base context, not through the new wrapper.
            int themeId = getThemeResId(baseContext, attrs);
            if (themeId != 0) {
                // Passing true lets this theme's values override those already set by the
                // wrapper's style.
                context.getTheme().applyStyle(themeId, true);
            }
        }
        return context;
    }

    public static int getThemeResId(Context context, AttributeSet attrs) {
        int themeId = 0;
        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeValue = ta.getResourceId(0, 0);
        int materialThemeValue = ta.getResourceId(1, 0);
        ta.recycle();
        if (themeValue != 0) {
            themeId = themeValue;
        } else {
            themeId = materialThemeValue;
        }
        return themeId;
    }

    public static int getStyleResId(Context context, AttributeSet attrs, int expectThemeResId, int expectStyleResId) {
        // The two expected ids are the default style attribute and default style resource, used
        // when attrs sets nothing.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, expectThemeResId, expectStyleResId);
        int styleId = ta.getResourceId(0, 0);
        // Both values are read before recycle, since the TypedArray must not be used after it.
        ta.recycle();

        return styleId;
    }
}
