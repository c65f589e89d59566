package com.vellanix.reportgen.generator;

import java.util.Vector;

public class ReportMain extends ReportImplement implements ReportMainInterface
{
	/**
	 * Member reports, generated one after another
	 */
	Vector mvtReport = new Vector();
    
	public ReportMain()
    {
    }
	public void addReport(ReportInterface pReport)
	{
		mvtReport.add(pReport);
	}
	public boolean isHaveDetail()
	{
		// Members are generated though this report holds no detail values of its own.
		return true;
	}
	public void onCreateReportDetail() throws Exception
    {
    	for (int i=0; i<mvtReport.size(); i++)
    	{
    		ReportInterface report = (ReportInterface)mvtReport.elementAt(i);
    	    // Members share this report's column, and each starts on the row where the previous
    	    // one stopped, so each sits below the last.
    	    report.setPosition(getCol(), getNextRow());
    		mintNextRow = ReportGenerator.genReport(report); 
    	}
    }
}
