/*
 * Drives Database through MiniSQL statements for its security features and checks the exact reply
 * strings. Privileges granted to a profile must outlive a save and a load under a member's
 * credentials, and only the granted one holds. Malformed security statements must answer the
 * syntax error. A member whose profile holds only SELECT must read a table but have each write and
 * DROP refused, leaving the data as it was.
 */
package eus.ehu.giigsi.abd.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eus.ehu.giigsi.abd.parser.MiniSQLQuery;
import eus.ehu.giigsi.abd.security.Privilege;

import java.util.List;

import org.junit.jupiter.api.Test;

class DatabaseTest {

    @Test
    void savedPrivilegesSurviveLoadAndTheMemberLogsIn() {
        Database database = new Database("admin", "adminPassword");
        assertEquals("MSG: Security profile created", database.executeMiniSQLQuery("CREATE SECURITY PROFILE Readers"));
        assertEquals("MSG: User added", database.executeMiniSQLQuery("ADD USER (Ane,secret,Readers)"));
        assertEquals("MSG: Security privilege granted", database.executeMiniSQLQuery("GRANT SELECT ON People TO Readers"));
        assertTrue(database.save("savedPrivileges"));

        // Loading with a member's name and password, not the admin's, must still yield a database.
        Database loaded = Database.load("savedPrivileges", "Ane", "secret");
        assertNotNull(loaded);
        assertTrue(loaded.getSecurityManager().isGrantedPrivilege("Ane", "People", Privilege.SELECT));
        // SELECT alone must not imply INSERT on the same table.
        assertFalse(loaded.getSecurityManager().isGrantedPrivilege("Ane", "People", Privilege.INSERT));
    }

    @Test
    void malformedSecurityStatementsAnswerTheSyntaxError() {
        Database database = new Database("admin", "adminPassword");
        // Each fails on form: a missing profile name, ALL as the privilege, a lowercase keyword, a
        // space after a comma inside ADD USER, and DELETE USER with no argument.
        for (String statement : List.of("CREATE SECURITY PROFILE", "GRANT ALL ON People TO Readers",
                "revoke SELECT ON People TO Readers", "ADD USER (Ane, secret,Readers)", "DELETE USER")) {
            // The statement is passed as the failure message, naming whichever one was not
            // rejected.
            assertEquals(MiniSQLQuery.SYNTAX_ERROR, database.executeMiniSQLQuery(statement), statement);
        }
    }

    @Test
    void aMemberOfAProfileGrantedSelectOnlyReadsTheTable() {
        Database database = new Database("admin", "adminPassword");
        database.executeMiniSQLQuery("CREATE TABLE People (Name TEXT,Age INT)");
        database.executeMiniSQLQuery("INSERT INTO People VALUES ('Eva',18)");
        database.executeMiniSQLQuery("CREATE SECURITY PROFILE Readers");
        database.executeMiniSQLQuery("ADD USER (Ane,secret,Readers)");
        database.executeMiniSQLQuery("GRANT SELECT ON People TO Readers");
        database.save("readersOnly");

        Database loaded = Database.load("readersOnly", "Ane", "secret");
        // Column names sit in brackets and each row in braces, every value quoted, the INT 18
        // included.
        assertEquals("['Name','Age']{'Eva','18'}", loaded.executeMiniSQLQuery("SELECT Name,Age FROM People"));
        for (String statement : List.of("INSERT INTO People VALUES ('Jon',30)", "DELETE FROM People WHERE Age=18",
                "UPDATE People SET Age=19 WHERE Name='Eva'", "DROP TABLE People")) {
            assertEquals(MiniSQLQuery.PRIVILEGE_ERROR, loaded.executeMiniSQLQuery(statement), statement);
        }
        // Reading again shows the refused INSERT, DELETE, UPDATE and DROP left the table and its
        // single row unchanged.
        assertEquals("['Name','Age']{'Eva','18'}", loaded.executeMiniSQLQuery("SELECT Name,Age FROM People"));
    }
}
