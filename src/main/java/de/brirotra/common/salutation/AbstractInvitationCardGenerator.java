/*
 * Base for single-language invitation card generators, adding only a protected constructor.
 */
package de.brirotra.common.salutation;

public abstract class AbstractInvitationCardGenerator
implements SingleLanguageInvitationCardGenerator
{
	private static final long serialVersionUID = 1L;

	protected AbstractInvitationCardGenerator() {
		super();
	}

}
