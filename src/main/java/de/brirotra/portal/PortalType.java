/*
 * Persists one kind of portal under a string ID in the PORTAL_TYPE table. It stores a localized
 * name and description, an event-dependence flag, and the fully qualified names of the classes
 * that create, copy, style, configure and drive a portal of this kind. The class names stay plain
 * strings; only the component list is resolved here, through Class.forName in
 * getComponentClassList. The string constants name the known types, and
 * STANDARD_REGISTRATION_PORTAL_TYPE is a ready-built instance of the standard registration type.
 * The FieldMetadata constants pair this class with field names.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.AbstractEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.component.Component;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "PORTAL_TYPE")
public class PortalType extends AbstractEntity<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * MethodHandles.lookup().lookupClass() yields the class whose static initializer runs this
	 * line, so the metadata below refers to PortalType without a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata ACTIVE = new FieldMetadata(CLASS, "active");
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");
	public static final FieldMetadata PORTAL_CREATOR_CLASS = new FieldMetadata(CLASS, "portalCreatorClassName");
	public static final FieldMetadata PORTAL_COPY_INTERCEPTOR_CLASS = new FieldMetadata(CLASS, "portalCopyInterceptorClassName");
	public static final FieldMetadata CONFIG_COMPOSITE_FACTORY_CLASS = new FieldMetadata(CLASS, "configCompositeFactoryClassName");
	public static final FieldMetadata PAGE_FLOW_CLASS = new FieldMetadata(CLASS, "pageFlowClassName");
	public static final FieldMetadata COMPONENT_CLASS_LIST = new FieldMetadata(CLASS, "componentClassList");

	/**
	 * Known type IDs; the id column allows at most 50 characters, and each of these fits.
	 */
	public static final String PORTAL_TYPE_STANDARD_REGISTRATION_ID = "standard.registration";
	public static final String PORTAL_TYPE_STANDARD_GROUP_ID = "standard.group";
	public static final String PORTAL_TYPE_STANDARD_FEEDBACK_ID = "standard.feedback";
	public static final String PORTAL_TYPE_CVENT_ID = "standard.cvent";
	public static final String PORTAL_TYPE_STANDARD_HOTEL_ID = "standard.hotel";
	public static final String PORTAL_TYPE_STANDARD_DASHBOARD_ID = "standard.dashboard";
	public static final String PORTAL_TYPE_STANDARD_EVENT_DASHBOARD_ID = "standard.event-dashboard";
	public static final String PORTAL_TYPE_STANDARD_PROFILE_ID = "standard.profile";

	public static final String PORTAL_TYPE_DSGV_REGISTRATION_ID = "dsgv.registration";
	public static final String PORTAL_TYPE_DSGV_DST_ID = "dsgv.dst";

	public static final String PORTAL_TYPE_REACT_REGISTRATION_ID = "react.registration";
	public static final String PORTAL_TYPE_REACT_GROUP_ID = "react.group";
	public static final String PORTAL_TYPE_REACT_PROFILE_ID = "react.profile";
	public static final String PORTAL_TYPE_REACT_CERTIFICATE_ID = "react.certificate";
	public static final String PORTAL_TYPE_REACT_HOTEL_ID = "react.hotel";
	public static final String PORTAL_TYPE_REACT_HOTEL_SPEAKER_ID = "react.hotelspeaker";
	public static final String PORTAL_TYPE_REACT_DASHBOARD_ID = "react.dashboard";
	public static final String PORTAL_TYPE_REACT_EVENT_DASHBOARD_ID = "react.event-dashboard";

	public static final String PORTAL_TYPE_WIKONECT_PROFILE_ID = "wikonect.profile";
	public static final String PORTAL_TYPE_WIKONECT_REGISTRATION_ID = "wikonect.registration";
	public static final String PORTAL_TYPE_OPEN_ID_CONNECT_ID = "openid.connect";

	public static final PortalType STANDARD_REGISTRATION_PORTAL_TYPE = new PortalType();

	static {
		STANDARD_REGISTRATION_PORTAL_TYPE.id = PORTAL_TYPE_STANDARD_REGISTRATION_ID;

		STANDARD_REGISTRATION_PORTAL_TYPE.active = true;

		STANDARD_REGISTRATION_PORTAL_TYPE.name =
			new LanguageString()
			.put("de", "Standard Online-Registrierungsformular")
			.put("en", "Standard Online Registration Form");

		STANDARD_REGISTRATION_PORTAL_TYPE.description =
			new LanguageString()
			.put("de", "Standard-Registrierungsformular von Brirotra")
			.put("en", "Standard Online Registration Form of Brirotra");

		STANDARD_REGISTRATION_PORTAL_TYPE.eventDependent = true;

		STANDARD_REGISTRATION_PORTAL_TYPE.portalCreatorClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalCreator";

		STANDARD_REGISTRATION_PORTAL_TYPE.portalCopyInterceptorClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalCopyInterceptor";

		STANDARD_REGISTRATION_PORTAL_TYPE.styleProviderClassName = "de.brirotra.portal.type.standard.StandardStyleProvider";

		STANDARD_REGISTRATION_PORTAL_TYPE.configClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig";

		STANDARD_REGISTRATION_PORTAL_TYPE.configCompositeFactoryClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfigCompositeFactory";

		STANDARD_REGISTRATION_PORTAL_TYPE.pageFlowClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalPageFlow";
	}


	@Id
	@Size(max=50)
	protected String id;

	/**
	 * With updatable = false, the flag is written when the row is inserted and left out of
	 * updates, so later changes on a managed entity are not stored.
	 */
	@Column(updatable = false)
	protected boolean active;

	@Column
	@NotNull
	protected LanguageString name;

	@Column
	@NotNull
	protected LanguageString description;

	@Column(name="EVENT_DEPENDENT")
	protected boolean eventDependent;

	@Column(name="PORTAL_CREATOR_CLASS")
	@NotNull
	protected String portalCreatorClassName;

	@Column(name="PORTAL_COPY_INTERCEPTOR_CLASS")
	protected String portalCopyInterceptorClassName;

	@Column(name="STYLE_PROVIDER_CLASS")
	@NotNull
	protected String styleProviderClassName;

	@Column(name="CONFIG_CLASS")
	@NotNull
	protected String configClassName;

	@Column(name="CONFIG_COMPOSITE_FACTORY_CLASS")
	@NotNull
	protected String configCompositeFactoryClassName;

	@Column(name="PAGE_FLOW_CLASS")
	@NotNull
	protected String pageFlowClassName;

	/**
	 * Holds whitespace-separated class names, parsed anew on each call to getComponentClassList.
	 */
	@Column(name="COMPONENT_CLASS_LIST")
	protected String componentClassListString;


	public PortalType() {
	}


	public PortalType( String id ) {
		this.id = id;
	}


	@Override
	public String getId() {
		return id;
	}

	public LanguageString getName() {
		return name;
	}

	public LanguageString getDescription() {
		return description;
	}

	public boolean isEventDependent() {
		return eventDependent;
	}

	public String getPortalCreatorClassName() {
		return portalCreatorClassName;
	}

	public String getPortalCopyInterceptorClassName() {
		return portalCopyInterceptorClassName;
	}

	public String getStyleProviderClassName() {
		return styleProviderClassName;
	}

	public String getConfigClassName() {
		return configClassName;
	}

	public String getConfigCompositeFactoryClassName() {
		return configCompositeFactoryClassName;
	}

	public String getPageFlowClassName() {
		return pageFlowClassName;
	}

	/**
	 * Builds a new list on every call, in the order the names appear. The split is on a single
	 * whitespace character, so "x.A  x.B" with two spaces yields "x.A", "", "x.B". The empty name,
	 * like any unknown name, throws ClassNotFoundException; its stack trace is printed and the
	 * entry is skipped. A null string gives an empty list.
	 */
	public List<Class<? extends Component>> getComponentClassList() {
		List<Class<? extends Component>> componentClassList = new ArrayList<>();
		if (componentClassListString != null) {
			String[] split = componentClassListString.split("\\s");
			for ( String className : split) {
				try {
					@SuppressWarnings("unchecked")
					Class<? extends Component> componentClass = (Class<? extends Component>) Class.forName(className);
					componentClassList.add(componentClass);
				}
				catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			return componentClassList;
		}
		return componentClassList;
	}


	/**
	 * Delegates to AbstractEntity.clone and narrows the result type.
	 */
	@Override
	public PortalType clone() {
		return (PortalType) super.clone();
	}


	/**
	 * Shows only the simple class name and the ID, for example "PortalType
	 * [id=standard.registration]".
	 */
	@Override
	public String toString() {
		return new StringBuilder(256)
		.append( getClass().getSimpleName() )
		.append(" [id=")
		.append(id)
		.append("]")
		.toString()
		;
	}

}
