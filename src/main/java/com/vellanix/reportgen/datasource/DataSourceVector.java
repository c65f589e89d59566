/*
 * Registers report names, giving each the next position in a list, and looks them up through a
 * Hashtable of name to index. Each registration also appends an empty ReportStoreStruct at the
 * same position, so indexes stay aligned between names and stores.
 */
package com.vellanix.reportgen.datasource;

import java.util.Hashtable;
import java.util.Vector;

public class DataSourceVector implements DataSourceInterface {
	Vector mvtReportName;
	Vector mvtReportDataStore;
	Hashtable mhshReportName;

	public DataSourceVector() {
		mvtReportName = new Vector();
		mhshReportName = new Hashtable();
		mvtReportDataStore = new Vector();
	}

	public int addReport(String pstrReportName) {
		mvtReportName.add(pstrReportName);
		ReportStoreStruct reportStore = new ReportStoreStruct();
		mvtReportDataStore.add(reportStore);
		// Registering a name twice appends a second entry, and the Hashtable then maps the name to
		// the newer index; adding "A", "B", "A" returns 0, 1, 2, and getReportIndex("A") gives 2.
		int intReturn = mvtReportName.size() - 1;
		mhshReportName.put(pstrReportName, new Integer(intReturn));
		return intReturn;
	}

	/**
	 * ============================================================================ get
	 *            the store by report index. The <code>ReportData</code> is not
	 *            built yet, so null is returned
	 * 
	 * @param pintIndex int Given index
	 * @return ReportData
	 */
	public ReportData getReportData(int pintIndex) throws Exception {
		// An index outside the stores, including -1 from an unknown name, returns null.
		if ((pintIndex < 0) || (pintIndex >= mvtReportDataStore.size()))
			return null;

		ReportData rd = new ReportData();
		return null;
	}

	public ReportData getReportData(String pstrReportName) throws Exception {
		int intReportIndex = getReportIndex(pstrReportName);
		return getReportData(intReportIndex);
	}

	public int getReportIndex(String pstrReportName) {
		Object obj = mhshReportName.get(pstrReportName);
		if (obj == null)
			return -1;

		return ((Integer) obj).intValue();
	}

	protected class ReportStoreStruct {
		public int mintIndex;
		public Vector mvtHeaderData;
		public Vector mvtDetailData;
		public Vector mvtFooterData;
		public Vector mvtStart;
		public Vector mvtStop;

		protected ReportStoreStruct() {
			mvtHeaderData = new Vector();
			mvtFooterData = new Vector();
			mvtDetailData = new Vector();
			mvtStart = new Vector();
			mvtStop = new Vector();
			mintIndex = 0;
		}
	}
}
