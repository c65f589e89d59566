/*
 * Declares the one method for adding a member report to an enumeration.
 */
package com.vellanix.reportgen.generator;

public interface ReportEnumInterface
{
	public void addReport(ReportInterface pReport);
}
