package com.vellanix.reportgen.generator;

/**
 * Holds the report used for each data group and the indexes of the group-by fields.
 */
public interface ReportGroupInterface
{
	public int[] getGroupByFieldsIndex(); //Used to get group field
	
	public ReportInterface getMemberReport(ReportInterface report);
	
	public void setGroupByFieldsIndex(int[] pintGroupByFieldIndex); //Used to set group field

	public void setMemberReport(ReportInterface report);
    
}
