/*
 * Builds downloadable profiling reports, as PDF or Excel streams, at model, table or column level
 * for one profile run. Each public getReportStream loads the run's stored configuration for the
 * summary header and gathers column statistics entities. It turns each statistic that is not from
 * the semantic type aggregator into a ProfilerReportRow. That row's stats list feeds a value/count
 * table and its chartStats list feeds a bar chart of up to ten values. generateStreamingOutput
 * wraps layout and export in a StreamingOutput, so the report is only built when the caller writes
 * the stream.
 */
package com.pb.spectrum.profiling.reporting;

import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.spectrum.productsdk.profiling.AggregatorType;
import com.pb.spectrum.profiling.common.ProfilingException;
import com.pb.spectrum.profiling.common.locale.LocalizationManager;
import com.pb.spectrum.profiling.common.results.AggregationResults;
import com.pb.spectrum.profiling.common.results.AggregationResultsImpl;
import com.pb.spectrum.profiling.config.entities.ConnectionProfileConfiguration;
import com.pb.spectrum.profiling.config.entities.FileProfileConfiguration;
import com.pb.spectrum.profiling.config.entities.ModelProfileConfiguration;
import com.pb.spectrum.profiling.config.entities.ProfileConfiguration;
import com.pb.spectrum.profiling.core.stats.persistence.column.ColumnStatisticsEntity;
import com.pb.spectrum.profiling.core.stats.persistence.column.ColumnStatisticsPersistenceManager;
import com.pb.spectrum.profiling.persistence.ProfileRuntimeEntity;
import com.pb.spectrum.profiling.persistence.ProfileRuntimeToTableEntity;
import com.pb.spectrum.profiling.persistence.ProfilerRuntimePersistenceManager;
import com.pb.spectrum.profiling.stats.StatisticsManager;
import com.pb.spectrum.profiling.stats.StatsInfo;
import com.pb.spectrum.profiling.util.ProfilerCommonUtil;

import java.awt.Color;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.StreamingOutput;

import net.sf.dynamicreports.jasper.builder.JasperReportBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperXlsExporterBuilder;
import net.sf.dynamicreports.report.builder.DynamicReports;
import net.sf.dynamicreports.report.builder.chart.BarChartBuilder;
import net.sf.dynamicreports.report.builder.column.Columns;
import net.sf.dynamicreports.report.builder.column.TextColumnBuilder;
import net.sf.dynamicreports.report.builder.component.HorizontalListBuilder;
import net.sf.dynamicreports.report.builder.component.SubreportBuilder;
import net.sf.dynamicreports.report.builder.component.TextFieldBuilder;
import net.sf.dynamicreports.report.builder.datatype.DataTypes;
import net.sf.dynamicreports.report.builder.style.StyleBuilder;
import net.sf.dynamicreports.report.constant.PageOrientation;
import net.sf.dynamicreports.report.constant.PageType;
import net.sf.dynamicreports.report.definition.ReportParameters;
import net.sf.dynamicreports.report.definition.chart.DRIChartCustomizer;
import net.sf.dynamicreports.report.exception.DRException;

import org.apache.commons.lang.StringUtils;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.renderer.category.BarRenderer;

/**
 * Keeps no per-report state: each call builds its own info and rows, so calls share only the
 * injected collaborators and the constants.
 */
public class ProfilerReportingManagerImpl implements ProfilerReportingManager {
	/**
	 * Set through the setters below before any report is requested; the statistics manager is used
	 * only for date-typed statistics, the other three on every report path.
	 */
	private ProfilerRuntimePersistenceManager profilerRuntimePersistenceManager;
	private ColumnStatisticsPersistenceManager statisticsPersistenceManager;
	private StatisticsManager statisticsManager;
	private LocalizationManager localizationManager;
	/**
	 * Compared with the aggregation results' type string in prepareStats to switch to date
	 * handling.
	 */
	private static final String DATE_TYPE = "java.util.Date";
	/**
	 * Chart type for which a date statistic becomes a labelled text line in the details table
	 * instead of a chart bar.
	 */
	private static final String CHART_TYPE_WIDGET = "Widget";
	/**
	 * Twelve-hour clock with an AM/PM marker and no zone field, so times print in the JVM's
	 * default time zone.
	 */
	private static final String DATE_FORMAT = "dd/MM/yyyy hh:mm:ss a";

