/*
 * Robolectric tests of the products screen and its product dialog, with products stored in Realm.
 * The first test creates two products and checks the stored calories. It then filters the list by
 * search and edits and removes rows through each row's menu. The second checks that an empty
 * required field keeps the dialog open with an error and stores nothing, both in plain mode and
 * when the screen is opened to pick food. The screen helpers come statically from FoodScreens, and
 * setUp opens Realm before any of them runs.
 */
package com.bellanix.fitness.food;

import static com.bellanix.fitness.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.food.activity.AllProductsActivity;
import com.bellanix.fitness.food.model.Dish;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.db.RealmRepository;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Before
    public void setUp() {
        openRealm();
    }

    @Test
    public void aProductIsCreatedWithItsKcalFoundEditedAndDeleted() {
        createProduct("Oats", "10", "5", "60");
        createProduct("Rice", "7", "1", "78");
        // Index 0 is expected to hold Oats, the first product created; its 10 g protein, 5 g fat
        // and 60 g carbohydrate give 40 + 45 + 240 = 325 kcal.
        Dish oats = RealmRepository.getProducts().get(0);
        assertEquals("Oats", oats.getTitle());
        // 4 kcal per g of protein and carbohydrate, 9 per g of fat
        assertEquals("325", oats.getkCal());

        // setup() takes the activity through create, start and resume so its tabs and views exist.
        AllProductsActivity screen = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
        View products = tab(screen, 0);
        SearchView search = screen.findViewById(R.id.searchView);
        // The match ignores case: "RI" finds Rice but not Oats.
        search.setQuery("RI", true);
        RecyclerView list = list(products, R.id.rvProductItems);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Rice", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        // each search looks through all the products, and an empty one shows them all again
        search.setQuery("OA", true);
        list = list(products, R.id.rvProductItems);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Oats", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        // The false flag sets the text without submitting it, so refreshSearch is called to make
        // the screen apply the empty query.
        search.setQuery("", false);
        screen.refreshSearch();
        // The same RecyclerView from the last lookup now holds both products again.
        assertEquals(2, list.getAdapter().getItemCount());
        // Filters back to Rice so that row 0 is the product to edit.
        search.setQuery("RI", true);

        rowMenu(row(list(products, R.id.rvProductItems), 0), R.id.menuEdit);
        AlertDialog dialog = dialog();
        type(dialog.getWindow().getDecorView(), R.id.etTitle, "Brown rice");
        ok(dialog);
        // The product is found again by its new title and read back by id, so the edit is shown to
        // be stored and not only displayed.
        assertEquals("Brown rice", RealmRepository.getItemById(oatsOrRice("Brown rice").getId()).getTitle());

        // With the "RI" query still set, row 0 is now Brown rice, which still contains "ri".
        list = list(products, R.id.rvProductItems);
        rowMenu(row(list, 0), R.id.menuRemove);
        ArrayList<Dish> left = RealmRepository.getProducts();
        assertEquals(1, left.size());
        assertEquals("Oats", left.get(0).getTitle());
    }

    @Test
    public void anEmptyTitleOrWeightShowsTheFieldErrorAndSavesNothing() {
        AllProductsActivity screen = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
        idle();
        screen.findViewById(R.id.fab).performClick();
        AlertDialog dialog = dialog();
        type(dialog.getWindow().getDecorView(), R.id.etProtein, "3");
        ok(dialog);
        // A missing title keeps the dialog open instead of closing it.
        assertTrue(dialog.isShowing());
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.tilTitle)).getError());
        assertEquals(0, RealmRepository.getProducts().size());

        createProduct("Egg", "12.7", "10.9", "0.7");
        // The food_intake extra opens the same screen as a food picker.
        AllProductsActivity picker = Robolectric.buildActivity(AllProductsActivity.class,
                new android.content.Intent().putExtra("food_intake", true)).setup().get();
        // Picks the first product with an empty weight.
        pickFood(picker, tab(picker, 0), 0, "");
        assertTrue(dialog().isShowing());
        assertNotNull(((TextInputLayout) dialog().findViewById(R.id.tilWeight)).getError());
        // No result is set, so nothing goes back to the screen that asked for the food.
        assertEquals(null, org.robolectric.Shadows.shadowOf(picker).getResultIntent());
    }

    /**
     * Finds a stored product by its exact title; an absent title fails the test with that title as
     * the message.
     */
    private static Dish oatsOrRice(String title) {
        for (Dish dish : RealmRepository.getProducts()) {
            if (dish.getTitle().equals(title)) return dish;
        }
        throw new AssertionError(title);
    }
}
