package de.brirotra.portal.component;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * A script added to the page, e.g. for tracking.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ScriptComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata SCRIPT = new FieldMetadata(CLASS, "script");


	// ---------- Instance Fields ----------

	/**
	 * The script code (without the script tag).
	 */
	@NotNull
	@XmlElement
	protected String script;


	private ScriptComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static ScriptComponent build() {
		ScriptComponent component = new ScriptComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static ScriptComponent build(String htmlId, String script) {
		ScriptComponent component = build();
		component.htmlId = htmlId;
		component.script = script;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.ScriptComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public ScriptComponent clone() {
		ScriptComponent clone = (ScriptComponent) super.clone();
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public String getScript() {
		return script;
	}


	public void setScript(String script) {
		this.script = script;
	}

}
