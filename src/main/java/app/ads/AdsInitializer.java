package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the mobile ads service once for the process.
 */
public class AdsInitializer {

    public static void initialize(Context context) {
        // The callback only logs; the returned status is not checked.
        MobileAds.initialize(context, status -> Log.d("Admob", "is initialized"));
    }
}
