package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.structures.Column;

/** The name and type of a column to create. */
public class ColumnParameters {

    private final String name;
    private final Column.DataType type;

    public ColumnParameters(String name, Column.DataType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Column.DataType getType() {
        return type;
    }
}
