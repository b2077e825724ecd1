package database;

import io.realm.RealmObject;

/**
 * Stored type of ExerciseDB's exercise quantity list; nothing reads or writes its values.
 */
public class ExerciseQuantityDB extends RealmObject {
}
