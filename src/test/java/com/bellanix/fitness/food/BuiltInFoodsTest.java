/*
 * Checks that on a first start, once Realm is configured and the preference refresh that the main
 * screen runs has been done, the food picker lists the built-in foods and narrows them by a title
 * search.
 */
package com.bellanix.fitness.food;

import static com.bellanix.fitness.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.fitness.R;
import com.bellanix.fitness.food.activity.SearchFoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.PreferenceRefresher;

@RunWith(RobolectricTestRunner.class)
public class BuiltInFoodsTest {

    @Test
    public void onFirstStartTheFoodPickerListsTheBuiltInFoodsAndFindsThemByTitle() {
        // Realm gets its default configuration first, so every screen built below opens the same
        // database.
        openRealm();
        // what the main screen runs on start
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceRefresher.refresh(main, PreferenceManager.getDefaultSharedPreferences(main));
        // The picker is built only after the refresh returns, so whatever the refresh stores is in
        // place when the picker loads its list.
        SearchFoodActivity picker = Robolectric.buildActivity(SearchFoodActivity.class).setup().get();
        // Drains the main looper so the list's posted loading has finished before the rows are
        // counted.
        idle();
        // list() measures and lays the list out at 1080 x 4000, so the adapter and its rows can be
        // read.
        assertEquals(89, list(picker.getWindow().getDecorView(), R.id.rvProductItems).getAdapter().getItemCount());

        SearchView search = (SearchView) ((androidx.appcompat.widget.Toolbar) picker.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_search).getActionView();
        // Passing false filters as the text changes, without submitting; "apric" leaves two rows,
        // with Apricot at position 0.
        search.setQuery("apric", false);
        idle();
        // The list is laid out again, so row 0's holder is bound to the filtered data rather than
        // the full list.
        RecyclerView list = list(picker.getWindow().getDecorView(), R.id.rvProductItems);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Apricot", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
