/*
 * Shows one day's food log as five progress bars (protein, fat, fast carbohydrate, water,
 * kilocalories) measured against a norm template, plus an expandable list of that day's intakes.
 * onActivityCreated turns the date argument into day.month.year text, loads the day's DailyFoodLog
 * from RealmRepository or creates a zeroed one, restores its template by templateId, then draws
 * the totals and the list. Changes to the stored totals go through addNutrientDelta, which writes
 * the clamped new values inside a Realm transaction, animates the bars and rebuilds the texts and
 * the list. Edits go to CreateOrUpdateFoodIntakeActivity and come back through onActivityResult as
 * nutrient deltas, while removals subtract an intake's nutrients before deleting it.
 */
package com.bellanix.fitness.food.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellanix.fitness.R
import com.bellanix.fitness.food.activity.CreateOrUpdateFoodIntakeActivity
import com.bellanix.fitness.food.model.DailyFoodLog
import com.bellanix.fitness.ui.progressBar.RoundedHorizontalProgressBar
import com.bellanix.fitness.workout.fragment.SharedPreferencesFragment
import app.db.RealmRepository
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import formatting.FieldFormatter
import hirondelle.date4j.DateTime
import intake.FoodIntakeAdapter
import intake.FoodIntakeChild
import intake.FoodIntakeGroup
import io.realm.Realm
import io.realm.RealmList
import listener.DragListener
import listener.FabVisibilityListener
import app.ads.InputValidator
import java.util.ArrayList
import constants.IntentKeys

/**
 * Also acts as the DragListener that FoodIntakeAdapter calls back through onValueChanged, and
 * listens for group expand and collapse events.
 */
