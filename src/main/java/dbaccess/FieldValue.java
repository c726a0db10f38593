package dbaccess;

/**
 * A value parsed from a cell, and whether the row may be written with it.
 */
public class FieldValue {

    public Object value;
    public boolean valid;

    public FieldValue(Object value, boolean valid) {
        this.value = value;
        this.valid = valid;
    }

}
