/*
 * Holds the configuration of a table of portals and events: a list of event ids, on/off flags for
 * each column and for the two portal groups, language-dependent column headings, a text for an
 * empty table, and four filter label/value pairs. JAXB writes and reads only the annotated fields.
 * Instances are created through build, which gives each one a random UUID id and fills every
 * heading and filter label with default texts for the requested languages. The boolean flags, the
 * filter value strings and the event id list are left unset. clone replaces the list and every
 * LanguageString with copies, and validate hands the whole object to ValidationHelper.
 */
package de.brirotra.portal.component.wikonect.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CloneHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.EventIdListProvider;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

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
public class PortalTableComponent extends Component implements EventIdListProvider {

	private static final long serialVersionUID = 1L;
	/**
	 * The lookup resolves to the enclosing class, so every FieldMetadata constant below is bound
	 * to PortalTableComponent without naming the class literally.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Each name string pairs this class with a field name, so a field renamed without its string
	 * no longer matches its constant.
	 */
	public static final	FieldMetadata	SHOW_PORTAL_WITH_REGISTRATION	= new FieldMetadata(CLASS, "showPortalWithRegistration");
	public static final	FieldMetadata	SHOW_PORTAL_WITHOUT_REGISTRATION = new FieldMetadata(CLASS, "showPortalWithoutRegistration");
	public static final	FieldMetadata	FIELD_EVENT_LIST				= new FieldMetadata(CLASS, "eventIdList");
	public static final FieldMetadata	SHOW_PORTAL_NAME				= new FieldMetadata(CLASS, "showPortalName");
	public static final FieldMetadata	SHOW_PORTAL_ONLINE_BEGIN		= new FieldMetadata(CLASS, "showPortalOnlineBegin");
	public static final FieldMetadata	SHOW_PORTAL_ONLINE_END			= new FieldMetadata(CLASS, "showPortalOnlineEnd");
	public static final	FieldMetadata	SHOW_EVENT_NAME					= new FieldMetadata(CLASS, "showEventName");
	public static final FieldMetadata	SHOW_EVENT_BEGIN				= new FieldMetadata(CLASS, "showEventBegin");
	public static final	FieldMetadata	SHOW_EVENT_END					= new FieldMetadata(CLASS, "showEventEnd");
	public static final	FieldMetadata	SHOW_REGISTRATION_STATUS		= new FieldMetadata(CLASS, "showRegistrationStatus");
	public static final FieldMetadata	SHOW_DIGITAL_EVENT				= new FieldMetadata(CLASS, "showDigitalEvent");
	public static final FieldMetadata	PORTAL_NAME_COLUMN_NAME			= new FieldMetadata(CLASS, "portalNameColumnName");
	public static final FieldMetadata	PORTAL_ONLINE_BEGIN_COLUMN_NAME	= new FieldMetadata(CLASS, "portalOnlineBeginColumnName");
	public static final FieldMetadata	PORTAL_ONLINE_END_COLUMN_NAME	= new FieldMetadata(CLASS, "portalOnlineEndColumnName");
	public static final	FieldMetadata	EVENT_MNEMONIC_COLUMN_NAME		= new FieldMetadata(CLASS, "eventMnemonicColumnName");
	public static final FieldMetadata	EVENT_NAME_COLUMN_NAME			= new FieldMetadata(CLASS, "eventNameColumnName");
	public static final FieldMetadata	EVENT_BEGIN_COLUMN_NAME			= new FieldMetadata(CLASS, "eventBeginColumnName");
	public static final FieldMetadata	EVENT_END_COLUMN_NAME			= new FieldMetadata(CLASS, "eventEndColumnName");
	public static final FieldMetadata	REGISTRATION_STATUS_COLUMN_NAME	= new FieldMetadata(CLASS, "registrationStatusColumnName");
	public static final FieldMetadata	DIGITAL_EVENT_COLUMN_NAME		= new FieldMetadata(CLASS, "digitalEventColumnName");
	/**
	 * build reads getDefault only from the heading, empty-text and filter-label constants; the
	 * show-flag, event-list and filter-values constants are not used there.
	 */
	public static final FieldMetadata	EMPTY_TABLE_TEXT				= new FieldMetadata(CLASS, "emptyTableText");
	public static final FieldMetadata	FILTER_1_LABEL					= new FieldMetadata(CLASS, "filter1Label");
	public static final FieldMetadata	FILTER_1_VALUES					= new FieldMetadata(CLASS, "filter1Values");
	public static final FieldMetadata	FILTER_2_LABEL					= new FieldMetadata(CLASS, "filter2Label");
	public static final FieldMetadata	FILTER_2_VALUES					= new FieldMetadata(CLASS, "filter2Values");
	public static final FieldMetadata	FILTER_3_LABEL					= new FieldMetadata(CLASS, "filter3Label");
	public static final FieldMetadata	FILTER_3_VALUES					= new FieldMetadata(CLASS, "filter3Values");
	public static final FieldMetadata	FILTER_4_LABEL					= new FieldMetadata(CLASS, "filter4Label");
	public static final FieldMetadata	FILTER_4_VALUES					= new FieldMetadata(CLASS, "filter4Values");

	
	
