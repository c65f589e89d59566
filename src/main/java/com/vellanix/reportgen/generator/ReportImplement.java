package com.vellanix.reportgen.generator;

import com.vellanix.reportgen.datasource.DataInterface;

import java.util.Vector;

/**
 * Base for all reports. It holds the position, the header and footer regions with their values,
 * and the detail rows; subclasses supply onCreateReportDetail.
 */
public abstract class ReportImplement implements ReportInterface
{
	/*
	 * The data set of Report
	 */
	protected DataInterface mData = null;

	/*
	 * Report name
	 */
	protected String mstrReportName = null;
	/*
	 * Place to begin	
	 */
	int mintCol = -1, mintRow = -1, mintDetailRow = -1, mintHeaderRow = -1, mintFooterRow = -1;
	/**
	 * the next Row for Report, result for genaration
	 */
	int mintNextRow = -1;
	/**
	 * Region Design
	 * Design of Report
	 * Header Region in template
	 */
	protected RegionInterface mrgnHeader = null;
	
	/**
	 * Footer Region in template
	 */
	protected RegionInterface mrgnFooter = null; 
	
	
	/**
	 * Empty arrays by default, so a section with a region still prints. Setting null turns the
	 * section off through isHaveHeader and isHaveFooter.
	 */
	protected Object[] mobjHeaderValues = new Object[0];
	protected Object[] mobjFooterValues = new Object[0];

	/**
	 * Each Report have (Header, Detail, Footer)
	 * Detail Data (Vector), Data will be print on it
	 * each member of DetailValues is a row, 
	 * each row have more cell, suite with Region size (number of cell)
	 */
	protected Vector mvtDetailValues = new Vector(0);
	
	/**
	 * Inclusive indexes into mvtDetailValues of the first and last row to print, -1 until detail
	 * values or data are set. Example: 5 detail rows give 0 and 4.
	 */
	protected int mintStartValuesRow = -1;
	protected int mintStopValuesRow = -1;
	protected int mintCurrentValuesRow = -1;//This is result for writting data
	  
	/**
	 * Report index
	 */
	protected int mintReportIndex = -1; 
	  
	public ReportImplement()
	{
	}
	
	/*
	 * should override this method to do something 
	 * which must be done after the report is produced
	 */
	public void finishReport() throws Exception
	{
	}
	
	public int getCol()
	{
		return mintCol;
	}
	
	/*
	 * the Current position of read/write operation index relative to mvtDetailValues
	 * its member (row)
	 */
	public int getCurrentValuesRow()
	{
		return mintCurrentValuesRow;
	}

	/**
	 * @param  the detailed values which will be created to template
	 * @return the detail values of this report
	 */
	public Vector getDetailValues(Vector vtDetailValues)
	{
		return mvtDetailValues;
	}
	  
	public RegionInterface getFooterRegion()
	{
		return mrgnFooter;
	}
	
	public Object[] getFooterValues()
	{
		return mobjFooterValues;
	}
	
	public RegionInterface getHeaderRegion()
	{
		return mrgnHeader;
	}
	
	public Object[] getHeaderValues()
	{
		return mobjHeaderValues;
	}
	  
	public int getNextRow()
	{
		return mintNextRow;
	}
	
	public int getRow()
	{
		return mintRow;
	}

	  /*
	   * This is useful for region print only a region of all row
	   * @return int
	   */
	public int getStartValuesRow()
	{
		return mintStartValuesRow;
	}

	public int getStopValuesRow()
	{
		return mintStopValuesRow;
	}

	  /**
	   * return true to generate the report, false to skip it
	   * extended from Report class to overrride
	   * @return boolean
	   * @throws Exception
	   */
	public boolean startReport() throws Exception
	{
		return true;
	};
	
	/*
	 * A section is returned false if the detail data is null or empty
	 */
	public boolean isHaveDetail()
	{
		// Null or empty detail values skip the whole detail pass, including its hooks.
		if (mvtDetailValues == null) return false;
		return mvtDetailValues.size() > 0;
	}
	
	public boolean isHaveFooter()
	{
		// A footer needs both a region and non-null values. An empty value array still prints the
		// region.
		return (mrgnFooter != null && mobjFooterValues != null);
	}
	
