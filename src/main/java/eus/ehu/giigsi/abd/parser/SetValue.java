package eus.ehu.giigsi.abd.parser;

/** One assignment of an UPDATE: the column and its new value. */
public class SetValue {

    private final String column;
    private final String value;

    public SetValue(String column, String value) {
        this.column = column;
        this.value = value;
    }

    public String getColumn() {
        return column;
    }

    public String getValue() {
        return value;
    }
}
