/*
 * Shows product and dish lists on tabs in a pager, with a search field in the toolbar.
 * currentTabIndex, changed only in onTabSelected, routes search queries and floating button clicks
 * to the fragment on the matching page. The floating button either opens the product dialog or
 * starts dish creation from that fragment. In select mode, a back press can show an interstitial
 * ad, and closing it finishes the activity.
 */
package com.bellanix.fitness.food.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.bellanix.fitness.R;
import com.bellanix.fitness.food.adapter.NutritionPagerAdapter;
import com.bellanix.fitness.food.fragment.DishesFragment;
import com.bellanix.fitness.food.fragment.ProductsFragment;
import com.bellanix.fitness.food.fragment.TemplatesOfNutritionFragment;

import java.lang.reflect.Field;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import listener.SearchCallback;

import base.BaseActivity;
import app.ads.PreferenceKeys;
import constants.IntentKeys;

public class AllProductsActivity extends BaseActivity implements SearchCallback {

    /**
     * Static, so it keeps the value set by the last onCreate and can be read from other classes,
     * even after this activity finishes.
     */
    public static boolean isFoodIntake;

    NutritionPagerAdapter pagerAdapter;
    /**
     * Read from the SELECT_MODE extra; it is the first condition for showing the ad on back press.
     */
    boolean selectMode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Starts at 0, the products tab. The cast in onFabClick and searchInCurrentTab must match the
     * fragment at the pager's current position, or the cast throws ClassCastException.
     */
    private int currentTabIndex;
    /**
     * Set in setupSearchView. onFabClick checks it for null, but refreshSearch does not.
     */
    EditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_products);
        ButterKnife.bind(this);

        setupToolbar(toolbar, "");

        searchView.setVisibility(View.VISIBLE);

        setupSearchView();

        selectMode = getIntent().getBooleanExtra(IntentKeys.SELECT_MODE, false);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.products));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.dishes));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count comes from the tab count, which is two here, so pages 0 and 1 exist.
        pagerAdapter = new NutritionPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                currentTabIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        isFoodIntake = getIntent().getBooleanExtra("food_intake", false);

        fab.setOnClickListener(view -> onFabClick(view));

        // The ad object is always created but only loaded for users without the pro purchase.
        // onBackPressed checks isLoaded, so for them back goes straight through.
        premiumManager = new InterstitialAd(this);
        premiumManager.setAdUnitId(PreferenceKeys.getAdUnitId(PreferenceKeys.interstitialAdType));
        if (!PreferenceKeys.isProPurchased(preferences)) {
            premiumManager.loadAd(new AdRequest.Builder().build());
        }
        premiumManager.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the activity, which completes the back press that showed it.
                finish();
            }
        });
    }

    private void hideToolbarOnSearch(View v) {
        getToolbarTitle().setVisibility(View.GONE);
    }

    /**
     * Returning false keeps the SearchView's default close handling after the title is shown
     * again.
     */
    private boolean showToolbarOnSearchClose() {
        getToolbarTitle().setVisibility(View.VISIBLE);
        return false;
    }

    private void onFabClick(View v) {
        // Passed to the product dialog as its starting text; it stays null when there is no search
        // field.
        String query = null;
        if (searchEditText != null) {
            query = searchEditText.getText().toString();
        }

        int pos = viewPager.getCurrentItem();
        if (currentTabIndex == 0) {
            ProductsFragment fragment = (ProductsFragment) pagerAdapter.getFragment(pos);
            fragment.showProductDialog(null, query);
        } else if (currentTabIndex == 1) {
            DishesFragment fragment = (DishesFragment) pagerAdapter.getFragment(pos);
            Intent intent = new Intent(fragment.getContext(),
                    CreateOrUpdateDishActivity.class);
            intent.putExtra("dish_title", getString(R.string.creating_dish));
            // Started from the fragment, so the result with request code 201 goes to that
            // fragment's onActivityResult.
            fragment.startActivityForResult(intent, 201);
        } else if (currentTabIndex == 2) {
            TemplatesOfNutritionFragment fragment = (TemplatesOfNutritionFragment) pagerAdapter.getFragment(pos);
            Intent intent = new Intent(fragment.getContext(),
                    CreateOrUpdateDishActivity.class);
            intent.putExtra("dish_title", getString(R.string.creating_dish));
            fragment.startActivityForResult(intent, 201);
        }
    }

    private InterstitialAd premiumManager;

    @Override
    public void refreshSearch() {
        // Runs the text now in the field against the current tab again; it needs setupSearchView
        // to have set searchEditText.
        searchInCurrentTab(searchEditText.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // All three conditions must hold for the ad to show; otherwise the back press is handled
        // normally.
        if (selectMode && PreferenceKeys.shouldShowAd(preferences, PreferenceKeys.foodKey,
                PreferenceKeys.foodCount)
                && premiumManager.isLoaded()) {
            premiumManager.show();
        } else {
            super.onBackPressed();
        }
    }

    void setupSearchView() {
        searchEditText = searchView.findViewById(R.id.search_src_text);
        // set the custom cursor drawable through TextView's private field
        try {
            // Sets TextView's private cursor drawable field by reflection. Any failure is caught
            // and printed, and the default cursor stays.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            fCursorDrawableRes.set(searchEditText, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));

        searchView.setOnSearchClickListener(view -> hideToolbarOnSearch(view));
        searchView.setOnCloseListener(() -> showToolbarOnSearchClose());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchInCurrentTab(query);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; filtering happens only on submit.
                return false;
            }
        });
    }

    /**
     * Sends the query to the filter method of the fragment type for the current tab; an index
     * outside 0 to 2 is ignored.
     */
    void searchInCurrentTab(String query) {
        int pos = viewPager.getCurrentItem();
        if (currentTabIndex == 0) {
            ProductsFragment fragment = (ProductsFragment) pagerAdapter.getFragment(pos);
            fragment.filterProducts(query);
        } else if (currentTabIndex == 1) {
            DishesFragment fragment = (DishesFragment) pagerAdapter.getFragment(pos);
            fragment.filterDishes(query);
        } else if (currentTabIndex == 2) {
            TemplatesOfNutritionFragment fragment =
                    (TemplatesOfNutritionFragment) pagerAdapter.getFragment(pos);
            fragment.filterProducts(query);
        }
    }
}
