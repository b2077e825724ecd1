/*
 * Persists one training session as a Realm object: its ids, title, text fields, start and finish
 * times and duration kept as strings, ordering positions, status flags and a list of stored
 * exercises. Every public getter and setter goes through a realmGet$/realmSet$ accessor, so a
 * Realm proxy subclass can redirect storage to the database while a plain instance reads its own
 * fields. Exercises enter through the setExerciseModelDBs overloads, which build new ExerciseDB
 * records, and leave through getExerciseModels, which rebuilds ExerciseModel copies and orders
 * them by superset index position. Each constructor starts the position at 0, the finished flag
 * false and the exercise list empty.
 */
package com.bellanix.fitness.workout.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellanix_fitness_workout_model_TrainingDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.ads.InputValidator;

public class TrainingDB extends RealmObject implements com_bellanix_fitness_workout_model_TrainingDBRealmProxyInterface {

    /**
     * Field-name strings: each equals the name of the field it stands for, so renaming a field
     * means changing its constant too.
     */
    public static final String TRAINING_ID = "trainingId";

    public static final String FINISHED_TRAINING = "finishedTraining";
    public static final String WORKOUT_GROUP_TITLE = "workoutGroupTitle";
    public static final String WORKOUT_GROUP_ID = "workoutGroupId";

    private String trainingId;

    private String title;

    private String description;

    private String workoutGroupTitle;

    /**
     * Times and duration are stored as strings; nothing in this class parses or checks their
     * format.
     */
    private String dateStartInMilliseconds;

    private String dateFinishInMillis;

    private String timeDuration;

    private String workoutGroupId;

    /**
     * The setters fill this with new ExerciseDB objects rather than keeping the caller's element
     * objects.
     */
    private RealmList<ExerciseDB> exerciseModelDBs;

    private int workoutIndexPosition;

    private int positionInList;

    private boolean finishedTraining;

    private boolean template;

    private boolean deletedFromDb;

    public TrainingDB() {
        super();
        // When this instance is a Realm proxy, its object context is injected before any realmSet$
        // call, so the defaults below are written through that context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$workoutIndexPosition(0);
        realmSet$finishedTraining(false);
        realmSet$exerciseModelDBs(new RealmList<>());
        // The id is the current clock reading in milliseconds as decimal text; a reading of 1234
        // gives "1234", and two objects made in the same millisecond get the same id.
        realmSet$trainingId(Long.toString(System.currentTimeMillis()));
    }

