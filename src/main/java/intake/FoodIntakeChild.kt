package intake

/**
 * One product of a meal with the weight eaten.
 */
class FoodIntakeChild(val productId: String?, var isSelected: Boolean, val weight: String?)
