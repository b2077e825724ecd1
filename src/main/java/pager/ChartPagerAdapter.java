/*
 * Supplies the statistics pager with its pages: a new workouts chart fragment at position 0 and a
 * new measurements chart fragment at position 1. The number of pages comes from the caller.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellanix.fitness.chart.fragment.ChartBodyParamsFragment;
import com.bellanix.fitness.chart.fragment.ChartTrainingFragment;

/**
 * The two tabs of the statistics screen: the workouts chart first, then the measurements chart.
 */
public class ChartPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned unchanged by getCount; only positions 0 and 1 produce a fragment.
     */
    int pageCount;

    public ChartPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ChartTrainingFragment();
            case 1:
                return new ChartBodyParamsFragment();
            default:
                return null;
        }
    }

    @Override public int getCount() {
        return pageCount;
    }
}
