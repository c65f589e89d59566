package com.vellanix.reportgen.excel;

import com.vellanix.reportgen.generator.TemplateInterface;
import com.vellanix.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.read.biff.BiffException;

/**
 * The template object for report generating
 * result: 
 *       Template Excel File
 * Summary: 
 * 	     This Class reads the template Excel File and puts its content into standard objects:
 *       content, format and type of each cell, and the merged ranges of the sheet.
 */
public class ExcelTemplateManager extends ExcelFileManager implements TemplateInterface
{
    public static final boolean LANSCAPE = false;
    public static final boolean PORTRAIT = true;

    /**
     * Read Work-book
     */
    private Workbook mwbkRead = null;

    /**
     * The Sheet for reading
     */
    private Sheet msheetRead = null;

    /**
     * The width of template
     */
    private int mintWidth = 0;

    /**
     * The Height of template
     */
    private int mintHeight = 0;

    /**
     * Contants of template cells
     */
    private String[][] mstrContents;

    /**
     * Cell Format of each Cell in template
     */
    private CellFormat[][] mformats;

    /**
     * Cell Types, as given by ExcelReportUtil.getCellTypes
     */
    private int[][] mintCellsType;

    /**
     * The Range (Merged Cell in template)
     */
    private Range[] mrgn;

    /**
     * The Orientation of template is portrait(true) or lanscape(false)
     */
    private boolean mblnIsPortrait = PORTRAIT;

    /**
     * Starts with no workbook or sheet, a 0 by 0 template and portrait orientation. setExcelFile
     * and setTemplateSize must both run before loadSheetInfor.
     */
    public ExcelTemplateManager()
    {
        super();
        mwbkRead = null;
        msheetRead = null;
        mintWidth = 0;
        mintHeight = 0;
        mblnIsPortrait = PORTRAIT;
    }
    
    public void ExcelTemplateManager(){}

    protected void finalize()
    {
        releaseAll();
    }

    /**
     * getContent of Cell(col,row)
     * @param pintCol
     * @param pintRow
     * @return
     */
    public String getContentAt(int pintCol, int pintRow)
    {
        // The cell arrays are indexed column first, then row, as in jxl getCell(col, row). Both
        // indexes must be below the size given to setTemplateSize, and loadSheetInfor must have
        // run, or the arrays are still null.
        return mstrContents[pintCol][pintRow];
    }

    /**
     * Get format of one Cell(col,row)
     * @param pintCol
     * @param pintRow
     * @return
     */
    public CellFormat getFormatAt(int pintCol, int pintRow)
    {
        return mformats[pintCol][pintRow];
    }

    public int getHeight()
    {
        return mintHeight;
    }

    /**
     * All merged cells whose top-left cell lies in rect(pintTopLeftCol, pintTopLeftRow, pintBottomRightCol, pintBottomRightRow) 
     * will be return as one Array
     * @param pintTopLeftCol
     * @param pintTopLeftRow
     * @param pintBottomRightCol
     * @param pintBottomRightRow
     * @return
     */
    public Range[] getRange(int pintTopLeftCol, int pintTopLeftRow, int pintBottomRightCol, int pintBottomRightRow)
    {
        Vector vtRange = new Vector();
        for (int i = 0; i < mrgn.length; i++)
        {
            // A merge is kept when its top-left cell lies inside the rectangle, bounds inclusive.
            // Where it ends is not checked, so a kept merge may reach past the bottom-right
            // corner. Example: rect (0,0)-(3,5) keeps a merge from (2,4) to (6,9).
            if (pintTopLeftCol <= mrgn[i].getTopLeft().getColumn() && pintTopLeftRow <= mrgn[i].getTopLeft().getRow() && pintBottomRightCol >= mrgn[i].getTopLeft().getColumn() && pintBottomRightRow >= mrgn[i].getTopLeft().getRow())
            {
                vtRange.add(mrgn[i]);
            }
        }

        // A new array is built on each call, and it is empty, not null, when nothing matches. mrgn
        // is null until loadSheetInfor has run.
        Range[] rgnsReturn = new Range[vtRange.size()];

        vtRange.toArray(rgnsReturn);
        return rgnsReturn;
    }

    /**
     * Get ALL MERGED's in template
     * @return
     */
    public Range[] getRange()
    {
        return mrgn;
    }

    /**
     * Read Sheet
     * @return
     */
    public Sheet getSheet()
    {
        return msheetRead;
    }

    /**
     * The internal Type for one cell in template 
     * @param pintCol
     * @param pintRow
     * @return
     */
    public int getTypeAt(int pintCol, int pintRow)
    {
        return mintCellsType[pintCol][pintRow];
    }

    public int getWidth()
    {
        return mintWidth;
    }

    /**
     * Work-Book workbook
     * @return
     */
    public Workbook getWorkbook()
    {
        return mwbkRead;
    }

    /**
     * True when Template is Portrait, false for a orther
     * @return
     */
    public boolean isPortrait()
    {
        return mblnIsPortrait;
    }

    /**
     * copy infor of all Cell: format, type and content, then the merged ranges
     */
    public void loadSheetInfor()
    {
        // All three arrays are sized from setTemplateSize, not from the sheet, so the size must be
        // set first. A width or height of 0 gives empty arrays and no cells read.
        mformats = new CellFormat[mintWidth][mintHeight];
        mintCellsType = new int[mintWidth][mintHeight];
        mstrContents = new String[mintWidth][mintHeight];

        Cell c;
        //Copy to cells
        for (int i = 0; i < mintWidth; i++)
        {
            for (int j = 0; j < mintHeight; j++)
            {
                c = msheetRead.getCell(i, j);
                mformats[i][j] = c.getCellFormat();
                mintCellsType[i][j] = ExcelReportUtil.getCellTypes(c);
                mstrContents[i][j] = StringUtil.nvl(c.getContents(), "");
            }
        }
        
        //Copy Cell Ranges
        mrgn = msheetRead.getMergedCells(); 
    }

    /**
     * close the read work-book
     */
    public void releaseAll()
    {
        // Closes only the workbook opened in setExcelFile. finalize also calls it.
        ExcelFileManager.closeWorkBook(mwbkRead);
    }

    /**
     * read excel file
     */
    public void setExcelFile(File pfile, int pintSheet) throws IOException, BiffException, Exception
    {
        // The superclass handles the file first, then this class opens its own read workbook on
        // the same file. pintSheet is a zero-based index, as jxl getSheet expects.
        super.setExcelFile(pfile, pintSheet);
        mwbkRead = Workbook.getWorkbook(pfile);
        msheetRead = mwbkRead.getSheet(pintSheet);
    }

    /**
     * Width is a column count and height a row count. Both take effect only at the next
     * loadSheetInfor.
     */
    public void setTemplateSize(int pintWidth, int pintHeight)
    {
        mintWidth = pintWidth;
        mintHeight = pintHeight;
    }
}
