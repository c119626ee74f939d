/*
 * JPA entity for one portal of an event, holding its name, mnemonic, languages, password, online
 * window, offline settings and a type-specific configuration object. Participant type and e-mail
 * template assignments are kept as child entities: the id setters rebuild them from plain id
 * lists, and the id getters turn them back into sorted id lists. The configuration has two forms,
 * a cached object and its XML column, and whichever was set last wins. Children built before the
 * first insert carry no portal id until the post-persist callback copies it in. copy() builds on
 * clone() and then removes identity, tracking values and dependent rows.
 */
package de.brirotra.portal;

import com.gallabex.messeinfo.email.EmailTemplate;
import com.gallabex.messeinfo.email.EmailTemplateSystemRole;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NDateSecond;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.LambdaHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.FileSummary;
import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.Compare;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.Mnemonic;
import de.brirotra.event.ParticipantType;
import de.brirotra.util.XmlHelper;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.ConstraintMode;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.ForeignKey;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.PostPersist;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.hibernate.annotations.BatchSize;

@Entity
@Access(AccessType.FIELD)
@Table(
	name = "PORTAL"
)
@Compare(
	smallerProperty = "onlineBegin",
	greaterProperty = "onlineEnd",
	orEqual = true
)
public class Portal
extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;


	/**
	 * Resolves to the enclosing class at class initialisation, so the table name and field
	 * metadata below are bound to this entity.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Computed once from this entity's mapping through the inherited getTableName.
	 */
	public static String TABLE_NAME = getTableName(CLASS);


	/**
	 * Each FieldMetadata names an entity field by its Java field name. EVENT therefore refers to
	 * the plain eventId column, and PORTAL_CONFIG to the transient config object rather than to a
	 * column.
	 */
	public static final FieldMetadata EVENT = new FieldMetadata(CLASS, "eventId");

	public static final FieldMetadata PORTAL_TYPE = new FieldMetadata(CLASS, "portalType");

	public static final FieldMetadata MNEMONIC = new FieldMetadata(CLASS, "mnemonic");

	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");

	public static final FieldMetadata LANGUAGES = new FieldMetadata(CLASS, "languages");

	public static final FieldMetadata PASSWORD = new FieldMetadata(CLASS, "password");

	public static final FieldMetadata OFFLINE = new FieldMetadata(CLASS, "offline");

	public static final FieldMetadata OFFLINE_CONDITION_SQL = new FieldMetadata(CLASS, "offlineConditionSql");

	public static final FieldMetadata OFFLINE_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "offlineConditionDescription");

	public static final FieldMetadata OFFLINE_CONDITION_LOG = new FieldMetadata(CLASS, "offlineConditionLog");

	public static final FieldMetadata PAYMENT_PAGE_ALWAYS_ONLINE = new FieldMetadata(CLASS, "paymentPageAlwaysOnline");

	public static final FieldMetadata ONLINE_BEGIN = new FieldMetadata(CLASS, "onlineBegin");

	public static final FieldMetadata ONLINE_END = new FieldMetadata(CLASS, "onlineEnd");

	public static final FieldMetadata SEND_EMAIL = new FieldMetadata(CLASS, "sendEmail");

	public static final FieldMetadata PORTAL_CONFIG = new FieldMetadata(CLASS, "portalConfig");

	// *************************************************************************
	// * DB COLUMNS
	// *

	@Id
	@GeneratedValue(generator="Default")
	protected Long id;

	/**
	 * The event is kept as a bare id with no relation mapping, so the Event entity is never loaded
	 * through the portal.
	 */
	@Column(name = "FK_EVENT")
	protected Long eventId;

	/**
	 * Loaded eagerly because getPortalConfig and toString read it. With updatable=false, changing
	 * the type after the first insert is never written to the database.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name = "FK_PORTAL_TYPE", insertable=true, updatable=false)
	protected PortalType portalType;

	@Column
	@NotNull
	@Size(max = 50)
	@Mnemonic
	protected String mnemonic;

	@Column
	@NotNull
	@Size(max = 50)
	protected String name;

	// Comma-separated list of the language codes available on the portal.
	@Column
	@NotNull
	protected String languages;

	/**
	 * Stored exactly as passed to setPassword, with a limit of 50 characters.
	 */
	@Column
	@Size(max = 50)
	protected String password;

	/**
	 * Manual switch, kept separate from the condition columns and from the online begin and end
	 * times.
	 */
	@Column
	protected boolean offline;

	/**
	 * The SQL text and its description are only stored here; nothing in this class runs the
	 * condition.
	 */
	@Column(name = "OFFLINE_CONDITION_SQL")
	protected String offlineConditionSql;

	@Column(name = "OFFLINE_CONDITION_DESCRIPTION")
	protected String offlineConditionDescription;

	/**
	 * Grows with each call to appendOfflineConditionLog, one timestamped line per entry.
	 */
	@Column(name = "OFFLINE_CONDITION_LOG")
	protected String offlineConditionLog;

	@Column(name = "ONLINE_BEGIN")
	@Contemporary
	protected I18NDateMinute onlineBegin;

	@Column(name = "ONLINE_END")
	@Contemporary
	protected I18NDateMinute onlineEnd;

	/**
	 * Kept apart from the offline flag and window so that the payment page can be marked as always
	 * online.
	 */
	@Column(name = "PAYMENT_PAGE_ALWAYS_ONLINE")
	protected boolean paymentPageAlwaysOnline;

	@Column(name = "SEND_EMAIL")
	protected boolean sendEmail;

	// *************************************************************************
	// * MEMBERS
	// *

	@Transient
	protected String configXml;


	/**
	 * Cache of the parsed configuration. When it is non-null, getConfigXml serializes it, so any
	 * change made on the object reaches the CONFIG_XML column at the next flush.
	 */
	@Transient
	protected PortalConfig portalConfig;

	/**
	 * Assignment children use cascade ALL with orphan removal. The id setters clear and refill the
	 * existing set instead of replacing it, so that entries removed from the set are deleted as
	 * rows.
	 */
	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size=100)
	protected Set<PortalAccessibleParticipantType> portalAccessibleParticipantTypes;

	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size=100)
	protected Set<PortalParticipantType> portalParticipantTypes;

	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size=100)
	protected Set<PortalCompanionParticipantType> portalCompanionParticipantTypes;

	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size=100)
	protected Set<PortalAllowCompanionForParticipantType> portalAllowCompanionForParticipantTypes;

	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size=100)
	protected Set<PortalEmailTemplate> portalEmailTemplates;

	/**
	 * Page layouts and pages are mapped by their own portal field and have no cascade. Saving or
	 * deleting them is not done through this entity, and the getters re-sort them with comparators
	 * whatever the load order.
	 */
	@OneToMany(mappedBy = "portal")
	@OrderBy(value = "name")
	@BatchSize(size=100)
	protected Set<PageLayout> pageLayouts;

	@OneToMany(mappedBy = "portal")
	@OrderBy(value = "pos")
	@BatchSize(size=100)
	protected Set<Page> pages;

	/**
	 * One-To-Many relationship between the {@link FileSummary} and the {@link Portal} entity
	 * via FILE_SUMMARY.REF_ID.
	 */
	@OneToMany(fetch=FetchType.LAZY)
	@JoinColumn(name = "REF_ID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	@BatchSize(size=100)
	protected Set<FileSummary> fileSummarySet;


	// *************************************************************************
	// * CONSTRUCTORS
	// *
	public Portal() {
	}

	/**
	 * Builds a portal that has not been persisted yet: the id stays null and the language list is
	 * joined into the comma-separated column string.
	 */
	public Portal(Long eventId, PortalType portalType, String mnemonic, String name, List<String> languages) {
		this.eventId = eventId;
		this.portalType = portalType;
		this.mnemonic = mnemonic;
		this.name = name;
		this.languages = languageListToString(languages);
	}


	// *************************************************************************
	// * PUBLIC METHODS
	// *

	/**
	 * The email template system roles which can be assigned to the portal.
	 */
	public static final Set<EmailTemplateSystemRole> VALID_EMAIL_TEMPALTE_SYSTEM_ROLES =
		Collections.unmodifiableSet(
			CollectionsHelper.createHashSet(
				EmailTemplateSystemRole.CONFIRMATION,
				EmailTemplateSystemRole.CHANGE_CONFIRMATION,
				EmailTemplateSystemRole.CONFIRM_CANCEL,
				EmailTemplateSystemRole.LETTER_OF_INVITATION,
				EmailTemplateSystemRole.NEWSLETTER_CONFIRM,
				EmailTemplateSystemRole.NEWSLETTER_UNSUBSCRIBE,
				EmailTemplateSystemRole.PAYMENT_RECEIVED,
				EmailTemplateSystemRole.PROFILE_CREATED,
				EmailTemplateSystemRole.EMAIL_VERIFICATION,
				EmailTemplateSystemRole.FORGOT_PASSWORD
			)
		);


	/**
	 * Simple membership test against the fixed role set VALID_EMAIL_TEMPALTE_SYSTEM_ROLES.
	 */
	public static boolean isSystemRoleValidForPortal(EmailTemplateSystemRole systemRole) {
		boolean valid = VALID_EMAIL_TEMPALTE_SYSTEM_ROLES.contains(systemRole);
		return valid;
	}


	/**
	 * Joins the language codes with commas through StringHelper.concatIfNotEmpty; this is the
	 * inverse of languageStringToList.
	 */
	public static String languageListToString(List<String> languageList) {
		return StringHelper.concatIfNotEmpty(",", languageList);
	}


	/**
	 * Splits the stored column string back into its segments, one per language code.
	 */
	public static List<String> languageStringToList(String languages) {
		return StringHelper.getSegments(languages);
	}


	@Override
	public Long getId() {
		return id;
	}


	/**
	 * Runs after insert. The assignment setters build children with the portal id as it was at
	 * that moment, which is null for a new portal, so the generated id is copied into every child
	 * of the five owned sets. Page layouts, pages and file summaries are not touched.
	 */
	@PostPersist
	public void copyPortalPKToSubordinatedEntities() {
		if (id != null) {

			// copy id to subordinated portalAccessibleParticipantTypes
			if (portalAccessibleParticipantTypes != null) {
				for (PortalAccessibleParticipantType participantType : portalAccessibleParticipantTypes) {
					participantType.setPortalId(id);
				}
			}

			// copy id to subordinated portalParticipantTypes
			if (portalParticipantTypes != null) {
				for (PortalParticipantType portalParticipantType : portalParticipantTypes) {
					portalParticipantType.setPortalId(id);
				}
			}

			// copy id to subordinated portalCompanionParticipantTypes
			if (portalCompanionParticipantTypes != null) {
				for (PortalCompanionParticipantType portalCompanionParticipantType : portalCompanionParticipantTypes) {
					portalCompanionParticipantType.setPortalId(id);
				}
			}

			// copy id to subordinated portalAllowCompanionForParticipantTypes
			if (portalAllowCompanionForParticipantTypes != null) {
				for (PortalAllowCompanionForParticipantType participantType : portalAllowCompanionForParticipantTypes) {
					participantType.setPortalId(id);
				}
			}

			// copy id to subordinated portalEmailTemplates
			if (portalEmailTemplates != null) {
				for (PortalEmailTemplate portalEmailTemplate : portalEmailTemplates) {
					portalEmailTemplate.setPortalId(id);
				}
			}
		}
	}


	public Long getEventId() {
		return eventId;
	}


	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}


	public PortalType getPortalType() {
		return portalType;
	}


	public void setPortalType(PortalType portalType) {
		this.portalType = portalType;
	}


	public String getMnemonic() {
		return mnemonic;
	}


	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	/**
	 * Parsed again from the column string on each call; to change the languages, pass a list to
	 * setLanguageList, which joins it back into the column.
	 */
	public List<String> getLanguageList() {
		return languageStringToList(languages);
	}

	public void setLanguageList(List<String> languageList) {
		languages = languageListToString(languageList);
	}


	public boolean isOffline() {
		return offline;
	}


	public void setOffline(boolean offline) {
		this.offline = offline;
	}


	public String getOfflineConditionSql() {
		return offlineConditionSql;
	}


	public void setOfflineConditionSql(String offlineConditionSql) {
		this.offlineConditionSql = offlineConditionSql;
	}


	public String getOfflineConditionDescription() {
		return offlineConditionDescription;
	}


	public void setOfflineConditionDescription(String offlineConditionDescription) {
		this.offlineConditionDescription = offlineConditionDescription;
	}


	public String getOfflineConditionLog() {
		return offlineConditionLog;
	}


	public void setOfflineConditionLog(String offlineConditionLog) {
		this.offlineConditionLog = offlineConditionLog;
	}


	/**
	 * Adds a line of the form "<current second timestamp> <message>". Only an existing log gets a
	 * newline before the new entry. For example, a log holding "A" followed by append("B") becomes
	 * "A\n<now> B", while a null log becomes just "<now> B".
	 */
	public void appendOfflineConditionLog(String logMessage) {
		StringBuilder sb;
		if (offlineConditionLog == null) {
			sb = new StringBuilder(256);
		}
		else {
			sb = new StringBuilder(offlineConditionLog.length() + 256);
			sb.append(offlineConditionLog);
			sb.append("\n");
		}
		sb.append(I18NDateSecond.now());
		sb.append(" ");
		sb.append(logMessage);
		offlineConditionLog = sb.toString();
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public I18NDateMinute getOnlineBegin() {
		return onlineBegin;
	}


	public void setOnlineBegin(I18NDateMinute onlineBegin) {
		this.onlineBegin = onlineBegin;
	}


	public I18NDateMinute getOnlineEnd() {
		return onlineEnd;
	}


	public void setOnlineEnd(I18NDateMinute onlineEnd) {
		this.onlineEnd = onlineEnd;
	}

	public boolean isPaymentPageAlwaysOnline() {
		return paymentPageAlwaysOnline;
	}

	public void setPaymentPageAlwaysOnline(boolean paymentPageAlwaysOnline) {
		this.paymentPageAlwaysOnline = paymentPageAlwaysOnline;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	@Valid
	public PortalConfig getPortalConfig() {
		try {
			if (portalConfig == null && portalType != null) {
				String configClassName = portalType.getConfigClassName();
				@SuppressWarnings("unchecked")
				Class<PortalConfig> portalConfigClass = (Class<PortalConfig>) Class.forName(configClassName);
				if (StringHelper.isNotEmpty(configXml)) {
					portalConfig = XmlHelper.createFromXML(configXml, portalConfigClass);
				}
				else {
					portalConfig = portalConfigClass.getDeclaredConstructor().newInstance();
				}

				// set this portal, so that it can be accessed by the portal config
				portalConfig.setPortal(this);
			}

			return portalConfig;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}


	/**
	 * Clearing configXml ensures the column is serialized from the new object. If null is passed,
	 * both forms become null, and the next getPortalConfig builds a fresh default instance when a
	 * portal type is set.
	 */
	public void setPortalConfig(PortalConfig portalConfig) {
		this.portalConfig = portalConfig;
		configXml = null;
	}


	/**
	 * Returns the {@link PortalConfig} as a XML string.
	 */
	@Column(name = "CONFIG_XML")
	@Access(AccessType.PROPERTY)
	protected String getConfigXml() {
		// JPA reads CONFIG_XML through this getter because of property access, so every flush
		// serializes the current object. When no object is cached, the XML last loaded or set is
		// passed through unchanged.
		if (portalConfig != null) {
			configXml = XmlHelper.toXML(portalConfig);
		}
		return configXml;
	}


	/**
	 * Sets the {@link PortalConfig} by a XML string.
	 */
	protected void setConfigXml(String configXml) {
		// Called by JPA when loading. Dropping the cached object makes the next getPortalConfig
		// parse this XML.
		this.configXml = configXml;
		portalConfig = null;
	}

	/**
	 * @return A sorted, unmodifiable list of accessible {@link ParticipantType} ids or null.
	 */
	@Transient
	public List<Long> getAccessibleParticipantTypeIds() {
		// Copies the set to a list, orders it with the comparator and maps each child to its
		// participant type id. It returns null for a null set and an empty unmodifiable list for
		// an empty set.
		List<Long> participantTypeIdList = null;

		if (portalAccessibleParticipantTypes != null) {
			List<PortalAccessibleParticipantType> list = new ArrayList<>(portalAccessibleParticipantTypes);
			Collections.sort(list, PortalAccessibleParticipantTypeComparator.getInstance());
			participantTypeIdList = LambdaHelper.map(list, PortalAccessibleParticipantType::getParticipantTypeId);
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}

		return participantTypeIdList;
	}


	/**
	 * Set the accessible {@link ParticipantType} ids.
	 *
	 * @param participantTypeIds The participant type ids or null.
	 */
	public void setAccessibleParticipantTypeIds(List<Long> participantTypeIds) {
		// Duplicates are rejected before anything changes, so an exception leaves the current
		// assignments as they were. Positions follow the input order: [7, 3] gives type 7 at
		// position 0 and type 3 at position 1. Each child takes the current id, which is null for
		// a new portal until the post-persist copy. Passing null sets the field itself to null.
		if (participantTypeIds != null) {
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalAccessibleParticipantTypes == null) {
				portalAccessibleParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				portalAccessibleParticipantTypes.clear();
			}

			int pos = 0;
			for (Long participantTypeId : participantTypeIds) {
				PortalAccessibleParticipantType participantType = new PortalAccessibleParticipantType(id, participantTypeId);
				participantType.setPosition(pos++);
				portalAccessibleParticipantTypes.add(participantType);
			}
		}
		else {
			portalAccessibleParticipantTypes = null;
		}
	}



	/**
	 * @return A sorted list of accessible {@link ParticipantType} objects, or null if they are not set
	 * or could not be read.
	 */
	@Transient
	public List<ParticipantType> getAccessibleParticipantTypes() {
		List<ParticipantType> participantTypes = null;
		// Only the first element is checked, as a sign of whether the related ParticipantType
		// objects are present. An empty set yields an empty list, while a first element without
		// its type yields null. Unlike the id getter, the result is not wrapped as unmodifiable.
		if ( portalAccessibleParticipantTypes != null
		&& (
				portalAccessibleParticipantTypes.isEmpty()
			 || portalAccessibleParticipantTypes.iterator().next().getParticipantType() != null
		    )
		) {
			List<PortalAccessibleParticipantType> participantTypeList = new ArrayList<>(portalAccessibleParticipantTypes);
			Collections.sort(participantTypeList, PortalAccessibleParticipantTypeComparator.getInstance());
			participantTypes = LambdaHelper.map(participantTypeList, PortalAccessibleParticipantType::getParticipantType);
		}

		return participantTypes;
	}


	/**
	 * @return A sorted, unmodifiable list of {@link ParticipantType} ids or null.
	 */
	@Transient
	public List<Long> getParticipantTypeIds() {
		// Same steps as the accessible variant, using the PortalParticipantType children and their
		// comparator.
		List<Long> participantTypeIdList = null;

		if (portalParticipantTypes != null) {
			List<PortalParticipantType> list = new ArrayList<>(portalParticipantTypes);
			Collections.sort(list, PortalParticipantTypeComparator.getInstance());
			participantTypeIdList = LambdaHelper.map(list, PortalParticipantType::getParticipantTypeId);
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}

		return participantTypeIdList;
	}


	/**
	 * Set the {@link ParticipantType} ids.
	 *
	 * @param participantTypeIds The participant type ids or null.
	 */
	public void setParticipantTypeIds(List<Long> participantTypeIds) {
		// Same contract as setAccessibleParticipantTypeIds: duplicates throw before any change,
		// the existing set is cleared and refilled, positions run from 0 in input order, and null
		// clears the field.
		if (participantTypeIds != null) {
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalParticipantTypes == null) {
				portalParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				portalParticipantTypes.clear();
			}

			int pos = 0;
			for (Long participantTypeId : participantTypeIds) {
				PortalParticipantType portalParticipantType = new PortalParticipantType(id, participantTypeId);
				portalParticipantType.setPosition(pos++);
				portalParticipantTypes.add(portalParticipantType);
			}
		}
		else {
			portalParticipantTypes = null;
		}
	}


	/**
	 * @return A sorted list of {@link ParticipantType} objects, or null if they are not set
	 * or could not be read.
	 */
	@Transient
	public List<ParticipantType> getParticipantTypes() {
		// Returns null both when the set is null and when its first element has no
		// ParticipantType; an empty set gives an empty list.
		List<ParticipantType> participantTypes = null;
		if ( portalParticipantTypes != null
		&& (
				portalParticipantTypes.isEmpty()
			 || portalParticipantTypes.iterator().next().getParticipantType() != null
		    )
		) {
			List<PortalParticipantType> portalParticipantTypeList = new ArrayList<>(portalParticipantTypes);
			Collections.sort(portalParticipantTypeList, PortalParticipantTypeComparator.getInstance());
			participantTypes = LambdaHelper.map(portalParticipantTypeList, PortalParticipantType::getParticipantType);
		}

		return participantTypes;
	}


	/**
	 * @return A sorted list of companion {@link ParticipantType} ids or null. The returned list is unmodifiable.
	 */
	@Transient
	public List<Long> getCompanionParticipantTypeIds() {
		// Sorted with the companion comparator, then mapped to ids and wrapped as unmodifiable.
		List<Long> participantTypeIdList = null;

		if (portalCompanionParticipantTypes != null) {
			List<PortalCompanionParticipantType> list = new ArrayList<>(portalCompanionParticipantTypes);
			Collections.sort(list, PortalCompanionParticipantTypeComparator.getInstance());
			participantTypeIdList = LambdaHelper.map(list, PortalCompanionParticipantType::getParticipantTypeId);
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}

		return participantTypeIdList;
	}


	/**
	 * Set the companion {@link ParticipantType} ids.
	 *
	 * @param participantTypeIds The participant type ids or null.
	 */
	public void setCompanionParticipantTypeIds(List<Long> participantTypeIds) {
		// Companion assignments follow the same rules of duplicate rejection, set reuse and
		// positioning as the other participant setters.
		if (participantTypeIds != null) {
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalCompanionParticipantTypes == null) {
				portalCompanionParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				portalCompanionParticipantTypes.clear();
			}

			int pos = 0;
			for (Long participantTypeId : participantTypeIds) {
				PortalCompanionParticipantType portalCompanionParticipantType = new PortalCompanionParticipantType(id, participantTypeId);
				portalCompanionParticipantType.setPosition(pos++);
				portalCompanionParticipantTypes.add(portalCompanionParticipantType);
			}
		}
		else {
			portalCompanionParticipantTypes = null;
		}
	}


	/**
	 * @return A sorted list of companion {@link ParticipantType} objects, or null if they are not set
	 * or could not be read.
	 */
	@Transient
	public List<ParticipantType> getCompanionParticipantTypes() {
		// Uses the same first-element check as the other object getters.
		List<ParticipantType> participantTypes = null;
		if ( portalCompanionParticipantTypes != null
		&& (
				portalCompanionParticipantTypes.isEmpty()
			 || portalCompanionParticipantTypes.iterator().next().getParticipantType() != null
		    )
		) {
			List<PortalCompanionParticipantType> portalCompanionParticipantTypeList = new ArrayList<>(portalCompanionParticipantTypes);
			Collections.sort(portalCompanionParticipantTypeList, PortalCompanionParticipantTypeComparator.getInstance());
			participantTypes = LambdaHelper.map(portalCompanionParticipantTypeList, PortalCompanionParticipantType::getParticipantType);
		}

		return participantTypes;
	}


	/**
	 * @return A sorted list of {@link ParticipantType} ids for which companions are allowed, or null.
	 * The returned list is unmodifiable.
	 */
	@Transient
	public List<Long> getAllowCompanionForParticipantTypeIds() {
		// Sorted with its own comparator; null when the set is null, an empty list when it is
		// empty.
		List<Long> participantTypeIdList = null;

		if (portalAllowCompanionForParticipantTypes != null) {
			List<PortalAllowCompanionForParticipantType> list = new ArrayList<>(portalAllowCompanionForParticipantTypes);
			Collections.sort(list, PortalAllowCompanionForParticipantTypeComparator.getInstance());
			participantTypeIdList = LambdaHelper.map(list, PortalAllowCompanionForParticipantType::getParticipantTypeId);
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}

		return participantTypeIdList;
	}

	/**
	 * Set the {@link ParticipantType} ids for which companions are allowed.
	 *
	 * @param participantTypeIds The participant type ids or null.
	 */
	public void setAllowCompanionForParticipantTypeIds(List<Long> participantTypeIds) {
		// Duplicate ids throw before the existing set is touched; the positions that the
		// comparator can use come from the input order.
		if (participantTypeIds != null) {
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalAllowCompanionForParticipantTypes == null) {
				portalAllowCompanionForParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				portalAllowCompanionForParticipantTypes.clear();
			}

			int pos = 0;
			for (Long participantTypeId : participantTypeIds) {
				PortalAllowCompanionForParticipantType participantType = new PortalAllowCompanionForParticipantType(id, participantTypeId);
				participantType.setPosition(pos++);
				portalAllowCompanionForParticipantTypes.add(participantType);
			}
		}
		else {
			portalAllowCompanionForParticipantTypes = null;
		}
	}


	/**
	 * @return A sorted list of {@link ParticipantType} objects for which companions are allowed, or null
	 * if they are not set or could not be read.
	 */
	@Transient
	public List<ParticipantType> getAllowCompanionForParticipantTypes() {
		List<ParticipantType> participantTypes = null;
		// Null means either the set is missing or its first child has no loaded ParticipantType.
		if ( portalAllowCompanionForParticipantTypes != null
		&& (
				portalAllowCompanionForParticipantTypes.isEmpty()
			 || portalAllowCompanionForParticipantTypes.iterator().next().getParticipantType() != null
		    )
		) {
			List<PortalAllowCompanionForParticipantType> participantTypeList = new ArrayList<>(portalAllowCompanionForParticipantTypes);
			Collections.sort(participantTypeList, PortalAllowCompanionForParticipantTypeComparator.getInstance());
			participantTypes = LambdaHelper.map(participantTypeList, PortalAllowCompanionForParticipantType::getParticipantType);
		}

		return participantTypes;
	}

	/**
	 * @return The e-mail templates of the portal or null
	 */
	public Set<PortalEmailTemplate> getPortalEmailTemplates() {
		// Returns the live managed set, so changes made by callers go straight to the cascaded
		// children.
		return portalEmailTemplates;
	}


	public void setPortalEmailTemplates(Set<PortalEmailTemplate> portalEmailTemplates) {
		this.portalEmailTemplates = portalEmailTemplates;
	}


	@Transient
	public Set<Long> getEmailTemplateIds() {
		Set<Long> emailTemplateIds = null;
		// Unordered, and built anew on each call. Unlike the participant id getters, the result is
		// a modifiable set.
		if (portalEmailTemplates != null) {
			emailTemplateIds = CollectionsHelper.createHashSet(portalEmailTemplates.size());
			for (PortalEmailTemplate portalEmailTemplate : portalEmailTemplates) {
				emailTemplateIds.add( portalEmailTemplate.getEmailTemplateId());
			}
		}
		return emailTemplateIds;
	}


	public void setEmailTemplateIds(Collection<Long> emailTemplateIds) {
		// Duplicates are dropped silently here rather than rejected: [5, 5, 9] yields two
		// templates, 5 and 9. The LinkedHashSet keeps the first-seen order while building, but no
		// position is stored. Null clears the field.
		if (emailTemplateIds != null) {
			if (portalEmailTemplates == null) {
				portalEmailTemplates = CollectionsHelper.createHashSet(emailTemplateIds.size());
			}
			else {
				portalEmailTemplates.clear();
			}

			for (Long emailTemplateId : new LinkedHashSet<>(emailTemplateIds)) {
				PortalEmailTemplate portalEmailTemplate = new PortalEmailTemplate(id, emailTemplateId);
				portalEmailTemplates.add(portalEmailTemplate);
			}
		}
		else {
			portalEmailTemplates = null;
		}
	}


	@Transient
	public Set<EmailTemplate> getEmailTemplates() {
		// An empty assignment set yields an immutable empty set. Otherwise the first element
		// decides whether the templates are present, and null is returned if it lacks one.
		Set<EmailTemplate> emailTemplates = null;
		if (portalEmailTemplates != null) {
			if (portalEmailTemplates.isEmpty()) {
				emailTemplates = Collections.emptySet();
			}
			else {
				if (portalEmailTemplates.iterator().next().getEmailTemplate() != null) {
					emailTemplates = CollectionsHelper.createHashSet(portalEmailTemplates.size());
					for (PortalEmailTemplate portalEmailTemplate : portalEmailTemplates) {
						emailTemplates.add(portalEmailTemplate.getEmailTemplate());
					}
				}
			}
		}
		return emailTemplates;
	}


	/**
	 * @return The sorted page layouts, or {@code null} if the page layouts are not set.
	 */
	public List<PageLayout> getPageLayouts() {
		// A new list on each call, sorted by PageLayoutComparator, so sorting or editing it does
		// not affect the mapped set.
		List<PageLayout> list = null;
		if (pageLayouts != null) {
			list = new ArrayList<>(pageLayouts);
			Collections.sort(list, PageLayoutComparator.getInstance());
		}

		return list;
	}


	/**
	 * @return A page layout which has standard == true. If there are several, which one is returned
	 * is not stable. Returns {@code null} if there is no standard page layout.
	 */
	@Transient
	public PageLayout getStandardPageLayout() {
		// The loop does not stop at a match, so the layout returned is the last standard one in
		// the set's iteration order.
		PageLayout standardPageLayout = null;
		if (pageLayouts != null) {
			for (PageLayout pageLayout : pageLayouts) {
				if (pageLayout.isStandard()) {
					standardPageLayout = pageLayout;
				}
			}
		}
		return standardPageLayout;
	}


	/**
	 * @return The sorted pages, or {@code null} if the pages are not set.
	 */
	public List<Page> getPages() {
		List<Page> list = null;
		if (pages != null) {
			list = new ArrayList<>(pages);
			Collections.sort(list, PageComparator.getInstance());
		}

		return list;
	}


	/**
	 * @param pageKey The key of the page to be returned
	 *
	 * @return The page with the given key. Null if there is no such page or {@code pages == null}
	 */
	@Transient
	public Page getPage(String pageKey) {
		// A null key fails at once with NullPointerException. Otherwise the pages are scanned
		// linearly and the first page whose key equals pageKey is returned.
		Objects.requireNonNull(pageKey);
		if (pages != null) {
			for (Page page : pages) {
				if (page.getKey().equals(pageKey)) {
					return page;
				}
			}
		}
		return null;
	}


	/**
	 * Get all {@link FileSummary} instances related to this {@link Portal}.
	 *
	 * @return an unmodifiable {@link Collection} of {@link FileSummary} instances
	 */
	public Collection<FileSummary> getFileSummaries() {
		// The returned view follows later changes to the underlying set, but callers cannot add or
		// remove through it.
		return Collections.unmodifiableCollection(fileSummarySet);
	}


	@Override
	public Portal clone() {
		// super.clone copies fields shallowly. The config is cloned on its own, and each
		// collection is copied into a new HashSet, so adding to or clearing the clone's sets
		// leaves the original's sets alone. The child entities inside are still the same shared
		// objects.
		Portal clone = (Portal) super.clone();

		if (portalConfig != null) {
			clone.portalConfig = portalConfig.clone();
		}

		if (portalAccessibleParticipantTypes != null) {
			clone.portalAccessibleParticipantTypes = new HashSet<>(portalAccessibleParticipantTypes);
		}

		if (portalParticipantTypes != null) {
			clone.portalParticipantTypes = new HashSet<>(portalParticipantTypes);
		}

		if (portalCompanionParticipantTypes != null) {
			clone.portalCompanionParticipantTypes = new HashSet<>(portalCompanionParticipantTypes);
		}

		if (portalAllowCompanionForParticipantTypes != null) {
			clone.portalAllowCompanionForParticipantTypes = new HashSet<>(portalAllowCompanionForParticipantTypes);
		}

		if (portalEmailTemplates != null) {
			clone.portalEmailTemplates = new HashSet<>(portalEmailTemplates);
		}

		if (pageLayouts != null) {
			clone.pageLayouts = new HashSet<>(pageLayouts);
		}

		if (pages != null) {
			clone.pages = new HashSet<>(pages);
		}

		if (fileSummarySet != null) {
			clone.fileSummarySet = new HashSet<>(fileSummarySet);
		}

		return clone;
	}


	public Portal copy() {
		Portal copy;

		// Relies on clone having given the copy its own set instances. Otherwise the setters below
		// would clear the original portal's assignments while rebuilding the copy's.
		copy = this.clone();

		// no ID
		copy.id = null;

		// no values from EditTrackingEntity
		copy.deleteTrackingValues();

		// recreate the participant type assignments, remove the other dependent parts

		copy.setAccessibleParticipantTypeIds(getAccessibleParticipantTypeIds());
		// Each id list is read from this portal before the copy's set is cleared. The copy gets
		// new children with a null portal id, and their positions are renumbered from 0 in sorted
		// order.
		copy.setParticipantTypeIds(getParticipantTypeIds());
		copy.setCompanionParticipantTypeIds(getCompanionParticipantTypeIds());
		copy.setAllowCompanionForParticipantTypeIds(getAllowCompanionForParticipantTypeIds());

		// The copy starts without e-mail templates, page layouts, pages or file summaries; only
		// the cloned config and the rebuilt participant assignments carry over.
		copy.portalEmailTemplates = null;
		copy.portalEmailTemplates = null;
		copy.pageLayouts = null;
		copy.pages = null;
		copy.fileSummarySet = null;

		return copy;
	}


	@Override
	public String toString() {
		// Prints the id, mnemonic, name and the portal type's id in one bracketed line.
		StringBuilder sb = new StringBuilder(256);
		sb.append(getClass().getSimpleName());
		sb.append(" [id=");
		sb.append(id);
		sb.append(", ");

		sb.append("mnemonic=");
		sb.append(mnemonic);
		sb.append(", ");

		sb.append("name=");
		sb.append(name);
		sb.append(", ");

		sb.append("type=");
		sb.append(portalType.getId());
		sb.append("]");
		return sb.toString();
	}

}
