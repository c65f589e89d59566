package com.vellanix.reportgen.excel;

import com.vellanix.util.StringUtil;

import jxl.BooleanCell;
import jxl.Cell;
import jxl.DateCell;
import jxl.FormulaCell;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.format.CellFormat;
import jxl.write.Blank;
import jxl.write.DateTime;
import jxl.write.Formula;
import jxl.write.Label;
import jxl.write.WritableCell;

/**
 * Type codes shared by template type lookup and cell creation.
 */
public class ExcelReportUtil {

	public static final int LABEL = 1;
	public static final int NUMBER = 2;
	public static final int DATETIME = 3;
	public static final int BOOLEAN = 4;
	public static final int FORMULAR = 5;
	public static final int BLANK = 6;

	/** Create and Format a new Cell and add to a column/row position and dedicate a value
	 * <code>createCell</code> 
	 * @param pobjValue: Object holding cell value, that can be a String or a value convertible to string
	 * @param pintCol: the column position
	 * @param pintRow: the row position
	 * @param pintType: the cell type that can be: number, date...
	 * @param pformat: the Cell format
	 * @return WritableCell 
	 */
	public static WritableCell createCell(
		Object pobjValue,
		int pintCol,
		int pintRow,
		int pintType,
		CellFormat pformat) {
		WritableCell o = null;
		String pstrContent = StringUtil.nvl(pobjValue, "");
		
		// An empty string yields a Blank cell, whatever pintType is.
		if(pstrContent == null || pstrContent.equals("")){
			o = new Blank(pintCol, pintRow);
		}else{
			switch(pintType){
				case LABEL:
					o = new Label(pintCol, pintRow, pstrContent);
				break;
				
				case NUMBER:
					// Non-numeric content throws NumberFormatException to the caller.
					o = new jxl.write.Number(pintCol, pintRow, Double.parseDouble(pstrContent));
				break;
				
				case BOOLEAN:
					// Any text other than "true", ignoring case, becomes false.
					o = new jxl.write.Boolean(pintCol, pintRow, java.lang.Boolean.parseBoolean(pstrContent));
				break;
				
				case FORMULAR:
					o = new Formula(pintCol, pintRow, pstrContent);
				break;
				
				// DATETIME and BLANK also land here, so their content is written as text.
				default:
				o = new Label(pintCol, pintRow, pstrContent);
					break;
			}
		}
		
		// The format is applied to Blank cells too, so borders and fills from the template still
		// show.
		if(pformat != null){
			o.setCellFormat(pformat);
		}
		
		return o;
	}

	/** Get value type of a WriteCell
	 * <code>getCellTypes</code> 
	 * @param c: WritableCell
	 * @return int: Type of cell such as number, date...
	 */
	public static int getCellTypes(WritableCell c) {
		if (c instanceof Label) {
			return LABEL;
		}
		if (c instanceof jxl.write.Number) {
			return NUMBER;
		}
		if (c instanceof DateTime) {
			return DATETIME;
		}
		if (c instanceof jxl.write.Boolean) {
			return BOOLEAN;
		}
		if (c instanceof Formula) {
			return FORMULAR;
		}
		if (c instanceof Blank) {
			return BLANK;
		}
		// Unknown cell classes are treated as text.
		return LABEL;
	}
	
	/** Get value type of a Cell
	 * <code>getCellTypes</code> 
	 * @param c: Cell to be captured
	 * @return int: Type of cell such as number, date...
	 */
	public static int getCellTypes(Cell c) {
		if (c instanceof LabelCell) {
			return LABEL;
		}
		if (c instanceof NumberCell) {
			return NUMBER;
		}
		if (c instanceof DateCell) {
			return DATETIME;
		}
		if (c instanceof BooleanCell) {
			return BOOLEAN;
		}
		if (c instanceof FormulaCell) {
			return FORMULAR;
		}
		return LABEL;
	}
	
	/** Set new value of a WritableCell
	 * <code>setValueAt</code> 
	 * @param c: WritableCell to be capture
	 * @param pobjValue: New value is to be set
	 * @return WritableCell
	 */
	public static WritableCell setValueAt(WritableCell c, Object pobjValue) {
		// The format is read before the cell is replaced, so the replacement keeps it.
		CellFormat format = c.getCellFormat();
		String pstrValue = StringUtil.nvl(pobjValue, "");
		WritableCell o;
		if(pstrValue == null || pstrValue.equals("")){
			o = new Blank(c.getColumn(),c.getRow());
		}
		else{
			// The type follows the existing cell. A Number cell given non-numeric text throws
			// NumberFormatException.
			switch(getCellTypes(c)){
				case NUMBER:
					o = new jxl.write.Number(c.getColumn(), c.getRow(),Double.parseDouble(pstrValue));
				break;
				
				case LABEL:
					o = new Label(c.getColumn(),c.getRow(),pstrValue);
				
				break;
				
				case BOOLEAN:
					o = new jxl.write.Boolean(c.getColumn(),c.getRow(),java.lang.Boolean.parseBoolean(pstrValue));
				break;
				
				case FORMULAR:
					o = new Formula(c.getColumn(),c.getRow(),pstrValue);
				break;
				default:
					o = new Label(c.getColumn(),c.getRow(),pstrValue);
			}
		}
		if (format != null){
			o.setCellFormat(format);
		}
			
		return o;
	}

}
