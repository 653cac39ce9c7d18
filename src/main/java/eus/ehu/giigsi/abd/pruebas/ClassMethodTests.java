/*
 * Unit tests for the column, condition, table and database classes, plus shared helpers that build
 * fixtures and compare results. createTestDatabase and createTestDatabase2 each build a fresh
 * database holding one table. insertTestTuples and insertTestTuples2 then fill that table, so each
 * insert helper must follow its matching create helper on the same database. The @Test methods
 * either exercise Column, Condition and Table directly or run insert, select, update, delete and
 * drop through Database. checkSelectResult then compares the outcome with a hand-built expected
 * Table.
 */
package eus.ehu.giigsi.abd.pruebas;

import eus.ehu.giigsi.abd.parser.ColumnParameters;
import eus.ehu.giigsi.abd.parser.Condition;
import eus.ehu.giigsi.abd.parser.SetValue;
import eus.ehu.giigsi.abd.structures.Column;
import eus.ehu.giigsi.abd.structures.Database;
import eus.ehu.giigsi.abd.structures.Table;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Holds no fields, so every test builds its own objects and no state is shared between tests or
 * test orders.
 */
public class ClassMethodTests {

    // Test methods called by @Test methods and several other methods to check the correct behaviour of database commands

    // Compares a database with another
    public void compareTwoDatabaseData (Object o1, Object o2) {
        // The helpers take Object and cast, so passing anything other than a Database fails here
        // with ClassCastException before any assertion runs.
        Database db1 = (Database)o1;
        Database db2 = (Database)o2;

        // The check only goes one way: every table and column of db1 must exist in db2, but tables
        // or columns present only in db2 are never visited.
        for (Table t1: db1.getTables()) {            // For each table
            Table t2 = db2.tableByName(t1.getName());
            assertNotNull(t2);                              // Name exists
            for (Column c1: t1.columns) {                   // For each column
                Column c2 = t2.columnByName(c1.getName());
                assertNotNull(c2);                          // Name exists
                assertEquals(c1.type, c2.type);             // Type equals
                // Compares whole value lists, so the same values in a different row order count as
                // a mismatch.
                assertEquals(c1.getValues(), c2.getValues());  // Values are equal
            }
        }
    }

    // Compares a table base on the definition
    public void checkTableDefinition (Object definitionO, Object tableO) {
        // Unchecked cast: the element type is not verified here, so a list of another type only
        // fails when an element is read as ColumnParameters.
        List<ColumnParameters> definition = (List<ColumnParameters>)definitionO;
        Table table = (Table)tableO;
        // The count check comes first, so a table with extra columns fails even when every defined
        // column matches; the loop below only looks names up, so column order is not checked.
        assertEquals(definition.size(), table.columns.size());
        for (ColumnParameters colP: definition) {
            // Looks the column up by name and then dereferences it, so a column missing from the
            // table surfaces as a NullPointerException rather than an assertion failure.
            Column col = table.columnByName(colP.getName());
            assertEquals(col.getName(), colP.getName());
            assertEquals(col.type, colP.getType());
        }
    }

    // Checks if all tuples exist in the table correctly in their respective columns
    public void checkRows (List<List<String>> data, Object tableO) {
        // data is row-major, with data.get(i).get(j) as row i, column j, while the table is
        // column-major. The expected cell therefore sits at columns.get(j).getValues().get(i).
        Table table = (Table)tableO;
        for (int i = 0; i < data.size(); i++) {
            assertEquals(data.get(i).size(), table.columns.size());
            for (int j = 0; j < data.get(i).size(); j++) {
                // Every column must hold exactly data.size() values, so the table may contain only
                // the given rows. With the four Employees tuples, each column needs 4 values, and
                // row 2, column 1 must be "'Benito'".
                assertEquals(data.size(), table.columns.get(j).getValues().size());
                assertEquals(data.get(i).get(j), table.columns.get(j).getValues().get(i));
            }
        }
    }

    // Creates a Database table named "Table"
    public Object createTestDatabase () {
        // A new database is assumed to start with no tables, so the table created below is the one
        // found at index 0.
        Database database = new Database("admin", "adminPassword");
        List<ColumnParameters> definition = new ArrayList<>();
        definition.add(new ColumnParameters("Name", Column.DataType.STRING));
        definition.add(new ColumnParameters("Age", Column.DataType.INT));
        definition.add(new ColumnParameters("Address", Column.DataType.STRING));
        // The return value of createTable is not asserted here; the definition check on the next
        // line is what catches a failed creation.
        database.createTable("Table", definition);
        checkTableDefinition(definition, database.tables.get(0));
        return database;
    }

