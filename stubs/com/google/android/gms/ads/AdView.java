/*
 * Stand-in for the ad SDK's banner view: ad services are not rebuilt here. A plain View that the
 * layout can hold and MainActivity can hide; it requests and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
