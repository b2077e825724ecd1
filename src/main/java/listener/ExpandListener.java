package listener;

/**
 * An option of a pinned row was clicked: delete (true) or edit (false) the item with this id.
 */
public interface ExpandListener {
    /**
     * An id rather than a list position, so it stays valid when rows shift.
     */
    void onItemAction(long id, boolean isDelete);
}
