/*
 * JUnit 5 tests that fix the accepted grammar of MiniSQLParser.parse by giving it literal
 * statement strings and checking what comes back. A well-formed statement must return the matching
 * MiniSQLQuery subclass (CreateTable, Delete, DropTable, Insert, Select or Update). The result is
 * cast straight to that subclass, so a different subclass fails with ClassCastException before any
 * assertion runs. The table name, columns, types, operator and literal values are then read back
 * through the query's getters. Rejected input must make parse return null rather than throw; the
 * cases together show that keywords are upper case only, runs of spaces between words are
 * accepted, and spaces around '=', ',' or just inside parentheses are not.
 */
package eus.ehu.giigsi.abd.pruebas;

import eus.ehu.giigsi.abd.parser.CreateTable;
import eus.ehu.giigsi.abd.parser.Delete;
import eus.ehu.giigsi.abd.parser.DropTable;
import eus.ehu.giigsi.abd.parser.Insert;
import eus.ehu.giigsi.abd.parser.MiniSQLParser;
import eus.ehu.giigsi.abd.parser.MiniSQLQuery;
import eus.ehu.giigsi.abd.parser.Select;
import eus.ehu.giigsi.abd.parser.Update;
import eus.ehu.giigsi.abd.structures.Column;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Holds no fields; every case is its own call to the static MiniSQLParser.parse, so nothing in
 * this class links one test to another.
 */
public class ParsingTests {
	
	/**
	 * Checks each column type keyword in a one-column table: TEXT maps to Column.DataType.STRING,
	 * while INT and DOUBLE map to the enum constants of the same name. The name "Table" differs
	 * from the keyword TABLE only in case, so these cases also show that the name slot accepts
	 * such a word. The table name is read from the public Table field rather than through a
	 * getter.
	 */
	@Test
	public void CreateTable()
	{
		// There is no assertNotNull before the field access, so a null result here fails the test
		// with NullPointerException on query.Table.
		CreateTable query = (CreateTable) MiniSQLParser.parse("CREATE TABLE Table (Col TEXT)");
		Assertions.assertEquals("Table", query.Table);
		// The parser produces one parameter per column definition inside the parentheses, and
		// tests below rely on these parameters keeping their written order.
		Assertions.assertEquals(1, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.STRING, query.getColumnsParameters().get(0).getType());
		
		query = (CreateTable) MiniSQLParser.parse("CREATE TABLE Table (Col INT)");
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(1, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.INT, query.getColumnsParameters().get(0).getType());
		
		query = (CreateTable) MiniSQLParser.parse("CREATE TABLE Table (Col DOUBLE)");
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(1, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.DOUBLE, query.getColumnsParameters().get(0).getType());
	}
	
	/**
	 * Repeats the three type cases from CreateTable with runs of spaces between the keywords,
	 * between TABLE and the name, and between a column name and its type. Each case must give
	 * exactly the same results as its single-space form.
	 */
	@Test
	public void CreateTableConEspacios()
	{
		// "Col     TEXT" puts extra spaces between the column name and its type inside the
		// parentheses and is still accepted, unlike the spaces next to a comma in
		// CreateTableIncorrectosMultiplesColumnas.
		CreateTable query = (CreateTable) MiniSQLParser.parse("CREATE TABLE    Table (Col     TEXT)");
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(1, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.STRING, query.getColumnsParameters().get(0).getType());
		
		
		query = (CreateTable) MiniSQLParser.parse("CREATE     TABLE     Table (Col INT)");
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(1, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.INT, query.getColumnsParameters().get(0).getType());
		
		query = (CreateTable) MiniSQLParser.parse("CREATE TABLE    Table (Col DOUBLE)");
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(1, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.DOUBLE, query.getColumnsParameters().get(0).getType());
	}
	
	/**
	 * Keywords must be written entirely in upper case: a mixed-case CREATE or a lower-case TABLE
	 * makes parse return null instead of a query.
	 */
	@Test
	public void CreateTableCapitalizacionIncorrecta()
	{
		// Only the first keyword differs from an accepted statement here, so this case isolates
		// the case check on CREATE.
		MiniSQLQuery query = MiniSQLParser.parse("Create TABLE Table (Col TEXT)");
		Assertions.assertNull(query);
		// Probar con minusculas aleatorias
		query = MiniSQLParser.parse("CREATE table Table (Col TEXT)");
		Assertions.assertNull(query);
	}
	
