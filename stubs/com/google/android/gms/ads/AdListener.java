// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): ad events; the stand-in
// ad service only ever reports a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