    // Insert test values into "Table" that was created with createTestDatabase()
    public void insertTestTuples (Object databaseO) {
        Database database = (Database)databaseO;
        Table table = database.tableByName("Table");
        // The quotes are part of the stored text. Select results and string conditions in the
        // tests below match on "'Eva'" rather than "Eva".
        List<String> tuple1 = new ArrayList<>(List.of("'Eva'", "18", "'Example Street 16, 2 Sampletown'"));
        List<String> tuple2 = new ArrayList<>(List.of("'Ramon'", "26", "'Sample Avenue 23'"));
        // tuple2 and tuple3 share age 26 and address, so where-clauses on these columns yield two
        // rows, which the select tests depend on.
        List<String> tuple3 = new ArrayList<>(List.of("'Miren'", "26", "'Sample Avenue 23'"));
        // Each insert must report success; the stored values are verified separately by
        // createInsert.
        assertTrue(table.insert(tuple1));
        assertTrue(table.insert(tuple2));
        assertTrue(table.insert(tuple3));
    }

    // Creates a Database table named "Employees"
    public Object createTestDatabase2 () {
        // Same pattern as createTestDatabase, but with a numeric Id and a DOUBLE Salary column,
        // for the tests with update and numeric ranges.
        Database database = new Database("admin", "adminPassword");
        List<ColumnParameters> definition = new ArrayList<>();
        definition.add(new ColumnParameters("Id", Column.DataType.INT));
        definition.add(new ColumnParameters("Name", Column.DataType.STRING));
        definition.add(new ColumnParameters("Surname", Column.DataType.STRING));
        definition.add(new ColumnParameters("Salary", Column.DataType.DOUBLE));
        database.createTable("Employees", definition);
        checkTableDefinition(definition, database.tables.get(0));
        return database;
    }

    // Inseta test values into "Employees" that was create with createTestDatabase2()
    public void insertTestTuples2 (Object databaseO) {
        Database database = (Database)databaseO;
        Table table = database.tableByName("Employees");
        // Salaries 1300, 1200, 1100 and 1200 give two rows with an equal salary and one row
        // exactly on 1100. The strict < and > conditions in the tests below rely on this.
        List<String> tuple1 = new ArrayList<>(List.of("1", "'Maritxu'", "'Norazoaz'", "1300"));
        List<String> tuple2 = new ArrayList<>(List.of("2", "'Rodolfo'", "'Gamba'", "1200"));
        List<String> tuple3 = new ArrayList<>(List.of("3", "'Benito'", "'Kamelas'", "1100"));
        List<String> tuple4 = new ArrayList<>(List.of("4", "'Maria'", "'Langostino'", "1200"));
        assertTrue(table.insert(tuple1));
        assertTrue(table.insert(tuple2));
        assertTrue(table.insert(tuple3));
        assertTrue(table.insert(tuple4));
        // Unlike insertTestTuples, this re-reads the table and requires exactly these four rows in
        // insertion order.
        checkRows(List.of(tuple1, tuple2, tuple3, tuple4), table);
    }

    // Checks the result of a select
    public void checkSelectResult (Object expectedO, Object resultO) {
        // Comparison is by column position and covers values only, so the columns must come back
        // in the requested order. Column names and types of the expected table are not compared.
        Table expected = (Table) expectedO;
        Table result = (Table)resultO;
        assertEquals(expected.columns.size(), result.columns.size());
        for (int i = 0; i < expected.columns.size(); i++) {
            // Size is checked before the element loop, so an extra or missing row fails here
            // instead of with an index error.
            assertEquals(expected.columns.get(i).getValues().size(), result.columns.get(i).getValues().size());
            for (int j = 0; j < expected.columns.get(i).getValues().size(); j++) {
                // Reads the values field directly, while the size check above uses getValues();
                // both must refer to the same list for this comparison to be meaningful.
                assertEquals(expected.columns.get(i).values.get(j), result.columns.get(i).values.get(j));
            }
        }
    }

