/*
 * Describes an event-filter dashboard component with two localized placeholder texts, one for the
 * event filter and one for the search field, which JAXB maps to and from XML. Instances come from
 * the static build methods, which give each one a random id and fill both placeholders from their
 * field metadata defaults. clone then copies the placeholders so that a copy can be edited apart
 * from the original.
 */
package de.brirotra.portal.component.dashboard;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EventFilterComponent extends Component {

	private static final long serialVersionUID = 1L;


	/**
	 * Resolves to the class being initialised, so the FieldMetadata constants below bind to this
	 * class without naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant ties a field name of this class to its metadata, and build reads the
	 * placeholder's default text through getDefault.
	 */
	public static final FieldMetadata FIELD_EVENT_FILTER_PLACEHOLDER = new FieldMetadata(CLASS, "eventFilterPlaceholder");
	public static final FieldMetadata FIELD_SEARCH_FIELD_PLACEHOLDER = new FieldMetadata(CLASS, "searchFieldPlaceholder");


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString eventFilterPlaceholder;


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString searchFieldPlaceholder;


	/**
	 * Private, so code outside the class gets instances only through build or through reflective
	 * creation such as JAXB unmarshalling.
	 */
	private EventFilterComponent() {
	}


	/**
	 * A new random UUID gives every call a distinct id. One builder, made from "en" and the given
	 * languages, produces both placeholder values, so both share one language set.
	 */
	public static EventFilterComponent build(Collection<String> languages) {
		EventFilterComponent component = new EventFilterComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.setEventFilterPlaceholder( builder.build( FIELD_EVENT_FILTER_PLACEHOLDER.getDefault() ) );
		component.setSearchFieldPlaceholder( builder.build( FIELD_SEARCH_FIELD_PLACEHOLDER.getDefault() ) );

		return component;
	};


	/**
	 * Runs the one-argument build first and then sets htmlId, so the result differs from it only
	 * in that field.
	 */
	public static EventFilterComponent build(Collection<String> languages, String htmlId) {
		EventFilterComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	};



	@Override
	public String getDisplayLabel() {
		return PortalI18N.EventFilterComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		// super.clone() leaves the placeholder references shared with the original; replacing them
		// with copies keeps edits on the clone from reaching the original.
		EventFilterComponent clone = (EventFilterComponent) super.clone();
		clone.eventFilterPlaceholder = LanguageString.cloneIfNotNull(this.eventFilterPlaceholder);
		clone.searchFieldPlaceholder = LanguageString.cloneIfNotNull(this.searchFieldPlaceholder);
		return clone;
	}

	
	@Override
	public String toString() {
		// Prints only the simple class name and htmlId, not the id or the placeholder texts.
		return this.getClass().getSimpleName() + " [" + "htmlId="+ getHtmlId() + "]";
	}
	
	
	
	// **************************************************************************
	// * GETTER / SETTER 
	// *
	
	public LanguageString getEventFilterPlaceholder() {
		return eventFilterPlaceholder;
	}

	public void setEventFilterPlaceholder(LanguageString eventFilterPlaceholder) {
		this.eventFilterPlaceholder = eventFilterPlaceholder;
	}

	public LanguageString getSearchFieldPlaceholder() {
		return searchFieldPlaceholder;
	}

	public void setSearchFieldPlaceholder(LanguageString searchFieldPlaceholder) {
		this.searchFieldPlaceholder = searchFieldPlaceholder;
	}

	
}
