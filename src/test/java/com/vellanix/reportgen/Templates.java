package com.vellanix.reportgen;

import com.vellanix.reportgen.excel.ExcelOutputManager;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Makes the template workbook of the tests and reads their output back.
 * Sheets T0, T1, T2; T1 holds, at width 3:
 * row 0 bold "Head", "H" with B1:C1 merged; row 1 7, bold "L", 9 (height 600);
 * row 2 "Total", 0, true. Column A is 30 wide.
 */
public class Templates {

	public static File create(File pdir) throws Exception {
		File file = new File(pdir, "template.xls");
		WritableWorkbook wbk = Workbook.createWorkbook(file);
		wbk.createSheet("T0", 0).addCell(new Label(0, 0, "zero"));
		WritableSheet sheet = wbk.createSheet("T1", 1);
		wbk.createSheet("T2", 2).addCell(new Label(0, 0, "two"));
		WritableCellFormat bold = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
		sheet.addCell(new Label(0, 0, "Head", bold));
		sheet.addCell(new Label(1, 0, "H"));
		sheet.mergeCells(1, 0, 2, 0);
		sheet.addCell(new jxl.write.Number(0, 1, 7));
		sheet.addCell(new Label(1, 1, "L", bold));
		sheet.addCell(new jxl.write.Number(2, 1, 9));
		sheet.addCell(new Label(0, 2, "Total"));
		sheet.addCell(new jxl.write.Number(1, 2, 0));
		sheet.addCell(new jxl.write.Boolean(2, 2, true));
		sheet.setColumnView(0, 30);
		sheet.setRowView(1, 600);
		wbk.write();
		wbk.close();
		return file;
	}

	/** An output out.xls in pdir over a new template, read from T1 at width 3, height 3 */
	public static ExcelOutputManager open(File pdir) throws Exception {
		return new ExcelOutputManager(new File(pdir, "out.xls").getPath(), 0, create(pdir).getPath(), 3, 3, 1);
	}

	/** Saves and releases pout, and reads its output sheet back */
	public static Sheet save(ExcelOutputManager pout) throws Exception {
		pout.releaseAllAndSave();
		return Workbook.getWorkbook(pout.getExcelFile()).getSheet(pout.getCurrentSheetIndex());
	}
}
