/*
 * Runs each import source through ImportCsv.importRows against a new Access file and reads the
 * stored rows back with native SQL. All tests share one database, so each uses its own keys:
 * employee ids from Consts.MIN_ID, pay types for employees 2000 and 1000, and check ids 1, 2, 3
 * and 7. Only one test inserts employees, which its expected ids depend on.
 */
package dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.Consts;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

import model.GLB;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through ImportCsv and DbUtils' real queries on a new Access file, read back with SQL.
 */
class ImportCsvTest {

    /**
     * Static, so the one temporary directory and database file last for the whole class.
     */
    @TempDir
    static Path dir;
    static EntityManagerFactory emf;
    static EntityManager em;

    @BeforeAll
    static void openNewDatabase() throws IOException {
        // The file is new, so open also runs the schema script.
        emf = ImportCsv.open(dir.resolve("payroll.accdb"));
        em = emf.createEntityManager();
        // GLB is set because the shared code reads its EntityManager, and "tester" is what the
        // company row later shows as its update user.
        GLB.em = em;
        GLB.user = "tester";
    }

    @AfterAll
    static void close() {
        em.close();
        emf.close();
    }

    /**
     * The first line is the header, and the rest are the data rows.
     */
    private static List<String> run(String source, boolean insert, String... lines) {
        return ImportCsv.importRows(em, List.of(lines), source, insert);
    }

    /**
     * Parameters are 1-based, and the cast to Object[] only works when the query selects two or
     * more columns, as every query here does.
     */
    private static List<Object> row(String sql, Object... keys) {
        Query q = em.createNativeQuery(sql);
        for (int i = 0; i < keys.length; i++) {
            q.setParameter(i + 1, keys[i]);
        }
        return Arrays.asList((Object[]) q.getSingleResult());
    }

    @Test
    void companyIsInsertedUpdatedAndLoaded() {
        // The empty middle name, the lower-case "monthly" and "yes" show how blank, enum and
        // boolean cells are read.
        List<String> out = run("Company", true, "CompanyName,ContactFirstName,ContactMiddleName,ContactLastName,PayFrequency,FederalDoesRounding",
                "Acme,Ann,,Lee,monthly,yes");
        assertEquals("row 1: 1 written", out.get(0));
        // The last result is the text of the company that importRows loads back with id 1.
        assertTrue(out.get(1).startsWith("CompanyDao [companyId=1, companyName=Acme,"));
        // The update header names only two fields, and the checks below show that the other stored
        // values are left as they were.
        assertEquals("row 1: 1 written", run("Company", false, "CompanyName,City", "Acme Inc,Chicago").get(0));

        // Clearing makes find read the row as updated, not a cached entity.
        em.clear();
        CompanyDao company = em.find(CompanyDao.class, 1);
        // The empty middle name leaves "Ann Lee" with one space, "monthly" is stored in the
        // description's case, and "None apply" is the kind of employer that is stored without
        // being in the CSV.
        assertEquals(List.of("Acme Inc", "Chicago", "Monthly", "Ann Lee", true, "None apply", "tester"),
                List.of(company.getCompanyName(), company.getCity(), company.getPayFrequency(), company.getContactName(),
                        company.getFederalDoesRounding(), company.getKindOfEmployer(), company.getUpdateUser()));
    }

    @Test
    void employeesGetNextIdsAndAreUpdatedByIdAndBySsn() {
        // Carol's "no" status, blank filing status and blank allowances test how missing or
        // boolean-like text is turned into stored values.
        assertEquals(List.of("row 1: 1 written", "row 2: 1 written"),
                run("Employee", true, "FirstName,LastName,SocialSecurityNumber,EmployeeStatus,FederalTaxFilingStatus,FederalAllowances",
                        "Bob,Smith,111-11-1111,Active,head of household,2", "Carol,Jones,222-22-2222,no,,"));
        String sql = "SELECT employee_id, last_name, employee_status, federal_tax_filing_status, federal_allowances, pay_frequency"
                + " FROM Employee WHERE social_security_number = ?";
        // Bob takes the first id, his "head of household" is stored in the description's case, and
        // the pay frequency nobody gave falls back to "Weekly".
        assertEquals(List.of(Consts.MIN_ID, "Smith", "Active", "Head of household", 2, "Weekly"), row(sql, "111-11-1111"));
        // The second insert gets the next id; "no" becomes "Inactive", the blank status becomes
        // "Single" and blank allowances become 0.
        assertEquals(List.of(Consts.MIN_ID + 1, "Jones", "Inactive", "Single", 0, "Weekly"), row(sql, "222-22-2222"));

        // The id 1001 is Carol's only while Consts.MIN_ID is 1000.
        assertEquals(List.of("row 1: 1 written"), run("Employee", false, "EmployeeId,LastName", "1001,Jones-Ray"));
        // With no EmployeeId column, the row is matched by social security number instead.
        assertEquals(List.of("row 1: 1 written"), run("Employee", false, "SocialSecurityNumber,PayFrequency", "111-11-1111,biweekly"));
        // Only the pay frequency changed; every other column of Bob's row is as it was inserted.
        assertEquals(List.of(Consts.MIN_ID, "Smith", "Active", "Head of household", 2, "Biweekly"), row(sql, "111-11-1111"));
        assertEquals("Jones-Ray", row(sql, "222-22-2222").get(1));
    }

