package com.bellanix.fitness.food.activity;

import android.text.Editable;
import android.text.TextWatcher;

import formatting.FieldFormatter;

/**
 * Copies the typed dish weight into the activity on every change; empty text is taken as 0.
 */
class DishWeightWatcher implements TextWatcher {
    final CreateOrUpdateDishActivity activity;

    DishWeightWatcher(final CreateOrUpdateDishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        double typedWeight = 0;
        if (!(charSequence.toString().isEmpty())) {
            // Text that is not yet a number, such as a lone point, counts as 0 like empty text.
            typedWeight = FieldFormatter.parse(activity.etWeight);
        }
        activity.dishWeight = typedWeight;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
