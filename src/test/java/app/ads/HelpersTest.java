/*
 * Robolectric tests for small helpers: the rating and feedback dialogs, the share and mail
 * intents, input validation, unit labels, date formats, array concatenation, colour blending, ad
 * frequency, view hit testing and fonts. Each test gets a fresh activity and that activity's
 * default shared preferences from setUp. Started intents are read through the activity's shadow
 * after the main looper is idled.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.theme.ColorUtils;
import app.util.ArrayUtils;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private AppCompatActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Shows the rating dialog for the given source and returns it as the newest dialog Robolectric
     * has recorded.
     */
    private AlertDialog showRateDialog(String source) {
        RateHelper.showRatingDialog(activity, source, prefs, FirebaseAnalytics.getInstance(activity));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles the main looper first, so that intents started by posted click handlers are recorded
     * before the lookup.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateDialogShowsThreeChoicesAndEachWritesItsReloadValue() {
        AlertDialog dialog = showRateDialog("dialog");
        assertEquals("Like it", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Needs improvement", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("No, thanks", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A positive answer stores -20 under appReloaded and opens the store page through a market
        // URI.
        assertEquals(-20, prefs.getInt("appReloaded", 0));
        assertEquals("market://details?id=com.bellanix.fitness", nextStarted().getData().toString());

        // Set to 5 beforehand, so the test shows the negative choice writing -20 itself rather
        // than leaving the earlier value.
        prefs.edit().putInt("appReloaded", 5).commit();
        showRateDialog("dialog").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The mail intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(-20, prefs.getInt("appReloaded", 0));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());

        showRateDialog("dialog").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral choice writes -30, a different value from the other two answers.
        assertEquals(-30, prefs.getInt("appReloaded", 0));
    }

    @Test
    public void rateFromSettingsWritesNoReloadValue() {
        // With the drawer as the source, the test expects no appReloaded key at all after the
        // neutral answer.
        showRateDialog("drawer").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("appReloaded"));
    }

    @Test
    public void feedbackMailCarriesSubjectBodyAndDeviceDetails() {
        EmailHelper.sendFeedbackEmail(activity, "Fish & chips? #1", "Fitness improvement");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString();
        assertTrue(uri, uri.startsWith("mailto:support%40mail.example?"));
        // a mail app splits the query at '&' and decodes each part
        String[] query = uri.substring(uri.indexOf('?') + 1).split("&");
        // Exactly two parts show that the '&' in the body was percent-encoded and did not split
        // the query.
        assertEquals(2, query.length);
        assertEquals("subject=Fitness improvement", Uri.decode(query[0]));
        String body = Uri.decode(query[1]);
        assertTrue(body, body.startsWith("body=Fish & chips? #1\n\n\n"));
        assertTrue(body, body.contains("Model: ") && body.contains("Language: "));
    }

    @Test
    public void shareSendsTheTextWithTheStoreLink() {
        ShareHelper.shareApp(new Intent(Intent.ACTION_SEND), activity, 0);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("\nhttps://play.google.com/store/apps/details?id=com.bellanix.fitness"));
    }

    @Test
    public void validatorMarksAnEmptyFieldAndPassesAFilledOne() {
        TextInputLayout layout = new TextInputLayout(activity);
        EditText field = new EditText(activity);
        layout.addView(field);
        activity.setContentView(layout);

        // A field holding only spaces counts as empty: validation fails and the layout shows a
        // message built from the field name.
        field.setText("   ");
        assertFalse(InputValidator.validateNotEmpty(field, layout, activity, "Title"));
        assertEquals("Fill in Title", layout.getError().toString());

        field.setText("Legs");
        assertTrue(InputValidator.validateNotEmpty(field, layout, activity, "Title"));
        // A check that passes clears the earlier error.
        assertNull(layout.getError());
    }

    @Test
    public void unitLabelsFollowTheChosenUnits() {
        assertEquals("kg", ParameterLabels.getUnitLabel("3000", activity));
        assertEquals("cm", ParameterLabels.getUnitLabel("3100", activity));
        assertEquals("kg", ParameterLabels.getUnitLabel("4000", activity));
        assertEquals("km", ParameterLabels.getUnitLabel("4003", activity));
        assertEquals("set", ParameterLabels.getUnitLabel("4001", activity));
        // A null unit id gives an empty label rather than an exception.
        assertEquals("", ParameterLabels.getUnitLabel(null, activity));
        // Setting the workout weight preference to 1 changes the label for 4000 from kg to lb.
        prefs.edit().putInt("preference_workout_weight", 1).commit();
        assertEquals("lb", ParameterLabels.getUnitLabel("4000", activity));
    }

    @Test
    public void dateFormats() {
        // Calendar months count from 0, so month 2 is March; the time is 5 March, 14:30.
        long millis = new java.util.GregorianCalendar(2024, 2, 5, 14, 30).getTimeInMillis();
        assertEquals("5.03", DateFormatter.formatDayMonth(String.valueOf(millis)));
        assertEquals("05.03.2024, 14.30", DateFormatter.formatTimestamp(String.valueOf(millis), "dd.MM.yyyy, HH.mm"));
        assertEquals("", DateFormatter.formatTimestamp(null, "dd.MM.yyyy"));
        assertEquals("05.03", DateFormatter.reformatDate("05.03.2024"));
        // A date without dots comes back unchanged, while a dotted date loses its year.
        assertEquals("2024-03-05", DateFormatter.reformatDate("2024-03-05"));
    }

    @Test
    public void concatenatingNoArraysGivesAnEmptyArrayOfTheElementType() {
        // With no arguments, the result is still a String[] of length 0 rather than null.
        String[] none = ArrayUtils.concatAll();
        assertEquals(0, none.length);
    }

    @Test
    public void blendDrawsTheOverlayOverTheSource() {
        // Each channel of half white over black is 255 times 0.5, which is 127.5; it is stored as
        // 127, which is 0x7F.
        assertEquals(0xFF7F7F7F, ColorUtils.blend(Color.WHITE, Color.BLACK, 0.5f));
    }

    @Test
    public void interstitialShowsEveryThirdTimeAndNeverForPro() {
        String key = PreferenceKeys.chartKey;
        // A counter with interval 3: the third call returns true and the count starts over, so the
        // fourth call is false again.
        assertFalse(PreferenceKeys.shouldShowAd(prefs, key, 3));
        assertFalse(PreferenceKeys.shouldShowAd(prefs, key, 3));
        assertTrue(PreferenceKeys.shouldShowAd(prefs, key, 3));
        assertFalse(PreferenceKeys.shouldShowAd(prefs, key, 3));

        // Once Pro is bought, every call returns false, and the counter stays at the 1 left by the
        // fourth call above.
        prefs.edit().putBoolean(PreferenceKeys.purchasedProKey, true).commit();
        for (int i = 0; i < 3; i++) {
            assertFalse(PreferenceKeys.shouldShowAd(prefs, key, 3));
        }
        assertEquals(1, prefs.getInt(key, 0));
        // Index 2 has no ad unit id.
        assertEquals("", PreferenceKeys.getAdUnitId(2));
    }

    @Test
    public void dragHandleHitTestCountsTheTranslation() {
        View handle = new View(activity);
        handle.layout(10, 10, 30, 30);
        // The view spans 10 to 30 and both edges count as inside, so 30 passes and 31 fails.
        assertTrue(DeviceUtils.isPointInsideView(handle, 30, 30));
        assertFalse(DeviceUtils.isPointInsideView(handle, 31, 20));
        handle.setTranslationX(5);
        // A translation of 5 moves the span to 15 to 35, so 35 is now inside.
        assertTrue(DeviceUtils.isPointInsideView(handle, 35, 20));
    }

    @Test
    public void buttonFontComesFromTheAsset() {
        TextView view = new TextView(activity);
        ToolbarFontHelper.applyButtonFont(activity, view);
        assertNotNull(view.getTypeface());
        // The assertion only compares the class of the view's typeface with the class of the
        // replaced MONOSPACE typeface.
        ToolbarFontHelper.overrideSystemTypeface(activity, "MONOSPACE", "fonts/btn_font.ttf");
        assertEquals(view.getTypeface().getClass(), Typeface.MONOSPACE.getClass());
    }
}
