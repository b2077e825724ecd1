/*
 * Screen for creating a new workout or editing the one whose id arrives in the "itemId" extra: a
 * title, a description, a group and one or two parameters picked from the template parameters.
 * onCreate loads the templates, fills the group spinner (and, when editing, the text fields) and
 * then the two parameter spinners. The add and remove icons toggle the second parameter row and
 * refill the spinners. Saving checks the title and needs at least one group, then either stores a
 * new WorkoutDB or updates the loaded one inside a Realm transaction. The list order of parameters
 * ties spinner entries to parameter objects, and a non-null workout switches saving into edit
 * mode.
 */
package com.bellanix.fitness.workout.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.workout.model.WorkoutGroupDB;
import com.bellanix.fitness.workout.model.WorkoutDB;
import com.bellanix.fitness.workout.model.WorkoutParameterDB;

import io.realm.Realm;
import io.realm.RealmList;

import app.db.RealmRepository;

import java.util.ArrayList;

import spinner.SpinnerAdapters;

import listener.DialogCallback;

import app.ads.DialogUtils;
import app.ads.InputValidator;

import base.BaseActivity;

import constants.IntentKeys;

/**
 * Handles clicks on the save, add-parameter and remove-parameter icons itself, and receives the
 * create-group dialog's confirmation through DialogCallback.
 */
public class CreateWorkoutActivity extends BaseActivity implements View.OnClickListener, DialogCallback {

    /**
     * Template parameters, replaced in onCreate; the name lists built in populateParameterSpinners
     * start in this same order, so an index i is the same parameter in both until an entry is
     * removed.
     */
    private ArrayList<WorkoutParameterDB> parameters = new ArrayList<>();
    /**
     * Reloaded by loadGroups; spinner position i of spWorkoutGroups is groups.get(i), which
     * saveWorkout relies on.
     */
    private ArrayList<WorkoutGroupDB> groups;

