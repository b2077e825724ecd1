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

import y3.a_2;
import y3.k_2;

import base.BaseActivity;
import app.ads.PreferenceKeys;

public class ChartActivity extends BaseActivity {
    private k_2 adController;
    @BindView
    Toolbar toolbar;
    @BindView
    TabLayout tabLayout;
    @BindView
    ViewPager viewPager;

    /**
     * The exit interstitial is shown only when the ad-on-exit preference is on and
     * adController.b() is true; otherwise back acts normally.
     */
    @Override
    public void onBackPressed() {
        if (PreferenceKeys.shouldShowAd(preferences, PreferenceKeys.chartKey,
                PreferenceKeys.chartCount) && adController.b()) {
            adController.i();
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

        tabLayout.e(tabLayout.z().r(R.string.workouts));
        tabLayout.e(tabLayout.z().r(R.string.measurements));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ChartPagerAdapter adapter = new ChartPagerAdapter
                (f0(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.c(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Only the second callback acts, moving the pager to the chosen tab's index.
        tabLayout.d(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.Tab tab) {
            }

            @Override
            public void b(TabLayout.Tab t) {
                viewPager.setCurrentItem(t.g());
            }

            @Override
            public void c(TabLayout.Tab tab) {
            }
        });

        // Starting tab comes from the "current_fragment" extra, default 0, the workouts tab.
        int fragment_number = getIntent().getIntExtra("current_fragment", 0);
        tabLayout.x(fragment_number).l();

        // Created after the tabs are set up; a back press before this line would meet a null
        // adController.
        this.adController = new k_2(ChartActivity.this);
        adController.f(PreferenceKeys.getAdUnitId(PreferenceKeys.interstitialAdType));
        // The ad request is made only when ads are not disabled; the unit id is set regardless.
        if(!PreferenceKeys.isProPurchased(preferences)) {
            adController.c(new y3.d_2.a_2().d());
        }
        // When the interstitial closes through C(), the activity finishes, so back after an ad
        // still exits.
        adController.d(new a_2() {
            @Override
            public void C() {
                super.C();
                finish();
            }
        });
    }
}
