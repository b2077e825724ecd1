package search;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

/**
 * The search field of a menu's search item.
 */
public class SearchViewHelper {

    public static SearchView setupSearchView(MenuItem item, Activity activity) {
        // The item's action view must be an androidx SearchView, or this cast throws
        // ClassCastException.
        return (SearchView) item.getActionView();
    }
}
