/*
 * Shows a premium offer screen. newInstance stores a button label in the arguments bundle, and
 * onCreate reads it back. onCreateView inflates the layout, adds three advantage rows and wires
 * the buy button. The host must implement ProStatusListener: onAttach stores it, a buy tap is
 * forwarded to it, and onDetach clears it.
 */
package app.billing.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bellanix.fitness.R;

import java.util.ArrayList;
import java.util.List;

import listener.ProStatusListener;

/** Premium fragment. */
public class PremiumFragment extends Fragment {

  private ProStatusListener listener;
  /**
   * Label for the buy button, read from the arguments in onCreate; null or empty keeps the
   * layout's own text.
   */
  String buttonText;
  private Button buyButton;

  public PremiumFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of this fragment using the provided
   * parameters.
   *
   * @return A new instance of fragment PremiumFragment.
   */
  public static PremiumFragment newInstance(String param1) {
    PremiumFragment fragment = new PremiumFragment();
    Bundle args = new Bundle();
    // Stored under ARG_PARAM1; onCreate reads the same key, so both must change together.
    args.putString(ARG_PARAM1, param1);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails as soon as the fragment attaches, so a host without ProStatusListener is caught before
    // any button tap needs it.
    if (!(context instanceof ProStatusListener)) {
      throw new RuntimeException(
          context.toString() + " must implement ProStatusListener");
    }
    listener = (ProStatusListener) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      buttonText = getArguments().getString(ARG_PARAM1);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_premium, container, false);
    LinearLayout container_advantages = view.findViewById(R.id.llAdvantages);
    ProgressBar loader = view.findViewById(R.id.pbLoading);
    buyButton = view.findViewById(R.id.btnBuy);

    // Each pair holds a drawable id and a title string for one advantage row, shown in list order.
    List<Pair<Integer, String>> logoAndTitles = new ArrayList<>();
    logoAndTitles.add(new Pair<>(R.drawable.ic_cloud_sync, getString(R.string.save_in_cloud)));
    logoAndTitles.add(new Pair<>(R.drawable.ic_no_ads, getString(R.string.remove_ads)));
    logoAndTitles.add(new Pair<>(R.drawable.ic_coffee, getString(R.string.coffee_for_developer)));

    for (int i = 0; i < logoAndTitles.size(); i++) {
      // Inflating with attachToRoot false returns the row itself, so the findViewById calls below
      // target this row and addView attaches it once.
      View item =
          LayoutInflater.from(getActivity()).inflate(R.layout.premium_advantage_item, container_advantages, false);
      ((TextView) item.findViewById(R.id.tvTitle)).setText(logoAndTitles.get(i).second);
      ((ImageView) item.findViewById(R.id.ivLogo)).setImageResource(logoAndTitles.get(i).first);
      container_advantages.addView(item);
    }

    buyButton.setOnClickListener(v -> onBuyClicked(v));
    // Only a non-empty label replaces the default, so newInstance(null) or newInstance("") leaves
    // the layout's text in place.
    if (buttonText != null && !buttonText.isEmpty()) {
      buyButton.setText(buttonText);
    }
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the reference to the host so the fragment no longer keeps the detached context.
    listener = null;
  }

  private void onBuyClicked(View view) {
    // Hands the tap to the host stored in onAttach.
    listener.onProStatusClicked();
  }

  private static final String ARG_PARAM1 = "param1";
}