class FoodDailyNormFragment : SharedPreferencesFragment(), DragListener,
    RecyclerViewExpandableItemManager.OnGroupExpandListener,
    RecyclerViewExpandableItemManager.OnGroupCollapseListener {

    /**
     * Holds the same object as intakeAdapter once updateIntakeList has run; the group callbacks
     * and onDestroyView use it through its base type.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    private var intakeAdapter: FoodIntakeAdapter? = null
    private var fabVisibilityListener: FabVisibilityListener? = null
    private var expandableItemManager: RecyclerViewExpandableItemManager? = null
    /**
     * The norm template: its values become the bar maxima and the right-hand side of each
     * "current/norm" text. It may stay null, and then the norms count as 0.
     */
    private var templateSupply: DailyFoodLog? = null
    /**
     * The day record that every read and write goes through; after onActivityCreated it is the one
     * returned by RealmRepository.findFoodByDate.
     */
    private var currentDaySupply: DailyFoodLog? = null
    private val animationDuration = 2000
    /**
     * Stays "-1" when the arguments carry no date, and then the day is looked up and created under
     * that text.
     */
    private var dateText = "-1"

    /**
     * Pads to two digits only below 10: 7 gives "07", 12 gives "12".
     */
    private fun formatTwoDigits(i: Int): String = if (i < 10) "0$i" else "$i"


    /**
     * Subtraction must run first, because it reads the intake's products at this index; after
     * removeAt the same index points at the next intake. addNutrientDelta already rebuilds the
     * list before the deletion, so this final rebuild is the one that reflects the removal.
     */
    private fun removeIntake(i: Int) {
        subtractIntakeNutrients(i)
        deleteFoodIntake(i)
        updateIntakeList()
    }

    /**
     * Stored product values are per 100 units of weight. Each value is scaled by weight / 100 and
     * summed over the intake's products, then passed to addNutrientDelta as negatives.
     */
    private fun subtractIntakeNutrients(adapterPosition: Int) {
        var protein = 0.0
        var fat = 0.0
        var fastCarbs = 0.0
        var calories = 0.0

        for (j in 0 until currentDaySupply!!.foodIntakeProducts!![adapterPosition]!!.foodIntakeParams!!.size) {
            val intakeParam = currentDaySupply!!.foodIntakeProducts!![adapterPosition]!!.foodIntakeParams!![j]!!
            val product = RealmRepository.getProductById(intakeParam.id)!!
            // The weight is cut to a whole number before scaling: "150.7" becomes 150.0, so a
            // product with protein "20" gives 20 / 100 * 150 = 30.0.
            val weight = intakeParam.weight!!.toDouble().toInt().toDouble()
            protein += product.protein!!.toDouble() / 100 * weight
            fat += product.fat!!.toDouble() / 100 * weight
            calories += product.getkCal()!!.toDouble() / 100 * weight
            fastCarbs += product.fastCarbohydrate!!.toDouble() / 100 * weight
        }

        // Water is not tracked per intake, so its delta is 0.
        addNutrientDelta(-protein, -fat, -fastCarbs, -calories, 0.0)
    }

    private fun deleteFoodIntake(adapterPosition: Int) {
        // The day record comes from the repository, and Realm only allows changes to such objects
        // inside a write transaction.
        Realm.getDefaultInstance().use { realm ->
            realm.beginTransaction()
            currentDaySupply!!.foodIntakeProducts!!.removeAt(adapterPosition)
            realm.commitTransaction()
        }
    }

    /**
     * Only action and position are read. Position must be a valid index into the day's intakes,
     * because the intake time is read before the action is checked.
     */
    override fun onValueChanged(dateTime: String, action: Float, position: Int, scroll: Int) {
        val intakeTime = currentDaySupply!!.foodIntakeProducts!![position]!!.time

        // Action 0 opens the editor for this intake, and any other value removes it.
        if (action == 0f) {
            val intent = Intent(activity, CreateOrUpdateFoodIntakeActivity::class.java)
            intent.putExtra("supply_model_id", currentDaySupply!!.id)
            intent.putExtra("food_date", intakeTime)
            intent.putExtra("dish_title", getString(R.string.editing_food_intake))
            // The position is sent as a string. onActivityResult checks for this extra when the
            // editor returns.
            intent.putExtra("param_position", position.toString())
            startActivityForResult(intent, 26)
        } else {
            removeIntake(position)
        }
    }


    /**
     * Day 5 and month 3 give "05.03." followed by the year, which is left as it is because it is
     * 10 or more.
     */
    private fun updateDateText(dateTime: DateTime) {
        dateText = formatTwoDigits(dateTime.day.toInt()) +
                "." + formatTwoDigits(dateTime.month.toInt()) +
                "." + formatTwoDigits(dateTime.year.toInt())
    }

    fun getDateText(): String {
        return dateText
    }

    fun getCurrentDaySupply(): DailyFoodLog? {
        return currentDaySupply
    }

    /**
     * Moves each bar to the day's current value. Each value is parsed from the string the record
     * stores, so every field of currentDaySupply must hold a number.
     */
    private fun applyProgressValues() {
        val root = view
        val supply = currentDaySupply!!
        FieldFormatter.applyProgress(root?.findViewById<RoundedHorizontalProgressBar>(R.id.proteinProgressBar), supply.protein!!.toDouble())
        FieldFormatter.applyProgress(root?.findViewById<RoundedHorizontalProgressBar>(R.id.fatProgressBar), supply.fat!!.toDouble())
        FieldFormatter.applyProgress(root?.findViewById<RoundedHorizontalProgressBar>(R.id.carbsProgressBar), supply.fastCarbohydrate!!.toDouble())
        FieldFormatter.applyProgress(root?.findViewById<RoundedHorizontalProgressBar>(R.id.waterProgressBar), supply.water!!.toDouble())
        FieldFormatter.applyProgress(root?.findViewById<RoundedHorizontalProgressBar>(R.id.kcalProgressBar), supply.getkCal()!!.toDouble())
    }
    /**
     * Sets each bar's maximum to the template value cut to an int, so a norm of "120.9" gives a
     * maximum of 120. A template field that is null leaves that bar's maximum unchanged. The
     * method returns early before the view or the bars exist.
     */
    private fun applyProgressMax() {
        val root = view ?: return
        if (root.findViewById<View?>(R.id.proteinProgressBar) == null) return
        if (templateSupply!!.protein != null) {
            root.findViewById<RoundedHorizontalProgressBar>(R.id.proteinProgressBar).max = templateSupply!!.protein!!.toDouble().toInt()
        }
        if (templateSupply!!.fat != null) {
            root.findViewById<RoundedHorizontalProgressBar>(R.id.fatProgressBar).max = templateSupply!!.fat!!.toDouble().toInt()
        }
        if (templateSupply!!.fastCarbohydrate != null) {
            root.findViewById<RoundedHorizontalProgressBar>(R.id.carbsProgressBar).max = templateSupply!!.fastCarbohydrate!!.toDouble().toInt()
        }
        if (templateSupply!!.water != null) {
            root.findViewById<RoundedHorizontalProgressBar>(R.id.waterProgressBar).max = templateSupply!!.water!!.toDouble().toInt()
        }
        if (templateSupply!!.getkCal() != null) {
            root.findViewById<RoundedHorizontalProgressBar>(R.id.kcalProgressBar).max = templateSupply!!.getkCal()!!.toDouble().toInt()
        }
    }

    /**
     * Can be called before onActivityCreated has loaded the day. Then only the template is stored,
     * and the texts are refreshed if a view exists.
     */
    fun setTemplateModel(foodModel: DailyFoodLog?, isSelectTemplate: Boolean) {
        templateSupply = foodModel
        if (foodModel != null && currentDaySupply != null) {
            // Only an explicit selection stores the template's id on the day record, so
            // onActivityCreated can find the same template again when it reopens this date.
            if (isSelectTemplate) {
                Realm.getDefaultInstance().use { realm ->
                    realm.beginTransaction()
                    Log.d("qqqqqqq", templateSupply!!.id)
                    currentDaySupply!!.templateId = templateSupply!!.id
                    realm.commitTransaction()
                    Log.d("qqqqqqq2", currentDaySupply!!.templateId)
                }
            }
            applyProgressMax()
        }
        // Runs even when the template is null, so clearing the template also resets the texts.
        updateTotalsText()
        if (currentDaySupply != null) {
            updateIntakeList()
        }
    }

    /**
     * Builds one group per intake and one child per product, totals them with the same per-100
     * scaling as subtractIntakeNutrients, and installs a new adapter and layout manager on each
     * call. currentDaySupply must already be loaded.
     */
    fun updateIntakeList() {
        val items = ArrayList<FoodIntakeGroup>()
        val food = currentDaySupply!!
        for (i in 0 until food.foodIntakeProducts!!.size) {
            val group = FoodIntakeGroup()
            group.title = food.foodIntakeProducts!![i]!!.title
            group.time = food.foodIntakeProducts!![i]!!.time
            val childItems = ArrayList<FoodIntakeChild>()
            val index = i
            var totalWeight = 0.0
            var totalProtein = 0.0
            var totalFat = 0.0
            var totalFast = 0.0
            var totalKcal = 0.0
            for (k in 0 until food.foodIntakeProducts!![index]!!.foodIntakeParams!!.size) {
                val intakeParam = food.foodIntakeProducts!![index]!!.foodIntakeParams!![k]!!
                val product = RealmRepository.getProductById(intakeParam.id)!!
                // Truncated exactly as in subtractIntakeNutrients, so the list totals match the
                // amounts that are later subtracted.
                val weight = intakeParam.weight!!.toDouble().toInt().toDouble()
                totalWeight += weight
                totalProtein += product.protein!!.toDouble() / 100 * weight
                totalFat += product.fat!!.toDouble() / 100 * weight
                totalFast += product.fastCarbohydrate!!.toDouble() / 100 * weight
                totalKcal += product.getkCal()!!.toDouble() / 100 * weight
                childItems.add(
                    FoodIntakeChild(
                        product.id,
                        false,
                        FieldFormatter.format(weight)
                    )
                )
            }
            group.children = childItems
            group.totalWeight = FieldFormatter.format(totalWeight)
            group.totalProtein = FieldFormatter.format(totalProtein)
            group.totalFat = FieldFormatter.format(totalFat)
            group.totalCarbs = FieldFormatter.format(totalFast)
            group.totalKcal = FieldFormatter.format(totalKcal)
            // Without a template the group's norm fields keep whatever FoodIntakeGroup starts
            // with.
            if (templateSupply != null) {
                group.templateProtein = templateSupply!!.protein
                group.templateFat = templateSupply!!.fat
                group.templateCarbs = templateSupply!!.fastCarbohydrate
                group.templateKcal = templateSupply!!.getkCal()
            }
            items.add(group)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        intakeAdapter = FoodIntakeAdapter(items, this, activity)
        adapter = intakeAdapter
        val recyclerView: RecyclerView? = view?.findViewById(R.id.recycler_view)
        if (recyclerView != null) {
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = intakeAdapter
            // The listener of the previous rebuild is dropped, so the RecyclerView carries one.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any vertical movement, up or down, hides the FAB, and nothing here shows it
                    // again.
                    if (dy > 0 || dy < 0) {
                        if (fabVisibilityListener != null) {
                            fabVisibilityListener!!.onFabVisibilityChanged(false)
                        }
                    }
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The date is required to find the day. Without it the lookup uses the default "-1".
        if (arguments?.getSerializable("dateTimeOfTheDay") != null) {
            updateDateText(arguments?.getSerializable("dateTimeOfTheDay") as DateTime)
        }
        Realm.getDefaultInstance().use { realm ->
            currentDaySupply = RealmRepository.findFoodByDate(getDateText())
            // A day without a stored record gets a zeroed one with an empty intake list and an id
            // from generateTimestampId, so addNutrientDelta can parse every field.
            if (currentDaySupply == null) {
                currentDaySupply = DailyFoodLog()
                currentDaySupply!!.protein = "0"
                currentDaySupply!!.fat = "0"
                currentDaySupply!!.fastCarbohydrate = "0"
                currentDaySupply!!.setkCal("0")
                currentDaySupply!!.water = "0"
                currentDaySupply!!.date = getDateText()
                val id = InputValidator.generateTimestampId()
                currentDaySupply!!.id = id
                currentDaySupply!!.foodIntakeProducts = RealmList()
                RealmRepository.saveFoodForDate(currentDaySupply!!, id)
                // The repository stores a copy; the page keeps that copy so its changes are saved.
                currentDaySupply = RealmRepository.findFoodByDate(getDateText())
            }
            // A stored templateId that matches no template leaves templateSupply as it was, which
            // may be one set earlier through setTemplateModel.
            if (currentDaySupply!!.templateId != null) {
                Log.d("qqqqqq3", currentDaySupply!!.templateId)
                val template = RealmRepository.getNormTemplateFoods().firstOrNull { it.id == currentDaySupply!!.templateId }
                if (template != null) {
                    templateSupply = template
                }
            }
            updateTotalsText()
            updateIntakeList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry data and the expected result code are applied. The request code
        // is not checked.
        if (data != null && resultCode == IntentKeys.RESULT_CODE) {
            if (data.getStringExtra("param_position") != null) {
                updateIntakeList()
            }
            updateIntakeList()
            // Missing extras count as 0.0, and water is never changed by a returned intake.
            addNutrientDelta(
                data.getDoubleExtra("food_protein", 0.0),
                data.getDoubleExtra("food_fat", 0.0),
                data.getDoubleExtra("food_fast", 0.0),
                data
                    .getDoubleExtra("food_kcal", 0.0),
                0.0
            )
        }
    }

    override fun onItemAction(position: Int, enabled: Boolean) {}
    override fun onItemClick(position: Int) {}
    override fun onGroupCollapse(groupPosition: Int, byUser: Boolean, payload: Any?) {
        // Requires updateIntakeList to have run first, because adapter is read with !!.
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parent gives a null listener, which the scroll handler skips. A parent that does
        // not implement FabVisibilityListener makes creation fail.
        fabVisibilityListener = try {
            parentFragment as FabVisibilityListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("must implement OnPlayerSelectionSetListener")
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        return inflater.inflate(R.layout.daily_norm_fragment, container, false)
    }

    /**
     * Releases the expandable manager and the wrapping adapters while the view still exists. super
     * runs last because the RecyclerView is looked up through view.
     */
    override fun onDestroyView() {
        if (expandableItemManager != null) {
            expandableItemManager!!.release()
            expandableItemManager = null
        }
        view?.findViewById<RecyclerView>(R.id.recycler_view).also {
            it?.itemAnimator = null
            it?.adapter = null
        }
        adapter?.let {
            WrapperAdapterUtils.releaseAll(it)
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onGroupExpand(groupPosition: Int, byUser: Boolean, payload: Any?) {
        // Only an expansion by the user scrolls to the group, and both cases redraw the list.
        if (byUser) {
            expandGroup(groupPosition)
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (expandableItemManager != null) {
            outState.putParcelable(
                "RecyclerViewExpandableItemManager",
                expandableItemManager!!.savedState
            )
        }
    }

    /**
     * The margin is 16 density-independent pixels converted to pixels: a density of 2.0 gives 32,
     * used as both the top and bottom margin of scrollToGroup.
     */
    private fun expandGroup(groupPosition: Int) {
        val childItemHeight = resources.getDimensionPixelSize(R.dimen.list_item_height)
        val margin =
            (ACTIVITY_SELECTOR_TOP_MARGIN * resources.displayMetrics.density).toInt()
        expandableItemManager!!.scrollToGroup(groupPosition, childItemHeight, margin, margin)
    }

    // Adds the deltas to the day's totals, clamping each at zero, and animates the bars
    fun addNutrientDelta(deltaProtein: Double, deltaFat: Double, deltaFast: Double, deltaKcal: Double, deltaWater: Double) {
        // All five fields and the isTemplateOfNorm flag change in one transaction, and each bar
        // animates from the old value to the new one. Each norm is cut to an int to become the
        // bar's max, and is 0 without a template.
        Realm.getDefaultInstance().use { realm ->
            realm.beginTransaction()
            // Any change to the totals marks the day as no longer matching its norm template.
            currentDaySupply!!.isTemplateOfNorm = false

            val protein = currentDaySupply!!.protein!!.toDouble()
            val proteinNorm = if (templateSupply != null) templateSupply!!.protein!!.toDouble() else 0.0
            // A delta below the current value stops at zero: protein 10 with a delta of -15 is
            // stored as 0.
            val newProtein = (protein + deltaProtein).let { if (it < 0) 0.0 else it }
            animateProgress(protein, newProtein, view?.findViewById(R.id.proteinProgressBar), view?.findViewById(R.id.proteinProgressBarMeasure), proteinNorm.toInt())
            currentDaySupply!!.protein = FieldFormatter.format(newProtein)

            val fat = currentDaySupply!!.fat!!.toDouble()
            val fatNorm = if (templateSupply != null) templateSupply!!.fat!!.toDouble() else 0.0
            val newFat = (fat + deltaFat).let { if (it < 0) 0.0 else it }
            animateProgress(fat, newFat, view?.findViewById(R.id.fatProgressBar), view?.findViewById(R.id.fatProgressBarMeasure), fatNorm.toInt())
            currentDaySupply!!.fat = FieldFormatter.format(newFat)

            val carbs = currentDaySupply!!.fastCarbohydrate!!.toDouble()
            val carbsNorm = if (templateSupply != null) templateSupply!!.fastCarbohydrate!!.toDouble() else 0.0
            val newCarbs = (carbs + deltaFast).let { if (it < 0) 0.0 else it }
            animateProgress(carbs, newCarbs, view?.findViewById(R.id.carbsProgressBar), view?.findViewById(R.id.carbsProgressBarMeasure), carbsNorm.toInt())
            currentDaySupply!!.fastCarbohydrate = FieldFormatter.format(newCarbs)

            val kcal = currentDaySupply!!.getkCal()!!.toDouble()
            val kcalNorm = if (templateSupply != null) templateSupply!!.getkCal()!!.toDouble() else 0.0
            val newKcal = (kcal + deltaKcal).let { if (it < 0) 0.0 else it }
            animateProgress(kcal, newKcal, view?.findViewById(R.id.kcalProgressBar), view?.findViewById(R.id.kcalProgressBarMeasure), kcalNorm.toInt())
            currentDaySupply!!.setkCal(FieldFormatter.format(newKcal))

            val water = currentDaySupply!!.water!!.toDouble()
            // Water is the one norm that may be missing from a template, and then it falls back to
            // 0.
            val waterNorm = if (templateSupply != null && templateSupply!!.water != null) templateSupply!!.water!!.toDouble() else 0.0
            val newWater = (water + deltaWater).let { if (it < 0) 0.0 else it }
            animateProgress(water, newWater, view?.findViewById(R.id.waterProgressBar), view?.findViewById(R.id.waterProgressBarMeasure), waterNorm.toInt())
            currentDaySupply!!.water = FieldFormatter.format(newWater)

            if (currentDaySupply!!.foodIntakeProducts == null) {
                currentDaySupply!!.foodIntakeProducts = RealmList()
            }
            realm.commitTransaction()
        }
        // The record is saved with a new timestamp id only if it has none yet.
        if (currentDaySupply!!.id == null) {
            val id = InputValidator.generateTimestampId()
            RealmRepository.saveFoodForDate(currentDaySupply!!, id)
        }
        updateTotalsText()
        updateIntakeList()
    }

    /**
     * The bar also receives the measure TextView and the max, and both are passed on unchanged.
     * The bar must exist when this is called.
     */
    private fun animateProgress(from: Double, to: Double, progressBar: RoundedHorizontalProgressBar?, textView: TextView?, max: Int) {
        progressBar!!.animateProgress(animationDuration, from, to, textView, max)
    }

    /**
     * Writes each measure text as the current value, a slash and the norm. For protein 45 with a
     * norm of 120 this is formatted 45, "/", formatted 120, and a missing template gives a norm of
     * 0. It returns early before the view or the measure TextViews exist.
     */
    private fun updateTotalsText() {
        val root = view ?: return
        if (root.findViewById<View?>(R.id.proteinProgressBarMeasure) == null) return
        if (templateSupply == null && currentDaySupply == null) {
            root.findViewById<TextView>(R.id.proteinProgressBarMeasure).text = "0/0"
            root.findViewById<TextView>(R.id.fatProgressBarMeasure).text = "0/0"
            root.findViewById<TextView>(R.id.carbsProgressBarMeasure).text = "0/0"
            root.findViewById<TextView>(R.id.kcalProgressBarMeasure).text = "0/0"
            root.findViewById<TextView>(R.id.waterProgressBarMeasure).text = "0/0"
        } else {
            // With a template but no day record, the texts show only the template's stored
            // strings. With both present, the block below overwrites them.
            if (templateSupply != null) {
                root.findViewById<TextView>(R.id.proteinProgressBarMeasure).text = templateSupply!!.protein
                root.findViewById<TextView>(R.id.fatProgressBarMeasure).text = templateSupply!!.fat
                root.findViewById<TextView>(R.id.carbsProgressBarMeasure).text =
                    templateSupply!!.fastCarbohydrate
                root.findViewById<TextView>(R.id.kcalProgressBarMeasure).text = templateSupply!!.getkCal()
                root.findViewById<TextView>(R.id.waterProgressBarMeasure).text = templateSupply!!.water
            }
            if (currentDaySupply != null) {
                root.findViewById<TextView>(R.id.proteinProgressBarMeasure).text =
                    FieldFormatter.format(currentDaySupply!!.protein!!.toDouble()) +"/"+ FieldFormatter.format(
                        if (templateSupply != null) templateSupply!!.protein!!.toDouble()
                        else 0.0
                    )

                root.findViewById<TextView>(R.id.fatProgressBarMeasure).text =
                    FieldFormatter.format(currentDaySupply!!.fat!!.toDouble())+ "/" + FieldFormatter.format(
                        if (templateSupply != null) templateSupply!!.fat!!.toDouble()
                        else 0.0
                    )

                root.findViewById<TextView>(R.id.carbsProgressBarMeasure).text =
                    FieldFormatter.format(currentDaySupply!!.fastCarbohydrate!!.toDouble()) + "/" + FieldFormatter.format(
                        if (templateSupply != null) templateSupply!!.fastCarbohydrate!!.toDouble()
                        else 0.0
                    )

                root.findViewById<TextView>(R.id.kcalProgressBarMeasure).text =
                    FieldFormatter.format(currentDaySupply!!.getkCal()!!.toDouble()) +"/"+ FieldFormatter.format(
                        if (templateSupply != null) templateSupply!!.getkCal()!!.toDouble()
                        else 0.0
                    )

                root.findViewById<TextView>(R.id.waterProgressBarMeasure).text =
                    FieldFormatter.format(currentDaySupply!!.water!!.toDouble()) +"/"+ FieldFormatter.format(
                        if (templateSupply != null && templateSupply!!.water != null) templateSupply!!.water!!.toDouble()
                        else 0.0
                    )
                // Called only when a day record exists, because applyProgressValues reads
                // currentDaySupply with !!.
                applyProgressValues()
            }
        }
    }

    companion object {
        private const val ACTIVITY_SELECTOR_TOP_MARGIN = 16

        /**
         * Stores the template's id under "dailySupplyModelDbTemplateID" when one is given. The
         * date is always stored and is what onActivityCreated reads to pick the day.
         */
        fun newInstance(dailyFood: DailyFoodLog?, dateTimeOfTheDay: DateTime): Fragment {
            val fragment = FoodDailyNormFragment()
            val arguments = Bundle()
            if (dailyFood != null) {
                arguments.putString("dailySupplyModelDbTemplateID", dailyFood.id)
            }
            arguments.putSerializable("dateTimeOfTheDay", dateTimeOfTheDay)
            fragment.arguments = arguments
            return fragment
        }
    }
}
