package com.vellanix.reportgen.datasource;

import com.vellanix.util.StringUtil;

import java.util.Vector;

/**
 * Static helpers over a Vector of row Vectors whose cells are parsed from their string form. A
 * cell that doesn't parse as a number throws NumberFormatException.
 */
public class CalcUtil {
	public CalcUtil() {
	}

	/**
	 * ============================================================================
	 * Calculate the percentage Purpose: Calculate the percentage of each cell of
	 * data. For each row, take the value of the cell in column pintColIndex and
	 * divide it by the sum, then store the percentage in the out index column
	 * 
	 * @param pvtData      Vector Data vector
	 * @param pintColIndex int The column index of the column to be calculate the
	 *                     percentage
	 * @param pdblSum      double The sum number. Usually is the sum of the
	 *                     pintColIndex column
	 * @param pintCut      int Not used
	 * @param pintOutIndex int The out index
	 * ============================================================================
	 */
	public static void calcPercent(Vector pvtData, int pintColIndex, double pdblSum, int pintCut, int pintOutIndex) {
		if (pvtData == null)
			return;
		if (pvtData.size() == 0)
			return;

		// decide from the first row whether the out index column has to be added
		boolean blnAdd = (pintOutIndex >= ((Vector) pvtData.elementAt(0)).size());
		for (int i = 0; i < pvtData.size(); ++i) {
			// for each row
			Vector vtRow = (Vector) pvtData.elementAt(i);
			// get the percentage, and put it in the out index column
			double dblPercent = 100 * Double.parseDouble(StringUtil.nvl(vtRow.elementAt(pintColIndex), "")) / pdblSum;

			if (blnAdd)
				// append as a new last column
				vtRow.add("" + dblPercent);
			else
				// already a column in that position
				vtRow.setElementAt("" + dblPercent, pintOutIndex);
		}
	}

	public String cutNumber(double pdbl, int cutNumber, int intMul) {
		pdbl *= intMul;
		String strDouble = Math.round(pdbl) + "";
		return pdbl + "";
	}

	/**
	 * An empty vector gives 0, and a null vector throws NullPointerException.
	 */
	public static double getDoubleSum(Vector pvtData, int pintColIndex) {
		double dblReturn = 0;

		for (int i = 0; i < pvtData.size(); ++i) {
			// for each row
			Vector vtRow = (Vector) pvtData.elementAt(i);
			// add the value of the column to the sum
			dblReturn += Double.parseDouble(StringUtil.nvl(vtRow.elementAt(pintColIndex), ""));
		}
		return dblReturn;
	}

	/**
	 * Integer.parseInt rejects decimal text such as "1.5", and the int total wraps silently on
	 * overflow.
	 */
	public static int getIntSum(Vector pvtData, int pintColIndex) {
		int intReturn = 0;

		for (int i = 0; i < pvtData.size(); ++i) {
			// for each row
			Vector vtRow = (Vector) pvtData.elementAt(i);
			// add the value of the column to the sum
			intReturn += Integer.parseInt(StringUtil.nvl(vtRow.elementAt(pintColIndex), ""));
		}
		return intReturn;
	}
}
