package com.bellanix.fitness.food;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellanix.fitness.R;
import com.bellanix.fitness.food.activity.AllProductsActivity;
import com.bellanix.fitness.food.adapter.NutritionPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * What the food tests do on the screens: fill dialogs, tap list rows and row menus, and hand a
 * started screen's result back to the screen that started it.
 */
final class FoodScreens {

    static void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        // The tests write to Realm on the main thread, which Realm refuses unless this is allowed.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true).name("default.realm").schemaVersion(8).build());
    }

    static void idle() {
        // Runs only the tasks due now; delayed work such as the bar animations needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before anything is read.
        idle();
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView binds rows only at layout; the tall fixed size lays out every row the
        // tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Returns null for a row not laid out, so take the list from list().
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's more button and picks the menu item. */
    static void rowMenu(View row, int itemId) {
        row.findViewById(R.id.ivMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly, as no real popup is shown.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** The view of the products (0) or dishes (1) tab. */
    static View tab(AllProductsActivity products, int position) {
        // Lets the pager create its fragments before one is looked up.
        idle();
        ViewPager pager = products.findViewById(R.id.pager);
        return ((NutritionPagerAdapter) pager.getAdapter()).getFragment(position).getView();
    }

    /** A product made in the product dialog of the products tab. */
    static void createProduct(String title, String protein, String fat, String carbohydrate) {
        AllProductsActivity products = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
        idle();
        products.findViewById(R.id.fab).performClick();
        AlertDialog dialog = dialog();
        type(dialog.getWindow().getDecorView(), R.id.etTitle, title);
        type(dialog.getWindow().getDecorView(), R.id.etProtein, protein);
        type(dialog.getWindow().getDecorView(), R.id.etFat, fat);
        type(dialog.getWindow().getDecorView(), R.id.etFastCarbohydrate, carbohydrate);
        ok(dialog);
        // Closes the screen once the product is saved.
        products.finish();
    }

    /** Picks the row of the food list (products tab, or the picker) and enters the weight. */
    static Intent pickFood(Activity picker, View root, int position, String weight) {
        idle();
        row(list(root, R.id.rvProductItems), position).performClick();
        AlertDialog dialog = dialog();
        type(dialog.getWindow().getDecorView(), R.id.etWeight, weight);
        ok(dialog);
        // This is the result the picker set when the weight dialog was confirmed.
        return shadowOf(picker).getResultIntent();
    }

    private FoodScreens() {
    }
}
