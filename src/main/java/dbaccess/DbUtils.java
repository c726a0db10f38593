/*
 * Turns records given as arrays of cell text into parameterized SQL INSERT and UPDATE statements
 * for the Employee, EmployeePayType, Company and four paycheck tables, and converts single query
 * results to numbers and dates. Each build*Query method walks a field enum in values() order and
 * lists a column for every field with a mapped cell index (getMappedCol() >= 0) or a default
 * value. The matching set*QueryParms method walks the same enum in the same order, converts each
 * cell through a parse*Field method and binds the result to the next 1-based positional parameter.
 * Each builder and binder pair must therefore apply the same inclusion test, and the query a
 * builder produced is the one its binder fills. Audit values from GLB.user and LocalDateTime.now()
 * follow the field values, and any WHERE keys come last.
 */
package dbaccess;

import base.Consts;
import base.DeductionBaseCategory;
import base.EmployerKind;
import base.EmploymentCode;
import base.FilingStatus;
import base.PayPeriod;
import base.PayTypeBaseEnum;
import base.TaxBaseCategory;
import base.TaxJurisdictionCode;

import field.CompanyFieldEnum;
import field.EmployeeFieldEnum;
import field.EmployeePayTypeFieldEnum;
import field.PaycheckDeductionDetailFieldEnum;
import field.PaycheckFieldEnum;
import field.PaycheckFieldTypeEnum;
import field.PaycheckPayDetailFieldEnum;
import field.PaycheckTaxDetailFieldEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import model.GLB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import util.Utils;

/**
 * All members are static. The only outside state read is GLB.user, GLB.getNextEmployeeId() and the
 * mapped-column and default settings of the field enums, and those settings must stay unchanged
 * between building a query and binding it, or the placeholder count and order drift apart.
 */
public class DbUtils {
	private static Logger log = LogManager.getLogger(DbUtils.class);

	/**
	 * A Double goes through BigDecimal.valueOf, which starts from the double's shortest decimal
	 * text, so 2.675 becomes 2.675 and then rounds HALF_UP to 2.68. A BigDecimal is returned as
	 * is, with its own scale. Null or any other type gives Consts.ZeroDollar.
	 */
	public static BigDecimal toDecimal(Object o) {
		BigDecimal bigDec = Consts.ZeroDollar;
		if (o instanceof Double) {
			bigDec = BigDecimal.valueOf((double) o).setScale(2, RoundingMode.HALF_UP);
		} else if (o instanceof BigDecimal) {
			bigDec = (BigDecimal) o;
		}
		return bigDec;
	}

	/**
	 * Expects text in MM/dd/yyyy form. On a ParseException it logs and returns null, and a
	 * non-String argument throws ClassCastException. A new SimpleDateFormat is made on every call
	 * because that class is not thread-safe. It parses leniently by default, so a month of 13
	 * rolls over into the next year.
	 */
	public static Date toDate(Object o) {
		DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		Date date = null;
		try {
			date = formatter.parse((String) o);
		} catch (ParseException e) {
			log.error("Exception Caught: {}", e.getMessage());
		}
		return date;
	}

	/**
	 * Only the first element is read. A null or empty list, a null first element or an unlisted
	 * type all give 0. Double and Float truncate toward zero (7.9 gives 7, -7.9 gives -7). A Long
	 * or BigDecimal outside the int range keeps only its low 32 bits.
	 */
	public static int toInt(List<?> list) {
		if (list == null || list.size() == 0)
			return 0;

		Object o = list.get(0);
		if (o instanceof Double) {
			return ((Double) o).intValue();
		} else if (o instanceof BigDecimal) {
			return ((BigDecimal) o).intValue();
		} else if (o instanceof Float) {
			return ((Float) o).intValue();
		} else if (o instanceof Integer) {
			return ((Integer) o).intValue();
		} else if (o instanceof Long) {
			return ((Long) o).intValue();
		} else
			return 0;
	}

	/**
	 * Reads only the first element. A Double is converted with new BigDecimal(double), which takes
	 * the exact binary value: 2.675 is stored as 2.67499…, so HALF_UP gives 2.67 here, while the
	 * Object overload gives 2.68. A BigDecimal is returned as is. Anything else, or a null or
	 * empty list, gives Consts.ZeroDollar.
	 */
	public static BigDecimal toDecimal(List<?> list) {
		if (list == null || list.size() == 0)
			return Consts.ZeroDollar;

		Object o = list.get(0);
		if (o instanceof Double) {
			return new BigDecimal((Double) o).setScale(2, RoundingMode.HALF_UP);
		} else if (o instanceof BigDecimal) {
			return (BigDecimal) o;
		} else
			return Consts.ZeroDollar;
	}

	/**
	 * Returns null for a source other than "Employee" or "EmployeePayType", when no field
	 * qualifies, or when the key column needed for the WHERE clause is not mapped. The
	 * placeholders it writes are filled in the same enum order by setEmployeeMainUpdateQueryParms
	 * or setEmployeePayTypeUpdateQueryParms.
	 */
	public static String buildEmployeeUpdateQuery(String source) {
		String query = null;
		if ("Employee".equals(source)) {
			String col, strUpdate = "UPDATE Employee SET ";
			int ixParm = 0;
			for (EmployeeFieldEnum appField : EmployeeFieldEnum.values()) {
				// A mapped field overwrites its column with the cell value. A field that is
				// unmapped but has a default writes the parameter only where the stored column is
				// null, through IIf([col] Is Null, ?, [col]), and otherwise keeps the stored
				// value. Fields with neither are left out of both the SET list and the parameters.
				if (appField.getMappedCol() >= 0) {
					strUpdate += (appField.getDBFieldName() + " = ?, ");
					ixParm++;
				} else if (appField.hasDefaultValue()) {
					col = "IIf([" + appField.getDBFieldName() + "] Is Null, ?, [" + appField.getDBFieldName() + "]), ";
					strUpdate += (appField.getDBFieldName() + " = " + col);
					ixParm++;
				}
			}
			if (ixParm == 0) {
				log.error("cannot build query with no mapped fields");
				return null;
			}
			// Every SET item ends in ", ", so the audit pair closes the list without trimming.
			// With three qualifying fields, parameters 1 to 3 are field values, 4 is the user, 5
			// is the time and 6 is the key.
			strUpdate += "update_user = ?, update_time = ? ";
			// Prefers EmployeeId over SocialSecurityNumber as the key.
			// setEmployeeMainUpdateQueryParms makes the same choice in the same order when it
			// binds the last parameter.
			if (EmployeeFieldEnum.EmployeeId.getMappedCol() >= 0) {
				strUpdate += "WHERE " + EmployeeFieldEnum.EmployeeId.getDBFieldName() + " = ?";
			} else if (EmployeeFieldEnum.SocialSecurityNumber.getMappedCol() >= 0) {
				strUpdate += "WHERE " + EmployeeFieldEnum.SocialSecurityNumber.getDBFieldName() + " = ?";
			} else
				strUpdate = null;
			log.info("employee update query: {}", strUpdate);
			query = strUpdate;
		} else if ("EmployeePayType".equals(source)) {
			// Unlike the Employee branch, this statement has no update_user or update_time
			// columns, so its binder appends only the two key values after the field values.
			String col, strUpdate = "UPDATE EmployeePayType SET ";
			int ixParm = 0;
			for (EmployeePayTypeFieldEnum type : EmployeePayTypeFieldEnum.values()) {
				if (type.getMappedCol() >= 0) {
					strUpdate += (type.getDBFieldName() + " = ?, ");
					ixParm++;
				} else if (type.hasDefaultValue()) {
					col = "IIf([" + type.getDBFieldName() + "] Is Null, ?, [" + type.getDBFieldName() + "]), ";
					strUpdate += (type.getDBFieldName() + " = " + col);
					ixParm++;
				}
			}
			if (ixParm == 0) {
				log.error("cannot build EmployeePayType update query with no mapped fields");
				return null;
			}
			if (EmployeePayTypeFieldEnum.EmployeeId.getMappedCol() >= 0
					&& EmployeePayTypeFieldEnum.PayTypeId.getMappedCol() >= 0) {
				// Drops the trailing ", " of the last SET item, because the WHERE clause follows
				// it directly. Both key columns must be mapped, or the method returns null.
				strUpdate = strUpdate.substring(0, strUpdate.length() - 2);
				strUpdate += " WHERE " + EmployeePayTypeFieldEnum.EmployeeId.getDBFieldName() + " = ?";
				strUpdate += " AND " + EmployeePayTypeFieldEnum.PayTypeId.getDBFieldName() + " = ?";
			} else
				strUpdate = null;
			log.debug("EmployeePayType update query: {}", strUpdate);
			query = strUpdate;
		}
		return query;
	}

