/*
 * Screen that creates a food intake inside a stored daily log, or edits one found by its time key,
 * and returns the intake's nutrition totals to the caller. onCreate loads the log by
 * supply_model_id and looks for the intake whose time equals food_date; when it finds one,
 * computeTotals records that intake's totals from before the edit. Products are picked in
 * AllProductsActivity and weighed or removed through the list, with each change to the intake's
 * params made in a Realm write transaction and products kept at the same index as the params.
 * saveFoodIntake stores the title, attaches a new intake to the log, recomputes the totals and
 * returns them as extras, as differences when editing.
 */
package com.bellanix.fitness.food.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.food.adapter.RecyclerViewAdapter;
import com.bellanix.fitness.food.model.DailyFoodLog;
import com.bellanix.fitness.food.model.Dish;
import com.bellanix.fitness.food.model.FoodIntakeProduct;

import io.realm.Realm;

import app.db.RealmRepository;
import entries.ExerciseEntry;

import java.util.ArrayList;

import formatting.FieldFormatter;

import constants.IntentKeys;
import listener.DragListener;

public class CreateOrUpdateFoodIntakeActivity extends WeightDialogActivity implements DragListener {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.rvProductItems)
    RecyclerView rvProductItems;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnOK)
    ImageView btnOK;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tilTitle)
    TextInputLayout tilTitle;
    /**
     * Opened in onCreate and closed in onDestroy; the other methods open their own short-lived
     * instances.
     */
    Realm realm;
    RecyclerViewAdapter adapter;
    ArrayList<Dish> products;
    FoodIntakeProduct foodIntake;
    /**
     * Nutrition totals: computeTotals fills them with the intake's stored sums, and saveFoodIntake
     * overwrites them with the values it returns.
     */
    double proteinTotal = 0;
    double fatTotal = 0;
    double fastCarbTotal = 0;
    double kCalTotal = 0;
    /**
     * True only when onCreate found an intake whose time equals food_date; saveFoodIntake then
     * returns differences instead of full sums.
     */
    boolean isEditing;
    DailyFoodLog supplyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dish);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        String toolbarTitle = getIntent().getStringExtra("dish_title");
        if (toolbarTitle == null) {
            toolbarTitle = getString(R.string.creating_food_intake);
        }
        setupToolbar(toolbar, toolbarTitle);

        String modelId = getIntent().getStringExtra("supply_model_id");

        supplyModel = RealmRepository.findFoodById(modelId);

        String time = getIntent().getStringExtra("food_date");

        // Both the log's intake list and food_date must be present before an existing intake is
        // looked for; otherwise a new one is created below.
        if (supplyModel.getFoodIntakeProducts() != null && time != null) {
            for (int i = 0; i < supplyModel.getFoodIntakeProducts().size(); i++) {
                if (time.equals(supplyModel.getFoodIntakeProducts().get(i).getTime())) {
                    foodIntake = supplyModel.getFoodIntakeProducts().get(i);
                    isEditing = true;
                    computeTotals();
                }
            }
        }

        products = new ArrayList<>();
        if (foodIntake == null) {
            foodIntake = new FoodIntakeProduct();
            etTitle.setText(R.string.snack);
            tilTitle.setHint(getString(R.string.name_of_meal));
            // The current time in milliseconds becomes the intake's key, and saveFoodIntake
            // compares it with the log's intakes to decide whether to attach the intake.
            String dbKey = Long.toString(System.currentTimeMillis());
            foodIntake.setTime(dbKey);
        } else {
            etTitle.setText(foodIntake.getTitle());
            etTitle.setSelection(etTitle.getText().length());

            // products is rebuilt by id in the same order as the params, so one adapter position
            // addresses both.
            for (int i = 0; i < foodIntake.getFoodIntakeParams().size(); i++) {
                Dish findedProduct = RealmRepository.getItemById(foodIntake.getFoodIntakeParams().get(i).getId());
                products.add(findedProduct);
            }
        }

        // views
        btnOK.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener(this::saveFoodIntake);

        adapter = new RecyclerViewAdapter<>(this, true, foodIntake, true, this);
        rvProductItems.requestFocus();
        adapter.setItems(products);
        rvProductItems.setAdapter(adapter);
        rvProductItems.setLayoutManager(new LinearLayoutManager(this));
        rvProductItems.setHasFixedSize(true);


        fab.setOnClickListener(this::openProductList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private void saveFoodIntake(View view) {
        // The title falls back to the snack string when left empty, and the intake is added to the
        // log only if no intake there already has its time, so saving an edited intake does not
        // add it twice.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            foodIntake.setTitle(etTitle.getText().toString());
            if (etTitle.getText().toString().isEmpty()) {
                foodIntake.setTitle(getString(R.string.snack));
            }

            // проверка
            boolean isNewFoodIntake = true;
            String supplyTime = foodIntake.getTime();
            for (int i = 0; i < supplyModel.getFoodIntakeProducts().size(); i++) {
                if (supplyModel.getFoodIntakeProducts().get(i).getTime()
                        .equals(supplyTime)) {
                    isNewFoodIntake = false;
                    break;
                }
            }
            if (isNewFoodIntake) {
                supplyModel.getFoodIntakeProducts().add(foodIntake);
            }
            realm.commitTransaction();
        }

        double protein = 0.0;
        double fat = 0.0;
        double fastCarbohydrate = 0.0;
        double kCal = 0.0;

        // Each product's stored values are scaled by weight / 100. Example: 20 protein and a
        // weight of 150 give 30.
        for (int i = 0; i < foodIntake.getFoodIntakeParams().size(); i++) {
            String productId = foodIntake.getFoodIntakeParams().get(i).getId();
            Dish dbProduct = RealmRepository.getProductById(productId);
            double proteinValue = Double.parseDouble(dbProduct.getProtein()) *
                    (Double.parseDouble(foodIntake.getFoodIntakeParams().get(i).getWeight()) / 100);
            protein += proteinValue;

            double fatValue = Double.parseDouble(dbProduct.getFat()) *
                    (Double.parseDouble(foodIntake.getFoodIntakeParams().get(i).getWeight()) / 100);
            fat += fatValue;

            double fastCarbohydrateValue = Double.parseDouble(dbProduct.getFastCarbohydrate()) *
                    (Double.parseDouble(foodIntake.getFoodIntakeParams().get(i).getWeight()) / 100);
            fastCarbohydrate += fastCarbohydrateValue;

            double kCalValues = Double.parseDouble(dbProduct.getkCal()) *
                    (Double.parseDouble(foodIntake.getFoodIntakeParams().get(i).getWeight()) / 100);
            kCal += kCalValues;
        }
        // Each sum goes through FieldFormatter.format and back to a double, so the returned
        // numbers carry the rounding of that format.
        double proteinRounded = Double.parseDouble(FieldFormatter.format(protein));
        double fatRounded = Double.parseDouble(FieldFormatter.format(fat));
        double fastCarbRounded = Double.parseDouble(FieldFormatter.format(fastCarbohydrate));
        double kCalRounded = Double.parseDouble(FieldFormatter.format(kCal));

        // isEditing makes the result the difference from the totals recorded in onCreate; for
        // example, 20 protein before and 25 now returns 5.
        if (isEditing) {
            // an edited intake reports only the change against the totals it had before
            proteinTotal = proteinRounded - proteinTotal;
            fatTotal = fatRounded - fatTotal;
            fastCarbTotal = fastCarbRounded - fastCarbTotal;
            kCalTotal = kCalRounded - kCalTotal;
        } else {
            proteinTotal = proteinRounded;
            fatTotal = fatRounded;
            fastCarbTotal = fastCarbRounded;
            kCalTotal = kCalRounded;
        }

        // food_date and param_position are copied back unchanged from the incoming intent, so the
        // caller can match the result to its request.
        Intent resultIntet = new Intent();
        resultIntet.putExtra("food_protein", proteinTotal);
        resultIntet.putExtra("food_fat", fatTotal);
        resultIntet.putExtra("food_fast", fastCarbTotal);
        resultIntet.putExtra("food_kcal", kCalTotal);
        resultIntet.putExtra("food_date", getIntent()
                .getStringExtra("food_date"));
        resultIntet.putExtra("param_position", getIntent()
                .getStringExtra("param_position"));
        setResult(IntentKeys.RESULT_CODE, resultIntet);
        finish();
    }

    private void openProductList(View view) {
        Intent allProducts = new Intent(this, AllProductsActivity.class);
        allProducts.putExtra(IntentKeys.SELECT_MODE, true);
        allProducts.putExtra("title", getString(R.string.list_of_food));
        // Request code 2 is not checked; onActivityResult looks only at the result code.
        startActivityForResult(allProducts, 2);
    }

    @Override
    void saveWeightedFood(Dialog dialog, String productId, String weight, int position) {
        // position picks the param entry that the adapter shows at the same index as products; the
        // list is redrawn before the dialog closes.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            foodIntake.getFoodIntakeParams().get(position).setWeight(weight);
            realm.commitTransaction();
        }
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * Adds to the totals without resetting them; onCreate calls it for the found intake before any
     * edit, so the sums describe the intake as stored.
     */
    void computeTotals() {
        for (int i = 0; i < foodIntake.getFoodIntakeParams().size(); i++) {
            String productId = foodIntake.getFoodIntakeParams().get(i).getId();
            Dish dbProduct = RealmRepository.getProductById(productId);
            // Parsed as saveFoodIntake parses it, so the delta it returns is against the same sum.
            double weightDouble = Double.parseDouble(foodIntake.getFoodIntakeParams().get(i).getWeight());
            proteinTotal += Double.parseDouble(dbProduct.getProtein()) / 100 * weightDouble;
            fatTotal += Double.parseDouble(dbProduct.getFat()) / 100 * weightDouble;
            fastCarbTotal += Double.parseDouble(dbProduct.getFastCarbohydrate()) / 100 * weightDouble;
            kCalTotal += Double.parseDouble(dbProduct.getkCal()) / 100 * weightDouble;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only results carrying IntentKeys.RESULT_CODE are taken; food_code gives the product
            // id and food_weight gives its weight as a string.
            if (IntentKeys.RESULT_CODE == resultCode) {
                String productId = data.getStringExtra("food_code");
                Dish product = RealmRepository.getItemById(productId);

                if (product != null) {
                    products.add(product);

                    String weight = data.getStringExtra("food_weight");
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.beginTransaction();
                        foodIntake.getFoodIntakeParams().add(new ExerciseEntry(product.getId(), weight));
                        realm.commitTransaction();
                    }

                    // After a pick, the adapter is given the params list as well, pairing each
                    // product with its weight.
                    adapter.setItemsWithParams(products, foodIntake.getFoodIntakeParams());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemAction(int position, boolean isEdit) {
        // position addresses products and the intake's params alike, and deleting removes the same
        // index from both.
        String productId = products.get(position).getId();
        if (isEdit) {
            showWeightDialog(this, products.get(position).getTitle(), productId,
                    foodIntake.getFoodIntakeParams().get(position).getWeight(), position);
        } else {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();
                foodIntake.getFoodIntakeParams().remove(position);
                realm.commitTransaction();
            }

            products.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onValueChanged(String productId, float weight, int position, int proteinNorm) {
        // nothing to do
    }
}
