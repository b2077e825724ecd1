/*
 * Lists stored products, lets the user create, edit and delete them in a nutrient dialog, and in
 * food-intake mode returns a chosen product and weight to the host activity. onAttach requires the
 * host to implement SearchCallback, which is told to refresh its search after each save attempt.
 * onCreateView loads RealmRepository.getProducts into the products field that the adapter shares,
 * and positions reported through DragListener index that list. The weight dialog prefills the last
 * weight stored under the product id in the inherited preferences, and it stores the new weight
 * there before returning it. saveProduct writes the dialog's fields inside a Realm transaction,
 * stores a new product under a timestamp id, then reloads the list.
 */
package com.bellanix.fitness.food.fragment;

import android.app.Dialog;
import android.content.Context;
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
import listener.SearchCallback;

import app.ads.InputValidator;

import java.util.ArrayList;

import constants.IntentKeys;

public class ProductsFragment extends SharedPreferencesFragment implements DragListener {
    @BindView(R.id.rvProductItems) RecyclerView rvProductItems;
    /**
     * The host activity is set in onAttach, so it is available before any save click can reach
     * SaveClickListener.
     */
    private SearchCallback listener;
    private AlertDialog dialog;
    /**
     * The input fields are rebound on every showProductDialog or showWeightDialog call, and
     * saveProduct and onWeightConfirm read whichever dialog was shown last.
     */
    private EditText titleInput;
    private EditText proteinInput;
    private EditText fatInput;
    private EditText fastCarbohydrateInput;
    private EditText weightInput;
    private TextView kcalView;
    private TextInputLayout weightLayout, titleLayout;
    private RecyclerViewAdapter adapter;
    /**
     * Adapter positions index this list, so each reload or filter replaces it together with the
     * adapter's items.
     */
    private ArrayList<Dish> products = new ArrayList<>();
    private AlertDialog.Builder dialogBuilder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast during attach if the host cannot receive search refreshes, instead of failing
        // later on the first save.
        if (context instanceof SearchCallback) {
            listener = (SearchCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_products, container, false);
        ButterKnife.bind(this, view);
        Realm realm = Realm.getDefaultInstance();
        if (realm != null) {
            realm.close();
        }
        adapter = new RecyclerViewAdapter(this, true, null, true,
                getContext());

        products = RealmRepository.getProducts();
        adapter.setItems(products);
        rvProductItems.setAdapter(adapter);
        rvProductItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProductItems.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onValueChanged(String id, float value, int position, int extra) {
    }

    @Override
    public void onItemClick(int i) {
        // Clicks only start the weight flow in food-intake mode; otherwise they are ignored.
        if (AllProductsActivity.isFoodIntake) {
            Dish dish = products.get(i);
            showWeightDialog(dish.getTitle(), dish.getId());
        } else {
            return;
        }
    }


    @Override
    public void onItemAction(int i, boolean isEdit) {
        // isEdit true edits the product in a dialog; isEdit false marks it deleted and drops it from the
        // list.
        if (isEdit) {
            showProductDialog(products.get(i));
            return;
        }
        // Marks the product deleted in storage, then removes it locally so the remaining positions
        // line up with the adapter.
        RealmRepository.markProductDeletedById(products.get(i).getId());
        products.remove(i);
        adapter.notifyDataSetChanged();
    }


    /**
     * Opens the dialog with no preset title: a null product means create, and a non-null product
     * means edit.
     */
    public void showProductDialog(Dish product) {
        showProductDialog(product, null);
    }

    private void showWeightDialog(String title, String id) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.food_weight_dialog, null);
        dialogBuilder.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.tvTitleParam))
                .setText(getString(R.string.title) + ":");
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(title);
        weightInput = dialogView.findViewById(R.id.etWeight);
        weightLayout = dialogView.findViewById(R.id.tilWeight);
        dialogBuilder.setPositiveButton(getString(android.R.string.ok),
                (dialog, which) -> onWeightDialogOk(dialog, which));

        dialogBuilder.setNegativeButton(getString(android.R.string.no),
                (dialog, which) -> onWeightDialogCancel(dialog, which));
        // Looks up the last weight confirmed for this product id, falling back to an empty field
        // the first time.
        String weight = preferences.getString(id, "");
        weightInput.requestFocus();
        weightInput.setText(weight);
        // Puts the cursor after the prefilled weight so the user can change it straight away.
        weightInput.setSelection(weightInput.getText().length());
        dialog = dialogBuilder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        // The listener is attached after show, when getButton can return the button. Replacing it
        // stops the automatic dismiss, so an empty weight keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(view -> onWeightConfirm(id, view));
    }

    private static void onWeightDialogOk(DialogInterface dialog, int which) {
    }

    private void onWeightDialogCancel(DialogInterface dialog, int which) {
        // Cancelling hides the host window's soft keyboard that the dialog asked for.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void onWeightConfirm(String id, View view) {
        if (!InputValidator.validateNotEmpty(weightInput, weightLayout,
                getActivity(), getString(R.string.weight))) {
            return;
        }
        // commit writes the preference synchronously, so the weight is stored before the activity
        // finishes; the next dialog for this id prefills it.
        preferencesEditor.putString(id, weightInput.getText().toString()).commit();
        // The result carries the product id as food_code and the weight text as food_weight;
        // entering 150 returns "150", not a number.
        Intent intent = new Intent();
        intent.putExtra("food_code", id);
        intent.putExtra("food_weight", weightInput.getText().toString());
        getActivity().setResult(IntentKeys.RESULT_CODE, intent);
        // The dialog is dismissed before finish so it is not left attached to a closing window.
        dialog.dismiss();
        getActivity().finish();
    }

    public void filterProducts(String filterText) {
        // Keeps the field pointed at the list that FieldFormatter returns, so item positions after
        // filtering read that list.
        this.products = FieldFormatter.filterList(filterText, products, adapter);
    }

    /**
     * Builds the create/edit dialog. With a product, its stored values fill the fields; without
     * one, productTitle, when not null, prefills only the name.
     */
    public void showProductDialog(Dish product, String productTitle) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_daily_supply, null);
        dialogBuilder.setView(view);
        // The shared daily-supply layout includes a water field that products do not use, so it is
        // hidden.
        view.findViewById(R.id.tilWater).setVisibility(View.GONE);
        titleLayout = view.findViewById(R.id.tilTitle);
        titleLayout.setHint(getString(R.string.product_name));

        titleInput = view.findViewById(R.id.etTitle);
        proteinInput = view.findViewById(R.id.etProtein);
        fatInput = view.findViewById(R.id.etFat);
        fastCarbohydrateInput = view.findViewById(R.id.etFastCarbohydrate);
        kcalView = view.findViewById(R.id.tvKCal);
        dialogBuilder.setTitle(getString(R.string.creating_proct));
        // A new product starts with "0.0" kcal until the nutrient watchers recompute it.
        kcalView.setText("0.0");
        if (product != null) {
            titleInput.setText(product.getTitle());
            titleInput.setSelection(titleInput.getText().length());
            proteinInput.setText(product.getProtein());
            fatInput.setText(product.getFat());
            fastCarbohydrateInput.setText(product.getFastCarbohydrate());
            kcalView.setText(product.getkCal());
            // The title is switched to the editing text only when an existing product is passed
            // in.
            dialogBuilder.setTitle(getString(R.string.editing_of_product));
        } else {
            if (productTitle != null) {
                titleInput.setText(productTitle);
            }
        }
        dialogBuilder.setPositiveButton(getString(android.R.string.ok),
                (dialog, which) -> onProductDialogOk(dialog, which));
        dialogBuilder.setNegativeButton(getString(android.R.string.no),
                (dialog, which) -> onProductDialogCancel(dialog, which));
        dialog = dialogBuilder.create();
        dialog.show();
        // SaveClickListener replaces the button's handler, so the dialog closes only when
        // saveProduct calls dismiss after a valid save.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new SaveClickListener(dialog, product));
        // The same watcher setup is added to each of the three nutrient fields, so editing any one
        // of them recomputes the kcal text from all three.
        FieldFormatter.addKcalWatcher(proteinInput, proteinInput, fatInput,
                fastCarbohydrateInput, kcalView);
        FieldFormatter.addKcalWatcher(fatInput, proteinInput, fatInput,
                fastCarbohydrateInput, kcalView);
        FieldFormatter.addKcalWatcher(fastCarbohydrateInput, proteinInput, fatInput,
                fastCarbohydrateInput, kcalView);

    }



    /**
     * Holds the dialog and the product it was opened for, so a save writes back to that product or
     * creates a new one when it is null.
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
            // refreshSearch is called even when validation failed and nothing was saved.
            saveProduct(dialog, product);
            listener.refreshSearch();

        }
    }

    private void saveProduct(Dialog dialog, Dish product) {
        // A blank name stops the save and keeps the dialog open; the other fields may be left
        // empty.
        if (!InputValidator.validateNotEmpty(titleInput, titleLayout, getActivity(), getString(R.string.product_name))) {
            return;
        }
        Dish storedProduct = null;
        // A null product means create: the new Dish has no id yet, which the check after the
        // transaction relies on.
        if (product == null) {
            storedProduct = new Dish();
        } else {
            // An edit reloads the stored product by id and changes that object, not the copy held
            // in the list.
            storedProduct = RealmRepository.getProductById(product.getId());
        }
        // Setters run inside a write transaction, as Realm requires for changing a managed object;
        // try-with-resources closes the instance afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            storedProduct.setTitle(titleInput.getText().toString());
            // Blank nutrient fields are stored as "0.0"; leaving protein empty and typing 3 for
            // fat stores protein "0.0" and fat "3".
            storedProduct.setProtein(proteinInput.getText().toString().isEmpty() ? "0.0" : proteinInput.getText().toString());
            storedProduct.setFat(fatInput.getText().toString().isEmpty() ? "0.0" : fatInput.getText().toString());
            storedProduct.setFastCarbohydrate(fastCarbohydrateInput.getText().toString().isEmpty() ? "0.0" : fastCarbohydrateInput.getText().toString());
            // The kcal text shown in the dialog is stored as it is, with an empty text stored as
            // "0.0".
            storedProduct.setkCal(!kcalView.getText().toString().isEmpty() ? kcalView.getText().toString() : "0.0");
            realm.commitTransaction();
        }
        // Only a new product lacks an id. It gets a timestamp id and is then saved through the
        // repository; an edited product keeps its id.
        if (storedProduct.getId() == null) {
            storedProduct.setId(InputValidator.generateTimestampId());
            RealmRepository.saveProduct(storedProduct);
            products.add(storedProduct);
        }
        // Reloads from storage so the adapter shows the saved state, including the new id or the
        // edited values.
        products = RealmRepository.getProducts();
        adapter.setItems(products);
        adapter.notifyDataSetChanged();
        // Hides the keyboard before dismissing, so it does not stay over the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.dismiss();
    }

    /**
     * The builder's OK and cancel listeners do nothing; saving runs through SaveClickListener, and
     * cancel just lets the dialog close.
     */
    private static void onProductDialogOk(DialogInterface dialog, int which) {
    }

    private static void onProductDialogCancel(DialogInterface dialog, int which) {
    }
}