	// set parameter values from cell content
	protected static boolean setEmployeeUpdateQueryParms(Query q, String[] cells, String source) {
		// An unrecognized source logs an error and returns false without binding anything.
		if ("Employee".equals(source)) {
			return setEmployeeMainUpdateQueryParms(q, cells);
		} else if ("EmployeePayType".equals(source)) {
			return setEmployeePayTypeUpdateQueryParms(q, cells);
		}
		log.error("Invalid record tyoe: {}", source);
		return false;
	}

	protected static boolean setEmployeeMainUpdateQueryParms(Query q, String[] cells) {
		// ixCell starts at 1 because JPA positional parameters are numbered from 1.
		int mappedCol, ixCell = 1;
		Integer empId = null;
		String ssn = null;
		FieldValue fv;

		for (EmployeeFieldEnum field : EmployeeFieldEnum.values()) {
			mappedCol = field.getMappedCol();
			if (mappedCol >= 0 || field.hasDefaultValue()) {
				// Checks a mapped index against the row length before indexing. An unmapped field
				// has a negative index, so it always passes this check.
				if (mappedCol >= cells.length) {
					log.error("field mapping index out of range {}", field);
					return false;
				}
				// An unmapped field that has a default gets a null cell, and parseEmployeeField
				// decides its value from that null. For example, the filing status and pay
				// frequency fields fall back to getDefaultValue().
				fv = parseEmployeeField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
				// An invalid required field stops binding at once, and q is left partly bound.
				if (!fv.valid)
					return false;
				else if (field == EmployeeFieldEnum.EmployeeId) {
					// The key values are bound in the SET list like any other field and are also
					// kept for the WHERE parameter bound at the end.
					empId = (Integer) fv.value;
				} else if (field == EmployeeFieldEnum.SocialSecurityNumber) {
					ssn = (String) fv.value;
				}
				q.setParameter(ixCell++, fv.value);
			}
		}

		// update user
		q.setParameter(ixCell++, GLB.user);

		// update date
		q.setParameter(ixCell++, LocalDateTime.now());

		// last parameter is the key of the WHERE clause
		if (EmployeeFieldEnum.EmployeeId.getMappedCol() >= 0) {
			// Binds the WHERE key at the index right after update_time. The chosen key value is
			// non-null here, because a mapped key passed the required-field check in
			// parseEmployeeField.
			q.setParameter(ixCell, empId);
		} else if (EmployeeFieldEnum.SocialSecurityNumber.getMappedCol() >= 0) {
			q.setParameter(ixCell, ssn);
		} else
			return false;

		return true;
	}

	/**
	 * Only PayTypeId, EmployeeId and PayRate get values. With those three mapped, parameters 1 to
	 * 3 fill the SET list, and then 4 and 5 repeat the employee id and pay type id for the WHERE
	 * clause written by buildEmployeeUpdateQuery.
	 */
	protected static boolean setEmployeePayTypeUpdateQueryParms(Query q, String[] cells) {
		int mappedCol, ixCell = 1;
		Integer empId = null, payTypeId = null;

		for (EmployeePayTypeFieldEnum type : EmployeePayTypeFieldEnum.values()) {
			mappedCol = type.getMappedCol();
			if (mappedCol >= 0 || type.hasDefaultValue()) {
				if (mappedCol >= cells.length) {
					log.error("field mapping index out of range {}", type);
					return false;
				}
				if (type == EmployeePayTypeFieldEnum.PayTypeId) {
					// The parsed id is kept for the WHERE clause. A null from
					// Utils.stringToInteger is not rejected here but is caught after the loop.
					payTypeId = Utils.stringToInteger(cells[mappedCol]);
					q.setParameter(ixCell++, payTypeId);
				} else if (type == EmployeePayTypeFieldEnum.EmployeeId) {
					empId = Utils.stringToInteger(cells[mappedCol]);
					q.setParameter(ixCell++, empId);
				} else if (type == EmployeePayTypeFieldEnum.PayRate) {
					q.setParameter(ixCell++, Utils.stringToBigDecimal(cells[mappedCol]));
				}
			}
		}

		// Both keys are needed for the composite WHERE clause. If either is missing, the method
		// returns false after the SET values are already bound.
		if (empId == null || payTypeId == null)
			return false;
		else {
			q.setParameter(ixCell++, empId);
			q.setParameter(ixCell, payTypeId);
		}

		return true;
	}

	/**
	 * Returns null for an unknown source. The "Employee" case is handled by
	 * buildEmployeeMainInsertQuery.
	 */
	public static String buildEmployeeInsertQuery(String source) {
		String query = null;
		if ("Employee".equals(source)) {
			query = buildEmployeeMainInsertQuery();
		} else if ("EmployeePayType".equals(source)) {
			String strInsert;
			int ixParm = 0;
			strInsert = "INSERT INTO EmployeePayType (";
			int mappedCol;
			for (EmployeePayTypeFieldEnum type : EmployeePayTypeFieldEnum.values()) {
				mappedCol = type.getMappedCol();
				// Includes a column for a mapped field or a field with a default, so the column
				// count ixParm matches the number of placeholders written below.
				if (mappedCol >= 0 || type.hasDefaultValue()) {
					strInsert += (type.getDBFieldName() + ", ");
					ixParm++;
				}
			}
			// Removes the trailing ", " after the last column name before the VALUES list is
			// opened.
			strInsert = strInsert.substring(0, strInsert.length() - 2);
			strInsert += ") VALUES (";
			// Writes ixParm - 1 "?, " items and then " ?)", giving ixParm placeholders in all. For
			// 3 columns this produces "?, ?,  ?)".
			for (int i = 0; i < ixParm - 1; i++) {
				strInsert += "?, ";
			}
			strInsert += " ?)";
			// With no qualifying fields the text built above is meaningless, because the substring
			// call has already cut off the opening parenthesis, so null is returned instead.
			if (ixParm == 0) {
				log.error("cannot build query for employee pay type with no mapped fields");
				strInsert = null;
			}
			log.debug("EmployeePayType insert query: {}", strInsert);
			query = strInsert;
		}
		return query;
	}

