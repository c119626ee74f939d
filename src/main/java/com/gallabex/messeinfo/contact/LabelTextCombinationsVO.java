/*
 * Keeps labels and texts in two parallel arrays of length COUNT, so index i in both arrays belongs
 * to one pair. The numbered setters and the indexed setters write into the same slots, and
 * validate checks each pair in place. clone builds fresh arrays filled through
 * LanguageString.cloneIfNotNull, so the copy shares no array with this object.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.io.Serializable;

/**
 * Up to four pairs of a label and a text in several languages, e.g. label "Dress code" with text
 * "Business casual". The pairs are numbered 1 to 4; the index forms setLabel(int, ...) and
 * setText(int, ...) count from 0.
 */
public class LabelTextCombinationsVO implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public static final int COUNT = 4;

	public static final String FIELD_LABEL = "label";
	public static final String FIELD_TEXT = "text";
	public static final boolean NULL_ALLOWED_TEXT = true;

	/**
	 * Created with length COUNT, and clone keeps that length; a null slot means the pair has no
	 * label or no text.
	 */
	protected LanguageString[] labels = new LanguageString[COUNT];
	protected LanguageString[] texts = new LanguageString[COUNT];


	public LabelTextCombinationsVO() {
	}


	public LabelTextCombinationsVO(
		LanguageString label1, LanguageString text1,
		LanguageString label2, LanguageString text2,
		LanguageString label3, LanguageString text3,
		LanguageString label4, LanguageString text4
	) {
		labels[0] = label1;
		texts[0] = text1;
		labels[1] = label2;
		texts[1] = text2;
		labels[2] = label3;
		texts[2] = text3;
		labels[3] = label4;
		texts[3] = text4;
	}


	/**
	 * Trims all labels and texts. A pair that has a text needs a label (reported under "label1" to
	 * "label4"); a pair may have a label without a text.
	 */
	public void validate(InvalidValuesException ive) {
		for (int i = 0; i < COUNT; i++) {
			// Trimming comes first, so the emptiness test and both checks see the trimmed values.
			LanguageString.trim(labels[i]);
			LanguageString.trim(texts[i]);

			boolean textPresent = !LanguageString.isEmpty(texts[i]);
			// The last argument is true when the label may be missing: pair 2 with a text and no
			// label is reported under label2, while pair 3 with neither passes.
			InvalidValue.checkLanguageString(ive, labels[i], FIELD_LABEL + (i + 1), !textPresent);
			InvalidValue.checkLanguageString(ive, texts[i], FIELD_TEXT + (i + 1), NULL_ALLOWED_TEXT);
		}
	}


	@Override
	public LabelTextCombinationsVO clone() {
		try {
			LabelTextCombinationsVO clone = (LabelTextCombinationsVO) super.clone();
			// super.clone copies only the array references, so fresh arrays are needed; without
			// them, setLabel on the clone would also change this object.
			clone.labels = new LanguageString[COUNT];
			clone.texts = new LanguageString[COUNT];
			for (int i = 0; i < COUNT; i++) {
				clone.labels[i] = LanguageString.cloneIfNotNull(labels[i]);
				clone.texts[i] = LanguageString.cloneIfNotNull(texts[i]);
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}


	// **********************************************************************************************
	// *** Setters

	/**
	 * @param index 0 to 3
	 */
	public void setLabel(int index, LanguageString label) {
		// An index outside 0 to COUNT - 1 throws ArrayIndexOutOfBoundsException.
		labels[index] = label;
	}

	/**
	 * @param index 0 to 3
	 */
	public void setText(int index, LanguageString text) {
		texts[index] = text;
	}

	public void setLabel1(LanguageString label1) {
		labels[0] = label1;
	}

	public void setText1(LanguageString text1) {
		texts[0] = text1;
	}

	public void setLabel2(LanguageString label2) {
		labels[1] = label2;
	}

	public void setText2(LanguageString text2) {
		texts[1] = text2;
	}

	public void setLabel3(LanguageString label3) {
		labels[2] = label3;
	}

	public void setText3(LanguageString text3) {
		texts[2] = text3;
	}

	public void setLabel4(LanguageString label4) {
		labels[3] = label4;
	}

	public void setText4(LanguageString text4) {
		texts[3] = text4;
	}

}
