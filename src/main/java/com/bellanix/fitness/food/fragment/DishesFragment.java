/*
 * Shows the stored dishes in a list and lets the user pick, edit or delete one. onCreateView loads
 * the dishes from RealmRepository into the dishes field and gives that same list to a
 * RecyclerViewAdapter, which reports clicks and actions back through the DragListener methods by
 * position. When AllProductsActivity.isFoodIntake is set, a click opens a weight dialog, and a
 * confirmed weight is returned to the host activity as its result before the activity finishes.
 * Editing goes to CreateOrUpdateDishActivity, and onActivityResult reloads the list when that
 * activity returns.
 */
package com.bellanix.fitness.food.fragment;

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
import com.bellanix.fitness.food.activity.CreateOrUpdateDishActivity;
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

public class DishesFragment extends SharedPreferencesFragment implements DragListener {
    /**
     * Positions reported by the adapter index into this list, so it must be replaced whenever the
     * adapter is given new items.
     */
    ArrayList<Dish> dishes = new ArrayList<>();
    /**
     * The dialog fields are reassigned each time showWeightDialog runs, so confirmWeight reads the
     * inputs of the most recent dialog.
     */
    EditText weightInput;
    TextInputLayout weightLayout;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    RecyclerViewAdapter adapter;

    @BindView(R.id.rvProductItems) RecyclerView rvProductItems;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_dishes, container, false);
        ButterKnife.bind(this, view);
        Realm realm = Realm.getDefaultInstance();
        if (realm != null) {
            realm.close();
        }
        // getActivity() is the context passed to the adapter here, while the product fragments pass getContext().
        adapter = new RecyclerViewAdapter(this, true, null, true,
                getActivity());

        dishes = RealmRepository.getDishes();
        adapter.setItems(dishes);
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
        // Clicks do nothing unless the static food-intake flag is set, so browsing the list never
        // finishes the activity.
        if (AllProductsActivity.isFoodIntake) {
            Dish dish = dishes.get(i);
            showWeightDialog(dish.getTitle(), dish.getId());
        } else {
            return;
        }
    }

    @Override
    public void onItemAction(int i, boolean isEdit) {
        // isEdit true means edit: the dish opens in the editor with request code 203; isEdit false means
        // delete.
        if (isEdit) {
            Intent intent = new Intent(getContext(), CreateOrUpdateDishActivity.class);
            intent.putExtra("dish_id", dishes.get(i).getId());
            intent.putExtra("dish_title", getString(R.string.editing));
            startActivityForResult(intent, 203);
            return;
        }
        // The dish is flagged as deleted in storage, then removed from the local list so that
        // later positions match the adapter again.
        RealmRepository.markProductDeletedById(dishes.get(i).getId());
        dishes.remove(i);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for every result, whatever the request or result code, so changes
        // made in the editor appear; setItems hands the new list to the adapter.
        dishes = new ArrayList<>();
        dishes = RealmRepository.getDishes();
        adapter.setItems(dishes);

        adapter.notifyDataSetChanged();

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
        // The builder's OK listener does nothing; the real handler is attached to the button after
        // the dialog is shown.
        DialogInterface.OnClickListener okListener = (dialog, which) -> onWeightDialogOk(dialog, which);
        dialogBuilder.setPositiveButton(getString(android.R.string.ok), okListener);
        DialogInterface.OnClickListener cancelListener = (dialog, which) -> onWeightDialogCancel(dialog, which);
        dialogBuilder.setNegativeButton(getString(android.R.string.no), cancelListener);
        weightInput.requestFocus();
        dialog = dialogBuilder.create();
        // Asks for the soft keyboard as the dialog opens, because the weight field already has
        // focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        // getButton returns a button only after show. Replacing its click listener stops the
        // automatic dismiss, so the dialog stays open when confirmWeight returns early.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(view -> confirmWeight(id, view));

    }

    private static void onWeightDialogOk(DialogInterface dialog, int which) {

    }

    private void onWeightDialogCancel(DialogInterface dialog, int which) {
        // Hides the keyboard in the host activity's window when the dialog is cancelled.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void confirmWeight(String id, View view) {
        // An empty weight stops here and leaves the dialog open.
        if (!InputValidator.validateNotEmpty(weightInput, weightLayout,
                getActivity(), getActivity().getString(R.string.weight))) {
            return;
        }
        // Returns the dish id as food_code and the typed weight, unparsed, as food_weight; typing
        // 250 returns the string "250".
        Intent intent = new Intent();
        intent.putExtra("food_code", id);
        intent.putExtra("food_weight", weightInput.getText().toString());
        getActivity().setResult(IntentKeys.RESULT_CODE, intent);
        getActivity().finish();
    }

    /**
     * The field takes the list that FieldFormatter returns, so later clicks and actions index the
     * same list that passed through the filter.
     */
    public void filterDishes(String filterText) {
        this.dishes = FieldFormatter.filterList(filterText, dishes, adapter);
    }


}
