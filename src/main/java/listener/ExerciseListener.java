package listener;

/**
 * The undo action of the "item removed" snackbar was clicked.
 */
public interface ExerciseListener {
    /**
     * Runs on the main thread from the snackbar's action.
     */
    void onUndoRemove();
}
