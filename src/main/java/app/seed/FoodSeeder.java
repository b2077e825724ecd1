/*
 * Seeds a fixed catalogue of food products into the Realm store, each with a string ID in the
 * 5000s and nutrition values. seedFoods makes one upsertFood call per product, passing a localized
 * name and four numeric strings. upsertFood saves a new Dish through RealmRepository when the ID
 * is absent. Otherwise it rewrites only the stored title inside a write transaction. A repeat run
 * therefore makes names follow the current string resources but keeps whatever nutrition values
 * are already stored.
 */
package app.seed;

import android.content.Context;

import com.bellanix.fitness.R;
import com.bellanix.fitness.food.model.Dish;

import io.realm.Realm;

import app.db.RealmRepository;

public class FoodSeeder {

    public static void seedFoods(Context context) {
        // The arguments after the name are protein, fat, carbohydrate and energy, in that order.
        // All are decimal strings rather than numbers, and upsertFood hands them to the Dish
        // setters unparsed.
        upsertFood("5000", context.getString(R.string.food__apricot), "0.9", "0.1", "9", "44");
        upsertFood("5001", context.getString(R.string.food__avocado), "2", "20", "6", "212");
        upsertFood("5002", context.getString(R.string.food__merry), "1.1", "0.4", "11.5", "50");
        upsertFood("5003", context.getString(R.string.food__apple), "0.4", "0.4", "9.8", "47");
        upsertFood("5004", context.getString(R.string.food__orange_fresh), "0.9", "0.2", "8.1", "36");
        upsertFood("5005", context.getString(R.string.food__apple_fresh), "0.4", "0.4", "9.8", "42");
        upsertFood("5006", context.getString(R.string.food__pineapple), "0.4", "0.2", "10.6", "49");
        upsertFood("5007", context.getString(R.string.food__orange), "0.9", "0.2", "8.1", "36");
        upsertFood("5008", context.getString(R.string.food__watermelon), "0.6", "0.1", "5.8", "25");
        upsertFood("5009", context.getString(R.string.food__banana), "1.5", "0.2", "21.8", "95");
        upsertFood("5010", context.getString(R.string.food__cherry), "0.8", "0.5", "11.3", "52");
        upsertFood("5011", context.getString(R.string.food__grapefruit), "0.7", "0.2", "6.5", "29");
        upsertFood("5012", context.getString(R.string.food__pear), "0.4", "0.3", "10.9", "42");
        upsertFood("5013", context.getString(R.string.food__melon), "0.6", "0.3", "7.4", "33");
        upsertFood("5014", context.getString(R.string.food__mandarin), "0.8", "0.2", "7.5", "33");
        upsertFood("5015", context.getString(R.string.food__peach), "0.9", "0.1", "11.3", "46");
        upsertFood("5016", context.getString(R.string.food__pomelo), "0.6", "0.2", "6.7", "32");
        upsertFood("5017", context.getString(R.string.food__persimmon), "0.5", "0.3", "15.3", "66");
        // IDs jump to 5100 here for keys such as food__eggplant and move on by a hundred for each
        // later block of keys. Gaps do no harm because each record is looked up by its exact ID
        // string.
        upsertFood("5100", context.getString(R.string.food__eggplant), "1.2", "0.1", "4.5", "24");
        upsertFood("5101", context.getString(R.string.food__beans), "6", "0.1", "8.5", "57");
        upsertFood("5102", context.getString(R.string.food__zucchini), "0.6", "0.3", "4.6", "24");
        upsertFood("5103", context.getString(R.string.food__white_cabbage), "1.8", "0.1", "4.7", "27");
        upsertFood("5104", context.getString(R.string.food__potato), "2", "0.4", "16.1", "76");
        upsertFood("5105", context.getString(R.string.food__carrot), "1.3", "0.1", "6.9", "32");
        upsertFood("5106", context.getString(R.string.food__cucumber), "0.8", "0.1", "2.8", "15");
        upsertFood("5107", context.getString(R.string.food__olives), "0.8", "10.7", "6.3", "115");
        upsertFood("5108", context.getString(R.string.food__tomato), "1.1", "0.2", "3.7", "20");
        upsertFood("5109", context.getString(R.string.food__pumpkin), "1.3", "0.3", "7.7", "28");
        upsertFood("5110", context.getString(R.string.food__spinach), "2.9", "0.3", "2", "22");
        upsertFood("5111", context.getString(R.string.food__brussels_cabbage), "4.8", "0", "8", "43");
        upsertFood("5112", context.getString(R.string.food__broccoli), "3", "0.4", "5.2", "28");
        upsertFood("5113", context.getString(R.string.food__cauliflower), "2.5", "0.3", "5.4", "30");
        upsertFood("5114", context.getString(R.string.food__sweet_pepper), "1.3", "0", "5.3", "27");
        upsertFood("5200", context.getString(R.string.food__grapes), "0.6", "0.2", "16.8", "65");
        upsertFood("5201", context.getString(R.string.food__strawberry), "0.8", "0.4", "7.5", "41");
        upsertFood("5202", context.getString(R.string.food__raspberry), "0.8", "0.5", "8.3", "46");
        upsertFood("5203", context.getString(R.string.food__bilberry), "1.1", "0.4", "7.6", "44");
        upsertFood("5204", context.getString(R.string.food__blueberry), "1", "0.0", "8.2", "35");
        // Zero may be written as "0" or "0.0"; each is stored as the text given.
        upsertFood("5300", context.getString(R.string.food__salmon), "23", "13", "0.0", "209");
        upsertFood("5301", context.getString(R.string.food__perch), "15.3", "1.5", "0", "79");
        upsertFood("5400", context.getString(R.string.food__dried_apples), "2.2", "0.1", "59", "231");
        upsertFood("5401", context.getString(R.string.food__dried_apricots), "5.2", "0.3", "51", "215");
        upsertFood("5402", context.getString(R.string.food__pine_nuts), "15.6", "56", "28.4", "680");
        upsertFood("5403", context.getString(R.string.food__raisin), "2.9", "0.6", "66", "264");
        upsertFood("5404", context.getString(R.string.food__peanut), "26.3", "45.2", "9.9", "622");
        upsertFood("5405", context.getString(R.string.food__walnut), "15.2", "65.2", "7", "654");
        upsertFood("5406", context.getString(R.string.food__prunes), "2.3", "0.7", "57.5", "231");
        upsertFood("5407", context.getString(R.string.food__cashew), "18.5", "48.5", "22.5", "600");
        upsertFood("5500", context.getString(R.string.food__goat_cheese), "21.3", "21.7", "0.7", "290");
        upsertFood("5501", context.getString(R.string.food__mozzarella_cheese), "18", "24", "0", "240");
        upsertFood("5502", context.getString(R.string.food__parmesan_cheese), "33", "28", "0", "392");
        upsertFood("5503", context.getString(R.string.food__feta), "17", "24", "0", "290");
        // The curd entries list fat 0, 1, 5 and 9 with energy 71, 79, 121 and 159.
        upsertFood("5504", context.getString(R.string.food__curd_0), "16.5", "0", "1.3", "71");
        upsertFood("5505", context.getString(R.string.food__curd_1), "16.3", "1", "1.3", "79");
        upsertFood("5506", context.getString(R.string.food__curd_5), "17.2", "5", "1.8", "121");
        upsertFood("5507", context.getString(R.string.food__curd_9), "16.7", "9", "2", "159");
        // The meat block starts at 5600 and continues at 5602; no call uses 5601, so that ID is
        // never created here.
        upsertFood("5600", context.getString(R.string.food__beef), "18.9", "12.4", "0", "187");
        upsertFood("5602", context.getString(R.string.food__chicken_fillet), "23.1", "1.2", "0.4", "110");
        upsertFood("5603", context.getString(R.string.food__pork), "16", "21.6", "0", "259");
        upsertFood("5604", context.getString(R.string.food__duck), "13.5", "28.6", "0", "308");
        upsertFood("5700", context.getString(R.string.food__buckwheat), "4.5", "2.3", "25", "132");
        upsertFood("5701", context.getString(R.string.food__rise), "6.7", "0.7", "78.9", "344");
        upsertFood("5702", context.getString(R.string.food__barley_grits), "10.4", "1.3", "66.3 ", "324");
        // Butter and oils use 5750 to 5755, inside the 5700 range. IDs are only compared as
        // strings, so the split carries no meaning to the code.
        upsertFood("5750", context.getString(R.string.food__creamy_butter_82), "0.7", "82", "0.7", "740");
        upsertFood("5751", context.getString(R.string.food__butter_72_5), "1", "72.5", "1.4 ", "662");
        upsertFood("5752", context.getString(R.string.food__sunflower_oil), "0", "99.9", "0 ", "899");
        upsertFood("5753", context.getString(R.string.food__olive_oil), "0", "99.8", "0 ", "898");
        upsertFood("5754", context.getString(R.string.food__flaxen_oil), "0", "99.8", "0 ", "898");
        upsertFood("5755", context.getString(R.string.food__sesame_oil), "0", "99.9", "0 ", "899");
        upsertFood("5800", context.getString(R.string.food__kefir_0), "3.0", "0.1", "3.8", "30");
        upsertFood("5801", context.getString(R.string.food__kefir_1), "2.8", "0.1", "4", "40");
        upsertFood("5802", context.getString(R.string.food__milk_2_5), "2.8", "2.5", "4.7", "52");
        upsertFood("5803", context.getString(R.string.food__milk_3_2), "2.9", "3.2", "4.7", "59");
        // From 5804 to 5810 the number in each key equals the fat figure given, e.g.
        // food__cream_20 with fat "20".
        upsertFood("5804", context.getString(R.string.food__cream_9), "2.8", "9", "4", "107");
        upsertFood("5805", context.getString(R.string.food__cream_10), "3", "10", "4", "118");
        upsertFood("5806", context.getString(R.string.food__cream_15), "2.3", "15", "3.6", "161");
        upsertFood("5807", context.getString(R.string.food__cream_20), "2.8", "20", "3.7", "205");
        upsertFood("5808", context.getString(R.string.food__cream_33), "2.2", "33", "4", "322");
        upsertFood("5809", context.getString(R.string.food__sour_cream_10), "3", "10", "2.9", "115");
        upsertFood("5810", context.getString(R.string.food__sour_cream_15), "2.6", "15", "3", "158");
        upsertFood("5811", context.getString(R.string.food__kefir_2_5), "2.8", "2.5", "3.9", "50");
        upsertFood("5900", context.getString(R.string.food__champignon), "4.3", "1", "0.1", "27");
        upsertFood("5901", context.getString(R.string.food__flour), "9.2", "1.2", "74.9", "342");
        upsertFood("5902", context.getString(R.string.food__egg), "12.7", "10.9", "0.7", "157");
        upsertFood("5903", context.getString(R.string.food__oat), "11.9", "7.2", "69.3", "366");
        upsertFood("5904", context.getString(R.string.food__sugar), "0", "0", "99.7", "398");
        upsertFood("5905", context.getString(R.string.food__honey), "0.8", "0", "81.5", "329");
        // These two use more decimal places than the rest, e.g. energy "53.6" and "351.8". Values
        // stay strings, so no rounding happens here.
        upsertFood("5950", context.getString(R.string.food__milk_2_6), "2.82", "2.6", "4.72", "53.6");
        upsertFood("5951", context.getString(R.string.food__oatmeal), "13.5", "7", "58.7", "351.8");
    }

