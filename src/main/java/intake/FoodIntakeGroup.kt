package intake

/**
 * One meal of a day in the day page's list: its title and time key, its products, and its totals
 * (weight and nutrients) as text, with the chosen norm's values.
 */
class FoodIntakeGroup {
    var title: String? = null
    var time: String? = null
    var children: ArrayList<FoodIntakeChild> = ArrayList()
    /**
     * Totals are text ready to show; the adapter shows only the totals, not the template values.
     */
    var totalWeight: String? = null
    var totalProtein: String? = null
    var totalFat: String? = null
    var totalCarbs: String? = null
    var totalKcal: String? = null
    var templateProtein: String? = null
    var templateFat: String? = null
    var templateCarbs: String? = null
    var templateKcal: String? = null
}
