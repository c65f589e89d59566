/*
 * Loads five sales rows into an in-memory H2 table, fetches them through a DataSource whose
 * calculator puts the total quantity in the footer, and groups the rows by region. A ReportGroup
 * then writes the template's title and headings once, one detail row per sale and a closing total
 * into the workbook named by args[0], and only after that is the output saved. The fetch must come
 * before getData and createGroup, since the grouping splits the fetched rows.
 */
import com.vellanix.reportgen.datasource.CalcUtil;
import com.vellanix.reportgen.datasource.CalculatorInterface;
import com.vellanix.reportgen.datasource.DataImplement;
import com.vellanix.reportgen.datasource.DataSource;
import com.vellanix.reportgen.excel.ExcelOutputManager;
import com.vellanix.reportgen.excel.ExcelReportRegion;
import com.vellanix.reportgen.generator.ReportElement;
import com.vellanix.reportgen.generator.ReportGenerator;
import com.vellanix.reportgen.generator.ReportGroup;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Sales grouped by region, from an H2 in-memory table into examples/template.xls:
 * row 0 title, row 1 headings, row 2 detail (region, item, quantity, price), row 3 total.
 */
public class ReportExample {
	public static void main(String[] args) throws Exception {
		Connection cn = DriverManager.getConnection("jdbc:h2:mem:sales");
		Statement stm = cn.createStatement();
		stm.execute("CREATE TABLE sales(region VARCHAR(20), item VARCHAR(20), quantity INT, price DECIMAL(10,2))");
		stm.execute("INSERT INTO sales VALUES ('North','Apples',12,1.20), ('North','Pears',5,1.50), "
			+ "('South','Apples',8,1.10), ('East','Plums',20,0.90), ('East','Pears',3,1.60)");

		DataSource ds = new DataSource();
		ds.setConnection(cn);
		ds.setSQL("SELECT region, item, quantity, price FROM sales WHERE quantity >= ? ORDER BY region, item");
		// Binds the first ? to "1", so quantity >= 1 keeps all five rows.
		ds.setParam(1, "1");
		ds.addCalc(new CalculatorInterface() {
			public void calc(DataSource pds) {
				// Sums column 2, the quantity: 12 + 5 + 8 + 20 + 3 gives the footer "48".
				pds.getData().setFooter(new Object[] {"" + CalcUtil.getIntSum(pds.getDetail(), 2)});
			}
		});
		ds.fetchDataSource();
		DataImplement data = ds.getData();
		// Groups on column 0, the region, whose rows the ORDER BY already keeps together.
		data.createGroup(new int[] {0});

		ExcelOutputManager out = new ExcelOutputManager(args[0], "examples/template.xls", 4, 4);
		ReportElement detail = new ReportElement();
		detail.setDetailRegion(new ExcelReportRegion(out, 2, new int[] {0, 1, 2, 3}, new int[] {2, 2, 2, 2}));
		ReportGroup report = new ReportGroup();
		report.setGroupByFieldsIndex(new int[] {0});
		report.setMemberReport(detail);
		report.setHeaderRegion(new ExcelReportRegion(out, 0, 1, new int[0], new int[0]));
		report.setFooterRegion(new ExcelReportRegion(out, 3, new int[] {2}, new int[] {3}));
		report.setData(data);
		report.setPosition(0, 0);
		// Returns the next free row: two header rows, five detail rows and one total row written
		// from row 0 give 8.
		int intNextRow = ReportGenerator.genReport(report);
		out.releaseAllAndSave();
		cn.close();
		System.out.println("Wrote " + args[0] + ", next free row " + intNextRow);
	}
}
