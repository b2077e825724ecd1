/*
 * Reads and writes the app's Realm store through static methods. Each method opens the default
 * Realm instance and closes it in a finally block. Writes run inside executeTransaction and pass
 * the work to private copy or setter helpers, which build new managed objects field by field from
 * a caller's object. Most deletions only set a deleted flag, and most list readers skip flagged
 * rows before sorting what is left by index position, title or date. The position and group
 * setters look their object up first and write it in a later transaction, so the lookup's own
 * transaction never nests inside another.
 */
package app.db;

import com.bellanix.fitness.food.model.DailyFoodLog;
import com.bellanix.fitness.food.model.Dish;
import com.bellanix.fitness.workout.model.ExerciseDB;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.TrainingModel;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import model.Exercise;
import model.Workout;

import entries.ExerciseEntry;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import app.ads.InputValidator;

/**
 * Static helpers that read and write the app's Realm data.
 */
public class RealmRepository {

    /**
     * Scans every stored Workout instead of querying, so all rows that share this id are flagged
     * and an unknown id changes nothing. The row stays in Realm, and getMealsSortedByDate skips
     * it.
     */
    public static void markMealDeletedById(final String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    for (Workout workout : db.where(Workout.class).findAll()) {
                        if (workout.getId().equals(id)) {
                            workout.setDeletedFromDB(true);
                        }
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * The training is fetched before executeTransaction starts because getTrainingByTrainingId
     * runs its own transaction, and Realm rejects a second write transaction on a thread that
     * already has one open. The new index is the key getTemplateTrainings sorts by. If no training
     * has this id, the lookup returns null and the setter call throws.
     */
    public static void setTrainingIndexPosition(final String trainingId, final int index) {
        Realm realm = Realm.getDefaultInstance();
        try {
            final TrainingDB trainingDB = getTrainingByTrainingId(trainingId);
            realm.executeTransaction(r -> setTrainingIndexPositionInRealm(trainingDB, index, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Removes rows outright instead of flagging them, deleting every DailyFoodLog with this id. An
     * id with no match deletes nothing.
     */
    public static void deleteFoodById(final String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    db.where(DailyFoodLog.class)
                            .equalTo("id", id)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Uses the same lookup-then-write order as setTrainingIndexPosition. After the change,
     * getWorkoutsOfGroup and queryWorkoutsOfGroup return the workout under the new group id.
     */
    public static void moveWorkoutToGroup(final String workoutId, final String groupId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            final WorkoutDB workoutDB = getWorkoutById(workoutId);
            realm.executeTransaction(r -> setWorkoutGroupIdInRealm(workoutDB, groupId, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Uses findFirst, so only the first Dish with this id is flagged. The id must exist, because a
     * null result makes the setter throw. The flag hides the item from both getDishes and
     * getProducts.
     */
    public static void markProductDeletedById(final String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    Dish dish = db.where(Dish.class).equalTo("id", id).findFirst();
                    dish.setDeletedFromDb(true);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Looks up first and writes second, as setTrainingIndexPosition does. The stored position is
     * the key that sortWorkoutsByIndex and queryWorkoutsOfGroup order by.
     */
    public static void setWorkoutIndexPosition(final String workoutId, final int position) {
        Realm realm = Realm.getDefaultInstance();
        try {
            final WorkoutDB workoutDB = getWorkoutById(workoutId);
            realm.executeTransaction(r -> setWorkoutIndexPositionInRealm(workoutDB, position, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Flags only the first Exercise with this id, and that id must exist. getMeasureUnits and
     * getSortedMeasureUnits then leave the row out, but getMeasureUnitById still returns it
     * because it does not check the flag.
     */
    public static void markMeasureUnitDeletedById(final String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    Exercise template = db.where(Exercise.class).equalTo("id", id).findFirst();
                    template.setDeletedFromDB(true);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Orders groups by index position, ascending. Collections.sort is stable, so groups that share
     * a position keep the order Realm returned them in. For positions 2, 0 and 1 the result is 0,
     * 1, 2. Relational operators are used instead of subtraction, so widely separated values
     * cannot overflow.
     */
    private static void sortGroupsByIndex(ArrayList<WorkoutGroupDB> groups) {
        Collections.sort(groups, new Comparator<WorkoutGroupDB>() {
            @Override
            public int compare(WorkoutGroupDB o1, WorkoutGroupDB o2) {
                if (o1.getIndexPosition() > o2.getIndexPosition()) return 1;
                if (o1.getIndexPosition() < o2.getIndexPosition()) return -1;
                return 0;
            }
        });
    }

    /**
     * Flags every training with this id whether or not it is a template, unlike
     * markTemplateTrainingDeleted. getFinishedTrainings and getTemplateTrainings both skip flagged
     * rows.
     */
    public static void markTrainingDeletedById(final String trainingId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    RealmResults<TrainingDB> trainingDBS = db.where(TrainingDB.class).findAll();
                    for (TrainingDB training : trainingDBS) {
                        if (training.getTrainingId().equals(trainingId)) {
                            training.setDeletedFromDb(true);
                        }
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Sorts ascending by workout index position and is stable for ties, the same scheme as
     * sortGroupsByIndex.
     */
    private static void sortWorkoutsByIndex(ArrayList<WorkoutDB> workouts) {
        Collections.sort(workouts, new Comparator<WorkoutDB>() {
            @Override
            public int compare(WorkoutDB o1, WorkoutDB o2) {
                if (o1.getWorkoutIndexPosition() > o2.getWorkoutIndexPosition()) return 1;
                if (o1.getWorkoutIndexPosition() < o2.getWorkoutIndexPosition()) return -1;
                return 0;
            }
        });
    }

    /**
     * Flags only trainings that are templates and carry this id, so a finished training with the
     * same id stays visible in getFinishedTrainings.
     */
    public static void markTemplateTrainingDeleted(final String trainingId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    RealmResults<TrainingDB> trainingDBS = db.where(TrainingDB.class).findAll();
                    for (TrainingDB training : trainingDBS) {
                        if (training.isTemplate() && training.getTrainingId().equals(trainingId)) {
                            training.setDeletedFromDb(true);
                        }
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Flags the group and then each of its live workouts inside one transaction, so both changes
     * commit together or not at all.
     */
    public static void deleteGroupAndWorkouts(final String groupId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    RealmResults<WorkoutGroupDB> results = db.where(WorkoutGroupDB.class).findAll();
                    for (WorkoutGroupDB realmDB : results) {
                        if (realmDB.getGroupId().equals(groupId))
                            realmDB.setDeletedFromDB(true);
                    }
                    // getWorkoutsOfGroup opens and closes the default instance itself. On the same
                    // thread that is the instance already in this write transaction, so the
                    // workouts it returns can be flagged here. Workouts flagged earlier are
                    // already left out.
                    ArrayList<WorkoutDB> workouts = getWorkoutsOfGroup(groupId);
                    for (int wIndex = 0; wIndex < workouts.size(); wIndex++) {
                        workouts.get(wIndex).setDeletedFromDB(true);
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes by workout id: every matching WorkoutDB row is removed, not flagged, so no list
     * reader can see it again.
     */
    public static void deleteWorkoutsById(final String workoutId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> removeWorkoutRowsById(workoutId, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Collects the food logs flagged as norm templates. There is no deleted check and no sort, so
     * the order follows the Realm results. findFoodByDate and findFoodById skip exactly these
     * rows.
     */
    public static ArrayList<DailyFoodLog> getNormTemplateFoods() {
        ArrayList<DailyFoodLog> normTemplates = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<DailyFoodLog> realmResults = realm.where(DailyFoodLog.class).findAll();
            for (DailyFoodLog dailyFoodLog : realmResults) {
                if (dailyFoodLog.isTemplateOfNorm()) {
                    normTemplates.add(dailyFoodLog);
                }
            }
        } finally {
            realm.close();
        }
        return normTemplates;
    }

    /**
     * Returns every group not flagged deleted, sorted by index position. Groups with no workouts
     * still appear here, while getGroupsWithWorkouts filters them out.
     */
    public static ArrayList<WorkoutGroupDB> getActiveGroups() {
        ArrayList<WorkoutGroupDB> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<WorkoutGroupDB> results = realm.where(WorkoutGroupDB.class).findAll();
            for (WorkoutGroupDB workoutGroupDB : results) {
                if (!workoutGroupDB.isDeletedFromDB()) list.add(workoutGroupDB);
            }
            sortGroupsByIndex(list);
        } finally {
            realm.close();
        }
        return list;
    }

    /**
     * Scans all workouts and keeps those in this group that are not flagged deleted, then orders
     * them by index position. Each workout's group id must be non-null, because equals is called
     * on it. The result is a plain ArrayList, so later writes do not change which workouts it
     * holds.
     */
    public static ArrayList<WorkoutDB> getWorkoutsOfGroup(String groupId) {
        ArrayList<WorkoutDB> workouts = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<WorkoutDB> realmResults = realm.where(WorkoutDB.class).findAll();
            for (int i = 0; i < realmResults.size(); i++) {
                if (realmResults.get(i).getWorkoutGroupId().equals(groupId) && !realmResults.get(i).isDeletedFromDB()) {
                    workouts.add(realmResults.get(i));
                }
            }
            sortWorkoutsByIndex(workouts);
        } finally {
            realm.close();
        }
        return workouts;
    }

    /**
     * A group qualifies when it is not flagged and its stored workout list is non-empty.
     * loadWorkoutsIntoGroups is the method here that fills that list, so the result reflects the
     * last such fill.
     */
    public static ArrayList<WorkoutGroupDB> getGroupsWithWorkouts() {
        ArrayList<WorkoutGroupDB> groups = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<WorkoutGroupDB> realmResults = realm.where(WorkoutGroupDB.class).findAll();
            for (int i = 0; i < realmResults.size(); i++) {
                // Groups marked deleted are skipped, though they may still hold workout models.
                if (realmResults.get(i).isDeletedFromDB()) continue;
                if (realmResults.get(i).getWorkoutModels().size() > 0) {
                    groups.add(realmResults.get(i));
                }
            }
            sortGroupsByIndex(groups);
        } finally {
            realm.close();
        }
        return groups;
    }

    /**
     * Keeps rows whose dish flag is set and that are not flagged deleted, then orders them by
     * title with TitleComparator. getProducts takes the rows with the flag clear, so the two lists
     * divide the undeleted Dish rows between them.
     */
    public static ArrayList<Dish> getDishes() {
        ArrayList<Dish> items = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Dish> results = realm.where(Dish.class).findAll();
            for (Dish item : results) {
                if (item.isDish() && !item.isDeletedFromDb()) {
                    items.add(item);
                }
            }
            Collections.sort(items, new TitleComparator());
        } finally {
            realm.close();
        }
        return items;
    }

    /**
     * Keeps finished, undeleted trainings and orders them newest first: the comparator sorts
     * ascending by finish time and the list is then reversed. For finish times 100, 300 and 200,
     * the sort gives 100, 200, 300 and the reverse gives 300, 200, 100.
     */
    public static ArrayList<TrainingDB> getFinishedTrainings() {
        ArrayList<TrainingDB> trainings = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<TrainingDB> realmResults = realm.where(TrainingDB.class).findAll();
            for (TrainingDB training : realmResults) {
                if (training.isFinishedTraining() && !training.isDeletedFromDb()) {
                    trainings.add(training);
                }
            }
            Collections.sort(trainings, new Comparator<TrainingDB>() {
                @Override
                public int compare(TrainingDB o1, TrainingDB o2) {
                    // Finish times are stored as strings and parsed on every comparison. Each must
                    // be a decimal long, since Long.parseLong throws NumberFormatException
                    // otherwise and the whole sort fails.
                    long dateFinish1 = Long.parseLong(o1.getDateFinishInMillis());
                    long dateFinish2 = Long.parseLong(o2.getDateFinishInMillis());
                    return dateFinish1 < dateFinish2 ? -1 : (dateFinish1 == dateFinish2 ? 0 : 1);
                }
            });
            Collections.reverse(trainings);
        } finally {
            realm.close();
        }
        return trainings;
    }

    /**
     * Returns undeleted Workout rows ordered by their dd.MM.yyyy date, oldest first, or newest
     * first when reverse is true.
     */
    public static ArrayList<Workout> getMealsSortedByDate(boolean reverse) {
        ArrayList<Workout> mealList = new ArrayList<>();
        // Dates are parsed to Date because comparing the raw strings would order by day of month
        // before month and year. One format object serves every comparison in this sort.
        SimpleDateFormat datePattern = new SimpleDateFormat("dd.MM.yyyy");
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Workout> realmResults = realm.where(Workout.class).findAll();
            for (Workout meal : realmResults) {
                if (!meal.isDeletedFromDB()) mealList.add(meal);
            }
            Collections.sort(mealList, new Comparator<Workout>() {
                @Override
                public int compare(Workout o1, Workout o2) {
                    try {
                        Date item1 = datePattern.parse(o1.getDate());
                        Date item2 = datePattern.parse(o2.getDate());
                        return item1.compareTo(item2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            if (reverse) {
                Collections.reverse(mealList);
            }
        } finally {
            realm.close();
        }
        return mealList;
    }

    /**
     * Returns all Exercise rows not flagged deleted, in Realm order and without sorting.
     * getSortedMeasureUnits builds on this list.
     */
    public static ArrayList<Exercise> getMeasureUnits() {
        ArrayList<Exercise> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Exercise> realmResults = realm.where(Exercise.class).findAll();
            for (Exercise exercise : realmResults) {
                if (!exercise.isDeletedFromDB())
                    list.add(exercise);
            }
        } finally {
            realm.close();
        }
        return list;
    }

    public static ArrayList<Exercise> getSortedMeasureUnits() {
        ArrayList<Exercise> measureUnits = getMeasureUnits();

        // Removes only the first entry whose id is "3000" and then stops, so a second row with
        // that id would remain. With no match the list is unchanged.
        for (int mu = 0; mu < measureUnits.size(); mu++) {
            if (measureUnits.get(mu).getId().equals("3000")) {
                measureUnits.remove(mu);
                break;
            }
        }
        // Both sorts order by list position, ascending: the first boxes the values and uses
        // compareTo, the second subtracts. They give the same order while position differences fit
        // in an int. Because the sort is stable, ties keep the order from getMeasureUnits.
        // Positions 5, 1 and 3 come out as 1, 3, 5.
        Collections.sort(measureUnits, new Comparator<Exercise>() {
            @Override
            public int compare(Exercise o1, Exercise o2) {
                return Integer.valueOf(o1.getListPosition()).compareTo(Integer.valueOf(o2.getListPosition()));
            }
        });
        Collections.sort(measureUnits, new Comparator<Exercise>() {
            @Override
            public int compare(Exercise o1, Exercise o2) {
                return o1.getListPosition() - o2.getListPosition();
            }
        });
        return measureUnits;
    }

    /**
     * Products are the undeleted Dish rows whose dish flag is clear, ordered by title.
     */
    public static ArrayList<Dish> getProducts() {
        ArrayList<Dish> products = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Dish> realmResults = realm.where(Dish.class).findAll();
            for (Dish dish : realmResults) {
                if (!dish.isDish() && !dish.isDeletedFromDb())
                    products.add(dish);
            }
            Collections.sort(products, new TitleComparator());
        } finally {
            realm.close();
        }
        return products;
    }

    /**
     * Returns all undeleted workouts across every group in one list, ordered by index position.
     * Workouts from different groups that share a position keep their Realm order relative to each
     * other.
     */
    public static ArrayList<WorkoutDB> getWorkouts() {
        ArrayList<WorkoutDB> trainings = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<WorkoutDB> realmResults = realm.where(WorkoutDB.class).findAll();
            for (WorkoutDB workoutDB : realmResults) {
                if (!workoutDB.isDeletedFromDB()) trainings.add(workoutDB);
            }
            sortWorkoutsByIndex(trainings);
        } finally {
            realm.close();
        }
        return trainings;
    }

    /**
     * Returns undeleted template trainings ordered by the workout index position that
     * setTrainingIndexPosition writes. The order is ascending and stable for ties.
     */
    public static ArrayList<TrainingDB> getTemplateTrainings() {
        ArrayList<TrainingDB> trainings = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<TrainingDB> realmResults = realm.where(TrainingDB.class).findAll();
            for (TrainingDB training : realmResults) {
                if (training.isTemplate() && !training.isDeletedFromDb()) trainings.add(training);
            }
            Collections.sort(trainings, new Comparator<TrainingDB>() {
                @Override
                public int compare(TrainingDB o1, TrainingDB o2) {
                    if (o1.getWorkoutIndexPosition() > o2.getWorkoutIndexPosition()) return 1;
                    if (o1.getWorkoutIndexPosition() < o2.getWorkoutIndexPosition()) return -1;
                    return 0;
                }
            });
        } finally {
            realm.close();
        }
        return trainings;
    }

    /**
     * Runs on the caller's Realm with no transaction and no close, so the result stays usable
     * while that instance is open. It returns null when no group has this id and the first match
     * when several do.
     */
    public static WorkoutGroupDB findGroupByGroupId(Realm realm, String groupId) {
        return realm.where(WorkoutGroupDB.class).equalTo("groupId", groupId).findFirst();
    }

    /**
     * Keeps parameters that are templates and not flagged deleted, unsorted. copyWorkout creates
     * parameters with the template flag cleared, so those never appear here.
     */
    public static ArrayList<WorkoutParameterDB> getTemplateParameters() {
        ArrayList<WorkoutParameterDB> parameters = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<WorkoutParameterDB> realmResults = realm.where(WorkoutParameterDB.class).findAll();
            for (WorkoutParameterDB parameterDB : realmResults) {
                if (!parameterDB.isDeletedFromDB() && parameterDB.isTemplate())
                    parameters.add(parameterDB);
            }
        } finally {
            realm.close();
        }
        return parameters;
    }

    /**
     * Creates a new managed Workout in the given transaction Realm and copies id, date and title.
     * The source's entries are added to the new list one by one, not rebuilt as copyProduct does.
     * Must run inside a write transaction, because createObject requires one.
     */
    private static void copyMeal(Workout workout, Realm db) {
        Workout newWorkout = db.createObject(Workout.class);
        newWorkout.setId(workout.getId());
        newWorkout.setDate(workout.getDate());
        newWorkout.setTitle(workout.getTitle());
        newWorkout.setExerciseEntries(new RealmList<>());
        for (int index = 0; index < workout.getExerciseEntries().size(); index++) {
            ExerciseEntry entry = workout.getExerciseEntries().get(index);
            newWorkout.getExerciseEntries().add(entry);
        }
    }

    /**
     * The id comes from the argument, not from the source log, so the caller chooses the key of
     * the stored copy. The food intake product list is passed across as it is.
     */
    private static void copyFoodWithId(String id, DailyFoodLog dailyFoodLog, Realm db) {
        DailyFoodLog foodDB = db.createObject(DailyFoodLog.class);
        foodDB.setId(id);
        foodDB.setTitle(dailyFoodLog.getTitle());
        foodDB.setProtein(dailyFoodLog.getProtein());
        foodDB.setFat(dailyFoodLog.getFat());
        foodDB.setFastCarbohydrate(dailyFoodLog.getFastCarbohydrate());
        foodDB.setkCal(dailyFoodLog.getkCal());
        foodDB.setWater(dailyFoodLog.getWater());
        foodDB.setTemplateOfNorm(dailyFoodLog.isTemplateOfNorm());
        foodDB.setFoodIntakeProducts(dailyFoodLog.getFoodIntakeProducts());
        // A null date is not copied and the new object keeps its default. findFoodByDate and
        // findFoodById both ignore logs without a date.
        if (dailyFoodLog.getDate() != null) {
            foodDB.setDate(dailyFoodLog.getDate());
        }
    }

    /**
     * Copies every nutrition field and the dish flag for every item. Weight and the product
     * parameter list are copied only for dishes.
     */
    private static void copyProduct(Dish dish, Realm db) {
        Dish dishToSave = db.createObject(Dish.class);
        dishToSave.setId(dish.getId());
        dishToSave.setTitle(dish.getTitle());
        dishToSave.setProtein(dish.getProtein());
        dishToSave.setFat(dish.getFat());
        dishToSave.setFastCarbohydrate(dish.getFastCarbohydrate());
        dishToSave.setkCal(dish.getkCal());
        dishToSave.setWater(dish.getWater());
        dishToSave.setDish(dish.isDish());
        if (dish.isDish()) {
            dishToSave.setWeight(dish.getWeight());
            dishToSave.setParamsOfProducts(new RealmList<>());
            // Each product parameter is rebuilt as a new ExerciseEntry from its id and weight
            // alone, so no other field of the source entry is carried over.
            for (int index = 0; index < dish.getParamsOfProducts().size(); index++) {
                dishToSave.getParamsOfProducts().add(new ExerciseEntry(dish.getParamsOfProducts().get(index).getId(),
                        dish.getParamsOfProducts().get(index).getWeight()));
            }
        }
    }

    /**
     * Always stores a finished, non-template training, so it appears in getFinishedTrainings and
     * never in getTemplateTrainings. exerciseModelDBs is a raw list whose elements are cast to
     * ExerciseModel. A null list falls back to the model's own exercise models, and an element of
     * any other type makes the cast throw ClassCastException.
     */
    private static void createTrainingFromSession(TrainingModel trainingModel, ArrayList exerciseModelDBs, Realm db) {
        TrainingDB trainingDB = db.createObject(TrainingDB.class);
        trainingDB.setTitle(trainingModel.getTitle());
        trainingDB.setTimeDuration(trainingModel.getTimeDuration());
        trainingDB.setDateStartInMilliseconds(trainingModel.getDateStartInMilliseconds());
        trainingDB.setDateFinishInMillis(trainingModel.getDateFinishInMilliseconds());
        trainingDB.setFinishedTraining(true);
        trainingDB.setTemplate(false);
        trainingDB.setTrainingId(trainingModel.getTrainingId());
        trainingDB.setExerciseModelDBs(new RealmList<>());
        if (exerciseModelDBs == null) exerciseModelDBs = trainingModel.getExerciseModels();
        for (int index = 0; index < exerciseModelDBs.size(); index++) {
            trainingDB.getExerciseModelDBs().add(new ExerciseDB((ExerciseModel) exerciseModelDBs.get(index)));
        }
    }

    /**
     * Copies title, measure unit id, measure name, id and list position. The deleted flag is not
     * set here.
     */
    private static void copyMeasureUnit(Exercise exercise, Realm db) {
        Exercise temp = db.createObject(Exercise.class);
        temp.setTitle(exercise.getTitle());
        temp.setIdOfMeasureUnit(exercise.getIdOfMeasureUnit());
        temp.setMeasureName(exercise.getMeasureName());
        temp.setId(exercise.getId());
        temp.setListPosition(exercise.getListPosition());
    }

    /**
     * Copies title, exercise list and template flag. The group id is overwritten on each pass of
     * the loop, so the template ends up with the group id of its last exercise: exercises in
     * groups A then B give it B. An empty exercise list leaves the group id unset.
     */
    private static void copyTrainingTemplate(TrainingDB trainingDB, Realm db) {
        TrainingDB template = db.createObject(TrainingDB.class);
        template.setTitle(trainingDB.getTitle());
        template.setExerciseModelDBs(new RealmList<>());
        for (int index = 0; index < trainingDB.getExerciseModelDBs().size(); index++) {
            // Adds the source's exercise objects themselves, not new ExerciseDB instances as
            // createTrainingFromSession builds.
            template.getExerciseModelDBs().add(trainingDB.getExerciseModelDBs().get(index));
            template.setWorkoutGroupId(trainingDB.getExerciseModelDBs().get(index).getWorkoutGroupId());
        }
        template.setTemplate(trainingDB.isTemplate());
    }

    /**
     * Stores only title, id and index position. The workout list is not copied;
     * loadWorkoutsIntoGroups fills it later from each workout's group id.
     */
    private static void copyGroup(WorkoutGroupDB workoutGroupDB, Realm db) {
        WorkoutGroupDB temp = db.createObject(WorkoutGroupDB.class);
        temp.setGroupTitle(workoutGroupDB.getGroupTitle());
        temp.setGroupId(workoutGroupDB.getGroupId());
        temp.setIndexPosition(workoutGroupDB.getIndexPosition());
    }

    /**
     * Copies field by field and keeps the caller's id and template flag, so template parameters
     * saved here are the ones getTemplateParameters and getTemplateParameterById find.
     */
    private static void copyTemplateParameter(WorkoutParameterDB workoutParameterDB, Realm db) {
        WorkoutParameterDB param = db.createObject(WorkoutParameterDB.class);
        param.setName(workoutParameterDB.getName());
        param.setIdOfMeasureUnit(workoutParameterDB.getIdOfMeasureUnit());
        param.setMeasureName(workoutParameterDB.getMeasureName());
        param.setTemplate(workoutParameterDB.isTemplate());
        param.setId(workoutParameterDB.getId());
        param.setListPosition(workoutParameterDB.getListPosition());
    }

    /**
     * Copies the workout's text fields and ids, then gives it a fresh set of parameters instead of
     * linking the existing ones.
     */
    private static void copyWorkout(WorkoutDB workoutDB, Realm db) {
        WorkoutDB workout = db.createObject(WorkoutDB.class);
        workout.setTitle(workoutDB.getTitle());
        workout.setDescription(workoutDB.getDescription());
        workout.setWorkoutId(workoutDB.getWorkoutId());
        workout.setWorkoutGroupId(workoutDB.getWorkoutGroupId());
        for (int x = 0; x < workoutDB.getWorkoutParameterDBs().size(); x++) {
            // Each parameter is created unmanaged and copied into Realm. It gets a new id from
            // InputValidator.generateTimestampId, records the source parameter's id as its
            // template id, and has its template flag cleared so the template lists skip it. A
            // workout with three parameters therefore gains three new non-template rows.
            WorkoutParameterDB parameterDB = db.copyToRealm(new WorkoutParameterDB());
            parameterDB.setId(InputValidator.generateTimestampId());
            parameterDB.setIdOfTemplate(workoutDB.getWorkoutParameterDBs().get(x).getId());
            parameterDB.setIdOfMeasureUnit(workoutDB.getWorkoutParameterDBs().get(x).getIdOfMeasureUnit());
            parameterDB.setTemplate(false);
            parameterDB.setName(workoutDB.getWorkoutParameterDBs().get(x).getName());
            workout.getWorkoutParameterDBs().add(parameterDB);
        }
    }

    /**
     * Runs inside deleteWorkoutsById's transaction; deleteAllFromRealm needs an open write
     * transaction.
     */
    private static void removeWorkoutRowsById(String id, Realm db) {
        db.where(WorkoutDB.class)
                .equalTo("workoutId", id)
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * Opens a write transaction and passes the copy to copyMeal. The stored row is a new object
     * built from the caller's Workout.
     */
    public static void saveMeal(final Workout workout) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyMeal(workout, r));
        } finally {
            realm.close();
        }
    }

    /**
     * The query runs in a transaction and returns its result through a one-element array, because
     * a lambda can capture only effectively final locals. The result is the first Workout with
     * this id, or null when none exists.
     */
    public static Workout getMealById(final String id) {
        final Workout[] result = new Workout[1];
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> queryMealById(result, id, r));
        } finally {
            realm.close();
        }
        return result[0];
    }

    /**
     * Returns the first non-template log whose date string equals the argument exactly, so the
     * caller must pass the format the logs were stored with. Logs without a date are skipped
     * before equals is called on them.
     */
    public static DailyFoodLog findFoodByDate(String date) {
        Realm realm = Realm.getDefaultInstance();
        try {
            for (DailyFoodLog dailyFoodLog : realm.where(DailyFoodLog.class).findAll()) {
                if (dailyFoodLog.getDate() == null) continue;
                if (dailyFoodLog.isTemplateOfNorm()) continue;
                if (dailyFoodLog.getDate().equals(date)) return dailyFoodLog;
            }
            return null;
        } finally {
            realm.close();
        }
    }

    /**
     * Matches by id but applies the same filters as findFoodByDate, so norm templates and logs
     * without a date are never returned, even when their id matches.
     */
    public static DailyFoodLog findFoodById(String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            for (DailyFoodLog dailyFoodLog : realm.where(DailyFoodLog.class).findAll()) {
                if (dailyFoodLog.getDate() == null) continue;
                if (dailyFoodLog.isTemplateOfNorm()) continue;
                if (dailyFoodLog.getId().equals(id)) return dailyFoodLog;
            }
            return null;
        } finally {
            realm.close();
        }
    }

    /**
     * Stores a copy of the log under the caller's id rather than the log's own.
     */
    public static void saveFoodForDate(final DailyFoodLog dailyFoodLog, final String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyFoodWithId(id, dailyFoodLog, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first Dish with this id, dish or product alike, or null. The deleted flag is not
     * checked.
     */
    public static Dish getProductById(final String id) {
        final Dish[] result = new Dish[1];
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> queryProductById(result, id, r));
        } finally {
            realm.close();
        }
        return result[0];
    }

    public static void saveProduct(final Dish dish) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyProduct(dish, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Runs the same query as getProductById through its own helper, so the two return the same row
     * for a given id.
     */
    public static Dish getItemById(String id) {
        final Dish[] result = new Dish[1];
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> queryItemById(result, id, r));
        } finally {
            realm.close();
        }
        return result[0];
    }

    /**
     * Delegates to createTrainingFromSession. Passing null as exerciseModelDBs makes it use the
     * training model's own exercise models.
     */
    public static void saveTrainingFromSession(final TrainingModel trainingModel, final ArrayList<ExerciseModel> exerciseModelDBs) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> createTrainingFromSession(trainingModel, exerciseModelDBs, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first training with this id, template or not and flagged or not, or null.
     * setTrainingIndexPosition calls this before opening its own transaction.
     */
    public static TrainingDB getTrainingByTrainingId(String trainingId) {
        final TrainingDB[] result = new TrainingDB[1];
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> queryTrainingByTrainingId(result, trainingId, r));
        } finally {
            realm.close();
        }
        return result[0];
    }

    /**
     * Copies the measure unit through copyMeasureUnit; the id comes from the caller.
     */
    public static void saveMeasureUnit(final Exercise exercise) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyMeasureUnit(exercise, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Stores a copy built by copyTrainingTemplate, which keeps the source's template flag as
     * given.
     */
    public static void saveTrainingTemplate(final TrainingDB trainingDB) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyTrainingTemplate(trainingDB, r));
        } finally {
            realm.close();
        }
    }

    public static void saveGroup(final WorkoutGroupDB workoutGroupDB) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyGroup(workoutGroupDB, r));
        } finally {
            realm.close();
        }
    }

    public static void saveTemplateParameter(final WorkoutParameterDB workoutParameterDB) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyTemplateParameter(workoutParameterDB, r));
        } finally {
            realm.close();
        }
    }

    /**
     * For each group in the caller's list, replaces its workout list with that group's current
     * workouts, ordered by index position. The writes sit inside a transaction because Realm
     * requires one to change managed objects.
     */
    public static void loadWorkoutsIntoGroups(final ArrayList<WorkoutGroupDB> groups) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    for (int index = 0; index < groups.size(); index++) {
                        // queryWorkoutsOfGroup uses this transaction's Realm, so its results
                        // belong to the instance being written.
                        RealmList<WorkoutDB> workoutDBS = queryWorkoutsOfGroup(db, groups.get(index).getGroupId());
                        groups.get(index).setWorkoutModels(workoutDBS);
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Builds a new workout through copyWorkout, which also creates fresh non-template parameter
     * rows.
     */
    public static void saveWorkout(final WorkoutDB workoutDB) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> copyWorkout(workoutDB, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first workout with this workout id, or null. The lookup runs inside a
     * transaction and passes its result out through a one-element array. moveWorkoutToGroup and
     * setWorkoutIndexPosition call it before opening their own transaction.
     */
    public static WorkoutDB getWorkoutById(final String workoutId) {
        final WorkoutDB[] result = new WorkoutDB[1];
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    result[0] = db.where(WorkoutDB.class).equalTo("workoutId", workoutId).findFirst();
                }
            });
        } finally {
            realm.close();
        }
        return result[0];
    }