	/**
	 * EmployeeId is always listed, even when unmapped, because setEmployeeMainInsertQueryParms
	 * then supplies a generated id in its place. So the count is at least one.
	 */
	protected static String buildEmployeeMainInsertQuery() {
		String strInsert;
		int ixParm = 0;
		strInsert = "INSERT INTO Employee (";
		int mappedCol;
		for (EmployeeFieldEnum field : EmployeeFieldEnum.values()) {
			mappedCol = field.getMappedCol();
			if (mappedCol >= 0 || field.hasDefaultValue() || field == EmployeeFieldEnum.EmployeeId) {
				strInsert += (field.getDBFieldName() + ", ");
				ixParm++;
			}
		}
		strInsert += "create_user, create_time) VALUES (";
		// Writes ixParm field placeholders, and the closing "?, ?)" adds two more for create_user
		// and create_time. With 5 listed fields that makes 7 placeholders.
		for (int i = 0; i < ixParm; i++) {
			strInsert += "?, ";
		}
		strInsert += "?, ?)";
		if (ixParm == 0) {
			log.error("cannot build query with no mapped fields");
			strInsert = null;
		}
		log.info("employee insert query: {}", strInsert);
		return strInsert;
	}

	// set parameter values from cell content
	protected static boolean setEmployeeInsertQueryParms(Query q, String[] cells, String source) {
		// In the EmployeePayType branch only mapped fields of the three handled kinds are bound,
		// each converted from its cell by Utils.
		if ("Employee".equals(source)) {
			return setEmployeeMainInsertQueryParms(q, cells);
		} else if ("EmployeePayType".equals(source)) {
			int mappedCol, ixCell = 1;
			for (EmployeePayTypeFieldEnum type : EmployeePayTypeFieldEnum.values()) {
				mappedCol = type.getMappedCol();
				if (mappedCol >= 0) {
					if (mappedCol >= cells.length) {
						log.error("field mapping index out of range {}", type);
						return false;
					}
					if (type == EmployeePayTypeFieldEnum.PayTypeId) {
						q.setParameter(ixCell++, Utils.stringToInteger(cells[mappedCol]));
					} else if (type == EmployeePayTypeFieldEnum.EmployeeId) {
						q.setParameter(ixCell++, Utils.stringToInteger(cells[mappedCol]));
					} else if (type == EmployeePayTypeFieldEnum.PayRate) {
						q.setParameter(ixCell++, Utils.stringToBigDecimal(cells[mappedCol]));
					}
				}
			}
			return true;
		}

		log.error("Invalid record tyoe: {}", source);
		return false;
	}

	protected static boolean setEmployeeMainInsertQueryParms(Query q, String[] cells) {
		int mappedCol, ixCell = 1;
		FieldValue fv;

		for (EmployeeFieldEnum field : EmployeeFieldEnum.values()) {
			mappedCol = field.getMappedCol();
			// This condition must match buildEmployeeMainInsertQuery, which always lists
			// EmployeeId, so the placeholder at this position is filled even when no cell holds
			// the id.
			if (field == EmployeeFieldEnum.EmployeeId && EmployeeFieldEnum.EmployeeId.getMappedCol() < 0) {
				// unmapped employee id is generated by the application
				q.setParameter(ixCell++, GLB.getNextEmployeeId());
			} else if (mappedCol < cells.length) {
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					fv = parseEmployeeField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
					if (!fv.valid)
						return false;
					q.setParameter(ixCell++, fv.value);
				}
			} else {
				log.error("field mapping index out of range {}", field);
				return false;
			}
		}

		// next to last parameter is create user
		q.setParameter(ixCell++, GLB.user);

		// last parameter is creation timestamp
		q.setParameter(ixCell, LocalDateTime.now());

