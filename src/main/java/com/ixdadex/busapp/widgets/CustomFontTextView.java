package com.ixdadex.busapp.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdadex.busapp.utilities.FontCache;

/**
 * A TextView drawn in the Myanmar typeface that FontCache picks for the current setting, keeping
 * the bold style when the layout asks for it.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
        applyMyanmarTypeface(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMyanmarTypeface(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyMyanmarTypeface(context);
    }

    private void applyMyanmarTypeface(Context context) {
        // Keeps the style the layout or default gave, so bold text stays bold; a view with no
        // typeface counts as normal.
        int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
        Typeface typeface = FontCache.getMyanmarTypeface(context, style);
        // When FontCache returns null, the view keeps its current typeface.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
