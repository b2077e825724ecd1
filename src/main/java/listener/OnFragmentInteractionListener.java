package listener;

/**
 * Asks the host to show the Pro purchase dialog.
 */
public interface OnFragmentInteractionListener {
    /**
     * The host decides how the dialog appears; the caller only asks for it.
     */
    void showPurchaseDialog();
}
