/*
 * Builds and shows the rate-the-app dialog: a styled custom title, a rating bar preset to full,
 * and three buttons. Each button logs a select-content event whose label begins with the source
 * string, and when source is "dialog" it also writes a negative "appReloaded" value to the given
 * preferences. The like button opens the store page, the improvement button starts a feedback
 * email through EmailHelper, and the neutral button only closes the dialog. The context must be an
 * Activity because the rating layout is inflated through it.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bellanix.fitness.R;

import app.analytics.ContentAnalytics;

/**
 * Utility for showing the "Rate this app" dialog.
 */
public class RateHelper {

    public static void showRatingDialog(final Context context, final String source, final SharedPreferences prefs, final FirebaseAnalytics analytics) {
        final AlertDialog.Builder ad = new AlertDialog.Builder(context);
        TextView textView = new TextView(context);
        textView.setText(context.getResources().getText(R.string.rating_app));
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // Converts 20 dp to pixels with rounding: at density 2.0 this is 40.5, cast to 40; at 1.5
        // it is 30.5, cast to 30.
        int paddingPx = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        textView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        // setTextSize with a plain float uses scaled pixels, so the title follows the user's font
        // scale.
        textView.setTextSize(20);
        ad.setCustomTitle(textView);
        ad.setCancelable(true)
                .setPositiveButton(
                        context.getResources().getString(R.string.like_it),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // source must not be null, since equals is called on it.
                                if (source.equals("dialog")) {
                                    // commit() writes synchronously; the neutral button writes -30
                                    // instead of -20.
                                    prefs.edit().putInt("appReloaded", -20).commit();
                                }
                                ContentAnalytics.logSelectContent(analytics, "Rate App", source + " rate \"Like it\"", "");
                                // A market: URI opens only if an installed app handles it; with
                                // none, startActivity throws ActivityNotFoundException, the toast
                                // is shown and dialog.cancel() is skipped.
                                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    context.startActivity(goToMarket);
                                    dialog.cancel();
                                } catch (ActivityNotFoundException e) {
                                    Toast toast = Toast.makeText(context,
                                            "Internet disabled", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        })
                .setNegativeButton(
                        context.getResources().getString(R.string.needs_improvement),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ContentAnalytics.logSelectContent(analytics, "Rate App", source + " rate \"Need improvement\"", "");
                                // The body passed is empty, so the email contains only
                                // EmailHelper's device block; the subject is the app name plus "
                                // improvement".
                                EmailHelper.sendFeedbackEmail(context, "", context.getString(R.string.app_name) + " improvement");
                                if (source.equals("dialog")) {
                                    prefs.edit().putInt("appReloaded", -20).commit();
                                }
                            }
                        })
                .setNeutralButton(
                        context.getResources().getString(R.string.no_thnk),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ContentAnalytics.logSelectContent(analytics, "Rate App", source + " rate \"No, thanks\"", "");
                                if (source.equals("dialog")) {
                                    prefs.edit().putInt("appReloaded", -30).commit();
                                }
                                dialog.cancel();
                            }
                        });
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.rating_dialog, null);
        RatingBar ratingBar = v.findViewById(R.id.ratingbar);
        ad.setView(v);
        ratingBar.setMax(5);
        ratingBar.setRating(5);
        ad.create().show();
    }
}
