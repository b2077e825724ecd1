/*
 * Shows one day's nutrition at a time in a swipeable pager, along with a spinner of saved daily
 * norm templates, dialogs to create or edit a norm and to add water, and a floating action menu
 * for food actions. The DateChangeListener keeps month, year and day in step with the selected
 * page, and the toolbar title follows through the host's MainViewCallbacks. Each page change or
 * spinner choice passes selectedDailySupply to the page fragment taken from CircularPagerAdapter.
 * Norms are read and written through RealmRepository and the default Realm, and loadDailySupplies
 * rebuilds the spinner after each save or delete. The page index is kept in preferences across
 * pauses, and calendar state can be packed into a Bundle.
 */
package com.bellanix.fitness.food.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.format.DateUtils
import android.text.format.Time
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager2.widget.ViewPager2
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.textfield.TextInputLayout
import com.bellanix.fitness.R
import com.bellanix.fitness.activity.MainActivity
import com.bellanix.fitness.food.activity.AllProductsActivity
import com.bellanix.fitness.food.activity.CreateOrUpdateFoodIntakeActivity
import com.bellanix.fitness.food.model.DailyFoodLog
import com.bellanix.fitness.food.viewPager2.CircularPagerAdapter
import com.bellanix.fitness.workout.fragment.SharedPreferencesFragment
import hirondelle.date4j.DateTime
import hirondelle.date4j.DateTime.DayOverflow
import app.db.RealmRepository
import io.realm.Realm
import views.ViewIds
import listener.FabVisibilityListener
import listener.MainViewCallbacks
import base.BaseActivity
import app.ads.InputValidator
import constants.IntentKeys
import formatting.FieldFormatter
import dates.DateConverter
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

/**
 * The host activity must implement MainViewCallbacks, which onAttach checks. Views are looked up
 * through ViewIds each time they are needed instead of being held in fields.
 */
