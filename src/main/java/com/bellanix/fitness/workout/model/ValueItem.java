package com.bellanix.fitness.workout.model;

/**
 * One value of a picker list and whether it is the checked one.
 */
public class ValueItem {
    private final String title;
    /**
     * The only mutable field; the title stays fixed once built.
     */
    private boolean checked;

    public ValueItem(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
