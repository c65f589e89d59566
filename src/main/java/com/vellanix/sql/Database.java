package com.vellanix.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * JDBC helpers shared by the data sources.
 */
public class Database {

	/**
	 * One Vector per row, each holding the row's column values as strings in column order, null
	 * for SQL NULL. The ResultSet is read to its end and left open.
	 */
	public static Vector convertToVector(ResultSet prs) throws SQLException {
		Vector vtReturn = new Vector();
		int intColCount = prs.getMetaData().getColumnCount();
		while (prs.next()) {
			Vector vtRow = new Vector();
			for (int i = 1; i <= intColCount; i++)
				vtRow.add(prs.getString(i));
			vtReturn.add(vtRow);
		}
		return vtReturn;
	}
}
