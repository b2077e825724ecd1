package listener;

/**
 * Asks the host to run its search again (after a product was saved).
 */
public interface SearchCallback {
    /**
     * Called after a product is saved, so the results can include it.
     */
    void refreshSearch();
}
