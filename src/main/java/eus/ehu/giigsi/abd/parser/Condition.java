package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.structures.Column;

/** A WHERE clause: a column, an operator ("=", "<" or ">") and the literal to compare with. */
public class Condition {

    private final String column;
    private final String operator;
    private final String literalValue;

    public Condition(String column, String operator, String literalValue) {
        this.column = column;
        this.operator = operator;
        this.literalValue = literalValue;
    }

    public String getColumn() {
        return column;
    }

    public String getOperator() {
        return operator;
    }

    public String getLiteralValue() {
        return literalValue;
    }

    /** INT and DOUBLE values compare as numbers, STRING values as text; a non-number meets none. */
    public boolean ValueMeetsCondition(String value, Column.DataType type) {
        int comparison;
        if (type == Column.DataType.STRING) {
            comparison = value.compareTo(literalValue);
        } else {
            try {
                comparison = Double.compare(Double.parseDouble(value), Double.parseDouble(literalValue));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        switch (operator) {
            case "=":
                return comparison == 0;
            case "<":
                return comparison < 0;
            case ">":
                return comparison > 0;
            default:
                return false;
        }
    }
}
