/*
 * Each statement kind has one pattern that must match the whole text, and the patterns are tried
 * in turn. Captured groups become query arguments, and the first whole match decides the query.
 * The fragment strings are built into the full patterns, so editing LITERAL changes every place a
 * value may appear. A null result is turned into a syntax error by Database.executeMiniSQLQuery.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.structures.Column;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a MiniSQL statement into its query. Keywords are upper case; runs of spaces may stand
 * between keywords and names, but no space may touch a comma, an operator or the inside of a
 * parenthesis. A literal is a number or text in single quotes, whose quotes are stripped.
 */
public class MiniSQLParser {

    /**
     * Either quoted text with no quote inside, or an optional minus, digits and an optional
     * decimal part. So 'a b', -3 and 2.5 match, but .5, 3. and +3 do not.
     */
    private static final String LITERAL = "'[^']*'|-?\\d+(?:\\.\\d+)?";
    /**
     * A column name, spaces, then a type keyword; TEXT is mapped to STRING when the query is
     * built.
     */
    private static final String TYPE = "\\w+ +(?:TEXT|INT|DOUBLE)";
    private static final String ASSIGNMENT = "\\w+=(?:" + LITERAL + ")";
    /**
     * Three groups: column, one-character operator, and the literal with its quotes still on.
     */
    private static final String CONDITION = "(\\w+)([=<>])(" + LITERAL + ")";
    /**
     * The alternatives are exactly the Privilege constant names, so Privilege.valueOf on this
     * capture cannot throw.
     */
    private static final String PRIVILEGE = "(SELECT|INSERT|DELETE|UPDATE)";

    private static final Pattern LITERAL_VALUE = Pattern.compile(LITERAL);
    private static final Pattern SET_VALUE = Pattern.compile("(\\w+)=(" + LITERAL + ")");
    /**
     * The column list is optional, so "CREATE TABLE t ()" still matches, with group 2 null, and
     * CreateTable later reports that there are no columns.
     */
    private static final Pattern CREATE_TABLE = Pattern.compile("CREATE +TABLE +(\\w+) +\\(((?:" + TYPE + ")(?:," + TYPE + ")*)?\\)");
    private static final Pattern DROP_TABLE = Pattern.compile("DROP +TABLE +(\\w+)");
    /**
     * Group 2 is the whole value list. It is walked again with LITERAL_VALUE rather than split on
     * commas, because a quoted text may itself hold a comma.
     */
    private static final Pattern INSERT = Pattern.compile("INSERT +INTO +(\\w+) +VALUES +\\(((?:" + LITERAL + ")(?:,(?:" + LITERAL + "))*)\\)");
    /**
     * Group 1 is the column list, group 2 the table, and groups 3 to 5 the optional condition.
     */
    private static final Pattern SELECT = Pattern.compile("SELECT +(\\w+(?:,\\w+)*) +FROM +(\\w+)(?: +WHERE +" + CONDITION + ")?");
    private static final Pattern DELETE = Pattern.compile("DELETE +FROM +(\\w+) +WHERE +" + CONDITION);
    /**
     * Groups: 1 is the table, 2 the whole assignment list, 3 to 5 the condition. WHERE is
     * mandatory here, as in DELETE, unlike SELECT.
     */
    private static final Pattern UPDATE = Pattern.compile("UPDATE +(\\w+) +SET +(" + ASSIGNMENT + "(?:," + ASSIGNMENT + ")*) +WHERE +" + CONDITION);
    private static final Pattern CREATE_PROFILE = Pattern.compile("CREATE +SECURITY +PROFILE +(\\w+)");
    private static final Pattern DROP_PROFILE = Pattern.compile("DROP +SECURITY +PROFILE +(\\w+)");
    private static final Pattern GRANT = Pattern.compile("GRANT +" + PRIVILEGE + " +ON +(\\w+) +TO +(\\w+)");
    /**
     * REVOKE takes TO, just like GRANT.
     */
    private static final Pattern REVOKE = Pattern.compile("REVOKE +" + PRIVILEGE + " +ON +(\\w+) +TO +(\\w+)");
    /**
     * Names are word characters, but the password is any run without a comma, parenthesis or
     * space, so it may hold symbols.
     */
    private static final Pattern ADD_USER = Pattern.compile("ADD +USER +\\((\\w+),([^,() ]+),(\\w+)\\)");
    private static final Pattern DELETE_USER = Pattern.compile("DELETE +USER +(\\w+)");