    @Test
    void rowWithEmptyRequiredFieldIsSkipped() {
        // The trailing empty cell leaves the social security number blank, so the row is rejected
        // before anything runs.
        assertEquals(List.of("row 1: skipped"), run("Employee", true, "FirstName,SocialSecurityNumber", "Dan,"));
    }

    @Test
    void duplicateInsertIsRefusedAndTheNextRowsGoOn() {
        // The second row repeats the key of the first, employee 2000 and pay type 1, and fails
        // alone; the third differs by pay type and is written.
        assertEquals(List.of("row 1: 1 written", "row 2: Duplicate record detected.", "row 3: 1 written"),
                run("EmployeePayType", true, "EmployeeId,PayTypeId,PayRate", "2000,1,10", "2000,1,11", "2000,2,12"));
    }

    @Test
    void employeePayTypeIsInsertedAndUpdated() {
        // Setup only, so its results are not checked.
        run("EmployeePayType", true, "EmployeeId,PayTypeId,PayRate", "1000,1,25.50", "1000,2,38.25");
        assertEquals(List.of("row 1: 1 written"), run("EmployeePayType", false, "EmployeeId,PayTypeId,PayRate", "1000,1,27.00"));
        String sql = "SELECT employee_id, pay_rate FROM EmployeePayType WHERE employee_id = 1000 AND pay_type_id = ?";
        // The stored rate has scale 4, so 27.00 reads back as 27.0000, and the pay type 2 row the
        // update did not name keeps 38.2500.
        assertEquals(new BigDecimal("27.0000"), row(sql, 1).get(1));
        assertEquals(new BigDecimal("38.2500"), row(sql, 2).get(1));
    }

    @Test
    void paycheckIsInsertedAndUpdatedByCheckIdAndByCheckNumber() {
        // The check is inserted with both keys, CheckId and CheckNumber, and tips separate from
        // the taxable income.
        assertEquals(List.of("row 1: 1 written"), run("Paycheck", true,
                "CheckId,CheckNumber,EmployeeId,SocialSecurityNumber,PayDate,SocialSecurityTaxableIncome,SocialSecurityTips,NetPay",
                "1,5001,1000,111-11-1111,01/09/2026,800.00,25.00,700.00"));
        String sql = "SELECT pay_date, social_security_taxable_income, social_security_tips, net_pay FROM Paycheck WHERE check_id = ?";
        List<Object> stored = row(sql, 1);
        assertTrue(stored.get(0).toString().startsWith("2026-01-09"));
        // The stored social security taxable income includes the tips: 800.00 plus 25.00 gives
        // 825.00.
        assertEquals(List.of(new BigDecimal("825.00"), new BigDecimal("25.00"), new BigDecimal("700.00")), stored.subList(1, 4));

        run("Paycheck", false, "CheckId,SocialSecurityTaxableIncome,SocialSecurityTips,NetPay", "1,1000.00,50.00,710.00");
        // An update adds the tips the same way: 1000.00 plus 50.00 gives 1050.00.
        assertEquals(List.of(new BigDecimal("1050.00"), new BigDecimal("50.00"), new BigDecimal("710.00")), row(sql, 1).subList(1, 4));
        // With no CheckId column, the row is matched by CheckNumber instead.
        assertEquals(List.of("row 1: 1 written"), run("Paycheck", false, "CheckNumber,NetPay", "5001,720.00"));
        assertEquals(new BigDecimal("720.00"), row(sql, 1).get(3));
    }

