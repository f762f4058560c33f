/*
 * Holds the definitions in one list that starts empty and is filled through the getter.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class TextFieldsList {
    private final List<TextFields> items = new ArrayList<>();

    public List<TextFields> getItems() { return items; }
}
