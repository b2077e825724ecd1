package listener;

/**
 * Row events of a list: a value entered or a row opened (id, value and two ints), an action on a
 * row (its position and a flag) and a tap on a row.
 */
public interface DragListener {
    /**
     * FoodIntakeAdapter passes the meal's time key, 0 or 1 as the action, and 0 as extra.
     */
    void onValueChanged(String id, float value, int position, int extra);

    void onItemAction(int position, boolean flag);

    void onItemClick(int position);
}