	public boolean isHaveHeader()
	{
		return (mrgnHeader != null && mobjHeaderValues != null);
	}
	
	/**
	 * method onCreateReportDetail() will be called again while return true
	 * @return boolean
	 */
	public boolean isLoopDetail()
	{
		return false;
	}

	/**
	 * after open a detail section, thare are more applications for this region
	 * overrided method in child class
	 */
	public void onAfterCreateReportDetail() throws Exception
	{
		//do nothing
	}

	public void onAfterCreateReportFooter() throws Exception
	{
		//  do nothing
	}

	public void onAfterCreateReportHeader() throws Exception
	{
		//    do nothing
	}

	public void onBeforeCreateReportDetail() throws Exception
	{
	}

	public void onBeforeCreateReportFooter() throws Exception
	{
			//  do nothing
	}

	public void onBeforeCreateReportHeader() throws Exception
	{
	}

	public abstract void onCreateReportDetail() throws Exception;
	
	/**
	 * Open footer section actually
	 */
	public void onCreateReportFooter() throws Exception
	{
    	//Store start position of footer
    	mintFooterRow = mintNextRow;
		// The row returned by the region replaces mintNextRow, so whatever follows starts there.
		mintNextRow = mrgnFooter.createRegion(mintNextRow, mobjFooterValues);
	}
	
	/**
	 * Open header section actually
	 */
	public void onCreateReportHeader() throws Exception
	{
    	//Store start position of Header
    	mintHeaderRow = mintNextRow;
		// The row returned by the region replaces mintNextRow, so the detail rows start below the
		// header.
		mintNextRow = mrgnHeader.createRegion(mintNextRow, mobjHeaderValues);
	}
	
	public void setCurrentValuesRow(int pintCurrentValuesRow)
	{
		  mintCurrentValuesRow = pintCurrentValuesRow;
	}
	
	/*
	 * The removable data(not change after report is produced)
	 * DataObject is passed by client, not report from outside 
	 */
	public void setData(DataInterface pdt)
	{
		// pdt must not be null. Order matters: setDetailValues first resets start and stop to the
		// whole list, and then non-negative bounds from the data override them. If either bound is
		// negative, the whole list is used.
		mData = pdt;
		setHeaderValues(mData.getHeader());
		setFooterValues(mData.getFooter());
		setDetailValues(mData.getDetail());
		// negative start/stop row is for nothing defined
		int intStartRow = mData.getStartRow();
		int intStopRow = mData.getStopRow();
		if (intStartRow >= 0 && intStopRow >= 0) 
		{
			setStartStopValuesRow(intStartRow, intStopRow);
		}
	}
	
	/**
	 * set the detailed values which will be created to template
	 */
	public void setDetailValues(Vector vtDetailValues)
	{
		mvtDetailValues = vtDetailValues;
		// With null values, start and stop keep their old values. The current row ends at 0 either
		// way.
		if (vtDetailValues != null)
			setStartStopValuesRow(0, vtDetailValues.size() - 1);
		setCurrentValuesRow(0);
	}
	
	public void setFooterRegion(RegionInterface prgnFooter)
	{
		mrgnFooter = prgnFooter;
	}
	
	public void setFooterValues(Object[] pobjFooterValues)
	{
		mobjFooterValues = pobjFooterValues;
	}
	
	public void setHeaderRegion(RegionInterface prgnHeader)
	{
		mrgnHeader = prgnHeader;
	}
	
	public void setHeaderValues(Object[] pobjHeaderValues)
	{
		mobjHeaderValues = pobjHeaderValues;
	}

	/*
	 * Position where the report is position at
	 */
	public void setPosition(int pintCol, int pintRow)
	{
    	mintCol = pintCol;
    	mintRow = pintRow;
    	// The next row starts equal to the start row, and each section moves it down from there.
    	mintNextRow = pintRow;
	}
	
	public void setStartStopValuesRow(int pintStartValuesRow, int pintStopValuesRow)
	{
	    mintStartValuesRow = pintStartValuesRow;
	    mintStopValuesRow = pintStopValuesRow;
	    // The current row goes back to the first row of the range each time the range is set.
	    setCurrentValuesRow(mintStartValuesRow);
	}
	
}
