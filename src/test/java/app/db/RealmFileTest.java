/*
 * Robolectric test of backing up and restoring the realm file. A copy written with writeCopyTo and
 * placed back over the realm's path after deleteRealm restores the data saved before the copy and
 * drops later changes.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.bellanix.fitness.workout.model.WorkoutGroupDB;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class RealmFileTest {

    @Test
    public void aBackupCopyOfTheRealmFileRestoresItsData() throws Exception {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration config = new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build();
        Realm.setDefaultConfiguration(config);
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "4300"));

        // Backup, as the settings screen makes it.
        File backup = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup.realm");
        Realm realm = Realm.getInstance(config);
        // writeCopyTo captures the realm at this point, when it holds only the Chest group.
        realm.writeCopyTo(backup);
        realm.close();

        RealmRepository.saveGroup(new WorkoutGroupDB("Back", "4500"));
        RealmRepository.deleteGroupAndWorkouts("4300");

        // Restore: close, delete the realm, copy the backup to its path.
        realm = Realm.getInstance(config);
        // The instance is opened only to learn the file path, then closed so that deleteRealm can
        // remove the file.
        realm.close();
        Realm.deleteRealm(config);
        Files.copy(backup.toPath(), new File(realm.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);

        // Only Chest is back: the later Back group is gone and the deletion of Chest is undone.
        assertEquals(1, RealmRepository.getActiveGroups().size());
        assertEquals("Chest", RealmRepository.getActiveGroups().get(0).getGroupTitle());
        assertNull(RealmRepository.getGroupByGroupId("4500"));
    }
}
