/*
 * Before all tests, builds one in-memory H2 database from profiling-schema.sql and
 * profiling-data.sql and wires the manager through ProfilerReportExample.createReportingManager.
 * Excel reports are read back with POI as rows of bracketed cell texts, so each assertion compares
 * plain strings. Every test shares that database and manager and only reads from them, so test
 * order does not matter. PDF output is checked only by its leading bytes.
 */
package com.pb.spectrum.profiling.reporting;

import static org.junit.Assert.*;

import com.pb.spectrum.profiling.common.ProfilingException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.core.StreamingOutput;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProfilerReportingManagerImplTest {
	private static ProfilerReportingManager reportingManager;

	@BeforeClass
	public static void loadDatabase() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the loading connection
		// closes; without it the data would be gone before the first report.
		dataSource.setURL("jdbc:h2:mem:profiling;DB_CLOSE_DELAY=-1");
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
			// The schema runs first because the data script inserts into the tables it creates.
			statement.execute("RUNSCRIPT FROM 'classpath:/profiling-schema.sql'");
			statement.execute("RUNSCRIPT FROM 'classpath:/profiling-data.sql'");
		}
		reportingManager = ProfilerReportExample.createReportingManager(dataSource);
	}

	/**
	 * Writes the whole report into memory so it can be parsed or its length checked.
	 */
	private static byte[] write(StreamingOutput report) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		report.write(outputStream);
		return outputStream.toByteArray();
	}

	/**
	 * The Excel report's non-empty rows, each as its cells' texts in brackets.
	 */
	private static List<String> rows(StreamingOutput report) throws IOException {
		List<String> rows = new ArrayList<>();
		DataFormatter formatter = new DataFormatter();
		// HSSFWorkbook reads the binary .xls format, so this fails if the EXCEL report comes in
		// any other format.
		try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(write(report)))) {
			for (Row row : workbook.getSheetAt(0)) {
				StringBuilder text = new StringBuilder();
				for (Cell cell : row) {
					String value = formatter.formatCellValue(cell);
					// Empty cells are skipped, so blank or merged cells do not shift the expected
					// text; for example, cells Rome, blank, 25 become [Rome][25].
					if (!value.isEmpty()) {
						text.append('[').append(value).append(']');
					}
				}
				// Rows whose cells are all empty are dropped, so spacing rows do not count toward
				// the subList indexes.
				if (text.length() > 0) {
					rows.add(text.toString());
				}
			}
		}
		return rows;
	}

	@Test
	public void modelReportListsEveryTableOfTheModel() throws Exception {
		List<String> rows = rows(reportingManager.getReportStream(1, "Sales", "EXCEL"));
		// Indexes 0 to 8 hold the title, the caption, two summary rows, the headers, and then the
		// first statistic, CUSTOMER CITY Value Frequency, with its three entries.
		assertEquals(Arrays.asList("[Sales]", "[Model Summary]",
				"[Profile Name:][Customer profile][Data Source:][CRM]",
				"[Records:][200][Data Source Type:][Model]",
				"[Table Name][Column Name][Statistics Name]",
				"[CUSTOMER][CITY][Value Frequency]", "[Rome][25]", "[Paris][10]", "[Oslo][5]"), rows.subList(0, 9));
		assertTrue(rows.contains("[ORDERS][AMOUNT][RangeBucket]"));
		// The PDF is only checked to start with %PDF; ISO-8859-1 maps each byte to exactly one
		// char, so the leading bytes decode unchanged.
		assertTrue(new String(write(reportingManager.getReportStream(1, "Sales", "PDF")), "ISO-8859-1")
				.startsWith("%PDF"));
	}

	@Test
	public void tableReportListsTheTable() throws Exception {
		// The table report adds a Model Name and Table Name row and drops the Table Name header,
		// and Records shows that table's own count.
		assertEquals(Arrays.asList("[ORDERS]", "[Table Summary]",
				"[Profile Name:][Customer profile][Data Source:][CRM]",
				"[Records:][80][Data Source Type:][Model]",
				"[Model Name:][Sales][Table Name:][ORDERS]",
				"[Column Name][Statistics Name]",
				"[AMOUNT][RangeBucket]", "[0-100][60]", "[100-500][20]"),
				rows(reportingManager.getReportStream(1, "Sales", "ORDERS", "EXCEL")));
	}

	@Test
	public void columnReportListsTheColumn() throws Exception {
		// Only the Statistics Name header remains, since the request fixes both table and column.
		assertEquals(Arrays.asList("[CITY]", "[Column Summary]",
				"[Profile Name:][Customer profile][Data Source:][CRM]",
				"[Records:][120][Data Source Type:][Model]",
				"[Model Name:][Sales][Table Name:][CUSTOMER]",
				"[Statistics Name]",
				"[Value Frequency]", "[Rome][25]", "[Paris][10]", "[Oslo][5]"),
				rows(reportingManager.getReportStream(1, "Sales", "CUSTOMER", "CITY", "EXCEL")));
	}

	@Test
	public void statisticsAreNamedAndDatesPlacedByTheirStatsInfo() throws Exception {
		// Expected date texts are built from the same millisecond instants with this pattern and
		// the default time zone, so they match only if the report formats dates the same way.
		// subList(9, 17) takes the eight rows that follow the first statistic's block, which ends
		// at index 8.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		// The SemanticTypeAggregator statistic of CITY is left out; RangeBucket has no localized name.
		assertEquals(Arrays.asList("[CUSTOMER][SINCE][Date Range]",
				"[Earliest     " + dateFormat.format(new Date(1700000000000L)) + "]",
				"[CUSTOMER][SINCE][Date Frequency]",
				"[" + dateFormat.format(new Date(1650000000000L)) + "][9]",
				"[" + dateFormat.format(new Date(1600000000000L)) + "][3]",
				"[ORDERS][AMOUNT][RangeBucket]", "[0-100][60]", "[100-500][20]"),
				rows(reportingManager.getReportStream(1, "Sales", "EXCEL")).subList(9, 17));
	}

	@Test
	public void configurationOfEachTypeIsRead() throws Exception {
		// Runs 2 and 3 are checked to show their own profile name and data source, which covers
		// configurations stored under the other profile types.
		assertTrue(rows(reportingManager.getReportStream(2, "Sales", "EXCEL"))
				.contains("[Profile Name:][Connection profile][Data Source:][orders_db]"));
		assertTrue(rows(reportingManager.getReportStream(3, "Sales", "EXCEL"))
				.contains("[Profile Name:][File profile][Data Source:][orders.csv]"));
	}

	@Test
	public void otherTypeWritesNothing() throws Exception {
		// A type other than PDF or EXCEL gives a stream that writes zero bytes instead of
		// throwing.
		assertEquals(0, write(reportingManager.getReportStream(1, "Sales", "HTML")).length);
	}

	@Test(expected = ProfilingException.class)
	public void configurationThatIsNotJsonFails() throws Exception {
		// Run 4's stored configuration is not valid JSON, so the failure must come from
		// getReportStream itself, before anything is written.
		reportingManager.getReportStream(4, "Sales", "EXCEL");
	}
}