    /**
     * Unlike the body-parameter and workout upserts, this one has no deletion check, so any stored
     * Dish with the ID gets its title rewritten.
     */
    private static void upsertFood(String id, String name, String proteins, String fats, String carbs, String energy) {
        // The lookup is by ID alone, so a second run of seedFoods creates no duplicates and takes
        // the update branch for every product already saved.
        Dish existing = RealmRepository.getItemById(id);
        if (existing == null) {
            Dish dish = new Dish();
            dish.setTitle(name);
            dish.setProtein(proteins);
            dish.setFat(fats);
            // The carbohydrate figure is stored through setFastCarbohydrate, so all carbohydrates
            // land in that one field.
            dish.setFastCarbohydrate(carbs);
            dish.setkCal(energy);
            // The ID is set after the other fields; saveProduct receives a Dish built with new,
            // which Realm treats as unmanaged.
            dish.setId(id);
            RealmRepository.saveProduct(dish);
        } else {
            // Each update opens and closes its own default Realm instance, so a full run opens one
            // per existing product.
            Realm r = Realm.getDefaultInstance();
            try {
                r.beginTransaction();
                // Only the title is refreshed. The protein, fat, carbohydrate and energy passed
                // for an existing ID are ignored, so changed nutrition figures in the call list
                // reach only records created from scratch.
                existing.setTitle(name);
                r.commitTransaction();
            } finally {
                r.close();
            }
        }
    }
}
