/*
 * Shows the stored products from RealmRepository in a list, narrows that list by title as search
 * text is typed, and lets the user create a product through a dialog. Tapping a row opens the
 * inherited weight dialog, prefilled with the weight last saved in preferences for that product.
 * Confirming stores that weight, returns the product id and weight to the caller as the activity
 * result, and finishes. The `foods` field is the same list object handed to the adapter, so
 * adapter positions index straight into `foods`, and additions to `foods` show up after a notify.
 */
package com.bellanix.fitness.food.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.food.adapter.RecyclerViewAdapter;
import com.bellanix.fitness.food.model.Dish;

import app.db.RealmRepository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import constants.IntentKeys;
import search.SearchViewHelper;
import listener.DragListener;
import app.ads.InputValidator;
import formatting.FieldFormatter;

public class SearchFoodActivity extends WeightDialogActivity implements DragListener {
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.rvProductItems) RecyclerView rvProductItems;
    @BindView(R.id.toolbar) Toolbar toolbar;

    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    EditText etTitle, etProtein, etFat, etFastCarbohydrate;
    TextInputLayout tilTitle;
    TextView tvKCal;

    RecyclerViewAdapter adapter;
    ArrayList<Dish> foods = new ArrayList<>();

    /**
     * Passing null tells showProductDialog to build a new product rather than edit one.
     */
    void onFabClick(View view) {
        showProductDialog(null);
    }

    void onSearchOpened(View view) {
        getToolbarTitle().setVisibility(View.GONE);
    }
    /**
     * Returning false leaves SearchView to do its default close handling after the title is shown
     * again.
     */
    boolean onSearchClosed() {
        getToolbarTitle().setVisibility(View.VISIBLE);
        return false;
    }
    /**
     * No-op; this activity builds its adapter with showMenu false, so the row edit/remove menu is
     * hidden.
     */
    @Override public void onItemAction(int position, boolean isEdit) { }

    @Override
    public void onItemClick(int weightedPosition) {
        // The position indexes the currently shown list, which may be a filtered one, so the id
        // belongs to the row the user tapped.
        String id = foods.get(weightedPosition).getId();
        Dish food = RealmRepository.getItemById(id);
        // An empty default weight is passed with this stored value, so the dialog falls back to
        // the last weight chosen for this id, or stays empty if none was saved.
        String lastSelection = preferences.getString(id, "");
        showWeightDialogWithDefault(SearchFoodActivity.this, food.getTitle(), id, "", lastSelection, weightedPosition);
    }

    @Override
    public void onValueChanged(String id, float value, int position, int extra) { }

    @Override
    void saveWeightedFood(Dialog dialog, String foodId, String weight, int position) {
        // Save user weight and return
        editor.putString(foodId, weight).commit();
        // The caller reads the chosen food and weight from these extras together with
        // IntentKeys.RESULT_CODE.
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.FOOD_ID, foodId);
        intent.putExtra(IntentKeys.WEIGHT, weight);
        setResult(IntentKeys.RESULT_CODE, intent);

        // The keyboard is hidden before the dialog closes and the activity finishes, so it does
        // not stay open over the caller.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.dismiss();
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sliding_search_results_example_fragment);
        // Binding must run before the bound views (fab, list, toolbar) are used below.
        ButterKnife.bind(this);
        setupToolbar(toolbar, getString(R.string.list_of_food));

        // Uses the constructor without a weight flag and with a null dish, so rows show the stored
        // per-100 g values with no weight line and no popup menu.
        adapter = new RecyclerViewAdapter(this, false, null, this);
        foods = RealmRepository.getProducts();
        adapter.setItems(foods);
        rvProductItems.setAdapter(adapter);
        rvProductItems.setLayoutManager(new LinearLayoutManager(this));
        rvProductItems.setHasFixedSize(true);
        fab.setOnClickListener(this::onFabClick);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.food_search_view, menu);
        SearchView searchView = SearchViewHelper.setupSearchView(menu.findItem((R.id.action_search)) ,this);
        searchView.setOnSearchClickListener(this::onSearchOpened);
        searchView.setOnCloseListener(this::onSearchClosed);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String newText) { return false; }
            @Override public boolean onQueryTextChange(String newText) {
                // Each change reloads all products and keeps those whose title contains the text,
                // case-insensitively; for example "rice" matches "Brown Rice".
                if (!newText.isEmpty()){
                    List<Dish> allFoods = RealmRepository.getProducts();
                    List<Dish> newFoodsList = new ArrayList<>();
                    for (int i=0; i<allFoods.size(); i++){
                        if (allFoods.get(i).getTitle().toLowerCase().contains(newText.toLowerCase()))
                            newFoodsList.add(allFoods.get(i));
                    }

                    // A new list replaces `foods` and is handed to the adapter, so the activity
                    // and adapter share the same list again.
                    foods = new ArrayList<>();
                    foods.addAll(newFoodsList);
                    adapter.setItems(foods);
                    adapter.notifyDataSetChanged();
                }
                else {
                    // Clearing the text restores the full product list.
                    foods = new ArrayList<>();
                    foods = RealmRepository.getProducts();
                    adapter.setItems(foods);
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Installed on the OK button after the dialog is shown, so a click runs validation instead of
     * closing the dialog automatically.
     */
    private class SaveFoodClickListener implements View.OnClickListener {
        private final Dialog dialog;
        Dish food;

        SaveFoodClickListener(Dialog dialog, Dish food){
            this.dialog = dialog;
            this.food = food;
        }

        @Override
        public void onClick(View v) {
            saveFood(dialog, food);
        }
    }

    void saveFood(Dialog dialog, Dish food){
        // With an empty title the method returns here and the dialog stays open so the user can
        // correct it.
        if (!InputValidator.validateNotEmpty(etTitle, tilTitle, this,
                getString(R.string.product_name)))
            return;

        if (food == null) food = new Dish();
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            food.setTitle(etTitle.getText().toString());
            // Empty nutrient fields are stored as "0.0" so that later numeric parsing of these
            // strings, as the list adapter does, gets a number.
            food.setProtein(etProtein.getText().toString().isEmpty()
                    ? "0.0" : etProtein.getText().toString());
            food.setFat(etFat.getText().toString().isEmpty()
                    ? "0.0" : etFat.getText().toString());
            food.setFastCarbohydrate(etFastCarbohydrate.getText().toString().isEmpty()
                    ? "0.0" : etFastCarbohydrate.getText().toString());
            food.setkCal(!tvKCal.getText().toString().isEmpty()
                    ? tvKCal.getText().toString() : "0.0");

            realm.commitTransaction();
        }
        finally {
            if (realm != null) {
                realm.close();
            }
        }

        // A product without an id is new: it gets a timestamp id, is saved through the repository
        // and is appended to the shown list.
        if (food.getId() == null){
            food.setId(InputValidator.generateTimestampId());
            RealmRepository.saveProduct(food);
            foods.add(food);
        }
        adapter.notifyDataSetChanged();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.dismiss();
    }

    /**
     * The EditText and TextView fields are reassigned on each call, so saveFood reads only the
     * most recently opened dialog.
     */
    void showProductDialog(Dish food){
        dialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_daily_supply,null);
        dialogBuilder.setView(view);

        // The layout also has a water field, which is hidden for products.
        TextInputLayout tilWater = view.findViewById(R.id.tilWater);
        tilWater.setVisibility(View.GONE);

        tilTitle = view.findViewById(R.id.tilTitle);
        tilTitle.setHint(getString(R.string.product_name));
        etTitle = view.findViewById(R.id.etTitle);
        etProtein = view.findViewById(R.id.etProtein);
        etFat = view.findViewById(R.id.etFat);
        etFastCarbohydrate = view.findViewById(R.id.etFastCarbohydrate);
        tvKCal = view.findViewById(R.id.tvKCal);

        dialogBuilder.setTitle(getString(R.string.creating_proct));
        tvKCal.setText("0.0");

        // Editing fills the fields from the existing product and switches the title; the cursor is
        // moved to the end of the name.
        if (food != null){
            etTitle.setText(food.getTitle());
            etTitle.setSelection(etTitle.getText().length());
            etProtein.setText(food.getProtein());
            etFat.setText(food.getFat());
            etFastCarbohydrate.setText(food.getFastCarbohydrate());
            tvKCal.setText(food.getkCal());
            dialogBuilder.setTitle(getString(R.string.editing_of_product));
        }

        // Placeholder listeners make the buttons appear; the positive one is replaced after
        // show().
        dialogBuilder.setPositiveButton(getString(android.R.string.ok),
                (dialog, which) -> {
                });
        dialogBuilder.setNegativeButton(getString(android.R.string.no),
                (dialog, which) -> {
                });

        dialog = dialogBuilder.create();
        dialog.show();

        // Must come after show(), since the dialog's buttons are not available before then.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new SaveFoodClickListener(dialog, food));

        // Each of the three macro fields gets a watcher that recalculates tvKCal from all three;
        // they are added after the prefill, so loading an existing product keeps its stored kCal.
        FieldFormatter.addKcalWatcher(etProtein, etProtein, etFat,
                etFastCarbohydrate, tvKCal);
        FieldFormatter.addKcalWatcher(etFat, etProtein, etFat,
                etFastCarbohydrate, tvKCal);
        FieldFormatter.addKcalWatcher(etFastCarbohydrate, etProtein, etFat,
                etFastCarbohydrate, tvKCal);
    }
}
