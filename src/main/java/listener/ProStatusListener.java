package listener;

/**
 * Called when the user asks to buy the Pro version (the Buy button of the Pro screen).
 */
public interface ProStatusListener {
    void onProStatusClicked();
}
