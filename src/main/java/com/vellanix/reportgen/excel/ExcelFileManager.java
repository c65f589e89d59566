/*
 * Holds the workbook file and sheet index that a report works on, with static helpers for jxl
 * workbooks. The setters only store a File and a sheet index; none of them opens the file.
 */
package com.vellanix.reportgen.excel;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WritableWorkbook;

/**
 * <p>
 * Title: JAVA Report Engine
 * </p>
 * <p>
 * Description: JAVA Report Engine
 * </p>
 */

public class ExcelFileManager {
	protected File mfile; // excel file
	protected String mstrFile = "";
	protected int mintSheet;

	public ExcelFileManager() {
		mfile = null;
		mintSheet = 0;
	}

	public static void closeWorkBook(Workbook pwbk) {
		if (pwbk != null) {
			pwbk.close();
			pwbk = null;
		}
	}

	public static void closeWritableBook(WritableWorkbook pwbk) throws Exception {
		if (pwbk != null) {
			pwbk.close();
			pwbk = null;
		}
	}

	public int getCurrentSheetIndex() {
		return mintSheet;
	}

	public File getExcelFile() {
		return mfile;
	}

	public String getExcelFileName() {
		return mstrFile;
	}

	/**
	 * Writes the workbook's contents without closing it; closeWritableBook must follow to release
	 * it.
	 */
	public static void saveWritableBook(WritableWorkbook pwbk) throws Exception {
		if (pwbk != null) {
			pwbk.write();
			pwbk = null;
		}
	}

	public void setExcelFile(File pfile, int pintSheet) throws IOException, BiffException, Exception {
		this.mintSheet = pintSheet;
		mfile = pfile;
	}

	/**
	 * Defaults the sheet index to 0.
	 */
	public void setExcelFile(File pfile) throws IOException, BiffException, Exception {
		setExcelFile(pfile, 0);
	}

	/**
	 * Wraps the path in a File; a relative name resolves against the working directory.
	 */
	public void setExcelFileName(String pstrFileName, int pintSheet) throws IOException, BiffException, Exception {
		setExcelFile(new File(pstrFileName), pintSheet);
	}

	public void setExcelFileName(String pstrFileName) throws IOException, BiffException, Exception {
		setExcelFileName(pstrFileName, 0);
	}
}
