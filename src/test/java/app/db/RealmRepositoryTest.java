/*
 * Exercises the static RealmRepository against a Realm file named default.realm: each test writes
 * rows through the repository's save and set calls and reads them back through its getters, or
 * counts them with a Realm instance of its own. The @Before method sets the default configuration,
 * which the tests' own Realm.getDefaultInstance() calls open and which, as the counts read through
 * it show, the repository writes to. The tests cover round trips of nested fields, deletes that
 * only flag a row against deletes that remove it, recovery after a write that throws, and the
 * order the getters sort by. Each test expects an empty database at its start, as its get(0) and
 * isEmpty checks show.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.bellanix.fitness.food.model.DailyFoodLog;
import com.bellanix.fitness.food.model.Dish;
import com.bellanix.fitness.food.model.FoodIntakeProduct;
import com.bellanix.fitness.workout.model.ExerciseModel;
import com.bellanix.fitness.workout.model.TrainingDB;
import com.bellanix.fitness.workout.model.TrainingModel;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.bellanix.fitness.workout.model.WorkoutParameter;
import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import entries.ExerciseEntry;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RealmRepositoryTest {

    @Before
    public void openRealm() {
        // Realm must be initialised with a context before any configuration or instance is
        // created; Robolectric supplies its application here.
        Realm.init(RuntimeEnvironment.getApplication());
        // Writes are allowed on the UI thread because Robolectric runs each test on the main
        // thread, where Realm otherwise refuses transactions.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
    }

    @Test
    public void savedRowsComeBackFromTheGettersWithTheirFields() {
        // The template parameter is saved first and then read back by id, so the workout below is
        // linked to the stored template row.
        WorkoutParameterDB template = new WorkoutParameterDB();
        template.setId("4000");
        template.setName("Weight");
        template.setTemplate(true);
        RealmRepository.saveTemplateParameter(template);
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "4300"));
        // The arguments are title, description, workout id and group id, as the assertions below
        // read them back.
        WorkoutDB workout = new WorkoutDB("Bench press", "Flat bench", "4301", "4300");
        workout.getWorkoutParameterDBs().add(RealmRepository.getTemplateParameterById("4000"));
        RealmRepository.saveWorkout(workout);

        ExerciseModel exercise = new ExerciseModel();
        exercise.setTitle("Bench press");
        exercise.setWorkoutId("4301");
        // Each inner list is one set of the exercise; this set holds a single Weight value of 60
        // for template 4000.
        ArrayList<WorkoutParameter> set = new ArrayList<>();
        set.add(new WorkoutParameter("Weight", "4000", "60"));
        exercise.getWorkoutParameterOfRepeat().add(set);
        TrainingModel training = new TrainingModel();
        training.setTitle("Monday");
        training.setDateFinishInMilliseconds("1000");
        ArrayList<ExerciseModel> exercises = new ArrayList<>();
        exercises.add(exercise);
        // A finished session is saved from the training plus its exercise models and comes back
        // through getFinishedTrainings.
        RealmRepository.saveTrainingFromSession(training, exercises);

        Workout meal = new Workout();
        meal.setId("m1");
        meal.setDate("02.01.2020");
        meal.getExerciseEntries().add(new ExerciseEntry("3000", "80"));
        RealmRepository.saveMeal(meal);

        Dish product = new Dish();
        product.setId("p1");
        product.setTitle("Apple");
        product.setProtein("0.4");
        product.setkCal("47");
        RealmRepository.saveProduct(product);
        Dish dish = new Dish();
        dish.setId("d1");
        dish.setTitle("Salad");
        dish.setDish(true);
        dish.setWeight("300");
        // The dish refers to product p1 by its id, with 150 as that product's weight in the dish.
        dish.getParamsOfProducts().add(new ExerciseEntry("p1", "150"));
        RealmRepository.saveProduct(dish);

        DailyFoodLog log = new DailyFoodLog();
        log.setDate("02.01.2020");
        log.setWater("1500");
        FoodIntakeProduct breakfast = new FoodIntakeProduct();
        breakfast.setTime("800");
        breakfast.getFoodIntakeParams().add(new ExerciseEntry("p1", "200"));
        log.getFoodIntakeProducts().add(breakfast);
        // The second argument becomes the log's id, which findFoodByDate reports back as f1.
        RealmRepository.saveFoodForDate(log, "f1");

        TrainingDB finished = RealmRepository.getFinishedTrainings().get(0);
        assertEquals("Monday", finished.getTitle());
        // Both the stored exercise rows and the models rebuilt from them must carry the session's
        // data, down to the 60 in the first parameter of the first set.
        assertEquals("4301", finished.getExerciseModelDBs().get(0).getWorkoutId());
        assertEquals("60", finished.getExerciseModels().get(0).getWorkoutParameterOfRepeat().get(0).get(0).getValue());
        WorkoutDB savedWorkout = RealmRepository.getWorkoutById("4301");
        assertEquals("Bench press", savedWorkout.getTitle());
        assertEquals("Flat bench", savedWorkout.getDescription());
        // The stored workout's parameter keeps the id of the template it was taken from.
        assertEquals("4000", savedWorkout.getWorkoutParameterDBs().get(0).getIdOfTemplate());
        assertEquals("Chest", RealmRepository.getActiveGroups().get(0).getGroupTitle());
        assertEquals("Bench press", RealmRepository.getWorkoutsOfGroup("4300").get(0).getTitle());
        Workout savedMeal = RealmRepository.getMealById("m1");
        assertEquals("02.01.2020", savedMeal.getDate());
        assertEquals("80", savedMeal.getExerciseEntries().get(0).getWeight());
        assertEquals("47", RealmRepository.getProducts().get(0).getkCal());
        assertEquals("150", RealmRepository.getDishes().get(0).getParamsOfProducts().get(0).getWeight());
        // The log is looked up by its date string, not by the id it was saved under.
        DailyFoodLog savedLog = RealmRepository.findFoodByDate("02.01.2020");
        assertEquals("f1", savedLog.getId());
        assertEquals("1500", savedLog.getWater());
        assertEquals("200", savedLog.getFoodIntakeProducts().get(0).getFoodIntakeParams().get(0).getWeight());
    }

    @Test
    public void softDeletesHideRowsAndHardDeletesRemoveThem() {
        Workout meal = new Workout();
        meal.setId("m1");
        meal.setDate("01.01.2020");
        RealmRepository.saveMeal(meal);
        Dish product = new Dish();
        product.setId("p1");
        product.setTitle("Apple");
        RealmRepository.saveProduct(product);
        RealmRepository.saveGroup(new WorkoutGroupDB("Back", "4500"));
        RealmRepository.saveWorkout(new WorkoutDB("Deadlift", "", "4502", "4500"));
        RealmRepository.saveWorkout(new WorkoutDB("Row", "", "4503", "4500"));
        // the workouts tab of the statistics loads each group's workouts
        RealmRepository.loadWorkoutsIntoGroups(RealmRepository.getActiveGroups());
        // A log with no date, kept as f1, is the control row: after f2 is deleted, exactly one
        // DailyFoodLog must remain in the file.
        RealmRepository.saveFoodForDate(new DailyFoodLog(), "f1");
        DailyFoodLog day = new DailyFoodLog();
        day.setDate("03.01.2020");
        RealmRepository.saveFoodForDate(day, "f2");

        // Meals and products are only flagged: the meal stays readable by id with isDeletedFromDB
        // set, while the list getters leave it out.
        RealmRepository.markMealDeletedById("m1");
        RealmRepository.markProductDeletedById("p1");
        // Deleting workout 4503 by id removes its row, so it reads back as null; deleting the
        // group afterwards flags the group and its remaining workout 4502 instead of removing
        // them.
        RealmRepository.deleteWorkoutsById("4503");
        RealmRepository.deleteGroupAndWorkouts("4500");
        RealmRepository.deleteFoodById("f2");

        assertTrue(RealmRepository.getMealsSortedByDate(false).isEmpty());
        assertTrue(RealmRepository.getMealById("m1").isDeletedFromDB());
        assertTrue(RealmRepository.getProducts().isEmpty());
        assertTrue(RealmRepository.getActiveGroups().isEmpty());
        assertTrue(RealmRepository.getGroupsWithWorkouts().isEmpty());
        assertTrue(RealmRepository.getWorkouts().isEmpty());
        assertTrue(RealmRepository.getWorkoutById("4502").isDeletedFromDB());
        assertNull(RealmRepository.getWorkoutById("4503"));
        assertNull(RealmRepository.findFoodById("f2"));
        // The count goes straight to the Realm file, so it also sees rows that the repository's
        // getters would hide.
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, realm.where(DailyFoodLog.class).findAll().size());
        }
    }

    @Test
    public void aWriteThatFailsIsRolledBackAndLaterWritesStillWork() {
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "4300"));
        // An unknown id makes both writes throw NullPointerException; the later write on group
        // 4300 must still go through, so the test requires that a failed write leaves the shared
        // Realm usable.
        try {
            RealmRepository.setGroupIndexPosition("missing", 3);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            RealmRepository.markProductDeletedById("missing");
            fail();
        } catch (NullPointerException expected) {
        }

        // Setting 2 and reading 2 back shows that writes still reach the file after the two
        // failures.
        RealmRepository.setGroupIndexPosition("4300", 2);
        assertEquals(2, RealmRepository.getGroupByGroupId("4300").getIndexPosition());
    }

    @Test
    public void gettersSortByDateAndByIndexPosition() {
        // Dates are dd.MM.yyyy strings, chosen so that text order and calendar order differ: as
        // text 01.01.2020 sorts first, by date 31.12.2019 does.
        String[] dates = {"31.12.2019", "02.01.2020", "01.01.2020"};
        for (int i = 0; i < dates.length; i++) {
            Workout meal = new Workout();
            meal.setId("m" + i);
            meal.setDate(dates[i]);
            RealmRepository.saveMeal(meal);
        }
        RealmRepository.saveGroup(new WorkoutGroupDB("Chest", "4300"));
        RealmRepository.saveGroup(new WorkoutGroupDB("Back", "4500"));
        RealmRepository.saveWorkout(new WorkoutDB("Press", "", "4301", "4300"));
        RealmRepository.saveWorkout(new WorkoutDB("Dips", "", "4303", "4300"));

        // Chest moves to position 1, so Back comes first among the active groups; Press moves to
        // 1, so Dips comes first in group 4300.
        RealmRepository.setGroupIndexPosition("4300", 1);
        RealmRepository.setWorkoutIndexPosition("4301", 1);

        // false sorts oldest first and true newest first, as the three assertions check at both
        // ends.
        ArrayList<Workout> oldestFirst = RealmRepository.getMealsSortedByDate(false);
        assertEquals("31.12.2019", oldestFirst.get(0).getDate());
        assertEquals("02.01.2020", oldestFirst.get(2).getDate());
        assertEquals("02.01.2020", RealmRepository.getMealsSortedByDate(true).get(0).getDate());
        assertEquals("Back", RealmRepository.getActiveGroups().get(0).getGroupTitle());
        assertEquals("Dips", RealmRepository.getWorkoutsOfGroup("4300").get(0).getTitle());
        RealmList<WorkoutDB> ofGroup;
        // queryWorkoutsOfGroup takes the caller's Realm, and its result is read only after the try
        // has closed that instance.
        try (Realm realm = Realm.getDefaultInstance()) {
            ofGroup = RealmRepository.queryWorkoutsOfGroup(realm, "4300");
        }
        assertEquals("Press", ofGroup.get(1).getTitle());
    }
}
