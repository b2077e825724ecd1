/*
 * Robolectric tests of the settings sub-screens: the measurement-unit screen, the translation help
 * screen and the suggestion screen. The unit test seeds its own Realm database and adds one
 * exercise to a new training before and after changing the units. It compares the unit at the end
 * of the first set's text, then reopens the screen to check that the stored choice is shown and
 * kept. The mail tests read the mailto URI out of the chooser the screen started.
 */
package com.bellanix.fitness.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.activity.CreateTrainingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.ParameterLabels;
import app.db.RealmRepository;
import app.seed.BodyParamsSeeder;
import app.seed.WorkoutSeeder;
import constants.IntentKeys;
import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** The mail intent inside the chooser that the activity started last. */
    private static Uri startedMail(Activity activity) {
        // Runs the click's posted work first so the chooser has been started.
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the started intent, so each call reads the next one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail.getData();
    }

    /** The first-set text of the exercise row that the create-training screen shows. */
    private static String firstSetShown(CreateTrainingActivity create) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = create.findViewById(R.id.rvListOfWorkouts);
        // Robolectric does no layout by itself; measuring and laying out the list at 1080 by 4000
        // pixels makes it create its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only the first row is read, which is the one exercise addBenchPress adds.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvFirstSet)).getText().toString();
    }

    /** Adds the bench press to a new training, as the exercise picker answers. */
    private static CreateTrainingActivity addBenchPress() {
        CreateTrainingActivity create = Robolectric.buildActivity(CreateTrainingActivity.class).setup().get();
        // The button starts the exercise picker, whose intent is answered below.
        create.findViewById(R.id.fabAddTraining).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        // The answer carries REQUEST_ADD_TRAINING as its result code and the workout id 4301 as
        // the picked exercise.
        shadowOf(create).receiveResult(picker, IntentKeys.REQUEST_ADD_TRAINING,
                new Intent().putExtra(IntentKeys.EXTRA_WORKOUT_ID, "4301"));
        return create;
    }

    @Test
    public void choosingAWeightUnitChangesTheLabelsAndStaysChosen() {
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        // A separate database file, writable on the main thread where Robolectric runs the
        // screens.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("settings.realm").schemaVersion(8).build());
        // Seeds workouts and body parameters as the app does, so the picked id and the unit ids
        // exist.
        WorkoutSeeder.seedWorkouts(app, PreferenceManager.getDefaultSharedPreferences(app));
        BodyParamsSeeder.seedBodyParams(app, PreferenceManager.getDefaultSharedPreferences(app));
        // Before any change, the first set is shown in kilograms.
        assertTrue(firstSetShown(addBenchPress()).endsWith(" kg"));

        ActivityController<SettingsActivityMeasurements> controller =
                Robolectric.buildActivity(SettingsActivityMeasurements.class).setup();
        SettingsActivityMeasurements activity = controller.get();
        assertEquals(activity.getString(R.string.measurement_units),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ((Spinner) activity.findViewById(R.id.spWorkoutWeight)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spBodyWeight)).setSelection(1);
        // Position 1 picks the second unit in both spinners; idling lets the posted selection
        // callbacks run and store the choice.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(firstSetShown(addBenchPress()).endsWith(" lb"));
        // Only the weight id 3000 follows the choice; 3100 and 4003 keep cm and km.
        assertEquals("lb", ParameterLabels.getUnitLabel("3000", activity));
        assertEquals("cm", ParameterLabels.getUnitLabel("3100", activity));
        assertEquals("km", ParameterLabels.getUnitLabel("4003", activity));
        // the built-in body weight is named with the new unit without a restart
        assertEquals("lb", RealmRepository.getMeasureUnitById("3000").getMeasureName());

        // Opened again, the screen shows the stored unit and does not write the first one back.
        controller.pause().stop().destroy();
        SettingsActivityMeasurements reopened = Robolectric.buildActivity(SettingsActivityMeasurements.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.spWorkoutWeight)).getSelectedItemPosition());
        // The stored value is still 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(reopened).getInt("preference_workout_weight", 0));
    }

    @Test
    public void translationHelpListsTranslatorsAndOpensTheSuggestionScreen() {
        TranslationHelpActivity activity = Robolectric.buildActivity(TranslationHelpActivity.class).setup().get();
        String list = ((TextView) activity.findViewById(R.id.tvTranslatorsList)).getText().toString();
        for (String translator : activity.getResources().getStringArray(R.array.translatorsList)) {
            // Each name is followed by a line break, the last one included.
            assertTrue(list.contains(translator + "\n"));
        }

        activity.findViewById(R.id.btnGiveSuggestions).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiveSuggestionActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void helpUsTranslateOpensAMailWithTheAppDetails() {
        TranslationHelpActivity activity = Robolectric.buildActivity(TranslationHelpActivity.class).setup().get();

        activity.findViewById(R.id.btnHelpUsTranslate).performClick();

        String mail = Uri.decode(startedMail(activity).toString());
        assertTrue(mail.startsWith("mailto:"));
        // The subject names the app language, English under the test configuration.
        assertTrue(mail.contains("subject=Translate Fitness (English)"));
        assertTrue(mail.contains("body=I would like to help translate the app."));
        // The version line ends with a line break.
        assertTrue(mail.contains("Version of app: 1.0\n"));
    }

    @Test
    public void aSuggestionIsSentByMailWithTheTypedText() {
        GiveSuggestionActivity activity = Robolectric.buildActivity(GiveSuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSuggestion)).setText("Use Satz for set");

        activity.findViewById(R.id.btnSend).performClick();

        String mail = Uri.decode(startedMail(activity).toString());
        assertTrue(mail.contains("subject=Suggestion Fitness (English)"));
        // The typed text is used as the body unchanged.
        assertTrue(mail.contains("body=Use Satz for set"));
    }
}
