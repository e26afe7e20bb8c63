/*
 * Keeps a banner ad in the bound frame_ad container and cycles through the ids in
 * AdUnits.AD_UNIT_IDS. loadAd builds a new AdView on each call and swaps it into the frame. The
 * listener records whether an ad arrived and shows or hides the frame to match. onResume resumes,
 * retries or creates the ad; onPause and onDestroy pause and release it. Orientation changes and
 * closed ads both reload with the next unit.
 */
package com.lannetor.helloneighboroverwatch.ui.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.AdUnits;

public abstract class BaseActivityAd extends BaseActivity {
    @BindView(R.id.frame_ad)
    ViewGroup frameAd;

    private AdView adView;
    private boolean adLoaded;

    /**
     * Starts at -1 so that the first loadAd lands on index 0.
     */
    private int adIndex = -1;

    private void loadAd() {
        // Rotate to the next ad unit on every (re)load
        if (adIndex >= AdUnits.AD_UNIT_IDS.length - 1) {
            adIndex = 0;
        } else {
            adIndex += 1;
        }

        // The previous AdView is destroyed before it is replaced, so its resources are released.
        if (adView != null) adView.destroy();
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdUnits.AD_UNIT_IDS[adIndex]);
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());

        // Clearing the frame first leaves only the new AdView in it.
        frameAd.removeAllViews();
        frameAd.addView(adView);
    }

    /**
     * adLoaded, which this listener sets, is what lets onResume choose between resuming and
     * retrying.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            adLoaded = true;
            frameAd.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdClosed() {
            loadAd();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            adLoaded = false;
            // The frame is hidden on failure so no empty banner area is left on screen.
            frameAd.setVisibility(View.GONE);
        }
    };

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            // A failed earlier load is retried on the same AdView and unit, without rotating to
            // the next id.
            if (adLoaded) {
                adView.resume();
            } else {
                adView.loadAd(new AdRequest.Builder().build());
            }
        } else {
            loadAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
            // Nulling the field makes any later onResume build a new AdView through loadAd.
            adView = null;
        }

        super.onDestroy();
    }
}
