package constants;

/**
 * Intent extra keys, request codes and result codes shared by the screens. A key that one screen
 * writes and another reads is the same constant.
 */
public final class IntentKeys {
    // the workout picker answers with the request code of the kind picked as its result code
    public static final int REQUEST_ADD_TRAINING = 23;
    public static final int REQUEST_ADD_SUPERSET = 24;
    public static final int RESULT_CODE = 25;
    public static final int REQUEST_TRAINING_ELEMENT = 27;

    /**
     * The string, not the constant's name, is what travels in the Intent.
     */
    public static final String EXTRA_WORKOUT_ID = "workout_id";
    public static final String EXTRA_SUPERSET_WORKOUT_ID = "superset_workout_id";
    public static final String EXTRA_MEASURE_ID = "measure_id";
    /**
     * The key text differs from the constant's name; writer and reader must both use the constant.
     */
    public static final String FOOD_ID = "food_code";
    public static final String WEIGHT = "food_weight";
    // the product list picks a food for an intake when this is true
    public static final String SELECT_MODE = "food_intake";
    public static final String IS_FOOD = "is_food";
    public static final String OPENED_FROM_TRAININGS = "opened_from_trainings";

    private IntentKeys() {
    }
}
