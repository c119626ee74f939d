/*
 * Wraps a list of Section objects so JAXB can marshal it as a root sections element with one
 * section child per entry. Access type NONE means only the annotated list is mapped.
 */
package de.brirotra.portal;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB wrapper of the sections of a {@link Page}, stored as XML in the SECTIONS_XML column of PORTAL_PAGE.
 */
@XmlRootElement(name = "sections")
@XmlAccessorType(XmlAccessType.NONE)
public class SectionList {

	@XmlElement(name = "section")
	protected List<Section> list;


	/**
	 * Required by JAXB.
	 */
	protected SectionList() {
	}


	public SectionList(List<Section> list) {
		// Keeps the caller's list itself rather than a copy, so later changes to it show here;
		// null is allowed and replaced on the first getList.
		this.list = list;
	}


	/**
	 * @return The list, never null: a wrapper read from XML without elements gives an empty list.
	 */
	public List<Section> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

}
