/*
 * Component that shows a total in one currency, with a header and rows for the gross, net, tax,
 * paid and open amounts. Each heading is an editable LanguageString. build(languages) gives a
 * random UUID id and fills all six labels from their FieldMetadata defaults, using one
 * LanguageStringBuilder for "en" and the given languages. The three-argument builder reuses that
 * result and then sets the html id and currency. Only currency is @NotNull, so validate rejects a
 * component whose currency was never set. clone copies every label so the copy can be edited on
 * its own.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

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
public class TotalAmountComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	public static final FieldMetadata TOTAL_AMOUNT_HEADER_LABEL = new FieldMetadata(CLASS, "totalAmountHeaderLabel");
	public static final FieldMetadata GROSS_AMOUNT_LABEL = new FieldMetadata(CLASS, "grossAmountLabel");
	public static final FieldMetadata NET_AMOUNT_LABEL = new FieldMetadata(CLASS, "netAmountLabel");
	public static final FieldMetadata TAX_AMOUNT_LABEL = new FieldMetadata(CLASS, "taxAmountLabel");
	public static final FieldMetadata PAID_AMOUNT_LABEL = new FieldMetadata(CLASS, "paidAmountLabel");
	public static final FieldMetadata OPEN_AMOUNT_LABEL = new FieldMetadata(CLASS, "openAmountLabel");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	protected String currency;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString totalAmountHeaderLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString grossAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString netAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString taxAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paidAmountLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString openAmountLabel;


	private TotalAmountComponent() {
		// This is private to enforce the usage of the static builder.
	}


	// ---------- Business methods ----------

	public static TotalAmountComponent build(Collection<String> languages) {
		TotalAmountComponent component = new TotalAmountComponent();
		component.id = UUID.randomUUID().toString();

		// One builder is used for all six labels, so each label covers the same set of languages:
		// "en" plus the given collection.
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.setTotalAmountHeaderLabel(builder.build(TOTAL_AMOUNT_HEADER_LABEL.getDefault()));
		component.setGrossAmountLabel(builder.build(GROSS_AMOUNT_LABEL.getDefault()));
		component.setNetAmountLabel(builder.build(NET_AMOUNT_LABEL.getDefault()));
		component.setTaxAmountLabel(builder.build(TAX_AMOUNT_LABEL.getDefault()));
		component.setPaidAmountLabel(builder.build(PAID_AMOUNT_LABEL.getDefault()));
		component.setOpenAmountLabel(builder.build(OPEN_AMOUNT_LABEL.getDefault()));

		return component;
	}


	public static TotalAmountComponent build(Collection<String> languages, String htmlId, String currency) {
		// Delegating keeps the random id and the filled labels. Only the html id and currency are
		// added on top.
		TotalAmountComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Unlike TextComponent, the display label is the component type's fixed localized name
		// from PortalI18N and shows none of the component's content.
		return PortalI18N.TotalAmountComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public TotalAmountComponent clone() {
		// Each label is cloned so the copy's texts can change without touching the original.
		// currency is an immutable String and is shared.
		TotalAmountComponent clone = (TotalAmountComponent) super.clone();
		clone.totalAmountHeaderLabel = LanguageString.cloneIfNotNull(this.totalAmountHeaderLabel);
		clone.grossAmountLabel = LanguageString.cloneIfNotNull(this.grossAmountLabel);
		clone.netAmountLabel = LanguageString.cloneIfNotNull(this.netAmountLabel);
		clone.taxAmountLabel = LanguageString.cloneIfNotNull(this.taxAmountLabel);
		clone.paidAmountLabel = LanguageString.cloneIfNotNull(this.paidAmountLabel);
		clone.openAmountLabel = LanguageString.cloneIfNotNull(this.openAmountLabel);
		return clone;
	}


	@Override
	public String toString() {
		// currency and the id are not included, so two components that differ only in these print
		// the same.
		StringBuilder buf = new StringBuilder(256);
		buf.append(getClass().getSimpleName()).append(" [");
		buf.append("htmlId=").append(this.getHtmlId());
		buf.append(", totalAmountHeaderLabel=").append(this.getTotalAmountHeaderLabel());
		buf.append(", grossAmountLabel=").append(this.getGrossAmountLabel());
		buf.append(", netAmountLabel=").append(this.getNetAmountLabel());
		buf.append(", taxAmountLabel=").append(this.getTaxAmountLabel());
		buf.append(", paidAmountLabel=").append(this.getPaidAmountLabel());
		buf.append(", openAmountLabel=").append(this.getOpenAmountLabel());
		buf.append("]");
		return buf.toString();
	}


	// ---------- Getters/Setters ----------

	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public LanguageString getTotalAmountHeaderLabel() {
		return totalAmountHeaderLabel;
	}


	/**
	 * The setters store the given LanguageString reference as it is. Later changes the caller
	 * makes to that object show up in this component, unlike clone, which copies the labels.
	 */
	public void setTotalAmountHeaderLabel(LanguageString totalAmountHeaderLabel) {
		this.totalAmountHeaderLabel = totalAmountHeaderLabel;
	}


	public LanguageString getGrossAmountLabel() {
		return grossAmountLabel;
	}


	public void setGrossAmountLabel(LanguageString grossAmountLabel) {
		this.grossAmountLabel = grossAmountLabel;
	}


	public LanguageString getNetAmountLabel() {
		return netAmountLabel;
	}


	public void setNetAmountLabel(LanguageString netAmountLabel) {
		this.netAmountLabel = netAmountLabel;
	}


	public LanguageString getTaxAmountLabel() {
		return taxAmountLabel;
	}


	public void setTaxAmountLabel(LanguageString taxAmountLabel) {
		this.taxAmountLabel = taxAmountLabel;
	}


	public LanguageString getPaidAmountLabel() {
		return paidAmountLabel;
	}


	public void setPaidAmountLabel(LanguageString paidAmountLabel) {
		this.paidAmountLabel = paidAmountLabel;
	}


	public LanguageString getOpenAmountLabel() {
		return openAmountLabel;
	}


	public void setOpenAmountLabel(LanguageString openAmountLabel) {
		this.openAmountLabel = openAmountLabel;
	}

}
