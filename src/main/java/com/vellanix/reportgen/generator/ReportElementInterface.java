/*
 * Declares the getter and setter for a report's detail region.
 */
package com.vellanix.reportgen.generator;

public interface ReportElementInterface
{
	public RegionInterface getDetailRegion();
	
	public void setDetailRegion(RegionInterface prgnDetail);
    
}
