/*
 * Tests the data layer against an in-memory H2 table: parameter binding and calculators in
 * DataSource, statement release after a failed query, the CalcUtil sums and percentages, and
 * lookup of reports by name in DataSourceVector. Each test gets a new unnamed database with four
 * rows, one with a NULL qty, and closes it afterwards.
 */
package com.vellanix.reportgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellanix.reportgen.datasource.CalcUtil;
import com.vellanix.reportgen.datasource.CalculatorInterface;
import com.vellanix.reportgen.datasource.DataSource;
import com.vellanix.reportgen.datasource.DataSourceVector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DataTest {
	Connection mcn;

	@Before
	public void open() throws Exception {
		mcn = DriverManager.getConnection("jdbc:h2:mem:");
		mcn.createStatement().execute("CREATE TABLE t(id INT, name VARCHAR(10), qty INT);"
			+ "INSERT INTO t VALUES (1, 'a', 5), (2, 'b', NULL), (3, 'c', 7), (4, 'd', 1)");
	}

	@After
	public void close() throws Exception {
		mcn.close();
	}

	static Vector row(Object... pobjValues) {
		return new Vector(Arrays.asList(pobjValues));
	}

	@Test
	public void fetchesRowsWithParamsAndCalculators() throws Exception {
		final Vector vtSeen = new Vector();
		DataSource ds = new DataSource();
		ds.setConnection(mcn);
		ds.setSQL("SELECT id, name, qty FROM t WHERE id >= ? AND id <= ? AND name <> ? ORDER BY id");
		// Later calls override earlier ones: the second call sets positions 1 and 2 to "1" and
		// "3", and setParam(3, "c") sets the third, so ids 1 to 3 other than c leave rows 1 and 2.
		ds.setParam(new Object[] {"9", "9"});
		ds.setParam(new int[] {1, 2}, new Object[] {"1", "3", "unused"});
		ds.setParam(3, "c");
		ds.addCalc(new CalculatorInterface() {
			public void calc(DataSource pds) {
				vtSeen.add(pds.getDetail());
				pds.getData().setFooter(new Object[] {"" + pds.getDetail().size()});
			}
		});
		ds.fetchDataSource();

		Vector vtRows = new Vector();
		vtRows.add(row("1", "a", "5"));
		// The NULL qty comes back as a Java null, not as a string.
		vtRows.add(row("2", "b", null));
		assertEquals(vtRows, ds.getDetail());
		assertEquals(vtRows, vtSeen.get(0));
		assertEquals("2", ds.getFooter()[0]);
		assertEquals(0, ds.getHeader().length);
		// The stop row is inclusive, so two rows end at index 1.
		assertEquals(1, ds.getData().getStopRow());
	}

	@Test
	public void failingQueryReleasesItsStatement() throws Exception {
		final Vector vtStatements = new Vector();
		// The proxy passes every call to the real connection and records each PreparedStatement it
		// hands out.
		Connection cn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					Object obj = method.invoke(mcn, args);
					if (obj instanceof PreparedStatement)
						vtStatements.add(obj);
					return obj;
				}
			});
		DataSource ds = new DataSource();
		ds.setConnection(cn);
		ds.setSQL("SELECT id FROM t WHERE id = ?");
		// "x" cannot bind to the INT id, so the query fails, yet its statement must still be
		// closed and the next run with "4" must work.
		ds.setParam(1, "x");
		try {
			ds.executeQuery();
			fail();
		} catch (SQLException e) {
		}
		assertTrue(((PreparedStatement) vtStatements.get(0)).isClosed());

		ds.setParam(1, "4");
		ds.executeQuery();
		assertEquals(row(row("4")), ds.getDetail());
		assertTrue(((PreparedStatement) vtStatements.get(1)).isClosed());
	}

	@Test
	public void sumsAndPercents() {
		Vector vtRows = new Vector();
		vtRows.add(row("1", "30"));
		vtRows.add(row("3", "10"));
		assertEquals(4, CalcUtil.getIntSum(vtRows, 0));
		assertEquals(40.0, CalcUtil.getDoubleSum(vtRows, 1), 0);

		// Divides column 1 by 40 into a new column 2: 30 / 40 gives 75.0 and 10 / 40 gives 25.0.
		// The next call divides column 0 by 4 into column 1, so row 1 becomes 3, 75.0, 25.0.
		CalcUtil.calcPercent(vtRows, 1, 40, 0, 2);
		assertEquals(row("1", "30", "75.0"), vtRows.get(0));
		CalcUtil.calcPercent(vtRows, 0, 4, 0, 1);
		assertEquals(row("3", "75.0", "25.0"), vtRows.get(1));
	}

	@Test
	public void reportsAddressedByName() throws Exception {
		DataSourceVector reports = new DataSourceVector();
		assertEquals(0, reports.addReport("a"));
		assertEquals(1, reports.addReport("b"));
		// A repeated name gets a new index, and the lookup then finds the later one.
		assertEquals(2, reports.addReport("a"));
		assertEquals(2, reports.getReportIndex("a"));
		assertEquals(1, reports.getReportIndex("b"));
		assertEquals(-1, reports.getReportIndex("z"));
		assertNull(reports.getReportData(3));
		assertNull(reports.getReportData("z"));
	}
}
