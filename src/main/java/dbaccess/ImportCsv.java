/*
 * Runs a command-line import into an Access database file. main checks the four arguments, opens
 * the file (creating its schema when the file is new), puts the EntityManager and the
 * operating-system user name into GLB, and prints each line that importRows reports. importRows
 * first maps the header names onto the chosen source's field enum constants, then asks DbUtils for
 * one insert or update query and binds and runs it for each data row, each row in a transaction of
 * its own. The column mapping is static state on the enum constants, so it lasts until the next
 * import of that source maps it again, and every import in the JVM shares it.
 */
package dbaccess;

import field.CompanyFieldEnum;
import field.EmployeeFieldEnum;
import field.EmployeePayTypeFieldEnum;
import field.PaycheckDeductionDetailFieldEnum;
import field.PaycheckFieldEnum;
import field.PaycheckFieldTypeEnum;
import field.PaycheckPayDetailFieldEnum;
import field.PaycheckTaxDetailFieldEnum;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import model.GLB;

import org.hibernate.Session;

/**
 * The example: writes the rows of a CSV file into an Access database through DbUtils' queries.
 * The header row names the field enum constants, which maps each named field to its column.
 */
public class ImportCsv {

    private static final String usage = "usage: ImportCsv <file.csv> <Company|Employee|EmployeePayType|Paycheck"
            + "|PaycheckPayDetail|PaycheckTaxDetail|PaycheckDeductionDetail> <insert|update> <database.accdb>";

    public static void main(String[] args) throws IOException {
        // String.matches must match the whole argument and is case-sensitive, so "Insert" or
        // "inserts" gets the usage message and exit status 2.
        if (args.length != 4 || !args[2].matches("insert|update")) {
            System.err.println(usage);
            System.exit(2);
        }
        // The database opens before anything reads the CSV, so a new database file is created even
        // when the CSV path turns out to be unreadable.
        EntityManagerFactory emf = open(Paths.get(args[3]));
        GLB.em = emf.createEntityManager();
        GLB.user = System.getProperty("user.name");
        // Past the check above, args[2] is either insert or update, so comparing with "insert"
        // alone picks the mode; the source name in args[1] is passed on unchecked.
        for (String result : importRows(GLB.em, Files.readAllLines(Paths.get(args[0])), args[1], "insert".equals(args[2]))) {
            System.out.println(result);
        }
        // The EntityManager closes before the factory that made it.
        GLB.em.close();
        emf.close();
    }