    /** The query the statement stands for, or null when it is not valid MiniSQL. */
    public static MiniSQLQuery parse(String statement) {
        Matcher m;
        if ((m = CREATE_TABLE.matcher(statement)).matches()) {
            List<ColumnParameters> columns = new ArrayList<>();
            // Group 2 is null for an empty list. Each entry splits on its spaces into name and
            // type, so "id INT" gives id and INT.
            for (String column : m.group(2) == null ? new String[0] : m.group(2).split(",")) {
                String[] words = column.split(" +");
                // No DataType constant is named TEXT, so it maps to STRING by hand, while INT and
                // DOUBLE match their constant names.
                columns.add(new ColumnParameters(words[0], words[1].equals("TEXT") ? Column.DataType.STRING : Column.DataType.valueOf(words[1])));
            }
            return new CreateTable(m.group(1), columns);
        }
        if ((m = DROP_TABLE.matcher(statement)).matches()) {
            return new DropTable(m.group(1));
        }
        if ((m = INSERT.matcher(statement)).matches()) {
            List<String> values = new ArrayList<>();
            // find takes the literals left to right and skips the commas between them. For
            // ('a,b',3) it yields 'a,b' and 3, which unquote turns into a,b and 3.
            Matcher value = LITERAL_VALUE.matcher(m.group(2));
            while (value.find()) {
                values.add(unquote(value.group()));
            }
            return new Insert(m.group(1), values);
        }
        if ((m = SELECT.matcher(statement)).matches()) {
            // The split keeps the requested column order. Without WHERE, group 3 is null and
            // Select gets a null condition, which Database reads as every row.
            return new Select(m.group(2), List.of(m.group(1).split(",")), m.group(3) == null ? null : condition(m, 3));
        }
        if ((m = DELETE.matcher(statement)).matches()) {
            return new Delete(m.group(1), condition(m, 2));
        }
        if ((m = UPDATE.matcher(statement)).matches()) {
            List<SetValue> setValues = new ArrayList<>();
            // The same find walk as for INSERT; group 1 of each assignment is the column and group
            // 2 its literal.
            Matcher assignment = SET_VALUE.matcher(m.group(2));
            while (assignment.find()) {
                setValues.add(new SetValue(assignment.group(1), unquote(assignment.group(2))));
            }
            return new Update(m.group(1), setValues, condition(m, 3));
        }
        if ((m = CREATE_PROFILE.matcher(statement)).matches()) {
            return new CreateSecurityProfile(m.group(1));
        }
        if ((m = DROP_PROFILE.matcher(statement)).matches()) {
            return new DropSecurityProfile(m.group(1));
        }
        if ((m = GRANT.matcher(statement)).matches()) {
            return new Grant(Privilege.valueOf(m.group(1)), m.group(2), m.group(3));
        }
        if ((m = REVOKE.matcher(statement)).matches()) {
            return new Revoke(Privilege.valueOf(m.group(1)), m.group(2), m.group(3));
        }
        if ((m = ADD_USER.matcher(statement)).matches()) {
            return new AddUser(m.group(1), m.group(2), m.group(3));
        }
        if ((m = DELETE_USER.matcher(statement)).matches()) {
            return new DeleteUser(m.group(1));
        }
        return null;
    }

    /** The condition whose column, operator and literal are the groups from first on. */
    private static Condition condition(Matcher m, int first) {
        return new Condition(m.group(first), m.group(first + 1), unquote(m.group(first + 2)));
    }

    private static String unquote(String literal) {
        // Given LITERAL, only quoted texts start with a quote. So 'abc' becomes abc, while numbers
        // pass through unchanged.
        return literal.startsWith("'") ? literal.substring(1, literal.length() - 1) : literal;
    }
}
