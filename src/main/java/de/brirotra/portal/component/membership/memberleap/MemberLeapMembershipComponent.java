/*
 * Holds the settings for one MemberLeap membership component: three connection strings (host,
 * apiKey, orgId) and five localized labels and messages. Instances come from the build factories,
 * which assign a random UUID id and fill every label from its FieldMetadata default. The
 * connection strings have no defaults and stay null until a setter or JAXB unmarshalling sets
 * them. JAXB reads and writes only the fields marked @XmlElement, and the labels go through
 * LanguageStringAdapter. clone gives the copy its own label objects.
 */
package de.brirotra.portal.component.membership.memberleap;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class MemberLeapMembershipComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() returns the class this line is compiled into, so every FieldMetadata constant
	 * below is bound to this class without naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// FIELDS
	public static final FieldMetadata HOST = new FieldMetadata(CLASS, "host");
	public static final FieldMetadata API_KEY = new FieldMetadata(CLASS, "apiKey");
	public static final FieldMetadata ORG_ID = new FieldMetadata(CLASS, "orgId");
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");
	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	/**
	 * Each string literal equals the name of a field declared below; for example,
	 * MEMBER_NUMBER_LABEL uses "memberNumLabel", the real field name, not a form of the constant's
	 * name.
	 */
	public static final FieldMetadata MEMBER_NUMBER_LABEL = new FieldMetadata(CLASS, "memberNumLabel");
	public static final FieldMetadata INVALID_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "invalidMembershipMessage");


	// VALUES
	/**
	 * Subdomain given by MemberLeap.
	 */
	@XmlElement
	protected String host;

	/**
	 * API Key given by MemberLeap
	 */
	@XmlElement
	protected String apiKey;

	/**
	 * Organization ID given by MemberLeap.
	 */
	@XmlElement
	protected String orgId;

	@XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString membershipLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString memberNumLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString invalidMembershipMessage;


	/**
	 * Private, so callers outside the class must go through build(), which sets the id and the
	 * default labels.
	 */
	private MemberLeapMembershipComponent() {
		super();
	}


	public static MemberLeapMembershipComponent build() {
		MemberLeapMembershipComponent component = new MemberLeapMembershipComponent();

		// Every built instance gets a fresh random id, so two components built with identical
		// settings can still be told apart.
		component.id = UUID.randomUUID().toString();

		// default values
		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());

		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());

		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());

		component.memberNumLabel = new LanguageString(MEMBER_NUMBER_LABEL.getDefault());

		component.invalidMembershipMessage = new LanguageString(INVALID_MEMBERSHIP_MESSAGE.getDefault());

		// host, apiKey and orgId are still null at this point, because build() gives them no
		// default.
		return component;
	}


	/**
	 * Calls build() first so the id and default labels exist, then only adds the htmlId.
	 */
	public static MemberLeapMembershipComponent build(String htmlId) {
		MemberLeapMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// A fixed, non-localized text, unlike the LanguageString labels.
		return "MemberLeap Membership";
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Hands this instance to ValidationHelper; any InvalidValuesException it raises goes
		// straight to the caller.
		ValidationHelper.validate(this);
	}


	@Override
	public MemberLeapMembershipComponent clone() {
		MemberLeapMembershipComponent clone = (MemberLeapMembershipComponent) super.clone();
		// Each label is replaced with a copy, so editing a label on the clone leaves the original
		// untouched; the String fields can stay shared because Strings are immutable.
		clone.membershipLabel = LanguageString.cloneIfNotNull(membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(nonMemberButtonLabel);
		clone.memberNumLabel = LanguageString.cloneIfNotNull(memberNumLabel);
		clone.invalidMembershipMessage = LanguageString.cloneIfNotNull(invalidMembershipMessage);
		return clone;
	}


	@Override
	public String toString() {
		// Prints only the class name and htmlId, e.g. "MemberLeapMembershipComponent
		// [htmlId=box1]"; the connection settings and labels are left out.
		return new StringBuilder()
		.append(getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append( getHtmlId() )
		.append("]")
		.toString();
	}


	//***********************************************************************************************
	// GETTER / SETTER
	//

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public LanguageString getMembershipLabel() {
		return membershipLabel;
	}

	public void setMembershipLabel(LanguageString membershipLabel) {
		// Stores the caller's object as is, so later changes to that LanguageString show up in
		// this component until it is cloned.
		this.membershipLabel = membershipLabel;
	}

	public LanguageString getMemberButtonLabel() {
		return memberButtonLabel;
	}

	public void setMemberButtonLabel(LanguageString memberButtonLabel) {
		this.memberButtonLabel = memberButtonLabel;
	}

	public LanguageString getNonMemberButtonLabel() {
		return nonMemberButtonLabel;
	}

	public void setNonMemberButtonLabel(LanguageString nonMemberButtonLabel) {
		this.nonMemberButtonLabel = nonMemberButtonLabel;
	}

	public LanguageString getMemberNumLabel() {
		return memberNumLabel;
	}

	public void setMemberNumLabel(LanguageString memberNumLabel) {
		this.memberNumLabel = memberNumLabel;
	}

	public LanguageString getInvalidMembershipMessage() {
		return invalidMembershipMessage;
	}

	public void setInvalidMembershipMessage(LanguageString invalidMembershipMessage) {
		this.invalidMembershipMessage = invalidMembershipMessage;
	}

}
