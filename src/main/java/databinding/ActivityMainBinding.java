/*
 * Inflates activity_main and keeps its drawer, navigation view and image view, so callers look
 * them up once.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bellanix.fitness.R;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding of activity_main.
 */
public final class ActivityMainBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    /**
     * findViewById gives null when the inflated layout has no view with this id, so readers must
     * check.
     */
    @Nullable
    public final ImageView imageView;

    private ActivityMainBinding(DrawerLayout root) {
        drawerLayout = root;
        navView = root.findViewById(R.id.nav_view);
        imageView = root.findViewById(R.id.imageView);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the cast holds only while the layout's root is a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
