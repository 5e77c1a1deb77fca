// Stand-in for the Google Mobile Ads banner: a plain, empty view that shows no ad and calls no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context pContext) {
        super(pContext);
    }
}
