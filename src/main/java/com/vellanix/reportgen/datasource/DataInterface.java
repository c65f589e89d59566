/*
 * Defines a report data node: a shared detail vector with a start and stop row range, header and
 * footer arrays, and indexed lists of child nodes.
 */
package com.vellanix.reportgen.datasource;

import java.util.Vector;

public interface DataInterface {
    public Vector getDetail();

    public Object[] getHeader();

    public Object[] getFooter();

    public Vector getMemberDataList(int pintIndex);

    public void addMemberDataToList(int pintIndex, DataInterface dsChild);

    public int getStartRow();

    public int getStopRow();

    public void setStartRow(int pintStartRow);

    public void setStopRow(int pintStopRow);

    public void setDetail(Vector pvtDetail);

    public void setHeader(Object[] pobjHeader);

    public void setFooter(Object[] pobjFooter);
}
