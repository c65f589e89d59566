/*
 * Declares an empty interface that requires no methods from implementers.
 */
package com.vellanix.reportgen.generator;

public interface OutputInterface
{
}
