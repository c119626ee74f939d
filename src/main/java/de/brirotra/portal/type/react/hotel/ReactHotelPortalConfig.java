/*
 * Hotel portal configuration that inherits every setting from StandardHotelPortalConfig and adds
 * only its own JAXB root element and a clone typed as this class.
 */
package de.brirotra.portal.type.react.hotel;

import de.brirotra.portal.type.standard.hotel.StandardHotelPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactHotelPortalConfig extends StandardHotelPortalConfig {

	private static final long serialVersionUID = 1L;


	@Override
	public ReactHotelPortalConfig clone() {
		ReactHotelPortalConfig clone = (ReactHotelPortalConfig) super.clone();
		return clone;
	}

}