		return true;
	}

	/**
	 * The FieldValue starts as (null, false). Only EmployeeId, which must parse to an integer, and
	 * SocialSecurityNumber, which must be non-empty, can return it invalid. Every other field is
	 * marked valid, even when its conversion yields null.
	 */
	private static FieldValue parseEmployeeField(EmployeeFieldEnum field, String cellValue) {
		FieldValue fv = new FieldValue(null, false);
		switch (field) {
		case EmployeeId:
			fv.value = Utils.stringToInteger(cellValue);
			if (fv.value == null) {
				log.error("Invalid value {} for required field {}", cellValue, field);
				return fv;
			}
			break;
		case SocialSecurityNumber:
			fv.value = cellValue;
			if (Utils.isEmpty(cellValue)) {
				log.error("Invalid value {} for required field {}", cellValue, field);
				return fv;
			}
			break;
		case DateOfBirth:
			fv.value = Utils.stringToLocalDate(cellValue);
			break;
		case IsDirectDeposit:
		case IsZeroFederalTaxWithholding:
		case IsZerostateTaxWithholding:
		case IsZeroEmployeeFICATaxWithholding:
		case IsZeroEmployerFICATaxWithholding:
		case IsW2StatutoryEmployee:
		case IsW2RetirementPlan:
		case DoesReceiveAdvanceEIC:
		case IsW4New:
		case IsW4Step2Checked:
			fv.value = Utils.stringToBoolean(cellValue);
			break;
		case DepartmentId:
		case NumberOfOtherIncomes:
			fv.value = Utils.stringToInteger(cellValue);
			break;
		case FederalAllowances:
			// A missing or unparsable allowance count is stored as 0 rather than null.
			fv.value = Utils.stringToInteger(cellValue);
			if (fv.value == null)
				fv.value = 0;
			break;
		case FederalTaxFilingStatus:
		case StateTaxFilingStatus:
			if (!Utils.isEmpty(cellValue)) {
				// Non-empty text that FilingStatus.valueOf2 does not recognize falls back to the
				// enum constant name Single, while a recognized value stores its getDesc() text.
				// An empty cell uses the field's default value.
				FilingStatus status = FilingStatus.valueOf2(cellValue);
				fv.value = (status == null ? FilingStatus.Single.name() : status.getDesc());
			} else {
				fv.value = field.getDefaultValue();
			}
			break;
		case PayFrequency:
			if (!Utils.isEmpty(cellValue)) {
				// Handled like filing status: unrecognized text becomes the constant name Weekly,
				// a match stores getDescription(), and an empty cell takes the field default.
				PayPeriod period = PayPeriod.valueOf2(cellValue);
				fv.value = (period == null ? PayPeriod.Weekly.name() : period.getDescription());
			} else {
				fv.value = field.getDefaultValue();
			}
			break;
		case EmployeeStatus:
			Boolean bTest = Utils.stringToBoolean(cellValue);
			// && binds tighter than ||, so the value is "Active" when the text equals "active" in
			// any letter case, or when Utils.stringToBoolean reads it as true. Null, empty text or
			// "inactive" all give "Inactive".
			if (cellValue != null && "ACTIVE".equalsIgnoreCase(cellValue) || bTest != null && bTest)
				fv.value = "Active";
			else
				fv.value = "Inactive";
			break;
		case VacationHourAccrualMethod:
		case SickHourAccrualMethod:
			// Only the exact strings "1", "2" or "3" are kept, as text. Anything else, including "
			// 1" with a space, is stored as null.
			if (cellValue != null && (cellValue.equals("1") || cellValue.equals("2") || cellValue.equals("3")))
				fv.value = cellValue;
			else
				fv.value = null;
			break;
		case VacationHourAccrualRate:
		case VacationHoursMaxPerYear:
		case SickHourAccrualRate:
		case SickHoursMaxPerYear:
		case DefaultWorkHoursPerWeek:
		case W4Step3Amount:
		case W4Step4aAmount:
		case W4Step4bAmount:
		case ExtraFederalWithholding:
		case ExtraStateWithholding:
			// These numeric fields are converted by Utils.stringToBigDecimal with no required
			// check, so an unparsable cell still counts as a valid field.
			fv.value = Utils.stringToBigDecimal(cellValue);
			break;
		default:
			fv.value = cellValue;
			break;
		}
		fv.valid = true;
		return fv;
	}

	/**
	 * Company has a single row, so the WHERE clause is the fixed literal company_id = 1, matching
	 * the id bound by setCompanyInsertQueryParms. The only parameters are the field values and the
	 * audit pair, ixParm + 2 in all.
	 */
	public static String buildCompanyUpdateQuery() {
		String col, strUpdate = "UPDATE Company SET ";
		int ixParm = 0;
		for (CompanyFieldEnum appField : CompanyFieldEnum.values()) {
			if (appField.getMappedCol() >= 0) {
				strUpdate += (appField.getDBFieldName() + " = ?, ");
				ixParm++;
			} else if (appField.isHasDefaultValue()) {
				col = "IIf([" + appField.getDBFieldName() + "] Is Null, ?, [" + appField.getDBFieldName() + "]), ";
				strUpdate += (appField.getDBFieldName() + " = " + col);
				ixParm++;
			}
		}
		if (ixParm == 0) {
			log.error("cannot build query with no mapped fields");
			return null;
		}
		strUpdate += "update_user = ?, update_time = ? ";
		strUpdate += "WHERE company_id = 1";
		log.info("company update query: {}", strUpdate);
		return strUpdate;
	}

	// set parameter values from cell content
	protected static boolean setCompanyUpdateQueryParms(Query q, String[] cells) {
		// No key parameter is bound, because the company WHERE clause is a literal. The binding
		// order must match the SET list of buildCompanyUpdateQuery.
		int mappedCol, ixCell = 1;
		FieldValue fv;

		for (CompanyFieldEnum field : CompanyFieldEnum.values()) {
			mappedCol = field.getMappedCol();
			if (mappedCol >= 0 || field.isHasDefaultValue()) {
				if (mappedCol >= cells.length) {
					log.error("field mapping index out of range {}", field);
					return false;
				}
				fv = parseCompanyField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
				if (!fv.valid)
					return false;
				q.setParameter(ixCell++, fv.value);
			}
		}

		// last parameters are update user and update timestamp
		LocalDateTime now = LocalDateTime.now();
		q.setParameter(ixCell++, GLB.user);
		q.setParameter(ixCell, now);
		return true;
	}

	/**
	 * company_id comes first and five fixed columns come last, so there are ixParm + 6
	 * placeholders. With 4 qualifying fields that makes 10.
	 */
	public static String buildCompanyInsertQuery() {
		String strInsert;
		int mappedCol, ixParm = 0;
		strInsert = "INSERT INTO Company (company_id, ";
		for (CompanyFieldEnum field : CompanyFieldEnum.values()) {
			mappedCol = field.getMappedCol();
			if (mappedCol >= 0 || field.isHasDefaultValue()) {
				strInsert += (field.getDBFieldName() + ", ");
				ixParm++;
			}
		}
		strInsert += "kind_of_employer, employment_code, tax_jurisdiction_code, create_user, create_time) VALUES (";
		for (int i = 0; i < ixParm; i++) {
			strInsert += "?, ";
		}
		strInsert += "?, ?, ?, ?, ?, ?)";
		if (ixParm == 0) {
			log.error("cannot build query with no mapped fields");
			strInsert = null;
		}
		log.info("company insert query: {}", strInsert);
		return strInsert;
	}

	// set parameter values from cell content
	protected static boolean setCompanyInsertQueryParms(Query q, String[] cells) {
		// For 4 qualifying fields the indices are 1 for company_id, 2 to 5 for the fields, 6 to 8
		// for the three codes, 9 for the user and 10 for the time.
		int mappedCol, ixCell = 1;
		FieldValue fv;
		LocalDateTime now;

		// first parameter is company_id, always 1
		q.setParameter(ixCell++, 1);

		// define the values for all mapped fields
		for (CompanyFieldEnum field : CompanyFieldEnum.values()) {
			mappedCol = field.getMappedCol();
			// The range check runs before the inclusion test here, but a negative index never
			// fails it, so the effect is the same as in the update binder.
			if (mappedCol >= cells.length) {
				log.error("field mapping index out of range {}", field);
				return false;
			}
			if (mappedCol >= 0 || field.isHasDefaultValue()) {
				fv = parseCompanyField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
				if (!fv.valid)
					return false;
				q.setParameter(ixCell++, fv.value);
			}
		}

		// last 5 are the default employer codes, the create user and create timestamp
		q.setParameter(ixCell++, EmployerKind.N.desc);
		q.setParameter(ixCell++, EmploymentCode.R.desc);
		q.setParameter(ixCell++, TaxJurisdictionCode.R.desc);
		now = LocalDateTime.now();
		q.setParameter(ixCell++, GLB.user);
		q.setParameter(ixCell, now);
		return true;
	}

	/**
	 * The result is marked valid for every input. A null cell in the default branch takes
	 * getDefaultValue(), which is how unmapped fields with defaults get a value. PayFrequency
	 * falls back to the constant name Weekly for unrecognized text.
	 */
	private static FieldValue parseCompanyField(CompanyFieldEnum field, String cellValue) {
		FieldValue fv = new FieldValue(null, false);
		switch (field) {
		case FederalDoesRounding:
		case StateDoesRounding:
		case IsStateIdOnPayStub:
		case IsSSNOnPayStub:
			fv.value = Utils.stringToBoolean(cellValue);
			break;
		case PayFrequency:
			if (!Utils.isEmpty(cellValue)) {
				PayPeriod period = PayPeriod.valueOf2(cellValue);
				fv.value = (period == null ? PayPeriod.Weekly.name() : period.getDescription());
			} else {
				fv.value = CompanyFieldEnum.PayFrequency.getDefaultValue();
			}
			break;
		default:
			fv.value = cellValue != null ? cellValue : field.getDefaultValue();
			break;
		}
		fv.valid = true;
		return fv;
	}

	/**
	 * Builds the same SET pattern for each of the four paycheck record types. The table names
	 * differ from the enum names for pay details (PaycheckPayTypeDetail). The method returns null
	 * when no field qualifies or the key columns are unmapped.
	 */
	public static String buildPaycheckUpdateQuery(PaycheckFieldTypeEnum recType) {
		String col, strUpdate = null;
		int ixParm, mappedCol;

		switch (recType) {
		case Paycheck:
			ixParm = 0;
			strUpdate = "UPDATE Paycheck SET ";

			for (PaycheckFieldEnum field : PaycheckFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0) {
					strUpdate += (field.getDBFieldName() + " = ?, ");
					ixParm++;
				} else if (field.hasDefaultValue()) {
					col = "IIf([" + field.getDBFieldName() + "] Is Null, ?, [" + field.getDBFieldName() + "]), ";
					strUpdate += (field.getDBFieldName() + " = " + col);
					ixParm++;
				}
			}
			if (ixParm == 0) {
				log.error("cannot build query with no mapped fields");
				return null;
			}
			strUpdate += "update_user = ?, update_time = ? ";
			// The Paycheck key prefers CheckId over CheckNumber, the same order
			// setPaycheckUpdateQueryParms uses for the last parameter.
			if (PaycheckFieldEnum.CheckId.getMappedCol() >= 0) {
				strUpdate += "WHERE " + PaycheckFieldEnum.CheckId.getDBFieldName() + " = ?";
			} else if (PaycheckFieldEnum.CheckNumber.getMappedCol() >= 0) {
				strUpdate += "WHERE " + PaycheckFieldEnum.CheckNumber.getDBFieldName() + " = ?";
			} else {
				strUpdate = null;
			}
			log.debug("paycheck update query: {}", strUpdate);
			break;
		case PaycheckPayDetail:
			ixParm = 0;
			strUpdate = "UPDATE PaycheckPayTypeDetail SET ";

			for (PaycheckPayDetailFieldEnum field : PaycheckPayDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0) {
					strUpdate += (field.getDBFieldName() + " = ?, ");
					ixParm++;
				} else if (field.hasDefaultValue()) {
					col = "IIf([" + field.getDBFieldName() + "] Is Null, ?, [" + field.getDBFieldName() + "]), ";
					strUpdate += (field.getDBFieldName() + " = " + col);
					ixParm++;
				}
			}
			if (ixParm == 0) {
				log.error("cannot build query with no mapped fields");
				return null;
			}
			strUpdate += "update_user = ?, update_time = ? ";
			// The detail tables use a composite key of check id plus type id, and both must be
			// mapped or the query is null. The binder appends the keys in the same order.
			if (PaycheckPayDetailFieldEnum.CheckId.getMappedCol() >= 0
					&& PaycheckPayDetailFieldEnum.PayTypeId.getMappedCol() >= 0) {
				strUpdate += "WHERE " + PaycheckPayDetailFieldEnum.CheckId.getDBFieldName() + " = ?";
				strUpdate += " AND " + PaycheckPayDetailFieldEnum.PayTypeId.getDBFieldName() + " = ?";
			} else {
				strUpdate = null;
			}
			log.debug("paycheckpaydetail update query: {}", strUpdate);
			break;
		case PaycheckTaxDetail:
			ixParm = 0;
			strUpdate = "UPDATE PaycheckTaxDetail SET ";

			for (PaycheckTaxDetailFieldEnum field : PaycheckTaxDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0) {
					strUpdate += (field.getDBFieldName() + " = ?, ");
					ixParm++;
				} else if (field.hasDefaultValue()) {
					col = "IIf([" + field.getDBFieldName() + "] Is Null, ?, [" + field.getDBFieldName() + "]), ";
					strUpdate += (field.getDBFieldName() + " = " + col);
					ixParm++;
				}
			}
			if (ixParm == 0) {
				log.error("cannot build query with no mapped fields");
				return null;
			}
			strUpdate += "update_user = ?, update_time = ? ";
			if (PaycheckTaxDetailFieldEnum.CheckId.getMappedCol() >= 0
					&& PaycheckTaxDetailFieldEnum.TaxId.getMappedCol() >= 0) {
				strUpdate += "WHERE " + PaycheckTaxDetailFieldEnum.CheckId.getDBFieldName() + " = ?";
				strUpdate += " AND " + PaycheckTaxDetailFieldEnum.TaxId.getDBFieldName() + " = ?";
			} else {
				strUpdate = null;
			}
			log.debug("paychecktaxdetail update query: {}", strUpdate);
			break;
		case PaycheckDeductionDetail:
			ixParm = 0;
			strUpdate = "UPDATE PaycheckDeductionDetail SET ";

			for (PaycheckDeductionDetailFieldEnum field : PaycheckDeductionDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0) {
					strUpdate += (field.getDBFieldName() + " = ?, ");
					ixParm++;
				} else if (field.hasDefaultValue()) {
					col = "IIf([" + field.getDBFieldName() + "] Is Null, ?, [" + field.getDBFieldName() + "]), ";
					strUpdate += (field.getDBFieldName() + " = " + col);
					ixParm++;
				}
			}
			if (ixParm == 0) {
				log.error("cannot build query with no mapped fields");
				return null;
			}
			strUpdate += "update_user = ?, update_time = ? ";
			if (PaycheckDeductionDetailFieldEnum.CheckId.getMappedCol() >= 0
					&& PaycheckDeductionDetailFieldEnum.DeductionId.getMappedCol() >= 0) {
				strUpdate += "WHERE " + PaycheckDeductionDetailFieldEnum.CheckId.getDBFieldName() + " = ?";
				strUpdate += " AND " + PaycheckDeductionDetailFieldEnum.DeductionId.getDBFieldName() + " = ?";
			} else {
				strUpdate = null;
			}
			log.debug("paycheckdeductiondetail update query: {}", strUpdate);
			break;
		}
		return strUpdate;
	}

	// set parameter values from cell content
	protected static boolean setPaycheckUpdateQueryParms(Query q, String[] cells, PaycheckFieldTypeEnum recType) {
		// pcid, checkNo and typeId collect key values while the fields are bound, so they can be
		// bound again for the WHERE clause after the audit pair.
		int mappedCol, ixCell = 1;
		FieldValue tips, fv;
		Integer pcid = null, checkNo = null, typeId = null;

		switch (recType) {
		case Paycheck:
			// The tips cell is parsed before the loop so its amount is at hand when
			// SocialSecurityTaxableIncome is reached, wherever the two sit in enum order.
			mappedCol = PaycheckFieldEnum.SocialSecurityTips.getMappedCol();
			tips = parsePaycheckField(PaycheckFieldEnum.SocialSecurityTips, (mappedCol >= 0 ? cells[mappedCol] : null));
			for (PaycheckFieldEnum field : PaycheckFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					if (mappedCol >= cells.length) {
						log.error("field mapping index out of range {}", field);
						return false;
					}
					fv = parsePaycheckField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
					if (!fv.valid)
						return false;
					else if (field == PaycheckFieldEnum.CheckId) {
						pcid = (Integer) fv.value;
					} else if (field == PaycheckFieldEnum.CheckNumber) {
						checkNo = (Integer) fv.value;
					} else if (field == PaycheckFieldEnum.SocialSecurityTaxableIncome) {
						// add the SocialSecurityTips amount to Taxable amount
						if (tips.value != null)
							fv.value = fv.value == null ? tips.value : ((BigDecimal) fv.value).add((BigDecimal) tips.value);
					}

					// For a taxable amount of 1000.00 and tips of 150.00 the bound value is
					// 1150.00. An empty taxable cell with 150.00 tips binds 150.00. The
					// SocialSecurityTips column itself is still bound as its own field without
					// change.
					q.setParameter(ixCell++, fv.value);
				}
			}

			// update user
			q.setParameter(ixCell++, GLB.user);

			// update date
			q.setParameter(ixCell++, LocalDateTime.now());

			// last parameter is the key of the WHERE clause
			if (PaycheckFieldEnum.CheckId.getMappedCol() >= 0) {
				// Binds the WHERE key at the index after update_time, using the same
				// CheckId-then-CheckNumber choice as buildPaycheckUpdateQuery.
				q.setParameter(ixCell, pcid);
			} else if (PaycheckFieldEnum.CheckNumber.getMappedCol() >= 0) {
				q.setParameter(ixCell, checkNo);
			} else
				return false;

			return true;
		case PaycheckPayDetail:
			// The pay type name cell is matched to a PayTypeBaseEnum. If no match is found, the
			// type stays null and all fields come from the cells.
			mappedCol = PaycheckPayDetailFieldEnum.PayTypeName.getMappedCol();
			PayTypeBaseEnum type = null;
			if (mappedCol >= 0) {
				type = PayTypeBaseEnum.match(cells[mappedCol]);
				if (type != null) {
					log.debug("pay type [{}] matched to [{}]", cells[mappedCol], type.TITLE);
				} else {
					log.warn("pay type [{}] match not found", cells[mappedCol]);
				}
			}
			for (PaycheckPayDetailFieldEnum field : PaycheckPayDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					if (mappedCol >= cells.length) {
						log.error("field mapping index out of range {}", field);
						return false;
					}
					// When a pay type matched, PayTypeId, PayTypeName and RateType are taken from
					// the match instead of the row, and the matched ID becomes the WHERE type key.
					if (field == PaycheckPayDetailFieldEnum.PayTypeId && type != null) {
						q.setParameter(ixCell++, type.ID);
						typeId = type.ID;
					} else if (field == PaycheckPayDetailFieldEnum.PayTypeName && type != null) {
						q.setParameter(ixCell++, type.TITLE);
					} else if (field == PaycheckPayDetailFieldEnum.RateType && type != null) {
						q.setParameter(ixCell++, type.TYPE);
					} else {
						// Without a match, PayTypeId is parsed from its own cell and must be an
						// integer, or binding stops with false.
						fv = parsePaycheckPayDetailField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
						if (!fv.valid)
							return false;
						else if (field == PaycheckPayDetailFieldEnum.CheckId) {
							pcid = (Integer) fv.value;
						} else if (field == PaycheckPayDetailFieldEnum.PayTypeId) {
							typeId = (Integer) fv.value;
						}
						q.setParameter(ixCell++, fv.value);
					}
				}
			}
			// update user
			q.setParameter(ixCell++, GLB.user);

			// update date
			q.setParameter(ixCell++, LocalDateTime.now());

			// Both the check id and the type id must have been seen in the loop. Otherwise the two
			// WHERE placeholders cannot be filled and false is returned.
			if (pcid != null && typeId != null) {
				q.setParameter(ixCell++, pcid);
				q.setParameter(ixCell, typeId);
			} else
				return false;

			return true;
		case PaycheckTaxDetail:
			// Tax details use the same scheme as pay details: the TaxTitle cell is matched to a
			// TaxBaseCategory, whose ID and TITLE replace the TaxId and TaxTitle cells.
			mappedCol = PaycheckTaxDetailFieldEnum.TaxTitle.getMappedCol();
			TaxBaseCategory category = null;
			if (mappedCol >= 0) {
				category = TaxBaseCategory.match(cells[mappedCol]);
				if (category != null) {
					log.debug("tax type [{}] matched to [{}]", cells[mappedCol], category.TITLE);
				} else {
					log.warn("tax type [{}] match not found", cells[mappedCol]);
				}
			}
			for (PaycheckTaxDetailFieldEnum field : PaycheckTaxDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					if (mappedCol >= cells.length) {
						log.error("field mapping index out of range {}", field);
						return false;
					}
					if (field == PaycheckTaxDetailFieldEnum.TaxId && category != null) {
						q.setParameter(ixCell++, category.ID);
						typeId = category.ID;
					} else if (field == PaycheckTaxDetailFieldEnum.TaxTitle && category != null) {
						q.setParameter(ixCell++, category.TITLE);
					} else {
						fv = parsePaycheckTaxDetailField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
						if (!fv.valid)
							return false;
						else if (field == PaycheckTaxDetailFieldEnum.CheckId) {
							pcid = (Integer) fv.value;
						} else if (field == PaycheckTaxDetailFieldEnum.TaxId) {
							typeId = (Integer) fv.value;
						}
						q.setParameter(ixCell++, fv.value);
					}
				}
			}
			// update user
			q.setParameter(ixCell++, GLB.user);

			// update date
			q.setParameter(ixCell++, LocalDateTime.now());

			if (pcid != null && typeId != null) {
				q.setParameter(ixCell++, pcid);
				q.setParameter(ixCell, typeId);
			} else
				return false;

			return true;
		case PaycheckDeductionDetail:
			// Deduction details follow the same scheme, with the DeductionTitle cell matched to a
			// DeductionBaseCategory that supplies DeductionId and DeductionTitle.
			mappedCol = PaycheckDeductionDetailFieldEnum.DeductionTitle.getMappedCol();
			DeductionBaseCategory dcategory = null;
			if (mappedCol >= 0) {
				dcategory = DeductionBaseCategory.match(cells[mappedCol]);
				if (dcategory != null) {
					log.debug("Deduction type [{}] matched to [{}]", cells[mappedCol], dcategory.TITLE);
				} else {
					log.warn("deduction type [{}] match not found", cells[mappedCol]);
				}
			}
			for (PaycheckDeductionDetailFieldEnum field : PaycheckDeductionDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					if (mappedCol >= cells.length) {
						log.error("field mapping index out of range {}", field);
						return false;
					}
					if (field == PaycheckDeductionDetailFieldEnum.DeductionId && dcategory != null) {
						q.setParameter(ixCell++, dcategory.ID);
						typeId = dcategory.ID;
					} else if (field == PaycheckDeductionDetailFieldEnum.DeductionTitle && dcategory != null) {
						q.setParameter(ixCell++, dcategory.TITLE);
					} else {
						fv = parsePaycheckDeductionDetailField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
						if (!fv.valid)
							return false;
						else if (field == PaycheckDeductionDetailFieldEnum.CheckId) {
							pcid = (Integer) fv.value;
						} else if (field == PaycheckDeductionDetailFieldEnum.DeductionId) {
							typeId = (Integer) fv.value;
						}
						q.setParameter(ixCell++, fv.value);
					}
				}
			}
			// update user
			q.setParameter(ixCell++, GLB.user);

			// update date
			q.setParameter(ixCell++, LocalDateTime.now());

			if (pcid != null && typeId != null) {
				q.setParameter(ixCell++, pcid);
				q.setParameter(ixCell, typeId);
			} else
				return false;

			return true;
		}
		// Reached only for a record type that is not handled above.
		return false;
	}

	/**
	 * Insert statements carry no WHERE clause. For each record type the placeholders are ixParm
	 * field values plus create_user and create_time.
	 */
	public static String buildPaycheckInsertQuery(PaycheckFieldTypeEnum recType) {
		String strInsert = null;
		int ixParm = 0, mappedCol;

		switch (recType) {
		case Paycheck:
			strInsert = "INSERT INTO Paycheck (";
			for (PaycheckFieldEnum field : PaycheckFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				// CheckNumber's column is always listed, and setPaycheckInsertQueryParms uses the
				// same three-part condition, so the column and parameter counts agree.
				if (mappedCol >= 0 || field.hasDefaultValue() || field == PaycheckFieldEnum.CheckNumber) {
					strInsert += (field.getDBFieldName() + ", ");
					ixParm++;
				}
			}
			strInsert += "create_user, create_time) VALUES (";
			for (int i = 0; i < ixParm; i++) {
				strInsert += "?, ";
			}
			strInsert += "?, ?)";
			if (ixParm == 0) {
				log.error("cannot build query with no mapped fields");
				strInsert = null;
			}
			log.debug("paycheck insert query: {}", strInsert);
			break;
		case PaycheckPayDetail:
			strInsert = "INSERT INTO PaycheckPayTypeDetail (";
			for (PaycheckPayDetailFieldEnum field : PaycheckPayDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					strInsert += (field.getDBFieldName() + ", ");
					ixParm++;
				}
			}
			strInsert += "create_user, create_time) VALUES (";
			for (int i = 0; i < ixParm; i++) {
				strInsert += "?, ";
			}
			strInsert += "?, ?)";
			if (ixParm == 0) {
				log.error("cannot build query for paycheck paydetail with no mapped fields");
				strInsert = null;
			}
			log.debug("paycheck paydetail insert query: {}", strInsert);
			break;
		case PaycheckTaxDetail:
			strInsert = "INSERT INTO PaycheckTaxDetail (";
			for (PaycheckTaxDetailFieldEnum field : PaycheckTaxDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					strInsert += (field.getDBFieldName() + ", ");
					ixParm++;
				}
			}
			strInsert += "create_user, create_time) VALUES (";
			for (int i = 0; i < ixParm; i++) {
				strInsert += "?, ";
			}
			strInsert += "?, ?)";
			if (ixParm == 0) {
				log.error("cannot build query for paycheck taxdetail with no mapped fields");
				strInsert = null;
			}
			log.debug("paycheck taxdetail insert query: {}", strInsert);
			break;
		case PaycheckDeductionDetail:
			strInsert = "INSERT INTO PaycheckDeductionDetail (";
			for (PaycheckDeductionDetailFieldEnum field : PaycheckDeductionDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					strInsert += (field.getDBFieldName() + ", ");
					ixParm++;
				}
			}
			strInsert += "create_user, create_time) VALUES (";
			for (int i = 0; i < ixParm; i++) {
				strInsert += "?, ";
			}
			strInsert += "?, ?)";
			if (ixParm == 0) {
				log.error("cannot build query for paycheck deductiondetail with no mapped fields");
				strInsert = null;
			}
			log.debug("paycheck deductiondetail insert query: {}", strInsert);
			break;
		}
		return strInsert;
	}

	// set parameter values from cell content
	protected static boolean setPaycheckInsertQueryParms(Query q, String[] cells, PaycheckFieldTypeEnum recType) {
		// Mirrors setPaycheckUpdateQueryParms without any key capture. The values are the fields
		// in enum order followed by the create user and time.
		int mappedCol, ixCell = 1;
		FieldValue tips, fv;
		LocalDateTime now;

		switch (recType) {
		case Paycheck:
			// Parsed ahead of the loop for the same reason as in the update path, so the tips
			// amount can be added into SocialSecurityTaxableIncome.
			mappedCol = PaycheckFieldEnum.SocialSecurityTips.getMappedCol();
			tips = parsePaycheckField(PaycheckFieldEnum.SocialSecurityTips, (mappedCol >= 0 ? cells[mappedCol] : null));
			for (PaycheckFieldEnum field : PaycheckFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				// The range check precedes the inclusion test. A negative index passes, and a
				// mapped index past the row end aborts with false.
				if (mappedCol >= cells.length) {
					log.error("field mapping index out of range {}", field);
					return false;
				}
				if (mappedCol >= 0 || field.hasDefaultValue() || field == PaycheckFieldEnum.CheckNumber) {
					fv = parsePaycheckField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
					if (!fv.valid)
						return false;
					else if (field == PaycheckFieldEnum.SocialSecurityTaxableIncome) {
						// add the SocialSecurityTips amount to Taxable amount
						if (tips.value != null)
							fv.value = fv.value == null ? tips.value : ((BigDecimal) fv.value).add((BigDecimal) tips.value);
					}
					q.setParameter(ixCell++, fv.value);
				}
			}
			// last 2 are the create user and create timestamp
			now = LocalDateTime.now();
			q.setParameter(ixCell++, GLB.user);
			q.setParameter(ixCell, now);
			return true;
		case PaycheckPayDetail:
			mappedCol = PaycheckPayDetailFieldEnum.PayTypeName.getMappedCol();
			PayTypeBaseEnum type = null;
			if (mappedCol >= 0) {
				type = PayTypeBaseEnum.match(cells[mappedCol]);
				if (type != null) {
					log.debug("pay type [{}] matched to [{}]", cells[mappedCol], type.TITLE);
				} else {
					log.warn("pay type [{}] match not found", cells[mappedCol]);
				}
			}
			for (PaycheckPayDetailFieldEnum field : PaycheckPayDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= cells.length) {
					log.error("field mapping index out of range {}", field);
					return false;
				}
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					// A matched pay type supplies the id, title and rate type in place of the
					// row's cells, just as in the update path.
					if (field == PaycheckPayDetailFieldEnum.PayTypeId && type != null) {
						q.setParameter(ixCell++, type.ID);
					} else if (field == PaycheckPayDetailFieldEnum.PayTypeName && type != null) {
						q.setParameter(ixCell++, type.TITLE);
					} else if (field == PaycheckPayDetailFieldEnum.RateType && type != null) {
						q.setParameter(ixCell++, type.TYPE);
					} else {
						fv = parsePaycheckPayDetailField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
						if (!fv.valid)
							return false;
						q.setParameter(ixCell++, fv.value);
					}
				}
			}
			// last 2 are the create user and create timestamp
			now = LocalDateTime.now();
			q.setParameter(ixCell++, GLB.user);
			q.setParameter(ixCell, now);
			return true;
		case PaycheckTaxDetail:
			mappedCol = PaycheckTaxDetailFieldEnum.TaxTitle.getMappedCol();
			TaxBaseCategory category = null;
			if (mappedCol >= 0) {
				category = TaxBaseCategory.match(cells[mappedCol]);
				if (category != null) {
					log.debug("tax type [{}] matched to [{}]", cells[mappedCol], category.TITLE);
				} else {
					log.warn("tax type [{}] match not found", cells[mappedCol]);
				}
			}
			for (PaycheckTaxDetailFieldEnum field : PaycheckTaxDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= cells.length) {
					log.error("field mapping index out of range {}", field);
					return false;
				}
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					// A matched tax category replaces the TaxId and TaxTitle cells with its ID and
					// TITLE.
					if (field == PaycheckTaxDetailFieldEnum.TaxId && category != null) {
						q.setParameter(ixCell++, category.ID);
					} else if (field == PaycheckTaxDetailFieldEnum.TaxTitle && category != null) {
						q.setParameter(ixCell++, category.TITLE);
					} else {
						fv = parsePaycheckTaxDetailField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
						if (!fv.valid)
							return false;
						q.setParameter(ixCell++, fv.value);
					}
				}
			}
			// last 2 are the create user and create timestamp
			now = LocalDateTime.now();
			q.setParameter(ixCell++, GLB.user);
			q.setParameter(ixCell, now);
			return true;
		case PaycheckDeductionDetail:
			mappedCol = PaycheckDeductionDetailFieldEnum.DeductionTitle.getMappedCol();
			DeductionBaseCategory dcategory = null;
			if (mappedCol >= 0) {
				dcategory = DeductionBaseCategory.match(cells[mappedCol]);
				if (dcategory != null) {
					log.debug("Deduction type [{}] matched to [{}]", cells[mappedCol], dcategory.TITLE);
				} else {
					log.warn("deduction type [{}] match not found", cells[mappedCol]);
				}
			}
			for (PaycheckDeductionDetailFieldEnum field : PaycheckDeductionDetailFieldEnum.values()) {
				mappedCol = field.getMappedCol();
				if (mappedCol >= cells.length) {
					log.error("field mapping index out of range {}", field);
					return false;
				}
				if (mappedCol >= 0 || field.hasDefaultValue()) {
					// A matched deduction category replaces the DeductionId and DeductionTitle
					// cells with its ID and TITLE.
					if (field == PaycheckDeductionDetailFieldEnum.DeductionId && dcategory != null) {
						q.setParameter(ixCell++, dcategory.ID);
					} else if (field == PaycheckDeductionDetailFieldEnum.DeductionTitle && dcategory != null) {
						q.setParameter(ixCell++, dcategory.TITLE);
					} else {
						fv = parsePaycheckDeductionDetailField(field, (mappedCol >= 0 ? cells[mappedCol] : null));
						if (!fv.valid)
							return false;
						q.setParameter(ixCell++, fv.value);
					}
				}
			}
			// last 2 are the create user and create timestamp
			now = LocalDateTime.now();
			q.setParameter(ixCell++, GLB.user);
			q.setParameter(ixCell, now);
			return true;
		}
		// Reached only for a record type that is not handled above.
		return false;
	}

	/**
	 * CheckId, CheckNumber and EmployeeId must parse to integers, and SocialSecurityNumber must be
	 * non-empty. Any other field is marked valid whatever its conversion gives. Unlike
	 * parseCompanyField, this method does not read getDefaultValue(), so an unmapped field with a
	 * default is converted from a null cell.
	 */
	private static FieldValue parsePaycheckField(PaycheckFieldEnum field, String cellValue) {
		FieldValue fv = new FieldValue(null, false);
		switch (field) {
		case CheckId:
		case CheckNumber:
		case EmployeeId:
			fv.value = Utils.stringToInteger(cellValue);
			if (fv.value == null) {
				log.error("Invalid value {} for required field {}", cellValue, field);
				return fv;
			}
			break;
		case SocialSecurityNumber:
			fv.value = cellValue;
			if (Utils.isEmpty(cellValue)) {
				log.error("Invalid value {} for required field {}", cellValue, field);
				return fv;
			}
			break;
		case DirectDepositId:
			fv.value = Utils.stringToInteger(cellValue);
			break;
		case PayDate:
		case BeginDate:
		case EndDate:
			fv.value = Utils.stringToLocalDate(cellValue);
			break;
		case GrossPay:
		case TotalTax:
		case TotalDeduction:
		case NetPay:
		case FederalTaxableIncome:
		case SocialSecurityTaxableIncome:
		case SocialSecurityTips:
		case MedicareTaxableIncome:
		case StateTaxableIncome:
		case LocalTaxableIncome:
		case FutaTaxableIncome:
		case FutaGrossTaxable:
		case SutaEmployeeTaxableIncome:
		case SutaEmployerTaxableIncome:
		case AdvanceEicPayment:
		case SickHoursEarned:
		case SickHoursUsed:
		case VacationHoursEarned:
		case VacationHoursUsed:
		case HoursWorked:
		case PiecesWorked:
		case MilesWorked:
			fv.value = Utils.stringToBigDecimal(cellValue);
			break;
		case IsDirectDeposit:
			fv.value = Utils.stringToBoolean(cellValue);
			break;
		default:
			fv.value = cellValue;
			break;
		}
		fv.valid = true;
		return fv;
	}

	/**
	 * CheckId, PayTypeId and EmployeeId must parse to integers. Amounts become BigDecimal and the
	 * two flags become Boolean through Utils. The name and any other field keep their raw text.
	 */
	private static FieldValue parsePaycheckPayDetailField(PaycheckPayDetailFieldEnum field, String cellValue) {
		FieldValue fv = new FieldValue(null, false);
		switch (field) {
		case CheckId:
		case PayTypeId:
		case EmployeeId:
			fv.value = Utils.stringToInteger(cellValue);
			if (fv.value == null) {
				log.error("Invalid value {} for required field {}", cellValue, field);
				return fv;
			}
			break;
		case PayTypeName:
			fv.value = cellValue;
			break;
		case PayRate:
		case PayValue:
		case HoursWorked:
			fv.value = Utils.stringToBigDecimal(cellValue);
			break;
		case IsSocialSecurityTaxable:
		case IsReportedTips:
			fv.value = Utils.stringToBoolean(cellValue);
			break;
		default:
			fv.value = cellValue;
			break;
		}
		fv.valid = true;
		return fv;
	}

	/**
	 * CheckId, TaxId and EmployeeId must parse to integers. The amounts and wage base become
	 * BigDecimal, and the title and any other field keep their raw text.
	 */
	private static FieldValue parsePaycheckTaxDetailField(PaycheckTaxDetailFieldEnum field, String cellValue) {
		FieldValue fv = new FieldValue(null, false);
		switch (field) {
		case CheckId:
		case TaxId:
		case EmployeeId:
			fv.value = Utils.stringToInteger(cellValue);
			if (fv.value == null) {
				log.error("Invalid value {} for required field {}", cellValue, field);
				return fv;
			}
			break;
		case TaxTitle:
			fv.value = cellValue;
			break;
		case TaxableAmount:
		case TaxAmount:
		case WageBase:
			fv.value = Utils.stringToBigDecimal(cellValue);
			break;
		default:
			fv.value = cellValue;
			break;
		}
		fv.valid = true;
		return fv;
	}

	/**
	 * CheckId, DeductionId and EmployeeId must parse to integers. The amount and base become
	 * BigDecimal, and the title and any other field keep their raw text.
	 */
	private static FieldValue parsePaycheckDeductionDetailField(PaycheckDeductionDetailFieldEnum field,
			String cellValue) {
		FieldValue fv = new FieldValue(null, false);
		switch (field) {
		case CheckId:
		case DeductionId:
		case EmployeeId:
			fv.value = Utils.stringToInteger(cellValue);
			if (fv.value == null) {
				log.error("Invalid value {} for required field {}", cellValue, field);
				return fv;
			}
			break;
		case DeductionTitle:
			fv.value = cellValue;
			break;
		case DeductionAmount:
		case DeductionBase:
			fv.value = Utils.stringToBigDecimal(cellValue);
			break;
		default:
			fv.value = cellValue;
			break;
		}
		fv.valid = true;
		return fv;
	}
}