    /**
     * Opens the database file. A file that does not exist yet is created with the schema.
     */
    public static EntityManagerFactory open(Path dbFile) throws IOException {
        // Existence is checked before the factory is built, because connecting with
        // newDatabaseVersion makes UCanAccess create the file, after which the file would always
        // be found.
        boolean isNew = !Files.exists(dbFile);
        // The URL given here replaces any JDBC URL set in the "payroll" persistence unit, so one
        // unit serves any database path.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("payroll", Map.of("javax.persistence.jdbc.url",
                "jdbc:ucanaccess://" + dbFile.toAbsolutePath() + ";newDatabaseVersion=V2010"));
        if (isNew) {
            String schema;
            try (InputStream in = ImportCsv.class.getResourceAsStream("/schema.sql")) {
                schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            EntityManager em = emf.createEntityManager();
            em.getTransaction().begin();
            // UCanAccess takes DDL through a plain statement
            em.unwrap(Session.class).doWork(connection -> {
                try (Statement st = connection.createStatement()) {
                    // The script is split at every semicolon, so no statement in it may hold a
                    // semicolon inside a literal; blank pieces, such as the one after the last
                    // semicolon, are skipped.
                    for (String statement : schema.split(";")) {
                        if (!statement.isBlank()) {
                            st.execute(statement);
                        }
                    }
                }
            });
            em.getTransaction().commit();
            em.close();
        }
        // The factory is returned for new and existing files alike, and the caller must close it.
        return emf;
    }

    /**
     * Writes each data row with the insert or update query of the record source, and tells what
     * became of it: the rows written, "skipped" where the row is rejected, or the database's error.
     */
    public static List<String> importRows(EntityManager em, List<String> lines, String source, boolean insert) {
        List<String> results = new ArrayList<>();
        // The header is trimmed and split at commas with their surrounding spaces, so "CheckId ,
        // NetPay" gives CheckId and NetPay; an empty list of lines fails here because there is no
        // header.
        mapColumns(source, List.of(lines.get(0).trim().split("\\s*,\\s*")));
        // Any source beginning with "Paycheck" must be an exact constant name, such as
        // PaycheckTaxDetail, or valueOf throws; Employee and EmployeePayType get null and take the
        // employee branch below with their names passed on.
        PaycheckFieldTypeEnum recType = source.startsWith("Paycheck") ? PaycheckFieldTypeEnum.valueOf(source) : null;
        String sql;
        if ("Company".equals(source)) {
            sql = insert ? DbUtils.buildCompanyInsertQuery() : DbUtils.buildCompanyUpdateQuery();
        } else if (recType != null) {
            sql = insert ? DbUtils.buildPaycheckInsertQuery(recType) : DbUtils.buildPaycheckUpdateQuery(recType);
        } else {
            sql = insert ? DbUtils.buildEmployeeInsertQuery(source) : DbUtils.buildEmployeeUpdateQuery(source);
        }
        // Without a query no row is touched, and this one line is the whole result.
        if (sql == null) {
            results.add("no query for " + source + " with these columns");
            return results;
        }
        for (int row = 1; row < lines.size(); row++) {
            // The limit of -1 keeps trailing empty cells, so "Dan," gives "Dan" and an empty
            // string instead of one cell; quotes are not handled, so a comma inside a cell shifts
            // every later column.
            String[] cells = lines.get(row).split(",", -1);
            boolean bound;
            // One transaction per row means a failed row is rolled back alone and the rows after
            // it still run.
            em.getTransaction().begin();
            try {
                Query q = em.createNativeQuery(sql);
                if ("Company".equals(source)) {
                    bound = insert ? DbUtils.setCompanyInsertQueryParms(q, cells) : DbUtils.setCompanyUpdateQueryParms(q, cells);
                } else if (recType != null) {
                    bound = insert ? DbUtils.setPaycheckInsertQueryParms(q, cells, recType)
                            : DbUtils.setPaycheckUpdateQueryParms(q, cells, recType);
                } else {
                    bound = insert ? DbUtils.setEmployeeInsertQueryParms(q, cells, source)
                            : DbUtils.setEmployeeUpdateQueryParms(q, cells, source);
                }
                // A row that the binder rejects is never executed and reports "skipped"; otherwise
                // the update count is reported, such as "row 1: 1 written", with row numbers
                // counting data rows from 1.
                results.add("row " + row + ": " + (bound ? q.executeUpdate() + " written" : "skipped"));
                em.getTransaction().commit();
            } catch (PersistenceException e) {
                // rollback throws IllegalStateException when no transaction is active, so it is
                // only called while one still is.
                if (em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
                // The failure is reported as that row's result in place of being thrown, such as
                // "Duplicate record detected." for a repeated key.
                results.add("row " + row + ": " + DbErrorResolver.getDbErrorMsg(e));
            }
        }
        if ("Company".equals(source)) {
            // Clearing the persistence context makes find read the stored row for company id 1
            // instead of a cached entity, and its text becomes the last result.
            em.clear();
            results.add(String.valueOf(em.find(CompanyDao.class, 1)));
        }
        return results;
    }

    /**
     * Maps each field of the source that the header names to its column; the others are unmapped.
     */
    private static void mapColumns(String source, List<String> header) {
        // A source that matches no case leaves every mapping as it was.
        switch (source) {
        case "Company":
            // indexOf gives the first column for a name that the header repeats, and -1 for a
            // field that the header does not name.
            for (CompanyFieldEnum field : CompanyFieldEnum.values())
                field.setMappedCol(header.indexOf(field.name()));
            break;
        case "Employee":
            for (EmployeeFieldEnum field : EmployeeFieldEnum.values())
                field.setMappedCol(header.indexOf(field.name()));
            break;
        case "EmployeePayType":
            for (EmployeePayTypeFieldEnum field : EmployeePayTypeFieldEnum.values())
                field.setMappedCol(header.indexOf(field.name()));
            break;
        case "Paycheck":
            for (PaycheckFieldEnum field : PaycheckFieldEnum.values())
                field.setMappedCol(header.indexOf(field.name()));
            break;
        case "PaycheckPayDetail":
            for (PaycheckPayDetailFieldEnum field : PaycheckPayDetailFieldEnum.values())
                field.setMappedCol(header.indexOf(field.name()));
            break;
        case "PaycheckTaxDetail":
            for (PaycheckTaxDetailFieldEnum field : PaycheckTaxDetailFieldEnum.values())
                field.setMappedCol(header.indexOf(field.name()));
            break;
        case "PaycheckDeductionDetail":
            for (PaycheckDeductionDetailFieldEnum field : PaycheckDeductionDetailFieldEnum.values())
                field.setMappedCol(header.indexOf(field.name()));
            break;
        }
    }

}
