/*
 * Declares an empty public class with no fields or methods.
 */
package com.vellanix.reportgen.datasource;

public class DataSourceJEP {
}