	/**
	 * Marshalled as an eventList element holding one id element per entry; build leaves it null
	 * until setEventIdList is called.
	 */
	@XmlElementWrapper(name = "eventList")
	@XmlElement(name= "id")
	protected List<Long> eventIdList;
	
	/**
	 * Like every show flag below, this stays false after build because build sets none of them.
	 */
	@XmlElement
	protected boolean showPortalWithRegistration;
	
	@XmlElement
	protected boolean showPortalWithoutRegistration;
	
	@XmlElement
	protected boolean showPortalName;

	@XmlElement
	protected boolean showPortalOnlineBegin;
	
	@XmlElement
	protected boolean showPortalOnlineEnd;
	
	@XmlElement
	protected boolean showEventName;
	
	@XmlElement
	protected boolean showEventBegin;
	
	@XmlElement
	protected boolean showEventEnd;
	
	@XmlElement
	protected boolean showRegistrationStatus;
	
	@XmlElement
	protected boolean showDigitalEvent;
	
	/**
	 * Every LanguageString field goes through LanguageStringAdapter on marshalling; each also has
	 * a matching FieldMetadata constant whose default build uses.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString portalNameColumnName;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString portalOnlineBeginColumnName;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString portalOnlineEndColumnName;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventNameColumnName;
		
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventBeginColumnName;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventEndColumnName;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString registrationStatusColumnName;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString digitalEventColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString emptyTableText;
	
	/**
	 * Each filter has a language-dependent label, set by build, and a plain value string that
	 * build leaves null.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString filter1Label;
	
	/**
	 * Stored as one plain String with no per-language variants; this class does not parse or split
	 * it.
	 */
	@XmlElement
	protected String filter1Values;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString filter2Label;
	
	@XmlElement
	protected String filter2Values;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString filter3Label;
	
	@XmlElement
	protected String filter3Values;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString filter4Label;
	