	/**
	 * Statements that are structurally incomplete must produce null, not an exception. The second
	 * string has no parenthesised column list at all.
	 */
	@Test
	public void CreateTableMalFormado()
	{
		// Falta el nombre de tabla
		MiniSQLQuery query = MiniSQLParser.parse("CREATE TABLE    (Col TEXT)");
		Assertions.assertNull(query);
		
		// Falta el nombre de la columna
		query = MiniSQLParser.parse("CREATE TABLE  Table ");
		Assertions.assertNull(query);
	}
	
	/**
	 * Column definitions separated by a comma with no space each produce one parameter, in order.
	 * For example, "Col INT,ColB TEXT,ColC DOUBLE" gives size 3 with types INT, STRING and DOUBLE
	 * at indexes 0, 1 and 2.
	 */
	@Test
	public void CreateTableMultiplesColumnas()
	{
		CreateTable query = (CreateTable) MiniSQLParser.parse("CREATE TABLE Table (Col TEXT,Col2 INT)");
		// Checking for null first gives a clearer failure than the field access on the next line
		// if the statement is rejected.
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(2, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.STRING, query.getColumnsParameters().get(0).getType());
		Assertions.assertEquals("Col2", query.getColumnsParameters().get(1).getName());
		Assertions.assertEquals(Column.DataType.INT, query.getColumnsParameters().get(1).getType());
		
		query = (CreateTable) MiniSQLParser.parse("CREATE TABLE Table (Col INT,ColB TEXT,ColC DOUBLE)");
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(3, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.INT, query.getColumnsParameters().get(0).getType());
		Assertions.assertEquals("ColB", query.getColumnsParameters().get(1).getName());
		Assertions.assertEquals(Column.DataType.STRING, query.getColumnsParameters().get(1).getType());
		Assertions.assertEquals("ColC", query.getColumnsParameters().get(2).getName());
		Assertions.assertEquals(Column.DataType.DOUBLE, query.getColumnsParameters().get(2).getType());
		
		
		// Repeated types are allowed; the two parameters differ only by name.
		query = (CreateTable) MiniSQLParser.parse("CREATE TABLE Table (Col DOUBLE,Col2 DOUBLE)");
		Assertions.assertEquals("Table", query.Table);
		Assertions.assertEquals(2, query.getColumnsParameters().size());
		Assertions.assertEquals("Col", query.getColumnsParameters().get(0).getName());
		Assertions.assertEquals(Column.DataType.DOUBLE, query.getColumnsParameters().get(0).getType());
		Assertions.assertEquals("Col2", query.getColumnsParameters().get(1).getName());
		Assertions.assertEquals(Column.DataType.DOUBLE, query.getColumnsParameters().get(1).getType());
	}
	
	/**
	 * Any space next to a comma in the column list rejects the whole statement. This holds for a
	 * space before the comma ("INT ,ColB"), after it ("DOUBLE,   Col2") or on both sides. The same
	 * lists without those spaces parse in CreateTableMultiplesColumnas.
	 */
	@Test
	public void CreateTableIncorrectosMultiplesColumnas()
	{
		MiniSQLQuery query = MiniSQLParser.parse("CREATE TABLE Table (Col TEXT   ,   Col2 INT)");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("CREATE TABLE Table (Col INT ,ColB TEXT,ColC DOUBLE)");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("CREATE TABLE Table (Col DOUBLE,   Col2 DOUBLE)");
		Assertions.assertNull(query);
	}
	
	/**
	 * A DELETE is split into the table name and a WHERE condition of the form Column=literal, with
	 * the literal kept as text. The sign stays part of that text, so "Col=-35" yields the literal
	 * "-35" rather than a parsed number.
	 */
	@Test
	public void DeleteWhereInt()
	{
		Delete query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE Col=24");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		// The operator is exposed as a string; every condition in this file uses "=", so only
		// equality is exercised.
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("24", query.getWhere().getLiteralValue());
		
		
		query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE Col=-35");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("-35", query.getWhere().getLiteralValue());
	}
	
