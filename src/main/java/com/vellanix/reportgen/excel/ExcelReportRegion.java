/*
 * Stamps a rectangular block of template rows down the output sheet, filling each copy with one
 * set of values. A copy is made by copying the block cell by cell through ExcelOutputManager,
 * replaying its merged ranges, and then writing values at positions from the parallel mintCols and
 * mintRows arrays. mintLastRow and mintNextRow record where the last copy began and where the next
 * one starts, so createRegions can chain copies one after another. The output manager must be set
 * before the template region, because setTemplateRegion reads merged ranges from its template.
 */
package com.vellanix.reportgen.excel;

import com.vellanix.reportgen.generator.RegionInterface;

import java.util.Vector;

import jxl.Range;
import jxl.write.WriteException;

public class ExcelReportRegion
	implements RegionInterface {

	private ExcelOutputManager mOutput = null;
	private int mintTemplateTopRow = -1;
	private int mintTemplateBottomRow = -1; 
	private int mintTemplateTopCol = -1;
	private int mintTemplateBottomCol = -1;
	/**
	 * Inclusive row count of the template block, and also the step between copies.
	 */
	private int mintRegionHeight = -1;
	private int mintRegionWidth = -1;
	/**
	 * First output row after the most recent copy.
	 */
	private int mintNextRow = -1;
	/**
	 * Output row where the most recent copy began.
	 */
	private int mintLastRow = -1;
	
	/**
	 * Parallel arrays with one entry per value: mintCols holds output columns and mintRows holds
	 * template row numbers, which are moved by each copy's row offset.
	 */
	private int []mintCols;
	private int []mintRows;
	
	/**
	 * Merged ranges of the template block, read once in setTemplateRegion.
	 */
	private Range [] mrgns;
	
	public ExcelReportRegion(ExcelOutputManager pOutput, int pintTemplateTopCol,
			int pintTemplateTopRow,
			int pintTemplateBottomCol,
			int pintTemplateBottomRow,
			int [] pintCols,
			int [] pintRows) {
			init(pOutput,pintTemplateTopCol,pintTemplateTopRow,
			pintTemplateBottomCol,
			pintTemplateBottomRow, pintCols, pintRows);

	}
	
	public ExcelReportRegion(ExcelOutputManager pOutput, int pintTemplateTopRow,
					int pintTemplateBottomRow, int []pintCols, int []pintRows)
	{
		// The block spans every template column, from 0 to width minus 1.
		this(pOutput,0,pintTemplateTopRow,pOutput.getTemplate().getWidth() - 1,pintTemplateBottomRow, pintCols, pintRows);
	}

	public ExcelReportRegion(ExcelOutputManager pOutput, int pintTemplateRow,
					int [] pintCols, int [] pintRows)
	{
		this(pOutput,pintTemplateRow,pintTemplateRow,pintCols, pintRows);
	}
	
	/**
	 * Leaves the region unset, so init or the setters must run before any copy, with the output
	 * manager set first.
	 */
	public ExcelReportRegion() {
		mOutput = null;
		mintTemplateTopRow = -1;
		mintTemplateBottomRow = -1; 
		mintTemplateTopCol = -1;
		mintTemplateBottomCol = -1;
		mintRegionHeight = -1;
		mintRegionWidth = -1;
		mintNextRow = -1;
		mintLastRow = -1;
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#coverage(com.vellanix.reportgen.generator.RegionInterface)
	 */
	public void coverage(RegionInterface prgn) throws Exception {
		if(!(prgn instanceof ExcelReportRegion))
			return;
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#createRegion(int, java.util.Vector)
	 */
	public int createRegion(int pintRow, Vector pvtValues)
		throws WriteException {
		return createRegion(pintRow,pvtValues.toArray());
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#createRegion(int, java.lang.Object[])
	 */
	public int createRegion(int pintRow, Object[] pobjValues)
		throws WriteException {
		// The block is copied before the values are written. Only min(cells, values) are written,
		// so extra values are dropped and cells with no value keep the template content.
		mintNextRow = createRegion(pintRow);
		int intCount = mintCols.length;
		intCount = (intCount< pobjValues.length?intCount: pobjValues.length);
		// Converts the template row numbers to output rows. Example: top row 5, pintRow 20,
		// mintRows[i] 6 gives row 21.
		pintRow -= mintTemplateTopRow;
		for(int i = 0; i < intCount; i++)
		{
			mOutput.setValueAt(pobjValues[i], mintCols[i], pintRow + mintRows[i]);
		}
		return mintNextRow;
	}

	public int createRegion(int pintRow) throws WriteException{
		
		mOutput.setRegionFromTemplate(mintTemplateTopCol,pintRow,mintTemplateTopCol,mintTemplateTopRow,mintTemplateBottomCol,mintTemplateBottomRow);
		// Merged ranges are shifted by the row offset pintRow minus mintTemplateTopRow.
		mOutput.createMergeCellFromRange(0,pintRow, 0, mintTemplateTopRow, mrgns);
		mintLastRow = pintRow;
		// Example: template rows 5 to 7 placed at 20 give next row 23.
		mintNextRow = pintRow + mintRegionHeight;
		return mintNextRow;
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#createRegions(int, java.util.Vector)
	 */
	public int createRegions(int pintRow, Vector pvtValues)
		throws WriteException {
		return createRegions(pintRow, pvtValues, 0, pvtValues.size() - 1);
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#createRegions(int, java.util.Vector, int)
	 */
	public int createRegions(int pintRow, Vector pvtValues, int pintStart)
		throws WriteException {		
		return createRegions(pintRow,pvtValues,pintStart,pvtValues.size() - 1 );
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#createRegions(int, java.util.Vector, int, int)
	 */
	public int createRegions(
		int pintRow,
		Vector pvtValues,
		int pintStart,
		int pintStop) throws WriteException{
		// An empty vector writes nothing and returns the earlier next row, ignoring pintRow.
		if(pvtValues.size() == 0)
			return mintNextRow;
			
		 mintNextRow = pintRow;
		// pintStop is inclusive, and each element must itself be a Vector holding the values for
		// one copy.
		for(int i = pintStart; i <= pintStop; i++)
		{
			mintNextRow = createRegion(mintNextRow,(Vector)pvtValues.elementAt(i));
		}
		
		return mintNextRow;
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#getLastRow()
	 */
	public int getLastRow() {
		return mintLastRow;
	}

	/* (non-Javadoc)
	 * @see com.vellanix.reportgen.generator.RegionInterface#getNextRow()
	 */
	public int getNextRow() {
		return mintNextRow;
	}

	/**
	 * @return Returns the mOutput.
	 */
	public ExcelOutputManager getOutputManager() {
		return mOutput;
	}

	/**
	 * @return Returns the mintRegionHeight.
	 */
	public int getRegionHeight() {
		return mintRegionHeight;
	}

	/**
	 * @return Returns the mintRegionWidth.
	 */
	public int getRegionWidth() {
		return mintRegionWidth;
	}

	/**
	 * @return Returns the mintTemplateBottomCol.
	 */
	public int getTemplateBottomCol() {
		return mintTemplateBottomCol;
	}

	/**
	 * @return Returns the mintTemplateBottomRow.
	 */
	public int getTemplateBottomRow() {
		return mintTemplateBottomRow;
	}

	public void getTemplateCells(int [] pintCols, int pintRows[])
	{
		// The caller's arrays must be at least as long as the stored ones.
		System.arraycopy(mintCols, 0, pintCols, 0, mintCols.length);
		System.arraycopy(mintRows, 0, pintRows, 0, mintRows.length);
	}
	
	/**
	 * @return Returns the mintTemplateTopCol.
	 */
	public int getTemplateTopCol() {
		return mintTemplateTopCol;
	}

	/**
	 * @return Returns the mintTemplateTopRow.
	 */
	public int getTemplateTopRow() {
		return mintTemplateTopRow;
	}

	protected void init(ExcelOutputManager pOutput,int pintTemplateTopCol,
					int pintTemplateTopRow,
					int pintTemplateBottomCol,
					int pintTemplateBottomRow,
					int [] pintCols,
					int [] pintRows)
	{
		setOutputManager(pOutput);
		setTemplateRegion(pintTemplateTopCol, pintTemplateTopRow,
			pintTemplateBottomCol, pintTemplateBottomRow);
		setTemplateCells(pintCols, pintRows);
	}
	
	/**
	 * @param pOutput The mOutput to set.
	 */
	public void setOutputManager(ExcelOutputManager pOutput) {
		mOutput = pOutput;
	}
	
	
	public void setTemplateCells(int[] pintCols, int[] pintRows) {
		mintCols = pintCols;
		mintRows = pintRows;
	}
	
	public void setTemplateRegion(int pintTemplateTopCol, int pintTemplateTopRow, 
		int pintTemplateBottomCol, int pintTemplateBottomRow) {
		mintTemplateTopRow = pintTemplateTopRow;
		mintTemplateBottomRow = pintTemplateBottomRow;
		
		mintTemplateTopCol = pintTemplateTopCol;
		mintTemplateBottomCol = pintTemplateBottomCol;
		
		mintRegionHeight = mintTemplateBottomRow - mintTemplateTopRow + 1;
		mintRegionWidth = mintTemplateBottomCol - mintTemplateTopCol + 1;
		// The block's merged ranges come from mOutput's template, so the output manager must be set first.
		mrgns = mOutput.getTemplate().getRange(mintTemplateTopCol, mintTemplateTopRow,mintTemplateBottomCol, mintTemplateBottomRow);
	}
	
	public void setTemplateRegion(int pintTemplateTopRow, int pintTemplateBottomRow)
	{
		// Reads the width through the output manager, so that manager must already be set.
		setTemplateRegion(0,pintTemplateTopRow,mOutput.mTemplate.getWidth() - 1, pintTemplateBottomRow);
	}
	
	public void setValueAt(Object pobjValue, int pintCol, int pintRow) throws WriteException{
		// pintRow is a template row number, placed relative to the last copy. Example: last copy
		// at 20, top row 5, template row 7 gives output row 22.
		mOutput.setValueAt(pobjValue, pintCol, mintLastRow - mintTemplateTopRow + pintRow);
	}

}
