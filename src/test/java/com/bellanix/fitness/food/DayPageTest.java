/*
 * Tests the day page, FoodDailyNormFragment, on its own in a bare AppCompatActivity for one fixed
 * date, doing by hand what the calendar would do: setting the picked norm, starting the meal
 * screen, handing its result back, and adding water through addNutrientDelta. setUp stores two
 * products and one norm template, then opens the page. openPage can be called again to rebuild the
 * page from storage. Intents started for a result are taken from Robolectric's queue on the host
 * and answered with receiveResult, so the page updates as it would after a real round trip.
 */
package com.bellanix.fitness.food;

import static com.bellanix.fitness.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.food.activity.AllProductsActivity;
import com.bellanix.fitness.food.activity.CreateOrUpdateFoodIntakeActivity;
import com.bellanix.fitness.food.fragment.FoodDailyNormFragment;
import com.bellanix.fitness.food.model.DailyFoodLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.RealmRepository;
import java.time.Duration;
import hirondelle.date4j.DateTime;

/**
 * The day page as the nutrition calendar shows it, with the intents and calls the calendar makes
 * (its FAB menu and norm spinner live in NutritionCalendarFragment, which joins with MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DayPageTest {
    /**
     * Every openPage uses this date, so a rebuilt page reads the same day's record.
     */
    private static final DateTime DAY = DateTime.forDateOnly(2026, 12, 12);

    /**
     * Both fields are replaced by each openPage; the meal helpers read the host's queue of started
     * intents.
     */
    private AppCompatActivity host;
    private FoodDailyNormFragment page;

    @Before
    public void setUp() {
        openRealm();
        // 325 = 10 * 4 + 5 * 9 + 60 * 4.
        createProduct("Oats", "10", "5", "60");   // 325 kcal
        // 59 = 3 * 4 + 3 * 9 + 5 * 4.
        createProduct("Milk", "3", "3", "5");     // 59 kcal
        DailyFoodLog norm = new DailyFoodLog();
        norm.setTitle("Norm");
        norm.setTemplateOfNorm(true);
        norm.setProtein("100");
        norm.setFat("50");
        norm.setFastCarbohydrate("200");
        // 1650 = 100 * 4 + 50 * 9 + 200 * 4, the same sum as the products' kcal.
        norm.setkCal("1650");
        norm.setWater("2000");
        // The string becomes the record's id, as the later lookup of "78" by getId shows.
        RealmRepository.saveFoodForDate(norm, "77");
        openPage();
        // the norm picked in the calendar's spinner
        page.setTemplateModel(RealmRepository.getNormTemplateFoods().get(0), true);
        idle();
    }

    @Test
    public void aMealFromTwoWeighedProductsAddsTheirNutrientsToTheDayAgainstTheNorm() {
        Intent meal = new Intent(host, CreateOrUpdateFoodIntakeActivity.class);
        // The meal screen learns which day record to add to through this extra.
        meal.putExtra("supply_model_id", page.getCurrentDaySupply().getId());
        // The start is recorded on the host's queue, where openMeal reads it without removing it.
        page.startActivityForResult(meal, 2);
        CreateOrUpdateFoodIntakeActivity screen = openMeal();
        // Rows follow the list order: Milk at 0 and Oats at 1.
        addProduct(screen, 1, "150");   // Oats
        addProduct(screen, 0, "200");   // Milk
        finishMeal(screen);

        // Protein is 10 * 150 / 100 + 3 * 200 / 100 = 21. Fat is 7.5 + 6 = 13.5, shown as 13, and
        // kcal is 487.5 + 118 = 605.5, shown as 605.
        assertEquals("21/100", measure(R.id.proteinProgressBarMeasure));
        assertEquals("13/50", measure(R.id.fatProgressBarMeasure));
        assertEquals("100/200", measure(R.id.carbsProgressBarMeasure));
        assertEquals("605/1650", measure(R.id.kcalProgressBarMeasure));
        RecyclerView meals = list(page.getView(), R.id.recycler_view);
        assertEquals(1, meals.getAdapter().getItemCount());
        // The meal row's weight is the sum 150 + 200.
        assertEquals("350", ((TextView) row(meals, 0).findViewById(R.id.tvWeight)).getText().toString());

        // edit the oats' weight and remove the milk; the day follows
        rowMenu(row(meals, 0), R.id.menuEdit);
        // menuEdit started the meal screen again for this meal, and openMeal builds it from that
        // intent.
        screen = openMeal();
        RecyclerView products = list(screen.getWindow().getDecorView(), R.id.rvProductItems);
        rowMenu(row(products, 0), R.id.menuEdit);
        AlertDialog weight = dialog();
        // a decimal weight is kept and counted as entered; the meal row shows whole grams
        type(weight.getWindow().getDecorView(), R.id.etWeight, "100.5");
        ok(weight);
        // The list is laid out again after the weight edit; row 1 is the milk, the second product
        // added.
        rowMenu(row(list(screen.getWindow().getDecorView(), R.id.rvProductItems), 1), R.id.menuRemove);
        finishMeal(screen);

        // Oats at 100.5 g give 10.05 g protein, shown as 10, and 325 * 1.005 = 326.625 kcal, shown
        // as 326.
        assertEquals("10/100", measure(R.id.proteinProgressBarMeasure));
        assertEquals("326/1650", measure(R.id.kcalProgressBarMeasure));
        assertEquals("100", ((TextView) row(list(page.getView(), R.id.recycler_view), 0)
                .findViewById(R.id.tvWeight)).getText().toString());

        // removing the meal takes its nutrients off the day
        rowMenu(row(list(page.getView(), R.id.recycler_view), 0), R.id.menuRemove);
        // Removal animates the bars too, so the looper is run past the 2 s animation before
        // reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0/100", measure(R.id.proteinProgressBarMeasure));
        assertEquals(0, list(page.getView(), R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void waterAddedToADayGrowsItsTotalAndThePickedNormStaysWithTheDay() {
        // what the calendar's water dialog calls with the millilitres entered
        page.addNutrientDelta(0.0, 0.0, 0.0, 0.0, 250.0);
        page.addNutrientDelta(0.0, 0.0, 0.0, 0.0, 300.0);
        // 250 + 300 = 550 against the norm's 2000.
        assertEquals("550/2000", measure(R.id.waterProgressBarMeasure));

        // A new page for the same day shows 550 and the 2000 and 1650 norms again, so both the
        // water and the picked norm were stored with the day.
        openPage();
        assertEquals("550/2000", measure(R.id.waterProgressBarMeasure));
        assertEquals("0/1650", measure(R.id.kcalProgressBarMeasure));
    }

    @Test
    public void aNormWithNoWaterSetShowsTheDayAgainstNoWater() {
        DailyFoodLog norm = new DailyFoodLog();
        norm.setTitle("Dry");
        norm.setTemplateOfNorm(true);
        norm.setProtein("80");
        norm.setFat("40");
        norm.setFastCarbohydrate("150");
        norm.setkCal("1240");
        // A second template with id "78" and no water set.
        RealmRepository.saveFoodForDate(norm, "78");
        // what the calendar's spinner gives the page when that norm is picked
        page.setTemplateModel(RealmRepository.getNormTemplateFoods().stream()
                .filter(n -> n.getId().equals("78")).findFirst().get(), true);
        assertEquals("0/80", measure(R.id.proteinProgressBarMeasure));
        // An unset water norm is shown as 0.
        assertEquals("0/0", measure(R.id.waterProgressBarMeasure));
    }

    private void openPage() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = (FoodDailyNormFragment) FoodDailyNormFragment.Companion.newInstance(null, DAY);
        // commitNow adds the fragment at once, so its view exists when the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
    }

    private CreateOrUpdateFoodIntakeActivity openMeal() {
        // Peeking leaves the intent on the queue, so finishMeal can still take it to pass the
        // result back.
        Intent started = shadowOf(host).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CreateOrUpdateFoodIntakeActivity.class, started).setup().get();
    }

    private void finishMeal(CreateOrUpdateFoodIntakeActivity screen) {
        // Taking the intent off the queue lets the next openMeal peek the next start rather than
        // this one.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        screen.findViewById(R.id.btnOK).performClick();
        // The meal screen's result code and intent are delivered as the result of the intent the
        // page started, which updates the page's totals.
        shadowOf(host).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // the bars and their "total/norm" labels animate for 2 s and end on whole numbers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void addProduct(CreateOrUpdateFoodIntakeActivity screen, int row, String weight) {
        screen.findViewById(R.id.fab).performClick();
        // The meal screen's fab starts AllProductsActivity for a result.
        Intent all = shadowOf(screen).getNextStartedActivityForResult().intent;
        AllProductsActivity picker = Robolectric.buildActivity(AllProductsActivity.class, all).setup().get();
        // Picks from the products tab, position 0.
        Intent result = pickFood(picker, tab(picker, 0), row, weight);
        shadowOf(screen).receiveResult(all, shadowOf(picker).getResultCode(), result);
        idle();
    }

    private String measure(int id) {
        View root = page.getView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
