package com.vellanix.reportgen.generator;

/**
 * Use to define or produce a Report component from template
 */
public class ReportElement extends ReportImplement implements ReportElementInterface
{
	/*
	 * Detail Region attribute
	 */
	protected RegionInterface mrgnDetail = null;
	
	public ReportElement() 
	{
	}
    /*
     * A ReportElement have no "Start process"
     */
	public boolean startReport() throws Exception 
	{
		return true;
	}
	/*
	 * write content of data to excel file (mDetail field in common)
	 */
	public void onCreateReportDetail() throws Exception 
	{
		// Writes only the detail rows from start to stop index, continuing below the header. The
		// returned row is where the footer starts.
		mintNextRow = mrgnDetail.createRegions(mintNextRow, mvtDetailValues, mintStartValuesRow, mintStopValuesRow); 
	}
	
	public boolean isHaveDetail()
	{
		// Needs a detail region and at least one detail row, or the detail pass is skipped.
		return (mrgnDetail != null && super.isHaveDetail());
	}
	
	public RegionInterface getDetailRegion() {
		return mrgnDetail;
	}
	

	public void setDetailRegion(RegionInterface prgnDetail) {
		this.mrgnDetail = prgnDetail;
	}

}