    @BindView(R.id.btnOK)
    AppCompatImageView btnSaveWorkout;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etDescr)
    EditText etDescr;
    @BindView(R.id.tilTitle)
    TextInputLayout tilTitle;
    @BindView(R.id.tilDescr)
    TextInputLayout tilDescr;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ibAddGroupWorkout)
    AppCompatImageView ibAddGroupWorkout;
    @BindView(R.id.spWorkoutGroups)
    Spinner spWorkoutGroups;
    @BindView(R.id.spWorkoutParams)
    Spinner spWorkoutParams;
    @BindView(R.id.spWorkoutParams2)
    Spinner spWorkoutParams2;
    @BindView(R.id.ivRemoveParameter2)
    ImageView ivRemoveParameter2;
    @BindView(R.id.llParams2)
    LinearLayout llParams2;
    @BindView(R.id.ivAddParameter)
    ImageView ivAddParameter;
    /**
     * Stays null while creating; once set, saveWorkout updates it instead of building a new
     * WorkoutDB.
     */
    private WorkoutDB workout;
    /**
     * Filled by saveWorkout with the chosen parameters in spinner order, first spinner at index 0
     * and second at index 1.
     */
    private RealmList<WorkoutParameterDB> selectedParameters = new RealmList<>();

    @Override
    public void onDialogConfirmed(Dialog dialog, View innerView, boolean isTitleNull) {
        // After the new group is stored, the spinner is rebuilt from fresh data and its last entry
        // is selected.
        DialogUtils.saveGroupTitle(dialog, innerView,null, this);
        loadGroups();
        spWorkoutGroups.setSelection(groups.size()-1);
    }

    // action: 0 on first load, 1 after the second parameter is removed, 2 after it is added
    void populateParameterSpinners(int action){

        ArrayList<String> contentParam1 = new ArrayList<>();
        ArrayList<String> contentParam2 = new ArrayList<>();

        for (int i = 0; i < parameters.size(); i++) {
            contentParam1.add(parameters.get(i).getName());
            contentParam2.add(parameters.get(i).getName());
        }

        // The extra only matters for action 0; later calls leave workout as it was loaded.
        String workoutId = getIntent().getStringExtra("itemId");
        if(workoutId!=null && action==0){
            workout = RealmRepository.getWorkoutById(workoutId);

            // A workout with one parameter hides the second row, and saveWorkout then reads only
            // the first spinner.
            if(workout.getWorkoutParameterDBs().size()==1){
                llParams2.setVisibility(View.GONE);
                ivAddParameter.setVisibility(View.VISIBLE);
            }
            // Drops the first parameter's template from the second list; index i is still valid
            // there because nothing has been removed from contentParam2 yet.
            String selectedParameterId = workout.getWorkoutParameterDBs().get(0).getIdOfTemplate();
            for (int i = 0; i < parameters.size(); i++) {
                if(parameters.get(i).getId().equals(selectedParameterId)){
                    contentParam2.remove(i);
                    break;
                }
            }

            // Likewise drops the second parameter's template from the first list.
            if(workout.getWorkoutParameterDBs().size()==2){
                selectedParameterId = workout.getWorkoutParameterDBs().get(1).getIdOfTemplate();
                for (int i = 0; i < parameters.size(); i++) {
                    if (parameters.get(i).getId().equals(selectedParameterId)) {
                        contentParam1.remove(i);
                        break;
                    }
                }
                ArrayAdapter<String> adapter2 = SpinnerAdapters.create(contentParam2, this);
                spWorkoutParams2.setAdapter(adapter2);

                // Selection goes by name because the trimmed lists no longer line up with
                // parameters; with parameters A, B, C and a workout using B then C, the first list
                // is A, B and the second is A, C, so both spinners select index 1.
                for (int i = 0; i < contentParam2.size(); i++) {
                    if (workout.getWorkoutParameterDBs().get(1).getName().equals(contentParam2.get(i))) {
                        spWorkoutParams2.setSelection(i);
                        break;
                    }
                }
            }

            ArrayAdapter<String> adapter = SpinnerAdapters.create(contentParam1, this);
            spWorkoutParams.setAdapter(adapter);

            for (int i = 0; i < contentParam1.size(); i++) {
                if (workout.getWorkoutParameterDBs().get(0).getName().equals(contentParam1.get(i))) {
                    spWorkoutParams.setSelection(i);
                    break;
                }
            }
        }
        else if(workoutId==null && action==0) {
            // With parameters A, B, C the first list becomes A, C and the second B, C, so the two
            // spinners default to different parameters.
            contentParam1.remove(1);
            ArrayAdapter<String> adapter1 = SpinnerAdapters.create(contentParam1, this);
            spWorkoutParams.setAdapter(adapter1);

            contentParam2.remove(0);
            ArrayAdapter<String> adapter2 = SpinnerAdapters.create(contentParam2, this);
            spWorkoutParams2.setAdapter(adapter2);
        }
        else if(action!=0){
            // Refills the first spinner with the full list while keeping its current choice by
            // name, so a parameter freed by the removed row becomes selectable again.
            String selected = spWorkoutParams.getSelectedItem().toString();
            for(int i=0; i<contentParam1.size();i++) {
                if (selected.equals(contentParam1.get(i))) {
                    ArrayAdapter<String> adapter1 = SpinnerAdapters.create(contentParam1, this);
                    spWorkoutParams.setAdapter(adapter1);
                    spWorkoutParams.setSelection(i);
                    break;
                }
            }
            // Reopening the second row trims both lists as for a new workout; the replaced
            // adapters show their first entries.
            if(action==2){
                contentParam1.remove(1);
                ArrayAdapter<String> adapter1 = SpinnerAdapters.create(contentParam1, this);
                spWorkoutParams.setAdapter(adapter1);

                contentParam2.remove(0);
                ArrayAdapter<String> adapter2 = SpinnerAdapters.create(contentParam2, this);
                spWorkoutParams2.setAdapter(adapter2);
            }
        }


    }

    /**
     * Stops at an empty title first; with no groups it opens the create-group dialog and returns,
     * so the user must tap save again after confirming.
     */
    void saveWorkout(){
        if (!InputValidator.validateNotEmpty(etTitle, tilTitle,this, getString(R.string.title)))
            return;
        else if (groups.size()==0){
            DialogUtils.showCreateGroupDialog(this, this, getString(R.string.new_group), getString(R.string.create), null);
            return;
        }
        String title = etTitle.getText().toString();
        String description = etDescr.getText().toString();
        // The spinner position indexes groups directly, which holds because loadGroups builds the
        // spinner from that same list.
        String groupId = groups.get(spWorkoutGroups.getSelectedItemPosition()).getGroupId();

        if(workout==null) {
            String id = InputValidator.generateTimestampId();
            WorkoutDB newWorkout = new WorkoutDB(title, description, id, groupId);
            // Parameters are found by display name, so with duplicate names the first match in
            // parameters is taken.
            for(int i=0;i<parameters.size();i++){
                if(parameters.get(i).getName().equals(spWorkoutParams.getSelectedItem().toString())){
                    selectedParameters.add(parameters.get(i));
                    break;
                }
            }
            // The row's visibility is the only record of whether a second parameter is chosen.
            if(llParams2.getVisibility()==View.VISIBLE) {
                for (int i = 0; i < parameters.size(); i++) {
                    if (parameters.get(i).getName().equals(spWorkoutParams2.getSelectedItem().toString())) {
                        selectedParameters.add(parameters.get(i));
                        break;
                    }
                }
            }
            newWorkout.setWorkoutParameterDBs(selectedParameters);
            RealmRepository.saveWorkout(newWorkout);
        }
        else{
            // Edits happen inside one transaction, and the finally block closes the Realm instance
            // on every path.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                workout.setTitle(title);
                workout.setDescription(description);
                workout.setWorkoutGroupId(groupId);
                for(int i=0; i<parameters.size();i++){
                    if(parameters.get(i).getName().equals(spWorkoutParams.getSelectedItem().toString())){
                        selectedParameters.add(parameters.get(i));
                        // selectedParameters is empty on the first save, so index 0 is the entry
                        // just added; its idOfTemplate is set to the template's id, which
                        // populateParameterSpinners matches against parameter ids when the workout
                        // is reopened.
                        selectedParameters.get(0).setIdOfTemplate(parameters.get(i).getId());
                        break;
                    }
                }
                if(llParams2.getVisibility()==View.VISIBLE) {
                    for (int i = 0; i < parameters.size(); i++) {
                        if (parameters.get(i).getName().equals(spWorkoutParams2.getSelectedItem().toString())) {
                            selectedParameters.add(parameters.get(i));
                            selectedParameters.get(1).setIdOfTemplate(parameters.get(i).getId());
                            break;
                        }
                    }
                }
                workout.setWorkoutParameterDBs(selectedParameters);
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
        // Hides the keyboard, reports IntentKeys.RESULT_CODE to the caller and closes the screen
        // through the back handling.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setResult(IntentKeys.RESULT_CODE);
        onBackPressed();
    }

    /**
     * Rebuilds the group spinner and, when editing, fills the title, description and group from
     * the stored workout. Only the first load does so, so a reload after a new group keeps the
     * user's unsaved edits.
     */
    void loadGroups(){
        ArrayList<String> content =new ArrayList<>();
        groups = RealmRepository.getActiveGroups();
        for(int i=0;i<groups.size();i++)
            content.add(groups.get(i).getGroupTitle());
        ArrayAdapter<String> adapter = SpinnerAdapters.create(content, this);
        spWorkoutGroups.setAdapter(adapter);
        // The spinner is hidden first and shown again only when at least one group exists.
        spWorkoutGroups.setVisibility(View.GONE);
        if(groups.size()>0)
            spWorkoutGroups.setVisibility(View.VISIBLE);
        String workoutId = getIntent().getStringExtra("itemId");
        if( workoutId!= null && workout == null){
            workout = RealmRepository.getWorkoutById(workoutId);
            etDescr.setText(workout.getDescription());
            etTitle.setText(workout.getTitle());
            // Selects the workout's group by id; when none matches, the spinner keeps its default
            // selection.
            for(int i=0;i<groups.size();i++)
                if(groups.get(i).getGroupId().equals(workout.getWorkoutGroupId())){
                    spWorkoutGroups.setSelection(i);
                    break;
                }
        }
    }

    @Override
    public void onClick(View v) {
        // Each icon branch sets visibility before refilling, since populateParameterSpinners and
        // saveWorkout both read the row state.
        switch (v.getId()) {
            case R.id.btnOK:
                saveWorkout();
                break;
            case R.id.ivRemoveParameter2:
                llParams2.setVisibility(View.GONE);
                ivAddParameter.setVisibility(View.VISIBLE);
                populateParameterSpinners(1);
                break;
            case R.id.ivAddParameter:
                ivAddParameter.setVisibility(View.GONE);
                llParams2.setVisibility(View.VISIBLE);
                populateParameterSpinners(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before use, and parameters are loaded before loadGroups and
        // populateParameterSpinners(0), which read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_workout_layout);
        ButterKnife.bind(this);
        parameters = RealmRepository.getTemplateParameters();
        setupToolbar(toolbar);
        getToolbarTitle().setText(R.string.creating_workout);
        btnSaveWorkout.setVisibility(View.VISIBLE);
        btnSaveWorkout.setOnClickListener(this);
        ivRemoveParameter2.setOnClickListener(this);
        ivAddParameter.setOnClickListener(this);
        // Opens the same create-group dialog that saveWorkout uses, so its confirmation also ends
        // in onDialogConfirmed.
        ibAddGroupWorkout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DialogUtils.showCreateGroupDialog(CreateWorkoutActivity.this, CreateWorkoutActivity.this, getString(R.string.new_group), getString(R.string.create), null);
            }
        });
        loadGroups();
        populateParameterSpinners(0);

    }
}