    @Test
    public void columnConstructor() {
        // String
        Column column = new Column(Column.DataType.STRING, "String column");
        // Checks that the constructor takes the type first and the name second, for each of the
        // three data types.
        assertEquals(Column.DataType.STRING, column.type);
        assertEquals("String column", column.getName());
        // Int
        column = new Column(Column.DataType.INT, "int column");
        assertEquals(Column.DataType.INT, column.type);
        assertEquals("int column", column.getName());
        // Double
        column = new Column(Column.DataType.DOUBLE, "double column");
        assertEquals(Column.DataType.DOUBLE, column.type);
        assertEquals("double column", column.getName());
    }

    @Test
    public void columnAddValue() {
        // Values are appended through the list returned by getValues(), so the test relies on that
        // list being the column's live storage.
        Column column = new Column(Column.DataType.STRING, "String column");
        column.getValues().add("string 1");
        column.getValues().add("string 2");
        column.getValues().add("string 3");
        assertEquals("string 1", column.getValues().get(0));
        assertEquals("string 2", column.getValues().get(1));
        assertEquals("string 3", column.getValues().get(2));
    }

    @Test
    public void columnDeleteAt() {
        Column column = new Column(Column.DataType.STRING, "String column");
        column.getValues().add("string 1");
        column.getValues().add("string 2");
        column.getValues().add("string 3");
        // An out-of-range index must be ignored without throwing, because an exception would end
        // the test. -1, 3 (equal to the size) and 100 all leave the three values untouched.
        column.deleteAt(-1);            // Wrong index
        assertEquals(3, column.getValues().size());
        column.deleteAt(3);             // Index out of range
        assertEquals(3, column.getValues().size());
        column.deleteAt(100);           // Index out of range
        assertEquals(3, column.getValues().size());
        // Removing index 1 shifts later values down, so "string 3" moves from index 2 to index 1.
        column.deleteAt(1);             // Right index
        assertEquals(2, column.getValues().size());
        assertEquals("string 1", column.getValues().get(0));
        assertEquals("string 3", column.getValues().get(1));
    }

    @Test
    public void columnSetValue() {
        Column column = new Column(Column.DataType.STRING, "String column");
        column.getValues().add("string 1");
        column.getValues().add("string 2");
        column.getValues().add("string 3");
        // Same bounds rule as deleteAt: indexes -1, 3 and 100 must change nothing and must not
        // throw.
        column.SetValue(-1, "string 4");       // Wrong index
        assertEquals("string 1", column.getValues().get(0));
        assertEquals("string 2", column.getValues().get(1));
        assertEquals("string 3", column.getValues().get(2));
        column.SetValue(3, "string 4");        // Index out of range
        assertEquals("string 1", column.getValues().get(0));
        assertEquals("string 2", column.getValues().get(1));
        assertEquals("string 3", column.getValues().get(2));
        column.SetValue(100, "string 4");      // Index out of range
        assertEquals("string 1", column.getValues().get(0));
        assertEquals("string 2", column.getValues().get(1));
        assertEquals("string 3", column.getValues().get(2));
        column.SetValue(2, "string 4");        // Right index
        assertEquals("string 1", column.getValues().get(0));
        assertEquals("string 2", column.getValues().get(1));
        assertEquals("string 4", column.getValues().get(2));
        // Overwrites in place without shifting: after two valid sets the list is string 5, string
        // 2, string 4.
        column.SetValue(0, "string 5");        // Right index
        assertEquals("string 5", column.getValues().get(0));
        assertEquals("string 2", column.getValues().get(1));
        assertEquals("string 4", column.getValues().get(2));
    }

    @Test
    public void conditionsWithInts() {
        // The comparison is strict: "3" does not satisfy > 3, and "-2" must parse as a negative
        // int.
        Condition condition = new Condition("Column", ">", "3");
        assertTrue(condition.ValueMeetsCondition("5", Column.DataType.INT));
        assertFalse(condition.ValueMeetsCondition("3", Column.DataType.INT));
        assertFalse(condition.ValueMeetsCondition("-2", Column.DataType.INT));
        condition = new Condition("Column", "=", "3");
        assertFalse(condition.ValueMeetsCondition("5", Column.DataType.INT));
        assertTrue(condition.ValueMeetsCondition("3", Column.DataType.INT));
        assertFalse(condition.ValueMeetsCondition("-2", Column.DataType.INT));
        // "-3" and "-5" must also satisfy < 3, so the values are compared as numbers rather than
        // as text.
        condition = new Condition("Column", "<", "3");
        assertFalse(condition.ValueMeetsCondition("5", Column.DataType.INT));
        assertFalse(condition.ValueMeetsCondition("3", Column.DataType.INT));
        assertTrue(condition.ValueMeetsCondition("-2", Column.DataType.INT));
        assertTrue(condition.ValueMeetsCondition("-3", Column.DataType.INT));
        assertTrue(condition.ValueMeetsCondition("-5", Column.DataType.INT));
    }

