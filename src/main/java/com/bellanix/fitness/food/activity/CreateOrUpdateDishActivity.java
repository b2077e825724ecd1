/*
 * Screen that builds a dish from picked products, or edits a stored one, and then saves it with
 * nutrition values worked out from its parts. Two parallel lists, products and productParams, hold
 * each product and its weight at the same index. onCreate fills them from the stored dish, and
 * onActivityResult appends to both from the search screen. onItemAction and saveWeightedFood edit
 * or remove entries and keep the weight field equal to the running total. saveDish validates the
 * input, works out each product's share of 100 units of dish weight, sums protein, fat, fast
 * carbohydrate and kcal by those shares, and writes the dish in a Realm transaction.
 */
package com.bellanix.fitness.food.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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

import io.realm.Realm;
import io.realm.RealmList;

import constants.IntentKeys;
import app.db.RealmRepository;
import entries.ExerciseEntry;
import formatting.FieldFormatter;

import java.util.ArrayList;

import listener.DragListener;

import app.ads.InputValidator;

public class CreateOrUpdateDishActivity extends WeightDialogActivity implements DragListener {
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
    @BindView(R.id.tilWeight)
    TextInputLayout tilWeight;
    @BindView(R.id.etWeight)
    EditText etWeight;
    /**
     * Weights of the chosen products as strings, one entry for each element of products at the
     * same index; every add or remove changes both lists, so saveDish can pair them by index.
     */
    RealmList<ExerciseEntry> productParams = new RealmList<>();
    RecyclerViewAdapter adapter;
    ArrayList<Dish> products;
    /**
     * Set only when the intent carries dish_id; otherwise dish stays null until saveDish creates
     * it, and that null check decides between updating and inserting.
     */
    String dishId;
    Dish dish;
    /**
     * Total dish weight as last seen by weightWatcher; it stays 0 until the weight field has been
     * touched and its text then changes, and saveDish uses it to choose its divisor.
     */
    double dishWeight = 0.0;
    final DishWeightWatcher weightWatcher = new DishWeightWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dish);
        ButterKnife.bind(this);
        setupToolbar(toolbar, getIntent().getStringExtra("dish_title"));

        if (products == null) {
            products = new ArrayList<>();
        }

        // Edit mode: each stored product entry is looked up by id and copied into both lists, so
        // edits change these copies until saveDish writes them back.
        dishId = getIntent().getStringExtra("dish_id");
        if (dishId != null) {
            dish = RealmRepository.getProductById(dishId);

            for (int i = 0; i < dish.getParamsOfProducts().size(); i++) {
                Dish findedProduct = RealmRepository.getItemById(dish.getParamsOfProducts().get(i).getId());
                products.add(findedProduct);
                productParams.add(new ExerciseEntry(findedProduct.getId(), dish.getParamsOfProducts().get(i).getWeight()));
            }

            // The weight field is made visible here for a stored dish, and in onActivityResult
            // once a product has been added.
            tilWeight.setVisibility(View.VISIBLE);
            etWeight.setText(dish.getWeight());
            etTitle.setText(dish.getTitle());
            rvProductItems.requestFocus();
        }

        // views
        btnOK.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener(this::saveDish);

        try (Realm realm = Realm.getDefaultInstance()) {
            // adapter
            adapter = new RecyclerViewAdapter<>(this, true, dish, this, true);
            adapter.setItemsWithParams(products, productParams);
            rvProductItems.setAdapter(adapter);
            rvProductItems.setLayoutManager(new LinearLayoutManager(this));
            rvProductItems.setHasFixedSize(true);

        }

        // Request code 26 is not checked in onActivityResult, so any returning intent whose
        // product id resolves counts as a pick.
        fab.setOnClickListener(this::openSearch);
        etWeight.setOnTouchListener(this::onWeightTouch);
    }

    private void saveDish(View view) {
        // Checks run in the order title, at least one product, weight; the first failure returns
        // before any state is changed.
        if (!InputValidator.validateNotEmpty(etTitle, tilTitle, this,
                getString(R.string.name_of_dish))) return;

        if (products.size() == 0) {
            Toast.makeText(this, R.string.add_products, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!InputValidator.validateNotEmpty(etWeight, tilWeight, this,
                getString(R.string.weight))) return;

        if (dish == null) {
            dish = new Dish();
        }

        // The divisor: while dishWeight is still 0 it is read from the field and the divisor is
        // the sum of the product weights; otherwise the watched total is used. Example: 150 and 50
        // with an untouched field give 200.
        double weight = 0;
        if (dishWeight == 0) {
            dishWeight = FieldFormatter.parse(etWeight);
            for (int i = 0; i < productParams.size(); i++) {
                weight += Double.parseDouble(productParams.get(i).getWeight());
            }
        } else {
            weight = dishWeight;
        }

        // Each product's weight as a share of 100 units of dish. Example: 150 and 50 over 200 give
        // 75 and 25.
        RealmList<ExerciseEntry> realParams = new RealmList<>();
        for (int i = 0; i < productParams.size(); i++) {
            double realParam = Double.parseDouble(productParams.get(i).getWeight()) * 100 /
                    weight;
            realParams.add(new ExerciseEntry(productParams.get(i).getId(), (realParam + "")));
        }

        double protein = 0.0;
        double fat = 0.0;
        double fastCarbohydrate = 0.0;
        double kCal = 0.0;

        // products and realParams are read at the same index, so each product's stored values are
        // scaled by its share; a product with 10 protein and a share of 75 adds 7.5.
        for (int i = 0; i < realParams.size(); i++) {

            protein += Double.parseDouble(products.get(i).getProtein()) *
                    Double.parseDouble((realParams.get(i).getWeight())) / 100;

            fat += Double.parseDouble(products.get(i).getFat()) *
                    Double.parseDouble(realParams.get(i).getWeight()) / 100;

            fastCarbohydrate += Double.parseDouble(products.get(i).getFastCarbohydrate()) *
                    Double.parseDouble(realParams.get(i).getWeight()) / 100;

            kCal += Double.parseDouble(products.get(i).getkCal()) *
                    Double.parseDouble(realParams.get(i).getWeight()) / 100;
        }

        // The stored params list is rebuilt from productParams with the entered weights, not the
        // shares, so reopening the dish in onCreate brings back the same weights.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            dish.setTitle(etTitle.getText().toString());
            dish.setProtein(FieldFormatter.format(protein));
            dish.setFat(FieldFormatter.format(fat));
            dish.setFastCarbohydrate(FieldFormatter.format(fastCarbohydrate));
            dish.setkCal(FieldFormatter.format(kCal));
            dish.setDish(true);
            dish.setWeight(dishWeight + "");
            dish.setParamsOfProducts(new RealmList<>());
            for (int i = 0; i < productParams.size(); i++) {
                dish.getParamsOfProducts().add(new ExerciseEntry(
                        productParams.get(i).getId(),
                        productParams.get(i).getWeight()
                ));
            }
            realm.commitTransaction();
            // A dish without an id is new: after the transaction it gets a timestamp id and goes
            // to RealmRepository.saveProduct, while a dish that has an id is only updated.
            if (dish.getId() == null) {
                dish.setId(InputValidator.generateTimestampId());
                RealmRepository.saveProduct(dish);
            }
            // The caller gets result code 201 only through this save path.
            setResult(201);
        }
        finish();
    }

    private void openSearch(View view) {
        Intent intentSearch = new Intent(this, SearchFoodActivity.class);
        startActivityForResult(intentSearch, 26);
    }

    private boolean onWeightTouch(View view, MotionEvent motionEvent) {
        // One watcher however often the field is touched.
        etWeight.removeTextChangedListener(weightWatcher);
        etWeight.addTextChangedListener(weightWatcher);
        // Returns false so the touch is not consumed and the field still handles it as usual.
        return false;
    }

    @Override
    void saveWeightedFood(Dialog dialog, String productId, String weight, int position) {
        // The new weight is also stored under the product id through the editor inherited from
        // WeightDialogActivity.
        editor.putString(productId, weight).commit();
        for (int i = 0; i < productParams.size(); i++) {
            if (productParams.get(i).getId().equals(productId)) {
                // The field total swaps the old weight for the new one. Example: a total of 300,
                // an old weight of 100 and a new one of 150 give 350. Only the first entry with
                // this id changes, and the dialog stays open if no entry matches.
                double weightAllProduct = FieldFormatter.parse(etWeight)
                        - Double.parseDouble(productParams.get(i).getWeight())
                        + Double.parseDouble(weight);
                etWeight.setText(weightAllProduct + "");
                productParams.get(i).setWeight(weight);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the result code are both ignored; a returned intent whose FOOD_ID
        // resolves to a product is enough.
        if (data != null) {
            String productId = data.getStringExtra(IntentKeys.FOOD_ID);
            Dish product = RealmRepository.getItemById(productId);
            if (product != null) {
                products.add(product);

                String weight = data.getStringExtra(IntentKeys.WEIGHT);
                productParams.add(new ExerciseEntry(product.getId(), weight));
                adapter.setItemsWithParams(products, productParams);
                adapter.notifyDataSetChanged();
                tilWeight.setVisibility(View.VISIBLE);

                // An empty field counts as 0, so the first product sets the total to its own
                // weight; a field of 200 plus 50 becomes 250.0.
                double fieldWeight = 0;
                if (!(etWeight.getText().toString().isEmpty())) {
                    fieldWeight = FieldFormatter.parse(etWeight);
                }
                etWeight.setText(fieldWeight + Double.parseDouble(weight) + "");
            }
        }
    }

    @Override
    public void onItemAction(int position, boolean isEdit) {
        // position indexes products and productParams alike: editing opens the weight dialog for
        // that pair.
        String productId = productParams.get(position).getId();
        if (isEdit) {
            showWeightDialog(this, products.get(position).getTitle(), productId,
                    productParams.get(position).getWeight(), position);
        } else {
            // The total weight loses the product's weight. Example: 300 - 100 = 200.
            etWeight.setText(FieldFormatter.parse(etWeight)
                    - Double.parseDouble(productParams.get(position).getWeight()) + "");
            // Removal takes the same index from both lists so the remaining entries stay paired.
            productParams.remove(position);
            products.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onValueChanged(String productId, float weight, int position, int proteinNorm) {

    }
}
