// Stand-in for the Google Mobile Ads banner view: no ad service is rebuilt here, so every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private String state = "new";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Lets a test play the service's other answers, such as onAdLoaded. */
    public AdListener getAdListener() {
        return adListener;
    }

    /** No ad service answers here: the request fails with no fill on the main looper. */
    public void loadAd(AdRequest request) {
        state = "loading";
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void destroy() {
        state = "destroyed";
    }

    /** The last of loading, resumed, paused or destroyed. */
    public String getState() {
        return state;
    }
}