    /**
     * Needs a Realm that is already open and does not close it. Unlike getWorkoutsOfGroup, it
     * queries by field and keeps workouts flagged deleted.
     */
    public static RealmList<WorkoutDB> queryWorkoutsOfGroup(Realm db, String groupId) {
        // The list is unmanaged, so Collections.sort can reorder it in memory before
        // loadWorkoutsIntoGroups sets it on a group.
        RealmList<WorkoutDB> workoutDBS = new RealmList<>();
        RealmResults<WorkoutDB> realmResults = db.where(WorkoutDB.class).equalTo("workoutGroupId", groupId).findAll();
        for (WorkoutDB workoutDB : realmResults) {
            workoutDBS.add(workoutDB);
        }
        Collections.sort(workoutDBS, new Comparator<WorkoutDB>() {
            @Override
            public int compare(WorkoutDB o1, WorkoutDB o2) {
                if (o1.getWorkoutIndexPosition() > o2.getWorkoutIndexPosition()) return 1;
                if (o1.getWorkoutIndexPosition() < o2.getWorkoutIndexPosition()) return -1;
                return 0;
            }
        });
        return workoutDBS;
    }

    /**
     * Looks the group up on this method's own instance outside any transaction, then sets the
     * position inside one. An unknown id leaves realmDB null, and the write throws.
     */
    public static void setGroupIndexPosition(final String groupId, final int position) {
        Realm realm = Realm.getDefaultInstance();
        try {
            final WorkoutGroupDB realmDB = findGroupByGroupId(realm, groupId);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    realmDB.setIndexPosition(position);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first group with this id, or null, read inside a transaction and passed out
     * through a one-element array.
     */
    public static WorkoutGroupDB getGroupByGroupId(final String groupId) {
        final WorkoutGroupDB[] result = new WorkoutGroupDB[1];
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    result[0] = db.where(WorkoutGroupDB.class).equalTo("groupId", groupId).findFirst();
                }
            });
        } finally {
            realm.close();
        }
        return result[0];
    }

    /**
     * Returns the first parameter with this id that is also a template. The deleted flag is not
     * checked.
     */
    public static WorkoutParameterDB getTemplateParameterById(String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            for (WorkoutParameterDB parameterDB : realm.where(WorkoutParameterDB.class).findAll()) {
                if (parameterDB.getId().equals(id) && parameterDB.isTemplate()) return parameterDB;
            }
            return null;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first Exercise with this id, flagged or not, or null.
     */
    public static Exercise getMeasureUnitById(String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            for (Exercise measureUnit : realm.where(Exercise.class).findAll()) {
                if (measureUnit.getId().equals(id)) return measureUnit;
            }
            return null;
        } finally {
            realm.close();
        }
    }

    /**
     * Uses natural String order on titles, which is case-sensitive: "Zucchini" sorts before
     * "apple" because uppercase letters come first. Every title must be non-null.
     */
    private static class TitleComparator implements Comparator<Dish> {

        @Override
        public int compare(Dish lhs, Dish rhs) {
            return lhs.getTitle().compareTo(rhs.getTitle());
        }
    }

    /**
     * Each query helper writes its first match, or null, into slot 0 of the caller's array; this
     * is how the getters' transaction lambdas hand back a value.
     */
    private static void queryMealById(Workout[] result, String id, Realm db) {
        result[0] = db.where(Workout.class).equalTo("id", id).findFirst();
    }

    private static void queryProductById(Dish[] result, String id, Realm db) {
        result[0] = db.where(Dish.class).equalTo("id", id).findFirst();
    }

    private static void queryItemById(Dish[] result, String id, Realm db) {
        result[0] = db.where(Dish.class).equalTo("id", id).findFirst();
    }

    private static void queryTrainingByTrainingId(TrainingDB[] result, String trainingId, Realm db) {
        result[0] = db.where(TrainingDB.class).equalTo("trainingId", trainingId).findFirst();
    }

    /**
     * Runs inside setTrainingIndexPosition's write transaction, which Realm requires for changing
     * the managed training.
     */
    private static void setTrainingIndexPositionInRealm(TrainingDB trainingDB, int index, Realm db) {
        trainingDB.setWorkoutIndexPosition(index);
    }

    /**
     * Runs inside moveWorkoutToGroup's transaction. The new group id decides which group's lists
     * the workout appears in.
     */
    private static void setWorkoutGroupIdInRealm(WorkoutDB workoutDB, String groupId, Realm db) {
        workoutDB.setWorkoutGroupId(groupId);
    }

    /**
     * Runs inside setWorkoutIndexPosition's transaction and stores the position that the workout
     * sorts use.
     */
    private static void setWorkoutIndexPositionInRealm(WorkoutDB workoutDB, int position, Realm db) {
        workoutDB.setWorkoutIndexPosition(position);
    }
}
