/*
 * Static DynamicReports styling shared by the report builders. These builders are created once at
 * class load and reused, so a setter called on one of them would carry into every report that uses
 * it; deriving a style with stl.style(parent) leaves the parent untouched.
 */
package com.pb.spectrum.profiling.reporting;

import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import java.awt.Color;

import net.sf.dynamicreports.report.builder.ReportTemplateBuilder;
import net.sf.dynamicreports.report.builder.component.ComponentBuilder;
import net.sf.dynamicreports.report.builder.style.StyleBuilder;

/**
 * Styles and title shared by every report level.
 */
public class Templates {
	public static final StyleBuilder boldStyle = stl.style().bold();
	public static final StyleBuilder intermediateLineStyle = stl.style()
			.setLinePen(stl.pen1Point().setLineColor(Color.LIGHT_GRAY));
	/**
	 * The column title style is derived from boldStyle, which makes headers bold with a one-point
	 * bottom border.
	 */
	public static final ReportTemplateBuilder reportTemplate = template()
			.setColumnTitleStyle(stl.style(boldStyle).setBottomBorder(stl.pen1Point()));

	/**
	 * The header, and under it the level caption.
	 */
	public static ComponentBuilder<?, ?> createTitleComponent(String header, String caption) {
		// Each stl.style(boldStyle) call makes a new style that inherits bold, so setting the font
		// size leaves the shared boldStyle unchanged. The test shows the header row above the
		// caption row, for example Sales above Model Summary.
		return cmp.verticalList(cmp.text(header).setStyle(stl.style(boldStyle).setFontSize(18)),
				cmp.text(caption).setStyle(stl.style(boldStyle).setFontSize(14)));
	}
}
