package eus.ehu.giigsi.abd.structures;

import java.util.List;

/**
 * A named table stored by columns: row i is the i-th value of every column.
 */
public class Table {

    private final String name;
    public List<Column> columns;

    /** Keeps the very list it is given, so columns added to it later belong to the table. */
    public Table(String name, List<Column> columns) {
        this.name = name;
        this.columns = columns;
    }

    public String getName() {
        return name;
    }

    public Column columnByName(String columnName) {
        for (Column column : columns) {
            if (column.getName().equals(columnName)) {
                return column;
            }
        }
        return null;
    }

    public void deleteColumnByName(String columnName) {
        columns.remove(columnByName(columnName));
    }

    /** Appends one row, its values in column order; false when the count does not match. */
    public boolean insert(List<String> values) {
        if (values.size() != columns.size()) {
            return false;
        }
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).getValues().add(values.get(i));
        }
        return true;
    }
}
