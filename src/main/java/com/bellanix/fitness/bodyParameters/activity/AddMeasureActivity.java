/*
 * Edits one group of body measurements: a date, a required weight and further measured values,
 * each held as an ExerciseEntry keyed by a parameter id. onCreate binds the views, opens a Realm
 * and builds the list through setupRecycler. If the intent carries bodyParam, it also loads the
 * stored group, whose entry list then becomes weightItems. Typed values arrive through
 * onValueChanged and are written into weightItems at once. The OK button rebuilds the group's
 * entries, drops blank ones, saves a new group, sets result 201 and leaves through onBackPressed,
 * which may show an interstitial ad first. The floating button and item edits open a dialog, and
 * saveParameter turns its confirmation into a new or updated parameter before the list is rebuilt.
 */
package com.bellanix.fitness.bodyParameters.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.bellanix.fitness.R;
import com.bellanix.fitness.adapter.DraggableSwipeableAdapter;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;

import app.seed.BodyParamsSeeder;
import app.workout.WorkoutListAdapter;

import io.realm.Realm;
import io.realm.RealmList;

import app.db.RealmRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import entries.ExerciseEntry;

import listener.DialogCallback;
import listener.ExerciseListener;
import listener.ExpandListener;
import listener.NoteChangeListener;

import base.BaseActivity;

import app.ads.DialogUtils;
import app.ads.DeviceUtils;
import app.ads.InputValidator;
import app.ads.ParameterLabels;
import app.ads.PreferenceKeys;

import model.Exercise;
import model.MeasureValue;
import model.Workout;

