/*
 * Starts a system share flow whose text is the app's share message followed by a store details
 * link built from the package name. On API 23 and later a single plain-text send intent goes
 * through a chooser and shareIntent is not used. On older versions every activity that handles
 * shareIntent's action and type gets an explicit copy of shareIntent carrying subject, text and
 * title extras, and all copies are offered together in one chooser. If no activity matches,
 * shareIntent itself is shown in a chooser.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.bellanix.fitness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Utility for sharing the app via system share dialog.
 */
public class ShareHelper {

    public static void shareApp(Intent shareIntent, Context context, final int SHARE_VALUE) {
        String textOfShare = context.getResources().getString(R.string.text_of_share)
                + "\nhttps://play.google.com/store/apps/details?id="
                + context.getPackageName();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.extra_subject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, textOfShare);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.text_of_share));
            context.startActivity(Intent.createChooser(sendIntent, "ShareService"));
        } else {

            List<Intent> targetShareIntents = new ArrayList<Intent>();
            final List<HashMap<String, String>> resInfo = new ArrayList<HashMap<String, String>>();

            // Matching uses only the action and MIME type, so shareIntent's extras and data play
            // no part in which apps are listed.
            Intent share = new Intent(shareIntent.getAction());
            share.setType(shareIntent.getType());
            List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(share, 0);
            if (!resolveInfo.isEmpty()) {
                for (ResolveInfo info : resolveInfo) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("packageName", info.activityInfo.packageName);
                    hashMap.put("className", info.activityInfo.name);
                    hashMap.put("simpleName", String.valueOf(info.activityInfo.loadLabel(context.getPackageManager())));
                    resInfo.add(hashMap);
                }
                if (!resInfo.isEmpty()) {
                    for (HashMap<String, String> hashMap : resInfo) {
                        Intent targetShare = new Intent(shareIntent);
                        targetShare.setPackage(hashMap.get("packageName"));
                        targetShare.setClassName(hashMap.get("packageName"), hashMap.get("className"));

                        // In this branch only components whose class name contains "viber" or
                        // "telegram" get their type forced to text/plain; the rest keep
                        // shareIntent's type.
                        if (hashMap.get("className").contains("viber") || hashMap.get("className").contains("telegram")
                                || !(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)) {
                            targetShare.setType("text/plain");
                        }

                        targetShare.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.extra_subject));
                        targetShare.putExtra(Intent.EXTRA_TEXT, textOfShare);
                        targetShare.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.extra_subject));
                        targetShareIntents.add(targetShare);
                    }
                    // The last target becomes the chooser's main intent and the rest go in as
                    // initial intents, so all are listed; with three apps found, the third is the
                    // main intent and the first two are extras. The list is non-empty here because
                    // each resolved activity added one entry.
                    Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(targetShareIntents.size() - 1), context.getString(R.string.share_via));
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                    context.startActivity(Intent.createChooser(chooserIntent, context.getString(R.string.share_via)));
                } else {
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)));
                }
            } else {
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)));
            }
        }
    }
}