	@XmlElement
	protected String filter4Values;

	
	/**
	 * Use build() to create instance.
	 */
	private PortalTableComponent() {
	}
	
	
	/**
     * Build a new {@link PortalTableComponent}. Default values are used for its texts.
     * 
     * @param languages The languages for which the default texts are built.
     * @return The new {@link PortalTableComponent}. Never <code>null</code>.
     */
	public static PortalTableComponent build(Collection<String> languages) {
		// The constructor is private, so this is the entry point; the id field, inherited from
		// Component, gets a fresh random UUID per call, so two built components never share an id
		// in practice.
		PortalTableComponent component = new PortalTableComponent();
		component.id = UUID.randomUUID().toString();	
		
		// One builder is reused for every text below, so all headings and labels are built with
		// the same default language and the same language collection.
		final String defaultLanguage = "en";
		LanguageStringBuilder builder = new LanguageStringBuilder(defaultLanguage, languages);
		
		// Default values are taken from the FieldMetadata constants
		component.setPortalNameColumnName( builder.build(PORTAL_NAME_COLUMN_NAME.getDefault()));
		component.setPortalOnlineBeginColumnName( builder.build(PORTAL_ONLINE_BEGIN_COLUMN_NAME.getDefault()) );
		component.setPortalOnlineEndColumnName( builder.build(PORTAL_ONLINE_END_COLUMN_NAME.getDefault()) );
		component.setEventNameColumnName( builder.build(EVENT_NAME_COLUMN_NAME.getDefault()) );
		component.setEventBeginColumnName( builder.build(EVENT_BEGIN_COLUMN_NAME.getDefault()) );
		component.setEventEndColumnName( builder.build(EVENT_END_COLUMN_NAME.getDefault()) );
		component.setRegistrationStatusColumnName( builder.build(REGISTRATION_STATUS_COLUMN_NAME.getDefault()) );
		component.setDigitalEventColumnName( builder.build(DIGITAL_EVENT_COLUMN_NAME.getDefault()) );

		// The empty-table text is defaulted the same way as the headings, from its FieldMetadata
		// constant.
		component.setEmptyTableText( builder.build(EMPTY_TABLE_TEXT.getDefault()) );
		
		// Only the four labels are defaulted; filter1Values to filter4Values stay null, so a
		// filter has a label but no values until a setter is called.
		component.setFilter1Label( builder.build(FILTER_1_LABEL.getDefault()) );
		component.setFilter2Label( builder.build(FILTER_2_LABEL.getDefault()) );
		component.setFilter3Label( builder.build(FILTER_3_LABEL.getDefault()) );
		component.setFilter4Label( builder.build(FILTER_4_LABEL.getDefault()) );
		
		// The returned component still has a null eventIdList and all show flags false.
		return component;
	}


	/**
	 * Delegates to build(languages) for id and default texts, then stores htmlId as given, with no
	 * check, so null is kept as null.
	 */
	public static PortalTableComponent build(Collection<String> languages, String htmlId) {
		PortalTableComponent component = build(languages);
		component.htmlId = htmlId;

		return component;
	}

	
	/**
	 * The label is the same fixed PortalI18N.Portals text for every instance and does not depend
	 * on any configured field.
	 */
	@Override
	public String getDisplayLabel() {
		return PortalI18N.Portals.getString();
	}
	

