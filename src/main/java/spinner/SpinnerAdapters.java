/*
 * Builds a spinner adapter that shows each string of a list in the platform's standard spinner row
 * and drop-down row layouts.
 */
package spinner;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapters over plain lists of titles.
 */
public class SpinnerAdapters {

    public static ArrayAdapter<String> create(List<String> items, Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
