/*
 * Lists what ReportGenerator calls on a report: startReport, then header, detail and footer steps
 * each wrapped by before and after hooks, then finishReport. setPosition fixes the starting row,
 * each create step advances it, and getNextRow reports where the next content may begin.
 */
package com.vellanix.reportgen.generator;

import com.vellanix.reportgen.datasource.DataInterface;

import java.util.Vector;
  
interface ReportInterface
{
	public void finishReport() throws Exception;

	/**
	 * the Position
	 */
	public int getCol();
	
	  /**
	   * current values row
	   * @return int
	   */
	public int getCurrentValuesRow();
	
	/**
	 * ReportImplement ignores the argument and returns its stored values.
	 */
	public Vector getDetailValues(Vector vtDetailValues);
	
	public RegionInterface getFooterRegion();
	
	public Object[] getFooterValues();
	
	public RegionInterface getHeaderRegion();
	  
	public Object[] getHeaderValues();
	
	/*
	 * @return the next row in the current page of excel file
	 */
	public int getNextRow();
	
	public int getRow();
		  
	  public int getStartValuesRow();
	  public int getStopValuesRow();
	
	public boolean isHaveDetail();
	
	public boolean isHaveFooter();
	
	public boolean isHaveHeader();
	
	/**
	 * Checked after each detail pass, so the detail steps run at least once and repeat while it
	 * returns true.
	 */
	public boolean isLoopDetail();
	
	public void onAfterCreateReportDetail() throws Exception;
	
	public void onAfterCreateReportFooter() throws Exception;
	
	public void onAfterCreateReportHeader() throws Exception;
	
	public void onBeforeCreateReportDetail() throws Exception;
	
	public void onBeforeCreateReportFooter() throws Exception;
	
	public void onBeforeCreateReportHeader() throws Exception;
	
	public void onCreateReportDetail() throws Exception;
	
	public void onCreateReportFooter() throws Exception;
	
	public void onCreateReportHeader() throws Exception;
	  
	public void setCurrentValuesRow(int pintCurrentValuesRow);
	
	public void setData(DataInterface pdt);
	
	public void setDetailValues(Vector vtDetailValues);
	
	public void setFooterRegion(RegionInterface prgnFooter);
	
	public void setFooterValues(Object[] pobjFooterValues);
	
	public void setHeaderRegion(RegionInterface prgnHeader);
	
	public void setHeaderValues(Object[] pobjHeaderValues);
	
	/**
	 * the Start Position which report will be created at
	 */
	public void setPosition(int col, int row);
	
	  public void setStartStopValuesRow(int pintStartValuesRow, int pintStopValuesRow);
	
	/**
	 * A false result makes genReport skip all sections and finishReport and return getNextRow as
	 * is.
	 */
	public boolean startReport() throws Exception;
	
}