	/**
	 * All checking is left to ValidationHelper; no field in this class carries a
	 * jakarta.validation constraint annotation.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	
	/**
	 * The reassignments below give the copy its own event list and LanguageString objects, so
	 * editing a heading or the list on the clone leaves this instance unchanged.
	 */
	@Override
	public PortalTableComponent clone() {
		PortalTableComponent clone = (PortalTableComponent) super.clone();
		
		// The list is replaced through CloneHelper rather than shared, since the setter and getter
		// expose it by reference.
		clone.eventIdList = CloneHelper.deepCloneList(eventIdList);
		
		// Each LanguageString is copied through cloneIfNotNull. Fields that are null on this
		// instance are passed through the same call instead of being guarded here.
		clone.portalNameColumnName = LanguageString.cloneIfNotNull(portalNameColumnName);
		clone.portalOnlineBeginColumnName = LanguageString.cloneIfNotNull(portalOnlineBeginColumnName);
		clone.portalOnlineEndColumnName = LanguageString.cloneIfNotNull(portalOnlineEndColumnName);
		clone.eventNameColumnName = LanguageString.cloneIfNotNull(eventNameColumnName);
		clone.eventBeginColumnName = LanguageString.cloneIfNotNull(eventBeginColumnName);
		clone.eventEndColumnName = LanguageString.cloneIfNotNull(eventEndColumnName);
		clone.registrationStatusColumnName = LanguageString.cloneIfNotNull(registrationStatusColumnName);
		clone.digitalEventColumnName = LanguageString.cloneIfNotNull(digitalEventColumnName);
		clone.emptyTableText = LanguageString.cloneIfNotNull(emptyTableText);
		clone.filter1Label = LanguageString.cloneIfNotNull(filter1Label);
		clone.filter2Label = LanguageString.cloneIfNotNull(filter2Label);
		clone.filter3Label = LanguageString.cloneIfNotNull(filter3Label);
		// The booleans and the filterNValues strings are not reassigned: primitives are copied by
		// value and Java strings are immutable, so sharing them cannot leak changes between
		// copies.
		clone.filter4Label = LanguageString.cloneIfNotNull(filter4Label);

		return clone;
	}

	
	/**
	 * Only the class name and htmlId appear, so two components with different contents can print
	 * identically.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
		.append(this.getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append(getHtmlId())
		.append("]")
		.toString();
	}
	
	
	// BEGIN SORT TOKEN F7K4293GJD
	public boolean isShowPortalWithRegistration() {
		return showPortalWithRegistration;
	}


	/**
	 * Flag setters store the value directly; none of them affects another flag or any heading.
	 */
	public void setShowPortalWithRegistration(boolean showPortalWithRegistration) {
		this.showPortalWithRegistration = showPortalWithRegistration;
	}


	public boolean isShowPortalWithoutRegistration() {
		return showPortalWithoutRegistration;
	}


	public void setShowPortalWithoutRegistration(boolean showPortalWithoutRegistration) {
		this.showPortalWithoutRegistration = showPortalWithoutRegistration;
	}


	public boolean isShowPortalName() {
		return showPortalName;
	}


	public void setShowPortalName(boolean showPortalName) {
		this.showPortalName = showPortalName;
	}


	public boolean isShowPortalOnlineBegin() {
		return showPortalOnlineBegin;
	}


	public void setShowPortalOnlineBegin(boolean showPortalOnlineBegin) {
		this.showPortalOnlineBegin = showPortalOnlineBegin;
	}


	public boolean isShowPortalOnlineEnd() {
		return showPortalOnlineEnd;
	}


	public void setShowPortalOnlineEnd(boolean showPortalOnlineEnd) {
		this.showPortalOnlineEnd = showPortalOnlineEnd;
	}


	public boolean isShowEventName() {
		return showEventName;
	}


	public void setShowEventName(boolean showEventName) {
		this.showEventName = showEventName;
	}


	public boolean isShowEventBegin() {
		return showEventBegin;
	}


	public void setShowEventBegin(boolean showEventBegin) {
		this.showEventBegin = showEventBegin;
	}


	public boolean isShowEventEnd() {
		return showEventEnd;
	}


	public void setShowEventEnd(boolean showEventEnd) {
		this.showEventEnd = showEventEnd;
	}


	public boolean isShowRegistrationStatus() {
		return showRegistrationStatus;
	}


	public void setShowRegistrationStatus(boolean showRegistrationStatus) {
		this.showRegistrationStatus = showRegistrationStatus;
	}


	public boolean isShowDigitalEvent() {
		return showDigitalEvent;
	}


	public void setShowDigitalEvent(boolean showDigitalEvent) {
		this.showDigitalEvent = showDigitalEvent;
	}


	public LanguageString getPortalNameColumnName() {
		return portalNameColumnName;
	}


	/**
	 * Heading setters store the given reference without copying and accept null; a later change to
	 * the passed LanguageString is seen by this component.
	 */
	public void setPortalNameColumnName(LanguageString portalNameColumnName) {
		this.portalNameColumnName = portalNameColumnName;
	}


	public LanguageString getPortalOnlineBeginColumnName() {
		return portalOnlineBeginColumnName;
	}


