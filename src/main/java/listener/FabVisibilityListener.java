package listener;

/**
 * Shows or hides the parent's floating action button.
 */
public interface FabVisibilityListener {
    /**
     * Implemented by the host, which owns the button; fragments only ask.
     */
    void onFabVisibilityChanged(boolean visible);
}
