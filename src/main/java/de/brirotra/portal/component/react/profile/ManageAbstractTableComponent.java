package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * Table of the abstracts the user submitted in the abstract management system.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractTableComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata TITLE_COLUMN_LABEL = new FieldMetadata(CLASS, "titleColumnLabel");
	public static final FieldMetadata STATUS_COLUMN_LABEL = new FieldMetadata(CLASS, "statusColumnLabel");
	public static final FieldMetadata NO_ABSTRACTS_MESSAGE = new FieldMetadata(CLASS, "noAbstractsMessage");


	// ---------- Instance Fields ----------

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString titleColumnLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusColumnLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString noAbstractsMessage;


	private ManageAbstractTableComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static ManageAbstractTableComponent build(Collection<String> languages) {
		ManageAbstractTableComponent component = new ManageAbstractTableComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.titleColumnLabel = builder.build(TITLE_COLUMN_LABEL.getDefault());
		component.statusColumnLabel = builder.build(STATUS_COLUMN_LABEL.getDefault());
		component.noAbstractsMessage = builder.build(NO_ABSTRACTS_MESSAGE.getDefault());
		return component;
	}


	public static ManageAbstractTableComponent build(Collection<String> languages, String htmlId) {
		ManageAbstractTableComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.ManageAbstractTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public ManageAbstractTableComponent clone() {
		ManageAbstractTableComponent clone = (ManageAbstractTableComponent) super.clone();
		clone.titleColumnLabel = LanguageString.cloneIfNotNull(this.titleColumnLabel);
		clone.statusColumnLabel = LanguageString.cloneIfNotNull(this.statusColumnLabel);
		clone.noAbstractsMessage = LanguageString.cloneIfNotNull(this.noAbstractsMessage);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getTitleColumnLabel() {
		return titleColumnLabel;
	}


	public void setTitleColumnLabel(LanguageString titleColumnLabel) {
		this.titleColumnLabel = titleColumnLabel;
	}


	public LanguageString getStatusColumnLabel() {
		return statusColumnLabel;
	}


	public void setStatusColumnLabel(LanguageString statusColumnLabel) {
		this.statusColumnLabel = statusColumnLabel;
	}


	public LanguageString getNoAbstractsMessage() {
		return noAbstractsMessage;
	}


	public void setNoAbstractsMessage(LanguageString noAbstractsMessage) {
		this.noAbstractsMessage = noAbstractsMessage;
	}

}
