package com.vellanix.reportgen.datasource;

import java.util.Vector;

/**
 * A window of rows from start to stop, both inclusive, over a detail Vector. Grouped children
 * share the parent's Vector and differ only in their bounds.
 */
public class DataImplement implements DataInterface {
    private Vector mvtDetail; // all data inside this child
    private Object[] mobjHeader;
    private Object[] mobjFooter;
    /**
     * Both bounds stay -1 until setDetail receives a non-null Vector.
     */
    private int mintStartRow = -1; // index of the first row
    private int mintStopRow = -1; // index of the last row
    private Vector mvtMembersDataList; // two dim vector of DataImplement

    public DataImplement() {
        mvtDetail = null;
        mobjHeader = new Object[0];
        mobjFooter = new Object[0];
        mvtMembersDataList = new Vector();
    }

    /**
     * ============================================================================ add
     *            data to list
     * <pre>
     * 	When grouping
     * 	Add child datas of grouped datas
     * </pre>
     *
     */
    public void addMemberDataToList(int pintIndex, DataInterface dt) {
        // The index must not exceed the list size. Equal to the size appends a new list, and a
        // larger index throws ArrayIndexOutOfBoundsException.
        if (pintIndex == mvtMembersDataList.size()) {
            Vector vtRow = new Vector();
            vtRow.add(dt);
            mvtMembersDataList.add(vtRow);
        } else {
            Vector vtRow = (Vector) mvtMembersDataList.elementAt(pintIndex);
            vtRow.add(dt);
        }

    }

    // Only the first level of members is filled with grouped data,
    // so createGroup can only have one level of grouping
    public void createGroup(int[] pintGroupByFieldIndexes) {
        // Rows must already be sorted by the grouping columns, because only each row and its
        // group's first row are compared. Example: keys A,A,B,A give the groups 0-1, 2 and 3.
        if (mvtDetail == null)
            return;

        if (mvtDetail.size() <= 0)
            return;

        // find the first key
        int intCurrentStartRow = mintStartRow;
        // get first row
        Vector vtFirstRow = (Vector) mvtDetail.elementAt(intCurrentStartRow);

        // loop from second row
        int i = mintStartRow + 1;
        // With a single row this loop is skipped and only the final group below is added.
        for (; i <= mintStopRow; ++i) {
            // vtRow : next row
            Vector vtRow = (Vector) mvtDetail.elementAt(i);
            // A null cell in a grouping column of the later row throws NullPointerException from
            // equals.
            int j = 0;
            // Loop until
            // (1) end of grouping column
            for (; j < pintGroupByFieldIndexes.length; ++j)
                // (2) found the difference
                if (!vtRow.elementAt(pintGroupByFieldIndexes[j]).equals(vtFirstRow.elementAt(pintGroupByFieldIndexes[j])))
                    break;

            // Check why exit for loop
            // Cause of (2) found the difference
            if (j < pintGroupByFieldIndexes.length) {
                // add the data to member list
                DataImplement data = new DataImplement();
                // setDetail resets the bounds to the full range, so start and stop must be set
                // after it.
                data.setDetail(getDetail()); // All ori data
                data.setStartRow(intCurrentStartRow);
                data.setStopRow(i - 1);
                addMemberDataToList(0, data);

                // shift the current startrow to current row
                intCurrentStartRow = i;
                vtFirstRow = (Vector) mvtDetail.elementAt(intCurrentStartRow);
            } else
                // (1) end of loop => exit
                continue;
        }

        // the last group cannot be judge
        DataImplement data = new DataImplement();
        data.setDetail(getDetail());
        data.setStartRow(intCurrentStartRow);
        // After the loop i equals stopRow + 1, so the last group ends at stopRow.
        data.setStopRow(i - 1);
        addMemberDataToList(0, data);
    }

    public Vector getDetail() {
        return mvtDetail;
    }

    public Object[] getFooter() {
        return mobjFooter;
    }

    public Object[] getHeader() {
        return mobjHeader;
    }

    /**
     * This throws for an index with no list. After createGroup only index 0 exists.
     */
    public Vector getMemberDataList(int pintIndex) {
        return (Vector) mvtMembersDataList.elementAt(pintIndex);
    }

    public int getStartRow() {
        return mintStartRow;
    }

    public int getStopRow() {
        return mintStopRow;
    }

    /**
     * A null Vector leaves the previous start and stop unchanged.
     */
    public void setDetail(Vector pvtDetail) {
        this.mvtDetail = pvtDetail;

        if (mvtDetail == null)
            return;
        mintStartRow = 0;
        mintStopRow = mvtDetail.size() - 1;
    }

    public void setFooter(Object[] pobjFooter) {
        this.mobjFooter = pobjFooter;
    }

    public void setHeader(Object[] pobjHeader) {
        this.mobjHeader = pobjHeader;
    }

    public void setStartRow(int pintStartRow) {
        this.mintStartRow = pintStartRow;
    }

    public void setStopRow(int pintStopRow) {
        this.mintStopRow = pintStopRow;
    }
}
