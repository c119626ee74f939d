/*
 * Defines an XML-bound portal component that holds three multilingual labels: an event-name column
 * header, a certificate-name column header and a download-button tooltip. The build factories
 * create an instance with a fresh random id and fill every label from its FieldMetadata default
 * through a single LanguageStringBuilder. The two-argument build also sets htmlId. JAXB maps only
 * the annotated label fields, validate() hands the object to ValidationHelper, and clone() passes
 * each label through LanguageString.cloneIfNotNull after the inherited copy.
 */
package de.brirotra.portal.component.wikonect.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class CertificateTableComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the declaring class without naming it, so the FieldMetadata lines below
	 * stay correct when copied into a sibling component.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each string must equal the name of the field it describes. Renaming a label field without
	 * updating its string leaves this metadata naming a field that no longer exists.
	 */
	public static final FieldMetadata FIELD_EVENT_NAME_COLUMN_LABEL = new FieldMetadata(CLASS, "eventNameColumnLabel");
	public static final FieldMetadata FIELD_CERTIFICATE_NAME_COLUMN_LABEL = new FieldMetadata(CLASS, "certificateNameColumnLabel");
	public static final FieldMetadata FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL = new FieldMetadata(CLASS, "downloadButtonTooltipLabel");

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventNameColumnLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString certificateNameColumnLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString downloadButtonTooltipLabel;


	/**
	 * Default No-Arg Constructor need by JAXB
	 */
	private CertificateTableComponent() {}

	/**
	 * Build a {@link CertificateTableComponent} instance with a random {@code id} and the other properties initialized
	 * to default values.
	 */
	public static CertificateTableComponent build(Collection<String> languages) {
		CertificateTableComponent component = new CertificateTableComponent();

		// A new random UUID is drawn on every call, so two components built with the same
		// languages still get distinct ids.
		component.id = UUID.randomUUID().toString();

		// initialize properties in all languages with default values
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.setEventNameColumnLabel( builder.build(FIELD_EVENT_NAME_COLUMN_LABEL.getDefault()) );
		component.setCertificateNameColumnLabel( builder.build(FIELD_CERTIFICATE_NAME_COLUMN_LABEL.getDefault()) );
		component.setDownloadButtonTooltipLabel( builder.build(FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL.getDefault()) );

		return component;
	}

	public static CertificateTableComponent build(Collection<String> languages, String htmlId) {
		// Delegating first gives this overload the same random id and default labels. htmlId is
		// then stored as given, with no check for null or blank.
		CertificateTableComponent component = CertificateTableComponent.build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.CertificateTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		// The cast holds only if super.clone() returns an object of this runtime class.
		CertificateTableComponent clone = (CertificateTableComponent) super.clone();

		// Every label field of this class is reassigned here. A newly added label field needs its
		// own line too, or the clone keeps whatever super.clone() put in it.
		clone.eventNameColumnLabel = LanguageString.cloneIfNotNull(eventNameColumnLabel);
		clone.certificateNameColumnLabel = LanguageString.cloneIfNotNull(certificateNameColumnLabel);
		clone.downloadButtonTooltipLabel = LanguageString.cloneIfNotNull(downloadButtonTooltipLabel);

		return clone;
	}


	@Override
	public String toString() {
		// Only the simple class name and htmlId are shown, for example CertificateTableComponent
		// [htmlId=certs]. The id and labels are left out.
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append(getHtmlId())
			.append("]")
			.toString();
	}


	public LanguageString getEventNameColumnLabel() {
		return eventNameColumnLabel;
	}
	public void setEventNameColumnLabel(LanguageString eventNameColumnLabel) {
		this.eventNameColumnLabel = eventNameColumnLabel;
	}

	public LanguageString getCertificateNameColumnLabel() {
		return certificateNameColumnLabel;
	}
	public void setCertificateNameColumnLabel(LanguageString certificateNameColumnLabel) {
		this.certificateNameColumnLabel = certificateNameColumnLabel;
	}

	public LanguageString getDownloadButtonTooltipLabel() {
		return downloadButtonTooltipLabel;
	}
	public void setDownloadButtonTooltipLabel(LanguageString downloadButtonTooltipLabel) {
		this.downloadButtonTooltipLabel = downloadButtonTooltipLabel;
	}
}
