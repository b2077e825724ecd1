/*
 * Hosts the statistics screen: a toolbar, two tabs for workouts and measurements, and a ViewPager
 * of chart pages kept in step with the tabs in both directions. The starting tab comes from the
 * intent's current_fragment extra. An interstitial ad is requested unless the pro purchase is
 * recorded in preferences. The ad may be shown on back, and closing it finishes the activity.
 */
package com.bellanix.fitness.chart;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.bellanix.fitness.R;

import pager.ChartPagerAdapter;

import io.realm.Realm;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import base.BaseActivity;
import app.ads.PreferenceKeys;

public class ChartActivity extends BaseActivity {
    /**
     * Created in onCreate; onBackPressed reads it, so back must not arrive before onCreate has
     * run.
     */
    private InterstitialAd adController;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * The exit interstitial is shown only when the ad-on-exit preference is on and
     * the ad is loaded; otherwise back acts normally.
     */
    @Override
    public void onBackPressed() {
        // When pro is purchased no ad is requested, so isLoaded stays false and back falls through
        // to the normal path.
        if (PreferenceKeys.shouldShowAd(preferences, PreferenceKeys.chartKey,
                PreferenceKeys.chartCount) && adController.isLoaded()) {
            adController.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ButterKnife.bind(this);
        setupToolbar(toolbar, getString(R.string.statistics));

        //Realm DB
        Realm realm = Realm.getDefaultInstance();

        if(realm != null) {
            realm.close();
        }

        tabLayout.addTab(tabLayout.newTab().setText(R.string.workouts));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.measurements));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The pager is given the tab count (two here), so it has one page per tab added above.
        final ChartPagerAdapter adapter = new ChartPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator; the tab listener below covers the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Only the selection callback acts, moving the pager to the chosen tab's index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab t) {
                viewPager.setCurrentItem(t.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        int tabIndex = getIntent().getIntExtra("current_fragment", 0);
        // The default of 0 selects the workouts tab; getTabAt returns null for an index other than
        // 0 or 1, and select would then throw.
        tabLayout.getTabAt(tabIndex).select();

        // Built on every create; the listener set below turns closing the ad into leaving the
        // screen.
        this.adController = new InterstitialAd(ChartActivity.this);
        adController.setAdUnitId(PreferenceKeys.getAdUnitId(PreferenceKeys.interstitialAdType));
        if(!PreferenceKeys.isProPurchased(preferences)) {
            adController.loadAd(new AdRequest.Builder().build());
        }
        // When the interstitial closes, the activity finishes, so back after an ad
        // still exits.
        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }
}
