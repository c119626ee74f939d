/*
 * Wraps a certificate XML element: four attributes (template, language, user report id and
 * programme point id) are mirrored in fields, and each rule child element is wrapped in a Rule
 * kept in ruleList. The setters, addRule and setRuleList write to the element as well as the
 * fields, so the XML stays current when changes go through them. getRuleList returns the live
 * list, and adding to it directly does not change the XML.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class Certificate extends XMLParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	public static String ROOT_ELEMENT = "certificate";
	public static String TEMPLATE_ATTRIBUTE = "template";
	public static String LANGUAGE_ATTRIBUTE = "language";
	public static String USER_REPORT_ID_ATTRIBUTE = "userReportID";
	public static String PROGRAMME_POINT_ATTRIBUTE = "programmePointID";

	private String template;
	private String language;
	private Long userReportID;
	private Long programmePointID;
	private List<Rule> ruleList = new ArrayList<Rule>();

	public Certificate(XMLContainer xmlContainer, org.jdom2.Element element) {
		super(xmlContainer, element);
		this.template = getRootAttribute(TEMPLATE_ATTRIBUTE);
		this.language = getRootAttribute(LANGUAGE_ATTRIBUTE);
		this.userReportID = getRootAttributeAsLong(USER_REPORT_ID_ATTRIBUTE);
		this.programmePointID = getRootAttributeAsLong(PROGRAMME_POINT_ATTRIBUTE);

		// Only direct children named Rule.ROOT_ELEMENT become rules, in document order; other
		// children stay in the element untouched.
		List<Element> ruleChildren = element.getChildren(Rule.ROOT_ELEMENT);
		for (Element ruleElement : ruleChildren) {
			Rule rule = new Rule(xmlContainer, ruleElement);
			ruleList.add(rule);
		}
	}

	/**
	 * Sets the fields only and writes no attributes, so these values reach the XML only through
	 * later setter calls.
	 */
	public Certificate(String template, String language, Long userReportID, Long programmePointID) {
		this.template = template;
		this.language = language;
		this.userReportID = userReportID;
		this.programmePointID = programmePointID;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String value) {
		this.template = value;
		setRootAttribute(TEMPLATE_ATTRIBUTE, value);
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String lang) {
		this.language = lang;
		setRootAttribute(LANGUAGE_ATTRIBUTE, lang);
	}

	public Long getUserReportID() {
		return userReportID;
	}

	public void setUserReportID(Long value) {
		this.userReportID = value;
		setRootAttribute(USER_REPORT_ID_ATTRIBUTE, value);
	}

	public Long getProgrammePointID() {
		return programmePointID;
	}

	public void setProgrammePointID(Long value) {
		this.programmePointID = value;
		setRootAttribute(PROGRAMME_POINT_ATTRIBUTE, value);
	}

	public List<Rule> getRuleList() {
		return ruleList;
	}

	public void setRuleList(List<Rule> rules) {
		// The argument is copied first because it may be the live list from getRuleList(), which
		// the clear below would otherwise empty before it is re-added.
		rules = (rules == null) ? null : new ArrayList<Rule>(rules);
		ruleList.clear();
		Element rootElement = getRootElement();

		// Removes every existing rule element so the element ends up holding exactly the new
		// rules; a null argument leaves none.
		rootElement.removeChildren(Rule.ROOT_ELEMENT);

		if (rules != null) {
			ruleList.addAll(rules);
			for (Rule rule : rules) {
				Element ruleElement = rule.getRootElement();
				// A JDOM element can have only one parent, so each rule element is detached from
				// wherever it sits before it is attached here.
				ruleElement.detach();
				rootElement.addContent(ruleElement);
			}
		}
	}

	public Rule addRule() {
		// The element is attached before the Rule wraps it, so the new rule already shows up in
		// the XML.
		Element ruleElement = new Element(Rule.ROOT_ELEMENT);
		getRootElement().addContent(ruleElement);
		Rule rule = new Rule(xmlContainer, ruleElement);
		ruleList.add(rule);
		return rule;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// programmePointID and language are left out of the hash; equals ignores language as well,
		// so equal certificates still hash alike.
		result = prime * result + ((ruleList == null) ? 0 : ruleList.hashCode());
		result = prime * result + ((template == null) ? 0 : template.hashCode());
		result = prime * result + ((userReportID == null) ? 0 : userReportID.hashCode());
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class, so a subclass instance never equals a plain Certificate.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Certificate other = (Certificate) obj;
		if (ruleList == null) {
			if (other.ruleList != null) {
				return false;
			}
		} else if (!ruleList.equals(other.ruleList)) {
			return false;
		}
		if (template == null) {
			if (other.template != null) {
				return false;
			}
		} else if (!template.equals(other.template)) {
			return false;
		}
		if (userReportID == null) {
			if (other.userReportID != null) {
				return false;
			}
		} else if (!userReportID.equals(other.userReportID)) {
			return false;
		}
		if (programmePointID == null) {
			if (other.programmePointID != null) {
				return false;
			}
		} else if (!programmePointID.equals(other.programmePointID)) {
			return false;
		}
		return true;
	}

}
