// Stand-in for the native ad templates, which no registry serves here (README): the documented
// names, only the members that the app calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad's headline on a plain strip. */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the default style sets nothing, so there is nothing to apply
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Only the headline is shown here; the library template also fills icon, body and
     * call-to-action views.
     */
    public void setNativeAd(NativeAd nativeAd) {
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        headline.setBackgroundColor(Color.LTGRAY);
        headline.setTextColor(Color.BLACK);
        headline.setPadding(24, 24, 24, 24);
        removeAllViews();
        addView(headline);
    }
}
