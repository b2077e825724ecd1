package model;

/**
 * A plain copy of one measured value: body parameter id and value.
 */
public class MeasureValue {
    private final String id;
    /**
     * Holds the value as text for any parameter; nothing here parses it.
     */
    private final String weight;

    public MeasureValue(String id, String weight) {
        this.id = id;
        this.weight = weight;
    }

    public String getId() {
        return id;
    }

    public String getWeight() {
        return weight;
    }
}
