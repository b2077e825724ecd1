/*
 * Robolectric tests for the create-group dialog. They set up a real default realm, click the
 * dialog's positive button, and check both the dialog's state and the groups stored through
 * RealmRepository. The listener given to showCreateGroupDialog runs on every click and calls
 * saveGroupTitle. With an empty title, it puts an error on the input layout and keeps the dialog
 * open; with a title, it saves or renames the group and closes the dialog.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bellanix.fitness.R;
import com.google.android.material.textfield.TextInputLayout;

import app.db.RealmRepository;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void createGroupDialogSavesAGroupOnlyWithATitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Realm.init(activity);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
        // One-element arrays let the lambda count clicks and pass the dialog back out, because
        // captured locals must be effectively final.
        int[] confirmed = {0};
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = DialogUtils.showCreateGroupDialog(activity, (dialog, view, isTitleNull) -> {
            confirmed[0]++;
            DialogUtils.saveGroupTitle(dialog, view, null, activity);
        }, "New group", "Save", null);
        AlertDialog dialog = shown[0];

        // First click with the title still empty: the listener runs, the layout shows the fill-in
        // error, the dialog stays open and no group is saved.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work before the assertions.
        ShadowLooper.idleMainLooper();
        TextInputLayout titleLayout = dialog.findViewById(R.id.tilGroupTitle);
        assertEquals(1, confirmed[0]);
        assertEquals(activity.getString(R.string.fill) + " " + activity.getString(R.string.title),
                titleLayout.getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(RealmRepository.getActiveGroups().isEmpty());

        EditText title = dialog.findViewById(R.id.etGroupTitle);
        title.setText("Legs");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The listener ran on both clicks, but only the second click, with a title present, saved
        // the group and closed the dialog.
        assertEquals(2, confirmed[0]);
        assertFalse(dialog.isShowing());
        assertEquals("Legs", RealmRepository.getActiveGroups().get(0).getGroupTitle());
    }

    @Test
    public void saveGroupTitleRenamesTheGroupItIsGiven() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Realm.init(activity);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
        // The stored group with id 4300 is the one passed to saveGroupTitle, so saving must rename
        // it rather than add a second group.
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "4300"));
        AlertDialog dialog = DialogUtils.showCreateGroupDialog(activity, (d, view, isTitleNull) ->
                DialogUtils.saveGroupTitle(d, view, RealmRepository.getGroupByGroupId("4300"), activity),
                "Edit group", "Save", "Chest");

        EditText title = dialog.findViewById(R.id.etGroupTitle);
        assertEquals("Chest", title.getText().toString());
        title.setText("Upper chest");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(1, RealmRepository.getActiveGroups().size());
        assertEquals("Upper chest", RealmRepository.getActiveGroups().get(0).getGroupTitle());
    }
}
