/*
 * Writes a report sheet into a jxl writable workbook that starts as a copy of a template workbook,
 * is emptied of sheets, and then gets one selected sheet sized from the template. Cells are
 * written either with the type and format of a template cell or by keeping the format the output
 * cell already has, and merged ranges from the template are replayed at shifted positions.
 * setExcelFileName must run before setTemplate, because setTemplate builds the workbook from
 * getExcelFile() and selects the sheet held in mintSheet. Every write goes to msheetWrite; save
 * writes the workbook, releaseOutput closes it, and releaseAll also releases the template.
 */
package com.vellanix.reportgen.excel;

import com.vellanix.reportgen.generator.OutputInterface;

import java.io.IOException;

import jxl.Range;
import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelOutputManager extends ExcelFileManager
	implements OutputInterface{
	/**
	 * Target of every write; it stays null until setTemplate reaches setCurrentSheetIndex.
	 */
	private WritableSheet msheetWrite = null;
	private WritableWorkbook mwbkWrite = null;
	/**
	 * Package-private, so ExcelReportRegion reads it directly to get the template width.
	 */
	ExcelTemplateManager mTemplate = null;

	public ExcelOutputManager(
		String pstrOutputFile,
		int pintOutputSheet,
		ExcelTemplateManager pTemplate)
		throws Exception {
		// The file name and sheet index are set first because setTemplate opens the output file
		// and selects mintSheet.
		setExcelFileName(pstrOutputFile,pintOutputSheet);
		setTemplate(pTemplate);
	}

	public ExcelOutputManager(String pstrOutputFile, ExcelTemplateManager pTemplate) throws Exception{
		this(pstrOutputFile,0,pTemplate);
	}
	
	/**
	 * Loads the template from a file before building the output from it; on any failure both are
	 * released and the same exception is rethrown.
	 */
	public ExcelOutputManager(
		String pstrOutputFile,
		int pintOutputSheet,
		String pstrTemplateFile,
		int pintTemplateWidth,
		int pintTemplateHeight,
		int pintTemplateSheet)
		throws Exception {
			try
			{
			mTemplate = new ExcelTemplateManager();
			
			mTemplate.setExcelFileName(pstrTemplateFile,pintTemplateSheet);
			mTemplate.setTemplateSize(pintTemplateWidth,pintTemplateHeight);

			// The template sheet is loaded before setTemplate copies its workbook and reads its
			// sizes.
			mTemplate.loadSheetInfor();
			setExcelFileName(pstrOutputFile,pintOutputSheet);
			setTemplate(mTemplate);
			}catch(Exception e)
			{
				mTemplate.releaseAll();
				finalize();
				throw e;
			}
	}



	public ExcelOutputManager(
		String pstrOutputFile,
		int pintOutputSheet,
		String pstrTemplateFile,
		int pintTemplateWidth,
		int pintTemplateHeight)
		throws Exception {
		this(
			pstrOutputFile,
			pintOutputSheet,
			pstrTemplateFile,
			pintTemplateWidth,
			pintTemplateHeight, 0);
	}
	
	public ExcelOutputManager(String pstrOutputFile, String pstrTemplateFile, int pintTemplateWidth, int pintTemplateHeight) throws Exception{
		this(
			pstrOutputFile,
			0,
			pstrTemplateFile,
			pintTemplateWidth,
			pintTemplateHeight, 0);
	}
	
	public void createMergeCellFromRange(int pintCol, int pintRow,
		int pintTemplateTopLeftCol,
		int pintTemplateTopLeftRow,
		int pintTemplateBottomRightCol,
		int pintTemplateBottomRightRow) throws WriteException
	{
		// Collects the template's merged ranges inside the rectangle so they can be replayed
		// relative to (pintCol, pintRow).
		Range[] rgns = mTemplate.getRange(pintTemplateTopLeftCol, pintTemplateTopLeftRow, pintTemplateBottomRightCol, pintTemplateBottomRightRow);
		
		createMergeCellFromRange(pintCol, pintRow, pintTemplateTopLeftCol, pintTemplateTopLeftRow, rgns);
	}

	public void createMergeCellFromRange(int pintCol, int pintRow,
		int pintRegionTemplateCol,
		int pintRegionTemplateRow,
		Range [] prgns) throws WriteException
	{
		// Each range keeps its offset from the anchor. Example: anchor (0,3) placed at (0,10)
		// gives delta row 7, so a range starting at (2,4) starts at (2,11).
		int intDeltaCol = pintCol - pintRegionTemplateCol;
		int intDeltaRow = pintRow - pintRegionTemplateRow;
		for(int i = 0; i < prgns.length; i++)
		{
			int intStartCol = intDeltaCol + prgns[i].getTopLeft().getColumn();	
			int intStartRow = intDeltaRow + prgns[i].getTopLeft().getRow();	
			createMergeCellFromRange(intStartCol,intStartRow,prgns[i]);
		}
	}

	public void createMergeCellFromRange(int pintCol, int pintRow, Range rgn) throws WriteException
	{
		// The span of rgn is kept. Example: rgn (1,2)-(3,2) placed at col 5, row 8 merges
		// (5,8)-(7,8).
		int intBottomRightRow = pintRow + rgn.getBottomRight().getRow() - rgn.getTopLeft().getRow();
		int intBottomRightCol = pintCol + rgn.getBottomRight().getColumn() - rgn.getTopLeft().getColumn();
		
		msheetWrite.mergeCells(pintCol, pintRow, intBottomRightCol, intBottomRightRow);
	}

	protected void finalize()
	{
		try{
			releaseOutput();
		}catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Returns the sheetWrite.
	 * @return WritableSheet
	 */
	public WritableSheet getSheet() {
		return msheetWrite;
	}
	
	public ExcelTemplateManager getTemplate() {
		return mTemplate;
	}

	/**
	 * Returns the wbkWrite.
	 * @return WritableWorkbook
	 */
	public WritableWorkbook getWorkbook() {
		return mwbkWrite;
	}



	public void insertRowAt(int pintRow, Object[] pstrValues, int pintTemplateRow)
		throws WriteException {
		// insertRow pushes the rows at and below pintRow down one before the new row is filled.
		msheetWrite.insertRow(pintRow);
		setRowAt(pintRow, pstrValues, pintTemplateRow);
	}

	public void insertRowAt(int pintRow, Object[] pstrValues) throws WriteException {
		msheetWrite.insertRow(pintRow);
		setRowAt(pintRow, pstrValues);
	}

	public void insertRowFromTemplate(int pintRow, int pintTemplateRow)
		throws WriteException {
		msheetWrite.insertRow(pintRow);
		setRowFromTemplate(pintRow, pintTemplateRow);
	}

	public static void main(String[] args) {
		
	}

	/**
	 * The template is released in the finally block even when closing the output fails; that
	 * failure is swallowed.
	 */
	public void releaseAll() {
		try{
			releaseOutput();
		}catch (Exception e)
		{
			return;	
		}finally
		{
			mTemplate.releaseAll();		
		}
		
	}

	public void releaseAllAndSave() throws Exception {
		// The workbook is written before it is closed, since nothing can be written after close.
		save();
		releaseAll();
	}

	public void releaseOutput() throws Exception{
		closeWritableBook(mwbkWrite);
	}

	public void releaseOutputAndSave() throws Exception{
		save();
		closeWritableBook(mwbkWrite);
	}
	
	public void save() throws IOException {
		mwbkWrite.write();
	}

	/**
	 * Pads the workbook with sheets up to the index, selects that sheet, then copies column widths
	 * for a portrait template or row heights otherwise, over getWidth() entries.
	 */
	public void setCurrentSheetIndex(int pintSheetIndex) throws Exception{
		
		mintSheet = pintSheetIndex;
		
		// New sheets named "Sheet" + their index are added only while the index is at or past the
		// current sheet count.
		while(mwbkWrite.getSheets().length <= pintSheetIndex)
		{
			// Names follow the sheet count. Example: with one sheet and index 2, "Sheet1" and then
			// "Sheet2" are created.
			mwbkWrite.createSheet("Sheet" + mwbkWrite.getSheets().length, pintSheetIndex);
		}
		
		msheetWrite = mwbkWrite.getSheet(pintSheetIndex);
		
		if(mTemplate.isPortrait())
		{
			//copy column width
			for(int i = 0; i < mTemplate.getWidth(); i++)
			{
				msheetWrite.setColumnView(i,mTemplate.getSheet().getColumnView(i));
			}
		}else
		{
			for(int i=0;i < mTemplate.getWidth(); i++)
			{
				int intHeight = mTemplate.getSheet().getRowHeight(i);
				msheetWrite.setRowView(i,intHeight);
			}
		}

	}

	/**
	 * Set range from template, all infor will be cloned to new out put	
	 * <code>setRegionFromTemplate</code> 
	 * @param pintCol
	 * @param pintRow
	 * @param pintTemplateTopLeftCol
	 * @param pintTemplateTopLeftRow
	 * @param pintTemplateBottomRightCol
	 * @param pintTemplateBottomRightRow
	 * @throws WriteException
	 */
	public void setRegionFromTemplate(
		int pintCol,
		int pintRow,
		int pintTemplateTopLeftCol,
		int pintTemplateTopLeftRow,
		int pintTemplateBottomRightCol,
		int pintTemplateBottomRightRow)
		throws WriteException {
		
		// Bounds are inclusive. Example: template rows 4 to 6 give 3 rows.
		int intRowCount = pintTemplateBottomRightRow - pintTemplateTopLeftRow + 1;
		int intColCount = pintTemplateBottomRightCol - pintTemplateTopLeftCol + 1;
		
		for(int i=0; i < intRowCount; i++)
		{
			 // Output and template rows advance together, so template row k lands at pintRow plus
			 // (k minus the top row).
			 setRowFromTemplate(pintCol,pintRow++,pintTemplateTopLeftCol,pintTemplateTopLeftRow++,intColCount);
		}
		
	}
	
	public void setRegionFromTemplate(
			int pintRow,
			int pintTemplateTopLeftRow,
			int pintTemplateBottomRightRow)
			throws WriteException {
			
		// Copies whole template rows, from column 0 across the full template width.
		setRegionFromTemplate(0,pintRow,0,pintTemplateTopLeftRow,mTemplate.getWidth()-1,pintTemplateBottomRightRow);
		}


	public void setRowAt(int pintCol, int pintRow, Object[] pstrValues,
		int pintTemplateCol, int pintTemplateRow)
		throws WriteException {
		// Value i goes to column pintCol+i and takes the type and format of template column
		// pintTemplateCol+i; after the loop the template row's height is copied.
		for (int i = 0; i < pstrValues.length; i++) {
			setValueAt(pstrValues[i], pintCol++, pintRow, pintTemplateCol++, pintTemplateRow);
		}
		
		int intRowHeight = mTemplate.getSheet().getRowHeight(pintTemplateRow);
		msheetWrite.setRowView(pintRow,intRowHeight);
		
	}

	public void setRowAt(
		int pintRow,
		Object[] pstrValues,
		int pintTemplateRow)
		throws WriteException {

		setRowAt(0, pintRow, pstrValues, 0, pintTemplateRow);
	}
	
	public void setRowAt(int pintCol, int pintRow, Object[] pstrValues) throws WriteException
	{
		// Unlike the template overloads, each written cell keeps the format already present in the
		// output cell.
		int intColCount = pstrValues.length;
		
		for (int i = 0; i < intColCount; i++)
		{
			setValueAt(pstrValues[i], pintCol++, pintRow);
		}
	}

	public void setRowAt(int pintRow, Object[] pstrValues) throws WriteException{
		setRowAt(0, pintRow, pstrValues);
	}
	
	
	/** set row from exist template 
	 * <code>setRowFromTemplate</code> 
	 * @param pintCol
	 * @param pintRow
	 * @param pintTemplateCol
	 * @param pintTemplateRow
	 * @param pintColCount
	 */
	public void setRowFromTemplate(int pintCol, int pintRow, int pintTemplateCol, int pintTemplateRow, int pintColCount) throws WriteException{

		for(int i = 0; i < pintColCount; i++)
		{
			// Each template cell is rewritten with its own content, type and format, so the copy
			// matches the template cell.
			setValueAt(mTemplate.getContentAt(pintTemplateCol, pintTemplateRow), pintCol, pintRow, pintTemplateCol,pintTemplateRow);
			pintTemplateCol++;
			pintCol++;
		}
		
		int intRowHeight = mTemplate.getSheet().getRowHeight(pintTemplateRow);
		msheetWrite.setRowView(pintRow,intRowHeight);
		
	}

	public void setRowFromTemplate(int pintRow, int pintTemplateRow) throws WriteException{
		setRowFromTemplate(0,pintRow, 0, pintTemplateRow,mTemplate.getWidth());
	}


	public void setTemplate(ExcelTemplateManager pTemplate) throws Exception {
		mTemplate = pTemplate;
		// The output workbook starts as a full copy of the template workbook.
		mwbkWrite = Workbook.createWorkbook(getExcelFile(), mTemplate.getWorkbook());
		// The copy reads every template sheet and jxl flushes all but the last one read, so the
		// template sheet is read again to keep its column widths.
		mTemplate.getWorkbook().getSheet(mTemplate.getCurrentSheetIndex());
		
		// Sheets are removed from the last one down so the remaining indexes do not shift, leaving
		// an empty workbook for setCurrentSheetIndex to fill.
		for(int i = mwbkWrite.getNumberOfSheets() - 1; i >= 0; i--)
		{
			mwbkWrite.removeSheet(i);
		}
		
		setCurrentSheetIndex(mintSheet);
	}


	public void setValueAt(
		Object pobjValue,
		int pintCol,
		int pintRow,
		int pintTemplateCol,
		int pintTemplateRow)
		throws WriteException {
		// The output cell takes its format and type from the template cell, not from any cell
		// already at the target.
		CellFormat format = mTemplate.getFormatAt(pintTemplateCol,pintTemplateRow);
		int intType = mTemplate.getTypeAt(pintTemplateCol, pintTemplateRow);
		WritableCell cell = ExcelReportUtil.createCell(pobjValue, pintCol, pintRow, intType, format);
		
		msheetWrite.addCell(cell);
	}

	public void setValueAt(Object pobjValue, int pintCol, int pintRow, int pintTypes) throws WriteException{
		// The output cell's current format is kept while the type is forced to pintTypes.
		WritableCell c = msheetWrite.getWritableCell(pintCol, pintRow);
		WritableCell cNew = ExcelReportUtil.createCell(pobjValue,pintCol,pintRow, pintTypes, c.getCellFormat());
		msheetWrite.addCell(cNew);
	}	

	
	public void setValueAt(Object pobjValue, int pintCol, int pintRow) throws WriteException{
		// Negative coordinates are ignored without writing.
		if(pintCol < 0 || pintRow < 0)
			return;
		WritableCell c = msheetWrite.getWritableCell(pintCol, pintRow);
		// The new cell's type follows the class of the existing cell, and empty values become
		// Blank.
		WritableCell cNew = ExcelReportUtil.setValueAt(c,pobjValue);
		msheetWrite.addCell(cNew);
	}

}
