/*
 * onCreateView opens a Realm instance, fills a TrainingListAdapter data source, and builds the
 * wrapped adapter chain that the touch-guard, swipe and drag managers attach to. onDestroyView
 * closes that Realm instance. The create button and the add button both open
 * CreateTrainingActivity for a result. Any result reloads the data and refreshes both the inner
 * and the outer adapter. Row callbacks can open the editor, mark a training deleted through
 * RealmRepository, restore an undone removal, or show a dialog that starts TrainingActivity.
 */
package com.bellanix.fitness.workout.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.db.RealmRepository;
import app.workout.adapter.TrainingListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bellanix.fitness.R;
import com.bellanix.fitness.activity.MainActivity;
import com.bellanix.fitness.adapter.DraggableSwipeableAdapter;
import com.bellanix.fitness.bodyParameters.ui.RecyclerViewEmptySupport;
import com.bellanix.fitness.workout.activity.CreateTrainingActivity;
import com.bellanix.fitness.workout.activity.FinishedTrainingsActivity;
import com.bellanix.fitness.workout.activity.TrainingActivity;
import com.bellanix.fitness.workout.activity.WorkoutListActivity;
import com.bellanix.fitness.workout.model.TrainingDB;

import io.realm.Realm;

import listener.DragListener;
import listener.ExpandListener;
import listener.ExerciseListener;

import app.ads.DeviceUtils;
import constants.IntentKeys;

import androidx.appcompat.content.res.AppCompatResources;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;

import java.util.ArrayList;

/**
 * Lists saved trainings with drag-and-drop and swipe wrappers, and launches create, edit and start
 * screens.
 */
