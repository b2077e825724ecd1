package entries;

import io.realm.RealmObject;

/**
 * An id with a value: a body parameter's measured value, or a product's weight in a dish or meal.
 */
public class ExerciseEntry extends RealmObject {
    private String id;
    /**
     * Kept as text; it holds the measured value as well as weights.
     */
    private String weight;

    /**
     * Realm needs a public no-argument constructor.
     */
    public ExerciseEntry() {
    }

    public ExerciseEntry(String id, String weight) {
        this.id = id;
        this.weight = weight;
    }

    public String getId() {
        return id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
