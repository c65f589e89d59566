/*
 * Tests report generation into the shared template. It covers a ReportElement's header, detail and
 * footer regions, sections skipped or repeated by overriding startReport and isLoopDetail,
 * ReportGroup running its member once per group, DataImplement's grouping, and ReportMain stacking
 * member reports. Each test starts from a new output through Templates.open, and
 * ReportGenerator.genReport returns the next free output row.
 */
package com.vellanix.reportgen;

import static org.junit.Assert.assertEquals;

import com.vellanix.reportgen.datasource.DataImplement;
import com.vellanix.reportgen.excel.ExcelOutputManager;
import com.vellanix.reportgen.excel.ExcelReportRegion;
import com.vellanix.reportgen.generator.ReportElement;
import com.vellanix.reportgen.generator.ReportEnum;
import com.vellanix.reportgen.generator.ReportGenerator;
import com.vellanix.reportgen.generator.ReportGroup;
import com.vellanix.reportgen.generator.ReportMain;

import java.util.Arrays;
import java.util.Vector;

import jxl.Sheet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTest {
	@Rule
	public TemporaryFolder mtmp = new TemporaryFolder();

	ExcelOutputManager mout;

	@Before
	public void open() throws Exception {
		mout = Templates.open(mtmp.getRoot());
	}

	static Vector rows(String... pstrKeys) {
		Vector vtReturn = new Vector();
		for (int i = 0; i < pstrKeys.length; i++)
			vtReturn.add(new Vector(Arrays.asList("" + i, pstrKeys[i], "" + (10 + i))));
		return vtReturn;
	}

	/** Header B1, detail A2:C2 and footer B3 as their value cells */
	ReportElement element() {
		ReportElement report = new ReportElement();
		report.setHeaderRegion(new ExcelReportRegion(mout, 0, new int[] {1}, new int[] {0}));
		report.setDetailRegion(new ExcelReportRegion(mout, 1, new int[] {0, 1, 2}, new int[] {1, 1, 1}));
		report.setFooterRegion(new ExcelReportRegion(mout, 2, new int[] {1}, new int[] {2}));
		return report;
	}

	@Test
	public void elementPrintsHeaderDetailFooter() throws Exception {
		DataImplement data = new DataImplement();
		data.setDetail(rows("a", "b", "c", "d"));
		// Start and stop are inclusive indices, so only rows b and c print.
		data.setStartRow(1);
		data.setStopRow(2);
		data.setHeader(new Object[] {"Hx"});
		data.setFooter(new Object[] {"42"});
		ReportElement report = element();
		report.setData(data);
		// Printing starts at row 2 and leaves row 1 empty: the header is at 2, the details at 3
		// and 4, and the footer with 42 at 5, so the next row is 6.
		report.setPosition(0, 2);
		assertEquals(6, ReportGenerator.genReport(report));
		Sheet sheet = Templates.save(mout);

		assertEquals(6, sheet.getRows());
		assertEquals(Arrays.asList("|||", "|Head|Hx|", "|1|b|11", "|2|c|12", "|Total|42|true"),
			ExcelTest.rows(sheet, 1, 5));
	}

	@Test
	public void genReportSkipsOffSectionsAndLoopsDetail() throws Exception {
		ReportElement skipped = new ReportElement() {
			// With startReport false nothing is written, and the start row 4 comes back.
			public boolean startReport() {
				return false;
			}
		};
		skipped.setDetailValues(rows("a"));
		skipped.setPosition(0, 4);
		assertEquals(4, ReportGenerator.genReport(skipped));

		ReportElement looped = new ReportElement() {
			int mintPass = 0;

			public boolean isLoopDetail() {
				// True on the first call only, so the detail prints twice; the null header values
				// leave no header row.
				return ++mintPass < 2;
			}
		};
		looped.setDetailRegion(element().getDetailRegion());
		looped.setHeaderRegion(element().getHeaderRegion());
		looped.setHeaderValues(null);
		looped.setDetailValues(rows("a"));
		looped.setPosition(0, 0);
		assertEquals(2, ReportGenerator.genReport(looped));
		Sheet sheet = Templates.save(mout);

		assertEquals(2, sheet.getRows());
		assertEquals("|0|a|10", ExcelTest.cells(sheet, 0));
		assertEquals("|0|a|10", ExcelTest.cells(sheet, 1));
	}

	@Test
	public void groupRunsMemberForEachGroup() throws Exception {
		DataImplement data = new DataImplement();
		data.setDetail(rows("a", "a", "b"));
		data.setFooter(new Object[] {"9"});
		// Column 1 splits the rows into a (rows 0 to 1) and b (row 2).
		data.createGroup(new int[] {1});
		ReportElement member = element();
		// The member prints only its detail and its footer for each group. No member footer values
		// are set, so the template's 0 stays, while the group's own footer gets the data's 9.
		member.setHeaderRegion(null);
		ReportGroup report = new ReportGroup();
		report.setHeaderRegion(element().getHeaderRegion());
		report.setFooterRegion(element().getFooterRegion());
		report.setGroupByFieldsIndex(new int[] {1});
		report.setMemberReport(member);
		report.setData(data);
		report.setPosition(0, 0);
		// One header, three details, two member footers and one group footer fill rows 0 to 6, so
		// the next row is 7.
		assertEquals(7, ReportGenerator.genReport(report));
		Sheet sheet = Templates.save(mout);

		assertEquals(Arrays.asList("|Head|H|", "|0|a|10", "|1|a|11", "|Total|0|true", "|2|b|12",
			"|Total|0|true", "|Total|9|true"), ExcelTest.rows(sheet, 0, 6));
	}

	@Test
	public void createGroupSplitsSortedRows() {
		DataImplement data = new DataImplement();
		data.setDetail(rows("A", "A", "B", "B", "B"));
		data.createGroup(new int[] {1});
		Vector vtGroups = data.getMemberDataList(0);
		assertEquals(2, vtGroups.size());
		assertEquals(0, ((DataImplement) vtGroups.get(0)).getStartRow());
		assertEquals(1, ((DataImplement) vtGroups.get(0)).getStopRow());
		assertEquals(2, ((DataImplement) vtGroups.get(1)).getStartRow());
		assertEquals(4, ((DataImplement) vtGroups.get(1)).getStopRow());

		data = new DataImplement();
		data.setDetail(rows("A"));
		// A single row forms one group that ends at index 0.
		data.createGroup(new int[] {0, 1});
		vtGroups = data.getMemberDataList(0);
		assertEquals(1, vtGroups.size());
		assertEquals(0, ((DataImplement) vtGroups.get(0)).getStopRow());
	}

	@Test
	public void reportsOfReportsStackInOrder() throws Exception {
		ReportMain report = new ReportMain();
		ReportEnum members = new ReportEnum();
		String[] strKeys = {"a", "b", "c"};
		for (int i = 0; i < strKeys.length; i++) {
			ReportElement member = new ReportElement();
			member.setDetailRegion(element().getDetailRegion());
			member.setDetailValues(rows(strKeys[i]));
			if (i == 0)
				report.addReport(member);
			else
				members.addReport(member);
		}
		// The ReportEnum is added after member a, so its b and c follow it.
		report.addReport(members);
		report.setPosition(0, 1);
		// Three one-row details written from row 1 fill rows 1 to 3.
		assertEquals(4, ReportGenerator.genReport(report));
		Sheet sheet = Templates.save(mout);

		assertEquals(Arrays.asList("|0|a|10", "|0|b|10", "|0|c|10"),
			ExcelTest.rows(sheet, 1, 3));
	}
}
