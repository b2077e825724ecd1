package listener;

/**
 * The user asked to buy the Pro version.
 */
public interface ProStatusListener {
    /**
     * ProHost in the tests answers by asking BillingViewModel to publish the purchasable items.
     */
    void onProStatusClicked();
}
