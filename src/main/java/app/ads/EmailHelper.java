/*
 * Opens an email composer addressed to the support mailbox, prefilled with the given subject and
 * with the body followed by a diagnostic block: app version, OS release and API level, device
 * model and brand, and display language. Each part is URI-encoded into one mailto link, and when
 * no app can take it a toast is shown.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.Locale;

/**
 * Utility for building and sending feedback emails.
 */
public class EmailHelper {

    public static void sendFeedbackEmail(Context context, String body, String subject) {
        // Stays empty if the package lookup fails, so the body then shows a blank version.
        String version = "";
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        String osVersion = android.os.Build.VERSION.RELEASE;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        String uriText = "mailto:" + Uri.encode("support@mail.example")
                + "?subject=" + Uri.encode(subject)
                + "&body=" + Uri.encode(
                body + "\n\n\n" +
                "Version of app: " + version + "\n" +
                "OS Version: " + osVersion + "(" + sdkVersion
                + ")" + "\n" + "Model: " + model + "\n" +
                "Brand: " + brand + "\n" +
                "Language: " + Locale.getDefault().getDisplayLanguage());
        intent.setData(Uri.parse(uriText));

        try {
            context.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
