package com.vellanix.reportgen.generator;

import com.vellanix.reportgen.datasource.DataInterface;

import java.util.Vector;

/**
 * Use to define and produce a Group of Report with each group will be produce base on one report template
 * OR multi-template is applied for 1 group of data. It is used with GROUP BY (SQL) of 1 group of Data
 * That means, The data depend on constants of 1 filed. 
 * 
 * for example (Group by Caurse in School): STUDENT1, STUDENT2, STUDENT3, ...., STUDENT1000 
 * 										 --> CAUSE1		   CAUSE 2
 * Each pack of student of one cause will be present by a report. The attention is: these data were ordered 
 * base on CAUSE
 */
//Relation: 
//  1-GROUP <-----> 1-Report
public class ReportGroup extends ReportImplement implements ReportGroupInterface
{
	protected boolean mblnLoopDetail = false;
	
	/*
	 * 0, 1, 2, 0  ---> index field have to group by
	 */
	protected int[] mintGroupByFieldIndex = new int[0];
	
	/*
	 * Member of the group-data is present by a Report
	 */
	protected ReportInterface mreportMember = null;
	/**
	 * One data set per group, taken in startReport from member data list 0 of mData.
	 */
	protected Vector mvtDataGroup = null;
	
    public ReportGroup()
    {
    }
    public int[] getGroupByFieldsIndex()
    {
    	return mintGroupByFieldIndex;
    }
    public ReportInterface getMemberReport(ReportInterface report)
    {
    	return mreportMember;
    }
    public boolean isLoopDetail()
    {
    	return false;
    }
    public void onBeforeCreateReportDetail() throws Exception
    {
    }
    public void onCreateReportDetail() throws Exception
    {
    	// No group list means nothing is written.
    	if (mvtDataGroup == null) return;
    	for (int i=0; i<mvtDataGroup.size(); i++)
    	{
    		DataInterface data = (DataInterface)mvtDataGroup.elementAt(i);
    		// The same member report is reused for every group. setData and setPosition reset its
    		// values and start row before each run, and each group starts on the row where the
    		// previous one ended.
    		mreportMember.setData(data);
    		mreportMember.setPosition(mintCol, mintNextRow);
    		mintNextRow = ReportGenerator.genReport(mreportMember);
    		System.out.println(mintNextRow);
    	}
    }
    
    public void setGroupByFieldsIndex(int[] pintGroupByFieldIndex)
    {
    	mintGroupByFieldIndex = pintGroupByFieldIndex;
    }
    public void setMemberReport(ReportInterface report)
    {
    	mreportMember = report;
    }
    public boolean startReport()
    {
    	// setData must have been called first, since mData is null until then.
    	mvtDataGroup = mData.getMemberDataList(0);
    	return true;
    }
}