    @Test
    void tipsStandAloneWithoutTaxableIncomeAndCheckNumberIsRequiredOnInsert() {
        String header = "CheckId,CheckNumber,EmployeeId,SocialSecurityNumber,SocialSecurityTaxableIncome,SocialSecurityTips";
        // An empty taxable income cell with 25.00 in tips is still written.
        assertEquals(List.of("row 1: 1 written"), run("Paycheck", true, header, "2,5002,1000,111-11-1111,,25.00"));
        String sql = "SELECT social_security_taxable_income, social_security_tips FROM Paycheck WHERE check_id = ?";
        // With no taxable income given, the tips alone become the taxable income, 25.00.
        assertEquals(new BigDecimal("25.00"), row(sql, 2).get(0));
        assertEquals(List.of("row 1: 1 written"), run("Paycheck", false, "CheckId,SocialSecurityTaxableIncome,SocialSecurityTips", "2,,30.00"));
        assertEquals(new BigDecimal("30.00"), row(sql, 2).get(0));
        // The header has no CheckNumber, so the insert row is rejected as skipped.
        assertEquals(List.of("row 1: skipped"), run("Paycheck", true, "CheckId,EmployeeId,SocialSecurityNumber,NetPay", "3,1000,111-11-1111,100.00"));
    }

    @Test
    void detailRowsTakeTheMatchedTypeAndAreUpdated() {
        // The first row gives pay type id 0, a padded lower-case name and no rate type; the second
        // gives an id and a name that match no base pay type.
        assertEquals(List.of("row 1: 1 written", "row 2: 1 written"), run("PaycheckPayDetail", true,
                "CheckId,PayTypeId,EmployeeId,PayTypeName,RateType,PayValue", "7,0,1000, overtime ,,76.50", "7,9,1000,Holiday pay,Hourly,204.00"));
        run("PaycheckPayDetail", false, "CheckId,PayTypeId,EmployeeId,PayTypeName,PayValue", "7,0,1000,Overtime,80.00");
        // The pay detail source writes to the PaycheckPayTypeDetail table, whose name differs from
        // the source name.
        String sql = "SELECT pay_type_name, rate_type, pay_value FROM PaycheckPayTypeDetail WHERE check_id = 7 AND pay_type_id = ?";
        // The padded " overtime " was matched to the Overtime base type, so the row is keyed by
        // its id 2 with rate type Hourly, and the update found that same row.
        assertEquals(List.of("Overtime", "Hourly", new BigDecimal("80.00")), row(sql, 2));
        // An unmatched name keeps the id and rate type that the CSV gave.
        assertEquals(List.of("Holiday pay", "Hourly", new BigDecimal("204.00")), row(sql, 9));

        assertEquals(List.of("row 1: 1 written"), run("PaycheckTaxDetail", true, "CheckId,TaxId,EmployeeId,TaxTitle,TaxAmount", "7,0,1000,medicare,15.15"));
        run("PaycheckTaxDetail", false, "CheckId,TaxId,EmployeeId,TaxTitle,TaxAmount", "7,0,1000,Medicare,16.00");
        // "medicare" was matched to the Medicare category, so the row is found under tax id 3 and
        // the title is stored in the category's case.
        assertEquals(List.of("Medicare", new BigDecimal("16.00")),
                row("SELECT tax_title, tax_amount FROM PaycheckTaxDetail WHERE check_id = 7 AND tax_id = ?", 3));

        assertEquals(List.of("row 1: 1 written"), run("PaycheckDeductionDetail", true,
                "CheckId,DeductionId,EmployeeId,DeductionTitle,DeductionAmount", "7,0,1000,retirement,50.00"));
        run("PaycheckDeductionDetail", false, "CheckId,DeductionId,EmployeeId,DeductionTitle,DeductionAmount", "7,0,1000,Retirement,55.00");
        // "retirement" was matched to the Retirement category, so the row is found under deduction
        // id 1 after the update changed its amount.
        assertEquals(List.of("Retirement", new BigDecimal("55.00")),
                row("SELECT deduction_title, deduction_amount FROM PaycheckDeductionDetail WHERE check_id = 7 AND deduction_id = ?", 1));
    }

}
