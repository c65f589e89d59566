/*
 * Defines a calculation step that DataSource.calc applies to itself.
 */
package com.vellanix.reportgen.datasource;

public interface CalculatorInterface {
	public void calc(DataSource ds);
}
