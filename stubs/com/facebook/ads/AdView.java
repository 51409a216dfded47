/*
 * Height in px is the AdSize dp times density: 50 at xxhdpi (density 3.0) gives 150.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Audience Network ad SDK's banner, which no registry here serves; ad services
 * are not rebuilt. A plain grey View as wide as its container and as high as its AdSize;
 * loadAd() and destroy() do nothing, as there is no ad network here.
 */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