	/**
	 * A quoted string literal comes back without its surrounding single quotes and may contain
	 * spaces and digits, so 'abc def 12' gives "abc def 12". An unquoted word is not accepted as a
	 * literal.
	 */
	@Test
	public void DeleteWhereString()
	{
		Delete query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE Col='abc def'");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("abc def", query.getWhere().getLiteralValue());
		
		// No soportado
		query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE Col=abcdef");
		// Casting a null result to Delete does not throw, because a null reference passes any
		// reference cast, so assertNull sees the parser's null directly.
		Assertions.assertNull(query);
		
		query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE Col='abc def 12'");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("abc def 12", query.getWhere().getLiteralValue());
	}
	
	/**
	 * Decimal literals with a dot, positive or negative, are kept exactly as written: "2.34" and
	 * "-1.2".
	 */
	@Test
	public void DeleteWhereDouble()
	{
		Delete query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE Col=2.34");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("2.34", query.getWhere().getLiteralValue());
		
		
		query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE Col=-1.2");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("-1.2", query.getWhere().getLiteralValue());
	}
	
	/**
	 * Runs of spaces are accepted between DELETE, FROM, the table name and WHERE for every kind of
	 * literal. In every case the condition itself is written without spaces.
	 */
	@Test
	public void DeleteConEspacios()
	{
		Delete query = (Delete) MiniSQLParser.parse("DELETE    FROM Table WHERE Col=2");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("2", query.getWhere().getLiteralValue());
		
		query = (Delete) MiniSQLParser.parse("DELETE FROM    Table WHERE Col='abc def'");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("abc def", query.getWhere().getLiteralValue());
		
		query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE    Col=-3");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("-3", query.getWhere().getLiteralValue());
		
		query = (Delete) MiniSQLParser.parse("DELETE FROM Table WHERE    Col=2.34");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("2.34", query.getWhere().getLiteralValue());
		
		query = (Delete) MiniSQLParser.parse("DELETE    FROM    Table WHERE Col=-1.2");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals("Col", query.getWhere().getColumn());
		Assertions.assertEquals("=", query.getWhere().getOperator());
		Assertions.assertEquals("-1.2", query.getWhere().getLiteralValue());
	}
	