    @Test
    public void conditionsWithDoubles() {
        // As with ints, > and < are strict. "-2", written without a decimal point, must still
        // parse as a DOUBLE.
        Condition condition = new Condition("Column", ">", "3.23");
        assertTrue(condition.ValueMeetsCondition("5.7", Column.DataType.DOUBLE));
        assertFalse(condition.ValueMeetsCondition("3.23", Column.DataType.DOUBLE));
        assertFalse(condition.ValueMeetsCondition("-2", Column.DataType.DOUBLE));
        condition = new Condition("Column", "=", "3.23");
        assertFalse(condition.ValueMeetsCondition("5.7", Column.DataType.DOUBLE));
        assertTrue(condition.ValueMeetsCondition("3.23", Column.DataType.DOUBLE));
        assertFalse(condition.ValueMeetsCondition("-2", Column.DataType.DOUBLE));
        condition = new Condition("Column", "<", "3.23");
        assertFalse(condition.ValueMeetsCondition("5.7", Column.DataType.DOUBLE));
        assertFalse(condition.ValueMeetsCondition("3.23", Column.DataType.DOUBLE));
        assertTrue(condition.ValueMeetsCondition("-2", Column.DataType.DOUBLE));
        assertTrue(condition.ValueMeetsCondition("-3.23", Column.DataType.DOUBLE));
        assertTrue(condition.ValueMeetsCondition("-5", Column.DataType.DOUBLE));
    }

    @Test
    public void conditionsWithStrings() {
        // For STRING only = is exercised, and it needs an exact match: "midian" differs by one
        // letter and fails.
        Condition condition = new Condition("Column", "=", "median");
        assertTrue(condition.ValueMeetsCondition("median", Column.DataType.STRING));
        assertFalse(condition.ValueMeetsCondition("midian", Column.DataType.STRING));
        assertFalse(condition.ValueMeetsCondition("abc", Column.DataType.STRING));
    }

    @Test
    public void columnIndicesWhereIsTrueInt() {
        // Values are 14, 25 and 3. < 14 must yield only index 2. As text, "3" sorts after "14", so
        // this only holds if the values are compared as ints.
        Column column = new Column(Column.DataType.INT, "Column", new ArrayList<>(List.of("14", "25", "3")));
        assertTrue(column.indicesWhereIsTrue(new Condition("Column", "=", "6")).isEmpty());
        assertEquals(1, column.indicesWhereIsTrue(new Condition("Column", "=", "25")).size());
        assertEquals(List.of(1), column.indicesWhereIsTrue(new Condition("Column", "=", "25")));
        assertEquals(List.of(1), column.indicesWhereIsTrue(new Condition("Column", ">", "14")));
        assertEquals(List.of(2), column.indicesWhereIsTrue(new Condition("Column", "<", "14")));
        // < 25 matches indices 0 and 2 (14 and 3); > 5 matches 0 and 1 (14 and 25). Only the
        // counts are checked.
        assertEquals(2, column.indicesWhereIsTrue(new Condition("Column", "<", "25")).size());
        assertEquals(2, column.indicesWhereIsTrue(new Condition("Column", ">", "5")).size());
    }

    @Test
    public void columnIndicesWhereIsTrueDouble() {
        // Same shape as the int test: 3.1415 is the only value below 14.3, and only 25.1234 is
        // above it.
        Column column = new Column(Column.DataType.DOUBLE, "Column", new ArrayList<>(List.of("14.3", "25.1234", "3.1415")));
        assertTrue(column.indicesWhereIsTrue(new Condition("Column", "=", "6")).isEmpty());
        assertEquals(1, column.indicesWhereIsTrue(new Condition("Column", "=", "25.1234")).size());
        assertEquals(List.of(1), column.indicesWhereIsTrue(new Condition("Column", "=", "25.1234")));
        assertEquals(List.of(1), column.indicesWhereIsTrue(new Condition("Column", ">", "14.3")));
        assertEquals(List.of(2), column.indicesWhereIsTrue(new Condition("Column", "<", "14.3")));
        assertEquals(2, column.indicesWhereIsTrue(new Condition("Column", "<", "25.1234")).size());
        assertEquals(2, column.indicesWhereIsTrue(new Condition("Column", ">", "5")).size());
    }