    /**
     * Sorts in place by ascending superset index position, comparing with > and < so no
     * subtraction can overflow. Collections.sort is stable, so positions 2, 0, 2, 1 end as 0, 1,
     * 2, 2, with the two 2s in their earlier order.
     */
    private static void sortGroups(ArrayList<ExerciseModel> exerciseModels) {
        Collections.sort(exerciseModels, new Comparator<ExerciseModel>() {
            @Override
            public int compare(ExerciseModel exerciseModel1, ExerciseModel exerciseModel2) {
                if (exerciseModel1.getSupersetIndexPosition() > exerciseModel2.getSupersetIndexPosition()) {
                    return 1;
                } else if (exerciseModel1.getSupersetIndexPosition() < exerciseModel2.getSupersetIndexPosition()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    public String getDateFinishInMillis() {
        return realmGet$dateFinishInMillis();
    }

    public void setDateFinishInMillis(String dateFinishInMillis) {
        realmSet$dateFinishInMillis(dateFinishInMillis);
    }

    /**
     * Alias pair: getDateFinished and setDateFinished read and write the same dateFinishInMillis
     * field as getDateFinishInMillis and setDateFinishInMillis.
     */
    public String getDateFinished() {
        return realmGet$dateFinishInMillis();
    }

    public void setDateFinished(String dateFinished) {
        realmSet$dateFinishInMillis(dateFinished);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Returns the stored list itself, not a copy; the ArrayList overload of setExerciseModelDBs
     * appends to the list returned here.
     */
    public RealmList<ExerciseDB> getExerciseModelDBs() {
        return realmGet$exerciseModelDBs();
    }

    /**
     * Rebuilds the exercise list of the trainingDB argument, not of this object. It first installs
     * an empty list through the RealmList overload, then appends one new ExerciseDB per model in
     * input order. An empty input leaves an empty list, and a null input throws
     * NullPointerException at size().
     */
    public void setExerciseModelDBs(ArrayList<ExerciseModel> exerciseModelDBs, TrainingDB trainingDB) {
        trainingDB.setExerciseModelDBs(new RealmList<ExerciseDB>());
        for (int i = 0; i < exerciseModelDBs.size(); i++) {
            trainingDB.getExerciseModelDBs().add(new ExerciseDB(exerciseModelDBs.get(i)));
        }
    }

    /**
     * Builds one new ExerciseModel from each stored ExerciseDB and returns them in a new ArrayList
     * sorted by superset index position; an empty stored list yields an empty result.
     */
    public ArrayList<ExerciseModel> getExerciseModels() {
        ArrayList<ExerciseModel> exerciseModels = new ArrayList<>();
        ExerciseModel exerciseModel;
        for (int i = 0; i < realmGet$exerciseModelDBs().size(); i++){
            // realmGet$exerciseModelDBs returns a raw RealmList whose elements come back as
            // Object, hence the casts to ExerciseDB.
            exerciseModel = new ExerciseModel((ExerciseDB) realmGet$exerciseModelDBs().get(i));
            // each copy gets a fresh exercise id
            exerciseModel.setExerciseId(InputValidator.generateTimestampId());
            exerciseModel.setSupersetId(exerciseModel.getSupersetId());
            exerciseModel.setSupersetIndexPosition(exerciseModel.getSupersetIndexPosition());
            // Superset membership and workout id are taken directly from the stored ExerciseDB at
            // the same index.
            exerciseModel.setPartOfSuperset(((ExerciseDB) realmGet$exerciseModelDBs().get(i)).isPartOfSuperset());
            exerciseModel.setWorkoutId(((ExerciseDB) realmGet$exerciseModelDBs().get(i)).getWorkoutId());
            exerciseModels.add(exerciseModel);
        }
        // Sorting runs after every copy is built, so the result order differs from stored order
        // whenever superset positions are not already ascending.
        TrainingDB.sortGroups(exerciseModels);
        return exerciseModels;
    }

    /**
     * Wraps each element in a new ExerciseDB inside a new list, so the caller's list and element
     * objects are not stored themselves. A null argument throws NullPointerException at size().
     */
    public void setExerciseModelDBs(RealmList<ExerciseDB> exerciseModelDBs) {
        RealmList<ExerciseDB> exerciseDBS = new RealmList<>();
        for (int i = 0; i < exerciseModelDBs.size(); i++) {
            exerciseDBS.add(new ExerciseDB(exerciseModelDBs.get(i)));
        }
        realmSet$exerciseModelDBs(exerciseDBS);
    }

    public int getPositionInList() {
        return realmGet$positionInList();
    }

    public void setPositionInList(int positionInList) {
        realmSet$positionInList(positionInList);
    }

    public String getTimeDuration() {
        return realmGet$timeDuration();
    }

    public void setTimeDuration(String timeDuration) {
        realmSet$timeDuration(timeDuration);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getTrainingId() {
        return realmGet$trainingId();
    }

    public void setTrainingId(String trainingId) {
        realmSet$trainingId(trainingId);
    }

    public String getWorkoutGroupId() {
        return realmGet$workoutGroupId();
    }

    public void setWorkoutGroupId(String workoutGroupId) {
        realmSet$workoutGroupId(workoutGroupId);
    }

    public int getWorkoutIndexPosition() {
        return realmGet$workoutIndexPosition();
    }

    public void setWorkoutIndexPosition(int workoutIndexPosition) {
        realmSet$workoutIndexPosition(workoutIndexPosition);
    }

    public boolean isFinishedTraining() {
        return realmGet$finishedTraining();
    }

    public void setFinishedTraining(boolean finishedTraining) {
        realmSet$finishedTraining(finishedTraining);
    }

    public String getDateStartInMilliseconds() {
        return realmGet$dateStartInMilliseconds();
    }

    public void setDateStartInMilliseconds(String dateStartInMilliseconds) {
        realmSet$dateStartInMilliseconds(dateStartInMilliseconds);
    }

    public String getWorkoutGroupTitle() {
        return realmGet$workoutGroupTitle();
    }

    public void setWorkoutGroupTitle(String workoutGroupTitle) {
        realmSet$workoutGroupTitle(workoutGroupTitle);
    }

    public boolean isTemplate() {
        return realmGet$template();
    }

    public void setTemplate(boolean template) {
        realmSet$template(template);
    }

    public boolean isDeletedFromDb() {
        return realmGet$deletedFromDb();
    }

    public void setDeletedFromDb(boolean deletedFromDb) {
        realmSet$deletedFromDb(deletedFromDb);
    }

    /**
     * Plain field reads that back the public getters; a Realm proxy overrides them to read the
     * database, so the getters must keep calling these instead of touching fields.
     */
    @Override
    public String realmGet$dateFinishInMillis() {
        return dateFinishInMillis;
    }

    @Override
    public String realmGet$dateStartInMilliseconds() {
        return dateStartInMilliseconds;
    }

    @Override
    public boolean realmGet$deletedFromDb() {
        return deletedFromDb;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public RealmList realmGet$exerciseModelDBs() {
        return exerciseModelDBs;
    }

    @Override
    public boolean realmGet$finishedTraining() {
        return finishedTraining;
    }

    @Override
    public int realmGet$positionInList() {
        return positionInList;
    }

    @Override
    public boolean realmGet$template() {
        return template;
    }

    @Override
    public String realmGet$timeDuration() {
        return timeDuration;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$trainingId() {
        return trainingId;
    }

    @Override
    public String realmGet$workoutGroupId() {
        return workoutGroupId;
    }

    @Override
    public String realmGet$workoutGroupTitle() {
        return workoutGroupTitle;
    }

    @Override
    public int realmGet$workoutIndexPosition() {
        return workoutIndexPosition;
    }

    /**
     * Plain field writes used by every public setter and constructor, so a proxy override sees
     * each write.
     */
    public void realmSet$dateFinishInMillis(String dateFinishInMillis) {
        this.dateFinishInMillis = dateFinishInMillis;
    }

    public void realmSet$dateStartInMilliseconds(String dateStartInMilliseconds) {
        this.dateStartInMilliseconds = dateStartInMilliseconds;
    }

    public void realmSet$deletedFromDb(boolean deletedFromDb) {
        this.deletedFromDb = deletedFromDb;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    /**
     * Stores the given raw list reference as is; the copying into new ExerciseDB records happens
     * only in setExerciseModelDBs.
     */
    public void realmSet$exerciseModelDBs(RealmList exerciseModelDBs) {
        this.exerciseModelDBs = exerciseModelDBs;
    }

    public void realmSet$finishedTraining(boolean finishedTraining) {
        this.finishedTraining = finishedTraining;
    }

    public void realmSet$positionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public void realmSet$template(boolean template) {
        this.template = template;
    }

    public void realmSet$timeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$trainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public void realmSet$workoutGroupId(String workoutGroupId) {
        this.workoutGroupId = workoutGroupId;
    }

    public void realmSet$workoutGroupTitle(String workoutGroupTitle) {
        this.workoutGroupTitle = workoutGroupTitle;
    }

    public void realmSet$workoutIndexPosition(int workoutIndexPosition) {
        this.workoutIndexPosition = workoutIndexPosition;
    }

    /**
     * Takes only the training id from the model; title, description, dates and group fields stay
     * null.
     */
    public TrainingDB(TrainingModel trainingModel) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$workoutIndexPosition(0);
        realmSet$finishedTraining(false);
        realmSet$exerciseModelDBs(new RealmList<>());
        realmSet$trainingId(trainingModel.getTrainingId());
    }

    /**
     * Same defaults as the other constructors, but the id comes from the caller instead of the
     * clock.
     */
    public TrainingDB(String title, String description, String trainingID, String workoutGroupId) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$workoutIndexPosition(0);
        realmSet$finishedTraining(false);
        realmSet$exerciseModelDBs(new RealmList<>());

        realmSet$title(title);
        realmSet$trainingId(trainingID);
        realmSet$description(description);
        realmSet$workoutGroupId(workoutGroupId);
    }
}
