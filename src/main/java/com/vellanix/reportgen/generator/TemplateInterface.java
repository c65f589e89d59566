package com.vellanix.reportgen.generator;

/**
 * Use for define template in report engine
 */
public interface TemplateInterface
{
}
