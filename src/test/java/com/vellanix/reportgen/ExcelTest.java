/*
 * Checks the jxl-based Excel layer against the template that Templates builds. It covers reading a
 * template block's contents, types, formats and merges, copying template rows into an output
 * sheet, writing values typed by template cells, and repeating template blocks through
 * ExcelReportRegion. Each test saves its output and reads it back, comparing rows through cells()
 * and merges through merges().
 */
package com.vellanix.reportgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vellanix.reportgen.excel.ExcelOutputManager;
import com.vellanix.reportgen.excel.ExcelReportRegion;
import com.vellanix.reportgen.excel.ExcelReportUtil;
import com.vellanix.reportgen.excel.ExcelTemplateManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import jxl.Cell;
import jxl.CellType;
import jxl.FormulaCell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelTest {
	@Rule
	public TemporaryFolder mtmp = new TemporaryFolder();

	static String cells(Sheet psheet, int pintRow) {
		String strReturn = "";
		for (int i = 0; i < 3; i++)
			strReturn += "|" + psheet.getCell(i, pintRow).getContents();
		return strReturn;
	}

	/** cells() of rows pintFrom to pintTo, inclusive */
	static List rows(Sheet psheet, int pintFrom, int pintTo) {
		Vector vtReturn = new Vector();
		for (int i = pintFrom; i <= pintTo; i++)
			vtReturn.add(cells(psheet, i));
		return vtReturn;
	}

	/**
	 * Lists each merged range as "col,row-col,row " from its top left to its bottom right cell.
	 */
	static String merges(Sheet psheet) {
		String strReturn = "";
		for (Range rgn : psheet.getMergedCells())
			strReturn += rgn.getTopLeft().getColumn() + "," + rgn.getTopLeft().getRow() + "-"
				+ rgn.getBottomRight().getColumn() + "," + rgn.getBottomRight().getRow() + " ";
		return strReturn;
	}

	static int bold(Cell pcell) {
		return pcell.getCellFormat().getFont().getBoldWeight();
	}

	@Test
	public void readsTemplateBlock() throws Exception {
		ExcelTemplateManager template = new ExcelTemplateManager();
		template.setExcelFile(Templates.create(mtmp.getRoot()), 1);
		// Width 3 and height 2 load only rows 0 and 1 of sheet T1; cells are addressed column
		// first, so (1, 1) is the bold "L".
		template.setTemplateSize(3, 2);
		template.loadSheetInfor();
		assertEquals("L", template.getContentAt(1, 1));
		assertEquals("", template.getContentAt(2, 0));
		assertEquals(ExcelReportUtil.NUMBER, template.getTypeAt(0, 1));
		assertEquals(ExcelReportUtil.LABEL, template.getTypeAt(1, 1));
		assertEquals(700, template.getFormatAt(0, 0).getFont().getBoldWeight());
		// The one merge, B1:C1, is found by a range touching B1 but not by one over row 1.
		assertEquals(1, template.getRange().length);
		assertEquals(1, template.getRange(1, 0, 1, 0).length);
		assertEquals(0, template.getRange(0, 1, 2, 1).length);
		assertEquals(2, template.getHeight());
		template.releaseAll();
	}

	@Test
	public void outputStartsCleanWithTemplateWidths() throws Exception {
		ExcelTemplateManager template = new ExcelTemplateManager();
		template.setExcelFileName(Templates.create(mtmp.getRoot()).getPath(), 1);
		template.setTemplateSize(3, 3);
		template.loadSheetInfor();
		File file = new File(mtmp.getRoot(), "out.xls");
		ExcelOutputManager out = new ExcelOutputManager(file.getPath(), 1, template);
		// The saved file holds Sheet0 to Sheet2: sheet 2 gets template row 2 at row 0, while sheet
		// 1 has no cells or merges, only column A's width of 30 characters in jxl's 1/256 units.
		out.setCurrentSheetIndex(2);
		out.setRowFromTemplate(0, 2);
		out.setCurrentSheetIndex(1);
		out.releaseAllAndSave();

		Workbook wbk = Workbook.getWorkbook(file);
		assertEquals(Arrays.asList("Sheet0", "Sheet1", "Sheet2"), Arrays.asList(wbk.getSheetNames()));
		Sheet sheet = wbk.getSheet(1);
		assertEquals(0, sheet.getRows());
		assertEquals("", merges(sheet));
		assertEquals(30 * 256, sheet.getColumnView(0).getSize());
		assertEquals("|Total|0|true", cells(wbk.getSheet(2), 0));
	}

	@Test
	public void missingTemplateThrowsItsOwnError() throws Exception {
		try {
			new ExcelOutputManager(new File(mtmp.getRoot(), "out.xls").getPath(), "missing.xls", 3, 4);
			fail();
		} catch (FileNotFoundException e) {
		}
	}

	@Test
	public void copiesTemplateRowsWithMerges() throws Exception {
		ExcelOutputManager out = Templates.open(mtmp.getRoot());
		// The Total row goes to row 0, the insert pushes it to row 1 under a copy of template row
		// 1, and rows 2 and 3 take template rows 0 and 1, row 3 with height 600.
		out.setRowFromTemplate(0, 2);
		out.insertRowFromTemplate(0, 1);
		out.setRegionFromTemplate(2, 0, 1);
		// Copying rows adds no merges; only this call does, placing the block's B1:C1 at output
		// row 2.
		out.createMergeCellFromRange(0, 2, 0, 0, 2, 1);
		Sheet sheet = Templates.save(out);

		assertEquals(Arrays.asList("|7|L|9", "|Total|0|true", "|Head|H|", "|7|L|9"),
			rows(sheet, 0, 3));
		assertEquals(CellType.NUMBER, sheet.getCell(2, 3).getType());
		assertEquals(700, bold(sheet.getCell(1, 0)));
		assertEquals(600, sheet.getRowView(3).getSize());
		assertEquals("1,2-2,2 ", merges(sheet));
	}

	@Test
	public void writesValuesWithTemplateTypes() throws Exception {
		ExcelOutputManager out = Templates.open(mtmp.getRoot());
		// Values take type and format from template row 1: "5" becomes a number, "x" a label, and
		// null leaves the cell empty.
		out.setRowAt(0, new Object[] {"5", "x", null}, 1);
		out.setValueAt("", 1, 1, 1, 1);
		out.setValueAt("true", 0, 2, ExcelReportUtil.BOOLEAN);
		// The formula refers to A1; the row inserted above later shifts it to A2*2.0.
		out.setValueAt("A1*2", 1, 2, ExcelReportUtil.FORMULAR);
		out.setValueAt(Integer.valueOf(6), 0, 0);
		// With both template arguments 1, "8" lines up with the template's number 9 and is written
		// as a number.
		out.setRowAt(1, 3, new Object[] {"y", "8"}, 1, 1);
		out.insertRowAt(0, new Object[] {"1", "a", "2"}, 1);
		out.setRowAt(5, new Object[] {"b"});
		// Inserting at row 5 pushes the earlier "b" down to row 6.
		out.insertRowAt(5, new Object[] {"c"});
		Sheet sheet = Templates.save(out);

		assertEquals("|1|a|2", cells(sheet, 0));
		assertEquals("|6|x|", cells(sheet, 1));
		assertEquals(CellType.NUMBER, sheet.getCell(0, 1).getType());
		assertEquals(CellType.EMPTY, sheet.getCell(2, 1).getType());
		assertEquals(700, bold(sheet.getCell(1, 2)));
		assertEquals(CellType.BOOLEAN, sheet.getCell(0, 3).getType());
		assertEquals("A2*2.0", ((FormulaCell) sheet.getCell(1, 3)).getFormula());
		assertEquals("||y|8", cells(sheet, 4));
		assertEquals(CellType.NUMBER, sheet.getCell(2, 4).getType());
		assertEquals("|c||", cells(sheet, 5));
		assertEquals("|b||", cells(sheet, 6));
	}

	@Test
	public void textIntoNumberCellThrows() throws Exception {
		ExcelOutputManager out = Templates.open(mtmp.getRoot());
		try {
			// Text cannot go into a cell typed by the template's number 7, and the same cell, once
			// it holds 7, also rejects text when no template cell is given.
			out.setValueAt("x", 0, 0, 0, 1);
			fail();
		} catch (NumberFormatException e) {
		}
		out.setValueAt("7", 0, 0, 0, 1);
		try {
			out.setValueAt("x", 0, 0);
			fail();
		} catch (NumberFormatException e) {
		}
		out.releaseAll();
	}

	@Test
	public void regionsRepeatTheTemplateBlock() throws Exception {
		ExcelOutputManager out = Templates.open(mtmp.getRoot());
		ExcelReportRegion header = new ExcelReportRegion(out, 0, new int[] {1}, new int[] {0});
		ExcelReportRegion detail = new ExcelReportRegion(out, 1, 2, new int[] {0, 2, 1}, new int[] {1, 1, 2});
		Vector vtRows = new Vector();
		vtRows.add(new Vector(Arrays.asList("1", "2", "3")));
		vtRows.add(new Vector(Arrays.asList("4")));
		vtRows.add(new Vector(Arrays.asList("5", "6", "7", "8")));

		// The header block is template row 0 with B1 as its only value cell, so "unused" has
		// nowhere to go; the next row, 1, is returned.
		assertEquals(1, header.createRegion(0, new Object[] {"X", "unused"}));
		header.setValueAt("Y", 0, 0);
		// Data rows from index 1 each fill a two-row block: row "4" has no values for C2 and B3,
		// so the template's 9 and 0 stay, and "8" has no cell; two blocks from row 1 end at 5.
		assertEquals(5, detail.createRegions(1, vtRows, 1));
		assertEquals(5, detail.createRegions(9, new Vector()));
		// Only data rows 0 to 0 are used, so one block fills rows 5 and 6 and 7 is returned.
		assertEquals(7, detail.createRegions(5, vtRows, 0, 0));
		detail.setTemplateRegion(2, 2);
		assertEquals(8, detail.createRegion(7));
		int[] intCols = new int[3], intRows = new int[3];
		detail.getTemplateCells(intCols, intRows);
		assertEquals("[0, 2, 1][1, 1, 2]", Arrays.toString(intCols) + Arrays.toString(intRows));
		Sheet sheet = Templates.save(out);

		assertEquals(Arrays.asList("|Y|X|", "|4|L|9", "|Total|0|true", "|5|L|6", "|Total|7|true",
			"|1|L|2", "|Total|3|true", "|Total|0|true"), rows(sheet, 0, 7));
		// Only the header's block holds a merge, so only it is copied.
		assertEquals("1,0-2,0 ", merges(sheet));
	}

	@Test
	public void movedRegionMergesOnlyItsNewBlock() throws Exception {
		ExcelOutputManager out = Templates.open(mtmp.getRoot());
		ExcelReportRegion region = new ExcelReportRegion(out, 0, new int[] {1}, new int[] {0});
		region.createRegion(0, new Object[] {"X"});
		// The block moves to template row 1, which has no merge, so writing it at row 2 adds none.
		region.setTemplateRegion(1, 1);
		region.createRegion(2, new Object[] {"Y"});
		assertEquals("1,0-2,0 ", merges(Templates.save(out)));
	}

	@Test
	public void regionSetUpPieceByPieceMerges() throws Exception {
		ExcelOutputManager out = Templates.open(mtmp.getRoot());
		ExcelReportRegion region = new ExcelReportRegion();
		region.setOutputManager(out);
		region.setTemplateRegion(0, 0);
		region.setTemplateCells(new int[] {0}, new int[] {0});
		// The setters build the same region as the constructor: A3 gets X, and B1:C1 is merged
		// again at row 2.
		region.createRegion(2, new Object[] {"X"});
		Sheet sheet = Templates.save(out);
		assertEquals("|X|H|", cells(sheet, 2));
		assertEquals("1,2-2,2 ", merges(sheet));
	}
}
