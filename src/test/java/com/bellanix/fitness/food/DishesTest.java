/*
 * Tests dishes built from products. The dish screen adds each product by starting
 * SearchFoodActivity for a result, picking a row and a weight there, and handing the result back.
 * The screen sums the weights into its weight field, and on OK stores a dish whose nutrients are
 * scaled to 100 g of that weight. The stored dish is then found on the dishes tab of a picking
 * AllProductsActivity and returned as a meal choice with its id and weight. setUp stores Oats and
 * Milk through the products tab.
 */
package com.bellanix.fitness.food;

import static com.bellanix.fitness.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.bellanix.fitness.R;
import com.bellanix.fitness.food.activity.AllProductsActivity;
import com.bellanix.fitness.food.activity.CreateOrUpdateDishActivity;
import com.bellanix.fitness.food.activity.SearchFoodActivity;
import com.bellanix.fitness.food.model.Dish;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.RealmRepository;

@RunWith(RobolectricTestRunner.class)
public class DishesTest {

    @Before
    public void setUp() {
        openRealm();
        createProduct("Oats", "10", "5", "60");
        createProduct("Milk", "3", "3", "5");
    }

    @Test
    public void aDishMadeFromPickedProductsGetsItsValuesPer100GramsAndCanBePickedForAMeal() {
        AllProductsActivity browser = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
        idle();
        ((com.google.android.material.tabs.TabLayout) browser.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        browser.findViewById(R.id.fab).performClick();
        Intent create = shadowOf(browser).getNextStartedActivity();
        CreateOrUpdateDishActivity dish = Robolectric.buildActivity(CreateOrUpdateDishActivity.class, create)
                .setup().get();

        addProduct(dish, 1, "200");   // Oats (the list is sorted by title)
        addMilkFoundBySearch(dish);
        // The weight field is the sum of the added weights, 200 + 100.
        assertEquals("300.0", ((EditText) dish.findViewById(R.id.etWeight)).getText().toString());
        ((EditText) dish.findViewById(R.id.etTitle)).setText("Porridge");
        dish.findViewById(R.id.btnOK).performClick();

        Dish porridge = RealmRepository.getDishes().get(0);
        assertEquals("Porridge", porridge.getTitle());
        // per 100 g: (10 * 200 + 3 * 100) / 300 protein, (5 * 200 + 3 * 100) / 300 fat ...
        assertEquals("7.7", porridge.getProtein());
        // (5 * 200 + 3 * 100) / 300 = 4.33, stored to one decimal.
        assertEquals("4.3", porridge.getFat());
        // (60 * 200 + 5 * 100) / 300 = 41.67 becomes 41.7.
        assertEquals("41.7", porridge.getFastCarbohydrate());
        // (325 * 2 + 59 * 1) / 300 * 100 = 236.33 becomes 236.3.
        assertEquals("236.3", porridge.getkCal());
        // Each added product is kept with its parameters, two here.
        assertEquals(2, porridge.getParamsOfProducts().size());

        // The food_intake extra opens the browser as a picker, which returns the picked food's id
        // and weight as its result.
        AllProductsActivity picker = Robolectric.buildActivity(AllProductsActivity.class,
                new Intent().putExtra("food_intake", true)).setup().get();
        idle();
        // each search on the dishes tab looks through all the dishes
        ((com.google.android.material.tabs.TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(1).select();
        SearchView search = picker.findViewById(R.id.searchView);
        search.setQuery("Oat", true);
        // "Oat" finds nothing, although the dish holds oats, so dishes are matched by their title
        // only.
        assertEquals(0, list(tab(picker, 1), R.id.rvProductItems).getAdapter().getItemCount());
        // "PORR" still finds Porridge, so the match ignores case.
        search.setQuery("PORR", true);
        Intent picked = pickFood(picker, tab(picker, 1), 0, "150");
        // The picked dish comes back by its id under food_code, and the typed weight under
        // food_weight.
        assertEquals(porridge.getId(), picked.getStringExtra("food_code"));
        assertEquals("150", picked.getStringExtra("food_weight"));
    }

    @Test
    public void aRemovedProductLeavesTheDishWeightAndTheCookedWeightIsTakenAsTyped() {
        CreateOrUpdateDishActivity dish = Robolectric.buildActivity(CreateOrUpdateDishActivity.class).setup().get();
        addProduct(dish, 1, "200");   // Oats
        addProduct(dish, 0, "100");   // Milk
        // Row 1 is the milk, the second product added; removing it takes its 100 g off the weight.
        rowMenu(row(list(dish.getWindow().getDecorView(), R.id.rvProductItems), 1), R.id.menuRemove);
        EditText weight = dish.findViewById(R.id.etWeight);
        assertEquals("200.0", weight.getText().toString());

        // the cooked oats weigh 160 g; the field holds a lone point on the way
        weight.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        weight.setText(".");
        weight.setText("160");
        ((EditText) dish.findViewById(R.id.etTitle)).setText("Oatmeal");
        dish.findViewById(R.id.btnOK).performClick();

        Dish oatmeal = RealmRepository.getDishes().get(0);
        // The typed 160 is stored, not the 200 g sum of the products.
        assertEquals("160.0", oatmeal.getWeight());
        assertEquals("12.5", oatmeal.getProtein());   // 10 * 200 / 160
        // Only the oats remain after the removal.
        assertEquals(1, oatmeal.getParamsOfProducts().size());
    }

    /** Milk, 100 g, picked in the food picker through the search icon of its toolbar. */
    private static void addMilkFoundBySearch(CreateOrUpdateDishActivity dish) {
        dish.findViewById(R.id.fab).performClick();
        Intent search = shadowOf(dish).getNextStartedActivityForResult().intent;
        SearchFoodActivity picker = Robolectric.buildActivity(SearchFoodActivity.class, search).setup().get();
        idle();
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The collapsed SearchView shows only this icon, and it must be visible in the picker's
        // toolbar.
        View icon = searchView.findViewById(androidx.appcompat.R.id.search_button);
        assertTrue(icon.isShown());
        icon.performClick();
        // Opening the search hides the toolbar title, and closing it shows the title again.
        assertEquals(View.GONE, picker.getToolbarTitle().getVisibility());
        searchView.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        assertEquals(View.VISIBLE, picker.getToolbarTitle().getVisibility());

        icon.performClick();
        searchView.setQuery("mil", false);
        // "mil" leaves one row, the milk.
        assertEquals(1, list(picker.getWindow().getDecorView(), R.id.rvProductItems).getAdapter().getItemCount());
        Intent result = pickFood(picker, picker.getWindow().getDecorView(), 0, "100");
        // The returned code is the id of the first stored product, which the one-row search shows
        // to be Milk.
        assertEquals(RealmRepository.getProducts().get(0).getId(), result.getStringExtra("food_code"));
        shadowOf(dish).receiveResult(search, shadowOf(picker).getResultCode(), result);
        idle();
    }

    private static void addProduct(CreateOrUpdateDishActivity dish, int row, String weight) {
        dish.findViewById(R.id.fab).performClick();
        // Taking the intent off the queue means each call answers its own start.
        Intent search = shadowOf(dish).getNextStartedActivityForResult().intent;
        SearchFoodActivity picker = Robolectric.buildActivity(SearchFoodActivity.class, search).setup().get();
        // SearchFoodActivity has no tabs, so its list is looked up from the window's decor view.
        Intent result = pickFood(picker, picker.getWindow().getDecorView(), row, weight);
        shadowOf(dish).receiveResult(search, shadowOf(picker).getResultCode(), result);
        idle();
    }
}
