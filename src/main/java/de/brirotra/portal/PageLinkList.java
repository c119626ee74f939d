/*
 * Wraps the links of a page in one XML root element so JAXB can read and write them as a unit.
 */
package de.brirotra.portal;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB wrapper of the links of a {@link Page}, stored as XML in the LINKS_XML column of PORTAL_PAGE.
 */
@XmlRootElement(name = "pageLinks")
@XmlAccessorType(XmlAccessType.NONE)
public class PageLinkList {

	/**
	 * Each link becomes one pageLink element directly under the root.
	 */
	@XmlElement(name = "pageLink")
	protected List<PageLink> list;


	/**
	 * Required by JAXB.
	 */
	protected PageLinkList() {
	}


	/**
	 * Keeps the given list itself, so a null argument is also replaced on the first getList call.
	 */
	public PageLinkList(List<PageLink> list) {
		this.list = list;
	}


	/**
	 * @return The list, never null: a wrapper read from XML without elements gives an empty list.
	 */
	public List<PageLink> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

}
