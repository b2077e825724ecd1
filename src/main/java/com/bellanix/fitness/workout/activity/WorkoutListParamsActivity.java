/*
 * Shows a scrollable list of numeric values for one kind of parameter, marks the caller's current
 * value as checked, and returns the value the user taps. onCreate reads the "values_type" and
 * "current_value" extras, builds a ValueItem list for the matching kind, and hands it to
 * ParamsAdapter with this activity as the listener. It then scrolls the list near the checked row.
 * A row tap reaches onValueChanged, which puts the row text into the launching intent as
 * "param_value" and finishes with result code 24.
 */
package com.bellanix.fitness.workout.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.adapter.ParamsAdapter;
import com.bellanix.fitness.workout.model.ValueItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

import listener.NoteChangeListener;
import base.BaseActivity;

public class WorkoutListParamsActivity extends BaseActivity implements NoteChangeListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Selects which value range is generated: only "4000", "4001" and "4003" produce rows, and any
     * other value leaves the list empty.
     */
    String valuesType;

    /**
     * The caller's value after parsing, compared exactly against each generated value to pick the
     * checked row.
     */
    double currentValue;

    @Override
    public void onValueChanged(String text, String goal, boolean isTypeEdited) {
        Intent result = getIntent();
        result.putExtra("param_value", text);
        setResult(24, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_list_params);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getToolbarTitle().setText(R.string.choosing_value);
        valuesType = getIntent().getStringExtra("values_type");
        // Commas become dots and all whitespace is removed, so "2,5" parses as 2.5 and "1 000" as
        // 1000. The extra must be present and must be numeric after this cleanup, or onCreate
        // throws.
        currentValue = Double.parseDouble(
                getIntent().getStringExtra("current_value")
                        .replaceAll(",", ".")
                        .replaceAll(" ", "")
                        .replaceAll("\\s+", ""));

        ArrayList<ValueItem> items = new ArrayList<>();

        // Stays 0 when no generated value equals currentValue; in that case nothing is checked and
        // the scroll aims near the top.
        int currentItemPosition = 0;
        String number;
        ArrayList weightValues = new ArrayList();
        ArrayList countValues = new ArrayList();

        // With no forced separator and no grouping, 2.0 prints as "2" and 1000 prints as "1000"
        // rather than "1,000".
        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);
        df.setGroupingUsed(false);

        switch (valuesType) {
            case "4000":
                // Steps of 0.5 up to 99.5 give 199 values, and steps of 2.5 from 100 to 250 give
                // 61 more, 260 in all. Both steps are exact in binary, so the sums land on exact
                // values and the equality test below can match.
                for (double i = 0.5; i < 100; i = i + 0.5) {
                    weightValues.add(i);
                }
                for (double i = 100; i <= 250; i = i + 2.5) {
                    weightValues.add(i);
                }
                for (int i = 0; i < weightValues.size(); i++) {
                    number = df.format(weightValues.get(i));
                    // The default-locale formatter may print "2,5"; this turns it into "2.5", so
                    // the returned text always uses a dot.
                    number = number.replaceAll(",", ".");
                    items.add(new ValueItem(number, false));
                    // The values are distinct, so at most one row is checked. For example, a
                    // current value of 7.5 matches index 14, because (7.5 - 0.5) / 0.5 = 14.
                    if (currentValue == Double.parseDouble(String.valueOf(weightValues.get(i)))) {
                        currentItemPosition = i;
                        items.get(currentItemPosition).setChecked(true);
                    }
                }
                break;
            case "4001":
                // Whole counts from 1 to 30, so each index is the count minus one; a current value
                // of 12 checks index 11.
                for (int i = 1; i <= 30; i++) {
                    countValues.add(i);
                }
                for (int i = 0; i < countValues.size(); i++) {
                    number = df.format(countValues.get(i));
                    items.add(new ValueItem(number, false));
                    if (currentValue == Double.parseDouble(String.valueOf(countValues.get(i)))) {
                        currentItemPosition = i;
                        items.get(currentItemPosition).setChecked(true);
                    }
                }
                break;
            case "4003":
                int step = 50;
                ArrayList<Integer> amountValues = new ArrayList<>();
                // Runs from 100 to 10000 in steps of 50, giving 199 values; a current value of
                // 1500 checks index (1500 - 100) / 50 = 28.
                for (int i = 100; i <= 10000; i += step) {
                    amountValues.add(i);
                }
                for (int i = 0; i < amountValues.size(); i++) {
                    number = df.format(amountValues.get(i));
                    items.add(new ValueItem(number, false));
                    if (currentValue == Double.parseDouble(String.valueOf(amountValues.get(i)))) {
                        currentItemPosition = i;
                        items.get(currentItemPosition).setChecked(true);
                    }
                }
                break;
            default:
                break;
        }

        // The activity serves both as the tap listener and as the Context the adapter uses to
        // resolve text colours.
        ParamsAdapter adapter = new ParamsAdapter(items, this, this);
        // This manager lays out the rows. The second manager created below is only used to read
        // the vertical orientation for the divider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The scroll target is the row after the checked one, placed half the screen height below
        // the list's top. With a 1920 px screen, that row starts 960 px down.
        int height = size.y;
        // keep the checked value around the middle of the screen
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(currentItemPosition + 1, height / 2);
    }

}
