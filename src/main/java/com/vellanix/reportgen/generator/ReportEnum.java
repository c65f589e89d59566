/*
 * Generates member reports in the order they were added, each placed in this report's column.
 */
package com.vellanix.reportgen.generator;

import java.util.Vector;

public class ReportEnum extends ReportImplement implements ReportEnumInterface
{
	/**
	 * Member reports, generated one after another
	 */
	Vector mvtReport = new Vector();
	
    public ReportEnum()
    {
    }
    public void addReport(ReportInterface pReport)
    {
    	mvtReport.add(pReport);
    }
    public boolean isHaveDetail()
    {
    	// Always true, so the member reports run even without detail values.
    	return true;
    }
    public void onCreateReportDetail() throws Exception
    {
    	for (int i=0; i<mvtReport.size(); i++)
    	{
    		ReportInterface report = (ReportInterface)mvtReport.elementAt(i);
    	    // Each member starts at the row the previous one returned, so members stack without
    	    // overlapping.
    	    report.setPosition(getCol(), getNextRow());
    		mintNextRow = ReportGenerator.genReport(report); 
    	}
    }
}