    @Test
    public void columnIndicesWhereIsTrueString() {
        // "fge" appears twice, so = "fge" must return both indices in ascending order, [1, 3].
        Column column = new Column(Column.DataType.STRING, "Column", new ArrayList<>(List.of("cde", "fge", "abc", "fge")));
        assertTrue(column.indicesWhereIsTrue(new Condition("Column", "=", "blop")).isEmpty());
        assertEquals(1, column.indicesWhereIsTrue(new Condition("Column", "=", "cde")).size());
        assertEquals(2, column.indicesWhereIsTrue(new Condition("Column", "=", "fge")).size());
        assertEquals(List.of(1, 3), column.indicesWhereIsTrue(new Condition("Column", "=", "fge")));
        // An empty condition value matches no row here, since no stored value is empty.
        assertEquals(0, column.indicesWhereIsTrue(new Condition("Column", "=", "")).size());
    }

    @Test
    public void columnUpdate() {
        Column column = new Column(Column.DataType.STRING, "Column", new ArrayList<>(List.of("cde", "fge", "abc")));
        // Only the matching cell is replaced; the others keep their order and value.
        column.updateWhere(new Condition("Column", "=", "fge"), "updated");
        assertEquals(List.of("cde", "updated", "abc"), column.getValues());
        column = new Column(Column.DataType.STRING, "Column", new ArrayList<>(List.of("abc", "fge", "abc")));
        // Every matching row is updated, not just the first: both "abc" entries, at indices 0 and
        // 2, become "updated".
        column.updateWhere(new Condition("Column", "=", "abc"), "updated");
        assertEquals(List.of("updated", "fge", "updated"), column.getValues());
    }

    @Test
    public void tableConstructor() {
        List<Column> columns = new ArrayList<>();
        // The first table is built with an empty list, and only its name is checked.
        Table table = new Table("My table", columns);
        assertEquals("My table", table.getName());
        columns = new ArrayList<>();
        table = new Table("My second table", columns);
        // Columns are added to the list after the Table is built. The checks below pass only if
        // table.columns is the very list passed to the constructor.
        columns.add(new Column(Column.DataType.STRING, "Col1"));
        columns.add(new Column(Column.DataType.INT, "Col2"));
        columns.add(new Column(Column.DataType.DOUBLE, "Col3"));
        assertEquals("Col1", table.columns.get(0).getName());
        assertEquals(Column.DataType.STRING, table.columns.get(0).type);
        assertEquals("Col2", table.columns.get(1).getName());
        assertEquals(Column.DataType.INT, table.columns.get(1).type);
        assertEquals("Col3", table.columns.get(2).getName());
        assertEquals(Column.DataType.DOUBLE, table.columns.get(2).type);
    }

    @Test
    public void tableColumnByName() {
        List<Column> columns = new ArrayList<>();
        Table table = new Table("My second table", columns);
        columns.add(new Column(Column.DataType.STRING, "Col1"));
        columns.add(new Column(Column.DataType.INT, "Col2"));
        columns.add(new Column(Column.DataType.DOUBLE, "Col3"));
        // Each lookup is dereferenced at once, so a name that is not found fails with
        // NullPointerException.
        assertEquals("Col1", table.columnByName("Col1").getName());
        assertEquals("Col2", table.columnByName("Col2").getName());
        assertEquals("Col3", table.columnByName("Col3").getName());
    }

    @Test
    public void tableColumnAddColumn() {
        Table table = new Table("My table", new ArrayList<>());
        // Adds columns straight to the public columns list; no Table method is involved.
        table.columns.add(new Column(Column.DataType.STRING, "Col1"));
        table.columns.add(new Column(Column.DataType.INT, "Col2"));
        assertEquals(2, table.columns.size());
    }

    @Test
    public void tableDeleteColumn() {
        Table table = new Table("My table", new ArrayList<>());
        table.columns.add(new Column(Column.DataType.STRING, "Col1"));
        table.columns.add(new Column(Column.DataType.INT, "Col2"));
        assertEquals(2, table.columns.size());
        // After removal the remaining column shifts to index 0.
        table.deleteColumnByName("Col1");
        assertEquals(1, table.columns.size());
        assertEquals("Col2", table.columns.get(0).getName());
    }