	public void setStatisticsPersistenceManager(ColumnStatisticsPersistenceManager statisticsPersistenceManager) {
		this.statisticsPersistenceManager = statisticsPersistenceManager;
	}

	public void setStatisticsManager(StatisticsManager statisticsManager) {
		this.statisticsManager = statisticsManager;
	}

	public void setProfilerRuntimePersistenceManager(ProfilerRuntimePersistenceManager profilerRuntimePersistenceManager) {
		this.profilerRuntimePersistenceManager = profilerRuntimePersistenceManager;
	}

	public void setLocalizationManager(LocalizationManager localizationManager) {
		this.localizationManager = localizationManager;
	}

	private ProfileConfiguration getProfileConfiguration(ProfileRuntimeEntity profileRuntimeEntity) throws IOException {
		// Field-only visibility: getters, setters and creators are hidden and every field,
		// whatever its access, is read straight from the JSON, so the stored configuration maps
		// onto fields regardless of accessors.
		ObjectMapper objectMapper = new ObjectMapper().setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
				.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		objectMapper.registerModule(new ProfilerCommonUtil.IdentifiableDeserializableModule());

		ProfileConfiguration profileConfiguration = null;
		// The runtime entity's type picks the concrete configuration class to read; any other type
		// leaves the configuration null.
		switch (profileRuntimeEntity.getType()) {
			case Model:
				profileConfiguration = objectMapper.readValue(profileRuntimeEntity.getProfileConfigurationAsJSON(),
						ModelProfileConfiguration.class);
				break;

			case Connection:
				profileConfiguration = objectMapper.readValue(profileRuntimeEntity.getProfileConfigurationAsJSON(),
						ConnectionProfileConfiguration.class);
				break;

			case File:
				profileConfiguration = objectMapper.readValue(profileRuntimeEntity.getProfileConfigurationAsJSON(),
						FileProfileConfiguration.class);
				break;

            default:
                break;
		}

		assert profileConfiguration != null;
		// The type is copied from the runtime entity onto the parsed configuration so it matches
		// the class the switch chose.
		profileConfiguration.setType(profileRuntimeEntity.getType());
		return profileConfiguration;
	}

	/**
	 * Only profile name, data source and data source type come from the configuration; callers
	 * fill model, table and record count afterwards. JSON read failures surface as
	 * ProfilingException.
	 */
	private ProfilerReportCommonInfo createCommonInfo(long profileRunId) throws ProfilingException {
		ProfilerReportCommonInfo profilerReportCommonInfo = new ProfilerReportCommonInfo();
		try {
			ProfileRuntimeEntity profileRuntimeEntity = profilerRuntimePersistenceManager
					.getProfileRuntimeEntity(profileRunId);
			ProfileConfiguration profileConfiguration = getProfileConfiguration(profileRuntimeEntity);

			profilerReportCommonInfo.setProfileName(profileConfiguration.getName());
			profilerReportCommonInfo.setDataSource(profileConfiguration.getDataSource());
			profilerReportCommonInfo.setDataSourceType(profileConfiguration.getDataSourceType());

		} catch (IOException e) {
			throw new ProfilingException(e);
		}

		return profilerReportCommonInfo;
	}

