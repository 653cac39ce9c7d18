package eus.ehu.giigsi.abd.structures;

import eus.ehu.giigsi.abd.parser.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, typed column. Values are kept as the strings they were given, one per row.
 */
public class Column {

    public enum DataType { STRING, INT, DOUBLE }

    private final String name;
    public DataType type;
    public List<String> values;

    public Column(DataType type, String name) {
        this(type, name, new ArrayList<>());
    }

    public Column(DataType type, String name, List<String> values) {
        this.type = type;
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public List<String> getValues() {
        return values;
    }

    /** Removes the value at index; an index out of range changes nothing. */
    public void deleteAt(int index) {
        if (index >= 0 && index < values.size()) {
            values.remove(index);
        }
    }

    /** Replaces the value at index; an index out of range changes nothing. */
    public void SetValue(int index, String value) {
        if (index >= 0 && index < values.size()) {
            values.set(index, value);
        }
    }

    /** Indices of the values that meet the condition, in ascending order. */
    public List<Integer> indicesWhereIsTrue(Condition condition) {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            if (condition.ValueMeetsCondition(values.get(i), type)) {
                indices.add(i);
            }
        }
        return indices;
    }

    /** Sets every value that meets the condition to newValue. */
    public void updateWhere(Condition condition, String newValue) {
        for (int index : indicesWhereIsTrue(condition)) {
            values.set(index, newValue);
        }
    }
}
