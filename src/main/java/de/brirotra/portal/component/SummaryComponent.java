package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * Summary of the values entered on the previous pages.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SummaryComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata HEADER = new FieldMetadata(CLASS, "header");
	public static final FieldMetadata EDIT_BUTTON_LABEL = new FieldMetadata(CLASS, "editButtonLabel");


	// ---------- Instance Fields ----------

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString header;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editButtonLabel;


	private SummaryComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static SummaryComponent build(Collection<String> languages) {
		SummaryComponent component = new SummaryComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.header = builder.build(HEADER.getDefault());
		component.editButtonLabel = builder.build(EDIT_BUTTON_LABEL.getDefault());
		return component;
	}


	public static SummaryComponent build(Collection<String> languages, String htmlId) {
		SummaryComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SummaryComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public SummaryComponent clone() {
		SummaryComponent clone = (SummaryComponent) super.clone();
		clone.header = LanguageString.cloneIfNotNull(this.header);
		clone.editButtonLabel = LanguageString.cloneIfNotNull(this.editButtonLabel);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getHeader() {
		return header;
	}


	public void setHeader(LanguageString header) {
		this.header = header;
	}


	public LanguageString getEditButtonLabel() {
		return editButtonLabel;
	}


	public void setEditButtonLabel(LanguageString editButtonLabel) {
		this.editButtonLabel = editButtonLabel;
	}

}
