package base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bellanix.fitness.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

import listener.ExerciseListener;

/**
 * The activity every screen extends: the default shared preferences and their editor, the toolbar
 * with its title, subtitle and button views, the undo snackbar and the main fragment container.
 */
public class BaseActivity extends AppCompatActivity {
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, since fragments restored there may already read the
        // preferences.
        context = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is shared by the activity; its changes land only after a commit or apply on
        // it.
        editor = preferences.edit();
        super.onCreate(savedInstanceState);
    }

    public SharedPreferences getSharedPrefs() {
        return preferences;
    }

    public SharedPreferences.Editor getPrefsEditor() {
        return editor;
    }

    /**
     * Makes the toolbar the action bar; its title is shown in the toolbar's own title view.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hidden because the layout's own title view shows the title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Makes the toolbar the action bar with this title and a back arrow that leaves the screen.
     */
    public void setupToolbar(Toolbar toolbar, String title) {
        setupToolbarWithTitle(toolbar, title);
        // setupToolbarWithTitle has set the action bar, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts like the back key.
                onBackPressed();
            }
        });
    }

    /**
     * Makes the toolbar the action bar and shows the title, without a back arrow.
     */
    public void setupToolbarWithTitle(Toolbar toolbar, String title) {
        setupToolbar(toolbar);
        // Null when the layout has no titleText view.
        TextView titleView = getToolbarTitle();
        if (titleView != null) {
            titleView.setText(title);
        } else {
            // the activity's own title, which AppCompat shows on the toolbar once onCreate is over
            setTitle(title);
            // Shows the action bar title again after setupToolbar hid it.
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * Shows the back arrow on the toolbar; it leaves the given activity.
     */
    public void setupBackArrow(final Activity activity, Toolbar toolbar) {
        // setupToolbar must have run first; without an action bar this throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public void setCollapsingTitle(CollapsingToolbarLayout layout, String title) {
        layout.setTitle(title);
    }

    public TextView getToolbarTitle() {
        // Each of these lookups returns null when the current layout lacks the view.
        return findViewById(R.id.titleText);
    }

    public View getToolbarTitleLayout() {
        return findViewById(R.id.llToolbarTitle);
    }

    public View getSubtitleLayout() {
        return findViewById(R.id.llToolbarSubtitle);
    }

    public TextView getSubtitleView() {
        return findViewById(R.id.tvToolbarSubtitle);
    }

    public TextView getToolbarButton() {
        return findViewById(R.id.tvToolbarButton);
    }

    /**
     * Tells that an item was removed, with an undo action that calls the listener back. Without an
     * anchor view the snackbar is shown on the content view.
     */
    public void showUndoSnackbar(final ExerciseListener listener, View anchor) {
        View view = anchor != null ? anchor : findViewById(android.R.id.content);
        Snackbar.make(view, R.string.item_removed, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a tap on the action calls back; a snackbar that just times out
                        // calls nothing.
                        listener.onUndoRemove();
                    }
                })
                .show();
    }

    /**
     * Puts the fragment into the main container, on the back stack if asked.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack, boolean allowStateLoss) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes whatever fragments the container held.
        transaction.replace(R.id.base_fragment, fragment);
        if (addToBackStack) {
            // Unnamed entry: back pops this fragment and restores the previous one.
            transaction.addToBackStack(null);
        }
        // commit throws once the state is saved; committing with state loss goes ahead, but the
        // change may be missing after a restore.
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
