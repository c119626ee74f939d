/*
 * Describes a pagination dashboard component with five localized labels: participant count, back,
 * page, next and entries per page, each mapped to and from XML by JAXB. The static build methods
 * give each instance a random id and fill every label from its field metadata default, and the
 * two-argument variant also sets htmlId. clone copies all five labels, while validate passes the
 * object to ValidationHelper, even though this class declares no constraint annotations of its
 * own.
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
public class PaginationComponent extends Component {

	private static final long serialVersionUID = 1L;


	/**
	 * Resolves to the class being initialised, so the FieldMetadata constants below bind to this
	 * class without naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant ties a label field of this class to its metadata, and build reads its default
	 * text through getDefault.
	 */
	public static final FieldMetadata FIELD_NUMBER_OF_PARTICIPANTS_LABEL = new FieldMetadata(CLASS, "numberOfParticipantsLabel");
	public static final FieldMetadata FIELD_BACK_LABEL = new FieldMetadata(CLASS, "backLabel");
	public static final FieldMetadata FIELD_PAGE_LABEL = new FieldMetadata(CLASS, "pageLabel");
	public static final FieldMetadata FIELD_NEXT_LABEL = new FieldMetadata(CLASS, "nextLabel");
	public static final FieldMetadata FIELD_ENTRIES_PER_PAGE_LABEL = new FieldMetadata(CLASS, "entriesPerPageLabel");


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString numberOfParticipantsLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString backLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString pageLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString nextLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString entriesPerPageLabel;


	/**
	 * Private, so code outside the class gets instances only through build or through reflective
	 * creation such as JAXB unmarshalling.
	 */
	private PaginationComponent() {
	}


	/**
	 * For example, build(List.of("en", "de")) yields a component with a fresh UUID and five
	 * labels. The same builder, made from "en" and that list, builds each label from its field
	 * default.
	 */
	public static PaginationComponent build(Collection<String> languages) {
		PaginationComponent component = new PaginationComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.setNumberOfParticipantsLabel(builder.build( FIELD_NUMBER_OF_PARTICIPANTS_LABEL.getDefault() ));
		component.setBackLabel(builder.build( FIELD_BACK_LABEL.getDefault() ));
		component.setPageLabel(builder.build( FIELD_PAGE_LABEL.getDefault() ));
		component.setNextLabel(builder.build( FIELD_NEXT_LABEL.getDefault() ));
		component.setEntriesPerPageLabel(builder.build( FIELD_ENTRIES_PER_PAGE_LABEL.getDefault() ));

		return component;
	};


	/**
	 * Runs the one-argument build first and then sets htmlId, so the result differs from it only
	 * in that field.
	 */
	public static PaginationComponent build(Collection<String> languages, String htmlId) {
		PaginationComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	};


	@Override
	public String getDisplayLabel() {
		return PortalI18N.PaginationComponent.getString();
	}


	/**
	 * No field in this class carries a constraint annotation, so a null label set through a setter
	 * is not flagged by anything declared here.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public Component clone() {
		// super.clone() leaves all five label references shared with the original; each is
		// replaced with a copy so that edits on the clone stay on the clone.
		PaginationComponent clone = (PaginationComponent) super.clone();
		clone.numberOfParticipantsLabel = LanguageString.cloneIfNotNull(this.numberOfParticipantsLabel);
		clone.backLabel = LanguageString.cloneIfNotNull(this.backLabel);
		clone.pageLabel = LanguageString.cloneIfNotNull(this.pageLabel);
		clone.nextLabel = LanguageString.cloneIfNotNull(this.nextLabel);
		clone.entriesPerPageLabel = LanguageString.cloneIfNotNull(this.entriesPerPageLabel);
		return clone;
	}

	
	@Override
	public String toString() {
		// Prints only the simple class name and htmlId, not the id or any label.
		return this.getClass().getSimpleName() + " [" + "htmlId="+ getHtmlId() + "]";
	}
	
	
	
	// **************************************************************************
	// * GETTER / SETTER 
	// *
	
	public LanguageString getNumberOfParticipantsLabel() {
		return numberOfParticipantsLabel;
	}

	/**
	 * This setter and the ones below store the reference as given without copying it; only clone
	 * gives an independent label.
	 */
	public void setNumberOfParticipantsLabel(LanguageString numberOfParticipantsLabel) {
		this.numberOfParticipantsLabel = numberOfParticipantsLabel;
	}

	public LanguageString getBackLabel() {
		return backLabel;
	}

	public void setBackLabel(LanguageString backLabel) {
		this.backLabel = backLabel;
	}

	public LanguageString getPageLabel() {
		return pageLabel;
	}

	public void setPageLabel(LanguageString pageLabel) {
		this.pageLabel = pageLabel;
	}

	public LanguageString getNextLabel() {
		return nextLabel;
	}

	public void setNextLabel(LanguageString nextLabel) {
		this.nextLabel = nextLabel;
	}

	public LanguageString getEntriesPerPageLabel() {
		return entriesPerPageLabel;
	}

	public void setEntriesPerPageLabel(LanguageString entriesPerPageLabel) {
		this.entriesPerPageLabel = entriesPerPageLabel;
	}
	
}