class NutritionCalendarFragment : SharedPreferencesFragment(), View.OnClickListener,
    FabVisibilityListener {
    /**
     * Titles shown in the spinner, kept index for index with dailySupplyModelDbs, so a spinner
     * position picks the matching model.
     */
    private var dailySupplyTitles: ArrayList<String?>? = null
    private lateinit var dailyNormsAdapter: ArrayAdapter<String?>
    /**
     * Only written into the state bundle, and left out of it while empty.
     */
    private val disableDates: ArrayList<DateTime>? = ArrayList()
    private val selectedDates: ArrayList<DateTime>? = ArrayList()
    /**
     * Saved as YYYY-MM-DD strings when set and left out of the bundle when null.
     */
    private var minDate: DateTime? = null
    private var maxDate: DateTime? = null
    private var upAnimation: Animation? = null
    /**
     * Opened in onCreateView and closed in onDestroyView; saves and loads open their own default
     * instances instead.
     */
    private var realm: Realm? = null
    private var listener: MainViewCallbacks? = null
    private var fabAnimating = false
    /**
     * Main-thread handler that holds the delayed FAB show; both onDestroyView and the hide path
     * clear it.
     */
    private val fabHandler = Handler(Looper.getMainLooper())
    /**
     * The norm template picked in the spinner. It is applied to each newly selected day page and
     * used by the edit and remove popup actions, and it is null after a removal that leaves no
     * templates.
     */
    private var selectedDailySupply: DailyFoodLog? = null
    /**
     * Replaced, not mutated, by loadDailySupplies; the spinner listener indexes it by position, so
     * it must match the spinner's current adapter.
     */
    private lateinit var dailySupplyModelDbs: ArrayList<DailyFoodLog>
    private var alertDialog: AlertDialog? = null
    /**
     * These dialog input views are rebound on every showDailyNormDialog call, and saveDailyNorm
     * reads them, so a save may only run after a dialog was built.
     */
    private lateinit var etProtein: EditText
    private lateinit var etFat: EditText
    private lateinit var etFastCarbohydrate: EditText
    private lateinit var tvKCal: TextView
    private lateinit var etWater: EditText
    private lateinit var etTitle: EditText
    /**
     * Reused for each title: updateMonthTitle sets its fields and empties formatBuilder first, so
     * the shared Formatter writes a fresh string.
     */
    private val time = Time()
    private val formatBuilder = StringBuilder(50)
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * Month in the 1 to 12 range used by DateTime, with -1 meaning no date yet; onCreateView then
     * fills month, year and day with today.
     */
    private var month = -1

    private var year = -1

    private var day = -1

    /**
     * Drawables and text colours keyed by calendar day, filled by setupDateDecorations.
     */
    private val backgroundForDateMap: MutableMap<DateTime, Drawable> = HashMap()
    private val textColorForDateMap: MutableMap<DateTime, Int> = HashMap()

    /**
     * Applied to the pager's enabled flag and written to the state bundle as enableSwipe.
     */
    private var swipeEnabled = true

    /**
     * Skips the title until both month and year are set, so the -1 markers never reach the
     * formatter.
     */
    private fun refreshTitleIfDateSet() {
        if (month != -1 && year != -1) updateMonthTitle(
        )
    }

    /**
     * Drops one trailing decimal point, so a half-typed value such as 12. is stored as 12; an
     * empty field is left alone.
     */
    private fun processDecimal(editText: EditText) {
        val value = editText.text.toString()
        if (value.isNotEmpty()) {
            val lastChar = value.substring(value.length - 1)
            if (lastChar == ".") {
                editText.text.delete(value.length - 1, value.length)
            }
        }
    }

    /**
     * Writes the dialog values into the norm being edited, or into a new template norm when
     * updatableNorm is null. Inside one write transaction of the default Realm, empty numeric
     * fields become 0.0 and an empty title becomes the default norm name. The spinner is then
     * reloaded with this norm selected, and the dialog passed in is dismissed, so it must be
     * non-null.
     */
    private fun saveDailyNorm(alertDialog: Dialog?, updatableNorm: DailyFoodLog?) {
        val dailyNorm = updatableNorm ?: DailyFoodLog().apply {
            isTemplateOfNorm = true
        }
        Realm.getDefaultInstance().use { realm ->
            realm.beginTransaction()
            // Trailing points are stripped first so the strings copied below never end in a bare
            // point.
            processDecimal(etProtein)
            processDecimal(etFat)
            processDecimal(etFastCarbohydrate)
            processDecimal(etWater)
            dailyNorm.title =
                if (etTitle.text.toString().isEmpty()) getString(R.string.dayly_norm) else etTitle.text.toString()
            dailyNorm.protein = if (etProtein.text.toString().isEmpty()) "0.0" else etProtein.text.toString()
            dailyNorm.fat = if (etFat.text.toString().isEmpty()) "0.0" else etFat.text.toString()
            dailyNorm.fastCarbohydrate =
                if (etFastCarbohydrate.text.toString().isEmpty()) "0.0" else etFastCarbohydrate.text.toString()
            dailyNorm.setkCal(if (tvKCal.text.toString().isEmpty()) "0.0" else tvKCal.text.toString())
            dailyNorm.water = if (etWater.text.toString().isEmpty()) "0.0" else etWater.text.toString()
            realm.commitTransaction()
        }
        // A norm with a null id is treated as new: it gets a timestamp id and is saved under it,
        // and the same id selects it in the reloaded spinner. A norm that already has an id is not
        // saved again here.
        var selectedNormId = dailyNorm.id
        if (dailyNorm.id == null) {
            selectedNormId = InputValidator.generateTimestampId()
            RealmRepository.saveFoodForDate(dailyNorm, selectedNormId)
        }
        loadDailySupplies(selectedNormId, false)
        alertDialog!!.dismiss()
    }

    /**
     * DateTime months run 1 to 12 while Time months run 0 to 11, hence month - 1; month 3 becomes
     * Time month 2. Start and end are the same instant, so formatDateRange prints a single date,
     * which is uppercased in the default locale and handed to the host.
     */
    private fun updateMonthTitle() {
        time.year = year
        time.month = month - 1
        time.monthDay = day
        val millis = time.toMillis(true)
        formatBuilder.setLength(0)
        val newTitle = DateUtils.formatDateRange(
            activity, formatter, millis, millis,
            DateUtils.FORMAT_SHOW_DATE
        ).toString()
        val title = newTitle.uppercase(Locale.getDefault())
        listener!!.showTitle(title)
    }

    /**
     * Copies the date's fields into month, year and day and refreshes the title; a null date
     * throws at the first dereference.
     */
    fun setDateFromCalendar(calendarDate: DateTime?) {
        month = calendarDate!!.month.toInt()
        year = calendarDate.year.toInt()
        day = calendarDate.day.toInt()
        refreshTitleIfDateSet()
    }

    /**
     * Packs month, year, the two date lists, min and max dates and the swipe flag. Day is not
     * included, and empty lists and null dates are left out rather than written as empty values.
     */
    fun buildStateBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("month", month)
        bundle.putInt("year", year)
        if (selectedDates != null && selectedDates.size > 0) {
            bundle.putStringArrayList("selectedDates", DateConverter.toStrings(selectedDates))
        }
        if (disableDates != null && disableDates.size > 0) {
            bundle.putStringArrayList(
                "disableDates", DateConverter
                    .toStrings(disableDates)
            )
        }
        if (minDate != null) {
            bundle.putString("minDate", minDate!!.format("YYYY-MM-DD"))
        }
        if (maxDate != null) {
            bundle.putString("maxDate", maxDate!!.format("YYYY-MM-DD"))
        }
        bundle.putBoolean("enableSwipe", swipeEnabled)
        return bundle
    }

    /**
     * Converts the Date to a DateTime key; a later call with an equal key replaces the earlier
     * drawable.
     */
    private fun putBackgroundForDate(drawable: Drawable, date: Date) {
        val day: DateTime = DateConverter.toCalendarDate(date)
        backgroundForDateMap[day] = drawable
    }

    private fun putTextColorForDate(colorRes: Int, date: Date) {
        val day: DateTime = DateConverter.toCalendarDate(date)
        textColorForDateMap[day] = colorRes
    }

    /**
     * Marks the days seven days before and after today. The earlier day gets the app text colour
     * as its background and the later one plain green, and both get white text.
     */
    private fun setupDateDecorations() {
        val firstDate = Calendar.getInstance()
        firstDate.add(Calendar.DATE, -7)
        val firstDateTime = firstDate.time
        val secondDate = Calendar.getInstance()
        secondDate.add(Calendar.DATE, 7)
        val secondDateTime = secondDate.time
        val white = ColorDrawable(resources.getColor(R.color.appTextColor))
        val green = ColorDrawable(Color.GREEN)
        putBackgroundForDate(white, firstDateTime)
        putBackgroundForDate(green, secondDateTime)
        putTextColorForDate(R.color.white, firstDateTime)
        putTextColorForDate(R.color.white, secondDateTime)
    }

    /**
     * Index of the page that shows the current date. advancePageDate compares each new position
     * with it to pick the direction, onPause saves it, and onViewCreated restores it before the
     * pager is built.
     */
    var currentPage = CircularPagerAdapter.START_PAGE

    /**
     * Builds the pager around the current month, year and day. The listener gets that date first,
     * which also sets the title. The adapter then starts at currentPage, the same index the
     * listener takes as the current date, so selecting that page leaves the date unchanged.
     */
    private fun setupDatePager() {
        val calendarDate = DateTime(year, month, day, 0, 0, 0, 0)
        val changeListener = DateChangeListener()
        changeListener.setCurrentDate(calendarDate)
        val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
        pager.isEnabled = swipeEnabled
        val pagerAdapter = CircularPagerAdapter(
            childFragmentManager,
            lifecycle,
            calendarDate
        )
        pagerAdapter.startPage = currentPage
        pager.adapter = pagerAdapter
        pager.setCurrentItem(currentPage, false)
        pager.registerOnPageChangeCallback(changeListener)
    }

    /**
     * Builds the create or edit norm dialog and rebinds the input fields that saveDailyNorm reads.
     * Given a norm, it fills every field and puts the cursor after the title; without one, the
     * kcal view starts at 0.0. The Done key on the water field and the OK button both save, while
     * Cancel only hides the soft keyboard.
     */
    private fun showDailyNormDialog(updatableNorm: DailyFoodLog?) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val li = requireActivity().layoutInflater
        val dialogView = li.inflate(R.layout.dialog_daily_supply, null)
        dialogBuilder.setView(dialogView)
        etTitle = dialogView.findViewById(R.id.etTitle)
        etProtein = dialogView.findViewById(R.id.etProtein)
        etFat = dialogView.findViewById(R.id.etFat)
        etFastCarbohydrate = dialogView.findViewById(R.id.etFastCarbohydrate)
        tvKCal = dialogView.findViewById(R.id.tvKCal)
        etWater = dialogView.findViewById(R.id.etWater)
        tvKCal.text = "0.0"
        if (updatableNorm != null) {
            etTitle.setText(updatableNorm.title)
            etTitle.setSelection(etTitle.text.length)
            etProtein.setText(updatableNorm.protein)
            etFat.setText(updatableNorm.fat)
            etFastCarbohydrate.setText(updatableNorm.fastCarbohydrate)
            tvKCal.text = updatableNorm.getkCal()
            etWater.setText(updatableNorm.water)
        }

        etWater.setOnEditorActionListener { _: View?, keyId: Int, event: KeyEvent? ->
            if (keyId == EditorInfo.IME_ACTION_DONE) {
                saveDailyNorm(alertDialog, updatableNorm)
                return@setOnEditorActionListener true
            }
            false
        }
        dialogBuilder.setPositiveButton(getString(android.R.string.ok)) { _: DialogInterface?, _: Int ->
            saveDailyNorm(
                alertDialog,
                updatableNorm
            )
        }
        dialogBuilder.setNegativeButton(getString(android.R.string.no)) { _: DialogInterface?, _: Int ->
            requireActivity()
                .window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        // Kept in the field because saveDailyNorm dismisses the dialog through it.
        alertDialog = dialogBuilder.create()
        // Each of the three macro fields gets a FieldFormatter kcal watcher that is handed all
        // three fields and the kcal view. The soft keyboard is then forced open.
        alertDialog!!.setOnShowListener {
            FieldFormatter.addKcalWatcher(
                etProtein,
                etProtein,
                etFat,
                etFastCarbohydrate,
                tvKCal
            )
            FieldFormatter.addKcalWatcher(
                etFat,
                etProtein,
                etFat,
                etFastCarbohydrate,
                tvKCal
            )
            FieldFormatter.addKcalWatcher(
                etFastCarbohydrate,
                etProtein,
                etFat,
                etFastCarbohydrate,
                tvKCal
            )
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
        alertDialog!!.show()
    }

    /**
     * Asks for a water volume in millilitres and adds it to the day page being shown. The first
     * four deltas are zero and the entered volume goes in the last one.
     */
    private fun showWaterDialog(title: String, weight: String?) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val li = requireActivity().layoutInflater
        val dialogView = li.inflate(R.layout.food_weight_dialog, null)
        dialogBuilder.setView(dialogView)
        dialogView.findViewById<TextView>(R.id.tvTitleParam).text = "${getString(R.string.title)}:"
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val etWeight = dialogView.findViewById<EditText>(R.id.etWeight)
        val tilWeight = dialogView.findViewById<TextInputLayout>(R.id.tilWeight)
        tilWeight.hint = getString(R.string.volume_of_water) + ", " + getString(R.string.water_ml)
        dialogBuilder.setPositiveButton(getString(android.R.string.ok)) { _: DialogInterface?, _: Int -> }
        dialogBuilder.setNegativeButton(getString(android.R.string.no)) { _: DialogInterface?, _: Int ->
            requireActivity()
                .window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        etWeight.requestFocus()
        // A signed number, so a negative volume is passed on as a negative delta.
        etWeight.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        val waterDialog = dialogBuilder.create()
        waterDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        waterDialog.show()
        // Set after show because getButton returns null before that. Replacing the builder's empty
        // listener also keeps the dialog open when validation fails, so it closes only after a
        // successful add.
        waterDialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener {
            if (!InputValidator.validateNotEmpty(
                    etWeight,
                    tilWeight,
                    activity,
                    getString(R.string.volume_of_water)
                )
            ) return@setOnClickListener
            val weightDouble = etWeight.text.toString().toDouble()
            val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
            val pagerAdapter = pager.adapter as CircularPagerAdapter
            val fragment = pagerAdapter.getFragmentAt(pager.currentItem)
            fragment.addNutrientDelta(0.0, 0.0, 0.0, 0.0, weightDouble)
            waterDialog.dismiss()
        }
    }

    /**
     * Shows the progress layout and reloads the norm templates. With at least one template, it
     * fills the spinner on the UI thread, selecting the entry whose id equals id, or the first one
     * when none matches (for example -1), and returns before the tail below. With none,
     * clearContent true resets selectedDailySupply and passes null to the shown page, and the
     * content layout is shown again.
     */
    private fun loadDailySupplies(id: String, clearContent: Boolean) {
        requireView().findViewById<LinearLayout>(ViewIds.progressLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.contentLayout).visibility = View.GONE
        dailySupplyModelDbs = ArrayList()
        Realm.getDefaultInstance().use { realm ->
            dailySupplyModelDbs = RealmRepository.getNormTemplateFoods()
            if (dailySupplyModelDbs.size > 0) {
                // A detached fragment returns here with the progress layout still showing.
                if (activity == null) {
                    return
                }
                // runOnUiThread runs the block at once when already on the UI thread, which the
                // size check in onViewCreated relies on.
                requireActivity().runOnUiThread {
                    requireView().findViewById<Spinner>(ViewIds.spinner).visibility = View.VISIBLE
                    dailySupplyTitles = ArrayList()
                    var selectedSupplyPosition = 0
                    for (i in dailySupplyModelDbs.indices) {
                        dailySupplyTitles!!.add(dailySupplyModelDbs[i].title)
                        // An unmatched id keeps position 0; if several ids matched, the last one
                        // would win.
                        if (dailySupplyModelDbs[i].id == id) selectedSupplyPosition = i
                    }
                    dailyNormsAdapter = ArrayAdapter(
                        requireActivity(), android.R.layout.simple_spinner_item,
                        dailySupplyTitles!!
                    )
                    dailyNormsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    requireView().findViewById<Spinner>(ViewIds.spinner).adapter =
                        dailyNormsAdapter
                    requireView().findViewById<Spinner>(ViewIds.spinner)
                        .setSelection(selectedSupplyPosition)
                }
                return
            }
        }
        if (clearContent) {
            selectedDailySupply = null
            val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
            val pagerAdapter = pager.adapter as CircularPagerAdapter
            val fragment = pagerAdapter.getFragmentAt(pager.currentItem)
            fragment.setTemplateModel(selectedDailySupply, false)
        }
        requireView().findViewById<LinearLayout>(ViewIds.progressLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.contentLayout).visibility = View.VISIBLE
    }

    /**
     * A click on the date in the toolbar brings the pager back to today, one page (one day) at a
     * time so the date listener moves the title with it.
     */
    fun onToolbarTitleClick() {
        val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
        // numDaysFrom gives the days from the shown day to today. For a day three days back it is
        // 3, so the loop moves forward three single pages, and a later day gives a negative count
        // that moves back. The steps are separate because advancePageDate moves the date by one
        // day per selection, however far the position jumped.
        val days = DateTime.forDateOnly(year, month, day).numDaysFrom(DateTime.today(TimeZone.getDefault()))
        repeat(Math.abs(days)) {
            pager.setCurrentItem(pager.currentItem + Integer.signum(days), false)
        }
    }

    /**
     * An animated step one page back; the DateChangeListener then moves the date and title by one
     * day.
     */
    fun movePreviousPage() {
        val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
        pager.setCurrentItem(pager.currentItem - 1)
    }

    /**
     * Fails fast if the host does not implement MainViewCallbacks, which updateMonthTitle needs to
     * show the title.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            context as MainViewCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString()
                        + " must implement OnHeadlineSelectedListener"
            )
        }
    }

    /**
     * Replaces the fragment's arguments with the nested bundle that saveStateTo stored under the
     * same key. A null bundle or a missing key leaves them as they are.
     */
    fun restoreStateFrom(bundle: Bundle?, key: String?) {
        if (bundle != null) {
            if (bundle.containsKey(key)) {
                arguments = bundle.getBundle(key)
            }
        }
    }

    /**
     * Stores buildStateBundle under key as a nested bundle, the form restoreStateFrom reads back.
     */
    fun saveStateTo(outState: Bundle, key: String?) {
        val bundle = buildStateBundle()
        outState.putBundle(key, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Defaults the date to today only when none was set, so a date set earlier through
     * setDateFromCalendar survives view recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (month == -1 || year == -1) {
            val today = DateTime.today(TimeZone.getDefault())
            month = today.month.toInt()
            year = today.year.toInt()
            day = today.day.toInt()
        }
        var calendarView: View
        // The cloned inflater applies the CaldroidDefault theme to the inflated layout, and the
        // activity theme is switched to it as well.
        calendarView = kotlin.run {
            val themedInflater = cloneInflaterWithTheme(
                activity,
                inflater, R.style.CaldroidDefault
            )
            requireActivity().setTheme(R.style.CaldroidDefault)
            themedInflater.inflate(R.layout.calendar_root_view, container, false)
        }
        // Held until onDestroyView closes it. The host casts that follow assume a MainActivity and
        // throw for any other host.
        realm = Realm.getDefaultInstance()
        (activity as MainActivity?)!!.setTitleText(getString(R.string.nutrition))
        (activity as BaseActivity?)!!.toolbarTitleLayout?.visibility = View.VISIBLE
        (activity as MainActivity?)!!.titleIcon?.visibility = View.VISIBLE
        return calendarView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        realm!!.close()
        // A show still waiting would reach the destroyed view.
        fabHandler.removeCallbacksAndMessages(null)
        fabAnimating = false
    }

    override fun onFabVisibilityChanged(visible: Boolean) {
        // fabAnimating allows at most one pending delayed show, so repeated show calls during the
        // 1.5 second wait are ignored.
        if (visible && !fabAnimating) {
            fabAnimating = true
            fabHandler.postDelayed({
                requireView().findViewById<FloatingActionMenu>(ViewIds.fabMenu)
                    .startAnimation(upAnimation)
                requireView().findViewById<FloatingActionMenu>(ViewIds.fabMenu).visibility =
                    View.VISIBLE
                fabAnimating = false
            }, 1500)
        } else {
            // Hiding is immediate and is not delayed; it drops a show still waiting.
            fabHandler.removeCallbacksAndMessages(null)
            fabAnimating = false
            requireView().findViewById<FloatingActionMenu>(ViewIds.fabMenu).visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // commit writes synchronously, so the page index is stored before the fragment can go
        // away; onViewCreated reads it back.
        preferences.edit().putInt("currentPage", currentPage).commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveStateTo(outState, "CALDROID_SAVED_STATE")
    }

    /**
     * Handles clicks from the three floating buttons, the create button and the more icon; any
     * other view is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabPartOfDailyFood -> {
                val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
                val pagerAdapter = pager.adapter as CircularPagerAdapter
                val dailyNormFragment = pagerAdapter.getFragmentAt(pager.currentItem)
                val updatableModel = dailyNormFragment.getCurrentDaySupply()
                requireView().findViewById<FloatingActionMenu>(ViewIds.fabMenu).close(false)
                val intent = Intent(activity, CreateOrUpdateFoodIntakeActivity::class.java)
                intent.putExtra(IntentKeys.SELECT_MODE, true)
                intent.putExtra("supply_model_id", updatableModel?.id)
                intent.putExtra("title", getString(R.string.list_of_food))
                // Started from the page fragment with request code 2, so the result goes to that
                // page rather than to this fragment. The id extra is null when the page has no
                // current day supply.
                dailyNormFragment.startActivityForResult(intent, 2)
            }
            R.id.fabAllProducts -> {
                requireView().findViewById<FloatingActionMenu>(ViewIds.fabMenu).close(false)
                val intent = Intent(activity, AllProductsActivity::class.java)
                intent.putExtra("title", getString(R.string.nutrition))
                intent.putExtra(IntentKeys.IS_FOOD, true)
                startActivity(intent)
            }
            R.id.fabAddWater -> {
                requireView().findViewById<FloatingActionMenu>(ViewIds.fabMenu).close(false)
                showWaterDialog(getString(R.string.water), "Dasd")
            }
            R.id.btnCreate -> showDailyNormDialog(null)
            R.id.ivMore -> {
                // Popup for the selected norm: edit it (a null selection opens an empty create
                // dialog), remove it, or create a new one.
                val popup = PopupMenu(activity, view)
                popup.inflate(R.menu.edit_element_popup)
                val menu = popup.menu
                menu.findItem(R.id.menuRemove).title =
                    getString(R.string.remove_norm)
                menu.findItem(R.id.menuCreate).isVisible = true
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.menuEdit -> {
                            showDailyNormDialog(selectedDailySupply)
                            return@setOnMenuItemClickListener true
                        }
                        // With no selected norm, remove does nothing and the click returns false.
                        // After a delete, -1 matches no id, so the first remaining template is
                        // selected; if none remain, the shown page gets a null template.
                        R.id.menuRemove -> if (selectedDailySupply != null) {
                            RealmRepository.deleteFoodById(selectedDailySupply!!.id)
                            loadDailySupplies("-1", true)
                            return@setOnMenuItemClickListener true
                        }
                        R.id.menuCreate -> {
                            showDailyNormDialog(null)
                            return@setOnMenuItemClickListener true
                        }
                    }
                    false
                }
                popup.show()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the pager is built so the adapter's start page and the listener's
        // current date refer to the same index.
        currentPage = preferences.getInt("currentPage", currentPage)
        setupDatePager()
        val add = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_add_black_24px)
        val createNormButton = requireView().findViewById<Button>(ViewIds.btnCreate)
        createNormButton.setCompoundDrawablesWithIntrinsicBounds(add, null, null, null)
        setupDateDecorations()
        val addWaterButton = requireView().findViewById<FloatingActionButton>(ViewIds.fabAddWater)
        addWaterButton.setOnClickListener(this)
        val addAllProductsButton =
            requireView().findViewById<FloatingActionButton>(ViewIds.fabAllProducts)
        addAllProductsButton.setOnClickListener(this)
        val addPartOfDailyFoodButton =
            requireView().findViewById<FloatingActionButton>(ViewIds.fabPartOfDailyFood)
        addPartOfDailyFoodButton.setOnClickListener(this)
        val createDailyNormButton = requireView().findViewById<Button>(ViewIds.btnCreate)
        createDailyNormButton.setOnClickListener(this)
        upAnimation = AnimationUtils.loadAnimation(activity, R.anim.up)
        val spinner = requireView().findViewById<Spinner>(ViewIds.spinner)
        // Choosing an entry stores that template and applies it to the shown day page with true;
        // page changes apply it again with false.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?, selectedItemView: View?, position: Int,
                id: Long
            ) {
                selectedDailySupply = dailySupplyModelDbs[position]
                val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
                val pagerAdapter = pager.adapter as CircularPagerAdapter
                val fragment = pagerAdapter.getFragmentAt(pager.currentItem)
                fragment.setTemplateModel(selectedDailySupply, true)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
                // nothing
            }
        }
        // The list is filled synchronously before its size is checked below. The norm kept for the
        // shown day is selected, else the first one.
        val dayNorm = RealmRepository.findFoodByDate(DateTime.forDateOnly(year, month, day).format("DD.MM.YYYY"))
        loadDailySupplies(dayNorm?.templateId ?: "-1", false)
        // Also set here from the first template, so edit and remove have a target without waiting
        // for the spinner listener.
        if (dailySupplyModelDbs.size > 0) {
            selectedDailySupply = dailySupplyModelDbs[0]
            requireView().findViewById<Spinner>(ViewIds.spinner).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(ViewIds.ivMore).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvDailyRate).text =
            getString(R.string.daily_rate) + ":"
    }

    /**
     * A simple date change listener to update current date when ViewPager's page has changed.
     */
    inner class DateChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * This should be the date that the ViewPager page is originally set to (ie. the first date in
         * the ViewPager)
         */
        fun setCurrentDate(calendarDate: DateTime) {
            this.currentDate = calendarDate
            setDateFromCalendar(calendarDate)
        }

        /**
         * Set by setCurrentDate before the listener is registered; advancePageDate dereferences
         * it.
         */
        private var currentDate: DateTime? = null
        /**
         * Moves the date first, then the title, and then gives the newly shown page the selected
         * template with false.
         */
        override fun onPageSelected(position: Int) {
            advancePageDate(position)
            setDateFromCalendar(currentDate)
            val pager = requireView().findViewById<ViewPager2>(ViewIds.pager)
            val pagerAdapter = pager.adapter as CircularPagerAdapter
            val fragment = pagerAdapter.getFragmentAt(pager.currentItem)
            fragment.setTemplateModel(selectedDailySupply, false)
        }

        /**
         * Moves currentDate one day toward the new position and records that position as
         * currentPage. The step is always one day, so a jump from page 10 to page 12 moves the
         * date by only one. Only days change, so the LastDay overflow rule, which concerns month
         * and year arithmetic, never comes into play.
         */
        private fun advancePageDate(position: Int) {
            if (position != currentPage) {
                currentDate = if (position > currentPage) {
                    currentDate!!.plus(0, 0, 1, 0, 0, 0, 0, DayOverflow.LastDay)
                } else {
                    currentDate!!.minus(0, 0, 1, 0, 0, 0, 0, DayOverflow.LastDay)
                }
            }
            currentPage = position
        }
    }

    companion object {
        /**
         * Wraps the context in the given theme and clones the inflater onto it, so views inflated
         * through it take that theme's attributes.
         */
        private fun cloneInflaterWithTheme(
            themedContext: Context?,
            inflater: LayoutInflater, themeResId: Int
        ): LayoutInflater {
            val themedInflater = inflater.cloneInContext(
                ContextThemeWrapper(
                    themedContext,
                    themeResId
                )
            )
            return themedInflater
        }
    }
}
