// Stand-in for the ads library's banner view: a plain empty view that the layout can hold.
// No ad service is rebuilt here, so loadAd fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
