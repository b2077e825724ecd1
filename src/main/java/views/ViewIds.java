/*
 * Holds view ids copied from the generated R class into static fields, so other code can look
 * views up by these names.
 */
package views;

import com.bellanix.fitness.R;

/**
 * View ids that the main screen and the nutrition calendar look up.
 */
public final class ViewIds {
    /**
     * Each field holds the same value as the R.id entry of the same name.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int titleText = R.id.titleText;
    public static final int profileImage = R.id.profileImage;
    public static final int pager = R.id.pager;
    public static final int spinner = R.id.spinner;
    public static final int progressLayout = R.id.progressLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int fabMenu = R.id.fabMenu;
    public static final int btnCreate = R.id.btnCreate;
    public static final int fabAddWater = R.id.fabAddWater;
    public static final int fabAllProducts = R.id.fabAllProducts;
    public static final int fabPartOfDailyFood = R.id.fabPartOfDailyFood;
    public static final int ivMore = R.id.ivMore;
    public static final int tvDailyRate = R.id.tvDailyRate;

    /**
     * Private so the class is never instantiated; it only carries the static ids.
     */
    private ViewIds() {
    }
}
