package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.ProgrammePointIdListProvider;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Shows the streams of programme points.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class StreamComponent extends Component implements ProgrammePointIdListProvider {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata TITLE_CONTENT = new FieldMetadata(CLASS, "titleContent");
	public static final FieldMetadata PROGRAMME_POINT_ID_LIST = new FieldMetadata(CLASS, "programmePointIdList");
	public static final FieldMetadata NO_STREAM_MESSAGE = new FieldMetadata(CLASS, "noStreamMessage");


	// ---------- Instance Fields ----------

	/**
	 * What the title of each stream shows.
	 */
	@NotNull
	@XmlElement
	protected StreamComponentTitleContent titleContent = StreamComponentTitleContent.NAME;

	/**
	 * Ids of the programme points whose streams are shown.
	 */
	@XmlElementWrapper(name = "programmePointList")
	@XmlElement(name = "id")
	protected List<Long> programmePointIdList;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString noStreamMessage;


	private StreamComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static StreamComponent build(Collection<String> languages) {
		StreamComponent component = new StreamComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.noStreamMessage = builder.build(NO_STREAM_MESSAGE.getDefault());
		return component;
	}


	public static StreamComponent build(Collection<String> languages, String htmlId) {
		StreamComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.StreamComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public StreamComponent clone() {
		StreamComponent clone = (StreamComponent) super.clone();
		clone.programmePointIdList = (this.programmePointIdList != null) ? new ArrayList<>(this.programmePointIdList) : null;
		clone.noStreamMessage = LanguageString.cloneIfNotNull(this.noStreamMessage);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public StreamComponentTitleContent getTitleContent() {
		return titleContent;
	}


	public void setTitleContent(StreamComponentTitleContent titleContent) {
		this.titleContent = titleContent;
	}


	@Override
	public List<Long> getProgrammePointIdList() {
		return programmePointIdList;
	}


	@Override
	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		this.programmePointIdList = programmePointIdList;
	}


	public LanguageString getNoStreamMessage() {
		return noStreamMessage;
	}


	public void setNoStreamMessage(LanguageString noStreamMessage) {
		this.noStreamMessage = noStreamMessage;
	}

}
