/*
 * Runs one parameterised SQL query, keeps its rows in a DataImplement, then applies registered
 * calculators. fetchDataSource calls executeQuery, which prepares a fresh statement, binds the
 * stored parameters and converts the result into the detail vector, and then calls calc.
 * Parameters are held by 1-based index and persist across executions.
 */
package com.vellanix.reportgen.datasource;

import com.vellanix.sql.Database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class DataSource {
    private Connection mcnMain; // SQL Connection
    private PreparedStatement mstm; // prepared statement
    private String mstrSQL = ""; // SQL

    private Vector mvtChildDataSource; // child data sources

    /**
     * Reused across executions; each query replaces its detail and resets its row range to cover
     * all fetched rows.
     */
    private DataImplement mData = new DataImplement(); // fetched data

    /**
     * Keys are Integer parameter indexes; setting an index again overwrites its value.
     */
    private Hashtable mhshParamsStore; // parameters
    private Vector mvtMasterFields;
    private Vector mvtCalc;

    /**
     * Constructor
     */
    public DataSource() {
        mcnMain = null;
        mstm = null;
        mhshParamsStore = new Hashtable();
        mvtCalc = new Vector();
        mvtChildDataSource = new Vector();
        mvtMasterFields = new Vector();
    }

    public void addCalc(CalculatorInterface calc) {
        mvtCalc.add(calc);
    }

    public void addChildDataSource(DataSource dtSource, int[] pintMasterFields, int[] pintChildFields) {
    }

    /**
     * Calculators run in the order they were added, each receiving this DataSource so it can read
     * and change the fetched data.
     */
    public void calc() {
        for (int i = 0; i < mvtCalc.size(); ++i)
            ((CalculatorInterface) mvtCalc.elementAt(i)).calc(this);
    }

    /*
     * ============================================================================
     * Group Fn, not implemented
     * ============================================================================
     */
    public void createGroup() {
    }

    /**
     * setConnection and setSQL must come first: initStatement prepares mstrSQL on mcnMain, which
     * starts null. The result set is converted before finally closes the statement, which under
     * JDBC also closes that result set.
     */
    public void executeQuery() throws Exception {
        try {
            // init the prepared statement
            initStatement();
            // fetch the parameters into the prepared statement
            fetchParam();
            // put all data into mData
            mData.setDetail(Database.convertToVector(mstm.executeQuery()));
        } catch (Exception ex) {
            throw ex;
        } finally {
            release();
        }
    }

    /*
     * ============================================================================ fetch
     *            the needed and run calculation
     * <pre>
     * 	First execute query
     * 	Then calculate
     * </pre>
     *
     */
    public void fetchDataSource() throws Exception {
        executeQuery();
        calc();
    }

    /**
     * Each value is bound with setString after toString, so all parameters reach the driver as
     * text.
     */
    private void fetchParam() throws SQLException {
        // objKeys : 1, 2, 3, 4...
        Object[] objKeys = mhshParamsStore.keySet().toArray();

        for (int i = 0; i < objKeys.length; ++i) {
            int intParamIndex = ((Integer) objKeys[i]).intValue();
            // mhshParamsStore: key - param index (1, 2, , ,) + object
            mstm.setString(intParamIndex, mhshParamsStore.get(objKeys[i]).toString());
        }
    }

    public DataImplement getData() {
        return mData;
    }

    public Vector getDetail() {
        return mData.getDetail();
    }

    public Object[] getFooter() {
        return mData.getFooter();
    }

    public Object[] getHeader() {
        return mData.getHeader();
    }

    public String getSQL() {
        return mstrSQL;
    }

    private void initStatement() throws SQLException {
        mstm = mcnMain.prepareStatement(mstrSQL);
    }

    /**
     * A failing close is ignored and mstm is nulled either way, so release can be called again and
     * the next execution prepares a new statement.
     */
    public void release() {
        try {
            if (mstm != null)
                mstm.close();
        } catch (SQLException ex) {
            // ignore this
        } finally {
            mstm = null;
        }
    }

    public void setConnection(Connection pcnMain) {
        mcnMain = pcnMain;
    }

    public void setParam(Object[] pobjParamValues) throws SQLException {
        int intCount = pobjParamValues.length;

        // parameter indexes start at 1, array indexes at 0
        for (int i = 1; i <= intCount; ++i)
            setParam(i, pobjParamValues[i - 1]);
    }

    public void setParam(int[] intParamIndexes, Object[] pobjParamValues) throws SQLException {
        // Only the shorter length is used: indexes {3, 5, 7} with two values bind 3 and 5 and
        // leave 7 untouched.
        int intCount = intParamIndexes.length < pobjParamValues.length ? intParamIndexes.length
                : pobjParamValues.length;

        for (int i = 0; i < intCount; ++i)
            setParam(intParamIndexes[i], pobjParamValues[i]);
    }

    public void setParam(int intParamIndex, Object pobjParamValue) throws SQLException {
        // Hashtable rejects null values, so a null parameter throws NullPointerException here
        // rather than binding SQL NULL.
        this.mhshParamsStore.put(new Integer(intParamIndex), pobjParamValue);
    }

    public void setSQL(String pstrSQL) {
        this.mstrSQL = pstrSQL;
    }
}
