// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus):
// handed to the initialization listener once the stand-in ad service has started; the callers
// read nothing from it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public InitializationStatus() {
    }
}
