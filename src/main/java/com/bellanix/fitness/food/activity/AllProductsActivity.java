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

import y3.k_2;

import listener.SearchCallback;

import base.BaseActivity;
import utils.PreferenceKeys;

public class AllProductsActivity extends BaseActivity implements SearchCallback {

    /**
     * Static, so the flag is shared by all instances and stays until another launch overwrites it.
     */
    public static boolean isFoodIntake;

    NutritionPagerAdapter pagerAdapter;
    boolean selectMode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.searchView)
    SearchView searchView;

    private int currentTabIndex;
    EditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_products);
        ButterKnife.a(this);

        setupToolbar(toolbar, "");

        searchView.setVisibility(View.VISIBLE);

        setupSearchView();

        selectMode = getIntent().getBooleanExtra(PreferenceKeys.SELECT_MODE, false);

        // Only two tabs are added, yet the FAB and search code also handle index 2. That branch is
        // reachable only if the adapter exposes a third page.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.e(tabLayout.z().r(R.string.products));
        tabLayout.e(tabLayout.z().r(R.string.dishes));
        tabLayout.setTabGravity(0);

        pagerAdapter = new NutritionPagerAdapter(f0(),
                tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.c(new TabLayout.h_2(tabLayout));

        tabLayout.d(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
                viewPager.setCurrentItem(tab.g());
                // The tracked index decides which fragment type the adapter page is cast to in
                // onFabClick and searchInCurrentTab. It changes only on tab selection, so it
                // starts at 0.
                currentTabIndex = tab.g();
            }

            @Override
            public void c(TabLayout.g_2 tab) {
            }
        });

        isFoodIntake = getIntent().getBooleanExtra("food_intake", false);

        fab.setOnClickListener(view -> onFabClick(view));

        premiumManager = new k_2(this);
        premiumManager.f(PreferenceKeys.getAdUnitId(PreferenceKeys.AD_UNIT_KEY));
        if (!PreferenceKeys.isPremium(preferences)) {
            // The ad is requested only for users without premium.
            premiumManager.c(new y3.d_2.a_2().d());
        }
        premiumManager.d(new y3.a_2() {
            @Override
            public void C() {
                super.C();
                // When the ad is closed the activity finishes. This completes the back press that
                // showed it.
                finish();
            }
        });
    }

    private void hideToolbarOnSearch(View v) {
        getToolbarTitle().setVisibility(View.GONE);
    }

    private boolean showToolbarOnSearchClose() {
        getToolbarTitle().setVisibility(View.VISIBLE);
        return false;
    }

    private void onFabClick(View v) {
        String query = null;
        if (searchEditText != null) {
            query = searchEditText.getText().toString();
        }

        int pos = viewPager.getCurrentItem();
        if (currentTabIndex == 0) {
            // The cast depends on pages and tabs sharing an order. A mismatch throws
            // ClassCastException.
            ProductsFragment fragment = (ProductsFragment) pagerAdapter.u(pos);
            fragment.createProduct(null, query);
        } else if (currentTabIndex == 1) {
            DishesFragment fragment = (DishesFragment) pagerAdapter.u(pos);
            Intent intent = new Intent(fragment.Q(),
                    CreateOrUpdateDishActivity.class);
            intent.putExtra("dish_title", getString(R.string.creating_dish));
            fragment.startActivityForResult(intent, 201);
        } else if (currentTabIndex == 2) {
            TemplatesOfNutritionFragment fragment = (TemplatesOfNutritionFragment) pagerAdapter.u(pos);
            Intent intent = new Intent(fragment.Q(),
                    CreateOrUpdateDishActivity.class);
            intent.putExtra("dish_title", getString(R.string.creating_dish));
            fragment.startActivityForResult(intent, 201);
        }
    }

    private k_2 premiumManager;

    @Override
    public void refreshSearch() {
        // searchEditText is set in setupSearchView. If R.id.search_src_text is not found, this
        // throws.
        searchInCurrentTab(searchEditText.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // In select mode with ads enabled and an ad ready, back shows the ad instead of leaving.
        // The close callback then finishes.
        if (selectMode && PreferenceKeys.getBoolean(preferences, PreferenceKeys.KEY_SHOW_ADS,
                PreferenceKeys.DEFAULT_SHOW_ADS)
                && premiumManager.b()) {
            premiumManager.i();
        } else {
            super.onBackPressed();
        }
    }

    void setupSearchView() {
        searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        // set the custom cursor drawable through TextView's private field
        try {
            // Reflection on a private framework field. If the field is missing or inaccessible,
            // the exception is logged and the default cursor stays.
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
        searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean a(String query) {
                searchInCurrentTab(query);
                // Returning false lets SearchView do its default submit handling as well. Typing
                // alone does not filter; only submit does.
                return false;
            }

            @Override
            public boolean b(String newText) {
                return false;
            }
        });
    }

    void searchInCurrentTab(String query) {
        int pos = viewPager.getCurrentItem();
        if (currentTabIndex == 0) {
            ProductsFragment fragment = (ProductsFragment) pagerAdapter.u(pos);
            fragment.search(query);
        } else if (currentTabIndex == 1) {
            DishesFragment fragment = (DishesFragment) pagerAdapter.u(pos);
            fragment.search(query);
        } else if (currentTabIndex == 2) {
            TemplatesOfNutritionFragment fragment =
                    (TemplatesOfNutritionFragment) pagerAdapter.u(pos);
            fragment.search(query);
        }
    }
}
