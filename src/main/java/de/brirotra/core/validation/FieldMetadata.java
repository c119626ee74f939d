package de.brirotra.core.validation;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.validation.constraints.DecimalMax;
import jakarta.validation.constraints.DecimalMin;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.Negative;
import jakarta.validation.constraints.NegativeOrZero;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;
import jakarta.validation.constraints.PositiveOrZero;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Metadata of one field (property) of a class: its label, description and default text, and the
 * rules read from its Jakarta Validation and Persistence annotations (not null, min/max length,
 * min/max value, digits).
 * <p>
 * Instances are created in static initializers, e.g.
 * <code>public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");</code>,
 * so the constructor never throws: the annotations are read lazily on first use, and a name that
 * matches no field only yields metadata without rules (a warning is logged).
 * <p>
 * Texts come from the label bundle of the class, i.e. the resource bundle named after the class
 * (e.g. <code>de/brirotra/event/Event.properties</code>), with these keys:
 * <ul>
 * <li><code>&lt;field&gt;</code>: the label; missing, the field name is used</li>
 * <li><code>&lt;field&gt;.description</code>: the description; missing, an empty text</li>
 * <li><code>&lt;field&gt;.default</code>: the default text of a LanguageString field; missing, the label</li>
 * </ul>
 * The bundles of the class and of its super classes are searched in this order, so a sub class can
 * rename the label of an inherited field.
 * <p>
 * A FieldMetadata is itself the {@link I18NString} of its label.
 */