	public void setPortalOnlineBeginColumnName(LanguageString portalOnlineBeginColumnName) {
		this.portalOnlineBeginColumnName = portalOnlineBeginColumnName;
	}


	public LanguageString getPortalOnlineEndColumnName() {
		return portalOnlineEndColumnName;
	}


	public void setPortalOnlineEndColumnName(LanguageString portalOnlineEndColumnName) {
		this.portalOnlineEndColumnName = portalOnlineEndColumnName;
	}


	public LanguageString getEventNameColumnName() {
		return eventNameColumnName;
	}


	public void setEventNameColumnName(LanguageString eventNameColumnName) {
		this.eventNameColumnName = eventNameColumnName;
	}


	public LanguageString getEventBeginColumnName() {
		return eventBeginColumnName;
	}


	public void setEventBeginColumnName(LanguageString eventBeginColumnName) {
		this.eventBeginColumnName = eventBeginColumnName;
	}


	public LanguageString getEventEndColumnName() {
		return eventEndColumnName;
	}


	public void setEventEndColumnName(LanguageString eventEndColumnName) {
		this.eventEndColumnName = eventEndColumnName;
	}


	public LanguageString getRegistrationStatusColumnName() {
		return registrationStatusColumnName;
	}


	public void setRegistrationStatusColumnName(LanguageString registrationStatusColumnName) {
		this.registrationStatusColumnName = registrationStatusColumnName;
	}


	public LanguageString getDigitalEventColumnName() {
		return digitalEventColumnName;
	}


	public void setDigitalEventColumnName(LanguageString digitalEventColumnName) {
		this.digitalEventColumnName = digitalEventColumnName;
	}


	public LanguageString getEmptyTableText() {
		return emptyTableText;
	}


	public void setEmptyTableText(LanguageString emptyTableText) {
		this.emptyTableText = emptyTableText;
	}


	/**
	 * Label getters return the stored LanguageString itself, not a copy.
	 */
	public LanguageString getFilter1Label() {
		return filter1Label;
	}


	public void setFilter1Label(LanguageString filter1Label) {
		this.filter1Label = filter1Label;
	}


	/**
	 * Returns the raw value string exactly as set or read from XML, null after build.
	 */
	public String getFilter1Values() {
		return filter1Values;
	}


	/**
	 * Stored without parsing or validation; any format rules for the values are applied elsewhere,
	 * not here.
	 */
	public void setFilter1Values(String filter1Values) {
		this.filter1Values = filter1Values;
	}


	public LanguageString getFilter2Label() {
		return filter2Label;
	}


	public void setFilter2Label(LanguageString filter2Label) {
		this.filter2Label = filter2Label;
	}


	public String getFilter2Values() {
		return filter2Values;
	}


	public void setFilter2Values(String filter2Values) {
		this.filter2Values = filter2Values;
	}


	public LanguageString getFilter3Label() {
		return filter3Label;
	}


	public void setFilter3Label(LanguageString filter3Label) {
		this.filter3Label = filter3Label;
	}


	public String getFilter3Values() {
		return filter3Values;
	}


	public void setFilter3Values(String filter3Values) {
		this.filter3Values = filter3Values;
	}


	public LanguageString getFilter4Label() {
		return filter4Label;
	}


	public void setFilter4Label(LanguageString filter4Label) {
		this.filter4Label = filter4Label;
	}


	public String getFilter4Values() {
		return filter4Values;
	}


	public void setFilter4Values(String filter4Values) {
		this.filter4Values = filter4Values;
	}


	/**
	 * Returns the live list, or null if none was set, so callers that add or remove ids change
	 * this component directly.
	 */
	@Override
	public List<Long> getEventIdList() {
		return eventIdList;
	}


	/**
	 * Keeps the given list by reference, null included; only clone makes a separate copy.
	 */
	@Override
	public void setEventIdList(List<Long> eventIdList) {
		this.eventIdList = eventIdList;
	}
	// END SORT TOKEN F7K4293GJD



}
