/*
 * Value object for a base report: a localized name and description, a generator class name, an
 * optional wizard class name and a template document format, keyed by a Long id. Every setter
 * clears a cached validity flag. validate trims the two class-name strings and checks all fields
 * against the NULL_ALLOWED and MAX_LENGTH constants. It then either marks the object valid or
 * throws one exception listing every failure, and clone deep-copies the two localized strings.
 */
package com.gallabex.messeinfo.report.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.report.ReportLabel;
import com.gallabex.report.od.DocumentFormat;

import java.util.Date;

public class BaseReportVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String PREFIX = "baseReport.";


	// name
	public static final String FIELD_NAME = "baseReport.name";
	public static final boolean NULL_ALLOWED_NAME = false;

	// description
	public static final String FIELD_DESCRIPTION = "baseReport.description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	// generatorClassName
	public static final int MAX_LENGTH_GENERATOR_CLASS_NAME = 500;
	public static final String FIELD_GENERATOR_CLASS_NAME = "baseReport.generatorClassName";
	public static final boolean NULL_ALLOWED_GENERATOR_CLASS_NAME = false;

	//jFaceWizard
	public static final int MAX_LENGTH_JFACE_WIZARD = 500;
	public static final String FIELD_JFACE_WIZARD = "baseReport.jfaceWizardClassName";
	public static final boolean NULL_ALLOWED_JFACE_WIZARD = true;

	//templateFormat
	public static final String FIELD_TEMPLATE_FORMAT = "baseReport.templateFormat";
	public static final boolean NULL_ALLOWED_TEMPLATE_FORMAT = false;

	/**
	 * Cached result of the last successful validate; reset to false by each setter so that a
	 * change forces a full recheck.
	 */
	private boolean valid = false;

	protected Long id;
	protected LanguageString name;
	protected LanguageString description;

	protected String generatorClassName;

	//jFaceWizard
	protected String jFaceWizard;
	protected DocumentFormat templateFormat;


	public BaseReportVO() {
	}

	public BaseReportVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		LanguageString name,
		LanguageString description,
		String genClName,
		String jfaceWizard,
		DocumentFormat templateFormat
	) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.name = name;
		this.description = description;
		this.generatorClassName = genClName;
		this.jFaceWizard = jfaceWizard;
		this.templateFormat = templateFormat;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	/**
	 * name and description get their own copies, so editing the clone's localized texts leaves
	 * this object untouched; other fields keep what super.clone() gave them.
	 */
	@Override
	public BaseReportVO clone() {
		BaseReportVO clone = (BaseReportVO) super.clone();
		clone.name = this.name != null ? this.name.clone() : null;
		clone.description = this.description != null ? this.description.clone() : null;
		return clone;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Skips all work once validated; this holds only because every setter clears valid, so a
		// new setter must do the same.
		if (isValid()) {
			return;
		}

		// Trimming comes before the length checks, so the checks see the trimmed values, which are
		// also written back to the fields.
		generatorClassName = trim(generatorClassName);
		jFaceWizard = trim(jFaceWizard);

		InvalidValuesException ive = new InvalidValuesException();
		// Each check adds to ive instead of throwing, so all invalid fields are reported together,
		// labelled with localized texts from ReportLabel.
		InvalidValue.checkLanguageString(ive, name, ReportLabel.baseReport_name.getString(), NULL_ALLOWED_NAME);
		InvalidValue.checkLanguageString(
			ive,
			description,
			ReportLabel.baseReport_description.getString(),
			NULL_ALLOWED_DESCRIPTION
		);

		InvalidValue.checkString(
			ive,
			generatorClassName,
			ReportLabel.baseReport_generatorClassName.getString(),
			NULL_ALLOWED_GENERATOR_CLASS_NAME,
			MAX_LENGTH_GENERATOR_CLASS_NAME
		);
		InvalidValue.checkString(
			ive,
			jFaceWizard,
			ReportLabel.baseReport_jfaceWizardClassName.getString(),
			NULL_ALLOWED_JFACE_WIZARD,
			MAX_LENGTH_JFACE_WIZARD
		);

		InvalidValue.checkNull(ive, templateFormat, "templateFormat", NULL_ALLOWED_TEMPLATE_FORMAT);

		// valid is set only when no check failed; on failure it stays false and the collected
		// exception is thrown.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	public boolean isValid() {
		return valid;
	}


	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Returns the same id as getId and getPrimaryKey.
	 */
	public Long getID() {
		return this.id;
	}

	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	public LanguageString getDescription() {
		return description;
	}


	public void setDescription(LanguageString description) {
		this.valid = false;
		this.description = description;
	}


	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}

	public String getGeneratorClassName() {
		return generatorClassName;
	}

	public void setGeneratorClassName(String className) {
		this.valid = false;
		this.generatorClassName = className;
	}


	//jFaceWizard
	public String getJFaceWizard() {
		return jFaceWizard;
	}

	// jFaceWizard
	public void setJFaceWizard(String jFaceWizard) {
		this.valid = false;
		this.jFaceWizard = jFaceWizard;
	}

	public DocumentFormat getTemplateFormat() {
		return templateFormat;
	}

	/**
	 * validate requires this; a null template format fails its check.
	 */
	public void setTemplateFormat(DocumentFormat templateFormat) {
		this.valid = false;
		this.templateFormat = templateFormat;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		sb.append("id: ");
		sb.append(this.id);

		sb.append("\nname: ");
		sb.append(this.name);

		sb.append("\ndescription: ");
		sb.append(this.description);

		sb.append("\ngeneratorClassName: ");
		sb.append(this.generatorClassName);

		sb.append("\njFaceWizard: ");
		sb.append(this.jFaceWizard);

		sb.append("\ntemplateFormat: ");
		sb.append(this.templateFormat);

		return sb.toString();
	}

}