public class FieldMetadata implements I18NString, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(FieldMetadata.class);

	private static final String DESCRIPTION_SUFFIX = ".description";
	private static final String DEFAULT_SUFFIX = ".default";


	/**
	 * The class whose field is described; its bundle (and those of its super classes) hold the texts.
	 */
	private final Class<?> clazz;

	/**
	 * The field name.
	 */
	private final String property;

	// Values read lazily from the annotations
	private transient volatile boolean initialized = false;
	private transient Class<?> propertyClass;
	private transient boolean notNull;
	private transient Integer minLength;
	private transient Integer maxLength;
	private transient BigDecimal min;
	private transient BigDecimal max;
	private transient boolean minInclusive = true;
	private transient boolean maxInclusive = true;
	private transient Integer integerDigits;
	private transient Integer fractionDigits;


	/**
	 * @param clazz  the class declaring the field (or a sub class of it)
	 * @param property  the field name
	 */
	public FieldMetadata(Class<?> clazz, String property) {
		this.clazz = clazz;
		this.property = property;
	}


	/**
	 * Reads the annotations now instead of on first use.
	 *
	 * @return this
	 */
	public FieldMetadata initialized() {
		init();
		return this;
	}


	// ---------------------------------------------------------------------------------
	// Reading the annotations
	// ---------------------------------------------------------------------------------

	private void init() {
		if (initialized) {
			return;
		}
		synchronized (this) {
			if (initialized) {
				return;
			}
			try {
				readAnnotations();
			}
			catch (RuntimeException | LinkageError e) {
				// metadata without rules rather than a class that cannot be used
				log.warn("Cannot read the metadata of " + this.clazz + "." + this.property, e);
			}
			initialized = true;
		}
	}


	private void readAnnotations() {
		Field field = findField(clazz, property);
		Method getter = findGetter(clazz, property);

		if (field == null && getter == null) {
			log.warn("FieldMetadata: " + clazz + " has no field '" + property + "'");
			return;
		}

		if (field != null) {
			propertyClass = field.getType();
		}
		else {
			propertyClass = getter.getReturnType();
		}

		// annotations of the field and of its getter
		List<AccessibleObject> elements = new ArrayList<>(2);
		if (field != null) {
			elements.add(field);
		}
		if (getter != null) {
			elements.add(getter);
		}

		// a LanguageString is stored as its data string
		boolean isString = propertyClass == String.class || propertyClass == LanguageString.class;
		boolean hasSize = false;
		boolean hasDigits = false;
		boolean isLob = false;
		Integer columnLength = null;
		Integer columnPrecision = null;
		Integer columnScale = null;

		for (AccessibleObject element : elements) {
			for (Annotation annotation : element.getAnnotations()) {
				if (annotation instanceof NotNull) {
					notNull = true;
				}
				else if (annotation instanceof NotEmpty || annotation instanceof NotBlank) {
					notNull = true;
					if (minLength == null) {
						minLength = 1;
					}
				}
				else if (annotation instanceof Size size) {
					hasSize = true;
					if (size.min() > 0) {
						minLength = size.min();
					}
					if (size.max() < Integer.MAX_VALUE) {
						maxLength = size.max();
					}
				}
				else if (annotation instanceof LanguageStringSize languageStringSize) {
					hasSize = true;
					maxLength = languageStringSize.max();
				}
				else if (annotation instanceof Min minAnno) {
					setMin(BigDecimal.valueOf(minAnno.value()), true);
				}
				else if (annotation instanceof Max maxAnno) {
					setMax(BigDecimal.valueOf(maxAnno.value()), true);
				}
				else if (annotation instanceof DecimalMin minAnno) {
					setMin(new BigDecimal(minAnno.value()), minAnno.inclusive());
				}
				else if (annotation instanceof DecimalMax maxAnno) {
					setMax(new BigDecimal(maxAnno.value()), maxAnno.inclusive());
				}
				else if (annotation instanceof Positive) {
					setMin(BigDecimal.ZERO, false);
				}
				else if (annotation instanceof PositiveOrZero) {
					setMin(BigDecimal.ZERO, true);
				}
				else if (annotation instanceof Negative) {
					setMax(BigDecimal.ZERO, false);
				}
				else if (annotation instanceof NegativeOrZero) {
					setMax(BigDecimal.ZERO, true);
				}
				else if (annotation instanceof Digits digits) {
					hasDigits = true;
					integerDigits = digits.integer();
					fractionDigits = digits.fraction();
				}
				else if (annotation instanceof Lob) {
					isLob = true;
				}
				else if (annotation instanceof Column column) {
					if (! column.nullable()) {
						notNull = true;
					}
					columnLength = column.length();
					if (column.precision() > 0) {
						columnPrecision = column.precision();
						columnScale = column.scale();
					}
				}
				else if (annotation instanceof JoinColumn joinColumn) {
					if (! joinColumn.nullable()) {
						notNull = true;
					}
				}
				else if (annotation instanceof ManyToOne manyToOne) {
					if (! manyToOne.optional()) {
						notNull = true;
					}
				}
				else if (annotation instanceof OneToOne oneToOne) {
					if (! oneToOne.optional()) {
						notNull = true;
					}
				}
			}
		}

		// Without @Size the column length limits a String or LanguageString (not for large objects)
		if (isString && !hasSize && !isLob && columnLength != null) {
			maxLength = columnLength;
		}

		// Without @Digits the column precision and scale limit a number
		if (!hasDigits && columnPrecision != null) {
			integerDigits = columnPrecision - columnScale;
			fractionDigits = columnScale;
		}
	}


	private void setMin(BigDecimal value, boolean inclusive) {
		// the narrowest bound wins
		if (min == null || value.compareTo(min) > 0 || (value.compareTo(min) == 0 && !inclusive)) {
			min = value;
			minInclusive = inclusive;
		}
	}


	private void setMax(BigDecimal value, boolean inclusive) {
		if (max == null || value.compareTo(max) < 0 || (value.compareTo(max) == 0 && !inclusive)) {
			max = value;
			maxInclusive = inclusive;
		}
	}


	/**
	 * Finds the declared field in <code>someClass</code> or its super classes.
	 */
	static Field findField(Class<?> someClass, String fieldName) {
		if (fieldName == null || fieldName.isEmpty()) {
			return null;
		}
		for (Class<?> c = someClass; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(fieldName);
			}
			catch (NoSuchFieldException e) {
				// continue with the super class
			}
		}
		return null;
	}


	/**
	 * Finds the getter ("get" or "is") of the property in <code>someClass</code> or its super classes.
	 */
	private static Method findGetter(Class<?> someClass, String fieldName) {
		if (fieldName == null || fieldName.isEmpty()) {
			return null;
		}
		String suffix = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
		for (Class<?> c = someClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (String prefix : new String[] {"get", "is"}) {
				try {
					Method method = c.getDeclaredMethod(prefix + suffix);
					if (method.getReturnType() != void.class) {
						return method;
					}
				}
				catch (NoSuchMethodException e) {
					// continue
				}
			}
		}
		return null;
	}


	// ---------------------------------------------------------------------------------
	// Getters
	// ---------------------------------------------------------------------------------

	/**
	 * @return the field name
	 */
	public String getProperty() {
		return property;
	}


	/**
	 * @return the type of the field, <code>null</code> if there is no such field
	 */
	public Class<?> getPropertyClass() {
		init();
		return propertyClass;
	}


	/**
	 * @return true if the field must not be null (@NotNull, @NotEmpty, @NotBlank,
	 * @Column(nullable = false), ...)
	 */
	public boolean isNotNull() {
		init();
		return notNull;
	}


	/**
	 * @return the minimum length, <code>null</code> if not limited
	 */
	public Integer getMinLength() {
		init();
		return minLength;
	}


	/**
	 * @return the maximum length (@Size, @LanguageStringSize or else the column length of a String),
	 * <code>null</code> if not limited
	 */
	public Integer getMaxLength() {
		init();
		return maxLength;
	}


	/**
	 * @return the minimum value, <code>null</code> if not limited
	 */
	public BigDecimal getMin() {
		init();
		return min;
	}


	/**
	 * @return the maximum value, <code>null</code> if not limited
	 */
	public BigDecimal getMax() {
		init();
		return max;
	}


	public boolean isMinInclusive() {
		init();
		return minInclusive;
	}


	public boolean isMaxInclusive() {
		init();
		return maxInclusive;
	}


	/**
	 * @return the maximum number of integer digits, <code>null</code> if not limited
	 */
	public Integer getIntegerDigits() {
		init();
		return integerDigits;
	}


	/**
	 * @return the maximum number of fraction digits, <code>null</code> if not limited
	 */
	public Integer getFractionDigits() {
		init();
		return fractionDigits;
	}


	// ---------------------------------------------------------------------------------
	// Texts
	// ---------------------------------------------------------------------------------

	/**
	 * @return the localized label of the field; this FieldMetadata itself
	 */
	public I18NString getI18NLabel() {
		return this;
	}


	/**
	 * @return the localized description of the field
	 */
	public I18NString getI18NDescription() {
		return new BundleText(clazz, property + DESCRIPTION_SUFFIX, "");
	}


	/**
	 * @return the localized default text of the field, e.g. for a new LanguageString
	 */
	public I18NString getDefault() {
		return new BundleText(clazz, property + DEFAULT_SUFFIX, null, this);
	}


	public String getLabel() {
		return getLabel(Locale.getDefault());
	}


	public String getLabel(Locale locale) {
		String label = lookup(clazz, property, locale);
		if (label == null) {
			label = property;
		}
		return label;
	}


	public String getLabel(String language) {
		return getLabel(toLocale(language));
	}


	@Override
	public String getString() {
		return getLabel();
	}


	@Override
	public String getString(Locale locale) {
		return getLabel(locale);
	}


	@Override
	public String getString(String language) {
		return getLabel(language);
	}


	/**
	 * Returns the label of the property at the end of a Bean Validation property path, e.g.
	 * "emergencyContact.name", starting at <code>clazz</code>. Each step of the path uses the runtime
	 * class of the value in <code>object</code> where there is one, else the declared field type.
	 * Indexes and keys ("list[0]", "map[key]") are ignored. An empty path (class-level constraint)
	 * yields the simple class name unless the bundle has a label for the key "".
	 *
	 * @param propertyPath  a Bean Validation property path
	 * @param clazz  the class of the validated object
	 * @param object  the validated object, may be <code>null</code>
	 */
	public static I18NString getI18NLabel(String propertyPath, Class<?> clazz, Object object) {
		String path = propertyPath == null ? "" : propertyPath.replaceAll("\\[[^\\]]*\\]", "").replaceAll("<[^>]*>", "");
		String[] segments = path.isEmpty() ? new String[0] : path.split("\\.");

		if (segments.length == 0) {
			return new BundleText(clazz, "", clazz.getSimpleName());
		}

		Class<?> currentClass = clazz;
		Object currentObject = object;
		for (int i = 0; i < segments.length - 1; i++) {
			Field field = findField(currentClass, segments[i]);
			if (field == null) {
				// unknown step: label of the last segment in the current class
				break;
			}
			Object value = null;
			if (currentObject != null) {
				try {
					field.setAccessible(true);
					value = field.get(currentObject);
				}
				catch (Exception e) {
					value = null;
				}
			}
			// an element of a collection or map: its runtime class if there is exactly one kind
			if (value instanceof Collection<?> collection) {
				value = collection.isEmpty() ? null : collection.iterator().next();
			}
			else if (value instanceof Map<?, ?> map) {
				value = map.isEmpty() ? null : map.values().iterator().next();
			}

			if (value != null) {
				currentClass = value.getClass();
			}
			else if (! Collection.class.isAssignableFrom(field.getType()) && ! Map.class.isAssignableFrom(field.getType())) {
				currentClass = field.getType();
			}
			currentObject = value;
		}

		return new FieldMetadata(currentClass, segments[segments.length - 1]);
	}


	private static Locale toLocale(String language) {
		if (language == null || language.isEmpty()) {
			return Locale.getDefault();
		}
		return Locale.of(language);
	}


	/**
	 * Looks up the key in the bundle of <code>someClass</code> and of its super classes.
	 *
	 * @return the text or <code>null</code> if no bundle has the key
	 */
	private static String lookup(Class<?> someClass, String key, Locale locale) {
		if (key == null) {
			return null;
		}
		// properties files only: the class of the same name is no ResourceBundle
		ResourceBundle.Control control = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);
		for (Class<?> c = someClass; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				ClassLoader classLoader = c.getClassLoader();
				if (classLoader == null) {
					break;
				}
				ResourceBundle bundle = ResourceBundle.getBundle(c.getName(), locale, classLoader, control);
				if (bundle.containsKey(key)) {
					return bundle.getString(key);
				}
			}
			catch (MissingResourceException e) {
				// no bundle for this class: try the super class
			}
		}
		return null;
	}


	// ---------------------------------------------------------------------------------
	// Standard Java methods
	// ---------------------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FieldMetadata)) {
			return false;
		}
		FieldMetadata other = (FieldMetadata) obj;
		return clazz == other.clazz && (property == null ? other.property == null : property.equals(other.property));
	}


	@Override
	public int hashCode() {
		return (clazz == null ? 0 : clazz.getName().hashCode()) * 31 + (property == null ? 0 : property.hashCode());
	}


	/**
	 * Returns the label, like the message enums do.
	 */
	@Override
	public String toString() {
		return getString();
	}


	// ---------------------------------------------------------------------------------
	// Texts of the label bundle
	// ---------------------------------------------------------------------------------

	/**
	 * A text of the label bundle of a class, with a fallback text or fallback I18NString when the key
	 * is missing.
	 */
	private static class BundleText implements I18NString, Serializable {

		private static final long serialVersionUID = 1L;

		private final Class<?> clazz;
		private final String key;
		private final String fallbackText;
		private final I18NString fallback;


		BundleText(Class<?> clazz, String key, String fallbackText) {
			this(clazz, key, fallbackText, null);
		}


		BundleText(Class<?> clazz, String key, String fallbackText, I18NString fallback) {
			this.clazz = clazz;
			this.key = key;
			this.fallbackText = fallbackText;
			this.fallback = fallback;
		}


		@Override
		public String getString() {
			return getString(Locale.getDefault());
		}


		@Override
		public String getString(Locale locale) {
			String text = lookup(clazz, key, locale);
			if (text == null) {
				text = fallback != null ? fallback.getString(locale) : fallbackText;
			}
			return text;
		}


		@Override
		public String getString(String language) {
			return getString(toLocale(language));
		}


		@Override
		public String toString() {
			return getString();
		}

	}

}
