/*
 * Checks that DbErrorResolver finds an SQLState anywhere in an exception's cause chain and gives a
 * default message otherwise.
 */
package dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.SQLException;

import javax.persistence.PersistenceException;

import org.junit.jupiter.api.Test;

class DbErrorResolverTest {

    @Test
    void sqlStateIsFoundInTheCauseChain() {
        // The SQLException sits two causes deep, so the resolver has to walk the chain to reach
        // "23505".
        Exception ex = new PersistenceException(new RuntimeException(new SQLException("dup", "23505")));
        assertEquals("Duplicate record detected.", DbErrorResolver.getDbErrorMsg(ex));
    }

    @Test
    void withoutSqlStateTheVendorCodeGivesTheDefault() {
        // A vendor code with a null SQLState is not mapped, so only the default message comes
        // back.
        assertEquals("An unexpected database error occurred.",
                DbErrorResolver.getDbErrorMsg(new SQLException("dup", null, 1062)));
        assertEquals("An unexpected database error occurred.", DbErrorResolver.getDbErrorMsg(new RuntimeException()));
    }

}
