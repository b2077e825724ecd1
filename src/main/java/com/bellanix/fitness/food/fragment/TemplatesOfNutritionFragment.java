/*
 * Lists the items returned by RealmRepository.getProducts, lets the user edit or delete them in a
 * nutrient dialog, and in food-intake mode returns a picked item with a weight to the host
 * activity. onCreateView fills the items field, which the adapter shares; positions from the
 * DragListener callbacks index that list. showProductDialog and saveProduct handle editing,
 * writing the fields inside a Realm transaction and reloading the list. showWeightDialog prefills
 * the weight last stored under the item id in the inherited preferences, and onWeightConfirm
 * stores the new weight, sets the result and finishes the activity.
 */
package com.bellanix.fitness.food.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.food.activity.AllProductsActivity;
import com.bellanix.fitness.food.adapter.RecyclerViewAdapter;
import com.bellanix.fitness.food.model.Dish;
import com.bellanix.fitness.workout.fragment.SharedPreferencesFragment;

import io.realm.Realm;

import app.db.RealmRepository;

import formatting.FieldFormatter;

import listener.DragListener;

import app.ads.InputValidator;

import java.util.ArrayList;

import constants.IntentKeys;

public class TemplatesOfNutritionFragment extends SharedPreferencesFragment implements DragListener {
    private AlertDialog dialog;
    private EditText titleInput;
    private EditText proteinInput;
    private EditText fatInput;
    private EditText fastCarbohydrateInput;
    private EditText weightInput;
    private TextView kcalView;
    private TextInputLayout weightLayout, titleLayout;
    private RecyclerViewAdapter adapter;
    private ArrayList<Dish> items = new ArrayList<>();
    private AlertDialog.Builder dialogBuilder;

    @BindView(R.id.rvProductItems) RecyclerView rvProductItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the products tab layout, which holds the rvProductItems list that the binding looks
        // up.
        View view = inflater.inflate(R.layout.tab_fragment_products, container, false);
        ButterKnife.bind(this, view);
        adapter = new RecyclerViewAdapter(this, true, null, true,
                getContext());