	/**
	 * Model Level Report
	 */
	@Override
	public StreamingOutput getReportStream(long profileRunId, String modelName, String type) throws ProfilingException {
		ProfilerReportCommonInfo profilerReportCommonInfo = createCommonInfo(profileRunId);
		profilerReportCommonInfo.setModelName(modelName);
		List<ProfileRuntimeToTableEntity> profileRuntimeTableEntities = profilerRuntimePersistenceManager
				.getProfilerRuntimeTableEntities(profileRunId, modelName);

		// The record count is the sum over every table of the model, e.g. tables with 100 and 250
		// processed records give 350; with no tables it is 0 and the report has no detail rows.
		profilerReportCommonInfo.setTotalCount(profileRuntimeTableEntities.stream()
				.mapToLong(ProfileRuntimeToTableEntity::getRecordsProcessed).sum());
		List<ProfilerReportRow> profilerReportRows = new ArrayList<>();

		// Rows are appended table by table in the order the persistence manager returns them, so
		// each table's statistics stay together in the report.
		for (ProfileRuntimeToTableEntity profileRuntimeToTableEntity : profileRuntimeTableEntities) {
			List<ColumnStatisticsEntity> profilingStatisticsEntities = statisticsPersistenceManager
					.fetchStatistics(profileRuntimeToTableEntity.getProfileTableRuntimeId());
			profilerReportRows.addAll(createReportDataSource(profileRuntimeToTableEntity, profilingStatisticsEntities));
		}

		// Formatting with "%s" turns a null model name into the text "null"; the header also
		// becomes the Excel sheet name.
		String header = String.format("%s", modelName);
		return generateStreamingOutput(header, profilerReportCommonInfo, profilerReportRows, type, ReportType.Model);
	}

	/**
	 * Table Level Report
	 */
	@Override
	public StreamingOutput getReportStream(long profileRunId, String modelName, String tableName, String type)
			throws ProfilingException {
		ProfilerReportCommonInfo profilerReportCommonInfo = createCommonInfo(profileRunId);
		profilerReportCommonInfo.setModelName(modelName);
		profilerReportCommonInfo.setTableName(tableName);

		ProfileRuntimeToTableEntity profileRuntimeToTableEntity = profilerRuntimePersistenceManager
				.getProfilerRuntimeTableEntity(profileRunId, modelName, tableName);
		// The count is this table's records processed; the statistics fetch passes only the table
		// runtime id, unlike the column report, which also passes a column name.
		profilerReportCommonInfo.setTotalCount(profileRuntimeToTableEntity.getRecordsProcessed());
		List<ColumnStatisticsEntity> profilingStatisticsEntities = statisticsPersistenceManager
				.fetchStatistics(profileRuntimeToTableEntity.getProfileTableRuntimeId());
		List<ProfilerReportRow> profilerReportRows = createReportDataSource(profileRuntimeToTableEntity,
				profilingStatisticsEntities);

		String header = String.format("%s", tableName);
		return generateStreamingOutput(header, profilerReportCommonInfo, profilerReportRows, type, ReportType.Table);
	}

    /**
     * Column Level Report
     */
    @Override
    public StreamingOutput getReportStream(long profileRunId, String modelName, String tableName, String columnName,
            String type) throws ProfilingException {
        ProfilerReportCommonInfo profilerReportCommonInfo = createCommonInfo(profileRunId);
        profilerReportCommonInfo.setModelName(modelName);
        profilerReportCommonInfo.setTableName(tableName);

        ProfileRuntimeToTableEntity profileRuntimeToTableEntity = profilerRuntimePersistenceManager
                .getProfilerRuntimeTableEntity(profileRunId, modelName, tableName);

        // The record count is still the whole table's total; only the statistics fetch below is
        // narrowed by columnName.
        profilerReportCommonInfo.setTotalCount(profileRuntimeToTableEntity.getRecordsProcessed());
        List<ColumnStatisticsEntity> profilingStatisticsEntities = statisticsPersistenceManager
                .fetchStatistics(profileRuntimeToTableEntity.getProfileTableRuntimeId(), columnName);
        List<ProfilerReportRow> profilerReportRows = createReportDataSource(profileRuntimeToTableEntity,
                profilingStatisticsEntities);
        // The header carries the column name, while the summary section shows the model and table
        // names.
        String header = String.format("%s", columnName);

        return generateStreamingOutput(header, profilerReportCommonInfo, profilerReportRows, type, ReportType.Column);
    }

