package com.gallabex.report.od;

/**
 * Formats of report templates and of the documents a report produces.
 */
public enum DocumentFormat {

	/** OpenDocument text */
	ODT,

	/** OpenDocument spreadsheet */
	ODS,

	/** Portable Document Format */
	PDF

}
