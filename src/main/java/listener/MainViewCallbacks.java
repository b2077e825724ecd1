package listener;

/**
 * Lets a fragment set the title shown in the host's toolbar.
 */
public interface MainViewCallbacks {
    /**
     * Implemented by the host activity, which owns the toolbar.
     */
    void showTitle(String title);
}
