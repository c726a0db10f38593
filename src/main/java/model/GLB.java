package model;

import base.Consts;

import javax.persistence.EntityManager;

import dbaccess.DbUtils;

/**
 * Session-wide values. The caller opens the EntityManager and sets it here with the user name
 * that the queries write to the audit columns.
 */
public class GLB {

    public static String user;
    public static EntityManager em;

    /**
     * One past the highest employee id stored, never below Consts.MIN_ID.
     */
    public static int getNextEmployeeId() {
        int maxId = DbUtils.toInt(em.createNativeQuery("SELECT MAX(employee_id) FROM Employee").getResultList());
        return Math.max(maxId + 1, Consts.MIN_ID);
    }

}