public class AddMeasureActivity extends BaseActivity
        implements View.OnClickListener, NoteChangeListener,
        DialogCallback, ExpandListener, ExerciseListener {
    /**
     * Read again from measureStore before each lookup, so it matches the store that setupRecycler
     * last built.
     */
    ArrayList<Exercise> measureItems;
    /**
     * Starts as an empty list for a new group; in edit mode it is the list returned by the stored
     * group, and changes to it are made inside Realm transactions.
     */
    RealmList<ExerciseEntry> weightItems;
    /**
     * Null means the dialog creates a new parameter; onItemAction sets it to the edited one and
     * the floating button clears it.
     */
    Exercise editingParam = null;
    /**
     * Holds the picked date; it seeds the date picker and is formatted into etDate.
     */
    Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvParams)
    RecyclerViewEmptySupport rvParams;
    @BindView(R.id.fabAddParam)
    FloatingActionButton fabAddParam;
    @BindView(R.id.btnOK)
    ImageView btnOK;
    @BindView(R.id.etDate)
    EditText etDate;
    @BindView(R.id.tilTitle)
    TextInputLayout tilTitle;
    @BindView(R.id.etTitleWeight)
    EditText etTitleWeight;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    /**
     * Opened in onCreate and closed in onDestroy; methods that write open their own short-lived
     * instances.
     */
    Realm realm;
    /**
     * Null for a new group until OK is pressed; setupRecycler passes it to loadWorkout, so the
     * list reflects the loaded group.
     */
    Workout measureGroup;
    /**
     * Rebuilt on every setupRecycler call; scrollToSelected and onItemAction read the current one.
     */
    WorkoutListAdapter measureStore;
    private RecyclerView.Adapter recyclerAdapter;
    /**
     * Its close callback finishes the activity, so a back press that shows the ad still leaves the
     * screen.
     */
    private InterstitialAd adHelper;
    // The list helpers of the last setupRecycler, released by the next one.
    private RecyclerViewTouchActionGuardManager lastTouchActionGuardManager;
    private RecyclerViewDragDropManager lastDragDropManager;
    private RecyclerViewSwipeManager lastSwipeManager;

    /**
     * DatePicker gives the month zero-based, the same as Calendar.MONTH, so it is stored without
     * adjustment.
     */
    private void onDatePicked(DatePicker view, int year, int month,
                              int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showDate(calendar);
    }

    private void showDate(Calendar calendar) {
        // Locale.US keeps the day.month.year digits in ASCII whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        etDate.setText(simpleDateFormat.format(calendar.getTime()));
    }

    @Override
    public void onUndoRemove() {
        scrollToSelected();
    }

    private void scrollToSelected() {
        int index = measureStore.restoreRemoved();
        if (index >= 0) {
            recyclerAdapter.notifyItemInserted(index);
            rvParams.scrollToPosition(index);
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, View view, boolean isTitleNull) {
        saveParameter(dialog, view, editingParam, this);
        setupRecycler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parameter);

        ButterKnife.bind(this);
        // The toolbar title comes from the caller, which sends either the adding or the editing
        // text.
        setupToolbar(toolbar, getIntent().getStringExtra("title"));
        realm = Realm.getDefaultInstance();
        weightItems = new RealmList<>();

        fabAddParam.setOnClickListener(this);

        // setupRecycler must run before the next line, because it creates the measureStore that
        // getWorkouts reads.
        setupRecycler();
        measureItems = measureStore.getWorkouts();

        btnOK.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener(this);

        calendar = Calendar.getInstance();
        showDate(calendar);
        dateSetListener = this::onDatePicked;
        etDate.setOnClickListener(this);

        // The weight field hint joins the weight label and the unit label for key "3000".
        tilTitle.setHint(getString(R.string.weight) + ", " +
                ParameterLabels.getUnitLabel("3000", this));

        final String measureId = getIntent().getStringExtra("bodyParam");
        // In edit mode, weightItems is the stored group's params, and the "3000" weight entry, if
        // there is one, fills the weight field.
        if (measureId != null) {
            measureGroup = RealmRepository.getMealById(measureId);
            weightItems = measureGroup.getExerciseEntries();
            for (int i = 0; i < measureGroup.getExerciseEntries().size(); i++) {
                if (measureGroup.getExerciseEntries().get(i).getId().equals("3000")) {
                    etTitleWeight.setText(measureGroup.getExerciseEntries().get(i).getWeight());
                    weightItems = measureGroup.getExerciseEntries();
                    break;
                }
            }
            // Only the text field takes the stored date; calendar stays at today, so the picker
            // opens on today.
            etDate.setText(measureGroup.getDate());
        }

        adHelper = new InterstitialAd(this);
        adHelper.setAdUnitId(PreferenceKeys.getAdUnitId(PreferenceKeys.interstitialAdType));
        // Only users without the pro purchase load an ad; with none loaded, isLoaded stays false
        // and back navigation goes ahead normally.
        if (!PreferenceKeys.isProPurchased(preferences)) {
            adHelper.loadAd(new AdRequest.Builder().build());
        }
        adHelper.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only when the preference counter allows it and an ad has finished
        // loading; otherwise the default back handling runs.
        if (PreferenceKeys.shouldShowAd(preferences, PreferenceKeys.bodyParamKey,
                PreferenceKeys.bodyParamCount) &&
                adHelper.isLoaded()) {
            adHelper.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemAction(long id, boolean isDelete) {
        if (!isDelete) {
            // Edit mode shows the parameter field of the shared group dialog and fills both fields
            // from the matching parameter.
            AlertDialog paramDialog = DialogUtils.showGroupDialog(this, this,
                    getString(R.string.editing_measure_parameter), getString(R.string.save), null, getString(R.string.title));

            paramDialog.findViewById(R.id.tilParam).setVisibility(View.VISIBLE);
            EditText etParam = paramDialog.findViewById(R.id.etParam);
            EditText etGroupTitle = paramDialog.findViewById(R.id.etGroupTitle);
            measureItems = measureStore.getWorkouts();
            for (int i = 0; i < measureItems.size(); i++) {
                // Ids are parsed with Long.parseLong, so each must be numeric; if several match,
                // the last one wins.
                if (Long.parseLong(measureItems.get(i).getId()) == id) {
                    editingParam = measureItems.get(i);
                }
            }
            etGroupTitle.setText(editingParam.getTitle());
            etParam.setText(editingParam.getMeasureName());
            etParam.setSelection(etParam.getText().length()); // move cursor at the end of string
        } else {
            // Deletion marks the measure unit as deleted by id, without changing the adapter here.
            RealmRepository.markMeasureUnitDeletedById("" + id);
        }
    }

    public void onParamRemoved(int value, boolean withLoad) {
        // The undo snackbar is anchored to rlMain, with this activity as the listener that
        // receives onUndoRemove.
        showUndoSnackbar(this, rlMain);
    }

    /**
     * Called from onCreate, onResume and after each dialog confirmation; each call builds a new
     * store, adapter and set of helpers.
     */
    void setupRecycler() {
        // The helpers and decorations of an earlier call are released first, so they do not pile up.
        if (lastTouchActionGuardManager != null) {
            lastTouchActionGuardManager.release();
            lastDragDropManager.release();
            lastSwipeManager.release();
        }
        while (rvParams.getItemDecorationCount() > 0) {
            rvParams.removeItemDecorationAt(0);
        }
        rvParams.setEmptyView(findViewById(R.id.tvListEmpty));

        // A null measureGroup is passed as it is when a new group is being made.
        measureStore = new WorkoutListAdapter();
        measureStore.loadWorkout(measureGroup);

        RecyclerViewTouchActionGuardManager touchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);
        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        // A dragged row is drawn with the deeper z3 shadow to lift it from the rows around it.
        dragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z3));

        RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();
        DraggableSwipeableAdapter adapter =
                new DraggableSwipeableAdapter(measureStore, this, this, this);
        // A removal shows the undo snackbar, pinning does nothing, and a row click is passed to
        // onSwipeStateChanged.
        adapter.setOptionListener(new DraggableSwipeableAdapter.OptionClickListener() {
            @Override
            public void onOptionRemoved(int value) {
                onParamRemoved(value, true);
            }

            @Override
            public void onOptionPinned(int value) {
            }

            @Override
            public void onOptionClicked(View itemView, boolean withDelete) {
                onSwipeStateChanged(itemView, withDelete);
            }
        });
        recyclerAdapter = adapter;
        // The adapter is wrapped first by the drag-drop manager and then by the swipe manager; the
        // unwrapped adapter is kept for direct notifications.
        RecyclerView.Adapter wrappedAdapter = swipeManager.createWrappedAdapter(dragDropManager.createWrappedAdapter(adapter));
        SimpleItemAnimator animator = new DraggableItemAnimator();
        animator.setSupportsChangeAnimations(false);

        rvParams.setEmptyView(findViewById(R.id.tvListEmpty));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvParams.setLayoutManager(layoutManager);

        rvParams.setAdapter(wrappedAdapter);
        rvParams.setItemAnimator(animator);

        if (!DeviceUtils.isLollipopOrNewer()) {
            final NinePatchDrawable drawable = (NinePatchDrawable)
                    ContextCompat.getDrawable(this, R.drawable.material_shadow_z1);
            rvParams.addItemDecoration(new ItemShadowDecorator(drawable));
        }
        rvParams.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.list_divider_h), true));

        // The three helpers are attached only after the adapter, animator and decorations are in
        // place: touch guard first, then swipe, then drag.
        touchActionGuardManager.attachRecyclerView(rvParams);
        swipeManager.attachRecyclerView(rvParams);
        dragDropManager.attachRecyclerView(rvParams);
        // Kept so that the next setupRecycler call can release them.
        lastTouchActionGuardManager = touchActionGuardManager;
        lastDragDropManager = dragDropManager;
        lastSwipeManager = swipeManager;
    }

    /**
     * Validates the title first and the unit second; because && short-circuits, the unit error
     * appears only once the title is filled in. The dialog is dismissed only when both pass.
     */
    public void saveParameter(Dialog dialog, View view, Exercise editingParam, Context context) {
        TextInputLayout tilGroupTitle = view.findViewById(R.id.tilGroupTitle);
        EditText etGroupTitle = view.findViewById(R.id.etGroupTitle);
        TextInputLayout tilParam = view.findViewById(R.id.tilParam);
        EditText etParam = view.findViewById(R.id.etParam);
        if (InputValidator.validateNotEmpty(etGroupTitle, tilGroupTitle, context, getString(R.string.title)) &&
                InputValidator.validateNotEmpty(etParam, tilParam, context, getString(R.string.unit_of_measurement))) {
            String title = etGroupTitle.getText().toString();

            if (editingParam == null) {
                // A new parameter gets a timestamp id, together with the "-1" and 0 values passed
                // here.
                BodyParamsSeeder.upsertBodyParam(InputValidator.generateTimestampId(),
                        etParam.getText().toString(), "-1", title, 0);
            } else {
                // A separate Realm instance is opened for this edit and closed right after the
                // commit.
                Realm realm = Realm.getDefaultInstance();

                realm.beginTransaction();

                editingParam.setTitle(title);
                // The old name is compared before setMeasureName, so a changed unit name resets
                // the measure unit id to "-1" and an unchanged name keeps it.
                if (!editingParam.getMeasureName().equals(etParam.getText().toString())) {
                    editingParam.setIdOfMeasureUnit("-1");
                }
                editingParam.setMeasureName(etParam.getText().toString());
                realm.commitTransaction();
                realm.close();
            }

            dialog.dismiss();
        }
    }

    @Override
    public void onValueChanged(String id, String weight, boolean nextOrPrev) {
        measureItems = measureStore.getWorkouts();
        int position = -1;
        for (int i = 0; i < weightItems.size(); i++) {
            if (weightItems.get(i).getId().equals(id)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            Realm realm = Realm.getDefaultInstance();
            // The Realm instance is closed in finally even if the write throws.
            try {
                realm.beginTransaction();
                weightItems.get(position).setWeight(weight);
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        } else {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                weightItems.add(new ExerciseEntry(id, weight));
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                // Nothing is saved and the screen stays open while the weight field is blank.
                if (InputValidator.validateNotEmpty(etTitleWeight, tilTitle, this, getString(R.string.weight))) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // A new group is created here and given the weight entry under id "3000".
                        if (measureGroup == null) {
                            measureGroup = new Workout();
                            realm.beginTransaction();
                            // the body weight entry uses the id "3000"
                            weightItems.add(
                                    new ExerciseEntry("3000", etTitleWeight.getText().toString()));
                            realm.commitTransaction();
                        }

                        realm.beginTransaction();
                        // An edited group without a weight entry gets one, so the typed weight is
                        // stored with the group's other values.
                        boolean hasWeight = false;
                        for (int i = 0; i < weightItems.size(); i++) {
                            // The |= keeps hasWeight true once any entry has id "3000".
                            hasWeight |= weightItems.get(i).getId().equals("3000");
                        }
                        if (!hasWeight) {
                            weightItems.add(new ExerciseEntry("3000", ""));
                        }

                        measureGroup.setDate(etDate.getText().toString());

                        // Writes the typed weight into the "3000" entry, then drops any entry with
                        // a blank value. The i-- stops the loop from skipping the next entry; with
                        // [x:"", y:"5"], x is removed at index 0, i goes to -1 and then 0, so y is
                        // still checked.
                        for (int i = 0; i < weightItems.size(); i++) {
                            if (weightItems.get(i).getId().equals("3000")) {
                                weightItems.get(i).setWeight(etTitleWeight.getText().toString());
                            }
                            if (weightItems.get(i).getWeight().isEmpty()) {
                                weightItems.remove(i);
                                i--;
                            }
                        }

                        // The remaining ids and values are copied into plain MeasureValue objects
                        // before the group's entry list is replaced.
                        ArrayList<MeasureValue> weightItemsTemp = new ArrayList<>();
                        for (int i = 0; i < weightItems.size(); i++) {
                            weightItemsTemp.add(new MeasureValue(weightItems.get(i).getId(),
                                    weightItems.get(i).getWeight()));
                        }

                        // The group receives a new list that is filled with fresh ExerciseEntry
                        // objects built from the copies.
                        measureGroup.setExerciseEntries(new RealmList<>());
                        for (int i = 0; i < weightItemsTemp.size(); i++) {
                            measureGroup.getExerciseEntries().add(new ExerciseEntry(weightItemsTemp.get(i).getId(),
                                    weightItemsTemp.get(i).getWeight()));
                        }
                        realm.commitTransaction();
                    } finally {
                        realm.close();
                    }

                    // Only a group without an id gets a timestamp id and is saved through
                    // saveMeal.
                    if (measureGroup.getId() == null) {
                        String id = InputValidator.generateTimestampId();
                        measureGroup.setId(id);
                        RealmRepository.saveMeal(measureGroup);
                    }
                    // BodyParametersFragment rebuilds its list on any result, and it receives 201
                    // here.
                    setResult(201);
                    // Leaving through onBackPressed lets the interstitial ad be shown before the
                    // screen closes.
                    this.onBackPressed();
                }
                break;
            case R.id.etDate:
                DatePickerDialog dialog = new DatePickerDialog(AddMeasureActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Future dates cannot be picked.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
            case R.id.fabAddParam:
                AlertDialog paramDialog = DialogUtils.showGroupDialog(AddMeasureActivity.this, AddMeasureActivity.this,
                        getString(R.string.add_measure_parameter), getString(R.string.create), null, getString(R.string.title));
                TextInputLayout tilParam = paramDialog.findViewById(R.id.tilParam);
                tilParam.setVisibility(View.VISIBLE);
                EditText etParams = paramDialog.findViewById(R.id.etParam);
                // The parameter field is prefilled with the unit label for key "3100", and the
                // cursor is placed after it.
                etParams.setText(ParameterLabels.getUnitLabel("3100", AddMeasureActivity.this));
                etParams.setSelection(etParams.getText().length());
                // Clearing editingParam makes the dialog's confirmation create a new parameter
                // instead of updating the last one edited.
                editingParam = null;

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also follows onCreate, so the list is built twice at start; the second call
        // first releases the helpers of the first.
        setupRecycler();
    }

    private void onSwipeStateChanged(View itemView, boolean swiping) {
    }
}
