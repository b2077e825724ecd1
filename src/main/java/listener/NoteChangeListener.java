package listener;

/**
 * A row's text value was edited or picked.
 */
public interface NoteChangeListener {
    /**
     * Called for each edit or pick; the meaning of flag is left to each caller.
     */
    void onValueChanged(String id, String value, boolean flag);
}
