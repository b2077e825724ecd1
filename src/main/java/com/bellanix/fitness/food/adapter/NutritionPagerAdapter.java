/*
 * Supplies a view pager with three fragment pages (products, dishes, nutrition templates) and
 * remembers the live fragment at each position so callers can reach it through getFragment.
 * Entries are added when the pager instantiates a page and dropped when it destroys one.
 */
package com.bellanix.fitness.food.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellanix.fitness.food.fragment.DishesFragment;
import com.bellanix.fitness.food.fragment.ProductsFragment;
import com.bellanix.fitness.food.fragment.TemplatesOfNutritionFragment;

public class NutritionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Only positions 0 to 2 produce a fragment; getItem returns null for a higher position.
     */
    int pageCount;
    SparseArray<Fragment> fragmentCache;

    public NutritionPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
        fragmentCache = new SparseArray<>();
    }

    @Override public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ProductsFragment();
            case 1:
                return new DishesFragment();
            case 2:
                return new TemplatesOfNutritionFragment();
            default:
                return null;
        }
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys it, so getFragment never returns a destroyed
        // page.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // The cache takes the fragment the superclass returns, which may be a restored one rather
        // than one built in getItem().
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, createdFragment);
        return createdFragment;
    }

    @Override public int getCount() {
        return pageCount;
    }

    /**
     * Returns null for a position that is not currently instantiated.
     */
    public Fragment getFragment(int position) {
        return fragmentCache.get(position);
    }

}
