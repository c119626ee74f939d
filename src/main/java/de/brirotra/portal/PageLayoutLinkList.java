/*
 * Wraps the links of a page layout in one XML root element so JAXB can read and write them as a
 * unit.
 */
package de.brirotra.portal;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB wrapper of the links of a {@link PageLayout}, stored as XML in the LINKS_XML column of PORTAL_PAGE_LAYOUT.
 */
@XmlRootElement(name = "pageLayoutLinks")
@XmlAccessorType(XmlAccessType.NONE)
public class PageLayoutLinkList {

	/**
	 * Each link becomes one pageLayoutLink element directly under the root, with no element around
	 * the list.
	 */
	@XmlElement(name = "pageLayoutLink")
	protected List<PageLayoutLink> list;


	/**
	 * Required by JAXB.
	 */
	protected PageLayoutLinkList() {
	}


	/**
	 * Keeps the given list itself, so later changes to it show through getList.
	 */
	public PageLayoutLinkList(List<PageLayoutLink> list) {
		this.list = list;
	}


	/**
	 * @return The list, never null: a wrapper read from XML without elements gives an empty list.
	 */
	public List<PageLayoutLink> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

}
