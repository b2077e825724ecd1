/*
 * Binds a list of Dish rows showing protein, fat, fast carbohydrate and kCal as numbers and
 * progress bars, optionally scaled by a per-row weight. Row taps and popup edit/remove choices go
 * to the DragListener with the row's current adapter position. Per-row weights come from `params`,
 * which is indexed by the same position as `items`; the weight unit label comes from preferences.
 */
package com.bellanix.fitness.food.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.fitness.R;
import com.bellanix.fitness.food.model.Dish;
import com.bellanix.fitness.food.model.FoodIntakeProduct;
import com.bellanix.fitness.ui.progressBar.RoundedHorizontalProgressBar;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entries.ExerciseEntry;

import formatting.FieldFormatter;
import listener.DragListener;

/**
 * Although generic, onBindViewHolder casts every item to Dish, so items must be Dish objects.
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty until setItems is called, so the list shows no rows before that.
     */
    private List<T> items = Collections.emptyList();

    private Context context;

    private DragListener listener;

    /**
     * Per-row entries whose weight string is read at the row's position, so when set it needs an
     * entry for each item.
     */
    RealmList<ExerciseEntry> params;
    boolean showMenu, byWeight, showPer100g;
    ArrayList<String> actionLabels = new ArrayList<>();
    String unit;

    /**
     * The only constructor that sets byWeight; scaled rows read params, which then has to be set
     * from the dish or from setItemsWithParams.
     */
    public RecyclerViewAdapter(DragListener listener, boolean showMenu, Dish food,
                               Context context, boolean isByWeight){
        this.context = context;
        this.listener = listener;
        this.showMenu = showMenu;
        if (food != null) params = food.getParamsOfProducts();
        // initLabels reads preferences and resources through context, so context must be assigned
        // first.
        initLabels();

        this.byWeight = isByWeight;
    }

    public RecyclerViewAdapter(DragListener listener, boolean showMenu, Dish food, Context context){
        this.context = context;
        this.listener = listener;
        this.showMenu = showMenu;
        if (food != null) params = food.getParamsOfProducts();
        initLabels();
    }

    public RecyclerViewAdapter(DragListener listener, boolean showMenu, FoodIntakeProduct nutrition,
                               boolean showPer100g, Context context){
        this.context = context;
        this.listener = listener;
        this.showMenu = showMenu;
        if (nutrition != null) params = nutrition.getFoodIntakeParams();
        initLabels();

        this.showPer100g = showPer100g;
    }

    /**
     * A single view type, so the cast in onBindViewHolder always meets a ViewHolder1.
     */
    @Override public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvProteinVal) TextView tvProteinVal;
        @BindView(R.id.tvFatVal) TextView tvFatVal;
        @BindView(R.id.tvCarbohydrateFastVal) TextView tvCarbohydrateFastVal;
        @BindView(R.id.tvKCalVal) TextView tvKCalVal;
        @BindView(R.id.tvWeight) TextView tvWeight;
        @BindView(R.id.pbProtein) RoundedHorizontalProgressBar pbProtein;
        @BindView(R.id.pbFat) RoundedHorizontalProgressBar pbFat;
        @BindView(R.id.pbCarbohydrate) RoundedHorizontalProgressBar pbCarbohydrate;
        @BindView(R.id.pbKCal) RoundedHorizontalProgressBar pbKCal;
        @BindView(R.id.tvIn100Gr) TextView tvIn100Gr;
        @BindView(R.id.ivMore) ImageView ivMore;

        android.widget.ArrayAdapter<String> unitAdapter;

        public ViewHolder1(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        /**
         * Values are stored as strings; each is parsed as a double, so a non-numeric string throws
         * NumberFormatException.
         */
        public void bind(Dish food, int position) {
            String protein = food.getProtein();
            String fat = food.getFat();
            String carbohydrate = food.getFastCarbohydrate();
            String kCal = food.getkCal();
            int maxEnergy = 100;

            // Scales each per-100 g value by weight/100 and widens the bar maximum to 900.
            // Example: weight "250" gives a factor of 2.5, so protein "10" shows as 25 (as
            // FieldFormatter formats it).
            if (byWeight){
                maxEnergy = 900;
                double weightFactor = Double.parseDouble(params.get(position).getWeight())/100;
                double proteinFactor = Double.parseDouble(food.getProtein()) * weightFactor;
                protein = FieldFormatter.format(proteinFactor);
                double fatFactor = Double.parseDouble(food.getFat()) * weightFactor;
                fat = FieldFormatter.format(fatFactor);
                double carbohydrateFactor = Double.parseDouble(food.getFastCarbohydrate()) * weightFactor;
                carbohydrate = FieldFormatter.format(carbohydrateFactor);
                double kCalFactor = Double.parseDouble(food.getkCal()) * weightFactor;
                kCal = FieldFormatter.format(kCalFactor);
            }

            tvTitle.setText(food.getTitle());
            tvProteinVal.setText(protein);
            tvFatVal.setText(fat);
            tvCarbohydrateFastVal.setText(carbohydrate);
            tvKCalVal.setText(kCal);
            FieldFormatter.setProgress(pbProtein, Double.parseDouble(protein), maxEnergy);
            FieldFormatter.setProgress(pbFat, Double.parseDouble(fat), maxEnergy);
            FieldFormatter.setProgress(pbCarbohydrate, Double.parseDouble(carbohydrate), maxEnergy);
            // The kCal bar uses a maximum of 900 whether or not the row is scaled.
            FieldFormatter.setProgress(pbKCal, Double.parseDouble(kCal), 900);

            // Reset first because holders are recycled; the weight line appears only when params
            // exist, followed by the preferred unit.
            tvWeight.setVisibility(View.GONE);
            if (params != null) {
                tvWeight.setText(params.get(position).getWeight() + " " + unit);
                tvWeight.setVisibility(View.VISIBLE);
            }

            if (showPer100g)
                tvIn100Gr.setVisibility(View.VISIBLE);

            if (!showMenu)
                ivMore.setVisibility(View.GONE);

            // getAdapterPosition() is read when the menu item is clicked, so the listener gets the
            // row's current position rather than the one it was bound at.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, ivMore);
                    popupMenu.inflate(R.menu.edit_element_popup);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.menuEdit:
                                listener.onItemAction(getAdapterPosition(), true);
                                break;
                            case R.id.menuRemove:
                                listener.onItemAction(getAdapterPosition(), false);
                                break;
                        }
                        return false;
                    });
                    popupMenu.show();
                }
            });

            unitAdapter = new android.widget.ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, actionLabels);
            unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        /**
         * Uses the current adapter position for the same reason as the popup menu.
         */
        @Override public void onClick(View view) {
            listener.onItemClick(getAdapterPosition());
        }
    }

    void initLabels(){
        actionLabels = new ArrayList<>();
        actionLabels.add(context.getString(R.string.edit));
        actionLabels.add(context.getString(R.string.remove));

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        int unitValue = sharedPref.getInt("preference_food_weight", 0);
        // The stored integer indexes food_weight_array, defaulting to 0; a value outside the
        // array's range throws.
        unit = context.getResources().getStringArray(R.array.food_weight_array)[unitValue];
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's, so later popups and labels use the
        // list's context.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_list_item_food, parent, false);
        return new ViewHolder1(v);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        ((ViewHolder1) h).bind((Dish) items.get(position), position);
    }

    public void setItems(List<T> items) {
        // Keeps the given list itself, so later changes to it show up after the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Replaces items and weights together so their positions stay aligned.
     */
    public void setItemsWithParams(List<T> items, RealmList<ExerciseEntry> params) {
        this.items = items;
        this.params = params;
        notifyDataSetChanged();
    }

    public DragListener getListener() {
        return listener;
    }
}
