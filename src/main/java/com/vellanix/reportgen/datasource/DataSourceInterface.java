/*
 * Declares registering a report by name, finding its index, and fetching its data by index or
 * name.
 */
package com.vellanix.reportgen.datasource;

public interface DataSourceInterface {
    public int addReport(String pstrReportName);

    public ReportData getReportData(int pintIndex) throws Exception;

    public ReportData getReportData(String pstrReportName) throws Exception;

    public int getReportIndex(String pstrReportName);
}
