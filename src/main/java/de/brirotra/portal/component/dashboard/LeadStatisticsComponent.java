/*
 * Describes a lead-statistics dashboard component with two optional numeric type ids and four
 * localized labels for the event, interval, begin and end inputs, all mapped to and from XML by
 * JAXB. The static build methods assign a random id and fill the four labels from their field
 * metadata defaults, but they leave both ids null. validate passes the object to ValidationHelper,
 * and the four labels are the fields this class marks @NotNull. clone gives the copy its own
 * labels and shares the ids.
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
public class LeadStatisticsComponent extends Component {

	private static final long serialVersionUID = 1L;


	/**
	 * Resolves to the class being initialised, so the FieldMetadata constants below bind to this
	 * class without naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant ties a field name of this class to its metadata; build takes defaults only
	 * from the four label constants.
	 */
	public static final FieldMetadata FIELD_PROGRAMME_POINT_TYPE_ID = new FieldMetadata(CLASS, "programmePointTypeId");
	public static final FieldMetadata FIELD_PARTICIPANT_TYPE_ID = new FieldMetadata(CLASS, "participantTypeId");
	public static final FieldMetadata FIELD_EVENT_LABEL = new FieldMetadata(CLASS, "eventLabel");
	public static final FieldMetadata FIELD_INTERVAL_LABEL = new FieldMetadata(CLASS, "intervalLabel");
	public static final FieldMetadata FIELD_BEGIN_AT_LABEL = new FieldMetadata(CLASS, "beginAtLabel");
	public static final FieldMetadata FIELD_END_AT_LABEL = new FieldMetadata(CLASS, "endAtLabel");


	/**
	 * build leaves this null; within this class only the setter or XML unmarshalling sets it.
	 */
	@XmlElement
	protected Long programmePointTypeId;


	/**
	 * Like programmePointTypeId, this is optional and starts out null after build.
	 */
	@XmlElement
	protected Long participantTypeId;


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString eventLabel;


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString intervalLabel;


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString beginAtLabel;


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString endAtLabel;


	/**
	 * Private, so code outside the class gets instances only through build or through reflective
	 * creation such as JAXB unmarshalling.
	 */
	private LeadStatisticsComponent() {
	}


	/**
	 * A new random UUID gives every call a distinct id. One builder, made from "en" and the given
	 * languages, produces all four labels, so they share one language set.
	 */
	public static LeadStatisticsComponent build(Collection<String> languages) {
		LeadStatisticsComponent component = new LeadStatisticsComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.setEventLabel(builder.build( FIELD_EVENT_LABEL.getDefault() ));
		component.setIntervalLabel(builder.build( FIELD_INTERVAL_LABEL.getDefault() ));
		component.setBeginAtLabel(builder.build( FIELD_BEGIN_AT_LABEL.getDefault() ));
		component.setEndAtLabel(builder.build( FIELD_END_AT_LABEL.getDefault() ));

		return component;
	};


	/**
	 * Runs the one-argument build first and then sets htmlId, so the result differs from it only
	 * in that field.
	 */
	public static LeadStatisticsComponent build(Collection<String> languages, String htmlId) {
		LeadStatisticsComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	};


	@Override
	public String getDisplayLabel() {
		return PortalI18N.LeadStatisticsComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		// The two Long ids need no copy because Long is immutable. The four label references would
		// otherwise stay shared with the original, so each is replaced with a copy.
		LeadStatisticsComponent clone = (LeadStatisticsComponent) super.clone();
		clone.eventLabel = LanguageString.cloneIfNotNull(this.eventLabel);
		clone.intervalLabel = LanguageString.cloneIfNotNull(this.intervalLabel);
		clone.beginAtLabel = LanguageString.cloneIfNotNull(this.beginAtLabel);
		clone.endAtLabel = LanguageString.cloneIfNotNull(this.endAtLabel);
		return clone;
	}

	
	@Override
	public String toString() {
		// Prints only the simple class name and htmlId, not the id, the type ids or the labels.
		return this.getClass().getSimpleName() + " [" + "htmlId="+ getHtmlId() + "]";
	}
	
	
	
	// **************************************************************************
	// * GETTER / SETTER 
	// *
	
	public Long getProgrammePointTypeId() {
		return programmePointTypeId;
	}


	public void setProgrammePointTypeId(Long programmePointTypeId) {
		this.programmePointTypeId = programmePointTypeId;
	}

	
	public Long getParticipantTypeId() {
		return participantTypeId;
	}


	public void setParticipantTypeId(Long participantTypeId) {
		this.participantTypeId = participantTypeId;
	}


	public LanguageString getEventLabel() {
		return eventLabel;
	}


	public void setEventLabel(LanguageString eventLabel) {
		this.eventLabel = eventLabel;
	}


	public LanguageString getIntervalLabel() {
		return intervalLabel;
	}


	public void setIntervalLabel(LanguageString intervalLabel) {
		this.intervalLabel = intervalLabel;
	}


	public LanguageString getBeginAtLabel() {
		return beginAtLabel;
	}


	public void setBeginAtLabel(LanguageString beginAtLabel) {
		this.beginAtLabel = beginAtLabel;
	}


	public LanguageString getEndAtLabel() {
		return endAtLabel;
	}


	public void setEndAtLabel(LanguageString endAtLabel) {
		this.endAtLabel = endAtLabel;
	}

	
}
