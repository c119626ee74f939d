/*
 * Defines an XML-bound portal component that carries three multilingual labels: an event-name
 * column header, an invoice-number column header and a download-button tooltip. A component is
 * built by one of the static factories, which assign a random id and default labels for the given
 * languages, and optionally an htmlId. It can then be edited through the setters, checked by
 * validate() and copied by clone(). Only the @XmlElement label fields are mapped to XML by this
 * class.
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
public class InvoiceTableComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata FIELD_EVENT_NAME_COLUMN_LABEL = new FieldMetadata(CLASS, "eventNameColumnLabel");
	/**
	 * The string names the invoiceNumberColumnLabel field below. Keep the two identical when
	 * renaming.
	 */
	public static final FieldMetadata FIELD_INVOICE_NUMBER_COLUMN_LABEL = new FieldMetadata(CLASS, "invoiceNumberColumnLabel");
	public static final FieldMetadata FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL = new FieldMetadata(CLASS, "downloadButtonTooltipLabel");

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventNameColumnLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invoiceNumberColumnLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString downloadButtonTooltipLabel;


	/**
	 * Default No-Arg Constructor need by JAXB
	 */
	private InvoiceTableComponent() {}

	/**
	 * Build a {@link InvoiceTableComponent} instance with a random {@code id} and the other properties initialized
	 * to default values.
	 */
	public static InvoiceTableComponent build(Collection<String> languages) {
		InvoiceTableComponent component = new InvoiceTableComponent();

		component.id = UUID.randomUUID().toString();

		// initialize properties in all languages with default values
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		// One builder, created with "en" and the caller's language collection, produces all three
		// labels. Each call sets only its own field, so the order of the three lines does not
		// matter.
		component.setEventNameColumnLabel( builder.build(FIELD_EVENT_NAME_COLUMN_LABEL.getDefault()) );
		component.setInvoiceNumberColumnLabel( builder.build(FIELD_INVOICE_NUMBER_COLUMN_LABEL.getDefault()) );
		component.setDownloadButtonTooltipLabel( builder.build(FIELD_DOWNLOAD_BUTTON_TOOLTIP_LABEL.getDefault()) );

		return component;
	}

	public static InvoiceTableComponent build(Collection<String> languages, String htmlId) {
		// Reuses the one-argument factory so the id and defaults are set the same way, then
		// overwrites htmlId.
		InvoiceTableComponent component = InvoiceTableComponent.build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// This is a type-level name taken from PortalI18N. It is the same for every instance and
		// independent of the editable labels.
		return PortalI18N.InvoiceTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The @NotNull constraints declared in this class are on the three label fields. Failures
		// surface through the declared InvalidValuesException.
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		InvoiceTableComponent clone = (InvoiceTableComponent) super.clone();

		// All three label fields must be listed here, and the list must be kept in step with the
		// fields. A field left out keeps the value that super.clone() put in it.
		clone.eventNameColumnLabel = LanguageString.cloneIfNotNull(eventNameColumnLabel);
		clone.invoiceNumberColumnLabel = LanguageString.cloneIfNotNull(invoiceNumberColumnLabel);
		clone.downloadButtonTooltipLabel = LanguageString.cloneIfNotNull(downloadButtonTooltipLabel);

		return clone;
	}


	@Override
	public String toString() {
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

	public LanguageString getInvoiceNumberColumnLabel() {
		return invoiceNumberColumnLabel;
	}
	public void setInvoiceNumberColumnLabel(LanguageString invoiceNumberColumnLabel) {
		this.invoiceNumberColumnLabel = invoiceNumberColumnLabel;
	}

	public LanguageString getDownloadButtonTooltipLabel() {
		return downloadButtonTooltipLabel;
	}
	public void setDownloadButtonTooltipLabel(LanguageString downloadButtonTooltipLabel) {
		this.downloadButtonTooltipLabel = downloadButtonTooltipLabel;
	}
}
