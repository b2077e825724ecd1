/*
 * Drives the Food screen that MainActivity shows: norms are created, edited and removed through
 * the calendar's dialog and popup menu and switched in its spinner, water is added through its
 * button, and the day pager is swiped. Results are read from the current day page's "total/norm"
 * labels. Each openCalendar builds a fresh MainActivity, so a value seen after reopening was read
 * back from storage, not kept in the old views. Because the SelectionAtLayout shadow defers the
 * selection listener to layout, every setSelection here is followed by idle().
 */
package com.bellanix.fitness.food;

import static com.bellanix.fitness.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.bellanix.fitness.R;
import com.bellanix.fitness.activity.MainActivity;
import com.bellanix.fitness.activity.MainActivityTest;
import com.bellanix.fitness.food.fragment.FoodDailyNormFragment;
import com.bellanix.fitness.food.fragment.NutritionCalendarFragment;
import com.bellanix.fitness.food.viewPager2.CircularPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import static org.robolectric.util.reflector.Reflector.reflector;

/** The Food screen as MainActivity opens it: the calendar's norm dialog, norm spinner and water button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CalendarTest.SelectionAtLayout.class)
public class CalendarTest {

    /**
     * A spinner tells its listener of a new selection at its next layout, as on a device
     * (Robolectric's own spinner shadow calls the listener inside setSelection, with no view).
     */
    @Implements(AbsSpinner.class)
    public static class SelectionAtLayout extends ShadowAbsSpinner {
        /**
         * The real spinner behind this shadow; the reflector needs it to reach the framework's own
         * setSelection.
         */
        @RealObject private AbsSpinner spinner;

        @Implementation
        @Override
        protected void setSelection(int position) {
            // Calls the real AbsSpinner.setSelection, which records the position and requests a
            // layout; the listener fires only when that layout runs during idle().
            reflector(Selection.class, spinner).setSelection(position);
        }
    }

    /**
     * Reflector accessor giving direct calls into AbsSpinner's real methods.
     */
    @ForType(AbsSpinner.class)
    interface Selection {
        @Direct
        void setSelection(int position);
    }

    @Test
    public void normsAreCreatedEditedAndDeletedAndThePickedOneStaysWithTheDay() {
        View calendar = openCalendar();
        calendar.findViewById(R.id.btnCreate).performClick();
        // The first norm is made through btnCreate; each later one goes through the more menu.
        fillNorm("Light", "100", "50", "200", "2000");
        normMenu(calendar, R.id.menuCreate);
        fillNorm("Heavy", "150", "70", "300", "3000");
        Spinner spinner = calendar.findViewById(R.id.spinner);
        assertEquals(2, spinner.getCount());
        // The newly created norm becomes the spinner's selection, so two norms are listed and
        // Heavy is picked.
        assertEquals("Heavy", spinner.getSelectedItem());

        normMenu(calendar, R.id.menuEdit);
        fillNorm("Strong", "160", "70", "300", "3000");
        assertEquals("Strong", spinner.getSelectedItem());
        // The edit renames the selected norm and changes its protein, so the label shows 0 eaten
        // against 160.
        assertEquals("0/160", measure(calendar, R.id.proteinProgressBarMeasure));

        // Without idle() the deferred listener would not run, and the page would keep showing the
        // old norm.
        spinner.setSelection(0);
        idle();
        assertEquals("0/100", measure(calendar, R.id.proteinProgressBarMeasure));
        // Strong is picked again before leaving, so reopening can show whether the pick was stored
        // with the day.
        spinner.setSelection(1);
        idle();

        // A new MainActivity comes back with Strong and its 160 g protein and 3000 ml water, so
        // the day's pick was read from storage.
        calendar = openCalendar();
        spinner = calendar.findViewById(R.id.spinner);
        assertEquals("Strong", spinner.getSelectedItem());
        assertEquals("0/160", measure(calendar, R.id.proteinProgressBarMeasure));
        assertEquals("0/3000", measure(calendar, R.id.waterProgressBarMeasure));

        // Removing the picked norm leaves one norm, and Light becomes the selection.
        normMenu(calendar, R.id.menuRemove);
        assertEquals(1, spinner.getCount());
        assertEquals("Light", spinner.getSelectedItem());
    }

    @Test
    public void waterAddedThroughTheWaterButtonGrowsTheDaysTotal() {
        View calendar = openCalendar();
        addWater(calendar, "250");
        addWater(calendar, "300");
        // The total is 250 + 300 = 550 against a norm of 0, because this test creates no norm.
        assertEquals("550/0", measure(calendar, R.id.waterProgressBarMeasure));
    }

    @Test
    public void afterLeavingFoodOnAnotherDayTheTitleAndThePageShowTodayAndTheDateTapComesBackToIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        String todayTitle = main.getToolbarTitle().getText().toString();
        String today = page(calendar(main)).getDateText();
        // Moves the pager to the next day, whose date text is kept to compare after coming back.
        swipe(main);
        String tomorrow = page(calendar(main)).getDateText();

        // Leaving for the exercise list and returning to Food rebuilds the calendar.
        MainActivityTest.select(main, R.id.navListOfExercise);
        MainActivityTest.select(main, R.id.navFood);
        // After returning, both the title and the page show today again, although the pager was
        // left on the next day.
        assertEquals(todayTitle, main.getToolbarTitle().getText().toString());
        assertEquals(today, page(calendar(main)).getDateText());
        swipe(main);
        assertEquals(tomorrow, page(calendar(main)).getDateText());
        // Tapping the toolbar title area takes the calendar back to today after a swipe.
        main.findViewById(R.id.llToolbarTitle).performClick();
        idle();
        assertEquals(todayTitle, main.getToolbarTitle().getText().toString());
        assertEquals(today, page(calendar(main)).getDateText());
    }

    private static View openCalendar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return calendar(main);
    }

    private static View calendar(MainActivity main) {
        // While Food is shown, base_fragment holds the NutritionCalendarFragment; requireView
        // throws if that fragment has no view.
        return ((NutritionCalendarFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.base_fragment)).requireView();
    }

    /** A finger's swipe of the day pager to the left: the next day. */
    private static void swipe(MainActivity main) {
        ViewPager2 pager = calendar(main).findViewById(R.id.pager);
        pager.beginFakeDrag();
        // A negative offset of the full pager width drags the content left, which moves to the
        // next page.
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        // Runs the looper for a second so the pager's settle animation ends and the new page is
        // current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void normMenu(View calendar, int itemId) {
        calendar.findViewById(R.id.ivMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called directly with the chosen item, as a tap on the shown menu
        // would do.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static void fillNorm(String title, String protein, String fat, String carbs, String water) {
        // dialog() is the latest dialog shown, which is the norm form opened by the preceding
        // button or menu item.
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.etTitle, title);
        type(form, R.id.etProtein, protein);
        type(form, R.id.etFat, fat);
        type(form, R.id.etFastCarbohydrate, carbs);
        type(form, R.id.etWater, water);
        ok(dialog());
    }

    private static void addWater(View calendar, String ml) {
        calendar.findViewById(R.id.fabAddWater).performClick();
        AlertDialog dialog = dialog();
        // The water dialog takes its millilitres in the etWeight field.
        type(dialog.getWindow().getDecorView(), R.id.etWeight, ml);
        ok(dialog);
        // the bars and their "total/norm" labels animate for 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The day page that the calendar shows. */
    private static FoodDailyNormFragment page(View calendar) {
        ViewPager2 pager = calendar.findViewById(R.id.pager);
        // The fragment at the pager's current position is the day being displayed.
        return ((CircularPagerAdapter) pager.getAdapter()).getFragmentAt(pager.getCurrentItem());
    }

    private static String measure(View calendar, int id) {
        // Reads a label such as "0/160" from the current day page's view.
        return ((TextView) page(calendar).requireView().findViewById(id)).getText().toString();
    }
}