    @Test
    public void createTable() {
        // All assertions live in createTestDatabase, which checks the created table against its
        // definition.
        createTestDatabase();
    }

    @Test
    public void createInsert() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // Checks the whole table in column order Name, Age, Address; values are inserted in order
        // and keep their quotes.
        checkSelectResult(new Table("Expected",
                new ArrayList<>(List.of(
                        new Column(Column.DataType.STRING, "Name", List.of("'Eva'", "'Ramon'", "'Miren'")),
                        new Column(Column.DataType.INT, "Age", List.of("18", "26", "26")),
                        new Column(Column.DataType.STRING, "Address", List.of("'Example Street 16, 2 Sampletown'", "'Sample Avenue 23'", "'Sample Avenue 23'")))
                )),
                        database.tableByName("Table"));
    }

    @Test
    public void createInsertSelectColumns() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // A null condition selects every row; only the listed columns come back, in the listed
        // order.
        checkSelectResult(new Table("Expected",
                new ArrayList<>(List.of(
                        new Column(Column.DataType.STRING, "Name", List.of("'Eva'", "'Ramon'", "'Miren'")),
                        new Column(Column.DataType.INT, "Age", List.of("18", "26", "26"))))),
                database.select("Table", List.of("Name", "Age"), null ));
    }

    @Test
    public void createInsertDeleteSelectColumns() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // Only Eva has age 18, so after the delete the two 26-year-old rows remain, still in
        // insertion order.
        assertTrue(database.deleteWhere("Table", new Condition("Age", "=", "18")));
        checkSelectResult(new Table("Expected",
                        new ArrayList<>(List.of(
                                new Column(Column.DataType.STRING, "Name", List.of("'Ramon'", "'Miren'")),
                                new Column(Column.DataType.INT, "Age", List.of("26", "26"))))),
                database.select("Table", List.of("Name", "Age"), null ));
    }

    @Test
    public void createInsertSelectWhereEqualInt() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // Both rows with age 26 match, and they come back in insertion order, Ramon then Miren.
        checkSelectResult(new Table("Expected",
                        new ArrayList<>(List.of(
                                new Column(Column.DataType.STRING, "Name", List.of("'Ramon'", "'Miren'")),
                                new Column(Column.DataType.INT, "Age", List.of("26", "26"))))),
                database.select("Table", List.of("Name", "Age"), new Condition("Age", "=", "26")));
    }

    @Test
    public void createInsertSelectWhereLessInt() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // Only 18 is below 20, so a single row comes back.
        checkSelectResult(new Table("Expected",
                        new ArrayList<>(List.of(
                                new Column(Column.DataType.STRING, "Name", List.of("'Eva'")),
                                new Column(Column.DataType.INT, "Age", List.of("18"))))),
                database.select("Table", List.of("Name", "Age"), new Condition("Age", "<", "20")));

    }

    @Test
    public void createInsertSelectWhereGreaterInt() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // 26 > 25 for Ramon and Miren; Eva's 18 is excluded.
        checkSelectResult(new Table("Expected",
                        new ArrayList<>(List.of(
                                new Column(Column.DataType.STRING, "Name", List.of("'Ramon'", "'Miren'")),
                                new Column(Column.DataType.INT, "Age", List.of("26", "26"))))),
                database.select("Table", List.of("Name", "Age"), new Condition("Age", ">", "25")));
    }

    @Test
    public void createInsertSelectWhereEqualsString() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // The condition value carries the same single quotes as the stored name, so "'Ramon'"
        // matches while plain "Ramon" would not.
        checkSelectResult(new Table("Expected",
                        new ArrayList<>(List.of(
                                new Column(Column.DataType.STRING, "Name", List.of("'Ramon'")),
                                new Column(Column.DataType.STRING, "Address", List.of("'Sample Avenue 23'"))))),
                database.select("Table", List.of("Name", "Address"), new Condition("Name", "=", "'Ramon'")));
    }

    @Test
    public void createInsertIfNonExistentTable() {
        Database database = (Database)createTestDatabase();
        // Insert into a table that does not exist must return false rather than throw; the
        // unquoted values are never examined.
        assertFalse(database.Insert("Table2", List.of("Jacinto", "3", "Hiribidea")));
    }

    @Test
    public void createInsertAndEmptySelectWhere() {
        Database database = (Database)createTestDatabase();
        insertTestTuples(database);
        // No row has age 16. The expected columns are built with no values, so the result must
        // have both columns, each empty, rather than being null.
        checkSelectResult(new Table("Expected",
                        new ArrayList<>(List.of(new Column(Column.DataType.STRING, "Name"),
                                new Column(Column.DataType.STRING, "Address")))),
                database.select("Table", List.of("Name", "Address"), new Condition("Age", "=", "16")));
    }

    @Test
    public void createDropSelectNonExistent() {
        Database database = (Database)createTestDatabase();
        // After dropping the only table, select must return null; the column "Other" never existed
        // either.
        database.dropTable("Table");
        assertNull(database.select("Table", List.of("Other"), null));
    }

    @Test
    public void createTableWithoutColumns() {
        Database database = new Database("admin", "adminPassword");
        // createTable must reject a definition with no columns and report false.
        assertFalse(database.createTable("Table", new ArrayList<>()));
    }

    @Test
    public void createInsertUpdateDeleteSelectWithConditions() {
        Database database = (Database)createTestDatabase2();
        insertTestTuples2(database);
        // Salary > 1150 holds for 1300, 1200 and 1200, giving Ids 1, 2 and 4; Benito's 1100 is
        // excluded.
        checkSelectResult(new Table("Expected",
                List.of(new Column(Column.DataType.STRING, "Id", List.of("1", "2", "4")))),
                database.select("Employees", List.of("Id"), new Condition("Salary", ">", "1150")));
        // Lowers Id 2's salary to 1050, so the same select afterwards returns only Ids 1 and 4.
        assertTrue(database.update("Employees",
                List.of(new SetValue("Salary", "1050")), new Condition("Id", "=", "2")));
        checkSelectResult(new Table("Expected",
                        List.of(new Column(Column.DataType.STRING, "Id", List.of("1", "4")))),
                database.select("Employees", List.of("Id"), new Condition("Salary", ">", "1150")));
        // Removes Id 2 (1050). Benito's 1100 is not strictly below 1100 and stays, so the
        // following select on < 1100 must return an empty Id column.
        database.deleteWhere("Employees", new Condition("Salary", "<", "1100"));
        checkSelectResult(new Table("Expected",
                        List.of(new Column(Column.DataType.STRING, "Id"))),
                database.select("Employees", List.of("Id"), new Condition("Salary", "<", "1100")));
    }

    @Test
    public void createInsertSelectWithConditions() {
        Database database = (Database)createTestDatabase2();
        insertTestTuples2(database);
        // The requested order Salary, Name, Surname differs from the table order. Since
        // checkSelectResult compares by position, the result must follow the requested order.
        checkSelectResult(new Table("Expected",
                List.of(new Column(Column.DataType.INT, "Salary", List.of("1300")),
                        new Column(Column.DataType.STRING, "Name", List.of("'Maritxu'")),
                        new Column(Column.DataType.STRING, "Surname", List.of("'Norazoaz'")))),
                database.select("Employees", List.of("Salary", "Name", "Surname"),
                        new Condition("Name", "=", "'Maritxu'")));
    }

    @Test
    public void createInsertUpdate() {
        Database database = (Database)createTestDatabase2();
        insertTestTuples2(database);
        // One update may set several columns at once for every row matching the condition.
        assertTrue(database.update("Employees",
                                        List.of(new SetValue("Name", "'Patxi"),
                                                new SetValue("Surname", "'Elorriaga'")),
                                        new Condition("Id", "=", "2")));
        // A second update on the same row overwrites Name only; the Surname set by the first
        // update stays.
        assertTrue(database.update("Employees",
                                        List.of(new SetValue("Name", "'Arturo'")),
                                        new Condition("Id", "=", "2")));
        // Salary = 1200 matches Ids 2 and 4. Id 2 now shows Elorriaga and Arturo from the two
        // updates, and Id 4 is unchanged.
        checkSelectResult(new Table("Expected",
                List.of(new Column(Column.DataType.STRING, "Surname", List.of("'Elorriaga'", "'Langostino'")),
                        new Column(Column.DataType.STRING, "Name", List.of("'Arturo'", "'Maria'")))),
                database.select("Employees", List.of("Surname", "Name"),
                        new Condition("Salary", "=", "1200")));
    }

}