public class ListOfTrainingsFragment extends SharedPreferencesFragment implements DragListener,
        ExpandListener, ExerciseListener,View.OnClickListener {

    @BindView(R.id.fabWorkouts)
    FloatingActionButton fabWorkouts;
    @BindView(R.id.fabAddTraining)
    FloatingActionButton fabAddTraining;
    @BindView(R.id.rwWorkouts)
    RecyclerViewEmptySupport mRecyclerView;
    @BindView(R.id.fabMenu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.btnCreate)
    Button btnCreate;

    /**
     * The inner adapter built on trainingsManager, which receives the row-insert notification on
     * undo; wrapperAdapter is the outermost layer and the one set on the list.
     */
    private RecyclerView.Adapter draggableAdapter;
    private RecyclerView.Adapter wrapperAdapter;
    private ArrayList<TrainingDB> trainings;
    private TrainingListAdapter trainingsManager;
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_of_trainings_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // This Realm instance is closed in onDestroyView, so it must be opened once per view creation.
        realm = Realm.getDefaultInstance();

        ((MainActivity) getActivity()).setTitleText(getString(R.string.trainings));
        ((MainActivity) getActivity()).getToolbarButton().setVisibility(View.GONE);

        // Holds the row data read by the adapter; loadItems fills it before the adapter is built.
        trainingsManager = new TrainingListAdapter();
        trainingsManager.loadItems();

        RecyclerViewTouchActionGuardManager touchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scroll gestures while an item animation is running.
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);

        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        // The shadow drawn under a dragged row; the cast requires this drawable to be a
        // nine-patch.
        dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));

        RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();

        // The fragment fills both listener arguments. The option listener sends taps to
        // onItemSwipeChanged and removals to onItemRemoved, and does nothing when an item is
        // pinned.
        draggableAdapter = new DraggableSwipeableAdapter(trainingsManager, this, this, getActivity());
        ((DraggableSwipeableAdapter) draggableAdapter).setOptionListener(new DraggableSwipeableAdapter.OptionClickListener() {
            @Override
            public void onOptionClicked(View view, boolean tapped) {
                onItemSwipeChanged(view, tapped);
            }

            @Override
            public void onOptionRemoved(int id) {
                onItemRemoved(id, true);
            }

            @Override
            public void onOptionPinned(int id) {

            }
        });

        // Adapter wrapping order matters: the draggable adapter is wrapped first by the drag-drop
        // manager, then by the swipe manager, and only the outermost wrapper is set on the
        // list.
        wrapperAdapter = draggableAdapter;
        wrapperAdapter = dragDropManager.createWrappedAdapter(wrapperAdapter);
        wrapperAdapter = swipeManager.createWrappedAdapter(wrapperAdapter);
        SimpleItemAnimator mItemAnimator = new DraggableItemAnimator();
        // With change animations off, an updated row is redrawn in place instead of cross-fading.
        mItemAnimator.setSupportsChangeAnimations(false);
        // The create prompt layout is registered as the list's empty view.
        mRecyclerView.setEmptyView(view.findViewById(R.id.llCreateDailyNorm));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.setItemAnimator(mItemAnimator);

        // Before Lollipop a decorator draws the item shadows; on later versions none is added
        // here.
        if (!DeviceUtils.isLollipopOrNewer())
            mRecyclerView.addItemDecoration(new ItemShadowDecorator
                    ((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable
                (getContext(), R.drawable.list_divider_h), true));

        touchActionGuardManager.attachRecyclerView(mRecyclerView);
        swipeManager.attachRecyclerView(mRecyclerView);
        dragDropManager.attachRecyclerView(mRecyclerView);

        fabAddTraining.setOnClickListener(this);
        fabWorkouts.setOnClickListener(this);
        btnCreate.setOnClickListener(this);

        // AppCompatResources loads the add icon, which is set as the create button's left
        // drawable.
        Drawable img = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_add_black_24px);
        btnCreate.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

        return view;
    }

    private void scrollToSelected() {
        // Asks the data source to restore the last removed item. A negative position means nothing
        // was restored, so no insert is signalled and no scroll happens.
        int position = trainingsManager.undoRemove();
        if (position >= 0) {
            draggableAdapter.notifyItemInserted(position);
            mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * On every resume, the activity's profile image becomes a history button that opens
     * FinishedTrainingsActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getProfileImage().setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).getProfileImage().setImageResource(R.drawable.ic_history_24dp);
        ((MainActivity) getActivity()).getProfileImage().setOnClickListener(this::openHistory);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance opened in onCreateView, so each view lifecycle opens and closes
        // exactly one.
        realm.close();
    }

    public void onItemSwiped(int position) {
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Only the row position is used; actionState is not read. Views that no longer map to an
     * adapter row give NO_POSITION and are skipped, and onItemSwiped has an empty body.
     */
    private void onItemSwipeChanged(View v, boolean actionState) {
        int position = mRecyclerView.getChildAdapterPosition(v);

        if (position != RecyclerView.NO_POSITION) {
            onItemSwiped(position);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The create button and the add button share this path. The menu closes with animation
        // before the editor opens.
        if (i == R.id.btnCreate || i == R.id.fabAddTraining) {
            fabMenu.close(true);
            Intent intent = new Intent(getActivity(), CreateTrainingActivity.class);
            // Request code 8. Whatever the editor returns, including a cancel, triggers the reload
            // in onActivityResult.
            startActivityForResult(intent, 8);
        } else if (i == R.id.fabWorkouts) {
            fabMenu.close(true);
            Intent intent = new Intent(getActivity(), WorkoutListActivity.class);
            intent.putExtra(IntentKeys.OPENED_FROM_TRAININGS, true);
            startActivity(intent);
        }
    }

    /**
     * Runs for every request and result code: it reloads the data source, then refreshes the inner
     * adapter and the outer wrapper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        trainingsManager.loadItems();
        if (draggableAdapter != null) {
            draggableAdapter.notifyDataSetChanged();
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAction(long trainingId, boolean delete) {
        if (!delete) {
            Intent i = new Intent(getActivity(), CreateTrainingActivity.class);
            i.putExtra("trainingId", trainingId + "");
            startActivityForResult(i, 5);
        } else {
            RealmRepository.markTrainingDeletedById(trainingId + "");
        }
    }

    @Override
    public void onItemAction(int position, boolean edit) {
        // The rows are built from the stored templates in this order (TrainingListAdapter.loadItems).
        trainings = RealmRepository.getTemplateTrainings();
        if (edit) {
            Intent i = new Intent(getActivity(), CreateTrainingActivity.class);
            // This path reads the trainings list field, filled just above.
            i.putExtra("trainingId", trainings.get(position).getTrainingId());
            startActivityForResult(i, 5);
        } else {
            RealmRepository.markTrainingDeletedById(trainings.get(position).getTrainingId());
            // Removes the entry only from the local list; the adapters are not notified here.
            trainings.remove(position);
        }
    }

    @Override
    public void onUndoRemove() {
        scrollToSelected();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog before opening TrainingActivity, so the dialog is not left behind the
     * new screen.
     */
    private void startTraining(Dialog dialog, String trainingId, View v) {
        dialog.dismiss();
        Intent intent = new Intent(getActivity(), TrainingActivity.class);
        intent.putExtra("trainingId", trainingId);
        startActivity(intent);
    }

    @Override
    public void onValueChanged(String trainingId, float value, int position, int extra) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.start_training_layout);
        ImageView ivCancel = dialog.findViewById(R.id.ivClose);
        ivCancel.setOnClickListener((v) -> {
            dismissDialog(dialog, v);
        });

        CardView btnStart = dialog.findViewById(R.id.btnStart);
        btnStart.setOnClickListener((v) -> {
            startTraining(dialog, trainingId, v);
        });
        dialog.show();
    }

    /**
     * Asks MainActivity to show its undo snackbar for this fragment; id and delete are not read
     * here.
     */
    public void onItemRemoved(int id, boolean delete) {
        ((MainActivity) getActivity()).showUndoSnackbar(this, null);
    }

    /**
     * Attached as the profile image's click handler in onResume.
     */
    private void openHistory(View v) {
        startActivity(new Intent(getContext(), FinishedTrainingsActivity.class));
    }
}