	/**
	 * Mirrors DeleteConEspacios with a space added on one or both sides of '='. Every variant must
	 * return null, so the condition Column=literal allows no whitespace around the operator.
	 */
	@Test
	public void DeleteConEspaciosIncorrectos()
	{
		// The space after '=' is the only difference from the first accepted statement in
		// DeleteConEspacios.
		MiniSQLQuery query = MiniSQLParser.parse("DELETE    FROM Table WHERE Col= 2");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DELETE FROM    Table WHERE Col ='abc def'");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DELETE FROM Table WHERE    Col= -3");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DELETE FROM Table WHERE    Col =2.34");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DELETE    FROM    Table WHERE Col = -1.2");
		Assertions.assertNull(query);
	}
	
	/**
	 * Lower-case and title-case keywords are rejected; only the all-upper-case forms DELETE, FROM
	 * and WHERE parse.
	 */
	@Test
	public void DeleteCapitalizacionIncorrecta()
	{
		MiniSQLQuery query = MiniSQLParser.parse("delete from Table where Col=2");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("Delete From Table Where Col=2");
		Assertions.assertNull(query);
	}
	
	/**
	 * A DELETE without a WHERE clause is rejected. This holds both when the table name is present
	 * with trailing spaces and when it is missing entirely.
	 */
	@Test
	public void DeleteSinCondicion()
	{
		MiniSQLQuery query = MiniSQLParser.parse("DELETE FROM Table    ");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DELETE FROM   ");
		Assertions.assertNull(query);
	}

	/**
	 * Only one table may follow FROM; a comma-separated list is rejected with or without a space
	 * after the comma.
	 */
	@Test
	public void DeleteMultiplesTablas()
	{
		MiniSQLQuery query = MiniSQLParser.parse("DELETE FROM TableA,Table2 WHERE Col=2");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DELETE FROM TableA, Table2 WHERE Col=2");
		Assertions.assertNull(query);
	}
	
	/**
	 * The smallest accepted statement is DROP TABLE followed by one name, which is read back
	 * through getTable().
	 */
	@Test
	public void DropTable()
	{
		DropTable query = (DropTable) MiniSQLParser.parse("DROP TABLE Table");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
	}
	
	/**
	 * Extra spaces between DROP, TABLE and the name are accepted.
	 */
	@Test
	public void DropTableConEspacios()
	{
		DropTable query = (DropTable) MiniSQLParser.parse("DROP   TABLE   Table");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
	}
	
	/**
	 * The first string differs from the one in DropTable only in the case of its keywords, so
	 * keyword case alone decides that result. The second string writes everything in lower case.
	 */
	@Test
	public void DropTableCapitalizacionIncorrecta()
	{
		MiniSQLQuery query = MiniSQLParser.parse("Drop Table Table");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("drop table table");
		Assertions.assertNull(query);
	}
	
	/**
	 * With the table name missing, trailing spaces after TABLE do not make the statement valid;
	 * both lengths of trailing whitespace give null.
	 */
	@Test
	public void DropTableSinTabla()
	{
		MiniSQLQuery query = MiniSQLParser.parse("DROP TABLE    ");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DROP TABLE   ");
		Assertions.assertNull(query);
	}

	/**
	 * A list of tables is rejected, whether the comma is bare or surrounded by spaces.
	 */
	@Test
	public void DropTableMultiplesTablas()
	{
		MiniSQLQuery query = MiniSQLParser.parse("DROP TABLE TableA,TableB");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("DROP TABLE TableA , TableB");
		Assertions.assertNull(query);
	}
	
	/**
	 * VALUES takes a parenthesised, comma-separated list, and each value comes back as its source
	 * text in written order. So (1,3,2) gives "1", "3", "2", not sorted, and a single negative
	 * value gives a one-element list holding "-123".
	 */
	@Test
	public void InsertIntValues()
	{
		Insert query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES (1,3,2)");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(3, query.getValues().size());
		Assertions.assertEquals("1", query.getValues().get(0));
		Assertions.assertEquals("3", query.getValues().get(1));
		Assertions.assertEquals("2", query.getValues().get(2));
		
		
		query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES (-123)");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getValues().size());
		Assertions.assertEquals("-123", query.getValues().get(0));
	}

	/**
	 * Decimal and integer values can be mixed in one list. getValues() makes no type distinction,
	 * since every entry is the text as written, for example "3" next to "-2.3".
	 */
	@Test
	public void InsertDoubleValues()
	{
		Insert query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES (1.3,3,-2.3)");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(3, query.getValues().size());
		Assertions.assertEquals("1.3", query.getValues().get(0));
		Assertions.assertEquals("3", query.getValues().get(1));
		Assertions.assertEquals("-2.3", query.getValues().get(2));
		
		
		query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES (123.323)");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getValues().size());
		Assertions.assertEquals("123.323", query.getValues().get(0));
	}
	
	/**
	 * Quoted values lose their single quotes, so 'Harl' becomes "Harl", and they can sit next to
	 * unquoted numbers in the same list.
	 */
	@Test
	public void InsertStringValues()
	{
		Insert query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES ('Harl',3,2)");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(3, query.getValues().size());
		Assertions.assertEquals("Harl", query.getValues().get(0));
		Assertions.assertEquals("3", query.getValues().get(1));
		Assertions.assertEquals("2", query.getValues().get(2));
		
		
		query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES ('Harl')");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getValues().size());
		Assertions.assertEquals("Harl", query.getValues().get(0));
	}
	
	/**
	 * Quoted values may contain spaces and digits. The space inside 'Harl 23' is kept and does not
	 * split the value, which is why the first list still has exactly 3 entries.
	 */
	@Test
	public void InsertDifferentDatatypes()
	{
		Insert query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES ('Harl 23',3,2)");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(3, query.getValues().size());
		Assertions.assertEquals("Harl 23", query.getValues().get(0));
		Assertions.assertEquals("3", query.getValues().get(1));
		Assertions.assertEquals("2", query.getValues().get(2));
		
		
		query = (Insert) MiniSQLParser.parse("INSERT INTO Table VALUES ('Harl sdfasdf asdf')");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getValues().size());
		Assertions.assertEquals("Harl sdfasdf asdf", query.getValues().get(0));
	}
	
	/**
	 * Extra spaces between INSERT, INTO, the table name and VALUES are accepted, while the value
	 * list keeps its compact form.
	 */
	@Test
	public void InsertConEspacios()
	{
		Insert query = (Insert) MiniSQLParser.parse("INSERT   INTO Table    VALUES (1,2)");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getValues().size());
		Assertions.assertEquals("1", query.getValues().get(0));
		Assertions.assertEquals("2", query.getValues().get(1));
	}
	
	/**
	 * Whitespace rules around the value list: no space is allowed beside a comma or just inside
	 * the parentheses. The space between VALUES and the opening parenthesis cannot be dropped
	 * either, since VALUES(1,2) is rejected.
	 */
	@Test
	public void InsertConEspaciosIncorrectos()
	{
		MiniSQLQuery query = MiniSQLParser.parse("INSERT   INTO Table    VALUES (1 ,2)");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("INSERT INTO Table VALUES (1, 2)");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("INSERT INTO Table VALUES ( 1,2 )");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("INSERT INTO Table VALUES(1,2)");
		Assertions.assertNull(query);
	}
	
	/**
	 * A comma-separated list of tables after INTO is rejected.
	 */
	@Test
	public void InsertMultiplesTablas()
	{
		MiniSQLQuery query = MiniSQLParser.parse("INSERT INTO TableA,TableB VALUES (1,2)");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("INSERT INTO TableA,TableB VALUES (1,2)");
		Assertions.assertNull(query);
	}
	
	/**
	 * The selected columns are names separated by commas with no spaces. getColumns() returns them
	 * in written order, and the table after FROM is kept separately.
	 */
	@Test
	public void SelectMultiplesColumnas()
	{
		Select query = (Select) MiniSQLParser.parse("SELECT ColumnA,ColumnB FROM Table");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getColumns().size());
		Assertions.assertEquals("ColumnA", query.getColumns().get(0));
		Assertions.assertEquals("ColumnB", query.getColumns().get(1));
	}
	
	/**
	 * Title-case and lower-case SELECT and FROM are rejected, for both the multi-column and
	 * single-column forms.
	 */
	@Test
	public void SelectCapitalizacionIncorrecta()
	{
		MiniSQLQuery query = MiniSQLParser.parse("Select ColumnA,ColumnB From Table");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("select ColumnA from Table");
		Assertions.assertNull(query);
	}
	
	/**
	 * A space before or after the comma between selected columns makes the statement invalid.
	 */
	@Test
	public void SelectIncorrectoEspaciosEntreColumnas()
	{
		MiniSQLQuery query = MiniSQLParser.parse("SELECT ColumnA ,ColumnB FROM Table");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("SELECT ColumnA,  ColumnB FROM Table");
		Assertions.assertNull(query);
	}
	
	/**
	 * A single selected column yields a one-element list.
	 */
	@Test
	public void SelectUnaColumna()
	{
		Select query = (Select) MiniSQLParser.parse("SELECT Column FROM Table");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getColumns().size());
		Assertions.assertEquals("Column", query.getColumns().get(0));
	}
	
	/**
	 * Runs of spaces between SELECT, the column, FROM and the table are accepted.
	 */
	@Test
	public void SelectUnaColumnaEspacios()
	{
		Select query = (Select) MiniSQLParser.parse("SELECT    Column     FROM     Table");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getColumns().size());
		Assertions.assertEquals("Column", query.getColumns().get(0));
	}
	
	/**
	 * Anything after the single table name is rejected: a second table after a comma, a second
	 * table after a space, and even one trailing space. The table name must therefore end the
	 * string.
	 */
	@Test
	public void SelectIncorrectoContenidoExtraDespues()
	{
		MiniSQLQuery query = MiniSQLParser.parse("SELECT Column FROM TableA,TableB   ");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("SELECT Column FROM Table1 Table2");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("SELECT Column FROM Table1 ");
		Assertions.assertNull(query);
	}
	
	/**
	 * An UPDATE is split into the table, a list of SET assignments and one WHERE condition. Each
	 * assignment exposes getColumn() and getValue(), and the condition exposes its column and
	 * literal text. ColA appears in both the SET and WHERE parts here, and that is accepted.
	 */
	@Test
	public void UpdateInt()
	{
		Update query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA=1 WHERE ColA=0");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("1", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("0", query.getWhere().getLiteralValue());
	}
	
	/**
	 * Quoted values in both SET and WHERE lose their quotes, and 'bcd l' keeps its inner space.
	 */
	@Test
	public void UpdateString()
	{
		Update query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA='ABC' WHERE ColA='bcd l'");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("ABC", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("bcd l", query.getWhere().getLiteralValue());
	}
	
	/**
	 * Decimal values are kept as written text in both the assignment and the condition.
	 */
	@Test
	public void UpdateDouble()
	{
		Update query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA=1.6 WHERE ColA=2.3");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(1, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("1.6", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("2.3", query.getWhere().getLiteralValue());
	}
	
	/**
	 * Assignments are separated by a bare comma and kept in order. "ColA=1,ColB=3" gives index 0 =
	 * (ColA, "1") and index 1 = (ColB, "3"), while the WHERE condition is stored separately.
	 */
	@Test
	public void UpdateIntMultiplesColumnas()
	{
		Update query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA=1,ColB=3 WHERE ColA=0");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("1", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColB", query.getColumns().get(1).getColumn());
		Assertions.assertEquals("3", query.getColumns().get(1).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("0", query.getWhere().getLiteralValue());
	}
	
	/**
	 * The same two-assignment split as UpdateIntMultiplesColumnas, with each quoted value stripped
	 * of its quotes.
	 */
	@Test
	public void UpdateStringMultiplesColumnas()
	{
		Update query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA='ABC',ColB='CDE' WHERE ColA='bcd l'");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("ABC", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColB", query.getColumns().get(1).getColumn());
		Assertions.assertEquals("CDE", query.getColumns().get(1).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("bcd l", query.getWhere().getLiteralValue());
	}
	
	/**
	 * The same two-assignment split with decimal values, each kept as its exact text.
	 */
	@Test
	public void UpdateDoubleMultiplesColumnas()
	{
		Update query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA=1.6,ColB=3.2 WHERE ColA=2.3");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("1.6", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColB", query.getColumns().get(1).getColumn());
		Assertions.assertEquals("3.2", query.getColumns().get(1).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("2.3", query.getWhere().getLiteralValue());
	}
	
	/**
	 * Runs of spaces are accepted before and after WHERE and between the table name and SET. In
	 * every case the assignment list itself is written without spaces.
	 */
	@Test
	public void UpdateConEspacios()
	{
		Update query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA=1,ColB=3  WHERE   ColA=0");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("1", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColB", query.getColumns().get(1).getColumn());
		Assertions.assertEquals("3", query.getColumns().get(1).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("0", query.getWhere().getLiteralValue());
		
		
		query = (Update) MiniSQLParser.parse("UPDATE Table SET ColA='ABC',ColB='CDE'   WHERE ColA='bcd l'");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("ABC", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColB", query.getColumns().get(1).getColumn());
		Assertions.assertEquals("CDE", query.getColumns().get(1).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("bcd l", query.getWhere().getLiteralValue());
		
		
		query = (Update) MiniSQLParser.parse("UPDATE Table   SET ColA=1.6,ColB=3.2 WHERE ColA=2.3");
		Assertions.assertNotNull(query);
		Assertions.assertEquals("Table", query.getTable());
		Assertions.assertEquals(2, query.getColumns().size());
		Assertions.assertEquals("ColA", query.getColumns().get(0).getColumn());
		Assertions.assertEquals("1.6", query.getColumns().get(0).getValue());
		Assertions.assertEquals("ColB", query.getColumns().get(1).getColumn());
		Assertions.assertEquals("3.2", query.getColumns().get(1).getValue());
		Assertions.assertEquals("ColA", query.getWhere().getColumn());
		Assertions.assertEquals("2.3", query.getWhere().getLiteralValue());
	}
	
	/**
	 * A space on either side of the comma between assignments rejects the statement. Each string
	 * is the same as an accepted one apart from those spaces.
	 */
	@Test
	public void UpdateConEspaciosIncorrectos()
	{
		MiniSQLQuery query = MiniSQLParser.parse("UPDATE Table SET ColA=1, ColB=3 WHERE ColA=0");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("UPDATE Table SET ColA='ABC' ,ColB='CDE' WHERE ColA='bcd l'");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("UPDATE Table SET ColA=1.6 , ColB=3.2 WHERE ColA=2.3");
		Assertions.assertNull(query);
	}
	
	/**
	 * Several tables after UPDATE are rejected, with or without a space after the comma between
	 * table names.
	 */
	@Test
	public void UpdateMultiplesTablas()
	{
		MiniSQLQuery query = MiniSQLParser.parse("UPDATE TableA,TableB SET ColA=1, ColB=3 WHERE ColA=0");
		Assertions.assertNull(query);
		
		query = MiniSQLParser.parse("UPDATE TableA, TableB SET ColA=1, ColB=3 WHERE ColA=0");
		Assertions.assertNull(query);
	}
}
