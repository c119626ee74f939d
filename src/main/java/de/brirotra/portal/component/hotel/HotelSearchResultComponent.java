/*
 * Builds, validates, copies and prints a page component that holds nine localized label texts for
 * a hotel search result display. The static build methods are the entry point: they give the new
 * instance a random UUID id, fill every label from its FieldMetadata default through one
 * LanguageStringBuilder, and optionally set htmlId. JAXB reads and writes only the @XmlElement
 * label fields, each converted by LanguageStringAdapter. validate hands the object to
 * ValidationHelper, which checks the @NotNull markers on those same fields. clone replaces each
 * label reference that super.clone carried over.
 */
package de.brirotra.portal.component.hotel;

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

/**
 * Component to display a (hotel) search result.
 * <p>
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelSearchResultComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Evaluates to this class when the class initializes, so every FieldMetadata below is tied to
	 * HotelSearchResultComponent without repeating a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// *********************************************************************************************
	// *** Field Metadata
	// *********************************************************************************************

	public static final FieldMetadata VIEW_MODE_LABEL = new FieldMetadata(CLASS, "viewModeLabel");
	/**
	 * Each descriptor pairs this class with the exact name of a LanguageString field declared
	 * under Accessors, for example "tableViewLabel". build passes each descriptor's getDefault()
	 * value to the LanguageStringBuilder to create that field's initial label.
	 */
	public static final FieldMetadata TABLE_VIEW_LABEL = new FieldMetadata(CLASS, "tableViewLabel");
	public static final FieldMetadata MAP_VIEW_LABEL = new FieldMetadata(CLASS, "mapViewLabel");

	public static final FieldMetadata TABLE_START_PRICE_LABEL = new FieldMetadata(CLASS, "tableStartPriceLabel");
	public static final FieldMetadata DISTANCE_TO_VENUE_LABEL = new FieldMetadata(CLASS, "distanceToVenueLabel");
	public static final FieldMetadata AVAILABLE_ROOMS_LABEL = new FieldMetadata(CLASS, "availableRoomsLabel");

	public static final FieldMetadata MAP_START_PRICE_LABEL = new FieldMetadata(CLASS, "mapStartPriceLabel");
	public static final FieldMetadata VENUE_LABEL = new FieldMetadata(CLASS, "venueLabel");

	public static final FieldMetadata GO_TO_HOTEL_LABEL = new FieldMetadata(CLASS, "goToHotelLabel");

	/**
	 * Private, so outside code gets instances from build, which assigns the id and labels. The
	 * super.clone call in clone creates copies without running it.
	 */
	private HotelSearchResultComponent() {}


	// *********************************************************************************************
	// *** Builder
	// *********************************************************************************************

	public static HotelSearchResultComponent build(Collection<String> languages) {
		HotelSearchResultComponent component = new HotelSearchResultComponent();
		// Each call draws a new random UUID string, so two components built from the same
		// languages still get different ids.
		component.id = UUID.randomUUID().toString();

		String defaultLanguage = "en";
		// One builder serves all nine labels, so every label is created for the same fallback "en"
		// and the same languages collection the caller passed.
		LanguageStringBuilder builder = new LanguageStringBuilder(defaultLanguage, languages);
		component.setViewModeLabel(builder.build(VIEW_MODE_LABEL.getDefault()));
		component.setTableViewLabel(builder.build(TABLE_VIEW_LABEL.getDefault()));
		component.setMapViewLabel(builder.build(MAP_VIEW_LABEL.getDefault()));
		component.setTableStartPriceLabel(builder.build(TABLE_START_PRICE_LABEL.getDefault()));
		component.setDistanceToVenueLabel(builder.build(DISTANCE_TO_VENUE_LABEL.getDefault()));
		component.setAvailableRoomsLabel(builder.build(AVAILABLE_ROOMS_LABEL.getDefault()));
		component.setMapStartPriceLabel(builder.build(MAP_START_PRICE_LABEL.getDefault()));
		component.setVenueLabel(builder.build(VENUE_LABEL.getDefault()));


		// goToHotelLabel is set last. Together with the eight calls above, every @NotNull label
		// field has been assigned through its setter before the component is returned.
		component.setGoToHotelLabel(builder.build(GO_TO_HOTEL_LABEL.getDefault()));
		return component;
	}


	public static HotelSearchResultComponent build(Collection<String> languages, String htmlId) {
		// Delegates first so the id and labels are in place, then stores htmlId as given, null
		// included. No other field differs from the one-argument build.
		HotelSearchResultComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	// *********************************************************************************************
	// *** Meta data
	// *********************************************************************************************

	@Override
	public String getDisplayLabel() {
		// The name shown for this component type comes from a PortalI18N entry, not from any of
		// the component's own label fields.
		return PortalI18N.HotelSearchResultComponent.getString();
	}


	// *********************************************************************************************
	// *** Validation
	// *********************************************************************************************

	/**
	 * This method uses annotations to declare validation rules.
	 * <p/>
	 * No changes of the <code>HotelSearchResultComponent<code> will be done.
	 *
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Passes the whole object to ValidationHelper, which works from the Jakarta constraint
		// annotations; in this class those are the @NotNull markers on the nine label fields.
		// Nothing on the instance is changed. A label cleared through its setter is only caught
		// here, not at the setter.
		ValidationHelper.validate(this);
	}


	// *********************************************************************************************
	// *** Clone
	// *********************************************************************************************

	@Override
	public HotelSearchResultComponent clone() {
		// super.clone supplies the instance with its field references; each of the nine label
		// fields is then replaced by what LanguageString.cloneIfNotNull returns for it. A label
		// field added later must be listed here too, or the copy keeps whatever reference
		// super.clone left in it.
		HotelSearchResultComponent clone = (HotelSearchResultComponent) super.clone();

		clone.viewModeLabel = LanguageString.cloneIfNotNull(viewModeLabel);
		clone.tableViewLabel = LanguageString.cloneIfNotNull(tableViewLabel);
		clone.mapViewLabel = LanguageString.cloneIfNotNull(mapViewLabel);

		clone.tableStartPriceLabel = LanguageString.cloneIfNotNull(tableStartPriceLabel);
		clone.distanceToVenueLabel = LanguageString.cloneIfNotNull(distanceToVenueLabel);
		clone.availableRoomsLabel = LanguageString.cloneIfNotNull(availableRoomsLabel);

		clone.mapStartPriceLabel = LanguageString.cloneIfNotNull(mapStartPriceLabel);
		clone.venueLabel = LanguageString.cloneIfNotNull(venueLabel);

		clone.goToHotelLabel = LanguageString.cloneIfNotNull(goToHotelLabel);
		return clone;
	}


	// *********************************************************************************************
	// *** Standard Methods
	// *********************************************************************************************

	@Override
	public String toString() {
		// Reports only the runtime class name and htmlId, e.g. "HotelSearchResultComponent
		// [htmlId=results]" for htmlId "results". The labels are left out.
		return getClass().getSimpleName() + " [" +
			"htmlId=" + getHtmlId() +
			"]";
	}


	// *********************************************************************************************
	// *** Accessors
	// *********************************************************************************************

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString viewModeLabel;

	public LanguageString getViewModeLabel() {
		return viewModeLabel;
	}

	public void setViewModeLabel(LanguageString viewModeLabel) {
		this.viewModeLabel = viewModeLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tableViewLabel;

	public LanguageString getTableViewLabel() {
		return tableViewLabel;
	}

	public void setTableViewLabel(LanguageString tableViewLabel) {
		this.tableViewLabel = tableViewLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString mapViewLabel;

	public LanguageString getMapViewLabel() {
		return mapViewLabel;
	}

	public void setMapViewLabel(LanguageString mapViewLabel) {
		this.mapViewLabel = mapViewLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tableStartPriceLabel;

	public LanguageString getTableStartPriceLabel() {
		return tableStartPriceLabel;
	}

	public void setTableStartPriceLabel(LanguageString tableStartPriceLabel) {
		this.tableStartPriceLabel = tableStartPriceLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString distanceToVenueLabel;

	public LanguageString getDistanceToVenueLabel() {
		return distanceToVenueLabel;
	}

	public void setDistanceToVenueLabel(LanguageString distanceToVenueLabel) {
		this.distanceToVenueLabel = distanceToVenueLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString availableRoomsLabel;

	public LanguageString getAvailableRoomsLabel() {
		return availableRoomsLabel;
	}

	public void setAvailableRoomsLabel(LanguageString availableRoomsLabel) {
		this.availableRoomsLabel = availableRoomsLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString mapStartPriceLabel;

	public LanguageString getMapStartPriceLabel() {
		return mapStartPriceLabel;
	}

	public void setMapStartPriceLabel(LanguageString mapStartPriceLabel) {
		this.mapStartPriceLabel = mapStartPriceLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString venueLabel;

	public LanguageString getVenueLabel() {
		return venueLabel;
	}

	public void setVenueLabel(LanguageString venueLabel) {
		this.venueLabel = venueLabel;
	}


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString goToHotelLabel;

	public LanguageString getGoToHotelLabel() {
		return goToHotelLabel;
	}

	/**
	 * Like the other setters, this keeps the passed LanguageString itself rather than a copy.
	 * Later changes made through the caller's reference therefore show up in this component's
	 * label as well.
	 */
	public void setGoToHotelLabel(LanguageString goToHotelLabel) {
		this.goToHotelLabel = goToHotelLabel;
	}
}