        items = RealmRepository.getProducts();
        adapter.setItems(items);
        rvProductItems.setAdapter(adapter);
        rvProductItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProductItems.setHasFixedSize(true);
        return view;
    }


    @Override
    public void onItemClick(int i) {
        // Outside food-intake mode a click does nothing.
        if (AllProductsActivity.isFoodIntake) {
            Dish dish = items.get(i);
            showWeightDialog(dish.getTitle(), dish.getId());
        } else {
            return;
        }
    }


    @Override
    public void onItemAction(int i, boolean isEdit) {
        // isEdit true edits; isEdit false marks the item deleted and drops it locally.
        if (isEdit) {
            showProductDialog(items.get(i));
        } else {
            // Flags the item deleted in storage, then drops it locally so positions stay aligned
            // with the adapter.
            RealmRepository.markProductDeletedById(items.get(i).getId());
            items.remove(i);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null product opens an empty creation dialog; a non-null one prefills its stored values and
     * uses the editing title.
     */
    public void showProductDialog(Dish product) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_daily_supply, null);
        dialogBuilder.setView(view);
        // The water field of the shared daily-supply layout is hidden because it does not apply
        // here.
        view.findViewById(R.id.tilWater).setVisibility(View.GONE);
        titleLayout = view.findViewById(R.id.tilTitle);
        titleLayout.setHint(getString(R.string.product_name));
        titleInput = view.findViewById(R.id.etTitle);
        proteinInput = view.findViewById(R.id.etProtein);
        fatInput = view.findViewById(R.id.etFat);
        fastCarbohydrateInput = view.findViewById(R.id.etFastCarbohydrate);
        kcalView = view.findViewById(R.id.tvKCal);
        dialogBuilder.setTitle(getString(R.string.creating_proct));
        // Starts the kcal text at "0.0" for a new item; the watchers update it as nutrients are
        // typed.
        kcalView.setText("0.0");
        if (product != null) {
            titleInput.setText(product.getTitle());
            titleInput.setSelection(titleInput.getText().length());
            proteinInput.setText(product.getProtein());
            fatInput.setText(product.getFat());
            fastCarbohydrateInput.setText(product.getFastCarbohydrate());
            kcalView.setText(product.getkCal());
            dialogBuilder.setTitle(getString(R.string.editing_of_product));
        }
        dialogBuilder.setPositiveButton(getString(android.R.string.ok),
                (dialog, which) -> onProductDialogOk(dialog, which));
        dialogBuilder.setNegativeButton(getString(android.R.string.no),
                (dialog, which) -> onProductDialogCancel(dialog, which));
        dialog = dialogBuilder.create();
        dialog.show();
        // Attached after show so the button exists; the replacement listener keeps the dialog open
        // unless saveProduct dismisses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new SaveClickListener(dialog, product));
        // Each nutrient field gets a watcher that reads all three fields, so a change in any one
        // of them updates kcalView.
        FieldFormatter.addKcalWatcher(proteinInput, proteinInput, fatInput,
                fastCarbohydrateInput, kcalView);
        FieldFormatter.addKcalWatcher(fatInput, proteinInput, fatInput,
                fastCarbohydrateInput, kcalView);
        FieldFormatter.addKcalWatcher(fastCarbohydrateInput, proteinInput, fatInput,
                fastCarbohydrateInput, kcalView);
    }

    /**
     * Carries the dialog and the product being edited to saveProduct. Unlike the products screen,
     * it does not refresh any search after saving.
     */
    private class SaveClickListener implements View.OnClickListener {
        private final Dialog dialog;
        Dish product;

        SaveClickListener(Dialog dialog, Dish product) {
            this.dialog = dialog;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            saveProduct(dialog, product);
        }
    }

    void saveProduct(Dialog dialog, Dish product) {
        // Only the name is required; an empty name returns and leaves the dialog open.
        if (!InputValidator.validateNotEmpty(titleInput, titleLayout, getActivity(), getString(R.string.product_name))) {
            return;
        }
        Dish storedProduct = null;
        if (product == null) {
            storedProduct = new Dish();
        } else {
            // Editing loads the stored object by id, so the transaction below changes what storage
            // holds.
            storedProduct = RealmRepository.getProductById(product.getId());
        }
        // The setters are wrapped in a write transaction, as Realm requires for managed objects,
        // and the instance is closed when the block exits.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            storedProduct.setTitle(titleInput.getText().toString());
            // Any blank nutrient is stored as "0.0"; a fat of 5 with no protein or carbohydrate
            // gives "0.0", "5" and "0.0".
            storedProduct.setProtein(proteinInput.getText().toString().isEmpty() ? "0.0" : proteinInput.getText().toString());
            storedProduct.setFat(fatInput.getText().toString().isEmpty() ? "0.0" : fatInput.getText().toString());
            storedProduct.setFastCarbohydrate(fastCarbohydrateInput.getText().toString().isEmpty() ? "0.0" : fastCarbohydrateInput.getText().toString());
            storedProduct.setkCal(!kcalView.getText().toString().isEmpty() ? kcalView.getText().toString() : "0.0");
            realm.commitTransaction();
        }
        // A missing id marks a new item: it receives a timestamp id and is saved through the
        // repository.
        if (storedProduct.getId() == null) {
            storedProduct.setId(InputValidator.generateTimestampId());
            RealmRepository.saveProduct(storedProduct);
            items.add(storedProduct);
        }
        // Rereads the stored list so the adapter reflects the save, then hides the keyboard and
        // closes the dialog.
        items = RealmRepository.getProducts();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.dismiss();
    }

    private static void onProductDialogOk(DialogInterface dialog, int which) {
    }

    private static void onProductDialogCancel(DialogInterface dialog, int which) {
    }

    void showWeightDialog(String title, String id) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.food_weight_dialog, null);
        dialogBuilder.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.tvTitleParam))
                .setText(getString(R.string.title) + ":");
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(title);
        weightInput = dialogView.findViewById(R.id.etWeight);
        weightLayout = dialogView.findViewById(R.id.tilWeight);
        DialogInterface.OnClickListener okListener = (dialog, which) -> onWeightDialogOk(dialog, which);
        dialogBuilder.setPositiveButton(getString(android.R.string.ok), okListener);
        DialogInterface.OnClickListener cancelListener = (dialog, which) -> onWeightDialogCancel(dialog, which);
        dialogBuilder.setNegativeButton(getString(android.R.string.no), cancelListener);
        // Prefills the weight last confirmed for this id, or an empty field when none is stored.
        String weight = preferences.getString(id, "");
        weightInput.requestFocus();
        weightInput.setText(weight);
        weightInput.setSelection(weightInput.getText().length());
        dialog = dialogBuilder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        // Bound after show, when the button exists; the replacement listener stops the automatic
        // dismiss, so a blank weight keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(view -> onWeightConfirm(id, view));
    }

    private static void onWeightDialogOk(DialogInterface dialog, int which) {

    }

    private void onWeightDialogCancel(DialogInterface dialog, int which) {
        // Hides the host window's keyboard when the weight dialog is cancelled.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void onWeightConfirm(String id, View view) {
        if (!InputValidator.validateNotEmpty(weightInput, weightLayout,
                getActivity(), getString(R.string.weight))) {
            return;
        }
        // Stores the weight synchronously under the item id so the next dialog for it starts with
        // this value.
        preferencesEditor.putString(id, weightInput.getText().toString()).commit();
        Intent intent = new Intent();
        // The host receives the id as food_code and the weight as text in food_weight; entering 80
        // sends "80".
        intent.putExtra("food_code", id);
        intent.putExtra("food_weight", weightInput.getText().toString());
        getActivity().setResult(IntentKeys.RESULT_CODE, intent);
        dialog.dismiss();
        getActivity().finish();
    }

    public void filterProducts(String filterText) {
        // The field takes the filtered list so that positions reported afterwards match it.
        this.items = FieldFormatter.filterList(filterText, items, adapter);
    }


    @Override
    public void onValueChanged(String id, float value, int position, int extra) {

    }
}
