package com.vellanix.reportgen.generator;

import java.util.Vector;

/**
 * A Region is an area in template which is defined by a region name. 
 * Each Region has a position and region size. 
 */
public interface RegionInterface
{	
	/**
	 * create values to currentExcelFile at (intPositionRow)
	 * and return next row for user
	 * @param  intPositionRow Row in currentExcelFile where region is created at
	 * @param  objValues values which will create to region
	 * @return the currently processed row in the excelfile
	 */
	public int createRegion(int intPositionRow, Vector objValues) throws Exception;
	
	/**
	 * create values to currentExcelFile at (intPositionRow)
	 * and return next row for user
	 * @param  intPositionRow Row in currentExcelFile where region is created at
	 * @param  objValues values which will create to region
	 * @return the currently processed row in the excelfile
	 */
	public int createRegion(int intPositionRow, Object[] objValues) throws Exception;
	
	/**
	 * create values to currentExcelFile at (intPositionRow)
	 * and return next row for user
	 * @param  intPositionRow Row in currentExcelFile where region is created at
	 * @return the currently processed row in the excelfile
	 */
	public int createRegion(int intPositionRow) throws Exception;

	/**
	 * create regions.
	 * each item in the values list is a members in the list.
	 * each member is Object array
	 * @return the currently processed row in the excelfile
	 */
	public int createRegions(int intPositionRow, Vector objValues) throws Exception;
	
	/**
	 * create regions.
	 * each item in the values list is a members in the list, starting with pintStartValuesRow.
	 * each member is Object array
	 * @return the currently processed row in the excelfile
	 */
	public int createRegions(int pintPositionRow, Vector objValues, int pintStartValuesRow) throws Exception;

	/**
	 * create regions.
	 * each item in the values list is a members in the list, from pintStartValuesRow to pintStopValuesRow.
	 * each member is Object array
	 * @return the currently processed row in the excelfile
	 */
	public int createRegions(int pintPositionRow, Vector objValues, int pintStartValuesRow, int pintStopValuesRow) throws Exception;
	
	/**
	 * coverage with another region
	 */
	public void coverage(RegionInterface prgnCovered) throws Exception;
}