	/**
	 * Prepare and create Data set for JasperReports
	 */
	private List<ProfilerReportRow> createReportDataSource(ProfileRuntimeToTableEntity profileRuntimeToTableEntity,
			List<ColumnStatisticsEntity> profilingStatisticsEntities) throws ProfilingException {
		List<ProfilerReportRow> profilerReportRows = new ArrayList<>();

		// Produces at most one row per fetched entity; rows keep the entities' order.
		for (ColumnStatisticsEntity columnStatisticsEntity : profilingStatisticsEntities) {
			// Statistics from the semantic type aggregator are left out at every report level, so
			// there can be fewer rows than fetched entities.
			if (!StringUtils.equals(AggregatorType.SemanticTypeAggregator.toString(),
					columnStatisticsEntity.getAggregatorType()))
            {
                ProfilerReportRow profilerReportRow = new ProfilerReportRow();
                profilerReportRow.setTableName(profileRuntimeToTableEntity.getTableName());
                profilerReportRow.setColumnName(columnStatisticsEntity.getColumnName());

                // The raw statistics name is the localization key; a null lookup falls back to
                // that raw name, so a missing translation still prints something.
                String statisticsName = localizationManager
                        .getLocalizedValue(columnStatisticsEntity.getStatisticsName());
                if (null == statisticsName) {
                    statisticsName = columnStatisticsEntity.getStatisticsName();
                }

                profilerReportRow.setStatisticsName(statisticsName);
                // Fills the row's stats and chartStats lists, which the two subreports read later.
                prepareStats(columnStatisticsEntity, profilerReportRow);

                profilerReportRows.add(profilerReportRow);
            }
		}

		return profilerReportRows;
	}

	/**
	 * Orders chart entries: a null value sorts before a non-null one, two Double values sort
	 * largest first, and any other pair counts as equal. For values 3.0, 7.0 and 5.0 the order
	 * becomes 7.0, 5.0, 3.0, so the ten-entry cut in prepareStats keeps the largest counts.
	 */
	private class StatsDataComparator implements Comparator<StatsData>
	{
		@Override
		public int compare(StatsData statsData1, StatsData statsData2)
		{
			Object value1 = statsData1.getStatValue();
			Object value2 = statsData2.getStatValue();

			if (null == value1 && null != value2) {
				return -1;
			}

			if (null == value2 && null != value1) {
				return 1;
			}

			if ((value1 instanceof Double) && (value2 instanceof Double)) {
				Double number1 = (Double) value1;
				Double number2 = (Double) value2;

				// The arguments are swapped against the usual Double.compare(a, b) to get
				// descending order.
				return Double.compare(number2, number1);
			}

			return 0;
		}
	}

