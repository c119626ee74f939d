/*
 * Tests how a user report keeps its parameters as an XML request. A new report starts with a
 * parameter root and no language. initXmlRequest filters a loaded source down to the kept
 * parameters and adds the report key, and validate rewrites that key from the current id. The
 * second test checks that missing required values of user and base reports are each reported once.
 */
package com.gallabex.messeinfo.report.data;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.report.od.DocumentFormat;
import com.gallabex.report.parameter.DefaultReportParameter;

import org.junit.jupiter.api.Test;

/**
 * The parameters of reports read from and written to their XML.
 */
class ReportParameterXmlTest {

	/**
	 * Wraps the report's current XML request in a new DefaultReportParameter, so each call reads
	 * the state left by the last setXMLRequestSource, initXmlRequest or validate.
	 */
	private static DefaultReportParameter parameters(UserReportVO report) {
		return new DefaultReportParameter(report.getXMLRequest());
	}


	@Test
	void userReportParametersReadAndWritten() throws Exception {
		// The constructor takes a name and two ids. The second test passes null for the first id
		// and gets one invalid value.
		UserReportVO report = new UserReportVO(new LanguageString("en", "Badges"), 3L, 4L);
		assertEquals(DefaultReportParameter.ROOT_NAME, report.getXMLRequest().getDocument().getRootElement().getName());
		assertNull(parameters(report).getLanguage());

		// Three parameters, of which sortBy is not kept; only language carries a description.
		report.setXMLRequestSource("<reportParameter>"
			+ "<parameter name=\"language\" value=\"de\" description=\"Sprache\"/>"
			+ "<parameter name=\"format\" value=\"PDF\"/>"
			+ "<parameter name=\"sortBy\" value=\"lastName\"/>"
			+ "</reportParameter>");
		report.setID(12L);
		// The id is set before initXmlRequest, and the userReportPK parameter it adds carries that
		// value, 12.
		report.initXmlRequest();
		// language and format are kept with their descriptions, the key is added, the rest dropped
		DefaultReportParameter read = parameters(report);
		assertEquals("de", read.getLanguage());
		assertEquals("Sprache", read.getDescription("language"));
		assertEquals(DocumentFormat.PDF, read.getFormat());
		assertNull(read.getDescription("format"));
		// The three children are language, format and the added userReportPK.
		assertEquals(3, read.getRootElement().getChildren().size());
		assertFalse(report.getXMLRequestSource().contains("sortBy"));
		assertTrue(report.getXMLRequestSource().contains("name=\"userReportPK\" value=\"12\""));

		// validate writes the current key into the request
		report.setID(13L);
		// validate, with no further initXmlRequest, moves the key from 12 to 13, and the language
		// survives the rewrite.
		report.validate();
		assertTrue(report.getXMLRequestSource().contains("name=\"userReportPK\" value=\"13\""));
		assertEquals("de", parameters(report).getLanguage());

		// Setting a source with format DOCX succeeds; only getFormat then throws
		// IllegalArgumentException.
		report.setXMLRequestSource("<reportParameter><parameter name=\"format\" value=\"DOCX\"/></reportParameter>");
		assertThrows(IllegalArgumentException.class, () -> parameters(report).getFormat());
	}


	@Test
	void missingReportValuesAreReported() {
		// The first id is null here, which yields exactly one invalid value.
		UserReportVO report = new UserReportVO(new LanguageString("en", "Badges"), null, 4L);
		InvalidValuesException e = assertThrows(InvalidValuesException.class, report::validate);
		assertEquals(1, e.count());

		// A base report with a name and a generator class but no template format fails with one
		// invalid value, and setting ODT lets it pass.
		BaseReportVO base = new BaseReportVO();
		base.setName(new LanguageString("en", "Badge list"));
		base.setGeneratorClassName(" com.example.BadgeGenerator ");
		e = assertThrows(InvalidValuesException.class, base::validate);
		assertEquals(1, e.count());
		base.setTemplateFormat(DocumentFormat.ODT);
		assertDoesNotThrow(base::validate);
		// By this point the spaces around the generator class name are gone.
		assertEquals("com.example.BadgeGenerator", base.getGeneratorClassName());
		// clone keeps the name, read back here in English.
		assertEquals("Badge list", base.clone().getName().getString("en"));
	}

}
