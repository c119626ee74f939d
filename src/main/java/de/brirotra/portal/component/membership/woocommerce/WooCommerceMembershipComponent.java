/*
 * Holds the settings for one WooCommerce membership component: three connection strings (checkUrl,
 * consumerKey, consumerSecret) and two localized texts, the member-id label and the
 * invalid-membership message. The build factories assign a random UUID id and set only the two
 * localized texts from their FieldMetadata defaults. JAXB serializes only the @XmlElement fields,
 * and the texts go through LanguageStringAdapter. clone gives the copy its own text objects.
 */
package de.brirotra.portal.component.membership.woocommerce;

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

/**
 * Because of XmlAccessType.NONE, the getters and setters below produce no XML elements; only the
 * annotated fields do.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class WooCommerceMembershipComponent extends Component {

    private static final long serialVersionUID = 1L;

    /**
     * Resolves to this class, so the FieldMetadata constants are tied to
     * WooCommerceMembershipComponent.
     */
    private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

    // FIELDS
    public static final FieldMetadata CHECK_URL = new FieldMetadata(CLASS, "checkUrl");
    public static final FieldMetadata CONSUMER_KEY = new FieldMetadata(CLASS, "consumerKey");
    public static final FieldMetadata CONSUMER_SECRET = new FieldMetadata(CLASS, "consumerSecret");
    public static final FieldMetadata MEMBER_ID_LABEL = new FieldMetadata(CLASS, "memberIdLabel");
    /**
     * Each literal matches a field name declared below, e.g. "invalidMembershipMessage".
     */
    public static final FieldMetadata INVALID_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "invalidMembershipMessage");


	// VALUES
    @XmlElement
    protected String checkUrl;

    /**
     * API Key given by WooCommerce
     */
    @XmlElement
    protected String consumerKey;

    /**
     * API Secret given by WooCommerce
     */
    @XmlElement
    protected String consumerSecret;


    @XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString memberIdLabel;


	@XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString invalidMembershipMessage;


	/**
	 * Private, so instances are created only through build().
	 */
	private WooCommerceMembershipComponent() {
		super();
	}


	public static WooCommerceMembershipComponent build() {
		WooCommerceMembershipComponent component = new WooCommerceMembershipComponent();

		// Each call yields a new random id, even for components with identical settings.
		component.id = UUID.randomUUID().toString();

		// default values

		component.memberIdLabel = new LanguageString(MEMBER_ID_LABEL.getDefault());

		component.invalidMembershipMessage = new LanguageString(INVALID_MEMBERSHIP_MESSAGE.getDefault());

		// checkUrl, consumerKey and consumerSecret are still null here; they must be set before
		// the component has connection details.
		return component;
	}


	/**
	 * Relies on build() for the id and defaults, then adds only the htmlId.
	 */
	public static WooCommerceMembershipComponent build(String htmlId) {
		WooCommerceMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return "WooCommerce Membership";
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Validation is delegated to ValidationHelper; an InvalidValuesException propagates to the
		// caller unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public WooCommerceMembershipComponent clone() {
		WooCommerceMembershipComponent clone = (WooCommerceMembershipComponent) super.clone();
		// Only the two LanguageString fields are copied, because the String settings are immutable
		// and can be shared safely between clone and original.
		clone.memberIdLabel = LanguageString.cloneIfNotNull(memberIdLabel);
		clone.invalidMembershipMessage = LanguageString.cloneIfNotNull(invalidMembershipMessage);
		return clone;
	}


	@Override
	public String toString() {
		// The output holds just the class name and htmlId, e.g. "WooCommerceMembershipComponent
		// [htmlId=box2]".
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

	public String getCheckUrl() {
		return checkUrl;
	}

	public void setCheckUrl(String checkUrl) {
		this.checkUrl = checkUrl;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}

	public LanguageString getMemberIdLabel() {
		return memberIdLabel;
	}

	public void setMemberIdLabel(LanguageString memberIdLabel) {
		// Keeps the caller's LanguageString reference rather than a copy.
		this.memberIdLabel = memberIdLabel;
	}

	public LanguageString getInvalidMembershipMessage() {
		return invalidMembershipMessage;
	}

	public void setInvalidMembershipMessage(LanguageString invalidMembershipMessage) {
		this.invalidMembershipMessage = invalidMembershipMessage;
	}

}
