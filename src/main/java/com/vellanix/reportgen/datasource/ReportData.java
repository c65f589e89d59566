/*
 * Holds a report's header, footer, row data and row range as public fields.
 */
package com.vellanix.reportgen.datasource;

import java.util.Vector;

public class ReportData {
	public Object[] mobjHeader;
	public Object[] mobjFooter;
	public Vector mvtData;

	public int mintStartRow;
	public int mintStopRow;
}