	private void prepareStats(ColumnStatisticsEntity columnStatisticsEntity, ProfilerReportRow profilerReportRow)
			throws ProfilingException {
		// This is a plain mapper with default visibility, unlike the field-only mapper used for
		// configurations. The method builds two lists from the parsed results: stats gets an entry
		// for every result, chartStats only entries given a numeric value.
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			AggregationResults aggregationResults = objectMapper.readValue(columnStatisticsEntity.getStatisticsAsJSON(),
					AggregationResultsImpl.class);
			List<StatsData> statsData = new ArrayList<>();
			List<StatsData> chartStatsData = new ArrayList<>();

			for (Map.Entry<String, Object> resultEntry : aggregationResults.getResults().entrySet()) {
				StatsData statData = new StatsData();

				// Result keys are localized like statistic names, with the raw key kept when no
				// translation exists.
				String keyName = localizationManager.getLocalizedValue(resultEntry.getKey());
				if (null == keyName) {
					keyName = resultEntry.getKey();
				}

				if (DATE_TYPE.equals(aggregationResults.getType())) {
					// The entity's chart type decides the layout of a date result; this lookup
					// runs once per result entry.
					StatsInfo statsInfo = statisticsManager.getStatsInfo(columnStatisticsEntity);

					SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

					if (CHART_TYPE_WIDGET.equals(statsInfo.getChartType())) {
						// For widget dates the timestamp is the value, parsed as a double and
						// truncated to epoch milliseconds (e.g. "1500.9" gives 1500). Key and
						// formatted date are joined with five spaces. No value is set and the
						// entry stays out of the chart, so it appears only in the details table.
						Date date = new Date(Double.valueOf(resultEntry.getValue().toString()).longValue());
						statData.setStatKey(String.format("%s     %s", keyName, sdf.format(date)));
					} else {
						// Otherwise the key itself is an epoch-millisecond timestamp (key "0"
						// gives the epoch instant in the default zone) and is replaced by its
						// formatted date. The value is the count plotted in the chart.
						Date date = new Date(Double.valueOf(keyName).longValue());
						statData.setStatKey(sdf.format(date));
						statData.setStatValue(Double.valueOf(resultEntry.getValue().toString()));
						chartStatsData.add(statData);
					}

				}
				else {
					statData.setStatKey(keyName);
					// A non-numeric value throws NumberFormatException, which is not an
					// IOException and so leaves this method unwrapped.
					statData.setStatValue(Double.valueOf(resultEntry.getValue().toString()));
					chartStatsData.add(statData);
				}

				statsData.add(statData);
			}

			profilerReportRow.setStats(statsData);

			// Sorting happens after stats is stored, so stats keeps the map's iteration order; the
			// details subreport applies its own descending sort.
			chartStatsData.sort(new StatsDataComparator());

			// chart shows at most the top 10 values
			if (chartStatsData.size() > 10)
			{
				// subList is a view over the sorted list, so the row holds the first ten entries
				// in sorted order.
				chartStatsData = chartStatsData.subList(0, 10);
			}

			profilerReportRow.setChartStats(chartStatsData);

		} catch (IOException e) {
			throw new ProfilingException(e);
		}
	}

	/**
	 * Used only on the bar chart built in createStatisticsChartReport, which is why the cast to
	 * BarRenderer holds. Item labels print each bar's value, and a maximum width of 0.05 caps a
	 * bar at 5% of the available space, so charts with few categories avoid very wide bars.
	 */
	private class ChartCustomizer	implements DRIChartCustomizer, Serializable {
		private static final long serialVersionUID = 1L;

		public void customize(JFreeChart chart, ReportParameters reportParameters) {
			BarRenderer renderer = (BarRenderer) chart.getCategoryPlot().getRenderer();
			renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
			renderer.setMaximumBarWidth(.05);
			renderer.setBaseItemLabelsVisible(true);
		}
	}

	/**
	 * Lists every StatsData of a row as value/count pairs; the field names "statKey" and
	 * "statValue" must match StatsData's bean properties, and counts sort descending.
	 */
	private JasperReportBuilder createStatisticsDetailsReport() {
		TextColumnBuilder<String> statKey = col.column("Value", "statKey", type.stringType());
		TextColumnBuilder<Double> statValue = col.column("Count", "statValue", type.doubleType());

		JasperReportBuilder report = report();

		report.title(cmp.verticalGap(5))
				.setTemplate(Templates.reportTemplate)
                .columns(statKey, statValue)
				.sortBy(desc(statValue))
				.setColumnHeaderPrintWhenExpression(exp.printInFirstPage())
                .setShowColumnTitle(false);

		return report;
	}

	/**
	 * Chart over chartStats: statKey gives each bar's category and statValue its height. The chart
	 * sits in the summary band, so it is drawn once, after all of the row's entries have been
	 * read.
	 */
	private JasperReportBuilder createStatisticsChartReport() {
		TextColumnBuilder<String> statKeyCol = col.column("Value", "statKey", type.stringType());
		TextColumnBuilder<Double> statValueCol = col.column("Count", "statValue", type.doubleType());

		BarChartBuilder chart = cht.barChart().customizers(new ChartCustomizer()).setCategory(statKeyCol)
				.series(cht.serie(statValueCol)).setCategoryAxisFormat(cht.axisFormat().setLabel("Statistics"))
				.seriesColors(Color.decode("#0072b8")).setShowValues(true);

		JasperReportBuilder report = DynamicReports.report();
		report.summary(cmp.horizontalList(chart)).sortBy(desc(statValueCol));

		return report;
	}

	/**
	 * Bold by default; the two-argument form accepts a null style for unstyled text.
	 */
	private TextFieldBuilder<String> label(String text)
	{
		return label(text, Templates.boldStyle);
	}

	private TextFieldBuilder<String> label(String text, StyleBuilder style)
	{
		TextFieldBuilder<String> label = cmp.text(text);
		if (style != null)
		{
			label.setStyle(style);
		}
		return label;
	}

	/**
	 * All three levels print profile name, data source, record count and data source type. Table
	 * and column levels add a row for model and table names, and the column name appears only in
	 * the header. Any other report type gets just the trailing gap.
	 */
	private HorizontalListBuilder getSummarySection(ProfilerReportCommonInfo profilerReportCommonInfo,
			ReportType reportType) {
		HorizontalListBuilder summary = cmp.horizontalList();

		if (ReportType.Model == reportType) {
			summary.add(label("Profile Name:"), cmp.text(profilerReportCommonInfo.getProfileName()),
					cmp.horizontalGap(50), label("Data Source:"), cmp.text(profilerReportCommonInfo.getDataSource())).newRow()
					.add(label("Records:"), cmp.text(profilerReportCommonInfo.getTotalCount()), cmp.horizontalGap(50),
							label("Data Source Type:"), cmp.text(profilerReportCommonInfo.getDataSourceType())).newRow();
		}
		else if (ReportType.Table == reportType) {
			summary.add(label("Profile Name:"), cmp.text(profilerReportCommonInfo.getProfileName()),
					cmp.horizontalGap(50), label("Data Source:"), cmp.text(profilerReportCommonInfo.getDataSource())).newRow()
					.add(label("Records:"), cmp.text(profilerReportCommonInfo.getTotalCount()), cmp.horizontalGap(50),
							label("Data Source Type:"), cmp.text(profilerReportCommonInfo.getDataSourceType())).newRow()
					.add(label("Model Name:"), cmp.text(profilerReportCommonInfo.getModelName()), cmp.horizontalGap(50),
							label("Table Name:"), cmp.text(profilerReportCommonInfo.getTableName())).newRow();
		}
		else if (ReportType.Column == reportType) {
			summary.add(label("Profile Name:"), cmp.text(profilerReportCommonInfo.getProfileName()),
					cmp.horizontalGap(50), label("Data Source:"), cmp.text(profilerReportCommonInfo.getDataSource())).newRow()
					.add(label("Records:"), cmp.text(profilerReportCommonInfo.getTotalCount()), cmp.horizontalGap(50),
							label("Data Source Type:"), cmp.text(profilerReportCommonInfo.getDataSourceType())).newRow()
					.add(label("Model Name:"), cmp.text(profilerReportCommonInfo.getModelName()), cmp.horizontalGap(50),
							label("Table Name:"), cmp.text(profilerReportCommonInfo.getTableName())).newRow();
		}

		summary.add(cmp.verticalGap(10));

		return summary;
	}

	/**
	 * Detail columns shrink level by level as the fixed names move into header and summary. Model
	 * shows table, column and statistic names, table drops the table name, and column keeps only
	 * the statistic name. Widths of 33, 50 and 100 give equal shares in each case. Other report
	 * types get a builder with no columns or title.
	 */
	private JasperReportBuilder getReportBuilder(String header, ProfilerReportCommonInfo profilerReportCommonInfo,
			ReportType reportType) {
		HorizontalListBuilder summary = getSummarySection(profilerReportCommonInfo, reportType);

		JasperReportBuilder reportBuilder = report();

		if (ReportType.Model == reportType) {
			TextColumnBuilder<String> tableNameColumn = Columns.column("Table Name", "tableName", DataTypes.stringType())
					.setWidth(33);
			TextColumnBuilder<String> columnNameColumn = Columns.column("Column Name", "columnName", DataTypes.stringType())
					.setWidth(33);
			TextColumnBuilder<String> statsNameColumn = Columns.column("Statistics Name", "statisticsName", DataTypes.stringType())
					.setWidth(33);

			reportBuilder.columns(tableNameColumn, columnNameColumn, statsNameColumn);
			reportBuilder.title(Templates.createTitleComponent(header, "Model Summary"),
					summary);
		} else if (ReportType.Table == reportType) {
			TextColumnBuilder<String> columnNameColumn = Columns.column("Column Name", "columnName", DataTypes.stringType())
					.setWidth(50);
			TextColumnBuilder<String> statsNameColumn = Columns.column("Statistics Name", "statisticsName", DataTypes.stringType())
					.setWidth(50);

			reportBuilder.columns(columnNameColumn, statsNameColumn);
			reportBuilder.title(Templates.createTitleComponent(header, "Table Summary"),
					summary);
		} else if (ReportType.Column == reportType) {
			TextColumnBuilder<String> statsNameColumn = Columns.column("Statistics Name", "statisticsName", DataTypes.stringType())
					.setWidth(100);

			reportBuilder.columns(statsNameColumn);
			reportBuilder.title(Templates.createTitleComponent(header, "Column Summary"),
					summary);
		}
		return reportBuilder;
	}

	private StreamingOutput generateStreamingOutput(String header, ProfilerReportCommonInfo profilerReportCommonInfo,
			List<ProfilerReportRow> dataSource, String type, ReportType reportType) {

		// Returns a lambda, so nothing is built here: layout, fill and export run when the caller
		// invokes write with its output stream, and each write builds fresh subreports.
		return outputStream -> {
			// Subreports read each row's "stats" and "chartStats" properties as bean collections,
			// so these names must match ProfilerReportRow's properties; widths 30 and 70 place the
			// table left of a wider chart.
			SubreportBuilder statisticsDetailsReport = cmp.subreport(createStatisticsDetailsReport())
					.setDataSource(exp.subDatasourceBeanCollection("stats")).setWidth(30);

			SubreportBuilder statisticsChartReport = cmp.subreport(createStatisticsChartReport())
					.setDataSource(exp.subDatasourceBeanCollection("chartStats")).setWidth(70);

			try {
				JasperReportBuilder reportBuilder = getReportBuilder(header, profilerReportCommonInfo, reportType);

				// The subreports sit in the detail footer, so each statistic row is followed by
				// its value table, its chart and a separator line; column headers print only on
				// the first page.
				reportBuilder.setTemplate(Templates.reportTemplate)
						.detailFooter(cmp.horizontalList(cmp.horizontalGap(50), statisticsDetailsReport,
								cmp.horizontalGap(50), statisticsChartReport), cmp.line().setStyle(Templates.intermediateLineStyle))
						.setColumnHeaderPrintWhenExpression(exp.printInFirstPage());

				reportBuilder.setDataSource(dataSource);
				reportBuilder.setPageFormat(PageType.A3, PageOrientation.LANDSCAPE);

				// Matching is exact and case-sensitive: "EXCEL" gives an XLS workbook with its
				// sheet named after the header, "PDF" a PDF document, and any other value leaves
				// the stream empty.
				if ("EXCEL".equals(type)) {
					JasperXlsExporterBuilder exporter = export.xlsExporter(outputStream).setIgnorePageMargins(true)
							.addSheetName(header)
							.setRemoveEmptySpaceBetweenColumns(true);
					reportBuilder.toXls(exporter);

				} else if ("PDF".equals(type)) {
					reportBuilder.toPdf(outputStream);
				}
			} catch (DRException e) {
				// A DRException is rethrown as an IOException, so the caller sees the failed
				// write rather than a stream that ended without output.
				throw new IOException(e);
			}

		};
	}
}
