package de.brirotra.portal.component.react.certificate;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.ProgrammePointIdListProvider;
import de.brirotra.portal.component.Component;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class CertificateComponent
extends Component
implements ProgrammePointIdListProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class without naming it. Each FieldMetadata below looks up its field by
	 * this class and the given name string.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// FIELDS
	public static final FieldMetadata FIELD_REPORT_DEFINITION_ID = new FieldMetadata(CLASS, "reportDefinitionId");
	public static final FieldMetadata FIELD_NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata FIELD_DOWNLOAD_BUTTON_LABEL = new FieldMetadata(CLASS, "downloadButtonLabel");
	public static final FieldMetadata FIELD_PROGRAMME_POINT_ID_LIST = new FieldMetadata(CLASS, "programmePointIdList");
	

	// VALUES
	/**
	 * ID of the ReportDefinition Data that is used to print the document of this certificate.
	 */
	@XmlElement
	protected Long reportDefinitionId;

	/**
	 * This name will be the name of the PDF-Widget
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString name;

	/**
	 * This is the label of the Download button
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString downloadButtonLabel;

	/**
	 * This list contains all the programmePointIds where a certificate of this programme part of a registration can be downloaded
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointList")
	protected List<Long> programmePointIdList;


	// CONSTRUCTOR

	private CertificateComponent() {
		// Private, so instances come from build(), which sets the id and the @NotNull labels.
		super();
	}



	/**
	 * Factory method to create a INSTANCE of this class.
	 * You must not use the Constructor.
	 *
	 * @param languages
	 */
	public static CertificateComponent build(Collection<String> languages) {
		CertificateComponent component = new CertificateComponent();

		component.id = UUID.randomUUID().toString();

		// name and downloadButtonLabel are @NotNull. They are filled here so a freshly built
		// component can pass validate().
		component.setDefaultValues(languages);

		return component;
	}


	/**
	 * Factory method to create a INSTANCE of this class with a htmlId.
	 * You must not use the Constructor.
	 *
	 * @param languages
	 * @param htmlId
	 */
	public static CertificateComponent build(Collection<String> languages, String htmlId) {
		CertificateComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	/**
	 * reportDefinitionId and programmePointIdList are not set here and stay null until assigned.
	 */
	private void setDefaultValues(Collection<String> languages) {
		// The texts come from the field default, built for the given languages with "en" passed as
		// the third argument.
		name = new LanguageString(FIELD_NAME.getDefault(), languages, "en");
		downloadButtonLabel = new LanguageString(FIELD_DOWNLOAD_BUTTON_LABEL.getDefault(), languages, "en");
	}


	@Override
	public String getDisplayLabel() {
		return FIELD_REPORT_DEFINITION_ID.getString();
	}


	/**
	 * Validate the content of this class.
	 *
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Enforces the @NotNull constraints, among others, so a null name or downloadButtonLabel
		// fails here.
		ValidationHelper.validate(this);
	}


	@Override
	public String toString() {
		return new StringBuilder()
		.append(getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append( getHtmlId() )
		.append("]")
		.toString();
	}


	//***********************************************************************************
	// GETTER / SETTER
	//

	public Long getReportDefinitionId() {
		return reportDefinitionId;
	}

	public void setReportDefinitionId(Long reportDefinitionId) {
		this.reportDefinitionId = reportDefinitionId;
	}

	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.name = name;
	}

	public LanguageString getDownloadButtonLabel() {
		return downloadButtonLabel;
	}

	public void setDownloadButtonLabel(LanguageString downloadButtonLabel) {
		this.downloadButtonLabel = downloadButtonLabel;
	}

	/**
	 * Marshalled as a programmePointList element holding one id element per entry. Returns the
	 * stored list itself, which is null unless it has been set.
	 */
	@Override
	public List<Long> getProgrammePointIdList() {
		return programmePointIdList;
	}

	@Override
	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		// Stores the caller's list reference rather than a copy, so later changes to that list
		// show up in this component.
		this.programmePointIdList = programmePointIdList;
	}

}
