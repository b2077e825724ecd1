package formatting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bellanix.fitness.food.adapter.RecyclerViewAdapter;
import com.bellanix.fitness.food.fragment.DishesFragment;
import com.bellanix.fitness.food.model.Dish;
import com.bellanix.fitness.ui.progressBar.RoundedHorizontalProgressBar;

import app.db.RealmRepository;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Number text of the food screens: values rounded to one decimal with a point ("12.5", "0"),
 * progress bars, the title filter of the food lists and the kcal field computed from protein, fat
 * and carbohydrate.
 */
public class FieldFormatter {

    public static String format(double value) {
        // A point whatever the locale, since the text is parsed back with Double.parseDouble.
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static void setProgress(RoundedHorizontalProgressBar progressBar, double value, int max) {
        progressBar.setMax(max);
        // The double is cut to an int, so 7.9 shows as 7.
        progressBar.setProgress((int) value);
    }

    public static void applyProgress(RoundedHorizontalProgressBar progressBar, Double value) {
        if (progressBar != null) {
            // A null bar is skipped; the value is truncated as in setProgress.
            progressBar.setProgress(value.intValue());
        }
    }

    /**
     * Shows in the adapter the foods of the tab whose title contains the text, case ignored, and
     * returns them. The search runs over the tab's full list, the dishes where the adapter serves
     * the dishes tab and the products otherwise, not over the rows that an earlier search left
     * (foods), so an empty text shows them all again.
     */
    public static ArrayList<Dish> filterList(String text, ArrayList<Dish> foods, RecyclerViewAdapter adapter) {
        ArrayList<Dish> filtered = new ArrayList<>();
        for (Dish food : adapter.getListener() instanceof DishesFragment
                ? RealmRepository.getDishes() : RealmRepository.getProducts()) {
            // Both sides are lowered with the default locale, so "Apple" matches "app".
            if (food.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(food);
            }
        }
        adapter.setItems(filtered);
        return filtered;
    }

    /**
     * On each change of the watched field the kcal view shows 4 kcal per gram of protein and
     * carbohydrate plus 9 per gram of fat.
     */
    public static void addKcalWatcher(EditText watched, final EditText protein, final EditText fat,
                                      final EditText carbohydrate, final TextView kcal) {
        // Only the watched field triggers the sum; attach one watcher to each field that should
        // update kcal.
        watched.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, protein 10, fat 5 and carbohydrate 20 give 40 + 45 + 80 = 165.
                double value = 4 * parse(protein) + 9 * parse(fat) + 4 * parse(carbohydrate);
                kcal.setText(format(value));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // An empty field, or one holding only a point or a sign, counts as 0.
    public static double parse(EditText field) {
        try {
            // A comma decimal such as "12,5" also counts as 0, which is why format always writes a
            // point.
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
